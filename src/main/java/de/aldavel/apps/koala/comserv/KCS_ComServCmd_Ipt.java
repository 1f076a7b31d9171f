/*
 * Handles the three IP translation (IPT) commands of the COM server: request, poll for result, and
 * abort. A request takes an ECO_ProtoSuite from the payload, keeps it in this object, and stores a
 * new KCS_Thr_IptServer and KCS_Thr_BasicRunner in the shared context kcsKtxt. Later poll or abort
 * commands must carry a suite with the same unique id. They read the runner's state and clear the
 * context slots and the inherited buffers vStepDone and vLog once the job is done or aborted. Only
 * one IPT job can live in the context at a time, and a request with the reset flag set replaces a
 * running one.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_Request;
import de.pririria.pack.epos.EPOS_ResAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.koala.base.KOB_Properties;
import de.aldavel.apps.koala.base.KOB_ServerRes;

import java.util.Vector;

/** 
 * IP TRANSLATION (IPT) - Steuerbefehle des KoaLa-COM-Servers.<p>
 * 
 * Es werden drei "command-ID"s behandelt:
 *      <ul>
 *      <li> IPT anfordern - mit {@link ECO_ProtoSuite} als Objekt-Last; legt IPT-Server und Runner an</li>
 *      <li> Ergebnis holen - liefert Zwischenstand bzw. Endergebnis, bei {@link KOB_Properties} 
 *           als {@link KOB_ServerRes}-Rückgabe-Struktur</li>
 *      <li> IPT abbrechen</li>
 *      </ul>
 * Beim Holen und Abbrechen muss die UniqueId des Protokoll-Objektes mit der der Anforderung übereinstimmen.
 */
public class KCS_ComServCmd_Ipt extends KCS_ComServCmd {

    /**
     * Fallback text returned by a poll while the runner is still active and no other result or
     * error is set; a reset request clears it.
     */
    private String       strLastIptError =null;
    /**
     * Suite of the last accepted request. Poll and abort compare their payload's unique id against
     * it and, when it is a KOB_Properties, send it back to the client.
     */
    private ECO_ProtoSuite ecoPsuite     =null;
    /**
     * Master and slave IPT settings from the last request; exactly one of them must be non-null
     * for the request to pass.
     */
    private ECO_PropIPT  ecoPropIptM     =null;
    private ECO_PropIPT  ecoPropIptS     =null;
    private ECO_PropIP   ecoPropIP       =null;
    /**
     * Cleared on each new job; a poll that finds it set clears it again and blocks further
     * property requests.
     */
    private boolean      bKobPropChanged =false; //Änderung der KOB-Properties ...
    private boolean      bKobPropReqAllowed=true;
    /**
     * Set from the debug flag on every call; only the request path reads it, to decide whether the
     * IPT server writes log files.
     */
    private boolean      bLogToFile      =false; //Log-Dateien schreiben
    
    /**
     * The two buffers start with 200 slots and grow in steps of 200 instead of doubling: 200, then
     * 400, then 600.
     */
    private static final int N_INITIAL_CAPACITY     =200;
    private static final int N_CAPACITY_INCREMENT   =200;

