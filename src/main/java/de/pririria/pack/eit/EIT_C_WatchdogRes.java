package de.pririria.pack.eit;

import java.io.ByteArrayOutputStream;

/**
 * WATCHDOG Response
 */
public class EIT_C_WatchdogRes extends EIT_C_CmdBaseRes implements EIT_Finals
{

  /**
   * public Konstruktor - no params needed!
   */
  public EIT_C_WatchdogRes()
  {
    // watchdog response command id
    super( "Watchdog-Response", 0x4008 );
  }


  /**
   * @return Bytes without method call as byte array with header
   * @see EIT_C_CmdBaseRes#getObjAsByteArr()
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
      // No payload follows, so the frame is the 8-byte header only.
      resOut.write( getHeadAsByteArr() );

      debug( "getObjAsByteArr" );
      bytRes = resOut.toByteArray();
      
      debugHex( "getObjAsByteArr", bytRes );
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
    
    return bytRes;
  }


  /* (non-Javadoc)
   * @see de.pririria.pack.eit.EIT_C_CmdBaseRes#processCmdRecv(de.pririria.pack.eit.EIT_T_KoKo_Proc)
   */
  public void processCmdRecv( final EIT_T_KoKo_Proc ktxtProc ) throws Exception
  {
    short resState = N_CMD_STATE_IS_OK;

    if( N_CMD_STATE_IS_OK == resState )
    {
      setObjByByteArr( bytRawData );
    }

    // Both handler calls run on every received watchdog response, after the header is parsed and
    // in this order.
    ktxtProc.triggerWatchdogTimeout();
    ktxtProc.triggerRequest( nCmd );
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
    // The header is parsed at most once per object; processIptPrepare and processCmdRecv may both
    // call this.
    if( bImported )
      return;
    
    bImported = true;
    debugHex( "setObjByByteArr", bytRawdata );
    
    super.setHeadByByteArr( bytRawdata );

    // A watchdog reply carries no status field, so it is always marked as state 1, the only value
    // EIT_MetaBox.isSuccessful accepts.
    nResponse = 1;

    debug( "setObjByByteArr" );
  }


  /* (non-Javadoc)
   * @see de.pririria.pack.eit.EIT_C_CmdBaseRes#processIptPrepare(de.pririria.pack.eit.EIT_T_KoKo_Proc, de.pririria.pack.eit.EIT_C_CmdBaseReq)
   */
  @Override
  public void processIptPrepare(final EIT_T_KoKo_Proc ktxtProc, final EIT_C_CmdBaseReq eitRequest) throws Exception
  {
    // The response header is parsed here, so the later call in processCmdRecv returns at once.
    setObjByByteArr( bytRawData );
  }


  /* (non-Javadoc)
   * @see de.pririria.pack.eit.EIT_C_CmdBaseRes#clone()
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    EIT_C_WatchdogRes eitClone = new EIT_C_WatchdogRes();
      
    eitClone.bExported  = this.bExported;
    eitClone.bImported  = this.bImported;
    // The clone shares the raw byte array with the original.
    eitClone.bytRawData = this.bytRawData;
    eitClone.lLen       = this.lLen;
    eitClone.nCmd       = this.nCmd;
    eitClone.nResCmd    = this.nResCmd;
    eitClone.nSeqNumber = this.nSeqNumber;
    eitClone.strCmd     = this.strCmd;
    
    // nResponse must be copied as well, or the clone would not count as successful in
    // isSuccessful.
    eitClone.nResponse = this.nResponse;
    
    return eitClone;
  }  
  
}
