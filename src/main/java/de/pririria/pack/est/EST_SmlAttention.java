package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;

import java.io.OutputStream;
import java.util.Vector;

/** <p>
 * The SML attention message (message id 0xFF00). Its body holds four
 * fields: the server id, the attention number, the attention message and
 * optional attention details given as a tree.</p>
 */
public class EST_SmlAttention extends EST_DefaultSmlMsg {
	
//*************************************** Constants ************************************************
	
	/** The message id of an attention message. */
	public static final long			L_SML_MSGID_ATTENTION	= 0xFF00L;

	//E/SML recommendations:
	public static final String	STR_ATT_OK						= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_Ok");
	/**
	 * STR_ATT_UNKNOWN_ATTR and STR_ATT_UNKNOWN_CMD read the same resource key, so they hold equal
	 * strings and cannot be told apart by value.
	 */
	public static final String	STR_ATT_FAIL					= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_Fail");
	public static final String	STR_ATT_UNKNOWN_ATTR	= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_CmdRejected");
	public static final String	STR_ATT_UNKNOWN_CMD		= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_CmdRejected");
	public static final String	STR_ATT_PROF_EMPTY		= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_ProfileIsEmpty");
	public static final String	STR_ATT_PROF_PART_EMPTY			= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_ReqProfRangeIsEmpty");
	public static final String	STR_ATT_PROF_END_BEFORE_BEG		= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_ReqProfEndBeforeBeg");
	public static final String	STR_OBIS_ATT_ERR_NO_OPEN			= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_MsgUnexpected");
	public static final String	STR_OBIS_ATT_ERR_NO_CLOSE		= EST_ResTexte.getStringMw("SML_Obis.STR.AttId_ErrMissingClose");

	//Body indices:
	private static final int		N_IDX_MSG_ATT_BASE		= 0;
	/**
	 * Positions of the body fields in nRawIdxBody. runExportRes writes the body in this same
	 * order, so both must change together.
	 */
	private static final int		N_IDX_SERVER_ID				= N_IDX_MSG_ATT_BASE;
	private static final int		N_IDX_ATT_NO					= N_IDX_MSG_ATT_BASE+1;
	private static final int		N_IDX_ATT_MSG					= N_IDX_MSG_ATT_BASE+2;
	private static final int		N_IDX_ATT_DETAILS			= N_IDX_MSG_ATT_BASE+3;

//*************************************** Members **************************************************

	/** The ServerId, see {@link #getBytServerId getBytServerId}.
	 * @serial */ private transient byte[] bytServerId = null;
	
	/** The number, see {@link #getBytAttentionNo getBytAttentionNo}.
	 *  @serial */ private transient byte[] bytNo		= null;
	
	/** The Message, see {@link #getBytAttentionMsg getBytAttentionMsg}.
	 *  @serial */ private transient byte[] bytMsg	= null;
	
	/** The Details, see {@link #getTreeDetails getTreeDetails}.
	 *  @serial */ private transient EST_SmlTree estStDetails	= null;
	
//***************************************** Getter, Setter *****************************************


	//***************************************************
	//********** ServerId: **********************************
	/** Returns the server id, decoded from the raw data if not yet set.
	 * @return byte[] Returns the server_id of the communication partner.
	 * @throws Exception If decoding the raw data fails.
	 */
	public byte[] getBytServerId() throws Exception
	{
		// Once set, by a setter or an earlier decode, the field is returned and the raw data is
		// not read again.
		if(null != bytServerId)
		{
			return(bytServerId);
		}
		// Without a coder, raw bytes or index list there is nothing to decode, and null is
		// returned.
		if((estSmlCoder == null) || (null == bytRawData)||(null == nRawIdxList))
		{
			return(bytServerId);
		}
		// nRawIdxBody maps the body position to an entry of nRawIdxList, which locates the value
		// within bytRawData.
		bytServerId = estSmlCoder.getValAsOctStr(	bytRawData,
			nRawIdxList[nRawIdxBody[N_IDX_SERVER_ID]]);
		return(bytServerId);
	} // getBytServerId

