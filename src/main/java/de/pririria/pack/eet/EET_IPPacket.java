package de.pririria.pack.eet;

import java.net.InetAddress;
import java.util.List;

/**
 * Serializable holder for IP header fields. Comments give the wire widths of fields that are
 * stored in wider Java types.
 */
public class EET_IPPacket extends EET_Packet {
    private static final long serialVersionUID = 6427030004078082099L;
    public byte version;
    public byte priority;
    public boolean d_flag, t_flag, r_flag;
    public byte rsv_tos; //2 bits
    public short length;
    public boolean rsv_frag;
    public boolean dont_frag;
    public boolean more_frag;
    public short offset; //13 bits
    public short hop_limit;
    public short protocol; //1 byte
    public int ident;
    public int flow_label; //20 bits
    public InetAddress src_ip;
    public InetAddress dst_ip;
    public byte[] option;
    public List options = null;
}
