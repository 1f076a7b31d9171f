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
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class EEC_ServDiscBox
	extends EEC_MetaBox
	{
	/** Liste der angebotenen Services (Einträge vom Typ EST_SmlTree) */
	public Vector vServList = null;

	/**
	Defaultkonstruktor.
	*/
	public EEC_ServDiscBox()
		{
		super();
		// Every constructor ends here, so vServList always starts with the default service list.
		initialize();
		} // <init>

	/** 
	Konstruktor mit Angabe einer MetaBox.
	@param  estMetaBox	angegeben fertig geparste und initialisierte MetaBox
	*/
	public EEC_ServDiscBox(EST_MetaBox estMetaBox)
		{
		super(estMetaBox);
		initialize();
		} // <init>

	public EEC_ServDiscBox(ECO_PropSML ecoSmlPar)
		{
		super(ecoSmlPar);
		initialize();
		}

	/** 
	Input der Request-Datei des Metazweigs der Service-Discovery. Der Request wird dabei validiert und die SessionID geholt.
	*/
	public void importReqFile(byte[] bytReqFile)
		throws Exception
		{
		super.importReqFile(bytReqFile);
		// Runs this class's checks on the parsed request so that bytSessionId is taken from it.
		setReqFile(super.getReqFile());
		}

	/** Input der Response-Datei des Metazweigs der Service-Discovery */
	public void importResFile(byte[] bytResFile)
		throws Exception
		{
		super.importResFile(bytResFile);
		setResFile(super.getResFile());
		}

	/** 
	Erzeugen der Daten für den Request zur Anfrage bzw. Holen eines Requests, der dann gleich innerhalb des Messagecontainers
	steht.  
	*/
	public EST_SmlFile getReqFile()
		throws Exception
		{
		// An imported request is returned as it was parsed; otherwise a new file is built on every
		// call from the current header fields and bytSessionId.
		if (bytRawRequest != null)
			{ 
			// Request wurde aus Byte-Array importiert:
			return super.getReqFile();
			}

		// Request muss noch erzeugt werden:
		super.setReqOrResFile(getReqFile(this));

		return super.getReqFile();
		}

	/** 
	Setzen des Requests fuer den Metazweig und damit gleich die interne Ermittlung der SessionID. 
	*/
	public String setReqFile(
		EST_SmlFile estRequestFile)
		throws Exception
		{
		EST_SmlMsg estSmlMsg = null;
		EST_SmlProcParameterGet estSmlGet = null;
		final int N_PATH_SIZE = 1;

		try
			{
			// Exceptions from the superclass are kept as error text instead of being thrown, so
			// callers always get a String back.
			super.setReqOrResFile(estRequestFile);
			strErrReqFile = null;
			}
		catch (Exception e)
			{
			strErrReqFile = e.getMessage();
			}

		// A null request is not treated as an error: any text from the superclass is cleared and
		// null is returned.
		if (estRequestFile == null)
			{
			strErrReqFile = null;
			return (null);
			}


		if (strErrReqFile != null)
			{
			// bereits Fehler, dann sind die Daten eh unbrauchbar.
			return (strErrReqFile);
			}

		// Der Request muß aus 3 EST_SmlMessages bestehen (Open, Cmd, Close):
		Vector vMessages = estRequestFile.getMsgList();
		// Index 0 is Open, 1 the command and 2 Close, so only elementAt(1) is examined below.
		if (3 != vMessages.size())
			{
			strErrReqFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size();
			}

		if (strErrReqFile == null)
			{
			// Command-Block:
			estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
			// The comparison is on the exact class, so a subclass of EST_SmlProcParameterGet is
			// also rejected.
			if (EST_SmlProcParameterGet.class != estSmlMsg.getClass())
				{
				strErrReqFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkReqFile_ErrNotProcParGet");
				}
			else
				{
				estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;

				// Prüfen des Adresspfads und Holen der SessionId:
				String[] strAddrPath = estSmlGet.getStrTreePath();
				// The path must hold exactly the root entry, for example
				// {STR_OBIS_SERV_DISC_ROOT}; a longer path is rejected.
				if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) || (strAddrPath[0] == null))
					{
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkReqFile_ErrAddrPath");
					return (strErrReqFile);
					}

				String strObis = strAddrPath[0];
				if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_SERV_DISC_ROOT, strObis))
					{
					strErrReqFile = 
						EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkReqFile_ErrRootObis") + 
						EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
					return (strErrReqFile);
					}

				// A request without property bytes is rejected, because the session id is needed
				// to build the response.
				bytSessionId = estSmlGet.getBytProperty();
				if (bytSessionId == null)
					{
					strErrReqFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkReqFile_ErrNoSessionId");
					return (strErrReqFile);
					}
				} // if (EST_SmlProcParameterGet.class == estSmlMsg.getClass())
			} // if (strErrReqFile == null)


		return (strErrReqFile);
		} // <setReqFile>

	/** Checken und Laden des erhaltenen Responses */
	public String setResFile(
		EST_SmlFile estResponseFile)
		throws Exception
		{
		EST_SmlMsg estSmlMsg = null;
		EST_SmlProcParameterGet estSmlGet = null;
		EST_SmlAttention estSmlAtt = null;
		String strErr = null;
		final int N_PATH_SIZE = 1;

		super.setResFile(estResponseFile);

		if (estResponseFile == null)
			{
			// strErrResFile wurde in der Superklasse gesetzt!!!
			return (strErrResFile);
			}

		if (strErrResFile != null)
			{
			// bereits Fehler, dann sind die Daten eh unbrauchbar.
			return (strErrResFile);
			}

		// Der Response muß aus 3 EST_SmlMessages bestehen (Open, Cmd, Close):
		Vector vMessages = estResponseFile.getMsgList();
		if (3 != vMessages.size())
			{
			strErrResFile = EEC_ResTexte.getStringMw("EEC_ServDisc.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size();
			}

		if (strErrResFile == null)
			{
			// Command-Block:
			estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
			// Any Attention message in the command slot is rejected, even a positive
			// acknowledgement: a failing attention check supplies its own text, otherwise the "OK
			// not allowed" text is set.
			if (EST_SmlAttention.class == estSmlMsg.getClass())
				{
				// Attention wird nicht zugelassen:
				estSmlAtt = (EST_SmlAttention)estSmlMsg;
				strErr = EST_SmlTools.chkSmlAttention(estSmlAtt,EST_SmlTools.BYT_OBIS_ATT_OK);
				if (strErr != null)
					{
					strErrResFile = strErr;
					}
				else
					{
					strErrResFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrAttOkNotAllowed");
					}
				}
			}

		// This block runs only if no Attention was found, so the command message is read a second
		// time here.
		if (strErrResFile == null)
			{
			// Command-Block:
			estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);

			if (EST_SmlProcParameterGet.class != estSmlMsg.getClass())
				{
				strErrResFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrNotProcParGet");
				}
			else
				{
				estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;

				// Prüfen des Adresspfads und Holen der SessionId:
				String[] strAddrPath = estSmlGet.getStrTreePath();
				if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) || (strAddrPath[0] == null))
					{
					strErrResFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrAddrPath");
					return (strErrResFile);
					}

				// The payload tree is checked before the root OBIS, so a response with no payload
				// reports the missing load first.
				EST_SmlTree etLoad = estSmlGet.getSmlTree();
				if (etLoad == null)
					{
					strErrResFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrNoLoad");
					return (strErrResFile);
					}

				String strObis = strAddrPath[0];
				if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_SERV_DISC_ROOT, strObis))
					{
					strErrResFile = 
						EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrRootObis") + 
						EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
					return (strErrResFile);
					}

				// In the response the session id comes from the named child node, not from the
				// property bytes as in the request.
				EAO_PropEntry eaoPe = estSmlGet.getParByName(STR_OBIS_SD_CHILD_SESSION_ID);
				if (eaoPe == null)
					{
					strErrResFile = EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrNoSessionId");
					return (strErrResFile);
					}

				try
					{
					// A conversion failure becomes error text, so no exception from the value
					// leaves this method.
					bytSessionId = eaoPe.getByteArrayValue();
					}
				catch(Exception e)
					{
					strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.chkResFile_ErrFetchingSessionId"),e);
					return (strErrResFile);
					}
				}
			} // if (strErrResFile == null)

		return (strErrResFile);
		} // <setResFile>

	/**
	Liefert die Request-Files für den Metazweig der Service-Discovery zurück. Es wird jedes Mal ein neuer File erzeugt.
	@param  eecSdBox eigentlicher smlBox, der gerade bearbeitet wird.
	@return vSml		<code>EST_SmlFile.</code>. Diese Struktur besteht aus den für den Metazweig benötigten <code>EST_SmlMessage</code>s
	*/
	public static EST_SmlFile getReqFile(EEC_ServDiscBox eecSdBox)
		throws Exception
		{
		if (eecSdBox == null)
			{
			// A null box is rejected at once rather than failing partway through reading its
			// fields.
			throw (new NullPointerException());
			}

		//*********************************************************************************************************
		// SML-PROCPARAMETER HOLEN DER SESSIONID BZW. DER ANBOTENEN SERVICES. 
		String[] strAddrPath = new String[]{ STR_OBIS_SERV_DISC_ROOT };

		// Vorgefertigte Routine zur Erzeugung des File:
		EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_GetProcPar(
			eecSdBox.strReqFileId,
			eecSdBox.strOpenClnId, 
			eecSdBox.strOpenSrvId, 
			eecSdBox.strOpenUser, 
			eecSdBox.strOpenPass,
			eecSdBox.strCmdSrvId,
			eecSdBox.strCmdUser,
			eecSdBox.strCmdPass,
			strAddrPath,
			eecSdBox.bytSessionId);

		return (estSmlFile);
		} // <getReqFile>

	/**
	Erzeugt meinen Response-File als reines EST_SmlFile Objekt.
	@param  eecSdBox Box, deren Daten (SessionID, Serviceliste, Header-Daten) in den Response übernommen werden
	@return Fertiger Responsefile. 
	*/
	public static EST_SmlFile getResFile(EEC_ServDiscBox eecSdBox)
		throws Exception
		{
		if (eecSdBox == null)
			{
			throw (new NullPointerException());
			}

		//*********************************************************************************************************
		// SML-PROCPARAMETER HOLEN DER SESSIONID BZW. DER ANBOTENEN SERVICES. 
		String[] strAddrPath = new String[]{ STR_OBIS_SERV_DISC_ROOT };

		// Manuelles Zusammenbasteln des Loads.
		// 1. Level
		EST_SmlTree etHlp;
		// The root node has no value; the session id is added first, then the service list node.
		EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_SERV_DISC_ROOT,null);

		// SessionID
		etHlp = new EST_SmlTree(STR_OBIS_SD_CHILD_SESSION_ID, eecSdBox.bytSessionId);
		etLoad.addTreeChild(etHlp);

		// Service-List
		try
			{
			// Node erzeugen, in dem die Einträge stehen:
			etHlp = new EST_SmlTree(STR_OBIS_SD_CHILD_SERV_L_ROOT, null);
			// Any failure here, including a null vServList or an element that is not an
			// EST_SmlTree, is rethrown as one localized exception without the cause.
			for (int n=0; n < eecSdBox.vServList.size(); n++)
				{
				etHlp.addTreeChild((EST_SmlTree)eecSdBox.vServList.elementAt(n));
				}
			etLoad.addTreeChild(etHlp);
			}
		catch(Exception e)
			{
			e.printStackTrace();
			throw (new Exception(EEC_ResTexte.getStringMw("EEC_ServDiscBox.STR.ErrListOfServices")));
			}

		// ProcParGet:
		EST_SmlProcParameterGet estSmlGet = new EST_SmlProcParameterGet();
		estSmlGet.setCoder(EST_SmlTools.getEstSmlCoder());
		// Marks the message as a response; the transaction id below echoes the command's own.
		estSmlGet.setBRequest(false);
		estSmlGet.setBytServerId(EAO_String.toBytArray(eecSdBox.strCmdSrvId,true));
		estSmlGet.setSmlTree(etLoad);
		estSmlGet.setStrTreePath(strAddrPath);
		estSmlGet.setBytTransactionId(EAO_String.toBytArray(eecSdBox.strCmdTransId,true));
		
		// Diese Nachricht muß nun noch gerahmt werden (Open-/Close-Nachricht). Dabei übermittle ich alle Parameter, so wie ich
		// sie bekommen habe.
		EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(
			estSmlGet,	
			EAO_String.toBytArray(eecSdBox.strOpenClnId,true), 
			EAO_String.toBytArray(eecSdBox.strOpenSrvId,true), 
			EAO_String.toBytArray(eecSdBox.strOpenUser,true), 
			EAO_String.toBytArray(eecSdBox.strOpenPass,true), 
			EAO_String.toBytArray(eecSdBox.strOpenTransId,true),
			EAO_String.toBytArray(eecSdBox.strCloseTransId,true),
			EAO_String.toBytArray(eecSdBox.strReqFileId,true));

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		estSmlFile.exportRes(bos);
		return (estSmlFile);
		} // <getResFile>

	/** Initialisierung der Serviceliste für den ProcParGet */
	private void initialize()
		{
		// A new list is made each time; if creating the entry fails, the list stays empty and the
		// response carries an empty service list node.
		vServList = new Vector();

		EST_SmlTree etListEntry;

		// Dieser DSB liefert den einzigen Service (Lastgang nach Vertrag)
		try
			{
			// Listeneintrag erzeugen:
			etListEntry = new EST_SmlTree(STR_OBIS_SD_CHILD_SERV_L_NODE, EAO_String.toBytArray(STR_OBIS_SERVICE_LOAD_BY_CONTRACT,true));

			vServList.add(etListEntry);
			}
		catch(Exception e)
			{
			e.printStackTrace();
			}
		}

	/** Liefert den von der Superklasse geparsten Eintrag unverändert zurück; es gibt keine eigene Auswertung.
	@param  estSmlMsg
	@param	n Index dieser Msg innerhalb der Msgliste
	@param	vMsgs die Liste aller eigenen Messages
	@param  bIsRequest Differenzierter Request / Response-Block
	@param  eaoLeByMetaBox Routine, die von der Superklasse fertig geparst an mich weitergereicht wird. 
	*/
	protected EAO_LogEntry getContent(
		EST_SmlMsg estSmlMsg,
		int n,
		Vector vMsgs,
		boolean bIsRequest,
		Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)
		{
		// Open (n == 0) and Close (the last index) carry nothing to evaluate; with three messages
		// only n == 1 passes. Both paths return the superclass entry unchanged.
		if (	(estSmlMsg == null) || (eaoLeByMetaBox == null) || (vMsgs == null)	|| 
				(n == 0)			|| (n >= vMsgs.size()-1) )
			{
			// nichts weiter auszuwerten
			return (eaoLeByMetaBox);
			}

		return(eaoLeByMetaBox);
		} // <getContent>
	} // class EEC_ServDiscBox
