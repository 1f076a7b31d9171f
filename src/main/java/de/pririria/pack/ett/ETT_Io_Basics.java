/*
 * Moves raw byte frames between this program and a remote station, either over a serial port
 * (optionally through a modem) or over IP as TCP, UDP unicast/broadcast or UDP multicast.
 * sendAndRecv serialises a request SML file and derives a destination server id from its first
 * message. It passes through the two sendAndRecvRaw variants, which pick the serial path when
 * serial properties are set and the IP path otherwise; the IP path may first resolve an address
 * through getIpAdr and the static receiver threads that all instances share. Both transports
 * append incoming chunks until EST_SmlTools.hasValidSmlFrame accepts the buffer, while adding
 * entries to the optional vLogger vector and updating the optional progress object. A kept serial
 * link (bKeepLink) survives between calls until closeLink, and a file set with setTestMode
 * replaces all real communication by loading the reply from that file.
 */
package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_Modem;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.eco.ECO_ProtoSuiteAdapter;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlOpen;
import de.pririria.pack.est.EST_SmlTools;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;

/*****
 *   Dies ist der Kern des Interfaces zu den Gegenstellen über verschiedene
 *   Verbindungsmedien (SIO, NIC, IP ...).
 */
public class ETT_Io_Basics {
   /**
    * When the IP properties' strOsName equals this keyword (case ignored), sendAndRecvRaw resolves
    * the target address from the server id, and getIpAdr then asks the Eth receiver instead of
    * running a multicast search.
    */
   public  static final String  STR_KEYWORD_IARP="IARP";
   /**
    * Static switch shared by every instance; when true, address lookups, receiver creation and
    * release, and TCP connects print trace lines with thread name and timestamp to standard out.
    */
   public  static boolean       bTcpIpDebug=false;
   /**
    * When non-null, every complete frame received on the IP path, and the test-file reply there,
    * is wrapped in an EST_MetaBox marked receive-only and appended here; null turns this capture
    * off.
    */
   public  Vector               vRawRecvd  =null;        //ggf. Liste antreffbarer Fremd-SmlMessages, Vector mit EST_MetaBox
           /**
            * Progress target written by setInfoStatus; while null, no progress is reported.
            */
           private EAO_ProgressInfo     eaoIoInfoReceiver=null;
   /**
    * Static, so one multicast receiver is shared by all instances and threads; joinUmcReceiver
    * creates or joins it and leaveUmcReceiver drops the reference once its removeAppl returns
    * true.
    */
   private static ETT_Io_UmcReceiver    thrUmcReceiver   =null;
   /**
    * Static Eth receiver used for IARP lookups, shared in the same way through joinEthReceiver and
    * leaveEthReceiver; it stays null if its construction failed.
    */
   private static ETT_Io_EthReceiver    thrEthReceiver   =null;
   /**
    * Non-null serial properties make sendAndRecvRaw take the serial path before even looking at
    * ecoPropIP.
    */
   private ECO_PropSerial       ecoPropSerial      =null;
   private ECO_PropIP           ecoPropIP          =null;
   /**
    * When true, sendAndRecvSerial leaves the port open and a dialled modem connected after a
    * successful exchange so the next call reuses them; closeLink must then be called to release
    * them.
    */
   private boolean              bKeepLink          =false;  //ETT am Leben lassen und in Besitz über Verbindungsmittel (SIO, NIC)
           /**
            * Created lazily by sendAndRecvSerial from the serial properties; closeLink hangs up
            * the modem through this port first and only then closes and clears it.
            */
           private ECO_SioComApi        ecoSio             =null;   //falls Modem, MUSS der länger leben als die anderen Instanzen hier
   private ECO_Modem            ecoModem           =null;
   /**
    * True means the next time the port is opened the modem is initialised and dialled; set false
    * after a successful connect and back to true by closeLink and whenever a new modem object is
    * made.
    */
   private boolean              bModemInit         =true;
   /**
    * If null, addLogEntry records nothing; entries use type 100 for text, 102 for sent bytes, 103
    * for received bytes and 4 for error text.
    */
   protected Vector             vLogger            =null;
             /**
              * When a new serial port object is created and this name is non-null, a
              * DataOutputStream on this file becomes the port's log stream; the file is opened
              * without append, so each new port starts it afresh.
              */
             private String              strLogFilename     ="IP.LOG";
   /**
    * Non-null puts both transports into test mode: the reply is loaded from this file with
    * EMU_BinFile and no port or socket is opened.
    */
   private String               strTstFilename     =null;
   /**
    * Filled on first use in sendAndRecvRaw(EST_SmlFile) and compared with == against the first
    * message's exact class, so a subclass of EST_SmlOpen does not match.
    */
   static  Class                classSmlOpen;                //zwischengespeicherte Klassen für den Typvergleich der ersten Message
   static  Class                classSmlAttention;

   public ECO_PropSerial getIoPropsSerial (){return ecoPropSerial;        }
   /**
    * Non-null serial properties clear the IP properties so only one transport is configured;
    * passing null leaves the IP properties untouched.
    */
   public void           setIoPropsSerial (ECO_PropSerial newPropSerial ){
      ecoPropSerial=newPropSerial;
      if (ecoPropSerial!=null) ecoPropIP=null;
   }
   public ECO_PropIP getIoPropsIP (){return ecoPropIP;                    }
   /**
    * Non-null IP properties clear the serial properties, which is what makes sendAndRecvRaw use
    * the IP path; passing null leaves the serial properties untouched.
    */
   public void       setIoPropsIP (ECO_PropIP newPropIP ){
      ecoPropIP=newPropIP;
      if (ecoPropIP    !=null) ecoPropSerial=null;
   }
   public boolean getBKeepLink (         )   {return bKeepLink;           }
   public void    setBKeepLink (boolean b)   {      bKeepLink=b;            }

