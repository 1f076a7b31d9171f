/*
 * Holds constants shared by the ALG dialogs: property names passed to firePropertyChange and
 * compared by listeners, wizard page numbers paired with title keys, and parallel arrays that
 * describe two page sequences. The arrays of each sequence are read by position, so entry i of a
 * SHOW byte array, its title array, its help key array and its info key array together describe
 * one page. The ALL set has seven entries per array and the LM set five. Any edit to one array
 * needs the same edit at the same index in its three partners. Constants without public are
 * visible only inside this package.
 */
package de.aldavel.apps.alg.client;

public class ALG_Dlg_Finals {
 public static final String LASTBUILT = " 06-Januar-2005 ";
 public static final String PACK_NAME = " ALG_Dialoge ";
 public static final String COPYRIGHT = " (C) Example Corp, Sampletown, 2002 ff ";
 
 final static boolean DEBUG = true;

 /**
  * These String and primitive constants have constant initializers, so the compiler inlines them
  * into every class that reads them; after changing a value, those classes must be recompiled as
  * well.
  */
 final static String STR_CR = "\r";
 final static String STR_LF = "\n";
 /**
  * -1 lies outside the range from 0 upward that the page numbers and table codes in this class
  * use.
  */
 final static int INT_EMPTY = -1;
 final static char CHAR_PUNKT = '.';
 final static char CHAR_MINUS = '-';
 final static String STR_DP = ":";
 final static String STR_PUNKT = "."; 
 final static int INT_LEN_ENERGY_VALUE = 8;
 final static int INT_LEN_POWER_VALUE = 6;
 final static String STR_OK = "OK";
 final static String STR_FAIL = "FAIL";
 
 final static long LONG_MS_SLEEP_WHILE_LINKING = 100;
 /**
  * Property names are matched by exact string equality, so a value must stay identical to what
  * listeners compare against. ALG_Dlg_Lastgang_Tabelle fires PCE_ALG_DLG_LASTG_TAB_CLOSE with null
  * old and new values, and the event is still delivered because unchanged values are suppressed
  * only when both are non-null.
  */
 final static String PCE_ALG_DLG_WIZZMAIN_UEBERNEHMEN = "ALG_Dlg_WizzMain->Uebernehmen";
 final static String PCE_AUSLESEN_START = "Auslesen->Start";
 final static String PCE_AUSLESEN_STOP = "Auslesen->Ende";
 final static String PCE_AUSLESEN_FAIL = "Auslesen->Fehler";
 final static String PCE_VORGANG_READY = "Vorgang->Fertig";
 final static String PCE_ALG_PNL_XX_EINTR_BEARB = "ALG_Pnl_xx->Eintr_Bearbeiten";
 final static String PCE_ALG_PNL_XX_EINTR_NEU = "ALG_Pnl_xx->Eintr_Neu";
 final static String PCE_ALG_PNL_XX_BEARB_FERTIG = "ALG_Pnl_xx->Bearbeiten_Fertig";
 final static String PCE_ALG_PNL_XX_BUSY = "ALG_Pnl_xx->Busy";
 final static String PCE_ALG_PNL_XX_READY = "ALG_Pnl_xx->Ready";
 final static String PCE_ALG_PNL_SU_ERROR = "ALG_Pnl_SU->ERROR";
 final static String PCE_ALG_PNL_TP_ERROR = "ALG_Pnl_TP->ERROR";
 final static String PCE_ALG_PNL_WP_ERROR = "ALG_Pnl_WP->ERROR";
 final static String PCE_ALG_PNL_JP_ERROR = "ALG_Pnl_JP->ERROR";
 final static String PCE_ALG_PNL_VT_ERROR = "ALG_Pnl_VT->ERROR";
 final static String PCE_ALG_PNL_VTJ_ERROR = "ALG_Pnl_VTJ->ERROR";
 final static String PCE_ALG_PNL_SA_ERROR = "ALG_Pnl_SA->ERROR";
 final static String PCE_ALG_PNL_MT_ERROR = "ALG_Pnl_MT->ERROR";
 final static String PCE_ALG_PNL_RT_ERROR = "ALG_Pnl_RT->ERROR";
 final static String PCE_ALG_PNL_SU_NEWSUPROGNAME = "ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm";
 final static String PCE_TO_ALG_DLG_WIZZMAIN_BUSY = "An_ALG_Dlg_WizzMain->Busy";
 final static String PCE_TO_ALG_DLG_WIZZMAIN_READY = "An_ALG_Dlg_WizzMain->Ready";
 /**
  * These two values contain spaces and no arrow; only the exact text matters for matching.
  */
 final static String PCE_SUPER_BUT_DISABLE = "Buttons disablen";
 final static String PCE_SUPER_BUT_ENABLE = "Buttons enablen";
 /**
  * These four values repeat their own constant name with an STR_ prefix rather than using the
  * arrow style above, so they cannot collide with the earlier names.
  */
 final static String PCE_ALG_DLG_PROF_GRAFIK_CLOSE = "STR_PCE_ALG_DLG_PROF_GRAFIK_CLOSE";
 final static String PCE_ALG_DLG_LASTG_TAB_CLOSE = "STR_PCE_ALG_DLG_LASTG_TAB_CLOSE";
 final static String PCE_ALG_PNL_CHSBLLBRDS_BUSY = "STR_PCE_ALG_PNL_CHSBLLBRDS_BUSY";
 final static String PCE_ALG_PNL_CHSBLLBRDS_READY = "STR_PCE_ALG_PNL_CHSBLLBRDS_READY";
 /**
  * The value equals the constant's own name.
  */
 final static String PCE_ALG_PNL_SU_UPDATE_SIGNATURE = "PCE_ALG_PNL_SU_UPDATE_SIGNATURE";
 /**
  * verzoegert das update der label objLabTarifName, objLabSignatureInt,
  * objLabSignatureExt in PNL_LoadRemoveSU bis der Ladevorgang beendet wurde
  */
 final static String PCE_ALG_APPLYPRESSED = "PCE_ALG_APPLYPRESSED";
 
