/*
 * Forwards OK button clicks to PUB_OK_actionPerformed on the given dialog, which disposes that
 * dialog.
 */
package de.pririria.pack.emu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EMU_DlgTree_PUB_OK_actionAdapter implements ActionListener {

  EMU_DlgTree adaptee;

  EMU_DlgTree_PUB_OK_actionAdapter(EMU_DlgTree adaptee) {

    this.adaptee = adaptee;
  }


  public void actionPerformed(ActionEvent e) {

    adaptee.PUB_OK_actionPerformed(e);
  }
}
