/*
 * Renders tree cells with the default look, then puts in the node's own icon and tooltip; each
 * cell value must be an EMU_AbstractTreeNode.
 */
package de.pririria.pack.emu;

import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class EMU_TreeViewRenderer extends DefaultTreeCellRenderer
{
  public EMU_TreeViewRenderer()
  {

  }

  public Component getTreeCellRendererComponent( JTree jTree, Object objValue, boolean bSel,
                                                boolean bExpanded, boolean bLeaf, int nRow, boolean bHasFocus )
  {
    EMU_AbstractTreeNode node = null;
    Icon ico = null;

    super.getTreeCellRendererComponent( jTree, objValue, bSel,
                                        bExpanded, bLeaf, nRow, bHasFocus ) ;

    node = (EMU_AbstractTreeNode) objValue;
    if (node != null)
    {
      ico = node.getIcon();
    }
      // A null node icon removes the default folder or leaf icon.
      this.setIcon(ico);

      // Icon-Beschreibung als URL deuten und das Bild von dort laden
      if (ico != null)
      {
         // The icon's toString is read as a URL and the image is reloaded from it; if that fails,
         // the exception is swallowed and the node's icon stays.
         try
         {
            this.setIcon(new ImageIcon(new URL(ico.toString())));
         }
         catch (Exception E)
         {

         }
      }

    setToolTipText( node.getToolTip() );

    return this;
  }

}
