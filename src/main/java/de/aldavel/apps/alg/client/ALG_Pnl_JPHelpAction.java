/*
 * Opens the help topic "STR_HLP_ALG_Pnl_JP" through the panel context's help dialog, and does
 * nothing while that dialog is null.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_JPHelpAction extends AbstractAction
{
	final ALG_Pnl_JP pnl;

	ALG_Pnl_JPHelpAction( ALG_Pnl_JP pnl )
	{
	   this.pnl = pnl;
	}

	public void actionPerformed(ActionEvent e )
	{
	   if( this.pnl.algKtxt.emuDlgHelp != null )
	       this.pnl.algKtxt.emuDlgHelp.showHelp( "STR_HLP_ALG_Pnl_JP" );
	}
} // <helpAction>
