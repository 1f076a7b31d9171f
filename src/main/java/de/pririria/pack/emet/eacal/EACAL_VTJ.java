/*
 * Pairs a program number and name with at most one EACAL_VTJ_Element; getClone returns a new
 * instance with a copied name and a cloned element, or null in the element's place.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_VTJ implements Serializable
{
	public int nVTJPrgNr;
	public String strVTJPrgName;
	public EACAL_VTJ_Element ptrVTJElement;


	public EACAL_VTJ()
	{
		this.nVTJPrgNr   = 0;
		this.strVTJPrgName = ""; 
		this.ptrVTJElement = null;
	}

	public EACAL_VTJ getClone() 
	{
		EACAL_VTJ tmpEACAL_VTJ = null;
		tmpEACAL_VTJ = new EACAL_VTJ( );
		tmpEACAL_VTJ.nVTJPrgNr = this.nVTJPrgNr;

		if ( this.strVTJPrgName == null )
		{   tmpEACAL_VTJ.strVTJPrgName = null;
		}
		else
		{
			tmpEACAL_VTJ.strVTJPrgName = new String( this.strVTJPrgName );
		}

		// The cloned element keeps pointing at the same EACAL_TP object as the original.
		if ( this.ptrVTJElement == null )
		{	tmpEACAL_VTJ.ptrVTJElement = null;
			return ( tmpEACAL_VTJ );
		}
		else
		{	tmpEACAL_VTJ.ptrVTJElement = this.ptrVTJElement.getClone();
			return ( tmpEACAL_VTJ );
		}
	}
}
