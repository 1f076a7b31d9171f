package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Prof_Grafik_COMBO_TimeBase_actionAdapter implements ActionListener {
  ALG_Dlg_Prof_Grafik adaptee;

  ALG_Dlg_Prof_Grafik_COMBO_TimeBase_actionAdapter(ALG_Dlg_Prof_Grafik adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.COMBO_TimeBase_actionPerformed(e, false);
  }
}
