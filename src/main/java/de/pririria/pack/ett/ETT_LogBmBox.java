package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_ProfBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProfile;
import de.pririria.pack.est.EST_SmlProfileList;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 *      Log-BM
 * <br>Readout of log-books ("logs")
 * <br>we set <code>bUseProfPack = false</code>, that SML Log-Book profile packets won't be used.
 */
public class ETT_LogBmBox extends EST_ProfBox {

    /**
     * Resolved from the resource bundle once, at class initialization. Its byte form is the
     * profile name every constructor sets.
     */
    public static final String STR_OBIS_GET_LOG = ETT_ResTexte.getStringMw("ETT_Obis.STR.TLZ_BM_LogBook");
    public static final byte[] BYT_OBIS_GET_LOG = EAO_ObisHelper.toBytArray(STR_OBIS_GET_LOG);

    /** the checked response log, if available
     */
    private transient EST_SmlProfile estLog = null;

    public ETT_LogBmBox() {
        // Set in every constructor, so each box asks for the log-book profile without profile
        // packets.
        super.setBytProfName(BYT_OBIS_GET_LOG);
        bUseProfPack = false;
    }

    /** Creates a new instance of ETT_LogBmBox, copy constructor.
     * @param estM Box to be copied
     */
    public ETT_LogBmBox(EST_MetaBox estM) {
        super(estM);
        // Applied after the copy, so these two values hold no matter what the copied box
        // contained.
        super.setBytProfName(BYT_OBIS_GET_LOG);
        bUseProfPack = false;
    }

    public ETT_LogBmBox(ECO_PropSML ecoSmlPar) {
        super(ecoSmlPar);
        super.setBytProfName(BYT_OBIS_GET_LOG);
        bUseProfPack = false;
    }

    /** Returns the Request File (averse direction: client --> server).<br>
     * If the Request File hadn't been set already, it will be generated and set
     * by reference/association to this object.<br>If the Request File could not
     * be generated, <code>null</code> will be returned.
     * @return Request SmlFile if it could be set, <code>null</code> otherwise.
     */
    public EST_SmlFile getReqFile() throws Exception {
        // A raw request takes precedence. Otherwise a new request is generated on every call and
        // replaces the stored one.
        if (null != bytRawRequest)
            return super.getReqFile(); //RawRequest exists; normal visibility
        //no raw request, generate / return it
        super.setReqOrResFile(EST_SmlTools.getReqFile(this));
        //set by reference/association
        return super.getReqFile(); //set; normal visibility
    }

