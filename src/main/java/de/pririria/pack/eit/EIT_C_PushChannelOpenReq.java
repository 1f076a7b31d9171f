/*
 * Carries a push channel open request made of five strings and an ack timeout following the 8-byte
 * command header. getObjAsByteArr turns the fields into header plus data bytes, and
 * setObjByByteArr parses received bytes back into the fields, once per object because of the
 * bImported flag. On receipt, processCmdRecv parses bytRawData, looks up the named target among
 * the process's registered targets and returns an EIT_C_PushChannelOpenRes with a new sequence
 * number and a response code. Before sending, the setters fill the fields; clone copies header and
 * data fields into a new instance.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Definition of channel open command. 
 *
 */
public class EIT_C_PushChannelOpenReq extends EIT_C_CmdBaseReq {


	/**
	 * name of push target.
	 */
	protected String strDestTargetName = null;
	
	/**
	 * Account name
	 */
	protected String strAccount = null;

	/**
	 * user address
	 */
	protected String strAddress = null;

	/**
	 * version parameter passed by client.
	 */
	protected String strVersion = null;

	/**
	 * Id of device.
	 */
	protected String strDeviceId = null;
	
	/**
	 * ack timeout
	 */
	protected int nAckTimeout = 0;



	/**
	 * Constructor.
	 */
	public EIT_C_PushChannelOpenReq() {

		super("Push-Channel-Open-Request", 36864, 4096);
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
	        // The order of these writes must match the read order in setObjByByteArr, or the peer
	        // parses shifted fields.
	        dataOut.write(EIT_T_Convert.cvrtToSTRARR(strDestTargetName));
			dataOut.write(EIT_T_Convert.cvrtToSTRARR(strAccount));
	        dataOut.write(EIT_T_Convert.cvrtToSTRARR(strAddress));
			dataOut.write(EIT_T_Convert.cvrtToSTRARR(strVersion));
	        dataOut.write(EIT_T_Convert.cvrtToSTRARR(strDeviceId));
	        dataOut.write(EIT_T_Convert.cvrtToUINT16(nAckTimeout)); 
	        
	        // get header
			lLen = dataOut.size()
				+ 8;
			
	        // compose data + header
	        resOut = new ByteArrayOutputStream();
			// The header is written only after lLen has been set to the data size plus the 8
			// header bytes.
			resOut.write(getHeadAsByteArr());
			resOut.write(dataOut.toByteArray());
	        
			debug("getObjAsByteArr");
			bytRes = resOut.toByteArray();
			debugHex("getObjAsByteArr", bytRes);
		
        } 
		catch (Exception e) {
			// Any write failure is only printed, so callers get null instead of an exception.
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

		// The flag is set before parsing, so a parse that throws is not retried on a later call.
		bImported = true;

		debugHex("setObjByByteArr", bytRawdata);
		
		// set header object
		super.setHeadByByteArr(bytRawdata);
			
		// data follows the 8 byte command header
		pos = 8;
		
		strDestTargetName = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		// Each string is taken as one prefix byte followed by one byte per character; a target
		// name "abc" read at offset 8 moves the next field to 12, and a null string moves it by 1.
		pos += 1 + (strDestTargetName != null ? strDestTargetName.length() : 0);
		strAccount = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		pos += 1 + (strAccount != null ? strAccount.length() : 0);
		strAddress = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		pos += 1 + (strAddress != null ? strAddress.length() : 0);
		strVersion = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		pos += 1 + (strVersion != null ? strVersion.length() : 0);
		strDeviceId = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
		pos += 1 + (strDeviceId != null ? strDeviceId.length() : 0);
		// The timeout is read after the last string, so its offset depends on all five string
		// lengths.
		nAckTimeout = EIT_T_Convert.cvrtFromUINT16(bytRawdata, pos);
		
		debug("setObjByByteArr");
		
    }

	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#processCmdRecv(EIT_T_KoKo_Proc)
	 */
	public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception{
	
		// Response code 1 means success, 0 means the process is not linked or connected, and 2
		// means no registered target has the requested name.
		short resState = 1;
		EIT_T_TargetReg targetReg = null;
		EIT_C_PushChannelOpenRes response;
		
		if (ktxtProc == null) 
			return (null);

		if (!ktxtProc.isLinkedOrConnected()) {
			resState = 0;
			ktxtProc.setStrLastError(getClass(), "process is not linked");
		}
			
		// When the process is not linked the raw data is not parsed, so the fields keep whatever
		// values they held before.
		if (1 == resState) 
			setObjByByteArr(bytRawData);

		// 1.) look up registered push target
		if (1 == resState) {
			
			// A name that is not registered gives null here, which turns the result into code 2
			// with a last-error message.
			targetReg = ktxtProc.getPoolOfTargetsR().getByTargetName(strDestTargetName);
			
			if (targetReg == null) {
			
				resState = 2; 
				ktxtProc.setStrLastError(getClass(), "no registered pushtarget found");
			
			}
		}

		// 2.) build response command
		response = new EIT_C_PushChannelOpenRes();
		
		// set transaction part (seq number) of response command
		response.setSeqNumber(ktxtProc.getNextSeqNumber());

		// A response is built for every outcome; only the success path also sets the data source
		// id.
		if (1 == resState) {
			
			// The data source id is a random long drawn from a SecureRandom for each successful
			// open.
			Random randSrcId = new SecureRandom();
			
			// build response command if no errors
			
			response.setNResponse(resState);
			
			// set data part
			response.setNChannel(targetReg.getNChannel());
			response.setLDataSourceId(randSrcId.nextLong());
			response.setNMaxPacketSize(targetReg.getNMaxPacketSize());
			response.setNMaxWindowSize(targetReg.getNMaxWindowSize());
			// The status sent back is 0 in both branches.
			response.setNStatus((short) 0);
			response.setLTargetCount(targetReg.getLTargtCount());
		
		}
		else {
			
			response.setNResponse(resState);
			response.setNStatus((short) 0);
			
			if (targetReg != null) {
				response.setNChannel(targetReg.getNChannel());
				response.setNMaxPacketSize(targetReg.getNMaxPacketSize());
				response.setNMaxWindowSize(targetReg.getNMaxWindowSize());
				response.setLTargetCount(targetReg.getLTargtCount());
			}
		}
		
		return (response);
		
	}

