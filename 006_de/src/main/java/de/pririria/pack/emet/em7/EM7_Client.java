package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_Sio;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.esm.ESM_StateMachine;

import java.io.FileInputStream;
import java.util.Vector;

/**
* Client API for reading out and programming a meter. Every communication
* is run as a list of states inside a state-machine.
*/
public class EM7_Client extends EM7_ClientKtxt
{
  // ----------------------------------------------
  // EMETS specific settings:
  // ----------------------------------------------

  /**
	 * Used for testing purposes instead of real received data: File-name
	 * for the (std.) data as received by a meter.
	 */
  private String strTstFileStdData    = null;

  /**
	 * Used for testing purposes instead of real received data: File-name
	 * for a (prof.) data as received by a meter.
	 */
  private String strTstFileProf	      = null;

  /**
	 * Used for testing purposes instead of real received data: File-name
	 * for a (log-b.) data as received by a meter.
	 */
  private String strTstFileLog        = null;

  /**
	 * Used for testing purposes instead of real received data: File-name
	 * for a (reg-read) data as received by a meter.
	 */
  private String strTstFileRegRead    = null;

  /**
	 * Used for testing purposes instead of real received data: File-name
	 * for a (reg-write) data as received by a meter.
	 */
  private String strTstFileRegWrite   = null;

  /**
	 * Used for testing purposes instead of real received data: File-name
	 * for a (E2cmd) data as received by a meter.
	 */
  private String strTstFileCmdE2      = null;

  /**
	 * Can be used for testing purposes: If set to true, EMETS simulates
	 * the wanted communication with the real meter by reading it's received
	 * data from a file.
	 */
  private boolean bTestMode           = false;

  /**
	 * String for 'getLp' that specifies the format-timestamp needed by 
	 * meter-code: 
	 * <pre>
	 *    %y - year
	 *    %M - month
	 *    %D - day
	 *    %h - hour
	 *    %m - minute
	 *    %s - second
	 * </pre>
	 * DEFAULT: "0%y%M%D%h%m"
	 */
  private String strFrmGetLp          = "0%y%M%D%h%m";

  /**
	 * Minimum response size from which control-bytes are stripped off for
	 * load profile, log book and command responses.
	 */
  private static final int MIN_LPRECVD = 10;

  /**
	 * For the 'getReg'-method: how many bytes to receive for a register.
	 */
  private static final int MIN_R5RECVD = 5;

  /**
	 * For the 'setReg'-method: how many bytes to receive for a register.
	 */
  private static final int MIN_W5RECVD = 5;

  /**
	 * For the standard-data info: how many bytes to receive for a (std-data)
	 * register.
	 */
  private static final int MIN_SDRECVD = 5;

  /**
	 * The hard-coded identifier byte-code ("P.01") for the 'getLp'-method.
	 */
  private static final byte[] BYT_CMD_GET_LP   = {0x50,0x2E,0x30,0x31};

  /**
	 * The identifier byte-code ("P.98") for the 'getLog'-method.
	 */
  private static final byte[] BYT_CMD_GET_LOG  = {0x50,0x2E,0x39,0x38};

  /**
	 * The milliseconds to sleep while waiting for the state-machine.
	 */
  private static final int N_SLEEP_DURING_IO   = 100;

  /**
	 * Standard OBIS-address for getting the clock-date.
	 */
  private static final String STR_OBIS_DATE    = "0.9.2";

  /**
	 * Standard OBIS-address for getting the clock-time.
	 */
  private static final String STR_OBIS_TIME    = "0.9.1";

  /**
	 * The 'EM7_Client'-attribute: the statemachine needed for the user-related
	 * communication with this class. It gets created by each communication
	 * call.
	 */
  private ESM_StateMachine stm         = null;

  /**
	 * The 'EM7_Client'-attribute: flag that is set by 'abort()' if a user
	 * abort request has been received.
	 */
  private boolean bAbortReq            = false;

  /**
	 * The 'EM7_Client'-attribute: flag that is set by the running
	 * communication if the statemachine accepted the abort request.
	 */
  private boolean bAbortResp           = false;

  /**
	 * If set, all Server responses are analyzed and filtered for control-bytes.
   * Then control-bytes like STX,ETX etc. are stripped off the respsonse.
	 * The control-byte-stripping is done in the public methods reading
	 * data from or writing data to the meter.
	 */
  private boolean bStripCtrlBytes = true;

  /**
	 * If set, all Server responses won't be logged to files respectively any
   * debugging variable data swill be skipped.
	 */
  private boolean bNoDebug        = false;

  /**
	 * Field used to store the last thrown Exception.
	 */
  private Exception eLastThrown   = null;

  /**
	 * Error identifier in case 'abort()' is called but no server communication
	 * is running currently.
	 */
  private static final String ERR_ABO_NO_STM    = 
                                 "EM7_Client.STR.0001_AbortNoStmRunning";
  /**
	 * Error identifier in case 'abort()' got no response from the running
	 * communication in time.
	 */
  private static final String ERR_ABO_NORESP    = 
                                 "EM7_Client.STR.0002_AbortNoResponseFromStm";
  /**
	 * Error identifier in case a state of the state-machine failed.
	 */
  private static final String ERR_FROM_STATE    = 
                                 "EM7_Client.STR.0003_ErrorInsideState";

  // ==============================================
  // SECTION: constructors
  // ==============================================

  /**
   * Constructor for classes implementing 'EM7_Client' - the client stays
   * closed with no configuration.
   */
  public EM7_Client () {}

  /**
   * Constructor for classes implementing 'EM7_Client' - the client stays
   * closed.
   * <br> <b>NOTE:</b> For a fully configured EM7-Client, use this constructor!
   *@param ecoProp The supplied PropertyEco instance gives access to all the
   *               config-settings.
   *@throws Exception If any not-reconverable error occures.
   */
  public EM7_Client (ECO_Prop1107 ecoProp) throws Exception 
  {
    // General fields:
    setPort                      (ecoProp.strOsName);
    // EM7_Client-fields:
    setNProto                    (ecoProp.nProto);
    setGerAdr                    (ecoProp.strGerAdr);
    setDropEchoAuto              (ecoProp.bEchoAutomatik);
    setDropEcho                  (ecoProp.bEchoFilter);
    // intValue() throws NullPointerException if any Integer setting is missing.
    setDropEchoTime              (ecoProp.nEchoTime.intValue());
    setSetupTime                 (ecoProp.nDtrTime.intValue());
    setOpenBaud                  (ecoProp.nBaud);
    setUseBcc                    (ecoProp.bUseBcc);
    setSendB0AtEnd               (ecoProp.bUseB0);
    setAckFollowsB0              (ecoProp.bAckB0);
    setUseBreak                  (ecoProp.bUseBreak);
    setBreakDuration             (ecoProp.nBreakDuration.intValue());
    setBreakTrailer              (ecoProp.nBreakTrailer.intValue());
    setUseP1                     (ecoProp.bUsePw_P0);
    // getBytes uses the platform default charset for the password bytes.
    setPassPx                    (ecoProp.strPw_P0.getBytes());
    setToutFirst                 (ecoProp.nToutFirst.intValue());
    setToutNext                  (ecoProp.nToutNext.intValue());
    setWaitBeforeQt              (ecoProp.nWaitBeforeQt.intValue());
    setWaitBeforeSb              (ecoProp.nWaitBeforeSb.intValue());
    setWaitBeforeCmd             (ecoProp.nWaitBeforeCmd.intValue());
    setToutCmdResp               (ecoProp.nToutResp.intValue());
    setToutAbort                 (ecoProp.nToutAbo.longValue());
    setDtrState                  (ecoProp.bDtrState);
    setRtsState                  (ecoProp.bRtsState);
    setWaitBetweenSendChrQt      (ecoProp.nWaitBetweenSendChrQt.intValue());
    setUseWaitBeforeSendChr      (ecoProp.bUseWaitBeforeSendChr);
    setWaitBeforeSendChr         (ecoProp.nWaitBeforeSendChr.intValue());
    setUseCleanUp                (ecoProp.bUseCleanUp);
    setToutCleanUpRecv           (ecoProp.nToutCleanUpRecv.intValue());
    setToutCleanUpSend           (ecoProp.nToutCleanUpSend.intValue());
    setNTimeOffsetStandard       (ecoProp.nTimeOffsetStandard);
    setNTimeOffsetSummer         (ecoProp.nTimeOffsetSummer);
    setHandshake                 (ecoProp.nHandshake);
    setAnzDatBits                (ecoProp.nAnzDatBits);
    setAnzStoBits                (ecoProp.nAnzStoBits);
    setTypParity                 (ecoProp.nTypParity);
  }

  // ==============================================
  // SECTION: public Getters
  // ==============================================

  /**
   * Returns the current Test-Mode enabled state.
   * <br><b>NOTE:</b> This is a debugging feature!
   */
  public boolean getTestMode () { return bTestMode; }

  // ==============================================
  // SECTION: public Setters
  // ==============================================

