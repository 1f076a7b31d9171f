package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ALG_Pnl_TP_jTextTableTP_focusAdapter extends FocusAdapter {
  ALG_Pnl_TP adaptee;

  ALG_Pnl_TP_jTextTableTP_focusAdapter(ALG_Pnl_TP adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextTableTP_focusLost(e);
  }
}
