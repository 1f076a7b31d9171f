package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

/**
 * Logout response: one response byte after the 8-byte header, under id 16388 (0x4004).
 */
public class EIT_C_LogoutRes extends EIT_C_CmdBaseRes {

	/**
	 * Constructor.
	 */
	public EIT_C_LogoutRes() {

		super("Logout-Response", 16388);
	}

	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseRes#processCmdRecv(EIT_T_KoKo_Proc)
	 */
	public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) {

		// The peer is released before queued requests for this command id are triggered.
		ktxtProc.setWithoutPeer();	// release peer
		ktxtProc.triggerRequest(nCmd);
	}

    /**
     * @see de.pririria.pack.eit.EIT_C_CmdBaseRes#getObjAsByteArr()
     */
    public byte[] getObjAsByteArr() {

        ByteArrayOutputStream dataOut = null;
        ByteArrayOutputStream resOut = null;
        byte[] bytRes;

        bytRes = null;
        
        try {

	        // get data part of object
	        dataOut = new ByteArrayOutputStream();
	        dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse)); 
	        
	        // get header
			lLen = dataOut.size()
				+ 8;
			
	        // compose data + header
	        resOut = new ByteArrayOutputStream();
			// lLen is set above before the header is built; here it is 1 data byte + 8 = 9.
			resOut.write(getHeadAsByteArr());
			resOut.write(dataOut.toByteArray());
	        
			debug("getObjAsByteArr");
			bytRes = resOut.toByteArray();
			debugHex("getObjAsByteArr", bytRes);
		
        } 
		catch (Exception e) {
			// On any write failure the stack trace is printed and null is returned instead of a
			// partial array.
			e.printStackTrace();
		}
		return (bytRes);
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

		// The flag is set before parsing, so a parse that throws is not retried by a later call.
		bImported = true;

		debugHex("setObjByByteArr", bytRawdata);
		
		// set header object
		super.setHeadByByteArr(bytRawdata);
			
		// data follows the 8 byte command header
		pos = 8;
		
		// A single unsigned byte at offset 8; the array must hold at least 9 bytes.
		nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);
		

		debug("setObjByByteArr");
		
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
	 * Does nothing for this command.
	 */
	public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc,
			EIT_C_CmdBaseReq eitRequest) throws Exception {
		
	}

	/**
	 * clone.
	 * @return new object
	 * @throws CloneNotSupportedException ..not supported exception
	 */
	public Object clone()	throws CloneNotSupportedException { 

		EIT_C_LogoutRes eitClone;
		
		eitClone = new EIT_C_LogoutRes();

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