  /**
   * Switches the execution-mode to 'test' or back to 'live'.
   * <br> Use only Strings for each file-handle that should be treaten as having
   * received this data-stream. If all are <code>null</code>, test mode is
   * switched off.
   * <br><b>NOTE:</b> This is a debugging feature!
   *@param strTestFileStdData The path+filename to the (std.) data s received
   *                           by a meter.
   *@param strTestFileProf    The path+filename to a (prof.) data s received
   *                           by a meter.
   *@param strTestFileLog     The path+filename to a (log-b.) data s received
   *                           by a meter.
   *@param strTestFileRegRead The path+filename to a (reg-read) data s received
   *                           by a meter.
   *@param strTestFileRegWrite The path+filename to a (reg-write) data s received
   *                           by a meter.
   *@param strTestFileCmdE2   The path+filename for a (E2cmd) data as received
   *                           by a meter.
   */
  public void setTestMode ( String strTestFileStdData,
                            String strTestFileProf, 
                            String strTestFileLog,
                            String strTestFileRegRead,
                            String strTestFileRegWrite,
                            String strTestFileCmdE2)
  {
    // All six names are stored first. Test mode is on as soon as any one of them is non-null. A
    // call whose own file name is null then fails in getTstFile.
    strTstFileStdData  = strTestFileStdData;
    strTstFileProf     = strTestFileProf;
    strTstFileLog      = strTestFileLog;
    strTstFileRegRead  = strTestFileRegRead;
    strTstFileRegWrite = strTestFileRegWrite;
    strTstFileCmdE2    = strTestFileCmdE2;
    if (( strTstFileStdData  == null) &&
        ( strTstFileProf     == null) &&
        ( strTstFileLog      == null) &&
        ( strTstFileRegRead  == null) &&
        ( strTstFileRegWrite == null) &&
        ( strTstFileCmdE2    == null))
         bTestMode = false;
    else bTestMode = true;
  }

  /**
	 * Returns the currently set String for format-timestamping getLp. Readonly!
	 */
  public String getFrmGetLp () { return strFrmGetLp; }

  /**
   * Supplies the String that specifies the format-timestamp needed by
   * meter-code: 
	 * <pre>
	 *    %y - year
	 *    %M - month
	 *    %D - day
	 *    %h - hour
	 *    %m - minute
	 *    %s - second
   * </pre>
   * If the new String is <code>null</code>, the default-value
   * "0%y%M%D%h%m" will automatically be set.
   *@param strNewFrm The format-String to use.
	 */
  public void setFrmGetLp (String strNewFrm)
  {
    // Null restores the default. Otherwise a new String with the same content is stored.
    if (strNewFrm==null) strFrmGetLp = "0%y%M%D%h%m";
    else strFrmGetLp = new String (strNewFrm);
  }

  /**
   * Returns <code>true</code> if all logs (like bytes received etc) are
   * stopped from being written to any filesystem.
	 */
  public boolean getNoDebug () { return bNoDebug; }

  /**
   * If called with <code>true</code>, all logs (like bytes received etc) will
   * be stopped from being written to any filesystem.
   *@param bNewMode The new nodebug-mode-mode.
	 */
  public void setNoDebug (boolean bNewMode) { bNoDebug = bNewMode; }

  /**
	 * Returns the current status of 'stripping control-bytes'. See 
   * <!--$BCMETH-->'setStripCtrlBytes()'<!--$ECMETH--> for more information.
   */
  public boolean getStripCtrlBytes () { return bStripCtrlBytes; }

  /**
   * If the 'strip-ctrl-bytes'-option is turned on, leading and trailing
   * ctrl-bytes (values up to ETX) are stripped off the responses. This method
   * allows to turn this option off or on. 'ON' per default.
   *@param bNewMode The new strip options mode.
   */
  public void setStripCtrlBytes (boolean bNewMode) 
  { 
    bStripCtrlBytes = bNewMode; 
  }

  /**
	 * Returns the last thrown Exception recorded by this instance. If no
   * exception is set, <code>null</code> is returned.
   */
  public Exception getLastThrownException () { return eLastThrown; }

  // ==============================================
  // SECTION: public C-methods
  // ==============================================

  /**
   * Gets date and time out of a meter. <br> Date and time are read twice.
   * If both dates match, the first reading is used, otherwise the second
   * reading is used.
   *@param strObisDate Register-OBIS for date on this meter.
   *@param strObisTime Register-OBIS for time on this meter.
   *@param bOpen  If set, reading the clock (= executing this method) starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after reading the clock (= after executing this
   *              method) client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The current <code>EAO_Timestamp</code>.
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   */
  public EAO_Timestamp getClock ( String strObisDate, String strObisTime, 
                                  boolean bOpen, boolean bClose)
                    throws Exception 
  {
    // -----------------------------------------
    // Declarations/Initializations:
    // -----------------------------------------
    if (strObisDate==null) strObisDate = STR_OBIS_DATE;
    if (strObisTime==null) strObisTime = STR_OBIS_TIME;
    byte[] byt1stDate=(byte[])null, byt1stTime=(byte[])null,
           byt2ndDate=(byte[])null, byt2ndTime=(byte[])null;
    String str1stDate=null, str1stTime=null, str2ndDate=null, str2ndTime=null;
    EAO_Timestamp eaoTsDate=null, eaoTsTime=null;
    long lClock = -1L;
    // -----------------------------------------
    // Let the Server get us date and time:
    // -----------------------------------------
    byt1stDate = getRegByOBIS (strObisDate,bOpen,bClose);
    // The clean-up state should run at most once per getClock. The flag is saved, cleared for the
    // next three reads and restored afterwards. When bOpen/bClose are set, each of the four reads
    // opens and closes on its own.
    boolean bHlp = bUseCleanUp;
    bUseCleanUp = false;
    try
    {
      byt1stTime = getRegByOBIS (strObisTime,bOpen,bClose);
      byt2ndDate = getRegByOBIS (strObisDate,bOpen,bClose);
      byt2ndTime = getRegByOBIS (strObisTime,bOpen,bClose);
    }
    finally { bUseCleanUp = bHlp; }
    // -----------------------------------------
    // Take the received arrays, get Strings:
    // -----------------------------------------
    str1stDate = (new EM7_DataSet (stripCtrlBytes (byt1stDate,4))).getStrValue();
    // Stripped here again with a minimum of 4, so the date and time values are also extracted when
    // the strip option is off.
    str1stTime = (new EM7_DataSet (stripCtrlBytes (byt1stTime,4))).getStrValue();
    str2ndDate = (new EM7_DataSet (stripCtrlBytes (byt2ndDate,4))).getStrValue();
    str2ndTime = (new EM7_DataSet (stripCtrlBytes (byt2ndTime,4))).getStrValue();
    // -----------------------------------------
    // Test for equality of the two dates:
    // -----------------------------------------
    if (str1stDate.equals (str2ndDate))
    {
      // Dates are equal:
      eaoTsDate = EAO_TimeHelper.getEaoTimestampUsingEDIS (str1stDate, true);
      eaoTsTime = EAO_TimeHelper.getEaoTimestampUsingEDIS (str1stTime, false);
    }
    else
    {
      // Dates are NOT equal (day changed in between):
      eaoTsDate = EAO_TimeHelper.getEaoTimestampUsingEDIS (str2ndDate, true);
      // If the day changed between the two date reads, the change happened before the second date
      // was read. The second date and second time are then on the same side of midnight. The first
      // time may belong to either day.
      eaoTsTime = EAO_TimeHelper.getEaoTimestampUsingEDIS (str2ndTime, false);
    }
    // -----------------------------------------
    // Join date and time:
    // -----------------------------------------
    lClock = eaoTsDate.getLTimestamp() + eaoTsTime.getLTimestamp();
    // Adding the two values gives the clock only if the date parse carries the day and the time
    // parse carries just the time of day. The date object is reused as the result.
    eaoTsDate.setLTimestamp (lClock);
    return eaoTsDate;
  }

