/*
 * Carries a meter receipt that travels as SML files: a request holding a set-process-parameter
 * message whose tree lists session, vehicle, energy, meter, time and signature entries, and a
 * response holding an attention message with session and station status. setReqFile reads a
 * request tree into the public fields, while the static getReqFile builds the same tree from those
 * fields, so both must use the same OBIS names for the round trip to work. setResFile accepts a
 * response only if its middle message is an attention with the OK number, and getResFile builds
 * such a response. Fields start from the BYT_ defaults, and initialize replaces the null energy
 * entry and meter time.
 */
package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Adds receipt fields on top of the session, login and file handling of EEC_MetaBox.
 */
public class EEC_MeterReceiptBox extends EEC_MetaBox {

	/**
	 * setReqFile sets this to null when the entry is missing or invalid, yet getReqFile still adds
	 * a child for it with whatever value is here.
	 */
	public byte[] bytVehiclePk = null;			//optional
	public byte[] bytVehicleId = BYT_VEHICLE_ID;
	public byte[] bytMeterId = BYT_METER_ID;
	public byte[] bytMeterPk = BYT_METER_PK;
	/**
	 * Written by getReqFile as an unsigned value and read back from the meter status entry by
	 * setReqFile.
	 */
	public Long lMeterStatus = new Long(0L);
	public EST_SmlTime estMeterTime = null;
	public byte[] bytContractSig = BYT_CONTRACT_SIG;
	public byte[] bytVehicleSig = null;			//optional
	public EST_SmlTime estUtcTime = null;			//optional
	/**
	 * Static, so it is shared by every instance: while true, setReqFile fills a missing UTC time
	 * from the system clock and may also fill the offset.
	 */
	public static boolean bSetDefaultUtcTime = true;
	public EST_SmlPeriodEntry estPeActEnergy = null;
	/**
	 * Minutes east of UTC when taken from the default time zone, for example 60 for UTC+1; only
	 * the low 32 bits of a parsed long are kept.
	 */
	public Integer nUtcOffset = null;					//optional
	/**
	 * Sent by getReqFile under the tariff OBIS, but setReqFile never reads it, so a parsed box
	 * keeps the value 1.
	 */
	public Integer nActTariff = new Integer(1);

	/**
	 * Field initializers run after super() returns, and initialize then fills the energy entry and
	 * meter time they left null.
	 */
	public EEC_MeterReceiptBox(){
		super();
		initialize();
	}

	public EEC_MeterReceiptBox(EST_MetaBox estMetaBox) {
		super(estMetaBox);
		initialize();
	}
	public EEC_MeterReceiptBox(ECO_PropSML ecoSmlPar) {
		super(ecoSmlPar);
		initialize();
	}

	@Override
	public void importReqFile(byte[] bytReqFile) throws Exception {
		super.importReqFile(bytReqFile);
		setReqFile(super.getReqFile());
	}

	@Override
	public void importResFile(byte[] bytResFile) throws Exception {
		super.importResFile(bytResFile);
		setResFile(super.getResFile());
	}

	@Override
	public EST_SmlFile getReqFile() throws Exception {
		if (bytRawRequest != null) {
			return super.getReqFile();
		}
		super.setReqOrResFile(getReqFile(this));
		return super.getReqFile();
	}

