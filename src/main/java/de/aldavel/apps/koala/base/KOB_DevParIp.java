package de.aldavel.apps.koala.base;

import de.pririria.pack.eco.ECO_Finals;

/**
 * Diese Klasse erhält die spezifischen Parameter einer IP-Verbindung in
 * 'Classic'-Konfiguration, d.h. eine direkte TCP- oder UDP-Verbindung, wobei
 * IP-Interface vom BS verwaltet wird.<br>
 *
 * Klasse: KOB_DevParIp<br>
 * <br>
 */
public class KOB_DevParIp extends KOB_DevPar {

  /* Das IP-Interface, wird bei 'Classic' i.d.R. vom BS verwaltet und daher das
   * IP-Interface sinnvoller Weise bei den Parametern gleich mit konfiguriert.*/
  /** IP-Interface */
  private String strIpIfName = "tlz_poe_port";

  /** Server */
  private String strIpSrvName = KOB_Finals.STR_DEF_IP_SRV_NAME;

  /** Port, an dem der Server lauscht */
  private int nIpSrvPort = KOB_Finals.N_DEF_IP_SRV_PORT;

  /** Protokoll, das benutzt werden soll */
  private int nIpSrvProto = ECO_Finals.DEFIP_PROTO;

  /** millisekunden die maximal beim connect gewartet wird */
  private int nConnectTimeout = 5000;

  /** millisekunden die maximal beim read/accept gewartet wird */
  private int nSoTimeout = ECO_Finals.DEFIP_SO_TIMEOUT;

  /** Sendepuffergröße */
  private int nSendBufSize = ECO_Finals.DEFIP_SEND_BUF_SIZE;

  /** Empfangspuffergröße */
  private int nRecvBufSize = ECO_Finals.DEFIP_RECV_BUF_SIZE;

  /** IP ToS der Verbindung */
  private Integer nIpToS = ECO_Finals.DEFIP_TOS;

  /** TCP KeepAlive */
  private boolean bTcpKeepAlive = false;

  /** true ==> kein Nagle-Algorithmus, Pakete werden sofort gesendet TCP */
  private boolean bTcpNoDelay = false;

  /** Verhalten bei Session-Schliessen TCP */
  private boolean bTcpSoLinger = false;

  /** Wartezeit bei Session-Schliessen TCP */
  private int nTcpSoLingerTime = ECO_Finals.DEFIP_TCP_LINGERTIME;

  /** Broadcasts empfangen und senden UDP */
  private boolean bUdpBroadcast = false;

  /**
   * Umschalten ob einfache Parameterkonfiguration verwendet werden oder Detail-Konfiguration.
   * Folgende Felder sind nur bei gesetztem bUseDetails relevant. Alle anderen bei
   * nicht gesetztem bUseDetails.
   */
  private boolean bUseDetails = false;

  /**
   * Liefert Name oder Adresse des IP-Interfaces, das benutzt werden soll.
   * @param bAllowNull sollte <CODE>null</CODE> zurückgeliefert werden, wenn noch keine
   *                   Adresse hinterlegt wurde
   * @return Name oder Adresse des Interfaces, das benutzt werden soll.
   */
  public String getStrIpIfName(boolean bAllowNull) {
    // With bAllowNull false a null name turns into an empty string, so callers can use the result
    // without a null check.
    if (bAllowNull) return strIpIfName;
    /* außerdem wird sichergestellt, dass nie null geliefert wird */
    if (strIpIfName == null) return new String();
    return strIpIfName;
  }

  /**
   * Liefert den Namen des Servers, mit dem eine Verbindung hergestellt werden soll.
   *
   * @return Serveradresse
   */
  public String getStrIpSrvName(boolean bAllowNull) {
    // Same null rule as getStrIpIfName; the default server name comes from
    // KOB_Finals.STR_DEF_IP_SRV_NAME.
    if(bAllowNull) return strIpSrvName;
    /* außerdem wird sichergestellt, dass nie null geliefert wird */
    if(strIpSrvName == null) return new String();
    return strIpSrvName;
  }

