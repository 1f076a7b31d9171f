/*
 * F1 help action for the log book table panel; it opens STR_HLP_ALG_Dlg_Tlz_LogBook when the
 * owner's context has a help dialog, otherwise it does nothing.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Hilfsklasse fuer KeyBindings Hilfe
class ALG_Pnl_Table_Sym2Log_HelpAction extends AbstractAction
{
	final ALG_Pnl_Table_Sym2Log owner;
	ALG_Pnl_Table_Sym2Log_HelpAction(ALG_Pnl_Table_Sym2Log log)	{ owner=log; }
	public void actionPerformed(ActionEvent e) {
		if( owner.algKtxt.emuDlgHelp != null )
			owner.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_LogBook");
		}
}
