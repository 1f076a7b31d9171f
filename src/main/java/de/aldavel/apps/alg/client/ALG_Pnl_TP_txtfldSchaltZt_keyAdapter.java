package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Pnl_TP_txtfldSchaltZt_keyAdapter extends KeyAdapter {
  ALG_Pnl_TP adaptee;

  ALG_Pnl_TP_txtfldSchaltZt_keyAdapter(ALG_Pnl_TP adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.txtfldSchaltZt_keyReleased(e);
  }
}
