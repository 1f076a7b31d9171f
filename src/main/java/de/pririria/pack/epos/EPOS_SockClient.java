/*
 * Opens a TCP client socket on a helper thread, so the caller waits only a bounded time for the
 * connection. newSockClient starts the helper, polls until run() has begun, and then joins it for
 * the timeout. Under oLock it marks the attempt abandoned and returns the stored socket, or null
 * if none was stored. run() connects and sets the socket options, then checks bAbandoned under the
 * same lock: it stores the socket if the caller is still waiting and closes it otherwise. This way
 * a connection that finishes too late is not left open. Missing or non-positive arguments fall
 * back to localhost, port 21099 and 5000 ms.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_System;

import java.net.Socket;

// -----------------------------------------------------------------------------------------------------
//
// Public part with following sections:
//
//   a) static members
//   b) application constructor and methods
//
// -----------------------------------------------------------------------------------------------------


public class EPOS_SockClient implements Runnable, EPOS_Finals {


  // Static members
     
     
  public static      boolean bDebug          = false;
  public static      final String DEF_HOST   = "localhost";
  public static      final int DEF_PORT      = 21099;
     
     
  // Members


  private String strHost   = DEF_HOST;
  private int    nPort     = DEF_PORT;
  private int    nTimeout  = 5*1000;
  private Socket sckSocket = null;
  private boolean bIsAlive = false;
  private boolean bAbandoned = false;
  private final Object oLock = new Object();


  // =========================== Public constructor ==========================


  public EPOS_SockClient( String strDstHost, int nDstPort, int nUseTimeout ) {

    // Store destination host, port and timeout
    
    if ( strDstHost != null ) {

       // A null host falls back to DEF_HOST. For example, (null, 0, -1) yields localhost:21099
       // with a 5000 ms timeout.
       strHost = strDstHost;

    } else {

       strHost = DEF_HOST;

    }

    if ( nDstPort > 0 ) {

       // Zero or negative ports fall back to DEF_PORT.
       nPort = nDstPort;

    } else {

       nPort = DEF_PORT;

    }

    if ( nUseTimeout > 0 ) {

       // A timeout of zero or less becomes 5000 ms, the same value the field starts with.
       nTimeout = nUseTimeout;

    } else {

       nTimeout = 5*1000;

    }
  }


  // =========================== Public static access methods ==========================


  public static Socket newSockClient( String strDstHost, 
                                      int nDstPort, 
                                      int nUseTimeout
                                      ) {


    // Let it spawn

  
    EPOS_SockClient newToOpen = new EPOS_SockClient( strDstHost, nDstPort, nUseTimeout );
    Thread t = new Thread( newToOpen );
    t.start();

    // The join below may only start once run() is under way. This polls every 100 ms until run()
    // sets bIsAlive.
    while ( !newToOpen.bIsAlive ) {

      // give the thread the chance 

      try {

        Thread.sleep(100);

      } catch ( Exception e ) {
      }
    }


    // now let it also terminate

    try {

      if ( nUseTimeout > 0 ) {

        // The caller waits at most this long for the connection. With nUseTimeout 0 the wait is
        // 5000 ms, matching the constructor's fallback.
        t.join( (long) nUseTimeout );

      } else {

        t.join( (long) (5*1000) );

      }
    } catch ( Exception e ) {
    }


    // provide the socket

    
    synchronized ( newToOpen.oLock ) {

      // Because the flag is set under the lock that run() also takes, the socket is either
      // returned here or closed in run(), never both.
      newToOpen.bAbandoned = true;
      return newToOpen.sckSocket;

    }
  }


  // =========================== Public method run() ==========================



  public void run() {

    
    // now open the client socket

    bIsAlive = true;
    Socket sck = null;

    try {

      sck = getSocket();

      // SO_TIMEOUT limits each blocking read on this socket to nTimeout ms.
      sck.setSoTimeout( nTimeout );
      // With linger on, close() waits up to 3 seconds for unsent data.
      sck.setSoLinger( true, 3 );
      sck.setKeepAlive( false );
      sck.setTcpNoDelay( false );
      sck.setReuseAddress( false );

      synchronized ( oLock ) {

        // The caller has already returned without a socket, so this late connection is closed
        // instead of stored.
        if ( bAbandoned ) {

          sck.close();

        } else {

          sckSocket = sck;

        }
      }

    } catch ( Exception e ) {

      // A socket that connected but failed while its options were set is closed, so it is never
      // left open unreferenced.
      if ( sck != null ) {

        try {

          sck.close();

        } catch ( Exception ex ) {
        }
      }

      // Connection failures are reported only when the static bDebug flag is set. Otherwise the
      // caller just receives null.
      if ( bDebug ) {

        EAO_System.println( EPOS_ResTexte.getStringMw("EPOS_SockClient.STR.ErrConnectIntro") + strHost + ":" + nPort +
                            EPOS_ResTexte.getStringMw("EPOS_SockClient.STR.ErrConnectTimeout") + nTimeout +
                            EPOS_ResTexte.getStringMw("EPOS_SockClient.STR.ErrConnectMessage") + e.getMessage() );

      }
    } 
  }


  // ============================= Private internal methods =================================


  private synchronized Socket getSocket() throws Exception {

    // simplest way to create a socket

    return new Socket( strHost, nPort );

  }
}
