/*
 * A Swing action that opens help topic STR_HLP_ALG_Pnl_MT through the panel context's help dialog,
 * and does nothing when that dialog is null.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_MT_HelpAction extends AbstractAction
{
	
	final ALG_Pnl_MT mt;
	
	ALG_Pnl_MT_HelpAction(ALG_Pnl_MT mt)
	{
		super();
		this.mt = mt;
	}
	
	public void actionPerformed(ActionEvent e)
	{
        if (mt.algKtxt.emuDlgHelp != null)
        	mt.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_MT");
	}
}
