/*
 * Requests registration of a named push target with a maximum packet size and window size, and
 * handles both ends of that exchange. On sending, processCmdSend records the target in the
 * process's registered-target pool together with the data-transfer callback. On receiving,
 * processCmdRecv parses bytRawData, updates the same pool and answers with a register response
 * holding a state code and a channel. After the 8-byte header the payload is the target name
 * string, a 16-bit packet size and an 8-bit window size, written by getObjAsByteArr and read back
 * in that order by setObjByByteArr.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_PushTargetRegisterReq extends EIT_C_CmdBaseReq {
	
	/** Callback for data transfers of the registered target */
	private EIT_Ifa_Receiver eitReceiver = null;
	
	protected String strPushTargetName = null;
	protected int nMaxPacketSize = 0;
	protected short nMaxWindowSize = 1;
	
	public EIT_C_PushTargetRegisterReq(){
		super("Push-Target-Register-Request",
				49157, 
				16389);
	}
	
	/**
	 * Callback for data transfers of the registered target
	 * @return Returns the data transfer callback.
	 */
	public EIT_Ifa_Receiver getDataTransferCb() {
		return this.eitReceiver;
	}
	
	/**
	 * Callback for data transfers of the registered target
	 * @param eitNewReceiver - the Callback interface to call as EIT_Ifa_Receiver.
	 */
	public void setDataTransferCb(EIT_Ifa_Receiver eitNewReceiver){
		this.eitReceiver = eitNewReceiver;
	}
	
	@Override
	public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
	throws Exception{
		// The channel stays 0 on this path; the same value goes into the new pool entry and into
		// the response.
		int nChannel = 0;
		short resState = 1;
		EIT_T_TargetReg targetReg;
		EIT_C_PushTargetRegisterRes eitResponse;		
		
		if( ktxtProc==null ) return null;
		
		// When not linked, resState becomes 0, the payload is not parsed and the pool is left
		// alone, but a response with state 0 is still returned.
		if( ! ktxtProc.isLinkedOrConnected() ) {
			resState = 0;
			ktxtProc.setStrLastError(this.getClass(), "process is not linked");
		}
		if( 1 == resState)  {
			this.setObjByByteArr(this.bytRawData);
		}
		
		if( 1 == resState ){
			// check whether target already exists
			targetReg = ktxtProc.getPoolOfTargetsR().getByTargetName(this.strPushTargetName);
			// A name already in the pool yields state 2. The old entry is removed, and since
			// resState is no longer 1 no new entry is added. For example, a second request for
			// "abc" leaves no "abc" entry and answers 2.
			if( targetReg!=null ){
				resState=2;
				ktxtProc.setStrLastError(this.getClass(), "registered target found and removed");
				ktxtProc.getPoolOfTargetsR().removeByTargetName(this.strPushTargetName);
			}
		}
		
		if( 1 == resState ){
			EAO_System.toDebug(5, "===> processCmdRecv: add target '" +  this.strPushTargetName + "' as registered");
			// add registrator to poolOfTargetsR
			targetReg = new EIT_T_TargetReg();
			targetReg.setStrTargetName(this.strPushTargetName);
			targetReg.setNMaxPacketSize(this.nMaxPacketSize);
			targetReg.setNMaxWindowSize(this.nMaxWindowSize);
			targetReg.setNChannel(nChannel);
			ktxtProc.getPoolOfTargetsR().add(targetReg);
		}
		
		// response to registrator
		eitResponse = new EIT_C_PushTargetRegisterRes();
		eitResponse.setSeqNumber(ktxtProc.getNextSeqNumber());
		eitResponse.setNResponse(resState);
		eitResponse.setNChannel(nChannel);
		
		return eitResponse;
	}

	@Override
	public void processCmdSend(EIT_T_KoKo_Proc ktxtProc)
	throws Exception{
		EIT_T_TargetReg eitPT;

		super.processCmdSend(ktxtProc);
		
		// Any entry with the same name is removed before the new one, carrying the callback, is
		// added, so a repeated send replaces the earlier registration.
		eitPT = ktxtProc.getPoolOfTargetsR().getByTargetName(this.strPushTargetName);
		if( eitPT != null ){
			ktxtProc.setStrLastError(this.getClass(), "registered target found and removed");
			ktxtProc.getPoolOfTargetsR().removeByTargetName(this.strPushTargetName);
		}
		
		eitPT = new EIT_T_TargetReg();
		eitPT.setStrTargetName(this.strPushTargetName);
		eitPT.setNMaxPacketSize(this.nMaxPacketSize);
		eitPT.setNMaxWindowSize(this.nMaxWindowSize);
		eitPT.setDataTransferCb(this.eitReceiver);
		ktxtProc.getPoolOfTargetsR().add(eitPT);

	}
	
	@Override
	public byte[] getObjAsByteArr() {
		ByteArrayOutputStream dataOut = null;
		ByteArrayOutputStream resOut = null;
		byte[] bytRes = null;
		
		try{
			dataOut = new ByteArrayOutputStream();
			dataOut.write(EIT_T_Convert.cvrtToSTRARR(strPushTargetName));
			dataOut.write(EIT_T_Convert.cvrtToUINT16(nMaxPacketSize));
			
			dataOut.write(EIT_T_Convert.cvrtToUINT08(this.nMaxWindowSize));
			
			// Example: name "abc" takes 4 bytes as setObjByByteArr reads it (one prefix byte plus
			// three characters), the packet size 2 and the window size 1. That gives a 7-byte
			// payload and lLen of 15.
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
		
		strPushTargetName = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		// The name is skipped as one prefix byte plus its character count; a null name advances by
		// just 1.
		pos += 1 + ((strPushTargetName!=null)? strPushTargetName.length() : 0 );
		
		nMaxPacketSize = EIT_T_Convert.cvrtFromUINT16(bytRawdata, pos);
		pos += 2;
		
		nMaxWindowSize = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);
		
		debug("setObjByByteArr");
	}
	
	@Override
	public void debug(String strComment) {
		EAO_System.toDebug(3,
				this.headToString(strComment)
				+ " target:" + strPushTargetName
				+ " maxPkSize:" + nMaxPacketSize
				+ " maxWinSize:" + nMaxWindowSize);
	}
	
	public int getNMaxPacketSize() {
		return nMaxPacketSize;
	}
	public void setNMaxPacketSize(int maxPacketSize) {
		nMaxPacketSize = maxPacketSize;
	}
	
	public short getNMaxWindowSize() {
		return nMaxWindowSize;
	}
	public void setNMaxWindowSize(short maxWindowSize) {
		nMaxWindowSize = maxWindowSize;
	}
	
	public String getStrPushTargetName() {
		return strPushTargetName;
	}
	public void setStrPushTargetName(String strPushTargetName) {
		this.strPushTargetName = strPushTargetName;
	}
	
	/**
	 * Copies the name, packet size and window size from a pool entry, but not its callback or
	 * channel.
	 */
	public void setByTarget(EIT_T_TargetReg targetReg)
	throws Exception {
		if( targetReg == null ) throw new Exception("target is null");
		
		this.strPushTargetName = targetReg.getStrTargetName();
		this.nMaxPacketSize = targetReg.getNMaxPacketSize();
		this.nMaxWindowSize = targetReg.getNMaxWindowSize();		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    EIT_C_PushTargetRegisterReq eitClone = new EIT_C_PushTargetRegisterReq();
	    
	    eitClone.bExported = this.bExported;
	    eitClone.bImported = this.bImported;
	
	    // bytRawData is shared, and eitReceiver is not copied, so a clone has no data-transfer
	    // callback.
	    eitClone.bytRawData = this.bytRawData;
	    eitClone.lLen = this.lLen;
	    eitClone.nCmd = this.nCmd;
	    eitClone.nResCmd = this.nResCmd;
	    eitClone.nSeqNumber = this.nSeqNumber;
	    eitClone.strCmd = this.strCmd;
	    
	    eitClone.strPushTargetName = this.strPushTargetName;
	    eitClone.nMaxPacketSize = this.nMaxPacketSize;
	    eitClone.nMaxWindowSize = this.nMaxWindowSize;
	    
	    return eitClone;
	}
}
