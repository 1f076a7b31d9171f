/*
 * Passes every selection change of the tree on to EMU_TreeView.jTree_valueChanged, which fires
 * events and swaps the right-hand panel.
 */
package de.pririria.pack.emu;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class EMU_TreeView_jTree_treeSelectionAdapter implements javax.swing.event.TreeSelectionListener
{
   EMU_TreeView adaptee;

   EMU_TreeView_jTree_treeSelectionAdapter(EMU_TreeView adaptee)
   {
      this.adaptee = adaptee;
   }

   public void valueChanged(TreeSelectionEvent e)
   {
      adaptee.jTree_valueChanged(e);
   }
}
