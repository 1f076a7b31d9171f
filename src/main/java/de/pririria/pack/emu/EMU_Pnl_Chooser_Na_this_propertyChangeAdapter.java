package de.pririria.pack.emu;

import java.beans.PropertyChangeEvent;

/**
 * Forwards every event to the panel's this_propertyChange.
 */
class EMU_Pnl_Chooser_Na_this_propertyChangeAdapter implements java.beans.PropertyChangeListener {
  EMU_Pnl_LocFileChooser adaptee;

  EMU_Pnl_Chooser_Na_this_propertyChangeAdapter(EMU_Pnl_LocFileChooser adaptee) {
    this.adaptee = adaptee;
  }

  public void propertyChange(PropertyChangeEvent e) {
    adaptee.this_propertyChange(e);
  }
}
