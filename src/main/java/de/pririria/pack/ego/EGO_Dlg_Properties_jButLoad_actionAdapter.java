/*
 * Forwards each action event from the Laden button to the dialog's load handler. The dialog
 * creates that button disabled.
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Dlg_Properties_jButLoad_actionAdapter implements ActionListener {
  EGO_Dlg_Properties adaptee;

  EGO_Dlg_Properties_jButLoad_actionAdapter(EGO_Dlg_Properties adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButLoad_actionPerformed(e);
  }
}
