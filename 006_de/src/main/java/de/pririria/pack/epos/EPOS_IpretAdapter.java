package de.pririria.pack.epos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 *
 *  Bearbeitet Anforderungen ({@link de.pririria.pack.epos.EPOS_Request}), erzeugt
 *  Antworten ({@link de.pririria.pack.epos.EPOS_Response}).
 *
 *  <br><br>
 *  Für jeden Request sucht der Ipreter zuerst in der Vector-Liste der Klassen
 *  {@link de.pririria.pack.epos.EPOS_IpretTodo}, die beim Konstruieren des Objekts mitgegeben
 *  werden kann, das für den empfangenen Kommando-Code passende (erste) Objekt
 *  und bittet es, die Aufgabe durchzuführen.
 *  <br><br>
 *  Findet sich keins, werden folgende eingebaute Kommandos behandelt:
 *  <br><br>
 *  <ul>
 *  <li> Get Info: Liefert {@link #emuPackInfo}.
 *  <li> Link Client Ktxt: Ersetzt einen vorhandenen Eintrag im Vector der Client-Ktxte
 *			durch das als Ladung erhaltene Objekt ({@link de.pririria.pack.epos.EPOS_ShKtxt}).
 *  <li> Load Client Ktxt: Startet bzw. befragt einen {@link de.pririria.pack.epos.EPOS_ShKtxtReader}.
 *			Ist das Lesen fertig, wird der gelesene Client-Ktxt in den Vector übernommen
 *			und zurückgeschickt.
 *  <li> Load Object: Liest ein Objekt aus der angegebenen Datei im Arbeitsverzeichnis des Servers.
 *  <li> Save Client Ktxt: Startet bzw. befragt für den mit der Client-Ktxt-ID gefundenen Eintrag
 *			einen {@link de.pririria.pack.epos.EPOS_ShKtxtWriter}.
 *  <li> Save Object: Schreibt die Ladung in die angegebene Datei im Arbeitsverzeichnis des Servers.
 *  <li> Get Choicelist: Listet das angegebene Verzeichnis (nur als Debug-Ausgabe).
 *  <li> Forward: Sendet die Nutzlast an einen anderen Host und liefert dessen Antwort.
 *  </ul>
 *  Bye und Quit werden bereits in {@link #todo(int, byte[], int, String)} erkannt.
 *
 */
@SuppressWarnings ( { "unchecked" } )
public class EPOS_IpretAdapter implements EPOS_Ipret
{
	//-----------------------------------------------------------------------------------
	//
	// INNERE DATEN
	//
	//-----------------------------------------------------------------------------------


//----------------------------------
//	Ini-Daten
//----------------------------------


	/**
	 *  Inhalt der Emulator-Pack-Info-Objekte.
	 */

	 public Object[] emuPackInfo = null;


	/**
	 *  Hostname für von Client anzusprechenden Server für Kommunikation mit Klienten-Ktxten.
	 *  <br>Geladen über {@link de.pririria.pack.epos.EPOS_ResTexte EPOS_ResTexte}.
	 */

	public String strNewShKtxtSrvHost = EPOS_ResTexte.getStringMw ( "EPOS_IpretAdapter.STR.NewShKtxtServerHostname" );


	/**
	 *  Port für von Client anzusprechenden Server für Kommunikation mit Klienten-Ktxten.
	 *  <br>Geladen über {@link de.pririria.pack.epos.EPOS_ResTexte EPOS_ResTexte}.
	 */

	public int nNewShKtxtSrvPort = EPOS_ResTexte.getIntMw ( "EPOS_IpretAdapter.INT.NewShKtxtServerPort" );


	/**
	 *  Timeout für Daten-Transfer-Arbeit für Server für Kommunikation mit Klienten-Ktxten.
	 *  <br>Geladen über {@link de.pririria.pack.epos.EPOS_ResTexte EPOS_ResTexte}.
	 */

	public int nNewShKtxtSrvTimeout = EPOS_ResTexte.getIntMw ( "EPOS_IpretAdapter.INT.NewShKtxtServerTimeout" );
	

	/**
	 *  Debug-Level für Server für Kommunikation mit Klienten-Ktxten.
	 *  <br>Geladen über {@link de.pririria.pack.epos.EPOS_ResTexte EPOS_ResTexte}.
	 */

	public int nNewShKtxtSrvDebugLevel = EPOS_ResTexte.getIntMw ( "EPOS_IpretAdapter.INT.NewShKtxtServerDebLevel" );


	/**
	 *  Debug-Level für alle Ablagen des Interpreters.
	 *  <br>Geladen über {@link de.pririria.pack.epos.EPOS_ResTexte EPOS_ResTexte}.
	 */

	private int nDebugLevel = EPOS_ResTexte.getIntMw ( "EPOS_IpretAdapter.INT.IpreterDebLevel" );

	/**
	 *  Maximale Zahl der vom Server betreuten Client-Kontexte.
	 *
	 *  @see #getMaxClients()
	 *  @see #setMaxClients(int)
	 */

	 private int nMaxClients = EPOS_ResTexte.getIntMw ( "EPOS_IpretAdapter.INT.IpreterMaxClients" );


//----------------------------------
//	Hilfs-Daten
//----------------------------------


	/**
	 *  Liste mit Objekten der Klasse {@link de.pririria.pack.epos.EPOS_IpretTodo}.
	 *  <br>Wird über Konstruktor gesetzt.
	 */

	protected Vector vTodoList = null;
	

	/**
	 *  Objekt der Klasse {@link de.pririria.pack.epos.EPOS_LL}.
	 *  Standard: {@link de.pririria.pack.epos.EPOS_LinkLayer}; wird im dritten Konstruktor
	 *  oder über {@link #setEposLL(EPOS_LL)} gesetzt.
	 *
	 *  @see #getEposLL()
	 *  @see #setEposLL(EPOS_LL)
	 */

	protected EPOS_LL eposLLtoUse = new EPOS_LinkLayer();

	

	/**
	 *  Objekt der Klasse {@link de.pririria.pack.epos.EPOS_AL}.
	 *  Standard: {@link de.pririria.pack.epos.EPOS_AppLayer04}; wird im dritten Konstruktor
	 *  oder über {@link #setEposAL(EPOS_AL)} gesetzt.
	 *
	 *  @see #getEposAL()
	 *  @see #setEposAL(EPOS_AL)
	 */

	protected EPOS_AL eposALtoUse = new EPOS_AppLayer04();


	

//----------------------------------
//	Logische Flags für Debug (nDebugLevel) - Gesamt-Parameter
//----------------------------------

	/**
	 *  Flag für Debug-Ausgaben zu Kommandos (ab Level 1).
	 *  Wird in {@link #setNDebugLevel(int)} gesetzt.
	 */

	private boolean bDebugCmd = false;
	
	/**
	 *  Allgemeines Debug-Flag (ab Level 2).
	 *  Wird in {@link #setNDebugLevel(int)} gesetzt.
	 */
	
	private boolean bDebug = false;

	
	/**
	 *  Debug-Flag für die Aufrufe in {@link de.pririria.pack.epos.EPOS_AL} (ab Level 4).
	 *  Wird in {@link #setNDebugLevel(int)} gesetzt.
	 */
	
	private boolean bDebugAL = false;

	
	/**
	 *  Debug-Flag für die Aufrufe in {@link de.pririria.pack.epos.EPOS_LL} (ab Level 6).
	 *  Wird in {@link #setNDebugLevel(int)} gesetzt.
	 */
	
	private boolean bDebugLL = false;
	


//------------------------------------
//	Gespeichert zwischen Aufrufen:
//------------------------------------


	/**
	 *  Liste mit Objekten der Klasse {@link de.pririria.pack.epos.EPOS_ShKtxt}.
	 */
						
	private Vector vClKtxt = new Vector();
	
	/**
	 *  Anzahl der Clients, gezählt über {@link #incAnzClients()} und {@link #decAnzClients()}.
	 */
						
	private int nAnzClients = 0;


	/**
	 *  true, sobald ein Quit-Request erkannt wurde; abfragbar über {@link #isClosed()}.
	 */
						
	private boolean bQuit = false;


	


//------------------------------------
//	Konstanten
//------------------------------------


	/**
	 *  Beginn der Debug-Texte.
	 */

	private final static String TXTMSG_HEAD_1  	=  	EPOS_ResTexte.getStringMw (
													"EPOS_IpretAdapter.STR.DebugIntroBeg" );

	/**
	 *  Ende des Kopfes der Debug-Texte.
	 */

	private final static String TXTMSG_HEAD_2 	 = EPOS_ResTexte.getStringMw (
													"EPOS_IpretAdapter.STR.DebugIntroEnd" );

	/**
	 *  Beginn der Textes für Debugger, wenn Exception aufritt.
	 */

	private final static String TXTMSG_EXCEPTION   	=  	EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugErrorMsgIntro" );

	/**
	 *  Text für Debugger zu Beginn jeder Bearbeitung in {@link #todo(int, byte[], int, String)}.
	 */

	private final static String TXTMSG_START  =     	EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugMsgServerStarted" );

	/**
	 *  Text für Debugger, wenn die empfangene Nutzlast leer ist.
	 */

	private final static String TXTMSG_NLAST =     		EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugErrMsgNoLoad" );

	/**
	 *  Beginn des Textes für Debugger, wenn {@link EPOS_AL#checkPDU checkPDU} einen Fehler meldet.
	 */

	private final static String TXTMSG_PROT_1 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugProtoIntro" );

	/**
	 *  Beginn des Textes für Debugger, wenn das Kommando-Objekt erhalten wird.
	 */

	private final static String TXTMSG_CMD_0 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugCmdCheck" );

	/**
	 *  Beginn der Textes für Debugger zu einem Kommando.
	 */

	private final static String TXTMSG_CMD_1 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugCmdBeg" );

	/**
	 *  Text des Textes für Debugger, wenn der Befehl nicht unterstützt wird.
	 */

	private final static String TXTMSG_CMD_2 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugCmdNotSupp" );

	/**
	 *  Beginn des Textes für Debugger, wenn ein Kommando-Parameter vorliegt.
	 */

	private final static String TXTMSG_CMD_3 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugCmdParameter" );

	/**
	 *  Beginn des Textes für Debugger, wenn ein Kommando-Ergebnis vorliegt.
	 */

	private final static String TXTMSG_CMD_4 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugCmdResult" );

	/**
	 *  Beginn des Textes für Debugger, wenn ein neues Kommando gestartet wird (keine Parameteranzeige).
	 */

	private final static String TXTMSG_CMD_5 =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugCmdStartWorking" );

	/**
	 *  Text für Debugger, wenn das Anwender-Kommando für Abarbeitung gefunden wurde.
	 */

	private final static String TXTMSG_CMD_USER =		EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerUsrTodo" );

	/**
	 *  Text für Debugger, wenn der Befehl Bye erkannt wurde.
	 */

	private final static String TXTMSG_CMD_BYE =			EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerBye" );

	/**
	 *  Text für Debugger, wenn der Befehl Quit erkannt wurde.
	 */

	private final static String TXTMSG_CMD_QUIT =		EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerQuit" );

	/**
	 *  Text für Debugger, wenn der Befehl Forward erkannt wurde.
	 */

	private final static String TXTMSG_CMD_FORWARD =	EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerForward" );

	/**
	 *  Debug-Text für weitergeleitete Nachricht: Beginn, vor Zieladresse.
	 */

	private final static String TXTMSG_CMD_FW_BEG =		EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerForwardIntro" );

	/**
	 *  Debug-Text für weitergeleitete Nachricht: Ende, nach Zieladresse.
	 */

	private final static String TXTMSG_CMD_FW_END =		EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerForwardEnd" );

	/**
	 *  Text für Debugger, wenn der Befehl Get Info erkannt wurde.
	 */

	private final static String TXTMSG_CMD_GETINF =		EPOS_ResTexte.getStringMw (
														"EPOS_IpretAdapter.STR.DebugServerGetInfo" );

	/**
	 *  Text für Debugger, wenn der Befehl Get Choicelist erkannt wurde.
	 */

	private final static String TXTMSG_CMD_GETCHOICELIST =	EPOS_ResTexte.getStringMw (
															"EPOS_IpretAdapter.STR.DebugServerGetChoiceList" );

	/**
	 *  Text für Debugger, wenn der Befehl Link Client Ktxt erkannt wurde.
	 */

	private final static String TXTMSG_CMD_LICLKTXT =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerLinkClientKtxt" );

	/**
	 *  Text für Debugger, wenn der Befehl Load Client Ktxt erkannt wurde.
	 */

	private final static String TXTMSG_CMD_LOCLKTXT =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerLoadClientKtxt" );

	/**
	 *  Text für Debugger, wenn der Befehl Save Client Ktxt erkannt wurde.
	 */

	private final static String TXTMSG_CMD_SACLKTXT =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerSaveClientKtxt" );

	/**
	 *  Text für Debugger, wenn der Befehl Load Object erkannt wurde.
	 */

	private final static String TXTMSG_CMD_LOOBJECT =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerLoadObject" );

	/**
	 *  Text für Debugger, wenn der Befehl Save Object erkannt wurde.
	 */

	private final static String TXTMSG_CMD_SAOBJECT =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerSaveObject" );

	/**
	 *  Text für Debugger, wenn Datei nicht geöffnet werden konnte.
	 */

	private final static String TXTMSG_ERR_FILEOPEN =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerErrFileOpen" );

	/**
	 *  Text für Debugger, wenn Datei nicht geöffnet/gelesen werden konnte,
	 *  obwohl der Stream zu existieren scheint.
	 */

	private final static String TXTMSG_ERR_FILEREAD =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerErrFileRead" );

	/**
	 *  Text für Debugger, wenn Datei nicht gespeichert/geschrieben
	 *  werden konnte, obwohl der Stream zu existieren scheint.
	 */

	private final static String TXTMSG_ERR_FILESAVE =			EPOS_ResTexte.getStringMw (
																"EPOS_IpretAdapter.STR.DebugServerErrFileSave" );

	




//-----------------------------------------------------------------------------------
//
// KONSTRUKTOREN
//
//-----------------------------------------------------------------------------------


	public EPOS_IpretAdapter ()
		{
			super ();


			setNDebugLevel ( nDebugLevel );

		}	// Konstruktor (I)


//-----------------------------------------------------------------------------------

	public EPOS_IpretAdapter ( Vector vTodoList_asR )
		{
			super ();
			//
			// DATEN
			//
			vTodoList = vTodoList_asR;

			setNDebugLevel ( nDebugLevel );

		}	// Konstruktor (II)


//-----------------------------------------------------------------------------------

	public EPOS_IpretAdapter ( Vector vTodoList_asR, EPOS_LL eposLL_asR, EPOS_AL eposAL_asR )
		{
			super ();
			//
			// DATEN
			//
			vTodoList = vTodoList_asR;
			eposLLtoUse = eposLL_asR;
			eposALtoUse = eposAL_asR;

			setNDebugLevel ( nDebugLevel );

		}	// Konstruktor (III)




//-----------------------------------------------------------------------------------
//
//
//     M E T H O D E N     D E S     I / F
//
//
//-----------------------------------------------------------------------------------

							public byte[] todo (	int			nProto,
													byte[]		bytNlast,
													int			nServerNr,
													String		strServId )

		{
			byte[] bytResponse	=	null;

			String strResult 		=  null;
			String strClientId 	= null;

			EPOS_Response[] eposResList;
			EPOS_Request[] eposReqList;

			boolean bNoResponse = false;

			try
				{	// try1

				// Wesentliche Arbeiten:
				//
				// - PDU prüfen, Bye und Quit erkennen
				// - Liste der Requests besorgen, jeden Request mit runOneCmd(...) bearbeiten
				// - Antworten zu einem Paket zusammenbauen


				if ( bDebug == true )
					{
						System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
													nAnzClients + TXTMSG_HEAD_2 + TXTMSG_START );
					}

				strResult = eposALtoUse.checkPDU ( bytNlast, bDebugAL );

				if ( strResult != null )
					{
						if ( bDebug == true )
							{		// bDebug
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr +
																					", " + strServId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_PROT_1 +  strResult );
							}		// bDebug


						return null;
					}


				if ( bytNlast.length <= 0 )
					{
						if ( bDebug == true )
							{		// bDebug
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr +
																					", " + strServId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_NLAST );
							}		// bDebug

						return null;
					}


				if ( eposALtoUse.hasPDU_reqBye ( bytNlast, bDebugAL ) )
					{	// hasPDU_reqBye
						if ( bDebugCmd == true )
							{		// bDebug_Cmd
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
										nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_BYE );
							}		// bDebug_Cmd

						return null;
					}		// hasPDU_reqBye

				
				// Quit im Flag merken, abfragbar über isClosed()
				
				if ( eposALtoUse.hasPDU_reqQuit ( bytNlast, bDebugAL ) )
					{	// hasPDU_reqQuit
						if ( bDebugCmd == true )
							{		// bDebug_Cmd
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
										nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_QUIT );
							}		// bDebug_Cmd

						bQuit = true;
						
						return null;
					}		// hasPDU_reqQuit


								//
								// EMU-Teil
								//

								// Kommandos auswerten, dazu eine Liste (Array) von Requests besorgen

				eposReqList = eposALtoUse.xtractAL_reqList ( bytNlast, bDebugAL );

				if ( eposReqList == null )
					{
						strResult = EPOS_ResTexte.getStringMw ( "EPOS_IpretAdapter.STR.ErrReqList_Null" );

						if ( bDebugCmd == true )
							{		// bDebug_Cmd
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
										nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_4 + strResult);
							}		// bDebug_Cmd

						return null;
					}


				// Arbeit für einzelnes oder von mehreren Request durchführen

				eposResList = new EPOS_ResAdapter[eposReqList.length];

				for ( int n = 0; n < eposReqList.length; n++ )
					{
						eposResList [n] = runOneCmd ( eposReqList[n], nServerNr, strServId );

						if ( eposResList [n] == null )
							bNoResponse = true;						// fehlt auch nur eine Antwort, wird nichts gesendet

						if ( strClientId == null )
							{
								strClientId = eposReqList[n].getStrClientId ();
							}
					}	// n


				if ( bNoResponse == false )
					{
						bytResponse = eposALtoUse.createAL_resPDU ( eposResList, bDebugAL );

						bytResponse = eposLLtoUse.createLLFromLoad ( bytResponse, bDebugLL );
					}
				else
					bytResponse = null;

				return bytResponse;

			}	// try1


				catch ( Exception e )
					{
						e.printStackTrace();


						if ( bDebug == true )
							{		// bDebug
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr +	", " + strServId + ", " + strClientId +
																					", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_EXCEPTION + " " + e );
							}		// bDebug


					}	// catch

			return null;


		}	// todo

	//-----------------------------------------------------------------------------------

	public EPOS_LL getEposLL()
		{
			return eposLLtoUse;

		}

	//-----------------------------------------------------------------------------------

	public void setEposLL ( EPOS_LL newEposLl )
		{
			if ( newEposLl == null )
				{
					eposLLtoUse = new EPOS_LinkLayer ();
				}
			else
				eposLLtoUse = newEposLl;

		}

	//-----------------------------------------------------------------------------------

	public EPOS_AL getEposAL()
		{
			return eposALtoUse;

		}

	//-----------------------------------------------------------------------------------

	public void setEposAL ( EPOS_AL newEposAl )
		{
			if ( newEposAl == null )
				{
					eposALtoUse = new EPOS_AppLayer04 ();
				}
			else
				eposALtoUse = newEposAl;

		}


	//-----------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------

	public void decAnzClients ()
		{
			nAnzClients--;
		}

	//-----------------------------------------------------------------------------------

	public void incAnzClients ()
		{
			nAnzClients++;
		}

	//-----------------------------------------------------------------------------------

	public int getAnzClients ()
		{
			return nAnzClients;
		}

	//-----------------------------------------------------------------------------------

	public int getMaxClients ()
		{
			return nMaxClients;
		}

	//-----------------------------------------------------------------------------------

	public void setMaxClients ( int nMax )
		{
			nMaxClients = nMax;

		}

	//-----------------------------------------------------------------------------------

	public boolean isClosed ()
		{
			return bQuit;
		}

	//-----------------------------------------------------------------------------------

	public int getNDebugLevel()
		{
			return nDebugLevel;

		}	// getNDebugLevel


	//-----------------------------------------------------------------------------------

	public void setNDebugLevel ( int debugLevel )
		{
			nDebugLevel = debugLevel;


			bDebugCmd = false;
			bDebug = false;
			bDebugAL = false;
 			bDebugLL = false;


			if ( 1 <= nDebugLevel )
				{
					bDebugCmd = true;
				}

			if ( 2 <= nDebugLevel )
				bDebug = true;

			if ( 4 <= nDebugLevel )
				bDebugAL = true;

			if ( 6 <= nDebugLevel )
				bDebugLL = true;


		}	// setNDebugLevel



