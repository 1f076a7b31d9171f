package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;

import java.util.Vector;

/**<p>
 * An extended version of EST_GetBox that additionally carries a value or
 * tree to be written to an SML server. The response to such a request is
 * expected to consist of 3 messages, the second of which is an
 * {@link EST_SmlAttention} message.</p>
 */
public class EST_SetBox extends EST_GetBox {
	
//*************************************** Members **************************************************

	/** The Tree to write to a Server, null if nothing is to be written.
	 * @serial */ private EST_SmlTree		estStToWrite		= null;
	
//************************************* Default Constructor ****************************************

	public EST_SetBox()
	{
	}

//************************************* Other Constructor ******************************************

	/** merges superclass structure. */
	public EST_SetBox(EST_MetaBox estMetaBox)
	{
		super(estMetaBox);
		
		// The cast fails for any box that is not an EST_SetBox. The exception is swallowed, so the
		// new box starts with nothing to write.
		try
		{
			EST_SetBox estSBox = (EST_SetBox)estMetaBox;
			// The tree is shared by reference with the source box, so later changes to it show in
			// both boxes.
			estStToWrite = estSBox.estStToWrite;
		}
		catch(Exception exc0)
		{
		} // nothing to merge
		
	} // EST_SetBox

//************************************ Basic Methods ***********************************************

	/** This method will return a smlTree that has been prepared to be written
	 *  to a Smlserver. The user should take care that the address path that
	 *  is given with the end-node speaks of existing meter contents and is
	 *  writable on the destination address.
	 * @return The EST_SmlTree to write.
	 * @exception Exception In case no tree to write has been set.
	 */
	public EST_SmlTree getSmlTreeToWrite() throws Exception
	{
		//special un-allowed checks:
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		return(estStToWrite);
	} // getSmlTreeToWrite
	
	/** Sets the field that internally saves the Tree to be written to a Smlserver.
	 *  A null tree clears the value to write.
	 * @param estSmlTree2Write The EST_SmlTree to write, or null.
	 * @param strAddrPath2Write The address the Tree will be set to; must not be
	 *        null if a tree is given.
	 */
	public void setSmlTreeToWrite(	EST_SmlTree		estSmlTree2Write,
		String[]		strAddrPath2Write )
	{
		// A null tree only clears the value. strAddrPath and strAddrRoot keep what they held
		// before.
		if(null == estSmlTree2Write)
		{
			estStToWrite = null;
			return;
		}
		if(null == strAddrPath2Write)
		{
			throw new NullPointerException();
		}
		
		// This variant addresses by path and clears the root; the typed setters below do the
		// reverse. Only one of the two is set at a time, and getStrAddrPathWritten reads the path
		// first.
		estStToWrite	= estSmlTree2Write;
		strAddrPath	= strAddrPath2Write;
		strAddrRoot	= null;
		
	} // setSmlTreeToWrite

	/** This method will return the payload of the tree to write as an
	 *  octet string.
	 * @return The byte array to be written.
	 * @exception Exception In case no tree to write has been set or similar.
	 */
	public byte[] getBytParToWrite() throws Exception
	{
		//special un-allowed checks:
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		return(estStToWrite.getPayloadAsOctetStr());
	} // getBytParToWrite
	
	/** Sets the value to be written to a Smlserver as an octet string.
	 *  A null value clears the value to write.
	 *  @param bytNewPar The byte array to write to the Meter with the next setRequest, or null.
	 *  @param strNewParName The address the Tree will be set to.
	 *  @throws Exception In case strNewParName is null while bytNewPar is not
	 */
	public void setBytParToWrite(	byte[]	bytNewPar,
		String	strNewParName )	throws Exception
	{
		// As in setSmlTreeToWrite, null clears the value without checking or touching the address
		// fields.
		if(null == bytNewPar)
		{
			estStToWrite = null;
			return;
		}
		if(null == strNewParName)
		{
			throw new NullPointerException();
		}
		
		// 26: octet string
		estStToWrite = new EST_SmlTree(	strNewParName,
			bytNewPar,
			EST_Finals.N_VALTYP_SML_OCTET_STRING );
		// Single-name address: root set and path cleared, so getStrAddrPathWritten returns a
		// one-element array holding strNewParName.
		strAddrRoot	= strNewParName;
		strAddrPath	= null;
		
	} // setBytParToWrite

