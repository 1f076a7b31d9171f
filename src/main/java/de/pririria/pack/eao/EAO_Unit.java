/*
 * Defines integer unit codes and a 256-entry table of unit symbols indexed by those codes, so
 * N_EAO_UNIT_WATT (27) looks up "W" and N_EAO_UNIT_VOLT (35) looks up "V". The table is built
 * once, when the interface is initialised.
 */
package de.pririria.pack.eao;


public interface EAO_Unit{

public static final int N_EAO_UNIT_NO_UNIT = -1;
public static final int N_EAO_UNIT_UNKNOWN = 0;

    public static final int N_EAO_UNIT_WATT=27;
    public static final int N_EAO_UNIT_VA=28;
    public static final int N_EAO_UNIT_VAR=29;
    public static final int N_EAO_UNIT_WH=30;
    public static final int N_EAO_UNIT_VAH=31;
    public static final int N_EAO_UNIT_VARH=32;
    public static final int N_EAO_UNIT_AMPERE=33;
    public static final int N_EAO_UNIT_VOLT=35;


	/**
	 * Only indices 0 to 55 and 254 to 255 are filled; lookups of 56 to 253 return null.
	 * N_EAO_UNIT_NO_UNIT (-1) is not a valid index and would throw ArrayIndexOutOfBoundsException.
	 */
	public static final String STR_EAO_UNIT_LIST[]=buildStrEaoUnitList();
	public static String[] buildStrEaoUnitList()
	{
	String ss[];

	ss = new String[256];

	// Just the index 0, whose entry "---" also serves N_EAO_UNIT_UNKNOWN.
	final int	i = 0;

	ss[i]=	"---";

	ss[ 1]=	"a";
	ss[ 2]=	"mo";
	ss[ 3]=	"wk";
	ss[ 4]=	"d";
	ss[ 5]=	"h";
	ss[ 6]=	"min.";
	ss[ 7]=	"s";
	ss[ 8]=	"\u00B0";
	ss[ 9]=	"\u00B0C";
	ss[10]=	"currency";

	ss[11]=	"m";
	ss[12]=	"m/s";
	ss[13]=	"m3";
	ss[14]=	"m3";
	ss[15]=	"m3/h";
	ss[16]=	"m3/h";
	ss[17]=	"m3/d";
	ss[18]=	"m3/d";
	ss[19]=	"l";
	ss[20]=	"kg";
	ss[21]=	"N";
	ss[22]=	"Nm";
	ss[23]=	"Pa";
	ss[24]=	"bar";

	ss[25]=	"J";
	ss[26]=	"J/h";
	ss[27]=	"W";
	ss[28]=	"VA";
	ss[29]=	"var";
	ss[30]=	"Wh";
	ss[31]=	"VAh";
	ss[32]=	"varh";

	ss[33]=	"A";
	ss[34]=	"C";
	ss[35]=	"V";
	ss[36]=	"V/m";
	ss[37]=	"F";
	ss[38]=	"Ohm";
	ss[39]=	"Ohmm2/m";
	ss[40]=	"Wb";
	ss[41]=	"T";
	ss[42]=	"A/m";
	ss[43]=	"H";
	ss[44]=	"Hz";

	ss[45]=	"Rac";
	ss[46]=	"Rre";
	ss[47]=	"Rap";
	ss[48]=	"V2h";
	ss[49]=	"A2h";

	ss[50]=	"kg/s";
	ss[51]=	"S";
	ss[52]=	"K";

	ss[53]=	"Ru2h";
	ss[54]=	"Ra2h";
	ss[55]=	"Rv";

	ss[ 0xfe]=	"other";
	ss[ 0xff]=	"count";

	return(ss);
	}
        



}
