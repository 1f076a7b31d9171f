/*
 * Wraps one 1107 log data line and breaks it into timestamp, hex status and a list of detail OBIS,
 * unit and value entries. getFrmLogEntry picks a matching format from a list, wraps it in a new
 * entry and attaches the incoming data line. validate then casts that line and runs the base
 * validation on its raw bytes. It fills this class's fields from the resulting data sets and
 * builds an ETC_Result tree of what it found. The detail getters and both getDetailAsEaoTs
 * variants read those fields, so they only carry data after validate has reached the detail step.
 */
package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;

import java.util.Vector;

/**
 * Objekt stellt einen Logeintrag für die Datenstruktur nach 1107 dar.
 * <br><br>
 * 
 * Die Datenzeile besteht aus:
 * - Zeitstempel im EDIS-Format
 * - Status im Hex-Format
 * - OBIS der Logzeile
 * - Anzahl der Details
 * - je Detail ein OBIS und eine Einheit
 * - danach die Detailwerte in derselben Reihenfolge
 * <br>
 */
public class ETC_Frm1107LogEntry extends ETC_Frm1107DataLine {

   /**
    * Datenzeile, auf welche dieses Objekt zeigt
    */
   private ETC_Frm1107DataLine etcLogLine = null;
   
   /**
    * Only read and written through its getter and setter and copied by the copy constructor;
    * validate does not use it.
    */
   private ETC_Frm1107DataLine etcLogLineFrmRef = null;
   
   /**
    * Set by validate from data set 0 through EDIS parsing; keeps its previous value if that
    * parsing throws.
    */
   private EAO_Timestamp eaoLogTimestamp = null;

   /**
    * Parsed in base 16 from data set 1 by validate, so a status text "0C" becomes 12.
    */
   private long lLogStatus             = 0;
   
   /**
    * Decimal count from data set 3; it sizes the four parallel detail arrays below.
    */
   private int nLogDetails             = 0;
   
   /**
    * The four detail arrays are parallel, indexed by detail number 0..nLogDetails-1, and stay null
    * until validate reaches the detail step.
    */
   private String[] strLogDetailsObisList = null;
   
   private String[] strLogDetailsUnitList = null;
   
   private String[] strLogDetailsValueList = null;
   
   private int[] nLogDetailsValTypeList = null;


   //******************************************************************************************
   //*** WICHTIGE STEUERDATEN 
   //******************************************************************************************
   
   /**
    * Index in "getDataSet" (0) für den Zeitstempel
    */
   private static final int N_IDX_DS_TIMESTAMP                     = 0;  // im DS-Array werden die OBIS-labels nicht abgebildet!
   
   /**
    * Index in "getDataSet" (1) für den Status der Logzeile in HEX
    */
   private static final int N_IDX_DS_STATUS                        = 1;
   
   /**
    * Index in "getDataSet" (3) für die Zahl der Details
    */
   private static final int N_IDX_DS_ANZDET                        = 3;

   /**
    * Index in "getDataSet" (4) für den Beginn der Details (OBIS-Wert) (4, 6, 8 ...)
    */
   private static final int N_IDX_DS_DET_OBIS                      = 4;

   /**
    * Index in "getDataSet" (5) für den Beginn der Details (Unit-Wert) (5, 7, 9)
    */
   private static final int N_IDX_DS_DET_UNIT                      = 5;
   
   /**
    * OBIS für die Zeit (NF)<br>
    */
   private static final String STR_OBIS_TIME_NF                    = "FFFF000901FF";
   
   /**
    * OBIS für das Datum (NF)<br>
    */
   private static final String STR_OBIS_DATE_NF                    = "FFFF000902FF";

   
   //******************************************************************************************
   //*** Konstruktoren
   //******************************************************************************************

   public ETC_Frm1107LogEntry () {
      super ();
      
      // Text that addError uses when it is given a null message.
      strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateOk");

   }
      
