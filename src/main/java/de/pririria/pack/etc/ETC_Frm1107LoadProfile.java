package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_Toolkit;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

/**
 * Message-Format for a load-profile.
 * Important: import channel information (parameter CVECIMP_COL_CMDNAME "strCmd")
 * before importing other data or stay with the data remaining from last import.
 */
public class ETC_Frm1107LoadProfile extends ETC_Frm1107Base implements EAO_Exchange
{
  /**
   * the root converter for transverse use.
   */
  public static EAO_Exchange globalConverter = null;

  /**
   * if a load-profile has less bytes while validation there is no need to check it.
   */
  public final static int N_1107_LDPROF_MIN_SIZE = 5;
  /**
   * the index of STX while validation.
   */
  public final static int N_1107_LDPROF_OFS_STX = 0;
  /**
   * the index of BCC while validation (regarding the last element).
   */
  public final static int N_1107_LDPROF_REVOFS_BCC = 0;
  /**
   * the index of ETX while validation (regarding the last element).
   */
  public final static int N_1107_LDPROF_REVOFS_ETX = 1;
  /**
   * the value of STX in 1107.
   */
  public final static byte BYT_1107_STX = (byte) 2;
  /**
   * the value of ETX in 1107.
   */
  public final static byte BYT_1107_ETX = (byte) 3;
  /**
   * the value of CR in 1107.
   */
  public final static byte BYT_1107_CR = (byte) 13;
  /**
   * the value of LF in 1107.
   */
  public final static byte BYT_1107_LF = (byte) 10;
  /**
   * After import Vector #0 is a Vector with name-Strings of columns.
   * With this index in mind one can access these names.
   */
  public final static int N_IDX_VECIMP_HEADER = 0;
  /**
   * After import Vector #1 is a Vector who tells wether the column-content is of the type String, Double or undefined.
   * The index for this meta information of type String...
   */
  public final static int N_IDX_VECIMP_TYPES = 1;
  /**
   * After import Vector #2 is a Vector with the content represented in a Vector of Vectors.
   * The index for the content...
   */
  public final static int N_IDX_VECIMP_CONTENT = 2;
  /**
   * the index of the column with the command-name-strings in the imported Vector.
   */
  public final static int N_IDX_VECIMP_COL_CMDNAME = 0;
  /**
   * the name of the column with the commands at [0,0].
   */
  public final static String STR_VECIMP_COL_CMDS = "strCmd";
  /**
   * a key to indicate a new profile in the import...
   */
  public final static String STR_KEY_VECIMP_NEWLP = "NEW_PROFILE";
  /**
   * init of max-Pa value D.
   */
  public final static String STR_PMAX_VG_D = "05";
  /**
   * init of max-Pa value C begin.
   */
  public final static String STR_PMAX_VG_C_BEG = "01";
  /**
   * init of max-Pa value C end.
   */
  public final static String STR_PMAX_VG_C_END = "73";

  /**
   * init of Summe(deltaA) value D clear.
   */
  public final static String STR_DELTA_VG_D09 = "09";
  /**
   * init of Summe(deltaA) value D load pl.
   */
  public final static String STR_DELTA_VG_D29 = "29";
  /**
   * init of Summe(deltaA) value C begin.
   */
  public final static String STR_DELTA_VG_C_BEG = "01";
  /**
   * init of Summe(deltaA) value C end.
   */
  public final static String STR_DELTA_VG_C_END = "73";

  /**
   * a Vector with which a profile is exchanged over the validation.
   */
  private Vector vProfEntries = null;
  /**
   * a byte-array with which a profile is exchanged over the validation.
   */
  private byte[] bytRawData = null;
  /**
   * the same information as in the Vector of entries for the channels.
   * ATTENTION: The condition for these data to be valid is that ALL profile-entries has the same structure during a load-profile...
   */
  private String[] strChannels = null;
  /**
   * the timestamps of all periods of the profile.
   */
  private long[] lTimestamps = null;
  /**
   * the measured values.
   */
  private double[][] dValues = null;
  /**
   * the register period of the profile in milliseconds.
   */
  private long lRp = -1L;
  /**
   * a helper to avoid mistakes.
   */
  private Vector vProfEntriesLastUsed = null;
  /**
   * a helper to avoid mistakes.
   */
  private byte[] bytRawDataLastUsed = null;
  /**
   * the name of a file that contains the format for the header of a profile-entry.
   * Do not use this file-name to import the (Import-) Vector again because it makes sense for the whole profile-import and not for single profile-entries.
   * The best way is to import this format once for all profile-entries which comes from the same store.
   */
  private String strFrmHeader = "lpf_header.csv";
  /**
   * the name of a file that contains the format for the period of a profile-entry.
   * Do not use this file-name to import the (Import-) Vector again because it makes sense for the whole profile-import and not for single profile-entries.
   * The best way is to import this format once for all profile-entries which comes from the same store.
   */
  private String strFrmPeriod = "lpf_period.csv";
  /**
   * Helper to import or export the content of one or more profile-entries with this local formatting rules.
   */
  private ETC_Frm1107ProfEntry etcProfEntryFrmRef = null;
  /**
   * used for import, export and validate of this special entry...
   */
  private EAO_Exchange localConverter = null;
  
  /**
   * the mask to check plausibility of LP.
   */
  private long[] lLp2LbBitRelation =
      new long[] {    0x0001, // LPSTATUS_DATA_VALID       0x0001   LBSTATUS_DATA_VALID       0x0001
                      0x0000, // LPSTATUS_POWER_FAIL       0x0002
                      0x0000, // LPSTATUS_DLS_TIME         0x0004   LBSTATUS_DLS_TIME         0x0004
                      0x0008, //                           0x0008   LBSTATUS_DIAL_UP          0x0008
                      0x0010, //                           0x0010   LBSTATUS_ELECTR_DOOR      0x0010
                      0x8020, // LPSTATUS_TARIF_PROG_USED  0x0020   LBSTATUS_CLOCK_LOST_POWU 0x8000
                      0x0000, //                           0x0040
                      0x0000, //                           0x0080
                      0x0100, // LPSTATUS_NO_PHASE_L1      0x0100   LBSTATUS_NO_DATA_TO_LP1   0x0100
                      0x0200, // LPSTATUS_NO_PHASE_L2      0x0200   LBSTATUS_NO_DATA_TO_LP2   0x0200
                      0x0400, // LPSTATUS_NO_PHASE_L3      0x0400   LBSTATUS_NO_DATA_TO_LP3   0x0400
                      0x0800, // LPSTATUS_WRONG_ROT_FIELD  0x0800   LBSTATUS_NO_TO_CLK1F      0x0800
                      0x1000, // LPSTATUS_TARIF_CHANGE     0x1000   LBSTATUS_NO_TO_CLK1S      0x1000
                      0x0000, //                           0x2000
                      0x0000, //                           0x4000
                      0x8000, // LPSTATUS_POWER_UP         0x8000   LBSTATUS_CLOCK_LOST_POWD 0x8000
                      // bits 16 to 31 without relation
                      0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
                      0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000 };
  /**
   * in the next variable there are all bits, if one (or more of which) of them is set, then it needs a timejump in the Log-Book to fit concerning power-sleep.
   */
  private long lMaskLpNeedsLb = 0x00C0 + 0x0004;
  /**
   * to check if a status means power was off.
   */
  private static final long L_STATUS_PWR_OFF = 0x0080;
  /**
   * to check if a status means power was on.
   */
  private static final long L_STATUS_PWR_ON = 0x0040;
  /**
   * if a profile is ok there is no timejump in the log-book needed.
   */
  private static final long L_STATUS_ALL_OK = 0x0002;
  /**
   * to look for the kind of command this entry is about...
   */
  private static final int N_CMD_UNKNOWN = 0;
  /**
   * to look for the kind of command this entry is about...
   */
  private static final int N_CMD_NEWLP = 1;
  /**
   * The capacity of the Vector of entries...
   */
  private final static int N_VPE_CAPACITY = 500;
  /**
   * the increment of entries if the vector of them is running out of capacity...
   */
  private final static int N_VPE_INCREMENT = 500;

