/*
 * Checks and builds the SML files of a power delivery exchange. A request must hold three
 * messages, and the second must be a process parameter set rooted at the power delivery OBIS with
 * session id, vehicle status and power state children. setReqFile checks it and copies those
 * values into fields, and the static getReqFile and getResFile rebuild files from the fields.
 * Problems come back as text kept in strErrReqFile or strErrResFile; only the superclass steps may
 * still throw.
 */
package de.pririria.pack.eec;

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
 * Power delivery box; its data is exchanged via SML request and response files.
 * */
public class EEC_PwrDeliveryBox extends EEC_MetaBox {
	
	/*--------------------------------------------------------------------
	 * Class publics
	 *------------------------------------------------------------------*/
	public final static boolean B_PWR_STATE = false;
	/**
	 * Starts from B_PWR_STATE, i.e. false; a valid request overwrites it, and getReqFile writes it
	 * out as the power state child.
	 */
	public Boolean bPwrState=new Boolean(B_PWR_STATE);
	/**
	 * Starts at 1 and is only written by getReqFile, as an unsigned value; setReqFile never reads
	 * a tariff back into it.
	 */
	public Integer nActTariff=new Integer(1);
	/**
	 * Optional subtree that getReqFile appends as the last child of the load tree when it is not
	 * null; setReqFile never fills it.
	 */
	public EST_SmlTree etLoadingPlan=null;

	
	/*--------------------------------------------------------------------
	 * Methods
	 *------------------------------------------------------------------*/
	public EEC_PwrDeliveryBox() {
		super();
	}

	public EEC_PwrDeliveryBox(EST_MetaBox estMetaBox) {
		super(estMetaBox);
	}
	
	public EEC_PwrDeliveryBox(ECO_PropSML ecoSmlPar) {
		super(ecoSmlPar);
	}

	public void importReqFile(byte[] bytReqFile) throws Exception {
		super.importReqFile(bytReqFile);
		// Passes the parsed file back through the overriding setReqFile so that the box checks run
		// and the fields are loaded. The returned error text is dropped here but stays in
		// strErrReqFile.
		setReqFile(super.getReqFile());  //inherited EST_MetaBox is not checked
	}

	public void importResFile(byte[] bytResFile) throws Exception {
		super.importResFile(bytResFile);
		// Same pattern for the response, so the attention check of setResFile runs after parsing.
		setResFile(super.getResFile()); //inherited EST_MetaBox is not checked
	}

	/**
	 * @see EST_MetaBox
	 */
	public EST_SmlFile getReqFile() throws Exception {
		// Once raw request bytes exist, the parsed file is returned unchanged and the fields are
		// ignored.
		if (null!=bytRawRequest) {
			return super.getReqFile(); 
		}
		
		// Without raw bytes the file is built from the current fields by the static getReqFile and
		// stored first, so a later getReqFile call on the superclass sees it.
		super.setReqOrResFile(getReqFile(this)); //construct from fields
		return super.getReqFile();
	}

