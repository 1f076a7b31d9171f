package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlOpen;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.util.Vector;

/**
 * Holds the data for one GetDevId exchange: the fields are the values served when building a
 * response and are overwritten from a received response in setResFile.
 */
public class ETT_DevIdBox extends EST_MetaBox {

//Data
//	Request			/	Response
	transient public	String		strObisRequested			= null;
			public	byte[]		bytDevClassId				= null;
			public	byte[]		bytDevSrvId					= null;
			public	byte[]		bytDevPubKey				= null;
			public	byte[]		bytVendorId					= null;
			public	EST_SmlTree	etFwVersions				= null;

	/**
	 * Built lazily by getResDevId; setResFile does not clear it, so once built it is returned as
	 * is.
	 */
	private transient	ETT_Profile	tlzDevId = null;

	private int nMode = ETT_Finals.N_MODE_TLZ_BM;


//Constructors
	public ETT_DevIdBox()	{	}

	/**
	 * An out-of-range mode is ignored and the default N_MODE_TLZ_BM stays.
	 */
	public ETT_DevIdBox(int nNewMode)	{
		if (		nNewMode >= ETT_Finals.N_MODE_TLZ_BM
			&&	ETT_Finals.N_MODE_TLZ_KM >= nNewMode	) {

			this.nMode = nNewMode;
		}
	}

	public ETT_DevIdBox(EST_MetaBox estMetaBox)	{

		super(estMetaBox);
	}

	public ETT_DevIdBox(EST_MetaBox estMetaBox, int nNewMode)	{

		super(estMetaBox);

		if (		nNewMode >= ETT_Finals.N_MODE_TLZ_BM
			&&	ETT_Finals.N_MODE_TLZ_KM >= nNewMode	) {

			this.nMode = nNewMode;
		}
	}


	public ETT_DevIdBox(ECO_PropSML ecoSmlPar) {

		super(ecoSmlPar);
	}


//Access methods

