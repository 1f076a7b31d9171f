/*
 * Forwards only ancestorAdded to the calendar panel's this_ancestorAdded, which reloads its
 * values; ancestorRemoved and ancestorMoved do nothing.
 */
package de.pririria.pack.eso;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ESO_Pnl_CalInput_this_ancestorAdapter implements javax.swing.event.AncestorListener {
  ESO_Pnl_CalInput adaptee;

  ESO_Pnl_CalInput_this_ancestorAdapter(ESO_Pnl_CalInput adaptee) {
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
