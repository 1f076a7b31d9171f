package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Help clicks to the dialog. The target method is package-private, so this adapter must
 * share its package.
 */
class ALG_Dlg_Table_Sym2Log_PUB_Help_actionAdapter implements ActionListener
{ // wird ausgerufen, wenn Button "Help" betätigt wird
  ALG_Dlg_Table_Sym2Log adaptee;
  
  ALG_Dlg_Table_Sym2Log_PUB_Help_actionAdapter(ALG_Dlg_Table_Sym2Log adaptee)
  {
    this.adaptee = adaptee;
  } // Ende von ALG_Dlg_Table_Sym2Log_PUB_Help_actionAdapter -----------
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.PUB_Help_actionPerformed(e);
  } // Ende von actionPerformed ------------------
  
} // Ende von ALG_Dlg_Table_Sym2Log_PUB_Help_actionAdapter
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
