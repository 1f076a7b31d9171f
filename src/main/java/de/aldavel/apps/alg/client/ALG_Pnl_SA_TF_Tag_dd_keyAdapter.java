package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Pnl_SA_TF_Tag_dd_keyAdapter extends KeyAdapter {
  ALG_Pnl_SA adaptee;

  ALG_Pnl_SA_TF_Tag_dd_keyAdapter(ALG_Pnl_SA adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.TF_Tag_dd_keyReleased(e);
  }
}
