/*
 * Forwards mouse presses and releases on the zoom scrollbar and its child parts to EGO_Pnl_Doc's
 * show/hide-and-announce handlers.
 */
package de.pririria.pack.ego;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EGO_Pnl_Doc_jScrZoom_mouseAdapter extends MouseAdapter {
  EGO_Pnl_Doc adaptee;

  EGO_Pnl_Doc_jScrZoom_mouseAdapter(EGO_Pnl_Doc adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.jScrZoom_mouseReleased(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.jScrZoom_mousePressed(e);
  }
}
