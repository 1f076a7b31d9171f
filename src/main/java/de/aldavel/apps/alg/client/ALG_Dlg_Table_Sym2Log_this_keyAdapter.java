package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only keyPressed is overridden. The dialog's handler reacts to F1 alone.
 */
class ALG_Dlg_Table_Sym2Log_this_keyAdapter extends java.awt.event.KeyAdapter
{ // wird ausgelöst, wenn irgendeine Taste gedrückt
  ALG_Dlg_Table_Sym2Log adaptee;
  
  ALG_Dlg_Table_Sym2Log_this_keyAdapter(ALG_Dlg_Table_Sym2Log adaptee)
  {
    this.adaptee = adaptee;
  } // Ende von Constructor -----------------
  public void keyPressed(KeyEvent e)
  {
    adaptee.this_keyPressed(e);
  } // Ende von keyPressed --------------------
  
} // Ende von ALG_Dlg_Table_Sym2Log_this_keyAdapter
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
