package de.pririria.pack.eit;

import java.io.ByteArrayOutputStream;

/**
 * WATCHDOG Request
 */
public class EIT_C_WatchdogReq extends EIT_C_CmdBaseReq implements EIT_Finals
{
  
  /**
   * public Konstruktor - no params needed!
   */
  public EIT_C_WatchdogReq()
  {
    // watchdog request / response command ids
    super( "Watchdog-Request", 0xC008, 0x4008 );
  }


  /* (non-Javadoc)
   * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#processCmdRecv(de.pririria.pack.eit.EIT_T_KoKo_Proc)
   */
  public EIT_C_CmdBaseRes processCmdRecv(final EIT_T_KoKo_Proc ktxtProc) throws Exception
  {
    short resState = N_CMD_STATE_IS_OK;

    // Without a link or connection no response object is produced, so the caller gets null and
    // nothing answers this watchdog.
    if( !ktxtProc.isLinkedOrConnected() )
      return null;

    if( N_CMD_STATE_IS_OK == resState )
    {
      // The bImported guard means a request already parsed keeps its first header here.
      setObjByByteArr( bytRawData );
    }

    EIT_C_WatchdogRes response = new EIT_C_WatchdogRes();
    // The response takes the handler's next sequence number, not the sequence number of this
    // request.
    response.setSeqNumber( ktxtProc.getNextSeqNumber() );
    return response;
  }


  /**
   * save payload as object fields
   * 
   * @param bytRawdata raw data as byte array
   * @throws Exception thrown by function call request length too less!
   */
  public void setObjByByteArr( final byte[] bytRawdata ) 
    throws Exception
  {
    // The header is parsed at most once per object; later calls return without re-reading the
    // bytes.
    if( bImported )
      return;
  
    bImported = true;
    debugHex( "setObjByByteArr", bytRawdata );
  
    super.setHeadByByteArr( bytRawdata );
  
    debug( "setObjByByteArr" );
  }


  /**
   * @return bytes without method call as byte array with header
   * @see EIT_C_CmdBaseReq#getObjAsByteArr()
   */
  public byte[] getObjAsByteArr()
  {
    ByteArrayOutputStream resOut = null;
    byte[] bytRes = (byte[]) null;
    
    try
    {
      // - get length (8byte start size for HEAD, no payload)
      lLen = N_CMD_SIZE_HEADER_SINGLE;
      
      // - get Bytes
      resOut = new ByteArrayOutputStream();
      // A watchdog request carries no payload, so the frame is the header alone: lLen is 8 bytes.
      resOut.write( getHeadAsByteArr() );

      debug( "getObjAsByteArr" );
      bytRes = resOut.toByteArray();
      
      debugHex( "getObjAsByteArr", bytRes );
    }
    catch( Exception e )
    {
      // On any failure the stack trace is printed and null is returned.
      e.printStackTrace();
    }
    
    return bytRes;
  }

  /* (non-Javadoc)
   * @see de.pririria.pack.eit.EIT_C_CmdBaseReq#clone()
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    EIT_C_WatchdogReq eitClone = new EIT_C_WatchdogReq();
      
    eitClone.bExported  = this.bExported;
    eitClone.bImported  = this.bImported;
    // The raw byte array is shared with the original, because array assignment copies only the
    // reference.
    eitClone.bytRawData = this.bytRawData;
    eitClone.lLen       = this.lLen;
    eitClone.nCmd       = this.nCmd;
    eitClone.nResCmd    = this.nResCmd;
    eitClone.nSeqNumber = this.nSeqNumber;
    eitClone.strCmd     = this.strCmd;

    return eitClone;
  }  

}
