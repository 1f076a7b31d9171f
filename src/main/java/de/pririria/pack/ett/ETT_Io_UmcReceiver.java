package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Thr_SimpleAdapter;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Vector;

/**
 * <P> Realisierung gem. IF-Def. f&uuml;r die Behandlung der Multicast-Verbindung.
 * Hier wird gem. Tools des Java-Toolkits gearbeitet. </P>
 *
 */
public class ETT_Io_UmcReceiver extends EAO_Thr_SimpleAdapter implements ETT_Finals {

  /** UDP Multicast discovery in ms. */
  public static final long L_MC_STEP_TIMEOUT = 1000L;

  // =================
  // Smart attributes:
  // =================

  /** UDP Multicast discovery in ms. */
  public long lMcStepTimeout = L_MC_STEP_TIMEOUT;

  // ================
  // Dumb attributes:
  // ================
  private Vector vAppl = new Vector();
  private Vector vDatagrams = new Vector();
  private ECO_PropIP ecoPropIp = null;
  private Vector vLogger = null;
  private DatagramPacket dgPackToSend = null;
  private int nTrimmed = 0;
  
  // =======
  // Methods:
  // =======

  /**
   * Constructor; kopiert die IP-Einstellungen, &uuml;bernimmt den Logvector und
   * startet den Empfangsthread.
   * @param ecoPropIp_ die applikationsnahen Einstellungen der IP-Protokolles
   * @param vLogger_ Der Logger
   * @param strAppName_ Name der Anwendung, die dieses Objekt nutzt
   * @throws NullPointerException wenn einer der Parameter null ist oder die
   *  IP-Einstellungen nicht kopiert werden koennen
   */
  public ETT_Io_UmcReceiver (ECO_PropIP ecoPropIp_, Vector vLogger_, String strAppName_) {

    super();

    if ((strAppName_ == null)
      || (vLogger_ == null)
      || (ecoPropIp_ == null)) {

      throw new NullPointerException();
    }

    // The first name must be registered before the thread starts. Otherwise runJob's loop would
    // find vAppl empty and close the sockets at once.
    addAppl(strAppName_);
    vLogger = vLogger_;
    try {

      ecoPropIp = (ECO_PropIP)EAO_Toolkit.getCopy(ecoPropIp_);

    } catch (Exception eCpy) {

      eCpy.printStackTrace();
      // A failed copy is reported as NullPointerException, as documented, and the thread is then
      // not started.
      throw new NullPointerException();
    }

    // The thread is started last because runJob reads vAppl, vLogger and ecoPropIp.
    startRunner(null, null, null, false);
  }

  /**
   * Fuegt einen weiteren Anwendungsnamen hinzu
   * @param strAppName Name der zusaetzlichen Anwendung
   * @throws NullPointerException wenn strAppName keine gueltige Anwendungsbezeichnung
   *  darstellen kann
   */
  public void addAppl (String strAppName) {

    if (strAppName == null) {

      throw new NullPointerException();
    }

    // A duplicate name is ignored, so a single removeAppl call unregisters it.
    for (int n = 0; n < vAppl.size(); n++){

      if (strAppName.equals((String)vAppl.elementAt(n))){

        return;
      }
    }
    vAppl.add(strAppName);
  }

  /**
   * Enternt den Anwendungsnamen aus dem Anwendungsverzeichnis, und gibt zurueck, ob noch eine
   * Applikation diesen Thread benutzt
   * @param strAppName Zu entfernender Anwendungsname (Alle, wenn "null" uebergeben)
   * @return true (="Joblisterlaeuft nicht"), wenn keine Anwendung mehr registriert ist
   */
  public synchronized boolean removeAppl (String strAppName) {

    // null clears all names, and runJob's loop ends at its next check of vAppl.size().
    if (strAppName == null) {

      vAppl.removeAllElements();
      return true;
    }

    for (int n = 0; n < vAppl.size(); n++){

      // This returns true only when the removed name was the last one. A name that is not
      // registered always gives false.
      if (strAppName.equals((String)vAppl.elementAt(n))) {

        vAppl.remove(n);

        if (vAppl.size() == 0) {

          return true;
        }
        return false;
      }
    }
    return false;
  }

