/*
 * Forwards action events from the grid checkbox to jChkGridOn_actionPerformed, which reruns
 * updateScreen to enable or disable the grid controls.
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_PropAxisGrid_jChkGridOn_actionAdapter implements ActionListener {
  EGO_Pnl_PropAxisGrid adaptee;

  EGO_Pnl_PropAxisGrid_jChkGridOn_actionAdapter(EGO_Pnl_PropAxisGrid adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jChkGridOn_actionPerformed(e);
  }
}
