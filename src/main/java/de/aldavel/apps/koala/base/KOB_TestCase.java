/*
 * Holds one test case as a tree node: a list of named variables, a list of child test cases,
 * protocol properties, an enabled flag, a directory path and a comment. createPropsSml reads the
 * strCmd variable and its parameter variables into a request box. The createProps methods copy
 * device parameter objects into connection property objects. csvExport writes a node and its
 * descendants as semicolon-separated rows: a NEW_TC row, then ADD_SUB rows, then ADD_VAR rows,
 * then each child's block recursively. csvImport reads them back in that order and uses mark and
 * reset on the stream so that each child block goes to a recursive call. getAsList flattens the
 * tree with depth numbers, and upgrade brings the object version of nested test cases up to
 * N_OBJ_VERSION.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eao.EAO_Tree;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_PropEhzSml;
import de.pririria.pack.eco.ECO_PropEther;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eec.EEC_AvailWanBox;
import de.pririria.pack.eec.EEC_FiWanBox;
import de.pririria.pack.eec.EEC_SwitchWanBox;
import de.pririria.pack.eeu.EEU_MetaBox;
import de.pririria.pack.est.EST_FileBox;
import de.pririria.pack.est.EST_GetBox;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_ProfBox;
import de.pririria.pack.est.EST_SetBox;
import de.pririria.pack.ett.ETT_AddedValueBox;
import de.pririria.pack.ett.ETT_AllTupelBox;
import de.pririria.pack.ett.ETT_BmInfoBox;
import de.pririria.pack.ett.ETT_ClrLogBox;
import de.pririria.pack.ett.ETT_ClrProfBox;
import de.pririria.pack.ett.ETT_DevIdBox;
import de.pririria.pack.ett.ETT_FwActBox;
import de.pririria.pack.ett.ETT_FwDlBox;
import de.pririria.pack.ett.ETT_KmNtpBox;
import de.pririria.pack.ett.ETT_LogBmBox;
import de.pririria.pack.ett.ETT_NewKeyBox;
import de.pririria.pack.ett.ETT_ResetBox;
import de.pririria.pack.ett.ETT_SetLedBox;
import de.pririria.pack.ett.ETT_SmlTools;
import de.pririria.pack.ett.ETT_SyncBox;
import de.pririria.pack.ett.ETT_TaurusBox;
import de.pririria.pack.ett.ETT_TimeBaseBox;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * Alias, icon URI and filename are inherited; the EAO_Tree children of this node are the same live
 * vector as vecSub.
 */
public class KOB_TestCase extends KOB_ResLink implements EAO_Tree {
    
    /**
     * Keywords written in the fourth field of every CSV row: NEW_TC opens a test case block, while
     * ADD_SUB and ADD_VAR attach a child name or a variable to the test case named in the third
     * field; csvImport compares them ignoring case.
     */
    public static final String STR_CSVKW_NEW_TC     = "NEW_TC";
    public static final String STR_CSVKW_ADD_VAR    = "ADD_VAR";
    public static final String STR_CSVKW_ADD_SUB    = "ADD_SUB";
    /**
     * csvImport's line loop runs only while a line has at least this many fields, since the
     * version, object version, name and keyword fields are read without further checks.
     */
    public static final int    N_CSV_MIN_COLS       = 4;
    /**
     * ASCII semicolon; csvReadItem ends a field at it unless the field is inside quotes.
     */
    public static final byte   BYT_CSV_DELIMITER    = 0x3b;
    /**
     * ASCII double quote; csvReadItem treats it as a quoting toggle and never copies it into a
     * field, so csvExport can wrap the comment field in it.
     */
    public static final byte   BYT_CSV_QUOTE        = 0x22;
    /**
     * CR and LF end a row; csvExport writes both, and csvReadItem keeps either one as the last
     * byte of the field so csvReadLine can detect the end of the line.
     */
    public static final byte   BYT_CSV_CR           = 0x0d;
    public static final byte   BYT_CSV_LF           = 0x0a;
    /**
     * ASCII digit one, written as the first field of every row; csvImport rejects any row whose
     * first field is not exactly this single byte.
     */
    public static final byte   BYT_CSV_VERSION      = (byte)0x31;
    
    /**
     * Variable names are looked up by getVarByName with case-sensitive equals; strFilter, if
     * present, replaces strPara in createPropsEther.
     */
    public static final String STR_VARNAME_FILTER           = "strFilter";

    /**
     * Variables read by createPropsSml: strCmd selects the box type and the others supply its
     * parameters; a missing parameter variable leaves the box default.
     */
    public static final String STR_VARNAME_CMD              = "strCmd";
    public static final String STR_VARNAME_PAR_OBIS         = "strObis";
    public static final String STR_VARNAME_PAR_VALUE        = "objValue";
    public static final String STR_VARNAME_PAR_SRVID        = "strServerId";
    public static final String STR_VARNAME_PAR_ATTNO        = "strAttNo";
    public static final String STR_VARNAME_PAR_FNAME        = "strFilename";
    public static final String STR_VARNAME_FRAME2USE        = "nFrameToUse";
    public static final String STR_VARNAME_NUM_OF           = "nNumOf";

    /**
     * Boolean-valued parameter variables, read through getBooleanValue; a read failure is printed
     * and ends createPropsSml early with the box configured so far.
     */
    public static final String STR_VARNAME_RAWDATA          = "bWithRawdata";
    public static final String STR_VARNAME_USEPROFPACK      = "bUseProfPack";
    public static final String STR_VARNAME_GETPUBKEY        = "bGetPubKey";
    public static final String STR_VARNAME_GETTIMEBASE      = "bGetTimebase";
    public static final String STR_VARNAME_STRICT           = "bStrict";

    /**
     * Values of the strCmd variable; createPropsSml compares each one ignoring case, and since
     * they are all distinct, at most one branch fires.
     */
    public static final String STR_CMD_TLZ_SYNC             = "TLZ_SYNC";
    public static final String STR_CMD_TLZ_LOAD_FW          = "TLZ_LOAD_FIRMWARE";          // SML ... USE strFilename (firmware-file)
    public static final String STR_CMD_TLZ_LOAD_FWKM        = "TLZ_LOAD_FIRMWARE_KM";       // SML ... USE strFilename (firmware-file)
    public static final String STR_CMD_TLZ_FW_ACTIVE        = "TLZ_SET_FIRMWARE_ACTIVE";    // SML ... USE objValue for fwSelector
    public static final String STR_CMD_TLZ_GET_DEVID        = "TLZ_GET_DEV_ID";
    public static final String STR_CMD_TLZ_GET_ALLTUPELS    = "TLZ_GET_BM_ALL_TUPELS";
    public static final String STR_CMD_TLZ_GET_ADDEDVALUES  = "TLZ_GET_BM_ADDED_VALUES";
    public static final String STR_CMD_TLZ_GET_BMPAR        = "TLZ_GET_BM_PARAMETER";   
    
    public static final String STR_CMD_SML_PING             = "SML_PING";
    public static final String STR_CMD_SML_GET_PROF_PACK    = "SML_GET_PROF_PACK";          // SML ... USE strObis (profilepack)
    public static final String STR_CMD_SML_GET_PROF_LIST    = "SML_GET_PROF_LIST";          // SML ... USE strObis (profile)
    public static final String STR_CMD_TLZ_GET_BM_LOG       = "TLZ_GET_BM_LOG";   
    public static final String STR_CMD_TLZ_CLR_BM_LOG       = "TLZ_CLR_BM_LOG";   
    public static final String STR_CMD_TLZ_SET_BM_LED_A     = "TLZ_SET_BM_LED_ACTIVE";   
    public static final String STR_CMD_TLZ_SET_BM_LED_R     = "TLZ_SET_BM_LED_REACTIVE";
    public static final String STR_CMD_TLZ_CALC_NEWKEY      = "TLZ_CALC_NEW_KEYPAIR"; 
    public static final String STR_CMD_TLZ_CLR_PROF         = "TLZ_CLR_PROFILE"; 
    public static final String STR_CMD_TLZ_GET_TIMEBASE     = "TLZ_GET_TIMEBASE";   
    public static final String STR_CMD_TLZ_GET_KM_LOG       = "TLZ_GET_KM_LOG";   
    public static final String STR_CMD_TLZ_GET_KM_NTP       = "TLZ_GET_KM_NTP";   
    public static final String STR_CMD_TLZ_RESET_KM         = "TLZ_RESET_KM";   

    public static final String STR_CMD_SML_GET_BYOBIS       = "SML_GET_DATA_BY_OBIS";   
    public static final String STR_CMD_SML_SET_BYOBIS       = "SML_SET_DATA_BY_OBIS";   
    public static final String STR_CMD_SML_SEND_FILE        = "SML_SEND_RAW";   

    public static final String STR_CMD_TLZ_GET_PROF_META    = "TLZ_GET_PROFMETA";
    public static final String STR_CMD_EMOB_AVAIL           = "E-Mobility_AVAIL";
    public static final String STR_CMD_EMOB_FI_OFF          = "E-Mobility_FI-OFF";
    public static final String STR_CMD_EMOB_FI_ON           = "E-Mobility_FI-ON";
    public static final String STR_CMD_EMOB_SW_OFF         = "E-Mobility_POWER-OFF";
    public static final String STR_CMD_EMOB_SW_ON           = "E-Mobility_POWER-ON";
    public static final String STR_CMD_EDL_VAL_SIG          = "EDL_GET_SIG_VALUES";

    /**
     * Set by getAsList: 0 for the node the flattening started from, plus one per level below it;
     * transient, so Java default serialization skips it.
     */
    public transient int nChildLayer = 0;             // 0 ... father-test / 1..n children-tests
    
    /**
     * nObjVersion starts at -2 and is set to N_OBJ_VERSION only by the public constructors, so
     * upgrade treats an instance created any other way as outdated.
     */
    private static final int N_OBJ_VERSION = 1;
    private int nObjVersion = -2;
    
