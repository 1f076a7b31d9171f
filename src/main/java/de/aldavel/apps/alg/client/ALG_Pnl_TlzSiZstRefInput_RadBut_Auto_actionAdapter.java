/*
 * Forwards action events from the Automatic radio button to the panel's handler, which disables
 * both timestamp fields and clears the time base.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_TlzSiZstRefInput_RadBut_Auto_actionAdapter implements ActionListener {
  ALG_Pnl_TlzSiZstRefInput adaptee;

  ALG_Pnl_TlzSiZstRefInput_RadBut_Auto_actionAdapter(ALG_Pnl_TlzSiZstRefInput adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.radBut_Auto_actionPerformed(e);
  }
}
