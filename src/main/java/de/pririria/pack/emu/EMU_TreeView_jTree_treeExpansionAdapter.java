/*
 * Forwards each expansion to EMU_TreeView.jTree_treeExpanded for lazy loading; collapse does
 * nothing, so loaded children stay attached.
 */
package de.pririria.pack.emu;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class EMU_TreeView_jTree_treeExpansionAdapter implements javax.swing.event.TreeExpansionListener
{
   EMU_TreeView adaptee;

   EMU_TreeView_jTree_treeExpansionAdapter(EMU_TreeView adaptee)
   {
      this.adaptee = adaptee;
   }

   public void treeExpanded(TreeExpansionEvent e)
   {
      adaptee.jTree_treeExpanded(e);
   }

   public void treeCollapsed(TreeExpansionEvent e)
   {
   }
}
