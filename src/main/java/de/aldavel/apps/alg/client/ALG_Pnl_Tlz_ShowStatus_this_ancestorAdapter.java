/*
 * Forwards the ancestor-added and ancestor-removed events of an ALG_Pnl_Tlz_ShowStatus panel to
 * its methods of the same names.
 */
package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_Tlz_ShowStatus_this_ancestorAdapter implements AncestorListener {
  ALG_Pnl_Tlz_ShowStatus adaptee;

  ALG_Pnl_Tlz_ShowStatus_this_ancestorAdapter(ALG_Pnl_Tlz_ShowStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void ancestorAdded(AncestorEvent e) {
    adaptee.ancestorAdded(e);
  }
  public void ancestorRemoved(AncestorEvent e) {
    adaptee.ancestorRemoved(e);
  }
  /**
   * Moves are dropped, so the panel hears only about being added or removed.
   */
  public void ancestorMoved(AncestorEvent e) {
  }
}
