package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_Finals;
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
 * SML box for line locking. The request is a SetProcParameter addressed to STR_OBIS_LINE_LOCK_ROOT
 * that carries session id, vehicle status and plug state. The response is an Attention that must
 * hold ATT_OK.
 */
public class EEC_LineLockBox extends EEC_MetaBox {
	/**
	 * Default value for "bPlugState"
	 */
	public static final boolean B_PLUG_STATE = false;


	// ####################################################
	//     S E T T I N G S
	// ####################################################
	/**
	 * The plug state of an EEC_LineLockBox.
	 * 	It is taken directly out of the request.
	 */
	public Boolean bPlugState = new Boolean(B_PLUG_STATE);
	// ----------------------------------------------------


	// ####################################################
	//     C O N S T R U C T O R
	// ####################################################
	public EEC_LineLockBox() {
		super();
	}
	/**
	 * @param estMetaBox : source for init these new props
	 */
	public EEC_LineLockBox(EST_MetaBox estMetaBox) {
		super(estMetaBox);
	}
	public EEC_LineLockBox(ECO_PropSML ecoSmlPar) {
		super(ecoSmlPar);
	}
	// ----------------------------------------------------


	// ####################################################
	//     R E Q U E S T / R E S P O N S E
	// ####################################################
	@Override
	public void importReqFile(byte[] bytReqFile) throws Exception {
		super.importReqFile(bytReqFile);
		// Re-reads the just parsed file so the session id, vehicle status and plug state fields
		// get filled. The returned error text is ignored here and stays in strErrReqFile.
		setReqFile(super.getReqFile());                                             // sets the relevant messages
	}
	@Override
	public void importResFile(byte[] bytResFile) throws Exception {
		super.importResFile(bytResFile);
		// Re-checks the parsed response. The result is only kept in strErrResFile.
		setResFile(super.getResFile());                                             // sets the relevant message
	}


	// ####################################################
	//     R E Q U E S T
	// ####################################################
	/**
	 * GETs this request file
	 * 		"bytRawRequest != null" => the stored request is returned
	 * 		otherwise the request is built out of the current settings
	 * 
	 * @return EST_SmlFile : the request file
	 */
	@Override
	public EST_SmlFile getReqFile() throws Exception {

		// A stored raw request takes precedence over the current settings.
		if (this.bytRawRequest != null) {
			return super.getReqFile();
		}
		// Builds the file from the current field values and stores it, so the super getter returns
		// it.
		super.setReqOrResFile (
				EEC_LineLockBox.getReqFile (this) );
		return super.getReqFile();
	}									
		
