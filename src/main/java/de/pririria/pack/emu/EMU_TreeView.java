/*
 * Builds a panel with a split pane: the left side shows an EMU_Tree for the given root inside a
 * scroll pane, the right side shows the user panel of the selected node. Selecting a node fires
 * EMU_TreeView_NodeInfo and EMU_TreeView_UserObject property changes and swaps the right side;
 * expanding an unexplored node makes it load its children. One listener, pclThis, watches both
 * this panel and the tree, and turns the tree's EMU_Tree_Mouse_PopUp change into an
 * EMU_TreeView_Open_PopUp event for outside receivers.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * <p>Title: EMU_TreeView</p>
 */

public class EMU_TreeView extends JPanel
{
   private EMU_AbstractTreeNode emuTreeNode;
   private EMU_Tree jTree;

   private TreeCellRenderer treeCellRenderer;

   private JScrollPane scrollPane;
   private JPanel      jPanel_Tree;
   private JPanel      PNL_SplitUser;
   private BorderLayout borderLayout_1;
   private BorderLayout borderLayout_2;
   private BorderLayout borderLayout_3;
   JSplitPane jSplitPane;

   /**
    * Supplied by the caller and attached to each user panel when it is shown, so outside code
    * hears that panel's property changes.
    */
   PropertyChangeListener pclFromOutsideToUserPanel;
   PropertyChangeListener pclThis;
   /**
    * Last mouse event received with an EMU_Tree_Mouse_PopUp change; it is kept after being passed
    * on.
    */
   MouseEvent             mouseEventFromTree;
   
   public EMU_TreeView(EMU_AbstractTreeNode emuTreeNode_ap,
                       PropertyChangeListener pclFromOutsideToUserPanel_ap,
                       TreeCellRenderer treeCellRenderer_ap,
                       boolean bShowRoot_ap)
   {
      emuTreeNode = emuTreeNode_ap;
      pclFromOutsideToUserPanel = pclFromOutsideToUserPanel_ap;
      treeCellRenderer = treeCellRenderer_ap;

      pclThis = new EMU_TreeView_this_propertyChangeAdapter(this);
      // pclThis is also registered on the tree below. Since this_propertyChange reacts only to
      // EMU_Tree_Mouse_PopUp, the EMU_TreeView_Open_PopUp event this panel fires reaches pclThis
      // again but is ignored, so no loop arises.
      addPropertyChangeListener(pclThis);
      
      // buildTree returns null for a null root, and the next lines call methods on jTree, so the
      // root must not be null.
      jTree = buildTree(emuTreeNode_ap);

      if(treeCellRenderer_ap != null)
       jTree.setCellRenderer(treeCellRenderer_ap);
      jTree.putClientProperty("JTree.lineStyle","Angled");

      // Auswahlmodus einschalten
      // SINGLE_TREE_SELECTION: Es kann nur ein Knoten ausgewählt werden
      jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

      // Wurzelknoten anzeigen
      jTree.setRootVisible(bShowRoot_ap);

      // TreeListener anmelden
      jTree.addTreeSelectionListener(new EMU_TreeView_jTree_treeSelectionAdapter(this));

      // Listener anmelden, um Teilbäume zur Laufzeit
      // nachladen zu können
      jTree.addTreeExpansionListener(new EMU_TreeView_jTree_treeExpansionAdapter(this));

      // MessageListener anmelden
      jTree.addPropertyChangeListener(pclThis);

      // Tool Tipps anschalten
      ToolTipManager.sharedInstance().registerComponent(jTree);

      borderLayout_1 = new BorderLayout();
      borderLayout_2 = new BorderLayout();
      borderLayout_3 = new BorderLayout();
      scrollPane = new JScrollPane();
      jPanel_Tree = new JPanel();
      jSplitPane = new JSplitPane();

      scrollPane.getViewport().add( jTree, null  );

      jPanel_Tree.setLayout( borderLayout_2  );
      jPanel_Tree.add( scrollPane, BorderLayout.CENTER  );
      // JSplitPane respects minimum sizes, so the divider cannot shrink the tree area below 250 by
      // 250 pixels.
      jPanel_Tree.setMinimumSize( new Dimension( 250, 250 )  );
      jSplitPane.add( jPanel_Tree, JSplitPane.LEFT );


      // Right side of the split; it stays empty until a node with a user panel is selected.
      PNL_SplitUser = new JPanel();
      PNL_SplitUser.setLayout( borderLayout_3 );

      setLayout( borderLayout_1 );
      add ( jSplitPane, BorderLayout.CENTER  );
      jSplitPane.add( PNL_SplitUser, JSplitPane.RIGHT );

   }