	/** Sets the server id and clears the raw data.
	 * @param bytNewServerId The new ServerId, regarded to be of dataType OctetString.
	 * @throws Exception In case of internal errors
	 */
	public void setBytServerId(byte[] bytNewServerId) throws Exception
	{
		// The field is set before clrRawData runs; since the getters return a non-null field
		// first, the new value wins. The same holds for all setters here.
		bytServerId = bytNewServerId;
		super.clrRawData();
	} // setBytServerId


	//***************************************************
	//********** AttentionNo: **********************************
	/** The potentially NON Obis number (OctetString allowed) identifying the
	 *  attention, decoded from the raw data if not yet set.
	 * @return byte[] The attention_no of this Attention
	 * @throws Exception If decoding the raw data fails.
	 */
	public byte[] getBytAttentionNo() throws Exception
	{
		if(null != bytNo)
		{
			return(bytNo);
		}
		if((estSmlCoder == null) || (null == bytRawData)||(null == nRawIdxList))
		{
			return(bytNo);
		}
		bytNo = estSmlCoder.getValAsOctStr(	bytRawData,
			nRawIdxList[nRawIdxBody[N_IDX_ATT_NO]]);
		return(bytNo);
	} // getBytAttentionNo

	/** Sets the attention_No field of this Attention and clears the raw data.
	 * @param bytNewAttentionNo The new number to identify the attention message.
	 * @throws Exception In case of internal errors
	 */
	public void setBytAttentionNo(byte[] bytNewAttentionNo) throws Exception
	{
		bytNo = bytNewAttentionNo;
		super.clrRawData();
	} // setBytAttentionNo


	//***************************************************
	//********** AttentionMsg: **********************************
	/** The potentially String like information to see what happened,
	 *  decoded from the raw data if not yet set.
	 * @return byte[] The attention_Msg of this Attention
	 * @throws Exception If decoding the raw data fails.
	 */
	public byte[] getBytAttentionMsg() throws Exception
	{
		if(null != bytMsg)
		{
			return(bytMsg);
		}
		if((estSmlCoder == null) || (null == bytRawData)||(null == nRawIdxList))
		{
			return(bytMsg);
		}
		bytMsg = estSmlCoder.getValAsOctStr(	bytRawData,
			nRawIdxList[nRawIdxBody[N_IDX_ATT_MSG]]);
		return(bytMsg);
	} // getBytAttentionMsg

	/** Sets the attention_msg field of this Attention and clears the raw data.
	 * @param bytNewAttentionMsg The new attention message.
	 * @throws Exception In case of internal errors
	 */
	public void setBytAttentionMsg(byte[] bytNewAttentionMsg) throws Exception
	{
		bytMsg = bytNewAttentionMsg;
		super.clrRawData();
	} // setBytAttentionMsg


	//***************************************************
	//********** AttentionDetails: **********************************
	/** Returns the Tree (reference) with the Attention_Details, decoded from
	 *  the raw data if not yet set.
	 * @return An EST_SmlTree with potentially more error information.
	 * @throws Exception If decoding the raw data fails.
	 */
	public EST_SmlTree getTreeDetails() throws Exception
	{
		if(null != estStDetails)
		{
			return(estStDetails);
		}
		if((estSmlCoder == null) || (null == bytRawData)||(null == nRawIdxList))
		{
			return(estStDetails);
		}
		// Unlike the octet-string fields, the tree decoder receives the whole index list together
		// with the body position.
		estStDetails = estSmlCoder.getValAsSmlTree(	bytRawData,
			nRawIdxList,
			nRawIdxBody[N_IDX_ATT_DETAILS]);
		return(estStDetails);
	} // getTreeDetails

	/** Sets the new Detail Tree (as a reference) and clears the raw data.
	 * @param estNewTreeDetails An EST_SmlTree or null.
	 * @throws Exception In case of internal errors
	 */
	public void setTreeDetails(EST_SmlTree estNewTreeDetails) throws Exception
	{
		estStDetails = estNewTreeDetails;
		super.clrRawData();
	} // setTreeDetails
	
	/** Adds a tree as child of the details. If the details tree currently
	 *  does not exist it is created.
	 * @param estTreeToAdd The Tree to append to the current details.
	 * @throws Exception In case estTreeToAdd is null.
	 */
	public void addTreeDetailsEntry(EST_SmlTree estTreeToAdd) throws Exception
	{
		if(null == estTreeToAdd)
		{
			throw(new NullPointerException());
		}
		// Details held only in raw data are decoded first, and clrRawData is called as in the
		// setters.
		if(null == getTreeDetails())
		{
			estStDetails = new EST_SmlTree();
		}
		estStDetails.addTreeChild(estTreeToAdd);
		super.clrRawData();
	} // addTreeDetailsEntry

