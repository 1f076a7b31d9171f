/*
 * Constants shared by the COM server package. KCS_KoKo implements this interface, so names such as
 * PACK_NAME and N_DEF_DEBUG_LEVEL are used there without qualification. The same constants name
 * the package's version label, its resource file, exit codes, debug log files and local test
 * files.
 */
package de.aldavel.apps.koala.comserv;

/** Finals für Package KoaLa-COM-Server */
public interface KCS_Finals {

	//------ Software-Versionen und andere Kennzeichnungen -

    /** Erzeugungs-Datum */
    public static final String LASTBUILT    = " 15-Juli-2010 ";
    /** Name */
    public static final String PACK_NAME    = " KoaLa-COM-Server ";
    /** Copyright-Angabe */
    public static final String COPYRIGHT    = " (C) Beispiel GmbH, Musterstadt, 2005 ff ";
    /** Version */
    public static final String VERSION      = " 0.81 ";

    /** Name der Default-Resourcen-Datei */
    public static final String RES_DEFAULT          = "de/aldavel/apps/koala/comserv/KCS_Default";

    /**
     * Process exit codes: 0 for success and 1 for failure.
     */
    public static final int EXIT_OKAY               = 0;
    public static final int EXIT_FAIL               = 1;
    /** Standard-Debug-Level */
    public static final int N_DEF_DEBUG_LEVEL       = 2;
    
    //debug
    /** Präfix für Debug-Dateinamen beim Import */
    public static final String STR_FNAME_DEBUG_SML_IMPORT="LAST_IMPORTED_FILE_";
    /**
     * Fixed names for the master and slave log files that the IPT request command sets on the
     * server in debug mode.
     */
    public static final String STR_FNAME_DEBUG_IPT_MASTER="LAST_IPT_MASTER_LOG.TXT";
    public static final String STR_FNAME_DEBUG_IPT_SLAVE ="LAST_IPT_SLAVE_LOG.TXT";

    //Testdateien
    public static final String STR_TSTFILE_STDDATA  = "./KCS_Test.VL";
    /**
     * Relative paths, so test files resolve against the working directory.
     */
    public static final String STR_TSTFILE_PROF     = "./KCS_Test.LP";
    public static final String STR_TSTFILE_LOG      = "./KCS_Test.LB";
    public static final String STR_TSTFILE_REG_RD   = "./KCS_Test.R5";
    public static final String STR_TSTFILE_REG_WR   = "./KCS_Test.W5";
    public static final String STR_TSTFILE_CMD_E2   = "./KCS_Test.E2";
    public static final String STR_TSTFILE_GET_SML  = "./KCS_Test.SML";
}
