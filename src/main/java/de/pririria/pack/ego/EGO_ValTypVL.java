package de.pririria.pack.ego;

import java.awt.Color;
import java.util.ResourceBundle;

/**
 * FOR CONSTANT VALUES (DELTA-VALUE OF PLACES) OF PLACES AND VALUES.<P>
 *
 * FÜR ÄQUIDISTANTE WERTE (DELTA-VALUE DER PLATZWERTE) VON PLATZ UND WERT.<P>
 *
 */
public class EGO_ValTypVL extends EGO_ValTypVPL {

	/**
	* Constructor for VL-value types.
	* <P>
	*
	* PARAMETERS <P>
	* @param   resMsg_asR	Resource bundle for error messages.
	* @param	egoBase_asR	The base object.
	* @param	nBezug_asV	The reference of the values.
	* @param   objValues_asR  Data values. (e.g. double[] or Double[])
	* @param	bVaIsTime_asV	True: V-Value is a time.
	* @param	strVaUnit_asR	Value units
	* @param	strVaForm_asR Value format
	* @param	nAxisDirVa_asV Value which ends the values-axis
	* @param	objStart_asR  Offset of the places. (Double, Float, Long or Integer)
	* @param	objDelta_asR  Delta of the places. (Double, Float, Long or Integer)
	* @param	bPlIsTime_asV	True: P-Value is a time.
	* @param	strPlUnit_asR	Value units
	* @param	strPlForm_asR Value format
	* @param	nAxisDirPl_asV Value which ends the place-axis
	* <P>
	* EXCEPTIONS <P>
	* @exception EGO_Exception	No valid Data.
	*/
	public EGO_ValTypVL (ResourceBundle resMsg_asR, EGO_Base egoBase_asR, int nBezug_asV,
				 Object objValues_asR, boolean bVaIsTime_asV, 
				 String strVaUnit_asR, String strVaForm_asR, int nAxisDirVa_asV,
				 Object objStart_asR, Object objDelta_asR,
				 boolean bPlIsTime_asV, String strPlUnit_asR,
				 String strPlForm_asR, int nAxisDirPl_asV) throws EGO_Exception {
		// The private constructor runs first because addData reads egoVaBa and bPlIsTime, and the
		// Long branch scales by bPlIsTime.
		this (resMsg_asR, egoBase_asR, nBezug_asV, bVaIsTime_asV, strVaUnit_asR, strVaForm_asR, nAxisDirVa_asV, bPlIsTime_asV, 
						strPlUnit_asR, strPlForm_asR, nAxisDirPl_asV);
		addData (objValues_asR, objStart_asR, objDelta_asR, null, true);
		calcValProp (0);
	}

	/**
	 * Adds the given information to the Dataset.
	 * objPlaces_asR must be an Object[] with
	 * the Format { Offset-Obj, Delta-Obj }
	 */
	public int addData (Object objValues_asR, Object objPlaces_asR,
					    Color colValues_asR) throws EGO_Exception {
		// objPlaces_asR must be an Object[] with at least offset and delta. Another type throws
		// ClassCastException, and a shorter array throws ArrayIndexOutOfBoundsException.
		Object [] objHlp = (Object []) objPlaces_asR;
		int nId = addData (objValues_asR, objHlp[0], objHlp[1], colValues_asR, false);
		calcValProp (0);
		return nId;
	}


	//**********************************************************
	//**********************************************************
	// C O N S T R U C T O R   A N D   M E T H O D S
	//**********************************************************


	/**
	* Constructor only for instaniate the object.
	*/
	private EGO_ValTypVL (ResourceBundle resMsg_asR, EGO_Base egoBase_asR, int nBezug_asV,
				 boolean bVaIsTime_asV, 
				 String strVaUnit_asR, String strVaForm_asR, int nAxisDirVa_asV,
				 boolean bPlIsTime_asV, 
				 String strPlUnit_asR, String strPlForm_asR, int nAxisDirPl_asV) {
		resMsg = resMsg_asR;
		egoBase = egoBase_asR;
		egoVaBa.nBezug = nBezug_asV;
		
		egoVaBa.strVunit = strVaUnit_asR;
		egoVaBa.strVform = strVaForm_asR;
		egoVaBa.strPunit = strPlUnit_asR;
		egoVaBa.strPform = strPlForm_asR;
		
		bPlIsTime = bPlIsTime_asV;
		bVaIsTime = bVaIsTime_asV;
		egoVaBa.nAxisDirForPlaces = nAxisDirPl_asV;
		egoVaBa.nAxisDirForValues = nAxisDirVa_asV;
	}

