/*
 * Passes every property-change event it hears, from the dialog or its panel, to
 * ECA_Dlg_InpVonBis.this_propertyChange, which filters them by name.
 */
package de.pririria.pack.eca;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;



class ECA_Dlg_InpVonBis_this_propertyChangeAdapter
       implements PropertyChangeListener
{
  ECA_Dlg_InpVonBis adaptee;

  ECA_Dlg_InpVonBis_this_propertyChangeAdapter( ECA_Dlg_InpVonBis adaptee )
  {
    this.adaptee = adaptee;
  }

  public void propertyChange( PropertyChangeEvent e )
  {
    adaptee.this_propertyChange( e );
  }
}
