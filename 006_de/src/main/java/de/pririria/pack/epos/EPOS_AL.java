package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ReqInput;

/** 
 * Application layer interface for one generating an ehxchangeable message PDU
 */
public interface EPOS_AL
{
  /**
   * getting the auto close state specifying the way, the responsible application should handle a following connection - close is optional
   * @return the auto close state
   * @exeption if any problems occour
   */
  public boolean getBServerAutoClose() throws EPOS_Exception;
  
  /**
   * setting/reseting the auto close state to specify the way, the responsible application should handle a following connection - close is optional
   * @param bNewState the new auto close state
   * @exeption if any problems occour
   */
  public void setBServerAutoClose(boolean bNewState) throws EPOS_Exception;
  
  /**
   * if the server (this application) already now the client this application connects to
   * @return if the server (this application) already now the client this application connects to
   * @exeption if any problems occour
   */
  public boolean getBServerKnownByClient() throws EPOS_Exception;
  
  /**
   * setting/reseting if the server (this application) has already to know the client this application connects to
   * @param bNewState state if the server (this application) already now the client this application connects to
   * @exeption if any problems occour
   */
  public void setBServerKnownByClient(boolean bNewState) throws EPOS_Exception;
  
  /**
   * EPOS_ALI requests by callback for a message, getResponse() delivered 'null' IEC02056 PDU data
   * @return the callback object this datastore requests by callback for a message, getResponse() delivered 'null' IEC02056 PDU data
   * @exeption if any problems occour
   */
  public EAO_ReqInput getReqInputCallBack() throws EPOS_Exception;
  
  /**
   * EPOS_ALI requests by callback for a message, getResponse() delivered 'null' IEC02056 PDU data
   * @param eaoNewObj the callback object this datastore requests by callback for a message, getResponse() delivered 'null' IEC02056 PDU data
   * @exeption if any problems occour
   */
  public void setReqInputCallBack(EAO_ReqInput eaoNewObj) throws EPOS_Exception;
  
  /**
   * check a logical message
   * @param eposCmd  the request/response part layer 7
   * @param strServerId the serverid of the host processing the message
   * @param strClientId the cliendid of the host having send (or 'null' if not known) the message
   * @param bDebug if debugmessages should be shown
   * @return null - OK; else a message
   * @exeption if any problems occour
   */
  public String checkMsg(EPOS_Cmd eposCmd, String strServerId, String strClientId, boolean bDebug)
    throws EPOS_Exception;
  
  /**
   * check a PDU
   * @param bytNlast the bytes representing the PDU resp. message
   * @param bDebug if debugmessages should be shown
   * @return null - OK; else a message
   * @exeption if any problems occour
   */
  public String checkPDU(byte[] bytNlast, boolean bDebug) throws EPOS_Exception;
  
  /**
   * checking if the PDU contains an EPOS bye request
   * @param bytNlast the bytes representing the PDU resp. message
   * @param bDebug if debugmessages should be shown
   * @return true, if the PDU contains this EPOSservice bye request, false otherwise
   * @exeption if any problems occour
   */
  public boolean hasPDU_reqBye(byte[] bytNlast, boolean bDebug) throws EPOS_Exception;
  
  /**
   * getting a EPOS bye request PDU - it depends on the application layer specification, what to send here - SML: empty byte[]
   * @return a PDU representing an EPOS bye request PDU - it depends on the application layer specification, what to send here - SML: empty byte[] (no message)
   * @exeption if any problems occour
   */
  public byte[] getPDU_reqBye() throws EPOS_Exception;
  
  /**
   * checking if the PDU contains an EPOS quit request
   * @param bytNlast the bytes representing the PDU resp. message
   * @param bDebug if debugmessages should be shown
   * @return true, if the PDU contains this EPOSservice quit request, false otherwise
   * @exeption if any problems occour
   */
  public boolean hasPDU_reqQuit(byte[] bytNlast, boolean bDebug) throws EPOS_Exception;
  
  /**
   * getting a EPOS quit request PDU
   * @return a PDU representing a EPOS quit request PDU
   * @exeption if any problems occour
   */
  public byte[] getPDU_reqQuit() throws EPOS_Exception;
  
  /**
   * getting the appropiate response to a given request
   * @param eposResList response list as the response can be found if their is no
   * outsourcing request necessary
   * @param nIdx index in the response list
   * @param eposReq newly created EPOS request in case of needing outsources eposCmd
   * @return the appropiate response
   * @exeption if any problems occour
   */
  public EPOS_Response getResponse(EPOS_Response[] eposResList, int nIdx,
    EPOS_Request eposReq) throws EPOS_Exception;
  
  /** 
   * creating a read request using an EPOS command list
   * @param eposReqList the EPOS command list
   * @param bDebug if debugmessages should be shown
   * @return the matching PDU
   * @exeption if any problems occour
   */
  public byte[] createAL_reqPDU(EPOS_Request[] eposReqList, boolean bDebug)
    throws EPOS_Exception;
  
  /** 
   * xtracting a EPOS command list from a read request
   * @param bytNlast the read request PDU
   * @param bDebug if debugmessages should be shown
   * @return the EPOS command list
   * @exeption if any problems occour
   */
  public EPOS_Request[] xtractAL_reqList(byte[] bytNlast, boolean bDebug)
    throws EPOS_Exception;
  
  /** 
   * creating a read response using an EPOS response (EPOS_CmdLI) list
   * @param eposResList the EPOS response (EPOS_CmdLI) list
   * @param bDebug if debugmessages should be shown
   * @return the matching PDU
   * @exeption if any problems occour
   */
  public byte[] createAL_resPDU(EPOS_Response[] eposResList, boolean bDebug)
    throws EPOS_Exception;
  
  /** 
   * xtracting a EPOS response list from a read response PDU
   * @param bytNlast the read response PDU
   * @param bDebug if debugmessages should be shown
   * @return the EPOS response list
   * @exeption if any problems occour
   */
  public EPOS_Response[] xtractAL_resList(byte[] bytNlast, boolean bDebug)
    throws EPOS_Exception;
}
