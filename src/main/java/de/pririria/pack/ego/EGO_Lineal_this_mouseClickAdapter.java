/*
 * A mouse listener that passes each mouseClicked event unchanged to this_mouseClicked of the
 * EGO_Lineal given at construction. All other mouse events keep MouseAdapter's empty defaults.
 */
package de.pririria.pack.ego;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//*******************************************************
class EGO_Lineal_this_mouseClickAdapter extends MouseAdapter
//*******************************************************
{
  /**
   * The target of the forwarded clicks. It is set once in the constructor.
   */
  EGO_Lineal adaptee;

  //*******************************************************
  EGO_Lineal_this_mouseClickAdapter(EGO_Lineal adaptee)
  //*******************************************************
  {

    this.adaptee = adaptee;

  }//EGO_Lineal_this_mouseClickAdapter

  //*******************************************************
  public void mouseClicked(MouseEvent e)
  //*******************************************************
  {

    adaptee.this_mouseClicked(e);

  }//mouseClicked

}//EGO_Lineal_this_mouseClickAdapter
