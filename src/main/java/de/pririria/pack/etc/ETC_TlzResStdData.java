package de.pririria.pack.etc;

import java.util.Vector;

/**
 * <p> ETC_TlzResStdData
 *  - like ETC_TlzResponse, additionally holding standard data.
 */
public interface ETC_TlzResStdData extends ETC_TlzResponse {
	
    public Vector   getVecStdData		();//Vector of Objects (CSM-structures)
    public void     setVecStdData		(Vector vecNew)
		throws Exception;
		
    /**
     * Lookups by OBIS id within the standard data; getCsmRootByObisOfExt searches the extended
     * data.
     */
    public ETC_CsmRoot  getCsmRootByObis (String strObis);
	public String 	getStrValueByObis	(String strObis);
	public String 	getStrUnitByObis    (String strObis);
	public long   	getLTimestampByObis (String strObis);
	public String 	getStrStatusByObis  (String strObis);

}
