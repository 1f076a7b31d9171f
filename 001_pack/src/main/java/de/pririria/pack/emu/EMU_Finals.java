/*
 * Shared constants for this package: the log file name and not-found value used by EMU_ErrorMsg,
 * the progress panel's default mode, the property names the progress panel fires and the dialog
 * listens for, and value-type codes with their choice entries.
 */
package de.pririria.pack.emu;

public class EMU_Finals {
  public static final String LASTBUILT  = " 15-March-2002 ";
  public static final String PACK_NAME  = " Samplesoft-Utilities ";
  public static final String COPYRIGHT  = " (C) Samplesoft Ltd, Exampletown, 2001 ff ";
  public static final int    EXT_ADD            = 0;
  public static final int    EXT_ADD_IF_EMPTY   = 1;
  public static final String ERR_FILENAME       = "ERRORTXT.LOG";
  public static final int    PROGBAR_MODE_STD   = 0;
  /**
   * Equals the -1 that String.lastIndexOf returns for a missing character, which lets EMU_ErrorMsg
   * compare against it directly.
   */
  public static final int    NOT_FOUND          = -1;

  public static final String PCL_PNLPROGBAR_DONE  = "EMU_Pnl_ProgBar_Done";
  public static final String PCL_PNLPROGBAR_RESET = "EMU_Pnl_ProgBar_Reset";
  public static final String PCL_PNLPROGBAR_SET   = "EMU_Pnl_ProgBar_Set";

  /**
   * Each code is the previous one plus one, giving 0 for UNKNOWN through 7 for TIMESTAMP.
   */
  public static final int N_VALTYP_UNKNOWN    = 0;
  public static final int N_VALTYP_STRING     = N_VALTYP_UNKNOWN + 1;
  public static final int N_VALTYP_LONG       = N_VALTYP_STRING  + 1;
  public static final int N_VALTYP_DOUBLE     = N_VALTYP_LONG    + 1;
  public static final int N_VALTYP_BOOLEAN    = N_VALTYP_DOUBLE  + 1;
  public static final int N_VALTYP_DATE       = N_VALTYP_BOOLEAN + 1;
  public static final int N_VALTYP_TIME       = N_VALTYP_DATE    + 1;
  public static final int N_VALTYP_TIMESTAMP  = N_VALTYP_TIME    + 1;

  /**
   * Entries follow code order, so an entry's array index equals its code; for example, index 3
   * holds the DOUBLE choice.
   */
  public static final EMU_Choice[] VALTYP_CHOICE_LIST = {

    new EMU_Choice("Unbekannt",         N_VALTYP_UNKNOWN),
    new EMU_Choice("Zeichenketten",     N_VALTYP_STRING),
    new EMU_Choice("Ganzzahlen",        N_VALTYP_LONG),
    new EMU_Choice("Gleitpunktzahlen",  N_VALTYP_DOUBLE),
    new EMU_Choice("Wahrheitswerte",    N_VALTYP_BOOLEAN),
    new EMU_Choice("Datumswerte",       N_VALTYP_DATE),
    new EMU_Choice("Zeitwerte",         N_VALTYP_TIME),
    new EMU_Choice("Zeitstempel",       N_VALTYP_TIMESTAMP),
  };
}
