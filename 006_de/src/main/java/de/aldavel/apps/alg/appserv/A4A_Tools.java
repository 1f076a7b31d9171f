/*
 * Interprets incoming ALG-layer request payloads and builds the matching response payloads for a
 * server process. interpret reads the command byte and decodes the request parameters with
 * EPOS_AppLayer04.getMessage_req. It then works on the shared A4A_MainKtxt, namely its
 * client-context vector, its COM readout fields and its quit flag, and encodes the answer with
 * setMessage_res under a response code equal to the command minus 128 (e.g. 5 gives -123).
 * searchClKtxt resolves the client context named by ID for most commands. getProfile acts as a
 * client of a COM server by sending command 64 and then polling with command 65, the same two
 * commands that interpret answers in its cases 64 and 65.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.efx.EFX_Exchange;
import de.pririria.pack.efx.EFX_ExchangeCsvSelma;
import de.pririria.pack.efx.EFX_ExchangeUnEdiMscons;
import de.pririria.pack.emet.eacal.EACAL_BuildStore;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_BuildStore;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_BuildStore;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_NewRes;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All members are static, and the only class-level state is the resource bundle and its key
 * constants, so calls share nothing except the A4A_MainKtxt passed in.
 */
public class A4A_Tools {

	/**
	 * Loaded once when the class is initialised. Every console text and every error text placed
	 * into a response comes from this bundle, so a missing key makes getString throw, which inside
	 * interpret ends in the outer catch and no response.
	 */
	private static ResourceBundle res = ResourceBundle
			.getBundle("de.aldavel.apps.alg.appserv.A4A_Texte");
	// die Schlüssel zu Texten, welche auf der Ausgabekonsole angezeigt werden
	// sollen
	private final static String RESKEY_HEAD_1 = "STR_A4A_IAS_HEAD_1";
	private final static String RESKEY_HEAD_2 = "STR_A4A_IAS_HEAD_2";
	/**
	 * These keys build the console lines printed by case 21: CMD_1 precedes the command number,
	 * and CMD_3 or CMD_4 follows it.
	 */
	private final static String RESKEY_CMD_1 = "STR_A4A_IAS_CMD_1";
	private final static String RESKEY_CMD_2 = "STR_A4A_IAS_CMD_2";
	private final static String RESKEY_CMD_3 = "STR_A4A_IAS_CMD_3";
	private final static String RESKEY_CMD_4 = "STR_A4A_IAS_CMD_4";
	private final static String RESKEY_CMD_BYE = "STR_A4A_IAS_CMD_BYE";
	private final static String RESKEY_CMD_QUIT = "STR_A4A_IAS_CMD_QUIT";
	private final static String RESKEY_CMD_GETINF = "STR_A4A_IAS_CMD_GETINF";

