package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_ByteArrayIndexed;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_Logger;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PluginSigCheck;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Toolkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Vector;

/**
 * This is a collection of useful tools for the SML framework in order to do
 * some standard jobs on SML like creating TL (transport layer) for load or
 * creating SML_ProfilePack or ...
 * 
 */
public class EST_SmlTools
{
  /**
   * Must be set before isSigOkForTlzVal can return true; while it is null every TLZ signature
   * check yields false.
   */
  public static EAO_PluginSigCheck tlzSigChecker = null;
  
  /**
   * The same applies to EDL checks. getHashForEdlVal also hashes with it and falls back to the raw
   * layout while it is null.
   */
  public static EAO_PluginSigCheck edlSigChecker = null;
  
  /**
   * technical measurement for signature checks (runtime in ms)
   * 
   */
  public static long lSigMinRuntime = Long.MAX_VALUE;
  /**
   * These statistics are shared by TLZ and EDL checks and only updated for runs longer than 0 ms.
   * Min and max start at the extreme long values, so the first counted run sets both.
   */
  public static long lSigAvgRuntime = 0;
  public static long lSigAvgDivider = 0;
  public static long lSigAvgSum = 0;
  public static long lSigMaxRuntime = Long.MIN_VALUE;
  
  /**
   * true: the load ESC sequence is escaped only at 4-byte block boundaries,
   * false: it is checked at every byte
   * 
   */
  public static boolean bEscAt4ByteBoundary = true;
  
  /**
   * This flag shows, whether the tools are allowed to write debug files in
   * case of transport layer errors.
   * 
   */
  public static boolean bLogIntoFiles = true;
  /**
   * Name parts for the debug files that extractLoadFromTL writes while bLogIntoFiles is true.
   */
  public static String STR_DEBFILE_INTRO = "SML_DebugFile_";
  public static String STR_DEBFILE_EXT_SML = ".SML";
  public static String STR_DEBFILE_EXT_TXT = ".TXT";
  
  /**
   * Next transaction id. getNextTransId post-increments it, so the first id handed out is 1.
   */
  public static int nTransId = 1;
  
  /**
   * The delimiter, that is used within an flat addressing path
   *  
   */
  public static String STR_ADDRPATH_DELIMITER = "|";
  
  public static String STR_HEX_PREFIX = "0x";
  
  public static final String STR_OBIS_KDS_GetTaskList      = EST_ResTexte.getStringMw("EST_Obis.STR.SmlKDB_GetTaskList");
  
  public static final String STR_OBIS_GET_LP = EST_ResTexte.getStringMw("EST_Obis.STR.LoadProfile");
  /**
   * The byte form is derived once at class load from the resource text.
   */
  public static final byte[] BYT_OBIS_GET_LP = EAO_ObisHelper.toBytArray(STR_OBIS_GET_LP);
  
  public static final String STR_OBIS_ATT_OK = EST_SmlAttention.STR_ATT_OK;
  public static final byte[] BYT_OBIS_ATT_OK = EAO_ObisHelper.toBytArray(STR_OBIS_ATT_OK);
  
  public static final String STR_OBIS_ATT_PROF_EMPTY = EST_SmlAttention.STR_ATT_PROF_EMPTY;
  public static final byte[] BYT_OBIS_ATT_PROF_EMPTY = EAO_ObisHelper.toBytArray(STR_OBIS_ATT_PROF_EMPTY);
  
  public static final String STR_OBIS_ATT_PROF_PART_EMPTY = EST_SmlAttention.STR_ATT_PROF_PART_EMPTY;
  public static final byte[] BYT_OBIS_ATT_PROF_PART_EMPTY = EAO_ObisHelper.toBytArray(STR_OBIS_ATT_PROF_PART_EMPTY);
  
  public static final String STR_OBIS_ATT_PROF_END_BEFORE_BEG = EST_SmlAttention.STR_ATT_PROF_END_BEFORE_BEG;
  public static final byte[] BYT_OBIS_ATT_PROF_END_BEFORE_BEG = EAO_ObisHelper.toBytArray(STR_OBIS_ATT_PROF_END_BEFORE_BEG);
  
  /**
   * element count and index of the payload of a simple wrapping SML message
   * 
   */
  public static final int N_SIMPLE_MSG_COUNT = 3;
  public static final int N_SIMPLE_MSG_IDX   = 1;
  
  /**
   * Must equal the number of channel constants below; isTlzPeriod sizes its arrays with it and
   * fills indexes 0 to 7.
   */
  public static final int N_ANZ_TLZ_CHANNELS     = 8;
  /* indexes of the TLZ channels */
  public static final int N_IDX_TLZ_CHAN_VAL_PA  = 0;
  public static final int N_IDX_TLZ_CHAN_VAL_R1  = 1;
  public static final int N_IDX_TLZ_CHAN_VAL_R4  = 2;
  public static final int N_IDX_TLZ_CHAN_SIG_PAR1R4 = 3;
  public static final int N_IDX_TLZ_CHAN_VAL_MA  = 4;
  public static final int N_IDX_TLZ_CHAN_VAL_R2  = 5;
  public static final int N_IDX_TLZ_CHAN_VAL_R3  = 6;
  public static final int N_IDX_TLZ_CHAN_SIG_MAR2R3 = 7;
  
  /**
   * Expected object names of the eight TLZ channels, in the order of the N_IDX_TLZ_CHAN_* indexes.
   */
  public static final byte[] BYT_TLZ_OBIS_VAL_PA = {0x01, 0,    1, 8,    1, (byte) 0xff};
  public static final byte[] BYT_TLZ_OBIS_VAL_R1 = {0x01, 0,    5, 8,    1, (byte) 0xff};
  public static final byte[] BYT_TLZ_OBIS_VAL_R4 = {0x01, 0,    8, 8,    1, (byte) 0xff};
  public static final byte[] BYT_TLZ_OBIS_SIG_PAR1R4 = {(byte) 0x81, (byte) 0x81, (byte) 0xc7, (byte) 0x84, 2, (byte) 0xff};
  /**
   * Hex text of the byte array above; the two must be changed together.
   */
  public static final String STR_TLZ_OBIS_SIG_PAR1R4 = "8181C78402FF";
  public static final byte[] BYT_TLZ_OBIS_VAL_MA = {0x01, 0,    2, 8,    1, (byte) 0xff};
  public static final byte[] BYT_TLZ_OBIS_VAL_R2 = {0x01, 0,    6, 8,    1, (byte) 0xff};
  public static final byte[] BYT_TLZ_OBIS_VAL_R3 = {0x01, 0,    7, 8,    1, (byte) 0xff};
  public static final byte[] BYT_TLZ_OBIS_SIG_MAR2R3 = {(byte) 0x81, (byte) 0x81, (byte) 0xc7, (byte) 0x84, 3, (byte) 0xff};
  /**
   * Hex text of the byte array above; the two must be changed together.
   */
  public static final String STR_TLZ_OBIS_SIG_MAR2R3 = "8181C78403FF";
  
