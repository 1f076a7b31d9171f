/*
 * Forwards each focus-gained event to the held login panel's this_focusGained method; focus-lost
 * events do nothing.
 */
package de.pririria.pack.eso;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ESO_Pnl_Login_this_focusAdapter extends FocusAdapter 
{
  ESO_Pnl_Login adaptee;

  ESO_Pnl_Login_this_focusAdapter(ESO_Pnl_Login adaptee) 
  { this.adaptee = adaptee; }
  public void focusGained(FocusEvent e) 
  { adaptee.this_focusGained(e); }
}
