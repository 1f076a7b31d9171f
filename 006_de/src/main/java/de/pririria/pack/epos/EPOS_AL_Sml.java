package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_SmlCoder_05566_011;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlOpen;
import de.pririria.pack.est.EST_SmlProcParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * Application layer implementation for one generating an ehxchangeable short message language (SML) PDU
 */
public class EPOS_AL_Sml implements EPOS_AL, EPOS_Finals
{
  /* Obis value for the EPOS command: file transport */
  public static final int N_OBIS_EPOS_CMD_SML_FILE = -1946222850;
  /* base value of EPOS command ids built from 3 byte SML message ids */
  public static final int N_OBIS_EPOS_CMD_SML_ID = -1962934272;


	
	/**DEFAULT constructor
  */
  public EPOS_AL_Sml()
  {
  	super();
  }
	
	/**
   * @param bNewState setting if the server (this component) already now the client this application connects to
  */
  public EPOS_AL_Sml(boolean bNewState)
  {
    super();
    // Overrides the field default of true; false makes checkMsg skip the server id comparison.
    bServerKnownByClient = bNewState;
  }
	
	/**
   * getting the auto close state specifying the way, the responsible application should handle a following connection - close is optional
   * @return the auto close state
   * @exeption if any problems occour
	 */
	public boolean getBServerAutoClose()
		throws EPOS_Exception
	{
	  return bServerAutoClose;
	}
	
	/**
   * setting/reseting the auto close state to specify the way, the responsible application should handle a following connection - close is optional
   * @param bNewState the new auto close state
   * @exeption if any problems occour
	 */
	public void setBServerAutoClose(boolean bNewState)
		throws EPOS_Exception
	{
	  bServerAutoClose = bNewState;
	}
	
	/**
  * not implemented for SML, always throws
  * @return never
  * @exeption always
  */
  public EAO_ReqInput getReqInputCallBack()
    throws EPOS_Exception
  {
    throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrReqInputNotImplemented"));
  }
  
  /**
   * not implemented for SML, always throws
   * @param eaoNewObj the callback object (ignored)
   * @exeption always
   */
  public void setReqInputCallBack(EAO_ReqInput eaoNewObj)
    throws EPOS_Exception
  {
    throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrReqInputNotImplemented"));
  }
  
  /**
   * if the server (this application) already now the client this application connects to
   * @return if the server (this application) already now the client this application connects to
   * @exeption if any problems occour
	 */
	public boolean getBServerKnownByClient()
		throws EPOS_Exception
	{
	  return bServerKnownByClient;
	}
	
	/**
   * setting/reseting if the server (this application) has already to know the client this application connects to
   * @param bNewState state if the server (this application) already now the client this application connects to
   * @exeption if any problems occour
	 */
	public void setBServerKnownByClient(boolean bNewState)
		throws EPOS_Exception
	{
	  bServerKnownByClient = bNewState;
	}
	
