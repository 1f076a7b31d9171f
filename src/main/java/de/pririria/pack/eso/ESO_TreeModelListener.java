package de.pririria.pack.eso;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * ESO_TreeModelListener is a special TreeModelListener, which offers the additional method showNode(...)
 * to customize its visible tree and have a much better control about its status quo (like
 * managing selections, highlighting, color, looks and whatever else, which is fully dependend from
 * the implementation of the special 'ESO_Tree'-classes.
 */
public interface ESO_TreeModelListener extends TreeModelListener {

	/**
	 * Called after each insert or replace with the new child's path. ESO_TreeModel ignores any
	 * exception it throws.
	 */
	public void showNode(TreePath treePath);
}
