/*
 * Like EACAL_VTJ_Element without a year: a day, a month, a program number and a EACAL_TP
 * reference, each -1 or null until set.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_VT_Element implements Serializable
{
	public int nDay;
	public int nMonth;
	public EACAL_TP ptrTP;
	public int nTPNr;

	public EACAL_VT_Element()
	{
		this.nDay  = -1;
		this.nMonth  = -1;
		this.ptrTP = null;
		this.nTPNr = -1;
	}

	public EACAL_VT_Element getClone()
	{
		EACAL_VT_Element tmpEACAL_VT_El = null;
		tmpEACAL_VT_El = new EACAL_VT_Element( );
		tmpEACAL_VT_El.nDay   = this.nDay;
		tmpEACAL_VT_El.nMonth   = this.nMonth;
		tmpEACAL_VT_El.nTPNr  = this.nTPNr;
		// The EACAL_TP object is shared with the copy, not cloned.
		tmpEACAL_VT_El.ptrTP  = this.ptrTP;
		return( tmpEACAL_VT_El );
	}
}
