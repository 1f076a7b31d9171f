/*
 * Holds the IEC-1107 settings as public fields on top of the serial settings inherited from
 * ECO_PropSerial. Field initializers supply the 1107 defaults, and the constructor then replaces
 * the inherited serial, retry, protocol and time-offset values with 1107 defaults, so a new object
 * is usable without further setup.
 */
package de.pririria.pack.eco;

/**
 * Beinhaltet die IEC-1107 Parameter.
 */
public class ECO_Prop1107 extends ECO_PropSerial{
// Attributes
   /**
    * Geraeteadresse des 1107-Devices.
    */
   public String      strGerAdr       = DEF1107_GERADR;

   /**
    * Offset des IEC-1107-Index, bei der die Kommunikation losgehen sollte.
    */
   public long        lReadStart      = Long.MIN_VALUE;

   /**
    * Endadresse des IEC-1107-Index.
    */
   public long        lReadEnde       = Long.MAX_VALUE;

   public String      strPw_P0        = "00000000";

   public Boolean     bUsePw_P0       = DEF1107_USE_PW_P0;

   public Boolean     bEchoAutomatik  = DEF1107_ECHOAUTO;

   public Boolean     bEchoFilter     = DEF1107_ECHOSTATE;

   /**
    * The timing and flag fields are boxed Integer and Boolean, so any of them can be assigned
    * null.
    */
   public Integer     nEchoTime       = DEF1107_ECHOTIME;

   public Integer     nDtrTime        = DEF1107_DTR_TIME;


   public Boolean     bUseBreak       = DEF1107_USE_BREAK;

   public Integer     nBreakDuration  = DEF1107_BRK_DURATION;

   public Integer     nBreakTrailer   = DEF1107_BRK_TRAILER;


   public Boolean     bUseBcc         = DEF1107_USE_BCC;

   public Boolean     bUseB0          = DEF1107_USE_B0;

   public Boolean     bAckB0          = DEF1107_ACK_B0;


// Time-Outs
   public Integer     nToutFirst      = DEF1107_TOUTFIRST;

   public Integer     nToutNext       = DEF1107_TOUTNEXT;

   public Integer     nToutAbo        = DEF1107_TOUTABO;


   public Integer     nWaitBeforeOpen  = DEF1107_WAITOPEN;

   public Integer     nWaitBeforeQt    = DEF1107_WAITQT;

   /**
    * Declared between the other waits; it is set apart from nWaitBeforeSendChr, which has its own
    * enable flag, bUseWaitBeforeSendChr.
    */
   public Integer     nWaitBetweenSendChrQt   = DEF1107_WAIT_SENDCHR_QT;

   public Integer     nWaitBeforeSb    = DEF1107_WAITSB;

   public Integer     nWaitBeforeCmd   = DEF1107_WAITCMD;

   public Integer     nToutResp        = DEF1107_TOUTRESP;

   public Boolean     bUseWaitBeforeSendChr    = DEF1107_USE_WAIT_SENDCHR;

   public Integer     nWaitBeforeSendChr   = DEF1107_WAIT_SENDCHR;

   public Integer     nToutCleanUpRecv     = DEF1107_CLEANUPRECV;

   public Integer     nToutCleanUpSend     = DEF1107_CLEANUPSEND;

   /**
    * bUseCleanUp is a separate flag next to the two clean-up timeouts above it.
    */
   public Boolean     bUseCleanUp          = DEF1107_CLEANUP_USE;


  /**
   * Kann fuer die 1107er-Protokolle als Name einer Testdatei dienen.
   */
   public String      strTestFile                  = null;
//---------------------------------------------------------




/**
 * Startet das Property mit den IEC-1107-Standardwerten.
 */
  public ECO_Prop1107(){
    // ECO_PropSerial's constructor runs first as the implicit super() call and sets alias "COM-1";
    // these lines overwrite it.
    this.strAlias             = "IEC-1107-Parameter";
    this.strRemark            = "ECO-Default, IEC-1107-Parameter";
    // Assigns the strOsName field declared in ECO_PropSerial; this class declares no field of its
    // own with that name.
    this.strOsName            = "COM1";
    this.nBaud                = DEF1107_BAUD;
    this.bRtsState            = DEF1107_RTS;
    this.nHandshake           = DEF1107_HANDSHAKE;
    this.nAnzDatBits          = DEF1107_DATBIT;
    this.nAnzStoBits          = DEF1107_STOBIT;
    this.nTypParity           = DEF1107_PARITY;
    // Replaces the DEFSIO retry count and protocol that ECO_PropSerial's constructor set just
    // before.
    this.nNumOfRetries        = DEF1107_NUM_OR;
    this.nProto               = DEF1107_PROTO;
    // Both time offsets are fields of ECO_PropProto, which starts them at the DEFPROTO values.
    nTimeOffsetStandard = DEF1107_N_TIME_OFFSET_STANDARD;
    nTimeOffsetSummer   = DEF1107_N_TIME_OFFSET_SUMMER;
  }
}
