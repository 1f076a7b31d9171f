package de.pririria.pack.eet;

import java.io.Serializable;

/**
 * Serializable base type for link-layer headers in EET_Packet.datalink; readers cast it to the
 * concrete subclass.
 */
public abstract class EET_DatalinkPacket implements Serializable {
}
