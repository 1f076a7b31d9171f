package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 * Meta box for a single time base request. The response must hold three messages and the middle
 * one must be an attention.
 */
public class ETT_TimeBaseBox
		extends	  EST_MetaBox
{

/** Queried server ID for profile. */
public String strProfileSrvId = null;

/** Time base used for the time base request.
	Must be set before request will be created. */
public EST_SmlTime estTimebase = null;

/** Time offset of {@link #estTimebase}.
	Must be set before request SML-file is created. */
public int nTimeOffset = 0;

public ETT_TimeBaseBox() {
	super();
} // constructor

public ETT_TimeBaseBox(EST_MetaBox estMetaBox) {
	super(estMetaBox);
} // constructor

public ETT_TimeBaseBox(ECO_PropSML ecoSmlPar) {
	super(ecoSmlPar);
} // constructor

public EST_SmlFile getReqFile()
		throws Exception
{
	// Raw request bytes take precedence. Otherwise the request file is rebuilt and stored on every
	// call.
	if (this.bytRawRequest != null) {
		return	(super.getReqFile());
	} // if
	super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
	return	(super.getReqFile());
} // getReqFile()

public String setResFile(EST_SmlFile estResponseFile)
		throws Exception
{
	EST_SmlMsg estSmlMsg = null;
	EST_SmlAttention estSmlAtt = null;
	String strErr = null;
	// -- //
	super.setResFile(estResponseFile);
	if (estResponseFile == null) {
		return	(this.strErrResFile);
	} // if
	if (this.strErrResFile != null) {
		return	(this.strErrResFile);
	} // if
	Vector<EST_SmlMsg> vMessages = estResponseFile.getMsgList();
	// With the wrong count the message reads "<text>3 / <actual>", for example "<text>3 / 2".
	if (3 != vMessages.size())
		this.strErrResFile = ETT_ResTexte.getStringMw("ETT_TimeBaseBox.STR.chkResFile_ErrSize")
				+ 3
				+ " / "
				+ vMessages.size();
	if (this.strErrResFile == null) {
		estSmlMsg = vMessages.elementAt(1);
		// The class must match exactly, so subclasses are reported as "not an attention".
		if (EST_SmlAttention.class == estSmlMsg.getClass()) {
			estSmlAtt = (EST_SmlAttention)estSmlMsg;
			// -- //
			strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
			if (strErr != null) {
				this.strErrResFile = strErr;
			} // if
		} // if
		else {
			this.strErrResFile = ETT_ResTexte.getStringMw("ETT_TimeBaseBox.STR.chkResFile_ErrResNotAtt");
		} // else
	} // if
	return	(this.strErrResFile);
} // setResFile()

protected EAO_LogEntry getContent(
		EST_SmlMsg estSmlMsg,
		int nIdx, Vector vMsgs,
		boolean bIsRequest, Vector vReqMsgs,
		EAO_LogEntry eaoLeByMetaBox)
{
	if ( (estSmlMsg == null) || (eaoLeByMetaBox == null) || (vMsgs == null) ) {
		return	(eaoLeByMetaBox);
	} // if
	// Only response messages strictly between first and last are evaluated. With three messages
	// that is index 1 only.
	if (bIsRequest					// response only
			||  (nIdx == 0)			// first message is skipped
			||  (nIdx >= (vMsgs.size() - 1)) ) {	// last message is skipped
		return	(eaoLeByMetaBox);
	} // if
	eaoLeByMetaBox = super.getContent(estSmlMsg,
			nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);
	if (EST_SmlAttention.class == estSmlMsg.getClass()) {
		String strErr;
		try {
			strErr = EST_SmlTools.chkSetResponse(estSmlMsg);
		} // try
		catch (Exception e) {
			strErr = EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_TimeBaseBox.STR.ErrCheckingResponse"), e);
		} // catch
		if (strErr != null) {
			eaoLeByMetaBox.setLogEntryType(4);
			eaoLeByMetaBox.setObjLogEntry(strErr);
		} // if
	} // if
	else {
		// Any message that is not an attention gets type 4 without its own error text.
		eaoLeByMetaBox.setLogEntryType(4);
	} // else
	return	(eaoLeByMetaBox);
} // getContent()

} // class ETT_TimeBaseBox

// eof
