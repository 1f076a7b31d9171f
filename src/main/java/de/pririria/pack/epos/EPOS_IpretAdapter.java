package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ExchangeByJavaSer;
import de.pririria.pack.eao.EAO_System;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Standard-Ipreter-Implementation fuer den Application-Server
 *
 */
public class EPOS_IpretAdapter implements EPOS_Ipret {

	/**
	 * Die Server-Information-EAO, die vom Server an den Client ueber-
	 * tragen werden soll
	 */
	public EPOS_SrvInfo eposSrvInfo = null;
	
	/**
	 * Der Hostname des Shared-Katalog-Servers
	 */
	public String strNewShKtxtSrvHost   = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.NewShKtxtServerHostname");
	/**
	 * Der Port des Shared-Katalog-Servers
	 */
	public int    nNewShKtxtSrvPort     = EPOS_ResTexte.getIntMw(    "EPOS_IpretAdapter.INT.NewShKtxtServerPort");
	/**
	 * Das Timeout fuer den Shared-Katalog-Server
	 */
	public int    nNewShKtxtSrvTimeout  = EPOS_ResTexte.getIntMw(    "EPOS_IpretAdapter.INT.NewShKtxtServerTimeout");
	/**
	 * Das Debug-Level fuer den Shared-Katalog-Bibliotheks-Server/Server als Client
	 */
	public int nNewShKtxtSrvDebugLevel = EPOS_ResTexte.getIntMw(    "EPOS_IpretAdapter.INT.NewShKtxtServerDebLevel");

	/**
	 * Das Debug-Level fuer diesen Ipreter-Adapter
	 */
	private int nDebugLevel = EPOS_ResTexte.getIntMw( "EPOS_IpretAdapter.INT.IpreterDebLevel");
	/**
	 * Die maximale Anzahl erlaubter Clients, fuer SocketServer-Anwendungen
	 */
	private int nMaxClients  = EPOS_ResTexte.getIntMw( "EPOS_IpretAdapter.INT.IpreterMaxClients");

	
	/**
	 * Die ToDo-Liste der Anwendungskommandos
	 */
	protected Vector vTodoList  = null;

	/**
	 * Der zu benutzende Link-Layer (LL)
	 */
	protected EPOS_LL eposLLtoUse = new EPOS_LinkLayer();
	/**
	 * Der zu benutzende Application-Layer (AL)
	 */
	protected EPOS_AL eposALtoUse = new EPOS_AppLayer04();

	
	private boolean bDebugCmd = false;
	private boolean bDebug    = false;
	private boolean bDebugAL  = false;
	private boolean bDebugLL  = false;
	 

	/**
	 * Der Ktxt-Vector der per Client verwalteten Katalog-Cluster
	 */
	private Vector vClKtxt = new Vector();

	/**
	 * Zaehler fuer SocketServer-Anwendungen
	 * (Anzahl der im Server angemeldeten und verbundenen Clients)
	 */
	private int nAnzClients = 0;

