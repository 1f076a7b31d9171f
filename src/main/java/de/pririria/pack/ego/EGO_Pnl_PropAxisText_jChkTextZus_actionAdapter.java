/*
 * Forwards action events from the additional check box to jChkTextZus_actionPerformed, which
 * re-evaluates which controls the panel enables.
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_PropAxisText_jChkTextZus_actionAdapter implements ActionListener
{
  EGO_Pnl_PropAxisText adaptee;

  EGO_Pnl_PropAxisText_jChkTextZus_actionAdapter(EGO_Pnl_PropAxisText adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jChkTextZus_actionPerformed(e);
  }
}
