/*
 * Collects the constants shared by the exchange package: mode codes, CSV control and separator
 * characters, indices into the exchange vector, ECA_Sprintf formats and resource keys; the CSV
 * converter takes many of them as field defaults.
 */
package de.pririria.pack.efx;

/**
 * Konstantendefinition für alle Module dieses Pakets.
 */
public interface EFX_Finals
{
    // Zeitstempel zum compilieren:
    public static final String LASTBUILT = " 24-Januar-2007 ";
    // Name des Compilats:
    public static final String PACK_NAME = " Acme-File-Exchange ";
    // Copyright des Compilats:
    public static final String COPYRIGHT = " (C) Acme Ltd, Sampletown, 2002 ff. ";
    // Pfad der Resourcendateien:
    public static final String RES_DEFAULT = "de/pririria/pack/efx/EFX_Default";
    //
    //
    // Bedeutung von nLastMode/nIndexMode bzw. Konstanten dafï¿½r:
    public static final int N_NLASTMODE_STD =  0;
    /**
     * Offsets from N_NLASTMODE_STD give CSV 0, BIN 1 and CSV with header 2; STD_PROPENTRY,
     * CSV_SELMA and UNEDI_MSCONS all come out as 3, and UNEDI as 4.
     */
    public static final int N_NLASTMODE_CSV =  N_NLASTMODE_STD;
    public static final int N_NLASTMODE_BIN =  N_NLASTMODE_STD + 1;
    public static final int N_NLASTMODE_CSV_W_HEADER = N_NLASTMODE_STD + 2;
    public static final int N_NLASTMODE_STD_PROPENTRY = N_NLASTMODE_STD + 3;
    public static final int N_NLASTMODE_CSV_SELMA = N_NLASTMODE_STD + 3;
    public static final int N_NLASTMODE_UNEDI = N_NLASTMODE_STD +4;
    public static final int N_NLASTMODE_UNEDI_MSCONS = N_NLASTMODE_STD +3;
    // Termination:
    public static final int N_DONE = 101;
    //
    //
    //
    // CSV:
    public static final String STR_CSV_ANSI_NAME =  "PC-ANSI";
    public static final char  CHR_CSV_ANSI_SEPARATOR =  ';';
    /**
     * Carriage return 13, line feed 10 and 26: the CSV parser drops a leading line feed or
     * carriage return from a field, and a trailing line feed, carriage return or 26.
     */
    public static final char  CHR_CSV_ANSI_0D =  13;
    public static final char  CHR_CSV_ANSI_0A =  10;
    public static final char  CHR_CSV_ANSI_1A =  26;
    /**
     * convToByt writes doubles with ',' in place of '.', e.g. 2.5 becomes 2,5.
     */
    public static final char  CHR_CSV_ANSI_DEZPOINT  =  ',';
    /**
     * Defaults that the parser passes to ECA_Tools.parseDate, parseTime and parseTimestamp; the
     * space matches the gap in STR_FRM_TIMESTAMP.
     */
    public static final char  CHR_CSV_ANSI_SEP_DATE  =  '.';
    public static final char  CHR_CSV_ANSI_SEP_TIME  =  ':';
    public static final char  CHR_CSV_ANSI_SEP_GROUP =  ' ';
    //
    //
    // Indizes im Austausch-Vector:
    public static final int N_IDX_NLAST_NAME  =  0;
    public static final int N_IDX_NLAST_TYPE  =  1;
    public static final int N_IDX_NLAST_DATA  =  2;
    //
    // Indizes im Austausch-Vector in N_LastMode.CSV_WITH_HEADER :
    public static final int N_IDX_NLAST_CWH_HEAD =  0;
    public static final int N_IDX_NLAST_CWH_DATA =  1;
    //
    public static final int N_IDX_NLAST_CWH_KEY =  0;
    public static final int N_IDX_NLAST_CWH_LOAD =  1;
    //
    //
    // Stringkonstanten für die Konvertierungen:
    public static final String STR_CONVERT_CSV =  "CSV-Format (*.csv)";
    public static final String STR_CONVERT_BIN =  "BIN-Format (*.bin)";
    public static final String STR_CONVERT_SELMA =  "SELMA-CSV-Format (*.sma)";
    public static final String STR_CONVERT_MSCONS =  "UN-EDIFACT/MSCONS-Format (*.txt)";
    //
    //
    // Konstanten für wichtige Stringformate, siehe ECA_Sprintf:
    //
    public static final String  STR_FRM_TIMESTAMP =  "%D.%M.%Y %h:%m:%s";
    public static final String  STR_FRM_TIME      =  "%h:%m";
    public static final String  STR_FRM_DATE      =  "%D.%M.%y";
    //
    //
    // Resourcenkeys fï¿½r die sprachempfindlichen Elemente,
    // z.b. die Fehlertexte:
    // 	CSV:
    public static final String RESKEY_CSV           =  "STR_EFX_MODE_CSV";
    public static final String RESKEY_CSV_W_HEADER  =  "STR_EFX_MODE_CSVWH";
    /**
     * Thrown with the unknown type number appended after a space, e.g. for type 4.
     */
    public static final String RESKEY_CSV_NOTYPE    =  "STR_EFXERR_CSV_NOTYPE";
    /**
     * Thrown when objToInform.getAbort returns true for the progress percent row*100/rows.
     */
    public static final String RESKEY_CSV_ABORTED   =  "STR_EFXERR_CSV_ABORTED";
    // 	Hilfsroutinen des Lesens/Schreibens:
    public static final String RESKEY_DSTNULL       =  "STR_EFXERR_DSTNULL";
    public static final String RESKEY_SRCNULL       =  "STR_EFXERR_SRCNULL";
    /**
     * Thrown when the exchange vector has fewer than three elements.
     */
    public static final String RESKEY_CSV_SRCSIZE   =  "STR_EFXERR_CSV_SRCSIZE";
    public static final String RESKEY_SAVE          =  "STR_EFXERR_SAVE";
    /**
     * Checked in this order: columns null, columns empty, types null, types empty, then differing
     * counts.
     */
    public static final String RESKEY_CSV_NOLINES  =   "STR_EFXERR_CSV_NOLINES";
    public static final String RESKEY_CSV_LINES_0   =  "STR_EFXERR_CSV_LINES_0";
    public static final String RESKEY_CSV_NOTYPES   =  "STR_EFXERR_CSV_NOTYPES";
    public static final String RESKEY_CSV_TYPES_0   =  "STR_EFXERR_CSV_TYPES_0";
    public static final String RESKEY_CSV_COL_COL   =  "STR_EFXERR_CSV_COL_COL";
    // 	BIN:
    public static final String RESKEY_BIN           =  "STR_EFX_MODE_BIN";
    public static final String RESKEY_BIN_SRCSIZE   =  "STR_EFXERR_BIN_SRCSIZE";
    //
    // 	Verschiedenes:
    public static final String RESKEY_NOTIMPL       =  "STR_EFXERR_NOTIMPL";
    public static final String RESKEY_OPEN          =  "STR_EFXERR_OPEN";
    public static final String RESKEY_WRITE         =  "STR_EFXERR_WRITE";
    public static final String RESKEY_DEL           =  "STR_EFXERR_DELETE";
    public static final String RESKEY_REN           =  "STR_EFXERR_RENAME";
    public static final String RESKEY_EXCEPT        =  "STR_EFXERR_EXCEPT";
    public static final String RESKEY_SECURITY      =  "STR_EFXERR_EXCSEC";
    //
    // Resourcenkeys fï¿½r Dateiendungen:
    public static final String RESKEY_EXTBAK        =  "STR_EFX_EXT_BAK";
    //

}   // end of interface EFX_Finals
