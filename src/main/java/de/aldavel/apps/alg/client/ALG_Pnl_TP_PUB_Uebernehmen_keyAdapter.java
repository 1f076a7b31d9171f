package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Pnl_TP_PUB_Uebernehmen_keyAdapter extends KeyAdapter {
  ALG_Pnl_TP adaptee;

  ALG_Pnl_TP_PUB_Uebernehmen_keyAdapter(ALG_Pnl_TP adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.PUB_Uebernehmen_keyReleased(e);
  }
}
