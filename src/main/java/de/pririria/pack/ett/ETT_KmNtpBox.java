package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 *      KM_NTP-Box
 */
public class ETT_KmNtpBox extends EST_MetaBox {

    public ETT_KmNtpBox() {}

    /** Creates a new instance of ETT_KmNtpBox, copy constructor.
     * @param estM Box to be copied
     */
    public ETT_KmNtpBox(EST_MetaBox estM) {
        super(estM);
    }

    public ETT_KmNtpBox(ECO_PropSML ecoSmlPar) {
        super(ecoSmlPar);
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
        super.setReqOrResFile(ETT_SmlTools.getReqFile(this));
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
        final ETT_KmNtpBox THIS = this;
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
        // expected and actual count, so a five-message file gives the text plus "3 / 5".
        if (3 != VEST_SM.size()) {
            THIS.strErrResFile = new StringBuffer()
                .append(ETT_ResTexte.getStringMw("ETT_KmNtpBox.STR.chkResFile_ErrSize"))
                .append(3).append(" / ").append(VEST_SM.size()).toString();
        }
        // This is skipped after a size error, so elementAt(1) is never reached on a file with
        // fewer than two messages.
        if (null == THIS.strErrResFile) {
            //checked SML_ProcParameterGet
            estSm = VEST_SM.elementAt(1);
            // Classes are compared exactly, not with instanceof. A subclass of
            // EST_SmlProcParameterGet or EST_SmlAttention counts as neither and is rejected here.
            if (EST_SmlProcParameterGet.class != estSm.getClass()) {
                if (EST_SmlAttention.class != estSm.getClass()) {
                    THIS.strErrResFile =
                        ETT_ResTexte.getStringMw("ETT_KmNtpBox.STR.chkResFile_ErrResNotGetOrAtt");
                    return THIS.strErrResFile;
                }
            }
            if (EST_SmlAttention.class == estSm.getClass()) {
                //an Attention is an error in any case: either its own error code or "ok" not allowed
                estAtt = (EST_SmlAttention) estSm;
                // A non-null result is the Attention's own error text. Null means the Attention
                // carried the OK code, which this box still refuses.
                strErr = EST_SmlTools.chkSmlAttention(estAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
                if(null != strErr)
                    THIS.strErrResFile = strErr; //previous error overtaken
                else THIS.strErrResFile =
                        ETT_ResTexte.getStringMw("ETT_KmNtpBox.STR.chkResFile_ErrAttOkNotAllowed");
            }
        }
        return THIS.strErrResFile;
    }

    /** Generates the log entry content; an Attention answer is marked as error.
     */
    protected EAO_LogEntry getContent(EST_SmlMsg estCandidate, int nIdx, Vector vEST_Msgs,
        final boolean BL_REQ, Vector vREQ,
        EAO_LogEntry eaoLE) {
        // Only inner messages pass: with three messages, only nIdx 1 gets through. BL_REQ is not
        // part of this guard.
        if(
            (null == estCandidate)||
            (null == eaoLE)||
            (null == vEST_Msgs)||
            (0 == nIdx)||
            (nIdx >= vEST_Msgs.size() - 1)) {
            return eaoLE;
        }
        //call general method first; POSSIBLE status changes expected as component:
        eaoLE = super.getContent(estCandidate, nIdx, vEST_Msgs, BL_REQ, vREQ, eaoLE);
        // The base call runs first, so log entry type 4 set here overrides whatever type it chose
        // for an Attention.
        if(EST_SmlAttention.class == estCandidate.getClass()) {
            //error:
            eaoLE.setLogEntryType(4);
        }
        return eaoLE;
    }

}
