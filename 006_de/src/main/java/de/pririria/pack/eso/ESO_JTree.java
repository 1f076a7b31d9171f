package de.pririria.pack.eso;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * <code>ESO_JTree</code> is a JTree with some extended and dynamic
 * features like centralized GUI-modification support.
 * Expanding by this the base JTree this component handles special
 * data, representing a structured tree (model) with information
 * in form of <code>ESO_LogEntry</code>'s.<br><br>
 * Note: The content property of a <code>ESO_TreeModel</code> has
 * to be set to a <code>ESO_LogEntry</code> to be usable with this
 * tree-component with all its handlings and advanced features.
 *
 * @see ESO_Ui_Controller
 * @see ESO_TreeModel
 * @see ESO_LogEntry
 */
public class ESO_JTree extends JTree implements ESO_Finals, TreeSelectionListener,
                                                   ESO_TreeModelListener, MouseListener,
                                                   WindowListener, ESO_Ui_Globals {

  /** The current root of the tree. */
  private ESO_TreeModel esoTmRoot = null;

  /**
   * The value to parse from resources for an adder for
   * tree row-height.
   */
  private static final int N_ADDER_FOR_ROW_HEIGHT =
    ESO_ResTexte.getIntMw("ESO_JTree.INT.RowHeightAdder");

  /** The registered opened(!) details-components. */
  private Vector[] vOpenedDetails =
     new Vector[]{new Vector(), new Vector()};

  /** The column-index for the content. */
  private static final int N_COL_CONTENT = 0;

  /** The column-index for the component. */
  private static final int N_COL_COMP = 1;

  /**
   * Indicates if on selection-events the tree should
   * scroll or not.
   */
  private boolean bAutoScrolling = false;

  /**
   * Creates an instance.
   */
  public ESO_JTree() {
    // This constructor does not call instanceInit. Selection and mouse listeners are only attached
    // once setEsoTmRoot is called.
    super();
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //set rowheiht
    adjustCellHeight(ESO_Ui_Controller.getFntLabel());
  }

  /**
   * Creates an instance informing the tree about
   * a given model.
   * @param eTm the model which content should be shown.
   */
  public ESO_JTree(ESO_TreeModel eTm) {
    // JTree's default constructor installs its own model; setEsoTmRoot below replaces it.
    super();
    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.addEsoUiObj(this);
    //set rowheiht
    adjustCellHeight(ESO_Ui_Controller.getFntLabel());

    //set the model/create instance
    setEsoTmRoot(eTm);
  }

  /**
   * Class finalizer.
   * Necessary for controller-resources.
   */
  protected void finalize () throws Throwable {
    // Open detail windows are disposed before the tree deregisters from the controller.
    closeOpenedDetails();

    //handle UI/LnF-changes from controller
    ESO_Ui_Controller.removeEsoUiObj(this);
    super.finalize();
  }

  /**
   * Sets the <code>TreeModel</code>, which behind this UI-component.
   * The tree registers itself as <code>TreeModelListener</code>
   * at the given model.
   * @param esoTmRoot the <code>TreeModel</code> to get the data
   *              from.
   * @see javax.swing.tree.TreeModel
   */
  public void setEsoTmRoot(ESO_TreeModel esoTmRoot) {
    // Open details belong to the previous model, so they are closed before switching.
    closeOpenedDetails();

    // The tree stops listening to the old model so that the old model's events no longer reach it.
    if(this.esoTmRoot != null) {
      try {
        this.esoTmRoot.removeTreeModelListener(this);
      }
      catch(Exception e) {}
    }
    // A null model is accepted. The tree then shows nothing and listens to no model.
    super.setModel(esoTmRoot);
    this.esoTmRoot = esoTmRoot;
    // instanceInit removes its listeners before adding them, so repeated calls leave exactly one
    // registration.
    instanceInit();
    if(this.esoTmRoot != null) {
      try {
        this.esoTmRoot.addTreeModelListener(this);
      }
      catch(Exception e) {}
    }
  }

  /**
   * Returns the data-tree behind the <code>ESO_JTree</code>.
   * @return the data-tree as <code>ESO_TreeModel</code>.
   */
  public ESO_TreeModel getEsoTmRoot() {
    return esoTmRoot;
  }

  /**
   * Indicates if the tree automatically scrolls
   * (to the selected (node)) or not.
   * @return true iff the tree automatically scrolls.
   */
  public boolean isAutoScrolling() {
    return bAutoScrolling;
  }

  /**
   * Sets the automatic-scrolling behaviour.
   * @param bNew automatic scrolling new (true) or not (false).
   */
  public void setAutoScrolling(boolean bNew) {
    bAutoScrolling = bNew;
  }

  /**
   * Depending on the selected tree-element a special viewer
   * should be shown or not. Depending on the selected(!)
   * element the viewer is a detail-viewer (ESO_Dlg_LogEntryViewer).
   * See property-changes for event ESO_JTree.Val.Changed.
   */
  public void valueChanged(TreeSelectionEvent treeSelEvent) {
    TreePath tP = treeSelEvent.getNewLeadSelectionPath();
    // A viewer opens only when something is selected. The property below fires on deselection too.
    if(tP != null) {
      showViewer(tP);
    }
    // This fires only when the old and new paths differ or one of them is null. Reselecting an
    // equal path sends nothing.
    firePropertyChange("ESO_JTree.Val.Changed",
                        treeSelEvent.getOldLeadSelectionPath(),
                        treeSelEvent.getNewLeadSelectionPath());
  }

  /**
   * Informs this tree about that the given model's node
   * was changed.
   * See property-changes for event ESO_JTree.Node.Changed.
   */
  public void treeNodesChanged(TreeModelEvent treeModEvent) {
    // The event is passed as the old value with null as the new value, so a listener always
    // receives it.
    firePropertyChange("ESO_JTree.Node.Changed",
                        treeModEvent,
                        null);
  }

  /**
   * Informs this tree about that the given model's node
   * was inserted.
   * See property-changes for event ESO_JTree.Node.Inserted.
   */
  public void treeNodesInserted(TreeModelEvent treeModEvent) {
    firePropertyChange("ESO_JTree.Node.Inserted",
                        treeModEvent,
                        null);
  }

  /**
   * Informs this tree about that the given model's node
   * was removed.
   * See property-changes for event ESO_JTree.Node.Removed.
   */
  public void treeNodesRemoved(TreeModelEvent treeModEvent) {
    firePropertyChange("ESO_JTree.Node.Removed",
                        treeModEvent,
                        null);
  }

  /**
   * Informs this tree about that the given model's node
   * was structural changed.
   * See property-changes for event ESO_JTree.Struct.Changed.
   */
  public void treeStructureChanged(TreeModelEvent treeModEvent) {
    firePropertyChange("ESO_JTree.Struct.Changed",
                        treeModEvent,
                        null);
    // Details are closed after listeners have been told of the change, because their entries may
    // no longer be in the model.
    closeOpenedDetails();
  }

  /**
   * Expands the given path and makes it visible.
   * @param tP the path to show.
   */
  public void showNode(TreePath tP) {
    expandPath(tP);
    scrollPathToVisible(tP);
  }

  /**
   * Handles the mouse-clicked-event inside the tree.
   * Shows the viewer for the selected element, if any, and
   * fires the property ESO_JTree.Val.Clicked.
   * @see java.awt.event.MouseListener
   */
  public void mouseClicked(MouseEvent e) {
    // Uses the current selection, not the click position. A click that changes the selection also
    // runs valueChanged. The second showViewer finds the registered dialog and only brings it to
    // front.
    TreePath tP = getSelectionPath();
    if(tP != null) {
      showViewer(tP);
      firePropertyChange("ESO_JTree.Val.Clicked",
                          null,
                          tP);
    }
  }

  /**
   * VOID - is needed for implementation of MouseListener.
   */
  public void mouseEntered(MouseEvent e) {}

  /**
   * VOID - is needed for implementation of MouseListener.
   */
  public void mouseExited(MouseEvent e) {}

  /**
   * Handles the mouse-presed-event inside the tree.
   * See property-changes for event ESO_JTree.Menu.Raised.
   */
  public void mousePressed(MouseEvent e) {
    // Which event is the popup trigger differs by platform, so both mousePressed and mouseReleased
    // check it.
    if(e.isPopupTrigger()) {
      //the (external) responsible must solve this (popup)
      firePropertyChange("ESO_JTree.Menu.Raised",
                          null,
                          e);
    }
  }

  /**
   * Handles the mouse-release-event inside the tree.
   * See property-changes for event ESO_JTree.Menu.Raised.
   */
  public void mouseReleased(MouseEvent e) {
    if(e.isPopupTrigger()) {
      //the (external) responsible must solve this (popup)
      firePropertyChange("ESO_JTree.Menu.Raised",
                          null,
                          e);
    }
  }

  /**
   * Indicating a window-activated-event. VOID implementation.
   * @see java.awt.event.WindowListener
   */
  public void windowActivated(WindowEvent e) {
  }

  /**
   * Indicating a window-closed-event.
   * Removes the closed window from the opened details.
   * @see java.awt.event.WindowListener
   */
  public void windowClosed(WindowEvent e) {
    // Only windowClosed deregisters, after dispose. A closing window that is hidden but not
    // disposed stays registered.
    removeOpenedDetailComp(e.getWindow());
  }

  /**
   * Indicating a window-closing-event. VOID implementation.
   * @see java.awt.event.WindowListener
   */
  public void windowClosing(WindowEvent e) {}

  /**
   * Indicating a window-deactivated-event. VOID implementation.
   * @see java.awt.event.WindowListener
   */
  public void windowDeactivated(WindowEvent e) {}

  /**
   * Indicating a window-deiconified-event. VOID implementation.
   * @see java.awt.event.WindowListener
   */
  public void windowDeiconified(WindowEvent e) {}

  /**
   * Indicating a window-iconified-event. VOID implementation.
   * @see java.awt.event.WindowListener
   */
  public void windowIconified(WindowEvent e) {}

  /**
   * Indicating a window-opend-event. VOID implementation.
   * @see java.awt.event.WindowListener
   */
  public void windowOpened(WindowEvent e) {}

  /**
   * Modifies the row-hieght to match the required
   * font-height.
   * @param fntLabel the needed font-height, if null
   *                 then the default-height is used.
   */
  public void adjustCellHeight(Font fntLabel) {
    if(fntLabel != null) {
      // For example, font size 12 with an adder of 4 gives rows 16 pixels high.
      int nH = fntLabel.getSize() + N_ADDER_FOR_ROW_HEIGHT;
      setRowHeight(nH);
    }
    else {
      // A row height of 0 lets the cell renderer decide each row's height.
      setRowHeight(0);
    }
  }

  /**
   * Enabling/disabling the UI-component and the internal
   * handled CellRenderer-object.
   * @param bNewState true is enabling, false is disabling.
   */
  public void setEnabled(boolean bNewState) {
    super.setEnabled(bNewState);
    if(bNewState) {
      setBackground(ESO_Ui_Controller.getColBgEnabled());
    }
    else {
      setBackground(ESO_Ui_Controller.getColBgDisabled());
    }
    // Only an ESO_Mtr_TreeCellRenderer is updated. With any other renderer the cast fails and
    // nothing more happens.
    try {
      ESO_Mtr_TreeCellRenderer esoCellRenderer =
        (ESO_Mtr_TreeCellRenderer)getCellRenderer();

      esoCellRenderer.setEnabled(bNewState);
      repaint();
    }
    catch(Exception e) {}
  }

  public void updateEsoUi(int nIdChanged, Object objNew) {
  }

  /**
   * Closes all registered (opende) details, which were
   * opened from this tree.
   * @see #addOpenedDetailComp(Object, Object)
   */
  public void closeOpenedDetails() {
    // Runs backwards so that removing index n does not shift the entries still to visit. Both
    // vectors are cut at the same index to keep them aligned.
    for(int n = vOpenedDetails[N_COL_COMP].size()-1; n >= 0; n--) {
      try {
        Component objComp = (Component)vOpenedDetails[N_COL_COMP].elementAt(n);
        // Non-Window components are only unregistered, not closed.
        try {
          ((Window)objComp).dispose();
        }
        catch(Exception e) {}
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      // A later windowClosed from the disposed window finds no entry, because
      // removeOpenedDetailComp ignores unregistered components.
      vOpenedDetails[N_COL_COMP].removeElementAt(n);
      vOpenedDetails[N_COL_CONTENT].removeElementAt(n);
    }
  }

  /**
   * Tries to get the opened detail-component of the given
   * content.
   * @param objContent the content the detail was opened for.
   * @return the detail-component for the content or null
   *         if none is registered.
   */
  public synchronized Object getOpenedDetailComp(Object objContent) {
    if(objContent == null) return null;
    // Contents are matched by identity (==), not equals. An equal but distinct object finds no
    // detail.
    for(int n = 0; n < vOpenedDetails[N_COL_CONTENT].size(); n++) {
      if(objContent == vOpenedDetails[N_COL_CONTENT].elementAt(n)) {
        return vOpenedDetails[N_COL_COMP].elementAt(n);
      }
    }
    return null;
  }

  /**
   * Registers an opened detail-component for the given content,
   * unless one is already registered for it.<br><br>
   * If the component is a Window, this tree is added as
   * windowListener and informed when the opened detail is closed.<br>
   * Otherwise the method {@link #removeOpenedDetailComp} should be called.
   * @param objContent the content the detail was opened for.
   * @param objComp the detail-component. For LogEntryViewer it is a JDialog.
   * @see #removeOpenedDetailComp(Object)
   */
  public synchronized void addOpenedDetailComp(Object objContent, Object objComp) {
    if(objContent == null || objComp == null) {
      return;
    }
    // At most one detail per content object. A second registration is ignored, and its component
    // is not tracked.
    if(getOpenedDetailComp(objContent) == null) {
      // Both vectors grow together so that a content and its component share one index.
      vOpenedDetails[N_COL_COMP].add(objComp);
      vOpenedDetails[N_COL_CONTENT].add(objContent);
      // The listener is removed before it is added, so the tree is added only once. Non-Window
      // components throw on the cast and get no listener.
      try {
        ((Window)objComp).removeWindowListener(this);
        ((Window)objComp).addWindowListener(this);
      }
      catch(Exception e) {}
    }
  }

  /**
   * Removes the detail-component from the opened details.
   * @param objComp the component to remove from the
   *         opened-detail-vector.
   * @see #addOpenedDetailComp(Object, Object)
   */
  public synchronized void removeOpenedDetailComp(Object objComp) {
    if(objComp == null) return;
    // indexOf compares with equals. Components not registered (n == -1) are left alone.
    int n = vOpenedDetails[N_COL_COMP].indexOf(objComp);
    if(n >= 0) {
      vOpenedDetails[N_COL_COMP].removeElementAt(n);
      vOpenedDetails[N_COL_CONTENT].removeElementAt(n);
      try {
        ((Window)objComp).removeWindowListener(this);
      }
      catch(Exception e) {}
    }
  }

  /**
   * Does the instance initialization
   */
  private void instanceInit() {
    try {
      removeTreeSelectionListener(this);
    }
    catch(Exception e) {}
    addTreeSelectionListener(this);
    // Only one node can be selected, which keeps one lead path for showViewer.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    try {
      removeMouseListener(this);
    }
    catch(Exception e) {}
    addMouseListener(this);
  }

  /**
   * Depending on the selected tree-element a special viewer
   * should be shown or not. If the element's viewer class is
   * <code>ESO_Pnl_LogEntryViewer</code>, a detail-viewer
   * (ESO_Dlg_LogEntryViewer) is opened, or brought to front
   * if already opened.
   */
  private void showViewer(TreePath tP) {
    ESO_Dlg_LogEntryViewer esoDlgLe = null;
    if(tP == null) return;
    // Any exception is swallowed and no viewer opens. This covers a node that is not an
    // ESO_TreeModel, a payload that is not an ESO_LogEntry, and a null payload.
    try {
      ESO_LogEntry esoLe =
        (ESO_LogEntry)((ESO_TreeModel)tP.getLastPathComponent()).getObjPayload();
      Class clViewer = esoLe.getViewerClass();
      // Only entries whose viewer class is exactly ESO_Pnl_LogEntryViewer get a dialog.
      if(ESO_Pnl_LogEntryViewer.class == clViewer) {
        // open a new dialog
        Object objComp = getOpenedDetailComp(esoLe);
        if(objComp == null) {
          try {
            // Tries the controller parent as a Frame first and falls back to JDialog on a failed
            // cast. If the parent is neither, the outer catch swallows the error and no dialog
            // opens.
            esoDlgLe = new ESO_Dlg_LogEntryViewer((Frame)ESO_Ui_Controller.getCParent(),
                                                              esoLe);
          }
          catch(Exception e) {
            esoDlgLe =
              new ESO_Dlg_LogEntryViewer((JDialog)ESO_Ui_Controller.getCParent(),
                                                   esoLe);
          }
          // The dialog is non-modal, so the tree stays usable while details are open.
          esoDlgLe.setModal(false);
          esoDlgLe.showAndLocate();
          // Registered under the log entry, so selecting the same entry again brings this dialog
          // to front instead of opening another.
          addOpenedDetailComp(esoLe, esoDlgLe);
        }
        else {
          try {
            ((Window)objComp).toFront();
          }
          catch(Exception e) {}
        }
      }
    }
    catch(Exception e) { }
  }
}
