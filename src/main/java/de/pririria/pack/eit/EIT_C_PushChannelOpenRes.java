/*
 * Holds the answer to a push channel open request: a response code plus the channel number, data
 * source id, maximum packet and window sizes, status and target count. getObjAsByteArr writes
 * these fields after the header, and setObjByByteArr reads them back from offset 8 in the same
 * order and widths, so the two methods must always change together. processIptPrepare parses the
 * received bytes. When the response code is 1 and the matching open request is supplied, it
 * records the connection in the process's pool of connected targets, keyed by destination target
 * name.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

/**
 * UseCase PUSH
 * describes an open channel to a target
 *
 */
public class EIT_C_PushChannelOpenRes extends EIT_C_CmdBaseRes {

  //members:
  protected int nChannel = 0;
  protected long lDataSourceId = 0;
  protected int nMaxPacketSize = 0;
  /**
   * Defaults to 1, unlike the other fields, and goes on the wire as a single byte through the
   * 8-bit converter.
   */
  protected short nMaxWindowSize = 1;
  protected short nStatus = 0;
  protected long lTargetCount = 0;

  protected static int tstLen = 10;


  public EIT_C_PushChannelOpenRes() {
    super("Push-Channel-Open-Response", 0x1000);
  }


  public void setNChannel( int _nChannel ) {
    nChannel = _nChannel;
  }
  public void setLDataSourceId( long _val ) {
    lDataSourceId = _val;
  }
  public long getLTargetCount() {
    return lTargetCount;
  }
  public void setLTargetCount( long _val ) {
    lTargetCount = _val;
  }
  public int getNMaxPacketSize() {
    return nMaxPacketSize;
  }
  public void setNMaxPacketSize( int _val ) {
    nMaxPacketSize = _val;
  }
  public short getNMaxWindowSize() {
    return nMaxWindowSize;
  }
  public void setNMaxWindowSize( short _val ) {
    nMaxWindowSize = _val;
  }
  public short getNStatus() {
    return nStatus;
  }
  public void setNStatus( short _nStatus ) {
    nStatus = _nStatus;
  }


  @Override
  public byte[] getObjAsByteArr() {
    ByteArrayOutputStream dataOut = null;
    ByteArrayOutputStream resOut = null;
    byte bytRes[] = null;

    try {
      dataOut = new ByteArrayOutputStream();

      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nResponse ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT32( this.nChannel ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT32( this.lDataSourceId ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT16( this.nMaxPacketSize ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nMaxWindowSize ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nStatus ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT32( this.lTargetCount ) );

      // Body layout is response 1 byte, channel 4, data source id 4, max packet size 2, max window
      // size 1, status 1 and target count 4. That makes 17 bytes, so lLen becomes 17 + 8 = 25,
      // counting the header bytes in front of the body.
      this.lLen = dataOut.size() + 8;

      // assemble packet
      resOut = new ByteArrayOutputStream();
      resOut.write( getHeadAsByteArr() );
      resOut.write( dataOut.toByteArray() );

      this.debug( "getObjAsByteArr" );

      bytRes = resOut.toByteArray();

      this.debugHex( "getObjAsByteArr", bytRes );
    }
    // IOExcep
    catch ( Exception e ) {
      e.printStackTrace();
    }

    return bytRes;
  }


  @Override
  public void setObjByByteArr( byte bytRawdata[] ) throws Exception {
    // bImported check
    if ( this.bImported ) {
      return;
    }

    this.bImported = true;
    this.debugHex( "setObjByByteArr", bytRawdata );

    // do header
    super.setHeadByByteArr( bytRawdata );

    int pos = 8;

    this.nResponse = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );
    pos++;
    this.nChannel = ( int )EIT_T_Convert.cvrtFromUINT32( bytRawdata, pos );
    pos += 4;
    this.lDataSourceId = EIT_T_Convert.cvrtFromUINT32( bytRawdata, pos );
    pos += 4;
    this.nMaxPacketSize = EIT_T_Convert.cvrtFromUINT16( bytRawdata, pos );
    pos += 2;
    this.nMaxWindowSize = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );
    pos++;
    this.nStatus = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );
    pos++;
    this.lTargetCount = EIT_T_Convert.cvrtFromUINT32( bytRawdata, pos );
    pos += 4;

