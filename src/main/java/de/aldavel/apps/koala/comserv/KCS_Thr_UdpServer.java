/*
 * Receives UDP traffic into the public vRawRecvd vector through ETT_Io_Basics for the length of
 * one runJob call, driven by the caller's abort flag. It works on its own copy of the IP
 * properties, so the timeouts it overrides do not touch the caller's object. A logger set before
 * or during a run is forwarded to the IO object that is active at that moment.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.ett.ETT_Io_Basics;

import java.util.Vector;

public class KCS_Thr_UdpServer implements KCS_Ifa_BasicRunner {

    // visible properties  
    public Vector vRawRecvd = new Vector (); 

    // private properties
    private ECO_PropIP ecoPropIP = null;
    private ETT_Io_Basics ettIO = null;
    private String strLastError = null;
    private Vector vLogger = null;

    public KCS_Thr_UdpServer ( ECO_PropIP ecoPropIP ) {
        // A null property object is rejected up front; if copying fails, the caller's object is
        // used directly, and runJob will then overwrite its timeouts.
        if ( ecoPropIP == null ) throw new NullPointerException();
        try { this.ecoPropIP = (ECO_PropIP)EAO_Toolkit.getCopy( ecoPropIP ); }
        catch ( Exception e ) { this.ecoPropIP = ecoPropIP; e.printStackTrace(); }
        }
    
    public String getLastError () { return strLastError ; }
    

    // ################################
    // # Hilfsmethoden für einfachen Zugriff:
    // ################################
    public Vector getVLogger () {
        return vLogger;
        }

    public synchronized void setVLogger ( Vector vLogger ) {
        this.vLogger = vLogger;
        // ettIO exists only while runJob runs, so outside a run the logger is only stored and
        // passed on at the next start.
        if ( ettIO != null ) {
            ettIO.setVLogger ( this.vLogger );
            }
        }

   
    public String runJob ( boolean [] bAbort, long lSleep ) {
        // 5 * 60 * 1000 = 300000 ms; both timeouts get this value so that the abort flag, not a
        // timeout, normally ends the receive.
        final int N_MAX_RUNTIME = (5 * 60 * 1000); // Laufzeit 5 Minuten
        try {
            strLastError = null;
            // Creating the IO object under the same lock as setVLogger means a logger set at the
            // same moment reaches either this object or the stored field.
            synchronized ( this ) {
                ettIO = new ETT_Io_Basics ();
                ettIO.setVLogger ( vLogger );
                }
            ettIO.setIoPropsIP ( ecoPropIP );
            // Shares the vector by reference, so data received by the IO object appears in this
            // class's public vRawRecvd.
            ettIO.vRawRecvd = vRawRecvd;
            ecoPropIP.nResponseTimeout = N_MAX_RUNTIME;
            ecoPropIP.nInterChrTimeout = N_MAX_RUNTIME;  // gesteuert wird über das Abort-Flag
            // Sends nothing and only receives until the abort flag is raised or the long timeouts
            // expire.
            ettIO.sendAndRecvIP ( bAbort, null, ecoPropIP, null, false, 0 );
            }
        catch ( Exception e ) { e.printStackTrace(); strLastError = EAO_String.getStrErrorMsg( KCS_ResTexte.getStringMw( "KCS_Thr_UdpServer.STR.ErrExceptionIntro" ), e ); }
        // Cleared after a run, including a failed one, so later setVLogger calls no longer reach
        // the finished IO object.
        synchronized ( this ) { ettIO = null; }
        return strLastError;
        }
    
    private void addLogEntry( Object objToLog, int nType, long lTimestamp ) {
        if ( vLogger != null ) {
            if ( null != objToLog ) {
                if ( -1 == lTimestamp ) lTimestamp = System.currentTimeMillis ();
                if ( String.class == objToLog.getClass() ) { // Ressourcenschlüssel
                    objToLog = KCS_ResTexte.getStringMw( (String)objToLog );
                    }
                EAO_LogEntry eaoLe = new EAO_LogEntryHelper ( objToLog, lTimestamp );
                eaoLe.setLogEntryType( nType );
                vLogger.add ( eaoLe );
                }
            }
        }


}
