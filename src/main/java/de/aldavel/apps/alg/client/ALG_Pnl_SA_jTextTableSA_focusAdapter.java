package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ALG_Pnl_SA_jTextTableSA_focusAdapter extends FocusAdapter {
  ALG_Pnl_SA adaptee;

  ALG_Pnl_SA_jTextTableSA_focusAdapter(ALG_Pnl_SA adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextTableSA_focusLost(e);
  }
}