   public EAO_ProgressInfo getInfoReceiver      (){return eaoIoInfoReceiver;   }
   public void             setInfoReceiver      (EAO_ProgressInfo newInfoReceiver){
      eaoIoInfoReceiver=newInfoReceiver;
   }
   public String getStrLogFilename (){return strLogFilename;              }
   public void   setStrLogFilename (String strNewFilename ){
      strLogFilename=strNewFilename;
   }
   public String getStrTstFilename (){return strTstFilename;             }
   /**
    * A file name switches to test mode, null returns to real communication.
    */
   public void setTestMode (String strNewFilename ){
      strTstFilename=strNewFilename;
   }
   public Vector getVLogger        (){return vLogger;                    }
   public void   setVLogger        (Vector newVector ){
      vLogger=newVector;
   }
      //Hilfsfunktion, versucht IP/MAC-Adresse zu einer ServId zu ermitteln
      // ohne, bzw. vor Kommunikation
   public String[] getIpAdr(byte[] bytServId) throws Exception {
      String[] strResult=(String[])null;
      Exception eEthReceiver=null;
      if (bytServId==null) return (String[])null;
      if (bTcpIpDebug) System.out.println("...> GIP ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)+", "+ETT_SmlTools.toStringSrvOrClnId(bytServId,false));
         //zwei Wege zum Ziel, abhängig von 'IARP'-Kennung des Kontaktes
      if (Arrays.equals(ETT_SmlTools.BYT_TLZ_BROADCAST_SRV_ID,bytServId)){
         joinUmcReceiver(ecoPropIP,vLogger);
         try   {
            strResult=thrUmcReceiver.getIpAdr(bytServId);
            bytServId=EAO_String.toBytArray(strResult[1],true);
         }catch(Exception e){
         }
         // Always reached, because every failure above is caught, so the shared receiver
         // registration cannot leak.
         leaveUmcReceiver();
      }
      // A result from the broadcast step above survives only if the following lookup throws; a
      // lookup that returns overwrites it, even with null.
      if (STR_KEYWORD_IARP.equalsIgnoreCase(ecoPropIP.strOsName) ){
         joinEthReceiver(ecoPropIP,vLogger);
         // If joinEthReceiver could not build a receiver, the field is null and this call throws a
         // NullPointerException, which the catch swallows.
         try {
            strResult=thrEthReceiver.getIpAdr(bytServId);
         }catch(Exception e){}
         // The receiver's last error is taken and cleared, so it is thrown once, at the end of
         // this method, and not again on the next lookup.
         if (thrEthReceiver!=(ETT_Io_EthReceiver)null){
            eEthReceiver=thrEthReceiver.eLastError;
            thrEthReceiver.eLastError=null;
         }
         leaveEthReceiver();
      }else {
            //Kopie der ecoPropIP-Instanz für Multicast-Suche einrichten
         ECO_PropIP ecoPropIp_Multi=(ECO_PropIP)EAO_Toolkit.getCopy(ecoPropIP);
         ecoPropIp_Multi.nProto=new Integer(3);
         ecoPropIp_Multi.strOsName="232.0.100.1";
         joinUmcReceiver(ecoPropIp_Multi,vLogger);
         try   {
            strResult=thrUmcReceiver.getIpAdr(bytServId);
         }catch(Exception e){}
         leaveUmcReceiver();
      }
      if (bTcpIpDebug){
         if (strResult!=(String[])null)System.out.println("<... GIP ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)+", "+ETT_SmlTools.toStringSrvOrClnId(bytServId,false)+", Result: "+strResult[0]);
         else System.out.println("<... GIP ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)+", "+ETT_SmlTools.toStringSrvOrClnId(bytServId,false)+", Result: "+"null");
      }
      // Thrown only after the debug output and after the receiver has been left.
      if (eEthReceiver!=null) throw eEthReceiver;
      return strResult;
   }

      //Hilfsfunktion, sendet ein nicht in SML-Logik eingebettetes Byte-Array bestehend aus
      // 0 oder 1 TL-Z, 0 oder 1 Load. TLZ wird regeneriert und alles bildet dann 1 File.
      // Somit sind Mehrfach-Empfänge (UDP-Multicasts) ggf. ebenfalls möglich.
   public Vector sendAndRecvRaw(boolean[] bAbort, byte[] bytToSend_, byte[] bytDstSrvId_, boolean bSendOnly, int nMaxToRecv ) throws Exception {
      Vector vResult=(Vector)null;
      byte[] bytToSend=bytToSend_;
      byte[] bytDstSrvId=bytDstSrvId_;
      // Nothing to send and no reply wanted leaves nothing to do.
      if ((bytToSend_==(byte[])null)&&(bSendOnly)) return (Vector)null;
      try {
         if (bytToSend_!=(byte[])null){
            // The payload is sent as a regenerated frame, not as handed in.
            bytToSend=EST_SmlTools.createTLFromLoad(bytToSend_);  //aus 'Load' ggf. 'TL-Z' regenerieren
            // Without a destination the broadcast server id is used, which getIpAdr resolves
            // through the multicast receiver.
            if (bytDstSrvId==(byte[])null) bytDstSrvId=ETT_SmlTools.BYT_TLZ_BROADCAST_SRV_ID;
         }else { //nur bei Empfangsmodus
            // In listen mode there is no target, so no address lookup runs and a missing reply is
            // reported as a multicast/broadcast receiver failure.
            bytDstSrvId=(byte[])null;
         }

         if (ecoPropSerial!=(ECO_PropSerial)null){
            // The serial path yields at most one frame, so the result vector has at most one
            // element.
            byte[] bytRecvd=sendAndRecvSerial(bAbort,bytToSend,bSendOnly);
            if (bytRecvd!=(byte[])null){
               vResult=new Vector();
               vResult.add(bytRecvd);
            }
         }else {
            // By default the shared properties are used unchanged, so a fixed IP address is used
            // as configured.
            ECO_PropIP ecoPropIpToUse=ecoPropIP;
            if ((bytToSend!=(byte[])null)&&(bytDstSrvId!=(byte[])null)){
                  //aus Server-ID über ARP oder Multicast, incl. Binding, eventuell IP ermitteln
               if ( (ecoPropIP.strOsName==(String)null)
                  ||(ecoPropIP.strOsName.length()<=0)
                  ||(STR_KEYWORD_IARP.equalsIgnoreCase(ecoPropIP.strOsName)) ){
                  try {
                     String[] strAddresses=getIpAdr(bytDstSrvId);
                     if (strAddresses==(String[])null)   throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrGotNoIp")+ETT_SmlTools.toStringSrvOrClnId(bytDstSrvId,false));
                     // The resolved address goes into a copy, so the empty or IARP setting remains
                     // and every call resolves the address again.
                     ecoPropIpToUse=(ECO_PropIP)EAO_Toolkit.getCopy(ecoPropIP);
                     ecoPropIpToUse.strOsName=strAddresses[0];
                     if (ecoPropIpToUse.strOsName==(String)null)   throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrGotNoIp")+ETT_SmlTools.toStringSrvOrClnId(bytDstSrvId,false));
                  }catch(Exception e){
                     throw new Exception(EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrGettingIp"),e)+" / "+ETT_SmlTools.toStringSrvOrClnId(bytDstSrvId,false));
                  }
               }
            }
            vResult=sendAndRecvIP(bAbort,bytToSend,ecoPropIpToUse,bytDstSrvId,bSendOnly,nMaxToRecv);  //'TL-Z' / 'Load'
         }
         // With a reply expected, a null or empty result is an error, even if the transport itself
         // raised none.
         if (!bSendOnly){       //Antworten erwartet, aber keine geliefert
            if ((vResult==(Vector)null)||(vResult.size()<=0)){
               if (bytDstSrvId!=(byte[])null) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrNoResponse")+ETT_SmlTools.toStringSrvOrClnId(bytDstSrvId,false));
               throw                          new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrNoResponse")+"Multicast- / Broadcast-Receiver"       );
            }
         }
      }catch(Exception e){
      // Printed and rethrown unchanged, so callers see the same exception type and message.
      e.printStackTrace();
      throw e;
      }
      return vResult;   //... einen oder mehrere 'TL-Z' / 'Load'
   }//end of sendAndRecvRaw (byte[] / byte[])

      //Hilfsfunktion, sendet ein nicht in SML-Logik eingebettetes Byte-Array bestehend aus
      // 0 oder 1 TL-Z, 0 oder 1 Load. TLZ wird regeneriert und alles bildet dann 1 File.
      // Vereinfachte Version, liefert nur das letzte Frame / Message.
   public byte[] sendAndRecvRaw(EST_SmlFile estSmlReq_) throws Exception {
      // A limit of 2 matters only for broadcast and multicast; unicast on IP stops after the first
      // frame anyway. With 2 frames from a multicast, the second one is returned.
      int N_MAX_TO_RECV=2;
      EST_SmlFile  estSmlReq=estSmlReq_  ;
      byte[]    bytToSend=(byte[])null;
      byte[]    bytSrvId =(byte[])null;
      if (estSmlReq==(EST_SmlFile)null) return (byte[])null;
      bytToSend=EST_SmlTools.toRawFile(estSmlReq);
      // Destination rules: an EST_SmlOpen request uses its server id and an EST_SmlOpen response
      // its client id; an EST_SmlAttention request uses its server id; any other first message
      // leaves the id null, which the vector variant turns into the broadcast id because there is
      // data to send. An empty message list gives the broadcast id directly.
      Vector vMessages=estSmlReq.getMsgList();
      if ((vMessages!=(Vector)null)&&(vMessages.size()>0)){
         EST_SmlMsg estSmlMsg=(EST_SmlMsg)vMessages.firstElement();
         // The class object is loaded by name once and cached in a static field; a missing class
         // becomes a NoClassDefFoundError instead of a checked exception.
         Class smlOpenClass=classSmlOpen;
         if (smlOpenClass==(Class)null) {
            try   {
               smlOpenClass=Class.forName("de.pririria.pack.est.EST_SmlOpen");
            }catch(ClassNotFoundException cnfe){
               throw new NoClassDefFoundError(cnfe.getMessage());
            }
            classSmlOpen=smlOpenClass;
         }
         if (smlOpenClass==estSmlMsg.getClass()){
            if (estSmlMsg.isRequest())
                  bytSrvId=((EST_SmlOpen)estSmlMsg).getBytServerId();
            else  bytSrvId=((EST_SmlOpen)estSmlMsg).getBytClientId();
         }
         Class smlAttentionClass=classSmlAttention;
         if (smlAttentionClass==(Class)null){
            try   {
               smlAttentionClass=Class.forName("de.pririria.pack.est.EST_SmlAttention");
            }catch(ClassNotFoundException cnfe){
               throw new NoClassDefFoundError(cnfe.getMessage());
            }
            classSmlAttention=smlAttentionClass;
         }
         if ((smlAttentionClass==estSmlMsg.getClass())&&(estSmlMsg.isRequest()))
            bytSrvId=((EST_SmlAttention)estSmlMsg).getBytServerId();
      }else  bytSrvId=ETT_SmlTools.BYT_TLZ_BROADCAST_SRV_ID;
      // bSendOnly is false, so an empty reply already ends in an ErrNoResponse exception from the
      // vector variant.
      Vector vRecvd=sendAndRecvRaw(
          (boolean[])null
         ,bytToSend
         ,bytSrvId
         ,false
         ,N_MAX_TO_RECV);                 //Rückgabe-Vektor: Elemente = byte[], für jedes empfangene 'Load'
      byte[] bytRecvd=(byte[])null;
      if ((vRecvd!=(Vector)null)&&(vRecvd.size()>0)) bytRecvd=(byte[])vRecvd.lastElement();
      return bytRecvd;
   }//end of sendAndRecvRaw (EST_SmlFile / byte[])

      //Hilfsfunktion, sendet eine SML-Logik-Requestvorgabe und erhält ein Frame mit Antwort zurück.
      // Ja, es wird davon ausgegangen, daß nur ein Frame kommt.
   public EST_SmlFile sendAndRecv(EST_SmlFile estSmlReq) throws Exception {
      byte[]          bytRecvd=null;
      EST_SmlFile  estSmlRes  =null;
      if (estSmlReq==(EST_SmlFile)null) return (EST_SmlFile)null;
      try   {
         bytRecvd=sendAndRecvRaw(estSmlReq);
         // Covers a zero-length or null last frame, which the vector variant does not reject.
         if ((bytRecvd==(byte[])null)||(bytRecvd.length<=0)) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrNoResponse"));
         try {
            estSmlRes=new EST_DefaultSmlFile();       //kein ETT_SmlFile! Da kommt niemals ein Request erster Ordnung in jeglicher Form zurück
            estSmlRes.setCoder(estSmlReq.getCoder()); //falls SmlAttention kommt ...
            // Parse errors are rewrapped as ErrInterpretingSML, so callers can tell a bad reply
            // from a transport error.
            estSmlRes.importReqOrRes(bytRecvd);
         }catch(Exception e){
            throw new Exception(EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrInterpretingSML"),e));
         }
      }catch(Exception e){
         e.printStackTrace();
         throw e;
      }
      return estSmlRes;
   }//end of sendAndRecv

      //Hilfsfunktion, behandelt Komplexität bei Verbindungsschluß und -abbau!
   public void closeLink() {
      if (ecoModem!=(ECO_Modem)null){
         try{
            String strHlp="Modem hang-up ...";
            addLogEntry(strHlp,100,-1L);
            ecoModem.runHangUp(ecoSio);
            strHlp="Modem hang-up send: "+ecoModem.getStrLastSendRequest();
            addLogEntry(strHlp,100,-1L);
            strHlp="Modem hang-up received: "+ecoModem.getStrLastRecvdResponse();
            addLogEntry(strHlp,100,-1L);
         }catch(Exception e){
            e.printStackTrace();
         }
      }
      if (ecoSio!=(ECO_SioComApi)null){
         try {
            ecoSio.sioClose();
            String strHlp="IO-Interface closed";
            addLogEntry(strHlp,100,-1L);
         }catch(Exception e){
            e.printStackTrace();
         }
      }
      bModemInit=true;
      ecoModem  =(ECO_Modem     )null;
      ecoSio    =(ECO_SioComApi)null;
   }//end of closeLink

      //Hilfsfunktion, behandelt Komplexität bei Verbindung via IP (TCP, UDP, Multicast)
   public Vector sendAndRecvIP(
       boolean[]        bAbort
      ,byte[]           bytToSend
      ,ECO_PropIP       ecoPortToUse
      ,byte[]           bytSrvId
      ,boolean          bSendOnly
      ,int              nMaxToRecv
   )  throws Exception {
      Vector vResult            =(Vector                )null;
      byte[] bytRecvd           =(byte[]                )null;
      // Stays true only for TCP and UDP unicast; then the receive loop stops after the first frame
      // unless nMaxToRecv is 0.
      boolean bSingleCast       =true;
      Socket           tcpSckToSrv      =(Socket             )null;
      DatagramSocket   udpSckToSrv      =(DatagramSocket     )null;
      MulticastSocket  umcSckToSrv      =(MulticastSocket    )null;
      InetAddress             ipMcAddrGroup  =(InetAddress   )null;
      InetSocketAddress       ipMcSockAddr   =(InetSocketAddress)null;
      NetworkInterface        netIf          =(NetworkInterface)null;
      OutputStream     os               =(OutputStream       )null;
      InputStream      is               =(InputStream        )null;
      DatagramPacket   dgPacket         =(DatagramPacket     )null;
      DataOutputStream logStream        =(DataOutputStream   )null;
      int    nSum                       =0;
      // A null server id becomes an empty array so the id formatting in the log and error texts
      // always gets an array.
      if (ecoPortToUse==(ECO_PropIP)null) throw new NullPointerException();
      if (bytSrvId    ==(byte[]   )null) bytSrvId=new byte[0];
      // Without a usable abort flag a private one is created that nothing sets, so only timeouts
      // or frame limits end the loop.
      if ((bAbort==(boolean[])null)||(bAbort.length<=0)){
         bAbort   =new boolean[1];
         bAbort[0]=false;
      }
      try {
         addLogEntry("Logging opened",100,-1L);
            //Benutzung von Testdaten, z.B. für korrektes SML-Protokoll schon - aber kein Empfang
         if (strTstFilename!=(String)null){      //gibt es den Wunsch? Ist der Filename gesetzt?
            try {
               bytRecvd=EMU_BinFile.load(null,strTstFilename);
               addLogEntry(bytToSend,102,-1L);
               addLogEntry(bytRecvd ,103,-1L);
            }catch(Exception e){
               addLogEntry("Reading testfile failed. Filename: "+strTstFilename,4,-1L);
            }
            addLogEntry("Logging closed",100,-1L);
            if (bytRecvd==(byte[])null) return (Vector)null;
            vResult=new Vector();
            vResult.add(bytRecvd);
            // The test reply is captured like a real one, but without sender information.
            if (vRawRecvd!=(Vector)null){       //Logbuch zum kompletten, nicht SML-Mäßigen Mitschneiden geöffnet?
               EAO_ByteArray eaoBytArr=new EAO_ByteArray(bytRecvd);
               EST_MetaBox   estMbox  =new EST_MetaBox();
               estMbox.bRecvOnly      =true;
               estMbox.vRecvdMessages =new Vector();
               estMbox.vRecvdMessages.add(eaoBytArr);
               estMbox.putReqFile(bytRecvd);
               vRawRecvd.add(estMbox);
            }
            return vResult;
         }

            //jetzt mal 'richtige' Kommunikation ... ZUERST einen Socket aufbauen, falls TCP (dafür gibt es immer nur 1 SRV)
         if (1==ecoPortToUse.nProto.intValue()){
            tcpSckToSrv=newTcpSocket(ecoPortToUse,bytSrvId);
            if (tcpSckToSrv==(Socket)null){
               addLogEntry("Server via TCP unreachable",100,-1L);
               addLogEntry("Logging closed",100,-1L);
               throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrUsingIP_TCP-ServerNotResponding")+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+"@"+ecoPortToUse.strOsName+":"+ecoPortToUse.nIpSrvPort);
            }
            // A non-null input stream later marks the TCP case in the receive loop, which then
            // polls with available() instead of blocking on receive.
            is=tcpSckToSrv.getInputStream();
            os=tcpSckToSrv.getOutputStream();
            addLogEntry("Socket via TCP-Port "+ecoPortToUse.nIpSrvPort+" at "+ecoPortToUse.strOsName+" for SML-Server "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+" connected",100,-1L);
         }
            //nun den Sende-UDP-Socket machen
         if (2==ecoPortToUse.nProto.intValue()){
            if (ecoPortToUse.strOsName.endsWith(".255")){
               udpSckToSrv=newUdpUcBsSocket(ecoPortToUse,true);
               bSingleCast=false;
            }else {
               udpSckToSrv=newUdpUcBsSocket(ecoPortToUse,false);
               bSingleCast=true;
            }
            if (udpSckToSrv==(DatagramSocket)null){
               addLogEntry("Server via UDP unreachable",100,-1L);
               addLogEntry("Logging closed",100,-1L);
               throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrUsingIP_UDP-SocketOpen")+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+"@"+ecoPortToUse.strOsName+":"+ecoPortToUse.nIpSrvPort);
            }
            addLogEntry("Socket installed at UDP-Port "+ecoPortToUse.nIpSrvPort+" and IP "+ecoPortToUse.strOsName+" for SML-Server "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false),100,-1L);
         }

            //nun den Multicast-Socket machen
         if (3==ecoPortToUse.nProto.intValue()){
            // The socket is bound to the server port only when replies are expected; a send-only
            // multicast uses any free local port.
            if (bSendOnly) umcSckToSrv=newUdpMcSocket(ecoPortToUse,false);
            else        umcSckToSrv=newUdpMcSocket(ecoPortToUse,true );
            bSingleCast=false;
            if (umcSckToSrv==(MulticastSocket)null){
               addLogEntry("UDP-Multicast unavailable",100,-1L);
               addLogEntry("Logging closed",100,-1L);
               throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrUsingIP_UDP-Multicast")+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+"@"+ecoPortToUse.strOsName+":"+ecoPortToUse.nIpSrvPort);
            }
            // Without an interface name the group is joined on the default interface. Otherwise
            // strIfName is tried first as interface name (such as eth0) and then as the address of
            // a local interface. Which form was used is remembered in ipMcAddrGroup or in
            // ipMcSockAddr and netIf, so the matching leaveGroup runs later.
            if (ecoPortToUse.strIfName==(String)null){
               ipMcAddrGroup=InetAddress.getByName(ecoPortToUse.strOsName);
               umcSckToSrv.joinGroup(ipMcAddrGroup);
               addLogEntry("Multicast-Socket installed at UDP-Port "+ecoPortToUse.nIpSrvPort+" and IP "+ecoPortToUse.strOsName+" for SML-Server "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false),100,-1L);
            }else {     //ALTERNATIV
               netIf=NetworkInterface.getByName(ecoPortToUse.strIfName);
               if (netIf==(NetworkInterface)null){
                  netIf=NetworkInterface.getByInetAddress(InetAddress.getByName(ecoPortToUse.strIfName));
                  if (netIf==(NetworkInterface)null)
                     throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrUnknownNetworkCard")+ecoPortToUse.strIfName);
               }
               ipMcSockAddr=new InetSocketAddress(ecoPortToUse.strOsName,ecoPortToUse.nIpSrvPort.intValue());
               umcSckToSrv.joinGroup(ipMcSockAddr,netIf);
               addLogEntry("Multicast-Socket installed at UDP-Port "+ecoPortToUse.nIpSrvPort+" and IP "+ecoPortToUse.strOsName+" for SML-Server "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+" at Interface "+netIf.getDisplayName()+" ["+netIf.getName()+"]",100,-1L);
            }
         }

            //dann senden und empfangen
         if ((bytToSend!=(byte[])null)&&(os!=(OutputStream)null)) bytRecvd=sendAndRecvRawStream(bAbort,bytToSend,os,is);
         // The sender of the first datagram since the last captured frame is kept for the
         // EST_MetaBox; both are reset after each capture so the next frame records its own
         // sender.
         ECO_PropIP      ecoPropIP_UdpRecvd     =(ECO_PropIP     )null;
         ECO_ProtoSuite  ecoPsuite_UdpRecvd     =(ECO_ProtoSuite )null;

         if ((bytToSend!=(byte[])null)&&(udpSckToSrv!=(DatagramSocket)null)){
            InetSocketAddress sckDstAdr=new InetSocketAddress(ecoPortToUse.strOsName,ecoPortToUse.nIpSrvPort.intValue());
            dgPacket=new DatagramPacket(bytToSend,bytToSend.length,sckDstAdr);
            if (ecoPortToUse.strOsName.endsWith(".255")) bSingleCast=false;
            if (bSingleCast)
               addLogEntry("Datagram of "+bytToSend.length+" Bytes tried to send as "+" UDP-Unicast to: "+ecoPortToUse.strOsName+", UDP-Port: "+ecoPortToUse.nIpSrvPort+", SML-Server: "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false),100,-1L);
            else
               addLogEntry("Datagram of "+bytToSend.length+" Bytes tried to send as "+" UDP-Broadcast to: "+ecoPortToUse.strOsName+", UDP-Port: "+ecoPortToUse.nIpSrvPort+", SML-Server: "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false),100,-1L);
            // No connection is made for UDP; the datagram goes to host and port from the
            // properties.
            udpSckToSrv.send(dgPacket);
            addLogEntry(bytToSend,102,-1L);
         }
         if ((bytToSend!=(byte[])null)&&(umcSckToSrv!=(MulticastSocket)null)){
            bSingleCast=false;
            InetSocketAddress sckDstAdr=new InetSocketAddress(ecoPortToUse.strOsName,ecoPortToUse.nIpSrvPort.intValue());
            dgPacket=new DatagramPacket(bytToSend,bytToSend.length,sckDstAdr);
            addLogEntry("Datagram of "+bytToSend.length+" Bytes tried to send as "+" UDP-Multicast to: "+ecoPortToUse.strOsName+", UDP-Port: "+ecoPortToUse.nIpSrvPort+", SML-Server: "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false),100,-1L);
            umcSckToSrv.send(dgPacket);
            addLogEntry(bytToSend,102,-1L);
         }

         // Timing: the first chunk must arrive within nResponseTimeout of the end of sending;
         // after each chunk the clock restarts with nInterChrTimeout as the allowed gap; after a
         // complete frame the wait goes back to nResponseTimeout. With 5000 and 200, a reply must
         // start within 5 s, and the loop ends 200 ms after the last chunk if no frame is
         // complete.
         long  lBegTime   =System.currentTimeMillis();
         long  lTimeout   =ecoPortToUse.nResponseTimeout;
         // An empty buffer lets the concatenation and the frame check below work without null
         // checks.
         if (bytRecvd==(byte[])null) bytRecvd=new byte[0];
         long  lTimeRecvBeg=-1L;
         byte[] bytNew     =(byte[])null;
         // Counts bytes already received while sending, so progress totals include them.
         nSum=bytRecvd.length; //Kontext: Fortschrittsanzeige
         while ( (lTimeout>(System.currentTimeMillis()-lBegTime))
             && (!bSendOnly)   //Letztes Senden? aber dann - kein Warten, denn Response ist nicht zu erwarten
             && (!bAbort[0]) ){//Programmflow hat diesen Thread zum Abbrechen gebeten ...
            try {
               byte[] bytHlp=(byte[])null;
               int n=0;
               // TCP is polled without blocking; the actual read happens below only when bytes are
               // available.
               if (is!=(InputStream)null){         //Sonderbehandlung für TCP
                  bytHlp=(byte[])null;
                  n=is.available();
               }else {
                  // receive blocks up to the socket's SO timeout (2500 ms unless bUseDetails), so
                  // one round can run past lTimeout by up to that time; the timeout exception
                  // counts as no data.
                  if (udpSckToSrv!=(DatagramSocket)null){
                     bytHlp=new byte[udpSckToSrv.getReceiveBufferSize()];
                     dgPacket=new DatagramPacket(bytHlp,bytHlp.length);
                     udpSckToSrv.receive(dgPacket);
                     n=dgPacket.getLength();
                  }else {
                     bytHlp=new byte[umcSckToSrv.getReceiveBufferSize()];
                     dgPacket=new DatagramPacket(bytHlp,bytHlp.length);
                     umcSckToSrv.receive(dgPacket);
                     n=dgPacket.getLength();
                  }
                  addLogEntry("Datagram received from: "+dgPacket.getAddress().getHostAddress()+", UDP-Port: "+dgPacket.getPort()+", with size: "+dgPacket.getLength(),100,-1L);
                  // Only the first datagram since the last captured frame records its sender.
                  if (ecoPsuite_UdpRecvd==(ECO_ProtoSuite     )null){   //Anlegen und Sender dort merken, für spätere Logbuch-Ausgabe
                     ecoPsuite_UdpRecvd=new ECO_ProtoSuiteAdapter();
                     ecoPropIP_UdpRecvd=new ECO_PropIP();
                     ecoPropIP_UdpRecvd.strOsName =dgPacket.getAddress().getHostAddress();
                     ecoPropIP_UdpRecvd.nIpSrvPort=new Integer(dgPacket.getPort());
                     ecoPsuite_UdpRecvd.setPropsIp(ecoPropIP_UdpRecvd);
                  }
               }
               if (n>0){
                  if (-1L==lTimeRecvBeg) lTimeRecvBeg=System.currentTimeMillis();
                  if (is!=(InputStream)null){    //Empfangspuffer umkopieren
                     bytHlp=new byte[n];
                     // read may return fewer bytes than available reported, so n is updated to the
                     // count actually read.
                     n=is.read(bytHlp);
                     if (n>0){
                        nSum+=n;
                        String strHlp="Teil-Bytekette mit "+n+" Bytes empfangen. Summe nun: "+nSum;
                        addLogEntry(strHlp,100,-1L);
                     }
                  }
                  // Copies exactly n bytes, dropping the unused tail of the datagram buffer.
                  bytNew=new byte[n];
                  System.arraycopy(bytHlp,0,bytNew,0,n);
               }else bytNew=(byte[])null;
            }catch(Exception e){
               bytNew=(byte[])null;
            }

            // The chunk is appended to the buffer, and the clock restarts with the gap timeout.
            if (bytNew!=(byte[])null){     //kam was, das idealerweise in einem Rutsch kommt?
               byte[] bytHlp=bytRecvd;
               bytRecvd=new byte[bytHlp.length+bytNew.length];
               System.arraycopy(bytHlp,0,bytRecvd,0                              ,bytHlp.length);
               System.arraycopy(bytNew,0,bytRecvd,bytRecvd.length-bytNew.length  ,bytNew.length);
               lBegTime=System.currentTimeMillis();   //Laufzeit bis zum Empfang
               lTimeout=ecoPortToUse.nInterChrTimeout;
            }
            // The pause limits polling to about 20 rounds per second when no data comes.
            Thread.sleep(50L);            //kurze Pause vor der nächsten Runde

            // In listen mode progress shows 0 bytes to send.
            if (bytToSend==(byte[])null) setInfoStatus(nSum,0,0);
            else setInfoStatus(nSum,bytToSend.length,bytToSend.length);
            // The whole buffer is checked after each round, so a frame split over several chunks
            // or datagrams is only accepted once it is complete.
            if (EST_SmlTools.hasValidSmlFrame(bytRecvd)) {
               addLogEntry(bytRecvd,103,lTimeRecvBeg);
               if (vResult==(Vector)null) vResult=new Vector();
               vResult.add(bytRecvd);
               if (vRawRecvd!=(Vector)null){    //Logbuch zum kompletten, nicht SML-Mäßigen Mitschneiden geöffnet?
                  EAO_ByteArray eaoBytArr=new EAO_ByteArray(bytRecvd);
                  EST_MetaBox   estMbox  =new EST_MetaBox();
                  estMbox.bRecvOnly      =true;
                  estMbox.ecoPsuite      =ecoPsuite_UdpRecvd;
                  estMbox.vRecvdMessages =new Vector();
                  estMbox.vRecvdMessages .add(eaoBytArr);
                  estMbox.putReqFile(bytRecvd);
                  vRawRecvd.add(estMbox);
                  ecoPropIP_UdpRecvd=(ECO_PropIP     )null;
                  ecoPsuite_UdpRecvd=(ECO_ProtoSuite )null;
               }
               // A new buffer starts so the next frame on a broadcast or multicast is collected
               // separately.
               bytRecvd=new byte[0];
               // nMaxToRecv rules: positive counts down per frame, 0 means no count limit (even
               // unicast then waits for the timeout), negative also means no limit. With 2 on a
               // multicast, the first frame leaves 1 and the loop continues, the second reaches 0
               // and ends it.
               if ((bSingleCast)&&(nMaxToRecv!=0)) break;
               lTimeout=ecoPortToUse.nResponseTimeout;
               if ((nMaxToRecv>0)&& (--nMaxToRecv<=0)) break;
            }           //nicht immer muß gleich was zurückkommen (Multicast- und ACK-Szenario)
         }
         // The group is left with the same form it was joined with, then the sockets are closed;
         // TCP is shut down in both directions before closing.
         if ((umcSckToSrv!=(MulticastSocket)null)&&(ipMcAddrGroup!=(InetAddress)null))
              umcSckToSrv.leaveGroup(ipMcAddrGroup);
         if ((umcSckToSrv!=(MulticastSocket)null)&&(ipMcSockAddr !=(InetSocketAddress)null)&&(netIf!=(NetworkInterface)null))
              umcSckToSrv.leaveGroup(ipMcSockAddr,netIf);
         if (tcpSckToSrv!=(Socket)null){
            tcpSckToSrv.shutdownInput ();
            tcpSckToSrv.shutdownOutput();
            tcpSckToSrv.close         ();
         }
         if (is!=(InputStream )null)is.close();
         if (os!=(OutputStream)null)os.close();
         if (udpSckToSrv!=(DatagramSocket )null) udpSckToSrv.close();
         if (umcSckToSrv!=(MulticastSocket)null) umcSckToSrv.close();
         addLogEntry("Socket closed",100,-1L);
      }catch(Exception e){
         e.printStackTrace();
         try {
            if ((umcSckToSrv!=(MulticastSocket)null)&&(ipMcAddrGroup!=(InetAddress)null))
                 umcSckToSrv.leaveGroup(ipMcAddrGroup);
            if ((umcSckToSrv!=(MulticastSocket)null)&&(ipMcSockAddr !=(InetSocketAddress)null)&&(netIf!=(NetworkInterface)null))
                 umcSckToSrv.leaveGroup(ipMcSockAddr,netIf);
            if (tcpSckToSrv!=(Socket)null){
               tcpSckToSrv.shutdownInput ();
               tcpSckToSrv.shutdownOutput();
               tcpSckToSrv.close         ();
            }
            if (is!=(InputStream )null)is.close();
            if (os!=(OutputStream)null)os.close();
            if (udpSckToSrv!=(DatagramSocket )null) udpSckToSrv.close();
            if (umcSckToSrv!=(MulticastSocket)null) umcSckToSrv.close();
         }catch(Exception ee){
         ee.printStackTrace();
         }
         throw e;
      }
      addLogEntry("Logging closed",100,-1L);
      return vResult;   //... einen oder mehrere 'TL-Z' / 'Load'
   }//end of sendAndRecvIP