  /**
   * overriden constructor.
   * Do not forget to set or import the channel-information and the name of profile-description-element.
   */
  public ETC_Frm1107LoadProfile()
  {
    // No channel information or format is set here. impVProfileFormat must run before validate,
    // because entries are built through etcProfEntryFrmRef.
    strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidateOk");
  } // end of constructor

  /**
   * Realises the import of data from a Vector to the listed elements inside a line.
   * Looks for the order and types of column from inside the headers of the (first) two columns of the file.
   * Needs special column "strCmd" and value "NEW_PROFILE" for this store (in further versions of the profile)...
   * the import needs an instance of the profile-entry object this list belongs to inside...
   * (at most weak encapsulated for maximum flexibility of usage...)
   * @param vToImport the raw data-Vector read from the source...
   * @throws Exception in case of problems or mistakes with the data...
   */
  public void impVProfileFormat(Vector vToImport) throws Exception
  {
    if (vToImport == null)
      throw new NullPointerException();
    // assign names
    Vector vNames, vTypes, vContent;
    try
    {
      // Expected layout: element 0 holds the column names, 1 the column types and 2 the column
      // contents. Missing elements or wrong element types are all reported as the same structure
      // error.
      vNames = (Vector) vToImport.elementAt(N_IDX_VECIMP_HEADER);
      vTypes = (Vector) vToImport.elementAt(N_IDX_VECIMP_TYPES);
      vContent = (Vector) vToImport.elementAt(N_IDX_VECIMP_CONTENT);
    }
    catch (Exception e)
    {
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecStructure"));
    }

    // ------------------------- commands -------------------------
    if ((vNames == null) || (1 > vNames.size()))
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecNames"));
    String strHlp;
    try {
      strHlp = (String) vNames.elementAt(N_IDX_VECIMP_COL_CMDNAME);
      // Column 0 must be named strCmd. Every exception in this block, including the one thrown
      // here, is replaced by the same resource message, so the original cause is not kept.
      if (!STR_VECIMP_COL_CMDS.equals(strHlp))
        throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecCommands"));
    }
    catch (Exception e)
    {
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecCommands"));
    }
    // load commands first...
    String[] strCmds;
    try {
      // The type cell of the command column must be the text "1", the value of N_CMD_NEWLP, and
      // its content must be a String[] holding one command per row.
      strHlp = (String) vTypes.elementAt(N_IDX_VECIMP_COL_CMDNAME);
      if (!Integer.toString(ETC_Frm1107LoadProfile.N_CMD_NEWLP).equals(strHlp))
        throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecNoCommands"));
      // load command-String-Array
      strCmds = (String[]) vContent.elementAt(N_IDX_VECIMP_COL_CMDNAME);
    }
    catch (Exception e)
    {
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecNoCommands"));
    }
    
    int nColSize = vNames.size();
    int nRowSize = strCmds.length;
    Object objHlp;
    // Every row must carry NEW_PROFILE. Any other command throws with that command appended.
    for (int nRow = 0; nRow < nRowSize; nRow++)
    {
      strHlp = strCmds[nRow];
      int nCmd = ETC_Frm1107LoadProfile.N_CMD_UNKNOWN;
      // needed commands
      if (STR_KEY_VECIMP_NEWLP.equals(strHlp))
      {
        nCmd = ETC_Frm1107LoadProfile.N_CMD_NEWLP;
      }
      // none of the listed commands...
      switch (nCmd)
      {
        case N_CMD_NEWLP:
          // Each NEW_PROFILE row replaces the entry format reference and sets attributes from
          // every column of its row on this object. With several rows, the last row's values win
          // for each column it fills.
          etcProfEntryFrmRef = new ETC_Frm1107ProfEntry();
          etcProfEntryFrmRef.setStrImportPath(strImportPath);
          for (int nCol = 0; nCol < nColSize; nCol++)
          {
            objHlp = getObjFromContent((String) vTypes.elementAt(nCol), vContent.elementAt(nCol), nRow);
            // A null cell leaves the attribute's earlier value unchanged.
            if (objHlp != null)
              setAttribute((String) vNames.elementAt(nCol), objHlp);
          }
          break;
        default:
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecCmdUnknown") + strHlp);
      } // end of sorting commands to read their parameters...
    } // next row of commands...
    // initialize the special header-format for all entry attributes
    if (etcProfEntryFrmRef == null)
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImpVecNoCommands"));
    etcProfEntryFrmRef.setLocalConverter(getLocalConverter());
    // With zero command rows etcProfEntryFrmRef keeps its earlier value, which is null if no
    // earlier import set it. The entry receives this profile's converter, possibly null, before
    // the header and period formats are imported.
    etcProfEntryFrmRef.impVHeaderFormat(strFrmHeader);
    // Invalidation comes last, so an exception above leaves the stored validation result in place.
    etcProfEntryFrmRef.impVPeriodFormat(strFrmPeriod);

    // finally call the super version...
    super.invalidate();
  } // end of impVProfileFormat(Vector)

