/*
 * Fetches an EPOS_ShKtxt through the static EPOS_ShKtxt.getShKtxt on the EPOS_ThrRdWr worker
 * thread. The constructor checks and stores the lookup parameters, then starts the runner.
 * runJob() stores the result for getShKtxt(), or puts the failure message into strResult and
 * leaves the result null.
 */
package de.pririria.pack.epos;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ShKtxtReader extends EPOS_ThrRdWr {
  
    // Members
    private EPOS_ShKtxt shKtxt = null;
    private String strClassName = null;
    private String strServId = null;
    private String strClientId = null;
    private String strHost = null;
    private int nPort = 0;
    private int nTimeout = 0;
    private int nDebLevel = 0;


    // ================================= Public ===================================


    //
    // Constructor
    //

    public EPOS_ShKtxtReader( String strName, String strClassName, String strServId, String strClientId, 
                              String strHost, int nPort, int nTimeout, int nDebLevel ) {

        // All five strings are required, so runJob() never passes a null one. The numeric
        // parameters are not checked.
        if ( strName == null || strClassName == null || strServId == null || strClientId == null || strHost == null ) {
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
                
        // startRunner is called last, after every field the job reads has been set.
        super.startRunner( null, null, null, false );
    }


    //
    // Method runJob()
    //

    public void runJob() throws Exception {

        try {

            shKtxt = EPOS_ShKtxt.getShKtxt( strName, strClassName, strServId, strClientId, strHost, nPort, nTimeout, nDebLevel );

        } catch( Exception e ) {

            // strResult stays null on success, so a non-null value marks failure.
            strResult = e.getMessage();

        }
    }


    //
    // Method getShKtxt()
    //

    public EPOS_ShKtxt getShKtxt() {

        // This returns null until runJob() has finished successfully.
        return shKtxt;

    }
}
