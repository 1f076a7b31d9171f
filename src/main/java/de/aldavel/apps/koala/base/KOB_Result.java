/*
 * Holds the run state, overall outcome, user remark and a large set of client, server and box
 * version strings for one result entry, on top of what KOB_ResLink holds. Each version setter
 * replaces null with the "?" placeholder, so those getters never return null. The protected
 * mergeProperties builds a new KOB_Properties from the last-used or global set, clears its ECO
 * sub-properties and rebuilds them from the device parameters through the KOB_TestCase object. It
 * then installs the result. getSmlProperties supplies the SML meta box for that rebuild and copies
 * the device's begin and end timestamps into it. The public two-argument mergeProperties always
 * throws, so subclasses must override it.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_ProfBox;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.ett.ETT_TaurusBox;

public class KOB_Result extends KOB_ResLink 
{

	/**
	 * Run-state codes for nState. setNState stores any int without checking it against these
	 * values or against the order of the states.
	 */
	public static final int N_STATE_UNUSED				= 0;
	public static final int N_STATE_PREPARED			= 1;
	public static final int N_STATE_STARTING			= 2;
	public static final int N_STATE_RUNNING				= 3;
	public static final int N_STATE_FINISHED			= 4;

	/**
	 * Outcome codes for nGlobalResult, which starts at N_RESULT_UNKNOWN (0). The setter does not
	 * check that a value is one of these codes.
	 */
	public static final int N_RESULT_OK					= 2;
	public static final int N_RESULT_WARN				= 3;
	public static final int N_RESULT_FAIL				= 4;
	public static final int N_RESULT_UNKNOWN			= 0;

	/**
	 * Placeholder used as the initial value of every version, date, hardware and serial field
	 * below, and substituted by their setters when they are given null.
	 */
	public static final String STR_UNDEF_VERSION		= "?";

	private int nState									= N_STATE_UNUSED;
	private int nGlobalResult							= N_RESULT_UNKNOWN;

	/**
	 * Identity value compared in equals. The three-argument constructor sets it to the creation
	 * time in milliseconds; the other constructors leave it at 0.
	 */
	private long lObjId									= 0;

	/**
	 * Declared as KOB_Prop, but it starts as a KOB_Properties and is only ever replaced through
	 * setKobProperties, which takes a KOB_Properties. That is why the cast in getKobProperties
	 * cannot fail.
	 */
	private KOB_Prop kobProperties 						= new KOB_Properties();		// wird mit den Laufzeit-Properties gemergt

	private String strRemark 							= null;		// optionale Info, z.B, "COS: Strom fehlt", "DienstEinf: WMZ kail.", ..
	private String strUser								= null;

	/**
	 * Behaviour switches, all off by default. This class only stores them and never reads them.
	 */
	private boolean bAskForRetryAtFail					= false;
	private boolean bAddIoLogAtTstRes					= false;
	private boolean bAskForRuntimePar					= false;

	/**
	 * Box usage switches. The three boolean ones default to on, and nUseComBox is an int that
	 * starts at 0.
	 */
	private boolean bUseRelBox 							= true;
	private boolean bUseImpBox 							= true;
	private boolean bUsePoEBox							= true; 	// "Power over Ethernet"
	private int nUseComBox								= 0;

	/**
	 * Client and server version information, all starting as the "?" placeholder until a setter
	 * stores a value.
	 */
	private String strClientVersion						= STR_UNDEF_VERSION;
	private String strClientDate						= STR_UNDEF_VERSION;
	private String strSrvAppVersion						= STR_UNDEF_VERSION;
	private String strSrvAppDate						= STR_UNDEF_VERSION;
	private String strSrvTstVersion						= STR_UNDEF_VERSION;
	private String strSrvTstDate						= STR_UNDEF_VERSION;
	private String strSrvBoxVersion						= STR_UNDEF_VERSION;
	private String strSrvBoxDate						= STR_UNDEF_VERSION;
	private String strSrvBoxHardware					= STR_UNDEF_VERSION;
	private String strSrvBoxHwId						= STR_UNDEF_VERSION;
	private String strSerNoOfRelBox						= STR_UNDEF_VERSION;
	private String strSerNoOfTlzBox						= STR_UNDEF_VERSION;

	/**
	 * Version and date fields for the Imp box and the P1E to P4E boxes, six per box, all following
	 * the same null-to-placeholder rule.
	 */
	private String strBoxImpSwVersion					= STR_UNDEF_VERSION;
	private String strBoxImpSwDate						= STR_UNDEF_VERSION;
	private String strBoxImpHwVersion					= STR_UNDEF_VERSION;
	private String strBoxImpHwIdentifier				= STR_UNDEF_VERSION;
	private String strBoxImpCoSVersion					= STR_UNDEF_VERSION;
	private String strBoxImpCoSDate						= STR_UNDEF_VERSION;

	private String strBoxP1ESwVersion					= STR_UNDEF_VERSION;
	private String strBoxP1ESwDate						= STR_UNDEF_VERSION;
	private String strBoxP1EHwVersion					= STR_UNDEF_VERSION;
	private String strBoxP1EHwIdentifier				= STR_UNDEF_VERSION;
	private String strBoxP1ECoSVersion					= STR_UNDEF_VERSION;
	private String strBoxP1ECoSDate						= STR_UNDEF_VERSION;

	private String strBoxP2ESwVersion					= STR_UNDEF_VERSION;
	private String strBoxP2ESwDate						= STR_UNDEF_VERSION;
	private String strBoxP2EHwVersion					= STR_UNDEF_VERSION;
	private String strBoxP2EHwIdentifier				= STR_UNDEF_VERSION;
	private String strBoxP2ECoSVersion					= STR_UNDEF_VERSION;
	private String strBoxP2ECoSDate						= STR_UNDEF_VERSION;

	private String strBoxP3ESwVersion					= STR_UNDEF_VERSION;
	private String strBoxP3ESwDate						= STR_UNDEF_VERSION;
	private String strBoxP3EHwVersion					= STR_UNDEF_VERSION;
	private String strBoxP3EHwIdentifier				= STR_UNDEF_VERSION;
	private String strBoxP3ECoSVersion					= STR_UNDEF_VERSION;
	private String strBoxP3ECoSDate						= STR_UNDEF_VERSION;

	private String strBoxP4ESwVersion					= STR_UNDEF_VERSION;
	private String strBoxP4ESwDate						= STR_UNDEF_VERSION;
	private String strBoxP4EHwVersion					= STR_UNDEF_VERSION;
	private String strBoxP4EHwIdentifier				= STR_UNDEF_VERSION;
	private String strBoxP4ECoSVersion					= STR_UNDEF_VERSION;
	private String strBoxP4ECoSDate						= STR_UNDEF_VERSION;


