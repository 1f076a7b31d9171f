/*
 * Passes the ancestor added and removed events of an EGO_Pnl_PropBase to its package-private
 * handlers and ignores moves, so settings load when shown and save when removed.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_PropBase_this_ancestorAdapter implements AncestorListener {
  EGO_Pnl_PropBase adaptee;

  EGO_Pnl_PropBase_this_ancestorAdapter(EGO_Pnl_PropBase adaptee) {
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
