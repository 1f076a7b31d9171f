package de.pririria.pack.efx;

import java.util.Vector;

/**
* Just the payload does it all.
*
* @see EFX_Exchange
*/
public class EFX_ExchangeBin
	extends 
		EFX_ExchangeAdapter
{
	/**
	* Name of the binary mode
	*/
	public String getMode()
	{
		return EFX_ResTexte.getStringMw( "STR_EFX_MODE_BIN" );
	}


	/**
	* Vector mode of the binary exchanger
	*/
	public int getVecMode()
	{
		// Must differ from every other exchanger's vector mode.
		return 1;
	}


	/**
	 * For model-independent conversion from universal byte-Array to a
	 * universal object vector. In the binary world this is done by
	 * just relaying 1:1 the argument to the payload.
	 */
	public Vector convToVec( byte[] bytInput, EFX_Abort objToInform )
		throws Exception
	{
		Vector vResult = null;

		vResult = new Vector();
		// The whole input array becomes the single element; no copy is made.
		vResult.add( bytInput );
		
		return vResult;
	}


	/**
     * For model-independent conversion from a universal object vector
     * to a byte-Array. The first element of the vector is the payload.
     *
     * @return the byte-Array held as first element of the vector
     */
	public byte[] convToByt( Vector vInput, EFX_Abort objToInform )
		throws Exception
	{
		byte[] bytResult = (byte[]) null;

		// Stored even if the checks below throw, so getLoad then returns this input.
		vLoad = vInput;
		if( vLoad == null )
		{
			throw new EFX_Exception( EFX_ResTexte.getStringMw( "STR_EFXERR_SRCNULL" ) );
		}
		try
		{
			// An empty vector or a non-byte[] first element both end up as the size error; any
			// further elements are ignored.
			bytResult = (byte[]) vLoad.elementAt( 0 );
		}
		catch( Exception x )
		{
			throw new EFX_Exception( EFX_ResTexte.getStringMw( "STR_EFXERR_BIN_SRCSIZE" ) );
		}
		return bytResult;
	}
}
