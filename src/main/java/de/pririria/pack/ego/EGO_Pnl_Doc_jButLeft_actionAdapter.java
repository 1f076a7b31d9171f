/*
 * Forwards each click on the back button to EGO_Pnl_Doc.jButLeft_actionPerformed, which fires
 * "EGO_Pnl_Doc_Back".
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_Doc_jButLeft_actionAdapter implements ActionListener {
  EGO_Pnl_Doc adaptee;

  EGO_Pnl_Doc_jButLeft_actionAdapter(EGO_Pnl_Doc adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButLeft_actionPerformed(e);
  }
}
