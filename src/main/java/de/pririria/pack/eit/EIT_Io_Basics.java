package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_System;

import java.util.Vector;

/**
 * pack base io class (base for mapper)
 */
public class EIT_Io_Basics
{
  
  /** store protocol handler */
  protected EIT_T_KoKo_Proc eitktxtProc = null;


  /** reference to logger */
  protected Vector vLogger = null;

  /**
   * consturctor with a KoKo-Proc core
   */
  public EIT_Io_Basics(final EIT_T_KoKo_Proc ktxtProc)
  {
    // The handler may be null; only isRunning checks for that, and every other method would throw
    // NullPointerException.
    eitktxtProc = ktxtProc;
  }
  

  /**
   * write command to ipt stream:<br>
   *   - sends requests from input stream
   *   - sends a response from input stream 
   * 
   * @param eitCmdReq request command
   * @return EIT MetaBox
   * @throws Exception error writing data to output connection
   */
  public EIT_MetaBox send( final EIT_C_CmdBaseReq eitCmdReq )
  throws Exception
  {
    EIT_MetaBox eitMetaBox = new EIT_MetaBox();
    eitMetaBox.setEitRequest( eitCmdReq );
    // This only queues the box and returns at once; callers wait on the returned box, e.g. with
    // waitForResponse.
    eitktxtProc.addCmdToSender( eitMetaBox );
    return eitMetaBox;
  }
  

  /**
   * set scramble key of the protocol handler
   * 
   * @param bytScrambleKey
   */
  public void setScrambleKey
  ( 
    final byte[] bytScrambleKey 
  )
  {
    eitktxtProc.setScrambleKey( bytScrambleKey ); 
  }


  /**
   * getter for protocol handler
   * 
   * @return EIT_T_KoKo_Proc
   */
  public EIT_T_KoKo_Proc getKtxtProc()
  {
    return eitktxtProc; 
  }


  /**
   * write command to ipt stream:<br>
   *   - sends requests from input stream
   *   - sends a response from input stream 
   * 
   * @param bytPayload
   * @return EIT MetaBox
   * @throws Exception
   */
  public EIT_MetaBox sendConnected( final byte[] bytPayload )
  throws Exception
  {
    EIT_C_DataTransferReq cmdDataReq = new EIT_C_DataTransferReq();
    cmdDataReq.setBytPayload( bytPayload );
    
    EIT_MetaBox eitMetaBox = new EIT_MetaBox();
    eitMetaBox.setEitRequest( cmdDataReq );
    // The payload is wrapped in a data transfer request and queued like any other request.
    eitktxtProc.addCmdToSender( eitMetaBox );

    return eitMetaBox;
  }


  /**
   * write data directly to connected target (link: commandchannel)
   * 
   * @param strTargetName
   * @param bytPayload
   * @return EIT MetaBox or null if target not found
   * @throws Exception
   */
  public EIT_MetaBox sendTargetCon
  ( 
    final String strTargetName,
    final byte[] bytPayload 
  )
  throws Exception
  {
    EIT_T_TargetCon targetCon = eitktxtProc.getPoolOfTargetsC().getByTargetName( strTargetName );

    if( null == targetCon )
    {
      // An unknown target is logged and gives null, while getNAvailOfTargetR throws for the same
      // case.
      EAO_System.toDebug( 3,
                             "**** ERROR **** Target " 
                           + strTargetName  
                           + " is not found in ConnectionPool!"
                        );
      return null;
    }

    return targetCon.sendDataToIPT( bytPayload );
  }


  /**
   * receive data directly from connected resource (link: Pushtarget-Id)
   * 
   * @param strTargetName
   * @return data
   * @throws Exception
   */
  public EAO_ByteArray recvTargetR 
  ( 
    final String strTargetName
  )
  throws Exception
  {
    EIT_T_TargetReg targetReg = eitktxtProc.getPoolOfTargetsR().getByTargetName( strTargetName );

    // An unregistered target gives null without a log entry.
    if( null == targetReg )
      return null;

    return targetReg.recvDataFromIpt();
  }
  

  /**
   * write command response to output stream (response only)
   * 
   * @param eitCmdRes
   * @return EIT MetaBox
   * @throws Exception
   */
  public EIT_MetaBox send( final EIT_C_CmdBaseRes eitCmdRes )
  throws Exception
  {
    EIT_MetaBox eitMetaBox = new EIT_MetaBox();
    eitMetaBox.setEitResponse( eitCmdRes );
    // This box holds no request, so its waitForResponse returns false at once.
    eitktxtProc.addCmdToSender( eitMetaBox );
    return eitMetaBox;
  }
  

