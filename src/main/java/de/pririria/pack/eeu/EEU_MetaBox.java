package de.pririria.pack.eeu;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlList;
import de.pririria.pack.est.EST_SmlListEntry;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Arrays;
import java.util.Vector;

/**
 * Simple extension which checks a telegram for valid EDL21/EDL40 content and signatures.
 * @see de.pririria.pack.est.EST_MetaBox
 */
public class EEU_MetaBox extends EST_MetaBox {
	/** constructs a EEU_MetaBox object with default values */
	public EEU_MetaBox() {
		// Builds the box with the defaults of EST_MetaBox; the static OBIS tables are already
		// filled once this class is loaded.
		super();
	}

	/**
	 * Copy constructor which also accepts EEU_MetaBox as input type.
	 * @param estMetaBox MetaBox instance; a type which extends this class should work fine. The parameter will be cast
	 *                   to EEU_MetaBox if possible.
	 */
	public EEU_MetaBox(EST_MetaBox estMetaBox) {
		super(estMetaBox);

		try	{
			EEU_MetaBox eeuMbox = (EEU_MetaBox)estMetaBox;
			nNumberOfResMsgs = eeuMbox.nNumberOfResMsgs;
			bytObis = eeuMbox.bytObis;
			bStrict = eeuMbox.bStrict;
		}
		catch (Exception exp)	{
			// possible wrong class
		}
	}

	/**
	 * Construct the local MetaBox using the underlying ECO_PropSML object.
	 * @param ecoSmlPar the ECO_PropSML object
	 */
	public EEU_MetaBox(ECO_PropSML ecoSmlPar) {
		super(ecoSmlPar);
	}

	/** holds the total number of handled SML telegrams */
	public int nNumberOfResMsgs = 0;
	public byte[] bytObis = null;
	/**
	 * When false, getContent checks signatures on every list message, not only on those recognised
	 * as EDL40, and adds a note that strict mode is off.
	 */
	public boolean bStrict = true;

	// available obis id's
	public static final String STR_OBIS_ACTIVE_ENERGY = EEU_ResTexte.getStringMw("EEU_Obis.STR.ActiveEnergy");
	public static final String STR_OBIS_ACTIVE_POWER = EEU_ResTexte.getStringMw("EEU_Obis.STR.ActivePower");
	public static final String STR_OBIS_ACTIVE_ENERGY_T1 = EEU_ResTexte.getStringMw("EEU_Obis.STR.ActiveEnergy_T1");
	public static final String STR_OBIS_ACTIVE_ENERGY_T2 = EEU_ResTexte.getStringMw("EEU_Obis.STR.ActiveEnergy_T2");
	public static final String STR_OBIS_ACTIVE_ENERGY_SIG = EEU_ResTexte.getStringMw("EEU_Obis.STR.ActiveEnergy_Sig");
	public static final String STR_OBIS_METER_ID = EEU_ResTexte.getStringMw("EEU_Obis.STR.MeterID");
	public static final String STR_OBIS_FLAG_ID = EEU_ResTexte.getStringMw("EEU_Obis.STR.FlagID");
	public static final String STR_OBIS_PUB_KEY = EEU_ResTexte.getStringMw("EEU_Obis.STR.PubKey");
	
	/**
	 * These explicit null initializers run before the static block further down, because static
	 * initializers run in source order. Moving that block above these lines would reset both
	 * tables to null after they were filled.
	 */
	private static byte[][] bytObisListEDL21 = null;
	private static byte[][] bytObisListEDL40 = null;
	private static final int N_OBIS_FLAG_ID = 0;
	private static final int N_OBIS_METER_ID = 1;
	private static final int N_OBIS_ACTIVE_ENERGY = 2;
	private static final int N_OBIS_ACTIVE_ENERGY_T1 = 3;
	private static final int N_OBIS_ACTIVE_ENERGY_T2 = 4;
	private static final int N_OBIS_ACTIVE_POWER = 5;
	/**
	 * EDL21 and EDL40 share indices 0 to 5. Index 6 is the public key in EDL21 but the signature
	 * entry in EDL40, where the public key moves to 7. Every index must stay below the size of the
	 * list it is used with.
	 */
	private static final int N_OBIS_PUB_KEY_21 = 6;
	private static final int N_OBIS_ACTIVE_ENERGY_SIG = 6;
	private static final int N_OBIS_PUB_KEY_40 = 7;
	
