/*
 * Editor pane that registers with ESO_Ui_Controller on construction, unregisters when finalized
 * and ignores every controller notification.
 */
package de.pririria.pack.eso;

import javax.swing.JEditorPane;

public class ESO_JEditorPane extends JEditorPane implements ESO_Ui_Globals {

	public ESO_JEditorPane() {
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
