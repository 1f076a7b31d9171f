/*
 * Forwards the dialog's component-shown event to its this_componentShown method; all other
 * component events are ignored.
 */
package de.pririria.pack.eso;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ESO_Dlg_Box_this_componentAdapter extends ComponentAdapter 
{

   ESO_Dlg_Box adaptee;

   ESO_Dlg_Box_this_componentAdapter(ESO_Dlg_Box adaptee)
   {
      this.adaptee = adaptee;
   }

   public void componentShown(ComponentEvent e)
   {
      adaptee.this_componentShown(e);
   }

}
