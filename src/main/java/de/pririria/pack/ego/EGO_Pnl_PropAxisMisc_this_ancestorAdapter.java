/*
 * Forwards ancestor added and removed events of an EGO_Pnl_PropAxisMisc panel to its
 * this_ancestorAdded and this_ancestorRemoved methods. Moved events are dropped here and never
 * reach the panel.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_PropAxisMisc_this_ancestorAdapter implements AncestorListener {
  EGO_Pnl_PropAxisMisc adaptee;

  EGO_Pnl_PropAxisMisc_this_ancestorAdapter(EGO_Pnl_PropAxisMisc adaptee) {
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
