package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_VT_PUB_Help_actionAdapter implements ActionListener {
  ALG_Pnl_VT adaptee;

  ALG_Pnl_VT_PUB_Help_actionAdapter(ALG_Pnl_VT adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Help_actionPerformed(e);
  }
}
