/*
 * Hands each ActionEvent, unchanged, to COMBO_bis_actionPerformed on the ALG_Dlg_Prof_Grafik
 * passed in.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Prof_Grafik_COMBO_bis_actionAdapter implements ActionListener{
  ALG_Dlg_Prof_Grafik adaptee;

  /**
   * A null adaptee only fails, with NullPointerException, when an event arrives.
   */
  ALG_Dlg_Prof_Grafik_COMBO_bis_actionAdapter(ALG_Dlg_Prof_Grafik adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.COMBO_bis_actionPerformed(e);
  }
}
