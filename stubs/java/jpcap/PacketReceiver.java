package jpcap;

import jpcap.packet.Packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public interface PacketReceiver {
    public void receivePacket(Packet p);
}
