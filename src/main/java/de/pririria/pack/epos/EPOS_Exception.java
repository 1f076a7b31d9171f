/*
 * Checked exception whose message is the raw id, or the id's bundle text joined to a detail string
 * by ":<---:".
 */
package de.pririria.pack.epos;

import java.util.ResourceBundle;

class EPOS_Exception extends Exception
{

private String strMessage = "FFFF_EPOS_Error_Unkown";
static ResourceBundle res = ResourceBundle.getBundle("de/pririria/pack/epos/EPOS_Texte");

// Konstruktoren:
public EPOS_Exception ()
{
	super ();
}

public EPOS_Exception (String strId)
{
	super(strId);
	this.strMessage = new String (strId);
}

public EPOS_Exception (String strId, String strTxt)
{
	super(strId);
	// A strId missing from the bundle makes getString throw MissingResourceException here.
	this.strMessage = res.getString(strId)+":<---:"+strTxt;
}

// Funktionen:
public String getMessage ()
{
	return strMessage;
}

} // End class
