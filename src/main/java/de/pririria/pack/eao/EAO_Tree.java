/*
 * Declares a tree node with a parent link and a Vector of children that can be added and removed.
 */
package de.pririria.pack.eao;

import java.util.Vector;

public interface EAO_Tree{
	public EAO_Tree getTreeParent();
	public void setTreeParent(EAO_Tree eaoNewParent);
	public Vector getTreeChildren();
	public void addTreeChild( EAO_Tree eaoChildToAdd );
	public void removeTreeChild(EAO_Tree  eaoChildToRemove);
	}