    /**
     * vecVar holds EAO_PropEntry objects and vecSub holds child KOB_TestCase objects; the set
     * methods cast every element first, and the vectors are stored and returned by reference.
     */
    private Vector              vecVar  = new Vector();
    private Vector              vecSub  = new Vector();
    /**
     * Changed only through setTreeParent; csvExport casts it to KOB_TestCase to write the parent
     * alias, and csvImport and addSub do not set it.
     */
    private EAO_Tree            eaoParent   = null;
    /**
     * When null, isBlocked returns true, getNProtDetails returns N_ID_UNDEF, setNProtDetails
     * returns without effect and csvExport writes two empty protocol fields.
     */
    private KOB_BasicProperties kobProp = null;
    private boolean             bEnabled=true;
    /**
     * Optional directory that getFilename combines with the base filename; csvExport writes it as
     * a field of its own, separate from the plain script name.
     */
    private String              strPath = null;
    private String              strComment = null;

    //****************************************************************************************************
    
    public KOB_TestCase(String strAlias, String strUriIco, String strUriRes) throws Exception {
        // Every public constructor gives the test case fresh properties of type N_ID_TYPE_TEST and
        // marks it as the current object version, so upgrade leaves it unchanged.
        super(strAlias, strUriIco, strUriRes);
        KOB_BasicProperties kP = new KOB_BasicProperties (KOB_Prop.N_ID_TYPE_TEST);
        this.setKobProp(kP);
        this.nObjVersion = N_OBJ_VERSION;
    }

    public KOB_TestCase(String strAlias, String strUriIco) throws Exception {
        super(strAlias, strUriIco);
        KOB_BasicProperties kP = new KOB_BasicProperties (KOB_Prop.N_ID_TYPE_TEST);
        this.setKobProp(kP);
        this.nObjVersion = N_OBJ_VERSION;
    } // a regularly created Testcase is enabled at first.
    
    //****************************************************************************************************
    
    public boolean getBEnabled(){
        return this.bEnabled;
    } // getBEnabled(...)

    public void setBEnabled(boolean bNewState){
        this.bEnabled=bNewState;
    } // setBEnabled

    /**
     * A test case is blocked when it has no properties, when its protocol type is N_ID_UNDEF, or
     * when it is disabled; the first two cases apply whatever bEnabled holds.
     */
    public boolean isBlocked(){
        if (this.kobProp==null){ return(true); }
        if (KOB_Prop.N_ID_UNDEF == this.kobProp.getNId_Type()){ return(true); } // missing protocoll details
        return(!this.bEnabled);
    } // isBlocked();
    
    public int getNProtDetails(){
        if (this.kobProp!=null){
            return(this.kobProp.getNId_Details());
        } // if (this.kobProp!=null
        return(KOB_Prop.N_ID_UNDEF);
    } // getNProtDetails()
    
    /**
     * Either accepts a supported pair of details and type, or resets both to N_ID_UNDEF, or
     * throws; it never changes only one of the two values.
     */
    public void setNProtDetails(int nNewProtDetails, int nNewProtType) throws Exception {
        if (this.kobProp==null){ return; } 
        // The accepted details values are the SML, DLMS/COSEM and 1107 constants listed, and each
        // is allowed only together with type ANALYSE or TEST; any other type for them falls
        // through to the throw.
        if ( ( ( KOB_Prop.N_ID_AL_SML_MSGS == nNewProtDetails)
            || ( KOB_Prop.N_ID_AL_SML_BYTE == nNewProtDetails) 
            || ( KOB_Prop.N_ID_AL_DLMS_COSEM == nNewProtDetails) 
            || ( KOB_Prop.N_ID_AL_DLMS_COSEM == nNewProtDetails) 
            || ( KOB_Prop.N_ID_AL_1107_EHZ == nNewProtDetails)          
            || ( KOB_Prop.N_ID_AL_1107 == nNewProtDetails))
          && ( ( KOB_Prop.N_ID_TYPE_ANALYSE == nNewProtType)
            || ( KOB_Prop.N_ID_TYPE_TEST == nNewProtType))){
            this.kobProp.setNId_Details(nNewProtDetails);
            this.kobProp.setNId_Type(nNewProtType);
            return;
        } // if ( ( -33422541 == nNewProtDetails) || ...
        // Passing N_ID_UNDEF as details also forces the type to N_ID_UNDEF, whatever nNewProtType
        // holds, which makes isBlocked return true afterwards.
        if (KOB_Prop.N_ID_UNDEF == nNewProtDetails){
            this.kobProp.setNId_Details(nNewProtDetails);
            this.kobProp.setNId_Type(KOB_Prop.N_ID_UNDEF);
            return; // this is ok here!
        } // if (-33422592 == nNewProtDetails){
        // Reached for any other combination, for example a supported details value with an
        // undefined type; kobProp is left as it was.
        throw new Exception("KOB_TestCase.STR.ErrProtDetailNotSupported");
    } // setNProtDetails(...)
    
    //****************************************************************************************************
    
    public Vector getVecVar() {
        // The live vector is returned, so callers that add entries to it bypass the null check
        // done by addVar.
        return vecVar;
    }

    public void setVecVar(Vector vecVar) throws Exception {
        if (vecVar==null) throw new NullPointerException();
        // The cast of every element throws ClassCastException on a foreign element before the
        // field is replaced, so a rejected vector leaves the old variables in place; null elements
        // pass this check.
        for (int n=0; n<vecVar.size(); n++){  EAO_PropEntry eaoPe = (EAO_PropEntry) vecVar.elementAt(n); } // test on exception
        this.vecVar = vecVar;
    } // setVecVar(...)

    /**
     * Linear search that returns the first entry whose id equals the name exactly
     * (case-sensitive); a null name, or no entry with that id, gives null.
     */
    public EAO_PropEntry getVarByName(String strVarname){
        if ((this.vecVar==null) || (strVarname==null)) return(null);
        for (int n=0; n<this.vecVar.size(); n++){
            EAO_PropEntry eaoPe = (EAO_PropEntry) this.vecVar.elementAt(n);
            if (strVarname.equals(eaoPe.getStrId())){
                return(eaoPe);
            } // if strVarname.equals(eaoPe.getStrId())
        } // for n
        return(null);
    } // getVarByName(...)
    
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException when nIndex is outside 0 to size-1.
     */
    public EAO_PropEntry getVarAt(int nIndex) throws Exception {
        return( (EAO_PropEntry) vecVar.elementAt(nIndex));
    } //getVarAt(...)
    
    /**
     * Replaces the entry at an existing index; the index must already be in range, because
     * setElementAt does not grow the vector.
     */
    public void setVarAt(EAO_PropEntry eaoVar, int nIndex) throws Exception {
        if (eaoVar==null) throw new NullPointerException();
        vecVar.setElementAt(eaoVar, nIndex);
    } //setVarAt(...)
    
    /**
     * Appends without checking for duplicate ids; getVarByName then returns only the first entry
     * with a given id.
     */
    public void addVar(EAO_PropEntry eaoVar) throws Exception {
        if (eaoVar==null) throw new NullPointerException();
        vecVar.add(eaoVar);
    } // addVar(...)
     
    /**
     * Removes the first element that equals eaoVar; an absent entry leaves the vector unchanged.
     */
    public void removeVar(EAO_PropEntry eaoVar){
        vecVar.remove(eaoVar);
    } // removeVar(...)
    
    public void clrVar(){
        vecVar.removeAllElements();
    } // clrVar()
    
    /**
     * Returns -1 when the entry is not present.
     */
    public int getVarIndex(EAO_PropEntry eaoVar) throws Exception {
        if (eaoVar==null) throw new NullPointerException();
        return(vecVar.indexOf(eaoVar));
    } // getVarIndex(...)
    
    public int getVarSize(){
        return (vecVar.size());
    } // getVarSize()
 
    //****************************************************************************************************
    
    public Vector getVecSub() {
        return vecSub;
    } // getVecSub()

    public void setVecSub(Vector vecNew) throws Exception {
        if (vecNew==null) throw new NullPointerException();
        // Casting each element is done only so that a wrong element type throws before vecSub is
        // replaced.
        for (int n=0; n<vecNew.size(); n++){            
            KOB_TestCase tstC = (KOB_TestCase) vecNew.elementAt(n);
        } // for n ... only for Exception-Test!
        this.vecSub = vecNew;
    } // setVecSub(...)
    
    public KOB_TestCase getSubAt(int nIndex) throws Exception {
        return( (KOB_TestCase) vecSub.elementAt(nIndex));
    } // getSubAt(...)
    
    public void setSubAt(KOB_TestCase tstC, int nIndex) throws Exception {
        if (tstC==null) throw new NullPointerException();
        vecSub.setElementAt(tstC, nIndex);
    } // setSubAt(...)
    
    /**
     * Appends the child without setting its tree parent, so csvExport writes an empty parent field
     * for a child added only this way.
     */
    public void addSub(KOB_TestCase tstC) throws Exception {
        if (tstC==null) throw new NullPointerException();
        vecSub.add(tstC);
    } // addSub(...)
    
    public void removeSub(KOB_TestCase tstC){
        vecSub.remove(tstC);
    } // removeSub(...)
    
    public void clrSub(){
        vecSub.removeAllElements();
    } // clrSub()
    
    public int getSubIndex(KOB_TestCase tstC) throws Exception {
        if (tstC==null) throw new NullPointerException();
        return(vecSub.indexOf(tstC));
    } // getSubIndex(...)
    
    public int getSubSize(){
        return (vecSub.size());
    } // getSubSize()

    public Vector getSubFilenames(){
        Vector vResult = new Vector();
        // Returns null, not an empty vector, when there are no subs. Otherwise each child's filename
        // is collected followed by its own results, and children returning null add only their name.
        if (vecSub.size()==0) return (null);
        for (int n=0; n<vecSub.size(); n++){
            KOB_TestCase tstC = (KOB_TestCase) vecSub.elementAt(n);
            // getFilename of the child includes its strPath when one is set.
            vResult.add(tstC.getFilename());
            Vector vHlp = tstC.getSubFilenames();
            if (vHlp==null) continue;
            for (int nN=0; nN<vHlp.size(); nN++){
                vResult.add( vHlp.elementAt(nN) );
            } // for nN
        } // for n
        return(vResult);
    } // getSubFilenames()
    
