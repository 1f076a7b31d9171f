package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_LogEntryCb;
import de.pririria.pack.eao.EAO_SimpleMsgCb;
import de.pririria.pack.eao.EAO_System;

import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Runs one command against the apps server on its own thread. The caller polls getBDone() and then
 * reads getResultRecvd().
 */
public class EPOS_IpretCmdSender extends Thread {

  private EPOS_IpretCmd eposCmd = null;
  private EPOS_Response eposResult = null;
  private Vector vLogger = null;
  private ObjectOutputStream osLogger = null;
  private EAO_LogEntryCb eaoLoggerCb = null;
  private EPOS_ShKtxt shKtxt = null;
  private EAO_SimpleMsgCb eaoMsgCb = null;

  private volatile boolean bStarted = false;
  private volatile boolean bDone = false;

  // Nachrichtenkonstanten
  private static final String TXTMSG_CMD_NO_FW_RESULT = EPOS_ResTexte
    .getStringMw("EPOS_IpretCmdSender.STR.ForwardResultEmpty");
  private static final String TXTMSG_CMD_EXCEP = EPOS_ResTexte
    .getStringMw("EPOS_IpretCmdSender.STR.SocketException");
  private static final String TXTMSG_CMD_EXCEP_MSG = EPOS_ResTexte
    .getStringMw("EPOS_IpretCmdSender.STR.SocketExceptionMsg");

  public EPOS_IpretCmdSender() {
  }

  public EPOS_IpretCmdSender(EPOS_IpretCmd newEposCmd) {
    setEposCmd(newEposCmd);
  }

  public EPOS_IpretCmdSender(EPOS_ShKtxt newKtxt) {
    setShKtxt(newKtxt);
  }

  public EPOS_IpretCmdSender(EPOS_ShKtxt newKtxt, EPOS_IpretCmd newEposCmd) {
    setShKtxt(newKtxt);
    setEposCmd(newEposCmd);
  }

  /**
   * Starts the thread and returns once run() has set bStarted, polling every 100 ms.
   * Thread.start() works only once per instance, so a second runJob() on the same sender throws
   * IllegalThreadStateException.
   */
  public void runJob() throws Exception {
    bStarted = false;
    bDone = false;
    this.start();
    while (!bStarted) {
      try {
        Thread.sleep(100);
      }
      catch (Exception ee) {
      }
    }
  }

  /**
   * With bWaitForResult, this also polls every 100 ms until run() sets bDone. Without it, this
   * behaves like runJob().
   */
  public void runJob(boolean bWaitForResult) throws Exception {
    runJob();
    while ((bWaitForResult) && (!bDone)) {
      try {
        Thread.sleep(100);
      }
      catch (Exception ee) {
      }
    }
  }

  public boolean getBDone() {
    return bDone;
  }

  /**
   * Null while the job is still running. After bDone it holds the reply or an error response, or
   * null if building the error response failed.
   */
  public EPOS_Response getResultRecvd() throws Exception {
    return eposResult;
  }

  public EPOS_IpretCmd getEposCmd() {
    return eposCmd;
  }

  public void setEposCmd(EPOS_IpretCmd eposNewCmd) {
    eposCmd = eposNewCmd;

  }

  public EPOS_ShKtxt getShKtxt() {
    return shKtxt;

  }

  public void setShKtxt(EPOS_ShKtxt newShKtxt) {
    shKtxt = newShKtxt;
  }

  public EAO_LogEntryCb getEaoLoggerCb() {
    return eaoLoggerCb;
  }

  public void setEaoLoggerCb(EAO_LogEntryCb eaoLoggerCb) {
    this.eaoLoggerCb = eaoLoggerCb;
  }

  public ObjectOutputStream getOsLogger() {
    return osLogger;
  }

  public void setOsLogger(ObjectOutputStream osLogger) {
    this.osLogger = osLogger;
  }

  public Vector getVLogger() {
    return vLogger;
  }

  public void setVLogger(Vector logger) {
    vLogger = logger;
  }

  public EAO_SimpleMsgCb getEaoMsgCb() {
    return eaoMsgCb;
  }

  public void setEaoMsgCb(EAO_SimpleMsgCb newEaoMsgCb) {
    eaoMsgCb = newEaoMsgCb;
  }