	/**
	 * Flag fuer Quit (ueber 'quit' vom Client angesteuert)
	 */
	private boolean bQuit = false;
	
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugIntroBeg"<br>
	  *
	  */
	private static final String TXTMSG_HEAD_1 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugIntroBeg");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugIntroEnd"<br>
	  *
	  */
	private static final String TXTMSG_HEAD_2 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugIntroEnd");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugErrorMsgIntro"<br>
	  *
	  */
	private static final String TXTMSG_EXCEPTION = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugErrorMsgIntro");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugMsgServerStarted"<br>
	  *
	  */
	private static final String TXTMSG_START = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugMsgServerStarted");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugErrMsgNoLoad"<br>
	  *
	  */
	private static final String TXTMSG_NLAST = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugErrMsgNoLoad");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugProtoIntro"<br>
	  *
	  */
	private static final String TXTMSG_PROT_1 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugProtoIntro");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugCmdCheck"<br>
	  *
	  */
	private static final String TXTMSG_CMD_0 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugCmdCheck");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugCmdBeg"<br>
	  *
	  */
	private static final String TXTMSG_CMD_1 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugCmdBeg");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugCmdNotSupp"<br>
	  *
	  */
	private static final String TXTMSG_CMD_2 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugCmdNotSupp");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugCmdParameter"<br>
	  *
	  */
	private static final String TXTMSG_CMD_3 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugCmdParameter");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugCmdResult"<br>
	  *
	  */
	private static final String TXTMSG_CMD_4 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugCmdResult");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugCmdStartWorking"<br>
	  *
	  */
	private static final String TXTMSG_CMD_5 = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugCmdStartWorking");


	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerUsrTodo"<br>
	  *
	  */
	private static final String TXTMSG_CMD_USER = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerUsrTodo");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerBye"<br>
	  *
	  */
	private static final String TXTMSG_CMD_BYE = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerBye");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerQuit"<br>
	  *
	  */
	private static final String TXTMSG_CMD_QUIT = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerQuit");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerForward"<br>
	  *
	  */
	private static final String TXTMSG_CMD_FORWARD = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerForward");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerForwardIntro"<br>
	  *
	  */
	private static final String TXTMSG_CMD_FW_BEG = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerForwardIntro");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerForwardEnd"<br>
	  *
	  */
	private static final String TXTMSG_CMD_FW_END = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerForwardEnd");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerGetInfo"<br>
	  *
	  */
	private static final String TXTMSG_CMD_GETINF = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerGetInfo");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerGetChoiceList"<br>
	  *
	  */
	private static final String TXTMSG_CMD_GETCHOICELIST = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerGetChoiceList");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerLinkClientKtxt"<br>
	  *
	  */
	private static final String TXTMSG_CMD_LICLKTXT = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerLinkClientKtxt");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerLoadClientKtxt"<br>
	  *
	  */
	private static final String TXTMSG_CMD_LOCLKTXT = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerLoadClientKtxt");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerSaveClientKtxt"<br>
	  *
	  */
	private static final String TXTMSG_CMD_SACLKTXT = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerSaveClientKtxt");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerLoadObject"<br>
	  *
	  */
	private static final String TXTMSG_CMD_LOOBJECT = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerLoadObject");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerSaveObject"<br>
	  *
	  */
	private static final String TXTMSG_CMD_SAOBJECT = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerSaveObject");

	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerErrFileOpen"<br>
	  *
	  */
	private static final String TXTMSG_ERR_FILEOPEN = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerErrFileOpen");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerErrFileRead"<br>
	  *
	  */
	private static final String TXTMSG_ERR_FILEREAD= EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerErrFileRead");
	/** Klassen-Text "EPOS_IpretAdapter.STR.DebugServerErrFileSave"<br>
	  *
	  */
	private static final String TXTMSG_ERR_FILESAVE= EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.DebugServerErrFileSave");




	/**
	 * Leere Standard-Konstruktor ( Debug-Level wird mit definiert, nicht jedoch die ToDolist)
	 */
	public EPOS_IpretAdapter() {
		super();
		setNDebugLevel( nDebugLevel);
	}

	/**
	 * Standard-Konstruktor mit ToDolist-Liste
	 * @param vTodoList_asR die ToDo-Liste der Anwendungskommandos
	 * @see EPOS_IpretTodo
	 */
	public EPOS_IpretAdapter( Vector vTodoList_asR) {
		super();
		vTodoList = vTodoList_asR;
		setNDebugLevel( nDebugLevel);
	}

