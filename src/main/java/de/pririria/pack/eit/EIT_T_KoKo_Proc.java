package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_Thread;

import java.io.OutputStream;
import java.util.Vector;

/**
 * An object of this class acts as processor for IP- and Application-Communication.
 * To can decode and execute any commands, which are send from the peer IP-Application, this 
 * EIT_T_KoKo_Proc object needs a PoolOfCmds. This object includes every known command-object.
 * The PoolOfCmds can be static. Means it can be created a new EIT_T_KoKo_Proc and to set 
 * the same PoolOfCmds.
 * 
 * To can communicate with the peer IP-Application, this class needs 2 Streams (out and In).
 * The class has a own Input-Stream and a own Output-Stream. This two Streams can be 
 * designed as EIT_Basic_InputStream and an EIT_Basic_OutputStream. This
 * Stream-Classes are switchable with opened Stream. 
 * To use this shift of Streams in the same way from any method, which has opened the 
 * Streams, this class has an own Input-Stream and an own Output-Stream. All reading- and
 * writing-methods use this streams for reading or writing netto-data.
 *
 */

public class EIT_T_KoKo_Proc {
    
    // Constants-Declaration Result for Execute EITModuleElement
    public static final int N_CMD_RESULT_OK = 0;
    public static final int N_CMD_RESULT_FAIL = -1;
    
    // Constants-Declaration State for IPT_ProcObj
    public static final int N_STATE_ERROR = -1;
    public static final int N_STATE_WITHOUT_PEER = 1;
    public static final int N_STATE_LINKED = 2;
    public static final int N_STATE_CONNECTED = 3;

    // **** TRANSMISSION VARS FOR APPLICATION CLASS TO IPTHREAD ****
    public EIT_T_DataTransfer eitTransLink = new EIT_T_DataTransfer();
    public EIT_T_DataTransfer eitTransConnect = new EIT_T_DataTransfer();
    public int nTransFlagsApplToIpt = 0;
    
    
    // **** TRANSMISSION VARS FOR IPTHREAD TO APPLICATION CLASS ****
    public int nTransFlagsIptToAppl = 0;

    
    // **** VARS FOR PROTOCOL-PROCESSOR ****
    private boolean bIsMaster = false;
    private EAO_Thread eaoIptThread = null;
    private EIT_Io_Basics eitIoBasics = null;
    
    private EIT_T_PoolOfCmds eitPoolOfCmds = null; 
    private String strDeviceKz = null;
    private EIT_T_ScrambleKey scrambleKey = null;
    
    private OutputStream outDataToIPT = null;
    private OutputStream outCmdToIPT = null;
    private EIT_T_OutputStreamSwitch outSwitch = null;
    private EIT_T_InputStreamSwitch inSwitch = null;
    
    private Vector vCmdsToSend = new Vector();
    private byte bytSeqNumber = 0;
    
    private long lRequestDelayMSec = -1;
    private EIT_T_TimeoutRes eitReqTimeout = null;
    
    private int nWatchdogDelayMin = -1;
    private EIT_T_Timeout eitWatchdogTimeout = null;

    // for own using
    private int nState = N_STATE_WITHOUT_PEER;
    
    private String strLastError = null;
    private EIT_T_Timeout eitAbortDelay = null;

    private EIT_MetaBox eitMetaBox = null;

    // for LINK_MASTER
    private EIT_T_PoolOfCmds eitPoolOfCmdReq = new EIT_T_PoolOfCmds();
    private EIT_T_PoolOfTargetsC eitPoolOfTargetsC = null;
    private EIT_T_PoolOfTargetsR eitPoolOfTargetsR = null;

    // for LINK_SLAVE
    private EIT_T_PoolOfAccounts eitPoolOfAccount = null;
    private boolean bReflection = true;


    /**
     * The I/O helper is built with this processor, so it exists from construction on, while
     * streams, switches and the thread must be set later.
     */
    public EIT_T_KoKo_Proc(boolean isMaster) {
        super();
        eitIoBasics = new EIT_Io_Basics(this);
        bIsMaster = isMaster;
    }

