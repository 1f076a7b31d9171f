/*
 * Holds the settings of one client context: a time format pattern, host, port and timeout values
 * for a range of servers, file paths and export template names, window geometry, run modes and
 * flags, plus lists of test cases, test devices, analysis tools and analysis devices. Each
 * constructor sets default aliases from resource texts, creates the global properties object and
 * loads a serializer by class name, printing or swallowing any failure. copyContent first lets the
 * superclass copy its part and then copies this class's fields into another context. vAllTestCases
 * is transient, so pushAllTestCases turns it into CSV bytes in bytCsvAllTestCases and empties it,
 * and pullAllTestCases rebuilds it from those bytes and clears them.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_PluginSerializer;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.epos.EPOS_ShKtxt;

import java.util.Vector;

/**
 * Object for taking relevant settings for KoaLa
 * 
 */


public class KOB_ClKtxt extends KOB_ShKtxt
{
    public    String              strTimeFrm           = "%D.%M.%Y %h:%m:%s";
    
    /* Transienter Vektor. Nicht serialisieren, Daten werden als CSV gehalten. */
    
      public transient Vector       vAllTestCases        = new Vector();
    
    /**
     * Unlike vAllTestCases these lists are not transient; copyContent gives the destination a new
     * Vector that holds the same element objects.
     */
    public      Vector       vAllTestDevices      = new Vector();
    public      Vector       vAllAnaTools         = new Vector();
    public      Vector       vAllAnaDevices       = new Vector();

    
    
    /* Enthalten zuletzt gelogene Gerätedaten */
    
    public      KOB_TestDevice    tstDevLastUsed       = null;
    /**
     * Copied by copyContent together with tstDevLastUsed; the device reference itself is shared
     * between both contexts, not copied.
     */
    public      boolean           bTstAskForRtParLastUsed = false; // Für TstDev
    public      KOB_AnaDevice     anaDevLastUsed       = null;
    public      boolean           bAnaAskForRtParLastUsed = false; // Für AnaDev
    
    /**
     * Working objects; each constructor sets their alias from resource text, and copyContent
     * replaces them with the result of EAO_Toolkit.getCopy.
     */
    public      KOB_AnaDevice     anaDevice            = new KOB_AnaDevice();
    public      KOB_AnaTool       anaTool              = new KOB_AnaTool();
    public      KOB_TestDevice    tstDevice            = new KOB_TestDevice();
    public      KOB_TestCase      tstCase              = new KOB_TestCase();
              
    /* Server IPs */
    
    public      String              strDbaseServHost     = "localhost";
    /**
     * Every port starts from a KOB_Finals constant and every host starts as "localhost";
     * copyContent copies each host and port separately.
     */
    public      int                 nDbaseServPort       = KOB_Finals.N_SRV_PORT_DS;
    
    public      String              strComServHost       = "localhost";
    public      int                 nComServPort         = KOB_Finals.N_SRV_PORT_CS;
	/**
	 * Starts as null, unlike the alias and name next to it; copyContent copies it as is.
	 */
	public      String              strComServMac        = null;
    public      String              strComServEthAlias   = "tlz_poe_port";
    public      String              strComServEthName    = "3";
    
    public      String              strSpyServHost       = "localhost";
    public      int                 nSpyServPort         = KOB_Finals.N_SRV_PORT_SS;
    
    public      String              strBoxServHost       = "localhost";
    public      int                 nBoxServPort         = KOB_Finals.N_SRV_PORT_BS;
    /**
     * Defaults to 5000, as do the other timeouts in this class except nTstServResultTout, which
     * takes its start value from KOB_Finals.
     */
    public      int                 nBoxServTout         = 5000;
    
    public      String              strTBSServHost       = "localhost";
    public      int                 nTBSServPort         = KOB_Finals.N_SRV_PORT_TBSS;
    
    public      String              strTBIServHost       = "localhost";
    public      int                 nTBIServPort         = KOB_Finals.N_SRV_PORT_TBIS;
    public      int                 nTBIServTout         = 5000;
    
    /**
     * Four numbered slots that all start with the same host and the same port constant; each slot
     * is still copied on its own.
     */
    public      String              strTBEServHost_1     = "localhost";
    public      int                 nTBEServPort_1       = KOB_Finals.N_SRV_PORT_TBES;
    public      String              strTBEServHost_2     = "localhost";
    public      int                 nTBEServPort_2       = KOB_Finals.N_SRV_PORT_TBES;
    public      String              strTBEServHost_3     = "localhost";
    public      int                 nTBEServPort_3       = KOB_Finals.N_SRV_PORT_TBES;
    public      String              strTBEServHost_4     = "localhost";
    public      int                 nTBEServPort_4       = KOB_Finals.N_SRV_PORT_TBES;
    