	/**
	 * Returns null on success or a localized error text that is also kept in strErrReqFile. Fields
	 * are overwritten in tree order, so after an early error return the fields read before the
	 * failure hold new values and the rest keep old ones.
	 */
	public String setReqFile(EST_SmlFile estRequestFile) throws Exception {
		final int N_PATH_SIZE = 1;
		EST_SmlMsg estSmlMsg = null;
		EST_SmlProcParameterSet estSmlSet = null;
		EST_SmlTree etLoad = null;
		EAO_PropEntry eaoPe = null;
		String strObis = null;
		String[] strAddrPath = null;

		try {
			// A failure while storing the file is kept as a message instead of being thrown, so
			// the caller gets it as the return value.
			super.setReqOrResFile(estRequestFile);
			strErrReqFile = null;
		} catch (Exception e) {
			strErrReqFile = e.getMessage();
		}
		// A null file is not an error: the error is cleared and null returned.
		if (estRequestFile == null) {
			strErrReqFile = null;
			return null;
		}
		if (strErrReqFile != null) {
			return strErrReqFile;
		}
		Vector vMessages = estRequestFile.getMsgList();
		// Exactly three messages are needed; two messages give the text followed by "3 / 2".
		if (3 != vMessages.size()) {
			strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size();
		}

		//check 2nd message
		if (strErrReqFile == null) {
			// Only the message at index 1 is checked; the class test is an exact match, so a
			// subclass of EST_SmlProcParameterSet is rejected.
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			if (EST_SmlProcParameterSet.class != estSmlMsg.getClass()) {
				strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNotProcParSet");
			} else {
				estSmlSet = (EST_SmlProcParameterSet) estSmlMsg;

				//address path
				strAddrPath = estSmlSet.getStrTreePath();
				// The address path must hold exactly one non-null entry, which must match the
				// receipt root OBIS as isEqualNoWc judges.
				if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) || (strAddrPath[0] == null)) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrAddrPath");
					return strErrReqFile;
				}

