package de.pririria.pack.epos;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Plays two roles: the foreman, which runs look4Client on the listening port, and the workers, one
 * thread per accepted socket, built by the private constructor and running run().
 */
public class EPOS_Server extends Thread
         implements EPOS_Finals
 {
   private Socket sckLink2Client = null;
   private String strServIdent = null;
   private int nServerNr = 0;
   private int nTimeout = 0;

   private EPOS_Ipret objIpret = new EPOS_IpretAdapter();
   private EPOS_LL eposLLtoUse = new EPOS_LinkLayer();
   private EPOS_AL eposALtoUse = new EPOS_AppLayer04();

   private int nDebug = 0;
   private Vector vServer = null;
   private int nIdleMax = 0;


//- Messagetexte ------------------------------------------------------------------------------------
// Initialization
// --------------
   private final static String TXTMSG_RUN_HEAD = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Head");
   private final static String TXTMSG_RUN_HD_SCKTIMEOUT = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_SocketTimeout");
   private final static String TXTMSG_RUN_HD_LINGER = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Linger");
   private final static String TXTMSG_RUN_HD_KPALIVE = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_KeepAlive");
   private final static String TXTMSG_RUN_HD_TCPNDELAY = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_TcpNoDelay");
   private final static String TXTMSG_RUN_HD_REMOTE_IP = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_RemoteIp");
   private final static String TXTMSG_RUN_HD_REMOTE_PORT = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_RemotePort");
   private final static String TXTMSG_RUN_WAIT = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Wait");
   private final static String TXTMSG_RUN_DONE = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Done");
   private final static String TXTMSG_RUN_RECV = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Received");
   private final static String TXTMSG_RUN_SEND = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ToSend");
   private final static String TXTMSG_RUN_TAIL = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Tail");
   private final static String TXTMSG_RUN_PROTO = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ProtocolUsed");
   private final static String TXTMSG_RUN_IPRET = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_StartInterpreter");
   private final static String TXTMSG_RUN_SIZE = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ErrorSize");
   private final static String TXTMSG_RUN_E = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ErrorIntroException");
   private final static String TXTMSG_L4C_HEAD = EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_Head");
   private final static String TXTMSG_L4C_NEWSRV = EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_NewServerStarted");
   private final static String TXTMSG_L4C_PORT = EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_PortUsed");
   private final static String TXTMSG_L4C_E = EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_ErrorIntroException");


//- application interface -----------------------------------------------------

   public EPOS_Server(ResourceBundle res_asR, EPOS_Ipret objInterpreter_asR)
   {
    // res_asR value is obsolete in this case

    if(null != objInterpreter_asR)
    {
     // The interpreter's own link and application layers override the defaults; a null one keeps
     // the default.
     objIpret = objInterpreter_asR;

     if(null != objIpret.getEposLL())
         eposLLtoUse = objIpret.getEposLL();
     if(null != objIpret.getEposAL())
         eposALtoUse = objIpret.getEposAL();
    } // end

   } // end of constructor

   public EPOS_Server(Vector vTodoList_asR, EPOS_LL eposLL_asR, EPOS_AL eposAL_asR)
   {
    if(null != eposLL_asR)
        eposLLtoUse = eposLL_asR;
    if(null != eposAL_asR)
        eposALtoUse = eposAL_asR;

    if(null != vTodoList_asR)
        objIpret = new EPOS_IpretAdapter(vTodoList_asR, eposLLtoUse, eposALtoUse);
   } // end of constructor

/**
  * - run()
  *   <p>
  *   waits for incoming command and passes over to EPOS_Interpreter
  *
  *   @param  void none
  *   @return void none
  */
   public void run()
   {
    boolean bRun = true;
    InputStream is = null;
    OutputStream os = null;
    int nIdle = 0;
    byte bytIsAlive[] = new byte[1];
    int nDeLe = 2;
    byte[] bytBufReceived = null;
    byte[] bytBufToSend = null;
    boolean bDebugEpos = false;

    int nProtokoll = 0;

    // Level 6 or more also turns on the layers' own output. Any level above nDeLe (2) turns on
    // this class's messages.
    if(6 <= nDebug)
        bDebugEpos = true;


    try
    {
     sckLink2Client.setSoTimeout(nTimeout);
     sckLink2Client.setSoLinger(true, 30000); // sets LINGER to 30 sec
     sckLink2Client.setTcpNoDelay(false);
     sckLink2Client.setKeepAlive(false);

     if(nDeLe < nDebug)
     {
      System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_HD_SCKTIMEOUT + sckLink2Client.getSoTimeout() +
          TXTMSG_RUN_HD_LINGER + sckLink2Client.getSoLinger() + TXTMSG_RUN_HD_KPALIVE + sckLink2Client.getKeepAlive() +
          TXTMSG_RUN_HD_TCPNDELAY + sckLink2Client.getTcpNoDelay() + TXTMSG_RUN_HD_REMOTE_IP + sckLink2Client.getInetAddress() +
          TXTMSG_RUN_HD_REMOTE_PORT + sckLink2Client.getPort());
     } // end

     is = sckLink2Client.getInputStream();
     os = sckLink2Client.getOutputStream();

     while(bRun)
     {
// Begin the server loop, read until some error occurs
// ---------------------------------------------------
      try
      {
       if(nDeLe < nDebug)
       {
        System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_WAIT + " " + nIdle);
       } // end

       // A null result counts as one idle tick and keeps the connection open. An exception from
       // recvLL ends the connection.
       bytBufReceived = eposLLtoUse.recvLL(is, nTimeout, nTimeout, bDebugEpos);

       if(null != bytBufReceived)
       {
        // Any received frame resets the idle counter, even one whose load turns out empty.
        nIdle = 0;

        if(nDeLe < nDebug)
        {
         System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_RECV + bytBufReceived.length + TXTMSG_RUN_TAIL);
        } // end

// Strip off the Link-header and decide what to do next
// ----------------------------------------------------
        byte bytBufLinkStripped[] = eposLLtoUse.extractLoadFromLL(bytBufReceived, bDebugEpos);

        if(bytBufLinkStripped.length > 0)
        {
         if(bytBufLinkStripped.length > 0)
         {
          // The first load byte selects the protocol. It is a signed byte, so 0xFF gives -1.
          nProtokoll = (int)bytBufLinkStripped[0];
         }
         else
         {
          nProtokoll = -1;
         } // end

         if(nDeLe < nDebug)
         {
          System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_PROTO + nProtokoll + TXTMSG_RUN_IPRET);
         } // end

         // The whole stripped load, protocol byte included, goes to the interpreter.
         bytBufToSend = objIpret.todo(nProtokoll, bytBufLinkStripped, nServerNr, strServIdent);

         if(null != bytBufToSend)
         {
          if(nDeLe < nDebug)
          {
           System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_SEND + bytBufToSend.length + TXTMSG_RUN_TAIL);
          } // end

          eposLLtoUse.sendLL(os, bytBufToSend, nTimeout, nTimeout, bDebugEpos);

	  // With server auto close set in the application layer, the connection ends after one answer.
	  if(eposALtoUse.getBServerAutoClose())
	      bRun=false;
         }
         else
         {
          // A null answer from the interpreter ends the connection.
          bRun = false;
         } // end set bRun to false if no directive was given to server

        }
        else
        {
         // An empty load is only logged and the connection stays open.
         if(nDeLe < nDebug)
         {
          System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_SIZE);
         } // end
        }
       }
       else
       {
        nIdle++;
       } // end

      } // end of try

      catch(Exception e)
      {
       if(nDeLe < nDebug)
       {
        System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_E + e);
       } // end

       // Any exception within one round ends this worker; the round is not retried.
       bRun = false;
      } // end of catch

      // An nIdleMax of 0 or less turns the idle limit off. With nIdleMax 5, five null reads in a
      // row close the link.
      if(nIdleMax > 0)
      {
       if(nIdle >= nIdleMax)
           bRun = false; // timeout wrt. inactivity occured
      } // end

     } // end of server loop

     sckLink2Client.close();
    } // end of try

    catch(Exception e)
    {
     if(nDeLe < nDebug)
     {
      System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_E + e);
     } // end
    } // end of catch

    finally
    {
     // Runs however the loop ended, so this worker always leaves the client count and the
     // foreman's list. look4Client raised the count before start.
     objIpret.decAnzClients();
     vServer.removeElement(this);

     if(nDeLe < nDebug)
     {
      System.out.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_DONE);
     } // end
    } // end of finally

    // end
   } // end of run()

