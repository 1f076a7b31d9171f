/*
 * Carries a resource key as the exception text and resolves getMessage from the
 * ETARIF_Finals.RES_TEXTE bundle. The two-argument form appends extra text after ":-->:", and the
 * no-argument form keeps ERR_UNKNOWN.
 */
package de.pririria.pack.emet.etarif;

import java.util.ResourceBundle;

public class ETARIF_Exception extends Exception
{
	static ResourceBundle res = ResourceBundle.getBundle(ETARIF_Finals.RES_TEXTE);
	private String strMessage = "FFFF_TARIF_Error_Unkown";

	public ETARIF_Exception()
	{


	}


	public ETARIF_Exception(String strId)
	{
		super(strId);
		strMessage = res.getString(strId);
	}


	public ETARIF_Exception(String strId, String strTxt)
	{
		super(strId);
		strMessage = res.getString(strId) + ":-->:" + strTxt;
	}


	public String getMessage()
	{
		return strMessage;
	}
}
