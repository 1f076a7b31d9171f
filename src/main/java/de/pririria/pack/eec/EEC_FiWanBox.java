/*
 * Builds, parses and checks the SML request and response files of a command that sets an FI state
 * through a setProcParameter message. A request is either generated from the public fields by the
 * static getReqFile, as a tree rooted at STR_OBIS_WAN_FI_ROOT with an optional state child, or
 * imported from bytes. Either way, setReqFile checks it and copies the state back into bFiState.
 * Responses come from getResFile or createResFile and are checked by setResFile, which expects an
 * attention as the middle of three messages. Check results are held in the inherited strErrReqFile
 * and strErrResFile, where null means no error.
 */
package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Kommando-Wrapper zum Setzen des FI-Status per setProcParameter-Nachricht.<br>
 */
public class EEC_FiWanBox extends EEC_MetaBox {

	/**
	 * Vorgabewert fuer den FI-Status.
	 */
	public static final boolean B_FI_STATE = true;

	/**
	 * FI-Status, der im Request uebertragen wird (null: nicht uebertragen).
	 */
	public Boolean bFiState = new Boolean(B_FI_STATE);

	/**
	 * Parameterloser Konstruktor.
	 */
	public EEC_FiWanBox() {
		super();
	}

	/**
	 * Konstruktor; uebernimmt die Infos aus einer MetaBox.
	 * 
	 * @param estMetaBox, aus dem alle Informationen gewonnen werden sollen.
	 */
	public EEC_FiWanBox(final EST_MetaBox estMetaBox) {
		super(estMetaBox);
	}

	/**
	 * Konstruktor; uebernimmt die Infos, die in ecoSmlPar &uuml;bergeben werden.
	 * 
	 * @param ecoSmlPar, mit allen Daten, die hier uebernommen werden sollen.
	 */
	public EEC_FiWanBox(final ECO_PropSML ecoSmlPar) {
		super(ecoSmlPar);
	}

