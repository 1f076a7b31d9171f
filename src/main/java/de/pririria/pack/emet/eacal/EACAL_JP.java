/*
 * Holds a numbered, named program whose entries are an array of EACAL_JP_Element, and produces
 * copies of it through getClone, which clones each entry with EACAL_JP_Element.getClone.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_JP implements Serializable
{
	public int nJPPrgNr;
	public String strJPPrgName;
	public EACAL_JP_Element[] ptrJPElement = null;

	public EACAL_JP()
	{
		nJPPrgNr   = 0;
		strJPPrgName = ""; 
	}

	public EACAL_JP getClone() 
	{
		EACAL_JP tmpEACAL_JP = null;
		tmpEACAL_JP = new EACAL_JP( );

		tmpEACAL_JP.nJPPrgNr = this.nJPPrgNr;
		if ( this.strJPPrgName == null )
			tmpEACAL_JP.strJPPrgName = null;
		else
			tmpEACAL_JP.strJPPrgName = new String( this.strJPPrgName );

		if ( this.ptrJPElement != null )
		{   
			// The copy gets its own array of the same length, so replacing an entry in one object
			// leaves the other unchanged; a null array stays null.
			tmpEACAL_JP.ptrJPElement = new EACAL_JP_Element[ this.ptrJPElement.length ];
			for ( int i = 0; i < tmpEACAL_JP.ptrJPElement.length; i++ )
			{
				tmpEACAL_JP.ptrJPElement[i] = this.ptrJPElement[i].getClone( );
			}
		}
		else
			tmpEACAL_JP.ptrJPElement = null;

		return ( tmpEACAL_JP );
	}
}
