/*
 * Stores a day, month and year plus a program number and a EACAL_TP reference, with -1 and null as
 * the unset values.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_VTJ_Element implements Serializable
{
	public int nDay;
	public int nMonth;
	public int nYear;
	public EACAL_TP ptrTP;
	public int nTPNr;

	public EACAL_VTJ_Element()
	{
		this.nDay  = -1;
		this.nMonth  = -1;
		this.nYear  = -1;
		this.ptrTP = null;
		this.nTPNr = -1;
	}
	public EACAL_VTJ_Element getClone()
	{
		EACAL_VTJ_Element tmpEACAL_VTJ_El = null;
		tmpEACAL_VTJ_El = new EACAL_VTJ_Element( );

		tmpEACAL_VTJ_El.nDay  = this.nDay;
		tmpEACAL_VTJ_El.nMonth  = this.nMonth;
		tmpEACAL_VTJ_El.nYear  = this.nYear;
		tmpEACAL_VTJ_El.nTPNr = this.nTPNr;
		// Only the reference is copied, so the clone and the source share one EACAL_TP object.
		tmpEACAL_VTJ_El.ptrTP = this.ptrTP;

		return( tmpEACAL_VTJ_El );
	}
}
