/*
 * Queries a box over SML for its runtime data: hardware identifier and version, software version
 * and build date. It builds a get-parameter request, sends it through an EPOS command adapter to
 * strHost:nPort, and caches the four answers in fields. The version getters call getSrvRuntime
 * lazily. That call does nothing once the hardware version is known, and the getters return
 * localized placeholders for values still missing. When bDebug is set, each request and response
 * is also written to a file whose name comes from a resource text.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.epos.EPOS_AL_Sml;
import de.pririria.pack.epos.EPOS_IpretCmdAdapter;
import de.pririria.pack.epos.EPOS_LL_Simple;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.epos.EPOS_ShKtxt;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTools;

import java.io.FileOutputStream;
import java.util.Vector;

public abstract class KOB_BoxBase
{

	/**
	 * Defaults to true, so sendAndRecv writes the SML files unless this is switched off.
	 */
	protected boolean bDebug=true;
	/**
	 * sendAndRecv maps this level onto the EPOS debug flags; see there.
	 */
	protected int nDebug=1;

	private String strHost="localhost";
	private int nPort=KOB_Finals.N_SRV_PORT_BS;

	/**
	 * Passed unchanged to the EPOS context as nAppsTime.
	 */
	private int nTimeout=5000;

	/**
	 * Filled only by getSrvRuntime; null means the box was not queried yet or did not supply the
	 * value.
	 */
	private String strHwVersion=null;
	private String strHwIdentifier=null;
	private String strSwVersion=null;
	private String strSwDate=null;
	
	
	public boolean isBDebug() {
		return bDebug;
	}

	public void setBDebug(boolean debug) {
		this.bDebug=debug;
	}

	public int getNDebug() {
		return nDebug;
	}

	public void setNDebug(int debug) {
		this.nDebug=debug;
	}

	public int getNPort() {
		return nPort;
	}

	public void setNPort(int port) {
		this.nPort=port;
	}

	public int getNTimeout() {
		return nTimeout;
	}

	public void setNTimeout(int timeout) {
		this.nTimeout=timeout;
	}

	public String getStrHost() {
		return strHost;
	}

	public void setStrHost(String strHost) {
		this.strHost=strHost;
	}

	/**
	 * Queries the box via getSrvRuntime() if not yet known;
	 * returns a placeholder text if still unknown.
	 */
	public String getStrBoxSrvVersion()
	{
		// getSrvRuntime is guarded by strHwVersion alone. If the hardware version is known but the
		// software version stayed null, no new query is made and the placeholder is returned.
		if(strSwVersion==null) getSrvRuntime();
		if(strSwVersion==null)
			return KOB_ResTexte.getStringMw("KOB_BoxBase.STR.UnknownSwVersion");
		return strSwVersion;
	}

	/**
	 * Queries the box via getSrvRuntime() if not yet known;
	 * returns a placeholder text if still unknown.
	 */
	public String getStrBoxSrvDate()
	{
		if(strSwDate==null) getSrvRuntime();
		if(strSwDate==null)
			return KOB_ResTexte.getStringMw("KOB_BoxBase.STR.UnknownSwLastbuilt");
		return strSwDate;
	}

	/**
	 * Queries the box via getSrvRuntime() if not yet known;
	 * returns a placeholder text if still unknown.
	 */
	public String getStrBoxHardVersion()
	{
		if(strHwVersion==null) getSrvRuntime();
		if(strHwVersion==null)
			return KOB_ResTexte.getStringMw("KOB_BoxBase.STR.UnknownHwVersion");
		return strHwVersion;
	}

	/**
	 * Queries the box via getSrvRuntime() if not yet known;
	 * returns a placeholder text if still unknown.
	 */
	public String getStrBoxHardId()
	{
		if(strHwIdentifier==null) getSrvRuntime();
		if(strHwIdentifier==null)
			return KOB_ResTexte.getStringMw("KOB_BoxBase.STR.UnknownHwIdentifier");
		return strHwIdentifier;
	}

	// ---------------------------------------------------------
	// Request creation methods
	// ---------------------------------------------------------

	public static EST_SmlFile getSmlReqFileBoxGetRuntime()
		throws Exception
	{
		// Builds a get request with a fresh transaction id, a server id and one tree path entry
		// for the runtime parameter, both taken from resource texts, and wraps it in an SML file
		// holding that one message.
		EST_SmlProcParameterGet 
		estSmlMsgProcParGet = new EST_SmlProcParameterGet();
	
		//	>>>>>>>>>>>>>>> data-object PREPARATION BEGIN >>>>>>>>>>>>>>>>>>>>
		estSmlMsgProcParGet.setBytTransactionId(
			EST_SmlTools.getNextTransId()
		);
		estSmlMsgProcParGet.setBRequest(true);
	
		estSmlMsgProcParGet.setBytServerId(
			EAO_String.toBytArray(
				KOB_ResTexte.getStringMw("KOB_BoxBase.STR.BoxServerId"),
				false
			)
		);

		estSmlMsgProcParGet.addVTreePathEntry(
			EAO_String.toBytArray(
				KOB_ResTexte.getStringMw(
					"KOB_Obis.STR.SmlKBS_GetSrvRuntime"
				),
				true
			)
		);
		//	<<<<<<<<<<<<<<< data-object PREPARATION END <<<<<<<<<<<<<<<<<
	
		EST_SmlFile estSmlReq=
			EST_SmlTools.getSmlReqFileWithOneMsg(
				estSmlMsgProcParGet,
				null,
				estSmlMsgProcParGet.getBytServerId(),
				null,
				null
			);
	
		return estSmlReq;
	}

	// ---------------------------------------------------------
	// tools
	// ---------------------------------------------------------
	protected EST_SmlFile sendAndRecv(EST_SmlFile estSmlReq)
	throws Exception
	{
		
		EST_SmlFile estSmlRes = null;
		EPOS_ShKtxt eposShKtxt = null;
		EPOS_Response eposResult=null;
		String strResult=null;
		Object objLoad  =null;
		boolean bDone=false;
		
	
		// A null request is rejected before any debug file is written.
		if(estSmlReq==null) throw new NullPointerException();

		
		// The file is overwritten on each call; an I/O error here escapes before anything is sent.
		if(bDebug)	
		{
			String strSmlFile = 
				KOB_ResTexte.getStringMw("KOB_BoxBase.STR.LogSmlSendFileName");
			FileOutputStream fos = new FileOutputStream(strSmlFile);
			estSmlReq.exportReq(fos);
			fos.close();
		}
	
		// A new context is built on each call, using the SML application layer and a simple link
		// layer with the socket pool turned off.
		eposShKtxt=new EPOS_ShKtxt("DUMMY_StrKontextName", "DUMMY_StrServerId");
		eposShKtxt.nDebug=nDebug;
	
		eposShKtxt.eposALtoUse=new EPOS_AL_Sml();
	
		// use simple Adapter
		EPOS_LL_Simple eposLL = new EPOS_LL_Simple();
		eposLL.bUseSckPool=false;
		eposShKtxt.eposLLtoUse=eposLL;
		
		eposShKtxt.strAppsHost=strHost;
		eposShKtxt.nAppsPort=nPort;
		eposShKtxt.nAppsTime=nTimeout;
		
		eposShKtxt.bDebugAL=false;
		eposShKtxt.bDebugLL=false;
		// Example: nDebug 1 or 2 turns on application layer debugging only, 3 or more also turns
		// on link layer debugging, and 0 or less turns on neither.
		if(1==nDebug) eposShKtxt.bDebugAL=true;
		if(2<=nDebug) 
		{
			eposShKtxt.bDebugAL=true;
		}
		if(3<=nDebug) 
		{
			eposShKtxt.bDebugAL=true;
			eposShKtxt.bDebugLL=true;
		}

		// Runs exactly once: bDone is set at the end, and any error leaves the loop by an
		// exception.
		while(false==bDone)
		{
		////////////
		// Send cmd and check result
		{
			eposResult= runServerCmd(
				eposShKtxt,
				EPOS_AL_Sml.N_OBIS_EPOS_CMD_SML_FILE, 
				true,
				estSmlReq,
				null
			);
			strResult=eposResult.getStrText();
			objLoad  =eposResult.getObjLoad();
			
			// A non-null text signals an error; an empty text is replaced so the thrown exception
			// never has a blank message.
			if(strResult!=null)
			{
				if(strResult.length()<=0) // weak error messages not allowed
					strResult=KOB_ResTexte.getStringMw(
						"KOB_BoxBase.STR.ErrServerSendsEmptyErrMsg"							
					);
				throw new Exception(strResult);
			}
			
			// The payload is cast directly; a null payload gives a null result.
			estSmlRes=(EST_SmlFile)objLoad;
		}

		if(bDebug && estSmlRes!=null)	
		{
			String strSmlFile = 
				KOB_ResTexte.getStringMw("KOB_BoxBase.STR.LogSmlRecvFileName");
			FileOutputStream fos = new FileOutputStream(strSmlFile);
			estSmlRes.exportReq(fos);
			fos.close();
		}

			bDone=true;
		}
		return estSmlRes;
	}

	/**
	@throws Exception if the command fails
	 */
	private EPOS_Response runServerCmd(
		EPOS_ShKtxt eposShKtxt,
		int    nCmd, 
		boolean  bCmdResetOption,
		Object   objLoad,
		String   strText
		)
		throws Exception
	{
		EPOS_IpretCmdAdapter  eposCmd = null;
		
		// The adapter carries the command id, payload, text and reset option; its result is read
		// after runCmd returns, and the caller checks its text.
		eposCmd=new EPOS_IpretCmdAdapter(nCmd);
		eposCmd.setObjLoad(       objLoad);
		eposCmd.setStrNameOrRemark(strText);
		eposCmd.setBResetOrDone(   bCmdResetOption);
		
		eposCmd.runCmd(eposShKtxt,true);
		
		return eposCmd.getCmdResult();	
	}



	/**
	 * Fills the four cached fields from one box query and does nothing once the hardware version
	 * is known.
	 */
	private void getSrvRuntime()
	{
		// ignore if yet done
		if(strHwVersion!=null) return;

		try
		{
			// Request-SML-file preparation
			EST_SmlFile estSmlReq =	getSmlReqFileBoxGetRuntime();
			// box interaction
			EST_SmlFile estSmlRes	= sendAndRecv(estSmlReq);
	
			if(estSmlRes!=null)
			{
				// Expects the get-parameter response at index 1 of the message list; a wrong type
				// or a short list raises an exception that the catch below handles.
				Vector vHlp = estSmlRes.getMsgList();
				EST_SmlProcParameterGet 
					estMsgGet = (EST_SmlProcParameterGet)vHlp.elementAt(1);
		
				EAO_PropEntry eaoPe = 
					estMsgGet.getParByName(
						KOB_ResTexte.getStringMw(
							"KOB_Obis.STR.SmlKBS_GetSrvRuntime"
						)
					);
					// The fields are assigned one after another, so a failure partway leaves the
					// earlier ones set.
					strHwIdentifier=EST_SmlProcParameter.getStrPparValue(eaoPe);
					
				eaoPe = 
					estMsgGet.getParByName(
						KOB_ResTexte.getStringMw(
							"KOB_Obis.STR.SmlKBS_GetSrvRuntime_HwVersion"
						)
					);
					strHwVersion=EST_SmlProcParameter.getStrPparValue(eaoPe);
				eaoPe = 
					estMsgGet.getParByName(
						KOB_ResTexte.getStringMw(
							"KOB_Obis.STR.SmlKBS_GetSrvRuntime_SwVersion"
						)
					);
					strSwVersion=EST_SmlProcParameter.getStrPparValue(eaoPe);
				eaoPe = 
					estMsgGet.getParByName(
						KOB_ResTexte.getStringMw(
							"KOB_Obis.STR.SmlKBS_GetSrvRuntime_Lastbuilt"
						)
					);
					strSwDate=EST_SmlProcParameter.getStrPparValue(eaoPe);
				}
		}
		catch(Exception e)
		{
			// Failures are only printed; the getters then fall back to their placeholders and try
			// again on the next call.
			e.printStackTrace();
		}
	}
}
