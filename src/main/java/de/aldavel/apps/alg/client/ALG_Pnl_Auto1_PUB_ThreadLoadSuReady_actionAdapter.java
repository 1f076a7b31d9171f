package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_Auto1_PUB_ThreadLoadSuReady_actionAdapter implements ActionListener {
  ALG_Pnl_Auto1 adaptee;

  ALG_Pnl_Auto1_PUB_ThreadLoadSuReady_actionAdapter(ALG_Pnl_Auto1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_ThreadLoadSuReady_actionPerformed(e);
  }
}
