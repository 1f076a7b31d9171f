/*
 * A Swing action that opens help topic STR_HLP_ALG_Pnl_RT through the panel context's help dialog,
 * and does nothing when that dialog is null.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_RT_HelpAction extends AbstractAction
{
	
	final ALG_Pnl_RT rt;
	
	ALG_Pnl_RT_HelpAction(ALG_Pnl_RT rt)
	{
		super();
		this.rt = rt;
	}
	
	public void actionPerformed(ActionEvent e)
	{
        if (rt.algKtxt.emuDlgHelp != null)
        	rt.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_RT");
	}
}
