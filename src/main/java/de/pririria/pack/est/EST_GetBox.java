package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

/***************************************************************************************
 * Requests the GET-Parameter from a DeviceIdBox-target.
 ***************************************************************************************/

public class EST_GetBox extends EST_MetaBox {

	/** 
	 * Addressroot, e.g. '129-129:199.130.01' 
	 */
	public String strAddrRoot = null;
	
	/** 
	 * tree-path-elements, e.g. 'Anz' 
	 */
	public  String[] strAddrPath = null;

	/** 
	 * Property to chk, e.g. '02' 
	 */
	public String strProperty = null;

	/**
	 * allowed
	 * 		null:	nothing -> LogType = "ERROR" on any non OK
	 * 		hex-str:a specific error can be answered, so LogType = "ERROR" only without this ErrorNo
	 */
	public String strAttNoAllowed = null;	
	
	/**
	 * Not serialized. Filled either by createResFile or lazily by getStrResultCode from the stored
	 * result file.
	 */
	private transient String[] strAddrPathReaded = null;
	private transient EST_SmlTree estStReaded = null;

	/***************************************************************************************
	 * For Clone-Constructor only!
	 ***************************************************************************************/

	public EST_GetBox () {
		super();
	} // init

	/***************************************************************************************
	 * Creates a new GetBox-Structure from an existing one.
	 * 
	 * @param EST_MetaBox estMetaBox: the (meta box) source box
	 ***************************************************************************************/

	public EST_GetBox (EST_MetaBox estMetaBox) {
		super(estMetaBox);
		try {
			// Throws ClassCastException when the source is only a meta box. The path array is
			// shared with the source, not copied.
			EST_GetBox estGBox = (EST_GetBox) estMetaBox;
			this.strAddrPath = estGBox.strAddrPath;
			this.strAddrRoot = estGBox.strAddrRoot;
			this.strProperty = estGBox.strProperty;
			this.strAttNoAllowed = estGBox.strAttNoAllowed;
		} // try
		catch (Exception e) {}  // source is no GetBox: own fields stay unset
	} // init

	/***************************************************************************************
	 * creates the resFile
	 * 1st: call super(); 2nd: own param-creation
	 ***************************************************************************************/

	public EST_SmlFile createResFile (EST_SmlFile estSmlReqFile, byte[] bytSrvId, EST_SmlTree etResult)
	throws Exception {
		// A GET request must carry exactly one tree-path element.
		int N_PATH_SIZE = 1;
		EST_SmlFile estSmlResFile = null;
		// A null result keeps any tree already read, and that tree then goes into the response.
		if (etResult != null) this.estStReaded = etResult;
		estSmlResFile = super.createResFile(estSmlReqFile);

		Vector vReqMsgs = estSmlReqFile.getReqList(true); 
		Vector vResMsgs = estSmlResFile.getResList(true); 
		// Request and response must both hold three messages, with the body at index 1. Otherwise
		// the base-class file is returned unchanged.
		if (vReqMsgs == null || 3 != vReqMsgs.size()) return estSmlResFile;
		if (vResMsgs == null || 3 != vResMsgs.size()) return estSmlResFile;
		EST_SmlProcParameterGet estPparGet = null;

		EST_SmlMsg  estSmlMsg = (EST_SmlMsg) vReqMsgs.elementAt(1);
		// This is an exact class match, so subclasses of the GET message are not treated as GET.
		if (EST_SmlProcParameterGet.class == estSmlMsg.getClass()) { // EST_SmlProcParameterGet
			estPparGet = (EST_SmlProcParameterGet) estSmlMsg;
		} // if
		if (estPparGet == null) return estSmlResFile;

		byte[] bytSrvIdHlp = null;
		// Without an explicit server id, the one from the request is echoed back.
		if (bytSrvId == null) bytSrvIdHlp = estPparGet.getBytServerId();
		else bytSrvIdHlp = bytSrvId;

		// Tree-Path:
		String[] strPath = estPparGet.getStrTreePath();
		// On a wrong path the body is replaced by an unknown-attribute attention, and
		// strErrResFile keeps the error text.
		if (strPath == null || N_PATH_SIZE != strPath.length || strPath[0] == null) { // error
			this.strErrResFile = EST_ResTexte.getStringMw("EST_DevIdBox.STR.ErrGetWithWrongObis");
			EST_SmlAttention estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, this.strErrResFile);
			vResMsgs.set(1, estSmlAtt); 
			return estSmlResFile;

		} // if error
		strAddrPathReaded = strPath;

