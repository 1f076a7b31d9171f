/*
 * Forwards only mouse-release events to EMU_Tree.this_mouseReleased; presses and clicks are
 * ignored.
 */
package de.pririria.pack.emu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EMU_Tree_this_mouseAdapter extends MouseAdapter
{

   EMU_Tree adaptee;

   EMU_Tree_this_mouseAdapter(EMU_Tree adaptee)
   {

      this.adaptee = adaptee;

   }


   public void mouseReleased(MouseEvent e)
   {

      adaptee.this_mouseReleased(e);

   }

}
