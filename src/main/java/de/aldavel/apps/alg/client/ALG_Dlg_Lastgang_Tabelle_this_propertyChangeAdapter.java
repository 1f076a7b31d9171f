/*
 * Passes every property change event it receives, whatever its property name, to
 * this_propertyChange of the ALG_Dlg_Lastgang_Tabelle given at construction.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_Lastgang_Tabelle_this_propertyChangeAdapter implements PropertyChangeListener
{
  ALG_Dlg_Lastgang_Tabelle adaptee;

  ALG_Dlg_Lastgang_Tabelle_this_propertyChangeAdapter(ALG_Dlg_Lastgang_Tabelle adaptee)
  {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e)
  {
    adaptee.this_propertyChange(e);
  }
}
