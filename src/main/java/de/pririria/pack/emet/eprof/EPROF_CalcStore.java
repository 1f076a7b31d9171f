package de.pririria.pack.emet.eprof;

import java.io.Serializable;

public class EPROF_CalcStore implements Serializable {
	/**
	 * Each measurement occupies three consecutive columns, addressed by the N_OFFS offsets; for
	 * example, measurement 2's energy is at column 2*3+1 = 7.
	 */
	public static final int N_CNT_COLS_PER_MESS = 3;	//Spalten je Messwert
	public static final int N_OFFS_LASTAVERGE   = 0;			// Enthält die aktuelle Leistung
	public static final int N_OFFS_ENERGIE      = 1;			// Enthält die letzte, in diesem Intervall erreichte Energie
	public static final int N_OFFS_ENERGIE_REL  = 2;			// Wieviel Strom floss diese Periode?
	public double [][] dbl2ArrMathProf = null;
	public double [] dblArrMinVal      = null;
	public double [] dblArrMaxVal      = null;
	public String [] strArrOBIS       = null;
	public String [] strArrUnit       = null;
	public boolean[] bDontUseIdx0      = null; //wenn Mcon, wird die erste Spalte des proMess-Chunks nicht benutzt
	public boolean[] bArrUsedMgr       = null;

}