    public      String              strTBPServHost_1     = "localhost";
    public      int                 nTBPServPort_1       = KOB_Finals.N_SRV_PORT_TBPS;
    public      String              strTBPServHost_2     = "localhost";
    public      int                 nTBPServPort_2       = KOB_Finals.N_SRV_PORT_TBPS;
    public      String              strTBPServHost_3     = "localhost";
    public      int                 nTBPServPort_3       = KOB_Finals.N_SRV_PORT_TBPS;
    public      String              strTBPServHost_4     = "localhost";
    public      int                 nTBPServPort_4       = KOB_Finals.N_SRV_PORT_TBPS;
    /**
     * nPoEServTout comes right after the four TBP slots and is copied by copyContent along with
     * the other timeouts.
     */
    public      int                 nPoEServTout         = 5000;
    
    /**
     * Each of the four TBC slots has a host, MAC, ethernet alias, ethernet name and port; all
     * start with alias "tlz_poe_port" and name "2", where the ComServ entry starts with name "3".
     */
    public      String              strTBCServHost_1     = "localhost";
    public      String              strTBCServMac_1      = null;
    public      String              strTBCServEthAlias_1 = "tlz_poe_port";
    public      String              strTBCServEthName_1  = "2";
    public      int                 nTBCServPort_1       = KOB_Finals.N_SRV_PORT_TBCS;
    public      String              strTBCServHost_2     = "localhost";
    public      String              strTBCServMac_2      = null;
    public      String              strTBCServEthAlias_2 = "tlz_poe_port";
    public      String              strTBCServEthName_2  = "2";
    public      int                 nTBCServPort_2       = KOB_Finals.N_SRV_PORT_TBCS;
    public      String              strTBCServHost_3     = "localhost";
    public      String              strTBCServMac_3      = null;
    public      String              strTBCServEthAlias_3 = "tlz_poe_port";
    public      String              strTBCServEthName_3  = "2";
    public      int                 nTBCServPort_3       = KOB_Finals.N_SRV_PORT_TBCS;
    public      String              strTBCServHost_4     = "localhost";
    public      String              strTBCServEthAlias_4 = "tlz_poe_port";
    public      String              strTBCServEthName_4  = "2";
    public      String              strTBCServMac_4      = null;
    public      int                 nTBCServPort_4       = KOB_Finals.N_SRV_PORT_TBCS;
    /**
     * nComServTout is copied with the other timeouts in copyContent.
     */
    public      int                 nComServTout         = 5000;
    
    public      String              strTstServHost       = "localhost";
    public      int                 nTstServPort         = KOB_Finals.N_SRV_PORT_TS;
    public      int                 nTstServTout         = 5000;
    /**
     * Starts from a KOB_Finals constant rather than 5000, and is copied next to nTstServTout.
     */
    public      int                 nTstServResultTout   = KOB_Finals.N_SRV_TOUT_TS_RESULT;
    
    /**
     * Null by default; copyContent keeps null as null and otherwise builds a new Vector with the
     * same elements, unlike the four lists above, which it never leaves null.
     */
    public      Vector              vArrPropKey          = null;
    public      Vector              vArrPropVal          = null;
    
    /**
     * Several paths come with a ...Def partner; all of them are copied one by one in copyContent.
     */
    public      String              strPathEximTst       = null;
    public      String              strPathEximTstDef    = null;
    public      String              strPathEximAna       = null;
    public      String              strPathEximAnaDef    = null;
    public      String              strPathTestScr       = "TestCases";
    public      String              strPathTestScrDef    = "TestCases";
    /**
     * Relative path strings; both the value and its Def partner start the same.
     */
    public      String              strPathTestScrCl     = "../KoaLaSrv/TstServ/TestCases";
    public      String              strPathTestScrClDef  = "../KoaLaSrv/TstServ/TestCases";
    public      String              strPathProtoTst      = null;
    public      String              strPathProtoTstDef   = null;
    public      String              strPathLocalFileIo   = null;
    /**
     * File names ending in .xslfo; copyContent copies all three.
     */
    public      String              strTstResPdfExport   = "DefaultPdfTstResExport.xslfo";
    public      String              strAnaResPdfExport   = "DefaultPdfAnaResExport.xslfo";
    public      String              strTstCasePdfExport  = "DefaultPdfTstCaseExport.xslfo";
    public      String              strFnameSeasonTab    = null;

