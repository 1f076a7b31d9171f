package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_ChsBllBrds_this_propertyChangeAdapter implements PropertyChangeListener {
  ALG_Pnl_ChsBllBrds adaptee;

  ALG_Pnl_ChsBllBrds_this_propertyChangeAdapter(ALG_Pnl_ChsBllBrds adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
