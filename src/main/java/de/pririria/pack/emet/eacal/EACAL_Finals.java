/*
 * Holds constants only, with no methods or instance state: every member is public static final, so
 * callers read them through the class name and nothing has to be created. The groups are general
 * defaults and ranges, bytes and strings for building and splitting text, keyword tables for
 * tariff actions, switching actions, measured quantities and operators, program-type keywords, and
 * error keys. Several arrays have parallel int index constants or a parallel translation-key
 * array, so a position in one must name the same entry in its partner. The array references are
 * final, but Java still lets any caller overwrite their elements.
 */
package de.pririria.pack.emet.eacal;

/**
* EACAL_Finals contains Finals. 
* Use of static avoids multiple variables with same name. <BR>
* It is only created, if EACAL_Finals class is used.
*<BR>
**/

public class EACAL_Finals {
/**
* Last built of this package. <BR>
**/

public static final String LASTBUILT = " 04-April-2005 ";

/**
* Name of this package. <BR>
**/
public static final String PACK_NAME = " EACAL ";

/**
* Copyright for this package. <BR>
**/

public static final String COPYRIGHT = " (C) Sample Metering Ltd, Sampletown, 2002 ff ";

/**
* Flag for debug informations. <BR>
**/

public static final boolean DEBUG = false;


	//------------ Now something general ---------------------------------------------------------------------------


	/**
	 * Default charset to use. <BR>
	 **/
	public static final String STR_CHARSET_DEFAULT = "Cp850";

	/**
	 * Default value for manufacturer. <BR>
	 **/
	public static final String STR_DEFAULT_MANUF = "000";

	/**
	 * Default value for ctratio. <BR>
	 **/
	public static final int N_CTRATIO_DEFAULT = 1;

	/**
	 * Minimal value for ctratio. <BR>
	 **/
	public static final int N_CTRATIO_MIN = 1;

	/**
	 * Max. value for ctratio. <BR>
	 **/
	public static final int N_CTRATIO_MAX = 100000;

	/**
	 * Default value for vtratio. <BR>
	 **/
	public static final int N_VTRATIO_DEFAULT = 1;

	/**
	 * Minimal value for vtratio. <BR>
	 **/
	public static final int N_VTRATIO_MIN = 1;

	/**
	 * Max. value for vtratio. <BR>
	 **/
	public static final int N_VTRATIO_MAX = 100000;
	
	/**
	 * Number of characters for manufacturer in ATO. <BR>
	 **/
	public static final int INT_COUNT_CHAR_MANUF = 3;
	
	//------------ Now bytes and chars ---------------------------------------------------------------------
	/**
	* Byte for CR. <BR> 
	**/
	public static final byte BYTE_CR = 0x0d;
	
	/**
	* Byte for LF. <BR> 
	**/
	public static final byte BYTE_LF = 0x0a;

	/**
	* Byte for (. <BR> 
	**/
	public static final byte BYTE_KLAAUF = ( byte ) 0x28;
	
	/**
	* Byte for ). <BR> 
	**/
	public static final byte BYTE_KLAZU = ( byte ) 0x29;
	
	/**
	* String for CR/LF. <BR> 
	**/
	public static final String STR_CRLF = "\r\n";

	/**
	 * Semikolon char. <BR>
	 */
	public static final byte CHAR_SEMIKOLON = ( byte ) ';';
	
	/**
	 * Doppelpunkt char. <BR>
	 */
	public static final byte CHAR_DPUNKT = ( byte ) ':';
	
	//------------ Now something familiar ---------------------------------------------------------------------------

    /**
     * Doppelpunkt as String. <BR>
     **/
	static public final String STR_DPUNKT = ":";

    /**
     * Space as String. <BR>
     **/
	static public final String STR_SPACE = " ";

    /**
     * Two spaces as String. <BR>
     **/
	static public final String STR_2SPACE = STR_SPACE + STR_SPACE;
	
	/**
	 * Komma as string.
	 */
	static public final String STR_KOMMA = ",";
	
	/**
	 * Klammer auf.
	 */
	static public final String STR_KLAUF= "(";
	
	/**
	 * Klammer zu.
	 */
	static public final String STR_KLZU= ")";

	/**
	 * Punkt. <BR>
	 **/
	static public final String STR_PUNKT = ".";

	/**
	 * Minus. <BR>
	 **/
	static public final String STR_MINUS = "-";
	
	/**
	 * Semikolon. <BR>
	 **/
	static public final String STR_SEMI = ";";

	/**
	 * Klammer ) mit Doppelpunkt . <BR>
	 **/
	static public final String STR_KLAZU_DOPUNKT = "):";
	
	/**
	 * Doppelpunkt mit Klammer ( . <BR>
	 **/
	static public final String STR_DOPUNKT_KLAAUF = ":(";
	
	/**
	* Integer EMPTY (error). <BR>
	**/
	static public final int INT_EMPTY = -1;
	
	/**
	* Basisjahr für Umrechnungen berechnen. <BR>
	**/

	static public final int INT_BASE_YEAR = 2000;
	
	/**
	* Maximum Token für StringTokenizer. <BR>
	**/
	
	static public final int INT_MAX_TOKENS_BUFF = 50;
	
	/**
	 * Zeichen für verschiedene Konvertierungen in Objekte. <BR>
	 **/
	public static final String STR_DATA_SEPARATOR_BRAK = "()";
	/**
	 * The semicolon separator comes as a String and as a char below, for APIs that take either;
	 * both must hold the same character or text split with one form would not match text built
	 * with the other.
	 */
	public static final String STR_DATA_SEPARATOR_SEMI = ";";
	/**
	 * The char form suits single-character checks such as String.indexOf(char) or comparing one
	 * character of a token, without creating a String.
	 */
	public static final char CHR_DATA_SEPARATOR_SEMI = ';';

