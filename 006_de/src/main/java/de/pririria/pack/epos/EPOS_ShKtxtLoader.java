package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_SimpleMsgCb;

//-------------------------------------------------------------------------------
/**
<p>title:       ESBD Baby
<p>description: Automatic connection to the server.
                It connects to the server and calls reload. If reload was
                successful and returned an EPOS_ShKtxt then its content
                is copied into the shared context.
		        To not freeze the time during reload - reload is called from
		        the within separated thread. 
</p>
*/
    
//-------------------------------------------------------------------------------
public class EPOS_ShKtxtLoader extends Thread {

    //=== Properties ===============================================================
    private EPOS_ShKtxt     shKtxt       = null;
    private EPOS_ShKtxt     shKtxtLoaded = null;
    private EAO_SimpleMsgCb eaoMsgCb  = null;
    private String  strSrcName  = null;
    private String  strClassName= null;

    private static final String TXTMSG_LOAD_HARD = EPOS_ResTexte.getStringMw("EPOS_ShKtxtLoader.STR.Exception"); 

    //-------------------------------------------------------------------------------
    /**
    *  Constructor EPOS_ShKtxtLoader. Starts the thread.
    */
    public EPOS_ShKtxtLoader(EPOS_ShKtxt shKtxt_asRef, String strSrcName_asRef, String strClassName_asRef, EAO_SimpleMsgCb eaoMsg_asRef) {
        shKtxt      = shKtxt_asRef;
        eaoMsgCb    = eaoMsg_asRef;
        strSrcName  = strSrcName_asRef;
        strClassName= strClassName_asRef;
        shKtxt.bShKtxtLoading = true;
        shKtxt.bShKtxtLoaded = false;
        shKtxt.strShKtxtLoadedErr = null;
        this.start();
    }

    //--------------------------------------------------------------------------------
    /**
    *  Run the loading.
    */
    public void run() {

        String  strError    = null;
        boolean bResult     = false; // Did we run success or not?
        int     i;
        boolean bDone;

        i = 0;
        bDone = false;

        // First kill the autolinker.
        shKtxt.setAutoLink(false);
        String strNewName = shKtxt.strKtxtName;
        
        // Link and application layer of the context.
        EPOS_LL  eposLL = (EPOS_LL)shKtxt.eposLLtoUse;      
        EPOS_AL eposAL = (EPOS_AL)shKtxt.eposALtoUse;    
   
   try {   	

	//--- Request the context until the response is flagged as done.
	while (!bDone) {

	    EPOS_Request eposReqList[] = new EPOS_Request[1];    
	    EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();

	    eposReq.setObjLoad(strClassName); // Class name of the context.
	    eposReq.setStrText(strSrcName);   // Name of the resource.
            // Here are some indivudal request parameter that we should set.
	    eposReq.setStrClientId(shKtxt.strKtxtIdent);
	    eposReq.setStrServerId(shKtxt.strServIdent);
	    // What kind of action is required.
	    // Actually the appreciation of this parameter is at it's own to Application (i.e. Controller).
            eposReq.setNCmdId(-2097151737);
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
	    bDone = eposRes.getBFlag();
	    if (bDone) {
		shKtxtLoaded = (EPOS_ShKtxt)eposRes.getObjLoad();
	    }
	} // End while (!bDone)

	    // No error - copy the content of the received context.
	    if (strError == null) {
		shKtxtLoaded.copyContent(shKtxtLoaded, shKtxt);

		// Client identificator and server identificator are vital for communication.
	    	shKtxt.strKtxtIdent = shKtxtLoaded.strKtxtIdent;
		shKtxt.strServIdent = shKtxtLoaded.strServIdent;
		if (!"LASTKTXT".equals(strNewName)) { // Do not change Last context name.
		    shKtxt.strKtxtName = strNewName;
		}
		bResult = true;
	    }
        } //end of try
        catch (Exception e)
        {
            strError = TXTMSG_LOAD_HARD + e.getMessage();
        }
        if (strError != null) {
            // Print error as debug or/and process further as user message.
            System.out.println(strError);
            if (eaoMsgCb != null) {
                eaoMsgCb.serveErrMsg(strError);
            }
            shKtxt.strShKtxtLoadedErr = new String(strError);
        }
        else {
            shKtxt.strShKtxtLoadedErr = null;
        }
        shKtxt.bShKtxtLoading = false;
        shKtxt.bShKtxtLoaded = bResult;

        if (bResult) {
            shKtxt.setAutoLink(true); // Reactivate the autolink after loading has done.
        }
    }

    /** getShKtxtLoaded returns reference to object of EPOS_ShKtxt that could be loaded.
    * @return Reference to instance of the object or null.
    */
    public EPOS_ShKtxt getShKtxtLoaded() {
        return shKtxtLoaded;
    }

}
