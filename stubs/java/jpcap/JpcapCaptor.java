package jpcap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import jpcap.packet.Packet;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class JpcapCaptor {
    private final NetworkInterface device;
    private int nReadTimeout;
    private String strFilter = null;
    private volatile boolean bBreakLoop = false;

    private JpcapCaptor(NetworkInterface device, int nReadTimeout) {
        this.device = device;
        this.nReadTimeout = nReadTimeout;
    }

    /** The network interfaces of this machine (from java.net), sorted by name. */
    public static NetworkInterface[] getDeviceList() {
        List<NetworkInterface> lst = new ArrayList<NetworkInterface>();
        try {
            List<java.net.NetworkInterface> lstNet = new ArrayList<java.net.NetworkInterface>();
            Enumeration<java.net.NetworkInterface> en = java.net.NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                lstNet.add(en.nextElement());
            }
            Collections.sort(lstNet, (a, b) -> a.getName().compareTo(b.getName()));
            for (java.net.NetworkInterface ni : lstNet) {
                List<NetworkInterfaceAddress> lstAdr = new ArrayList<NetworkInterfaceAddress>();
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    NetworkInterfaceAddress nia = new NetworkInterfaceAddress(ia.getAddress(), null, ia.getBroadcast(), null);
                    // IPv4 addresses first, as the callers take addresses[0] as IPv4
                    if (ia.getAddress().getAddress().length == 4) lstAdr.add(0, nia); else lstAdr.add(nia);
                }
                byte[] mac = ni.getHardwareAddress();
                lst.add(new NetworkInterface(ni.getName(), ni.getDisplayName(), ni.isLoopback(), "EN10MB", "Ethernet",
                        mac != null ? mac : new byte[6], lstAdr.toArray(new NetworkInterfaceAddress[0])));
            }
        } catch (IOException e) {
            // no interfaces
        }
        return lst.toArray(new NetworkInterface[0]);
    }

    public static JpcapCaptor openDevice(NetworkInterface intrface, int snaplen, boolean promisc, int to_ms) throws IOException {
        if (intrface == null) {
            throw new IOException("no device");
        }
        return new JpcapCaptor(intrface, to_ms);
    }

    public void setFilter(String condition, boolean optimize) throws IOException {
        strFilter = condition;
    }

    public void setPacketReadTimeout(int millis) {
        nReadTimeout = millis;
    }

    /** Waits for the read timeout; nothing is captured by the stand-in, so it gives null. */
    public Packet getPacket() {
        try {
            Thread.sleep(Math.max(0, nReadTimeout));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /** Runs until breakLoop (count -1) or count read timeouts; nothing arrives. */
    public int loopPacket(int count, PacketReceiver handler) {
        int n = 0;
        bBreakLoop = false;
        while (!bBreakLoop && (count < 0 || n < count)) {
            getPacket();
            n++;
        }
        return 0;
    }

    public void breakLoop() {
        bBreakLoop = true;
    }

    /** Nothing to release in the stand-in. */
    public void close() {
    }

    public JpcapSender getJpcapSenderInstance() {
        return new JpcapSender();
    }
}
