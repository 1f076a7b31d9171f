/*
 * Runs a background Ethernet job that finds a layer-2 node's IPv4 address by inverse ARP, plus
 * static helpers that convert MAC and IPv4 addresses between byte, short and string forms and
 * format packets for logging. getIpAdr, called from client threads, queues an inverse-ARP frame in
 * vPacksToSend and polls vDatagrams for a reply from that MAC. runJob sends the queued frames,
 * captures ARP packets into vDatagrams and logs both into the shared vLogger. aiPendingReq tells
 * runJob whether captured packets are still wanted, and the job loops only while vAppl holds a
 * registered client.
 */
package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Thr_SimpleAdapter;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_PropIP;

import zendador.ArpPacket;
import zendador.CaptureSession;
import zendador.ZendaDor;
import zendador.EthernetPacket;
import zendador.PacketSender;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/**********************************************************************/
/* ETH-Receiver */
/****************/

public class ETT_Io_EthReceiver extends EAO_Thr_SimpleAdapter implements ETT_Finals {

 //E.X.I.T.-Konstanten:
 public static final long L_ETH_STEP_TIMEOUT = 1000; //Schritt-Timeout
 //Exit-Attribute:
 public long lEthStepTimeout = L_ETH_STEP_TIMEOUT; //s.o.
 //Default-MAC-Adresse für MAC_SRC_ADR in ARPs
 public static final byte[] BYT_MAC_SRC_ADR = {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff};
 //Default-MAC-Adresse für MAC_DST_ADR in ARPs
 public static final byte[] BYT_MAC_DST_ADR = {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff};
 //Default-MAC-Adresse für ARP-SENDER_MAC in ARP-Paketen
 public static final byte[] BYT_MAC_ARP_SENDER_ADR = {(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff};
 //Default-IP-Adresse für ARP-Sender_IP in ARP-Paketen
 public static final String STR_IPv4_ARP_SENDER_ADR = "255.255.255.255";
 //Default-MAC-Adresse für ARP-TARGET_MAC in ARP-Paketen
 public static final byte[] BYT_MAC_ARP_TARGET_ADR = {0x00,0x00,0x00,0x00,0x00,0x00};
 //Default-IP-Adresse für ARP-TARGET_IP in ARP-Paketen
 public static final String STR_IPv4_ARP_TARGET_ADR = "0.0.0.0";

 //Exit-Attribute:
 //MAC-Adresse für MAC_SRC_ADR in ARPs
 public byte[] bytMacSrcAdr = BYT_MAC_SRC_ADR;
 //MAC-Adresse für MAC_DST_ADR in ARPs
 public byte[] bytMacDstAdr = BYT_MAC_DST_ADR;
 //MAC-Adresse für ARP-SENDER_MAC in ARP-Paketen
 public byte[] bytMacArpSenderAdr = BYT_MAC_ARP_SENDER_ADR;
 //IP-Adresse für ARP-SENDER_IP in ARP-Paketen
 public String strIpv4ArpSenderAdr = STR_IPv4_ARP_SENDER_ADR;
 //MAC-Adresse für ARP-TARGET_MAC in ARP-Paketen
 public byte[] bytMacArpTargetAdr = BYT_MAC_ARP_TARGET_ADR;
 //IP-Adresse für ARP-TARGET_IP in ARP-Paketen
 public String strIpv4ArpTargetAdr = STR_IPv4_ARP_TARGET_ADR;

 //Exit-Attribute:
 public Exception eLastError = null;
 //Interne Attribute:
 private static boolean bSysLibAvail = false; //zeigt an, ob die Systembibliothek zur Laufzeit geladen wurde
 /**
  * Names of the registered clients, kept unique by addAppl; runJob loops only while this list is
  * non-empty, so removing the last name stops the receiver.
  */
 private Vector vAppl = new Vector(); //Gibt die angemeldeten Clients an
 /**
  * Filled by runJob with each captured ARP packet and drained by getIpAdr through
  * takeArpPacketOfSrvId; runJob clears it whenever no request is pending, so packets are kept only
  * while someone waits.
  */
 private Vector vDatagrams = new Vector(); //Enthält alle empfangenen ARP-Pakete
 private ECO_PropIP ecoPropIp = null; //Netzwerk-Eigenschaften (Interface, Timeout)
 private Vector vLogger = null; //Für das Logging
 /**
  * Holds the frame being sent in the current runJob pass; it is reset to null after each send
  * attempt, whether that attempt succeeded or not.
  */
 private EthernetPacket ethPackToSend = null; //enthält den zu sendenden Ethernet-Frame
 /**
  * getIpAdr appends here from caller threads and runJob removes the head, so frames leave in the
  * order they were queued.
  */
 private Vector vPacksToSend = new Vector(); //Warteschlange der zu sendenden Ethernet-Frames
 /**
  * Counts getIpAdr calls in progress; it is incremented before queueing and decremented in
  * finally, so an exception cannot leave it raised and keep runJob from discarding stale packets.
  */
 private final AtomicInteger aiPendingReq = new AtomicInteger(); //Anzahl laufender getIpAdr-Anfragen

//Laden der systemabhängigen Library:
 static {
     final String NATLIB_ZENDADOR_WIN_API = "zendador.dll";
     final String NATLIB_ZENDADOR_LIN_API = "libepcap.so";
     try{
        String strHlp = System.getProperty("os.name");
        strHlp = strHlp.toUpperCase();
        if(strHlp.indexOf("WINDOW")>=0) {
           System.load(new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(File.separator).append(NATLIB_ZENDADOR_WIN_API).toString());
        }
        else {
           System.load(new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(File.separator).append(NATLIB_ZENDADOR_LIN_API).toString());
        }
        bSysLibAvail = true;
    }catch (Exception e) {
       e.printStackTrace();
       bSysLibAvail = false ;
   }catch (Error e) {
     e.printStackTrace();
     bSysLibAvail = false ;
   }
}

//Konstruktoren:
 public ETT_Io_EthReceiver(ECO_PropIP ecoPropIp_, Vector vLogger_, String strAppName_) throws Exception {
   // Construction fails when the native library did not load, since every capture and send call
   // depends on it.
   if(!bSysLibAvail) {
     throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_EthReceiver.STR.ErrSysLibNotLoaded"));
   }
   if((strAppName_==null)||(vLogger_==null)||(ecoPropIp_==null)) {
     throw new NullPointerException();
   }
   ecoPropIp = ecoPropIp_;
   vLogger = vLogger_;
   // The creator is registered before startRunner is called, so the client list is already
   // non-empty.
   addAppl(strAppName_);  //Anmelden des Erzeugers
   startRunner(null, null, null,false);
 }

//Methoden:

 /********************************************************************/
 /* Anmelden eines Clients */
 /**************************/
 public boolean addAppl(String strAppName) {
   // The field is read once into a local because runJob sets vAppl to null when it ends.
   Vector vApplHlp = vAppl;
   if(vApplHlp==null) {return (false);} //Aufrufschutz
   if(strAppName==null) {throw new NullPointerException();}
   for(int n=0; n<vApplHlp.size(); n++) {
     if(strAppName.equals((String)vApplHlp.elementAt(n))) {return (true);}
   }
   vApplHlp.add(strAppName);
   return (true);
 } //end addAppl

 /********************************************************************/
 /* Abmelden eines Clients */
 /**************************/
 public synchronized boolean removeAppl(String strAppName) {
   if((vAppl==null)||(!isRunning())) {return (true);} //Aufrufschutz
   if(strAppName==null) {vAppl.removeAllElements(); return (true);}
   for(int n=0; n<vAppl.size(); n++) {
     if(strAppName.equals((String)vAppl.elementAt(n))) {
       vAppl.remove(n);
       if(vAppl.size()==0) {return (true);}
       return (false);
     }
   }
   return (false);
 } //end removeAppl

 /********************************************************************/
 /* Ermitteln der IP-Adresse eines auf Layer-2 erreichbaren Knotens */
 /*******************************************************************/
 public String[] getIpAdr(byte[] bytSrvId) throws Exception {
   String strIpAdr = null;
   if(bytSrvId==null) {return (null);}
   try {
     aiPendingReq.incrementAndGet(); //Anfrage laeuft
     // The frame is only queued here; the receiver thread sends queued frames one per loop pass.
     // The server id is also the target MAC.
     vPacksToSend.add(createIarpPacket(bytSrvId,bytMacSrcAdr,bytMacDstAdr,bytMacArpSenderAdr,strIpv4ArpSenderAdr,
    		                          bytSrvId,strIpv4ArpTargetAdr));
     long lBegTime = System.currentTimeMillis();
     while((ecoPropIp.nResponseTimeout>(System.currentTimeMillis()-lBegTime))&&(strIpAdr==null)) {
       Thread.sleep(50);
       if(vDatagrams.size()>0) {
         // Each check takes the first queued packet from this server; packets from other senders
         // stay queued for other requests.
         ArpPacket arpPacket = takeArpPacketOfSrvId(bytSrvId);
         if(arpPacket!=null) {
           String strSrvId = new StringBuffer("0x").append(EAO_String.toHexString(bytSrvId)).toString();
           strIpAdr = getStrSenderIp(arpPacket);
           String[] strResult = {strIpAdr,strSrvId};
           return (strResult);
         }
       }
     }
     return (null);
   }catch(Exception ex) {
      // runJob stores its failure in eLastError; that error is thrown in preference to the local
      // one, which may only be a result of the receiver having stopped and released its queues.
      if(eLastError!=null) {
         throw eLastError; //Fehler des Receiver-Threads hat Vorrang
      }
      ex.printStackTrace();
      throw ex;
   }finally {
      aiPendingReq.decrementAndGet();
   }
 } //end getIpAdr

 /********************************************************************/
 /* Entnimmt das erste ARP-Paket des Servers aus der Warteschlange */
 /******************************************************************/
 private ArpPacket takeArpPacketOfSrvId(byte[] bytSrvId) {
   Vector vHlp = vDatagrams;
   synchronized(vHlp) {
     for(int n=0; n<vHlp.size(); n++) {
       ArpPacket arpPacket = (ArpPacket)vHlp.elementAt(n);
       if(isSrvIdSenderOfArpPacket(bytSrvId,arpPacket)) {vHlp.remove(n); return (arpPacket);}
     }
   }
   return (null);
 } //end takeArpPacketOfSrvId

 /********************************************************************/
 /* Erzeugt ein IARP-Paket */
 /**************************/
 public static ArpPacket createIarpPacket(byte[] bytSrvId, byte[] bytSrcMac, byte[] bytDstMac,byte[] bytSenderMac,
                                   String strSenderIp, byte[] bytTargetMac, String strTargetIp) throws Exception {
  final int N_ETH_TYPE_ARP = 0x0806; //EthernetFrame-Type für ARP-Pakete
  final int N_ARP_TYPE_INV = 8; //ARP-Type für IARP-Pakete

  ArpPacket arpPacket = null;

  if((bytSrvId==null)||(bytSrcMac==null)||(bytDstMac==null)||(bytSenderMac==null)||(strSenderIp==null)||(bytTargetMac==null)||(strTargetIp==null)) {
   throw new NullPointerException();
  }
  //Erzeugen des ARP-Paketes:
  arpPacket = new ArpPacket();
  arpPacket.setFrametype(N_ETH_TYPE_ARP); //EtherType ARP
  arpPacket.setOperation(N_ARP_TYPE_INV); //INVerser ARP
  arpPacket.setSrcMac(getMacAsShortArr(bytSrcMac));
  arpPacket.setDstMac(getMacAsShortArr(bytDstMac));
  arpPacket.setSenderMac(getMacAsShortArr(bytSenderMac));
  arpPacket.setSenderIP(getIpv4AsShortArr(strSenderIp));
   //ACHTUNG: Bei getIpAdr ist die ServerId zugleich auch die TargetMac !!
   arpPacket.setTargetMac(getMacAsShortArr(bytTargetMac));
  arpPacket.setTargetIP(getIpv4AsShortArr(strTargetIp));

 return (arpPacket);
 } //end createIarpPacket

 /********************************************************************/
 /* Prüft, ob bytSenderMac die SenderMac des übergebenen Paketes ist. */
 /*********************************************************************/
 public static boolean isSrvIdSenderOfArpPacket(byte[] bytSenderMac, ArpPacket arpPacket) {
   if((bytSenderMac==null)||(arpPacket==null)) {return (false);} //Testschutz
   short[] shMac1;
   short[] shMac2;
   try {
     shMac1 = getMacAsShortArr(bytSenderMac);
     shMac2 = arpPacket.getSenderMac();
   } catch(Exception exIgnore) {
     return (false);
   }
   return (Arrays.equals(shMac1,shMac2));
 } //end isSrvIdSenderOfArpPacket

 /********************************************************************/
 /* Umwandlung byte[] in short[] - Berücksichtigung der Vorzeichen */
 /******************************************************************/
 public static short[] getMacAsShortArr(byte[] bytMac) throws Exception {
   final int N_MAC_SIZE = 6; //Größe einer MACAdr.
   if(bytMac==null) {throw new NullPointerException();}
   if(N_MAC_SIZE!=bytMac.length) {
     throw new Exception(new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_Io_EthReceiver.STR.ErrSizeOfMacAdr"))).append(
         bytMac.length).toString());
   }
   short[] shResult = {(short)(0xff&bytMac[0]),(short)(0xff&bytMac[1]),
                       (short)(0xff&bytMac[2]),(short)(0xff&bytMac[3]),
                       (short)(0xff&bytMac[4]),(short)(0xff&bytMac[5])
                      };
  return (shResult);
 } //end getMacAsShortArr

