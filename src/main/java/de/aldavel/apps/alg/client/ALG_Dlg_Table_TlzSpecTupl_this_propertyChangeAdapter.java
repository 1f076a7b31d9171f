/*
 * Passes every PropertyChangeEvent to the dialog's this_propertyChange without filtering by
 * property name, so the dialog must select the properties it handles.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_Table_TlzSpecTupl_this_propertyChangeAdapter implements PropertyChangeListener {
  ALG_Dlg_Table_TlzSpecTupl adaptee;

  ALG_Dlg_Table_TlzSpecTupl_this_propertyChangeAdapter(ALG_Dlg_Table_TlzSpecTupl adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
