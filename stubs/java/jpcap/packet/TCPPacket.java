package jpcap.packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class TCPPacket extends IPPacket {
    private static final long serialVersionUID = 1L;
    public int src_port;
    public int dst_port;
    public long sequence;
    public long ack_num;
    public boolean urg, ack, psh, rst, syn, fin, rsv1, rsv2;
    public int window;
    public short urgent_pointer;

    public TCPPacket(int src_port, int dst_port, long sequence, long ack_num, boolean urg, boolean ack,
            boolean psh, boolean rst, boolean syn, boolean fin, boolean rsv1, boolean rsv2, int window, int urgent) {
        this.src_port = src_port;
        this.dst_port = dst_port;
        this.sequence = sequence;
        this.ack_num = ack_num;
        this.urg = urg;
        this.ack = ack;
        this.psh = psh;
        this.rst = rst;
        this.syn = syn;
        this.fin = fin;
        this.rsv1 = rsv1;
        this.rsv2 = rsv2;
        this.window = window;
        this.urgent_pointer = (short) urgent;
    }
}