	/**
	 * Minimales Jahr. <BR>
	 **/
	public static final int INT_MIN_YEAR = 2000;

	/**
	 * Maximales Jahr. <BR>
	 **/
	public static final int INT_MAX_YEAR = 2100;

	/**
	 * Minimale TP länge. <BR>
	 **/
	public static final int MIN_TP_TOKEN_LENGTH = 6;

	/**
	 * Minimale WP länge. <BR>
	 **/
	public static final int MIN_WP_TOKEN_LENGTH = 3;

	/**
	 * Minimale JP länge. <BR>
	 **/
	public static final int MIN_JP_TOKEN_LENGTH = 8;

	/**
	 * Minimale VT länge. <BR>
	 **/
	public static final int MIN_VT_TOKEN_LENGTH = 8;

	/**
	 * Minimale VTJ länge. <BR>
	 **/
	public static final int MIN_VTJ_TOKEN_LENGTH = 13;
	
	//////////////////////////////////////////////////////////////////////////////
	// Now something EACAL related

// Tarifmerkmale

/**
 * Alle Tarifmerkmale - Konstanten. <BR>
 */
 	
	public static final String []STR_ARRAY_ALL_ACTION=
		{
		"T1","T2","T3","T4","T5","T6","T7","T8","T9","T10",
		"M1","M2","M3","M4","M5","M6","M7","M8","M9","M10","M0","KUM"
		};

	/**
	 * Alle Tarifmerkmale für Energiezähler. <BR>
	 */
	public static final String []STR_ARRAY_ALL_ENERGY_TARIF_ACTION=
		{
		"T1","T2","T3","T4","T5","T6","T7","T8","T9","T10"
		};

	/**
	 * Alle Tarifmerkmale für Maximumzähler. <BR>
	 */
	public static final String []STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION=
		{
		"M1","M2","M3","M4","M5","M6","M7","M8","M9","M10","M0"
		};
	
	///////////////
	// In der gleichen Reihenfolge wie in STR_ARRAY_ALL_ACTION

	public static final int INT_INDEX_ACTION_T1=0;
	/**
	 * Each index equals the position of its keyword in STR_ARRAY_ALL_ACTION, so
	 * STR_ARRAY_ALL_ACTION[INT_INDEX_ACTION_T2] yields "T2". Inserting or reordering an entry in
	 * that array shifts every following index here.
	 */
	public static final int INT_INDEX_ACTION_T2=1;
	public static final int INT_INDEX_ACTION_T3=2;
	public static final int INT_INDEX_ACTION_T4=3;
	public static final int INT_INDEX_ACTION_T5=4;
	public static final int INT_INDEX_ACTION_T6=5;
	public static final int INT_INDEX_ACTION_T7=6;
	public static final int INT_INDEX_ACTION_T8=7;
	public static final int INT_INDEX_ACTION_T9=8;
	public static final int INT_INDEX_ACTION_T10=9;
	/**
	 * The M indices continue at 10, after the ten T entries, so the position in
	 * STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION plus 10 gives the index here: "M3" sits at 2 there and at
	 * 12 here.
	 */
	public static final int INT_INDEX_ACTION_M1=10;
	public static final int INT_INDEX_ACTION_M2=11;
	public static final int INT_INDEX_ACTION_M3=12;
	public static final int INT_INDEX_ACTION_M4=13;
	public static final int INT_INDEX_ACTION_M5=14;
	public static final int INT_INDEX_ACTION_M6=15;
	public static final int INT_INDEX_ACTION_M7=16;
	public static final int INT_INDEX_ACTION_M8=17;
	public static final int INT_INDEX_ACTION_M9=18;
	public static final int INT_INDEX_ACTION_M10=19;
	/**
	 * M0 follows M10 in the array rather than preceding M1, so it gets 20, not 10; a loop over
	 * 10..19 covers M1 to M10 and leaves out M0.
	 */
	public static final int INT_INDEX_ACTION_M0=20;
	/**
	 * KUM is the last keyword and appears in neither the energy nor the maximum subset array.
	 */
	public static final int INT_INDEX_ACTION_KUM=21;
	/**
	 * Equals the length of STR_ARRAY_ALL_ACTION (22 entries, indices 0 to 21), so it must change
	 * whenever that array does.
	 */
	public static final int INT_COUNT_ALL_ACTION=22;
	///////////////

/**
 * Wochentagskürzel. <BR>
 */
	public static final String STR_WEEKDAY_MO = "STR_EACAL_MO";
	/**
	 * The weekday constants hold keys of the same STR_EACAL_ form as the translation keys below,
	 * not display text.
	 */
	public static final String STR_WEEKDAY_DI = "STR_EACAL_DI";
	public static final String STR_WEEKDAY_MI = "STR_EACAL_MI";
	public static final String STR_WEEKDAY_DO = "STR_EACAL_DO";
	public static final String STR_WEEKDAY_FR = "STR_EACAL_FR";
	public static final String STR_WEEKDAY_SA = "STR_EACAL_SA";
	/**
	 * Sunday is the last weekday key, so the week here runs Monday to Sunday.
	 */
	public static final String STR_WEEKDAY_SO = "STR_EACAL_SO";
	
