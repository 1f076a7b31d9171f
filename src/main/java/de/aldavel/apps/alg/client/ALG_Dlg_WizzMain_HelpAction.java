package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

//! Action that shows the help page for the given key
class ALG_Dlg_WizzMain_HelpAction extends AbstractAction
{
  final ALG_Dlg_WizzMain wizzMain;
  private final String strHelpKey_ap;
  //############### Constructor ###############//
  ALG_Dlg_WizzMain_HelpAction(ALG_Dlg_WizzMain wizzMain, String strHelpKey_ap)
  {
    this.wizzMain = wizzMain;
    this.strHelpKey_ap = strHelpKey_ap;
  }


  //############### OVERRIDEN FROM Super ###############//
  /**
   * Invoked when an action occurs.
   *
   */
  public void actionPerformed(ActionEvent e)
  {
    // wizzMain.algKtxt is read at each action, so a help dialog assigned later is still used. With
    // none, the action does nothing.
    if (wizzMain.algKtxt.emuDlgHelp != null) wizzMain.algKtxt.emuDlgHelp.showHelp(strHelpKey_ap);
  }
}
