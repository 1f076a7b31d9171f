package de.aldavel.apps.alg.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ALG_Pnl_SA_TXTAREA_Eintrag_mouseAdapter extends MouseAdapter {
  ALG_Pnl_SA adaptee;

  ALG_Pnl_SA_TXTAREA_Eintrag_mouseAdapter(ALG_Pnl_SA adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.TXTAREA_Eintrag_mousePressed(e);
  }
}
