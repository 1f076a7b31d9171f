package de.aldavel.apps.alg.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ALG_Pnl_JP_TBL_Auswahl_mouseAdapter extends MouseAdapter {
  ALG_Pnl_JP adaptee;

  ALG_Pnl_JP_TBL_Auswahl_mouseAdapter(ALG_Pnl_JP adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.TBL_Auswahl_mousePressed(e);
  }
}
