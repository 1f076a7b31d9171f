/*
 * Parses and checks one profile entry from raw protocol bytes: a header data line followed by
 * period data lines, each split by ETC_Frm1107DataLine against an optional format template.
 * Templates come from a vector of column names, types and contents, or from a file that the
 * converter turns into such a vector. The converter is the local one set by setLocalConverter, or
 * the static globalConverter chosen when null is passed. validate(byte[]) fills the header fields
 * and the list of period lines and builds a tree of ETC_Result. getStrPeriods and getNPeriodCount
 * then rebuild a [period][channel] value table from that list when needed.
 */
package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

//########################################################################################
//# Class definitions
//########################################################################################
/**
 * Ein Profil-Eintrag im 1107 Format: eine Headerzeile mit Zeitstempel, Status, Registrierperiode,
 * Kanalanzahl sowie OBIS Kennzahl und Einheit je Kanal, gefolgt von den Periodenzeilen mit Messwerten.
 */
public class ETC_Frm1107ProfEntry extends ETC_FrmRootAdapter implements EAO_Exchange
{

//########################################################################################
//# Constants
//########################################################################################
   /** Converter, der verwendet wird, wenn kein eigener Converter gesetzt ist */
   public static EAO_Exchange globalConverter = null;

   /** Minimale Anzahl an Registrierperioden */
   public static final int N_1107_LG_MIN_ANZ_RP = 1;
   /** Minimale Headergröße */
   public static final int N_1107_LG_HEADER_MIN_SIZE = 34;


   /** Index im Import-Vector: Spaltennamen */
   public static final int N_IDX_VECIMP_HEADER = 0;
   /** Index im Import-Vector: Spaltentypen */
   public static final int N_IDX_VECIMP_TYPES = 1;
   /** Index im Import-Vector: Spalteninhalte */
   public static final int N_IDX_VECIMP_CONTENT = 2;
   /** Index der Kommandospalte */
   public static final int N_IDX_VECIMP_COL_CMDNAME = 0;
   /** Name der Kommandospalte */
   public static final String STR_VECIMP_COL_CMDS = "strCmd";
   /**
    * Command strings in the first import column: NEW_DATALINE creates the line template and
    * ADD_DATASET appends one data set template to it.
    */
   public static final String STR_KEY_VECIMP_NEWDL = "NEW_DATALINE";
   public static final String STR_KEY_VECIMP_ADDDS = "ADD_DATASET";
   /** Steuerzeichen des 1107 Protokolls */
   public static final byte BYT_1107_CR = (byte)0x0D;
   /**
    * CR and LF are the only bytes that getBytNextProfEntry appends after a data set before it
    * decides whether the entry goes on.
    */
   public static final byte BYT_1107_LF = (byte)0x0A;
   public static final byte BYT_1107_EM = (byte)'!';
   /**
    * A data set directly followed by this byte continues the entry without any line break
    * handling.
    */
   public static final byte BYT_1107_LP = (byte)'(';
   /**
    * After line breaks, this byte ends the entry, like any other byte that is not '('.
    */
   public static final byte BYT_1107_ETX    = (byte)0x03;

   /**
    * Internal command codes for impVFormat; N_CMD_UNKNOWN+1 written as the decimal string "1" is
    * also the type that the command column must carry.
    */
   protected static final int       N_CMD_UNKNOWN = 0;
   protected static final int       N_CMD_NEWDL   = 1;
   protected static final int       N_CMD_ADDDS   = 2;

//########################################################################################
//# Members
//########################################################################################
   /** Indizes der Datensätze in der Headerzeile */
   public static final int N_IDX_HEADER_TIMESTAMP         = 0;
   /**
    * Header data set positions. OBIS and unit repeat per channel at 4+2n and 5+2n, so the second
    * channel (n=1) uses data sets 6 and 7.
    */
   public static final int N_IDX_HEADER_STATUS            = 1;
   public static final int N_IDX_HEADER_RP                = 2;
   public static final int N_IDX_HEADER_CHANNELCOUNT      = 3;
   public static final int N_IDX_HEADER_OBIS              = 4;
   public static final int N_IDX_HEADER_UNIT              = 5;


   /** Rohdaten */
   protected byte[]     bytRawData              = null;

   /**
    * Header line parsed by the most recent validate call that got past the size check.
    */
   private ETC_Frm1107DataLine   etcHeader               = null;
   /**
    * Template for the header line, passed to getFrmDataLine as it is, including null.
    */
   private ETC_Frm1107DataLine   etcHeaderFrmRef      = null;
   /**
    * Parsed period lines in input order. validate replaces this with a new Vector on every full
    * run, and revalidatePeriods detects that change by reference.
    */
   private Vector   vPeriods = null;
   private ETC_Frm1107DataLine   etcPeriodFrmRef  = null;

