package de.pririria.pack.epos;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ShKtxtWriter extends EPOS_ThrRdWr {
  
    // Members
    private EPOS_ShKtxt shKtxt = null;


    // ================================= Public ===================================


    //
    // Constructor
    //


    public EPOS_ShKtxtWriter(String strName, 
                             EPOS_ShKtxt shKtxt2store
                             ) {

      // Both the name and the content are required and are rejected before any thread starts.
      if (shKtxt2store == null || strName == null) {

        throw new NullPointerException();

      }

      // keep data to store until it is saved

      shKtxt = shKtxt2store;
      // Set before startRunner because runJob reads it.
      this.strName = strName;
        
      super.startRunner(null, null, null, false);

    }


    //
    // Method runJob()
    //


    public void runJob() throws Exception {


      try {

        EPOS_ShKtxt.save(strName, shKtxt);

      }

      catch (Exception e) {

        // strResult stays null unless save throws. Without a message, the exception text is held.
        strResult = (e.getMessage() != null) ? e.getMessage() : e.toString();

      }
    }


}