	public String getStrAddress() {
		return strAddress;
	}
	

	public void setNAckTimeout(int ackTimeout) {
		this.nAckTimeout = ackTimeout;
	}
	public void setStrAccount(String strAccount) {
		this.strAccount = strAccount;
	}
	public void setStrDeviceId(String strDeviceId) {
		this.strDeviceId = strDeviceId;
	}
	public void setStrDestTargetName(String strDestTargetName){
		this.strDestTargetName = strDestTargetName;
	}
	public void setStrVersion(String strVersion) {
		this.strVersion = strVersion;
	}
	
	/**
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#debug(String)
	 */
	public void debug(String strComment) {

		EAO_System.toDebug(3, 
				headToString(strComment) +
				" target:" + strDestTargetName +
				" accunt:" + strAccount +
				" address:" + strAddress +
				" version:" + strVersion +
				" device:" + strDeviceId +
				" ackTmeout:" + nAckTimeout);
	}

	/**
	 * @return Device id of client
	 */
	public String getStrDeviceId() {
		return strDeviceId;
	}

	/**
	 * @return Name of designated Push-Target
	 */
	public String getStrDestTargetName() {
		return strDestTargetName;
	}

	/**
	 * @return account of client
	 */
	public String getStrAccount() {
		return strAccount;
	}

	public void setStrAddress(String strAddress) {
		this.strAddress = strAddress;
	}

	/**
	 * @return version parameter of client
	 */
	public String getStrVersion() {
		return strVersion;
	}

	/**
	 * @return timeout of client acknowledgment
	 */
	public int getNAckTimeout() {
		return nAckTimeout;
	}

	/**
	 * clone.
	 * @return new object
	 * @throws CloneNotSupportedException ..not supported exception
	 */
	public Object clone()	throws CloneNotSupportedException { 

		EIT_C_PushChannelOpenReq eitClone;
		
		eitClone = new EIT_C_PushChannelOpenReq();

		eitClone.bExported = bExported;
		eitClone.bImported = bImported;
		// The raw byte array is shared by reference, so the clone and the original see the same
		// bytes.
		eitClone.bytRawData = bytRawData;
		eitClone.lLen = lLen;
		eitClone.nCmd = nCmd;
		eitClone.nResCmd = nResCmd;
		eitClone.nSeqNumber = nSeqNumber;
		eitClone.strCmd = strCmd;
		
		eitClone.strDestTargetName = strDestTargetName;
		eitClone.strAccount = strAccount;
		eitClone.strAddress = strAddress;
		eitClone.strVersion = strVersion;
		eitClone.strDeviceId = strDeviceId;
		eitClone.nAckTimeout = nAckTimeout;
		
		return(eitClone);
	}

}
