/*
 * Checked exception whose getMessage returns its own stored text, a fixed placeholder unless a
 * message is passed.
 */
package de.pririria.pack.efx;

class EFX_Exception extends Exception implements EFX_Finals
{
	private String strMessage = "EFX-Dummy: 15-03-02 / Na";

	public EFX_Exception()
	{
		super();
	}

	public EFX_Exception( String strError )
	{
		super( strError );
		strMessage = strError;
	}

	public String getMessage()
	{
		return strMessage;
	}
}
