/*
 * Holds the client's shared runtime context: resource bundles, the ABA_ClKtxt context object, UI
 * parents, session identifiers, progress flags and a table of package descriptions. The
 * constructor fills every table slot except slot 1, builds clKtxt from the ALG_MainFinals defaults
 * and resets identifiers and selections; updateEPL later fills slot 1 with this client's own name,
 * build and load path. loadClKtxt, linkClKtxt and saveClKtxt each set a busy flag and pass this
 * object to a worker class. Further calls are ignored while that flag is set, and this class
 * itself never clears it.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_Info;
import de.pririria.pack.eca.ECA_Info;
import de.pririria.pack.ecc.ECC_Info;
import de.pririria.pack.eco.ECO_Info;
import de.pririria.pack.efx.EFX_Info;
import de.pririria.pack.efx.EFX_ResTexte;
import de.pririria.pack.ego.EGO_Info;
import de.pririria.pack.emet.eacal.EACAL_Info;
import de.pririria.pack.emet.ecosem.ECOSEM_Info;
import de.pririria.pack.emet.eprof.EPROF_Info;
import de.pririria.pack.emet.etarif.ETARIF_Info;
import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;
import de.pririria.pack.epos.EPOS_Info;
import de.pririria.pack.epr.EPR_Info;
import de.pririria.pack.eso.ESO_Dlg_Help;
import de.pririria.pack.eso.ESO_Info;
import de.pririria.pack.eso.ESO_ResTexte;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_Info;

import java.awt.Frame;
import java.io.Serializable;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JApplet;

/**
 * Every instance field is transient, so serializing an instance carries none of this state.
 */
