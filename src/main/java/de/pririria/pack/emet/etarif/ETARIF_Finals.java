/*
 * Shared constants: empty markers, decimal point, selector codes, the resource bundle base name
 * and the error keys that ETARIF_Exception looks up.
 */
package de.pririria.pack.emet.etarif;

public class ETARIF_Finals
{
	public static final String LASTBUILT = " 04-April-2005 ";
    public static final String PACK_NAME = " ETARIF ";
    public static final String COPYRIGHT = " (C) Sample Metering Corp, Exampleville, 2003 ff ";
	public static final boolean DEBUG    = false;
	/**
	 * Each -1 marks an unset value, as in ETARIF_Ktxt, where the time fields start with
	 * LONG_EMPTY.
	 */
	public static final int    INT_EMPTY    = -1;
	public static final long   LONG_EMPTY   = -1;
	public static final double DOUBLE_EMPTY = -1;
	public static final char   CHAR_DP      = '.';
	public static final String STR_DP       =  ".";
	public static final int    INT_EDIS_LAST_AVERRAGE  = 5;
	public static final int    INT_EDIS_MAXIMUM_DEMAND = 6;
	/**
	 * The values 8 and 6 match N_ENERGY and N_POWER in ETARIF_Cross_Store.
	 */
	public static final int    INT_EDIS_ENERGY = 8;
	public static final int    INT_EDIS_ENERGY_REL = 9;
	public static final int    INT_EDIS_MAXIMUM_DEMAND_2 = 16;
	public static final int    INT_EDIS_MAXIMUM_DEMAND_3 = 26;
	public static final String STR_POINT = ".";
	public static final char   CHAR_EDIS_LAST_AVERRAGE = '5';
	public static final char   CHAR_EDIS_ENERGY = '8';
	public static final char   CHAR_EDIS_ENERGY_REL = '9';
	/**
	 * Base name for ResourceBundle.getBundle, so the text files must sit under this package path.
	 */
	public static final String RES_TEXTE  = "de/pririria/pack/emet/etarif/ETARIF_Texte";
	/**
	 * Same text as the default message of ETARIF_Exception.
	 */
	public static final String ERR_UNKNOWN = "FFFF_TARIF_Error_Unkown";
	public static final String ERR_T_BLDSTRE_CPTS_NO_SU = "0001_T_BLDSTRE_CPTS_NO_SU";
	public static final String ERR_T_BLDSTRE_CPTS_NO_LP = "0002_T_BLDSTRE_CPTS_NO_LP";
	public static final String ERR_T_BLDSTRE_CPTS_BILLTIME_FAIL = "0003_T_BLDSTRE_CPTS_BILLTIME_FAIL";
	public static final String ERR_T_BLDSTRE_CPTS_PROFTIME_FAIL = "0004_T_BLDSTRE_CPTS_PROFTIME_FAIL";
	public static final String ERR_T_BLDSTRE_CPTS_SUTIME_FAIL = "0005_T_BLDSTRE_CPTS_SUTIME_FAIL";
	public static final String ERR_T_BLDSTRE_CPTS_BILLTIME_NOTINBORDERS = "0006_T_BLDSTRE_CPTS_BILLTIME_NOTINBORDERS";
	public static final String ERR_T_BLDSTRE_GSCR_ERROR = "0007_T_BLDSTRE_GSCR_ERROR";
	public static final String ERR_T_BLDSTRE_GCORP_ERROR = "0008_T_BLDSTRE_GCORP_ERROR";
	public static final String ERR_T_BLDSTRE_CPTT_ERROR = "0009_T_BLDSTRE_CPTT_ERROR";
	public static final String ERR_T_BLDSTRE_CPTS_ERROR = "0010_T_BLDSTRE_CPTS_ERROR";
	public static final String ERR_T_BLDSTRE_FCSMRGS_ERROR = "0011_T_BLDSTRE_FCSMRGS_ERROR";
	/**
	 * The bundle is searched with the string value, not the constant name, so a resource file must
	 * contain the value exactly as written.
	 */
	public static final String ERR_T_BLDSTRE_CPTTA_ERROR = "0012_T_BLDSTRE_CPTSA_ERROR";
	public static final String ERR_T_BLDSTRE_BMTV_GRTLESS_ERROR = "0013_T_BLDSTRE_BMTV_GRTLESS_ERROR";
	public static final String ERR_T_BLDSTRE_BMTV_ANDOR_ERROR = "0014_T_BLDSTRE_BMTV_ANDOR_ERROR";
	public static final String ERR_T_BLDSTRE_CPTTT_ERROR = "0015_T_BLDSTRE_CPTST_ERROR";
	public static final String ERR_T_BLDSTRE_SRSSC_ERROR = "0016_T_BLDSTRE_SRSSC_ERROR";

}