  /**
   * Sucht unter den empfangenen Datagrammen nach dem geforderten Server; bei der
   * Broadcast-Server-Id wird zuvor eine Anfrage an alle(!) verschickt.
   * @param bytSrvId: Server-Id gefordert
   * @return Server-IpAdresse (xxx.xxx.xxx.xxx) und -Id, wenn gefunden, sonst null
   */
  public String[] getIpAdr (byte[] bytSrvId) {

    String strIpAdr = null;

    if (bytSrvId == null) {

      return null;
    }

    boolean bUnknownSrvId = false;

    try {

      // For the broadcast server id, a request is built and left in dgPackToSend for the receiver
      // thread to send on its next pass. Any reply that can be parsed then counts as a match.
      if (Arrays.equals(bytSrvId, ETT_SmlTools.BYT_TLZ_BROADCAST_SRV_ID)) {

        ETT_DevIdBox ettIdBox = new ETT_DevIdBox();

        ettIdBox.strOpenSrvId = "0xFFFFFFFFFFFF";
        ettIdBox.strCmdSrvId = "0xFFFFFFFFFFFF";
        ettIdBox.strOpenClnId = "0x800170501008";
        ettIdBox.strReqFileId = EST_SmlTools.getStrNextFileId();
        EST_SmlFile estReqFile = ETT_SmlTools.getReqFile(ettIdBox);
        // This is the limited broadcast address, so every host on the local segment gets the
        // request on the server port.
        String strHlp = "255.255.255.255";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        estReqFile.exportReq(bos);
        byte[] bytToSend = EST_SmlTools.createTLFromLoad(bos.toByteArray());

        dgPackToSend = new DatagramPacket(
          bytToSend, bytToSend.length, InetAddress.getByName(strHlp), ecoPropIp.nIpSrvPort.intValue());
        // This is set only once the packet has been built. If building fails, only a reply whose
        // server id equals the broadcast id can match.
        bUnknownSrvId = true;
      }
    } catch (Exception e) {

      e.printStackTrace();
    }

    try {

      long lBegTime = System.currentTimeMillis();
      // The index persists across polling rounds, so each stored datagram is parsed at most once
      // per call. Entries stored before the call are checked as well.
      int n = 0; // Index des naechsten zu pruefenden Datagramms
      int nTrimmedSeen = nTrimmed;

      // This polls every 50 ms until nResponseTimeout ms have passed. A timeout of 3000 ms gives
      // about 60 rounds.
      while ((ecoPropIp.nResponseTimeout > (System.currentTimeMillis() - lBegTime))  &&
          strIpAdr == null ) {

        Thread.sleep(50);

        synchronized (this) {

        // Entries trimmed since the last round shift the index down.
        n = Math.max(0, n - (nTrimmed - nTrimmedSeen));
        nTrimmedSeen = nTrimmed;

        while (n < vDatagrams.size()) {

          EAO_PropEntry eaoPeHlp = (EAO_PropEntry)vDatagrams.elementAt(n++);
          byte[] bytRecvd = eaoPeHlp.getByteArrayValue();

          try {

            EST_DefaultSmlFile estSmlFile = new EST_DefaultSmlFile();

            estSmlFile.setCoder(EST_SmlTools.getEstSmlCoder());
            estSmlFile.importReqOrRes(bytRecvd);

            Vector vMessages = estSmlFile.getResList(true);

            if ((vMessages != null) && (vMessages.size() > 0)) {

              // Only the first response message of each file is compared.
              EST_SmlMsg estSmlMsg = (EST_SmlMsg)vMessages.firstElement();

              if (bUnknownSrvId || Arrays.equals(bytSrvId, estSmlMsg.getBytServerId())) { // Victory

                strIpAdr = ETT_SmlTools.getStrIpAdr(eaoPeHlp.getStrId());

                // The returned id is the one in the reply. For a broadcast lookup it is therefore
                // the actual id of the server that answered.
                String strSrvId = new StringBuffer ("0x")
                  .append(EAO_String.toHexString(estSmlMsg.getBytServerId())).toString();
                String[] strResult = new String[2];

                strResult[0] = strIpAdr;
                strResult[1] = strSrvId;
                return strResult;
              }
            }
          } catch (Exception e) {

            e.printStackTrace();
          }
        }
        }
      }
      // Hm, da war nichts...
    } catch (Exception ex) {

      ex.printStackTrace();
    }

    return null;
  }

