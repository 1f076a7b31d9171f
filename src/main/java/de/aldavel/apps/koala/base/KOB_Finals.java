/*
 * Collects the constants shared by the KoaLa base code: package and build strings, fallback paths,
 * formats and names, a host and port for each server, timeouts and client limits, codes for
 * choosing a communication server and a run mode with matching localized choice lists, debug
 * levels, export templates, test-script paths and database settings. Classes get them by
 * implementing the interface, as KOB_Info does, and then use the names unqualified. The two choice
 * arrays call KOB_ResTexte when the interface is initialised, so the first use of either array
 * builds both and needs the resource texts to load.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.emu.EMU_Choice;

/******************************************************************************
*
* Title:  KoaLa-base
*
* Description: KoaLa-Big Base Package - final Module
*
* Last Built: 06-Juli-2010 
*
*/
public interface KOB_Finals
{

/** KOALALibraries Info-String-Konstanten */
public static final String LASTBUILT=" 06-Juli-2010 ";
public static final String PACK_NAME=" KoaLa-Base ";
public static final String COPYRIGHT=" (C) Example Systems GmbH, Sampletown, 2004 ff. ";

/** KoaLa Default-Ressource-Datei */
public static final String RES_DEFAULT="de/aldavel/apps/koala/base/KOB_Default";

/** Spezielle String-Konstanten */
public static final String STR_PATH_UNKNOWN="./???";
public static final String STR_UNDEF_TIME_FORM="%D.%M.%Y %h:%m:%s";
public static final String STR_UNDEF_NUM_FORM="%0.2f";
public static final String STR_UNDEF_RES_NAME="Undefined Name";
public static final String STR_UNDEF_RES_URI="UndefinedResUri";

/**
 * -1 is not among the communication-server, run-mode or debug codes below, so it does not clash
 * with any of them.
 */
public static final int N_UNUSED=-1;
public static final int N_STD_SLEEP=50;

/** Values of kontext-Entity */
public static final String STR_UNDEF_KTXT_ID="Default-KoaLa-Kontext";
public static final String STR_UNDEF_SERV_ID="Unbekannter KoaLa-Server";
public static final String STR_UNDEF_KTXT_NAME="Default-KoaLa-Kontext-Name";

/**
 * Every service host is localhost, and each service has its own port from 14102 to 14112, with
 * each of the eleven values used once; TS is 14107, between BS at 14106 and TBIS at 14108, so port
 * order does not follow declaration order.
 */
public static final String STR_SRV_HOST_AS ="localhost";
public static final int    N_SRV_PORT_AS=14102;
public static final String STR_SRV_HOST_CS ="localhost";
public static final int    N_SRV_PORT_CS=14103;
/**
 * Holds the same text as STR_DEF_IP_IF_NAME below, but the two are separate constants, so changing
 * one leaves the other as it is.
 */
public static final String STR_ETH_ALIAS_CS  = "tlz_poe_port";
public static final String STR_ETH_NAME_NOTEBOOK = "3";
public static final String STR_ETH_NAME_TLZ_BOX  = "2";
public static final String STR_SRV_HOST_SS ="localhost";
public static final int    N_SRV_PORT_SS=14104;
public static final String STR_SRV_HOST_DS ="localhost";
public static final int    N_SRV_PORT_DS=14105;
public static final String STR_SRV_HOST_BS ="localhost";
public static final int    N_SRV_PORT_BS=14106;
public static final String STR_SRV_HOST_TBIS ="localhost";
public static final int    N_SRV_PORT_TBIS=14108;
public static final String STR_SRV_HOST_TBSS ="localhost";
public static final int    N_SRV_PORT_TBSS=14109;
public static final String STR_SRV_HOST_TBES ="localhost";
public static final int    N_SRV_PORT_TBES=14110;
public static final String STR_SRV_HOST_TBPS ="localhost";
public static final int    N_SRV_PORT_TBPS=14111;
public static final String STR_SRV_HOST_TBCS ="localhost";
public static final int    N_SRV_PORT_TBCS=14112;
public static final String STR_SRV_HOST_TS ="localhost";
public static final int    N_SRV_PORT_TS=14107;

public static final int    N_SRV_TOUT_TS_RESULT=150000;
public static final int    N_SRV_TIME=5000;
/**
 * The client limits range from 1 for BS to 50 for AS; the others are 10.
 */
public static final int    N_SRV_MAX_CL_AS=50;/*Annahmen ueber Mehrbenutzerbetrieb*/
public static final int    N_SRV_MAX_CL_DS=10;/*Annahmen ueber Mehrbenutzerbetrieb*/
public static final int    N_SRV_MAX_CL_CS=10;/*Annahmen ueber Mehrbenutzerbetrieb*/
public static final int    N_SRV_MAX_CL_SS=10;/*Annahmen ueber Mehrbenutzerbetrieb*/
public static final int    N_SRV_MAX_CL_BS=1;/*Annahmen ueber Mehrbenutzerbetrieb*/
public static final int    N_SRV_MAX_CL_TS=10;/*Annahmen ueber Mehrbenutzerbetrieb*/

public static final int    N_SRV_IDLE=10;
/**
 * 65535 is the largest TCP/UDP port number, an upper bound for the ports above.
 */
public static final int    N_SRV_MAX_PORT=65535;

/**
 * Codes run from 0 to 10: LOCAL is 0, the single-box codes are 1 to 5, and each _ALL code is its
 * single-box code plus 5, e.g. P2EBOX is 3 and P2EBOX_ALL is 8.
 */
public static final int    N_COMSRV_LOCAL =0;
public static final int    N_COMSRV_IMPBOX=1;
public static final int    N_COMSRV_P1EBOX=2;
public static final int    N_COMSRV_P2EBOX=3;
public static final int    N_COMSRV_P3EBOX=4;
public static final int    N_COMSRV_P4EBOX=5;
public static final int    N_COMSRV_IMPBOX_ALL =6;
public static final int    N_COMSRV_P1EBOX_ALL=7;
public static final int    N_COMSRV_P2EBOX_ALL=8;
public static final int    N_COMSRV_P3EBOX_ALL=9;
public static final int    N_COMSRV_P4EBOX_ALL=10;
/**
 * List order is not code order: IMPBOX_ALL (6) sits at index 1, before IMPBOX (1) at index 2, so
 * an entry's array index is not its code. Each label key is KOB_Finals.STR.OPT_ plus the
 * constant's suffix.
 */
public static final EMU_Choice[] OPT_COMSRV_LIST=
  new EMU_Choice[]{new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_LOCAL"),N_COMSRV_LOCAL),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_IMPBOX_ALL"),N_COMSRV_IMPBOX_ALL),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_IMPBOX"),N_COMSRV_IMPBOX),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P1EBOX"),N_COMSRV_P1EBOX),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P2EBOX"),N_COMSRV_P2EBOX),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P3EBOX"),N_COMSRV_P3EBOX),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P4EBOX"),N_COMSRV_P4EBOX),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P1EBOX_ALL"),N_COMSRV_P1EBOX_ALL),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P2EBOX_ALL"),N_COMSRV_P2EBOX_ALL),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P3EBOX_ALL"),N_COMSRV_P3EBOX_ALL),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_COMSRV_P4EBOX_ALL"),N_COMSRV_P4EBOX_ALL)
                  };