		// A fresh response message replaces the request. The transaction id is copied so the
		// response matches its request.
		estPparGet = new EST_SmlProcParameterGet();
		estPparGet.setCoder(EST_SmlTools.getEstSmlCoder());
		estPparGet.setBRequest(false);

		estPparGet.setBytTransactionId(estSmlMsg.getBytTransactionId());
		estPparGet.addVTreePathEntry(EAO_String.toBytArray(strAddrPathReaded[0], true)); 
		estPparGet.setBytServerId(bytSrvIdHlp); 

		// GetProcParameterList-Parameter:
		estPparGet.setSmlTree(estStReaded);

		((EST_SmlOpen)vResMsgs.firstElement()).setBytServerId(bytSrvIdHlp);
		// The same server id is set in both the open message and the body.
		vResMsgs.set(1, estPparGet); 

		estSmlResFile.replaceMsgs(vResMsgs);
		// Cleared only once the GET response has been built.
		this.strErrResFile = null;
		return estSmlResFile;
	} // createResFile

	/*****************************************************************************
	 * @return the readed address-key.
	 * ResFile must present
	 ****************************************************************************/

	public String[] getStrAddrPathReaded () {
		// Lazily parses the result file. Still null if the result is an attention or cannot be
		// read.
		if (strAddrPathReaded != null) return strAddrPathReaded;
		getStrResultCode();
		return strAddrPathReaded;
	} // getStrAddrPathReaded

	/*****************************************************************************
	 * @return the readed tree.
	 * ResFile must present
	 ****************************************************************************/

	public EST_SmlTree getSmlTreeReaded () {
		// Same lazy fill as the path. Null when the result holds no GET message.
		if (this.estStReaded != null) return estStReaded;
		getStrResultCode();
		return estStReaded;
	} // getSmlTreeReaded

	/***************************************************************************************
	 * returns the result-code from the result.
	 * - the attention-no (hex) if the result is an attention
	 * - STR_ATT_FAIL if the result is unknown or can't be read
	 ***************************************************************************************/

	public String getStrResultCode() {
		// Any non-OK base result is passed through unchanged.
		String strResult = super.getStrResultCode();
		if (!EST_SmlAttention.STR_ATT_OK.equals(strResult)) return strResult;
		try {
			Vector vMessages = getResFile().getResList(false);
			// The inner result list must hold exactly one message.
			if (vMessages == null || 1 != vMessages.size()) { // unknown result
				strResult = EST_SmlAttention.STR_ATT_FAIL;
			} // if unknown result 

			// att:
			else if (EST_SmlAttention.class == vMessages.firstElement().getClass()) {
				EST_SmlAttention estSmlAtt = (EST_SmlAttention) vMessages.firstElement();
				strResult = EAO_String.toHexString(estSmlAtt.getBytAttentionNo());
			} // if attention

			// ProcPar-Get:
			else if (EST_SmlProcParameterGet.class != vMessages.firstElement().getClass()) { // => unknown procpar
				strResult = EST_SmlAttention.STR_ATT_FAIL;
			} // if unknown procpar

			else { 
				EST_SmlProcParameterGet estSmlPpGet = (EST_SmlProcParameterGet) vMessages.firstElement();
				// Side effect: caches path and tree for the getters.
				strAddrPathReaded = estSmlPpGet.getStrTreePath();
				estStReaded = estSmlPpGet.getSmlTree();
			} // else
		} // try
		catch (Exception e) {
			// Any failure, such as a missing result file, gives STR_ATT_FAIL instead of an
			// exception.
			strResult = EST_SmlAttention.STR_ATT_FAIL;
		} // catch
		return strResult;
	} // getStrResultCode

	/***************************************************************************************
	 * returns the decoded request-file, generates the reqFile if necessary ...
	 ***************************************************************************************/

	public EST_SmlFile getReqFile() 
	throws Exception {
		// A raw request is decoded by the base class. Otherwise one is generated from this box and
		// stored.
		if (bytRawRequest != null) return super.getReqFile(); 
		super.setReqOrResFile(EST_SmlTools.getReqFile(this));
		return super.getReqFile();
	} // getReqFile

	/***************************************************************************************
	 * Sets the received (helper-) result-file and chk the decoded res-file, see strErrResFile.
	 * @param EST_SmlFile estResponseFile: the received resFile
	 * @return: null: result is valid (Nr == 3, message 1 is OK|ERROR_no),
	 *          otherwise: strErrResFile
	 ***************************************************************************************/

	public String setResFile (EST_SmlFile estResponseFile) 
	throws Exception {
		EST_SmlMsg estSmlMsg=null;
		EST_SmlAttention estSmlAtt=null;
		String strErr=null;

		// The base-class check runs first, and its error wins and is returned as is.
		super.setResFile(estResponseFile);
		if (estResponseFile == null) return this.strErrResFile;
		if (this.strErrResFile != null) return this.strErrResFile;

		Vector vMessages = estResponseFile.getMsgList();

		// The error text ends with the expected and actual count, e.g. "... 3 / 5".
		if (3 != vMessages.size()) { // length = 3
			this.strErrResFile = new StringBuffer()
			.append(EST_ResTexte.getStringMw("EST_GetBox.STR.chkResFile_ErrSize"))
			.append(3).append(" / ").append(vMessages.size())
			.toString();
		} // if length = 3

		if (this.strErrResFile == null) { // length ok
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			if (EST_SmlProcParameterGet.class != estSmlMsg.getClass()
				&& EST_SmlAttention.class != estSmlMsg.getClass()) { // message 1 = GET ?
				this.strErrResFile = EST_ResTexte.getStringMw("EST_GetBox.STR.chkResFile_ErrResNotGetOrAtt");
				return this.strErrResFile;
			} // if message 1 /= GET

			// An attention here always ends in an error. If the check against OK fails, its own
			// text is used; if the check passes, the text that an OK attention is not allowed is
			// used.
			if (EST_SmlAttention.class == estSmlMsg.getClass()) { // message 1 -> Attention
				estSmlAtt = (EST_SmlAttention) estSmlMsg;
 
				strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
				if (strErr != null) { // error
					this.strErrResFile = strErr; 
				} // if error
				else { // att not OK
					this.strErrResFile = EST_ResTexte.getStringMw("EST_GetBox.STR.chkResFile_ErrAttOkNotAllowed");
				} // else att not OK
			} // if message 1 -> Attention
		} // if length ok 
		// Null only for three messages with a GET body at index 1.
		return this.strErrResFile;
	} // setResFile

	/*****************************************************************************
	 * see de.pririria.pack.est.EST_MetaBox.getContent(...).
	 *****************************************************************************/

	protected EAO_LogEntry getContent (
			EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs,
			EAO_LogEntry eaoLeByMetaBox) {
		String strMsg = null;
		byte[] bytAttCode = null;
		// Exact class test, so subclasses get the base-class content unchanged.
		if (EST_GetBox.class != this.getClass()) { // not this -> function of base-class
			return super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);
		} // if not this-function
		// Only inner messages are checked. Index 0 and the last index are skipped, so with three
		// messages only index 1 is checked.
		if (estSmlMsg == null || eaoLeByMetaBox == null || vMsgs == null || nIdx == 0 || nIdx >= vMsgs.size()-1) {
			return eaoLeByMetaBox;
		} // if error - no message
		eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);

		if (bIsRequest) { // req
			if (EST_SmlProcParameterGet.class != estSmlMsg.getClass()) { // not ProcPar-Get 
				eaoLeByMetaBox.setLogEntryType(4);
			} // if not ProcPar-Get 
		} // if req
		else { // res == 'inner' message
			if (EST_SmlProcParameterGet.class != estSmlMsg.getClass()) { // not ProcPar-Get 
				// Per strAttNoAllowed, null flags any non-GET response with type 4.
				if (this.strAttNoAllowed == null) { // no general attention allowed 
					eaoLeByMetaBox.setLogEntryType(4);
				} // if no general attention allowed 
				else if (EST_SmlAttention.class != estSmlMsg.getClass()) { // attention expected
					eaoLeByMetaBox.setLogEntryType(4);
				} // else if attention expected
				else { // attention correct class
					strMsg = null;
					try {
						// strAttNoAllowed is read as hex. A failed conversion or check gives an
						// error text and flags the entry.
						bytAttCode = EAO_String.toBytArray(this.strAttNoAllowed, true);
						strMsg = EST_SmlTools.chkSmlAttention((EST_SmlAttention) estSmlMsg, bytAttCode);
					} // try
					catch (Exception e) {
						strMsg = EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_GetBox.STR.ErrCheckingAttention"), e); 
					} // catch
					// Null means the attention passed the check against the allowed number. The
					// entry is then left as the base class built it.
					if (strMsg  != null) { // error or wrong att
						eaoLeByMetaBox.setLogEntryType(4);
						eaoLeByMetaBox.setObjLogEntry(strMsg);
					} // if error or wrong att
				} // else attention correct class
			} // if not ProcPar-Get 
		} // else res
		return eaoLeByMetaBox;
	} // getContent

} // class EST_GetBox