 /********************************************************************/
 /* Umwandlung byte[] in short[] - Berücksichtigung der Vorzeichen */
 /******************************************************************/
 public static short[] getIpv4AsShortArr(byte[] bytIpv4) throws Exception {
   final int N_IP_SIZE = 4; //Größe einer IPv4Adr.
   if(bytIpv4==null) {throw new NullPointerException();}
   if(N_IP_SIZE!=bytIpv4.length) {
     throw new Exception(new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_Io_EthReceiver.STR.ErrSizeOfIpAdr"))).
         append(bytIpv4.length).toString());
   }
   short[] shResult = {(short)(0xff&bytIpv4[0]),(short)(0xff&bytIpv4[1]),
                       (short)(0xff&bytIpv4[2]),(short)(0xff&bytIpv4[3])
                      };
  return (shResult);
 } //end getIpv4AsShortArr

 /********************************************************************/
 /* Umwandlung String in short[] - Berücksichtigung der Vorzeichen */
 /******************************************************************/
 public static short[] getIpv4AsShortArr(String strIpv4) throws Exception {
   if(strIpv4==null) {throw new NullPointerException();}
   byte[] bytIpv4 = EAO_Toolkit.toBytIpv4Adr(strIpv4);
   return (getIpv4AsShortArr(bytIpv4));
 } //end getIpv4AsShortArr

