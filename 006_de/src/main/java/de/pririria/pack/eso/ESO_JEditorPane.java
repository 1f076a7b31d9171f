/*
 * Editor pane that registers itself with ESO_Ui_Controller when built and deregisters itself when
 * finalized.
 */
package de.pririria.pack.eso;

import javax.swing.JEditorPane;

public class ESO_JEditorPane extends JEditorPane implements ESO_Ui_Globals{

	public ESO_JEditorPane(){
		super();
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JEditorPane


	protected void finalize() throws Throwable{
		ESO_Ui_Controller.removeEsoUiObj(this);
		super.finalize();
	}//eof finalize


	/**
	 * Ignores every change id and value, so this pane keeps its current look.
	 */
	public void updateEsoUi(int nIdChanged,
							Object objNew){
	}//eof updateEsoUi




}//eoc ESO_JEditorPane
