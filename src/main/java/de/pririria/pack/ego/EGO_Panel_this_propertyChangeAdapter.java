/*
 * A property change listener that passes every event unchanged to this_propertyChange of the
 * EGO_Panel given at construction, where the property name selects the action.
 */
package de.pririria.pack.ego;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//*****************************************************
class EGO_Panel_this_propertyChangeAdapter implements PropertyChangeListener
//*****************************************************
{
  /**
   * The panel that receives the forwarded events. It is set once in the constructor.
   */
  EGO_Panel adaptee;

  //*******************************************************
  EGO_Panel_this_propertyChangeAdapter(EGO_Panel adaptee)
  //*******************************************************
  {
    this.adaptee = adaptee;
  }//EGO_Panel_this_propertyChangeAdapter

  //*******************************************************
  public void propertyChange(PropertyChangeEvent e)
  //*******************************************************
  {
    adaptee.this_propertyChange(e);
  }//propertyChange

}//EGO_Panel_this_propertyChangeAdapter
