/*
 * getMessage returns a stored text: a default, the id, the id plus " --> " and extra text, or the
 * same using the id's ResourceBundle entry; constructors with an id pass the raw id to the
 * superclass.
 */
package de.pririria.pack.ego;

import java.util.ResourceBundle;

/**
 * Ausnahme mit Meldungstext, optional aus ResourceBundle ermittelt und mit
 * Zusatztext (" --> ") versehen.
 */
class EGO_Exception extends java.lang.Exception
{
    private String strMessage = "FFFF_EGO_Error_Unkown";

    public EGO_Exception()
    {
    }

    public EGO_Exception(String strId)
    {
        super(strId);
        this.strMessage = strId;
    }

    public EGO_Exception(String strId, String strTxt)
    {
        super(strId);
        this.strMessage = strId + " --> " + strTxt;
    }

    public EGO_Exception(ResourceBundle resMsg, String strId)
    {
        super(strId);
        // getString throws MissingResourceException when the id has no entry, so construction
        // fails then.
        this.strMessage = resMsg.getString(strId);
    }

    public EGO_Exception(ResourceBundle resMsg, String strId, String strTxt)
    {
        super(strId);
        this.strMessage = resMsg.getString(strId) + " --> " + strTxt;
    }

    public String getMessage()
    {
        return this.strMessage;
    }
}