	// number of list entries of an EDL21 list
	public static final int N_EDL21_LIST_SIZE = 7;
	// number of list entries of an EDL40 list
	public static final int N_EDL40_LIST_SIZE = 8;

	/**
	 * 1023 is 0x3FF, so bits 0 to 9.
	 */
	public static final long L_EDL_STATUSWORD_MASK_USED_BITS = 1023;  // 10 bits: 0 .. 9
	/**
	 * 954 is binary 11 1011 1010, so bits 1, 3, 4, 5, 7, 8 and 9. Bits 0, 2 and 6 are not in this
	 * mask.
	 */
	public static final long L_EDL_STATUSWORD_MASK_FREE_BITS = 954;  // free bits

	/**
	 * Check whether the given status word only has allowed bits set.
	 * @param lStatus the status word
	 * @return true if only allowed bits are set,
	 *         false otherwise
	 */
	public static boolean isStatusOk(long lStatus) {

		// set bits that are still free
		if (0L != (lStatus & ~L_EDL_STATUSWORD_MASK_USED_BITS)) {
			// Any bit above bit 9 fails here, and so does a negative value such as the -1 returned
			// by getLStatus.
			return false;
		}
		// reset free bits
		// this also says that everything is "software" related
		if (0L != (lStatus & ~L_EDL_STATUSWORD_MASK_FREE_BITS)) {
			// Only bits inside 954 may be set. For example, 0x102 (bits 1 and 8) passes, and 0x104
			// (bit 2) fails.
			return false;
		}
		return true;
	}

	/**
	 * Check whether the given SML message is decoded in a strict sense. This means that a specific amount of list entries
	 * should be found. No more or less. You can choose the strict mode, otherwise it is just checked whether the internal
	 * OBIS expressions appear in the passed EST_SmlMsg message object.
	 * @param estSmlMsg parsed SML message object (should be EST_SmlList). The method will return false if the SML message
	 *                  was parsed as request or is of a type that extends EST_SmlMsg but not EST_SmlList.
	 * @param bStrict flag which indicates if the strict check mode should be active
	 * @return true if the above mentioned conditions are fulfilled,
	 *         false if no valid list is passed or the number of list entries does not match.
	 */
	public static boolean isMsgStrictEDL21(EST_SmlMsg estSmlMsg, boolean bStrict) {
		EST_SmlList estListMsg = null;
		Vector vEntries = null;

		if (null == estSmlMsg) {
			return false;
		}

		try	{
			// Only a request of exactly EST_SmlList is rejected here. Any other type that is not a
			// list fails the cast below, and the catch turns that into false.
			if (estSmlMsg.isRequest() && (EST_SmlList.class == estSmlMsg.getClass())) {
				return false;
			}

			estListMsg  = (EST_SmlList)estSmlMsg;
			vEntries = estListMsg.getList();
			return hasEDL21_ListElements(vEntries, bStrict);
		}
		catch (Exception exp) {
			return false;
		}
	}


	/**
	 * Check whether the given SML message is decoded in a strict sense. This means that a specific amount of list entries
	 * should be found. No more or less. You can choose the strict mode, otherwise it is just checked whether the internal
	 * OBIS expressions appear in the passed EST_SmlMsg message object.
	 * @param estSmlMsg parsed SML message object (should be EST_SmlList). The method will return false if the SML message
	 *                  was parsed as request or is of a type that extends EST_SmlMsg but not EST_SmlList.
	 * @param bStrict flag which indicates if the strict check mode should be active
	 * @return true if the above mentioned conditions are fulfilled,
	 *         false if no valid list is passed or the number of list entries does not match.
	 */
	public static boolean isMsgStrictEDL40(EST_SmlMsg estSmlMsg, boolean bStrict) {
		EST_SmlList estListMsg = null;
		Vector vEntries = null;

		if (null == estSmlMsg) {
			return false;
		}

		try	{
			if (estSmlMsg.isRequest() && (EST_SmlList.class == estSmlMsg.getClass())) {
				return false;
			}

			estListMsg = (EST_SmlList)estSmlMsg;
			vEntries = estListMsg.getList();
			return hasEDL40_ListElements(vEntries, bStrict);
		}
		catch (Exception exp) {
			return false;
		}
	}

