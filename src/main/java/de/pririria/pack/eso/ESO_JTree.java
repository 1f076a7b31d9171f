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

//##################################################
/// used for representation of one tree model class.
/**
 * Name: ESO_JTree.java<br>
 * <br>
 * The class ESO_JTree is a subclass of JTree and implements ESO_Finals,
 * TreeSelectionListener, ESO_TreeModelListener, MouseListener, WindowListener
 * and ESO_Ui_Globals.<br>
 * <br>
 * The tree's cell height depends on the currently defined standard font size.
 * Therefore, the tree is to be informed about font size changes via the class
 * ESO_Ui_Controller.<br>
 * <br>
 * The tree receives a ESO_TreeModel.<br>
 * <br>
 * include locally available detail viewers:<br>
 * - ESO_Pnl_LogEntryViewer<br>
 */
// ============================================================================================
public class ESO_JTree extends JTree
		implements ESO_Finals, TreeSelectionListener, ESO_TreeModelListener,
		MouseListener, WindowListener, ESO_Ui_Globals {

	/** the root node of the tree */
	private ESO_TreeModel esoTmRoot = null;

	/**
	 * the adder for packing the tighter at standard font size { int }
	 */
	private final static int N_ADDER_FOR_ROW_HEIGHT = (ESO_ResTexte
			.getIntMw("ESO_JTree.INT.RowHeightAdder"));

	/** remember opened property dialogs per left/op. with its payload */
	private Vector[] vOpenedDetails = new Vector[] { new Vector(), new Vector() };

	/** vOpenedDetails column - payload content */
	private final static int N_COL_CONTENT = (0);

	/** vOpenedDetails column - replaced component */
	private final static int N_COL_COMP = (1);

	/** automated opening of subnodes of that one that changed { booelan } */
	private boolean bAutoScrolling = false;

	// =============================================================
	/// empty constructor
	public ESO_JTree() {
		super();

		// Registers with the UI controller so later font size changes can reach this tree.
		// finalize() removes the registration again.
		ESO_Ui_Controller.addEsoUiObj(this);

		// combine internal values with the current ui font size
		adjustCellHeight(ESO_Ui_Controller.getFntLabel());

	} // [end] Constructor -----------------------------------------

	// ==============================================================
	/// constructor with assignment of a ESO_TreeModel
	public ESO_JTree(ESO_TreeModel eTm) {
		super();

		ESO_Ui_Controller.addEsoUiObj(this);

		// combine internal values with the current ui font size
		adjustCellHeight(ESO_Ui_Controller.getFntLabel());

		// Registration and row height come first, so the model is installed on a fully set up
		// tree. setEsoTmRoot also attaches the selection and mouse listeners through instanceInit.
		setEsoTmRoot(eTm);

	} // [end] Constructor -----------------------------------------

	// ==============================================================
	/** closes all detail dialogs and unregisters from the ui controller */
	@Override
	protected void finalize() throws Throwable {
		// Dialogs are disposed while the tree is still registered, and only then is it removed
		// from the controller.
		closeOpenedDetails();
		ESO_Ui_Controller.removeEsoUiObj(this);
		super.finalize();
	} // [end] finalize --------------------------------------------

	// ==============================================================
	/**
	 * set a new ESO_TreeModel class.<br>
	 * if a model is "thrown away", a possible tree model listener is unregistered
	 * and a possible tree selection listener is removed.<br>
	 * 
	 * @param esoTmRoot
	 *            the new ESO_TreeModel, may be null
	 */
	public void setEsoTmRoot(ESO_TreeModel esoTmRoot) {

		// Open detail dialogs belong to payloads of the old model, so they are closed before the
		// model is replaced.
		closeOpenedDetails(); // close all detail dialogs

		// try to remove possible tree model listener
		if (this.esoTmRoot != null) {
			try {
				// Detaches from the old model first, so its later events no longer reach this tree
				// and are not forwarded as property changes.
				this.esoTmRoot.removeTreeModelListener(this);
			} catch (Exception e) {
			}
		}

		super.setModel(esoTmRoot);
		this.esoTmRoot = esoTmRoot;

		// Runs on every model change. It removes each listener before adding it, so repeated calls
		// never register this tree twice and events are not doubled.
		instanceInit();
		// connect new tree model
		if (this.esoTmRoot != null) {
			try {
				this.esoTmRoot.addTreeModelListener(this);
			} catch (Exception e) {
			}
		}
	} // [end] setEsoTmRoot ----------------------------------------

	// ==============================================================
	/**
	 * @return The model tree root object, may be null
	 */
	public ESO_TreeModel getEsoTmRoot() {
		return (esoTmRoot);
	} // [end] getEsoTmRoot ----------------------------------------

	// ==============================================================
	/**
	 * @return the state of automated opening of subnodes of that one that changed
	 */
	public boolean isAutoScrolling() {
		return (bAutoScrolling);
	} // [end] isAutoScrolling ------------------------------------

	// ==============================================================
	/**
	 * set the state of automated opening of subnodes of that one that changed
	 * 
	 * @param bNew
	 */
	public void setAutoScrolling(boolean bNew) {
		bAutoScrolling = bNew;
	} // [end] setAutoScrolling ----------------------------------

	// ==============================================================
	/**
	 * Possibly open a detail viewer in the selected node.<br>
	 * Involved are tree node payloads of the type ESO_LogEntry.<br>
	 * The changed selection is forwarded to an own string address.<br>
	 * 
	 * @param treeSelEvent
	 */
	@Override
	public void valueChanged(TreeSelectionEvent treeSelEvent) {

		// The lead path is null when the selection is cleared. In that case no viewer is opened,
		// but the property change is still fired.
		TreePath tP = treeSelEvent.getNewLeadSelectionPath();
		if (tP != null)
			showViewer(tP);

		// distribute the changed selection to anyone
		firePropertyChange("ESO_JTree.Val.Changed",
				treeSelEvent.getOldLeadSelectionPath(),
				treeSelEvent.getNewLeadSelectionPath());

	} // [end] valueChanged ---------------------------------------

	// ==============================================================
	/**
	 * a TreeModelEvent had been occured, related to a node change of the tree.<br>
	 * The event is forwarded to an own string address.
	 */
	@Override
	public void treeNodesChanged(TreeModelEvent treeModEvent) {
		// The event travels as the old value with null as the new value, so the property change
		// always fires.
		firePropertyChange("ESO_JTree.Node.Changed", treeModEvent, null);
	} // [end] treeNodesChanged ------------------------------------

	// ==============================================================
	/**
	 * a TreeModelEvent had been occured, related to a node insertion in the tree.<br>
	 * The event is forwarded to an own string address.
	 */
	@Override
	public void treeNodesInserted(TreeModelEvent treeModEvent) {
		firePropertyChange("ESO_JTree.Node.Inserted", treeModEvent, null);
	} // [end] treeNodesInserted -----------------------------------

	// ==============================================================
	/**
	 * a TreeModelEvent had been occured, related to a node removal in the tree.<br>
	 * The event is forwarded to an own string address.
	 */
	@Override
	public void treeNodesRemoved(TreeModelEvent treeModEvent) {
		firePropertyChange("ESO_JTree.Node.Removed", treeModEvent, null);
	} // [end] treeNodesRemoved ------------------------------------

	// ==============================================================
	/**
	 * a TreeModelEvent had been occured, related to a structural change of the
	 * tree.<br>
	 * It is closed all opened details.<br>
	 * The event is forwarded to an own string address.
	 */
	@Override
	public void treeStructureChanged(TreeModelEvent treeModEvent) {
		// Listeners are notified first, then all detail dialogs are closed, because their payloads
		// may no longer be part of the tree.
		firePropertyChange("ESO_JTree.Struct.Changed", treeModEvent, null);
		closeOpenedDetails(); // close all detail dialogs
	} // [end] treeStructureChanged --------------------------------

	// ==============================================================
	/**
	 * Show the specified node.<br>
	 * Here: <code>expandPath()</code> and<br>
	 * <code>scrollPathToVisible()</code>
	 * 
	 * @param tP
	 *            the TreePath to show, may be null!
	 */
	@Override
	public void showNode(TreePath tP) {
		expandPath(tP);
		scrollPathToVisible(tP);
	} // [end] showNode --------------------------------------------

	// ==============================================================
	/**
	 * Possibly open a detail viewer in the selected node.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		// Uses the current selection, not the click position. A click on an already selected node
		// still reopens its viewer or brings it to front. A click that changes the selection
		// reaches showViewer twice, once through valueChanged; the second call finds the dialog
		// already registered and only brings it to front.
		TreePath tP = this.getSelectionPath();
		if (tP != null) {
			showViewer(tP);
			firePropertyChange("ESO_JTree.Val.Clicked", null, tP);
		}

	} // [end] mouseClicked ----------------------------------------

	// ==============================================================
	/** empty mouse interface method */
	@Override
	public void mouseEntered(MouseEvent e) {
	} // [end] mouseEntered ----------------------------------------

	// ==============================================================
	/** empty mouse interface method */
	@Override
	public void mouseExited(MouseEvent e) {
	} // [end] mouseExited -----------------------------------------

	// ==============================================================
	/** if isPopupTrigger Object addr = "ESO_JTree.Menu.Raised" */
	@Override
	public void mousePressed(MouseEvent e) {
		// The popup trigger is checked on both press and release, because platforms differ in
		// which of the two events carries it.
		if (e.isPopupTrigger()) {
			firePropertyChange("ESO_JTree.Menu.Raised", null, e);
		}

	} // [end] mousePressed ----------------------------------------

	// ==============================================================
	/** if isPopupTrigger Object addr = "ESO_JTree.Menu.Raised" */
	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			firePropertyChange("ESO_JTree.Menu.Raised", null, e);
		}

	} // [end] mouseReleased ---------------------------------------

	// ==============================================================
	/** empty window interface method */
	@Override
	public void windowActivated(WindowEvent e) {
	} // [end] windowActivated -------------------------------------

	// ==============================================================
	/** = removeOpenedDetailComp(Window) */
	@Override
	public void windowClosed(WindowEvent e) {
		// Also arrives for dialogs disposed by closeOpenedDetails. Their entries are already gone
		// by then, so indexOf gives -1 and nothing changes.
		removeOpenedDetailComp(e.getWindow());
	} // [end] windowClosed ----------------------------------------

	// ==============================================================
	/** empty window interface method */
	@Override
	public void windowClosing(WindowEvent e) {
	} // [end] windowClosing ---------------------------------------

	// ==============================================================
	/** empty window interface method */
	@Override
	public void windowDeactivated(WindowEvent e) {
	} // [end] windowDeactivated -----------------------------------

	// ==============================================================
	/** empty window interface method */
	@Override
	public void windowDeiconified(WindowEvent e) {
	} // [end] windowDeiconified -----------------------------------

	// ==============================================================
	/** empty window interface method */
	@Override
	public void windowIconified(WindowEvent e) {
	} // [end] windowIconified -------------------------------------

	// ==============================================================
	/** empty window interface method */
	@Override
	public void windowOpened(WindowEvent e) {
	} // [end] windowOpened -----------------------------------------

	// ==============================================================
	/**
	 * combine the tree's row height depending on the given font size.<br>
	 * 
	 * @param fntLabel
	 *            current font size (eg field labels) to take into account, may be
	 *            null
	 */
	public void adjustCellHeight(Font fntLabel) {
		// A null font sets row height 0, which lets JTree take each row's height from the cell
		// renderer. Otherwise, e.g. font size 12 with an adder of 4 gives rows of 16 pixels.
		if (fntLabel != null) {
			int nH = (fntLabel.getSize()) + N_ADDER_FOR_ROW_HEIGHT; // font + std
			setRowHeight(nH);
		}

		else
			setRowHeight(0);

	} // [end] adjustCellHeight ------------------------------------

	// ==============================================================
	/**
	 * sets the enabled state, adapts the background and distributes the change
	 * to the cell renderer.
	 * 
	 * @param bNewState
	 */
	@Override
	public void setEnabled(boolean bNewState) {
		super.setEnabled(bNewState);

		if (bNewState) // in/active => darker/brighter background
			setBackground(ESO_Ui_Controller.getColBgEnabled());
		else
			setBackground(ESO_Ui_Controller.getColBgDisabled());

		// update cell renderer settings as well
		try {
			// If the renderer is not an ESO_Mtr_TreeCellRenderer, the cast throws and is ignored,
			// and the repaint is skipped as well.
			ESO_Mtr_TreeCellRenderer esoCellRenderer = (ESO_Mtr_TreeCellRenderer) getCellRenderer();
			esoCellRenderer.setEnabled(bNewState);
			this.repaint();
		} catch (Exception e) {
		}

	} // [end] setEnabled -----------------------------------------

	// ==============================================================
	/** empty mehod */
	@Override
	public void updateEsoUi(int nIdChanged, Object objNew) {
	} // [end] updateEsoUi -----------------------------------------

	// ==============================================================
	/** close all opened detail viewer dialogs */
	public void closeOpenedDetails() {
		// Runs backwards so that removeElementAt does not shift entries not yet visited. Both
		// columns lose the same index, which keeps payload and component aligned.
		for (int n = vOpenedDetails[N_COL_COMP].size() - 1; n >= 0; n--) {
			try {
				Component objComp = (Component) vOpenedDetails[N_COL_COMP]
						.elementAt(n);
				try {
					((Window) objComp).dispose();
				} catch (Exception e) {
					// ignore any dialog closing errors...
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Removal happens even when the cast or dispose failed, so the lists are always empty
			// afterwards.
			vOpenedDetails[N_COL_COMP].removeElementAt(n);
			vOpenedDetails[N_COL_CONTENT].removeElementAt(n);
		}
	} // [end] closeOpenedDetails ----------------------------------

	// ==============================================================
	/**
	 * logical search of objContent in the list of opened ones<br>
	 * 
	 * @param objContent
	 *            payload to enter, may be null
	 * @return the corresponding Comps to objContent, if <> null
	 */
	synchronized public Object getOpenedDetailComp(Object objContent) {
		if (objContent == null)
			return (null);

		for (int n = 0; n < vOpenedDetails[N_COL_CONTENT].size(); n++) {
			// Identity comparison: two distinct payloads that are equal still get separate
			// dialogs.
			if (objContent == vOpenedDetails[N_COL_CONTENT].elementAt(n))
				return (vOpenedDetails[N_COL_COMP].elementAt(n));
		}
		return (null);

	} // [end] getOpenedDetailComp --------------------------------

	// ==============================================================
	/**
	 * add a new opened Comps with its payload.<br>
	 * if objContent already exists in the list then nothing is added.
	 * 
	 * @param objContent
	 *            payload of comps, may be null
	 * @param objComp
	 *            Comp with objContent, may be null
	 */
	synchronized public void addOpenedDetailComp(Object objContent, Object objComp) {
		// Null in either argument stores nothing, so neither column ever holds null.
		if (objContent == null || objComp == null)
			return;

		// A payload already present keeps its existing component, and the new one is not
		// registered.
		if (getOpenedDetailComp(objContent) == null) {
			vOpenedDetails[N_COL_COMP].add(objComp);
			vOpenedDetails[N_COL_CONTENT].add(objContent);

			// Removing before adding keeps the tree from listening to the same window twice. A
			// component that is not a Window is still stored, only without a close listener.
			try {
				((Window) objComp).removeWindowListener(this);
				((Window) objComp).addWindowListener(this);
			} catch (Exception e) {
			}
		}

	} // [end] addOpenedDetailComp ---------------------------------

	// ==============================================================
	/**
	 * remove a opened Comps and its payload from the list<br>
	 * 
	 * @param objComp
	 *            the Comps to remove, may be null
	 */
	synchronized public void removeOpenedDetailComp(Object objComp) {
		if (objComp == null)
			return;

		// indexOf compares with equals, unlike the identity search on payloads.
		int n = vOpenedDetails[N_COL_COMP].indexOf(objComp);
		if (n >= 0) {
			vOpenedDetails[N_COL_COMP].removeElementAt(n);
			vOpenedDetails[N_COL_CONTENT].removeElementAt(n);
			try {
				((Window) objComp).removeWindowListener(this);
			} catch (Exception e) {
			}
		}

	} // [end] removeOpenedDetailComp ----------------------------

	// ==============================================================
	/**
	 * clean initialisation after possible separate new set of data
	 */
	private void instanceInit() {

		// preferences
		try {
			removeTreeSelectionListener(this);
		} catch (Exception e) {
		}
		addTreeSelectionListener(this);

		// Single selection makes the lead path the only selected node, which is the one showViewer
		// acts on.
		getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		try {
			removeMouseListener(this);
		} catch (Exception e) {
		}
		addMouseListener(this);

	} // [end] instanceInit ---------------------------------------

	// ==============================================================
	/**
	 * on the basis of the selected node, open a representation or detail view if
	 * available.<br>
	 * 
	 * @param tP
	 *            TreePath of the selected node, may be null
	 */
	private void showViewer(TreePath tP) {

		ESO_Dlg_LogEntryViewer esoDlgLe = null;

		if (tP == null)
			return;
		// Any failure is swallowed and no viewer opens, e.g. a node that is not an ESO_TreeModel,
		// or a payload that is null or not an ESO_LogEntry.
		try {
			// access to the payload object associated with the selected node
			ESO_LogEntry esoLe = (ESO_LogEntry) ((ESO_TreeModel) tP.getLastPathComponent())
					.getObjPayload();
			// Only payloads whose viewer class is ESO_Pnl_LogEntryViewer open a dialog. Every
			// other class is ignored.
			Class clViewer = esoLe.getViewerClass();

			// View depending on the available payload type
			// ----------------------------------------------

			// known payload with reference to an entry by ESO_LogEntry (LE_Tree)
			// => try to find an already open window otherwise construct a new one
			if (ESO_Pnl_LogEntryViewer.class == clViewer) {
				Object objComp = getOpenedDetailComp(esoLe);
				if (objComp == null) {
					try {
						// The parent may be a Frame or a JDialog. A failing Frame cast falls back
						// to the JDialog constructor. A parent of any other type throws again and
						// is swallowed by the outer catch.
						esoDlgLe = new ESO_Dlg_LogEntryViewer((Frame) ESO_Ui_Controller
								.getCParent(), esoLe);
					} catch (Exception e) {
						esoDlgLe = new ESO_Dlg_LogEntryViewer((JDialog) ESO_Ui_Controller
								.getCParent(), esoLe);
					}
					// Non-modal, so the tree stays usable and further nodes can open their own
					// dialogs.
					esoDlgLe.setModal(false);
					esoDlgLe.showAndLocate();
					// register the dialg with the current node payload and react
					// on its closure
					addOpenedDetailComp(esoLe, esoDlgLe);
				} else { // already opened => bring to front
					try {
						((Window) objComp).toFront();
					} catch (Exception e) {
					}
				}
			}

		} catch (Exception e) {
		}

	} // [end] showViewer --------------------------------------------

}
