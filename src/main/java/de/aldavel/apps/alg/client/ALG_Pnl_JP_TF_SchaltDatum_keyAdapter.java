package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Pnl_JP_TF_SchaltDatum_keyAdapter extends KeyAdapter {
  ALG_Pnl_JP adaptee;

  ALG_Pnl_JP_TF_SchaltDatum_keyAdapter(ALG_Pnl_JP adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.TF_SchaltDatum_keyReleased(e);
  }
}
