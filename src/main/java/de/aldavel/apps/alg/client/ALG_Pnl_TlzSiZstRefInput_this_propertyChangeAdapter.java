/*
 * Passes property changes from both timestamp fields to the panel, which rebuilds the time base
 * and warns beyond ten years from now.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_TlzSiZstRefInput_this_propertyChangeAdapter implements PropertyChangeListener {
  ALG_Pnl_TlzSiZstRefInput adaptee;

  ALG_Pnl_TlzSiZstRefInput_this_propertyChangeAdapter(ALG_Pnl_TlzSiZstRefInput adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
