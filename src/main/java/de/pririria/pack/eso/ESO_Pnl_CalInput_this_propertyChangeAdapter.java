/*
 * Passes every property change event unchanged to the calendar panel's this_propertyChange; one
 * instance is shared by that panel and all its spin panels.
 */
package de.pririria.pack.eso;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ESO_Pnl_CalInput_this_propertyChangeAdapter implements java.beans.PropertyChangeListener {
  ESO_Pnl_CalInput adaptee;

   ESO_Pnl_CalInput_this_propertyChangeAdapter(ESO_Pnl_CalInput adaptee) {
    this.adaptee = adaptee;
  }

  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
