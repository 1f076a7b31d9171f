package de.pririria.pack.epos;

import java.io.Serializable;

/**
 * sockets message forwarder part telegram (for internal usage only)
 * @responsibility Holder
 */
public class EPOS_AL_MsgForward implements Serializable
{
  /** Destination host name or ip number */
  public String strHost = null;
  /** Port of host server process */
  public int nPort = 0;
  /** Message partload or destination if integer port references a server default destination*/
  public byte[] bytLoad = null;
  /** application name for warnings, logging or anything else (internal usage), remark, an error */
  public String strNameOrRemarkOrError = null;
  
  /** DEFAULT constructor: a TCP/IP message forward EPOS telegram */
  public EPOS_AL_MsgForward()
  {
    // All fields start as null or 0; callers assign the public fields directly, as the class has
    // no setters.
    super();
  }
}
