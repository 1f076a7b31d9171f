package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_SimpleMsgCb;

/**
*
* OBJECT: Implement thread for saving of one shared text chunk to remote store area from dialog.<br>
* -----<br>
* == Diese Klasse dient dazu, den gemeinsamen Textspeicher auf dem Server zu sichern. ==
*
*/
public class EPOS_ShKtxtSaver extends Thread {
  // MOK: class and OBJECT variables

  /** shared text storage to save and search client to use */
  private EPOS_ShKtxt shKtxt = null;

  /** destination name where to store the text */
  private String strDstName = null;

  /** Message callback reference if used */
  private EAO_SimpleMsgCb eaoMsgCb = null;

  // MOK: translatable constants
  /** exception while trying to save shared text chunk to server */
  private static final String TXTMSG_SAVE_HARD = EPOS_ResTexte.getStringMw("EPOS_ShKtxtSaver.STR.Exception");

  /**
   * CTOR for Thread to save shared text chunk to server.<br>
   * -----<br>
   * == Sichert den übergebenen gemeinsamen Textspeicher unter dem Namen {@link #strDstName} auf dem Server ab. ==
   * @param shKtxt_asRef Shared text storage class from calling huge client
   * @param strDstName_asRef name where to store the text
   * @param eaoMsg_asRef message callback reference where to put messages - if needed
   */
  public EPOS_ShKtxtSaver(EPOS_ShKtxt shKtxt_asRef, String strDstName_asRef, EAO_SimpleMsgCb eaoMsg_asRef) {
    shKtxt         = shKtxt_asRef;
    eaoMsgCb       = eaoMsg_asRef;
    strDstName     = strDstName_asRef;
    // Flags are set before the thread starts, so a caller polling bShKtxtSaving sees a save in
    // progress as soon as the constructor returns.
    shKtxt.bShKtxtSaving = true;
    shKtxt.bShKtxtSaved  = false;
    shKtxt.strShKtxtSavedErr = null;
    // start() comes last, after every field is assigned, so run() never sees them unset.
    this.start(); // start thread immediately within constructor !!!
  } //EPOS_ShKtxtSaver()

  // MOK: main & thread
  /**
   * Save chunk of shared text buffer to remote server.<br>
   * -----<br>
   * == Das Speichern ist ein Thread und verwendet eine Protokollinstanz, um die Daten auf der Verbindung abzusetzen ==
   *
   * Results, processing state and eventually error messages are put into EPOS_ShKtxt object for displaying and further access.
   *
   * @see EPOS_ShKtxt
   *
   */
  public void run() {
    String strError = null;
    boolean bResult = false;

    int     i = 0;
    boolean bDone = false;

    // The previous auto-link state is kept so it can be restored at the end. Auto-linking stays
    // off for the whole save.
    boolean bAutoLink = shKtxt.bAutoLinking;
    shKtxt.setAutoLink(false); // sonst stört der Autolinker ganz schön rum ;-)

    EPOS_LL eposLL = shKtxt.eposLLtoUse;
    EPOS_AL eposAL = shKtxt.eposALtoUse;

    EPOS_Response eposRes;

  try {
    // Repeats the request until the response flag reports the command as finished. Each pass
    // builds and sends a new request.
    while (!bDone) { // Nachbesserungsloop
      // Anfrage senden
      EPOS_Request   eposReqList[] = new EPOS_Request[1];
      EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter();
            eposReq.setObjLoad(null);
            eposReq.setStrText(strDstName);
            eposReq.setStrClientId(shKtxt.strKtxtIdent);
            eposReq.setStrServerId(shKtxt.strServIdent);
            eposReq.setNCmdId(-2097151735);
      eposReqList[0] = eposReq;

      byte[] bytFrame = eposAL.createAL_reqPDU(eposReqList, shKtxt.bDebugAL);
      bytFrame = eposLL.sendRecvLL(
             shKtxt.strAppsHost,
             shKtxt.nAppsPort,
             bytFrame, 
             eposAL.getPDU_reqBye(),
             true, // Timout und NF zum Abschluss einbauen
             shKtxt.nAppsTime, // Timeout for whole connection
             shKtxt.nAppsTime, // NF-Timeout for whole connection... avoid 'net_forever' ;-)
             shKtxt.bDebugLL
      );

      // Antwort mit Protokollinstanz auspacken
      EPOS_Response eposResList[] = eposAL.xtractAL_resList(bytFrame, shKtxt.bDebugAL);
      eposRes = eposAL.getResponse(
         eposResList,
         0,
         eposReq
      );

      // Only a null text counts as success after the loop. Any non-null text is reported as an
      // error below.
      strError = eposRes.getStrText(); // retoure: "nicht fertig"/""=leer/null/Fehltext
      bDone = eposRes.getBFlag(); // zusätzliche Kontrolle

    } // while:  -- loop to check if not done & therefore answer was strError - indicating that server replied "cmd not finished"
       
    } // try

    catch (Exception e) {
      // Any exception ends the loop and is reported with the translated prefix.
      strError = TXTMSG_SAVE_HARD + e.getMessage();
    } // general catch


    if (strError != null) { // message display
      System.out.println(strError);
      if (eaoMsgCb != null) {
        eaoMsgCb.serveErrMsg(strError); // OOPS: syncron updates during thread mode !!!
      } // if (eaoMsgCb)
      // The error text is stored before bShKtxtSaving drops, so a poller that sees the save
      // finished can read it.
      shKtxt.strShKtxtSavedErr = new String(strError);
    } // if (1st strError)
    else {
      bResult = true;
      shKtxt.strShKtxtSavedErr = null;
    }

    shKtxt.bShKtxtSaving = false; // also for main - if processing finished
    shKtxt.bShKtxtSaved  = bResult;
    // Restored only if auto-linking was on when run() began.
    if (bAutoLink) shKtxt.setAutoLink(true); // nur wenn vorher an war...

  } // run()

} // class