  public static final String STR_OBIS_DEVID_CLASS_SYM2_BM_DIRECT      = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_BM_direct");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_BM_HINDIRECT   = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_BM_hIndirect");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_BM_INDIRECT_6A = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_BM_indirect_6A");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_BM_INDIRECT_2A = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_BM_indirect_2A");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_IW    = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_IW");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_KM_PSTN       = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_KM_PSTN");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_KM_GSM_GPRS   = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_KM_GSM_GPRS");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_KM_LAN_DSL    = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_KM_LAN_DSL");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_NK_HS         = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_NK_HS");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_LP_SAMPLER    = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_LP_Sampler");
  public static final String STR_OBIS_DEVID_CLASS_SYM2_GW            = EST_ResTexte.getStringMw("SML_Obis.STR.DevIdClass_Tlz_GW");
  
  public static String strDefaultClientId = "_EST_SmlTools_Client_";
  public static String strDefaultServerId = "_EST_SmlTools_Server_";
  
  public static String strSmlBroadcast = "";
  
  /*
   * some byte arrays that are used often
   */
  public static final byte[] BYT_ESC_SEQ       = {0x1b, 0x1b, 0x1b, 0x1b};
  public static final byte[] BYT_STX_SEQ       = {0x01, 0x01, 0x01, 0x01};
  public static final byte[] BYT_FRAME_1_BEG_SEQ = {0x1b, 0x1b, 0x1b, 0x1b, 0x01, 0x01, 0x01, 0x01};
  /**
   * sendLoad replaces the second byte with the fill count and the last two with the CRC.
   */
  public static final byte[] BYT_EOF_SEQ       = {0x1a, 0x0,  0x1a, 0x1a};
  public static final byte[] BYT_FRAME_1_END_SEQ = {0x1b, 0x1b, 0x1b, 0x1b, 0x1a, 0x0, 0x1a, 0x1a};
  
  /**
   * Indexes into the 8-byte sequence of an ESC block followed by a command block.
   */
  public static final int N_ESC_IDX_1   = 0;
  public static final int N_ESC_IDX_2   = 1;
  public static final int N_ESC_IDX_3   = 2;
  public static final int N_ESC_IDX_4   = 3;
  public static final int N_CMD_IDX_A   = 4;
  public static final int N_CMD_IDX_B   = 5;
  public static final int N_CMD_IDX_C   = 6;
  public static final int N_CMD_IDX_D   = 7;
  
  /**
   * Indexes into a single 4-byte block, counted from its command byte.
   */
  public static final int N_CMD_IDX        = 0;
  public static final int N_CMD_IDX_2      = 1;
  public static final int N_CMD_IDX_3      = 2;  
  public static final int N_CMD_IDX_4      = 3;
  /**
   * The fill count sits at offset 5 of the 8-byte end sequence but at offset 1 of the 4-byte EOF
   * block; the _L index is for the former.
   */
  public static final int N_EOF_IDX_COUNT_FILLED_L = 5;
  public static final int N_EOF_IDX_COUNT_FILLED = 1;
  public static final int N_EOF_IDX_CRC16_LSB = 2;
  public static final int N_EOF_IDX_CRC16_MSB = 3;

  public static final byte BYT_CMD_STX = 0x01;
  public static final byte BYT_CMD_EOF = 0x1a;
  public static final byte BYT_CMD_ESC = 0x1b;
  
  public static final byte BYT_FILLER  = 0x0;
  
  public static final int N_BLOCK_SIZE             = 4;
  public static final int N_FRAME_1_BEG_LENGTH        = N_BLOCK_SIZE*2;
  public static final int N_FRAME_1_END_LENGTH        = N_BLOCK_SIZE*2;
  /**
   * 16 bytes: a frame with an empty load is just the begin and end sequences.
   */
  public static final int N_MIN_LENGTH             = N_FRAME_1_BEG_LENGTH
                                                        + N_FRAME_1_END_LENGTH;
  
  public static final int N_TLZ_HASH_SIZE  = 24;
  
  /**
   * 48 is both the size of the unhashed EDL layout and the required kryptogramm length.
   */
  public static final int N_EDL_VAL_HASH_SIZE = 48;
  public static final int N_EDL_LOG_HASH_SIZE = 48;
  /**
   * Length of the truncated EDL hash returned by getHashForEdlVal.
   */
  public static final int N_EDL_VAL_KEY_SIZE = 24;
  public static final int N_EDL_LOG_KEY_SIZE = 24;
  /**
   * holds the default FileId for SML-Files, that are sent from the p.O.V. of 
   * the client (get-call)
   *  
   */
  protected static int      nDefaultReqFileId    = 0;
  /**
   * File ids are this prefix followed by the hex form of the counter.
   */
  private static String strDefaultReqFileIdIntro = "R0_";
  
  /**
   * The byte searches call Thread.yield every 32768 positions that do not hold an ESC byte.
   */
  private static final int N_DISPATCH = 0x8000; // 32768;
  
  public EST_SmlTools(){};
  
  public static EST_SmlCoder getEstSmlCoder()
  {
    // Each call returns a new coder, so every file built here owns its own instance.
    return new EST_SmlCoder_05566_101();
  }
  
  /**
   * determine the next available transactionId for the file transfer system.
   * 
   * @return byte[] the next transactionId for use in messages
   *
   */     
  public static byte[] getNextTransId()
  {
    // The byte width is chosen from the already incremented counter, not from the id returned. So
    // id 254 comes out as one byte 0xfe, but id 255 as two bytes 0x00 0xff. All widths are
    // big-endian.
    int nLocalTransId = nTransId++;
    byte[] bytResult;
    
    if (0xff >= nTransId) 
    {
      bytResult = new byte[1];
      bytResult[0] = (byte) ((nLocalTransId >> 0)  &  0xff);
    }
    else if (0xffff >= nTransId)
    {
      bytResult = new byte[2];
      bytResult[0] = (byte) ((nLocalTransId >> 8)  &  0xff);
      bytResult[1] = (byte) ((nLocalTransId >> 0)  &  0xff);
    }
    else if (0xffffff >= nTransId)
    {
      bytResult = new byte[3];
      bytResult[0] = (byte) ((nLocalTransId >> 16)  &  0xff);
      bytResult[1] = (byte) ((nLocalTransId >>  8)  &  0xff);
      bytResult[2] = (byte) ((nLocalTransId >>  0)  &  0xff);
    }
    else
    {
      bytResult = new byte[4];
      bytResult[0] = (byte) ((nLocalTransId >> 24)  &  0xff);
      bytResult[1] = (byte) ((nLocalTransId >> 16)  &  0xff);
      bytResult[2] = (byte) ((nLocalTransId >>  8)  &  0xff);
      bytResult[3] = (byte) ((nLocalTransId >>  0)  &  0xff);
    }

    return bytResult;
  }

  /**
   * determine the next available fileId for the file transfer system as the
   * bytes of the string from getStrNextFileId.
   * 
   * @return byte[] the next field id for use in messages
   * 
   */     
  public static byte[] getNextFileId()
  {
    return getStrNextFileId().getBytes();
  }

  /**
   * determine the next available fileId for the file transfer system as String
   * (intro followed by a hex counter)
   * 
   * @return String the next field id for use in messages
   * 
   */     
  public static String getStrNextFileId()
  {
    // The counter is shared by the file-id defaults of all request builders here. Each call uses
    // up one value even if the caller discards the id.
    int    nLocalFileId = nDefaultReqFileId++;
    return new StringBuffer(strDefaultReqFileIdIntro).append(EAO_String.toHexString(nLocalFileId)).toString();
  }
  
  /**
   * map the attributes of tree to an SML_File and its enclosed messages in 
   * direction Client->Server, i.e. of the p.O.v. of the sender of the SML_File
   * 
   * @param EST_ProfBox estPB a handle to the container, that bundles 
   *  all call parameters for that method (null returns null)
   * @return EST_SmlFile a handle to the SML_File with the profile request routed by
   *  the given parameters
   * @throws Exception in case of problems
   * 
   */
  public static EST_SmlFile getReqFile(EST_ProfBox estPB) throws Exception
  {
    if (null == estPB) return null;
    // The generated id is written back into the box, so the caller can match the response to it.
    if (null == estPB.strReqFileId) estPB.strReqFileId = getStrNextFileId();
    
    Vector vMessages;
    
    // Both branches set the same request fields; only the message class differs.
    if (estPB.bUseProfPack)
    {
      EST_SmlProfilePack estSmlMsgProfPack = new EST_SmlProfilePack();
      estSmlMsgProfPack.setBytTransactionId(getNextTransId());
      estSmlMsgProfPack.setBWithRawdata(estPB.bFetchRawData);
      estSmlMsgProfPack.setShallStart(estPB.getEstBegTime());
      estSmlMsgProfPack.setShallEnd(estPB.getEstEndTime());
      estSmlMsgProfPack.setBytServerId(EAO_String.toBytArray(estPB.strCmdSrvId, false));
      estSmlMsgProfPack.setBytUsername(EAO_String.toBytArray(estPB.strCmdUser, false));
      estSmlMsgProfPack.setBytPassword(EAO_String.toBytArray(estPB.strCmdPass, false));
      estSmlMsgProfPack.addVTreePathEntry(estPB.getBytProfName());
      
      vMessages = new Vector();
      vMessages.add(estSmlMsgProfPack);
    }
    else
    {
      EST_SmlProfileList estSmlMsgProfList = new EST_SmlProfileList();
      estSmlMsgProfList.setBytTransactionId(getNextTransId());
      estSmlMsgProfList.setBWithRawdata(estPB.bFetchRawData);
      estSmlMsgProfList.setShallStart(estPB.getEstBegTime());
      estSmlMsgProfList.setShallEnd(estPB.getEstEndTime());
      estSmlMsgProfList.setBytServerId(EAO_String.toBytArray(estPB.strCmdSrvId, false));
      estSmlMsgProfList.setBytUsername(EAO_String.toBytArray(estPB.strCmdUser, false));
      estSmlMsgProfList.setBytPassword(EAO_String.toBytArray(estPB.strCmdPass, false));
      estSmlMsgProfList.addVTreePathEntry(estPB.getBytProfName());
      
      vMessages = new Vector();
      vMessages.add(estSmlMsgProfList);
    }
    
    // The inner message already holds its transaction id, so it gets a lower id than Open and
    // Close, which are drawn afterwards.
    EST_SmlFile estSmlFile = EST_SmlTools.getSmlReqFileWithMsgs(vMessages, 
            EAO_String.toBytArray(estPB.strOpenClnId, false), EAO_String.toBytArray(estPB.strOpenSrvId, false), 
            EAO_String.toBytArray(estPB.strOpenUser, false), EAO_String.toBytArray(estPB.strOpenPass, false),
            EAO_String.toBytArray(estPB.strReqFileId, false));
    
    return estSmlFile;
  }
  
  /**
   * map the attributes of tree to an SML_File and its enclosed messages in 
   * direction Client->Server, i.e. of the p.O.v. of the sender of the SML_File
   * 
   * @param EST_GetBox estGB a handle to the container, that bundles 
   *  all call parameters for that method (null returns null)
   * @return EST_SmlFile a handle to the SML_File with the get request routed by
   *  the given parameters
   * @throws Exception in case of problems
   * 
   */
  public static EST_SmlFile getReqFile(EST_GetBox estGB) throws Exception
  {
    if (null == estGB) return null;
    if (null == estGB.strReqFileId) estGB.strReqFileId = getStrNextFileId();

    // strAddrPath takes precedence over strAddrRoot. Both are split on STR_ADDRPATH_DELIMITER, and
    // a null root ends in the missing-address exception.
    if (null == estGB.strAddrPath)
    {
      return getReqFile_GetProcPar(estGB.strReqFileId,
              estGB.strOpenClnId, estGB.strOpenSrvId, estGB.strOpenUser, estGB.strOpenPass,
              estGB.strCmdSrvId,  estGB.strCmdUser,   estGB.strCmdPass,
              estGB.strAddrRoot, estGB.strProperty);
    }
    else
    {
      return getReqFile_GetProcPar(estGB.strReqFileId,
              estGB.strOpenClnId, estGB.strOpenSrvId, estGB.strOpenUser, estGB.strOpenPass,
              estGB.strCmdSrvId,  estGB.strCmdUser,   estGB.strCmdPass,
              estGB.strAddrPath, estGB.strProperty);
    }
  }
  
  /**
   * map the attributes of tree to an SML_File and its enclosed messages in 
   * direction Client->Server, i.e. of the p.O.v. of the sender of the SML_File
   * 
   * @param EST_SetBox estSB a handle to the container, that bundles 
   *  all call parameters for that method (null returns null)
   * @return EST_SmlFile a handle to the SML_File with the set request routed by
   *  the given parameters
   * @throws Exception in case of problems
   * 
   */
  public static EST_SmlFile getReqFile(EST_SetBox estSB) throws Exception
  {
    if (null == estSB) return null;
    if (null == estSB.strReqFileId) estSB.strReqFileId = getStrNextFileId();

    // strAddrPath takes precedence over strAddrRoot. The tree from getSmlTreeToWrite is sent as
    // payload and must not be null.
    if (null == estSB.strAddrPath)
    {
      return getReqFile_SetProcPar(estSB.strReqFileId,
              estSB.strOpenClnId, estSB.strOpenSrvId, estSB.strOpenUser, estSB.strOpenPass,
              estSB.strCmdSrvId, estSB.strCmdUser, estSB.strCmdPass,
              estSB.strAddrRoot, estSB.getSmlTreeToWrite());
    }
    else
    {
      return getReqFile_SetProcPar(estSB.strReqFileId,
              estSB.strOpenClnId, estSB.strOpenSrvId, estSB.strOpenUser, estSB.strOpenPass,
              estSB.strCmdSrvId, estSB.strCmdUser, estSB.strCmdPass,
              estSB.strAddrPath, estSB.getSmlTreeToWrite());
    }
  }
  
  /**
   * creates an SML_File out of the given parameters
   * 
   * @param EST_MetaBox estMetaBox container with the open parameters (may not be null)
   * @return EST_SmlFile a handle to the NEW SML_File with the ping request
   * 
   * @throws Exception in case of an exception 
   * 
   */
  public static EST_SmlFile getReqFile_Ping(EST_MetaBox estMetaBox) throws Exception
  {
    // Unlike the other box overloads, this one throws on null instead of returning null.
    if (null == estMetaBox) throw new NullPointerException();
    if (null == estMetaBox.strReqFileId) estMetaBox.strReqFileId = EST_SmlTools.getStrNextFileId();
    
    return EST_SmlTools.getReqFile_Ping(estMetaBox.strReqFileId, 
           estMetaBox.strOpenClnId, estMetaBox.strOpenSrvId, estMetaBox.strOpenUser, estMetaBox.strOpenPass);
  }

  /**
   * creates an SML_File out of the given parameters
   * 
   * @param String strFileId fileId of new file (may be null)
   * @param String strClientId clientId of open-element (may not be null)
   * @param String strOpenServId serverId of open-element (may not be null)
   * @param String strOpenUser username of open-element (may be null)
   * @param String strOpenPass password of open-element (may be null)
   * @return EST_SmlFile a handle to the NEW SML_File with the ping request
   * 
   * @throws Exception in case of an exception 
   * 
   */
  public static EST_SmlFile getReqFile_Ping(String strFileId, String strClientId, String strOpenServId, String strOpenUser, String strOpenPass) throws Exception
  {
    byte[] bytFileId = null;
    
    if (null == strClientId)   throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingOpenClnId"));
    if (null == strOpenServId) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingOpenSrvId"));
    
    if (null == strFileId) 
    {
      bytFileId = EST_SmlTools.getNextFileId();
    }
    else
    {
      bytFileId = EAO_String.toBytArray(strFileId, false);
    }
    
    EST_SmlFile estSmlFile = new EST_DefaultSmlFile();
    estSmlFile.setCoder(getEstSmlCoder());
    
    // Open is added and draws its transaction id before Close.
    EST_SmlOpen estSmlMsgOpen = new EST_SmlOpen();
    estSmlFile.addMessage(estSmlMsgOpen);
    estSmlMsgOpen.setBytTransactionId(EST_SmlTools.getNextTransId());
    estSmlMsgOpen.setBRequest(true);
    estSmlMsgOpen.setBytClientId( EAO_String.toBytArray(strClientId,    false));
    estSmlMsgOpen.setBytReqFileId(bytFileId);
    estSmlMsgOpen.setBytServerId( EAO_String.toBytArray(strOpenServId,  false));
    estSmlMsgOpen.setBytUsername( EAO_String.toBytArray(strOpenUser,    false));
    estSmlMsgOpen.setBytPassword( EAO_String.toBytArray(strOpenPass,    false));
    
    EST_SmlClose estSmlMsgClose = new EST_SmlClose();
    estSmlFile.addMessage(estSmlMsgClose);
    estSmlMsgClose.setBytTransactionId(EST_SmlTools.getNextTransId());
    estSmlMsgClose.setBRequest(true);

    return estSmlFile;
  }
  
  /**
   * This creates an SML_File with get-proc-parameter for one flat address, in
   * which the path entries are separated by "|".
   * 
   * @param strFileId fileId of new file (may be null)
   * @param strClientId clientId of open-element
   * @param strOpenServId serverId of open-element
   * @param strOpenUser username of open-element (may be null)
   * @param strOpenPass password of open-element (may be null)
   * @param strCmdServId serverId of the proc-parameter get
   * @param strCmdUser username of get-proc-parameter (may be null)
   * @param strCmdPass password of get-proc-parameter (may be null)
   * @param strAddress a flat address, in which the path entries are separated
   *                    by the char "|" (may not be null)
   * @param strProperty the property to be gotten
   * @return EST_SmlFile a handle to the SML_File with a client-->server
   *               routed SML_ProcParameterGet request
   * 
   * @throws Exception in case of an exception 
   * 
   */
  public static EST_SmlFile getReqFile_GetProcPar(String strFileId,
                String strClientId, String strOpenServId, String strOpenUser,  String strOpenPass, 
                String strCmdServId, String strCmdUser, String strCmdPass,
                String strAddress,  String strProperty) throws Exception
  {
    if (null == strAddress) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
    String[] strAddrPath = getStrAddrPath(strAddress);
    
    return getReqFile_GetProcPar(strFileId, 
                                 strClientId, strOpenServId, strOpenUser, strOpenPass,
                                 strCmdServId, strCmdUser, strCmdPass,
                                 strAddrPath, strProperty);
  }
  
  /**
   * This creates an SML_File with get-proc-parameter for one address, that is
   * treated as a one-level path entry.
   * 
   * @param byte[] bytFileId fileId of new file (may be null)
   * @param byte[] bytClientId clientId of open-element (may not be null)
   * @param byte[] bytOpenServId serverId of open-element (may not be null)
   * @param byte[] bytOpenUser username of open-element (may be null)
   * @param byte[] bytOpenPass password of open-element (may be null)
   * @param byte[] bytCmdServId serverId of the proc-parameter get (may not be null)
   * @param byte[] bytCmdUser username of get-proc-parameter (may be null)
   * @param byte[] bytCmdPass password of get-proc-parameter (may be null)
   * @param byte[] bytAddress the single path entry (may not be null)
   * @param byte[] bytProperty the property to be gotten
   * @return EST_SmlFile a handle to the SML_File with a client-->server
   *               routed SML_ProcParameterGet request
   * 
   * @throws Exception in case of an exception 
   * 
   */
  public static EST_SmlFile getReqFile_GetProcPar(byte[] bytFileId,
                byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser,  byte[] bytOpenPass, 
                byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass,
                byte[] bytAddress, byte[] bytProperty) throws Exception
  {
    if (null == bytAddress) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
    byte[][] bytAddrPath = new byte[1][];
    bytAddrPath[0] = bytAddress;
    
    return getReqFile_GetProcPar(bytFileId, 
                                 bytClientId, bytOpenServId, bytOpenUser, bytOpenPass,
                                 bytCmdServId, bytCmdUser, bytCmdPass,
                                 bytAddrPath, bytProperty);
  }
  
  /**
   * This creates an SML_File with get-proc-parameter for address paths. 
   * 
   * @param String strFileId fileId of new file (may be null)
   * @param String strClientId clientId of open-element (may be null -> default)
   * @param String strOpenServId serverId of open-element (may be null -> default)
   * @param String strOpenUser username of open-element (may be null)
   * @param String strOpenPass password of open-element (may be null)
   * @param String strCmdServId serverId of the proc-parameter get (may be null -> default)
   * @param String strCmdUser username of get-proc-parameter (may be null)
   * @param String strCmdPass password of get-proc-parameter (may be null)
   * @param String[] strAddrPath the entries of the address path
   * @param String strProperty the property to be gotten
   * @return EST_SmlFile a handle to the SML_File with a client-->server
   *               routed SML_ProcParameterGet request
   * 
   * @throws Exception in case of an exception 
   * 
   */
  public static EST_SmlFile getReqFile_GetProcPar(String strFileId,
                String strClientId, String strOpenServId, String strOpenUser,  String strOpenPass, 
                String strCmdServId, String strCmdUser, String strCmdPass,
                String[] strAddrPath, String strProperty) throws Exception
  {
    return getReqFile_GetProcPar(strFileId, 
            strClientId, strOpenServId, strOpenUser, strOpenPass,
            strCmdServId, strCmdUser, strCmdPass,
            strAddrPath, EAO_String.toBytArray(strProperty, false));
  }
  
