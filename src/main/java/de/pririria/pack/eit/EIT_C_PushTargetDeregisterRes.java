/*
 * Builds and parses the response to a push-target deregistration. After the 8-byte header it
 * carries a one-byte response code and the target name, and on the requesting side it removes the
 * named target from the process's registered-target pool. getObjAsByteArr and setObjByByteArr use
 * the same field order. processIptPrepare depends on setObjByByteArr having filled nResponse and
 * strPushTargetName from bytRawData. Receiving this command needs no work, so processCmdRecv is
 * empty.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_PushTargetDeregisterRes extends EIT_C_CmdBaseRes{
	protected String strPushTargetName = null;
	
	public EIT_C_PushTargetDeregisterRes(){
		super("Push-Target-Deregister-Response", 16390);
	}

	@Override
	public byte[] getObjAsByteArr() {
		ByteArrayOutputStream dataOut = null;
		ByteArrayOutputStream resOut = null;
		byte[] bytRes = null;
		
		try{
			dataOut = new ByteArrayOutputStream();
			dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse));
			dataOut.write(EIT_T_Convert.cvrtToSTRARR(strPushTargetName));
			
			// lLen counts the 8 header bytes plus the payload, that is the one response byte plus
			// the encoded target name, and it is set before getHeadAsByteArr is called.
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

	public void setStrPushTargetName(String strTargetName) {
		this.strPushTargetName = strTargetName;
	}
	
	@Override
	public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) {
		// nothing to do
	}

	@Override
	public void debug(String strComment) {
		EAO_System.toDebug(3,
				this.headToString(strComment)
				+ " reponse:0x" + Integer.toHexString(nResponse)
				+ " target:" + strPushTargetName);
	}

	@Override
	public void setObjByByteArr(byte[] bytRawdata)
	throws Exception {
		int pos = 0;
		
		// Parsing runs once per object and later calls return at once, so processIptPrepare may
		// call this when the fields are already set. A clone that copied bImported as true never
		// parses its shared raw data again.
		if( bImported ) return;
		bImported = true;
		
		this.debugHex("setObjByByteArr", bytRawdata);
		
		super.setHeadByByteArr(bytRawdata);
		
		// payload starts after the 8 byte header
		pos = 8;
		
		nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);
		pos ++;
		strPushTargetName = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		
		debug("setObjByByteArr");
	}
	
	public String getStrPushTargetName() {
		return strPushTargetName;
	}

	@Override
	public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest) throws Exception {
		EIT_T_TargetReg targetReg;
		short resState = 1;
		
		if( ktxtProc==null ) return;
		
		this.setObjByByteArr(this.bytRawData);
		
		if( ! ktxtProc.isLinkedOrConnected() ) {
			resState = 0;
			ktxtProc.setStrLastError(this.getClass(), "process is not linked");
		}
		// Not being linked only records an error here; the later removal is skipped because
		// resState is 0. Nothing is removed unless the peer answered 1 and a request object is
		// present.
		if( 1 != nResponse )  return;

		if( eitRequest==null ) return;
		
		if( 1 == resState ){
			// check whether registered target exists
			targetReg = ktxtProc.getPoolOfTargetsR().getByTargetName(this.strPushTargetName);
			if( targetReg==null ){
				resState=0;
				ktxtProc.setStrLastError(this.getClass(), "registered target not found");
			}
		}
		
		if( 1 == resState ){
			EAO_System.toDebug(5, "===> remove registered target '" +  this.strPushTargetName + "'");
			// remove target from poolOfRegistered
			ktxtProc.getPoolOfTargetsR().removeByTargetName(this.strPushTargetName);
		}
	}
	
    @Override
    public Object clone() throws CloneNotSupportedException {
        EIT_C_PushTargetDeregisterRes eitClone = new EIT_C_PushTargetDeregisterRes();
        
        eitClone.bExported = this.bExported;
        eitClone.bImported = this.bImported;

        // The raw byte array is shared with the clone, not copied.
        eitClone.bytRawData = this.bytRawData;
        eitClone.lLen = this.lLen;
        eitClone.nCmd = this.nCmd;
        eitClone.nResCmd = this.nResCmd;
        eitClone.nSeqNumber = this.nSeqNumber;
        eitClone.strCmd = this.strCmd;
        
        eitClone.nResponse = this.nResponse;
        eitClone.strPushTargetName = this.strPushTargetName;
        
        return eitClone;
    }
	
}
