/*
 * Holds a numbered, named program whose entries are an array of EACAL_TP_Element; getClone builds
 * an independent copy, because each element holds only ints and is cloned individually.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_TP implements Serializable
{
	public int nTPPrgNr;
	public String strTPPrgName;
	public EACAL_TP_Element[] ptrTPElement;

	public EACAL_TP()
	{
		this.ptrTPElement = null;
		this.nTPPrgNr   = -1;
		this.strTPPrgName = ""; 
	}

	//Erzeugt eine exakte Kopie des Tageprogramms mit allen zugehoerigen Feldern
	public EACAL_TP getClone() 
	{
		EACAL_TP tmpEACAL_TP = null;
		tmpEACAL_TP = new EACAL_TP( );
		
		tmpEACAL_TP.nTPPrgNr = this.nTPPrgNr;

		if ( this.strTPPrgName == null )
			tmpEACAL_TP.strTPPrgName = null;
		else
			tmpEACAL_TP.strTPPrgName = new String( this.strTPPrgName );

		// The copy's array has the same length as the source's, including length zero; a null
		// array stays null.
		if ( this.ptrTPElement != null )
		{   tmpEACAL_TP.ptrTPElement = new EACAL_TP_Element[ this.ptrTPElement.length ];
			
			//Jedes einzelne Element muss ebenfalls kopiert werden
			for ( int i = 0; i < tmpEACAL_TP.ptrTPElement.length; i++ )
			{
				tmpEACAL_TP.ptrTPElement[i] = this.ptrTPElement[i].getClone( );
			}
		}
		else
			tmpEACAL_TP.ptrTPElement = null;

		return ( tmpEACAL_TP );
	}
}
