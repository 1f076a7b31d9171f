/*
 * Forwards each action event of the abort button, where the panel registers this adapter, to the
 * panel's package-private abort handler.
 */
package de.pririria.pack.emu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EMU_Pnl_ProgBar_jPub_Abort_actionAdapter implements java.awt.event.ActionListener
{
  EMU_Pnl_ProgBar adaptee;

  EMU_Pnl_ProgBar_jPub_Abort_actionAdapter(EMU_Pnl_ProgBar adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jPub_Abort_actionPerformed(e);
  }
}
