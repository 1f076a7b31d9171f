/*
 * Builds the request for a firmware activation exchange and checks the reply. The request comes
 * from ETT_SmlTools unless a raw request was supplied. A reply is accepted only as three messages
 * whose middle one passes chkSetResponse. getContent marks failing middle response messages as
 * type 4 log entries. nFwSelector is not read in this class.
 */
package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

public class ETT_FwActBox extends EST_MetaBox {


//Data
			public	int				nFwSelector					= 0;


//Constructors
	public ETT_FwActBox()	{	}

	public ETT_FwActBox(EST_MetaBox estMetaBox)	{

		super(estMetaBox);
	}


	public ETT_FwActBox(ECO_PropSML ecoSmlPar) {

		super(ecoSmlPar);
	}


//Methods
	//GetReqFile allows for creating the request from internal data
		public EST_SmlFile getReqFile() throws Exception

	{

		// A raw request already present takes precedence. Otherwise the request file is built from
		// this box and handed to the superclass, whose getReqFile then returns it.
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
		// An error set by the superclass while taking the file wins, and the size and content
		// checks are skipped.
		if (this.strErrResFile != null) {

			return this.strErrResFile;
		}

		Vector vMessages = estResponseFile.getMsgList();

	//Check the message size
		if (3 != vMessages.size()) {

			// The expected and actual counts are appended to the message, e.g. a file of four
			// messages adds "3 / 4".
			this.strErrResFile = ETT_ResTexte.getStringMw("ETT_FwActBox.STR.chkResFile_ErrSize")
									+ 3
									+ " / "
									+ vMessages.size();
		}

		if (this.strErrResFile == null) {

		//Check Response Parameter Set Entry
			String strErr = EST_SmlTools.chkSetResponse((EST_SmlMsg) vMessages.elementAt(1));
			if (strErr != null)	{

				this.strErrResFile = strErr;
			}
		}

		return this.strErrResFile;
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

					// Only response messages strictly between the first and last message get here,
					// which is index 1 in a three-message file. An Attention counts as an error
					// only if chkSetResponse rejects it. An exception while checking is turned
					// into the logged text.
					String strErr = null;
					try	{
						strErr = EST_SmlTools.chkSetResponse(estSmlMsg);
					}
					catch (Exception ex)	{

						strErr = EAO_String.getStrErrorMsg(ETT_ResTexte.getStringMw("ETT_FwActBox.STR.ErrCheckingResponse"),ex);
					}

					if (strErr != null)	{

						eaoLeByMetaBox.setLogEntryType(4);
						eaoLeByMetaBox.setObjLogEntry(strErr);
					}
				}
				else {

					// Any middle response message other than an Attention is always logged as type
					// 4.
					eaoLeByMetaBox.setLogEntryType(4);
				}

			return eaoLeByMetaBox;
		}

		return eaoLeByMetaBox;
					//getContent
	}

}
