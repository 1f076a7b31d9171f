package de.pririria.pack.eco;

import de.pririria.pack.emu.EMU_Choice;

public interface ECO_Finals {
  /** The date the last build was made. */                    String LASTBUILT    = " 09-Januar-2007 ";
  /** The name of the package. */                             String PACK_NAME    = " ECO - Musterfirma-COM-Objects ";
  /** The owner of the package. */                            String COPYRIGHT    = " (C) Musterfirma, Musterstadt, 2002 ff. ";

  // modem defaults
  /** Default setup name for the modem. */                    String DEFMODEM_MOD_PAR = "STANDARD";
  /** Default setup extension for the modem. */               String DEFMODEM_MOD_EXT = ".CSV";
  /** Default telephone number */                             String DEFMODEM_MOD_TEL = "0";
  /** Default encoding for chars to/from comport */           String DEFMODEM_CHR_ENC = "ISO-8859-1";
  /** Number of bytes to read blockwise */                    int DEFMODEM_READ_BLK = 100;

  /** Option-Array Timestamps for EDIS decoder */             EMU_Choice[] OPTEDIS_TIMESTAMPS =
  { new EMU_Choice("EDIS, ZST10 <=> [JJMMTThhmm]"               , 34)
  , new EMU_Choice("EDIS, ZSTs11 <=> [yJJMMTThhmm]"             , 35)
  , new EMU_Choice("EDIS, ZST12 <=> [JJMMTThhmmss]"             , 36)
  , new EMU_Choice("EDIS, ZSTs13 <=> [yJJMMTThhmmss]"           , 37)
  };
  /** Option-Array Time-Only for EDIS decoder     */             EMU_Choice[] OPTEDIS_TIME =
  { new EMU_Choice("EDIS, Z4 <=> [hhmm]"                        , 30)
  , new EMU_Choice("EDIS, Zs5 <=> [yhhmm]"                      , 31)
  , new EMU_Choice("EDIS, Z6 <=> [hhmmss]"                      , 32)
  , new EMU_Choice("EDIS, Zs7, <=> [yhhmmss]"                   , 33)
  };
  /** Option-Array Date-Only for EDIS decoder      */            EMU_Choice[] OPTEDIS_DATE =
  { new EMU_Choice("EDIS, D6 <=> [JJMMTT]"                      , 38)
  , new EMU_Choice("EDIS, Ds7 <=> [yJJMMTT]"                    , 39)
  };
  /** Option-Array Date and Time for EDIS decoder */              EMU_Choice[] OPTEDIS_DATE_TIME =
  { new EMU_Choice("EDIS, D6 <=> [JJMMTT]"                      , 38)
  , new EMU_Choice("EDIS, Ds7 <=> [yJJMMTT]"                    , 39)
  , new EMU_Choice("EDIS, Z4 <=> [hhmm]"                        , 30)
  , new EMU_Choice("EDIS, Zs5 <=> [yhhmm]"                      , 31)
  , new EMU_Choice("EDIS, Z6 <=> [hhmmss]"                      , 32)
  , new EMU_Choice("EDIS, Zs7, <=> [yhhmmss]"                   , 33)
  , new EMU_Choice("EDIS, ZST10 <=> [JJMMTThhmm]"               , 34)
  , new EMU_Choice("EDIS, ZSTs11 <=> [yJJMMTThhmm]"             , 35)
  , new EMU_Choice("EDIS, ZST12 <=> [JJMMTThhmmss]"             , 36)
  , new EMU_Choice("EDIS, ZSTs13 <=> [yJJMMTThhmmss]"           , 37)
  };

