package de.aldavel.apps.koala.base;

public class KOB_AnaDevice extends KOB_Device
{

	/**
	 * Accidently the name of the client GUI class that
	 * could be used for the visualization 
	 * of RemServer data.
	 * May need a specific RemServer implementation.
	 * May be null, too.
	 */
	private String strViewerClassName=null;

	public KOB_AnaDevice(String strAlias, String strUriIco, String strUriRes)
		throws Exception
	{
		super(strAlias,strUriIco,strUriRes);
	}

	public KOB_AnaDevice(String strAlias, String strUriIco)
		throws Exception
	{
		super(strAlias,strUriIco);
	}


	public String getStrViewerClassName() {
		return strViewerClassName;
	}

	/**
	 * A null argument clears the name; otherwise a new String with the same characters is stored.
	 */
	public void setStrViewerClassName(String strNewViewerClassName) {
		if(strNewViewerClassName==null) this.strViewerClassName=null;
		else this.strViewerClassName= new String(strNewViewerClassName);
	}


	/**
	 * DO NOT USE
	 */
	protected KOB_AnaDevice()
	{
	}
}
