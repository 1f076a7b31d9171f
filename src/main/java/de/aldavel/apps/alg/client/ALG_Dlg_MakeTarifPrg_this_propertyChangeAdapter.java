/*
 * Serves as the single listener shared by the dialog and all its sub-panels, and forwards each
 * property change unchanged to ALG_Dlg_MakeTarifPrg.this_propertyChange.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Dlg_MakeTarifPrg_this_propertyChangeAdapter implements PropertyChangeListener
{
  ALG_Dlg_MakeTarifPrg adaptee;

  ALG_Dlg_MakeTarifPrg_this_propertyChangeAdapter(ALG_Dlg_MakeTarifPrg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent e)
  {
    adaptee.this_propertyChange(e);
  }
}