 /**
  * Properties Change Event fuer Umschalten auf neues SU bzw. bestehendes SU
  * laden in ALG_Pnl_Chooser
  */
 final static String PCE_ALG_SU_NEW_OR_LOAD = "PCE_ALG_SU_NEW_OR_LOAD";
 
 // Ueberschrift in ALG_Pnl_TarifGrafik Tabelle
 final static int INT_TABLE_NONE = 0;
 /**
  * The codes continue from INT_TABLE_NONE = 0 in steps of one, giving the three codes 0, 1 and 2.
  */
 final static int INT_TABLE_LEFT = 1;
 final static int INT_TABLE_CENTER = 2;
 
 /**
  * byte PNL_Hello
  */
 public final static byte BYTE_NR_PNL_HELLO = 0;
 /**
  * Page 0 appears in neither SHOW array below, so neither sequence defined here contains it.
  */
 public final static String STR_TITEL_HELLO = "STR_DWZM_TITEL_HELLO";
 /**
  * byte PNL_Chooser (LM)
  */
 public final static byte BYTE_NR_PNL_CHOOSEPROF = 1;
 /**
  * Page 1 is the first entry of both SHOW arrays, so both sequences start on it.
  */
 public final static String STR_TITEL_CHOOSEPROF = "STR_DWZM_TITEL_CHOOSEPROF";
 /**
  * byte PNL_Auslesen
  */
 public final static byte BYTE_NR_PNL_AUSLESEN = 2;
 public final static String STR_TITEL_AUSLESEN = "STR_DWZM_TITEL_AUSLESEN";
 /**
  * byte PNL_ProfileTable
  */
 public final static byte BYTE_NR_PNL_PROFTABLE = 3;
 public final static String STR_TITEL_PROFTABLE = "STR_DWZM_TITEL_PROFTABLE";
 /**
  * byte PNL_Chooser (SU)
  */
 public final static byte BYTE_NR_PNL_CHOOSETARIF = 4;
 /**
  * Pages 4 and 1 share the help key STR_HLP_ALG_Pnl_Chooser in the arrays below but get different
  * info keys, ending in _SU and _LP.
  */
 public final static String STR_TITEL_CHOOSETARIF = "STR_DWZM_TITEL_CHOOSETARIF";
 /**
  * byte PNL_LoadRemoveSU
  */
 public final static byte BYTE_NR_PNL_LOAD_SU = 5;
 public final static String STR_TITEL_LOAD_SU = "STR_DWZM_TITEL_LOAD_SU";
 /**
  * byte PNL_ChsBllBrds
  */
 public final static byte BYTE_NR_PNL_BILLBORDERS = 6;
 public final static String STR_TITEL_BILLBORDERS = "STR_DWZM_TITEL_BILLBORDERS";
 /**
  * byte PNL_BillDataTable
  */
 public final static byte BYTE_NR_PNL_BILLTABLE = 7;
 public final static String STR_TITEL_BILLTABLE = "STR_DWZM_TITEL_BILLTABLE";
 // * byte PNL_AUTO
 public final static byte BYTE_NR_PNL_AUTO1 = 8;
 /**
  * AUTO1 is 8, the highest page number, so the numbers 0 to 8 give nine pages, matching
  * MAX_AVAIL_PANELS declared next. AUTO1 appears only in the LM sequence, at index 2 between
  * CHOOSETARIF and BILLBORDERS, so that sequence runs 1, 4, 8, 6, 7 rather than in ascending
  * order.
  */
 public final static String STR_TITEL_AUTO1 = "STR_DWZM_TITEL_AUTO1";
 