   public ETC_Frm1107LogEntry (ETC_Frm1107LogEntry objRef) {
      
      super (objRef);
      
      // After copying the base part, a null reference leaves all log fields at their defaults.
      if (objRef == null) {return;}

      etcLogLineFrmRef = objRef.etcLogLineFrmRef;
      etcLogLine = objRef.etcLogLine;
      
      eaoLogTimestamp      = objRef.eaoLogTimestamp;

      lLogStatus              = objRef.lLogStatus;
      
      nLogDetails             = objRef.nLogDetails;
      
      // The arrays are assigned by reference, so the copy and objRef share the same detail arrays.
      strLogDetailsObisList   = objRef.strLogDetailsObisList;
      
      strLogDetailsUnitList   = objRef.strLogDetailsUnitList;
      
      strLogDetailsValueList  = objRef.strLogDetailsValueList;
      
      nLogDetailsValTypeList  = objRef.nLogDetailsValTypeList;
      
      strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateOk");
     }

   
   public ETC_Frm1107LogEntry (ETC_Frm1107DataLine objRef) {

      // Only the base part is copied; the log fields keep their defaults, so the data line has to
      // be attached afterwards, as getFrmLogEntry does.
      super (objRef);
      
      /** Default-Texte */
      
      strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateOk");
     }

   
   //******************************************************************************************
   //*** Zugriffsmethoden
   //******************************************************************************************

   public ETC_Frm1107DataLine getEtcLogLine () {
      return etcLogLine; }


   
   public void setEtcLogLine (ETC_Frm1107DataLine etcLogLine) {
      this.etcLogLine = etcLogLine;}
   
   
   /**
    * Referenz auf die Formatstruktur im ETC<br>
    */
   public ETC_Frm1107DataLine getEtcLogLineFrmRef() {
      return etcLogLineFrmRef;
   }
   
   
   /**
    * Referenz auf die Formatstruktur im ETC<br>
    */
   public void setEtcLogLineFrmRef(ETC_Frm1107DataLine etcLogLineFrmRef) {
      this.etcLogLineFrmRef = etcLogLineFrmRef;
   }

   public EAO_Timestamp getEaoLogTimestamp () {
      return eaoLogTimestamp; }

   public long getLLogStatus () { 
      return lLogStatus;
   }
   
   /**
    * Returns the OBIS found in the attached data line, or null while none is attached.
    */
   public String getStrLogObis () {
      
      if (etcLogLine != null) {
         return etcLogLine.getStrObisFound();
      }
      
      return null;
   }

    /**
     * Anzahl der Zusatzinfos zum Logobis
     */
   public int getNLogDetails () {
      return nLogDetails;}
   
   
   /**
    * lesender Zugriff für ein Element aus der Detail-Obis-Liste<br>
    */
   public String getStrDetailObis (int nIndex) {
      // A null entry is returned as an empty string; calling this before validate has created the
      // array, or with an index outside 0..nLogDetails-1, throws.
      if (strLogDetailsObisList[nIndex] == null) {
         return new String ();}
      return strLogDetailsObisList[nIndex];
   }
   
   public String getStrDetailUnit (int nIndex) {
      if (strLogDetailsUnitList[nIndex] == null) {
         return new String ();}
      return strLogDetailsUnitList[nIndex];
   }
   