   /**
    * Adds an entry only when both a logger and an object are present; a timestamp of -1 means the
    * current time.
    */
   private void addLogEntry(Object objToLog, int nType, long lTimestamp) {
      if ((vLogger!=(Vector)null)&&(objToLog!=(Object)null)){
         if (-1L==lTimestamp) lTimestamp=System.currentTimeMillis();
         EAO_LogEntry eaoLe=(EAO_LogEntry)new EAO_LogEntryHelper(objToLog,lTimestamp);
            eaoLe.setLogEntryType(nType);
         vLogger.add(eaoLe);
      }
   }
   /**
    * synchronized so concurrent updates of the shared progress object do not interleave. Received
    * bytes go to nTaskRunning, sent bytes to nBegOfTasks, the total to nEndOfTasks. With 120
    * received and 40 of 100 sent, the text is the receiver label, 120, the sender label, then "40
    * / 100".
    */
   private synchronized void setInfoStatus(int nBytesReceived_, int nBytesSent_, int nBytesToSend_){
      if (eaoIoInfoReceiver==(EAO_ProgressInfo)null) return;
      eaoIoInfoReceiver.nTaskRunning=nBytesReceived_;
      eaoIoInfoReceiver.nBegOfTasks =nBytesSent_    ;
      eaoIoInfoReceiver.nEndOfTasks =nBytesToSend_  ;
      String strMessage;
      strMessage=   ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.InfoMsgReceiver")
                   +nBytesReceived_
                   +ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.InfoMsgSender")
                   +nBytesSent_
                   +" / "+nBytesToSend_;
      eaoIoInfoReceiver.strTaskRunning=strMessage;
   }
   /**
    * Static and synchronized on the class, so concurrent threads never create two receivers. The
    * first caller creates the receiver with its properties and logger; later callers only register
    * their thread name, and their properties are ignored while the receiver exists.
    */
   private static synchronized void joinUmcReceiver(ECO_PropIP ecoPropIp_, Vector vLogger_) {
      if (thrUmcReceiver==(ETT_Io_UmcReceiver)null){
         if (bTcpIpDebug) System.out.println("°°°> NEW ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true));
         thrUmcReceiver=new ETT_Io_UmcReceiver(
          ecoPropIp_
         ,vLogger_
         ,Thread.currentThread().getName()
            );
      }else   {
         thrUmcReceiver.addAppl(Thread.currentThread().getName());
      }
   }
   /**
    * Removes the calling thread's registration; when removeAppl returns true the static reference
    * is cleared, so the next join creates a new receiver. It must run in the thread that joined,
    * because registration is by thread name.
    */
   private static synchronized void leaveUmcReceiver() {
      if (thrUmcReceiver!=(ETT_Io_UmcReceiver)null){
         if (thrUmcReceiver.removeAppl(Thread.currentThread().getName())){
            if (bTcpIpDebug) System.out.println("<°°° CLR ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true));
            thrUmcReceiver=(ETT_Io_UmcReceiver)null;
         }
      }
   }
   /**
    * An existing receiver that refuses a new registration is dropped and replaced by a new one. A
    * failed construction leaves the field null, and callers must cope with that.
    */
   private static synchronized void joinEthReceiver(ECO_PropIP ecoPropIp_ , Vector vLogger_ ) {
      if ( (thrEthReceiver!=(ETT_Io_EthReceiver)null)
         &&(!thrEthReceiver .addAppl(Thread.currentThread().getName()))
         ) thrEthReceiver=(ETT_Io_EthReceiver)null;

      if (thrEthReceiver==(ETT_Io_EthReceiver)null){
         if (bTcpIpDebug) System.out.println("°°°> NEW ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true));
         try   {
            thrEthReceiver=new ETT_Io_EthReceiver(   //kann scheitern, dann bleibt der Empfänger leer
                        ecoPropIp_
                       ,vLogger_
                       ,Thread.currentThread().getName()
                        );
         }catch(Exception e){
            thrEthReceiver=(ETT_Io_EthReceiver)null;
         }
      }
   }
   /**
    * Same release rule as leaveUmcReceiver: called from the joining thread, and the reference is
    * cleared once the receiver reports no users remain.
    */
   private static synchronized void leaveEthReceiver( ) {
      if (thrEthReceiver!=(ETT_Io_EthReceiver)null){
         if (thrEthReceiver.removeAppl(Thread.currentThread().getName())){
            if (bTcpIpDebug) System.out.println("<°°° CLR ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true));
            thrEthReceiver=(ETT_Io_EthReceiver)null;
         }
      }
   }

      //Hilfsfunktion, behandelt Komplexität bei Verbindungsaufbau via Modem-Steuerung
      //Sende IMMER genau 1 Frame raus, da bei seriellen Verbindungen IMMER nur ein Verbindungsaufbau
      // existiert; EMPFÄNGT nur dann	1 Frame.
   private byte[] sendAndRecvSerial(boolean[] bAbort, byte[] bytToSend_, boolean    bSendOnly_) throws Exception {
      DataOutputStream logStream     =(DataOutputStream)null;
      int              nSum          =0      ;
      Long             lSioRecvTout  =(Long     )null;
      Long             lSioSendTout  =(Long     )null;
      // During the exchange the port's receive and send timeouts are set to 1 and 100 so each call
      // returns quickly and this loop controls all waiting; the saved values are restored
      // afterwards.
      final long L_PRV_RECVTOUT=   1L;
      final long L_PRV_SENDTOUT= 100L;
      final int  N_PRV_RBLKSIZE=50000;
      final int  N_PRV_SBLKSIZE=10000;
      ECO_PropSerial ecoPortToUse=ecoPropSerial;

      byte[] bytToSend=bytToSend_;
      if ((bytToSend==(byte[])null)||(ecoPortToUse==(ECO_PropSerial)null)) throw new NullPointerException();
      // Starting true for send-only makes the loop stop as soon as all bytes are sent.
      boolean  bDoneRecv=bSendOnly_;
      try {
            //Benutzung von Testdaten, z.B. für korrektes SML-Protokoll schon - aber kein Empfang
         if (strTstFilename!=(String)null){      //gibt es den Wunsch? Ist der Filename gesetzt?
            byte[] bytRecvd=new byte[0];
            try {
               addLogEntry(bytToSend,102,-1L);
               if (!bSendOnly_){
                  bytRecvd=EMU_BinFile.load(null,strTstFilename);
                  addLogEntry(bytRecvd ,103,-1L);
                  setInfoStatus(bytRecvd.length,bytToSend.length,bytToSend.length);
               }else setInfoStatus(0,bytToSend.length,bytToSend.length);
            }catch(Exception e){
               addLogEntry("Reading testfile failed. Filename: "+strTstFilename,4,-1L);
            }
            return bytRecvd;
         }

         if (bAbort!=(boolean[])null){
            if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
         }
            //passendes Modem (incl. Verbindungsaufbau) besorgen und ggf. im Gebrauch halten
         if ( (ecoPortToUse.bUseModem !=(Boolean)null)
            &&(ecoPortToUse.bUseModem.booleanValue())
            &&(ecoModem==(ECO_Modem)null) ){
            String strHlp="Modem in preparation using control file: "+ecoPortToUse.strModemPar;
            addLogEntry(strHlp,100,-1L);
            ecoModem=new ECO_Modem(ETT_ResTexte.resDefaultMw);
            ecoModem.setStrModemPar        (ecoPortToUse.strModemPar );
            ecoModem.setStrModemTel        (ecoPortToUse.strModemTel );
            bModemInit=true;
         }
            //passende UART besorgen und ggf. im Gebrauch halten
         if (ecoSio==(ECO_SioComApi)null){
            ecoSio=new ECO_SioComApi();
            ecoSio.setOsName     (ecoPortToUse.strOsName    );
            ecoSio.setAnzDatBits (ecoPortToUse.nAnzDatBits  );
            ecoSio.setAnzStoBits (ecoPortToUse.nAnzStoBits  );
            ecoSio.setBaudrate   (ecoPortToUse.nBaud        );
            ecoSio.setHandshake  (ecoPortToUse.nHandshake   );
            ecoSio.setParity     (ecoPortToUse.nTypParity   );
            ecoSio.setDtrState   (ecoPortToUse.bDtrState    );
            ecoSio.setRtsState   (ecoPortToUse.bRtsState    );
            ecoSio.setRecvTimeout(ecoPortToUse.nInterChrTimeout    );
              ecoSio.setSendTimeout(ecoPortToUse.nSendChrTimeout   );
              if (strLogFilename!=(String)null){
                 logStream=new DataOutputStream(new FileOutputStream(strLogFilename));
                 ecoSio.setLogStream(logStream);
              }
         }

         byte[] bytRecvd;
         try   {
            if (bAbort!=(boolean[])null){
               if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
            }
               //ggf. Schnittstelle jetzt erst öffnen
            if (!ecoSio.isOpen()){
               ecoSio.sioOpen();
               addLogEntry("IO-Interface (opened): "+ecoPortToUse.toString(),100,-1L);

                  //ggf. real existente Hardware (Card oder Modem?) brauch(t) Zeit zum Rödeln
               if ((ecoSio.getDtrTime()!=null)&&(ecoSio.getDtrTime().intValue()>0)) Thread.sleep(ecoSio.getDtrTime().longValue());
               if (bAbort!=(boolean[])null){
                  if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
               }

                  //ggf. läuft Modem-Steuerung ...
               if (ecoModem!=(ECO_Modem)null){
                  // Init and connect run once per connection; the 3000 ms pause after connecting
                  // comes before the first data is sent.
                  if (bModemInit){
                     String strHlp="Modem init ...";
                     addLogEntry(strHlp,100,-1L);
                     ecoModem.runInit(ecoSio);
                     if (bAbort!=(boolean[])null){
                     if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
                     }
                     strHlp="Modem init send: "+ecoModem.getStrLastSendRequest();
                     addLogEntry(strHlp,100,-1L);
                     strHlp="Modem init received: "+ecoModem.getStrLastRecvdResponse();
                     addLogEntry(strHlp,100,-1L);
                     strHlp="Modem connect at: "+ecoPortToUse.strModemTel+" ...";
                     addLogEntry(strHlp,100,-1L);
                     ecoModem.runConnect(ecoSio);
                     if (bAbort!=(boolean[])null){
                        if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
                     }
                     strHlp="Modem connect send: "+ecoModem.getStrLastSendRequest();
                     addLogEntry(strHlp,100,-1L);
                     strHlp="Modem connect received: "+ecoModem.getStrLastRecvdResponse();
                     addLogEntry(strHlp,100,-1L);
                     bModemInit=false;
                     Thread.sleep(3000L);
                  }
               }
            }
               //... und nutzen (mit Sende-/Empfangsgetrödel)
            ecoSio.clrRecvBuffer();
            ecoSio.clrSendBuffer();
            lSioRecvTout=new Long(ecoSio.getRecvTimeout());    //Originalwerte sichern, bei closeLink bleiben die drin!
            ecoSio.setRecvTimeout(L_PRV_RECVTOUT          );
            lSioSendTout=new Long(ecoSio.getSendTimeout());
            ecoSio.setSendTimeout(L_PRV_SENDTOUT);

            long  lBegTime     =System.currentTimeMillis();
            // With data to send, the first deadline is the port's configured send timeout, counted
            // in ms from lBegTime; with nothing to send it is the response timeout.
            long  lTimeout     =
               (bytToSend.length>0)? lSioSendTout
                                   :ecoPortToUse.nResponseTimeout;
            bytRecvd           =new byte[0];
            long  lTimeRecvBeg=-1L;
            long  lTimeSendBeg=-1L;
            int   nIdxSent     =0;
            // The loop ends only by timeout, one of two breaks, or an abort exception.
            while (
                  (lTimeout>(System.currentTimeMillis()-lBegTime))
               ){
               if (bAbort!=(boolean[])null){
                  if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
               }
               setInfoStatus(nSum,nIdxSent,bytToSend.length);
               try {  //ganzen Sende-Block rausschicken ODER Fehler ungleich Timeout kassieren ...
                  // sendBytes returns the next index to send; any progress restarts the clock, and
                  // after the last byte the wait becomes the response timeout. 25000 bytes go out
                  // as 10000, 10000 and 5000 if the port accepts each block whole.
                  if (nIdxSent<bytToSend.length){
                     Thread.yield();
                     int n=nIdxSent;
                     nIdxSent=ecoSio.sendBytes(bytToSend,nIdxSent,N_PRV_SBLKSIZE);
                     if (nIdxSent>n){
                        lBegTime=System.currentTimeMillis();
                        if (nIdxSent>=bytToSend.length) lTimeout=ecoPortToUse.nResponseTimeout;
                     }
                     // The time of the first progress becomes the timestamp of the full sent-bytes
                     // log entry.
                     if ((-1L==lTimeSendBeg)&&(n<nIdxSent)) lTimeSendBeg=lBegTime;
                     if (bytToSend.length-nIdxSent<=0) addLogEntry(bytToSend,102,lTimeSendBeg);
                     else  {
                        String strHlp="Teil-Bytekette mit "+(nIdxSent-n)+" Bytes gesendet. Rest noch zu senden: "+(bytToSend.length-nIdxSent);
                        addLogEntry(strHlp,100,ecoSio.getSendTimestamp());
                     }
                  }else{   //Senden durch - ist schon ein Frame empfangen, wird abgebrochen
                     // After sending, a send-only call or an already complete frame ends the loop;
                     // otherwise it waits 50 ms before polling again.
                     if (bDoneRecv) break;
                     Thread.sleep(50L);
                  }
               }catch(Exception e){
                  e.printStackTrace();
               }
               byte[] bytNew=(byte[])null;
               // A failing receive call counts as no data in this round.
               try { //ggf. ist der Empfangsbuffer komplett gefüllt oder hardwareabhängig evtl. auch nur eine Dummy-Exception
                  bytNew=ecoSio.recvBytes(N_PRV_RBLKSIZE);
               }catch(Exception e){
                  bytNew=(byte[])null;
               }
               // Any bytes restart the clock with the gap timeout (the response timeout set first
               // is overwritten), and the first receive timestamp is kept for the log.
               if (bytNew!=(byte[])null){
                  lTimeout=ecoPortToUse.nResponseTimeout;
                  if (-1L==lTimeRecvBeg) lTimeRecvBeg=ecoSio.getRecvTimestamp();
                  nSum+=bytNew.length;
                  String strHlp="Teil-Bytekette mit "+bytNew.length+" Bytes empfangen. Summe nun: "+nSum;
                  addLogEntry(strHlp,100,ecoSio.getRecvTimestamp());
                  byte[] bytHlp=bytRecvd;
                  bytRecvd=new byte[bytHlp.length+bytNew.length];
                  System.arraycopy(bytHlp,0,bytRecvd,0                         ,bytHlp.length);
                  System.arraycopy(bytNew,0,bytRecvd,bytRecvd.length-bytNew.length  ,bytNew.length);
                  lBegTime=System.currentTimeMillis();   //Laufzeit bis zum Empfang
                  lTimeout=ecoPortToUse.nInterChrTimeout;
               }
               // A complete frame ends the loop only after all bytes are sent; otherwise sending
               // continues and the check after sending breaks out.
               if (EST_SmlTools.hasValidSmlFrame(bytRecvd)) {
                  bDoneRecv=true;
                  if (nIdxSent>=bytToSend.length) break;
               }
            }
            if (bytRecvd.length>0) addLogEntry(bytRecvd,103,lTimeRecvBeg);
            setInfoStatus(nSum,nIdxSent,bytToSend.length);
            // Restored before the link may be kept, so the next call finds the configured
            // timeouts.
            ecoSio.setRecvTimeout(lSioRecvTout);
            ecoSio.setSendTimeout(lSioSendTout);
            lSioRecvTout=(Long)null;
            lSioSendTout=(Long)null;

            // Error bits are only logged, not thrown: 2 overrun, 4 frame, 1 parity, so 6 logs
            // "OVERRUN FRAME".
            int n=ecoSio.getErrorState();
            if (n!=0){
               String strHlp="SIO got Error: "+EAO_String.toHexString(n);
               strHlp+=(" <=> ");
               if (2==(n&2)) strHlp+="OVERRUN";
               if (4==(n&4)) strHlp+=" FRAME";
               if (1==(n&1)) strHlp+=" PARITY";
               addLogEntry(strHlp,100,-1L);
            }
            if (!bKeepLink){
               closeLink();
            }
         }catch(Exception e){
            if (logStream!=(DataOutputStream)null) logStream.close();
            e.printStackTrace();
            closeLink();
            String strHlp="IO-Error: ";
            if (e.getMessage()!=(String)null) strHlp+=e.getMessage()+", Typ: ";
            strHlp+=e.toString();
            addLogEntry(strHlp,4,-1L);
            throw e;
         }
         // When the link is not kept, closeLink has already cleared ecoSio, and the short-circuit
         // keeps isOpen from being called on null. A kept but closed port is dropped here as well.
         if (!bKeepLink || !ecoSio.isOpen()){
            ecoSio=(ECO_SioComApi)null;
            if (logStream!=(DataOutputStream)null) logStream.close();
         }
         return bytRecvd;
      }catch(Exception e){
         e.printStackTrace();
         throw e;
      }
   }//end of sendAndRecvSerial

   //Hilfsfunktion, ersetzt alle Socket-Exceptions durch Null
   private Socket newTcpSocket(ECO_PropIP ecoPropIO_, byte[] bytSrvId) throws Exception {
      Socket tcpSckToSrv=null;
      if (ecoPropIO_==(ECO_PropIP)null) throw new NullPointerException();
      if ( (ecoPropIO_.strOsName==(String )null)
         ||(ecoPropIO_.nIpSrvPort==(Integer)null) ) throw new NullPointerException();
      if (bTcpIpDebug) System.out.println("+++> CON ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)+", "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+" an "+ecoPropIO_.strOsName);
      try {
         InetSocketAddress sckDstAdr=new InetSocketAddress(ecoPropIO_.strOsName,ecoPropIO_.nIpSrvPort.intValue());
         tcpSckToSrv=new Socket();
         if (ecoPropIO_.bUseDetails){
            tcpSckToSrv.setKeepAlive      (ecoPropIO_.bTcpKeepAlive);
            tcpSckToSrv.setSendBufferSize (ecoPropIO_.nSendBufSize);
            tcpSckToSrv.setReceiveBufferSize(ecoPropIO_.nRecvBufSize);
            tcpSckToSrv.setSoLinger       (ecoPropIO_.bTcpSoLinger,ecoPropIO_.nTcpSoLingerTime);
            tcpSckToSrv.setSoTimeout      (ecoPropIO_.nSoTimeout);
            tcpSckToSrv.setTcpNoDelay     (ecoPropIO_.bTcpNoDelay);
            tcpSckToSrv.setTrafficClass   (ecoPropIO_.nIpToS);
         }else {
            tcpSckToSrv.setSoTimeout(2500);
         }
         tcpSckToSrv.connect(sckDstAdr,ecoPropIO_.nConnectTimeout);
         if (bTcpIpDebug) System.out.println("<+++ CON ("+Thread.currentThread().getName()+"): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(),true)+", "+ETT_SmlTools.toStringSrvOrClnId(bytSrvId,false)+" an "+ecoPropIO_.strOsName);
      }catch(Exception e){
         e.printStackTrace();
         // The unconnected socket is closed so a failed attempt keeps no socket open.
         tcpSckToSrv.close();
         tcpSckToSrv=(Socket)null;
      }
      return tcpSckToSrv;
   }
   /**
    * Tries to bind locally to the server port so replies sent to that port arrive; if that port is
    * taken, any free port is used. With bUseDetails the broadcast flag comes from the properties,
    * not from bAsBroadcast.
    */
   private DatagramSocket newUdpUcBsSocket(ECO_PropIP ecoPropIO_, boolean bAsBroadcast) throws Exception {
      DatagramSocket udpSckToSrv=null;
      if (ecoPropIO_==(ECO_PropIP)null) throw new NullPointerException();
      if ( (ecoPropIO_.strOsName==(String )null)
         ||(ecoPropIO_.nIpSrvPort==(Integer)null) ) throw new NullPointerException();
      try {
         try {
            udpSckToSrv=new DatagramSocket(ecoPropIO_.nIpSrvPort.intValue());
         }catch(Exception e){
            udpSckToSrv=new DatagramSocket();
         }
         if (ecoPropIO_.bUseDetails){
            udpSckToSrv.setBroadcast(ecoPropIO_.bUdpBroadcast);
            udpSckToSrv.setSendBufferSize    (ecoPropIO_.nSendBufSize);
            udpSckToSrv.setReceiveBufferSize (ecoPropIO_.nRecvBufSize);
            udpSckToSrv.setSoTimeout         (ecoPropIO_.nSoTimeout);
            udpSckToSrv.setTrafficClass      (ecoPropIO_.nIpToS);
         }else {
            udpSckToSrv.setSoTimeout(2500);
            if (bAsBroadcast) udpSckToSrv.setBroadcast(true);
         }
      }catch(Exception e){
         e.printStackTrace();
         if (udpSckToSrv!=(DatagramSocket)null) udpSckToSrv.close();
         udpSckToSrv=(DatagramSocket)null;
      }
      return udpSckToSrv;
   }

   /**
    * Binds to the server port when bBind is true, which is needed to receive group traffic on that
    * port; otherwise any free port is used. Setup failures close the socket and return null.
    */
   private MulticastSocket newUdpMcSocket(ECO_PropIP ecoPropIO_, boolean bBind) throws Exception {
   MulticastSocket udpSckToSrv=null;
      if (ecoPropIO_==(ECO_PropIP)null) throw new NullPointerException();
      if ( (ecoPropIO_.strOsName==(String )null)
         ||(ecoPropIO_.nIpSrvPort==(Integer)null) ) throw new NullPointerException();
      try {
         if (bBind)  udpSckToSrv=new MulticastSocket(ecoPropIO_.nIpSrvPort.intValue());
         else        udpSckToSrv=new MulticastSocket();
         if (ecoPropIO_.bUseDetails){
            udpSckToSrv.setBroadcast(ecoPropIO_.bUdpBroadcast);
            udpSckToSrv.setSendBufferSize    (ecoPropIO_.nSendBufSize);
            udpSckToSrv.setReceiveBufferSize (ecoPropIO_.nRecvBufSize);
            udpSckToSrv.setSoTimeout         (ecoPropIO_.nSoTimeout);
            udpSckToSrv.setTrafficClass      (ecoPropIO_.nIpToS);
         }else {
            udpSckToSrv.setSoTimeout(2500);
         }
      }catch(Exception e){
         e.printStackTrace();
         if (udpSckToSrv!=(MulticastSocket)null) udpSckToSrv.close();
         udpSckToSrv=(MulticastSocket)null;
      }
      return udpSckToSrv;
   }

      //Hilfsfunktion, behandelt Komplexität bei Verbindung via Socket
   private byte[] sendAndRecvRawStream(
       boolean[] bAbort
      ,byte[] bytToSend
      ,OutputStream os_
      ,InputStream is_
   ) throws Exception {
   final int  N_BLK_SIZE=4000;
   final long L_BLK_SLEEP=  20L;
      byte[] bytRecvd=(byte[]) null;
      int nSumRead=0;
      if ((bytToSend==(byte[])null)||(os_==(OutputStream)null)) throw new NullPointerException();
      int nSize=bytToSend.length;
      int nBegIdx=0;
      int  nBlkSize=N_BLK_SIZE;
      while (nBegIdx<nSize){
         if (bAbort!=(boolean[])null){
            if (bAbort[0]) throw new Exception(ETT_ResTexte.getStringMw("ETT_Io_Basics.STR.ErrAbortedByUsrAction"));
         }
         // Only the last block shrinks, to the bytes that remain.
         if (nBlkSize>(nSize-nBegIdx)) nBlkSize=nSize-nBegIdx;
         os_.write(bytToSend,nBegIdx,nBlkSize);
         nBegIdx+=nBlkSize;
         String strHlp="Sent "+nBegIdx+" Bytes of "+nSize+" Bytes.";
         addLogEntry(strHlp,100,-1L);
         os_.flush();
         Thread.sleep(L_BLK_SLEEP);
         setInfoStatus(nSumRead,nBegIdx,nSize);
         if (is_!=(InputStream)null){
            int nAvail=is_.available();
            if (nAvail>0){
               long lTimeRecvd=System.currentTimeMillis();
               byte[] bytNew=new byte[nAvail];
               int nRead=is_.read(bytNew);
               if (nRead>0) {
                  nSumRead+=nRead;
                  strHlp="Teil-Bytekette mit "+nRead+" Bytes empfangen. Summe nun: "+nSumRead;
                  addLogEntry(strHlp,100,lTimeRecvd);
                  if (bytRecvd==(byte[])null) bytRecvd=new byte[0];
                  byte[] bytHlp=bytRecvd;
                  bytRecvd=new byte[bytHlp.length+bytNew.length];
                  System.arraycopy(bytHlp,0,bytRecvd,0,bytHlp.length);
                  System.arraycopy(bytNew,0,bytRecvd,bytRecvd.length-bytNew.length,bytNew.length);
               }
            }
         }
      }
      setInfoStatus(nSumRead,nBegIdx,nSize);
      // The full sent data is logged once after every block has been written.
      addLogEntry(bytToSend,102,-1L);
      return bytRecvd;
   }//end of sendAndRecvRawStream
}//end of ETT_Io_Basics