 /**
  * max. mgl. Anzahl verf. Panels (Wizard-Seiten, Steller-Dialoge)
  */
 public final static int MAX_AVAIL_PANELS = 9;
 /**
  * ShowByte-Array rel. zu BYTE_NR_PNL_* in diesem Dialog
  */
 public final static byte BYTE_ARRAY_SHOW_ALL[] = { BYTE_NR_PNL_CHOOSEPROF,
     BYTE_NR_PNL_AUSLESEN, BYTE_NR_PNL_PROFTABLE, BYTE_NR_PNL_CHOOSETARIF,
     BYTE_NR_PNL_LOAD_SU, BYTE_NR_PNL_BILLBORDERS, BYTE_NR_PNL_BILLTABLE };
 /**
  * zugehoerige Seitentitel rel. zu BYTE_ARRAY_SHOW_ALL
  */
 public final static String STRING_ARRAY_SHOW_TITEL_ALL[] = {
     STR_TITEL_CHOOSEPROF, STR_TITEL_AUSLESEN, STR_TITEL_PROFTABLE,
     STR_TITEL_CHOOSETARIF, STR_TITEL_LOAD_SU, STR_TITEL_BILLBORDERS,
     STR_TITEL_BILLTABLE };
 /**
  * zugehoerige HelpKeys rel. zu BYTE_ARRAY_SHOW_ALL
  */
 public final static String STRING_ARRAY_HELP_KEY_ALL[] = {
     "STR_HLP_ALG_Pnl_Chooser", "STR_HLP_ALG_Pnl_Auslesen",
     "STR_HLP_ALG_Pnl_ProfileTable", "STR_HLP_ALG_Pnl_Chooser",
     "STR_HLP_ALG_Pnl_Lade_SU", "STR_HLP_ALG_Pnl_ChsBllBrds",
     "STR_HLP_ALG_Pnl_BillDataTable" };
 /**
  * zugehoerige InfoKeys rel. zu BYTE_ARRAY_SHOW_ALL
  */
 public final static String STRING_ARRAY_INFO_KEY_ALL[] = {
     "STR_INFO_ALG_Pnl_Chooser_LP",
     "STR_INFO_ALG_Pnl_Auslesen", "STR_INFO_ALG_Pnl_ProfileTable",
     "STR_INFO_ALG_Pnl_Chooser_SU", "STR_INFO_ALG_Pnl_Lade_SU",
     "STR_INFO_ALG_Pnl_ChsBllBrds",
     "STR_INFO_ALG_Pnl_BillDataTable" };
 
 /**
  * ShowByte-Array rel. zu BYTE_NR_PNL_* in diesem Dialog
  */
 public final static byte BYTE_ARRAY_SHOW_LM[] = { BYTE_NR_PNL_CHOOSEPROF,
     BYTE_NR_PNL_CHOOSETARIF, BYTE_NR_PNL_AUTO1, BYTE_NR_PNL_BILLBORDERS,
     BYTE_NR_PNL_BILLTABLE };
 /**
  * zugehoerige Seitentitel rel. zu BYTE_ARRAY_SHOW_LM
  */
 public final static String STRING_ARRAY_SHOW_TITEL_LM[] = {
     STR_TITEL_CHOOSEPROF, STR_TITEL_CHOOSETARIF, STR_TITEL_AUTO1,
     STR_TITEL_BILLBORDERS,
     STR_TITEL_BILLTABLE };
 /**
  * zugehoerige HelpKeys rel. zu BYTE_ARRAY_SHOW_LM
  */
 public final static String STRING_ARRAY_HELP_KEY_LM[] = {
     "STR_HLP_ALG_Pnl_Chooser", "STR_HLP_ALG_Pnl_Chooser", "STR_HLP_ALG_Pnl_Auto1",
     "STR_HLP_ALG_Pnl_ChsBllBrds",
     "STR_HLP_ALG_Pnl_BillDataTable" };
 /**
  * zugehoerige InfoKeys rel. zu BYTE_ARRAY_SHOW_LM
  */
 public final static String STRING_ARRAY_INFO_KEY_LM[] = {
     "STR_INFO_ALG_Pnl_Chooser_LP",
     "STR_INFO_ALG_Pnl_Chooser_SU", "STR_INFO_ALG_Pnl_Auto1",
     "STR_INFO_ALG_Pnl_ChsBllBrds",
     "STR_INFO_ALG_Pnl_BillDataTable" };
}
