package de.aldavel.apps.alg.appserv;

import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_Thr_SimpleRunnable;
import de.pririria.pack.eao.EAO_Thread;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.ecc.ECC_ECC_ANSIp192r1;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_ProtoSuite;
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
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_IpretCmdAdapter;
import de.pririria.pack.epos.EPOS_IpretTodoAdapter;
import de.pririria.pack.epos.EPOS_Request;
import de.pririria.pack.epos.EPOS_ResAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.epos.EPOS_ShKtxt;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlCoder_05566_101;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.ett.ETT_LogBmBox;
import de.pririria.pack.ett.ETT_TaurusBox;
import de.aldavel.apps.alg.base.ABA_BillPar;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_NewRes;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.aldavel.apps.alg.base.ABA_ResPar;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Kommandointerpret der Serververarbeitung, der die Kommandos ausf\u00fchrt,
 * die f\u00fcr das Laden von Messwerten und Messwertfiles zust\u00e4ndig sind.<BR>
 * <BR>
 * Die Klasse A4A_ServerCmd_Tools implementiert das Interface EPOS_IpretTodo;
 * die Verantwortung besteht darin, entsprechen der in ihr <I>hinterlegten</I>
 * Kommandonummer die Arbeit auszuf\u00fchren.<BR>
 * <BR>
 * Bestimmte Arbeiten werden in dieser Klasse selbst ausgef\u00fchrt.
 * Andere Operationen behalten sich die Verwendung von Hilfsklassen vor.
 *
 * @see de.aldavel.apps.alg.appserv.A4A_ServerCmd
 * @see de.aldavel.apps.alg.appserv.A4A_KoKo
 */