	/**
	 * Index 0 is Monday and index 6 is Sunday, which differs from java.util.Calendar, where SUNDAY
	 * is 1 and MONDAY is 2; converting between the two needs an offset, not a direct copy.
	 */
	public static final String []STR_ARRAY_WEEKDAYS=
		{
		STR_WEEKDAY_MO,STR_WEEKDAY_DI,STR_WEEKDAY_MI,STR_WEEKDAY_DO,STR_WEEKDAY_FR,STR_WEEKDAY_SA,STR_WEEKDAY_SO
		};


//////////////////////////////////////////////////////////////////////////
// Spezielle Schalter
//////////////////////////////////////////////////////////////////////////
/**
 * Übersetzungschlüssel. <BR>
 */

public static final String STR_LANG_EXACT="STR_EACAL_GENAU";
/**
 * Like STR_LANG_EXACT above, each of these values is a key and not the displayed word, so the text
 * shown depends on the bundle entry with that key.
 */
public static final String STR_LANG_DAYLY="STR_EACAL_TAEGLICH";
public static final String STR_LANG_WEEKLY="STR_EACAL_WOECHENTLICH";
public static final String STR_LANG_MONTHLY="STR_EACAL_MONATLICH";
public static final String STR_LANG_YEARLY="STR_EACAL_JAEHRLICH";
/**
 * FIRST, FIRST+1, LAST and LAST-1 each have their own key, so all four positions of
 * STR_ARR_LANG_SA_FIRST_LAST get distinct text.
 */
public static final String STR_LANG_FIRST="STR_EACAL_ERSTEN";
public static final String STR_LANG_FIRST_PLUS_1="STR_EACAL_ZWEITEN";
public static final String STR_LANG_LAST="STR_EACAL_LETZTEN";
public static final String STR_LANG_LAST_MINUS_1="STR_EACAL_VORLETZTEN";
public static final String STR_LANG_DAY="STR_EACAL_TAG";
/**
 * The seven weekday names plus STR_LANG_DAY feed STR_ARR_LANG_SA_WEEKDAY, in the same order as the
 * keywords of STR_ARR_SA_WEEKDAY.
 */
public static final String STR_LANG_MONDAY="STR_EACAL_MONTAG";
public static final String STR_LANG_THUESDAY="STR_EACAL_DIENSTAG";
public static final String STR_LANG_WEDNESDAY="STR_EACAL_MITTWOCH";
public static final String STR_LANG_THURSDAY="STR_EACAL_DONNERSTAG";
public static final String STR_LANG_FRIDAY="STR_EACAL_FREITAG";
public static final String STR_LANG_SATURDAY="STR_EACAL_SAMSTAG";
public static final String STR_LANG_SUNDAY="STR_EACAL_SONNTAG";
/**
 * ON and AT also have translation keys here, beside the raw keywords STR_SA_ON and STR_SA_AT
 * further down.
 */
public static final String STR_LANG_SA_ON="STR_EACAL_AM";
public static final String STR_LANG_SA_AT="STR_EACAL_UM";
public static final String STR_LANG_CLOCK="STR_EACAL_UHR";


/**
 * Schaltaktion Grunddaten. <BR>
 */

public static final String []STR_ARR_SA_PERIODICAL=
		{
		"EXACT","DAYLY","WEEKLY","MONTHLY","YEARLY"
		};

/**
 * Parallel to STR_ARR_SA_PERIODICAL: the same index gives the keyword and its translation key, so
 * index 2 pairs "WEEKLY" with STR_LANG_WEEKLY.
 */
public static final String []STR_ARR_LANG_SA_PERIODICAL=
		{
		STR_LANG_EXACT,STR_LANG_DAYLY,STR_LANG_WEEKLY,STR_LANG_MONTHLY,STR_LANG_YEARLY
		};
/**
 * Indices into both periodical arrays, in declaration order: 0 EXACT, 1 DAYLY, 2 WEEKLY, 3
 * MONTHLY, 4 YEARLY.
 */
public static final int INT_INDX_EXACT1=0;
public static final int INT_INDX_DAYLY =1;
public static final int INT_INDX_WEEKLY=2;
public static final int INT_INDX_MONTHLY=3;
public static final int INT_INDX_YEARLY =4;

/**
 * Schaltaktion erster/letzter. <BR>
 */

public static final String []STR_ARR_SA_FIRST_LAST=
		{
		"EXACT","FIRST+1","FIRST","LAST-1","LAST"
		};

/**
 * Parallel to STR_ARR_SA_FIRST_LAST, whose order is EXACT, FIRST+1, FIRST, LAST-1, LAST, so
 * FIRST+1 comes before FIRST in both arrays.
 */
public static final String []STR_ARR_LANG_SA_FIRST_LAST=
		{
		STR_LANG_EXACT, STR_LANG_FIRST_PLUS_1, STR_LANG_FIRST,
		STR_LANG_LAST_MINUS_1, STR_LANG_LAST
		};
/**
 * These indices are not declared in array order: INT_INDX_FIRST is 2 and INT_INDX_FIRSTPLUS1 is 1,
 * matching the positions of "FIRST" and "FIRST+1" in the array, so
 * STR_ARR_SA_FIRST_LAST[INT_INDX_FIRST] yields "FIRST".
 */
public static final int INT_INDX_EXACT3 =0;
public static final int INT_INDX_FIRST =2;
public static final int INT_INDX_FIRSTPLUS1 =1;
public static final int INT_INDX_LASTMINUS1 =3;
public static final int INT_INDX_LAST=4;

/**
 * Schaltaktion Wochentage. <BR>
 */

public static final String []STR_ARR_SA_WEEKDAY=
		{
		"MONDAY","THUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY","SUNDAY","DAY"
		};

/**
 * Parallel to STR_ARR_SA_WEEKDAY, eight entries each: indices 0 to 6 are Monday to Sunday in the
 * order of STR_ARRAY_WEEKDAYS, and index 7 is the general "DAY" entry.
 */
public static final String []STR_ARR_LANG_SA_WEEKDAY=
		{
		STR_LANG_MONDAY, STR_LANG_THUESDAY, STR_LANG_WEDNESDAY, STR_LANG_THURSDAY,
		STR_LANG_FRIDAY, STR_LANG_SATURDAY, STR_LANG_SUNDAY, STR_LANG_DAY
		};
/**
 * Only the "DAY" entry has a named index; a weekday's index equals its position counted from
 * Monday as 0.
 */
public static final int INT_INDX_DAY=7;

/**
 * Strings ON/AT. <BR>
 */

public static final String STR_SA_ON="ON";
/**
 * STR_SA_ON and STR_SA_AT are the raw keywords of a switching action, while STR_LANG_SA_ON and
 * STR_LANG_SA_AT are their translation keys.
 */
public static final String STR_SA_AT="AT";

/**
 * Verschiedene interne Konstanten für Schaltaktionen. <BR>
 * Länge der stringrepräsentation für einen schritt.
 **/

public static final int INT_SA_D_EXACT_LENGTH= 2;
/**
 * Each length counts the fixed-width text of one date or time step: "TT.MM" is 2 + 1 + 2 = 5
 * characters, and a day alone is INT_SA_D_EXACT_LENGTH = 2.
 */
public static final int INT_SA_DM_EXACT_LENGTH=5;   // "TT.MM"
/**
 * "TT.MM.JJJJ" is 2 + 1 + 2 + 1 + 4 = 10 characters, so the year is always four digits, matching
 * the INT_MIN_YEAR to INT_MAX_YEAR range of 2000 to 2100.
 */
public static final int INT_SA_DMY_EXACT_LENGTH=10; // "TT.MM.JJJJ"
/**
 * "hh:mm" is 2 + 1 + 2 = 5 characters, so a single-digit hour needs a leading zero to reach this
 * length.
 */
public static final int INT_SA_HM_EXACT_LENGTH=5;   // "hh:mm"

///////////////
// Messgrößen

public static final String [][]STRARR_MT_P_MESSGR=
	{
	new String[4],
	new String[]{"+P","W","kW","MW"},
	new String[]{"-P","W","kW","MW"},
	new String[]{"+Q","var","kvar","Mvar"},
	new String[]{"-Q","var","kvar","Mvar"},
	new String[]{"Q1","var","kvar","Mvar"},
	new String[]{"Q2","var","kvar","Mvar"},
	new String[]{"Q3","var","kvar","Mvar"},
	new String[]{"Q4","var","kvar","Mvar"}
	};

/**
 * Column indices into each row of STRARR_MT_P_MESSGR: 0 is the quantity name, 1 the base unit, 2
 * the kilo unit, 3 the mega unit. STRARR_MT_P_MESSGR[3][N_IDX_UNIT_K_STRARR_MT_P_MESSGR] yields
 * "kvar" for "+Q".
 */
public static final int N_IDX_NAME_STRARR_MT_P_MESSGR  =0;
public static final int N_IDX_UNIT_SI_STRARR_MT_P_MESSGR=1;
public static final int N_IDX_UNIT_K_STRARR_MT_P_MESSGR=2;
/**
 * Each filled row has exactly four columns, so 3 is the highest column index and any row can be
 * read with all four indices here.
 */
public static final int N_IDX_UNIT_M_STRARR_MT_P_MESSGR=3;

/**
 * Row 0 of STRARR_MT_P_MESSGR is a four-element array of nulls, so the quantities are rows 1
 * through 8 and this value is the last valid row, one less than the array length of 9. A loop over
 * quantities should run from 1 to N_MAX_MESSGR inclusive.
 */
public static final int N_MAX_MESSGR=8;




//////////////
// Vergleichsoperatoren und Verknüpfungen

public static final String [] STRARR_MT_GRTRSMLR=
	{
	">",">=","<","<="
	};

/**
 * Indices into STRARR_MT_GRTRSMLR in its order: 0 ">", 1 ">=", 2 "<", 3 "<=".
 */
public static final int N_IDX_GRT_STRARR_MT_GRTRSMLR      =0;
public static final int N_IDX_GRTEQ_STRARR_MT_GRTRSMLR    =1;
public static final int N_IDX_LESS_STRARR_MT_GRTRSMLR     =2;
public static final int N_IDX_LESSEQ_STRARR_MT_GRTRSMLR   =3;

/**
 * The third entry, "- Ende -", is an end marker, not a logical operator, so only indices 0 and 1
 * join two conditions.
 */
public static final String [] STRARR_MT_ANDOR=
	{
	"AND","OR","- Ende -"
	};

public static final int N_IDX_AND_STRARR_MT_ANDOR =0;
public static final int N_IDX_OR_STRARR_MT_ANDOR =1;
/**
 * Index 2 selects the end marker, so a chain of conditions ends at the entry holding this index
 * rather than AND or OR.
 */
public static final int N_IDX_END_STRARR_MT_ANDOR=2;

////////////////////
// Crosstable

public static final String STR_CROSSTBL_PRFX_TIMETAR=null;
/**
 * The time-tariff prefix is null while the other two are two-letter strings; Java string
 * concatenation with it yields the text "null", so callers must check it before joining.
 */
public static final String STR_CROSSTBL_PRFX_AMOUNTTAR="MT";
/**
 * "MT" and "RT" also appear among the error keys, for example ERR_ATO_CLCRSSV_MT_BUTNO_RT.
 */
public static final String STR_CROSSTBL_PRFX_REGTAR="RT";




//////////////////////////////////////////////////////////////////////////
// Programmtypen


public static final String STR_HERDAT="HERDAT";
/**
 * Program-type keywords; TP, WP, JP, VT, VTJ, SA and MT also head the minimum token lengths and
 * error groups above.
 */
public static final String STR_TP="TP";
public static final String STR_WP="WP";
public static final String STR_JP="JP";
public static final String STR_VT="VT";
public static final String STR_VTJ="VTJ";
public static final String STR_SA="SA";
public static final String STR_MT="MT";

/**
 * Each keyword spells its text in full, hyphens included, so a keyword match needs the exact text,
 * for example "TARIF-CROSSTABLE".
 */
public static final String STR_CROSSTABLE="TARIF-CROSSTABLE";
public static final String STR_IDENT     ="IDENT";
public static final String STR_CHARSET   ="CHARSET";
public static final String STR_CT_RATIO  ="CT-RATIO";
public static final String STR_VT_RATIO  ="VT-RATIO";

/**
 * The two-digit string "01" stands beside the type keywords with no description; its value is
 * fixed at "01".
 */
public static final String STR_01  ="01";

/**
 * Joins twelve keywords, each followed by a comma, including the last, to give
 * "TP,WP,JP,VT,VTJ,SA,MT,TARIF-CROSSTABLE,CT-RATIO,VT-RATIO,IDENT,CHARSET,". STR_HERDAT and STR_01
 * are not in the list, and a new type keyword would have to be added here as well.
 */
public static final String STR_ALL_PRGTYPES=
   STR_TP+","+STR_WP+","+STR_JP+","+STR_VT+","+STR_VTJ+","+STR_SA+","+STR_MT+","+
   STR_CROSSTABLE+","+ STR_CT_RATIO +","+ STR_VT_RATIO +","+STR_IDENT+","+ STR_CHARSET +",";



/**
 * Resource bundle for the texts. <BR>
 **/

public static final String RES_TEXTE="de/pririria/pack/emet/eacal/EACAL_Texte";

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Fehlerschlüssel

/**
 * Key for an unknown error. <BR>
 **/

public static final String ERR_UNKNOWN = 
	"FFFF_EACAL_Error_Unkown";

/////////////
// EACAL_ATO
////////////

public static final String ERR_ATO_CATS_NULL_BARRAY = 
	"0001_EACAL_ATO_CATS_NULL_BARRAY";
	
/**
 * Each error value begins with a four-character numeric prefix and an underscore, followed by the
 * component and condition; the ATO keys run from 0001 to 0078 in declaration order with no gaps.
 */
public static final String ERR_ATO_CATS_EMTY_BARRAY = 
	"0002_EACAL_ATO_CATS_EMTY_BARRAY";
	
public static final String ERR_ATO_CLUDP_NO_DP = 
	"0003_EACAL_ATO_CLUDP_NO_DP";
	
public static final String ERR_ATO_CLUDP_NO_HERDAT = 
	"0004_EACAL_ATO_CLUDP_NO_HERDAT";
	
public static final String ERR_ATO_CLUDP_NO_PRGTYP = 
	"0005_EACAL_ATO_CLUDP_NO_PRGTYP";
	
public static final String ERR_ATO_CLUDP_PRGNR_NO_NUMBER = 
	"0006_EACAL_ATO_CLUDP_PRGNR_NO_NUMBER";
	
/**
 * The keys from here to 0078 keep the same pattern: component, an abbreviation for the check, then
 * the failed condition, such as ELEM_LENGTH or NOTOK.
 */
public static final String ERR_ATO_CLTPV_ELEM_LENGTH = 
	"0007_EACAL_ATO_CLTPV_ELEM_LENGTH";
	
public static final String ERR_ATO_CLTPV_HOUR_NOTOK = 
	"0008_EACAL_ATO_CLTPV_HOUR_NOTOK";
	
public static final String ERR_ATO_CLTPV_MINUTE_NOTOK = 
	"0009_EACAL_ATO_CLTPV_MINUTE_NOTOK";
	
public static final String ERR_ATO_CLTPV_ACTION_NOTOK = 
	"0010_EACAL_ATO_CLTPV_ACTION_NOTOK";
	
public static final String ERR_ATO_CLWPV_7TP_NOTOK = 
	"0011_EACAL_ATO_CLWPV_7TP_NOTOK";
	
public static final String ERR_ATO_CLWPV_ELEM_LENGTH = 
	"0012_EACAL_ATO_CLWPV_ELEM_LENGTH";
	
public static final String ERR_ATO_CLWPV_TP_NOTOK = 
	"0013_EACAL_ATO_CLWPV_TP_NOTOK";
	
public static final String ERR_ATO_CLWPV_TP_NO_NUMBER = 
	"0014_EACAL_ATO_CLWPV_TP_NO_NUMBER";
	
public static final String ERR_ATO_CLJPV_ELEM_LENGTH = 
	"0015_EACAL_ATO_CLJPV_ELEM_LENGTH";
	
public static final String ERR_ATO_CLJPV_DAY_NOTOK = 
	"0016_EACAL_ATO_CLJPV_DAY_NOTOK";
	
public static final String ERR_ATO_CLJPV_MONTH_NOTOK = 
	"0017_EACAL_ATO_CLJPV_MONTH_NOTOK";
	
public static final String ERR_ATO_CLJPV_NO_NEWDAY = 
	"0018_EACAL_ATO_CLJPV_NO_NEWDAY";
	
public static final String ERR_ATO_CLJPV_WP_NOTOK = 
	"0019_EACAL_ATO_CLJPV_WP_NOTOK";
	
public static final String ERR_ATO_CLJPV_WP_NO_NUMBER = 
	"0020_EACAL_ATO_CLJPV_WP_NO_NUMBER";

/**
 * Beside ELEM_LENGTH and the field checks, the VT and VTJ groups each have a NO_ENTRY key and a
 * MORE_1_ENTRY key, covering zero entries and more than one entry as separate errors.
 */
public static final String ERR_ATO_CLVTV_NO_ENTRY = 
	"0021_EACAL_ATO_CLVTV_NO_ENTRY";
	
public static final String ERR_ATO_CLVTV_MORE_1_ENTRY = 
	"0022_EACAL_ATO_CLVTV_MORE_1_ENTRY";
	
public static final String ERR_ATO_CLVTV_ELEM_LENGTH = 
	"0023_EACAL_ATO_CLVTV_ELEM_LENGTH";
	
public static final String ERR_ATO_CLVTV_DAY_NOTOK = 
	"0024_EACAL_ATO_CLVTV_DAY_NOTOK";
	
public static final String ERR_ATO_CLVTV_MONTH_NOTOK = 
	"0025_EACAL_ATO_CLVTV_MONTH_NOTOK";
	
public static final String ERR_ATO_CLVTV_TP_NOTOK = 
	"0026_EACAL_ATO_CLVTV_TP_NOTOK";
	
public static final String ERR_ATO_CLVTV_TP_NR_NOTOK = 
	"0027_EACAL_ATO_CLVTV_TP_NR_NOTOK";

public static final String ERR_ATO_CLVTJV_NO_ENTRY = 
	"0028_EACAL_ATO_CLVTJV_NO_ENTRY";
	
public static final String ERR_ATO_CLVTJV_MORE_1_ENTRY = 
	"0029_EACAL_ATO_CLVTJV_MORE_1_ENTRY";
	
public static final String ERR_ATO_CLVTJV_ELEM_LENGTH = 
	"0030_EACAL_ATO_CLVTJV_ELEM_LENGTH";
	
public static final String ERR_ATO_CLVTJV_DAY_NOTOK = 
	"0031_EACAL_ATO_CLVTJV_DAY_NOTOK";
	
public static final String ERR_ATO_CLVTJV_MONTH_NOTOK = 
	"0032_EACAL_ATO_CLVTJV_MONTH_NOTOK";
	
public static final String ERR_ATO_CLVTJV_YEAR_NOTOK = 
	"0033_EACAL_ATO_CLVTJV_YEAR_NOTOK";
	
public static final String ERR_ATO_CLVTJV_TP_NOTOK = 
	"0034_EACAL_ATO_CLVTJV_TP_NOTOK";
	
public static final String ERR_ATO_CLVTJV_TP_NR_NOTOK = 
	"0035_EACAL_ATO_CLVTJV_TP_NR_NOTOK";
	
public static final String ERR_ATO_CLSAV_NO_KEY_PERIODICAL = 
	"0036_EACAL_ATO_CLSAV_NO_KEY_PERIODICAL";
	
public static final String ERR_ATO_CLSAV_NO_KEY_ON = 
	"0037_EACAL_ATO_CLSAV_NO_KEY_ON";
	
public static final String ERR_ATO_CLSAV_NO_KEY_FIRST = 
	"0038_EACAL_ATO_CLSAV_NO_KEY_FIRST";
	
public static final String ERR_ATO_CLSAV_NO_KEY_AT = 
	"0039_EACAL_ATO_CLSAV_NO_KEY_AT";
	
public static final String ERR_ATO_CLSAV_ACTION_NOTOK = 
	"0040_EACAL_ATO_CLSAV_ACTION_NOTOK";
	
public static final String ERR_ATO_CLSAV_DAY_NOTOK = 
	"0041_EACAL_ATO_CLSAV_DAY_NOTOK";
	
public static final String ERR_ATO_CLSAV_MONTH_NOTOK = 
	"0042_EACAL_ATO_CLSAV_MONTH_NOTOK";
	
public static final String ERR_ATO_CLSAV_YEAR_NOTOK = 
	"0043_EACAL_ATO_CLSAV_YEAR_NOTOK";
	
public static final String ERR_ATO_CLSAV_HOUR_NOTOK = 
	"0044_EACAL_ATO_CLSAV_HOUR_NOTOK";
	
public static final String ERR_ATO_CLSAV_MINUTE_NOTOK = 
	"0045_EACAL_ATO_CLSAV_MINUTE_NOTOK";
	
public static final String ERR_ATO_GIW_NO_KEY_WEEKDAY = 
	"0046_EACAL_ATO_GIW_NO_KEY_WEEKDAY";
	
/**
 * The 2, 5 and 10 character counts in these three key names, and 5 in the time key, equal
 * INT_SA_D_EXACT_LENGTH, INT_SA_DM_EXACT_LENGTH, INT_SA_DMY_EXACT_LENGTH and
 * INT_SA_HM_EXACT_LENGTH.
 */
public static final String ERR_ATO_GDATE_DAY_NOT_2CHARS = 
	"0047_EACAL_ATO_GDATE_DAY_NOT_2CHARS";
	
public static final String ERR_ATO_GDATE_DAY_NOT_5CHARS = 
	"0048_EACAL_ATO_GDATE_DAY_NOT_5CHARS";
	
public static final String ERR_ATO_GDATE_DAY_NOT_10CHARS = 
	"0049_EACAL_ATO_GDATE_DAY_NOT_10CHARS";
	
public static final String ERR_ATO_GTIME_TIME_NOT_5CHARS = 
	"0050_EACAL_ATO_GTIME_TIME_NOT_5CHARS";
	
public static final String ERR_ATO_CATS_ERROR_SU = 
	"0051_EACAL_ATO_ATO_CATS_ERROR_SU";

public static final String ERR_ACAL_ATO_CATS_CALC_SIGNATURE = 
	"0052_ACAL_ATO_CATS_CALC_SIGNATURE";
	
public static final String ERR_ATO_CLMTJ_NO_ENTRY = 
	"0053_EACAL_ATO_CLMTJ_NO_ENTRY";
	
public static final String ERR_ATO_CLMTV_MORE_1_ENTRY = 
	"0054_EACAL_ATO_CLMTV_MORE_1_ENTRY";
	
public static final String ERR_ATO_CLMTV_UNKN_MESSGR = 
	"0055_EACAL_ATO_CLMTV_UNKN_MESSGR";
	
public static final String ERR_ATO_CLMTV_UNKN_GRTSML = 
	"0056_EACAL_ATO_CLMTV_UNKN_GRTSML";
	
public static final String ERR_ATO_CLMTV_VAL_WRONG = 
	"0057_EACAL_ATO_CLMTV_VAL_WRONG";
	
public static final String ERR_ATO_CLMTV_UNKN_ANDOR = 
	"0058_EACAL_ATO_CLMTV_UNKN_ANDOR";
	
public static final String ERR_ATO_CLMTV_UNIT_WRONG = 
	"0059_EACAL_ATO_CLMTV_UNIT_WRONG";
	
public static final String ERR_ATO_CLCRSSV_TIMETARIF_WRONG = 
	"0060_EACAL_ATO_CLCRSSV_TIMETARIF_WRONG";
	
public static final String ERR_ATO_CLCRSSV_AMOUNTTARIF_WRONG = 
	"0061_EACAL_ATO_CLCRSSV_AMOUNTTARIF_WRONG";
	
public static final String ERR_ATO_CLCRSSV_TARGETTARIF_WRONG = 
	"0062_EACAL_ATO_CLCRSSV_TARGETTARIF_WRONG";
	
public static final String ERR_ATO_CATS_NO_ELEMENTS = 
	"0063_EACAL_ATO_CATS_NO_ELEMENTS";
	
public static final String ERR_ATO_CLCRSSV_TIMETARIF_KEYW = 
	"0064_EACAL_ATO_CLCRSSV_TIMETARIF_KEYW";
	
public static final String ERR_ATO_CLCRSSV_AMOUNTTARIF_KEYW = 
	"0065_EACAL_ATO_CLCRSSV_AMOUNTTARIF_KEYW";
	
public static final String ERR_ATO_CLCRSSV_REGTARIF_KEYW = 
	"0066_EACAL_ATO_CLCRSSV_REGTARIF_KEYW";
	
public static final String ERR_ATO_CLCRSSV_ZT_BUTNO_RT = 
	"0067_EACAL_ATO_CLCRSSV_ZT_BUTNO_RT";
	
public static final String ERR_ATO_CLCRSSV_MT_BUTNO_RT = 
	"0068_EACAL_ATO_CLCRSSV_MT_BUTNO_RT";
	
public static final String ERR_ATO_CLCRSSV_RT_BUTNO_ZTMT = 
	"0069_EACAL_ATO_CLCRSSV_RT_BUTNO_ZTMT";
	
public static final String ERR_ATO_CATS_NO_CROSSTABLE = 
	"0070_EACAL_ATO_CATS_NO_CROSSTABLE";
	
public static final String ERR_ATO_CLCRSSV_ERROR = 
	"0071_EACAL_ATO_CLCRSSV_ERROR";
	
public static final String ERR_ATO_CLMTV_ELEMENT_4 = 
	"0072_EACAL_ATO_CLMTV_ELEMENT_4";
	
public static final String ERR_ATO_CLCRSSV_FORMAT_CROSSELEMENT = 
	"0073_EACAL_ATO_CLCRSSV_FORMAT_CROSSELEMENT";
	
public static final String ERR_ATO_CLMTV_FORMAT_MTELEMENT = 
	"0074_EACAL_ATO_CLMTV_FORMAT_MTELEMENT";
	
/**
 * The CT-RATIO and VT-RATIO keys come in pairs: one for text that is not a number, one for a
 * number outside N_CTRATIO_MIN..N_CTRATIO_MAX or N_VTRATIO_MIN..N_VTRATIO_MAX, both 1 to 100000.
 */
public static final String ERR_ATO_CL2CTR_NOT_A_NUMBER = 
	"0075_EACAL_ATO_CL2CTR_NOT_A_NUMBER";
	
public static final String ERR_ATO_CL2CTR_OUT_OF_RANGE = 
	"0076_EACAL_ATO_CL2CTR_OUT_OF_RANGE";
	
public static final String ERR_ATO_CL2VTR_NOT_A_NUMBER = 
	"0077_EACAL_ATO_CL2VTR_NOT_A_NUMBER";
	
public static final String ERR_ATO_CL2VTR_OUT_OF_RANGE = 
	"0078_EACAL_ATO_CL2VTR_OUT_OF_RANGE";
	
	
	
//////////////
// Tageprogramm
///////////////
public static final String ERR_AST_DELTP_NOTEXIST =
	"0101_AST_DELTP_NOTEXIST";

/**
 * The day-program keys use the 01xx range; 02xx, 03xx, 04xx, 05xx, 06xx and 07xx follow for the
 * later groups.
 */
public static final String ERR_AST_TP_FIELD_NOTEXIST =
	"0102_AST_TP_FIELD_NOTEXIST";

public static final String ERR_AST_TP_NR_NOTEXIST =
	"0103_AST_TP_NR_NOTEXIST";

public static final String ERR_AST_SET_TPNAME_NOTEXIST =
	"0104_AST_SET_TPNAME_NOTEXIST";

public static final String ERR_AST_TP_ELEMENT_NOTEXIST =
	"0105_AST_TP_ELEMENT_NOTEXIST";

public static final String ERR_AST_TP_ELEMENT_TIME_RANGE =
	"0106_AST_TP_ELEMENT_TIME_RANGE";

public static final String ERR_AST_GET_TPNAME_NOTEXIST =
	"0107_AST_GET_TPNAME_NOTEXIST";


/////////////
// Wochenprogramm
/////////////////

public static final String ERR_AST_DELWP_NOTEXIST =
	"0201_AST_DELWP_NOTEXIST";

/**
 * In the 02xx, 04xx, 05xx and 06xx groups the last two digits line up by kind: 01 delete, 02
 * field, 03 number, 05 element and 07 range.
 */
public static final String ERR_AST_WP_FIELD_NOTEXIST =
	"0202_AST_WP_FIELD_NOTEXIST";

public static final String ERR_AST_WP_NR_NOTEXIST =
	"0203_AST_WP_NR_NOTEXIST";

public static final String ERR_AST_SET_WPNAME_NOTEXIST =
	"0204_AST_SET_WPNAME_NOTEXIST";

public static final String ERR_AST_WP_ELEMENT_NOTEXIST =
	"0205_AST_WP_ELEMENT_NOTEXIST";

public static final String ERR_AST_WP_ELEMENT_WEEKDAY_RANGE =
	"0207_AST_WP_ELEMENT_WEEKDAY_RANGE";

////////////
// JP
///////////


public static final String ERR_AST_JP_ELEMENT_NOTEXIST =
	"0305_AST_JP_ELEMENT_NOTEXIST";


////////////
// VT
//////////////

public static final String ERR_AST_DELVT_NOTEXIST =
	"0401_AST_DELWP_NOTEXIST";

public static final String ERR_AST_VT_FIELD_NOTEXIST =
	"0402_AST_VT_FIELD_NOTEXIST";

public static final String ERR_AST_VT_NR_NOTEXIST =
	"0403_AST_VT_NR_NOTEXIST";


/**
 * The VT group has no 04 or 06 entry, so its element and range keys are 0405 and 0407.
 */
public static final String ERR_AST_VT_ELEMENT_NOTEXIST =
	"0405_AST_VT_ELEMENT_NOTEXIST";

public static final String ERR_AST_VT_ELEMENT_DATE_RANGE =
	"0407_AST_VT_ELEMENT_DATE_RANGE";


/////////////
// VTJ
///////////

public static final String ERR_AST_DELVTJ_NOTEXIST =
	"0501_AST_DELWP_NOTEXIST";

public static final String ERR_AST_VTJ_FIELD_NOTEXIST =
	"0502_AST_VTJ_FIELD_NOTEXIST";

public static final String ERR_AST_VTJ_NR_NOTEXIST =
	"0503_AST_VTJ_NR_NOTEXIST";

/**
 * Like VT, the VTJ group keeps 05 for element and 07 for date range, with no 04 or 06 key.
 */
public static final String ERR_AST_VTJ_ELEMENT_NOTEXIST =
	"0505_AST_VTJ_ELEMENT_NOTEXIST";

public static final String ERR_AST_VTJ_ELEMENT_DATE_RANGE =
	"0507_AST_VTJ_ELEMENT_DATE_RANGE";

/////////////
// Schaltaktionen
///////////

public static final String ERR_AST_DELSA_NOTEXIST =
	"0601_AST_DELWP_NOTEXIST";

public static final String ERR_AST_SA_FIELD_NOTEXIST =
	"0602_AST_SA_FIELD_NOTEXIST";

public static final String ERR_AST_SA_NR_NOTEXIST =
	"0603_AST_SA_NR_NOTEXIST";

/**
 * The switching-action keys use 0605 for element and 0607 for date range, like VT and VTJ.
 */
public static final String ERR_AST_SA_ELEMENT_NOTEXIST =
	"0605_AST_SA_ELEMENT_NOTEXIST";

public static final String ERR_AST_SA_ELEMENT_DATE_RANGE =
	"0607_AST_SA_ELEMENT_DATE_RANGE";
	
	
////////////////////////////////
// EACAL-Fehler im Tool
///////////////////////////

public static final String ERR_EACAL_STTOOL_GDI_ERROR =
	"0701_EACAL_STTOOL_GDI_ERROR";
	
/**
 * The tool keys 0702 to 0704 spell their component as GVS in the value while the constant names
 * use GSV, so a search for the value text needs the spelling that appears in the value.
 */
public static final String ERR_EACAL_STTOOL_GSV_ERROR =
	"0702_EACAL_STTOOL_GVS_ERROR";
	
public static final String ERR_EACAL_STTOOL_GSV_NOSU =
	"0703_EACAL_STTOOL_GVS_NOSU";


/**
 * This is the last key declared, at 0704; every value shown has a numeric prefix no other value
 * uses.
 */
public static final String ERR_EACAL_STTOOL_GSV_ZSTS_NOTOK =
	"0704_EACAL_STTOOL_GVS_ZSTS_NOTOK";

}
