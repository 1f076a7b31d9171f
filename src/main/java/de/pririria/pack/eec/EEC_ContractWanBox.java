/*
 * Maps a WAN contract between public fields and SML files. A request file has three messages, the
 * middle one a SetProcParameter whose tree under the WAN contract root OBIS carries the contract
 * attributes. A response file has three messages, the middle one an Attention whose details tree
 * carries the provider used, session type, max current, currency and tariff list. setReqFile and
 * setResFile parse such files into the fields and report the first problem as text in
 * strErrReqFile or strErrResFile. The static getReqFile, getResFile and getResMsg build files back
 * from the fields, and createResFile answers a request by replacing the superclass's default
 * attention.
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
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/** Contract Box for WAN hardware<p> 
 */
public class EEC_ContractWanBox extends EEC_MetaBox {

	/**
	 * Default for lEndTime; it is written into built requests until setReqFile overwrites it with
	 * the received end time.
	 */
	public static final long L_END_TIME = 0;
	
	/* public attributes for querying the parsed file contents
	 * 
	 */	
	public Long lProtocolVersion = new Long(1);
	/**
	 * Passed unchanged into both request and response trees; setReqFile requires it to be present
	 * but never checks its value.
	 */
	public Long lSessionType = new Long(1); // 1=Charging 2=Discharging
	/**
	 * Mandatory in requests; setReqFile reads it with getLongValue, and a missing or unreadable
	 * entry stops parsing with an error.
	 */
	public Long lEndTime = new Long(L_END_TIME);
	/**
	 * The three period entries start as null here but every constructor calls initialize, which
	 * replaces them with zero-valued entries carrying unit and scaler.
	 */
	public EST_SmlPeriodEntry estPeEnergy = null;
	public EST_SmlPeriodEntry estPeMaxPower = null;
	/**
	 * Filled from responses by setResFile or from a non-null createResFile argument; otherwise the
	 * previous value stays.
	 */
	public EST_SmlPeriodEntry estPeMaxCurrent = null; // last known
	/**
	 * Byte fields start from inherited defaults, are overwritten by setReqFile and are skipped by
	 * the request builder when null.
	 */
	public byte[] bytContractId = BYT_CONTRACT_ID;
	public byte[] bytContractPk = BYT_CONTRACT_PK;
	public String strEnergyProvider = null;
	/**
	 * Optional in responses: setResFile resets it to null when the entry is absent, while
	 * createResFile keeps the old value when passed null.
	 */
	public String strEnergyProviderUsed = null; // last known
	/**
	 * Only set through createResFile; setResFile does not read a currency back.
	 */
	public String strCurrencyUsed = null;
	public byte[] bytContractSig = BYT_CONTRACT_SIG;
	public byte[] bytVehiclePk = BYT_VEHICLE_PK;
	/**
	 * getResMsg adds this tree whole as a child of the response root; setResFile never parses it
	 * back.
	 */
	public EST_SmlTree etTariffList = null;
    
    /** Creates a new instance of EEC_ContractWanBox */
    public EEC_ContractWanBox() {
    	
    	// safe if nothing else imported/contructed
    	initialize();
    }
    
    /** Creates a new instance of EEC_ContractWanBox */
    public EEC_ContractWanBox(EST_MetaBox estMetaBox) {
        super(estMetaBox);
    	// Runs after the superclass constructor, so the period entries get their defaults
    	// whichever constructor is used.
    	initialize();
    }
    
    /** Creates a new instance of EEC_ContractWanBox */
    public EEC_ContractWanBox(ECO_PropSML ecoSmlPar) {
        super(ecoSmlPar);
    	initialize();
    }
    
    /**
     * Returns the log entry built by the meta box; the guard below leads to the same return as the
     * fall-through path.
     */
    protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {
    	// The guard accepts only a message that is neither first nor last in vMsgs, e.g. with
    	// three messages only n=1 passes.
    	if ((estSmlMsg!=null) && (eaoLeByMetaBox!=null) && (vMsgs!=null)
    			&& (n!=0) && (n<(vMsgs.size()-1))) //should follow an open response !!
    	{
    		return eaoLeByMetaBox;
		}
		return eaoLeByMetaBox;
    }
    
