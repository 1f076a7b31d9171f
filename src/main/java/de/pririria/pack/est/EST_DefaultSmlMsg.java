package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Toolkit;

import java.io.OutputStream;

/**
 * Default implementation for a SML message.
 */
public class EST_DefaultSmlMsg implements EST_SmlMsg {

  /// raw data struct index of the base message data
  private static final int N_IDX_MSG_BASE     = 0;
  /// raw data struct index of the transaction id
  private static final int N_IDX_TRANS_ID     = 1;
  /// raw data struct index of the group number
  private static final int N_IDX_GROUP_NO     = 2;
  /// raw data struct index of the 'abort on error' value
  private static final int N_IDX_ABO_ON_ERR   = 3;
  /// raw data struct index of the message body data (for derived classes)
  protected static final int N_IDX_MSG_BODY  = 4;
  /// raw data struct index of the message id
  private static final int N_IDX_MSG_ID       = 5;

  /// associated sml coder object
  protected EST_SmlCoder             estSmlCoder   = null;
  /// this msg's raw data
  protected byte[]                   bytRawData    = null;
  /// this msg's raw data struct index
  protected int[][]                  nRawIdxList   = null;
  /// this msg's raw data struct index for the body entries
  protected int[]                    nRawIdxBody   = null;
  /// determines whether this is a request or response message (updated by setLMessageId)
  private   boolean                  bRequest      = true;
  /// cached value of the raw data transaction id (element 'N_IDX_TRANS_ID')
  private transient byte[]           bytMsgTransId = null;
  /// cached value of the raw data group no (element 'N_IDX_GROUP_NO')
  private transient Long             lMsgGroupNo   = DEFAULT_SML_UNSIGNED;
  /// cached value of the raw data abort on error (element 'N_IDX_ABO_ON_ERR')
  private transient Long             lMsgAboOnErr  = DEFAULT_SML_UNSIGNED;
  /// cached value of the raw data message id (element 'N_IDX_MSG_ID')
  private transient Long             lMsgId        = null;
  /// crc of this message (high word: calculated crc16, low word: imported crc16)
  private           Integer          nMsgCrc       = null;

  /** last id generated (required for unique timestamp) */
  private static long lLastUniqueId = 0;

  /** true => clrRawData clears the raw data
                           false => do not clear the raw data */
  protected boolean bClrRawData = true;

  /**
   * prepares the message from the given result of the decoder
   * @param   bytRaw   raw data
   * @param   nIdxList byte block structure (from the decoder)
   * @param   nIdxBody body indices (from the decoder)
   * @param   nCrc16   16bit CRC
   * @return always 4
   */
  public int setContent(byte[]     bytRaw,
                        int[][]    nIdxList,
                        int[]      nIdxBody,
                        int        nCrc16) throws Exception {
    if (bytRaw == null || nIdxList == null || nIdxBody == null) {
      throw new NullPointerException();
    }
    // The arrays are stored by reference, and the CRC is taken as given without checking it
    // against the data.
    bytRawData  = bytRaw;
    nRawIdxList = nIdxList;
    nRawIdxBody = nIdxBody;
    nMsgCrc     = new Integer(nCrc16);
    return 4;
  }

