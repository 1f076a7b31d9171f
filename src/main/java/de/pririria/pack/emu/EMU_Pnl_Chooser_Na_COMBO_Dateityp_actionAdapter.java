package de.pririria.pack.emu;

import java.awt.event.ActionEvent;

/**
 * Forwards every event to the panel's COMBO_Dateityp_actionPerformed.
 */
class EMU_Pnl_Chooser_Na_COMBO_Dateityp_actionAdapter implements java.awt.event.ActionListener {
  EMU_Pnl_LocFileChooser adaptee;

  EMU_Pnl_Chooser_Na_COMBO_Dateityp_actionAdapter(EMU_Pnl_LocFileChooser adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.COMBO_Dateityp_actionPerformed(e);
  }
}
