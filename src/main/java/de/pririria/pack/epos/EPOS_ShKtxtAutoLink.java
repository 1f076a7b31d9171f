/*
 * Runs a background thread, started by the constructor, that keeps a link to the server named in
 * the shared EPOS_ShKtxt. While that object's bAutoLink flag is set, it waits about nAutoTime
 * milliseconds and then sends one empty link request through the EPOS_AL and EPOS_LL layers held
 * by the same object. A returned error text or any exception ends the loop and is printed. In
 * every case the thread finally clears bAutoLinking on the shared object.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_System;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ShKtxtAutoLink extends Thread {


  // Constants


  private static final int N_SLEEP = 100;             // 100 Msec


  // Members


  private EPOS_ShKtxt shKtxt = null;
  

  // Text messages


  private final static String TXTMSG_ALNK_HARD = 
       EPOS_ResTexte.getStringMw("EPOS_ShKtxtAutoLink.STR.Exception");


  // ================================= Public ===================================


  //
  // Constructor
  //


  public EPOS_ShKtxtAutoLink(EPOS_ShKtxt shKtxt_asRef) {

    // The reference is stored before start(), so run() never sees a null shKtxt.
    shKtxt = shKtxt_asRef;

    // The thread begins as soon as the object is built, so the fields run() reads must be set up
    // before construction.
    start();

  }


  //
  // Method run()
  //


  public void run() {


    // Local variables


    String strError = null;

    final int N_IDX_CMD = 0;

    // Both layers are read once, so the loop keeps using these instances even if the fields on
    // shKtxt are replaced later.
    EPOS_LL eposLL = shKtxt.eposLLtoUse;
    EPOS_AL eposAL = shKtxt.eposALtoUse;


    try {

      // The label lets the inner wait loop leave this outer loop directly when auto-linking is
      // switched off.
      l1:
      while (shKtxt.bAutoLink) {

        // wait for time out or termination
          
        for (int n = shKtxt.nAutoTime/N_SLEEP + 1; n > 0; n--) {
          try {
            Thread.sleep(N_SLEEP);
          }
          catch (Exception e) {
          }

          // The flag is checked after every 100 ms sleep, so switching it off stops the thread
          // within about one sleep. For example, nAutoTime 1000 gives 1000/100+1 = 11 sleeps
          // (about 1.1 s), and nAutoTime 50 gives 1 sleep.
          if (!shKtxt.bAutoLink) break l1;
        }


        // wake up after event
        
        // send a linking request without any text and look what happens

        EPOS_Request eposReqList[] = new EPOS_Request[1];

        EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();
        eposReq.setObjLoad(shKtxt);
        eposReq.setStrClientId(shKtxt.strKtxtIdent);
        eposReq.setStrServerId(shKtxt.strServIdent);
        // This is the same command id that EPOS_ShKtxtLinker sends for its single link request.
        eposReq.setNCmdId(-2097151738);

        eposReqList[N_IDX_CMD] = eposReq;

        byte bytFrame[] = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);
        // nAppsTime is passed for both timeout arguments of the send/receive call.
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

        // A non-null text in response slot 0 counts as an error. Throwing it sends it down the
        // same reporting path as a transport failure.
        strError = EPOS_ResAdapter.getStrText(eposResList, N_IDX_CMD);
        if (strError != null) {

          throw new Exception(strError);

        }

      }
    }

    catch (Exception e) {

      // The debug flag picks the output, either EAO_System or standard error, for the same
      // message.
      if (shKtxt.bDebugAL) {

        EAO_System.println(TXTMSG_ALNK_HARD + e.getMessage());

      } else {
        System.err.println(TXTMSG_ALNK_HARD + e.getMessage());
      }
    }

    // This is reached after a normal loop exit and after an exception, so bAutoLinking always ends
    // false once the thread stops.
    shKtxt.bAutoLinking = false;

  }
}
