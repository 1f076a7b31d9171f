package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the loader's completion action to the finish handler, which restores the buttons and
 * rebuilds the table.
 */
class ALG_Dlg_Table_Sym2Log_PUB_ThreadDummy_actionAdapter implements ActionListener
{ // wird ausgerufen, wenn Button "ThreadDummy" betätigt wird
  ALG_Dlg_Table_Sym2Log adaptee;
  
  ALG_Dlg_Table_Sym2Log_PUB_ThreadDummy_actionAdapter(ALG_Dlg_Table_Sym2Log adaptee)
  {
    this.adaptee = adaptee;
  } // Ende von ALG_Dlg_Table_Sym2Log_PUB_ThreadDummy_actionAdapter -----------
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.PUB_ThreadDummy_actionPerformed(e);
  } // Ende von actionPerformed ------------------
  
} // Ende von ALG_Dlg_Table_Sym2Log_PUB_ThreadDummy_actionAdapter
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