  /** Default for IEC-1107 - Generic protocol.   */            int OPT1107_PROTO_GENERIC = 0;
  /** Type for IEC-1107 - eHZ protocol.          */            int OPT1107_PROTO_EHZ_1 = 1;
  /** Possible types of IEC-1107 protocol.    */              EMU_Choice[] OPT1107_PROTOS =
  { new EMU_Choice("IEC-62056-21 (Generic IEC-1107, Mode-C)" , OPT1107_PROTO_GENERIC)
  , new EMU_Choice("IEC-62056-21 (eHZ, Mode-D)"              , OPT1107_PROTO_EHZ_1   )
  };
  /** Type for baud="variable" for IEC-1107.  */               int OPT1107_BAUD_VAR = 0;
  /**     300 Baud for IEC-1107.  */                           int OPT1107_BAUD_300 = 1;
  /**     600 Baud for IEC-1107.  */                           int OPT1107_BAUD_600 = 2;
  /*    1200 Baud for IEC-1107.  */                            int OPT1107_BAUD_1K2 = 3;
  /*    2400 Baud for IEC-1107.  */                            int OPT1107_BAUD_2K4 = 4;
  /*    4800 Baud for IEC-1107.  */                            int OPT1107_BAUD_4K8 = 5;
  /*    9600 Baud for IEC-1107.  */                            int OPT1107_BAUD_9K6 = 6;
  /*   19200 Baud for IEC-1107.  */                            int OPT1107_BAUD_19K = 7;
  /*   38400 Baud for IEC-1107.  */                            int OPT1107_BAUD_38K = 8;
  /*   57600 Baud for IEC-1107.  */                            int OPT1107_BAUD_576 = 9;
  /*  115200 Baud for IEC-1107.  */                            int OPT1107_BAUD_115 = 10;
    /** Options-Array for Baud Rate - IEC-1107.  */           EMU_Choice[] OPT1107_BAUD =
  { new EMU_Choice("Variabel", OPT1107_BAUD_VAR)
  , new EMU_Choice("Fest,    300 Baud", OPT1107_BAUD_300)
  , new EMU_Choice("Fest,    600 Baud", OPT1107_BAUD_600)
  , new EMU_Choice("Fest,   1200 Baud", OPT1107_BAUD_1K2)
  , new EMU_Choice("Fest,   2400 Baud", OPT1107_BAUD_2K4)
  , new EMU_Choice("Fest,   4800 Baud", OPT1107_BAUD_4K8)
  , new EMU_Choice("Fest,   9600 Baud", OPT1107_BAUD_9K6)
  , new EMU_Choice("Fest,  19200 Baud", OPT1107_BAUD_19K)
  , new EMU_Choice("Fest,  38400 Baud", OPT1107_BAUD_38K)
  , new EMU_Choice("Fest,  57600 Baud", OPT1107_BAUD_576)
  , new EMU_Choice("Fest, 115200 Baud", OPT1107_BAUD_115)
  };
  /** Special eHZ-Commands - "Zaehler >> Kumulierung".  */     String OPT1107_E2CMD_KUM = "0001";
  /** Special eHZ-Commands - "Zaehler >> Reset".         */     String OPT1107_E2CMD_RESET = "0002";
  /** Special eHZ-Commands - "Pruefmodus EIN".           */     String OPT1107_E2CMD_PM_ON = "0101";
  /** Special eHZ-Commands - "Pruefmodus AUS".           */     String OPT1107_E2CMD_PM_OFF = "0102";
  /** Options-Array for precoded "Sonderkommandos" EHZ-IEC-1107.  */       EMU_Choice[] OPT1107_E2CMDS =
  { new EMU_Choice("Kumulierung", OPT1107_E2CMD_KUM)
  , new EMU_Choice("Z\u00E4hler-Reset", OPT1107_E2CMD_RESET)
  , new EMU_Choice("Pr\u00FCfmodus einschalten", OPT1107_E2CMD_PM_ON)
  , new EMU_Choice("Pr\u00FCfmodus ausschalten", OPT1107_E2CMD_PM_OFF)
  };

