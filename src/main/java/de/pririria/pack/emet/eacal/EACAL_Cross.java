package de.pririria.pack.emet.eacal;

import java.io.Serializable;

/**
 * The whole Cross-Table. 
 * This table describes the ratio from all-energy to the tariffs.
 * This table can only regulated by 'tarif time E' and 'tarif time M'
 * to the 'tarif target'.
 * 
 *
 */
public class EACAL_Cross implements Serializable {

	/**
	 * An array of CrossTable-elements.<br>
	 * 
	 * {(all-MO;MT1;RT1)(all-MO;MT2;RT2)...(all-MO;MTx;RTx)}
	 * 
	 * EACAL_FINALS.STR_ARRAY_ALL_ACTION contains all actions by define,
	 * we can take this define.<br>
	 * 
	 * - 'All' equals all tar-channels.<br>
	 * - 'MO' equals to mo-time.<br>
	 * - 'MTx' equals counter-energy-pulses measure-time.<br>
	 * - 'RTx' equals counter-energy-pulses target-time.<br>
	 */
	public EACAL_Cross_Element[] eacalCrossElementArr = null;

	/**
	 * eacalCrossElementArr stays null until assigned. Both null and an empty array produce no
	 * cross-table line in the ASCII output.
	 */
	public EACAL_Cross(){
		
	}
	
}
