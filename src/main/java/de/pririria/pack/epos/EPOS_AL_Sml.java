/*
 * Implements EPOS_AL over SML files. Requests and responses travel as EST_DefaultSmlFile objects
 * that are exported to bytes or imported from them with the EST_SmlCoder_05566_101 coder. Both
 * create methods store the bytes they produce in bytAlPdu and the file in estAlSml. revalidate
 * compares an incoming array to bytAlPdu by reference and re-imports only when it is a different
 * array, so checkPDU, the hasPDU methods and the extract methods share one parse. Extracted lists
 * hold the whole file at index 0 and one entry per SML message after it. Instances therefore hold
 * state and are not meant to be shared across independent streams.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_SmlCoder;
import de.pririria.pack.est.EST_SmlCoder_05566_101;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlOpen;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class EPOS_AL_Sml extends EPOS_AL_Base {

	/**
	 * Command id for a whole SML file; each create method requires it on element 0 and sends
	 * anything else to the unimplemented branch.
	 */
	public static final int N_OBIS_EPOS_CMD_SML_FILE = 0x8BFEFEFE ;
	public static final byte[] BYT_OBIS_EPOS_CMD_SML_ROOT = {0, -128, -117, -2, -2, -3};
	/**
	 * High byte of every per-message command id; getNCmdId ORs the 24-bit SML message id into it.
	 */
	public static final int N_OBIS_EPOS_CMD_SML_ID   = 0x8B000000 ;
	
	// OBIS 0-128:131.0.1*0 (server bye) and 0-128:131.0.1*2 (server quit)
	private static final int N_OBIS_EPOS_BYE  = 0x83000100 ;
	private static final int N_OBIS_EPOS_QUIT = 0x83000102 ;
	
	/**
	 * Public shared coder instance; the instance methods here do not use it and create a fresh
	 * coder for each file.
	 */
	public static EST_SmlCoder estSmlCoder = new EST_SmlCoder_05566_101() ;
	
	
	/**
	 * When true, checkMsg also compares server ids. The boolean constructor sets it, and otherwise
	 * it starts true.
	 */
	private boolean bServerKnownByClient = true ;
	private boolean bServerAutoClose     = true ;
		
	/**
	 * Cache of the last PDU array that was created or imported, and its parsed file. revalidate
	 * relies on reference identity with this array.
	 */
	private byte[] bytAlPdu = null ;
	private EST_DefaultSmlFile estAlSml = null ;
	
	
	public EPOS_AL_Sml(){
		super() ;
	}
	public EPOS_AL_Sml(boolean bNewState){
		this() ;
		bServerKnownByClient = bNewState ;
	}
	
	
	public boolean getBServerAutoClose() throws EPOS_Exception {
		return bServerAutoClose ;
	}
	public void setBServerAutoClose( boolean bNewState) throws EPOS_Exception {
		bServerAutoClose = bNewState ;
	}
	
	/**
	 * Both callback accessors always throw, so callers must not rely on them for this
	 * implementation.
	 */
	public EAO_ReqInput getReqInputCallBack() throws EPOS_Exception {
		throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrReqInputNotImplemented")) ;
	}
	public void setReqInputCallBack( EAO_ReqInput eaoNewObj) throws EPOS_Exception {
		throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrReqInputNotImplemented")) ;
	}
	
	
	public boolean getBServerKnownByClient() throws EPOS_Exception {
		return bServerKnownByClient ;
	} 
	public void setBServerKnownByClient(boolean bNewState) throws EPOS_Exception {
		bServerKnownByClient = bNewState ;
	}
	
	public String checkMsg( EPOS_Cmd eposCmd,String strServerId,String strClientId, boolean bDebug) throws EPOS_Exception {
		
		
		// A missing command or server id is reported as an error text, not thrown.
		if( null==eposCmd || null==strServerId )
			return EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCheckReq_Null") ;
		
		try{
			if( bServerKnownByClient ){
				String strHlp = eposCmd.getStrServerId();
				// The NullPointerException only routes a missing command server id into the catch,
				// where it becomes an EPOS_Exception.
				if( null== strHlp)
					throw new NullPointerException() ;
				if(!strHlp.equals(strServerId))
					return EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCheckReq_ServerId") ;
			}
		}
		catch(Exception e){
			e.printStackTrace() ;
			throw new EPOS_Exception(e.getMessage()) ;
		}
		try{
			// With no client id given, the server check alone decides, and null means the command
			// passed.
			if( null==strClientId)
				return null ;
			String strHlp = eposCmd.getStrClientId();
			if( null== strHlp)
				throw new NullPointerException() ;
			if(!strHlp.equals(strClientId))
				return EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCheckReq_ClientId") ;
			return null ;
		}
		catch(Exception e){
			e.printStackTrace() ;
			throw new EPOS_Exception(e.getMessage()) ;
		}
		
	}
	
	
	public String checkPDU( byte[] bytNlast, boolean bDebug ) throws EPOS_Exception {
		revalidate( bytNlast) ;
		// Returns whatever isValid reports for the freshly parsed or cached file.
		return estAlSml.isValid() ;
	}
	
	
	public boolean hasPDU_reqBye( byte[] bytNlast, boolean bDebug ) throws EPOS_Exception {
		revalidate( bytNlast) ;
		return EPOS_AL_Sml.hasEposMessage( estAlSml, N_OBIS_EPOS_BYE) ;
	}
	public byte[] getPDU_reqBye() throws EPOS_Exception {
		return new byte[0] ;
	}
	
	public boolean hasPDU_reqQuit( byte[] bytNlast, boolean bDebug ) throws EPOS_Exception {
		revalidate( bytNlast) ;
		return EPOS_AL_Sml.hasEposMessage( estAlSml, N_OBIS_EPOS_QUIT) ;
	}
	public byte[] getPDU_reqQuit() throws EPOS_Exception {
		// Builds a fresh quit request file on each call and exports it with exportReq. If building
		// fails, getEposMessageAsPDU returns null, and the resulting NullPointerException surfaces
		// as an EPOS_Exception.
		byte[] bytRet = null ;
		try {
			ByteArrayOutputStream bosBuf = new ByteArrayOutputStream() ;
			EPOS_AL_Sml.getEposMessageAsPDU( N_OBIS_EPOS_QUIT).exportReq(bosBuf) ;
			bytRet = bosBuf.toByteArray() ;
			
		}
		catch(Exception e){
			e.printStackTrace() ;
			throw new EPOS_Exception(e.getMessage()) ;
		}
		return bytRet ;
	}
	
	
	public EPOS_Response getResponse(EPOS_Response[] arrResListe, int nCmdIndexInReq, EPOS_Request eposReqForAddPara) throws EPOS_Exception {
		EPOS_Response eposRes = null ;
		
		// A negative index is not caught here, so it fails with the array's own index exception,
		// not EPOS_Exception.
		if( null==arrResListe || nCmdIndexInReq >= arrResListe.length )
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.getResponse_ParaErr")) ;
		
		eposRes = arrResListe[ nCmdIndexInReq ] ;
		if( null==eposRes )
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.getResponse_ParaErr")) ;
		
		return eposRes ;
	}
	
	
	
	public byte[] createAL_reqPDU( EPOS_Request[] arrReqListe, boolean bDebug) throws EPOS_Exception {
		
		// Checks run before the timer starts, so a rejected list leaves the previous timing values
		// in place.
		if( null==arrReqListe || 0>= arrReqListe.length)
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCreateALreqPDU_ReqList")) ;
		lLastBegCreateReq = System.currentTimeMillis() ;
		lLastEndCreateReq = -1 ;
		byte[] bytRet = null ;
		
		try {
			// Only element 0 is read; it must carry the whole-file id and hold an
			// EST_DefaultSmlFile as its load, or the cast fails.
			EPOS_Request eposReq = arrReqListe[0] ;
			int nCmd = eposReq.getNCmdId() ;
			
			if( N_OBIS_EPOS_CMD_SML_FILE != nCmd){
				throw new EPOS_Exception("EPOS_Al_Sml->createAL_reqPDU(): Variante B nicht implementiert!") ;
			}
			else{ //createAL_reqPDU: Variante A
				estAlSml = (EST_DefaultSmlFile) eposReq.getObjLoad() ;
				if( null==estAlSml.getCoder())
					estAlSml.setCoder(new EST_SmlCoder_05566_101()) ;
				ByteArrayOutputStream bosBuf = new ByteArrayOutputStream() ;
				// Files that cannot be exported as a request are written with exportRes into the
				// same buffer. If both fail, the first exception is rethrown.
				try{
					estAlSml.exportReq(bosBuf) ;
				}
				catch(Exception e) {
					try{
						estAlSml.exportRes(bosBuf) ;
					}
					catch( Exception ee){
						ee.printStackTrace() ;
						throw e ;
					}
				}
		        // Storing the exact returned array lets a later checkPDU or extract call, given
		        // this array, skip the re-import.
		        bytAlPdu = bosBuf.toByteArray() ;
				
				bytRet = bytAlPdu ;
			}
			lLastEndCreateReq = System.currentTimeMillis() ;
		}
		catch(Exception e){
			e.printStackTrace() ;
			throw new EPOS_Exception(e.getMessage()) ;
		}
		
		return bytRet ;
	}
	
	public EPOS_Request[] xtractAL_reqList( byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
		
		EPOS_Request[] objResult=(EPOS_Request[])null; 
		String strClientId = null ;
		String strServerId = null ;
		
		lLastBegXtractReq = System.currentTimeMillis() ;
		lLastEndXtractReq = -1 ;
		
		revalidate(bytNlast) ;
		
		try{
			// Worked example: a file with an open, two body messages and a close gives a list of
			// 4. The result has length 5, with the whole-file entry at index 0 and messages 0 to 3
			// at indexes 1 to 4. An empty list gives length 1 and null ids.
			Vector vReqList = estAlSml.getReqList(true) ;
			objResult = new EPOS_Request[ 1+ vReqList.size()] ;
			for( int n=0;n<vReqList.size(); n++){
				EST_SmlMsg estSmlMsg = null ;
				if( 0==n){
					// The first message must be an EST_SmlOpen, or the cast fails. Its id bytes
					// become strings in the platform default charset and are copied onto every
					// entry after it.
					EST_SmlOpen estSmlOpen =(EST_SmlOpen)vReqList.elementAt(0) ;
					strClientId = new String(estSmlOpen.getBytClientId()) ;
					strServerId = new String(estSmlOpen.getBytServerId()) ;
					estSmlMsg = estSmlOpen ;
				}
				else{
					estSmlMsg = (EST_SmlMsg) vReqList.elementAt(n) ;
				}
				
				EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter() ;
				
				// The long message id is cut to int, then only its low 24 bits go into the command
				// id.
				eposCmd.setNCmdId(getNCmdId((int)estSmlMsg.getLMessageId())) ;
				eposCmd.setObjLoad(estSmlMsg) ;
				eposCmd.setStrClientId(strClientId) ;
				eposCmd.setStrServerId(strServerId) ;
				
				EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter(eposCmd) ;
				
				objResult[1+n] = eposReq ;
			}
			EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter() ;
			
			eposCmd.setNCmdId(N_OBIS_EPOS_CMD_SML_FILE) ;
			eposCmd.setObjLoad(estAlSml) ;
			eposCmd.setStrClientId(strClientId) ;
			eposCmd.setStrServerId(strServerId) ;
			            
			EPOS_ReqAdapter eposReq = new EPOS_ReqAdapter(eposCmd) ;
			            
			objResult[0] = eposReq ;
			
			
		}
		catch(Exception e){
			e.printStackTrace() ;
			throw new EPOS_Exception(e.getMessage()) ;
		}
		
		lLastEndXtractReq = System.currentTimeMillis() ;
		return objResult;
	}
	
	
	
	
	
	public byte[] createAL_resPDU( EPOS_Response[] arrResListe, boolean bDebug) throws EPOS_Exception {
		
		if( null==arrResListe || 0>= arrResListe.length)
			throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AL_Sml.STR.ErrCreateALresPDU_ResList")) ;
		byte[] bytRet = null ;
		
		lLastBegCreateRes = System.currentTimeMillis() ;
		lLastEndCreateRes = -1 ;
		
		try {
			EPOS_Response eposRes = arrResListe[0] ;
			int nCmd = eposRes.getNCmdId() ;
			
			if( N_OBIS_EPOS_CMD_SML_FILE != nCmd){
				throw new EPOS_Exception("EPOS_Al_Sml->createAL_resPDU(): Variante B nicht implementiert!") ;
			}
			
			String strErr = eposRes.getStrText() ;
			// A response with error text and no load becomes an attention file built from that
			// text and the response's ids. It returns early but keeps the same timing and caching
			// as the normal path.
			if( null!=strErr && null== eposRes.getObjLoad()){
				
				estAlSml = EST_DefaultSmlFile.getSmlAttentionFile(strErr, null, null, eposRes.getStrServerId(),eposRes.getStrClientId(),null, false) ;
				
				ByteArrayOutputStream bosBuf = new ByteArrayOutputStream() ;
				estAlSml.exportRes(bosBuf) ;
				bytAlPdu = bosBuf.toByteArray() ;
				
				lLastEndCreateRes = System.currentTimeMillis() ;
				return bytAlPdu ;
			}
			else{ //createAL_resPDU: Variante A
				
				// Normal path: the load must be an EST_DefaultSmlFile, and it is always exported
				// as a response.
				estAlSml = (EST_DefaultSmlFile) eposRes.getObjLoad() ;
				if( null==estAlSml.getCoder())
					estAlSml.setCoder(new EST_SmlCoder_05566_101()) ;
				ByteArrayOutputStream bosBuf = new ByteArrayOutputStream() ;
				
				estAlSml.exportRes(bosBuf) ;
				
		        bytAlPdu = bosBuf.toByteArray() ;
			}
			
			bytRet = bytAlPdu ;
			lLastEndCreateRes = System.currentTimeMillis() ;
		}
		catch(Exception e){
			e.printStackTrace() ;
			throw new EPOS_Exception(e.getMessage()) ;
		}
		
		return bytRet ;
	}
	
	
	
	
	public EPOS_Response[] xtractAL_resList( byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
		EPOS_Response[] objResult=(EPOS_Response[])null;
		String strClientId = null ;
		String strServerId = null ;
		lLastBegXtractRes = System.currentTimeMillis() ;
		lLastEndXtractRes = -1 ;

	    revalidate(bytNlast) ;
	                
	    try{
        	// Mirrors xtractAL_reqList but reads the response list and wraps entries in
        	// EPOS_ResAdapter.
        	Vector vResList = estAlSml.getResList(true) ;
        	objResult = new EPOS_Response[ 1+ vResList.size()] ;
        	for( int n=0;n<vResList.size(); n++){
                
        		EST_SmlMsg estSmlMsg = null ;
        		if( 0==n){
                	EST_SmlOpen estSmlOpen =(EST_SmlOpen)vResList.elementAt(0) ;
                	strClientId = new String(estSmlOpen.getBytClientId()) ;
                	strServerId = new String(estSmlOpen.getBytServerId()) ;
    	        	estSmlMsg = estSmlOpen ;
        		}
        		else{
        			estSmlMsg = (EST_SmlMsg) vResList.elementAt(n) ;
        		}
                
        		EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter() ;
                
                eposCmd.setNCmdId(getNCmdId((int)estSmlMsg.getLMessageId())) ;
                eposCmd.setObjLoad(estSmlMsg) ;
                eposCmd.setStrClientId(strClientId) ;
                eposCmd.setStrServerId(strServerId) ;
                
                EPOS_ResAdapter eposRes = new EPOS_ResAdapter(eposCmd) ;
                
                objResult[1+n] = eposRes ;
        	}
        	EPOS_CmdAdapter eposCmd = new EPOS_CmdAdapter() ;
            
            eposCmd.setNCmdId(N_OBIS_EPOS_CMD_SML_FILE) ;
            eposCmd.setObjLoad(estAlSml) ;
            eposCmd.setStrClientId(strClientId) ;
            eposCmd.setStrServerId(strServerId) ;
            
            EPOS_ResAdapter eposRes = new EPOS_ResAdapter(eposCmd) ;
            
            objResult[0] = eposRes ;
	    }
	    catch(Exception e){
	    	e.printStackTrace() ;
	        throw new EPOS_Exception(e.getMessage()) ;
	    }
	    		
	    lLastEndXtractRes = System.currentTimeMillis() ;
	    		
		return objResult;
	}
	
	
	
	/**
	 * Requires exactly four bytes and ignores byte 0. Worked example: {0x00, 0x01, 0x02, 0x03}
	 * gives 0x8B000000 | 0x010203 = 0x8B010203. Masking each byte with 0xFF stops sign extension
	 * of negative bytes from setting high bits.
	 */
	public static int getNCmdId(byte[] bytSmlMsgId) throws EPOS_Exception {
		int nCmdId = N_OBIS_EPOS_CMD_SML_ID       ;
		
		if( null==bytSmlMsgId || 4 != bytSmlMsgId.length )
			throw new NullPointerException() ;
			
		nCmdId |= ( 0xFF & Integer.valueOf(bytSmlMsgId[1]).intValue())  << 16   ;
		nCmdId |= ( 0xFF & Integer.valueOf(bytSmlMsgId[2]).intValue())  << 8    ;
		nCmdId |=  0xFF & Integer.valueOf(bytSmlMsgId[3]).intValue()	        ;
		
		return nCmdId ;
	}
	/**
	 * Worked example: 0x12345678 keeps 0x345678, giving 0x8B345678.
	 */
	public static int getNCmdId(int nSmlMsgId) throws EPOS_Exception {
		int nCmdId = N_OBIS_EPOS_CMD_SML_ID       ;
			
		nCmdId |= 0xFFFFFF & nSmlMsgId   ;
		
		return nCmdId ;
	}
	
	/**
	 * Returns the low 24 bits as three big-endian bytes; for 0x8B010203 that is {0x01, 0x02,
	 * 0x03}.
	 */
	public static byte[] getBytSmlMsgId(int nCmdId) throws EPOS_Exception {
		byte[] bytSmlMsgId = new byte[3] ;
		bytSmlMsgId[0] =  (byte)( 0xFF & nCmdId >> 16 ) ;
		bytSmlMsgId[1] =  (byte)( 0xFF & nCmdId >>  8 ) ;
		bytSmlMsgId[2] =  (byte)( 0xFF & nCmdId       ) ;
		return bytSmlMsgId ;
	}
	
	
	public static boolean hasEposMessage(EST_SmlFile estSmlFile,int nObis) throws EPOS_Exception {
		if( null== estSmlFile) throw new NullPointerException() ;
		Vector vMessages = estSmlFile.getMsgList() ;
		// Fewer than three messages cannot hold a body message between the first and last, so the
		// answer is false.
		if( null==vMessages || 3 > vMessages.size()) return false ;
		
		switch(nObis){
    	case N_OBIS_EPOS_BYE:
		case N_OBIS_EPOS_QUIT:
	    	      
		          // Scans only the messages between the first and the last. A message that is not
		          // an EST_SmlProcParameter throws on the cast and is skipped, and the first one
		          // with a parameter named by the OBIS nibble string wins.
		          for( int n=1;n<vMessages.size()-1; n++){
		        	  try{
				    	   EST_SmlProcParameter estSmlProcPar = (EST_SmlProcParameter)vMessages.elementAt(n) ;
				           EAO_PropEntry eaoPe = estSmlProcPar.getParByName(EAO_ObisHelper.getStrObisNibbles(nObis)) ;
				           if( null== eaoPe) continue ;
				           return true ;
		        	  }
		        	  catch(Exception e){
		        		continue ;  
		        	  }
		          }
		}
		return false ;
	}
	
	/**
	 * Returns null for any OBIS value other than bye or quit, and also when building the file
	 * throws.
	 */
	public static EST_SmlFile getEposMessageAsPDU(int nObis){
		EST_SmlFile estSmlFileRet = null ;
		
		switch(nObis){
		case N_OBIS_EPOS_BYE:
		      try{
		    	  estSmlFileRet = EPOS_AL_Sml.getSmlReqFileServerByeReq() ;
		      }
		      catch(Exception e){
		    	  e.printStackTrace() ;
		    	  estSmlFileRet = null ;
		      }
		      
		      break ;
		case N_OBIS_EPOS_QUIT:
		      try{
		    	  estSmlFileRet = EPOS_AL_Sml.getSmlReqFileServerQuitReq() ;
		      }
		      catch(Exception e){
		    	  e.printStackTrace() ;
		    	  estSmlFileRet = null ;
		      }
		      break ;
		default:              
		}
		
		return estSmlFileRet ;
	}
	
	
	/**
	 * Builds a one-message request: a parameter set with a new transaction id, server id "_EPOS_",
	 * the EPOS root as its tree path and a single tree node named by the quit OBIS string. The bye
	 * builder below differs only in that node name.
	 */
	public static EST_SmlFile getSmlReqFileServerQuitReq() throws Exception{
		EST_SmlProcParameterSet estSmlMsgProcParSet = new  EST_SmlProcParameterSet() ;
	    estSmlMsgProcParSet.setBytTransactionId(EST_SmlTools.getNextTransId()) ;
	    estSmlMsgProcParSet.setBRequest(true) ;
	    estSmlMsgProcParSet.setBytServerId("_EPOS_".getBytes()) ;
	    estSmlMsgProcParSet.addVTreePathEntry(BYT_OBIS_EPOS_CMD_SML_ROOT) ;
	    EST_SmlTree estMdRoot = new EST_SmlTree("0-128:131.0.1*2",null) ;
	    estSmlMsgProcParSet.setSmlTree(estMdRoot) ;
	    return EST_SmlTools.getSmlReqFileWithOneMsg(estSmlMsgProcParSet, null, estSmlMsgProcParSet.getBytServerId(), null, null) ;
	}	
	
	public static EST_SmlFile getSmlReqFileServerByeReq() throws Exception{
		EST_SmlProcParameterSet estSmlMsgProcParSet = new  EST_SmlProcParameterSet() ;
	    estSmlMsgProcParSet.setBytTransactionId(EST_SmlTools.getNextTransId()) ;
	    estSmlMsgProcParSet.setBRequest(true) ;
	    estSmlMsgProcParSet.setBytServerId("_EPOS_".getBytes()) ;
	    estSmlMsgProcParSet.addVTreePathEntry(BYT_OBIS_EPOS_CMD_SML_ROOT) ;
	    EST_SmlTree estMdRoot = new EST_SmlTree("0-128:131.0.1*0",null) ;
	    estSmlMsgProcParSet.setSmlTree(estMdRoot) ;
	    return EST_SmlTools.getSmlReqFileWithOneMsg(estSmlMsgProcParSet, null, estSmlMsgProcParSet.getBytServerId(), null, null) ;
	}
	
	
	private void revalidate( byte[] bytNlast) throws EPOS_Exception {
		if(null==bytNlast) 
			throw new NullPointerException() ;
		// The test uses reference identity, not content. An equal but distinct array is
		// re-imported, while the same array object is trusted even if its bytes were changed
		// since.
		if(  bytNlast != bytAlPdu ){
			try{
				EST_DefaultSmlFile estNewSml = new EST_DefaultSmlFile() ;
				estNewSml.setCoder(new EST_SmlCoder_05566_101()) ;
				
				estNewSml.importReqOrRes( bytNlast) ;
				// Both cache fields change only after a successful import, so a failed parse keeps
				// the previous file and array.
				estAlSml = estNewSml ;
				bytAlPdu = bytNlast ;
			}
			catch(Exception e){
				e.printStackTrace() ;
				throw new EPOS_Exception(e.getMessage()) ;
			}
		}
	}
}
