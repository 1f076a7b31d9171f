/*
 * Models one node of a Swing tree that carries a name, icon, tooltip, info text, user object and
 * user panel, plus flags for selection, children, drag, drop and delete. vecSubNodes holds the
 * children to show, and explore copies them into the inherited child list; EMU_TreeView calls
 * explore on expansion while the node is unexplored, and bExplored stops a second copy. When an
 * EMU_TreeAction is set, the user object, user panel, popup menu and loaded subtree come from it
 * instead of from the node's own fields. The node is its own Transferable, so a drag hands over
 * the node itself.
 */
package de.pririria.pack.emu;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * <p>Title: EMU_TreeNode</p>
 * <p>Description: Nachfolger von EMU_AbstractTreeNode
 * Kann bereits benutzt werden, um Baumstrukturen zu
 * implementieren.</p>
 *
 * <p>setAllowsChildren(boolean), getAllowsChildren()
 * => Damit wird bestimmt, ob der Knoten Kinder aufnehmen darf.</p>
 */

public class EMU_TreeNode extends EMU_AbstractTreeNode implements Transferable, Serializable
{
   private String strName;
   private Icon icoIcon;
   private String strToolTip;
   private String strInfo;
   private JPanel pnlUserPanel;
   /**
    * Non-null makes the node a directory, even an empty Vector passed in; removeNode resets it to
    * null once the last entry is removed, which turns the node back into a leaf.
    */
   private Vector vecSubNodes;
   private EMU_TreeAction emuTreeAction;

   EMU_TreeNodePopUp emuTreeNodePopUp;
   JPanel pnlDest;

   /**
    * Set once children were copied into the inherited list; being private and only ever set to
    * true here, it keeps explore from loading the same children again.
    */
   private boolean bExplored;
   private boolean bAllowsChildren;
   private boolean bSelectable;
   private boolean bAllowedToDrag;
   private boolean bAllowedToDrop;
   private boolean bAllowedToDelete;

   PropertyChangeListener pclFromTreeWievToPopUp;

   // Static variables
   /** Data flavor for transfers of Node objects. * */
   public final static DataFlavor INFO_FLAVOR;
   static
   {
      // The flavor's representation class is EMU_TreeNode, so getTransferData must hand out an
      // EMU_TreeNode; a Class-based DataFlavor has the serialized-Java-object MIME type, which
      // matches the Serializable declaration.
      INFO_FLAVOR = new DataFlavor(EMU_TreeNode.class, "EMU_TreeNode");
   }

   /**
    * Shared array returned by getTransferDataFlavors, with INFO_FLAVOR as its only entry.
    */
   static DataFlavor flavors[] = new DataFlavor[] { INFO_FLAVOR };

   public EMU_TreeNode(java.lang.String strName_ap, javax.swing.Icon icoIcon_ap)
   {
      // All five flags are true, and tooltip, user object, panel, popup, sub nodes, action and
      // info are null, so the node starts as a leaf.
      this(strName_ap, icoIcon_ap, null, null, null, null, null, null, true, true, true, true, true, null);
   }

   public EMU_TreeNode(String strName_ap,
                       Icon icoIcon_ap,
                       Object objUserObject_ap,
                       JPanel pnlUserPanel_ap,
                       Vector vecSubNodes_ap)
   {
      // Children are refused here (bAllowsChildren false), which also makes isAllowedToDrop false;
      // only selectable is true. A non-null vecSubNodes_ap still makes the node a directory, since
      // isDirectory looks only at the vector.
      this(strName_ap,
           icoIcon_ap,
           null,
           objUserObject_ap,
           pnlUserPanel_ap,
           null, vecSubNodes_ap, null, false, true, false, false, false, null);
   }


