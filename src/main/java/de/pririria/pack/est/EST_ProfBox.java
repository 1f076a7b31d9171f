package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eco.ECO_PropSML;

import java.util.Vector;

/**
 *  <b>Read/Write Profile<br>
 *  Box</b>
 */
public class EST_ProfBox extends EST_MetaBox	{



	/**
	 *	Klassenschalter
	 */
	public static final boolean B_USE_PROF_PACK = false;
	/**
	 *	Klassenschalter
	 */
	public boolean bUseProfPack = B_USE_PROF_PACK;

	/**
	 *	Klassenschalter
	 */
	public static final boolean B_FETCH_RAW_DATA = false;
	/**
	 *	Klassenschalter
	 */
	public Boolean bFetchRawData = null;


	/**
	 *	Das aus dem Response-File ermittelte Profil
	 */
	private transient EST_SmlProfile estSmlProf = null;



	/**
	 *	Der Name (Prefix ;-)) der Profiles als OBIS-Code, 
	 *	der bei getProfile() angeh&auml;ngt wird.
	 */
	private byte[] bytProfName = null;

	/**
	 *	Die Start- und Ende-Zeiten des gesuchten Zeitraumes. Die Uhrzeiten werden
	 *	dem SML-Zeit-Feld entnommen.
	 */
	private EST_SmlTime	estSmlBegTime = null;
	private EST_SmlTime	estSmlEndTime = null;


	/**
	 *  Standard-Konstruktor
	 */
	public EST_ProfBox ()
	{
		super();
	}

	/**
	 *  Konstruktor, der eine {@link EST_MetaBox} in eine {@link EST_ProfBox} 
	 *  umwandelt, bzw. aus einem Objekt einen derivierten Objekt-Typ erzeugt
	 *
	 *  @param		estMetaBox	Objekt, von dem der neue abgeleitet werden soll
	 */
	public EST_ProfBox (EST_MetaBox estMetaBox)
	{
		super(estMetaBox);
	}

	/**
	 *  Konstruktor, der ein Request-Call-Objekt erzeugt
	 *
	 *	@param	ecoSmlPar	Parameter-Informationen, die ben&ouml;tigt
	 *						werden
	 */
	public EST_ProfBox (ECO_PropSML ecoSmlPar)
	{
		super(ecoSmlPar);
	}

	/**
	 *  Konstruktor, der ein Request-Call-Objekt erzeugt
	 *
	 *	@param	ecoSmlPar	Parameter-Informationen, die ben&ouml;tigt
	 *						werden
	 *	@param	eaoTsStart		Zeitpunkt, ab dem die Profil-Daten geliefert werden sollen,
	 *							NULL oder ung&uuml;ltig f&uuml;r keine Vorgabe
	 *	@param	eaoTsEnde		das Zeitende, bis zu dem Werte geliefert werden sollen,
	 *							NULL oder ung&uuml;ltig f&uuml;r keine Vorgabe
	 */
	public EST_ProfBox (ECO_PropSML ecoSmlPar, EAO_Timestamp eaoTsStart, EAO_Timestamp eaoTsEnde)
	{
		super(ecoSmlPar);
		setEaoTsBeg(eaoTsStart);
		setEaoTsEnd(eaoTsEnde);
	}

	/**
	 *  Konstruktor, der ein Request-Call-Objekt erzeugt
	 *
	 *	@param	ecoSmlPar	Parameter-Informationen, die ben&ouml;tigt
	 *						werden
	 *	@param	estSmlStartTime	Zeitpunkt, ab dem die Profil-Daten geliefert werden sollen,
	 *							NULL f&uuml;r keine Vorgabe
	 *	@param	estSmlEndTime	das Zeitende, bis zu dem Werte geliefert werden sollen,
	 *							NULL f&uuml;r keine Vorgabe
	 */
	public EST_ProfBox (ECO_PropSML ecoSmlPar, EST_SmlTime estSmlStartTime, EST_SmlTime estSmlEndTime)
	{
		super(ecoSmlPar);
		setEstBegTime(estSmlStartTime);
		setEstEndTime(estSmlEndTime);
	}