	/**
	 * Method checks whether the the list has at least the correct number of elements. Furthermore every element
	 * has a numeric OBIS id entry, i.e. '1-0:16.7.0'.
	 * @param vEntries Vector containing EST_SmlListEntry objects - eventually it was built upon a parsed SML list message
	 * @param bStrict set to true if the list must have exactly the required elements, if set to false it only should have all elements
	 * @return true if the above conditions are fulfilled,
	 *         false otherwise
	 */
	public static boolean hasEDL21_ListElements(Vector vEntries, boolean bStrict) {
		int nN = 0;
		int n = 0;
		byte[] bytHlp = null;
		int[] nObisList = null;
		EST_SmlListEntry estLE = null;

		// Fewer entries than codes can never hold every code, so this is checked before the table
		// is consulted.
		if ((null == vEntries) || ((N_EDL21_LIST_SIZE > vEntries.size())))	{
			return false;
		}
		// In strict mode, size 7 plus one hit per code means no unknown entries are allowed. In
		// lenient mode, extra unknown entries are ignored.
		if (bStrict && (N_EDL21_LIST_SIZE != vEntries.size())) {
			return false;
		}

		// number of elements..
		nObisList = new int[N_EDL21_LIST_SIZE];
		try {
			for (n = 0; n < vEntries.size(); n++)	{
				// An element that is not an EST_SmlListEntry, or a null element, throws here and
				// the method returns false.
				estLE = (EST_SmlListEntry)vEntries.elementAt(n);
				bytHlp = estLE.getBytObjName();
				for (nN = 0; nN < bytObisListEDL21.length; nN++) {
					if (Arrays.equals(bytHlp, bytObisListEDL21[nN])) {
						// found it
						nObisList[nN]++;
						break;
					}
				}
			}
		}
		catch (Exception exp)	{
			exp.printStackTrace();
			return false;
		}
		
		// test whether obis list was filled
		for (n = 0; n < nObisList.length; n++) {
			// Each code must occur exactly once, so a duplicate known code fails even in lenient
			// mode.
			if (1 != nObisList[n]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Method checks whether the the list has at least the correct number of elements. Furthermore every element
	 * has a numeric OBIS id entry, i.e. '1-0:16.7.0'.
	 * @param vEntries Vector containing EST_SmlListEntry objects - eventually it was built upon a parsed SML list message
	 * @param bStrict set to true if the list must have exactly the required elements, if set to false it only should have all elements
	 * @return true if the above conditions are fulfilled,
	 *         false otherwise
	 */
	public static boolean hasEDL40_ListElements(Vector vEntries, boolean bStrict) {
		int nN = 0;
		int n = 0;
		byte[] bytHlp = null;
		int[] nObisList = null;
		EST_SmlListEntry estLE = null;

		// Same rules as the EDL21 check with size 8. Under strict mode the two checks never both
		// succeed on one list, because the required sizes differ.
		if ((null == vEntries) || ((N_EDL40_LIST_SIZE > vEntries.size())))	{
			return false;
		}
		if (bStrict && (N_EDL40_LIST_SIZE != vEntries.size())) {
			return false;
		}

		// number of elements..
		nObisList = new int[N_EDL40_LIST_SIZE];
		try {
			for (n = 0; n < vEntries.size(); n++)	{
				estLE = (EST_SmlListEntry)vEntries.elementAt(n);
				bytHlp = estLE.getBytObjName();
				for (nN = 0; nN < bytObisListEDL40.length; nN++) {
					if (Arrays.equals(bytHlp, bytObisListEDL40[nN])) {
						// found it
						nObisList[nN]++;
						break;
					}
				}
			}
		}
		catch (Exception exp)	{
			exp.printStackTrace();
			return false;
		}
		
		// test whether obis list was filled
		for (n = 0; n < nObisList.length; n++) {
			if (1 != nObisList[n]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Extract the signatures, signed values, server id from the passed EST_SmlList object.
	 * @param estSmlList the list with a set of signatures incl. signed values and additional information
	 * @return null if the list is null or has no entries, otherwise an array of EEU_SignedVal objects which hold the information
	 *         mentioned above
	 */
	public static EEU_SignedVal[] getSignedValues(EST_SmlList estSmlList) {
		EEU_SignedVal[] eeuSigValues = (EEU_SignedVal[])null;
		Vector vEntries = null;
		Vector vSigValues = new Vector();
		EST_SmlListEntry estLE = null;
		byte[] bytValSignature = null;
		byte[] bytValObis = null;
		byte[] bytValPubKey = null;
		EEU_SignedVal eeuSigVal = null;
		int n = 0;

		if (null == estSmlList) {
			return null;
		}

		try {
			vEntries = estSmlList.getList();

			// collect all entries which hold a signature
			for (n = 0; n < vEntries.size(); n++) {
				estLE = (EST_SmlListEntry)vEntries.elementAt(n);
				// If this throws, eeuSigValues is still null, so the whole method returns null.
				bytValSignature = estLE.getBytSignature();
				bytValObis = estLE.getBytObjName();

				// extract signed values (if any)
				if ((null != estLE) && (null != bytValSignature) && (2 < bytValSignature.length)) {									
					eeuSigVal = new EEU_SignedVal();
					eeuSigVal.setByListEntry(estLE);
					eeuSigVal.bytServerId = estSmlList.getBytServerId();
					vSigValues.add(eeuSigVal);
				}
				
				// all values using one public key
				if ((null != estLE) && Arrays.equals(bytValObis, bytObisListEDL21[N_OBIS_PUB_KEY_21])) {
					bytValPubKey = estLE.getEaoPeValue().getByteArrayValue();
				}				
			}
			
			// and now do the results into an array of EEU_SignedVal elements
			if (vEntries.size() > 0) {
				eeuSigValues = (EEU_SignedVal[])vSigValues.toArray(new EEU_SignedVal[0]);
			}
			
			if ((null != bytValPubKey) && (null != eeuSigValues)) {
				// if public key was found -> apply to all values
				for (n = 0; n < eeuSigValues.length; n++) {
					// This runs after the loop, so a key entry placed after the signed entries
					// still applies. All values share the same key array.
					eeuSigValues[n].bytPubKey = bytValPubKey;
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return eeuSigValues;
	}

	/**
	 * Method searches for the OBIS Code of the active energy which holds the status word of the meter.
	 * @param estSmlList the EST_SmlList object to search in
	 * @return -1 if the OBIS Code of the active energy was not found or an error occurred, otherwise the value of the status word
	 */
	public static long getLStatus(EST_SmlList estSmlList) {
		EST_SmlListEntry estLE = null;  // list entry
		Vector vEntries = null;  // list entries
		byte[] bytValObis;
		long lStatus = -1;

		if (null == estSmlList) {
			// Unlike the other helpers, a null list throws here instead of returning a marker
			// value.
			throw new NullPointerException();
		}

		try {
			vEntries = estSmlList.getList();

			// look for the active energy entry
			for (int n = 0; n < vEntries.size(); n++) {
				estLE = (EST_SmlListEntry)vEntries.elementAt(n);
				bytValObis = estLE.getBytObjName();

				// status word is taken from the active energy entry
				if ((null != estLE) && Arrays.equals(bytValObis, bytObisListEDL21[N_OBIS_ACTIVE_ENERGY])) {
					lStatus = estLE.getLStatus();
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			lStatus = -1;
		}
		return lStatus;
	}

	//  ================================== local stuff ==============================

	// static initializer
	static {
		initStaticFields();
	}

	/**
	 * Static initializer. Fills the static data structures with its content.
	 */
	private static void initStaticFields() {
		try {
			// The null checks make repeated calls do nothing. If a conversion throws, the
			// remaining slots stay null and the error is only printed.
			if (null == bytObisListEDL21) {
				bytObisListEDL21 = new byte[N_EDL21_LIST_SIZE][];
				bytObisListEDL21[N_OBIS_FLAG_ID] = EAO_String.toBytArray(STR_OBIS_FLAG_ID, true);
				bytObisListEDL21[N_OBIS_METER_ID] = EAO_String.toBytArray(STR_OBIS_METER_ID, true);
				bytObisListEDL21[N_OBIS_ACTIVE_ENERGY] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY, true);
				bytObisListEDL21[N_OBIS_ACTIVE_ENERGY_T1] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY_T1, true);
				bytObisListEDL21[N_OBIS_ACTIVE_ENERGY_T2] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY_T2, true);
				bytObisListEDL21[N_OBIS_ACTIVE_POWER] = EAO_String.toBytArray(STR_OBIS_ACTIVE_POWER, true);
				bytObisListEDL21[N_OBIS_PUB_KEY_21] = EAO_String.toBytArray(STR_OBIS_PUB_KEY, true);
			}
			if (null == bytObisListEDL40) {
				bytObisListEDL40 = new byte[N_EDL40_LIST_SIZE][];
				bytObisListEDL40[N_OBIS_FLAG_ID] = EAO_String.toBytArray(STR_OBIS_FLAG_ID, true);
				bytObisListEDL40[N_OBIS_METER_ID] = EAO_String.toBytArray(STR_OBIS_METER_ID, true);
				bytObisListEDL40[N_OBIS_ACTIVE_ENERGY] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY, true);
				bytObisListEDL40[N_OBIS_ACTIVE_ENERGY_T1] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY_T1, true);
				bytObisListEDL40[N_OBIS_ACTIVE_ENERGY_T2] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY_T2, true);
				bytObisListEDL40[N_OBIS_ACTIVE_POWER] = EAO_String.toBytArray(STR_OBIS_ACTIVE_POWER, true);
				bytObisListEDL40[N_OBIS_ACTIVE_ENERGY_SIG] = EAO_String.toBytArray(STR_OBIS_ACTIVE_ENERGY_SIG, true);
				bytObisListEDL40[N_OBIS_PUB_KEY_40] = EAO_String.toBytArray(STR_OBIS_PUB_KEY, true);
			}

		}
		catch (Exception e)	{
			e.printStackTrace();
		}
		return;
	}


	/**
	 * Overwritten version of the EST_MetaBox method, which verifies the signed values.
	 * @param estSmlMsg SML parsed message
	 * @param nIdx index of the EAO_LogEntry to process
	 * @param vMsgs vector of EAO_LogEntry's
	 * @param bIsRequest indicates that the message to process is a request
	 * @param vReqMsgs optional vector of EAO_LogEntry's
	 * @param eaoLeByMetaBox holds the prepared data for the check. The method adds several analyzing messages into
	 *        the EAO_LogEntry object tree.
	 * @return either the given EAO_LogEntry object or the object created by the super class
	 */
	@Override
	protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)
	{
		// Subclasses get only the behaviour of EST_MetaBox. The EDL checks run only for this exact
		// class.
		if (EEU_MetaBox.class != getClass()) {
			return super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);
		}

		// The first and last message indices are passed through untouched, without calling super.
		// For example, with 5 messages only indices 1 to 3 are analysed.
		if ((null == estSmlMsg) || (null == eaoLeByMetaBox) || (null == vMsgs) || (0 == nIdx) || (nIdx >= vMsgs.size() - 1))
		{
			return eaoLeByMetaBox;
		}
		eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);


		// Requests and messages that are not plain lists get only the output of the super class.
		if (bIsRequest || (EST_SmlList.class != estSmlMsg.getClass())) {
			return eaoLeByMetaBox;
		}
		
		String strResMsg = null;
		int nResCode = 4;
		EAO_LogEntry eaoLeHlp = null;
		EEU_SignedVal[] eeuSigs = null;
		boolean bNeedsSig = false;
		
		// 1. try to figure out what is going on
		if (strResMsg == null && isMsgStrictEDL21(estSmlMsg,true)) {
			strResMsg = EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_MsgIsOfTypeEDL21");
			nResCode = 2;
		}
		// This is tried only when the EDL21 check failed. Only EDL40 requires signature checking
		// in strict mode.
		if (strResMsg == null && isMsgStrictEDL40(estSmlMsg,true)) {
			strResMsg = EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_MsgIsOfTypeEDL40");
			nResCode = 2;
			bNeedsSig = true;  // new OBIS code with EDL40
		}
		if (strResMsg == null) {
			// we know nothing ...
			strResMsg = EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_MsgNotOfTypeEDL");
			nResCode = 3;
		}
		
		eaoLeHlp = new EAO_LogEntryHelper(strResMsg);
		eaoLeHlp.setLogEntryType(nResCode);
		eaoLeByMetaBox.addTreeChild(eaoLeHlp);
	
		// 2. if given -> status information
		EAO_LogEntry eaoLeDet = null;
		// The status word is reported for every list, including lists that are not EDL.
		long lStatus = getLStatus((EST_SmlList)estSmlMsg);
		if (-1L == lStatus) {
			strResMsg = EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_StatusWordUnavaliable");
			nResCode = 4;
		}
		else {
			strResMsg = new StringBuilder(String.valueOf(EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_StatusWord"))).append("0x").
					append(EAO_String.toHexString(lStatus)).toString();
			if (isStatusOk(lStatus)) {
				nResCode = 2;
			}
			else {
				nResCode = 4;
			}
		}
		eaoLeDet = new EAO_LogEntryHelper(strResMsg);
		eaoLeDet.setLogEntryType(nResCode);
		eaoLeHlp.addTreeChild(eaoLeDet);
	
		// 3. before we do the signature check ... is this "allowed"?
		if (!bStrict) {
			bNeedsSig = true;
			strResMsg = EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_NoStrictMode");
			nResCode = 2;
			eaoLeDet = new EAO_LogEntryHelper(strResMsg);
			eaoLeDet.setLogEntryType(nResCode);
			eaoLeHlp.addTreeChild(eaoLeDet);
		}
		
		// 4. if EST_SmlTools.edlSigChecker is null -> give a warning that verifying of signatures is deactivated
		if (bNeedsSig) {
			EEU_SignedVal eeuSig = null;
			eeuSigs = getSignedValues((EST_SmlList)estSmlMsg);
			if (null != eeuSigs) {
				for (int n = 0; n < eeuSigs.length; n++) {
					eeuSig = eeuSigs[n];
					strResMsg = new StringBuilder(String.valueOf(EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_SigFoundForObis"))).append(EAO_ObisHelper.toString(eeuSig.bytValObis, true)).
									append(EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Info_SigResult")).toString();
					// Without a checker, isSigOk is never called and every signature is reported
					// as deactivated.
					if (null == EST_SmlTools.edlSigChecker) {
						nResCode = 1;
						strResMsg = new StringBuilder(strResMsg).append(EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Err_SigDeactivated")).toString();						
					}			
					else {
						if (eeuSig.isSigOk()) {
							nResCode = 2;
							strResMsg = new StringBuilder(strResMsg).append(EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Err_SigIsOK")).toString();
						}
						else {
							nResCode = 4;
							strResMsg = new StringBuilder(strResMsg).append(EEU_ResTexte.getStringMw("EEU_MetaBox.STR.Err_SigIsWrong")).toString();
						}
					}			
					EAO_LogEntry eaoLeSig = new EAO_LogEntryHelper(strResMsg);
					eaoLeSig.setLogEntryType(nResCode);
					// Every detail entry is attached under the type entry, not directly under
					// eaoLeByMetaBox.
					eaoLeHlp.addTreeChild(eaoLeSig);
				}
			}
		}		
		return eaoLeByMetaBox;
	}
}
