/*
 * Passes every property change event, unfiltered, to this_propertyChange on the ALG_Dlg_ChsBllBrds
 * instance given at construction.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_ChsBllBrds_this_propertyChangeAdapter implements PropertyChangeListener {
  ALG_Dlg_ChsBllBrds adaptee;

  ALG_Dlg_ChsBllBrds_this_propertyChangeAdapter(ALG_Dlg_ChsBllBrds adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
