/*
 * Forwards every action event it receives to PUB_Help_actionPerformed on the
 * ALG_Dlg_Lastgang_Tabelle instance passed to its constructor.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Lastgang_Tabelle_PUB_Help_actionAdapter implements java.awt.event.ActionListener {
  ALG_Dlg_Lastgang_Tabelle adaptee;

  ALG_Dlg_Lastgang_Tabelle_PUB_Help_actionAdapter(ALG_Dlg_Lastgang_Tabelle adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Help_actionPerformed(e);
  }
}
