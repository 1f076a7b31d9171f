/*
 * Forwards only componentShown events to the dialog; hidden, moved and resized events fall to
 * ComponentAdapter's empty defaults and are dropped.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ALG_Dlg_Table_TlzSpecTupl_this_componentAdapter extends ComponentAdapter {
  ALG_Dlg_Table_TlzSpecTupl adaptee;

  ALG_Dlg_Table_TlzSpecTupl_this_componentAdapter(ALG_Dlg_Table_TlzSpecTupl adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