//-----------------------------------------------------------------------------------
//
//
//     M E T H O D E N     I N T E R N
//
//
//-----------------------------------------------------------------------------------


							private EPOS_Response runOneCmd (	EPOS_Request eposReq, int nServerNr,
																			String strServId )

		{
			EPOS_Response 		eposRes 				=  	null;


			Object objResponse 		=  null;

			Object objReqLoad 		=	null;

			EPOS_IpretTodo eposTodo  				= 		null;

			String strName							= 		null;

			String strResult 						= null;
			String strClientId 					= null;


			String strClassName 					= null;

			boolean bDone 							= 	true;			// Default-Ende für Schreiben-Lesen (wichtig)


			// Daten für Forward


			EPOS_AL_MsgForward eposFwMsg	 	= null;					// Nachricht für weiterzuleitendes Paket
			String strFwHost 						= null;
			int nFwPort   							= 0;
			byte[] bytFwLoad 						= null;					// weiterzuleitende Nutzlast
			String strFwText 						= null;

			byte[] bytFwLL 							= null;					// vom Ziel zurückkommendes LL-Paket

			EPOS_ShKtxt clKtxt 					= null;
			EPOS_ShKtxt clKtxtRec   			= null;
			EPOS_ShKtxt clKtxtLoaded			= null;


			//---------------------------------------------------------------------------------------
			// STREAMS
			//---------------------------------------------------------------------------------------

			ObjectOutputStream objFileOut 	=   null;
			ObjectInputStream objFileIn   	=   null;


			try
				{	// try1

					// *********************************************************************************
					// Generelle Abfragen
					// *********************************************************************************


					int nCommand = eposReq.getNCmdId ();
					int nCmdOri = nCommand;

					strClientId = eposReq.getStrClientId ();


					objReqLoad = eposReq.getObjLoad ();

					if ( bDebug == true )
						{		// bDebug
								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " + strClientId +
																					", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_0 + Integer.toHexString ( nCommand ) );
							}		// bDebug



					// *********************************************************************************
					// Ist ein allgemeines TODO-Objekt zuständig
					// *********************************************************************************


					if ( vTodoList != null )
						{
							for ( int n = 0; n < vTodoList.size (); n++ )
								{
									eposTodo = (EPOS_IpretTodo) vTodoList.elementAt ( n );

									if ( eposTodo.hasNCommand ( nCommand ) )
										{

											try
												{
													eposRes = eposTodo.todo ( eposALtoUse, eposReq, nServerNr, strServId, bDebugAL );
												}
												catch ( Exception e )
													{
														strResult = e.getMessage ();
														eposRes = null;
													}

											nCmdOri = nCommand;
											nCommand = -2097152000;			// Kennung: bereits von Todo-Objekt bearbeitet
											break;
										}		// Gewollter Command  gefunden / nicht gefunden
								}	// n
						}	// Liste <> null



					//---------------------------------------------------------------------------------------
					// Fallunterscheidung für direkt eingebaute Kommandos
					//---------------------------------------------------------------------------------------

					switch ( nCommand )		{

								//
								// Sonderfall: bereits von einem Todo-Objekt bearbeitet
								//

       					case -2097152000		:



       								nCommand = nCmdOri;



       								if ( ( eposRes == null ) &&( strResult != null ) )
                          	    		{

												if ( bDebugCmd == true )
													{		// bDebug
														System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " + strClientId +
																											", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																											Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 + strResult );
													}		// bDebug

													// Sieht aus, als wäre der Befehl nicht ausgeführt worden -> Info für Client liefern


      	                	    				eposRes = new EPOS_ResAdapter ( eposReq );

         	             	   				eposRes.setStrText ( strResult );
             	         	 					}
								    	else
           	                     	{
                   	                    if ( bDebugCmd == true )
                       	                    {		// bDebug
														System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																											strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																											Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 + TXTMSG_CMD_USER );
             	                       }		// bDebug

           	                  }


       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------


        				case -2097151740			:		// Get Info


							if ( bDebugCmd == true )
								{		// bDebugCmd
									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_GETINF );
								}		// bDebugCmd


        						objReqLoad = eposReq.getObjLoad ();		// kein Name


								if ( bDebug == true )
									{		// bDebugCmd
										System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																							strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																							Integer.toHexString ( nCommand ) + TXTMSG_CMD_3 +
                      	                              				eposReq.getStrText () );
  									}		// bDebugCmd


       							objResponse = emuPackInfo;


								if ( bDebugCmd == true )
	  								{
										if ( emuPackInfo != null )
											{
												for ( int n = 0; n < emuPackInfo.length; n++ )
													{
														System.out.println ( TXTMSG_HEAD_1 +
																											nServerNr + ", " + strServId + ", " + strClientId + ", " + nAnzClients +
																											TXTMSG_HEAD_2 + TXTMSG_CMD_1 + Integer.toHexString ( nCommand ) +
																											TXTMSG_CMD_4 + "Inhalt [" + n + "] == " +
																											emuPackInfo [n].toString () );
													}
											}
										else
          									{
           		    								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
           		                							 						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
           		                                      				Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 +
           		                                      				emuPackInfo );
  												}

								 	}


       							eposRes = new EPOS_ResAdapter ( eposReq );

       							eposRes.setObjLoad ( objResponse );
       							eposRes.setStrText ( strResult );

          						eposRes.setStrServerId ( strServId );

				       			eposRes.setBFlag ( true );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------



						case -2097151738			:		// Link Client Ktxt


							if ( bDebugCmd == true )
								{		// bDebugCmd
									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_LICLKTXT );
								}		// bDebugCmd


        						objReqLoad = eposReq.getObjLoad ();		// kein Name


									clKtxtRec =  (EPOS_ShKtxt) objReqLoad;


									clKtxt = EPOS_ShKtxt.searchShKtxt ( strClientId, vClKtxt );

									if ( bDebugCmd == true )
										{		// bDebugCmd
											System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																								strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																								Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 + clKtxt );
										}		// bDebugCmd


									if ( clKtxt != null )
										{				// Vorigen löschen, neuen rein
											vClKtxt.removeElement ( clKtxt );
											vClKtxt.addElement ( clKtxtRec );
										}


       							eposRes = new EPOS_ResAdapter ( eposReq );

       							eposRes.setObjLoad ( objResponse );
       							eposRes.setStrText ( strResult );

          						eposRes.setStrServerId ( strServId );

				       			eposRes.setBFlag ( true );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------



						case -2097151737			:		// Load Client Ktxt


							if ( bDebug == true )
								{		// bDebugCmd
									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_LOCLKTXT );
								}		// bDebugCmd


        						objReqLoad = eposReq.getObjLoad ();

       							strName = eposReq.getStrText ();


								strClassName = (String) objReqLoad;


       							clKtxt = EPOS_ShKtxt.searchShKtxt ( strClientId, vClKtxt );

								if ( bDebugCmd == true )
									{		// bDebugCmd
										System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																							strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																							TXTMSG_CMD_LOCLKTXT + TXTMSG_CMD_3 + strName + ", " + strClassName );
									}		// bDebugCmd


								// Hiermit Start des Thread über Basisobjekt


								if ( clKtxt == null )
									{			// neu ...
										clKtxt = new EPOS_ShKtxt ();

										clKtxt.strKtxtIdent = strClientId;
										vClKtxt.addElement ( clKtxt );
									}



								try
									{

										if ( clKtxt.thrReader == null )
											{			// Wenn noch kein Reader vorhanden, anlegen....

        		   	            		clKtxt.thrReader = new EPOS_ShKtxtReader ( strName, strClassName,
	                                  		                   		   		  strServId, strClientId, strNewShKtxtSrvHost,
                     	                                                 		nNewShKtxtSrvPort, nNewShKtxtSrvTimeout,
																						nNewShKtxtSrvDebugLevel );




	    		                		bDone = !clKtxt.thrReader.isRunning();
	        		            		strResult = clKtxt.thrReader.getStrResult ();
		            	           		objResponse = clKtxt.thrReader.getEaoProgressInfo ();

  											}		// nicht gestartet
       								else
           	               				{		// Reader vorhanden ...


	               							bDone = !clKtxt.thrReader.isRunning();
    	            						strResult = clKtxt.thrReader.getStrResult ();
                   						objResponse = clKtxt.thrReader.getEaoProgressInfo ();

       									}		// Thread läuft irgendwie


									// Lesen fertig -> benutzen


									if ( bDone == true )
										{
											clKtxtLoaded = ( (EPOS_ShKtxtReader) clKtxt.thrReader ).getShKtxt ();


											// Das neu gelesene Objekt holen, Objektvar. verschwinden lassen


											clKtxt.thrReader = null;

	   	     							}

									}


       							catch ( Exception e )
           	    					{
               	    				strResult = e.getMessage ();
   	        	    				}


								if ( bDebugCmd == true )
									{		// bDebugCmd
         								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 														 					            strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
                                                                                     	Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 +

                                                                                     	" Quell-Name: " + strName + ", " +
                                                                                     	"  C-Ktxt-Id: " + strClientId + ", " +
                                                                                     	"  Server-Id: " + strServId + ", " +

                                                                                     	"Reader done: " + bDone + ", " +
                                                                                     	"     Fehler: " + strResult);
  										}		// bDebugCmd


								if ( bDone == true )
									{			// alten Eintrag entfernen...

										if ( clKtxt != null )
											{
   		   	     			   					vClKtxt.removeElement ( clKtxt );

													if ( bDebugCmd == true )
														{		// bDebugCmd
        	  	      									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																											 			strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
															                                         		"C-Ktxt aus C-Ktxt-Vector entfernt. Anzahl nun: " +
																											 			vClKtxt.size ());
   	    							  							}		// bDebugCmd

  												clKtxt = null;
												}


     									if ( clKtxtLoaded != null )
    	     									{		// Geliefert, also nun einbauen
        	     									vClKtxt.addElement ( clKtxtLoaded );
           											clKtxt = clKtxtLoaded;

													if ( bDebugCmd == true )
   	   	    										{		// bDebugCmd
      	              									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																												 		strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_4 +
                                                                                              "C-Ktxt (Name: " + clKtxt.strKtxtName +
																												 		") in C-Ktxt-Vector eingefügt. Anzahl nun: " +
																												 		vClKtxt.size ());
  		   	                   						}		// bDebugCmd
			  											}
												}       // done


       							eposRes = new EPOS_ResAdapter ( eposReq );


       							eposRes.setObjLoad ( clKtxt );				// evtl null bei Fehler
       							eposRes.setStrText ( strResult );

          						eposRes.setStrServerId ( strServId );

				       			eposRes.setBFlag ( bDone );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------


       					case -2097151736			:		// Load Object


							if ( bDebug == true )
								{
									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_LOOBJECT );
								}


        						objReqLoad = eposReq.getObjLoad ();

       							strName = eposReq.getStrText ();




								if ( bDebugCmd == true )
									{		// bDebugCmd
      									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " +
																						strServId + ", " + strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 +
																						TXTMSG_CMD_1 + TXTMSG_CMD_LOOBJECT + TXTMSG_CMD_3 +
    																					"Dateiname, " + strName);
  									}		// bDebugCmd




								// Laden des Objekts aus Datei


								try {
											// nur Dateien im Arbeitsverzeichnis des Servers
											if ( !new File ( strName ).getCanonicalFile ().toPath ().startsWith ( new File ( "." ).getCanonicalFile ().toPath () ) )
												throw new Exception ( strName );
        									objFileIn = new ObjectInputStream ( new FileInputStream ( strName ) );
											// nur Klassen aus Standard-Datenpaketen und dem eigenen Paketbaum zulassen
											objFileIn.setObjectInputFilter ( ObjectInputFilter.Config.createFilter (
												"java.lang.*;java.util.*;java.math.*;java.sql.*;de.pririria.**;de.aldavel.**;!*" ) );

       										if ( objFileIn != null )
       	    			    						{
           											objResponse = objFileIn.readObject ();

           											objFileIn.close ();
            	    							}
										else
    	        	    						{
        	        							strResult = TXTMSG_ERR_FILEREAD;
            	    							}
    								}
	        					catch ( Exception e )
    	    	    					{
    	    	       			strResult = TXTMSG_ERR_FILEOPEN;
    	    	       			try { if ( objFileIn != null ) objFileIn.close (); } catch ( Exception e2 ) { }
        	       				}




								if ( bDebugCmd == true )
									{		// bDebugCmd
         								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 																							strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																							Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 + strResult );
  									}		// bDebugCmd


       							eposRes = new EPOS_ResAdapter ( eposReq );


       							eposRes.setObjLoad ( objResponse );
       							eposRes.setStrText ( strResult );

          						eposRes.setStrServerId ( strServId );

    				   			eposRes.setBFlag ( true );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------



       					case -2097151735			:		// Save Client Ktxt




							if ( bDebug == true )
								{			// bDebug
									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_SACLKTXT );
								}			// bDebug


        						objReqLoad = eposReq.getObjLoad ();

       							strName = eposReq.getStrText ();



       							clKtxt = EPOS_ShKtxt.searchShKtxt ( strClientId, vClKtxt );


								if ( bDebugCmd == true )
									{		// bDebug
										System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																							strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																							TXTMSG_CMD_SACLKTXT + TXTMSG_CMD_3 + strName );
									}		// bDebug


								// Hiermit Start des Thread über Basisobjekt


								if ( clKtxt != null )
									{


   	         						try
       	     	   						{
											if ( clKtxt.thrWriter == null )
												{			// Wenn noch kein Writer vorhanden, anlegen....

            		   	            			clKtxt.thrWriter = new EPOS_ShKtxtWriter ( strName, clKtxt );

													
	    		                			bDone = ! ( clKtxt.thrWriter.isRunning() );
    		            	    				strResult = clKtxt.thrWriter.getStrResult ();
           		                				objResponse = clKtxt.thrWriter.getEaoProgressInfo ();

  												}		// nicht gestartet
       										else
           	               						{		// Writer vorhanden ...


	               									bDone = ! ( clKtxt.thrWriter.isRunning() );
    	            								strResult = clKtxt.thrWriter.getStrResult ();
                   								objResponse = clKtxt.thrWriter.getEaoProgressInfo ();

       											}		// Thread läuft irgendwie



									// Schreiben fertig -> Writer freigeben


											if ( bDone == true )
   	     										{
        	     									clKtxt.thrWriter = null;
           										}
         				        }


							catch ( Exception e )
           		    				{
               	    				strResult = e.getMessage ();
   	        	    				}
																				}
								if ( bDebugCmd == true )
									{		// bDebug
         								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 														 					            strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
                                                                                     	Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 +

                                                                                     	"  Ziel-Name: " + strName + ", " +
                                                                                     	"  C-Ktxt-Id: " + strClientId + ", " +
                                                                                     	"  Server-Id: " + strServId + ", " +

                                                                                     	"Writer done: " + bDone + ", " +
                                                                                     	"     Fehler: " + strResult);
  										}		// bDebug


       							eposRes = new EPOS_ResAdapter ( eposReq );


       							eposRes.setObjLoad ( objResponse );
       							eposRes.setStrText ( strResult );

          						eposRes.setStrServerId ( strServId );

				       			eposRes.setBFlag ( bDone );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------



						case -2097151734			:		// Save Object


							if ( bDebug == true )
								{
									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																						strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_SAOBJECT );
								}


        						objReqLoad = eposReq.getObjLoad ();

       							strName = eposReq.getStrText ();




								if ( bDebugCmd == true )
									{		// bDebugCmd
      									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " +
																						strServId + ", " + strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 +
																						TXTMSG_CMD_1 + TXTMSG_CMD_SAOBJECT + TXTMSG_CMD_3 +
    																					"Dateiname, " + strName);
  									}		// bDebugCmd




								// Speichern des Objekts in Datei


								try {
											// nur Dateien im Arbeitsverzeichnis des Servers
											if ( !new File ( strName ).getCanonicalFile ().toPath ().startsWith ( new File ( "." ).getCanonicalFile ().toPath () ) )
												throw new Exception ( strName );
			        						objFileOut = new ObjectOutputStream ( new FileOutputStream ( strName ) );

       		 								if ( objFileOut != null )
                  			    					{
												    					objFileOut.writeObject ( objReqLoad );

           		    								objFileOut.close ();
            	    								}
										else
    	        	    							{
        	        				   					strResult = TXTMSG_ERR_FILESAVE;
            	    								}
    									}
	        						catch ( Exception e )
    	    	    						{
    	    	    						strResult = TXTMSG_ERR_FILEOPEN;
    	    	    						try { if ( objFileOut != null ) objFileOut.close (); } catch ( Exception e2 ) { }
        	       					}




								if ( bDebugCmd == true )
									{		// bDebugCmd
         								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 																							strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
																							Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 + strResult );
  									}		// bDebugCmd


       							eposRes = new EPOS_ResAdapter ( eposReq );


       							eposRes.setObjLoad ( objResponse );
       							eposRes.setStrText ( strResult );

          						eposRes.setStrServerId ( strServId );

    				   			eposRes.setBFlag ( true );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------


						case -2097151733:		// Get Choicelist

							if ( bDebugCmd == true )
								{		// bDebugCmd
      									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " +
																						strServId + ", " + strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 +
																						TXTMSG_CMD_5 + TXTMSG_CMD_GETCHOICELIST);
  							}		// bDebugCmd



       							objReqLoad = eposReq.getObjLoad ();

       							String strStart = eposReq.getStrText ();


								if ( bDebug == true )
									{
         								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 														 					            strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +

                                                                     		Integer.toHexString ( nCommand ) + TXTMSG_CMD_3 +
                      			                                 			"Startort: " + strStart);
  									}		// bDebug


								// Liste der Einträge im Startverzeichnis bauen.
								// Verzeichnissen wird File.separator angehängt.

	       				File filePath = new File ( strStart );
					       String[] strList = filePath.list ();


								if ( strList != null )
    	   	      							{
															for ( int n = 0; n < strList.length; n++ )
          	   												{	// n
																	File fileTest = new File ( strStart, strList[n] );

			       										if ( fileTest.isDirectory() == true )
       				   		      									strList[n] += File.separator;

              				            							if ( bDebugCmd == true )
														      			{		// bDebug
				         			   						      	System.out.println ( TXTMSG_HEAD_1 +
													                                      	nServerNr + ", " + strServId + ", " + strClientId + ", " + nAnzClients +
                                       														TXTMSG_HEAD_2 + TXTMSG_CMD_1 + Integer.toHexString ( nCommand ) +
         																											TXTMSG_CMD_4 + "Inhalt [" + n + "] == " +
                                    			   									strList [n].toString () );
         											 			   					}		// bDebug
  										 											}	// n

														}		// Liste <> null
       										else
          	     										{
               											 				if ( bDebugCmd == true )
																		      	{		// bDebug
         				                      		 			System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 														 					            											strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 +
                                    			              					    Integer.toHexString ( nCommand ) + TXTMSG_CMD_4 + "null" );
        		        						 					   		    	}		// bDebug
  													   					}


					   					eposRes = new EPOS_ResAdapter ( eposReq );


       									eposRes.setObjLoad ( objResponse );
       									eposRes.setStrText ( strResult );

          								eposRes.setStrServerId ( strServId );

				       					eposRes.setBFlag ( true );

       								break;




						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------
	
	

						 case -2097151732		:		// Forward




								if ( bDebug == true )
									{
         								System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
 									 					            strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_5 +
																						TXTMSG_CMD_FORWARD);
  									}		// bDebugCmd



        							objReqLoad = eposReq.getObjLoad ();


								try {
									        	eposFwMsg = (EPOS_AL_MsgForward) objReqLoad;

										        strFwHost = eposFwMsg.strHost;
        									nFwPort = eposFwMsg.nPort;
     									  	 	bytFwLoad = eposFwMsg.bytLoad;
												strFwText = eposFwMsg.strNameOrRemarkOrError;


											}
										catch (Exception e)
											{
											 // Fehler als Ergebnis melden
											 strResult = e.getMessage ();
											}

 								if ( bDebugCmd == true )
									{		// bDebugCmd
      									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " +
																						strServId + ", " + strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 +
																						TXTMSG_CMD_1 + Integer.toHexString ( nCommand ) + TXTMSG_CMD_3 +
                                          	          									TXTMSG_CMD_FW_BEG + strFwHost + ":" + nFwPort + TXTMSG_CMD_FW_END +
                                          	                                    TXTMSG_CMD_5 + strFwText);
  									}		// bDebugCmd




								// An das Ziel senden und dessen Antwort empfangen

								if ( eposFwMsg != null )
								try {
        								bytFwLL = eposLLtoUse.sendRecvLL ( strFwHost, nFwPort, bytFwLoad,
                 																 EPOS_Finals.STD_PDU_AL_04_BYE,
                                                               true, 5000, 5000, bDebugLL );

            						}
        						catch ( Exception e )
            						{
              						        		strResult = e.getMessage ();
                						}


								if ( bDebugCmd == true )
									{		// bDebugCmd
      									System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " +
																						strServId + ", " + strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 +
																						TXTMSG_CMD_1 + Integer.toHexString ( nCommand ) + TXTMSG_CMD_3 +
                                                                                  TXTMSG_CMD_FW_BEG + strFwHost + ":" + nFwPort + TXTMSG_CMD_FW_END +
                                                                                  TXTMSG_CMD_4 + strResult);
  									}		// bDebugCmd

								if ( eposFwMsg != null )
									{
			        					eposFwMsg.bytLoad = bytFwLL;				// fremde Bytes wegspeichern...
           							eposFwMsg.strNameOrRemarkOrError = strResult;
									}


		        					eposRes = new EPOS_ResAdapter ( eposReq );


       								eposRes.setObjLoad ( eposFwMsg );
       								eposRes.setStrText ( strResult );

          							eposRes.setStrServerId ( strServId );

				       				eposRes.setBFlag ( true );

       							break;
						//----------------------------------------------------------------------------------------
						//----------------------------------------------------------------------------------------



					//----------------------------------------------------------------------------------------
					// DEFAULT - ERROR - !!!!
					//----------------------------------------------------------------------------------------


       							default			:	// Nicht unterstütztes Kommando


							strResult = TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " +
																	strClientId + ", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_CMD_1 + Integer.toHexString ( nCommand ) +
																	TXTMSG_CMD_2;


							if ( bDebug == true )
										{		// bDebug
         	  								System.out.println ( strResult );
		  								}		// bDebug



       								eposRes = new EPOS_ResAdapter ( eposReq );

       							eposRes.setObjLoad ( objResponse );
       							eposRes.setStrText (  strResult );

          						eposRes.setStrServerId ( strServId );

		       					eposRes.setBFlag ( true );

       							break;

        			}	// switch (nCommand)


						//-------------------------------------------------------------------------

				return eposRes;


			}	// try1




				catch ( Exception e )
					{
						e.printStackTrace();


						if ( bDebug == true )
							{		// bDebug
         						System.out.println ( TXTMSG_HEAD_1 +  nServerNr + ", " + strServId + ", " + strClientId +
																					", " + nAnzClients + TXTMSG_HEAD_2 + TXTMSG_EXCEPTION + " " + e );
 							}		// bDebug


						return null;

					}	// catch


		}	// runOneCmd (Response)




}	// Klasse
