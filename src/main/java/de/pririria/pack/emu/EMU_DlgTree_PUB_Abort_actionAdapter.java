/*
 * Forwards Abort button clicks to PUB_Abort_actionPerformed on the dialog passed in, which
 * disposes that dialog.
 */
package de.pririria.pack.emu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EMU_DlgTree_PUB_Abort_actionAdapter implements ActionListener {

  EMU_DlgTree adaptee;

  EMU_DlgTree_PUB_Abort_actionAdapter(EMU_DlgTree adaptee) {

    this.adaptee = adaptee;
  }


  public void actionPerformed(ActionEvent e) {

    adaptee.PUB_Abort_actionPerformed(e);
  }
}
