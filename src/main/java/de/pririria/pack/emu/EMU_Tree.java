/*
 * A Swing tree whose nodes are moved by drag and drop, with each node deciding whether it may be
 * dragged or dropped on and changes announced as property change events. The main constructor
 * makes the tree its own selection, drag-gesture, drag-source and drop-target listener.
 * valueChanged records the lead selection, dragGestureRecognized starts a drag with that node as
 * the Transferable, dragOver gives feedback for the row under the pointer, and drop reads the node
 * from the Transferable, adds it under the target row and reloads that subtree. Popup triggers and
 * added nodes are reported with firePropertyChange, so callers listen by property name.
 */
package de.pririria.pack.emu;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Permissions are asked of the nodes during each gesture: isAllowedToDrag on the dragged node,
 * isAllowedToDrop on the row under the pointer; nothing is cached between gestures.
 */
public class EMU_Tree extends JTree implements TreeSelectionListener, DragGestureListener, DropTargetListener,
		DragSourceListener {
	// Konstanten, ob Drop erlaubt ist
	public static final boolean DROP_ALLOWED = true;
	public static final boolean DROP_NOT_ALLOWED = false;
	// die gemerkte selektierte Node
	private EMU_AbstractTreeNode SelectedNode = null;
	// Frameworkkomponente für Drag And Drop
	private DragSource dragSource = null;
	// Frameworkkomponente für Drag And Drop
	private DropTarget dropTarget = null;
	// neuer Parent beim Dropping
	private EMU_AbstractTreeNode newParent = null;
	// alter Parent von zu verschiebender Node
	private EMU_AbstractTreeNode oldParent = null;
	// Ziel Node beim Dropping
	private TreePath destinationPath = null;
	// Ausgangs-Node beim Draging
	private TreePath sourcePath = null;
	// Darf gedropt werden
	private boolean bDropAllowed;
	// Debug
	private boolean bDebug;
	// Namen für Debugausgabe
	private String strName;

	/**
	 * Node taken from the selection when the last drag started; it stays set until the next
	 * gesture.
	 */
	private EMU_AbstractTreeNode dragNode;
	/**
	 * Root given to the constructor; its getInfoFlavor is the only flavor drop accepts.
	 */
	private EMU_AbstractTreeNode rootNode;

	/**     
     * Konstruktor des Trees.
     * @param	rootNode_ap Wurzelknoten
     * @param	bDropAllowed_ap Darf Drop durchgeführt werden oder nicht
     * @param   strName_ap Name dieses Trees (für Debugausgaben)
     * @param   bDebug_ap Debugausgabe
     **/
	public EMU_Tree(EMU_AbstractTreeNode rootNode_ap, boolean bDropAllowed_ap, String strName_ap, boolean bDebug_ap) {
		// JTree(TreeNode) wraps the root in a DefaultTreeModel, which is what the casts in both
		// updateTree methods rely on.
		super(rootNode_ap);
		rootNode = rootNode_ap;
		bDropAllowed = bDropAllowed_ap;
		strName = strName_ap;
		bDebug = bDebug_ap;

		// Listening to its own selection keeps SelectedNode current, and a drag always uses that
		// field, so it moves the selected node rather than the row under the pointer.
		addTreeSelectionListener(this);

		// Register the tree so tooltips will work.
		ToolTipManager.sharedInstance().registerComponent(this);

		dragSource = DragSource.getDefaultDragSource();
		// The recognizer calls dragGestureRecognized on this tree once a mouse drag on it is
		// detected.
		DragGestureRecognizer dgr = dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

		//Eliminate right mouse clicks as being valid actions for DnD
		dgr.setSourceActions(dgr.getSourceActions() & (~InputEvent.BUTTON3_MASK));

		// Constructing the DropTarget on this component activates it, so drag-over and drop events
		// on the tree reach the methods below.
		dropTarget = new DropTarget(this, this);

		addMouseListener(new EMU_Tree_this_mouseAdapter(this));


	}

	/**     
     * Schlanker Konstruktor des Trees.
     * @param	rootNode_ap Wurzelknoten
     * @param	bDropAllowed_ap Darf Drop durchgeführt werden oder nicht
     **/
	public EMU_Tree(EMU_AbstractTreeNode rootNode_ap, boolean bDropAllowed_ap) {
		// Without a name, toString falls back to JTree's own and debug lines print null as the
		// tree name; debug output is off.
		this(rootNode_ap, bDropAllowed_ap, null, false);
	}

	/**
	 * Only mouse handling is set up here: no selection listener, drag source or drop target is
	 * registered, so getSelectedNode stays null and the tree neither starts drags nor accepts
	 * drops.
	 */
	public EMU_Tree() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		addMouseListener(new EMU_Tree_this_mouseAdapter(this));
	}

	/**
     * Liefert die zuletzt in diesem Tree selektierte Node
     * @return  selektierte Tree-Node
     */
	public EMU_AbstractTreeNode getSelectedNode() {
		return SelectedNode;
	}

	//------------------------------------------DRAG DELEGATE-------------------------------------

	public void dragGestureRecognized(DragGestureEvent e) {


		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dragGestureRecognized(DragGestureEvent e)");
		}

		// Right mouse button gestures do not start a drag.
		if ((e.getTriggerEvent().getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0) {
			return;
		}

		// Without a selection there is nothing to drag, for example when no row was clicked before
		// the gesture.
		if (getSelectedNode() == null) {
			if (bDebug) {
				System.out.println("Info: EMU_Tree --> dragGestureRecognized: "
						+ "getSelectedNode() liefert 'null'");
			}
			return;
		}

		// The parent is recorded while the node is still attached at its source position.
		oldParent = (EMU_AbstractTreeNode) getSelectedNode().getParent();
		dragNode = getSelectedNode();

		if (bDebug) {
			System.out.println("Darf Knoten gelöscht werden ? : " + dragNode.isAllowedToDelete());
		}

		// A node refusing drags ends the gesture silently; no drag is started.
		if (!dragNode.isAllowedToDrag()) {

			if (bDebug) {
				System.out.println("DRAG. Tree: " + strName
						+ " ---> dragGestureRecognized --> Knoten darf nicht 'gedragt' werden");
			}
			return;
		}


		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dragGestureRecognized --> Node : " + dragNode);
		}

		if (dragNode != null) {

			//Get the Transferable Object
			Transferable transferable = (Transferable) dragNode;

			//Select the appropriate cursor;
			Cursor cursor = null;
			e.getDragAction();
			// The dragged node must itself implement Transferable, or the cast above throws
			// ClassCastException. A null cursor lets DragSource pick its default drag cursors, and
			// passing this routes the drag-source callbacks below to the tree.
			dragSource.startDrag(e, cursor, transferable, this);
		}
	}

	/**
	 * The drag-source callbacks only write debug lines; nothing on the source side reacts when a
	 * drag ends.
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {

		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dragDropEnd (DragSourceDropEvent)");
		}

	}

	public void dragEnter(DragSourceDragEvent dsde) {

		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dragEnter (DragSourceDropEvent");
		}
	}

	public void dragOver(DragSourceDragEvent dsde) {

		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dragOver(DragSourceDragEvent dsde)");
		}
	}

	public void dropActionChanged(DragSourceDragEvent dsde) {

		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dropActionChanged(DragSourceDragEvent dsde)");
		}
	}

	public void dragExit(DragSourceEvent dsde) {

		if (bDebug) {
			System.out.println("DRAG. Tree: " + strName + " ---> dragExit(DragSourceEvent dsde)");
		}
	}


	//------------------------------------------DROP DELEGATE-------------------------------------

	public void drop(DropTargetDropEvent e) {
		Transferable transferable = null;
		EMU_AbstractTreeNode newChild = null;

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> drop(DropTargetDropEvent e)");
		}

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> drop(DropTargetDropEvent e)"
					+ ", DROP-Action: " + e.getDropAction());
		}

		//Figure out where it was dropped
		Point loc = e.getLocation();
		// getPathForLocation returns null for points not on a row, such as empty space below the
		// last row.
		destinationPath = getPathForLocation(loc.x, loc.y);

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> drop: destinationPath :" + destinationPath);
		}


		if (destinationPath == null) {
			// Drop wurde ausserhalb der Node abgelegt
			e.rejectDrop();
			return;
		}


		newParent = (EMU_AbstractTreeNode) destinationPath.getLastPathComponent();

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> drop: newParent :" + newParent);
		}

		// The decision is made again from the drop point itself, so a node that refuses drops
		// never receives a child even if a drop lands on it.
		if (!newParent.isAllowedToDrop()) {

			if (bDebug) {
				System.out.println("  DROP. Tree: " + strName + " ---> drop: Drop wurde verweigert, "
						+  "da Ziel-Knoten nicht 'gedropt' werden darf");
			}

			e.rejectDrop();
			return;

		}

		try {

			transferable = e.getTransferable();

			// Only data offered in the root's flavor is taken; any other Transferable goes to the
			// reject branch.
			if (transferable.isDataFlavorSupported(rootNode.getInfoFlavor())) {


				newChild = (EMU_AbstractTreeNode) transferable.getTransferData(rootNode.getInfoFlavor());

				int action = e.getDropAction();
				// Every action other than exactly ACTION_COPY, including ACTION_LINK, is accepted
				// as a move.
				boolean copyAction = (action == DnDConstants.ACTION_COPY);
				boolean dropSucceeded = true;

				try {
					// do transfer
					if (copyAction) {
						e.acceptDrop(DnDConstants.ACTION_COPY);
					} else {
						e.acceptDrop(DnDConstants.ACTION_MOVE);
					}

					// change the parent
					newParent.addNode(newChild);

					// With null as old value the event fires for every added node; listeners take
					// the child from getNewValue.
					firePropertyChange("EMU_Tree_Node_Added", null, newChild);

					if (bDebug) {
						System.out.println("  DROP. Tree: " + strName + " ---> drop: Drop wurde akzeptiert");
					}

				} catch (java.lang.IllegalStateException ils) {
					System.out.println("............. Exception in drop() --> 1: " + ils.getMessage());

					// After an IllegalStateException the drop is reported to the source as
					// unsuccessful.
					e.rejectDrop();
					dropSucceeded = false;

				}

				e.getDropTargetContext().dropComplete(dropSucceeded);

				e.dropComplete(dropSucceeded);

				// Baum neu aufbauen
				if (null != newParent) {
					// Reloading newParent re-reads its children so the new child appears; rows
					// outside that subtree are not re-read.
					updateTree(newParent);
				} else {
					updateTree();
				}

			} else {

				if (bDebug) {
					System.out.println("  DROP. Tree: " + strName + " ---> drop: Drop wurde verweigert, "
							+ "da Ziel-Knoten den D&D nicht unterstützt!");
				}

				e.rejectDrop();
			}
		} catch (IOException io) {
			System.out.println("*** EMU_Tree --> drop: IOException " + io);
			e.rejectDrop();
		} catch (UnsupportedFlavorException ufe) {
			System.out.println("*** EMU_Tree --> drop: UnsupportedFlavorException " + ufe);
			e.rejectDrop();
		}
	}

	public void dragEnter(DropTargetDragEvent e) {

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> dragEnter(DropTargetDragEvent e)");
		}
	}

	public void dragExit(DropTargetEvent e) {

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> dragExit(DropTargetEvent e)");
		}
	}

	public void dragOver(DropTargetDragEvent e) {

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> dragOver(DropTargetDragEvent e)");
		}

		Point point = e.getLocation();
		TreePath path = getPathForLocation(point.x, point.y);


		// Rejecting over empty space shows the no-drop cursor; since the answer is given per row,
		// the cursor changes as the pointer crosses rows.
		if (path == null) {
			e.rejectDrag();
			return;
		}

		EMU_AbstractTreeNode emuNode = (EMU_AbstractTreeNode) path.getLastPathComponent();

		if (emuNode == null) {
			e.rejectDrag();
			return;
		}

		if (emuNode.isAllowedToDrop()) {

			if (bDebug) {
				System.out.println("  DROP. Tree: " + strName + " ---> dragOver(DropTargetDragEvent e)"
						+ " --> emuNode.isAllowedToDrop() ist TRUE");
			}

			// Both copy and move are offered; the action the user chooses is what drop later reads
			// with getDropAction.
			e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
		} else {
			e.rejectDrag();
		}

	}

	public void dropActionChanged(DropTargetDragEvent e) {

		if (bDebug) {
			System.out.println("  DROP. Tree: " + strName + " ---> dropActionChanged(DropTargetDragEvent e)");
		}
	}

	//------------------------------------------TREE DELEGATE-----------------------------------------------
	public void valueChanged(TreeSelectionEvent evt) {
		TreePath SelectedTreePath = null;
		// Selektierte Node

		SelectedTreePath = evt.getNewLeadSelectionPath();
		// sourcePath follows the lead selection, so it changes on every selection change, not only
		// when a drag starts.
		sourcePath = SelectedTreePath;

		// The lead path is null when the selection is cleared, for example after clearSelection.
		if (SelectedTreePath == null) {
			// es wurde keine Node ausgewählt
			// --> keine gemerkte Node
			SelectedNode = null;
			return;
		}

		//Merken welche Node selektiert wurde
		SelectedNode = (EMU_AbstractTreeNode) SelectedTreePath.getLastPathComponent();

	}

	//------------------------------------------HELPER METHODS----------------------------------------------

	/* Gibt nur Node zurück, die dem Knoten über den Koordinaten entsprechen !
	   Ist nicht der gleiche Knoten wie bei getSelectedNode !
	   */
	private EMU_AbstractTreeNode getNodeByPoint(Point point_ap) {
		// The point must lie on a row; getPathForLocation returns null elsewhere and the next line
		// uses the path directly.
		TreePath treepath = getPathForLocation(point_ap.x, point_ap.y);
		EMU_AbstractTreeNode res = (EMU_AbstractTreeNode) treepath.getLastPathComponent();

		if (bDebug) {
			System.out.println("EMU_AbstractTreeNode über Koordinaten: " + res);
		}

		return res;
	}

	/* Gibt zurück, ob die gewünschte Verschiebung erlaubt ist oder nicht.
	 * Bsp.: Verbiete, wenn ich einen Knoten auf einen seiner Kinder
	 * legen will etc...
	 */
	private boolean testDropTarget(TreePath treePathSrc, TreePath treePathDest) {


		// Checks run in order: a destination outside the tree is allowed, then the target must
		// allow children, differ from the source, not lie below it and not already be its parent.
		// Example: moving [root, A] onto [root, A, B] is refused as a descendant; moving [root, A,
		// B] onto [root, A] is refused because A is already the parent.
		if (bDebug) {
			System.out.println("testDropTarget, treePathSrc  : " + treePathSrc);
		}

		if (bDebug) {
			System.out.println("testDropTarget, treePathDest : " + treePathDest);
		}

		// wenn das gedropte Objekt ins Vakuum fällt
		if (treePathDest == null) {
			if (bDebug) {
				System.out.println("testDropTarget, ERLAUBT: treePathDest liegt ausserhalb des Trees");
			}
			return true;
		}

		EMU_AbstractTreeNode node = (EMU_AbstractTreeNode) treePathDest.getLastPathComponent();
		if (!node.getAllowsChildren()) {
			if (bDebug) {
				System.out.println("testDropTarget, VERWEIGERT: Knoten darf keine Kinder haben");
			}
			return false;
		}

		// sich selbst nicht
		if (treePathDest.equals(treePathSrc)) {
			if (bDebug) {
				System.out.println("testDropTarget, VERWEIGERT: Knoten darf nicht auf sich selbst gelegt werden");
			}
			return false;
		}

		// keine Nachkommen
		if (treePathSrc.isDescendant(treePathDest)) { // nicht auf einen der Kinder
			if (bDebug) {
				System.out.println("testDropTarget, VERWEIGERT: treePathDest ist ein Nachkomme von treePathSrc");
			}
			return false;
		}

		// getParentPath is null for a one-element path, so a source path holding only the root
		// must not reach this line.
		if (treePathSrc.getParentPath().equals(treePathDest)) { // nicht auf den Vater
			if (bDebug) {
				System.out.println("testDropTarget, VERWEIGERT: "
				+ "treePathDest und Eltern von treePathSrc sind gleich");
			}

			return false;
		}

		return true;
	}

	/**
	* Returns the name of this tree if one is set, otherwise the
	* default string representation.
	*/
	public String toString() {
		// Named trees show their name wherever the tree is printed.
		if (strName != null) {
			return strName;
		}

		return super.toString();
	}

	void this_mouseReleased(MouseEvent e) {
		if (bDebug) {
			System.out.println("mouseReleased");
		}

		// The popup trigger is checked on release because some platforms report it on release
		// rather than on press.
		if (e.isPopupTrigger()) {
			// The MouseEvent is the new value, so a listener can read the click location from it
			// to place a menu; the null old value makes the event fire every time.
			firePropertyChange("EMU_Tree_Mouse_PopUp", null, e);
		}
	}

	public void showChildren(EMU_AbstractTreeNode node) {

		if (node == null) {
			return;
		}

		// Prints one line per direct child; deeper levels are not visited.
		Enumeration enumNodes = node.children();

		if (enumNodes != null) {
			while (enumNodes.hasMoreElements()) {
				EMU_AbstractTreeNode checkNode = (EMU_AbstractTreeNode) enumNodes.nextElement();
				System.out.println("ElternKnoten :" + node + " -- vorhandene Kinder: " + checkNode);
			}

			return;
		}
	}

	public void updateTree() {
		// The cast holds for trees built from a root node; a model of another type set later would
		// throw ClassCastException.
		DefaultTreeModel model = (DefaultTreeModel) getModel();
		// Aktualisieren
		model.reload();
	}

	public void updateTree(EMU_AbstractTreeNode node) {
		// Unlike reload(), only the subtree below node is re-read and redrawn.
		DefaultTreeModel model = (DefaultTreeModel) getModel();

		// Aktualisieren
		model.reload(node);
	}
}
