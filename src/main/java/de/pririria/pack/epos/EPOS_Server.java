package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_System;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * One instance listens in look4Client; each accepted socket is then served by a new instance whose
 * run() handles that client on its own thread.
 */
public class EPOS_Server extends Thread implements EPOS_Finals
	{
	// local variables
	private Socket sckLink2Client = null;
	private String strServIdent	= null;
	private static long	lNextServIdent	= System.currentTimeMillis();
	private int nServerNr = 0;
	/**
	 * 0 means no read timeout.
	 */
	private int	nTimeout = 0;
	private EPOS_Ipret	objIpret = new EPOS_IpretAdapter();
	private EPOS_LL eposLLtoUse	= new EPOS_LinkLayer();
	private EPOS_AL eposALtoUse	= new EPOS_AppLayer04();
	private int	nDebug = 0;
	// list of the started client servers, shared with them
	private Vector vServer = null;
	/**
	 * Counts consecutive empty receives; 0 disables the idle limit.
	 */
	private int	nIdleMax = 0;


	// Textkonstanten
	private static final String TXTMSG_RUN_HEAD				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Head");
	private static final String TXTMSG_RUN_HD_SCKTIMEOUT    = EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_SocketTimeout");
	private static final String TXTMSG_RUN_HD_LINGER		= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Linger");
	private static final String TXTMSG_RUN_HD_KPALIVE		= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_KeepAlive");
	private static final String TXTMSG_RUN_HD_TCPNDELAY		= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_TcpNoDelay");
	private static final String TXTMSG_RUN_HD_REMOTE_IP 	= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_RemoteIp");
	private static final String TXTMSG_RUN_HD_REMOTE_PORT	= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_RemotePort");
	private static final String TXTMSG_RUN_WAIT 			= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Wait");
	private static final String TXTMSG_RUN_DONE				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Done");
	private static final String TXTMSG_RUN_RECV				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Received");
	private static final String TXTMSG_RUN_SEND				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ToSend");
	private static final String TXTMSG_RUN_TAIL   			= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_Tail");
	private static final String TXTMSG_RUN_PROTO			= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ProtocolUsed");
	private static final String TXTMSG_RUN_IPRET			= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_StartInterpreter");
	private static final String TXTMSG_RUN_SIZE				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ErrorSize");
	private static final String TXTMSG_RUN_E				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.RunMsg_ErrorIntroException");
	private static final String TXTMSG_L4C_HEAD				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_Head");
	private static final String TXTMSG_L4C_NEWSRV			= EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_NewServerStarted");
	private static final String TXTMSG_L4C_PORT				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_PortUsed");
	private static final String TXTMSG_L4C_E				= EPOS_ResTexte.getStringMw("EPOS_Server.STR.L4CMsg_ErrorIntroException");

// public methods
/*****************************************************************
 * Contructor for later use functions
 * @param res_asR java.util.ResourceBundle
 * @param objInterpreter_asR EPOS_Ipret
*****************************************************************/
public	EPOS_Server(final ResourceBundle res_asR, final EPOS_Ipret objInterpreter_asR)
	{
	super();
	// A null interpreter keeps the default adapter; its layers replace the defaults only where
	// non-null.
	if(null != objInterpreter_asR)	{
		objIpret = objInterpreter_asR;
		if(null != objIpret.getEposLL()) eposLLtoUse = objIpret.getEposLL();
		if(null != objIpret.getEposAL()) eposALtoUse = objIpret.getEposAL();
		}
	}

/*****************************************************************
 * Contructor for later use functions
 * @param vTodoList_asR  Vector
 * @param eposLL_asR de.pririria.pack.epos.EPOS_LL
 * @param eposAL_asR de.pririria.pack.epos.EPOS_AL
*****************************************************************/
public	EPOS_Server(final Vector vTodoList_asR, final    EPOS_LL eposLL_asR,EPOS_AL eposAL_asR)
	{
	super();
	if(null != eposLL_asR) eposLLtoUse	= eposLL_asR;
	if(null != eposAL_asR) eposALtoUse	= eposAL_asR;
	if(null != vTodoList_asR)
		objIpret 	= new EPOS_IpretAdapter(vTodoList_asR,eposLLtoUse,eposALtoUse);
	}


	/*****************************************************************
	 * run
	 *
	 * Serves one connected client until it closes, an error occurs or it idles too long.
	 *****************************************************************/
	@Override
	public	void run()
		{
		boolean	bRun = true;
		InputStream	is	= null;
		OutputStream os = null;
		int nIdle  = 0;
		int	nDeLe	= 2;
		boolean bDebugEpos = false;
		int	nProtokoll = 0;

		// flags for debug messages
		if(6 <= nDebug) bDebugEpos = true;

		try	{
			// setze Socketoptionen
			sckLink2Client.setSoTimeout(nTimeout);
			// The linger time is in seconds: close may block up to 3 s while unsent data remains.
			sckLink2Client.setSoLinger(true, 3);		// beim Schließen nachlaufen lassen, da noch was kommen kann
			sckLink2Client.setTcpNoDelay(false);		// soll das Flag TcpNoDelay gesetzt werden == nicht warten, sondern Puffer kurz senden?
			sckLink2Client.setKeepAlive(false);			// leichtes Problem, dieses Flag peroidisch auf true zu setzen, ned sofort wieder off
			sckLink2Client.setReuseAddress(false);

			// Progress messages need nDebug above 2; link layer debug output needs at least 6.
			if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_HD_SCKTIMEOUT + sckLink2Client.getSoTimeout() +
									TXTMSG_RUN_HD_LINGER		+ sckLink2Client.getSoLinger() + TXTMSG_RUN_HD_KPALIVE + sckLink2Client.getKeepAlive() +
									TXTMSG_RUN_HD_TCPNDELAY		+ sckLink2Client.getTcpNoDelay() + TXTMSG_RUN_HD_REMOTE_IP + sckLink2Client.getInetAddress() +
									TXTMSG_RUN_HD_REMOTE_PORT	+ sckLink2Client.getPort());

			is = sckLink2Client.getInputStream();
			os = sckLink2Client.getOutputStream();

			while(true == bRun)
				{
				try	{
					if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_WAIT + " " + nIdle);
					// lese das letzte Paket ein; eposLL.recv kehrt zurück, wenn irgendwelche Daten ankamen oder Timout uaf beiden Strems ansprach
					byte[] bytBufReceived = eposLLtoUse.recvLL(is,nTimeout,nTimeout,bDebugEpos);
					if(null != bytBufReceived)	{

						// reset Timeoutzaehler; Prozess auch nur weiter, wenn Daten gelesen wurden
						nIdle  = 0;

						if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_RECV + bytBufReceived.length + TXTMSG_RUN_TAIL);

						// the link layer strips its framing from the received package and returns the load
						byte[] bytBufLinkStripped = eposLLtoUse.extractLoadFromLL(bytBufReceived,bDebugEpos);
						// An empty load sends no reply and does not count as idle; the connection
						// stays open.
						if(bytBufLinkStripped.length > 0)	{
							// The first load byte selects the protocol; Java bytes are signed, so
							// 0x85 arrives as -123.
							if(bytBufLinkStripped.length > 0) nProtokoll = bytBufLinkStripped[0];
							else nProtokoll = -1;
							if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_PROTO + nProtokoll + TXTMSG_RUN_IPRET);

							// todo gibt bytes fuer zu sendende Nachricht zurueck; hier ein Protokollsplit
							byte[] bytBufToSend = objIpret.todo(nProtokoll,bytBufLinkStripped,nServerNr,strServIdent);
							// A null reply from the interpreter closes the connection.
							if(null != bytBufToSend)	{
								if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_SEND + bytBufToSend.length + TXTMSG_RUN_TAIL);

								// schicke die Antwort
								eposLLtoUse.sendLL(os,bytBufToSend,nTimeout,nTimeout,bDebugEpos);

								// With auto close, each connection serves exactly one request and
								// reply.
								if(eposALtoUse.getBServerAutoClose())
									bRun = false;
								}
							else bRun = false;	// keine Antwort von todo: Socket schließen
							}
						else	{
							if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_SIZE);
							}
						}
	  					else nIdle++;
					}
				catch(Exception e)	{
					if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_E + e);
					// Any exception from receive, extract, interpreter or send ends this session.
					bRun = false;
					}

				// timeout & idel
	  			if(nIdleMax > 0 && nIdle >= nIdleMax)	{
					// nIdleMax of 0 or less disables the limit; with nTimeout 5000 and nIdleMax 6,
					// about 30 s without data end the session if each empty receive waits one
					// timeout.
					bRun = false;
					}
				}
			is.close();
			os.close();
  			sckLink2Client.close();
			}
		catch(Exception e)
			{ if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_E + e);}
		finally 
			{
			// Runs however the session ends, so the client count drops and the thread leaves the
			// shared list; look4Client waits on this count before accepting more clients.
			try { sckLink2Client.close(); } catch(Exception e) { }
			objIpret.decAnzClients();
			vServer.removeElement(this);
			if(nDeLe < nDebug) EAO_System.println(TXTMSG_RUN_HEAD + nServerNr + TXTMSG_RUN_DONE);
			}
		}


	/*****************************************************************
	 * look4Client
	 *
	 * Accepts clients on the given port and starts a server thread for each one.
	 *****************************************************************/
	public	boolean	look4Client(	int	nPort	)
		{
		// Returns true only when the interpreter reports closed; false if this instance already
		// listens, the port cannot be bound, or an exception ends the loop.
		boolean bRun = true;
		Socket sckIncoming	= null;
		ServerSocket sckBase = null;
		int	nDeLe	= 2;
		EPOS_Server	nextServ = null;

		// make sure, that not more then one look4client gets started
		if (null != strServIdent)
		   return false;

		// Each look4Client call takes the next value of the shared counter, which starts at the
		// class-load time in ms; a counter of 255 gives ident "ff", and the next call gets "100".
		long lnTime = lNextServIdent++;   // guarantee uniqueness of long
		strServIdent = Long.toHexString(lnTime); // make it bit more compact
		vServer = new Vector();
		try	{

			// initiere den ServerSocket
			sckBase = new ServerSocket(nPort);
			// accept blocks at most 2.5 s, so the accept loop rechecks isClosed at least that
			// often; the timeout exception is swallowed there.
			sckBase.setSoTimeout(2500);			// 2.5 sec Wartezeit; nach jedem Timeout wird ein weiters accept ausgefuehrt
			}
		catch(Exception e)
			{
			if(nDeLe < nDebug) EAO_System.println(TXTMSG_L4C_HEAD + nServerNr + TXTMSG_L4C_E + e);
			bRun = false;
			}

		while(true == bRun)
			{
			try	{
				// Abbruch des Servers bei lookend
				if(true == objIpret.isClosed()) { sckBase.close(); return true; }

				// anhalten, bis neu Client
				sckIncoming = null;
				// Leaves with a client socket, by returning when the interpreter reports closed,
				// or by an accept error other than the timeout.
				while(null == sckIncoming)
					{
					// wait max 2.5 sec, then inform for closed server
					try { sckIncoming = sckBase.accept(); }
					catch(SocketTimeoutException e) {
						}
					if(true == objIpret.isClosed()) { sckBase.close(); return true; }
					}

				// Counted before the thread starts; the thread decrements it in its finally block.
				objIpret.incAnzClients();
				nServerNr++;

				if(nDeLe < nDebug) EAO_System.println(TXTMSG_L4C_HEAD + nServerNr + TXTMSG_L4C_NEWSRV + " " + strServIdent + TXTMSG_L4C_PORT + " " + nPort);

				// start a new thread/server for the new client
				nextServ = new EPOS_Server(sckIncoming,strServIdent,nServerNr,objIpret,eposLLtoUse,eposALtoUse,nTimeout,nIdleMax,nDebug, vServer);
				// Added before start so the thread's removal in its finally block cannot come
				// before the add.
				vServer.add(nextServ);
			    nextServ.start();

				// warte auf endliche Anzahl Server
				while(objIpret.getAnzClients() >= objIpret.getMaxClients())
					{
					// Abbruch des Servers bei lookend
					if(true == objIpret.isClosed()) { sckBase.close(); return true; }
					// anhalten um Leistung zu sparen
					try
						{ Thread.sleep(100); }
					catch(Exception e)
						{ }
					}

				// Abbruch des Servers bei lookend
				if(true == objIpret.isClosed()) { sckBase.close(); return true; }
				}
			catch(Exception e)	{
				if(nDeLe < nDebug) EAO_System.println(TXTMSG_L4C_HEAD + nServerNr + TXTMSG_L4C_E + e);
				bRun = false;
				}
			}
		return false;
		}

	/*****************************************************************
	 * setDebug
	 *
	 * Sets the debug level here and in all started client servers.
	 *****************************************************************/
	public	void	setDebug(int	nDebug_asV)
		{
		nDebug = nDebug_asV;

		// vServer stays null until look4Client runs; afterwards the value is pushed to every
		// running client thread.
		if(null != vServer && null == sckLink2Client) for(int n = 0;n < vServer.size();n++) ((EPOS_Server)vServer.elementAt(n)).setDebug(nDebug);
		}

	/*****************************************************************
	 * getDebug
	 *****************************************************************/
	public	int	getDebug()
		{ return nDebug; }

	/*****************************************************************
	 * setTimeout
	 *
	 * Sets the timeout here and in all started client servers.
	 *****************************************************************/
	public	void	setTimeout(int	nTimeout_asV)
		{
		nTimeout = nTimeout_asV;

		// Running clients read nTimeout when their next receive starts.
		if(null != vServer && null == sckLink2Client) for(int n = 0;n < vServer.size();n++) ((EPOS_Server)vServer.elementAt(n)).setTimeout(nTimeout);
		}

	/*****************************************************************
	 * getTimeout
	 *****************************************************************/
	public	int	getTimeout()
		{ return nTimeout; }


	/*****************************************************************
	 * setIdleMax
	 *
	 * Sets the maximum idle count here and in all started client servers.
	 *****************************************************************/
	public	void	setIdleMax(int	nIdleMax_asV)
		{
		nIdleMax = nIdleMax_asV;

		if(null != vServer && null == sckLink2Client) for(int n = 0;n < vServer.size();n++) ((EPOS_Server)vServer.elementAt(n)).setIdleMax(nIdleMax);
		}

	/*****************************************************************
	 * getIdleMax
	 *****************************************************************/
	public	int	getIdleMax()
		{ return nIdleMax; }

    public String getServIdent() {
        return strServIdent;
    }

    public int getServerNr() {
        return nServerNr;
    }
    
    
    public EPOS_LL getEposLLtoUse() {
		return eposLLtoUse;
	}

	public void setEposLLtoUse(EPOS_LL eposLLtoUse) 
		{ this.eposLLtoUse = eposLLtoUse; }