/**
  * - look4Client(int)
  *   <p>
  *   starts an endless loop acting as a "foreman" constantly accepting and working off clients incoming at a certain port
  *
  *   @param  int Port theport the "foreman" endlessly watches out for incoming clients
  *   @return boolean true if the server was shut down, false if it was already running or an error occurred
  */
   public boolean look4Client(int nPort)
   {
    boolean bRun = true;
    ServerSocket sckBase = null;
    EPOS_Server nextServ = null;
    int nDeLe = 2;
    Date date = new Date();
    long lnTime = 0;

// refuse if this foreman is already running
// -----------------------------------------
    if(null != strServIdent)
        return(false);

    lnTime = date.getTime();
    // The identity is the start time in milliseconds as hex, e.g. 1000 ms gives "3e8". Every
    // worker shares it. Once set, further calls return false.
    strServIdent = Long.toHexString(lnTime);
    // New worker list, handed by reference to every worker so each can remove itself.
    vServer = new Vector();

    try
    {
     sckBase = new ServerSocket(nPort);
     // The 2.5 s accept timeout bounds how long a shutdown goes unnoticed while no client arrives.
     sckBase.setSoTimeout(2500); // 2.5 sec
    } // end of try

    catch(Exception e)
    {
     if(nDeLe < nDebug)
     {
      System.out.println(TXTMSG_L4C_HEAD + nServerNr + TXTMSG_L4C_E + e);
     } // end

     // If the port cannot be bound, the loop is skipped and false is returned.
     bRun = false;
    } // end of catch

    while(bRun)
    {
     try
     {
      if(objIpret.isClosed())
      {
// server was shut down, cancel all sockets
// ----------------------------------------
       sckBase.close();

       return(true);
      } // end

      Socket sckIncoming = null;

// wait for one incoming client, checking for shutdown after each accept timeout
// -----------------------------------------------------------------------------
      while(null == sckIncoming)
      {
       try
       {
        // An accept timeout throws and is swallowed here. The loop then checks isClosed and waits
        // again.
        sckIncoming = sckBase.accept();
       } // end of try
       catch(Exception e)
       {
        // accept timed out or failed
       } // end of catch

       if(objIpret.isClosed())
       {
// server was shut down - close server socket
// ------------------------------------------
        sckBase.close();

        return(true);
       } // end

      } // end

      // The count is raised before the worker starts and lowered in its finally block, so the
      // limit check below already sees this client.
      objIpret.incAnzClients();
      // Counts the clients accepted by this foreman, starting at 1. Each worker gets this number
      // as its own.
      nServerNr++;

      if(nDeLe < nDebug)
      {
       System.out.println(TXTMSG_L4C_HEAD + nServerNr + TXTMSG_L4C_NEWSRV + " " + strServIdent + TXTMSG_L4C_PORT + " " + nPort);
      } // end

      // Workers get copies of the foreman's current timeout, idle limit and debug level.
      nextServ = new EPOS_Server(sckIncoming, strServIdent, nServerNr, objIpret, eposLLtoUse, eposALtoUse, nTimeout, nIdleMax, nDebug, vServer);

      // Added before start, so a worker that finishes at once is already in the list it removes
      // itself from.
      vServer.add(nextServ);

      nextServ.start();

// If there are too many clients, accept no further clients
// until one worker server has finished its job
// ---------------------------------------------------------------------
      if(objIpret.getAnzClients() >= objIpret.getMaxClients())
      {
       // Polls every 100 ms until a worker finishes. No accept happens meanwhile, so new
       // connections wait in the socket backlog.
       while(objIpret.getAnzClients() >= objIpret.getMaxClients())
       {
        if(objIpret.isClosed())
        {
// server was shut down, cancel all sockets
// ----------------------------------------
         sckBase.close();

         return(true);
        } // end

        try
        {
         Thread.sleep(100);
        } // end of try
        catch(Exception e)
        {
         // nop catch-block
        } // end of catch

       } // end while

      } // end

      if(objIpret.isClosed())
      {
// server was shut down - close server socket
// ------------------------------------------
       sckBase.close();

       return(true);
      } // end

     } // end of assignment try

     catch(Exception e)
     {
      if(nDeLe < nDebug)
      {
       System.out.println(TXTMSG_L4C_HEAD + nServerNr + TXTMSG_L4C_E + e);
      } // end

      bRun = false;
     } // end of catch

    } // end of listening while

    // strServIdent stays set, so this object never listens again.
    return(false);
    // end
   } // end of look4Client

