package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_LogEntryCb;
import de.pririria.pack.eao.EAO_SimpleMsgCb;

import java.io.ObjectOutputStream;
import java.util.Vector;

/**
* Sender-Thread for EPOS_IpretCmd Command Adapter Object
*/
public
class
   EPOS_IpretCmdSender
extends
   Thread
{
   /** Properties **/
   private EPOS_IpretCmd    eposCmd     = null;
   private EPOS_Response    eposResult  = null;
   private Vector           vLogger     = null;
   private ObjectOutputStream osLogger  = null;
   private EAO_LogEntryCb   eaoLoggerCb   = null;
   private EPOS_ShKtxt          shKtxt      = null;

   private EAO_SimpleMsgCb   eaoMsgCb     = null;  // Message Callback

   private volatile boolean   bStarted    = false; // Job was started
   private volatile boolean   bDone       = false; // Job=Thread.run() is finished

   private static final String   TXTMSG_CMD_NO_FW_RESULT = EPOS_ResTexte.getStringMw("EPOS_IpretCmdSender.STR.ForwardResultEmpty");
   private static final String   TXTMSG_CMD_EXCEP        = EPOS_ResTexte.getStringMw("EPOS_IpretCmdSender.STR.SocketException");
   private static final String   TXTMSG_CMD_EXCEP_MSG    = EPOS_ResTexte.getStringMw("EPOS_IpretCmdSender.STR.SocketExceptionMsg");

   /**
    * Defaultkonstruktor
    */
   public
   EPOS_IpretCmdSender()
   {
   }/* end EPOS_IpretCmdSender() */

   /**
    * Konstruktor
    * @param eposCmd - EPOS-Kommando
    */
   public
   EPOS_IpretCmdSender(EPOS_IpretCmd eposCmd)
   {
      setEposCmd(eposCmd);
   }/* end EPOS_IpretCmdSender(EPOS_IpretCmd) */

   /**
    * Konstruktor fuer shared EPOS-Kontext
    * @param shKtxt - shared EPOS-Kontext
    */
   public
   EPOS_IpretCmdSender(EPOS_ShKtxt shKtxt)
   {
      setShKtxt(shKtxt);
   }/* end EPOS_IpretCmdSender(EPOS_ShKtxt) */

   /**
    * Konstruktor
    * @param shKtxt - shared EPOS-Kontext
    * @param eposCmd - EPOS-Kommando
    */
   public
   EPOS_IpretCmdSender(EPOS_ShKtxt shKtxt, EPOS_IpretCmd eposCmd)
   {
      setShKtxt(shKtxt);
      setEposCmd(eposCmd);
   }/* end EPOS_IpretCmdSender(EPOS_ShKtxt, EPOS_IpretCmd) */

   /**
    * Startet den Job
    * @throws Exception
    */
   public void
   runJob() throws Exception
   {
      // A Thread can be started only once, so calling runJob a second time on the same object
      // throws from start().
      bStarted = false;
      bDone = false;
      start();
      // Polls every 100 ms until run() has begun, with no upper bound.
      while(!bStarted)
      {
         try
         {
            sleep(100);
         }
         catch (Exception e) {}
      }
   }/* end runJob() */

   /**
    * Startet den Job
    * @param bWaitForResult warten auf ein Ergebnis
    * @throws Exception
    */
   public void
   runJob(boolean bWaitForResult) throws Exception
   {
      runJob();
      // When waiting, this polls every 100 ms until run() has finished; only the network timeouts
      // inside run() limit this loop.
      while((bWaitForResult) && (!bDone))
      {
         try
         {
            sleep(100);
         }
         catch (Exception e) {}
      }
   }/* end runJob(boolean) */

   /**
   * Get bDone
   * @return bDone
   */
   public boolean
   getBDone()
   {
      return(bDone);
   }

   /**
    * Liefert das Ergebnis (wenn vorhanden)
    * @return EPOS_Response - das Ergebnis
    * @throws Exception
    */
   public EPOS_Response
   getResultRecvd() throws Exception
   {
      return(eposResult);
   }/* end getResultRecvd() */

   /**
   * Get eposCmd
   * @return eposCmd
   */
   public EPOS_IpretCmd
   getEposCmd()
   {
      return(eposCmd);
   }
   /**
   * Set eposCmd
   * @param eposNewCmd new eposCmd
   */
   public void
   setEposCmd(EPOS_IpretCmd eposNewCmd)
   {
      this.eposCmd = eposNewCmd;
   }

   /**
   * Get shKtxt
   * @return shKtxt
   */
   public EPOS_ShKtxt
   getShKtxt()
   {
      return(shKtxt);
   }
   /**
   * Set shKtxt
   * @param newShKtxt new shKtxt
   */
   public void
   setShKtxt(EPOS_ShKtxt newShKtxt)
   {
      this.shKtxt = newShKtxt;
   }

   /**
   * Get eaoLoggerCb
   * @return eaoLoggerCb
   */
   public EAO_LogEntryCb
   getEaoLoggerCb()
   {
      return(eaoLoggerCb);
   }
   /**
   * Set eaoLoggerCb
   * @param eaoLoggerCb new eaoLoggerCb
   */
   public void
   setEaoLoggerCb(EAO_LogEntryCb eaoLoggerCb)
   {
      this.eaoLoggerCb = eaoLoggerCb;
   }

   /**
   * Get osLogger
   * @return osLogger
   */
   public ObjectOutputStream
   getOsLogger()
   {
      return(osLogger);
   }
   /**
   * Set osLogger
   * @param osLogger new osLogger
   */
   public void
   setOsLogger(ObjectOutputStream osLogger)
   {
      this.osLogger = osLogger;
   }

   /**
   * Get vLogger
   * @return vLogger
   */
   public Vector
   getVLogger()
   {
      return(vLogger);
   }
   /**
   * Set vLogger
   * @param logger new vLogger
   */
   public void
   setVLogger(Vector logger)
   {
      vLogger = logger;
   }

   /**
   * Get eaoMsgCb
   * @return eaoMsgCb
   */
   public EAO_SimpleMsgCb
   getEaoMsgCb()
   {
      return(eaoMsgCb);
   }
   /**
   * Set eaoMsgCb
   * @param newEaoMsgCb new eaoMsgCb
   */
   public void
   setEaoMsgCb(EAO_SimpleMsgCb newEaoMsgCb)
   {
      this.eaoMsgCb = newEaoMsgCb;
   }

   /**
    * Main-Function for thread
    */
   public void
   run()
   {
      int               i           = 0;
      EPOS_ReqAdapter      eposReqFw   = null;
      EPOS_Request         eposReqList[] = null;
      EPOS_ReqAdapter      eposReq;
      EPOS_AL_MsgForward   eposAlFw    = null;
      EPOS_Response        eposResList[] = null;
      EPOS_Response        eposResFw   = null;
      byte[]            bytFrame    = null;
      int               nServTout   = 0;
      String            strError    = null;
      EPOS_LL              eposLL      = null;
      EPOS_AL              eposAL      = null;

      // This is set before any network work so that runJob's start loop is released at once.
      bStarted = true;

      strError = null;
      eposResult = null;

      // A per-command timeout above zero wins; otherwise nAppsTime is used. Either value serves as
      // both the start wait and the inter-block wait.
      if (eposCmd.getNServerTimeout() > 0)
         nServTout = eposCmd.getNServerTimeout();
      else
         nServTout = shKtxt.nAppsTime;

      eposLL = shKtxt.eposLLtoUse;
      eposAL = shKtxt.eposALtoUse;
      try
      {

         // Erst den Resource-Request generieren

         eposReqList = new EPOS_Request[1];
         eposReq = new EPOS_ReqAdapter();
         eposReq.setObjLoad(eposCmd.getObjLoad());
         eposReq.setStrText(eposCmd.getStrNameOrRemark());
         eposReq.setBFlag(eposCmd.getBResetOrDone());
         eposReq.setStrClientId(shKtxt.strKtxtIdent);
         eposReq.setStrServerId(shKtxt.strServIdent);
         eposReq.setNCmdId(eposCmd.getNCommand());
         eposReqList[0]  = (EPOS_Request) eposReq;
         // The command is serialized here. With a forward target, this frame becomes the load of
         // an outer request.
         bytFrame = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);

         // Gegebenen Forward-Request anwenden

         if (eposCmd.getStrDstHost() != null)
         {
            // echten Request in Forward packen
            eposAlFw = new EPOS_AL_MsgForward();
            // Copies the inner frame because bytFrame is reassigned below with the outer frame.
            eposAlFw.bytLoad = new byte[bytFrame.length];
            System.arraycopy(bytFrame, 0, eposAlFw.bytLoad, 0, bytFrame.length);
            eposAlFw.strHost = eposCmd.getStrDstHost();
            eposAlFw.nPort   = eposCmd.getNDstPort();

            // Forward zum generierten Request
            eposReqList = new EPOS_Request[1];
            eposReqFw   = new EPOS_ReqAdapter();
            eposReqFw.setObjLoad(eposAlFw);
            eposReqFw.setStrClientId(shKtxt.strKtxtIdent);
            eposReqFw.setStrServerId(shKtxt.strServIdent);
            eposReqFw.setNCmdId(-2097151732);
            eposReqList[0]  = (EPOS_Request) eposReqFw;

            // The frame sent below now carries only the forward request, with the original frame
            // inside its load.
            bytFrame    = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);
         }
         // Jetzt alles als Load an den lokalen Applikationsserver senden

         bytFrame = eposLL.sendRecvLL
         (
            shKtxt.strAppsHost,
            shKtxt.nAppsPort,
            bytFrame,
            eposAL.getPDU_reqBye(),
            true,
            nServTout,
            nServTout,
            shKtxt.bDebugLL
         );

         // Forwards auspacken

         if (eposCmd.getStrDstHost() != null)
         {
            // The forward reply is unpacked first. Its load holds the inner reply frame, and its
            // text holds any error reported for the forward.
            eposResList = eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);
            eposResFw   = eposAL.getResponse(eposResList, 0, eposReqFw);
            eposAlFw    = (EPOS_AL_MsgForward) eposResFw.getObjLoad();
            strError    = eposResFw.getStrText();
            // A forward reply with neither a load nor error text still counts as a failure.
            if (eposAlFw != null)
               bytFrame = eposAlFw.bytLoad;
            else if (strError == null)
               strError = TXTMSG_CMD_NO_FW_RESULT;
         }

         // Any error so far is turned into an exception so the catch block reports every failure
         // the same way.
         if (strError != null)
            throw new Exception(strError);

         // 0. Response auspacken

         eposResList = eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);

         // Erstes Response-Objekt isolieren

         eposResult = eposAL.getResponse(eposResList, 0, eposReq);
      }
      catch(Exception e)
      {
         if (shKtxt.bDebugLL == true)
         {
            System.out.println(TXTMSG_CMD_EXCEP + shKtxt.strAppsHost + ":" + shKtxt.nAppsPort + TXTMSG_CMD_EXCEP_MSG);
            e.printStackTrace();
         }
         // The text names the local application server even when the failure arose behind the
         // forward.
         strError = TXTMSG_CMD_EXCEP + shKtxt.strAppsHost + ":" + shKtxt.nAppsPort + TXTMSG_CMD_EXCEP_MSG + e.getMessage();
         if (eaoMsgCb != null)
         {
            eaoMsgCb.serveErrMsg(strError);
         }
      }
      // Every failure ends here. If no response exists, a new one is flagged as faulty and carries
      // the error text.
      if (strError != null)
      {
         try
         {
            if (eposResult == null)
            {
               eposResult = new EPOS_ResAdapter();
               eposResult.setBFlag(true); // Als fehlerhaft deklarieren
            }
            eposResult.setStrText(strError);
         }
         catch (Exception e)
         {
            e.printStackTrace();
            // If even the error response cannot be built, the result stays null after completion.
            eposResult = null;
         }
      }
      // Set last on every path, so completion is reported only after eposResult is final.
      bDone = true;
   }/* end run() */

}/* end class EPOS_IpretCmdSender */
