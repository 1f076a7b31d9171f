/*
 * A base tree node that keeps a parent link and a Vector of children created on first add. Adding
 * a child also points that child's parent at this node, and removing a child clears the child's
 * parent link.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Vector;


public class EAO_TreeElement implements EAO_Tree , Serializable{

protected static final int N_INITIAL_CAPACITY=20;
protected static final int N_CAPACITY_INCREMENT=20;


protected transient int nInitialCapacity=N_INITIAL_CAPACITY;
protected transient int nCapacityIncrement=N_CAPACITY_INCREMENT;


private EAO_Tree eaoParent=null;

protected Vector vChildren=null;


public EAO_Tree getTreeParent(){return eaoParent;}

public void setTreeParent(EAO_Tree eaoNewParent)
	{
	eaoParent=eaoNewParent;
	}

public Vector getTreeChildren(){return vChildren;}

public void addTreeChild(EAO_Tree eaoChildToAdd)
	{
	// The Vector is created even when the argument is null, so getTreeChildren is non-null after
	// any add call.
	if(vChildren==null)
		{
		vChildren=new Vector();
		}
	if(eaoChildToAdd!=null)
		{
		vChildren.add(eaoChildToAdd);
		eaoChildToAdd.setTreeParent(this);
		}
	}

// a null argument detaches and removes all children
public void removeTreeChild(EAO_Tree eaoChildToRemove)
	{
	if(eaoChildToRemove==null && vChildren!=null)
		{
		for(int n=0;n<vChildren.size();n++)
			{
			((EAO_Tree)(vChildren.elementAt(n))).setTreeParent(null);
			}
		vChildren=null;
		}
	// After a null argument vChildren is already null, so this branch is skipped and no null child
	// is dereferenced.
	if(vChildren!=null)
		{
		vChildren.remove(eaoChildToRemove);
		eaoChildToRemove.setTreeParent(null);
		}
	}

/**
 * Replaces the list as it stands; the parents of the new or old children are not updated.
 */
protected void setTreeChildren(Vector vNewChildren) throws Exception
	{
	vChildren=vNewChildren;
	}
}