	/**
	 * Get the current mode.
	 *
	 * @return	Integer constant that describes
	 *	in which mode this machine is running.
	 *	Valid values shown in <ETT_Finals>.
	 */
	public int getNMode()	{

		return this.nMode;
	}


//Methods
	public EST_SmlFile createResFile(EST_SmlFile estSmlReqFile, byte[] bytDevClassId_, byte[] bytVendorId_, byte[] bytDevSrvId_, byte[] bytDevPubKey_, EST_SmlTree etFwVersions_) throws Exception	{

		final int N_PATH_SIZE		= 1;

	//Override persistent values when not null
		if (bytDevClassId_ != null)	{

			this.bytDevClassId = bytDevClassId_;
		}
		if (bytVendorId_ != null)	{

			this.bytVendorId = bytVendorId_;
		}
		if (bytDevSrvId_ != null)	{

			this.bytDevSrvId = bytDevSrvId_;
		}
		if (bytDevPubKey_ != null)	{

			this.bytDevPubKey = bytDevPubKey_;
		}
		if (etFwVersions_ != null)	{

			this.etFwVersions = etFwVersions_;
		}

		// Cleared first so it stays null on every return path unless a single-entry path was seen.
		this.strObisRequested = null;

	//Invoke the real job
		EST_SmlFile estSmlResFile	= super.createResFile(estSmlReqFile);

		Vector vReqMsgs = estSmlReqFile.getReqList(true);
		Vector vResMsgs = estSmlResFile.getResList(true);
		// Both lists must hold exactly three messages with the get at index 1; otherwise the
		// superclass result is returned unchanged.
		if (		vReqMsgs != null
			&&	3 == vReqMsgs.size()
			&&	vResMsgs != null
			&&	3 == vResMsgs.size()	)	{

			EST_SmlProcParameterGet	estPparGet = null;
			EST_SmlMsg				estSmlMsg = null;
			EST_SmlAttention		estSmlAtt = null;

		//Check the "client get" message
			estSmlMsg = (EST_SmlMsg)vReqMsgs.elementAt(1);
			// Exact class match, so a subclass of EST_SmlProcParameterGet is not treated as a get.
			if (		(	EST_SmlProcParameterGet.class
					==	estSmlMsg.getClass()	)	) {

				estPparGet = (EST_SmlProcParameterGet)estSmlMsg;
			}

			if (estPparGet == null)	{

				return estSmlResFile;
			}

		//Check the OBIS code
			String[] strAddrPath	= estPparGet.getStrTreePath();
			if (		strAddrPath != null
				&&	N_PATH_SIZE == strAddrPath.length
				&&	strAddrPath[0] != null	)	{

				String strObis = strAddrPath[0];
				this.strObisRequested = strObis;
				if (!EAO_ObisHelper.isEqualNoWc(ETT_SmlTools.STR_OBIS_TLZ_GetDevId, strObis))	{

				//No GetDevId command here, a similar term with wrong OBIS will only return an "UnknownAttribute"
					this.strErrResFile = ETT_ResTexte.getStringMw("ETT_DevIdBox.STR.ErrGetWithWrongObis");
					estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, this.strErrResFile);
					vResMsgs.set(1, estSmlAtt);
					return estSmlResFile;
				}

				// Throws NullPointerException when no device server ID has been stored or passed
				// in, since getResMsg rejects a null server ID. The stored ID, not the request's,
				// becomes the message server ID and is also written into the first (open) message.
				estPparGet = ETT_DevIdBox.getResMsg(strAddrPath, this.bytDevClassId, this.bytVendorId, this.bytDevSrvId, this.bytDevPubKey, this.etFwVersions, estPparGet.getBytTransactionId(), this.bytDevSrvId);
				((EST_SmlOpen)vResMsgs.firstElement()).setBytServerId(this.bytDevSrvId);
				vResMsgs.set(1, estPparGet);
				estSmlResFile.replaceMsgs(vResMsgs);
				// Success clears any error text left by the superclass.
				this.strErrResFile = null;
				return estSmlResFile;
			}

		//Any other format than "one string" will return an "UnknownAttribute"
			this.strErrResFile = ETT_ResTexte.getStringMw("ETT_DevIdBox.STR.ErrGetWithWrongObis");
			estSmlAtt = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, this.strErrResFile);
			vResMsgs.set(1, estSmlAtt);
			return estSmlResFile;
		}

		return estSmlResFile;
	}


	//GetReqFile allows for creating the request from internal data
		public EST_SmlFile getReqFile() throws Exception

	{

		// A raw request set earlier takes precedence over building one from the fields.
		if (this.bytRawRequest != null)
		{
			return super.getReqFile();
		}

		super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
		return super.getReqFile();
					//getReqFile
	}


	public String setResFile(EST_SmlFile estResponseFile) throws Exception {

	//Variables for checks inside received SmlFile
		EST_SmlMsg		estSmlMsg = null;
		EST_SmlAttention	estSmlAtt = null;
		EST_SmlProcParameterGet	estSmlGet = null;
		String				strErr = null;

		super.setResFile(estResponseFile);
		if (estResponseFile == null) {

			return this.strErrResFile;
		}
		if (this.strErrResFile != null) {

			return this.strErrResFile;
		}

		Vector vMessages = estResponseFile.getMsgList();

	//Check the message size
		if (3 != vMessages.size()) {

			this.strErrResFile = ETT_ResTexte.getStringMw("ETT_DevIdBox.STR.chkResFile_ErrSize")
									+ 3
									+ " / "
									+ vMessages.size();
		}

		if (this.strErrResFile == null) {

		//Check Response
			estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
			if (		(	EST_SmlProcParameterGet.class
						!=	estSmlMsg.getClass()	)
				&&	(	EST_SmlAttention.class
						!=	estSmlMsg.getClass()	)	) {

				this.strErrResFile = ETT_ResTexte.getStringMw("ETT_DevIdBox.STR.chkResFile_ErrResNotGetOrAtt");
				return this.strErrResFile;
			}

		//Get the response "Attention"
			if (		(	EST_SmlAttention.class
					==	estSmlMsg.getClass()	)	)	{
				estSmlAtt = (EST_SmlAttention) estSmlMsg;
				strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
				if (strErr != null)	{

					this.strErrResFile = strErr;
				}
				else	{

					this.strErrResFile = ETT_ResTexte.getStringMw("ETT_DevIdBox.STR.chkResFile_ErrAttOkNotAllowed");
				}
			}

		//Get the response "ProcParameterGet"
			if (		(	EST_SmlProcParameterGet.class
					==	estSmlMsg.getClass()	)	) {
				estSmlGet = (EST_SmlProcParameterGet) estSmlMsg;

			//Read the FwParts
				try {

					EST_SmlTree estSmlTree = estSmlGet.getSmlTree();

					// Detached from the received tree so it stands alone. Any exception here
					// leaves etFwVersions null.
					this.etFwVersions = estSmlTree.getChildByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_PARTS);
					this.etFwVersions.setTreeParent(null);
				}
				catch (Exception ex) {

					this.etFwVersions = null;
				}

			//Get all the other data
				try {

					// Each field is read on its own, so one missing entry nulls only that field
					// and does not set an error.
					EAO_PropEntry eaoPe = estSmlGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_CLASS);
					this.bytDevClassId = eaoPe.getByteArrayValue();
				}
				catch (Exception ex) {

					this.bytDevClassId = null;
				}

				try {

					EAO_PropEntry eaoPe = estSmlGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_VENDOR);
					this.bytVendorId = eaoPe.getByteArrayValue();
				}
				catch (Exception ex) {

					this.bytVendorId = null;
				}

				try {

					EAO_PropEntry eaoPe = estSmlGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_SERVER);
					this.bytDevSrvId = eaoPe.getByteArrayValue();
				}
				catch (Exception ex) {

					this.bytDevSrvId = null;
				}

				try {

					EAO_PropEntry eaoPe = estSmlGet.getParByName(ETT_SmlTools.STR_OBIS_TLZ_DEVID_PUBKEY);
					this.bytDevPubKey = eaoPe.getByteArrayValue();
				}
				catch (Exception ex) {

					this.bytDevPubKey = null;
				}
			}
		}

		return this.strErrResFile;
	}


	/**
	 * Return a <code>ETT_Profile</code> with the response data from the
	 * meter. If not yet existing it will be derived from the received
	 * response <code>EST_SmlFile</code>.
	 *
	 * @return	If possible the complete <code>ETT_Profile</code>
	 * @exception Exception	Any error from invoked methods
	 */
	public ETT_Profile getResDevId() throws Exception
	{

		if (this.tlzDevId !=null)
		{
			return this.tlzDevId;
		}

		// Without a response file null is returned and nothing is cached, so a later call tries
		// again.
		if (super.getResFile() != null)	{

			Vector vMessages = super.getResFile().getMsgList();
			this.tlzDevId = ETT_SmlTools.getSmlMsgRespDevIdAsProf(vMessages);
		}

		return this.tlzDevId;
					//getResDevId
	}


	/**
	 * Get a response "ProcParameterGet" that can be used as the
	 * middle message in the <code>EST_SmlFile</code>.
	 *
	 * @param strAddrPath	An array of OBIS addresses for the <code>ProcParameterGet</code>,
	 *	defaults to <ETT_SmlTools.STR_OBIS_TLZ_GetDevId> if null
	 * @param bytDevClassId_	The <code>Device Class-ID</code> to be used
	 * @param bytVendorId_	The <code>Vendor-ID</code> to be used
	 * @param bytDevSrvId_	The <code>Device Server-ID</code> to be used
	 * @param bytDevPubKey_	The <code>Public Key</code> to be used
	 * @param etFwVersions_	The <code>FW-Parts descriptor</code> to be used
	 * @param bytTransactionId	The SML-Message transaction ID (usually
	 *	equivalent to the transaction ID as received from the server)
	 * @param bytServerId	The SML-Message server ID (usually as received
	 *	from the server)
	 * @return	An <code>EST_SmlProcParameterGet</code> to be used
	 *	as a descendant of an <code>EST_SmlMsg</code> inside an
	 *	<code>EST_SmlFile</code> as an answer from an SML server
	 * @exception Exception	Any error from invoked methods
	 */
	public static EST_SmlProcParameterGet getResMsg(String[] strAddrPath, byte[] bytDevClassId_, byte[] bytVendorId_, byte[] bytDevSrvId_, byte[] bytDevPubKey_, EST_SmlTree etFwVersions_, byte[] bytTransactionId, byte[] bytServerId) throws Exception	{

		// Both IDs are required; null throws at once instead of building an incomplete message.
		if (	bytTransactionId == null
			||	bytServerId == null	)	{

		//Specialized implementation does not allow for being called with "null"
			throw new java.lang.NullPointerException();
		}

	//If no address path is given - use the default GetDevId
		if (strAddrPath == null)	{

			strAddrPath = new String[1];
			strAddrPath[0] = ETT_SmlTools.STR_OBIS_TLZ_GetDevId;
		}

	//Allocate server variables
		EST_SmlTree etLoad = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_GetDevId, null);

	//Create the result structure from the variables
		if (bytDevClassId_ != null)	{

			EST_SmlTree etHlp = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_CLASS, bytDevClassId_);
			etLoad.addTreeChild(etHlp);
		}

		if (bytVendorId_ != null)	{

			EST_SmlTree etHlp = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_VENDOR, bytVendorId_);
			etLoad.addTreeChild(etHlp);
		}

		if (bytDevSrvId_ != null)	{

			EST_SmlTree etHlp = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_SERVER, bytDevSrvId_);
			etLoad.addTreeChild(etHlp);
		}

		if (bytDevPubKey_ != null)	{

			EST_SmlTree etHlp = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_PUBKEY, bytDevPubKey_);
			etLoad.addTreeChild(etHlp);
		}

		if (etFwVersions_ != null)	{

			etLoad.addTreeChild(etFwVersions_);
		}

	//Create the respone "ProcParameterGet"
		EST_SmlProcParameterGet estSmlGet = new EST_SmlProcParameterGet();
		estSmlGet.setCoder(EST_SmlTools.getEstSmlCoder());
		estSmlGet.setBRequest(false);
		estSmlGet.setBytTransactionId(bytTransactionId);
		estSmlGet.setBytServerId(bytServerId);
		estSmlGet.setSmlTree(etLoad);
		estSmlGet.setStrTreePath(strAddrPath);

		return estSmlGet;
					//getResMsg
	}


//Get material/data for creating <EAO_LogEntry>s
	protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)	{

	//Check the call
		if (		estSmlMsg != null
			&&	eaoLeByMetaBox != null
			&&	vMsgs != null
			&&	nIdx != 0
			&&	nIdx < vMsgs.size() - 1	)	{

			//Call the inherited method
				eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);

			//Definition of an "Error"
				if (		(	EST_SmlAttention.class
								==	estSmlMsg.getClass()	)	) {
					eaoLeByMetaBox.setLogEntryType(4);
				}

			return eaoLeByMetaBox;
		}

		return eaoLeByMetaBox;
					//getContent
	}


}
