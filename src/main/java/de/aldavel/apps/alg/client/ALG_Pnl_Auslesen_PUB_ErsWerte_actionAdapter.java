package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_Auslesen_PUB_ErsWerte_actionAdapter implements ActionListener {
  ALG_Pnl_Auslesen adaptee;

  ALG_Pnl_Auslesen_PUB_ErsWerte_actionAdapter(ALG_Pnl_Auslesen adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_ErsWerte_actionPerformed(e);
  }
}
