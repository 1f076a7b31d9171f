package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_SA_this_ancestorAdapter implements AncestorListener {
  ALG_Pnl_SA adaptee;

  ALG_Pnl_SA_this_ancestorAdapter(ALG_Pnl_SA adaptee) {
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
