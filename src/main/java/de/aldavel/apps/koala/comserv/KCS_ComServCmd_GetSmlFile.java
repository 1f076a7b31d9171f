/*
 * Serves three client commands around one background SML exchange: a request stores the protocol
 * suite, its link properties and the message box to send, then builds a runner over this instance,
 * whose KCS_Ifa_BasicRunner entry point is runJob. Polls return progress or the finished message
 * box, and the abort command stops the job and closes links. runJob talks over serial, EHZ, IP or
 * IPT links in client mode; in server mode it loops until aborted, sending queued raw messages and
 * collecting incoming requests. The command side and the job share fields: estMetaBoxDone hands a
 * result from the job to the next poll, strErrReadSmlFile carries the job's error text, and bAbort
 * stops its wait loops. Link objects kept in the shared context are closed by releaseLinks only
 * when this instance created them.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;
import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.eao.EAO_SimpleCb;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_UsrPass;
import de.pririria.pack.eco.ECO_PropEhzSml;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.eeu.EEU_Io_Basics;
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_Request;
import de.pririria.pack.epos.EPOS_ResAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.epos.EPOS_ServerTcp;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_Io_Basics;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.ett.ETT_Io_Basics;
import de.aldavel.apps.koala.base.KOB_Properties;
import de.aldavel.apps.koala.base.KOB_ServerRes;

import java.util.Vector;

/**
 * One instance handles the three command ids registered in the constructor and holds at most one
 * job in thrRunner. A second request while a job runs is refused unless it carries the reset flag.
 */