  /**
   * Realises the import of data from a file to the listed elements inside a line.
   * @param strFileToImport path and filename suffixed with the complete file-name of the file containing the import-list...
   * @throws Exception in case of problems or mistakes with the data...
   */
  public void impVProfileFormat(String strFileToImport) throws Exception
  {
    if (strFileToImport == null)
      throw new NullPointerException();
    // read data from file...
    byte[] bytInput;
    try
    {
      // The file name is resolved against strImportPath. The whole file is read into one buffer
      // sized by available().
      FileInputStream fis = new FileInputStream(EAO_String.getStrAsPath(File.separator, strImportPath, strFileToImport));
      try
      {
        bytInput = new byte[fis.available()];
        fis.read(bytInput);
      }
      finally
      {
        fis.close();
      }
    }
    catch (Exception e)
    {
      // The error text carries the exception's message, or its toString form when the message is
      // null or empty.
      if (e.getMessage() != null && e.getMessage().length() > 0)
        throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImportFile")
                            + strFileToImport + "\n"
                            + ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImportFile_ErrMsg")
                            + e.getMessage());
      else
        throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImportFile")
                            + strFileToImport + "\n"
                            + ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrImportFile_ErrMsg")
                            + e.toString());
    }
    // import from Vector now...
    impVProfileFormat(convToVec(bytInput, this));
  } // end of impVProfileFormat(String)

  /**
   * get the reference to the raw-data.
   * no clone because of price of valuable ressources.
   * @return the reference to the 1107-strings.
   */
  public byte[] getBytRawData()
  {
    // Returns the stored array itself. Changes made by the caller affect this object, and
    // revalidateProfile does not notice them because it compares references only.
    return bytRawData;
  } // end of getBytRawData()

  /**
   * @param bytNewRawData the reference to the new 1107-raw-data.
   */
  public void setBytRawData(byte[] bytNewRawData)
  {
    // Only the reference is replaced and the stored result dropped. The entries stay until
    // validate runs again.
    bytRawData = bytNewRawData;
    super.invalidate();
  } // end of setBytRawData(byte[])

  /**
   * @return the String-Array with names and information about channels.
   * @throws Exception in case of problems while validating strange data...
   */
  public String[] getStrChannels()
  throws Exception
  {
    // re-validate profile...
    revalidateProfile();
    // Returns the cached array itself, or null when there are no entries.
    return strChannels;
  } // end of getStrChannels()

  /**
   * @return the time marks of this load-profile.
   * @throws Exception in case of problems while validating strange data...
   */
  public long[] getLTimestamps()
  throws Exception
  {
    // re-validate profile...
    revalidateProfile();
    return lTimestamps;
  }
  
  /**
   * @return the double-value-matrix.
   * @throws Exception in case of problems while validating strange data...
   */
  public double[][] getDValues()
  throws Exception
  {
    // re-validate profile...
    revalidateProfile();
    return dValues;
  }

  /**
   * @return the count of parallel measured values say the count of channels.
   * @throws Exception in case of problems while validating strange data...
   */
  public int getNChannelCount()
  throws Exception
  {
    // re-validate profile...
    revalidateProfile();
    // This is 0 when there are no entries, since revalidateProfile then clears strChannels.
    if (strChannels != null)
      return strChannels.length;
    else
      return 0;
  } // end of getNChannelCount()

  /**
   * get the converter from this service to that that builds a Vector.
   * @return the converter local to this service. May be null, if global converter is used.
   */
  public EAO_Exchange getLocalConverter()
  {
    return localConverter;
  } // end of getLocalConverter()

  /**
   * set a local converter.
   * Will be used by the import and export of single parameters or the validation.
   * @param eaoExNewConverter the new local converter. Set null, if global converter must be used.
   */
  public void setLocalConverter(EAO_Exchange eaoExNewConverter)
  {
    // Null selects the static globalConverter as it is at this moment. A later change of
    // globalConverter does not reach this instance.
    if (eaoExNewConverter == null)
      localConverter = ETC_Frm1107LoadProfile.globalConverter;
    else
      localConverter = eaoExNewConverter;
  } // end of setLocalConverter(EAO_Exchange)

  // ************************************* Interface EAO_Exchange (only the methods of this interface) *************************************
  // ------------------------- math conversions -------------------------

  /* (non-Javadoc)
   * @see de.pririria.pack.eao.EAO_Exchange#convToByt(java.util.Vector, de.pririria.pack.eao.EAO_Abort)
   */
  public byte[] convToByt(Vector vInput, EAO_Abort objToInform)
  throws Exception
  {
    // The conversions only delegate and throw without a converter. Without one, isBIndeterminate
    // reports true and both abort methods report false.
    if (localConverter == null)
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrCsvConverterOutMissing"));
    return localConverter.convToByt(vInput, objToInform);
  } // end of convToByt(Vector)

  /* (non-Javadoc)
   * @see de.pririria.pack.eao.EAO_Exchange#convToVec(byte[], de.pririria.pack.eao.EAO_Abort)
   */
  public Vector convToVec(byte[] bytInput, EAO_Abort objToInform)
  throws Exception
  {
    if (localConverter == null)
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrCsvConverterInMissing"));
    return localConverter.convToVec(bytInput, objToInform);
  } // end of convToVec(byte[])

  // ------------------------- information about parameters -------------------------

  /* (non-Javadoc)
   * @see de.pririria.pack.eao.EAO_Exchange#getNConvMode()
   */
  public int getNConvMode()
  {
    return -2113928188;
  } // end of getNConvMode()

  /* (non-Javadoc)
   * @see de.pririria.pack.eao.EAO_Exchange#getStrConvModeHelp()
   */
  public String getStrConvModeHelp()
  {
    return ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.CsvConvModeHelp");
  } // end of getStrConvModeHelp()

  /* (non-Javadoc)
   * @see de.pririria.pack.eao.EAO_Exchange#getStrConvModeName()
   */
  public String getStrConvModeName()
  {
    return ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.CsvConvModeName");
  } // end of getStrConvModeName()

  // ------------------------- other interface methods -------------------------

  /*
  (non-Javadoc)
  @see de.pririria.pack.eao.EAO_Exchange#isBIndeterminate()
   */
  public boolean isBIndeterminate()
  {
    // this may be wrong by instance but true be default for decisions of the user...
    if (localConverter == null)
      return true;
    return localConverter.isBIndeterminate();
  } // end of isBIndeterminate()

  /*
  (non-Javadoc)
  @see de.pririria.pack.eao.EAO_Abort#getAbort(java.lang.Object, long, java.lang.String)
   */
  public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing)
  {
    if (localConverter == null)
      return false;
    return localConverter.getAbort(objKtxt, lPercentDone, strJustDoing);
  } // end of getAbort(Object, long, String)

  /*
  (non-Javadoc)
  @see de.pririria.pack.eao.EAO_Abort#setAbort(boolean)
   */
  public boolean setAbort(boolean bWait)
  {
    if (localConverter == null)
      return false;
    return localConverter.setAbort(bWait);
  } // end of setAbort(boolean)

  // *********************************** end of interface EAO_Exchange ***********************************

  /**
   * Take the whole Relation of bits from LP to LB to get the list for this instance.
   * The length of list is 32 Bits, so there are 32 "long"s in it.
   * @return the passed list of bit-ressources, that is used right now to take the values.
   */
  public long[] getLLp2LbBitRelation()
  {
    return lLp2LbBitRelation;
  } // end of getLLp2LbBitRelation()

  /**
   * Take the whole Relation of bits from LP to LB to get the list for this instance.
   * The length of list is 32 Bits, so there are 32 "long"s in it.
   * @param lNewListOfBitDefs the list that is used from now on.
   */
  public void setLLp2LbBitRelation(long[] lNewListOfBitDefs)
  {
    if (lNewListOfBitDefs == null)
      throw new NullPointerException();
    // Stored by reference. Its length decides how many LP status bits getLLbForLpStatus examines.
    lLp2LbBitRelation = lNewListOfBitDefs;
  } // end of setLLp2LbBitRelation()

  /**
   * every LB entry has its status. There are conditions while activation of a profile. For this purpose there is a mask...
   * The length of bit-long is 32 Bits.
   * @return the passed list of bit-ressources, that is used right now to take the values.
   */
  public long getLMaskLpNeedsLb()
  {
    return lMaskLpNeedsLb;
  } // end of getLMaskLpNeedsLb()

  /**
   * every LB entry has its status. There are conditions while activation of a profile. For this purpose there is a mask...
   * The length of bit-long is 32 Bits.
   * @param lNewBitMask the list that is used from now on.
   */
  public void setLMaskLpNeedsLb(long lNewBitMask)
  {
    lMaskLpNeedsLb = lNewBitMask;
  } // end of setLMaskLpNeedsLb()

  // ************************************* interface ETC_Interface (only the necessary methods) *************************************
  /* (non-Javadoc)
   * Overriden method to validate the array of raw-bytes.
   * @throws Exception in case of system exceptions and process interrupts.
   * @see de.pririria.pack.etc.ETC_Interface#validate(java.lang.Object)
   */
  public void validate(Object objToValidate)
  throws Exception
  {
    // assign default values...
    ETC_Result etcResForm = null, etcResult, etcResHlp, etcResPlausi = null; // the top-most result for all parts of the profile-entries...
    int nErr;
    int nRawLength;
    // Pmax = Unenn * Igrenz * 3
    int nPmax = 0, nDeltaA = 0, nRp = 0;
    String[] strObisChan = (String[]) null;
    String strObis = null;
    String[][] strValues = (String[][]) null;
    String strValue = null;
    // clean up all related attributes...
    super.setEtcResult(null);
    // The stored result, the entries and the derived arrays are cleared before any check, so none
    // of them survive from a previous call on any of the return paths below.
    vProfEntries = null;
    strChannels = null;
    lTimestamps = null;
    dValues = null;

    // null check of the data to validate...
    if (objToValidate == null)
      throw new NullPointerException();
    try
    {
      // A non-byte[] argument raises ClassCastException here. It is reported with the object's
      // string form appended.
      bytRawData = (byte[]) objToValidate;
      nRawLength = bytRawData.length;
    }
    catch (Exception e)
    {
      // wrong input type...
      throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateNotAllowedFor")
                          + objToValidate);
    }
    // data-size check...
    if (ETC_Frm1107LoadProfile.N_1107_LDPROF_MIN_SIZE > nRawLength)
    {
      // Frames shorter than N_1107_LDPROF_MIN_SIZE are rejected with result 4 before any byte is
      // indexed. The STX, ETX and BCC lookups below rely on at least that length.
      etcResult = new ETC_Result();
      etcResult.setNResult(4);
      etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateMinSize")
                             + nRawLength);
      super.setEtcResult(etcResult);
      return;
    }
    // STX check
    int nActIndex = ETC_Frm1107LoadProfile.N_1107_LDPROF_OFS_STX;
    if (ETC_Frm1107LoadProfile.BYT_1107_STX != bytRawData[nActIndex])
    {
      etcResult = new ETC_Result();
      etcResult.setNResult(4);
      etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateMissingStx")
                             + EAO_String.toHexString(ETC_Frm1107LoadProfile.BYT_1107_STX) + " / "
                             + EAO_String.toHexString(bytRawData[nActIndex]));
      super.setEtcResult(etcResult);
      return;
    }
    // ETX check
    nActIndex = nRawLength - 1 - ETC_Frm1107LoadProfile.N_1107_LDPROF_REVOFS_ETX;
    if (ETC_Frm1107LoadProfile.BYT_1107_ETX != bytRawData[nActIndex])
    {
      etcResult = new ETC_Result();
      etcResult.setNResult(4);
      etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateMissingEtx")
                             + EAO_String.toHexString(ETC_Frm1107LoadProfile.BYT_1107_ETX) + " / "
                             + EAO_String.toHexString(bytRawData[nActIndex]));
      super.setEtcResult(etcResult);
      return;
    }
    // BCC check
    nActIndex = nRawLength - 1 - ETC_Frm1107LoadProfile.N_1107_LDPROF_REVOFS_BCC;
    // The checksum covers everything after STX up to and including ETX. In a 10-byte frame STX is
    // byte 0, bytes 1 to 8 are summed, ETX is byte 8 and the BCC is byte 9.
    byte bytBcc = EAO_Toolkit.getBCC(bytRawData, ETC_Frm1107LoadProfile.N_1107_LDPROF_OFS_STX + 1, nActIndex - 1, true);
    if (bytBcc != bytRawData[nActIndex])
    {
      etcResult = new ETC_Result();
      etcResult.setNResult(4);
      etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateMissingBcc")
                             + EAO_String.toHexString(bytBcc) + " / "
                             + EAO_String.toHexString(bytRawData[nActIndex]));
      super.setEtcResult(etcResult);
      return;
    }
    // BCC, STX and ETX passed...
    // parse the different profile entries and fill the Vector...
    nActIndex = ETC_Frm1107LoadProfile.N_1107_LDPROF_OFS_STX + 1;
    // A fresh Vector replaces the previous entries, so revalidateProfile sees a new reference and
    // rebuilds its arrays on the next getter call.
    vProfEntries = new Vector(ETC_Frm1107LoadProfile.N_VPE_CAPACITY,
                              ETC_Frm1107LoadProfile.N_VPE_INCREMENT);
    // Entries are cut from the bytes between STX and ETX. Each call returns the entry starting at
    // nActIndex, and the index then advances by that entry's length.
    while (nActIndex < nRawLength - 1 - ETC_Frm1107LoadProfile.N_1107_LDPROF_REVOFS_ETX)
    {
      // Get the part of raw-data which is next entry of a profile; possible exceptions are spreaded on caller like wanted...
      byte[] bytProfEntry = ETC_Frm1107ProfEntry.getBytNextProfEntry(bytRawData, nActIndex);
      nActIndex += bytProfEntry.length;
      // An entry that reaches into the ETX byte or beyond overruns the frame. It is reported with
      // the index reached and the count of entries parsed so far, with result 4.
      if (nActIndex >= (nRawLength - 1))
      {
        etcResult = new ETC_Result();
        etcResult.setNResult(4);
        etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateUnexpectedEnd")
                               + nActIndex + " / " + vProfEntries.size());
        super.setEtcResult(etcResult);
        return;
      }
      // building the whole object with helping formatting by initialized related constant object >> ref
      vProfEntries.add(ETC_Frm1107ProfEntry.getFrmProfEntry(bytProfEntry, etcProfEntryFrmRef));
      // to handover some time at all times, so that the app or applet keeps first-class performance...
      Thread.sleep(20L);
    } // end of while building entry...
    // try to validate all single profile-entries...
    etcResForm = addError(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.IntroResAllProfParts"), 2, null);
    // validate all channels in all entries...
    for (int n = 0; n < vProfEntries.size(); n++)
    {
      // after building vector of raw-word-format data one can ask on additional requirements simply...
      ETC_Frm1107ProfEntry etcProfEntry = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(n);
      etcProfEntry.validate(etcProfEntry.getBytRawData());
      etcResHlp = etcProfEntry.getEtcResult();
      // add a sub-result for every single thing...
      etcResForm.addTreeChild(etcResHlp);
      String strHlp = etcResHlp.getStrResult();
      if (etcProfEntry.getEaoHeaderTimestamp() != null)
        strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.IntroResOneProfPart")
                 + EAO_String.toDezString(n + 1, 4)
                 + " [" + etcProfEntry.getEaoHeaderTimestamp().toString() + "]: "
                 + strHlp;
      else
        strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.IntroResOneProfPart")
                 + EAO_String.toDezString(n + 1, 4)
                 + " [---???---]: "
                 + strHlp;
      etcResHlp.setStrResult(strHlp);
      nErr = etcResHlp.getNResult();
      // Any entry result other than 2 is copied into a new node with the same code and passed to
      // takeBadOne, so the form node reflects the failing entry.
      if (2 != nErr)
      {
        etcResHlp = new ETC_Result();
        etcResHlp.setNResult(nErr);
        etcResHlp.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ResRootValiFormat"));
        // bad statuses in the tree inside should appear in results of top-priority, if they exist...
        ETC_Result.takeBadOne(etcResForm, etcResHlp);
      }
      // to handover some time at all times, so that the app or applet keeps first-class performance...
      Thread.sleep(20L);
    } // end of iteration while validating of entries parts

    // check plausibility requiring context...
    if (super.getNMwUnenn() > 0 && super.getNMwRp() > 0)
    {
      // Plausibility runs only when Unenn and the register period are both positive. The period is
      // the divisor below, so this also prevents division by zero.
      nRp = super.getNMwRp(); // if there are more than one entries with different RPs...
      etcResPlausi =
          addError(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrRootValidateValPlausi"),
                    2,
                    null);
      // Pmax = Unenn * Igrenz * 3 and DeltaA = Pmax * 60 / Rp, both in int. Unenn 230, Igrenz 100
      // and Rp 15 give Pmax 69000 and DeltaA 276000. The division truncates, and products beyond
      // Integer.MAX_VALUE wrap.
      nPmax = super.getNMwUnenn() * super.getNMwIgrenz() * 3;
      nDeltaA = (nPmax * 60) / nRp;
      for (int n = 0; n < vProfEntries.size(); n++)
      {
        // after building vector of raw-word-format data one can ask on additional requirements simply...
        ETC_Frm1107ProfEntry etcProfEntry = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(n);
        strObisChan = etcProfEntry.getStrHeaderObisList();
        strValues = etcProfEntry.getStrPeriods();
        if (strObisChan == null || strValues == null)
          continue;
        // maybe problems with the parsing. no check possible in this case of error!
        for (int nC = 0; nC < strObisChan.length; nC ++)
        {
          strObis = strObisChan[nC];
          // A channel is checked against Pmax when its OBIS value group D is 05 and group C lies
          // between 01 and 73. Every period value of that channel is checked.
          if (EAO_ObisHelper.isEqualValGrpD(strObis, ETC_Frm1107LoadProfile.STR_PMAX_VG_D)
              && EAO_ObisHelper.isEqualValGrpCRange(strObis, ETC_Frm1107LoadProfile.STR_PMAX_VG_C_BEG, ETC_Frm1107LoadProfile.STR_PMAX_VG_C_END))
          {
            for (int nV = 0; nV < strValues.length; nV++)
            {
              // Each period row must have at least as many columns as the entry's OBIS list, since
              // nC indexes both.
              strValue = strValues[nV][nC];
              double dPmaxHlp;
              try
              {
                // Values are scaled by 1000 and truncated to int before comparing, so 12.5 becomes
                // 12500 and 0.0009 becomes 0. Unparsable text, including null or empty, becomes -1
                // and is reported like a negative value.
                dPmaxHlp = Double.parseDouble(strValue) * 1000;
              }
              catch (Exception e)
              {
                dPmaxHlp = -1;
              }
              int nPmaxHlp = (int) dPmaxHlp;
              if ((nPmaxHlp < 0) || (nPmax < nPmaxHlp))
              {
                String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidatePmaxEntry")
                                + strObis + " / " + nPmax + " / " + strValue;
                etcResPlausi = addError(strErr, 4, etcResPlausi);
              }
            }
          }
          // DeltaA actual rate clear:
          if ((EAO_ObisHelper.isEqualValGrpD(strObis, ETC_Frm1107LoadProfile.STR_DELTA_VG_D09)
               && EAO_ObisHelper.isEqualValGrpCRange(strObis, ETC_Frm1107LoadProfile.STR_DELTA_VG_C_BEG, ETC_Frm1107LoadProfile.STR_DELTA_VG_C_END))
              || (EAO_ObisHelper.isEqualValGrpD(strObis, ETC_Frm1107LoadProfile.STR_DELTA_VG_D29)
               && EAO_ObisHelper.isEqualValGrpCRange(strObis, ETC_Frm1107LoadProfile.STR_DELTA_VG_C_BEG, ETC_Frm1107LoadProfile.STR_DELTA_VG_C_END)))
          {
            // Channels with group D 09 or 29 and group C between 01 and 73 are checked against
            // DeltaA in the same way as the Pmax check above.
            for (int nV = 0; nV < strValues.length; nV++)
            {
              strValue = strValues[nV][nC];
              double dDeltaAHlp;
              try
              {
                dDeltaAHlp = Double.parseDouble(strValue) * 1000;
              }
              catch (Exception e)
              {
                dDeltaAHlp = -1;
              }
              int nDeltaAHlp = (int) dDeltaAHlp;
              if ((nDeltaAHlp < 0) || (nDeltaA < nDeltaAHlp))
              {
                String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrValidateDeltaAEntry")
                                + strObis + " / " + nDeltaA + " / " + strValue;
                etcResPlausi = addError(strErr, 4, etcResPlausi);
              }
              // This sleep runs once per DeltaA value, which the Pmax loop does not do.
              Thread.sleep(20L);
            } // end of actual measures...
          } // end of actions for Delta A-plus.
        } // next channel...
      } // next profile-entry...
    }

    // make the whole thing to a tree with leafs...
    etcResult = addError(null, 2, null);
    // the result of entries part stays first...
    etcResult.addTreeChild(etcResForm);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResult, etcResForm);
    // The plausibility node is attached only when it has children, so a profile without
    // plausibility errors shows only the entry results.
    if (etcResPlausi != null && etcResPlausi.getTreeChildren() != null)
    {
      etcResult.addTreeChild(etcResPlausi);
      // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
      ETC_Result.takeBadOne(etcResult, etcResPlausi);
    }
    // Only the summary text changes on failure. The result code comes from takeBadOne on the
    // children.
    if (2 != etcResult.getNResult())
      etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidateFail"));
    // store the result...
    super.setEtcResult(etcResult);
  } // end of validate(Object)

  // ************************************* end of methods interface ETC_Interface *************************************

  // ************************************* some more specific application methods *************************************
  /**
   * The plausibility of the actual load-profile with the loaded log-book...
   * @param etcLB the log-book to check the load-profile with.
   * @return the result with a list of problems.
   * @throws Exception in special cases of unexpected shut-down.
   */
  public ETC_Result validatePl(ETC_Frm1107LogBook etcLB)
  throws Exception
  {
    // initialize most flags with FALSE to typecast it simply...
    boolean bLpFitsInLb = false, bLpHasOneMore = false, bLpHasTwoMore = false;
    if (etcLB == null)
      throw new NullPointerException();
    // get RP and status...
    ETC_Frm1107ProfEntry etcProfEntry = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(0);
    // The first entry's register period (15 gives 900000 ms) is the tolerance used in steps 2a and
    // 2b.
    lRp = etcProfEntry.getNHeaderRp() * 60L * 1000L;
    // 0. prepare data for plausi-check: headers of entries in profile with indizes and statuses
    Vector vLpHeaders = getVHeaders();
    int nLpHeaders = vLpHeaders.size();
    Vector vLbEntries = etcLB.getVEntries();
    int nLbEntries = vLbEntries.size();
    // last init the mask if necessary...
    Boolean[][] bLpLbRes = new Boolean[nLpHeaders][nLbEntries];
    // hold the theoretical used bits from the LB in this field of temporary values...
    long[] lLpUsed = new long[nLpHeaders];
    int n;
    for (n = 0; n < lLpUsed.length; n++)
    {
      long lStatus = ((ETC_StdLogEntry) vLpHeaders.elementAt(n)).getLStatus();
      // These are the LB status bits expected for each LP header, derived through
      // lLp2LbBitRelation.
      lLpUsed[n] = getLLbForLpStatus(lStatus);
    }
    // 1. get the oldest and newest timestamps for LP and LB and the last two newer steps with their statuses
    // init the timetriplets...
    EAO_Timestamp eaoTsLpOld = EAO_Timestamp.EAO_TS_MAX_VAL.getCopy()
                              , eaoTsLpNew = EAO_Timestamp.EAO_TS_MIN_VAL.getCopy()
                              , eaoTsLpN_1 = null, eaoTsLpN_2 = null;
    // Oldest starts at the maximum and newest at the minimum, so the first header always replaces
    // both. The -1 statuses have every bit set, so a bit test on a status never assigned here
    // succeeds.
    long lLpN_1 = -1L, lLpN_2 = -1L;
    EAO_Timestamp eaoTsHlp;
    for (n = 0; n < vLpHeaders.size(); n++)
    {
      eaoTsHlp = ((ETC_StdLogEntry) vLpHeaders.elementAt(n)).getEaoTs();
      long lStatusHlp = ((ETC_StdLogEntry) vLpHeaders.elementAt(n)).getLStatus();
      eaoTsLpOld.setIfOlder(eaoTsHlp);
      // N_1 and N_2 record the last two times the running newest advanced, in Vector order, not
      // the two newest overall. Timestamps 10, 30, 20 leave N_1 at 30 and N_2 at 10.
      if (eaoTsLpNew.setIfNewer(eaoTsHlp))
      {
        lLpN_2 = lLpN_1;
        lLpN_1  = lStatusHlp;
        eaoTsLpN_2 = new EAO_Timestamp(eaoTsLpN_1);
        eaoTsLpN_1 = new EAO_Timestamp(eaoTsLpNew);
      }
    }

    EAO_Timestamp eaoTsLbOld = EAO_Timestamp.EAO_TS_MAX_VAL.getCopy()
                              , eaoTsLbNew = EAO_Timestamp.EAO_TS_MIN_VAL.getCopy()
                              , eaoTsLbN_1 = null, eaoTsLbN_2 = null;
    long lLbN_1 = -1L, lLbN_2 = -1L;
    for (n = 0; n < vLbEntries.size(); n++)
    {
      eaoTsHlp = ((ETC_StdLogEntry) vLbEntries.elementAt(n)).getEaoTs();
      long lStatusHlp = ((ETC_StdLogEntry) vLbEntries.elementAt(n)).getLStatus();
      eaoTsLbOld.setIfOlder(eaoTsHlp);
      if (eaoTsLbNew.setIfNewer(eaoTsHlp))
      {
        lLbN_2 = lLbN_1;
        lLbN_1  = lStatusHlp;
        eaoTsLbN_2 = new EAO_Timestamp(eaoTsLbN_1);
        eaoTsLbN_1 = new EAO_Timestamp(eaoTsLbNew);
      }
    }
    // 2. check the timestamps to check if there must be timesteps in the LB. >> bLpFitsInLb
    if (eaoTsLbOld.isEqualOrOlder(eaoTsLpOld)
        && eaoTsLbNew.isEqualOrNewer(eaoTsLpNew))
    {
      // >>> O.K.
      bLpFitsInLb = true;
    }
    // 2a. the newest entry of the profile is at most one RP after the LB. This to allow one entry power-on and one power-off in LP, but the LB+1 has timesteps before and power-on at timestep and power-off after.
    if (!bLpFitsInLb)
    {
      // Steps 2a and 2b run only if the LB range does not enclose the LP range, and they compare
      // only the newest ends, not the oldest. Any exception inside a step is caught and leaves its
      // flags false.
      try
      {
        long lHlp_1 = eaoTsLpNew.getLTimestamp() - eaoTsLbNew.getLTimestamp();
        // Step 2a accepts an LP whose newest header lies at most one register period after the
        // newest LB entry. The LB's last two advances must be power-off then power-on, and the
        // LP's newest status must carry both the power-off and power-on bits.
        if (eaoTsLbNew.isEqualOrOlder(eaoTsLpNew)
            && lHlp_1 <= lRp
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF == (lLbN_2 & ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF))
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_ON == (lLbN_1 & ETC_Frm1107LoadProfile.L_STATUS_PWR_ON))
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF == (lLpN_1 & ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF))
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_ON == (lLpN_1 & ETC_Frm1107LoadProfile.L_STATUS_PWR_ON)))
        {
          // >>> slightly O.K.
          bLpFitsInLb = true;
          bLpHasOneMore = true;
        }
      }
      catch (Exception e)
      {
      }
    }
    // 2b. the two newest entries of the profile are after the LB. This to allow two entries power-on and power-off in LP,
    //     but the LB has timesteps before, then power-on at timestep and power-off after, then an entry with status ok.
    if (!bLpFitsInLb)
    {
      try
      {
        long lHlp_1 = eaoTsLpN_2.getLTimestamp() - eaoTsLbNew.getLTimestamp();
        long lHlp_2 = eaoTsLpN_1.getLTimestamp() - eaoTsLpN_2.getLTimestamp();
        // Step 2b requires the second-newest LP header at most one period after the newest LB
        // entry and the newest exactly one period after it. The second-newest LP status needs both
        // power bits, and the newest needs the ALL_OK bit.
        if (eaoTsLbNew.isEqualOrOlder(eaoTsLpNew)
            && lHlp_1 <= lRp
            && lHlp_2 == lRp
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF == (lLbN_2 & ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF))
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_ON == (lLbN_1 & ETC_Frm1107LoadProfile.L_STATUS_PWR_ON))
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF == (lLpN_2 & ETC_Frm1107LoadProfile.L_STATUS_PWR_OFF))
            && (ETC_Frm1107LoadProfile.L_STATUS_PWR_ON == (lLpN_2 & ETC_Frm1107LoadProfile.L_STATUS_PWR_ON))
            && (ETC_Frm1107LoadProfile.L_STATUS_ALL_OK == (lLpN_1 & ETC_Frm1107LoadProfile.L_STATUS_ALL_OK)))
        {
          // >>> rather O.K.
          bLpFitsInLb = true;
          bLpHasTwoMore = true;
        }
      }
      catch (Exception e)
      {
      }
    }
    // 3. for ALL >> check statuses of all profile-entries LP
    for (n = 0; n < vLpHeaders.size(); n++)
    {
      // fill the relation-matrix:
      ETC_StdLogEntry etcLeLp = (ETC_StdLogEntry) vLpHeaders.elementAt(n);
      // Cells are filled only where timestamps are equal. This takes nLp * nLb comparisons.
      for (int nN = 0; nN < vLbEntries.size(); nN++)
      {
        ETC_StdLogEntry etcLeLb = (ETC_StdLogEntry) vLbEntries.elementAt(nN);
        if (etcLeLp.getEaoTs().isEqual(etcLeLb.getEaoTs()))
          if (lLpUsed[n] == etcLeLb.getLStatus())
            bLpLbRes[n][nN] = new Boolean(true);
          else
            bLpLbRes[n][nN] = new Boolean(false);
      }
    }
    // now validate the whole result and transform the just gained results to the elements of result-tree...
    ETC_Result   etcLpFound = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_RootLpHeaders"),
                                             2);
    for (n = 0; n < nLpHeaders; n++)
    {
      ETC_StdLogEntry etcLeLp = (ETC_StdLogEntry) vLpHeaders.elementAt(n);
      // create a new result in lines for every LP-header-value...
      ETC_Result etcResMsg = new ETC_Result(etcLeLp.getStrLogEntry(), 2);
      // analyze the relation between LB and LP
      Vector vHlp = new Vector(); // helper to collect the LB-entries...
      // A header whose expected LB bits are zero needs no LB entry and is reported as unused with
      // result 2.
      if (0L != lLpUsed[n]) // if bits set, then look for related LB-entries...
      {
        for (int nN = 0; nN < nLbEntries; nN++)
        {
          ETC_Result etcResHlp;
          if (bLpLbRes[n][nN] != null)
          {
            if (bLpLbRes[n][nN].booleanValue())
              etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpLinkedLb")
                                         + ((ETC_StdLogEntry) vLbEntries.elementAt(nN)).getStrLogEntry(),
                                         2);
            else
              etcResHlp = new ETC_Result(((ETC_StdLogEntry) vLbEntries.elementAt(nN)).getStrLogEntry(),
                                         3);
            vHlp.add(etcResHlp);
          }
        }
        // bits are NOT found in the matrix!!!
        if (vHlp.size() == 0)
        {
          // Expected bits with no LB entry at the same timestamp give result 4 for this header.
          ETC_Result etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpMissingLb"),
                                                4);
          etcResMsg.addTreeChild(etcResHlp);
          etcResMsg.setNResult(4);
        }
        else
          for (int nN = 0; nN < vHlp.size(); nN++)
          {
            ETC_Result etcResHlp = (ETC_Result) vHlp.elementAt(nN);
            etcResMsg.addTreeChild(etcResHlp);
            // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
            ETC_Result.takeBadResult(etcResMsg, etcResHlp);
          }
      }
      // OK; no bit used at this position...
      else
      {
        ETC_Result etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpHeaderUnused"),
                                              2);
        etcResMsg.addTreeChild(etcResHlp);
      }
      etcLpFound.addTreeChild(etcResMsg);
      // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
      ETC_Result.takeBadResult(etcLpFound, etcResMsg);
    } // end of LP-validity while loop...

    // the following data as a TreeChildren
    ETC_Result etcResult = addError(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePlOk"), 2, null);
    ETC_Result etcResMsg = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_RootLpTimestamps"),
                                          2),
               etcResHlp;
    // LP timestamps
    if (eaoTsLpOld.isValid())
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpTimestampOld") + eaoTsLpOld.getStrTimestampFormatted(false), 2);
    else
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpTimestampOld") + eaoTsLpOld.getStrTimestampFormatted(false), 3);
    etcResMsg.addTreeChild(etcResHlp);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResMsg, etcResHlp);
    if (eaoTsLpNew.isValid())
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpTimestampNew") + eaoTsLpNew.getStrTimestampFormatted(false), 2);
    else
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpTimestampNew") + eaoTsLpNew.getStrTimestampFormatted(false), 3);
    etcResMsg.addTreeChild(etcResHlp);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResMsg, etcResHlp);
    // LB timestamps
    if (eaoTsLbOld.isValid())
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LbTimestampOld") + eaoTsLbOld.getStrTimestampFormatted(), 2);
    else
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LbTimestampOld") + eaoTsLbOld.getStrTimestampFormatted(), 3);
    etcResMsg.addTreeChild(etcResHlp);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResMsg, etcResHlp);
    if (eaoTsLbNew.isValid())
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LbTimestampNew") + eaoTsLbNew.getStrTimestampFormatted(), 2);
    else
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LbTimestampNew") + eaoTsLbNew.getStrTimestampFormatted(), 3);
    etcResMsg.addTreeChild(etcResHlp);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResMsg, etcResHlp);
    // set the info to display
    if (!bLpFitsInLb)
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpDidNotFitInLb"), 4);
    else if ((!bLpHasOneMore) && (!bLpHasTwoMore))
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpFitsInLb"), 2);
    else if (bLpHasOneMore)
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpHasOneMore"), 2);
    else
      etcResHlp = new ETC_Result(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePl_LpHasTwoMore"), 2);
    etcResMsg.addTreeChild(etcResHlp);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResMsg, etcResHlp);

    // attach the list of information to the nodes
    etcResult.addTreeChild(etcResMsg);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResult, etcResMsg);
    etcResult.addTreeChild(etcLpFound);
    // bad statuses in the tree inside should appear in results of top-priority, also if they exist...
    ETC_Result.takeBadOne(etcResult, etcLpFound);
    // Only result 4 replaces the summary text. A result of 3 keeps the OK text.
    if (4 == etcResult.getNResult())
      etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ValidatePlFail"));
    return etcResult;
  } // end of validatePl()

  /**
   * @return an easily usable Vector with all headers of this load-profile.
   */
  public Vector getVHeaders()
  {
    // A new Vector is built on each call. It is empty until validate has built entries.
    Vector vHeaders = new Vector();
    if (vProfEntries != null)
    {
      for (int n = 0; n < vProfEntries.size(); n++)
      {
        ETC_Frm1107ProfEntry etcPe = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(n);
        ETC_StdLogEntry etcLe = new ETC_StdLogEntry(null, etcPe.getEaoHeaderTimestamp(), etcPe.getLHeaderStatus());
        vHeaders.add(etcLe);
      }
      return vHeaders;
    }
    return vHeaders;
  } // end of getVHeaders()

  // ************************************* end of some more specific application methods ***********************************

  /**
   * make sure of set data in all attributes...
   * @throws Exception in case of problems with the building of Vector.
   */
  private void revalidateProfile()
  throws Exception
  {
    // With no entries all cached arrays are cleared, so the getters return null and
    // getNChannelCount returns 0.
    if (vProfEntries == null ||
        vProfEntries.size() <= 0)
    {
      strChannels = null;
      lTimestamps = null;
      dValues = null;
      return;
    }
    // The cache is rebuilt when the entry Vector or the raw array is a different object than at
    // the last build, or when any of the three arrays is null. Only references are compared, so
    // changing the contents of the same raw array does not cause a rebuild.
    if (vProfEntriesLastUsed != vProfEntries ||
        bytRawDataLastUsed != bytRawData ||
        strChannels == null ||
        lTimestamps == null ||
        dValues == null)
    {
      // get the count of periods
      ETC_Frm1107ProfEntry etcProfEntry = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(0);
      // Channel count and OBIS list come from the first entry. The loop below throws if any other
      // entry declares a different count, because every matrix row has this width.
      int nNumOfChannels = etcProfEntry.getNHeaderChannelCount();
      strChannels = etcProfEntry.getStrHeaderObisList();
      // The header period is multiplied by 60 and 1000, so a header value of 15 gives 900000 ms.
      // Only the first entry's period is used for the whole profile, and validatePl sets this
      // field the same way.
      lRp = etcProfEntry.getNHeaderRp() * 60L * 1000L;
      int nNumOfPeriods = 0;
      for (int n = 0; n < vProfEntries.size(); n++)
      {
        etcProfEntry = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(n);
        nNumOfPeriods += etcProfEntry.getNPeriodCount();
        // count of channels should be consistent...
        if (nNumOfChannels != etcProfEntry.getNHeaderChannelCount())
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107LoadProfile.STR.ErrNumOfChannelsInkonsistent")
                              + nNumOfChannels + " / " + etcProfEntry.getNHeaderChannelCount());
      } // end of calculating the dimensions of value-matrix...
      // make a matrix-object now and fill it...
      lTimestamps = new long[nNumOfPeriods];
      dValues = new double[nNumOfPeriods][nNumOfChannels];
      int nP = 0, nN = 0;
      // The do-while runs at least once. vProfEntries is non-empty here, so reading element 0
      // stays in range even when every entry has zero periods.
      do
      {
        etcProfEntry = (ETC_Frm1107ProfEntry) vProfEntries.elementAt(nN++);
        String[][] strNewPeriods = etcProfEntry.getStrPeriods();
        long lTs = etcProfEntry.getEaoHeaderTimestamp().getLTimestamp();
        // per entry per period per channel...
        for (int n = 0; n < strNewPeriods.length; n++)
        {
          for (int nC = 0; nC < nNumOfChannels; nC++)
            dValues[nP][nC] = Double.parseDouble(strNewPeriods[n][nC]);
          // Each period's time is the entry header time plus its index times the register period.
          // With lRp 900000 and header time T, periods 0, 1 and 2 get T, T+900000 and T+1800000.
          // Periods of later entries continue on the following matrix rows in Vector order.
          lTimestamps[nP] = lTs + n * lRp;
          nP++;
        } // next period...
      }
      while (nP < nNumOfPeriods);
      // remember...
      vProfEntriesLastUsed = vProfEntries;
      bytRawDataLastUsed = bytRawData;
    } // end of recalculating...
  } // end of revalidateProfile()

  /**
   * because there is no API to help to do this.
   * @param lStatus the status of LP.
   * @return the LB status bits that should be attached to this state.
   */
  private long getLLbForLpStatus(long lStatus)
  {
    long lResult = 0;
    long lBitTest = 1;
    // Bit n of the LP status selects table entry n, and all selected entries are ORed together. A
    // status with bits 0 and 8 set yields entry 0 OR entry 8. Status bits at or above the table
    // length are ignored.
    for (int n = 0; n < lLp2LbBitRelation.length; n++)
    {
      if (0 != (lStatus & lBitTest))
        lResult |= lLp2LbBitRelation[n];
      lBitTest <<= 1;
    }
    return lResult;
  } // end of getLLbForLpStatus(long)
}
