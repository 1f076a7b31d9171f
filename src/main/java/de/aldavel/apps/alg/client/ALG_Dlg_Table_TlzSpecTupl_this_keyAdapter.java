/*
 * Passes key presses on to this_keyPressed of the dialog given at construction.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only keyPressed is overridden, so keyReleased and keyTyped events stay with KeyAdapter's empty
 * defaults.
 */
class ALG_Dlg_Table_TlzSpecTupl_this_keyAdapter extends KeyAdapter {
  ALG_Dlg_Table_TlzSpecTupl adaptee;

  ALG_Dlg_Table_TlzSpecTupl_this_keyAdapter(ALG_Dlg_Table_TlzSpecTupl adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
}
