/*
 * Adds a read window, a read parameter and default medium/channel numbers to the inherited
 * resource link. Both constructors set the same defaults after the base constructor runs.
 */
package de.aldavel.apps.alg.base;

import de.pririria.pack.emu.EMU_ResLink;

public class ABA_ResLink extends EMU_ResLink
{

    public int nObisDefaultMedium;
    public int nObisDefaultChannel;

    public long lReadStart;
    public long lReadEnd;
    public Object objReadPar;

    
    public ABA_ResLink()
    {
    	super();
    	
    	
    	objResPara       = "0-128:130.0.2*0";
        // MIN_VALUE to MAX_VALUE leaves the read window unbounded on both sides.
        lReadStart       = Long.MIN_VALUE;
        lReadEnd         = Long.MAX_VALUE;
        objReadPar       = null;
        nObisDefaultMedium  = 1;
        nObisDefaultChannel = 0;
    }
    public ABA_ResLink(String strAlias, boolean bIsFile, String strName,
    										int nPort)
    {
    	super(strAlias, bIsFile, strName, nPort);
    	objResPara       = "0-128:130.0.2*0";
        lReadStart       = Long.MIN_VALUE;
        lReadEnd         = Long.MAX_VALUE;
        objReadPar       = null;
        nObisDefaultMedium  = 1;
        nObisDefaultChannel = 0;
    }
}
