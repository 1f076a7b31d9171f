/*
 * Keeps a vector of standard data next to the inherited response fields and answers lookups keyed
 * by strObis from it. Each lookup first finds the entry through getCsmRootByObis, then casts it to
 * the subtype that carries the wanted field. A missing entry, a failed cast or a failed read gives
 * null, or -1 for the timestamp.
 */
package de.pririria.pack.etc;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p> ETC_TlzResStdDataAdapter
 */
public class ETC_TlzResStdDataAdapter extends ETC_TlzResponseAdapter 
	implements ETC_TlzResStdData, Serializable {
    
	private Vector 			vecStdData = null;
	
    public Vector getVecStdData() {
		return vecStdData;
    }
    
    public void setVecStdData(Vector vecNew)
		throws Exception{
			
        vecStdData = vecNew;
    }
	
    public ETC_CsmRoot getCsmRootByObis(String strObis) {
		return ETC_CsmRootAdapter.getCsmRootByObis(strObis, vecStdData);
    }
	
	public String getStrValueByObis(String strObis) {
		ETC_CsmRoot csmHlp = getCsmRootByObis(strObis);
		if (null == csmHlp) {
			return null;
		}
		try {
			// A non-ETC_CsmData entry fails at the cast and a null value fails at toString; both
			// land in the catch and give null.
			Object objHlp = ((ETC_CsmData)csmHlp).getObjValue();
			return objHlp.toString();
		}                               
		catch (Exception e) {
			return null;
		}
    }
	
	public String getStrUnitByObis(String strObis) {
		ETC_CsmRoot csmHlp = getCsmRootByObis(strObis);

		if (null == csmHlp) {
			return null;
		}
		try {
			return ((ETC_CsmRegister)csmHlp).getStrScalerUnit();
		}                               
		catch (Exception e) {
			return null;
		}
    }
	
	/**
	 * -1 stands for both a missing entry and one that is not ETC_CsmRegExtended, so callers cannot
	 * tell the two apart.
	 */
	public long getLTimestampByObis(String strObis) {
		ETC_CsmRoot csmHlp = getCsmRootByObis(strObis);

		if (null == csmHlp) {
			return -1;
		}
		try {
			return ((ETC_CsmRegExtended)csmHlp).getLCaptureTime();
		}                               
		catch (Exception e) {
			return -1;
		}
    }
	public String getStrStatusByObis(String strObis) {
		ETC_CsmRoot csmHlp = getCsmRootByObis(strObis);

		if (null == csmHlp) {
			return null;
		}
		try {
			return ((ETC_CsmRegExtended)csmHlp).getStrStatus();
		}                               
		catch (Exception e) {
			return null;
		}
    }

}
