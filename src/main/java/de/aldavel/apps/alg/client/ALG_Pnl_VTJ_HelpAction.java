/*
 * Action that opens help for the ALG_Pnl_VTJ panel under the key STR_HLP_ALG_Pnl_VTJ.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALG_Pnl_VTJ_HelpAction
  extends AbstractAction
{
  final ALG_Pnl_VTJ owner;

  ALG_Pnl_VTJ_HelpAction(ALG_Pnl_VTJ vtj)
  {
    owner = vtj;
  }

  @Override
public void actionPerformed(ActionEvent e)
  {
    // Without a help dialog in the owner's context, the action does nothing.
    if (owner.algKtxt.emuDlgHelp != null)
    {
      owner.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_VTJ");
    }
  }
}
