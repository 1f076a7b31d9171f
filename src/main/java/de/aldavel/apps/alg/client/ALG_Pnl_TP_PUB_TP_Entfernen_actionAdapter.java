package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_TP_PUB_TP_Entfernen_actionAdapter implements ActionListener {
  ALG_Pnl_TP adaptee;

  ALG_Pnl_TP_PUB_TP_Entfernen_actionAdapter(ALG_Pnl_TP adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_TP_Entfernen_actionPerformed(e);
  }
}
