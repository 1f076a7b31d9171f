package de.aldavel.apps.alg.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ALG_Pnl_TP_TBL_Action_mouseAdapter extends MouseAdapter {
  ALG_Pnl_TP adaptee;

  ALG_Pnl_TP_TBL_Action_mouseAdapter(ALG_Pnl_TP adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.TBL_Action_mousePressed(e);
  }
}
