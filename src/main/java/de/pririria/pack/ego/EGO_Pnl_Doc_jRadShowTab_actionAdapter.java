/*
 * Forwards the "Tabelle" radio button's action to EGO_Pnl_Doc, which sets bTabInsteadOfLeg and
 * fires "EGO_Pnl_Doc_TabOrLeg".
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_Doc_jRadShowTab_actionAdapter implements ActionListener {
  EGO_Pnl_Doc adaptee;

  EGO_Pnl_Doc_jRadShowTab_actionAdapter(EGO_Pnl_Doc adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRadShowTab_actionPerformed(e);
  }
}