	/*
	 * ----------------------------------------------------------------------
	 * Methode: interpret
	 * ----------------------------------------------------------------------
	 * Beschreibung: Es wird das durch die ALG-Schicht empfangene Kommando mit
	 * Parametern interpretiert und eine entsprechende ALG-Schicht-Antwort
	 * generiert.
	 * ----------------------------------------------------------------------
	 * Parameterbedeutung: bytNlast, byte[], Die eingehende ALG-Nachricht
	 * a4aKtxt, A4A_MainKtxt, Der Kontext der Anwendung als Serveranwendung
	 * ----------------------------------------------------------------------
	 * Rückgabewert: byte[], Die ausgehende ALG-Nachricht, falls null, so
	 * wird keine Antwort versandt
	 * ----------------------------------------------------------------------
	 */
	public static byte[] interpret(byte[] bytNlast, A4A_MainKtxt a4aKtxt) {
		// die Debug-Ebene der Methode
		int nDeLe = 2;
		// Auswertung der Debug-Bedingung
		boolean bDebugEpos = false;
		// Stays null for BYE, QUIT, unknown commands and an empty payload, and null is what tells
		// the caller to send nothing back.
		byte[] bytResponse = null; // die Antworttelegrammnutzlast
		String strError = null; // mögliche Fehlertexte
		// The one-element arrays serve as out-parameters: the decoding, lookup and file calls that
		// receive them write their text results into index 0, and a null in strResult[0] is read
		// as "no error so far".
		String[] strResult = new String[1]; // Ergebnisfehlertexte
		Object objCmdPar = null; // die Objektparameter
		String[] strDummy = new String[1];
		ABA_ClKtxt clKtxt = null; // gesuchter Client-Kontext
		ABA_ClKtxt clKtxtRec = null; // ankommender Container zum Setzen
										// des Anwendungskontextes
		String[] strKtxtId = new String[1]; // eigene Kontext-ID
		String[] strServId = new String[1]; // eigene Server-ID
		String[] strName = new String[1]; // Prozessressourcenname (Dateiname)
		Vector vLdProfs = new Vector(); // Alias + Dateiname LoadProfile
		Vector vSuProgs = new Vector(); // Alias + Dateiname SU-Programm
		byte[] bytSuPrg = null; // festgehaltenes SU-Programm, Nutzdaten
		EACAL_Store calendar = null; // verwendeter SU-Kalender
		String strDst = null; // Zieldateiname
		FileOutputStream binFileOut = null; // binäre Ausgabedatei
		ABA_NewRes newRes = null; // Container einer Anfrage zum Anlegen
		// einer neuen Ressource (SU-Programm)
		boolean bResult = false; // zusätzliches Ergebnisobjekt
		byte[] bytProf = null; // Inhalt der Profildatei (Laden)
		String strHlp = null;
		String strSrc = null; // Quellressourcenname innerhalb Ktxt
		int nSrcPort = 0; // Portnummer
		boolean bSrcFile = true; // Quellressource ist Datei ??
		String strAlias = null; // Protokollalias
		// In case 5 these are overwritten from the matched resource link before any use, because
		// both fetching and conversion only run after an alias match.
		long lReadStart = Long.MIN_VALUE, lReadEnd = Long.MAX_VALUE; // Lesungszeit
		Object objReadPar = null; // die allg. Lesungsparameter
		Object objResPara = null; // allg. Ressourcenparameter
		int nObisMedium = 0; // OBIS-Mediumangabe
		int nObisKanal = 0; // OBIS-Kanalangabe
		EPROF_Store loadProfile = null; // LoadProfile-Container
		Vector vEaoPeTree = null; // EAO-PE-Baum
		Vector vErrorMsg = null; // Fehlertextliste der EFX-Klasse
		ETARIF_Store tarifStorage = null; // Tarifberechnungsergebnis
		ObjectOutputStream objFileOut = null; // Objekte
		ObjectInputStream objFileIn = null; // Objekte
		byte[] bytMeterData = null; // ein ECO-Buffer mit Rohdaten(Byte-Array)
		ECO_Prop1107 ecoProp1107 = null; // ECO-1107-Eigenschaften
										// (Container)
		EMU_PackInfo[] packInfo = null; // unser EMU-Paketinfo

		// Two debug thresholds are derived from the server context. Console tracing of this method
		// needs nDebug above nDeLe (2), so at least 3, while protocol tracing inside the EPOS
		// calls is switched on only from 6 upward. For example, nDebug 4 prints the interpreter
		// lines but keeps bDebugEpos false.
		int nDebug = a4aKtxt.nDebug; // Debugebene
		if (6 <= nDebug)
			bDebugEpos = true;
		// Everything runs inside one try, with the command taken from byte index 1 of the payload.
		// Any exception ends the call with null and therefore without a response: a one-byte
		// payload failing at that index, a failed cast of a decoded parameter, or a missing
		// resource key.
		try {
			// Prüfung der Debug-Bedingung
			if (nDeLe < nDebug)
				System.out.println(res.getString("STR_SRV_RUN")
						+ " (Interpreter) --> Auswerten ...");
			// Ist überhaupt eine Nutzlast vorhanden ?
			if (bytNlast.length <= 0) {
				if (nDeLe < nDebug)
					System.out.println(res.getString("STR_SRV_RUN")
							+ " (Interpreter) --> Keine Nutzlast!");
			} else {

				// Auswertung des Kommandos
				byte bytCommand = bytNlast[1];
				// Suchen und behandeln
				switch (bytCommand) {
				// Case 64 is served when this process acts as the COM server. The request carries
				// an ECO_Prop1107 object, a background A4A_RunCom readout is started, and the
				// request is acknowledged at once with code -64; the data is fetched later with
				// command 65. A null decoded object keeps the properties already stored in the
				// context.
				case 64:
					// Auslesung über den COM-Server im Hintergrund starten
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") COM-Server, REQ_PROF gefunden!");
					// das ECO-Protokoll-1107-Eigenschaftsobjekt
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strDummy, bDebugEpos, "COM_SERVER_ID_DUMMY",
							bytCommand, false, bytNlast);
					// Robustheit
					if (objCmdPar != null)
						a4aKtxt.ecoProp1107 = (ECO_Prop1107) objCmdPar;
					// Zustand vor dem Auslesen aufsetzen
					a4aKtxt.bRunCom = true;
					// Both result fields are reset before the readout starts so that case 65 does
					// not hand out data of an earlier readout; case 65 returns exactly these two
					// fields once bRunCom is false.
					a4aKtxt.strErrLastReadout = res
							.getString("STR_IPR_CS_READOUT");
					a4aKtxt.bytDatLastReadout = null;
					// Auslesen
					new A4A_RunCom(a4aKtxt, res);
					// Bestätigung
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, "COM_SERVER_ID_DUMMY",
							"COM_SERVER_ID_DUMMY", strError, (byte) -64, null);
					break;
				// The decoded name field carries the client's abort flag as text, and "true"
				// clears bRunCom and answers with the abort text. Otherwise data and text are
				// taken only when bRunCom is false. While the readout still runs, the answer
				// therefore carries neither, and the polling loop in getProfile keeps going.
				case 65:
					// Ergebnis der Auslesung abfragen oder die Auslesung
					// abbrechen
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") COM-Server, GET_PROF gefunden!");
					// Nutzlast empfangen
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strDummy, bDebugEpos, "COM_SERVER_ID_DUMMY",
							bytCommand, false, bytNlast);
					// feststellen, ob uns gebeten wurde abzubrechen
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "'Abort': " + strName[0]);
					// strName[0] must not be null here, because equals is called on it; a null
					// would throw, and the outer catch would suppress the answer.
					if (strName[0].equals("true")) {
						// Bitte, das Auslesen abzubrechen
						a4aKtxt.bRunCom = false;
						strError = res.getString("STR_IPR_CS_ABORT");
					} else {
						// Aufruf war normal, also Ergebnis liefern
						if (!(a4aKtxt.bRunCom)) {
							// keine Kommunikationsaufgabe mehr aktiv
							bytMeterData = a4aKtxt.bytDatLastReadout;
							strError = a4aKtxt.strErrLastReadout;
							if (nDeLe < nDebug) {
								if (bytMeterData == null)
									System.out
											.println(res
													.getString("STR_SRV_RUN")
													+ " (Interpreter) --> Kommando ("
													+ bytCommand
													+ ") Ergebnis vom COM-Server: "
													+ "Anzahl == NULL, Fehlermeldung: "
													+ strError);
								else
									System.out
											.println(res
													.getString("STR_SRV_RUN")
													+ " (Interpreter) --> Kommando ("
													+ bytCommand
													+ ") Ergebnis vom COM-Server: "
													+ "Anzahl == '"
													+ bytMeterData.length
													+ "', Fehlermeldung: "
													+ strError);
							}
						}
					}
					// Antwort senden
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, "COM_SERVER_ID_DUMMY",
							"COM_SERVER_ID_DUMMY", strError, (byte) -63,
							bytMeterData);
					break;
				// BYE returns null just like QUIT, but unlike QUIT it leaves bQuit in the context
				// untouched.
				case 0:
					// BYE-Kommando, es wird keine Antwort versandt
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") BYE gefunden!");
					bytResponse = null; // Abbruch
					break;
				// Lists the directory named in the request. Each entry that is itself a directory
				// gets File.separator appended; for example, entries "a.csv" and "old" under
				// "/data" become "a.csv" and "old/" where the separator is "/". The reply carries
				// no error text even when the list is null.
				case 1:
					// Anfordern von Auswahldaten, dafür wird der Inhalt des
					// angegebenen Serververzeichnisses zurückgegeben
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") GET_CHOICELIST gefunden!");
					// Serverpfad aus der Nutzlast extrahieren
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// The path is used exactly as sent, so a relative path resolves against the
					// server's working directory.
					String strStart = strName[0];
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Startort: " + strStart);
					// Abfrage aller verfügbaren Dateien
					File filePath = new File(strStart);
					// File.list returns bare names in no guaranteed order, and it returns null
					// when the path is not a directory or cannot be read.
					String[] strList = filePath.list();
					// die Namensliste um die Sichtbarkeit von Verzeichnissen
					// erweitern
					if (strList != null) {
						for (int n = 0; n < strList.length; n++) {
							// Korrektur der Ausgabe, so dass die Verzeichnisse
							// besser erkennbar sind
							File fileTest = new File(strStart, strList[n]);
							// Each name is resolved against strStart, because the names from list
							// are relative to that directory.
							if (fileTest.isDirectory()) {
								strList[n] = strList[n] + File.separator;
							}
						}
					} // Ende des if
					// nun alles auf die Console ausgeben
					if (nDeLe < nDebug) {
						if (strList != null) {
							for (int n = 0; n < strList.length; n++) {
								System.out
										.println(res
												.getString("STR_SRV_RUN")
												+ " (Interpreter) --> Kommando ("
												+ bytCommand
												+ ") --> "
												+ "Inhalt ["
												+ n
												+ "] == "
												+ strList[n]);
							}
						}
					}
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							null, (byte) -127, strList);
					break;
				// Loads or creates the client context named in the request and registers it under
				// its own ID. A context already registered under the requested ID is removed
				// first, so a reload replaces that entry instead of adding a second one.
				case 2:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") LOAD_ClientKtxt gefunden!");
					// Ktxt-Namen und ID von der Nutzlast
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// zuerst wird unser Client-Ktxt gesucht
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Quell-Name: " + strName[0] + ", "
								+ " C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ " Server-Id: " + a4aKtxt.strServIdent);
					// einen vorhandenen Ktxt aus dem Vektor entfernen
					if (clKtxt != null) {
						a4aKtxt.vClKtexte.removeElement(clKtxt);
						if (nDeLe < nDebug)
							System.out.println(res.getString("STR_SRV_RUN")
									+ " (Interpreter) --> Kommando ("
									+ bytCommand + ") --> "
									+ "C-Ktxt aus C-Ktxt-Vector entfernt. "
									+ "Anzahl nun: "
									+ a4aKtxt.vClKtexte.size());
					}
					// Clears the search result and its error text so they do not carry into the
					// load result. For example, STR_IPR_CK_SEARCH for a first connect with an
					// unknown ID does not turn a successful load into a failure.
					clKtxt = null;
					strResult[0] = null;
					// Angeforderten C-Ktxt
					if (strName[0].equals("DEFAULT")) {
						// The name DEFAULT never touches the file system; a fresh context is built
						// from the server's own identity, host, port, time and debug settings.
						clKtxt = new ABA_ClKtxt("DEFAULT",
								a4aKtxt.strServIdent, a4aKtxt.strHost,
								a4aKtxt.nPort, a4aKtxt.nTime, a4aKtxt.nDebug);
						// Antwortparameter
						strKtxtId[0] = clKtxt.strKtxtIdent;
						strServId[0] = clKtxt.strServIdent;
					} else {
						// normale Ktxt laden
						clKtxt = ABA_ClKtxt.load(strResult, strName[0], res);
						// A loaded context receives this server's ID and address, which replace
						// whatever values were stored with it.
						if (clKtxt != null) {
							// Ktxt geladen, ID vervollständigen
							clKtxt.strServIdent = a4aKtxt.strServIdent;
							// Antwortparameter
							strKtxtId[0] = clKtxt.strKtxtIdent;
							strServId[0] = clKtxt.strServIdent;
							// Serverdaten setzen
							clKtxt.strAppsHost = a4aKtxt.strHost;
							clKtxt.nAppsPort = a4aKtxt.nPort;
						} else {
							// Ktxt nicht geladen, keine gültige ID
							strKtxtId[0] = "?";
							strServId[0] = a4aKtxt.strServIdent;
							// strResult[0] bringt bereits Information mit
						}
					}
					// letzter Kontext nicht ladbar, dann den Defaultkontext
					// verwenden
					if ((clKtxt == null)
							&& (strName[0].equals("LASTKTXT"))) {
						// Ktxt erzeugen
						clKtxt = new ABA_ClKtxt("DEFAULT",
								a4aKtxt.strServIdent, a4aKtxt.strHost,
								a4aKtxt.nPort, a4aKtxt.nTime, a4aKtxt.nDebug);
						// Antwortparameter
						strKtxtId[0] = clKtxt.strKtxtIdent;
						strServId[0] = clKtxt.strServIdent;
						// kein Fehlertext
						strResult[0] = null;
					}
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Quell-Name: " + strName[0] + ", "
								+ " C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ " Server-Id: " + strServId[0] + ", "
								+ "    Fehler: " + strResult[0]);
					// jetzt in unsere Liste zurückspielen
					if (clKtxt != null) {
						// Only a context that exists after loading or after the LASTKTXT fallback
						// is registered. On failure the reply carries the ID "?" together with the
						// loader's error text, and nothing remains registered under the old ID.
						a4aKtxt.vClKtexte.addElement(clKtxt);
						if (nDeLe < nDebug)
							System.out.println(res.getString("STR_SRV_RUN")
									+ " (Interpreter) --> Kommando ("
									+ bytCommand + ") --> " + "C-Ktxt (Name: "
									+ clKtxt.strKtxtName
									+ ") in C-Ktxt-Vector eingefügt. "
									+ "Anzahl nun: " + a4aKtxt.vClKtexte.size());
					}
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -126, clKtxt);
					break;
				// Copies the content sent by the client into the registered context through
				// setContent. The request object must be an ABA_ClKtxt, otherwise the cast throws
				// and no response is sent. An unknown ID is reported through strResult[0], and
				// nothing is changed in that case.
				case 3:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") LINK_ClientKtxt gefunden!");
					// Ktxt-Namen und ID von der Nutzlast
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// Container in Objektform
					clKtxtRec = (ABA_ClKtxt) objCmdPar;
					// zuerst wird unser Client-Ktxt gesucht
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Anz.-LP-N.: "
								+ clKtxtRec.vLdProfs.size() + ", "
								+ "Anz.-SU-N.: " + clKtxtRec.vSuProgs.size()
								+ ", " + " C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ " Server-Id: " + a4aKtxt.strServIdent);
					// jetzt reinsetzen
					if (clKtxt != null)
						clKtxt.setContent(clKtxtRec);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -125, null);
					break;
				// The text returned by ABA_ClKtxt.save becomes the error text of the response.
				// With an unknown ID nothing is saved, and the search error is returned instead.
				case 4:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") SAVE_ClientKtxt gefunden!");
					// Ktxt-Namen und ID von der Nutzlast
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// zuerst wird unser Client-Ktxt gesucht
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Ktxt-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					// jetzt abspeichern
					if (clKtxt != null)
						strResult[0] = ABA_ClKtxt.save(strName[0], clKtxt, res);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Ktxt-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent + ", "
								+ "Fehler: " + strResult[0]);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -124, null);
					break;
				// Resolves a load-profile alias in the client context to a resource link and
				// fetches the raw bytes from a file or from a COM server. The bytes are converted
				// into a property tree and then into an EPROF_Store, and the bytes, the store and
				// the alias are kept in the context. Each failing step fills strResult[0], which
				// skips every later step.
				case 5:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") LOAD_Profile gefunden!");
					// Nutzlast ist der Profilalias 'strName', unsere Ktxt-ID
					// wird auch noch gemeldet
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// Log
					if (nDeLe < nDebug) {
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Prof-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					}
					// Client-Ktxt suchen
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (clKtxt != null) {
						// Ktxt vernünftig, LP-Vektor rausholen
						vLdProfs = clKtxt.vLdProfs;
						boolean bFound = false;
						// Linear search over the context's load-profile links: the first link
						// whose alias equals the requested name wins, and setting n to the size
						// ends the loop.
						for (int n = 0; n < vLdProfs.size(); n++) {
							// LP-Namen vergleichen
							strHlp = ((ABA_ResLink) vLdProfs.get(n)).strResAlias;
							if (strHlp.equals(strName[0])) {
								// Profil mit diesem Alias gefunden
								strSrc = ((ABA_ResLink) vLdProfs.get(n))
										.getStrResName();
								bSrcFile = ((ABA_ResLink) vLdProfs.get(n)).bResIsFile;
								nSrcPort = ((ABA_ResLink) vLdProfs.get(n)).nResPort;
								strAlias = ((ABA_ResLink) vLdProfs.get(n)).strResAlias;
								lReadStart = ((ABA_ResLink) vLdProfs.get(n)).lReadStart;
								lReadEnd = ((ABA_ResLink) vLdProfs.get(n)).lReadEnd;
								objReadPar = ((ABA_ResLink) vLdProfs.get(n)).objReadPar;
								objResPara = ((ABA_ResLink) vLdProfs.get(n)).objResPara;
								nObisMedium = ((ABA_ResLink) vLdProfs.get(n)).nObisDefaultMedium;
								nObisKanal = ((ABA_ResLink) vLdProfs.get(n)).nObisDefaultChannel;
								bFound = true;
								// Ausstieg
								n = vLdProfs.size();
							}
						}
						if (bFound) {
							// aus Datei laden oder vom COM-Server anfordern
							if (bSrcFile) {
								// For a file link the resource name is a path. Otherwise it names
								// the COM server host, with nSrcPort as its port, and getProfile
								// blocks until data arrives, an error occurs or the client aborts.
								bytProf = EMU_BinFile.load(strResult, strSrc);
							} else {
								bytProf = getProfile(strResult, strAlias,
										lReadStart, lReadEnd, strSrc, nSrcPort,
										clKtxt, bDebugEpos);
							}
						} else
							strResult[0] = res
									.getString("STR_IPR_LP_FOUND");
					}
					// jetzt das Konvertierungsverfahren anwenden
					if (strResult[0] == null) {
						// Mehrstufiges Verfahren, jede Stufe gibt im
						// Fehlerfall einen eigenen Text zurück, der dann später
						// ausgegeben wird !
						try {
							// The converters are tried in a fixed order, EFX_ExchangeCsvSelma
							// first and EFX_ExchangeUnEdiMscons second. The first converter that
							// leaves a non-null tree ends the loop, and each failure adds one text
							// to vErrorMsg.
							Vector vHlp = new Vector();
							vHlp.add(new EFX_ExchangeCsvSelma());
							vHlp.add(new EFX_ExchangeUnEdiMscons());
							vErrorMsg = new Vector();
							// alle Konverter der Reihe nach versuchen
							for (int n = 0; n < vHlp.size(); n++) {
								EFX_Exchange efxExchange = (EFX_Exchange) vHlp
										.elementAt(n);
								// das Ergebnisobjekt
								vEaoPeTree = null;
								if (nDeLe < nDebug)
									System.out
											.println(res
													.getString("STR_SRV_RUN")
													+ " (Interpreter) --> EFX-Konverter: "
													+ efxExchange.getMode()
													+ ", "
													+ efxExchange.getVecMode());
								try {
									vEaoPeTree = efxExchange.convToVec(bytProf,
											null);
									// A null tree is treated like a failed conversion, so its
									// message is added to vErrorMsg and the next converter is
									// tried.
									if (vEaoPeTree == null)
										throw new Exception(
												res.getString("STR_IPR_EFX_CONVNULL"));
									// Debug-only dump of entries of the first tree element, looked
									// up by fixed keys. It runs inside the converter's try, so an
									// exception here adds an error text to vErrorMsg, but the tree
									// already assigned is kept and still ends the loop.
									if (nDeLe < nDebug) {
										EAO_PropEntry eaoPe = (EAO_PropEntry) vEaoPeTree
												.elementAt(0);
										System.out
												.println(res
														.getString("STR_SRV_RUN")
														+ " (Interpreter) --> EFX-Konverter: "
														+ "#=->    BUFFER       : "
														+ n
														+ ", : "
														+ eaoPe.getPropEntry("0-128:129.0.1*0"));
										System.out
												.println(res
														.getString("STR_SRV_RUN")
														+ " (Interpreter) --> EFX-Konverter: "
														+ "#=->    BUFFER_PERIOD: "
														+ n
														+ ", : "
														+ eaoPe.getPropEntry("0-128:129.0.3*0")
														+ ", "
														+ eaoPe.getPropEntry(
																"0-128:129.0.3*0")
																.getValueAsInt(
																		false));
										System.out
												.println(res
														.getString("STR_SRV_RUN")
														+ " (Interpreter) --> EFX-Konverter: "
														+ "#=->    BUFFER_DATA  : "
														+ n
														+ ", : "
														+ eaoPe.getPropEntry("0-128:129.0.2*0"));
										// From here on, eaoPe points to the nested entry, whose
										// vector value is walked below with one element per
										// printed register line.
										eaoPe = eaoPe
												.getPropEntry("0-128:129.0.4*0");
										System.out
												.println(res
														.getString("STR_SRV_RUN")
														+ " (Interpreter) --> EFX-Konverter: "
														+ "#=->    BUFFER_NAMES : "
														+ n
														+ ", : "
														+ eaoPe.getPropEntry("0-128:129.0.4*0"));
										Vector vHlpHlp = eaoPe
												.getVectorValue();
										for (int nN = 0; nN < vHlpHlp.size(); nN++) {
											eaoPe = (EAO_PropEntry) vHlpHlp
													.elementAt(nN);
											eaoPe = eaoPe
													.getPropEntry("0-128:129.1.0*0");
											System.out
													.println(res
															.getString("STR_SRV_RUN")
															+ " (Interpreter) --> EFX-Konverter: "
															+ "#=->  REGISTER       : "
															+ nN
															+ ", : "
															+ eaoPe.getPropEntry("0-128:129.1.0*0"));
											System.out
													.println(res
															.getString("STR_SRV_RUN")
															+ " (Interpreter) --> EFX-Konverter: "
															+ "#=->  REGISTER_NAME  : "
															+ nN
															+ ", : "
															+ eaoPe.getPropEntry("0-128:129.1.1*0")
															+ ", "
															+ eaoPe.getPropEntry(
																	"0-128:129.1.1*0")
																	.getStrValue());
											System.out
													.println(res
															.getString("STR_SRV_RUN")
															+ " (Interpreter) --> EFX-Konverter: "
															+ "#=->  REGISTER_UNIT  : "
															+ nN
															+ ", : "
															+ eaoPe.getPropEntry("0-128:129.1.2*0")
															+ ", "
															+ eaoPe.getPropEntry(
																	"0-128:129.1.2*0")
																	.getStrValue());
											System.out
													.println(res
															.getString("STR_SRV_RUN")
															+ " (Interpreter) --> EFX-Konverter: "
															+ "#=->  REGISTER_SCALER: "
															+ nN
															+ ", : "
															+ eaoPe.getPropEntry("0-128:129.1.3*0")
															+ ", "
															+ eaoPe.getPropEntry(
																	"0-128:129.1.3*0")
																	.getValueAsInt(
																			false));
										} // for
									} // if
								} // try
								catch (Exception e) {
									// Each message names the converter mode that failed, so the
									// final error text shows which formats were tried.
									vErrorMsg.add(res
											.getString("STR_IPR_EFX_CONVMODE")
											+ " '"
											+ efxExchange.getMode()
											+ "'. "
											+ res.getString("STR_IPR_PROF_CONVERROR")
											+ e.getMessage());
								}
								// Konvertierung erbracht ?
								if (vEaoPeTree != null)
									break;
							} // for
							// jetzt das Speicherobjekt zusammenstellen
							loadProfile = EPROF_BuildStore
									.convertProfileToStorage(bytProf,
											lReadStart, lReadEnd, objReadPar,
											vEaoPeTree, (String) objResPara,
											nObisMedium, nObisKanal);
							// A null store is turned into an exception so that the catch below
							// assembles the full error text.
							if (loadProfile == null)
								throw new Exception(
										res.getString("STR_IPR_EPROF_CONVERT"));
							// Ergebnis sichern
							clKtxt.bytLoadProf = bytProf;
							clKtxt.objLoadProf = loadProfile;
							clKtxt.strLoadProf = strName[0];
						} // try
						catch (Exception ee) {
							// The collected converter messages appear only here, each followed by
							// a blank line, and the final text comes after them. For example, two
							// failed converters and a null store give both messages, then
							// STR_IPR_EPROF_CONVMODE, STR_IPR_PROF_CONVERROR and the exception
							// message.
							strResult[0] = new String();
							// alle Fehlertexte zusammensammeln und in einer
							// grossen Meldung weiterleiten
							if (vErrorMsg != null)
								for (int n = 0; n < vErrorMsg.size(); n++)
									strResult[0] += (String) vErrorMsg
											.elementAt(n) + "\r\n\r\n";
							// jetzt den letzten Fehlertext
							strResult[0] = strResult[0]
									+ res.getString("STR_IPR_EPROF_CONVMODE")
									+ res.getString("STR_IPR_PROF_CONVERROR")
									+ ee.getMessage();
							// Objekt auf NULL
							loadProfile = null;
						}
						// alte Tarifberechnung entwerten
						clKtxt.objTarifStorage = null;
						// Setting both bill bounds to -1 marks the billing period as unset. This,
						// together with clearing objTarifStorage, runs whenever a conversion was
						// attempted, including after a failure, so a computed bill never outlives
						// a profile load request.
						clKtxt.lBillStart = -1L;
						clKtxt.lBillEnd = -1L;
					} // ----------------end of if strResult == null
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Prof-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent + ", "
								+ "Fehler: " + strResult[0]);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -123, loadProfile);
					break;
				// Reads one serialized object from a file and returns it as the response
				// parameter. The path must resolve under the server's working directory. For
				// example, with the working directory /srv, "../etc/x" resolves to /etc/x and is
				// rejected through an exception, which ends in STR_IPR_LOADOPEN.
				case 6:
					// Laden eines serialisierten Objekts aus einer Datei
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") LOAD_Object gefunden!");
					// Nutzlast ist der Objektname
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Dateiname: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					// getCanonicalFile resolves ".." and symbolic links before the check.
					// Path.startsWith then compares whole name elements, so "/srvold" does not
					// count as lying under "/srv".
					try {
						// nur Dateien im Arbeitsverzeichnis des Servers
						if (!new File(strName[0]).getCanonicalFile().toPath()
								.startsWith(new File(".").getCanonicalFile().toPath()))
							throw new Exception(strName[0]);
						// Datei für Objekt
						objFileIn = new ObjectInputStream(
								new FileInputStream(strName[0]));
						// nur Klassen aus Standard-Datenpaketen und dem eigenen Paketbaum zulassen
						objFileIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
								"java.lang.*;java.util.*;java.math.*;java.sql.*;de.pririria.**;de.aldavel.**;!*"));
						// The filter set above must be in place before the first readObject. It
						// accepts classes from the listed standard packages ("*" covers one
						// package level) and from both package trees ("**" includes sub-packages),
						// and the final "!*" rejects every other class, which makes readObject
						// throw.
						if (objFileIn != null) {
							// einlesen
							objCmdPar = objFileIn.readObject();
							objFileIn.close();
						} else
							strError = res
									.getString("STR_IPR_LOADFILE");
					} catch (Exception e) {
						// Every failure produces the same STR_IPR_LOADOPEN text: a path outside
						// the directory, a missing file, a rejected class or a read error.
						strError = res.getString("STR_IPR_LOADOPEN");
					} finally {
						// close is repeated in finally so the file is released on every path;
						// closing an already closed stream has no further effect.
						try {
							if (objFileIn != null)
								objFileIn.close();
						} catch (Exception ex) {
						}
					}
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strError, (byte) -122, objCmdPar);
					break;
				// Writes the object decoded from the request into the named file, under the same
				// working-directory rule as case 6. FileOutputStream truncates an existing file,
				// and every failure is reported as STR_IPR_SAVEOPEN with no object in the reply.
				case 7:
					// Sichern eines Objekts als Datei
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") SAVE_Object gefunden!");
					// Nutzlast ist der Objektname
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Dateiname: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					try {
						// nur Dateien im Arbeitsverzeichnis des Servers
						if (!new File(strName[0]).getCanonicalFile().toPath()
								.startsWith(new File(".").getCanonicalFile().toPath()))
							throw new Exception(strName[0]);
						// Datei für Objekt
						objFileOut = new ObjectOutputStream(
								new FileOutputStream(strName[0]));
						if (objFileOut != null) {
							// speichern
							objFileOut.writeObject(objCmdPar);
							objFileOut.close();
						} else
							strError = res
									.getString("STR_IPR_SAVEFILE");
					} catch (Exception e) {
						strError = res.getString("STR_IPR_SAVEOPEN");
					} finally {
						try {
							if (objFileOut != null)
								objFileOut.close();
						} catch (Exception ex) {
						}
					}
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strError, (byte) -121, null);
					break;
				// Loads a calendar. The alias is looked up among the context's SU program links,
				// the linked file is read as raw bytes, and the bytes are converted into an
				// EACAL_Store using the EACAL text bundle.
				case 8:
					// wird für das Laden vom Kalender verwendet
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") LOAD_Calendar gefunden!");
					// Nutzlast ist der Kalenderalias 'strName', die Ktxt-ID
					// wird auch noch gemeldet
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// Client-Ktxt suchen
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Ktxt-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					if (clKtxt != null) {
						// Ktxt vernünftig, SU-Vektor rausholen
						vSuProgs = clKtxt.vSuProgs;
						boolean bFound = false;
						for (int n = 0; n < vSuProgs.size(); n++) {
							// SU-Namen vergleichen
							strHlp = ((ABA_ResLink) vSuProgs.get(n)).strResAlias;
							if (strHlp.equals(strName[0])) {
								// SU-Alias gefunden
								strSrc = ((ABA_ResLink) vSuProgs.get(n))
										.getStrResName();
								bFound = true;
								// Ausstieg
								n = vSuProgs.size();
							}
						}
						if (bFound) {
							// das SU-Programm aus der Datei laden
							bytSuPrg = EMU_BinFile.load(strResult, strSrc);
						} else
							strResult[0] = res
									.getString("STR_IPR_SU_FOUND");
					}

					// jetzt mit dem Konvertierungsverfahren loslegen
					if (strResult[0] == null) {
						try {
							// The context's calendar fields are replaced only when the conversion
							// returns without an exception, so a failed load keeps the previous
							// calendar.
							calendar = EACAL_BuildStore.convertAcalToStorage(
									bytSuPrg, ResourceBundle
											.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
							// neue Kalenderparameter im Container ablegen
							clKtxt.bytCalendar = bytSuPrg;
							clKtxt.objCalendar = calendar;
							clKtxt.strCalendar = strName[0];
						} catch (Exception ee) {
							strResult[0] = res.getString("STR_IPR_CALENDAR")
									+ ee.toString();
							calendar = null;
						}
						// alte Tarifberechnung entwerten
						clKtxt.objTarifStorage = null;
						// As in case 5, the previous bill is discarded after every conversion
						// attempt, whether the attempt succeeded or failed.
						clKtxt.lBillStart = -1L;
						clKtxt.lBillEnd = -1L;
					}
					// Log
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Cal.-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent + ", "
								+ "Fehler: " + strResult[0]);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -120, calendar);
					break;
				// Saves a calendar object sent by the client. The alias selects an SU program link
				// whose resource name is the target file, and the bytes from getEvuBytes replace
				// that file's content. The request object must be an EACAL_Store, otherwise the
				// cast throws and no response is sent.
				case 10:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") SAVE_Calendar gefunden!");
					// zugehöriges Kalenderobjekt
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					calendar = (EACAL_Store) objCmdPar;
					// Client-Ktxt suchen
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Cal.-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					// Resultat
					if (clKtxt != null) {
						// Ktxt vernünftig, SU-Vektor rausholen
						vSuProgs = clKtxt.vSuProgs;
						boolean bFound = false;
						for (int n = 0; n < vSuProgs.size(); n++) {
							// SU-Namen vergleichen
							strHlp = ((ABA_ResLink) vSuProgs.get(n)).strResAlias;
							if (strHlp.equals(strName[0])) {
								// SU-Alias gefunden
								strDst = ((ABA_ResLink) vSuProgs.get(n))
										.getStrResName();
								bFound = true;
								// Ausstieg
								n = vSuProgs.size();
							}
						}
						if (bFound) {
							// das Kalendarium binär sichern
							bytSuPrg = calendar.getEvuBytes(); // das darin
																// enthaltene
																// EVU-Programm
							if (strResult[0] == null) {
								try {
									// Datei aufmachen
									binFileOut = new FileOutputStream(strDst);
									if (binFileOut != null) {
										binFileOut.write(bytSuPrg);
										binFileOut.close();
									} else
										strResult[0] = res
												.getString("STR_IPR_SAVEFILE");
								} catch (Exception e) {
									strResult[0] = res
											.getString("STR_IPR_SAVEOPEN");
								} finally {
									try {
										if (binFileOut != null)
											binFileOut.close();
									} catch (Exception ex) {
									}
								}
							}
						} else
							// SU nicht gefunden
							strResult[0] = res
									.getString("STR_IPR_SU_FOUND");
					}
					// Log
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Cal.-Name: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent + ", "
								+ "Fehler: " + strResult[0]);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -118, null);
					break;
				// Computes the bill. The EPROF_Store sent with the request replaces the context's
				// load profile. convertProfToTarifStorage then combines it with the stored
				// calendar and the stored bill range, which is -1/-1 after a new profile or
				// calendar load. The result is kept in the context only if no error text was set.
				case 11:
					// Berechnung der Energiepreise mit dem angebundenen
					// Kalender
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") CALC_Bill gefunden!");
					// Ktxt-Namen und ID von der Nutzlast
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// The request object must be an EPROF_Store; any other type makes the cast
					// throw, and the reply is suppressed.
					loadProfile = (EPROF_Store) objCmdPar;
					// Client-Ktxt suchen
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Parameter: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					if (clKtxt != null) {
						try {
							// der aktuelle Energieprofilspeicher
							clKtxt.objLoadProf = loadProfile;
							// die Rechenroutine
							tarifStorage = ETARIF_BuildStore
									.convertProfToTarifStorage(
											(EACAL_Store) clKtxt.objCalendar,
											(EPROF_Store) clKtxt.objLoadProf,
											clKtxt.lBillStart, clKtxt.lBillEnd,
											true);
						} catch (Exception ee) {
							// A failure leaves the stored tariff result unchanged, even though the
							// new load profile has already been written into the context above.
							strResult[0] = res.getString("STR_IPR_CALCBILL")
									+ ee.toString();
						}
					}
					// alles gut gelungen
					if (strResult[0] == null)
						clKtxt.objTarifStorage = tarifStorage;
					// Log
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Parameter: " + strName[0] + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent + ", "
								+ "Fehler: " + strResult[0]);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -117, tarifStorage);
					break;
				// Creates a new SU program file from a calendar. The request carries an ABA_NewRes
				// whose resource link names the target file and whose bOverwrite flag chooses
				// between two paths: backing up an existing file with makeBak, or refusing to
				// touch an existing file. Only file resources are handled; any other kind gets
				// STR_IPR_NEWSU_NI.
				case 12:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") NEW_Calendar gefunden!");
					// Objektparameter empfangen, Container jetzt
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// newRes.objResName is dereferenced in the trace lines and in the file steps,
					// so every request has to carry it.
					newRes = (ABA_NewRes) objCmdPar;
					calendar = (EACAL_Store) newRes.objResToBeNew;
					// Client-Ktxt suchen
					clKtxt = A4A_Tools.searchClKtxt(strResult, strKtxtId[0],
							a4aKtxt);
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Ziel-Name: "
								+ newRes.objResName.getStrResName() + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent);
					if (clKtxt != null) {
						if (newRes.objResName.bResIsFile) {
							// When overwriting is allowed, an error text from makeBak stops the
							// write below, so the file is replaced only after the backup step
							// reported no error.
							if (newRes.bOverwrite) {
								// vorhandene Datei zuvor sichern
								strResult[0] = EMU_BinFile.makeBak(newRes.objResName
										.getStrResName(), 0,
										res.getString("STR_IPR_SU_EXT_BAK"),
										res.getString("STR_IPR_DEL_FILE"),
										res.getString("STR_IPR_REN_FILE"),
										res.getString("STR_IPR_EXE_FILE"));
							} else {
								// ohne Sicherung
								if (EMU_BinFile.exists(newRes.objResName
										.getStrResName())) {
									// Datei existiert bereits und darf nicht
									// überschrieben werden
									strResult[0] = res
											.getString("STR_IPR_NEW_SU_FE");
									bResult = true;
								}
							}
							// jetzt Schreiben
							if (strResult[0] == null) {
								bytSuPrg = calendar.getEvuBytes(); // das darin
																	// enthaltene
																	// EVU-Programm
								strResult[0] = EMU_BinFile.write(bytSuPrg,
										newRes.objResName.getStrResName(),
										res.getString("STR_IPR_SAVEOPEN"),
										res.getString("STR_IPR_SAVEFILE"));
								// Here bResult becomes true only when EMU_BinFile.write reports no
								// error text.
								if (strResult[0] == null)
									bResult = true;
							}
						} else {
							// Ressource ist keine Datei
							strResult[0] = res
									.getString("STR_IPR_NEWSU_NI");
						}
					}
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") --> " + "Ziel-Name: "
								+ newRes.objResName.getStrResName() + ", "
								+ "C-Ktxt-Id: " + strKtxtId[0] + ", "
								+ "Server-Id: " + a4aKtxt.strServIdent + ", "
								+ "Ergebnis: " + bResult + ", " + "Fehler: "
								+ strResult[0]);
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							strResult[0], (byte) -116, new Boolean(bResult));
					break;
				// Returns the package information array held in the server context. A null array
				// is sent as it is, with no error text.
				case 21:
					// Paketinformationen des Anwendungsservers liefern
					if (nDeLe < nDebug && res != null) {
						System.out
								.println(res.getString(RESKEY_HEAD_1)
										+ " "
										+ a4aKtxt.nAnzClients
										+ ", "
										+ a4aKtxt.strServIdent
										+ res.getString(RESKEY_HEAD_2)
										+ " "
										+ res.getString(RESKEY_CMD_GETINF));
					}
					// The request is decoded only to obtain the client's context ID for the reply;
					// its name field is merely printed.
					objCmdPar = EPOS_AppLayer04.getMessage_req(strName,
							strKtxtId, bDebugEpos, a4aKtxt.strServIdent,
							bytCommand, false, bytNlast);
					// Ausgabe
					if (nDeLe < nDebug && res != null) {
						System.out
								.println(res.getString(RESKEY_HEAD_1)
										+ " "
										+ a4aKtxt.nAnzClients
										+ ", "
										+ a4aKtxt.strServIdent
										+ res.getString(RESKEY_HEAD_2)
										+ " "
										+ res.getString(RESKEY_CMD_1)
										+ bytCommand
										+ res.getString(RESKEY_CMD_3)
										+ " "
										+ strName[0]);
					}
					// getPackInfoAS only reads a4aKtxt.eplAS, so the reply reflects whatever array
					// the context holds, without querying anything further.
					packInfo = getPackInfoAS(a4aKtxt);
					// Ausgabe
					if (nDeLe < nDebug && res != null) {
						if (packInfo != null) {
							for (int n = 0; n < packInfo.length; n++) {
								System.out
										.println(res.getString(RESKEY_HEAD_1)
												+ " "
												+ a4aKtxt.nAnzClients
												+ ", "
												+ a4aKtxt.strServIdent
												+ res.getString(RESKEY_HEAD_2)
												+ " "
												+ res.getString(RESKEY_CMD_1)
												+ bytCommand
												+ res.getString(RESKEY_CMD_4)
												+ " "
												+ "Inhalt [" + n + "] == "
												+ packInfo[n].getName());
								// The build date and the load path of each package follow the
								// package name on separate console lines.
								System.out.println(" --> "
										+ packInfo[n].getLastbuilt());
								System.out.println(" --> "
										+ packInfo[n].getLoadPath());
							}
						} else
							System.out
									.println(res.getString(RESKEY_HEAD_1)
											+ " "
											+ a4aKtxt.nAnzClients
											+ ", "
											+ a4aKtxt.strServIdent
											+ res.getString(RESKEY_HEAD_2)
											+ " "
											+ res.getString(RESKEY_CMD_1)
											+ bytCommand
											+ res.getString(RESKEY_CMD_4)
											+ " "
											+ packInfo + ", " + strResult[0]);
					}
					// Antwort
					bytResponse = EPOS_AppLayer04.setMessage_res(bDebugEpos,
							(byte) -1, strKtxtId[0], a4aKtxt.strServIdent,
							null, (byte) -107, packInfo);
					break;
				// Sets the shared bQuit flag in the context and sends nothing back.
				case 127:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") QUIT gefunden!");
					// Server beenden
					a4aKtxt.bQuit = true;
					bytResponse = null; // keine Antwort
					break;
				// Unknown command bytes are answered with nothing, for example 9, 13 to 20, or any
				// negative byte.
				default:
					if (nDeLe < nDebug)
						System.out.println(res.getString("STR_SRV_RUN")
								+ " (Interpreter) --> Kommando (" + bytCommand
								+ ") unbekannt!");
					bytResponse = null; // keine Antwort

				} // Ende von switch
			} // Ende von else
			// Reached for every handled command; null here means that no response frame is to be
			// sent.
			return bytResponse;
		} catch (Exception e) {
			if (nDeLe < nDebug)
				System.out.println(res.getString("STR_SRV_RUN")
						+ " (Interpreter) --> Fehler: " + e);
			return null;
		}
	} // ----------------------------Ende der Methode interpret()

	// ----------------------------------------------------------------------
	// Sucht den Client-Kontext mit der angegebenen Kennung, im Fehlerfall
	// wird in strError[0] ein Fehlertext abgelegt
	// ----------------------------------------------------------------------
	private static ABA_ClKtxt searchClKtxt(String[] strError, String strKtxtId,
			A4A_MainKtxt a4aKtxt) {

		// Set only when an entry's ID matches, because clKtxt still holds the last examined entry
		// after an unsuccessful search.
		boolean bFoundClKtxt = false;
		ABA_ClKtxt clKtxt = null;

		// Container prüfen
		if (a4aKtxt.vClKtexte.size() == 0) {
			// An empty registry is reported with STR_IPR_NO_CK, which is kept distinct from
			// STR_IPR_CK_SEARCH for an ID that is not found.
			strError[0] = res.getString("STR_IPR_NO_CK");
			return null;
		}

		// den passenden Kontext suchen
		for (int n = 0; n < a4aKtxt.vClKtexte.size(); n++) {
			// Container und ID
			clKtxt = (ABA_ClKtxt) a4aKtxt.vClKtexte.get(n);
			// IDs are compared with equals on the stored ID, so a null strKtxtId never matches. If
			// several entries share an ID, the first one in vector order wins, because setting n
			// to the size stops the loop.
			if (clKtxt.strKtxtIdent.equals(strKtxtId)) {
				// Kontext gefunden
				bFoundClKtxt = true;
				// Abschluß
				n = a4aKtxt.vClKtexte.size();
			}
		}

		// Korrektheit
		if (bFoundClKtxt) {
			// A hit clears strError[0], and the callers treat that null as the marker for
			// continuing with their work.
			strError[0] = null;
			return clKtxt;
		} else {
			strError[0] = res.getString("STR_IPR_CK_SEARCH");
			return null;
		}
	}

	// ----------------------------------------------------------------------
	// Liefert die Paketinformationen des Anwendungsservers
	// ----------------------------------------------------------------------
	private static EMU_PackInfo[] getPackInfoAS(A4A_MainKtxt a4aKtxt) {
		// Returns the context's array reference itself, so the reply sends that same array
		// instance.
		return a4aKtxt.eplAS;

	}

	// ----------------------------------------------------------------------
	// Fordert über den COM-Server ein Profil an und fragt das Ergebnis so
	// lange ab, bis Daten oder ein Fehlertext vorliegen
	// ----------------------------------------------------------------------
	private static byte[] getProfile(String[] strError, String strAlias,
			long lStart, long lEnde, String strHost, int nPort,
			ABA_ClKtxt clKtxt, boolean bDebugEpos) {
		// Blocks the calling thread until a decoded response yields data or an error text, and
		// returns the bytes or null. Before connecting, bActionAbort is reset, so an abort
		// requested before this call does not stop the new readout; every failure path sets
		// strError[0].
		byte[] bytBuf = null;
		byte[] bytFrame = null;
		String strHlp = null;
		Socket sckServer = null;
		// Base timeout in milliseconds. Each receive first waits 1000 ms and, if nothing arrives,
		// once more with 2000 ms, so one exchange waits up to about 3 s before a null frame is
		// decoded.
		int nTimeout = 1000;
		ECO_Prop1107 ecoProp1107 = null; // 1107-Eigenschaften
											// (Container)
		// der zurückgesetzte Abbruchregler des Clients
		clKtxt.bActionAbort = false;
		// aufmachen
		sckServer = EPOS_SockClient.newSockClient(strHost, nPort, nTimeout);
		// The alias search sets ecoProp1107 to null for every non-matching entry. After the loop
		// it is therefore either the first match or null, and an empty vComDefs also leaves it
		// null.
		if (sckServer != null) {
			// ein Protokoll-1107-Parameterobjekt zum Alias suchen
			for (int n = 0; n < clKtxt.vComDefs.size(); n++) {
				// der nächste Container
				ecoProp1107 = (ECO_Prop1107) clKtxt.vComDefs.elementAt(n);
				if (strAlias.equals(ecoProp1107.strAlias)) {
					// gefunden, Ausstieg
					n = clKtxt.vComDefs.size();
				} else {
					// das ist NICHT das Richtige
					ecoProp1107 = null;
				}
			}
			// A missing property entry is only warned about; the request is still sent, with a
			// null property object.
			if (ecoProp1107 == null) {
				if (bDebugEpos)
					System.out
							.println(res.getString("STR_SRV_RUN")
									+ " WARNUNG, Datenquelle '" + strAlias
									+ "', Protokoll-1107-Eigenschaften"
									+ " nicht im Clientkontext zu finden!");
			} else {
				// Lesezeitraum setzen
				ecoProp1107.lReadStart = lStart;
				// The read window is written into the property object held in the client context,
				// so it stays set there after this call.
				ecoProp1107.lReadEnde = lEnde;
			}
			try {
				// Auftrag absetzen
				bytFrame = EPOS_AppLayer04.setMessage_req(bDebugEpos,
						(byte) -1, "COM_SERVER_ID_DUMMY",
						"COM_SERVER_ID_DUMMY", null, (byte) 64, ecoProp1107);
				// Command 64 starts the readout on the COM server, handled there by interpret case
				// 64, whose acknowledgement is checked below against code -64.
				EPOS_LinkLayer.send(sckServer.getOutputStream(), bytFrame,
						nTimeout, bDebugEpos);
				// warten auf Resultat
				bytFrame = EPOS_LinkLayer.receive(sckServer.getInputStream(),
						nTimeout, bDebugEpos);
				if (bytFrame == null) {
					// doppelter Timeout
					bytFrame = EPOS_LinkLayer.receive(sckServer
							.getInputStream(), 2 * nTimeout, bDebugEpos);
				}
				// Bestätigung prüfen
				EPOS_AppLayer04.getMessage_res(strError, bDebugEpos,
						"COM_SERVER_ID_DUMMY", "COM_SERVER_ID_DUMMY",
						(byte) -64, true, bytFrame);
				// abfragen, bis Daten oder ein Fehlertext vorliegen
				while ((strError[0] == null) && (bytBuf == null)) {
					// The 500 ms pause limits polling to roughly two requests per second plus
					// receive time. The loop ends only when getMessage_res returns a buffer or a
					// text appears in strError[0].
					try {
						Thread.sleep(500);
					} catch (Exception e) {
					}
					// Prüfen, ob abgebrochen werden soll
					strHlp = new Boolean(clKtxt.bActionAbort).toString();
					bytFrame = EPOS_AppLayer04.setMessage_req(bDebugEpos,
							(byte) -1, "COM_SERVER_ID_DUMMY",
							"COM_SERVER_ID_DUMMY", strHlp, (byte) 65, null);
					EPOS_LinkLayer.send(sckServer.getOutputStream(), bytFrame,
							nTimeout, bDebugEpos);
					// warten auf Resultat
					bytFrame = EPOS_LinkLayer.receive(sckServer
							.getInputStream(), nTimeout, bDebugEpos);
					if (bytFrame == null) {
						// doppelter Timeout
						bytFrame = EPOS_LinkLayer.receive(sckServer
								.getInputStream(), 2 * nTimeout, bDebugEpos);
					}
					// auswerten
					bytBuf = (byte[]) EPOS_AppLayer04.getMessage_res(strError,
							bDebugEpos, "COM_SERVER_ID_DUMMY",
							"COM_SERVER_ID_DUMMY", (byte) -63, true, bytFrame);
				}
				// Ende senden
				EPOS_LinkLayer.send(sckServer.getOutputStream(),
						EPOS_Finals.ALG_LL_PACKET_BYE, nTimeout, bDebugEpos);
				// zu
				sckServer.close();
				// On the success path a BYE packet is sent and the socket is closed before the
				// collected bytes are returned.
				return bytBuf;
			} // try
			catch (Exception ee) {
				// Any I/O or decoding failure during the exchange replaces a possible detailed
				// text with STR_IPR_REQ_2_CS, and the result is null.
				try {
					sckServer.close();
				} catch (Exception e) {
				}
				bytBuf = null;
				strError[0] = res.getString("STR_IPR_REQ_2_CS");
				return bytBuf;
			}
		} else {
			// A null socket is reported as STR_IPR_CON_2_CS before any property lookup or send
			// takes place.
			strError[0] = res.getString("STR_IPR_CON_2_CS");
			bytBuf = null;
			return bytBuf;
		}
	}

} // -------------------------------------------------Ende der Klasse
