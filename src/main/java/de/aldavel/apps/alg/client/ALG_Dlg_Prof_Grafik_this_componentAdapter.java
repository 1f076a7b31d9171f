/*
 * Forwards only componentShown events to this_componentShown on the ALG_Dlg_Prof_Grafik passed in.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ALG_Dlg_Prof_Grafik_this_componentAdapter extends ComponentAdapter{
  ALG_Dlg_Prof_Grafik adaptee;

  ALG_Dlg_Prof_Grafik_this_componentAdapter(ALG_Dlg_Prof_Grafik adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Resize, move and hide events go to ComponentAdapter's empty methods and are dropped.
   */
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
