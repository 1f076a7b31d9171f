/*
 * F1 help action that opens the help topic STR_HLP_ALG_Pnl_SA for its owning panel, if the context
 * has a help dialog.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_SA_HelpAction extends AbstractAction
{
	final ALG_Pnl_SA owner;
	ALG_Pnl_SA_HelpAction(ALG_Pnl_SA sa)	{ owner=sa; }
	public void actionPerformed(ActionEvent e) {
		if( owner.algKtxt.emuDlgHelp != null )
			owner.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_SA");
		}
}
