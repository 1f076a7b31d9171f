/*
 * Forwards every property-change event, from the panel or its spinners, to the panel's handler.
 */
package de.pririria.pack.eca;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ECA_Pnl_CalInput_this_propertyChangeAdapter implements PropertyChangeListener{
  ECA_Pnl_CalInput adaptee;

  ECA_Pnl_CalInput_this_propertyChangeAdapter(ECA_Pnl_CalInput adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
