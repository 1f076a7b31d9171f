package de.pririria.pack.eet;

/**
 * Serializable copy of an Ethernet header: 6-byte MACs and the EtherType.
 */
public class EET_EthernetPacket extends EET_DatalinkPacket {
    private static final long serialVersionUID = 817080364073605844L;
    public byte[] src_mac;
    public byte[] dst_mac;
    public short frametype;
}
