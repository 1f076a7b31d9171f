/*
 * Holds an array of EACAL_TP references and an int array of numbers; getClone gives the copy new
 * arrays of equal length, with the ints copied by value and the EACAL_TP entries shared.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_WP_Element implements Serializable
{
	public EACAL_TP[] ptrTP;
	public int[] nTPNr;

	public EACAL_WP_Element()
	{
		this.ptrTP = null;
		this.nTPNr = null;
	}

	public EACAL_WP_Element getClone() 
	{
		EACAL_WP_Element tmpEACAL_WP_Element = null;

		tmpEACAL_WP_Element = new EACAL_WP_Element( );

		// Each array is copied on its own; a null one stays null, and their lengths are never
		// compared.
		if ( this.nTPNr != null )
		{   tmpEACAL_WP_Element.nTPNr = new int[ this.nTPNr.length ];
			for ( int i = 0; i < this.nTPNr.length; i++ )
				tmpEACAL_WP_Element.nTPNr[i] = this.nTPNr[i];
		}
		else
			tmpEACAL_WP_Element.nTPNr = null;

		if ( this.ptrTP != null )
		{   
			tmpEACAL_WP_Element.ptrTP = new EACAL_TP[ this.ptrTP.length ];

			for ( int i = 0; i < this.ptrTP.length; i++ )
			{
				//Nur die Referenz kopieren!
				tmpEACAL_WP_Element.ptrTP[i] = this.ptrTP[i];
			}

			return ( tmpEACAL_WP_Element );
		}
		else
		{
			tmpEACAL_WP_Element.ptrTP = null;
			return ( tmpEACAL_WP_Element );
		}
	}
}