 /********************************************************************/
 /* Entnahme der Sender-IP-Adr. von einem ARP-Paket als String     */
 /******************************************************************/
 public static String getStrSenderIp(ArpPacket arpPacket) {
  if(arpPacket == null) {return (null);}
  short[] shIpv4 = arpPacket.getSenderIP();
  return (getStrIpv4(shIpv4));
 } // end getStrSenderIp

 /********************************************************************/
 /* Gibt für geg. ARP- oder Ethernet-Paket eine String-Repräsentation zurück */
 /****************************************************************************/
 public static String getStrLogInfo(EthernetPacket ethPacket) {
   String strResult = null;
   if(ethPacket==null) {throw new NullPointerException();}
   // Compares the exact class rather than using instanceof: only a packet whose runtime class is
   // ArpPacket itself gets the detailed ARP line, and any other packet falls through to the
   // generic line with MACs and EtherType.
   if(ArpPacket.class==ethPacket.getClass()) {
      ArpPacket arpPacket = (ArpPacket)ethPacket;
      strResult = new StringBuffer("ARP-Packet: Src-MAC ").append(getStrMac(arpPacket.getSrcMac())).
        append(", Dst-MAC ").append(getStrMac(arpPacket.getDstMac())).
        append(", Operation ").append(getStrArpOperation(arpPacket)).
        append(", Sender-MAC ").append(getStrMac(arpPacket.getSenderMac())).
        append(", Sender-IP ").append(getStrIpv4(arpPacket.getSenderIP())).
        append(", Target-MAC ").append(getStrMac(arpPacket.getTargetMac())).
        append(", Target-IP ").append(getStrIpv4(arpPacket.getTargetIP()))
        .toString();
   }
   if(strResult==null) {
     strResult = new StringBuffer("ETHERNET-Packet: Src-MAC ").append(getStrMac(ethPacket.getSrcMac())).
       append(", Dst-MAC ").append(getStrMac(ethPacket.getDstMac())).
       append(", Type ").append(getStrEtherType(ethPacket))
       .toString();
   }
   return (strResult);
 } //end getStrLogInfo

