package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

/**
 * Definition of close channel command response. 
 */
public class EIT_C_PushChannelCloseRes extends EIT_C_CmdBaseRes {


	/**
	 * channel number
	 */
	protected int nChannel = 0;


	/**
	 * Constructor.
	 */
	public EIT_C_PushChannelCloseRes() {

		// Response id 4097 (0x1001), matching the response id the close request passes.
		super("Push-Channel-Close-Response", 4097);
	}

	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseRes#processCmdRecv(EIT_T_KoKo_Proc)
	 */
	public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) {

		
	}

	/**
	 * Set channel
	 * @param Channel channel
	 */
	public void setNChannel(int Channel) {
		this.nChannel = Channel;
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
	        // The payload is the 1-byte response code followed by the 4-byte channel, so lLen is 5
	        // + 8 = 13.
	        dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse)); 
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
     * debug given data contained in header
     * @param strComment comment
     */
	public void debug(String strComment) {

		EAO_System.toDebug(3, 
				headToString(strComment) +
				" reponse:0x" + Integer.toHexString(nResponse) + 
				" chanNum:" + nChannel);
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
		
		// The post-increment steps past the response byte, so the channel is read at offset 9; the
		// array needs 13 bytes.
		nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos++);
		// Same int narrowing as in the request: values from 2^31 up become negative.
		nChannel = (int) EIT_T_Convert.cvrtFromUINT32(bytRawdata, pos);
		
		debug("setObjByByteArr");
		
    }

    /**
     * Process command
     * @param ktxtProc process context
	 * @param eitRequest command object
     * @exception Exception exception may be thrown
     */
	public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, 
			EIT_C_CmdBaseReq eitRequest) throws Exception {

		
		short resState = 1;
		EIT_T_TargetCon targetCon;
		EIT_T_TargetReg targetReg;
		
		if (ktxtProc == null) 
			return;

		// unpack data
		setObjByByteArr(bytRawData);
        
		// Data is unpacked before the link check, so nResponse and nChannel are set even when the
		// process is not linked.
		if (!ktxtProc.isLinkedOrConnected()) {
			resState = 0;
			ktxtProc.setStrLastError(getClass(), "process is not linked");
		}

		// trigger queued out going messages
		ktxtProc.triggerRequest(nCmd);

		// only a successful response removes the connection object
		if (nResponse != 1)
			return;

		// Queued requests are triggered above, whatever the response code. Removal needs both a
		// success code from the peer and a linked process.
		if (1 == resState) {

			// Removing by channel yields null when no connection uses it, and then no count is
			// decremented.
			targetCon = ktxtProc.getPoolOfTargetsC().removeByChannel(nChannel);
			
			if (targetCon != null) {
				
				EAO_System.toDebug(3, "===> target removed with Channel: " + nChannel);
				
				// TODO: remove connection? close process? handle errors, if target 
				// was removed without findings
				
				// decrement target count of registered target
				targetReg = ktxtProc.getPoolOfTargetsR().getByTargetName(targetCon.getStrDestTargetName());

				if (targetReg != null) {
					// The registered target is found through the removed connection's destination
					// name. Its count drops once per removed connection.
					targetReg.decrementLTargtCount();
				}
			}
		}
	}

	/**
	 * clone.
	 * @return new object
	 * @throws CloneNotSupportedException ..not supported exception
	 */
	public Object clone()	throws CloneNotSupportedException { 

		EIT_C_PushChannelCloseRes eitClone;
		
		eitClone = new EIT_C_PushChannelCloseRes();

		eitClone.bExported = bExported;
		eitClone.bImported = bImported;
		eitClone.bytRawData = bytRawData;
		eitClone.lLen = lLen;
		eitClone.nCmd = nCmd;
		eitClone.nResCmd = nResCmd;
		eitClone.nSeqNumber = nSeqNumber;
		eitClone.strCmd = strCmd;
		
		eitClone.nResponse = nResponse;
		eitClone.nChannel = nChannel;
		
		return(eitClone);
	}

}
