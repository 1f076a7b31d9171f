/*
 * Declares the contract for nodes of a Swing tree that can be explored on demand, each giving its
 * own icon, tooltip, info text, user panel and popup menu, and each deciding whether it may be
 * deleted, dragged or dropped on. Child nodes are added and removed through addNode and
 * removeNode, and getInfoFlavor supplies a DataFlavor.
 */
package de.pririria.pack.emu;

import java.awt.datatransfer.DataFlavor;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;


public abstract class EMU_AbstractTreeNode extends DefaultMutableTreeNode {




  /**
   * Declaring getAllowsChildren, isLeaf and toString abstract again removes the inherited versions
   * from DefaultMutableTreeNode and Object, so every concrete subclass must supply its own.
   */
  public abstract boolean   getAllowsChildren                 ();
  public abstract boolean   isLeaf                            ();
  public abstract boolean   isDirectory                       ();
  public abstract boolean   isExplored                        ();
  public abstract void      explore                           ();
  public abstract String    toString                          ();
  public abstract Icon      getIcon                           ();
  public abstract String    getToolTip                        ();
  public abstract String    getInfo                           ();
  public abstract JPanel    getUserPanel                      ();
  public abstract EMU_TreeNodePopUp   getPopupMenu            ();
  public abstract boolean   isAllowedToDelete                 ();
  public abstract boolean   isAllowedToDrag                   ();
  public abstract boolean   isAllowedToDrop                   ();
  public abstract void      setAllowedToDelete                ( boolean flag );
  public abstract DataFlavor getInfoFlavor                    ();
  public abstract void      addNode                           ( EMU_AbstractTreeNode nodeToAdd );
  public abstract void      removeNode                        ( EMU_AbstractTreeNode nodeToRemove );




}
