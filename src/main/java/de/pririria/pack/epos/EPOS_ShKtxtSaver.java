/*
 * Saves a shared EPOS_ShKtxt on the server under strDstName, using its own thread. The constructor
 * resets the saving flags and the error text before start(). run() pauses auto-linking and repeats
 * the save request until a response carries the done flag. The save counts as successful when that
 * last response has no error text. Errors are printed, passed to the optional callback and stored
 * in strShKtxtSavedErr, and bShKtxtSaved records the result. Auto-linking is restored only if
 * bAutoLinking was set when run() began.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_SimpleMsgCb;
import de.pririria.pack.eao.EAO_System;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ShKtxtSaver extends Thread {


  // Members


  private EPOS_ShKtxt shKtxt = null;
  private String strDstName = null;
  private EAO_SimpleMsgCb eaoMsgCb = null;    // Reference with simplified callbacks


  // Text messages


  private final static String TXTMSG_SAVE_HARD = 
       EPOS_ResTexte.getStringMw("EPOS_ShKtxtSaver.STR.Exception");


  // ================================= Public ===================================


  //
  // Constructor
  //


  public EPOS_ShKtxtSaver(EPOS_ShKtxt shKtxt_asRef, 
                          String strDstName_asRef,
                          EAO_SimpleMsgCb eaoMsg_asRef
                          ) {


    // Store references


    shKtxt = shKtxt_asRef;
    eaoMsgCb = eaoMsg_asRef;
    strDstName = strDstName_asRef;


    // Status data control (follow up)


    shKtxt.bShKtxtSaving = true;
    // These are cleared before start(), so a poller cannot mistake an earlier save's result for
    // this one.
    shKtxt.bShKtxtSaved = false;
    shKtxt.strShKtxtSavedErr = null;


    // Start the thread


    start();

  }


  //
  // Method run()
  //


  public void run() {


    // Local variables


    String strError = null;
    boolean bResult = false;

    final int N_IDX_CMD = 0;

    boolean bDone = false;
    
    // This is read before setAutoLink(false) so the previous state can be restored.
    boolean bAutoLink = shKtxt.bAutoLinking;
    shKtxt.setAutoLink(false);

    EPOS_LL eposLL = shKtxt.eposLLtoUse;
    EPOS_AL eposAL = shKtxt.eposALtoUse;


    try {

      // Every pass sends the full object again with the destination name. The loop stops only on
      // the done flag or an exception.
      while (!bDone) {

        EPOS_Request eposReqList[] = new EPOS_Request[1];

        EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();
        // The whole ktxt travels as the request object and the destination name as its text.
        eposReq.setObjLoad(shKtxt);
        eposReq.setStrText(strDstName);
        eposReq.setStrClientId(shKtxt.strKtxtIdent);
        eposReq.setStrServerId(shKtxt.strServIdent);
        eposReq.setNCmdId(-2097151735);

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
        EPOS_Response eposRes = eposAL.getResponse(eposResList, 
                                                   N_IDX_CMD, 
                                                   eposReq);

        // Only the text of the final response decides success, because earlier texts are
        // overwritten.
        strError = eposRes.getStrText();
        bDone = eposRes.getBFlag();
      }

      // if no error occurred, mark result with "OK"


      if (strError == null) {

        bResult = true;

      }
    }

    catch (Exception e) {

      // A failure here leaves bResult false, so bShKtxtSaved ends false.
      strError = TXTMSG_SAVE_HARD + e.getMessage();

    }

    // In case of error give feedback


    if (strError != null) {

      EAO_System.println(strError);

      if (eaoMsgCb != null) {

        eaoMsgCb.serveErrMsg(strError);

      }

      shKtxt.strShKtxtSavedErr = new String(strError);

    } else {

      shKtxt.strShKtxtSavedErr = null;

    }

    // Return requested resource


    shKtxt.bShKtxtSaving = false;
    // bShKtxtSaving is cleared and bShKtxtSaved set at the end, so a caller can wait for the first
    // and then read the second.
    shKtxt.bShKtxtSaved = bResult;

    if (bAutoLink) {

      // This restores the state that was saved at the start of run().
      shKtxt.setAutoLink(true);

    }
  }
}