  /** SerIO-HandShake Off  */                int OPTSIO_HS_NO      = 0;
  /** SerIO-HandShake Hardware-RTS/CTS */    int OPTSIO_HS_RTSCTS  = 1;
  /** SerIO-HandShake Software-XON/XOFF */   int OPTSIO_HS_XONXOFF = 2;
  /** Option List HandShake. */
  EMU_Choice[] OPTSIO_HS =
  { new EMU_Choice("Kein Handshake", OPTSIO_HS_NO)
  , new EMU_Choice("Hardware-Handshake (RTS-CTS)", OPTSIO_HS_RTSCTS)
  , new EMU_Choice("Software-Handshake (Xon-Xoff)", OPTSIO_HS_XONXOFF)
  };
  /** SerIO Baudrate 300 */                  int OPTSIO_BAUD_300 = 300;
  /** SerIO Baudrate 600 */                  int OPTSIO_BAUD_600 = 600;
  /** SerIO Baudrate 1200 */                 int OPTSIO_BAUD_1K2 = 1200;
  /** SerIO Baudrate 2400 */                 int OPTSIO_BAUD_2K4 = 2400;
  /** SerIO Baudrate 4800 */                 int OPTSIO_BAUD_4K8 = 4800;
  /** SerIO Baudrate 9600 */                 int OPTSIO_BAUD_9K6 = 9600;
  /** SerIO Baudrate 19200 */                int OPTSIO_BAUD_19K = 19200;
  /** SerIO Baudrate 38400 */                int OPTSIO_BAUD_38K = 38400;
  /** SerIO Baudrate 57600 */                int OPTSIO_BAUD_57K = 57600;
  /** SerIO Baudrate 115200 */               int OPTSIO_BAUD_11T = 115200;
  /** Option List Baud rates. */
  EMU_Choice[] OPTSIO_BAUD =
  { new EMU_Choice("   300 Baud", OPTSIO_BAUD_300)
  , new EMU_Choice("   600 Baud", OPTSIO_BAUD_600)
  , new EMU_Choice("  1200 Baud", OPTSIO_BAUD_1K2)
  , new EMU_Choice("  2400 Baud", OPTSIO_BAUD_2K4)
  , new EMU_Choice("  4800 Baud", OPTSIO_BAUD_4K8)
  , new EMU_Choice("  9600 Baud", OPTSIO_BAUD_9K6)
  , new EMU_Choice(" 19200 Baud", OPTSIO_BAUD_19K)
  , new EMU_Choice(" 38400 Baud", OPTSIO_BAUD_38K)
  , new EMU_Choice(" 57600 Baud", OPTSIO_BAUD_57K)
  , new EMU_Choice("115200 Baud", OPTSIO_BAUD_11T)
  };
  /** SerIO 8 bits */                        int OPTSIO_DATBIT_8 = 8;
  /** SerIO 7 bits */                        int OPTSIO_DATBIT_7 = 7;
  /** SerIO 5 bits */                        int OPTSIO_DATBIT_5 = 5;
  /** Option List Number of data bits. */
  EMU_Choice[] OPTSIO_DATBIT =
  { new EMU_Choice("8 Datenbits", OPTSIO_DATBIT_8)
  , new EMU_Choice("7 Datenbits", OPTSIO_DATBIT_7)
  , new EMU_Choice("5 Datenbits", OPTSIO_DATBIT_5)
  };
  /** SerIO 1 stop bit */                    int OPTSIO_STOBIT_1 = 1;
  /** SerIO 2 stop bits */                   int OPTSIO_STOBIT_2 = 2;
  /** Option List Number of stop bits. */
  EMU_Choice[] OPTSIO_STOBIT =
  { new EMU_Choice("1 Stoppbit", OPTSIO_STOBIT_1)
  , new EMU_Choice("2 Stoppbits", OPTSIO_STOBIT_2)
  };
  /** SerIO No parity check defined */       int OPTSIO_PARITY_NO    = 0;
  /** SerIO Even parity check defined */     int OPTSIO_PARITY_EVEN  = 1;
  /** SerIO Odd parity check defined */      int OPTSIO_PARITY_ODD   = 2;
  /** SerIO Mark parity check defined */     int OPTSIO_PARITY_MARK  = 3;
  /** SerIO Space parity check defined */    int OPTSIO_PARITY_SPACE = 4;
  /** Option List Parity. */
  EMU_Choice[] OPTSIO_PARITY =
  { new EMU_Choice("Kein Parit\u00e4ts-Bit setzen",   OPTSIO_PARITY_NO)
  , new EMU_Choice("Gerade Parit\u00e4t berechnen",   OPTSIO_PARITY_EVEN)
  , new EMU_Choice("Ungerade Parit\u00e4t berechnen", OPTSIO_PARITY_ODD)
  , new EMU_Choice("Parity-Bit immer auf Mark",       OPTSIO_PARITY_MARK)
  , new EMU_Choice("Parity-Bit immer auf Space",      OPTSIO_PARITY_SPACE)
  };
  /** Type SerIO no error during transmission. */            int ERRSIO_NONE         = 0;
  /** Type SerIO parity error during transmission. */        int ERRSIO_PARITY       = 1;
  /** Type SerIO overrun error during transmission. */       int ERRSIO_OVERRUN      = 2;
  /** Type SerIO framing error during transmission. */       int ERRSIO_FRAME        = 4;
  // Default SerIO setup.
  /** Type SerIO Default Alias name.*/                       String DEFSIO_ALIAS = "COM-1";
  /** Type SerIO Default Remark string.*/                    String DEFSIO_REMARK = "ECO-Default-Sio";
  /** Type SerIO Default OS name (technical name).*/         String DEFSIO_OSNAME = "COM1";
  /** Type SerIO Default Handshake no (OS specific).*/       Integer DEFSIO_HANDSHAKE = new Integer(OPTSIO_HS_NO);
  /** Type SerIO Default Baud rate.*/                        Integer DEFSIO_BAUD = new Integer(OPTSIO_BAUD_9K6);
  /** Type SerIO Default 8 data bits.*/                      Integer DEFSIO_BITANZ = new Integer(OPTSIO_DATBIT_8);
  /** Type SerIO Default no parity bit.*/                    Integer DEFSIO_PARITY = new Integer(OPTSIO_PARITY_NO);
  /** Type SerIO Default 1 stop bit.*/                       Integer DEFSIO_STOANZ = new Integer(OPTSIO_STOBIT_1);
  /** Type SerIO Default Handshake OFF.*/                    Integer DEFSIO_HS = new Integer(OPTSIO_HS_NO);
  /** Type SerIO Default DTR already on.*/                   Boolean DEFSIO_DTR = new Boolean(true);
  /** Type SerIO Default DTR resting time in ms while on.*/  Integer DEFSIO_DTR_TIME = new Integer(250);
  /** Type SerIO Default RTS already on.*/                   Boolean DEFSIO_RTS = new Boolean(true);
  /** Type SerIO Default RTS resting time in ms while on.*/  Integer DEFSIO_RTS_TIME = new Integer(250);

