/*
 * Parses a CSV export into a tree of EAO_PropEntry objects. The two-argument convToVec sets up the
 * header parser with no headline, the begBuffer key and a type array, then tries each
 * date/time/group separator set in turn. Each try calls the parent convToVec and then
 * convToEaoPropEntryTree, and the first try that builds a tree wins. convToEaoPropEntryTree checks
 * the timestamp column type, drops the first element of each data row and reads period, log names,
 * scalers and units from the header lines. It then assembles one root entry holding the period,
 * the column descriptions and the data.
 */
package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

public class EFX_ExchangeCsvSelma 
extends EFX_ExchangeCsvWithHeader implements EAO_Obis {
	
	/**
	 * Keys are compared with the trimmed first cell of each header line; begBuffer is the key of
	 * the line that ends the header.
	 */
	public String
		strSelmaKey_capturePeriod = 	EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_capturePeriod"),
		strSelmaKey_capturedObjects =	EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_capturedObjects"),
		strSelmaKey_logNames = 			EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_logNames"),
		strSelmaKey_scalerUnits = 		EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_scalerUnits"),
		strSelmaKey_units = 			EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_units"),
		strSelmaKey_scaler = 			EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_scaler"),
		strSelmaKey_begBuffer = 		EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaKey_begBuffer");
		
	/**
	 * Column indexes count from 1: idxColStatus sets the length of the type array in convToVec,
	 * and idxColTimestamp picks the column whose type must be "7".
	 */
	public int nSelmaPar_idxColStatus = EFX_ResTexte.getIntMw("EFX_ExchangeCsvSelma.INT.selmaPar_idxColStatus"),
	            nSelmaPar_idxColTimestamp = EFX_ResTexte.getIntMw("EFX_ExchangeCsvSelma.INT.selmaPar_idxColTimestamp");
	
	/**
	 * These are parallel lists where character i of each string forms one date/time/group
	 * separator set; they are used only if all three are non-null and of equal length.
	 */
	public String  
			strSelmaPar_sepList_Date = 	EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaPar_sepList_Date"),
			strSelmaPar_sepList_Time=   EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaPar_sepList_Time"),
			strSelmaPar_sepList_Group=  EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.selmaPar_sepList_Group");
		
		
	public String getMode() {
		return EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.FormatName");
	}
	
	public int getVecMode() {
		return 3;
	}
	
	/**
	 * Returns null rather than throwing when no separator set yields a tree.
	 */
	public Vector convToVec(byte[] bytInput, EFX_Abort objToInform) throws Exception {
		Vector 
			vSelma =null,
		    vPreRes = null;

		if ((bytInput == null) || (bytInput.length == 0)) {
			throw new EFX_Exception (EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.convToVec_bytInput_null"));
		}
		
		// The type array has length max(1, idxColStatus), all 0 except the last slot, which is 1;
		// for example idxColStatus 3 gives {0,0,1}.
		int nCol = nSelmaPar_idxColStatus;
		if (1 > nCol) nCol = 1;
		int [] nTypes2Use = new int [nCol];
		for (int n = 0; n < nTypes2Use.length; n++) {
			nTypes2Use[n] = 0;
		}
		nTypes2Use[nCol-1] = 1;
		
		// These settings stay on the parent object and also affect later calls.
		super.setNoHeadline(true);
		super.setKeyBegData(strSelmaKey_begBuffer);
		
		
		// The defaults give one set ('.', ':', ' '); with configured lists of length 3, the sets
		// are tried at index 2, then 1, then 0.
		int 
			nAnzParse = 1;
		String
			strSepDate = new String("."),
			strSepTime = new String(":"),
			strSepGrp  = new String(" ");
		if ((strSelmaPar_sepList_Date != null) && (strSelmaPar_sepList_Time != null) && (strSelmaPar_sepList_Group != null)) { 
			if ((strSelmaPar_sepList_Date.length() == strSelmaPar_sepList_Time.length()) && (strSelmaPar_sepList_Date.length() == strSelmaPar_sepList_Group.length())) {
				nAnzParse = strSelmaPar_sepList_Date.length();
				strSepDate = strSelmaPar_sepList_Date;
				strSepTime = strSelmaPar_sepList_Time;
				strSepGrp = strSelmaPar_sepList_Group;
			}
		}
		// try the separator sets from last to first until one yields a valid tree
		while ((vSelma == null) && (nAnzParse > 0)) {
			vSelma = null;
			nAnzParse--;
			super.cTrennDate = strSepDate.charAt(nAnzParse);
			super.cTrennGroup= strSepGrp.charAt(nAnzParse);
			super.cTrennTime = strSepTime.charAt(nAnzParse);
			// Exceptions from parsing or tree building are swallowed so the next set is tried; if
			// every set fails, vSelma stays null.
			try {
				vPreRes = super.convToVec(bytInput, objToInform, nTypes2Use);
				vSelma = convToEaoPropEntryTree(vPreRes);
			} catch (Exception exStrucAnalysis) {
			}
		}
		
		return vSelma;
	}

	
	/**
	 * Parses once with the current separators and the caller's type array; unlike the two-argument
	 * version, exceptions reach the caller.
	 */
	public Vector convToVec(byte[] bytInput, EFX_Abort objToInform, int [] nTypes2Use) throws Exception {
		Vector vSelma, vPreRes;
		
		if ((bytInput == null) || (bytInput.length == 0)) {
			throw new EFX_Exception (EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.convToVec_bytInput_null"));
		}

		vPreRes = super.convToVec(bytInput, objToInform, nTypes2Use);
		
		vSelma = convToEaoPropEntryTree (vPreRes);
		
		return vSelma;
	}


	
	/**
	 * Input is the two-element result of EFX_ExchangeCsvWithHeader.convToVec: element 0 holds the
	 * header line vectors and element 1 the parsed data, whose element 1 is read as the column
	 * type list. Returns null on a bad timestamp column and throws on an incomplete header.
	 */
	public Vector convToEaoPropEntryTree(Vector vSelma) throws Exception {
		EAO_PropEntry
		  eaoPeData = null,
		  eaoPePeriod = null,
		  eaoPeNames = null;
		
		Vector
		  vLogNames = null,
		  vScaler = null,
		  vUnits = null;
		
		int
		  nNowReadCapturedObjects = 0,
		  nNowReadScalerUnits = 0;
		  
		Vector 
		  vBuff = null,
		  vTypes = null;
		
        if ((vSelma == null) || (2 != vSelma.size()) || (vSelma.elementAt(0) == null) || (vSelma.elementAt(1) == null)) {
			throw new EFX_Exception (EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.convToEaoPropEntryTree_NoInput"));
		}
		
		vBuff = (Vector) vSelma.elementAt(1);
		if (vBuff == null) return null;
		vTypes = (Vector) vBuff.elementAt(1);
		int nCol = vTypes.size();
		// For example idxColTimestamp 2 needs at least 2 columns and vTypes[1] equal to "7";
		// otherwise it returns null, which the two-argument convToVec treats as failure and tries
		// the next set.
		if (nCol >= nSelmaPar_idxColTimestamp) {
			if ( ! ((String)vTypes.elementAt(nSelmaPar_idxColTimestamp-1)).equals((new Integer(7)).toString())) return null;
  	  } else return null;
		
	    // Wraps the data part, then drops the first element of every element in the entry's vector
	    // value.
	    eaoPeData = new EAO_PropEntry("0-128:129.0.2*0",(Vector) vSelma.elementAt(1), false);
	    
	    Vector vHlp = eaoPeData.getVectorValue();
	    for (int n = 0; n < vHlp.size(); n++) {
	       ((Vector) vHlp.elementAt(n)).remove(0);
	    }
	    
	    Vector vPreHead = (Vector) vSelma.elementAt(0);
	    // The capture-period line gives the period from its second cell. The capturedObjects key
	    // allows one logNames read, and the scalerUnits key allows two reads shared by the scaler
	    // and units lines. A logNames, scaler or units line with no allowing key before it is
	    // ignored.
	    for (int n = 0; n < vPreHead.size(); n++) {
	    	vHlp = (Vector) vPreHead.elementAt(n);
	    	if ((vHlp != null) && (vHlp.size() >= 0)) {
	    		String strHlp = (String) vHlp.elementAt(0);
	    		// Trimming lets a key with padding still match.
	    		strHlp = strHlp.trim();
	    		if (strSelmaKey_capturePeriod.equals(strHlp)) eaoPePeriod = new EAO_PropEntry("0-128:129.0.3*0", (String) vHlp.elementAt(1), false);
	    		else if (strSelmaKey_capturedObjects.equals(strHlp))	nNowReadCapturedObjects = 1;
	    		else if (strSelmaKey_scalerUnits.equals(strHlp))		nNowReadScalerUnits= 2;
	    		else {
	    			if ((nNowReadCapturedObjects>0) && strSelmaKey_logNames.equals(strHlp)) {
	    				vLogNames = new Vector();
	    				for (int nN = 1; nN < vHlp.size(); nN++) vLogNames.add((String) vHlp.elementAt(nN));
	    				nNowReadCapturedObjects --;
	    			} else if ((nNowReadScalerUnits> 0) && strSelmaKey_scaler.equals(strHlp)) { 
    					vScaler = new Vector();
    					for (int nN = 1; nN < vHlp.size(); nN++) vScaler.add((String) vHlp.elementAt(nN));
    					nNowReadScalerUnits --;
    				} else if ((nNowReadScalerUnits> 0) && strSelmaKey_units.equals(strHlp)) { 
    					vUnits = new Vector();
    					for (int nN = 1; nN < vHlp.size(); nN++) vUnits.add((String) vHlp.elementAt(nN));
    					nNowReadScalerUnits --;
    				}
	    		} 
	    	}
	    }

	    // All three lists must exist and have one entry per captured column, so their lengths must
	    // be equal.
	    if ((vLogNames == null)
	    	|| (vScaler == null)
	    	|| (vUnits == null)
	    	|| (vLogNames.size() != vScaler.size())
	    	|| (vLogNames.size() != vUnits.size()))
	    	 throw new EFX_Exception (EFX_ResTexte.getStringMw("EFX_ExchangeCsvSelma.STR.convToVec_headerInconsistent"));

	    // Builds one group of name, unit and scaler entries for each column n; for example 3 log
	    // names give 3 groups inside the "0-128:129.0.4*0" entry.
	    Vector vNames = new Vector();
	    for (int n = 0; n < vLogNames.size(); n++) {
	    	vHlp = new Vector();
	    	EAO_PropEntry eaoPeHlp = new EAO_PropEntry("0-128:129.1.1*0", (String) vLogNames.elementAt(n), false);
	    	vHlp.add(eaoPeHlp);
	    	eaoPeHlp = new EAO_PropEntry("0-128:129.1.2*0", (String) vUnits.elementAt(n), false);
	    	vHlp.add(eaoPeHlp);
	    	eaoPeHlp = new EAO_PropEntry("0-128:129.1.3*0", (String) vScaler.elementAt(n), false);
	    	vHlp.add(eaoPeHlp);
	    	eaoPeNames = new EAO_PropEntry("0-128:129.1.0*0", vHlp, false);
	    	vNames.add(eaoPeNames);
	    }
	    eaoPeNames = new EAO_PropEntry("0-128:129.0.4*0", vNames, false);
	    
	    // The root keeps this order: period (null if no capture-period line was found), names,
	    // then data.
	    vHlp = new Vector();
	    vHlp.add(eaoPePeriod);
	    vHlp.add(eaoPeNames);
	    vHlp.add(eaoPeData);
	    
	    
	    EAO_PropEntry eaoPeResult = new EAO_PropEntry("0-128:129.0.1*0",vHlp, false);
	    Vector vResult = new Vector();
	    vResult.add(eaoPeResult);
		
		return vResult;
	}
	

}
