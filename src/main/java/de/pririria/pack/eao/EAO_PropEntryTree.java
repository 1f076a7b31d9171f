package de.pririria.pack.eao;

import java.util.Vector;

/**
 * A property entry that can be part of a tree of entries.
 * 
 * <p>
 * Each entry keeps a reference to its parent and a list of its children.
 * </p>
 */

public class EAO_PropEntryTree
	extends EAO_PropEntry
	implements EAO_Tree
{

/**
 * Default values.
 */
	protected static final int		N_INITIAL_CAPACITY			= 20;
	protected static final int		N_CAPACITY_INCREMENT		= 20;

	protected transient int			nInitialCapacity			= N_INITIAL_CAPACITY;
	protected transient int			nCapacityIncrement			= N_CAPACITY_INCREMENT;

	private EAO_Tree				eaoParent					= null;
	protected Vector				vChildren					= null;


/**
 * Create an entry with an id and a value.
 *
 * @param   strId       the identifier of the entry.
 * @param   objValue    to keep for a value.
 */
	public EAO_PropEntryTree (String strId, Object objValue)
	{
		super (strId, objValue);
	}  // EAO_PropEntryTree (String, Object)


	public EAO_PropEntryTree (String strId, Object objValue, boolean bIsFinal)
	{
		super (strId, objValue, bIsFinal);
	}  // EAO_PropEntryTree (String, Object, boolean)


	public EAO_PropEntryTree (String strId, Object objValue, Object objValueDefault, boolean bIsFinal)
	{
		super (strId, objValue, objValueDefault, bIsFinal);
	}  // EAO_PropEntryTree (String, Object, Object, boolean)


////////////////
////		G E T S  &  S E T S
////////////////


// Tree

	public EAO_Tree getTreeParent ()									{ return eaoParent;									}
	public void setTreeParent (EAO_Tree eaoNewParent)					{ eaoParent         = eaoNewParent;					}


	public Vector getTreeChildren ()									{ return vChildren;									}

	public void addTreeChild (EAO_Tree eaoChildToAdd)
	{
		// The list is created on first use, even for a null child, so after that getTreeChildren
		// returns an empty Vector instead of null.
		if (vChildren == null) {
			vChildren = new Vector ();
		}  // if

		if (eaoChildToAdd != null) {
			// Duplicates are not checked: adding the same child twice lists it twice. A child
			// taken from another parent stays in that parent's list; only its parent reference
			// changes.
			vChildren.add (eaoChildToAdd);	// is attached to me as (a) new child
			eaoChildToAdd.setTreeParent (this);		// I am his parent
		}  // if

	}  // addTreeChild


	public void removeTreeChild (EAO_Tree eaoChildToRemove)
	{

		// null removes all children
		if ((eaoChildToRemove == null) && (vChildren != null)) {

			for (int n=0; n < vChildren.size (); n++) {
				((EAO_Tree)vChildren.elementAt (n)).setTreeParent (null);	// ! this eao`s not my child
			}
			vChildren = null;

		}  // if

		if (vChildren != null) {

			vChildren.remove (eaoChildToRemove);
			// Vector.remove drops only the first occurrence, yet the parent is cleared even if the
			// child was not in this list.
			eaoChildToRemove.setTreeParent (null);		// I am no longer his parent

		}  // if

	}    // removeTreeChild


	protected void setTreeChildren (Vector vNewChildren)
	throws Exception
	{
		// The new entries get no parent set, and earlier children keep their reference to this
		// entry.
		vChildren           = vNewChildren;
	}  // setTreeChildren

} // EAO_PropEntryTree
