/*
 * Holds only constants, which ECO_Info and any other implementing class inherit by name. They
 * cover informational strings, default settings for serial, IEC 62056-21, modem, IP, IP-telemetry,
 * Ethernet and SML connections, and option codes, most of them paired with an EMU_Choice array
 * that gives every code a German display label. The error ids at the end share the
 * Class.STR.number_Text form of ERR_UNKNOWN, which ECO_Exception keeps as its message when built
 * without arguments. Links between values exist only through equal numbers or through one constant
 * being defined from another.
 */
package de.pririria.pack.eco;

import de.pririria.pack.emu.EMU_Choice;

/**
 * Final-Strings
 */
public interface ECO_Finals {

  // ==========================================================================
  // Info-Konstanten
  //


  public static final String LASTBUILT = " 22-Feb.-2010 ";
  /**
   * These info strings keep a leading and trailing space, and ECO_Info's getters return them
   * unchanged, so any text built from them carries that padding.
   */
  public static final String PACK_NAME = " ECO - EXAMPLECO-COM-Objects ";
  public static final String COPYRIGHT = " (C) EXAMPLECO GmbH, Musterstadt, 2002 ff. ";


  // ==========================================================================
  // Konstanten allgemein
  //


  /**
   * Default-Modem-Modul-Parameter
   */
  public static final String DEFMODEM_MOD_PAR = "STANDARD";
  /**
   * String and int constants set from literals are compile-time constants that Java copies into
   * every class using them, so a change here takes effect there only after those classes are
   * recompiled; the boxed Integer and Boolean defaults below are read at run time instead.
   */
  public static final String DEFMODEM_MOD_EXT = ".CSV";
  /**
   * A String, not a number; DEFSIO_MOD_TEL and DEF1107_MOD_TEL take their value from here, as the
   * SIO and 1107 modem parameter names do from DEFMODEM_MOD_PAR.
   */
  public static final String DEFMODEM_MOD_TEL = "0";

  /**
   * Default-Character-Encoding
   */
  public static final String DEFMODEM_CHR_ENC = "ISO-8859-1";


  /**
   * Default-Anzahl-Bloecke-Read
   */
  public static final int DEFMODEM_READ_BLK = 100;


  // ==========================================================================
  // Konstanten für Ports
  //


  // Optionswerte =============================================================


  public static final int OPTPROTO_UNKNOWN = 0;
  /**
   * The codes run 0 to 5 without gaps, and OPTPROTO_LIST holds them in that order, so each code
   * equals its index in the list.
   */
  public static final int OPTPROTO_SERIAL_RAW = 1;
  public static final int OPTPROTO_IEC1107_RAW = 2;
  public static final int OPTPROTO_IEC1107_EHZ = 3;
  public static final int OPTPROTO_TLZ_SERIAL = 4;
  public static final int OPTPROTO_TLZ_IP = 5;

  /**
   * Each EMU_Choice pairs a display label with one code; a new protocol needs both a constant and
   * an entry, placed in code order if index and code are to stay equal.
   */
  public static final EMU_Choice[] OPTPROTO_LIST = new EMU_Choice[] {

    new EMU_Choice("Kein Protokoll ausgew\u00e4hlt", OPTPROTO_UNKNOWN), 
    new EMU_Choice("Direkte, serielle \u00dcbertragung", OPTPROTO_SERIAL_RAW), 
    new EMU_Choice("IEC 62056-21 (generisch, Mode-C)", OPTPROTO_IEC1107_RAW), 
    new EMU_Choice("IEC 62056-21 (eHZ, Mode-D)", OPTPROTO_IEC1107_EHZ), 
    new EMU_Choice("tLZ per serieller Schnittstelle", OPTPROTO_TLZ_SERIAL),
    new EMU_Choice("tLZ per IP-Anbindung", OPTPROTO_TLZ_IP)
  };


  // Default-Parameter ========================================================


  /**
   * Default-Parameter fuer allgemeine Protokoll-Konfiguration
   */


  public static final Integer DEFPROTO_NUM_OR = new Integer(1);

  public static final Integer DEFPROTO_N_TIME_OFFSET_STANDARD = new Integer(3600);

  /**
   * The two offsets differ by exactly 3600 (7200 - 3600); DEF1107_N_TIME_OFFSET_STANDARD and
   * DEF1107_N_TIME_OFFSET_SUMMER repeat the same values as separate constants, so a change here
   * does not reach them.
   */
  public static final Integer DEFPROTO_N_TIME_OFFSET_SUMMER = new Integer(7200);

