/*
 * Wraps an export panel in a dialog with a close button. Configuration calls are forwarded to the
 * panel, and the dialog closes itself when the panel reports completion and auto-close is on. The
 * constructor stores the callback and parent frame before building the UI, because jbInit creates
 * the panel from them. Key presses on the dialog are passed to the panel. Property changes from
 * both the dialog and the panel go through one adapter type to this_propertyChange.
 */
package de.pririria.pack.eso;

import de.pririria.pack.efx.EFX_Export;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ESO_Dlg_Export extends ESO_JDialog implements ESO_Finals {
	private transient ResourceBundle		res;
	private transient Frame							frParent;
	private transient EFX_Export						objUsrCallback;
  private transient Object 	           objUserData ;
	private transient ESO_Pnl_Export				jPanExport;
  private transient boolean            bAutoClose = false;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButCancel = new JButton();

	public ESO_Dlg_Export(Frame frame, String title, boolean modal, EFX_Export objUsrCallback_asR, ResourceBundle res_asR ) {
		super(frame);
		super.setTitle(title);
		super.setModal(modal);

		res = res_asR;
		  objUsrCallback = objUsrCallback_asR;
		frParent = frame;
		try {
			// jbInit runs before pack so that the layout is sized with every component present.
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The forwarding setters need jPanExport, which exists only after jbInit has run in the
	 * constructor.
	 */
	public void setFilterBinEnabled(boolean bEnable) {
		jPanExport.setFilterBinEnabled(bEnable);
	}

	public void setFilename(String strDefault) {
		jPanExport.setFilename(strDefault);
	}

	public void setHelpObj(ESO_Dlg_Help objHelp_asR, String strHelp_asR) {
		jPanExport.setHelpObj(objHelp_asR,strHelp_asR);
	}

	public boolean getAutoClose() {
		return(bAutoClose);
	}

	public void setAutoClose(boolean bNew_asV) {
		bAutoClose = bNew_asV;
	}

  public void updateEsoUi(int nIdChanged, Object objNew) {
		// Only change id 1 is handled, with objNew cast to a Color for the background; every other
		// id is ignored.
		if(1 == nIdChanged) {
			setBackground((Color) objNew);
		}
  }

  //Component initialization
  private void jbInit() throws Exception  {

    panel1.setLayout(borderLayout1);
    jButCancel.setText(ESO_Ui_Controller.getStrButClose());
    jButCancel.addActionListener(new ESO_Dlg_Export_jButCancel_actionAdapter(this));
    this.addKeyListener(new ESO_Dlg_Export_this_keyAdapter(this));

    this.addPropertyChangeListener(new ESO_Dlg_Export_this_propertyChangeAdapter(this));
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jButCancel, BorderLayout.SOUTH);
		// The panel is built here from the stored callback and frame, so those fields must be set
		// before jbInit.
		jPanExport = new ESO_Pnl_Export(objUsrCallback, frParent);
    panel1.add(jPanExport, BorderLayout.CENTER);
    // The same adapter type is registered on the panel so that its "Done" property change reaches
    // this_propertyChange.
    jPanExport.addPropertyChangeListener(new ESO_Dlg_Export_this_propertyChangeAdapter(this));
  }

  private void updateScreen() {
      }


  void this_keyPressed(KeyEvent e) {
		jPanExport.this_keyPressed(e);
	}

	void this_propertyChange(PropertyChangeEvent e) {
    // The dialog closes only when the panel fires its done property and auto-close is on;
    // otherwise it stays open until the close button is pressed.
    if(e.getPropertyName().equals("ESO_Pnl_Export.Done") && bAutoClose) {
			dispose();
    }
	}

  void jButCancel_actionPerformed(ActionEvent e) {
    dispose();
  }


}
