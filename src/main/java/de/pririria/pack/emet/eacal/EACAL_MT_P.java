/*
 * Wraps a single EACAL_MT_P_Element with a program number and name; getClone copies all three,
 * cloning the element through its own getClone.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_MT_P implements Serializable
{
	public static final int N_MT_NOTSET = -1;
	public int nMTP_PrgNr;
	public String strMTP_Name;
	public EACAL_MT_P_Element mtpElement;

	public EACAL_MT_P()
	{
		this.mtpElement = new EACAL_MT_P_Element( );
		this.nMTP_PrgNr   = 0;
		this.strMTP_Name = ""; 
	}

	public EACAL_MT_P getClone() 
	{
		EACAL_MT_P tmpEACAL_MT_P = null;
		tmpEACAL_MT_P = new EACAL_MT_P( );

		// The element the constructor created is replaced by a copy of this object's element, so
		// the two objects do not share it.
		tmpEACAL_MT_P.mtpElement = this.mtpElement.getClone();
		tmpEACAL_MT_P.nMTP_PrgNr = this.nMTP_PrgNr;
		if ( this.strMTP_Name != null )
		{	tmpEACAL_MT_P.strMTP_Name = new String( this.strMTP_Name );
		}
		else
		{	tmpEACAL_MT_P.strMTP_Name = null;
		}
		return ( tmpEACAL_MT_P );
	}
}