	/**
	 *	Mit dieser Methode wird aus einem gegebenen Request ein Response-File
	 *	erzeugt. Der {@link EST_SmlProfile} enth&auml;lt die Profile, die
	 *	entsprechend dem Requested-File in der Antwort beachtet werden.
	 *
	 *	@param	estSmlReqFile		Dieses File entspricht dem Request-File
	 *	@param	estSmlProfile		Die Daten, die genutzt werden sollen, um
	 *								das Response-File aufzubauen. Es kann
	 *								NULL sein, dann wird eine Attention
	 *								erzeugt, die mitteilt, dass das Profil
	 *								leer ist.
	 *
	 *	@exception	java.lang.Exception		Es konnte leider etwas nicht korrekt
	 *										abgearbeitet werden
	 */
	public EST_SmlFile createResFile (EST_SmlFile estSmlReqFile, EST_SmlProfile estSmlProfile)
		throws Exception
	{
		EST_SmlProfilePack	estProfPack = null;
		EST_SmlProfileList	estProfList = null;
		// The base class builds the default response. If the request or the response does not hold
		// exactly three messages (open, body, close), or the request body is neither a ProfilePack
		// nor a ProfileList, that default response is returned unchanged.
		EST_SmlFile			estSmlResFile = super.createResFile(estSmlReqFile);
		Vector				vReqMsgs = estSmlReqFile.getReqList(true);
		Vector				vResMsgs = estSmlResFile.getResList(true);
	//	Da sollten alle Bedingungen stimmen
		if (		(null != vReqMsgs)
				&&	(3 == vReqMsgs.size())
				&&	(null != vResMsgs)
				&&	(3 == vResMsgs.size()) 
			)	{
			EST_SmlMsg estSmlMsg = (EST_SmlMsg) vReqMsgs.elementAt(1);
		//	steht auf ProfilePack?
			if (EST_SmlProfilePack.class == estSmlMsg.getClass()) {
				estProfPack = (EST_SmlProfilePack) estSmlMsg;
			}
		//	steht auf ProfileList?
			if (EST_SmlProfileList.class == estSmlMsg.getClass()) {
				estProfList = (EST_SmlProfileList) estSmlMsg;
			}
		//	Wenn wenigstens einer der Beiden gesetzt ist, dann sind wir richtig
			if (		(null != estProfPack)
					||	(null != estProfList)	)	{
			//	es wurde kein Profil gefunden
				if (null == estSmlProfile) {
					// With no profile, the body at index 1 is replaced by a "profile empty"
					// attention that refers to the request message.
					EST_SmlAttention estSmlAtt =
										new EST_SmlAttention(	estSmlMsg,
																EST_SmlAttention.STR_ATT_PROF_EMPTY,
																EST_ResTexte.getStringMw("EST_ProfBox.STR.ErrProfileEmpty"));
					vResMsgs.set(1, estSmlAtt);
				}
		// 	Das ProfilePack ist im Request enthalten
				else if (null != estProfPack) {
					// The profile takes over the transaction id, group number, abort-on-error
					// value, coder, message id and tree path of the request message.
					estSmlProfile.setBytTransactionId(estProfPack.getBytTransactionId());
					estSmlProfile.setNGroupNo(estProfPack.getNGroupNo());
					estSmlProfile.setNAboOnErr(estProfPack.getNAboOnErr());
					estSmlProfile.setCoder(estProfPack.getCoder());
					estSmlProfile.setLMessageId(estProfPack.getLMessageId());
					estSmlProfile.setVTreePath(estProfPack.getVTreePath());
				//	die Antwort wird jetzt gerade gesendet, nicht zum Zeitpunkt der Anfrage
					estSmlProfile.setActTime(new EST_SmlTime(EAO_TimeHelper.getEaoLocBySysTime()));
				//	die Rohdaten verwerfen, sie werden neu erzeugt
					estSmlProfile.enableClrRawData(true);
					estSmlProfile.clrRawData();
				//	das File muss nun in das Response aufgenommen werden
					estProfPack = new EST_SmlProfilePack(estSmlProfile);
					vResMsgs.set(1, estProfPack);
				}
		// 	Eine ProfileList ist im Request enthalten
				else {
					// This takes the same header values as the ProfilePack branch, but from the
					// ProfileList request.
					estSmlProfile.setBytTransactionId(estProfList.getBytTransactionId());
					estSmlProfile.setNGroupNo(estProfList.getNGroupNo());
					estSmlProfile.setNAboOnErr(estProfList.getNAboOnErr());
					estSmlProfile.setCoder(estProfList.getCoder());
					estSmlProfile.setLMessageId(estProfList.getLMessageId());
					estSmlProfile.setVTreePath(estProfList.getVTreePath());
				//	die Antwort wird jetzt gerade gesendet, nicht zum Zeitpunkt der Anfrage
					estSmlProfile.setActTime(new EST_SmlTime(EAO_TimeHelper.getEaoLocBySysTime()));
				//	die Rohdaten verwerfen, sie werden neu erzeugt
					estSmlProfile.enableClrRawData(true);
					estSmlProfile.clrRawData();
				//	die Payloads in den PeriodList-Elementen verstreuen
					Vector vPeriods = estSmlProfile.getVPayLoad();
					if (		(null != vPeriods)
							&&	(vPeriods.size() > 0)	)	{
					//	entsprechend viele SmlProfileList-Objekte erzeugen
						for (int n = 0; n < vPeriods.size(); n++)	{
							// This gives up the processor between periods, because the period list
							// may be long.
							Thread.yield();
							estProfList = new EST_SmlProfileList(estSmlProfile);
						//	jetzt die PayLoad ermitteln
							EST_SmlProfilePeriod estProfPeriod = (EST_SmlProfilePeriod) vPeriods.elementAt(n);
							estProfList.setValTime(estProfPeriod.getValTime());
							estProfList.setLValStatus(estProfPeriod.getLValStatus());
							Vector vHlp = new Vector();
							vHlp.add(estProfPeriod);
							estProfList.setVPayLoad(vHlp);
						//	und in der Liste speichern
							if (n == 0)	vResMsgs.set(1, estProfList);
							else		vResMsgs.add((vResMsgs.size() - 1), estProfList);
						}
					}
					else {
					//	es wurde kein Profil gefunden
						EST_SmlAttention estSmlAtt =
											new EST_SmlAttention(	estSmlMsg,
																	EST_SmlAttention.STR_ATT_PROF_EMPTY,
																	EST_ResTexte.getStringMw("EST_ProfBox.STR.ErrProfileEmpty"));
						vResMsgs.set(1, estSmlAtt);
					}
				}
				// The error text is reset only when a response was built here. On the early-exit
				// paths it is left unchanged.
				estSmlResFile.replaceMsgs(vResMsgs);
				strErrResFile = null;
			}	//	if Request enthielt ein ProfilePack oder eine ProfileList?
		}	//	if stimmen die Bedingungen und Vorgaben?
		return estSmlResFile;
	}