  /**
   * Default-Parameter fuer modemgestuetzte Protokollverbindungen
   */


  /**
   * Default-Timeout fuer Connect-Versuch
   */
  public static final int DEFPROTO_TOUT_CONNECT = 5000;

  /**
   * Default-Timeout fuer Antwort-Versuch
   */
  public static final int DEFPROTO_TOUT_RESPONSE = 10000;

  /**
   * Default-Timeout zwischen zwei Zeichen eines Empfanges
   */
  public static final int DEFPROTO_TOUT_INTERCHR = 1000;

  /**
   * Default-Timeout zwischen zwei Zeichen eines Versandes
   */
  public static final int DEFPROTO_TOUT_SENDCHR = 1000;


  // ==========================================================================
  // Protokollunterstützung: EDIS-Protokoll
  //


  public static final EMU_Choice[] OPTEDIS_TIMESTAMPS = {
    new EMU_Choice("EDIS, ZST10 <=> [JJMMTThhmm]", 34),
    new EMU_Choice("EDIS, ZSTs11 <=> [yJJMMTThhmm]", 35),
    new EMU_Choice("EDIS, ZST12 <=> [JJMMTThhmmss]", 36),
    new EMU_Choice("EDIS, ZSTs13 <=> [yJJMMTThhmmss]", 37)};

  /**
   * The EDIS codes form one range, 30 to 39: time formats 30 to 33, timestamps 34 to 37, dates 38
   * and 39.
   */
  public static final EMU_Choice[] OPTEDIS_TIME = {
    new EMU_Choice("EDIS, Z4 <=> [hhmm]", 30),
    new EMU_Choice("EDIS, Zs5 <=> [yhhmm]", 31),
    new EMU_Choice("EDIS, Z6 <=> [hhmmss]", 32),
    new EMU_Choice("EDIS, Zs7, <=> [yhhmmss]", 33)};

  public static final EMU_Choice[] OPTEDIS_DATE = {
    new EMU_Choice("EDIS, D6 <=> [JJMMTT]", 38),
    new EMU_Choice("EDIS, Ds7 <=> [yJJMMTT]", 39)};

  /**
   * Repeats every entry of OPTEDIS_DATE, OPTEDIS_TIME and OPTEDIS_TIMESTAMPS, in that order, as
   * new objects instead of referring to them, so an edit to one of those arrays has to be made
   * here as well; index and code differ, e.g. index 0 holds 38.
   */
  public static final EMU_Choice[] OPTEDIS_DATE_TIME = {
    new EMU_Choice("EDIS, D6 <=> [JJMMTT]", 38),
    new EMU_Choice("EDIS, Ds7 <=> [yJJMMTT]", 39),
    new EMU_Choice("EDIS, Z4 <=> [hhmm]", 30),
    new EMU_Choice("EDIS, Zs5 <=> [yhhmm]", 31),
    new EMU_Choice("EDIS, Z6 <=> [hhmmss]", 32),
    new EMU_Choice("EDIS, Zs7, <=> [yhhmmss]", 33),
    new EMU_Choice("EDIS, ZST10 <=> [JJMMTThhmm]", 34),
    new EMU_Choice("EDIS, ZSTs11 <=> [yJJMMTThhmm]", 35),
    new EMU_Choice("EDIS, ZST12 <=> [JJMMTThhmmss]", 36),
    new EMU_Choice("EDIS, ZSTs13 <=> [yJJMMTThhmmss]", 37)};


  // ==========================================================================
  // Protokollunterstützung: IEC-1107-Protokoll
  //


  public static final int OPT1107_PROTO_GENERIC = 0; // Mode-C
  public static final int OPT1107_PROTO_EHZ_1 = 1; // Mode-D
  public static final int OPT1107_PROTO_STDDATA = 2;
  public static final int OPT1107_PROTO_LPROF = 3;
  public static final int OPT1107_PROTO_LOG = 4;
  public static final int OPT1107_PROTO_READREG = 5;

