package jpcap.packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class ARPPacket extends Packet {
    private static final long serialVersionUID = 1L;
    public static final short HARDTYPE_ETHER = 1;
    public static final short PROTOTYPE_IP = 2048;
    public static final short ARP_REQUEST = 1;
    public static final short ARP_REPLY = 2;
    public short hardtype;
    public short prototype;
    public short hlen;
    public short plen;
    public short operation;
    public byte[] sender_hardaddr;
    public byte[] sender_protoaddr;
    public byte[] target_hardaddr;
    public byte[] target_protoaddr;
}