    /** Checks if the parameter is a valid Response (reverse direction: server --> client).
     * @param estResponseFile the "result file", to be checked for syntax and
     * semantics.
     * @return error message if the response is invalid or taken over if a problem had occured earlier;
     * <code>null</code> if it is valid.
     * @see #strErrResFile
     * @see #getResFile
     * @see #getResFileData
     */
    public String setResFile(EST_SmlFile estResponseFile) throws Exception {
        final ETT_LogBmBox THIS = this;
        EST_SmlMsg estSm = null;
        EST_SmlAttention estAtt = null;
        String strErr = null;
        //0. common first actions:
        //setting the response
        super.setResFile(estResponseFile);
        //0.1 null / error ?
        if (null == estResponseFile)
            return THIS.strErrResFile; //previous error?
        //check general errors and correct format
        if (null != THIS.strErrResFile)
            return THIS.strErrResFile; //already an error?
        //check allowed messages
        final Vector<EST_SmlMsg> VEST_SM = estResponseFile.getMsgList();
        // Exactly three messages are accepted. The error text is the resource string followed by
        // expected and actual count, for example "3 / 5".
        if (3 != VEST_SM.size()) {
            THIS.strErrResFile = new StringBuffer()
                .append(ETT_ResTexte.getStringMw("ETT_LogBmBox.STR.chkResFile_ErrSize"))
                .append(3).append(" / ").append(VEST_SM.size()).toString();
        }
        // This is skipped after a size error, so elementAt(1) is never reached on a file with
        // fewer than two messages.
        if (null == THIS.strErrResFile) {
            //checked SML_ProfileList
            estSm = VEST_SM.elementAt(1);
            // Classes are compared exactly: only an EST_SmlProfileList or an EST_SmlAttention in
            // the middle position gets past this point.
            if (EST_SmlProfileList.class != estSm.getClass()) {
                if (EST_SmlAttention.class != estSm.getClass()) {
                    THIS.strErrResFile =
                        ETT_ResTexte.getStringMw("ETT_LogBmBox.STR.chkResFile_ErrResNotGetOrAtt");
                    return THIS.strErrResFile;
                }
            }
            if (EST_SmlAttention.class == estSm.getClass()) {
                //an Attention is an error in any case: either its own error code or "ok" not allowed
                estAtt = (EST_SmlAttention) estSm;
                // A non-null result is the Attention's own error text. Null means the Attention
                // carried the OK code, which is still refused.
                strErr = EST_SmlTools.chkSmlAttention(estAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
                if(null != strErr)
                    THIS.strErrResFile = strErr; //previous error overtaken
                else THIS.strErrResFile =
                        ETT_ResTexte.getStringMw("ETT_LogBmBox.STR.chkResFile_ErrAttOkNotAllowed");
            }
        }
        return THIS.strErrResFile;
    }

    /** Returns the ProfileListResponse. <br>No checks here, we accept this object checked already.
     * @return the SML_ProfileListResponse or <code>null</code>.
     */
    public EST_SmlProfile getResLog() throws Exception {
        // The log is cached after the first successful lookup, and a later setResFile does not
        // refresh it. The field is transient, so after deserialization it is null and is rebuilt
        // from the response on the next call. Without a response, null is returned and the lookup
        // is retried next time.
        if(null != this.estLog) return this.estLog;
        //else result file checked?
        if(null != super.getResFile()) {
            final Vector<EST_SmlMsg> VEST_SM = super.getResFile().getMsgList();
            this.estLog = EST_SmlTools.getSmlMsgRespProfile(VEST_SM);
        }
        return this.estLog;
    }

    public Vector getVEaoPeTree() throws Exception {
        // Both checks throw rather than return null. The result always holds exactly one entry,
        // whose name is a fixed literal rather than STR_OBIS_GET_LOG.
        if (null == this.getResFile())
            throw new Exception(ETT_ResTexte.getStringMw("ETT_LogBmBox.STR.ErrNoSmlResponseAvailable"));
        if (null == this.getResLog())
            throw new Exception(ETT_ResTexte.getStringMw("ETT_LogBmBox.STR.ErrNoLogAvailable"));
        //first top entry is log-name; profile packets won't be used
        final EAO_PropEntry EAO_PE_BM = new EAO_PropEntry("0-128:129.0.5*0",
            this.getResLog().toEfxVector(), false);
        final Vector<EAO_PropEntry> vEaoPeRes = new Vector<EAO_PropEntry>();
        vEaoPeRes.add(EAO_PE_BM);
        return vEaoPeRes;
    }

    /** Returns the EAO_LogEntry unchanged; no further content is generated here.
     * @param estCandidate SML message to be checked
     * @param nIdx index in vEST_Msgs of candidate in question
     * @param vEST_Msgs all SmlMsg for the original request
     * @param BL_REQ is requested, instead of Res or finished
     * @param vREQ original request messages
     * @param eaoLE the LogEntry holding the EAO_PropTree
     * @return the very <code>eaoLE</code>
     */
    protected EAO_LogEntry getContent(EST_SmlMsg estCandidate, int nIdx, Vector vEST_Msgs,
        final boolean BL_REQ, Vector vREQ,
        EAO_LogEntry eaoLE) {
        // Every path returns eaoLE unchanged and the base getContent is never called, so the entry
        // keeps the state the caller gave it.
        if(
            (null == estCandidate)||
            (null == eaoLE)||
            (null == vEST_Msgs)||
            (BL_REQ)||
            (0 == nIdx)||
            (nIdx >= vEST_Msgs.size() - 1)) {
            return eaoLE;
        }
        return eaoLE;
    }
}