  /**
   * The list order is 0, 2, 3, 4, 1, and it has five entries for six codes, with no entry for
   * OPT1107_PROTO_READREG; index and code therefore differ (index 1 holds STDDATA, code 2), and
   * the code has to be taken from the EMU_Choice, not from its position.
   */
  public static final EMU_Choice[] OPT1107_PROTOS = {
    new EMU_Choice("IEC-62056-21 (Generic IEC-1107, Mode-C)", OPT1107_PROTO_GENERIC),
    new EMU_Choice("IEC-62056-21 (erfasse Standarddatensatz)", OPT1107_PROTO_STDDATA),
    new EMU_Choice("IEC-62056-21 (erfasse Lastgang)", OPT1107_PROTO_LPROF),
    new EMU_Choice("IEC-62056-21 (erfasse Logbuch)", OPT1107_PROTO_LOG),
    new EMU_Choice("IEC-62056-21 (eHZ, Mode-D)", OPT1107_PROTO_EHZ_1)};

  /**
   * These are list codes 0 to 10, not rates: OPT1107_BAUD_300 is 1 while OPTSIO_BAUD_300 is 300,
   * so the two families cannot stand in for each other. Code 0 is the variable setting used by
   * DEF1107_BAUD.
   */
  public static final int OPT1107_BAUD_VAR = 0;
  public static final int OPT1107_BAUD_300 = 1;
  public static final int OPT1107_BAUD_600 = 2;
  public static final int OPT1107_BAUD_1K2 = 3;
  public static final int OPT1107_BAUD_2K4 = 4;
  public static final int OPT1107_BAUD_4K8 = 5;
  public static final int OPT1107_BAUD_9K6 = 6;
  public static final int OPT1107_BAUD_19K = 7;
  public static final int OPT1107_BAUD_38K = 8;
  public static final int OPT1107_BAUD_576 = 9;
  public static final int OPT1107_BAUD_115 = 10;

  /**
   * Listed in code order, so index equals code here, e.g. index 6 is the 9600 Baud entry.
   */
  public static final EMU_Choice[] OPT1107_BAUD = {
    new EMU_Choice("Variabel", OPT1107_BAUD_VAR),
    new EMU_Choice("Fest,    300 Baud", OPT1107_BAUD_300),
    new EMU_Choice("Fest,    600 Baud", OPT1107_BAUD_600),
    new EMU_Choice("Fest,   1200 Baud", OPT1107_BAUD_1K2),
    new EMU_Choice("Fest,   2400 Baud", OPT1107_BAUD_2K4),
    new EMU_Choice("Fest,   4800 Baud", OPT1107_BAUD_4K8),
    new EMU_Choice("Fest,   9600 Baud", OPT1107_BAUD_9K6),
    new EMU_Choice("Fest,  19200 Baud", OPT1107_BAUD_19K),
    new EMU_Choice("Fest,  38400 Baud", OPT1107_BAUD_38K),
    new EMU_Choice("Fest,  57600 Baud", OPT1107_BAUD_576),
    new EMU_Choice("Fest, 115200 Baud", OPT1107_BAUD_115)};


  /**
   * EHZ-Spezifisch
   */


  public static final String OPT1107_E2CMD_KUM = "0001";

  public static final String OPT1107_E2CMD_RESET = "0002";

  public static final String OPT1107_E2CMD_PM_ON = "0101";

  public static final String OPT1107_E2CMD_PM_OFF = "0102";

  /**
   * The eHZ command codes are four-digit Strings and are handed to EMU_Choice as Strings, unlike
   * the int-valued lists elsewhere here.
   */
  public static final EMU_Choice[] OPT1107_E2CMDS = {
    new EMU_Choice("Kumulierung", OPT1107_E2CMD_KUM),
    new EMU_Choice("Z\u00e4hler-Reset", OPT1107_E2CMD_RESET),
    new EMU_Choice("Pr\u00fcfmodus einschalten", OPT1107_E2CMD_PM_ON),
    new EMU_Choice("Pr\u00fcfmodus ausschalten", OPT1107_E2CMD_PM_OFF)};


  // ==========================================================================
  // Konstanten für SIO-Ports
  //


  // Optionswerte Handshake ===================================================


  public static final int OPTSIO_HS_NO = 0;
  /**
   * Handshake codes 0 to 2, held by OPTSIO_HS in code order; DEFSIO_HANDSHAKE, DEFSIO_HS and
   * DEF1107_HANDSHAKE are all 0, the no-handshake code.
   */
  public static final int OPTSIO_HS_RTSCTS = 1;
  public static final int OPTSIO_HS_XONXOFF = 2;

