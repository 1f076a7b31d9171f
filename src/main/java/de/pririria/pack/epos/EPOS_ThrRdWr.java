/*
 * Base class for the reader and writer jobs run on an EAO_Thread. Subclasses set strName before
 * starting their runner and write a failure text into strResult. A null strResult means no error
 * was recorded.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ProgressInfo;
import de.pririria.pack.eao.EAO_Thread;

// ===============================================================================
//
// Public part
//
// ===============================================================================


public class EPOS_ThrRdWr extends EAO_Thread {
  
    // Members
    protected String strResult = null;
    /**
     * Each job gets its own progress object, which getEaoProgressInfo exposes.
     */
    protected EAO_ProgressInfo eaoProgressInfo = new EAO_ProgressInfo();
    protected String strName = null;


    // ================================= Public ===================================


    //
    // Method getStrResult()
    //


    public String getStrResult() {

      // This returns null while no failure has been recorded.
      return strResult;

    }


    //
    // Method getEaoProgressInfo()
    //


    public EAO_ProgressInfo getEaoProgressInfo() {

      return eaoProgressInfo;

    }


}
