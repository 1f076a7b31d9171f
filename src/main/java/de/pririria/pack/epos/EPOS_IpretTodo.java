/*
 * Contract for a handler that says whether it serves a command number and builds a response for a
 * request.
 */
package de.pririria.pack.epos;

public interface EPOS_IpretTodo {

  public abstract boolean hasNCommand(int nCmd);

  public abstract EPOS_Response todo(EPOS_AL eposAl, EPOS_Request eposReq, int nCmd,
    String strParam, boolean bDebug) throws Exception;
  
}