    /** Creates SML response file
     * 
     * @param estSmlReqFile    SML request file with OPEN and SetProcParameter commands
     * @param strAttResult    OBIS number of attention used in the response file; if null an OK attention is created 
     * @param strAttText    attention details
     * @throws java.lang.Exception
     * @return    SML response file 
     */
    public EST_SmlFile createResFile(EST_SmlFile estSmlReqFile, 
						String strAttResult, String strAttText,
			Long lSessionType_, 
			String strEnergyProviderUsed_,
			EST_SmlPeriodEntry estPeMaxCurrent_,
			String strCurrencyUsed_,
			EST_SmlTree etTariffList_) throws Exception
    {
		// Stays null while the address path checks pass; null after them means a WAN answer is
		// built instead of an error attention.
		EST_SmlAttention estSmlAtt = null;
		// A valid request path has exactly one element, the WAN contract root OBIS.
		final int N_PATH_SIZE = 1;
		
		// last known...
		if (strEnergyProviderUsed_!=null) strEnergyProviderUsed = strEnergyProviderUsed_;
		if (strCurrencyUsed_!=null) strCurrencyUsed = strCurrencyUsed_;
		if (estPeMaxCurrent_!=null) estPeMaxCurrent = estPeMaxCurrent_;
		// tariff
		if (etTariffList_!=null) etTariffList = etTariffList_;
		// sessiontype
		if (lSessionType_!=null) lSessionType=lSessionType_;

		// GET RESPONSE FILE:
		EST_SmlFile estSmlResFile = super.createResFile(estSmlReqFile); //includes OPEN RESPONSES
		
		// check if we could read the request as expected
		Vector vReqMsgs = estSmlReqFile.getReqList(true);
		// Both lists must hold exactly three messages; otherwise the superclass response is
		// returned unchanged, without WAN details.
		Vector vResMsgs = estSmlResFile.getResList(true);
		if ((vReqMsgs==null) || (3!=vReqMsgs.size())
				|| (vResMsgs==null) || (3!=vResMsgs.size()))
		{
			// correct res file has Open Response, Attention, Close Response
			return estSmlResFile; //wrong request !
		}
		
		EST_SmlProcParameterSet estPparSet = null;
		EST_SmlMsg estSmlMsg = null;
		
		// Index 1 is the middle message; the exact class comparison means a subclass of
		// EST_SmlProcParameterSet is not accepted.
		estSmlMsg = (EST_SmlMsg)vReqMsgs.elementAt(1);
		if (EST_SmlProcParameterSet.class==estSmlMsg.getClass())
		{
			estPparSet = (EST_SmlProcParameterSet)estSmlMsg;
		}
		if (estPparSet==null)
		{
			// Without a SetProcParameter in the middle, the superclass response with its default
			// attention is returned.
			return estSmlResFile; //format of request wrong to make a clear response
		}
		
	    // read addresspath of request
		String[] strAddrPath = estPparSet.getStrTreePath();
		// A null path, a null first element or a length other than one, e.g. {root, child} with
		// length 2, gives an unknown-attribute attention with localized error text.
		if ((strAddrPath==null) || (N_PATH_SIZE!=strAddrPath.length) || (strAddrPath[0]==null))
		{
			//wrong request
			estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.ErrGetWithWrongObis"));
		}
		else
		{
			String strObis = strAddrPath[0];
			// A root OBIS that does not match gets the same unknown-attribute attention as a
			// malformed path.
			if (false==EAO_ObisHelper.isEqualNoWc(EEC_ContractWanBox.STR_OBIS_WAN_CT_ROOT, strObis))
			{
				estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.ErrGetWithWrongObis"));
			}
		}
		
		if (estSmlAtt==null)
		{
			//it might be ok to respond
			if (strAttResult==null) strAttResult = EST_SmlAttention.STR_ATT_OK;
			
			// Transaction and server IDs come from the inherited strCmdTransId and strCmdSrvId;
			// getResMsg throws NullPointerException if either converted array is null.
			estSmlAtt = EEC_ContractWanBox.getResMsg(
					EAO_String.toBytArray(strAttResult, true),
					EAO_String.toBytArray(strAttText, false),
					strEnergyProviderUsed, 
					lSessionType,	// active
					estPeMaxCurrent, 
					strCurrencyUsed, 
					etTariffList, 
					EAO_String.toBytArray(strCmdTransId, true), //falls belegt fuer den Status der Res-Datei
					EAO_String.toBytArray(strCmdSrvId, true)
			);
		}
		
		// overwrites default attention message !!
		vResMsgs.set(1, estSmlAtt);
		// Writes the list back with the middle message replaced, either by the error attention or
		// by the WAN answer.
		estSmlResFile.replaceMsgs(vResMsgs);
		
		return estSmlResFile;
	}
    
