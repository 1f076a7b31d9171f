/*
 * Forwards each click on the Close button of ALG_Dlg_Auslesen to its PUB_Exit_actionPerformed
 * handler, passing the event unchanged.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Auslesen_PUB_Exit_actionAdapter implements ActionListener{
  ALG_Dlg_Auslesen adaptee;

  ALG_Dlg_Auslesen_PUB_Exit_actionAdapter(ALG_Dlg_Auslesen adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Exit_actionPerformed(e);
  }
}
