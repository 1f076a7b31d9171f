/*
 * Builds a value type that holds no data values. The constructor copies units, formats, axis
 * directions and time flags into the inherited fields, then creates the main dataset. Each later
 * public addData call appends one more empty dataset, and only its colour is used.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.util.ResourceBundle;

/**
* The Class is used as Empty-Value-Object for the Plotter.
*/
public class EGO_ValTypEmpty extends EGO_ValTypVPL {

	//**********************************************************
	// C O N S T R U C T O R ,  M E T H O D S
	//**********************************************************

	public EGO_ValTypEmpty (ResourceBundle resMsg_asR, EGO_Base egoBase_asR, int nBezug_asV,
				 boolean bVaIsTime_asV, String strVaUnit_asR,
				 String strVaForm_asR, int nAxisDirVa_asV,
				 boolean bPlIsTime_asV, String strPlUnit_asR,
				 String strPlForm_asR, int nAxisDirPl_asV) throws EGO_Exception {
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

		// The flag true creates objData with the main dataset. This must come after egoVaBa.nBezug
		// is set, since that value is passed in, and before any public addData call, which appends
		// to objData.
		addData (null, true);
	}

	/**
	 * Adds an empty Dataset.
	 * The values and places are ignored, only the color is used.
	 */
	public int addData (Object objValues_asR, Object objPlaces_asR, Color colValues_asR)
		throws EGO_Exception {
		if (objValues_asR != null) {
			System.out.println ("DEBUG-WARNING from EGO_ValTypEmpty: Method 'addData ()' called with 'objValues_asR' not null!");
		}
		if (objPlaces_asR != null) {
			System.out.println ("DEBUG-WARNING from EGO_ValTypEmpty: Method 'addData ()' called with 'objPlaces_asR' not null!");
		}
		int nId = addData (colValues_asR, false);
		return nId;
	}

	private int addData (Color colValues_asR, boolean bIsMain) throws EGO_Exception {
		EGO_SrcTyp		objValues = null;
		double[]			dValues = (double []) null;
		EGO_SrcTyp		objPlaces = null;
		double[]			dPlaces = (double []) null;
		double				dInitOffset = 1.0d;
		double				dInitDelta = 0.0d;

		// The places array is {1.0, 1.0}: offset 1.0 plus a delta of 0.0.
		dPlaces = new double[2];
		dPlaces[0] = dInitOffset;
		dPlaces[1] = dInitOffset + dInitDelta;
		objPlaces = new EGO_SrcTypDouble (dPlaces);
		// A zero-length values array is what leaves the dataset without values.
		dValues = new double[0];
		objValues = new EGO_SrcTypDouble (dValues);
		if (bIsMain) {
			objData = new EGO_SrcDataVPL (objValues, objPlaces, egoVaBa.egoVaVi, egoVaBa.nBezug);
			return EGO_SrcDataVL.ID_MAIN;
		};
		// Non-main calls append to the existing objData and return the new dataset's id.
		int nId = objData.addData (objValues, objPlaces, egoVaBa.egoVaVi, egoVaBa.nBezug);
		// Set the Color.
		if (colValues_asR != null) {
			EGO_ValuesVisu egoVaVi = objData.getSrcVisu(nId);
			egoVaVi.colValues = colValues_asR;
		}
		return nId;
	}

}
