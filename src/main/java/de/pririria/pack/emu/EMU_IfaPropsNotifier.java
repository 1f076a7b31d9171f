package de.pririria.pack.emu;

import java.util.Vector;

/**
 * Interface to enable a class to notify for property changes.
 */
public interface EMU_IfaPropsNotifier
{
	/** Get the object's properties as PropEntries.
	 *
	 *@return Vector with EAO_PropEntries of the object
	 */
	public Vector getPropsFromObj()throws Exception;

	/** Set the items in pePropItems_p into the object's properties.
	 *
	 *@param pePropItems_p The PropEntries as a chained list.
	 *
	 *@return false if any items have been rejected
	 */
	public boolean setPropsIntoObj(Vector pePropItems_p)throws Exception;

	/** Set default values to the PropEntries.<br>
	 *The order of the given PropEntries is not to be relied on; every item has to be searched for.
	 *
	 *@param pePropItems_p The PropEntries as a chained list
	 *@return Vector with the PropEntries holding the default values
	 */
	public Vector getPropsDefault(Vector pePropItems_p)throws Exception;

	/** Check whether all PropEntries in the list are consistent with each other.
	 *
	 *@param pePropItems_p The PropEntries as a chained list
	 *@return true if the entries are consistent
	 */
	public boolean checkPropsDependencies(Vector pePropItems_p)throws Exception;

	/** Check whether any item in the Vector has to be adjusted because of a changed PropEntry.
	 *
	 *@param pePropItems_p The PropEntries as a chained list
	 *@param objEntryId_p Object holding the ID of the PropEntry that has been changed
	 *@param objValueOld_p Object holding the previous value of that PropEntry
	 *@return pePropItems_p, possibly modified
	 */
	public Vector checkPropChangeConsequences(Vector pePropItems_p,Object objEntryId_p,Object objValueOld_p)throws Exception;
}
/******************************* EOF ***********************************/