public static final String STR_DEF_IP_IF_NAME       = "tlz_poe_port";

public static final String STR_DEF_IP_SRV_NAME      = null;
public static final int    N_DEF_IP_SRV_PORT        = 7259;

/**
 * STANDARD is 0, each plain run mode equals the number in its name (2, 5, 10, 20, 50, 100), and
 * INFINITE uses Integer.MAX_VALUE.
 */
public static final int N_RUNMODE_STANDARD=0;
public static final int N_RUNMODE_002     =2;
public static final int N_RUNMODE_005     =5;
public static final int N_RUNMODE_010     =10;
public static final int N_RUNMODE_020     =20;
public static final int N_RUNMODE_050     =50;
public static final int N_RUNMODE_100     =100;
public static final int N_RUNMODE_INFINITE=Integer.MAX_VALUE;

/**
 * Each _ON_OK code is the negative of its plain counterpart, e.g. 010_ON_OK is -10 where 010 is
 * 10, so the sign separates the two groups and the magnitudes match.
 */
public static final int N_RUNMODE_002_ON_OK     =-2;
public static final int N_RUNMODE_005_ON_OK     =-5;
public static final int N_RUNMODE_010_ON_OK     =-10;
public static final int N_RUNMODE_020_ON_OK     =-20;
public static final int N_RUNMODE_050_ON_OK     =-50;
public static final int N_RUNMODE_100_ON_OK     =-100;
/**
 * Integer.MIN_VALUE is one lower than -MAX_VALUE, and by int overflow both negating it and
 * Math.abs give MIN_VALUE again, so flipping the sign does not turn it into INFINITE.
 */
