/*
 * Serves one client connection on its own thread. It repeatedly receives a frame through the EPOS
 * link layer and strips the link layer from it. If the first byte marks application-layer type 4,
 * it passes the payload and the shared context to A4A_Tools.interpret and sends back the answer.
 * The connection ends on a null answer, on any exception, or after ten empty receives in a row.
 * The socket is then closed and the context's client count is lowered under a lock on the context.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.epos.EPOS_LinkLayer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ResourceBundle;

/**
 * A4A_Server ...
 */
public class A4A_Server extends Thread
{
  
  /**
   * Loaded once when the class is initialized and shared by every server thread; here it only
   * supplies the prefix of the debug trace lines.
   */
  static ResourceBundle res = ResourceBundle.getBundle ("de.aldavel.apps.alg.appserv.A4A_Texte");

  /**
   * Shared context; it is also the lock object for the client counter that run lowers when it
   * ends.
   */
  private A4A_MainKtxt a4aKtxt = null;
  private Socket sckLinkToClient = null;
  /**
   * Only used to tag trace output, so lines from parallel servers can be told apart.
   */
  private int  nServerId = 0;
  private int  nTimeout = 0;
  private int  nDebug = 0;

   /**
    *  A4A_Server(A4A_MainKtxt...
    *
    *  Konstruiert jeden der Server, die auf einem anderen Thread
    *  parallel Requests dekodieren ...
    */
  public A4A_Server (A4A_MainKtxt a4aKtxt_asParam, Socket sckLinkToClient_asParam, int nServerId_asParam)
  {
    a4aKtxt        = a4aKtxt_asParam;
    sckLinkToClient = sckLinkToClient_asParam;
    nServerId = nServerId_asParam;

    // Timeout and debug level are copied once here, so changing them in the context later does not
    // affect a server that is already built.
    nTimeout = a4aKtxt.nTime;
    nDebug   = a4aKtxt.nDebug;
  }



  public void run()
  {
    boolean bRun = true;
    InputStream is = null;
    OutputStream os = null;
    int nIdle = 0;
    byte[] bytIsAlive = new byte[1];

    // Trace lines print only when nDebug is above this value, that is from debug level 2 on; EPOS
    // link-layer tracing needs level 6 or more.
    int nDeLe = 1;  //ab hier Debug

    boolean bDebugEpos = false;
    if (6 <= nDebug)  //DE: ab Debug-Stufe 6 auch EPOS debuggen
      bDebugEpos = true;

    try
    {
      is = sckLinkToClient.getInputStream();
      os = sckLinkToClient.getOutputStream();

      while (bRun)
      {
        try
        {
          //DE: Empfangen __  _
          if (nDeLe<nDebug)
            System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+"receive () ...");
          // A null result counts as an empty (idle) receive, not as an error; exceptions thrown
          // here leave the round through the inner catch.
          byte[] bytBufReceived = EPOS_LinkLayer.receive (is, nTimeout, bDebugEpos);

          if (bytBufReceived != null)  //DE: echte Daten erhalten?  __  _
          {
            // Any received frame resets the idle count, even one with an unknown protocol type, so
            // only consecutive empty receives count toward the limit.
            nIdle = 0;

            if (nDeLe<nDebug)
              System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+"getAuto (recvLength = "+bytBufReceived.length+" ) ...");
            byte[] bytBufLinkStripped = EPOS_LinkLayer.getAuto (bytBufReceived, bDebugEpos);

            //DE: Byte 0 enthält den Protokoll-Typ
            if (nDeLe<nDebug)
              System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+"Protokoll = "+bytBufLinkStripped[0]+" ...");
            // Frames of any other type get no reply, and the connection stays open.
            if (4 == bytBufLinkStripped[0])  //DE: richtiger Appl.-Layer-Typ?
            {
              if (nDeLe<nDebug)
                System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+"Interpreter () ... ");
              byte[] bytBufToSend = A4A_Tools.interpret (bytBufLinkStripped, a4aKtxt);

              if (bytBufToSend != null)  //DE: echte Antwort erhalten?  __  _
              {
                if (nDeLe<nDebug)
                  System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+"send () ...");
                // Send uses the same timeout as receive; a send failure throws into the catch
                // below and ends the connection.
                EPOS_LinkLayer.send (os, bytBufToSend, nTimeout, bDebugEpos);
              }
              else  //DE: keine Antwort -> Verbindung beenden
                bRun = false;
            }
            else if (nDeLe<nDebug)
              System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+"Appl.-Layer-Typ unbekannt!");
          }
          else  //DE: Leerlauf  _
          {
            nIdle++;
          }
        }
        catch (Exception e)  //DE: Fehler -> abbauen __  _
        {
          if (nDeLe<nDebug)
            System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+e);
          // A failure in one round ends the loop; it is not retried.
          bRun = false;
        }

        // Checked after every round, so ten null receives with no data between them end the
        // session.
        if (nIdle >= 10)  //DE: Keep alive bekommen?  __  _
          bRun = false;   //DE: nein, nach 10 leeren Empfängen wird abgebaut
      }
    }
    catch(Exception e)
    {
      if (nDeLe<nDebug)
        System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+e);
    }
    finally
    {
      try
      {
        // Runs on every exit path, including a failure to get the streams.
        sckLinkToClient.close();
      }
      catch (Exception e)
      {
        if (nDeLe<nDebug)
          System.out.println (res.getString ("STR_SRV_RUN")+" (Server: "+nServerId+") --> "+e);
      }
      // The decrement locks on the context object, so any other code that changes nAnzClients must
      // lock the same object to keep the count right.
      synchronized (a4aKtxt)
      {
        a4aKtxt.nAnzClients--;
      }
    }
  } // run

}