	/** This method will return the payload of the tree to write as a
	 *  signed long value.
	 * @return The signed long value to be written.
	 * @throws Exception In case no tree to write has been set or similar.
	 */
	public long getLParToWrite() throws Exception
	{
		//special un-allowed checks:
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		return(estStToWrite.getPayloadAsInteger());
	} // getLParToWrite

	/** Sets the value to be written to a Smlserver as a signed value.
	 *  @param lNewPar The signed Int to write to the Meter with the next
	 *         setRequest.
	 *  @param strNewParName The address the Tree will be set to.
	 *  @throws Exception In case strNewParName is null
	 */
	public void setLParToWrite(	long	lNewPar,
		String		strNewParName )	throws Exception
	{
		if(null == strNewParName)
		{
			throw new NullPointerException();
		}
		
		// Each typed setter passes its own type code, and the value is read back by the matching
		// getter, here getPayloadAsInteger. No range check is made on lNewPar.
		estStToWrite = new EST_SmlTree(strNewParName, new Long(lNewPar), EST_Finals.N_VALTYP_SML_INTEGER);
		strAddrRoot		= strNewParName;
		strAddrPath		= null;
		
	} // setLParToWrite

	/** This method will return the payload of the tree to write as an
	 *  unsigned long value.
	 * @return The unsigned long value to be written.
	 * @exception Exception In case no tree to write has been set or similar.
	 */
	public long getULParToWrite() throws Exception
	{
		//special un-allowed checks:
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		return(estStToWrite.getPayloadAsUnsigned());
	} // getULParToWrite

	/** Sets the value to be written to a Smlserver as an unsigned value.
	 *  @param lNewPar The unsigned Int to write to the Meter with the next
	 *         setRequest.
	 *  @param strNewParName The address the Tree will be set to.
	 *  @throws Exception In case strNewParName is null
	 */
	public void setULParToWrite(	long	lNewPar,
		String		strNewParName )	throws Exception
	{
		if(null == strNewParName)
		{
			throw new NullPointerException();
		}
		
		// Takes the same long as the signed setter and differs only in the type code; the sign of
		// lNewPar is not checked here.
		estStToWrite = new EST_SmlTree(	strNewParName,
			new Long(lNewPar),
			EST_Finals.N_VALTYP_SML_UNSIGNED);
		strAddrRoot		= strNewParName;
		strAddrPath		= null;
		
	} // setULParToWrite

	/** This method will return the payload of the tree to write as a
	 *  boolean value.
	 * @return The boolean value to be written.
	 * @exception Exception In case no tree to write has been set or similar.
	 */
	public boolean getBParToWrite() throws Exception
	{
		//special un-allowed checks:
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		return(estStToWrite.getPayloadAsBoolean());
	} // getBParToWrite

	/** Sets the value to be written to a Smlserver as a boolean.
	 *  @param bNewPar The boolean to write to the Meter with the next
	 *         setRequest.
	 *  @param strNewParName The address the Tree will be set to.
	 *  @throws Exception In case strNewParName is null
	 */
	public void setBParToWrite(	boolean	bNewPar,
		String	strNewParName )	throws Exception
	{
		if(null == strNewParName)
		{
			throw new NullPointerException();
		}
		
		estStToWrite = new EST_SmlTree(	strNewParName,
			new Boolean(bNewPar),
			EST_Finals.N_VALTYP_SML_BOOLEAN);
		strAddrRoot	= strNewParName;
		strAddrPath	= null;
		
	} // setBParToWrite



	/** This method will return the payload of the tree to write as a
	 *  timestamp.
	 * @return The EAO_Timestamp to be written.
	 * @exception Exception In case no tree or no time to write has been set or similar.
	 */
	public EAO_Timestamp getEaoTimeParToWrite() throws Exception
	{
		//special un-allowed checks:
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		EST_SmlTime		estSmlTime;

		estSmlTime = estStToWrite.getPayloadAsSmlTime();
		// The payload may hold no time, for instance after one of the other typed setters. That
		// case reports the same error as an unset tree.
		if(null == estSmlTime )
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		return(estSmlTime.getEaoTimestamp());
	} // getEaoTimeParToWrite

