/*
 * Runs one IP-T link endpoint through EIT_Thr_API, as master or slave depending on the API, for as
 * long as an abort flag stays clear. runJob fits the KCS_Ifa_BasicRunner contract, so
 * KCS_Thr_BasicRunner can drive it on its own thread. While it runs, sendAndRecvRaw wraps request
 * payloads in SML framing and returns the payloads of the frames received. The frame-check methods
 * all pass straight through to the SML frame helpers in EST_SmlTools. Incoming messages delivered
 * to runReceiver are accepted and not evaluated.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayNamed;
import de.pririria.pack.eao.EAO_SimpleFrame;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Thread;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;
import de.pririria.pack.eit.EIT_Ifa_Receiver;
import de.pririria.pack.eit.EIT_Thr_API;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

public class KCS_Thr_IptServer implements KCS_Ifa_BasicRunner, EAO_SimpleFrame, EIT_Ifa_Receiver {

    // visible constants  
    public static final long L_IPT_CMD_TIMEOUT = 10000L;                  // Timeout für Request - Response
    /**
     * Both timeouts are read from the public fields on each send and on slave logout, so changes
     * apply to later calls.
     */
    public static final long L_IPT_LINK_TIMEOUT = 120000L;                 // Timeout für OpenLink - CloseLink

    // properties
    public long lIptCmdTimeout = L_IPT_CMD_TIMEOUT;
    public long lIptLinkTimeout = L_IPT_LINK_TIMEOUT;    
    public String strMasterLogFile = null;
    public String strSlaveLogFile = null;
    
    // private properties
    private EIT_Thr_API eitAPI = null;
    private String strLastError = null;
   
    
    public KCS_Thr_IptServer ( ECO_PropIPT ecoPropIPT, ECO_PropIP ecoPropIP ) {
        // Hands itself to the API, which both runJob and the send methods then use.
        eitAPI = new EIT_Thr_API ( this, ecoPropIPT, ecoPropIP ); 
        }
    
    public boolean isMasterRunning () { return eitAPI.isMasterRunning(); }
    
    public boolean isSlaveRunning () { return eitAPI.isSlaveRunning(); }

    
    // ################################################
    // # Implizierte Methoden von Ifa EIT_Ifa_Receiver:
    // ################################################
    public void runReceiver ( EAO_ByteArrayNamed eaoBA ) {
        // A null message is ignored; any other message is accepted and dropped.
        if ( eaoBA == null ) return; // kein exception in der TestPhase !
        // hier kommt eine eingehende SML-Message, sie wird nicht weiter ausgewertet
        }
    

    // ##########################################################
    // # Implizierte Methoden von Ifa EAO_SimpleFrame, einfach durchreichen auf EST_SmlTools
    // ##########################################################
    public boolean hasValidBeg ( byte [] bytToCheck ) {
        // Each frame check delegates to the matching EST_SmlTools method with the same arguments
        // and returns its result unchanged.
        return EST_SmlTools.hasValidSmlFrameBeg ( bytToCheck );
        }
    
    public boolean hasValidEnd ( byte [] bytToCheck ) {
        return EST_SmlTools.hasValidSmlFrameEnd ( bytToCheck );
        }
    
    public boolean hasValidFrame ( byte [] bytToCheck ) {
        return EST_SmlTools.hasValidSmlFrame ( bytToCheck );
        }
    
    public int indexOfValidBeg ( byte [] bytToCheck ) {
        return EST_SmlTools.indexOfValidSmlFrameBeg ( bytToCheck );
        }
    
    public int indexOfValidBegLastByte ( byte [] bytToCheck, int nStartOfBeg ) {
        return EST_SmlTools.indexOfValidSmlFrameBegLastByte ( bytToCheck, nStartOfBeg );
        }
    
    public int indexOfValidEnd ( byte [] bytToCheck, int nBegIndex ) {
        return EST_SmlTools.indexOfValidSmlFrameEnd ( bytToCheck, nBegIndex );
        }
    
    public int indexOfValidEndLastByte ( byte [] bytToCheck, int nStartOfEnd ) {
        return EST_SmlTools.indexOfValidSmlFrameEndLastByte ( bytToCheck, nStartOfEnd );
        }
    
    public int getFixSizeOfBeg () {
        return EST_SmlTools.getFixSizeOfSmlFrameBeg();
        }
    
    public int getFixSizeOfEnd () {
        return EST_SmlTools.getFixSizeOfSmlFrameEnd();
        }

    // ################################
    // # Hilfsmethoden für einfachen Zugriff:
    // ################################
    public Vector getVLogger () {
        return eitAPI.getVLogger();
        }

    /**
     * Synchronized on this object, like the other setter, but the logger itself is held by the
     * API.
     */
    public synchronized void setVLogger ( Vector vLogger ) {
        eitAPI.setVLogger ( vLogger );
        }

    public String getStrTestFilename () {
        return eitAPI.getStrTestFilename();
        }

    public void setStrTestFilename ( String strTestFilename ) {
        eitAPI.setStrTestFilename ( strTestFilename );
        }
    
    
    // ###################################
    // # Push-Methoden zum Interface der KoKo
    // ###################################

    
    public Vector sendAndRecvRaw ( boolean [] bAbort, byte [] bytToSend, boolean bSendOnly, int nMaxToRecv, Vector vIoLogger ) throws Exception {
        // Never returns null: if the API returns no frames, the result is an empty vector.
        Vector vResult = new Vector();
        EAO_ByteArray eaoBA2Send = null;
        if ( bytToSend != null ) {
            // Only a non-null payload is framed; with null, a null frame is passed, and bSendOnly
            // and nMaxToRecv are left to the API.
            bytToSend = EST_SmlTools.createTLFromLoad ( bytToSend ); // auf jeden Fall zu dem Request die passende Rahmenkennung dazu !
            eaoBA2Send = new EAO_ByteArray ( bytToSend, true );
            }
        Vector vResHlp = eitAPI.sendAndRecvRaw ( bAbort, eaoBA2Send, bSendOnly, nMaxToRecv, vIoLogger, lIptCmdTimeout, lIptLinkTimeout );
        if ( vResHlp != null ) {
            // Each received frame is reduced to its payload bytes, in the order received.
            for ( int n=0; n<vResHlp.size(); n++ ) vResult.add( ((EAO_ByteArray)(vResHlp.elementAt(n))).getBytPayload() );
            return vResult;
            }
        return vResult;
        }


    @Override
    public String runJob ( boolean [] bAbort, long lSleep ) {
        EAO_Thread eaoIptThread = null;
        try {
            // The role decides the cleanup: the master only stops its thread, while the slave
            // first logs out using the command timeout and ignores a failed logout.
            if ( eitAPI.isMaster() ) {
                // Creates an EAO_Thread around the API, named for the master role; it is stopped
                // with setAbort once the flag is raised.
                eaoIptThread = new EAO_Thread ( "IP-T-M-Runner", eitAPI );
                // Polls the shared flag every lSleep milliseconds; nothing else ends this loop
                // except an interrupt, which lands in the catch below.
                while ( bAbort[0] == false ) { Thread.sleep( lSleep ); }
                // ###########################
                // # jetzt soll der Server gestoppt werden # # # # # # # # # # # # # # # # # 
                // ###########################
                eaoIptThread.setAbort(true);
                }
            else {
                eaoIptThread = new EAO_Thread ( "IP-T-S-Runner", eitAPI );
                while ( bAbort[0] == false ) { Thread.sleep( lSleep ); }
                // ###########################
                // # jetzt soll der Server gestoppt werden # # # # # # # # # # # # # # # # # 
                // ###########################
                try { // selber disconnecten
                    eitAPI.runS_Logout ( lIptCmdTimeout );
                    }
                catch ( Exception e ) {} // ignorieren   
                eaoIptThread.setAbort(true);
                }
            }
        catch ( Exception e ) { e.printStackTrace(); strLastError = EAO_String.getStrErrorMsg( KCS_ResTexte.getStringMw( "KCS_Thr_IptServer.STR.ErrExceptionIntro" ), e ); }
        // Without an exception from this method, the API's last error is returned, which may be
        // null.
        if ( strLastError == null ) strLastError = eitAPI.getLastError();
        return strLastError;
        }
}
