package de.pririria.pack.eet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;

import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.NetworkInterface;
import jpcap.NetworkInterfaceAddress;
import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;

/**
 * Sends one ARP or inverse ARP request on a chosen capture device and reads a single reply.
 * Hardware address fields hold 6-byte MACs and protocol address fields hold 4-byte IPv4 addresses.
 */
public class EET_ARPHandler {
	JpcapCaptor captor;
	JpcapSender sender;
	NetworkInterface[] devices;
	int indexInterface=0;
	byte[] sender_hardaddr = new byte[6];
	byte[] sender_protoaddr = new byte[4];
	byte[] target_hardaddr = new byte[6];
	byte[] target_protoaddr = new byte[4];
	
	
	/**
	 * Prints every capture device with its index, then picks one: index 4 when autoselecting,
	 * otherwise the number typed on standard input. The loop counter is the field itself, so the
	 * choice overwrites it afterwards.
	 */
	void selectInterface(boolean pbAutoselect) {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			
	    String input = "";
	    
	    devices = JpcapCaptor.getDeviceList();
	    
	    for(indexInterface=0; indexInterface<devices.length; indexInterface++) {
	    	System.out.println(indexInterface+": "+devices[indexInterface].name + "(" + devices[indexInterface].description+")");
	    }
	    if(pbAutoselect) {
	    	// Autoselect assumes the device list has at least five entries.
	    	indexInterface=4;
			System.out.println("Selecting IF #4");
	    }
	    else {
		    System.out.print("> Waehlen Sie bitte die Netzwerkschnittstelle : ");
		    try {
				input = in.readLine();
			} catch (IOException e) {System.out.println(e.getMessage());}
			
			// If the read fails, input stays empty, so parseInt throws NumberFormatException;
			// non-numeric input throws the same.
			indexInterface = Integer.parseInt(input);
	    }
	    
	}	
	
	/**
	 * Opens the selected device with a 65535-byte snapshot, non-promiscuous and with a 20 ms read
	 * timeout, then sets a BPF filter expression with optimisation on. Must run after
	 * selectInterface and before any send or wait.
	 */
	void setupInterface(String filter) {

	    //Open an NIC for packet capture
		try {
			captor = JpcapCaptor.openDevice(devices[indexInterface], 65535, false, 20);
		} 
		catch(IOException ioexc) {
			System.out.println(ioexc.getMessage());
		}	
		
		try {
			captor.setFilter(filter, true);				
		} 
		catch(IOException ioexc) {
			System.out.println(ioexc.getMessage());
		}	
		
	}

	/**
	 * Sender MAC and IP come from the selected device, using its first configured address. Target
	 * MAC and IP are fixed values.
	 */
	void setupAddresses() {
		sender_hardaddr = devices[indexInterface].mac_address;
		sender_protoaddr = firstIPv4Address();
		target_hardaddr = new byte[]{0,22,(byte)211,(byte)129,(byte)151,(byte)208};
		target_protoaddr = new byte[]{(byte)192,(byte)168,(byte)178,21};
	}
	
	private byte[] firstIPv4Address() {
		for (NetworkInterfaceAddress a : devices[indexInterface].addresses) {
			if (a.address instanceof Inet4Address) return a.address.getAddress();
		}
		return devices[indexInterface].addresses[0].address.getAddress();
	}
	
	/**
	 * Same sender setup as setupAddresses, but the target MAC comes from the caller and
	 * target_protoaddr keeps its current value.
	 */
	void setMacAdr(byte[] bytMacAdr)
	{
		sender_hardaddr = devices[indexInterface].mac_address;
		sender_protoaddr = firstIPv4Address();
		target_hardaddr = bytMacAdr;		
	}
	
	/**
	 * Builds an Ethernet/IPv4 ARP packet (hlen 6, plen 4). Inverse sends the known target MAC with
	 * a zeroed target IP to ask for the IP. Plain sends a zeroed target MAC with the known target
	 * IP to ask for the MAC.
	 */
	void sendARP(boolean inverse) {
		ARPPacket arp=new ARPPacket();
		arp.hardtype=ARPPacket.HARDTYPE_ETHER;
		arp.prototype=ARPPacket.PROTOTYPE_IP;
		
		// 8 = inverse ARP request
		if(inverse) arp.operation=8;
		else arp.operation=ARPPacket.ARP_REQUEST;

		arp.hlen=6;
		arp.plen=4;
		arp.sender_hardaddr = sender_hardaddr;
		arp.sender_protoaddr = sender_protoaddr;		
		if(inverse) {
			arp.target_hardaddr = target_hardaddr;
			arp.target_protoaddr = new byte[4];
		}
		else {
			arp.target_hardaddr = new byte[6];
			arp.target_protoaddr = target_protoaddr;
		}
		
		// The frame is addressed directly to target_hardaddr, so even a plain request goes out
		// unicast, not broadcast.
		EthernetPacket ether=new EthernetPacket();
		ether.frametype=EthernetPacket.ETHERTYPE_ARP;
		ether.src_mac=sender_hardaddr;
		ether.dst_mac=target_hardaddr;
		arp.datalink=ether;
		
		// Needs the captor opened by setupInterface.
		sender=captor.getJpcapSenderInstance();
		sender.sendPacket(arp);
		if(inverse) System.out.println("Inverser ARP Request versendet");
			else System.out.println("ARP Request versendet");
	}

	/**
	 * Waits up to 2000 ms for one packet and returns only its sender address: 4-byte IP for
	 * inverse, 6-byte MAC otherwise. On timeout or a packet with another operation, both modes
	 * return a 4-byte all-zero array. The cast relies on the "arp" filter.
	 */
	byte[] waitForARPReply(boolean inverse) {
		captor.setPacketReadTimeout(2000);		
		byte[] result = new byte[4];
		ARPPacket p=(ARPPacket)captor.getPacket();
		if(inverse) {
			// 9 = inverse ARP reply
			if(p==null||p.operation!=9)return(result);
			System.out.println(p.toString());
			result=p.sender_protoaddr;
		}
		else {
			if(p==null||p.operation!=ARPPacket.ARP_REPLY)return(result);
			result = new byte[6];
			System.out.println(p.toString());
			result=p.sender_hardaddr;
		}

		return(result);
	}
	
	/**
	 * Manual test: interactive device choice, one inverse request, one reply, which is printed but
	 * not returned.
	 */
	public static void main(String[] args) {
		System.out.println("ARP Test #1");
		EET_ARPHandler arpTest = new EET_ARPHandler();
		arpTest.selectInterface(false);
		arpTest.setupInterface("arp");
		arpTest.setupAddresses();
		arpTest.sendARP(true);
		arpTest.waitForARPReply(true);

	}

}
