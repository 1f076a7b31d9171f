/*
 * Forwards the close button's action events to the owning export dialog, which disposes itself in
 * response.
 */
package de.pririria.pack.eso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ESO_Dlg_Export_jButCancel_actionAdapter implements ActionListener {
  ESO_Dlg_Export adaptee;

  ESO_Dlg_Export_jButCancel_actionAdapter(ESO_Dlg_Export adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButCancel_actionPerformed(e);
  }
}
