package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eao.EAO_Toolkit;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

/**
 * File: ETC_Frm1107StdData.java.
 *
 * Info: This class supports handling for std-data download sequence, specified by IEC 62056-21 (IEC1107).
 *
 * @see de.pririria.pack.etc.ETC_Frm1107Base
 * @see de.pririria.pack.eao.EAO_Exchange
 */

public class ETC_Frm1107StdData extends ETC_Frm1107Base implements EAO_Exchange {

    /**
     * Globally set conversion-class. <br>
     *
     * specifies a conversion class, which gets used as default.
     */
    public static EAO_Exchange globalConverter = null;

    /**
     * Minimal size of a std data block.
     */
    public static final int N_1107_STDDATA_MIN_SIZE     = 5;
    /**
     * Starting offset designated for STX.
     */
    public static final int N_1107_STDDATA_OFS_STX      = 0;
    /**
     * Offset working in reverse on the block, pointing to BCC.
     */
    public static final int N_1107_STDDATA_REVOFS_BCC   = 0;
    /**
     * Offset working in reverse on the block, pointing to ETX.
     */
    public static final int N_1107_STDDATA_REVOFS_ETX   = 1;
    /**
     * Byte-code, which identifies STX.
     */
    public static final byte BYT_1107_STX   = 0x02;
    /**
     * Byte-code, which identifies ETX.
     */
    public static final byte BYT_1107_ETX   = 0x03;
    /**
     * Byte-code, which identifies CR.
     */
    public static final byte BYT_1107_CR    = 0x0d;
    /**
     * Byte-code, which identifies LF.
     */
    public static final byte BYT_1107_LF    = 0x0a;
    /**
     * Byte-code, which identifies EM ('!').
     */
    public static final byte BYT_1107_EM    = 0x21;
    /**
     * Byte-code, which identifies LP ('(').
     */
    public static final byte BYT_1107_LP    = 0x28;

    /**
     * Designates the OBIS MP number.
     */
    public static final String STR_OBIS_MP = "FFFF000800FF";

    /**
     * Mask, to bring all Meter-Points to one level.
     */
    public static final String STR_OBIS_MP_MASK = "XXXX000000XX";

    /**
     * Masks used to derive the channels of maximum demand lines.
     */
    public static final String STR_OBIS_MASK_MAXI = "XXXX000000XX";
    public static final String STR_OBIS_MASK_MAXI_NT = "XXXX0000XXXX";

    /**
     * D codes and C range that select maximum-register lines in validate().
     */
    public static final String STR_MAXI_VG_D1 = "06";
    public static final String STR_MAXI_VG_D2 = "16";
    public static final String STR_MAXI_VG_D3 = "26";
    public static final String STR_MAXI_VG_C_BEG = "01";
    public static final String STR_MAXI_VG_C_END = "73";
    
    /**
     * D code and C range that select the lines checked against nDeltaA.
     */
    public static final String STR_DELTA_VG_D = "09";
    public static final String STR_DELTA_VG_C_BEG = "01";
    public static final String STR_DELTA_VG_C_END = "73";
    
    /**
     * Element positions in the import vector: column names, column types, and per-column content
     * arrays indexed by row.
     */
    public static final int N_IDX_VECIMP_HEADER = 0;
    public static final int N_IDX_VECIMP_TYPES = 1;
    public static final int N_IDX_VECIMP_CONTENT = 2;

    /**
     * The command column must be column 0 and named strCmd.
     */
    public static final int N_IDX_VECIMP_COL_CMDNAME = 0;
    public static final String STR_VECIMP_COL_CMDS = "strCmd";

    public static final String STR_KEY_VECIMP_NEWDL = "NEW_DATALINE"; 
    public static final String STR_KEY_VECIMP_ADDDS = "ADD_DATASET"; 
    
    /**
     * Will contain all the 1107 STD-DATA lines.
     */
    private Vector vDataLines = null;
    /**
     * Filled during validate() with the maximum-register lines, in received order.
     */
    private Vector vMaxDataLines = null;

    /**
     * Raw data associated to this class
     */
    protected byte[] bytRawData = null;

    /**
     * All maximum arrays are indexed [period][channel], in the channel order of strMaxChannels.
     */
    private String[]    strMaxChannels  = null;
    private int[][]     nMaxVw          = null;
    private EAO_Timestamp[][]   eaoMaxTimestamps    = null;
    private double[][]  dMaxValues      = null;
    private ETC_Frm1107DataLine[][]   etcMaxDataLines = null;

    /**
     * Caching invalidation entries.
     */
    private Vector vDataLinesLastUsed = null;
    /**
     * Identity snapshots used to detect whether the maximum arrays are stale.
     */
    private byte[] bytRawDataLastUsed = null;

    /**
     * Working copies of the reference lines, used during validation.
     */
    private Vector vStdDataFrmRun   = null;
    /**
     * VV value taken from the reference line with OBIS command 2. It is 0 until such a line is
     * met.
     */
    private byte bytVV              = 0;

    /**
     * Reference lines, which are expected to be delivered.
     */
    private Vector vStdDataFrmRef   = new Vector();

    /**
     * Allow more lines, than expected ?
     */
    private boolean bMoreAllowed    = false;
    /**
     * Allow less lines, than expected ?
     */
    private boolean bLessAllowed    = false;
    /**
     * Requires strict sequence or not for all lines to be checked ?
     */
    private boolean bStrictSequence = true;

    /**
     * To reference class, which supports csv format conversion.
     */
    protected EAO_Exchange localConverter = null;

    /**
     * Internal codes for the row commands NEW_DATALINE and ADD_DATASET.
     */
    protected static final int N_CMD_UNKNOWN = 0;
    protected static final int N_CMD_NEWDL = 1;
    protected static final int N_CMD_ADDDS = 2;

    /**
     * In MAXI_DS array, timestamp is located at position 1.
     */
    protected static final int N_IDX_MAXI_DS_TS = 1;
    
    /**
     * Default constructor.
     */
    public ETC_Frm1107StdData() {
        super();
        strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ValidateOk");
    }

    /**
     * Copy Constructor.
     *
     * @param   objRef   Reference-Class.
     */
    public ETC_Frm1107StdData(ETC_Frm1107StdData objRef) {
        super(objRef);

        if(objRef == null)
            return;

        bLessAllowed = objRef.bLessAllowed;
        bMoreAllowed = objRef.bMoreAllowed;
        bStrictSequence = objRef.bStrictSequence;

        // The raw array and the converter are shared with the source. The vectors are new, but
        // they hold the same line objects.
        bytRawData = objRef.bytRawData;
        bytVV = objRef.bytVV;

        localConverter = objRef.localConverter;

        vDataLines = null;
        if(objRef.vDataLines != null)
            vDataLines = new Vector(objRef.vDataLines);

        vStdDataFrmRef = null;
        if(objRef.vStdDataFrmRef != null)
            vStdDataFrmRef = new Vector(objRef.vStdDataFrmRef);

        vStdDataFrmRun = null;
        if(objRef.vStdDataFrmRun != null)
            vStdDataFrmRun = new Vector(objRef.vStdDataFrmRun);

        vMaxDataLines = null;
        if(objRef.vMaxDataLines != null)
            vMaxDataLines = new Vector(objRef.vMaxDataLines);

        strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ValidateOk");
    }

    /**
     * Max. further found subsequent Lines allowed ?
     * Lines not found at the expected location, but including the expected OBIS
     * are counted as subseqent.
     *
     * 0/FALSE expect exactly the amount of Lines indicated by the ReferenceData,
     * 1/TRUE allows to find more lines than expected.
     *
     * @return   TRUE means, more lines allowed.
     */
    public boolean isBMoreAllowed() {
        return bMoreAllowed;
    }

    /**
     * Max. further found subsequent Lines allowed ?
     * Lines not found at the expected location, but including the expected OBIS
     * are counted as subseqent.
     *
     * 0/FALSE expect exactly the amount of Lines indicated by the ReferenceData,
     * 1/TRUE allows to find more lines than expected.
     *
     * In Assignment always invalidates.
     * 
     * @param    moreAllowed   TRUE means, allow more lines then expected.
     */
    public void setBMoreAllowed(boolean moreAllowed) {
        bMoreAllowed = moreAllowed;
        super.invalidate();
    }

    /**
     * Less subsequent found lines are allowed ?
     *
     * @return   TRUE means, less lines allowed.
     */
    public boolean isBLessAllowed() {
        return bLessAllowed;
    }

