package de.pririria.pack.emu;

import java.awt.event.ActionEvent;

/**
 * Forwards every event to the panel's PUB_OK_actionPerformed.
 */
class EMU_Pnl_Chooser_Na_PUB_OK_actionAdapter implements java.awt.event.ActionListener {
  EMU_Pnl_LocFileChooser adaptee;

  EMU_Pnl_Chooser_Na_PUB_OK_actionAdapter(EMU_Pnl_LocFileChooser adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_OK_actionPerformed(e);
  }
}
