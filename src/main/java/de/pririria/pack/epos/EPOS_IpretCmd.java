package de.pririria.pack.epos;

/**
 * Contract for one EPOS command, as EPOS_IpretCmdSender sends it to the apps server.
 * @see EPOS_IpretCmdAdapter
 * @see EPOS_IpretCmdSender
 */
public interface EPOS_IpretCmd {

	/** EPOS command id (OBIS form) */
	public int getNCommand();

	public boolean getBResetOrDone();

	public Object getObjLoad();

	public String getStrNameOrRemark();

	/** Forward target, null for a direct request */
	public String getStrDstHost();

	public int getNDstPort();

	/** 0 or less: the context's nAppsTime is used */
	public int getNServerTimeout();
}
