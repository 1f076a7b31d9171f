/*
 * Sends a single link request for a shared EPOS_ShKtxt on its own thread and records the outcome
 * on that object. The constructor sets bShKtxtLinking and clears strShKtxtLinkedErr before
 * starting, so a caller can poll those fields. run() pauses auto-linking for the request and turns
 * it back on afterwards only if bAutoLinking was set when run() began. An error text from the
 * response, or the exception text behind a fixed prefix, is printed, passed to the optional
 * callback and stored in strShKtxtLinkedErr. Success leaves that field null.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_SimpleMsgCb;
import de.pririria.pack.eao.EAO_System;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ShKtxtLinker extends Thread {


  // Members


  private EPOS_ShKtxt shKtxt = null;
  /**
   * This may be null; the callback is then skipped.
   */
  private EAO_SimpleMsgCb eaoMsgCb = null;    // Reference with simplified callbacks


  // Text messages


  private final static String TXTMSG_LINK_HARD = 
       EPOS_ResTexte.getStringMw("EPOS_ShKtxtLinker.STR.Exception");


  // ================================= Public ===================================


  //
  // Constructor
  //


  public EPOS_ShKtxtLinker(EPOS_ShKtxt shKtxt_asRef, 
                           EAO_SimpleMsgCb eaoMsg_asRef
                           ) {


    // Store reference


    shKtxt = shKtxt_asRef;
    eaoMsgCb = eaoMsg_asRef;

    // Setting this before start() means a caller checking right after construction already sees
    // the link as in progress.
    shKtxt.bShKtxtLinking = true;
    shKtxt.strShKtxtLinkedErr = null;


    // Start the thread


    start();

  }


  //
  // Method run()
  //


  public void run() {


    // Local variables


    String strError = null;

    final int N_IDX_CMD = 0;

    // The previous state is read before setAutoLink(false), so it can be restored at the end.
    boolean bAutoLink = shKtxt.bAutoLinking;
    shKtxt.setAutoLink(false);

    EPOS_LL eposLL = shKtxt.eposLLtoUse;
    EPOS_AL eposAL = shKtxt.eposALtoUse;


    try {

      // send a linking request without any text and look what happens

      EPOS_Request eposReqList[] = new EPOS_Request[1];

      EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();
      eposReq.setObjLoad(shKtxt);                 // Set just the reference
      eposReq.setStrClientId(shKtxt.strKtxtIdent);
      eposReq.setStrServerId(shKtxt.strServIdent);
      eposReq.setNCmdId(-2097151738);

      eposReqList[N_IDX_CMD] = eposReq;

      byte bytFrame[] = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);
      bytFrame = eposLL.sendRecvLL(shKtxt.strAppsHost, 
                                   shKtxt.nAppsPort, 
                                   bytFrame,
                                   eposAL.getPDU_reqBye(),
                                   true,
                                   shKtxt.nAppsTime,
                                   shKtxt.nAppsTime,
                                   shKtxt.bDebugLL
                                   );
      EPOS_Response eposResList[] = eposAL.xtractAL_resList(bytFrame,
                                                            shKtxt.bDebugAL);
      // Picks the response in slot 0 that answers eposReq.
      EPOS_Response eposRes = eposAL.getResponse(eposResList, 
                                                 N_IDX_CMD, 
                                                 eposReq);

      // A null text means the link succeeded.
      strError = eposRes.getStrText();

    }
  
    catch (Exception e) {

      // Any failure in building, sending or decoding becomes an error text here instead of ending
      // the thread.
      strError = TXTMSG_LINK_HARD + e.getMessage();

    }

    // In case of error give feedback


    if (strError != null) {

      EAO_System.println(strError);

      if (eaoMsgCb != null) {

        eaoMsgCb.serveErrMsg(strError);

      }

      // The stored value is a separate String object, not the local reference.
      shKtxt.strShKtxtLinkedErr = new String(strError);

    } else {

      shKtxt.strShKtxtLinkedErr = null;

    }

    // Return requested resource

    shKtxt.bShKtxtLinking = false;

    // Auto-linking is switched back on only when it was running before this thread paused it.
    if (bAutoLink) {

      shKtxt.setAutoLink(true);

    }
  }
}
