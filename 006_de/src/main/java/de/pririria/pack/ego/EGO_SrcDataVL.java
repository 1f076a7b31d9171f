package de.pririria.pack.ego;

import java.util.Vector;

/**
 *  The class stores the given data in different Vectors
 *  and caluculates the offsets for every array.
 *  With this stored information the class provides methods
 *  to get the value of a place or a place of an index.
 *
 *
 *  Klasse speichert die erhaltenen Daten ala Array ggf. mehrmals in Vektoren ab.
 *  Die Klasse berechnet der Reihe nach wo der jeweilige Datenvektor anfängt
 *  und liefert dahingehend für jeden möglichen Index einen Wert zurück.
 *
 */
class EGO_SrcDataVL {

	//**********************************************************
	//**********************************************************
	// C O N S T A N T 
	//**********************************************************
	public final static int ID_MAIN = 0;
	/** 
	 * Value to indicate an unknown Place.
	 */
	public final static int NOT_FOUND = -1;

	//**********************************************************
	//**********************************************************
	// I N S T A N C E   A T T R I B U T E S
	//**********************************************************
	// Vector with the Datasets.

	private Vector vecData = new Vector();
	// Vector with the start-values for every Dataset.
	private Vector vecStart = new Vector();
	// Vector with the delta-values for every Dataset.
	private Vector vecStep = new Vector();
	// Vector with one special Visu for every Dataset
	private Vector vecVisu = new Vector();
	// Vector with the index offset for every Dataset.
	private Vector vecIdex = new Vector();
	// The amount of all values of all loaded Dataset.
	private int nLength = 0;
	// Smallest find Place returned by AddData
	private double dMinPlace = 0; 
	// Greastest find Place returned by AddData
	private double dMaxPlace = 0;

