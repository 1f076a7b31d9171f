/*
 * A standalone tree node with the same parent and child handling as EAO_TreeElement, but with
 * private fields and no way to swap the whole child list. Adding a child sets its parent to this
 * helper, and removing a child resets that parent to null.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Vector;


public class EAO_TreeHelper implements EAO_Tree, Serializable
{
	private EAO_Tree eaoParent=null;
	private Vector vChildren=null;
	
	public EAO_TreeHelper()
	{
	}
	
	public EAO_Tree getTreeParent(){return eaoParent;}
	
	public Vector getTreeChildren(){return vChildren;}
	
	public void setTreeParent(EAO_Tree eaoNewParent)
		{
		eaoParent=eaoNewParent;
		}

	public void addTreeChild(EAO_Tree eaoChildToAdd)
		{
		// As in EAO_TreeElement, the list exists after any add call, even one with a null
		// argument.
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
		if(vChildren!=null)
			{
			vChildren.remove(eaoChildToRemove);
			eaoChildToRemove.setTreeParent(null);
			}
		}
}
