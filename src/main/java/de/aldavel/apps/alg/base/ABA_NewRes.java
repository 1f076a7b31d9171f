/*
 * Serializable holder pairing an ABA_ResLink with an arbitrary content object and a boolean flag.
 */
package de.aldavel.apps.alg.base;

import java.io.Serializable;

public class ABA_NewRes implements Serializable
{
    public ABA_ResLink objResName;
    public boolean bOverwrite;
    public Object objResToBeNew;


    /**
     * Empty instance: both references null, flag false.
     */
    public ABA_NewRes()
    {
        objResName = null;
        bOverwrite = false;
        objResToBeNew = null;
    }

    public ABA_NewRes(ABA_ResLink objName, boolean bOwrite, Object objNew)
    {
        this.objResName = objName;
        this.bOverwrite = bOwrite;
        this.objResToBeNew = objNew;
    }
}