    public      String              strSerNoOfRelBox     = null;
    public      String              strSerNoOfTlzBox     = null;
    
    public      boolean             bRetryOption         = false;
    public      boolean             bAddIoLogAtTstRes    = false;
    public      boolean             bSaveSysLog          = false;
    public      boolean             bScriptHelpOn        = false;
      
    public      boolean             bUseRelBox           = true;
    public      boolean             bUseImpBox           = true;
    public      boolean             bUsePoEBox           = true;
    /**
     * Held as an int, unlike the three boolean box switches above it; starts at 0.
     */
    public      int                 nUseComBox           = 0;
      
    /**
     * -1 is the start value of all screen and window values; copyContent carries them over
     * unchanged.
     */
    public      int                 nLastScrWidth        = -1;
    public      int                 nLastScrHeight       = -1;
    
    public      int                 nLastWinWidth        = -1;
    public      int                 nLastWinHeight       = -1;
    public      int                 nLastWinPosX         = -1;
    public      int                 nLastWinPosY         = -1;
    
    public      int                 nLastScrResolution   = -1;
    
    /**
     * Both run modes start at 0 and are copied by copyContent.
     */
    public      int                 nRunModeAna          = 0;
    public      int                 nRunModeTst          = 0;
    
    /**
     * Transient, so Java serialization leaves them out; copyContent shares the LastUsed references
     * but gives the destination a getCopy result for kobPropGlobal.
     */
    public transient KOB_Properties anaPropLastUsed      = null;
    public transient KOB_Properties tstPropLastUsed      = null;
    
    public transient KOB_Properties kobPropGlobal        = null;
    
    /* Testfaelle als CSV, wird statt vAllTestCases serialisiert */
    private byte[] bytCsvAllTestCases = null;
    
