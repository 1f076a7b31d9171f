/*
 * Forwards ancestor added and removed events of the grid panel to its two hook methods, both of
 * which have empty bodies. Moved events are ignored. jbInit registers this adapter on the panel
 * itself.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_PropAxisGrid_this_ancestorAdapter implements AncestorListener {
  EGO_Pnl_PropAxisGrid adaptee;

  EGO_Pnl_PropAxisGrid_this_ancestorAdapter(EGO_Pnl_PropAxisGrid adaptee) {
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