  /**
   * Sets date and time on a meter. <br> This method uses <i>setRegByObis</i>
   * so OBIS-codes can be user-specific. By default, the standard
   * OBIS-codes: date=<code>"0.9.2"</code> and time=<code>"0.9.1"</code> are
   * locally defined.
   * <br>
   * <br> Comfortable usage of this method for setting the clock on the local
   * (host) meter: simply call <code>setClock(null, null, true, true, null,
   * 0, 0)</code>.
   *@param strObisDate Register-OBIS for date on the meter.
   *@param strObisTime Register-OBIS for time on the meter.
   *@param bOpen  If set, setting the clock (= executing this method) starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after setting the clock (= after executing this
   *              method) client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@param eaoTsNew   The new timestamp to save on this meter or <b>null</b>
   *                  in case of setting <b>now</b> on this meter.
   *@param nTypeDate  The <i>EAO_Timestamp's</i> type used for saving the date
   *                  info to the register on this meter. If 0, a default
   *                  EDIS date type is used.
   *@param nTypeTime  The <i>EAO_Timestamp's</i> type used for saving the time
   *                  info to the register on this meter. If 0, a default
   *                  EDIS time type is used.
   *@return <i>null</i> in case of using correct data. Else the response
   *        <code>byte</code>-array is returned.
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   */
  public Object setClock ( String strObisDate, String strObisTime,
                           boolean bOpen, boolean bClose,
                           EAO_Timestamp eaoTsNew, int nTypeDate, int nTypeTime)
                    throws Exception 
  {
    // -----------------------------------------
    // Declarations/Initializations:
    // -----------------------------------------
    EAO_Timestamp eaoTs = null;
    if (strObisDate==null) strObisDate = STR_OBIS_DATE;
    if (strObisTime==null) strObisTime = STR_OBIS_TIME;
    // A type of 0 selects the fixed default types. Any other value is handed to EAO_Timestamp as
    // given.
    if (nTypeDate  ==0)    nTypeDate   = 38;
    if (nTypeTime  ==0)    nTypeTime   = 32;
    // -----------------------------------------
    // Get the respective byte-arrays for date+time:
    // -----------------------------------------
    if ((eaoTsNew==null) || (-1L==eaoTsNew.getLTimestamp()))
         eaoTsNew  = new EAO_Timestamp (EAO_TimeHelper.getLUtcBySysTime ());
    // The caller's timestamp object is changed in place and keeps nTypeTime afterwards. Date and
    // time are encoded from the same instant, so they cannot drift apart.
    eaoTsNew.setNType (nTypeDate);
    String str = EAO_TimeHelper.getStrTimestampUsingEDIS (eaoTsNew);
    byte[] byt = str.getBytes();
    eaoTsNew.setNType (nTypeTime);
    str = EAO_TimeHelper.getStrTimestampUsingEDIS (eaoTsNew);
    byte[] byt2 = str.getBytes();
    // -----------------------------------------
    // Let the Server set date and time:
    // -----------------------------------------
    byte[] bytResDate = setRegByOBIS (strObisDate,byt,bOpen,bClose);
    // Only the date write may run the clean-up state. The flag is restored after the time write.
    boolean bHlp = bUseCleanUp;
    bUseCleanUp = false;
    byte[] bytResTime = (byte[])null;
    try { bytResTime = setRegByOBIS (strObisTime,byt2,bOpen,bClose); }
    finally { bUseCleanUp = bHlp; }
    // -----------------------------------------
    // Now decode response:
    // -----------------------------------------
    if (isResponseNak(bytResDate)) return (Object)bytResDate;
    if (isResponseNak(bytResTime)) return (Object)bytResTime;
    if (!isResponseOk (bytResDate)) return (Object)bytResDate;
    if (!isResponseOk (bytResTime)) return (Object)bytResTime;
    // eaoTs stays null, so a call in which both responses are OK returns null.
    return (Object)eaoTs;
  }

  /**
   * Gets all entries out of the load profile of a meter - e.g. for daily
   * reading of it. The byte-array can be used to directly create an
   * <code> EM7_LprofBlock(&lt;ret.byte&gt;)</code>. No start or end limit
   * is sent to the meter.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream (to be passed via EM7_LprofBlock).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   *@see #getLprof(long,long,boolean,boolean)
   */
  public byte[] getLprof (boolean bOpen, boolean bClose) throws Exception 
  {
    // Long.MIN_VALUE and Long.MAX_VALUE are the markers for "no limit". getLogOrProf turns them
    // into empty strings.
    return getLprof (Long.MIN_VALUE, Long.MAX_VALUE, bOpen, bClose);
  }

