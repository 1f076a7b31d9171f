package de.pririria.pack.eit;

/**
 * Definition of push eye the protocol version request
 */
public class EIT_C_ProtVersionReq extends EIT_C_CmdBaseReq {


	/** command name and ids of request and response
	 *
	 */
	public final static String STR_CMD_NAME = "Protocol-Version-Request";
	/**
	 * Request and response ids differ only in bit 0x8000. N_CMD_ID_RES must equal
	 * EIT_C_ProtVersionRes.N_CMD_ID_RES.
	 */
	public final static int N_CMD_ID_REQ = 0xa000;
	public final static int N_CMD_ID_RES = 0x2000;

	/**
	 * Constructor.
	 */
	public EIT_C_ProtVersionReq() {

		super(STR_CMD_NAME, N_CMD_ID_REQ, N_CMD_ID_RES);
	}

	/**
	 * Process command
	 * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#processCmdRecv(EIT_T_KoKo_Proc)
	 */
	public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception {
	
		EIT_C_ProtVersionRes eitCmdRes;

		// Unlike the other requests here, a null context throws instead of giving a null result.
		if (ktxtProc == null) 
			throw new NullPointerException();
		
		// Without a link or connection, no response is built at all.
		if (!ktxtProc.isLinkedOrConnected()) 
			return (null);
		
		setObjByByteArr(bytRawData);
		
		eitCmdRes = new EIT_C_ProtVersionRes(); 
		
		// set transaction part (seq number) of response command
		eitCmdRes.setSeqNumber(ktxtProc.getNextSeqNumber());

		
		return (eitCmdRes);
	
	}
}
