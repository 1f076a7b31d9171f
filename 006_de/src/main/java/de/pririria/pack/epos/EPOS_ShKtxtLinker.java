package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_SimpleMsgCb;

//-------------------------------------------------------------------------------
/**
<p>title:       Eposi//Collector
<p>description: Automatic connection to the server from within the separated
                thread.
</p>
*/
    
//-------------------------------------------------------------------------------
public class EPOS_ShKtxtLinker extends Thread {

    //=== Properties ===============================================================
    private EPOS_ShKtxt             shKtxt = null;
    private EAO_SimpleMsgCb eaoMsgCb = null;
    private static final String TXTMSG_LINK_HARD = EPOS_ResTexte.getStringMw("EPOS_ShKtxtLinker.STR.Exception");

    //-------------------------------------------------------------------------------
    /**
    *  Constructor EPOS_ShKtxtLinker. Starts the thread.
    */
    public EPOS_ShKtxtLinker(EPOS_ShKtxt shKtxt_asRef, EAO_SimpleMsgCb eaoMsg_asRef) {
        shKtxt = shKtxt_asRef;
        eaoMsgCb = eaoMsg_asRef;
        shKtxt.bShKtxtLinking = true;
        shKtxt.strShKtxtLinkedErr = null;
        this.start();
    }

    //--------------------------------------------------------------------------------
    /**
    *  Run the link.
    */
    public void run() {

        String  strError    = null;
        int     i;

        i = 0;

        // Link and application layer of the context.
        EPOS_LL  eposLL = (EPOS_LL)shKtxt.eposLLtoUse;
        EPOS_AL eposAL = (EPOS_AL)shKtxt.eposALtoUse;
   
        boolean bAutoLink = shKtxt.bAutoLinking;
        shKtxt.setAutoLink(false);// function setAutoLink waits until auto linker really killed.
        try {

        //-----------------------------------------------------------------------
        // Now do something with the controller provided this way that it test
        // whetere the model have changed and/or the access to the context have
        // or will expire soon.


        //--- Construct the request entry.
        EPOS_Request[] eposReqList = new EPOS_Request[1];    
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
        bytFrame  = eposLL.sendRecvLL(shKtxt.strAppsHost, 
                                      shKtxt.nAppsPort, 
                                      bytFrame, 
                                      eposAL.getPDU_reqBye(), 
                                      true,
                                      shKtxt.nAppsTime,
                                      shKtxt.nAppsTime,
                                      shKtxt.bDebugLL);

        //--- Extract the Application Layer response.
        EPOS_Response[] eposResList= eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);
        EPOS_Response   eposRes = eposAL.getResponse(eposResList, 0, eposReq);
        strError = eposRes.getStrText();

        } //end of try
        catch (Exception e)
        {
            strError = TXTMSG_LINK_HARD + e.getMessage();
        }
        if (strError != null) {
            // Print error as debug or/and process further as user message.
            System.out.println(strError);
            if (eaoMsgCb != null) {
                eaoMsgCb.serveErrMsg(strError);
            }
            shKtxt.strShKtxtLinkedErr = new String(strError);
        }
        else {
            shKtxt.strShKtxtLinkedErr = null;
        }

        shKtxt.bShKtxtLinking = false;
        if (bAutoLink) {
            shKtxt.setAutoLink(true);
        }
    }
}
