package jpcap;

import java.net.InetAddress;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class NetworkInterfaceAddress {
    public InetAddress address;
    public InetAddress subnet;
    public InetAddress broadcast;
    public InetAddress destination;

    public NetworkInterfaceAddress(InetAddress address, InetAddress subnet, InetAddress broadcast, InetAddress destination) {
        this.address = address;
        this.subnet = subnet;
        this.broadcast = broadcast;
        this.destination = destination;
    }
}