   public EMU_TreeNode(java.lang.String strName_ap,
                       javax.swing.Icon icoIcon_ap,
                       java.lang.String strToolTip_ap,
                       java.lang.Object objUserObject_ap,
                       javax.swing.JPanel pnlUserPanel_ap,
                       de.pririria.pack.emu.EMU_TreeNodePopUp emuTreeNodePopUp_ap,
                       java.util.Vector vecSubNodes_ap,
                       de.pririria.pack.emu.EMU_TreeAction emuTreeAction_ap,
                       boolean bAllowsChildren_ap, boolean bSelectable_ap,
                       boolean bAllowedToDrag_ap, boolean bAllowedToDrop_ap,
                       boolean bAllowedToDelete_ap, java.lang.String strInfo_ap)
   {

      super();

      strName = strName_ap;
      icoIcon = icoIcon_ap;
      strToolTip = strToolTip_ap;
      // Goes through setUserObject so the superclass stores the object; getUserObject may still
      // return the action's object instead.
      setUserObject(objUserObject_ap);
      pnlUserPanel = pnlUserPanel_ap;
      emuTreeNodePopUp = emuTreeNodePopUp_ap;
      vecSubNodes = vecSubNodes_ap;
      emuTreeAction = emuTreeAction_ap;
      bAllowsChildren = bAllowsChildren_ap;

      bSelectable = bSelectable_ap;
      bAllowedToDrag = bAllowedToDrag_ap;
      bAllowedToDrop = bAllowedToDrop_ap;
      bAllowedToDelete = bAllowedToDelete_ap;

      strInfo = strInfo_ap;
   }

   public void setName(String strName_ap)
   {
      strName = strName_ap;
   }

   public String getName()
   {
      return strName;
   }

   public String toString()
   {
      return strName;
   }

   public void setIcon(Icon icoIcon_ap)
   {
      icoIcon = icoIcon_ap;
   }

   public Icon getIcon()
   {
      return icoIcon;
   }

   public void setToolTip(String strToolTip_ap)
   {
      strToolTip = strToolTip_ap;
   }

   public String getToolTip()
   {
      return strToolTip;
   }

   public void setInfo(String strInfo_ap)
   {
      strInfo = strInfo_ap;
   }

   public String getInfo()
   {
      return strInfo;
   }

   public void setUserObject(Object objUserObject_ap)
   {
      super.setUserObject(objUserObject_ap);
   }

   public Object getUserObject()
   {
      // With an action attached, the value given to setUserObject is never returned.
      if (emuTreeAction != null)
      {
         return emuTreeAction.getTreeActionUserObject();
      }
      else
      {
         return super.getUserObject();
      }
   }

   public void setUserPanel(JPanel pnlUserPanel_ap)
   {
      pnlUserPanel = pnlUserPanel_ap;
   }

   public JPanel getUserPanel()
   {
      // With an action attached, the panel given to setUserPanel is never returned.
      if (emuTreeAction != null)
      {
         return emuTreeAction.getTreeActionUserPanel();
      }
      else
      {
         return pnlUserPanel;
      }
   }

   public void setPopppMenu(EMU_TreeNodePopUp popup_ap)
   {
      emuTreeNodePopUp = popup_ap;
   }

   public EMU_TreeNodePopUp getPopppMenu()
   {
      // With an action attached, the popup given to setPopppMenu is never returned.
      if (emuTreeAction != null)
      {
         return emuTreeAction.getTreeActionPopupMenu();
      }
      else
      {
         return emuTreeNodePopUp;
      }
   }

   public void setSubNodes(Vector vec_ap)
   {
      vecSubNodes = vec_ap;
   }

   public Vector getSubNodes()
   {
      return vecSubNodes;
   }

   public EMU_TreeNodePopUp getPopupMenu()
   {
      // Unlike getPopppMenu, this never falls back to emuTreeNodePopUp: without an action it
      // returns null.
      if (emuTreeAction != null)
      {
         return emuTreeAction.getTreeActionPopupMenu();
      }
      else
      {
         return null;
      }
   }

   public boolean isLeaf()
   {
      // A node is a leaf exactly when vecSubNodes is null, regardless of getAllowsChildren.
      return !isDirectory();
   }

