package de.pririria.pack.efx;

/**
 * Constant identifiers for the UNEDIFACT MSCONS message. The strings have to be
 * compared with String.equals().
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public interface EFX_UnEdiMscons {

    /** Index in EFX_UnEdiMscons.STR_EFX_MSCONS_UNIT_LIST -> code */
    public static final int    N_EFX_MSCONS_UNIT_LIST_COL_CODE                     = 0;

    /** Index in EFX_UnEdiMscons.STR_EFX_MSCONS_UNIT_LIST -> unit */
    public static final int    N_EFX_MSCONS_UNIT_LIST_COL_UNIT                     = 1;

    /** Pair of unique code and unit used to identify energy value types. */
    public static final String STR_EFX_MSCONS_UNIT_LIST[ ][ ]                      = { { "KWT", "kW" },          // Active Power
                                                                                            { "KWH", "kWh" },         // Active Energy
                                                                                            { "K3", "kvarh" },        // Reactive Energy
                                                                                            { "KAH", "kvarh" },       // Reactive Energy (code read so far)
                                                                                            { "KVR", "kvar" }         // Reactive Power
                                                                                   };

    /** Key in UNH. */
    public static final String STR_EFX_MSCONS_KEY                                  = "MSCONS";

    /** Value for UNH0201. */
    public static final String STR_EFX_MSCONS_VER                                  = "D";

    /** Value for UNH0205. */
    public static final String STR_EFX_MSCONS_REL_99A                              = "99A";

    /** Value for UNH0205. */
    public static final String STR_EFX_MSCONS_REL_04B                              = "04B";

    /** Value for UNH0207. */
    public static final String STR_EFX_MSCONS_ORG                                  = "UN";

    /** Value for UNH0208. */
    public static final String STR_EFX_MSCONS_1V5                                  = "1.5";

    /** Value for UNH0208. */
    public static final String STR_EFX_MSCONS_1V6                                  = "1.6";

    /** Value for UNH0208. */
    public static final String STR_EFX_MSCONS_1V6_A                                = "1.6a";

    /** Value for UNH0208. */
    public static final String STR_EFX_MSCONS_2V0_D                                = "2.0d";

    /** Value for UNH0208. */
    public static final String STR_EFX_MSCONS_2V1                                  = "2.1";

    /** Value for UNH0208. */
    public static final String STR_EFX_MSCONS_2V1_A                                = "2.1a";

    /** Value for UNG0401. */
    public static final String STR_EFX_MSCONS_SYNTAX                               = "UNOC";

    /** Value for UNG0402. */
    public static final String STR_EFX_MSCONS_SYNTAX_VER                           = "3";

    /** Value for the organisation part in components which refer to locations. */
    public static final String STR_EFX_MSCONS_LOCATION_ORG                         = "87";

    /** Value for UNB0502. LG */
    public static final String STR_EFX_MSCONS_CONTENT_LG                           = "LG";

    /** Value for UNB0502. TL */
    public static final String STR_EFX_MSCONS_CONTENT_TL                           = "TL";

    /** Value for UNB0502. VL */
    public static final String STR_EFX_MSCONS_CONTENT_VL                           = "VL";

    /** Value for DTM0101. Begin time */
    public static final String STR_EFX_MSCONS_CONTENT_BEGTIME                      = "163";

    /** Value for DTM0101. End time */
    public static final String STR_EFX_MSCONS_CONTENT_ENDTIME                      = "164";

    /** Value for DTM0101. RP time period (resolution). */
    public static final String STR_EFX_MSCONS_CONTENT_TIMEPERIOD                   = "672";

    /** Value for CCI0201. Used to set WS/SW. */
    public static final String STR_EFX_MSCONS_CONTENT_CCI_10                       = "10";

    /** Value for CCI0302. Winter-summer switch. */
    public static final String STR_EFX_MSCONS_CONTENT_CCI_WS                       = "WS";

    /** Value for CCI0302. Summer-winter switch. */
    public static final String STR_EFX_MSCONS_CONTENT_CCI_SW                       = "SW";

    /** Value for PIA0101. */
    public static final String STR_EFX_MSCONS_CONTENT_PIA_ID                       = "5";

    /**
     * Value for {PIA0102|PIA1003} with VDEW 2.0/2.1.
     */
    public static final String STR_EFX_MSCONS_CONTENT_PIA_2VX_CODE_OBIS            = "SRW";

    /**
     * Value for {PIA0102|PIA1003} with VDEW 1.6.
     */
    public static final String STR_EFX_MSCONS_CONTENT_PIA_1V6_CODE_OBIS            = "SWR";

    /**
     * Value for {PIA0102|PIA1003} with VDEW 1.5, also accepted with VDEW 1.6.
     */
    public static final String STR_EFX_MSCONS_CONTENT_PIA_1V5_CODE_MP              = "MP";

}