	/** Sets the value (a Timestamp) to be written to a Smlserver.
	 *  @param eaoTimeNewPar The Timestamp to write to the Meter with the next
	 *         setRequest.
	 *  @param strNewParName The address the Tree will be set to.
	 *  @throws Exception In case strNewParName or eaoTimeNewPar is null
	 */
	public void setEaoTimeParToWrite(	EAO_Timestamp	eaoTimeNewPar,
		String				strNewParName )	throws Exception
	{
		if((null == strNewParName)||(null==eaoTimeNewPar))
		{
			throw new NullPointerException();
		}
		
		EST_SmlTime estSmlTime = new EST_SmlTime(eaoTimeNewPar);
	
		estStToWrite = new EST_SmlTree(strNewParName,
			estSmlTime,EST_Finals.N_VALTYP_SML_TIME);
		strAddrRoot	= strNewParName;
		strAddrPath	= null;
		
	} // setEaoTimeParToWrite



	//***** written tree methods: ********************

	
	/** Returns the tree that is to be written / has been written, as set by
	 * {@link #setSmlTreeToWrite EST_SetBox.setSmlTreeToWrite} or one of the
	 * typed variants.
	 * @return an EST_SmlTree containing the last Write, or null.
	 */
	public EST_SmlTree getSmlTreeWritten()
	{
		return(estStToWrite);
	} // getSmlTreeWritten
	
	/** Returns the address that is used for the write command.
	 *  If only a single address name was given, an array of size 1 holding
	 *  that name is returned.
	 * @return The writing address path, or null if none is set.
	 */
	public String[] getStrAddrPathWritten()
	{
		String[] strResult = (String[])null;
		
		if(null != strAddrPath)
		{
			// The internal array itself is returned, not a copy, so changes by the caller alter
			// this box's address.
			return(strAddrPath);
		}
		// Reached only when no path is set. A root "A" gives {"A"}; with neither set the result is
		// null.
		if(null != strAddrRoot)
		{
			strResult = new String[1];
			strResult[0] = strAddrRoot;
		}
		return(strResult);
	} // getStrAddrPathWritten
	
	//***** Request / Response methods: ******************************
	
