package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_Auto1_this_propertyChangeAdapter implements PropertyChangeListener {
  ALG_Pnl_Auto1 adaptee;

  ALG_Pnl_Auto1_this_propertyChangeAdapter(ALG_Pnl_Auto1 adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