				//using tree entries
				strObis = strAddrPath[0];
				if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_METER_RECEIPT_ROOT, strObis)) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrRootObis") + EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
					return strErrReqFile;
				}

				//load tree
				etLoad = estSmlSet.getSmlTree();
				if (etLoad == null) {
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoLoad");
					return strErrReqFile;
				}

				//root element
				eaoPe = estSmlSet.getParByName(STR_OBIS_METER_RECEIPT_ROOT);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoRootElement");
					return strErrReqFile;
				}

				//session Id
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_SESSION_ID);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoSessionId");
					return strErrReqFile;
				}
				try {
					bytSessionId = eaoPe.getByteArrayValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingSessionId"), e);
					return strErrReqFile;
				}

				//vehicle Id
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_VEHICLE_ID);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoVehicleId");
					return strErrReqFile;
				}
				try {
					bytVehicleId = eaoPe.getByteArrayValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingVehicleId"), e);
					return strErrReqFile;
				}

				//vehicle pk
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_VEHICLE_PK);
				// Optional entry: a missing or invalid one leaves the field null instead of
				// failing.
				if ((eaoPe == null) || !eaoPe.isValid()) {				
					bytVehiclePk = null;
				} else {
					try {
						bytVehiclePk = eaoPe.getByteArrayValue();
					} catch (Exception e) {
						strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingVehiclePk"), e);
						return strErrReqFile;
					}
				}

				//vehicle status
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_VEHICLE_ST);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoVehicleSt");
					return strErrReqFile;
				}
				try {
					// Stored in the inherited lVehicleStatus field.
					lVehicleStatus = new Long(eaoPe.getLongValue());
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingVehicleSt"), e);
					return strErrReqFile;
				}

				//UTC offset
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_UTC_OFFSET);
				if ((eaoPe == null) || !eaoPe.isValid()) {				
					nUtcOffset = null;
				} else {
					try {
						// The long is cast to int, so values outside the int range wrap.
						nUtcOffset = new Integer((int) eaoPe.getLongValue());
					} catch (Exception e) {
						strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingUtcOffset"), e);
						return strErrReqFile;
					}
				}

				//UTC time
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_UTC_TIME);
				// Missing or invalid UTC time with bSetDefaultUtcTime set takes the system clock.
				// An nUtcOffset read just above is kept. TimeZone.getOffset returns milliseconds,
				// which are converted to minutes, so UTC+1 gives 60.
				if ((eaoPe == null) || !eaoPe.isValid()) {
					if (bSetDefaultUtcTime) {
						estUtcTime = new EST_SmlTime(EAO_TimeHelper.getEaoUtcBySysTime());
						if (nUtcOffset == null) {
							nUtcOffset = new Integer(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
						}
					} else {
						estUtcTime = null;
					}
				} else {
					try {
						// A value of another type raises ClassCastException, which the catch turns
						// into the fetch error text.
						estUtcTime = (EST_SmlTime) eaoPe.getObjValue();
					} catch (Exception e) {
						strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingUtcTime"), e);
						return strErrReqFile;
					}
				}

				//energy
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_ENERGY);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoActEnergy");
					return strErrReqFile;
				}
				try {
					// Required, unlike UTC time; a missing entry fails the whole request.
					estPeActEnergy = (EST_SmlPeriodEntry) eaoPe.getObjValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingActEnergy"), e);
					return strErrReqFile;
				}

				//meter Id
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_METER_ID);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoMeterId");
					return strErrReqFile;
				}
				try {
					bytMeterId = eaoPe.getByteArrayValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingMeterId"), e);
					return strErrReqFile;
				}

				//meter pk
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_METER_PK);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoMeterPk");
					return strErrReqFile;
				}
				try {
					bytMeterPk = eaoPe.getByteArrayValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingMeterPk"), e);
					return strErrReqFile;
				}

				//meter status
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_METER_STATUS);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkResFile_ErrNoMeterStat");
					return strErrReqFile;
				}
				try {
					lMeterStatus = new Long(eaoPe.getLongValue());
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkResFile_ErrFetchingMeterStat"), e);
					return strErrReqFile;
				}

				//meter time
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_METER_TIME);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkResFile_ErrNoMeterTime");
					return strErrReqFile;
				}
				try {
					estMeterTime = (EST_SmlTime) eaoPe.getObjValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkResFile_ErrFetchingMeterTime"), e);
					return strErrReqFile;
				}

				//contract signature
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_CONTRACT_SIG);
				if (eaoPe == null) {				
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrNoContractSig");
					return strErrReqFile;
				}
				try {
					bytContractSig = eaoPe.getByteArrayValue();
				} catch (Exception e) {
					strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingContractSig"), e);
					return strErrReqFile;
				}

				//vehicle signature
				eaoPe = estSmlSet.getParByName(STR_OBIS_MR_CHILD_VEHICLE_SIG);
				// Optional, handled like the vehicle PK: missing or invalid gives null.
				if ((eaoPe == null) || !eaoPe.isValid()) {				
					bytVehicleSig = null;
				} else {
					try {
						bytVehicleSig = eaoPe.getByteArrayValue();
					} catch (Exception e) {
						strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkReqFile_ErrFetchingVehicleSig"), e);
						return strErrReqFile;
					}
				}
			}
		}

		// Only a size or message-class error, or null on success, reaches this point.
		return strErrReqFile;
	}

	@Override
	public String setResFile(EST_SmlFile estResponseFile) throws Exception {
		EST_SmlMsg estSmlMsg = null;
		EST_SmlAttention estSmlAtt = null;
		String strErr = null;

		super.setResFile(estResponseFile);
		if (estResponseFile == null) {
			return strErrResFile;
		}
		if (strErrResFile != null) {
			return strErrResFile;
		}
		Vector vMessages = estResponseFile.getMsgList();
		// Same three-message rule as for requests.
		if (3 != vMessages.size()) {
			strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size();
		}

		//check 2nd message
		if (strErrResFile == null) {
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			// The middle message must be exactly EST_SmlAttention.
			if (EST_SmlAttention.class != estSmlMsg.getClass()) {
				strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterReceiptBox.STR.chkResFile_ErrResNotAnAtt");
			} else {
				estSmlAtt = (EST_SmlAttention) estSmlMsg;
				// The attention number must equal the OK constant; otherwise the checker's text
				// becomes the error and is returned.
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
	 * Builds the request from the box fields: a root OBIS tree with one child per field, wrapped
	 * in a set-process-parameter file whose address path is the root alone. Throws
	 * NullPointerException for a null box.
	 */
	public static EST_SmlFile getReqFile(EEC_MeterReceiptBox eecMrBox) throws Exception {
		if (eecMrBox == null) {
			throw new NullPointerException();
		}

		//create load tree
		EST_SmlTree etLoad = null;
		EST_SmlTree etHlp = null;
		EST_SmlProcParValue estSmlPpValue = null;
		String[] strAddrPath = new String[1];
		strAddrPath[0] = STR_OBIS_METER_RECEIPT_ROOT;
		etLoad = new EST_SmlTree(STR_OBIS_METER_RECEIPT_ROOT, null);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_SESSION_ID, eecMrBox.bytSessionId);	//session ID
		etLoad.addTreeChild(etHlp);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_VEHICLE_ID, eecMrBox.bytVehicleId);	//vehicle ID
		etLoad.addTreeChild(etHlp);
		// Added even when the PK is null, unlike UTC time and offset, which are skipped when null.
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_VEHICLE_PK, eecMrBox.bytVehiclePk);	//vehicle PK
		etLoad.addTreeChild(etHlp);
		// Numeric fields are tagged as SML unsigned, so negative status values are not fit for
		// this entry.
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_VEHICLE_ST, eecMrBox.lVehicleStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);	//vehicle status
		etLoad.addTreeChild(etHlp);
		if (eecMrBox.estUtcTime != null) {	//optional
			estSmlPpValue = new EST_SmlProcParValue(eecMrBox.estUtcTime);
			etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_UTC_TIME, estSmlPpValue);
			etLoad.addTreeChild(etHlp);
		}
		if (eecMrBox.nUtcOffset != null) {	//optional
			etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_UTC_OFFSET, eecMrBox.nUtcOffset);
			etLoad.addTreeChild(etHlp);
		}
		// The energy period entry and meter time are wrapped in EST_SmlProcParValue, while byte
		// arrays and numbers go straight into the tree node.
		estSmlPpValue = new EST_SmlProcParValue(eecMrBox.estPeActEnergy);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_ENERGY, estSmlPpValue);
		etLoad.addTreeChild(etHlp);
		// This entry has no counterpart in setReqFile, which ignores it when parsing.
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_ACT_TARIF, eecMrBox.nActTariff, EST_Finals.N_VALTYP_SML_UNSIGNED);
		etLoad.addTreeChild(etHlp);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_METER_ID, eecMrBox.bytMeterId);		//meter ID
		etLoad.addTreeChild(etHlp);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_METER_PK, eecMrBox.bytMeterPk);	//meter PK
		etLoad.addTreeChild(etHlp);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_METER_STATUS, eecMrBox.lMeterStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);	//meter status
		etLoad.addTreeChild(etHlp);
		estSmlPpValue = new EST_SmlProcParValue(eecMrBox.estMeterTime);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_METER_TIME, estSmlPpValue);		//meter time
		etLoad.addTreeChild(etHlp);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_CONTRACT_SIG, eecMrBox.bytContractSig);		//contract sig
		etLoad.addTreeChild(etHlp);
		// Added even when null, as with the vehicle PK.
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_VEHICLE_SIG, eecMrBox.bytVehicleSig);		//vehicle sig
		etLoad.addTreeChild(etHlp);

		//create SML procPar message file
		EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_SetProcPar(
																	eecMrBox.strReqFileId,
																	eecMrBox.strOpenClnId,
																	eecMrBox.strOpenSrvId,
																	eecMrBox.strOpenUser,
																	eecMrBox.strOpenPass,
																	eecMrBox.strCmdSrvId,
																	eecMrBox.strCmdUser,
																	eecMrBox.strCmdPass,
																	strAddrPath,
																	etLoad
																);

		return estSmlFile;
	}

	/**
	 * Builds the response: a tree with session id and station status, placed in an attention
	 * message with the OK number and wrapped as a single-message response file. Throws
	 * NullPointerException for a null box.
	 */
	public static EST_SmlFile getResFile(EEC_MeterReceiptBox eecMrBox) throws Exception {
		if (eecMrBox == null) {
			throw new NullPointerException();
		}

		//create load tree
		EST_SmlTree etLoad = null;
		EST_SmlTree etHlp = null;
		etLoad = new EST_SmlTree(STR_OBIS_METER_RECEIPT_ROOT, null);
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_SESSION_ID, eecMrBox.bytSessionId);
		etLoad.addTreeChild(etHlp);
		// Station status comes from the inherited lStationStatus and is tagged unsigned.
		etHlp = new EST_SmlTree(STR_OBIS_MR_CHILD_STATION_ST, eecMrBox.lStationStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
		etLoad.addTreeChild(etHlp);

		//create An attention object
		EST_SmlAttention estSmlAtt = new EST_SmlAttention();
		estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());
		// false marks the attention as part of a response rather than a request.
		estSmlAtt.setBRequest(false);
		estSmlAtt.setBytServerId(EAO_String.toBytArray(eecMrBox.strCmdSrvId, true));
		// Setting the OK number here lets setResFile on the receiving side accept this response.
		estSmlAtt.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);
		estSmlAtt.setTreeDetails(etLoad);
		// The transaction id comes from the command transaction string, while the open and close
		// ids are passed to the file builder below.
		estSmlAtt.setBytTransactionId(EAO_String.toBytArray(eecMrBox.strCmdTransId, true));

		//create file
		EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(
																		estSmlAtt,
																		EAO_String.toBytArray(eecMrBox.strOpenClnId, true),
																		EAO_String.toBytArray(eecMrBox.strOpenSrvId, true),
																		EAO_String.toBytArray(eecMrBox.strOpenUser, true),
																		EAO_String.toBytArray(eecMrBox.strOpenPass, true),
																		EAO_String.toBytArray(eecMrBox.strOpenTransId, true),
																		EAO_String.toBytArray(eecMrBox.strCloseTransId, true),
																		EAO_String.toBytArray(eecMrBox.strReqFileId, true)
																	 );

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		estSmlFile.exportRes(bos);

		return estSmlFile;
	}

	/**
	 * Runs from every constructor. The energy entry starts at 0 and is not final; with the SML
	 * scaler meaning a power of ten, scaler 3 makes a raw value of 5 stand for 5000 Wh, that is 5
	 * kWh.
	 */
	private void initialize() {
		final int N_SCALER_KILO = 3;

		//install actual total-energy
		EAO_PropEntry eaoPe = new EAO_PropEntry(STR_OBIS_ACTIVE_ENERGY, 0L);
		// Marked not final so the entry can still be changed later.
		eaoPe.setBIsFinal(false);

		estPeActEnergy = new EST_SmlPeriodEntry();
		estPeActEnergy.setEaoPeValue(eaoPe);
		estPeActEnergy.setNScaler(new Integer(N_SCALER_KILO));
		estPeActEnergy.setNUnit(new Integer(30));	//watt hour
		// The entry's object name is the same active-energy OBIS, converted to bytes.
		estPeActEnergy.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_ENERGY));

		//initialize meter time
		estMeterTime = new EST_SmlTime(EAO_TimeHelper.getEaoUtcBySysTime());
	}

	/**
	 * Returns eaoLeByMetaBox unchanged in every case, including when the message index n is
	 * neither the first nor the last.
	 */
	protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {
		if ((estSmlMsg == null) || (eaoLeByMetaBox == null) || (vMsgs == null) || (n == 0) || (n >= (vMsgs.size() - 1))) {
			return eaoLeByMetaBox;
		}
		return eaoLeByMetaBox;
	}
}
