/*
 * Holds the changeable runtime settings of the app server and the CURV server: host, port,
 * timeout, client limit, idle interval and debug level. Each setting starts from its default in
 * A4A_Finals and A4A_Main may overwrite it from command-line arguments before A4A_Server copies
 * it. The object also builds eplAS, the package list that A4A_Server publishes as server info.
 * Slot 0 holds the JRE, slot 1 stays null until updateEPL fills it with this server's own entry,
 * and the later slots come from the library Info classes. Building an instance also replaces a
 * static serializer in EPOS_ShKtxt, so it has an effect on the whole process.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.eao.EAO_Info;
import de.pririria.pack.eca.ECA_Info;
import de.pririria.pack.ecc.ECC_Info;
import de.pririria.pack.eco.ECO_Info;
import de.pririria.pack.efx.EFX_Info;
import de.pririria.pack.ego.EGO_Info;
import de.pririria.pack.emet.eacal.EACAL_Info;
import de.pririria.pack.emet.ecosem.ECOSEM_Info;
import de.pririria.pack.emet.em7.EM7_Info;
import de.pririria.pack.emet.eprof.EPROF_Info;
import de.pririria.pack.emet.etarif.ETARIF_Info;
import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Info;
import de.pririria.pack.epos.EPOS_IpretAdapter;
import de.pririria.pack.epos.EPOS_LL;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_ShKtxt;
import de.pririria.pack.esm.ESM_Info;
import de.pririria.pack.est.EST_Info;
import de.pririria.pack.ett.ETT_Info;
import de.pririria.pack.exe.EXE_Info;
import de.pririria.pack.exe.EXE_XmlSerializer;

import java.net.URL;

/**
 * Konstanten im ALG- (TAURUS-) App- und CURV-Server<br>
 *
 */

public class A4A_KoKo   implements A4A_Finals
{

    /**
     * Die beiden <b>EPOS-Schichten AppLayer</b> und <b>LinkLayer</b>, die vom ALG- (TAURUS-) App- und CURV-Server
     * verwendet werden:<br>
     * Standard:<br> AppLayer='{@link EPOS_AppLayer04}' /
     * LinkLayer='{@link EPOS_LinkLayer}'
     */
    public transient EPOS_AL                    eposAL      = new EPOS_AppLayer04(true);
    /**
     * This is the link layer paired with eposAL. A4A_Server copies both references into its own
     * fields when it is constructed, so a different layer must be assigned here before the server
     * is built, or the server keeps the old one.
     */
    public transient EPOS_LL                    eposLL      = new EPOS_LinkLayer();

    /**
     * Referenz auf den {@link A4A_Server}, erst in diesem wird sie gesetzt, er muss initialisiert sein,
     * <b>BEVOR</b> die Werte verarbeitet werden, die seine Referenz benoetigen und auf sie zurueckgreifen:
     */
    public transient EPOS_IpretAdapter           eposIP     = null;

    /**
     * HOST fuer den ALG- (Taurus-) App-Server
     */
    public transient String                     strAsHost   = STR_DEF_AS_HOST;
    /**
     * Port fuer den ALG- (Taurus-) App-Server
     */
    public transient int                        nAsPort     = N_DEF_AS_PORT;
    /**
     * Millisekunden-Timeout fuer den ALG- (Taurus-) App-Server
     */
    public transient int                        nAsTout     = N_DEF_AS_TOUT;
    /**
     * Max. zu bediendende Clients fuer den ALG- (Taurus-) App-Server
     */
    public transient int                        nAsMaxClients   = N_DEF_AS_MAX_CLIENTS;
    /**
     * Idle-Intervall in Min. fuer den ALG- (Taurus-) App-Server
     */
    public transient int                        nAsMaxIdle      = N_DEF_AS_MAX_IDLE;

    /**
     * HOST fuer den CURV-Server
     */
    public transient String                     strCsHost       = STR_DEF_CS_HOST;
    /**
     * Port fuer den CURV-Server
     */
    public transient int                        nCsPort         = N_DEF_CS_PORT;
    /**
     * Millisekunden-Timeout fuer den CURV-Server
     */
    public transient int                        nCsTout         = N_DEF_CS_TOUT;

    /**
     * A4A-Server-Debug-Levels, Vorgabe durch DEFAULT
     */
    public transient int                        nAsDebugLevel   = N_DEF_DEBUG_LEVEL;

    /**
     * A4A-Server-PackInfo-Liste, wird zwischendurch geupdated
     */
    public transient EMU_PackInfo[]             eplAS;

