/*
 * Routes the panel's ancestor events to it, forwarding only ancestorAdded, where the panel
 * reapplies its stored automatic or manual choice through update().
 */
package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_TlzSiZstRefInput_this_ancestorAdapter implements AncestorListener {
  ALG_Pnl_TlzSiZstRefInput adaptee;

  ALG_Pnl_TlzSiZstRefInput_this_ancestorAdapter(ALG_Pnl_TlzSiZstRefInput adaptee) {
    this.adaptee = adaptee;
  }
  public void ancestorAdded(AncestorEvent e) {
    adaptee.this_ancestorAdded(e);
  }
  /**
   * Removal and moves need no action, so these stay empty.
   */
  public void ancestorRemoved(AncestorEvent e) {
  }
  public void ancestorMoved(AncestorEvent e) {
  }
}