public static final int N_RUNMODE_INFINITE_ON_OK=Integer.MIN_VALUE;

/**
 * Unlike the communication-server list, this one follows declaration order: STANDARD, the seven
 * plain modes, then the seven _ON_OK modes. The last label key is shortened to INF_ON_OK.
 */
public static final EMU_Choice[] OPT_RUNMODE_LIST=
  new EMU_Choice[]{new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_STANDARD"),N_RUNMODE_STANDARD),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_002"),N_RUNMODE_002),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_005"),N_RUNMODE_005),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_010"),N_RUNMODE_010),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_020"),N_RUNMODE_020),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_050"),N_RUNMODE_050),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_100"),N_RUNMODE_100),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_INFINITE"),N_RUNMODE_INFINITE),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_002_ON_OK"),N_RUNMODE_002_ON_OK),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_005_ON_OK"),N_RUNMODE_005_ON_OK),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_010_ON_OK"),N_RUNMODE_010_ON_OK),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_020_ON_OK"),N_RUNMODE_020_ON_OK),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_050_ON_OK"),N_RUNMODE_050_ON_OK),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_100_ON_OK"),N_RUNMODE_100_ON_OK),
                   new EMU_Choice(KOB_ResTexte.getStringMw("KOB_Finals.STR.OPT_RUNMODE_INF_ON_OK"),N_RUNMODE_INFINITE_ON_OK)
                  };

/**
 * The levels are offset by one: LEV_0 is 1, LEV_1 is 2 and LEV_2 is 3, which leaves 0 for OFF.
 */
public static final int N_DEBUG_LEV_OFF=0;
public static final int N_DEBUG_LEV_0 =1;
public static final int N_DEBUG_LEV_1 =2;
public static final int N_DEBUG_LEV_2 =3;

/**
 * These are bare file names without a directory; the .xslfo ending marks XSL-FO stylesheets for
 * the test-result, analysis-result and test-case PDF exports.
 */
public static final String STR_TEMPLATE_TST_RES_PDF_EXPORT = "DefaultPdfTstResExport.xslfo";
public static final String STR_TEMPLATE_ANA_RES_PDF_EXPORT = "DefaultPdfAnaResExport.xslfo";
public static final String STR_TEMPLATE_TSTCASE_PDF_EXPORT = "DefaultPdfTstCaseExport.xslfo";

public static final String STR_DEF_PATH_TEST_SCR = "TestCases";/*Server Only*/
public static final String STR_DEF_PATH_TEST_SCR_CL = "../KoaLaSrv/TstServ/TestCases";/*Client only*/

/** ************************************************************************* **/
/** Konstanten fuer die MySQL-Verbindung der Smart-ValueLists                                     **/
/** ************************************************************************* **/
public static final String STR_DBNAME_SML_PROFILES = "sed";
public static final String STR_DBUSER_SML_PROFILES = "koala";
public static final String STR_DBPASS_SML_PROFILES = "<DB_PASSWORD>";
public static final String STR_DBMS_HOST_SML_PROFILES = "localhost";
/**
 * 3306 is the standard MySQL server port; together with the host above it points at a database on
 * the local machine.
 */
public static final int  N_DBMS_PORT_SML_PROFILES = 3306;

}// ende final interface KOB_Finals
/******************************************************************************/
