/*
 * Starts the server. A static initializer registers the resource texts of this application and
 * several libraries, then creates the shared A4A_KoKo settings object. main completes the package
 * list, overrides settings from positional arguments, prints a banner and builds A4A_Server around
 * the settings. If argument parsing or server construction failed, it prints failure texts and
 * exits with EXIT_FAIL. Otherwise it prints the settings in effect, configures an EPOS_Server with
 * the debug level, timeout and idle limit, calls look4Client on the app-server port and then exits
 * with EXIT_OKAY.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.efx.EFX_ResTexte;
import de.pririria.pack.ego.EGO_ResTexte;
import de.pririria.pack.emet.em7.EM7_ResTexte;
import de.pririria.pack.emu.EMU_ResTexte;
import de.pririria.pack.epos.EPOS_ResTexte;
import de.pririria.pack.epos.EPOS_Server;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.est.EST_ResTexte;
import de.pririria.pack.ett.ETT_ResTexte;
import de.pririria.pack.exe.EXE_ResTexte;

/**
 * ALG- (TAURUS-) App- und CURV-Server<br>
 * Hauptklasse des ALG- (TAURUS-) App- und CURV-Servers<br>
 *
 */

public class A4A_Main
                        implements A4A_Finals
{
    /**
     * Statische Konstanten des ALG- (TAURUS-) App- und CURV-Server im static-Initializer
     * @see #a4aKtxt
     * <br/><br/>
     */
    private static
    A4A_KoKo                    a4aKtxt                 = null;
    static
    {
        // Creating A4A_ResTexte forces its class initialization, which registers the A4A bundle
        // through addBundle; the other resource classes are created for the same purpose. This
        // must happen before A4A_KoKo is built and before main looks up any text. If one of them
        // fails, the constructors after it in this try block are skipped.
        try
        {
            //*** Texte der einzelnen Pakete explizit laden:
            new A4A_ResTexte();
            new EFX_ResTexte();
            new ESO_ResTexte();
            new EGO_ResTexte();
            new EM7_ResTexte();
            new EMU_ResTexte();
            new EPOS_ResTexte();
            new EST_ResTexte();
            new ETT_ResTexte();
            new EXE_ResTexte();
        }
        catch   (Exception       e)
        {
                e.printStackTrace();
        }
        catch   (Error           e)
        {
                // Error is caught too because a failing static initializer, such as
                // ResourceBundle.getBundle throwing MissingResourceException in A4A_ResTexte,
                // reaches this point as an ExceptionInInitializerError. It is only printed, and
                // startup goes on.
                e.printStackTrace();
        }

        //*** Initialisierung ruft die Paket-Infos aus den einzelnen Info-Klassen ab
        a4aKtxt             = new A4A_KoKo();
    }

    /**
     * RessourceKEY-Konstanten<br>
     * @see A4A_ResTexte#getStringMw(String)
     * <br/><br/>
     */
        private static final String RESKEY_HEAD_1A      = "A4A_Main.STR.Header_1A";
        private static final String RESKEY_HEAD_1B      = "A4A_Main.STR.Header_1B";
        private static final String RESKEY_HEAD_2       = "A4A_Main.STR.Header_2";
        private static final String RESKEY_OKAY_1A      = "A4A_Main.STR.Okay_1A";
        private static final String RESKEY_OKAY_1B      = "A4A_Main.STR.Okay_1B";
        private static final String RESKEY_OKAY_2       = "A4A_Main.STR.Okay_2";
        private static final String RESKEY_OKAY_3       = "A4A_Main.STR.Okay_3";
        private static final String RESKEY_OKAY_4       = "A4A_Main.STR.Okay_4";
        private static final String RESKEY_OKAY_5A      = "A4A_Main.STR.Okay_5A";
        private static final String RESKEY_OKAY_5B      = "A4A_Main.STR.Okay_5B";
        private static final String RESKEY_OKAY_6       = "A4A_Main.STR.Okay_6";
        private static final String RESKEY_OKAY_7       = "A4A_Main.STR.Okay_7";
        private static final String RESKEY_OKAY_8A      = "A4A_Main.STR.Okay_8A";
        private static final String RESKEY_OKAY_8B      = "A4A_Main.STR.Okay_8B";
        private static final String RESKEY_OKAY_9       = "A4A_Main.STR.Okay_9";
        private static final String RESKEY_OKAY_END     = "A4A_Main.STR.Okay_END";
        /**
         * This is the prefix for failure texts. main appends 1, 2, 3 and so on and stops at the
         * first key the bundle does not know, so the resource file, not the code, decides how many
         * failure lines are printed.
         */
        private static final String RESKEY_FAIL         = "A4A_Main.STR.Srv_FAIL_";

    /**
     * Main-Methode<br>
     * @param args Optionale Parameter<br>
     * @see de.aldavel.apps.alg.appserv.A4A_Server
     * <br/><br/>
     */
    public static void main(String[] args)
    {
        EPOS_Server         eposServ    = null;
        boolean             bArgOk      = false;
        String              strError    = null;
        String              strHelp     = null;
        boolean             bRun        = true;
        A4A_Server          a4aAS       = null;

        //*** Letzten Aktualisierungen im EPL vornehmen:
        a4aKtxt.updateEPL();

        // With no arguments, every default from A4A_Finals stays. bArgOk also becomes true when at
        // least two arguments are given. With exactly one argument nothing is set and bArgOk stays
        // false, so main ends in the failure path.
        if ( args.length == 0 )
        {
            bArgOk = true;
        }
        else
        {
            //*** CURV-Server-Host und -Port:
            if  (2 <= args.length)
            {
                // The arguments are positional: 0 CURV host, 1 CURV port, 2 CURV timeout, 3 app
                // host, 4 app port, 5 app timeout, 6 max clients, 7 debug level. Arguments after
                // the eighth are ignored. With four arguments only the first three values are set
                // and args[3] is ignored, because the app host is read only together with its
                // port.
                bArgOk = true;
                a4aKtxt.strCsHost   = args[0];
                try
                {
                    // A port that is not a number clears bArgOk, but the host from args[0] is
                    // already stored. The later blocks still run, so every remaining value is
                    // parsed before the failure path is taken.
                    a4aKtxt.nCsPort     = Integer.valueOf(args[1]).intValue();
                }
                catch   (NumberFormatException       e)
                {
                    bArgOk = false;
                }
            }
            //*** CURV-Server-Timeout:
            if  (3 <= args.length)
            {
                try
                {
                    a4aKtxt.nCsTout     = Integer.valueOf(args[2]).intValue();
                }
                catch   (NumberFormatException       e)
                {
                    bArgOk = false;
                }
            }
            //*** App-Server-Host und -Port:
            if  (5 <= args.length)
            {
                a4aKtxt.strAsHost   = args[3];
                try
                {
                    a4aKtxt.nAsPort     = Integer.valueOf(args[4]).intValue();
                }
                catch   (NumberFormatException       e)
                {
                    bArgOk = false;
                }
            }
            //*** App-Server-Timeout:
            if  (6 <= args.length)
            {
                try
                {
                    a4aKtxt.nAsTout     = Integer.valueOf(args[5]).intValue();
                }
                catch   (NumberFormatException       e)
                {
                    bArgOk = false;
                }
            }
            //*** App-Server: max. Clients:
            if  (7 <= args.length)
            {
                try
                {
                    a4aKtxt.nAsMaxClients     = Integer.valueOf(args[6]).intValue();
                }
                catch   (NumberFormatException       e)
                {
                    bArgOk = false;
                }
            }
            //*** App-Server: Debug-Level:
            if  (8 <= args.length)
            {
                try
                {
                    // None of the parsed numbers is range-checked. Any integer, including a
                    // negative one, is stored and passed on to A4A_Server and EPOS_Server.
                    a4aKtxt.nAsDebugLevel     = Integer.valueOf(args[7]).intValue();
                }
                catch   (NumberFormatException       e)
                {
                    bArgOk = false;
                }
            }
        }

        //*** Banner
        System.out.println(" ");
        System.out.println(" ");
        // The banner is printed before the server is built, so it also appears when startup then
        // fails.
        System.out.println(new StringBuffer(PACK_NAME)
        .append(A4A_ResTexte.getStringMw(RESKEY_HEAD_1A))
        .append(VERSION)
        .append(A4A_ResTexte.getStringMw(RESKEY_HEAD_1B))
        .append(LASTBUILT)
        .toString());
        System.out.println(COPYRIGHT);
        System.out.println(A4A_ResTexte.getStringMw(RESKEY_HEAD_2));
        System.out.println(" ");

        try
        {
            // The constructor stores the server back into a4aKtxt.eposIP and copies the parsed
            // settings, so it has to come after argument parsing. An exception here is turned into
            // strError and leads into the failure path.
            a4aAS   = new A4A_Server(a4aKtxt);
        }
        catch   (Exception   e)
        {
            strError    = e.toString();
            bArgOk      = false;
        }

        //*** Bei Argument-FAIL (UND in anderen FAIL-Faellen) Argument-Fail-Prozedur starten...
        if  (!bArgOk)
        {
            bRun        = true;
            int     n   = 1;

            // If the constructor threw, its message is printed on the first pass and ends the
            // loop, so no numbered texts follow it. Otherwise, with Srv_FAIL_1 and Srv_FAIL_2
            // present and Srv_FAIL_3 missing, two lines are printed and the third lookup ends the
            // loop.
            while   (bRun)
            {
                //*** Server-spezifische Meldung ermitteln
                strHelp = RESKEY_FAIL +n++;
                //*** Eine vorhandene Exception-Meldung wird ausgegeben und beendet die Schleife:
                if  (null   != strError)
                {
                    System.out.println(strError);
                    bRun        = false;
                }
                else
                {
                    // The loop ends only when getStringMw returns text equal to the key it was
                    // asked for, which is how an unknown key is detected here.
                    strError    = A4A_ResTexte.getStringMw(strHelp);
                    //*** UNBEKANNTER Key - Ende:
                    if  (strError.equals(strHelp))
                    {   bRun        = false;
                    }
                    else
                    {   System.out.println(strError);
                        // strError is reset so the next pass does not take the exception branch
                        // and print this text a second time.
                        strError    = null;
                    }
                }
            }
            // The process exits here, before any EPOS_Server is created.
            System.exit(A4A_Finals.EXIT_FAIL);
        }

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_1A)))
        .append(a4aKtxt.nAsDebugLevel)
        .append(A4A_ResTexte.getStringMw(RESKEY_OKAY_1B))
        .toString());
        System.out.println(A4A_ResTexte.getStringMw(RESKEY_OKAY_2));

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_3)))
        .append(a4aKtxt.strCsHost)
        .toString());

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_4)))
        .append(a4aKtxt.nCsPort)
        .toString());

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_5A)))
        .append(a4aKtxt.nCsTout)
        .append(A4A_ResTexte.getStringMw(RESKEY_OKAY_5B))
        .toString());

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_6)))
        .append(a4aKtxt.strAsHost)
        .toString());

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_7)))
        .append(a4aKtxt.nAsPort)
        .toString());

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_8A)))
        .append(a4aKtxt.nAsTout)
        .append(A4A_ResTexte.getStringMw(RESKEY_OKAY_8B))
        .toString());

        System.out.println(new StringBuffer(String.valueOf(A4A_ResTexte.getStringMw(RESKEY_OKAY_9)))
        .append(a4aKtxt.nAsMaxClients)
        .toString());

        System.out.println(A4A_ResTexte.getStringMw(RESKEY_OKAY_END));

        // The server is built with the A4A bundle and with the A4A_Server as its interpreter.
        // Debug level, timeout and idle limit are applied before look4Client is called with the
        // app-server port.
        eposServ    = new EPOS_Server(A4A_ResTexte.resDefA4a,a4aAS);
        eposServ.setDebug(a4aKtxt.nAsDebugLevel);
        eposServ.setTimeout(a4aKtxt.nAsTout);
        // No argument position sets nAsMaxIdle, so it always keeps the default N_DEF_AS_MAX_IDLE
        // of 10, given in minutes per A4A_Finals.
        eposServ.setIdleMax(a4aKtxt.nAsMaxIdle);
        eposServ.look4Client(a4aKtxt.nAsPort);

        // This is reached once look4Client returns, and the exit code is 0 however serving ended.
        System.exit(A4A_Finals.EXIT_OKAY);
    }

    /**
     * Konstanter Konstruktor...
     * <br/><br/>
     */
    public A4A_Main()
    {
    }

}
