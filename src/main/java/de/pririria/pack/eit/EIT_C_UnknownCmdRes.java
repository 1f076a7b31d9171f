/*
 * Response sent for a command the receiver does not handle, carrying the unhandled command code as
 * a 16-bit value after the 8-byte header. Only encoding carries data: parsing reads the header
 * alone, and both processing hooks do nothing.
 */
package de.pririria.pack.eit;

import java.io.ByteArrayOutputStream;

public class EIT_C_UnknownCmdRes extends EIT_C_CmdBaseRes {
	protected int nUnknownCmd = 0;

	public EIT_C_UnknownCmdRes() {
		super("Unknown-Command-Response", 32767);
	}
	
	@Override
	public byte[] getObjAsByteArr() {
		ByteArrayOutputStream dataOut = null;
		ByteArrayOutputStream resOut = null;
		byte[] bytRes = null;
		
		try{
			dataOut = new ByteArrayOutputStream();
			dataOut.write(EIT_T_Convert.cvrtToUINT16(nUnknownCmd));
			
			// The payload is always the 2 bytes of the 16-bit code, so lLen is 10.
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
		
		if( bImported ) return;
		bImported = true;
		
		this.debugHex("setObjByByteArr", bytRawdata);
		
		// Only the header is read, so after parsing nUnknownCmd keeps its current value, which is
		// 0 on a new object.
		super.setHeadByByteArr(bytRawdata);
		
		debug("setObjByByteArr");
	}

	@Override
	public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) {
		// nothing to do
	}
	@Override
	public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest)
	throws Exception {
		// nothing to do
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    EIT_C_UnknownCmdRes eitClone = new EIT_C_UnknownCmdRes();
	    
	    eitClone.bExported = this.bExported;
	    eitClone.bImported = this.bImported;
	
	    eitClone.bytRawData = this.bytRawData;
	    eitClone.lLen = this.lLen;
	    eitClone.nCmd = this.nCmd;
	    eitClone.nResCmd = this.nResCmd;
	    eitClone.nSeqNumber = this.nSeqNumber;
	    eitClone.strCmd = this.strCmd;
	    
	    eitClone.nResponse = this.nResponse;
	    eitClone.nUnknownCmd = this.nUnknownCmd;
	    
	    return eitClone;
	}

	/**
	 * Must be called before getObjAsByteArr for the code to be sent, since parsing never fills
	 * this field.
	 */
	public void setNUnknownCmd(int unknownCmd) {
		nUnknownCmd = unknownCmd;
	}
}
