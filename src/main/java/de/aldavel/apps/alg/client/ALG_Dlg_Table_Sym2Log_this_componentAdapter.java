package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Only componentShown is overridden, so each show clears the table while hide, move and resize are
 * ignored.
 */
class ALG_Dlg_Table_Sym2Log_this_componentAdapter
    extends ComponentAdapter
{ // wird ausgelöst, wenn der Dialog angezeigt wird
  ALG_Dlg_Table_Sym2Log adaptee;
  
  ALG_Dlg_Table_Sym2Log_this_componentAdapter(ALG_Dlg_Table_Sym2Log adaptee)
  {
    this.adaptee = adaptee;
  } // Ende von Constructor --------------
  
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  } // Ende von componentShown ----------------
  
} // Ende von ALG_Dlg_Table_Sym2Log_this_componentAdapter
    
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