	/**
   * check a SML file
   * @param eposCmd the request/response part layer 7
	 * @param strServerId the serverid of the host processing the message
   * @param strClientId the cliendid of the host having send (or 'null' if not known) the message
   * @param bDebug if debugmessages should be shown
   * @return null - OK; else a message
   * @exeption if any problems occour
	 */
	public String checkMsg(EPOS_Cmd eposCmd, String strServerId, String strClientId, boolean bDebug)
		throws EPOS_Exception
	{
		String strHlp;
		
		// an request file must have a server id
		if((eposCmd == null) || (strServerId == null))
		{
			return EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCheckReq_Null");
		}
		try
		{
		// if sml file has no matching server id -> warning
		  if(bServerKnownByClient)
			{
				// The server id is compared only while bServerKnownByClient is set; a command
				// without a server id ends in EPOS_Exception instead of a returned message.
				strHlp = eposCmd.getStrServerId();
				if(strHlp == null) throw new NullPointerException();
				if(!(strHlp.equals(strServerId)))
				{
					return EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCheckReq_ServerId");
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}
		try
		{
			if(strClientId != null)
			{
				// The client id is compared only when the caller knows it; a null strClientId
				// accepts any sender.
				strHlp = eposCmd.getStrClientId();
				if(strHlp == null) throw new NullPointerException();
				if(!(strHlp.equals(strClientId)))
				{
				// if response has no matching client id -> warning
					return EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCheckReq_ClientId");
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}
		// Null means every id that applied has matched.
		return null;
	}
	
	/**
   * check a PDU
   * @param bytNlast the bytes representing the PDU resp. message
   * @param bDebug if debugmessages should be shown
   * @return null - OK; else a message
   * @exeption if any problems occour
	 */
	public String checkPDU(byte[] bytNlast, boolean bDebug)
		throws EPOS_Exception
	{
		// Parses bytNlast unless it is the array last parsed or built, then returns the decoder's
		// own validity verdict.
		revalidate(bytNlast);
		return estAlSml.isValid();
	}
	
  /**
   * checking if the PDU contains an EPOS bye request
   * @param bytNlast the bytes representing the PDU resp. message
   * @param bDebug if debugmessages should be shown
   * @return true, if the PDU contains this EPOSservice bye request, false otherwise
   * @exeption if any problems occour
	 */
	public boolean hasPDU_reqBye(byte[] bytNlast, boolean bDebug)
		throws EPOS_Exception
	{
		revalidate(bytNlast);
		return hasEposMessage(estAlSml, -2097151744);
	}
	
	/**
   * getting a EPOS bye request PDU - it depends on the application layer specification, what to send here - SML: empty byte[]
   * @return an empty byte[] (no message)
   * @exeption if any problems occour
	 */
	public byte[] getPDU_reqBye()
		throws EPOS_Exception
	{
		return new byte[0];
	}
	
	/**
   * checking if the PDU contains an EPOS quit request
   * @param bytNlast the bytes representing the PDU resp. message
   * @param bDebug if debugmessages should be shown
   * @return true, if the PDU contains this EPOSservice quit request, false otherwise
   * @exeption if any problems occour
	 */
	public boolean hasPDU_reqQuit(byte[] bytNlast, boolean bDebug)
		throws EPOS_Exception
	{
		revalidate(bytNlast);
		return hasEposMessage(estAlSml, -2097151742);
	}
	
	/**
   * getting a EPOS quit request PDU
   * @return a PDU representing a EPOS quit request PDU
   * @exeption if any problems occour
	 */
	public byte[] getPDU_reqQuit()
		throws EPOS_Exception
	{
		ByteArrayOutputStream bosBuf = null;
		
		try
		{
			bosBuf = new ByteArrayOutputStream();
			getEposMessageAsPDU(-2097151742).exportReq(bosBuf);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}
		
		return bosBuf.toByteArray();
	}
	
	/**
   * getting the appropiate response to a given request
	 * @param eposResList response list as the response can be found if their is no
   * outsourcing request necessary
	 * @param nIdx index in the response list
	 * @param eposReq newly created EPOS request in case of needing outsources eposCmd
	 * @return the appropiate response
	 * @exeption if any problems occour
	 */
	public EPOS_Response getResponse(EPOS_Response[] eposResList, int nIdx,
    EPOS_Request eposReq) throws EPOS_Exception
	{
		EPOS_Response eposRes;
		
		// An nIdx past the end is rejected here; a negative nIdx is not checked and raises
		// ArrayIndexOutOfBoundsException. eposReq is never used, since the response always comes
		// from the list.
		if((eposResList == null) || (nIdx >= eposResList.length))
		{
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.getResponse_ParaErr"));
		}

		eposRes = eposResList[nIdx];
		if(eposRes == null) throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.getResponse_ParaErr"));
		
		return eposRes;
	}
	
	/** 
   * creating a read request using an EPOS command list
   * @param eposReqList the EPOS command list
   * @param bDebug if debugmessages should be shown
   * @return the matching PDU
   * @exeption if any problems occour
	 */
	public byte[] createAL_reqPDU(EPOS_Request[] eposReqList, boolean bDebug)
		throws EPOS_Exception
	{
		EPOS_Request eposReq;
    int nCmd;
    ByteArrayOutputStream bosBuf;
		
		if((eposReqList == null) || (eposReqList.length <= 0))
		{
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCreateALreqPDU_ReqList"));
		}
		
		try
		{
			// the first request must carry the whole SML file
			eposReq = eposReqList[0];
			// Only the file form (Variante A) is handled: element 0 must carry the whole
			// EST_DefaultSmlFile, and any further elements are ignored.
			nCmd = eposReq.getNCmdId();
			if(N_OBIS_EPOS_CMD_SML_FILE != nCmd)
			{
				// Variante B is not implemented
				throw new EPOS_Exception("EPOS_Al_Sml->createAL_reqPDU(): Variante B nicht implementiert!");
			}
			
			// processing Variante A
			estAlSml = (EST_DefaultSmlFile)(eposReq.getObjLoad());
			// A load that is not an EST_DefaultSmlFile fails the cast and surfaces as
			// EPOS_Exception. The default coder is set only when the file has none, so a coder
			// already set by the caller is kept.
			if(estAlSml.getCoder() == null) estAlSml.setCoder(new EST_SmlCoder_05566_011());
			bosBuf = new ByteArrayOutputStream();
			try
			{				
				// A file that cannot be exported as a request is tried as a response into the same
				// buffer; if both fail, the request's exception is the one rethrown.
				estAlSml.exportReq(bosBuf);
			}
			catch(Exception e)
			{
			  try
        {
  			  estAlSml.exportRes(bosBuf);
        }
        catch(Exception ee)
        {
          ee.printStackTrace();
          throw e;
        }
			}
			// Caching the produced array lets a later checkPDU or hasPDU_ call with this same
			// array reuse estAlSml without parsing.
			bytAlPdu = bosBuf.toByteArray();
			return bytAlPdu;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}
	}
	
	/** 
   * extracting a EPOS command list from a read request
   * @param bytNlast the read request PDU
   * @param bDebug if debugmessages should be shown
   * @return the EPOS command list
   * @exeption if any problems occour
	 */
	public EPOS_Request[] xtractAL_reqList(byte[] bytNlast, boolean bDebug)
		throws EPOS_Exception
	{
		EPOS_Request[] objResult;
		String strClientId;
		String strServerId;
    FileOutputStream fos;
    
    objResult = (EPOS_Request[])null;
		strClientId = null;
		strServerId = null;
		try
		{
      // Every call overwrites this file in the working directory with the raw PDU; write failures
      // are only printed and do not stop extraction.
      fos = new FileOutputStream("EPOS_AL_Sml_LastXtractReq.SML");
      try
      {
        fos.write(bytNlast);
      }
      finally
      {
        fos.close();
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
	
		// A null PDU raises NullPointerException here, not EPOS_Exception.
		revalidate(bytNlast);
	  
		try
		{
			// handle open stuff - it depends on the application layer specification, what is to do here - SML Variante A: nothing
			
			// calculating request number
			Vector vReqList = estAlSml.getReqList(true);
			// Layout: index 0 is the whole file, indexes 1..n the requests in file order, so the
			// array is one longer than the list. An empty list yields just the file entry with
			// null ids.
			objResult = new EPOS_Request[1 + vReqList.size()];

			for(int n = 0; n < vReqList.size(); n++)
			{
				EST_SmlMsg estSmlMsg;
				
				if(n == 0)
				{
					// The first request must be an EST_SmlOpen, otherwise the ClassCastException
					// becomes EPOS_Exception. Its ids are decoded with the platform default
					// charset and stamped on every following entry and on the file entry.
					EST_SmlOpen estSmlOpen = (EST_SmlOpen)(vReqList.elementAt(0));
					strClientId = new String(estSmlOpen.getBytClientId());
					strServerId = new String(estSmlOpen.getBytServerId());
					estSmlMsg = estSmlOpen;
				}
				else
				{
					estSmlMsg = (EST_SmlMsg)(vReqList.elementAt(n));
				}

				EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter();
				// getNCmdId needs a 3 byte message id; any other length aborts the whole
				// extraction.
				eposCmd.setNCmdId(getNCmdId(estSmlMsg.getBytMessageId()));
				eposCmd.setObjLoad(estSmlMsg);
				eposCmd.setStrClientId(strClientId);
				eposCmd.setStrServerId(strServerId);
				EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter(eposCmd);
				objResult[1 + n] = eposReq;
			}

			// handle close stuff - it depends on the application layer specification, what is to do here - SML Variante A: nothing

			// saving file itself
			EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter();
			// Built after the loop so it carries the ids read from the open message.
			eposCmd.setNCmdId(N_OBIS_EPOS_CMD_SML_FILE);
			eposCmd.setObjLoad(estAlSml);
			eposCmd.setStrClientId(strClientId);
			eposCmd.setStrServerId(strServerId);
			EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter(eposCmd);
			objResult[0] = eposReq;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}

		return objResult;
	}
	
	/** 
   * creating a read response using an EPOS response (EPOS_CmdLI) list
   * @param eposResList the EPOS response (EPOS_CmdLI) list
   * @param bDebug if debugmessages should be shown
   * @return the matching PDU
   * @exeption if any problems occour
	 */
	public byte[] createAL_resPDU(EPOS_Response[] eposResList, boolean bDebug)
		throws EPOS_Exception
	{
		EPOS_Response eposRes;
    int nCmd;
    ByteArrayOutputStream bosBuf;
    String strErr;
		
		if((eposResList == null) || (eposResList.length <= 0))
		{
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCreateALresPDU_ResList"));
		}
		
		try
		{
			// the first response must carry the whole SML file
			eposRes = eposResList[0];
			nCmd = eposRes.getNCmdId();
			if(N_OBIS_EPOS_CMD_SML_FILE != nCmd)
			{
				// Variante B is not implemented
				throw new EPOS_Exception("EPOS_Al_Sml->createAL_resPDU(): Variante B nicht implementiert!");
			}
			
			// processing Variante A
      strErr = eposRes.getStrText();
      // Text without a load means an error: an attention file is built from the text and the
      // response's ids. When a load is present it is exported even if text is set.
      if((strErr != null) && (eposRes.getObjLoad() == null))
      {
        // error
        estAlSml = EST_DefaultSmlFile.getSmlAttentionFile(strErr,
          null, null, eposRes.getStrServerId(), eposRes.getStrClientId(), null, false);
        bosBuf = new ByteArrayOutputStream();
        estAlSml.exportRes(bosBuf);
        bytAlPdu = bosBuf.toByteArray();
      }
      else
      {
        // DATA
        estAlSml = (EST_DefaultSmlFile)(eposRes.getObjLoad());
        if(estAlSml.getCoder() == null) estAlSml.setCoder(new EST_SmlCoder_05566_011());
        bosBuf = new ByteArrayOutputStream();
        estAlSml.exportRes(bosBuf);
        bytAlPdu = bosBuf.toByteArray();
      }
			// bytAlPdu now refers to the returned array, so passing it back to checkPDU skips
			// reparsing.
			return bytAlPdu;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}
	}
	
	/** 
   * extracting a EPOS response list from a read response PDU
   * @param bytNlast the read response PDU
   * @param bDebug if debugmessages should be shown
   * @return the EPOS response list
   * @exeption if any problems occour
	 */
	public EPOS_Response[] xtractAL_resList(byte[] bytNlast, boolean bDebug)
		throws EPOS_Exception
	{
		EPOS_Response[] objResult;
		String strClientId;
		String strServerId;
    FileOutputStream fos;
		
		objResult = (EPOS_Response[])null;
		strClientId = null;
		strServerId = null;
		try
		{
      // As on the request side, this file is overwritten on every call and write errors are
      // ignored.
      fos = new FileOutputStream("EPOS_AL_Sml_LastXtractRes.SML");
      try
      {
        fos.write(bytNlast);
      }
      finally
      {
        fos.close();
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
				
		revalidate(bytNlast);
		
		try
		{
			// handle open stuff - it depends on the application layer specification, what is to do here - SML Variante A: nothing
			
			// calculating response number
			Vector vResList = estAlSml.getResList(true);
			// Same layout as xtractAL_reqList: the file at index 0, the responses from index 1,
			// and the first response must be an EST_SmlOpen.
			objResult = new EPOS_Response[1 + vResList.size()];

			for(int n = 0; n < vResList.size(); n++)
			{
				EST_SmlMsg estSmlMsg;
				
				if(n == 0)
				{
					EST_SmlOpen estSmlOpen = (EST_SmlOpen)(vResList.elementAt(0));
					strClientId = new String(estSmlOpen.getBytClientId());
					strServerId = new String(estSmlOpen.getBytServerId());
					estSmlMsg = estSmlOpen;
				}
				else
				{
					estSmlMsg = (EST_SmlMsg)(vResList.elementAt(n));
				}

				EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter();
				eposCmd.setNCmdId(getNCmdId(estSmlMsg.getBytMessageId()));
				eposCmd.setObjLoad(estSmlMsg);
				eposCmd.setStrClientId(strClientId);
				eposCmd.setStrServerId(strServerId);
				EPOS_ResAdapter eposRes = new EPOS_ResAdapter(eposCmd);
				objResult[1 + n] = eposRes;
			}

			// handle close stuff - it depends on the application layer specification, what is to do here - SML Variante A: nothing

			// saving file itself
			EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter();
			eposCmd.setNCmdId(N_OBIS_EPOS_CMD_SML_FILE);
			eposCmd.setObjLoad(estAlSml);
			eposCmd.setStrClientId(strClientId);
			eposCmd.setStrServerId(strServerId);
			EPOS_ResAdapter eposRes = new EPOS_ResAdapter(eposCmd);

			objResult[0] = eposRes;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new EPOS_Exception(e.getMessage());
		}

		return objResult;
	}
	
	/** 
   * converting a SML message ID to an EPOS view message ID
   * @param bytSmlMsgId the 3 byte sml message ID
   * @return the 4 byte EPOS view message ID
   * @exeption if any problems occour
	 */
	public static int getNCmdId(byte[] bytSmlMsgId)
		throws EPOS_Exception
	{
	  // The base has its low 24 bits clear, so OR-ing in the three bytes keeps them unchanged.
	  // Example: message id {0x00, 0x01, 0x01} gives N_OBIS_EPOS_CMD_SML_ID | 0x000101.
	  int nCmdId = N_OBIS_EPOS_CMD_SML_ID;
	    
	  // Null or any length other than 3 is rejected with NullPointerException, which is not
	  // wrapped in EPOS_Exception.
	  if((bytSmlMsgId == null) || (3 != bytSmlMsgId.length)) throw new NullPointerException();
    
    // The & 0xff stops sign extension: byte 0x81 would otherwise widen to 0xFFFFFF81 and overwrite
    // the upper bits of the base.
    nCmdId |= ((((int)(bytSmlMsgId[0])) & 0xff) << 16);
    nCmdId |= ((((int)(bytSmlMsgId[1])) & 0xff) <<  8);
    nCmdId |= (((int)(bytSmlMsgId[2]))   & 0xff);
    return nCmdId;
	}
	
	/** 
   * converting an EPOS view message ID to a SML message ID
   * @param nCmdId the 4 byte EPOS view message ID
   * @return the 3 byte sml message ID
   * @exeption if any problems occour
	 */
	public static byte[] getBytSmlMsgId(int nCmdId)
		throws EPOS_Exception
	{
	  // Inverse of getNCmdId for the low 24 bits; the top byte is dropped, so any base yields the
	  // same 3 bytes.
	  byte[] bytSmlMsgId = new byte[3];
	  
	  bytSmlMsgId[0] = (byte)(0xff & (nCmdId >> 16));
	  bytSmlMsgId[1] = (byte)(0xff & (nCmdId >> 8));
	  bytSmlMsgId[2] = (byte)(0xff & nCmdId);
	  
	  return bytSmlMsgId;
	}
  
	/**
   * test if the file contains a message as EPOS view message
   * @param estSmlFile the SML file to check
   * @param nObis the EPOS view obis
   * @return true, if the file contains the EPOS view message
	 */
	public static boolean hasEposMessage(EST_SmlFile estSmlFile, int nObis)
		throws EPOS_Exception
	{
		EST_SmlProcParameter estSmlProcPar;
		EAO_PropEntry eaoPe;
		Vector vMessages;
		
		// A null file is a caller error, not a false result.
		if(estSmlFile == null) throw new NullPointerException();
		
		vMessages = estSmlFile.getTreeChildren();
		// Fewer than 3 children cannot hold an open, a close and a message between them, so the
		// answer is false.
		if((vMessages == null) || (3 > vMessages.size())) return false;

		// Only these two ids are searched; any other nObis gives false.
		switch(nObis)
		{
		  case -2097151744:
		  case -2097151742:
			{
				// skipping the open and close messages
				for(int n = 1; n < (vMessages.size() - 1); n++)
				{
					try
					{
						// Children that are not EST_SmlProcParameter, or whose lookup throws, are
						// skipped rather than failing the search.
						estSmlProcPar = (EST_SmlProcParameter)(vMessages.elementAt(n));
						eaoPe = estSmlProcPar.getParByName(EAO_ObisHelper.getStrObisNibbles(nObis));
						if(eaoPe != null) return true;
					}
					catch(Exception e)
					{
					}
				}
				break;
			}
		}
		
		return false;
	}
	
	/**
   * get a EPOS view message from the file as EPOS view PDU
   * @param nObis the EPOS view obis to search and convert
   * @return always null, no EPOS view message is built yet
	 */
	public static EST_SmlFile getEposMessageAsPDU(int nObis)
	{
		EST_SmlFile estSmlFileReq;
		
		switch(nObis)
		{
		  case -2097151744:
			{
			  estSmlFileReq = null;
				break;
			}
			case -2097151742:
			{
			  estSmlFileReq = null;
				break;
			}
			default:
			{
			  estSmlFileReq = null;
			}
		}

		return estSmlFileReq;
	}
	
	/**
   * validation of SML file from byte[]
   * @param bytNlast the SML file as bytes
   * @exeption if any problems occour
	 */
	private void revalidate(byte[] bytNlast)
		throws EPOS_Exception
	{
		ByteArrayInputStream bisBuf;
		
		if(bytNlast == null) throw new NullPointerException();

		// The cache check is by array identity, not content: the same array is parsed once, while
		// an equal copy is parsed again.
		if(bytNlast != bytAlPdu) // only if not already done
		{
			try
			{
				bisBuf = new ByteArrayInputStream(bytNlast);
				estAlSml = new EST_DefaultSmlFile();
				// Each parse starts with a fresh file and the default coder, discarding the file
				// from the previous call.
				estAlSml.setCoder(new EST_SmlCoder_05566_011());
				estAlSml.importReqOrRes(bisBuf);
				// Recorded only after a successful import.
				bytAlPdu = bytNlast;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new EPOS_Exception(e.getMessage());
			}

		}
	}

	/**
	 * These fields carry state between calls: bytAlPdu and estAlSml are the PDU last parsed or
	 * built and its file, so concurrent calls on one instance would overwrite each other.
	 */
	private boolean bServerKnownByClient = true;	// typical SML: client/server
	private boolean bServerAutoClose = true;	// typical allways, application specifies situation
	private byte[] bytAlPdu = null;
	private EST_DefaultSmlFile estAlSml = null;
}
