package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_BillDataTable_PUB_Table_actionAdapter implements ActionListener {
  ALG_Pnl_BillDataTable adaptee;

  ALG_Pnl_BillDataTable_PUB_Table_actionAdapter(ALG_Pnl_BillDataTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Table_actionPerformed(e);
  }
}