public class KCS_ComServCmd_GetSmlFile extends KCS_ComServCmd implements
    KCS_Ifa_BasicRunner, EAO_SimpleCb, EAO_Abort {

  /**
   * Current job. Null means no job, and then a poll gets the no-request error while an abort
   * releases links.
   */
  private KCS_Thr_BasicRunner thrRunner    = null;
  /**
   * Progress record created at job start. A poll returns it as the result while the job runs.
   */
  private EAO_ProgressInfo    eaoDoneInfo  = null;
  /**
   * Suite of the accepted request. A poll must carry a suite with the same unique id. It is set to
   * null once the job ends or is aborted.
   */
  private ECO_ProtoSuite      ecoPsuite     = null;
  /**
   * Link properties copied from the suite on request. runJob picks the transport by which of these
   * are non-null.
   */
  private ECO_PropSerial      ecoPropSerial = null;
  private ECO_PropIP          ecoPropIP     = null;
  /**
   * UDP target taken from the first poll whose message box is in server mode. While it is set, the
   * server loop starts the shared UDP server.
   */
  private ECO_PropIP          ecoPropIP_UdpSrv = null;
  private ECO_PropIPT         ecoPropIptM   = null;
  private ECO_PropIPT         ecoPropIptS   = null;
  private ECO_PropEhzSml      ecoPropEhzSml = null;

  /**
   * Set when the user picked a serial port in runJob. The next poll with KOB_Properties returns
   * the changed suite once and then blocks further port prompts until a new request.
   */
  private boolean bKobPropChanged   = false;
  private boolean bKobPropReqAllowed = true;
  /**
   * Follows the debug flag of the last command. When false, the I/O layers get a null log file
   * name.
   */
  private boolean bLogToFile        = true;

  /**
   * Message box still to be sent. It is set by a request, or by a poll when none is pending.
   */
  private EST_MetaBox estMetaBoxToDo   = null;
  /**
   * Result waiting for the next poll. The server loop fills it only while it is null, and the poll
   * clears it after handing it out, so each result goes out once.
   */
  private EST_MetaBox estMetaBoxDone = null;
  /**
   * Queue of KCS_RawSendList entries, each a list of timed raw messages plus the IP properties to
   * send them with. The server loop drains these entries and drops them.
   */
  private Vector      vRawSendLists  = null;
 

  /**
   * Error text of the job, read by polls. It is null while there is no error.
   */
  private String      strErrReadSmlFile = null;
  /**
   * Abort flag array given to runJob. Element 0 is read by the job's wait loops and by getAbort,
   * and it is set by setAbort.
   */
  private boolean[]   bAbort = null;
  /**
   * Nesting counter that guards releaseLinks against re-entry. runJob resets it to 0.
   */
  private int         nReleaseLinksActive = 0;

  /**
   * Start size and growth step of the step and log vectors made per request. For example, capacity
   * goes 200, then 400, then 600 elements.
   */
  private static final int  N_INITIAL_CAPACITY        = 200;
  private static final int  N_CAPACITY_INCREMENT      = 200;
  private static final String TXTMSG_CMD_REQSMLFILE  = KCS_ResTexte.
      getStringMw("KCS_ComServCmd_GetSmlFile.STR.CmdReqSmlFile");
  private static final String TXTMSG_CMD_GETSMLFILE  = KCS_ResTexte.
      getStringMw("KCS_ComServCmd_GetSmlFile.STR.CmdGetSmlFile");
  private static final String TXTMSG_CMD_ABOSMLFILE  = KCS_ResTexte.
      getStringMw("KCS_ComServCmd_GetSmlFile.STR.CmdAbortSmlFile");
  private static final String TXTMSG_ERR_NO_REQ      = KCS_ResTexte.
      getStringMw("KCS_ComServCmd_GetSmlFile.STR.ErrNoReqBeforeGet");
  private static final String TXTMSG_ERR_REQ_RUNNING = KCS_ResTexte.
      getStringMw("KCS_ComServCmd_GetSmlFile.STR.ErrThrRunning");
// #####################################################

  public KCS_ComServCmd_GetSmlFile(KCS_KoKo kcsKtxt) {
    super(kcsKtxt, EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE);
    super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQSMLFILE);
    super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE);
  }

  /**
   * Dispatches on the command id. Each branch builds an EPOS_ResAdapter that echoes the server id,
   * client id and command id. Its text is null on success or holds an error message. Its flag is
   * true when the exchange is finished or aborted, or the command is unknown, and false after a
   * request or while a job still runs. An exception escaping a branch is printed and null is
   * returned instead of a response.
   */
  public EPOS_Response todo(EPOS_AL eposAL, EPOS_Request eposReq,
                            int nServerNr, String strServId, boolean bDebug) throws Exception {

    EPOS_ResAdapter   eposRes          = null;
    KOB_ServerRes     kobServResp      = null;
    Object            objServResp      = null;
    Object            objResult        = null;
    ECO_ProtoSuite      ecoPsuite_toCheck = null;
    ECO_ProtoSuite      ecoPsuite_lastUsed = null;
    boolean           bReset           = false;
    String            strClientId      = null;
    String            strResult        = null;
    boolean           bDone            = false;
    Vector            vHlpLog          = null;
    
    KCS_RawSendList   kcsRawSendList   = null;

    try {

      int nCommand   = eposReq.getNCmdId();
      strClientId    = eposReq.getStrClientId();
      boolean bDebugCmd    = bDebug;
      // The debug flag also sets a static name prefix on EST_DefaultSmlFile, so it affects that
      // class for every caller, not only this command.
      bLogToFile       = bDebug;
      if (bLogToFile)      EST_DefaultSmlFile.strDebFnameIntro  = "LAST_IMPORTED_FILE_";
      else                 EST_DefaultSmlFile.strDebFnameIntro  = null;

      switch (nCommand) {
// *********************************** GET_SML_FILE / ABO_SML_FILE *********

    case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE:
    case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE:

      if (bDebugCmd) {
        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE == nCommand) {
             EAO_System.println(TXTMSG_INTRO_BEG+nServerNr+", "+
                 strServId+", "+strClientId+", "+TXTMSG_INTRO_END+
                 TXTMSG_INTRO_CMD+TXTMSG_CMD_GETSMLFILE);
        }
        else {
          EAO_System.println(TXTMSG_INTRO_BEG+nServerNr+", "+
                 strServId+", "+strClientId+", "+TXTMSG_INTRO_END+
                 TXTMSG_INTRO_CMD+TXTMSG_CMD_ABOSMLFILE);
        }
      }

      // Protokoll einstellen
      try {
        // A payload that is not an ECO_ProtoSuite sets the protocol error but leaves the suite
        // null. The next check then turns this into a finished reply carrying that text.
        ecoPsuite_toCheck = (ECO_ProtoSuite)eposReq.getObjLoad();
      }
      catch (Exception e) {
        strResult = TXTMSG_ERR_PROTO;
      }

      // Without a suite in the poll or a stored request there is nothing to poll. Any job is
      // aborted, every link this instance owns is closed whatever the keep flags, the job state is
      // cleared and a finished reply is returned. Exceptions during this cleanup are dropped so
      // the reply still goes out.
      if (ecoPsuite_toCheck == null  || ecoPsuite == null) {
        try {
          if (thrRunner != null) thrRunner.abort(true);
          thrRunner      = null;
          eaoDoneInfo    = null;
          this.releaseLinks(vHlpLog, true, true, true);
          estMetaBoxDone = null;
          estMetaBoxToDo = null;
          strErrReadSmlFile = null;
          vStepDone      = null;
          vLog           = null;
          vRawSendLists  = null;
          ecoPropIP_UdpSrv  = null;
          bDone          = true;
          ecoPsuite        = null;
        }
        catch (Exception e) {
        }
        EAO_System.println(KCS_ResTexte.
            getStringMw("KCS_ComServCmd_GetSmlFile.STR.ErrEcoPsuiteIsNull"));
        eposRes = new EPOS_ResAdapter();
        eposRes.setObjLoad(null);
        eposRes.setStrText(strResult);
        eposRes.setStrServerId(strServId);
        eposRes.setStrClientId(strClientId);
        eposRes.setNCmdId(nCommand);
        eposRes.setBFlag(bDone);
        return eposRes;
      }

      if (strResult == null) {
        if (nCommand == EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE) {
          // A poll for a different suite than the accepted request is refused. Abort commands skip
          // this check, so an abort with any suite reaches the running job.
          if (ecoPsuite.getLUniqueId() != ecoPsuite_toCheck.getLUniqueId())
            strResult = TXTMSG_ERR_NO_REQ;
        }
      }

      if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE  == nCommand && strResult == null) {
        // The poll's message box is queued in two ways: as the pending to-do box if none waits,
        // and with its send messages as another raw send list bound to the poll's IP properties. A
        // running server-mode job can thus be fed new messages by polls.
        EST_MetaBox estMbox = (EST_MetaBox)ecoPsuite_toCheck.getPropsSmlAsObj();
        if (estMetaBoxToDo == null) estMetaBoxToDo = estMbox;

        if (estMbox != null && estMbox.vSendMessages != null) {
          kcsRawSendList = new KCS_RawSendList();
          kcsRawSendList.vRawSendList = estMbox.vSendMessages;
          kcsRawSendList.ecoProp      = ecoPsuite_toCheck.getPropsIp();
          if (vRawSendLists == null) vRawSendLists = new Vector();
          vRawSendLists.add(kcsRawSendList);
        }

        // The first server-mode box sets the UDP target once. Later polls do not replace it until
        // the job ends.
        if (estMbox!=null && estMbox.isServer() && ecoPropIP_UdpSrv==null) {
          ecoPropIP_UdpSrv = ecoPsuite_toCheck.getPropsIp();
        }
      }

      // Only a suite of exactly class KOB_Properties, not a subclass, gets the wrapped
      // KOB_ServerRes reply.
      if (KOB_Properties.class == ecoPsuite_toCheck.getClass())
          kobServResp = new KOB_ServerRes();

      if (thrRunner != null && strResult == null) {
          // While a job exists, the default result is its progress record.
          objResult = eaoDoneInfo;

          if (kobServResp != null) {
            kobServResp.vecLogInfo = xtractNextElementsFromVlog();
            // After a port choice, the changed stored suite goes back once and further prompts are
            // blocked for this job.
            if (bKobPropChanged) {
              bKobPropChanged  = false;
              kobServResp.kobProp = (KOB_Properties)ecoPsuite;
              bKobPropReqAllowed = false;
            }
          }

          // The job has finished. Its result text becomes the reply text, a waiting result box
          // replaces the progress record, and all job state is cleared. The stored suite is kept
          // in ecoPsuite_lastUsed so a KOB reply can still return it.
          if (thrRunner.getBDone()) {
            strResult   = thrRunner.getStrResult();
            thrRunner   = null;
            eaoDoneInfo = null;
            if (ETT_Io_Basics.bTcpIpDebug) {
              EAO_System.println("<-- DONE ("+Thread.currentThread().getName()+
                  "): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(), true)+
                  ", "+((EST_MetaBox)ecoPsuite_toCheck.getPropsSmlAsObj()).strOpenSrvId+
                  ", Result: "+strResult);
            }
            if (estMetaBoxDone != null) objResult = estMetaBoxDone;
            estMetaBoxDone  = null;
            estMetaBoxToDo  = null;
            strErrReadSmlFile = null;
            vStepDone      = null;
            vLog           = null;
            vRawSendLists  = null;
            ecoPropIP_UdpSrv = null;
            bDone          = true;
            ecoPsuite_lastUsed = ecoPsuite; ecoPsuite = null;
          }
          else {
            // The job is still running. The reply carries the job's current error text, and a
            // waiting server-mode result is handed out and cleared so the job can produce the next
            // one.
            strResult = strErrReadSmlFile;
            if (estMetaBoxDone != null) {
              objResult = estMetaBoxDone; estMetaBoxDone = null;
            }
          }

          // Abort stops a still running job only when no error text was picked up above. Links are
          // then released according to the suite's keep flags: the link-layer flag governs serial,
          // and the transport flag governs both IPT and TCP/UDP.
          if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE == nCommand &&
            strResult == null && thrRunner != null) {
            thrRunner.abort(true);
            strResult   = strErrReadSmlFile;
            thrRunner   = null;
            eaoDoneInfo = null;
            strErrReadSmlFile = null;
            vLog           = null;
            vRawSendLists  = null;
            vStepDone      = null;
            ecoPropIP_UdpSrv = null;
            bDone          = true;
            if (ecoPsuite != null) {
              vHlpLog = new Vector();

              if (strResult == null) {
                // The release error becomes the reply text only when no earlier error exists;
                // otherwise it is discarded.
                strResult = this.releaseLinks(vHlpLog, !ecoPsuite.getBKeepLL(),
                  !ecoPsuite.getBKeepTL(), !ecoPsuite.getBKeepTL());
              }
              else {
                this.releaseLinks(vHlpLog, !ecoPsuite.getBKeepLL(),
                  !ecoPsuite.getBKeepTL(), !ecoPsuite.getBKeepTL());
              }

              ecoPsuite = null;
            }
          }
      }
      else {
        // No job, or a refused GET: a GET is an error, while the abort command still closes all
        // links this command owns.
        vHlpLog = new Vector();

        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE != nCommand) {
          strResult = TXTMSG_ERR_NO_REQ;
        }
        else {
          strResult = this.releaseLinks(vHlpLog, true, true, true);
        }
      }

      // KOB clients get the log lines gathered during release appended to the extracted log, plus
      // the last suite and the result. Other clients get the bare result object.
      if (kobServResp != null) {
        if (vHlpLog != null) {
          if (kobServResp.vecLogInfo != null) kobServResp.vecLogInfo.addAll(vHlpLog);
          else kobServResp.vecLogInfo = vHlpLog;
        }

        if (ecoPsuite_lastUsed != null) kobServResp.kobProp    =
            (KOB_Properties)ecoPsuite_lastUsed;

        kobServResp.objResult  = objResult;
        objServResp            = kobServResp;
      }
      else {
        objServResp = objResult;
      }

      eposRes = new EPOS_ResAdapter();
      eposRes.setObjLoad(objServResp);
      eposRes.setStrText(strResult);
      eposRes.setStrServerId(strServId);
      eposRes.setStrClientId(strClientId);
      eposRes.setNCmdId(nCommand);
      eposRes.setBFlag(bDone);

    break;