public class A4A_ServerCmd_Tools extends EPOS_IpretTodoAdapter
   implements A4A_ServerCmd, EAO_Thr_SimpleRunnable
{
   //---Attribute (Parameterdaten)--------------------------------------------

  /**
   * Kontext des Kommandointerpreters und entsprechende Schnittstelle nach
   * <I>oben</I>.
   */
   private A4A_KoKo a4aKtxt = null;

   //---Attribute (Kontextdaten des Kommandointerpreters)---------------------

  /**
   * Workerthread, in dem diese Instanz aktiv wird.
   */
   private EAO_Thread eaoThrRunner = null;

  /**
   * Name bzw. Kurzcharakterisierung des Job, der in diesem Thread
   * verarbeitet wird.
   */
   private String strThreadName = "A4A_ServerCmd_Tools";

  /**
   * Willensbekundung des Anwenders, die Verarbeitung des Laden von
   * Verbrauchswerten in einem Servicethread abzubrechen.
   */
   private boolean bThrUsrAbort = false;

  /**
   * Ergebnis aus der Arbeit des Servicethread.
   * <BR>
   * Die geholten Rohdaten werden hier als <I>Bytestream</I> hinterlegt und
   * sp\u00e4ter zur Konvertierung an eine <I>Converterklasse</I> weitergereicht.
   *
   * @see de.pririria.pack.efx.EFX_ExchangeCsvSelma
   * @see de.pririria.pack.efx.EFX_ExchangeUnEdiMscons
   */
   private byte[] bytThrResult = null;

  /**
   * Ergebnis aus der Arbeit des Servicethread.
   * <BR>
   * Falls die Werte als SML-Daten vorliegen, wird hier die
   * Meta-Datenstruktur (ETT_TaurusBox oder ETT_LogBmBox) hinterlegt,
   * aus der sp\u00e4ter das Ergebnis erzeugt wird.
   *
   * @see de.pririria.pack.est.EST_MetaBox
   * @see de.pririria.pack.ett.ETT_LogBmBox
   */
   private EST_MetaBox estThrResult = null;

  /**
   * Ergebnis aus der Arbeit des Servicethread.
   * <BR>
   * Falls der Servicethread die Log-Tabelle so wie sie ist, UN-konvertiert
   * hinterlassen hat, wird das Ergebnis, eine Vec-Datenstruktur, hier als
   * <I>Vektor</I> hinterlegt.
   *
   * @see de.pririria.pack.ett.ETT_LogBmBox
   */
   private Vector vThrEaoPeTree = null;

  /**
   * Ergebnis aus der Arbeit des Servicethread.
   * <BR>
   * Falls der Servicethread entweder eine Leistungs-Kurve oder eine Energie-
   * Kurve bzw. im Idealfall auch PQ-Kurve zusammengetragen hat, wird das
   * Ergebnis als Zeitreihe hinterlegt, die im Profilspeicher geh\u00f6rt.
   * <BR>
   * Daraus kann dann mit Hilfe der abrechnungsspezifischen Zusatzdaten des
   * Messsystems <I>E-Verbrauch</I> der Abrechnungsspeicher gewonnen werden.
   *
   * @see de.pririria.pack.emet.eprof.EPROF_Store
   * @see de.aldavel.apps.alg.base.ABA_BillPar
   */
   private EPROF_Store eprofThrResult = null;

  /**
   * Ergebnis aus der Arbeit des Servicethread.
   * <BR>
   * Dieses Flag deutet an, dass der Servicethread die unkonvertierte
   * Log-Tabelle zur\u00fcckgeliefert hat.
   *
   * @see de.pririria.pack.ett.ETT_LogBmBox
   */
   private boolean bThrResIsLog = false;

  /**
   * Wenn irgendetwas im Servicethread nicht so funktioniert hat, wie es sollte,
   * wird eine entsprechende Info in diesem String hinterlegt.
   */
   private String strThrErrMsg = null;

  /**
   * Betriebsparameter der Verwaltung der Kundenspezifischen Stammdaten,
   * die die Threadarbeit ben\u00f6tigt.
   *
   * @see de.aldavel.apps.alg.base.ABA_ClKtxt
   */
   private ABA_ClKtxt abaThrClKtxt = null;

  /**
   * Betriebsparameter der Verwaltung der Verbrauchswerte sowie
   * der Verwaltung der Ger\u00e4te- und Zaehlerdaten, die die Threadarbeit
   * ben\u00f6tigt.
   *
   * @see de.aldavel.apps.alg.base.ABA_ResLink
   */
   private ABA_ResLink abaThrResLink = null;

  /**
   * Betriebsparameter der Verwaltung der Parameter, die bei der Verteilung
   * und Abrechnung der Verbrauchswerte ber\u00fccksichtigt werden, die die
   * Threadarbeit ben\u00f6tigt.
   *
   * @see de.aldavel.apps.alg.base.ABA_BillPar
   */
   private ABA_BillPar abaThrBillPar = null;

  /**
   * Debugging-Flag, das an den Kommunikationsauftrag des Thread
   * weitergereicht wird.
   */
   private boolean bThrDebugAL = false;

  /**
   * Wenn das Debugging eingeschaltet ist, werden die geholten Rohdaten
   * in die Datei
   * <UL>
   *    <LI><PRE>LAST_IMPORTED_LPROF.TXT</PRE>
   * </UL>
   * geschrieben.
   */
   private String strThrDebugFname = null;

   //---Attribute (Feste Laufzeitparameter)-------------------------------------

  /**
   * Wartezeit, die diese Instanz nach der Anforderungen des Communication-
   * servers, Messwerte zu holen, warten muss, bis sie das n\u00e4chste Mal
   * vorstellig wird, um sich die geholten Messwerte geben zu lassen.
   */
   private long L_COM_SRV_ACCESS_SLEEP = 2000;

   //---Attribute (Fehlertexte)-------------------------------------------------

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>CmdCalcBill</I>.
   */
   private final static String TXTMSG_CMD_CALCBILL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.CmdCalcBill");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ResCalcBill</I>.
   */
   private final static String TXTMSG_RES_CALCBILL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ResCalcBill");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ErrCalcBill</I>.
   */
   private final static String TXTMSG_ERR_CALCBILL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrCalcBill");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>CmdLoadCal</I>.
   */
   private final static String TXTMSG_CMD_LOAD_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.CmdLoadCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ResLoadCal</I>.
   */
   private final static String TXTMSG_RES_LOAD_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ResLoadCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ErrLoadCal</I>.
   */
   private final static String TXTMSG_ERR_LOAD_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrLoadCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>CmdNewCal</I>.
   */
   private final static String TXTMSG_CMD_NEW_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.CmdNewCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ResNewCal</I>.
   */
   private final static String TXTMSG_RES_NEW_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ResNewCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>CmdSaveCal</I>.
   */
   private final static String TXTMSG_CMD_SAVE_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.CmdSaveCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ResSaveCal</I>.
   */
   private final static String TXTMSG_RES_SAVE_CAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ResSaveCal");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>CmdLoadProf</I>.
   */
   private final static String TXTMSG_CMD_LOAD_PROF =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.CmdLoadProf");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ResLoadProf</I>.
   */
   private final static String TXTMSG_RES_LOAD_PROF =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ResLoadProf");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ErrLoadProf</I>.
   */
   private final static String TXTMSG_ERR_LOAD_PROF =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrLoadProf");

  /**
   * Textkonstante zur Kennzeichnung eines Kommandos <I>ErrLoadLog</I>.
   */
   private final static String TXTMSG_ERR_LOAD_LOG =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrLoadLog");

  /**
   * Textkonstante zeigt einen Fehler bei der Konvertierung im VDEW-Format an.
   */
   private final static String TXTMSG_ERR_CONV_VDEW =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrConvVdew");

  /**
   * Textkonstante zeigt einen Fehler bei der Konvertierung im TLZ-Format an.
   */
   private final static String TXTMSG_ERR_CONV_TLZ =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrConvTlz");

  /**
   * Textkonstante zeigt laufende Konvertierung in einem Exchange-Objekt an.
   */
   private final static String TXTMSG_EFX_CONVMODE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.EfxConvMode");

  /**
   * Textkonstante zeigt eine fehlerhafte Konvertierung in einem Exchange-Objekt
   * an.
   */
   private final static String TXTMSG_EFX_ERR_FORMAT =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrEfxConvFormat");

  /**
   * Textkonstante zeigt eine fehlerhafte Konvertierung in einem Exchange-Objekt
   * an.
   */
   private final static String TXTMSG_EFX_ERR =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrEfxConverter");

  /**
   * Textkonstante zeigt einen fehlerhaften Converter auf SML-Basis an.
   */
   private final static String TXTMSG_SML_CONVERTER =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrSmlConverter");

  /**
   * Textkonstante zeigt einen fehlerhaften Converter an, der mit Roh-
   * daten umzugehen wei\u00df.
   */
   private final static String TXTMSG_RAW_CONVERTER =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrRawConverter");

  /**
   * Textkonstante zeigt ein falsch typisiertes Kommandoobjekt an.
   */
   private final static String TXTMSG_ERR_TYPE_EPROFSTORE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrTypeEprofStore");

  /**
   * Textkonstante zeigt ein falsch typisiertes Kommandoobjekt an.
   */
   private final static String TXTMSG_ERR_TYPE_NEWCAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrTypeNewCal");

  /**
   * Textkonstante zeigt ein falsch typisiertes Kommandoobjekt an.
   */
   private final static String TXTMSG_ERR_TYPE_SAVECAL =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrTypeSaveCal");

  /**
   * Textkonstante zeigt eine fehlende Bezeichnung an.
   */
   private final static String TXTMSG_ERR_NAME =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNameMissing");

  /**
   * Textkonstante zeigt eine nicht gefundene Bezeichnung an.
   */
   private final static String TXTMSG_ERR_NOT_FOUND =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNameNotFound");

  /**
   * Textkonstante zeigt einen Fehler beim L\u00f6schen einer Datei an.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String TXTMSG_ERR_DEL_FILE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileDel");

  /**
   * Textkonstante zeigt einen Fehler beim Umbenennen einer Datei an.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String TXTMSG_ERR_REN_FILE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileRen");

  /**
   * Textkonstante zeigt einen Fehler beim \u00d6ffnen einer Datei an.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String TXTMSG_ERR_OPE_FILE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileOpen");

  /**
   * Textkonstante zeigt einen Fehler beim Speichern einer Datei an.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String TXTMSG_ERR_SAV_FILE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileSave");

  /**
   * Textkonstante zeigt einen Fehler beim Schreiben in eine Datei an.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String TXTMSG_ERR_EXC_FILE =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileException");

  /**
   * Textkonstante zeigt an, dass eine Datei bereits existiert.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String TXTMSG_ERR_FILE_EXISTS =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileExists");

  /**
   * Textkonstante, die anzeigt, dass eine Funktionalit\u00e4t noch
   * nicht implementiert ist.
   */
   private final static String TXTMSG_ERR_NOT_IMPLEMENTED =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNotImplemented");

  /**
   * Textkonstante zeigt einen Fehler in der internen Threadverarbeitung an.
   */
   private final static String TXTMSG_ERR_NOT_RUNNING =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrThrNotRunning");

  /**
   * Textkonstante zeigt einen Abbruch durch den Anwender an.
   */
   private final static String TXTMSG_ERR_USR_ABORT =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrAbortByUser");

  /**
   * Textkonstante zeigt einen fehlenden Zugriff auf den Communicationserver
   * an.
   */
   private final static String TXTMSG_ERR_COMSERV =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrComServerState");

   //---Attribute (Fehlertexte, die nicht extern benutzt wird)------------------

  /**
   * Erg\u00e4nzung eines Dateiname, wenn ein bereits vorhandener
   * Bestand zu sichern ist.
   *
   * @see de.pririria.pack.emu.EMU_BinFile
   */
   private final static String STR_EXT_SU_BAK =
      A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.FileExtSuBak");

  /**
   * Zwischengespeicherte Klasse EST_SmlOpen, die bei der Erkennung einer
   * SML-Datei verwendet wird.
   */
   static Class estSmlOpenClass;

   //---Konstruktor-Methoden--------------------------------------------------

  /**
   * Standard-Konstruktor der Klasse.
   *
   * @param  a4aKtxt
   *         Kontext des Kommandointerpreters bzw. Schnittstelle nach
   *         <I>oben</I>.
   */
   public A4A_ServerCmd_Tools(A4A_KoKo a4aKtxt)
   {
   // zur Implementation des Interface EPOS_IpretTodo

   // Liste der Kommandos, die in dieser Instanz bearbeitbar sind, festlegen:

      super(EAO_Obis.N_EAO_OBIS_AL_CMD_CALCBILL);

      super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_LOPROFILE);
      super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_LOCALENDAR);
      super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_NEWCALENDAR);
      super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_SACALENDAR);

   // Kontext des Kommandointerpreters bzw. Schnittstelle nach <I>oben</I>:

      this.a4aKtxt = a4aKtxt;
   }

  /**
   * Ermittlung des Namens bzw. der Kurzcharakterisierung des Job, der im
   * Rahmen des Threadlebens der \u00fcbergeordneten Klasse verarbeitet wird.
   *
   * @return Threadname, unter dem die \u00fcbergeordneten Klasse im Rahmen
   *         des Threadmanagement verwaltet werden soll.
   */
   public String getStrThreadName()
   {
      return strThreadName;
   }

  /**
   * Setzen des Namens bzw. der Kurzcharakterisierung des Job, der im
   * Rahmen des Threadlebens der \u00fcbergeordneten Klasse verarbeitet wird.
   * Wird mit der Konstanten <I>strThreadName</I> vorbesetzt.
   *
   * @param  strNewThreadName
   *         Threadname, unter dem bei weiterer Verwaltung im Rahmen des
   *         Threadmanagement oder zu Diagnosezwecken geh\u00e4ndelt
   *         werden soll.
   */
   public void setStrThreadName(String strNewThreadName)
   {
      strThreadName = strNewThreadName;
   }

   //---\u00d6ffentliche Methode der Klasse------------------------------------

  /**
   * Dispatcherm\u00e4\u00dfige Weichenstellung abh\u00e4ngig von der Nummer
   * des Kommandos, das dem Hilfsservice mitgeteilt wurde.
   *
   * @param  eposAL
   *         wurde in dieser Form nur f\u00fcr die Realisierung des Interface
   *         EPOS_IpretCmd mitgef\u00fchrt.
   * @param  eposReq
   *         Objektcontainer der eCMD-Kommandonummer, die die in dieser
   *         Klasse umzusetzende Funktion repr\u00e4sentiert.
   * @param  nServerNr
   *         Kennung des Servers, in dem diese Methode aufgerufen wird.
   * @param  strServId
   *         Kennung des Servers, die in die Antwort \u00fcbernommen wird.
   * @param  bDebugAL
   *         Flag, ob Debugausgaben gew\u00fcnscht werden.
   *
   * @return Objektcontainer der Antwort mit Kommandonummer, Ergebnisdaten
   *         und gegebenenfalls einer Fehlermeldung; <I>null</I>, wenn bei
   *         der Verarbeitung eine Ausnahme aufgetreten ist.
   */
   public EPOS_Response todo(EPOS_AL eposAL, EPOS_Request eposReq,
                             int nServerNr, String strServId,
                             boolean bDebugAL)
      throws Exception
   {
      ABA_ClKtxt clKtxt = null;
      ABA_NewRes abaNewRes = null;
      EPOS_ResAdapter eposRes = null;
      int nCommand = -1;
      String strClientId = null;
      String strResult = null;
      String[] strResHlp = new String[1];
      boolean bDone = false;

   // Parameterdaten, die im Rahmen der Kommandoverarbeitung
   // ausgetauscht werden:

      String strName = null;
      ABA_BillPar abaBillPar = null;
      ABA_ResLink abaResLink = null;
      EPROF_Store eprofStore = null;
      ETARIF_Store etarifStore = null;
      EACAL_Store eacalStore = null;
      EAO_Timestamp eaoTsStart = null;
      EAO_Timestamp eaoTsEnd = null;
      Vector vEaoPeLog = null;

      try
      {
         nCommand = eposReq.getNCmdId();

         strClientId = eposReq.getStrClientId();
         clKtxt = (ABA_ClKtxt)a4aKtxt.eposIP.getShKtxt(strClientId);

         boolean bDebugCmd = bDebugAL;

         long lBillStart = -1;
         long lBillEnd = -1;

         if (bDebugCmd)
         {
            strThrDebugFname =
               "LAST_IMPORTED_LPROF.TXT";
         }
         else
         {
            strThrDebugFname = null;
         }

         switch(nCommand)
         {
         // Anfordern, daraus ETARIF zu machen

            case EAO_Obis.N_EAO_OBIS_AL_CMD_CALCBILL:

               if (bDebugCmd)
                  EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " +
                                     strServId + ", "  + strClientId + ", " +
                                     TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                     TXTMSG_CMD_CALCBILL);

               try
               {
                  abaBillPar = (ABA_BillPar)eposReq.getObjLoad();
                  eprofStore = abaBillPar.eprofStore;
                  eacalStore = abaBillPar.eacalStore;

                  eaoTsStart = abaBillPar.eaoTsBillStart;
                  eaoTsEnd = abaBillPar.eaoTsBillEnd;

                  if (null != eaoTsStart)
                     lBillStart = eaoTsStart.getLTimestamp();

                  if (null != eaoTsEnd)
                     lBillEnd = eaoTsEnd.getLTimestamp();
               }
               catch(Exception e)
               {
                  strResult = TXTMSG_ERR_TYPE_EPROFSTORE;
               }

               if ((null != clKtxt)
                  && (null == strResult))
               {
                  try
                  {
                     etarifStore = ETARIF_BuildStore.
                                      convertProfToTarifStorage(eacalStore,
                                                                eprofStore,
                                                                lBillStart,
                                                                lBillEnd,
                                                                true);
                  }
                  catch(Exception ee)
                  {
                     strResult = ee.getMessage();
                     if ((null == strResult) ||
                         (strResult.length() <= 0))
                     {
                        strResult = ee.toString();
                     }
                     strResult = TXTMSG_ERR_CALCBILL + strResult;
                  }
               }

               if (bDebugCmd)
               {
                  if (null == strResult)
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", " + strServId + ", "  +
                                        strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_CALCBILL + TXTMSG_OK);
                  }
                  else
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", " + strServId + ", "  +
                                        strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_CALCBILL + TXTMSG_FAIL +
                                        strResult);
                  }
               }

            // Zusammentragen der Antwort

               eposRes = new EPOS_ResAdapter();
               eposRes.setStrText(strResult);
               eposRes.setStrServerId(strServId);
               eposRes.setStrClientId(strClientId);
               eposRes.setNCmdId(nCommand);
               eposRes.setBFlag(true);
               eposRes.setObjLoad(etarifStore);

            break;

         // Anfordern des eacal-Speichers

            case EAO_Obis.N_EAO_OBIS_AL_CMD_LOCALENDAR:

               if (bDebugCmd)
                  EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " +
                                     strServId + ", "  + strClientId + ", " +
                                     TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                     TXTMSG_CMD_LOAD_CAL);

               try
               {
                  strName = eposReq.getStrText();
               }
               catch(Exception e)
               {
                  strResult = TXTMSG_ERR_NAME;
               }

               if ((null != clKtxt) && (null == strResult))
               {
               // uninitialisierte lokale Variablen,
               // die im <Scanprozess> ggf. belegt werden:

                  String strSrc = null;
                  byte[] bytSuProg = (byte[])null;

               // alle Vektorelemente durchkauen...

                  Vector vSuProgs = clKtxt.vSuProgs;
                  boolean bFound = false;

                  for (int n=0; n<vSuProgs.size(); n++)
                  {
                  // Wenn Werte gleicher Bezeichnung auftreten, wird nur
                  // das erste Vorkommen verwendet

                     String strHlp = ((ABA_ResLink)vSuProgs.get(n)).strResAlias;

                     if (strHlp.equals(strName))
                     {
                        strSrc = ((ABA_ResLink)vSuProgs.get(n)).getStrResName();
                        bFound = true;
                        n = vSuProgs.size();
                     }
                  }

                  if (bFound)
                  {
                     bytSuProg = EMU_BinFile.load(strResHlp, strSrc);
                  }
                  else
                  {
                     strResHlp[0] = TXTMSG_ERR_NOT_FOUND + strName;
                  }

                  if (null == strResHlp[0])
                  {
                     try
                     {
                        eacalStore = EACAL_BuildStore.
                                        convertAcalToStorage(bytSuProg,
                                           ResourceBundle.
                                              getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
                     }
                     catch(Exception ee)
                     {
                        strResult = ee.getMessage();
                        if ((null == strResult) ||
                            (strResult.length() <= 0))
                        {
                           strResult = ee.toString();
                        }
                        strResult = TXTMSG_ERR_LOAD_CAL + strResult;
                        eacalStore = null;
                     }
                  }

                  else
                  {
                     strResult = strResHlp[0];
                  }
               }

               if (bDebugCmd)
               {
                  if (null == strResult)
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", " + strServId + ", "  +
                                        strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_LOAD_CAL + TXTMSG_OK);
                  }
                  else
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", " + strServId + ", "  +
                                        strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_LOAD_CAL + TXTMSG_FAIL +
                                        strResult);
                  }
               }

            // Zusammentragen der Antwort

               eposRes = new EPOS_ResAdapter();
               eposRes.setStrText(strResult);
               eposRes.setStrServerId(strServId);
               eposRes.setStrClientId(strClientId);
               eposRes.setNCmdId(nCommand);
               eposRes.setBFlag(true);
               eposRes.setObjLoad(eacalStore);

            break;

         // Anfordern des Profil- oder Log-Speichers

            case EAO_Obis.N_EAO_OBIS_AL_CMD_LOPROFILE:

               if (bDebugCmd)
                  EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " +
                                     strServId      + ", " + strClientId + ", " +
                                     TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                     TXTMSG_CMD_LOAD_PROF);

               try
               {
                  strName = eposReq.getStrText();

               // der ABA_ResLink samt BillPar wandert als Objekt
               // mit durch den Prozess:

                  abaResLink = (ABA_ResLink)eposReq.getObjLoad();
                  abaBillPar = (null != abaResLink) ? abaResLink.abaBillPar : null;
               }
               catch(Exception e)
               {
                  strResult = TXTMSG_ERR_NAME;
                  abaResLink = null;
                  abaBillPar = null;
                  strName = null;
               }

            // Es ist m\u00f6glich, dass der Benutzer das Abholen der Werte
            // abbrechen wollte.
            // Dann kommt jetzt ein Kommando, das keinen Namen transportiert:

               if ((null == strResult) && (null == strName))
               {
                  strResult = getProfAbort();
               }

               if ((null != clKtxt) && (null == strResult))
               {
               // alle Vektorelemente durchkauen...

                  Vector vLdProfs = clKtxt.vLdProfs;
                  boolean bFound = false;

                  for (int n=0; n<vLdProfs.size(); n++)
                  {
                  // Wenn Werte gleicher Bezeichnung auftreten, wird nur
                  // das erste Vorkommen verwendet

                     String strHlp = ((ABA_ResLink)vLdProfs.get(n)).strResAlias;

                     if (strHlp.equals(strName))
                     {
                        if (null == abaResLink)
                        {
                           abaResLink = (ABA_ResLink)vLdProfs.get(n);
                        }

                        abaResLink.abaBillPar = null;
                        vLdProfs.set(n, abaResLink);

                        bFound = true;
                        n = vLdProfs.size();
                     }
                  }

               // bei Fund Profil oder Log anfordern,
               // ansonsten wird die Nichtfundmeldung belegt:

                  if (bFound)
                  {
                     if (1 != abaResLink.nCmdModifier)
                     {
                        eprofStore = (EPROF_Store)getProfileOrLog(strResHlp, abaResLink, abaBillPar, clKtxt, bDebugAL);
                     }
                     else
                     {
                        vEaoPeLog = (Vector)getProfileOrLog(strResHlp, abaResLink, abaBillPar, clKtxt, bDebugAL);
                     }
                  }
                  else
                  {
                     strResHlp[0] = TXTMSG_ERR_NOT_FOUND + strName;
                  }

               // Fehlermeldung oder null bei Erfolg:

                  strResult = strResHlp[0];
               }

               if (bDebugCmd)
               {
                  if (null == strResult)
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", "        + strServId  +
                                        ", "        + strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_LOAD_PROF + TXTMSG_OK);
                  }
                  else
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", "        + strServId  +
                                        ", "        + strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_LOAD_PROF + TXTMSG_FAIL +
                                        strResult);
                  }
               }

            // Zusammentragen der Antwort

               eposRes = new EPOS_ResAdapter();
               eposRes.setStrText(strResult);
               eposRes.setStrServerId(strServId);
               eposRes.setStrClientId(strClientId);
               eposRes.setNCmdId(nCommand);
               eposRes.setBFlag(bDone);

               if ((null == abaResLink)
                  || (1 == abaResLink.nCmdModifier))
               {
                  eposRes.setObjLoad(vEaoPeLog);
               }
               else
               {
                  eposRes.setObjLoad(eprofStore);
               }

            break;

         // Anlegen einer eacal-Datei

            case EAO_Obis.N_EAO_OBIS_AL_CMD_NEWCALENDAR:

               {
                  if (bDebugCmd)
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " +
                                        strServId + ", "  + strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_CMD_NEW_CAL);

                  Boolean bResult = Boolean.FALSE;
                  try
                  {
                     abaNewRes = (ABA_NewRes)eposReq.getObjLoad();
                     eacalStore = (EACAL_Store)abaNewRes.objResToBeNew;
                  }
                  catch(Exception e)
                  {
                     strResult = TXTMSG_ERR_TYPE_NEWCAL;
                  }

                  if ((null != clKtxt) && (null == strResult))
                  {
                     if (abaNewRes.objResName.bResIsFile)
                     {
                        if (abaNewRes.bOverwrite)
                        {
                           strResult = EMU_BinFile.
                                          makeBak(abaNewRes.objResName.
                                                     getStrResName(),
                                                  0,
                                                  STR_EXT_SU_BAK,
                                                  TXTMSG_ERR_DEL_FILE,
                                                  TXTMSG_ERR_REN_FILE,
                                                  TXTMSG_ERR_EXC_FILE);
                        }
                        else if (EMU_BinFile.
                                   exists(abaNewRes.
                                            objResName.
                                               getStrResName()))
                        {
                           strResult = TXTMSG_ERR_FILE_EXISTS;
                           bResult = Boolean.TRUE;
                        }

                        if (null == strResult)
                        {
                           byte[] bytSuProg = eacalStore.getEvuBytes();
                           strResult = EMU_BinFile.write(bytSuProg,
                                                    abaNewRes.
                                                       objResName.
                                                          getStrResName(),
                                                    TXTMSG_ERR_OPE_FILE,
                                                    TXTMSG_ERR_SAV_FILE);
                           if (null == strResult)
                           {
                              bResult = Boolean.TRUE;
                           }
                        }
                     }
                     else
                     {
                        strResult = TXTMSG_ERR_NOT_IMPLEMENTED;
                     }
                  }

                  if (bDebugCmd)
                  {
                     if (null == strResult)
                     {
                        EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                           ", " + strServId + ", "  +
                                           strClientId + ", " +
                                           TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                           TXTMSG_RES_NEW_CAL + TXTMSG_OK);
                     }
                     else
                     {
                        EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                           ", " + strServId + ", "  +
                                           strClientId + ", " +
                                           TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                           TXTMSG_RES_NEW_CAL + TXTMSG_FAIL +
                                           strResult);
                     }
                  }

               // Zusammentragen der Antwort

                  eposRes = new EPOS_ResAdapter();
                  eposRes.setStrText(strResult);
                  eposRes.setStrServerId(strServId);
                  eposRes.setStrClientId(strClientId);
                  eposRes.setNCmdId(nCommand);
                  eposRes.setBFlag(true);
                  eposRes.setObjLoad(bResult);
               }

            break;

         // Sichern des Speichers

            case EAO_Obis.N_EAO_OBIS_AL_CMD_SACALENDAR:

               if (bDebugCmd)
                  EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " +
                                     strServId      + ", "  + strClientId + ", " +
                                     TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                     TXTMSG_CMD_SAVE_CAL);

               try
               {
                  strName = eposReq.getStrText();
                  eacalStore = (EACAL_Store)eposReq.getObjLoad();
               }
               catch(Exception e)
               {
                  strResult = TXTMSG_ERR_TYPE_SAVECAL;
               }

               if ((null != clKtxt) && (null == strResult))
               {
               // uninitialisierte lokale Variablen,
               // die im <Scanprozess> ggf. belegt werden:

                  String strDst = null;
                  byte[] bytSuProg = (byte[])null;

               // alle Vektorelemente durchkauen...

                  Vector vSuProgs = clKtxt.vSuProgs;
                  boolean bFound = false;

                  for (int n=0; n<vSuProgs.size(); n++)
                  {
                  // Wenn Werte gleicher Bezeichnung auftreten, wird nur
                  // das erste Vorkommen verwendet

                     String strHlp = ((ABA_ResLink)vSuProgs.get(n)).strResAlias;

                     if (strHlp.equals(strName))
                     {
                        strDst = ((ABA_ResLink)vSuProgs.get(n)).getStrResName();
                        bFound = true;
                        n = vSuProgs.size();
                     }
                  }

                  if (bFound)
                  {
                     bytSuProg = eacalStore.getEvuBytes();
                  }
                  else
                  {
                     strResult = TXTMSG_ERR_NOT_FOUND + strName;
                  }

                  if (null == strResult)
                  {
                     strResult = EMU_BinFile.write(bytSuProg,
                                              strDst,
                                              TXTMSG_ERR_OPE_FILE,
                                              TXTMSG_ERR_SAV_FILE);
                  }
               }

               if (bDebugCmd)
               {
                  if (null == strResult)
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", "        + strServId  +
                                        ", "        + strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_SAVE_CAL + TXTMSG_OK);
                  }
                  else
                  {
                     EAO_System.println(TXTMSG_INTRO_BEG + nServerNr +
                                        ", "        + strServId  +
                                        ", "        + strClientId + ", " +
                                        TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                                        TXTMSG_RES_SAVE_CAL + TXTMSG_FAIL +
                                        strResult);
                  }
               }

            // Zusammentragen der Antwort

               eposRes = new EPOS_ResAdapter();
               eposRes.setStrText(strResult);
               eposRes.setStrServerId(strServId);
               eposRes.setStrClientId(strClientId);
               eposRes.setNCmdId(nCommand);
               eposRes.setBFlag(true);
               eposRes.setObjLoad(null);

            break;

         // unbekanntes Kommando melden

            default:
               strResult = TXTMSG_INTRO_BEG + nServerNr + ", " + strServId +
                           ", "  + strClientId +
                           TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +
                           Integer.toHexString(nCommand);
               if (bDebugCmd)
                  EAO_System.println(strResult);

               eposRes = new EPOS_ResAdapter();
               eposRes.setStrText(strResult);
               eposRes.setStrServerId(strServId);
               eposRes.setStrClientId(strClientId);
               eposRes.setNCmdId(nCommand);
               eposRes.setBFlag(true);

            break;
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
         eposRes = null;
      }

      return eposRes;
   }

  /**
   * Leere Implementierung; hier gibt es nichts abzubrechen.
   */
   public void raiseAbort()
      throws Exception
   {
      // tue nichts
   }

  /**
   * Eigentliche Verarbeitungsschnittstelle der Klasse.
   * <br><br>F\u00fchrt bei Vorliegen aller Betriebsdaten folgende Schritte
   * durch:
   * <UL>
   *   <LI><p>Laden der Rohdaten aus einer Datei oder Kommunikation mit
   *          dem Communicationserver,</p>
   *   <LI><p>Bef\u00fcllen der Ergebnisvariablen des Servicethread,</p>
   *   <LI><p>Konvertierung der geholten Verbrauchswerte ins
   *          ePROFILE-Format bzw. in einen Log-Baum.</p>
   * </UL>
   */
   public void runJob()
   {
      byte[] bytResult = (byte[])null;

      ECO_Prop1107 ecoProp1107 = null;
      ECO_PropSML ecoPropSml = null;

      long lOffsUtcLocForTlz = 0;
      boolean bUseOffsUtcLocForTlz = false;

      ETT_TaurusBox ettTaurusReq = null;
      EST_MetaBox estMBoxRes = null;
      ETT_LogBmBox ettLogBmReq = null;

      boolean bReady = false;

      int nGetCmd = 0;
      int nReqCmd = 0;
      int nAboCmd = 0;

      Vector vErrorMsg = new Vector();

      if (null == abaThrClKtxt)
         throw new NullPointerException();
         
   // Soll ein Log oder ein Profil geholt werden?
   
      if (1 != abaThrResLink.nCmdModifier)
         bThrResIsLog = false;
      else
         bThrResIsLog = true;

   // einige Daten direkt aus dem Kontext kopieren,
   // um das Handling besser handeln zu k\u00f6nnen
   
      EAO_Timestamp eaoBegTime = abaThrBillPar.eaoTsReadStart;
      EAO_Timestamp eaoEndTime = abaThrBillPar.eaoTsReadEnd;
      EAO_TimeBase eaoTB = abaThrBillPar.eaoTbForTlz;
      boolean bUsePubKey = abaThrBillPar.bUsePubKeyTlz;
      byte[] bytPubKey;
      if (bUsePubKey)
         bytPubKey = abaThrBillPar.bytPubKeyForTlz;
      else
         bytPubKey = null;

      lOffsUtcLocForTlz = abaThrBillPar.lOffsUtcLocForTlz;
      bUseOffsUtcLocForTlz = abaThrBillPar.bUseOffsUtcLocForTlz;

      ABA_ResPar abaResPar = (ABA_ResPar)abaThrResLink.objResPara;
      ECO_ProtoSuite ecoPS = abaResPar.ecoProtoSuite;

      int nObisMedium = abaThrResLink.nObisDefaultMedium;
      int nObisKanal = abaThrResLink.nObisDefaultChannel;

      if (abaThrResLink.bResIsFile)
      {
         String strSrcName = abaThrResLink.getStrResName();

         String[] strResHlp = new String[1];
         bytResult = EMU_BinFile.load(strResHlp, strSrcName);
         if (null != strResHlp[0])
         {
            strThrErrMsg = strResHlp[0];
            return;
         }
      }
      else
      {
         if (null == ecoPS)
         {
            strThrErrMsg =
                  A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNoComParameter");
            return;
         }
      }

   // zuerst das 1107-Protokoll versuchen, danach SML:

      try
      {
         if (!bReady)
         {
            ecoProp1107 = ecoPS.getProps1107();
            ecoProp1107.nProto = new Integer(3);

            if ((null != eaoBegTime) && eaoBegTime.isValid())
               ecoProp1107.lReadStart = eaoBegTime.getLTimestamp();

            if ((null != eaoEndTime) && eaoEndTime.isValid())
               ecoProp1107.lReadEnde = eaoEndTime.getLTimestamp();

            nReqCmd = EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107;
            nGetCmd = EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107;
            nAboCmd = EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107;
            bReady = true;
         }

      }
      catch(Exception e)
      {
      }

      try
      {
         if (!bReady)
         {
            ecoPropSml = ecoPS.getPropsSml();
            if (!bThrResIsLog)
            {
            // SML-Objekt aufbauen und zur GET-Ausf\u00fchrung ins Feld r\u00fccken:

               ettTaurusReq = new ETT_TaurusBox(ecoPropSml, eaoBegTime, eaoEndTime);
               ettTaurusReq.setEaoTimeBase(eaoTB);
               ettTaurusReq.bFetchPubKey = bUsePubKey;
               ettTaurusReq.setBytPubKey(bytPubKey);
               ecoPS.setPropsSmlAsObj(ettTaurusReq);
            }
            else
            {
            // SML-Objekt aufbauen und zur GET-Ausf\u00fchrung ins Feld r\u00fccken:

               ettLogBmReq = new ETT_LogBmBox(ecoPropSml);
               ecoPS.setPropsSmlAsObj(ettLogBmReq);
            }
            nReqCmd = EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQSMLFILE;
            nGetCmd = EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE;
            nAboCmd = EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE;
            bReady = true;
         }
      }
      catch(Exception e)
      {
      }

      if (!bReady && (null == bytResult))
      {
         strThrErrMsg =
                  A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrUnsupportedProto");
         return;
      }

      try
      {
         if (null == bytResult)
         {
         // zu verwendenden Parametersatz zusammenschnibbeln...

            EPOS_ShKtxt eposShKtxt = new EPOS_ShKtxt();
            eposShKtxt.copyContent(abaThrClKtxt, eposShKtxt);
            eposShKtxt.strAppsHost = a4aKtxt.strCsHost;
            eposShKtxt.nAppsPort = a4aKtxt.nCsPort;
            eposShKtxt.nAppsTime = a4aKtxt.nCsTout;
            eposShKtxt.bDebugAL = bThrDebugAL;

         // Kommunikationsauftrag anmelden:

            EPOS_Response eposResponse = null;

            eposResponse =
               runComSrvCmd(nReqCmd, true,
                            ecoPS, null, eposShKtxt);

         // Fehlerbehandlung:
            if (null != eposResponse.getStrText())
            {
               strThrErrMsg =
                  A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrReqComServer") +
                  eposResponse.getStrText();
               return;
            }

         // Daten holen, sobald sie verf\u00fcgbar sind:

            while ((null == bytResult) && (null == estMBoxRes))
            {
               Thread.sleep(L_COM_SRV_ACCESS_SLEEP);

               if (!bThrUsrAbort)
               {
                  eposResponse =
                     runComSrvCmd(nGetCmd, false,
                                  ecoPS, null, eposShKtxt);
               }
               else
               {
                  eposResponse =
                     runComSrvCmd(nAboCmd, false,
                                  ecoPS, null, eposShKtxt);
               }

            // Fehlerbehandlung:
               if (null != eposResponse.getStrText())
               {
                  strThrErrMsg =
                     A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrGetComServer") +
                     eposResponse.getStrText();
                  return;
               }

               if (eposResponse.getBFlag())
               {
                  if (null != ecoProp1107)
                     bytResult = ((byte[])eposResponse.getObjLoad());
                  if (null != ecoPropSml)
                     estMBoxRes = ((EST_MetaBox)eposResponse.getObjLoad());

                  if ((null == bytResult) &&
                      (null == estMBoxRes))
                  {
                     strThrErrMsg =
                            A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrGetRawdataMissing");
                     return;
                  }
               }
            }
         }

         if (null != bytResult)
         {
         // Rohdaten ohne SML-Auftrag (z.B. aus einer Datei)
         // versuchsweise als SML-Datei interpretieren:

            if ((null == ettTaurusReq) &&
                (null == ettLogBmReq))
            {
               try
               {
                  EST_SmlFile estSmlRes = new EST_DefaultSmlFile();

               // Coder mit entsprechendem Protokoll setzen...

                  estSmlRes.setCoder(new EST_SmlCoder_05566_101());

               // ...und Rohdaten importieren:

                  estSmlRes.importReqOrRes(bytResult);

                  Vector vMessages = estSmlRes.getMsgList();

               // Konsistenzpr\u00fcfung der Nachrichtenliste:

                  if ((null != vMessages) && (vMessages.size() > 0))
                  {
                  // das erste Nachrichtenobjekt muss ein SML-Open sein:

                     Class cSmlOpen = estSmlOpenClass;

                     if (null == cSmlOpen)
                     {
                        try
                        {
                           cSmlOpen =
                              Class.forName("de.pririria.pack.est.EST_SmlOpen");
                        }
                        catch(ClassNotFoundException e)
                        {
                           throw new NoClassDefFoundError(e.getMessage());
                        }

                        estSmlOpenClass = cSmlOpen;
                     }

                     if (cSmlOpen == vMessages.firstElement().getClass())
                     {
                        if (!bThrResIsLog)
                        {
                           ettTaurusReq = new ETT_TaurusBox();
                           ettTaurusReq.setResFile(estSmlRes);
                           ettTaurusReq.setEaoTimeBase(eaoTB);
                           ettTaurusReq.setBytPubKey(bytPubKey);
                           estMBoxRes = (EST_MetaBox)ettTaurusReq;
                        }
                        else
                        {
                           ettLogBmReq = new ETT_LogBmBox();
                           ettLogBmReq.setResFile(estSmlRes);
                           estMBoxRes = (EST_MetaBox)ettLogBmReq;
                        }
                     }
                     else
                     {
                        throw new Exception(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNoSmlFile"));
                     }
                  }
                  else
                  {
                     throw new Exception(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNoSmlFile"));
                  }
               }
               catch(Exception e)
               {
                  String strHlp = e.getMessage();
                  if ((null == strHlp) ||
                      (strHlp.length() <= 0))
                  {
                     strHlp = e.toString();
                  }
                  vErrorMsg.add(TXTMSG_EFX_CONVMODE + " '" +
                               TXTMSG_SML_CONVERTER + "' " +
                               TXTMSG_EFX_ERR + strHlp);
               }
            }
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
         String strHlp = e.getMessage();
         if ((null == strHlp) || (strHlp.length() <= 0))
         {
            strHlp = e.toString();
         }

         strThrErrMsg =
                A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrGotException") +
                strHlp;
         return;
      }

   // Ergebnis \u00fcbernehmen:

      if ((null == bytResult) &&
          (null == estMBoxRes))
      {
         strThrErrMsg =
                A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrGetRawdataMissing");
      }
      else
      {
      // bei SML-Ergebnis den rohen Bytestream ausschneiden:

         bytThrResult = bytResult;
         estThrResult = estMBoxRes;

         strThrErrMsg = null;

         if (null != estThrResult)
         {
            try
            {
               bytThrResult = estThrResult.getResFile().getRawData();
            }
            catch(Exception e)
            {
               strThrErrMsg =
                                   EAO_String.getStrErrorMsg(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrMissingResFile"),
                                                             e);
            }
         }
      }

   // bei eingeschaltetem Debugging die Rohdaten in eine Datei schreiben:

      if (null != strThrDebugFname)
         if (null != bytThrResult)
         {
            try
            {
               EMU_BinFile.write(bytThrResult, strThrDebugFname, null, null);
            }
            catch(Exception e)
            {
               e.printStackTrace();
            }
         }

      if ((null == bytThrResult) && (null != strThrErrMsg))
      {
      // Fehlermeldung ist bereits eingetragen
         return;
      }

   // und die eigentliche Konvertierung tun

      Vector vEaoPeTree = null;
      if (null == estThrResult)
      {
         try
         {
            Vector vHlp = new Vector();
            vHlp.add(new EFX_ExchangeCsvSelma());
            vHlp.add(new EFX_ExchangeUnEdiMscons());

            for(int n=0; n<vHlp.size(); n++)
            {
               EFX_Exchange efxExchange = (EFX_Exchange)vHlp.elementAt(n);

               vEaoPeTree = null;
               try
               {
                  vEaoPeTree = efxExchange.convToVec(bytThrResult, null);

               // nur ein Ergebnisbaum gilt als erfolgreiche Konvertierung

                  if (null == vEaoPeTree)
                  {
                     throw new Exception(TXTMSG_EFX_ERR_FORMAT);
                  }
               }
               catch(Exception e)
               {
                  String strHlp = e.getMessage();
                  if ((null == strHlp) ||
                      (strHlp.length() <= 0))
                  {
                     strHlp = e.toString();
                  }
                  vErrorMsg.add(TXTMSG_EFX_CONVMODE + " '" +
                                efxExchange.getMode() + "' " +
                                TXTMSG_EFX_ERR + strHlp);
               }

               if (null != vEaoPeTree)
                  break;
            }
         }
         catch(Exception e)
         {
            String strHlp = e.getMessage();
            if ((null == strHlp) ||
                (strHlp.length() <= 0))
            {
               strHlp = e.toString();
            }

            vErrorMsg.add(TXTMSG_ERR_CONV_VDEW + strHlp);
         }
      }
      else
      {
         try
         {
         // Signaturpr\u00fcfer setzen, falls ein \u00f6ffentlicher
         // Schl\u00fcssel verwendet wird:

            if (bUsePubKey)
            {
               EST_SmlTools.tlzSigChecker = new ECC_ECC_ANSIp192r1();
            }
            else
            {
               EST_SmlTools.tlzSigChecker = null;
            }

         // und die eigentliche Konvertierung...

            if (!bThrResIsLog)
            {
               vEaoPeTree = ((ETT_TaurusBox)estThrResult).getVEaoPeTree();
            }
            else
            {
               vEaoPeTree = ((ETT_LogBmBox)estThrResult).getVEaoPeTree();
            }
         }
         catch(Exception e)
         {
            String strHlp = e.getMessage();
            if ((null == strHlp) ||
                (strHlp.length() <= 0))
            {
               strHlp = e.toString();
            }

            vErrorMsg.add(TXTMSG_ERR_CONV_TLZ + strHlp);
         }
      }

      try
      {
         if (!bThrResIsLog)
         {
         // Jetzt den Profilespeicher zusammenschnibbeln...

            try
            {
               eprofThrResult =
                  EPROF_BuildStore.
                     convertProfileToStorage(bytThrResult,
                                             eaoBegTime,
                                             eaoEndTime,
                                             abaResPar.nProtocol,
                                             vEaoPeTree,
                                             abaResPar.strKzSystem,
                                             nObisMedium,
                                             nObisKanal,
                                             lOffsUtcLocForTlz,
                                             bUseOffsUtcLocForTlz);
            }
            catch(Exception e)
            {
               String strHlp =
                  TXTMSG_EFX_CONVMODE + " '" +
                  TXTMSG_RAW_CONVERTER + "' " +
                  TXTMSG_EFX_ERR;

               strHlp = EAO_String.getStrErrorMsg(strHlp, e);

               throw new Exception(strHlp);
            }

            if (null == eprofThrResult)
            {
               throw new Exception(TXTMSG_ERR_LOAD_PROF);
            }
         }
         else
         {
            eprofThrResult = null;
            vThrEaoPeTree = vEaoPeTree;

            if (null == vEaoPeTree)
            {
               throw new Exception(TXTMSG_ERR_LOAD_LOG);
            }
         }
      }
      catch(Exception ee)
      {
         String strErrHlp = new String();

         for(int n=0; n<vErrorMsg.size(); n++)
            strErrHlp += ((String)vErrorMsg.elementAt(n)) + "\r\n\r\n" +
                           "----------------------------------------------------------------------" +
                           "\r\n\r\n";

         strErrHlp = A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrConvertingFile") + "\r\n\r\n" +
                        "======================================================================" + "\r\n\r\n" +
                        strErrHlp;

         strThrErrMsg = EAO_String.getStrErrorMsg(strErrHlp, ee);

         eprofThrResult = null;
         vThrEaoPeTree = null;
      }
   }

   //---Private Methoden-------------------------------------------------------

  /**
   * Zur\u00fcckgeben der Verbrauchswerte, die mit Hilfe des Communications-
   * servers ins eserver-Storage-Format konvertiert wurden.
   * Beim ersten Aufruf wird der Servicethread angelegt, bei weiteren
   * Aufrufen werden dessen Ergebnisse abgeholt.
   *
   * @param  strErrResult
   *         String-Feld, in dem irgendeine Fehler- oder Hinweismeldung zur\u00fcck-
   *         gemeldet wird, wenn kein Verbrauchswertespeicher vorhanden ist.
   * @param  abaResLink
   *         Betriebsparameter der Verwaltung der Verbrauchswerte sowie
   *         der Verwaltung der Ger\u00e4te- und Zaehlerdaten, die die
   *         Threadarbeit ben\u00f6tigt.
   * @param  abaBillPar
   *         Betriebsparameter der Verwaltung der Parameter, die bei der
   *         Verteilung und Abrechnung der Verbrauchswerte ber\u00fccksichtigt
   *         werden, die die Threadarbeit ben\u00f6tigt.
   * @param  clKtxt
   *         Betriebsparameter der Verwaltung der Kundenspezifischen Stammdaten,
   *         die die Threadarbeit ben\u00f6tigt.
   * @param  bDebugAL
   *         Flag, ob ein Debugging gew\u00fcnscht wird.
   *
   * @return Entweder Referenz auf den ePROFILE-Speicher, der vorliegende
   *         Messwerte beinhaltet;<br>
   *         oder Referenz auf den Log-Speicher, der vorliegende Log-Datens\u00e4tze
   *         beinhaltet.<BR>
   *         (Falls nichts vorliegt, wird <I>null</I> und in <I>strErrResult</I>
   *         ggf. eine Meldung geliefert.)
   */
   private Object getProfileOrLog(String[] strErrResult,
                              ABA_ResLink abaResLink,
                              ABA_BillPar abaBillPar,
                              ABA_ClKtxt clKtxt,
                              boolean bDebugAL)
      throws Exception
   {
      EPROF_Store eprofStore = null;
      Vector vEaoPeResult = null;

      if ((null == strErrResult) ||
          (null == abaResLink) ||
          (null == abaBillPar) ||
          (null == clKtxt))
      {
         throw new NullPointerException();
      }

      if (1 != strErrResult.length)
         throw new ArrayIndexOutOfBoundsException();

   // Ein abgebrochener Servicethread muss erst enden, bevor der n\u00e4chste
   // startet, da beide die gleichen Ergebnisvariablen beschreiben;
   // bis dahin wird wie bei laufender Verarbeitung nichts geliefert:

      if ((null != eaoThrRunner) && bThrUsrAbort)
      {
         if (eaoThrRunner.isRunning())
            return null;

         eaoThrRunner = null;
      }

      if (null == eaoThrRunner)
      {
      // wenn der Servicethread noch nicht
      // angelegt wurde, wird alles Notwendige gemacht:

         abaThrClKtxt = clKtxt;
         abaThrBillPar = abaBillPar;
         abaThrResLink = abaResLink;
         bThrDebugAL = bDebugAL;

         bytThrResult = null;
         estThrResult = null;
         eprofThrResult = null;
         vThrEaoPeTree = null;
         bThrResIsLog = false;
         strThrErrMsg = null;
         bThrUsrAbort = false;

         eaoThrRunner = new EAO_Thread(this);
      }
      else
      {
      // Ergebnisse abholen, falls
      // der Thread schon ein Profil hinterlassen hat

         if (!bThrResIsLog)
         {
            eprofStore = eprofThrResult;
            strErrResult[0] = strThrErrMsg;

            if ((null != eprofThrResult) || (null != strThrErrMsg))
            {
            // Thread-Instanz freigeben, damit n\u00e4chster Thread starten kann

               eaoThrRunner = null;
            }

         // Thread ohne Ergebnis beendet?

            if ((null == eprofThrResult) &&
                (null == strThrErrMsg) &&
                (null != eaoThrRunner) &&
                !eaoThrRunner.isRunning())
            {
               strErrResult[0] = TXTMSG_ERR_COMSERV;
               eaoThrRunner = null;
            }
         }
         else
         {
         // Thread hat ein Log hinterlassen:

            vEaoPeResult = vThrEaoPeTree;
            strErrResult[0] = strThrErrMsg;

            if ((null != vThrEaoPeTree) || (null != strThrErrMsg))
            {
            // Thread-Instanz freigeben, damit n\u00e4chster Thread starten kann

               eaoThrRunner = null;
            }

         // Thread ohne Ergebnis beendet?

            if ((null == vThrEaoPeTree) &&
                (null == strThrErrMsg) &&
                (null != eaoThrRunner) &&
                !eaoThrRunner.isRunning())
            {
               strErrResult[0] = TXTMSG_ERR_COMSERV;
               eaoThrRunner = null;
            }
         }
      }

      if (!bThrResIsLog)
      {
         return eprofStore;
      }
      else
      {
         return vEaoPeResult;
      }
   }

  /**
   * Abbruch des laufenden Ladens von Verbrauchswerten. Der Servicethread
   * wird zum Abbruch aufgefordert; ein gleich wieder angeforderter
   * Ladevorgang startet, sobald er geendet hat.
   *
   * @return Abbruchmeldung, wenn im Moment tats\u00e4chlich geladen wurde,
   *         ansonsten die Meldung, dass keine Verarbeitung l\u00e4uft.
   */
   private String getProfAbort()
   {
      String strResult = null;

      if ((null != eaoThrRunner) && eaoThrRunner.isRunning())
      {
         strResult = TXTMSG_ERR_USR_ABORT;
         bThrUsrAbort = true;
      }
      else
      {
         strResult = TXTMSG_ERR_NOT_RUNNING;
         eaoThrRunner = null;
      }

      return strResult;
   }

  /**
   * Absetzen eines Kommandos an den Communicationserver.
   *
   * @param  nCmd
   *         Kommandonummer, die die Aufgabe beinhaltet, die der Service
   *         verarbeiten soll
   * @param  bCmdResetOption
   *         optionales Flag, das das Reset-Bit des abzusetzenden Kommandos
   *         setzt oder nicht setzt
   * @param  objLoad
   *         optionales Ladeobjekt des Auftrags
   * @param  strText
   *         Textfeld, das zur Fehlermeldung und zum Signalisieren des
   *         Erfolgs eines Auftrags verwendet werden kann
   * @param  eposShKtxt
   *         Verbindungs- und Kontextdaten, mit denen das Kommando
   *         abgesetzt wird
   *
   * @return Objektcontainer des Servers, in dem das gleiche Kommando
   *         zur\u00fcckgegeben wird, das an ihn herangetragen wurde, und in
   *         dem Ergebnisdaten, ein Flag auf eventuelle Verarbeitungsfehler
   *         sowie eine entsprechende Fehlermeldung eingetragen wurden
   */
   private EPOS_Response runComSrvCmd(int nCmd,
                                        boolean bCmdResetOption,
                                        Object objLoad,
                                        String strText,
                                        EPOS_ShKtxt eposShKtxt)
      throws Exception
   {
      EPOS_IpretCmdAdapter eposCmd;
      eposCmd =
         new EPOS_IpretCmdAdapter(nCmd);

      eposCmd.setObjLoad(objLoad);
      eposCmd.setStrNameOrRemark(strText);
      eposCmd.setBResetOrDone(bCmdResetOption);

      eposCmd.runCmd(eposShKtxt, true);

      return eposCmd.getCmdResult();
   }
}