//---------------------------------------------------------------
// --> Konstruktor
//---------------------------------------------------------------
	public KOB_Result( String strAlias, String strUriIco, String strUriRes ) throws Exception
	{
		super( strAlias, strUriIco, strUriRes );
		// The id is stamped after the superclass constructor returns, so an exception thrown there
		// means no object and no id.
		lObjId = System.currentTimeMillis();
	}
	
	public KOB_Result( String strAlias, String strUriIco) throws Exception
	{
		// lObjId stays 0 here, so two objects built with this constructor agree on the id check in
		// equals and differ only if the superclass comparison says so.
		super( strAlias, strUriIco);
	}
	
//---------------------------------------------------------------
// --> n/b/l/str/kob/a/oValue
//---------------------------------------------------------------
	public int getNState()
	{
		return nState;
	}
	
	public void setNState(int nNewState)
	{
		// No range or transition check, so a caller can move straight from N_STATE_UNUSED to
		// N_STATE_FINISHED.
		nState = nNewState;
	}

	public boolean getBAddIoLogAtTstRes()
	{
		return bAddIoLogAtTstRes;
	}

	public void setBAddIoLogAtTstRes(boolean bNewState)
	{
		bAddIoLogAtTstRes = bNewState;
	}

	public boolean getBAskForRetryAtFail()
	{
		return bAskForRetryAtFail;
	}

	public void setBAskForRetryAtFail(boolean bNewState)
	{
		bAskForRetryAtFail = bNewState;
	}

	public boolean getBAskForRuntimePar()
	{
		return bAskForRuntimePar;
	}

	public void setBAskForRuntimePar(boolean bNewState)
	{
		bAskForRuntimePar = bNewState;
	}

	public boolean getBUseRelBox()
	{
		return bUseRelBox;
	}

	public void setBUseRelBox(boolean bNewState)
	{
		bUseRelBox = bNewState;
	}

	public boolean getBUseImpBox()
	{
		return bUseImpBox;
	}

	public void setBUseImpBox(boolean bNewState)
	{
		bUseImpBox = bNewState;
	}

	public boolean getBUsePoEBox()
	{
		return bUsePoEBox;
	}

	public void setBUsePoEBox(boolean bNewState)
	{
		bUsePoEBox = bNewState;
	}

	public int getNUseComBox()
	{
		return nUseComBox;
	}

	public void setNUseComBox(int nNewState)
	{
		nUseComBox = nNewState;
	}

	public int getNGlobalResult()
	{
		return nGlobalResult;
	}
	
	public void setNGlobalResult(int nNewResult)
	{
		nGlobalResult = nNewResult;
	}
	
	public long getLObjId()
	{
		return lObjId;
	}
	
	public KOB_Device getDevice()
	{
		// Always returns null at this level, so callers working with the base type must handle a
		// null device.
		return null;
	}

	public KOB_Properties getKobProperties()
	{
		// The cast holds because kobProperties only ever receives KOB_Properties instances (see
		// the field). The returned object is the live instance, not a copy.
		return (KOB_Properties)kobProperties;
	}

	public void setKobProperties(KOB_Properties kobProp) throws Exception
	{
		// Rejecting null keeps getKobProperties non-null, which the protected mergeProperties
		// relies on when it reads the ask flags from the current properties.
		if (kobProp == null)
		{
			throw new NullPointerException();
		}

		kobProperties = kobProp;
	}

	public String getStrRemark() // für "COS: Strom fehlt", "DienstEinf: WMZ kail.", ..
	{
		return strRemark;
	}
	
	public void setStrRemark( String strNewRemark ) // für "COS: Strom fehlt", "DienstEinf: WMZ kail.", ..
	{
		strRemark = strNewRemark;
	}
	
	public String getStrUser()
	{
		return strUser;
	}
	
	public void setStrUser( String strNewName )
	{
		strUser = strNewName;
	}

	public String getStrClientVersion() { return strClientVersion; }
	public void setStrClientVersion( String strNewVersion )
	{
		// Null becomes "?", so getStrClientVersion never returns null. Every string setter from
		// here down to the P4E box fields follows the same rule.
		if (strNewVersion == null) { strNewVersion = STR_UNDEF_VERSION; }
		strClientVersion = strNewVersion;
	}

	public String getStrClientDate() { return strClientDate; }
	public void setStrClientDate( String strNewDate )
	{
		if (strNewDate == null) { strNewDate = STR_UNDEF_VERSION; }
		strClientDate = strNewDate;
	}

	public String getStrSrvAppVersion() { return strSrvAppVersion; }
	public void setStrSrvAppVersion( String strNewVersion )
	{
		if (strNewVersion == null) { strNewVersion = STR_UNDEF_VERSION; }
		strSrvAppVersion = strNewVersion;
	}

	public String getStrSrvAppDate() { return strSrvAppDate; }
	public void setStrSrvAppDate( String strNewDate )
	{
		if (strNewDate == null) { strNewDate = STR_UNDEF_VERSION; }
		strSrvAppDate = strNewDate;
	}

	public String getStrSrvTstVersion() { return strSrvTstVersion; }
	public void setStrSrvTstVersion( String strNewVersion )
	{
		if (strNewVersion == null) { strNewVersion = STR_UNDEF_VERSION; }
		strSrvTstVersion = strNewVersion;
	}

	public String getStrSrvTstDate() { return strSrvTstDate; }
	public void setStrSrvTstDate( String strNewDate )
	{
		if (strNewDate == null) { strNewDate = STR_UNDEF_VERSION; }
		strSrvTstDate = strNewDate;
	}

	public String getStrSrvBoxVersion() { return strSrvBoxVersion; }
	public void setStrSrvBoxVersion( String strNewVersion )
	{
		if (strNewVersion == null) { strNewVersion = STR_UNDEF_VERSION; }
		strSrvBoxVersion = strNewVersion;
	}

	public String getStrSrvBoxDate() { return strSrvBoxDate; }
	public void setStrSrvBoxDate( String strNewDate )
	{
		if (strNewDate == null) { strNewDate = STR_UNDEF_VERSION; }
		strSrvBoxDate = strNewDate;
	}

	public String getStrSrvBoxHardware() { return strSrvBoxHardware; }
	public void setStrSrvBoxHardware( String strNewVersion )
	{
		if (strNewVersion == null) { strNewVersion = STR_UNDEF_VERSION; }
		strSrvBoxHardware = strNewVersion;
	}

	public String getStrSrvBoxHwId() { return strSrvBoxHwId; }
	public void setStrSrvBoxHwId( String strNewId )
	{
		if (strNewId == null) { strNewId = STR_UNDEF_VERSION; }
		strSrvBoxHwId = strNewId;
	}

	public String getStrSerNoOfRelBox() { return strSerNoOfRelBox; }
	public void setStrSerNoOfRelBox( String strNewSerNo )
	{
		if (strNewSerNo == null) { strNewSerNo = STR_UNDEF_VERSION; }
		strSerNoOfRelBox = strNewSerNo;
	}

	public String getStrSerNoOfTlzBox() { return strSerNoOfTlzBox; }
	public void setStrSerNoOfTlzBox( String strNewSerNo )
	{
		if (strNewSerNo == null) { strNewSerNo = STR_UNDEF_VERSION; }
		strSerNoOfTlzBox = strNewSerNo;
	}

	/**
	 * The Imp box fields use the same null-to-"?" substitution as the client and server fields
	 * above.
	 */
	public String getStrBoxImpSwVersion() { return strBoxImpSwVersion; }
	public void setStrBoxImpSwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxImpSwVersion = strNewAttribute;
	}

	public String getStrBoxImpSwDate() { return strBoxImpSwDate; }
	public void setStrBoxImpSwDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxImpSwDate = strNewAttribute;
	}

	public String getStrBoxImpHwVersion() { return strBoxImpHwVersion; }
	public void setStrBoxImpHwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxImpHwVersion = strNewAttribute;
	}

	public String getStrBoxImpHwIdentifier() { return strBoxImpHwIdentifier; }
	public void setStrBoxImpHwIdentifier( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxImpHwIdentifier = strNewAttribute;
	}

	public String getStrBoxImpCoSVersion() { return strBoxImpCoSVersion; }
	public void setStrBoxImpCoSVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxImpCoSVersion = strNewAttribute;
	}

	public String getStrBoxImpCoSDate() { return strBoxImpCoSDate; }
	public void setStrBoxImpCoSDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxImpCoSDate = strNewAttribute;
	}


	/**
	 * The P1E to P4E groups repeat the six Imp box fields per box, each with the same null
	 * handling.
	 */
	public String getStrBoxP1ESwVersion() { return strBoxP1ESwVersion; }
	public void setStrBoxP1ESwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP1ESwVersion = strNewAttribute;
	}

	public String getStrBoxP1ESwDate() { return strBoxP1ESwDate; }
	public void setStrBoxP1ESwDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP1ESwDate = strNewAttribute;
	}

	public String getStrBoxP1EHwVersion() { return strBoxP1EHwVersion; }
	public void setStrBoxP1EHwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP1EHwVersion = strNewAttribute;
	}

	public String getStrBoxP1EHwIdentifier() { return strBoxP1EHwIdentifier; }
	public void setStrBoxP1EHwIdentifier( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP1EHwIdentifier = strNewAttribute;
	}

	public String getStrBoxP1ECoSVersion() { return strBoxP1ECoSVersion; }
	public void setStrBoxP1ECoSVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP1ECoSVersion = strNewAttribute;
	}

	public String getStrBoxP1ECoSDate() { return strBoxP1ECoSDate; }
	public void setStrBoxP1ECoSDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP1ECoSDate = strNewAttribute;
	}


	public String getStrBoxP2ESwVersion() { return strBoxP2ESwVersion; }
	public void setStrBoxP2ESwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP2ESwVersion = strNewAttribute;
	}

	public String getStrBoxP2ESwDate() { return strBoxP2ESwDate; }
	public void setStrBoxP2ESwDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP2ESwDate = strNewAttribute;
	}

	public String getStrBoxP2EHwVersion() { return strBoxP2EHwVersion; }
	public void setStrBoxP2EHwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP2EHwVersion = strNewAttribute;
	}

	public String getStrBoxP2EHwIdentifier() { return strBoxP2EHwIdentifier; }
	public void setStrBoxP2EHwIdentifier( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP2EHwIdentifier = strNewAttribute;
	}

	public String getStrBoxP2ECoSVersion() { return strBoxP2ECoSVersion; }
	public void setStrBoxP2ECoSVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP2ECoSVersion = strNewAttribute;
	}

	public String getStrBoxP2ECoSDate() { return strBoxP2ECoSDate; }
	public void setStrBoxP2ECoSDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP2ECoSDate = strNewAttribute;
	}


	public String getStrBoxP3ESwVersion() { return strBoxP3ESwVersion; }
	public void setStrBoxP3ESwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP3ESwVersion = strNewAttribute;
	}

	public String getStrBoxP3ESwDate() { return strBoxP3ESwDate; }
	public void setStrBoxP3ESwDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP3ESwDate = strNewAttribute;
	}

	public String getStrBoxP3EHwVersion() { return strBoxP3EHwVersion; }
	public void setStrBoxP3EHwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP3EHwVersion = strNewAttribute;
	}

	public String getStrBoxP3EHwIdentifier() { return strBoxP3EHwIdentifier; }
	public void setStrBoxP3EHwIdentifier( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP3EHwIdentifier = strNewAttribute;
	}

	public String getStrBoxP3ECoSVersion() { return strBoxP3ECoSVersion; }
	public void setStrBoxP3ECoSVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP3ECoSVersion = strNewAttribute;
	}

	public String getStrBoxP3ECoSDate() { return strBoxP3ECoSDate; }
	public void setStrBoxP3ECoSDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP3ECoSDate = strNewAttribute;
	}


	public String getStrBoxP4ESwVersion() { return strBoxP4ESwVersion; }
	public void setStrBoxP4ESwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP4ESwVersion = strNewAttribute;
	}

	public String getStrBoxP4ESwDate() { return strBoxP4ESwDate; }
	public void setStrBoxP4ESwDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP4ESwDate = strNewAttribute;
	}

	public String getStrBoxP4EHwVersion() { return strBoxP4EHwVersion; }
	public void setStrBoxP4EHwVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP4EHwVersion = strNewAttribute;
	}

	public String getStrBoxP4EHwIdentifier() { return strBoxP4EHwIdentifier; }
	public void setStrBoxP4EHwIdentifier( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP4EHwIdentifier = strNewAttribute;
	}

	public String getStrBoxP4ECoSVersion() { return strBoxP4ECoSVersion; }
	public void setStrBoxP4ECoSVersion( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP4ECoSVersion = strNewAttribute;
	}

	public String getStrBoxP4ECoSDate() { return strBoxP4ECoSDate; }
	public void setStrBoxP4ECoSDate( String strNewAttribute )
	{
		if (strNewAttribute == null) { strNewAttribute = STR_UNDEF_VERSION; }
		strBoxP4ECoSDate = strNewAttribute;
	}


	/**
	 * The parameter type is KOB_Result, not Object, so this overloads rather than overrides
	 * Object.equals. Only calls whose argument is statically typed as KOB_Result reach it.
	 */
	public boolean equals(KOB_Result objToCompare)
	{
		if (objToCompare == null)
		{
			return false;
		}

		// The superclass comparison runs first, and the id is checked only when that comparison
		// passes.
		if (super.equals(objToCompare) == false)
		{
			return false;
		}

		// Equal only when lObjId matches too. For example, two results with the same superclass
		// data but ids 1000 and 1001 compare unequal.
		if (lObjId != objToCompare.getLObjId())
		{
			return false;
		}

		return true;
	}


	// muss durch die abgeleiteten Klassen überschrieben werden
	public void mergeProperties(KOB_Properties kobPropLastUsed, KOB_Properties kobPropGlobal) throws Exception
	{
		// Throws unconditionally with a localized message, so any subclass that does not override
		// this fails at the first merge.
		throw new Exception( KOB_ResTexte.getStringMw("KOB_Result.STR.ErrMergePropertiesNotImplemented") );
	}

	// ---------------------------------------------------------------
	// protected Konstruktor
	// ---------------------------------------------------------------
	protected KOB_Result()
	{
	}
	
	// --------------------------------------------------------------------------
	// Properties-Objekt aktualisieren
	// --------------------------------------------------------------------------
	protected void mergeProperties(KOB_Properties kobPropLastUsed, KOB_Properties kobPropGlobal, KOB_Device kobDevice, KOB_TestCase kobTool) throws Exception
	{
		// The last-used properties take priority. The global set is the source only when no
		// last-used set was passed.
		KOB_Properties kobPropSrc = null;
		if (kobPropLastUsed != null)
		{
			kobPropSrc = kobPropLastUsed;
		}
		else
		{
			kobPropSrc = kobPropGlobal;
		}

		// Returns silently and leaves kobProperties unchanged when the tool, the device or both
		// property sources are missing.
		if (kobTool == null || kobDevice == null || kobPropSrc == null)
		{
			return;
		}

		KOB_Properties kobPropDst;
		try
		{
			// 1. Property erstellen
			kobPropDst = (KOB_Properties)EAO_Toolkit.getCopy(kobPropSrc);
			// The current properties act only as a helper here: they supply the three ask flags
			// and possibly the viewer class name, while everything else comes from the copy of the
			// source.
			KOB_Properties kobPropHlp = this.getKobProperties();
			// The 1107 properties are read before step 3 nulls them, so the previous values can
			// still be handed to createProps1107 in step 4.
			ECO_Prop1107 ecoProp1107 = kobPropDst.getProps1107();


			// 2. ASK-Flags und Devices-ID von Hlp-Object aktualisieren, Rest übernehmen
			kobPropDst.setBAskForPropsAL( kobPropHlp.getBAskForPropsAL() );
			// The ask flags come from this object, but the two id values come from the test case's
			// own KOB_Prop. Step 4 may overwrite NId_Details again.
			kobPropDst.setBAskForPropsTL( kobPropHlp.getBAskForPropsTL() );
			kobPropDst.setBAskForPropsLL( kobPropHlp.getBAskForPropsLL() );
			kobPropDst.setNId_Type( kobTool.getKobProp().getNId_Type() );
			kobPropDst.setNId_Details( kobTool.getKobProp().getNId_Details() );

			// A null helper viewer name leaves the source's viewer name in place instead of
			// clearing it.
			if (kobPropHlp.strViewerClassName != null)
			{
				kobPropDst.strViewerClassName = kobPropHlp.strViewerClassName;
			}

			// 3. alle ECO-Props aus KOB_Prop löschen
			kobPropDst.setProps1107( null );
			// After clearing, only sub-properties that step 4 can rebuild from the device's
			// current parameters survive. Stale interface settings from the source therefore
			// disappear.
			kobPropDst.setPropsEhzSml( null );
			kobPropDst.setPropsEther( null );
			kobPropDst.setPropsIp( null );
			kobPropDst.setPropsIptS( null );
			kobPropDst.setPropsIptM( null );
			kobPropDst.setPropsSerial( null );
			kobPropDst.setPropsSml( null );


			// Both device timestamps get the device's timestamp type before their values are read
			// further down and in getSmlProperties.
			kobDevice.getEaoTimeBeg().setNType( kobDevice.getNTypeOfTimestamps() );
			kobDevice.getEaoTimeEnd().setNType( kobDevice.getNTypeOfTimestamps() );

			// 4. Props aus den Geräte-Parametern neu erstellen
			KOB_DevParSerial kobDparRxTx = kobDevice.getDevParSerial();
			// Later blocks overwrite NId_Details, so URI beats Ether and Ether beats serial. For
			// example, a device with both serial and Ether parameters ends with N_ID_LL_ETHER.
			if (kobDparRxTx != null)
			{
				kobPropDst.setPropsSerial( kobTool.createPropsSerial( kobDparRxTx ) );
				kobPropDst.setNId_Details( KOB_Prop.N_ID_LL_SERIAL );
			}

			KOB_DevParEther kobDparEth = kobDevice.getDevParEther();
			if (kobDparEth != null)
			{
				kobPropDst.setPropsEther( kobTool.createPropsEther( kobDparEth ) );
				// The link-level ask flag copied from the helper in step 2 is replaced by the
				// Ether parameters, and then by the URI parameters if those exist as well.
				kobPropDst.setBAskForPropsLL( kobDparEth.getBAskAtRuntime() );
				kobPropDst.setNId_Details( KOB_Prop.N_ID_LL_ETHER );
			}

			KOB_DevParUri kobDparUri = kobDevice.getDevParUri();
			if (kobDparUri != null)
			{
				// For URI devices the source URI string goes into objValue instead of into a
				// dedicated ECO property.
				kobPropDst.objValue = kobDparUri.getStrUriSrc(false);
				kobPropDst.setBAskForPropsLL( kobDparUri.getBAskAtRuntime() );
				kobPropDst.setNId_Details( KOB_Prop.N_ID_LL_URI );
			}

			KOB_DevParIp kobDparIp = kobDevice.getDevParIp();
			if (kobDparIp != null)
			{
				// The IP, IptM, IptS and EhzSml properties are each built only when the device has
				// the matching parameters. They do not change NId_Details.
				kobPropDst.setPropsIp( kobTool.createPropsIp( kobDparIp ) );
			}

			KOB_DevParIptM kobDparIptM = kobDevice.getDevParIptM();
			if (kobDparIptM != null)
			{
				kobPropDst.setPropsIptM( kobTool.createPropsIptM( kobDparIptM ) );
			}

			KOB_DevParIptS kobDparIptS = kobDevice.getDevParIptS();
			if (kobDparIptS != null)
			{
				kobPropDst.setPropsIptS( kobTool.createPropsIptS( kobDparIptS ) );
			}

			KOB_DevParEhzSml kobDparEhzSml = kobDevice.getDevParEhzSml();
			if (kobDparEhzSml != null)
			{
				kobPropDst.setPropsEhzSml( kobTool.createPropsEhzSml( kobDparEhzSml ) );
			}

			KOB_DevPar1107 kobDpar1107 = kobDevice.getDevPar1107();
			if (kobDpar1107 != null)
			{
				// createProps1107 receives the 1107 properties saved before step 3, so earlier
				// settings can carry into the new object.
				ecoProp1107 = kobTool.createProps1107( kobDpar1107, ecoProp1107 );
				// The interface settings are copied only when serial parameters exist. Note that
				// both strAlias and strOsName receive the OS port name.
				if (kobDparRxTx != null)
				{
					// Schnittstellen-Parameter aus DparRxTx übernehmen
					ecoProp1107.bDtrState = kobDparRxTx.getBDtrState();
					ecoProp1107.bRtsState = kobDparRxTx.getBRtsState();

					ecoProp1107.nAnzDatBits = kobDparRxTx.getNAnzDatBits();
					ecoProp1107.nAnzStoBits = kobDparRxTx.getNAnzStoBits();
					ecoProp1107.strAlias = kobDparRxTx.getStrOsName();
					ecoProp1107.strOsName = kobDparRxTx.getStrOsName();
					ecoProp1107.nHandshake = kobDparRxTx.getNHandshake();
					ecoProp1107.nTypParity = kobDparRxTx.getNTypParity();
					ecoProp1107.bUseModem = kobDparRxTx.getBUseModem();
					ecoProp1107.strModemPar = kobDparRxTx.getStrModemPar();
					ecoProp1107.strModemTel = kobDparRxTx.getStrModemTel();

					EAO_Timestamp eaoTs = kobDevice.getEaoTimeBeg();
					// An invalid begin timestamp becomes Long.MIN_VALUE and an invalid end
					// timestamp becomes Long.MAX_VALUE, leaving that side of the read range open.
					if (eaoTs.isValid())
					{
						ecoProp1107.lReadStart = eaoTs.getLTimeWithOffset();
					}
					else
					{
						ecoProp1107.lReadStart = Long.MIN_VALUE;
					}

					eaoTs = kobDevice.getEaoTimeEnd();
					if (eaoTs.isValid())
					{
						ecoProp1107.lReadEnde = eaoTs.getLTimeWithOffset();
					}
					else
					{
						ecoProp1107.lReadEnde = Long.MAX_VALUE;
					}
				}

				// The 1107 properties are stored even without serial parameters, in which case
				// they hold only what createProps1107 produced.
				kobPropDst.setProps1107( ecoProp1107 );
			}

			KOB_DevParSml kobDparSml = kobDevice.getDevParSml();
			if (kobDparSml != null)
			{
				// This passes kobPropGlobal rather than the chosen source. With SML device
				// parameters present, getSmlProperties builds from those parameters and does not
				// touch the global set.
				EST_MetaBox estPropSml = KOB_Result.getSmlProperties( kobPropGlobal, kobDevice, kobTool );
				kobPropDst.setPropsSmlMetaBox( estPropSml );

				// Timeout-Werte von Sml übertragen
				if (estPropSml != null)
				{
					ECO_PropSML ecoPropSml = estPropSml.getEcoPropSml();
					if (ecoPropSml != null)
					{
						// The device's SML timeouts are pushed into the SML properties and also
						// into the IP and serial properties, but only where step 4 actually
						// created those objects.
						ecoPropSml.nResponseTimeout = kobDparSml.getNResponseTimeout();
						ecoPropSml.nInterChrTimeout = kobDparSml.getNInterChrTimeout();
					}
				}

				ECO_PropIP ecoPropIP = kobPropDst.getPropsIp();
				if (ecoPropIP != null)
				{
					ecoPropIP.nResponseTimeout = kobDparSml.getNResponseTimeout();
					ecoPropIP.nInterChrTimeout = kobDparSml.getNInterChrTimeout();
				}

				ECO_PropSerial ecoPropRxTx = kobPropDst.getPropsSerial();
				if (ecoPropRxTx != null)
				{
					ecoPropRxTx.nResponseTimeout = kobDparSml.getNResponseTimeout();
					ecoPropRxTx.nInterChrTimeout = kobDparSml.getNInterChrTimeout();
				}
			}
			else
			{
				// Without SML device parameters the global SML meta box is the base, so
				// kobPropGlobal is read here even when the last-used set was the source. A null
				// global set ends in the exception thrown below.
				EST_MetaBox estPropSml = kobPropGlobal.getPropsSmlMetaBox();
				estPropSml = kobTool.createPropsSml( estPropSml );
				kobPropDst.setPropsSmlMetaBox( estPropSml );
			}


			// 5. Viewer gegebenenfalls füllen
			if (kobPropDst.strViewerClassName == null) // nur prüfen, wenn noch kein Viewer gesetzt wurde
			{
				// A viewer is chosen here only when none was inherited or copied, and only for SML
				// devices. Otherwise strViewerClassName stays null.
				if (kobDparSml != null) // Gerät, SML-Viewer muss verwendet werden
				{
					kobPropDst.strViewerClassName = "de.aldavel.apps.koala.client.KOC_Pnl_SmlViewer";
				}
			}
		}
		catch (Exception exc)
		{
			// Any failure in steps 1 to 5 is replaced by one localized message, and the original
			// exception is not attached.
			throw new Exception( KOB_ResTexte.getStringMw("KOB_Result.STR.ErrProps_Inkonsistent") );
		}

		// The new properties are installed only after every step has succeeded, so a thrown
		// exception leaves the previous kobProperties in place.
		this.setKobProperties( kobPropDst );

        return;
	}


	// ----------------------------------------------------
	// --> SML-Properties für das Gerät ermitteln
	// ----------------------------------------------------
	protected static EST_MetaBox getSmlProperties(KOB_Properties kobPropGlobal, KOB_Device kobDevice, KOB_TestCase kobTool) throws Exception
	{
		EST_MetaBox estPropSml = null;

		// Returns null with a missing tool or device, and callers such as mergeProperties then
		// store that null meta box.
		if (kobTool == null || kobDevice == null)
		{
			return estPropSml;
		}

		try
		{
			EST_MetaBox estPropSmlDev = null;
			KOB_DevParSml kobDparSml = kobDevice.getDevParSml();
			if (kobDparSml != null)
			{
				// A fresh meta box is filled from the device's SML parameters before the tool
				// post-processes it. createPropsSml may return a different object, which is why
				// its result is the one used.
				estPropSmlDev = new EST_MetaBox();
				kobDparSml.setIntoMetaBox( estPropSmlDev );
				estPropSml = kobTool.createPropsSml( estPropSmlDev );

				// Begin-TS und End-TS eintragen
				try
				{
					// If the tool's result is not an EST_ProfBox, the cast throws, the empty catch
					// swallows it and the time fields stay as they were.
					EST_ProfBox estProfSml = (EST_ProfBox)estPropSml;
					EAO_Timestamp eaoTs = kobDevice.getEaoTimeBeg();
					if (eaoTs.isValid())
					{
						estProfSml.setEstBegTime( new EST_SmlTime( eaoTs ) );
					}
					else
					{
						// An invalid timestamp explicitly clears the time instead of leaving a
						// previous value in place.
						estProfSml.setEstBegTime( null );
					}

					eaoTs = kobDevice.getEaoTimeEnd();
					if (eaoTs.isValid())
					{
						estProfSml.setEstEndTime( new EST_SmlTime( eaoTs ) );
					}
					else
					{
						estProfSml.setEstEndTime( null );
					}
				}
				catch (Exception exc) { }

				try
				{
					// This block is independent of the one above, so a result that is both types
					// gets both sets of times. Here the EAO_Timestamp objects are stored directly
					// rather than wrapped in EST_SmlTime.
					ETT_TaurusBox ettTaurus = (ETT_TaurusBox)estPropSml;
					EAO_Timestamp eaoTs = kobDevice.getEaoTimeBeg();
					if (eaoTs.isValid())
					{
						ettTaurus.setEaoTsBeg( eaoTs );
					}
					else
					{
						ettTaurus.setEaoTsBeg( null );
					}

					eaoTs = kobDevice.getEaoTimeEnd();
					if (eaoTs.isValid())
					{
						ettTaurus.setEaoTsEnd( eaoTs );
					}
					else
					{
						ettTaurus.setEaoTsEnd( null );
					}
				}
				catch (Exception exc) { }
			}
			else
			{
				// This branch serves callers whose device has no SML parameters; mergeProperties
				// itself calls this method only when those parameters exist. A null kobPropGlobal
				// here ends in the exception below.
				estPropSml = kobPropGlobal.getPropsSmlMetaBox();
				estPropSml = kobTool.createPropsSml( estPropSml );
			}
		}
		catch (Exception exc)
		{
			// As in mergeProperties, every failure outside the two cast blocks surfaces as the
			// same localized inconsistency message.
			throw new Exception( KOB_ResTexte.getStringMw("KOB_Result.STR.ErrProps_Inkonsistent") );
		}

		return estPropSml;
	}


}
