/*
 * Serializable holder of one public long array and two int arrays, each null until assigned.
 */
package de.pririria.pack.emet.eprof;

import java.io.Serializable;

public class EPROF_DayStore implements Serializable {

	
	public long[] lArrDayZst = null;
	public int[] nArrIdxStart = null;
	public int[] nArrIdxEnd = null;
	
}