	/** Removes the first child of the details whose object id matches the
	 *  one of the given tree (ignoring case). A null tree removes all details.
	 * @param estTreeToDel The Tree to remove from the details, or null.
	 * @throws Exception In case of internal errors.
	 */
	public void removeTreeDetailsEntry(EST_SmlTree estTreeToDel) throws Exception
	{
		Vector						vHlp			= null;
		String						strDel		= null;
		String						strHlp		= null;
		int								n					= 0;
		EST_SmlTree				estTreeHlp= null;
		if(null == getTreeDetails())
		{
			return;
		}
		vHlp = estStDetails.getTreeChildren();
		//no tree given: remove all details
		if(null == estTreeToDel)
		{
			// A null tree drops the whole details tree, not just its children.
			estStDetails = null;
			super.clrRawData();
			return;
		}
		// strDel must not be null, or equalsIgnoreCase throws. Only the first match is removed,
		// and returning right after the removal keeps the loop off the changed vector.
		strDel = estTreeToDel.getStrObjId();
		for(n=0; n<vHlp.size();n++)
		{
			estTreeHlp	= (EST_SmlTree)vHlp.elementAt(n);
			strHlp			= estTreeHlp.getStrObjId();
			if(strDel.equalsIgnoreCase(strHlp))
			{
				vHlp.remove(estTreeHlp);
				return;
			}
		}
	} // removeTreeDetailsEntry



	//***************************************************
	// The other methods here: ***********
	
	/** Returns the detail child with the given name as property entry. If its
	 *  value is a process parameter value, the body of that value is returned.
	 * @param strParName The name of the child.
	 * @return An EAO_PropEntry instance with the information or null.
	 * @throws Exception For errors like the given name being null
	 */
		public EAO_PropEntry getParByName(String strParName) throws Exception
	{
		if(null == strParName)
		{
			throw(new NullPointerException());
		}
		EAO_PropEntry	eaoPe		= null;
		EST_SmlTree		estHlpTree	= getTreeDetails();
		if(null == estHlpTree)
		{
			return(null);
		}
		estHlpTree = estHlpTree.getChildByName(strParName);
		if(null != estHlpTree)
		{
			eaoPe = estHlpTree.getPayloadAsPropEntry(true);
			try
			{
				// A value that is null or not an EST_SmlProcParValue makes the cast or call throw,
				// and the entry itself is returned; a null entry gives null.
				return(((EST_SmlProcParValue)eaoPe.getObjValue()).getBody());
			}
			catch(Exception exc0)
			{
				// not a process parameter value: return the entry itself
			}
		}
		return(eaoPe);
	} // getParByName


	public EST_SmlAttention()
	{
		super();
		// A failure here is only printed; the instance is still created.
		try
		{
			super.setLMessageId(L_SML_MSGID_ATTENTION);
			// A fresh attention counts as a request until one of the other constructors marks it
			// as a response.
			super.setBRequest(true);
		}
		catch(Exception exc0)
		{
			exc0.printStackTrace();
		}
	} // EST_SmlAttention

