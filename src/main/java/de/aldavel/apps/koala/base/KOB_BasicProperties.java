package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.est.EST_MetaBox;

import java.io.Serializable;

public class KOB_BasicProperties implements Serializable, KOB_Finals 
{
	
	//////////////////////////////////////////////
	// only for the compatibility version identification !
	private static final int N_OBJ_VERSION=1;
	/**
	 * The value -2 differs from N_OBJ_VERSION, so an instance built by the persistence constructor
	 * counts as old and gets upgraded. Both public constructors stamp the current version.
	 */
	private int nObjVersion=-2;
	//////////////////////////////////////////////
	
	
	
	
	
    protected long   lUniqueId = EAO_Toolkit.createUniqueId(this);


	/**
	 * Type of properties that are set here.
	 */
	protected int  nId_Type   =KOB_Prop.N_ID_UNDEF;
	/**
	 * Type of properties as far as more details are known.
	 */
	protected int  nId_Details=KOB_Prop.N_ID_UNDEF;
	/**
	 * The actual properties.
	 * Its type should have been fixed by nId_Details - if this is defined.
	 */
	protected Object objValue=null;

	
	/**
	 * Accidently the name of the client GUI class that
	 * should be used for the visualization 
	 * of RemServer data.
	 * May be null, too.
	 */
	protected String strViewerClassName=null;

	
    
    public KOB_BasicProperties(int nPropTypeId)
    {
    	this.nId_Type   =nPropTypeId;
    	this.nObjVersion=N_OBJ_VERSION;
    }
    
    public KOB_BasicProperties(
		int    nPropTypeId,
		int    nPropDetailsId,
		Object objPropsDetails)
    {
    	this.nId_Type   =nPropTypeId;
		this.nId_Details=nPropDetailsId;
		this.objValue   =objPropsDetails;
    	this.nObjVersion=N_OBJ_VERSION;
    }
    

	public int getNId_Type()
	{
		return this.nId_Type;
	}
    
	public void setNId_Type(int nNewId)
	{
		this.nId_Type=nNewId;
	}
	
	public int getNId_Details()
	{
		return this.nId_Details;
	}
	
	
	/**
	 * Changing the details also resets the viewer class name. It is cleared for the undefined ID,
	 * set for the known viewer IDs and left alone for any other ID. Set a custom viewer name after
	 * calling this.
	 */
	public void setNId_Details(int nNewId)
	{
		this.nId_Details=nNewId;
		switch(nNewId)
		{
		case KOB_Prop.N_ID_UNDEF:
			setStrViewerClassName(null);
			break;
		case KOB_Prop.N_ID_AL_1107:
			setStrViewerClassName("de.aldavel.apps.koala.client.KOC_Pnl_AnaStdData");
			break;
		case KOB_Prop.N_ID_AL_DLMS_COSEM:
			setStrViewerClassName("de.aldavel.apps.koala.client.KOC_Pnl_AnaSerMon");
			break;
		case KOB_Prop.N_ID_AL_SML_MSGS:
			setStrViewerClassName("de.aldavel.apps.koala.client.KOC_Pnl_SmlViewer");
			break;
		case KOB_Prop.N_ID_AL_SML_BYTE:
			setStrViewerClassName("de.aldavel.apps.koala.client.KOC_Pnl_AnaViewerSml");
			break;
		case KOB_Prop.N_ID_AL_1107_EHZ:
			setStrViewerClassName("de.aldavel.apps.koala.client.KOC_Pnl_AnaProto1107eHZ");
			break;
		default:
			//no specific settings in default case 
			break;
		}

	}


	/**
	 * Returns the full class name of a KOC-GUI-component to be used for
	 * visualizing the received data.
	 * Optional - may be null.
	 */
	public String getStrViewerClassName()
	{
		return this.strViewerClassName;
	}
	
	public void setStrViewerClassName(String strNewViewerClassName)
	{
		this.strViewerClassName=strNewViewerClassName;
	}


	/**
	 * Returns true if this Details-settings means that the
	 * 'Props' object represents an URI for a Source of Props.
	 */
	public boolean getBSrcUri()
	{
		// Only this one details ID marks the props as a URI source.
		if(KOB_Prop.N_ID_LL_URI==this.nId_Details)
			return true;
		return false;
	}
	/**
	 * Return the URI of the Source of Props
	 * @throws Exception
	 */
	public String getStrSrcUri()
		throws Exception
	{
		// Returns null if no value is set. A value of another type makes the cast throw
		// ClassCastException.
		if(KOB_Prop.N_ID_LL_URI==this.nId_Details)
			return (String)this.objValue;
		throw new Exception(
			KOB_ResTexte.getStringMw("KOB_BasicProperties.STR.ErrSrcNotOfTypeURI")					
		);
	}
	public void setStrSrcUri(String strNewUri)
		throws Exception
	{
		// Null is rejected. The details ID must already mark a URI source; this method does not
		// switch it.
		if(strNewUri==null) throw new NullPointerException();
		if(KOB_Prop.N_ID_LL_URI==this.nId_Details)
		{
			this.objValue=strNewUri;
			return;
		}
		throw new Exception(
			KOB_ResTexte.getStringMw("KOB_BasicProperties.STR.ErrSrcNotOfTypeURI")					
		);
	}


	public long getLUniqueId()
	{
	    return this.lUniqueId;
	}


	
	/**
	 * Look at the appropriate description of any implementation.
	 */
	public Object getProps()
	{
		return this.objValue;
	}
	public void setProps(Object objNewProps)
	{
		this.objValue=objNewProps;
	}


	/**
	 * Returns null if no alSML set.
	 */
	public EST_MetaBox getAlSmlProps()
	{
		// Null comes back for a null value. A value of another type raises ClassCastException,
		// which is caught, so it also yields null.
		try
		{
			return (EST_MetaBox)this.objValue;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	
	/**
	 * The details ID is assigned directly, not through setNId_Details, so the viewer class name is
	 * not updated here.
	 */
	public void setAlSmlProps(EST_MetaBox objNewProps)
	{
		this.objValue=objNewProps;
		this.nId_Details=KOB_Prop.N_ID_AL_SML_MSGS;
	}



	public String toString()
	{
		return super.toString();
	}



	public String getDefaultUriProps()
	{
		return KOB_ResTexte.getStringMw("KOB_BasicProperties.STR.DefaultUri");		
	}


	
	
	/**
	 * Sets internal representation to the latest version on demand.
	 * @return - true if there was an update on old data.
	 */
	public boolean upgrade()
	{
		boolean bResult=false;
		// For older objects, an ECO_Prop1107 value gets its type and details reassigned. Again the
		// viewer name is not touched. The version is stamped either way, so the upgrade runs at
		// most once per instance.
		if(N_OBJ_VERSION!=this.nObjVersion)
		{
			// VALUE STRUCTURE RELATED MODIFICATION CODE BEGIN
			{
		    	if( 
		    		(objValue!=null)
		    	 && (ECO_Prop1107.class==objValue.getClass()) 
		    	)
				{
					nId_Type=   KOB_Prop.N_ID_TYPE_TEST;
					nId_Details=KOB_Prop.N_ID_AL_1107;
				}				
			}
			// VALUE STRUCTURE RELATED MODIFICATION CODE END
			bResult=true;
			// UPGRADE DONE
			this.nObjVersion=N_OBJ_VERSION;
		}
		return bResult;
	}

	/**
	 * DO NOT USE (for the persistence framework)
	 */
	protected KOB_BasicProperties() 
	{
	}

}