	/** Returns the request file for this box. If no raw request exists yet,
	 * it is built from this box first.
	 * @return The EST_SmlFile ready for a session cycle.
	 * @throws Exception If no value to write has been set or the request
	 *         cannot be built.
	 */
	public EST_SmlFile getReqFile() throws Exception
	{
		// Checked before the cached request, so a box whose value was cleared fails even if a
		// request was already built.
		if(null == estStToWrite)
		{
			throw(new Exception(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrParToWriteMissing")));
		}
		// An existing raw request is reused as is and not rebuilt after later setter calls.
		if(bytRawRequest != null)
		{
			return(super.getReqFile());
		}
		super.setReqOrResFile(EST_SmlTools.getReqFile(this));
		
		return(super.getReqFile());
	} // getReqFile

	/** This method is used to set the response file sent in reply
	 *  to a previously sent file (see {@link #getReqFile getReqFile}).
	 *  It checks that the response holds 3 messages and that the second
	 *  one is an ok attention.
	 * @param estResponseFile The EST_SmlFile returned by the server.
	 * @throws Exception In case of internal errors (not for <code>null</code> Files)
	 * @return An error text, or null if the response is fine.
	 */
	public String setResFile(EST_SmlFile estResponseFile)
	throws Exception
	{
		EST_SmlMsg				estSmlMsg			= null;
		EST_SmlAttention	estSmlAtt			= null;
		Vector						vMessages			= null;
		String						strErr				= null;
		
		// The superclass runs first and may set strErrResFile; its error takes precedence over the
		// checks below.
		super.setResFile(estResponseFile);
		if(null == estResponseFile)
		{
			return(strErrResFile);
		}
		if(null != strErrResFile)
		{
			return(strErrResFile);
		}
		
	// get message-vector and correct size:
		vMessages = estResponseFile.getMsgList();
		// A reply with 2 messages yields the size text followed by "3 / 2".
		if(3 != vMessages.size())
		{
			strErrResFile = new StringBuffer(	String.valueOf(EST_ResTexte.getStringMw("EST_SetBox.STR.chkResFile_ErrSize"))	).
				append(3).
				append(" / ").
				append(vMessages.size()).
				toString();	
		}
				
	// get response message and check its type:
		if(null == strErrResFile)
		{
			// Index 1 is only read after the size was found to be 3, so it is always the middle
			// message.
			estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
		// not an attention?
			if(EST_SmlAttention.class != estSmlMsg.getClass())
			{
				strErrResFile = EST_ResTexte.getStringMw("EST_SetBox.STR.chkResFile_ErrResNotAtt");
			}
			// check if the attention is a not-ok attention:
			else
			{
				estSmlAtt = (EST_SmlAttention)estSmlMsg;
				strErr = EST_SmlTools.chkSmlAttention(	estSmlAtt,
					EST_SmlTools.BYT_OBIS_ATT_OK);
				// A null result means the attention number matched the ok code, and the null
				// stored in strErrResFile means success.
				if(null == strErr)
				{
					strErrResFile = strErr;
				}
				else
				{
					// The text from chkSmlAttention is dropped; every non-ok attention gets this
					// one generic text.
					strErrResFile = EST_ResTexte.getStringMw("EST_SetBox.STR.chkResFile_ErrAttNotOkNotAllowed");
				}
			}
		}
		return(strErrResFile);
	} // setResFile

	/** Adds the analysis of a single request or response message to the
	 *  given log entry. Messages at the first and last index are not analysed.
	 * @param estSmlMsg The message to analyse.
	 * @param nIdx The index of the message within the message list.
	 * @param vMsgs The messages of the file.
	 * @param bIsRequest True for messages that were in a request.
	 * @param vReqMsgs All the original request messages in case needed for analysis.
	 * @param eaoLeByMetaBox The log entry built so far.
	 * @return The EAO_LogEntry with the analysis, may be null.
	 */
	protected EAO_LogEntry getContent(EST_SmlMsg		estSmlMsg,
		int							nIdx,
		Vector						vMsgs,
		boolean						bIsRequest,
		Vector						vReqMsgs,
		EAO_LogEntry			eaoLeByMetaBox)
	{
		String						strErr 				= null;
		byte[]						bytAttCode			= null;
		// The first and last message are skipped, so in a 3-message file only index 1 is analysed.
		// Null arguments return the entry unchanged, which may itself be null.
		if(	(null == estSmlMsg) ||
			(null == eaoLeByMetaBox) ||
			(null == vMsgs) ||
			(0 == nIdx) ||
			(nIdx >= vMsgs.size()-1))
		{
			return(eaoLeByMetaBox);
		}

		eaoLeByMetaBox = super.getContent(	estSmlMsg,
			nIdx,
			vMsgs,
			bIsRequest,
			vReqMsgs,
			eaoLeByMetaBox);
		// In requests only the message type is checked.
		if(bIsRequest)
		{
			// In a request only a process parameter set is accepted; anything else gets type 4,
			// the type this method also sets with error texts.
			if(EST_SmlProcParameterSet.class != estSmlMsg.getClass())
			{
				eaoLeByMetaBox.setLogEntryType(4);
			}
			return(eaoLeByMetaBox);
		}
		if(EST_SmlAttention.class != estSmlMsg.getClass())
		{
			eaoLeByMetaBox.setLogEntryType(4);
			return(eaoLeByMetaBox);
		}
		
		try
		{
			// Without an allowed attention number, any failed set response becomes an error.
			if(null == strAttNoAllowed)
			{
				strErr = EST_SmlTools.chkSetResponse(estSmlMsg);
				if(null != strErr)
				{
					eaoLeByMetaBox.setLogEntryType(4);
					eaoLeByMetaBox.setObjLogEntry(strErr);
				}
			}
			else
			{
				// With strAttNoAllowed set, a failed response is checked again against that
				// number; a match yields null and clears the error.
				strErr = EST_SmlTools.chkSetResponse(estSmlMsg);
				if(null != strErr)
				{
					// an explicitly allowed attention number is no error
					bytAttCode = EAO_String.toBytArray(	strAttNoAllowed,
						false);
					// The cast holds because the class was checked above to be exactly
					// EST_SmlAttention.
					strErr = EST_SmlTools.chkSmlAttention(	(EST_SmlAttention)estSmlMsg,
						bytAttCode);
				}
			}
		}
		catch(Exception exc0)
		{
			// Any exception while checking becomes a logged error text and does not reach the
			// caller.
			strErr = EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SetBox.STR.ErrCheckingAttention"),
				exc0);
		}
		
		if(null != strErr)
		{
			eaoLeByMetaBox.setLogEntryType(4);
			eaoLeByMetaBox.setObjLogEntry(strErr);
		}
		return(eaoLeByMetaBox);
	} // getContent

}  // EST_SetBox
