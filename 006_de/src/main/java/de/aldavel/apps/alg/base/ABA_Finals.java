/*
 * Shared constants: identification strings for ABA_Info, the defaults ABA_ClKtxt's constructors
 * assign, and the debug levels its constructor maps to trace flags.
 */
package de.aldavel.apps.alg.base;

public interface ABA_Finals
{
	public final static String	PACK_NAME = " ALG- (TAURUS-) Base";
	public final static String LASTBUILT = " 12-M\u00e4rz-2007 ";
	public final static String	COPYRIGHT = " (C) Sample Software GmbH, Sampletown, 2001 ff ";

	public final static int LNF_AUTO = 0;

	public final static int SZ_AUTO = 0;

    public final static int RANGE_FULL		= 0;
    public final static int RANGE_EGE			= 1;
    public final static int RANGE_SELMA		= 2;
    public final static int RANGE_PTB_TINY	= 3;
    public final static int RANGE_ALDAVEL	= 14102002; 
	
	/**
	 * Stored in lBillStart and lBillEnd when no billing period is set.
	 */
	public final static long UNDEF_BILL_PERIOD = -1;
	public final static String	UNDEF_KTXT_ID = "Unknown";
	public final static String	UNDEF_SERV_ID = "Unknown";

	public final static int N_UNUSED = -1;

    public final static int MAX_RESDEF = 20;

    /**
     * ABA_ClKtxt compares the numeric values: DEBUG_LEV_4 (5) enables bDebugAlnk, and DEBUG_LEV_5
     * (6) enables bDebugEpos as well.
     */
    public final static int DEBUG_LEV_OFF  = 0;
    public final static int DEBUG_LEV_0    = 1;
    public final static int DEBUG_LEV_1    = 2;
    public final static int DEBUG_LEV_2    = 3;
    public final static int DEBUG_LEV_3    = 4;
    public final static int DEBUG_LEV_4    = 5;
    public final static int DEBUG_LEV_5    = 6;
}
