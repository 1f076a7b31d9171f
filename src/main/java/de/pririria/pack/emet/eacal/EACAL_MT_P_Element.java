/*
 * Holds a set of index fields, a minimum and a maximum double value and a unit string; getClone
 * copies every field into a new instance, making a separate String for a non-null unit.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_MT_P_Element implements Serializable
{
	public static final int N_NOTSET = -1;
	public int nIdxMessGr;
	public int nIdxGrtrSmlr_1;
	public double dblValMin;
	public int nIdxAndOr;
	public int nIdxGrtrSmlr_2;
	public double dblValMax;
	public String strUnit;
	
	public EACAL_MT_P_Element()
	{
		// The unit starts as null rather than as an empty string, and getClone keeps that null, so
		// code reading strUnit has to allow for it.
		this.strUnit   = null;
		this.nIdxMessGr = N_NOTSET;
		this.nIdxGrtrSmlr_1 = N_NOTSET;
		this.nIdxAndOr = N_NOTSET;
		this.nIdxGrtrSmlr_2 = N_NOTSET;
		this.dblValMax = 0.0d;
		this.dblValMin = 0.0d;
	}
	
	public EACAL_MT_P_Element getClone() 
	{
		EACAL_MT_P_Element tmpEACAL_MT_P_El = null;
		tmpEACAL_MT_P_El = new EACAL_MT_P_Element( );

		tmpEACAL_MT_P_El.nIdxMessGr = this.nIdxMessGr ;
		tmpEACAL_MT_P_El.nIdxGrtrSmlr_1 = this.nIdxGrtrSmlr_1;
		tmpEACAL_MT_P_El.dblValMin = this.dblValMin;
		tmpEACAL_MT_P_El.nIdxAndOr = this.nIdxAndOr;
		tmpEACAL_MT_P_El.nIdxGrtrSmlr_2 = this.nIdxGrtrSmlr_2;
		tmpEACAL_MT_P_El.dblValMax = this.dblValMax;
		//Einheit:
		if ( this.strUnit != null )
		{	
			tmpEACAL_MT_P_El.strUnit = new String( this.strUnit );
		}
		else
		{	
			tmpEACAL_MT_P_El.strUnit = null;
		}
		return ( tmpEACAL_MT_P_El );
	}
}
