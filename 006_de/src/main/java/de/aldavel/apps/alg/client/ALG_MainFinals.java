/*
 * Shared constants that classes pick up by implementing this interface. They cover the client's
 * identity strings, resource bundle base names, defaults for the server context, exit and run-type
 * codes, and sentinel codes for sources, wizards and user levels.
 */
package de.aldavel.apps.alg.client;

public interface ALG_MainFinals
{
    public static final String LASTBUILT     = " 12-März-2007 ";
    public static final String PACK_NAME     = " ALG- (TAURUS-) Client ";
    public static final String COPYRIGHT     = " (C) Example Corp, Sampletown, 2001 ff ";
    public static final String VERSION       = " 1.64 ";

    /**
     * Base names passed to ResourceBundle.getBundle. ALG_MainKtxt loads the MW, NA and product
     * bundles from these in its field initializers, so a missing bundle makes its construction
     * fail with MissingResourceException.
     */
    public static final String RES_TXT_MW    = "de/aldavel/apps/alg/client/ALG_TexteMW";
    public static final String RES_TXT_NA    = "de/aldavel/apps/alg/client/ALG_TexteNA";
    public static final String RES_INI       = "de/aldavel/apps/alg/client/ALG_Produkt";
    public static final String RES_ERR       = "de/aldavel/apps/alg/client/ALG_TexteERR";
    public static final String HLP_PATH      = "/help";

    /**
     * Default host, port and timeout handed to the ABA_ClKtxt that the ALG_MainKtxt constructor
     * creates.
     */
    public static final String APPS_HOST     = "localhost";
    public static final int    APPS_PORT     = 21099;
    /**
     * 65535 is the largest TCP port number.
     */
    public static final int    APPS_MAX_PORT = 65535;
    public static final int    APPS_TIME     = 5000;
    public static final int    AUTO_LINK     = 2000;
    public static final String PROP_NAME     = "DEFAULT";
    public static final String KTXT_ID       = "Unknown";
    public static final String SERV_ID       = "Unknown";

    public static final int    EXIT_OKAY     = 0;
    public static final int    EXIT_FAIL     = 1;
    public static final int    RUNTYP_PROG    = 0;
    public static final int    RUNTYP_VIEWER  = 1;
    public static final int    RUNTYP_BROWSER = 2;

    public static final int    STD_SLEEP     = 100;
    public static final int    SRC_NO        = -1;
    public static final int    SRC_AS        = 0;
    public static final int    SRC_LP        = 1;
    public static final int    SRC_SU        = 2;

    public static final int    MAX_RESDEF    = 20;
    public static final int    MAX_LDPROFS   = 20;
    public static final int    MAX_SUPROGS   = 20;
    /**
     * Means nothing has been chosen; ALG_MainKtxt starts nLdRead and nSuChoosed at this value.
     */
    public static final int    EMPTY         = -1;
    /**
     * No wizard; this is the starting value of nWizardId.
     */
    public static final int    WIZ_NO        = -1;
    public static final int    WIZ_MAX       = 0;
    public static final int    WIZ_LM        = 1;
    /**
     * Starting value of nUsrLevel in ALG_MainKtxt.
     */
    public static final int    USR_MAX       = 0;
    public static final int    USR_LUC       = 1;
    public static final int    USR_LM        = 2;
}
