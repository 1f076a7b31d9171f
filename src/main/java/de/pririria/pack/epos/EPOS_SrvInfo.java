/*
 * Serializable holder of server details in public fields. Each field stays null until set.
 */
package de.pririria.pack.epos;

import java.io.Serializable;

// -----------------------------------------------------------------------------------------------------
//
// Public part
//
// -----------------------------------------------------------------------------------------------------


public class EPOS_SrvInfo implements Serializable {

  public Object[] emuPackInfo             = null;
  public String strSrvName                = null;       // Server name
  public String strSrvVersion             = null;       // Server version
  public String strSrvLastbuilt           = null;       // Server built date
  public String strSrvHardVersion         = null;
}
