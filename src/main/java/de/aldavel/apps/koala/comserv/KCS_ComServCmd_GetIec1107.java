package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.eao.EAO_SimpleCb;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.emet.em7.EM7_Client;
import de.pririria.pack.emet.em7.EM7_StdData;
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_Request;
import de.pririria.pack.epos.EPOS_ResAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.koala.base.KOB_Properties;
import de.aldavel.apps.koala.base.KOB_ServerRes;

import java.util.Vector;

/**
 * Server-Kommando zum Auslesen eines Zaehlers ueber IEC 1107 (Anfordern, Abholen, Abbrechen).<p>
 */
public class KCS_ComServCmd_GetIec1107 extends KCS_ComServCmd implements KCS_Ifa_BasicRunner, EAO_SimpleCb {
    /**
     * Non-null from a request until a poll collects the finished job or abort() finds the thread
     * ended; fetch and abort answer "no request" while it is null, and a new request is refused
     * while it is set.
     */
    private KCS_Thr_BasicRunner thrRunner = null;
    /**
     * Set only while a read helper is running, so abort() can interrupt the meter client; each
     * helper clears it again after a normal return.
     */
    private EM7_Client em7Cl = null;
    /**
     * Suite of the current request; its unique id ties later fetch and abort polls to that
     * request.
     */
    private ECO_ProtoSuite ecoPsuite = null;
    private ECO_Prop1107 ecoProp1107 = null;

    /**
     * Set by runJob after the user has chosen a port, and consumed by the next poll that sends the
     * properties back once.
     */
    private boolean bKobPropChanged = false;
    /**
     * Becomes false once changed properties have been delivered, which stops runJob from prompting
     * for a port on follow-up jobs; a new request sets it to true again.
     */
    private boolean bKobPropReqAllowed = true;
    private boolean bLogToFile = true;

    /**
     * Raw meter answer of the last read, returned when no parsed data exists or parsing fails.
     */
    private byte[] bytRawData = null;
    private EM7_StdData em7StdData = null;
    /**
     * strZstdLast and lTimeLast carry the previous reading between protocol 1 cycles for the power
     * calculation; -1 means there is no earlier reading yet.
     */
    private String strZstdLast = null;
    private long lTimeLast = -1L;
    /**
     * Error text of the running job; polls return it while the thread is still alive.
     */
    private String strErrIec1107 = null;

    // Kapazitaet der Vector-Queues zwischen Thread und Nutzdatenanforderung
    private static final int N_INITIAL_CAPACITY = 200;
    private static final int N_CAPACITY_INCREMENT = 200;

    /**
     * Zusaetzliche Texte zu denen der Basisklasse
     */
    private static final String TXTMSG_CMD_REQIEC1107 = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.CmdReqIec1107");
    private static final String TXTMSG_CMD_GETIEC1107 = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.CmdGetIec1107");
    private static final String TXTMSG_CMD_ABOIEC1107 = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.CmdAbortIec1107");
    private static final String TXTMSG_ERR_NO_REQ     = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.ErrNoReqBeforeGet");
    private static final String TXTMSG_ERR_REQ_RUNNING = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.ErrThrRunning");
    private static final String TXTMSG_ERR_PARSER = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.ErrIec1107Parser");
    private static final String TXTMSG_MSG_ABO_BY_USR = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.MsgAbortByUser");
    private static final String TXTMSG_MSG_THR_ACTIVE = KCS_ResTexte
                                          .getStringMw("KCS_ComServCmd_GetIec1107.STR.MsgThreadActive");