/**
 * This creates an SML_File with get-proc-parameter for address paths. 
 * 
 * @param String strFileId fileId of new file (may be null)
 * @param String strClientId clientId of open-element (may be null -> default)
 * @param String strOpenServId serverId of open-element (may be null -> default)
 * @param String strOpenUser username of open-element (may be null)
 * @param String strOpenPass password of open-element (may be null)
 * @param String strCmdServId serverId of the proc-parameter get (may be null -> default)
 * @param String strCmdUser username of get-proc-parameter (may be null)
 * @param String strCmdPass password of get-proc-parameter (may be null)
 * @param String[] strAddrPath the entries of the address path
 * @param byte[] bytProperty the property to be gotten
 * @return EST_SmlFile a handle to the SML_File with a client-->server
 *               routed SML_ProcParameterGet request
 * 
 * @throws Exception in case of an exception 
 * 
 */
  public static EST_SmlFile getReqFile_GetProcPar(String strFileId,
                String strClientId, String strOpenServId, String strOpenUser,  String strOpenPass, 
                String strCmdServId, String strCmdUser, String strCmdPass,
                String[] strAddrPath, byte[] bytProperty) throws Exception
  {
    // Missing ids are replaced by defaults here, so on this route the byte overload's null checks
    // for them never fire.
    if (null == strFileId)     strFileId     = getStrNextFileId();
    if (null == strClientId)   strClientId   = strDefaultClientId;
    if (null == strOpenServId) strOpenServId = strDefaultServerId;
    if (null == strCmdServId)  strCmdServId  = strDefaultServerId;
    
    // strAddrPath must not be null; an empty array yields a request with no path entries.
    byte[][] bytAddrPath = new byte[strAddrPath.length][];
    for (int n=0;n<strAddrPath.length;n++)
    {
      // Path entries are converted with mode true, ids and credentials with false. isObjNameEqual
      // also uses true, so names built here compare equal there.
      bytAddrPath[n] = EAO_String.toBytArray(strAddrPath[n], true);
    }
    
    return getReqFile_GetProcPar(EAO_String.toBytArray(strFileId, false), 
            EAO_String.toBytArray(strClientId,    false), 
            EAO_String.toBytArray(strOpenServId,  false), EAO_String.toBytArray(strOpenUser,    false), EAO_String.toBytArray(strOpenPass,    false), 
            EAO_String.toBytArray(strCmdServId,   false), EAO_String.toBytArray(strCmdUser,     false), EAO_String.toBytArray(strCmdPass,     false),
            bytAddrPath, bytProperty);
  }
  
  /**
   * This creates an SML_File with get-proc-parameter for address paths. 
   * 
   * @param byte[] bytFileId fileId of new file (may be null)
   * @param byte[] bytClientId clientId of open-element (may not be null)
   * @param byte[] bytOpenServId serverId of open-element (may not be null)
   * @param byte[] bytOpenUser username of open-element (may be null)
   * @param byte[] bytOpenPass password of open-element (may be null)
   * @param byte[] bytCmdServId serverId of the proc-parameter get (may not be null)
   * @param byte[] bytCmdUser username of get-proc-parameter (may be null)
   * @param byte[] bytCmdPass password of get-proc-parameter (may be null)
   * @param byte[][] bytAddrPath the entries of the address path
   * @param byte[] bytProperty the property to be gotten
   * @return EST_SmlFile a handle to the SML_File with a client-->server routed
   *                the proc-parameter get for the defined address-path and property
   * @throws Exception in case of an exception 
   * 
   */
  public static EST_SmlFile getReqFile_GetProcPar(byte[] bytFileId,
          byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser,  byte[] bytOpenPass, 
          byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass,
          byte[][] bytAddrPath, byte[] bytProperty) throws Exception
  {
    if (null == bytClientId) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingOpenClnId"));
    if (null == bytOpenServId) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingOpenSrvId"));
    if (null == bytCmdServId) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingCmdSrvId"));
    // The default file id is taken before any transaction id.
    if (null == bytFileId) bytFileId = getNextFileId();
    
    EST_SmlFile estSmlFile = new EST_DefaultSmlFile();
    estSmlFile.setCoder(getEstSmlCoder());
    
    EST_SmlOpen estSmlMsgOpen = new EST_SmlOpen();
    estSmlFile.addMessage(estSmlMsgOpen);
    // Transaction ids are drawn in message order: Open, then the get, then Close.
    estSmlMsgOpen.setBytTransactionId(getNextTransId());
    estSmlMsgOpen.setBRequest(true);
    estSmlMsgOpen.setBytClientId(bytClientId);
    estSmlMsgOpen.setBytReqFileId(bytFileId);
    estSmlMsgOpen.setBytServerId(bytOpenServId);
    estSmlMsgOpen.setBytUsername(bytOpenUser);
    estSmlMsgOpen.setBytPassword(bytOpenPass);
    
    EST_SmlProcParameterGet estSmlMsgProcParGet = new EST_SmlProcParameterGet();
    estSmlFile.addMessage(estSmlMsgProcParGet);
    estSmlMsgProcParGet.setBytTransactionId(getNextTransId());
    estSmlMsgProcParGet.setBRequest(true);
    estSmlMsgProcParGet.setBytServerId( bytCmdServId);
    estSmlMsgProcParGet.setBytUsername(bytCmdUser);
    estSmlMsgProcParGet.setBytPassword(bytCmdPass);
    estSmlMsgProcParGet.setBytProperty(bytProperty);

    // bytAddrPath must not be null; entries are added in order, root first.
    for (int n=0;n<bytAddrPath.length;n++)
    {
      estSmlMsgProcParGet.addVTreePathEntry(bytAddrPath[n]);
    }
    
    EST_SmlClose estSmlMsgClose = new EST_SmlClose();
    estSmlFile.addMessage(estSmlMsgClose);
    estSmlMsgClose.setBytTransactionId(getNextTransId());
    estSmlMsgClose.setBRequest(true);

    return estSmlFile;
  }

  public static EST_SmlFile getReqFile_SetProcPar(String strFileId,
                 String strClientId, String strOpenServId, String strOpenUser,  String strOpenPass, 
                 String strCmdServId, String strCmdUser, String strCmdPass,
                 String strAddrPath) throws Exception
   {
    // The flat address is both split into the tree path and used whole as the name of the root
    // tree sent as payload.
    String[] strTreePath = getStrAddrPath(strAddrPath);
    
    /*
     * the tree root carries the flat address as its name
     * 
     */
    EST_SmlTree smlTreeRoot = new EST_SmlTree(strAddrPath, null);
    
    return getReqFile_SetProcPar(strFileId,
                         strClientId, strOpenServId, strOpenUser, strOpenPass, 
                         strCmdServId, strCmdUser, strCmdPass,
                         strTreePath, smlTreeRoot);
   }
  
  public static EST_SmlFile getReqFile_SetProcPar(String strFileId,
               String strClientId, String strOpenServId, String strOpenUser,  String strOpenPass, 
               String strCmdServId, String strCmdUser, String strCmdPass,
               String strAddress,   EST_SmlTree smlParameter) throws Exception
  {
    if (null == strAddress) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
    String[] strAddrPath = getStrAddrPath(strAddress);
    
    return getReqFile_SetProcPar(strFileId, 
                         strClientId, strOpenServId, strOpenUser, strOpenPass, 
                         strCmdServId, strCmdUser, strCmdPass,
                         strAddrPath, smlParameter);
  }
  
  public static EST_SmlFile getReqFile_SetProcPar(String strFileId,
                 String strClientId, String strOpenServId, String strOpenUser,  String strOpenPass, 
                 String strCmdServId, String strCmdUser, String strCmdPass,
                 String[] strAddrPath, EST_SmlTree smlParameter) throws Exception
  {
    // The payload is checked first, so a failed call uses up no file id.
    if (null == smlParameter) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingPayload"));
    
    if (null == strFileId)     strFileId     = getStrNextFileId();
    if (null == strClientId)   strClientId   = strDefaultClientId;
    if (null == strOpenServId) strOpenServId = strDefaultServerId;
    if (null == strCmdServId)  strCmdServId  = strDefaultServerId;
    
    byte[][] bytAddrPath = new byte[strAddrPath.length][];
    for (int n=0;n<strAddrPath.length;n++)
    {
      // Same conversion mode as in the get path, so entries compare equal with isObjNameEqual.
      bytAddrPath[n] = EAO_String.toBytArray(strAddrPath[n], true);
    }
    
    return getReqFile_SetProcPar(EAO_String.toBytArray(strFileId,     false), 
            EAO_String.toBytArray(strClientId,    false), 
            EAO_String.toBytArray(strOpenServId,  false), EAO_String.toBytArray(strOpenUser,    false), EAO_String.toBytArray(strOpenPass,    false), 
            EAO_String.toBytArray(strCmdServId,   false), EAO_String.toBytArray(strCmdUser,     false), EAO_String.toBytArray(strCmdPass,     false),
            bytAddrPath, smlParameter);
  }

  public static EST_SmlFile getReqFile_SetProcPar(byte[] bytFileId,
                byte[] bytClientId, byte[] bytOpenServId, byte[] bytOpenUser,  byte[] bytOpenPass, 
                byte[] bytCmdServId, byte[] bytCmdUser, byte[] bytCmdPass,
                byte[][] bytAddrPath, EST_SmlTree smlParameter) throws Exception
  {
    if (null == bytClientId)   throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingOpenClnId"));
    if (null == bytOpenServId) throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingOpenSrvId"));
    if (null == bytCmdServId)  throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingCmdSrvId"));
    if (null == bytAddrPath)   throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
    if (null == smlParameter)  throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingPayload"));

    if (null == bytFileId) bytFileId = getNextFileId();
    
    EST_SmlFile estSmlFile = new EST_DefaultSmlFile();
    estSmlFile.setCoder(getEstSmlCoder());
    
    EST_SmlOpen estSmlMsgOpen = new EST_SmlOpen();
    estSmlFile.addMessage(estSmlMsgOpen);
    estSmlMsgOpen.setBytTransactionId(getNextTransId());
    estSmlMsgOpen.setBRequest(true);
    estSmlMsgOpen.setBytClientId(bytClientId);
    estSmlMsgOpen.setBytReqFileId(bytFileId);
    estSmlMsgOpen.setBytServerId(bytOpenServId);
    estSmlMsgOpen.setBytUsername(bytOpenUser);
    estSmlMsgOpen.setBytPassword(bytOpenPass);
    
    EST_SmlProcParameterSet estSmlMsgProcParSet = new EST_SmlProcParameterSet();
    estSmlFile.addMessage(estSmlMsgProcParSet);
    estSmlMsgProcParSet.setBytTransactionId(getNextTransId());
    estSmlMsgProcParSet.setBRequest(true);
    estSmlMsgProcParSet.setBytServerId(bytCmdServId);
    estSmlMsgProcParSet.setBytUsername(bytCmdUser);
    estSmlMsgProcParSet.setBytPassword(bytCmdPass);
    estSmlMsgProcParSet.setSmlTree(smlParameter);

    for (int n=0;n<bytAddrPath.length;n++)
    {
      estSmlMsgProcParSet.addVTreePathEntry(bytAddrPath[n]);
    }
    
    EST_SmlClose estSmlMsgClose = new EST_SmlClose();
    estSmlFile.addMessage(estSmlMsgClose);
    estSmlMsgClose.setBytTransactionId(getNextTransId());
    estSmlMsgClose.setBRequest(true);

    return estSmlFile;
  }
  
  public static EST_SmlProcParameterSet getSmlMsgProcParSet(String strTreePath, 
                          String strCmdServerId, String strCmdUser, String strCmdPass,
                          EST_SmlTree smlParameter) throws Exception
  {
    if (null == strTreePath)     throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
    if (null == strCmdServerId)  throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingCmdSrvId"));
    if (null == smlParameter)    throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingPayload"));

    // "a|b" gives two path entries, and an empty string gives one empty entry.
    String[] strTpath = getStrAddrPath(strTreePath);
    
    byte[][] bytTpath = new byte[strTpath.length][];
    for (int n=0;n<strTpath.length;n++)
    {
      byte[] bytTpEle = EAO_String.toBytArray(strTpath[n], true);
      bytTpath[n] = bytTpEle;
    }
    
    byte[] bytSrvId = EAO_String.toBytArray(strCmdServerId, false);
    // A null user or password stays null instead of being converted.
    byte[] bytUser  = (null != strCmdUser) ? EAO_String.toBytArray(strCmdUser, false) : (byte[]) null;
    byte[] bytPass  = (null != strCmdPass) ? EAO_String.toBytArray(strCmdPass, false) : (byte[]) null;
    
    EST_SmlProcParameterSet estSmlMsgProcParSet = new EST_SmlProcParameterSet();
    estSmlMsgProcParSet.setBytTransactionId(getNextTransId());
    estSmlMsgProcParSet.setBRequest(true);
    estSmlMsgProcParSet.setBytServerId(bytSrvId);
    estSmlMsgProcParSet.setBytUsername(bytUser);
    estSmlMsgProcParSet.setBytPassword(bytPass);
    estSmlMsgProcParSet.setSmlTree(smlParameter);

    for (int n=0;n<bytTpath.length;n++)
    {
      estSmlMsgProcParSet.addVTreePathEntry(bytTpath[n]);
    }
    
    return estSmlMsgProcParSet;
  }
  
  public static EST_SmlProcParameterGet getSmlMsgProcParGet(String strTreePath, 
                          String strCmdServerId, String strCmdUser, String strCmdPass) throws Exception
 {
   if (null == strTreePath)     throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
   if (null == strCmdServerId)  throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingCmdSrvId"));

   String[] strTpath = getStrAddrPath(strTreePath);
   
   byte[][] bytTpath = new byte[strTpath.length][];
   for (int n=0;n<strTpath.length;n++)
   {
     byte[] bytTpEle = EAO_String.toBytArray(strTpath[n], true);
     bytTpath[n] = bytTpEle;
   }
   
   byte[] bytSrvId = EAO_String.toBytArray(strCmdServerId, false);
   // A null user or password stays null instead of being converted.
   byte[] bytUser  = (null != strCmdUser) ? EAO_String.toBytArray(strCmdUser, false) : (byte[]) null;
   byte[] bytPass  = (null != strCmdPass) ? EAO_String.toBytArray(strCmdPass, false) : (byte[]) null;
   
   EST_SmlProcParameterGet estSmlMsgProcParGet = new EST_SmlProcParameterGet();
   estSmlMsgProcParGet.setBytTransactionId(getNextTransId());
   estSmlMsgProcParGet.setBRequest(true);
   estSmlMsgProcParGet.setBytServerId(bytSrvId);
   estSmlMsgProcParGet.setBytUsername(bytUser);
   estSmlMsgProcParGet.setBytPassword(bytPass);

   for (int n=0;n<bytTpath.length;n++)
   {
     estSmlMsgProcParGet.addVTreePathEntry(bytTpath[n]);
   }
   
   return estSmlMsgProcParGet;
 }
  
  public static EST_SmlProcParameterGet getSmlMsgProcParGet(String strTreePath, 
                          byte[] bytCmdServerId, byte[] bytCmdUser, byte[] bytCmdPass) throws Exception
 {
   if (null == strTreePath)      throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingAddress"));
   if (null == bytCmdServerId)  throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrMissingCmdSrvId"));

   String[] strTpath = getStrAddrPath(strTreePath);
   
   byte[][] bytTpath = new byte[strTpath.length][];
   for (int n=0;n<strTpath.length;n++)
   {
     byte[] bytTpEle = EAO_String.toBytArray(strTpath[n], true);
     bytTpath[n] = bytTpEle;
   }
   
   EST_SmlProcParameterGet estSmlMsgProcParGet = new EST_SmlProcParameterGet();
   estSmlMsgProcParGet.setBytTransactionId(getNextTransId());
   estSmlMsgProcParGet.setBRequest(true);
   estSmlMsgProcParGet.setBytServerId(bytCmdServerId);
   estSmlMsgProcParGet.setBytUsername(bytCmdUser);
   estSmlMsgProcParGet.setBytPassword(bytCmdPass);

   for (int n=0;n<bytTpath.length;n++)
   {
     estSmlMsgProcParGet.addVTreePathEntry(bytTpath[n]);
   }
   
   return estSmlMsgProcParGet;
 }
  /**
   * selects from the given vector of messages the first profile (prof-pack
   * or profile-list) of the minimal list of profiles
   * 
   * @param Vector vMessages vector with SML_Msg
   * @return an EST_SmlProfile that represents valid load profile data (null if vMessages is null)
   * @throws Exception if the profile is empty or no profile is available
   * 
   */
  public static EST_SmlProfile getSmlMsgRespProfile(Vector vMessages) throws Exception 
  { 
    EST_SmlProfile estProfRes = null;
    
    if (null == vMessages) return null;
    
    Vector vProfMsgs = new Vector();
    Vector vAttMsgs = new Vector();
    
    /*
     * create vectors for needed special messages of type Profile and Attention
     * 
     */
    for (int n=0;n<vMessages.size();n++)
    {
      // Each element must be an EST_SmlMsg; a null element throws.
      EST_SmlMsg estMsg = (EST_SmlMsg) vMessages.elementAt(n);
      Class msgClass = estMsg.getClass();
      
      // Exact class match, so subclasses of the profile and attention classes are not picked up.
      if (EST_SmlProfilePack.class.equals(msgClass)|| EST_SmlProfileList.class.equals(msgClass)) vProfMsgs.add(estMsg);
      if (EST_SmlAttention.class.equals(msgClass)) vAttMsgs.add(estMsg);

    }
    
    // Profiles take precedence; attentions are only examined when no profile is left.
    vProfMsgs = EST_SmlProfile.createMinListOfProfiles(vProfMsgs);
    
    if (null != vProfMsgs  &&  vProfMsgs.size() > 0)
    {
      estProfRes = (EST_SmlProfile) vProfMsgs.firstElement();
    }
    
    if (null != estProfRes) return estProfRes;
    
    /*
     * if there is no profile then check the attention messages if there is an
     * expected error, i.e. profile defined and can exist but there is no data
     * available.
     * 
     */
    if (null != vAttMsgs  &&  vAttMsgs.size() > 0)
    {
      // Only the profile-empty attention gets its own message. Any other attention ends in the
      // generic no-profile exception.
      byte[] bytAttProfEmpty = EAO_String.toBytArray(EST_SmlAttention.STR_ATT_PROF_EMPTY, true);
      
      for (int n=0;n<vAttMsgs.size();n++)
      {
        EST_SmlAttention estAtt = (EST_SmlAttention) vAttMsgs.elementAt(n);
        
        if (Arrays.equals(estAtt.getBytAttentionNo(), bytAttProfEmpty))
        {
          /*
           * here we have the case, that there is a profile, but there is no 
           * data available.
           * 
           */
          throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrProfileEmpty"));
        }
      }
    }    

    throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrNoSmlProfileAvailable")); 
  }
  
  /**
   * check the given attention against the expected ok attention number
   * 
   * @param EST_SmlAttention estSmlAttToCheck a handle to the according attention
   * @param byte[] bytOk a handle to the ok attentioNo
   * @return String null, if ok, or an error msg if attention number differs
   * @throws Exception in case of an exception
   * 
   */
  public static String chkSmlAttention(EST_SmlAttention estSmlAttToCheck, byte[] bytOk) throws Exception
  {
    
    if (null == estSmlAttToCheck  || null == bytOk) throw new NullPointerException();
    
    byte[] bytAttNo = estSmlAttToCheck.getBytAttentionNo();
    
    // On a mismatch the text ends with the received attention number in hex.
    if (!Arrays.equals(bytAttNo, bytOk))
    {
      return new String(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.chkSmlAttention_ErrNo")).append(EAO_String.toHexString(bytAttNo)).toString());
    }
    return null;
  }
  
  /**
   * check the given message, whether it is an ok attention as response of a
   * set request
   * 
   * @param EST_SmlMsg estMsgToCheck a handle to the SML_Msg to check
   * @return String null, if ok, otherwise an error msg
   * @throws Exception in case of an exception
   * 
   */
  public static String chkSetResponse(EST_SmlMsg estMsgToCheck) throws Exception
  {
    EST_SmlAttention estSmlAtt = null;
    
    if (null == estMsgToCheck) throw new NullPointerException();
    
    // A message of another class fails the cast and estSmlAtt stays null, so the no-attention text
    // is returned instead of an exception.
    try{estSmlAtt = (EST_SmlAttention) estMsgToCheck;}catch(Exception e){}
    
    if (null == estSmlAtt) return new String(EST_ResTexte.getStringMw("EST_SmlTools.STR.chkSetResponse_ErrNoAtt"));
    
    return chkSmlAttention(estSmlAtt, BYT_OBIS_ATT_OK);
  }
  
  /**
   * create a file with only one message in the message vector
   * 
   * @param EST_SmlMsg estSmlMsg handle to singleton message (may be null -> empty message vector)
   * @return EST_SmlFile file with messages vec
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlReqFileWithOneMsg(EST_SmlMsg estSmlMsg) throws Exception
  {
    return EST_SmlTools.getSmlReqFileWithOneMsg(estSmlMsg, strDefaultClientId.getBytes(), null, null, null);
  }
  
  /**
   * create a file with only one message in the message vector
   * 
   * @param EST_SmlMsg estSmlMsg handle to singleton message (may be null -> empty message vector)
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @return EST_SmlFile file with messages vec
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlReqFileWithOneMsg(EST_SmlMsg estSmlMsg, byte[] bytClientId, 
                 byte[] bytServerId, byte[] bytUsername, byte[] bytPassword) throws Exception
  {
    Vector vMessages = new Vector();
    if (null != estSmlMsg)
    {
      vMessages.add(estSmlMsg);
    }
    
    return EST_SmlTools.getSmlReqFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlReqFileWithMsgs(Vector vMessages) throws Exception
  {
    return EST_SmlTools.getSmlReqFileWithMsgs(vMessages, strDefaultClientId.getBytes(), null, null, null);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlReqFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                                                  byte[] bytServerId, byte[] bytUsername, byte[] bytPassword) throws Exception
  {
    return getSmlReqFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, null);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @param byte[] bytReqFileId hex-octet-string representation of the ClientFileId 
   *  or null and use getNextFileId to generate one
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlReqFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                  byte[] bytServerId, byte[] bytUsername, byte[] bytPassword, byte[] bytReqFileId) throws Exception
  {
    // set attribute "request" to true
    if (null != vMessages) 
    {
      EST_SmlMsg estSmlMsg;
      
      for (int n=0;n<vMessages.size();n++)
      {
        estSmlMsg = (EST_SmlMsg) vMessages.elementAt(n);
        // Every message is forced into request mode, replacing whatever was set before.
        estSmlMsg.setBRequest(true);
        
        /*
         * if the mesages does not have set its own transaction then give it one
         * by default here
         * 
         */
        if (null == estSmlMsg.getBytTransactionId()) estSmlMsg.setBytTransactionId(getNextTransId());
      }
    }
    
    // Transaction ids of the inner messages are drawn before those of Open and Close.
    return getSmlFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, bytReqFileId, true);
  }
  
  /**
   * create a file with only one message in the message vector
   * 
   * @param EST_SmlMsg estSmlMsg handle to singleton message (may be null -> empty message vector)
   * @return EST_SmlFile file with messages vec
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithOneMsg(EST_SmlMsg estSmlMsg) throws Exception
  {
    return EST_SmlTools.getSmlResFileWithOneMsg(estSmlMsg, strDefaultClientId.getBytes(), null, null, null);
  }
  
  /**
   * create a file with only one message in the message vector
   * 
   * @param EST_SmlMsg estSmlMsg handle to singleton message (may be null -> empty message vector)
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @return EST_SmlFile file with messages vec
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithOneMsg(EST_SmlMsg estSmlMsg, byte[] bytClientId, 
                   byte[] bytServerId, byte[] bytUsername, byte[] bytPassword) throws Exception
  {
    Vector vMessages = new Vector();
    if (null != estSmlMsg)
    {
      vMessages.add(estSmlMsg);
    }
    
    return EST_SmlTools.getSmlResFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword);
  }
  
  /**
   * create a file with only one message in the message vector
   * 
   * @param EST_SmlMsg estSmlMsg handle to singleton message (may be null -> empty message vector)
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @param byte[] bytOpenTransId hex-octet-string representation of the OpenTransactionId 
   *  or null
   * @param byte[] bytCloseTransId hex-octet-string representation of the CloseTransactionId 
   *  or null
   * @param byte[] bytReqFileId hex-octet-string representation of the ClientFileId 
   *  or null
   * 
   * @return EST_SmlFile file with messages vec
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithOneMsg(EST_SmlMsg estSmlMsg, byte[] bytClientId, 
                        byte[] bytServerId, byte[] bytUsername, byte[] bytPassword,
                        byte[] bytOpenTransId, byte[] bytCloseTransId, byte[] bytReqFileId) throws Exception
  {
    Vector vMessages = new Vector();
    if (null != estSmlMsg)
    {
      vMessages.add(estSmlMsg);
    }
    
    return EST_SmlTools.getSmlResFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, bytOpenTransId, bytCloseTransId, bytReqFileId);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithMsgs(Vector vMessages) throws Exception
  {
    return EST_SmlTools.getSmlResFileWithMsgs(vMessages, strDefaultClientId.getBytes(), null, null, null);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                                                  byte[] bytServerId, byte[] bytUsername, byte[] bytPassword) throws Exception
  {
    return getSmlResFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, null, null, null);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @param byte[] bytReqFileId hex-octet-string representation of the ClientFileId 
   *  or null and use getNextFileId to generate one
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                  byte[] bytServerId, byte[] bytUsername, byte[] bytPassword, byte[] bytReqFileId) throws Exception
  {
    // set attribute "request" to false
    if (null != vMessages) 
    {
      EST_SmlMsg estSmlMsg;
      
      for (int n=0;n<vMessages.size();n++)
      {
        estSmlMsg = (EST_SmlMsg) vMessages.elementAt(n);
        // Every message is forced into response mode, replacing whatever was set before.
        estSmlMsg.setBRequest(false);
        
        /*
         * if the mesages does not have set its own transaction then give it one
         * by default here
         * 
         */
        if (null == estSmlMsg.getBytTransactionId()) estSmlMsg.setBytTransactionId(getNextTransId());
      }
    }
    
    return getSmlFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, bytReqFileId, false);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @param byte[] bytOpenTransId hex-octet-string representation of the OpenTransactionId 
   *  or null
   * @param byte[] bytCloseTransId hex-octet-string representation of the CloseTransactionId 
   *  or null 
   * @param byte[] bytReqFileId hex-octet-string representation of the ClientFileId 
   *  or null use getNextFileId to generate one
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlResFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                                                  byte[] bytServerId, byte[] bytUsername, byte[] bytPassword,
                                                  byte[] bytOpenTransId, byte[] bytCloseTransId, byte[] bytReqFileId) throws Exception
  {
    // set attribute "request" to false
    if (null != vMessages) 
    {
      EST_SmlMsg estSmlMsg;
      
      for (int n=0;n<vMessages.size();n++)
      {
        estSmlMsg = (EST_SmlMsg) vMessages.elementAt(n);
        // Every message is forced into response mode; caller-supplied transaction ids are kept.
        estSmlMsg.setBRequest(false);
        
        /*
         * if the mesages does not have set its own transaction then give it one
         * by default here
         * 
         */
        if (null == estSmlMsg.getBytTransactionId()) estSmlMsg.setBytTransactionId(getNextTransId());
      }
    }
    
    return getSmlFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, bytOpenTransId, bytCloseTransId, bytReqFileId, false);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param String strClientId string representation of the clientId
   *  or null for the default clientId
   * @param String strServerId string representation of the serverId
   * @param String strUsername string representation of the username
   * @param String strPassword string representation of the password
   * @param String strReqFileId string representation of the ClientFileId 
   *  or null and use getNextFileId to generate one
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlFileWithMsgs(Vector vMessages, String strClientId, 
                                               String strServerId, String strUsername, 
                                               String strPassword, String strReqFileId, boolean bIsRequest) throws Exception
  {
    byte[] bytClientId = null;
    byte[] bytServerId = null;
    byte[] bytUsername = null;
    byte[] bytPassword = null;
    byte[] bytReqFileId = null;
    
    // Null strings stay null here; the client id is defaulted later in the byte overload.
    if (null != strClientId) bytClientId = EAO_String.toBytArray(strClientId, false);
    if (null != strServerId) bytServerId = EAO_String.toBytArray(strServerId, false);
    if (null != strUsername) bytUsername = EAO_String.toBytArray(strUsername, false);
    if (null != strPassword) bytPassword= EAO_String.toBytArray(strPassword, false);
    if (null != strReqFileId) bytReqFileId = EAO_String.toBytArray(strReqFileId, false);

    return getSmlFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, bytReqFileId, bIsRequest);
  }

  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @param byte[] bytReqFileId hex-octet-string representation of the ClientFileId 
   *  or null and use getNextFileId to generate one
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                                               byte[] bytServerId, byte[] bytUsername, 
                                               byte[] bytPassword, byte[] bytReqFileId, boolean bIsRequest) throws Exception
  {
    return getSmlFileWithMsgs(vMessages, bytClientId, bytServerId, bytUsername, bytPassword, null, null, bytReqFileId, bIsRequest);
  }
  
  /**
   * includes all given messages in a new SML_File.
   * 
   * @param Vector vMessages a handle to the vector of messages to include
   * @param byte[] bytClientId hex-octet-string representation of the clientId
   *  or null for the default clientId
   * @param byte[] bytServerId hex-octet-string representation of the serverId
   * @param byte[] bytUsername hex-octet-string representation of the username
   * @param byte[] bytPassword hex-octet-string representation of the password
   * @param byte[] bytOpenTransId hex-octet-string representation of the OpenTransactionId 
   *  or null for automatically generating one
   * @param byte[] bytCloseTransId hex-octet-string representation of the CloseTransactionId 
   *  or null for automatically generating one
   * @param byte[] bytReqFileId hex-octet-string representation of the ClientFileId 
   *  or null and use getNextFileId to generate one
   * @return EST_SmlFile a handle to the new SML_File including all given messages
   * @throws Exception in case of an exception
   * 
   */
  public static EST_SmlFile getSmlFileWithMsgs(Vector vMessages, byte[] bytClientId, 
                                               byte[] bytServerId, byte[] bytUsername, 
                                               byte[] bytPassword, byte[] bytOpenTransId, 
                                               byte[] bytCloseTransId, byte[] bytReqFileId, 
                                               boolean bIsRequest) throws Exception
  {
    // Defaults are drawn in this order: file id, then Open id, then Close id. When both ids are
    // generated, Close gets a higher id than Open.
    if (null == bytClientId) bytClientId = strDefaultClientId.getBytes();
    if (null == bytReqFileId) bytReqFileId = getNextFileId();
    if (null == bytOpenTransId) bytOpenTransId = getNextTransId();
    if (null == bytCloseTransId) bytCloseTransId = getNextTransId();
    
    EST_SmlFile estSmlFile = new EST_DefaultSmlFile();
    estSmlFile.setCoder(getEstSmlCoder());
    
    EST_SmlOpen estSmlMsgOpen = new EST_SmlOpen();
    // Open and Close share the file's coder instance.
    estSmlMsgOpen.setCoder(estSmlFile.getCoder());
    estSmlMsgOpen.setBytTransactionId(bytOpenTransId);
    estSmlMsgOpen.setBRequest(bIsRequest);
    estSmlMsgOpen.setBytClientId(bytClientId);
    estSmlMsgOpen.setBytReqFileId(bytReqFileId);
    estSmlMsgOpen.setBytServerId(bytServerId);
    estSmlMsgOpen.setBytUsername(bytUsername);
    estSmlMsgOpen.setBytPassword(bytPassword);
    estSmlFile.addMessage(estSmlMsgOpen);
    
    // A null or empty vector gives a file with only Open and Close, with the messages placed
    // between them in vector order.
    if (null != vMessages)
    {
      for (int n=0;n<vMessages.size();n++)
      {
        estSmlFile.addMessage((EST_SmlMsg) vMessages.elementAt(n));
      }
    }
    
    EST_SmlClose estSmlMsgClose = new EST_SmlClose();
    estSmlMsgClose.setCoder(estSmlFile.getCoder());
    estSmlMsgClose.setBytTransactionId(bytCloseTransId);
    estSmlMsgClose.setBRequest(bIsRequest);
    estSmlFile.addMessage(estSmlMsgClose);
    
    return estSmlFile;
  }
  
  /**
   * creates a transport layer file according to description of transport
   * layer in connection with additional zero's for fill the last block
   * 
   * @param byte[] bytNlast bytes that will land in a new tl frame
   * @return byte[] the transport layer file
   * @throws Exception in case of an exception
   * 
   */
  public static byte[] createTLFromLoad(byte[] bytNlast) throws Exception
  {
    if (null == bytNlast) throw new NullPointerException();
    
    ByteArrayOutputStream bosBuf = null;
    
    try
    {
      bosBuf = new ByteArrayOutputStream();
      sendLoad(bosBuf, bytNlast);
    }
    catch (Exception e)
    {
      // Rethrown as a plain Exception carrying only the message; the original type and stack trace
      // are not kept.
      throw new Exception(e.getMessage());
    }
    
    return bosBuf.toByteArray();
  }
  
  /**
   * extracts the load out of a validly build tl frame. If the given data is
   * shorter than one ESC sequence, it is returned unchanged.
   * 
   * @param byte[] bytTL a transport-layer-framed message 
   * @return byte[] the load - extracted from the transport layer file
   * @throws Exception in case of an exception
   * 
   */
  public static byte[] extractLoadFromTL(byte[] bytTL) throws Exception
  {
    return extractLoadFromTL(bytTL, false);
  }
  
  /**
   * extracts the load out of a validly build tl frame. If the given data is
   * shorter than one ESC sequence, it is returned unchanged.
   * 
   * @param byte[] bytTL a transport-layer-framed message 
   * @param boolean bErrAtEndAllowed should errors found in the frame be ignored?
   * @return byte[] the load - extracted from the transport layer file
   * @throws Exception in case of an exception
   * 
   */
  public static byte[] extractLoadFromTL(byte[] bytTL, boolean bErrAtEndAllowed) throws Exception
  {
    if (null == bytTL) throw new NullPointerException();

    // Input shorter than one ESC block, including an empty array, is passed through unframed.
    if (BYT_ESC_SEQ.length > bytTL.length) return bytTL;
    
    EAO_ByteArrayIndexed eaoBa = markLoadInsideTL(bytTL);
    
    byte[] bytResult = extractLoadFromTL(eaoBa);
    
    // With bErrAtEndAllowed true, a load is returned even when framing errors were found, cut with
    // whatever indexes the scan managed to set.
    if (!bErrAtEndAllowed  &&  (null != eaoBa.getStrErrMsg()))
    {
      // The raw frame and the error text are written as two debug files sharing one root name
      // before the exception is thrown.
      if (bLogIntoFiles)
      { 
        String strRootFile = EAO_Logger.newDebFile(new StringBuffer(STR_DEBFILE_INTRO).append("_extractLoadFromTL_").toString(), STR_DEBFILE_EXT_SML, bytTL);
        EAO_Logger.newDebFile(strRootFile, STR_DEBFILE_EXT_TXT, eaoBa.getStrErrMsg(), true);
      }      
      
      throw new Exception(eaoBa.getStrErrMsg());
    }
    
    return bytResult;
  }
  
  /**
   * extracts the load out of an already marked tl frame.
   * 
   * @param EAO_ByteArrayIndexed eaoBaTL the marked transport-layer-framed message 
   * @return byte[] the load - extracted from the transport layer file
   * 
   */
  public static byte[] extractLoadFromTL(EAO_ByteArrayIndexed eaoBaTL)
  {
    if (null == eaoBaTL) throw new NullPointerException();
    
    // markLoadInsideTL must already have run on this object, since the payload is cut using the
    // indexes it recorded.
    return eaoBaTL.getBytPayload(true);
  }
  
  /**
   * maps and marks the inner content of an EAO_PropEntry into a new hierarchical
   * structure in order to show the content  visually better
   * 
   * @param EAO_PropEntry eaoPe The entry that holds the content.
   * @return EAO_LogEntry A tree with the markup of the content, never returns 
   *  null.
   * 
   */
  public static EAO_LogEntry getContent(EAO_PropEntry eaoPe)
  {
    EAO_LogEntry eaoLeRes;
    EAO_LogEntry eaoLeHlp;
    String strHlp;
    // nResType 2 marks a normal entry and 4 an error in both getContent methods.
    int nResType = 2;
    
    if (null == eaoPe) throw new NullPointerException();
    
    strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.ContentAsSmlValue");
    nResType = 2;
    eaoLeRes = new EAO_LogEntryHelper(strHlp);
    eaoLeRes.setLogEntryType(nResType);
    
    // The root entry is always returned; an unknown type code adds one error child.
    switch (eaoPe.getNType())
    {
      case 26: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.StrTypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                  
                            try
                            {
                              // Shows the byte array both as hex and as text in the platform
                              // default charset.
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrContent")).append(EAO_String.toHexString(eaoPe.getByteArrayValue())).append(" <'").append(new String(eaoPe.getByteArrayValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrContent")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 18: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.StrTypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                  
                            try
                            {
                              // In this branch a non-null value is reported as unknown content and
                              // a null value as empty.
                              if (null != eaoPe.getObjValue())
                              {
                                strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrUnknownContentType")).append(eaoPe.getObjValue().toString()).toString();
                                nResType = 4; // Error
                              }
                              else
                              {
                                strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrContent")).append(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrEmpty")).toString();
                                nResType = 2;
                              }
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrContent")).append(EST_ResTexte.getStringMw("EST_SmlTools.STR.StrEmpty")).toString();
                              nResType = 2;
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 24: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_8_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                
                            try
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_8_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getByteValue(), 2)).append(" <'").append(Integer.toString(eaoPe.getByteValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_8_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 4: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.BooleanTypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                  
                            try
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.BooleanContent")).append(Boolean.toString(eaoPe.getBooleanValue())).toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.BooleanContent")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 25: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_16_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                
                            try
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_16_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getShortValue(), 4)).append(" <'").append(Integer.toString(eaoPe.getShortValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_16_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 19: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_32_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                
                            try
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_32_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getIntValue(), 8)).append(" <'").append(Integer.toString(eaoPe.getIntValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_32_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 2: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_64_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                
                            try
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_64_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getLongValue(), 16)).append(" <'").append(Long.toString(eaoPe.getLongValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Integer_32_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 27: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_16_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                  
                            try
                            {
                              // The mask shows the short as unsigned, so -1 appears as 65535.
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_16_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getShortValue(), 4)).append(" <'").append(Integer.toString(0x0ffff & eaoPe.getShortValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_16_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 28: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_32_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                
                            try
                            {
                              // The mask shows the int as unsigned, so -1 appears as 4294967295.
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_32_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getIntValue(), 8)).append(" <'").append(Long.toString(0x0ffffffffL & eaoPe.getIntValue())).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_32_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      case 29: strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_64_TypeOfSmlValue");
                            nResType = 2;
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                                
                            try
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_64_Content")).append("0x").append(EAO_String.toHexString(eaoPe.getLongValue(), 16)).append(" <'").append(new java.math.BigInteger(Long.toHexString(eaoPe.getLongValue()), 16).toString()).append("'>").toString();
                              nResType = 2;
                            }
                            catch (Exception e)
                            {
                              strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Unsigned_64_Content")).append(e.getMessage()).toString();
                              nResType = 4; // Error
                            }
                            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
                            eaoLeHlp.setLogEntryType(nResType);
                            eaoLeRes.addTreeChild(eaoLeHlp);
                            break;
               
      default: strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.UnknownTypeOfSmlValue")).append(eaoPe.getNType()).toString();
              nResType = 4; // Error
              eaoLeHlp = new EAO_LogEntryHelper(strHlp);
              eaoLeHlp.setLogEntryType(nResType);
              eaoLeRes.addTreeChild(eaoLeHlp);
    }
    
    return eaoLeRes;
  }
  
  /**
    * maps and marks the inner content of an Vector of OctetStrings into a new hierarchical
    * structure in order to show the content  visually better
    * 
    * @param Vector vOctStrList a vector with octet string handles
    * @param String strRootEleRemark the remark to be used as root remark. When null
    *  then use default root remark.
    * @param String strListEleRemark the remark to be used as remark for the single
    *  entries in list. When null then use default list entries remark.
    * @param String strWrongEleRemark the remark to be used as remark for the wrong
    *  entries in list. When null then use default wrong entries remark.
    * @param String strListEmptyRemark the remark to be used as remark for an empty
    *  list. When null then use default empty list remark.
    * @return EAO_LogEntry A tree with the markup of the content, never returns 
    *  null.
    */

  public static EAO_LogEntry getContent(Vector vOctStrList, String strRootEleRemark, 
                          String strListEleRemark, String strWrongEleRemark, String strListEmptyRemark)
 {
   EAO_LogEntry eaoLeRes;
   EAO_LogEntry eaoLeHlp;
   String strHlp;
   int nResType = 2;
   
   if (null == vOctStrList) throw new NullPointerException();
   
   if (null == strRootEleRemark)
   {
     strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.ContentAsSmlTreePath");
   }
   else
   {
     strHlp = strRootEleRemark;
   }
   nResType = 2;
   eaoLeRes = new EAO_LogEntryHelper(strHlp);
   eaoLeRes.setLogEntryType(nResType);
   
   try
   {
     byte[] bytEle;
     // Elements must be byte arrays. The first failing element stops the loop, so later entries
     // are not listed and a single error child is added.
     for (int n=0;n<vOctStrList.size();n++)
     {
       bytEle = (byte[]) vOctStrList.elementAt(n);

       if (EAO_ObisHelper.isObisLike(bytEle))
       {
         strHlp = EAO_ObisHelper.toString(bytEle, false);
       }
       else
       {
         strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytEle)).append(" <'").append(new String(bytEle)).append("'>").toString();
       }
       
       if (null == strListEleRemark)
       {
         strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.PathEntry")).append(strHlp).toString();
       }
       else
       {
         strHlp = new StringBuffer(strListEleRemark).append(strHlp).toString();
       }
       nResType = 2;
       eaoLeHlp = new EAO_LogEntryHelper(strHlp);
       eaoLeHlp.setLogEntryType(nResType);
       eaoLeRes.addTreeChild(eaoLeHlp);
     }
   }
   catch (Exception e)
   {
     strHlp = e.getMessage();
     // An exception without a message falls back to toString, so the error entry is never blank.
     if (null == strHlp  || 0 >= strHlp.length())
     {
       strHlp = e.toString();
     }
     if (null == strWrongEleRemark)
     {
       strHlp = new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.WrongPathEntry")).append(strHlp).toString();
     }
     else
     {
       strHlp = new StringBuffer(strWrongEleRemark).append(strHlp).toString();
     }
     nResType = 4; // Error
     eaoLeHlp = new EAO_LogEntryHelper(strHlp);
     eaoLeHlp.setLogEntryType(nResType);
     eaoLeRes.addTreeChild(eaoLeHlp);
   }
   
   // An empty list still gets one child, so the tree never shows a bare root.
   if (0 >= vOctStrList.size()) 
   {
     if (null ==  strListEmptyRemark)
     {
       strHlp = EST_ResTexte.getStringMw("EST_SmlTools.STR.PathEmpty");
     }
     else
     {
       strHlp = strListEmptyRemark;
     }
     
     nResType = 2;
     eaoLeHlp = new EAO_LogEntryHelper(strHlp);
     eaoLeHlp.setLogEntryType(nResType);
     eaoLeRes.addTreeChild(eaoLeHlp);
   }
   
   return eaoLeRes;
 }
  
 /**
  * compare the names of the objects (byte array and string)
  * 
  * @param byte[] bytFirstObjName name of object of type byte[]
  * @param String strSecondObjName name of object of type String
  * @return boolean true, if byte[] and String represent the same object name
  * 
  */
 public static boolean isObjNameEqual(byte[] bytFirstObjName, String strSecondObjName)
 {
   if (null == bytFirstObjName  ||  null == strSecondObjName) return false;
   
   byte[] bytSecondObjName;
   
   try
   {
     // Uses the same conversion mode as the path entries built above. A string that cannot be
     // converted counts as not equal.
     bytSecondObjName = EAO_String.toBytArray(strSecondObjName, true);
   }
   catch (Exception e)
   {
     return false;
   }
   
   return Arrays.equals(bytFirstObjName, bytSecondObjName);
 }
 
 /**
  * compare the names of the objects from the Profile header with the expected
  * TLZ channels of the profile.
  * 
  * @param Vector vObjNames the header part of the profile with ANY number of 
  *  elements on byte arrays that are intended to be used for object names
  *  (null or a list with less than N_ANZ_TLZ_CHANNELS entries returns false)
  * @return boolean true, if all TLZ channels are present
  * 
  */
 public static boolean isTlzPeriod(Vector vObjNames)
 {
   // Fewer than eight names can never hold all channels.
   if (null == vObjNames  ||  N_ANZ_TLZ_CHANNELS > vObjNames.size()) return false;
   
   boolean[] bFoundChanOfTLZ = new boolean[N_ANZ_TLZ_CHANNELS];
   byte[]    bytHlp;
   byte[][]  bytExpectedChan = new byte[N_ANZ_TLZ_CHANNELS][];
   bytExpectedChan[0] = BYT_TLZ_OBIS_VAL_PA;
   bytExpectedChan[1] = BYT_TLZ_OBIS_VAL_R1;
   bytExpectedChan[2] = BYT_TLZ_OBIS_VAL_R4;
   bytExpectedChan[3] = BYT_TLZ_OBIS_SIG_PAR1R4;
   bytExpectedChan[4] = BYT_TLZ_OBIS_VAL_MA;
   bytExpectedChan[5] = BYT_TLZ_OBIS_VAL_R2;
   bytExpectedChan[6] = BYT_TLZ_OBIS_VAL_R3;
   bytExpectedChan[7] = BYT_TLZ_OBIS_SIG_MAR2R3;
   
   for (int n=0;n<vObjNames.size();n++)
   {
     bytHlp = (byte[]) vObjNames.elementAt(n);
     for (int nN=0;nN<bytExpectedChan.length;nN++)
     {
       // A matched channel is removed from the expected list, so a duplicate name cannot count
       // twice. Extra names and their order do not matter.
       if (Arrays.equals(bytHlp, bytExpectedChan[nN]))
       {
         bFoundChanOfTLZ[nN] = true;
         bytExpectedChan[nN] = null;
         break;
       }
     }
   }
   
   for (int n=0;n<bFoundChanOfTLZ.length;n++)
   {
     if (!bFoundChanOfTLZ[n]) return false;
   }
   
   return true;
 }
 
 /**
  * This method checks the signature of the TLZ-Obis-Values.  
  * 
  * @param byte[] bytKryptogramm the kryptogramm-value-part of the signature
  * @param boolean bIs_pA_R1_R4 true -> for pA,R1,R4 and false for MA,R2,R3 
  * @param byte[] bytServerId binary server id (OBIS-like: 6 byte long) 
  * @param int    nSecIndex the absolute second index on the PeriodEndTime
  * @param long   lStatus the "or-ed" value of all channels
  * @param int    nScaler the common scaler
  * @param long   lValue_Apm the value of pA or MA
  * @param long   lValue_R12 the value of R1 or R2
  * @param long   lValue_R43 the value of R4 or R3
  * @param byte[] bytPubKeyForTlzVal public key for TLZ-Validation
  * @return boolean true if signature matches, otherwise false 
  * 
  */
 public static boolean isSigOkForTlzVal(byte[] bytKryptogramm, boolean bIs_pA_R1_R4, 
                                 byte[] bytServerId, int nSecIndex, long lStatus, 
                                 int nScaler, long lValue_Apm, long lValue_R12, long lValue_R43,
                                 byte[] bytPubKeyForTlzVal)
 {
   // Returns false rather than throwing while tlzSigChecker is not installed or an input is
   // missing.
   if (null == bytKryptogramm || null == bytServerId || null == tlzSigChecker || null == bytPubKeyForTlzVal) return false;
   
   // Required lengths: server id 6, public key 48, kryptogramm 48 bytes.
   if (6 != bytServerId.length)                return false;
   if (48 != bytPubKeyForTlzVal.length) return false;
   if (48 != bytKryptogramm.length) return false;
   
   byte[] bytHash = getHashForTlzVal(bIs_pA_R1_R4, bytServerId, nSecIndex, lStatus, 
                                     nScaler, lValue_Apm, lValue_R12, lValue_R43);

   try
   {
     /**
      * technical measurement (BEG)
      * 
      */
     long lBegTime = System.currentTimeMillis();
     
     boolean bResult = tlzSigChecker.isSigOk(bytHash, bytKryptogramm, bytPubKeyForTlzVal);
     
     /**
      * technical measurement (EOF)
      * 
      */
     long lEndTime = System.currentTimeMillis();
     
     long lRuntime = lEndTime - lBegTime;
     
     // Checks faster than the clock resolution measure 0 ms and are left out, so they do not pull
     // the minimum and the average down.
     if (0 < lRuntime) 
     {
       /**
        * only measurements above 0 ms are counted
        * 
        */
       if (lSigMinRuntime > lRuntime) lSigMinRuntime = lRuntime;
       if (lSigMaxRuntime < lRuntime) lSigMaxRuntime = lRuntime;
       lSigAvgDivider++;
       lSigAvgSum += lRuntime;
       // Integer average, so runs of 3 and 4 ms give 7 / 2 = 3.
       lSigAvgRuntime = lSigAvgSum / lSigAvgDivider;
     }
     
     return bResult;
   }
   catch (Exception e)
   {
     // Any failure inside the checker counts as a non-matching signature.
     e.printStackTrace();
     return false;
   }
 }
 
 /**
  * create the data input for a TLZ-Signature
  * 
  * @param boolean bIs_pA_R1_R4 selector of common scaler
  * @param byte[] bytServerId the server id (six bytes long, OBIS-Format)
  * @param int    nSecIndex time stamp
  * @param long   lStatus see TLZ-documentation "Status"
  * @param int    nScaler the common scaler (in case of Apm, R1 and R4, otherwise common scaler for MA, R2 and R3)
  * @param long   lValue_Apm  Wh
  * @param long   lValue_R12  % * 100
  * @param long   lValue_R43  % * 100
  * @return byte[] the data for the hash-method
  * 
  */
 public static byte[] getHashForTlzVal(boolean bIs_pA_R1_R4, byte[] bytServerId, 
                                 int nSecIndex, long lStatus, 
                                 int nScaler, long lValue_Apm, long lValue_R12, long lValue_R43)
 {
   // Exactly six server id bytes are required, and any other length throws instead of being cut or
   // padded. isSigOkForTlzVal checks the same length first, so it returns false there rather than
   // throwing.
   if (null == bytServerId) throw new NullPointerException();
   if (6 != bytServerId.length) throw new ArrayIndexOutOfBoundsException();
   
   // Layout of the 24 bytes (N_TLZ_HASH_SIZE): 0-5 server id, 6-9 second index big-endian, 10-11
   // two status bytes, 12 scaler byte, 13-23 an 88-bit field holding the three values. Since
   // 6+4+2+1+11 = 24, adding a field means N_TLZ_HASH_SIZE has to grow too.
   byte[] bytHash = new byte[N_TLZ_HASH_SIZE];
   
   // Serveridentity
   bytHash[0] = bytServerId[0];
   bytHash[1] = bytServerId[1];
   bytHash[2] = bytServerId[2];
   bytHash[3] = bytServerId[3];
   bytHash[4] = bytServerId[4];
   bytHash[5] = bytServerId[5];
   
   // Timestamp
   bytHash[6] = (byte) ((nSecIndex >> 24) &  0xff);
   bytHash[7] = (byte) ((nSecIndex >> 16) &  0xff);
   bytHash[8] = (byte) ((nSecIndex >> 8)  &  0xff);
   bytHash[9] = (byte) ((nSecIndex >> 0)  &  0xff);
   
   // Status
   bytHash[10] = (byte) (((int) (lStatus >> 16)) & 0xff);
   bytHash[11] = (byte) (((int) (lStatus >>  8)) & 0xff);
   
   // scaler (is the common scaler)
   byte bytScaler = 0;
   if (bIs_pA_R1_R4)
   {
     bytScaler = 0;
   }
   else
   {
     // MA, R2 and R3 are marked by bit 6 of the scaler byte
     bytScaler = 1<<6;
   }
   // Only the low six bits of nScaler survive, so a negative scaler goes in as a six-bit two's
   // complement: -3 becomes 0x3d, and 0x7d with the MA/R2/R3 marker bit.
   bytScaler |= (nScaler & 0x3f);
   bytHash[12] = bytScaler;
   
   // values
   byte[] bytTmp = new byte[11];
   
   // part a of bit value
   long lValue = lValue_Apm;
   // The first value is cut to 34 bits. After the shift by 6 it occupies bits 6 to 39, so bytes
   // 13-16 carry its bits 33 down to 2. Its two lowest bits go on into the second part.
   lValue &= 0x3ffffffffL;
   lValue <<= 6;
   bytTmp[0] = (byte) ((lValue >> 32) & 0xff);
   bytTmp[1] = (byte) ((lValue >> 24) & 0xff);
   bytTmp[2] = (byte) ((lValue >> 16) & 0xff);
   bytTmp[3] = (byte) ((lValue >> 8)  & 0xff);
   
   // part b
   lValue <<= 48;
   lValue &= 0xc0000000000000L;
   long lHlp_R12 = lValue_R12;
   // R1/R2 and R4/R3 are divided by 100 before packing, truncating toward zero, so 199 and 100
   // both give 1. Each result keeps only its low 27 bits.
   lHlp_R12 /= 100;
   lHlp_R12 &= 0x7ffffff;
   long lHlp_R43 = lValue_R43;
   lHlp_R43 /= 100;
   lHlp_R43 &= 0x7ffffff;
   
   lHlp_R12 <<= 27;
   long lHlp_R12_R43 = lHlp_R12 | lHlp_R43;
   
   lValue |= lHlp_R12_R43;
   
   bytTmp[4] = (byte) ((lValue >> 48) & 0xff);
   bytTmp[5] = (byte) ((lValue >> 40) & 0xff);
   bytTmp[6] = (byte) ((lValue >> 32) & 0xff);
   bytTmp[7] = (byte) ((lValue >> 24) & 0xff);
   bytTmp[8] = (byte) ((lValue >> 16) & 0xff);
   bytTmp[9] = (byte) ((lValue >> 8) & 0xff);
   bytTmp[10] = (byte) (lValue & 0xff);
   
   // Worked example: Apm 5, R12 250 and R43 199 give bytes 13-16 = 00 00 00 01 and bytes 17-23 =
   // 40 00 00 10 00 00 01. The low Apm bits 01 sit at bit 54, 250/100 = 2 is shifted by 27, and
   // 199/100 = 1 is in the lowest bits.
   bytHash[13] = bytTmp[0];
   bytHash[14] = bytTmp[1];
   bytHash[15] = bytTmp[2];
   bytHash[16] = bytTmp[3];
   
   bytHash[17] = bytTmp[4];
   bytHash[18] = bytTmp[5];
   bytHash[19] = bytTmp[6];
   bytHash[20] = bytTmp[7];
   bytHash[21] = bytTmp[8];
   bytHash[22] = bytTmp[9];
   bytHash[23] = bytTmp[10];
   
   return bytHash;
 }
 
 /**
  * This method checks the signature of the EDL-Obis-Values.  
  * 
  * @param byte[] bytKryptogramm the kryptogramm-value-part of the signature
  * @param byte[] bytServerId binary server id
  * @param int    nTimestamp the time stamp of the value
  * @param long   lStatus the status
  * @param int    nScaler the scaler of the value
  * @param byte   bytUnit the unit of the value
  * @param long   lValue the value itself
  * @param byte[] bytObis the object's name of the value
  * @param int    nLogIndex the log index of the log this value is from
  * @param byte[] bytPubKeyForEdlVal public key for EDL-Validation
  * @return boolean true if signature matches, otherwise false 
  * 
  */
 public static boolean isSigOkForEdlVal( byte[] bytKryptogramm, 
                                  byte[] bytServerId, int nTimestamp, long lStatus, int nScaler, 
                                  byte bytUnit, long lValue, byte[] bytObis, int nLogIndex,
                                  byte[] bytPubKeyForEdlVal)
 {
   if (null == bytKryptogramm || null == bytServerId || null == edlSigChecker || null == bytPubKeyForEdlVal) return false;
   
   // Key and kryptogramm must both be 48 bytes. The server id length is not checked here because
   // getHashForEdlVal pads or cuts it.
   if (48 != bytPubKeyForEdlVal.length) return false;
   if (N_EDL_VAL_HASH_SIZE != bytKryptogramm.length) return false;
   
   // This call is outside the try, so a null bytObis, or one that is not six bytes long, throws
   // out of this method instead of returning false.
   byte[] bytHash = getHashForEdlVal(bytServerId, nTimestamp, lStatus, 
                                     bytObis, nScaler, bytUnit, lValue, nLogIndex);
   
   try
   {
     /**
      * technical measurement (BEG)
      * 
      */
     long lBegTime = System.currentTimeMillis();
     
     boolean bResult = edlSigChecker.isSigOk(bytHash, bytKryptogramm, bytPubKeyForEdlVal);
     
     /**
      * technical measurement (EOF)
      * 
      */
     long lEndTime = System.currentTimeMillis();
     
     long lRuntime = lEndTime - lBegTime;
     
     if (0 < lRuntime) 
     {
       /**
        * only measurements above 0 ms are counted
        * 
        */
       if (lSigMinRuntime > lRuntime) lSigMinRuntime = lRuntime;
       if (lSigMaxRuntime < lRuntime) lSigMaxRuntime = lRuntime;
       lSigAvgDivider++;
       lSigAvgSum += lRuntime;
       lSigAvgRuntime = lSigAvgSum / lSigAvgDivider;
     }
     
     return bResult;
   }
   catch (Exception e)
   {
     e.printStackTrace();
     return false;
   }
 }
 
 /**
  * Creates the hash-value for EDL-Values
  * 
  * @param byte[] bytServerId the name of the server (up to 10 bytes are used)
  * @param int    nTimestamp time stamp of value from the log entry
  * @param long   lStatus status of value from the log entry 
  * @param byte[] bytObis an OBIS code name representing the quantity of the value
  * @param int    nScaler the scaler of the value from the log entry
  * @param byte   bytUnit the unit of the value from the log entry
  * @param long   lValue one single value from the log entry
  * @param int    nLogIndex the relative index of the log entry
  * @return byte[] N_EDL_VAL_KEY_SIZE bytes hash value
  * 
  */
 public static byte[] getHashForEdlVal(byte[] bytServerId, int nTimestamp, long lStatus, 
                                       byte[] bytObis, int nScaler, byte bytUnit, 
                                       long lValue, int nLogIndex)
 {
   if (null == bytServerId || null == bytObis) throw new NullPointerException();
   
   // bytObis must be exactly six bytes. The server id may have any length.
   if (6 != bytObis.length) throw new ArrayIndexOutOfBoundsException();

   // Layout before hashing (48 bytes): 0-9 server id, 10-13 timestamp big-endian, 14 low byte of
   // status, 15-20 OBIS bytes, 21 unit, 22 low byte of scaler, 23-30 value little-endian, 31-32
   // log index, 33-47 zero.
   byte[] bytHash = new byte[N_EDL_VAL_HASH_SIZE];
   int n;
   
   // Serveridentity
   for (n=0;n<10  &&  n<bytServerId.length;n++)
   {
     // Server ids longer than ten bytes are cut and shorter ones are zero-padded, so ids differing
     // only after byte 10 give the same hash.
     bytHash[n] = bytServerId[n];
   }
   for (;n<10;n++)
   {
     bytHash[n] = 0x0;
   }
   
   // Timestamp
   bytHash[10] = (byte) ((nTimestamp >> 24) &  0xff);
   bytHash[11] = (byte) ((nTimestamp >> 16) &  0xff);
   bytHash[12] = (byte) ((nTimestamp >> 8)  &  0xff);
   bytHash[13] = (byte) ((nTimestamp >> 0)  &  0xff);
   
   // Status
   bytHash[14] = (byte) lStatus;
   
   // Name of value (OBIS-like)
   bytHash[15] = bytObis[0];
   bytHash[16] = bytObis[1];
   bytHash[17] = bytObis[2];
   bytHash[18] = bytObis[3];
   bytHash[19] = bytObis[4];
   bytHash[20] = bytObis[5];
   
   // unit
   bytHash[21] = bytUnit;
   
   // scaler
   bytHash[22] = (byte) nScaler;
   
   // value (little endian)
   bytHash[23] = (byte) ((lValue >>  0) & 0xff);
   // Example: lValue 0x0102 gives byte 23 = 0x02, byte 24 = 0x01 and zeros up to byte 30. A
   // negative value fills the upper bytes with 0xff.
   bytHash[24] = (byte) ((lValue >>  8) & 0xff);
   bytHash[25] = (byte) ((lValue >> 16) & 0xff);
   bytHash[26] = (byte) ((lValue >> 24) & 0xff);
   bytHash[27] = (byte) ((lValue >> 32) & 0xff);
   bytHash[28] = (byte) ((lValue >> 40) & 0xff);
   bytHash[29] = (byte) ((lValue >> 48) & 0xff);
   bytHash[30] = (byte) ((lValue >> 56) & 0xff);
   
   // index
   bytHash[31] = (byte) ((nLogIndex >>  8)  &  0xff);
   // Only the low 16 bits of nLogIndex are used, so 0x12345 becomes 0x23 0x45.
   bytHash[32] = (byte) ((nLogIndex >>  0)  &  0xff);
   
   // fill
   for (n=33;n<bytHash.length;n++)
   {
     bytHash[n] = (byte) 0x0;
   }
   
   byte[] bytRawHash;
   try
    {
      // While edlSigChecker is null this throws a NullPointerException, which the catch turns into
      // the unhashed fallback.
      bytRawHash = edlSigChecker.getBytHash(bytHash);
    }
    catch (Exception e)
    {
      /**
       * fall back to the unhashed data
       * 
       */
      e.printStackTrace();
      bytRawHash = bytHash;
    }
   
   // The result is always the first 24 bytes (N_EDL_VAL_KEY_SIZE) of either the hash or the raw
   // layout. A hash shorter than 24 bytes would throw here.
   bytHash = new byte[N_EDL_VAL_KEY_SIZE];
   for (n=0;n<bytHash.length;n++)
   {
     bytHash[n] = bytRawHash[n];
   }
   
   return bytHash;
 }
   
 /**
  * This method does some basic sanity checks in order to verify, that the given
  * octet string has, at least, the basic data that may be used inside an TL-
  * frame.
  * 
  * @param bytToCheck the code fast check buffer
  * @return boolean true if TL-specific basic format is present, otherwise false
  */
 public static boolean hasValidSmlFrame(byte[] bytToCheck)
 {
   byte[] bytHlp;

   if (null == bytToCheck) return false;
   // Only the outer shape is checked: at least 16 bytes, a multiple of four, an ESC block first
   // and an ESC block eight bytes before the end. STX, EOF and CRC are not looked at.
   if (N_MIN_LENGTH > bytToCheck.length) return false;
   
   // the length must be a multiple of the block size
   if ((bytToCheck.length % N_BLOCK_SIZE) != 0) return false;
   
   // first block must be 0x1b 0x1b 0x1b 0x1b
   bytHlp = new byte[N_BLOCK_SIZE];
   System.arraycopy(bytToCheck, 0, bytHlp, 0, bytHlp.length);
   if (!Arrays.equals(bytHlp, BYT_ESC_SEQ)) return false;
   
   // end sequence must start with 0x1b 0x1b 0x1b 0x1b
   System.arraycopy(bytToCheck, bytToCheck.length-N_FRAME_1_END_LENGTH, bytHlp, 0, bytHlp.length);
   if (!Arrays.equals(bytHlp, BYT_ESC_SEQ)) return false;
   
   return true;
 }
 
 /**
  * This method does some basic sanity checks in order to verify, that the given
  * octet string has, at least, the basic data that may be used inside an TL-
  * frame start. In this method we check just for beginning with:
  * 
  *   0x1b, 0x1b, 0x1b, 0x1b, 0x1, 0x1, 0x1, 0x1
  *   
  * @param bytToCheck the code fast check buffer
  * @return boolean true if TL-specific basic format is present, otherwise false
  */
 public static boolean hasValidSmlFrameBeg(byte[] bytToCheck)
 {
   byte[] bytHlp;

   if (null == bytToCheck) return false;
   if (N_FRAME_1_BEG_LENGTH > bytToCheck.length) return false;
   
   // first two blocks must be the begin sequence
   bytHlp = new byte[N_FRAME_1_BEG_LENGTH];
   System.arraycopy(bytToCheck, 0, bytHlp, 0, bytHlp.length);
   // The begin sequence must sit at offset 0, so a frame preceded by other bytes is rejected.
   if (!Arrays.equals(bytHlp, BYT_FRAME_1_BEG_SEQ)) return false;

   return true;
 }
 
 /**
  * This method does some basic sanity checks in order to verify, that the given
  * octet string has, at least, the basic data that may be used inside an TL-
  * frame end. In this method we check the last eight bytes for:
  * 
  *   0x1b, 0x1b, 0x1b, 0x1b, 0x1a, count of fill bytes (0 to 3), CRC16 (two bytes)
  *   
  * @param bytToCheck the code fast check buffer
  * @return boolean true if TL-specific basic format is present, otherwise false
  */
 public static boolean hasValidSmlFrameEnd(byte[] bytToCheck)
 {
   byte[] bytHlp;

   if (null == bytToCheck) return false;
   if (N_FRAME_1_END_LENGTH > bytToCheck.length) return false;
   
   // end sequence must be 0x1b 0x1b 0x1b 0x1b 0x1a followed by the fill count
   bytHlp = new byte[N_FRAME_1_END_LENGTH];
   System.arraycopy(bytToCheck, bytToCheck.length-N_FRAME_1_END_LENGTH, bytHlp, 0, bytHlp.length);
   // The fill count at offset 5 of the last eight bytes must be 0 to 3. The CRC in the last two
   // bytes is not checked.
   if (0x0 != bytHlp[N_EOF_IDX_COUNT_FILLED_L]  &&  0x1 != bytHlp[N_EOF_IDX_COUNT_FILLED_L]  &&  0x2 != bytHlp[N_EOF_IDX_COUNT_FILLED_L]  &&  0x3 != bytHlp[N_EOF_IDX_COUNT_FILLED_L]) return false;
   
   if (!(bytHlp[N_ESC_IDX_1] == BYT_FRAME_1_END_SEQ[N_ESC_IDX_1]  &&
         bytHlp[N_ESC_IDX_2] == BYT_FRAME_1_END_SEQ[N_ESC_IDX_2]  &&
         bytHlp[N_ESC_IDX_3] == BYT_FRAME_1_END_SEQ[N_ESC_IDX_3]  &&
         bytHlp[N_ESC_IDX_4] == BYT_FRAME_1_END_SEQ[N_ESC_IDX_4]  &&
         bytHlp[N_CMD_IDX_A] == BYT_FRAME_1_END_SEQ[N_CMD_IDX_A]
    )) return false;
   
   return true;
 }
 
 /**
  * compute the valid start position of the TL-File-Beginning block inside the 
  * current buffer.
  *
  * @param bytToCheck a handle to buffer to analyse
  * @return int the begin of the valid TL-File-Beginning block inside the buffer 
  * (value less than 0 means: does not exist)
  *  
  */
 public static int indexOfValidSmlFrameBeg(byte[] bytToCheck)
 {
   int nResult = -1;
   
   if (null == bytToCheck  ||  N_FRAME_1_BEG_LENGTH > bytToCheck.length) return -1;
   
   /**
    * search byte by byte for the begin sequence
    * 
    */
   for (int nIdx=0;nIdx<=(bytToCheck.length-N_FRAME_1_BEG_LENGTH);nIdx++)
   {
     // A cheap test on the first byte comes before comparing all eight; the yield only happens on
     // non-ESC positions.
     if (BYT_CMD_ESC == bytToCheck[nIdx])
     {
       if (BYT_FRAME_1_BEG_SEQ[0] == bytToCheck[nIdx+0] &&
           BYT_FRAME_1_BEG_SEQ[1] == bytToCheck[nIdx+1] &&
           BYT_FRAME_1_BEG_SEQ[2] == bytToCheck[nIdx+2] &&
           BYT_FRAME_1_BEG_SEQ[3] == bytToCheck[nIdx+3] &&
           BYT_FRAME_1_BEG_SEQ[4] == bytToCheck[nIdx+4] &&
           BYT_FRAME_1_BEG_SEQ[5] == bytToCheck[nIdx+5] &&
           BYT_FRAME_1_BEG_SEQ[6] == bytToCheck[nIdx+6] &&
           BYT_FRAME_1_BEG_SEQ[7] == bytToCheck[nIdx+7]
      )
       {
         return nIdx;
       }
     }
     else if (nIdx%N_DISPATCH == 0)
     {
       // give other threads a chance on long buffers
       Thread.yield();
     }
   }
   
   return nResult;
 }
 
 /**
  * the index after the block that represents the beginning of a SML-
  * TL-Frame.
  * 
  * @param bytToCheck a handle to buffer to analyse
  * @param nStartOfBeg the reference where the start of beg block is in the buffer. If nStartOfBeg is out of the array range, then the beginning will be located by this method.
  * @return int the index after the beginning-block (less than 0: not found)
  * 
  */
 public static int indexOfValidSmlFrameBegLastByte(byte[] bytToCheck, int nStartOfBeg)
 {
   int nResult = -1;
   
   if (null == bytToCheck  ||  N_FRAME_1_BEG_LENGTH > bytToCheck.length) return -1;
   
   // An in-range start is used as given, without checking that the bytes there form the begin
   // sequence. Only an out-of-range start triggers a search.
   if (nStartOfBeg < 0 || nStartOfBeg > (bytToCheck.length - N_FRAME_1_BEG_LENGTH))
   {
     /**
      * we try to set new beginning
      * 
      */
     nStartOfBeg = indexOfValidSmlFrameBeg(bytToCheck);
   }
   
   // The result is the first byte after the 8-byte begin sequence, for example 8 for a frame at
   // offset 0.
   if (nStartOfBeg >= 0) nResult = nStartOfBeg + N_FRAME_1_BEG_LENGTH;
   
   return nResult;
 }
 
 /**
  * compute the valid start position of the TL-File-Ending block inside the 
  * current buffer.
  *
  * @param bytToCheck a handle to buffer to analyse
  * @param nBegIndex index to start the search at (values below 1 start at 0)
  * @return int the begin of the valid TL-file-ending block inside the buffer
  * (value less than 0 means: does not exist)
  *  
  */
 public static int indexOfValidSmlFrameEnd(byte[] bytToCheck, int nBegIndex)
 {
   int nResult = -1;
   
   if (null == bytToCheck  ||  N_FRAME_1_END_LENGTH > bytToCheck.length) return -1;
   
   int nIdx = 0;
   
   // Start values of 0 or below search from the beginning.
   if (nBegIndex > 0)
   {
     nIdx = nBegIndex;
   }
   
   // The last start tried is length - 8, so an end sequence at the very end of the buffer is
   // found.
   for (;nIdx<=(bytToCheck.length-N_FRAME_1_END_LENGTH);nIdx++)
   {
     if (BYT_FRAME_1_END_SEQ[N_CMD_IDX] == bytToCheck[nIdx])
     {
       /*
        * the count of fill bytes at index+5 must be in the range 0 to 3
        * 
        */
       int nCountFilled = bytToCheck[nIdx + N_EOF_IDX_COUNT_FILLED_L];
       
       /**
        * compute significant bits for index of fill bytes
        * 
        */
       nCountFilled = nCountFilled & 0x3; // = 0x3 == 11
       
       // Masking to two bits and comparing with the raw byte accepts only counts 0 to 3: 0x05
       // masks to 1 and fails the comparison.
       if (BYT_FRAME_1_END_SEQ[N_ESC_IDX_1] == bytToCheck[nIdx+N_ESC_IDX_1] &&
           BYT_FRAME_1_END_SEQ[N_ESC_IDX_2] == bytToCheck[nIdx+N_ESC_IDX_2] &&
           BYT_FRAME_1_END_SEQ[N_ESC_IDX_3] == bytToCheck[nIdx+N_ESC_IDX_3] &&
           BYT_FRAME_1_END_SEQ[N_ESC_IDX_4] == bytToCheck[nIdx+N_ESC_IDX_4] &&
           BYT_FRAME_1_END_SEQ[N_CMD_IDX_A] == bytToCheck[nIdx+N_CMD_IDX_A] && (nCountFilled == bytToCheck[nIdx+N_EOF_IDX_COUNT_FILLED_L])
      )
       {
         return nIdx;
       }
     }
     else if (nIdx%N_DISPATCH == 0)
     {
       // give other threads a chance on long buffers
       Thread.yield();
     }
   }
   
   return nResult;
 }
 
 /**
  * The index after the block that represents the end of a SML-TL-File.
  * 
  * @param bytToCheck a handle to buffer to analyse
  * @param nStartOfEnd possible begin of the end sequence in the buffer; if it
  *         is out of the array range, the end will be located by this method
  * @return int the index after the end-block (less than 0: not found)
  *  
  */
 public static int indexOfValidSmlFrameEndLastByte(byte[] bytToCheck, int nStartOfEnd)
 {
   int nResult = -1;
   
   if (null == bytToCheck  ||  N_FRAME_1_END_LENGTH > bytToCheck.length) return -1;
   
   // A negative start searches from offset 0. A start beyond length - 8 makes the search find
   // nothing and gives -1.
   if (nStartOfEnd < 0 || nStartOfEnd > (bytToCheck.length - N_FRAME_1_END_LENGTH))
   {
     /**
      * we try to set new ending and if it will be rejected, we get -1
      * 
      */
     nStartOfEnd = indexOfValidSmlFrameEnd(bytToCheck, nStartOfEnd);
   }
   
   // An end sequence found at 16 gives 24, which is the frame length when the frame starts at 0.
   if (nStartOfEnd >= 0) nResult = nStartOfEnd + N_FRAME_1_END_LENGTH;
   
   return nResult;
 }
 
 /**
  * the fix value of a Sml-Frame-Beginning
  *  N_FRAME_1_BEG_LENGTH (int) 
  *                             
  * @return int Count of Bytes for beginning
  * 
  */
 public static int getFixSizeOfSmlFrameBeg()
 {
   return N_FRAME_1_BEG_LENGTH;
 }
 
 /**
  * the fix value of a Sml-Frame-Ending 
  *  N_FRAME_1_END_LENGTH (int) 
  * 
  * @return int Count of Bytes for ending
  * 
  */
 public static int getFixSizeOfSmlFrameEnd()
 {
   return N_FRAME_1_END_LENGTH;
 }
 
 /**
  * This is a helping method that creates for a given byte array with an ID
  * a string for displaying and trace purpose.
  * 
  * @param bytId the id to represent in string
  * @param bNullAllowed flag to return null if bytId == null or bytId.length == 0
  * @return String the Id as string for display purposes, may return null in the
  * cases described above if bNullAllowed is true
  * 
  */
 public static String toStringSrvOrClnId(byte[] bytId, boolean bNullAllowed)
 {
   if (null == bytId || 0 == bytId.length) 
     {
       if (bNullAllowed)
       {
         return null;
       }
       else
       {
         return EST_ResTexte.getStringMw("EST_SmlTools.STR.SrvIdIsNullOrEmpty");  
       }
     }
   
   String strResult = new StringBuffer("0x").append(EAO_String.toHexString(bytId)).toString();
   
   // Ids accepted by isEtherMacLike are shown in MAC notation, others as raw text in the default
   // charset.
   if (EAO_Toolkit.isEtherMacLike(bytId))
   {
     strResult = new StringBuffer(strResult).append(" <=> ").append(EAO_Toolkit.toStringEtherMac(bytId, false)).toString();
     
   }
   else
   {
     strResult = new StringBuffer(strResult).append(" <=> ").append(new String(bytId)).toString();
   }
   
   return strResult;
 }
 
 /**
  * This is a method that maps an input with OCTET_STRINGs into a dummy tree,
  * that is build out of elements from the vector
  * 
  * @param vListOfOctStr List of objects of type byte[], 
  *  that represents an OCTET_STRING.
  *  
  *  RESULT: a tree with the following structure. The root has all OCTET_STRINGS
  *  as children. The data is in value-field can be extracted!
  *  
  *  Result: null in case of given null
  * 
  */
 public static EST_Tree getTreeOfOctStr(Vector vListOfOctStr)
 {
   if (null == vListOfOctStr) return null;
   
   EST_DefaultTree estDtRes = new EST_DefaultTree();
   EST_DefaultTree estDtVal;
   byte[]          bytOctStr;

   for (int n=0;n<vListOfOctStr.size();n++)
   {
     bytOctStr = (byte[]) vListOfOctStr.elementAt(n);
     // Type code 26 is the code getContent renders as hex plus text.
     estDtVal = new EST_DefaultTree(26 /* 0x1a */, bytOctStr);
     estDtRes.addTreeChild(estDtVal);
   }
   
   return estDtRes;
 }
 
 /**
  * This is a little method that decodes strAddrPath into string[]
  * 
  * @param strAddrPath the list of addresses
  * @return String[] the list of paths
  * 
  */
 public static String[] getStrAddrPath(String strAddrPath)
 {
   // Null gives an empty array, but an empty string gives one empty entry.
   if (null == strAddrPath) return new String[0];
   
   Vector vDelPos = new Vector();
   String strResPath[];
   
   /*
    * determine positions
    * 
    */
   for (int nDelPos = strAddrPath.indexOf(STR_ADDRPATH_DELIMITER, 0);nDelPos >= 0;nDelPos = strAddrPath.indexOf(STR_ADDRPATH_DELIMITER, nDelPos+1))
   {
     vDelPos.add(new Integer(nDelPos));
   }
   // The string length serves as a final delimiter position so the last segment is included.
   // "a|b||c" splits into "a", "b", "", "c", and a trailing "|" yields a trailing empty entry.
   vDelPos.add(new Integer(strAddrPath.length()));
   
   /*
    * create path elements
    * 
    */
   strResPath = new String[vDelPos.size()];
   
   /*
    * determine single entries of address path
    * 
    */
   int nBegIdx = 0;
   int nEndIdx = 0;
   for (int n=0;n<strResPath.length;n++)
   {
     nEndIdx = ((Integer) vDelPos.elementAt(n)).intValue();
     strResPath[n] = strAddrPath.substring(nBegIdx, nEndIdx);
     nBegIdx = nEndIdx + STR_ADDRPATH_DELIMITER.length();
   }
   
   return strResPath;
 }
 
 /**
  * This is a little method that is used for converting the memory presentation
  * of an SML_file into the raw data, framed by the transport layer if needed.
  * 
  * @param estSmlFile a handle to the SML_File
  * @return byte[] the file data (null if estSmlFile is null)
  * @throws Exception in case of an exception
  * 
  */
 public static byte[] toRawFile(EST_SmlFile estSmlFile) throws Exception
 {
   if (null == estSmlFile) return null;
   
   byte[] bytResult = estSmlFile.getRawData(true);
   
   switch(estSmlFile.getNFrameToUse())
   {
     // With no break, frame type 1 is wrapped in the transport layer and then falls into case 0.
     // Type 0 is returned unframed, and any other type is refused.
     case 1: bytResult = createTLFromLoad(bytResult);
     case 0: break;
     default: throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.UnsupportedSmlTransportFrame"));
   }
   
   return bytResult;
 }
 
 /**
  * This method reads blocks from the stream until a complete TL-frame has
  * arrived or the timeout is reached.
  *  
  * @param InputStream is the stream, that we read from
  * @param long    lTimeout timeout for waiting on the next block in ms
  * @param boolean bExtractLoad if set to true it tries to get the load, if set to 
  *                            false it just returns a received sml-frame
  * @return byte[] The received data, null on timeout without started frame
  * @throws Exception in case of a read-error OR a timeout within a started frame
  */	
   public static byte[] recvTL(InputStream is, long lTimeout, boolean bExtractLoad) throws Exception
   {
     boolean     bDone        = false;
     boolean     bNextIsCmd   = false;
     int         nRead        = 0;
     long        lTime        = 0;
     int         nReceived    = 0;
     int         nCountFilled = 0;
     boolean	 bFoundBeg    = false;
     boolean	 bFoundEnd    = false;

     final int   N_MIN_BUFSIZE = 32*1024; // 32k
     
     // A negative timeout is rejected with a NullPointerException, the same as a null stream.
     if (null == is || 0 > lTimeout)
       throw new NullPointerException();
     
     byte[]                   bytBlock  = new byte[N_BLOCK_SIZE];
     ByteArrayOutputStream	  bosBuf    = new ByteArrayOutputStream(N_MIN_BUFSIZE);
     
     while (!bDone)
     {
         /*
          * wait (may time-out ?!?)
          * 
          */
         lTime = 0;
         int n = is.available();
         // Waits in 50 ms steps until a whole 4-byte block is readable. Any change in available()
         // restarts the wait, so lTimeout limits the silence between arrivals, not the total
         // receive time.
         while (N_BLOCK_SIZE > n  &&  lTime <= lTimeout)
         {
           try
           {
             Thread.sleep(50);
           }
           catch (Exception e)
           {
             
           }
           lTime+= 50;
           if (n != is.available())
           {
             /**
              * buffer has changed re-init wait time
              * 
              */
             n = is.available();
             lTime = 0;
           }
         }
         
         // On timeout with no frame begun, the bytes received so far are dropped and null is
         // returned.
         if (N_BLOCK_SIZE > n)
         {
           if (bFoundBeg && !bFoundEnd)
           {
             /*
              * a frame has started but its end did not arrive
              */
             throw new Exception(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_StartWithoutEnd")).append(nReceived).toString());
           }
           
           return null;
         }
         
         /*
          * read one block
          * 
          */
         nRead = is.read(bytBlock, 0, N_BLOCK_SIZE); 
         nReceived += nRead;
         bosBuf.write(bytBlock);
         
         // A short read is fatal even though available() reported at least four bytes.
         if (nRead != N_BLOCK_SIZE)
         {
           throw new Exception(EST_ResTexte.getStringMw("EST_SmlTools.STR.ErrReceiveBlock"));
         }
         
         if (!bFoundBeg)
         {
           // Both checks run on the whole buffer after every block. The begin must sit at offset 0
           // and the end is looked for in the last eight bytes, so the loop stops only once the
           // buffer is a frame whose last two blocks are ESC and EOF.
           bFoundBeg = hasValidSmlFrameBeg(bosBuf.toByteArray());
         }
         if (!bFoundEnd)
         {
           bFoundEnd = hasValidSmlFrameEnd(bosBuf.toByteArray());
         }
         
         if (bFoundBeg && bFoundEnd)
         {
           /*
            * we have found a valid build TL-frame
            * 
            */
           bDone = true;
         }
     }
     
     byte[] bytResult = bosBuf.toByteArray();
     if (bExtractLoad)
     {
       // With bExtractLoad the frame is decoded, and framing errors are thrown from
       // extractLoadFromTL.
       bytResult = EST_SmlTools.extractLoadFromTL(bytResult);
     }
     else if (bFoundBeg && !bFoundEnd)
     {
       throw new Exception(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_StartWithoutEnd")).append(nReceived).toString());
     }
     
     return bytResult;
   }
   
   /**
    * This writes the given load framed by the transport layer 
    * 
    * @param OutputStream   os is the stream, that we write to
    * @param byte[]         bytToSend is the LOAD, i.e. NOT the transportframe,
    *                       that we have to create for the load one. 
    * @throws Exception in case problems during send
    */
   public static void sendLoad(OutputStream os, byte[] bytToSend) throws Exception
   {
     if (null == os || null == bytToSend) throw new NullPointerException();
     
     byte[] bytBlock = new byte[N_BLOCK_SIZE];
     // Initial capacity is 8 begin bytes + 8 end bytes + 4 spare for fill bytes + the load length.
     // Doubled ESC blocks can grow the buffer beyond that.
     int n = N_FRAME_1_BEG_LENGTH + N_FRAME_1_END_LENGTH + N_BLOCK_SIZE + bytToSend.length;
     ByteArrayOutputStream bos = new ByteArrayOutputStream(n);
     int nCountOfFillBytes = 0;
     
     // first two blocks are constant -> ESC, ESC, ESC, ESC, STX, STX, STX, STX
     bos.write(BYT_ESC_SEQ);
     bos.write(BYT_STX_SEQ);
     
     // write the escaped and filled load
     if (bEscAt4ByteBoundary)
     {
       nCountOfFillBytes = createTLwithEscAt4ByteBoundary(bos, bytToSend);
     }
     else
     {
       nCountOfFillBytes = createTLwithEscAt1ByteBoundary(bos, bytToSend);
     }
     
     // end sequence -> ESC, ESC, ESC, ESC, EOF, count of fill bytes, CRC16 (LSB, MSB)
     bos.write(BYT_ESC_SEQ);
     
     // The EOF template is copied, but only its command byte and the fill count are written here.
     // Its last two positions are reused for the CRC bytes.
     for (n=0;n<N_BLOCK_SIZE;n++)
     {
       bytBlock[n] = BYT_EOF_SEQ[n];
     }
     bytBlock[N_EOF_IDX_COUNT_FILLED] = (byte) nCountOfFillBytes;
     
     bos.write(bytBlock[N_CMD_IDX]);
     bos.write(bytBlock[N_EOF_IDX_COUNT_FILLED]);
     
     // The frame without CRC is written to the stream before the CRC is computed.
     byte[] bytBos = bos.toByteArray();
     
     os.write(bytBos);

     // the CRC16 covers everything written so far
     int nCrc16 = EAO_Toolkit.calcCRC16_B(bytBos);
     bytBlock[N_EOF_IDX_CRC16_MSB] = (byte) ((nCrc16 >> 8) & 0xff);
     bytBlock[N_EOF_IDX_CRC16_LSB] = (byte) (nCrc16 & 0xff);
     // Low byte first, so a CRC of 0xABCD is sent as 0xCD, 0xAB.
     os.write(bytBlock[N_EOF_IDX_CRC16_LSB]);
     os.write(bytBlock[N_EOF_IDX_CRC16_MSB]);
   }
   
   /**
    * returns the decoded byte-buffer with the indexes for the message and the
    * given frame. Errors found are collected in the result (see getStrErrMsg).
    * 
    * @param bytLoad load with arbitrary additional structure around the messages
    * @return EAO_ByteArrayIndexed the indexed byte field (never returns null)
    */
   private static EAO_ByteArrayIndexed markLoadInsideTL(byte[] bytLoad)
   {
     boolean     bDone       = false;
     int         nDone       = 0;
     int         nBlockBeg   = 0;
     boolean		 bFoundBeg   = false;
     boolean		 bFoundEnd   = false;

     // Scans the whole buffer once and collects errors instead of throwing, so callers must check
     // getStrErrMsg. Begin and end indexes are only set when an STX or EOF command is seen.
     if (null == bytLoad) throw new NullPointerException();
     
     EAO_ByteArrayIndexed eaoBaResult = new EAO_ByteArrayIndexed(bytLoad);
     
     while (!bDone  &&  nDone < bytLoad.length)
     {
       int n = bytLoad.length - nDone;
       
       // At least 8 bytes must remain because an ESC block and the following command block are
       // read without further bounds checks. A shorter tail ends the scan.
       if (N_FRAME_1_BEG_LENGTH <= n)
       {
         /*
          * locate the next ESC sequence, skipping bytes that do not start one
          * 
          */
         nBlockBeg = nDone;
         
         if (bEscAt4ByteBoundary)
         {
           // With bEscAt4ByteBoundary an ESC block is accepted only at offsets that are multiples
           // of four, so four 0x1b bytes straddling a block boundary count as load. This has to
           // match the setting sendLoad used when the frame was built.
           if (nBlockBeg%4 != 0
               ||
               (
                   BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX] ||
                   BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_2] ||
                   BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_3] ||
                   BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_4]
               )
              )
           {
             /*
              * there is no ESC sequence at this position
              * 
              */
             nDone++;
             continue;
           }
           
           // Now nBlockBeg points at the command block, and after the following += 4 nDone points
           // just behind it, where scanning resumes.
           nBlockBeg = nDone + 4;
           nDone = nBlockBeg;
         }
         else
         {
           if ((BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX] ||
               BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_2] ||
               BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_3] ||
               BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_4]))

           {
             /*
              * there is no ESC sequence at this position
              * 
              */
             nDone++;
             continue;
           }
           
           nBlockBeg = nDone + 4;
           nDone = nBlockBeg;
         }
         nDone += 4;
         
         switch (bytLoad[nBlockBeg + N_CMD_IDX])
         {
         case BYT_CMD_STX:
         // A second STX is reported, but the begin index of the first one is kept.
         if (bFoundBeg)
         {
           /*
            * STX although the frame has already started --> error
            * 
            */
           eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_StxInsideFrame")).append(nBlockBeg).append(" [").append(bytLoad.length).append("]").toString());
           break;
         }
         // A malformed STX block is reported, yet the frame still counts as begun.
         if (BYT_CMD_STX != bytLoad[nBlockBeg + N_CMD_IDX_2]  ||
             BYT_CMD_STX != bytLoad[nBlockBeg + N_CMD_IDX_3]  ||
             BYT_CMD_STX != bytLoad[nBlockBeg + N_CMD_IDX_4])
         {
           // error wrong STX
           eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongSTX")).append(nBlockBeg).append(" [").append(bytLoad.length).append("]").toString());
         }
         bFoundBeg = true;
         // The load starts right after the STX block, so for a frame starting at offset 0 it
         // starts at index 8.
         eaoBaResult.setNBegIndex(nBlockBeg + N_BLOCK_SIZE);
         break;

         case BYT_CMD_ESC:
           // Eight 0x1b in a row are a doubled ESC inside the load. Scanning resumes behind the
           // second ESC block so it is not read again as a command.
           if (BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_2]  ||
               BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_3]  ||
               BYT_CMD_ESC != bytLoad[nBlockBeg + N_CMD_IDX_4])
           {
             // error wrong ESC
             eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongESC")).append(nBlockBeg).append(" [").append(bytLoad.length).append("]").toString());
           }
           // here we will jump over the ESC
           eaoBaResult.addNewBlockInside(nDone, nDone+(N_BLOCK_SIZE*2));
           break;

         case BYT_CMD_EOF:
           if (!bFoundBeg)
           {
             /*
              * EOF although the frame has not started --> error
              * 
              */
             eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_EofWithoutSTX")).append(nBlockBeg).append(" [").append(bytLoad.length).append("]").toString());
           }
           if (0 != (nBlockBeg % N_BLOCK_SIZE))
           {
             /*
              * the end sequence is not at a block boundary
              * 
              */
             eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_EofNotAtBlockBoundary")).append(nBlockBeg).append(" [").append(bytLoad.length).append("]").toString());
           }
           
           // The first EOF ends the scan even when errors were found, so any bytes after it are
           // ignored.
           bDone = true;
           // check the fill bytes in front of the end sequence
           bFoundEnd = true;
           // The end index is the last byte before the closing ESC block. Example: ESC at 0, STX
           // at 4, a 4-byte load at 8-11, ESC at 12 and EOF at 16 give begin 8 and end 11.
           eaoBaResult.setNEndIndex(nBlockBeg-N_BLOCK_SIZE-1);
           
           // The fill count is the byte right after the EOF command byte. It is read signed, so a
           // count byte of 0xff arrives as -1 and lands in the default branch.
           int nCountFilled = bytLoad[nBlockBeg + N_EOF_IDX_COUNT_FILLED];
           
           switch (nCountFilled)
           { 
           case 0: break;
           
           // The fill bytes are the last load bytes before the closing ESC block. For count 2 with
           // EOF at offset 16 these are bytes 10 and 11, which must both be 0x00.
           case 1: if (nBlockBeg-(N_BLOCK_SIZE+1) < bytLoad.length  &&  nBlockBeg-(N_BLOCK_SIZE+1) >= 0)
                   {
                     if (BYT_FILLER != bytLoad[nBlockBeg-(N_BLOCK_SIZE+1)])
                     {
                       // error
                       eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongFillByte")).append(nBlockBeg-(N_BLOCK_SIZE+1)).append(" [").append(bytLoad.length).append("]").toString());
                     }
                   }
                   else
                   {
                     // error
                     eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongFillByteIndex")).append(nBlockBeg-(N_BLOCK_SIZE+1)).append(" [").append(bytLoad.length).append("]").toString());
                   }
                   break;
            
           case 2: if (nBlockBeg-(N_BLOCK_SIZE+1) < bytLoad.length  &&  nBlockBeg-(N_BLOCK_SIZE+2) >= 0)
                   {
                     if (BYT_FILLER != bytLoad[nBlockBeg-(N_BLOCK_SIZE+2)]  ||  BYT_FILLER != bytLoad[nBlockBeg-(N_BLOCK_SIZE+1)])
                     {
                       // error
                       eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongFillByte")).append(nBlockBeg-(N_BLOCK_SIZE+1)).append(" [").append(bytLoad.length).append("]").toString());
                     }
                   }
                   else
                   {
                     // error
                     eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongFillByteIndex")).append(nBlockBeg-(N_BLOCK_SIZE+1)).append(" [").append(bytLoad.length).append("]").toString());
                   }
                   break;
            
           case 3: if (nBlockBeg-(N_BLOCK_SIZE+1) < bytLoad.length  &&  nBlockBeg-(N_BLOCK_SIZE+3) >= 0)
                   {
                     if (BYT_FILLER != bytLoad[nBlockBeg-(N_BLOCK_SIZE+3)]  ||  BYT_FILLER != bytLoad[nBlockBeg-(N_BLOCK_SIZE+2)]  ||  BYT_FILLER != bytLoad[nBlockBeg-(N_BLOCK_SIZE+1)])
                     {
                       // error
                       eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongFillByte")).append(nBlockBeg-(N_BLOCK_SIZE+1)).append(" [").append(bytLoad.length).append("]").toString());
                     }
                   }
                   else
                   {
                     // error
                     eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongFillByteIndex")).append(nBlockBeg-(N_BLOCK_SIZE+1)).append(" [").append(bytLoad.length).append("]").toString());
                   }
                   break;
            
           default: // more than 3 fill bytes are not allowed
                   eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_WrongCountFillBytes")).append(nCountFilled).toString());
           }
         break;

         // An unknown command is reported, and scanning carries on behind the command block.
         default:
         eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_UnknownCommand")).append(nBlockBeg).append(" [").append(bytLoad.length).append("]").toString());
         }
       }
       else
       {
         // Running out of bytes after an STX without an EOF is recorded as an error. Reaching the
         // tail before any STX is not.
         if (bFoundBeg  && !bFoundEnd)
         {
           /*
            * a frame has started but its end is missing
            */
           eaoBaResult.addStrErrMsg(new StringBuffer(EST_ResTexte.getStringMw("EST_SmlTools.STR.Err_TL_StartWithoutEnd")).append(nDone).append(" [").append(bytLoad.length).append("]").toString());
         }
         
         bDone = true;
       }
     }
     
     return eaoBaResult;
   }
   
   /**
    * create from given byte[] a TL-Block of data in block-size and count of 
    * filled-bytes for LOAD-Entity - It checks the ESC sequence at every byte.
    * 
    * @param OutputStream   os is the stream, that we write to
    * @param byte[]         byt2Send is the LOAD, i.e. NOT the transportframe, that we have to create for the load one.
    * @return The count of additional FILL-bytes
    * @throws Exception in case of write problems
    */
   private static int createTLwithEscAt1ByteBoundary(OutputStream os, byte[] byt2Send) throws Exception
   {
     if (null == byt2Send  ||  null == os) throw new NullPointerException();
     
     byte[] bytBlock = new byte[N_BLOCK_SIZE];
     int    nSend    = 0;
     int    nCountOfFillBytes = 0;

     while (nSend < byt2Send.length)
     {
       // shift the block by one byte and take the next load byte
       bytBlock[3] = bytBlock[2];
       bytBlock[2] = bytBlock[1];
       bytBlock[1] = bytBlock[0];
       bytBlock[0] = byt2Send[nSend++];

       if (nSend >= byt2Send.length &&              // no new element
           0 != (nSend % N_BLOCK_SIZE))  // all elements are part of the TL now, but Block not filled
       {
         // fill the last block
         for (;0 != (nSend % N_BLOCK_SIZE);nSend++)
         {
           os.write(bytBlock[0]);
           if (Arrays.equals(bytBlock, BYT_ESC_SEQ)) os.write(BYT_ESC_SEQ);
           
           // shift the block by one byte and take a fill byte
           bytBlock[3] = bytBlock[2];
           bytBlock[2] = bytBlock[1];
           bytBlock[1] = bytBlock[0];
           bytBlock[0] = BYT_FILLER;
           nCountOfFillBytes++;
         }
       }

       os.write(bytBlock[0]);
       // Four 0x1b in a row at any offset trigger one extra ESC block.
       if (Arrays.equals(bytBlock, BYT_ESC_SEQ))
       {
           /*
            * we got a pure LOAD ESC --> double value
            * 
            */
         os.write(BYT_ESC_SEQ);
         
         // The window is cleared after doubling, so the ESC bytes already written cannot combine
         // with the next load bytes into another match.
         bytBlock[3] = 0;
         bytBlock[2] = 0;
         bytBlock[1] = 0;
         bytBlock[0] = 0;
       }
     }
     
     return nCountOfFillBytes;
   }
   
   /**
    * create from given byte[] a TL-Block of data in block-size and count of 
    * filled-bytes for LOAD-Entity - It checks the ESC sequence only at 
    * 4-Byte-boundaries.
    * 
    * @param OutputStream   os is the stream, that we write to
    * @param byte[]         byt2Send is the LOAD, i.e. NOT the transportframe, that we have to create for the load one.
    * @return The count of additional FILL-bytes
    * @throws Exception in case of write problems
    */
   private static int createTLwithEscAt4ByteBoundary(OutputStream os, byte[] byt2Send) throws Exception
   {
     if (null == byt2Send  ||  null == os) throw new NullPointerException();

     byte[] bytBlock   = new byte[N_BLOCK_SIZE];
     int    nSend      = 0;
     int    nCountOfFillBytes = 0;

     while (nSend < byt2Send.length)
     {
       int n;
       // Takes up to four load bytes per block; only the final block can be partial.
       for (n=0;n<bytBlock.length && nSend < byt2Send.length;n++)
       {
         bytBlock[n] = byt2Send[nSend++];
       }
       
       // The last partial block is padded with 0x00 and the pad count returned. A 6-byte load
       // gives blocks b0..b3 and b4 b5 00 00 and returns 2; the count is always 0 to 3.
       if (bytBlock.length != n)
       {
         // fill the rest of the last block
         for (;n<bytBlock.length;n++)
         {
           bytBlock[n] = BYT_FILLER;
           nCountOfFillBytes++;
         }
       }
       // Whole blocks are compared at the same 4-byte offsets that markLoadInsideTL checks, so a
       // load block of four 0x1b is sent twice and not taken as a command.
       if (Arrays.equals(bytBlock, BYT_ESC_SEQ))
       {
         /*
          * we got a pure LOAD ESC --> double value
          * 
          */
         os.write(BYT_ESC_SEQ);
       }
       os.write(bytBlock);
     }
     
     return nCountOfFillBytes;
   }
   
}
