/*
 * Stores a day and month with a EACAL_WP reference and a number, each int -1 and the reference
 * null until assigned.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_JP_Element implements Serializable
{
	public int nDay;
	public int nMonth;
	public EACAL_WP ptrWP;
	public int nWPNr;

	public EACAL_JP_Element()
	{
		nDay  = -1;
		nMonth  = -1;
		ptrWP = null;
		nWPNr = -1;
	}
	public EACAL_JP_Element getClone()
	{
		EACAL_JP_Element tmpEACAL_JP_El = null;
		tmpEACAL_JP_El = new EACAL_JP_Element( );
		tmpEACAL_JP_El.nDay   = this.nDay;
		tmpEACAL_JP_El.nMonth   = this.nMonth;
		tmpEACAL_JP_El.nWPNr  = this.nWPNr;
		// The EACAL_WP object is shared with the copy, not cloned, so changes to it show through
		// both elements.
		tmpEACAL_JP_El.ptrWP  = this.ptrWP;
		return( tmpEACAL_JP_El );
	}
}
