package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_JP_PUB_Eintr_Entfernen_actionAdapter implements ActionListener {
  ALG_Pnl_JP adaptee;

  ALG_Pnl_JP_PUB_Eintr_Entfernen_actionAdapter(ALG_Pnl_JP adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Eintr_Entfernen_actionPerformed(e);
  }
}