  /**
   * Gets entries out of the load profile of a meter - e.g. for daily reading
   * of it. The byte-array can be used to directly create an 
   * <code> EM7_LprofBlock(&lt;ret.byte&gt;) 
   * </code>.
   *@param nStart The Long-timestamp to limit start-date of the profile-data.
   *              in the metercounter (usually &lt;= date of today).
   *@param nEnde  The Long-timestamp to limit end-date of the profile-data.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream (to be passed via EM7_LprofBlock).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   *@see #getLprof(String,String,boolean,boolean)
   */
  public byte[] getLprof (long nStart, long nEnde, boolean bOpen, boolean bClose)
                throws Exception 
  {
    try 
    {
      // Each public call clears eLastThrown first. Any exception is stored there before it is
      // rethrown, so after a failed call getLastThrownException returns that exception.
      eLastThrown = null;
      // -----------------------------------------
      // Is the Test Mode on? Then go get the wanted
      // (profile) data from a file:
      // -----------------------------------------
      if (bTestMode)
      {
        // Test mode ignores the time range and bOpen/bClose. It returns the profile file with zero
        // bytes removed but without control-byte stripping.
        byte[] byt = getTstFile (strTstFileProf);
        return stripNulBytes (byt);
      } //if (bTestMode) 
      // -----------------------------------------
      // Read the profile-data from the meter:
      // -----------------------------------------
      return getLogOrProf (nStart,nEnde,bOpen,bClose,false);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // getLprof

  /**
   * Gets entries out of the load profile of a meter - e.g. for daily
   * reading of it. The byte-array can be used to directly create an
   * <code> EM7_LprofBlock(&lt;ret.byte&gt;) 
   * </code>.
   *@param strStart The String-timestamp to limit start-date of the profile-data.
   *              in the metercounter usually formatted by the metercode
   *              ("0%y%M%D%h%m") or the current time/date to get the current
   *              profile-data.
   *@param strEnde  The String-timestamp to limit end-date of the profile-data.
   *              Format as above.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream (to be passed via EM7_LprofBlock).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   *@see #getLprof(long,long,boolean,boolean)
   */
  public byte[] getLprof (String strStart, String strEnde, 
                          boolean bOpen, boolean bClose)
                throws Exception 
  {
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Is the Test Mode on? Then go get the wanted
      // (profile) data from a file:
      // -----------------------------------------
      if (bTestMode)
      {
        byte[] byt = getTstFile (strTstFileProf);
        return stripNulBytes (byt);
      } //if (bTestMode) 
      // -----------------------------------------
      // Read the profile-data from the meter:
      // -----------------------------------------
      return getLogOrProf (strStart,strEnde,bOpen,bClose,false);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // getLprof

  /**
   * Gets all entries out of the log book of a meter - e.g. for daily
   * reading of it. The byte-array can be used to directly create an
   * <code> EM7_LprofBlock(&lt;ret.byte&gt;) 
   * </code>. No start or end limit is sent to the meter.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream (to be passed via EM7_LprofBlock).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   *@see #getLog(long,long,boolean,boolean)
   */
  public byte[] getLog (boolean bOpen, boolean bClose) throws Exception 
  {
    return getLog (Long.MIN_VALUE, Long.MAX_VALUE, bOpen, bClose);
  } // getLog

  /**
   * Gets entries out of the log book  of a meter - e.g. for daily reading
   * of it. The byte-array can be used to directly create an 
   * <code> EM7_LprofBlock(&lt;ret.byte&gt;) 
   * </code>.
   *@param nStart The Long-timestamp to limit start-date of the profile-data.
   *              in the metercounter (usually &lt;= date of today).
   *@param nEnde  The Long-timestamp to limit end-date of the profile-data.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream (to be passed via EM7_LprofBlock).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   *@see #getLog(String,String,boolean,boolean)
   */
  public byte[] getLog (long nStart, long nEnde, boolean bOpen, boolean bClose)
                throws Exception 
  {
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Is the Test Mode on? Then go get the wanted
      // (log book) data from a file:
      // -----------------------------------------
      if (bTestMode)
      {
        byte[] byt = getTstFile (strTstFileLog);
        return stripNulBytes (byt);
      } //if (bTestMode) 
      // -----------------------------------------
      // Read the log book from the meter:
      // -----------------------------------------
      return getLogOrProf (nStart,nEnde,bOpen,bClose,true);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // getLog

  /**
   * Gets entries out of the log book of a meter - e.g. for daily reading
   * of it. The byte-array can be used to directly create an 
   * <code> EM7_LprofBlock(&lt;ret.byte&gt;) 
   * </code>.
   *@param strStart The String-timestamp to limit start-date of the profile-data.
   *              in the metercounter usually formatted by the metercode
   *              ("0%y%M%D%h%m") or the current time/date to get the current
   *              profile-data.
   *@param strEnde  The String-timestamp to limit end-date of the profile-data.
   *              Format as above.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream (to be passed via EM7_LprofBlock).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   *@see #getLog(long,long,boolean,boolean)
   */
  public byte[] getLog (String strStart, String strEnde, 
                        boolean bOpen, boolean bClose)
                throws Exception 
  {
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Is the Test Mode on? Then go get the wanted
      // (log book) data from a file:
      // -----------------------------------------
      if (bTestMode)
      {
        byte[] byt = getTstFile (strTstFileLog);
        return stripNulBytes (byt);
      } //if (bTestMode) 
      // -----------------------------------------
      // Read the log book from the meter:
      // -----------------------------------------
      return getLogOrProf (strStart,strEnde,bOpen,bClose,true);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // getLog

  /**
   * Reads the meters register data out of a meter (command R5).
   *
   *@param strOBIS  The respective OBIS-address of the register to get data from.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream: received from meter.
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   */
  public byte[] getRegByOBIS (String strOBIS, boolean bOpen, boolean bClose) 
         throws Exception 
  {
    byte[] bytRecvd=(byte[])null;
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Now build the command-fields "char", "num" and "adr":
      // -----------------------------------------
      bytClnCmdChr = 'R'; // read!
      bytClnCmdNum = '5'; // the command-number
      // The command fields are instance state read by the send state. They must be set before
      // runProgCmd builds the list. A null strOBIS throws here and is recorded in eLastThrown.
      bytClnCmdAdr = strOBIS.getBytes();
      bytClnCmdData= null;
      bytClnCmdUnit= null;
      // -----------------------------------------
      // Is the Test Mode on? Then use the
      // (reg-read) test file:
      // -----------------------------------------
      if (bTestMode)
           runProgCmdTstFileGet (strTstFileRegRead);
      else runProgCmd (bOpen,bClose);
      // -----------------------------------------
      // Now the received-buffer has the respective data ...
      // -----------------------------------------
      bytRecvd = bytSrvResp;
      // The dump is written before any stripping, so it holds the raw response.
      if (!bNoDebug) EMU_BinFile.write (bytRecvd, "EM7_DONE.R5", null,null);
      // Zero bytes are removed first, so the minimum size for control stripping applies to the
      // length without NULs.
      bytRecvd = stripNulBytes (bytRecvd);
      if (bStripCtrlBytes) bytRecvd = stripCtrlBytes (bytRecvd, MIN_R5RECVD);
      return bytRecvd;
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // getRegByOBIS

  /**
   * Writes the meters register data to a meter (command W5). See
   * <!--$BCMETH--><i>getRegByOBIS</i><!--$ECMETH--> for details.
   *
   *@param strOBIS  The respective OBIS-address of the register to write.
   *@param bytData  The data which is to be written as is to the meter.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@return The requested byte-stream: received from meter.
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   */
  public byte[] setRegByOBIS (String strOBIS, byte[] bytData, 
                              boolean bOpen, boolean bClose)
                throws Exception 
  {
    byte[] bytRecvd=(byte[])null;
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Now build the command-fields "char", "num" and "adr":
      // -----------------------------------------
      bytClnCmdChr = 'W'; // write!
      bytClnCmdNum = '5'; // the command-number
      bytClnCmdAdr = strOBIS.getBytes();
      // The data is passed on as given. Null sends a write without data.
      bytClnCmdData= bytData;
      bytClnCmdUnit= null;
      // -----------------------------------------
      // Is the Test Mode on? Then use the
      // (reg-write) test file:
      // -----------------------------------------
      if (bTestMode)
           runProgCmdTstFileSet (strTstFileRegWrite);
      else runProgCmd (bOpen,bClose);
      // -----------------------------------------
      // Now the received-buffer has the respective data ...
      // -----------------------------------------
      bytRecvd = bytSrvResp;
      if (!bNoDebug) EMU_BinFile.write (bytRecvd,"EM7_DONE.W5",null,null);
      bytRecvd = stripNulBytes (bytRecvd);
      if (bStripCtrlBytes) bytRecvd = stripCtrlBytes (bytRecvd, MIN_W5RECVD);
      return bytRecvd;
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // setRegByOBIS

  /**
   * Gets all Standard data out of a meter - e.g. for reading daily values
   * of current communication ID,
   * baudrate, meter-data like voltage, current etc.
   * The byte-array can be used to directly create an
   * <code> EM7_StdData <ret.byte> 
   * </code>.
   *<br><b>NOTE:</b> Be aware that not every meter types delivers <b>all</b>
   * std-data registers.
   *
   *@return The requested byte-stream (to be passed via EM7_StdData).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   */
  public byte[] getStdData () throws Exception 
  {
    // -----------------------------------------
    // Logic:
		// =========
    //  o) if needed: open SioCom-port
    //  o) set high priority
    //  o) if bUseModem: open modem
    //  o) if bUseBreak: send break
    //  o) if bUseCleanUp: clean up recv-buffer
    //  o) open, receive ID, send Qt
    //  o) if no fixed open-baudrate: switch baudrate
    //  o) receive the data
    //  o) close modem and SioCom-port if opened here
    // -----------------------------------------
    byte[] bytRecvd=(byte[])null;
    Vector vecSL=null;
    boolean bStateSioOpen=false, bStateModOpen=false;
    // -----------------------------------------
    // If protocol-mode = modusD, do this method
    // independently and return response:
    // -----------------------------------------
    if (nProto == 1)
      return getStdDataByModeD();
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Is the Test Mode on? Then go get the wanted
      // (std.) data from a file:
      // -----------------------------------------
      if (bTestMode) return stripNulBytes (getTstFile (strTstFileStdData));
      // -----------------------------------------
      // Get the ECO-Sio-instance used for the on-going
      // communication-channel to the meter:
      // -------------------------------------------------------------
      ecoSio = getEcoSio ();
      // -----------------------------------------
      // Let's build a state-list ... of type Vector:
      // -----------------------------------------
      vecSL = new Vector();
      // Open the com-port if not already open:
      if (ecoSio==null || (!ecoSio.isOpen()))
      {
        // The port is opened only when it is not open yet. The matching close at the end is queued
        // only in that case, so a port the caller opened stays open.
        vecSL.addElement (new EM7_ClnStateSioOpen(this));
        bStateSioOpen = true;
      }
      // Start HighPriority for serial port access:
      vecSL.addElement (new EM7_ClnStateSetHighPriority(this));
      // Clear for every communication once the DropEcho flag:
      clrDropEchoAutoChecked ();	
      // Open the modem if used:
      if (bUseModem)
      {
        // A modem opened here is also closed here, before the port.
        vecSL.addElement (new EM7_ClnStateModOpen(this));
        bStateModOpen=true;
      }
      // We want standard data:
      bytQtProtCtrlChr = '0';
      // Both control chars '0' select plain data readout, not programming mode.
      bytQtModeCtrlChr = '0';
      // In case caller forgot about it:
      bytSrvResp = null;
      // Send the break if requested:
      if (bUseBreak) vecSL.addElement (new EM7_ClnStateSendBreak(this));
      // Only if requested, clean up the recv-buffer:
      if (bUseCleanUp) vecSL.addElement (new EM7_ClnStateCleanUp(this));
      // Do the rest of the default-code (server ID, qt, baud...)
      vecSL.addElement (new EM7_ClnStateOpen(this));
      vecSL.addElement (new EM7_ClnStateRecvId(this));
      vecSL.addElement (new EM7_ClnStateSendQt(this));
      // Switch the baudrate if no fixed open-baudrate is set:
      if (nOpenBaud == 0) vecSL.addElement (new EM7_ClnStateSwBaud(this));
      // All is prepared - ready to receive data from the server:
      vecSL.addElement (new EM7_ClnStateRecvCmd(this));
      // Close what was opened here:
      if (bStateModOpen) vecSL.addElement (new EM7_ClnStateModClose(this));
      // Closes run in reverse order of the opens: modem first, then port.
      if (bStateSioOpen) vecSL.addElement (new EM7_ClnStateSioClose(this));
      // -----------------------------------------
      // Create a new empty state-machine:
      // -----------------------------------------
      stm = new ESM_StateMachine();
      stm.setStateList (vecSL);
      stm.setLogStream (logStream);
      // -----------------------------------------
      // Start the state-machine and wait (100 ms) for changes:
      // -----------------------------------------
      bAbortReq = bAbortResp = false;
      // Both abort flags are reset before the start, so an abort request left from an earlier run
      // cannot stop this one. The loop polls every 100 ms and leaves when the machine ends or an
      // abort is requested.
      stm.startMachine (0);
      while (stm.isRunning() && (!bAbortReq)) Thread.sleep (N_SLEEP_DURING_IO);
      // -----------------------------------------
      // Did somebody press a 'ABORT'? Then call an Abort:
      // -----------------------------------------
      if (bAbortReq)
      { // User want's a break:
        // The machine gets four fifths of lToutAbo to stop, so it can report back before abort()
        // ends its own wait of the full lToutAbo. For example, 5000 ms gives 4000 ms here. The
        // cast applies to lToutAbo before the multiplication, so the arithmetic is done in int.
        try { bAbortResp = stm.abortMachine ((int)lToutAbo*4/5); }
        catch (Exception e) { bAbortResp = false; } 
        addLogLine ("'EM7_Client->getStdData ()' --> User break accepted, result: "+
                    bAbortResp);
      } //if (bAbortReq)
      // -----------------------------------------
      // Statemachine is regular finished (success or fail)
      // Now check if a break was received:
      // -----------------------------------------
      if ((!stm.getResult()) || bAbortReq)
      { // Error:
        // The result message is taken before the clean-up steps run on the same machine, so the
        // exception reports the failing state.
        String strHlp = stm.getResultMsg();
        // Clean up Modem and Serial all case:
        try { if (bUseBreak)      new EM7_ClnStateSendBreak (this).doOneStep (stm); } 
        catch (Exception a) {} // MUST CATCH EVERYTHING!!
        // Each clean-up step is guarded alone. Modem and port are driven by bModNeedsHangUp and
        // bSioNeedsClose, not by the local bState flags.
        try { if (bModNeedsHangUp) new EM7_ClnStateModClose  (this).doOneStep (stm); } 
        catch (Exception b) {} // MUST CATCH EVERYTHING!!
        try { if (bSioNeedsClose)  new EM7_ClnStateSioClose  (this).doOneStep (stm); } 
        catch (Exception c) {} // MUST CATCH EVERYTHING!!
        // Also thrown after an accepted abort, even when the machine itself reported success.
        throw new EM7_Exception (ERR_FROM_STATE+" -> "+strHlp);
      } //if
      // -----------------------------------------
      // The server returned regular the requested data.
      // Do we have to log the meter-header?
      // -----------------------------------------
      if (!bNoDebug)
      {
        // Written only when debugging is on. It records manufacturer, device ID and the baud char
        // from this session.
        String strHlp = 
        " EM7_Client - Meter-Header (Standarddaten Mode-C)\n"
       +"======================================================\n"
       +"  Auslesung: "+ECA_Sprintf.toString(System.currentTimeMillis(), "%D.%M.%Y %h:%m:%s")+"\n"
       +" Hersteller: "+new String(bytSrvMf)+"\n"
       +"      Gerät: "+new String(bytSrvId)+"\n"
       +"   Baudrate: "+bytQtBaudrateChr+"\n";
        EMU_BinFile.write (strHlp.getBytes(), "EM7_DONE.HD", null, null);
      } //if
      // -----------------------------------------
      // Now the received-buffer has the respective data ...
      // -----------------------------------------
      bytRecvd = bytSrvResp;
      // The raw response is dumped before NUL and control stripping.
      if (!bNoDebug) EMU_BinFile.write (bytRecvd,"EM7_DONE.SD",null,null);
      bytRecvd = stripNulBytes (bytRecvd);
      if (bStripCtrlBytes) bytRecvd = stripCtrlBytes (bytRecvd, MIN_SDRECVD);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
    // -----------------------------------------
    // Return the compiled data:
    // -----------------------------------------
    return bytRecvd;
  } // getStdData

  /**
   * Gets all Standard data out of a meter in respect to Mode-D instead of
   * Mode-C.
   *
   *@return The requested byte-stream (to be passed via EM7_StdData).
   *@throws Exception If anything goes wrong, the exception's message gives
   *                  more info.
   */
  public byte[] getStdDataByModeD () throws Exception 
  {
    byte[] bytRecvd=(byte[])null;
    Vector vecSL=null;
    boolean bStateSioOpen=false, bStateModOpen=false;
    // Mode D path: no open, identification or Qt states are queued. After the optional break and
    // clean-up, the machine only receives.
    try 
    {
      // In test mode the file is returned as read, with neither NUL nor control-byte stripping.
      // getStdData strips the NULs.
      eLastThrown = null;
      // -----------------------------------------
      // Is the Test Mode on? Then go get the wanted
      // (std.) data from a file:
      // -----------------------------------------
      if (bTestMode) return getTstFile (strTstFileStdData);
      // -----------------------------------------
      // Get the ECO-Sio-instance used for the on-going
      // communication-channel to the meter:
      // -------------------------------------------------------------
      ecoSio = getEcoSio ();
      // -----------------------------------------
      // Let's build a state-list ... of type Vector:
      // -----------------------------------------
      vecSL = new Vector();
      // Open the com-port if not already open:
      if (ecoSio==null || (!ecoSio.isOpen()))
      {
        vecSL.addElement (new EM7_ClnStateSioOpen(this));
        bStateSioOpen = true;
      }
      // Start HighPriority for serial port access:
      vecSL.addElement (new EM7_ClnStateSetHighPriority(this));
      // Clear for every communication once the DropEcho flag:
      clrDropEchoAutoChecked ();	
      // Open the modem if used:
      if (bUseModem)
      {
        vecSL.addElement (new EM7_ClnStateModOpen(this));
        bStateModOpen=true;
      }
      // In case caller forgot about it:
      bytSrvResp = null;
      // Send the break if requested:
      if (bUseBreak) vecSL.addElement (new EM7_ClnStateSendBreak(this));
      // Only if requested, clean up the recv-buffer:
      if (bUseCleanUp) vecSL.addElement (new EM7_ClnStateCleanUp(this));
      // All is prepared - ready to receive data from the server:
      vecSL.addElement (new EM7_ClnStateRecvModeD(this));
      // Close what was opened here:
      if (bStateModOpen) vecSL.addElement (new EM7_ClnStateModClose(this));
      if (bStateSioOpen) vecSL.addElement (new EM7_ClnStateSioClose(this));
      // -----------------------------------------
      // Create a new empty state-machine:
      // -----------------------------------------
      stm = new ESM_StateMachine();
      stm.setStateList (vecSL);
      stm.setLogStream (logStream);
      // -----------------------------------------
      // Start the state-machine and wait (100 ms) for changes:
      // -----------------------------------------
      bAbortReq = bAbortResp = false;
      stm.startMachine (0);
      while (stm.isRunning() && (!bAbortReq)) Thread.sleep (N_SLEEP_DURING_IO);
      // -----------------------------------------
      // Did somebody press a 'ABORT'? Then call an Abort:
      // -----------------------------------------
      if (bAbortReq)
      { // User want's a break:
        // Same rule as in getStdData: four fifths of lToutAbo, leaving abort() time to see
        // bAbortResp.
        try { bAbortResp = stm.abortMachine ((int)lToutAbo*4/5); }
        catch (Exception e) { bAbortResp = false; } 
        addLogLine ("'EM7_Client->getStdDataByModeD ()' --> User break accepted, result: "+
                    bAbortResp);
      } //if (bAbortReq)
      // -----------------------------------------
      // Statemachine is regular finished (success or fail)
      // Now check if a break was received:
      // -----------------------------------------
      if ((!stm.getResult()) || bAbortReq)
      { // Error:
        String strHlp = stm.getResultMsg();
        // Clean up Modem and Serial all case:
        try { if (bUseBreak)      new EM7_ClnStateSendBreak (this).doOneStep (stm); } 
        catch (Exception a) {} // MUST CATCH EVERYTHING!!
        try { if (bModNeedsHangUp) new EM7_ClnStateModClose  (this).doOneStep (stm); } 
        catch (Exception b) {} // MUST CATCH EVERYTHING!!
        try { if (bSioNeedsClose)  new EM7_ClnStateSioClose  (this).doOneStep (stm); } 
        catch (Exception c) {} // MUST CATCH EVERYTHING!!
        throw new EM7_Exception (ERR_FROM_STATE+" -> "+strHlp);
      } //if
      // -----------------------------------------
      // The server returned regular the requested data.
      // Do we have to log the meter-header?
      // -----------------------------------------
      if (!bNoDebug)
      {
        String strHlp = 
        " EM7_Client - Meter-Header (Standarddaten Mode-D)\n"
       +"======================================================\n"
       +"  Auslesung: "+ECA_Sprintf.toString(System.currentTimeMillis(), "%D.%M.%Y %h:%m:%s")+"\n"
       +" Hersteller: "+new String(bytSrvMf)+"\n"
       +"      Gerät: "+new String(bytSrvId)+"\n"
       +"   Baudrate: "+bytQtBaudrateChr+"\n";
        EMU_BinFile.write (strHlp.getBytes(), "EM7_DONE.HD", null, null);
      } //if
      // -----------------------------------------
      // Now the received-buffer has the respective data ...
      // -----------------------------------------
      bytRecvd = bytSrvResp;
      if (!bNoDebug) EMU_BinFile.write (bytRecvd,"EM7_DONE.SD",null,null);
      bytRecvd = stripNulBytes (bytRecvd);
      if (bStripCtrlBytes) bytRecvd = stripCtrlBytes (bytRecvd, MIN_SDRECVD);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
    // -----------------------------------------
    // Return the compiled data:
    // -----------------------------------------
    return bytRecvd;
  } // getStdDataByModeD

  /**
   * Runs an E2-command on the meter-code
   * @param strAdr The address String for the E2-command.
   * @param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   * @param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   * @return The requested byte-stream: received from meter.
   * @throws Exception If anything goes wrong, the exception's message gives
   *                   more info.
   */
  public byte[] runE2cmd (String strAdr, boolean bOpen, boolean bClose)
                throws Exception
  {
    // E2 is sent with address only: no value and no unit.
    return runCmd ("E2",strAdr,null,null,bOpen,bClose);
  } // runE2cmd

  /**
   * Runs a (simple) command on the meter-code
   * @param strCmd The two-char command string as directly seen in meter-code.
   * @param strAdr The address String to which the command is to be applied.
   * @param strVal The String that represents the value - later to be attached
   *               to the address ('adr') in the meter.
   * @param strUnit (Optional) The String that represents a value's unit.
   * @param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   * @param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   * @return The requested byte-stream: received from meter.
   * @throws Exception If anything goes wrong, the exception's message gives
   *                   more info.
   */
  public byte[] runCmd (String strCmd, String strAdr, String strVal, 
                        String strUnit, boolean bOpen, boolean bClose)
                throws Exception
  {
    byte[] bytRecvd=(byte[])null;
    try 
    {
      eLastThrown = null;
      // -----------------------------------------
      // Now build the command-fields "char", "num" and "adr":
      // -----------------------------------------
      bytClnCmdChr = (byte)strCmd.charAt (0);
      // strCmd needs at least two chars, or charAt throws. Each char is cut to its low 8 bits by
      // the byte cast.
      bytClnCmdNum = (byte)strCmd.charAt (1);
      bytClnCmdAdr = strAdr.getBytes();
      // A null value or unit leaves that command field null.
      if (strVal!=null) bytClnCmdData= strVal.getBytes();
      else bytClnCmdData = null;
      if (strUnit!=null) bytClnCmdUnit= strUnit.getBytes();
      else bytClnCmdUnit = null;
      // -----------------------------------------
      // Is the Test Mode on? Then use the
      // (E2cmd) test file:
      // -----------------------------------------
      if (bTestMode)
           runProgCmdTstFileCmdE2 (strTstFileCmdE2);
      else runProgCmd (bOpen,bClose);
      // -----------------------------------------
      // Now the received-buffer has the respective data ...
      // -----------------------------------------
      bytRecvd = bytSrvResp;
      if (!bNoDebug) EMU_BinFile.write (bytRecvd,"EM7_DONE.E2",null,null);
      bytRecvd = stripNulBytes (bytRecvd);
      // 10 here is the same minimum as MIN_LPRECVD.
      if (bStripCtrlBytes) return stripCtrlBytes (bytRecvd, 10);
      else return bytRecvd;
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // runCmd

  /**
   * This method is used to indicate a user-break to the current communication-
   * thread. It waits up to the abort-timeout for the communication to accept
   * the break.
   */
  public void abort () throws Exception
  {
    // Meant to be called from another thread while a communication method polls bAbortReq. That
    // method calls abortMachine and sets bAbortResp.
    try 
    {
      eLastThrown = null;
      addLogLine ("'EM7_Client->abort ()' --> User break received!");
      // stm is null before the first communication and after every runProgCmd run. An abort at
      // those times fails at once.
      if (stm==null) throw new EM7_Exception (ERR_ABO_NO_STM);
      // bAbortResp is cleared before bAbortReq is set. A true left over from an earlier abort
      // therefore cannot end the wait below at once.
      bAbortResp = false;
      bAbortReq = true;
      long lBegTime = System.currentTimeMillis();
      // Polls every N_SLEEP_DURING_IO ms for at most lToutAbo ms.
      while ((lToutAbo>(System.currentTimeMillis()-lBegTime)) && 
             (!bAbortResp)) Thread.sleep (N_SLEEP_DURING_IO);
      // Thrown when the running communication did not confirm the abort in time, whether because
      // abortMachine failed or because it was too slow.
      if (!bAbortResp) throw new EM7_Exception (ERR_ABO_NORESP);
    } //try
    catch (Exception e) { eLastThrown=e; throw e; }
  } // abort

  /**
   * Adds the settings of this instance to its 'logStream'.
   */
  public void addSettingsToLog ()
  {
    super.addSettingsToLog();
  } // addSettingsToLog

  /**
   * Returns <i>true</i> if response looks like an ok-response, else <i>false</i>.
   * @param bytRecvd The server response that is to be tested.
   * @return <i>true</i> if response looks like an ok-response, else <i>false</i>.
   */
  public static boolean isResponseOk (byte[] bytRecvd)
  {
    try
    {
      // A null response makes the String constructor throw, which is caught and gives false.
      String strToTest = new String (bytRecvd);
      int n = strToTest.indexOf('(');
      // Without '(' the index is -1 and substring throws, giving false. At least four chars from
      // '(' on are needed. "(OK)" and "(ok)" pass. A bare "(OK" at the very end gives false.
      strToTest = strToTest.substring (n,n+4);
      if (strToTest.equalsIgnoreCase ("( OK")) return true;
      // The second test allows "(OK" followed by any fourth char, as in "(OK)".
      strToTest = strToTest.substring (0,3);
      if (!strToTest.equalsIgnoreCase ("(OK")) return false;
    }
    catch (Exception e) { return false; }
    return true;
  } // isResponseOk

  /**
   * Returns <i>true</i> if response looks like an error-response, else <i>false</i>.
   * @param bytRecvd The server response that is to be tested.
   * @return <i>true</i> if response looks like an error-response, else <i>false</i>.
   */
  public static boolean isResponseError (byte[] bytRecvd)
  {
    try
    {
      String strToTest = new String (bytRecvd);
      int n = strToTest.indexOf('(');
      // The same rules as isResponseOk with "ER". For example, "(ER)" and "( ER" pass, and no '('
      // gives false.
      strToTest = strToTest.substring (n,n+4);
      if (strToTest.equalsIgnoreCase ("( ER")) return true;
      strToTest = strToTest.substring (0,3);
      if (!strToTest.equalsIgnoreCase ("(ER")) return false;
    }
    catch (Exception e) { return false; }
    return true;
  } // isResponseError

  /**
   * Returns <i>true</i> if response looks like an ACK-response, else <i>false</i>.
   * @param bytRecvd The server response that is to be tested.
   * @return <i>true</i> if response looks like an ACK-response, else <i>false</i>.
   */
  public static boolean isResponseAck (byte[] bytRecvd)
  {
    // 0x06 is ASCII ACK. Only a response of exactly that one byte counts.
    if ((bytRecvd==null) || (1!=bytRecvd.length) || (0x06!=bytRecvd[0])) return false;
    else return true;
  } // isResponseAck

  /**
   * Returns <i>true</i> if response looks like an NAK-response, else <i>false</i>.
   * @param bytRecvd The server response that is to be tested.
   * @return <i>true</i> if response looks like an NAK-response, else <i>false</i>.
   */
  public static boolean isResponseNak (byte[] bytRecvd)
  {
    // 0x15 is ASCII NAK. Only a response of exactly that one byte counts.
    if ((bytRecvd==null) || (1!=bytRecvd.length) || (0x15!=bytRecvd[0])) return false;
    else return true;
  } // isResponseNak

  /**
   * Returns <i>true</i> if response looks like an empty-response, else <i>false</i>.
   * @param bytRecvd The server response that is to be tested.
   * @return <i>true</i> if response looks like an empty-response, else <i>false</i>.
   */
  public static boolean isResponseEmpty (byte[] bytRecvd)
  {
    try
    {
      String strToTest = new String (bytRecvd);
      int n = strToTest.indexOf('(');
      // At least three chars from '(' on are needed. "( )" passes, "()x" passes via the second
      // test, and a bare "()" at the very end gives false.
      strToTest = strToTest.substring (n,n+3);
      if (strToTest.equalsIgnoreCase ("( )")) return true;
      strToTest = strToTest.substring (0,2);
      if (!strToTest.equalsIgnoreCase ("()")) return false;
    }
    catch (Exception e) { return false; }
    return true;
  } // isResponseEmpty

  /**
   * Strips leading and trailing control-bytes (values up to ETX) off a
   * response, if it is longer than the given minimum size.
   * @param bytRecvd The server response that is to be stripped.
   * @param nMinSize Responses not longer than this are copied unchanged.
   * @return The stripped copy of the response or <i>null</i> if the
   *         response is <i>null</i>.
   */
  public static byte[] stripCtrlBytes (byte[] bytRecvd, int nMinSize)
  {
    // -----------------------------------------
    // Logic:
		// =========
    // (1) if the second last byte is a ctrl-byte, strip the last two bytes
    // (2) while (array ends with ctrl-byte) do <skipPrevChar>
    //     while (array starts with ctrl-byte) do <skipNextChar>
    // -----------------------------------------
    byte[] bytResult = (byte[])null;
    if (bytRecvd==null) return null;
    boolean bSearch=true;
    int nRecvd = bytRecvd.length;
    int nN, n = 0;
    // Responses no longer than nMinSize are copied unchanged. Otherwise up to two trailing bytes
    // are cut when the second-last byte is a control byte, then control bytes are trimmed from
    // both ends. nMinSize must be at least 1, so that the second-last index exists whenever this
    // branch runs.
    if (nMinSize>=nRecvd) bSearch=false;
    else
    {
      // (1) strip trailers:
      if (3>=bytRecvd[nRecvd-2]) nRecvd -=2;
      // (2) strip ctrl-bytes:
      while ((nRecvd>1) && bSearch)
      {
        // Java bytes are signed, so 3>=b is also true for every byte from 0x80 to 0xFF. Such bytes
        // are trimmed like STX or ETX. The loop keeps at least one byte at the end.
        if (3>=bytRecvd[nRecvd-1]) nRecvd--; 
        else bSearch =false;
      } //while
      // The leading loop runs up to nRecvd and may consume the last remaining byte. An all-control
      // response longer than nMinSize therefore yields an empty array, never null.
      bSearch=true;
      while ((n<nRecvd) && bSearch)
      {
        if (3>=bytRecvd[n]) n++; 
        else bSearch =false;
      } //while
    } //else
    // Example with nMinSize 4 and the input {0x02,'A','B',0x03,'X'}. Because the second-last byte
    // is 0x03, nRecvd goes from 5 to 3. The trailing loop stops at 'B'. The leading loop skips
    // 0x02, so n is 1 and the result is {'A','B'}.
    bytResult = new byte[nRecvd-n];
    for (nN=0;nN<(nRecvd-n);nN++) bytResult[nN] = bytRecvd[n+nN];
    return bytResult;
  }
  
  // ==============================================
  // SECTION: main()
  // ==============================================

  /**
   * For testing this class. Reads the standard data in Mode-D from a meter
   * on COM1 and prints out the register "1-0:0.0.0*255".
   *@param args Standard Java parameters.
   */
  public static void main (String[] args) 
  {
    System.out.println (" TEST der Klasse 'EM7_Client' mit Stand 02.12.04 gestartet ...");
    System.out.println (">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    try
    {
      // ----------------------------------------------------
      // Prepare the serial-interface ...
      // ----------------------------------------------------
      ECO_Sio ecoSio = new ECO_SioComApi();
      ecoSio.setBaudrate     (new Integer (6));
      ecoSio.setAnzDatBits   (new Integer (8));
      ecoSio.setParity       (new Integer (0));
      ecoSio.setOsName       ("COM1");
      ecoSio.sioOpen         ();
      // ----------------------------------------------------
      // Prepare the EM7_Client-Class ...
      // ----------------------------------------------------
      EM7_Client em7Cl = new EM7_Client();
      // The port is opened above, so getStdDataByModeD queues neither SioOpen nor SioClose. The
      // port is closed here instead.
      em7Cl.setEcoSio (ecoSio);
      // ----------------------------------------------------
      // Read the standard data in Mode-D ...
      // ----------------------------------------------------
      em7Cl.getStdDataByModeD();
      // ----------------------------------------------------
      // Call the EM7_StdData-Class ...
      // ----------------------------------------------------
      EM7_StdData sd = new EM7_StdData (em7Cl.getSrvRespLoad());
      System.out.println (sd.getStdDataLineByAddress ("1-0:0.0.0*255"));
      ecoSio.sioClose();
    } //try
    catch (Exception e) { e.printStackTrace(); }
    System.out.println ("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    System.out.println (" TEST der Klasse 'EM7_Client' beendet!");
  } // main

  // ==============================================
  // SECTION: private Methods
  // ==============================================

  /**
   * To be called first, after all settings (serial and accounting) are
   * made. The command-fields must be prepared before.
   * <br> Supposed to be used for reading one single register.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@throws Exception If anything goes wrong, the exception's message gives
   *       more info.
   */
  private void runProgCmd (boolean bOpen, boolean bClose) throws Exception 
  {
    Vector vecSL=null;
    boolean bStateSioOpen=false, bStateModOpen=false;
    // -----------------------------------------
    // Get the ECO-Sio-instance used for the on-going
    // communication-channel to the meter:
    // -------------------------------------------------------------
    ecoSio = getEcoSio ();
    // -----------------------------------------
    // Let's build a state-list ... of type Vector:
    // -----------------------------------------
    vecSL = new Vector();
    // Open the com-port if not already open:
    if (ecoSio==null || (!ecoSio.isOpen()))
    {
      vecSL.add (new EM7_ClnStateSioOpen(this));
      bStateSioOpen = true;
    }
    // Start HighPriority for serial port access:
    vecSL.add (new EM7_ClnStateSetHighPriority(this));
    // Open the modem if used:
    if (bUseModem)
    {
      vecSL.add (new EM7_ClnStateModOpen(this));
      bStateModOpen = true;
    }
    // We do programming-mode here:
    bytQtProtCtrlChr = '0';
    // Mode control '1' asks the meter for programming mode. The readout paths send '0' instead.
    bytQtModeCtrlChr = '1';
    // In case caller forgot about it:
    bytSrvResp = null;
    // With bOpen false, break, clean-up, open, ID, Qt, baud switch and password are all skipped.
    // The meter must still be in programming mode from an earlier call with bClose false.
    // bMeterNeedsB0 is reset only on this path.
    if (bOpen)
    {
      // Clear for every communication once the DropEcho flag:
      clrDropEchoAutoChecked ();	
      // Send the break if requested:
      if (bUseBreak) vecSL.add (new EM7_ClnStateSendBreak(this));
      // Only if requested, clean up the recv-buffer:
      if (bUseCleanUp) vecSL.addElement (new EM7_ClnStateCleanUp(this));
      // Do the rest of the default-code (server ID, qt, baud...)
      vecSL.add (new EM7_ClnStateOpen(this));
      vecSL.add (new EM7_ClnStateRecvId(this));
      vecSL.add (new EM7_ClnStateSendQt(this));
      // Switch the baudrate if no fixed open-baudrate is set:
      if (nOpenBaud == 0) vecSL.add (new EM7_ClnStateSwBaud(this));
      // Receive the P0 from the server:
      vecSL.add (new EM7_ClnStateRecvP0(this));
      // Do we have to send P1 or P2 too?
      if (bUseP1 || bUseP2)
      {
        // Password exchange is queued only when P1 or P2 is enabled. Otherwise the command follows
        // P0 directly.
        vecSL.add (new EM7_ClnStateSendPx(this));
        vecSL.add (new EM7_ClnStateRecvPx(this));
      } //if (bUsePx)
      // Reset the internal flag for sending B0 on errors:
      bMeterNeedsB0 = false;
    } //if (bOpen)
    // Send the command and receive its response:
    vecSL.add (new EM7_ClnStateSendCmd(this));
    vecSL.add (new EM7_ClnStateRecvCmd(this));
    // With bClose set, B0 ends the meter session. The serial port is still closed only if it was
    // opened by this call.
    if (bClose)
    {
      // Let the meter start over again by sending a B0:
      vecSL.add (new EM7_ClnStateSendB0(this));
      // Server acknowledges if requested:
      if (bAckFollowsB0) vecSL.add (new EM7_ClnStateRecvClose(this));
    } //if (bClose)
    // Close what was opened here:
    if (bStateModOpen) vecSL.add (new EM7_ClnStateModClose(this));
    // Modem and port are closed only if this call opened them, independent of bClose. A port
    // opened by the caller stays open.
    if (bStateSioOpen) vecSL.add (new EM7_ClnStateSioClose(this));
    // -----------------------------------------
    // Create a new empty state-machine:
    // -----------------------------------------
    stm = new ESM_StateMachine();
    stm.setStateList (vecSL);
    stm.setLogStream (logStream);
        // -----------------------------------------
      // Start the state-machine and wait (100 ms) for changes:
      // -----------------------------------------
    bAbortReq = bAbortResp = false;
    // Abort flags reset before start, as in getStdData. The loop leaves on machine end or on abort
    // request.
    stm.startMachine (0);
    while (stm.isRunning() && (!bAbortReq)) Thread.sleep (N_SLEEP_DURING_IO);
    // -----------------------------------------
    // Did somebody press a 'ABORT'? Then call an Abort:
    // -----------------------------------------
    if (bAbortReq)
    { // User want's a break:
      // Four fifths of lToutAbo, so the result is known before abort(), which waits the full
      // lToutAbo, gives up.
      try { bAbortResp = stm.abortMachine ((int)lToutAbo*4/5); }
      catch (Exception e) { bAbortResp = false; } 
      addLogLine ("'EM7_Client->runProgCmd ()' --> User break accepted, result: "+
                  bAbortResp);
    } //if (bAbortReq)
    // -----------------------------------------
    // Statemachine is regular finished (success or fail)
    // Now check if a break was received:
    // -----------------------------------------
    if ((!stm.getResult()) || bAbortReq)
    { // Error:
      // Clean-up order: B0 to the meter while the line is still up, then break, modem hang-up,
      // port close. Each step has its own try, so one failing step does not skip the rest.
      String strHlp = stm.getResultMsg();
      // Clean up Meter, Modem and Serial all case:
      try { if (bMeterNeedsB0)      new EM7_ClnStateSendB0     (this).doOneStep (stm); } 
      catch (Exception d) {} // MUST CATCH EVERYTHING!!
      try { if (bUseBreak)          new EM7_ClnStateSendBreak (this).doOneStep (stm); } 
      catch (Exception a) {} // MUST CATCH EVERYTHING!!
      try { if (bModNeedsHangUp) new EM7_ClnStateModClose  (this).doOneStep (stm); } 
      catch (Exception b) {} // MUST CATCH EVERYTHING!!
      try { if (bSioNeedsClose)  new EM7_ClnStateSioClose  (this).doOneStep (stm); } 
      catch (Exception c) {} // MUST CATCH EVERYTHING!!
      // stm is cleared on both the error path and the success path, so abort() called between
      // commands reports that no machine is running.
      stm=null;
      throw new EM7_Exception (ERR_FROM_STATE+" -> "+strHlp);
    } //if
    stm=null;
    // -----------------------------------------
    // The server returned regular the requested data.
    // Do we have to log the meter-header?
    // -----------------------------------------
    if (!bNoDebug)
    {
      String strHlp = 
      " EM7_Client - Meter-Header (Programming Mode-C)\n"
       +"======================================================\n"
       +"  Auslesung: "+ECA_Sprintf.toString(System.currentTimeMillis(), "%D.%M.%Y %h:%m:%s")+"\n"
       +" Hersteller: "+new String(bytSrvMf)+"\n"
       +"      Gerät: "+new String(bytSrvId)+"\n"
       +"   Baudrate: "+bytQtBaudrateChr+"\n";
      EMU_BinFile.write (strHlp.getBytes(), "EM7_DONE.HD", null, null);
    } //if
  } // runProgCmd

  /**
   * Reads a lProfile or a log_book from the meter in respect of using
   * start- and end-time to limit output-filter.
   *@param nStart The start-date-Long to get MDB-entries from.
   *@param nEnde  The end-date-Long to get MDB-entries to.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@param bGetLog If set, LogBook is read out, else LoadProfile.
   *@throws Exception If anything goes wrong, the exception's message gives
   *       more info.
   */
  private byte[] getLogOrProf (long nStart, long nEnde, boolean bOpen,
                               boolean bClose, boolean bGetLog) throws Exception 
  {
    String strStart=null, strEnde=null;
    // Only the exact marker values give an empty limit. Any other value is formatted with
    // strFrmGetLp.
    if (nStart != Long.MIN_VALUE)
    {
      strStart = ECA_Sprintf.toString (nStart,strFrmGetLp);
    }
    else strStart = "";
    if (nEnde != Long.MAX_VALUE)
         strEnde  = ECA_Sprintf.toString (nEnde,strFrmGetLp);
    else strEnde = "";
    return getLogOrProf (strStart,strEnde,bOpen,bClose,bGetLog);
  }

  /**
   * Reads a lProfile or a log_book from the meter in respect of using
   * start- and end-time to limit output-filter.
   *@param strStart The start-date-String to get MDB-entries from.
   *@param strEnde  The end-date-String to get MDB-entries to.
   *@param bOpen  If set, executing this method starts
   *              at Ready-State (using a serial open procedure). Otherwise
   *              Client must already be using the meter.
   *@param bClose If set, after executing this
   *              method client goes back to Ready-State by closing the
   *              serial connections. Otherwise client keeps open for further
   *              using this meter instance.
   *@param bGetLog If set, LogBook is read out, else LoadProfile.
   *@throws Exception If anything goes wrong, the exception's message gives
   *       more info.
   */
  private byte[] getLogOrProf (String strStart, String strEnde, boolean bOpen,
                               boolean bClose, boolean bGetLog) throws Exception 
  {
    byte[] bytRecvd=(byte[])null;
    String strData=null;
    if (strStart==null) strStart="";
    if (strEnde==null)  strEnde ="";
    // Start and end are always joined by ';'. An unbounded request sends just ";".
    strData = strStart+";"+strEnde;
    // -----------------------------------------
    // Now build the command-fields "char", "num" and "adr":
    // -----------------------------------------
    bytClnCmdChr = 'R'; // read!
    bytClnCmdNum = '5'; // the command-number
    // The log book and the load profile share command R5 and differ only in the address bytes.
    if (!bGetLog) bytClnCmdAdr = BYT_CMD_GET_LP;
    else bytClnCmdAdr = BYT_CMD_GET_LOG;
    bytClnCmdData= strData.getBytes();
    bytClnCmdUnit= null;
    // Uses runProgCmd even in test mode. The public getLog/getLprof methods return before reaching
    // here when test mode is on.
    runProgCmd (bOpen,bClose);
    // -----------------------------------------
    // Now the received-buffer has the respective data ...
    // -----------------------------------------
    bytRecvd = bytSrvResp;
    if (!bNoDebug)
    {
      // Raw response, before any stripping. Log book and load profile go to separate dump files.
      if (!bGetLog) EMU_BinFile.write (bytRecvd,"EM7_DONE.LP",null,null);
      else EMU_BinFile.write (bytRecvd,"EM7_DONE.LB",null,null);
    }
    bytRecvd = stripNulBytes (bytRecvd);
    if (bStripCtrlBytes) 
         return stripCtrlBytes (bytRecvd, MIN_LPRECVD);
    else return bytRecvd;
  }

  /**
   * Reads a test file-dump instead of communicating with a meter. The
   * filenames of the testing file-dumps are set by
   * <!--$BCMETH-->setTestMode ()<!--$ECMETH-->.
   *@param strFilename The filename.
   *@return The read bytes.
   *@throws Exception If anything goes wrong, the exception's message gives
   *       more info.
   */
  private byte[] getTstFile (String strFilename) throws Exception
  {
    byte[] bytResult=(byte[])null;
    // A missing name fails with its own message, before any file access.
    if (strFilename==null) throw new Exception (
    EM7_ResTexte.getStringMw ("EM7_Client.STR.ErrTstFileNameNull"));
    try
    {
      FileInputStream fis = new FileInputStream (strFilename);
      // The buffer is sized by available() on the freshly opened stream.
      bytResult = new byte [fis.available()];
      fis.read (bytResult);
      fis.close();
    } //try
    catch (Exception e) { throw new Exception (
        EM7_ResTexte.getStringMw ("EM7_Client.STR.ErrReadFileName")+
        e.getMessage());}
    return bytResult;
  } //getTstFile

  /**
   * Test-mode replacement for <!--$BCMETH-->getRegByObis
   * ()<!--$ECMETH--> instead of communicating with a meter.
   *@param strFilename The filename.
   *@throws Exception Always, since it is not implemented.
   */
  private void runProgCmdTstFileGet (String strFilename) throws Exception
  {
    throw new Exception ("EM7_Client.STR.ErrMethod_runProgCmdTstFileGet_notImplemented");
  } //runProgCmdTstFileGet

  /**
   * Test-mode replacement for <!--$BCMETH-->setRegByObis
   * ()<!--$ECMETH--> instead of communicating with a meter.
   *@param strFilename The filename.
   *@throws Exception Always, since it is not implemented.
   */
  private void runProgCmdTstFileSet (String strFilename) throws Exception
  {
    throw new Exception ("EM7_Client.STR.ErrMethod_runProgCmdTstFileSet_notImplemented");
  } //runProgCmdTstFileSet

  /**
   * Test-mode replacement for <!--$BCMETH-->runCmd
   * ()<!--$ECMETH--> instead of communicating with a meter.
   *@param strFilename The filename.
   *@throws Exception Always, since it is not implemented.
   */
  private void runProgCmdTstFileCmdE2 (String strFilename) throws Exception
  {
    throw new Exception ("EM7_Client.STR.ErrMethod_runProgCmdTstFileCmdE2_notImplemented");
  } //runProgCmdTstFileCmdE2

  /**
   * Strips out all zero-bytes in a byte-array by copying it and returning
   * a zero-byte-stripped result-array. 
   *@param bytRecvd The received byte-array.
   *@return The stripped byte-array or <code>null</code> if the input is
   *        <code>null</code>.
   */
  private byte[] stripNulBytes (byte[] bytRecvd)
  {
    byte[] bytResult=(byte[])null;
    if (bytRecvd==null) return null;
    int nNulBytes=0;
    // -------------------------------------------------------------
    // Count the number of byte-==-NUL, so you can create a new matching
    // byte-array::
    // -------------------------------------------------------------
    for (int n=0;n<bytRecvd.length;n++) if (bytRecvd[n]==0) nNulBytes++;
    // Two passes: count the zeros, then copy the rest in order. Zeros anywhere are removed. For
    // example, {0x31,0x00,0x32} becomes {0x31,0x32}, and an all-zero input gives an empty array.
    bytResult = new byte [bytRecvd.length-nNulBytes];
    // -------------------------------------------------------------
    // Now copy data:
    // -------------------------------------------------------------
    int nN=0;
    for (int n=0;n<bytRecvd.length;n++)
      if (bytRecvd[n]!=0) bytResult[nN++] = bytRecvd[n];
    return bytResult;
  } // stripNulBytes
  
  // ==============================================
} // class EM7_Client