    /**
     * Less subsequent found lines are allowed ?
     *
     * In Assignment always invalidates.
     *
     * @param    lessAllowed   TRUE means, allow less lines then expected.
     */
    public void setBLessAllowed(boolean lessAllowed) {
        bLessAllowed = lessAllowed;
        super.invalidate();
    }

    /**
     * Is strict OBIS order sequence expected ?
     *
     * TRUE will require all lines in the exact sequence as they are listed in the reference-list. FALSE will
     * simply proof for existence of the 'single-line's' OBIS.
     *
     * @return   TRUE means, strict order sequence required.
     */
    public boolean isBStrictSequence() {
        return bStrictSequence;
    }

    /**
     * Is strict OBIS order sequence expected ?
     *
     * TRUE will require all lines in the exact sequence as they are listed in the reference-list. FALSE will
     * simply proof for existence of the 'single-line's' OBIS.
     *
     * In Assignment always invalidates.
     *
     * @param    strictSequence   TRUE means, strict order sequence required.
     */
    public void setBStrictSequence(boolean strictSequence) {
        bStrictSequence = strictSequence;
        super.invalidate();
    }

    /**
     * Contains the whole list of expected Objects to retrieve.
     *
     * @return   Vector containing all Objects, of type 'ETC_Frm1107DataLine'.
     */
    public Vector getVStdDataFrmRef() {
        return vStdDataFrmRef;
    }

    /**
     * Adds an Object to the list of expected entries, to be of type 'ETC_Frm1107DataLine'.
     *
     * In Assignment always invalidates.
     *
     * @param    dataLineToAdd   to be added to the Reference-List.
     */
    public void addVStdDataFormat(ETC_Frm1107DataLine dataLineToAdd) {
        if(dataLineToAdd == null)
            throw new NullPointerException();

        vStdDataFrmRef.add(dataLineToAdd);
        super.invalidate();
    }

    /**
     * Clears Reference-Vector data.
     *
     * In Assignment always invalidates.
     */
    public void clrVStdDataFormat() {
        vStdDataFrmRef = new Vector();
        super.invalidate();
    }

    /**
     * Imports a Vector containing Reference-Data for 'ETC_Frm1107DataLine'-type to the Reference-Vector,
     * using Vector-structure as defined for csv-format.
     *
     * It will first clear the internal reference-data vector and then build new 'ETC_Frm1107DataLine' and
     * 'ETC_Frm1107DataSet' entries, following the commands found in the first column.
     *
     * @param    vToImport   Vector containing a csv-file like structure.
     * @throws   Exception   In case of errors.
     */
    public void impVStdDataFormat(Vector vToImport) throws Exception {
        ETC_Frm1107DataLine etcDl = null;
        ETC_Frm1107DataSet etcDs = null;

        if(vToImport == null)
            throw new NullPointerException();

        // The reference list is cleared first, so a failure part way through leaves the rows
        // imported so far.
        clrVStdDataFormat();

        Vector vNames, vTypes, vContent;

        try {
            vNames = (Vector) vToImport.elementAt(N_IDX_VECIMP_HEADER);
            vTypes = (Vector) vToImport.elementAt(N_IDX_VECIMP_TYPES);
            vContent = (Vector) vToImport.elementAt(N_IDX_VECIMP_CONTENT);
        }
        catch(Exception e) {
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecStructure"));
        }

        if(vNames == null || vNames.size() < N_IDX_VECIMP_COL_CMDNAME+1)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecNames"));
        
        try {
            String strHlp = (String)vNames.elementAt(N_IDX_VECIMP_COL_CMDNAME);

            if(!STR_VECIMP_COL_CMDS.equals(strHlp))
                throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecCommands"));
        }
        catch(Exception e) {
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecCommands"));
        }

        String strHlp;
        String[] strCmds;
        try {
            // The command column must declare type "1".
            strHlp = (String)vTypes.elementAt(N_IDX_VECIMP_COL_CMDNAME);

            // The command column must be of type string
            if(!Integer.toString(1).equals(strHlp))
                throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecNoCommands"));

            strCmds = (String[])vContent.elementAt(N_IDX_VECIMP_COL_CMDNAME);
        }
        catch(Exception e) {
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecNoCommands"));
        }
        
        // Every column in vNames needs a matching entry in vTypes and vContent. Content arrays
        // must hold at least as many rows as the command column.
        int nColSize = vNames.size();
        int nRowSize = strCmds.length;
        for(int nRow=0; nRow<nRowSize; nRow++) {
            strHlp = strCmds[nRow];

            int nCmd = N_CMD_UNKNOWN;
            if(STR_KEY_VECIMP_NEWDL.equals(strHlp))
                nCmd = N_CMD_NEWDL;
            if(STR_KEY_VECIMP_ADDDS.equals(strHlp))
                nCmd = N_CMD_ADDDS;

            // Unknown commands abort the import with the offending command text.
            switch(nCmd) {
            case N_CMD_NEWDL:
                etcDl = new ETC_Frm1107DataLine();
                addVStdDataFormat(etcDl);
                for(int nCol=0; nCol<nColSize; nCol++) {
                    Object objHlp = getObjFromContent(
                            (String) vTypes.elementAt(nCol), vContent.elementAt(nCol), nRow);
                    // Cells that yield null leave the attribute unset.
                    if(objHlp != null)
                        etcDl.setAttribute((String)vNames.elementAt(nCol), objHlp);
                }
                etcDl.setStrValType(etcDl.getStrValType());
                break;
            case N_CMD_ADDDS:
                // A data set row needs a preceding data line row. The error reports the 1-based
                // row.
                if(etcDl == null)
                    throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecAddDsWithoutNewDl")+(nRow+1));
                etcDs = new ETC_Frm1107DataSet();
                etcDl.addVDataSetsFormat(etcDs);
                for(int nCol=0; nCol<nColSize; nCol++) {
                    Object objHlp = getObjFromContent((String) vTypes.elementAt(nCol), vContent.elementAt(nCol), nRow);
                    if(objHlp != null)
                        etcDs.setAttribute((String)vNames.elementAt(nCol), objHlp);
                }
                etcDl.setStrValType(etcDl.getStrValType());
                break;
            default:
                throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImpVecCmdUnknown")+strHlp);
            }
        }

        super.invalidate();
    }

    /**
     * Imports a file containing Reference-Data for 'ETC_Frm1107DataLine'-type to the Reference-Vector.
     *
     * It will read a File, convert it with the csv-converter into the Vector-structure as defined for
     * csv-format and import that structure.
     *
     * @param    strFileToImport   String containing the file-name to import, relative to the import path.
     * @throws   Exception   In case of errors.
     */
    public void impVStdDataFormat(String strFileToImport) throws Exception {
        if(strFileToImport == null)
            throw new NullPointerException();

        byte[] bytInput = null;

        try {
            // The file name is resolved against strImportPath.
            FileInputStream fis = new FileInputStream(EAO_String.getStrAsPath(File.separator, strImportPath, strFileToImport));
            try {
                bytInput = new byte[fis.available()];
                fis.read(bytInput);
            }
            finally {
                fis.close();
            }
        }
        catch(Exception e) {
            if(e.getMessage() != null && e.getMessage().length() > 0)
                throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImportFile")+strFileToImport+"\n"+
                        ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImportFile_ErrMsg")+e.getMessage());
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImportFile")+strFileToImport+"\n"+
                    ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrImportFile_ErrMsg")+e.toString());
        }

        // Conversion goes through the local converter and fails when none is set.
        impVStdDataFormat(convToVec(bytInput, this));
    }

    /**
     * Returns RAW-Data, which is the complete block (STX,LF, ..., LF,!,CR,LF,ETX), to be interpreted.
     *
     * @return   Formatted Data.
     */
    public byte[] getBytRawData() {
        return bytRawData;
    }

    /**
     * Applies RAW-Data block to be interepreted.
     *
     * Attention, this will invalidate this set of (check) result, but will not validate it.
     * In Assignment always invalidates.
     *
     * @param    bytNewRawData   to interpret the STD.DATA from.
     */
    public void setBytRawData(byte[] bytNewRawData) {
        bytRawData = bytNewRawData;
        super.invalidate();
    }

    /**
     * Returns the Data-Lines within the raw-data block.
     *
     * Attention, this will be null, as long you did not executed a 'validation', containing
     * a list of 'ETC_Frm1107DataLine' objects.
     *
     * @return   Data-Lines to interepreted.
     */
    public Vector getVDataLines() {
        return vDataLines;
    }

