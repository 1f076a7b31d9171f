/*
 * Holds the nominal configuration and measured state of a PoE control box in public fields, and
 * moves them to and from SML process-parameter messages in both directions. On the requesting
 * side, setBoxConfig stores new values and sends them as a one-message request built by
 * getSmlReqFileBoxSetConfig, getSmlMsgReqForSetConfig and getSmlTreePayloadConfig, then checks the
 * attention reply. Also on the requesting side, getBoxState sends a get request and copies the
 * reply into the fields through getStateFromSmlGetMsgResp. On the answering side,
 * getConfigFromSmlSetMsgReq copies an incoming set request into the fields, and
 * setStateIntoSmlGetMsgResp answers a get request from those same fields. Entry names written by
 * each payload builder must match those read by its parser.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.util.Vector;

public class KOB_BoxPoECtrl extends KOB_BoxBase {

	/**
	 * Start values for nominal source voltage, source current and sink current until setBoxConfig
	 * or a parsed message replaces them.
	 */
	public static final double D_DEFAULT_U_NOM_SRC = 0.0;
	public static final double D_DEFAULT_I_NOM_SRC = 0.0;
	public static final double D_DEFAULT_I_NOM_SINK = 0.0;
	
	public static final boolean B_DEFAULT_POE_ACTIVE = false;
	public static final boolean B_DEFAULT_POE_SOURCE = true;
	public static final boolean B_DEFAULT_BURST_MODE = false;
	/**
	 * Start values for the burst fields, with burst mode off on both channels; no method in this
	 * class checks the range of these numbers before they are sent.
	 */
	public static final int N_DEFAULT_BURST_LEN_PULSE = 10;
	public static final int N_DEFAULT_BURST_LEN_PAUSE = 190;
	public static final int N_DEFAULT_BURST_COUNT = 1;
	
	
	
	/**
	 * Nominal settings: setBoxConfig and both parsers write them, and both payload builders read
	 * them, so a change here reaches the next request or answer.
	 */
	public double dNomSrcVoltage = D_DEFAULT_U_NOM_SRC;
	public double dNomSrcCurrent = D_DEFAULT_I_NOM_SRC;
	public double dNomSinkCurrent = D_DEFAULT_I_NOM_SINK;
	public boolean bPoE_Active = B_DEFAULT_POE_ACTIVE;
	public boolean bPoE_Source = B_DEFAULT_POE_SOURCE;

	
	/**
	 * Measured values: in this class only getStateFromSmlGetMsgResp assigns them, and only
	 * getSmlTreePayloadState sends them. The config payload and setBoxConfig leave them untouched.
	 */
	public double dActCurrent = 0.0;
	public double dActVoltage = 0.0;
	public boolean bActIsRevVoltage = false;
	/**
	 * Burst settings carried by both the config payload and the state payload.
	 */
	public boolean bBurstModeAtChan1 = B_DEFAULT_BURST_MODE;
	public boolean bBurstModeAtChan2 = B_DEFAULT_BURST_MODE;
	public int nBurstLenPulse = N_DEFAULT_BURST_LEN_PULSE;
	public int nBurstLenPause = N_DEFAULT_BURST_LEN_PAUSE;
	public int nBurstCount = N_DEFAULT_BURST_COUNT;
	
	/**
	 * Any failure while reading the reply is caught, printed and rethrown as the localized
	 * get-state error, so callers see one message. That includes a null reply file, an empty
	 * result list and a first message of the wrong type.
	 */
	public void getBoxState() throws Exception {
		EST_SmlFile estSmlReqFile = getSmlReqFileBoxGetState();
		
		EST_SmlFile estSmlResFile = super.sendAndRecv(estSmlReqFile);
		
		try {
			Vector vMessages = estSmlResFile.getResList(false);
			getStateFromSmlGetMsgResp((EST_SmlMsg)vMessages.firstElement());
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrGetState"));
		}
	}

	/**
	 * All ten fields are assigned before the request is built, because getSmlTreePayloadConfig
	 * reads the fields and not the parameters; if sending or the reply check fails, the fields
	 * keep the new values. Callers must pass count, pulse, pause in that order, although the
	 * assignments below set pause before pulse.
	 */
	public void setBoxConfig(
			double dNewNomSrcVoltage,
			double dNewNomSrcCurrent,
			double dNewNomSinkCurrent,
			boolean bNewPoE_Active,
			boolean bNewPoE_Source,
			int nNewBurstCount,
			int nNewBurstLenPulse,
			int nNewBurstLenPause,
			boolean bNewBurstModeChan1,
			boolean bNewBurstModeChan2
			) throws Exception {
		dNomSrcVoltage = dNewNomSrcVoltage;
		dNomSrcCurrent = dNewNomSrcCurrent;
		dNomSinkCurrent = dNewNomSinkCurrent;
		bPoE_Active = bNewPoE_Active;
		bPoE_Source = bNewPoE_Source;
		nBurstCount = nNewBurstCount;
		nBurstLenPause = nNewBurstLenPause;
		nBurstLenPulse = nNewBurstLenPulse;
		bBurstModeAtChan1 = bNewBurstModeChan1;
		bBurstModeAtChan2 = bNewBurstModeChan2;
		
		EST_SmlFile estSmlReqFile = getSmlReqFileBoxSetConfig();
		
		EST_SmlFile estSmlResFile = super.sendAndRecv(estSmlReqFile);
		// A null reply file becomes the localized set-config error before anything is read from
		// it.
		if(estSmlResFile == null) {
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrSetConfig"));
		}
		
		// The first reply message is cast to an attention message. This step is outside any try
		// block, so an empty list or another message type reaches the caller as the plain runtime
		// exception.
		EST_SmlAttention estSmlAttResp =
			(EST_SmlAttention)estSmlResFile.getResList(false).firstElement();
		String strErrMsg =
			EST_SmlTools.chkSmlAttention(
					estSmlAttResp,
					EST_SmlTools.BYT_OBIS_ATT_OK);
		// A null result counts as success; any returned text is appended to the localized
		// set-config error.
		if(strErrMsg != null) {
			throw new Exception(
					KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrSetConfig")
					+ strErrMsg);
		}
	}
	
	/**
	 * Wraps the set message in a request file holding only that message, taking the server id from
	 * the message so file and message carry the same id.
	 */
	public EST_SmlFile getSmlReqFileBoxSetConfig() throws Exception {
		EST_SmlMsg estSmlMsgProcParSet = this.getSmlMsgReqForSetConfig();
		return EST_SmlTools.getSmlReqFileWithOneMsg(
				estSmlMsgProcParSet,
				null,
				estSmlMsgProcParSet.getBytServerId(),
				null,
				null);
	}
	
	/**
	 * Wraps the get-state message the same way; getBoxState calls this on each refresh.
	 */
	public EST_SmlFile getSmlReqFileBoxGetState() throws Exception {
		EST_SmlMsg estSmlMsgProcParGet = this.getSmlMsgReqForGetState();
		return EST_SmlTools.getSmlReqFileWithOneMsg(
				estSmlMsgProcParGet,
				null,
				estSmlMsgProcParGet.getBytServerId(),
				null,
				null);
	}

	/**
	 * Builds a process-parameter set message addressed to the box server id from the resource
	 * texts, with a config tree built from the current fields as payload. A failure, including one
	 * while building the tree, is printed and rethrown as the set-config error.
	 */
	public EST_SmlMsg getSmlMsgReqForSetConfig()
	throws Exception {
		try {
			EST_SmlProcParameterSet smlMsgPparSet = EST_SmlTools.getSmlMsgProcParSet(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_SetPoEConfig"),
					KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.BoxServerId"),
					null,
					null,
					this.getSmlTreePayloadConfig()
					);
			return smlMsgPparSet;
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrSetConfig"));
		}
	}
	
	/**
	 * Builds the matching get message from the state command name and the server id, with no
	 * payload tree argument.
	 */
	public EST_SmlMsg getSmlMsgReqForGetState()
	throws Exception {
		try {
			EST_SmlProcParameterGet smlMsgPparGet = EST_SmlTools.getSmlMsgProcParGet(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetPoEState"),
					KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.BoxServerId"),
					null,
					null
					);
			return smlMsgPparGet;
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrGetState"));
		}
	}
	
	/**
	 * Answering side of setBoxConfig. Reads the ten config entries by name from an incoming set
	 * request into locals, and assigns the fields only after every read has returned, so if any
	 * read throws, the previous configuration stays whole. A message that is not a set request
	 * fails the cast and becomes the get-config error.
	 */
	public EST_SmlMsg getConfigFromSmlSetMsgReq(EST_SmlMsg estSmlMsgTodo)
	throws Exception {
		EST_SmlMsg estSmlMsgDone = null;
		EST_SmlProcParameterSet smlMsgPparSet = null;
		EAO_PropEntry eaoPe = null;

		try {
			smlMsgPparSet = (EST_SmlProcParameterSet)estSmlMsgTodo;
			
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigUnomsrc"));
			double dHlpNomSrcVoltage = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsrc"));
			double dHlpNomSrcCurrent = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsink"));
			double dHlpNomSinkCurrent = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsActive"));
			boolean bHlpPoE_Active = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsSource"));
			boolean bHlpPoE_Source = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstCount"));
			// Integer entries come back as long and are cast to int, which keeps only the low 32
			// bits of larger values.
			int nHlpBurstCount = (int)EST_SmlProcParameter.getLPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPu"));
			int nHlpBurstLenPulse = (int)EST_SmlProcParameter.getLPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPa"));
			int nHlpBurstLenPause = (int)EST_SmlProcParameter.getLPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan1"));
			boolean bHlpBurstModeChan1 = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparSet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan2"));
			boolean bHlpBurstModeChan2 = EST_SmlProcParameter.getBPparValue(eaoPe);
		    // All assignments follow the last read, so either all ten fields change or none does.
		    dNomSrcVoltage = dHlpNomSrcVoltage;
		    dNomSrcCurrent = dHlpNomSrcCurrent;
		    dNomSinkCurrent = dHlpNomSinkCurrent;
		    bPoE_Active = bHlpPoE_Active;
		    bPoE_Source = bHlpPoE_Source;
			nBurstCount = nHlpBurstCount;
			nBurstLenPulse = nHlpBurstLenPulse;
			nBurstLenPause = nHlpBurstLenPause;
			bBurstModeAtChan1 = bHlpBurstModeChan1;
			bBurstModeAtChan2 = bHlpBurstModeChan2;
			// The OK attention is built from the incoming message only after the fields are
			// updated, so OK is returned only for a fully read request.
			estSmlMsgDone = new EST_SmlAttention(
					estSmlMsgTodo,
					EST_SmlAttention.STR_ATT_OK,
					null
					);
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrGetConfig"));
		}

		return estSmlMsgDone;
	}

	
	/**
	 * Reads the thirteen entries of a get-state reply into locals: the ten config entries plus the
	 * reverse flag, actual voltage and actual current. They are copied into the fields only after
	 * all reads return, so an exception leaves every field as it was and becomes the get-state
	 * error. The names must match those written by getSmlTreePayloadState.
	 */
	public void getStateFromSmlGetMsgResp(EST_SmlMsg estSmlMsgTodo)
	throws Exception {
		EST_SmlProcParameterGet smlMsgPparGet = null;
		EAO_PropEntry eaoPe = null;
		
		try {
			smlMsgPparGet = (EST_SmlProcParameterGet)estSmlMsgTodo;
			
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigUnomsrc"));
			double dHlpNomSrcVoltage = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsrc"));
			double dHlpNomSrcCurrent = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsink"));
			double dHlpNomSinkCurrent = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsActive"));
			boolean bHlpPoE_Active = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsSource"));
			boolean bHlpPoE_Source = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEStateIsReverse"));
			boolean bHlpActIsRevVolt = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEStateUact"));
			double dHlpActVoltage = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEStateIact"));
			double dHlpActCurrent = EST_SmlProcParameter.getDPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstCount"));
			int nHlpBurstCount = (int)EST_SmlProcParameter.getLPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPu"));
			int nHlpBurstLenPulse = (int)EST_SmlProcParameter.getLPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPa"));
			int nHlpBurstLenPause = (int)EST_SmlProcParameter.getLPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan1"));
			boolean bHlpBurstModeChan1 = EST_SmlProcParameter.getBPparValue(eaoPe);
			eaoPe = smlMsgPparGet.getParByName(
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan2"));
			boolean bHlpBurstModeChan2 = EST_SmlProcParameter.getBPparValue(eaoPe);
		    // Configuration fields are overwritten here as well, so after getBoxState they reflect
		    // the box's reported settings, not the last values passed to setBoxConfig.
		    dNomSrcVoltage = dHlpNomSrcVoltage;
		    dNomSrcCurrent = dHlpNomSrcCurrent;
		    dNomSinkCurrent = dHlpNomSinkCurrent;
		    bPoE_Active = bHlpPoE_Active;
		    bPoE_Source = bHlpPoE_Source;
		    dActVoltage = dHlpActVoltage;
		    dActCurrent = dHlpActCurrent;
		    bActIsRevVoltage = bHlpActIsRevVolt;
			nBurstCount = nHlpBurstCount;
			nBurstLenPulse = nHlpBurstLenPulse;
			nBurstLenPause = nHlpBurstLenPause;
			bBurstModeAtChan1 = bHlpBurstModeChan1;
			bBurstModeAtChan2 = bHlpBurstModeChan2;
		} catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxPoECtrl.STR.ErrGetState"));
		}
	}
	
	/**
	 * Answering side of getBoxState: only a get message whose last tree path entry names the PoE
	 * state command gets a state response. Any other command falls through to the unknown-command
	 * attention below.
	 */
	public EST_SmlMsg setStateIntoSmlGetMsgResp(EST_SmlMsg estSmlMsgTodo)
	throws Exception {
		EST_SmlMsg estSmlMsgDone = null;
		byte[] bytGetCmdName = null;
		
		EST_SmlProcParameterGet smlMsgPparGet = null;
		EST_SmlProcParameterGet smlMsgPparGetR = null;

		try {
			smlMsgPparGet = (EST_SmlProcParameterGet)estSmlMsgTodo;
			bytGetCmdName = smlMsgPparGet.getLastTreePathEntry();
			if(EST_SmlTools.isObjNameEqual(
					bytGetCmdName,
					KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetPoEState")
			)) {
				// The response copies coder, transaction id, server id and tree path from the
				// request and is marked as not being a request.
				smlMsgPparGetR = new EST_SmlProcParameterGet();
				smlMsgPparGetR.setCoder(smlMsgPparGet.getCoder());
				smlMsgPparGetR.setBytTransactionId(smlMsgPparGet.getBytTransactionId());
				smlMsgPparGetR.setBRequest(false);
				smlMsgPparGetR.setBytServerId(smlMsgPparGet.getBytServerId());
				smlMsgPparGetR.setVTreePath(smlMsgPparGet.getVTreePath());
				// The payload reflects the fields at this moment, covering whatever configuration
				// last arrived through getConfigFromSmlSetMsgReq plus the measured values.
				smlMsgPparGetR.setSmlTree(this.getSmlTreePayloadState());
				estSmlMsgDone = smlMsgPparGetR;
			}
		} catch(Exception ex) {
			// A failed cast or payload build is printed and rethrown here, so the unknown-command
			// fallback is not reached in that case.
			ex.printStackTrace();
			throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpConfig.STR.ErrSetState"));
		}
		
		// Unknown command: answer with an attention message
		if(estSmlMsgDone == null) {
			estSmlMsgDone = new EST_SmlAttention(
					estSmlMsgTodo,
					EST_SmlAttention.STR_ATT_UNKNOWN_CMD,
					null
					);
		}
		
		return estSmlMsgDone;
	}

	/**
	 * Builds the set-config payload: a root named by the PoE config key with ten children, under
	 * the same names that getConfigFromSmlSetMsgReq reads. Voltage entries pass 35 and current
	 * entries 33 as the last argument, and both payload builders keep that pairing.
	 */
	private EST_SmlTree getSmlTreePayloadConfig()
	throws Exception {
		// The root is an octet-string node with an empty value that holds the entries as children.
		EST_SmlTree estMdRoot = new EST_SmlTree(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfig"), true
				), "", EST_Finals.N_VALTYP_SML_OCTET_STRING
		);
		EST_SmlTree estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigUnomsrc"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.U_in_Volt"),
						true
				),
				dNomSrcVoltage
				, 35
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsrc"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.I_in_Ampere"),
						true
				),
				dNomSrcCurrent
				, 33
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsink"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.I_in_Ampere"),
						true
				),
				dNomSinkCurrent
				, 33
		);
		estMdRoot.addTreeChild(estMdChild);

		// Boolean entries use the two-argument overload, with no unit.
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsActive"),
						true
				),
				bPoE_Active
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsSource"),
						true
				),
				bPoE_Source
		);
		estMdRoot.addTreeChild(estMdChild);
		
		// Integer entries use the overload with a trailing false and no unit; both parsers read
		// them back through getLPparValue.
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstCount"),
						true
				),
				nBurstCount, 
				false
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPu"),
						true
				),
				nBurstLenPulse, 
				false
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPa"),
						true
				),
				nBurstLenPause, 
				false
		);
		estMdRoot.addTreeChild(estMdChild);
		
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan1"),
						true
				),
				bBurstModeAtChan1
		);
		estMdRoot.addTreeChild(estMdChild);
		
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan2"),
						true
				),
				bBurstModeAtChan2
		);
		estMdRoot.addTreeChild(estMdChild);
		
		return estMdRoot;
	}

	/**
	 * Builds the get-state payload under the same root name as the config payload. It adds the
	 * reverse flag, actual current and actual voltage to the ten config entries, giving the
	 * thirteen names getStateFromSmlGetMsgResp looks up.
	 */
	private EST_SmlTree getSmlTreePayloadState()
	throws Exception {
		EST_SmlTree estMdRoot = new EST_SmlTree(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfig"), true
				), "", EST_Finals.N_VALTYP_SML_OCTET_STRING
		);
		EST_SmlTree estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigUnomsrc"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.U_in_Volt"),
						true
				),
				dNomSrcVoltage
				, 35
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsrc"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.I_in_Ampere"),
						true
				),
				dNomSrcCurrent
				, 33
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigInomsink"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.I_in_Ampere"),
						true
				),
				dNomSinkCurrent
				, 33
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsActive"),
						true
				),
				bPoE_Active
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigIsSource"),
						true
				),
				bPoE_Source
		);
		estMdRoot.addTreeChild(estMdChild);

		// On the answering side this class never assigns the reverse flag or the actual values, so
		// they report zero and false unless code outside this class sets the public fields.
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEStateIsReverse"),
						true
				),
				bActIsRevVoltage
		);
		estMdRoot.addTreeChild(estMdChild);

		// Current is added before voltage here, the reverse of the order in which
		// getStateFromSmlGetMsgResp reads them.
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEStateIact"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.I_in_Ampere"),
						true
				),
				dActCurrent
				, 33
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEStateUact"),
						true
				),
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.U_in_Volt"),
						true
				),
				dActVoltage
				, 35
		);
		estMdRoot.addTreeChild(estMdChild);
		
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstCount"),
						true
				),
				nBurstCount, 
				false
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPu"),
						true
				),
				nBurstLenPulse, 
				false
		);
		estMdRoot.addTreeChild(estMdChild);

		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstLenPa"),
						true
				),
				nBurstLenPause, 
				false
		);
		estMdRoot.addTreeChild(estMdChild);
		
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan1"),
						true
				),
				bBurstModeAtChan1
		);
		estMdRoot.addTreeChild(estMdChild);
		
		estMdChild = EST_SmlProcParameter.newPparValue(
				EAO_String.toBytArray(
						KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_PoEConfigBurstChan2"),
						true
				),
				bBurstModeAtChan2
		);
		estMdRoot.addTreeChild(estMdChild);
		
		return estMdRoot;
	}

}
