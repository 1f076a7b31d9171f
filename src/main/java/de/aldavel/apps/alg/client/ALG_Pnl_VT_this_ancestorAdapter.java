package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * AncestorListener is an interface, so all three methods must exist even when unused.
 */
class ALG_Pnl_VT_this_ancestorAdapter implements AncestorListener 
{
  /**
   * Set once by the constructor and used for both the added and removed events.
   */
  ALG_Pnl_VT adaptee;

  ALG_Pnl_VT_this_ancestorAdapter(ALG_Pnl_VT adaptee_ap) 
  {
    adaptee = adaptee_ap;
  }
  /**
   * Passes on the event when this panel becomes part of a displayed hierarchy.
   */
  public void ancestorAdded(AncestorEvent e) 
  {
    adaptee.this_ancestorAdded(e);
  }
  /**
   * Diese Methode leitet das Ereignis "Ancestor entfernt" an das Panel weiter.
   * @param   e 
   */
  public void ancestorRemoved(AncestorEvent e)
  {
    adaptee.this_ancestorRemoved(e);
  }
  /**
   * Moves are deliberately ignored. Only adding and removing reach the panel.
   */
  public void ancestorMoved(AncestorEvent e) 
  {
  }
}
