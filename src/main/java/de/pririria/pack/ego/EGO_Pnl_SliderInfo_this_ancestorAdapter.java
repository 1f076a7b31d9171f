/*
 * Forwards only ancestor-added events to EGO_Pnl_SliderInfo's handler; removal and moves do
 * nothing.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_SliderInfo_this_ancestorAdapter implements AncestorListener {
  EGO_Pnl_SliderInfo adaptee;

  EGO_Pnl_SliderInfo_this_ancestorAdapter(EGO_Pnl_SliderInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorAdded(AncestorEvent e) {
    adaptee.this_ancestorAdded(e);
  }
  public void ancestorRemoved(AncestorEvent e) {
  }
  public void ancestorMoved(AncestorEvent e) {
  }
}