public class ALG_MainKtxt implements Serializable
                                   , ALG_MainFinals
{
// member variables *transient*
    public transient ResourceBundle res_na = ResourceBundle.getBundle (RES_TXT_NA);
    /**
     * These initializers run before the constructor body, which depends on res_mw being loaded to
     * read the data path.
     */
    public transient ResourceBundle res_mw = ResourceBundle.getBundle (RES_TXT_MW);
    public transient ResourceBundle res_ini= ResourceBundle.getBundle (RES_INI);
    
    public transient JApplet           applet;
    public transient Frame             frParent;
    public transient ABA_ClKtxt clKtxt;
    public transient String            strKtxtId;
    public transient String            strServId;
    public transient int               nWizardId;
    public transient int               nUsrLevel;
    public transient int               nRunTyp;
    /**
     * Loading and saving each have a busy flag and a done flag; linking has only a busy flag.
     */
    public transient boolean           bClKtxtLoading = false;
    public transient boolean           bClKtxtLoaded  = false;
    public transient boolean           bClKtxtLinking = false;
    public transient boolean           bClKtxtSaving  = false;
    public transient boolean           bClKtxtSaved   = false;
    public transient int               nLdRead;
    public transient int               nSuChoosed;
    public transient ESO_Dlg_Help      emuDlgHelp;
    public transient ALG_Dlg_LastgangEditor algDlgLgEditor;
    public transient boolean           bShowSignature;
    public transient boolean           bShowTrafoFactors;
    public transient String            strPathData;
    public transient String            strUserName;
    public transient String            strUserHome;
    public transient String            strOsName;
    public transient String            strOsArch;
    public transient String            strOsVer;

    private static final String RESKEY_PATH_DATA = "STR_PATH_DATA";

    public  transient EMU_PackInfo[]   epl;  
    
// constructor
    public ALG_MainKtxt ()
    {       
    	// Slot 0 describes the running JRE and slots 2 to 16 describe the libraries. Slot 1 stays
    	// null until updateEPL runs, so readers of epl must call it first or allow for null.
    	epl = new EMU_PackInfo[] {
    			EMU_System.getSysInfoJRE (),										                    // 0
    			null,									     						                    // 1
    			new EMU_PackInfo (ABA_Info.getPackName (),  ABA_Info.getCopyright (),  ABA_Info.getLastbuilt (),  ABA_Info.getJavaName (),  ABA_Info.getLoadPath (),  ABA_Info.isSealed (),  ABA_Info.getLicense ()), // 2
    			new EMU_PackInfo (EAO_Info.getPackName (),  EAO_Info.getCopyright (),  EAO_Info.getLastbuilt (),  EAO_Info.getJavaName (),  EAO_Info.getLoadPath (),  EAO_Info.isSealed (),  EAO_Info.getLicense ()), // 3
    			new EMU_PackInfo (EMU_Info.getPackName (),  EMU_Info.getCopyright (),  EMU_Info.getLastbuilt (),  EMU_Info.getJavaName (),  EMU_Info.getLoadPath (),  EMU_Info.isSealed (),  EMU_Info.getLicense ()), // 4
    			new EMU_PackInfo (ESO_Info.getPackName (),  ESO_Info.getCopyright (),  ESO_Info.getLastbuilt (),  ESO_Info.getJavaName (),  ESO_Info.getLoadPath (),  ESO_Info.isSealed (),  ESO_Info.getLicense ()), // 5
    			new EMU_PackInfo (EGO_Info.getPackName (),  EGO_Info.getCopyright (),  EGO_Info.getLastbuilt (),  EGO_Info.getJavaName (),  EGO_Info.getLoadPath (),  EGO_Info.isSealed (),  EGO_Info.getLicense ()), // 6
    			new EMU_PackInfo (EPOS_Info.getPackName (), EPOS_Info.getCopyright (), EPOS_Info.getLastbuilt (), EPOS_Info.getJavaName (), EPOS_Info.getLoadPath (), EPOS_Info.isSealed (), EPOS_Info.getLicense ()), // 7
    			new EMU_PackInfo (ECA_Info. getPackName (), ECA_Info. getCopyright (), ECA_Info. getLastbuilt (), ECA_Info. getJavaName (), ECA_Info. getLoadPath (), ECA_Info. isSealed (), ECA_Info. getLicense ()), // 8
    			new EMU_PackInfo (ECC_Info. getPackName (), ECC_Info. getCopyright (), ECC_Info. getLastbuilt (), ECC_Info. getJavaName (), ECC_Info. getLoadPath (), ECC_Info. isSealed (), ECC_Info. getLicense ()), // 9
    			new EMU_PackInfo (ECO_Info. getPackName (), ECO_Info. getCopyright (), ECO_Info. getLastbuilt (), ECO_Info. getJavaName (), ECO_Info. getLoadPath (), ECO_Info. isSealed (), ECO_Info. getLicense ()), // 10
    			new EMU_PackInfo (EFX_Info. getPackName (), EFX_Info. getCopyright (), EFX_Info. getLastbuilt (), EFX_Info. getJavaName (), EFX_Info. getLoadPath (), EFX_Info. isSealed (), EFX_Info. getLicense ()), // 11
    			new EMU_PackInfo (EPR_Info. getPackName (), EPR_Info. getCopyright (), EPR_Info. getLastbuilt (), EPR_Info. getJavaName (), EPR_Info. getLoadPath (), EPR_Info. isSealed (), EPR_Info. getLicense ()), // 12
    			new EMU_PackInfo (EACAL_Info. getPackName (), EACAL_Info. getCopyright (), EACAL_Info. getLastbuilt (), EACAL_Info. getJavaName (), EACAL_Info. getLoadPath (), EACAL_Info. isSealed (), EACAL_Info. getLicense ()), // 13
    			new EMU_PackInfo (EPROF_Info. getPackName (), EPROF_Info. getCopyright (), EPROF_Info. getLastbuilt (), EPROF_Info. getJavaName (), EPROF_Info. getLoadPath (), EPROF_Info. isSealed (), EPROF_Info. getLicense ()), // 14
    			new EMU_PackInfo (ETARIF_Info. getPackName (), ETARIF_Info. getCopyright (), ETARIF_Info. getLastbuilt (), ETARIF_Info. getJavaName (), ETARIF_Info. getLoadPath (), ETARIF_Info. isSealed (), ETARIF_Info. getLicense ()), // 15
    			new EMU_PackInfo (ECOSEM_Info. getPackName (), ECOSEM_Info. getCopyright (), ECOSEM_Info. getLastbuilt (), ECOSEM_Info. getJavaName (), ECOSEM_Info. getLoadPath (), ECOSEM_Info. isSealed (), ECOSEM_Info. getLicense ())  // 16
			};
        // Context built from the interface defaults; strServId and strKtxtId below start from the
        // same placeholder values.
        clKtxt            = new ABA_ClKtxt (PROP_NAME, SERV_ID, APPS_HOST, APPS_PORT, APPS_TIME, 2);
        strServId         = SERV_ID;
        strKtxtId         = KTXT_ID;
        // Both selections start at EMPTY (-1), meaning no load profile has been read and no
        // program chosen yet.
        nLdRead           = EMPTY;
        nSuChoosed        = EMPTY;
        nWizardId         = WIZ_NO;
        nUsrLevel         = USR_MAX;
        nRunTyp           = RUNTYP_PROG;
        bShowSignature    = false;
        bShowTrafoFactors = false;
        // If the data-path key is missing or the lookup throws for any other reason, strPathData
        // becomes an empty string instead of failing construction.
        try
           {strPathData = res_mw.getString (RESKEY_PATH_DATA);}
        catch (Exception e)
           {strPathData = "";}
    }

    public void updateEPL ()
    {
        // Rebuilds slot 1 on each call from this interface's constants and this class's own load
        // path and package. This uses the six-argument constructor, so no license value is passed.
        epl [1]= new EMU_PackInfo (PACK_NAME, COPYRIGHT, LASTBUILT, getJavaName (), getLoadPath (), false);
        // Both instances are discarded at once, so only their constructors' side effects matter.
        new EFX_ResTexte ();
        new ESO_ResTexte ();
    }

    // starte Loader-Thread
    public void loadClKtxt (boolean bErrMsg_asVal)
    {
        // Guards against starting a second loader while one is running.
        if (bClKtxtLoading)
           return;
        bClKtxtLoading = true;
        // Cleared before the worker starts, so anyone polling sees "not loaded" until the new load
        // finishes.
        bClKtxtLoaded  = false;
        new ALG_ClKtxtLoad (this, bErrMsg_asVal);
    }

    // starte Linker-Thread
    public void linkClKtxt (boolean bErrMsg_asVal)
    {
        // Same guard pattern as loading; there is no separate "linked" flag to reset.
        if (bClKtxtLinking)
           return;
        bClKtxtLinking = true;
        new ALG_ClKtxtLink (this, bErrMsg_asVal);
    }

    // starte Saver-Thread
    public void saveClKtxt (boolean bErrMsg_asVal)
    {
        if (bClKtxtSaving)
           return;
        bClKtxtSaving = true;
        // Reset so that bClKtxtSaved reflects only the save being started.
        bClKtxtSaved  = false;
        new ALG_ClKtxtSave (this, bErrMsg_asVal);
    }

    public String getLoadPath ()
    {
        try
           {
           // Looks up this class's own class file through its class loader.
           URL urlHlp = getClass ().getResource ("ALG_MainKtxt" + ".class");
           // The class URL ends with the class file name; cutting it off leaves the directory or
           // jar prefix. For example, "file:/app/de/aldavel/apps/alg/client/ALG_MainKtxt.class"
           // gives "file:/app/de/aldavel/apps/alg/client/".
           if (urlHlp != null)
               return urlHlp.toString ().substring (0, urlHlp.toString ().lastIndexOf ("ALG_MainKtxt" + ".class"));
           else
               return System.getProperty ("java.class.path");
           }
        catch (Exception e)
           {
           // Any failure while building the path gives "?" so callers always receive a string.
           return "?";
           }
    }

    /**
     * Class.getPackage can return null; the resulting exception is caught and the fully qualified
     * class name is returned instead.
     */
    public String getJavaName ()
    {
        try
           {return getClass().getPackage().getName ();}
        catch (Exception e)
           {return getClass ().getName ();}
    }
}
