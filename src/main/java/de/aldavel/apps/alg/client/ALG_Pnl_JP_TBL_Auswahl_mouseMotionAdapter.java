package de.aldavel.apps.alg.client;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ALG_Pnl_JP_TBL_Auswahl_mouseMotionAdapter extends MouseMotionAdapter {
  ALG_Pnl_JP adaptee;

  ALG_Pnl_JP_TBL_Auswahl_mouseMotionAdapter(ALG_Pnl_JP adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.TBL_Auswahl_mouseMoved(e);
  }
}
