package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_Auslesen_this_ancestorAdapter implements AncestorListener {
  ALG_Pnl_Auslesen adaptee;

  ALG_Pnl_Auslesen_this_ancestorAdapter(ALG_Pnl_Auslesen adaptee) {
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