   /**
    * Null entries come back as an empty string, the same as for OBIS and unit.
    */
   public String getStrDetailValue (int nIndex) {
      if (strLogDetailsValueList[nIndex] == null) {
         return new String ();}
      
      return strLogDetailsValueList[nIndex];
   }
   
   
   /**
    * Baut einen Zeitstempel aus Datum und Zeit, wenn genau zwei Details vorhanden sind und
    * diese das Zeitobis (STR_OBIS_TIME_NF) und das Datumsobis (STR_OBIS_DATE_NF) enthalten.<br>
    * Liefert sonst null.<br>
    */
   public EAO_Timestamp getDetailAsEaoTs() {

      // -1 marks that the OBIS has not been found among the two details.
      int nObisTime = -1;
      int nObisDate = -1;
      
      
      // Only an entry with exactly two details can hold a date and a time.
      if (2 != getNLogDetails()) {
         return null;
      }

      
      String strObis_0 = EAO_ObisHelper.getStrObisNibbles (getStrDetailObis(0));
      String strObis_1 = EAO_ObisHelper.getStrObisNibbles (getStrDetailObis(1));
      
      
      if (strObis_0 == null || strObis_1 == null) {
         return null;
      }
      
      
      // Each slot is tested against both OBIS, so the order is free: slot 0 date and slot 1 time
      // gives nObisDate 0 and nObisTime 1. If both slots carry the same OBIS, the other index
      // stays -1 and null is returned.
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_TIME_NF, strObis_0) ) {
         nObisTime = 0;
      }
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_DATE_NF, strObis_0) ) {
         nObisDate = 0;
      }
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_TIME_NF, strObis_1) ) {
         nObisTime = 1;
      }
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_DATE_NF, strObis_1) ) {
         nObisDate = 1;
      }
      
      
      if (-1 == nObisTime || -1 == nObisDate ) {
         return null;
      }
   
      
      
      String strTime = getStrDetailValue (nObisTime);
      String strDate = getStrDetailValue (nObisDate);

      
      try {
         // The time is parsed with flag false and the date with true. The two long values are
         // added to get the combined moment, and the OBIS reference of the date part is carried
         // over. Any exception during parsing yields null.
         EAO_Timestamp eaoTime = EAO_TimeHelper.getEaoTimestampUsingEDIS(strTime, false);
         EAO_Timestamp eaoDate = EAO_TimeHelper.getEaoTimestampUsingEDIS(strDate, true);
         EAO_Timestamp eaoTsResult = new EAO_Timestamp(eaoDate.getLTimestamp() + eaoTime.getLTimestamp());
         
         eaoTsResult.setNRefAsObis(eaoDate.getNRefAsObis());
         
         return eaoTsResult;
         
      } catch (Exception e) {
         return null;
      }

      
   }
   
   
   /**
    * Baut EAO, nimmt an, dass nur die Details Time und Date vorhanden sind! 
    * Das Zeitobis (STR_OBIS_TIME_NF) bzw. Datumsobis (STR_OBIS_DATE_NF) <br>
    * Über Flag zu steuern, ob als Ergebnis Time oder Date ausgelesen werden soll.<br>
    */
   public EAO_Timestamp getDetailAsEaoTs(boolean bTimeOnly) {

      int nObisTime = -1;
      int nObisDate = -1;
      
      
      // Detection works as in the parameterless variant; the difference is that only one part is
      // returned, with no sum.
      if (2 != getNLogDetails()) {
         return null;
      }

      
      String strObis_0 = EAO_ObisHelper.getStrObisNibbles (getStrDetailObis(0));
      String strObis_1 = EAO_ObisHelper.getStrObisNibbles (getStrDetailObis(1));
      
      
      if (strObis_0 == null || strObis_1 == null) {
         return null;
      }
      
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_TIME_NF, strObis_0) ) {
         nObisTime = 0;
      }
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_DATE_NF, strObis_0) ) {
         nObisDate = 0;
      }
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_TIME_NF, strObis_1) ) {
         nObisTime = 1;
      }
      
      if (EAO_ObisHelper.isEqualNf (STR_OBIS_DATE_NF, strObis_1) ) {
         nObisDate = 1;
      }
      
      
      if (-1 == nObisTime || -1 == nObisDate ) {
         return null;
      }
   
      
   
      String strTime = getStrDetailValue (nObisTime);
      String strDate = getStrDetailValue (nObisDate);

      
      try {
         // Both values are parsed even though only one is returned, so an unparsable value in
         // either part makes the result null.
         EAO_Timestamp eaoTime = EAO_TimeHelper.getEaoTimestampUsingEDIS(strTime, false);
         EAO_Timestamp eaoDate = EAO_TimeHelper.getEaoTimestampUsingEDIS(strDate, true);
         EAO_Timestamp eaoTsResult;
         
         if (bTimeOnly) {
            eaoTsResult = eaoTime;
         } else {
            eaoTsResult = eaoDate;
         }
         
         return eaoTsResult;
         
      } catch (Exception e) {
         return null;
      }

      
   }

   
   //******************************************************************************************
   //*** Methoden ETCFrmRoot
   //******************************************************************************************
   
   /**
    * ETC_FrmRoot ...<br>
    * Validiert die übergebene ETC_Frm1107DataLine und legt das Ergebnis als ETC_Result ab.<br> 
    * @throws Exception 
    */
   public void validate(Object objToValidate) throws Exception {

      String strHlp = null;

      ETC_Frm1107Status etcStatus = null;
      String[] strStatus = (String[])null;

      // Clears the result first, so a call that throws below leaves no stale result behind.
      super.setEtcResult(null);

      if (null == objToValidate) {
         throw new NullPointerException ();}

      // Objekt auswerten, cast
      byte[] bytToValidate = null;
      
      try  {
         // If the cast fails, etcLogLine is not changed; if reading the raw data throws,
         // etcLogLine already points to the new object. In both cases the message names the
         // object.
         etcLogLine = (ETC_Frm1107DataLine) objToValidate;

         bytToValidate = etcLogLine.getBytRawData();
         
      } catch (Exception e) {

         // Cast ging schief
         throw new Exception (ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ErrValidateNotAllowedFor") + objToValidate);
      }
      
      // Basisaufbau ..
      super.validate (bytToValidate);


      // Root node of the detail tree. Timestamp, status and details each have their own try block
      // and add a type-4 child on failure, so one bad field does not stop the others.
      ETC_Result etcResDetails = addError (ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ResRootValiDetails"), 2, null);

      
      // +++ TIMESTAMP
      try {
         // Data set 0 holds the EDIS timestamp; the OBIS labels take no slot in the data set
         // array.
         strHlp = super.getDataSet(N_IDX_DS_TIMESTAMP).getStrValueFound();
         eaoLogTimestamp = EAO_TimeHelper.getEaoTimestampUsingEDIS(strHlp);
         strHlp = new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.GotTimestamp"))).append(eaoLogTimestamp.toString()).toString();
         addError (strHlp, 2, etcResDetails);
         
      } catch (Exception e) {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ErrValidateTimestamp");
         addError (strHlp, 4, etcResDetails);
      }
      
      // +++ STATUS
      try {
         // Data set 1 holds the status as hex text; ETC_Frm1107Status turns each set bit of the
         // lower 32 into its own text.
         strHlp = super.getDataSet(N_IDX_DS_STATUS).getStrValueFound();
         
         lLogStatus = Long.parseLong(strHlp, 16);
         
         etcStatus = new ETC_Frm1107Status(lLogStatus);
         
         strHlp = new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.GotStatus")))
                  .append(strHlp).toString();
         
         // The status subtree is built without a parent and hung under etcResDetails only if every
         // step succeeds; on failure only the error child is added.
         ETC_Result etcResHlp = addError (strHlp, 2, null);
         
         // alle Status extrahieren ...
         strStatus = etcStatus.getStrStatus();
         
         for (int n=0; n<strStatus.length; n++) {
            addError (strStatus[n], 2, etcResHlp);
         }
         
         etcResDetails.addTreeChild(etcResHlp);
         
         
      } catch (Exception e) {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ErrValidateStatus");
         addError (strHlp, 4, etcResDetails);
      }
      
      
      //+++ WERTE DETAILS
      try {
      
         // ANZAHL DETAILS
         strHlp = super.getDataSet(N_IDX_DS_ANZDET).getStrValueFound();
      
         // A non-numeric count throws and is reported as a details error; a negative count makes
         // the array creation below throw, which is reported the same way.
         nLogDetails = Integer.parseInt (strHlp, 10);
         
         strHlp = new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.GotDetailsCount")))
                  .append(strHlp).toString();
         
         ETC_Result etcResHlp = addError (strHlp, 2, null);
         
         strLogDetailsObisList = new String [nLogDetails];
         strLogDetailsUnitList = new String [nLogDetails];
         strLogDetailsValueList = new String [nLogDetails];
         nLogDetailsValTypeList = new int [nLogDetails];
         
         
         for (int n=0; n<nLogDetails; n++) {
            
            // Layout for N details: OBIS at 4+2n, unit at 5+2n, and the values after all pairs at
            // 4+2N+n. With N=2 this gives OBIS at 4 and 6, units at 5 and 7, and values at 8 and
            // 9.
            String strDetObis = super.getDataSet(N_IDX_DS_DET_OBIS + (2*n)).getStrValueFound();
            String strDetUnit = super.getDataSet(N_IDX_DS_DET_UNIT + (2*n)).getStrValueFound();

            // Detailwerte folgen nach allen OBIS/Einheit-Paaren
            String strDetValue = super.getDataSet(N_IDX_DS_DET_OBIS + n + (2*nLogDetails)).getStrValueFound();
            // The value type is read from the same data set as the value itself.
            int nDetValType    = super.getDataSet(N_IDX_DS_DET_OBIS + n + (2*nLogDetails)).getNValType();
            
            strLogDetailsObisList[n]         = strDetObis;
            strLogDetailsUnitList[n]         = strDetUnit;
            strLogDetailsValueList[n]        = strDetValue;
            nLogDetailsValTypeList[n]        = nDetValType;
            
            // Built through the getters, so a null OBIS, value or unit shows up as empty text.
            strHlp = new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.IntroDetail")))
            .append(getStrDetailObis(n)).append(", ")
            .append(getStrDetailValue(n)).append(" ")
            .append(getStrDetailUnit(n))
            .toString();
            
            addError (strHlp, 2, etcResHlp);
         }
         
         
         // Attached only when the whole loop has run through; an exception midway leaves the
         // arrays partly filled and adds only the error child.
         etcResDetails.addTreeChild(etcResHlp);
         
      
      } catch (Exception e) {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ErrValidateDetailsCount");
         addError (strHlp, 4, etcResDetails);
      }
                  
      
      /** ETC_Result of Object */
      
      if (strStatus != null && strStatus.length > 0) {
         
         // Status texts are appended after the OK text and separated by commas, so two texts A and
         // B give OK text + "A, B".
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateOk");  
         
         for (int n=0; n<strStatus.length;n++) {
            strHlp = new StringBuffer (String.valueOf(strHlp)).append(strStatus[n]).toString();
            if (n<strStatus.length-1) {
               strHlp = new StringBuffer (String.valueOf(strHlp)).append(", ").toString();
            }
         }
            
      } else {
         // Used when no status bit was set or the status step failed before the texts were taken.
         strHlp = new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateOk")))
         .append(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateNoStatus")).toString();
      }
      
      
      // Top-level result of this entry. etcResDetails is never null here, because addError without
      // a parent always returns a new object.
      ETC_Result etcResult = addError (strHlp, 2, null);
      if (etcResDetails != null) {
         etcResult.addTreeChild(etcResDetails);  
         ETC_Result.takeBadOne(etcResult, etcResDetails);
      }
      
      
      
      // Collects the children of the base-class result under their own "raw" node.
      ETC_Result etcResRaw = addError (ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ResRootValiRaw"), 2, null);

      // This still returns the result set by super.validate; it has to be read before setEtcResult
      // below replaces it.
      ETC_Result etcResHlp = super.getEtcResult();
      if (etcResHlp != null) {
         
         Vector vHlp = etcResHlp.getTreeChildren();
         
         if (vHlp != null) {
            for (int n=0; n<vHlp.size();n++) {
               etcResHlp = (ETC_Result) vHlp.elementAt(n);
               etcResRaw.addTreeChild(etcResHlp);
               ETC_Result.takeBadOne(etcResRaw, etcResHlp);
            }
         }
         
         etcResult.addTreeChild(etcResRaw);
         ETC_Result.takeBadOne(etcResult, etcResRaw);
      }

      
      
      // Any outcome other than type 2 replaces the summary text with the failure text.
      if (2 != etcResult.getNResult()) {
         etcResult.setStrResult (ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ValidateFail"));
      }
      
         
      // Replaces the base-class result with the combined tree, whose raw part holds the base
      // children.
      super.setEtcResult(etcResult);
      
   }
   
   
   //******************************************************************************************
   //*** Hilfsmethoden
   //******************************************************************************************
   
   
   /**
    * Erzeugt zu einer ankommenden Datenzeile die korrespondierende Logstruktur im ETC<br>
    * Gesucht wird das erste Format, dessen OBIS übereinstimmt und dessen Statusmaske im Status
    * der Datenzeile gesetzt ist; sonst wird das letzte Format als Fallback genommen.
    * <br><br>
    */
   public static ETC_Frm1107LogEntry getFrmLogEntry (ETC_Frm1107DataLine etcDl, Vector vFormate) throws Exception {

      ETC_Frm1107DataLine etcFormat = (ETC_Frm1107DataLine)null;
      String strObis;
      String strStatus;
      long lStatus;
      int nDetails;
      
      ETC_Frm1107LogEntry etcFrmResult;


      // Both arguments are required; null throws at once.
      if (etcDl == null || vFormate == null) {
         throw new NullPointerException ();
      }

      
    
      // Reads OBIS, hex status and detail count from the data line. Any failure is rethrown with
      // the raw data appended as text.
      try {
      
         // OBIS, auf das geprüft werden soll
         strObis = etcDl.getStrObisFound();
         
         // Statusbeschreibung
         strStatus = etcDl.getDataSet(N_IDX_DS_STATUS).getStrValueFound();
         
         // Status setzen
         lStatus = Long.parseLong(strStatus, 16);
         
         // Detailanzahl
         nDetails = Integer.parseInt(etcDl.getDataSet(N_IDX_DS_ANZDET).getStrValueFound());

         
      } catch (Exception e) {
         throw new Exception (new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ErrDlStructure"))).append(new String(etcDl.getBytRawData())).toString());
      }
      
      
      try {
      
         /*
          * Formatliste durchlaufen:
          * wenn OBIS übereinstimmt und
          * die Statusmaske des Formats im Status gesetzt ist,
          * dann das Format übernehmen
         */
         
         for (int n=0; n<vFormate.size()-1; n++) { // -1, da letzter immer "else"
            // The loop skips the last element, which serves as the fallback. An empty list makes
            // lastElement throw, which is reported as the no-format error below.
            etcFormat = (ETC_Frm1107DataLine) vFormate.elementAt(n);
            String strHlp = etcFormat.getStrObis();

            // A format matches only if every bit of its status mask is set in the line's status.
            // Mask 4 with status 6 gives 6&4=4, so it matches; with status 2 it gives 0, so it
            // does not. A mask of 0 matches any status.
            long lHlp = Long.parseLong(etcFormat.getDataSetFormat(N_IDX_DS_STATUS).getStrValue(), 16);
            
            if (strObis.equals(strHlp) 
               && (lHlp == (lStatus & lHlp))) {
               
               // Kopie mit dem Status der Datenzeile
               etcFormat = new ETC_Frm1107DataLine (etcFormat);
               // The copy receives the data line's status string, so the format held in the list
               // keeps its own mask.
               etcFormat.getDataSetFormat(N_IDX_DS_STATUS).setStrValue(strStatus, true);
               
               break;
            }
            // Reset on each miss, so after a loop without a match etcFormat is null and the
            // fallback takes over.
            etcFormat = null;
         }

         
         // Fallback
         if (null == etcFormat) {
            etcFormat = (ETC_Frm1107DataLine) vFormate.lastElement();
         }

      
      } catch (Exception e) {

         // Reports the values read from the data line; lStatus is shown as hex.
         throw new Exception (new StringBuffer (String.valueOf(ETC_ResTexte.getStringMw("ETC_Frm1107LogEntry.STR.ErrDlNoFormat")))
            .append(strObis).append(", ")
            .append(EAO_String.toHexString(lStatus)).append(", ")
            .append(nDetails).toString());
      }

      
      // The new entry takes the chosen format as its base part; the data line is attached as
      // etcLogLine for validate and getStrLogObis.
      etcFrmResult = new ETC_Frm1107LogEntry(etcFormat);
      
      etcFrmResult.setEtcLogLine(etcDl); // das übergebene Objekt setzen
      
      return etcFrmResult;
   }
   
}
