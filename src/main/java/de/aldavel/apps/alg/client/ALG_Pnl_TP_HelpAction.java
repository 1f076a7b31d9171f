/*
 * F1 help action that opens the help topic STR_HLP_ALG_Pnl_TP for its owning panel, if the context
 * has a help dialog.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_TP_HelpAction extends AbstractAction
{
	final ALG_Pnl_TP owner;
	ALG_Pnl_TP_HelpAction(ALG_Pnl_TP tp)	{ owner=tp; }
	public void actionPerformed(ActionEvent e) {
		if( owner.algKtxt.emuDlgHelp != null )
			owner.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_TP");
		}
}
