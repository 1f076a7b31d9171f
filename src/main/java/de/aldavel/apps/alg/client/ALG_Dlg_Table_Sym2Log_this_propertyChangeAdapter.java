package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards every property change of the dialog to this_propertyChange, which is empty, so
 * registering it has no effect now.
 */
class ALG_Dlg_Table_Sym2Log_this_propertyChangeAdapter
    implements PropertyChangeListener
{ // wird bei einem PropertyChange des Dialogs ausgelöst
  ALG_Dlg_Table_Sym2Log adaptee;
  
  ALG_Dlg_Table_Sym2Log_this_propertyChangeAdapter(ALG_Dlg_Table_Sym2Log adaptee)
  {
    this.adaptee = adaptee;
  } // Ende von Constructor -----------------
  
  public void propertyChange(PropertyChangeEvent e)
  {
    adaptee.this_propertyChange(e);
  } // Ende von propertyChange ---------------
  
} // Ende von ALG_Dlg_Table_Sym2Log_this_propertyChangeAdapter
    
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
