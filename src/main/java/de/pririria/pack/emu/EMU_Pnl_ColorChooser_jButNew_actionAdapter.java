/*
 * Forwards the new-entry button's action events, unchanged, to jButNew_actionPerformed of the
 * panel this adapter was built with.
 */
package de.pririria.pack.emu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EMU_Pnl_ColorChooser_jButNew_actionAdapter implements ActionListener
{
  EMU_Pnl_ColorChooser adaptee;
  EMU_Pnl_ColorChooser_jButNew_actionAdapter(EMU_Pnl_ColorChooser adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButNew_actionPerformed(e);
  }
}
