package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

/**
 * Definition of the logout request
 */
public class EIT_C_LogoutReq extends EIT_C_CmdBaseReq {


	/**
	 * Response code
	 */
	protected int nResponse = 0;
	
	/**
	 * Constructor.
	 */
	public EIT_C_LogoutReq() {

		// Named "Logout-Response" with id 16388 (0x4004). The -1 response id fits processCmdRecv,
		// which returns null instead of a response object.
		super("Logout-Response", 16388, -1);
	}

	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#processCmdRecv(EIT_T_KoKo_Proc)
	 */
	public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception {
	

		short resState = 1;

		if (1 == resState) 
			setObjByByteArr(bytRawData);

		// Runs only after parsing succeeds. If setObjByByteArr throws, the peer is not released
		// here.
		ktxtProc.setWithoutPeer(); // terminate
		
		return (null);
		
	}

    /**
     * mapping of data from given byte array to object
     * @param bytRawdata byte array with data
     * @exception Exception exception may be thrown
     */
    public void setObjByByteArr(byte[] bytRawdata) throws Exception {
    
		int pos;
	
		// is object imported?
		if (bImported) 
			return;

		// The flag is set before parsing, so a parse that throws still leaves the object marked
		// imported, and later calls return at once.
		bImported = true;

		debugHex("setObjByByteArr", bytRawdata);
		
		// set header object
		super.setHeadByByteArr(bytRawdata);
			
		// data follows the 8 byte command header
		pos = 8;
		
		// The payload is one unsigned byte at offset 8, so the raw array needs at least 9 bytes.
		nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);

		debug("setObjByByteArr");
		
    }
    
    /**
     * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#getObjAsByteArr()
     */
    public byte[] getObjAsByteArr() {

        // This request has no outgoing byte form; callers get null.
        return (null);
    }

    /**
     * debug given data contained in header
     * @param strComment comment
     */
	public void debug(String strComment) {

		EAO_System.toDebug(3, 
				headToString(strComment) +
				" reponse:0x" + Integer.toHexString(nResponse));
	}

    /**
     * Process command
      * @param ktxtProc process context
     * @exception Exception exception may be thrown
     */
	public void processCmdSend(EIT_T_KoKo_Proc ktxtProc) throws Exception {

    
		// Sending this request from this side marks the process context as failed.
		ktxtProc.setError();
    }

	/**
	 * clone.
	 * @return new object
	 * @throws CloneNotSupportedException ..not supported exception
	 */
	public Object clone()	throws CloneNotSupportedException { 

		EIT_C_LogoutReq eitClone;
		
		eitClone = new EIT_C_LogoutReq();

		eitClone.bExported = bExported;
		eitClone.bImported = bImported;
		// The clone shares the raw byte array with the original.
		eitClone.bytRawData = bytRawData;
		eitClone.lLen = lLen;
		eitClone.nCmd = nCmd;
		eitClone.nResCmd = nResCmd;
		eitClone.nSeqNumber = nSeqNumber;
		eitClone.strCmd = strCmd;
		
		eitClone.nResponse = nResponse;
		
		return(eitClone);
	}

}
