package de.pririria.pack.ett;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 *      set New Key
 * <br> set new RES Key
 */
public class ETT_NewKeyBox extends EST_MetaBox {

    public ETT_NewKeyBox() {}

    /** Creates a new instance of ETT_NewKeyBox, copy constructor.
     * @param estM Box to be copied
     */
    public ETT_NewKeyBox(EST_MetaBox estM) {
        super(estM);
    }

    public ETT_NewKeyBox(ECO_PropSML sml) {
        super(sml);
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
            return super.getReqFile(); //RawRequest exists; normal visiblity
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
     * @throws Exception anomalies occured otherwise than response structure conform.
     * @see #strErrResFile
     * @see #getResFile
     * @see #getResFileData
     */
    public String setResFile(EST_SmlFile estResponseFile) throws Exception {
        //common actions:
        //setting the response
        super.setResFile(estResponseFile);
        //0.1 null / error ?
        if (null == estResponseFile)
            return strErrResFile; //previous error?
        //check general errors and correct format
        if (null != strErrResFile)
            return strErrResFile; //already an error?
        //check allowed messages
        final Vector<EST_SmlMsg> VEST_SM = estResponseFile.getMsgList();
        // Exactly three messages are accepted. The error text is the resource string followed by
        // "3 / " and the actual count, for example "3 / 5".
        if (3 != VEST_SM.size()) {
            strErrResFile = new StringBuffer()
                .append(ETT_ResTexte.getStringMw("ETT_NewKeyBox.STR.chkResFile_ErrSize"))
                .append("3 / ").append(VEST_SM.size()).toString();
        }
        // This is skipped after a size error, so elementAt(1) is never reached on a short file.
        // The check's result, null or error text, becomes the stored error.
        if (null == strErrResFile)
        //checked SML_SetList
            strErrResFile = EST_SmlTools.chkSetResponse(VEST_SM.elementAt(1));
        return strErrResFile;
    }

    /** <em>Generate</em> the EAO_LogEntry content, depending on the object type.
     * @param estCandidate SML message to be checked
     * @param nIdx index in vEST_Msgs of candidate in question; for example, the set Response message index is
     * 1 for SmlSetResponse
     * @param vEST_Msgs all SmlMsg for the original request
     * @param bRequest is requested, instead of Res or finished
     * @param vREQ original request messages
     * @param eaoLE the LogEntry holding the EAO_PropTree to be set attached already and incomplete status
     * @return the very <code>eaoLE</code> with the new entry content (EAO_PropTree etc.) and maybe an error type
     */
    protected EAO_LogEntry getContent(EST_SmlMsg estCandidate, int nIdx, Vector vEST_Msgs,
        final boolean bRequest, Vector vREQ,
        EAO_LogEntry eaoLE) {
        // Only inner messages of a response pass: with three messages, only nIdx 1 gets through,
        // and requests are left as they are.
        if(
            (null == estCandidate)||
            (null == eaoLE)||
            (null == vEST_Msgs)||
            (bRequest)||
            (0 == nIdx)||
            (nIdx >= vEST_Msgs.size() - 1)) {
            return eaoLE;
        }
        //call general method first; POSSIBLE status changes expected as component:
        eaoLE = super.getContent(estCandidate, nIdx, vEST_Msgs, bRequest, vREQ, eaoLE);
        //check Attention by class
        if(EST_SmlAttention.class == estCandidate.getClass()) {
            String str = null;
            //-> specialized:
            try {
                // A failing check does not escape from getContent. Its exception is turned into
                // the entry text together with this box's resource message.
                str = EST_SmlTools.chkSetResponse(estCandidate);
            } catch(Exception exc) {
                str = EAO_String.getStrErrorMsg(
                    ETT_ResTexte.getStringMw("ETT_NewKeyBox.STR.ErrCheckingResponse"),
                    exc
                );
            }
            //error?
            if(null != str) {
                // Type 4 and the text are set only when the check reports something. A null result
                // leaves the entry as the base call left it.
                eaoLE.setLogEntryType(4);
                eaoLE.setObjLogEntry(str);
            }
        } else {
            //not an Attention message: error
            eaoLE.setLogEntryType(4);
        }
        return eaoLE;
    }
}
