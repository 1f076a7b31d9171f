/*
 * A result that pairs an analysis tool with an analysis device, where the tool normally holds the
 * analysis data. The constructor that takes a resource URI creates a provisional data record named
 * after the alias, and getAnaData moves it into the tool once a tool is set. mergeProperties first
 * merges through the superclass together with device and tool. It then rewrites the command ids of
 * the tool's data when SML meta box or Ethernet properties are present, and copies the device's
 * viewer class name.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Obis;

public class KOB_Analyse extends KOB_Result
{


	private KOB_AnaTool  anaTool =null;
	private KOB_AnaDevice anaDevice=null;
	/**
	 * Held only until an AnaTool is available;
	 * getAnaData() then moves it to the AnaTool,
	 * which normally carries the data.
	 */
	private KOB_AnaData anaData  =null;

	public KOB_Analyse(String strAlias, String strUriIco, String strUriRes)
		throws Exception
	{
		super(strAlias,strUriIco,strUriRes);
		// Only this constructor creates the provisional record; the two-argument one leaves it
		// null.
		anaData=new KOB_AnaData(strAlias);
	}
	
	public KOB_Analyse(String strAlias, String strUriIco)
		throws Exception
	{
		super(strAlias,strUriIco);
	}


    public KOB_AnaTool getAnaTool() {
        return anaTool;
    }
    public void setAnaTool(KOB_AnaTool anaTool) 
    	throws Exception
    {
		// Setting a tool does not move the pending record; that happens on the next getAnaData.
		this.anaTool = anaTool;
    }

    public KOB_AnaData getAnaData() {
    	// Without a tool there is nowhere to keep the data, so null is returned even while a
    	// record is pending.
    	if(anaTool==null) return null;
		// A pending record replaces whatever the tool held, and is then dropped so the move
		// happens only once.
		if(anaData!=null)
		{
			// move obj to the object structure of the anaTool
			anaTool.setAnaData(anaData);
		    anaData=null;
		}
    	return anaTool.getAnaData();
    }
    public void setAnaData(KOB_AnaData kobNewAnaData) {
    	if(anaTool==null) return;
    	anaTool.setAnaData(kobNewAnaData);
    	// Dropping the pending record keeps a later getAnaData from overwriting the value just
    	// set.
    	anaData=null;
    }



    public KOB_AnaDevice getAnaDevice() {
        return anaDevice;
    }
    public void setAnaDevice(KOB_AnaDevice anaDevice) 
    	throws Exception
    {
        this.anaDevice = anaDevice;
    }


	public KOB_Device getDevice() {
		return anaDevice;
	}

	public KOB_Properties getKobProperties()
	{
		KOB_Properties kobProp=super.getKobProperties();
		// currently there are no special properties for KOB_Analyse
		return kobProp;
	}

	public void setKobProperties(KOB_Properties kobProp)
		throws Exception
	{
		// A null argument is rejected before the superclass is touched.
		if(kobProp==null) throw new NullPointerException();
		super.setKobProperties(kobProp);
		if(anaTool!=null)
		{
			// currently there are no special properties for KOB_Analyse
		}
	}

	public void mergeProperties(
		KOB_Properties   kobPropLastUsed,
		KOB_Properties   kobPropGlobal)
		throws Exception
	{
		super.mergeProperties(
			kobPropLastUsed,
			kobPropGlobal,
			this.anaDevice,
			this.anaTool
		);
		
		// Any failure in this block, such as getAnaData returning null when no tool is set or
		// anaDevice being null, is turned into one localized inconsistency message, and the cause
		// is discarded.
		try
		{
			if(this.getKobProperties().getPropsSmlMetaBox()!=null)
			{
				KOB_AnaData aD = getAnaData();
				aD.setCmdNameReqAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQSMLFILE);			
				aD.setCmdRoptReqAction(true);
				aD.setCmdNameGetAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETSMLFILE);			
				aD.setCmdNameAboAction(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOSMLFILE);	
			}
			// If both property kinds are present, the Ethernet commands win because this block
			// runs second; the subscribe timeout stays as it was.
			if(this.getKobProperties().getPropsEther()!=null)
			{
				KOB_AnaData aD = getAnaData();
				aD.setCmdNameReqAction(EAO_Obis.N_EAO_OBIS_AL_CMD_ETHSS_REQMONITOR);			
				aD.setCmdRoptReqAction(true);
				aD.setCmdNameGetAction(EAO_Obis.N_EAO_OBIS_AL_CMD_ETHSS_GETMONITOR);			
				aD.setCmdNameAboAction(EAO_Obis.N_EAO_OBIS_AL_CMD_ETHSS_ABOMONITOR);	
			}
			// The device's viewer class name overrides the merged one only when it is non-null.
			if(anaDevice.getStrViewerClassName()!=null)
				this.getKobProperties().strViewerClassName
					= anaDevice.getStrViewerClassName();
		}
		catch(Exception e)
		{
			throw new Exception(
				KOB_ResTexte.getStringMw("KOB_Analyse.STR.ErrProps_Inkonsistent")
			);
		}
	}


	/**
	 * DO NOT USE
	 */
	protected KOB_Analyse()
	{
		super();
	}

}