    /**
     * The pool is created on first access when none was set; per the class comment, one pool may
     * be shared by several processors.
     */
    public EIT_T_PoolOfCmds getEitPoolOfCmds() {
        if (eitPoolOfCmds == null) {
            eitPoolOfCmds = new EIT_T_PoolOfCmds();
        }
        return eitPoolOfCmds;
    }

    public void setEitPoolOfCmds(EIT_T_PoolOfCmds newCmdPool) {
        eitPoolOfCmds = newCmdPool;
    }

    public EIT_Io_Basics getEitIoBasics() {
        return eitIoBasics;
    }

    /**
     * Post-increment hands out the current value, and the byte wraps from 127 to -128 after 128
     * calls.
     */
    public byte getBytNextSeqNumber() {
        return bytSeqNumber++;
    }
    
    public short getNextSeqNumber() {
        // Masking maps the signed byte to 0..255, so a byte of -128 becomes 128 and the sequence
        // runs 0..255 before repeating.
        return (short) (getBytNextSeqNumber() & 0x00FF);
    }
    
    public int getNState() {
        return nState;
    }
    
    public EIT_T_ScrambleKey getScrambleKey() {
        return scrambleKey;
    }

    /**
     * Set the key for encoded transmission and switch the streams to encoded mode.
     * Does nothing while no scramble key object or no stream switches are set.
     * @param bytKey
     */
    public void setScrambleKey(byte[] bytKey) {
        // The key is only stored while both a key object and both stream switches exist; otherwise
        // the call is silently ignored.
        if (scrambleKey == null) {
            return;
        }
        if (outSwitch == null || inSwitch == null) {
            return;
        }
        // The key is stored before the switches leave raw mode, so encoded reading and writing
        // only start once the key is in place.
        scrambleKey.setKey(bytKey);
        // set flag
        setFlagRaw(false);
    }


    public void setScrambleKey(EIT_T_ScrambleKey newScrambleKey) {
        scrambleKey = newScrambleKey;
    }

    /**
     * Get the done DeviceKz (e.g. "435_123456789" or "312_3456")
     * @return
     */
    public String getStrDeviceKz() {
        return strDeviceKz;
    }

    /**
     * Should set the DeviceKz of current device.
     * e.g. "435_123456789" or "312_3456"
     * @param strNewDeviceKz
     */
    public void setStrDeviceKz(String strNewDeviceKz) {
        strDeviceKz = strNewDeviceKz;
    }

    /**
     * collect a plain_language last error
     * @return
     */
    public String getStrLastError() {
        return strLastError;
    }

    /**
     * Collect a plain_language last error.
     * @param objClass
     * @param strNewLastError
     */
    public void setStrLastError(Class objClass, String strNewLastError) {
        // A null message clears the last error without writing to the debug console.
        if (strNewLastError == null) {
            strLastError = null;
            return;
        }
        if (objClass != null) {
            strLastError = objClass.getName() + " - " + strNewLastError;
        } else {
            strLastError = strNewLastError;
        }
        // write into console
        EAO_System.toDebug(5, "**** ERROR **** " + strLastError);
    }

    public int getWatchdogMin() {
        return nWatchdogDelayMin;
    }


    public boolean isBReflection() {
        return bReflection;
    }

    public void setBReflection(boolean reflection) {
        bReflection = reflection;
    }

    public boolean isMaster() {
        return bIsMaster;
    }
    
    public boolean isSlave() {
        return !bIsMaster;
    }

    /**
     * Indicates, that processor has no active peer.
     * @return 
     */    
    public boolean isWithoutPeer() {
        if (nState == N_STATE_WITHOUT_PEER) {
            return true;
        }
        return false;
    }

    /**
     * Action method to change state to no connected and no linked  
     */    
    public void setWithoutPeer() {
        nState = N_STATE_WITHOUT_PEER;
        // The state drops to "without peer" even when the switches are missing; only the return to
        // raw mode needs both switches.
        if (inSwitch == null || outSwitch == null) {
            return;
        }
        // set flag
        setFlagRaw(true);
    }
    