    /**
     * Message texts are looked up once, when the class is loaded.
     */
    private static final String TXTMSG_CMD_REQIPT   =KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.CmdReqIpt");
    private static final String TXTMSG_CMD_GETIPT   =KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.CmdGetIpt");
    private static final String TXTMSG_CMD_ABOIPT   =KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.CmdAbortIpt");
    private static final String TXTMSG_ERR_NO_REQ   =KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.ErrNoReqBeforeGet");
    private static final String TXTMSG_ERR_REQ_RUNNING =KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.ErrThrRunning");
    //=> weitere Felder siehe Oberklasse...
    public KCS_ComServCmd_Ipt(KCS_KoKo kcsKtxt0) {
        // The abort id goes to the superclass constructor and the other two are added after it, so
        // this one object is registered for all three command ids.
        super(kcsKtxt0, EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIPT);                   //IPT abbrechen
        super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIPT);                 //IPT anfordern
        super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIPT);                 //Ergebnis holen
    }

    /**
     * Dispatches on the request's command id and always builds a new response, except when an
     * exception escapes, in which case it returns null. A response flag of true tells the client
     * the job is finished, aborted or the command is unknown.
     */
    @Override
    public EPOS_Response todo(EPOS_AL eposAL0, EPOS_Request eposReq0, int nServerNr, String strServId, boolean bDebugAL) 
        throws Exception {
        //intro
        EPOS_ResAdapter         eposRes                 =null;
        KOB_ServerRes           kobServResp             =null;
        Object                  objServResp             =null;
        Object                  objResult               =null;
        //local
        boolean                 bReset                  =false;
        String                  strClientId             =null;
        ECO_ProtoSuite          ecoPsuite_toCheck       =null;
        String                  strResult               =null;
        boolean                 bDone                   =false;
                
        //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
        try {
            // Command id that selects the branch of the switch below.
            int nCommand        =eposReq0.getNCmdId();     //Befehls-Kennung holen

            //- - - - - - - - - - get client-id -
            strClientId         =eposReq0.getStrClientId();
            boolean bDebugCmd   =bDebugAL;
            bLogToFile          =bDebugAL;

            //- - - - - - - - - - what to do -
            switch (nCommand) {
                //--- get result or abort IPT -
                case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIPT:                       //Ergebnis holen
                // Poll and abort share one path and differ only where abort stops a job that is
                // still running.
                case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIPT: {                     //IPT abbrechen
                    if (bDebugCmd)
                        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIPT==nCommand)
                            EAO_System.println(TXTMSG_INTRO_BEG+nServerNr+", "+strServId+", "+strClientId+", "+TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +TXTMSG_CMD_GETIPT);
                        else
                            EAO_System.println(TXTMSG_INTRO_BEG+nServerNr+", "+strServId+", "+strClientId+", "+TXTMSG_INTRO_END + TXTMSG_INTRO_CMD +TXTMSG_CMD_ABOIPT);

                    // - - - get & check protocol object
                    try {
                        // A payload of the wrong type throws ClassCastException here and becomes
                        // the protocol error.
                        ecoPsuite_toCheck       =(ECO_ProtoSuite)eposReq0.getObjLoad();

                    } catch (Exception e) {
                        strResult=TXTMSG_ERR_PROTO;
                    }
                    //UniqueId must be identical (no request yet => error)
                    if (strResult==null)
                        if (ecoPsuite==null || ecoPsuite_toCheck==null
                                || ecoPsuite.getLUniqueId() != ecoPsuite_toCheck.getLUniqueId())
                            strResult=TXTMSG_ERR_NO_REQ;
                 
                    // - - - check current status
                    if (kcsKtxt.iptRunner != null) {
                        //Info über Änderung der Properties!
                        if (KOB_Properties.class==ecoPsuite.getClass()) {
                            // The KOB response is built only when the stored suite's class is
                            // exactly KOB_Properties, not a subclass. It carries the next log
                            // entries taken from the shared log buffer.
                            kobServResp         =new KOB_ServerRes();
                            kobServResp.vecLogInfo  =xtractNextElementsFromVlog();
                            if (bKobPropChanged) {
                                bKobPropChanged =false;
                                // Sending the changed properties once also sets bKobPropReqAllowed
                                // to false until the next request.
                                kobServResp.kobProp =(KOB_Properties)ecoPsuite;
                                bKobPropReqAllowed =false;
                            }
                        }
                        //Job fertig?
                        if (strResult==null && kcsKtxt.iptRunner.getBDone()) {
                            // The finished runner's text becomes the result. Clearing all three
                            // context slots and both buffers frees the context, so a new request
                            // can start a job.
                            strResult           =kcsKtxt.iptRunner.getStrResult();
                            kcsKtxt.iptServer       =null;
                            kcsKtxt.iptRunner       =null;
                            kcsKtxt.iptInitiator    =null;
                            vStepDone           =null;
                            vLog                =null;
                            bDone               =true;
                        }
                        //Abbruch angefordert!
                        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIPT==nCommand && strResult==null && !bDone) {
                            // Abort is skipped when an id error is already set or the job has just
                            // been found done, so a finished job is never aborted.
                            kcsKtxt.iptRunner.abort(true);
                            //
                            strResult           =kcsKtxt.iptRunner.getStrResult();
                            kcsKtxt.iptServer       =null;
                            kcsKtxt.iptRunner       =null;
                            kcsKtxt.iptInitiator    =null;
                            vStepDone           =null;
                            vLog                =null;
                            bDone               =true;
                        }
                        //error from prog running?
                        if (strResult==null) 
                            strResult           =strLastIptError; //letzte Fehlermeldung ...
                        
                    } else {
                        // Without a runner, abort reports "no request", while a poll keeps
                        // whatever id error was found, possibly null.
                        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIPT==nCommand)
                            strResult           =TXTMSG_ERR_NO_REQ;
                    }
                    // - - - compose reponse strings
                    if (kobServResp != null) {
                        kobServResp.objResult   =objResult;
                        // Whenever a KOB response was built, the stored properties go into it on
                        // every poll.
                        kobServResp.kobProp     =(KOB_Properties)ecoPsuite; //Properties mitschicken
                        objServResp             =kobServResp;
                    } else
                        objServResp             =objResult;
                    
                    // - - - compose standard response
                    eposRes     =new EPOS_ResAdapter();
                    eposRes.setObjLoad(objServResp);
                    eposRes.setStrText(strResult);
                    eposRes.setStrServerId(strServId);
                    eposRes.setStrClientId(strClientId);
                    eposRes.setNCmdId(nCommand);
                    // True only when this call collected a finished job or aborted one.
                    eposRes.setBFlag(bDone);   //nach Ende bzw. Abbruch auf true setzen => epocoDone
                    break;
                }
                //--- request IPT: create server and runner -
                case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIPT: {                     //IPT anfordern
                    if (bDebugCmd)
                        EAO_System.println(TXTMSG_INTRO_BEG+nServerNr+", "
                                            +strServId+", "+strClientId
                                            +", "+TXTMSG_INTRO_END+ TXTMSG_INTRO_CMD +TXTMSG_CMD_REQIPT);
        
                    // - - - get & check protocol object
                    try {
                        // The suite is kept even if the checks below reject it, and its three
                        // property sets are extracted for validation.
                        ecoPsuite           =(ECO_ProtoSuite)eposReq0.getObjLoad();
                        ecoPropIptM         =ecoPsuite.getPropsIptM();
                        ecoPropIptS         =ecoPsuite.getPropsIptS();
                        ecoPropIP           =ecoPsuite.getPropsIp();
                    } catch (Exception e) {
                        strResult=TXTMSG_ERR_PROTO;
                    }
                    //must contain either master ...
                    if (ecoPropIptM==null && ecoPropIptS==null)
                        strResult=KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.ErrNeitherMasterNorSlave");
                    //... or slave
                    else if (ecoPropIptM!=null && ecoPropIptS!=null)
                        strResult=KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.ErrMasterAndSlave");
                    //IP properties necessary
                    if (ecoPropIP==null)
                        strResult=KCS_ResTexte.getStringMw("KCS_ComServCmd_Ipt.STR.ErrIpParameterMissing");
                    
                    // - - - get reset flag
                    try {
                        // The request's flag means "reset": it lets a new request replace a job
                        // that is still running.
                        bReset              =eposReq0.getBFlag();
                    } catch (Exception e) {
                        // Each later check may overwrite an earlier error text, so only the last
                        // failing check is reported.
                        strResult=TXTMSG_ERR_RESET;
                    }

                    // - - - check current status
                    if (strResult==null && bReset) {
                        // The old runner is aborted before its slots and buffers are dropped, so
                        // the new job starts from an empty context.
                        if (kcsKtxt.iptRunner != null) {
                            kcsKtxt.iptRunner.abort(true);
                            kcsKtxt.iptRunner   =null;
                            kcsKtxt.iptServer   =null;
                            kcsKtxt.iptInitiator=null;
                            strLastIptError     =null;
                            vStepDone           =null;
                            vLog                =null;
                        }
                    }
                    
                    // - - - no job thr fired?
                    if (strResult==null && kcsKtxt.iptRunner==null) {
                        // - - - neue Puffer anlegen
                        vStepDone           =new Vector<>(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
                        // New buffers and cleared property flags are set up only when no runner
                        // exists, so a refused request leaves the running job's state untouched.
                        vLog                =new Vector<>(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
                        bKobPropChanged     =false;
                        bKobPropReqAllowed  =true;
                        // Master settings take precedence. The slave settings are used only when
                        // no master settings exist, which the checks above guarantee.
                        if (ecoPropIptM != null)         //IP translation as Master?
                            kcsKtxt.iptServer  =new KCS_Thr_IptServer(ecoPropIptM, ecoPropIP);
                        else
                            kcsKtxt.iptServer  =new KCS_Thr_IptServer(ecoPropIptS, ecoPropIP);
                        
                        //Log-Dateien wegschreiben?
                        if (bLogToFile) {
                            // Log file names from KCS_Finals are set only in debug mode.
                            kcsKtxt.iptServer.strMasterLogFile  =KCS_Finals.STR_FNAME_DEBUG_IPT_MASTER;
                            kcsKtxt.iptServer.strSlaveLogFile   =KCS_Finals.STR_FNAME_DEBUG_IPT_SLAVE;
                        }

                        // The runner gets the shared context and the server job; registering this
                        // object as initiator links the job to the command object that will poll
                        // it.
                        kcsKtxt.iptRunner  =new KCS_Thr_BasicRunner(kcsKtxt, kcsKtxt.iptServer);
                        kcsKtxt.iptInitiator=this;
                        
                    // - - - job already defined 
                    } else if (strResult==null)
                        strResult           =TXTMSG_ERR_REQ_RUNNING;
                    
                    // - - - compose standard response
                    eposRes               =new EPOS_ResAdapter();
                    eposRes.setStrText(strResult);
                    eposRes.setStrServerId(strServId);
                    eposRes.setStrClientId(strClientId);
                    eposRes.setNCmdId(nCommand);
                    // Always false after a request, because the job only starts here and its
                    // result is collected by later polls.
                    eposRes.setBFlag(false);    //epocoDone
                    break;
                }
                // ---------- default - command not supported -
                default: {
                    // The unknown id is shown in lowercase hex, for example 418 becomes "1a2".
                    strResult          =TXTMSG_INTRO_BEG+nServerNr+", "+strServId+", "+strClientId
                                            +TXTMSG_INTRO_END+TXTMSG_INTRO_CMD+Integer.toHexString(nCommand);
                    if (bDebugCmd)
                        EAO_System.println(strResult);
                    eposRes               =new EPOS_ResAdapter();
                    eposRes.setStrText(strResult);
                    eposRes.setStrServerId(strServId);
                    eposRes.setStrClientId(strClientId);
                    eposRes.setNCmdId(nCommand);
                    // True ends the exchange, since no job will follow an unsupported command.
                    eposRes.setBFlag(true);     //epocoDone
                }
            } //switch
            return eposRes;

        } catch (Exception e) {
            // Any unexpected failure is printed and yields a null response instead of an
            // exception.
            e.printStackTrace();
            return null;
        }

    } //todo()

} // class
