package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;

/**
 * EIT IO Mapper according to the EAO_ByteArrayIO interface
 */
public class EIT_Io_Mapper implements EAO_ByteArrayIO 
{
  
  /** object for internals use */
  private EIT_Io_Basics eitIO = null;

  /** flag do transfer via commandlink */
  private boolean bUseLink = false;
  
  /** target name when push-target is set by ctor */
  private String strTargetName = null;
  
  /** input transfer object */
  private EIT_T_DataTransfer eitIO_Input = null;
  
  /** output transfer object */
  private EIT_T_DataTransfer eitIO_Output = null;
  
  
  /**
   * ctor for default transfer mode
   * 
   * @param eitIoBasicsSrc
   */
  public EIT_Io_Mapper( final EIT_Io_Basics eitIoBasicsSrc )
  {
    // A null source fails at construction, not on first read or write.
    if( null == eitIoBasicsSrc )
      throw new NullPointerException();

    eitIO = eitIoBasicsSrc;
  }
  
  
  /**
   * ctor for link transfer mode
   * 
   * @param eitIoBasicsSrc
   * @param bUseLink_
   */
  public EIT_Io_Mapper( final EIT_Io_Basics eitIoBasicsSrc, boolean bUseLink_ )
  {
    if( null == eitIoBasicsSrc )
      throw new NullPointerException();

    eitIO = eitIoBasicsSrc;
    bUseLink = bUseLink_;
  }
  
  /**
   * ctor for push target transfer mode
   * 
   * @param eitIoBasicsSrc
   * @param strPushTargetName
   */
  public EIT_Io_Mapper( final EIT_Io_Basics eitIoBasicsSrc, String strPushTargetName )
  {
    if( (null == eitIoBasicsSrc) && (null == strPushTargetName) )
      throw new NullPointerException();
    
    eitIO = eitIoBasicsSrc;
    strTargetName = strPushTargetName;
  }

  
  /**
   * returns number of avail bytes in input-q (count depends on transfer mode!)
   * 
   * @return number of avail
   */
  public int getNAvail() throws Exception
  {
    // The transfer objects are set up lazily on the first read, write or count.
    if( null == eitIO_Input )
      setTransferObjects();
    
    return eitIO_Input.getNAvailRecvd();
  }
  

  /**
   * read bytes from input-q (see mode on transfer)
   * 
   * @return read bytes
   * @throws Exception
   */
  public EAO_ByteArray readBytes() throws Exception
  {
    if( null == eitIO_Input )
      setTransferObjects();

    return eitIO_Input.recv();
  }


  /**
   * write bytes to out-q (see mode on transfer)
   * 
   * @param bytToSend
   * @throws Exception
   */
  public void writeBytes
  ( 
    final EAO_ByteArray bytToSend 
  )
  throws Exception
  {
    // The same call sets the output object, so whichever method runs first sets up both.
    if( null == eitIO_Output )
      setTransferObjects();

    // send bytes
    eitIO_Output.send( bytToSend );
  }
  
  
  /**
   * set protected in/out transfer objects according to the transmode bUseLink 
   */
  private void setTransferObjects() 
    throws Exception
  {
    // Push-target mode is checked before link mode; either one throws on first use, not in the
    // constructor.
    if( null != strTargetName )
    {
      throw new Exception( "EIT_Io_Mapper-->Push-Transfer not implemented!" );
    }
    if( bUseLink )
    {
      throw new Exception( "EIT_Io_Mapper-->Link-Transfer not implemented!" );
    }
    // Input and output are the same handler link object, so reads and writes go through one
    // transfer object.
    eitIO_Input  = eitIO.getKtxtProc().eitTransLink;
    eitIO_Output = eitIO.getKtxtProc().eitTransLink;
  }
}
