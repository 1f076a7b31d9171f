package de.pririria.pack.ego;

class EGO_SrcTypDouble extends EGO_SrcTyp {

	//**********************************************************
	//**********************************************************
	// I N S T A N C E   A T T R I B U T E S
	//**********************************************************
	private transient double[] dSrc = null;

	//**********************************************************
	//**********************************************************
	// C O N S T R U C T O R ,  M E T H O D S
	//**********************************************************

	EGO_SrcTypDouble (double[] dValues_asR) throws EGO_Exception {
		if (dValues_asR == null) {
			throw new EGO_Exception ("2200_EGO_SrcTyp_null");
		}
		// The array is kept as given, not copied. Later writes by the caller show through
		// getElementAt, and getSrc returns the same array.
		dSrc = dValues_asR;
	}

	EGO_SrcTypDouble (Double[] dValues_asR) throws EGO_Exception {
		if (dValues_asR == null) {
			throw new EGO_Exception ("2200_EGO_SrcTyp_null");
		}
		// The array is copied element by element into a new primitive array, so later changes to
		// the Double[] are not seen.
		dSrc = new double[dValues_asR.length];
		for (int n = 0; n < dValues_asR.length; n++) {
			dSrc[n] = dValues_asR[n].doubleValue();
		}
	}

	EGO_SrcTypDouble (Double dValue_asR) throws EGO_Exception {
		if (dValue_asR == null) {
			throw new EGO_Exception ("2200_EGO_SrcTyp_null");
		}
		// A single value becomes a one-element array, so getLength returns 1.
		dSrc = new double[1];
		dSrc[0] = dValue_asR.doubleValue();
	}

	//-------------------------
	// Get functions for the Array
	//-------------------------
	public double getElementAt (int nIndex) {
		return  dSrc[nIndex];
	};
	public int getLength () {
		return dSrc.length;
	};
	public Object getSrc () {
		return dSrc;
	}
	public int getTyp () {
		return 4;
	}

	//-------------------------
	//replace the Data-Source
	//-------------------------
	/**
	 * Replaces the Source of the Object.
	 * The new Source may be a double[], a Double[]
	 * or a single Double.
	 * 
	 * @param			objNewSrc	New Data Source.
	 * @return 		true: Source was found and replaced, otherwise false.
	 * @exception	EGO_Exception if source is null.
	 */
	public boolean replaceSrc (Object objNewSrc) throws EGO_Exception {
		if (objNewSrc == null) {
			throw new EGO_Exception ("2200_EGO_SrcTyp_null");
		}
		// The casts are tried in order. A failed cast throws ClassCastException, which is
		// swallowed so the next form is tried.
		try {
			//Try to cast as primitive array of double [].
			dSrc = (double[]) objNewSrc;
			return true;
		} catch (Exception e) {};
	
		try {
			//Try to cast as array of Double.
			Double [] dHlpArray = (Double []) objNewSrc;
			double[] dNewSrc = new double[dHlpArray.length];
			for (int n = 0; n < dHlpArray.length; n++) {
				dNewSrc[n] = dHlpArray[n].doubleValue();
			}
			dSrc = dNewSrc;
			return true;
		} catch (Exception e) {};

		try {
			//Try to cast as single Double.
			Double dHlpDouble = (Double) objNewSrc;
			dSrc = new double[1];
			dSrc[0] = dHlpDouble.doubleValue();
			return true;
		} catch (Exception e1) {};
		
		// Any other type leaves dSrc unchanged and reports false.
		return false;
	}

}
