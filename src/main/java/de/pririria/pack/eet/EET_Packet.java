package de.pririria.pack.eet;

import java.io.Serializable;

/**
 * Serializable captured packet: pcap timestamp, caplen (bytes kept) and len (bytes on the wire),
 * raw data, plus send parameters. toString needs datalink to be set.
 */
public class EET_Packet implements Serializable {
    private static final long serialVersionUID = 5182709860137479561L;

    //Basic Packet Data
    public long sec;
    public long usec;
    public int caplen;
    public int len;
    public EET_DatalinkPacket datalink;
    public byte[] data;
    public byte[] header;


    //Sending Parameter
    public int n_repeat;
    public int delay;

    @Override
    public String toString() {
        return datalink.toString();
    }
}