    /**
     * All maximum getters rebuild lazily and share the cache in revalidateMaxEntries.
     */
    public String[] getStrMaxChannels() throws Exception {
        revalidateMaxEntries();
        return strMaxChannels;
    }

    public int[][] getNMaxVw() throws Exception {
        revalidateMaxEntries();
        return nMaxVw;
    }

    public EAO_Timestamp[][] getEaoMaxTimestamps() throws Exception {
        revalidateMaxEntries();
        return eaoMaxTimestamps;
    }

    public double[][] getDMaxValues() throws Exception {
        revalidateMaxEntries();
        return dMaxValues;
    }
    
    /**
     * Returns 0 when no data lines exist, but throws when data lines exist without usable maxima.
     */
    public int getNMaxChannelCount() throws Exception {
        revalidateMaxEntries();
        if(strMaxChannels != null)
            return strMaxChannels.length;
        return 0;
    }
    
    /**
     * Returns instance of (csv) conversion class being used locally.
     *
     * Intended to support input/output for csv-format.
     *
     * @return   Reference to the 'csv-support-class'.
     */
    public EAO_Exchange getLocalConverter() {
        return localConverter;
    }

    /**
     * Applies an instance of (csv) conversion class as 'local-instance', overriding the 'global-one'.
     *
     * Use this to enable your instance with specific settings, not using the default ones for
     * all instances of this class. A 'NULL-pointer' will reset to using the 'global-instance'
     * again. Intended to support input/output for csv-format.
     *
     * @param    eaoExNewConverter   A reference to the class, implementing csv-format-handling.
     */
    public void setLocalConverter(EAO_Exchange eaoExNewConverter) {
        // Null takes the global converter as it stands now. Later changes to globalConverter are
        // not followed.
        if(eaoExNewConverter == null)
            localConverter = globalConverter;
        else
            localConverter = eaoExNewConverter;
    }

    /**
     * Converts raw input-data (using csv-format) into target representation as vector-structure.
     * 'THROW' errors are intended for user-information (eg. as Message-Box texts).
     *
     * @param    bytInput   the raw input data to be converted.
     * @param    objToInform   to hold set of abort-feature state.
     * @return   Set of converted data.
     * @throws   Exception   When no local converter is set or conversion fails.
     */
    public Vector convToVec(byte[] bytInput, EAO_Abort objToInform) throws Exception {
        if(localConverter == null)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrCsvConverterInMissing"));

        return localConverter.convToVec(bytInput, objToInform);
    }

    /**
     * Converts a vector-structure into target representation as raw-data (using csv-format).
     * 'THROW' errors are intended for user-information (eg. as Message-Box texts).
     *
     * @param    vInput     Input data as vector-structure to be converted.
     * @param    objToInform   to hold set of abort-feature state.
     * @return   Byte-Array containing the data as 'RawDat'. <br>
     * @throws   Exception   When no local converter is set or conversion fails.
     */
    public byte[] convToByt(Vector vInput, EAO_Abort objToInform) throws Exception {
        if(localConverter == null)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrCsvConverterOutMissing"));

        return localConverter.convToByt(vInput, objToInform);
    }

    /**
     * Returns a string, helping how to use csv-conversion.
     *
     * @return   Conversion-Help-String.
     */
    public String getStrConvModeHelp() {
        return ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.CsvConvModeHelp");
    }

    /**
     * Returns a string, naming the used csv-conversion.
     *
     * @return   Conversion-Name-String.
     */
    public String getStrConvModeName() {
        return ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.CsvConvModeName");
    }

    /**
     * Returns the integer, specifying the actual conversion-mode.
     *
     * @return   Conversion-Id to be used.
     */
    public int getNConvMode() {
        return -2113928189;
    }

    /**
     * depends on the underlying conversion algorithm, but it simply returns TRUE, when no local-converter
     * instance is set. Intended to prevent application of 'progress-bar'.
     *
     * @return   TRUE means either converting takes a very long time, or progress indication usually not possible.
     */
    public boolean isBIndeterminate() {
        if(localConverter == null)
            return true;

        return localConverter.isBIndeterminate();
    }

