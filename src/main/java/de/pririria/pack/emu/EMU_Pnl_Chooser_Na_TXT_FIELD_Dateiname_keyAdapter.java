package de.pririria.pack.emu;

import java.awt.event.KeyEvent;

/**
 * Forwards every event to the panel's TXT_FIELD_Dateiname_keyPressed.
 */
class EMU_Pnl_Chooser_Na_TXT_FIELD_Dateiname_keyAdapter extends java.awt.event.KeyAdapter {
  EMU_Pnl_LocFileChooser adaptee;

  EMU_Pnl_Chooser_Na_TXT_FIELD_Dateiname_keyAdapter(EMU_Pnl_LocFileChooser adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.TXT_FIELD_Dateiname_keyPressed(e);
  }
}
