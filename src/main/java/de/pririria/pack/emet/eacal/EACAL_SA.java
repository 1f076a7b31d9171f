/*
 * Pairs a program number and name with at most one EACAL_SA_Element; getClone returns a new
 * instance whose element is a clone of this one's, or null when this one has none.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_SA implements Serializable
{
	public int nSAPrgNr;
	public String strSAPrgName;	
	public EACAL_SA_Element ptrSAElement;

	public EACAL_SA()
	{
		// The program number starts at -1 here, while EACAL_JP, EACAL_VT, EACAL_VTJ and EACAL_WP
		// start theirs at 0.
		this.nSAPrgNr = -1;
		this.strSAPrgName = "";
		this.ptrSAElement = null;
	}

	public EACAL_SA getClone() 
	{
		EACAL_SA tmpEACAL_SA = null;
		tmpEACAL_SA = new EACAL_SA( );
		tmpEACAL_SA.nSAPrgNr = this.nSAPrgNr;

		if ( this.strSAPrgName == null )
		{   tmpEACAL_SA.strSAPrgName = null;
		}
		else
		{
			tmpEACAL_SA.strSAPrgName = new String( this.strSAPrgName );
		}

		if ( this.ptrSAElement == null )
		{	tmpEACAL_SA.ptrSAElement = null;
			return ( tmpEACAL_SA );
		}
		else
		{	tmpEACAL_SA.ptrSAElement = this.ptrSAElement.getClone( );
			return ( tmpEACAL_SA );
		}
	}
}