  public void run() {

    // werden bei den Sendevorgängen erzeugt und benutzt
    EPOS_Request eposReqList[] = null;
    EPOS_Request eposReq = null;
    EPOS_Response eposRes = null;

    EPOS_ReqAdapter eposReqFw = null;
    EPOS_Response eposResFw = null;
    EPOS_AL_MsgForward eposAlFw = null;

    final int N_IDX_CMD = 0;

    // Zum Senden bekommen wir MessageFrames
    byte[] bytFrame = null;

    // Set before any work, so runJob() can return as soon as the thread is running.
    bStarted = true;

    // falls auf dem Weg eine Fehlermeldung rauskommt wird das hier verwendet
    String strError = null;

    // Resultat ist null - wegen Fehlerfall
    eposResult = null;

    // Listen der Resultate; wir haben nur 1 Request -> index 0
    EPOS_Response[] eposResList = null;

    // Server-Timeout bestimmen: vom Befehl oder vom Kontext
    int nServTout = 0;

    // A positive timeout on the command wins. Zero or a negative value falls back to the context's
    // nAppsTime.
    if (eposCmd.getNServerTimeout() > 0)
      nServTout = eposCmd.getNServerTimeout();
    else
      nServTout = shKtxt.nAppsTime;

    EPOS_LL eposLL = shKtxt.eposLLtoUse;
    EPOS_AL eposAL = shKtxt.eposALtoUse;

    try {
      // EPOS_Request[] -> new Request -> SetObjLoad(Befehl) // Texte,
      // nCmdId

      // EPOS_Request bauen; es ist genau einer
      eposReqList = new EPOS_Request[1];
      eposReq = new EPOS_ReqAdapter();

      eposReq.setObjLoad(eposCmd.getObjLoad());
      
      // Inhalte zum Senden abfüllen
      eposReq.setStrText(eposCmd.getStrNameOrRemark());
      eposReq.setBFlag(eposCmd.getBResetOrDone());
      eposReq.setStrClientId(shKtxt.strKtxtIdent);
      eposReq.setStrServerId(shKtxt.strServIdent);
      // eigentlich der Command-Befehl
      eposReq.setNCmdId(eposCmd.getNCommand());
      eposReqList[0] = eposReq;

      // The request list always has exactly one entry, so its response is looked up at index
      // N_IDX_CMD.
      bytFrame = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);

      // jetzt noch die Weiterleitung einbauen ?
      if (eposCmd.getStrDstHost() != null) {
        // Forwarding wraps the finished PDU, copied, as the payload of an EPOS_AL_MsgForward. It
        // is sent to the apps server, which passes it on to the destination host and port.
        eposAlFw = new EPOS_AL_MsgForward();
        eposAlFw.bytLoad = new byte[bytFrame.length];
        System.arraycopy(bytFrame, 0, eposAlFw.bytLoad, 0, bytFrame.length);
        eposAlFw.strHost = eposCmd.getStrDstHost();
        eposAlFw.nPort = eposCmd.getNDstPort();
        eposAlFw.nTout = nServTout;
        // Weiterleitung bedeutet EPOS-Pack in EPOS-Pack zu stopfen
        // nix anderes ...
        eposReqList = new EPOS_Request[1];
        eposReqFw = new EPOS_ReqAdapter();

        eposReqFw.setObjLoad(eposAlFw);
        
        eposReqFw.setStrClientId(shKtxt.strKtxtIdent);
        eposReqFw.setStrServerId(shKtxt.strServIdent);
        // Befehlskennung für die Weiterleitung
        eposReqFw.setNCmdId(-2097151732);

        eposReqList[0] = eposReqFw;

        // From here bytFrame holds only the outer envelope. eposReq is still kept to match the
        // inner reply later.
        bytFrame = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);
      }

      // Pakete zum AppsServer kriegen immer den Server-Timeout
      bytFrame = eposLL.sendRecvLL(shKtxt.strAppsHost, shKtxt.nAppsPort,
        bytFrame, eposAL.getPDU_reqBye(), true, nServTout, nServTout,
        shKtxt.bDebugLL);

      // bei Weiterleitung zuerst die Hülle auspacken
      if (eposCmd.getStrDstHost() != null) {
        
        // A forwarded reply is an envelope. Its payload is the destination's reply frame, and its
        // text is an error raised on the way.
        eposResList = eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);
        eposResFw = eposAL.getResponse(eposResList, N_IDX_CMD, eposReqFw);
        eposAlFw = (EPOS_AL_MsgForward) eposResFw.getObjLoad();
        strError = eposResFw.getStrText();

        if (eposAlFw != null) {
          bytFrame = eposAlFw.bytLoad;
          nServTout = eposAlFw.nTout;
        }
        // kein weitergeleitetes Resultat und keine Fehlermeldung
        else if (strError == null)
          strError = TXTMSG_CMD_NO_FW_RESULT;
      }

      // Eine Fehlermeldung auf dem Weg?
      // in den Exception Handler springen
      if (strError != null)
        throw new Exception(strError);

      // Here bytFrame holds the reply to the original request, whether it came directly or was
      // unwrapped from a forward.
      eposResList = eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);

      // alles in Butter -> checke den Befehl
      eposRes = eposAL.getResponse(eposResList, N_IDX_CMD, eposReq);

      eposResult = eposRes;
    }
    catch (Exception ee) {
      // Fehlermeldungen auflösen
      if (eposCmd.getStrDstHost() != null)
        strError = TXTMSG_CMD_EXCEP + eposCmd.getStrDstHost() + ":"
          + eposCmd.getNDstPort() + " via " + shKtxt.strAppsHost + ":"
          + shKtxt.nAppsPort;
      else
        strError = TXTMSG_CMD_EXCEP + shKtxt.strAppsHost + ":"
          + shKtxt.nAppsPort;
      // eine Meldung der Exception dazu?
      if ((ee.getMessage() != null) && (ee.getMessage().length() > 0))
        strError = strError + TXTMSG_CMD_EXCEP_MSG + ee.getMessage();

      if (shKtxt.bDebugLL) {
        ee.printStackTrace();
        EAO_System.println(strError);
      }

      // Fehler an das Callback-Objekt melden
      if (eaoMsgCb != null)
        eaoMsgCb.serveErrMsg(strError);
    }

    // Jetzt mag es sein daß die Prozedur einen Fehler gemeldet hat
    if (strError != null) {
      // es gibt noch kein Fehlerobjekt ...
      // dann machen wir eins und melden das Problem
      try {
        // eposResult is assigned only as the last step of the try, so on any error it is still
        // null here. A fresh response is built with the flag set and the error text.
        if (eposResult == null) {
          eposResult = new EPOS_ResAdapter();
          eposResult.setBFlag(true);
        }

        eposResult.setStrText(strError);
      }
      catch (Exception ex) {
        ex.printStackTrace();
        // If even this fails, the result stays null. Callers must expect null after bDone.
        eposResult = null;
      }
    }

    // Set last, so a poller that sees bDone also sees the final eposResult.
    bDone = true;
  }

}