  public static final EMU_Choice[] OPTSIO_HS = {
    new EMU_Choice("Kein Handshake", OPTSIO_HS_NO),
    new EMU_Choice("Hardware-Handshake (RTS-CTS)", OPTSIO_HS_RTSCTS),
    new EMU_Choice("Software-Handshake (Xon-Xoff)", OPTSIO_HS_XONXOFF)};


  // Optionswerte Baudrate ====================================================


  public static final int OPTSIO_BAUD_300 = 300;
  /**
   * Unlike the IEC-1107 baud codes, each value is the rate itself, so a stored value needs no
   * translation table; DEFSIO_BAUD, 9600, equals OPTSIO_BAUD_9K6.
   */
  public static final int OPTSIO_BAUD_600 = 600;
  public static final int OPTSIO_BAUD_1K2 = 1200;
  public static final int OPTSIO_BAUD_2K4 = 2400;
  public static final int OPTSIO_BAUD_4K8 = 4800;
  public static final int OPTSIO_BAUD_9K6 = 9600;
  public static final int OPTSIO_BAUD_19K = 19200;
  public static final int OPTSIO_BAUD_38K = 38400;
  public static final int OPTSIO_BAUD_57K = 57600;
  public static final int OPTSIO_BAUD_11T = 115200;

  /**
   * Ascending by rate, so an entry's index is not its value; entries are found by value.
   */
  public static final EMU_Choice[] OPTSIO_BAUD = {
    new EMU_Choice("   300 Baud", OPTSIO_BAUD_300),
    new EMU_Choice("   600 Baud", OPTSIO_BAUD_600),
    new EMU_Choice("  1200 Baud", OPTSIO_BAUD_1K2),
    new EMU_Choice("  2400 Baud", OPTSIO_BAUD_2K4),
    new EMU_Choice("  4800 Baud", OPTSIO_BAUD_4K8),
    new EMU_Choice("  9600 Baud", OPTSIO_BAUD_9K6),
    new EMU_Choice(" 19200 Baud", OPTSIO_BAUD_19K),
    new EMU_Choice(" 38400 Baud", OPTSIO_BAUD_38K),
    new EMU_Choice(" 57600 Baud", OPTSIO_BAUD_57K),
    new EMU_Choice("115200 Baud", OPTSIO_BAUD_11T)};


  // Optionswerte Datenbits ===================================================


  public static final int OPTSIO_DATBIT_8 = 8;
  /**
   * Values are the bit counts themselves; the list runs 8, 7, 5, descending.
   */
  public static final int OPTSIO_DATBIT_7 = 7;
  public static final int OPTSIO_DATBIT_5 = 5;

  public static final EMU_Choice[] OPTSIO_DATBIT = {
    new EMU_Choice("8 Datenbits", OPTSIO_DATBIT_8),
    new EMU_Choice("7 Datenbits", OPTSIO_DATBIT_7),
    new EMU_Choice("5 Datenbits", OPTSIO_DATBIT_5)};


  // Optionswerte Stoppbits ===================================================


  public static final int OPTSIO_STOBIT_1 = 1;
  /**
   * Stop-bit values are likewise the counts themselves.
   */
  public static final int OPTSIO_STOBIT_2 = 2;

  public static final EMU_Choice[] OPTSIO_STOBIT = {
    new EMU_Choice("1 Stoppbit", OPTSIO_STOBIT_1),
    new EMU_Choice("2 Stoppbits", OPTSIO_STOBIT_2)};


  // Optionswerte Paritäts-Bit ================================================


  public static final int OPTSIO_PARITY_NO = 0;
  /**
   * Parity codes 0 to 4 in list order. With DEF1107_DATBIT 7, DEF1107_PARITY 1 (even) and
   * DEF1107_STOBIT 1, the IEC-1107 default framing is 7 data bits, even parity, one stop bit,
   * while the SIO defaults give 9600 Baud, 8 bits, no parity, one stop bit.
   */
  public static final int OPTSIO_PARITY_EVEN = 1;
  public static final int OPTSIO_PARITY_ODD = 2;
  public static final int OPTSIO_PARITY_MARK = 3;
  public static final int OPTSIO_PARITY_SPACE = 4;

  public static final EMU_Choice[] OPTSIO_PARITY = {
    new EMU_Choice("Kein Parit\u00e4ts-Bit setzen", OPTSIO_PARITY_NO),
    new EMU_Choice("Gerade Parit\u00e4t berechnen", OPTSIO_PARITY_EVEN),
    new EMU_Choice("Ungerade Parit\u00e4t berechnen", OPTSIO_PARITY_ODD),
    new EMU_Choice("Parity-Bit immer auf Mark", OPTSIO_PARITY_MARK),
    new EMU_Choice("Parity-Bit immer auf Space", OPTSIO_PARITY_SPACE)};


