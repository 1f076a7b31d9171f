/*
 * Forwards ancestor added and removed events to the this_ancestorAdded and this_ancestorRemoved
 * handlers of EGO_Pnl_PropAxis; ancestor-moved events are dropped without any call.
 */
package de.pririria.pack.ego;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EGO_Pnl_PropAxis_this_ancestorAdapter implements AncestorListener
{
  EGO_Pnl_PropAxis adaptee;

  EGO_Pnl_PropAxis_this_ancestorAdapter(EGO_Pnl_PropAxis adaptee)
  {
    this.adaptee = adaptee;
  }
  public void ancestorAdded(AncestorEvent e) {
    adaptee.this_ancestorAdded(e);
  }
  public void ancestorRemoved(AncestorEvent e) {
    adaptee.this_ancestorRemoved(e);
  }
  public void ancestorMoved(AncestorEvent e) {
  }
}