    /** {@inheritDoc } */
    @Override
    public void importReqFile(byte[] bytReqFile) throws Exception {
     	// The superclass parses the raw bytes first; setReqFile then fills the fields, and its
     	// error text is not returned here but kept in strErrReqFile.
     	super.importReqFile(bytReqFile);
    	// update attributes from the imported file
    	setReqFile(super.getReqFile());
	}
    
    /** {@inheritDoc } */
    @Override
	public void importResFile(byte[] bytResFile) throws Exception {
		// Same order as for requests; a parse problem ends up in strErrResFile rather than being
		// thrown.
		super.importResFile(bytResFile);
    	// update attributes from the imported file
    	setResFile(super.getResFile());
	}

	/** {@inheritDoc } */
    @Override
    public EST_SmlFile getReqFile() throws Exception {
    	// A non-null bytRawRequest means imported content is returned as is; otherwise the request
    	// is built from the current fields by the static getReqFile and stored before it is
    	// returned.
    	if (null!=bytRawRequest) return super.getReqFile(); // original content
    	else {
    		// assemble request from the current attributes
    		super.setReqOrResFile(getReqFile(this));
    		return super.getReqFile();
    	}
    }

	/**
	 * Returns null on success or the first error text, which is also kept in strErrReqFile. Fields
	 * are overwritten one by one, so a failure part way leaves earlier fields updated and later
	 * ones at their previous values.
	 */
	public String setReqFile(EST_SmlFile estRequestFile) throws Exception 
	{
		EST_SmlMsg estSmlMsg = null;
		EST_SmlProcParameterSet estSmlSet = null;
		final int N_PATH_SIZE = 1;
		
		// set first metabox properties
		try {
			// An exception from the meta box parse becomes the error text instead of propagating.
			super.setReqOrResFile(estRequestFile);
			strErrReqFile = null; //safe and yes, it could be null here
		}
		catch (Exception e) {strErrReqFile=e.getMessage();}
		// A null file is passed to the meta box first and then counts as no error.
		if (null==estRequestFile) {
			strErrReqFile=null; return null;
		}
		if (null!=strErrReqFile) return strErrReqFile; //returns error of the meta box
		
		// now check the EEC-specific stuff
		Vector vMessages = estRequestFile.getMsgList(); 
		// The message text appends expected and actual counts, e.g. a file with five messages
		// gives the localized prefix followed by "3 / 5".
		if (3!=vMessages.size())
		{
			strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContracWanBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size();
		}
		
		if (strErrReqFile==null)
		{
			//Element Nummer 2 muss SetProcPar Befehl sein
			estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
			// Exact class comparison, as in createResFile.
			if (estSmlMsg.getClass()!=EST_SmlProcParameterSet.class)
			{
				strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNotProcParSet");
			}		
			else
			{
				estSmlSet = (EST_SmlProcParameterSet)estSmlMsg;
			    // read addresspath of request
				String[] strAddrPath = estSmlSet.getStrTreePath();
				if ((strAddrPath==null) || (N_PATH_SIZE!=strAddrPath.length) || (strAddrPath[0]==null))
				{
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrAddrPath");
				}
				else
				{
					String strObis = strAddrPath[0];
					// On a mismatch the received OBIS is appended in display form, so the error
					// shows what was sent.
					if (false==EAO_ObisHelper.isEqualNoWc(EEC_ContractWanBox.STR_OBIS_WAN_CT_ROOT, strObis))
					{
						strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrRootObis")
								+ EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
					}
					else
					{
						// Find root element and parse the useful something out
						EST_SmlTree etLoad = estSmlSet.getSmlTree();
						if ((null==etLoad))
						{
							strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoLoad");
						}
						else {
							EAO_PropEntry eaoPe = null;
							
							// Parameters are looked up by OBIS name in the SetProcParameter tree;
							// the root entry must exist before any child is read.
							eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_ROOT);
							if ((null==eaoPe))
							{
								strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoRootElement");
							}
							else {
								// ProtocolVersion:
								eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_PROTVER);
								// Each mandatory child follows the same pattern: a missing entry
								// gives a "No" error and a read exception gives a "Fetching"
								// error, and both return at once.
								if (null==eaoPe)
								{
									strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoProtocolVersion");
									return strErrReqFile;
								}
								else {
									try {
										lProtocolVersion = new Long(eaoPe.getLongValue());
									} catch (Exception e) {
										strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingProtocolVersion"), e);
										return strErrReqFile;
									}
								}
								
								// SessionTyp "Charging" oder "Discharging":
								eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_SESSION_TYPE);
								if (null==eaoPe)
								{
									strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoSessionType");
									return strErrReqFile;
								}
								else {
									try {
										// Session type is read before the version check, so a
										// wrong version still updates both lProtocolVersion and
										// lSessionType.
										lSessionType = new Long(eaoPe.getLongValue());
									} catch (Exception e) {
										strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingSessionType"), e);
										return strErrReqFile;
									}
								}
						
								// Abgleich mit Protokollversion
								if (1!=lProtocolVersion.longValue())
								{
									// Only protocol version 1 is accepted; any other version is
									// reported in hexadecimal and no further attributes are read.
									strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrWrongProtocolVersion")
												+ EAO_String.toHexString(lProtocolVersion.longValue());
								}
								else {
								    // Fetch rest of Attributes
									
									// End Time:
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_ENDTIME);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoEndTime");
										return strErrReqFile;
									}
									else {
										try {
											lEndTime = new Long(eaoPe.getLongValue());
										}catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingEndTime"), e); 
											return strErrReqFile;
										}
									}
									
									// ContractEnergy
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_ENERGY);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoEnergy");
										return strErrReqFile;
									}
									else {
										try {
											// The cast sits inside the try, so a value that is no
											// EST_SmlPeriodEntry ends in the fetching error
											// instead of escaping.
											estPeEnergy = (EST_SmlPeriodEntry)eaoPe.getObjValue();
										}catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingEnergy"), e); 
											return strErrReqFile;
										}
									}
									
									// MaxPower
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_POWER);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoPower");
										return strErrReqFile;
									}
									else {
										try {
											estPeMaxPower = (EST_SmlPeriodEntry)eaoPe.getObjValue();
										} catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingPower"), e);
											return strErrReqFile;
										}
									}
									
									// ContractId
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_CONTRACT_ID);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoContractId");
										return strErrReqFile;
									}
									else {
										try {
											bytContractId = eaoPe.getByteArrayValue();
										}catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingContractId"), e); 
											return strErrReqFile;
										}
									}
									
									// ContractPk
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_CONTRACT_PK);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoContractPk");
										return strErrReqFile;
									}
									else {
										try {
											bytContractPk = eaoPe.getByteArrayValue();
										} catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingContractPk"), e);
											return strErrReqFile;
										}
									}
									
									// EnergyProvider
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_PROVIDER);
									// The provider is optional; when absent the field is set to
									// null so a value from an earlier request does not survive.
									if (null!=eaoPe)
									{
										try {
											strEnergyProvider = eaoPe.getStrValue();
										} catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingProvider"), e);
											return strErrReqFile;
										}
									}
									else {
										strEnergyProvider = null; // NOT MANDATORY
									}

									// VehiclePk
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_VEHICLE_PK);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoVehiclePk");
										return strErrReqFile;
									}
									else {
										try {
											bytVehiclePk = eaoPe.getByteArrayValue();
										} catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingVehiclePk"), e);
											return strErrReqFile;
										}
									}
									
									// ContractSig
									eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_CT_CHILD_CONTRACT_SIG);
									if (null==eaoPe)
									{
										strErrReqFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrNoContractSig");
										return strErrReqFile;
									}
									else {
										try {
											bytContractSig = eaoPe.getByteArrayValue();
										} catch (Exception e) {
											strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkReqFile_ErrFetchingContractSig"), e);
											return strErrReqFile;
										}
									}
								}
							}
						}
					}
				}
			}
		}
				
		// Reached on success with null, or after an error branch that does not return early, such
		// as the size, class, path or version checks.
		return strErrReqFile;
	}
		
	/** {@inheritDoc } */
	@Override
	public String setResFile (EST_SmlFile estResponseFile) throws Exception 
	{
		EST_SmlMsg estSmlMsg = null;
		EST_SmlAttention estSmlAtt = null;

		String strErr = null;
		
		// first the super class stuff
		super.setResFile(estResponseFile);
		// With a null file, whatever the superclass left in strErrResFile is returned.
		if (null==estResponseFile) return strErrResFile;
		// A superclass error wins and stops WAN-specific parsing.
		if (null!=strErrResFile) return strErrResFile;
		
		// now the EEC_ specific stuff
		Vector vMessages = estResponseFile.getMsgList(); 
		// A response needs exactly three messages, reported with expected and actual counts like
		// the request check.
		if (3!=vMessages.size())
		{
			strErrResFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size();
		}
		
		if (strErrResFile==null)
		{
			//Element Nummer 2 muss Attention sein
			estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
			// The middle message must be exactly an EST_SmlAttention.
			if (estSmlMsg.getClass()!=EST_SmlAttention.class)
			{
				strErrResFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrResNotAnAtt");
			}		
			else
			{
				estSmlAtt = (EST_SmlAttention)estSmlMsg;
				// Any attention code other than OK yields the check's text as the error, so
				// details of an error attention are never parsed.
				strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
				if (strErr!=null)
				{
					strErrResFile = strErr;
				}
				else
				{
					EST_SmlTree etLoad = estSmlAtt.getTreeDetails();
					if ((null==etLoad))
					{
						strErrResFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrNoLoad");
						return strErrResFile;
					}
					else {
						EAO_PropEntry eaoPe = null;
						
						// The root entry must exist in the attention details before the children
						// are read.
						eaoPe = estSmlAtt.getParByName(STR_OBIS_WAN_CT_ROOT);
						if ((null==eaoPe))
						{
							strErrResFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrNoRootElement");
							return strErrResFile;
						}
						else {						
							// EnergyProviderUsed
							eaoPe = estSmlAtt.getParByName(STR_OBIS_WAN_CT_CHILD_PROVIDER_USED);
							if (null!=eaoPe)
							{
								try {
									strEnergyProviderUsed = eaoPe.getStrValue();
								} catch (Exception e) {
									strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chsReqFile_ErrFetchingProviderUsed"), e);
									return strErrResFile;
								}
							}
							else {
								strEnergyProviderUsed = null; // NOT MANDATORY
							}
							
							// MaxCurrent
							eaoPe = estSmlAtt.getParByName(STR_OBIS_WAN_CT_CHILD_CURRENT);
							// Max current is mandatory in a response; session type, currency and
							// tariff list are not read back.
							if (null==eaoPe)
							{
								strErrResFile = EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrNoMaxCurrent");
								return strErrResFile;
							}
							else {
								try {
									estPeMaxCurrent = (EST_SmlPeriodEntry)eaoPe.getObjValue();
								} catch (Exception e) {
									strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ContractWanBox.STR.chkResFile_ErrFetchingMaxCurrent"), e);
									return strErrResFile;
								}
							}
						}
					}
				}
			}
		}	
		return strErrResFile;
	}
		
	/** Creates WAN contract "SET" request file, containing encapsulating
     * root message, nesting all desired contract properties
     */
    public static EST_SmlFile getReqFile(EEC_ContractWanBox eecCtBox) throws Exception
    {
    	// A null box raises NullPointerException before anything is built.
    	if (eecCtBox==null) throw new NullPointerException();
    	
		EST_SmlTree etHlp = null; 
		// The single-element path matches what setReqFile and createResFile require, so a built
		// request passes their path checks.
		String[] strAddrPath = new String[1]; 
		strAddrPath[0] = EEC_ContractWanBox.STR_OBIS_WAN_CT_ROOT; // Object Identifier
		
		// Object of Contracts Attributes
		EST_SmlTree etLoad = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_ROOT, null);
		
		// attributes of the contract
		if (null!=eecCtBox.lProtocolVersion)
		{
			// Each child is added only when its field is non-null; integers get the type code from
			// the existing comment.
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_PROTVER, eecCtBox.lProtocolVersion, 0x1D /*Unsigned*/);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.lSessionType) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_SESSION_TYPE, eecCtBox.lSessionType, 0x1D /*Unsigned*/);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.lEndTime) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_ENDTIME, eecCtBox.lEndTime, 0x1D /*Unsigned*/);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.estPeEnergy) 
		{
			// Period entries are wrapped in EST_SmlProcParValue before becoming tree values;
			// setReqFile reads them back with getObjValue.
			EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(eecCtBox.estPeEnergy);
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_ENERGY, estSmlPpValue);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.estPeMaxPower) 
		{
			EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(eecCtBox.estPeMaxPower);
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_POWER, estSmlPpValue);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.bytContractId) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_CONTRACT_ID, eecCtBox.bytContractId);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.bytContractPk) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_CONTRACT_PK, eecCtBox.bytContractPk);
			etLoad.addTreeChild(etHlp);
		}
		// The provider is the only child setReqFile treats as optional; a null in any other field
		// yields a request that setReqFile rejects as incomplete.
		if (null!=eecCtBox.strEnergyProvider) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_PROVIDER, eecCtBox.strEnergyProvider);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.bytContractSig) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_CONTRACT_SIG, eecCtBox.bytContractSig);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=eecCtBox.bytVehiclePk) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_VEHICLE_PK, eecCtBox.bytVehiclePk);
			etLoad.addTreeChild(etHlp);
		}
		
		// and now populate the SML file
		EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_SetProcPar(
			eecCtBox.strReqFileId, 
			eecCtBox.strOpenClnId, 
			eecCtBox.strOpenSrvId,
			eecCtBox.strOpenUser, 
			eecCtBox.strOpenPass, 
			eecCtBox.strCmdSrvId,
			eecCtBox.strCmdUser, 
			eecCtBox.strCmdPass, 
			strAddrPath,
			etLoad);
		// The file carries the box's file, open and command IDs and credentials together with the
		// single path and the load tree.
		return estSmlFile;
	}

	/** Creates SML response file
     */
    public static EST_SmlFile getResFile(EEC_ContractWanBox eecCtBox) throws Exception
    {
		EST_SmlAttention estSmlAtt = null;
		
		// Builds an OK response from the box fields, with no attention text, wrapped with open and
		// close messages by getSmlResFileWithOneMsg.
		if (eecCtBox==null) throw new NullPointerException();
		
    	// and get Attention with answer
		estSmlAtt = EEC_ContractWanBox.getResMsg(
				EST_SmlTools.BYT_OBIS_ATT_OK, // Attention Result Code
				null, //Attention Error message
				eecCtBox.strEnergyProviderUsed, // Contract details for confirmation
				eecCtBox.lSessionType,
				eecCtBox.estPeMaxCurrent,
				eecCtBox.strCurrencyUsed,
				eecCtBox.etTariffList,
				EAO_String.toBytArray(eecCtBox.strCmdTransId, true), // if set for Status of ResFile
				EAO_String.toBytArray(eecCtBox.strCmdSrvId, true)
		);
    			
		// and now populate the SML file
		EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(estSmlAtt,
		        EAO_String.toBytArray(eecCtBox.strOpenClnId, true),
	            EAO_String.toBytArray(eecCtBox.strOpenSrvId, true),
		        EAO_String.toBytArray(eecCtBox.strOpenUser, true), EAO_String.toBytArray(eecCtBox.strOpenPass, true),
		        EAO_String.toBytArray(eecCtBox.strOpenTransId, true),
		        EAO_String.toBytArray(eecCtBox.strCloseTransId, true),
	            EAO_String.toBytArray(eecCtBox.strReqFileId, true));
		
        // check the intermediate result file
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        // The exported bytes are discarded; exporting only lets an encoding problem raise an
        // exception before the file is returned.
        estSmlFile.exportRes(bos);

        return estSmlFile;
	}
    
    /** 
     * Creates the attention message answering a WAN contract request
     */
    public static EST_SmlAttention getResMsg(byte[] bytAttResult, byte[] bytAttText, 
    		String strEnergyProviderUsed_, 
    		Long lSessionType_,
			EST_SmlPeriodEntry estPeMaxCurrent_, 
			String strCurrencyUsed_,
		EST_SmlTree etTariffList_,
			byte[] bytTransactionId, byte[] bytServerId) throws Exception
    {
    	// Both IDs are required and null raises NullPointerException; the result code and text are
    	// not checked here.
    	if (null==bytTransactionId) throw new NullPointerException();
    	if (null==bytServerId) throw new NullPointerException();

    	// The root tree has a null value and gets a child for each non-null argument, in the order
    	// provider, session type, max current, currency, tariff list.
    	EST_SmlTree etLoad = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_ROOT, null);
    	
		EST_SmlTree etHlp = null; 
    	
		// Answer:  
		if (strEnergyProviderUsed_!=null)
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_PROVIDER_USED, strEnergyProviderUsed_);
			etLoad.addTreeChild(etHlp);
		}
    	// Session Type
		if (null!=lSessionType_) 
		{
			// Unlike the request builder, the session type is added without an explicit type code.
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_SESSION_TYPE, lSessionType_);
			etLoad.addTreeChild(etHlp);
		}
		// MaxCurrent
		if (null!=estPeMaxCurrent_) 
		{
			EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(estPeMaxCurrent_);
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_CURRENT, estSmlPpValue);
			etLoad.addTreeChild(etHlp);
		}
		// ProviderCurrency
		if (null!=strCurrencyUsed_) 
		{
			etHlp = new EST_SmlTree(EEC_ContractWanBox.STR_OBIS_WAN_CT_CHILD_CURRENCY_USED, strCurrencyUsed_);
			etLoad.addTreeChild(etHlp);
		}
		if (null!=etTariffList_) 
		{
			// The tariff tree is appended as it is, so its own root and children appear under the
			// WAN root.
			etLoad.addTreeChild(etTariffList_);
		}
    	
    	// and get Attention with answer 
    	EST_SmlAttention estSmlAtt = new EST_SmlAttention();
	    // The attention is marked as a response and gets the coder from EST_SmlTools before the
	    // IDs and result code are set.
	    estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());
		estSmlAtt.setBRequest(false); // response
		estSmlAtt.setBytTransactionId(bytTransactionId);
		estSmlAtt.setBytServerId(bytServerId);
		estSmlAtt.setBytAttentionNo(bytAttResult);
		// The attention text is optional and stays unset when null.
		if (bytAttText!=null) estSmlAtt.setBytAttentionMsg(bytAttText);
		estSmlAtt.addTreeDetailsEntry(etLoad);
		
		return estSmlAtt;
	}
    
    /*******************************
     * private methods 
     *******************************/
    
    /** inits member variables to defaults*/
    private void initialize() {    		
    	// Scalers are powers of ten as in SML: energy and power use 3, so a value of 5 would mean
    	// 5000 Wh or 5000 W, while current uses 0 and counts plain ampere.
    	final int N_SCALER_KILO = 3; 
    	final int N_SCALER_NOM = 0;

    	// Each default entry starts at value 0 and is named by its OBIS, also stored as bytes in
    	// the object name.
    	EAO_PropEntry eaoPe = new EAO_PropEntry(STR_OBIS_ACTIVE_ENERGY, 0L); // in Watthours
		eaoPe.setBIsFinal(false);
		estPeEnergy = new EST_SmlPeriodEntry();
		estPeEnergy.setEaoPeValue(eaoPe);
		estPeEnergy.setNScaler(new Integer(N_SCALER_KILO));
		estPeEnergy.setNUnit(new Integer(30)); // Wh
		estPeEnergy.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_ENERGY));

		eaoPe = new EAO_PropEntry(STR_OBIS_ACTIVE_MAXPOWER, 0L); // in Watts
		eaoPe.setBIsFinal(false);
		estPeMaxPower = new EST_SmlPeriodEntry();
		estPeMaxPower.setEaoPeValue(eaoPe);
		estPeMaxPower.setNScaler(new Integer(N_SCALER_KILO));
		// The unit code for each entry is given by the trailing comment; energy, power and current
		// each get their own.
		estPeMaxPower.setNUnit(new Integer(27)); // W
		estPeMaxPower.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_MAXPOWER));

		eaoPe = new EAO_PropEntry(STR_OBIS_MAX_CURRENT, 0L); // in Ampere
		eaoPe.setBIsFinal(false);
		estPeMaxCurrent = new EST_SmlPeriodEntry();
		estPeMaxCurrent.setEaoPeValue(eaoPe);
		estPeMaxCurrent.setNScaler(new Integer(N_SCALER_NOM));
		estPeMaxCurrent.setNUnit(new Integer(33)); // A
		estPeMaxCurrent.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_MAX_CURRENT));
    }
 
}