	//**********************************************************
	//**********************************************************
	// C O N S T R U C T O R   A N D   M E T H O D S
	//**********************************************************
	/**
	 * The constructor instations the new class and
	 * stores the given data.
	 */
	EGO_SrcDataVL (EGO_SrcTyp egoSrc_asR, double dStart_asV, double dStep_asV, EGO_ValuesVisu egoVaVi_asR) throws EGO_Exception {	
		// Both the data and its Visu are required. Without either, no vector is filled.
		if ((egoSrc_asR == null) || (egoVaVi_asR == null)) {
			throw new EGO_Exception ("2250_EGO_SrcData_null");
		}
		// Each dataset keeps its own EGO_ValuesVisu filled from the caller's, not the caller's
		// object. getSrcVisu returns this stored one.
		EGO_ValuesVisu egoVaVi = new EGO_ValuesVisu (); 
		egoVaVi.copyFrom (egoVaVi_asR);
		vecVisu.add (egoVaVi);
		vecData.add (egoSrc_asR);
		vecStart.add (new Double (dStart_asV));
		vecStep.add (new Double (dStep_asV));
		nLength = egoSrc_asR.getLength();
		// The first dataset starts at global index 0. vecIdex holds the global index of each
		// dataset's first value, in the same order as the other vectors.
		vecIdex.add (new Integer (0));
		// Set the place-values.
		dMinPlace = Math.min (dStart_asV, dStart_asV + dStep_asV * nLength);
		dMinPlace = Math.min (dStart_asV, dStart_asV + dStep_asV * nLength);
		// e.g. start 2.0, step 0.5 and 10 values give max 7.0, one step past the last value's
		// place of 6.5.
		dMaxPlace = Math.max (dStart_asV, dStart_asV + dStep_asV * nLength);
	}
	/**
	 * Adds the given SrcData as an additional Dataset.
	 * Returnes the position in the StoragePlace, which is used to identify the Dataset.
	 * The index is between 0 and the max-index minus 1
	 */
	public int addData (EGO_SrcTyp egoSrc_asR, double dStart_asV, double dStep_asV, EGO_ValuesVisu egoVaVi_asR) throws EGO_Exception {
		if ((egoSrc_asR == null) || (egoVaVi_asR == null)) {
			throw new EGO_Exception ("2250_EGO_SrcData_null");
		}
		EGO_ValuesVisu egoVaVi = new EGO_ValuesVisu (); 
		egoVaVi.copyFrom (egoVaVi_asR);
		vecVisu.add (egoVaVi);
		vecData.add (egoSrc_asR);
		vecStart.add (new Double (dStart_asV));
		vecStep.add (new Double (dStep_asV));
		nLength += egoSrc_asR.getLength();
		// The new dataset is already appended, hence size() - 2 for the previous one. Its offset
		// is the previous offset plus the previous length, e.g. lengths 10 and 5 give offsets 0,
		// 10, 15.
		EGO_SrcTyp  egoSrcTyp = (EGO_SrcTyp) vecData.elementAt (vecData.size() - 2);
		int nHlp = ((Integer) vecIdex.elementAt (vecIdex.size() - 1)).intValue();
		nHlp += egoSrcTyp.getLength();
		vecIdex.add (new Integer (nHlp));
		// Set the place-values.
		if (dMinPlace > dStart_asV) {
			dMinPlace = dStart_asV;
		}
		if (dMaxPlace < dStart_asV) {
			dMaxPlace = dStart_asV;
		}
		// As in the constructor, the end is start + step * length. Both start and end are checked
		// against min and max, so a negative step still widens the range correctly.
		double dHlp = dStart_asV + dStep_asV * egoSrc_asR.getLength();
		if (dMinPlace > dHlp) {
			dMinPlace = dHlp;
		}
		if (dMaxPlace < dHlp) {
			dMaxPlace = dHlp;
		}
		// Return the position.
		return vecData.size () - 1;
	}
	/** Returns the Id of the given Dataset or NOT_FOUND */
	public int getId (EGO_SrcTyp egoSrc_asR) {
		int n;
		// The lookup uses equals, and with several matching entries the first id wins.
		n = vecData.indexOf(egoSrc_asR);
		if (NOT_FOUND == n) {
			return NOT_FOUND;
		}
		return n;
	}
	//**********************
	// Get functions
	//**********************
	/**
	 * Gets the EGO_SrcTyp of the wanted Dataset.
	 * @param         nId_asV  The number of the wanted dataset from addData
	 * @return        SrcData of the Dataset, NULL = Id nicht bekannt...
	 */
	public EGO_SrcTyp getSrcData (int nId_asV) {
		if (nId_asV < 0 || nId_asV >= vecData.size()) {
			return null;
		};
		return (EGO_SrcTyp) vecData.elementAt(nId_asV);
	}
	/**
	 * Returnes the special Visual-Attributes of the given DataSet.
	 */
	public EGO_ValuesVisu getSrcVisu (int nId_asV) {
		if (nId_asV < 0 || nId_asV >= vecVisu.size()) {
			return null;
		};
		return (EGO_ValuesVisu) vecVisu.elementAt(nId_asV);
	}
	/**
	 * Gets amount of the loaded Values.
	 *
	 */
	public int getLength () {
		System.out.println ("GET_LENGTH: " + nLength);
		return nLength;
	}
	/**
	 * Gets the Value of one element.
	 * @param         nIndex  The index of the wanted Value.
	 * @return        the Value of the index or "0" if the index is not allowed.
	 */
	public double getValueFromIndex (int nIndex) {
		// Indices run over all datasets together, 0 to nLength - 1. Out of range returns 0, which
		// looks the same as a stored 0.
		if ((nIndex < 0) ||
			(nLength <= nIndex)) {
				return 0;
		};
		// Calculate the Id and the Index of the correct dataset.
		int nId = getIdFromIndex (nIndex);
		// The dataset's start offset is subtracted to get its local index, e.g. offsets 0 and 10
		// with index 12 give id 1, local index 2.
		int nIdex = nIndex - ((Integer) vecIdex.elementAt(nId)).intValue();
		System.out.println ("GET_VALUE: " + nIndex + ", " + nId + ", " + nIdex);
		return ((EGO_SrcTyp) vecData.elementAt(nId)).getElementAt(nIdex);
	}
	/**
	 * Returnes a double with the highet find Place.
	 */
	public double getMaxPlace () {
		return dMaxPlace;
	}
	/**
	* Returnes a double with the smallest find Place.
	*/
	public double getMinPlace () {
		return dMinPlace;
	}
	/**
	 * Gets suggested index of the given place.
	 * @param         dBezug_asV   the wanted place.
	 * @param         bLog			Do we need Logarithmic values?
	 */
	public int getIndexFromPlace (double dBezug_asV, boolean bLog) {
		int nResult = -1;
	
		// Places at or beyond the outer bounds clamp to the first or last global index without
		// searching.
		if (dBezug_asV <= getMinPlace()) {
			return 0;
		}
		if (dBezug_asV >= getMaxPlace()) {
			return getLength() - 1;
		}
		// Get the Index from the right SrcData
		for (int n=0; n < vecData.size(); n++) {
			double dOffset = ((Double) vecStart.elementAt (n)).doubleValue();
			double dDelta = ((Double) vecStep.elementAt (n)).doubleValue();
			int nAnz = ((EGO_SrcTyp) vecData.elementAt (n)).getLength ();
			// Correct the Bezugsvalue for a better index
			double dHlp = dBezug_asV - dOffset + dDelta / 2;
			nResult = (int) (dHlp / dDelta);
			// The first dataset in id order whose range holds the result wins, so with overlapping
			// datasets the earlier added one is chosen.
			if ((nResult >= 0) &&
				( nAnz > nResult )) {
				// Correct the index for every Curve.
				nResult += ((Integer) vecIdex.elementAt (n)).intValue();
				return nResult;
			}
		}
		
		// A place inside the bounds that no dataset covers gives -1.
		return -1;
	}
	/**
	 * Gets the Place of one element.
	 * @param         nIndex  The index of the wanted Value.
	 * @return        the Place of the index or "0" if the index is not allowed.
	 */
	public double getPlaceFromIndex (int nIndex) {
		if ((nIndex < 0) ||
			(nLength <= nIndex)) {
				return 0;
		};
		// Calculate the Id and the Index of the correct dataset.
		int nId = getIdFromIndex (nIndex);
		int nIdex = nIndex - ((Integer) vecIdex.elementAt(nId)).intValue();
		System.out.println ("GET_PLACE: " + nIndex + ", " + nId + ", " + nIdex);
		// The place of a value is start + step * local index, e.g. start 2.0, step 0.5, local
		// index 4 gives 4.0.
		return ((Double) vecStart.elementAt (nId)).doubleValue() +
			   ((Double) vecStep.elementAt (nId)).doubleValue() * nIdex;
	}
	/**
	 * Returnes the Delta-Value of the wanted Id
	 */
	public double getSrcDelta (int nId) {
	// This has no range check, unlike getSrcData. An unknown id makes Vector throw
	// ArrayIndexOutOfBoundsException.
	return ((Double) vecStep.elementAt (nId)).doubleValue(); 
	}
	/**
	 * Returnes the Offset-Value of the wanted Id
	 */
	public double getSrcOffset (int nId) {
		return ((Double) vecStart.elementAt (nId)).doubleValue(); 
	}

	//**********************************************************
	//**********************************************************
	// P R I V A T E    M E T H O D S 
	//**********************************************************

	/**
	 * Calculates the Id of the wanted index.
	 */
	private int getIdFromIndex (int nIndex) {
		// Returns the last dataset whose offset is at most nIndex, e.g. offsets 0, 10, 15 map
		// index 9 to 0, 10 to 1 and 20 to 2. Empty datasets share the next offset and are skipped.
		int nResult = 0;
		
		for (int n=1; n < vecIdex.size(); n++) {
			if (nIndex < ((Integer) vecIdex.elementAt (n)).intValue() ) {
				return (n-1);
			}
			nResult = n;
		}
		return (nResult);
	}
}
