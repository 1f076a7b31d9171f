package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_UnitHelper;
import de.pririria.pack.etc.ETC_CsmExtPeriod;
import de.pririria.pack.etc.ETC_CsmExtPeriodAdapter;
import de.pririria.pack.etc.ETC_CsmExtValueAdapter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

/** 
 * Eintrag eines SML-Messwertprofils: Periodenendzeitpunkt, Statuswort, Werteliste (EST_SmlPeriodEntry-Objekte)
 * und Signatur, mit Export-, Ausgabe- und TLZ-Signaturpruef-Funktionen.
 */

public class EST_SmlProfilePeriod implements Serializable
{
  // Attribute
  private   EST_SmlTime estValTime    = null; // Periodenendzeitpunkt des Eintrages
  private   Long          lValStatus  = null; // Statuswort
  /**
   * Raw Vector; every element must be an EST_SmlPeriodEntry, since all readers cast without
   * checking. Null means no list; setVValues can still store an empty one.
   */
  private   Vector        vValues     = null; // Werteliste (enthaelt 0 bis x EST_SmlPeriodEntry-Objekte)
  private   byte[]        bytSignature= null; // Signatur der Periode
  private   byte[]        bytPubKeyForTlz = null; // Public Key fuer die TLZ-Signaturpruefung, wird von isTlzSigOk() gesetzt
  
  // Konstruktoren

  /**
   * Leerer Daten-Container
   */
  public EST_SmlProfilePeriod()
  {
  }


  /**
   * Konstruktor mit Zeit-Objekt, Statuswort und Signatur
   * @param smlValTime Periodenendzeitpunkt
   * @param lValStatus Statuswort
   * @param bytValSignature Signatur der Periode
   * @exception Exception Error message if something goes wrong
   */
  public  EST_SmlProfilePeriod(EST_SmlTime smlValTime, Long lValStatus, byte[] bytValSignature) throws Exception
  {
    setValTime(smlValTime);
    setLValStatus(lValStatus);
    setBytSignature(bytValSignature);
  }

  // public spezifische Methoden
  
  /**
   * Periodenendzeitpunkt auslesen
   * @return SML-Zeit-Info
   * @exception Exception Error message if something goes wrong
   */
  public EST_SmlTime 	getValTime() throws Exception
  {
		return estValTime;
  }


  /**
   * Periodenendzeitpunkt schreiben bzw. veraendern
   * @param newValTime : Periodenendzeitpunkt-Objekt
   * @exception Exception Error message if something goes wrong
   */
  public void setValTime(EST_SmlTime newValTime) throws Exception
  {
		estValTime = newValTime;
  }

  
  /**
   * Statuswort auslesen
   * @return Statuswort
   * @exception Exception Error message if something goes wrong
   */
  public Long 	getLValStatus() throws Exception
  {
		return lValStatus;
  }

  
  /**
   * Statuswort schreiben bzw. veraendern
   * @param lNewStatus Neues Statuswort
   * @exception Exception Error message if something goes wrong
   */
  public void setLValStatus(Long lNewStatus) throws Exception
  {
    lValStatus = lNewStatus;
  }

  
  /**
   * Signatur auslesen
   * @return byte[]-Representation der Signatur
   * @exception Exception Error message if something goes wrong
   */
  public byte[]  getBytSignature() throws Exception
  {
    return bytSignature;
  }


  /**
   * Signatur schreiben bzw. veraendern
   * @param bytNewSignature Byte-Array der Signatur
   * @exception Exception Error message if something goes wrong
   */
  public void setBytSignature(byte[] bytNewSignature) throws Exception
  {
    bytSignature = bytNewSignature;
  }
  

  /**
   * Anzahl der Eintraege in der Werteliste auslesen
   * @return Anzahl der Eintraege, 0 wenn keine Werteliste vorhanden ist
   * @exception Exception Error message if something goes wrong
   */
  public int getNValues() throws Exception
  {
    if(vValues==null)
      return 0;
    return vValues.size();
  }