   /** Zeitstempel aus dem Header */
   private EAO_Timestamp            eaoHeaderTimestamp = null;
   /** Registrierperiode aus dem Header */
   private int                      nHeaderRp            = 0;
   /** Status aus dem Header */
   private long            lHeaderStatus  = 0l;
   /** Kanalanzahl aus dem Header */
   private int            nHeaderChannelCount  = 0;
   /** OBIS Kennzahlen je Kanal aus dem Header */
   private String[]        strHeaderObisList   = null;
   /** Einheiten je Kanal aus dem Header */
   private String[]        strHeaderUnitList   = null;
   /** Werte aller Perioden, [Periode][Kanal] */
   private String[][]        strPeriods   = null;

   /**
    * References seen by the last table rebuild. They are compared by identity, so only a new
    * Vector or a new byte array triggers a rebuild, not a change inside them.
    */
   private Vector   vPeriodsLastUsed = null;
   protected byte[]     bytRawDataLastUsed      = null;

   /**
    * Stays null until setLocalConverter is called, so convToVec and convToByt throw until then.
    */
   protected EAO_Exchange      localConverter       = null;

//########################################################################################
//# Construction
//########################################################################################
   public ETC_Frm1107ProfEntry()
   {
      super();
      // Loads the message used when validation finds nothing wrong.
      super.strDefaultMsgOk                   = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ValidateOk");
   }

   /**
    * Copies the templates and the header line through their copy constructors. The raw bytes,
    * timestamp and OBIS/unit arrays are shared by reference, and the period Vector is a new Vector
    * holding the same line objects. strPeriods, the last-used references and localConverter are
    * not taken over, so the copy rebuilds its table on first access and has no converter until one
    * is set.
    */
   public ETC_Frm1107ProfEntry(ETC_Frm1107ProfEntry objRef)
   {
      super(objRef);
      // With a null source only the base class part is set up, and the default ok message is not
      // loaded.
      if (objRef == null)
         return;

      this.etcHeaderFrmRef                   = null;
      if (objRef.etcHeaderFrmRef != null)
         this.etcHeaderFrmRef                   = new ETC_Frm1107DataLine(objRef.etcHeaderFrmRef);
      this.etcHeader                   = null;
      if (objRef.etcHeader != null)
         this.etcHeader                   = new ETC_Frm1107DataLine(objRef.etcHeader);
      this.etcPeriodFrmRef                   = null;
      if (objRef.etcPeriodFrmRef != null)
         this.etcPeriodFrmRef                   = new ETC_Frm1107DataLine(objRef.etcPeriodFrmRef);

      // Übernehme direkt
      this.bytRawData                  = objRef.bytRawData;
      this.eaoHeaderTimestamp          = objRef.eaoHeaderTimestamp;
      this.lHeaderStatus               = objRef.lHeaderStatus;
      this.nHeaderChannelCount         = objRef.nHeaderChannelCount;
      this.nHeaderRp                   = objRef.nHeaderRp;
      // The arrays are shared, so writing into an array returned by a getter changes both objects.
      this.strHeaderObisList           = objRef.strHeaderObisList;
      this.strHeaderUnitList           = objRef.strHeaderUnitList;

      // Shallow copy: adding or removing lines affects only this object, but the line objects
      // themselves are shared.
      this.vPeriods                    = null;
      if (objRef.vPeriods != null)
         this.vPeriods                    = new Vector(objRef.vPeriods);

      super.strDefaultMsgOk                   = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ValidateOk");
   }

//########################################################################################
//# Getter
//########################################################################################
   /**
    * Timestamp des Profils
    */
   public EAO_Timestamp getEaoHeaderTimestamp() { return eaoHeaderTimestamp; }

   /**
    * Statusfeld des Profils (im Header hexadezimal angegeben)
    */
   public long getLHeaderStatus()     { return lHeaderStatus; }

   /**
    * Kanalanzahl des Profils
    */
   public int getNHeaderChannelCount(){ return nHeaderChannelCount; }

   /**
    * Anzahl der Perioden des Profils
    */
   public int getNPeriodCount() throws Exception
   {
      // Rebuilds the table first, so the count follows the current period list. It returns 0 when
      // no periods were parsed.
      revalidatePeriods();
      if (strPeriods != null)
         return strPeriods.length;
      else
         return 0;
   }

   /**
    * Registrierperiode des Profils in Minuten
    */
   public int getNHeaderRp()     { return nHeaderRp; }

   /**
    * Liste aller OBIS Kennzeichnungen des Profils
    */
   public String[] getStrHeaderObisList()         { return strHeaderObisList; }

   /**
    * Liste aller Unit Kennzeichnungen des Profils
    */
   public String[] getStrHeaderUnitList()         { return strHeaderUnitList; }

   /**
    * Werte aller Perioden des Profils, [Periode][Kanal]
    */
   public String[][] getStrPeriods()                    throws Exception
   {
      // Returns the internal array without copying it. Changes made by the caller stay visible
      // until the next rebuild.
      revalidatePeriods();
      return strPeriods;
   }

