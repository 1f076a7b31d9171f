/*
 * Encodes and decodes version-4 application-layer PDUs. Each PDU is the type byte 4, then a
 * one-byte command tag, then four Java-serialized objects: a client or context id, a server id, a
 * text, and a parameter. Callers name commands by int command ids, which N_CMD_TAG_LIST maps to
 * tags; a response carries its request's tag with the top bit set. On sending, createAL_reqPDU and
 * createAL_resPDU pack a flag, the payload and the request-input object into a three-slot load
 * array, then call setMessage_req or setMessage_res, which frame the bytes through addFrame. On
 * receiving, checkPDU, the hasPDU_ tests and the xtractAL_ list methods decode through xtractAL,
 * which may replace the instance's request-input object.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ReqInput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class EPOS_AppLayer04 implements EPOS_AL, EPOS_Finals
{
  /**
   * When true, checkMsg requires the server id in a received command to equal the expected one;
   * the one-argument constructor sets this to the negation of bAllowAnonymousClients.
   */
  private boolean    bServerKnownByClient = true;
  /**
   * Only stored and returned by its getter and setter; no other code in this class reads it.
   */
  private boolean    bServerAutoClose     = false;
  /**
   * Request-input status object. getReqInputToSend attaches it to outgoing PDUs in states 1 to 3,
   * and xtractReqInput may replace it with one received in slot 2 of a load array; while it is
   * null, neither happens.
   */
  private EAO_ReqInput eaoReqInputObj     = null;

  // column indices of 'N_CMD_TAG_LIST'
  private final static int N_IDX_ALG_CMD = 0;
  /**
   * Column 0 holds the one-byte tag and column 1 the int command id handed to callers.
   */
  private final static int N_IDX_OBIS    = 1;

  // indices and size of the load array sent with each PDU
  private final static int N_LOAD_IDX_RESET_OR_DONE = 0;
  /**
   * These values match the literal slots 0, 1 and 2 and the array size 3 used in createAL_reqPDU,
   * createAL_resPDU and xtractAL, so changing the layout means changing those literals too.
   */
  private final static int N_LOAD_IDX_NLAST         = 1;
  private final static int N_LOAD_IDX_REQINPUT      = 2;
  private final static int N_LOAD_SIZE              = 3;

  // classes a received PDU may carry: standard data classes, the URL of the
  // JRE license in the package info, and the own package trees
  private final static ObjectInputFilter OBJ_INPUT_FILTER = ObjectInputFilter.Config.createFilter(
    "java.lang.*;java.util.*;java.math.*;java.sql.*;java.net.URL;de.pririria.**;de.aldavel.**;!*" );

  /**
   * Searched linearly by getObisForALcmd and getALcmdForObis, and the first matching row wins. Tag
   * 0x00 appears twice, so tag 0 maps to -1 through the first row, while id -2097151744 still maps
   * back to tag 0 through the second. Every tag is below 0x80, leaving the top bit free to mark
   * responses.
   */
  private final static int[][] N_CMD_TAG_LIST = new int[][]
  {
    //-ALcmd-ObisCmd------------------------------------------------------------
    { 0x00, -1          },  //!nothing!
    { 0x00, -2097151744 },
    { 0x0b, -2097151488 },
    { 0x01, -2097151733 },
    { 0x12, -2097151741 },
    { 0x17, -2097151732 },
    { 0x18, -2097151731 },
    { 0x41, -2097150976 },
    { 0x40, -2097150975 },
    { 0x44, -2097150974 },
    { 0x43, -2097150973 },
    { 0x42, -2097150972 },
    { 0x45, -2097150971 },
    { 0x47, -2097150970 },
    { 0x46, -2097150969 },
    { 0x48, -2097150968 },
    { 0x60, -2097150965 },
    { 0x61, -2097150966 },
    { 0x62, -2097150967 },
    { 0x53, -2097150720 },
    { 0x55, -2097150719 },
    { 0x5D, -2097150718 },
    { 0x50, -2097150717 },
    { 0x58, -2097150716 },
    { 0x5C, -2097150707 },
    { 0x52, -2097150715 },
    { 0x56, -2097150714 },
    { 0x5B, -2097150713 },
    { 0x5A, -2097150712 },
    { 0x57, -2097150711 },
    { 0x59, -2097150710 },
    { 0x54, -2097150709 },
    { 0x51, -2097150708 },
    { 0x15, -2097151740 },
    { 0x0d, -2097151232 },
    { 0x10, -2097151231 },
    { 0x0f, -2097151230 },
    { 0x11, -2097151229 },
    { 0x16, -2097151228 },
    { 0x0e, -2097151227 },
    { 0x13, -2097151739 },
    { 0x09, -2097151487 },
    { 0x03, -2097151738 },
    { 0x08, -2097151486 },
    { 0x02, -2097151737 },
    { 0x06, -2097151736 },
    { 0x05, -2097151485 },
    { 0x0c, -2097151484 },
    { 0x7e, -2097151743 },
    { 0x7f, -2097151742 },
    { 0x0a, -2097151483 },
    { 0x04, -2097151735 },
    { 0x07, -2097151734 },
    { 0x14, -2097151226 },
  };
  //===============
  // CONSTRUCTORS |
  //===============================================================start=========
  public EPOS_AppLayer04()
  {
  }
  //-----------------------------------------------------------------------------
  public EPOS_AppLayer04( boolean bAllowAnonymousClients )
  {
    // Allowing anonymous clients turns off the server-id check in checkMsg; the no-argument
    // constructor keeps the check on.
    this.bServerKnownByClient = (!bAllowAnonymousClients);
  }
  //=================================================================stop=========

  //============================================================================
  public static byte[] setMessage_req
  (
    boolean bDebug,
    byte bytTypLL,
    String strKtxtId,
    String strServId,
    String strName,
    byte   bytCmdTag,
    Object objCmdPar
  )throws EPOS_Exception
  {
    ByteArrayOutputStream bytOstream = new ByteArrayOutputStream();
    ObjectOutputStream    objOstream;
    try
    {
      // The type byte and the tag are written raw before the object stream is opened, so they come
      // before its serialization header and readers can test them with plain read calls.
      bytOstream.write( 4 );
      bytOstream.write( bytCmdTag );
      objOstream  = new ObjectOutputStream( bytOstream );
      objOstream.writeObject( strKtxtId );
      objOstream.writeObject( strServId );
      objOstream.writeObject( strName );
      // objCmdPar and everything it references must be serializable; otherwise writeObject throws
      // and the failure is reported as 0060.
      objOstream.writeObject( objCmdPar );
      // Pushes the object stream's buffered data into bytOstream; without it, the array taken in
      // addFrame could lack the last objects.
      objOstream.flush();
    }
    catch( Exception e )
    {
      throw new EPOS_Exception( "0060_EPOS_A04_SMQ_WRITE",e.toString() );
    }
    // bytTypLL selects the frame as described at addFrame; 0 returns the bare PDU.
    return( addFrame( bytOstream,bytTypLL,bDebug ) );
  }
  //============================================================================
  public static Object getMessage_req
  (
    String[]  strName,
    String[]  strKtxtId,
    boolean   bDebug,
    String    strServId,
    byte      bytCmdTag,
    boolean   bStripLL,
    byte[]    bytPacket
  )throws EPOS_Exception
  {
    Object objCmdPar = null;
    String strServIdRead = null;
    byte[] bytNlast;
    // With bStripLL the link-layer frame is removed through getAuto first; otherwise bytPacket
    // must already start with the type byte.
    if( bStripLL )
      bytNlast = EPOS_LinkLayer.getAuto( bytPacket,bDebug );
     else
      bytNlast = bytPacket;
    ByteArrayInputStream bytIstream = new ByteArrayInputStream( bytNlast );
    // read returns -1 at end of data, and -1 never equals 4, so an empty packet fails here with
    // 0062.
    if( 4 != (byte)bytIstream.read() )
      throw new EPOS_Exception( "0062_EPOS_A04_GMQ_TYP" );
    // The tag must match exactly, top bit included, so a response tag such as (byte)0x8b is
    // refused when 0x0b is expected.
    if( bytCmdTag != (byte)bytIstream.read() )
      throw new EPOS_Exception( "0063_EPOS_A04_GMQ_CMD" );
    try
    {
      ObjectInputStream objIstream = new ObjectInputStream( bytIstream );
      // Under the JDK filter syntax, a pattern ending in .* accepts classes of that package only,
      // one ending in .** also accepts its subpackages, and the final !* rejects every other
      // class, which makes readObject throw InvalidClassException.
      objIstream.setObjectInputFilter( OBJ_INPUT_FILTER );
      // The objects are read in the order setMessage_req writes them; the first string is returned
      // to the caller through strKtxtId[0] and the text through strName[0], and a non-String in a
      // string slot throws ClassCastException.
      strKtxtId[0] = (String)objIstream.readObject();
      strServIdRead = (String)objIstream.readObject();
      strName[0] = (String)objIstream.readObject();
      objCmdPar = objIstream.readObject();
      // Tag 2 skips the server-id check. A null server id throws NullPointerException, and the
      // 0064 exception raised here is itself caught below and rethrown as 0061 carrying its text.
      if( (2 != bytCmdTag) && (!strServIdRead.equals( strServId ) ) )
        throw new EPOS_Exception( "0064_EPOS_A04_GMQ_SRV" );
    }
    catch( Exception e )
    {
      // Every failure inside the try, whether a filter rejection, truncated data or an id
      // mismatch, arrives as 0061 with the cause's toString.
      throw new EPOS_Exception( "0061_EPOS_A04_GMQ_READ",e.toString() );
    }
    return( objCmdPar );
  }
  //============================================================================
  public static byte[] setMessage_res
  (
    boolean bDebug,
    byte bytTypLL,
    String strKtxtId,
    String strServId,
    String strResult,
    byte   bytCmdTag,
    Object objCmdPar
  )throws EPOS_Exception
  {
    ByteArrayOutputStream bytOstream = new ByteArrayOutputStream();
    ObjectOutputStream    objOstream;
    try
    {
      // Same layout as setMessage_req, with the result text in the third slot; for responses, the
      // caller has already set the top bit of bytCmdTag.
      bytOstream.write( 4 );
      bytOstream.write( bytCmdTag );
      objOstream  = new ObjectOutputStream( bytOstream );
      objOstream.writeObject( strKtxtId );
      objOstream.writeObject( strServId );
      objOstream.writeObject( strResult );
      objOstream.writeObject( objCmdPar );
      objOstream.flush();
    }
    catch( Exception e )
    {
      throw new EPOS_Exception( "0070_EPOS_A04_SMS_WRITE",e.toString() );
    }
    return( addFrame( bytOstream,bytTypLL,bDebug ) );
  }
  //============================================================================
  public static Object getMessage_res
  (
    String[]  strResult,
    boolean   bDebug,
    String    strKtxtId,
    String    strServId,
    byte      bytCmdTag,
    boolean   bStripLL,
    byte[]    bytPacket
  )throws EPOS_Exception
  {
    Object objCmdPar = null;
    String strServIdRead = null;
    String strKtxtIdRead = null;

    byte[] bytNlast;
    if( bStripLL )
      bytNlast = EPOS_LinkLayer.getAuto( bytPacket,bDebug );
     else
      bytNlast = bytPacket;
    ByteArrayInputStream bytIstream = new ByteArrayInputStream( bytNlast );
    if( 4 != (byte)bytIstream.read() )
      throw new EPOS_Exception( "0072_EPOS_A04_GMS_TYP" );
    // At end of data read returns -1, which stays -1 as a byte, so a packet holding only the type
    // byte is reported as 0076 before the tag is compared.
    byte bytCmdRecv = (byte)bytIstream.read();
    if( bytCmdRecv == -1 )
      throw new EPOS_Exception( "0076_EPOS_A04_GMS_UCD" );
    // createAL_resPDU produces tags with the top bit set, so bytCmdTag must carry that bit as well
    // to match.
    if( bytCmdTag != bytCmdRecv )
    {
      throw new EPOS_Exception( "0073_EPOS_A04_GMS_CMD" );
    }
    try
    {
      ObjectInputStream objIstream = new ObjectInputStream( bytIstream );
      objIstream.setObjectInputFilter( OBJ_INPUT_FILTER );
      strKtxtIdRead = (String)objIstream.readObject();
      strServIdRead = (String)objIstream.readObject();
      strResult[0] = (String)objIstream.readObject();
      objCmdPar= objIstream.readObject();
      // -126 is the byte 0x82, the response form of tag 0x02; for it neither id is compared, just
      // as the request side skips the server-id check for tag 2.
      if( (-126) != bytCmdTag )
      {
        // Here the read ids go into locals and are compared with the caller's values.
        // getMessage_req, by contrast, hands the first string back through an array.
        if( !strServIdRead.equals( strServId ) )
          throw new EPOS_Exception( "0074_EPOS_A04_GMS_SRV" );
        if( !strKtxtIdRead.equals( strKtxtId ) )
          throw new EPOS_Exception( "0075_EPOS_A04_GMS_CKX" );
      }
    }
    catch( Exception e )
    {
      throw new EPOS_Exception( "0071_EPOS_A04_GMS_READ",e.toString() );
    }
    return( objCmdPar );
  }
  //============================================================================

  //                    *** CONFIGURATION ***

  //============================================================================
  public boolean getBServerAutoClose()throws EPOS_Exception
  {
    return( bServerAutoClose );
  }
  //============================================================================
  public void setBServerAutoClose( boolean bNewState )
  throws EPOS_Exception
  {
    this.bServerAutoClose = bNewState;
  }
  //============================================================================
  public EAO_ReqInput getReqInputCallBack()throws EPOS_Exception
  {
    return( this.eaoReqInputObj );
  }
  //============================================================================
  public void setReqInputCallBack( EAO_ReqInput eaoNewObj )
  throws EPOS_Exception
  {
    this.eaoReqInputObj = eaoNewObj;
  }
  //============================================================================
  public boolean getBServerKnownByClient()throws EPOS_Exception
  {
    return( bServerKnownByClient );
  }
  //============================================================================
  public void setBServerKnownByClient( boolean bNewState )
  throws EPOS_Exception
  {
    this.bServerKnownByClient = bNewState;
  }

  //                  ***  SERVER & CLIENT METHODS  ***

  //============================================================================
  // checks the server id of 'eposCmd' against 'strServerId' (if the server
  // has to be known by the client) and, if 'strClientId' is given, the
  // client id of 'eposCmd' against 'strClientId'
  //============================================================================
  public String checkMsg
  (
    EPOS_Cmd eposCmd,
    String strServerId,
    String strClientId,
    boolean bDebug
  )throws EPOS_Exception
  {
    // Returns null when every check passes and a localized error text otherwise; a null command or
    // a null expected server id is reported as a text, not an exception.
    if( (eposCmd == null) || (strServerId == null) )
      return( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCheckReq_Null" ) );

    if( bServerKnownByClient )
    {
      try
      {
        String strHlp = eposCmd.getStrServerId();
        // A missing server id in the command is turned into a NullPointerException, so the catch
        // below reports it as EPOS_Exception rather than as an error text.
        if( strHlp == null )
          throw new NullPointerException();
	      if( !strHlp.equals( strServerId ) )
	      {
	        return( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCheckReq_ServerId" ) );
	      }
      }
      catch( Exception e )
      {
        e.printStackTrace();
        throw new EPOS_Exception( e.getMessage() );
      }
    }
    try
    {
	    // The client-id check runs only when an expected id is given, independent of
	    // bServerKnownByClient.
	    if( strClientId != null )
	    {
        String strHlp = eposCmd.getStrClientId();
        if( strHlp == null )
          throw new NullPointerException();
        if( !strHlp.equals( strClientId ) )
          return( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCheckReq_ClientId" ) );
	    }
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new EPOS_Exception( e.getMessage() );
    }
    return( null );
  }
  //============================================================================
  public String checkPDU( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    // Null, or fewer than two bytes, returns the size error, since a PDU needs at least the type
    // byte and the tag.
    if( (bytNlast == null) || (bytNlast.length <= 0) || (1 >= bytNlast.length) )
      return( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCheckPDU_Size" ) );
    // The received type byte is appended in hex after sign extension, so 0x84 shows as ffffff84.
    if( 4 != bytNlast[0] )
      return( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCheckPDU_TypeNot04" )+Integer.toHexString( (int)bytNlast[0] ) );
    return( null );
  }
  //============================================================================
  // hasPDU_reqBye(...)/getPDU_reqBye()
  //============================================================================
  public boolean hasPDU_reqBye( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    String strError = checkPDU( bytNlast,bDebug );
    if( strError != null )
      throw new EPOS_Exception( strError );
    // Only the low seven bits of the tag are tested, so both 0x00 and its response form 0x80 count
    // as bye.
    if( 0 == (0x0000007F & bytNlast[1]) )
      return( true );
    else
      return( false );
  }
  //============================================================================
  public byte[] getPDU_reqBye()throws EPOS_Exception
  {
    // Each call returns the same array reference.
    return( STD_PDU_AL_04_BYE );
  }
  //============================================================================
  // hasPDU_reqQuit(...)/getPDU_reqQuit()
  //============================================================================
  public boolean hasPDU_reqQuit( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    String strError = checkPDU( bytNlast,bDebug );
    if( strError != null )
      throw new EPOS_Exception( strError );

    // Likewise, 0x7F and 0xFF both count as quit; 0x7F is also a table tag with its own command
    // id.
    if( 0x7F == (0x0000007F & bytNlast[1]) )
      return( true );
    else
      return( false );
  }
  //============================================================================
  public byte[] getPDU_reqQuit()throws EPOS_Exception
  {
    return( STD_PDU_AL_04_QUIT );
  }
  //============================================================================
  // maps the 'command tag' of the application layer v04 to the
  // corresponding 'command id' (-1 if unknown)
  //============================================================================
  public int getObisForALcmd( Object objALcmd )throws EPOS_Exception
  {
    if( objALcmd == null )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrGetObisForAL_null" ) );
    Byte bytAlCmd = null;
    int  nAlCmd = -1;
    try
    {
      // A non-Byte argument fails the cast and yields the type error. The 0x7f mask folds response
      // tags onto request tags: (byte)0x8b has intValue -117, and -117 & 0x7f is 0x0b, which finds
      // the row holding -2097151488.
      bytAlCmd = (Byte)objALcmd;
      nAlCmd = 0x7f & bytAlCmd.intValue();
    }
    catch( Exception e )
    {
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrGetObisForAL_type" ) );
    }
    for( int n = 0; n < N_CMD_TAG_LIST.length; n++ )
    {
      if( nAlCmd == N_CMD_TAG_LIST[n][N_IDX_ALG_CMD] )
        return( N_CMD_TAG_LIST[n][N_IDX_OBIS] );
    }
    // Reached for tags absent from the table, for example 0x19.
    return(  -1 );
  }

  //============================================================================
  // maps the 'command id' to the corresponding 'command tag' of the
  // application layer v04 (null if unknown)
  //============================================================================
  public Object getALcmdForObis( int nCmdAsObis )throws EPOS_Exception
  {
    for( int n = 0; n < N_CMD_TAG_LIST.length; n++ )
    {
      if( nCmdAsObis == N_CMD_TAG_LIST[n][N_IDX_OBIS] )
        return( new Byte( (byte)(N_CMD_TAG_LIST[n][N_IDX_ALG_CMD]) ) );
    }
    return( null );
  }
  //============================================================================
  // getStrClientId(...)
  //============================================================================
  public String getStrClientId( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    // Decodes the whole PDU, including the request-input update done in xtractReqInput, just to
    // read the client id.
    EPOS_Cmd objResult = xtractAL( bytNlast,bDebug );
    try
    {
      return( objResult.getStrClientId() );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new EPOS_Exception( e.getMessage() );
    }
  }
  //============================================================================
  public EPOS_Response getResponse
  (
    EPOS_Response[] eposResList,
    int  nIdx,
    EPOS_Request eposReq
  )throws EPOS_Exception
  {
    // A null list, an index past the end, or a null entry all produce the same parameter error.
    if( (eposResList == null) || (nIdx >= eposResList.length) )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrGetResponseParameter" ) );
    EPOS_Response eposRes = eposResList[ nIdx ];
    if( eposRes == null )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrGetResponseParameter" ) );

    if( eposReq != null )
    {
      byte bytCmdReq;
      byte bytCmdRes;
      try
      {
        // Both command ids are mapped back to table tags; an id missing from the table makes
        // byteValue fail on null, and the failure is rethrown as EPOS_Exception.
        bytCmdReq = ((Byte)getALcmdForObis( eposReq.getNCmdId() )).byteValue();
        bytCmdRes = ((Byte)getALcmdForObis( eposRes.getNCmdId() )).byteValue();
      }
      catch( Exception e )
      {
        e.printStackTrace();
        throw new EPOS_Exception( e.getMessage() );
      }
      // Table tags are all below 0x80, so the mask leaves bytCmdRes unchanged and the test is
      // plain equality: the response must name the same command as the request.
      if( bytCmdReq != (bytCmdRes & 0x7F) )
        throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrResCmdDoesntMatchReqCmd" ) );
    }
    return( eposRes );
  }
  //============================================================================
  // createAL_reqPDU(eposReqList,bDebug)
  //============================================================================
  public byte[] createAL_reqPDU( EPOS_Request[] eposReqList,boolean bDebug )throws EPOS_Exception
  {
    Object[]      objLoad = new Object[3];
    // Exactly one request per PDU is accepted.
    if( (eposReqList == null) || (1 != eposReqList.length) )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCreateALreqPDU_ReqList" ) );
    try
    {
      EPOS_Request eposReq = eposReqList[0];
      objLoad[0] = new Boolean( eposReq.getBFlag() );
      objLoad[1] = eposReq.getObjLoad();
      // Null when no request-input object is set or its state is not 1, 2 or 3.
      objLoad[2] = getReqInputToSend( bDebug );

      // The link-layer type (byte)0 leaves the PDU unframed, and the request's client id fills the
      // first string slot, which the static methods call strKtxtId.
      return(
        setMessage_req
        (
          bDebug,
          (byte)0,
          eposReq.getStrClientId(),
          eposReq.getStrServerId(),
          eposReq.getStrText(),
          ((Byte)getALcmdForObis( eposReq.getNCmdId() )).byteValue(),
          objLoad
        )
      );
    }
    catch( Exception e )
    {
      // Any failure, including one already wrapped by setMessage_req, is printed and rethrown with
      // only its message.
      e.printStackTrace();
      throw new EPOS_Exception( e.getMessage() );
    }
  }
  //============================================================================
  // xtractAL_reqList(byte[],boolean)
  //============================================================================
  public EPOS_Request[] xtractAL_reqList( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    EPOS_Cmd objContent = null;
    EPOS_Request eposReq;
    EPOS_Request[] objResult = null;
    objContent = xtractAL( bytNlast,bDebug );
    // Always a one-element array, matching the one-request rule of createAL_reqPDU.
    objResult = new EPOS_Request[1];
    eposReq = new EPOS_ReqAdapter( objContent );
    objResult[0] = eposReq;
    return( objResult );
  }
  //============================================================================

  //============================================================================
  // createAL_resPDU(eposResList,bDebug)
  //============================================================================
  public byte[] createAL_resPDU( EPOS_Response[] eposResList,boolean bDebug )throws EPOS_Exception
  {
    Object[]      objLoad = new Object[3];
    if( (eposResList == null) || (1 != eposResList.length) )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrCreatALreqPDU_ReqList" ) );
    try
    {
      EPOS_Response eposRes = eposResList[0];
      objLoad[0] = new Boolean( eposRes.getBFlag() );
      objLoad[1] = eposRes.getObjLoad();
      objLoad[2] = getReqInputToSend( bDebug );

      // The tag argument ORs 0xFFFFFF80 with the request tag to set the top bit: tag 0x0b becomes
      // (byte)0x8b, that is -117, which getObisForALcmd later masks back to 0x0b.
      return(
        setMessage_res
        (
          bDebug,
          (byte)0,
          eposRes.getStrClientId(),
          eposRes.getStrServerId(),
          eposRes.getStrText(),
          (byte)(0xFFFFFF80 | ((Byte)(getALcmdForObis( eposRes.getNCmdId() ))).byteValue()),
          objLoad
        )
      );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new EPOS_Exception( e.getMessage() );
    }
  }
  //============================================================================
  // xtractAL_resList(byte[],boolean)
  //============================================================================
  public EPOS_Response[] xtractAL_resList( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    EPOS_Cmd objContent = null;
    EPOS_Response eposRes;
    EPOS_Response[] objResult = null;
    objContent = xtractAL( bytNlast,bDebug );
    // Always a one-element array, holding the decoded command wrapped as a response.
    objResult = new EPOS_Response[1];
    eposRes = new EPOS_ResAdapter( objContent );
    objResult[0] = eposRes;
    return( objResult );
  }
  //============================================================================

  //============================================================================
  // decodes an application layer v04 PDU into a command object
  //============================================================================
  private EPOS_Cmd xtractAL( byte[] bytNlast,boolean bDebug )throws EPOS_Exception
  {
    Object  objCmdPar     = null;
    byte    bytCommand    = 0x00;
    String  strServId     = null;
    String  strClientId   = null;
    String  strText       = null;
    Boolean bResetOrDone  = null;
    Object[] objLoad      = null;

    // Fewer than two bytes leaves no room for both type and tag.
    if( (bytNlast == null) || (1 >= bytNlast.length) )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrXtractAL_Size" ) );
    ByteArrayInputStream objByteI = new ByteArrayInputStream( bytNlast );
    if( 4 != (byte)objByteI.read() )
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrXtractAL_Type" ) );
    // The tag is not checked against the table here; getObisForALcmd drops its top bit, so a
    // request and its response decode to the same command id, and an unknown tag gives -1.
    bytCommand = (byte)objByteI.read();
    try
    {
      ObjectInputStream objObjI = new ObjectInputStream( objByteI );
      objObjI.setObjectInputFilter( OBJ_INPUT_FILTER );
      // Read in the order the setMessage methods write them: client id, then server id, then text.
      strClientId = (String)objObjI.readObject();
      strServId   = (String)objObjI.readObject();
      strText     = (String)objObjI.readObject();
      objCmdPar   = objObjI.readObject();
      // Tolerates a parameter that is not the three-slot load array. If the first cast fails,
      // objCmdPar keeps the raw object and bResetOrDone stays null; if the array has fewer than
      // three slots, slot 1 has already replaced objCmdPar when slot 2 fails.
      try
      {
        objLoad         = (Object[])objCmdPar;
        bResetOrDone    = (Boolean)objLoad[0];
        objCmdPar       = objLoad[1];
        // As a side effect, slot 2 may replace this.eaoReqInputObj.
        xtractReqInput(objLoad[2],bDebug);
      }
      catch( Exception e )
      {
        e.printStackTrace();
      }
    }
    catch( Exception e )
    {
      throw new EPOS_Exception( EPOS_ResTexte.getStringMw( "EPOS_AppLayer04.STR.ErrXtractAL_Read" )+e.getMessage() );
    }
    EPOS_Cmd objResult = new EPOS_CmdAdapter();
    try
    {
      objResult.setStrClientId( strClientId );
      objResult.setStrServerId( strServId );
      objResult.setStrText( strText );
      objResult.setObjLoad( objCmdPar );
      // bResetOrDone is null whenever the load array could not be unpacked.
      objResult.setBFlag( bResetOrDone );
      objResult.setNCmdId( this.getObisForALcmd( new Byte( bytCommand ) ) );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new EPOS_Exception( e.getMessage() );
    }
    return( objResult );
  }
  //============================================================================
  // receives the current status of data interchange
  //============================================================================
  private void xtractReqInput( Object objRi,boolean bDebug )
  {
    EAO_ReqInput eaoRi;

    // An incoming status object is ignored until setReqInputCallBack has installed a local one.
    if( (this.eaoReqInputObj == null) || (objRi == null) )
      return;
    try
    {
      // A slot 2 value of any other type is dropped without notice.
      eaoRi = (EAO_ReqInput)objRi;
    }
    catch(Exception e)
    {
      return;
    }
    if( bDebug )
      System.out.println("'EPOS_AppLayer04->xtractReqInput: "+eaoRi.getLUniqueId()+", "+eaoRi.getNState());
    // The received object replaces the local one when its unique id matches, or, with a different
    // id, when its state is 1; otherwise the local object is kept. Only the field's reference
    // changes, so an object obtained earlier from getReqInputCallBack does not see the new status.
    if( eaoRi.getLUniqueId() == eaoReqInputObj.getLUniqueId() )
    {
      // copy new 'eaoReqInputObj' status info
      this.eaoReqInputObj = eaoRi;
    }
    else if( 1 == eaoRi.getNState() )
    {
      // copy new 'eaoReqInputObj' status info
      this.eaoReqInputObj = eaoRi;
    }
  }
  //============================================================================
  // returns the request input object to send along, depending on its state
  //============================================================================
  private EAO_ReqInput getReqInputToSend( boolean bDebug )
  {
    if( this.eaoReqInputObj == null )
      return( null );
    if( bDebug )
      System.out.println("'EPOS_AppLayer04->...InputToSend: "+this.eaoReqInputObj.getLUniqueId()+", "+this.eaoReqInputObj.getNState());
    // States 1, 2 and 3 are sent along; any other state puts null into slot 2.
    if( 1 == this.eaoReqInputObj.getNState() )
      return( this.eaoReqInputObj );
    if( (2 == this.eaoReqInputObj.getNState()) || (3 == this.eaoReqInputObj.getNState()) )
      return( this.eaoReqInputObj );
    else
      return( null );
  }
  //============================================================================
  // wraps the PDU into the link layer frame selected by 'bytTypLinkLayer'
  //============================================================================
  private static byte[] addFrame
  (
    ByteArrayOutputStream bytOstream,
    byte bytTypLinkLayer,
    boolean bDebug
  )throws EPOS_Exception
  {
    // 0 leaves the PDU unframed, -1 uses setAuto, and 1, 2 and 3 use setSmall, setMedium and
    // setLarge; any other value throws 0050.
    switch( bytTypLinkLayer )
    {
      case 0:
        return( bytOstream.toByteArray() );
      case -1:
        return( EPOS_LinkLayer.setAuto( bytOstream.toByteArray(),bDebug ) );
      case 1:
        return( EPOS_LinkLayer.setSmall( bytOstream.toByteArray(),bDebug ) );
      case 2:
        return( EPOS_LinkLayer.setMedium( bytOstream.toByteArray(),bDebug ) );
      case 3:
        return( EPOS_LinkLayer.setLarge( bytOstream.toByteArray(),bDebug ) );
      default: // error
        throw new EPOS_Exception( "0050_EPOS_A04_SCL_FRAME" );
    }
  }
}
