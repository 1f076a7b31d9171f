package de.pririria.pack.eet;

/**
 * Data holding class for UDP (<i>User Datagram Protocol</i>)  packet
 */
public class EET_UDPPacket extends EET_IPPacket {

	/**
	 * A fixed value keeps serialized packets readable across builds while the fields stay
	 * compatible.
	 */
	static private final long serialVersionUID = -3170544240823207254L;

	public int src_port;

	public int dst_port;

	public int length;

	/**
	 * ctor
	 */
	public EET_UDPPacket(
	){
	}

}