   /**
    * Formatvorlage der Headerzeile
    */
   public ETC_Frm1107DataLine getEtcHeaderFrmRef()              { return etcHeaderFrmRef; }

   /**
    * Clearing makes the next validate pass null as the header template to getFrmDataLine.
    */
   public void clrEtcHeaderFrmRef()                       { etcHeaderFrmRef= null; super.invalidate(); }
   /**
    * Importiert die Formatvorlage der Headerzeile aus einem Import-Vector bzw. aus einer Datei.
    */
   public void impVHeaderFormat(Vector vToImport)        throws Exception   { etcHeaderFrmRef = impVFormat(vToImport);  super.invalidate(); }
   /**
    * Resolves the file under strImportPath, sizes the buffer by available(), fills it with one
    * read, and then imports it through convToVec.
    */
   public void impVHeaderFormat(String strFileToImport)  throws Exception
   {
      if (strFileToImport == null)
         throw new NullPointerException();
      byte[] bytInput = null;
      FileInputStream fis              = null;
      try
      {
         fis                              = new FileInputStream(EAO_String.getStrAsPath(File.separator, strImportPath, strFileToImport));
         bytInput                         = new byte[fis.available()];
         fis.read(bytInput);
         fis.close();
      }
      catch (Exception e)
      {
         // Closes the stream quietly and rethrows with the file name plus the cause's message, or
         // the cause's toString when that message is null or empty.
         if (fis != null)
            try { fis.close(); } catch (Exception eClose) { }
         if (e.getMessage() != null && e.getMessage().length() > 0)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile")+strFileToImport+"\n"+
                                ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile_ErrMsg")+e.getMessage());
         else
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile")+strFileToImport+"\n"+
                                ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile_ErrMsg")+e.toString());
      }

      // Needs a converter; without one, convToVec throws before the import starts.
      impVHeaderFormat(convToVec(bytInput, this));
   }

   /**
    * Formatvorlage der Periodenzeilen
    */
   public ETC_Frm1107DataLine getEtcPeriodFrmRef()              { return etcPeriodFrmRef; }

   public void clrEtcPeriodFrmRef()                       { etcPeriodFrmRef= null; super.invalidate(); }
   /**
    * Importiert die Formatvorlage der Periodenzeilen aus einem Import-Vector bzw. aus einer Datei.
    */
   public void impVPeriodFormat(Vector vToImport)        throws Exception   { etcPeriodFrmRef = impVFormat(vToImport);   super.invalidate(); }
   /**
    * Same file handling as the header variant, but the result becomes the period line template.
    */
   public void impVPeriodFormat(String strFileToImport)  throws Exception
   {
      if (strFileToImport == null)
         throw new NullPointerException();
      byte[] bytInput = null;
      FileInputStream fis              = null;
      try
      {
         fis                              = new FileInputStream(EAO_String.getStrAsPath(File.separator, strImportPath, strFileToImport));
         bytInput                         = new byte[fis.available()];
         fis.read(bytInput);
         fis.close();
      }
      catch (Exception e)
      {
         if (fis != null)
            try { fis.close(); } catch (Exception eClose) { }
         if (e.getMessage() != null && e.getMessage().length() > 0)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile")+strFileToImport+"\n"+
                                ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile_ErrMsg")+e.getMessage());
         else
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile")+strFileToImport+"\n"+
                                ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImportFile_ErrMsg")+e.toString());
      }

      // Same conversion path as the header import, so the same converter requirement applies.
      impVPeriodFormat(convToVec(bytInput, this));
   }

   /**
    *  [ret] Rohbytes
    */
   public byte[] getBytRawData()       { return bytRawData; }

   /**
    *  Setzt die Rohbytes
    */
   public void   setBytRawData(byte[] bytNewRawData)
   {
      // Does not parse anything; validate must run to refresh the fields. A different array still
      // makes the next revalidatePeriods rebuild the table from the existing period list.
      bytRawData = bytNewRawData;
      super.invalidate();
   }


//########################################################################################
//# EAO_Exchange
//########################################################################################
   public EAO_Exchange getLocalConverter()   { return localConverter; }
   /**
    * Converter
    * [in]  eaoExNewConverter    // null=globaler Converter
    */
   public void      setLocalConverter(EAO_Exchange eaoExNewConverter)
   {
      // A null argument copies the globalConverter in place at this call; a later change to
      // globalConverter is not seen here.
      if (eaoExNewConverter == null)
         localConverter = globalConverter;
      else
         localConverter = eaoExNewConverter;
   }

   /**
    * Delegates to the converter, and throws with a resource message when none is set.
    */
   public Vector convToVec(byte[] bytInput, EAO_Abort objToInform)                throws Exception
   {
      if (localConverter == null)
         throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrCsvConverterInMissing"));

      return localConverter.convToVec(bytInput, objToInform);
   }

