package de.pririria.pack.ego;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EGO_Diag_this_windowAdapter extends WindowAdapter {
  EGO_Diag adaptee;

  EGO_Diag_this_windowAdapter(EGO_Diag adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