  // Fehlerbits ===============================================================


  public static final int ERRSIO_NONE = 0;
  /**
   * Each error value is a separate bit (1, 2, 4), so several combine with OR and can be told apart
   * with AND; e.g. PARITY | FRAME = 5, and 5 & ERRSIO_OVERRUN = 0. ERRSIO_NONE, 0, has no bit set.
   */
  public static final int ERRSIO_PARITY = 1;
  public static final int ERRSIO_OVERRUN = 2;
  public static final int ERRSIO_FRAME = 4;


  // Default-Parameter ========================================================


  /**
   * Default-Parameter fuer serielle Schnittstellen
   */


  public static final String DEFSIO_ALIAS = "COM-1";

  public static final String DEFSIO_REMARK = "ECO-Default-Sio";

  public static final String DEFSIO_OSNAME = "COM1";

  /**
   * 0 here, whereas DEF1107_NUM_OR and DEFPROTO_NUM_OR are 1.
   */
  public static final Integer DEFSIO_NUM_OR = new Integer(0);

  public static final Integer DEFSIO_PROTO = new Integer(1);

  public static final Integer DEFSIO_HANDSHAKE = new Integer(0);

  public static final Integer DEFSIO_BAUD = new Integer(9600);

  public static final Integer DEFSIO_BITANZ = new Integer(8);

  public static final Integer DEFSIO_PARITY = new Integer(0);

  public static final Integer DEFSIO_STOANZ = new Integer(1);

  /**
   * Holds the same value as DEFSIO_HANDSHAKE as a separate constant, so changing one leaves the
   * other as it was.
   */
  public static final Integer DEFSIO_HS = new Integer(0);

  /**
   * DTR and RTS default to on, each with a time of 250, the same as DEF1107_DTR_TIME.
   */
  public static final Boolean DEFSIO_DTR = new Boolean(true);

  public static final Integer DEFSIO_DTR_TIME = new Integer(250);

  public static final Boolean DEFSIO_RTS = new Boolean(true);

  public static final Integer DEFSIO_RTS_TIME = new Integer(250);

  public static final Boolean DEFSIO_USE_DSR = new Boolean(false);

  public static final int DEFSIO_NO_LIMIT = 0;

  /**
   * The send and receive sleeps are typed long, unlike the int and Integer defaults around them.
   */
  public static final long DEFSIO_SEND_SLEEP = 30;

  public static final long DEFSIO_RECV_SLEEP = 30;

  /**
   * Default-Parameter fuer Modem
   */


  public static final Boolean DEFSIO_MOD_USE = new Boolean(false);

  /**
   * Aliases of the DEFMODEM values, so the SIO modem defaults change together with them.
   */
  public static final String DEFSIO_MOD_PAR = DEFMODEM_MOD_PAR;

  public static final String DEFSIO_MOD_TEL = DEFMODEM_MOD_TEL;

  public static final String DEFMOD_STR_LOG = "MODEM.LOG";

  public static final String DEFIP_STR_LOG = "IP.LOG";

  /**
   * Default-Parameter fuer Dateierweiterungen
   */


  public static final String DEFEXT_LP = ".LP";

  /**
   * Extensions include the leading dot, as DEFMODEM_MOD_EXT does, so they can be appended straight
   * to a base name.
   */
  public static final String DEFEXT_LB = ".LB";

  public static final String DEFEXT_SD = ".SD";

  public static final String DEFEXT_R5 = ".R5";

  public static final String DEFEXT_R6 = ".R6";

  public static final String DEFEXT_W5 = ".W5";


  // ==========================================================================
  // Konstanten für 1107-Ports
  //


  /**
   * Default-Parameter fuer serielle Schnittstellen
   */


  public static final String DEF1107_ALIAS = "IEC-1107-Parameter";

  public static final String DEF1107_REMARK = "ECO-Default, IEC-1107-Parameter";

  public static final String DEF1107_OSNAME = "COM1";

  public static final Integer DEF1107_NUM_OR = new Integer(1);

  public static final Integer DEF1107_PROTO = new Integer(0);