    /**
     * Collects variables depth-first: for children A (with child B) and C it returns A's
     * variables, then B's, then C's; it returns null, not an empty vector, when this node has no
     * children.
     */
    public Vector getSubVars(){
        Vector vResult = new Vector();
        if (vecSub.size()==0) return (null);
        for (int n=0; n<vecSub.size(); n++){
            KOB_TestCase tstC = (KOB_TestCase) vecSub.elementAt(n);
            vResult.addAll(tstC.getVecVar());
            Vector vHlp = tstC.getSubVars();
            if (vHlp==null) continue;
            for (int nN=0; nN<vHlp.size(); nN++){
                vResult.add( vHlp.elementAt(nN) );
            } // for nN
        } // for n
        return(vResult);
    } // getSubVars()

    /**
     * Same depth-first order as getSubFilenames, collecting aliases; it returns null when there
     * are no children.
     */
    public Vector getSubAliases(){
        Vector vResult = new Vector();
        if (vecSub.size()==0) return (null);
        for (int n=0; n<vecSub.size(); n++){
            KOB_TestCase tstC = (KOB_TestCase) vecSub.elementAt(n);
            vResult.add(tstC.getAlias());
            Vector vHlp = tstC.getSubAliases();
            if (vHlp==null) continue;
            for (int nN=0; nN<vHlp.size(); nN++){
                vResult.add( vHlp.elementAt(nN) );
            } // for nN
        } // for n
        return(vResult);
    } // getSubAliases()

    /**
     * Every descendant in pre-order: children A (with child B) and C give [A, B, C]; this node
     * itself is not included, and the result is null when it has no children.
     */
    public Vector getSubTestCases(){
        Vector vResult = new Vector();
        if (vecSub.size()==0) return (null);
        for (int n=0; n<vecSub.size(); n++){
            KOB_TestCase tstC = (KOB_TestCase) vecSub.elementAt(n);
            vResult.add(tstC);
            Vector vHlp = tstC.getSubTestCases();
            if (vHlp==null) continue;
            for (int nN=0; nN<vHlp.size(); nN++){
                vResult.add( vHlp.elementAt(nN) );
            } // for nN
        } // for n
        return(vResult);
    } // getSubTestCases()

    //****************************************************************************************************
    
    public EAO_Tree getTreeParent() {
        return(this.eaoParent);
    } // getTreeParent()
    
    public void setTreeParent(EAO_Tree eaoNewParent) {
       this.eaoParent = eaoNewParent;
    } // setTreeParent(...)
   
    /**
     * Returns the same live vector as getVecSub, so tree code that changes it changes the test
     * case's children.
     */
    public Vector getTreeChildren() {
        return(this.vecSub);
    } // getTreeChildren()
    
    /**
     * Exceptions are swallowed, so a null child or a child that is not a KOB_TestCase is silently
     * ignored; the child's parent link is not set here.
     */
    public void addTreeChild(EAO_Tree eaoChildToAdd) {
        try {
            this.addSub((KOB_TestCase)eaoChildToAdd);
        } catch(Exception e){}
    } // addTreeChild(...)
    
    /**
     * A child that is not a KOB_TestCase is silently ignored because the ClassCastException is
     * caught.
     */
    public void removeTreeChild(EAO_Tree eaoChildToRemove) {
        try{
            this.removeSub((KOB_TestCase)eaoChildToRemove);
        } catch(Exception e){}
    } // removeTreeChild(...)
    
    //****************************************************************************************************
    
    public KOB_BasicProperties getKobProp() {
        return kobProp;
    }
    
    public void setKobProp(KOB_BasicProperties kobPropNew) {
        kobProp = kobPropNew;
    }

    public String getStrPath(){ return (this.strPath); }
    public void setStrPath(String strNewPath){ this.strPath = strNewPath; }
    
    /**
     * Without a path the inherited filename is returned unchanged; with one,
     * EAO_String.getStrAsPath joins strPath and that filename.
     */
    public String getFilename(){
        if (this.strPath==null){
            return(super.getFilename());
        } // if (this.strPath==null)
        return(EAO_String.getStrAsPath(null, this.strPath, super.getFilename()));
    } // getFilename()
 
    public String getStrComment(){ return(this.strComment); }
    public void setStrComment(String strNewComment){ this.strComment = strNewComment; }
    
    //****************************************************************************************************
    