	/**
	 * Standard-Konstruktor mit ToDolist-Liste, Link-Layer und Application Layer
	 * @param vTodoList_asR die ToDo-Liste der Anwendungskommandos
	 * @param eposLL_asR der Link-Layer, der zu diesem Adapter passt
	 * @param eposAL_asR der Application-Layer, der zu diesem Adapter passt
	 * @see EPOS_IpretTodo
	 * @see EPOS_LL
	 * @see EPOS_AL
	 */
	public EPOS_IpretAdapter( 
			Vector vTodoList_asR, 
			EPOS_LL eposLL_asR, 
			EPOS_AL eposAL_asR) {
		super();
		vTodoList  = vTodoList_asR;
		eposLLtoUse = eposLL_asR;
		eposALtoUse = eposAL_asR;
		setNDebugLevel( nDebugLevel);
	}

	
	/**
	 * Liest die an Link-Layer und Application-Layer uebertragenen AL-
	 * Requests, fuehrt die Applikations-Kommandos aus, speichert Resultate in AL-
	 * Responses und liefert diese als Link-Layer zurueck
	 *
	 * @param nProto
	 *            Die Protokollnummer
	 * @param bytNlast
	 *            Die naechste Speichereinheit (next load), also die bis zu
	 *            N*L Bytes vom Link-Layer
	 * @param nServerNr
	 *            Eine vom Server vergebene individuelle Nummer fuer jeden
	 *            Client
	 * @param strServId
	 *            Eine vom Server beeinflussbare ID fuer jeden Client
	 * @return Die neu gefuellte Speichereinheit (next load), also das Byte Array, 
	 * welches wieder als Link-Layer uebertragen werden soll
	 * @see EPOS_IpretAdapter#getEposLL
	 * @see EPOS_IpretAdapter#getEposAL
	 * @see EPOS_LL#createLLFromLoad
	 * @see EPOS_AL#checkPDU
	 * @see EPOS_AL#hasPDU_reqBye
	 * @see EPOS_AL#hasPDU_reqQuit
	 * @see EPOS_AL#xtractAL_reqList
	 * @see EPOS_AL#createAL_resPDU
	 * @see EPOS_IpretTodo#todo
	 * @see EPOS_ResAdapter
	 */
	public byte[] todo( 
			int nProto, 
			byte[] bytNlast,
			int nServerNr,
			String strServId) {

		byte[] bytResponse     = null;


		String strResult       = null;
		String strClientId     = null;
		EPOS_Request[]  eposReqList = null;
		EPOS_Response[] eposResList = null;
		EPOS_Response   eposResponse = null;
		boolean bNoResponse = false;
		try {		

			// ggf. Debug-Ausgabe Infokopf
			if( bDebug) 
				EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_START );

			// Ggf. Struktur-Pruefung des AL-PDU...
			strResult = eposALtoUse.checkPDU( bytNlast, bDebugAL);
			if( strResult != null) {
				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_PROT_1 +
					strResult );
				return null;
			}
					
