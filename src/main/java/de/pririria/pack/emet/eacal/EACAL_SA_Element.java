/*
 * Stores a day, month, year, hour and minute, three array indices and an action code; every field
 * starts at -1, and getClone copies all nine ints into a new instance.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_SA_Element implements Serializable
{
	public int nIndexPeriodicalArray;
	public int nIndexFirstLastArray;
	public int nIndexWeekdayArray;
	public int nDay;
	public int nMonth;
	public int nYear;
	public int nHour;
	public int nMinute;
	public int nAction;

	public EACAL_SA_Element()
	{
		this.nIndexPeriodicalArray   = -1;
		this.nIndexFirstLastArray = -1;
		this.nIndexWeekdayArray = -1;
		this.nDay = -1;
		this.nMonth  = -1;
		this.nYear   = -1;
		this.nHour   = -1;
		this.nMinute = -1;
		this.nAction = -1;
	}

	public EACAL_SA_Element getClone() 
	{
		EACAL_SA_Element tmpEACAL_SA_Element = null;

		tmpEACAL_SA_Element = new EACAL_SA_Element( );
		// Because every field is a primitive int, this copy shares nothing with the source, unlike
		// EACAL_VT_Element and EACAL_JP_Element, whose object references stay shared.
		tmpEACAL_SA_Element.nMinute = this.nMinute;
		tmpEACAL_SA_Element.nHour   = this.nHour;
		tmpEACAL_SA_Element.nDay    = this.nDay;
		tmpEACAL_SA_Element.nMonth  = this.nMonth;
		tmpEACAL_SA_Element.nYear   = this.nYear;
		tmpEACAL_SA_Element.nIndexFirstLastArray = this.nIndexFirstLastArray;
		tmpEACAL_SA_Element.nIndexPeriodicalArray = this.nIndexPeriodicalArray;
		tmpEACAL_SA_Element.nIndexWeekdayArray = this.nIndexWeekdayArray;
		tmpEACAL_SA_Element.nAction = this.nAction;
		return ( tmpEACAL_SA_Element );
	}
}
