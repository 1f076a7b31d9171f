package jpcap.packet;

import java.net.InetAddress;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class IPPacket extends Packet {
    private static final long serialVersionUID = 1L;
    public static final short IPPROTO_TCP = 6;
    public byte version;
    public byte priority;
    public boolean d_flag, t_flag, r_flag;
    public byte rsv_tos;
    public boolean rsv_frag, dont_frag, more_frag;
    public short offset;
    public short hop_limit;
    public short protocol;
    public int ident;
    public InetAddress src_ip;
    public InetAddress dst_ip;

    public void setIPv4Parameter(int priority, boolean d_flag, boolean t_flag, boolean r_flag, int rsv_tos,
            boolean rsv_frag, boolean dont_frag, boolean more_frag, int offset, int ident, int ttl, int protocol,
            InetAddress src, InetAddress dst) {
        this.version = 4;
        this.priority = (byte) priority;
        this.d_flag = d_flag;
        this.t_flag = t_flag;
        this.r_flag = r_flag;
        this.rsv_tos = (byte) rsv_tos;
        this.rsv_frag = rsv_frag;
        this.dont_frag = dont_frag;
        this.more_frag = more_frag;
        this.offset = (short) offset;
        this.ident = ident;
        this.hop_limit = (short) ttl;
        this.protocol = (short) protocol;
        this.src_ip = src;
        this.dst_ip = dst;
    }
}