  /**
   * DEF1107_CLEANUP_USE further down holds the same false value under a different name; both are
   * public, so either may be read, and a change to one does not reach the other.
   */
  public static final Boolean DEF1107_USE_CLEANUP = new Boolean(false);

  public static final Integer DEF1107_N_TIME_OFFSET_STANDARD = new Integer(3600);

  public static final Integer DEF1107_N_TIME_OFFSET_SUMMER = new Integer(7200);

  public static final String DEF1107_GERADR = new String();

  public static final String DEF1107_PW_P0 = "00000000";

  public static final Boolean DEF1107_USE_PW_P0 = new Boolean(false);

  /**
   * 0 is OPT1107_BAUD_VAR, the variable-rate code, not a rate of zero.
   */
  public static final Integer DEF1107_BAUD = new Integer(0);

  public static final Boolean DEF1107_ECHOAUTO = new Boolean(true);

  public static final Boolean DEF1107_ECHOSTATE = new Boolean(false);

  public static final Integer DEF1107_ECHOTIME = new Integer(250);

  public static final Boolean DEF1107_DTR = new Boolean(true);

  public static final Integer DEF1107_DTR_TIME = new Integer(250);

  public static final Boolean DEF1107_RTS = new Boolean(true);

  public static final Integer DEF1107_HANDSHAKE = new Integer(0);

  public static final Integer DEF1107_DATBIT = new Integer(7);

  public static final Integer DEF1107_STOBIT = new Integer(1);

  public static final Integer DEF1107_PARITY = new Integer(1);

  public static final Boolean DEF1107_USE_BREAK = new Boolean(false);

  public static final Integer DEF1107_BRK_DURATION = new Integer(200);

  public static final Integer DEF1107_BRK_TRAILER = new Integer(200);

  public static final Boolean DEF1107_USE_BCC = new Boolean(true);

  public static final Boolean DEF1107_USE_B0 = new Boolean(true);

  public static final Boolean DEF1107_ACK_B0 = new Boolean(false);

  public static final Integer DEF1107_TOUTFIRST = new Integer(5000);

  public static final Integer DEF1107_TOUTNEXT = new Integer(1500);

  public static final Integer DEF1107_WAITOPEN = new Integer(2000);

  public static final Integer DEF1107_WAITQT = new Integer(200);

  public static final Integer DEF1107_WAIT_SENDCHR_QT = new Integer(20);

  public static final Integer DEF1107_WAITSB = new Integer(150);

  public static final Integer DEF1107_WAITCMD = new Integer(200);

  public static final Integer DEF1107_TOUTRESP = new Integer(10000);

  public static final Integer DEF1107_TOUTABO = new Integer(10000);

  public static final Boolean DEF1107_USE_WAIT_SENDCHR = new Boolean(false);

  public static final Integer DEF1107_WAIT_SENDCHR = new Integer(100);

  public static final Boolean DEF1107_CLEANUP_USE = new Boolean(false);

  public static final Integer DEF1107_CLEANUPRECV = new Integer(1700);

  public static final Integer DEF1107_CLEANUPSEND = new Integer(3000);


  /**
   * Default-Parameter fuer Modem
   */


  public static final Boolean DEF1107_MOD_USE = new Boolean(false);

  /**
   * Also aliases of the DEFMODEM values, shared in this way with the SIO modem defaults.
   */
  public static final String DEF1107_MOD_PAR = DEFMODEM_MOD_PAR;

  public static final String DEF1107_MOD_TEL = DEFMODEM_MOD_TEL;


  // ==========================================================================
  // Konstanten für EHZs
  //


  public static final int DEF_EHZ_SML_REQWINDOW = 100;

  /**
   * Primitive types, unlike the boxed IEC-1107 defaults above, so these are compile-time
   * constants.
   */
  public static final boolean DEF_EHZ_SML_INFINITERUN = true;

  public static final int DEF_EHZ_SML_RECEIVECOUNT = 1;


  // ==========================================================================
  // Konstanten für IP
  //


  public static final int OPTIP_PROTO_RAW = 0;
  /**
   * IP protocol codes 0 to 3 in list order; DEFIP_PROTO, 1, is the TCP entry.
   */
  public static final int OPTIP_PROTO_TCP = 1;
  public static final int OPTIP_PROTO_UDP_UNI = 2;
  public static final int OPTIP_PROTO_UDP_MULTI = 3;

