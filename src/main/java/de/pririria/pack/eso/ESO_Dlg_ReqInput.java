/*
 * Shows a request's input panel and, once disposed, reports the panel's response back to the
 * request only once. The panel is built after the base constructor because it needs this dialog;
 * it is then installed with button labels taken from it. createDialog picks a Frame or JDialog
 * parent and can show the dialog modally. The panel's chooser events act like the OK and abort
 * buttons.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ReqInput;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

public class ESO_Dlg_ReqInput extends ESO_Dlg_Box implements PropertyChangeListener {
	private ESO_Pnl_ReqInput				esoPnlRi = null;
	private EAO_ReqInput						eaoRiReq = null;
	/**
	 * Set on the first dispose, so the response is delivered only once even if dispose runs again.
	 */
	private boolean									bDisposeDone = false;

	public ESO_Dlg_ReqInput(Frame frParent_,EAO_ReqInput eaoRi_) {
		super(frParent_,null,eaoRi_.getStrMessage(),ESO_Ui_Controller.getStrButApply(),ESO_Ui_Controller.getStrButReject(),null);
		eaoRiReq = eaoRi_;
		esoPnlRi = new ESO_Pnl_ReqInput(eaoRiReq,this);
		super.setPanToShow(esoPnlRi);
		super.setButAbort(esoPnlRi.getStrButAbort());
		super.setButOk(esoPnlRi.getStrButOk());
	}

	public ESO_Dlg_ReqInput(JDialog jDlgParent_,EAO_ReqInput eaoRi_) {
		super(jDlgParent_,null,eaoRi_.getStrMessage(),ESO_Ui_Controller.getStrButApply(),ESO_Ui_Controller.getStrButReject(),null);
		eaoRiReq = eaoRi_;
		esoPnlRi = new ESO_Pnl_ReqInput(eaoRiReq,this);
		super.setPanToShow(esoPnlRi);
		super.setButAbort(esoPnlRi.getStrButAbort());
		super.setButOk(esoPnlRi.getStrButOk());
	}

	// Creates a new ESO_Dlg_ReqInput box dynamically either as modal or modeless.
	public static ESO_Dlg_Box createDialog(EAO_ReqInput eaoRi_,boolean bShowModal_){
		ESO_Dlg_ReqInput			esoDlg;

		// Try first to cast parent to Frame
		try{
			// If the controller's parent is not a Frame, the cast throws and the JDialog
			// constructor is tried instead.
			esoDlg = new ESO_Dlg_ReqInput((Frame) ESO_Ui_Controller.getCParent(),eaoRi_);
		}
		catch(Exception e){
			esoDlg = new ESO_Dlg_ReqInput((JDialog) ESO_Ui_Controller.getCParent(),eaoRi_);
		}

		// Show dialogue
		if(bShowModal_){
			esoDlg.setModal(true);
			esoDlg.showAndLocate();
		}

		return(esoDlg);
	}

	synchronized public void propertyChange(PropertyChangeEvent e) {
		// Check for button pressed notification and call function jButOk_actionPerformed()
		if("ESO_Pnl_Chooser.Choosed".equals(e.getPropertyName()))
			super.jButOk_actionPerformed(null);

		// Check for button pressed notification and call function jButAbo_actionPerformed()
		if("ESO_Pnl_Chooser.Cancelled".equals(e.getPropertyName()))
			super.jButAbo_actionPerformed(null);
	}

	public void dispose(){
		// Notify request
		try{
			if(!bDisposeDone){
				bDisposeDone = true;
				// The OK state decides which response the panel builds; any exception is printed
				// and super.dispose still runs.
				eaoRiReq.setResponse(esoPnlRi.getResponse(super.isOkay()));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		super.dispose();
	}
}
