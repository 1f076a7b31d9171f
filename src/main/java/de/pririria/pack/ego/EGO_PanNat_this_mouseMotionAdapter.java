package de.pririria.pack.ego;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class EGO_PanNat_this_mouseMotionAdapter extends MouseMotionAdapter {
  EGO_PanNat adaptee;

  EGO_PanNat_this_mouseMotionAdapter(EGO_PanNat adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.this_mouseMoved(e);
  }
}