	/**
	 *	Liefert den Namen der Profile, wie er im Anfrage-File verwendet wurde
	 *
	 *	@return	Der Name (Prefix ;-)) der Profiles als OBIS-Code, 
	 *	der bei getProfile() angeh&auml;ngt wird
	 *
	 *	@exception	java.lang.Exception		Das Request-File konnte nicht
	 *										importiert werden
	 */
	public byte[] getBytProfName ()
		throws Exception
	{
		// The name is read lazily. Without a raw request it falls back to the default OBIS name;
		// with one, it is taken from the parsed request.
		if (null != bytProfName)	{
			return bytProfName;
		}
	//	Request erben?
		if (null == bytRawRequest) {
			setBytProfName(null);
		}
	//	jetzt sind wir dran
		else	{
			EST_DefaultSmlFile estSmlFile = new EST_DefaultSmlFile();
			estSmlFile.setCoder(EST_SmlTools.getEstSmlCoder());
			// setReqFile fills the name and also both times, so reading one of them replaces the
			// other two with the values in the request. If the request holds no profile message,
			// the name stays null.
			estSmlFile.importReqOrRes(bytRawRequest);
			setReqFile(estSmlFile);
		}
		return bytProfName;
	}

	/**
	 *	Setzt den Namen der Profile, wie er im Anfrage-File verwendet wurde
	 *
	 *	@param	bytNewProfName	Der Name (Prefix ;-)) der Profiles als OBIS-Code, 
	 *	der bei getProfile() angeh&auml;ngt wird, NULL setzt
	 *							<code>{@link EST_SmlTools#BYT_OBIS_GET_LP}</code>.
	 */
	public void setBytProfName (byte[] bytNewProfName)
	{
		if (null == bytNewProfName)	{
			bytNewProfName = EST_SmlTools.BYT_OBIS_GET_LP;
		}
		bytProfName = bytNewProfName;
	}


