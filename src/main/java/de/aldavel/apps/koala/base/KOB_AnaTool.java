/*
 * Describes an analysis tool by a base type and builds the matching default analysis data
 * (KOB_AnaData) and properties object from that type. Every constructor first forces nBaseType to
 * READOUT and then calls setNBaseType with UNDEF. setNBaseType returns early when the type is
 * unchanged, so this order makes sure the UNDEF branch really runs. Switching later to READOUT or
 * PROTANA replaces the analysis data with a fresh record that carries command ids, a subscribe
 * timeout and a server host and port. While the type is UNDEF, isBlocked reports the tool as
 * blocked.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Obis;

public class KOB_AnaTool extends KOB_TestCase
{

	/**
	 * Indicates that the AnaTool uses directly
	 * a protocol stack like SML (IEC) without some management.
	 */
	public static final int N_BASETYPE_READOUT=   0;
	/**
	 * Indicates that the AnaTool allows a more or less extended
	 * setting of protocol details.
	 */
	public static final int N_BASETYPE_PROTANA=   1;
	
	public static final int N_BASETYPE_UNDEF  =  -1;
	

	
	/**
	 * Replaced as a whole by setNBaseType; it is null while the base type is UNDEF.
	 */
	private KOB_AnaData anaData=null;
	/**
	 * Every branch of setNBaseType sets this to true.
	 */
	private boolean bNeedsDevice=false;
	
	/**
	 * This specifies the way the AnaTool works (currently SML based)
	 */
	private int nBaseType=N_BASETYPE_UNDEF;
	
	public KOB_AnaTool(String strAlias, String strUriIco, String strUriRes)
		throws Exception
	{
		super(strAlias,strUriIco,strUriRes);
		// allows clearing the props
		this.nBaseType= N_BASETYPE_READOUT;
		// The UNDEF branch never reads the context, so passing null here is harmless.
		setNBaseType(N_BASETYPE_UNDEF,null);
	}
	
	public KOB_AnaTool(String strAlias, String strUriIco)
		throws Exception
	{
		super(strAlias,strUriIco);
		// allows clearing the props
		this.nBaseType= N_BASETYPE_READOUT;
		setNBaseType(N_BASETYPE_UNDEF,null);
	}

	/**
	 * The use of this tool class must not be permitted.
	 *  Currently true for an undefined base type. 
	 */
	public boolean isBlocked()
	{
		// An undefined base type blocks the tool whatever the inherited state says; otherwise the
		// superclass decides.
		if(nBaseType==N_BASETYPE_UNDEF) return true;
		return super.isBlocked();
	}


    public KOB_AnaData getAnaData() {
        return anaData;
    }

    public void setAnaData(KOB_AnaData anaData) {
        this.anaData = anaData;
    }
    
	public boolean getBNeedsDevice() {
		return this.bNeedsDevice;
	}
	public void setBNeedsDevice(boolean bNewState) {
		this.bNeedsDevice=bNewState;
	}


	public int getNBaseType() {
		return nBaseType;
	}
	/**
	 * Does nothing when the type is unchanged, so calling it again keeps analysis data that was
	 * edited since. clKtxt supplies the server host and port; when it is null, localhost is used
	 * with a default port from KOB_Finals.
	 */
	public void setNBaseType(int nNewBaseType, KOB_ClKtxt clKtxt) 
		throws Exception
	{
		if(this.nBaseType==nNewBaseType) return;
		this.nBaseType=nNewBaseType;
		switch(this.nBaseType)
		{
		case N_BASETYPE_UNDEF:
			// setNId_Details(UNDEF) also clears the viewer class name on the new properties.
			KOB_BasicProperties kP = new KOB_BasicProperties(
				KOB_Prop.N_ID_UNDEF
			);
			kP.setNId_Details(KOB_Prop.N_ID_UNDEF);
			setBNeedsDevice(true);
			setAnaData(null);
			setKobProp(kP);
			break;
		case N_BASETYPE_READOUT:
			// READOUT sends a single request (no auto-repeat) and uses the IEC1107 request, get
			// and subscribe command ids.
			KOB_AnaData aD = new KOB_AnaData(
				KOB_ResTexte.getStringMw("KOB_AnaTool.STR.AnaDataIdForNewRead")
			);
			aD.setNRepCount(KOB_AnaData.N_AUTO_REPEAT_OFF);
			aD.setCmdNameReqAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107);			
			aD.setCmdRoptReqAction(true);
			aD.setCmdNameGetAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107);			
			aD.setCmdNameAboAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107);	
			aD.setCmdToutAboAction(
				KOB_ResTexte.getIntMw("KOB_AnaTool.STR.AnaDataToutForNewRead")
			);
			aD.setCmdRoptAboAction(true);
			// Uses the context's com server address; without a context, localhost with
			// N_SRV_PORT_CS.
			if(clKtxt!=null)
			{
				aD.setCmdServerName(clKtxt.strComServHost);
				aD.setCmdServerPort(clKtxt.nComServPort);				
			}
			else
			{
				aD.setCmdServerName("localhost");
				aD.setCmdServerPort(KOB_Finals.N_SRV_PORT_CS);
			}
			// Only the type id is set; the details stay undefined, so there is no viewer class
			// name yet.
			kP = new KOB_BasicProperties(
				KOB_Prop.N_ID_TYPE_ANALYSE);
			setBNeedsDevice(true);
			setAnaData(aD);
			setKobProp(kP);
			break;
		case N_BASETYPE_PROTANA:
			// PROTANA repeats without limit and uses the monitor commands against the spy server,
			// which defaults to localhost with N_SRV_PORT_SS.
			aD = new KOB_AnaData(
				KOB_ResTexte.getStringMw("KOB_AnaTool.STR.AnaDataIdForNewSniff")
			);
			aD.setNRepCount(KOB_AnaData.N_AUTO_REPEAT_ON);
			aD.setCmdNameReqAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQMONITOR);			
			aD.setCmdRoptReqAction(true);
			aD.setCmdNameGetAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETMONITOR);			
			aD.setCmdNameAboAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOMONITOR);	
			aD.setCmdToutAboAction(
				KOB_ResTexte.getIntMw("KOB_AnaTool.STR.AnaDataToutForNewSniff")
			);
			aD.setCmdRoptAboAction(true);
			if(clKtxt!=null)
			{
				aD.setCmdServerName(clKtxt.strSpyServHost);
				aD.setCmdServerPort(clKtxt.nSpyServPort);				
			}
			else
			{
				aD.setCmdServerName("localhost");
				aD.setCmdServerPort(KOB_Finals.N_SRV_PORT_SS);
			}
			kP = new KOB_BasicProperties(
				KOB_Prop.N_ID_TYPE_ANALYSE);
			setBNeedsDevice(true);
			setAnaData(aD);
			setKobProp(kP);
			break;
		default:
			throw new Exception(
				KOB_ResTexte.getStringMw("KOB_AnaTool.STR.ErrBaseTypeUnsupported")
			);
		}
	}
	
	/**
	 * Set KOB_AnaTool-specific defaults when setting ProtDetails.
	 * @param nNewProtDetails
	 * @param nNewProtType
	 * @throws Exception
	 */
	public void setNProtDetails(int nNewProtDetails, int nNewProtType) throws Exception 
	{
		// The superclass runs first, then the viewer class name is overwritten for the two SML
		// detail ids; other ids keep what the superclass left.
		super.setNProtDetails(nNewProtDetails, nNewProtType);
		switch(nNewProtDetails)
		{
		case KOB_Prop.N_ID_AL_SML_MSGS:
			super.getKobProp().strViewerClassName = "de.aldavel.apps.koala.client.KOC_Pnl_SmlViewer";
			break;
		case KOB_Prop.N_ID_AL_SML_BYTE:
			super.getKobProp().strViewerClassName = "de.aldavel.apps.koala.client.KOC_Pnl_AnaViewerSml";
			break;
		default:
			//no specific settings in default case 
			break;
		}
	}

	/**
	 * DO NOT USE
	 */
	protected KOB_AnaTool()
	{
		super();
		// This constructor cannot declare the exception, so the same reset as in the public
		// constructors is wrapped and a failure is only printed.
		try
		{
			this.nBaseType= N_BASETYPE_READOUT;
			setNBaseType(N_BASETYPE_UNDEF,null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