			// Ggf. leere Nutzlast entsorgen...
			if( bytNlast.length <= 0) {
				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 + TXTMSG_NLAST );
				return null;
			}

			// Ggf. Bye-Kommando entsorgen...
			if( eposALtoUse.hasPDU_reqBye( bytNlast, bDebugAL)) {
				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 + TXTMSG_CMD_BYE );
				return null;
			}
					
			// Ggf. Quit-Kommando entsorgen...
			if( eposALtoUse.hasPDU_reqQuit( bytNlast, bDebugAL)) {
				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 + TXTMSG_CMD_QUIT );
				bQuit = true;
				return null;
			}
					
			// AL-Requests holen...
			eposReqList = eposALtoUse.xtractAL_reqList( bytNlast, bDebugAL);
			if( eposReqList == null) {
				strResult = EPOS_ResTexte.getStringMw( "EPOS_IpretAdapter.STR.ErrReqList_Null" );
				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_4 +
					strResult );
				return null;
			}

			// ...Jeden AL-Request ausfuehren und Response speichern
			eposResList = new EPOS_ResAdapter[ eposReqList.length];
			for( int n = 0; n < eposReqList.length; n++) {

				// Der durch Kommandos anforderbare Reader und Writer
				// muessen nacheinander in der Response-Liste auftauchen,
				// daher
				// a) ggf. keine Response schicken
				// b) wenn die erste Response strText == null hat, Liste
				// abbrechen
				
				eposResList[n] = runOneCmd(
						eposReqList[n],
						nServerNr, 
						strServId);
				if( eposResList[n] == null)
					bNoResponse = true;
				if( strClientId == null)
					strClientId = eposReqList[n].getStrClientId();
					
				eposResponse = eposResList[n];
				if( n == 0 && eposResponse != null && eposResponse.getStrText() == null) {
					eposResList = new EPOS_Response[1];
					eposResList[0] = eposResponse;
					break;
				}
			}

			// ...Jede AL-Response in ein AL-PDU verpacken...
			if( bNoResponse) {
				bytResponse = null;
			} else{
				bytResponse = eposALtoUse.createAL_resPDU( eposResList, bDebugAL);

				// ...und in ein LL-PDU einhuellen
				bytResponse = eposLLtoUse.createLLFromLoad( bytResponse, bDebugLL);
			}
			
		} catch( Exception e) { 
			e.printStackTrace();
			// ggf. Debug-Ausgabe keine weitere Aktion
			if( bDebug) 
				EAO_System.println( 
						TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
						TXTMSG_HEAD_2 +
						TXTMSG_EXCEPTION +
						" " +e
							);
			return null;
		}

		return bytResponse;
	}

	/**
	  * Sucht per Client (nach ClientId) den verwalteten Shared-Katalogteil
	  * @param strClientId_asR Die Identifikation in Form eines Strings
	  *
	  * @return Den Shared-Katalogteil oder NULL, falls nicht gefunden
	  * @see EPOS_ShKtxt#searchShKtxt
	  */
	public EPOS_ShKtxt getShKtxt( String strClientId_asR) throws Exception {

		if( strClientId_asR == null || vClKtxt == null)
			return null;	

		return EPOS_ShKtxt.searchShKtxt( strClientId_asR, vClKtxt);
	}

	/**
	  * @see EPOS_Ipret#getEposLL
	  */
	public EPOS_LL getEposLL() {
		return eposLLtoUse;
	}

	/**
	  * @see EPOS_Ipret#setEposLL
	  */
	public void setEposLL( EPOS_LL newEposLl) {
		if( newEposLl == null)
			eposLLtoUse = new EPOS_LinkLayer();
		else
			eposLLtoUse = newEposLl;

	}

	/**
	  * @see EPOS_Ipret#getEposAL
	  */
	public EPOS_AL getEposAL() {
		return eposALtoUse;
	}

	/**
	  * @see EPOS_Ipret#setEposAL
	  */
	public void setEposAL( EPOS_AL newEposAl) {
		if( newEposAl == null)
			eposALtoUse = new EPOS_AppLayer04();
		else
			eposALtoUse = newEposAl;
	}

	/**
	  * @see EPOS_Ipret#decAnzClients
	  */
	public synchronized void decAnzClients() {
		nAnzClients--;
	}

	/**
	  * @see EPOS_Ipret#incAnzClients
	  */
	public synchronized void incAnzClients() {
		nAnzClients++;
	}

	/**
	  * @see EPOS_Ipret#getAnzClients
	  */
	public int getAnzClients() {
		return nAnzClients;
	}

	/**
	  * @see EPOS_Ipret#getMaxClients
	  */
	public int getMaxClients() {
		return nMaxClients;
	}

	/**
	  * @see EPOS_Ipret#setMaxClients
	  */
	public void setMaxClients( int nMax) {
		nMaxClients = nMax;
	}

	/**
	  * @see EPOS_Ipret#isClosed
	  */
	public boolean isClosed() {
		return bQuit;
	}

	/**
	  * @see EPOS_IpretAdapter#getNDebugLevel
	  */
	public int getNDebugLevel() {
		return nDebugLevel;
	}

	/**
	  * @see EPOS_IpretAdapter#setNDebugLevel
	  * @see EPOS_IpretAdapter#bDebugAL
	  * @see EPOS_IpretAdapter#bDebugLL
	  * @see EPOS_IpretAdapter#bDebugCmd
	  */
	public void setNDebugLevel( int debugLevel) {
		nDebugLevel = debugLevel;
		// Debug-Flags aus dem Level ableiten
		bDebugCmd = false;
		bDebug = false;
		bDebugAL = false;
		bDebugLL = false;
		if( 1 <= nDebugLevel) 
			bDebugCmd = true;
		if( 2 <= nDebugLevel) 
			bDebug = true;
		if( 4 <= nDebugLevel) 
			bDebugAL = true;
		if( 6 <= nDebugLevel) 
			bDebugLL = true;
			
	}


	/**
	 * Fuehrt ein Server-Kommando aus,
	 *  a) entweder ein "intern" im eigenen Speicher realisierbares, 
	 *  b) oder ein "extern" im Dateisystem anzuforderndes Kommando
	 * @param eposReq aktuelles Request-Element der aktuellen AL-PDU-Nutzdaten-Liste
	 * @return eine komplett ausgefuellte EPOS_Response
	 * @see EPOS_AL#xtractAL_reqList
	 * @see EPOS_ShKtxt
	 * @see EPOS_SrvInfo
	 */
	private EPOS_Response runOneCmd( 
			EPOS_Request eposReq,
			int nServerNr,
			String strServId
			) {

		EPOS_Response  eposRes      = null;
		Object         objResponse  = null;
		Object         objReqLoad   = null;
		EPOS_IpretTodo eposTodo     = null;
		String         strName      = null;
		String         strResult    = null;
		String         strClientId  = null;
		boolean        bDone        = true;

		Runtime        runtime      = null;
		EPOS_AL_MsgForward eposFwMsg = null;
		String  strFwHost    = null;
		int     nFwPort      = 0;
		int     nFwTout      = 0;
		byte[]  bytFwLoad    = null;
		String  strFwText    = null;
		byte[]  bytFwLL      = null;
		
		Object[]       emuPackInfo  = null;
		EPOS_ShKtxt    clKtxt      = null;
		EPOS_ShKtxt    clKtxtRec   = null; // dieser ist gewollt!
		String         strClassName = null;

		ObjectOutputStream objFileOut = null;
		ObjectInputStream  objFileIn  = null;

		EPOS_ShKtxt    clKtxtLoaded = null;

		int            nCommand = -1;
		int            nCmdOri = -1;

		try {

			nCommand = eposReq.getNCmdId();
			nCmdOri = nCommand;
			strClientId = eposReq.getStrClientId();
			objReqLoad = eposReq.getObjLoad();

			runtime = Runtime.getRuntime();

			// ggf. Debug-Ausgabe Infokopf + Kommando
			if( bDebug) 
				EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_0 +
					Integer.toHexString( nCommand) 
					);

			// ggf. Debug-Ausgabe Speicherstatus
			if( bDebugCmd) 
				EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +
					", Max.-Mem.: " +  runtime.maxMemory() + 
					", Free-Mem.: " +  runtime.freeMemory() + 
					TXTMSG_HEAD_2 );

			if( bDebugCmd) { 
				runtime.runFinalization();
				runtime.gc();
			}

			// Ggf. Kommando ueber die ToDo-Liste ausfuehren
			if( vTodoList != null) {
				for( int n = 0; n < vTodoList.size(); n++) {
					eposTodo = (EPOS_IpretTodo) vTodoList.elementAt( n);
					if( eposTodo.hasNCommand( nCommand)) {

						try {
							eposRes = eposTodo.todo(
								eposALtoUse,
								eposReq, 
								nServerNr, 
								strServId,
								bDebugAL);
						} catch( Exception e) {
							strResult = e.getMessage();
							eposRes = null;
						}
						nCmdOri = nCommand;
						nCommand = -2097152000;
						break;
					}
				}
			}

			switch( nCommand) {

			// Sonderkommando fuer User-Anpassungen
			case -2097152000:
				nCommand = nCmdOri;
				// Fehler in der ToDo-Liste
				if( eposRes == null && strResult != null) {
					if( bDebugCmd) EAO_System.println( 
						TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
						nAnzClients +
						TXTMSG_HEAD_2 +
						TXTMSG_CMD_1 +
						Integer.toHexString( nCommand) +
						TXTMSG_CMD_4 +
						strResult );
	
					// bei allen bisherigen Kommandos Response-EAO setzen 
					eposRes = new EPOS_ResAdapter( eposReq);
					eposRes.setStrText( strResult);
					break;
				}				
			
				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_4 +
					TXTMSG_CMD_USER );
	
				// eposRes wurde schon in der Liste gesetzt!
				break;

			// Verbinden der Client-Katalogteile von Server- und
			// Client-Side
			case -2097151738:

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_LICLKTXT );

				objReqLoad = eposReq.getObjLoad();
				clKtxtRec = (EPOS_ShKtxt) objReqLoad;

				clKtxt = EPOS_ShKtxt.searchShKtxt( 
						strClientId, 
						vClKtxt);
				
				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_4 +
					clKtxt );

				// Zuordnung immer ueber die clientId
				if( clKtxt != null) {
					vClKtxt.removeElement( clKtxt);
					vClKtxt.addElement( clKtxtRec);
				}

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);
				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);

				break;

			// Kommandos zum Lesen eines Client-Katalogteils innerhalb des Servers 
			case -2097151737:

				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_LOCLKTXT );

				objReqLoad = eposReq.getObjLoad();
				strName = eposReq.getStrText();

				strClassName = (String) objReqLoad;

				clKtxt = EPOS_ShKtxt.searchShKtxt( 
						strClientId, 
						vClKtxt);

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					TXTMSG_CMD_LOCLKTXT +
					TXTMSG_CMD_3 +
					strName +
					", " +
					strClassName
					);

				// wenn noch keiner da...
				if( clKtxt == null) {
					clKtxt = new EPOS_ShKtxt();
					clKtxt.strKtxtIdent = strClientId;
					vClKtxt.addElement( clKtxt);
				}

				// Katalogteil von Server starten,
				// Identifikation zwischenspeichern
				try {
					// Ktxt-Bibliotheks-Reader suchen oder erzeugen
					if( clKtxt.thrReader == null) {
						clKtxt.thrReader = new EPOS_ShKtxtReader(
							strName,
							strClassName,
							strServId,
							strClientId, 
							strNewShKtxtSrvHost,
							nNewShKtxtSrvPort,
							nNewShKtxtSrvTimeout,
							nNewShKtxtSrvDebugLevel);

						bDone = !clKtxt.thrReader.isRunning();
						strResult = clKtxt.thrReader.getStrResult();
						objResponse = clKtxt.thrReader.getEaoProgressInfo();

					} else {
						bDone = !clKtxt.thrReader.isRunning();
						strResult = clKtxt.thrReader.getStrResult();
						objResponse = clKtxt.thrReader.getEaoProgressInfo();
					}

					if( bDone) {
						clKtxtLoaded = 
							((EPOS_ShKtxtReader) clKtxt.thrReader).getShKtxt();
						clKtxt.thrReader = null;
					}

					
				} catch( Exception e) {
					strResult = e.getMessage();
				}

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_4 + 
					" Quell-Name: " + strName + ", " +
					"  C-Ktxt-Id: " + strClientId + ", " +
					"  Server-Id: " + strServId + ", " +
					"Reader done: " + bDone + ", " +
					"     Fehler: " + strResult
					);

				if( bDone) {
					vClKtxt.removeElement( clKtxt);
					if( bDebugCmd) EAO_System.println( 
						TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
						nAnzClients +
						TXTMSG_HEAD_2 +
						TXTMSG_CMD_5 +
						"C-Ktxt aus C-Ktxt-Vector entfernt. Anzahl nun: " + vClKtxt.size()
						);
					clKtxt = null;
					if( clKtxtLoaded != null) {
						vClKtxt.addElement( clKtxtLoaded);
						clKtxt = clKtxtLoaded;
						if( bDebugCmd) EAO_System.println( 
							TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
							nAnzClients +
							TXTMSG_HEAD_2 +
							TXTMSG_CMD_4 + 
							"C-Ktxt (Name: " + clKtxt.strKtxtName +
							") in C-Ktxt-Vector eingef\u00fcgt. Anzahl nun: " + vClKtxt.size()
							);
					}
				}

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( clKtxt);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( bDone);

				break;

			// Lesen eines Katalog-Objektes von der Server-Seite
			case -2097151736:

				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_LOOBJECT );

				objReqLoad = eposReq.getObjLoad();
				strName = eposReq.getStrText();

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					TXTMSG_CMD_LOOBJECT +
					TXTMSG_CMD_3 +
					"Dateiname, "
					+strName
					);


				// laden
				FileInputStream fileIn = null;
				try {
					// nur Dateien im Arbeitsverzeichnis des Servers
					if( !new File( strName).getCanonicalFile().toPath().startsWith( new File( ".").getCanonicalFile().toPath()))
						throw new Exception( strName);
					fileIn = new FileInputStream( strName);
					objFileIn = new ObjectInputStream( fileIn);
					// nur Klassen aus Standard-Datenpaketen und dem eigenen Paketbaum zulassen
					objFileIn.setObjectInputFilter( ObjectInputFilter.Config.createFilter( EAO_ExchangeByJavaSer.STR_OBJ_INPUT_FILTER));
					objResponse = objFileIn.readObject();
					objFileIn.close();
				} catch( Exception e) {
					strResult = TXTMSG_ERR_FILEOPEN;
				} finally {
					if( fileIn != null) try { fileIn.close(); } catch( Exception e) {}
				}

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_4 +
					strResult );

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);
				
				break;

			// Kommandos zum Schreiben eines Client-Katalogteils innerhalb des Servers
			case -2097151735:

				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_SACLKTXT );

				objReqLoad = eposReq.getObjLoad();
				strName = eposReq.getStrText();

				clKtxt = EPOS_ShKtxt.searchShKtxt( 
						strClientId, 
						vClKtxt);

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					TXTMSG_CMD_SACLKTXT +
					TXTMSG_CMD_3 +
					strName
					);

				if( clKtxt != null) {
					try {
						if( clKtxt.thrWriter == null) {
					
							if( objReqLoad != null)
								clKtxt.thrWriter = new EPOS_ShKtxtWriter( strName, (EPOS_ShKtxt) objReqLoad);
							else
								clKtxt.thrWriter = new EPOS_ShKtxtWriter( strName, clKtxt);
						
							bDone = !clKtxt.thrWriter.isRunning();
							strResult = clKtxt.thrWriter.getStrResult();
							objResponse = clKtxt.thrWriter.getEaoProgressInfo();

						} else {
							bDone = !clKtxt.thrWriter.isRunning();
							strResult = clKtxt.thrWriter.getStrResult();
							objResponse = clKtxt.thrWriter.getEaoProgressInfo();
						}
						
						if( bDone) {
							clKtxt.thrWriter = null;
						}
						
					} catch( Exception e) {
						strResult = e.getMessage();
					}
				}

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_4 + 
					"  Ziel-Name: " + strName + ", " +
					"  C-Ktxt-Id: " + strClientId + ", " +
					"  Server-Id: " + strServId + ", " +
					"Writer done: " + bDone + ", " +
					"     Fehler: " + strResult
					);
				
				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( bDone);
						
				break;

			// Schreiben eines Katalog-Objektes von der Server-Seite
			case -2097151734:
				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_SAOBJECT );

				objReqLoad = eposReq.getObjLoad();
				strName = eposReq.getStrText();

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					TXTMSG_CMD_SAOBJECT +
					TXTMSG_CMD_3 +
					"Dateiname, " +
					strName
					);

				// schreiben
				FileOutputStream fileOut = null;
				try {
					// nur Dateien im Arbeitsverzeichnis des Servers
					if( !new File( strName).getCanonicalFile().toPath().startsWith( new File( ".").getCanonicalFile().toPath()))
						throw new Exception( strName);
					fileOut = new FileOutputStream( strName);
					objFileOut = 
						new ObjectOutputStream( 
							fileOut);
					objFileOut.writeObject( objReqLoad);
					objFileOut.close();
					
				} catch( Exception e) {
					strResult = TXTMSG_ERR_FILEOPEN;
				} finally {
					if( fileOut != null) try { fileOut.close(); } catch( Exception e) {}
				}

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_4 + 
					strResult
					);

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);

				break;

			// Verzeichnisinhalt auf der Server-Seite auflisten
			case -2097151733:
				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_GETCHOICELIST );

				objReqLoad = eposReq.getObjLoad();
				String strStart = eposReq.getStrText();

				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_3 +
					"Startort: "
					+strStart
					);

				File filePath = new File( strStart);
				
				String[] strList = filePath.list();

				if( strList != null) {
					for( int n = 0; n < strList.length; n++) {
						File fileTest = new File( strStart , strList[n]);
						if( fileTest.isDirectory()) {
							strList[n] += File.separator;
						}					
						if( bDebugCmd) EAO_System.println( 
							TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
							nAnzClients +
							TXTMSG_HEAD_2 +
							TXTMSG_CMD_1 +
							Integer.toHexString( nCommand) +
							TXTMSG_CMD_4 +
							"Inhalt [" +n +"] == " +
							strList[n]
							);
					}
				} else {
					if( bDebugCmd) EAO_System.println( 
						TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
						nAnzClients +
						TXTMSG_HEAD_2 +
						TXTMSG_CMD_1 +
						Integer.toHexString( nCommand) +
						TXTMSG_CMD_4 +
						"null" 
						);
				}

				objResponse = strList;
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);

				break;

			// Nachricht an einen anderen Server weiterleiten
			case -2097151732:
				if( bDebug) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_5 +
					TXTMSG_CMD_FORWARD );

				objReqLoad = eposReq.getObjLoad();
				try {
					eposFwMsg = (EPOS_AL_MsgForward) objReqLoad;
					strFwHost = eposFwMsg.strHost;
					nFwPort   = eposFwMsg.nPort;
					nFwTout   = eposFwMsg.nTout;
					bytFwLoad = eposFwMsg.bytLoad;
					strFwText = eposFwMsg.strNameOrRemarkOrError;
				} catch( Exception e1) {
					// AL-Protokoll, Inhalt
					eposFwMsg = null;
					strResult = e1.toString();
				}

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_3 + 
					TXTMSG_CMD_FW_BEG + 
					strFwHost + 
					":" + 
					nFwPort +
					" , Timeout: " + 
					nFwTout +
					TXTMSG_CMD_FW_END + 
					TXTMSG_CMD_5 +
					strFwText
					);


				// Senden / Empfangen per LL...
				try {
					if( eposFwMsg != null)
					bytFwLL = eposLLtoUse.sendRecvLL(
                        strFwHost, nFwPort, bytFwLoad,
                        EPOS_Finals.STD_PDU_AL_04_BYE,
						true,
						nFwTout, nFwTout, // nConnectTimeout, nSolTimeout, 
						bDebugLL);
				} catch( Exception e1) {
					strResult = e1.getMessage();
				}

				if( bDebugCmd) EAO_System.println( 
					TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand) +
					TXTMSG_CMD_3 + 
					TXTMSG_CMD_FW_BEG + 
					strFwHost + 
					":" + 
					nFwPort +
					TXTMSG_CMD_FW_END +
					TXTMSG_CMD_4 +
					strResult
					);

				if( eposFwMsg != null) {
					eposFwMsg.bytLoad = bytFwLL;
					eposFwMsg.strNameOrRemarkOrError = strResult;
				}

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( eposFwMsg);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);

				break;

			// Server-Info an den Client liefern
			case -2097151740:
				if( bDebugCmd) EAO_System.println( 
						TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
						TXTMSG_HEAD_2 +
						TXTMSG_CMD_5 +
						TXTMSG_CMD_GETINF );

				objReqLoad = eposReq.getObjLoad();

				if( bDebug) EAO_System.println( 
						TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
						TXTMSG_HEAD_2 +
						TXTMSG_CMD_1 +
						Integer.toHexString( nCommand) +
						TXTMSG_CMD_3 +
						eposReq.getStrText() );
					
				// Response-Bestaetigung...
				objResponse   = eposSrvInfo;
				
				if( bDebugCmd) {
					if( eposSrvInfo != null) {
						emuPackInfo = eposSrvInfo.emuPackInfo;

						// Die Liste oder Array-Zeilenweise 
						if( emuPackInfo != null) {
							for( int n = 0; n < emuPackInfo.length; n++) {
								EAO_System.println( 
									TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
									nAnzClients +
									TXTMSG_HEAD_2 +
									TXTMSG_CMD_1 +
									Integer.toHexString( nCommand) +
									TXTMSG_CMD_4 + 
									"Inhalt [" + n + "] == " + 
									emuPackInfo[n].toString()
								);
							}
						}
						
					} else {
						EAO_System.println( 
							TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
							nAnzClients +
							TXTMSG_HEAD_2 +
							TXTMSG_CMD_1 +
							Integer.toHexString( nCommand) +
							TXTMSG_CMD_4 + 
							eposSrvInfo
							);
					}
				}		

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);
					
				break;

			default:
				// leerer nicht zuordenbarer Befehl
				strResult = TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
					TXTMSG_HEAD_2 +
					TXTMSG_CMD_1 +
					Integer.toHexString( nCommand)  +
					TXTMSG_CMD_2;
				if( bDebug) EAO_System.println( strResult);

				// bei allen bisherigen Kommandos Response-EAO setzen 
				eposRes = new EPOS_ResAdapter( eposReq);

				// null-Meldung... 
				eposRes.setObjLoad( objResponse);
				eposRes.setStrText( strResult);
				eposRes.setStrServerId( strServId);
				eposRes.setBFlag( true);
				break;
			}

		} catch( Exception e) { 
			e.printStackTrace();
			// ggf. Debug-Ausgabe keine weitere Aktion
			if( bDebug) EAO_System.println( 
				TXTMSG_HEAD_1 +nServerNr +", " +strServId +", " +strClientId +", " +
					nAnzClients +
				TXTMSG_HEAD_2 +
				TXTMSG_EXCEPTION +
				" " +e
				);

			return null;
		}

		return eposRes;
	}

}
