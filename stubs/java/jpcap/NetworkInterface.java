package jpcap;

/*
 * STAND-IN (stubs/): replaces the class of the same name of the jpcap capture library, which
 * cannot be had from Maven (it needs a native libpcap binding, a network card and root).
 * Only the members the eet classes call. It captures nothing and sends NOTHING onto a network.
 */
public class NetworkInterface {
    public String name;
    public String description;
    public boolean loopback;
    public String datalink_name;
    public String datalink_description;
    public byte[] mac_address;
    public NetworkInterfaceAddress[] addresses;

    public NetworkInterface(String name, String description, boolean loopback, String datalink_name,
                            String datalink_description, byte[] mac, NetworkInterfaceAddress[] addresses) {
        this.name = name;
        this.description = description;
        this.loopback = loopback;
        this.datalink_name = datalink_name;
        this.datalink_description = datalink_description;
        this.mac_address = mac;
        this.addresses = addresses;
    }
}
