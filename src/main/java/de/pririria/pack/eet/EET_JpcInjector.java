package de.pririria.pack.eet;

import de.pririria.pack.eao.EAO_Thr_SimpleAdapter;

import java.net.InetAddress;

import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.NetworkInterface;
import jpcap.packet.EthernetPacket;
import jpcap.packet.IPPacket;
import jpcap.packet.Packet;
import jpcap.packet.TCPPacket;

/**
 * Runner job that lists capture devices and holds the send parameters. The delay and repeat fields
 * are shared, so each call overwrites them for all later packets.
 */
public class EET_JpcInjector extends EAO_Thr_SimpleAdapter {
	private EET_JpcHook queue = null;
	private String[] strDevNames = null;
	private NetworkInterface[] devices = null;
	private int nDevIndex = 0;
    private JpcapSender jpcsender = null;

    //Parameter for sending packets
	private int n_repeat = 1;
    private int delay  = 10;

	public EET_JpcInjector() {
        String strOsName = null;
        boolean bIsWin = false;

        strOsName = System.getProperty("os.name");
        // Labels use the device description when os.name contains "win", otherwise the device
        // name. Each label is prefixed with its index, e.g. "[2] eth0".
        if( strOsName.toLowerCase().indexOf("win") >= 0 ){ bIsWin = true; }

		devices = JpcapCaptor.getDeviceList();
        System.out.println("EET_JpcInjector, device list has " + devices.length + " entries :");
        strDevNames = new String[devices.length];
        for(int n=0; n < devices.length; n++){
            if( !bIsWin ){
                strDevNames[n] = new String("[" + n + "] " + devices[n].name);
            }
            else{
                strDevNames[n] = new String("[" + n + "] " + devices[n].description);
            }
            System.out.println("EET_JpcInjector, device " + strDevNames[n]);
        }
        // Starts the runner job at construction time.
        startRunner(null, null, null, false);
	}

    /**
     * Copies TCP and IPv4 fields from the serializable packet into a jpcap TCPPacket inside an
     * Ethernet frame, stores delay and repeat count, then passes it to addPacket. The parameters
     * shadow the fields, hence "this.".
     */
    public void sendTCPPacket(EET_TCPPacket _packet, EET_EthernetPacket _ether_packet, int delay, int n_repeat)
    {
           // Set TCP parameters
			TCPPacket packet = new TCPPacket(_packet.src_port, _packet.dst_port, _packet.sequence, _packet.ack_num,
                                _packet.urg, _packet.ack, _packet.psh, _packet.rst, _packet.syn, _packet.fin, _packet.rsv1,
                                _packet.rsv2, _packet.window, _packet.urgent_pointer);


            // Set IPv4 parameters
            packet.setIPv4Parameter(_packet.priority, _packet.d_flag, _packet.t_flag, _packet.r_flag, _packet.rsv_tos, _packet.rsv_frag, _packet.dont_frag, _packet.more_frag,
                                      _packet.offset, _packet.ident, _packet.hop_limit, _packet.protocol, _packet.src_ip, _packet.dst_ip);

            // Set Ethernet parameters
            EthernetPacket etherPacket = new EthernetPacket();
            etherPacket.src_mac = _ether_packet.src_mac;
            etherPacket.dst_mac = _ether_packet.dst_mac;
            // EtherType is always IPv4; _ether_packet.frametype is ignored.
            etherPacket.frametype = EthernetPacket.ETHERTYPE_IP;
			packet.datalink = etherPacket;

            this.delay = delay;
            this.n_repeat = n_repeat;

            addPacket(packet);
    }


    /**
     * Like the overload above, but MACs, delay and repeat count come from the packet itself.
     * datalink must be an EET_EthernetPacket or the cast throws ClassCastException.
     */
    public void sendTCPPacket(EET_TCPPacket _packet)
    {
            // Set TCP parameters
			TCPPacket packet = new TCPPacket(_packet.src_port, _packet.dst_port, _packet.sequence, _packet.ack_num,
                                _packet.urg, _packet.ack, _packet.psh, _packet.rst, _packet.syn, _packet.fin, _packet.rsv1,
                                _packet.rsv2, _packet.window, _packet.urgent_pointer);


            // Set IPv4 parameters
            packet.setIPv4Parameter(_packet.priority, _packet.d_flag, _packet.t_flag, _packet.r_flag, _packet.rsv_tos, _packet.rsv_frag, _packet.dont_frag, _packet.more_frag,
                                      _packet.offset, _packet.ident, _packet.hop_limit, _packet.protocol, _packet.src_ip, _packet.dst_ip);

            // Set Ethernet parameters
            EthernetPacket etherPacket = new EthernetPacket();
            EET_DatalinkPacket _datalink_packet = _packet.datalink;
            EET_EthernetPacket _etherPacket = (EET_EthernetPacket) _datalink_packet;
            etherPacket.src_mac = _etherPacket.src_mac;
            etherPacket.dst_mac = _etherPacket.dst_mac;

            etherPacket.frametype = EthernetPacket.ETHERTYPE_IP;
			packet.datalink = etherPacket;

            this.delay = _packet.delay;
            this.n_repeat = _packet.n_repeat;
    }
    

	
	/**
	 * Only addresses, ports, delay and repeat count come from the arguments; all other TCP and
	 * IPv4 header values are fixed, with SYN and FIN both set.
	 */
	public void sendTCPPacket(byte[] src_mac, InetAddress src_ip, int src_port,
							 	byte[] dst_mac, InetAddress dst_ip, int dst_port, int delay, int n_repeat) {
        
            // Set TCP parameters
			TCPPacket packet = new TCPPacket(src_port, dst_port, 42, 78, false, false, false, false, true, true, true, true, 10, 10);


            // Set IPv4 parameters
            packet.setIPv4Parameter(0, false, false, false, 0, false,false,false, 0, 1010101, 100, IPPacket.IPPROTO_TCP, src_ip, dst_ip);
             

            // Set Ethernet parameters
            EthernetPacket etherPacket = new EthernetPacket();
            etherPacket.src_mac = src_mac;
            etherPacket.dst_mac = dst_mac;
            etherPacket.frametype = EthernetPacket.ETHERTYPE_IP;
			packet.datalink = etherPacket;

            this.delay = delay;
            this.n_repeat = n_repeat;
        } 

		
	/**
	 * Only stores the index; nothing reads nDevIndex here.
	 */
	public void setPortIndex(int index){
		nDevIndex = index;
	}
	
	public String[] getDevNames() {
		return strDevNames;
	}

    public void setHook(EET_JpcHook hook){
        queue = hook;
    }

    /**
     * Keeps the job running until getAbort returns true.
     */
    public void runJob()
        throws Exception
    {
        while( !getAbort(null, 0L, "Injector is running") ){
        }
	}
	
	public void addPacket(Packet packet) {
	}

}