  /**
   * Liefert TCP-Port, mit dem nach einem Server gesucht wird.
   *
   * @return Port
   */
  public int getNIpSrvPort() {
    return nIpSrvPort;
  }

  /**
   * Liefert das zu verwendende Protokoll (TCP/UDP).
   *
   * @return Protokoll.
   */
  public int getNIpSrvProto() {
    return nIpSrvProto;
  }

  /**
   * Setzt die IP-Interfaceadresse. Diese muss ändern, wenn ein anderes IP-Interface benutzt
   *   werden soll.
   *
   * @param strIpIfName neue Adresse
   */
  public void setStrIpIfName(String strIpIfName) {
    // Null is stored as given; only getStrIpIfName(false) hides it.
    this.strIpIfName = strIpIfName;
  }

  /**
   * Setzt die Adresse des Servers.
   *
   * @param strIpSrvName neue Adresse
   */
  public void setStrIpSrvName(String strIpSrvName) {
    this.strIpSrvName = strIpSrvName;
  }

  /**
   * Setzt den TCP-Port, mit dem nach einem Server gesucht wird.
   *
   * @param nNewPort   neue Portnr
   */
  public void setNIpSrvPort(int nNewPort) {
    // No range check; any int is stored, including values outside the TCP/UDP port range 0 to
    // 65535.
    nIpSrvPort = nNewPort;
  }

  /**
   * Setzt das zu verwendende Protokoll.
   *
   * @param nNewProto Protokoll.
   */
  public void setNIpSrvProto(int nNewProto) {
    nIpSrvProto = nNewProto;
  }

  /**
   * Liefert den Connect-Timeout (Millisekunden)
   *
   * @return Connect-Timeout (Millisekunden)
   */
  public int getNConnectTimeout() {
    return nConnectTimeout;
  }

  /**
   * Setzt den Connect-Timeout (Millisekunden).
   *
   * @param connectTimeout Connect-Timeout (Millisekunden)
   */
  public void setNConnectTimeout(int connectTimeout) {
    // Milliseconds, stored unchecked; the default of 5000 means 5 s.
    this.nConnectTimeout = connectTimeout;
  }

  /**
   * Liefert Flag ob Unmittelbarer Sendebetrieb verwendet wird.
   *
   * @return Flag ob Unmittelbarer Sendebetrieb verwendet wird.
   */
  public boolean getBTcpNoDelay() {
    return bTcpNoDelay;
  }

  /**
   * Setzt Flag ob Unmittelbarer Sendebetrieb verwendet wird.
   *
   * @param tcpNoDelay Flag ob Unmittelbarer Sendebetrieb verwendet wird oder nicht
   */
  public void setBTcpNoDelay(boolean tcpNoDelay) {
    this.bTcpNoDelay = tcpNoDelay;
  }

  /**
   * Liefert Linger-Zeit
   *
   * @return Linger-Zeit
   */
  public int getNTcpSoLingerTime() {
    return nTcpSoLingerTime;
  }

  /**
   * Setzt Linger-Zeit
   *
   * @param tcpSoLingerTime Linger-Zeit
   */
  public void setNTcpSoLingerTime(int tcpSoLingerTime) {
    // Kept apart from bTcpSoLinger; setting one never changes the other.
    this.nTcpSoLingerTime = tcpSoLingerTime;
  }

  /**
   * Liefert Info, ob auf ein Socket-Schliessen gewartet werden soll, nachdem die
   * Anfragen abgearbeitet sind.
   *
   * @return wird auf ein Socket-Schliessen gewartet werden soll
   */
  public boolean getBTcpSoLinger() {
    return bTcpSoLinger;
  }

