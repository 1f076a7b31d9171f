/*
 * Swing applet that registers with ESO_Ui_Controller on construction, unregisters when finalized
 * and ignores the controller's update notifications.
 */
package de.pririria.pack.eso;

import javax.swing.JApplet;

public class ESO_JApplet extends JApplet implements ESO_Ui_Globals, ESO_Finals {

	public ESO_JApplet() {
		super();
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	protected void finalize() throws Throwable {
		ESO_Ui_Controller.removeEsoUiObj( this );
		super.finalize();
	}
	
	public void updateEsoUi( int nIdChanged, Object objNew ) {
		return;
	}
	
}