  public static final EMU_Choice[] OPTIP_PROTO = {
    new EMU_Choice("RAW", OPTIP_PROTO_RAW),
    new EMU_Choice("TCP", OPTIP_PROTO_TCP),
    new EMU_Choice("UDP (Unicast)", OPTIP_PROTO_UDP_UNI),
    new EMU_Choice("UDP (Multicast)", OPTIP_PROTO_UDP_MULTI)};


  /**
   * The type-of-service values are distinct bits matching the standard IP TOS flags, so they can
   * be combined with OR; the list index is not the value (index 1 holds 0x04), and DEFIP_TOS,
   * 0x04, is the Reliability entry.
   */
  public static final int OPTIP_TOS_LOWCOST = 0x02;
  public static final int OPTIP_TOS_RELIABILITY = 0x04;
  public static final int OPTIP_TOS_THROUGHPUT = 0x08;
  public static final int OPTIP_TOS_LOWDELAY = 0x10;

  public static final EMU_Choice[] OPTIP_TOS = {
    new EMU_Choice("Lowcost", OPTIP_TOS_LOWCOST),
    new EMU_Choice("Reliability", OPTIP_TOS_RELIABILITY),
    new EMU_Choice("Throughput", OPTIP_TOS_THROUGHPUT),
    new EMU_Choice("Low Delay", OPTIP_TOS_LOWDELAY)};


  public static final String DEFIP_ALIAS = "IP-Parameter";
  public static final String DEFIP_REMARK = "ECO-Default, IP-Schnittstelle";

  public static final String DEFIP_OSNAME = "localhost";
  public static final Integer DEFIP_PORT = new Integer(21099);
  public static final String DEFIP_IFNAME = null; // kein bestimmter Anschluss

  public static final Integer DEFIP_NUM_OR = new Integer(0);
  public static final Integer DEFIP_PROTO = new Integer(1);

  public static final boolean DEFIP_USE_DETAILS = false;

  /**
   * Send and receive buffers default to the same size.
   */
  public static final int DEFIP_SEND_BUF_SIZE = 1492;
  public static final int DEFIP_RECV_BUF_SIZE = 1492;
  public static final Integer DEFIP_TOS = new Integer(0x04);

  public static final int DEFIP_SO_TIMEOUT = 2500;
  public static final boolean DEFIP_TCP_KEEPALIVE = false;
  public static final boolean DEFIP_TCP_NODELAY = false;
  public static final boolean DEFIP_TCP_LINGER = false;
  public static final int DEFIP_TCP_LINGERTIME = 100;

  public static final boolean DEFIP_UDP_BROADCAST = false;


  // ==========================================================================
  // Konstanten für IP-Telemetrie-Schnittstellen
  //


  public static final int OPTIPT_PROTO_MASTER = 0;
  /**
   * Codes 0 and 1 in list order; DEFIPT_PROTO, 1, is the slave entry, matching DEFIPT_REMARK.
   */
  public static final int OPTIPT_PROTO_SLAVE = 1;

  public static final EMU_Choice[] OPTIPT_PROTO = {
    new EMU_Choice("IP-T, Master", OPTIPT_PROTO_MASTER),
    new EMU_Choice("IP-T, Slave", OPTIPT_PROTO_SLAVE)};


  public static final String DEFIPT_ALIAS = "IP-Telemetrie";
  public static final String DEFIPT_REMARK = "ECO-Default, IP-T-Slave-Parameter";


  public static final Integer DEFIPT_NUM_OR = new Integer(0);
  public static final Integer DEFIPT_PROTO = new Integer(1);


  // ==========================================================================
  // Konstanten für Ethernet-Interfaces
  //


  public static final int OPTETH_INIT_OFF = 0;
  /**
   * Codes 0 to 3, held by OPTETH_INIT in code order.
   */
  public static final int OPTETH_INIT_MANUAL = 1;
  public static final int OPTETH_INIT_ZEROCONF = 2;
  public static final int OPTETH_INIT_DHCP = 3;

  public static final EMU_Choice[] OPTETH_INIT = {
    new EMU_Choice("Keine Initialisierung", OPTETH_INIT_OFF),
    new EMU_Choice("Manuelle Initialisierung", OPTETH_INIT_MANUAL),
    new EMU_Choice("Initialisierung per ZeroConf", OPTETH_INIT_ZEROCONF),
    new EMU_Choice("Initialisierung per DHCP", OPTETH_INIT_DHCP)};


  public static final String DEFETH_ALIAS = "Ethernet-Interface";
  public static final String DEFETH_REMARK = "ECO-Default, Ethernet-Schnittstelle";