    /** Constructor.
     */
    public KOB_ClKtxt()
    {
        // Passes the KOB_Finals placeholder name and server ID to the superclass.
        super( KOB_Finals.STR_UNDEF_KTXT_NAME, 
               KOB_Finals.STR_UNDEF_SERV_ID );
        
        // One try block for all steps: if any resource lookup throws, the later aliases are not
        // set and kobPropGlobal stays null, and the stack trace is printed.
        try
        {
        anaDevice.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewAnaDevName" ) );
        tstDevice.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewTstDevName" ) );
        tstCase.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewTstCaseName" ) );
        tstCase.setFilename( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewTstCaseFile" ) );
        anaTool.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewAnaToolName" ) );
        
        kobPropGlobal = new KOB_Properties( KOB_Prop.N_ID_TYPE_TEST );
        }
        
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        try
        {
            // The class is looked up by name at run time; if it cannot be found or created, the
            // empty catch hides the error and objSerializer keeps whatever value it had before.
            objSerializer = (EAO_PluginSerializer)Class.forName( "de.pririria.pack.exe.EXE_XmlSerializer" ).newInstance();
        }
        catch (Exception ex)
        {}
    }


    /** Constructor.
     */
    public KOB_ClKtxt( String strName, String strServId )
    {
        // Same steps as the no-argument constructor, but the caller gives the name and server ID.
        super( strName, strServId );
        
        try
        {
        anaDevice.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewAnaDevName" ) );
        tstDevice.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewTstDevName" ) );
        tstCase.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewTstCaseName" ) );
        tstCase.setFilename( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewTstCaseFile" ) );
        anaTool.setAlias( KOB_ResTexte.getStringMw( "KOB_ShKtxt.STR.NewAnaToolName" ) );
        
        kobPropGlobal = new KOB_Properties( KOB_Prop.N_ID_TYPE_TEST );
        }
        
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        try
        {
            objSerializer = (EAO_PluginSerializer)Class.forName( "de.pririria.pack.exe.EXE_XmlSerializer" ).newInstance();
        }
        catch (Exception ex)
        {}
    }


    /** Constructor.
     */
    public KOB_ClKtxt( String strName, String strServId, String strHost, int nPort, int nTime, int nDebLevel )
    {
        // Chains to the two-argument constructor first, so aliases, properties and serializer are
        // set before the debug and host values.
        this( strName, strServId );
  
        // Maps the level to flags: 0 or less sets bDebugAL false; 1 or 2 leave it as the
        // superclass set it; 3 sets bDebugAL true; 4 or more sets bDebugAL and bDebugLL true.
        // bDebugLL is never set to false here.
        nDebug = nDebLevel;
        
        if ( nDebug <= 0 )
        {
            bDebugAL = false;
        }
        if ( 2 < nDebug )
        {
            bDebugAL = true;
        }
        if ( 3 < nDebug )
        {
            bDebugLL = true;
        }
  
        // new String(strHost) throws a NullPointerException when strHost is null, so a host must
        // be given.
        strAppsHost = new String( strHost );
        nAppsPort   = nPort;
        nAppsTime   = nTime;
    }


    /**
     * Copies this class's settings from clKtxtSrc_asR into clKtxtDst_asR after the superclass has
     * copied its own part. If either argument is a non-null object that is not a KOB_ClKtxt, the
     * cast throws and the method returns with only the superclass part copied. Strings, numbers
     * and flags are assigned directly; the working objects are copied with EAO_Toolkit.getCopy;
     * lists get new Vectors that hold the same elements.
     */
    public void copyContent( EPOS_ShKtxt clKtxtSrc_asR, EPOS_ShKtxt clKtxtDst_asR )
    {
        super.copyContent( clKtxtSrc_asR, clKtxtDst_asR );
        
        KOB_ClKtxt clKtxtSrc, clKtxtDst;
        
        try
        {
            clKtxtSrc = (KOB_ClKtxt)clKtxtSrc_asR;
            clKtxtDst = (KOB_ClKtxt)clKtxtDst_asR;
        }
        catch ( Exception e )
        {
            return;
        }

        // Strings are immutable, so sharing the reference is enough for them.
        clKtxtDst.strTimeFrm = clKtxtSrc.strTimeFrm;
        
        // These references are shared, so a change made to the device or properties object through
        // one context also shows in the other.
        clKtxtDst.tstPropLastUsed = clKtxtSrc.tstPropLastUsed;
        clKtxtDst.tstDevLastUsed  = clKtxtSrc.tstDevLastUsed;
        clKtxtDst.anaPropLastUsed = clKtxtSrc.anaPropLastUsed;
        clKtxtDst.anaDevLastUsed  = clKtxtSrc.anaDevLastUsed;
        
        clKtxtDst.strBoxServHost      = clKtxtSrc.strBoxServHost;
        clKtxtDst.strTBIServHost      = clKtxtSrc.strTBIServHost;
        clKtxtDst.strTBSServHost      = clKtxtSrc.strTBSServHost;
        clKtxtDst.strTBEServHost_1    = clKtxtSrc.strTBEServHost_1;
        clKtxtDst.strTBEServHost_2    = clKtxtSrc.strTBEServHost_2;
        clKtxtDst.strTBEServHost_3    = clKtxtSrc.strTBEServHost_3;
        clKtxtDst.strTBEServHost_4    = clKtxtSrc.strTBEServHost_4;
        clKtxtDst.strTBPServHost_1    = clKtxtSrc.strTBPServHost_1;
        clKtxtDst.strTBPServHost_2    = clKtxtSrc.strTBPServHost_2;
        clKtxtDst.strTBPServHost_3    = clKtxtSrc.strTBPServHost_3;
        clKtxtDst.strTBPServHost_4    = clKtxtSrc.strTBPServHost_4;
        clKtxtDst.strTBCServHost_1    = clKtxtSrc.strTBCServHost_1;
        clKtxtDst.strTBCServMac_1     = clKtxtSrc.strTBCServMac_1;
        clKtxtDst.strTBCServEthAlias_1= clKtxtSrc.strTBCServEthAlias_1;
        clKtxtDst.strTBCServEthName_1 = clKtxtSrc.strTBCServEthName_1;
        clKtxtDst.strTBCServHost_2    = clKtxtSrc.strTBCServHost_2;
        clKtxtDst.strTBCServMac_2     = clKtxtSrc.strTBCServMac_2;
        clKtxtDst.strTBCServEthAlias_2= clKtxtSrc.strTBCServEthAlias_2;
        clKtxtDst.strTBCServEthName_2 = clKtxtSrc.strTBCServEthName_2;
        clKtxtDst.strTBCServHost_3    = clKtxtSrc.strTBCServHost_3;
        clKtxtDst.strTBCServMac_3     = clKtxtSrc.strTBCServMac_3;
        clKtxtDst.strTBCServEthAlias_3= clKtxtSrc.strTBCServEthAlias_3;
        clKtxtDst.strTBCServEthName_3 = clKtxtSrc.strTBCServEthName_3;
        clKtxtDst.strTBCServHost_4    = clKtxtSrc.strTBCServHost_4;
        clKtxtDst.strTBCServMac_4     = clKtxtSrc.strTBCServMac_4;
        clKtxtDst.strTBCServEthAlias_4= clKtxtSrc.strTBCServEthAlias_4;
        clKtxtDst.strTBCServEthName_4 = clKtxtSrc.strTBCServEthName_4;
        clKtxtDst.strComServHost      = clKtxtSrc.strComServHost;
        clKtxtDst.strComServMac       = clKtxtSrc.strComServMac;
        clKtxtDst.strComServEthAlias  = clKtxtSrc.strComServEthAlias;
        clKtxtDst.strComServEthName   = clKtxtSrc.strComServEthName;
        clKtxtDst.strDbaseServHost    = clKtxtSrc.strDbaseServHost;
        clKtxtDst.strSpyServHost      = clKtxtSrc.strSpyServHost;
        clKtxtDst.strTstServHost      = clKtxtSrc.strTstServHost;
        clKtxtDst.strPathEximTst      = clKtxtSrc.strPathEximTst;
        clKtxtDst.strPathEximTstDef   = clKtxtSrc.strPathEximTstDef;
        clKtxtDst.strPathEximAna      = clKtxtSrc.strPathEximAna;
        clKtxtDst.strPathEximAnaDef   = clKtxtSrc.strPathEximAnaDef;
        clKtxtDst.strPathTestScr      = clKtxtSrc.strPathTestScr;
        clKtxtDst.strPathTestScrDef   = clKtxtSrc.strPathTestScrDef;
        clKtxtDst.strPathTestScrCl    = clKtxtSrc.strPathTestScrCl;
        clKtxtDst.strPathTestScrClDef = clKtxtSrc.strPathTestScrClDef;
        clKtxtDst.strPathProtoTst     = clKtxtSrc.strPathProtoTst;
        clKtxtDst.strPathProtoTstDef  = clKtxtSrc.strPathProtoTstDef;
        clKtxtDst.strPathLocalFileIo  = clKtxtSrc.strPathLocalFileIo;
        clKtxtDst.strTstResPdfExport  = clKtxtSrc.strTstResPdfExport;
        clKtxtDst.strAnaResPdfExport  = clKtxtSrc.strAnaResPdfExport;
        clKtxtDst.strTstCasePdfExport = clKtxtSrc.strTstCasePdfExport;
        clKtxtDst.strFnameSeasonTab   = clKtxtSrc.strFnameSeasonTab;
        clKtxtDst.strSerNoOfRelBox    = clKtxtSrc.strSerNoOfRelBox;
        clKtxtDst.strSerNoOfTlzBox    = clKtxtSrc.strSerNoOfTlzBox;
        clKtxtDst.nBoxServPort        = clKtxtSrc.nBoxServPort;
        clKtxtDst.nTBIServPort        = clKtxtSrc.nTBIServPort;
        clKtxtDst.nTBSServPort        = clKtxtSrc.nTBSServPort;
        clKtxtDst.nTBEServPort_1      = clKtxtSrc.nTBEServPort_1;
        clKtxtDst.nTBEServPort_2      = clKtxtSrc.nTBEServPort_2;
        clKtxtDst.nTBEServPort_3      = clKtxtSrc.nTBEServPort_3;
        clKtxtDst.nTBEServPort_4      = clKtxtSrc.nTBEServPort_4;
        clKtxtDst.nTBPServPort_1      = clKtxtSrc.nTBPServPort_1;
        clKtxtDst.nTBPServPort_2      = clKtxtSrc.nTBPServPort_2;
        clKtxtDst.nTBPServPort_3      = clKtxtSrc.nTBPServPort_3;
        clKtxtDst.nTBPServPort_4      = clKtxtSrc.nTBPServPort_4;
        clKtxtDst.nTBCServPort_1      = clKtxtSrc.nTBCServPort_1;
        clKtxtDst.nTBCServPort_2      = clKtxtSrc.nTBCServPort_2;
        clKtxtDst.nTBCServPort_3      = clKtxtSrc.nTBCServPort_3;
        clKtxtDst.nTBCServPort_4      = clKtxtSrc.nTBCServPort_4;
        clKtxtDst.nComServPort        = clKtxtSrc.nComServPort;
        clKtxtDst.nDbaseServPort      = clKtxtSrc.nDbaseServPort;
        clKtxtDst.nSpyServPort        = clKtxtSrc.nSpyServPort;
        clKtxtDst.nTstServPort        = clKtxtSrc.nTstServPort;
        clKtxtDst.nTstServTout        = clKtxtSrc.nTstServTout;
        clKtxtDst.nTstServResultTout  = clKtxtSrc.nTstServResultTout;
        
        clKtxtDst.nBoxServTout        = clKtxtSrc.nBoxServTout;
        clKtxtDst.nTBIServTout        = clKtxtSrc.nTBIServTout;
        clKtxtDst.nComServTout        = clKtxtSrc.nComServTout;
        clKtxtDst.nPoEServTout        = clKtxtSrc.nPoEServTout;
        
        clKtxtDst.nLastScrWidth       = clKtxtSrc.nLastScrWidth;
        clKtxtDst.nLastScrHeight      = clKtxtSrc.nLastScrHeight;
        clKtxtDst.nLastScrResolution  = clKtxtSrc.nLastScrResolution;
        clKtxtDst.nLastWinWidth       = clKtxtSrc.nLastWinWidth;
        clKtxtDst.nLastWinHeight      = clKtxtSrc.nLastWinHeight;
        clKtxtDst.nLastWinPosX        = clKtxtSrc.nLastWinPosX;
        clKtxtDst.nLastWinPosY        = clKtxtSrc.nLastWinPosY;
        
        clKtxtDst.nRunModeAna         = clKtxtSrc.nRunModeAna;
        clKtxtDst.nRunModeTst         = clKtxtSrc.nRunModeTst;
        
        clKtxtDst.bScriptHelpOn       = clKtxtSrc.bScriptHelpOn;
        clKtxtDst.bRetryOption        = clKtxtSrc.bRetryOption;
        
        clKtxtDst.bAnaAskForRtParLastUsed = clKtxtSrc.bAnaAskForRtParLastUsed;
        clKtxtDst.bTstAskForRtParLastUsed = clKtxtSrc.bTstAskForRtParLastUsed;
        
        clKtxtDst.bAddIoLogAtTstRes   = clKtxtSrc.bAddIoLogAtTstRes;
        clKtxtDst.bSaveSysLog         = clKtxtSrc.bSaveSysLog;
        
        clKtxtDst.bUseRelBox          = clKtxtSrc.bUseRelBox;
        clKtxtDst.bUseImpBox          = clKtxtSrc.bUseImpBox;
        clKtxtDst.bUsePoEBox          = clKtxtSrc.bUsePoEBox;
        clKtxtDst.nUseComBox          = clKtxtSrc.nUseComBox;
        
        // The byte array itself is shared, not cloned; both contexts point to the same CSV data
        // until one of them pushes or pulls.
        clKtxtDst.bytCsvAllTestCases   = clKtxtSrc.bytCsvAllTestCases;        
        
        // Assignments run in order inside one try: if, for example, the tstCase copy throws,
        // anaTool and kobPropGlobal keep their old destination values while anaDevice and
        // tstDevice are already replaced.
        try
        {
            clKtxtDst.anaDevice      = (KOB_AnaDevice)EAO_Toolkit.getCopy(clKtxtSrc.anaDevice);
            clKtxtDst.tstDevice      = (KOB_TestDevice)EAO_Toolkit.getCopy(clKtxtSrc.tstDevice);
            clKtxtDst.tstCase        = (KOB_TestCase)EAO_Toolkit.getCopy(clKtxtSrc.tstCase);
            clKtxtDst.anaTool        = (KOB_AnaTool)EAO_Toolkit.getCopy(clKtxtSrc.anaTool);
            clKtxtDst.kobPropGlobal  = (KOB_Properties)EAO_Toolkit.getCopy(clKtxtSrc.kobPropGlobal);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        // The destination gets its own Vector, so adding to or removing from one list does not
        // touch the other, though the elements are the same objects. A null source list gives an
        // empty list, not null.
        clKtxtDst.vAllTestCases = new Vector();
        if ( clKtxtSrc.vAllTestCases != null )
        {
            for ( int n = 0; n < clKtxtSrc.vAllTestCases.size(); n ++ )
            {
                clKtxtDst.vAllTestCases.add( clKtxtSrc.vAllTestCases.get( n ) );
            }
        }
        
        clKtxtDst.vAllTestDevices = new Vector();
        if ( clKtxtSrc.vAllTestDevices != null )
        {
            for ( int n = 0; n < clKtxtSrc.vAllTestDevices.size(); n ++ )
            {
                clKtxtDst.vAllTestDevices.add( clKtxtSrc.vAllTestDevices.get( n ) );
            }
        }
        
        clKtxtDst.vAllAnaTools = new Vector();
        if ( clKtxtSrc.vAllAnaTools != null )
        {
            for ( int n = 0; n < clKtxtSrc.vAllAnaTools.size(); n ++ )
            {
                clKtxtDst.vAllAnaTools.add( clKtxtSrc.vAllAnaTools.get( n ) );
            }
        }
        
        clKtxtDst.vAllAnaDevices = new Vector();
        if ( clKtxtSrc.vAllAnaDevices != null )
        {
            for ( int n = 0; n < clKtxtSrc.vAllAnaDevices.size(); n ++ )
            {
                clKtxtDst.vAllAnaDevices.add( clKtxtSrc.vAllAnaDevices.get( n ) );
            }
        }
        
        // Here null is kept: a null source gives a null destination instead of an empty Vector.
        if ( clKtxtSrc.vArrPropKey != null )
        {
            clKtxtDst.vArrPropKey = new Vector();
            for ( int n = 0; n < clKtxtSrc.vArrPropKey.size(); n ++ )
            {
                clKtxtDst.vArrPropKey.add( clKtxtSrc.vArrPropKey.elementAt( n ) );
            }
        }
        else
        {
            clKtxtDst.vArrPropKey = null;
        }
        
        if ( clKtxtSrc.vArrPropVal != null )
        {
            clKtxtDst.vArrPropVal = new Vector();
            for ( int n = 0; n < clKtxtSrc.vArrPropVal.size(); n ++ )
            {
                clKtxtDst.vArrPropVal.add( clKtxtSrc.vArrPropVal.elementAt( n ) );
            }
        }
        else
        {
            clKtxtDst.vArrPropVal = null;
        }
    }


    /** Restores vAllTestCases from the CSV data and clears the CSV data. */
    public void pullAllTestCases()
    {
      // Without CSV data the list is reset to empty, so a pull with no earlier push always leaves
      // a non-null vector.
      if ( bytCsvAllTestCases == null )
      {
        vAllTestCases = new Vector();
        return;
      }
      
      try
      {
		KOB_TC_CsvSerializer kobTcCsvConverter = new KOB_TC_CsvSerializer();
		
		// The converter returns a Vector of vectors; push wraps the test-case list as the single
		// element, so the first element is that list again.
		Vector vHlp = kobTcCsvConverter.convToVec( bytCsvAllTestCases, null );
		
		// If the result is null or empty, vAllTestCases keeps its current content, but the CSV
		// data is still cleared below.
		if ( vHlp != null && vHlp.size() > 0 )
		{
		  vAllTestCases = (Vector)vHlp.firstElement();
		}
		
		// Cleared only after conversion succeeds; if convToVec throws, both the bytes and
		// vAllTestCases stay as they were.
		bytCsvAllTestCases = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
	}
    
    /** Stores vAllTestCases as CSV data and empties the vector. */
    public void pushAllTestCases()
    {
      // A null list clears the CSV data, so a later pull gives an empty list.
      if ( vAllTestCases == null )
      {
        bytCsvAllTestCases = null;
        return;
      }
      
      try
      {
		KOB_TC_CsvSerializer kobTcCsvConverter = new KOB_TC_CsvSerializer();
		
		Vector vHlp = new Vector();
		
		// Wrapped in an outer Vector so that pullAllTestCases can take it back with firstElement.
		vHlp.add(vAllTestCases);
		
		// Overwrites any earlier CSV data: calling push twice in a row encodes the empty list left
		// by the first call and drops the stored test cases.
		bytCsvAllTestCases = kobTcCsvConverter.convToByt( vHlp, null );
		
		// Emptied only after convToByt succeeds; if it throws, the list stays and the earlier CSV
		// data is kept.
		vAllTestCases = new Vector();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
	}
}