    /**
     * konstanter Konstruktor...
     * <br/><br/>
     */
    public A4A_KoKo()
    {
        // The order of this array matters. Index 1 is kept free for the server's own entry, which
        // updateEPL writes by fixed index. An element inserted before it would make updateEPL
        // overwrite a library entry instead. The array has 19 slots: the JRE, the server and 17
        // library packages, each built from its Info class with seven values including the
        // license. Until updateEPL runs, slot 1 is null, so code that reads eplAS earlier has to
        // accept a null element.
        eplAS   = new EMU_PackInfo[]
        {
                EMU_System.getSysInfoJRE()

                //*** Eintrag des Servers selbst, wird erst in updateEPL() gesetzt
                ,null

                ,new EMU_PackInfo(EAO_Info.getPackName(),
                                    EAO_Info.getCopyright(),
                                    EAO_Info.getLastbuilt(),
                                    EAO_Info.getJavaName(),
                                    EAO_Info.getLoadPath(),
                                    EAO_Info.isSealed(),
                                    EAO_Info.getLicense())

                ,new EMU_PackInfo(ECA_Info.getPackName(),
                                    ECA_Info.getCopyright(),
                                    ECA_Info.getLastbuilt(),
                                    ECA_Info.getJavaName(),
                                    ECA_Info.getLoadPath(),
                                    ECA_Info.isSealed(),
                                    ECA_Info.getLicense())

                ,new EMU_PackInfo(ECC_Info.getPackName(),
                                    ECC_Info.getCopyright(),
                                    ECC_Info.getLastbuilt(),
                                    ECC_Info.getJavaName(),
                                    ECC_Info.getLoadPath(),
                                    ECC_Info.isSealed(),
                                    ECC_Info.getLicense())

                ,new EMU_PackInfo(ECO_Info.getPackName(),
                                    ECO_Info.getCopyright(),
                                    ECO_Info.getLastbuilt(),
                                    ECO_Info.getJavaName(),
                                    ECO_Info.getLoadPath(),
                                    ECO_Info.isSealed(),
                                    ECO_Info.getLicense())

                ,new EMU_PackInfo(EFX_Info.getPackName(),
                                    EFX_Info.getCopyright(),
                                    EFX_Info.getLastbuilt(),
                                    EFX_Info.getJavaName(),
                                    EFX_Info.getLoadPath(),
                                    EFX_Info.isSealed(),
                                    EFX_Info.getLicense())

                ,new EMU_PackInfo(EGO_Info.getPackName(),
                                    EGO_Info.getCopyright(),
                                    EGO_Info.getLastbuilt(),
                                    EGO_Info.getJavaName(),
                                    EGO_Info.getLoadPath(),
                                    EGO_Info.isSealed(),
                                    EGO_Info.getLicense())

                ,new EMU_PackInfo(EM7_Info.getPackName(),
                                    EM7_Info.getCopyright(),
                                    EM7_Info.getLastbuilt(),
                                    EM7_Info.getJavaName(),
                                    EM7_Info.getLoadPath(),
                                    EM7_Info.isSealed(),
                                    EM7_Info.getLicense())

                ,new EMU_PackInfo(EMU_Info.getPackName(),
                                    EMU_Info.getCopyright(),
                                    EMU_Info.getLastbuilt(),
                                    EMU_Info.getJavaName(),
                                    EMU_Info.getLoadPath(),
                                    EMU_Info.isSealed(),
                                    EMU_Info.getLicense())

                ,new EMU_PackInfo(EPOS_Info.getPackName(),
                                    EPOS_Info.getCopyright(),
                                    EPOS_Info.getLastbuilt(),
                                    EPOS_Info.getJavaName(),
                                    EPOS_Info.getLoadPath(),
                                    EPOS_Info.isSealed(),
                                    EPOS_Info.getLicense())

                ,new EMU_PackInfo(ESM_Info.getPackName(),
                                    ESM_Info.getCopyright(),
                                    ESM_Info.getLastbuilt(),
                                    ESM_Info.getJavaName(),
                                    ESM_Info.getLoadPath(),
                                    ESM_Info.isSealed(),
                                    ESM_Info.getLicense())

                ,new EMU_PackInfo(EST_Info.getPackName(),
                                    EST_Info.getCopyright(),
                                    EST_Info.getLastbuilt(),
                                    EST_Info.getJavaName(),
                                    EST_Info.getLoadPath(),
                                    EST_Info.isSealed(),
                                    EST_Info.getLicense())

                ,new EMU_PackInfo(ETT_Info.getPackName(),
                                    ETT_Info.getCopyright(),
                                    ETT_Info.getLastbuilt(),
                                    ETT_Info.getJavaName(),
                                    ETT_Info.getLoadPath(),
                                    ETT_Info.isSealed(),
                                    ETT_Info.getLicense())

                ,new EMU_PackInfo(EXE_Info.getPackName(),
                                    EXE_Info.getCopyright(),
                                    EXE_Info.getLastbuilt(),
                                    EXE_Info.getJavaName(),
                                    EXE_Info.getLoadPath(),
                                    EXE_Info.isSealed(),
                                    EXE_Info.getLicense())

                ,new EMU_PackInfo(EPROF_Info.getPackName(),
                                    EPROF_Info.getCopyright(),
                                    EPROF_Info.getLastbuilt(),
                                    EPROF_Info.getJavaName(),
                                    EPROF_Info.getLoadPath(),
                                    EPROF_Info.isSealed(),
                                    EPROF_Info.getLicense())

                ,new EMU_PackInfo(EACAL_Info.getPackName(),
                                    EACAL_Info.getCopyright(),
                                    EACAL_Info.getLastbuilt(),
                                    EACAL_Info.getJavaName(),
                                    EACAL_Info.getLoadPath(),
                                    EACAL_Info.isSealed(),
                                    EACAL_Info.getLicense())

                ,new EMU_PackInfo(ETARIF_Info.getPackName(),
                                    ETARIF_Info.getCopyright(),
                                    ETARIF_Info.getLastbuilt(),
                                    ETARIF_Info.getJavaName(),
                                    ETARIF_Info.getLoadPath(),
                                    ETARIF_Info.isSealed(),
                                    ETARIF_Info.getLicense())

                ,new EMU_PackInfo(ECOSEM_Info.getPackName(),
                                    ECOSEM_Info.getCopyright(),
                                    ECOSEM_Info.getLastbuilt(),
                                    ECOSEM_Info.getJavaName(),
                                    ECOSEM_Info.getLoadPath(),
                                    ECOSEM_Info.isSealed(),
                                    ECOSEM_Info.getLicense())
        };

        // This assigns a static field, so every user of EPOS_ShKtxt in the process gets this
        // serializer. Building a second A4A_KoKo replaces it with a fresh instance.
        EPOS_ShKtxt.objSerializer   = new EXE_XmlSerializer();
    }

