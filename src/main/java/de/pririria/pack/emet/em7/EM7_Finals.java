/*
 * Collects the constants shared across the package: identification texts, default settings,
 * single-byte protocol characters, timing defaults and file-name extensions. It is an interface
 * extending ECO_Finals, so classes that implement it, such as EM7_ClnStateSwBaud, EM7_Info and
 * EM7_IfNotifier, use every name unqualified. All values are compile-time constants, so classes
 * compiled against them keep an old value until they are rebuilt.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.eco.ECO_Finals;

public interface EM7_Finals extends ECO_Finals
{
  /* Versions-Stand */
  public final static String LASTBUILT      = " 25-Juli-2007 ";
  /**
   * EM7_Info.getPackName returns this unchanged, as getCopyright and getLastbuilt do for their
   * constants; the leading and trailing blanks are part of each value.
   */
  public final static String PACK_NAME      = " EM7 - Examplecorp-Meter-Protocol IEC-1107";
  public final static String COPYRIGHT      = " (C) Examplecorp GmbH, Musterstadt, 2001 ff. ";

  /* Defaultwerte */
  public final static String RES_DEFAULT = "de/pririria/pack/emet/em7/EM7_Default";  // resource defaults
  public final static int  N_UNUSED               = -1;       // value for unused settings (e.g. num/nchar)
  public final static int  N_BLK_SIZE             =  512;     // blocksize for Read E2 and Read/Write EEPROM
  public final static int  N_NUM_OF_RETRIES       = 1;        // retries before giving up ...

  /* ASCII-Zeichen: */
  public final static byte N_ASCII_SOH           = 0x001;
  public final static byte N_ASCII_STX           = 0x002;
  public final static byte N_ASCII_ETX           = 0x003;
  public final static byte N_ASCII_EOT           = 0x004;
  public final static byte N_ASCII_ACK           = 0x006;
  public final static byte N_ASCII_LF            = 0x00A;
  public final static byte N_ASCII_CR            = 0x00D;
  public final static byte N_ASCII_NAK           = 0x015;
  public final static byte N_ASCII_BEG_MODE_D    = (byte) '/';
  public final static byte N_ASCII_END_MODE_D    = (byte) '!';
  /* Kurznamen der Steuerzeichen, wie sie die Zustaende verwenden */
  public final static byte CONST_ETX             = N_ASCII_ETX;
  /**
   * Each CONST_ name is bound to the matching N_ASCII_ constant above, so both names always hold
   * the same byte.
   */
  public final static byte CONST_ACK             = N_ASCII_ACK;
  public final static byte CONST_NAK             = N_ASCII_NAK;
  public final static byte CONST_CR              = N_ASCII_CR;
  public final static byte CONST_LF              = N_ASCII_LF;
  /**
   * EM7_ClnStateSwBaud subtracts 0x30, the code of this character, from the baud character to
   * index its table: '0' gives index 0 (300 baud), and '5' gives 0x35 - 0x30 = 5 (9600 baud).
   */
  public final static byte N_ASCII_VAR_BAUD      = (byte) '0';
  /**
   * These bytes equal EM7_DataSet's own separators 0x28, 0x29 and 0x2A, but the two sets are
   * declared separately, so changing one does not change the other.
   */
  public final static byte N_ASCII_BEG_DATA      = (byte) '(';
  public final static byte N_ASCII_END_DATA      = (byte) ')';
  public final static byte N_ASCII_BEG_UNIT      = (byte) '*';
  /**
   * The P5 delimiters hold the same bytes as the data-field delimiters, so a comparison by value
   * cannot tell them apart.
   */
  public final static byte N_ASCII_BEG_P5        = (byte) '(';
  public final static byte N_ASCII_END_P5        = (byte) ')';
  public final static byte N_ASCII_CMD_CHR_READ  = (byte) 'R';
  /**
   * This and N_ASCII_CMD_NUM_WRITE_ALL hold the same byte '5', so a test against one also matches
   * the other.
   */
  public final static byte N_ASCII_CMD_NUM_READ_ALL  = (byte) '5';
  public final static byte N_ASCII_CMD_NUM_READ_BLK  = (byte) '6';
  public final static byte N_ASCII_CMD_CHR_WRITE = (byte) 'W';
  public final static byte N_ASCII_CMD_NUM_WRITE_ALL = (byte) '5';
  public final static byte N_ASCII_CMD_CHR_ECMD  = (byte) 'E';
  public final static byte N_ASCII_CMD_NUM_ECMD_2 = (byte) '2';

  /* Zeichen, Zahlen und Protokolldefinitionen: */
  public final static byte N_PROT_NORMAL      = (byte) '0';
  public final static byte N_MODE_C_STD_DATA  = (byte) '0';    // For Mode C: Standard Data Mode
  public final static byte N_MODE_C_PROGMODE  = (byte) '1';    // For Mode C: Programming Mode
  
  /* Baudrate und Paritaeten: */
  public final static int  N_OPEN_BAUD   = 0;  // initial baudrate

  /* Default fuer E2-Mitteilungen ... */
  public final static String STR_E2CMD_KUM      = "0001";
  public final static String STR_FRMGETLP       = "0%y%M%D%h%m";
  public final static String STR_PW_PX_DUMMY    = "00000000";

  /* Default fuer RS485-Treiber */
  public final static int     L_HS_SETUP_TIME       = 250;
  public final static int     L_DROP_ECHO_TIME      = 50;
  public final static boolean B_DROP_ECHO           = false;
  public final static boolean B_DROP_ECHO_AUTO      = true;
  public final static boolean B_USE_WAIT_BEFORE_SENDCHR = false;
  public final static long    L_TOUT_FIRST_BYTE     = 1500;
  public final static long    L_TOUT_NEXT_BYTE      = 1500;
  public final static long    L_WAIT_BEFORE_OPEN    = 2000;
  public final static long    L_WAIT_BEFORE_QT      = 200;
  public final static long    L_WAIT_BETWEEN_SENDCHR_QT = 20;
  /**
   * If used as the context's lWaitBeforeSb, which EM7_ClnStateSwBaud passes to Thread.sleep, 50
   * means a 50 ms pause before the baud rate is switched.
   */
  public final static long    L_WAIT_BEFORE_SB      = 50;
  public final static long    L_WAIT_BEFORE_CMD     = 2000;
  public final static long    L_WAIT_BEFORE_SENDCHR = 0;
  public final static long    L_TOUT_CMD_RESP       = 10000;
  public final static long    L_TOUT_ABORT          = 30000;
  public final static long    L_BREAK_DURATION      = 500;
  public final static long    L_BREAK_TRAILER       = 1500;

  /* weitere Definitionen */
  public final static String  STR_TEMPFILE     = "EM7_DONE";
  public final static String  STR_EXT_HD       = ".HD";
  public final static String  STR_EXT_LP       = ".LP";
  public final static String  STR_EXT_SD       = ".SD";
  public final static String  STR_EXT_LOG      = ".LB";
  
  /**
   * Each extension spells a command character followed by a number from the constants above: R and
   * 5, W and 5, E and 2.
   */
  public final static String  STR_EXT_R5       = ".R5";
  public final static String  STR_EXT_W5       = ".W5";
  public final static String  STR_EXT_E2       = ".E2";
  public final static int     N_MIN_LPRECVD    = 10;
}
