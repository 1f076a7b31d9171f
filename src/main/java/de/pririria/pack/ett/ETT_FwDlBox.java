/*
 * Holds a firmware file name and its loaded bytes, plus a mode, for a firmware download exchange.
 * It builds the request through ETT_SmlTools unless a raw request was supplied. The reply must
 * hold three messages, and chkSetResponse decides whether the middle one succeeds. getContent
 * turns failing middle response messages into type 4 log entries. Call setStrFwFilename with
 * bLoadNow set before getBytFwSmlFile returns anything but null.
 */
package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

public class ETT_FwDlBox extends EST_MetaBox	{


//Data

	public static final String STR_FILENAME		= "FIRMWARE.SML";
	/**
	 * Starts as FIRMWARE.SML, and setStrFwFilename falls back to it when given null.
	 */
	private 				String strFwFilename	= ETT_FwDlBox.STR_FILENAME;
	/**
	 * Null until setStrFwFilename loads with bLoadNow true; every name change clears it first.
	 */
	private				byte[]	bytFwSmlFile	= null;

	private int nMode = ETT_Finals.N_MODE_TLZ_BM;


//Constructors
	public ETT_FwDlBox()	{	}

	public ETT_FwDlBox(int nNewMode)	{

		// Out-of-range values are ignored, e.g. 2 leaves the mode at N_MODE_TLZ_BM.
		if (		nNewMode >= ETT_Finals.N_MODE_TLZ_BM
			&&	ETT_Finals.N_MODE_TLZ_KM >= nNewMode	) {

			this.nMode = nNewMode;
		}
	}

	public ETT_FwDlBox(EST_MetaBox estMetaBox)	{

		super(estMetaBox);
	}

	public ETT_FwDlBox(EST_MetaBox estMetaBox, int nNewMode)	{

		super(estMetaBox);

		if (		nNewMode >= ETT_Finals.N_MODE_TLZ_BM
			&&	ETT_Finals.N_MODE_TLZ_KM >= nNewMode	) {

			this.nMode = nNewMode;
		}
	}


	public ETT_FwDlBox(ECO_PropSML ecoSmlPar) {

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
	//GetReqFile allows for creating the request from internal data
		public EST_SmlFile getReqFile() throws Exception

	{

		// A raw request wins; otherwise the request is built from this box and stored in the
		// superclass before being returned.
		if (this.bytRawRequest != null)
		{
			return super.getReqFile();
		}

		super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
		return super.getReqFile();
					//getReqFile
	}


	public String setResFile(EST_SmlFile estResponseFile) throws Exception {

		super.setResFile(estResponseFile);
		if (estResponseFile == null) {

			return this.strErrResFile;
		}
		// An error already set by the superclass ends the checks early.
		if (this.strErrResFile != null) {

			return this.strErrResFile;
		}

		Vector vMessages = estResponseFile.getMsgList();

	//Check the message size
		if (3 != vMessages.size()) {

			this.strErrResFile = ETT_ResTexte.getStringMw("ETT_FwDlBox.STR.chkResFile_ErrSize")
									+ 3
									+ " / "
									+ vMessages.size();
		}

		// chkSetResponse returns null on success, and its result is stored directly as this box's
		// error.
		if (this.strErrResFile == null) {

		//Check Response Parameter Set entry
			this.strErrResFile = EST_SmlTools.chkSetResponse((EST_SmlMsg) vMessages.elementAt(1));
		}

		return this.strErrResFile;
					//setResFile
	}


	public String getStrFwFilename()
	{

		return this.strFwFilename;
					//getStrFwFilename
	}


	public String setStrFwFilename(String strNewFwFilename, boolean bLoadNow)
	{

		// One-element holder through which EMU_BinFile.load reports an error. It stays null when
		// no load is done, so the method then returns null.
		String[] strError = new String[1];

		if (strNewFwFilename == null)
		{
			strNewFwFilename = ETT_FwDlBox.STR_FILENAME;
		}

		this.strFwFilename = strNewFwFilename;
		// Dropping the old bytes before loading means bytes from a previous name are never kept.
		this.bytFwSmlFile	= null;

		if (bLoadNow)
		{
			this.bytFwSmlFile = EMU_BinFile.load(strError, strNewFwFilename);
		}

		return strError[0];
					//setStrFwFilename
	}


	public byte[] getBytFwSmlFile()
	{

		return this.bytFwSmlFile;
					//getBytFwSmlFile
	}


//Get material/data for creating <EAO_LogEntry>s
	protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)	{

	//Check the call
		if (		estSmlMsg != null
			&&	eaoLeByMetaBox != null
			&&	vMsgs != null
			&&	!bIsRequest
			&&	nIdx != 0
			&&	nIdx < vMsgs.size() - 1	)	{

			//Call the inherited method
				eaoLeByMetaBox = super.getContent(estSmlMsg, nIdx, vMsgs, bIsRequest, vReqMsgs, eaoLeByMetaBox);

			//Definition of an "Error"
				if (		(	EST_SmlAttention.class
								==	estSmlMsg.getClass()	)	) {

					// Only middle response messages reach this point. An Attention becomes an
					// error only when chkSetResponse rejects it or the check throws, and that text
					// is logged.
					String strErr = null;
					try	{
						strErr = EST_SmlTools.chkSetResponse(estSmlMsg);
					}
					catch (Exception ex)	{

						strErr = EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_FwDlBox.STR.ErrCheckingResponse"),ex);
					}

					if (strErr != null)	{

						eaoLeByMetaBox.setLogEntryType(4);
						eaoLeByMetaBox.setObjLogEntry(strErr);
					}
				}
				else {

					// Every other middle message type is logged as type 4.
					eaoLeByMetaBox.setLogEntryType(4);
				}

			return eaoLeByMetaBox;
		}

		return eaoLeByMetaBox;
					//getContent
	}


}
