/*
 * Answers one push data transfer: a response code followed by the channel, data source id, status
 * and block number of the transfer being acknowledged. On the receiving side,
 * EIT_C_PushDataTransferReq fills it through the setters. When it arrives back, processIptPrepare
 * parses it and checks that its four echoed fields equal those of the request it answers,
 * recording an error on a mismatch. processCmdRecv only parses the raw bytes.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_PushDataTransferRes extends EIT_C_CmdBaseRes {


  protected int nChannel = 0;
  protected long lDataSourceId = 0;
  protected short nStatus = 0;
  protected short nBlockNumber = 0;


  public EIT_C_PushDataTransferRes() {
    super("Push-Data-Transfer-Response", 0x1002);
  }

  @Override
  public void processCmdRecv( EIT_T_KoKo_Proc ktxtProc ) throws Exception {
    short resState = 1;

    if ( resState == 1 ) {
      this.setObjByByteArr( this.bytRawData );

    }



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
    this.nStatus = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );
    pos++;
    this.nBlockNumber = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );

    this.debug( "setObjByByteArr" );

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
      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nStatus ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nBlockNumber ) );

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


  public void setLDataSourceId( long lDataSourceId ) {
    this.lDataSourceId = lDataSourceId;
  }


  public void setNBlockNumber( short nBlockNumber ) {
    this.nBlockNumber = nBlockNumber;
  }


  public void setNChannel( int nChannel ) {
    this.nChannel = nChannel;
  }


  public void setNStatus( short nStatus ) {
    this.nStatus = nStatus;
  }

  @Override
  public void debug( String strComment ) {
    EAO_System.toDebug( 3,
      headToString( strComment ) + " response:0x" + Integer.toHexString( this.nResponse ) + " chanNum:" + this.nChannel + " dataSrc:" + this.lDataSourceId + " status:0x " + Integer.toHexString( this.nStatus )
      + " blockNum: " + this.nBlockNumber );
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


    // check if response matchs the request
    if ( resState == 1 ) {
      int nRefChannel = ( (EIT_C_PushDataTransferReq)eitRequest ).getNChannel();
      long lRefDataSourceId = ( (EIT_C_PushDataTransferReq)eitRequest ).getLDataSourceId();
      short nRefStatus = ( (EIT_C_PushDataTransferReq)eitRequest ).getNStatus();
      short nRefBlockNumber = ( (EIT_C_PushDataTransferReq)eitRequest ).getNBlockNumber();

      // All four fields must be equal. For example, a reply for block 3 to a request for block 4
      // records "response does not match request" as the last error.
      if ( (nChannel != nRefChannel) ||
           (lDataSourceId != lRefDataSourceId ) ||
           (nStatus != nRefStatus) ||
           (nBlockNumber != nRefBlockNumber) ) {
        resState = 0;
        ktxtProc.setStrLastError( this.getClass(), "response does not match request" );




      }
    }
  }


  @Override
  public Object clone() throws CloneNotSupportedException {

    EIT_C_PushDataTransferRes eitClone = new EIT_C_PushDataTransferRes();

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
    eitClone.nStatus = this.nStatus;
    eitClone.nBlockNumber = this.nBlockNumber;

    return eitClone;
  }
}