    /**
     * Indicates, that processor is connected and linked.
     * @return 
     */    
    public boolean isLinked() {
        if (nState == N_STATE_LINKED) {
            return true;
        }
        return false;
    }

    /**
     * Action method to change state to linked
     */    
    public void setLinked() {
        nState = N_STATE_LINKED;
        // Reaching the linked state discards any pending abort delay.
        setAbortDelay(null);
    }

    /**
     * Indicates, that processor is linked or connected with IPT-Application.
     * @return 
     */    
    public boolean isLinkedOrConnected() {
        if (nState == N_STATE_LINKED || nState == N_STATE_CONNECTED) {
            return true;
        }
        return false;
    }
    
    /**
     * Indicates, that processor is connected, linked and Application-Service is running.
     * @return 
     */
    public boolean isConnected() {
        if (nState == N_STATE_CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * Action method to change state to connected
     */    
    public void setConnected() {
        nState = N_STATE_CONNECTED;
    }

    /**
     * Indicates, a fatal error at the processor.<br>
     * The processor should stopped and a new processor should started.
     * @return
     */    
    public boolean isError() {
        if (nState == N_STATE_ERROR) {
            return true;
        }
        return false;
    }

    /**
     * Action method to change state to fatalError
     */    
    public void setError() {
        nState = N_STATE_ERROR;
    }

    public void setRequestTimeoutMSec(long requestDelay) {
        lRequestDelayMSec = requestDelay;
    }

    public boolean isRequestTimeout() {
        if (eitReqTimeout != null) {
            return eitReqTimeout.isTimeout();
        } 
        return false;
    }

    public void resetRequestTimeout() {
        eitReqTimeout = null;
    }

    /**
     * At most one request timeout exists; a new call rearms it for nResCmd using the current
     * request delay.
     */
    public void setRequestTimeout(int nResCmd) {
        if (eitReqTimeout == null) {
            eitReqTimeout = new EIT_T_TimeoutRes();
        }
        eitReqTimeout.setDelayMSec(nResCmd, lRequestDelayMSec);  
    }

    /**
     * Clears the pending request timeout if it belongs to nResCmd and has not expired yet.
     * @param nResCmd
     * @return true if the pending request timeout was cleared
     */
    public boolean triggerRequestTimeout(int nResCmd) {
        // Only a timeout for the same response code is cleared; an expired one stays, so
        // isRequestTimeout keeps reporting it.
        if (eitReqTimeout != null && nResCmd == eitReqTimeout.getResCmd()) {
            if (eitReqTimeout.isTimeout()) {
                return false;
            }
            eitReqTimeout = null;
            return true;
        } 
        return false;
    }

    public boolean triggerRequest(int nResCmd) {
        return triggerRequestTimeout(nResCmd);
    }

    public void setWatchdogDelayMin(int watchdogDelayMin) {
        nWatchdogDelayMin = watchdogDelayMin;
    }

    /**
     * Indicate a reached time.
     */
    public boolean isWatchdogTimeout() {
        if (eitWatchdogTimeout != null) {
            return eitWatchdogTimeout.isTimeout();
        } 
        return false;
    }

    /**
     * Reset the Watchdog.
     */
    public void resetWatchdogTimeout() {
        eitWatchdogTimeout = null;
    }

    /**
     * Set the Watchdog-Timeout.
     */
    public void setWatchdogTimeout() {
        eitWatchdogTimeout = new EIT_T_Timeout();
        eitWatchdogTimeout.setDelayMSec((nWatchdogDelayMin * 60 * 1200), "Watchdog");  
    }

    public void triggerWatchdogTimeout() {
        if (eitWatchdogTimeout != null) {
            eitWatchdogTimeout.trigger();
        }
    }

    public OutputStream getOutDataToIPT() {
        return outDataToIPT;
    }

    public void setOutDataToIPT(OutputStream newOutDataToIPT) {
        if (newOutDataToIPT == null) {
            throw new NullPointerException();
        }
        outDataToIPT = newOutDataToIPT;
    }
    
    public OutputStream getOutCmdToIPT() {
        return outCmdToIPT;
    }

    public void setOutCmdToIPT(OutputStream newOutCmdToIPT) {
        if (newOutCmdToIPT == null) {
            throw new NullPointerException();
        }
        outCmdToIPT = newOutCmdToIPT;
    }

    public void setInSwitch(EIT_T_InputStreamSwitch streamIn) {
        if (streamIn == null) {
            throw new NullPointerException();
        }
        inSwitch = streamIn;
    }
    
    public void setOutSwitch(EIT_T_OutputStreamSwitch streamOut) {
        if (streamOut == null) {
            throw new NullPointerException();
        }
        outSwitch = streamOut;
    }
    
    /**
     * Both switches must be set beforehand, or this throws a NullPointerException; callers check
     * them first.
     */
    public void setFlagRaw(boolean bFlag) {
        outSwitch.setFlgRaw(bFlag);
        inSwitch.setFlgRaw(bFlag);
    }

    public EIT_T_Timeout getAbortDelay() {
        return eitAbortDelay;
    }

    public void setAbortDelay(EIT_T_Timeout newAbortDelay) {
        EAO_System.toDebug(5, "===> AbortDelay is set to: " + newAbortDelay);
        eitAbortDelay = newAbortDelay;
    }

    public EAO_Thread getIptThread() {
        return eaoIptThread;
    }

    public void setIptThread(EAO_Thread eaoIptThread_) {
        if (eaoIptThread_ == null) {
            throw new NullPointerException();
        }
        eaoIptThread = eaoIptThread_;
    }

    public boolean isRunning() {
        if (eaoIptThread == null) {
            return false;
        }
        return eaoIptThread.isRunning();
    }

    public EIT_T_PoolOfTargetsC getPoolOfTargetsC() {
        if (eitPoolOfTargetsC == null) {
            eitPoolOfTargetsC = new EIT_T_PoolOfTargetsC();
        }
        return eitPoolOfTargetsC;
    }
    
    public EIT_T_PoolOfTargetsR getPoolOfTargetsR() {
        if (eitPoolOfTargetsR == null) {
            eitPoolOfTargetsR = new EIT_T_PoolOfTargetsR();
        }
        return eitPoolOfTargetsR;
    }

    public EIT_T_PoolOfCmds getPoolOfCmdReq() {
        return eitPoolOfCmdReq;
    }

    public void setPoolOfCmdReq(EIT_T_PoolOfCmds newPoolOfCmdReq) {
        if (newPoolOfCmdReq == null) {
            throw new NullPointerException();
        }
        eitPoolOfCmdReq = newPoolOfCmdReq;
    }

    public EIT_T_PoolOfAccounts getPoolOfAccounts() {
        return eitPoolOfAccount;
    }

    /**
     * make an SetPoolOf... this is needed for the LINK_SLAVE device
     * @param newAccountList
     */
    public void setPoolOfAccounts(EIT_T_PoolOfAccounts newAccountList) {
        eitPoolOfAccount = newAccountList;
    }

    /**
     * You must know this! write raw byte array to peer. should be to low level for application<br>
     * <strong> @param rawData Is fully IPT-Frame.</strong>
     * @throws java.lang.Exception
     */
    public void writeCmd(byte[] rawData) throws Exception {
        // The escape byte 27 goes ahead of the frame only in the linked state, not while connected
        // or without peer.
        if (isLinked()) {
            // escape byte in front of the frame while linked
            outSwitch.write(27);
        }
        outSwitch.write(rawData);
    }
    
    /**
     * Returns -5 when a request or response was processed and -6 when nothing was sent.
     */
    public int runApplToIptCmdToSend() throws Exception {
        if (vCmdsToSend.size() <= 0) {
            return -6;
        }
        EIT_MetaBox eitMetaBox = removeCmdFromSender();
        if (eitMetaBox == null) {
            return -6;
        }
        EIT_C_CmdBaseReq eitRequest = eitMetaBox.getEitRequest();
        if (eitRequest != null) {
            // one command at each time --> 
            //   if there is a pending command, the retry else execute the pending commend
            EIT_MetaBox eitMBoxPending = getEitMetaBox();
            // Only one request may be outstanding; while a pending request is stored, no further
            // request is sent.
            if (eitMBoxPending != null && eitMBoxPending.getEitRequest() != null) {
                vCmdsToSend.add(0, eitMetaBox);
                this.nTransFlagsApplToIpt |= 8;
                return -6;
            }
            EAO_System.toDebug(5, "===> Try to send request ...");
            // The send timestamp is taken before sending, and the box becomes the pending request
            // only after processCmdSend returned without an exception.
            eitMetaBox.setEaoTimestampSend();
            eitRequest.processCmdSend(this);
            setEitMetaBox(eitMetaBox);
            // A request timeout is armed only for requests that expect a response code greater
            // than zero.
            if (eitRequest.getResCmd() > 0) {
                setRequestTimeout(eitRequest.getResCmd());
            }
            EAO_System.toDebug(5, "===> Done sending request!");
            return -5;
        }
        EIT_C_CmdBaseRes eitResponse = eitMetaBox.getEitResponse();
        if (eitResponse != null) {
            EAO_System.toDebug(5, "===> Try to process response ...");
            eitResponse.processCmdSend(this);
            EAO_System.toDebug(5, "===> Done processing response!");
            return -5;
        }
        return -6;
    }

    /**
     * Drains every pending link payload to the data stream in one call; returns -6 if nothing was
     * waiting and 0 otherwise.
     */
    public int runApplToIptDataToSend() throws Exception {
        int bytCounter = 0;
        if (eitTransLink.getNAvailToSend() <= 0) {
            return -6;
        }
        while (eitTransLink.getNAvailToSend() > 0) {
            EAO_ByteArray eitDataBox = eitTransLink.getFromSender();
            byte[] bytHlp = eitDataBox.getBytPayload();
            outDataToIPT.write(bytHlp);
            bytCounter += bytHlp.length;
            eitIoBasics.addLogEntry(bytHlp, 102, -1L);
        }
        // Bit 1 of nTransFlagsApplToIpt marks pending payload from the application, so it is
        // cleared once the link queue is empty.
        if (eitTransLink.getNAvailToSend() == 0) {
            nTransFlagsApplToIpt &= ~1;
        }            
        EAO_System.toDebug(5, "===> Done sending " + bytCounter + " bytes to baseStream!");
        return 0;
    }
        

    /**
     * threat commands which has been recieved from PEER-DEVICE
     * @param rawCmd
     */
    public int runReceivedCmd(EIT_C_CmdBase rawCmd) throws Exception {
        EIT_MetaBox eitMetaBox = null;
        EIT_C_CmdBaseReq eitRequest = null;
        
        if (rawCmd == null) {
            throw new NullPointerException();
        }
        int nCmd = rawCmd.getCmd();
        
        // Each received command is handled on a fresh clone from the pool, so the pool's
        // prototypes keep no per-message data.
        EIT_C_CmdBase eitCmd = getEitPoolOfCmds().getCloned(nCmd);
        
        // command not implemented
        if (eitCmd == null) {
            String strLog = EIT_ResTexte.getStringMw("EIT_T_KoKo_Proc.STR.Cmd_Unknown");
            eitIoBasics.addLogEntry(strLog + EAO_String.toHexString(nCmd, 4), 4, -1L);
            // answer with a Cmd_UnknownCmd-Response
            EIT_C_UnknownCmdRes eitCmdUnknown = new EIT_C_UnknownCmdRes();
            eitCmdUnknown.setNUnknownCmd(nCmd);
            byte[] bytData = eitCmdUnknown.getObjAsByteArr();
            getOutCmdToIPT().write(bytData);
            // protocol answer
            strLog = EIT_ResTexte.getStringMw("EIT_T_KoKo_Proc.STR.Cmd_UnknownRes");
            eitIoBasics.addLogEntry(strLog + EAO_String.toHexString(eitCmdUnknown.nCmd, 4), 1, -1L);
            return N_CMD_RESULT_OK;
        }

        // put raw_data into cloned cmd
        eitCmd.setBytRawData(rawCmd.getBytRawData());

        // command request --> answer is byre-array   
        if (EIT_C_CmdBaseReq.class.isInstance(eitCmd)) {
            String strLog = EIT_ResTexte.getStringMw("EIT_T_KoKo_Proc.STR.Cmd_RequestKnown");
            eitIoBasics.addLogEntry(strLog + EAO_String.toHexString(nCmd, 4), 1, -1L);
            EAO_System.toDebug(5, "EIT_T_KoKo_Proc-->runReceivedCmd (): Process command request");
            // A request whose handler returns null falls through to the response branch and ends
            // with N_CMD_RESULT_FAIL unless the command is also a response.
            EIT_C_CmdBaseRes eitResponse = ((EIT_C_CmdBaseReq)eitCmd).processCmdRecv(this);
            // answer command
            if (eitResponse != null) {
                byte[] bytData = eitResponse.getObjAsByteArr();
                getOutCmdToIPT().write(bytData);
                // protocol answer
                strLog = EIT_ResTexte.getStringMw("EIT_T_KoKo_Proc.STR.Cmd_KnownCmdRes");
                eitIoBasics.addLogEntry(strLog + EAO_String.toHexString(eitResponse.nCmd, 4), 1, -1L);
                return N_CMD_RESULT_OK;
            }
        } 
            
        // command response
        if (EIT_C_CmdBaseRes.class.isInstance(eitCmd)) {
            String strLog = EIT_ResTexte.getStringMw("EIT_T_KoKo_Proc.STR.Cmd_ResponseKnown");
            eitIoBasics.addLogEntry(strLog + EAO_String.toHexString(nCmd, 4), 1, -1L);
            EAO_System.toDebug(5, "EIT_T_KoKo_Proc-->runReceivedCmd (): Process command response");
            eitMetaBox = getEitMetaBox();
            if (eitMetaBox != null) {
                eitRequest = eitMetaBox.getEitRequest();
                // A response matches the pending request when the request code equals the response
                // code with bit 0x8000 set, e.g. a received 0x0105 pairs with request 0x8105.
                if (eitRequest.getCmd() == (nCmd | 0x8000)) {
                    ((EIT_C_CmdBaseRes)eitCmd).processIptPrepare(this, eitRequest);
                    eitMetaBox.setEitResponse((EIT_C_CmdBaseRes)eitCmd);
                    resetRequestTimeout();
                } else {
                    // A non-matching response is kept as raw error data on the pending box; in
                    // both cases the pending slot is freed below.
                    eitMetaBox.setBytErrorResponse(rawCmd.getBytRawData());
                }
                // set request to processed
                setEitMetaBox(null);
            } else {
                ((EIT_C_CmdBaseRes)eitCmd).processCmdRecv(this);
            }
            return N_CMD_RESULT_OK;
        }

        // default at unknown command
        return N_CMD_RESULT_FAIL;
    }

    /**
     * Declare bytPayload as payload for submission to peer-device as data-transfer
     * @param bytPayload  Can be a normal data stream or a LINK command.
     */
    public EIT_MetaBox sendPayloadAsConnected(byte[] bytPayload) throws Exception {
        // The payload is wrapped in a data transfer request and queued; the returned box lets the
        // caller follow the request and its response.
        if (bytPayload == null) {
            throw new NullPointerException();
        }
        EIT_C_DataTransferReq cmdDataReq = new EIT_C_DataTransferReq();
        cmdDataReq.setBytPayload(bytPayload);
        EIT_MetaBox eitMetaBox = new EIT_MetaBox(); 
        eitMetaBox.setEitRequest(cmdDataReq);
        addCmdToSender(eitMetaBox);
        return eitMetaBox;
    }

    /**
     * Are there some commands in the internal command-quelle (vCmdsToSend)
     * @return Yes or no for contained one or more commands to submit by IPC
     */
    public boolean hasCmdsToSend() {
        // Bit 8 of nTransFlagsApplToIpt is set while the command queue holds at least one box.
        if (8 == (nTransFlagsApplToIpt & 8)) {
            return true;
        }
        return false;
    }

    /**
     * Add the EIT_MetaBox eitMetaBox to the internal list of commands to sending.
     * @param eitMetaBox  Can be a request or a response. It must be known for iptProcObj
     */
    public void addCmdToSender(EIT_MetaBox eitMetaBox) {
        if (eitMetaBox == null) {
            throw new NullPointerException();
        }
        // Commands are sent in the order they were added; the queue is first in, first out.
        vCmdsToSend.add(eitMetaBox);
        this.nTransFlagsApplToIpt |= 8;
    }

    /**
     * Remove the command, which has been declared as first command to sending
     * @return an EIT_MBox or null if there is no command 
     */    
    public EIT_MetaBox removeCmdFromSender() {
        if (this.vCmdsToSend == null || this.vCmdsToSend.size() <= 0) {
            return null;
        }
        EIT_MetaBox eitMetaBox = (EIT_MetaBox)this.vCmdsToSend.remove(0);
        if (this.vCmdsToSend.size() == 0) {
            // Bit 8 is cleared only when the last queued box is taken.
            this.nTransFlagsApplToIpt &= ~8;
        }
        return eitMetaBox;
    }

    /**
     * Are there some data in the link data-quelle (eitTransLink)?
     * @return Yes or no for contained data for submission by IPC
     */    
    public boolean hasLinkPayloadFromAPPL() {
        // Refreshes bit 1 on every call to match the link queue's current state.
        if (eitTransLink.getNAvailToSend() > 0) {
            nTransFlagsApplToIpt |= 1;
            return true;
        }
        nTransFlagsApplToIpt &= ~1;
        return false;
    }

    /**
     * 
     * @param bytPayload  Can be a normal data or a LINK command
     */
    public void writeLinkPayloadToAPPL(byte[] bytPayload) {
        // A null payload is ignored rather than rejected.
        if (bytPayload == null) {
            return;
        }
        EAO_ByteArray eaoBytArr = new EAO_ByteArray(bytPayload);
        eitTransLink.addToRecveiver(eaoBytArr);
        // Bit 1 of nTransFlagsIptToAppl marks link data for the application and bit 2 marks
        // connect data.
        nTransFlagsIptToAppl |= 1;    
    }
    
    public boolean hasConnPayloadFromAPPL() {
        // This check uses bit 1 as the link check does, so whichever of the two ran last decides
        // the bit.
        if (eitTransConnect.getNAvailToSend() > 0) {
            nTransFlagsApplToIpt |= 1;
            return true;
        }
        nTransFlagsApplToIpt &= ~1;
        return false;
    }

    /**
     * 
     * @param bytPayload  Can be a normal data or a LINK command
     */
    public void writeConnPayloadToAPPL(byte[] bytPayload) {
        if (bytPayload == null) {
            return;
        }
        EAO_ByteArray eaoBytArr = new EAO_ByteArray(bytPayload);
        eitTransConnect.addToRecveiver(eaoBytArr);
        nTransFlagsIptToAppl |= 2;    
    }
    
    public boolean hasDataFromPeer() {
        // Any set bit counts, so link data and connect data both report true.
        if (nTransFlagsIptToAppl != 0) {
            return true;
        }
        return false;
    }
    
    private EIT_MetaBox getEitMetaBox() {
        return eitMetaBox;
    }

    private void setEitMetaBox(EIT_MetaBox metaBox) {
        eitMetaBox = metaBox;
    } 
}