// privat functions
	/*****************************************************************
	 * Contructor for later use functions
	 * @param sckLink2Client_asR java.net.Socket
	 * @param strServIdent_asR java.lang.String
	 * @param nServerNr_asV integer
	 * @param objInterpreter_asR EPOS_Ipret
	 * @param eposLLtoUse_asR de.pririria.pack.epos.EPOS_LL
	 * @param eposALtoUse_asR de.pririria.pack.epos.EPOS_AL
	 * @param nTimeout_asV integer
	 * @param nIdleMax_asV integer
	 * @param nDebug_asV integer
	 * @param vServer_asR java.util.Vector
	*****************************************************************/
	private	EPOS_Server(final Socket sckLink2Client_asR,final String strServIdent_asR,final int nServerNr_asV,final EPOS_Ipret objInterpreter_asR,final EPOS_LL eposLLtoUse_asR,final EPOS_AL eposALtoUse_asR,final int	nTimeout_asV, final int nIdleMax_asV, final int nDebug_asV, Vector vServer_asR)
	{
	// Used for each accepted client; vServer is the list shared with the listening instance.
	this.sckLink2Client = sckLink2Client_asR;
	this.nServerNr = nServerNr_asV;
	this.strServIdent	= strServIdent_asR;
	this.objIpret = objInterpreter_asR;
	this.eposLLtoUse = eposLLtoUse_asR;
	this.eposALtoUse = eposALtoUse_asR;
	this.nTimeout = nTimeout_asV;
	this.nIdleMax = nIdleMax_asV;
	this.nDebug	= nDebug_asV;
	this.vServer = vServer_asR;
	}
}