	/**
	 *  Liefert das Zeit-Objekt, das <u>fr&uuml;hster</u> Eintrag im Profil sein darf.
	 *  Ist keines gesetzt, wird es dem Request entnommen, sofern vorhanden.
	 *
	 *	@return		siehe setEstBegTime(EST_SmlTime)
	 *	@exception	java.lang.Exception		Das Request-File konnte nicht
	 *										importiert werden
	 *	@see		#setEstBegTime(EST_SmlTime)
	 */
	public EST_SmlTime getEstBegTime ()
		throws Exception
	{
		// While the start time is null, every call parses the raw request again. A request without
		// a start time therefore causes a fresh import on each call.
		if (null != estSmlBegTime)	{
			return estSmlBegTime;
		}
	//	Request erben?
		if (null == bytRawRequest) {
			// Without a raw request, null means no lower limit.
			setEstBegTime(null);
		}
	//	jetzt sind wir dran
		else	{
			EST_DefaultSmlFile estSmlFile = new EST_DefaultSmlFile();
			estSmlFile.setCoder(EST_SmlTools.getEstSmlCoder());
			estSmlFile.importReqOrRes(bytRawRequest);
			setReqFile(estSmlFile);
		}
		return estSmlBegTime;
	}

	/**
	 *  Setzt das Zeit-Objekt, das <u>fr&uuml;hster</u> Eintrag im Profil sein darf.
	 *  Ist NULL, wenn es keine Vorgabe gibt.
	 *
	 *	@param	estNewSmlTime	die neue Start-Zeit
	 */
	public void setEstBegTime (EST_SmlTime estNewSmlTime)
	{
		estSmlBegTime = estNewSmlTime;
	}

	/**
	 *  Setzt das Zeit-Objekt, das <u>fr&uuml;hster</u> Eintrag im Profil sein darf.
	 *  NULL oder ein ung&uuml;ltiger Zeitstempel setzt NULL.
	 *
	 *	@param	eaoTsBeg			<code>{@link EAO_Timestamp}</code>-Information 
	 *								wird in ein {@link EST_SmlTime} gekapselt
	 *	@see		#setEstBegTime(EST_SmlTime)
	 */
	public void setEaoTsBeg (EAO_Timestamp eaoTsBeg)
	{
		// An invalid timestamp is treated like null, meaning no lower limit.
		if (		(null != eaoTsBeg)
				&&	(eaoTsBeg.isValid())	)	{
			estSmlBegTime = new EST_SmlTime(eaoTsBeg);
		}
		else	{
			estSmlBegTime = null;
		}
	}


	/**
	 *  Liefert das Zeit-Objekt, das <u>sp&auml;test</u>er Eintrag im Profil sein darf.
	 *  Ist keines gesetzt, wird es dem Request entnommen, sofern vorhanden.
	 *
	 *	@return		siehe setEstEndTime(EST_SmlTime)
	 *	@exception	java.lang.Exception		Das Request-File konnte nicht
	 *										importiert werden
	 *	@see		#setEstEndTime(EST_SmlTime)
	 */
	public EST_SmlTime getEstEndTime ()
		throws Exception
	{
		// This works like getEstBegTime: the import also overwrites the profile name and the start
		// time.
		if (null != estSmlEndTime)	{
			return estSmlEndTime;
		}
	//	Request erben?
		if (null == bytRawRequest) {
			setEstEndTime(null);
		}
	//	jetzt sind wir dran
		else	{
			EST_DefaultSmlFile estSmlFile = new EST_DefaultSmlFile();
			estSmlFile.setCoder(EST_SmlTools.getEstSmlCoder());
			estSmlFile.importReqOrRes(bytRawRequest);
			setReqFile(estSmlFile);
		}
		return estSmlEndTime;
	}