   /**
    * Converter
    */
   public byte[] convToByt(Vector vInput, EAO_Abort objToInform)                   throws Exception
   {
      if (localConverter == null)
         throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrCsvConverterOutMissing"));

      return localConverter.convToByt(vInput, objToInform);
   }

   /**
    * Converter: Hilfetext zum Converter
    */
   public String getStrConvModeHelp()
   {
      return ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.CsvConvModeHelp");
   }

   /**
    * Converter: Name des Converters
    */
   public String getStrConvModeName()
   {
      return ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.CsvConvModeName");
   }

   /**
    * Converter: Kennung des Converter Modus
    */
   public int getNConvMode()
   {
      return 0x82000404;
   }

   public boolean isBIndeterminate()
   {
       // Without a converter the progress is reported as indeterminate.
       if (localConverter == null)
         return true;
       else
         return localConverter.isBIndeterminate();
   }

   /**
    * Converter: Abbruchabfrage
    */
   public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing)
   {
      if (localConverter == null)
         // Ohne Converter kein Abbruch ...
         return false;
      else
         // ... sonst durchreichen
         return localConverter.getAbort(objKtxt, lPercentDone, strJustDoing);
   }

   /**
    * Converter: Abbruch setzen
    */
   public boolean setAbort(boolean bWait)
   {
      if (localConverter == null)
         // Ohne Converter kein Abbruch ...
         return false;
      else
         // ... sonst durchreichen
         return localConverter.setAbort(bWait);
   }

   /**
    * Validiert Rohdaten (byte[]) als Profil-Eintrag: zuerst die Headerzeile, danach alle Periodenzeilen.
    * Das Ergebnis wird als Baum von ETC_Result abgelegt.
    */
   public void validate(Object objToValidate) throws Exception
   {
      ETC_Result etcResult, etcResHead, etcResHlp, etcResForm;

      String strHlp = null;
      ETC_Frm1107Status etcStatus = null;
      String[] strStatus = (String[])null;

      // The old result is cleared first, so an exception thrown later leaves no stale result in
      // the base class.
      super.setEtcResult(null);
      if (objToValidate == null)
         throw new NullPointerException();

      /*
       * Nur byte[] kann validiert werden
       */
      byte bytRaw[];
      int nRawLength;
      try
      {
         // A non-byte[] argument fails the cast and is reported with its toString. The raw data
         // field is replaced before any check, even when the entry is later rejected.
         bytRaw          = (byte[])objToValidate;
         bytRawData      = bytRaw;
         nRawLength      = bytRawData.length;
      }
      catch (Exception e)
      {
         throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateNotAllowedFor")+objToValidate);
      }
      // This first line is read only for the size check; the same line is read again from offset 0
      // for parsing.
      byte bytProfHeader[] = ETC_Frm1107DataLine.getBytNextDataLine(bytRawData, 0);
      int nHeaderLength = bytProfHeader.length;

      // Mindestgröße des Headers prüfen
      if (N_1107_LG_HEADER_MIN_SIZE > nHeaderLength)
      {
         // A header shorter than 34 bytes, e.g. 20 bytes, yields a single level-4 result. No
         // fields are parsed, so header values and periods from an earlier run remain.
         etcResult = new ETC_Result();
         etcResult.setNResult(4);
         etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateMinSize")+nHeaderLength);
         super.setEtcResult(etcResult);
         return;
      }

      //************************************ HEADER LAYER ******************************/
      int nActIndex = 0;

      byte bytEntryHeader[] =  ETC_Frm1107DataLine.getBytNextDataLine(bytRawData, nActIndex);
      nActIndex += bytEntryHeader.length;

      // The header line validates itself; its own result tree is attached later under the header
      // details node.
      etcHeader         = ETC_Frm1107DataLine.getFrmDataLine(bytEntryHeader, etcHeaderFrmRef);
      etcHeader.validate(bytEntryHeader);

      // Root of the header subtree; it is attached to the final root result only at the end.
      etcResHead      = addError(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResRootValiHeader"),
                                    2, null);
      // The number of header data sets drives the channel count check and the size of the
      // OBIS/unit arrays.
      int nHeaderEle = etcHeader.getDataSetSize();

      /*
       * Zeitstempel
       */
      try
      {
         // Each header field is parsed in its own try block. A bad field adds a level-4 entry,
         // keeps its previous value and lets parsing go on.
         strHlp = etcHeader.getDataSet(N_IDX_HEADER_TIMESTAMP /*0*/).getStrValueFound();
         eaoHeaderTimestamp   = EAO_TimeHelper.getEaoTimestampUsingEDIS(strHlp);
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.GotTimestamp") + eaoHeaderTimestamp.toString();
         addError(strHlp, 2, etcResHead);
      }
      catch (Exception e)
      {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateTimestamp");
         addError(strHlp, 4, etcResHead);
      }

      /*
       * Status (hexadezimal)
       */
      try
      {
         strHlp = etcHeader.getDataSet(N_IDX_HEADER_STATUS /*1*/).getStrValueFound();
         // The status is read as hexadecimal, e.g. "0008" gives 8 and "FF" gives 255.
         lHeaderStatus = Long.parseLong(strHlp, 16);
         etcStatus        = new ETC_Frm1107Status(lHeaderStatus);

         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.GotStatus") + strHlp;
         // Statusbits als Unterpunkte erfassen
         etcResHlp      = addError(strHlp, 2, null);
         // These status texts are reused in the root summary message.
         strStatus                   = etcStatus.getStrStatus();
         for (int n = 0; n < strStatus.length; n++)
            addError(strStatus[n], 2, etcResHlp);
         // The status subtree is attached only after all its texts were added, so a failure leaves
         // no partial status node.
         etcResHead.addTreeChild(etcResHlp);
      }
      catch (Exception e)
      {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateStatus");
         addError(strHlp, 4, etcResHead);
      }

      /*
       * Registrierperiode und daraus maximale Periodenanzahl pro Tag ermitteln
       */
      int nMaxRp;
      try
      {
         strHlp = etcHeader.getDataSet(N_IDX_HEADER_RP /*2*/).getStrValueFound();
         nHeaderRp         = Integer.parseInt(strHlp);
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.GotRp") + strHlp;
         addError(strHlp, 2, etcResHead);
         // Maximum periods per day: 15 gives 96, 60 gives 24, 7 gives 205 by integer division. A
         // value of 0 has already been stored but throws ArithmeticException here, and a value
         // above 1440 gives 0, so every period count then fails.
         nMaxRp         = (24*60) / nHeaderRp;
      }
      catch (Exception e)
      {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateRegPeriod");
         addError(strHlp, 4, etcResHead);
         // With no readable registration period, at most one period passes the count check.
         nMaxRp = 1;
      }

      /*
       * Kanalanzahl
       */
      try
      {
         strHlp = etcHeader.getDataSet(N_IDX_HEADER_CHANNELCOUNT /*3*/).getStrValueFound();
         nHeaderChannelCount = Integer.parseInt(strHlp);
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.GotChannelCount") + strHlp;
         addError(strHlp, 2, etcResHead);
      }
      catch (Exception e)
      {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateChannelCount");
         addError(strHlp, 4, etcResHead);
      }
      // Kanalanzahl muss zur Anzahl der OBIS/Einheit Paare passen
      int n = ((nHeaderEle-4)+1) / 2;
      // Four fixed fields are followed by OBIS/unit pairs. 8 data sets give (4+1)/2 = 2 channels,
      // and 9 give (5+1)/2 = 3, so a trailing OBIS without a unit still counts. If the count
      // failed to parse, the compared value is whatever nHeaderChannelCount held before.
      if (nHeaderChannelCount != n)
      {
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateChannSizeInconst") + nHeaderChannelCount+" / "+n;
         addError(strHlp, 4, etcResHead);
      }
      /*
       * Obis und Einheiten Liste verarbeiten
       */
      try
      {
         // With fewer than 3 data sets the result is 0 or negative; a negative size throws here
         // and is reported by the catch below. If the getDataSet lookup of a missing unit throws,
         // the arrays keep the entries filled so far and the rest stay null.
         n = ((nHeaderEle-4)+1) / 2;
         strHeaderObisList = new String[n];
         strHeaderUnitList = new String[n];
         for (n = 0; n < strHeaderObisList.length; n++)
         {
            /*OBIS*/
            strHlp = etcHeader.getDataSet(N_IDX_HEADER_OBIS+2*n).getStrValueFound();
            strHeaderObisList[n] = strHlp;
            /*unit*/
            strHlp = etcHeader.getDataSet(N_IDX_HEADER_UNIT+2*n).getStrValueFound();
            strHeaderUnitList[n] = strHlp;

            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.GotChannel")+strHeaderObisList[n]+
                     ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.GotUnit") +strHeaderUnitList[n];
            addError(strHlp, 2, etcResHead);
         }
      }
      catch (Exception e)
      {
         // n still holds the failing loop index, so n+1 gives the 1-based channel number.
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrValidateObisOrUnit") + (n+1);
         addError(strHlp, 4, etcResHead);
      }

      //************************************ PERIODS LAYER *************************************/
      byte bytRp[];

      // Periods start right after the header line, at the offset reached in nActIndex.
      vPeriods = null;
      while (nActIndex < nRawLength)
      {
         // Every remaining line becomes a period line; the offset moves on by the length of each
         // line read.
         bytRp                = ETC_Frm1107DataLine.getBytNextDataLine(bytRawData, nActIndex);
         nActIndex   += bytRp.length;

         ETC_Frm1107DataLine etcPeriod = ETC_Frm1107DataLine.getFrmDataLine(bytRp, etcPeriodFrmRef);
         etcPeriod.validate(bytRp);

         // The Vector is created only when at least one period line exists, with capacity and
         // growth of 110.
         if (vPeriods == null)
            vPeriods = new Vector(110, 110);
         vPeriods.add(etcPeriod);
      }

      //******* Periodenanzahl und einzelne Perioden bewerten ********/
      if (vPeriods == null)
         vPeriods =  new Vector();

      etcResForm      = addError(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResRootValiPeriods"),
                                    2, null);
      // The count must lie between 1 and nMaxRp. With a 15-minute period, 96 lines pass and 97
      // fail.
      if (N_1107_LG_MIN_ANZ_RP > vPeriods.size() || nMaxRp < vPeriods.size())
      {
         etcResHlp = new ETC_Result();
         etcResHlp.setNResult(4);
         etcResHlp.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResultRpCount")
                                  +N_1107_LG_MIN_ANZ_RP+" / "+vPeriods.size()+" / "+nMaxRp);
         etcResForm.addTreeChild(etcResHlp);
         // Determinante Weiterreichen
         etcResForm.takeBadOne(etcResForm, etcResHlp);
      }
      for (n = 0; n < vPeriods.size(); n++)
      {
         ETC_Frm1107DataLine etcPeriod = (ETC_Frm1107DataLine)vPeriods.elementAt(n);
         // Each period must hold exactly as many data sets as the header channel count. A mismatch
         // is added to the period's own result, so it shows under that period.
         if (nHeaderChannelCount != etcPeriod.getDataSetSize())
         {
            // Anzahl der Werte passt nicht zur Kanalanzahl
            etcResHlp = new ETC_Result();
            etcResHlp.setNResult(4);
            etcResHlp.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResultRpValCount")
                                     +nHeaderChannelCount+" / "+etcPeriod.getDataSetSize());
            etcPeriod.getEtcResult().addTreeChild(etcResHlp);
            // Determinante Weiterreichen
            etcPeriod.getEtcResult().takeBadOne(etcPeriod.getEtcResult(), etcResHlp);
         }

         // Each period's result is attached under the periods node, whatever its level.
         etcResHlp = etcPeriod.getEtcResult();
         etcResForm.addTreeChild(etcResHlp);

         // Any level other than 2 is passed up to the periods node through a fresh result carrying
         // that level.
         int nErr = etcResHlp.getNResult();
         // Nur das fehlerhafte weiterreichen
         if (2 != nErr)
         {
            etcResHlp = new ETC_Result();
            etcResHlp.setNResult(nErr);
            etcResHlp.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResRootValiPeriods"));
            etcResForm.takeBadOne(etcResForm, etcResHlp);
         }
         // Individualisieren
         etcResHlp = etcPeriod.getEtcResult();
         // Prefixes the period message with its 1-based number, formatted by toDezString with
         // width 4.
         strHlp = etcResHlp.getStrResult();
         strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResultRpIntro")+
                  EAO_String.toDezString(n+1, 4)+": "+strHlp;
         etcResHlp.setStrResult(strHlp);
      }

      //************************************ HEADER DETAILS *************************************/
      strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResHeaderDetailsIntro");
      // Wraps the header line's own validation tree and adds it to the header subtree after the
      // field entries, passing its level upward.
      etcResHlp = addError(strHlp, 2, null);
      etcResHlp.addTreeChild(etcHeader.getEtcResult());
      etcResHlp.takeBadOne(etcResHlp, etcHeader.getEtcResult());
      etcResHead.addTreeChild(etcResHlp);
      etcResHead.takeBadOne(etcResHead, etcResHlp);

      //************************************ ROOT ZUSAMMENFASSUNG *************************************/
      etcResult            = addError(null, 2, null);

      // Adds the status texts to the root message, separated by commas, e.g. two texts give "A,
      // B".
      strHlp = etcResult.getStrResult();
      if (strStatus != null && strStatus.length > 0)
      {
         strHlp = strHlp + ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ResultStatusIntro");
         for (n = 0; n < strStatus.length; n++)
         {
            strHlp = strHlp + strStatus[n];
            if (n < strStatus.length - 1)
               strHlp = strHlp + ", ";
         }
         etcResult.setStrResult(strHlp);
      }
      etcResult.addTreeChild(etcResHead);
      etcResult.takeBadOne(etcResult, etcResHead);
      if (etcResForm != null)
      {
         etcResult.addTreeChild(etcResForm);
         etcResult.takeBadOne(etcResult, etcResForm);
      }

      // Any level other than 2 replaces the whole summary with the fail text, so the status list
      // is then not shown.
      if (2 != etcResult.getNResult())
      {
         // Bei Fehlern die Gesamtmeldung ersetzen
         etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ValidateFail"));
      }

      // The result is published only here, once the full tree is built.
      super.setEtcResult(etcResult);
   }

