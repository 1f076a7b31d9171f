/*
 * Relays only componentShown of ALG_Dlg_Auslesen to this_componentShown; the other component
 * events fall to ComponentAdapter's empty defaults.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ALG_Dlg_Auslesen_this_componentAdapter extends ComponentAdapter{
  ALG_Dlg_Auslesen adaptee;

  ALG_Dlg_Auslesen_this_componentAdapter(ALG_Dlg_Auslesen adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