   public EMU_Tree getTree()
   {
      return jTree;
   }

   /**
    * Methode zum nachladen eines Teilbaumes
    */
   void jTree_treeExpanded(TreeExpansionEvent e)
   {
      TreePath                 path  = e.getPath();
      EMU_AbstractTreeNode     node  = (EMU_AbstractTreeNode)path.getLastPathComponent();
      DefaultTreeModel         model = null;

      // A node loads on its first expansion; once explore marks it explored, later expansions skip
      // this block.
      if (!node.isExplored())
      {
         // Model holen, Knoten einfügen, Darstellung aktualisieren
         model = (DefaultTreeModel)jTree.getModel();
         node.explore();
         // The cast needs the tree's model to be a DefaultTreeModel. The model caches a node's
         // structure, so without nodeStructureChanged the children added by explore would not
         // appear.
         model.nodeStructureChanged(node);
      }
   }

   /**
    * Methode zum Aktivieren der zu einem Knoten gehörenden Objekte
    */
   void jTree_valueChanged(TreeSelectionEvent e)
   {
      EMU_TreeNode              pupNode = null;
      // Single selection allows at most one node; null means the selection was cleared, and then
      // nothing is fired and the right side keeps its panel.
      EMU_AbstractTreeNode      node    = (EMU_AbstractTreeNode)jTree.getLastSelectedPathComponent( ); 

      if (node != null)
      {
         // Evtl. Info aktivieren
         if (node.getInfo() != null)
         {
            this.firePropertyChange("EMU_TreeView_NodeInfo",new String(),node.getInfo());
         }
         
         // ObjUserObject aktivieren
         if ( node.getUserObject() != null)
         {
            // For an EMU_TreeNode with an action, getUserObject and getUserPanel answer from the
            // action.
            this.firePropertyChange("EMU_TreeView_UserObject",null,node.getUserObject());
         }

         // pnlUserPanel aktivieren
         if (node.getUserPanel() != null)
         {
               JPanel pnlUserPanel = node.getUserPanel();
               if (pclFromOutsideToUserPanel != null)
               {
                  // Removing before adding keeps the listener from being registered twice when the
                  // same node is selected again.
                  pnlUserPanel.removePropertyChangeListener(pclFromOutsideToUserPanel);
                  pnlUserPanel.addPropertyChangeListener(pclFromOutsideToUserPanel);
               }
               
               // The container's child is swapped while it is visible, so revalidate and repaint
               // are needed to lay out and draw the new panel.
               PNL_SplitUser.removeAll();
               PNL_SplitUser.add( pnlUserPanel );
               PNL_SplitUser.revalidate();
               PNL_SplitUser.repaint();
         }
         else
         {
            // A node without a panel clears the right side, so no panel from the previous
            // selection remains.
            PNL_SplitUser.removeAll();
            PNL_SplitUser.revalidate();
            PNL_SplitUser.repaint();
         }
      }      
   }


//----------------------------------------------------------------------
//    METHODS TO HANDLE APPLICATION EVENTS.
//----------------------------------------------------------------------

   //EMU_Tree -> EMU_TreeView
   public void this_propertyChange(PropertyChangeEvent e)
   {

      if (e.getPropertyName().equals("EMU_Tree_Mouse_PopUp"))
      {
         mouseEventFromTree = (MouseEvent)e.getNewValue();
         
         // Das MouseEvent per PropertyChange an die
         // Empfänger weiterreichen, die das PopUp öffnen
         this.firePropertyChange("EMU_TreeView_Open_PopUp",null,((MouseEvent)e.getNewValue()));
      }
   }



   private  EMU_Tree  buildTree( EMU_AbstractTreeNode emuTreeNode_ap )
   {
      EMU_Tree             jTreeRes = null;

      if (emuTreeNode_ap == null)
         return null;

      DefaultTreeModel treeModel = new DefaultTreeModel(emuTreeNode_ap);
      jTreeRes = new EMU_Tree(emuTreeNode_ap,false);
      return jTreeRes;
   }


}