//########################################################################################
//# OWN: Helper functions
//########################################################################################
   /**
    * Liefert den nächsten Profil-Eintrag ab nOfs, einschließlich folgender CR/LF.
    * Der Eintrag endet, wenn nach einem Datensatz und den CR/LF kein '(' folgt.
    */
   public static byte[] getBytNextProfEntry(byte[] bytIn, int nOfs)
                                      throws Exception
   {
      // Builds the entry by growing a new array for each data set and each line break byte.
      byte[] bytProfEntry = new byte[0];
      boolean bEndOfLine = false;

      if (bytIn == null)
         throw new NullPointerException();
      // The offset must lie inside the array, so an empty array always throws.
      if (! (nOfs >= 0 && nOfs < bytIn.length))
         throw new ArrayIndexOutOfBoundsException();

      // Example: set A, then set B starting with '(', then CR LF, then '!'. A is appended and,
      // since '(' follows, B is read next. B is followed by CR LF, both are appended, and '!' ends
      // the entry, giving A B CR LF.
      int nActIndex = nOfs;
      int nRawLength = bytIn.length;

      while (nActIndex < nRawLength && ! bEndOfLine)
      {
         byte[] bytHlp, bytDataSet;

         /* Nächsten DataSet anhängen
          */
         bytDataSet  = ETC_Frm1107DataSet.getBytNextDataSet(bytIn, nActIndex);
         bytHlp      = new byte[bytProfEntry.length + bytDataSet.length];
         System.arraycopy(bytProfEntry, 0, bytHlp, 0, bytProfEntry.length);
         System.arraycopy(bytDataSet, 0, bytHlp, bytProfEntry.length, bytDataSet.length);
         bytProfEntry = bytHlp;
         nActIndex+= bytDataSet.length;

         /* Danach folgende CR/LF anhängen
          */
         if (nActIndex < nRawLength &&  BYT_1107_LP != bytIn[nActIndex])
         {
            while (nActIndex < nRawLength && (BYT_1107_CR == bytIn[nActIndex] || BYT_1107_LF == bytIn[nActIndex]))
            {
               bytHlp      = new byte[bytProfEntry.length + 1];
               System.arraycopy(bytProfEntry, 0, bytHlp, 0, bytProfEntry.length);
               bytHlp[bytProfEntry.length] = bytIn[nActIndex++];
               bytProfEntry = bytHlp;
            }
            // Any byte other than '(' after the line breaks ends the entry, and so does the end of
            // input; a following '(' starts another data set of the same entry.
            if (nActIndex < nRawLength &&  (BYT_1107_ETX == bytIn[nActIndex] || BYT_1107_LP != bytIn[nActIndex]))
            {
               // Ende der Zeile
               bEndOfLine= true;
            }
         }
      }
      // When the loop ended by running out of input, the entry simply reaches the end of the
      // array.
      return bytProfEntry;
   }

   /**
    *  Erzeugt eine Kopie von etcFormat mit den übergebenen Rohbytes.
    */
   public static ETC_Frm1107ProfEntry getFrmProfEntry(byte[] bytRaw, ETC_Frm1107ProfEntry etcFormat)
   {
      // Returns an unvalidated copy of the template holding the new bytes. It shares the
      // template's header arrays and has no converter set.
      if (bytRaw == null || etcFormat == null)
         throw new NullPointerException();

      ETC_Frm1107ProfEntry etcFrmResult= new ETC_Frm1107ProfEntry(etcFormat);
      etcFrmResult.setBytRawData(bytRaw);
      return etcFrmResult;
   }

   /**
    * Erzeugt eine Formatvorlage für eine Datenzeile aus einem Import-Vector mit Spaltennamen, Spaltentypen
    * und Spalteninhalten. Die erste Spalte enthält je Zeile ein Kommando (neue Datenzeile oder neuer Datensatz).
    */
   private ETC_Frm1107DataLine impVFormat(Vector vToImport) throws Exception
   {
       ETC_Frm1107DataLine etcResult         = null;
       ETC_Frm1107DataSet etcDs        = null;
       Object objHlp        = null;
       String strHlp        = null;

       if (vToImport == null)
          throw new NullPointerException();

       // Namen, Typen und Inhalte holen
       Vector vNames, vTypes, vContent;
       try
       {
          // Expects at least three Vectors: names, types and contents. A missing element or a
          // wrong type is reported as a structure error.
          vNames    = (Vector)vToImport.elementAt(N_IDX_VECIMP_HEADER);
          vTypes    = (Vector)vToImport.elementAt(N_IDX_VECIMP_TYPES);
          vContent  = (Vector)vToImport.elementAt(N_IDX_VECIMP_CONTENT);
       }
       catch (Exception e)
       {
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlStructure"));
       }

       if (vNames == null || vNames.size() < 1)
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlNames"));

       // Die erste Spalte muss die Kommandospalte sein
       try
       {
          // The first column must be named "strCmd"; both a wrong name and a cast failure give the
          // same message.
          strHlp = (String)vNames.elementAt(N_IDX_VECIMP_COL_CMDNAME/*0*/);
          if (! STR_VECIMP_COL_CMDS.equals(strHlp))
             throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlCommands"));
       }
       catch (Exception e)
       {
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlCommands"));
       }

       /*
        * Typ der Kommandospalte prüfen und Kommandos holen
        */
       String[] strCmds;
       try
       {
          // The command column's type must be the string "1", and its content a String[] with one
          // command per row.
          strHlp = (String)vTypes.elementAt(N_IDX_VECIMP_COL_CMDNAME/*0*/);
          if (! Integer.toString(N_CMD_UNKNOWN+1).equals(strHlp))
             throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlNoCommands"));

          strCmds= (String[])vContent.elementAt(N_IDX_VECIMP_COL_CMDNAME/* 0 */);
       }
       catch (Exception e)
       {
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlNoCommands"));
       }

       int nColSize, nRowSize;
       nColSize = vNames.size();
       // The row count comes from the command array. The other columns are read at the same row
       // index by getObjFromContent.
       nRowSize = strCmds.length;
       int nCol;

       int nRow;
       for (nRow = 0; nRow < nRowSize; nRow++)
       {
          // Kommando nutzen und Zeile verteilen
          strHlp = strCmds[nRow];
          int nCmd = N_CMD_UNKNOWN;
          // Any other command leaves N_CMD_UNKNOWN and reaches the default branch, which throws
          // with the command text.
          if (STR_KEY_VECIMP_NEWDL.equals(strHlp))
            nCmd = N_CMD_NEWDL;
          if (STR_KEY_VECIMP_ADDDS.equals(strHlp))
            nCmd = N_CMD_ADDDS;
          switch (nCmd)
          {
          case N_CMD_NEWDL:
             // Only one NEW_DATALINE row is accepted; a second one throws.
             if (etcResult != null)
                throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlMoreThanOneNewCmd"));
             etcResult = new ETC_Frm1107DataLine();
             for (nCol = 0; nCol < nColSize; nCol++)
             {
                // The column loop starts at 0, so the command column is offered as an attribute
                // too. Columns whose value comes back null are skipped.
                objHlp = getObjFromContent((String)vTypes.elementAt(nCol), vContent.elementAt(nCol), nRow);
                if (objHlp != null)
                   etcResult.setAttribute((String)vNames.elementAt(nCol), objHlp);
             }
             etcResult.setStrValType(etcResult.getStrValType());
             break;
          case N_CMD_ADDDS:
             // An ADD_DATASET row placed before any NEW_DATALINE row reaches the next call with
             // etcResult null and throws NullPointerException.
             etcDs= new ETC_Frm1107DataSet();
             etcResult.addVDataSetsFormat(etcDs);
             for (nCol = 0; nCol < nColSize; nCol++)
             {
                objHlp = getObjFromContent((String)vTypes.elementAt(nCol), vContent.elementAt(nCol), nRow);
                if (objHlp != null)
                   etcDs.setAttribute((String)vNames.elementAt(nCol), objHlp);
             }
             etcResult.setStrValType(etcResult.getStrValType());
             break;
          default:
             throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107ProfEntry.STR.ErrImpVecDlCmdUnknown")+strHlp);
          }

       }// für nRow jeder Zeile

       // An empty command array returns null, which leaves the caller's template cleared.
       return etcResult;
   }

   /**
    * Baut strPeriods aus vPeriods auf, sofern sich Perioden oder Rohdaten seit dem letzten Aufbau geändert haben.
    */
   private void revalidatePeriods() throws Exception
   {
      // With no period lines the table becomes null, and getNPeriodCount reports 0.
      if (vPeriods == null || vPeriods.size() <= 0)
      {
         strPeriods = null;
         return;
      }
      /*
       * Neu aufbauen nur nach echter Änderung
       */
      if (vPeriodsLastUsed == vPeriods && bytRawDataLastUsed == bytRawData &&
          strPeriods           != null)
         return;

      // Columns follow the header channel count, not each line's size: 3 lines and 2 channels give
      // a 3x2 table of the raw value strings.
      int nNumOfChannels = nHeaderChannelCount;
      int nNumOfPeriods = vPeriods.size();
      strPeriods = new String[nNumOfPeriods][nNumOfChannels];

      for (int nP = 0; nP < nNumOfPeriods; nP++)
      {
         ETC_Frm1107DataLine etcDl = (ETC_Frm1107DataLine)vPeriods.elementAt(nP);
         for (int nC = 0; nC < nNumOfChannels; nC++)
         {
            ETC_Frm1107DataSet etcDs = etcDl.getDataSet(nC);
            strPeriods[nP][nC] = etcDs.getStrValueFound();
         }
      }

      // The keys are stored only after a full build, so an exception inside the loop causes a
      // rebuild on the next call.
      vPeriodsLastUsed                         = vPeriods;
      bytRawDataLastUsed                       = bytRawData;
   }
}