 /********************************************************************/
 /* stringt einen IPv4-Array als IPv4 */
 /**************************************/
 public static String getStrIpv4(short[] shIpv4) {
  final int N_IPv4_SIZE = 4; //size of IPv4 string
  final char CHR_DELIMITER = '.'; //Trennzeichen
  String strResult;

   if (shIpv4 == null) {throw new NullPointerException();}
   if (N_IPv4_SIZE != shIpv4.length) {throw new ArrayIndexOutOfBoundsException();}
   strResult = new StringBuffer(Integer.toString(0xff&shIpv4[0])).append(CHR_DELIMITER).
                                 append(Integer.toString(0xff&shIpv4[1])).append(CHR_DELIMITER).
                                 append(Integer.toString(0xff&shIpv4[2])).append(CHR_DELIMITER).
                                 append(Integer.toString(0xff&shIpv4[3])).toString();

  return (strResult);
 } //end getStrIpv4

 /********************************************************************/
 /* stringt einen MAC-Array als MAC */
 /***********************************/
 public static String getStrMac(short[] shMac) {
  final int N_MAC_SIZE = 6; //size of a MAC
  final char CHR_DELIMITER = ':'; //Trennzeichen
  String strResult;

   if (shMac == null) {throw new NullPointerException();}
   if (N_MAC_SIZE != shMac.length) {throw new ArrayIndexOutOfBoundsException();}
   strResult = new StringBuffer( String.valueOf(EAO_String.toHexString(shMac[0],2)) ).append(CHR_DELIMITER).
                                 append( EAO_String.toHexString(shMac[1],2) ).append(CHR_DELIMITER).
                                 append( EAO_String.toHexString(shMac[2],2) ).append(CHR_DELIMITER).
                                 append( EAO_String.toHexString(shMac[3],2) ).append(CHR_DELIMITER).
                                 append( EAO_String.toHexString(shMac[4],2) ).append(CHR_DELIMITER).
                                 append( EAO_String.toHexString(shMac[5],2) ).toString();

  return(strResult);
 } //end getStrMac

