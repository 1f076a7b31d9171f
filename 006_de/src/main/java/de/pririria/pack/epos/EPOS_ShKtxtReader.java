package de.pririria.pack.epos;

//-------------------------------------------------------------------------------
/**
<p>title:       Eposi//Collector
<p>description: Loading of the shared context from file map within a separated thread
</p>
*/

//-------------------------------------------------------------------------------
public class EPOS_ShKtxtReader extends EPOS_ThrRdWr {

    //=== Properties ===============================================================
    private EPOS_ShKtxt shKtxt    = null;
    private String  strClassName = null;
    private String  strServId = null;
    private String  strClientId = null;
    private String  strHost = null;
    private int     nPort = 0;
    private int     nTimeout = 0;
    private int     nDebLevel = 0;

    //-------------------------------------------------------------------------------
    /**
    *  Constructor EPOS_ShKtxtReader. Starts the runner.
    */
    public EPOS_ShKtxtReader(String strName, 
                             String strClassName, 
			     String strServId,
			     String strClientId,
			     String strHost,
			     int    nPort,
			     int    nTimeout,
			     int    nDebLevel) {
    	
        if (strName == null
          ||strClassName == null
          ||strServId == null
          ||strClientId == null
          ||strHost == null) {
	      	throw new NullPointerException();
	}
	this.strName = strName;
	this.strClassName = strClassName;
	this.strServId = strServId;
	this.strClientId = strClientId;
	this.strHost = strHost;
	this.nPort = nPort;
	this.nTimeout = nTimeout;
	this.nDebLevel = nDebLevel;

	super.startRunner(null, null, null, false);
    }

    //--------------------------------------------------------------------------------
    /**
    *  Run the reader. Job executed by the runner started in the constructor;
    *  do not call this function directly.
    */
    public void runJob() throws Exception {
	try {
	    shKtxt = EPOS_ShKtxt.getShKtxt(strName,
                                   strClassName,
                                   strServId,
                                   strClientId,
                                   strHost,
                                   nPort,
                                   nTimeout,
                                   nDebLevel);
	}
	catch (Exception e) {
	    strResult = e.getMessage();
	}
    }

    /** getShKtxt returns reference to data context that has been loaded.
    * @return Reference or null.
    */
    public EPOS_ShKtxt getShKtxt() {
	return shKtxt;
    }

}
