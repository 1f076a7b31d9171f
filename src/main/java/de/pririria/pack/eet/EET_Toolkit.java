package de.pririria.pack.eet;

import de.pririria.pack.eao.EAO_String;

/**
 * Misc methods to do non standard things in, mostly, Net environment.
 * 
 * 
 *
 */
public class EET_Toolkit {

	/**
	 * SizeOfMacAddress [byte] -> 6
	 */
	public static final int N_SIZE_MAC_ADR = 6;

	/**
	 * SizeOfIPv4Address [byte] -> 4
	 */
	public static final int N_SIZE_IPv4_ADR = 4;

	
	/**
	 * doing ARP op  to fetch accompanying IP-address of given MAC
	 * 
	 * @param bytMacAdr MAC address
	 * @return IP address as delivered by the ARP reply
	 * @throws Exception if the MAC address has a wrong format or fetching fails
	 */
	static public byte[] getIpAdrByMac(byte[] bytMacAdr) throws Exception {
		byte[] bytIpAdr = null;
		
		// Null or any length other than N_SIZE_MAC_ADR (6) is rejected before the ARP handler
		// touches a network interface.
		if (   null == bytMacAdr 
			|| N_SIZE_MAC_ADR != bytMacAdr.length) 
		{
			throw new Exception(EET_ResTexte.getStringMw("EET_Toolkit.STR.ErrMacAdrFormat"));
		}
				
		try {
			// create instances of  ARP Handler
			EET_ARPHandler arpHandler = new EET_ARPHandler();
			// select the interface
			arpHandler.selectInterface(true);
			// setup a packet filter
			arpHandler.setupInterface("arp");
			arpHandler.setMacAdr(bytMacAdr);
			arpHandler.sendARP(true);
			bytIpAdr = arpHandler.waitForARPReply(true);
		} catch (Exception e) {
			String strErr = e.getMessage();
			// Some exceptions carry a null or empty message. toString() is used then, so the
			// rethrown text still names the cause.
			if (   null == strErr
				|| 0 >= strErr.length()) 
			{
				strErr = e.toString();
			}
			// The new exception carries only the text, not the caught exception as its cause.
			throw new Exception( EET_ResTexte.getStringMw("EET_Toolkit.STR.ErrMacAdrFetching") 
								+ strErr);
		}

		return bytIpAdr;
	}


	/**
	 *<p>Having a MAC-address in hand and trying to find the accompanying IP-address ...</p>
	 *
	 * @param strArgs not used
	 */
	public static void main(String[] strArgs) {

		// Unset bytes stay zero, so this buffer holds 00:0f:93:02:00:01.
		byte [] bytMacAdrBuf = new byte [N_SIZE_MAC_ADR];
		bytMacAdrBuf[1] = (byte)0x0f;
		bytMacAdrBuf[2] = (byte)0x93;
		bytMacAdrBuf[3] = (byte)2;
		bytMacAdrBuf[5] = (byte)1;
		
		byte[] bytChkMacAdr = bytMacAdrBuf;
		
		try {
			new EET_ResTexte();
			byte[] bytIpAdr = getIpAdrByMac(bytChkMacAdr);
			System.out.println(EAO_String.toHexString(bytIpAdr));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