	/**
	 * Incorporates same semantic as the common, inherited Exceptions-parser-version.
	 * 
	 * @see EST_MetaBox
	 */
	public String setReqFile(EST_SmlFile estRequestFile) throws Exception {

		EST_SmlMsg estSmlMsg=null;
		EST_SmlProcParameterSet estSmlSet = null;
		final int N_PATH_SIZE=1;
		
		try {
			// Any exception from the superclass becomes the error text, so this method reports a
			// faulty file instead of throwing.
			super.setReqOrResFile(estRequestFile); //Exceptions are severe
			strErrReqFile=null;
		} catch(Exception e) {
			strErrReqFile=e.getMessage(); //we make it non-Exception
		}
		// A null file counts as no error: the text is cleared and null is returned, even if the
		// superclass call failed.
		if (null==estRequestFile) {
			strErrReqFile=null;
			return strErrReqFile;
		}
		
		if ( null!=strErrReqFile) {
			return strErrReqFile;
		}
		
		Vector vMessages=estRequestFile.getMsgList();
		// The file must hold exactly three messages; a file with two yields the resource text
		// followed by "3 / 2".
		if (3!=vMessages.size()) {
			strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrSize")+(3)+" / "+vMessages.size(); 
		}
		
		if ( null==strErrReqFile ) {
			// Only the second message carries the payload, and it is taken at index 1.
			estSmlMsg=(EST_SmlMsg) vMessages.elementAt(1);
			
			// The class is compared exactly, so a subclass of EST_SmlProcParameterSet is rejected
			// too.
			if (EST_SmlProcParameterSet.class!=estSmlMsg.getClass()) {
				strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrNotProcParSet");
			} else {
				estSmlSet=(EST_SmlProcParameterSet)estSmlMsg;
				
				String[] strAddrPath=estSmlSet.getStrTreePath();
				// The address path must have exactly one entry, and that entry must not be null.
				if ((null==strAddrPath)|| (N_PATH_SIZE!=strAddrPath.length) ||(null==strAddrPath[0])) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrAddrPath");
					return strErrReqFile; //should termimate here
				}
				String strObis= strAddrPath[0];
				
				// The OBIS is compared without wildcards; on a mismatch the error text shows the
				// received OBIS in display form.
				if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_PWR_DELIVERY_ROOT, strObis)) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrRootObis")+
						EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
					return strErrReqFile; //should termimate here
				}

				EST_SmlTree etLoad = estSmlSet.getSmlTree();
				if (null==etLoad) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrNoLoad");
					return strErrReqFile; //should termimate here
				}
				
				// The root must also be found as a named parameter, not only as the address path.
				EAO_PropEntry eaoPe = estSmlSet.getParByName(STR_OBIS_PWR_DELIVERY_ROOT);
				if (null==eaoPe) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrNoRootElement");
					return strErrReqFile; //should termimate here
				}
				
				eaoPe = estSmlSet.getParByName(STR_OBIS_PW_CHILD_SESSION_ID);
				if (null==eaoPe) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrNoSessionId");
					return strErrReqFile; //should termimate here
				}
				// The children are read in a fixed order: session id, vehicle status, power state.
				// The first one that is missing or cannot be converted ends the method. Fields
				// read before that stay overwritten; for example, bytSessionId keeps the new value
				// when the vehicle status is absent.
				try  {
					bytSessionId = eaoPe.getByteArrayValue();
				} catch(Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrFetchingSessionId"), e);
					return strErrReqFile; //should termimate here
				}
				
				eaoPe = estSmlSet.getParByName(STR_OBIS_PW_CHILD_VEHICLE_ST);
				if (null==eaoPe) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrNoVehicleSt");
					return strErrReqFile; //should termimate here
				}
				try  {
					lVehicleStatus = new Long(eaoPe.getLongValue());
				} catch(Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrFetchingVehicleSt"), e);
					return strErrReqFile; //should termimate here
				}

				eaoPe = estSmlSet.getParByName(STR_OBIS_PW_CHILD_PWR_STATE);
				if (null==eaoPe) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrNoPwrState");
					return strErrReqFile; //should termimate here
				}
				try  {
					bPwrState = new Boolean(eaoPe.getBooleanValue());
				} catch(Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkReqFile_ErrFetchingPwrState"), e);
					return strErrReqFile; //should termimate here
				}
				
			} //valid ProcParSet		
				
		}
		
		// Null here means the request passed every check and all three fields were loaded.
		return strErrReqFile;
		
	}
	
	
	/**
	 * Incorporates same semantic as the common, inherited Exceptions-parser-version.
	 * 
	 * A response file is expected
	 * @see EST_MetaBox
	 */
	public String setResFile(EST_SmlFile estResponseFile) throws Exception {
		
		EST_SmlMsg estSmlMsg=null;
		EST_SmlAttention estSmlAtt=null;
		String strErr=null;
		
		// Unlike setReqFile, exceptions from the superclass are not caught and reach the caller.
		super.setResFile(estResponseFile); //fatal exceptions

		// For a null file, whatever the superclass left in strErrResFile is returned unchanged.
		if (null==estResponseFile) {
			return strErrResFile;
		}
		if ( null!=strErrResFile) {
			return strErrResFile;
		}
		
		Vector vMessages=estResponseFile.getMsgList();
		if (3!=vMessages.size()) {
			strErrResFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkResFile_ErrSize")+(3)+" / "+vMessages.size(); 
		}
		
		if ( null==strErrResFile ) {
			estSmlMsg=(EST_SmlMsg) vMessages.elementAt(1);
			
			// The second message must be exactly an EST_SmlAttention; subclasses are rejected.
			if (EST_SmlAttention.class!=estSmlMsg.getClass()) {
				strErrResFile = EEC_ResTexte.getStringMw("EEC_PwrDeliveryBox.STR.chkResFile_ErrResNotAnAtt");
			} else {
				estSmlAtt=(EST_SmlAttention)estSmlMsg;
				
				// The attention number is checked against the OK value, and any non-null text from
				// the check becomes the error.
				strErr=EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
				if (null!=strErr) {
					strErrResFile = strErr;
					return strErrResFile; //should termimate here
				}
			} //valid attention message		
				
		}
		
		return strErrResFile;		
	}	
	
	
	public static EST_SmlFile getReqFile(EEC_PwrDeliveryBox eecPwBox) throws Exception {
		
		// A null box fails at once, before any tree is built.
		if (null==eecPwBox) throw new NullPointerException();
		
		String[] strAddrPath=new String[1];
		strAddrPath[0]=STR_OBIS_PWR_DELIVERY_ROOT;
		
		EST_SmlTree etHlp=null;
		// The root node carries no value of its own. Its children are added in order: session id,
		// vehicle status, power state, tariff, then the loading plan if present.
		EST_SmlTree etLoad=new EST_SmlTree(STR_OBIS_PWR_DELIVERY_ROOT, null);
		
			etHlp=new EST_SmlTree(STR_OBIS_PW_CHILD_SESSION_ID, eecPwBox.bytSessionId);
			etLoad.addTreeChild(etHlp);
			
			etHlp=new EST_SmlTree(STR_OBIS_PW_CHILD_VEHICLE_ST, eecPwBox.lVehicleStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
			etLoad.addTreeChild(etHlp);
			
			etHlp=new EST_SmlTree(STR_OBIS_PW_CHILD_PWR_STATE, eecPwBox.bPwrState);
			etLoad.addTreeChild(etHlp);
			
			etHlp=new EST_SmlTree(STR_OBIS_PW_CHILD_ACT_TARIFF, eecPwBox.nActTariff, EST_Finals.N_VALTYP_SML_UNSIGNED);
			etLoad.addTreeChild(etHlp);
			
			if (null!=eecPwBox.etLoadingPlan) etLoad.addTreeChild(eecPwBox.etLoadingPlan);
	
		// Wraps the tree in a set process parameter request whose address path is just the root
		// OBIS. This matches the single-entry path that setReqFile expects back.
		EST_SmlFile  estSmlFile=EST_SmlTools.getReqFile_SetProcPar(eecPwBox.strReqFileId, 
																	eecPwBox.strOpenClnId,
																	eecPwBox.strOpenSrvId, 
																	eecPwBox.strOpenUser,
																	eecPwBox.strOpenPass,
																	eecPwBox.strCmdSrvId,
																	eecPwBox.strCmdUser,
																	eecPwBox.strCmdPass,
																	strAddrPath, 
																	etLoad);
		
		return estSmlFile;
	}
	
	
	/**
	 * The attention message carries the server id, the session_id, plus the station_status
	 */
	public static EST_SmlFile getResFile(EEC_PwrDeliveryBox eecPwBox) throws Exception {
		
		if (null==eecPwBox) throw new NullPointerException();
		
		EST_SmlFile  estSmlFile=null;
		EST_SmlTree etHlp=null;
		
		// The response tree holds only the session id and the unsigned station status under the
		// same root OBIS.
		EST_SmlTree etLoad=new EST_SmlTree(STR_OBIS_PWR_DELIVERY_ROOT, null);
		
			etHlp=new EST_SmlTree(STR_OBIS_PW_CHILD_SESSION_ID, eecPwBox.bytSessionId);
			etLoad.addTreeChild(etHlp);
	
			etHlp=new EST_SmlTree(STR_OBIS_PW_CHILD_STATION_ST, eecPwBox.lStationStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
			etLoad.addTreeChild(etHlp);	
	
		// The attention is marked as a response and always carries the OK attention number. Its
		// server id comes from strCmdSrvId and its transaction id from strCmdTransId, both
		// converted with toBytArray.
		EST_SmlAttention estSmlAtt=new EST_SmlAttention();
			estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());
			estSmlAtt.setBRequest(false);
			estSmlAtt.setBytServerId(EAO_String.toBytArray(eecPwBox.strCmdSrvId, true));
			estSmlAtt.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);
			estSmlAtt.setTreeDetails(etLoad);
			estSmlAtt.setBytTransactionId(EAO_String.toBytArray(eecPwBox.strCmdTransId, true));
	
		// The attention is placed as the single message between open and close, using the stored
		// open, close and file identifiers converted to bytes.
		estSmlFile=EST_SmlTools.getSmlResFileWithOneMsg(estSmlAtt,
																EAO_String.toBytArray(eecPwBox.strOpenClnId, true),
																EAO_String.toBytArray(eecPwBox.strOpenSrvId, true), 
																EAO_String.toBytArray(eecPwBox.strOpenUser, true),
																EAO_String.toBytArray(eecPwBox.strOpenPass, true),
																EAO_String.toBytArray(eecPwBox.strOpenTransId, true),
																EAO_String.toBytArray(eecPwBox.strCloseTransId, true),
																EAO_String.toBytArray(eecPwBox.strReqFileId, true)
																);	
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		estSmlFile.exportRes(bos);
		
		return estSmlFile;
	}

}
