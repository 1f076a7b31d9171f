package jpcap;

import java.util.Vector;

import jpcap.packet.Packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class JpcapSender {
    /** the packets handed to sendPacket (kept here, never put on a wire) */
    private final Vector vSent = new Vector();

    JpcapSender() {
    }

    public void sendPacket(Packet packet) {
        vSent.add(packet);
    }
}