// *********************************** REQ_SML_FILE ************************

    case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQSMLFILE:

      if (bDebugCmd) {
             EAO_System.println(TXTMSG_INTRO_BEG+nServerNr+", "+
                 strServId+", "+strClientId+", "+TXTMSG_INTRO_END+
                 TXTMSG_INTRO_CMD+TXTMSG_CMD_REQSMLFILE);
      }

      // Protokoll einstellen
      try {
        ecoPsuite_toCheck = null;
        // The stored suite and its link properties are replaced only when no job runs or the
        // reset flag is set. A missing or wrong payload ends in the protocol error.
        if (thrRunner == null || eposReq.getBFlag()) {
        ecoPsuite = (ECO_ProtoSuite)eposReq.getObjLoad();
        ecoPropSerial = ecoPsuite.getPropsSerial();
        ecoPropIP     = ecoPsuite.getPropsIp();
        ecoPropIptM   = ecoPsuite.getPropsIptM();
        ecoPropIptS   = ecoPsuite.getPropsIptS();
        ecoPropEhzSml = ecoPsuite.getPropsEhzSml();
        }
        if (ETT_Io_Basics.bTcpIpDebug) {
          EAO_System.println("###> REQ ("+Thread.currentThread().getName()+
            "): "+EAO_TimeHelper.getStrTimestamp(System.currentTimeMillis(), true)+
            ", "+((EST_MetaBox)ecoPsuite.getPropsSmlAsObj()).strOpenSrvId);
        }
      }
      catch (Exception e) {
        strResult = KCS_ComServCmd_GetSmlFile.TXTMSG_ERR_PROTO;
      }

      // Reset-Option ausführen
      try {
        // This is the same flag that allowed the suite to be replaced above, so a reset request
        // both swaps the suite and restarts the job.
        bReset = eposReq.getBFlag();
      }
      catch (Exception e) {
        strResult = KCS_ComServCmd_GetSmlFile.TXTMSG_ERR_RESET;
      }

      // Reset with a running job aborts the old job and clears its state; its links are not
      // released here.
      if ( strResult == null  &&  bReset  &&  thrRunner != null) {
        thrRunner.abort(true);
        thrRunner   = null;
        estMetaBoxToDo = null;
        estMetaBoxDone = null;
        strErrReadSmlFile = null;
        vStepDone   = null;
        vLog        = null;
        vRawSendLists  = null;
        ecoPropIP_UdpSrv = null;
        eaoDoneInfo = null;
      }

      // A new job gets fresh step and log vectors, reset port-prompt flags, and the suite's
      // message box as its to-do box. If that box has send messages, it also gets a first raw send
      // list.
      if (strResult == null  && thrRunner == null) {
        vStepDone = new Vector(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
        vLog      = new Vector(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
        bKobPropChanged = false;
        bKobPropReqAllowed = true;
        estMetaBoxToDo = (EST_MetaBox)ecoPsuite.getPropsSmlAsObj();
        // A suite without a message box throws here, and the outer catch answers with null.
        if (estMetaBoxToDo.vSendMessages != null) {
          kcsRawSendList = new KCS_RawSendList();
          kcsRawSendList.vRawSendList = estMetaBoxToDo.vSendMessages;
          kcsRawSendList.ecoProp      = ecoPsuite.getPropsIp();
          if (vRawSendLists == null) vRawSendLists = new Vector();
          vRawSendLists.add(kcsRawSendList);
        }
        // The runner is built over this instance. runJob reads ecoPsuite and the cached link
        // properties, so they must be set before this line.
        thrRunner = new KCS_Thr_BasicRunner(kcsKtxt, this);
      }
      else if ( strResult == null ){
        // A request while a job runs and without reset is refused, and the running job is left
        // untouched.
        strResult = TXTMSG_ERR_REQ_RUNNING;
      }

      eposRes = new EPOS_ResAdapter();
      eposRes.setStrText(strResult);
      eposRes.setStrServerId(strServId);
      eposRes.setStrClientId(strClientId);
      eposRes.setNCmdId(nCommand);
      // The flag stays false on a request reply, whether the request was accepted or refused.
      eposRes.setBFlag(false);

    break;

// *********************************** ERROR *******************************

  default:

        // For an unknown id, the text names the server and client and shows the id in hex; for
        // example, 255 becomes ff.
        strResult = TXTMSG_INTRO_BEG+nServerNr+", "+
                    strServId+", "+strClientId+TXTMSG_INTRO_END+
                    TXTMSG_INTRO_CMD+Integer.toHexString(nCommand);

        if (bDebugCmd)  EAO_System.println(strResult);

        eposRes = new EPOS_ResAdapter();
        eposRes.setStrText(strResult);
        eposRes.setStrServerId(strServId);
        eposRes.setStrClientId(strClientId);
        eposRes.setNCmdId(nCommand);
        eposRes.setBFlag(true);

      } // switch

    }
    catch (Exception ex) {
      // Any exception, such as a failed cast or a missing message box, ends with a stack trace and
      // a null response.
      ex.printStackTrace();
      return null;
    }
    return eposRes;
  }

