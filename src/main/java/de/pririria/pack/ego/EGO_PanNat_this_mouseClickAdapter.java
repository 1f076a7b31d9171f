package de.pririria.pack.ego;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EGO_PanNat_this_mouseClickAdapter extends MouseAdapter {
  EGO_PanNat adaptee;

  EGO_PanNat_this_mouseClickAdapter(EGO_PanNat adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
