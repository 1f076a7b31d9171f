/*
 * Accepts TCP clients for the server and hands each connection to its own A4A_Server thread; the
 * constructor itself is the blocking accept loop and returns only on quit or on an error. It
 * shares state with the other threads through pDataKtxt: it resets and increments nAnzClients,
 * sets strServIdent and vClKtexte, and polls bQuit between accepts. Because accept() times out,
 * the loop regularly gets back control to check bQuit. When nAnzClients reaches nMaxClients, no
 * further connection is accepted until the count drops or quit is requested.
 */
package de.aldavel.apps.alg.appserv;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

// ------------------------------------------------------------------
//  Look4Clients:
// ------------------------------------------------------------------
public class A4A_Look4Client
{
  static ResourceBundle res = ResourceBundle.getBundle(A4A_MainFinals.RES_TEXTE);

  // -------------------------------------------
  //  Konstruktor:
  //
  // Parameter:
  // pDataKtxt  Konfiguration und Bearbeitung
  // -------------------------------------------
  public A4A_Look4Client(A4A_MainKtxt pDataKtxt)
  {
    boolean   bRun    = true;
    ServerSocket  sckBase     = null;
    int       nNextServerId = 1;

    Date      date      = new Date();
    // Debug output is printed only when nDebug is greater than this value, that is from level 2
    // up; with the default level 3 every message below is printed.
    int       nDeLe   = 1;

    pDataKtxt.nAnzClients = 0;


    int       nPort     = pDataKtxt.nPort;
    int       nDebug    = pDataKtxt.nDebug;
    int       nMaxClients   = pDataKtxt.nMaxClients;

    long      lnTime    = date.getTime();
    // The server identity is the start time in milliseconds as hex, so two runs started in
    // different milliseconds get different identities.
    pDataKtxt.strServIdent  = Long.toHexString(lnTime);
    pDataKtxt.vClKtexte     = new Vector();


    // ---------------------------------------
    // Auf Port zur Bereitstellung warten:
    // ---------------------------------------
    try
    {
      sckBase = new ServerSocket(nPort);  // Konfigurierter Port
      // The accept timeout (2500 ms) keeps accept() from blocking forever, so bQuit is seen at the
      // latest about 2.5 s after it is set.
      sckBase.setSoTimeout(A4A_MainFinals.AS_TIME2ACCEPT);
    }
    catch(Exception e)
    {
      if(nDeLe < nDebug)
      {
        System.out.println(res.getString("STR_L4C_START") +e);
      }

      // If the socket cannot be opened, the loop is never entered and the constructor returns with
      // sckBase still null.
      bRun = false;
    }


    // -----------------------------------------
    // Und einfach nur warten bis Finito:
    // -----------------------------------------
    while(bRun)
    {
      try
      {
        if(pDataKtxt.bQuit)
        {
          sckBase.close();
          return;
        }

        Socket sckIncoming = null;

        // The inner loop retries until a connection arrives, checking bQuit after each timeout or
        // error.
        while(sckIncoming == null)
        {
          try
          {
            // Timeouts are swallowed and accept() is retried; other accept errors are logged and
            // accept() is retried after a short pause.
            sckIncoming = sckBase.accept();
          }
          catch(SocketTimeoutException e){}
          catch(Exception e)
          {
            if(nDeLe < nDebug)
            {
              System.out.println(res.getString("STR_L4C_RUN")+e);
            }

            try
            {
              Thread.sleep(A4A_MainFinals.AS_STD_SLEEP);
            }
            catch(Exception e2) {}
          }

          if(pDataKtxt.bQuit)
          {
            sckBase.close();
            return;
          }
        }

        // This code only increments the count; the limit wait below ends only if something else
        // lowers nAnzClients or sets bQuit.
        pDataKtxt.nAnzClients++;
        if(nDeLe < nDebug)
        {
          System.out.println(res.getString("STR_L4C_NEW_1") +" " +nNextServerId
              +res.getString("STR_L4C_NEW_2") +" " +nPort);
        }

        // Multi-Threaded-Server konfigurieren:
        new A4A_Server(pDataKtxt, sckIncoming, nNextServerId).start();
        // Ids start at 1 and grow by one per accepted connection, so each server thread of a run
        // gets its own number.
        nNextServerId++;

        // Example with the default limit 2: after the second client the count is 2, so this loop
        // sleeps in 100 ms steps and no third client is accepted until the count falls to 1.
        if(pDataKtxt.nAnzClients >= nMaxClients)
        {
          while(pDataKtxt.nAnzClients >= nMaxClients)
          {
            if(pDataKtxt.bQuit)
            {
              sckBase.close();
              return;
            }

            try
            {
              Thread.sleep(A4A_MainFinals.AS_STD_SLEEP);
            }
            catch(Exception e) {}
          }
        }

        if(pDataKtxt.bQuit)
        {
          sckBase.close();
          return;
        }
      }
      catch(Exception e)
      {
        if(nDeLe < nDebug)
        {
          System.out.println(res.getString("STR_L4C_RUN")+e);
        }

        // Any other exception ends the outer loop, so the constructor returns and the caller goes
        // on to exit.
        bRun = false;
      }
    }
  }
}
