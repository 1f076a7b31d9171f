/*
 * Relays each ActionEvent it receives, unchanged, to PUB_Help_actionPerformed of the dialog given
 * at construction.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Dlg_Table_TlzSpecTupl_PUB_Help_actionAdapter implements ActionListener {
  /**
   * Set only by the constructor and never null-checked before use.
   */
  ALG_Dlg_Table_TlzSpecTupl adaptee;

  ALG_Dlg_Table_TlzSpecTupl_PUB_Help_actionAdapter(ALG_Dlg_Table_TlzSpecTupl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Help_actionPerformed(e);
  }
}
