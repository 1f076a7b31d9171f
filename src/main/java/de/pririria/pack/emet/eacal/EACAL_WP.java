/*
 * Pairs a program number and name with at most one EACAL_WP_Element; getClone copies all three,
 * cloning a non-null element.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_WP implements Serializable
{
	public int nWPPrgNr;
	public String strWPPrgName;
	public EACAL_WP_Element ptrWPElement;

	public EACAL_WP()
	{
		this.nWPPrgNr   = 0;
		this.strWPPrgName = ""; 
		this.ptrWPElement = null;
	};

	public EACAL_WP getClone() 
	{
		EACAL_WP tmpEACAL_WP = null;
		tmpEACAL_WP = new EACAL_WP( );
		tmpEACAL_WP.nWPPrgNr = this.nWPPrgNr;

		if ( this.strWPPrgName == null )
		{   tmpEACAL_WP.strWPPrgName = null;
		}
		else
		{
			tmpEACAL_WP.strWPPrgName = new String( this.strWPPrgName );
		}

		// The element clone gets its own arrays, but its EACAL_TP entries remain shared with this
		// object.
		if ( this.ptrWPElement == null )
		{	tmpEACAL_WP.ptrWPElement = null;
			return ( tmpEACAL_WP );
		}
		else
		{	tmpEACAL_WP.ptrWPElement = this.ptrWPElement.getClone();
			return ( tmpEACAL_WP );
		}
	}
}
