/*
 * Routes every property change on the view and its tree to EMU_TreeView.this_propertyChange, which
 * filters by property name.
 */
package de.pririria.pack.emu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EMU_TreeView_this_propertyChangeAdapter implements java.beans.PropertyChangeListener
{

   EMU_TreeView adaptee;

   EMU_TreeView_this_propertyChangeAdapter(EMU_TreeView adaptee)
   {

      this.adaptee = adaptee;

   }


   public void propertyChange(PropertyChangeEvent e)
   {

      adaptee.this_propertyChange(e);

   }


}
