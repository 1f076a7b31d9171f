/*
 * Forwards each PropertyChangeEvent to this_propertyChange, which filters it.
 * ALG_Dlg_Tlz_ChoBillRange registers one instance on both itself and its table panel.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_Tlz_ChoBillRange_this_propertyChangeAdapter implements PropertyChangeListener {
  ALG_Dlg_Tlz_ChoBillRange adaptee;

  ALG_Dlg_Tlz_ChoBillRange_this_propertyChangeAdapter(ALG_Dlg_Tlz_ChoBillRange adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