  /******************************************************************/
  /* stringt den Operation-Typ des ARP-Paketes */
  /*********************************************/
 public static String getStrArpOperation(ArpPacket arpPacket) {
  final int N_TYPE_ARP_REQ = 0x0001;
  final int N_TYPE_ARP_RES = 0x0002;
  final int N_TYPE_IARP_REQ = 0x0008;
  final int N_TYPE_IARP_RES = 0x0009;

  String strResult;
  int nType;

   if(arpPacket==null) {throw new NullPointerException();}
   nType = arpPacket.getOperation();
   switch(nType) {
     case(N_TYPE_ARP_REQ):strResult = "ARP-Request"; break;
     case(N_TYPE_ARP_RES):strResult = "ARP-Response"; break;
     case(N_TYPE_IARP_REQ):strResult = "Inverse-ARP-Request"; break;
     case(N_TYPE_IARP_RES):strResult = "Inverse-ARP-Response"; break;
     default:strResult =  new StringBuffer("0x").append(EAO_String.toHexString(nType,4)).toString(); break;
   }
  return (strResult);
 } //end getStrArpOperation

 /******************************************************************/
 /* stringt den Ethernet-Frame-Typ */
 /**********************************/
 public static String getStrEtherType(EthernetPacket ethPacket) {
  final int N_TYPE_ETH_IP = 0x0800;  //Frame-Wert für IP-Pakete
  final int N_TYPE_ETH_ARP = 0x0806; //Frame-Wert für ARP-Pakete

  String strResult;
  int nType;

   if(ethPacket==null) {throw new NullPointerException();}
   nType = ethPacket.getFrametype();
   switch(nType) {
     case(N_TYPE_ETH_IP):strResult = "IP"; break;
     case(N_TYPE_ETH_ARP):strResult = "ARP"; break;
     default:strResult =  new StringBuffer("0x").append(EAO_String.toHexString(nType,4)).toString(); break;
   }
  return (strResult);
 } //end getStrEtherType