/**
  * - setDebug(int)
  *   <p>
  *   sets option debugflag for debug messages
  *
  *   @param  int Debuglevel_Value a value for specifying impact on noise level
  *   @return void none
  */
   public void setDebug(int nDebug_asV)
   {
    // A running worker computed bDebugEpos once at the start of run(). A new level changes only
    // this class's messages, not the layers' output.
    nDebug = nDebug_asV;

    if(null != vServer)
    {
// write debuglevel to all worker servers belonging to this foreman
// ----------------------------------------------------------------
     for(int n=0; n<vServer.size(); n++)
     {
      ((EPOS_Server)vServer.elementAt(n)).nDebug = nDebug;
     } // end
    } // end
   } // end of setDebug

/**
  * - getDebug()
  *   <p>
  *   gets option debugflag for debug messages
  *
  *   @param  void none
  *   @return int Debuglevel_Value a value for specifying impact on noise level
  */
   public int getDebug()
   {
    return(nDebug);
    // end
   } // end of getDebug()

/**
  * - setTimeout(int)
  *   <p>
  *   sets Timeout for read operations to InputStream
  *
  *   @param  int Timeout_Value a positive value for specifying connection timeout
  *   @return void none
  */
   public void setTimeout(int nTimeout_asV)
   {
    // A running worker set its socket timeout once at start. A new value reaches only later recvLL
    // and sendLL calls.
    nTimeout = nTimeout_asV;

    if(null != vServer)
    {
// write timeout to all worker servers belonging to this foreman
// -------------------------------------------------------------
     for(int n=0; n<vServer.size(); n++)
     {
      ((EPOS_Server)vServer.elementAt(n)).nTimeout = nTimeout;
     } // end
    } // end
   } // end of setTimeout