// +++ INTERFACE KCS_Ifa_BasicRunner +++

  public String runJob(boolean[] bAbort_, long lSleep) {

    // Job body. It returns the job's error text, or null on success, after releasing links
    // according to the suite's keep flags. Results meant for polls are left in estMetaBoxDone.
    ECO_ProtoSuite        ecoPs2Use           = null;
    EST_MetaBox           estMetaBox          = null, estMetaBoxSrv = null;
    Vector                vIoLogger = null;
    boolean               bRunAsServer        = false;
    ECO_PropIP            ecoPropIP_Udp    = null;
    byte[]                bytDstSrvId         = null;
    byte[]                bytRawRequest       = null;
    byte[]                bytRawToSend        = null;
    Vector                vRawRequests        = null;
    byte[]                bytRawResponse      = null;
    Vector                vRawResponses       = null;
    boolean               bFoundSup           = false;
    EPOS_ServerTcp        tcpServer    = null;

    // Server mode accepts one TCP client. The 100 ms value is the first-character timeout used
    // when reading requests from that client.
    final int             N_TCP_CLIENTS = 1;
    final long            L_TCP_SRV_TOUT = 100;

// Fortschrittsinfo initialisieren
   try {
     // Works on a local reference to the stored suite, taken once at job start.
     ecoPs2Use = ecoPsuite;
     eaoDoneInfo = new EAO_ProgressInfo();
     eaoDoneInfo.strTaskRunning =
       KCS_ResTexte.getStringMw("KCS_ComServCmd_GetSmlFile.STR.RunnerStarted");
     // Starts the release guard at zero for this job.
     nReleaseLinksActive = 0;
   }
   catch (Exception ex) {
     ex.printStackTrace();
     return EAO_String.getStrErrorMsg(KCS_ResTexte.
                                      getStringMw("KCS_ComServCmd_GetSmlFile.STR.ErrInitializingRunJob"), ex);
   }

// MetaBox aus der Protokoll-Suite übernehmen
   try {

     bAbort = bAbort_;
     // estMetaBoxSrv keeps the job's box for server mode, where it becomes the result box for
     // incoming requests.
     estMetaBox = estMetaBoxSrv = (EST_MetaBox)ecoPs2Use.getPropsSmlAsObj();
     // The box is taken out of the suite, so a poll that returns this suite to a KOB client sends
     // it without the box. If this block fails, its exception is ignored and the job continues
     // with whatever was already set.
     ecoPs2Use.setPropsSmlAsObj(null);
     if (KOB_Properties.class == ecoPs2Use.getClass()) {
       ((KOB_Properties)ecoPs2Use).setAlSmlProps(null);
       // "delete" field in ecoPropSml
       ((KOB_Properties)ecoPs2Use).setPropsSmlMetaBox(null);
     }
     bRunAsServer = estMetaBox.isServer();
     vIoLogger = estMetaBox.vIoLogger;
   }
   catch (Exception ignore) {
   }

   try {
     // IPT links share one server thread in the context. If none runs, one is started with the
     // master properties or, failing those, the slave properties, and this instance is recorded as
     // its owner. The job then waits in 50 ms steps until that side reports running or the job is
     // aborted. An existing server only gets its logger redirected.
     if (ecoPropIptM != null || ecoPropIptS != null)  {
       if (kcsKtxt.iptRunner == null) {
         if (ecoPropIptM != null) {
           kcsKtxt.iptServer = new KCS_Thr_IptServer(ecoPropIptM, ecoPropIP);
         }
         else {
           kcsKtxt.iptServer = new KCS_Thr_IptServer(ecoPropIptS, ecoPropIP);
         }
         if (bLogToFile) {
           kcsKtxt.iptServer.strMasterLogFile = "LAST_IPT_MASTER_LOG.TXT";
           kcsKtxt.iptServer.strSlaveLogFile  = "LAST_IPT_SLAVE_LOG.TXT";
         }
         if (kcsKtxt.bTestMode) kcsKtxt.iptServer.setStrTestFilename("./KCS_Test.SML");
         // Logging goes to the message box's I/O logger when it has one, otherwise to the job log
         // vLog. The I/O helpers below follow the same rule.
         if (vIoLogger != null) kcsKtxt.iptServer.setVLogger(vIoLogger);
         else                 kcsKtxt.iptServer.setVLogger(vLog);

         kcsKtxt.iptRunner = new KCS_Thr_BasicRunner(kcsKtxt, kcsKtxt.iptServer);
         kcsKtxt.iptInitiator = this;
         if (ecoPropIptM != null) {
           while (!kcsKtxt.iptServer.isMasterRunning() && !bAbort[0]) {
             Thread.sleep(50);
           }
         }
         else {
           while (!kcsKtxt.iptServer.isSlaveRunning() && !bAbort[0]) {
             Thread.sleep(50);
           }
         }
       }
       else {
         if (vIoLogger != null) kcsKtxt.iptServer.setVLogger(vIoLogger);
           else kcsKtxt.iptServer.setVLogger(vLog);
       }
     }
   }
   catch (Exception ex) {
     ex.printStackTrace();
     strErrReadSmlFile = KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION + ex.getMessage();
     return strErrReadSmlFile;
   }

   try {
     // In server mode, a shared TCP listener on the IP port is opened once and owned by this
     // instance. Later jobs reuse it while it stays in the context.
     if (ecoPropIP != null && bRunAsServer && kcsKtxt.tcpServer == null) {
       kcsKtxt.tcpServer = new EPOS_ServerTcp(ecoPropIP.nIpSrvPort, N_TCP_CLIENTS);
       kcsKtxt.tcpInitiator = this;
     }
   }
   catch (Exception ex) {
     ex.printStackTrace();
     strErrReadSmlFile = KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION + ex.getMessage();
     return strErrReadSmlFile;
   }

   try {
     strErrReadSmlFile = null;
     estMetaBoxDone = null;

      // Protokoll-Support ermitteln, und USER-Eingabe ggf. holen
      if (ecoPropSerial != null) {

        // Serial properties count as protocol support. With the ask-for-link-properties flag set,
        // the user must first choose the OS port.
        bFoundSup = true;

        // Ist eine Abfrage der Link-Layer-Properties gewünscht,
        // die Portauswahl des Benutzers abwarten.
        if (ecoPs2Use.getBAskForPropsLL() && bKobPropReqAllowed) {

          String[]  strOsPortNames = ECO_SioComApi.getOsPortNames();
          String[]  strDefaultName = new String[1]; strDefaultName[0] = ecoPropSerial.strOsName;
          EAO_ReqInput eaoRi = new EAO_ReqInput();
          // The input request is registered with the application layer so a client can answer it.
          // The wait loop re-reads the registered callback on each pass in case another object was
          // put there, and sleeps lSleep ms between checks.
          kcsKtxt.eposAL.setReqInputCallBack(eaoRi);
          eaoRi.setStrMessage(KCS_ResTexte.getStringMw("KCS_ComServCmd_GetSmlFile.STR.PortChooserTitle"));
          EAO_PropEntry eaoPe     = new EAO_PropEntry("008082020104", strOsPortNames, strDefaultName, false);
          eaoRi.setRequest(eaoPe);

          while ((eaoPe = eaoRi.getResponse(null)) == null && !bAbort[0]) {
            EAO_ReqInput eaoRiHlp = kcsKtxt.eposAL.getReqInputCallBack();
            if (eaoRiHlp != null) eaoRi = eaoRiHlp;
            Thread.sleep(lSleep);
          }
          // The response is read again after the loop because the loop may have ended by abort. No
          // answer, or an answer for another property id, ends the job with the port-chooser
          // error.
          eaoPe    = eaoRi.getResponse(null);
          if (eaoPe == null) throw new Exception(KCS_ResTexte.getStringMw(
            "KCS_ComServCmd_GetSmlFile.STR.ErrPortChooser"));
          if (!"008082020104".equalsIgnoreCase(eaoPe.getStrId())) throw new Exception(KCS_ResTexte.getStringMw(
            "KCS_ComServCmd_GetSmlFile.STR.ErrPortChooser"));
          String strOsPortName = eaoPe.getStrValue();
          // The choice is stored as both the OS name and the alias of the serial properties, and
          // is flagged for return by the next poll.
          ecoPropSerial.strOsName  = strOsPortName;
          ecoPropSerial.strAlias   = strOsPortName;
          bKobPropChanged = true;
        }
      }

      // Protokoll-Support ermitteln
      if (ecoPropIP != null) {
        bFoundSup = true;
      }

      // Lese-Vorgang einleiten, wenn Protokollsupport gegeben
      if (bFoundSup) {

        // Timeouts from the box's SML properties override those of the serial and IP link
        // properties for this exchange.
        if (estMetaBox != null) {
          // Timeouts aus den SML-Properties übernehmen
          if (ecoPropSerial != null) {
            ECO_PropSML ecoPropSml = estMetaBox.getEcoPropSml();
            if (ecoPropSml != null) {
              ecoPropSerial.nConnectTimeout   = ecoPropSml.nConnectTimeout;
              ecoPropSerial.nInterChrTimeout  = ecoPropSml.nInterChrTimeout;
              ecoPropSerial.nResponseTimeout  = ecoPropSml.nResponseTimeout;
              ecoPropSerial.nSendChrTimeout   = ecoPropSml.nSendChrTimeout;
            }
          }
          if (ecoPropIP != null) {
            ECO_PropSML ecoPropSml = estMetaBox.getEcoPropSml();
            if (ecoPropSml != null) {
              ecoPropIP.nConnectTimeout   = ecoPropSml.nConnectTimeout;
              ecoPropIP.nInterChrTimeout  = ecoPropSml.nInterChrTimeout;
              ecoPropIP.nResponseTimeout  = ecoPropSml.nResponseTimeout;
              ecoPropIP.nSendChrTimeout   = ecoPropSml.nSendChrTimeout;
            }

          }
          if (ecoPropIptM != null || ecoPropIptS != null)  {
           estMetaBox.getEcoPropSml();
          }

          // 1) SINGLE SERVER-MODE
          if ( bRunAsServer ) {

            // Server mode loops in 50 ms steps until aborted. Each pass fetches the TCP client and
            // starts the shared UDP server if a target was given. It then sends due raw messages
            // and a to-do box's raw data, and when no result waits it collects TCP requests into a
            // result box for the next poll.
            estMetaBoxDone       = null;
            // Any to-do box from the request is dropped here. Boxes queued later by polls are
            // still sent.
            estMetaBoxToDo = null;
            ecoPropIP_Udp = null;

            while (!bAbort[0]) {

              Thread.sleep(50);

              // A lost connection sets tcpServer back to null, so the next pass takes the
              // listener's first client again.
              if (tcpServer == null) {
                tcpServer = kcsKtxt.tcpServer.getFirstServer();
                if (tcpServer != null) {
                  if (vIoLogger != null) {
                    tcpServer.setVLogger(vIoLogger);
                  }
                  else tcpServer.setVLogger(vLog);
                }
              }

              if (ecoPropIP_UdpSrv != null) {
                if (kcsKtxt.udpRunner == null) {
                  kcsKtxt.udpServer   = new KCS_Thr_UdpServer(ecoPropIP_UdpSrv);
                  if (vIoLogger != null) {
                    kcsKtxt.udpServer.setVLogger(vIoLogger);
                  }
                  else kcsKtxt.udpServer.setVLogger(vLog);
                  kcsKtxt.udpRunner   = new KCS_Thr_BasicRunner(kcsKtxt,
                      kcsKtxt.udpServer);
                  kcsKtxt.udpInitiator = this;
                }

                // A received UDP box becomes the pending result only while no other result waits,
                // at most one per pass.
                if (kcsKtxt.udpServer.vRawRecvd.size() > 0 &&
                     estMetaBoxDone == null) {
                  estMetaBoxDone = (EST_MetaBox)kcsKtxt.udpServer.vRawRecvd.remove(0);
                }
              }

              // Raw sending runs only while no result waits for a poll.
              if (estMetaBoxDone == null && vRawSendLists != null) {

                // ZUERST UDP-SENDINGS ABARBEITEN
                for (int n=0; n<vRawSendLists.size(); n++) {

                  KCS_RawSendList kcsRawToSend = (KCS_RawSendList)vRawSendLists.
                      elementAt(n);

                  if (kcsRawToSend != null && kcsRawToSend.vRawSendList != null &&
                      kcsRawToSend.ecoProp != null) {

                    // Each list sends its messages in order, at most one per pass. The first
                    // message fixes the mode: a valid timestamp means absolute local times, an
                    // invalid one means relative delays. A message without a valid timestamp goes
                    // at once, an absolute one goes when local time reaches it, and a relative one
                    // goes when now reaches the last send time plus its value. For example, last
                    // send at 10000 ms with value 500 sends at 10500 ms. While index 0 is pending,
                    // the last send time is reset to now on each pass.
                    int nIndex = kcsRawToSend.nNext2send;
                    if (nIndex == 0) kcsRawToSend.lTsLastSend =
                        System.currentTimeMillis();

                    if (nIndex < kcsRawToSend.vRawSendList.size()) {

                      EAO_ByteArray eaoBytArr = (EAO_ByteArray)kcsRawToSend.
                          vRawSendList.elementAt(nIndex);

                      if (nIndex == 0)
                        kcsRawToSend.bTsAbsolute = eaoBytArr.getEaoTimestamp().isValid();

                      boolean bUdpSend = false;
                      if (!eaoBytArr.getEaoTimestamp().isValid()) {
                        bUdpSend = true;
                      }
                      else {
                        long lHlp = EAO_TimeHelper.getLLocBySysTime();
                        if (kcsRawToSend.bTsAbsolute &&
                            lHlp >= eaoBytArr.getEaoTimestamp().getLTimestamp()) bUdpSend = true;
                        lHlp = kcsRawToSend.lTsLastSend + eaoBytArr.getEaoTimestamp().getLTimestamp();
                        if (!kcsRawToSend.bTsAbsolute && System.currentTimeMillis() >= lHlp) bUdpSend = true;
                      }

                      if (bUdpSend) {
                        // Only entries whose properties are exactly ECO_PropIP are sent. For
                        // others the index still advances, so their message is passed over.
                        if (ECO_PropIP.class ==
                            kcsRawToSend.ecoProp.getClass()) {
                          if (estMetaBox != null)
                              sendRawByIP(bAbort, (ECO_PropIP)kcsRawToSend.ecoProp,
                                          eaoBytArr.getBytPayload(), estMetaBox.vIoLogger);
                          else
                            sendRawByIP(bAbort, (ECO_PropIP)kcsRawToSend.ecoProp,
                                  eaoBytArr.getBytPayload(), null);
                        }
                        kcsRawToSend.nNext2send++;
                        kcsRawToSend.lTsLastSend = System.currentTimeMillis();
                      }

                    }
                  }
                }

                // The list is walked backwards so removing an entry does not shift the ones still
                // to check. Finished lists and incomplete entries are dropped.
                for (int n=vRawSendLists.size()-1; n>=0; n--) {
                  KCS_RawSendList kcsRawToSend = (KCS_RawSendList)vRawSendLists.
                      elementAt(n);

                  if (kcsRawToSend != null && kcsRawToSend.vRawSendList != null &&
                      kcsRawToSend.ecoProp != null) {
                    if (kcsRawToSend.nNext2send >= kcsRawToSend.vRawSendList.size()) {
                      vRawSendLists.removeElementAt(n);
                    }
                  }
                  else {
                    vRawSendLists.removeElementAt(n);
                  }
                }
              }

              if (tcpServer != null || estMetaBoxToDo != null) {

                // wenn UDP-"SendMessage" vorliegt, diesen zuerst senden
                if (estMetaBoxToDo != null) {
                  // A to-do box is taken once. If it has its own suite, that suite's IP properties
                  // mark it for UDP; otherwise it goes to the TCP client.
                  if (estMetaBoxToDo.ecoPsuite != null) {
                    ecoPropIP_Udp = estMetaBoxToDo.ecoPsuite.getPropsIp();
                  }
                  else ecoPropIP_Udp = null;
                  estMetaBox = estMetaBoxToDo;
                  estMetaBoxToDo = null;
                }
                else {
                  estMetaBox = null;
                  ecoPropIP_Udp = null;
                }

                if (estMetaBox != null) {
                  // EHZ-(Server)-Antwortdaten versenden
                  bytRawToSend  = null;
                  // A raw response takes precedence over a raw request when the box has both.
                  if (estMetaBox.hasRawReq()) bytRawToSend = estMetaBox.getRawReq();
                  if (estMetaBox.hasRawRes()) bytRawToSend = estMetaBox.getRawRes();
                  // estMetaBox freimachen
                  estMetaBox = null;
                  // If there is nothing to send, or serial properties are present, the pass ends
                  // without sending.
                  if (bytRawToSend == null  ||  ecoPropSerial != null) continue;

                  // For plain IP with a connected client and no UDP target, the data goes over the
                  // TCP connection with nothing to receive. On failure the connection is closed
                  // and dropped.
                  if (ecoPropIP != null && ecoPropIptM == null &&
                      ecoPropIptS == null && tcpServer != null && ecoPropIP_Udp == null) {
                    try {
                      // hier mit array-io-layer arbeiten
                      getSmlFilesByIP(tcpServer, bytRawToSend,
                                       bytDstSrvId, false, 0, vIoLogger, 
                                       ecoPropIP.nConnectTimeout, ecoPropIP.nInterChrTimeout);
                    }
                    catch (Exception ex) {
                      tcpServer.close(); tcpServer = null;
                    }
                    continue;
                  }
                  if (ecoPropIP != null && ecoPropIptM == null &&
                      ecoPropIptS == null && ecoPropIP_Udp != null) {
                    try {
                      // For a UDP target the data is sent only, and failures are ignored.
                      getSmlFilesByIP(bAbort, ecoPropIP_Udp,
                                       bytRawToSend,
                                       bytDstSrvId, true, 0, vIoLogger);
                    }
                    catch (Exception ex) {
                    }
                    ecoPropIP_Udp = null;
                    continue;
                  }
                  // IPT: hier wird nichts versendet
                  if (ecoPropIptM != null || ecoPropIptS != null) continue;
                }

                // NUN FALLS LEER IPC/TCPIP-REQUESTS EMPFANGEN - KEIN UDP-SEND
                if (estMetaBoxDone == null) {
                  vRawRequests = null;
                  // IPC-REQUEST vorliegend?
                  if (ecoPropIP != null  &&  ecoPropIptM == null && ecoPropIptS == null) {
                    vRawRequests = null;
                    // With no result waiting, a TCP client that has bytes available is read for
                    // one request, using the 100 ms first-character timeout and the link's
                    // inter-character timeout.
                    try {
                      // hier mit array-io-layer arbeiten
                      if (tcpServer != null && tcpServer.getNAvail() > 0)
                        vRawRequests = getSmlFilesByIP(tcpServer, null, null,
                                                       false, 1, vIoLogger, L_TCP_SRV_TOUT, 
                                                       ecoPropIP.nInterChrTimeout);
                    }
                    catch (Exception ex) {
                      tcpServer.close(); tcpServer = null;
                      continue;
                    }
                  }
                  // IPT-Requests werden hier nicht ausgewertet
                  if (ecoPropIptM == null) {
                  }
                  // UDP-Requests werden vom Hintergrund-Thread empfangen

                  if (vRawRequests != null && vRawRequests.size() > 0) {

                    // Requests an Kommando-Objekt 
                    bytRawRequest = (byte[])vRawRequests.lastElement();
                    // The job's own box becomes the result, with the last request as its request
                    // file and all requests as received messages. The same box object is reused
                    // each time requests arrive.
                    estMetaBoxDone = estMetaBoxSrv;
                    estMetaBoxDone.putReqFile(bytRawRequest);
                    estMetaBoxDone.vRecvdMessages = new Vector();
                    for (int n=0; n<vRawRequests.size(); n++) {
                      EAO_ByteArray eaoBytArr = new EAO_ByteArray((byte[])vRawRequests.
                          elementAt(n), true);
                      estMetaBoxDone.vRecvdMessages.add(eaoBytArr);
                    }
                  }
                  else {
                    bytRawRequest = null;
                    if (estMetaBoxDone != null) estMetaBoxDone.vRecvdMessages = null;
                  }
                }
              }
            } // while
          } // if
            // 2) CLIENT-MODE ERMITTELN
            else {

            // REQUEST TELEGRAM EINLESEN oder selber generieren?
            if (!estMetaBox.bRecvOnly) {
              // Client mode. Unless the box is receive-only, the request is generated if the box
              // lacks one, and the box's open server id gives the destination id bytes.
              if (!estMetaBox.hasRawReq()) estMetaBox.getReqFile();
              bytRawRequest = estMetaBox.getRawReq();
              bytDstSrvId   = EAO_String.toBytArray(estMetaBox.strOpenSrvId, false);
            }

            // SERIAL
            if (ecoPropSerial != null) {
              // Serial goes through the shared EHZ layer when EHZ properties exist, otherwise
              // through the shared ETT layer. If IP or IPT properties are also set, their exchange
              // runs afterwards and its responses replace these.
              if (ecoPropEhzSml == null) {
                vRawResponses = getSmlFilesBySerial(bAbort, ecoPs2Use.getBKeepLL(),
                                                    ecoPropSerial,
                                                    bytRawRequest,
                                                    bytDstSrvId, estMetaBox.bSendOnly,
                                                    estMetaBox.nMaxToRecv, estMetaBox.vIoLogger);
              }
              else {
                vRawResponses = getSmlFilesFromEhz(bAbort, ecoPs2Use.getBKeepLL(),
                                                   ecoPropSerial, ecoPropEhzSml,
                                                   bytRawRequest,
                                                   estMetaBox.bSendOnly, 
                                                   estMetaBox.nMaxToRecv,
                                                   estMetaBox.vIoLogger);
              }
            }
            // IPC
            if (ecoPropIP != null  &&  ecoPropIptM == null && ecoPropIptS == null) {
              vRawResponses = getSmlFilesByIP(bAbort, ecoPropIP,
                                              bytRawRequest, bytDstSrvId,
                                              estMetaBox.bSendOnly, estMetaBox.nMaxToRecv, estMetaBox.vIoLogger);
            }
            // IPT
            if (ecoPropIptM != null || ecoPropIptS != null) {

              if (kcsKtxt.bTestMode) kcsKtxt.iptServer.setStrTestFilename("./KCS_Test.SML");
              else                   kcsKtxt.iptServer.setStrTestFilename(null);

              if (ecoPropIptM != null) {
                // The master side sends without user data; the slave side passes its user/password
                // record.
                vRawResponses = getSmlFilesByIPT(bAbort, kcsKtxt.iptServer,
                                                 null, bytRawRequest, estMetaBox.bSendOnly,
                                                 estMetaBox.nMaxToRecv,
                                                 estMetaBox.vIoLogger);
              }
              else {
                vRawResponses = getSmlFilesByIPT(bAbort, kcsKtxt.iptServer,
                                                 ecoPropIptS.eaoUsrPass,
                                                 bytRawRequest, estMetaBox.bSendOnly,
                                                 estMetaBox.nMaxToRecv,
                                                 estMetaBox.vIoLogger);
              }
            }

            // The last response becomes the raw response and all responses are kept as received
            // messages. With no responses, both are cleared.
            if (vRawResponses != null && vRawResponses.size() > 0) {

              // RESPONSE TELEGRAM DAZU EINLESEN
              bytRawResponse = (byte[])vRawResponses.lastElement();
              estMetaBox.vRecvdMessages = new Vector();
              for (int n=0; n<vRawResponses.size(); n++) {
                EAO_ByteArray eaoBytArr = new EAO_ByteArray((byte[])vRawResponses.
                                                             elementAt(n), true);
                estMetaBox.vRecvdMessages.add(eaoBytArr);
              }
            }
            else {
              bytRawResponse = null;
              estMetaBox.vRecvdMessages = null;
            }

            // ALS TELEGRAMME ZURÜCK
            estMetaBox.putReqFile(bytRawRequest);
            estMetaBox.putResFile(bytRawResponse);

            estMetaBoxDone  = estMetaBox;
          }
        }
        else {
          // Without a message box, the job ends with the missing-command error.
          strErrReadSmlFile = KCS_ResTexte.getStringMw(
            "KCS_ComServCmd_GetSmlFile.STR.ErrCmdMissing");
          estMetaBoxDone = null;
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      strErrReadSmlFile = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, ex);
    }
    catch (Error err) {
      err.printStackTrace();
      strErrReadSmlFile = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, err);
    }

    // Without serial or IP properties, the result is the protocol error.
    if (strErrReadSmlFile == null && !bFoundSup)
        strErrReadSmlFile = KCS_ComServCmd_GetSmlFile.TXTMSG_ERR_PROTO;

    // Detaches the job's logger from the shared IPT server and closes this job's TCP client
    // connection.
    if (kcsKtxt.iptServer != null) kcsKtxt.iptServer.setVLogger(null);

    if (tcpServer != null) {
      tcpServer.close();
      tcpServer = null;
    }

    // The release error becomes the result only if the job had no error of its own.
    if (strErrReadSmlFile == null) {
      strErrReadSmlFile = this.releaseLinks(vLog, !ecoPs2Use.getBKeepLL(),
                          !ecoPs2Use.getBKeepTL(), !ecoPs2Use.getBKeepTL());
    }
    else {
      this.releaseLinks(vLog, !ecoPs2Use.getBKeepLL(),
                          !ecoPs2Use.getBKeepTL(), !ecoPs2Use.getBKeepTL());
    }

    return strErrReadSmlFile;
  }

  /**
   * Returns the object unchanged.
   */
  public Object runCallback(Object obj) throws Exception {
    return obj;
  }

  /**
   * Reports the job's abort flag, or false before a job has set the array. The progress and
   * activity arguments are ignored.
   */
  public boolean getAbort(Object objKtxt, long prozentDone, String strJustDoing) {
    if (bAbort != null && bAbort.length>0) return bAbort[0];
    else                                   return false;
  }

  /**
   * Raises the job's abort flag, which ends runJob's wait and server loops. It returns true
   * without waiting, whatever the argument.
   */
  public boolean setAbort(boolean wait) {
    if (bAbort != null && bAbort.length>0) bAbort[0] = true;
    return true;
  }

