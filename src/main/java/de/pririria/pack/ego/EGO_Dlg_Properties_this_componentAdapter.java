/*
 * Forwards componentShown to the dialog, so its tabs are rebuilt from the working copy every time
 * it becomes visible.
 */
package de.pririria.pack.ego;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class EGO_Dlg_Properties_this_componentAdapter extends ComponentAdapter {
  EGO_Dlg_Properties adaptee;

  EGO_Dlg_Properties_this_componentAdapter(EGO_Dlg_Properties adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
