package de.pririria.pack.emu;

import java.net.Socket;

/**
 * Opens the socket on its own thread so the caller waits for a bounded time only.
 */
public class EMU_SockClient implements Runnable {
  /**
   * Passed to Thread.join, which takes milliseconds, so this is one millisecond.
   */
  private static final int DEFAULT_TIMEOUT = 1;
  private static final String DEFAULT_HOST = "localhost";
  private static final int DEFAULT_PORT = 25;
  private String strHost;
  private int nPort;
  private Socket sckSocket = null;
  private volatile boolean bIsAlive = false;
  // set when the caller stopped waiting; a socket connected afterwards is closed
  private boolean bAbandoned = false;
  private final Object oLock = new Object();

  /**
   * null host falls back to localhost, and port 0 falls back to 25. Other values pass through
   * unchecked.
   */
  public EMU_SockClient(String strNewHost, int nNewPort) {

    if(null != strNewHost) {
     
      strHost = strNewHost;
    }

    else {
    
      strHost = DEFAULT_HOST;
    }

    if(0 != nNewPort) {
     
      nPort = nNewPort;
    }

    else {
    
      nPort = DEFAULT_PORT;
    }
  }


  // connects in a separate thread and waits at most the given time (ms) for the socket
  public static Socket newSockClient(String strHost_tsVal, int nPort_tsVal, int nTimeOut_tsSecs) {

    EMU_SockClient thisReference = new EMU_SockClient(strHost_tsVal, nPort_tsVal);  
    Thread t = new Thread(thisReference);
    
    t.start();

    // bIsAlive is volatile, so this loop sees the write made in run.
    while(false == thisReference.bIsAlive)
    ;

    try {
      
      // Zero or negative waits fall back to DEFAULT_TIMEOUT.
      if(nTimeOut_tsSecs > 0) {

        t.join(nTimeOut_tsSecs);
      }

      else {

        // set the timeout to DEFAULT_TIMEOUT by default 
        t.join(DEFAULT_TIMEOUT);
      }
    }
    
    catch(Exception exc) {}
    
    // null when the connect failed or had not finished within the wait. A socket that opens later
    // is closed by run().
    synchronized(thisReference.oLock) {
      thisReference.bAbandoned = (null == thisReference.sckSocket);
      return thisReference.sckSocket;
    }
  }


  public void run() {

    bIsAlive = true;

    try {

      // Any connect error is dropped and sckSocket stays null.
      Socket sck = getSocket();

      synchronized(oLock) {

        if(bAbandoned) sck.close();
        else sckSocket = sck;
      }
    }

    catch(Exception exc) {}
  }


  private synchronized Socket getSocket() throws Exception {

    return new Socket(strHost, nPort);
  }
}
