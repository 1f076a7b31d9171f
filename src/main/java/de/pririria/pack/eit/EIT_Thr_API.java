/*
 * Wraps a master role (a server side holding a pool of accounts) and a slave role (a client
 * holding one account) of the EIT protocol stack in one worker thread, and offers a blocking
 * send-and-receive call on top of it. The constructor arguments decide the role: non-null
 * vAccounts means master, non-null slaveAccount means slave, and the third constructor can set
 * both. runJob builds the contexts and starts their threads, then loops until abort, sending
 * watchdogs as a slave and replaying a test file in test mode. sendAndRecvRaw and the runS_
 * commands rely on those contexts, so the job must already be running when they are called. Push
 * targets must be registered before that. Data pushed to a target comes back through runReceiver.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayNamed;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_SimpleFrame;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Thr_SimpleAdapter;
import de.pririria.pack.eao.EAO_Thread;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eao.EAO_UsrPass;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;

import java.util.Vector;

public class EIT_Thr_API extends EAO_Thr_SimpleAdapter implements EIT_Ifa_Receiver {
    /**
     * Milliseconds the job waits for each sub-thread to report it has stopped, once its main loop
     * ends.
     */
    public static final long L_TOUT_CLEANUP = 2500;
    /**
     * Seconds added on top of the watchdog reaction time, so a watchdog is sent somewhat after the
     * interval rather than exactly on it.
     */
    public static final int N_DEFAULT_REACTION_TIME_WINDOW = 15;
    public String strMasterLogFile = null;
    public String strSlaveLogFile = null;
    public long lToutCleanUp = L_TOUT_CLEANUP;
    /**
     * Elements are cast to EAO_UsrPass; a non-null vector is what isMaster and runJob treat as the
     * master role.
     */
    private Vector vAccounts = null;
    /**
     * Set by the third constructor or by runS_Login and cleared by a failed login or by logout;
     * runS_WdSend and runS_Logout refuse to work while it is null.
     */
    private EAO_UsrPass slaveAccount = null;
    private String strDstAddr = null;
    private String strSrcAddr = null;
    /**
     * Minutes, since runJob multiplies it by 60*1000; a successful runS_Login replaces it with the
     * value from the login response.
     */
    private int nReactionTime = 0;
    private int nReactionTimeWindow = N_DEFAULT_REACTION_TIME_WINDOW;
    /**
     * Set by raise_WdSend and consumed by the job loop, which then sends a watchdog on its next
     * pass.
     */
    private boolean bRaiseWd = false;
    /**
     * Chooses which side opens the connection. In the master path true means runM_Connect is
     * called; in the slave path true means the slave only waits, and false means the slave opens
     * it with runS_Connect.
     */
    private boolean bFixLine = true;
    private String strHost = null;
    private int nPort = 0;
    private int nTout = 5000;
    private Vector vTargets = null;
    /**
     * Maximum packet size, 4096 bytes, given to every target that addPushTarget creates.
     */
    private int nTargetPackSize = 0x1000;
    /**
     * Local channel numbers start at 1; runS_Login replaces each one with the channel the peer
     * assigns.
     */
    private int nTargetNextChanNo = 1;
    /**
     * A random key per instance unless the third constructor replaces it with the configured one.
     */
    private byte[] bytScrambleKey = EIT_T_ScrambleKey.getBytRandomScrambleKey();
    private String strLastError = null;
    /**
     * A non-null name switches sends, receives and the job loop into test mode, which uses file
     * contents instead of the link.
     */
    private String strTestFilename = null;
    /**
     * File contents, read on first use and then reused.
     */
    private byte[] bytTestFile = null;

    /**
     * Log entries are appended here; while it is null, addLogEntry drops everything.
     */
    private Vector vLogger = null;
    /**
     * Pushed data whose target has no callback collects here; the vector is created on first use.
     */
    private Vector vReceiver = null;
    /**
     * Decides when the bytes gathered in transferBytes form a complete frame.
     */
    private EAO_SimpleFrame eaoFrame = null;
    /**
     * The three context fields stay null until runJob creates them; the isRunning checks test them
     * for that reason.
     */
    private EIT_T_KoKo_BaseMaster eitKtxt_M = null;
    private EIT_T_KoKo_BaseSlave eitKtxt_S = null;
    private EIT_Io_Basics eitIO_S = null;
    /**
     * Master-only setup: slaveAccount stays null, so runJob builds only the master side.
     */
    public EIT_Thr_API(EAO_SimpleFrame eaoFrame_, Vector vAccounts_, String strHost_, int nPort_) {
        super();
        if (vAccounts_ == null || strHost_ == null || eaoFrame_ == null) throw new NullPointerException();
        vAccounts = vAccounts_;
        strHost = strHost_;
        nPort = nPort_;
        eaoFrame = eaoFrame_;
    }

    /**
     * Leaves both vAccounts and slaveAccount null, so runJob stops at its neither-master-nor-slave
     * check.
     */
    public EIT_Thr_API(EAO_SimpleFrame eaoFrame_, String strHost_, int nPort_, int nTout_) {
        super();
        if (strHost_ == null || eaoFrame_ == null) throw new NullPointerException();
        strHost = strHost_;
        nPort = nPort_;
        nTout = nTout_;
        eaoFrame = eaoFrame_;
    }

    /**
     * Takes both roles from configuration; the watchdog time is only the starting value for
     * nReactionTime until a login replaces it.
     */
    public EIT_Thr_API(EAO_SimpleFrame eaoFrame_, ECO_PropIPT ecoPropIPT_, ECO_PropIP ecoPropIP_) {
        super();
        if (ecoPropIPT_ == null || ecoPropIP_ == null || eaoFrame_ == null) throw new NullPointerException();
        strHost = ecoPropIP_.strAlias;
        nPort = ecoPropIP_.nIpSrvPort;
        nTout = ecoPropIP_.nConnectTimeout;
        vAccounts = ecoPropIPT_.vAccounts;
        slaveAccount = ecoPropIPT_.eaoUsrPass;
        bFixLine = ecoPropIPT_.bFixLine;
        strDstAddr = ecoPropIPT_.strDstAddr;
        strSrcAddr = ecoPropIPT_.strSrcAddr;
        nReactionTime = ecoPropIPT_.nWatchdogTime;
        bytScrambleKey = ecoPropIPT_.bytScrambleKey;
        eaoFrame = eaoFrame_;
    }
    public boolean isMasterRunning() {
        if (eitKtxt_M != null) return true;
        return false;
    }
    public boolean isSlaveRunning() {
        // Both the slave context and its I/O object are needed, because the slave commands send
        // through eitIO_S.
        if (eitKtxt_S == null || eitIO_S == null) return false;
        return true;
    }
    public boolean isMaster() {
        if (vAccounts != null) return true;
        return false;
    }
    /**
     * Logs the payload as type 103 with the timestamp it arrived with. It then hands the data to
     * the first target whose name equals the data's id and which has a callback. If a target
     * matches but its callback is null, the search goes on and the data ends up queued in
     * vReceiver.
     */
    @Override
    public void runReceiver(EAO_ByteArrayNamed eaoBA_) {
        if (null == eaoBA_) return;
        addLogEntry(eaoBA_.getBytPayload(), 103, eaoBA_.getEaoTimestamp().getLTimestamp());
        if (vTargets != null) {
            for (int n=0; n<vTargets.size(); n++) {
                EIT_T_TargetReg eitTarget = (EIT_T_TargetReg) vTargets.elementAt(n);
                if (eitTarget.getStrTargetName().equals(eaoBA_.getStrId())) {
                    EIT_Ifa_Receiver eitReceiver = eitTarget.getDataTransferCb();
                    if (eitReceiver != null) {
                        eitReceiver.runReceiver(eaoBA_);
                        return;
                    }
                }
            }
        }
        if (vReceiver == null) vReceiver = new Vector();
        vReceiver.add(eaoBA_);
    }
    public String getLastError() {
        return strLastError;
    }
    public Vector getVLogger() {
        return vLogger;
    }
    /**
     * Synchronized, and pushes the new logger into whichever contexts already exist so that their
     * later entries go to it too.
     */
    public synchronized void setVLogger(Vector vLogger_) {
        vLogger = vLogger_;
        if (eitKtxt_M != null) eitKtxt_M.setVLogger(vLogger);
        if (eitKtxt_S != null) eitKtxt_S.setVLogger(vLogger);
    }
    public String getStrTestFilename() {
        return strTestFilename;
    }
    public void setStrTestFilename(String strTestFilename_) {
        strTestFilename = strTestFilename_;
    }
    public int getNReactionTimeWindow() {
        return nReactionTimeWindow;
    }
    public void setNReactionTimeWindow(int nNewReactionTimeWindow_) {
        // A negative value falls back to the default of 15 seconds; zero is kept and adds no extra
        // delay.
        if (nNewReactionTimeWindow_ < 0) nNewReactionTimeWindow_ = N_DEFAULT_REACTION_TIME_WINDOW;
        nReactionTimeWindow = nNewReactionTimeWindow_;
    }
    /**
     * Rejected once either role is running, because targets are only copied into the master pool,
     * or registered with the peer, when the job starts or the slave logs in. The device id is the
     * name, an underscore and the channel in hex; for example, the first target added gets channel
     * 1. A null callback is allowed, in which case data for that target is queued.
     */
    public void addPushTarget(String strTargetName_, EIT_Ifa_Receiver eitReceiver_) throws Exception {
        if (strTargetName_ == null) throw new NullPointerException();
        if (isMasterRunning() || isSlaveRunning()) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrMasterOrSlaveRunning"));
        if (vTargets == null) vTargets = new Vector();
        for (int n=0; n<vTargets.size(); n++) {
            String strHlp = ((EIT_T_TargetReg) vTargets.elementAt(n)).getStrTargetName();
            if (strTargetName_.equals(strHlp)) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrTargetNameInUse"));
        }
        EIT_T_TargetReg eitPT = new EIT_T_TargetReg();
        eitPT.setNChannel(nTargetNextChanNo++);
        eitPT.setNMaxWindowSize((short)1);
        eitPT.setNMaxPacketSize(nTargetPackSize);
        eitPT.setStrDeviceId(strTargetName_+"_"+EAO_String.toHexString(eitPT.getNChannel()));
        eitPT.setStrTargetName(strTargetName_);
        eitPT.setDataTransferCb(eitReceiver_);
        vTargets.add(eitPT);
    }
    /**
     * In test mode the outgoing data is logged as type 102 and nMaxToRecv_ copies of the test file
     * are returned. It returns null when sending only or when nMaxToRecv_ is at most zero.
     * Otherwise the master path is used if vAccounts is set, else the slave path. In either path
     * vIoLogger_ replaces the context logger for this call.
     */
    public Vector sendAndRecvRaw(boolean bAbort_[], EAO_ByteArray eaoBA2Send_, boolean bSendOnly_, int nMaxToRecv_, 
            Vector vIoLogger_, long lCmdTimeout_, long lLinkTimeout_) throws Exception {
        Vector vResult = null;
        boolean bDoLogout = true;
        if (strTestFilename != null) {
            if (eitKtxt_M != null && eaoBA2Send_ != null) eitKtxt_M.addLogEntry(eaoBA2Send_.getBytPayload(), 102, -1);
            if (eitKtxt_S != null && eaoBA2Send_ != null) eitKtxt_S.addLogEntry(eaoBA2Send_.getBytPayload(), 102, -1);
            if (bSendOnly_ || nMaxToRecv_ <= 0) return null;
            if (bytTestFile == null) bytTestFile = EAO_Toolkit.readFile(strTestFilename);
            vResult = new Vector();
            for (int n=0;n<nMaxToRecv_;n++) {
                vResult.add(new EAO_ByteArray(bytTestFile));
                if (eitKtxt_M != null) eitKtxt_M.addLogEntry(bytTestFile, 103, -1);
                if (eitKtxt_S != null) eitKtxt_S.addLogEntry(bytTestFile, 103, -1);
            }
            return vResult;
        } else if (vAccounts != null) {
            // The master path needs runJob to have created the master context.
            if (eitKtxt_M == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrMasterNotRunning"));
            if (vIoLogger_ != null) eitKtxt_M.setVLogger(vIoLogger_);
            else eitKtxt_M.setVLogger(vLogger);
            int nPoolSize = eitKtxt_M.poolOfMasters_size();
            // This one start time is shared by every wait below, so lLinkTimeout_ is a single
            // budget for pool, link and connection waits together.
            long lOldSysTime = System.currentTimeMillis();
            while (nPoolSize <= 0 && lLinkTimeout_ > (System.currentTimeMillis()-lOldSysTime)) {
                Thread.sleep(50L);
                nPoolSize = eitKtxt_M.poolOfMasters_size();
            }
            if (nPoolSize <= 0) {
                eitKtxt_M.setVLogger(vLogger);
                throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrNoLinkedSlave"));
            }
            // Only the first master in the pool is used.
            EIT_Io_Basics eitIO_M = eitKtxt_M.poolOfMasters_get(0).getEitKtxtProc().getEitIoBasics();
            while (!eitIO_M.isLinkedOrConnected() && lLinkTimeout_ > (System.currentTimeMillis()-lOldSysTime)) Thread.sleep(50L);
            EIT_Io_Mapper eitIO_Channel = new EIT_Io_Mapper(eitIO_M);
            // Proceeds if the master is either linked or connected.
            if (!eitIO_M.isLinked() && !eitIO_M.isConnected()) {
                eitKtxt_M.setVLogger(vLogger);
                throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveAtMasterNotLinked"));
            }
            // Example: with bFixLine true, an unconnected link gets a connection-open request
            // bounded by lCmdTimeout_. With false it waits for the peer to connect within what
            // remains of lLinkTimeout_.
            if (!eitIO_M.isConnected()) {
                if (bFixLine) runM_Connect(eitIO_M, lCmdTimeout_);
                else while (!eitIO_M.isConnected() && lLinkTimeout_ > (System.currentTimeMillis()-lOldSysTime)) Thread.sleep(50L);
            }
            if (!eitIO_M.isConnected()) {
                eitKtxt_M.setVLogger(vLogger);
                throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSendMissingConnect"));
            }
            vResult = transferBytes(eitIO_Channel, eaoBA2Send_, bSendOnly_, nMaxToRecv_, lCmdTimeout_);
            // Puts the standing logger back in place of the per-call one.
            eitKtxt_M.setVLogger(vLogger);
        } else {
            if (eitKtxt_S == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveNotRunning"));
            if (vIoLogger_ != null) eitKtxt_S.setVLogger(vIoLogger_);
            else eitKtxt_S.setVLogger(vLogger);
            // Taken before the login, so time spent logging in counts against lLinkTimeout_.
            long lOldSysTime = System.currentTimeMillis();
            // bDoLogout stays true only when this call performs the login itself, so a session
            // that was already open is not logged out afterwards.
            if (!eitIO_S.isLinkedOrConnected()) runS_Login(slaveAccount, lCmdTimeout_);
            else bDoLogout = false;
            if (!eitIO_S.isLinkedOrConnected()) {
                eitKtxt_S.setVLogger(vLogger);
                throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveNotLinked"));
            }
            if (bFixLine) while (!eitIO_S.isConnected() && lLinkTimeout_ > (System.currentTimeMillis()-lOldSysTime)) Thread.sleep(50L);
            else if (!eitIO_S.isConnected()) runS_Connect(strDstAddr, strSrcAddr, lCmdTimeout_);
            if (!eitIO_S.isConnected()) {
                eitKtxt_S.setVLogger(vLogger);
                throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveMissingConnect"));
            }
            vResult = transferBytes(new EIT_Io_Mapper(eitIO_S), eaoBA2Send_, bSendOnly_, nMaxToRecv_, lCmdTimeout_);
            // Logs out only a session this call opened, and only if the link still holds.
            if (eitIO_S.isLinked() && bDoLogout) runS_Logout(lCmdTimeout_);
            eitKtxt_S.setVLogger(vLogger);
        }
        return vResult;
    }
    public void raise_WdSend() {
        bRaiseWd = true;
    }
    /**
     * Sends a connection-open request with no addresses and waits up to lCmdTimeout_ for success;
     * the response is cast to the open-response type.
     */
    public EIT_C_CmdBase runM_Connect(EIT_Io_Basics eitIO_, long  lCmdTimeout_) throws Exception {
        if (eitIO_ == null) throw new NullPointerException();
        EIT_C_ConnectionOpenReq cmdReqConOpen = new EIT_C_ConnectionOpenReq();
        EIT_MetaBox eitMBox = eitIO_.send(cmdReqConOpen);
        boolean bResult = eitMBox.isSuccessful(lCmdTimeout_);
        if (!bResult) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrConOpenFailed"));
        EIT_C_ConnectionOpenRes cmdResConOpen = (EIT_C_ConnectionOpenRes)eitMBox.getEitResponse();
        return cmdResConOpen;
    }
    /**
     * Like runM_Connect, but always sends over the slave's I/O and sets the destination and source
     * addresses in the request.
     */
    public EIT_C_CmdBase runS_Connect(String strDstAddress_, String strSrcAddress_, long  lCmdTimeout_) throws Exception {
        if (eitIO_S == null) throw new NullPointerException();
        EIT_C_ConnectionOpenReq cmdReqConOpen = new EIT_C_ConnectionOpenReq();
        cmdReqConOpen.setStrDestAdr(strDstAddress_);
        cmdReqConOpen.setStrSourceAdr(strSrcAddress_);
        EIT_MetaBox eitMBox = eitIO_S.send(cmdReqConOpen);
        boolean bResult = eitMBox.isSuccessful(lCmdTimeout_);
        if (!bResult) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrConOpenFailed"));
        EIT_C_ConnectionOpenRes cmdResConOpen = (EIT_C_ConnectionOpenRes)eitMBox.getEitResponse();
        return cmdResConOpen;
    }
    /**
     * User and password bytes become strings with the platform default charset and are sent
     * together with bytScrambleKey. After a successful login every push target is registered with
     * this object as its callback, so pushed data reaches runReceiver. Each target's local channel
     * and device id are then replaced with the channel the peer returned. A failed registration
     * throws, but slaveAccount stays set.
     */
    public EIT_C_CmdBase runS_Login(EAO_UsrPass slaveAccount_, long  lCmdTimeout_) throws Exception {
        if (slaveAccount_ == null) throw new NullPointerException();
        if (eitIO_S == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveNotRunning"));
        slaveAccount = slaveAccount_;
        EIT_C_ScrambleLoginReq cmdReqLogin = new EIT_C_ScrambleLoginReq();
        cmdReqLogin.setStrAccount(new String(slaveAccount.getBytUsr()));
        cmdReqLogin.setStrPassword(new String(slaveAccount.getBytPass()));
        cmdReqLogin.setBScrambleKey(bytScrambleKey);
        EIT_MetaBox eitMBox = eitIO_S.send(cmdReqLogin);
        boolean bResult = eitMBox.isSuccessful(lCmdTimeout_);
        if (!bResult) {
            slaveAccount = null;
            throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrLoginFailed"));
        }
        EIT_C_ScrambleLoginRes cmdResLogin = (EIT_C_ScrambleLoginRes)eitMBox.getEitResponse();
        nReactionTime = cmdResLogin.getNReactionTime();
        if (vTargets != null) {
            for (int n=0; n<vTargets.size(); n++) {
                EIT_T_TargetReg eitPT = (EIT_T_TargetReg) vTargets.elementAt(n);
                EIT_C_PushTargetRegisterReq cmdReqPTregister = new EIT_C_PushTargetRegisterReq();
                cmdReqPTregister.setStrPushTargetName(eitPT.getStrTargetName());
                cmdReqPTregister.setNMaxPacketSize(eitPT.getNMaxPacketSize());
                cmdReqPTregister.setDataTransferCb(this);
                eitMBox = eitIO_S.send(cmdReqPTregister);
                if (!eitMBox.isSuccessful(lCmdTimeout_)) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrPushTargetRegister")+eitPT.getStrTargetName());
                EIT_C_PushTargetRegisterRes cmdResPTregister = (EIT_C_PushTargetRegisterRes)eitMBox.getEitResponse();
                long lPushChannelNo = cmdResPTregister.getNChannel();
                eitPT.setNChannel((int)lPushChannelNo);
                eitPT.setStrDeviceId(eitPT.getStrTargetName()+"_"+EAO_String.toHexString(eitPT.getNChannel()));
            }
        }
        return cmdResLogin;
    }
    public void runS_Logout(long  lCmdTimeout_) throws Exception {
        if (eitIO_S == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveNotRunning"));
        // Clearing slaveAccount below makes a second logout fail here.
        if (slaveAccount == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveLoggedOut"));
        // Sent without waiting for any reply.
        eitIO_S.send(new EIT_C_LogoutRes());
        slaveAccount = null;
    }
    /**
     * Fails when not logged in; otherwise sends a watchdog request and waits up to lCmdTimeout_
     * for success.
     */
    public void runS_WdSend(EIT_Io_Basics eitIO_, long  lCmdTimeout_) throws Exception {
        if (eitIO_ == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveNotRunning"));
        if (slaveAccount == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSlaveLoggedOut"));
        EIT_MetaBox eitMBox = eitIO_.send(new EIT_C_WatchdogReq());
        boolean bResult = eitMBox.isSuccessful(lCmdTimeout_);
        if (!bResult) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrWdSendFailed"));
    }
    @Override
    public void runJob() {
        // Passes on the sleep interval inherited from the adapter base class.
        runJob(lSleep);
    }
    private String runJob(long lSleep_) {
        EAO_Thread eaoThrSrv_M = null;
        EAO_Thread eaoThrCln_S = null;
        long lTstModeTime;
        long L_TSTMODE_PERIOD = 30000;
        try {
            strLastError = null;
            // Watchdog deadline. Example: nReactionTime 2 and a window of 15 give now + 120000 +
            // 15000, which is 135 seconds from now.
            long lWdSysTime = System.currentTimeMillis() + nReactionTime*60*1000 + nReactionTimeWindow*1000;
            // Built here rather than in the constructors because the pools copy vAccounts and
            // vTargets as they are when the job starts.
            if (slaveAccount == null && vAccounts == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.ErrNeitherMasterNorSlave"));
            if (vAccounts != null) {
                addLogEntry("EIT_Thr_API.STR.Log_IPTM_Preparing", 100, -1);
                EIT_T_PoolOfAccounts eitPoolOfAccounts_M = new EIT_T_PoolOfAccounts();
                if (vAccounts != null) {
                    for (int n=0; n<vAccounts.size(); n++) {
                        EAO_UsrPass eaoUsrPass = (EAO_UsrPass)vAccounts.elementAt(n);
                        eitPoolOfAccounts_M.add(new String(eaoUsrPass.getBytUsr()), new String(eaoUsrPass.getBytPass()));
                    }
                }
                EIT_T_PoolOfTargetsR eitTargetPool_M = new EIT_T_PoolOfTargetsR();
                if (vTargets != null) {
                    for (int n=0; n<vTargets.size(); n++) {
                        EIT_T_TargetReg eitTarget_M = (EIT_T_TargetReg) vTargets.elementAt(n);
                        eitTargetPool_M.add(eitTarget_M);
                    }
                }
                EIT_T_PoolOfCmds eitPoolOfCmds_M = EIT_T_PoolOfCmds.cmdPoolMasterFactory();
                eitKtxt_M = new EIT_T_KoKo_BaseMaster();
                eitKtxt_M.setVLogger(vLogger);
                eitKtxt_M.eitPoolOfCmds = eitPoolOfCmds_M;
                eitKtxt_M.eitPoolOfAccounts = eitPoolOfAccounts_M;
                eitKtxt_M.eitPoolOfTargetR = eitTargetPool_M;
                eitKtxt_M.strIptHost = strHost;
                eitKtxt_M.nIptPort = nPort;
                eitKtxt_M.nSoTimeout = nTout;
                if (strTestFilename != null) eitKtxt_M.bTestMode = true;
                // The server thread starts from the fully filled context, so every field must be
                // set before this call.
                eaoThrSrv_M = EIT_P_MasterServer.MasterServerFactory(eitKtxt_M);
            }
            if (slaveAccount != null) {
                addLogEntry("EIT_Thr_API.STR.Log_IPTS_Preparing", 100, -1);
                EIT_T_PoolOfCmds eitPoolOfCmds_S = EIT_T_PoolOfCmds.cmdPoolSlaveFactory();
                eitKtxt_S = new EIT_T_KoKo_BaseSlave();
                eitKtxt_S.setVLogger(vLogger);
                eitKtxt_S.eitPoolOfCmds = eitPoolOfCmds_S;
                eitKtxt_S.strIptHost = strHost;
                eitKtxt_S.nIptPort = nPort;
                eitKtxt_S.nSoTimeout = nTout;
                if (this.strTestFilename != null) eitKtxt_S.bTestMode = true;
                eaoThrCln_S = EIT_P_Slave.SlaveFactory(eitKtxt_S);
                // The slave I/O object is fetched once and kept in eitIO_S for sendAndRecvRaw and
                // the runS_ commands.
                EIT_T_KoKo_Proc eitProc_S = eitKtxt_S.getEitSlave().getEitKtxtProc();
                eitIO_S = eitProc_S.getEitIoBasics();
            }
            // Test-mode deliveries are timed from here, so the first one comes after 30 seconds.
            lTstModeTime = System.currentTimeMillis();
            while (!bAbort) {
                Thread.sleep(lSleep_);
                // Watchdogs are sent only by a pure slave outside test mode.
                if (vAccounts == null && strTestFilename == null) {
                    if (bRaiseWd) {
                        // A zero deadline is always in the past, so the check below sends at once.
                        lWdSysTime = 0;
                        bRaiseWd = false;
                    }
                    if (lWdSysTime < (System.currentTimeMillis())) {
                        // Any failure here, such as a missing login, throws out of the loop and
                        // ends the job.
                        runS_WdSend(eitIO_S, eitKtxt_S.nRequestTimeout);
                        lWdSysTime = System.currentTimeMillis() + nReactionTime*60*1000 + nReactionTimeWindow*1000;
                    }
                }
                // test mode: periodically deliver the test file to every push target
                if (strTestFilename != null && vTargets != null) {
                    if (bytTestFile == null) bytTestFile = EAO_Toolkit.readFile(strTestFilename);
                    // Skips delivery until 30000 ms have passed since the last one; continue just
                    // returns to the sleep.
                    if (L_TSTMODE_PERIOD > (System.currentTimeMillis()-lTstModeTime)) continue;
                    lTstModeTime = System.currentTimeMillis();
                    for (int n=0; n<vTargets.size(); n++) {
                        String strPTName = ((EIT_T_TargetReg) vTargets.elementAt(n)).getStrTargetName();
                        this.runReceiver(new EAO_ByteArrayNamed(bytTestFile, strPTName));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop and is kept as strLastError.
            e.printStackTrace();
            strLastError = EAO_String.getStrErrorMsg(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrExceptionIntro"), e);
        }
        
        // Waits for the server thread, then the client thread, each for at most lToutCleanUp ms,
        // polling every lSleep_ ms.
        try {
            if (eaoThrSrv_M != null) {
                eaoThrSrv_M.setAbort(false);
                long lSysTime = System.currentTimeMillis();
                while (lToutCleanUp > (System.currentTimeMillis()-lSysTime) && eaoThrSrv_M.isRunning()) Thread.sleep(lSleep_);
            }
            if (eaoThrCln_S != null) {
                eaoThrCln_S.setAbort(false);
                long lSysTime = System.currentTimeMillis();
                while (lToutCleanUp > (System.currentTimeMillis()-lSysTime) && eaoThrCln_S.isRunning()) Thread.sleep(lSleep_);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An error from the main phase takes precedence over one raised during cleanup.
            if (strLastError == null) strLastError = EAO_String.getStrErrorMsg(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrExceptionIntro"), e);
        }
        return strLastError;
    }
    /**
     * Writes the data if any, then reads frame by frame. For each frame, chunks are appended until
     * eaoFrame reports a valid frame or lCmdTimeout_ runs out. A timeout before the first frame
     * throws, while a later timeout returns what was gathered. Example: asking for 3 frames when
     * only 2 arrive returns a vector of 2. When only sending, or when nMaxToRecv_ is at most zero,
     * the result is null.
     */
    private Vector transferBytes(EIT_Io_Mapper eitIO_Channel_, EAO_ByteArray eaoBytToSend_, boolean bSendOnly_, int nMaxToRecv_, long  lCmdTimeout_) throws Exception {
        Vector vResult = null;
        if (eitIO_Channel_ == null) throw new NullPointerException();
        if (eaoBytToSend_ != null) eitIO_Channel_.writeBytes(eaoBytToSend_);
        while (!bSendOnly_ && nMaxToRecv_ > 0) {
            long lOldSysTime = System.currentTimeMillis();
            boolean bResult = false;
            byte[] bytRecvd = new byte[0];
            // The timeout restarts for each frame, so the total wait can reach nMaxToRecv_ times
            // lCmdTimeout_.
            while (!bResult && lCmdTimeout_ > (System.currentTimeMillis()-lOldSysTime)) {
                if (eitIO_Channel_.getNAvail() > 0) {
                    EAO_ByteArray eaoBytArrRawIn = eitIO_Channel_.readBytes();
                    byte[] bytNew = eaoBytArrRawIn.getBytPayload();
                    if (bytNew != null) {
                        byte[] bytHlp = new byte[bytRecvd.length + bytNew.length];
                        System.arraycopy(bytRecvd, 0, bytHlp, 0, bytRecvd.length);
                        System.arraycopy(bytNew, 0, bytHlp, bytRecvd.length, bytNew.length);
                        bytRecvd = bytHlp;
                        bResult = this.eaoFrame.hasValidFrame(bytRecvd);
                    }
                }
                Thread.sleep(50L);
            }
            if (!bResult && vResult == null) throw new Exception(EIT_ResTexte.getStringMw("EIT_Thr_API.STR.ErrSendGotNoAnswer"));
            // at least one frame was received, return what we have
            if (!bResult) break;
            if (vResult == null) vResult = new Vector();
            vResult.add(new EAO_ByteArray(bytRecvd));
            nMaxToRecv_--;
        }
        return vResult;
    }
    /**
     * Only strings are taken as resource keys and resolved to text; other objects, such as byte
     * arrays, are logged as they are. A timestamp of -1 means now.
     */
    private void addLogEntry(Object objToLog_, int nType_, long lTimestamp_) {
        if (vLogger == null || objToLog_ == null) return;
        if (-1 == lTimestamp_) lTimestamp_ = System.currentTimeMillis();
        if (String.class == objToLog_.getClass()) objToLog_ = EIT_ResTexte.getStringMw((String)objToLog_);
        EAO_LogEntry eaoLe = new EAO_LogEntryHelper(objToLog_, lTimestamp_);
        eaoLe.setLogEntryType(nType_);
        vLogger.add(eaoLe);
    }
}
