package de.pririria.pack.emu;

import java.util.Vector;

/**
 * Filter for the entries shown by a chooser.
 */
public interface EMU_IfaChooserFilter
{
	/** Ask the FileChooserFilter for to be shown entries out of the given list.
	 *
	 *@param vToFilter_p Vector to filter
	 *@return filtered Vector
	 */
	public Vector getVFiltered(Vector vToFilter_p);

	/** Get the name to this filter
	 *
	 *@return name to this filter
	 */
	public String getStrName();
}
/******************************* EOF ***********************************/