  /**
   * Built from OPTETH_INIT_MANUAL, not from a literal, so it follows that constant if its number
   * changes.
   */
  public static final Integer DEFETH_INIT = new Integer(OPTETH_INIT_MANUAL);


  // ==========================================================================
  // Konstanten für SML-Protokoll
  //


  public static final int OPTSML_DIALECT_GENERIC = 0;
  public static final int OPTSML_DIALECT_TLZ = 1;


  public static final EMU_Choice[] OPTSML_DIALECTS = {
    new EMU_Choice("SML 1.02", OPTSML_DIALECT_GENERIC),
    new EMU_Choice("SML 1.02 bei tLZ", OPTSML_DIALECT_TLZ)};


  public static final String DEFSML_ALIAS = "SML-Parameter";
  public static final String DEFSML_REMARK = "ECO-Default, SML-Parameter";


  /**
   * Taken from OPTSML_DIALECT_TLZ, which sits at index 1 of OPTSML_DIALECTS.
   */
  public static final Integer DEFSML_DIALECT = new Integer(OPTSML_DIALECT_TLZ);

  public static final int DEFSML_RESPONSE_TOUT = 15000;

  /**
   * The inter-character timeout (18000) is larger than the response timeout (15000) here, the
   * reverse of the DEFPROTO pair, 1000 and 10000.
   */
  public static final int DEFSML_INTERCHR_TOUT = 18000;


  public static final String DEFSML_CLN_ID = "CLN_ID";
  public static final String DEFSML_FILE_ID = "EXAMPLECO";


  // ==========================================================================
  // Fehler-Konstanten
  //


  public static final String ERR_UNKNOWN = "ECO_Exception.STR.0000_ErrorNotSpecified";
  /**
   * Error ids share the form Class.STR.number_Text; when passed to ECO_Exception's ResourceBundle
   * constructors each must exist as a key in that bundle, or getString throws
   * MissingResourceException while the exception is being built.
   */
  public static final String ERR_NOT_IMPLEMENTED = "ECO_Finals.STR.0000_FunctionNotImplemented";

  /**
   * ECO_SioAdapter ids use the numbers 0100 to 0102.
   */
  public static final String ERR_SIO_IS_OPEN = "ECO_SioAdapter.STR.0100_PortIsOpen";
  public static final String ERR_SIO_IS_CLOSED = "ECO_SioAdapter.STR.0101_PortIsClosed";
  public static final String ERR_SIO_OPEN = "ECO_SioAdapter.STR.0102_PortOpen";

  /**
   * ECO_SioComApi ids use the numbers 0200 to 0205.
   */
  public static final String ERR_SIO_NOT_FOUND = "ECO_SioComApi.STR.0200_PortNotFound";
  public static final String ERR_SIO_IN_USE = "ECO_SioComApi.STR.0201_PortInUse";
  public static final String ERR_SIO_NO_STREAM = "ECO_SioComApi.STR.0202_NoInOutStream";
  public static final String ERR_SIO_NO_HANDLER = "ECO_SioComApi.STR.0203_NoPortHandler";
  public static final String ERR_SIO_DATA_AVAIL = "ECO_SioComApi.STR.0204_NoDataAvailable";
  public static final String ERR_SIO_SEND_TOUT = "ECO_SioComApi.STR.0205_SendTimeoutReached";
  /**
   * Numbered 0206 alongside the ECO_SioComApi group while its prefix names ECO_SioAdapter, so
   * grouping by number and grouping by class disagree for this id.
   */
  public static final String ERR_SIO_DATA_RECVBUF = "ECO_SioAdapter.STR.0206_Internal_NumOfAvailNegative";

  /**
   * ECO_Modem ids use the numbers 0300 to 0305.
   */
  public static final String ERR_MODEM_TOUT = "ECO_Modem.STR.0300_NoAnswer";
  public static final String ERR_MODEM_INIT = "ECO_Modem.STR.0301_InitFails";
  public static final String ERR_MODEM_DIAL = "ECO_Modem.STR.0302_ConnectFails";
  public static final String ERR_MODEM_HUP = "ECO_Modem.STR.0303_HangupFails";
  public static final String ERR_MODEM_PAR_NAME = "ECO_Modem.STR.0304_ErrorParFileName";
  public static final String ERR_MODEM_PAR_FILE = "ECO_Modem.STR.0305_ParFileNotExisting";
}
