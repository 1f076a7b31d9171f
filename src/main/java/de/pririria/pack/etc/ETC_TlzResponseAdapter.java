/*
 * Plain bean implementation of ETC_TlzResponse: each getter returns the field its setter stored,
 * with no checks. Arrays and vectors are kept by reference, so later changes by the caller show
 * through. nProtocol starts at -1 and every other field at null until set.
 */
package de.pririria.pack.etc;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p> ETC_TlzResponseAdapter
 */
public class ETC_TlzResponseAdapter extends ETC_TlzRootAdapter 
	implements ETC_TlzResponse, Serializable {
    
	private byte[] bytRawData = null;
	private int     nProtocol  = -1;
	private String 	strDevVendor = null;
	private String 	strDevType   = null;
	private String 	strDevId     = null;
	private Vector 	vecExtData = null;
	
    public byte[] getBytRawData() {
		return bytRawData;
    }
    
    /**
     * Declared to throw, but stores the given array reference as is, without checking or copying
     * it.
     */
    public void setBytRawData(byte[] bytNewRawData)
		throws Exception{
			
        bytRawData = bytNewRawData;
    }

    public int   getNProtocol() {
		return nProtocol;
    }

    public void setNProtocol(int nNewProtocol) {
		nProtocol = nNewProtocol;
    }
	
    public String getStrDevVendor() {
		return strDevVendor;
    }

    public void setStrDevVendor(String strNewDevVendor) {
		strDevVendor = strNewDevVendor;
    }
	
    public String getStrDevType() {
		return strDevType;
    }

    public void setStrDevType(String strNewDevType) {
		strDevType = strNewDevType;
    }
	
    public String getStrDevId() {
		return strDevId;
    }

    public void setStrDevId(String strNewDevId) {
		strDevId = strNewDevId;
    }
	
    public Vector getVecExtData() {
		return vecExtData;
    }
    
    public void setVecExtData(Vector vecNew)
		throws Exception{
			
        vecExtData = vecNew;
    }
	
    /**
     * Searches only vecExtData, whatever setVecExtData last stored, through the static lookup in
     * ETC_CsmRootAdapter.
     */
    public ETC_CsmRoot getCsmRootByObisOfExt(String strObis) {
		return ETC_CsmRootAdapter.getCsmRootByObis(strObis, vecExtData);
    }
}