  /**
   * sets the msg's raw data, if available the CRC will be extracted from these data.
   * @param  bytRaw   raw data
   * @param  nIdxList message block offset
   * @param  nIdxBody message body block offset
   * @param  bKeepCrcHW keep the existing high word of the crc
   */
  public void setRaw(byte[]  bytRaw,
                     int[][] nIdxList,
                     int[]   nIdxBody,
                     boolean bKeepCrcHW) throws Exception {
    // Raw data and index list must be both null or both set. The body index may be null only when
    // the raw data is null.
    if (bytRaw == null && nIdxList != null) {
      throw new NullPointerException();
    }
    if (bytRaw != null && nIdxList == null) {
      throw new NullPointerException();
    }
    if (bytRaw != null && nIdxBody == null) {
      throw new NullPointerException();
    }

    bytRawData          = bytRaw;
    nRawIdxList         = nIdxList;
    nRawIdxBody         = nIdxBody;
    // update the CRC
    Integer nOldCrc     = nMsgCrc;            // needed further below (to restore the high word)
    nMsgCrc             = null;               // remove the old crc
    // Without a coder the CRC stays null even when raw data is given.
    if (estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // The second-to-last block entry holds the message CRC, so this depends on the decoder's
      // block order ending with the CRC entry followed by one more entry.
      int n             = nRawIdxList.length - 2; // index length - 2 => index of the message CRC
      nMsgCrc           = new Integer(estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[n]).intValue());
    }
    // This merge happens only when both CRCs exist and the flag is set. Otherwise the freshly read
    // value replaces both words, or the CRC stays null.
    if (nMsgCrc != null && nOldCrc != null && bKeepCrcHW) {
      // The high word comes from the previous CRC and the low word from the freshly read one.
      // Example: old 0x1234ABCD and read 0x00005678 give 0x12345678.
      int n             = (0xFFFF0000 & nOldCrc.intValue()) | (0xFFFF & nMsgCrc.intValue());
      nMsgCrc           = new Integer(n);
    }
  }

  /** removes the raw data, if enabled */
  public void clrRawData() throws Exception {
    // Only the raw bytes, index list and CRC are dropped; the body index and cached header fields
    // remain.
    if (bClrRawData) {
      bytRawData          = null;
      nRawIdxList         = null;
      nMsgCrc             = null;
    }
  }

  /// overloaded method
  public void enableClrRawData(boolean bNewState) {
    bClrRawData = bNewState;
  }

  /// overloaded method
  public boolean getBClrRawData() {
    return bClrRawData;
  }

  /**
   * retrieves the currently cached raw data
   * @return the raw data
   */
  public byte[] getRawData() throws Exception {
    return bytRawData;
  }

  /**
   * retrieves the currently cached raw data index
   * @return the raw data index
   */
  public int[][] getRawIdxList() throws Exception {
    return nRawIdxList;
  }

  /**
   * retrieves the currently cached raw data index for the body entries (not the master index)
   * @return the raw data body index
   */
  public int[] getRawIdxBody() throws Exception {
    return nRawIdxBody;
  }

  /**
   * retrieves the current message length
   * <p>
   * => LEN of msg     = this.nRawIdxList[0][4] - this.nRawIdxList[0][2] + 1
   * <p>
   * @return the current message length
   */
  public int getRawLength() throws Exception {
    if (bytRawData != null && nRawIdxList != null) {
      // The length is taken from entries 4 and 2 of block 0. Example: 10 and 49 give 40 bytes.
      return nRawIdxList[0][4] - nRawIdxList[0][2] + 1;
    }
    throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrNoRawData"));
  }

  /** overloaded|abstract method */
  public boolean isRequest() throws Exception {
    return bRequest;
  }

  /**
   * updates the local request flag and the message id; since the
   * new message type does not convert automatically, the current
   * cached raw data will be cleared
   */
  public void setBRequest(boolean bNewState) throws Exception {
    // update the locally cached state
    bRequest    = bNewState;
    // let the coder update the request flag within the message id
    long lNewMsgId = getLMessageId();
    // Without a coder only the local flag changes, and the message id and raw data stay untouched.
    EST_SmlCoder estCoder = getCoder();
    if (estCoder != null) {
      lNewMsgId   = estCoder.setRequest(lNewMsgId, bNewState);
      // setLMessageId also clears the raw data and re-derives bRequest from the new id through the
      // coder.
      setLMessageId(lNewMsgId);
    }
  }

  /** overloaded|abstract method */
  public byte[] getBytTransactionId() throws Exception {
    // get from local cache
    if (bytMsgTransId == null) {
      if (estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
        // The transaction id is read once and cached; it stays null while no coder or raw data is
        // present.
        bytMsgTransId   = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[N_IDX_TRANS_ID]);
      }
    }
    return bytMsgTransId;
  }

  /**
   * updates the locally cached transaction id; since the new message
   * type does not convert automatically, the current cached raw
   * data will be cleared
   * @param  bytNewId new transaction id
   */
  public void setBytTransactionId(byte[] bytNewId) throws Exception {
    if (bytNewId == null) {
      throw new NullPointerException();
    }
    // update local cache
    bytMsgTransId       = bytNewId;
    // clear all raw data
    bytRawData          = null;
    // The raw data is dropped because it no longer matches the cache, so later getters use the
    // cached values only. The body index and the CRC are kept.
    nRawIdxList         = null;
  }

  /** overloaded|abstract method */
  public int getNGroupNo() throws Exception {
    // get from local cache
    if (lMsgGroupNo != null && (estSmlCoder == null || bytRawData == null || nRawIdxList == null)) {
      // Only the low 8 bits are returned. Example: 0x123 gives 0x23.
      return (int) (lMsgGroupNo & 0xFF);
    }
    if (estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // The value read from raw data is cached for later calls.
      lMsgGroupNo = estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[N_IDX_GROUP_NO]);
    }
    return (int) (lMsgGroupNo & 0xFF);
  }

  /**
   * updates the locally cached group number; since the new message
   * type does not convert automatically, the current cached raw
   * data will be cleared
   * @param  nNewGroupNo new value
   */
  public void setNGroupNo(int nNewGroupNo) throws Exception {
    // update local cache
    lMsgGroupNo         = new Long(nNewGroupNo & 0xFF);
    // clear all raw data
    bytRawData          = null;
    // The raw data is dropped so the new group number is not contradicted by stale bytes.
    nRawIdxList         = null;
  }

  /** overloaded|abstract method */
  public int getNAboOnErr() throws Exception {
    // get from local cache
    if (lMsgAboOnErr != null && (estSmlCoder == null || bytRawData == null || nRawIdxList == null)) {
      return (int) (lMsgAboOnErr & 0xFF);
    }
    if (estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // The value read from raw data is cached for later calls.
      lMsgAboOnErr = estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[N_IDX_ABO_ON_ERR]);
    }
    return (int) (lMsgAboOnErr & 0xFF);
  }

  /**
   * updates the locally cached 'abort on error' value; since the new message
   * type does not convert automatically, the current cached raw
   * data will be cleared
   * @param  nNewAboOnErr new value
   */
  public void setNAboOnErr(int nNewAboOnErr) throws Exception {
    // update local cache
    lMsgAboOnErr        = new Long(nNewAboOnErr & 0xFF);
    // clear all raw data
    bytRawData          = null;
    // The raw data is dropped so the new value is not contradicted by stale bytes.
    nRawIdxList         = null;
  }

  /** overloaded|abstract method */
  public long getLMessageId() throws Exception {
    // get from local cache
    if (lMsgId != null) {
      // Once an id is cached it is returned without consulting the raw data again.
      return lMsgId;
    }
    if (estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      lMsgId = estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[N_IDX_MSG_ID]);
    }
    // With no cached id and no coder or raw data, unboxing the null Long throws
    // NullPointerException.
    return lMsgId;
  }

  /**
   * updates the locally cached message id; since the new message
   * type does not convert automatically, the current cached raw
   * data will be cleared
   * @param  lNewMessageId new value
   */
  public void setLMessageId(long lNewMessageId) throws Exception {
    // update local cache
    bytRawData          = null;
    // The raw data is cleared before the id is set so the getter cannot reread the old id.
    nRawIdxList         = null;
    lMsgId              = new Long(lNewMessageId);
    if (estSmlCoder != null) {
      // The request flag follows the coder's reading of the id; without a coder the old flag is
      // kept.
      bRequest          = estSmlCoder.isRequest(lNewMessageId);
    }
  }

  /**
   * generates an OBIS id for this message from the message id.
   * @return the message id with the upper byte set to 0x8B
   */
  public int getNObisMessageId() throws Exception {
    // The cast to int keeps only the low 32 bits of the id. Example: 0x00000101 becomes
    // 0x8B000101.
    int         nResult   = (int) getLMessageId();
    nResult               &= 0x00FFFFFF;            // discard the upper byte
    nResult               |= 0x8B000000;            // set the upper byte to 0x8B

    return nResult;
  }

  /**
   * returns the default server id of this message.
   * @return the associated server id
   */
  public byte[] getBytServerId() throws Exception {
    // getBytes() encodes with the platform default charset.
    return EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.DefaultServerId").getBytes();
  }

  /**
   * returns the crc already calculated or imported.
   * @return the CRC
   */
  public int getNMessageCrc() throws Exception {
    // Unboxing throws NullPointerException while no CRC is set.
    return nMsgCrc;
  }

  /**
   * sets the crc.
   * @param  nNewMessageCrc new CRC
   */
  public void setNMessageCrc(int nNewMessageCrc) throws Exception {
    nMsgCrc             = new Integer(nNewMessageCrc);
  }

  /**
   * calculates the 16-bit crc for the given bytes. Caution:
   * just a shortcut function without updating the internal crc16.
   * @param  bytMsg message for which the crc will be calculated
   * @return the 16-bit crc
   */
  public static int getNMessageCrc(byte[] bytMsg) throws Exception {
    if (bytMsg == null) {
      throw new NullPointerException();
    }
    // This static shortcut never touches any instance CRC.
    return EAO_Toolkit.calcCRC16_B(bytMsg);
  }

  /**
   * calculates the 16-bit crc for the given bytes and
   * stores it as the message crc.
   * @param  bytMsg message for which the crc will be calculated
   */
  public void setNMessageCrc(byte[] bytMsg) throws Exception {
    int nCrc = getNMessageCrc(bytMsg);
    // The result replaces the whole stored value, so the calculated/imported word split is not
    // applied here.
    setNMessageCrc(nCrc);
  }

  /** overloaded method */
  public EST_SmlCoder getCoder() {
    return estSmlCoder;
  }

  /** overloaded method */
  public void setCoder(EST_SmlCoder estNewSmlCoder) throws Exception {
    estSmlCoder = estNewSmlCoder;
  }

  /** @see EST_SmlMsg */
  public void importReqOrRes(byte[] bytNewRawData) throws Exception {
    if (estSmlCoder == null) {
      throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.MissingSmlCoder"));
    }
    if (bytNewRawData == null) {
      throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.MissingInputBytes"));
    }
    // Coder and input are checked here so subclasses can rely on both.
    runImportReqOrRes(bytNewRawData);
  }

  /** @see EST_SmlMsg */
  public void exportReq(OutputStream  os) throws Exception {
    if (estSmlCoder == null) {
      throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.MissingSmlCoder"));
    }
    if (os == null) {
      throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.MissingOutputStream"));
    }
    // Coder and stream are checked here so subclasses can rely on both.
    runExportReq(os);
  }

  /** @see EST_SmlMsg */
  public void exportRes(OutputStream  os) throws Exception {
    if (estSmlCoder == null) {
      throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.MissingSmlCoder"));
    }
    if (os == null) {
      throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.MissingOutputStream"));
    }
    // Coder and stream are checked here so subclasses can rely on both.
    runExportRes(os);
  }

  /** copies all cached data from the given template to this message object */
  public void copyFrom(EST_DefaultSmlMsg estTemplate) throws Exception {
    if (estTemplate == null) {
      throw new NullPointerException();
    }
    // This is a shallow copy, so the raw data and index arrays become shared with the template.
    // bClrRawData is not copied.
    estSmlCoder         = estTemplate.estSmlCoder;
    bRequest            = estTemplate.bRequest;
    bytMsgTransId       = estTemplate.bytMsgTransId;
    bytRawData          = estTemplate.bytRawData;
    nRawIdxBody         = estTemplate.nRawIdxBody;
    nRawIdxList         = estTemplate.nRawIdxList;
    lMsgGroupNo         = estTemplate.lMsgGroupNo;
    lMsgAboOnErr        = estTemplate.lMsgAboOnErr;
    lMsgId              = estTemplate.lMsgId;
    nMsgCrc             = estTemplate.nMsgCrc;
  }

  /**
   * verifies whether the calculated CRC (high word) matches the imported CRC (low word)
   * @return true  => no error
   *         false => error
   * @see EST_SmlMsg
   */
  public boolean isCrcOk() throws Exception {
    int         nCrcCalculated;
    int         nCrcImported;

    // check for available data
    if (nMsgCrc == null) {
      // A missing CRC counts as a mismatch.
      return false;
    }
    // calculated crc in the high word, imported crc in the low word
    nCrcCalculated        = nMsgCrc.intValue() & 0xFFFF0000;
    // A right shift on an int copies the sign bit, so the mask is needed. Example: 0xABCD0000 >>
    // 16 is 0xFFFFABCD, and masking gives 0xABCD.
    nCrcCalculated        = (nCrcCalculated >> 16) & 0xFFFF;
    nCrcImported          = nMsgCrc.intValue() & 0x0000FFFF;
    // compare both values
    if (nCrcCalculated != nCrcImported) {
      return false;
    }
    return true;
  }

  /** builds a log entry tree describing this message */
  public EAO_LogEntry getContent() {
    EAO_LogEntry    eaoLeHlp;
    EAO_LogEntry    eaoLeRes;
    EAO_LogEntry    eaoLeCrC                = null;
    EAO_LogEntry    eaoLeCrF                = null;
    EAO_LogEntry    eaoLeByt                = null;
    byte[]          bytRawData;
    String          strHlp;
    String          strCrc;
    int             nResType;
    int             n;

    // determine the received message type; if the given message
    // is unknown or not supported, then this entry will cause
    // an import-error
    try {
      // Any failure while building the name switches the root entry to the error text and type 3.
      strHlp              = new StringBuffer("EST_DefaultSmlMsg.STR.NameOfMessage_").append(EAO_ObisHelper.getStrObisNibbles(getNObisMessageId())).toString();
      nResType            = 2;
    } catch (Exception e) {
      strHlp              = "EST_DefaultSmlMsg.STR.ErrNameOfMessage";
      nResType            = 3;
    }
    eaoLeRes              = new EAO_LogEntryHelper(EST_ResTexte.getStringMw(strHlp));
    eaoLeRes.setLogEntryType(nResType);

    // update: transaction id
    try {
      // new String(byte[]) decodes with the platform default charset, so non-text ids may print as
      // replacement characters.
      strHlp              = new StringBuffer("0x").append(EAO_String.toHexString(getBytTransactionId())).append(" <'").append(new String(getBytTransactionId())).append("'>").toString();
      strHlp              = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.TransactionId"))).append(strHlp).toString();
      nResType            = 2;
    } catch (Exception e) {
      strHlp              = EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrTransactionId");
      nResType            = 4;
    }
    eaoLeHlp              = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);

    // update: group no
    try {
      strHlp              = new StringBuffer("0x").append(EAO_String.toHexString(getNGroupNo(), 2)).append(" <'").append(getNGroupNo()).append("'>").toString();
      strHlp              = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.GroupNo"))).append(strHlp).toString();
      nResType            = 2;
    } catch (Exception e) {
      strHlp              = EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrGroupNo");
      nResType            = 4;
    }
    eaoLeHlp              = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);

    // update: abort on error
    try {
      strHlp              = new StringBuffer("0x").append(EAO_String.toHexString(getNAboOnErr(), 2)).append(" <'").append(getNAboOnErr()).append("'>").toString();
      strHlp              = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.AbortOnError"))).append(strHlp).toString();
      nResType            = 2;
    } catch (Exception e) {
      strHlp              = EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrAbortOnError");
      nResType            = 4;
    }
    eaoLeHlp              = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);

    // update: crc16
    try {
      // get the higher word (calculated crc)
      n                   = getNMessageCrc() & 0xFFFF0000;
      // There is no mask after the shift, so a high word of 0x8000 or more yields a negative
      // value. Only the zero test below relies on it.
      n                   = n >> 16;
      if (n == 0) {
        // the crc has never been calculated => import the raw bytes and calc. it
        EST_DefaultSmlMsg
                          estSmlMsg     = (EST_DefaultSmlMsg) getCoder().importSmlMsg(this.bytRawData, 0);
        n                 = estSmlMsg.getNMessageCrc();
        // take the calculated high word and keep the own low word
        n                 = (n & 0xFFFF0000);
        // Only the calculated high word is taken from the re-imported copy; the imported low word
        // of this message is kept.
        setNMessageCrc(n | (getNMessageCrc() & 0xFFFF));
      }
      // scan the lower word
      n                   = getNMessageCrc() & 0xFFFF;
      // update crc info
      strHlp              = new StringBuffer("0x").append(EAO_String.toHexString(n, 4)).append(" <'").append(n).append("'>").toString();
      strHlp              = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.Crc16"))).append(strHlp).toString();
      // crc ok?
      if (isCrcOk()) {
        nResType          = 2;
        eaoLeCrC          = null;
        eaoLeCrF          = null;
      } else {
        nResType          = 4;
        // add the received crc
        n                 = getNMessageCrc() & 0xFFFF;
        strCrc            = new StringBuffer("0x").append(EAO_String.toHexString(n, 4)).append(" <'").append(n).append("'>").toString();
        strCrc            = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.Crc16Found"))).append(strCrc).toString();
        eaoLeCrF          = new EAO_LogEntryHelper(strCrc);
        eaoLeCrF.setLogEntryType(4);
        // add the calculated crc
        n                 = getNMessageCrc() & 0xFFFF0000;
        n                 = (n >> 16) & 0xFFFF;
        strCrc            = new StringBuffer("0x").append(EAO_String.toHexString(n, 4)).append(" <'").append(n).append("'>").toString();
        strCrc            = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.Crc16Calc"))).append(strCrc).toString();
        eaoLeCrC          = new EAO_LogEntryHelper(strCrc);
        eaoLeCrC.setLogEntryType(2);
      }
    } catch (Exception e) {
      strHlp              = EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrCrc16");
      // Any failure while reading or calculating the CRC drops both detail entries and records the
      // error text.
      nResType            = 4;
      eaoLeCrC            = null;
      eaoLeCrF            = null;
    }
    eaoLeHlp              = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
    if (eaoLeCrC != null) {
      eaoLeHlp.addTreeChild(eaoLeCrC);
    }
    if (eaoLeCrF != null) {
      eaoLeHlp.addTreeChild(eaoLeCrF);
    }

    // error flag set => add the raw bytes for detailed analysis
    nResType              = EAO_LogEntryHelper.getBadResult(eaoLeRes);
    // The raw byte dump is appended only when some entry in the tree has a result type other than
    // 2.
    if (2 != nResType) {
      // add the byte chain
      nResType            = 4;
      try {
        // This assigns the local variable, not the field.
        bytRawData         = getRawData();
      } catch (Exception e) {
        e.printStackTrace();
        bytRawData          = null;
      }
      if (bytRawData != null && bytRawData.length > 0) {
        strHlp            = EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrIntroByteChain");
        eaoLeByt          = new EAO_LogEntryHelper(bytRawData);
        eaoLeByt.setLogEntryType(8);
      } else {
        strHlp            = EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrIntroByteChainEmpty");
      }
      eaoLeHlp            = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      if (eaoLeByt != null) {
        eaoLeHlp.addTreeChild(eaoLeByt);
      }
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    return eaoLeRes;
  }

  /**
   * generates an 8 byte unique id based on the current timestamp;
   * this method ensures that new ids are greater than the last
   * id generated.
   * @return an array with eight bytes (big endian)
   */
  public static synchronized byte[] getBytUniqueId() {
    byte[]              bytNewId;
    long                lNewTimestamp         = System.currentTimeMillis();
    // ensure that the previous timestamp is smaller
    while (lNewTimestamp <= lLastUniqueId) {
      lNewTimestamp    += 1;
    }
    // The method is synchronized and static, so every instance and thread shares this counter.
    lLastUniqueId       = lNewTimestamp;
    // generate the output id
    bytNewId            = new byte[8];
    bytNewId[7]           = (byte) (lNewTimestamp);
    bytNewId[6]           = (byte) (lNewTimestamp >> 8);
    bytNewId[5]           = (byte) (lNewTimestamp >> 16);
    bytNewId[4]           = (byte) (lNewTimestamp >> 24);
    bytNewId[3]           = (byte) (lNewTimestamp >> 32);
    bytNewId[2]           = (byte) (lNewTimestamp >> 40);
    bytNewId[1]           = (byte) (lNewTimestamp >> 48);
    // The byte order is big endian: index 0 holds bits 56 to 63 and index 7 holds bits 0 to 7.
    bytNewId[0]           = (byte) (lNewTimestamp >> 56);
    return bytNewId;
  }

  /** overloaded method */
  protected void runImportReqOrRes(byte[]   bytNewRawData) throws Exception {
    // abstract for children only
    throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrChildrenMustImplementThis"));
  }

  /** overloaded method */
  protected void runExportReq(OutputStream  os) throws Exception {
    // abstract for children only
    throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrChildrenMustImplementThis"));
  }

  /** overloaded method */
  protected void runExportRes(OutputStream  os) throws Exception {
    // abstract for children only
    throw new Exception(EST_ResTexte.getStringMw("EST_DefaultSmlMsg.STR.ErrChildrenMustImplementThis"));
  }

  /**
   * helper method which wraps the given SML load into a message envelope
   * @param  estSmlLoad data fields of the SML message body
   * @return the resulting message tree
   */
  protected EST_Tree getSmlMessageAsTree(EST_Tree  estSmlLoad) throws Exception {
    EST_Tree            estTree;
    EST_Tree            estHlp;
    EST_DefaultTree     estDtVal;

    if (estSmlLoad == null) {
      throw new NullPointerException();
    }
    // The child order is transaction id, group no, abort on error, body (id, then load), CRC, end.
    // It is built from the cached fields only, so the raw data is not consulted.
    estTree             = new EST_DefaultTree();
    // envelope header: transaction id
    estDtVal            = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, bytMsgTransId);
    estTree.addTreeChild(estDtVal);
    // group no
    estDtVal            = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, lMsgGroupNo);
    estTree.addTreeChild(estDtVal);
    // abort on error
    estDtVal            = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, lMsgAboOnErr);
    estTree.addTreeChild(estDtVal);
    // message body: message id
    estHlp              = new EST_DefaultTree();
    // The message id is the first child of the body, ahead of the load.
    estDtVal            = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, lMsgId);
    estHlp.addTreeChild(estDtVal);
    // message body: the given load
    estHlp.addTreeChild(estSmlLoad);
    estTree.addTreeChild(estHlp);
    // message crc
    estDtVal            = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlMsgCrc"), EST_Finals.N_VALTYP_SML_UNSIGNED, nMsgCrc);
    estTree.addTreeChild(estDtVal);
    // end of message
    estDtVal            = new EST_DefaultTree(EST_ResTexte.getStringMw("EST_Obis.STR.SmlMsgEnd"), EST_Finals.N_VALTYP_SML_UNSIGNED, DEFAULT_SML_UNSIGNED);
    estTree.addTreeChild(estDtVal);

    // all done
    return estTree;
  }

}
