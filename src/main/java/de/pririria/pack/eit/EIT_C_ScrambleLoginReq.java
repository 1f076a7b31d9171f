/*
 * Login request whose payload goes through an EIT_T_Scrambler built from the default IPT key,
 * carrying an account, a password and a 32-byte scramble key. On sending, the fields are
 * serialized and scrambled, and processCmdSend hands the key to the process. On receiving,
 * setObjByByteArr descrambles bytRawData. processCmdRecv then stores the key in the process,
 * checks the account pool and answers with an EIT_C_ScrambleLoginRes holding a state code and a
 * reaction time.
 */
package de.pririria.pack.eit;

import java.io.ByteArrayOutputStream;

public class EIT_C_ScrambleLoginReq extends EIT_C_LoginReq {
    
    /** the scramble key transmitted with the login and handed to the process **/
    protected byte[] bytScrambleKey = null;
    
    public EIT_C_ScrambleLoginReq() {
        super("Scrambled-Login-Request",
                49154, 
                16386);
    }

    @Override
    public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
	throws Exception {
        short resState = 1;
        
		if( ktxtProc == null ) return null;
		
		// resState is always 1 at this point. The payload is parsed and the received key installed
		// in the process before the link and account checks, even when the login is then refused.
		if( 1 == resState ) {
			this.setObjByByteArr(this.bytRawData);
			ktxtProc.setScrambleKey(this.bytScrambleKey);
		}
		
		// States: 4 already linked, 2 unknown account, 3 password mismatch, 1 accepted. For
		// example, a known account with a wrong password gives checkAccount false and existAccount
		// true, so the state is 3.
		if( ktxtProc.isLinkedOrConnected() ){
			// device has already been logged in
			resState = 4;
		}
		else{
	        if( !ktxtProc.getPoolOfAccounts().checkAccount(this.strAccount, this.strPassword)){
	            if( !ktxtProc.getPoolOfAccounts().existAccount(this.strAccount)){
	                // unknown device
	                resState = 2;
	            }
	            else{
	                // access denied, account and password do not match
	                resState = 3;
	            }
	        }
	        else{
	            resState = 1;
	        }
		}
		
		EIT_C_ScrambleLoginRes response = new EIT_C_ScrambleLoginRes();
		response.setSeqNumber(ktxtProc.getNextSeqNumber());
		response.setNResponse(resState);
		response.setNewAddress("");
		
		// Only an accepted login arms the watchdog, reports its minimum as reaction time and marks
		// the process linked under the account name. Every refusal reports 20 and puts the process
		// into its error state.
		if( 1 == resState ){
			ktxtProc.setWatchdogTimeout();
			response.setNReactionTime(ktxtProc.getWatchdogMin());
			// set state to logged in
			ktxtProc.setLinked();
			
			// device is logged-in
			ktxtProc.setStrDeviceKz(this.strAccount);	
		}
		else{
			response.setNReactionTime(20);
			ktxtProc.setError();
		}
		
		return response;
	}
    
    @Override
    public void setObjByByteArr(byte[] bytRawdata)
	throws Exception {
        int pos = 0;
        
		if( bImported ) return;
		bImported = true;
		
		this.debugHex("setObjByByteArr", bytRawdata);
        
		setHeadByByteArr(bytRawdata);
		
		EIT_T_ScrambleKey scrambleKey = EIT_T_ScrambleKey.getDefaultIPTKey();
		EIT_T_Scrambler scrambler = new EIT_T_Scrambler(scrambleKey);
		
		// payload follows the 8 byte header
		int sizePayload = (int) super.getPayloadSize();
		byte[] bytRawData = new byte[sizePayload];
		System.arraycopy(bytRawdata, 8, bytRawData, 0, sizePayload);
		
		byte[] bytDescrambled = scrambler.scramble(bytRawData);

		this.debugHex("descrambled", bytDescrambled);
		
		pos = 0;
		
		strAccount = EIT_T_Convert.cvrtFromSTRARR(bytDescrambled, pos);
		pos += 1 + ((strAccount!=null)? strAccount.length() : 0 );
		
		strPassword = EIT_T_Convert.cvrtFromSTRARR(bytDescrambled, pos);
		pos += 1 + ((strPassword!=null)? strPassword.length() : 0 );
		
		// The key is read as a fixed 32 bytes after the two strings. After account "dev1" and
		// password "pw" it starts at offset 5 + 3 = 8.
		bytScrambleKey = EIT_T_Convert.cvrtFromFixArrUINT08(bytDescrambled, pos, 32);
		
		debug("setObjByByteArr");
    }
    
    public void setBScrambleKey(byte[] scrambleKey) {
        this.bytScrambleKey = scrambleKey;
        
        this.bExported = false;
    }
    
    @Override
    public byte[] getObjAsByteArr() {
		ByteArrayOutputStream dataOut = null;
		ByteArrayOutputStream resOut = null;
		byte[] bytRes = null;
		
		try{
			dataOut = new ByteArrayOutputStream();
			dataOut.write(EIT_T_Convert.cvrtToSTRARR(strAccount));
			dataOut.write(EIT_T_Convert.cvrtToSTRARR(strPassword));
			dataOut.write(EIT_T_Convert.cvrtToFixArrUINT08(bytScrambleKey, 32));
			
			EIT_T_ScrambleKey scrambleKey = EIT_T_ScrambleKey.getDefaultIPTKey();
			EIT_T_Scrambler scrambler = new EIT_T_Scrambler(scrambleKey);
			
			// The scramble result replaces the array allocated here, and its length, not
			// dataOut.size(), sets lLen.
			byte[] bytScrambled = new byte[dataOut.size()]; 
			bytScrambled = scrambler.scramble(dataOut.toByteArray());
			
			lLen = bytScrambled.length+8;
			
			resOut = new ByteArrayOutputStream();
			resOut.write(getHeadAsByteArr(false));
			resOut.write(bytScrambled);
			
			debug("getObjAsByteArr");
	
			bytRes = resOut.toByteArray();
			
			debugHex("getObjAsByteArr", bytRes);
		} catch (Exception e){
			e.printStackTrace();
		}					
		return bytRes;
	}

    @Override
    public void processCmdSend(EIT_T_KoKo_Proc ktxtProc)
    throws Exception{
        // The process takes the key from this request when sending, just as the receiving side
        // installs the parsed key in processCmdRecv.
        super.processCmdSend(ktxtProc);
        ktxtProc.setScrambleKey(this.bytScrambleKey);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        EIT_C_ScrambleLoginReq eitClone = new EIT_C_ScrambleLoginReq();
        
        eitClone.bExported = this.bExported;
        eitClone.bImported = this.bImported;

        eitClone.bytRawData = this.bytRawData;
        eitClone.lLen = this.lLen;
        eitClone.nCmd = this.nCmd;
        eitClone.nResCmd = this.nResCmd;
        eitClone.nSeqNumber = this.nSeqNumber;
        eitClone.strCmd = this.strCmd;
        
        eitClone.strAccount = this.strAccount;
        eitClone.strPassword = this.strPassword;
        // The key and raw arrays are shared with the clone, not copied.
        eitClone.bytScrambleKey = this.bytScrambleKey;
        
        return eitClone;
    }
}