    /**
     * Intended for Multithreading. TRUE will be returned, when the 'abort-flag' was set anytime before.
     *
     * Delegates to the 'local-instance' of csv-conversion class. When none was set, it simply returns FALSE.
     *
     * @param    objKtxt    Objekt used to to synchronize the whole, set from outside.
     * @param    lPercentDone   Percent successfully done yet. -1 disables it.
     * @param    strJustDoing   Actual processing/status information. <i>NULL</i> disables it.
     * @return   TRUE means, abort is pending. FALSE not.
     */
    public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing) {
        if(localConverter == null)
            return false;

        return localConverter.getAbort(objKtxt, lPercentDone, strJustDoing);
    }

    /**
     * Sets the abort flag, which will cause 'getAbort()' to return TRUE. When this will happen depends on the
     * 'true-implementation'. When no 'local-instance' of csv-conversion class was set, it simply returns FALSE.
     *
     * @param    bWait      true, when the call should wait until abortion did finish.
     * @return   true means, operation is finished.
     */
    public boolean setAbort(boolean bWait) {
        if(localConverter == null)
            return false;

        return localConverter.setAbort(bWait);
    }

    /**
     * Seeks the validation-result for the Object with the requested OBIS, and gives a reference.
     * If requested OBIS not found, 'null' will be returned.
     *
     * @param    strObis    OBIS-code to look for.
     * @return   Reference to the found Data-Line Object.
     * @throws   Exception In case of errors.
     */
    public ETC_Frm1107DataLine getEtcDataLineByObis(String strObis) throws Exception {
        ETC_Frm1107DataLine etcDl = null;

        if(strObis == null)
            throw new NullPointerException();

        // Returns the first received line whose OBIS matches without a mask. Before a validate()
        // run it returns null.
        if(vDataLines != null)
            for(int n=0; n<vDataLines.size(); n++) {
                ETC_Frm1107DataLine etcDlHlp = (ETC_Frm1107DataLine) vDataLines.elementAt(n);

                String strHlp = etcDlHlp.getStrObisFound();
                if(EAO_ObisHelper.isEqual(strObis, strHlp)) {
                    etcDl = etcDlHlp;
                    break;
                }
            }

        return etcDl;
    }

    /**
     * Checks provided RAW-Data data during start of running class-instance 'validate'.
     *
     * This is an extended 'lightweigth' check to see, if the expected data is present.
     * Will add further details to the 'Validate-Tree'. In Assignment always invalidates.
     *
     * @param    objToValidate   to interepret the STD.DATA from.
     * @throws   Exception When no data is interpretable.
     */
    public void validate(Object objToValidate) throws Exception {
        ETC_TlzResStdData etcRawData = null;

        /**
         * To point to the last valid error, or the very first. Simply for append ability, so always call
         * 'addError' but set this vars default NULL.
         */
        ETC_Result etcResMult = null;
        ETC_Result etcResMore = null;
        ETC_Result etcResLess = null;
        ETC_Result etcResStrict = null;
        ETC_Result etcResPlausi = null;
        int nPmax = 0;
        int nDeltaA = 0;
        int nMp = 0;

        // Clears the previous result and line state so that an early return leaves only this run's
        // outcome. bytVV restarts at 0 on every run.
        super.setEtcResult(null);
        vDataLines = null;
        vStdDataFrmRun = null;
        bytVV = 0;

        if(objToValidate == null)
            throw new NullPointerException();

        // In case of an 'ETC_TlzResStdData'-Object, take its raw data
        try {
            // Unwraps an ETC_TlzResStdData. The failed cast for any other type is swallowed on
            // purpose, so byte arrays pass through unchanged.
            etcRawData = (ETC_TlzResStdData) objToValidate;
            objToValidate = etcRawData.getBytRawData();
        }
        catch(Exception e) {
        }

        int nRawLength = 0;

        try {
            // Anything that is not a byte array, after unwrapping, is rejected with the object in
            // the message.
            bytRawData = (byte[]) objToValidate;
            nRawLength = bytRawData.length;
        }
        catch(Exception e) {
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateNotAllowedFor")+objToValidate);
        }

        // Blocks below the minimum size, or failing the STX, ETX or BCC checks, end with result 4
        // and vDataLines null, without an exception.
        if(N_1107_STDDATA_MIN_SIZE > nRawLength) {
            ETC_Result etcResult = new ETC_Result();
            etcResult.setNResult(4);
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMinSize")+nRawLength);
            super.setEtcResult(etcResult);
            return;
        }

        int nActIndex = N_1107_STDDATA_OFS_STX;

        // The first byte must be STX.
        if(BYT_1107_STX != bytRawData[nActIndex]) {
            ETC_Result etcResult = new ETC_Result();
            etcResult.setNResult(4);
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMissingStx")
                    +EAO_String.toHexString(BYT_1107_STX)+" / "+EAO_String.toHexString(bytRawData[nActIndex]));
            super.setEtcResult(etcResult);
            return;
        }

        // The layout is fixed: ETX sits at length-2 and BCC at length-1, so nothing may follow the
        // BCC.
        nActIndex = nRawLength-1-N_1107_STDDATA_REVOFS_ETX;

        if(BYT_1107_ETX != bytRawData[nActIndex]) {
            ETC_Result etcResult = new ETC_Result();
            etcResult.setNResult(4);
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMissingEtx")
                    +EAO_String.toHexString(BYT_1107_ETX)+" / "+EAO_String.toHexString(bytRawData[nActIndex]));
            super.setEtcResult(etcResult);
            return;
        }

        nActIndex = nRawLength-1-N_1107_STDDATA_REVOFS_BCC;

        // The BCC is computed from the byte after STX up to index nRawLength-2, which is the ETX
        // position, and is compared with the last byte.
        byte bytBcc = EAO_Toolkit.getBCC(bytRawData, N_1107_STDDATA_OFS_STX+1, nActIndex-1, true);

        if(bytBcc != bytRawData[nActIndex]) {
            ETC_Result etcResult = new ETC_Result();
            etcResult.setNResult(4);
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMissingBcc")
                    +EAO_String.toHexString(bytBcc)+" / "+EAO_String.toHexString(bytRawData[nActIndex]));
            super.setEtcResult(etcResult);
            return;
        }

        byte[] bytDataLine;
        String strObis;
        ETC_Frm1107DataLine etcDataLine;

        vDataLines = new Vector();
        nActIndex = N_1107_STDDATA_OFS_STX+1;

        // Rebuilt only once the frame checks have passed. revalidateMaxEntries reads it after
        // every run that produced lines.
        vMaxDataLines = new Vector();
        // Lines are read from the byte after STX up to the ETX position, each advancing by its own
        // length.
        while(nActIndex < nRawLength-1-N_1107_STDDATA_REVOFS_ETX) {
            bytDataLine = ETC_Frm1107DataLine.getBytNextDataLine(bytRawData, nActIndex);
            nActIndex += bytDataLine.length;

            strObis = ETC_Frm1107DataLine.getStrAdressFromRaw(bytDataLine);

            // A line reaching the BCC position means ETX was not found as a line end. vDataLines
            // keeps the lines parsed so far.
            if(nActIndex >= nRawLength-1) {
                ETC_Result etcResult = new ETC_Result();
                etcResult.setNResult(4);
                etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateUnexpectedEnd")+nActIndex
                        +" / "+vDataLines.size());
                super.setEtcResult(etcResult);
                return;
            }

            // Same rule as above: the error result is set and the lines parsed so far stay in
            // vDataLines.
            if(strObis == null) {
                ETC_Result etcResult = new ETC_Result();
                etcResult.setNResult(4);
                etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMissingOBIS")+nActIndex
                        +" / "+vDataLines.size()+ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMissingOBIS_")
                        +new String(bytDataLine));
                super.setEtcResult(etcResult);
                return;
            }

            // Must run inside the parsing pass. getFrmDataLine sets bytVV when it meets the format
            // line whose OBIS command is 2, and 819 and 826 depend on that value.
            etcDataLine = getFrmDataLine(strObis, bytDataLine, vStdDataFrmRef);

            vDataLines.add(etcDataLine);
            // Pauses 20 ms per line, and most loops below do the same, so runtime grows with line
            // count. Example: 100 lines take at least 6 × 100 × 20 ms = 12 s. An interrupt
            // propagates as an exception.
            Thread.sleep(20);
        }

        // Reference lines are copied so that setting the VV does not alter vStdDataFrmRef.
        vStdDataFrmRun = new Vector();
        int n;

        for(n=0; n<vStdDataFrmRef.size(); n++) {
            etcDataLine = (ETC_Frm1107DataLine) vStdDataFrmRef.elementAt(n);
            etcDataLine = (ETC_Frm1107DataLine) etcDataLine.getCopy();
            etcDataLine.setBytVV(bytVV);
            vStdDataFrmRun.add(etcDataLine);
            Thread.sleep(20);
        }

        for(n=0; n<vDataLines.size(); n++) {
            etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
            etcDataLine.setBytVV(bytVV);
            // Every line is validated again now that bytVV is known. Lines parsed before the VV
            // line were first validated without it.
            etcDataLine.validate(etcDataLine.getBytRawData());

            strObis = etcDataLine.getStrObisFound();
            // The meter-point line is matched under STR_OBIS_MP_MASK. A value that does not parse
            // leaves nMp at 0.
            if(EAO_ObisHelper.isEqual(strObis, STR_OBIS_MP, STR_OBIS_MP_MASK))
                try {
                    nMp = Integer.parseInt(etcDataLine.getStrValueFound());
                }
                catch (Exception ignore) {
                }
            // Lines with value group D 06, 16 or 26 and C in the range 01 to 73 are collected as
            // maximum registers for revalidateMaxEntries.
            if(    (       EAO_ObisHelper.isEqualValGrpD(strObis, STR_MAXI_VG_D1)
                        && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_MAXI_VG_C_BEG, STR_MAXI_VG_C_END))
                || (    EAO_ObisHelper.isEqualValGrpD(strObis, STR_MAXI_VG_D2)
                        && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_MAXI_VG_C_BEG, STR_MAXI_VG_C_END))
                || (    EAO_ObisHelper.isEqualValGrpD(strObis, STR_MAXI_VG_D3)
                        && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_MAXI_VG_C_BEG, STR_MAXI_VG_C_END))) {
                vMaxDataLines.add(etcDataLine);
            }
            Thread.sleep(20);
        }

        n = vStdDataFrmRun.size();
        // Marks every reference entry that at least one received line matches. Unlike
        // getFrmDataLine, this comparison uses no mask.
        boolean[] bArrFormatExpected = new boolean[n];

        for(n=0; n<vDataLines.size(); n++) {
            try {
                etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
                strObis = etcDataLine.getStrObisFound();

                for(int nN=0; nN<vStdDataFrmRun.size(); nN++) {
                    ETC_Frm1107DataLine etcDlHlp = (ETC_Frm1107DataLine) vStdDataFrmRun.elementAt(nN);
                    if(EAO_ObisHelper.isEqual(strObis, etcDlHlp.getStrObis()))
                        bArrFormatExpected[nN] = true;
                }
            }
            catch(Exception ignore) {
            }
            Thread.sleep(20);
        }

        n = vDataLines.size();
        boolean[] bArrLinesGot = new boolean[n];
        int[] nArrLinesGot = new int[n];

        for(n=0; n<vDataLines.size(); n++) {
            etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
            strObis = etcDataLine.getStrObisFound();

            // Each line counts itself, and every other line with the same OBIS adds one to that
            // line's counter. A code received three times therefore leaves 3 in all three slots,
            // so every copy is reported at 898.
            nArrLinesGot[n]++;
            for(int nN=0; nN<vDataLines.size(); nN++) {
                if(n == nN)
                    continue;

                ETC_Frm1107DataLine etcDlHlp = (ETC_Frm1107DataLine) vDataLines.elementAt(nN);
                if(EAO_ObisHelper.isEqual(strObis, etcDlHlp.getStrObisFound()))
                    nArrLinesGot[nN]++;
            }

            for(int nN=0; nN<vStdDataFrmRun.size(); nN++) {
                ETC_Frm1107DataLine etcDlHlp = (ETC_Frm1107DataLine) vStdDataFrmRun.elementAt(nN);
                if(EAO_ObisHelper.isEqual(strObis, etcDlHlp.getStrObis())) {
                    bArrLinesGot[n] = true;
                    break;
                }
            }
            Thread.sleep(20);
        }

        // Evaluate MULTIPLE, in case DUPLICATE/MULTIPLE-LINES FOUND
        etcResMult = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrRootValiMultipleEntry"),
                    4, null);

        for(n=0; n<nArrLinesGot.length; n++) {
            if(1 < nArrLinesGot[n]) {
                String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMultipleEntry")+(n+1)
                        +" / "+nArrLinesGot[n]+" / "+((ETC_Frm1107DataLine) vDataLines.elementAt(n)).getStrObisFound();
                etcResMult = addError(strErr, 4, etcResMult);
            }
            Thread.sleep(20);
        }

        // Unexpected lines are listed only when the counts differ. With equal counts, wrong codes
        // show up only in the strict check.
        if(!bMoreAllowed) {
            int nN = vDataLines.size();
            n = vStdDataFrmRun.size();
            etcResMore = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrRootValiMoreLines"),
                        4, null);

            if(nN != n) {
                if(nN > n) {
                    String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateMoreLines")
                            +n+" / "+nN;
                    etcResMore = addError(strErr, 4, etcResMore);
                }

                for(n=0; n<vDataLines.size(); n++) {
                    if(!bArrLinesGot[n]) {
                        etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
                        strObis = etcDataLine.getStrObisFound();
                        String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateDlNotExpected")
                                +(n+1)+" / "+strObis;
                        etcResMore = addError(strErr, 4, etcResMore);
                    }
                    Thread.sleep(20);
                }
            }
        }

        if(!bLessAllowed) {
            int nN = vDataLines.size();
            n = vStdDataFrmRun.size();
            etcResLess = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrRootValiLessLines"),
                                  4, null);

            // Missing reference lines are listed only when the counts differ.
            if(nN != n) {
                if(nN < n) {
                    String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateLessLines")
                            +n+" / "+nN;
                    etcResLess = addError(strErr, 4, etcResLess);
                }

                for(n=0; n<vStdDataFrmRun.size(); n++) {
                    if(!bArrFormatExpected[n]) {
                        etcDataLine = (ETC_Frm1107DataLine) vStdDataFrmRun.elementAt(n);
                        strObis = etcDataLine.getStrObis();
                        String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateLineMissing")
                                +(n+1)+" / "+strObis;
                        etcResLess = addError(strErr, 4, etcResLess);
                    }
                    Thread.sleep(20);
                }
            }
        }

        if(bStrictSequence) {
            etcResStrict = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrRootValiStrictSeq"),
                                    4, null);

            // Positions are compared one to one only when both lists have the same length.
            // Otherwise this root stays without entries.
            if(vDataLines.size() == vStdDataFrmRun.size()) {
                for(n=0; n<vDataLines.size(); n++) {
                    etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
                    strObis = etcDataLine.getStrObisFound();

                    ETC_Frm1107DataLine etcDlHlp = (ETC_Frm1107DataLine) vStdDataFrmRun.elementAt(n);
                    if(!EAO_ObisHelper.isEqual(strObis, etcDlHlp.getStrObis())) {
                        String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateStrictSeqEntry")
                                +etcDlHlp.getStrObis()+" / "+strObis;
                        etcResStrict = addError(strErr, 4, etcResStrict);
                    }
                    Thread.sleep(20);
                }
            }
        }

        // Plausibility runs only when all three configured values are above 0. nMp from the meter
        // line, when it parses, overrides the configured value.
        if(    0 < super.getNMwUnenn() && 0 < super.getNMwIgrenz()
            && 0 < super.getNMwMp()) {
            if(nMp <= 0)
                nMp = super.getNMwMp();

            etcResPlausi = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrRootValidateValPlausi"),
                        4, null);

            // The power ceiling is the product of the configured Unenn and Igrenz times 3, in
            // integer arithmetic. Example: 230 and 60 give 41400.
            nPmax = super.getNMwUnenn() * super.getNMwIgrenz() *3;
            // The delta ceiling scales nPmax by 60/nMp, with integer division. Example: nPmax
            // 41400 and nMp 15 give 165600. nMp cannot be 0 here, because 981 falls back to a
            // configured value above 0.
            nDeltaA = (nPmax*60)/nMp;

            for(n=0; n<vDataLines.size(); n++) {
                etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
                strObis = etcDataLine.getStrObisFound();

                if(    (       EAO_ObisHelper.isEqualValGrpD(strObis, STR_MAXI_VG_D1)
                            && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_MAXI_VG_C_BEG, STR_MAXI_VG_C_END))
                    || (    EAO_ObisHelper.isEqualValGrpD(strObis, STR_MAXI_VG_D2)
                            && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_MAXI_VG_C_BEG, STR_MAXI_VG_C_END))
                    || (    EAO_ObisHelper.isEqualValGrpD(strObis, STR_MAXI_VG_D3)
                            && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_MAXI_VG_C_BEG, STR_MAXI_VG_C_END))) {
                    double dPmaxHlp;

                    try {
                        // The received value is scaled by 1000 before it is compared with the
                        // integer ceilings, so "41.4" becomes 41400. A value that does not parse
                        // becomes -1 and is always reported.
                        dPmaxHlp = 1000.0 * Double.parseDouble(etcDataLine.getStrValueFound());
                    }
                    catch(Exception e) {
                        dPmaxHlp = -1;
                    }

                    // The cast truncates toward zero, so 41400.9 is compared as 41400.
                    int nPmaxHlp = (int) dPmaxHlp;

                    if(0 > nPmaxHlp || nPmax < nPmaxHlp) {
                        String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePmaxEntry")
                                +strObis+" / "+nPmax+" / "+etcDataLine.getStrValueFound();
                        etcResPlausi = addError(strErr, 4, etcResPlausi);
                    }
                }

                if(    EAO_ObisHelper.isEqualValGrpD(strObis, STR_DELTA_VG_D)
                    && EAO_ObisHelper.isEqualValGrpCRange(strObis, STR_DELTA_VG_C_BEG, STR_DELTA_VG_C_END)) {
                    double dDeltaAHlp;

                    try {
                        dDeltaAHlp = 1000.0 * Double.parseDouble(etcDataLine.getStrValueFound());
                    }
                    catch(Exception e) {
                        dDeltaAHlp = -1;
                    }

                    int nDeltaAHlp = (int) dDeltaAHlp;

                    if(0 > nDeltaAHlp || nDeltaA < nDeltaAHlp) {
                        String strErr = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidateDeltaAEntry")
                                +strObis+" / "+nDeltaA+" / "+etcDataLine.getStrValueFound();
                        etcResPlausi = addError(strErr, 4, etcResPlausi);
                    }
                    Thread.sleep(20);
                }
            }
        }

        // Code 2 is the good result throughout, as the test at 1096 shows. Every line result
        // becomes a child here.
        ETC_Result etcResForm = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ResRootValiFormat"),
                   2, null);

        for(n=0; n<vDataLines.size(); n++) {
            etcDataLine = (ETC_Frm1107DataLine) vDataLines.elementAt(n);
            ETC_Result etcResHlp = etcDataLine.getEtcResult();
            etcResForm.addTreeChild(etcResHlp);

            String strHlp = etcResHlp.getStrResult();
            // Prefixes each line result with a three-digit, 1-based index. Example: the seventh
            // line gets "007".
            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ResultLineIntro")
                    +EAO_String.toDezString(n+1, 3)+": "+strHlp;
            etcResHlp.setStrResult(strHlp);

            int nErr = etcResHlp.getNResult();
            // Any line code other than 2 is handed to takeBadOne against the format root, using a
            // fresh result carrying that code.
            if(2 != nErr) {
                etcResHlp = new ETC_Result();
                etcResHlp.setNResult(nErr);
                etcResHlp.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ResRootValiFormat"));
                ETC_Result.takeBadOne(etcResForm, etcResHlp);
            }
            Thread.sleep(20);
        }

        ETC_Result etcResult = addError(null, 2, null);

        if(etcResForm != null && etcResForm.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResForm);
            ETC_Result.takeBadOne(etcResult, etcResForm);
        }

        if(etcResMore != null && etcResMore.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResMore);
            ETC_Result.takeBadOne(etcResult, etcResMore);
        }

        if(etcResLess != null && etcResLess.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResLess);
            ETC_Result.takeBadOne(etcResult, etcResLess);
        }

        if(etcResMult != null && etcResMult.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResMult);
            ETC_Result.takeBadOne(etcResult, etcResMult);
        }

        if(etcResStrict != null && etcResStrict.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResStrict);
            ETC_Result.takeBadOne(etcResult, etcResStrict);
        }

        if(etcResPlausi != null && etcResPlausi.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResPlausi);
            ETC_Result.takeBadOne(etcResult, etcResPlausi);
        }

        // Only the text is replaced. The code stays as the attached branches left it.
        if(2 != etcResult.getNResult())
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ValidateFail"));

        super.setEtcResult(etcResult);
    }

    /**
     * Check provided RAW-Data data pre/post kumulierend param-[6]-Overflow.
     *
     * Will add further details to the 'Validate-Tree'. In Assignment always invalidates.
     *
     * @param    objStdDataBefore   to interpret the STD.DATA-before from.
     * @param    objStdDataAfter   to interpret the STD.DATA-afterwards from.
     * @param    bExpectedResult   kumulierend param-[6]-Overflow result expected.
     * @return   Validation Result.
     * @throws   Exception When no data is interpretable.
     */
    public ETC_Result validateBp(Object objStdDataBefore, Object objStdDataAfter, boolean bExpectedResult)
            throws Exception {
        Vector vLinesBefore;
        Vector vLinesAfter;
        int nVwzBefore;
        int nVwzAfter;
        ETC_Result etcResVwz = null;

        if(objStdDataBefore == null || objStdDataAfter == null)
            throw new NullPointerException();

        // Both validate() calls overwrite this instance. Afterwards it holds the state of the
        // after-data.
        validate(objStdDataBefore);
        vLinesBefore = vDataLines;
        // The mask reads the byte as unsigned 0..255, so byte -1 becomes 255.
        nVwzBefore = 0xff & (int) bytVV;

        validate(objStdDataAfter);
        vLinesAfter = vDataLines;
        nVwzAfter = 0xff & (int) bytVV;

        ETC_Result etcResult;
        String strErrRes;

        // True expects the VV to change between the two blocks, false expects it to stay the same.
        // Only the opposite case creates an error branch.
        if(bExpectedResult) {
            etcResult = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.KumValidateOk_Accepted"),
                                 2, null);
            strErrRes = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.KumValidateFail_Accepted");

            if(nVwzAfter == nVwzBefore) {
                etcResVwz = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ResRootValiKumVwz"),
                                     4, null);
                etcResVwz = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValiKumVwzEqual")
                                +nVwzBefore+", "+nVwzAfter,
                                4, etcResVwz);
            }
        }
        else {
            etcResult = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.KumValidateOk_Rejected"),
                                 2, null);
            strErrRes = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.KumValidateFail_Rejected");

            if(nVwzAfter != nVwzBefore) {
                etcResVwz = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ResRootValiKumVwz"),
                                     4, null);
                etcResVwz = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValiKumVwzNotEqual")
                                +nVwzBefore+", "+nVwzAfter,
                                4, etcResVwz);
            }
        }

        if(etcResVwz != null && etcResVwz.getTreeChildren() != null) {
            etcResult.addTreeChild(etcResVwz);
            ETC_Result.takeBadOne(etcResult, etcResVwz);
        }

        if(4 == etcResult.getNResult())
            etcResult.setStrResult(strErrRes);

        return etcResult;
    }

    /**
     * Compares the current STD.DATA against a load profile.
     *
     * Will add further details to the 'Validate-Tree'.
     *
     * @param    etcLP      to be compared to current STD.DATA.
     * @param    bHasMaxRegs   TRUE, if maximum registers are to be included for comparison.
     * @return   Validation Result.
     * @throws   Exception When no data is interpretable. 
     */
    public ETC_Result validatePl(ETC_Frm1107LoadProfile etcLP, boolean bHasMaxRegs)
            throws Exception {
        /**
         * To point to corresponding error tree-root/error-case.
         */
        ETC_Result etcResMoM = null;
        ETC_Result etcResTim = null;

        /**
         * To indicate a problem with the 'timestamp-relations', which is to be treated specially.
         */
        boolean bVlTimeToLp = true;

        if(etcLP == null)
            throw new NullPointerException();

        // Needs a previous validate() on this instance and a validated load profile.
        if(getEtcResult() == null || vDataLines == null || etcLP.getEtcResult() == null) {
            ETC_Result etcResult = new ETC_Result();
            etcResult.setNResult(4);
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMissingSrc"));

            return etcResult;
        }

        double[]          dLpMaxima      = new double[0];
        int[]             nLpMaxPeriods  = new int[0];
        double[][]        dLpContent     = new double[0][0];
        long[]          lLpTimestamps  = new long[0];
        String[]          strLpChannels   = new String[0];

        String[]          strVlChannels   = new String[0];
        double[][]        dVlContent     = new double[0][0];
        EAO_Timestamp[][] eaoVlTimestamps = new EAO_Timestamp[0][0];

        int    nNumOfChannelsVL = 0;
        int    nNumOfChannelsLP = 0;

        long   lTsBeg = -1, lTsEnd = -1;

        // Warning and error roots start with code 2 and are merged at the end only if entries were
        // added.
        ETC_Result etcResWarn = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ValidatePlRootWarnings"),
                2, null);
        ETC_Result etcResErr = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ValidatePlRootError"),
                2, null);

        // Fetching LP-structure ----------------------------------------------------------------------------------
        try {
            nNumOfChannelsLP   = etcLP.getNChannelCount();

            dLpMaxima = new double[nNumOfChannelsLP];
            nLpMaxPeriods = new int[nNumOfChannelsLP];

            dLpContent = etcLP.getDValues();

            lLpTimestamps = etcLP.getLTimestamps();

            strLpChannels = etcLP.getStrChannels();

            if(dLpContent != null) {
                // Maximum value for each channel
                for(int nP=0; nP<dLpContent.length; nP++)
                    for(int nC=0; nC<dLpMaxima.length; nC++) {
                        // The maxima start at 0, so a channel with only negative values reports 0.
                        if(dLpMaxima[nC] < dLpContent[nP][nC]) {
                            dLpMaxima[nC] = dLpContent[nP][nC];
                            nLpMaxPeriods[nC] = nP;
                        }
                    }
            }
            else {
                String strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlNoLP");
                etcResWarn = addError(strHlp, 3, etcResWarn);
            }
        }
        catch(Exception e) {
            e.printStackTrace();

            String strHlp = e.getMessage();
            if(strHlp == null || strHlp.length() <= 0)
                strHlp = e.toString();

            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlFetchingLP")+strHlp;

            etcResErr = addError(strHlp, 4, etcResErr);
        }
        // Fetching LP-structure ----------------------------------------------------------------------------------

        // Fetching VL-structure ----------------------------------------------------------------------------------
        if(bHasMaxRegs) {
            try {
                nNumOfChannelsVL = getNMaxChannelCount();
                double[] dVlMaxima = new double[nNumOfChannelsVL];

                // (dVlContent, ...): each column corresponds to one channel, each row to one period
                dVlContent      = getDMaxValues();
                eaoVlTimestamps = getEaoMaxTimestamps();
                strVlChannels   = getStrMaxChannels();

                nMaxVw         = getNMaxVw();

                if(dVlContent == null) {
                    String strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlNoVL");
                    etcResWarn = addError(strHlp, 3, etcResWarn);
                }
            }
            catch(Exception e) {
                e.printStackTrace();

                String strHlp = e.getMessage();
                if(strHlp == null || strHlp.length() <= 0)
                    strHlp = e.toString();

                strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlFetchingVL")+strHlp;

                etcResErr = addError(strHlp, 4, etcResErr);
            }

            // The maximum of each LP channel must not exceed all register maxima of the matching channel
            for(int n=0; n<dLpMaxima.length; n++) {
                String strHlp = strLpChannels[n];
                double dHlp = dLpMaxima[n];

                int nLpObis_C = EAO_ObisHelper.getNDigitFromObis(strHlp, 4);
                int nLpObis_D = EAO_ObisHelper.getNDigitFromObis(strHlp, 6);

                // Only a leading run of LP channels with value group D equal to 5 is checked. The
                // first channel with any other D ends the loop.
                if(5 != nLpObis_D)
                    break;

                boolean bChannelFound = false;
                boolean bFailMaxOfMaxima = true;

                for(int nC=0; strVlChannels != null && nC<strVlChannels.length; nC++) {
                    strHlp = strVlChannels[nC];

                    int nVlObis_C = EAO_ObisHelper.getNDigitFromObis(strHlp, 4);
                    int nVlObis_D = EAO_ObisHelper.getNDigitFromObis(strHlp, 6);

                    if(   nLpObis_C == nVlObis_C
                        && 6 == nVlObis_D) {
                        // A channel passes once any period of a matching register channel holds a
                        // value at or above the LP maximum.
                        bChannelFound = true;

                        for(int nP=0; nP<dVlContent.length; nP++)
                            if(dHlp <= dVlContent[nP][nC]) {
                                bFailMaxOfMaxima = false;
                                break;
                            }

                        if(!bFailMaxOfMaxima)
                            break;
                    }
                }

                if(bChannelFound && bFailMaxOfMaxima) {
                    if(etcResMoM == null)
                        etcResMoM = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMaxOfMax"),
                                4, null);

                    strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMaxOfMaxLine")
                            +dHlp+" / "+strLpChannels[n]+" / "+EAO_TimeHelper.getStrTimestamp(lLpTimestamps[nLpMaxPeriods[n]], false);

                    etcResMoM = addError(strHlp, 4, etcResMoM);
                }
            }
        }

        // LP timestamps must be ascending
        for(int nP=1; nP<lLpTimestamps.length; nP++)
            if(lLpTimestamps[nP-1] >= lLpTimestamps[nP]) {
                // Any LP timestamp that does not rise disables the period comparison at 1376 and
                // adds the warning at 1507.
                bVlTimeToLp = false;

                String strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlTimeInkonsistentLP")
                        +EAO_TimeHelper.getStrTimestamp(lLpTimestamps[nP-1], false)
                        +ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlTimeInkonsistent")
                        +EAO_TimeHelper.getStrTimestamp(lLpTimestamps[nP], false);

                ETC_Result etcResHlp = addError(strHlp, 3, null);
                etcResWarn.addTreeChild(etcResHlp);
            }

        // Register timestamps must be descending per channel
        for(int nC=0; nC<nNumOfChannelsVL; nC++)
            for(int nP=1; nP<eaoVlTimestamps.length; nP++) {
                // Register rows must fall in time from row to row. Cells that still hold the -1
                // default from 1658, or any value of 0 or less, are ignored.
                lTsEnd = eaoVlTimestamps[nP-1][nC].getLTimestamp();
                lTsBeg = eaoVlTimestamps[nP][nC].getLTimestamp();

                if(lTsBeg >= lTsEnd && 0 < lTsBeg && 0 < lTsEnd) {
                    bVlTimeToLp = false;

                    String strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlTimeInkonsistentVL")
                            +eaoVlTimestamps[nP][nC].getStrTimestampFormatted(false)
                            +ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlTimeInkonsistent")
                            +eaoVlTimestamps[nP-1][nC].getStrTimestampFormatted(false);

                    ETC_Result etcResHlp = addError(strHlp, 3, null);
                    etcResWarn.addTreeChild(etcResHlp);
                }
            }

        // Compare the LP values within each register period against the register maximum
        for(int nC = 0; bVlTimeToLp && bHasMaxRegs && nC < nNumOfChannelsVL; nC++) {
            // This loop runs only when timestamps are consistent and register maxima were
            // requested.
            String strHlp = strMaxChannels[nC];

            int nVlObis_C = EAO_ObisHelper.getNDigitFromObis(strHlp, 4);
            int nVlObis_D = EAO_ObisHelper.getNDigitFromObis(strHlp, 6);

            int nLpObis_C = -1;
            int nLpObis_D = -1;

            boolean bChannelFound = false;

            int nC_LP;
            for(nC_LP = 0; nC_LP < nNumOfChannelsLP; nC_LP++) {
                strHlp = strLpChannels[nC_LP];

                nLpObis_C = EAO_ObisHelper.getNDigitFromObis(strHlp, 4);
                nLpObis_D = EAO_ObisHelper.getNDigitFromObis(strHlp, 6);

                // Channels are paired by value group C only, and D is taken from the register
                // channel. The first LP channel with the same C is used.
                if(   nLpObis_C == nVlObis_C
                    && 6 == nVlObis_D) {
                    bChannelFound = true;
                    break;
                }
            }

            if(bChannelFound) {
                // Row nP is bounded by its own timestamp as begin and by row nP-1 as end, so
                // register rows run from newest to oldest. Row 0 never forms a period here.
                for(int nP=1; nP<dVlContent.length; nP++) {
                    lTsEnd = eaoVlTimestamps[nP-1][nC].getLTimestamp();
                    lTsBeg = eaoVlTimestamps[nP][nC].getLTimestamp();

                    // Skip periods with invalid or inconsistent timestamps
                    if( (0 >= lTsBeg || 0 >= lTsEnd) || (lTsEnd <= lTsBeg))
                        continue;

                    // If no LP entry lies at or after the period begin, the LP ends before this
                    // period, and the whole channel is left.
                    int nBeg = -1;

                    // First LP entry within the period
                    for(int n=0; n<lLpTimestamps.length; n++)
                        if(lLpTimestamps[n] >= lTsBeg) {
                            nBeg = n;
                            break;
                        }

                    // Period out of LP-Window
                    if(-1 == nBeg)
                        break;

                    // Search 'EndTimestamp'
                    int nEnd = -1;

                    // The first LP entry later than the period end is also taken into the range,
                    // because the loop at 1439 runs up to and including nEnd. Example: with end
                    // 12:00 and entries at 11:45, 12:00 and 12:15, all three are compared.
                    for(int n=nBeg; n<lLpTimestamps.length; n++)
                        if(lLpTimestamps[n] > lTsEnd) {
                            nEnd = n;
                            break;
                        }

                    // Last(right) entry included
                    if(-1 == nEnd)
                        nEnd = lLpTimestamps.length-1;

                    // If MAX-value present ???
                    boolean bMaxFound = false;

                    for(int nP_LP=nBeg; nP_LP<=nEnd; nP_LP++) {
                        double dHlp = dLpContent[nP_LP][nC_LP];

                        // Exact double equality is required for the register maximum to count as
                        // present in the LP. The maximum must also lie within the same period
                        // window.
                        if(dHlp == dVlContent[nP][nC])
                            bMaxFound = true;

                        if(dHlp > dVlContent[nP][nC]) {
                            if(etcResTim == null)
                                etcResTim = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlMaxInLPnotInReg"),
                                        4, null);

                            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMaxInLPLine1")
                                    +etcMaxDataLines[nP][nC].getStrObisFound()+", "+dVlContent[nP][nC];

                            strHlp += ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMaxInLPLine2")
                                    +strLpChannels[nC_LP]+", "+dHlp;

                            ETC_Result etcResHlp = addError(strHlp, 4, null);
                            etcResTim.addTreeChild(etcResHlp);

                            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlIntroVlLine")
                                    +  etcMaxDataLines[nP][nC].getStrObisFound()+", "
                                    +  etcMaxDataLines[nP][nC].getStrValueFound()+", "
                                    +  etcMaxDataLines[nP][nC].getDataSet(N_IDX_MAXI_DS_TS).
                                       getStrValueFound();

                            addError(strHlp, 2, etcResHlp);

                            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlIntroLpLine")
                                       +strLpChannels[nC_LP]+", "
                                       +dHlp+", "
                                       +EAO_TimeHelper.getStrTimestamp(lLpTimestamps[nP_LP], false);
                            addError(strHlp, 2, etcResHlp);
                        }
                    }


                    if(!bMaxFound) {
                        if(etcResTim == null)
                            etcResTim = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlMaxInVLnotInLp"),
                                    4, null);

                        strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMaxInLPLine0")
                                +ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlMaxInLPLine1")
                                +etcMaxDataLines[nP][nC].getStrObisFound()+", "
                                +dVlContent[nP][nC];

                        ETC_Result etcResHlp = addError(strHlp, 4, null);
                        etcResTim.addTreeChild(etcResHlp);

                        strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlIntroVlLine")
                                +  etcMaxDataLines[nP][nC].getStrObisFound()+", "
                                +  etcMaxDataLines[nP][nC].getStrValueFound()+", "
                                +  etcMaxDataLines[nP][nC].getDataSet(N_IDX_MAXI_DS_TS).
                                   getStrValueFound();

                        addError(strHlp, 2, etcResHlp);
                    }
                }
            } else {
                // No matching LP channel found
                strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrVPlNoMatchingLpChannel")
                        +strMaxChannels[nC];

                etcResErr = addError(strHlp, 4, etcResErr);
            }
        }

        // Warns that the period comparison was skipped because timestamps were inconsistent.
        if(!bVlTimeToLp)
            etcResWarn = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrValidatePlTimeTestsOff"),
                    3, etcResWarn);
        // Fetching VL-structure ----------------------------------------------------------------------------------

        ETC_Result etcResult = addError(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ValidatePlOk"),
                                        2, null);

        // A branch with entries either joins a root that already has children or replaces an empty
        // root. The order is MoM, Tim, Err, Warn.
        if(etcResMoM != null && etcResMoM.getTreeChildren() != null)
            if(etcResult.getTreeChildren() != null) {
                etcResult.addTreeChild(etcResMoM);
                ETC_Result.takeBadOne(etcResult, etcResMoM);
            }
            else
                etcResult = etcResMoM;

        if(etcResTim != null && etcResTim.getTreeChildren() != null)
            if(etcResult.getTreeChildren() != null) {
                etcResult.addTreeChild(etcResTim);
                ETC_Result.takeBadOne(etcResult, etcResTim);
            }
            else
                etcResult = etcResTim;

        if(etcResErr.getTreeChildren() != null)
            if(etcResult.getTreeChildren() != null) {
                etcResult.addTreeChild(etcResErr);
                ETC_Result.takeBadOne(etcResult, etcResErr);
            }
            else
                etcResult = etcResErr;

        if(etcResWarn.getTreeChildren() != null)
            if(etcResult.getTreeChildren() != null) {
                etcResult.addTreeChild(etcResWarn);
                ETC_Result.takeBadOne(etcResult, etcResWarn);
            }
            else
                etcResult = etcResWarn;

        return etcResult;
    }

    /**
     * Returns a copy of the first reference line whose OBIS matches under its own mask, validated
     * against bytDataLine. Unmatched lines get a blank line object validated the same way.
     */
    public ETC_Frm1107DataLine getFrmDataLine(String strObis, byte[] bytDataLine, Vector vFormatList)
                throws Exception {
        ETC_Frm1107DataLine etcFrmResult = null;

        if(strObis == null)
            throw new NullPointerException();

        if(vFormatList != null) {
            for(int n=0; n<vFormatList.size(); n++) {
                etcFrmResult = (ETC_Frm1107DataLine) vFormatList.elementAt(n);

                if(EAO_ObisHelper.isEqual(strObis, etcFrmResult.getStrObis(), etcFrmResult.getStrObisMask())) {
                    // The copy keeps the reference entry free of this block's results.
                    etcFrmResult = (ETC_Frm1107DataLine) etcFrmResult.getCopy();
                    etcFrmResult.validate(bytDataLine);

                    // Take over the VV of this line into all format entries
                    if(2 == etcFrmResult.getNObisCmd()) {
                        // The VV is written into every entry of vFormatList, so the reference list
                        // itself changes. This also affects later runs until a new VV line is met.
                        bytVV = etcFrmResult.getBytVV();

                        for(int nN=0; nN<vFormatList.size(); nN++) {
                            ETC_Frm1107DataLine etcFrmHlp = (ETC_Frm1107DataLine) vFormatList.elementAt(nN);
                            etcFrmHlp.setBytVV(bytVV);
                        }
                    }
                    break;
                }
                // Reset so that a list without a match ends up at the blank line created at 1580.
                etcFrmResult = null;
            }
        }

        if(etcFrmResult == null) {
            etcFrmResult = new ETC_Frm1107DataLine();
            etcFrmResult.validate(bytDataLine);
        }

        return etcFrmResult;
    }

    /**
     * Fills the [period][channel] maximum arrays from vMaxDataLines. It clears them when no lines
     * exist and throws when the lines cannot form a full grid.
     */
    private void revalidateMaxEntries() throws Exception {
        if(    vDataLines == null
            || vDataLines.size() <= 0) {
            strMaxChannels = null;
            eaoMaxTimestamps = null;
            dMaxValues = null;
            nMaxVw = null;
            etcMaxDataLines = null;
            return;
        }

        // The cache is keyed on object identity. A new validate() run or setBytRawData() with
        // another array rebuilds it, while changes made inside the same vector or array do not.
        if(   vDataLinesLastUsed == vDataLines
           && bytRawDataLastUsed == bytRawData
           && etcMaxDataLines != null
           && strMaxChannels != null
           && eaoMaxTimestamps != null
           && nMaxVw != null
           && dMaxValues != null)
            return;

        Vector vMaxChannels = new Vector();

        int n;

        // Channels are the distinct masked OBIS codes, kept in the order they are first seen.
        for(n=0; n<vMaxDataLines.size(); n++) {
            ETC_Frm1107DataLine etcDl = (ETC_Frm1107DataLine) vMaxDataLines.elementAt(n);

            String strNew = EAO_ObisHelper.getStrObisNibblesMasked(etcDl.getStrObisFound(), STR_OBIS_MASK_MAXI);

            boolean bNewChannel = true;

            for(int nN=0; nN<vMaxChannels.size(); nN++) {
                String strHlp = (String) vMaxChannels.elementAt(nN);

                if(EAO_ObisHelper.isEqualNf(strNew, strHlp)) {
                    bNewChannel = false;
                    break;
                }
            }

            if(bNewChannel)
                vMaxChannels.add(strNew);
        }

        int nNumOfChannels = vMaxChannels.size();
        strMaxChannels = new String[nNumOfChannels];

        for(n=0; n<nNumOfChannels; n++)
            strMaxChannels[n] = (String) vMaxChannels.elementAt(n);

        // When data lines exist but none is a maximum, the getters throw here instead of returning
        // 0 or null.
        if(nNumOfChannels <= 0)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrPlausiNoMaximumChannels"));

        // Each channel must hold the same number of periods. Example: 12 maximum lines over 3
        // channels give 4 periods each, while 13 lines over 3 channels throw here.
        if(vMaxDataLines.size() % nNumOfChannels != 0)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrPlausiAnzMaxValInkonsistent")
                    +vMaxDataLines.size()+" / "+nNumOfChannels);

        int nNumOfValues = vMaxDataLines.size()/nNumOfChannels;

        if(nNumOfValues <= 0)
            throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107StdData.STR.ErrPlausiNoMaximumPeriods"));

        nMaxVw = new int[nNumOfValues][nNumOfChannels];

        eaoMaxTimestamps = new EAO_Timestamp[nNumOfValues][nNumOfChannels];
        dMaxValues = new double[nNumOfValues][nNumOfChannels];
        etcMaxDataLines = new ETC_Frm1107DataLine[nNumOfValues][nNumOfChannels];

        // Cells never filled keep timestamp -1 and VV 0xff.
        for(n=0; n<nNumOfValues; n++)
            for(int nN=0; nN<nNumOfChannels; nN++) {
                eaoMaxTimestamps[n][nN] = new EAO_Timestamp(-1L);
                nMaxVw[n][nN] = 0xff;
            }

        for(n=0; n<vMaxDataLines.size(); n++) {
            ETC_Frm1107DataLine etcDl = (ETC_Frm1107DataLine) vMaxDataLines.elementAt(n);

            String strNew = EAO_ObisHelper.getStrObisNibblesMasked(etcDl.getStrObisFound(), STR_OBIS_MASK_MAXI);
            // Maps the n-th maximum line to its period row, which assumes that the lines of one
            // channel come as one consecutive block. Example: 3 channels with 4 periods each give
            // 12 lines, and line 5 lands in row 5 % 4 = 1. The column is chosen below by matching
            // the masked OBIS.
            int nV = n%nNumOfValues;

            for(int nC=0; nC<nNumOfChannels; nC++)
                if(EAO_ObisHelper.isEqualNf(strNew, strMaxChannels[nC])) {
                    etcMaxDataLines[nV][nC] = etcDl;
                    // A value that does not parse propagates as NumberFormatException.
                    dMaxValues[nV][nC] = Double.parseDouble(etcDl.getStrValueFound());
                    int nVw = EAO_ObisHelper.getNDigitFromObis(etcDl.getStrObisFound(), 10);
                    nMaxVw[nV][nC] = nVw;

                    try {
                        // The timestamp comes from data set 1. If it is absent or does not parse,
                        // the cell keeps -1.
                        ETC_Frm1107DataSet etcDs = etcDl.getDataSet(1);
                        EAO_Timestamp eaoTs = EAO_TimeHelper.getEaoTimestampUsingEDIS(etcDs.getStrValueFound());
                        eaoMaxTimestamps[nV][nC] = eaoTs;
                    }
                    catch(Exception ignore) {
                    }
                    break;
                }
        }

        // Recorded only after a complete build, so a run that throws is redone on the next call.
        vDataLinesLastUsed = vDataLines;
        bytRawDataLastUsed = bytRawData;
    }
}