    /**
     * Letzte Aktualisierungen im EPL vornehmen:<br/>
     * Zu diesem Zeitpunkt muessen alle konstanten Zeichenketten verfuegbar sein...
     * <br/><br/>
     */
    public void updateEPL()
    {
        // The server entry uses the six-argument EMU_PackInfo constructor: it passes no license
        // value, unlike the library entries, and marks the server as not sealed. A4A_Server puts
        // this same array object, not a copy, into its EPOS_SrvInfo, so this write shows up there
        // whenever it happens. A4A_Main.main calls it first, before the server is built. Calling
        // it again only replaces slot 1 with an equal new entry.
        eplAS[1]    = new EMU_PackInfo(PACK_NAME,COPYRIGHT,LASTBUILT,getJavaName(),getLoadPath(),false);
    }

     /**
      * Den Class-Basis-Pfad fuer <b>DIESE</b> Klasse suchen...<br>
      * @return Class-Basis-Pfad fuer <b>DIESE</b> Klasse oder "./???"
      * @link de.aldavel.apps.alg.appserv.A4A_Finals#STR_PATH_UNKNOWN
      * <br/><br/>
      */
     public String getLoadPath()
     {
         // The method has three possible results: the folder part of this class file's resource
         // URL; the java.class.path system property when the resource lookup returns null; or
         // STR_PATH_UNKNOWN when anything throws, such as a SecurityException from getProperty.
         try
        {
            // A resource name without a leading slash is resolved against the package of the
            // class, so this finds the class file inside its package folder, whether that folder
            // is on disk or inside a jar.
            URL     urlHlp  = this.getClass().getResource("A4A_KoKo.class");
            if  (null!=urlHlp)
            {
                // This cuts off the file name and keeps the URL scheme, the package folders and
                // the trailing slash. Example:
                // "jar:file:/x/alg.jar!/de/aldavel/apps/alg/appserv/A4A_KoKo.class" gives
                // "jar:file:/x/alg.jar!/de/aldavel/apps/alg/appserv/".
                return urlHlp.toString().substring(0,urlHlp.toString().lastIndexOf("A4A_KoKo.class"));
            }
            else
            {
                // If the class file cannot be reached as a resource, the whole class path is
                // returned instead. It may list several entries separated by the platform's path
                // separator, not one folder.
                return System.getProperty("java.class.path");
            }
        }
        catch   (Exception       e)
        {
        }
        // Both branches of the if return, so this line is reached only after the catch has
        // swallowed an exception.
        return  STR_PATH_UNKNOWN;
     }
     /**
      * Den Java-Namen fuer <b>DIESE</b> Klasse erfragen...<br>
      * @return Java-Name fuer <b>DIESE</b> Klasse
      * @see #getClass()
      * @see Class#getPackage()
      * @see Package#getName()
      * @see Class#getName()
      * <br/><br/>
      */
     public String getJavaName()
     {
         // Class.getPackage can return null when the class loader defined no package. The
         // NullPointerException that follows is caught, and the method falls through to the
         // class-name fallback below.
         try
        {
            return this.getClass().getPackage().getName();
        }
        catch   (Exception       e)
        {
        }
        // The fallback is the fully qualified class name, for example
        // "de.aldavel.apps.alg.appserv.A4A_KoKo", instead of the package name
        // "de.aldavel.apps.alg.appserv".
        return  this.getClass().getName();
     }


}