    public EST_MetaBox createPropsSml(EST_MetaBox estMetaBox){
        EAO_PropEntry eaoPeHlp = null;
        
        eaoPeHlp = this.getVarByName(STR_VARNAME_CMD);
        if (eaoPeHlp==null){ 
            return (estMetaBox);
        } // if (eaoPeHlp==null)
        String strCmd = eaoPeHlp.getStrValue();
        
        // An exact class check: a subclass of EST_MetaBox already carries a command of its own, so
        // it is returned as it is.
        if ((estMetaBox!=null) && (EST_MetaBox.class != estMetaBox.getClass())){ // is not EST_MetaBox...
            return(estMetaBox); // ... can't change it
        }
        // The default result is a copy of the input, or null if the input is null; an unknown
        // command therefore returns that copy.
        EST_MetaBox estMbResult = null;
        if (estMetaBox!=null){
            estMbResult = new EST_MetaBox(estMetaBox); // generate metabox identical to source
        } // if (estMetaBox ...
       
        // The command branches are separate if statements, not else-if, but at most one matches
        // because the command strings differ even when case is ignored; every specialised box is
        // built from the original estMetaBox, not from the copy.
        if (STR_CMD_TLZ_SYNC.equalsIgnoreCase(strCmd)){                 // TLZ_SYNC
            estMbResult = new ETT_SyncBox(estMetaBox); 
        }
        if (STR_CMD_TLZ_GET_DEVID.equalsIgnoreCase(strCmd)){            // TLZ_GET_DEV_ID
            estMbResult = new ETT_DevIdBox(estMetaBox);          
        }        
        if (STR_CMD_TLZ_GET_ALLTUPELS.equalsIgnoreCase(strCmd)){        // TLZ_GET_BM_ALL_TUPELS
            estMbResult = new ETT_AllTupelBox(estMetaBox);          
        }        
        if (STR_CMD_TLZ_GET_ADDEDVALUES.equalsIgnoreCase(strCmd)){      // TLZ_GET_BM_ADDED_VALUES
            estMbResult = new ETT_AddedValueBox(estMetaBox);          
        }    
        if (STR_CMD_TLZ_GET_BMPAR.equalsIgnoreCase(strCmd)){            // TLZ_GET_BM_PARAMETER
            estMbResult = new ETT_BmInfoBox(estMetaBox);          
        }        
        
        if (STR_CMD_TLZ_LOAD_FW.equalsIgnoreCase(strCmd)){              // TLZ_LOAD_FIRMWARE
            // The firmware filename comes from strFilename when that variable exists; without it
            // the download box keeps its default filename.
            estMbResult = new ETT_FwDlBox(estMetaBox); 
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_FNAME);
            if (eaoPeHlp!=null){
                String strPar = eaoPeHlp.getStrValue(); 
                ((ETT_FwDlBox)estMbResult).setStrFwFilename(strPar, true);
            } // if eaoPeHlp 
        }
        if (STR_CMD_TLZ_LOAD_FWKM.equalsIgnoreCase(strCmd)){            // TLZ_LOAD_FIRMWARE_KM
            // Same as TLZ_LOAD_FIRMWARE except for the second constructor argument 1.
            estMbResult = new ETT_FwDlBox(estMetaBox, 1); 
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_FNAME);
            if (eaoPeHlp!=null){
                String strPar = eaoPeHlp.getStrValue();
                ((ETT_FwDlBox)estMbResult).setStrFwFilename(strPar, true);
            } // if eaoPeHlp 
        }
        if (STR_CMD_TLZ_FW_ACTIVE.equalsIgnoreCase(strCmd)){            // TLZ_SET_FIRMWARE_ACTIVE
            estMbResult = new ETT_FwActBox(estMetaBox); 
            // objValue must read as an int; if it does not, the stack trace is printed and
            // nFwSelector keeps its default.
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_VALUE);
            if (eaoPeHlp!=null){
                try {
                    ((ETT_FwActBox)estMbResult).nFwSelector = eaoPeHlp.getIntValue();                    
                } catch (Exception e){ e.printStackTrace(); }
            } // if eaoPeHlp 
        }
        
        if (STR_CMD_SML_GET_PROF_PACK.equalsIgnoreCase(strCmd)){        // SML_GET_PROF_PACK
            // Profile-pack mode; the profile name comes from strObis through
            // EAO_String.toBytArray, and bWithRawdata is stored as a Boolean object.
            estMbResult = new EST_ProfBox(estMetaBox);  
            ((EST_ProfBox) estMbResult).bUseProfPack = true;
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_OBIS);
            if (eaoPeHlp!=null){
                try {
                    String strPar = eaoPeHlp.getStrValue();
                    ((EST_ProfBox) estMbResult).setBytProfName(EAO_String.toBytArray(strPar, false));
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp            
            eaoPeHlp = this.getVarByName(STR_VARNAME_RAWDATA);
            if (eaoPeHlp!=null){
                try {
                    boolean bPar = eaoPeHlp.getBooleanValue();
                    ((EST_ProfBox) estMbResult).bFetchRawData = new Boolean(bPar);
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp       
        } // if STR_CMD_SML_GET_PROF_PACK ...
        
        if (STR_CMD_SML_GET_PROF_LIST.equalsIgnoreCase(strCmd)){        // SML_GET_PROF_LIST
            // Same parameters as SML_GET_PROF_PACK, but with bUseProfPack false.
            estMbResult = new EST_ProfBox(estMetaBox);  
            ((EST_ProfBox) estMbResult).bUseProfPack = false;
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_OBIS);
            if (eaoPeHlp!=null){
                try {
                    String strPar = eaoPeHlp.getStrValue();
                    ((EST_ProfBox) estMbResult).setBytProfName(EAO_String.toBytArray(strPar, false));
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); }
            } // if eaoPeHlp
            eaoPeHlp = this.getVarByName(STR_VARNAME_RAWDATA);
            if (eaoPeHlp!=null){
                try {
                    boolean bPar = eaoPeHlp.getBooleanValue();
                    ((EST_ProfBox) estMbResult).bFetchRawData = new Boolean(bPar);
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp       
        } // if STR_CMD_SML_GET_PROF_LIST ...

        if (STR_CMD_TLZ_GET_PROF_META.equalsIgnoreCase(strCmd)){        // TLZ_GET_PROFMETA
            // The three boolean flags are set in turn from bUseProfPack, bGetPubKey and
            // bGetTimebase; the first unreadable one ends the method with the flags set before it.
            estMbResult = new ETT_TaurusBox(estMetaBox);            
            eaoPeHlp = this.getVarByName(STR_VARNAME_USEPROFPACK);
            if (eaoPeHlp!=null){
                try {
                    boolean bPar = eaoPeHlp.getBooleanValue();
                    ((ETT_TaurusBox) estMbResult).bUseProfPack = bPar;
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp   
            eaoPeHlp = this.getVarByName(STR_VARNAME_GETPUBKEY);
            if (eaoPeHlp!=null){
                try {
                    boolean bPar = eaoPeHlp.getBooleanValue();
                    ((ETT_TaurusBox) estMbResult).bFetchPubKey = bPar;
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp  
            eaoPeHlp = this.getVarByName(STR_VARNAME_GETTIMEBASE);
            if (eaoPeHlp!=null){
                try {
                    boolean bPar = eaoPeHlp.getBooleanValue();
                    ((ETT_TaurusBox) estMbResult).bFetchTimebase = bPar;
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp  
        } // if STR_CMD_TLZ_GET_PROF_META ...
                
        if (STR_CMD_TLZ_GET_BM_LOG.equalsIgnoreCase(strCmd)){           // TLZ_GET_BM_LOG
            estMbResult = new ETT_LogBmBox(estMetaBox);  
        }
        if (STR_CMD_TLZ_CLR_BM_LOG.equalsIgnoreCase(strCmd)){           // TLZ_CLR_BM_LOG
            estMbResult = new ETT_ClrLogBox(estMetaBox);  
        }
        if (STR_CMD_TLZ_SET_BM_LED_A.equalsIgnoreCase(strCmd)){         // TLZ_SET_BM_LED_ACTIVE
            // Both LED commands build the same box type and differ only in nLedBase: 0 for ACTIVE
            // and 1 for REACTIVE.
            estMbResult = new ETT_SetLedBox(estMetaBox);
            ((ETT_SetLedBox)estMbResult).nLedBase = 0; 
        }
        if (STR_CMD_TLZ_SET_BM_LED_R.equalsIgnoreCase(strCmd)){         // TLZ_SET_BM_LED_REACTIVE
            estMbResult = new ETT_SetLedBox(estMetaBox);
            ((ETT_SetLedBox)estMbResult).nLedBase = 1; 
        }
        if (STR_CMD_TLZ_CALC_NEWKEY.equalsIgnoreCase(strCmd)){          // TLZ_CALC_NEW_KEYPAIR
            estMbResult = new ETT_NewKeyBox(estMetaBox); 
        }
        if (STR_CMD_TLZ_CLR_PROF.equalsIgnoreCase(strCmd)){             // TLZ_CLR_PROFILE
            estMbResult = new ETT_ClrProfBox(estMetaBox); 
        }
        if (STR_CMD_TLZ_GET_TIMEBASE.equalsIgnoreCase(strCmd)){         // TLZ_GET_TIMEBASE
            estMbResult = new ETT_TimeBaseBox(estMetaBox); 
            // strServerId is copied as a string; if it is missing, strProfileSrvId keeps its
            // default.
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_SRVID);
            if (eaoPeHlp!=null){
                String strPar = eaoPeHlp.getStrValue();
                ((ETT_TimeBaseBox)estMbResult).strProfileSrvId = strPar;
            } // if eaoPeHlp
        }
        if (STR_CMD_SML_GET_BYOBIS.equalsIgnoreCase(strCmd)){           // SML_GET_DATA_BY_OBIS 
            // strObis is required: without it the original estMetaBox is returned, not the new
            // box; strAttNo is optional.
            estMbResult = new EST_GetBox(estMetaBox);
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_OBIS);
            if (eaoPeHlp==null){ return(estMetaBox); }    
            String strPar = eaoPeHlp.getStrValue();
            ((EST_GetBox)estMbResult).strAddrRoot = strPar;
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_ATTNO);
            if (eaoPeHlp!=null){
                ((EST_GetBox)estMbResult).strAttNoAllowed = eaoPeHlp.getStrValue(); 
            } // if eaoPeHlp 
        }
        if (STR_CMD_SML_SET_BYOBIS.equalsIgnoreCase(strCmd)){           // SML_SET_DATA_BY_OBIS 
            // Without strObis the original box is returned; the OBIS string is not stored here but
            // passed with the value to the set... call.
            estMbResult = new EST_SetBox(estMetaBox);
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_OBIS);
            if (eaoPeHlp==null){ return(estMetaBox); }    
            String strPar = eaoPeHlp.getStrValue();
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_ATTNO);
            if (eaoPeHlp!=null){
                ((EST_SetBox)estMbResult).strAttNoAllowed = eaoPeHlp.getStrValue(); 
            } // if eaoPeHlp            
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_VALUE);
            // Without objValue the SET box is returned with no value to write.
            if (eaoPeHlp==null){ return(estMbResult); }
            try {
                // The entry's type code selects the getter and the write method: 1 converts the
                // string value to bytes, 2 writes a long, 4 a boolean, 19 and 25 widen an int or a
                // short to a signed long, and 27, 28 and 29 write a short, an int or a long as
                // unsigned.
                switch(eaoPeHlp.getNType()){
                    case 1: {
                        byte[] bytPar = EAO_String.toBytArray(eaoPeHlp.getStrValue(), false);
                        ((EST_SetBox)estMbResult).setBytParToWrite(bytPar, strPar);
                    } break;
                    case 2: {
                        ((EST_SetBox)estMbResult).setLParToWrite(eaoPeHlp.getLongValue(), strPar);
                    } break;
                    case 4: {
                        ((EST_SetBox)estMbResult).setBParToWrite(eaoPeHlp.getBooleanValue(), strPar);
                    } break;
                    
                    case 19: {
                        ((EST_SetBox)estMbResult).setLParToWrite((long)eaoPeHlp.getIntValue(), strPar);
                    } break;
                    case 25: {
                        ((EST_SetBox)estMbResult).setLParToWrite((long)eaoPeHlp.getShortValue(), strPar);
                    } break;
                    case 27: {
                        ((EST_SetBox)estMbResult).setULParToWrite((long)eaoPeHlp.getShortValue(), strPar);
                    } break;
                    case 28: {
                        ((EST_SetBox)estMbResult).setULParToWrite((long)eaoPeHlp.getIntValue(), strPar);
                    } break;
                    case 29: {
                        ((EST_SetBox)estMbResult).setULParToWrite(eaoPeHlp.getLongValue(), strPar);
                    } break;
                    
                    // Type codes 41 to 45 all write the entry's timestamp.
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45: {
                        ((EST_SetBox)estMbResult).setEaoTimeParToWrite(eaoPeHlp.getTimestamp(), strPar);
                    } break;
                    
                    // Any other type code throws inside the try and ends up in the catch below, so
                    // the box is returned without a value to write, as happens when a getter
                    // fails.
                    default: throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.ErrDatatypeUnsupported")+Integer.toString(eaoPeHlp.getNType()));
                } // switch ...getNType()
            } catch(Exception e){ e.printStackTrace(); }            
        }
        
        // Reuses the profile-list box with bUseProfPack false and the fixed profile name
        // ETT_SmlTools.BYT_OBIS_GET_KM_LOG instead of a variable.
        if (STR_CMD_TLZ_GET_KM_LOG.equalsIgnoreCase(strCmd)){           // TLZ_GET_KM_LOG
            estMbResult = new EST_ProfBox(estMetaBox);            
            ((EST_ProfBox) estMbResult).bUseProfPack = false;
            ((EST_ProfBox) estMbResult).setBytProfName(ETT_SmlTools.BYT_OBIS_GET_KM_LOG);
        }
        if (STR_CMD_TLZ_RESET_KM.equalsIgnoreCase(strCmd)){             // TLZ_RESET_KM
            estMbResult = new ETT_ResetBox(estMetaBox);            
        }
        if (STR_CMD_TLZ_GET_KM_NTP.equalsIgnoreCase(strCmd)){           //  TLZ_GET_KM_NTP
            estMbResult = new ETT_KmNtpBox(estMetaBox);            
        }
        if (STR_CMD_SML_SEND_FILE.equalsIgnoreCase(strCmd)){            // SML_SEND_RAW
            // strFilename and nFrameToUse are both optional; a non-int nFrameToUse ends the method
            // after the filename is set.
            estMbResult = new EST_FileBox(estMetaBox);
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_FNAME);
            if (eaoPeHlp!=null){
                String strPar = eaoPeHlp.getStrValue();
                ((EST_FileBox) estMbResult).setStrBinFilename(strPar, true);
            } // if eaoPeHlp 
            eaoPeHlp = this.getVarByName(STR_VARNAME_FRAME2USE);
            if (eaoPeHlp!=null){
                try {
                    int nPar = eaoPeHlp.getIntValue();
                    ((EST_FileBox) estMbResult).nFrameToUse = nPar;
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp       
        } // if STR_CMD_SML_SEND_FILE ...
        
        if (STR_CMD_EDL_VAL_SIG.equalsIgnoreCase(strCmd)){              // EDL_GET_SIG_VALUES
            // strObis becomes bytObis, and bStrict and nNumOf then fill bStrict and
            // nNumberOfResMsgs; the first unreadable variable returns the box with the fields set
            // so far.
            estMbResult = new EEU_MetaBox(estMetaBox);
            eaoPeHlp = this.getVarByName(STR_VARNAME_PAR_OBIS);
            if (eaoPeHlp!=null){
                try {
                    String strPar = eaoPeHlp.getStrValue();
                    ((EEU_MetaBox) estMbResult).bytObis = EAO_String.toBytArray(strPar, false);
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp   
            eaoPeHlp = this.getVarByName(STR_VARNAME_STRICT);
            if (eaoPeHlp!=null){
                try {
                    boolean bPar = eaoPeHlp.getBooleanValue();
                    ((EEU_MetaBox) estMbResult).bStrict = bPar;
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp   
            
            eaoPeHlp = this.getVarByName(STR_VARNAME_NUM_OF);
            if (eaoPeHlp!=null){
                try {
                    int nPar = eaoPeHlp.getIntValue();
                    ((EEU_MetaBox) estMbResult).nNumberOfResMsgs = nPar;
                } catch (Exception e){ e.printStackTrace(); return (estMbResult); } 
            } // if eaoPeHlp               
        } // if (STR_CMD_EDL_VAL_SIG.equalsIgnoreCase(...)

        // E-Mobility
        if (STR_CMD_EMOB_AVAIL.equalsIgnoreCase(strCmd)){
            // The FI and POWER commands share a box type per pair, and ON or OFF only sets the
            // state to Boolean.TRUE or Boolean.FALSE.
            estMbResult = new EEC_AvailWanBox(estMetaBox);
        }
        if (STR_CMD_EMOB_FI_OFF.equalsIgnoreCase(strCmd)){
            estMbResult = new EEC_FiWanBox(estMetaBox);
            ((EEC_FiWanBox)estMbResult).bFiState= Boolean.FALSE;
        }
        if (STR_CMD_EMOB_FI_ON.equalsIgnoreCase(strCmd)){
            estMbResult = new EEC_FiWanBox(estMetaBox);
            ((EEC_FiWanBox)estMbResult).bFiState= Boolean.TRUE;
        }
        if (STR_CMD_EMOB_SW_OFF.equalsIgnoreCase(strCmd)){
            estMbResult = new EEC_SwitchWanBox(estMetaBox);
            ((EEC_SwitchWanBox)estMbResult).bSwitchState= Boolean.FALSE;
        }
        if (STR_CMD_EMOB_SW_ON.equalsIgnoreCase(strCmd)){
            estMbResult = new EEC_SwitchWanBox(estMetaBox);
            ((EEC_SwitchWanBox)estMbResult).bSwitchState= Boolean.TRUE;
        }        

        if (STR_CMD_SML_PING.equalsIgnoreCase(strCmd)){                  // SML_PING
            // A plain EST_MetaBox copy of the input with fixed client and file ids; it differs
            // from the unknown-command default only in those two strings.
            estMbResult = new EST_MetaBox(estMetaBox); 
            estMbResult.strOpenClnId = "KoaLa_";
            estMbResult.strReqFileId = "KoaLa_File";
        }

        return(estMbResult);
    } // createPropsSml(...)
    
    /**
     * Field-by-field copy of the serial device parameters; null input gives null.
     */
    public ECO_PropSerial createPropsSerial(KOB_DevParSerial kobDpSerial){
        if (kobDpSerial==null){ return(null); }
    
        ECO_PropSerial ecoPropSerial = new ECO_PropSerial();
        ecoPropSerial.bDtrState      = kobDpSerial.getBDtrState();         
        ecoPropSerial.bRtsState      = kobDpSerial.getBRtsState();         
        ecoPropSerial.nAnzDatBits    = kobDpSerial.getNAnzDatBits();       
        ecoPropSerial.nAnzStoBits    = kobDpSerial.getNAnzStoBits();  
        ecoPropSerial.nBaud          = kobDpSerial.getNBaud();            // ZIEL Anlage
        ecoPropSerial.nHandshake     = kobDpSerial.getNHandshake();       
        ecoPropSerial.nTypParity     = kobDpSerial.getNTypParity(); 
        ecoPropSerial.strOsName      = kobDpSerial.getStrOsName();        // ZIEL Anlage 
        ecoPropSerial.bUseModem      = kobDpSerial.getBUseModem();        
        ecoPropSerial.strModemPar    = kobDpSerial.getStrModemPar();
        ecoPropSerial.strModemTel    = kobDpSerial.getStrModemTel();
        
        return(ecoPropSerial);
    } // createPropsSerial(...)
    
    public ECO_Prop1107 createProps1107(KOB_DevPar1107 kobDp1107, ECO_Prop1107 ecoProp1107_Default){
        if (kobDp1107==null){ return(null); }
    
        ECO_Prop1107 ecoProp1107=null;
        try {
            // Starts from a copy of the given default so that 1107 fields not set below keep their
            // default values; if copying throws, a fresh ECO_Prop1107 is used instead.
            ecoProp1107 = (ECO_Prop1107) EAO_Toolkit.getCopy(ecoProp1107_Default);
        } catch(Exception e){ 
            ecoProp1107 = new ECO_Prop1107();
        } // create copy of P-entries
        
        ecoProp1107.bUseCleanUp             = new Boolean(kobDp1107.getBIec1107useCleanUp());
        ecoProp1107.nProto                  = kobDp1107.getNIec1107mode(); 
        ecoProp1107.nBaud                   = kobDp1107.getNIec1107baud();       // ZIEL Anlage
        ecoProp1107.strGerAdr               = kobDp1107.getStrIec1107adr();      // ZIEL Anlage
        ecoProp1107.strPw_P0                = kobDp1107.getStrIec1107pwP0();
        // The password flag is true only for a non-null, non-empty P0 password; for example ""
        // gives Boolean.FALSE.
        if ((ecoProp1107.strPw_P0!=null) && (0 < ecoProp1107.strPw_P0.length())){ ecoProp1107.bUsePw_P0 = Boolean.TRUE; }
            else { ecoProp1107.bUsePw_P0 = Boolean.FALSE; }
        return(ecoProp1107);
    } // createProps1107(...)
    
    /**
     * Copies the run mode, request window and receive count; null input gives null.
     */
    public ECO_PropEhzSml createPropsEhzSml(KOB_DevParEhzSml kobDpEhzSml){
        if (kobDpEhzSml==null){ return(null); }

        ECO_PropEhzSml  ecoPropEhzSml = new ECO_PropEhzSml();
        ecoPropEhzSml.bInfiniteRun      = kobDpEhzSml.getBInfiniteRun();
        ecoPropEhzSml.nReqWindow        = kobDpEhzSml.getNReqWindow();
        ecoPropEhzSml.nReceiveCount     = kobDpEhzSml.getNReceiveCount();
        return (ecoPropEhzSml);
    } // createPropsEhzSml(...)

    
    public ECO_PropIP createPropsIp(KOB_DevParIp kobDpIp){
        if (kobDpIp==null){ return(null); }

        ECO_PropIP ecoPropIp = new ECO_PropIP();
        ecoPropIp.nIpSrvPort        = new Integer(kobDpIp.getNIpSrvPort());              // ZIEL Anlage
        ecoPropIp.nProto            = new Integer(kobDpIp.getNIpSrvProto());             // ZIEL Anlage   
        // Alias and OS name both receive the server name read with argument false.
        ecoPropIp.strAlias          = kobDpIp.getStrIpSrvName(false);                    // ZIEL Anlage
        ecoPropIp.strOsName         = kobDpIp.getStrIpSrvName(false);                    // ZIEL Anlage
        ecoPropIp.bTcpKeepAlive     = kobDpIp.getBTcpKeepAlive();
        ecoPropIp.bTcpNoDelay       = kobDpIp.getBTcpNoDelay();
        ecoPropIp.bTcpSoLinger      = kobDpIp.getBTcpSoLinger();
        ecoPropIp.bUdpBroadcast     = kobDpIp.getBUdpBroadcast();
        ecoPropIp.bUseDetails       = kobDpIp.getBUseDetails();
        ecoPropIp.nConnectTimeout   = kobDpIp.getNConnectTimeout();
        ecoPropIp.nIpToS            = kobDpIp.getNIpToS();
        ecoPropIp.nRecvBufSize      = kobDpIp.getNRecvBufSize();
        ecoPropIp.nSendBufSize      = kobDpIp.getNSendBufSize();
        ecoPropIp.nSoTimeout        = kobDpIp.getNSoTimeout();
        ecoPropIp.nTcpSoLingerTime  = kobDpIp.getNTcpSoLingerTime();
        ecoPropIp.strIfName         = kobDpIp.getStrIpIfName(false);                    // ZIEL Anlage

        return(ecoPropIp);        
    } // createPropsIP()   
    
    public ECO_PropEther createPropsEther(KOB_DevParEther kobDpEth){
        if (kobDpEth==null){ return(null); }

        // The test case's strFilter variable, if present, overrides the interface parameter read
        // from the device settings.
        EAO_PropEntry eaoPeHlp = this.getVarByName(STR_VARNAME_FILTER);
        String strFilter; if (eaoPeHlp!=null){ strFilter=eaoPeHlp.getStrValue(); } else { strFilter=null; }
        
        ECO_PropEther ecoPropEther = new ECO_PropEther();
        ecoPropEther.nProto        = new Integer(kobDpEth.getNIfInitProto()); 
        ecoPropEther.strAlias      = kobDpEth.getStrIfName(false);
        ecoPropEther.strOsName     = kobDpEth.getStrIfName(false);
        ecoPropEther.strPara       = kobDpEth.getStrIfPara(false);
        if (strFilter!=null){ ecoPropEther.strPara=strFilter; }
        
        return(ecoPropEther);        
    } // createPropsEther()  
      
    /**
     * The master and slave variants both set nProto to 0; the master copies the account list and
     * watchdog time, and the slave copies a single account and the source and destination
     * addresses.
     */
    public ECO_PropIPT createPropsIptM(KOB_DevParIptM kobDpIptM){
        if (kobDpIptM==null){ return(null); }

        ECO_PropIPT ecoPropIptM = new ECO_PropIPT();
        ecoPropIptM.nProto         = new Integer(0);
        ecoPropIptM.vAccounts      = kobDpIptM.getVAccounts(); 
        ecoPropIptM.nWatchdogTime  = kobDpIptM.getNWatchdogTime();
        ecoPropIptM.bytScrambleKey = kobDpIptM.getBytScrambleKey();
        ecoPropIptM.bFixLine       = kobDpIptM.getBFixLine();
        
        return(ecoPropIptM);        
    } // createPropsIptM()
      
    public ECO_PropIPT createPropsIptS(KOB_DevParIptS kobDpIptS){
        if (kobDpIptS==null){ return(null); }

        ECO_PropIPT ecoPropIptS = new ECO_PropIPT();
        ecoPropIptS.nProto         = new Integer(0);
        ecoPropIptS.eaoUsrPass     = kobDpIptS.getAccount();
        ecoPropIptS.bytScrambleKey = kobDpIptS.getBytScrambleKey();
        ecoPropIptS.bFixLine       = kobDpIptS.getBFixLine();
        ecoPropIptS.strDstAddr     = kobDpIptS.getStrDstAddr();
        ecoPropIptS.strSrcAddr     = kobDpIptS.getStrSrcAddr();
        
        return(ecoPropIptS);        
    } // createPropsIptS()
    

    //****************************************************************************************************
    
    public boolean upgrade(){
        // Returns true only when this node's version differed and was raised to N_OBJ_VERSION;
        // children are upgraded only as part of that, so the children of a node that is already
        // current are not visited.
        boolean bResult = false;
        if (N_OBJ_VERSION != this.nObjVersion){
            if (this.kobProp!=null){
                this.kobProp.upgrade();
            } // if this.kobProp!=null
         
            // Recursion covers all descendants of an outdated node; each child's kobProp is
            // upgraded in its own call.
            if (this.vecSub!=null){
                for (int n=0; n<this.vecSub.size(); n++){
                    ((KOB_TestCase)this.vecSub.elementAt(n)).upgrade();
                } // for n
            } // if this.vecSub
            bResult = true;
            this.nObjVersion = N_OBJ_VERSION;
        } // if 
        return (bResult);
    } // upgrade()
    
    /**
     * Writes the node's NEW_TC row, one ADD_SUB row per non-null child, one ADD_VAR row per
     * non-null variable, then the full export of each child in order; a null test case gives an
     * empty array.
     */
    public static byte[] csvExport (KOB_TestCase kobTc){
        byte[] bytRes = new byte[0];
        byte[] bytHlp = null;
        String strHlp = null;
        int    nSumOfCols = 0;
        // Each row is built in this scratch buffer and must fit into 4096 bytes, or
        // System.arraycopy or the index write throws.
        final int N_BUFSIZE = 4096;
        
        if (kobTc==null){ return (bytRes); }
        
        byte[] bytBuf = new byte[N_BUFSIZE];
        int    nBufIdx = 0;

        // ###############################
        // ###### testcase (parent) ###### 
        // ###############################

        nSumOfCols = 0;
        // ###### object-version ######
        bytBuf[nBufIdx] = BYT_CSV_VERSION; ++nBufIdx; 
        // nSumOfCols counts the delimiters of the NEW_TC row: 1 after the version marker, then one
        // each for object version, alias, keyword, parent, icon, resource, path, script name,
        // comment and enabled flag, plus two protocol fields, 13 in all.
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
        
        // Object version as a decimal string; csvImport only checks that it parses.
        strHlp = Integer.toString(kobTc.nObjVersion);
        bytHlp = strHlp.getBytes();
        System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
        nBufIdx += bytHlp.length;
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
        
        // ###### testcase-name ######
        bytHlp = kobTc.getAlias().getBytes();
        System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
        nBufIdx += bytHlp.length;
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
        
        // ###### keyword-testcase ######
        bytHlp = STR_CSVKW_NEW_TC.getBytes();
        System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
        nBufIdx += bytHlp.length;
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;

        // ###### testcase-parent (for subtests) ######
        EAO_Tree eaoParent = kobTc.getTreeParent();
        // The parent field is empty for a node without a tree parent; a parent that is not a
        // KOB_TestCase would throw ClassCastException here.
        if (eaoParent!=null){
            KOB_TestCase kobTcParent = (KOB_TestCase)eaoParent;
            bytHlp = kobTcParent.getAlias().getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length;
        } // if (kobTc.eaoParent!=null
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;        

        // ###### Uri-Symbol ######
        strHlp = kobTc.getStrUriIco();
        if (strHlp!=null){
            bytHlp = strHlp.getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length; 
        } // if (strHlp!=null)
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;

        // ###### Uri-Resource ######
        strHlp = kobTc.getName();
        // getName() fills the field that csvImport reads back as the resource URI for the
        // constructor.
        if (strHlp!=null){
            bytHlp = strHlp.getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length; 
        } // if (strHlp!=null)
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
        
        // ###### object-path (this directory) ######
        strHlp = kobTc.strPath;
        // The path goes into its own field, and the script name below is written without it, so
        // csvImport can restore both separately.
        if (strHlp!=null){
            bytHlp = strHlp.getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length; 
        } // if (strHlp!=null)
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;

        // ###### script-file-name ######
        strHlp = kobTc.getSkriptname(); 
        // The plain inherited filename, not getFilename(), which would already include strPath.
        if (strHlp!=null){
            bytHlp = strHlp.getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length; 
        } // if (strHlp!=null)
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;

        // ###### script-comment ###### 
        strHlp = kobTc.getStrComment();
        if (strHlp!=null){
          // Inner double quotes become underscores before the field is wrapped in quotes, so
          // semicolons and line breaks in the comment survive csvReadItem; for example He said
          // "hi" is written as "He said _hi_".
          strHlp = strHlp.replace('"','_');
          bytBuf[nBufIdx] = BYT_CSV_QUOTE; ++nBufIdx; 
          bytHlp = strHlp.getBytes();
          System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
          nBufIdx += bytHlp.length; 
          bytBuf[nBufIdx] = BYT_CSV_QUOTE; ++nBufIdx; 
        } // if (strHlp!=null)
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;

        // ###### enabled/disabled ###### 
        strHlp = Boolean.toString(kobTc.bEnabled);
        // Written as Boolean.toString, that is true or false, which csvImport reads back with
        // Boolean.valueOf.
        bytHlp = strHlp.getBytes();
        System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
        nBufIdx += bytHlp.length; 
        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
        
        // ###### protocoll propertys ###### 
        if (kobTc.kobProp!=null){ 
            // ###### PROTOCOLL-DETAILS ######
            strHlp = Integer.toString(kobTc.kobProp.nId_Details);
            // Details are written before the type; csvImport reads them in the same order and sets
            // properties only when both fields are present.
            bytHlp = strHlp.getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length; 
            bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
           
            // ###### PROTOCOLL-TYPE ######
            strHlp = Integer.toString(kobTc.kobProp.nId_Type);
            bytHlp = strHlp.getBytes();
            System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
            nBufIdx += bytHlp.length; 
            bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
        } else {
            // Two empty fields keep the column count at 13, so csvImport leaves the default
            // properties in place.
            bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;
            bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nSumOfCols;            
        } // if ... else

        // Every row ends with CR LF; csvReadLine then sees the CR as the end of the row and skips
        // the lone LF at the start of the next one.
        bytBuf[nBufIdx] = BYT_CSV_CR; ++nBufIdx;
        bytBuf[nBufIdx] = BYT_CSV_LF; ++nBufIdx;        
        
        // The result grows by allocating a new array of the old length plus the row length and
        // copying both parts into it.
        bytHlp = bytRes;
        bytRes = new byte[bytRes.length + nBufIdx];
        System.arraycopy(bytHlp, 0, bytRes, 0                , bytHlp.length);
        System.arraycopy(bytBuf, 0, bytRes, bytHlp.length, nBufIdx);        
        
        // ###################################
        // ###### sub-testcase (family) ###### 
        // ###################################
        Vector vSubs = kobTc.vecSub;
        if (vSubs!=null){
            // Each ADD_SUB row carries the parent's version and alias in the first fields, because
            // csvImport checks that the third field matches the test case being read.
            for (int nSubs=0; nSubs<vSubs.size(); nSubs++){
                KOB_TestCase kobTcSub = (KOB_TestCase)vSubs.elementAt(nSubs);
                if (kobTcSub!=null){
                    nBufIdx=0;
                    int nCols = 0;
                    // ###### testcase-version ######
                    bytBuf[nBufIdx] = BYT_CSV_VERSION; ++nBufIdx; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    
                    strHlp = Integer.toString(kobTc.nObjVersion);
                    bytHlp = strHlp.getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    
                    // ###### testcase-name ######
                    bytHlp = kobTc.getAlias().getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;

                    // ###### keyword-subtestcase ######
                    bytHlp = STR_CSVKW_ADD_SUB.getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
        
                    // ###### subtestcase-name ######
                    bytHlp = kobTcSub.getAlias().getBytes();
                    // The child alias recorded here is compared later with the alias of the block
                    // that csvImport reads recursively for that child.
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;

                    // Pads the row with delimiters until it has as many as the NEW_TC row; an
                    // ADD_SUB row writes 5 and so gets 8 extra, 13 in all.
                    while(nCols < nSumOfCols){
                        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx;
                        ++nCols;
                    } // while(nCols...
                    
                    bytBuf[nBufIdx] = BYT_CSV_CR; ++nBufIdx;
                    bytBuf[nBufIdx] = BYT_CSV_LF; ++nBufIdx;        

                    bytHlp = bytRes;
                    bytRes = new byte[bytRes.length + nBufIdx];
                    System.arraycopy(bytHlp, 0, bytRes, 0                , bytHlp.length);
                    System.arraycopy(bytBuf, 0, bytRes, bytHlp.length, nBufIdx);                              
                } // if (kobTcSub!=null...
            } // for nSubs
        } // if (vSubs!=null) ###################################
        
        // ###########################################
        // ###### variables (associated to test) ###### 
        // ###########################################
        Vector vVars = kobTc.vecVar;
        if (vVars!=null){
            for (int nVars=0; nVars<vVars.size(); nVars++){
                // Null elements are skipped, so they produce no row.
                Object objHlp = vVars.elementAt(nVars);
                EAO_PropEntry eaoPe = null;
                if (objHlp!=null){
                    eaoPe = (EAO_PropEntry)objHlp;
                } // if (objHlp!=null...
                if (eaoPe!=null){
                    nBufIdx=0;
                    int nCols = 0;
                    // ###### testcase-version ######
                    bytBuf[nBufIdx] = BYT_CSV_VERSION; ++nBufIdx; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    nCols=0;
                    strHlp = Integer.toString(kobTc.nObjVersion);
                    bytHlp = strHlp.getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    nCols=0;
                    // ###### testcase-name ######
                    bytHlp = kobTc.getAlias().getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    nCols=0;
                    // ###### keyword-variable ######
                    bytHlp = STR_CSVKW_ADD_VAR.getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    nCols=0;
                    // ###### variable-name ######
                    bytHlp = eaoPe.getStrId().getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    nCols=0;
                    // ###### variable-type ######
                    bytHlp = Integer.toString(eaoPe.getNType()).getBytes();
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx; ++nCols;
                    nCols=0;
                    // ###### variable-value ######
                    bytHlp = eaoPe.getStrValue().getBytes();
                    // The value is written unquoted, so a value that contains a semicolon or a
                    // quote would not be read back as one field.
                    System.arraycopy(bytHlp, 0, bytBuf, nBufIdx, bytHlp.length);
                    nBufIdx += bytHlp.length; 
                    bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx;
            
                    // Pads the variable row with empty fields before the row end.
                    while(nCols < nSumOfCols){
                        bytBuf[nBufIdx] = BYT_CSV_DELIMITER; ++nBufIdx;
                        ++nCols;
                    } // while(nCols...
                    
                    bytBuf[nBufIdx] = BYT_CSV_CR; ++nBufIdx;
                    bytBuf[nBufIdx] = BYT_CSV_LF; ++nBufIdx;        

                    bytHlp = bytRes;
                    bytRes = new byte[bytRes.length + nBufIdx];
                    System.arraycopy(bytHlp, 0, bytRes, 0                , bytHlp.length);
                    System.arraycopy(bytBuf, 0, bytRes, bytHlp.length, nBufIdx);                              
                } // if (eaoPe!=null...
            } // for nVars
        } // if vVars ###########################################
        
        // recursive calls for sub-testcases
        vSubs = kobTc.vecSub;
        // Child blocks follow after all rows of this node, in the same order as the ADD_SUB rows,
        // which is the order csvImport expects for its recursive reads.
        if (vSubs!=null){
            for (int nSubs=0; nSubs<vSubs.size(); nSubs++){
                KOB_TestCase kobTcSub = (KOB_TestCase)vSubs.elementAt(nSubs);
                byte[] bytSub = KOB_TestCase.csvExport(kobTcSub);
                bytHlp = bytRes;
                bytRes = new byte[bytRes.length + bytSub.length];
                System.arraycopy(bytHlp, 0, bytRes, 0                , bytHlp.length);
                System.arraycopy(bytSub, 0, bytRes, bytHlp.length, bytSub.length);                              
            } // for nSubs
            return(bytRes);
        } // if vSubs != null
        return (bytRes);
    } // csvExport(...)
    
    /**
     * Reads one test case block from the current stream position and leaves the stream at the
     * first NEW_TC row after it, so the caller can continue with the next block; an empty stream
     * or a null stream gives null.
     */
    public static KOB_TestCase csvImport(ByteArrayInputStream bytIn) throws Exception {
        KOB_TestCase kobTcRes = null;
        int     nLineIdx = 0;
        byte[]  bytVersion, bytItem;
        
        if (bytIn==null) return(kobTcRes);
      
        // vSubNames gathers the ADD_SUB names in file order and is later checked against the
        // children that were actually read.
        Vector vNextLine = KOB_TestCase.csvReadLine(bytIn);
        Vector vSubNames = new Vector();
        
        // Stops at the end of input, at a line with fewer than 4 fields, or when the lookahead
        // below finds a new NEW_TC row and clears vNextLine.
        while((vNextLine!=null) && (KOB_TestCase.N_CSV_MIN_COLS <= vNextLine.size())) {
            KOB_TestCase kobTcSub  = null;

            // ###### EXTRACT object-version ###### 
            nLineIdx=0;
            bytVersion = (byte[]) vNextLine.elementAt(nLineIdx++);
            // Rows in any other format are rejected here, before any other field is read.
            if ((1 != bytVersion.length) || (bytVersion[0]!=KOB_TestCase.BYT_CSV_VERSION)){
                throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_CsvFileVersion"));
            } // if ... csv-version
            bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
            if (bytItem.length>0){
                // The object version must parse as an integer (decimal, or hex with 0x); the value
                // is then discarded, and the new object takes N_OBJ_VERSION from its constructor.
                Integer.decode(new String(bytItem)).intValue();
            } else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_TestCaseVersionMissing")); }
            
            // ###### EXTRACT TESTCASE or SUBTESTCASE-ALIAS ###### 
            bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
            String strTcName = null;
            if (bytItem.length>0){
                strTcName = new String(bytItem);
            } else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_NameMissing")); }
                
            // ###### EXTRACT keyword NEW_TESTCASE or ADD SUB_TEST or ADD VARIABLE  ###### 
            bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
            String strKeyword = null;
            if (bytItem.length>0){
                strKeyword = new String(bytItem);
            } else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_KeywordMissing")); }
            
            
            // A NEW_TC row builds kobTcRes; the lookahead ensures that within one call only the
            // first line can be a NEW_TC row.
            if (STR_CSVKW_NEW_TC.equalsIgnoreCase(strKeyword)){
                //  ###### (sub)tests only: parental alias ###### 
                String strTcParent = null;  
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){ strTcParent = new String(bytItem);  }
                
                // ###### EXTRACT icon-uri ###### 
                String strTcUriIco = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){ strTcUriIco = new String(bytItem); }
                
                // ###### EXTRACT res-uri ###### 
                String strTcUriSrc = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){ strTcUriSrc = new String(bytItem); }
                
                // ###### EXTRACT directory ###### 
                String strTcPath = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){ strTcPath = new String(bytItem); }
                
                // ###### EXTRACT script-file-name  ###### 
                String strTcFilename = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){ strTcFilename = new String(bytItem); }
                
                // ###### EXTRACT testcase-comment ###### 
                String strTcComment = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){ strTcComment = new String(bytItem); }
                // umgekehrte (alte) Reihenfolge?
                if ((strTcComment!=null)&&((strTcComment.equalsIgnoreCase("true"))||(strTcComment.equalsIgnoreCase("false")))){
                    // A comment field reading true or false is treated as the enabled flag, so a
                    // row without a comment column still parses; that field is reused and no
                    // further field is consumed.
                    bytItem = strTcComment.getBytes();
                    strTcComment = null;
                } else { 
                    bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                }
                
                // ###### EXTRACT enabled/disabled ###### 
                boolean bTcEnabled;
                // An empty enabled field is an error; any non-empty text other than true (ignoring
                // case) gives false, since Boolean.valueOf does not throw.
                if (bytItem.length>0){
                    try {
                        bTcEnabled = Boolean.valueOf(new String(bytItem)).booleanValue();
                    } catch(Exception e){ throw new Exception(EAO_String.getStrErrorMsg(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_PropertyEnableMissing"), e)); }
                } else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_PropertyEnableMissing")); }
                
                // ###### EXTRACT protocoll propertys ###### 
                Integer nTcIdDetail = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                // An empty details or type field is allowed and leaves that value null, which
                // keeps the default properties below.
                if (bytItem.length>0){
                    try {
                        nTcIdDetail = Integer.decode(new String(bytItem)); 
                    } catch(Exception e){ throw new Exception(EAO_String.getStrErrorMsg(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_PropertyIdDetailsMissing"), e)); }
                }
                Integer nTcIdType = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){
                    try {
                        nTcIdType = Integer.decode(new String(bytItem)); 
                    } catch(Exception e){ throw new Exception(EAO_String.getStrErrorMsg(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_PropertyIdTypeMissing"), e)); }
                }
                // Name, icon URI and resource URI go to the constructor, which also sets type
                // N_ID_TYPE_TEST; the fields that were read then replace the defaults.
                kobTcRes = new KOB_TestCase(strTcName, strTcUriIco, strTcUriSrc);   
                kobTcRes.setBEnabled(bTcEnabled);
                kobTcRes.setStrComment(strTcComment);      
                if (strTcFilename!=null){ kobTcRes.setFilename(strTcFilename); }
                if (strTcPath!=null){ kobTcRes.setStrPath(strTcPath); }
                // Properties are replaced only when both the type and the details fields were
                // present.
                if ((nTcIdType!=null) && (nTcIdDetail!=null)){ 
                    KOB_BasicProperties kobBasicProp = new KOB_BasicProperties(nTcIdType.intValue(), nTcIdDetail.intValue(), null);
                    kobTcRes.setKobProp(kobBasicProp);
                } // if (nTcIdType!=null...        
            } // if (STR_CSVKW_NEW_TC.equalsIgnoreCase 
            
            // An ADD_VAR row is valid only after a NEW_TC row and only for the same alias,
            // ignoring case; otherwise the whole import fails.
            if (STR_CSVKW_ADD_VAR.equalsIgnoreCase(strKeyword)){
                if (kobTcRes==null){
                    throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_KeywordAddVarNotAllowed"));
                }
                if (!strTcName.equalsIgnoreCase(kobTcRes.getAlias())){
                    throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_UnknownTestcaseForAddVar"));
                }
                
                // ###### EXTRACT script-variable-name ###### 
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                String strVarName = null;
                if (bytItem.length>0){ strVarName = new String(bytItem); }
                else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ScriptVarNameMissing")); }
                
                // ###### EXTRACT script-variable-type ###### 
                int nVarType;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                if (bytItem.length>0){
                    try {
                        nVarType = Integer.decode(new String(bytItem)).intValue();
                    } catch(Exception e){ throw new Exception(EAO_String.getStrErrorMsg(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ScriptVarTypeMissing"), e)); }
                }
                else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ScriptVarTypeMissing")); }
                
                // ###### EXTRACT script-variable-content ###### 
                String strVarContent = null;
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                // An empty field gives an empty content string, as csvExport writes it.
                if (bytItem.length>0){ strVarContent = new String(bytItem); }
                else { strVarContent = ""; }
                // The variable is rebuilt from its name, its numeric type code and its content
                // string.
                EAO_PropEntry eaoPeVar = new EAO_PropEntry(strVarName, nVarType, strVarContent);
                kobTcRes.addVar(eaoPeVar);                            
            } // if (STR_CSVKW_ADD_VAR...
            
            // ADD_SUB rows only record the child name; the child itself is read after the loop.
            if (STR_CSVKW_ADD_SUB.equalsIgnoreCase(strKeyword)){
                if (kobTcRes==null){
                    throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_KeywordAddSubNotAllowed"));
                }
                if (!strTcName.equalsIgnoreCase(kobTcRes.getAlias())){
                    throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_UnknownTestcaseForAddSub"));
                }
                
                // ###### EXTRACT subtestcase-name ###### 
                bytItem = (byte[]) vNextLine.elementAt(nLineIdx++);
                String strSubName = null;
                if (bytItem.length>0){ strSubName = new String(bytItem); }
                else { throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ScriptSubNameMissing")); }
                vSubNames.add(strSubName);             
            } // if (STR_CSVKW_ADD_SUB...
                
            // ByteArrayInputStream.mark ignores its argument and records the current position, so
            // reset can return to the start of the next line.
            bytIn.mark(bytIn.available()); // marks current position
            vNextLine = KOB_TestCase.csvReadLine(bytIn);
            if (vNextLine!=null){
                // test if subtest or new testcase follows
                for (int n=0; n<vNextLine.size(); n++){
                    bytItem = (byte[]) vNextLine.elementAt(n);
                    // Any field equal to NEW_TC marks the line as the start of another block; the
                    // stream is rewound so that the next call reads that line again.
                    if (bytItem.length>0){ if (KOB_TestCase.STR_CSVKW_NEW_TC.equalsIgnoreCase(new String(bytItem))) {
                        bytIn.reset(); // we are in testcase or subtestcase & mustn't move position!!
                        vNextLine=null; // it's a new testcase
                        break;
                    } } // if bytItem...
                } // for n
            } // if (vNextLine!=null){
        } // while(vLine!=null)
            
        // vSubNames can only be non-empty when kobTcRes exists, because ADD_SUB rows are rejected
        // before a NEW_TC row; each recursive call reads the next block from the shared stream.
        for (int n=0; n<vSubNames.size(); n++){
            KOB_TestCase kobTcSub = KOB_TestCase.csvImport(bytIn);
            // When the stream holds no further block the loop stops early, and the count check
            // below reports the mismatch.
            if (kobTcSub==null) break;
            kobTcRes.addSub(kobTcSub);
        } // for n
        
        if (kobTcRes==null) return(kobTcRes); // no testcase found
        
        // Children must match the ADD_SUB names in number, checked here, and then in order with an
        // exact, case-sensitive alias match.
        Vector vSubs = kobTcRes.getVecSub();
        if (vSubs==null){
            if (vSubNames.size()!=0){
                throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ListOfSubsInkonsistent_A"));                        
            } // if (vSubName...
        } else {
            if (vSubs.size()!=vSubNames.size()){
                throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ListOfSubsInkonsistent_B"));                        
            } else {
                for (int n=0; n<vSubNames.size(); n++){
                    KOB_TestCase kobTcSub = (KOB_TestCase)vSubs.elementAt(n);
                    String strSubName = (String)vSubNames.elementAt(n);
                    if (!strSubName.equals(kobTcSub.getAlias())){
                        throw new Exception(KOB_ResTexte.getStringMw("KOB_TestCase.STR.Err_TcImport_ListOfSubsInkonsistent_C"));                        
                    } // if (!strSubName...
                } // for n
            }
        } // if (vSubs... else
        
        return(kobTcRes);
    } // csvImport(...)
    
    /**
     * Pre-order flattening that also sets nChildLayer: a root R with child A that has child B
     * gives [R, A, B] with layers 0, 1, 2; passing null for vTestCases starts a new list at layer
     * 0.
     */
    public static Vector getAsList(Vector vTestCases, KOB_TestCase kobTc, int nActChildLayer){
        if (kobTc==null) throw new NullPointerException();
        if (vTestCases==null){ vTestCases=new Vector(); nActChildLayer=0; } // new layer
        kobTc.nChildLayer=nActChildLayer;
        vTestCases.add(kobTc);
        Vector vChildren = kobTc.vecSub;
        if (vChildren!=null){
            nActChildLayer++;
            for (int n=0; n<vChildren.size(); n++){
                KOB_TestCase kobTcChild = (KOB_TestCase)vChildren.elementAt(n);
                // Children are visited in vecSub order, and each recursive call appends to and
                // returns the same vector.
                vTestCases = KOB_TestCase.getAsList(vTestCases, kobTcChild, nActChildLayer);
            } // for n...
            nActChildLayer--;
            return (vTestCases);
        } // if vChildren!=null...
        return (vTestCases);
    } // getAsList(..)

    //****************************************************************************************************
    
    protected KOB_TestCase() {
    }
    
    //****************************************************************************************************
    
    private String getSkriptname(){
        // plain script filename without strPath (the overridden getFilename() prepends the path)
        return(super.getFilename());
    } // getSkriptname()
    
    /**
     * Collects fields up to and including the one that ends in CR or LF, strips that byte, and
     * returns null only when no field at all can be read.
     */
    private static Vector csvReadLine(ByteArrayInputStream bytIn){
        Vector vResult = null;
        
        if (bytIn==null){ throw new NullPointerException(); }
        
        byte[] bytItem = KOB_TestCase.csvReadItem(bytIn);
        if (bytItem==null) return(vResult);
        vResult = new Vector();
        boolean bEndOfLine = false;
        // bStarted stays true only for the first field of the call; a line whose first field is
        // just a CR or LF (the LF after a CR) is dropped, and reading goes on with the next line.
        boolean bStarted   = true;
        while ((bytItem!=null) && (!bEndOfLine)){
            int n = bytItem.length;
            // csvExport ends a row with a delimiter, so the closing CR forms a field on its own
            // and the line vector gets a trailing empty field.
            if ( (n>0) && ((KOB_TestCase.BYT_CSV_CR == bytItem[n-1]) || (KOB_TestCase.BYT_CSV_LF == bytItem[n-1])) ){
                bEndOfLine = true;
                byte[] bytHlp = new byte[n-1]; 
                System.arraycopy(bytItem, 0, bytHlp, 0, n-1);
                bytItem = bytHlp;
            } // if cr or lf
            if (!bEndOfLine){
                vResult.add(bytItem);
                bytItem = KOB_TestCase.csvReadItem(bytIn);
                bStarted=false;
            } else {
                // A line break that comes after at least one field adds the last field, even when
                // it is empty, and ends the line.
                if (!bStarted){
                  vResult.add(bytItem); 
                } else {
                  bEndOfLine=false;
                  bytItem = KOB_TestCase.csvReadItem(bytIn);
                } // if...else
            } // if not EndOfLine
        } // while
        return(vResult);
    } // csvReadLine(...)
    
    /**
     * Reads one field up to an unquoted delimiter (not kept) or an unquoted CR or LF (kept as the
     * last byte); quote bytes only switch quoting and are never copied.
     */
    private static byte[] csvReadItem(ByteArrayInputStream bytIn){
        byte[] bytResult = null; 
    
        boolean bFoundQuote = false; 
        
        if ((bytIn==null) || (bytIn.available()<=0)){
            return null;
        }
        
        // Sized to all remaining bytes, so a field can never be longer than the buffer.
        int n = bytIn.available();
        byte[] bytBuf = new byte[n];
        n=0;
        int  nBytRead = 0;
        byte bytRead  = 0;
        
        while(nBytRead>=0){
            nBytRead = bytIn.read();
            bytRead  = (byte) nBytRead;
            // Reaching the end of the stream before a stop byte returns null, so a last field that
            // has no delimiter or line break after it is dropped.
            if (nBytRead<0){ return(null); }
            
            // Two quote bytes in a row, as in "", switch quoting on and off again and add nothing
            // to the field.
            if (KOB_TestCase.BYT_CSV_QUOTE == bytRead){ // found quote...
                if (bFoundQuote){
                    // found quote before... so next one ends quoting and has to be ignored!
                    bFoundQuote = false ;
                } else { bFoundQuote = true; } // to next char...
                continue;
            } // if KOB_TestCase.BYT_CSV_QUOTE == bytRead

            // Inside quotes, delimiter, CR and LF bytes are copied as data.
            if (!bFoundQuote){ // if NOT found (unquoted) stop-char as eg. DELIMITER,CR,LF
               if   ( (KOB_TestCase.BYT_CSV_DELIMITER == bytRead)) { break; } 
               if   ( (KOB_TestCase.BYT_CSV_CR        == bytRead) 
                   || (KOB_TestCase.BYT_CSV_LF        == bytRead)) { bytBuf[n] = bytRead; n++; break; }
            } // if (!bFoundQuote... 
            bytBuf[n] = bytRead; n++;
        } // while nBytRead>=0
        
        // An empty field between two delimiters gives a zero-length array, which csvImport treats
        // as an absent value.
        if (n>0){
            bytResult = new byte[n];
            System.arraycopy(bytBuf, 0, bytResult, 0, bytResult.length);
        } else {
          if (KOB_TestCase.BYT_CSV_DELIMITER == bytRead){
            bytResult = new byte[0];
          } // if (BYT_CSV_DELIMITER == bytRead
        } // if ... else
        return(bytResult);
    } // csvReadItem(...)
    
    //****************************************************************************************************
    
};
