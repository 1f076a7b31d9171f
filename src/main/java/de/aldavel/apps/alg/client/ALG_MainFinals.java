/*
 * Holds the constants shared by the client: resource bundle base names, the default connection
 * settings for the one customer context, and small integer codes for run type, source, wizard
 * stage and user level. Classes implement this interface so they can use the constants without
 * qualification. ALG_MainKtxt hands the values on to ResourceBundle.getBundle, ABA_ClKtxt and
 * EMU_PackInfo, so their meaning is fixed by those consumers.
 */
package de.aldavel.apps.alg.client;

public interface ALG_MainFinals
{
	//---------------------------------------------------------------
	// Bezeichnungen 
	//---------------------------------------------------------------
	public static final String LASTBUILT    = " 05-Aug.-2010 ";
	public static final String PACK_NAME    = " ALG- (TAURUS-) Client ";
	public static final String COPYRIGHT    = " (C) Example Corp, Sampletown, 2001 ff ";
	public static final String VERSION      = " 2.04 ";
	//---------------------------------------------------------------
	
	
	//---------------------------------------------------------------
	// Konstanten 
	//---------------------------------------------------------------
	
	// Bundles
	public static final String RES_TXT_MW   = "de/aldavel/apps/alg/client/ALG_TexteMW";
	/**
	 * Base names for ResourceBundle.getBundle, written with slashes. ALG_MainKtxt loads the NA, MW
	 * and Produkt bundles in its field initialisers, so a missing bundle makes construction fail
	 * with MissingResourceException.
	 */
	public static final String RES_TXT_NA   = "de/aldavel/apps/alg/client/ALG_TexteNA";
	public static final String RES_INI      = "de/aldavel/apps/alg/client/ALG_Produkt";
	public static final String RES_ERR      = "de/aldavel/apps/alg/client/ALG_TexteERR";

	// Gesamt- Hilfe
	public static final String HLP_PATH     = "/help";

	// Default Client Konfiguration
	public static final String APPS_HOST    = "localhost";
	/**
	 * Host, port and APPS_TIME are the defaults ALG_MainKtxt passes to the ABA_ClKtxt constructor;
	 * APPS_MAX_PORT is the highest TCP port number.
	 */
	public static final int    APPS_PORT    = 21099;
	public static final int    APPS_MAX_PORT= 65535;
	public static final int    APPS_TIME    = 5000;
	public static final int    AUTO_LINK    = 2000;  // so viel Pause zwischen 2 Links
	
	// PROP-/ LDP-Identifikation
	public static final String STR_SML_CLN_ID       = "TAURUS"; 
	public static final String STR_SML_FILE_ID      = "ALDAVEL";
	public static final int    N_SML_DIALECT        = 1; 

	/**
	 * PROP_NAME and KTXT_ID are also passed into the ABA_ClKtxt constructor.
	 */
	public static final String PROP_NAME  = "DEFAULT";
	public static final String KTXT_ID    = "Unknown";
	public static final String SERV_ID    = "Unknown";
	
	// Programm- Konfiguration
	public static final String STR_KTXT_FILENAME     = "LASTKTXT";     
	
	public static final int    EXIT_OKAY   =  0; // Standard- UNIX- Exitcode
	public static final int    EXIT_FAIL   =  1; // Standard- UNIX- Exitcode
	
	/**
	 * Run type codes for ALG_MainKtxt.nRunTyp, which starts as RUNTYP_PROG.
	 */
	public static final int    RUNTYP_PROG = 0;
	public static final int    RUNTYP_VIEWER = 1;
	public static final int    RUNTYP_BROWSER = 2;
	
	public static final int    STD_SLEEP = 100;
	
	/**
	 * SRC_NO is -1, which keeps it outside the 0 to 2 range of real sources; ALG_MainKtxt builds
	 * its context with SRC_SU.
	 */
	public static final int    SRC_NO  = -1;
	public static final int    SRC_AS  =  0;
	public static final int    SRC_LP  =  1;
	public static final int    SRC_SU  =  2;
	
	public static final int    MAX_RESDEF = 20;
	
	public static final int    MAX_LDPROFS = 20;
	public static final int    MAX_SUPROGS = 20;

	/**
	 * Marker for "nothing selected" and the start value of ALG_MainKtxt.nLdRead and nSuChoosed.
	 */
	public static final int    EMPTY = -1;
	
	// Wizard Stufen
	public static final int    WIZ_NO  = -1;
	/**
	 * ALG_MainKtxt.nWizardId starts at WIZ_NO, the value just below these stages.
	 */
	public static final int    WIZ_MAX =  0;
	public static final int    WIZ_LM  =  1;
	
	// User Level
	public static final int    USR_MAX =  0;   // "Experte"
	/**
	 * ALG_MainKtxt.nUsrLevel starts at USR_MAX, level 0.
	 */
	public static final int    USR_LUC =  1;   // "Luxus- Communicator"
	public static final int    USR_LM  =  2;   // "fängt gerade an"
	
	
}
