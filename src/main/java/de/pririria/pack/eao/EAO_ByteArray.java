package de.pririria.pack.eao;

import java.io.Serializable;

/**
 * <p>This class is the interface of a <b>byte[] (byte array)</b>. It consists of
 * a <b>byte array</b> member itself, a <b>timestamp</b> and many additional
 * attributes.</p>
 * 
 */
public class EAO_ByteArray implements Serializable
{
  /**
   * <p>Represents the actual <b>byte array</b>.</p>
   */
  private byte[] bytPayload = null;

  /**
   * <p>Represents the timestamp of the <b>byte array</b>.</p>
   */
  private EAO_Timestamp eaoTs = null;
  private int nBegIndex = -1;
  private EAO_Timestamp eaoTsBeg = null;
  private int nEndIndex = -1;
  private EAO_Timestamp eaoTsEnd = null;

  /**
   * <p>Self explaining constructor that sets the new <b>byte array</b>
   * <I>bytNewPayload</I> and creates a <b>timestamp</b> internally.</p>
   * 
   * @param bytes of type <code>byte[]</code>
   */
  public EAO_ByteArray( byte[] bytNewPayload )
  {
    setBytPayload( bytNewPayload );
  }

  /**
   * <p>Self explaining constructor that sets the new <b>byte array</b>
   * <I>bytNewPayload</I> and creates a <b>timestamp</b> internally.</p>
   * 
   * @param bytes of type <code>byte[]</code>
   * @param bSetTimeToInvalid of type <code>boolean</code>
   */
  public EAO_ByteArray( byte[] bytNewPayload, boolean bSetTimeToInvalid )
  {
    bytPayload = bytNewPayload;
    if ( bSetTimeToInvalid )
    {
      eaoTs = new EAO_Timestamp();
    }
    else
    {
      eaoTs = EAO_TimeHelper.getEaoLocBySysTime();
    }
  }

  /**
   * <p>Self explaining constructor that sets the new <b>byte array</b>
   * <I>bytNewPayload</I> and creates a <b>timestamp</b> internally.</p>
   * 
   * @param bytes of type <code>byte[]</code>
   * @param lTime of type <code>long</code>
   */
  public EAO_ByteArray( byte[] bytNewPayload, long lTime )
  {
    bytPayload = bytNewPayload;
    eaoTs = new EAO_Timestamp( lTime );
  }

  /**
   * <p>Self explaining constructor that sets the new <b>byte array</b>
   * <I>bytNewPayload</I> and creates a <b>timestamp</b> internally.</p>
   * 
   * @param bytes of type <code>byte[]</code>
   * @param tstamp of type <code>EAO_Timestamp</code>
   */
  public EAO_ByteArray( byte[] bytNewPayload, EAO_Timestamp eaoNewTimestamp )
  {
    bytPayload = bytNewPayload;
    if ( eaoNewTimestamp != null )
    {
      eaoTs = eaoNewTimestamp;
    }
    else
    {
      eaoTs = EAO_TimeHelper.getEaoLocBySysTime();
    }
  }

  /**
   * <p>This method returns the <b>timestamp</b> of the <b>byte array</b>.</p>
   * 
   * @return Returns a <code>EAO_Timestamp</code> corresponding to the instance
   * of the <b>byte array</b>.
   */
  public EAO_Timestamp getEaoTimestamp()
  {
    return eaoTs;
  }

  /**
   * <p>This method returns the <b>byte array</b> of the instance.</p>
   * 
   * @return byte[] Returns a <b>byte array</b>.
   */
  public byte[] getBytPayload()
  {
    return bytPayload;
  }

  /**
   * <p>This method sets the <b>byte array</b> of the instance and sets the
   * <b>timestamp</b> to the local system time.</p>
   * 
   * @param bytes
   */
  public void setBytPayload( byte[] bytNewPayload )
  {
    bytPayload = bytNewPayload;
    eaoTs = EAO_TimeHelper.getEaoLocBySysTime();
  }

  /**
   * <p>This method returns the <b>byte array</b> of the instance.</p>
   * 
   * @return Returns a <b>byte array</b>.
   */
  public byte[] getBytPayload( boolean bSetTimeToLocal )
  {
    if ( bSetTimeToLocal )
    {
      eaoTs = EAO_TimeHelper.getEaoLocBySysTime();
    }
    return bytPayload;
  }

  /**
   * <p>This method returns the att BegIndex of the instance.</p>
   * 
   * @return int Returns BegIndex.
   */ 
  public int getNBegIndex()
  {
    return nBegIndex;
  }

  /**
   * <p>This method sets the att BegIndex of the instance.</p>
   * 
   * @param int
   */ 
  public void setNBegIndex( int nNewBegIndex )
  {
    nBegIndex = nNewBegIndex;
  }

  /**
   * <p>This method returns the att BegTimestamp of the instance.</p>
   * 
   * @return EAO_Timestamp Returns BegTimestamp.
   */ 
  public EAO_Timestamp getEaoTsBeg()
  {
    return eaoTsBeg;
  }

  /**
   * <p>This method sets the att BegTimestamp of the instance.</p>
   * 
   * @param EAO_Timestamp
   */ 
  public void setEaoTsBeg( EAO_Timestamp eaoTsNewBeg )
  {
    eaoTsBeg = eaoTsNewBeg;
  }

  /**
   * <p>This method returns the att EndIndex of the instance.</p>
   * 
   * @return int Returns EndIndex.
   */ 
  public int getNEndIndex()
  {
    return nEndIndex;
  }

  /**
   * <p>This method sets the att EndIndex of the instance.</p>
   * 
   * @param int
   */ 
  public void setNEndIndex( int nNewEndIndex )
  {
    nEndIndex = nNewEndIndex;
  }

  /**
   * <p>This method returns the att EndTimestamp of the instance.</p>
   * 
   * @return EAO_Timestamp Returns EndTimestamp.
   */ 
  public EAO_Timestamp getEaoTsEnd()
  {
    return eaoTsEnd;
  }
 
  /**
   * <p>This method sets the att EndTimestamp of the instance.</p>
   * 
   * @param EAO_Timestamp
   */ 
  public void setEaoTsEnd( EAO_Timestamp eaoTsNewEnd )
  {
    eaoTsEnd = eaoTsNewEnd;
  }

  protected EAO_ByteArray()
  {
  }

}
