package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

/**
 * Definition of channel close command. 
 */
public class EIT_C_PushChannelCloseReq extends EIT_C_CmdBaseReq {


	/**
	 * Channel number
	 */
	protected int nChannel = 0;


	/**
	 * Constructor.
	 */
	public EIT_C_PushChannelCloseReq() {

		// Request id 36865 (0x9001) and response id 4097 (0x1001) differ only in bit 0x8000, as in
		// the protocol version pair.
		super("Push-Channel-Close-Request", 36865, 4097);
	}

    /**
     * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#getObjAsByteArr()
     */
    public byte[] getObjAsByteArr() {

        ByteArrayOutputStream dataOut = null;
        ByteArrayOutputStream resOut = null;
        byte[] bytRes;

        bytRes = null;
        
        try {

	        // get data part of object
	        dataOut = new ByteArrayOutputStream();
	        // The payload is the 4-byte channel only, so lLen comes to 4 + 8 = 12.
	        dataOut.write(EIT_T_Convert.cvrtToUINT32(nChannel)); 
	        
	        // get header
			lLen = dataOut.size()
				+ 8;
			
	        // compose data + header
	        resOut = new ByteArrayOutputStream();
			resOut.write(getHeadAsByteArr());
			resOut.write(dataOut.toByteArray());
	        
			debug("getObjAsByteArr");
			bytRes = resOut.toByteArray();
			debugHex("getObjAsByteArr", bytRes);
		
        } 
		catch (Exception e) {
			// On failure the stack trace is printed and null is returned.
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

		bImported = true;

		debugHex("setObjByByteArr", bytRawdata);
		
		// set header object
		super.setHeadByByteArr(bytRawdata);
			
		// data follows the 8 byte command header
		pos = 8;

		// The cast keeps the low 32 bits, so channel numbers of 2^31 and above turn negative.
		nChannel = (int) EIT_T_Convert.cvrtFromUINT32(bytRawdata, pos);
		
		debug("setObjByByteArr");
		
    }

	/**
	 * @return Channel number
	 */
	public int getNChannel() {
		return nChannel;
	}

	/**
	 * @param Channel Push channel number
	 */
	public void setNChannel(int Channel) {
		this.nChannel = Channel;
	}

	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#processCmdRecv(EIT_T_KoKo_Proc)
	 */
	public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception{
	
		// Response codes: 1 success, 0 process not linked, 2 no target registered at the channel.
		short resState = 1;
		EIT_T_TargetCon targetCon = null;
		EIT_T_TargetReg targetReg = null;
		EIT_C_PushChannelCloseRes response;
		
		if (ktxtProc == null) 
			return (null);

		if (!ktxtProc.isLinkedOrConnected()) {
			resState = 0;
			ktxtProc.setStrLastError(getClass(), "process is not linked");
		}
			
		// When the process is not linked, the data is not parsed. nChannel keeps its earlier
		// value, and the response echoes that value.
		if (1 == resState) 
			setObjByByteArr(bytRawData);

		// 1.) look up registered target of the channel
		if (1 == resState) {
			
			// Only checks that a target is registered at the channel. The connection entry is
			// removed by EIT_C_PushChannelCloseRes.processIptPrepare when a successful response
			// arrives.
			targetReg = ktxtProc.getPoolOfTargetsR().getByChannel(nChannel);
			
			if (targetReg == null) {
			
				resState = 2; 
				ktxtProc.setStrLastError(getClass(), "no registered target at channel " + nChannel + " found");
			
			}
		}

		// 2.) build response command
		response = new EIT_C_PushChannelCloseRes();
		
		// set transaction part (seq number) of response command
		response.setSeqNumber(ktxtProc.getNextSeqNumber());

		// A response is built for every outcome, and both the code and the channel are always set.
		response.setNResponse(resState);
		

		// set data part
		response.setNChannel(nChannel);
		
		return (response);
		
	}

	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#debug(String)
	 */
	public void debug(String strComment) {

		EAO_System.toDebug(3, 
				headToString(strComment) +
				" chanNum:" + nChannel);
	}

	/**
	 * Set data by given reponse
	 * @param reponse open response object
	 */
	public void setByOpenResponse(EIT_C_PushChannelOpenRes reponse) {

		// Lets a close request target the channel returned by an earlier open.
		this.nChannel = reponse.getNChannel();
		
	}

	/**
	 * clone.
	 * @return new object
	 * @throws CloneNotSupportedException ..not supported exception
	 */
	public Object clone()	throws CloneNotSupportedException { 

		EIT_C_PushChannelCloseReq eitClone;
		
		eitClone = new EIT_C_PushChannelCloseReq();

		eitClone.bExported = bExported;
		eitClone.bImported = bImported;
		eitClone.bytRawData = bytRawData;
		eitClone.lLen = lLen;
		eitClone.nCmd = nCmd;
		eitClone.nResCmd = nResCmd;
		eitClone.nSeqNumber = nSeqNumber;
		eitClone.strCmd = strCmd;
		
		eitClone.nChannel = nChannel;
		
		return(eitClone);
	}

}
