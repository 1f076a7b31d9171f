/*
 * Declares the contract for turning lists of requests and responses into byte PDUs and back,
 * checking incoming PDUs and commands, and spotting bye and quit messages. It also carries two
 * mode flags, an input callback, and begin and end times for the last create and extract steps. A
 * caller builds a PDU with createAL_reqPDU or createAL_resPDU and decodes one with
 * xtractAL_reqList or xtractAL_resList. In EPOS_AL_Sml, each check and extract step takes the PDU
 * bytes and reuses the parse of the last array handled, so one instance keeps state between calls.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ReqInput;

public interface EPOS_AL {
	
	public boolean getBServerAutoClose() throws EPOS_Exception ;
	public void setBServerAutoClose(boolean bNewState) throws EPOS_Exception ;
	
	public boolean getBServerKnownByClient() throws EPOS_Exception ;
	public void setBServerKnownByClient(boolean bNewState) throws EPOS_Exception ;
	
	public EAO_ReqInput getReqInputCallBack() throws EPOS_Exception ;
	public void setReqInputCallBack(EAO_ReqInput eaoNewObj) throws EPOS_Exception ;
	
	/**
	 * In EPOS_AL_Sml, this returns null when the server and client ids match and an error text
	 * when they do not; a null client id skips the client check.
	 */
	public String checkMsg(EPOS_Cmd eposCmd,String strServerId,String strClientId, boolean bDebug) throws EPOS_Exception ;
	public String checkPDU(byte[] bytNlast, boolean bDebug) throws EPOS_Exception ;
	
	
	/**
	 * Each hasPDU method parses the given PDU, or reuses the last parse, and reports whether it
	 * carries that control message; the matching getPDU method supplies bytes to send.
	 */
	public boolean hasPDU_reqBye(byte[] bytNlast, boolean bDebug) throws EPOS_Exception ;
	public byte[] getPDU_reqBye() throws EPOS_Exception ;
	
	public boolean hasPDU_reqQuit(byte[] bytNlast, boolean bDebug) throws EPOS_Exception ;
	public byte[] getPDU_reqQuit() throws EPOS_Exception ;
	
	public EPOS_Response getResponse( EPOS_Response[] arrResListe, int nCmdIndexInReq, EPOS_Request eposReqForAddPara) throws EPOS_Exception ;
	
	/**
	 * The create and extract pairs are meant as inverses: element 0 of an extracted list stands
	 * for the whole PDU, and create reads only element 0.
	 */
	public byte[]        createAL_reqPDU( EPOS_Request[] arrReqListe, boolean bDebug) throws EPOS_Exception ;
	public EPOS_Request[] xtractAL_reqList( byte[] bytNlast, boolean bDebug) throws EPOS_Exception ;
	
	public byte[]         createAL_resPDU( EPOS_Response[] arrResListe, boolean bDebug) throws EPOS_Exception ;
	public EPOS_Response[] xtractAL_resList( byte[] bytNlast, boolean bDebug) throws EPOS_Exception ;
	
	/**
	 * Times of the last create or extract run; -1 means the step has not run or has not finished.
	 */
	public long getLLastBegCreateReq() ;	
	public long getLLastEndCreateReq() ;
	public long getLLastBegCreateRes() ;
	public long getLLastEndCreateRes() ;
	public long getLLastBegXtractReq() ;
	public long getLLastEndXtractReq() ;
	public long getLLastBegXtractRes() ;
	public long getLLastEndXtractRes() ;
	
}