	/** Creates an attention from a given message.
	 * @param smlMsg The message to use.
	 * @param bCreateUnknownCommand If true an "unknown SML id" attention
	 *        answering the given request is created. If false the given
	 *        message must be an EST_DefaultSmlMsg whose header and raw
	 *        data are taken over.
	 * @throws Exception In case the given message is not a request (if
	 *         bCreateUnknownCommand is true) or not an EST_DefaultSmlMsg
	 *         (if it is false).
	 */
	public EST_SmlAttention(EST_SmlMsg smlMsg, boolean bCreateUnknownCommand) throws Exception
	{
		this();
		String						strMessage		= null;
		EST_DefaultSmlMsg	smlDefault		= null;
		if(bCreateUnknownCommand)
		{
			// This path answers the request: header fields are copied, and the text ends with the
			// hex form of the request's message id.
			if(!smlMsg.isRequest())
			{
				throw(new Exception(EST_ResTexte.getStringMw("EST_SmlAttention.STR.ErrTemplateIsNotSmlReq")));
			}
			super.setBytTransactionId(smlMsg.getBytTransactionId());
			super.setNGroupNo(smlMsg.getNGroupNo());
			super.setNAboOnErr(smlMsg.getNAboOnErr());
			super.setCoder(smlMsg.getCoder());
			setBytServerId(smlMsg.getBytServerId());
			super.setBRequest(false);
			strMessage = EST_ResTexte.getStringMw("EST_SmlAttention.STR.MsgIntroUnknownSmlId");
			strMessage += EAO_String.toHexString(smlMsg.getLMessageId());
			// getBytes without a charset uses the platform default encoding, as does getBytes at
			// the message text.
			setBytAttentionNo(EST_ResTexte.getStringMw("SML_Obis.STR.MsgId_Att_UnknownSmlId").getBytes());
			setBytAttentionMsg(strMessage.getBytes());
			return;
		}
		// Exact class comparison: subclasses of EST_DefaultSmlMsg are rejected with
		// ErrNoSuitableMsg.
		if(EST_DefaultSmlMsg.class == smlMsg.getClass())
		{
			smlDefault = (EST_DefaultSmlMsg)smlMsg;
			super.setBytTransactionId(smlDefault.getBytTransactionId());
			super.setNGroupNo(smlDefault.getNGroupNo());
			super.setNAboOnErr(smlDefault.getNAboOnErr());
			super.setCoder(smlDefault.getCoder());
			// The source's message id replaces the 0xFF00 set by this(), and its raw data becomes
			// the content of this attention.
			super.setLMessageId(smlDefault.getLMessageId());
			super.setNMessageCrc(smlDefault.getNMessageCrc());
			super.setBRequest(false);
			super.setRaw(	smlDefault.getRawData(),
				smlDefault.getRawIdxList(),
				smlDefault.getRawIdxBody(),
				true);
			return;
		}
		throw(new Exception(EST_ResTexte.getStringMw("EST_SmlAttention.STR.ErrNoSuitableMsg")));
	} // EST_SmlAttention

	/** The neutral way of creating an Attention answering a request.
	 * @param smlMsg The request to create the Attention for.
	 * @param strMsgNo An E/SML MessageNo to identify the Attention, must
	 *        not be null.
	 * @param strMessage A given (short) String Message. If it is null an
	 *        empty message is set.
	 * @throws Exception In case the param is not a request.
	 */
	public EST_SmlAttention(EST_SmlMsg				smlMsg,
		String							strMsgNo,
		String							strMessage) throws Exception
	{
		this();
		
		// Any exception here, including one from a null smlMsg, is reported as the template not
		// being a request.
		try
		{
			if(!smlMsg.isRequest())
			{
				throw(new Exception());
			}
		}
		catch(Exception exc0)
		{
		// any failure reports the template as not being a request
			throw(new Exception(EST_ResTexte.getStringMw("EST_SmlAttention.STR.ErrTemplateIsNotSmlReq")));
		}
		if(null == strMsgNo)
		{
			throw(new NullPointerException());
		}
		super.setBytTransactionId(smlMsg.getBytTransactionId());
		super.setNGroupNo(smlMsg.getNGroupNo());
		super.setNAboOnErr(smlMsg.getNAboOnErr());
		super.setCoder(smlMsg.getCoder());
		setBytServerId(smlMsg.getBytServerId());
		super.setBRequest(false);
		setBytAttentionNo(EAO_ObisHelper.toBytArray(strMsgNo));
		if(null != strMessage)
		{
			setBytAttentionMsg(strMessage.getBytes());
		}
		else
		{
			// A null text gives an empty array, so export always has a message value to write.
			setBytAttentionMsg(new byte[0]);
		}
		
	} // EST_SmlAttention

//************************************ Basic Methods ***********************************************

