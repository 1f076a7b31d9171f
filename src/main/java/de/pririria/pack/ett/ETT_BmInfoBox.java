package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.util.Vector;

/**
 * Container for all Informations of a BM<br>
 * 
 * This Object does the following Tasks:
 * <ul>
 * <li> gets the Request
 * <li> gets and Checks a Response
 * <li> gets an Information of a BM (e.g. Serial No.) from its Response
 * <li> gets the Content of the LogEntry for this Box
 * </ul>
 */
public class ETT_BmInfoBox extends EST_MetaBox {

	/**
	 * static Class-Objects compared with the Class of the received Messages
	 * @see #getContent(de.pririria.pack.est.EST_SmlMsg, int, java.util.Vector, boolean, java.util.Vector, de.pririria.pack.eao.EAO_LogEntry)
	 */
	static Class classAttention = EST_SmlAttention.class;
	static Class classProcParameterGet = EST_SmlProcParameterGet.class;

	private transient byte bytDevId[] = null;
	private transient byte bytVendorId[] = null;
	private transient byte bytServerId[] = null;
	private transient byte bytPubKeyForVal[] = null;
	private transient Vector vFwNames = null;
	private transient Vector vFwVersions = null;
	private transient Integer nNumOfFwDlErr = null;
	private transient byte bytPubKeyForFw[] = null;
	private transient Long lStatusword = null;
	private transient EAO_Timestamp eaoTsSI = null;
	private transient Integer nRpTime = null;
	private EAO_Timestamp eaoTsTB = null;
	
	/**
	 * Number of <code>de.pririria.pack.est.EST_SmlMsg</code> the BM-Info-File has
	 */
	private static final int N_MSG_COUNT = 8;

	/**
	 * Constructure
	 * @see de.pririria.pack.est.EST_MetaBox
	 */
	public ETT_BmInfoBox() {
		
		super();
	}

	/**
	 * Constructure
	 * @param estMetaBox Object to clone
	 * @see de.pririria.pack.est.EST_MetaBox
	 */
	public ETT_BmInfoBox(EST_MetaBox estMetaBox) {
		
		super(estMetaBox);
	}

	/**
	 * Constructure
	 * @param ecoSmlPar defines som aspects for the Communication
	 * @see de.pririria.pack.est.EST_MetaBox
	 */
	public ETT_BmInfoBox(ECO_PropSML ecoSmlPar) {
		
		super(ecoSmlPar);
	}

	/**
	 * Put a <code>bytRawResponse</code> to this Object and Sets the Time the 
	 * Response has arrived
	 * @param bytNewRawResponse byte-Array to put
	 */
	public void putResFile(byte[] bytNewRawResponse) {
		
		// The arrival time is taken before the base class stores the response, and only here.
		// getEaoTimeBase depends on it, and setResFile never clears it.
		eaoTsTB = EAO_TimeHelper.getEaoUtcBySysTime();
		super.putResFile(bytNewRawResponse);
	}

	/**
	 * getReqFile()-Method for this Object<br/>
	 * All Request-Attributes are defined in ECO_PropSML by
	 * <code>ETT_SmlTools.getReqFile(this)</code><br/>
	 * Additionaly it Sets the Request if it is not set yet
	 * @return requested Request-Object
	 * @exception
	 * @see de.pririria.pack.est.EST_MetaBox
	 * @see de.pririria.pack.est.EST_SmlFile
	 * @see #setReqOrResFile(EST_SmlFile)
	 */
 	public EST_SmlFile getReqFile() throws Exception{

		// The request is built only once. A non-null bytRawRequest means a request was already
		// set, so later calls return the stored one unchanged.
		if(bytRawRequest != null) return super.getReqFile();

		//--- Request not set yet
		super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
		return super.getReqFile();
	}

