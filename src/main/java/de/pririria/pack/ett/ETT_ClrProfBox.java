package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 * Container for SML-Request and Response for clearProfile<br>
 * 
 * This Object does uses the Methods of his SuperClass with the 
 * ETT-classes-Attributes
 */
public class ETT_ClrProfBox extends EST_MetaBox {

	/**
	 * static Class-Object compared with the Class of the received Messages
	 * @see #getContent(de.pririria.pack.est.EST_SmlMsg, int, java.util.Vector, boolean, java.util.Vector, de.pririria.pack.eao.EAO_LogEntry)
	 */
	static Class classAttention = EST_SmlAttention.class;

	/**
	 * Constructure
	 * @see de.pririria.pack.est.EST_MetaBox
	 */
	public ETT_ClrProfBox() {
		
		super();
	}

	/**
	 * Constructure
	 * @param estMetaBox Object to clone
	 * @see de.pririria.pack.est.EST_MetaBox
	 */
	public ETT_ClrProfBox(EST_MetaBox estMetaBox) {
		
		super(estMetaBox);
	}

	/**
	 * Constructure
	 * @param ecoSmlPar defines som aspects for the Communication
	 * @see de.pririria.pack.est.EST_MetaBox
	 */
	public ETT_ClrProfBox(ECO_PropSML ecoSmlPar) {
		
		super(ecoSmlPar);
	}

	/**
	 * getReqFile()-Method for this Object<br/>
	 * All Request-Attributes are defined in ECO_PropSML by
	 * <code>ETT_SmlTools.getReqFile(this)</code><br/>
	 * Additionaly it Sets the Request if it is not set yet
	 * @return requested Request-Object
	 * @exception
	 * @see de.pririria.pack.est.EST_MetaBox
	 * @see de.pririria.pack.est.EST_SmlFile
	 * @see #setReqOrResFile(EST_SmlFile)
	 */
 	public EST_SmlFile getReqFile() throws Exception{

		// The request is built only once. A non-null bytRawRequest means a request was already
		// set, so later calls return the stored one unchanged.
		if(bytRawRequest != null) return super.getReqFile();

		//--- Request not set yet
		super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
		return super.getReqFile();
	}

	/**
	 * setResFile()-Method for this Object<br/>
	 * Sets the Response in this Object by checking if it is a valid Response to
	 * this Request
	 * @param estResponseFile Response to check and put to this Object
	 * @return error-String
	 * @exception
	 * @see #setReqOrResFile(EST_SmlFile)
	 */
 	public String setResFile(EST_SmlFile estResponseFile) throws Exception{

		Vector vMessages = null;

		super.setResFile(estResponseFile);

		// A null response or a base-class error ends the check before the message list is read.
		if(estResponseFile == null) return strErrResFile;
		if(strErrResFile != null) return strErrResFile;
		
		//--- check resFile
		vMessages = estResponseFile.getMsgList();
		//--- Size
		if(3 != vMessages.size()){
			// The file must hold exactly 3 messages. For 2 received, the error reads "<text>3 /
			// 2", and the response check below is skipped.
			strErrResFile = new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_ClrProfBox.STR.chkResFile_ErrSize")))
			             .append(3).append(" / ").append(vMessages.size()).toString();
		}
		//--- Responses
		if(strErrResFile == null){
			// Only the middle message is checked. A null result from chkSetResponse leaves
			// strErrResFile null, meaning the response is accepted.
			strErrResFile = EST_SmlTools.chkSetResponse((EST_SmlMsg)vMessages.elementAt(1));
		}//if(strErrResFile == null)

		return strErrResFile;
	}

	/**
	 * Returns the Content of this Object in a <code>EAO_LogEntry</code>.
	 * It needs:
	 * @param	estSmlMsg		SML-Request/Response-Message for Analysing
	 * @param	nIdx			Index of the SML-Request/Response-Message in the
	 *							File, the Messages belong to. <code>0</code> 
	 *							for a Request.
	 * @param	vMsgs			List of SML-Request/Response-Messages from the 
	 *							File, the Message belong to
	 * @param	bIsRequest		<code>true</code> if this is a Request
	 * @param	vReqMsgs		Request to a Response or <code>null</code> 
	 *							(usually <code>getReqFile().getMsgList()</code>)
	 * @param	eaoLeByMetaBox	<code>EAO_LogEntry</code> Object to extend by
	 *							MetaBox-Information
	 * @return	<code>EAO_LogEntry</code> Object
	 * @see de.pririria.pack.eao.EAO_LogEntry
	 * @see	de.pririria.pack.est.EST_SmlAttention
	 */
	protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx,
									  Vector vMsgs,
								      boolean bIsRequest,
		                              Vector vReqMsgs,
								      EAO_LogEntry eaoLeByMetaBox){

		String strStatus = null;

		// Requests, index 0 and the last message are returned unchanged. With 3 messages, only
		// index 1 is processed.
		if(	estSmlMsg == null	|| eaoLeByMetaBox == null
		  	||vMsgs == null		|| bIsRequest
			|| 0 == nIdx || nIdx >= vMsgs.size()-1){
		  	return eaoLeByMetaBox;
		}

		eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);

		if(classAttention == estSmlMsg.getClass()){
			// A failing check is turned into status text so that the log entry is still produced.
			try{ strStatus = EST_SmlTools.chkSetResponse(estSmlMsg); }
			catch(Exception e){
				strStatus = EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_ClrProfBox.STR.ErrCheckingResponse"), e);
			}
			if(null != strStatus){
				eaoLeByMetaBox.setLogEntryType(4);
				eaoLeByMetaBox.setObjLogEntry(strStatus);
			}
		}
		else{
			// Any response that is not an Attention is marked as type 4. An Attention that passes
			// the check keeps the type set by the base class.
			eaoLeByMetaBox.setLogEntryType(4);
		}

		return eaoLeByMetaBox;
	}

}//Class ETT_ClrProfBox
