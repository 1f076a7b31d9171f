/*
 * Builds an SML request through ETT_SmlTools, checks the response file, and shapes log entries for
 * its messages. setResFile accepts a response only when it has exactly three messages and the
 * middle one passes EST_SmlTools.chkSetResponse. getContent runs a similar check on each message
 * while the log is built. The three nSync fields start from their static defaults, and the
 * two-argument constructor overrides only the modulo factor.
 */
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

public class ETT_SyncBox
		extends	  EST_MetaBox
{
public static final int N_SYNC_MODULO_FACTOR = 3600;

public int nSyncModuloFactor = N_SYNC_MODULO_FACTOR;

public static final int N_SYNC_OFFSET = 1;

public int nSyncOffset = N_SYNC_OFFSET;

public static final int N_SYNC_DELAY = 0;

public int nSyncDelay = N_SYNC_DELAY;

public ETT_SyncBox() {
	super();
} // constructor

public ETT_SyncBox(EST_MetaBox estMetaBox) {
	super(estMetaBox);
} // constructor

public ETT_SyncBox(ECO_PropSML ecoSmlPar, int nSyncModulo) {
	super(ecoSmlPar);
	this.nSyncModuloFactor = nSyncModulo;
} // constructor

public EST_SmlFile getReqFile()
		throws Exception
{
	// A raw request already held takes precedence; otherwise a request is built from this box and
	// stored through setReqOrResFile before the parent returns it.
	if (this.bytRawRequest != null) {
		return	(super.getReqFile());
	} // if
	super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
	return	(super.getReqFile());
} // getReqFile()

public String setResFile(EST_SmlFile estResponseFile)
		throws Exception
{
	// The parent call may already set strErrResFile; in that case its message is returned and no
	// further check runs.
	super.setResFile(estResponseFile);
	if (estResponseFile == null) {
		return	(this.strErrResFile);
	} // if
	if (this.strErrResFile != null) {
		return	(this.strErrResFile);
	} // if
	Vector<EST_SmlMsg> vMessages = estResponseFile.getMsgList();
	if (3 != vMessages.size())
		this.strErrResFile = ETT_ResTexte.getStringMw("ETT_SyncBox.STR.chkResFile_ErrSize")
				+ 3
				+ " / "
				+ vMessages.size();
	if (this.strErrResFile == null) {
		this.strErrResFile = EST_SmlTools.chkSetResponse(vMessages.elementAt(1));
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
	// In a three-message response only index 1 gets past this test, since size minus one is 2.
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
			strErr = EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_SyncBox.STR.ErrCheckingResponse"), e);
		} // catch
		if (strErr != null) {
			eaoLeByMetaBox.setLogEntryType(4);
			eaoLeByMetaBox.setObjLogEntry(strErr);
		} // if
	} // if
	else {
		// Any message that is not an attention is marked with entry type 4, but without an error
		// text.
		eaoLeByMetaBox.setLogEntryType(4);
	} // else
	return	(eaoLeByMetaBox);
} // getContent()

} // class ETT_SyncBox

// eof