    this.debug( "setObjByByteArr" );
  }


  @Override
  public void processCmdRecv( EIT_T_KoKo_Proc ktxtProc ) {
  }


  @Override
  public void debug( String strComment ) {
    EAO_System.toDebug( 3,
      headToString( strComment ) + " response:0x" + Integer.toHexString( nResponse ) + " chanNum:" + this.nChannel
       + " datSrcId:" + this.lDataSourceId + " maxPkSz:" + this.nMaxPacketSize + " maxWinSz:" + this.nMaxWindowSize
               + " status:" + this.nStatus + " targetCount:" + this.lTargetCount );
  }


  public int getNChannel() {
    return this.nChannel;
  }


  @Override
  public void processIptPrepare( EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest ) throws Exception {
    short resState = 1;
    if ( ktxtProc == null ) {
      return;
    }

    this.setObjByByteArr( this.bytRawData );

    // is process connected with server
    if ( !ktxtProc.isLinkedOrConnected() ) {
      resState = 0;
      ktxtProc.setStrLastError( this.getClass(), "process is not linked" );
    }

    ktxtProc.triggerRequest( this.nCmd );


    // check response
    if ( this.nResponse != 1 ) {
      return;
    }

    if ( eitRequest == null ) {
      return;
    }
    String strDestTargetName = ( (EIT_C_PushChannelOpenReq)eitRequest ).getStrDestTargetName();
    ( (EIT_C_PushChannelOpenReq)eitRequest ).getStrDeviceId();


    // check connection target
    if ( resState == 1 ) {
      EIT_T_TargetCon targetCon =
        ktxtProc.getPoolOfTargetsC().getByTargetName( strDestTargetName );
      if ( targetCon == null ) {
        EAO_System.toDebug( 3,
          "===> connected pipe Channel: " + this.nChannel );

        EAO_System.toDebug( 3,
          "===> processIptPrepare: add target '" + strDestTargetName + "' as connected" );
        // The new connection is given both the request and this response object before it is added
        // to the pool.
        targetCon = new EIT_T_TargetCon( ktxtProc );
        targetCon.setEitCmdOpenReq( (EIT_C_PushChannelOpenReq)eitRequest );
        targetCon.setEitCmdOpenRes( this );
        ktxtProc.getPoolOfTargetsC().add( targetCon );
      }
      else {
        EAO_System.toDebug( 3,
          "**** MESSAGE **** connected target is found and will be used" );
      }

    }
  }


  public long getLDataSourceId() {
    return this.lDataSourceId;
  }


  @Override
  public Object clone() throws CloneNotSupportedException {

    EIT_C_PushChannelOpenRes eitClone = new EIT_C_PushChannelOpenRes();

    eitClone.bExported = this.bExported;
    eitClone.bImported = this.bImported;
    eitClone.bytRawData = this.bytRawData;
    eitClone.lLen = this.lLen;
    eitClone.nCmd = this.nCmd;
    eitClone.nResCmd = this.nResCmd;
    eitClone.nSeqNumber = this.nSeqNumber;
    eitClone.strCmd = this.strCmd;

    eitClone.nResponse = this.nResponse;
    eitClone.nChannel = this.nChannel;
    eitClone.lDataSourceId = this.lDataSourceId;
    eitClone.nMaxPacketSize = this.nMaxPacketSize;
    eitClone.nMaxWindowSize = this.nMaxWindowSize;
    eitClone.nStatus = this.nStatus;
    eitClone.lTargetCount = this.lTargetCount;

    return eitClone;
  }
}
