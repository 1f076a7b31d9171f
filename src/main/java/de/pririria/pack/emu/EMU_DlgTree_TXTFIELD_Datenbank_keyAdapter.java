/*
 * Forwards key presses in the database field to TXTFIELD_Datenbank_keyPressed, which acts only on
 * Enter.
 */
package de.pririria.pack.emu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EMU_DlgTree_TXTFIELD_Datenbank_keyAdapter extends KeyAdapter {

  EMU_DlgTree adaptee;

  EMU_DlgTree_TXTFIELD_Datenbank_keyAdapter(EMU_DlgTree adaptee) {

    this.adaptee = adaptee;
  }


  public void keyPressed(KeyEvent e) {

    adaptee.TXTFIELD_Datenbank_keyPressed(e);
  }
}
