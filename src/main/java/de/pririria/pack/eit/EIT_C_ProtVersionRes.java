package de.pririria.pack.eit;

/**
 * Definition of push eye protocol protocol version response
 */
public class EIT_C_ProtVersionRes extends EIT_C_CmdBaseRes {
	

	/** command name and id of response
	 *
	 */
	public final static String STR_CMD_NAME = "Protocol-Version-Response";
	/**
	 * Must stay equal to EIT_C_ProtVersionReq.N_CMD_ID_RES, which the request announces.
	 */
	public final static int N_CMD_ID_RES = 0x2000;

	/**
	 * Constructor.
	 */
	public EIT_C_ProtVersionRes() {

		super(STR_CMD_NAME, N_CMD_ID_RES);
	}

}
