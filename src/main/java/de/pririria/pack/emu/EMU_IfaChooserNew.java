package de.pririria.pack.emu;

import java.util.Vector;

/**
 * Interface to create a new part in any tree structure.
 */
public interface EMU_IfaChooserNew
{
	/** Ask the user for the name of a new part
	 * 
	 *@param strDefault Name as default 
	 *
	 *@return name of the new part
	 */
	public String getInputText(String strDefault);

	/** Add the new part to the tree structure.
	 * 
	 *@param strDir The current directory of the tree/FileChooser
	 *@param strNew The name of the new part
	 *@param vecRoots List of top-level parts (root objects e.g. drives in windows)
	 *
	 *@return name of the new part including full path
	 *@throws Exception in case of any error. The exception message is a language found string key.
	 */
	public String setNewPart (String strDir, String strNew, Vector vecRoots)throws Exception;
}
/******************************* EOF ***********************************/