	/**
	 * Takes the superclass response and replaces its second message with an attention that answers
	 * the request's second message. This happens only when both files hold exactly three messages
	 * and the request's middle message is an EST_SmlProcParameterSet; otherwise the superclass
	 * response comes back unchanged. A path that is not a single entry, or a root other than
	 * STR_OBIS_WAN_FI_ROOT, gives an unknown-attribute attention. Otherwise the attention carries
	 * strResObis, or STR_ATT_OK when that is null, together with strResText.
	 */
	public EST_SmlFile createResFile(final EST_SmlFile estSmlReqFile, String strResObis, final String strResText)
			throws Exception {
		EST_SmlAttention estSmlAtt = null;
		// The address path must consist of exactly one entry, the FI root OBIS.
		final int N_PATH_SIZE = 1;

		final EST_SmlFile estSmlResFile = super.createResFile(estSmlReqFile);
		final Vector vReqMsgs = estSmlReqFile.getReqList(true);
		final Vector vResMsgs = estSmlResFile.getResList(true);

		// The payload is always read from index 1, between the first and the last of three
		// messages.
		if (vReqMsgs != null && 3 == vReqMsgs.size() && vResMsgs != null
				&& 3 == vResMsgs.size()) {
			EST_SmlProcParameterSet estPparSet = null;
			final EST_SmlMsg estSmlMsg = (EST_SmlMsg) vReqMsgs.elementAt(1);
			// The classes are compared exactly, so a subclass of EST_SmlProcParameterSet is not
			// accepted.
			if (EST_SmlProcParameterSet.class == estSmlMsg.getClass()) {
				// OK
				estPparSet = (EST_SmlProcParameterSet) estSmlMsg;
			}

			if (estPparSet == null) {
				return estSmlResFile;
			}

			final String[] strAddrPath = estPparSet.getStrTreePath();
			if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length || strAddrPath[0] == null) {
				estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR,
						EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.ErrGetWithWrongObis"));
			}

			// Each later check runs only while no attention is set, so the first failed check
			// decides the attention text.
			if (estSmlAtt == null) {
				final String strObis = strAddrPath[0];
				if (!EAO_ObisHelper.isEqualNoWc(EEC_MetaBox.STR_OBIS_WAN_FI_ROOT, strObis)) {
					estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR,
							EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.ErrGetWithWrongObis"));
				}
			}

			if (estSmlAtt == null) {
				if (strResObis == null) {
					strResObis = EST_SmlAttention.STR_ATT_OK;
				}
				estSmlAtt = new EST_SmlAttention(estSmlMsg, strResObis, strResText);
			}

			// Overwrites the middle response message and writes the edited vector back into the
			// file.
			vResMsgs.set(1, estSmlAtt);
			estSmlResFile.replaceMsgs(vResMsgs);
			return estSmlResFile;
		}
		else {
			return estSmlResFile;
		}
	}

	@Override
	public void importReqFile(final byte[] bytReqFile) throws Exception {
		super.importReqFile(bytReqFile);
		// Runs the FI checks on the freshly parsed file, so strErrReqFile and bFiState follow the
		// imported bytes.
		setReqFile(super.getReqFile());
	}

	@Override
	public void importResFile(final byte[] bytResFile) throws Exception {
		super.importResFile(bytResFile);
		// Runs the attention check on the freshly parsed response, which updates strErrResFile.
		setResFile(super.getResFile());
	}

	@Override
	public EST_SmlFile getReqFile() throws Exception {
		// Without raw request bytes, a request is generated from the current fields and stored
		// before it is returned, so field changes show up on the next call.
		if (bytRawRequest != null) {
			return super.getReqFile();
		}
		else {
			super.setReqOrResFile(getReqFile(this));
			return super.getReqFile();
		}
	}

	/**
	 * Ueberpruefe die Setzung der RequestFile und uebernimm den FI-Status.
	 * 
	 * @param estRequestFile, RequestFile.
	 * @throws Exception
	 * @return, Fehlertext oder null, wenn kein Fehler.
	 */
	public String setReqFile(final EST_SmlFile estRequestFile) throws Exception {

		// A null file clears the error and returns null. The checks run in this order: three
		// messages, a middle message that is exactly a proc-parameter-set, a one-entry path naming
		// the FI root, a tree load, the root element and the state child. The first failure sets
		// strErrReqFile and is returned. bFiState changes only after every check passes.
		EST_SmlMsg estSmlMsg = null;
		EST_SmlProcParameterSet estSmlSet = null;
		EAO_PropEntry eaoPe = null;
		final int N_PATH_SIZE = 1;

		try {
			// An exception from the superclass becomes the error text instead of propagating.
			super.setReqOrResFile(estRequestFile);
			strErrReqFile = null;
		}
		catch (final Exception e) {
			strErrReqFile = e.getMessage();
		}

		if (estRequestFile == null) {
			strErrReqFile = null;
			return null;
		}

		if (strErrReqFile != null) {
			return strErrReqFile;
		}

		final Vector vMessages = estRequestFile.getMsgList();
		if (3 != vMessages.size()) {
			// The expected and the actual counts are appended, so a file with two messages gives
			// the text followed by "3 / 2".
			strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrSize") + 3
					+ " / " + vMessages.size();
		}

		if (strErrReqFile == null) {
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			if (EST_SmlProcParameterSet.class != estSmlMsg.getClass()) {
				strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrNotProcParSet");
			}
			else {
				estSmlSet = (EST_SmlProcParameterSet) estSmlMsg;
				final String[] strAddrPath = estSmlSet.getStrTreePath();

				if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length || strAddrPath[0] == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrAddrPath");
					return strErrReqFile;
				}

				final String strObis = strAddrPath[0];
				if (!EAO_ObisHelper.isEqualNoWc(EEC_MetaBox.STR_OBIS_WAN_FI_ROOT, strObis)) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrRootObis")
							+ EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
					return strErrReqFile;
				}

				final EST_SmlTree etLoad = estSmlSet.getSmlTree();
				if (etLoad == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrNoLoad");
					return strErrReqFile;
				}

				eaoPe = estSmlSet.getParByName(EEC_MetaBox.STR_OBIS_WAN_FI_ROOT);
				if (eaoPe == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrNoRootElement");
					return strErrReqFile;
				}

				eaoPe = estSmlSet.getParByName(EEC_MetaBox.STR_OBIS_WAN_FI_CHILD_STATE);
				if (eaoPe == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrNoFiState");
					return strErrReqFile;
				}
				try {
					// If the value cannot be read as a boolean, bFiState keeps its previous value
					// and the error text includes the exception.
					bFiState = new Boolean(eaoPe.getBooleanValue());
				}
				catch (final Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(
							EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkReqFile_ErrFetchingFiState"), e);
					return strErrReqFile;
				}
			}
		}
		return strErrReqFile;
	}

	/**
	 * Ueberpruefe die Setzung der ResponseFile (<code>strErrResFile</code>).
	 * 
	 * @param estResponseFile, ResponseFile.
	 * @return, Fehlertext oder null, wenn kein Fehler.
	 * @throws Exception
	 */
	@Override
	public String setResFile(final EST_SmlFile estResponseFile) throws Exception {
		EST_SmlMsg estSmlMsg = null;
		EST_SmlAttention estSmlAtt = null;
		String strErr = null;

		// The superclass sets strErrResFile first; the FI checks are skipped for null input or
		// when that step already failed.
		super.setResFile(estResponseFile);
		if (estResponseFile == null) {
			return strErrResFile;
		}

		if (strErrResFile != null) {
			return strErrResFile;
		}

		final Vector vMessages = estResponseFile.getMsgList();
		if (3 != vMessages.size()) {
			strErrResFile = EEC_ResTexte.getStringMw("EEC_FiWanBox.STR.chkResFile_ErrSize") + 3
					+ " / " + vMessages.size();
		}

		if (strErrResFile == null) {
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			// Only an EST_SmlAttention, matched by exact class, is accepted as the middle message.
			if (EST_SmlAttention.class != estSmlMsg.getClass()) {
				strErrResFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrResNotAnAtt");
			}
			else {
				estSmlAtt = (EST_SmlAttention) estSmlMsg;
				// The attention number must be BYT_OBIS_ATT_OK; any other number yields the
				// returned error text.
				strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
				if (strErr != null) {
					strErrResFile = strErr;
					return strErrResFile;
				}
			}
		}
		return strErrResFile;
	}


	/**
	 * Erzeuge die RequestFile für diesen Kommandowrapper.<br>
	 * 
	 * @param eecFIBox, Command-Wrapper, von dem aus die <code>RequestFile</code> zu erstellen ist.
	 * @return, Erzeugte <code>RequestFile</code>.
	 * @throws Exception, wenn Generierung nicht klappt.
	 */
	public static EST_SmlFile getReqFile(final EEC_FiWanBox eecFIBox) throws Exception {

		if (eecFIBox == null) {
			throw new NullPointerException();
		}

		// Baue setProcPar-Nachricht.
		String[] strAddrPath = null;
		// The request addresses only the FI root, the same single-entry path that setReqFile and
		// createResFile require.
		strAddrPath = new String[1];
		strAddrPath[0] = EEC_MetaBox.STR_OBIS_WAN_FI_ROOT;

		EST_SmlTree etHlp = null;
		EST_SmlTree etLoad = null;

		// 1. Wurzelknoten
		etLoad = new EST_SmlTree(EEC_MetaBox.STR_OBIS_WAN_FI_ROOT, null);

		// 1.1. ... FiState, optional.
		if (eecFIBox.bFiState != null) {
			// The child carries the Boolean object as its value; with bFiState null, only the bare
			// root is sent.
			etHlp = new EST_SmlTree(EEC_MetaBox.STR_OBIS_WAN_FI_CHILD_STATE, eecFIBox.bFiState);
			etLoad.addTreeChild(etHlp);
		}

		// 2. RequestFile erzeugen:
		EST_SmlFile estSmlFile = null;

		// The box supplies the file id, the open-phase client and server ids and credentials, and
		// the command server id and credentials; the transaction id fields are not passed here.
		estSmlFile = EST_SmlTools.getReqFile_SetProcPar(eecFIBox.strReqFileId, eecFIBox.strOpenClnId,
				eecFIBox.strOpenSrvId, eecFIBox.strOpenUser, eecFIBox.strOpenPass, eecFIBox.strCmdSrvId,
				eecFIBox.strCmdUser, eecFIBox.strCmdPass, strAddrPath, etLoad);
		return estSmlFile;
	}

	/**
	 * Erzeuge die ResponseFile mit einer Attention-Nachricht (OK) zu diesem Kommandowrapper.
	 * 
	 * @param eecFIBox, Fachlicher Container mit allen Informationen.
	 * @return Die erzeugte <code>EST_SmlFile</code>.
	 * @throws Exception, wenn Fehler auftauchen.
	 */
	public static EST_SmlFile getResFile(final EEC_FiWanBox eecFIBox) throws Exception {
		if (eecFIBox == null) {
			throw new NullPointerException();
		}

		EST_SmlAttention estSmlAtt = null;
		EST_SmlFile estSmlFile = null;

		// The response is a single OK attention whose server and transaction ids are taken from
		// the command fields.
		estSmlAtt = new EST_SmlAttention();
		estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());

		estSmlAtt.setBRequest(false);
		estSmlAtt.setBytServerId(EAO_String.toBytArray(eecFIBox.strCmdSrvId, true));
		estSmlAtt.setBytTransactionId(EAO_String.toBytArray(eecFIBox.strCmdTransId, true));
		estSmlAtt.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);

		// The open-phase ids, the credentials, the open and close transaction ids and the file id
		// are converted with the same toBytArray flag as the attention fields.
		estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(estSmlAtt, EAO_String.toBytArray(eecFIBox.strOpenClnId,
				true), EAO_String.toBytArray(eecFIBox.strOpenSrvId, true), EAO_String.toBytArray(eecFIBox.strOpenUser,
				true), EAO_String.toBytArray(eecFIBox.strOpenPass, true), EAO_String.toBytArray(eecFIBox.strOpenTransId,
				true), EAO_String.toBytArray(eecFIBox.strCloseTransId, true), EAO_String.toBytArray(
				eecFIBox.strReqFileId, true));

		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Any exception raised while exporting the response reaches the caller before the file is
		// returned.
		estSmlFile.exportRes(bos);

		return estSmlFile;
	}


	protected EAO_LogEntry getContent(final EST_SmlMsg estSmlMsg, final int n, final Vector vMsgs,
			final boolean bIsRequest, final Vector vReqMsgs, final EAO_LogEntry eaoLeByMetaBox) {
		// Both branches return eaoLeByMetaBox, so the log entry from the superclass passes through
		// unchanged for any arguments.
		if (estSmlMsg != null && eaoLeByMetaBox != null && vMsgs != null && n != 0 && n < vMsgs.size() - 1) {
			return eaoLeByMetaBox;
		}
		return eaoLeByMetaBox;
	}
}
