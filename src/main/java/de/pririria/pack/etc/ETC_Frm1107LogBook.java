package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_Toolkit;

import java.util.Vector;

/**
 * Container for all log data entries. It holds a list of log entries at its base-level and a list of them at second level below the form element inheriting classes.
 * Main purpose of this is to manage all the elements belonging to log data block(s) together and to provide methods to validate and offer the main information as well as
 * really specific information (log data related) for some different automation tasks.
 */
public class ETC_Frm1107LogBook extends ETC_Frm1107StdData {
	/**
	 *Constant N_VCM_SYNC holds value representing a clock change request via command 3SYNC. This means clock time will be set to the UTC clock time.
	 */
	final static public int N_VCM_SYNC = 0;
	
	/**
	 * Constant N_VCM_SYNCSET holds value representing a clock change request via command 3SYNCSET. This means clock time will be set to UTC clock time plus offset
	 */
	final static public int N_VCM_SYNCSET = 1;

	/**
	 * Constant N_VCM_SET holds value representing a clock change request via command 3SET. This means clock time will be set =exactly= to provided clock time value.
	 */
	final static public int N_VCM_SET = 2;

	/**
	 * Constant N_VCM_SUWI holds integer value representing a seasonal change from summertime to wintertime.
	 */
	final static public int N_VCM_SUWI = 3;

	/**
	 * Constant N_VCM_WISU holds integer value representing a seasonal change from wintertime to summertime.
	 */
	final static public int N_VCM_WISU = 4;
	
	/**Constant N_1107_LGBOOK_MIN_SIZE holds integer number of minimum size of valid log data format, that is 25 bytes*/
	final static public int N_1107_LGBOOK_MIN_SIZE = 25;
	
	/** Constant N_1107_LGBOOK_OFS_STX holds value 0 for the offset of the start code of text, within a valid data format */
	final static public int N_1107_LGBOOK_OFS_STX = 0;

	/** Constant N_1107_LGBOOK_REVOFS_BCC holds value 0 for the reverse offset of the block check character, within a valid data format*/
	final static public int N_1107_LGBOOK_REVOFS_BCC = 0;
	
	/** Constant N_1107_LGBOOK_REVOFS_ETX holds value 1 for the reverse offset of the end code of text, within a valid data format */
	final static public int N_1107_LGBOOK_REVOFS_ETX = 1;
	
	/**Attribute vLogEntries holds pre-parsed log data, delivered by method validate*/
	private Vector vLogEntries = null;

	/**
	 * Creates a new instance of ETC_Frm1107LogBook.
	 */
	public ETC_Frm1107LogBook() {
		strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateOk");
	}
	
	/* ----------------------------------------------------------------------------------------------------------------*/
	
	/**
	 * Takes import file content, which is afterwards binary raw data containing the fully formated log data in DLMS-COSEM block format. If format is not
	 * ok, an exception is thrown, otherwise, raw data is available within the internal byte array.
	 * This method calls super method just without adaption.
	 * @param strFileToImport	String filepath complete to the file providing the log data in DLMS-COSEM block format 
	 * @throws Exception	on any error, not to be handled (more detailed) explicitely
	 */
	public void impVLogFormat(String strFileToImport) throws Exception{
		super.impVStdDataFormat(strFileToImport);
	}

	/* ----------------------------------------------------------------------------------------------------------------*/
	
