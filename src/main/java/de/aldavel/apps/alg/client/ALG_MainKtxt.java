/*
 * Holds the application-wide context: the three resource bundles, the run environment, the one
 * customer context (clKtxt) with its load, link and save actions, UI state codes, and a table of
 * package descriptions. The constructor builds clKtxt from the ALG_MainFinals defaults and reads
 * an optional data path. Slot 1 of epl stays null until updateEPL runs. loadClKtxt, linkClKtxt and
 * saveClKtxt each set a busy flag on clKtxt and hand the work to a new EPOS loader, linker or
 * saver object. Every instance field is transient, so serializing an instance writes none of this
 * state.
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
import de.pririria.pack.emu.EMU_IfaMsgHandler;
import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;
import de.pririria.pack.epos.EPOS_Info;
import de.pririria.pack.epos.EPOS_ShKtxtLinker;
import de.pririria.pack.epos.EPOS_ShKtxtLoader;
import de.pririria.pack.epos.EPOS_ShKtxtSaver;
import de.pririria.pack.epr.EPR_Info;
import de.pririria.pack.eso.ESO_Dlg_Help;
import de.pririria.pack.eso.ESO_Info;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.exe.EXE_Info;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_Info;

import java.awt.Frame;
import java.io.Serializable;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JApplet;

/**
 * Implements ALG_MainFinals to use its constants unqualified, and EMU_IfaMsgHandler so the
 * instance itself can be passed as handler to the EPOS loader, linker and saver.
 */