   public boolean isDirectory()
   {
      if (vecSubNodes != null)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   public boolean isExplored()
   {
      return bExplored;
   }

   public void explore()
   {
      System.out.println("EMU_TreeNode --> explore: TP 1");
      // With an action, the action builds the children from vecSubNodes; a null result leaves the
      // node unexplored, so the next expansion asks again. The returned Vector must hold only
      // EMU_TreeNode objects, and these are added to the tree but not stored in vecSubNodes.
      // Without an action, exploreDefault copies vecSubNodes itself.
      if (emuTreeAction != null)
      {
         System.out.println("EMU_TreeNode --> explore: TP 2");
         Vector vec = emuTreeAction.getTreeActionSubTree(vecSubNodes);
         if (vec == null)
         {
            return;
         }

         System.out.println("EMU_TreeNode --> explore: TP 3");
         // After a first call added three children, a second call adds none and the node keeps
         // three.
         if (!isExplored())
         {
            for (int i = 0; i < vec.size(); i++)
            {
               add( (EMU_TreeNode) vec.elementAt(i));
            }
            bExplored = true;
            return;
         }
      }
      else
      {
         System.out.println("EMU_TreeNode --> explore: TP 4");
         exploreDefault();
      }
   }

   public void setAllowsChildren(boolean flag_ap)
   {
      bAllowsChildren = flag_ap;
   }

   public boolean getAllowsChildren()
   {
      return bAllowsChildren;
   }

   public void setSelectable(boolean flag_ap)
   {
      bSelectable = flag_ap;
   }

   public boolean isSelectable()
   {
      return bSelectable;
   }

   public void setAllowedToDrag(boolean flag_ap)
   {
      bAllowedToDrag = flag_ap;
   }

   public boolean isAllowedToDrag()
   {
      return bAllowedToDrag;
   }

   public void setAllowedToDrop(boolean flag)
   {
      bAllowedToDrop = flag;
   }

   public boolean isAllowedToDrop()
   {
      // Drop needs both flags: bAllowedToDrop true with bAllowsChildren false still yields false.
      if ( (bAllowsChildren == true) && (bAllowedToDrop == true))
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   public void setAllowedToDelete(boolean flag)
   {
      bAllowedToDelete = flag;
   }

   public boolean isAllowedToDelete()
   {
      return bAllowedToDelete;
   }

   public void addNode(EMU_AbstractTreeNode child_ap)
   {
      // Adds to the superclass child list first, then mirrors the child into vecSubNodes, creating
      // it on demand so a leaf becomes a directory. The child must be an EMU_TreeNode, and the
      // cast runs only after super.add.
      super.add(child_ap);

      EMU_TreeNode child = (EMU_TreeNode) child_ap;
      if (vecSubNodes == null)
      {
         vecSubNodes = new Vector();
      }
      vecSubNodes.addElement(child);
   }

   public void removeNode(EMU_AbstractTreeNode child_ap)
   {
      // The cast comes before super.remove, so a child of another type throws before anything
      // changes.
      EMU_TreeNode child = (EMU_TreeNode) child_ap;
      super.remove(child_ap);

      if (vecSubNodes != null)
      {
         vecSubNodes.removeElement(child);
         // Removing the only child of a one-child node leaves size 0, sets the vector to null, and
         // makes isLeaf true.
         if (vecSubNodes.size() == 0)
         {
            vecSubNodes = null;
         }
      }
   }

   /******************
   // Transferable Schnittstelle
   *******************/

   /**
    * setzen der Flavors für Drag/Drop
    */
   public DataFlavor[] getTransferDataFlavors()
   {
      return flavors;
   }

   /**
    * Prüfen, ob ein Flavor unterstützt wird
    */
   public boolean isDataFlavorSupported(DataFlavor df)
   {
      // Only INFO_FLAVOR is accepted; df must be non-null because equals is called on it.
      return df.equals(INFO_FLAVOR);
   }

   /**
    * zurückgeben einer Transfer-Klasse für Drag/Drop, Cut/Paste
    */
   public Object getTransferData(DataFlavor df)
      throws UnsupportedFlavorException, IOException
   {
      if (df.equals(INFO_FLAVOR))
      {
         // The node itself is returned, not a copy, so a drop in the same JVM receives the live
         // node.
         return this;
      }
      throw new UnsupportedFlavorException(df);
   }

   public DataFlavor getInfoFlavor()
   {
      return INFO_FLAVOR;
   }

   /********************
       Private Methoden
    *********************/

   private void exploreDefault()
   {
      System.out.println("EMU_TreeNode --> exploreDefault: TP 1");
      // A leaf has nothing to load; returning here also leaves bExplored false.
      if (!isDirectory())
      {
         return;
      }

      System.out.println("EMU_TreeNode --> exploreDefault: TP 2");
      if (!isExplored())
      {
         // Every entry must be an EMU_TreeNode, or the cast throws partway, with some children
         // already added and bExplored still false.
         int nSize = vecSubNodes.size();
         for (int i = 0; i < nSize; i++)
         {
            add( (EMU_TreeNode) vecSubNodes.elementAt(i));
         }
         bExplored = true;
         return;
      }
   }

}
