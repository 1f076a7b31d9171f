/*
 * Modal dialog that asks for one non-empty string through an input panel. askForString fills in
 * the starting text, shows the dialog modally and, after it closes, returns the entered text if OK
 * was confirmed. The panel's OK action property is routed to the same OK handler as the button.
 */
package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_IfaUiInput;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.JDialog;

public class ESO_Dlg_Input extends ESO_Dlg_Box implements EMU_IfaUiInput,
		PropertyChangeListener {

	public ESO_Dlg_Input(Frame frParent_asR, String strTitle_asR,
			String strMsg_asR, String strLab_asR, URL urlIco_asR,
			String strOk_asR, String strAbort_asR, String strHelp_asR) {
		super(frParent_asR, new ESO_Pnl_Input(strMsg_asR, strLab_asR,
				urlIco_asR), strTitle_asR, strOk_asR, strAbort_asR, strHelp_asR);
		initialize();
	}

	public ESO_Dlg_Input(JDialog dlgParent_asR, String strTitle_asR,
			String strMsg_asR, String strLab_asR, URL urlIco_asR,
			String strOk_asR, String strAbort_asR, String strHelp_asR) {
		super(dlgParent_asR, new ESO_Pnl_Input(strMsg_asR, strLab_asR,
				urlIco_asR), strTitle_asR, strOk_asR, strAbort_asR, strHelp_asR);
		initialize();
	}

	public String askForString(String strInit_asV) {
		((ESO_Pnl_Input) getPanToShow()).setInput(strInit_asV);
		setModal(true);
		showAndLocate();
		// Returns null when the dialog closed without OK, so callers can tell a cancel from a real
		// input.
		if (isOkay()) {
			return ((ESO_Pnl_Input) getPanToShow()).getInput();
		} else
			return null;
	}

	public void propertyChange(PropertyChangeEvent e) {
		if ("ESO_All_Panels.Action.OK".equals(e
				.getPropertyName())) {
			jButOk_actionPerformed(null);
		}
	}

	private void initialize() {
		((ESO_Pnl_Input) getPanToShow()).setBFocusAllowed(true);
		((ESO_Pnl_Input) getPanToShow()).addPropertyChangeListener(this);
		pack();
	}

	protected void jButOk_actionPerformed(ActionEvent e) {
		// An empty input is ignored and the dialog stays open; for example, pressing OK with ""
		// does nothing.
		if (((ESO_Pnl_Input) getPanToShow()).getInput().length() > 0) {
			super.jButOk_actionPerformed(e);
		}
	}

}