  /** Type SerIO Constant for "no limit".*/                  int DEFSIO_NO_LIMIT = 0;
  /** Type SerIO Default resting time in ms during sending.*/long DEFSIO_SEND_SLEEP = 30;
  /** Type SerIO Default resting time in ms during receipt.*/long DEFSIO_RECV_SLEEP = 30;

  /** Default name of the modem log file. */                  String DEFMOD_STR_LOG = "MODEM.LOG";

  // various EXTENSIONS
  /** Standard NULL-TERMINATED [long] Settings-Extension. */ String DEFEXT_LP = ".LP";
  /** Standard ARRAY-OF-LONGS [bytes] Settings-Extension. */ String DEFEXT_LB = ".LB";
  /** Standard SERIALIZED-DATA Settings-Extension. */        String DEFEXT_SD = ".SD";
  /** Standard READ-FILE[r-option] Settings-Extension. */    String DEFEXT_R5 = ".R5";
  /** Standard READ-FILE[read] Settings-Extension. */        String DEFEXT_R6 = ".R6";
  /** Standard WRITE-FILE [w-option] Settings-Extension. */  String DEFEXT_W5 = ".W5";

  /** Type SerIO Default Alias name.*/                       String DEF1107_ALIAS = "COM-1";
  /** Type SerIO Default Remark string.*/                    String DEF1107_REMARK = "ECO-Default";
  /** Type SerIO Default OS name (technical name).*/         String DEF1107_OSNAME = "COM1";
  /** Default protocol: Generic.                 */          Integer DEF1107_PROTO = new Integer(OPT1107_PROTO_GENERIC);
  /** Default conversion for "clean up" true/false */        Boolean DEF1107_USE_CLEANUP = new Boolean(false);
  /** Default offset for NORMAL-time.            */          Integer DEF1107_N_TIME_OFFSET_STANDARD = new Integer(60*60); //   1 hour
  /** Default offset for SUMMER-time.            */          Integer DEF1107_N_TIME_OFFSET_SUMMER = new Integer(60*60*2); // 2 hours
  /** Default address.                       */               String DEF1107_GERADR = new String();
  /** Default password (level 0).                */           String DEF1107_PW_P0 = "00000000";
  /** Default password (level 0) send.           */           Boolean DEF1107_USE_PW_P0 = new Boolean(false);
  /** Default baud rate (variable).              */           Integer DEF1107_BAUD = new Integer(0);
  /** Default setting of ECHO for modem.         */           Boolean DEF1107_ECHOAUTO = new Boolean(true);
  /** Default ECHO if set by user.               */           Boolean DEF1107_ECHOSTATE = new Boolean(false);
  /** Waiting time in millisec if ECHO is NOT AUTO. */         Integer DEF1107_ECHOTIME = new Integer(250);
  /** Default setting of DTR (already on).       */           Boolean DEF1107_DTR = new Boolean(true);
  /** Blocking time in ms during DTR = true.     */           Integer DEF1107_DTR_TIME = new Integer(250);
  /** Default setting of RTS (already on).       */           Boolean DEF1107_RTS = new Boolean(true);
  /** Default handshake type.                    */           Integer DEF1107_HANDSHAKE = new Integer(OPTSIO_HS_NO);
  /** Default number of databits.                */           Integer DEF1107_DATBIT = new Integer(OPTSIO_DATBIT_7);
  /** Default number of stopbits.                */           Integer DEF1107_STOBIT = new Integer(OPTSIO_STOBIT_1);
  /** Default parity type.                       */           Integer DEF1107_PARITY = new Integer(OPTSIO_PARITY_EVEN);
  /** Flag for sending a BREAK.                  */           Boolean DEF1107_USE_BREAK = new Boolean(false);
  /** Duration for sending a BREAK in ms.        */           Integer DEF1107_BRK_DURATION = new Integer(200);
  /** Waiting time after a break in ms.          */           Integer DEF1107_BRK_TRAILER = new Integer(200);
  /** Use BCC protocol check.                    */           Boolean DEF1107_USE_BCC = new Boolean(true);
  /** Use "B0" for "end-of-session".             */           Boolean DEF1107_USE_B0 = new Boolean(true);
  /** Wait for a response after CMD_B0.          */           Boolean DEF1107_ACK_B0 = new Boolean(false);
  /** Timeout on the first sent char in milliSec.*/           Integer DEF1107_TOUTFIRST = new Integer(5000);
  /** Timeout on following sent chars in milliSec.*/          Integer DEF1107_TOUTNEXT = new Integer(1500);
  /** Quarter-time in milliSec for receiving.    */           Integer DEF1107_WAITQT = new Integer(200);
  /** Waiting time in millisecs after first sended char i.e. the address. */ Integer DEF1107_WAIT_SENDCHR_QT = new Integer(20);
  /** Waiting time in millisecs during sendlining.*/          Integer DEF1107_WAITSB = new Integer(150);
  /** Waiting time in millisecs after command before sending of "end-of-session".*/     Integer DEF1107_WAITCMD = new Integer(200);
  /** Timeout for waiting on response 'min.', default time in millisec.*/              Integer DEF1107_TOUTRESP = new Integer(10000);
  /** Timeout for waiting of 'end-of-session' in millisec.*/                           Integer DEF1107_TOUTABO = new Integer(10000);
  /** Do wait after one sent char.               */          Boolean DEF1107_USE_WAIT_SENDCHR = new Boolean(false);
  /** Waiting time in millisecs after one char during sendcheck with echo.*/           Integer DEF1107_WAIT_SENDCHR = new Integer(100);

