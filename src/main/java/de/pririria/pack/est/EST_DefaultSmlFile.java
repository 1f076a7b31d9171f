package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_CryptoCb;
import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_Logger;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.emu.EMU_BinFile;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * SML file: a list of messages (open, ..., close) which can be imported from and exported to raw bytes using a coder.
 */
public class EST_DefaultSmlFile


implements EST_SmlFile {

    /** <SUMMARY>[EN : Initial size of the export buffers.] [DE : Anfangsgroesse der Exportpuffer.]</SUMMARY> */
    public static final int N_BOS_INITIAL_SIZE = 1024*1024*5;

    /** <SUMMARY>[EN : Default filename extension of the optional debug file.] [DE : Standard-Dateinamenerweiterung der optionalen Debugdatei.]</SUMMARY> */
    public static final String STR_DEB_FNAMEEXT = ".SML";
    /** <SUMMARY>[EN : Optional debug to file with the given filename intro.] [DE : Optionales debug zu Datei mit Dateinamenvorspann.]</SUMMARY> */
    public static String strDebFnameIntro = null;
    /** <SUMMARY>[EN : Filename extension of the optional debug file.] [DE : Dateinamenerweiterung der optionalen Debugdatei.]</SUMMARY> */
    public static String strDebFnameExt = STR_DEB_FNAMEEXT;

    /**
     * Above 0 while an export of that kind runs. A second export of the same kind started
     * meanwhile throws instead of running.
     */
    private int nDepthExportReq = 0;
    private int nDepthExportRes = 0;
    private EST_SmlCoder estSmlCoder = null;
    /**
     * Only changed inside the synchronized getStrUniqueReqFileId, so ids drawn by concurrent
     * callers get distinct counter values.
     */
    private static int nUniqueId = 0;
    /**
     * isValid expects EST_SmlOpen first and EST_SmlClose last. replaceMsgs can put the caller's
     * own Vector, or null, here, so readers check for null.
     */
    private Vector vMessages = new Vector(); // of EST_SmlMsg (EST_SmlOpen, EST_SmlAttention, ..., EST_SmlClose)
    /**
     * Set by each import, after the transport layer is stripped, and by each export. addMessage
     * and replaceMsgs clear it, so getRawData(true) exports again instead of returning outdated
     * bytes.
     */
    private byte[] bytRawData = null; // optional
    /**
     * Only stored and returned in this class. The default is 1.
     */
    private int nFrameToUse = 1; /* if raw data contains more than one frame */
    /**
     * When set, every export writes the bytes this callback returns instead of the message's own
     * export.
     */
    private EAO_CryptoCb eaoCryptoCb = null;
    /**
     * Cleared at the start of each import. Set only when parsing throws.
     */
    private EAO_LogEntry eaoLeLastErr = null; // optional

    //==================================================================

    /** <SUMMARY>[EN : Constructor. Initialise fields with their default value.] [DE : Konstruktor. Initialisiert die Felder mit den Default-Werten.]</SUMMARY> */
    public EST_DefaultSmlFile () {
    }

    /** <SUMMARY>[EN : Constructor. Loads and imports the given file.] [DE : Konstruktor. Laedt und importiert die Datei.]</SUMMARY>
    ** @param strSmlFile - [EN : Optional file name] [DE : Optionaler Dateiname]
    ** @throws Exception - [EN : On any error.] [DE : Bei Fehler.]
    **/
    public EST_DefaultSmlFile (String strSmlFile) throws Exception {
        this ();
        if (strSmlFile == null) {
            return;
        }

        // One-element array that receives the error text from the load.
        String[] strErr = new String[1]; strErr[0] = null;
        byte[] bytBuf = null;

        bytBuf = EMU_BinFile.load (strErr, strSmlFile);

        // A non-null error text means the load failed. It is thrown with that text.
        if (strErr[0] != null) {
            throw (new Exception (strErr[0]));
        }

        setCoder (new EST_SmlCoder_05566_101 ());
        // Parse errors do not throw here. They end up in getLastErrorLog, so callers must check
        // it.
        importReqOrRes (bytBuf);
    }

    /** <SUMMARY>[EN : Constructor. Takes a list of messages (EST_SmlOpen + ... + EST_SmlClose).] [DE : Konstruktor. Uebernimmt eine Liste von Messages (EST_SmlOpen + ... + EST_SmlClose).]</SUMMARY>
    ** @param vNewMessages - [EN : Optional list of EST_SmlMsg] [DE : Optionale Liste von EST_SmlMsg]
    ** @throws Exception - [EN : If the list is not valid.] [DE : Wenn die Liste ungueltig ist.]
    **/
    public EST_DefaultSmlFile (Vector vNewMessages) throws Exception {
        this ();
        if (vNewMessages == null) {
            return;
        }

        try {
            setCoder (new EST_SmlCoder_05566_101 ());

            // Messages are taken by reference. An element that is not an EST_SmlMsg throws and is
            // reported below.
            for (int n = 0; n < vNewMessages.size (); n++) {
                EST_SmlMsg smlMsg = (EST_SmlMsg) vNewMessages.elementAt (n);
                vMessages.add (smlMsg);
            } // for

            if (isValid () != null) {
                throw (new Exception ());
            }

        }

        catch (Exception e) {
            // Cast errors and invalid order both produce this one message. The original cause is
            // not kept.
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrInsideListOfMessages")));
        }

    }

    /** <SUMMARY>[EN : Constructor. Keeps the raw file data, but does not import it.] [DE : Konstruktor. Uebernimmt die Rohdaten ohne Import.]</SUMMARY>
    ** @param bytRawSmlFile - [EN : The raw sml file data] [DE : Die Smldateidaten]
    ** @param nFrame2Use - [EN : Frame to use] [DE : Zu verwendender Frame]
    ** @throws Exception - [EN : On any error.] [DE : Bei Fehler.]
    **/
    public EST_DefaultSmlFile (byte[] bytRawSmlFile, int nFrame2Use) throws Exception {
        this ();
        // The array is stored as is and not parsed. The message list stays empty until
        // importReqOrRes is called.
        bytRawData = bytRawSmlFile;
        nFrameToUse = nFrame2Use;
        setCoder (new EST_SmlCoder_05566_101 ());
        vMessages = new Vector();
    }

    //==================================================================

    /** <SUMMARY>[EN : Get a detailed description as LE why import failed.] [DE : Liefert 'warum Import nicht geklappt' als LE zurueck.]</SUMMARY>
    ** @return
    **/
    public EAO_LogEntry getLastErrorLog () {

        return (eaoLeLastErr);
    }

    /** <SUMMARY>[EN : Accessor method.] [DE : Accessor-Methode.]</SUMMARY>
    ** @return
    **/
    public int getNFrameToUse () {

        return (nFrameToUse);
    }

    /** <SUMMARY>[EN : Accessor method.] [DE : Accessor-Methode.]</SUMMARY>
    ** @return
    **/
    public EST_SmlCoder getCoder () {

        return (estSmlCoder);
    }

    /** <SUMMARY>[EN : Set a coder instance.] [DE : Setzt einen neuen Coder.]</SUMMARY>
    ** @param estNewSmlCoder - [EN : The coder instance] [DE : Der Coder]
    ** @throws Exception - [EN : On any error] [DE : Bei Fehler]
    **/
    public void setCoder (EST_SmlCoder estNewSmlCoder) throws Exception {

        estSmlCoder = estNewSmlCoder;
    }

    /** <SUMMARY>[EN : Imports the raw data, replacing all messages.] [DE : Liest die Rohdaten ein und ersetzt alle Messages.]</SUMMARY>
    ** @param bytNewRawData - [EN : The SML bytes] [DE : Die SML-Bytes]
    ** @throws Exception - [EN : On any error.] [DE : Bei Fehler.]
    **/
    public void importReqOrRes (byte[] bytNewRawData) throws Exception {

        if (estSmlCoder == null) {
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.MissingSmlCoder")));
        }

        if (bytNewRawData == null) {
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.MissingInputBytes")));
        }

        runImportReqOrRes (bytNewRawData);
    }

    /** <SUMMARY>[EN : Export all request messages.] [DE : Exportiert alle Request-Messages.]</SUMMARY>
    ** @param os - [EN : The stream where to append exported data to] [DE : Der Stream wohin geschrieben wird]
    ** @throws Exception - [EN : On any error] [DE : Bei Fehler]
    **/
    public void exportReq (OutputStream os) throws Exception {

        if (estSmlCoder == null) {
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.MissingSmlCoder")));
        }

        if (os == null) {
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.MissingOutputStream")));
        }

        runExportReq (os);
    }

    /** <SUMMARY>[EN : Export all response messages.] [DE : Exportiert alle Response-Messages.]</SUMMARY>
    ** @param os - [EN : The stream where to append exported data to] [DE : Der Stream wohin geschrieben wird]
    ** @throws Exception - [EN : On any error] [DE : Bei Fehler]
    **/
    public void exportRes (OutputStream os) throws Exception {

        if (estSmlCoder == null) {
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.MissingSmlCoder")));
        }

        if (os == null) {
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.MissingOutputStream")));
        }

        runExportRes (os);
    }

    /** <SUMMARY>[EN : True, if any export is active.] [DE : True, wenn ein Export aktiv ist.]</SUMMARY>
    ** @return
    **/
    public boolean isExportActive () {

        if (isExportReqActive () == true) {
            return (true);
        }

        if (isExportResActive () == true) {
            return (true);
        }

        return (false);
    }

    /** <SUMMARY>[EN : This exportReq is active.] [DE : True, wenn ein Request-Export aktiv ist.]</SUMMARY>
    ** @return
    **/
    public boolean isExportReqActive () {

        if (nDepthExportReq > 0) {
            return (true);
        }

        return (false);
    }

    /** <SUMMARY>[EN : This exportRes is active.] [DE : True, wenn ein Response-Export aktiv ist.]</SUMMARY>
    ** @return
    **/
    public boolean isExportResActive () {

        if (nDepthExportRes > 0) {
            return (true);
        }

        return (false);
    }

    /**
     * Checks that there are at least two messages, the first being an open and the last being a close message.
     * @return - [EN : Null if valid, else a message] [DE : Null wenn gueltig, sonst Meldungstext]
     **/
    public String isValid () {

        // An open and a close message are needed, so anything with fewer than 2 messages is
        // invalid.
        if ((vMessages == null) || (vMessages.size () < 2)) {
            return (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrFileInvalidByNotEnoughMessages"));
        }

        boolean bIsOpen = false;
        boolean bIsClose = false;

        // Exact class comparison: subclasses of EST_SmlOpen or EST_SmlClose do not count.
        if (vMessages.firstElement().getClass() == EST_SmlOpen.class) {
            bIsOpen = true;
            if (vMessages.lastElement().getClass() == EST_SmlClose.class) {
                bIsClose = true;
            }
        }

        if ((bIsOpen == false) || (bIsClose == false)) {
            return (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrFileInvalidByOpenOrCloseMissing"));
        }

        return (null);
    }

    //------------------------------------------------------------------

    /** <SUMMARY>[EN : Adds a message and drops the raw data.] [DE : Fuegt eine Message an und verwirft die Rohdaten.]</SUMMARY>
    ** @param estNewSmlMsg - [EN : The message to add] [DE : Die Message]
    **/
    public void addMessage (EST_SmlMsg estNewSmlMsg) {

        // A null message is ignored.
        if (estNewSmlMsg == null) {
            return;
        }

        vMessages.add (estNewSmlMsg);
        // Dropping the bytes makes getRawData(true) export again with the new message included.
        bytRawData = null;
    }

    /** <SUMMARY>[EN : Replaces all internal messages and drops the raw data.] [DE : Ersetzt alle internen Messages und verwirft die Rohdaten.]</SUMMARY>
    ** @param vNewMessages - [EN : The new list of messages] [DE : Die neue Messageliste]
    **/
    public void replaceMsgs (Vector vNewMessages) {

        // Keeps the caller's Vector without copying it, so changes the caller makes later show up
        // here.
        vMessages = vNewMessages;
        bytRawData = null;
    }

    /** <SUMMARY>[EN : Callback used by the exports if set.] [DE : Callback, der beim Export verwendet wird, falls gesetzt.]</SUMMARY>
    ** @return
    **/
    public EAO_CryptoCb getCryptoCb () {

        return (eaoCryptoCb);
    }

    /** <SUMMARY>[EN : Accessor method.] [DE : Accessor-Methode.]</SUMMARY>
    ** @param eaoCryptoCb_ - [EN : The callback, or null] [DE : Der Callback, oder null]
    **/
    public void setCryptoCb (EAO_CryptoCb eaoCryptoCb_) {

        eaoCryptoCb = eaoCryptoCb_;
    }

    //------------------------------------------------------------------

    /** <SUMMARY>[EN : Request messages.] [DE : Liefert die Request-Messages.]</SUMMARY>
    ** @param bWithOpenClose - [EN : Include first and last message] [DE : Mit erster und letzter Nachricht]
    ** @return - [EN : Container of EST_SmlMsg. The elements are not copies.] [DE : Liste von EST_SmlMsg. Es handelt sich bei den Inhalten NICHT um Kopien.]
    **/
    public Vector getReqList (boolean bWithOpenClose) {

        return (getReqOrResList (bWithOpenClose, true));
    }

    /** <SUMMARY>[EN : Response messages.] [DE : Liefert die Response-Messages.]</SUMMARY>
    ** @param bWithOpenClose - [EN : Include first and last message] [DE : Mit erster und letzter Nachricht]
    ** @return - [EN : Container of EST_SmlMsg. The elements are not copies.] [DE : Liste von EST_SmlMsg. Es handelt sich bei den Inhalten NICHT um Kopien.]
    **/
    public Vector getResList (boolean bWithOpenClose) {

        return (getReqOrResList (bWithOpenClose, false));
    }

    //------------------------------------------------------------------

    /** <SUMMARY>[EN : Returns a new list containing all messages.] [DE : Liefert eine neue Liste aller Meldungen.]</SUMMARY>
    ** @return
    **/
    public Vector getMsgList () {
        // New container, but the elements are the same message objects.
        Vector vResult = new Vector ();

        if ((vMessages == null) || (vMessages.size () <= 0)) {
            return (vResult);
        }
        for (int n = 0; n < vMessages.size (); n++) {
            vResult.add (vMessages.elementAt (n));
        }
        return (vResult);
    }

    /** <SUMMARY>[EN : Returns the raw data.] [DE : Liefert die Rohdaten.]</SUMMARY>
    ** @return - [EN : Direct access, no copy] [DE : Das Original]
    **/
    public byte[] getRawData () {

        return (bytRawData);
    }

    /** <SUMMARY>[EN : Returns the raw data, optionally creating it by an export if missing.] [DE : Liefert die Rohdaten, optional per Export erzeugt falls nicht vorhanden.]</SUMMARY>
    ** @param bCreateNewRawData - [EN : Export if no raw data present] [DE : Exportieren falls keine Rohdaten vorhanden]
    ** @return
    ** @throws Exception - [EN : On any error] [DE : Bei Fehler]
    **/
    public byte[] getRawData (boolean bCreateNewRawData) throws Exception {

        if (bCreateNewRawData == false) {
            return (getRawData ());
        }

        if (bytRawData != null) {
            return (getRawData ());
        }

        // The first message decides the path. Request messages are exported if any exist;
        // otherwise response messages are.
        if ((bytRawData != null) && ((vMessages == null) || (vMessages.size () <= 0))) {
            return (bytRawData);
        }

        // The export fills bytRawData, and that is what gets returned. The buffer bos itself is
        // discarded. Export errors, such as fewer than two messages of the chosen kind, propagate.
        if ((vMessages != null) && (vMessages.size () > 0)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream (N_BOS_INITIAL_SIZE);
            Vector vHlp = getReqList (true);
            if (vHlp.size () > 0) {
                runExportReq (bos);
            } else {
                vHlp = getResList (true);
                if (vHlp.size () > 0) {
                    runExportRes (bos);
                }
            }
            return (getRawData ());
        }

        // No messages and no raw data gives an empty array, not null.
        return (new byte[0]);
    }

    //------------------------------------------------------------------

    /** <SUMMARY>[EN : Creates an SML file with open, attention and close message.] [DE : Erzeugt eine SML-Datei mit Open-, Attention- und Close-Nachricht.]</SUMMARY>
    ** @param strMessage - [EN : The message text] [DE : Die Meldung]
    ** @param strMessageNo - [EN : Optional error code] [DE : Optional (Fehlerkode)]
    ** @param estCoder - [EN : Optional (default: EST_SmlCoder_05566_101)] [DE : Optional (Standard: EST_SmlCoder_05566_101)]
    ** @param strServerId - [EN : Not null] [DE : Nicht null]
    ** @param strClientId - [EN : Not null] [DE : Nicht null]
    ** @param strReqFileId - [EN : Optional if null, then a unique id is used] [DE : Optional, bei null wird eine eindeutige Id verwendet]
    ** @param bRequest - [EN : false == Response-Message] [DE : false == Response]
    ** @return
    ** @throws Exception - [EN : On any error.] [DE : Bei Fehler.]
    **/
    public static EST_DefaultSmlFile getSmlAttentionFile (String strMessage, String strMessageNo, EST_SmlCoder estCoder, String strServerId, String strClientId, String strReqFileId, boolean bRequest) throws Exception {

        // Only these three are required. The others have defaults below.
        if ((strMessage == null) || (strServerId == null) || (strClientId == null)) {
            throw (new NullPointerException ());
        }

        EST_DefaultSmlFile estSmlFile = null;
        estSmlFile = new EST_DefaultSmlFile ();
        if (estCoder == null) {
            estCoder = new EST_SmlCoder_05566_101 ();
        }
        estSmlFile.setCoder (estCoder);
        EST_SmlOpen estSmlOpen = null;
        estSmlOpen = new EST_SmlOpen ();
        estSmlOpen.setCoder (estCoder);
        estSmlOpen.setBytTransactionId (EST_SmlTools.getNextTransId ());
        // getBytes() uses the platform default charset for every id and text in this method.
        estSmlOpen.setBytClientId (strClientId.getBytes ());
        if (strReqFileId == null) {
            // The generated id always carries the R_ prefix here, whatever bRequest is.
            strReqFileId = getStrUniqueReqFileId (false);
        }
        estSmlOpen.setBytReqFileId (strReqFileId.getBytes ());
        estSmlOpen.setBytServerId (strServerId.getBytes ());
        estSmlOpen.setBRequest (bRequest);
        // Added in the order open, attention, close, which is the order isValid requires.
        estSmlFile.addMessage (estSmlOpen);

        EST_SmlAttention estSmlAttention = null;
        estSmlAttention = new EST_SmlAttention ();
        estSmlAttention.setCoder (estCoder);
        estSmlAttention.setBytTransactionId (EST_SmlTools.getNextTransId ());
        estSmlAttention.setBytAttentionMsg (strMessage.getBytes ());
        if (strMessageNo == null) {
            strMessageNo = EST_ResTexte.getStringMw ("SML_Obis.STR.AttId_SmlInterpreter");
        }
        estSmlAttention.setBytAttentionNo (strMessageNo.getBytes ());
        estSmlAttention.setBytServerId (strServerId.getBytes ());
        estSmlAttention.setBRequest (bRequest);
        estSmlFile.addMessage (estSmlAttention);

        EST_SmlClose estSmlClose = null;
        estSmlClose = new EST_SmlClose ();
        estSmlClose.setCoder (estCoder);
        estSmlClose.setBytTransactionId (EST_SmlTools.getNextTransId ());
        estSmlClose.setBRequest (bRequest);
        estSmlFile.addMessage (estSmlClose);

        return (estSmlFile);
    }

    /** <SUMMARY>[EN : Returns a new unique id for SML files. Format: [R_]hextime_hexcounter, prefix R_ if not a request.] [DE : Liefert eine neue eindeutige Id fuer SML-Dateien. Format: [R_]hexzeit_hexzaehler, Vorspann R_ wenn kein Request.]</SUMMARY>
    ** @param bRequest - [EN : Request file] [DE : Fuer Request]
    ** @return
    **/
    public static synchronized String getStrUniqueReqFileId (boolean bRequest) {

        // The time part is in hex, and the counter follows after "_". The int counter wraps to
        // negative after Integer.MAX_VALUE; from then on, uniqueness rests on the time part.
        String strResult = EAO_String.toHexString (System.currentTimeMillis ());
        strResult += ("_" + EAO_String.toHexString (nUniqueId++));
        if (bRequest == false) {
            strResult = "R_" + strResult;
        }
        return (strResult);
    }

    //------------------------------------------------------------------

    private void runImportReqOrRes (byte[] bytNewRawData) throws Exception {

        boolean bDone = false;
        int nMsgBeg = 0;

        if (bytNewRawData == null) {
            throw (new NullPointerException ());
        }

        if (strDebFnameIntro != null) {
            try {
                // A failing debug dump is only printed, so the import still runs.
                EAO_Logger.newDebFile (strDebFnameIntro, strDebFnameExt, bytNewRawData);
            }

            catch (Exception e) {
                e.printStackTrace ();
            }

        }

        // Reset before parsing. If parsing fails, vMessages keeps only the messages parsed before
        // the failure.
        eaoLeLastErr = null;
        vMessages = new Vector();

        // strip the transport layer if present
        bytRawData = EST_SmlTools.extractLoadFromTL (bytNewRawData);
        if (bytRawData == null) {
            // A null result means the input bytes are parsed as they are.
            bytRawData = bytNewRawData;
        }

        try {

            // Stops after the close message, or when fewer than 2 bytes remain. Example: with
            // length 10, no message is read once nMsgBeg reaches 9.
            while ((bDone == false) && (nMsgBeg < bytRawData.length - 1)) {
                EST_SmlMsg estSmlMsg = null;

                estSmlMsg = estSmlCoder.importSmlMsg (bytRawData, nMsgBeg);
                // The next message starts right after this one's raw length.
                nMsgBeg += estSmlMsg.getRawLength ();

                try {
                    // If conversion to a typed message fails, the untyped message is still stored
                    // below and parsing continues.
                    estSmlMsg = estSmlCoder.getSmlMessage (estSmlMsg);
                    // stop after the close message
                    if (estSmlCoder.isMsgIdEqual (estSmlMsg.getLMessageId (), 512L) == true)
                        bDone = true;
                }

                catch (Exception e) {
                    e.printStackTrace ();
                }

                vMessages.add (estSmlMsg);
            } // while

        }

        catch (Exception e) {

            // A failure in importSmlMsg ends the parse. It is recorded here and not rethrown. The
            // input bytes and the stripped bytes are both attached, together with the coder's own
            // error log.
            String strErr = EAO_String.getStrErrorMsg (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrImportFile") + EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrSmlCoder"),
                    e);
            eaoLeLastErr = new EAO_LogEntryHelper (strErr);
            eaoLeLastErr.setLogEntryType (4);
            EAO_LogEntry eaoLeHlp = null;
            eaoLeHlp = new EAO_LogEntryHelper (bytNewRawData);
            eaoLeHlp.setLogEntryType (8);
            eaoLeLastErr.addTreeChild (eaoLeHlp);
            eaoLeHlp = new EAO_LogEntryHelper (bytRawData);
            eaoLeHlp.setLogEntryType (8);
            eaoLeLastErr.addTreeChild (eaoLeHlp);
            eaoLeLastErr.addTreeChild (estSmlCoder.getLastErrorLog ());
        } // catch
    }

    private void runExportReq (OutputStream osDst) throws Exception {

        // Increment first: every early exit below has to decrement again.
        nDepthExportReq++;
        if (1 < nDepthExportReq) {
            nDepthExportReq--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrRunExportReqIsActive")));
        }

        if ((vMessages == null) || (vMessages.size () < 2)) {
            nDepthExportReq--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrExportMinAnzMessages")));
        }

        Vector vRequests = new Vector();
        int n;
        for (n = 0; n < vMessages.size (); n++) {
            EST_SmlMsg estSmlMsg = (EST_SmlMsg) vMessages.elementAt (n);
            if (estSmlMsg.isRequest () == true) {
                vRequests.add (estSmlMsg);
            }
        }

        // The request messages alone must include at least an open and a close.
        if (2 > vRequests.size ()) {
            nDepthExportReq--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrExportMinAnzMessages")));
        }

        EST_SmlOpen estSmlOpen = null;
        EST_SmlClose estSmlClose = null;
        try {
            n = vRequests.size ();
            // The first request must be an EST_SmlOpen and the last an EST_SmlClose. A
            // ClassCastException here turns into the missing open/close error.
            estSmlOpen = (EST_SmlOpen) vRequests.elementAt (0);
            estSmlClose = (EST_SmlClose) vRequests.elementAt (n-1);
        }

        catch (Exception e) {
            nDepthExportReq--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrExportMissingOpenOrClose")));
        }

        // write directly into the target if it is a ByteArrayOutputStream
        ByteArrayOutputStream os = null;
        // Exact class test, so subclasses get a temporary buffer. In the direct case, bytRawData
        // and the callback's byte view also include whatever the target held before.
        if (ByteArrayOutputStream.class == osDst.getClass ()) {
            os = (ByteArrayOutputStream) osDst;
        } else {
            os = new ByteArrayOutputStream (N_BOS_INITIAL_SIZE);
        }

        try {
        // Export -->

        estSmlOpen.setCoder (estSmlCoder);
        if (eaoCryptoCb == null) {
            estSmlOpen.exportReq (os);
        }

        else {
            // The open message's callback gets null. Each later callback gets all bytes written so
            // far.
            os.write (eaoCryptoCb.cryptoExport (estSmlOpen, null));
        }

        // Only the messages between open and close. Example: with 4 requests, indices 1 and 2 are
        // exported.
        for (n = 1; n < vRequests.size () - 1; n++) {
            // Lets other threads run between messages.
            Thread.yield ();

            EST_SmlMsg estSmlMsg = (EST_SmlMsg) vRequests.elementAt (n);
            // Sets the coder on the shared message objects themselves, since they are not copies.
            estSmlMsg.setCoder (estSmlCoder);
            if (eaoCryptoCb == null) {
                estSmlMsg.exportReq (os);
            }

            else {
                os.write (eaoCryptoCb.cryptoExport (estSmlMsg, os.toByteArray ()));
            }

        } // for

        estSmlClose.setCoder (estSmlCoder);
        if (eaoCryptoCb == null) {
            estSmlClose.exportReq (os);
        }

        else {
            os.write (eaoCryptoCb.cryptoExport (estSmlClose, os.toByteArray ()));
        }

        // <--

        bytRawData = os.toByteArray ();

        if (os != osDst) {
            // With a temporary buffer, the whole result is copied to the target in one write.
            osDst.write (bytRawData);
        }

        } finally {
            nDepthExportReq--;
        }
    }

    private void runExportRes (OutputStream osDst) throws Exception {

        nDepthExportRes++;
        if (1 < nDepthExportRes) {
            nDepthExportRes--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrRunExportResIsActive")));
        }

        if ((vMessages == null) || (vMessages.size () < 2)) {
            nDepthExportRes--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrExportMinAnzMessages")));
        }

        Vector vResponses = new Vector();
        int n;
        for (n = 0; n < vMessages.size (); n++) {
            EST_SmlMsg estSmlMsg = (EST_SmlMsg) vMessages.elementAt (n);
            if (estSmlMsg.isRequest () == false) {
                vResponses.add (estSmlMsg);
            }
        }

        if (2 > vResponses.size ()) {
            nDepthExportRes--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrExportMinAnzMessages")));
        }

        EST_SmlOpen estSmlOpen = null;
        EST_SmlClose estSmlClose = null;
        try {
            n = vResponses.size ();
            estSmlOpen = (EST_SmlOpen) vResponses.elementAt (0        );
            estSmlClose = (EST_SmlClose) vResponses.elementAt (n-1        );
        }

        catch (Exception e) {
            nDepthExportRes--;
            throw (new Exception (EST_ResTexte.getStringMw ("EST_DefaultSmlFile.STR.ErrExportMissingOpenOrClose")));
        }

        // Unlike runExportReq, this always uses its own buffer. So bytRawData holds only this
        // export, which is then copied to osDst.
        ByteArrayOutputStream os = new ByteArrayOutputStream ();

        try {
        // Export -->

        estSmlOpen.setCoder (estSmlCoder);
        if (eaoCryptoCb == null) {
            estSmlOpen.exportRes (os);
        }

        else {
            os.write (eaoCryptoCb.cryptoExport (estSmlOpen, null));
        }

        for (n = 1; n < vResponses.size () - 1; n++) {
            Thread.yield ();

            EST_SmlMsg estSmlMsg = (EST_SmlMsg) vResponses.elementAt (n);
            estSmlMsg.setCoder (estSmlCoder);
            if (eaoCryptoCb == null) {
                estSmlMsg.exportRes (os);
            }

            else {
                os.write (eaoCryptoCb.cryptoExport (estSmlMsg, os.toByteArray ()));
            }

        } // for

        estSmlClose.setCoder (estSmlCoder);
        if (eaoCryptoCb == null) {
            estSmlClose.exportRes (os);
        }

        else {
            os.write (eaoCryptoCb.cryptoExport (estSmlClose, os.toByteArray ()));
        }

        // <--

        bytRawData = os.toByteArray ();

        osDst.write (bytRawData);

        } finally {
            nDepthExportRes--;
        }
    }

    private Vector getReqOrResList (boolean bWithOpenClose, boolean bRequest) {

        Vector vResult = new Vector();

        if ((vMessages == null) || (vMessages.size () <= 0)) {
            return (vResult);
        }

        int nStart, nEnd;
        // The first and last positions of the whole list are dropped, not the first and last of
        // the chosen kind. Fewer than 3 messages therefore give an empty result. Example: with 5
        // messages, indices 1 to 3 are checked.
        if (bWithOpenClose == false) {
            nStart = 1;
            nEnd = vMessages.size () - 1; if (! (nStart < nEnd)) {
                return (vResult);
            }
        } // if
        else {
            nStart = 0;
            nEnd = vMessages.size ();
        }

        for (int n = nStart; n < nEnd; n++) {
            // Elements that are not EST_SmlMsg, or are null, are skipped without notice.
            try {
                EST_SmlMsg estSmlMsg = (EST_SmlMsg) vMessages.elementAt (n);
                if (bRequest == estSmlMsg.isRequest ()) {
                    vResult.add (estSmlMsg);
                }
            }

            catch (Exception exIgnored) {
            } // catch

        } // for

        return (vResult);
    }
}
