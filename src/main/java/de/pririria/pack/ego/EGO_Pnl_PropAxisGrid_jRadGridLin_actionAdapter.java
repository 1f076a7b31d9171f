/*
 * Forwards action events from the linear radio to jRadGridLin_actionPerformed, which reruns
 * updateScreen so the fine count field follows the mode.
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_PropAxisGrid_jRadGridLin_actionAdapter implements ActionListener {
  EGO_Pnl_PropAxisGrid adaptee;

  EGO_Pnl_PropAxisGrid_jRadGridLin_actionAdapter(EGO_Pnl_PropAxisGrid adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jRadGridLin_actionPerformed(e);
  }
}
