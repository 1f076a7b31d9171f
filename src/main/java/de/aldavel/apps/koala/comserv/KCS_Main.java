/*
 * Starts the COM server: parses the command line, prints a localized banner and the settings,
 * builds one KCS_KoKo context and one KCS_ComServ per port, and runs one EPOS_Server per port,
 * each on its own KCS_Main thread that listens on that port. The static block loads every text
 * bundle first, so later getStringMw lookups can resolve. If the arguments are bad or setup fails,
 * main prints either the exception text or the numbered failure texts and exits with status 1.
 * Otherwise it waits on the first server thread and exits with 0 when that thread ends.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eco.ECO_SioComApi;
import de.pririria.pack.eec.EEC_ResTexte;
import de.pririria.pack.eeu.EEU_ResTexte;
import de.pririria.pack.eit.EIT_ResTexte;
import de.pririria.pack.emet.em7.EM7_ResTexte;
import de.pririria.pack.emu.EMU_ResTexte;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_IpretAdapter;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_ResTexte;
import de.pririria.pack.epos.EPOS_Server;
import de.pririria.pack.epos.EPOS_SrvInfo;
import de.pririria.pack.est.EST_ResTexte;
import de.pririria.pack.etc.ETC_ResTexte;
import de.pririria.pack.ett.ETT_ResTexte;
import de.aldavel.apps.koala.base.KOB_Finals;
import de.aldavel.apps.koala.base.KOB_ResTexte;

import java.util.Vector;

// Kommandozeile 
// schema ::= EMPTY | 
//            [STR_KEYWORD_TEST] {string-hostName} {string-portList} [{integer-maxClients} [{integer-timeout millisec} [{integer-debugLevel}]]]
//             
public class KCS_Main extends Thread {
    /**
     * Server and port that this instance's thread hands to look4Client; both are set in the
     * private constructor before the thread starts.
     */
    private EPOS_Server eposServer2Run = null;
    private int nPort2Run = 0;
    /**
     * One context per port, indexed like nPorts; element 0 is also used by the startup probes.
     */
    private static KCS_KoKo[] kcsKtxt = null;
    private static final String STR_KEYWORD_TEST = "TEST";
    private static final String RESKEY_HEAD_1A = "KCS_Main.STR.Header_1A";
    private static final String RESKEY_HEAD_1B = "KCS_Main.STR.Header_1B";
    private static final String RESKEY_HEAD_2  = "KCS_Main.STR.Header_2";
    private static final String RESKEY_OKAY_1A = "KCS_Main.STR.Okay_1A";
    private static final String RESKEY_OKAY_1B = "KCS_Main.STR.Okay_1B";
    private static final String RESKEY_OKAY_2 = "KCS_Main.STR.Okay_2";
    private static final String RESKEY_OKAY_3 = "KCS_Main.STR.Okay_3";
    private static final String RESKEY_OKAY_4 = "KCS_Main.STR.Okay_4";
    private static final String RESKEY_OKAY_5 = "KCS_Main.STR.Okay_5";
    private static final String RESKEY_OKAY_6A = "KCS_Main.STR.Okay_6A";
    private static final String RESKEY_OKAY_6B = "KCS_Main.STR.Okay_6B";
    private static final String RESKEY_OKAY_7A = "KCS_Main.STR.Okay_7A";
    private static final String RESKEY_OKAY_7B = "KCS_Main.STR.Okay_7B";
    private static final String RESKEY_OKAY_7C = "KCS_Main.STR.Okay_7C";
    private static final String RESKEY_OKAY_END = "KCS_Main.STR.Okay_END";
    /**
     * Keys are built by appending 1, 2, 3 and so on to this prefix; see the failure loop in main.
     */
    private static final String RESKEY_FAIL = "KCS_Main.STR.Srv_FAIL_";    // plus replace with integer

    //~~~ Statischer Ladeblock ~~~
    static { // jetzt sind alle benutzen Resourcenbundles statisch geladen
        // Creating each text class forces its class initialization, which loads its bundle. For
        // KCS_ResTexte, a missing bundle surfaces as ExceptionInInitializerError, which is why
        // Error is caught as well. A failure is only printed, and startup continues.
        try {
            new KCS_ResTexte ();
            new KOB_ResTexte ();
            new EMU_ResTexte ();
            new EM7_ResTexte ();
            new ETC_ResTexte ();
            new EEU_ResTexte ();
            new EEC_ResTexte ();
            new EIT_ResTexte ();
            new EST_ResTexte ();
            new ETT_ResTexte ();
            new EPOS_ResTexte ();
            }
        catch ( Exception e ) {
            e.printStackTrace();
            }
        catch ( Error e ) {
            e.printStackTrace();
            }
        }


    /** Main-Methode.
     * @param args Das Kommandozeilen-Parameter-Array. 
     */
    public static void main ( String [] args ) {
        boolean bArgOk = false;      // Argumente erlauben Programmstart ?
        int nArgIdx = 0;        // Index auf Array args[]
        String strArgDebug = null;   // Parameter Debuglevel
        int nDebug = 1;         // debug level übergeben an KoKo
        String strError = null; // Fehlermeldung vom Systemstart
        String strHelp = null;  // Hilfsvariable zum Ermitteln eines Strings
        boolean bRun = true;    // true -> Schleife muss weitergeführt werden
        String strHost = "localhost";  // wird als Parameter verwendet
        int [] nPorts = (int [])null; // wird als Parameter verwendet
        int nTimeout = 5000; // wird als Parameter verwendet
        int nMaxClients = 10; // wird als Parameter verwendet
        // The idle limit is fixed and cannot be set from the command line.
        int nIdleMax = 10;     // wird vernünftig eingesetzt
        boolean bTestMode = false; // SEHR DBG
        EPOS_Server [] eposServ = (EPOS_Server [])null;      // EPOS-Servers
        KCS_ComServ [] kcsCS = (KCS_ComServ [])null;         // KoaLa-ComServer
        KCS_Main [] kcsMain = (KCS_Main [])null;

        // Parameter festlegen                
        nPorts = new int [1];
        // Without a port list, the single default port is used.
        nPorts[0] = KOB_Finals.N_SRV_PORT_CS;
        // Kept as the raw argument text, so the settings printout shows the list as it was typed.
        String strPortList = ( new Integer(nPorts[0]) ).toString(); // nur für Message vorbereiten
        
        nArgIdx = 0;         // Default !
        // No arguments at all is valid and runs with localhost and the default port.
        if ( nArgIdx == args.length ) bArgOk = true; // Wenn keine Parameter, dann gleich okay !
        else {
            nArgIdx = 0;  // Default !
            // TEST shifts every positional argument by one: for TEST host 7000, host is args[1]
            // and the port list is args[2].
            if ( STR_KEYWORD_TEST.equalsIgnoreCase( args[nArgIdx] ) ) { bTestMode = true; nArgIdx = 1; } // sonst 0 !
            // Once any argument is given, host and port list are both required; args {"host"}
            // leaves bArgOk false and leads to the failure output.
            if ( ((nArgIdx+2) <= args.length) ) {
                bArgOk = true; // hostname ist schon mal okay !
                strHost = args[nArgIdx];
                // porte können je nach Anzahl variieren !
                try {
                    strPortList = args[nArgIdx+1];
                    // Ports are split on single whitespace characters, so the list must arrive as
                    // one argument. For example, "7000 7001" gives two ports and so two servers;
                    // any non-numeric entry rejects the arguments.
                    String [] strPorts = strPortList.split("\\s");
                    nPorts = new int [ strPorts.length ];
                    for ( int n=0; n<nPorts.length; n++ ) nPorts[n] = (Integer.valueOf( strPorts[n] ) ).intValue();
                    }
                catch ( NumberFormatException e ) {
                    bArgOk = false;
                    }
                }
            // Each optional argument is read only if present; a non-numeric value rejects the
            // whole command line, but the remaining values are still parsed.
            if ( ((nArgIdx+3) <= args.length) ) {
                try {
                    nMaxClients = (Integer.valueOf( args[nArgIdx+2] ) ).intValue();
                    }
                catch ( NumberFormatException e ) {
                    bArgOk = false;
                    }
                }
            if ( ((nArgIdx+4) <= args.length) ) {
                try {
                    nTimeout = (Integer.valueOf( args[nArgIdx+3] ) ).intValue();
                    }
                catch ( NumberFormatException e ) {
                    bArgOk = false;
                    }
                }
            // Parameter Debuglevel zum einstellen des Loggings für DEBUGGING
            if ( ((nArgIdx+5) <= args.length) ) {
                try {
                    strArgDebug = args[ nArgIdx + 4 ];
                    nDebug = (Integer.valueOf( strArgDebug ) ).intValue();
                    // Sets the global debug level only when the fifth argument parses; otherwise
                    // the global keeps its prior value and nDebug stays 1.
                    EAO_System.nDebLevel = nDebug;
                    }
                catch ( NumberFormatException e ) {
                    bArgOk = false;
                    }
                }
            }

        // Überschrift ausgeben
		System.out.println ( " " );
		System.out.println ( " " );
        // The banner is printed before the arguments are judged, so it also appears on the failure
        // path.
        System.out.println ( new StringBuilder( "   KoaLa-COM-Server " ).append( KCS_ResTexte.getStringMw( RESKEY_HEAD_1A ) ).
                append( " 0.81 " ).append( KCS_ResTexte.getStringMw( RESKEY_HEAD_1B ) ).
                append( " 15-Juli-2010 " ).toString() );
        System.out.println ( "   (C) Example GmbH, Musterstadt, 2005 ff " );
        System.out.println ( new StringBuilder(" ").append( KCS_ResTexte.getStringMw( RESKEY_HEAD_2 ) ).toString() );
		System.out.println ( " " );

        // Builds one context and one ComServ per port, all sharing host, timeout, client limit,
        // debug level and test mode; only the port differs. Any exception here sends main to the
        // failure output with the exception text.
        try {
            // Server starten 
            kcsKtxt = new KCS_KoKo[nPorts.length]; 
            kcsCS = new KCS_ComServ[nPorts.length]; 
            for ( int n=0; n<nPorts.length; n++ ) {
                kcsKtxt[n] = new KCS_KoKo();
                // Runs before eplAS is copied into the server info below.
                kcsKtxt[n].updateEPL(); // Version der KoKo dem KoaLa-Server übergeben ( name, version, datum )
                kcsKtxt[n].strHost = strHost;
                kcsKtxt[n].nPort = nPorts[n];
                kcsKtxt[n].nTime = nTimeout;
                kcsKtxt[n].nMaxClients = nMaxClients;
                kcsKtxt[n].nDebug = nDebug;
                kcsKtxt[n].bTestMode = bTestMode;
                kcsCS[n] = new KCS_ComServ( kcsKtxt[n] );
                // Identity data shown by the server; the package info comes from this port's
                // context.
                EPOS_SrvInfo eposSrvInfo = new EPOS_SrvInfo ();
                eposSrvInfo.emuPackInfo = kcsKtxt[n].eplAS;
                eposSrvInfo.strSrvLastbuilt = " 15-Juli-2010 "; 
                eposSrvInfo.strSrvName = " KoaLa-COM-Server "; 
                eposSrvInfo.strSrvVersion = " 0.81 "; 
                kcsCS[n].eposSrvInfo = eposSrvInfo; 
                }
            }
        catch ( Exception e ) { strError = e.toString(); bArgOk = false; }
        
        // Settings are printed only after setup succeeded.
        if ( bArgOk ) { // Ausgabe des Systemzustandes                    
            System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_1A ) ).
                    append( " " ).append( nDebug ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_1B ) ).toString() );
            System.out.println ( new StringBuilder( " " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_2 ) ).toString() );
            System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_3 ) ).
                    append( " " ).append( strHost ).toString() );
            System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_4 ) ).
                    append( " " ).append( strPortList ).toString() );
            System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_5 ) ).
                    append( " " ).append( nMaxClients ).toString() );
            System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_6A ) ).
                    append( " " ).append( nTimeout ).
                    append( " " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_6B ) ).toString() );
            // The same line ends with the 7B text in normal mode and the 7C text in test mode.
            if ( !bTestMode ) System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_7A ) ).
                    append( " " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_7B ) ).toString() );
            else System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_7A ) ).
                    append( " " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_7C ) ).toString() );
            System.out.println ( new StringBuilder( "  " ).append( KCS_ResTexte.getStringMw( RESKEY_OKAY_END ) ).toString() );
			System.out.println ( " " );
            // Erst mal ohne Parameter probetesten
            try {
                // Startup probes construct and exercise library objects once, and every failure is
                // swallowed so none of them can stop the server start; this first probe also
                // swallows Errors.
                ECO_SioComApi ecoSio = new ECO_SioComApi ();
                ecoSio.setOsName( "Dummy" );
                ecoSio.sioOpen();
                ecoSio.sioClose();
                }
            catch ( Exception | Error e ) {}
            try {
                EPOS_IpretAdapter eposIpreter = new EPOS_IpretAdapter ();
                eposIpreter.setEposAL( new EPOS_AppLayer04 () );
                eposIpreter.setEposLL( new EPOS_LinkLayer() );
                }
            catch ( Exception e ) {}
            try {
                // Uses the first port's context; the command objects are created and given a log
                // vector but are not run here.
                KCS_ComServCmd kcsComServCmd = new KCS_ComServCmd_GetSmlFile ( kcsKtxt[0] );
                kcsComServCmd.vLog = new Vector<>();
                }
            catch ( Exception e ) {}
            try {
                KCS_ComServCmd kcsComServCmd = new KCS_ComServCmd_GetIec1107 ( kcsKtxt[0] );
                kcsComServCmd.vLog = new Vector<>();
                }
            catch ( Exception e ) {}
                                    
            // One server and one thread per port. Each KCS_Main starts its thread in its
            // constructor, so listening begins inside this loop, port by port.
            eposServ = new EPOS_Server[nPorts.length]; 
            kcsMain = new KCS_Main[nPorts.length]; 
            for ( int n=0; n<nPorts.length; n++ ) {
                eposServ[n] = new EPOS_Server ( KCS_ResTexte.resDefKos, kcsCS[n] );
                eposServ[n].setDebug ( nDebug );
                eposServ[n].setTimeout ( nTimeout );
                eposServ[n].setIdleMax ( nIdleMax );                
                kcsMain[n] = new KCS_Main ( eposServ[n], nPorts[n] );
                }
			// Polls every 50 ms on the first port's thread only. When that thread ends, the
			// process exits with status 0, which also stops any other servers still running.
			while ( kcsMain[0].isAlive() ) {
				try { Thread.sleep ( 50 ); } catch ( Exception e ){}
				}
			System.exit ( 0 ); // von Hand
            }
        else { // Fehlerausgaben
            bRun = true;
            // Failure texts are looked up as Srv_FAIL_1, Srv_FAIL_2 and so on, and printed in
            // turn; an exception text from setup is printed alone instead.
            int n = 1;
            while ( bRun ) {
                strHelp = new StringBuilder( RESKEY_FAIL ).append( n++ ).toString();
                if ( strError != null ) { System.out.println ( strError ); bRun = false; }
                else {
                    strError = KCS_ResTexte.getStringMw( strHelp );
                    // A lookup that returns the key itself ends the loop; for example, with texts
                    // for 1 to 3, three lines are printed and the loop stops at 4.
                    if ( strError.equals ( strHelp ) ) bRun = false; // Abbruch
                    else {
                        System.out.println ( strError ); // sonst Text ausgeben 
                        strError = null;
                        }
                    }
                }
            }
            
        // Reached only on the failure path, since the success path has already exited with status
        // 0.
        System.exit ( 1 );
        }
        
    /**
     * Thread body: hands control to the server's client loop for this instance's port, so the
     * thread lives as long as look4Client runs.
     */
    public void run () {
        eposServer2Run.look4Client ( nPort2Run );
        }
        
    /**
     * Private, so only main creates instances; the fields are set before start so that run sees
     * them.
     */
    private KCS_Main ( EPOS_Server eposSrv, int nPort ) {
        eposServer2Run = eposSrv;
        nPort2Run = nPort;
        // Server starten
        this.start();
        }
    }