/**
  * - getTimeout()
  *   <p>
  *   gets Timeout for read operations to InputStream
  *
  *   @param  void none
  *   @return int a positive value for specifying connection timeout
  */
   public int getTimeout()
   {
    return(nTimeout);
    // end
   } // getTimeout()

/**
  * - setIdleMax(int)
  *   <p>
  *   sets IdleMax = maximum number of a certain server ticks w/out receiving anything from client
  *
  *   @param  int IdleMax_Value a value for specifying max ticks without activity from client
  *   @return void none
  */
   public void setIdleMax(int nIdleMax_asV)
   {
    // Workers read the limit each round, so a change applies from the next round.
    nIdleMax = nIdleMax_asV;

    if(null != vServer)
    {
// write idlemax to all worker servers belonging to this foreman
// -------------------------------------------------------------
     for(int n=0; n<vServer.size(); n++)
     {
      ((EPOS_Server)vServer.elementAt(n)).nIdleMax = nIdleMax;
     } // end
    } // end
   } // end of setIdleMax

/**
  * - getIdleMax()
  *   <p>
  *   gets IdleMax = maximum number of a certain server ticks w/out receiving anything from client
  *
  *   @param  void none
  *   @return int a value for specifying max ticks without activity from client
  */
   public int getIdleMax()
   {
    return(nIdleMax);
    // end
   } // end of getIdleMax()

/**
  * - getServIdent() -> getter
  *   <p>
  *   gets the servername as an identifyable unique string
  *
  *   @param  void none
  *   @return String the server name
  */
   public String getServIdent()
   {
    return(strServIdent);
    // end
   } // end of getServIdent()

/**
  * - getServerNr() -> getter
  *   <p>
  *   gets the servernumber which serves as an additional identification tag
  *
  *   @param  void none
  *   @return int server number
  */
   public int getServerNr()
   {
    return(nServerNr);
    // end
   } // end of getServerNr

   public EPOS_LL getEposLLtoUse() {
       return eposLLtoUse;
   }

   /**
    * Reaches only workers created afterwards. The interpreter built in the constructor keeps its
    * earlier layer.
    */
   public void setEposLLtoUse(EPOS_LL eposLLtoUse) {
       this.eposLLtoUse = eposLLtoUse;
   }


//- interface towards internal methods ----------------------------------------------------------

   private EPOS_Server(Socket sckLink2Client_asR, String strServIdent_asR, int nServerNr_asV,
             EPOS_Ipret objInterpreter_asR, EPOS_LL eposLLtoUse_asR, EPOS_AL eposALtoUse_asR, int nTimeout_asV,
             int nIdleMax_asV, int nDebug_asV, Vector vServer_asR)
   {
    sckLink2Client = sckLink2Client_asR;
    nServerNr = nServerNr_asV;
    strServIdent = strServIdent_asR;
    objIpret = objInterpreter_asR;
    eposLLtoUse = eposLLtoUse_asR;
    eposALtoUse = eposALtoUse_asR;
    nTimeout = nTimeout_asV;
    nIdleMax = nIdleMax_asV;
    nDebug = nDebug_asV;
    vServer = vServer_asR;
   } // end of constructor

 } // end of class