	/**
	 * Takes valid raw data binary fully formated in COSEM block format to interpret and parse into the specific log data form inside. If with specialized methods the
	 * specific log data format available, the result is OK, otherwise error.
	 * @param objToValidate	Object expected to be a byte array holding the raw log data
	 * @throws Exception	on null input, on input not being a byte array or on any error while parsing
	 */
	public void validate(Object objToValidate) throws Exception{
		ETC_Result etcResForm = null;
		ETC_Result etcResHlp = null;
		ETC_Frm1107LogEntry etcLogEntry = null;
		byte[] bytLogLine = null;
		byte bytBcc = 0;
		int nRawLength = 0;
		int n = -1;
		int nErr = -1;
		int nActIndex = -1;
		String strHlp = null;
		ETC_Result etcResult = null;
		ETC_Frm1107DataLine etcLogLine = null;
		
		// The result and the entries are cleared first so that, when one of the exceptions or
		// format errors below ends the call, nothing from an earlier call is left in place.
		super.setEtcResult(null);
		vLogEntries = null;
		
		// Null is rejected with NullPointerException before the cast, so it never reaches the
		// wrapped exception below.
		if (objToValidate == null){
			throw new NullPointerException();
			//----------------------------------------------------------------+
		}
		
		try{
			bytRawData = (byte[])objToValidate;
			nRawLength = bytRawData.length;
		}
		catch(Exception e2){
			// A cast failure is rethrown as a plain Exception with the string form of the object
			// appended.
			throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ErrValidateNotAllowedFor")
					+ objToValidate);
			//----------------------------------------------------------------+
		}

		/*
		Basic verification is: 
		-format: min=25 byte-long, STX, BCC, ETX
		-preparsing: log entries easily into single entry segments, which means, end-tags are recognized
		*/
		
