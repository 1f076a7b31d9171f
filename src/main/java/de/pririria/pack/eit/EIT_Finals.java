package de.pririria.pack.eit;

/**
 * EIT-Common finals
 */

public interface EIT_Finals
{
  
  /* consts ************************************************************/


  // declare userinfo and library info
  
  /** last built date as string */
  public static final String LASTBUILT  = " 23-Mar.-2010 ";

  /** PACK_NAME */
  public static final String PACK_NAME = " EIT - Acme-Ip-Telemetrie";
  
  /** COPYRIGHT STRING */
  public static final String COPYRIGHT = " (C) Example Corp, Sampletown, 2008 ff. ";
  
  /** RESOURCE BUNDLE FILE DEFAULT FOR TEXTS, MESSAGES, ETC (DO USE CHARSET 8-BIT!) */
  public static final String RES_DEFAULT = "de/pririria/pack/eit/EIT_Default";

  
  /** key size for scrambler */
  public static final int N_SCRAMBLE_KEY_SIZE = 32;

  /** input has ESCAPE chr UID */
  public static final byte READ_IS_ESCAPE = 0x1B;

  /** input has command for internal usage */
  public static final int READ_IS_COMMAND = -2;

  /** input is empty / end of stream reached */
  public static final int READ_INSTREAM_IS_EMPTY = -3;

  /** only a command was send */
  public static final int READ_CMD_IS_SEND = -5;

  /** nothing was done */
  public static final int READ_NOTHING_DONE = -6;
  
  /** return when chars where written to maybe filled holding stream variable */
  public static final int READ_DATA_WRITTEN = 0;


  /** HEADER LENGTH / size for a command container */
  public static final int N_CMD_SIZE_HEADER_SINGLE = 8;


  /** value for timeout of watchdog */
  public final static int TIMEOUT_WATCHDOG = 1;


  /** delay to reset link again when no connection in end can be established after link up! */
  public final static int DELAY_SUBSCRIBE = 20;


  /** minimum read/write interface buffer size */
  public final static int  N_CIRCULAR_MIN_BUFFSIZE = 2048;

  /** maximum read/write interface buffer size */
  public final static int  N_CIRCULAR_MAX_BUFFSIZE = 32768;

  /** amount of buffer, if need to be enhanced */
  public final static int  N_CIRCULAR_ADD_BUFFSIZE = 2048;


  /** group name of base channel transfer parameters in stream container */
  public final static String STR_CHANNEL_BASE    = "STR_CHANNEL_BASE";
  
  /** index for base channel transfer parameters in stream container */
  public final static int    IDX_CHANNEL_BASE    = 0;

  /** group name of connection related transfer parameters in stream container */
  public final static String STR_CHANNEL_CONNECT = "STR_CHANNEL_CONNECT";
  
  /** index for connection related transfer parameters in stream container */
  public final static int    IDX_CHANNEL_CONNECT = 1;


  /** maximum fragment size for all commands sending over the net */
  public final static int N_DATATRANSFER_MAXSIZE = 1024;


  /** data transfer request command */
  public final static Integer N_CMDREQ_DATATRANFSER  = new Integer( 0x9005 );

  /** data transfer response command */
  public final static Integer N_CMDRES_DATATRANFSER  = new Integer( 0x1005 );


  /** push data transfer request command */
  public final static Integer N_CMDREQ_PUSHDATATRANFSER  = new Integer( 0x9002 );

  /** push data transfer response command */
  public final static Integer N_CMDRES_PUSHDATATRANFSER  = new Integer( 0x1002 );


  /** default push target capacity */
  final short S_PUSHTARGET_MAXWINDOWSIZE = 1;

  /** default push target packetsize */
  final int N_PUSHTARGET_PACKETSIZE = 4 * 1024;

  
  /** default return code ok: $value = 'CMD_STATE_IS_OK' $result = 1*/
  public final static short N_CMD_STATE_IS_OK = 1;

