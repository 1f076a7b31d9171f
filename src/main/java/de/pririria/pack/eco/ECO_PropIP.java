/*
 * Holds IP socket settings on top of ECO_PropProto: host, port and optional detailed socket
 * options, with the constructor replacing the inherited alias, remark, retries and protocol.
 */
package de.pririria.pack.eco;

/**
 * Das Property der IP-Schnittstelle.
 * Erbt von ECO_PropProto.
 */
public class ECO_PropIP extends ECO_PropProto{
  /**
   * The host defaults to "localhost", matching the alias the constructor sets.
   */
  public String        strOsName              = "localhost";
  public Integer       nIpSrvPort             = DEFIP_PORT;

  /**
   * Legt fest, ob die detaillierten Socket-Einstellungen verwendet werden.
   */
  public boolean       bUseDetails            = false;
  /**
   * The buffer sizes, timeout and linger time are primitive int, so they can't be null, unlike the
   * boxed nIpSrvPort and nIpToS.
   */
  public int           nSendBufSize           = DEFIP_SEND_BUF_SIZE;
  public int           nRecvBufSize           = DEFIP_RECV_BUF_SIZE;
  public Integer       nIpToS                 = DEFIP_TOS;
  public int           nSoTimeout             = DEFIP_SO_TIMEOUT;
  public boolean       bTcpKeepAlive          = false;
  public boolean       bTcpNoDelay            = false;
  public boolean       bTcpSoLinger           = false;
  public int           nTcpSoLingerTime       = DEFIP_TCP_LINGERTIME;
  public boolean       bUdpBroadcast          = false;
  public String        strIfName              = DEFIP_IFNAME;
//---------------------------------------------------------


/**
 * Start a new IP-Prop.
 */
  public ECO_PropIP(){
    // Overwrites the "COM-1" alias from ECO_PropProto's field initializer.
    this.strAlias             = "localhost";
    this.strRemark            = "ECO-Default, IP-Schnittstelle";
    this.nNumOfRetries        = this.DEFIP_NUM_OR;
    this.nProto               = this.DEFIP_PROTO;
  }
}
