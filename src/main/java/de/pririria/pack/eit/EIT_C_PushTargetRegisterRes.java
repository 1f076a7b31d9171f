package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

/**
 * Response to registering a push target.
 * Contains the response code and the channel assigned to the target.
 */
public class EIT_C_PushTargetRegisterRes extends EIT_C_CmdBaseRes {
	
	/** the channel assigned to the registered target */
	protected int nChannel = 0;
	
	/**
	 * constructor of the response to register a push-target
	 * 
	 */
	public EIT_C_PushTargetRegisterRes(){
		super("Push-Target-Register-Response", 16389);
	}
	
	/** 
	 * generates command as buffer   
	 * 
	 * @return buffer containing the command with its fields
	 * 
	 */
	@Override
	public byte[] getObjAsByteArr() {
		ByteArrayOutputStream dataOut = null;
		ByteArrayOutputStream resOut = null;
		byte[] bytRes = null;
		
		try{
			dataOut = new ByteArrayOutputStream();
			dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse));
			dataOut.write(EIT_T_Convert.cvrtToUINT32(this.nChannel));
        
			lLen = dataOut.size()+8;
			
			resOut = new ByteArrayOutputStream();
			resOut.write(getHeadAsByteArr());
			resOut.write(dataOut.toByteArray());
			
			debug("getObjAsByteArr");

			bytRes = resOut.toByteArray();
			
			debugHex("getObjAsByteArr", bytRes);
		} catch (Exception e){
			e.printStackTrace();
		}					
		return bytRes;
	}

	/** 
	 * return the channel number
	 * 
	 * @return - The channel number
	 * 
	 */
	public long getNChannel() {
		return nChannel;
	}

	/** 
	 * set the channel number
	 * 
	 * @param nChannel - the new channel number
	 * 
	 */
	public void setNChannel(int nChannel) {
		this.nChannel = nChannel;
	}
	
	@Override
	public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
	throws Exception {		
		short resState = 1;
		
		if( 1 == resState ) this.setObjByByteArr(this.bytRawData);

	}

	/** 
	 * generates command from buffer   
	 * 
	 * @param bytRawdata - buffer containing the command to be filled 
	 * 
	 */
	@Override
	public void setObjByByteArr(byte[] bytRawdata)
	throws Exception {
		int pos = 0;
		
		if( bImported ) return;
		bImported = true;
		
		this.debugHex("setObjByByteArr", bytRawdata);
		
		super.setHeadByByteArr(bytRawdata);
		
		// payload starts after the 8 byte header
		pos = 8;
		
		nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);
		pos ++;
        nChannel = (int) EIT_T_Convert.cvrtFromUINT32(bytRawdata, pos);
		
		debug("setObjByByteArr");
	}
	
	/** 
	 * debug out current command   
	 * 
	 * @param strComment - comment to be added 
	 * 
	 */
	@Override
	public void debug(String strComment) {
		EAO_System.toDebug(3,
				this.headToString(strComment)
				+ " response:0x" + Integer.toHexString(nResponse)
				+ " chanNum:" + nChannel
				);
	}
	
	/** 
	 * preparing commands for processing at other end    
	 * 
	 * @param eitRequest - actual command or null if unknown 
	 * @param ktxtProc - message handler
	 * 
	 */
	@Override
	public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest) throws Exception {
		short resState = 1;
		
		if( ktxtProc==null ) return;
		
		this.setObjByByteArr(this.bytRawData);
		
		if( ! ktxtProc.isLinkedOrConnected() ) {
			resState = 0;
			ktxtProc.setStrLastError(this.getClass(), "process is not linked");
		}

		ktxtProc.triggerRequest(this.nCmd);

		if( nResponse != 1 )  return;
		if( eitRequest==null ) return;
		String strTargetName= ((EIT_C_PushTargetRegisterReq) eitRequest).getStrPushTargetName();
		
		// check whether registered target exists
		if( 1 == resState ){
			EIT_T_TargetReg targetReg = ktxtProc.getPoolOfTargetsR().getByTargetName(strTargetName);
			if( targetReg==null ){
				resState=0;
				ktxtProc.setStrLastError(this.getClass(), "registered target not found");
			}
			else{
				targetReg.setNChannel(nChannel);
			}
		}
	}
	
	/** 
	 * cloning current command   
	 * 
	 * @return - The clone 
	 * 
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
	    EIT_C_PushTargetRegisterRes eitClone = new EIT_C_PushTargetRegisterRes();
	    
	    eitClone.bExported = this.bExported;
	    eitClone.bImported = this.bImported;
	
	    eitClone.bytRawData = this.bytRawData;
	    eitClone.lLen = this.lLen;
	    eitClone.nCmd = this.nCmd;
	    eitClone.nResCmd = this.nResCmd;
	    eitClone.nSeqNumber = this.nSeqNumber;
	    eitClone.strCmd = this.strCmd;
	    
	    eitClone.nResponse = this.nResponse;
	    eitClone.nChannel = this.nChannel;
	    
	    return eitClone;
	}
}
