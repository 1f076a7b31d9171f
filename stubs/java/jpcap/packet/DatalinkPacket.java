package jpcap.packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public abstract class DatalinkPacket implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
