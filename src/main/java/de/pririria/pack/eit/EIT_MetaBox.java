package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;

/**
 * container for a request/response pair
 */
public class EIT_MetaBox
{

  /** request command */
  protected EIT_C_CmdBaseReq eitRequest = null;

  /** response command */
  protected EIT_C_CmdBaseRes eitResponse = null;

  /** UTC for send update */
  protected EAO_Timestamp eaoTimestampSend = null;

  /** UTC for recv update */
  protected EAO_Timestamp eaoTimestampRecv = null;


  /** last error response */
  protected byte[] bytErrorResponse = null;

  
  
  /**
   * std ctor
   */
  public EIT_MetaBox()
  {
  }


  /**
   * getter for eitRequest
   * 
   * @return EIT_C_CmdBaseReq
   */
  public synchronized EIT_C_CmdBaseReq getEitRequest()
  {
      return eitRequest;
  }


  /**
   * setter for eitRequest
   * 
   * @param eitRequest
   */
  public synchronized void setEitRequest( EIT_C_CmdBaseReq eitRequest )
  {
    this.eitRequest = eitRequest;
  }


  /**
   * getter for eitResponse
   * 
   * @return EIT_C_CmdBaseRes
   */
  public synchronized EIT_C_CmdBaseRes getEitResponse()
  {
      return eitResponse;
  }


  /**
   * setter for eitResponse
   * 
   * @param eitResponse
   */
  public synchronized void setEitResponse( final EIT_C_CmdBaseRes eitResponse )
  {
    this.eitResponse = eitResponse;

    eaoTimestampRecv = EAO_TimeHelper.getEaoUtcBySysTime();
  }


  /**
   * getter for eaoTimestamp send: time of last send on working queues
   * 
   * @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTimestampSend()
  {
    return eaoTimestampSend;
  }


  /**
   * setter for eaoTimestamp send: time of last send on working queues
   */
  public synchronized void setEaoTimestampSend()
  {
    this.eaoTimestampSend = EAO_TimeHelper.getEaoUtcBySysTime();
  }


  /**
   * getter for eaoTimestamp receive: time of last receive on working queues
   * 
   * @return EAO_Timestamp
   */
  public EAO_Timestamp getEaoTimestampRecv()
  {
    return eaoTimestampRecv;
  }


  /**
   * getter for last error response
   * 
   * @return response
   */
  public synchronized byte[] getBytErrorResponse()
  {
    return bytErrorResponse;
  }


  /**
   * setter for last error response
   * 
   * @param bytErrorResponse
   */
  public synchronized void setBytErrorResponse( byte[] bytErrorResponse )
  {
    this.bytErrorResponse = bytErrorResponse;
  }

  
  /**
   * wait for a response (lTimeout ms, negative timeout waits without limit)
   * @param lTimeout
   * @return bool
   */
  public boolean waitForResponse( final long lTimeout )
  {
    // The deadline is taken before anything else. For example, lTimeout 20000 gives now plus 20 s,
    // checked every 100 ms.
    long lTimeRef = System.currentTimeMillis() + lTimeout;
    
    // Without a request this returns false at once and logs nothing.
    if( null == eitRequest )
      return false;
    
    // A negative timeout keeps the loop running until a response arrives; a timeout of 0 skips the
    // loop.
    while( (lTimeRef > System.currentTimeMillis()) 
            || 
           (0 > lTimeout)
         )
    {
      // The lock is held only for the check, so setEitResponse is not blocked while this thread
      // sleeps.
      synchronized( this )
      {
        // Both the response and its receive time must be set; setEitResponse sets them together.
        if( (null != eitResponse) && (null != eaoTimestampRecv) )
          return true;
      }

      try 
      {
        // An interrupt is ignored and the wait goes on until the deadline.
        Thread.sleep( EIT_Finals.N_DELAY_WAITINGSLEEP );
      }
      catch( InterruptedException ie_e )
      {
      }
    }// while()
    
    // A last check, so a response that is already set is also seen with a timeout of 0.
    synchronized( this )
    {
      if( (null != eitResponse) && (null != eaoTimestampRecv) )
        return true;
    }
    
    // This is also reached with a timeout of 0 when no response is set yet.
    EAO_System.toDebug( 3, "**** ERROR **** Timeout raised with delay of:" + lTimeout );
    
    return false;
  }


  /**
   * test on successfull command on EIT responseData
   * 
   * @param lTimeout
   * 
   * @return bool
   */
  public boolean isSuccessful( final long lTimeout )
  {
    if( waitForResponse( lTimeout ) )
    {
      // Only exactly 1 (N_CMD_STATE_IS_OK) counts as success; 0 and the push states fail.
      if(  1 == eitResponse.getNResponse() )
        return true;
        
      // This is logged only when a response arrived with a state other than 1; timeouts are logged
      // in waitForResponse.
      EAO_System.toDebug( 3,
                          "**** ERROR **** Err in Response:" 
                          + eitResponse.getNResponse() 
                        );
    }
    
    return false;
  }

}
