package de.pririria.pack.emu;

/**
 * Implemented by classes to ask a user for an input.
 */
public interface EMU_IfaUiInput extends EMU_Finals
{
	/** Ask the user for a single String value and wait for the user's input.
	 *
	*@param strDefault Text to work with.
	*@return the entered String
	 */
	public String askForString(String strDefault);
}
/******************************* EOF ***********************************/
