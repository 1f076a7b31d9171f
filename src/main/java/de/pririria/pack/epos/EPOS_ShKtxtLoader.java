/*
 * Loads a ktxt, named by strSrcName and strClassName, from the server into an existing EPOS_ShKtxt
 * on its own thread. The request repeats until a response carries the done flag, and that
 * response's object becomes shKtxtLoaded. When the last response has no error text, its content is
 * copied into the local object and the server's idents are taken over. The local name, host, port
 * and timeout are then restored from values saved before the load. Status flags and the error text
 * are written to the shared object. Auto-linking is turned on afterwards only on success, whatever
 * its state was before.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_SimpleMsgCb;
import de.pririria.pack.eao.EAO_System;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ShKtxtLoader extends Thread {


  // Members


  private EPOS_ShKtxt shKtxt = null;
  /**
   * This holds the object delivered by the server; it stays null until a response with the done
   * flag arrives.
   */
  private EPOS_ShKtxt shKtxtLoaded = null;
  private EAO_SimpleMsgCb eaoMsgCb = null;    // Reference with simplified callbacks
  private String strSrcName = null;
  private String strClassName = null;


  // Text messages


  private final static String TXTMSG_LOAD_HARD = 
       EPOS_ResTexte.getStringMw("EPOS_ShKtxtLoader.STR.Exception");


  // ================================= Public ===================================


  //
  // Constructor
  //


  public EPOS_ShKtxtLoader(EPOS_ShKtxt shKtxt_asRef, 
                           String strSrcName_asRef,
                           String strClassName_asRef,
                           EAO_SimpleMsgCb eaoMsg_asRef
                           ) {


    // Store references


    shKtxt = shKtxt_asRef;
    eaoMsgCb = eaoMsg_asRef;
    strSrcName = strSrcName_asRef;
    strClassName = strClassName_asRef;


    // Status data control (follow up)


    shKtxt.bShKtxtLoading = true;
    // These are reset before start(), so pollers never see an earlier load's result while this one
    // is running.
    shKtxt.bShKtxtLoaded = false;
    shKtxt.strShKtxtLoadedErr = null;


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
    
    // This is switched off without remembering its state; only a successful load turns it back on.
    shKtxt.setAutoLink(false);
        
    // These local settings are saved before the load because copying the loaded content over
    // shKtxt would replace them.
    String strNewName = shKtxt.strKtxtName;
    String strAppsHost = shKtxt.strAppsHost;
    int nAppsPort = shKtxt.nAppsPort;
    int nAppsTime = shKtxt.nAppsTime;

    EPOS_LL eposLL = shKtxt.eposLLtoUse;
    EPOS_AL eposAL = shKtxt.eposALtoUse;


    try {

      // The loop ends only on a response with the done flag or on an exception. strError is
      // overwritten on each pass, so only the last response's text decides success.
      while (!bDone) {

        EPOS_Request eposReqList[] = new EPOS_Request[1];

        EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();
        // The class name goes in the object slot and the source name in the text slot of the
        // request.
        eposReq.setObjLoad(strClassName);
        eposReq.setStrText(strSrcName);
        eposReq.setStrClientId(shKtxt.strKtxtIdent);
        eposReq.setStrServerId(shKtxt.strServIdent);
        eposReq.setNCmdId(-2097151737);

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

        strError = eposRes.getStrText();
        bDone = eposRes.getBFlag();
        if (bDone) {

          // The payload is taken only from the response that ends the loop.
          shKtxtLoaded = (EPOS_ShKtxt) eposRes.getObjLoad();

        }
      }

      // if no error occurred, set data received from server


      if (strError == null) {

        // Copy loaded content to local shKtxt
      
        shKtxtLoaded.copyContent(shKtxtLoaded, shKtxt);

        // We accept the names created and sent by the AppArea server!

        shKtxt.strKtxtIdent = shKtxtLoaded.strKtxtIdent;
        // The idents taken here are used by later requests, which send strKtxtIdent as client id
        // and strServIdent as server id.
        shKtxt.strServIdent = shKtxtLoaded.strServIdent;
          
        // Restore local data not allowed to overwrite from remote
          
        if (!"LASTKTXT".equals(strNewName)) {

          // With the special name "LASTKTXT", the name delivered by the server is kept. Any other
          // saved name overwrites it.
          shKtxt.strKtxtName = strNewName;
            
        }
        // The connection settings always revert to their values from before the load.
        shKtxt.strAppsHost = strAppsHost;
        shKtxt.nAppsPort = nAppsPort;
        shKtxt.nAppsTime = nAppsTime;

        // Mark result with "OK"

        bResult = true;

      }
    }

    catch (Exception e) {

      // Any failure in the exchange or in the copy step leaves bResult false and becomes the error
      // text.
      strError = TXTMSG_LOAD_HARD + e.getMessage();

    }

    // In case of error give feedback


    if (strError != null) {

      EAO_System.println(strError);

      if (eaoMsgCb != null) {

        eaoMsgCb.serveErrMsg(strError);

      }

      shKtxt.strShKtxtLoadedErr = new String(strError);

    } else {

      shKtxt.strShKtxtLoadedErr = null;

    }

    // Return requested resource


    shKtxt.bShKtxtLoading = false;
    // bShKtxtLoaded is true only when the last response had no error text and the copy finished.
    shKtxt.bShKtxtLoaded = bResult;

    if (bResult) {            // Enable auto linking if the ktxt is in a useful state

      shKtxt.setAutoLink(true);

    }
  }

  
  /**
   * @return Returns the shKtxtLoaded.
   */
  public EPOS_ShKtxt getShKtxtLoaded() {
    // This returns null until a load has delivered its object.
    return shKtxtLoaded;
  }
}