  /**
   * HAUPTARBEIT: Verwaltet und behandelt alle Sockets. Bleibt bis alle
   * registrierten Applikationen ihre Arbeit eingestellt haben!
   */
  public void runJob () {

    byte[] bytRecvd                 = (byte[])null,
           bytNew                   = (byte[])null,
           bytHlp                   = (byte[])null;
    long   lBegTime                 = 0,
           lTimeout                 = 0,
           lTimeRecvBeg             = -1;
    int    n                        = 0,
           nLocalPort               = 0;
    MulticastSocket umcSckToSrv     = null;
    DatagramSocket udpSckToSrv      = null,
                   sckToUse         = null;
    InetAddress ipMcAddrGroup       = null;
    InetSocketAddress ipMcSockAddr  = null;
    NetworkInterface netIf          = null;
    InetAddress inetAddr            = null;
    Exception   eGetNetByIf         = null;
    EAO_PropEntry eaoPeHlp          = null;

    if (ETT_Io_Basics.bTcpIpDebug) {

      System.out.println(new StringBuffer("***> GIP (")
        .append(Thread.currentThread().getName())
        .append("): ")
        .append(EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(), true))
        .append(", UDP-Receiver gestartet ... ")
        .toString()
      );
    }

    // Ab jetzt brauchen wir die selbstgestrickten Exceptions nicht mehr...
    try {

      if (ecoPropIp.nIpSrvPort != null) {

        nLocalPort = ecoPropIp.nIpSrvPort.intValue();

      } else {

        nLocalPort = N_DEFAULT_PORT;
        // The default is written back into the settings, so a broadcast request built by getIpAdr
        // targets the same port.
        ecoPropIp.nIpSrvPort = new Integer(nLocalPort);
      }

      // Protokoll 3 = UDP-Multicast
      if ((ecoPropIp.nProto != null) && (3 == ecoPropIp.nProto.intValue())) {

        umcSckToSrv = newUdpMcSocket(ecoPropIp, nLocalPort);
        sckToUse = umcSckToSrv;

        if (umcSckToSrv == null) {

          addLogEntry("UDP-Multicast unavailable", 100, -1);
          throw new Exception(ETT_ResTexte.getStringMw(
            "ETT_Io_UmcReceiver.STR.ErrUsingIP_UDP-Multicast")
          );
        }

      } else {

        // newUdpBcSocket rejects a null interface name. A name that is not address-like becomes
        // the wildcard address, so the socket can still be bound.
        if (!EAO_Toolkit.isIpAdrLike(ecoPropIp.strIfName)) {

          // Falls kein brauchbarer speziellerer Alternativstring zur Verfuegung steht:
          ecoPropIp.strIfName = "0.0.0.0";
        }

        udpSckToSrv = newUdpBcSocket(ecoPropIp, nLocalPort);
        sckToUse = udpSckToSrv;

        if (udpSckToSrv == null) {

          addLogEntry("UDP-Broadcast unavailable", 100, -1);
          throw new Exception(ETT_ResTexte.getStringMw(
            "ETT_Io_UmcReceiver.STR.ErrUsingIP_UDP-Broadcast")
          );
        }

        addLogEntry(
          new StringBuffer("Broadcast-Socket installed at UDP-Port ")
            .append(nLocalPort)
            .append(" and IP ")
            .append(ecoPropIp.strIfName)
            .toString(),
          100,
          -1
        );

      }

      if (umcSckToSrv != null) {

        // Without an interface name the group is joined on the default interface. ipMcAddrGroup is
        // then set, and leaveGroup uses it on shutdown.
        if (ecoPropIp.strIfName == null) {

          ipMcAddrGroup = InetAddress.getByName(ecoPropIp.strOsName);
          umcSckToSrv.joinGroup(ipMcAddrGroup);

          addLogEntry(
            new StringBuffer("Multicast-Socket installed at UDP-Port ")
              .append(nLocalPort)
              .append(" and IP ")
              .append(ecoPropIp.strOsName)
              .toString(),
            100,
            -1
          );


        } else { // if (ecoPropIp.strIfName == null)

          // Probiere es zuerst mit dem Netzwerkkarten-Namen:

          try {

            // Vorsorge fuer Exception:
            netIf = NetworkInterface.getByName(ecoPropIp.strIfName);
            // A null result is turned into an exception so that the address-based fallback runs.
            if (netIf == null) {

              throw new Exception(
                new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_Io_UmcReceiver.STR.ErrUnknownNetworkCard")))
                  .append(ecoPropIp.strIfName)
                  .toString()
              );
            }

            ipMcSockAddr = new InetSocketAddress(ecoPropIp.strOsName, nLocalPort);
            umcSckToSrv.joinGroup(ipMcSockAddr, netIf);

            addLogEntry(
              new StringBuffer("Multicast-Socket installed at UDP-Port ")
                .append(nLocalPort)
                .append(" and IP ")
                .append(ecoPropIp.strOsName)
                .append(" at Interface ")
                .append(netIf.getDisplayName())
                .append(" [")
                .append(netIf.getName())
                .append("]")
                .toString(),
              100,
              -1
            );


          } catch (Exception eGetNetByIf_) {

            // Jetzt probieren wir es mit der IP-Adresse des Netzwerkkartenbetreibers:

            eGetNetByIf = eGetNetByIf_;
            netIf = null; // Ausloeser fuer diesen zweiten Anlauf

          } // try

          // The second attempt treats strIfName as a local address. A null interface in joinGroup
          // defers to the interface chosen by setInterface.
          if ((netIf == null)) {

            try {

              inetAddr = InetAddress.getByName(ecoPropIp.strIfName);
              umcSckToSrv.setInterface(inetAddr);
              ipMcSockAddr = new InetSocketAddress(ecoPropIp.strOsName, nLocalPort);
              umcSckToSrv.joinGroup(ipMcSockAddr, null);

              addLogEntry(
                new StringBuffer("Multicast-Socket installed at UDP-Port ")
                  .append(nLocalPort)
                  .append(" and IP ")
                  .append(ecoPropIp.strOsName)
                  .append(" at Address ")
                  .append(inetAddr.getHostAddress())
                  .append(" [")
                  .append(inetAddr.getHostName())
                  .append("]")
                  .toString(),
                100,
                -1
              );


            } catch (Exception eNoIpAddrOfNetCard_) {

              // This branch runs only after the catch above, so eGetNetByIf is always set here,
              // and both causes go into the message.
              eGetNetByIf.printStackTrace();
              eNoIpAddrOfNetCard_.printStackTrace();

              String strHlp = ETT_ResTexte.getStringMw("ETT_Io_UmcReceiver.STR.ErrUnknownNetworkCard")
                + ecoPropIp.strIfName + "\n"
                + ETT_ResTexte.getStringMw("ETT_Io_UmcReceiver.STR.ErrGetNetByAddress");

              strHlp = EAO_String.getStrErrorMsg(strHlp, eNoIpAddrOfNetCard_) + ".";

              strHlp = strHlp + EAO_String.getStrErrorMsg(
                ETT_ResTexte.getStringMw("ETT_Io_UmcReceiver.STR.ErrGetNetByInterface"), eGetNetByIf);

              throw new Exception(strHlp);
            }
          } // if (netIf == null)
        }
      } // if (umcSckToSrv != null)

      // ===========================
      // Mal angenommen, alles gut gegangen:
      // ===========================
      // ===========================
      // Und jetzt: die Verwaltung:
      // ===========================
      // Dieser Thread ist nur am Leben, wenn er von einer Applikation gebraucht wird:
      sckToUse.setSoTimeout(1);

      // The socket timeout of 1 ms set just above lets each receive return almost at once, so this
      // loop checks vAppl, sends queued requests and tests its time window about every 50 ms. The
      // thread leaves the loop once no application name is registered.
      appLoop:
      while (vAppl.size() > 0) {

        cleanUpDatagrams();

        // The request queued by getIpAdr is sent from the socket this thread reads, so the replies
        // arrive on that same socket. It is cleared after one send, so each queued request goes
        // out once.
        if (dgPackToSend != null) {

          sckToUse.send(dgPackToSend);

          addLogEntry(
            new StringBuffer("Datagram sent to: ")
              .append(dgPackToSend.getAddress().getHostAddress())
              .append(", UDP-Port: ")
              .append(dgPackToSend.getPort())
              .append(", with size: ")
              .append(dgPackToSend.getLength())
              .toString(),
            100,
            -1
          );

          dgPackToSend = null;
        }

        // ========================
        // Workload sammeln:
        // ========================
        lBegTime = System.currentTimeMillis();
        // The first datagram of a frame is awaited for up to lMcStepTimeout ms (1000 by default).
        // Once data has arrived, the window restarts from the last arrival and lasts
        // nInterChrTimeout ms. With an inter-char timeout of 300, a frame split into two datagrams
        // 200 ms apart is joined, while a 400 ms gap drops it.
        lTimeout = lMcStepTimeout;
        bytRecvd = new byte[0];

        // ================================
        // UDP-Kollektor im Dauerlauf:
        // ================================
  
        do {

          // A continue inside this do-while jumps to the labelled outer loop. When the window runs
          // out, the bytes gathered so far are dropped, nothing is added to vDatagrams, and the
          // next pass starts again with an empty buffer.
          if (lTimeout <= (System.currentTimeMillis() - lBegTime)) {

            // Zeit abgelaufen: nichts ablegen, naechste Runde
            continue appLoop;
          }

          try {

            eaoPeHlp = fetchDgPacket(sckToUse);
            n = 0; // anfaenglich
            bytHlp = (byte[])null;

            if ((eaoPeHlp != null) && (eaoPeHlp.getByteArrayValue() != null)) {

              bytHlp = eaoPeHlp.getByteArrayValue();
              n = bytHlp.length;
            }

            if (n > 0) { // 2. addieren und zusammenfuehren

              if (-1 != lTimeRecvBeg) {

                lTimeRecvBeg = System.currentTimeMillis();
              }

              bytNew = new byte[n];
              System.arraycopy(bytHlp, 0, bytNew, 0, n);

              addLogEntry(
                new StringBuffer("Datagram received from: ")
                  .append(ETT_SmlTools.getStrIpAdr(eaoPeHlp.getStrId()))
                  .append(", UDP-Port: ")
                  .append(ETT_SmlTools.getStrPort(eaoPeHlp.getStrId()))
                  .append(", with size: ")
                  .append(n)
                  .toString(),
                100,
                -1
              );

            } else {

              bytNew = (byte[])null;
            }

          } catch (Exception e) {

            // Any failure while fetching counts as no data for this round. The loop keeps waiting
            // until the window runs out.
            bytNew = (byte[])null;
          }

          if (bytNew != null) { // 2. addieren und zusammenfuehren

            // This appends the new bytes after the ones already held. With 10 bytes held and 6 new
            // ones the buffer grows to 16, and the new bytes start at offset 10.
            bytHlp = bytRecvd;
            bytRecvd = new byte[bytHlp.length + bytNew.length];

            System.arraycopy(bytHlp, 0, bytRecvd, 0, bytHlp.length);
            System.arraycopy(bytNew, 0, bytRecvd, bytRecvd.length - bytNew.length, bytNew.length);
            lBegTime = System.currentTimeMillis(); // naechster Timeout wird auf jeden Fall erreicht
            lTimeout = ecoPropIp.nInterChrTimeout;
          }

          Thread.sleep(50);

        } while (!EST_SmlTools.hasValidSmlFrame(bytRecvd));

        vDatagrams.add(new EAO_PropEntry(eaoPeHlp.getStrId(), bytRecvd));

      } // while (vAppl.size() > 0)

      // This is reached once all applications have been removed: the socket leaves the groups it
      // joined and is then closed.
      if (umcSckToSrv != null) {

        if (ipMcAddrGroup != null) {

          umcSckToSrv.leaveGroup(ipMcAddrGroup);
        }
        if ((ipMcSockAddr != null) && (netIf != null)) {

          umcSckToSrv.leaveGroup(ipMcSockAddr, netIf);
        }
        umcSckToSrv.close();
        addLogEntry("Multicast-Socket closed", 100, -1);
      }

      if (udpSckToSrv != null) {

        udpSckToSrv.close();
        addLogEntry("Broadcast-Socket closed", 100, -1);
      }

    } catch (Exception ee) {

      ee.printStackTrace();

      // Aufraeumen...
      try {

        if ((umcSckToSrv != null) && (ipMcAddrGroup != null)) {

          umcSckToSrv.leaveGroup(ipMcAddrGroup);
        }
        if ((umcSckToSrv != null) && (ipMcSockAddr != null) && (netIf != null)) {

          umcSckToSrv.leaveGroup(ipMcSockAddr, netIf);
        }

        if (umcSckToSrv != null) {

          umcSckToSrv.close();
        }

        if (udpSckToSrv != null) {

          udpSckToSrv.close();
        }

      } catch (Exception eee) {

        eee.printStackTrace();
      }
    }