// +++ INTERFACE ENDE +++

  private Vector getSmlFilesBySerial(boolean[] bAbort, boolean bKeepLink,
                                     ECO_PropSerial ecoPropIO,
                                     byte[] bytRawToSend,
                                     byte[] bytDstSrvId,
                                     boolean bSendOnly,
                                     int nMaxToRecv,
                                     Vector vIoLogger)
                                     throws Exception {

    // voraussetzungen prüfen
    if (bAbort == null || ecoPropIO == null) throw new NullPointerException();

    // ETT nutzen oder neu besorgen
    ETT_Io_Basics ett_IO = kcsKtxt.ettServer;
    // Serial exchange through the ETT layer kept in the shared context. The layer is created once
    // and owned by the instance that created it, so a kept link survives between jobs. Each call
    // sets the progress receiver, serial properties, keep flag, logger and test or log file, then
    // sends and returns the received raw messages.
    if (ett_IO == null) {
        ett_IO = new ETT_Io_Basics();
        kcsKtxt.ettServer    = ett_IO;
        kcsKtxt.ettInitiator = this;
    }

    // ETT-communication - THROWS
    ett_IO.setInfoReceiver(eaoDoneInfo);
    ett_IO.setIoPropsSerial(ecoPropIO);
    ett_IO.setBKeepLink(bKeepLink);
    if (vIoLogger != null)  ett_IO.setVLogger(vIoLogger);
    else                    ett_IO.setVLogger(vLog);
    if (kcsKtxt.bTestMode) ett_IO.setTestMode("./KCS_Test.SML");
    if (!bLogToFile) ett_IO.setStrLogFilename(null);
    return ett_IO.sendAndRecvRaw(bAbort, bytRawToSend, bytDstSrvId, 
                                 bSendOnly, nMaxToRecv);
  }

  /**
   * IP exchange through a new ETT instance per call. It throws NullPointerException when there is
   * no request to send, which runJob turns into its exception text.
   */
  private Vector getSmlFilesByIP(boolean[] bAbort, ECO_PropIP ecoPropIO,
                                 byte[] bytRawToSend,
                                 byte[] bytDstSrvId,
                                 boolean bSendOnly,
                                 int nMaxToRecv,
                                 Vector vIoLogger)
                                 throws Exception {

    // voraussetzungen prüfen
    if (bytRawToSend == null || ecoPropIO == null) throw new NullPointerException();

    // ETT erzeugen
    ETT_Io_Basics ett_IO = new ETT_Io_Basics();
    ett_IO.setIoPropsIP(ecoPropIO);

    // ETT-communication - THROWS
    ett_IO.setInfoReceiver(eaoDoneInfo);
    if (vIoLogger != null) {
      ett_IO.setVLogger(vIoLogger);
    }
    else ett_IO.setVLogger(vLog);
    if (kcsKtxt.bTestMode) ett_IO.setTestMode("./KCS_Test.SML");
    if (!bLogToFile) ett_IO.setStrLogFilename(null);
    return ett_IO.sendAndRecvRaw(bAbort, bytRawToSend, bytDstSrvId,
                                 bSendOnly, nMaxToRecv);
  }
 
  /**
   * Overloaded Version for EST_IO.
   * @param eaoBytIO EAO_ByteArrayIO
   * @param bytRawToSend byte[]
   * @param bytDstSrvId byte[]
   * @return Vector
   */
  private Vector getSmlFilesByIP(EAO_ByteArrayIO eaoBytIO,
                                   byte[] bytRawToSend,
                                   byte[] bytDstSrvId,
                                   boolean bIsRequest,
                                   int nMaxToRecv,
                                   Vector vIoLogger,
                                   long lToutFirst, long lToutInter)
                                   throws Exception {

    // voraussetzungen prüfen
    if (eaoBytIO == null) throw new NullPointerException();

    // EST erzeugen
    EST_Io_Basics est_IO = new EST_Io_Basics(eaoBytIO, this);
    // Exchange over an open byte-array connection (the server-mode TCP client) through a new EST
    // layer that gets this instance as its second constructor argument. bIsRequest and nMaxToRecv
    // pass through, and the two timeouts set the wait for the first character and for each
    // following one.
    est_IO.setLToutFirstChr(lToutFirst);
    est_IO.setLToutInterChr(lToutInter);
    // EST-communication - THROWS
    est_IO.setInfoReceiver(eaoDoneInfo);
    if (vIoLogger != null) {
      est_IO.setVLogger(vIoLogger);
    }
    else est_IO.setVLogger(vLog);
    if (kcsKtxt.bTestMode) est_IO.setStrTstFilename("./KCS_Test.SML");
    if (!bLogToFile) est_IO.setStrLogFilename(null);
    return est_IO.sendAndRecv(bytRawToSend, bytDstSrvId, bIsRequest, nMaxToRecv);
  }

  /**
   * IPT exchange delegated to the given IPT server, passing the abort flag, request, send-only
   * flag, receive limit and logger.
   */
  private Vector getSmlFilesByIPT(boolean[] bAbort, KCS_Thr_IptServer iptServer,
                                  EAO_UsrPass eaoUsrPass,
                                  byte[] bytRawToSend,
                                  boolean bSendOnly,
                                  int nMaxToRecv,
                                  Vector vIoLogger)
                                  throws Exception {

    // voraussetzungen prüfen
    if (bytRawToSend == null || iptServer == null) throw new NullPointerException();

    return iptServer.sendAndRecvRaw(bAbort, bytRawToSend,
                                    bSendOnly, nMaxToRecv, vIoLogger);
  }

  /**
   * EHZ serial exchange through the EEU layer kept in the shared context. Its serial and EHZ
   * properties are set only when it is first created, while the response and inter-character
   * timeouts of the given serial properties are applied on every call. bKeepLink goes to the
   * exchange call.
   */
  private Vector getSmlFilesFromEhz(boolean[] bAbort, boolean bKeepLink,
                                    ECO_PropSerial ecoPropIO,
                                    ECO_PropEhzSml ecoPropEhz,
                                    byte[] bytRawToSend,
                                    boolean bSendOnly,
                                    int nMaxToRecv,
                                    Vector vIoLogger)
                                    throws Exception {

    if (ecoPropEhzSml == null || ecoPropIO == null) throw new NullPointerException();

    // EEU erzeugen
    EEU_Io_Basics eeu_IO = kcsKtxt.eeuServer;
    if (eeu_IO == null) {
      eeu_IO = new EEU_Io_Basics();
      kcsKtxt.eeuServer    = eeu_IO;
      kcsKtxt.eeuInitiator = this;
      eeu_IO.setIoPropsSerial(ecoPropIO);
      eeu_IO.setIoPropsEhzSml(ecoPropEhzSml);
    }
    eeu_IO.setLToutFirstChr(ecoPropIO.nResponseTimeout);
    eeu_IO.setLToutInterChr(ecoPropIO.nInterChrTimeout);

    // EEU-communication - THROWS
    if (vIoLogger != null) {
      eeu_IO.setVLogger(vIoLogger);
    }
    else eeu_IO.setVLogger(vLog);
    if (kcsKtxt.bTestMode) eeu_IO.setStrTstFilename("./KCS_Test.SML");
    if (!bLogToFile) eeu_IO.setStrLogFilename(null);
    return eeu_IO.sendAndRecvEDL(bAbort, bytRawToSend, bSendOnly, nMaxToRecv, bKeepLink);
  }

  // ----------------------------------------------------------------------------------

  private void sendRawByIP(boolean[] bAbort, ECO_PropIP ecoPropIO,
                           byte[] bytRawToSend, Vector vIoLogger)
                                 throws Exception {

    // voraussetzungen prüfen
    if (bytRawToSend == null || ecoPropIO == null) throw new NullPointerException();

    // ETT erzeugen
    ETT_Io_Basics ett_IO = new ETT_Io_Basics();
    // Sends one raw payload over IP through a new ETT instance, send-only with nothing to receive;
    // the server loop uses it for timed raw messages.
    ett_IO.setIoPropsIP(ecoPropIO);

    // ETT-communication - THROWS
    ett_IO.setInfoReceiver(eaoDoneInfo);
    if (vIoLogger != null) {
      ett_IO.setVLogger(vIoLogger);
    }
    else ett_IO.setVLogger(vLog);
    if (!bLogToFile) ett_IO.setStrLogFilename(null);
    ett_IO.sendAndRecvIP(bAbort, bytRawToSend, ecoPropIO, null, true, 0);
  }

  /**
   * Closes shared link objects owned by this instance: IPT when bCloseIpt, ETT and EEU when
   * bCloseSio, and UDP and TCP when bCloseTcp. Each step runs in its own try, and on failure the
   * context fields are still cleared. The first error text is returned, or null.
   */
  private String releaseLinks(Vector vLog, boolean bCloseSio, boolean bCloseIpt,
                              boolean bCloseTcp) {

    String strResult = null;

    // When a release is already in progress on this instance, the busy error is returned without
    // touching any link.
    if (this.nReleaseLinksActive > 0) {
      return KCS_ResTexte.getStringMw("KCS_ComServCmd_GetSmlFile.STR.ErrReleaseLinksActive");
    }

    this.nReleaseLinksActive++;

    try {
      if (kcsKtxt.iptRunner != null  &&  kcsKtxt.iptServer != null &&
          this == kcsKtxt.iptInitiator && bCloseIpt) {

        kcsKtxt.iptServer.setVLogger(vLog);
        kcsKtxt.iptRunner.abort(true);
        // The IPT runner's result becomes the job error text when none is set yet.
        if (strErrReadSmlFile==null) strErrReadSmlFile = kcsKtxt.iptRunner.getStrResult();
        kcsKtxt.iptServer = null;
        kcsKtxt.iptRunner = null;
        kcsKtxt.iptInitiator = null;
      }
    } catch(Exception ex) {
        ex.printStackTrace();
        strResult = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, ex);
        kcsKtxt.iptServer = null;
        kcsKtxt.iptRunner = null;
        kcsKtxt.iptInitiator = null;
    }

    try {
      if (kcsKtxt.ettServer != null  && this == kcsKtxt.ettInitiator && bCloseSio) {
        kcsKtxt.ettServer.setVLogger(vLog);
        kcsKtxt.ettServer.closeLink();
        kcsKtxt.ettServer = null;
        kcsKtxt.ettInitiator = null;
      }
    } catch(Exception ex) {
        ex.printStackTrace();
        if (strResult==null) strResult = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, ex);
        kcsKtxt.ettServer = null;
        kcsKtxt.ettInitiator = null;
    }

    try {
      if (kcsKtxt.eeuServer != null  && this == kcsKtxt.eeuInitiator && bCloseSio) {
        kcsKtxt.eeuServer.setVLogger(vLog);
        kcsKtxt.eeuServer.closeLink();
        kcsKtxt.eeuServer = null;
        kcsKtxt.eeuInitiator = null;
      }
    } catch(Exception ex) {
        ex.printStackTrace();
        if (strResult==null) strResult = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, ex);
        kcsKtxt.eeuServer = null;
        kcsKtxt.eeuInitiator = null;
    }

    try {
      if (kcsKtxt.udpRunner != null  && kcsKtxt.udpServer != null &&
          this == kcsKtxt.udpInitiator && bCloseTcp) {

        kcsKtxt.udpRunner.abort(true);
        kcsKtxt.udpRunner = null;
        kcsKtxt.udpServer = null;
        kcsKtxt.udpInitiator = null;
      }
    } catch(Exception ex) {
        ex.printStackTrace();
        if (strResult==null) strResult = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, ex);
        kcsKtxt.udpRunner = null;
        kcsKtxt.udpServer = null;
        kcsKtxt.udpInitiator = null;
    }

    try {
      if (kcsKtxt.tcpServer != null  && this == kcsKtxt.tcpInitiator && bCloseTcp) {
        // The shared TCP listener is told to abort rather than closed directly.
        kcsKtxt.tcpServer.setAbort();
        kcsKtxt.tcpServer = null;
        kcsKtxt.tcpInitiator = null;
      }
    } catch(Exception ex) {
        ex.printStackTrace();
        if (strResult==null) strResult = EAO_String.getStrErrorMsg(KCS_ComServCmd_GetSmlFile.TXTMSG_EXCEPTION, ex);
        kcsKtxt.tcpServer = null;
        kcsKtxt.tcpInitiator = null;
    }
    this.nReleaseLinksActive--;
    return strResult;
  }

  /**
   * Prints a debug line with a hex timestamp, the command id as 8 hex digits, the reset option,
   * and the host, UDP server and message box details. Each detail is added in its own try, so a
   * missing detail leaves out only that part.
   */
  private synchronized void print(String strIntro, int nCmd, Object objLoad,
                                  ECO_PropIP udpSrv, boolean bCmdResetOption) {
    String strHlp = EAO_String.toHexString(System.currentTimeMillis());
    String strCmd = EAO_String.toHexString(nCmd, 8);
    String strIpPar = null;

    try {
      ECO_PropIP ecoPropIP = ((ECO_ProtoSuite)objLoad).getPropsIp();
      strIpPar = "...> Host: "+ecoPropIP.strOsName+
                          ", IF-Name: "+ecoPropIP.strIfName+
                          ", Port: "+ecoPropIP.nIpSrvPort;
    } catch(Exception ignore) {}

    try {
      strIpPar += "...> UDP-SRV: "+udpSrv.strOsName+", UDP-IFn: "+
                           udpSrv.strIfName+", Port: "+udpSrv.nIpSrvPort;
    } catch(Exception ignore) {}

    try {
      EST_MetaBox estMBox = (EST_MetaBox)((ECO_ProtoSuite)objLoad).getPropsSmlAsObj();
      strIpPar += "...> MetaBox: "+estMBox;
    } catch(Exception ex) {}

    System.out.println(strIntro+strHlp+": "+strCmd+", "+bCmdResetOption+", "+strIpPar);
  }

}
