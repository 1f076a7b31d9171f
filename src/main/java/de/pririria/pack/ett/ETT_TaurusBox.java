/*
 * Builds one combined SML request and then reads public key, time base, profile and tupel back out
 * of the response. getReqFile takes a device-id request as its base and inserts extra messages
 * just before its final one: one from a BmGetAT request, an optional time-base request, and either
 * a profile pack or a profile list. After the parent holds a response file, lazy getters pull each
 * value from the response messages and cache it. getVEaoPeTree then combines these values into
 * property entries. The bFetch flags are shared by the request builder and the getters, and the
 * setters switch them.
 */
package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlProfileList;
import de.pririria.pack.est.EST_SmlProfilePack;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

public class ETT_TaurusBox
		extends	  EST_MetaBox
{

/** Flag is used for fetching the public key. */
public boolean bFetchPubKey = true;

/** Flag is used for fetching the time base. */
public boolean bFetchTimebase = true;

/** Default: profile pack will be used.
	Change to <code>false</code> to use a profile list. */
public boolean bUseProfPack = true;

/**
 * Holds either null or a timestamp whose isValid returned true, because the constructor and
 * setEaoTsBeg both go through the setter.
 */
private EAO_Timestamp eaoTsBeg = null;

private EAO_Timestamp eaoTsEnd = null;

/** Time base used for the time base request. */
private EST_SmlTime estTimebase = null;

/** Time offset of {@link #estTimebase}.
	Must be set before request SML-file is created. */
private int nTimeOffset = 0;

/**
 * Cache for getResTupel; transient, so Java serialization leaves it out.
 */
private transient ETT_Profile tlzTupel = null;

/**
 * Cache for getResProf; transient like tlzTupel.
 */
private transient ETT_Profile ettProfile = null;

/**	Holds received public key. */
private byte[] bytPubKey = null;

/** Holds received time base. */
private EAO_TimeBase eaoTimeBase = null;

public ETT_TaurusBox() {
	super();
	  // -- //
	return;
} // constructor

public ETT_TaurusBox(EST_MetaBox estMetaBox) {
	super(estMetaBox);
} // constructor

public ETT_TaurusBox(ECO_PropSML ecoSmlPar,
		EAO_Timestamp eaoTsStart, EAO_Timestamp eaoTsEnde)
{
	super(ecoSmlPar);
	setEaoTsBeg(eaoTsStart);
	setEaoTsEnd(eaoTsEnde);
	  // -- //
	return;
} // constructor

/**
 * Returns a new EST_SmlTime on each call, or null when no valid start is held; the request builder
 * passes this value straight to setShallStart.
 */
public EST_SmlTime getEstTsBeg() {
	if (this.eaoTsBeg != null) {
		return	(new EST_SmlTime(this.eaoTsBeg));
	} // if
	return	(null);
} // getEstTsBeg()

public EAO_Timestamp getEaoTsBeg() {
	return	(this.eaoTsBeg);
} // getEaoTsBeg()

/**
 * @param eaoTsBeg The eaoTsBeg to set.
 */
public void setEaoTsBeg(EAO_Timestamp eaoTsBeg) {
	// An invalid timestamp is stored as null rather than rejected, so a request built later
	// carries no start bound.
	if ( (eaoTsBeg == null)
			|| (! eaoTsBeg.isValid())) {
		this.eaoTsBeg = null;
	} // if
	else {
		this.eaoTsBeg = eaoTsBeg;
	} // else
	  // -- //
	return;
} // setEaoTsBeg()

public EST_SmlTime getEstTsEnd() {
	if (this.eaoTsEnd != null) {
		return	(new EST_SmlTime(this.eaoTsEnd));
	} // if
	return	(null);
} // getEstTsEnd()

public EAO_Timestamp getEaoTsEnd() {
	return	(this.eaoTsEnd);
} // getEaoTsEnd()

/**
 * @param eaoTsEnd The eaoTsEnd to set.
 */
public void setEaoTsEnd(EAO_Timestamp eaoTsEnd) {
	if ( (eaoTsEnd == null)
			|| (! eaoTsEnd.isValid())) {
		this.eaoTsEnd = null;
	} // if
	else {
		this.eaoTsEnd = eaoTsEnd;
	} // else
	  // -- //
	return;
} // setEaoTsEnd()

public EAO_TimeBase getEaoTimeBase() throws Exception {
	// Fetches only when the flag is set, nothing is cached yet and a response exists. A null
	// result is not cached, so the next call tries again. Exceptions from the extraction reach the
	// caller.
	if (this.bFetchTimebase
			&&	(this.eaoTimeBase == null)
			&& (super.getResFile() != null) ) {
		// -- no received time base yet -> try to get it from response
		Vector<EST_SmlMsg> vMessages = super.getResFile().getMsgList();
		EST_SmlAttention estAtt = ETT_SmlTools.getSmlMsgRespTimebase(vMessages);
		// -- //
		this.eaoTimeBase = ETT_SmlTools.getEaoTimeBase(estAtt);
	} // if
	return (this.eaoTimeBase);
} // getEaoTimeBase()

public void setEaoTimeBase(EAO_TimeBase eaoTimeBaseNew) {
	// A non-null value stops both the response lookup and the time-base message in getReqFile;
	// passing null turns both back on.
	this.eaoTimeBase = eaoTimeBaseNew;
	if (this.eaoTimeBase == null) {
		this.bFetchTimebase = true;
	} // if
	else {
		this.bFetchTimebase = false;
	} // else
	  // -- //
	return;
} // setEaoTimeBase()

public byte[] getBytPubKey() throws Exception {
	// Same lazy rule as the time base: the flag must be set, nothing cached and a response
	// present, and a null result is looked up again on the next call.
	if (this.bFetchPubKey
			&&	(this.bytPubKey == null)
			&& (super.getResFile() != null) ) {
		// -- no received public key yet -> try to get it from response
		Vector<EST_SmlMsg> vMessages = super.getResFile().getMsgList();
		EST_SmlProcParameterGet estProcPar = ETT_SmlTools.getSmlMsgRespDevId(vMessages);
		// -- //
		this.bytPubKey = ETT_SmlTools.getBytPubKeyForTupel(estProcPar);
	} // if
	return (this.bytPubKey);
} // getBytPubKey()

public void setBytPubKey(byte[] bytPubKey) {
	// A non-null key stops any further lookup in the response; passing null turns it back on.
	this.bytPubKey = bytPubKey;
	if (this.bytPubKey == null) {
		this.bFetchPubKey = true;
	} // if
	else {
		this.bFetchPubKey = false;
	} // else
	  // -- //
	return;
} // setBytPubKey()

/** Prepare request and return a SML-file for the request. */
public EST_SmlFile getReqFile()
		throws Exception
{
	// A raw request already held takes precedence over building a new one.
	if (this.bytRawRequest != null) {
		return	(super.getReqFile());
	} // if
	super.setReqOrResFile(getReqFile(this));
	return	(super.getReqFile());
} // getReqFile()

/** Prepare request and return a SML-file for the request. */
public static EST_SmlFile getReqFile(ETT_TaurusBox ettBox)
		throws Exception
{
	  // -- //
	if (ettBox == null) {
		throw	new NullPointerException();
	} // if
	// This file's message vector becomes the combined request. Each later insert goes at size
	// minus one, just before its final message. If the base held three messages A, B, Z, the list
	// becomes A, B, X, Z, then A, B, X, T, Z, then A, B, X, T, P, Z.
	EST_SmlFile estSmlFile = ETT_SmlTools.getReqFile_GetDevId(
			ettBox.strReqFileId, ettBox.strOpenClnId,
			ettBox.strOpenSrvId, ettBox.strOpenUser, ettBox.strOpenPass,
			ettBox.strCmdSrvId, ettBox.strCmdUser, ettBox.strCmdPass);
	Vector<EST_SmlMsg> vMessages = estSmlFile.getMsgList();
	estSmlFile = ETT_SmlTools.getReqFile_BmGetAT(
			ettBox.strReqFileId, ettBox.strOpenClnId,
			ettBox.strOpenSrvId, ettBox.strOpenUser, ettBox.strOpenPass,
			ettBox.strCmdSrvId, ettBox.strCmdUser, ettBox.strCmdPass);
	// Only the second message of the BmGetAT file is used; the rest of that file is dropped.
	EST_SmlMsg estSmlMsg = (EST_SmlMsg)estSmlFile.getMsgList().elementAt(1);
	vMessages.insertElementAt(estSmlMsg, vMessages.size() - 1);
	// -- //
	if (ettBox.bFetchTimebase) {
		// Reads estTimebase and nTimeOffset, so both must hold their values before the request is
		// built.
		estSmlFile = ETT_SmlTools.getReqFile_Timebase(
				ettBox.strReqFileId, ettBox.strOpenClnId, ettBox.strOpenSrvId,
				ettBox.strOpenUser, ettBox.strOpenPass,
				ettBox.strOpenSrvId, ettBox.strCmd2OpIdUser, ettBox.strCmd2OpIdPass,
				ettBox.strCmdSrvId, ettBox.estTimebase, ettBox.nTimeOffset);
		estSmlMsg = (EST_SmlMsg)estSmlFile.getMsgList().elementAt(1);
		vMessages.insertElementAt(estSmlMsg, vMessages.size() - 1);
	} // if
	// -- //
	if (ettBox.bUseProfPack) {
		EST_SmlProfilePack estSmlMsgProfPack = new EST_SmlProfilePack();
		// Each profile message takes a fresh transaction id from getNextTransId.
		estSmlMsgProfPack.setBytTransactionId(EST_SmlTools.getNextTransId());
		// A null start or end is passed on unchanged when no valid timestamp is set.
		estSmlMsgProfPack.setShallStart(ettBox.getEstTsBeg());
		estSmlMsgProfPack.setShallEnd(ettBox.getEstTsEnd());
		estSmlMsgProfPack.setBytServerId(EAO_String.toBytArray(ettBox.strCmdSrvId,  false));
		estSmlMsgProfPack.setBytUsername(EAO_String.toBytArray(ettBox.strCmdUser,  false));
		estSmlMsgProfPack.setBytPassword(EAO_String.toBytArray(ettBox.strCmdPass,  false));
		estSmlMsgProfPack.addVTreePathEntry(EST_SmlTools.BYT_OBIS_GET_LP);
		estSmlMsg = estSmlMsgProfPack;
		vMessages.insertElementAt(estSmlMsg, vMessages.size() - 1);
	} // if
	else {	// -- profile list instead of profile pack
		EST_SmlProfileList estSmlMsgProfList = new EST_SmlProfileList();
		estSmlMsgProfList.setBytTransactionId(EST_SmlTools.getNextTransId());
		estSmlMsgProfList.setShallStart(ettBox.getEstTsBeg());
		estSmlMsgProfList.setShallEnd(ettBox.getEstTsEnd());
		estSmlMsgProfList.setBytServerId(EAO_String.toBytArray(ettBox.strCmdSrvId,  false));
		estSmlMsgProfList.setBytUsername(EAO_String.toBytArray(ettBox.strCmdUser,  false));
		estSmlMsgProfList.setBytPassword(EAO_String.toBytArray(ettBox.strCmdPass,  false));
		estSmlMsgProfList.addVTreePathEntry(EST_SmlTools.BYT_OBIS_GET_LP);
		estSmlMsg = estSmlMsgProfList;
		vMessages.insertElementAt(estSmlMsg, vMessages.size() - 1);
	} // else
	  // -- //
	return	new EST_DefaultSmlFile(vMessages);
} // getReqFile()

public ETT_Profile getResProf()
		throws Exception
{
	// Once a profile has been found, it is returned without reading the response again.
	if (this.ettProfile != null) {
		return	(this.ettProfile);
	} // if
	if (super.getResFile() != null) {
		Vector<EST_SmlMsg> vMessages = super.getResFile().getMsgList();
		// -- //
		this.ettProfile = ETT_SmlTools.getSmlMsgRespProf(vMessages);
	} // if
	return	(this.ettProfile);
} // getResProf()

public ETT_Profile getResTupel()
		throws Exception
{
	if (this.tlzTupel != null) {
		return	(this.tlzTupel);
	} // if
	if (super.getResFile() != null) {
		Vector<EST_SmlMsg> vMessages = super.getResFile().getMsgList();
		// -- //
		this.tlzTupel = ETT_SmlTools.getSmlMsgRespTupelAsProf(vMessages);
	} // if
	return	(this.tlzTupel);
} // getResTupel()

public Vector getVEaoPeTree()
		throws Exception
{
	Vector<EAO_PropEntry> vEaoPeRes = null;
	EAO_PropEntry eaoPeProfile = null,
			eaoPeTupel = null;
	ETT_Profile ettProfRated = null,
			tlzTupelRated = null;
	// -- //
	if (super.getResFile() == null) {
		throw	new Exception(ETT_ResTexte.getStringMw("ETT_TaurusBox.STR.ErrNoSmlResponseAvailable"));
	} // if
	// This first call fills the cache, so the call on the next line returns the same object.
	if (getResProf() == null) {
		throw	new Exception(ETT_ResTexte.getStringMw("ETT_TaurusBox.STR.ErrNoProfileAvailable"));
	} // if
	ettProfRated = getResProf();
	// Key and time base are set on the cached profile instance itself, before a rated copy is
	// produced from it.
	ettProfRated.setBytPubKey(this.getBytPubKey());
	ettProfRated.setEaoTimeBase(this.getEaoTimeBase());
	ettProfRated = ettProfRated.getAsRatedProfile();
	// Only the first element of the profile's tree is used.
	eaoPeProfile = (EAO_PropEntry)ettProfRated.toEaoPropEntryTree().elementAt(0);
	// -- //
	tlzTupelRated = getResTupel();
	if (tlzTupelRated == null) {
		// When the response holds no tupel, an empty profile is rated instead, so a tupel entry is
		// always present.
		tlzTupelRated = new ETT_Profile();
	} // if
	tlzTupelRated.setBytPubKey(this.getBytPubKey());
	tlzTupelRated.setEaoTimeBase(this.getEaoTimeBase());
	tlzTupelRated.setBytServerId(ettProfRated.getBytServerId()); // server ID taken from profile
	tlzTupelRated = tlzTupelRated.getAsRatedProfile();
	eaoPeTupel = (EAO_PropEntry)tlzTupelRated.toEaoPropEntryTree().elementAt(0);
	// The tupel entry's id is replaced with a fixed string.
	eaoPeTupel.setStrId("0-128:129.0.1*3");
	// -- //
	vEaoPeRes = new Vector<EAO_PropEntry>();
	vEaoPeRes.add(eaoPeProfile);
	vEaoPeRes.add(eaoPeTupel);
	// -- //
	byte[] bytHlp = null;
	// The key is read from the response again here, regardless of the bFetchPubKey flag or the
	// cache. On failure it stays null, and a null is stored in the entry.
	try {
		if (super.getResFile() != null) {
			Vector<EST_SmlMsg> vMessages = super.getResFile().getMsgList();
			EST_SmlProcParameterGet estProcPar = ETT_SmlTools.getSmlMsgRespDevId(vMessages);
			// -- //
			bytHlp = ETT_SmlTools.getBytPubKeyForTupel(estProcPar);
		} // if
	} // try
	catch (Exception e) {
		// -- ignore
	} // catch
	EAO_PropEntry eaoPePubKey = new EAO_PropEntry("0-128:129.0.1*6", bytHlp, false);
	vEaoPeRes.add(eaoPePubKey);
	// -- //
	EAO_TimeBase eaoTbHlp = null;
	// Same as the key: the time base is read straight from the response, and a failure leaves a
	// null value in the entry.
	try {
		if (super.getResFile() != null) {
			Vector<EST_SmlMsg> vMessages = super.getResFile().getMsgList();
			EST_SmlAttention estAtt = ETT_SmlTools.getSmlMsgRespTimebase(vMessages);
			// -- //
			eaoTbHlp = ETT_SmlTools.getEaoTimeBase(estAtt);
		} // if
	} // try
	catch (Exception e) {
		// -- ignore
	} // catch
	EAO_PropEntry eaoPeTimebase = new EAO_PropEntry("0-128:129.0.1*5", eaoTbHlp, false);
	vEaoPeRes.add(eaoPeTimebase);
	// -- //
	return vEaoPeRes;
} // getVEaoPeTree()

protected EAO_LogEntry getContent(
		EST_SmlMsg estSmlMsg,
		int n, Vector vMsgs,
		boolean bIsRequest, Vector vReqMsgs,
		EAO_LogEntry eaoLeByMetaBox)
{
	String strErrMsg = null;
	// -- //
	if ( (estSmlMsg == null) || (eaoLeByMetaBox == null) || (vMsgs == null) ) {
		return	(eaoLeByMetaBox);
	} // if
	// For a six-message list only indexes 1 to 4 are examined.
	if ( (n == 0) || (n >= (vMsgs.size() - 1)) ) {	// first and last message are skipped
		return	(eaoLeByMetaBox);
	} // if
	eaoLeByMetaBox = super.getContent(estSmlMsg,
			n, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);
	if (! bIsRequest) {
		// A response message is checked against the request message at the same index, so both
		// lists must be the same size. Otherwise a warning child with type 3 is added.
		if (	( vReqMsgs == null)
				|| (n >= (vReqMsgs.size() - 1))
				|| (vMsgs.size() != vReqMsgs.size()) ) {
			strErrMsg = ETT_ResTexte.getStringMw("ETT_TaurusBox.STR.WarnUnableToValidate");
			EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strErrMsg);
			eaoLeHlp.setLogEntryType(3);
			eaoLeByMetaBox.addTreeChild(eaoLeHlp);
		} // if
		else {
			if (EST_SmlAttention.class == estSmlMsg.getClass()) {
				try {
					EST_SmlMsg estMsgSent = (EST_SmlMsg)vReqMsgs.elementAt(n);
					// --
					if (de.pririria.pack.est.EST_SmlProcParameterSet.class == estMsgSent.getClass()) {
						strErrMsg = EST_SmlTools.chkSetResponse(estSmlMsg);
					} // if
					else {	// -- if other request and attention
						strErrMsg = ETT_ResTexte.getStringMw("ETT_TaurusBox.STR.ErrAttentionNotAllowed");
					} // else
				} // try
				catch (Exception e) {
					strErrMsg = EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_TaurusBox.STR.ErrAttentionResponse"), e);
				} // catch
				if (strErrMsg != null) {
					// A failed check marks both the new child and the parent entry with type 4.
					EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strErrMsg);
					eaoLeHlp.setLogEntryType(4);
					eaoLeByMetaBox.setLogEntryType(4);
					eaoLeByMetaBox.addTreeChild(eaoLeHlp);
				} // if
			} // if
		} // else
	} // if
	return	(eaoLeByMetaBox);
} // getContent()

} // class ETT_TaurusBox

// eof
