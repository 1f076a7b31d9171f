package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_BillDataTable_this_ancestorAdapter implements AncestorListener {
  ALG_Pnl_BillDataTable adaptee;

  ALG_Pnl_BillDataTable_this_ancestorAdapter(ALG_Pnl_BillDataTable adaptee) {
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