	/**
	 *  Setzt das Zeit-Objekt, das <u>sp&auml;test</u>er Eintrag im Profil sein darf.
	 *  Ist NULL, wenn es keine Vorgabe gibt.
	 *
	 *	@param	estNewSmlTime	die neue End-Zeit
	 */
	public void setEstEndTime (EST_SmlTime estNewSmlTime)
	{
		estSmlEndTime = estNewSmlTime;
	}

	/**
	 *  Setzt das Zeit-Objekt, das <u>sp&auml;testens</u> Eintrag im Profil sein darf.
	 *  NULL oder ein ung&uuml;ltiger Zeitstempel setzt NULL.
	 *
	 *	@param	eaoTsEnd	<code>{@link EAO_Timestamp}</code>-Information 
	 *						wird in ein {@link EST_SmlTime} gekapselt
	 *	@see		#setEstEndTime(EST_SmlTime)
	 */
	public void setEaoTsEnd (EAO_Timestamp eaoTsEnd)
	{
		// An invalid timestamp is treated like null, meaning no upper limit.
		if (		(null != eaoTsEnd)
				&&	(eaoTsEnd.isValid())	)	{
			estSmlEndTime = new EST_SmlTime(eaoTsEnd);
		}
		else	{
			estSmlEndTime = null;
		}
	}


	/**
	 *	Liefert den Status der Verarbeitung der letzten Methoden-Aufrufe
	 *
	 *	@return	String enth&auml;lt einen Fehlertext, wenn w&auml;hrend
	 *			der Verarbeitung ein Fehler auftrat, ansonsten
	 *			{EST_SmlAttention#STR_ATT_OK}, {EST_SmlAttention#STR_ATT_FAIL}
	 *			oder die Hex-Kodierung der von {@link EST_SmlAttention#getBytAttentionNo()}
	 *			gelieferten Nummer
	 */
	public String getStrResultCode ()
	{
		// Only an OK result from the base class is refined. Any other code is returned as it is.
		String strResult = super.getStrResultCode();
		if (EST_SmlAttention.STR_ATT_OK.equals(strResult)) {
			try	{
			//	die Antwort-Nachrichten holen
				Vector vMessages = getResFile().getResList(false);
				if (		(null != vMessages)
						&&	(vMessages.size() > 0)	)	{
					for (int n = 0; n < vMessages.size(); n++) {
						EST_SmlMsg estSmlMsg = (EST_SmlMsg) vMessages.elementAt(n);
					//	eine Attention liefert deren Nummer
						if (EST_SmlAttention.class == estSmlMsg.getClass())	{
							EST_SmlAttention estSmlAtt = (EST_SmlAttention) estSmlMsg;
							// The first attention decides the result, as the hex form of its
							// attention number.
							strResult = EAO_String.toHexString(estSmlAtt.getBytAttentionNo());
							break;
						}
					//	eine akzeptierte Profil-Struktur?
						if (		(EST_SmlProfileList.class == estSmlMsg.getClass())
								||	(EST_SmlProfilePack.class == estSmlMsg.getClass())
							)	{
						//	auch o.k.
						}
					//	sonst Fehler
						else {
							// Any message that is neither an attention nor a ProfileList or
							// ProfilePack makes the whole result FAIL.
							strResult = EST_SmlAttention.STR_ATT_FAIL;
							break;
						}
					}	//	Ende der Suchschleife
				}	//	gab es Nachrichten in der Antwort?
				else {
					// A response with no messages counts as failure.
					strResult = EST_SmlAttention.STR_ATT_FAIL;
				}
			}	//	try
			catch (Exception e) {
				// Any error while reading the response, such as a missing response file, yields
				// FAIL instead of an exception.
				strResult = EST_SmlAttention.STR_ATT_FAIL;
			}
		}	//	alles o.k.?
		return strResult;
	}