	/**
	 * SETs this request file
	 * 
	 * @param estRequestFile : will be dissected
	 * @return String : "strErrReqFile" (is NULL when called with NULL)
	 */
	public String setReqFile (EST_SmlFile estRequestFile)
														throws Exception {
		EST_SmlMsg estSmlMsg = null;
		EST_SmlProcParameterSet estSmlSet = null;
		final int N_PATH_SIZE = 1;								// always one entry!

		// An exception from dissecting is turned into strErrReqFile rather than propagated, and a
		// success clears a previous error.
		try {
			super.setReqOrResFile(estRequestFile);				// at first: "dissect into track structure"
			strErrReqFile = null;								// no error
		} catch (Exception e) {
			strErrReqFile = e.getMessage();						// error
		}

		// A null file always yields null, even if setReqOrResFile threw above, so any error from
		// dissecting null is discarded.
		if (estRequestFile == null) {
			strErrReqFile = null;
			return null;
		}
		if (strErrReqFile != null) {
			return strErrReqFile;
		}

		Vector	vMessages			= estRequestFile.getMsgList();
		String[] strAddrPath		= null;						// a (SINGLE!) OBIS

		// Exactly 3 messages are required. On a size mismatch no early return happens; the null
		// check below skips the rest and the message falls through to the final return.
		if (3 != vMessages.size()) {											// "Seq. of SML_Messages"
			strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrSize") +
							3 + " / " + vMessages.size();
		}
		if (strErrReqFile == null) {
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			// Exact class comparison, so a subclass of EST_SmlProcParameterSet is rejected as
			// well.
			if (EST_SmlProcParameterSet.class != estSmlMsg.getClass()) {
				strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrNotProcParSet");
			} else {
				estSmlSet = (EST_SmlProcParameterSet) estSmlMsg;
				strAddrPath = estSmlSet.getStrTreePath();
				// The path must have exactly one non-null entry, e.g. {STR_OBIS_LINE_LOCK_ROOT}.
				// Two entries or a null entry are rejected.
				if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length
							|| strAddrPath[0] == null
				) {
					strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrAddrPath");
					return strErrReqFile;
				}
				String strObis = strAddrPath[0];
				// Compared without wildcards, so a wildcard OBIS in the request does not match the
				// root.
				if (!EAO_ObisHelper.isEqualNoWc (STR_OBIS_LINE_LOCK_ROOT, strObis)) {								// only one OBIS in path
					strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrRootObis") +
									EAO_ObisHelper.getStrObisDisplay (strObis, false, false);
					return strErrReqFile;
				}
				EST_SmlTree etLoad = estSmlSet.getSmlTree();										// the values
				if (etLoad == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_LineLockBox.STR.chkReqFile_ErrNoLoad");
					return strErrReqFile;
				}
																									// elements of the "child row" according to getReqFile()
				EAO_PropEntry eaoPe = estSmlSet.getParByName (STR_OBIS_LINE_LOCK_ROOT);				//  STR.OBIS.LINE.LOCK.ROOT, NULL
				if (eaoPe == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_LineLockBox.STR.chkReqFile_ErrNoRootElement");
					return strErrReqFile;
				}
				eaoPe = estSmlSet.getParByName (STR_OBIS_LL_CHILD_SESSION_ID);						//  STR.OBIS.LL.CHILD.SESSION.ID
				if (eaoPe == null) {
					strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrNoSessionId");
					return strErrReqFile;
				}
				// Fields are assigned one by one, so if a later field fails, bytSessionId (and
				// lVehicleStatus) already hold the new request's values while bPlugState keeps the
				// old one.
				try { bytSessionId		= eaoPe.getByteArrayValue(); }
				catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg (EEC_ResTexte.getStringMw(
																				"EEC_LineLockBox.STR.chkReqFile_ErrFetchingSessionId"), e);
					return strErrReqFile;
				}
				eaoPe = estSmlSet.getParByName (STR_OBIS_LL_CHILD_VEHICLE_ST);						//  STR.OBIS.LL.CHILD.VEHICLE.ST
				if (eaoPe == null) {
					strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrNoVehicleSt");
					return strErrReqFile;
				}
				try { lVehicleStatus	= new Long(eaoPe.getLongValue()); }
				catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg (EEC_ResTexte.getStringMw(
																				"EEC_LineLockBox.STR.chkReqFile_ErrFetchingVehicleSt"), e);
					return strErrReqFile;
				}
				eaoPe = estSmlSet.getParByName (STR_OBIS_LL_CHILD_PLUG_STATE);						//  STR.OBIS.LL.CHILD.PLUG.STATE
				if (eaoPe == null) {
					strErrReqFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkReqFile_ErrNoPlugState");
					return strErrReqFile;
				}
				try { bPlugState		= new Boolean(eaoPe.getBooleanValue()); }
				catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg (EEC_ResTexte.getStringMw(
																				"EEC_LineLockBox.STR.chkReqFile_ErrFetchingPlugState"), e);
					return strErrReqFile;
				}
			}
		}
		return strErrReqFile;
	}
	// ----------------------------------------------------


	// ####################################################
	//     R E S P O N S E
	// ####################################################
	/**
	 * SETs this response
	 * 
	 * @param estResponseFile : will be dissected
	 * @return String : "strErrResFile" == null => this is ok
	 */
	@Override
	public String setResFile (EST_SmlFile estResponseFile)
														throws Exception {
		EST_SmlMsg estSmlMsg = null;
		EST_SmlAttention estSmlAtt = null;
		String strErr = null;
				
		// The super call sets strErrResFile. For a null file, whatever it set is returned
		// unchanged.
		super.setResFile(estResponseFile);								// at first: "dissect into track structure"

		if (estResponseFile == null) {
			return strErrResFile;
		}
		if (strErrResFile != null) {
			return strErrResFile;										// !!!
		}

		Vector	vMessages		= estResponseFile.getMsgList();		

		if (3 != vMessages.size()) {									// "Seq. of SML_Messages"
			strErrResFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkResFile_ErrSize")
					+ 3 + " / " + vMessages.size();
		}
		if (strErrResFile == null) {
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);					// right class ?
			// Message at index 1 must be exactly EST_SmlAttention, no subclass.
			if (EST_SmlAttention.class != estSmlMsg.getClass()) {
				strErrResFile = EEC_ResTexte.getStringMw ("EEC_LineLockBox.STR.chkResFile_ErrResNotAnAtt");
			} else {
				estSmlAtt = (EST_SmlAttention) estSmlMsg;
				// Any attention number other than ATT_OK becomes the error text.
				strErr = EST_SmlTools.chkSmlAttention (estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);	// content of this class ok
				if (strErr != null) {
					strErrResFile = strErr;
					return strErrResFile;
				}
			}
		}
		return strErrResFile;
	}


	// ####################################################
	//     T E S T I N G
	// ####################################################
	/**
	 * constructs a SML request file out of the settings of the given box
	 * 
	 * @return EST_SmlFile : the request file
	 * 
	 * @exception	exceptions from lower layers
	 */
	public static EST_SmlFile getReqFile (EEC_LineLockBox eecLlBox) throws Exception {
		EST_SmlTree etHlp;
		// Static builder; a null box is rejected before any field is read.
		if (eecLlBox == null) {
			throw new NullPointerException();
		}

		final String[] strAddrPath = new String[1];
		strAddrPath[0] = STR_OBIS_LINE_LOCK_ROOT;

			
		// Root with no value of its own. Its children are looked up by name in setReqFile.
		EST_SmlTree etLoad = new EST_SmlTree (STR_OBIS_LINE_LOCK_ROOT, null);

		etHlp = new EST_SmlTree (STR_OBIS_LL_CHILD_SESSION_ID, eecLlBox.bytSessionId);
		etLoad.addTreeChild (etHlp);
		// Same constructor form and argument 29 as the station status child in getResFile.
		etHlp = new EST_SmlTree (STR_OBIS_LL_CHILD_VEHICLE_ST, eecLlBox.lVehicleStatus,
																			EST_Finals.N_VALTYP_SML_UNSIGNED);
		etLoad.addTreeChild (etHlp);
		etHlp = new EST_SmlTree (STR_OBIS_LL_CHILD_PLUG_STATE, eecLlBox.bPlugState);
		etLoad.addTreeChild (etHlp);

		EST_SmlFile estSmlFile =
			EST_SmlTools.getReqFile_SetProcPar (eecLlBox.strReqFileId, eecLlBox.strOpenClnId, eecLlBox.strOpenSrvId,
				eecLlBox.strOpenUser, eecLlBox.strOpenPass, eecLlBox.strCmdSrvId, eecLlBox.strCmdUser, eecLlBox.strCmdPass,
				strAddrPath, etLoad);
		return estSmlFile;
	}


	/**
	 * constructs a SML response file out of the settings of the given box
	 * 
	 * @return EST_SmlFile : this smlFile is exported once
	 * 
	 * @exception	exceptions from lower layers
	 */
	public static EST_SmlFile getResFile (EEC_LineLockBox eecLlBox) throws Exception {
		EST_SmlTree etHlp;
		// Static builder; a null box is rejected before any field is read.
		if (eecLlBox == null) {
			throw new NullPointerException();
		}

		// The response uses its own root OBIS, STR_OBIS_LINE_LOCK_RES_ROOT, not the request root.
		EST_SmlTree etLoad = new EST_SmlTree (STR_OBIS_LINE_LOCK_RES_ROOT, null);

		etHlp = new EST_SmlTree (STR_OBIS_LL_CHILD_SESSION_ID, eecLlBox.bytSessionId);
		etLoad.addTreeChild (etHlp);
		etHlp = new EST_SmlTree (STR_OBIS_LL_CHILD_STATION_ST, eecLlBox.lStationStatus,
																			EST_Finals.N_VALTYP_SML_UNSIGNED);
		etLoad.addTreeChild (etHlp);

		EST_SmlAttention estSmlAtt = new EST_SmlAttention();
		estSmlAtt.setCoder			(EST_SmlTools.getEstSmlCoder());
		// Marks the message as a response, not a request.
		estSmlAtt.setBRequest		(false);													// this time it's really a resp.
		estSmlAtt.setBytServerId	(EAO_String.toBytArray (eecLlBox.strCmdSrvId, true));
		estSmlAtt.setBytAttentionNo	(EST_SmlTools.BYT_OBIS_ATT_OK);								// ATT_OK, correct
		estSmlAtt.setTreeDetails	(etLoad);
		// The transaction id comes from strCmdTransId, which pairs the attention with the command
		// it answers.
		estSmlAtt.setBytTransactionId (EAO_String.toBytArray (eecLlBox.strCmdTransId, true));
																								// estSmlAtt is complete

		EST_SmlFile estSmlFile
		= EST_SmlTools.getSmlResFileWithOneMsg (estSmlAtt,
				EAO_String.toBytArray (eecLlBox.strOpenClnId, true),
				EAO_String.toBytArray (eecLlBox.strOpenSrvId, true),
				EAO_String.toBytArray (eecLlBox.strOpenUser, true),
				EAO_String.toBytArray (eecLlBox.strOpenPass, true),
				EAO_String.toBytArray (eecLlBox.strOpenTransId, true),
				EAO_String.toBytArray (eecLlBox.strCloseTransId, true),
				EAO_String.toBytArray (eecLlBox.strReqFileId, true));

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		estSmlFile.exportRes(bos);
		return estSmlFile;
	}

	
	
	/**
	 * provides the used Content for this box
	 * 
	 * @param estSmlMsg message
	 * @param n current element in List of messages
	 * @param vMsgs List of messages
	 * @param bIsRequest is request or response
	 * @param eaoLeByMetaBox complete Logentry
	 * @return EAO_LogEntry: the given logentry, unchanged
	 */
	protected EAO_LogEntry getContent		(EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {

		if (estSmlMsg == null || eaoLeByMetaBox == null ||
					vMsgs == null || n == 0 || n >= vMsgs.size() - 1) {
			return eaoLeByMetaBox;
		}

		return eaoLeByMetaBox;
	}

}					// public class EEC_LineLockBox
