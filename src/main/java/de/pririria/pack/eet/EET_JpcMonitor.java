package de.pririria.pack.eet;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryCb;
import de.pririria.pack.eao.EAO_LogEntryHelper;

import java.io.IOException;
import java.util.Vector;

import jpcap.JpcapCaptor;
import jpcap.NetworkInterface;
import jpcap.PacketReceiver;
import jpcap.packet.EthernetPacket;
import jpcap.packet.Packet;

/**
 * Capture thread. Each received packet is copied into an EET_Packet and handed to logEntryCb
 * and/or vecLog.
 */
public class EET_JpcMonitor extends Thread implements PacketReceiver {
    private Vector vecLog = null;
    private EAO_LogEntryCb logEntryCb = null;
    private EET_JpcPort jpcPort = null;
	private String[] strDevNames = null;
	private NetworkInterface[] devices = null;
	private int nDevIndex = 0;
    private JpcapCaptor captor = null;

	/**
	 * Device labels follow the same rule as in EET_JpcInjector. A null device list gives an empty
	 * label array, and startSniffing(EET_JpcPort) then throws.
	 */
	public EET_JpcMonitor() {
        String strOsName = null;
        boolean bIsWin = false;

        strOsName = System.getProperty("os.name");
        if( strOsName.toLowerCase().indexOf("win") >= 0 ){ bIsWin = true; }
		
		devices = JpcapCaptor.getDeviceList();
        if( devices != null ){ 
            strDevNames = new String[devices.length];
            for(int n=0; n<devices.length; n++){
                if( !bIsWin ){
                    strDevNames[n] = new String("[" + n + "] " + devices[n].name);
                }
                else{
                    strDevNames[n] = new String("[" + n + "] " + devices[n].description);
                }
            }
        }
        else{
            strDevNames = new String[0];
        }
    }

	/**
	 * Assumes an Ethernet datalink; any other datalink type makes the casts throw
	 * ClassCastException.
	 */
	public void receivePacket(Packet packet) {
        EET_Packet ePacket = null;
        EET_EthernetPacket etherPacket = null;
        EAO_LogEntry eaoLe = null;
        long lTimestamp =0;

        if( packet == null ){ return; }

        ePacket = new EET_Packet();
        ePacket.caplen = packet.caplen;
        ePacket.len = packet.len;
        // data and header are shared with the captured packet, not copied.
        ePacket.data = packet.data;
        ePacket.header = packet.header;
        ePacket.sec = packet.sec;
        ePacket.usec = packet.usec;

		etherPacket = new EET_EthernetPacket();
		etherPacket.src_mac = ((EthernetPacket)(packet.datalink)).src_mac;
		etherPacket.dst_mac = ((EthernetPacket)(packet.datalink)).dst_mac;
		etherPacket.frametype = ((EthernetPacket)(packet.datalink)).frametype;
		ePacket.datalink = etherPacket;

        // Timestamp in milliseconds: sec 12, usec 345678 gives 12345.
        lTimestamp = ePacket.sec * 1000 + ( ePacket.usec ) / 1000;
		// The callback gets the whole packet; vecLog gets only the payload, and only when it is
		// non-empty.
		if( logEntryCb != null ){
            eaoLe = new EAO_LogEntryHelper(ePacket, lTimestamp);
            // 100 = whole packet entry
            eaoLe.setLogEntryType(100);
            logEntryCb.serveLogEntry(eaoLe);
        }
        if( vecLog != null && ePacket.data != null && ePacket.data.length > 0 ){
            eaoLe = new EAO_LogEntryHelper(ePacket.data, lTimestamp);
            // 103 = payload data entry
            eaoLe.setLogEntryType(103);
            vecLog.add(eaoLe);
        }
	}
	
	/**
	 * Opens the device with a 2000-byte snapshot, so longer packets arrive with caplen 2000.
	 * Requires jpcPort, which only the other overload sets. An empty filter, or the text "null" in
	 * any case, means no filter. A Thread starts only once, so a second call throws
	 * IllegalThreadStateException.
	 */
	public void startSniffing(int nPortIndex) 
        throws IOException 
    {
        nDevIndex = nPortIndex;
        captor = null;

		//Open an NIC for packet capture  
		try{ captor = JpcapCaptor.openDevice(devices[nDevIndex], 2000, false, 20); }
        catch(Exception e){ e.printStackTrace(); throw new IOException(e.toString()); }
		
		if( (jpcPort.getStrFilter() != null) && !(jpcPort.getStrFilter().equalsIgnoreCase("null")) && (jpcPort.getStrFilter().length() > 0)){
		  try{ captor.setFilter(jpcPort.getStrFilter(), true); }
          catch( IOException ioe ){ throw(ioe); }
		}

		this.start();
	}

	/**
	 * Picks the first device whose OS name or "[n] name" label matches the port's, trimmed and
	 * case-insensitive. No match throws an Exception with the resource text plus the OS name.
	 */
	public void startSniffing(EET_JpcPort newJpcPort) 
        throws Exception
    {
        int n=0;
        String strOsName = null;
        String strOsNameFromList = null;
        String strAlias = null;
        String strAliasFromList = null;

        //Plausis
        if( (newJpcPort == null) || (newJpcPort.getStrOsName() == null) || (devices == null) ){
            throw(new NullPointerException());
        }

        //Nun zuordnen des Interfaces
        jpcPort = newJpcPort;
        strOsName = jpcPort.getStrOsName();
        strAlias = jpcPort.getStrAlias();
        strOsName = strOsName.trim(); strAlias = strAlias.trim();
        for( ; n<devices.length ;n++ ){
            strOsNameFromList = devices[n].name;
            strAliasFromList = strDevNames[n];

            strOsNameFromList = strOsNameFromList.trim();
            strAliasFromList = strAliasFromList.trim();

            if( strOsName.equalsIgnoreCase(strOsNameFromList) || strAlias.equalsIgnoreCase(strAliasFromList) ){
                break;
            }
        }
        if( n >= devices.length ){
            throw( new Exception( EET_ResTexte.getStringMw("EET_JpcMonitor.STR.InterfaceUnknown") + jpcPort.getStrOsName() ));
        }

        try{ startSniffing(n); }
        catch( IOException ioe ){ throw(ioe); }        
	}

    /**
     * breakLoop makes loopPacket in run return, which ends the thread.
     */
    public void stopSniffing(){
        captor.breakLoop();
        captor = null;
    }


	public void run() {
		// A count of -1 loops until breakLoop.
		JpcapCaptor loopCaptor = captor;
		loopCaptor.loopPacket(-1, this);
		loopCaptor.close();
	}

	/**
	 * Only stores the index; startSniffing overwrites it.
	 */
	public void setPortIndex(int index){
		nDevIndex = index;
	}
	
	public String[] getDevNames() {
		return strDevNames;
	}

    public void setVecLog(Vector vecNewLog){
        vecLog = vecNewLog;
    }
}
