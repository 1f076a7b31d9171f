/*
 * Hands each ActionEvent, unchanged, to PUB_DummyThread_actionPerformed on the ALG_Dlg_Prof_Grafik
 * passed in.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Prof_Grafik_PUB_DummyThread_actionAdapter implements ActionListener{
  ALG_Dlg_Prof_Grafik adaptee;

  ALG_Dlg_Prof_Grafik_PUB_DummyThread_actionAdapter(ALG_Dlg_Prof_Grafik adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Runs on whichever thread fires the event; nothing here switches threads.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_DummyThread_actionPerformed(e);
  }
}