	/** Creates an EAO_LogEntry from the information in the Message.
	 * @return The EAO_LogEntry that mirrors this Attention
	 */
	public EAO_LogEntry getContent()
	{		
		EAO_LogEntry				eaoLeHlp	= null;
		EAO_LogEntry				eaoLeRes	= super.getContent();
		EAO_LogEntry				eaoLeDet	= null;
		String							strHlp		= null;
		int									nResType	= 0;
		byte[]							bytHlp		= null;
	// intro from super.

	// Server:
 		try
		{
			// Each field sits in its own try block, so one failing field does not stop the others
			// from being logged.
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.ServerId") +
			 					EST_SmlTools.toStringSrvOrClnId(getBytServerId(), false);
			nResType = 2;
		}
		catch(Exception exc0)
		{
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.ErrServerId");
			// Server id and attention number failures get type 4, while message and details
			// failures below keep type 2 and only report the field as empty.
			nResType = 4;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
	// AttentionNo:
 		try
		{
			bytHlp = getBytAttentionNo();
			// OBIS-like numbers are shown in OBIS notation, all others as "0x" followed by hex
			// digits.
			if(EAO_ObisHelper.isObisLike(bytHlp))
			{
				strHlp = EAO_ObisHelper.toString(bytHlp, false);
			}
			else
			{
				strHlp = new StringBuffer("0x").append(	EAO_String.toHexString(getBytAttentionNo())).
					toString();
			}
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.AttentionNo") + strHlp;
			nResType = 2;
		}
		catch(Exception exc0)
		{
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.ErrAttentionNo");
			nResType = 4;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
	// AttentionMsg:
		try
		{
			strHlp = new StringBuffer("0x").
				append(EAO_String.toHexString(getBytAttentionMsg())).append(" <'").
				append(new String(getBytAttentionMsg())).append("'>").
				toString();
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.AttentionMsg") + strHlp;
			nResType = 2;
		}
		catch(Exception exc0)
		{
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.AttentionMsgEmpty");
			nResType = 2;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		eaoLeRes.addTreeChild(eaoLeHlp);
		
	// AttentionDetails:
		try
		{
			// Without details getTreeDetails returns null, and the resulting exception leads to
			// the "empty" text.
			eaoLeDet = getTreeDetails().getContent();
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.AttentionDet");
			nResType = 2;
		}
		catch(Exception exc0)
		{
			eaoLeDet = null;
			strHlp = EST_ResTexte.getStringMw("EST_SmlAttention.STR.AttentionDetEmpty");
			nResType = 2;
		}
		eaoLeHlp = new EAO_LogEntryHelper(strHlp);
		eaoLeHlp.setLogEntryType(nResType);
		if(null != eaoLeDet)
		{
			eaoLeHlp.addTreeChild(eaoLeDet);
		}
		eaoLeRes.addTreeChild(eaoLeHlp);
		
		return(eaoLeRes);
	} // getContent


//************************** Import, Export, ... **********************************************

	/** Writes the body of this attention (server id, attention number,
	 * attention message and details) as a message to the given stream.
	 * If no raw data exists yet, the exported bytes are imported again
	 * to set the raw data of this instance.
	 * @param os The OutputStream to write the data of this instance into.
	 * @throws Exception An Exception from the Systems I/O or during treating
	 *         the different elements of this instance.
	 */
	protected void runExportRes(OutputStream os) throws Exception
	{
		EST_Tree				estTree;
		EST_DefaultTree	estDtVal;
		byte[]					bytHlp;
		EST_SmlMsg			estMsg;
	//Create a "body": First Element: The Server id as octet string (type 26).
		estTree		= new EST_DefaultTree();
		estDtVal	= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, getBytServerId());
		estTree.addTreeChild(estDtVal);
	//Create a "body": Second Element: The AttentionNo.
		estDtVal	= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, getBytAttentionNo());
		estTree.addTreeChild(estDtVal);
	//Create a "body": Third Element: The AttentionMsg.
		estDtVal	= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, getBytAttentionMsg());
		estTree.addTreeChild(estDtVal);
	// 4th: details, or an empty value if there are none:
		if(null != getTreeDetails())
		{
			estTree.addTreeChild(getTreeDetails().getExportTree());
		}
		else
		{
			// Without details a null-valued octet string keeps the body at four elements.
			estDtVal	= new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, null);
			estTree.addTreeChild(estDtVal);
		}
		// exportTree both writes to os and returns the bytes, which are used again below.
		bytHlp = estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);

	// import the exported bytes to set the raw data:
		if(null == bytRawData)
		{
			estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
			super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
		}
		
	} // runExportRes


}  // EST_SmlAttention
