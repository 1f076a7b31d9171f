/*
 * Opens the help topic "STR_HLP_ALG_Pnl_Lade_SU" through the panel context's help dialog, and does
 * nothing while that dialog is null.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_LadeSUHelpAction extends AbstractAction
{
	final ALG_Pnl_Lade_SU su;

	ALG_Pnl_LadeSUHelpAction( ALG_Pnl_Lade_SU su )
	{
	   this.su = su;
	}

	public void actionPerformed(ActionEvent e )
	{
	   if( this.su.algKtxt.emuDlgHelp != null )
	       this.su.algKtxt.emuDlgHelp.showHelp( "STR_HLP_ALG_Pnl_Lade_SU" );
	}
} // <helpAction>
