package de.pririria.pack.emet.eacal;

import java.io.Serializable;

/**
 * This struct represents one cross-element of the CrossTable.
 * 
 * 
 */
public class EACAL_Cross_Element implements Serializable{
	
	/**
	 * Marker for an unset element.
	 */
	public final static int N_EMPTY = -1;
	
	/**
	 * The hour time of the element for the crossTable-change. <br>
	 * VALUES:<br>
	 * from 0 to 23 (hours). 
	 */
	public int nTarif_Time_E = N_EMPTY;
	
	/**
	 * The minute time of the element for the crossTable-change. <br>
	 * VALUES:<br>
	 * from 0 to 59 (minutes). 
	 */
	public int nTarif_Time_M = N_EMPTY;
	
	/**
	 * Index for the eacalFinal STR_ARRAY_ALL_ACTION.<br>
	 * VALUES:<br>
	 * from -1 to ARRAY_SIZE. 
	 */
	public int nIdxAllTarifs = -1;
	
	/** 
	 * Amount of A/T-Tarifs. <br>
	 * VALUES:<br>
	 * from 0 to ...<br>
	 * -1 is default and an information for unset element. 
	 */
	public int nTarif_Amount = N_EMPTY;
	
	/** 
	 * Amount of R/T-Tarifs. <br>
	 * VALUES:<br>
	 * from 0 to ...<br>
	 * -1 is default and an information for unset element. 
	 */
	public int nTarif_Target = N_EMPTY;
	
	/**
	 * Target-time to change. <br>
	 * VALUES:<br>
	 * from 0 to ..-1 (list of possible values). 
	 */
	public String strTarif_Target = null;
	
	/**
	 * Constructor.
	 */
	public EACAL_Cross_Element() {
		
	}
	
	/** 
	 * Get a clone of the Cross-Element.
	 * @return get clone
	 */
	public EACAL_Cross_Element getClone () {
		// The copy shares nothing mutable with this element: ints copy by value, and the string
		// gets a new instance, with null kept as null.
		EACAL_Cross_Element eacalRtEl = null;
		
		eacalRtEl = new EACAL_Cross_Element();
		
		eacalRtEl.nTarif_Time_E = this.nTarif_Time_E;
		eacalRtEl.nTarif_Time_M = this.nTarif_Time_M;
		
		// nIdxAllTarifs also uses -1 as unset. The ASCII output then leaves the first cross-table
		// field empty.
		eacalRtEl.nIdxAllTarifs = this.nIdxAllTarifs;
		
		// Amount of A/T-Tarifs
		eacalRtEl.nTarif_Amount = this.nTarif_Amount;
		
		// Amount of R/T-Tarifs
		eacalRtEl.nTarif_Target = this.nTarif_Target;
		
		// Target-time to change
		if(null != this.strTarif_Target)
		   eacalRtEl.strTarif_Target = new String(this.strTarif_Target);
		else 
		   eacalRtEl.strTarif_Target = null;
		
		return eacalRtEl;
	}
	
}
