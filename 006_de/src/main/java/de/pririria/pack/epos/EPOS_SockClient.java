package de.pririria.pack.epos;

import java.net.Socket;

/**
 *
 * OBJECT: Create socket on client-side with timeouts responding with NULL
 *               and other parameters set according the needs of everyday socket life.<br>
 * -----<br>
 * == This is more or less a static factory method to create a socket complying the needs.==
 */
public class EPOS_SockClient implements Runnable {

  /** Debugging prints to System.out during socket create / close ... */
  public static boolean bDebug =  false;

  // MOK: socket settings
  public static final boolean DEF_TCP_NODELAY =  true; // aviods some Nagle algos - usually good for client-side...
  public static final boolean DEF_USE_LINGER  =  true; // if data left for sending, and delivery is not killed, we like to have it ;-)
  public static final int     DEF_TIME_LINGER = 30000; // linger time used if linger enabled
  public static final int     DEF_TIMEOUT     =  5000; // default timeout in millisec
  public static final boolean DEF_KEEPALIVE   =  true; // if connection is quite (very long network operations) - then do try a silmple Ping() ;-)

  /** Fallback IP/DNS name if none is available */
  public static final String  DEF_HOST        =  "localhost";

  /** Fallback PORT - must be the same for client & server. */
  public static final int     DEF_PORT        =  21099;


  // MOK: CTOR settings
  private String strHost = DEF_HOST; 
  private int    nPort   = DEF_PORT;
  private int    nTimeout= DEF_TIMEOUT;

  /** Store created socket here until run() is finished */
  private Socket  sckSocket = null;

  /** Set to true as soon as the thread has started */
  private boolean bIsAlive  = false;

  /** Set when the caller stopped waiting; a socket connected afterwards is closed */
  private boolean bAbandoned = false;

  /** Guards sckSocket hand-over and bAbandoned */
  private final Object oLock = new Object();

  // PUB: Benutzer der Klasse...

  /**
   * Do actually create and establish socket connection according settings ... lean but tough, eh?
   * 
   * @param strDstHost IP or name of destination-server to connect to
   * @param nDstPort port of destination-server
   * @param nUseTimeout milliseconds - create must be established within this time
   * 
   * @return newly created fully operational socket - or null if connection died during trying
   * 
   */
  public static Socket newSockClient(final String strDstHost, final int nDstPort, final int nUseTimeout) {
    // Connecting runs on its own thread so the wait below can be bounded. new Socket(host, port)
    // has no connect timeout of its own.
    EPOS_SockClient newToOpen = new EPOS_SockClient(strDstHost, nDstPort, nUseTimeout);
                    Thread t  = new Thread(newToOpen);
                    t.start();
    // wait for thread start
    while (!newToOpen.bIsAlive) {
      try {Thread.sleep(100);} catch (Exception e) {}
    }
    // now the socket maybe created for us
    try {if (nUseTimeout>0) {t.join((long)nUseTimeout);} else {t.join((long)DEF_TIMEOUT);} } catch (Exception e) {}

    // return ready established socket, or null
    synchronized (newToOpen.oLock) {
      newToOpen.bAbandoned = (newToOpen.sckSocket == null);
      return newToOpen.sckSocket;
    }

  } // newSockClient()

  /**
   * CTOR storing the connection settings, falling back to defaults for missing values.
   */
  public EPOS_SockClient(final String strDstHost, final int nDstPort, final int nUseTimeout) {
    // Sockets & Co
    if (strDstHost !=null) {strHost = strDstHost; } else { strHost = DEF_HOST;}
    // A port or timeout of zero or less falls back to the default.
    if (nDstPort   > 0   ) {nPort   = nDstPort;   } else {nPort    = DEF_PORT;}
    if (nUseTimeout>0 ) {nTimeout=nUseTimeout;} else {nTimeout= DEF_TIMEOUT;}
  } //EPOS_SockClient

  /**
   * Implement Runnable interface.
   */
  public void run() {
    // Set first, so newSockClient stops polling.
    bIsAlive = true;
    try {
      Socket sck = getSocket(); // constructor
      synchronized (oLock) {
        if (bAbandoned) {sck.close(); return;}
        sckSocket = sck;
      }
      // The read timeout equals the connect wait time. Reads blocking longer throw a
      // SocketTimeoutException.
      sckSocket.setSoTimeout(nTimeout); // should hold the read too?!?
      sckSocket.setSoLinger(DEF_USE_LINGER, DEF_TIME_LINGER); // secure critical transferes...
      sckSocket.setKeepAlive(DEF_KEEPALIVE); // allows silent ping when quiet link...
      sckSocket.setTcpNoDelay(DEF_TCP_NODELAY); // single pkgs like our commands look better w/ NoDelay()
    }
    catch (Exception e) {
      // Failures are printed only when bDebug is set. A failed connect leaves sckSocket null,
      // which the caller receives.
      if (bDebug) {System.out.println(EPOS_ResTexte.getStringMw("EPOS_SockClient.STR.ErrConnectIntro")+strHost+":"+nPort+EPOS_ResTexte.getStringMw("EPOS_SockClient.STR.ErrConnectTimeout")+nTimeout+EPOS_ResTexte.getStringMw("EPOS_SockClient.STR.ErrConnectMessage")+e.getMessage());}
    } // catch
    return;
  } // run()


  // HIDDEN: Unterroutinen
  // Serveranforderung		
  private synchronized Socket getSocket() throws Exception {
    return new Socket(strHost, nPort);
  } // getSocket()


} //class