 /********************************************************************/
 /* Thread-Job: Senden und Empfangen der Ethernet-Pakete */
 /********************************************************/
 public void runJob() {
  CaptureSession session = null;
  PacketSender pSender = null;
  if(ETT_Io_Basics.bTcpIpDebug) {
       System.out.println(new StringBuffer("***> GIP (").append(Thread.currentThread().getName()).append("): ").
                          append(EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)).append(", ETH-Receiver gestartet ... ").toString());
  } //end debug
  try {
     // These calls only probe the library; any result or throwable, Error included, is discarded.
     try { //DEBUG-Zeilen ...
    	ZendaDor.findAllInterfaceNames();
    	ZendaDor.getInterfaceName(99);
     }catch(Exception|Error exIgnore) { }
	 String strDev;
     try{
       // strIfName must hold a decimal interface index; a non-number or an index that cannot be
       // resolved is rethrown with the localized interface-selection message, which ends the job
       // through the outer catch.
       strDev = ZendaDor.getInterfaceName(Integer.parseInt(ecoPropIp.strIfName));
	 }catch(Exception ex){
	   throw new Exception(EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_Io_EthReceiver.STR.ErrInterfaceSelection"),ex));
     }
     session = new CaptureSession(strDev,true);  //Schnittstelle zum Empfangen öffnen
	 pSender = new PacketSender(strDev);  //Schnittstelle zum Senden öffnen

	 addLogEntry("Ethernet-Sniffer and Packet-Injector installed",100,-1); //Info

	 while(vAppl.size()>0) {
		 // With no request waiting, captured packets are dropped on every pass, so a reply can
		 // only be matched while its getIpAdr call is counted in aiPendingReq.
		 if(aiPendingReq.get()==0) {vDatagrams.removeAllElements();} //Veraltete Pakete verwerfen
		 // Only one frame leaves per pass, so with the 100 ms pause three queued frames need at
		 // least three passes.
		 if(vPacksToSend.size()>0) {ethPackToSend = (EthernetPacket)vPacksToSend.remove(0);}
		 if(ethPackToSend!=null) {
			 int nResult = pSender.sendEtherPacket(ethPackToSend);
			 // A zero result from sendEtherPacket is logged as information with type 100; any
			 // other value is logged with type 4 together with the returned code.
			 if(nResult==0) {
			   String strHlp = new StringBuffer("Sent ").append(getStrLogInfo(ethPackToSend)).toString();
			   addLogEntry(strHlp,100,-1); //Info
		     }
		     else {
		       String strHlp = new StringBuffer("Sent-Error: ").append(nResult).toString();
		       addLogEntry(strHlp,4,-1); //Fehler
		     }
			 ethPackToSend=null;
		 }
	     // A null result means no ARP packet was taken on this pass, and nothing is queued or
	     // logged.
	     ArpPacket arpPacket = session.getNextArpPacket();
	     if(arpPacket!=null) {
	        vDatagrams.add(arpPacket);
	        String strHlp = new StringBuffer("Received ").append(getStrLogInfo(arpPacket)).toString();
	        addLogEntry(strHlp,100,-1); //Info
 	     }
         Thread.sleep(100); //Pause zwischen den Durchläufen
     } //end while-Execute
     // Reached once the last client has been removed; both native handles are closed before the
     // closing message is logged.
     session.delete();
     pSender.delete();
     addLogEntry("Ethernet-Sniffer and Packet-Injector closed",100,-1); //Info
  }catch(Exception ee) {
     // Stored so that getIpAdr callers receive this error instead of their own follow-on
     // exception.
     eLastError = ee;
     ee.printStackTrace();
     try{
        if(session!=null) {session.delete();}
        if(pSender!=null) {pSender.delete();}
     }catch(Exception eee) {
        eee.printStackTrace();
     }
  }//end try-catch
  // Nulling these marks the receiver as finished: addAppl then returns false, removeAppl returns
  // true, and addLogEntry ignores further entries.
  ecoPropIp = null; //Referenzen freigeben
  vAppl = null;
  vDatagrams = null;
  vLogger = null;
  if(ETT_Io_Basics.bTcpIpDebug) {
    System.out.println(new StringBuffer("<*** GIP (").append(Thread.currentThread().getName()).append("): ").
                       append(EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)).append(", ETH-Receiver beendet!").toString());
  }
  return;
 } //end runjob

 /********************************************************************/
 /* addLogEntry */
 /***************/
 private void addLogEntry(Object objToLog, int nType, long lTimestamp) {
  EAO_LogEntry eaoLe;
  if((vLogger==null)||(objToLog==null)) {return;}
  if(-1L==lTimestamp) {lTimestamp = System.currentTimeMillis();}
  eaoLe = new EAO_LogEntryHelper(objToLog,lTimestamp);
  eaoLe.setLogEntryType(nType);
  vLogger.add(eaoLe);
 }//end addLogEntry

}// end class ETT_Io_EthReceiver