  /**
   * Periodeneintrag ueber seinen Index auslesen
   * @param nRpIdx Index des Periodeneintrags
   * @return Periodeneintrag, null wenn keine Werteliste vorhanden oder Index ausserhalb des Bereichs
   * @exception Exception Error message if something goes wrong
   */
  public EST_SmlPeriodEntry  getEstValue(int nRpIdx) throws Exception
  {
    EST_SmlPeriodEntry est;
    Vector vHlp;
    
		if(vValues!=null){
			vHlp = vValues;
			if(vHlp!=null){
	    	// An index out of range returns null instead of throwing.
	    	if((nRpIdx>=0)&&(nRpIdx<vHlp.size()))//Bereichspruefung
					est = (EST_SmlPeriodEntry)vHlp.elementAt(nRpIdx);
				else
					est = null;
			}
			else
				est = null;
		}
		else
			est = null;
		return est;
  }


  /**
   * Werteliste auslesen
   * @return Liste mit EST_SmlPeriodEntry-Objekten
   * @exception Exception Error message if something goes wrong
   */
  public Vector  getVValues() throws Exception
  {
    return vValues;
  }


  /**
   * Werteliste setzen
   * @param vNewValues Liste mit EST_SmlPeriodEntry-Objekten
   */
  public void setVValues(Vector vNewValues) throws Exception
  {
    vValues = vNewValues;
  }

  
  /**
   * Neuen Periodeneintrag an die Werteliste anhaengen
   * @param estNewPerEntry : Periodeneintrag
   * @exception Exception Error message if something goes wrong
   */
  public void addVValuesEntry(EST_SmlPeriodEntry estNewPerEntry) throws Exception
  {
    // Null is rejected, so entries added here are never null.
    if(estNewPerEntry==null)
      throw new NullPointerException();
    // The list is created on the first add.
    if(vValues==null)
      vValues = new Vector();
    vValues.add(estNewPerEntry);
  }

  
  /**
   * Ersten gleichen Periodeneintrag aus der Werteliste entfernen; bei null wird die ganze Werteliste entfernt.
   * Ist die Liste danach leer, wird sie auf null gesetzt.
   * @param estDelValEntry : zu entfernender Periodeneintrag
   * @exception Exception Error message if something goes wrong
   */
  public void removeVValueEntry(EST_SmlPeriodEntry estDelValEntry) throws Exception
  {
    EST_SmlPeriodEntry estPerEntry;
    Vector vHlp;
    int n;

    if(vValues==null)
			return;
    vHlp = vValues;
    // A null argument drops the whole value list, not a single entry.
    if(estDelValEntry!=null){
	    for(n=0; n<vHlp.size(); n++){
  	  	estPerEntry = (EST_SmlPeriodEntry)vHlp.elementAt(n);
   			// Only the first match is removed; later duplicates stay in the list.
   			if(estDelValEntry.equals(estPerEntry)){
		      vHlp.remove(estPerEntry);
					// An emptied list becomes null again, so getNValues returns 0 and getVValues
					// returns null just as before the first add.
					if(vHlp.size()<=0)
						vValues = null;
	   			return;
  	 		}
    	}
    }
    else
	    vValues = null;
  }


