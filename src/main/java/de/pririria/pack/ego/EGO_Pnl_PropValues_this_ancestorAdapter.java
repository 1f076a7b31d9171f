/*
 * Forwards ancestor-added and ancestor-removed events to the matching handlers of the
 * EGO_Pnl_PropValues it was built with; ancestor moves do nothing.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_PropValues_this_ancestorAdapter implements AncestorListener {
  EGO_Pnl_PropValues adaptee;

  EGO_Pnl_PropValues_this_ancestorAdapter(EGO_Pnl_PropValues adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorAdded(AncestorEvent e) {
    adaptee.this_ancestorAdded(e);
  }
  public void ancestorRemoved(AncestorEvent e) {
    adaptee.this_ancestorRemoved(e);
  }
  public void ancestorMoved(AncestorEvent e) {
  }
}
