/*
 * Carries one block of pushed data over an open channel: channel number, data source id, a status
 * byte of flag bits, a block number and a byte payload. On the sending side, setByPushChannelOpen
 * takes the channel and source id from an open response. processCmdSend then checks for a
 * connected target on that channel, numbers, serialises and writes the packet, and keeps the
 * request when a response is expected. On the receiving side, processCmdRecv parses the packet,
 * hands the payload to the target registered for the channel, and always builds an
 * EIT_C_PushDataTransferRes that echoes the fields with a result code.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_PushDataTransferReq extends EIT_C_CmdBaseReq  {


  protected int nChannel = 0;
  protected long lDataSourceId = 0;
  protected short nStatus = 0;
  protected short nBlockNumber = 0;
  protected byte bytPayload[] = null;


  public EIT_C_PushDataTransferReq() {
    super("Push-Data-Transfer-Request", 0x9002, 0x1002);
    }

  /**
   * Each flag setter ORs a bit into nStatus (0x80, 0x40 or 0x20), and none clears one. Bits
   * therefore accumulate until setNStatus overwrites the whole value.
   */
  protected void setStatusFIN(){
    nStatus |= 0x80;
  }

  protected void setStatusSYN(){
    nStatus |= 0x40;
  }

  protected void setStatusACK(){
    nStatus |= 0x20;
  }

  /**
   * Only the two lowest bits of prio are kept: setStatusPrio(6) ORs in 6 & 3 = 2. Because the
   * value is ORed, an earlier priority's bits remain set.
   */
  protected void setStatusPrio(int prio){
    nStatus |= prio & 0x03;
  }


  @Override
  public byte[] getObjAsByteArr() {
    ByteArrayOutputStream dataOut = null;
    ByteArrayOutputStream resOut = null;
    byte bytRes[] = null;

    try {
      dataOut = new ByteArrayOutputStream();

      dataOut.write( EIT_T_Convert.cvrtToUINT32( this.nChannel ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT32( this.lDataSourceId ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nStatus ) );
      dataOut.write( EIT_T_Convert.cvrtToUINT08( this.nBlockNumber ) );
      dataOut.write( EIT_T_Convert.cvrtToVarBYTEARR( this.bytPayload, this.bytPayload.length ) );

      // For example, with an encoded payload of n bytes the body is 10 + n bytes, and lLen adds
      // the 8 header bytes.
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

    this.nChannel = ( int )EIT_T_Convert.cvrtFromUINT32( bytRawdata, pos );
    pos += 4;
    this.lDataSourceId = EIT_T_Convert.cvrtFromUINT32( bytRawdata, pos );
    pos += 4;
    this.nStatus = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );
    pos++;
    this.nBlockNumber = EIT_T_Convert.cvrtFromUINT08( bytRawdata, pos );
    pos++;
    this.bytPayload = EIT_T_Convert.cvrtFromVarBYTEARR( bytRawdata, pos );



    this.debug( "setObjByByteArr" );
  }


  @Override
  public EIT_C_CmdBaseRes processCmdRecv( EIT_T_KoKo_Proc ktxtProc ) throws Exception {
    short resState = 1;
    EIT_T_TargetReg targetReg = null;

    if ( ktxtProc == null ) {
      return null;
    }

    // is process connected with client
    if ( !ktxtProc.isLinkedOrConnected() ) {
      resState = 0;
      ktxtProc.setStrLastError( this.getClass(), "process is not linked" );
    }

    this.setObjByByteArr( this.bytRawData );

    // do we have a pushtarget - response is needed by client
    if ( resState == 1 ) {
      targetReg = ktxtProc.getPoolOfTargetsR().getByChannel( this.nChannel );
      if ( targetReg == null ) {
        resState = 2;
        ktxtProc.setStrLastError( this.getClass(), "no registered pushtarget found" );
    }
    }

    if ( resState == 1 ) {
      // push payload to pushTarget
      EAO_System.toDebug( 5,
        "===> send Payload to application - bytes:" + this.bytPayload.length );

      // Only on success is the payload passed to the registered target and the value 4 ORed into
      // nTransFlagsIptToAppl.
      targetReg.sendDataToAppl( new EAO_ByteArray( this.bytPayload ) );

      ktxtProc.nTransFlagsIptToAppl |= 4;
    }

    EIT_C_PushDataTransferRes response = new EIT_C_PushDataTransferRes();

    response.setSeqNumber( ktxtProc.getNextSeqNumber() );
    response.setNResponse( resState );
    response.setNChannel( this.nChannel );


    response.setLDataSourceId( this.lDataSourceId );
    response.setNStatus( this.nStatus );
    response.setNBlockNumber( this.nBlockNumber );


    return response;
  }


  @Override
  public void debug( String strComment ) {
    EAO_System.toDebug( 3,
      headToString( strComment ) + " chanNum:" + this.nChannel + " dataSrc:" + this.lDataSourceId + " status:0x " + Integer.toHexString( this.nStatus )
      + " blockNum: " + this.nBlockNumber + " sizeData: " + this.bytPayload.length );
  }


  @Override
  public void processCmdSend( EIT_T_KoKo_Proc ktxtProc ) throws Exception {

    EIT_T_TargetCon targetCon = ktxtProc.getPoolOfTargetsC().getByChannel( this.nChannel );
    if ( targetCon == null ) {
      throw new Exception( "not connected for channel " + this.nChannel );
     }


    // set seq number
    this.setSeqNumber( ktxtProc.getNextSeqNumber() );

    // assemble data
    byte bytData[] = this.getObjAsByteArr();

    ktxtProc.getOutCmdToIPT().write( bytData );

    // store request object if response is expected
    if ( this.nResCmd > 0 ) {
      ktxtProc.getPoolOfCmdReq().put( this );
    }
  }


  public int getNChannel() {
    return nChannel;
  }
  public void setNChannel( int nChannel ) {
    this.nChannel = nChannel;
  }
  public long getLDataSourceId() {
    return lDataSourceId;
  }
  public void setLDataSourceId( long lDataSourceId ) {
    this.lDataSourceId = lDataSourceId;
  }


  public short getNBlockNumber() {
    return nBlockNumber;
  }
  public void setNBlockNumber( short nBlockNumber ) {
    this.nBlockNumber = nBlockNumber;
  }


  /**
   * A null response is ignored and leaves the channel and source id unchanged.
   */
  public void setByPushChannelOpen( EIT_C_PushChannelOpenRes response ) {
    if ( response == null ) {
      return;
    }
    this.lDataSourceId = response.getLDataSourceId();
    this.nChannel = response.getNChannel();
  }
  public byte[] getBytPaylaod() {
    return bytPayload;
  }


  public void setBytPayload( byte bytPayload[] ) {
    this.bytPayload = bytPayload;
  }


  public short getNStatus() {
    return nStatus;
  }


  public void setNStatus( short nStatus ) {
    this.nStatus = nStatus;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {

    EIT_C_PushDataTransferReq eitClone = new EIT_C_PushDataTransferReq();

    eitClone.bExported = this.bExported;
    eitClone.bImported = this.bImported;
    eitClone.bytRawData = this.bytRawData;
    eitClone.lLen = this.lLen;
    eitClone.nCmd = this.nCmd;
    eitClone.nResCmd = this.nResCmd;
    eitClone.nSeqNumber = this.nSeqNumber;
    eitClone.strCmd = this.strCmd;

    eitClone.nChannel = this.nChannel;
    eitClone.lDataSourceId = this.lDataSourceId;
    eitClone.nStatus = this.nStatus;
    eitClone.nBlockNumber = this.nBlockNumber;
    eitClone.bytPayload = this.bytPayload;

    return eitClone;
  }
}
