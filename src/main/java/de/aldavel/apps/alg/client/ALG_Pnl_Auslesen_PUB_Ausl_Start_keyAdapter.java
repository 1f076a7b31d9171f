package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Pnl_Auslesen_PUB_Ausl_Start_keyAdapter extends KeyAdapter {
  ALG_Pnl_Auslesen adaptee;

  ALG_Pnl_Auslesen_PUB_Ausl_Start_keyAdapter(ALG_Pnl_Auslesen adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.PUB_Ausl_Start_keyReleased(e);
  }
}
