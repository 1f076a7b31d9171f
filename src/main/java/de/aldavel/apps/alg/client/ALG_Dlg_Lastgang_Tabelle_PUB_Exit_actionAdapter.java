/*
 * Forwards every action event it receives to PUB_Exit_actionPerformed on the
 * ALG_Dlg_Lastgang_Tabelle passed to its constructor.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Lastgang_Tabelle_PUB_Exit_actionAdapter implements ActionListener {
  ALG_Dlg_Lastgang_Tabelle adaptee;

  ALG_Dlg_Lastgang_Tabelle_PUB_Exit_actionAdapter(ALG_Dlg_Lastgang_Tabelle adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Exit_actionPerformed(e);
  }
}
