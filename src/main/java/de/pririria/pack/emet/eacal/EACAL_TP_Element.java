/*
 * Stores an hour, a minute and an action code, each -1 until set; getClone copies the three ints
 * into a new instance, so source and copy share no state.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_TP_Element implements Serializable
{
	public int nHour;
	public int nMinute;
	public int nAction;

	public EACAL_TP_Element()
	{
		this.nAction = -1;
		this.nHour   = -1;
		this.nMinute = -1;
	}

	public EACAL_TP_Element getClone() 
	{
		EACAL_TP_Element tmpEACAL_TP_Element = null;

		tmpEACAL_TP_Element = new EACAL_TP_Element( );
		tmpEACAL_TP_Element.nAction = this.nAction;
		tmpEACAL_TP_Element.nHour = this.nHour;
		tmpEACAL_TP_Element.nMinute = this.nMinute;
		return ( tmpEACAL_TP_Element );
	}
}
