package jpcap.packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class EthernetPacket extends DatalinkPacket {
    private static final long serialVersionUID = 1L;
    public static final short ETHERTYPE_IP = 0x0800;
    public static final short ETHERTYPE_ARP = 0x0806;
    public byte[] src_mac;
    public byte[] dst_mac;
    public short frametype;
}
