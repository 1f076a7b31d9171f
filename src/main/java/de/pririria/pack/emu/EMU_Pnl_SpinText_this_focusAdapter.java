/*
 * Forwards focus-gained events of the spin panel to its handler, which passes focus on to the
 * inner spinner.
 */
package de.pririria.pack.emu;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EMU_Pnl_SpinText_this_focusAdapter extends java.awt.event.FocusAdapter
{
  EMU_Pnl_SpinText adaptee;

  EMU_Pnl_SpinText_this_focusAdapter(EMU_Pnl_SpinText adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.this_focusGained(e);
  }
}
