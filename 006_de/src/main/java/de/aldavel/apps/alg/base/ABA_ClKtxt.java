/*
 * Holds one client context (server identity, host, port and timeout, display and range settings,
 * resource vectors, billing period and user/OS details) and saves or loads it as a single
 * serialized object in a file. Constructors fill defaults, and setContent copies another context
 * into this one. setAutoLink starts or stops an ABA_ClKtxtAutoLink thread; the caller and the
 * thread coordinate through the volatile bAutoLink (run request) and bAutoLinking (running) flags.
 * Transient fields are runtime-only and are not saved.
 */
package de.aldavel.apps.alg.base;

import de.pririria.pack.ego.EGO_Base;
import de.pririria.pack.emu.EMU_BinFile;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class ABA_ClKtxt implements Serializable
{
	public String strKtxtIdent;
	public String strKtxtName;
	public String strServIdent;
    public String strAppsHost;
    public int nAppsPort;
    public int nAppsTime;
    public int nLnF;
    public int nScreenSize;
    public Vector vLdProfs;
    public Vector vComDefs;
    public Vector vSuProgs;
    public long lBillStart;
    public long lBillEnd;
	public boolean bActionAbort;
    public EGO_Base egoBase;
    public String strUserName;
	public String strUserHome;
	public String strOsName;
	public String strOsArch;
	public String strOsVer;
	public	int			nLastScrWidth      = -1;
	public	int			nLastScrHeight     = -1;
	public	int			nLastScrResolution = -1;
	public	Vector		vArrPropKey = null;
	public	Vector		vArrPropVal = null;


    /**
     * save skips transient fields, and deserialization runs none of this class's constructors. A
     * loaded context therefore has nDebug 0, nAutoTime 0, false flags and null buffers until the
     * caller sets them.
     */
    public transient int nDebug;
    public transient boolean bDebugAlnk;
    public transient boolean bDebugEpos;
    public transient int nAutoTime;
    /**
     * Set by setAutoLink to ask the polling thread to run; clearing it makes the thread end at its
     * next check.
     */
    public transient volatile boolean bAutoLink;
    /**
     * Written only by the polling thread: true after each completed server exchange, false when it
     * ends; setAutoLink waits on it.
     */
    public transient volatile boolean bAutoLinking;
    public transient byte[] bytCalendar;
    public transient Object objCalendar;
    public transient String strCalendar;
    public transient byte[] bytLoadProf;
    public transient Object objLoadProf;
    public transient String strLoadProf;
    public transient Object objTarifStorage;
    public transient int nRange;

    private final static int AUTO_ABGLEICH_TIME = 1000;

    /**
     * strHost must be non-null, since new String(null) throws.
     */
    public ABA_ClKtxt(String strName, String strServId, String strHost,
    															int nPort, int nTime, int nDebLevel)
    {
    	Date actDate = new Date();
        nDebug = nDebLevel;
	        // Later checks override earlier ones: 0 or below clears both flags, 5 sets only
	        // bDebugAlnk, and 6 or more sets both. Levels 1 to 4 match no branch and leave both at
	        // their default false.
	        if (0 >= nDebug)
	        {
	            bDebugAlnk = false;
	            bDebugEpos = false;
	        }
	        if (5 <= nDebug)
	        {
	            bDebugAlnk = true;
	            bDebugEpos = false;
	        }
	        if (6 <= nDebug)
	        {
	            bDebugAlnk = true;
	            bDebugEpos = true;
	        }
        bAutoLink    = false;
        bAutoLinking = false;
        nAutoTime    = ABA_ClKtxt.AUTO_ABGLEICH_TIME;
        bActionAbort = false;

    	long actDateMSecs = actDate.getTime();
        // The current time in milliseconds as lowercase hex, e.g. 255 ms gives "ff"; it is passed
        // with every auto-link request.
        strKtxtIdent = Long.toHexString(actDateMSecs);
		strKtxtName  = strName;
		strServIdent = strServId;
	    strAppsHost  = new String(strHost);
        nAppsPort    = nPort;
        nAppsTime    = nTime;
        nLnF         = ABA_Finals.LNF_AUTO;
        nRange       = ABA_Finals.RANGE_FULL;
        nScreenSize  = ABA_Finals.SZ_AUTO;
        vLdProfs = new Vector();
        vSuProgs = new Vector();
        vComDefs = new Vector();
        strLoadProf = null;
        bytLoadProf = null;
        objLoadProf = null;
        strUserName = null;
        objTarifStorage = null;
        lBillStart = ABA_Finals.UNDEF_BILL_PERIOD;
        lBillEnd   = ABA_Finals.UNDEF_BILL_PERIOD;
        egoBase = new EGO_Base();
        vArrPropKey = null;
        vArrPropVal = null;
	}

    /**
     * Offline context: empty host, port 0, time 0, debug off, and one default ABA_ResLink each in
     * vLdProfs and vSuProgs.
     */
    public ABA_ClKtxt(String strName, String strServId)
    {
    	Date actDate = new Date();
		
		nDebug       = ABA_Finals.DEBUG_LEV_OFF;
		bDebugAlnk   = false;
		bDebugEpos   = false;
        bAutoLink    = false;
        bAutoLinking = false;
        nAutoTime = AUTO_ABGLEICH_TIME; 
        bActionAbort = false;
        
        long actDateMSecs = actDate.getTime();
        strKtxtIdent = Long.toHexString(actDateMSecs);
		strKtxtName = strName;
	    strServIdent = strServId;
	    strAppsHost = new String("");
        nAppsPort = 0;
        nAppsTime = 0;
        nLnF = ABA_Finals.LNF_AUTO;
        nRange = ABA_Finals.RANGE_FULL;
        nScreenSize = ABA_Finals.SZ_AUTO;
        
        vLdProfs = new Vector();
        vLdProfs.add(new ABA_ResLink());
        vSuProgs = new Vector();
        vSuProgs.add(new ABA_ResLink());
        vComDefs = new Vector();
        strLoadProf = null;
        bytLoadProf = null;
        objLoadProf = null;
        strUserName = null;
        objTarifStorage = null;
        lBillStart = ABA_Finals.UNDEF_BILL_PERIOD;
        lBillEnd   = ABA_Finals.UNDEF_BILL_PERIOD;

        egoBase = new EGO_Base();
        vArrPropKey = null;
        vArrPropVal = null;
	}
		


	/**
	 * The three resource vectors are cleared and refilled in place, so this object's vectors must
	 * already exist. They end up holding the same element objects as the source, not copies. The
	 * property vectors are rebuilt as new Vectors, or set to null to match the source. Transient
	 * fields such as nDebug, nAutoTime and the auto-link flags keep this object's values.
	 */
	public void setContent(ABA_ClKtxt clKtxtToCopy)
	{
		strKtxtIdent = clKtxtToCopy.strKtxtIdent;
		strKtxtName  = clKtxtToCopy.strKtxtName;
		strServIdent = clKtxtToCopy.strServIdent;
	    strAppsHost  = clKtxtToCopy.strAppsHost;
        nAppsPort    = clKtxtToCopy.nAppsPort;
        nAppsTime    = clKtxtToCopy.nAppsTime;
        nLnF         = clKtxtToCopy.nLnF;
        nRange       = clKtxtToCopy.nRange;
        nScreenSize  = clKtxtToCopy.nScreenSize;

		nLastScrWidth      = clKtxtToCopy.nLastScrWidth;
		nLastScrHeight     = clKtxtToCopy.nLastScrHeight;
		nLastScrResolution = clKtxtToCopy.nLastScrResolution;
		strUserName  = clKtxtToCopy.strUserName;
		strUserHome  = clKtxtToCopy.strUserHome;
		strOsName    = clKtxtToCopy.strOsName;
		strOsVer     = clKtxtToCopy.strOsVer;
		strOsArch    = clKtxtToCopy.strOsArch;
        bActionAbort = clKtxtToCopy.bActionAbort;
        lBillStart   = clKtxtToCopy.lBillStart;
        lBillEnd 	 = clKtxtToCopy.lBillEnd;
        vLdProfs.removeAllElements();
        for (int xx = 0; xx < clKtxtToCopy.vLdProfs.size(); xx++)
			vLdProfs.add( clKtxtToCopy.vLdProfs.get(xx) );
        vSuProgs.removeAllElements();
        for (int xx = 0; xx < clKtxtToCopy.vSuProgs.size(); xx++)
			vSuProgs.add( clKtxtToCopy.vSuProgs.get(xx) );
        vComDefs.removeAllElements();
        for (int xx = 0; xx < clKtxtToCopy.vComDefs.size(); xx++)
			vComDefs.add( clKtxtToCopy.vComDefs.get(xx) );
		egoBase.copyFrom(clKtxtToCopy.egoBase);
		if (clKtxtToCopy.vArrPropKey != null)
		{
		    vArrPropKey = new Vector();
			for (int xx = 0; xx < clKtxtToCopy.vArrPropKey.size(); xx++)
				vArrPropKey.add( clKtxtToCopy.vArrPropKey.elementAt(xx) );
		}
		else
		    vArrPropKey = null;						
		if (clKtxtToCopy.vArrPropVal != null)
		{
		    vArrPropVal = new Vector();
			for (int xx = 0; xx < clKtxtToCopy.vArrPropVal.size(); xx++)
				vArrPropVal.add( clKtxtToCopy.vArrPropVal.elementAt(xx) );
		}
		else
		    vArrPropVal = null;						
	}


    /**
     * Blocks in both phases, polling every 10 ms. Stopping clears bAutoLink and waits until the
     * thread clears bAutoLinking. Starting waits until the new thread either finishes its first
     * exchange (bAutoLinking true) or fails (bAutoLink cleared), so it can take one poll interval
     * plus socket time. A null res turns off link tracing in the thread.
     */
    public void setAutoLink(boolean bRun, ResourceBundle res)
    {
    	ABA_ClKtxtAutoLink autoThread = null;

        if (bAutoLinking)
        {
            bAutoLink = false;
            while (bAutoLinking)
            {
                try
                {
                    Thread.sleep(10);
                }
                catch (Exception e) {}
            }
        }
        if (bRun)
        {
            bAutoLink = true;
            autoThread = new ABA_ClKtxtAutoLink(this, res);
            while (!bAutoLinking && bAutoLink)
            {
                try
                {
                    Thread.sleep(10);
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * Appends to whichever vector is passed; duplicates are allowed.
     */
    public void newResEntry(ABA_ResLink newRes, Vector vDest)
    {
        vDest.add(newRes);
    }

    public void delResEntry(ABA_ResLink oldRes, Vector vDest)
    {
        // Vector.remove drops only the first element equal to oldRes and does nothing if none
        // matches.
        vDest.remove(oldRes);
    }

    /**
     * Returns null on any failure and puts a bundle message plus the exception text in
     * strError[0]. On success strError is untouched, so callers should clear it first; it needs at
     * least one slot.
     */
    public static ABA_ClKtxt load(String[] strError, String strName, ResourceBundle res)
    {
        ObjectInputStream objFileIn = null;
        ABA_ClKtxt clKtxt = null;

        try
        {
            strName = setFilename(strName, res.getString("STR_ABA_CK_EXT"));
            objFileIn = new ObjectInputStream(new FileInputStream(strName));
            if (objFileIn != null)
            {
                clKtxt = (ABA_ClKtxt)(objFileIn.readObject());
                objFileIn.close();
            }
            else
                strError[0] = res.getString("STR_ABA_CK_LOAD_RD");
        }
        catch (Exception e)
        {
            strError[0] = res.getString("STR_ABA_CK_LOAD_OP") + " {" + e + "}";
        }
        finally
        {
            if (objFileIn != null)
                try { objFileIn.close(); } catch (Exception e) {}
        }
        return(clKtxt);
    }

    /**
     * Returns null on success, or a bundle message with the exception text when the file cannot be
     * written.
     */
    public static String save(String strName, ABA_ClKtxt clKtxt, ResourceBundle res)
    {
        ObjectOutputStream objFileOut = null;
        String strError = null;

        try
        {
            strName = setFilename(strName, res.getString("STR_ABA_CK_EXT"));
            objFileOut = new ObjectOutputStream(new FileOutputStream(strName));
            if (objFileOut != null)
            {
                objFileOut.writeObject(clKtxt);
                objFileOut.close();
            }
            else
                strError = res.getString("STR_ABA_CK_SAVE_WR");
        }
        catch (Exception e)
        {
            strError = res.getString("STR_ABA_CK_SAVE_OP") + " {" + e + "}";
        }
        finally
        {
            if (objFileOut != null)
                try { objFileOut.close(); } catch (Exception e) {}
        }
        return(strError);
    }

    /**
     * The extension comes from the bundle key STR_ABA_CK_EXT in both load and save, so both build
     * the same file name.
     */
    private static String setFilename(String strName, String strExt)
    {
        return(EMU_BinFile.setFilename(strName,
        								1, null, strExt));
    }
}
