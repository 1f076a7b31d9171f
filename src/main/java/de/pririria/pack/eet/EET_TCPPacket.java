package de.pririria.pack.eet;

/**
 * Data holding class for TCP (<i>Transmission Control Protocol</i>) packet
 */
public class EET_TCPPacket extends EET_IPPacket {

	static private final long serialVersionUID = 4163512897366432261L;

	public int src_port;

	public int dst_port;

	public long sequence;

	public long ack_num;

	/* Flags */
	public boolean urg, ack, psh, rst, syn, fin, rsv1, rsv2;

	public int window;

	public short urgent_pointer;

	/**
	 * ctor
	 */
	public EET_TCPPacket(
	){
	}

}
