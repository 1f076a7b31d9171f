/*
 * Hands each ActionEvent, unchanged, to PUB_Print_actionPerformed on the ALG_Dlg_Prof_Grafik
 * passed in.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Prof_Grafik_PUB_Print_actionAdapter implements ActionListener{
  ALG_Dlg_Prof_Grafik adaptee;

  /**
   * A null adaptee only fails, with NullPointerException, when an event arrives.
   */
  ALG_Dlg_Prof_Grafik_PUB_Print_actionAdapter(ALG_Dlg_Prof_Grafik adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Print_actionPerformed(e);
  }
}