  /** default return code internal error: $value = 'CMD_GENERAL_ERR' $result = 0*/
  public final static short N_CMD_GENERAL_ERR = (short) 0;

  /** return code for target already registered: $value = 'CMD_PUSHSTATE_DOUBLE' $result = 2*/
  public final static short N_CMD_PUSHSTATE_DOUBLE = 2;

  /** return code for target not found for given target name: $value = 'CMD_PUSHSTATE_TARGET_UNDEFINED' $result = 2*/
  public final static short N_CMD_PUSHSTATE_TARGET_UNDEFINED = N_CMD_PUSHSTATE_DOUBLE;

  /** return code for target not connected: $value = 'CMD_PUSHSTATE_NO_CONNECTION' $result = 3*/
  public final static short N_CMD_PUSHSTATE_NO_CONNECTION = 3;


  /** IPT tcp hostname: read/write socket link */
  public final static String STR_TCPSRV_IPT_HOST = "localhost";

  /** IPT tcp port for server addr */
  public final static int    N_TCPSRV_IPT_PORT    = 11111;


  /** IPT tcp socket timeout: read/write socket link */
  public final static int    N_TCPSRV_IPT_SOTIMEOUT    = 5000; // 5sec!

  /** wait delay for clear channel on abort */
  public static final long N_DELAY_WAITFORABORT = 2500L;

  /** wait delay for request container */
  public static final int N_REQUEST_TIMEOUT = (N_TCPSRV_IPT_SOTIMEOUT) * 4; // 5sec * 4 = 20sec

  /** wait delay for reaction time: $value = 20 $wait = 20sec */
  public static final int N_REACTION_TIME = 20;

  /** extended wait delay for reaction time in % of N_REACTION_TIME: $value = 15 $wait = 15% */
  public static final int N_REACTION_TIME_WINDOW = 15;

  /** wait delay for PeerObject abort after IPT session destroy */
  public final static int    N_DELAY_IPT_ABORT_DELAY = 120;

  /** standard ready result on reset/reInit */
  public static final int N_RET_CALLBACK_ACTIVE = -1111;


  /** waiting delay: $value = 100 $wait = 100ms */
  public static final long N_DELAY_WAITINGSLEEP = 100L;

  /** waiting delay: $value = 1000 $wait = 1sec */
  public static final long N_DELAY_WAITINGSLEEP_DBG = 1000L;

  /** waiting delay for InstreamReader */
  public static final long N_DELAY_READINPUT = 250L;

  /** waiting delay for pending cmds */
  public static final long N_DELAY_PENDINGCMDS = 2000L;


  /** command bit for requests */
  public final static int N_CMD_BIT_REQUEST = 0x8000;


  /** base delay for debug output */
  public final static long N_DELAY_DEBUGOUT = 100L;


  /** base delay for data available checks outgoing */
  public final static long N_DELAY_CHECK_AVAILIABLE = 25L;

  /** number of data available checks outgoing */
  public final static int  N_COUNT_CHECK_AVAILIABLE = 4;


  /** standard maximum payload size in Bytes which will be transfered (max fragment size) */
  public final static int N_MAX_PAYLOAD_LEN = 1024;


  /** bitflag for all IPT base-channel based commands */
  public final static int N_TRANS_BIT_BASECHANNEL = 0x0001;
  
  /** bitflag for all IPT connection based commands */
  public final static int N_TRANS_BIT_CONNECTION  = 0x0002;
  
  /** bitflag for all IPT push-target based commands */
  public final static int N_TRANS_BIT_PUSHTARGET  = 0x0004;
  
  /** bitflag for all LINK based commands */
  public final static int N_TRANS_BIT_COMMAND     = 0x0008;


  /** timeout raised by read, when first char (block) was received: default 15sec */
  public final static long L_TOUT_FIRST_CHR = 3 * 5 * 1000;

  /** timeout raised by read, when inter char (block) was received: default 1sec */
  public final static long L_TOUT_INTER_CHR = 1000;  // 1000ms  =  1s

 
}
