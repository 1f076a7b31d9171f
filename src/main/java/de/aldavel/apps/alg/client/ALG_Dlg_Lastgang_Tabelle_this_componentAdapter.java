/*
 * Forwards component-shown events to this_componentShown of the ALG_Dlg_Lastgang_Tabelle it was
 * built with. Other component events use ComponentAdapter's empty defaults.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ALG_Dlg_Lastgang_Tabelle_this_componentAdapter extends ComponentAdapter
{
  ALG_Dlg_Lastgang_Tabelle adaptee;

  ALG_Dlg_Lastgang_Tabelle_this_componentAdapter(ALG_Dlg_Lastgang_Tabelle adaptee)
  {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}