	/**
	 * setResFile-Method for this Object<br/>
	 * Checks for every <code>EST_SmlMsg</code> of the received File<br/>
	 * <ul>
	 * <li> if it is the right count of Msg
	 * <li> at Positions 1 to 6 if it is a <code>EST_SmlProcParameterGet</code>
	 *      or a <code>EST_SmlAttention</code><br/>
	 *      &nbsp;- to extract all the Contents from the received File
	 *      &nbsp;- to get the right Failure-Text
	 * </ul>
	 * @param estResponseFile recived File to put
	 * @return error-String or <code>null</code>
	 * @exception
	 * @see de.pririria.pack.est.EST_MetaBox
	 * @see de.pririria.pack.est.EST_SmlFile
	 */
 	public String setResFile(EST_SmlFile estResponseFile) throws Exception{

		EST_SmlMsg	estSmlMsg = null;
		EST_SmlAttention	estSmlAtt = null;
		EST_SmlProcParameterGet estSmlPpGet = null;
		Vector vMessages = null;
		EAO_PropEntry eaoPe = null;
		String strErr = null;

		// The base class runs first because it may set strErrResFile, which the early returns
		// below rely on.
		super.setResFile(estResponseFile);

		//--- clean local List
		bytDevId = null;
		bytPubKeyForFw = null;
		bytPubKeyForVal = null;
		bytServerId = null;
		bytVendorId = null;
		eaoTsSI = null;
		lStatusword = null;
		nNumOfFwDlErr = null;
		nRpTime = null;
		vFwNames = null;
		vFwVersions = null;

		if(estResponseFile == null) return strErrResFile;
		if(strErrResFile != null) return strErrResFile;
		
		//--- check resFile
		//--- Size
		vMessages = estResponseFile.getMsgList();
		// The file must hold exactly N_MSG_COUNT messages. For 7 received, the error reads
		// "<text>8 / 7", and both loops below are skipped.
		if(N_MSG_COUNT != vMessages.size()){
			strErrResFile = new StringBuffer(String.valueOf(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.chkResFile_ErrSize")))
			             .append(N_MSG_COUNT).append(" / ").append(vMessages.size()).toString(); 
		}
		//--- Responses
		if(strErrResFile == null){
			// Only indices 1 to 6 are checked. The first and last messages (0 and 7) are not
			// inspected here.
			for(int n=1; n < 7; n++){
				estSmlMsg = (EST_SmlMsg)vMessages.elementAt(n);
				if( classProcParameterGet != estSmlMsg.getClass()
					&& classAttention != estSmlMsg.getClass() ){
					strErrResFile = ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.chkResFile_ErrResNotGetOrAtt");
					// The error is set but the loop continues. Remaining messages are still
					// scanned, and every such message writes the same text.
					continue;
				}
				if(classAttention == estSmlMsg.getClass()){
					estSmlAtt = (EST_SmlAttention)estSmlMsg;
					// strErr keeps only the first Attention problem. An Attention that passes the
					// OK check is still an error here, so any Attention yields a non-null strErr.
					if(strErr == null)  strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
					//--- an Attention "OK" is not allowed here
					if(strErr == null)  strErr = ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.chkResFile_ErrAttOkNotAllowed");
				}
			}//for(int n=1; n < 7; n++)
		}//if(strErrResFile == null)

		//--- extract Contents
		if(strErrResFile == null){
			// Extraction runs even when strErr holds an Attention error. Values can therefore be
			// filled although the method returns an error.
			for(int n=1; n < 7; n++){
				estSmlMsg = (EST_SmlMsg)vMessages.elementAt(n);
				if(classProcParameterGet == estSmlMsg.getClass()){
					estSmlPpGet = (EST_SmlProcParameterGet)estSmlMsg;
					// Each ProcParameterGet message yields at most one of the next five values,
					// because of the continue. A failed conversion is swallowed and leaves the
					// field null.
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_BM_ActSI);
					if(eaoPe != null){
						try{ eaoTsSI = new EAO_Timestamp(((EST_SmlTime)eaoPe.getObjValue()).getNSecIndex()); }
						catch(Exception e){}
						continue;
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_BM_NumOfFwDlErr);
					if(eaoPe != null){
						// The cast keeps only the low 32 bits of the long value.
						try{ nNumOfFwDlErr = new Integer((int)eaoPe.getLongValue()); }
						catch(Exception e){}
						continue;
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_BM_PubKeyFwDl);
					if(eaoPe != null){
						try{ bytPubKeyForFw = eaoPe.getByteArrayValue(); }
						catch(Exception e){}
						continue;
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_BM_RpTime);
					if(eaoPe != null){
						try{ nRpTime = new Integer((int)eaoPe.getLongValue()); }
						catch(Exception e){}
						continue;
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_BM_Statusword);
					if(eaoPe != null){
						try{ lStatusword = new Long(eaoPe.getLongValue()); }
						catch(Exception e){}
						continue;
					}
					// These lookups have no continue, so a single message may fill all four
					// device-id fields and the firmware lists.
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_CLASS);
					if(eaoPe != null){
						try{ bytDevId = eaoPe.getByteArrayValue(); }
						catch(Exception e){}
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_VENDOR);
					if(eaoPe != null){
						try{ bytVendorId = eaoPe.getByteArrayValue(); }
						catch(Exception e){}
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_SERVER);
					if(eaoPe != null){
						try{ bytServerId = eaoPe.getByteArrayValue(); }
						catch(Exception e){}
					}
					eaoPe = estSmlPpGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_PUBKEY);
					if(eaoPe != null){
						try{ bytPubKeyForVal = eaoPe.getByteArrayValue(); }
						catch(Exception e){}
					}
					// the firmware parts list: one entry per part, each with its name and version
					try{
						Vector vFwParts = estSmlPpGet.getSmlTree().getChildByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_PARTS).getTreeChildren();
						Vector vNames = new Vector();
						Vector vVersions = new Vector();
						for(int m=0; m < vFwParts.size(); m++){
							EST_SmlTree estFwPart = (EST_SmlTree)vFwParts.elementAt(m);
							vNames.add(new String(estFwPart.getChildByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_NAME).getPayloadAsOctetStr()));
							vVersions.add(new String(estFwPart.getChildByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_VER).getPayloadAsOctetStr()));
						}
						vFwNames = vNames;
						vFwVersions = vVersions;
					}
					catch(Exception e){}
				}
			}//for(int n=1; n < 7; n++)
		}//if(strErrResFile == null)

		// A structural error takes priority. The Attention error is returned only when the
		// structure was accepted.
		if(strErrResFile == null){
			strErrResFile = strErr;
		}
		return strErrResFile;
	}

	/**
	 * @return byt[] of DevId
	 * @exception&nbsp;if NULL
	 */
	public byte[] getBytDevId() throws Exception{ 

		// A null value triggers a full re-parse of the stored response. That re-parse resets all
		// fields, not just this one. If the value is still null afterwards, the getter throws. The
		// other getters below follow the same pattern.
		if(bytDevId == null){ setResFile(super.getResFile()); }
		if(bytDevId != null){ return bytDevId; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrDevIdUnavailable"));
	}
	/**
	 * @return byt[] of VendorId
	 * @exception&nbsp;if NULL
	 */
	public byte[] getBytVendorId() throws Exception{ 

		if(bytVendorId == null){ setResFile(super.getResFile()); }
		if(bytVendorId != null){ return bytVendorId; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrVendorIdUnavailable"));
	}
	/**
	 * @return byt[] of ServerId
	 * @exception&nbsp;if NULL
	 */
	public byte[] getBytServerId() throws Exception{ 

		if(bytServerId == null){ setResFile(super.getResFile()); }
		if(bytServerId != null){ return bytServerId; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrServerIdUnavailable"));
	}
	/**
	 * @return byt[] of PubKeyForValues
	 * @exception&nbsp;if NULL
	 */
	public byte[] getBytPubKeyForVal() throws Exception{ 

		if(bytPubKeyForVal == null){ setResFile(super.getResFile()); }
		if(bytPubKeyForVal != null){ return bytPubKeyForVal; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrPubKeyForValuesUnavailable"));
	}
	/**
	 * @return byt[] of PubKeyForFw
	 * @exception&nbsp;if NULL
	 */
	public byte[] getBytPubKeyForFw() throws Exception{ 

		if(bytPubKeyForFw == null){ setResFile(super.getResFile()); }
		if(bytPubKeyForFw != null){ return bytPubKeyForFw; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrPubKeyForFwUnavailable"));
	}
	/**
	 * @return Vector of type String with FwNames
	 * @exception&nbsp;if NULL
	 */
	public Vector getVFwNames() throws Exception{ 

		if(vFwNames == null){ setResFile(super.getResFile()); }
		if(vFwNames != null){ return vFwNames; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrFwNameListUnavailable"));
	}
	/**
	 * @return Vector of type String with FwVersions
	 * @exception&nbsp;if NULL
	 */
	public Vector getVFwVersions() throws Exception{ 

		if(vFwVersions == null){ setResFile(super.getResFile()); }
		if(vFwVersions != null){ return vFwVersions; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrFwVersionListUnavailable"));
	}
	/**
	 * @return Integer with NumOfFwDLErr
	 * @exception&nbsp;if NULL
	 */
	public Integer getNNumOfFwDlErr() throws Exception{ 

		if(nNumOfFwDlErr == null){ setResFile(super.getResFile()); }
		if(nNumOfFwDlErr != null){ return nNumOfFwDlErr; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrNumOfFwDlErrorsUnavailable"));
	}
	/**
	 * @return Long with Statusword
	 * @exception&nbsp;if NULL
	 */
	public Long getLStatusword() throws Exception{ 

		if(lStatusword == null){ setResFile(super.getResFile()); }
		if(lStatusword != null){ return lStatusword; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrStatuswordUnavailable"));
	}
	/**
	 * @return EAO_Timestamp with SecIndex of LZ
	 * @exception&nbsp;if NULL
	 */
	public EAO_Timestamp getEaoTsSI() throws Exception{ 

		if(eaoTsSI == null){ setResFile(super.getResFile()); }
		if(eaoTsSI != null){ return eaoTsSI; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrSecIndexUnavailable"));
	}
	/**
	 * @return Integer with RpTime
	 * @exception&nbsp;if NULL
	 */
	public Integer getNRpTime() throws Exception{ 

		if(nRpTime == null){ setResFile(super.getResFile()); }
		if(nRpTime != null){ return nRpTime; }

		//--- Error, cause no Entry available
		throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrRpTimeUnavailable"));
	}
	/**
	 * @return EAO_TimeBase with ActSi and gmt
	 * @exception&nbsp;if NULL
	 */
	public EAO_TimeBase getEaoTimeBase() throws Exception{ 

		// eaoTsTB is set only by putResFile. getEaoTsSI may re-parse the response or throw.
		if(eaoTsTB == null){
			//--- Error, cause no Entry available
			throw new Exception(ETT_ResTexte.getStringMw("ETT_BmInfoBox.STR.ErrTimeBaseUnavailable"));
		}
		return new EAO_TimeBase(eaoTsTB, this.getEaoTsSI());
	}

	/**
	 * Returns the Content of this Object in a <code>EAO_LogEntry</code>.
	 * It needs:
	 * @param	estSmlMsg		SML-Request/Response-Message for Analysing
	 * @param	nIdx			Index of the SML-Request/Response-Message in the
	 *							File, the Messages belong to. <code>0</code> 
	 *							for a Request.
	 * @param	vMsgs			List of SML-Request/Response-Messages from the 
	 *							File, the Message belong to
	 * @param	bIsRequest		<code>true</code> if this is a Request
	 * @param	vReqMsgs		Request to a Response or <code>null</code> 
	 *							(usually <code>getReqFile().getMsgList()</code>)
	 * @param	eaoLeByMetaBox	<code>EAO_LogEntry</code> Object to extend by
	 *							MetaBox-Information
	 * @return	<code>EAO_LogEntry</code> Object
	 * @see de.pririria.pack.eao.EAO_LogEntry
	 * @see	de.pririria.pack.est.EST_SmlAttention
	 */
	protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx,
									  Vector vMsgs,
								      boolean bIsRequest,
		                              Vector vReqMsgs,
								      EAO_LogEntry eaoLeByMetaBox){

		// Index 0 and the last message are returned unchanged. With 8 messages, only indices 1 to
		// 6 reach the base class.
		if(	estSmlMsg == null	|| eaoLeByMetaBox == null
		  	||vMsgs == null		|| 0 == nIdx || nIdx >= vMsgs.size()-1)
			return eaoLeByMetaBox;
		
		eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);

		//--- Error Check if Att in Response
		if(classAttention == estSmlMsg.getClass()){
			// Any Attention, including OK, marks the entry as type 4, in line with setResFile
			// treating every Attention as an error.
			eaoLeByMetaBox.setLogEntryType(4);
		}

		return eaoLeByMetaBox;
	}

}//Class ETT_BmInfoBox