  /**
   * is data from IPT?
   * 
   * @return bool
   */
  public boolean hasDataFromIPT()
  {
    return eitktxtProc.hasDataFromPeer();
  }

  
  /**
   * isLinked test on link
   * 
   * @return bool
   */
  public boolean isLinked( )
  {
    return eitktxtProc.isLinked();
  }


  /**
   * isConnected test on connection
   * 
   * @return bool
   */
  public boolean isConnected( )
  {
    return eitktxtProc.isConnected();
  }


  /**
   * isLinked or isConnected test on link or connection
   * 
   * @return bool
   */
  public boolean isLinkedOrConnected( )
  {
    return eitktxtProc.isLinkedOrConnected();
  }


  /**
   * test on pending resources for target
   * 
   * @param strTargetName
   * @return int nAvailResources
   * @throws Exception - thrown by error or target not found
   */
  public int getNAvailOfTargetR
  (
    final String strTargetName
  )
  throws Exception
  {
    EIT_T_TargetReg eitTargetName = eitktxtProc.getPoolOfTargetsR().getByTargetName( strTargetName );
    
    // An unknown target is an error here, not a zero count.
    if( null == eitTargetName )
      throw new Exception( EIT_ResTexte.getStringMw( "EIT_Io_BasicsRaw.STR.ErrNoRegisteredTarget" ));

    return eitTargetName.getNAvail();
  }

  
  /**
   * getter for protected logger
   * 
   * @return logger
   */
  public Vector getVLogger()
  {
    return vLogger;
  }

  
  /**
   * setter for protected logger
   * 
   * @param newVector logger
   */
  public void setVLogger( Vector newVector )
  {
    vLogger = newVector;
  }


  /**
   * setter for first char timeout (negative value sets default)
   * 
   * @param lNewToutFirstChr timeout
   */
  public void setLToutFirstChr( long lNewToutFirstChr )
  {
    // Only negative values restore the default of 15000 ms; zero is kept as given.
    if( 0 > lNewToutFirstChr )
      lNewToutFirstChr = EIT_Finals.L_TOUT_FIRST_CHR;

    lToutFirstChr = lNewToutFirstChr;
  }
  

  /**
   * setter for inter char timeout (negative value sets default)
   * 
   * @param lNewToutInterChr timeout
   */
  public void setLToutInterChr( long lNewToutInterChr )
  {
    // Only negative values restore the default of 1000 ms; zero is kept as given.
    if( 0 > lNewToutInterChr )
      lNewToutInterChr = EIT_Finals.L_TOUT_INTER_CHR;
    lToutInterChr = lNewToutInterChr;
  }


  /** timeout raised by read, when first char (block) was received: default 15sec */
  protected long lToutFirstChr = EIT_Finals.L_TOUT_FIRST_CHR;

  /** timeout raised by read, when inter char (block) was received: default 1sec */
  protected long lToutInterChr = EIT_Finals.L_TOUT_INTER_CHR;


  /**
   * is protocol handler running?
   * 
   * @return bool
   */
  public boolean isRunning()
  {
    // Without a handler the object reports not running, instead of throwing.
    if( null == eitktxtProc )
      return false;

    return eitktxtProc.isRunning();
  }


  /**
   * add entry to logger (strings are resolved as resource texts)
   * 
   * @param objToLog
   * @param nType
   * @param lTimestamp -1 for current time
   */
  public void addLogEntry
  ( 
    Object objToLog,
    int nType,
    long lTimestamp
  )
  {
    // Without a logger vector, logging is off and entries are dropped; null entries are dropped
    // too.
    if( (null == vLogger) || (null == objToLog) )
      return;

    // Only -1 means the current time; other negative timestamps are stored as given.
    if( -1 == lTimestamp )
      lTimestamp = System.currentTimeMillis();

    // String is final, so this class test matches every string; strings are treated as resource
    // keys and replaced by their text.
    if( String.class == objToLog.getClass() )
      objToLog = EIT_ResTexte.getStringMw( (String) objToLog );
    
    EAO_LogEntry eaoLe = new EAO_LogEntryHelper( objToLog, lTimestamp );
    eaoLe.setLogEntryType( nType );

    // Vector.add is synchronized, so several threads may log into the same vector.
    vLogger.add( eaoLe );
  }

}
