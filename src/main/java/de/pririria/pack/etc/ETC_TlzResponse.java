package de.pririria.pack.etc;

import java.util.Vector;

/**
 * <p> ETC_TlzResponse is the root of any TelegramizerResponse.
 * - One instance corresponds to one response.
 * - The structures will be held here without any dependencies to further processing /
 *   presentation on GUI .. etc.
 */
public interface ETC_TlzResponse extends ETC_TlzRoot {
	
    /**
     * The setter may throw, so implementations are free to reject raw data.
     */
    public byte[]	getBytRawData		();
    public void    	setBytRawData		(byte[] bytNewRawData)
		throws Exception;
		
    public int   	getNProtocol	();
    public void    	setNProtocol	(int nNewProtocol);
		
    public String 	getStrDevVendor	();
    public void   	setStrDevVendor	(String strNewDevVendor);
		
    public String 	getStrDevType	();
    public void   	setStrDevType	(String strNewDevType);
		
    public String 	getStrDevId		();
    public void    	setStrDevId		(String strNewDevId);
		
    /**
     * Extended data is kept apart from any standard data and searched only by
     * getCsmRootByObisOfExt.
     */
    public Vector 	getVecExtData	();
    public void    	setVecExtData	(Vector vecNew)
		throws Exception;
		//Vector of Objects (CSM-structures)
		
    public ETC_CsmRoot getCsmRootByObisOfExt(String strObis);
   
}
