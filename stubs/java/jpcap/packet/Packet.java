package jpcap.packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class Packet implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public long sec;
    public long usec;
    public int caplen;
    public int len;
    public DatalinkPacket datalink;
    public byte[] header;
    public byte[] data;

    public String toString() {
        return sec + ":" + usec;
    }
}
