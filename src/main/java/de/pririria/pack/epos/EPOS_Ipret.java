package de.pririria.pack.epos;

/**
 * Contract for the interpreter of an EPOS server. EPOS_Server hands every received
 * payload to todo() and asks it for the layers to use, the client count and the quit state.
 * @see EPOS_IpretAdapter
 */
public interface EPOS_Ipret {

	/**
	 * Interprets one received payload (link layer already stripped) and returns the
	 * payload to send back, or null for no response.
	 */
	public byte[] todo(int nProto, byte[] bytNlast, int nServerNr, String strServId);

	public EPOS_LL getEposLL();
	public void setEposLL(EPOS_LL newEposLl);

	public EPOS_AL getEposAL();
	public void setEposAL(EPOS_AL newEposAl);

	public void decAnzClients();
	public void incAnzClients();
	public int getAnzClients();

	public int getMaxClients();
	public void setMaxClients(int nMax);

	/**
	 * true, once a quit request has been received.
	 */
	public boolean isClosed();
}