    /**
     * Basis-Constructor
     *
     */
    public KCS_ComServCmd_GetIec1107(KCS_KoKo kcsKtxt) {
        super(kcsKtxt, EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107);

        super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107);
        super.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107);
    }

    /**
     * Handles one command: fetch and abort share a branch that collects job state, request starts
     * a job, and any other id only echoes its hex value.
     */
    @Override
    public EPOS_Response todo(EPOS_AL eposAL, EPOS_Request eposReq, int nServerNr, String strServId, boolean bDebugAL) throws Exception {
        EPOS_ResAdapter eposRes = null;
        KOB_ServerRes kobServResp = null;
        Object objServResp = null;
        Object objResult = null;
        byte[] bytResult = null;
        boolean bReset = false;
        String strClientId = null;
        ECO_ProtoSuite ecoPsuite_toCheck = null;
        ECO_Prop1107 ecoProp1107_toSet = null;
        String strResult = null;
        boolean bDone = false;

        try {
            int nCommand = eposReq.getNCmdId();
            strClientId = eposReq.getStrClientId();

            boolean bDebugCmd = bDebugAL;
            // Stored so the runner thread's next read uses the debug setting of the latest request
            // or poll.
            bLogToFile = bDebugAL;

            switch (nCommand) {
                case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107:
                case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107:
                    if (bDebugCmd) {
                        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107 == nCommand) {
                            EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " + strServId + ", "
                                               + strClientId + ", " + TXTMSG_INTRO_END + TXTMSG_INTRO_CMD
                                               + TXTMSG_CMD_GETIEC1107);
                        } else {
                            EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " + strServId + ", "
                                               + strClientId + ", " + TXTMSG_INTRO_END + TXTMSG_INTRO_CMD
                                               + TXTMSG_CMD_ABOIEC1107);
                        }
                    }
                    try {
                        // A payload of another type raises ClassCastException, which is reported
                        // as a protocol error.
                        ecoPsuite_toCheck = (ECO_ProtoSuite)eposReq.getObjLoad();
                    } catch (Exception e) {
                        strResult = TXTMSG_ERR_PROTO;
                    }
                    // A poll with a different suite than the stored one is treated as if no
                    // request had been made; when nothing has been stored, the null runner check
                    // below reports the same.
                    if (strResult == null && ecoPsuite != null
                            && ecoPsuite.getLUniqueId() != ecoPsuite_toCheck.getLUniqueId()) {
                        strResult = TXTMSG_ERR_NO_REQ;
                    }

                    if (thrRunner != null && strResult == null) {
                        // Only in case of a KOB_Properties object delivered within a response
                        if (KOB_Properties.class == ecoPsuite.getClass()) {
                            kobServResp = new KOB_ServerRes();
                            kobServResp.vecLogInfo = xtractNextElementsFromVlog();
                            // geaenderte Properties einmalig mitliefern
                            if (bKobPropChanged) {
                                bKobPropChanged = false;
                                kobServResp.kobProp = (KOB_Properties)ecoPsuite;
                                // ... und in den Folgeanforderungen nicht mehr
                                bKobPropReqAllowed = false;
                            }
                        }
                        // While the thread runs, a poll only returns error text and logs; once it
                        // is done, the result is taken and the runner is released.
                        if (thrRunner.getBDone()) {
                            // Fehlertext wird aus dem Runner geholt
                            strResult = thrRunner.getStrResult();
                            thrRunner = null;

                            if (em7StdData != null) {
                                try {
                                    // Parses the standard data with the request's IEC 1107
                                    // properties; if this throws, the poll still returns the raw
                                    // bytes, with the parser error text in front of the exception
                                    // message.
                                    objResult = em7StdData.getThisAsEtcTlz(ecoProp1107);
                                } catch (Exception e) {
                                    // Nichts weiteres, wenigstens Raw-Daten behalten
                                    strResult = TXTMSG_ERR_PARSER + e.getMessage();
                                    bytResult = bytRawData;
                                }
                            } else {
                                // There is no standard data after a load-profile read, so the raw
                                // bytes are the result.
                                bytResult = bytRawData;
                            }

                            // Per-job state is cleared, so a later fetch without a new request
                            // gets the "no request" text.
                            bytRawData = null;
                            em7StdData = null;
                            strErrIec1107 = null;
                            vStepDone = null;
                            vLog = null;

                            bDone = true;
                            // Bei Abholung mit Protokoll 1 wird sofort der Folgejob gestartet
                            if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107 == nCommand && ecoProp1107 != null
                                      && 1 == ecoProp1107.nProto.intValue()) {
                                vStepDone = new Vector<>(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
                                vLog = new Vector<>(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
                                thrRunner = new KCS_Thr_BasicRunner(kcsKtxt, this);
                                bDone = false;
                            }
                        } else {
                            // Thread laeuft noch: bisherigen Fehler liefern
                            strResult = strErrIec1107;
                        }

                        // Abort only acts when there is no error. After the thread has finished
                        // and been collected in this same call, abort() finds no runner and does
                        // nothing, yet the text is still the user-abort message. abort()'s own
                        // return value is dropped here.
                        if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107 == nCommand && strResult == null) {
                            abort();
                            strResult = TXTMSG_MSG_ABO_BY_USR;
                        }

                    } else if (strResult == null) {
                        strResult = TXTMSG_ERR_NO_REQ;
                    }

                    // With a KOB_ServerRes, both the parsed object and the raw bytes travel in it;
                    // otherwise the parsed object is preferred. While the job is running, both are
                    // null.
                    if (kobServResp != null) {
                        kobServResp.objResult = objResult;
                        kobServResp.bytResult = bytResult;
                        objServResp = kobServResp;
                    } else {
                        if (objResult != null) {
                            objServResp = objResult;
                        } else {
                            objServResp = bytResult;
                        }
                    }

                    // Antwort wird in einen Adapter eingebettet
                    eposRes = new EPOS_ResAdapter();
                    eposRes.setObjLoad(objServResp);
                    eposRes.setStrText(strResult);
                    // Zurueckgeben der Serverkennung
                    eposRes.setStrServerId(strServId);
                    // Zurueckgeben der Clientkennung
                    eposRes.setStrClientId(strClientId);
                    // Zurueckgeben der Kommando-Kennung
                    eposRes.setNCmdId(nCommand);
                    // "true", wenn fertig
                    eposRes.setBFlag(bDone);

                    break;

                case EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107:
                    if (bDebugCmd) {
                        EAO_System.println(TXTMSG_INTRO_BEG + nServerNr + ", " + strServId + ", " + strClientId
                                           + ", " + TXTMSG_INTRO_END + TXTMSG_INTRO_CMD
                                           + TXTMSG_CMD_REQIEC1107);
                    }
                    try {
                        ecoPsuite_toCheck = (ECO_ProtoSuite)eposReq.getObjLoad();
                        // May return null; runJob then records a protocol error because it finds
                        // no properties.
                        ecoProp1107_toSet = ecoPsuite_toCheck.getProps1107();
                    } catch (Exception e) {
                        strResult = TXTMSG_ERR_PROTO;
                    }
                    try {
                        // A true flag asks to reset any earlier job before starting a new one.
                        bReset = eposReq.getBFlag();
                    } catch (Exception e) {
                        strResult = TXTMSG_ERR_RESET;
                    }
                    if (strResult == null && bReset) {
                        // Returns null when there is no runner or its thread has ended, in which
                        // case the state is cleared and the new job starts in this same call. If
                        // the thread is still alive, the "thread active" text becomes the answer
                        // and no job starts.
                        strResult = abort();
                    }
                    if (strResult == null && thrRunner == null) {
                        // Fresh queues and power history for the new job; the suite and properties
                        // must be stored before the runner is created, because runJob reads them.
                        vStepDone = new Vector<>(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
                        vLog = new Vector<>(N_INITIAL_CAPACITY, N_CAPACITY_INCREMENT);
                        strZstdLast = null;
                        lTimeLast = -1L;
                        bKobPropChanged = false;
                        bKobPropReqAllowed = true;
                        ecoPsuite = ecoPsuite_toCheck;
                        ecoProp1107 = ecoProp1107_toSet;
                        thrRunner = new KCS_Thr_BasicRunner(kcsKtxt, this);
                    } else if (strResult == null) {
                        // A runner still exists, either running or finished but not yet collected
                        // by a fetch.
                        strResult = TXTMSG_ERR_REQ_RUNNING;
                    }

                    // Antwort wird in einen Adapter eingebettet
                    eposRes = new EPOS_ResAdapter();
                    eposRes.setStrText(strResult);
                    // Zurueckgeben der Serverkennung
                    eposRes.setStrServerId(strServId);
                    // Zurueckgeben der Clientkennung
                    eposRes.setStrClientId(strClientId);
                    // Zurueckgeben der Kommando-Kennung
                    eposRes.setNCmdId(nCommand);
                    // flag "false"
                    eposRes.setBFlag(false);

                    break;

                default:
                    // Nachricht ausgeben
                    strResult = TXTMSG_INTRO_BEG + nServerNr + ", " + strServId + ", "
                                + strClientId + TXTMSG_INTRO_END + TXTMSG_INTRO_CMD
                                + Integer.toHexString(nCommand);
                    if (bDebugCmd) {
                        EAO_System.println(strResult);
                    }
                    // Antwort wird in einen Adapter eingebettet
                    eposRes = new EPOS_ResAdapter();
                    eposRes.setStrText(strResult);
                    // Zurueckgeben der Serverkennung
                    eposRes.setStrServerId(strServId);
                    // Zurueckgeben der Clientkennung
                    eposRes.setStrClientId(strClientId);
                    // Zurueckgeben der Kommando-Kennung
                    eposRes.setNCmdId(nCommand);
                    // "true"
                    eposRes.setBFlag(true);

                    break;
            }

            return eposRes;

        } catch (Exception e) {
            // Any unexpected failure yields a null response rather than an adapter.
            e.printStackTrace();
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * @see de.aldavel.apps.koala.comserv.KCS_Ifa_BasicRunner#runJob(boolean[], long)
     */
    @Override
    public String runJob(boolean[] bAbort, long lSleep) {
        boolean bFoundSup = false;

        try {
            // Cleared first, so polls during this job never see a previous job's error.
            strErrIec1107 = null;

            if (ecoProp1107 != null) {
                bFoundSup = true;

                // Schnittstelle ggf. beim Client interaktiv abfragen
                if (ecoPsuite.getBAskForPropsLL() && bKobPropReqAllowed) {
                    String[] strOsPortNames = ECO_SioComApi.getOsPortNames();
                    String[] strDefaultName = {ecoProp1107.strOsName};
                    EAO_ReqInput eaoRi = new EAO_ReqInput();
                    // The request object is registered on the connection's EPOS_AL so the client
                    // side can fill in the answer.
                    kcsKtxt.eposAL.setReqInputCallBack(eaoRi);

                    eaoRi.setStrMessage(KCS_ResTexte.getStringMw("KCS_ComServCmd_GetIec1107.STR.PortChooserTitle"));
                    // The entry offers the OS port names with the current port name preselected;
                    // the same id string is checked again on the answer.
                    EAO_PropEntry eaoPe = new EAO_PropEntry("008082020104",
                            strOsPortNames, strDefaultName,
                            false); // Never mandatory

                    eaoRi.setRequest(eaoPe);

                    // Solange kein Resultat vom Benutzer da ist, schlafen wir
                    while (eaoRi.getResponse(null) == null && !bAbort[0]) {
                        // Wir holen den Callback ggf. neu
                        EAO_ReqInput eaoRiHlp = kcsKtxt.eposAL.getReqInputCallBack();
                        // The callback is fetched again from EPOS_AL on each round, since the
                        // answered object may replace the one created here; the loop polls every
                        // lSleep ms until there is an answer or bAbort[0] is set.
                        if (eaoRiHlp != null) {
                            eaoRi = eaoRiHlp;
                        }

                        Thread.sleep(lSleep);
                    }

                    // Still null here only when the wait ended through bAbort.
                    eaoPe = eaoRi.getResponse(null);

                    // A missing answer or one with another id becomes an exception, and so the
                    // job's error text.
                    if (eaoPe == null) {
                        throw new Exception(KCS_ResTexte.getStringMw("KCS_ComServCmd_GetIec1107.STR.ErrPortChooser"));
                    } else if (!"008082020104".equalsIgnoreCase(eaoPe.getStrId())) {
                        // Antwort passt nicht zur Anfrage
                        throw new Exception(KCS_ResTexte.getStringMw("KCS_ComServCmd_GetIec1107.STR.ErrPortChooser"));
                    }

                    String strOsPortName = eaoPe.getStrValue();

                    // The chosen port becomes both the OS name and the alias used for the read.
                    ecoProp1107.strOsName = strOsPortName;
                    ecoProp1107.strAlias = strOsPortName;

                    // Erst nach Choose ist es von Erfolg gekroent, dann
                    // zurueckgeben
                    bKobPropChanged = true;
                }

                // nProto is unboxed: 0 to 2 read standard data, 3 reads the load profile, and any
                // other value fails as not supported.
                switch (ecoProp1107.nProto) {
                    case 0:
                    case 1:
                    case 2:
                        getIec1107StdData(ecoProp1107);
                        break;

                    case 3:
                        getIec1107Lprof(ecoProp1107);
                        break;

                    default:
                        throw new Exception(KCS_ResTexte.getStringMw("KCS_ComServCmd_GetIec1107.STR.ErrTaskNotSupported"));
                } // switch
            } // if ecoProp1107 != null
        } // try
        catch (Exception e) {
            e.printStackTrace();
            strErrIec1107 = TXTMSG_EXCEPTION + e.getMessage();
        } catch (Error e) {
            e.printStackTrace();
            strErrIec1107 = TXTMSG_EXCEPTION + e.getMessage();
        }

        // With no IEC 1107 properties and no other error, the job reports a protocol error.
        if (strErrIec1107 == null && !bFoundSup) {
            strErrIec1107 = TXTMSG_ERR_PROTO;
        }

        return strErrIec1107;
    }

    /**
     * Callback des Interfaces EAO_SimpleCb; liefert das uebergebene Objekt unveraendert zurueck.
     */
    @Override
    public Object runCallback(Object obj) throws Exception {
        return obj;
    }



    /**
     * Helperfunktion
     *
     */
    private void getIec1107StdData(ECO_Prop1107 ecoProp) throws Exception {
        // A new client is built per read; its log output goes into vLog, which polls pass to the
        // client.
        em7Cl = new EM7_Client(ecoProp);
        em7Cl.setVLoggerOutput(vLog);
        em7Cl.setIfNotifier(this);
        // In test mode the client is given fixed local file names.
        if (kcsKtxt.bTestMode) {
            em7Cl.setTestMode("./KCS_Test.VL", "./KCS_Test.LP", "./KCS_Test.LB", "./KCS_Test.R5", "./KCS_Test.W5",
                              "./KCS_Test.E2");
        }

        if (!bLogToFile) {
            em7Cl.setModLogFileName(null);
        }

        // Blocking read of the standard data; the client's timestamp for this reading is kept for
        // the power calculation.
        bytRawData = em7Cl.getStdData();
        long lTimestamp = em7Cl.getLStdDataTimestamp();

        em7StdData = new EM7_StdData(bytRawData);

        // Leistungsberechnung nur bei Protokoll 1
        if (1 == ecoProp.nProto.intValue()) {
            // The interval passed is the time since the last accepted reading, e.g. 25000 - 10000
            // = 15000. lTimeLast only advances when a power value results or on the first reading
            // (-1), so after a failed calculation the next interval is measured from the last
            // successful one.
            strZstdLast = em7StdData.setStrPowerEhz(strZstdLast,
                                                lTimestamp - lTimeLast,
                                                false,
                                                true);
            if (em7StdData.getStrPowerEhz() != null || -1L == lTimeLast) {
                lTimeLast = lTimestamp;
            }
        }

        // Kennungen vom Client uebernehmen, falls nicht in den Daten enthalten
        if (em7StdData.getStrFlagCode() == null) {
            em7StdData.setStrFlagCode(em7Cl.getSrvMf());
            em7StdData.setStrMeterTyp(em7Cl.getSrvId());
            em7StdData.setStrBaudrate(em7Cl.getBaudrateChr());
        }

        // nicht mehr benoetigtes Referenzobjekt loesen
        em7Cl = null;
    } // getIec1107StdData -- Helperfunktion

    /**
     * Helperfunktion
     *
     */
    private void getIec1107Lprof(ECO_Prop1107 ecoProp) throws Exception {
        em7Cl = new EM7_Client(ecoProp);
        em7Cl.setVLoggerOutput(vLog);
        em7Cl.setIfNotifier(this);
        if (kcsKtxt.bTestMode) {
            em7Cl.setTestMode("./KCS_Test.VL", "./KCS_Test.LP", "./KCS_Test.LB", "./KCS_Test.R5", "./KCS_Test.W5",
                              "./KCS_Test.E2");
        }
        if (!bLogToFile) {
            em7Cl.setModLogFileName(null);
        }

        // Reads the load profile between the start and end taken from the properties; only raw
        // bytes result, and em7StdData stays unset.
        bytRawData = em7Cl.getLprof(
                                        ecoProp.lReadStart,
                                        ecoProp.lReadEnde,
                                        true,
                                        true);

        // From here on, abort() can no longer interrupt a client.
        em7Cl = null;
    } // getIec1107Lprof -- Helperfunktion


    /**
     * Returns <b>null</b> if no job thread is active, else a message that it is still running.
     *
     */
    private String abort() {
        // While the thread is alive, abort() interrupts the client and the runner but keeps
        // thrRunner, so a later poll still collects the outcome. Once the thread has ended,
        // abort() clears all job state.
        String strResult = null;
        if (thrRunner != null) {
            if (thrRunner.isAlive()) {
                try {
                    if (em7Cl != null) {
                        // The abort timeout is set to zero before aborting the client.
                        em7Cl.setToutAbort(0L);
                        em7Cl.abort();
                    }
                    thrRunner.abort(false);
                } catch (Exception e) {
                }
                // Reported even though the abort was requested, because the thread may not have
                // stopped yet.
                strResult = TXTMSG_MSG_THR_ACTIVE;
            } else {
                // Thread beendet: Zustand zuruecksetzen
                em7Cl = null;
                // Releasing the runner here lets a following request start a new job at once.
                thrRunner = null;
                bytRawData = null;
                em7StdData = null;
                strErrIec1107 = null;
                vStepDone = null;
                vLog = null;
            }
        }
        return strResult;
    } // abort


}
