/*
 * Asks the peer to remove a registered push target, identified only by its name. The sender fills
 * in the name with setStrPushTargetName or setByTarget, and getObjAsByteArr writes it after the
 * header. On the receiver, processCmdRecv reads the name back from offset 8 and removes the
 * matching entry from the pool of registered targets. It always answers with an
 * EIT_C_PushTargetDeregisterRes carrying the result code and the name.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_PushTargetDeregisterReq extends EIT_C_CmdBaseReq {

  protected String strPushTargetName = null;

  public EIT_C_PushTargetDeregisterReq() {
    super( "Push-Target-Deregister-Request", 0xC006, 0x4006 );
  }


  @Override
  public EIT_C_CmdBaseRes processCmdRecv( EIT_T_KoKo_Proc ktxtProc ) throws Exception {
    EIT_T_TargetReg targetReg = null;
    short resState = 1;

    if ( ktxtProc == null ) {
      // Fatal ERROR - no reference to Process
      return null;
    }

    // is process connected with client
    if ( !ktxtProc.isLinkedOrConnected() ) {
      resState = 0;
      ktxtProc.setStrLastError( this.getClass(), "process is not linked" );
    }

    if ( resState == 1 ) {
      // get data from object
      this.setObjByByteArr( this.bytRawData );

      // test if target is registered
      targetReg = ktxtProc.getPoolOfTargetsR().getByTargetName( this.strPushTargetName );
      if ( targetReg == null ) {
        resState = 0;
        ktxtProc.setStrLastError( this.getClass(), "registered target not found" );
      }
    }

    if ( resState == 1 ) {
      EAO_System.toDebug( 3,
        "===> remove registered target '" + this.strPushTargetName + "'" );
      ktxtProc.getPoolOfTargetsR().removeByTargetName( this.strPushTargetName );
    }

    // create response object - needed in all cases
    EIT_C_PushTargetDeregisterRes response = new EIT_C_PushTargetDeregisterRes();
    response.setSeqNumber( ktxtProc.getNextSeqNumber());
    response.setNResponse( resState );
    response.setStrPushTargetName( this.strPushTargetName );

    return response;
  }


  @Override
  public byte[] getObjAsByteArr() {
    ByteArrayOutputStream dataOut = null;
    ByteArrayOutputStream resOut = null;
    byte bytRes[] = null;

    try {
      dataOut = new ByteArrayOutputStream();

      dataOut.write( EIT_T_Convert.cvrtToSTRARR( this.strPushTargetName ) );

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

    // set header
    super.setHeadByByteArr( bytRawdata );

    this.strPushTargetName = EIT_T_Convert.cvrtFromSTRARR( bytRawdata, 8 );

    this.debug( "setObjByByteArr" );
  }


  @Override
  public void debug( String strComment ) {
    EAO_System.toDebug( 3,
      headToString( strComment ) + " target:"  + this.strPushTargetName );
  }


  //EIT_C_PushTargetDeregisterReq specific methods

  public String getStrPushTargetName() {
    return strPushTargetName;
  }


  public void setStrPushTargetName( String strPushTargetName ) {
    this.strPushTargetName = strPushTargetName;
  }


  /**
   * Throws when no target is given, rather than leaving the name unchanged.
   */
  public void setByTarget( EIT_T_TargetReg targetReg ) throws Exception {
    if ( targetReg == null ) {
      throw new Exception( "target is null" );
    }
    this.strPushTargetName = targetReg.getStrTargetName();
  }


  @Override
  public Object clone() throws CloneNotSupportedException {

    EIT_C_PushTargetDeregisterReq eitClone = new EIT_C_PushTargetDeregisterReq();
    eitClone.bExported = this.bExported;
    eitClone.bImported = this.bImported;
    eitClone.bytRawData = this.bytRawData;
    eitClone.lLen = this.lLen;
    eitClone.nCmd = this.nCmd;
    eitClone.nResCmd = this.nResCmd;
    eitClone.nSeqNumber = this.nSeqNumber;
    eitClone.strCmd = this.strCmd;

    eitClone.strPushTargetName = this.strPushTargetName;


    return eitClone;
  }
}