  /** Time before recording the read-response in [ms] after sending.   */         Integer DEF1107_CLEANUPSEND = new Integer(3000);
  /** Time after sending into the recorded read-response.i.e. on cmd-echo.  */    Integer DEF1107_CLEANUPRECV = new Integer(1700);

  /** Default use clean-up for readline and writeline.  */    Boolean DEF1107_CLEANUP_USE = new Boolean(false);

  /** Default use modem for connection. */                    Boolean DEF1107_MOD_USE = new Boolean(false);
  /** Default modem parameter-name. */                        String DEF1107_MOD_PAR = "STANDARD";
  /** Default telephone number */                             String DEF1107_MOD_TEL = "0";

  /** Error-specifier for an unspecified error. */
  String ERR_UNKNOWN         = "ECO_Exception.STR.0000_ErrorNotSpecified";
  /** Error-specifier for a declared, but not implemented function. */
  String ERR_NOT_IMPLEMENTED = "ECO_Finals.STR.0000_FunctionNotImplemented";
  /** Error-specifier for an open serial port. */
  String ERR_SIO_IS_OPEN     = "ECO_SioAdapter.STR.0100_PortIsOpen";
  /** Error-specifier for a closed serial port. */
  String ERR_SIO_IS_CLOSED   = "ECO_SioAdapter.STR.0101_PortIsClosed";
  /** Error-specifier for a non-existing serial port. */
  String ERR_SIO_NOT_FOUND   = "ECO_SioComApi.STR.0200_PortNotFound";
  /** Error-specifier for a serial port which is already in use. */
  String ERR_SIO_IN_USE      = "ECO_SioComApi.STR.0201_PortInUse";
  /** Error-specifier for a no-existing input/output stream. */
  String ERR_SIO_NO_STREAM   = "ECO_SioComApi.STR.0202_NoInOutStream";
  /** Error-specifier for a missing port handler. */
  String ERR_SIO_NO_HANDLER   = "ECO_SioComApi.STR.0203_NoPortHandler";
  /** Error-specifier for reading an input, without an available datum. */
  String ERR_SIO_DATA_AVAIL  = "ECO_SioComApi.STR.0204_NoDataAvailable";
  /** Error-specifier for failed sending */
  String ERR_SIO_SEND_TOUT   = "ECO_SioComApi.STR.0205_SendTimeoutReached";
  /** Error-specifier for negative read bytes from io-stream.  */
  String ERR_SIO_DATA_RECVBUF   = "ECO_SioAdapter.STR.0206_Internal_NumOfAvailNegative";
  /** Error-specifier for a modem not answering. */
  String ERR_MODEM_TOUT   = "ECO_Modem.STR.0300_NoAnswer";
  /** Error-specifier for failed modem-init. */
  String ERR_MODEM_INIT   = "ECO_Modem.STR.0301_InitFails";
  /** Error-specifier for failed modem-dial. */
  String ERR_MODEM_DIAL   = "ECO_Modem.STR.0302_ConnectFails";
  /** Error-specifier for failed modem hang-up. */
  String ERR_MODEM_HUP   = "ECO_Modem.STR.0303_HangupFails";

  /** Error-specifier for failed filename in PAR-file. */
  String ERR_MODEM_PAR_NAME   = "ECO_Modem.STR.0304_ErrorParFileName";
  /** Error-specifier for a non-existing PAR-file. */
  String ERR_MODEM_PAR_FILE   = "ECO_Modem.STR.0305_ParFileNotExisting";
} // interface ECO_Finals