	/**
	 * Adds the given information to the Dataset.
	 *
	 * PARAMETERS
	 *		objValues_asR is for the value Data.
	 *		objStart_asR is for the value Offset of the Place-Data.
	 *		objDelta_asR is for the value Delta of the Place-Data.
	 *
	 */
	private int addData (Object objValues_asR, Object objStart_asR, Object objDelta_asR,
					    Color colValues_asR, boolean bIsMain) throws EGO_Exception {
		boolean			bTypOkay = false;
		long   			lHlpDelta = 0;
		long   			lHlpStart = 0;
		EGO_SrcTyp		objValues = null;
		EGO_SrcTyp		objPlaces = null;
		double[]			dPlaces = (double []) null;
		double				dInitOffset = 0.0d;
		double				dInitDelta = 0.0d;

		// Values may be double[] or Double[]. Null or any other type fails both attempts and ends
		// in the exception below.
		try {
			objValues = new EGO_SrcTypDouble ((double []) objValues_asR);
		} catch (Exception e) { objValues = null; };
		if (objValues == null) {
			try {
				objValues = new EGO_SrcTypDouble ((Double []) objValues_asR);
			} catch (Exception e) { objValues = null; };
		}
		if (objValues == null) {
			throw new EGO_Exception ("2101_EGO_Values_SrcTyp");
		}
		// Start and delta must have the same wrapper type. Both are tried as Double, then Float,
		// Long and Integer, and mixed types match none.
		try {
			dInitDelta = ((Double) objDelta_asR).doubleValue();
			dInitOffset = ((Double) objStart_asR).doubleValue();
			bTypOkay = true;
		} catch (Exception e) {}
		if (! bTypOkay) {
			try {
				dInitDelta = ((Float) objDelta_asR).doubleValue();
				dInitOffset = ((Float) objStart_asR).doubleValue();
				bTypOkay = true;
			} catch (Exception e) {}
		}
		if (! bTypOkay) {
			try {
				lHlpDelta = ((Long) objDelta_asR).longValue();
				lHlpStart = ((Long) objStart_asR).longValue();
				// For time places, Long start and delta are divided by 1000 before storing, e.g.
				// 5000 gives 5.0.
				if (bPlIsTime) {
					dInitDelta = lHlpDelta/1000d;
					dInitOffset = lHlpStart/1000d;
				} else {
					dInitDelta = lHlpDelta;
					dInitOffset = lHlpStart;
				}
				bTypOkay = true;
			} catch (Exception e) {}
		}
		if (! bTypOkay) {
			try {
				// A null delta fails every cast above, so it arrives here and gives start 0 and
				// delta 1, whatever the start is.
				if (objDelta_asR == null) {
					dInitDelta = 1d;
					dInitOffset = 0d;
					bTypOkay = true;
				} else {
					dInitDelta = ((Integer) objDelta_asR).doubleValue();
					dInitOffset = ((Integer) objStart_asR).doubleValue();
					bTypOkay = true;
				}
			} catch (Exception e) {}
		}
		if (! bTypOkay) {
			throw new EGO_Exception ("2101_EGO_Values_SrcTyp");
		}
		try {
			// Places are stored as two points, start and start + delta, e.g. start 10 and delta
			// 0.5 give {10, 10.5}.
			dPlaces = new double[2];
			dPlaces[0] = dInitOffset;
			dPlaces[1] = dInitOffset + dInitDelta;
			objPlaces = new EGO_SrcTypDouble (dPlaces);
		} catch (Exception e) {
			throw new EGO_Exception ("2101_EGO_Values_SrcTyp");
		}
		if (bIsMain) {
			// The main call replaces objData and always returns ID_MAIN.
			objData = new EGO_SrcDataVPL (objValues, objPlaces, egoVaBa.egoVaVi, egoVaBa.nBezug);
			return EGO_SrcDataVL.ID_MAIN;
		};
		int nId = objData.addData (objValues, objPlaces, egoVaBa.egoVaVi, egoVaBa.nBezug);
		// Set the Color.
		if (colValues_asR != null) {
			EGO_ValuesVisu egoVaVi = objData.getSrcVisu(nId);
			egoVaVi.colValues = colValues_asR;
		}
		return nId;
	}
}