public class ALG_MainKtxt 
      implements Serializable, ALG_MainFinals, EMU_IfaMsgHandler
{
	// Resource Bundle for internationalized and accessible text
	
	// Anwendungsspezifische Texte
	public transient ResourceBundle res_na = ResourceBundle.getBundle( RES_TXT_NA );	
	
	// Meldungstexte 
	public transient ResourceBundle res_mw = ResourceBundle.getBundle( RES_TXT_MW );	

	// Produktive Ini
	public transient ResourceBundle res_ini = ResourceBundle.getBundle( RES_INI );	
	
	// run- Umgebung
	public transient JApplet      applet      = null;                // damit ich weiß, ob ich als Programm oder Applet laufe
	/**
	 * Neither applet nor frParent is assigned in this class, so both stay null unless a caller
	 * sets them.
	 */
	public transient Frame        frParent    = null;	             // wer hat mich erzeugt ?
	
	// Kunden
	public transient ABA_ClKtxt   clKtxt      = null;                // der eine geladene Kunde              
	
	/**
	 * The constructor assigns the same start values again, so any change must be made in both
	 * places.
	 */
	public transient int          nWizardId   = ALG_MainFinals.WIZ_NO;
	public transient int          nUsrLevel   = ALG_MainFinals.USR_MAX;
	public transient int          nRunTyp     = ALG_MainFinals.RUNTYP_PROG;
	
	// Kommunikation
	public transient int          nLdRead     = ALG_MainFinals.EMPTY;
	/**
	 * Both start at EMPTY (-1), meaning no entry has been read or chosen yet.
	 */
	public transient int          nSuChoosed  = ALG_MainFinals.EMPTY;
	 
	// Logbücher
	public transient Object       objLogBook  = null;
	public transient String       strLogName  = null;
	/**
	 * Starts at -1, meaning no log book is chosen; objLogBook and strLogName start as null.
	 */
	public transient int          nLogChoosed = -1; 
	
	// Hilfe
	public transient ESO_Dlg_Help emuDlgHelp  = null;
	
	// LG Editor
	public transient ALG_Dlg_LastgangEditor algDlgLgEditor = null;
	
	// Darstellung
	public transient boolean      bShowSignature    = false;

	/**
	 * The constructor resets both display switches to false.
	 */
	public transient boolean      bShowTrafoFactors = false;
	
	// Gleichbleibende optionale Daten
	public transient String       strPathData = null;
	
	/**
	 * User and OS details are not filled by this class and stay null unless set by a caller.
	 */
	public transient String       strUserName = null;
	public transient String       strUserHome = null;
	
	public transient String       strOsName = null;
	public transient String       strOsArch = null;
	public transient String       strOsVer  = null;
	
	/**
	 * Key of the optional data path, looked up in the res_mw bundle (not res_ini).
	 */
	private static final String RESKEY_PATH_DATA = "STR_PATH_DATA";
	
	// Packages
	public transient EMU_PackInfo[] epl = {	
			EMU_System.getSysInfoJRE(),                                    //  0 JRE
			null,                                                          //  1 ALG
			new EMU_PackInfo( ABA_Info.getPackName(),
			                  ABA_Info.getCopyright(),
			                  ABA_Info.getLastbuilt(),
			                  ABA_Info.getJavaName(),
			                  ABA_Info.getLoadPath(),
			                  ABA_Info.isSealed(),
			                  ABA_Info.getLicense() ),           //  2 ABA
			new EMU_PackInfo( EAO_Info.getPackName(),
			                  EAO_Info.getCopyright(),
			                  EAO_Info.getLastbuilt(),
			                  EAO_Info.getJavaName(),
			                  EAO_Info.getLoadPath(),
			                  EAO_Info.isSealed(),
			                  EAO_Info.getLicense() ),           //  3 EAO
			new EMU_PackInfo( EMU_Info.getPackName(),
			                  EMU_Info.getCopyright(),
			                  EMU_Info.getLastbuilt(),
			                  EMU_Info.getJavaName(),
			                  EMU_Info.getLoadPath(),
			                  EMU_Info.isSealed(),
			                  EMU_Info.getLicense() ),           //  4 EMU
			new EMU_PackInfo( ESO_Info.getPackName(),
			                  ESO_Info.getCopyright(),
			                  ESO_Info.getLastbuilt(),
			                  ESO_Info.getJavaName(),
			                  ESO_Info.getLoadPath(),
			                  ESO_Info.isSealed(),
			                  ESO_Info.getLicense() ),           //  5 ESO
			new EMU_PackInfo( EGO_Info.getPackName(),
			                  EGO_Info.getCopyright(),
			                  EGO_Info.getLastbuilt(),
			                  EGO_Info.getJavaName(),
			                  EGO_Info.getLoadPath(),
			                  EGO_Info.isSealed(),
			                  EGO_Info.getLicense() ),           //  6 EGO
			new EMU_PackInfo( EPOS_Info.getPackName(),
			                  EPOS_Info.getCopyright(),
			                  EPOS_Info.getLastbuilt(),
			                  EPOS_Info.getJavaName(),
			                  EPOS_Info.getLoadPath(),
			                  EPOS_Info.isSealed(),
			                  EPOS_Info.getLicense() ),          //  7 EPOS
			new EMU_PackInfo( ECA_Info.getPackName(),
			                  ECA_Info.getCopyright(),
			                  ECA_Info.getLastbuilt(),
			                  ECA_Info.getJavaName(),
			                  ECA_Info.getLoadPath(),
			                  ECA_Info.isSealed(),
			                  ECA_Info.getLicense() ),           //  8 ECA
			new EMU_PackInfo( ECC_Info.getPackName(),
	                          ECC_Info.getCopyright(),
	                          ECC_Info.getLastbuilt(),
	                          ECC_Info.getJavaName(),
	                          ECC_Info.getLoadPath(),
	                          ECC_Info.isSealed(),
	                          ECC_Info.getLicense() ),           //  9 ECC
			new EMU_PackInfo( ECO_Info.getPackName(),
	                          ECO_Info.getCopyright(),
	                          ECO_Info.getLastbuilt(),
	                          ECO_Info.getJavaName(),
	                          ECO_Info.getLoadPath(),
	                          ECO_Info.isSealed(),
	                          ECO_Info.getLicense() ),           // 10 ECO
			new EMU_PackInfo( EFX_Info.getPackName(),
	                          EFX_Info.getCopyright(),
	                          EFX_Info.getLastbuilt(),
	                          EFX_Info.getJavaName(),
	                          EFX_Info.getLoadPath(),
	                          EFX_Info.isSealed(),
	                          EFX_Info.getLicense() ),           // 11 EFX
			new EMU_PackInfo( EPR_Info.getPackName(),
	                          EPR_Info.getCopyright(),
	                          EPR_Info.getLastbuilt(),
	                          EPR_Info.getJavaName(),
	                          EPR_Info.getLoadPath(),
	                          EPR_Info.isSealed(),
	                          EPR_Info.getLicense() ),           // 12 EPR
			new EMU_PackInfo( EXE_Info.getPackName(),
	                          EXE_Info.getCopyright(),
	                          EXE_Info.getLastbuilt(),
	                          EXE_Info.getJavaName(),
	                          EXE_Info.getLoadPath(),
	                          EXE_Info.isSealed(),
	                          EXE_Info.getLicense() ),           // 13 EXE
			new EMU_PackInfo( EACAL_Info.getPackName(),
	                          EACAL_Info.getCopyright(),
	                          EACAL_Info.getLastbuilt(),
	                          EACAL_Info.getJavaName(),
	                          EACAL_Info.getLoadPath(),
	                          EACAL_Info.isSealed(),
	                          EACAL_Info.getLicense() ),         // 14 EACAL
			new EMU_PackInfo( EPROF_Info.getPackName(),
	                          EPROF_Info.getCopyright(),
	                          EPROF_Info.getLastbuilt(),
	                          EPROF_Info.getJavaName(),
	                          EPROF_Info.getLoadPath(),
	                          EPROF_Info.isSealed(),
	                          EPROF_Info.getLicense() ),         // 15 EPROF
			new EMU_PackInfo( ETARIF_Info.getPackName(),
	                          ETARIF_Info.getCopyright(),
	                          ETARIF_Info.getLastbuilt(),
	                          ETARIF_Info.getJavaName(),
	                          ETARIF_Info.getLoadPath(),
	                          ETARIF_Info.isSealed(),
	                          ETARIF_Info.getLicense() ),        // 16 ETARIF
			new EMU_PackInfo( ECOSEM_Info.getPackName(),
	                          ECOSEM_Info.getCopyright(),
	                          ECOSEM_Info.getLastbuilt(),
	                          ECOSEM_Info.getJavaName(),
	                          ECOSEM_Info.getLoadPath(),
	                          ECOSEM_Info.isSealed(),
	                          ECOSEM_Info.getLicense() )         // 17 ECOSEM
		
	};
	
	
	/**
	 * Field initialisers run after super() and before the rest of this body. They load the bundles
	 * and build epl, so a missing bundle or a failing Info call aborts construction before clKtxt
	 * exists.
	 */
	public ALG_MainKtxt()
	{
		super();
		
		// Example: the context is created with PROP_NAME, KTXT_ID, host localhost, port 21099,
		// APPS_TIME and source SRC_SU (2).
		this.clKtxt      = new ABA_ClKtxt( ALG_MainFinals.PROP_NAME,
		                                   ALG_MainFinals.KTXT_ID,
		                                   ALG_MainFinals.APPS_HOST,
		                                   ALG_MainFinals.APPS_PORT,
		                                   ALG_MainFinals.APPS_TIME,
		                                   ALG_MainFinals.SRC_SU );
		this.nLdRead     = ALG_MainFinals.EMPTY;
		this.nSuChoosed  = ALG_MainFinals.EMPTY;
		this.nWizardId   = ALG_MainFinals.WIZ_NO;
		this.nUsrLevel   = ALG_MainFinals.USR_MAX;
		this.nRunTyp     = ALG_MainFinals.RUNTYP_PROG;
		this.bShowSignature= false;
		this.bShowTrafoFactors = false;
		this.nLogChoosed = -1;
		this.objLogBook  = null;
		
		// Optionale Daten
		try
		{
			// getString throws when the key is absent. The catch turns that, or any other
			// exception, into an empty string, so strPathData is never null after construction.
			strPathData = res_mw.getString( RESKEY_PATH_DATA );
		}
		catch (Exception efxThrown)
		{
			strPathData = "";
		}
	} // <MainKtxt> ctor  
 
	
	public void updateEPL()
	{
		//---------------------------------------------------------------------------------
		// Package Infos updaten
		//---------------------------------------------------------------------------------
		this.epl[1] = new EMU_PackInfo( ALG_MainFinals.PACK_NAME,
                                        ALG_MainFinals.COPYRIGHT,
                                        ALG_MainFinals.LASTBUILT,
                                        this.getJavaName(),
                                        this.getLoadPath(),
                                        false );
		
		EFX_ResTexte  efxRT = new EFX_ResTexte();
		ESO_ResTexte  esoRT = new ESO_ResTexte();

	} // <updateEpl>
	
	
	// looking für das Produktiv- KTXT zuständig
	public void loadClKtxt( boolean bErrMsg_asVal )
	{
		// Returns at once while a load is flagged as running. The flag is set before the loader is
		// created, so a nested call cannot start a second one. bShKtxtLoaded is cleared here and
		// never set back to true by this method.
		if ( this.clKtxt.bShKtxtLoading == true ) return;
		this.clKtxt.bShKtxtLoading = true;
		this.clKtxt.bShKtxtLoaded  = false;
		
		// When bErrMsg_asVal is true, this object is passed as message handler; otherwise null is
		// passed. Either way the loader gets STR_KTXT_FILENAME and the ABA_ClKtxt class name.
		if (  bErrMsg_asVal == true )
		{
			new EPOS_ShKtxtLoader( this.clKtxt,
				                   ALG_MainFinals.STR_KTXT_FILENAME,
				                   ABA_ClKtxt.class.getName(),
				                   this );
		}
		else
		{
			new EPOS_ShKtxtLoader( this.clKtxt,
				                   ALG_MainFinals.STR_KTXT_FILENAME,
				                   ABA_ClKtxt.class.getName(),
				                   null );		
		}
	}

	// Requests zu allen Geräten senden zuständig für das Erzeugen der Cl- Ketten
	public void linkClKtxt( boolean bErrMsg_asVal )
	{
		// Uses the same busy-flag guard as loadClKtxt, but no result flag is reset. This method
		// only sets bShKtxtLinking, so repeat calls do nothing until something clears it.
		if ( clKtxt.bShKtxtLinking == true )
			return;
		
		clKtxt.bShKtxtLinking = true;
		
		if ( bErrMsg_asVal == true )  new EPOS_ShKtxtLinker( clKtxt, this );
		else                          new EPOS_ShKtxtLinker( clKtxt, null );
	}
	
	// Saven des Ktxt zuständig
	public void saveClKtxt( boolean bErrMsg_asVal )
	{
		// Guarded by bShKtxtSaving. bShKtxtSaved is cleared first, and the saver is given the same
		// STR_KTXT_FILENAME that loadClKtxt passes to the loader.
		if ( clKtxt.bShKtxtSaving == true )
			return;
		
		clKtxt.bShKtxtSaving = true;
		clKtxt.bShKtxtSaved  = false;
		
		if ( bErrMsg_asVal == true )  new EPOS_ShKtxtSaver( clKtxt, ALG_MainFinals.STR_KTXT_FILENAME, this );
		else                          new EPOS_ShKtxtSaver( clKtxt, ALG_MainFinals.STR_KTXT_FILENAME, null );
	}
	
	
	/** 
	 * Retrieve the installation path for this class
	 * 
	 * @return String containing the location this class was loaded from
	 * 
	 */
	public String getLoadPath()
    {        
        // Resolves the class file as a resource relative to this class's package, then cuts the
        // file name off. From a jar this gives a URL such as
        // "jar:file:/x.jar!/de/aldavel/apps/alg/client/".
        try
        {
        	URL urlHlp = this.getClass().getResource( "ALG_MainKtxt.class" );
        	
        	if ( urlHlp != null )
        	{
        		// Cuts the file name off the URL, e.g.
        		// "file:/opt/app/de/aldavel/apps/alg/client/ALG_MainKtxt.class" becomes
        		// "file:/opt/app/de/aldavel/apps/alg/client/".
        		return urlHlp.toString().substring( 0, urlHlp.toString().lastIndexOf( "ALG_MainKtxt.class" ) );
        	}
        	else
        	{
        		// Used when the resource is not found; the whole class path may list several
        		// entries.
        		return System.getProperty( "java.class.path" );
        	}
        }
        catch ( Exception ex )
        {
            // Any exception during lookup yields the marker "?" instead of a path.
            return "?";
        }
    }
	
	/** 
	 * Retrieve the name of the java package for this class
	 * 
	 * @return String containing the package name of the current class
	 * 
	 */
	public String getJavaName()
    {
        try
        {
        	// getPackage may return null when the class loader defines no package. The resulting
        	// NullPointerException is caught, and the fully qualified class name is returned
        	// instead.
        	return this.getClass().getPackage().getName();
        }
        catch ( Exception ex )
        {
            return this.getClass().getName();
        }
    }
	
	/**
	 * Handler method of EMU_IfaMsgHandler; its body is empty, so a message passed in is ignored.
	 */
	public void serveErrMsg( String strMessage )
	{
		
	}
	
}
