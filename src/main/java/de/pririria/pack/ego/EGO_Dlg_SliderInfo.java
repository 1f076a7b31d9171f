/*
 * Shows a borderless 200 by 220 pixel window whose only content is an EGO_Pnl_SliderInfo panel.
 * Slider position updates and the background colour are passed straight through to that panel.
 */
package de.pririria.pack.ego;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.JWindow;

public class EGO_Dlg_SliderInfo extends JWindow {
	private transient				ResourceBundle		res;
	private transient				EGO_RootNat			egoRoot;
	private transient				EGO_Pnl_SliderInfo	jPanInfo;

	BorderLayout borderLayout1 = new BorderLayout();

	public EGO_Dlg_SliderInfo(Frame frParent, EGO_RootNat egoRoot_asR, ResourceBundle res_asR) {
		super();
		this.egoRoot = egoRoot_asR;
    	this.res = res_asR;
    	// The panel is created before jbInit because jbInit adds it to the content pane.
    	this.jPanInfo = new EGO_Pnl_SliderInfo(egoRoot_asR, res_asR);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	void revalidateInfo(double dNewSliderPos) {
		jPanInfo.revalidateInfo(dNewSliderPos);
	}

	void setColBground(Color colNew_asR) {
		jPanInfo.setColBground(colNew_asR);
	}

	Color getColBground( ) {
		return jPanInfo.getColBground();
	}

	private void jbInit() throws Exception {
		// The size is set explicitly rather than packed, so the panel gets a fixed 200 by 220
		// pixel area.
		this.setSize(200, 220);
		this.getContentPane().add(jPanInfo);
		updateScreen();
	}

	private void updateScreen() {
	}
}
