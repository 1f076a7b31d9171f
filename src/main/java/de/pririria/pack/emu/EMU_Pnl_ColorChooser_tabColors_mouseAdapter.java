/*
 * Forwards each mouse click on the colors table to tabColors_mouseClicked of the
 * EMU_Pnl_ColorChooser given at construction.
 */
package de.pririria.pack.emu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EMU_Pnl_ColorChooser_tabColors_mouseAdapter extends MouseAdapter {
  EMU_Pnl_ColorChooser adaptee;

  EMU_Pnl_ColorChooser_tabColors_mouseAdapter(EMU_Pnl_ColorChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.tabColors_mouseClicked(e);
  }
}