		if (N_1107_LGBOOK_MIN_SIZE > nRawLength){
			etcResult = new ETC_Result();
			// Throughout this class, level 4 marks an error and 2 an OK result. Format errors
			// return at once with only this result set.
			etcResult.setNResult(4);
			etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ErrValidateMinSize")
			+ nRawLength);
			super.setEtcResult(etcResult);
			return;
			//----------------------------------------------------------------+
		}
		nActIndex = N_1107_LGBOOK_OFS_STX;
		if (ETC_Specials.EN_BYT_STX != bytRawData[nActIndex]){
			etcResult = new ETC_Result();
			etcResult.setNResult(4);
			etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ErrValidateMissingStx")
			+ EAO_String.toHexString(ETC_Specials.EN_BYT_STX) + " / " + EAO_String.toHexString(bytRawData[nActIndex]));
			super.setEtcResult(etcResult);
			return;
			//----------------------------------------------------------------+
		}
		// ETX is the second-to-last byte and BCC the last. For a 25-byte frame, STX is at 0, ETX
		// at 23 and BCC at 24.
		nActIndex = nRawLength - 1 - N_1107_LGBOOK_REVOFS_ETX;
		if (ETC_Specials.EN_BYT_ETX != bytRawData[nActIndex]){
			etcResult = new ETC_Result();
			etcResult.setNResult(4);
			etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ErrValidateMissingEtx")
			+ EAO_String.toHexString(ETC_Specials.EN_BYT_ETX) + " / " + EAO_String.toHexString(bytRawData[nActIndex]));
			super.setEtcResult(etcResult);
			return;
			//----------------------------------------------------------------+
		}
		nActIndex = nRawLength - 1 - N_1107_LGBOOK_REVOFS_BCC;
		// The check range starts at index 1, just after STX. The last argument passed is the ETX
		// index.
		bytBcc = EAO_Toolkit.getBCC(bytRawData, 1, nActIndex - 1, true);
		if (bytBcc != bytRawData[nActIndex]){
			etcResult = new ETC_Result();
			etcResult.setNResult(4);
			etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ErrValidateMissingBcc")
			+ EAO_String.toHexString(bytBcc) + " / " + EAO_String.toHexString(bytRawData[nActIndex]));
			super.setEtcResult(etcResult);
			return;
			//----------------------------------------------------------------+
		}
		
		vLogEntries = new Vector();
		// Parsing starts after STX at index 1 and continues while the index lies before ETX. Each
		// step advances by the length of the line just read.
		nActIndex = 1;
		while (!((nActIndex) >= (nRawLength - 1 - N_1107_LGBOOK_REVOFS_ETX))){
			bytLogLine = ETC_Frm1107DataLine.getBytNextDataLine(bytRawData, nActIndex);
			nActIndex = nActIndex + bytLogLine.length;
			// Reaching length - 1, the BCC position, means the last line ran past ETX. This check
			// runs before the line is validated, so that line is not added and the reported count
			// covers only earlier entries. A line that ends exactly at the ETX index ends the loop
			// normally.
			if (nActIndex >= (nRawLength - 1)){
				etcResult = new ETC_Result();
				etcResult.setNResult(4);
				etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ErrValidateUnexpectedEnd")
				+ (nActIndex) + " / " + vLogEntries.size());
				super.setEtcResult(etcResult);
				return;
				//------------------------------------------------------------+
			}
			etcLogLine = new ETC_Frm1107DataLine();
			etcLogLine.validate(bytLogLine);
			etcLogEntry = ETC_Frm1107LogEntry.getFrmLogEntry(etcLogLine, super.getVStdDataFrmRef());
			vLogEntries.add(etcLogEntry);
			// Each entry adds a 20 ms pause here and another in the listing loop, so 500 entries
			// wait 20 s in total. An interrupt surfaces as InterruptedException through throws
			// Exception.
			Thread.sleep(20);
		}
		
		//overall verfication result
		etcResForm = addError(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.IntroResAllProfParts"), 
										2, null);
		for (n = 0; n < vLogEntries.size(); n++){
			etcLogEntry = (ETC_Frm1107LogEntry)vLogEntries.elementAt(n);
			// Each entry is validated again against its own line before its result is labelled.
			// The entry numbering in the text starts at 1.
			etcLogEntry.validate(etcLogEntry.getEtcLogLine());
			etcResHlp = etcLogEntry.getEtcResult();
			strHlp = etcResHlp.getStrResult();
			if (etcLogEntry.getEaoLogTimestamp() != null){
				strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.IntroResOneProfPart")
				+ EAO_String.toDezString(n + 1, 4) + " [" + etcLogEntry.getEaoLogTimestamp().toString() + "]: " + strHlp;
			}else{
				strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.IntroResOneProfPart")
				+ EAO_String.toDezString(n + 1, 4) + " [---???---]: " + strHlp;
			}
			etcResHlp.setStrResult(strHlp);
			nErr = etcResHlp.getNResult();
			
			// An entry whose level is not 2 is always listed. A second result carrying that level,
			// under the ResRootValiFormat text, is passed to takeBadOne together with the form
			// result.
			if (2 != nErr){
				etcResForm.addTreeChild(etcResHlp);
				etcResHlp = new ETC_Result();
				etcResHlp.setNResult(nErr);
				etcResHlp.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ResRootValiFormat"));
				ETC_Result.takeBadOne(etcResForm, etcResHlp);
				//------------------------------------------------------------+
			}else if (super.getBShowAllDetails()){
				etcResForm.addTreeChild(etcResHlp);
				//------------------------------------------------------------+
			}else {
				if (n == 0){
					etcResForm.addTreeChild(etcResHlp);
				}
				// the remark only where lines between the first and the last ten are left out
				if (1 == n && 10 < vLogEntries.size() - n){
					etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateRemOkLinesNotAllListed"),
							2);
					etcResForm.addTreeChild(etcResHlp);
				}
				// only the last ten ok lines are listed (the first one is listed above)
				if (0 < n && 10 >= vLogEntries.size() - n){
					etcResForm.addTreeChild(etcResHlp);
				}
			}
			Thread.sleep(20);
		}
		
		etcResult = addError(null, 2, null);
		etcResult.addTreeChild(etcResForm);
		ETC_Result.takeBadOne(etcResult, etcResForm);
		// The summary text is replaced by ValidateFail only when the overall level, after
		// takeBadOne, is no longer 2.
		if (2 != etcResult.getNResult()){
			etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateFail"));
		}
		
		super.setEtcResult(etcResult);
	}

	/* ----------------------------------------------------------------------------------------------------------------*/
	
	/**
	 * Takes once again following parameter and validates the set-clock entries of the log data format and returns the validation result.
	 * @param nMode					integer mode to determine which kind of log entries to look for
	 * @param eaoTsClockSet			EAO_Timestamp of the new clock just set
	 * @param eaoTsSysAtSet			EAO_Timestamp identifying the system time which got distorted by the set-clock command
	 * @param eaoTsClockGetOld		EAO_Timestamp of the old clock just read out
	 * @param eaoTsSysAtGetOld		EAO_Timestamp identifying the system time which got distorted by the get-clock command
	 * @param eaoTsClockGetNew		EAO_Timestamp of the new clock just read out
	 * @param eaoTsSysAtGetNew		EAO_Timestamp identifying the system time which got distorted by the get-clock command
	 * @return						ETC_Result with mandantory fields filled - if everything done fine error level is info, otherwise error
	 * @throws Exception			on any error, not to be handled (more detailed) explicitely
	 */
	public ETC_Result validateClock(int nMode, EAO_Timestamp eaoTsClockSet, EAO_Timestamp eaoTsSysAtSet, 
									EAO_Timestamp eaoTsClockGetOld, EAO_Timestamp eaoTsSysAtGetOld, 
									EAO_Timestamp eaoTsClockGetNew, EAO_Timestamp eaoTsSysAtGetNew) throws Exception{
		
		ETC_Result etcResult = null;

		ETC_Result etcResMsg = null;
		ETC_Result etcResErr = null;
		ETC_Result etcResHlp = null;
		String strMsgMode = null;
		ETC_Frm1107LogEntry etcLeLast_3T = null;
		ETC_Frm1107LogEntry etcLeLast_2D = null;
		ETC_Frm1107LogEntry etcLeLast_1T = null;
		int nLbSize = -1;
	
		// SYNC and SET both require eaoTsClockSet. If it is null in either mode, this method
		// throws NullPointerException at the end instead of returning a result.
		if ((nMode != N_VCM_SYNC && N_VCM_SET != nMode) || eaoTsClockSet != null){
	
			nLbSize = vLogEntries.size();
			// The checks below read the last three entries, so at least three are needed. With two
			// or fewer, only this error is reported and the switch is skipped. vLogEntries is only
			// created once validate passes the frame checks, so before that this line throws
			// NullPointerException.
			if (2 >= nLbSize){
				etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrLogEmpty"), 
						4);
			}
	
		//----------------------------------------------------------------+
		// general mode dependant, main verification
		//----------------------------------------------------------------+
			if (etcResErr == null){
				etcLeLast_3T = (ETC_Frm1107LogEntry) vLogEntries.elementAt(nLbSize - 3);
				etcLeLast_2D = (ETC_Frm1107LogEntry) vLogEntries.elementAt(nLbSize - 2);
				etcLeLast_1T = (ETC_Frm1107LogEntry) vLogEntries.elementAt(nLbSize - 1);
				switch (nMode){
				case N_VCM_SYNC:
							strMsgMode = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ModeSyncExpected");
							EAO_Timestamp eaoTsHlp = etcLeLast_1T.getDetailAsEaoTs();
							// SYNC counts as accepted when the last entry carries no timestamp
							// detail, and a timestamp there counts as rejected. This is the
							// opposite of SYNCSET below.
							if (eaoTsHlp == null){
								etcResMsg = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_OkEntryNoTs"), 
										2);
							}else{
								etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_FailSyncRejected"), 
										4);
								etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_TsFound")
								+ eaoTsHlp.getStrTimestampFormatted(false), 
										2);
								etcResErr.addTreeChild(etcResHlp);
							}
							eaoTsHlp = null;
					break;
				case N_VCM_SYNCSET:
							strMsgMode = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ModeSyncSetExpected");
							// eaoTsHlp is declared in the SYNC case. All cases share one switch
							// scope, so later cases can use the name, but they must assign it
							// first because its initializer only runs on the SYNC path.
							eaoTsHlp = etcLeLast_1T.getDetailAsEaoTs();
							if (eaoTsHlp == null){
								etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrEntry1NoTs"), 
										4);
							}else{
								etcResMsg = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_OkSyncAccepted"), 
										2);
								etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_TsFound")
								+ eaoTsHlp.getStrTimestampFormatted(false), 
										2);
								etcResMsg.addTreeChild(etcResHlp);
							}
							eaoTsHlp = null;
					break;
				case N_VCM_SET:
							if (nMode == N_VCM_SYNC){
								strMsgMode = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ModeSyncExpected");
							}else
							{
								strMsgMode = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ModeSetExpected");
							}
							EAO_Timestamp eaoTsHlp_T = etcLeLast_1T.getDetailAsEaoTs(true);
							EAO_Timestamp eaoTsHlp_D = etcLeLast_2D.getDetailAsEaoTs(false);
							eaoTsHlp = null;
							if (eaoTsHlp_T != null && eaoTsHlp_D != null){
								// In SET mode the expected clock value is the raw sum of two
								// details. These are getDetailAsEaoTs(true) of the last entry and
								// getDetailAsEaoTs(false) of the second-to-last entry, and the
								// OBIS reference comes from the latter. No sum is formed unless
								// both details are present.
								eaoTsHlp = new EAO_Timestamp(eaoTsHlp_T.getLTimestamp() + eaoTsHlp_D.getLTimestamp());
								eaoTsHlp.setNRefAsObis(eaoTsHlp_D.getNRefAsObis());
							}
							if (eaoTsHlp != null){
								// The comparison is at whole-second precision, because integer
								// division by 1000 drops the remainder. So 1500 and 1999 both give
								// 1 and match, while 1999 and 2000 give 1 and 2 and do not match.
								if (eaoTsHlp.getLTimestamp() / 1000 != eaoTsClockSet.getLTimestamp() / 1000){
									etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrUnmatchingTs"), 
											4);
									etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_TsExpected")
									+ eaoTsClockSet.getStrTimestampFormatted(false), 
											2);
									etcResErr.addTreeChild(etcResHlp);
									etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_TsFound") 
									+ eaoTsHlp.getStrTimestampFormatted(false), 
											4);
									etcResErr.addTreeChild(etcResHlp);
								}else{
									etcResMsg = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_OkSyncAccepted"),
											2);
								}
							}else if (eaoTsHlp_D == null){
								etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrEntry1NoTs"),
										4);
							}else{
								etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrEntry2NoTs"),
										4);
							}
							eaoTsHlp = null;
					break;
				case (N_VCM_SUWI):
				case (N_VCM_WISU):
							if (nMode == N_VCM_SUWI){
								strMsgMode = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ModeSuWiExpected");
							}else{
								strMsgMode = ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ModeWiSuExpected");
							}
						eaoTsHlp = etcLeLast_1T.getDetailAsEaoTs();
						if (eaoTsHlp != null){
							if (eaoTsHlp.getLTimestamp() / 1000 != eaoTsClockSet.getLTimestamp() / 1000){
								etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrUnmatchingTs"), 
										4);
								etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_TsExpected")
								+ eaoTsClockSet.getStrTimestampFormatted(false), 
										2);
								etcResErr.addTreeChild(etcResHlp);
								etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_TsFound") 
								+ eaoTsHlp.getStrTimestampFormatted(false), 
										4);
								etcResErr.addTreeChild(etcResHlp);
							}else{
								etcResMsg = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_OkChangeAccepted"), 
										2);
							}
						}else{
							etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrEntry1NoTs"), 
									4);
						}
					break;
				default:
							etcResErr = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ErrUnexpectedMode") 
							+ nMode, 
									4);
					break;
				}
			}
	
		//----------------------------------------------------------------+
		// result
		//----------------------------------------------------------------+
			etcResult = addError(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateClOk"), 
					2, null);
			
			// In every path shown, at most one of etcResErr and etcResMsg is set. If both were
			// set, the level of the message would win because it is set last.
			if (etcResErr != null){
				etcResult.addTreeChild(etcResErr);
				etcResult.setNResult(etcResErr.getNResult());
				etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateClError"));
			}
			if (etcResMsg != null){
				etcResult.addTreeChild(etcResMsg);
				etcResult.setNResult(etcResMsg.getNResult());
			}
			
			// etcResMsg is reused here for the parameter listing. This listing is always appended
			// and names only the parameters that are not null.
			etcResMsg = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_Parameter"),
					2);
			if (strMsgMode != null){
				etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParModeUsed") 
				+ strMsgMode,
						2);
				etcResMsg.addTreeChild(etcResHlp);
			}
			if (eaoTsClockGetOld != null){
				etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastClockGetOld") 
				+ eaoTsClockGetOld.getStrTimestampFormatted(false),
						2);
				etcResMsg.addTreeChild(etcResHlp);
			}
			if (eaoTsSysAtGetOld != null){
				etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastSysAtGetOld") 
				+ eaoTsSysAtGetOld.getStrTimestampFormatted(false),
						2);
				etcResMsg.addTreeChild(etcResHlp);
			}
			if (eaoTsClockSet != null){
				// For season changes, the clock parameter is labelled as the season change time
				// rather than as a clock set.
				if (nMode == N_VCM_SUWI || nMode == N_VCM_WISU){
					etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastSeasonChange")
					+ eaoTsClockSet.getStrTimestampFormatted(false),
							2);
				}else{
					etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastClockSet")
					+ eaoTsClockSet.getStrTimestampFormatted(false),
							2);
				}
				etcResMsg.addTreeChild(etcResHlp);
			}
			if (eaoTsSysAtSet != null){
				etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastSysAtSet") 
				+ eaoTsSysAtSet.getStrTimestampFormatted(false),
						2);
				etcResMsg.addTreeChild(etcResHlp);
			}
			if (eaoTsClockGetNew != null){
				etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastClockGetNew") 
				+ eaoTsClockGetNew.getStrTimestampFormatted(false),
						2);
				etcResMsg.addTreeChild(etcResHlp);
			}
			if (eaoTsSysAtGetNew != null){
				etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LogBook.STR.ValidateCl_ParLastSysAtGetNew") 
				+ eaoTsSysAtGetNew.getStrTimestampFormatted(false),
						2);
				etcResMsg.addTreeChild(etcResHlp);
			}
			etcResult.addTreeChild(etcResMsg);
		}else{
			throw new NullPointerException();
		}
	
		return etcResult;
	}

	/* ----------------------------------------------------------------------------------------------------------------*/
	
	/**
	 * Generates a vector with objects of the mostly used base class ETC_StdLogEntry (this instead of the specialized ETC_Frm1107LogEntry enables (re-)use of
	 * easier methods and comparability to class ETC_Cosem7LogEntry). Entry objects are as close as possible to the original methods delivered analog entry objects
	 * @return						Vector delivering generic log entry objects (as extended class) or empty Vector if no log entries parsed
	 */
	public Vector getVEntries(){
		ETC_Frm1107LogEntry etcSrc = null;
		ETC_StdLogEntry etcDst = null;
		
		Vector vEntries = new Vector();
		// A new Vector is built on each call, and it is empty until validate has parsed entries.
		// Each copy keeps only the timestamp and the log status, with null as the first argument.
		if (vLogEntries != null){
			for (int n = 0; n < vLogEntries.size(); n++){
				etcSrc = (ETC_Frm1107LogEntry) vLogEntries.elementAt(n);
				etcDst = new ETC_StdLogEntry(null, etcSrc.getEaoLogTimestamp(), etcSrc.getLLogStatus());
				vEntries.add(etcDst);
			}
		}
		return vEntries;
	}	// sub getVEntries()
	//------------------------------------------------------------------------------------------------+
	
}	//end class ETC_Frm1107LogBook