	/**
	 *	Liefert das Request-File, auf das sich dieses Objekt dann bezieht.
	 *	Wenn das Request-File noch nicht explizit gesetzt wurde, dann wird
	 *	es ausgehend von den Werten dieses Objekts aufgebaut.
	 *
	 *	@return	Das bereits gesetzte bzw. bei Bedarf erzeugte Request-File
	 *
	 *	@throws	Exception	Es konnte leider etwas nicht korrekt abgearbeitet werden
	 */
	public EST_SmlFile getReqFile ()
		throws Exception
	{
	//	es wurde bereits ein Request-File importiert oder ein eigenes gesetzt
		if (null != bytRawRequest) {
			// An imported or explicitly set request takes priority over the values held in this
			// object.
			return super.getReqFile();
		}
	//	wir m&uuml;ssen halt eins generieren
		EST_SmlFile estSmlFile = EST_SmlTools.getReqFile(this);
		super.setReqOrResFile(estSmlFile);
		return super.getReqFile();
	}

	/**
	 *  Der Methodenaufruf setzt das Request-Objekt, auf das sich dieses
	 *  {@link EST_ProfBox}-Objekt dann bezieht, und &uuml;bernimmt Profil-Name,
	 *  Start- und End-Zeit aus der ersten ProfilePack- bzw. ProfileList-Nachricht.
	 *
	 *  @param estRequestFile Request-File, als {@link EST_SmlFile}-Objekt
	 *
	 *  @return NULL im Erfolgsfall, sonst einen Fehlertext
	 * 
	 *  @throws java.lang.Exception	Problem, auf das die anderen
	 *          Exceptions keine Antwort geben
	 */
	public String setReqFile (EST_SmlFile estRequestFile)
		throws Exception
	{
		EST_SmlMsg estSmlMsg = null;
		// The base class is updated first, so a null file still clears the request held there.
		super.setReqOrResFile(estRequestFile);
	//	Wenn das Request-File NULL ist, nur raus
		if (null == estRequestFile) {
			return strErrResFile;
		}
	//	Wenn schon Fehler in der MetaBox waren, nur raus
		if (null != strErrResFile) {
			return strErrResFile;
		}
	//	die Nachrichten-Liste von Request holen
		Vector vMessages = estRequestFile.getMsgList();
	//	Es m&uuml;ssen mindestens Anfang, Ende und eine eigentliche Nachricht vorhanden
	//	sein
		if (3 > vMessages.size()) {
			// The error text names the expected minimum and the actual size, for example "... 3 /
			// 2".
			strErrResFile = (((new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_ProfBox.STR.chkResFile_ErrSize")))).append(3)).append(" / ")).append(vMessages.size()).toString();
		}
	//	gesucht wird ein EST_SmlProfilePack oder ein EST_SmlProfileList Objekt
		if (null == strErrResFile) {
			// The first and last messages (open and close) are skipped. Only the first ProfilePack
			// or ProfileList is used.
			for (int n = 1; n < (vMessages.size() - 1); n++) {
			//	die Typen pr&uuml;fen
				Thread.yield();
				estSmlMsg = (EST_SmlMsg) vMessages.elementAt(n);
			//	weder ProfilePack noch ProfileList, dann noch ein Element weiter
				if (		(EST_SmlProfilePack.class != estSmlMsg.getClass())
						&&	(EST_SmlProfileList.class != estSmlMsg.getClass())	)	{
					continue;
				}
				try {
					if (EST_SmlProfileList.class == estSmlMsg.getClass()) {
						// An empty tree path makes firstElement throw. The exception is printed
						// and returned as the error text; the name and times may stay at earlier
						// values or be only partly set.
						bytProfName		= (byte[]) ((EST_SmlProfileList)	estSmlMsg).getVTreePath().firstElement();
						estSmlBegTime	= ((EST_SmlProfileList)				estSmlMsg).getShallStart();
						estSmlEndTime	= ((EST_SmlProfileList)				estSmlMsg).getShallEnd();
					}
					if (EST_SmlProfilePack.class == estSmlMsg.getClass()) {
						bytProfName		= (byte[]) ((EST_SmlProfilePack)	estSmlMsg).getVTreePath().firstElement();
						estSmlBegTime	= ((EST_SmlProfilePack)				estSmlMsg).getShallStart();
						estSmlEndTime	= ((EST_SmlProfilePack)				estSmlMsg).getShallEnd();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					strErrResFile = String.valueOf(e);
				}
				// This leaves after the first profile message, even if reading its values failed.
				break;
			}
		}
		return strErrResFile;
	}

	/**
	 *	Setzt das Response-File und sammelt die enthaltenen Profil-Nachrichten
	 *	zu einem {@link EST_SmlProfile}. Eine Attention in der Antwort gilt
	 *	immer als Fehler.
	 *
	 *	@param	estResponseFile	Das Response-File
	 *
	 *	@return	NULL im Erfolgsfall, sonst einen Fehlertext
	 *
	 *	@exception	java.lang.Exception		Es konnte leider etwas nicht korrekt
	 *										abgearbeitet werden
	 */
	public String setResFile (EST_SmlFile estResponseFile)
		throws Exception
	{
		EST_SmlMsg estSmlMsg = null;
		EST_SmlAttention estSmlAtt = null;
		String strErr = null;
	//	Die Antwort-Nachrichten sind im File enthalten und damit verf&uuml;gbar
		super.setResFile(estResponseFile);
		// The cached profile is dropped before the early returns, so an old profile never outlives
		// a new response.
		estSmlProf = null;
	//	Wenn das Response-File NULL ist, nur raus
		if (null == estResponseFile) {
			return strErrResFile;
		}
	//	Wenn schon Fehler in der MetaBox waren, nur raus
		if (null != strErrResFile) {
			return strErrResFile;
		}
	//	die Nachrichten-Liste von Response holen
		Vector vMessages = estResponseFile.getMsgList();
		Vector vProfMsgs = new Vector();
	//	Es m&uuml;ssen mindestens Anfang, Ende und eine eigentliche Nachricht 
	//	vorhanden sein
		if (3 > vMessages.size()) {
			strErrResFile = (((new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_ProfBox.STR.chkResFile_ErrSize")))).append(3)).append(" / ")).append(vMessages.size()).toString();
		}
	//	Jetzt nun die eigentlichen Nachrichten durchsuchen, erlaubt sind nur
	//	ProfilePack, ProfileList oder Attention
		if (null == strErrResFile) {
			for (int n = 1; n < (vMessages.size() - 1); n++) {
				Thread.yield();
				estSmlMsg = (EST_SmlMsg) vMessages.elementAt(n);
			//	ein Profile sollte kommen
				if (EST_SmlProfilePack.class == estSmlMsg.getClass()) {
				}
				else if (EST_SmlProfileList.class == estSmlMsg.getClass()) {
				}
			//	oder eine Attention
				else if (EST_SmlAttention.class == estSmlMsg.getClass()) {
				}
			//	sonst ist es ein Fehler
				else {
					// The error is recorded but the scan goes on, so a later attention can replace
					// this text.
					strErrResFile = EST_ResTexte.getStringMw("EST_ProfBox.STR.chkResFile_ErrResNotProfOrAtt");
					continue;
				}
			//	eine Attention ist in jedem Fall ein Fehler, auch mit OK
				if (EST_SmlAttention.class == estSmlMsg.getClass()) {
					estSmlAtt = (EST_SmlAttention) estSmlMsg;
					// A null result means the attention matched OK. Even an OK attention is
					// reported as an error here, with its own text.
					strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
					if (strErr != null)	strErrResFile = strErr;
					else				strErrResFile = EST_ResTexte.getStringMw("EST_ProfBox.STR.chkResFile_ErrAttOkNotAllowed");
				}
				else	{
				//	das angeforderte Profil ermitteln
					vProfMsgs.add(estSmlMsg);
				//	wenn eine ProfileList enthalten ist, wird dem File das Element entnommen
					try {
						if (EST_SmlProfileList.class == estSmlMsg.getClass()) {
							// With several profile messages, the name of the last one wins.
							// setReqFile uses the first one instead.
							bytProfName = (byte[]) ((EST_SmlProfileList)	estSmlMsg).getVTreePath().firstElement();
						}
					//	Wenn ein ProfilePack enthalten ist, wird dem File das Element entnommen
						if (EST_SmlProfilePack.class == estSmlMsg.getClass()) {
							bytProfName = (byte[]) ((EST_SmlProfilePack)	estSmlMsg).getVTreePath().firstElement();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}	//	Ende der Sichtung aller Elemente
		}	//	if - noch kein Fehler?
	//	Sind Profil-Nachrichten enthalten, wird daraus das Profil gebildet
		if (0 < vProfMsgs.size()) {
			// The profile is built from every profile message found, even when an error text was
			// also set. If the size check failed, no profile is built.
			estSmlProf = new EST_SmlProfile(EST_SmlProfile.createMinListOfProfiles(vProfMsgs));
		}
		return strErrResFile;
	}



	/**
	 *	Liefert das Profil aus dem Response-File, das bei Bedarf erst
	 *	ermittelt wird
	 *
	 *	@return	das Profil
	 *
	 *	@exception	java.lang.Exception Es konnte kein Profil ermittelt werden
	 */
	public EST_SmlProfile getProfile ()
		throws Exception
	{
		// The profile is built lazily from the stored response, so it can be rebuilt after
		// deserialisation, since the field is transient.
		if (null == estSmlProf)	{
			setResFile(super.getResFile());
		}
		if (null != estSmlProf)	{
			return estSmlProf;
		}
		else	{
			// The exception is thrown when there is no response, or when the response has no
			// profile message.
			throw new Exception(EST_ResTexte.getStringMw("EST_ProfBox.STR.ErrProfileUnavailable"));
		}
	}


			/*******************************************************************************
			 *	Protected, internal Methods
			 ********************************************************************************/



	/**
	 *	<code>{@link EST_ProfBox}</code> morpht selber den Logeintrag entsprechend 
	 *	des Content der {@link EST_SmlMsg}
	 *
	 *	@param	estSmlMsg		Die gerade verarbeitet werdende Nachricht
	 *	@param	nIdx			Index der gerade zu verarbeitenden Nachricht
	 *	@param	vMsgs			Alle noch zu verarbeitenden Messages
	 *	@param	bIsRequest		true wird bei Request-Auswertung gesetzt
	 *	@param	vReqMsgs		Die Request-Messages f&uuml;r Auswertungszwecke
	 *	@param	eaoLeByMetaBox	Der {@link EAO_LogEntry} der {@link EST_MetaBox}
	 *	@return	Den event. erweiterten Eintrag
	 */
	protected EAO_LogEntry getContent (EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)
	{
		// Nulls, the open message (index 0) and the close message (last index) are passed through
		// without changes.
		if (		(null == estSmlMsg)
				||	(null == eaoLeByMetaBox)
				||	(null == vMsgs)
				||	(0 == nIdx)
				||	(nIdx >= (vMsgs.size()-1))	)	{
			return eaoLeByMetaBox;
		}
	//	die Message auswerten
		else	{
			eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);
			if (EST_SmlAttention.class == estSmlMsg.getClass())	{
				EST_SmlAttention estSmlAtt = (EST_SmlAttention) estSmlMsg;
				try	{
					// A null result from chkSmlAttention means the attention matches the given
					// code.
					if (		(EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_PROF_EMPTY) == null)
							)	{
					//	Einen Hinweis ausgeben, dass das Profil leer war
						EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_ProfBox.STR.NotifyProfEmpty"));
						// "Profile empty" and "partly empty" only add a hint. They return before
						// the entry type is set to 4.
						eaoLeByMetaBox.addTreeChild(eaoLeHlp);
						return eaoLeByMetaBox;
					}
					else if (	(EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_PROF_PART_EMPTY) == null)
							)	{
					//	Einen Hinweis ausgeben, dass das Profil teilweise leer war
						EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_ProfBox.STR.NotifyProfPartEmpty"));
						eaoLeByMetaBox.addTreeChild(eaoLeHlp);
						return eaoLeByMetaBox;
					}
					else {
					//	Eintrags-Typ 4 fuer den Benutzer setzen
						eaoLeByMetaBox.setLogEntryType(4);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			//	Eintrags-Typ 4 fuer den Benutzer setzen
				eaoLeByMetaBox.setLogEntryType(4);
			}
			return eaoLeByMetaBox;
		}
	}

}
