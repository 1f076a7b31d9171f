package de.pririria.pack.efx;

/**
 * Fixed Settings
 */
public interface EFX_Finals
{
    /**
     * Every text here carries a leading and a trailing blank, so anything that shows or compares
     * these values gets the padding too.
     */
    static final String LASTBUILT = " 08-Okt.-2009 ",

    PACK_NAME = " SAMPLECO-File-Exchange ",

    COPYRIGHT = " (C) SAMPLECO GmbH, Exampletown, 2002 ff. ",

    RES_DEFAULT = "de/pririria/pack/efx/EFX_Default";

    /**
     * Mode values are not unique. STD and CSV are both 0, and STD_PROPENTRY, CSV_SELMA and
     * UNEDI_MSCONS are all 3, so a mode number alone does not tell these apart.
     */
    static final int N_NLASTMODE_STD = 0,
    // standard-mode
    N_NLASTMODE_CSV = 0, // csv, memory mode : standard-mode
    // other modes for convertTo:
    N_NLASTMODE_BIN = 1, N_NLASTMODE_CSV_W_HEADER = 2, N_NLASTMODE_STD_PROPENTRY = 3, N_NLASTMODE_CSV_SELMA = 3,
            N_NLASTMODE_UNEDI = 4,
            // others
            N_NLASTMODE_UNEDI_MSCONS = 3, N_DONE = 101
    ;

    /* NLASTMODE = CSV, CSV-File-Type */
    static final String STR_CSV_ANSI_NAME = "PC-ANSI";
    /**
     * The control characters are given as numbers: 13 is CR, 10 is LF and 26 is SUB. The decimal
     * point is a comma, so the field separator has to be ';'.
     */
    static final char CHR_CSV_ANSI_SEPARATOR = ';', CHR_CSV_ANSI_0D = 13, CHR_CSV_ANSI_0A = 10, CHR_CSV_ANSI_1A = 26,
            CHR_CSV_ANSI_DEZPOINT = ',', CHR_CSV_ANSI_SEP_DATE = '.', CHR_CSV_ANSI_SEP_TIME = ':',
            CHR_CSV_ANSI_SEP_GROUP = ' '

    ;

    // NLAST csv: head & data arrays
    static final int N_IDX_NLAST_NAME = 0, N_IDX_NLAST_TYPE = 1, N_IDX_NLAST_DATA = 2,
    // NLAST csv w header: head & data arrays
    N_IDX_NLAST_CWH_HEAD = 0, N_IDX_NLAST_CWH_DATA = 1,
    // NLAST csv w header: head entrys in load property: key & value array
    N_IDX_NLAST_CWH_KEY = 0, N_IDX_NLAST_CWH_LOAD = 1

    ;

    // STR_CONVERT_XXX : fix modes for convertTo
    public final static String STR_CONVERT_CSV = "CSV-Format (*.csv)";
    /**
     * Each of these display texts ends with its file extension pattern.
     */
    public final static String STR_CONVERT_BIN = "BIN-Format (*.bin)";
    public final static String STR_CONVERT_SELMA = "SELMA-CSV-Format (*.sma)";
    public final static String STR_CONVERT_MSCONS = "UN-EDIFACT/MSCONS-Format (*.txt)";

    // datetime
    public final static String STR_FRM_TIMESTAMP = "%D.%M.%Y %h:%m:%s", // def
            // timestamp
            STR_FRM_TIME = "%h:%m", // def time
            STR_FRM_DATE = "%D.%M.%y" // def date
    ;

    // RESKEYS (pure identifier-keys)
    // CSV, others
    public final static String

    RESKEY_CSV = "STR_EFX_MODE_CSV", RESKEY_CSV_W_HEADER = "STR_EFX_MODE_CSVWH",
            RESKEY_CSV_NOTYPE = "STR_EFXERR_CSV_NOTYPE", RESKEY_CSV_ABORTED = "STR_EFXERR_CSV_ABORTED",
            RESKEY_DSTNULL = "STR_EFXERR_DSTNULL", RESKEY_SRCNULL = "STR_EFXERR_SRCNULL",
            RESKEY_CSV_SRCSIZE = "STR_EFXERR_CSV_SRCSIZE", RESKEY_SAVE = "STR_EFXERR_SAVE",
            RESKEY_CSV_NOLINES = "STR_EFXERR_CSV_NOLINES", RESKEY_CSV_LINES_0 = "STR_EFXERR_CSV_LINES_0",
            RESKEY_CSV_NOTYPES = "STR_EFXERR_CSV_NOTYPES", RESKEY_CSV_TYPES_0 = "STR_EFXERR_CSV_TYPES_0",
            RESKEY_CSV_COL_COL = "STR_EFXERR_CSV_COL_COL",
            // BIN
            RESKEY_BIN = "STR_EFX_MODE_BIN", RESKEY_BIN_SRCSIZE = "STR_EFXERR_BIN_SRCSIZE",
            // other
            RESKEY_NOTIMPL = "STR_EFXERR_NOTIMPL", RESKEY_OPEN = "STR_EFXERR_OPEN",
            RESKEY_WRITE = "STR_EFXERR_WRITE", RESKEY_DEL = "STR_EFXERR_DELETE",
            RESKEY_REN = "STR_EFXERR_RENAME", RESKEY_EXCEPT = "STR_EFXERR_EXCEPT",
            RESKEY_SECURITY = "STR_EFXERR_EXCSEC", RESKEY_EXTBAK = "STR_EFX_EXT_BAK";
}
