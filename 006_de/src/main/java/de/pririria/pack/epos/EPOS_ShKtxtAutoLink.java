package de.pririria.pack.epos;

//-------------------------------------------------------------------------------
/**
<p>title:       Eposi//Collector
<p>description: Automatic link to the server with defined interval of time
</p>
*/

//-------------------------------------------------------------------------------
public class EPOS_ShKtxtAutoLink extends Thread {

    //--- Fields of class.
    private static final int    N_SLEEP = 100;  // Sleep Timer, msec.

    //=== Properties ===============================================================
    private EPOS_ShKtxt             shKtxt   = null;
    private static final String TXTMSG_ALNK_HARD  = EPOS_ResTexte.getStringMw("EPOS_ShKtxtAutoLink.STR.Exception"); 

    //-------------------------------------------------------------------------------
    /**
    *  Constructor EPOS_ShKtxtAutoLink. Starts the thread.
    */
    public EPOS_ShKtxtAutoLink(EPOS_ShKtxt shKtxt_asRef) {
        shKtxt = shKtxt_asRef;
        this.start();
    }

    //--------------------------------------------------------------------------------
    /**
    *  Run the auto link.
    */
    public void run() {

        int     i;
        String  strError    = null;
        i = 0;

        // Link and application layer of the context.
        EPOS_LL  eposLL = (EPOS_LL)shKtxt.eposLLtoUse;        
        EPOS_AL eposAL = (EPOS_AL)shKtxt.eposALtoUse;        
   
        try {
        While_AutoLink:
        while (shKtxt.bAutoLink){
            //--- Split the waiting period to smaller intervals. This allowes for better responses.
            for (i = shKtxt.nAutoTime / N_SLEEP + 1;
                 i > 0;
                 i--){
                try {
                    Thread.sleep(N_SLEEP);
                }
                catch (Exception e){
                }
                if (!shKtxt.bAutoLink) {
                    break;// Kill the loop immediately.
                }
            }
            if (!shKtxt.bAutoLink) {
                break;// Kill the loop in this code block.
            }

            //-----------------------------------------------------------------------
            // Now do something with the controller provided this way that it test
            // whetere the model have changed and/or the access to the context have
            // or will expire soon.

            {
                //--- Construct the request entry.
                EPOS_Request[]  eposReqList = new EPOS_Request[1];    
                EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();

                eposReq.setObjLoad(shKtxt); // Context instance.
        
                // Here are some indivudal request parameter that we should set.
                eposReq.setStrClientId(shKtxt.strKtxtIdent);
                eposReq.setStrServerId(shKtxt.strServIdent);

                // What kind of action is required.
                // Actually the appreciation of this parameter is at it's own to Application (i.e. Controller).
                eposReq.setNCmdId(-2097151738);
                eposReqList[0] = (EPOS_Request)eposReq;

                //--- Create the Application Layer request  and send it.
                byte[] bytFrame;
                bytFrame  = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);
                bytFrame  = eposLL.sendRecvLL(   shKtxt.strAppsHost,
                                                 shKtxt.nAppsPort, 
                                                 bytFrame, 
                                                 eposAL.getPDU_reqBye(), 			                     
                                                 true,
                                                 shKtxt.nAppsTime,
                                                 shKtxt.nAppsTime,
                                                 shKtxt.bDebugLL);

                //--- Extract the Application Layer response.
                EPOS_Response[] eposResList= eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);
                // With this call we only look for some error text. If there is none then all is allright!
                strError = EPOS_ResAdapter.getStrText(eposResList, 0);
                if (strError != null) {
                    throw new Exception(strError); // If we have anything then we have a problem and severe too.
                }
            }

        }  // End While_AutoLink.
        }
        catch (Exception e)
        {
         if ( shKtxt.bDebugAL )
            System.out.println(TXTMSG_ALNK_HARD + e.getMessage());
         else
            System.err.println(TXTMSG_ALNK_HARD + e.getMessage());
        }
        shKtxt.bAutoLinking = false;
    }

}
