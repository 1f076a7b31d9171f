/*
 * Constants shared across the ALG base package: ABA_Info implements this interface to return the
 * identification strings, and ABA_ClKtxt's constructors take their default selectors from it.
 */
package de.aldavel.apps.alg.base;

//#######################################################################################################
public interface ABA_Finals {
  /**
   * ABA_Info's getters return these three strings unchanged, leading and trailing spaces included.
   */
  public static final String LASTBUILT = " 05-Aug.-2010 ";
  public static final String PACK_NAME = " ALG- (TAURUS-) Base";
  public static final String COPYRIGHT = " (C) Sample Systems Ltd, Exampleville, 2001 ff ";


// working modes for RESEND-event

  public static final int LNF_AUTO = 0;
  /**
   * ABA_ClKtxt's constructor sets nScreenSize to this value and nLnF to LNF_AUTO, both zero.
   */
  public static final int SZ_AUTO = 0;

// Range selector for DMD-Storage-Struktur(s)
  public static final int RANGE_FULL = 0;
  public static final int RANGE_EGE = 1;
  public static final int RANGE_SELMA = 2;
  public static final int RANGE_PTB_TINY = 3;
  public static final int RANGE_ALDAVEL = 14102002;

  public static final long UNDEF_BILL_PERIOD = -1;

// Strings
  public static final String UNDEF_KTXT_ID = "Unknown";
  public static final String UNDEF_SERV_ID = "Unknown";

// Konstanten / Hilfswerte

  public static final int N_UNUSED = -1; // z.B. für Vektor-Fehlstellen

// count of allowed protocol-structures per resource/interface

  public static final int MAX_RESDEF = 20;

  /**
   * Each level is one above its index, so DEBUG_LEV_2 (3) is the lowest value for which the
   * six-argument ABA_ClKtxt constructor sets bDebugAL, and DEBUG_LEV_3 (4) the lowest that also
   * sets bDebugLL.
   */
  public static final int DEBUG_LEV_OFF = 0x00;
  public static final int DEBUG_LEV_0   = 0x01; // Lev 0 == Operator only
  public static final int DEBUG_LEV_1   = 0x02;
  public static final int DEBUG_LEV_2   = 0x03;
  public static final int DEBUG_LEV_3   = 0x04;
  public static final int DEBUG_LEV_4   = 0x05;
  public static final int DEBUG_LEV_5   = 0x06;

} // public interface ABA_Finals