  /**
   * Setzt ob auf ein Socket-Schliessen gewartet werden soll, nachdem die
   * Anfragen abgearbeitet sind.
   *
   * @param tcpSoLinger wird auf ein Socket-Schliessen gewartet werden soll
   */
  public void setBTcpSoLinger(boolean tcpSoLinger) {
    this.bTcpSoLinger = tcpSoLinger;
  }

  /**
   * Liefert den ToS
   *
   * @return ipToS
   */
  public Integer getNIpToS() {
    return nIpToS;
  }

  /**
   * Setzt den ToS.
   *
   * @param ipToS der ToS, der gesetzt werden soll
   */
  public void setNIpToS(Integer ipToS) {
    // Null is accepted and stored, so getNIpToS may return null afterwards.
    this.nIpToS = ipToS;
  }

  /**
   * Liefert Sendepuffergröße.
   *
   * @return SendBufSize
   */
  public int getNSendBufSize() {
    return nSendBufSize;
  }

  /**
   * Setzt Sendepuffergröße.
   *
   * @param sendBufSize auf die Sendepuffer gesetzt werden soll
   */
  public void setNSendBufSize(int sendBufSize) {
    // Stored unchecked; the send and receive sizes both start at 1492 and are set separately.
    this.nSendBufSize = sendBufSize;
  }

  /**
   * Liefert Empfangspuffergröße.
   *
   * @return RecvBufSize
   */
  public int getNRecvBufSize() {
    return nRecvBufSize;
  }

  /**
   * Setzt Empfangspuffergröße.
   *
   * @param recvBufSize auf die Empfangspuffer gesetzt werden soll
   */
  public void setNRecvBufSize(int recvBufSize) {
    this.nRecvBufSize = recvBufSize;
  }

  /**
   * Setzen des Read/Accept-Timeout.
   *
   * @param soTimeout der gesetzt werden soll
   */
  public void setNSoTimeout(int soTimeout) {
    // Read/accept timeout in milliseconds, stored unchecked; the default is 2500, i.e. 2.5 s.
    this.nSoTimeout = soTimeout;
  }

  /**
   * Liefert den SO_TIMEOUT
   *
   * @return soTimeout
   */
  public int getNSoTimeout() {
    return nSoTimeout;
  }

  /**
   * Setzt ob TCP KeepAlive verwendet werden soll.
   *
   * @param tcpKeepAlive ob TCP KeepAlive verwendet werden soll
   */
  public void setBTcpKeepAlive(boolean tcpKeepAlive) {
    this.bTcpKeepAlive = tcpKeepAlive;
  }

  /**
   * Liefert Info, ob TCP KeepAlive verwendet werden soll.
   *
   * @return bTcpKeepAlive
   */
  public boolean getBTcpKeepAlive() {
    return bTcpKeepAlive;
  }

  /**
   * Setzt ob Broadcasts empfangen und gesendet werden sollen.
   *
   * @param udpBroadcast auf die Broadcasts empfangen und gesendet werden sollen
   */
  public void setBUdpBroadcast(boolean udpBroadcast) {
    this.bUdpBroadcast = udpBroadcast;
  }

  /**
   * Liefert Info, ob Broadcasts gesendet und empfangen werden.
   *
   * @return bUdpBroadcast
   */
  public boolean getBUdpBroadcast() {
    return bUdpBroadcast;
  }

  /**
   * Liefert den bUseDetails
   *
   * @return bUseDetails
   */
  public boolean getBUseDetails() {
    return bUseDetails;
  }

  /**
   * Setzt ob die Detail-Konfiguration verwendet werden soll.
   *
   * @param useDetails ob die Detail-Konfiguration verwendet werden soll
   */
  public void setBUseDetails(boolean useDetails) {
    // Switching the flag leaves the values of both setting groups as they are; nothing is reset
    // here.
    this.bUseDetails = useDetails;
  }

  /** Klassenkonstruktor */
  public KOB_DevParIp() {
    // Only the fixed code is passed on; all fields keep their initializer values.
    super(KOB_Prop.N_ID_TL_IP);
  }

} // PUBLIC KOB_DevParIp.java
