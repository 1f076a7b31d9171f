/*
 * Passes every property change of the drawing panel to EGO_Pnl_Doc, which refreshes only on
 * "EGO_PanNat_Done".
 */
package de.pririria.pack.ego;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EGO_Pnl_Doc_jPanLegende_propertyChangeAdapter implements PropertyChangeListener {
  EGO_Pnl_Doc adaptee;

  EGO_Pnl_Doc_jPanLegende_propertyChangeAdapter(EGO_Pnl_Doc adaptee) {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e) {
    adaptee.jPanLegende_propertyChange(e);
  }
}
