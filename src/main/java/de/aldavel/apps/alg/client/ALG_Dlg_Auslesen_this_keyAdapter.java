/*
 * Passes key presses on ALG_Dlg_Auslesen to its this_keyPressed method, which reacts only to F1.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Dlg_Auslesen_this_keyAdapter extends KeyAdapter{
  ALG_Dlg_Auslesen adaptee;

  ALG_Dlg_Auslesen_this_keyAdapter(ALG_Dlg_Auslesen adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
}