    // Sicherheitshalber, fuer den Garbage Collector...
    ecoPropIp = null;
    vAppl = null;
    vDatagrams = null;
    vLogger = null;

    if (ETT_Io_Basics.bTcpIpDebug) {

      System.out.println(new StringBuffer("<*** GIP (")
        .append(Thread.currentThread().getName())
        .append("): ")
        .append(EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(), true))
        .append(", UDP-Receiver beendet!")
        .toString()
      );
    }
  } // runJob

// -----------------------------------------------------------------------------------------------------------

  /**
   * Adds an entry to the log vector (Dummy entry or logger)
   * @param objToLog Application relevant log object
   * @param nType Type of the log entry
   * @param lTimestamp Timestamp &oslash; logging, optional (-1 = now)
   */
  private void addLogEntry (Object objToLog, int nType, long lTimestamp) {

    // Logging is skipped without a logger or without an object to log.
    if ((vLogger == null) || (objToLog == null)) {

      return;
    }

    EAO_LogEntry eaoLe = null;

    // -1 stands for the current time.
    if (-1 == lTimestamp) {

      lTimestamp = System.currentTimeMillis();
    }

    eaoLe = (EAO_LogEntry)new EAO_LogEntryHelper(objToLog, lTimestamp);
    eaoLe.setLogEntryType(nType);
    vLogger.add(eaoLe);
  }

  /**
   * Utility: (Re-)Initialisiert (!) UDP-Broadcast-Socket (-Parameter!) gem. ECO_PropIp und
   * dem per Parameter uebergebenen Port.
   * @param ecoPropIO Propliste "auf Warteposition": Objektreferenz
   * @param nLocalPort IP-Port
   * @return der neue Socket, oder null bei Fehler
   * @throws NullPointerException bei ung&uuml;ltiger Property-Liste
   */
  private DatagramSocket newUdpBcSocket (ECO_PropIP ecoPropIO, int nLocalPort)
    throws Exception {

    DatagramSocket sckToSrv       = null;
    InetAddress inetAdr           = null;

    if ((ecoPropIO == null) || (ecoPropIO.strIfName == null)) {

      throw new NullPointerException();
    }

    try {

// Eigenanteil/UDP-Port: angefragten Port belegen, notfalls einen beliebigen
      try {

        inetAdr = InetAddress.getByName(ecoPropIp.strIfName);

      } catch (Exception e) {

        e.printStackTrace();
        // Adresse nicht aufloesbar: UDP-Port ohne Adressbindung allokieren.
      }

      // The socket is bound to the given address and port if possible, then to the port on any
      // address. If both fail, it takes any free port.
      try {

        if (inetAdr != null) {

          sckToSrv = new DatagramSocket(nLocalPort, inetAdr);

        } else {

          sckToSrv = new DatagramSocket(nLocalPort);
        }

      } catch (Exception e) {

        sckToSrv = new DatagramSocket();
      }

      // 2500 ms is the default timeout, replaced by nSoTimeout when bUseDetails is set. runJob
      // later sets the timeout to 1 ms either way.
      sckToSrv.setSoTimeout(2500);
      sckToSrv.setBroadcast(true);
      if (ecoPropIO.bUseDetails) {

        sckToSrv.setSendBufferSize(ecoPropIO.nSendBufSize);
        sckToSrv.setReceiveBufferSize(ecoPropIO.nRecvBufSize);
        sckToSrv.setSoTimeout(ecoPropIO.nSoTimeout);
        // = RE-Delay
        sckToSrv.setTrafficClass(ecoPropIO.nIpToS);
      }

    } catch (Exception e) {

      e.printStackTrace();
      if (sckToSrv != null) {
        sckToSrv.close();
      }
      sckToSrv = null;
    }

    return sckToSrv;
  }

  /**
   * Utility: (Re-)Initialisiert (!) UDP-Multicast-Socket (-Parameter!) gem. ECO_PropIP und
   * dem per Parameter uebergebenen Port.
   * @param ecoPropIO Propliste "auf Warteposition": Objektreferenz
   * @param nLocalPort IP-Port
   * @return der neue Socket, oder null bei Fehler
   * @throws NullPointerException bei ung&uuml;ltiger Property-Liste
   */
  private MulticastSocket newUdpMcSocket (ECO_PropIP ecoPropIO, int nLocalPort) 
    throws Exception {
    
    MulticastSocket sckToSrv = null;
    
    if (ecoPropIO == null) {
    
      throw new NullPointerException(); 
    }

    
    try {

      sckToSrv = new MulticastSocket(nLocalPort);
      
      if (ecoPropIO.bUseDetails == true) {

        sckToSrv.setBroadcast(ecoPropIO.bUdpBroadcast);
        sckToSrv.setSendBufferSize(ecoPropIO.nSendBufSize);
        sckToSrv.setReceiveBufferSize(ecoPropIO.nRecvBufSize);
        sckToSrv.setSoTimeout(ecoPropIO.nSoTimeout);
        // = RE-Delay
        sckToSrv.setTrafficClass(ecoPropIO.nIpToS);

      } else {

        sckToSrv.setSoTimeout(2500);
      }

    } catch (Exception e) {

      if (sckToSrv != null) {
        sckToSrv.close();
      }
      
      e.printStackTrace();
      sckToSrv = null;
    }
    
    return sckToSrv;
  }  

  /**
   * Helper fuer das Empfangen eines Datagramms vom Socket. 
   * @param sckToSrv Zu lesender Socket
   * @return Daten des empfangenen Elements, und Adresse des Senders, oder null
   */
  private EAO_PropEntry fetchDgPacket (DatagramSocket sckToSrv) {
    
    EAO_PropEntry eaoPeRes = null;
    DatagramPacket dgPacket = null;

    if (sckToSrv == null) {

      throw new NullPointerException();
    }
    
    try { 
      
      // The buffer is as large as the socket's receive buffer. A longer datagram is cut to the
      // buffer length by DatagramPacket.
      byte[] bytHlp = new byte[sckToSrv.getReceiveBufferSize()];
      
      dgPacket = new DatagramPacket(bytHlp, bytHlp.length);
      sckToSrv.receive(dgPacket);
      int nLength = dgPacket.getLength();
      if (nLength > bytHlp.length) {
        
        nLength = bytHlp.length;
      }
      byte[] bytNew = new byte[nLength];
      // The sender is recorded as "address:port". getStrIpAdr and getStrPort later read their
      // parts from this form.
      String strIpAdr = new String (
        new StringBuffer(
          String.valueOf(dgPacket.getAddress().getHostAddress())
        )
        .append(":")
        .append(dgPacket.getPort())
        .toString()
      );
      
      System.arraycopy(bytHlp, 0, bytNew, 0, nLength);
      eaoPeRes = new EAO_PropEntry(strIpAdr, bytNew);
      
    } catch (Exception e) {
    }
    
    return eaoPeRes;
  }

  /** 
   * F&uuml;hre eine Reinigung des Vektors durch. 
   */
  private synchronized void cleanUpDatagrams () {

    final int N_MAX_PACKETS = 100;

    // Above 100 stored entries the oldest 50 are removed, so 101 entries shrink to 51.
    if (N_MAX_PACKETS < vDatagrams.size()) {

      for (int n = 0; (n < (N_MAX_PACKETS /  2)) && (vDatagrams.size() >  0); n++) {

        vDatagrams.removeElementAt(0);
        nTrimmed++;
      }
    }
  }

} // public class ...
