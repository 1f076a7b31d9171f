/*
 * Gathers the shared constants of the exchange package: build and package texts, mode numbers, CSV
 * separator and control characters, index positions into result vectors, format labels and
 * patterns, and resource key strings. Nothing here holds state. Static final primitives and
 * Strings initialised with constants are compile-time constants that Java copies into each class
 * using them, so changing a value only takes effect in classes that are recompiled.
 */
package de.pririria.pack.efx;

/******************************************************************************
*                                                                             *
*  DEFINITION:                                                                *
*                                                                             *
******************************************************************************/

public interface EFX_Finals
{

/*****************************************************************************

  KONSTANTEN:

*/
public static final String LASTBUILT  = " 05-Aug.-2010 " ;
public static final String PACK_NAME  = " Beispiel-File-Exchange " ;
public static final String COPYRIGHT  = " (C) Beispiel GmbH, Musterstadt, 2002 ff. " ;


public static final String RES_DEFAULT = "de/pririria/pack/efx/EFX_Default" ;

/**
 * Shares the value 0 with N_NLASTMODE_CSV on the next line, so a comparison against either name
 * matches the same mode number.
 */
public static final int N_NLASTMODE_STD  = 0 ;
public static final int N_NLASTMODE_CSV  = 0 ;
public static final int N_NLASTMODE_BIN  = 1 ;
public static final int N_NLASTMODE_CSV_W_HEADER = 2 ;
/**
 * STD_PROPENTRY, CSV_SELMA and UNEDI_MSCONS all hold 3; EFX_ExchangeUnEdiMscons.getVecMode returns
 * UNEDI_MSCONS, so a caller testing the number 3 cannot tell these three apart by value.
 */
public static final int N_NLASTMODE_STD_PROPENTRY = 3 ;
public static final int N_NLASTMODE_CSV_SELMA = 3 ;
/**
 * The only mode constant with the value 4.
 */
public static final int N_NLASTMODE_UNEDI = 4 ;
    public static final int N_NLASTMODE_UNEDI_MSCONS = 3 ;

// Fertigmeldung...

public static final int N_DONE = 101 ;

  

/*****************************************************************************

  CSV-Format
  ----------

  Trennzeichen und Sonderzeichen fuer das CSV-Format.

*/

public static final String STR_CSV_ANSI_NAME = "PC-ANSI" ;

/**
 * The separator must differ from CHR_CSV_ANSI_DEZPOINT: with ';' separating fields, a decimal
 * comma can stand inside a number without splitting the field.
 */
public static final char   CHR_CSV_ANSI_SEPARATOR = ';' ;  // '\t' oder ';'
/**
 * Character codes 13 and 10 are carriage return and line feed, which together form a CRLF line
 * end.
 */
public static final char   CHR_CSV_ANSI_0D        = 13 ;
public static final char   CHR_CSV_ANSI_0A        = 10 ;  // Newline
public static final char   CHR_CSV_ANSI_1A        = 26 ;  // EOF (Ctrl-Z)

public static final char   CHR_CSV_ANSI_DEZPOINT  = ',' ; // '.' oder ','
public static final char   CHR_CSV_ANSI_SEP_DATE  = '.' ; // '/' oder '.' oder '-'
public static final char   CHR_CSV_ANSI_SEP_TIME  = ':' ; // ':'
public static final char   CHR_CSV_ANSI_SEP_GROUP = ' ' ;

/*****************************************************************************

  Strukturbits...
  ---------------

  vNlast... besteht immer(!) aus 3 Elementen:
  0: Name
  1: Typen (Texte!)
  2: Daten (verschiedene Typen in jedem Fall unterschiedlich...
  
  vNlast... besteht fuer das 'CSV-ANSI with Header' aus 2 Elementen:
  0: Kopfdaten
  1: Datenzeilen
   
*/

public static final int N_IDX_NLAST_NAME    = 0 ;
/**
 * These three positions match the order EFX_ExchangeUnEdiMscons.convToVec uses when packing its
 * result: the name vector is added first, the type vector second and the data vector third.
 */
public static final int N_IDX_NLAST_TYPE    = 1 ;
public static final int N_IDX_NLAST_DATA    = 2 ;

/**
 * Head and data positions apply to the two-element layout of the CSV-with-header mode described
 * above, not to the three-element name, type and data layout.
 */
public static final int N_IDX_NLAST_CWH_HEAD = 0 ;
public static final int N_IDX_NLAST_CWH_DATA = 1 ;

public static final int N_IDX_NLAST_CWH_KEY  = 0 ;
public static final int N_IDX_NLAST_CWH_LOAD = 1 ;



/*****************************************************************************

  Formatbezeichnungen:
  --------------------

*/

public static final String STR_CONVERT_CSV   = "CSV-Format (*.csv)" ;
/**
 * Each label pairs a format with its file pattern; EFX_ExchangeUnEdiMscons.getMode takes its
 * description from EFX_ResTexte, not from STR_CONVERT_MSCONS.
 */
public static final String STR_CONVERT_BIN   = "BIN-Format (*.bin)" ;
public static final String STR_CONVERT_SELMA = "SELMA-CSV-Format (*.sma)" ;
public static final String STR_CONVERT_MSCONS= "UN-EDIFACT/MSCONS-Format (*.txt)" ;

/**
 * The date pattern uses %y where the timestamp pattern uses %Y, and the time pattern has no
 * seconds field.
 */
public static final String STR_FRM_TIMESTAMP  = "%D.%M.%Y %h:%m:%s" ;
public static final String STR_FRM_TIME       = "%h:%m" ;
public static final String STR_FRM_DATE       = "%D.%M.%y" ;

public static final String STR_ZST_NOTSET     = "---" ;

    
/*****************************************************************************

  Ressourcennamen:
  ----------------

*/


public static final String RESKEY_CSV       = "STR_EFX_MODE_CSV" ;
/**
 * The values are key strings rather than texts; keys whose constant names point to errors use the
 * STR_EFXERR_ prefix, mode keys STR_EFX_MODE_.
 */
public static final String RESKEY_CSV_W_HEADER = "STR_EFX_MODE_CSVWH" ;
public static final String RESKEY_CSV_NOTYPE= "STR_EFXERR_CSV_NOTYPE" ;

public static final String RESKEY_CSV_ABORTED = "STR_EFXERR_CSV_ABORTED" ;
public static final String RESKEY_DSTNULL   = "STR_EFXERR_DSTNULL" ;
public static final String RESKEY_SRCNULL   = "STR_EFXERR_SRCNULL" ;
public static final String RESKEY_CSV_SRCSIZE=
                                      "STR_EFXERR_CSV_SRCSIZE" ;




public static final String RESKEY_SAVE      =
                                      "STR_EFXERR_SAVE" ;
                                      
                                      
public static final String RESKEY_CSV_NOLINES = "STR_EFXERR_CSV_NOLINES" ;
public static final String RESKEY_CSV_LINES_0 = "STR_EFXERR_CSV_LINES_0" ;

public static final String RESKEY_CSV_NOTYPES = "STR_EFXERR_CSV_NOTYPES" ;
public static final String RESKEY_CSV_TYPES_0 = "STR_EFXERR_CSV_TYPES_0" ;

public static final String RESKEY_CSV_COL_COL = "STR_EFXERR_CSV_COL_COL" ;

public static final String RESKEY_BIN      = "STR_EFX_MODE_BIN" ;
   
public static final String RESKEY_BIN_SRCSIZE =
                                       "STR_EFXERR_BIN_SRCSIZE" ;
                                      
public static final String RESKEY_NOTIMPL  =
                                       "STR_EFXERR_NOTIMPL"  ;
   
   
public static final String RESKEY_OPEN     =
                                       "STR_EFXERR_OPEN" ;
   
public static final String RESKEY_WRITE    =
                                       "STR_EFXERR_WRITE" ;
   
public static final String RESKEY_DEL      =
                                       "STR_EFXERR_DELETE" ;
   
public static final String RESKEY_REN      =
                                       "STR_EFXERR_RENAME" ;
   
public static final String RESKEY_EXCEPT   =
                                       "STR_EFXERR_EXCEPT" ;

/**
 * Like RESKEY_DEL and RESKEY_REN, its key string does not repeat the constant's name, so a search
 * for one will not find the other.
 */
public static final String RESKEY_SECURITY   =
                                       "STR_EFXERR_EXCSEC" ;





// verschiedene Benennungsanteile

public static final String RESKEY_EXTBAK    =
                                       "STR_EFX_EXT_BAK" ;


} // Ende von 'public EFX_Finals'
