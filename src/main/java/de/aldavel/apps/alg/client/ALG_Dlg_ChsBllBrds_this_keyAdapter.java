/*
 * Forwards each key press to this_keyPressed on the given ALG_Dlg_ChsBllBrds; released and typed
 * keys use KeyAdapter's empty methods.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Dlg_ChsBllBrds_this_keyAdapter extends KeyAdapter {
  ALG_Dlg_ChsBllBrds adaptee;

  ALG_Dlg_ChsBllBrds_this_keyAdapter(ALG_Dlg_ChsBllBrds adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
}