  /**
   * Periodeneintrag ueber seinen OBIS-Namen suchen
   * @param bytObis OBIS-Name
   * @return gefundener Periodeneintrag
   * @exception Exception wenn keine Werteliste vorhanden oder der Eintrag nicht enthalten ist
   */
  public EST_SmlPeriodEntry getPeriodEntry(byte[] bytObis) throws Exception
  {
    EST_SmlPeriodEntry estPeriodEntry;
    
    // Arrays.equals treats two nulls as equal, so a null key would match an entry with a null
    // name; it is rejected first.
    if(bytObis==null)
      throw new NullPointerException();
    if(vValues==null)
      throw new Exception(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrNoValueList"));
    for(int n=0; n<vValues.size(); n++){
      estPeriodEntry = (EST_SmlPeriodEntry)vValues.elementAt(n);
      // Content comparison; the first entry with this name wins if names repeat.
      if(Arrays.equals(estPeriodEntry.getBytObjName(), bytObis))
        return estPeriodEntry;
    }
    // The message ends with the OBIS name in text form, so the missing entry can be identified.
    throw new Exception(new StringBuffer().append(EST_ResTexte.getStringMw(
    "EST_SmlProfilePeriod.STR.ErrEntryNotListed")).append(EAO_ObisHelper.toString(bytObis, false)).toString());
  }


  public byte[] getBytValue(byte[] bytObis) throws Exception
  {
  	EST_SmlPeriodEntry estPeriodEntry;
  	
  	// A missing list or entry throws from getPeriodEntry; isTlzSigOk turns every exception from
  	// these getters into false.
  	estPeriodEntry = getPeriodEntry(bytObis);
  	return estPeriodEntry.getEaoPeValue().getByteArrayValue();
  }


  public int getNValueScaler(byte[] bytObis) throws Exception
  {
  	EST_SmlPeriodEntry estPeriodEntry;
  	
  	estPeriodEntry = getPeriodEntry(bytObis);
  	return estPeriodEntry.getNScaler().intValue();
  }
  
  
  public long getLValue(byte[] bytObis) throws Exception
  {
  	EST_SmlPeriodEntry estPeriodEntry;
  	
  	estPeriodEntry = getPeriodEntry(bytObis);
  	return estPeriodEntry.getLValue().longValue();
  }
  
  
  /**
   * Wandelt die Periode in eine ETC-Periode um
   * @return ETC-Periode mit Signatur, Status, Zeitstempel und Werten
   * @exception Exception Error message if something goes wrong
   */
  public ETC_CsmExtPeriod toEtcPeriod() throws Exception
  {
    ETC_CsmExtPeriodAdapter etcPeriod = new ETC_CsmExtPeriodAdapter();
    EST_SmlPeriodEntry estPerEntry;
    ETC_CsmExtValueAdapter etcValue;
    Vector vPeriodEntries;
    int nChannels;
    
    // Status and time must be set before conversion; a null in either makes this throw.
    nChannels = this.getNValues();
    vPeriodEntries = this.getVValues();
    etcPeriod.setBytSignature(getBytSignature());
    etcPeriod.setBytStatus(EAO_String.toBytArray(getLValStatus().longValue()));
    etcPeriod.setLTimestamp(getValTime().getNTimeOrSecIndex());
    // Values keep the order of the value list.
    for(int nCol=0; nCol<nChannels; nCol++){
      estPerEntry = (EST_SmlPeriodEntry)vPeriodEntries.elementAt(nCol);
    	etcValue = new ETC_CsmExtValueAdapter();
    	etcValue.setStrLogName(EAO_ObisHelper.getStrObisNibbles(estPerEntry.getBytObjName()));        
      etcValue.setObjValue(estPerEntry.getEaoPeValue().getStrValue());
     	// Scaler and unit are set only as a pair; if either is missing, neither is passed on.
     	if((estPerEntry.getNUnit()!=null)&&(estPerEntry.getNScaler()!=null))
     		etcValue.setNScalerUnit(estPerEntry.getNUnit(), estPerEntry.getNScaler());
     	etcPeriod.addVecValues(etcValue);
    }
    return etcPeriod;
  }


  /**
   * Detaillierte Textausgabe der Periode mit allen Periodeneintraegen
   * @param bIncludeToString True, wenn der Inhalt von toString() vorangestellt wird
   * @return Komplette Inhaltsausgabe als String
   */
  public String toStringDetailed(boolean bIncludeToString)
  {
  	Vector vEntries;
  	EST_SmlPeriodEntry estPerEntry;
		String strResult;
    
    // This method never throws. An error appends its message to the text built so far, so the
    // output shows the part that succeeded.
    if(bIncludeToString)
	    strResult = new StringBuffer().append(toString()).append(" ||| ").toString();
    else
	    strResult = new String();
    
    try {
      strResult = new StringBuffer().append(strResult).append(getValTime().toString()).toString();
      strResult = new StringBuffer().append(strResult).append(", Status: ").append
      (EAO_String.toHexString(getLValStatus().longValue())).toString();
	    vEntries = this.getVValues();
	    if(vEntries!=null){
	    	for(int n=0; n<vEntries.size(); n++){
	  	  	estPerEntry = (EST_SmlPeriodEntry)vEntries.elementAt(n);
	  	  	strResult = new StringBuffer().append(strResult).append("\n -->").append(estPerEntry.toStringDetailed(bIncludeToString)).toString();
	    	}
	    }
    }
    catch (Exception e) {
    	strResult = new StringBuffer().append(strResult).append("Fehler bei Zugriff auf Profil-Eintrag. Fehlermeldung: ").append
    	(e.getMessage()).toString();
    }
    return strResult;
  }


  /**
   * Gibt den Export-Baum der Periode zurueck
   * @return Baum mit den Export-Baeumen der Periodeneintraege als Kinder
   * @exception Exception Error message if something goes wrong
   */
  public EST_Tree getExportTree() throws Exception
  {
		EST_DefaultTree estRoot;
		EST_Tree estDtVal;
    Vector vValHlp;
    
    // The tree has one child per period entry in list order; with no list the root has no
    // children.
    estRoot = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_OBIS.STR.SmlProfPeriod"), EST_Finals.N_VALTYP_SML_LIST_OF, null);
    vValHlp = getVValues();
		if(vValHlp!=null){
    	for(int n=0; n<vValHlp.size(); n++){
 	   		estDtVal = ((EST_SmlPeriodEntry)vValHlp.elementAt(n)).getExportTree();
      	estRoot.addTreeChild(estDtVal);
	  	}
  	}
  	return estRoot;
  }
  
  
  /**
	 * Prueft anhand der OBIS-Namen der Periodeneintraege, ob die Periode eine TLZ-Periode ist
   * @return True bei TLZ-Periode
	 */
  public boolean isTlzPeriod()
  {
  	Vector vValHlp;
  	EST_SmlPeriodEntry estPeriodEntry;
  	Vector vObjNames;
  	
  	// This method never throws; an unavailable or missing list means "not a TLZ period".
  	try 
  		{ vValHlp = getVValues(); }
  	catch (Exception e)
  		{ return false; }
  	if(vValHlp==null)
  		return false;
  	// Names are collected in list order and may include null entries.
  	vObjNames = new Vector();
  	for(int n=0; n<vValHlp.size(); n++){
  		estPeriodEntry = (EST_SmlPeriodEntry)vValHlp.elementAt(n);
  		vObjNames.add(estPeriodEntry.getBytObjName());
  	}
  	return EST_SmlTools.isTlzPeriod(vObjNames);
  }


  /**
   * Prueft die TLZ-Signatur der Periode und merkt sich den Public Key fuer getContentOfTlzPeriod()
   * @param bPAR1R4 True: PA/R1/R4-Werte pruefen, false: MA/R2/R3-Werte pruefen
   * @param bytPubKey Public Key fuer die Verifikation
   * @param bytSrvId Server-ID
	 * @param lStatus Statuswort
	 * @param estSmlTime Zeitstempel als SML-Zeit
   * @return Ergebnis der Signaturpruefung
   */
  public boolean isTlzSigOk(boolean bPAR1R4, byte[] bytPubKey, byte[] bytSrvId, long lStatus, EST_SmlTime estSmlTime)
  {
  	byte[] bytCrypt;
  	int nScaler;
  	long lValue_Apm, lValue_R12, lValue_R43;
  	
  	if((bytPubKey==null)||(bytSrvId==null)||(estSmlTime==null))
  		return false;
  	// The key is stored before the TLZ check, so a call that returns false for a non-TLZ period
  	// still leaves it for getContentOfTlzPeriod. Null arguments return earlier and leave any
  	// earlier key in place.
  	bytPubKeyForTlz = bytPubKey;
  	if(!isTlzPeriod())
  		return false;
  	// The flag picks the signature entry and the three values it covers; the scaler is taken from
  	// the PA or MA entry only.
  	if(bPAR1R4){
  		try {
  			bytCrypt = getBytValue(EST_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4);
  	  		nScaler = getNValueScaler(EST_SmlTools.BYT_TLZ_OBIS_VAL_PA);
  	  		lValue_Apm = getLValue(EST_SmlTools.BYT_TLZ_OBIS_VAL_PA);
  	  		lValue_R12 = getLValue(EST_SmlTools.BYT_TLZ_OBIS_VAL_R1);
  	  		lValue_R43 = getLValue(EST_SmlTools.BYT_TLZ_OBIS_VAL_R4);
  		}
  		catch (Exception e) {
  			return false;
  		}
  	}
  	else{
   		try {
  			bytCrypt = getBytValue(EST_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3);
  	  		nScaler = getNValueScaler(EST_SmlTools.BYT_TLZ_OBIS_VAL_MA);
  	  		lValue_Apm = getLValue(EST_SmlTools.BYT_TLZ_OBIS_VAL_MA);
  	  		lValue_R12 = getLValue(EST_SmlTools.BYT_TLZ_OBIS_VAL_R2);
  	  		lValue_R43 = getLValue(EST_SmlTools.BYT_TLZ_OBIS_VAL_R3);
  		}
  		catch (Exception e) {
  			return false;
  		}
  	}
  	// The seconds index comes from the estSmlTime argument and the status from lStatus, not from
  	// this period's own time and status word.
  	return EST_SmlTools.isSigOkForTlzVal(bytCrypt, bPAR1R4, bytSrvId, estSmlTime.getNSecIndex(), lStatus, nScaler, lValue_Apm, lValue_R12, lValue_R43, bytPubKey);
  }
  
  
  /**
   * Ausgabe der TLZ-Signaturpruefung (PA/R1/R4 und MA/R2/R3) als Log-Eintrag
   * @param bytSrvId Server-ID
   * @param lStatus Statuswort
   * @param estSmlTime Zeitstempel als SML-Zeit
   * @return Log-Eintrag mit den Pruefergebnissen
   */
  public EAO_LogEntry getContentOfTlzPeriod(byte[] bytSrvId, long lStatus, EST_SmlTime estSmlTime)
  {
  	EAO_LogEntry eaoLeRes, eaoLeHlp;
  	boolean bResult;
  	String strHlp;
  	int nResType;
  	
  	// isTlzSigOk must have run at least once with non-null key, server ID and time; until then
  	// only this single heading entry is returned.
  	if(bytPubKeyForTlz==null){
			strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.PubKeyNotAvailable");
  		nResType = 2;
  		eaoLeRes = new EAO_LogEntryHelper(strHlp);
  		eaoLeRes.setLogEntryType(nResType);
  		return eaoLeRes;
  	}
  	// Without a signature checker no verification is tried and the heading alone is returned with
  	// type 3.
  	if(EST_SmlTools.tlzSigChecker==null){
			strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerNotAvailable");
  		nResType = 3;
  		eaoLeRes = new EAO_LogEntryHelper(strHlp);
  		eaoLeRes.setLogEntryType(nResType);
  		return eaoLeRes;
  	}
		strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult");
  	nResType = 2;
  	eaoLeRes = new EAO_LogEntryHelper(strHlp);
  	eaoLeRes.setLogEntryType(nResType);
  	// PA/R1/R4 is checked first and MA/R2/R3 second, so the two child entries always appear in
  	// that order. Each call stores the same key again.
  	bResult = isTlzSigOk(true, bytPubKeyForTlz, bytSrvId, lStatus, estSmlTime);
  	strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult_PAR1R4");
  	if(bResult){
  		strHlp = new StringBuffer().append(strHlp).append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult_Ok")).toString();
    	nResType = 2;
  	}
  	else{
  		strHlp = new StringBuffer().append(strHlp).append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult_Fail")).toString();
    	nResType = 4;
  	}
  	eaoLeHlp = new EAO_LogEntryHelper(strHlp);
  	eaoLeHlp.setLogEntryType(nResType);
  	eaoLeRes.addTreeChild(eaoLeHlp);
  	bResult = isTlzSigOk(false, bytPubKeyForTlz, bytSrvId, lStatus, estSmlTime);
  	strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult_MAR2R3");
  	if(bResult){
  		strHlp = new StringBuffer().append(strHlp).append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult_Ok")).toString();
    	nResType = 2;
  	}
  	else{
  		strHlp = new StringBuffer().append(strHlp).append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.SigCheckerResult_Fail")).toString();
    	nResType = 4;
  	}
  	eaoLeHlp = new EAO_LogEntryHelper(strHlp);
  	eaoLeHlp.setLogEntryType(nResType);
  	eaoLeRes.addTreeChild(eaoLeHlp);
  	return eaoLeRes;
  }
  
  
  /**
   * Ausgabe des Inhalts der Periode als Log-Eintrag mit je einem Kind-Eintrag pro Periodeneintrag
   * @param strTimestamp Zeitstempel fuer die Ueberschrift, darf null sein
   * @return Log-Eintrag mit dem Inhalt der Periode
   */
  public EAO_LogEntry getContent(String strTimestamp)
  {
    EAO_LogEntry eaoLeRes, eaoLeCha, eaoLeDet, eaoLeHlp;
    Vector vElements;
    EST_SmlPeriodEntry estPeriodEntry;
    String strHlp;
    int n, nResType;
    EAO_PropEntry eaoPeHlp;
    byte[] bytHlp;
    
    // A non-null timestamp is placed between the two resource texts in the heading; null uses the
    // plain heading text.
    if(strTimestamp!=null){
    	strHlp = (new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ContentAsPeriodEntry_A")).append(strTimestamp).append
    	(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ContentAsPeriodEntry_B")).toString());
    	nResType = 2;
    	eaoLeRes = new EAO_LogEntryHelper(strHlp);
    	eaoLeRes.setLogEntryType(nResType);
    }
    else{
	    strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ContentAsPeriodEntry");
	    nResType = 2;
	    eaoLeRes = new EAO_LogEntryHelper(strHlp);
	    eaoLeRes.setLogEntryType(nResType);
    }
    try {
      vElements = getVValues();
    } catch (Exception e) {
			strHlp = e.getMessage();
			// Some exceptions carry no message, so toString() is used to keep the log line from
			// ending empty.
			if((strHlp==null)||(strHlp.length()<=0))
				strHlp = e.toString();
      strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrFetchingChannels")).append(strHlp).toString();
      nResType = 4;
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
    	eaoLeRes.addTreeChild(eaoLeHlp);
    	return eaoLeRes;
    }
    // With no value list vElements is null, the loop throws at once, and the empty catch below
    // returns the heading entry without children.
    try {
    	for(n=0; n<vElements.size(); n++){
    		estPeriodEntry = (EST_SmlPeriodEntry)vElements.elementAt(n);
				try{//Objektname
		      bytHlp = estPeriodEntry.getBytObjName();
		      // Names that are not OBIS-like are shown as hex, plus the raw bytes read as text in
		      // the platform default charset.
		      if(EAO_ObisHelper.isObisLike(bytHlp))
		      	strHlp = EAO_ObisHelper.toString(bytHlp, false);
		      else
		      	strHlp = new StringBuffer().append("0x").append(EAO_String.toHexString(bytHlp)).append(" <'").append(new String(bytHlp)).append("'>").toString();
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ObjName")).append(strHlp).toString();
					nResType = 2;
				}
				catch (Exception e){
					// A null object name gets its own message; any other failure shows the
					// exception message.
					if((estPeriodEntry!=null)&&(estPeriodEntry.getBytObjName()==null))
							strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrObjNameIsNull");
					else{
						strHlp = e.getMessage();
						if((strHlp==null)||(strHlp.length()<=0))
							strHlp = e.toString();
					}
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrObjName")).append(strHlp).toString();
					nResType = 4;
				}
	    	// The channel entry is added even when the name failed, so every period entry gives
	    	// one child with exactly four children: unit, scaler, value and signature.
	    	eaoLeCha = new EAO_LogEntryHelper(strHlp);
	    	eaoLeCha.setLogEntryType(nResType);
  			eaoLeRes.addTreeChild(eaoLeCha);
    		try{//Einheit
		      strHlp = new StringBuffer().append("0x").append(EAO_String.toHexString(estPeriodEntry.getNUnit().intValue(), 2)).append(" <=> ").
		      append(EAO_UnitHelper.getStrUnitWithoutPrefix(estPeriodEntry.getNUnit().intValue())).toString();
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.Unit")).append(strHlp).toString();
					nResType = 2;
				}
				catch (Exception e){
					strHlp = e.getMessage();
					if((strHlp==null)||(strHlp.length()<=0))
						strHlp = e.toString();
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrUnit")).append(strHlp).toString();
					nResType = 4;
				}
	    	eaoLeHlp = new EAO_LogEntryHelper(strHlp);
	    	eaoLeHlp.setLogEntryType(nResType);
	    	eaoLeCha.addTreeChild(eaoLeHlp);
    		try{//Scaler
					strHlp = Integer.toString(estPeriodEntry.getNScaler().intValue());
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.Scaler")).append(strHlp).toString();
					nResType = 2;
				}
				catch (Exception e){
					strHlp = e.getMessage();
					if((strHlp==null)||(strHlp.length()<=0))
						strHlp = e.toString();
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrScaler")).append(strHlp).toString();
					nResType = 4;
				}
	    	eaoLeHlp = new EAO_LogEntryHelper(strHlp);
	    	eaoLeHlp.setLogEntryType(nResType);
	    	eaoLeCha.addTreeChild(eaoLeHlp);
    		try{//Value
					eaoPeHlp = estPeriodEntry.getEaoPeValue();
					if(eaoPeHlp!=null){
			      eaoLeDet = EST_SmlTools.getContent(eaoPeHlp);
						strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.Value");
						nResType = 2;
					}
					else{
			      eaoLeDet = null;
						strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ValueEmpty");
						nResType = 2;
					}
				}
				catch (Exception e){
					eaoLeDet = null;
					strHlp = e.getMessage();
					if((strHlp==null)||(strHlp.length()<=0))
						strHlp = e.toString();
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.ErrValue")).append(strHlp).toString();
					nResType = 4;
				}
	    	eaoLeHlp = new EAO_LogEntryHelper(strHlp);
	    	eaoLeHlp.setLogEntryType(nResType);
	    	// A value detail tree is attached only when the value exists and could be rendered.
	    	if(eaoLeDet!=null)
		    	eaoLeHlp.addTreeChild(eaoLeDet);
	    	eaoLeCha.addTreeChild(eaoLeHlp);
    		try{//Signatur
			    bytHlp = estPeriodEntry.getBytSignature();
			    // A missing signature is thrown on purpose, so it ends up in the NoSignature
			    // branch instead of printing "0x" and nothing.
			    if(bytHlp==null)
			    	throw new NullPointerException();
		      strHlp = new StringBuffer().append("0x").append(EAO_String.toHexString(bytHlp)).toString();
					strHlp = new StringBuffer().append(EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.Signature")).append(strHlp).toString();
					nResType = 2;
				}
				catch (Exception e){
					strHlp = EST_ResTexte.getStringMw("EST_SmlProfilePeriod.STR.NoSignature");
					nResType = 2;
				}
	    	eaoLeHlp = new EAO_LogEntryHelper(strHlp);
	    	eaoLeHlp.setLogEntryType(nResType);
	    	eaoLeCha.addTreeChild(eaoLeHlp);
			}
    } catch (Exception e) {
    }
    return eaoLeRes;
  }


	/**
	 * Gleichheitstest
   * @param estSmlPper : Periodenprofilobjekt
	 * @return True bei gleicher Signatur, Zeit, Status und gleichen Periodeneintraegen
	 */
  public boolean equals(EST_SmlProfilePeriod estSmlPper)
  {
  	EST_SmlPeriodEntry estPerEntry_1, estPerEntry_2;
  	Vector vEntries_1, vEntries_2;
    
  	if(estSmlPper==null)
  		return false;
  	try {
  		// Arrays.equals compares content, and two null signatures count as equal.
  		if(!Arrays.equals(getBytSignature(), estSmlPper.getBytSignature()))
  			return false;
  		if((getValTime()!=null)&&(!getValTime().equals(estSmlPper.getValTime())))
  			return false;
  		if((getValTime()==null)&&(estSmlPper.getValTime()!=null))
  			return false;
  		if((getLValStatus()!=null)&&(!getLValStatus().equals(estSmlPper.getLValStatus())))
  			return false;
  		if((getLValStatus()==null)&&(estSmlPper.getLValStatus()!=null))
  			return false;
  		vEntries_1 = getVValues();
  		vEntries_2 = estSmlPper.getVValues();
  		if((vEntries_1==null)&&(vEntries_2!=null))
  			return false;
  		if((vEntries_2==null)&&(vEntries_1!=null))
  			return false;
  		if(vEntries_1!=null){
  			// Entries are compared by position, so the same entries in another order are unequal.
  			if(vEntries_1.size()!=vEntries_2.size())
  				return false;
  			for(int n=0; n<vEntries_1.size(); n++){
  	    	estPerEntry_1 = (EST_SmlPeriodEntry)vEntries_1.elementAt(n);
  	    	estPerEntry_2 = (EST_SmlPeriodEntry)vEntries_2.elementAt(n);
  	    	if((estPerEntry_1!=null)&&(!estPerEntry_1.equals(estPerEntry_2)))
  	    		return false;
  	    	if((estPerEntry_1==null)&&(estPerEntry_2!=null))
  	    		return false;
  	    }
    	}
  	}
  	catch (Exception e) {
  		// Any exception during the comparison counts as unequal instead of being passed on.
  		return false;
  	}
  	return true;
  }


}
