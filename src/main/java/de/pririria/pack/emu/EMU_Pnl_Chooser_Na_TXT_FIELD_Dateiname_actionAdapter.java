package de.pririria.pack.emu;

import java.awt.event.ActionEvent;

/**
 * Forwards every event to the panel's TXT_FIELD_Dateiname_actionPerformed.
 */
class EMU_Pnl_Chooser_Na_TXT_FIELD_Dateiname_actionAdapter implements java.awt.event.ActionListener {
  EMU_Pnl_LocFileChooser adaptee;

  EMU_Pnl_Chooser_Na_TXT_FIELD_Dateiname_actionAdapter(EMU_Pnl_LocFileChooser adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.TXT_FIELD_Dateiname_actionPerformed(e);
  }
}
