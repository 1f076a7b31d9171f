/*
 * Models one SML Open message that can be either a request or a response. The two share one set of
 * fields and branch on isRequest from the base class. Each field lives in two forms: a typed field
 * here, and encoded raw bytes with index lists held by the base class. Each getter returns its
 * field if it is set, otherwise decodes it from the raw bytes and caches it, and each setter
 * stores the value and drops the raw bytes. The copy constructor turns a request into its response
 * or adopts the raw data of a generic decoded message. Export builds a body tree whose child order
 * must match the index constants, and getContent renders the fields into a log tree.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.InputStream;
import java.io.OutputStream;

/** This class represents the SML Open message, both as request and as response. */
public class EST_SmlOpen
extends EST_DefaultSmlMsg
{
  // Konstanten

  public final static long L_SML_MSGID_OPEN = 0x0100L;

  // Interne Konstanten

  private final static int N_IDX_MSG_OPEN_BASE   = 0x00;
  /**
   * Body slot positions, used as keys into nRawIdxBody. In the request layout the codepage is slot
   * 0, client id 1, file id 2, server id 3, username 4, password 5 and version 6. The response
   * shares slots 0 to 3 but holds the reference time at 4 and the version at 5, so slots 4 and 5
   * mean different fields depending on direction. The export methods add their children in exactly
   * this order.
   */
  private final static int N_IDX_CODEPAGE        = N_IDX_MSG_OPEN_BASE + 0;
  private final static int N_IDX_CLIENT_ID       = N_IDX_MSG_OPEN_BASE + 1;
  private final static int N_IDX_REQ_FILE_ID     = N_IDX_MSG_OPEN_BASE + 2;
  private final static int N_IDX_SERVER_ID       = N_IDX_MSG_OPEN_BASE + 3;
  private final static int N_IDX_USERNAME        = N_IDX_MSG_OPEN_BASE + 4;
  private final static int N_IDX_PASSWORD        = N_IDX_MSG_OPEN_BASE + 5;
  private final static int N_IDX_REQ_VERSION     = N_IDX_MSG_OPEN_BASE + 6;
  private final static int N_IDX_RES_REF_TIME    = N_IDX_MSG_OPEN_BASE + 4;
  private final static int N_IDX_RES_VERSION     = N_IDX_MSG_OPEN_BASE + 5;

  // Attributen

  private transient byte[] bytCodepage = null;
  /**
   * Field caches. Null means neither set nor decoded yet, which makes the matching getter fall
   * back to the raw data. Being transient, they are skipped by Java serialization.
   */
  private transient byte[] bytClientId = null;
  private transient byte[] bytReqFileId = null;
  private transient byte[] bytServerId = null;
  private transient byte[] bytUsername = null;
  private transient byte[] bytPassword = null;
  /**
   * Kept as the Long the coder returns for an unsigned value; getNVersion exposes only its low
   * byte.
   */
  private transient Long lVersion = null;
  private transient EST_SmlTime objRefTime = null;

  // Zwischengespeicherte Klasse EST_DefaultSmlMsg
  static Class clsDefaultSmlMsg;

  // Konstruktoren

  public EST_SmlOpen() {
    super();

    // Any failure while setting the message id is only printed, so this constructor itself never
    // throws.
    try {
      // Message Id setzen!
      super.setLMessageId(EST_SmlOpen.L_SML_MSGID_OPEN);
    }
    catch (Exception objErr) {
      objErr.printStackTrace();
    }
  }

  /**
   * Derives a message from an existing one. An Open request becomes its response: header
   * attributes plus the codepage and id fields are copied and the direction is flipped. A message
   * of exactly the generic class has its header and raw bytes adopted, so the getters decode
   * lazily. Anything else, including an Open that is already a response, ends in the exception at
   * the bottom.
   */
  public EST_SmlOpen(EST_SmlMsg objSourceMsg) throws Exception {
    this();

    // Vorbereitung
    EST_SmlOpen objMsgOpen = null;
    EST_DefaultSmlMsg objMsgDefaultSml = null;

    // Prüfen auf eine Open Request Message
    try {
      // A source that is not an Open message makes this cast throw ClassCastException, which is
      // swallowed so objMsgOpen stays null. A null source also gets past this block but then
      // throws NullPointerException at getClass.
      objMsgOpen = (EST_SmlOpen)objSourceMsg;

      if(!(objMsgOpen.isRequest())) {
        objMsgOpen = null;
      }
    }
    catch (Exception objErr) {
      // NOP
    }

    // DefaultSml?
    Class clsDflt = EST_SmlOpen.clsDefaultSmlMsg;

    // The Class object is looked up by name only while the static cache is empty; later calls
    // reuse it.
    if(clsDflt == null) {
      try {
        clsDflt = Class.forName("de.pririria.pack.est.EST_DefaultSmlMsg");
      }
      catch (ClassNotFoundException objErr) {
        // A missing class is rethrown as an Error rather than as the Exception this constructor
        // declares.
        throw new NoClassDefFoundError(objErr.getMessage());
      }

      EST_SmlOpen.clsDefaultSmlMsg = clsDflt;
    }

    // Exact class comparison: subclasses of the generic message, this class included, never take
    // the raw-import path.
    if(clsDflt == objSourceMsg.getClass()) {
      objMsgDefaultSml = (EST_DefaultSmlMsg)objSourceMsg;
    }

    // Wenn wir eine Request haben, generieren wir eine Response Msg
    if(objMsgOpen != null) {
      // Copy the vital attributes
      super.setBytTransactionId(objMsgOpen.getBytTransactionId());
      super.setNGroupNo(objMsgOpen.getNGroupNo());
      super.setNAboOnErr(objMsgOpen.getNAboOnErr());
      super.setCoder(objMsgOpen.getCoder());
      super.setNMessageCrc(objMsgOpen.getNMessageCrc());

      // Response attributes
      setBytCodepage(objMsgOpen.getBytCodepage());

      // Username, password, reference time and version are not copied, so the new response leaves
      // them null.
      setBytClientId(objMsgOpen.getBytClientId());
      setBytServerId(objMsgOpen.getBytServerId());
      setBytReqFileId(objMsgOpen.getBytReqFileId());

      // Setting Type-info
      super.setBRequest(false);

      return;
    }

    // Wenn wir eine Roh-Daten haben, importieren wir Raw Daten
    if(objMsgDefaultSml != null) {
      super.setBytTransactionId(objMsgDefaultSml.getBytTransactionId());
      super.setNGroupNo(objMsgDefaultSml.getNGroupNo());
      super.setNAboOnErr(objMsgDefaultSml.getNAboOnErr());
      super.setCoder(objMsgDefaultSml.getCoder());
      // Unlike the request path, the message id is taken from the source, overwriting the Open id
      // set by this(). The raw bytes and index lists are then adopted as they are.
      super.setLMessageId(objMsgDefaultSml.getLMessageId());
      super.setNMessageCrc(objMsgDefaultSml.getNMessageCrc());

      // Rohdaten übernehmen
      super.setRaw(objMsgDefaultSml.getRawData(), objMsgDefaultSml.getRawIdxList(), objMsgDefaultSml.getRawIdxBody(), true);

      return;
    }

    // Wenn wir kein geeignetes Source-Objekt fanden...
    throw new Exception(EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrNoSuitableMsg"));
  }

  // Methoden

  public byte[] getBytCodepage() throws Exception {
    // Schneller Weg...
    if(bytCodepage != null) return bytCodepage;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // nRawIdxBody maps the body slot to an entry of nRawIdxList, whose value is handed to the
      // coder as the position of the octet string inside bytRawData. A non-null result is cached
      // for the fast path; a null result leaves the field null, so the next call decodes again.
      bytCodepage = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_CODEPAGE]]);
    }

    return bytCodepage;
  }

  public void setBytCodepage(byte[] bytNewCodepage) throws Exception {
    // Dropping the raw bytes keeps them from disagreeing with the new value. The next export then
    // stores freshly encoded bytes, because it only calls setRaw when bytRawData is null.
    bytCodepage = bytNewCodepage;

    // Re-Export nötig
    super.clrRawData();
  }

  public byte[] getBytClientId() throws Exception {
    // Schneller Weg...
    if(bytClientId != null) return bytClientId;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      bytClientId = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_CLIENT_ID]]);
    }

    return bytClientId;
  }

  public void setBytClientId(byte[] bytNewClientId) throws Exception {
    bytClientId = bytNewClientId;

    // Re-Export nötig
    super.clrRawData();
  }

  public byte[] getBytReqFileId() throws Exception {
    // Schneller Weg...
    if(bytReqFileId != null) return bytReqFileId;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      bytReqFileId = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_REQ_FILE_ID]]);
    }

    return bytReqFileId;
  }

  public void setBytReqFileId(byte[] bytNewReqFileId) throws Exception {
    bytReqFileId = bytNewReqFileId;

    // Re-Export nötig
    super.clrRawData();
  }

  public byte[] getBytServerId() throws Exception {
    // Schneller Weg...
    if(bytServerId != null) return bytServerId;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      bytServerId = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_SERVER_ID]]);
    }

    return bytServerId;
  }

  public void setBytServerId(byte[] bytNewServerId) throws Exception {
    bytServerId = bytNewServerId;

    // Re-Export nötig
    super.clrRawData();
  }

  public byte[] getBytUsername() throws Exception {
    // Schneller Weg...
    if(bytUsername != null) return bytUsername;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // Slot 4 holds the username only in the request layout.
      bytUsername = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_USERNAME]]);
    }

    return bytUsername;
  }

  public void setBytUsername(byte[] bytNewUsername) throws Exception {
    bytUsername = bytNewUsername;

    // Re-Export nötig
    super.clrRawData();
  }

  public byte[] getBytPassword() throws Exception {
    // Schneller Weg...
    if(bytPassword != null) return bytPassword;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // Slot 5 holds the password only in the request layout.
      bytPassword = estSmlCoder.getValAsOctStr(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_PASSWORD]]);
    }

    return bytPassword;
  }

  public void setBytPassword(byte[] bytNewPassword) throws Exception {
    bytPassword = bytNewPassword;

    // Re-Export nötig
    super.clrRawData();
  }

  public EST_SmlTime getObjRefTime() throws Exception {
    // Schneller Weg...
    if(objRefTime != null) return objRefTime;

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // The reference time is a structured value, so the coder receives the whole index list plus
      // the slot's entry rather than a single position.
      objRefTime = estSmlCoder.getValAsSmlTime(bytRawData, nRawIdxList, nRawIdxBody[N_IDX_RES_REF_TIME]);
    }

    return objRefTime;
  }

  public void setObjRefTime(EST_SmlTime objNewTime) throws Exception {
    objRefTime = objNewTime;

    // Re-Export nötig
    super.clrRawData();
  }

  public Integer getNVersion() throws Exception {
    // Schneller Weg...
    if(lVersion != null) {
      // Only the low eight bits are reported: a stored value of 0x0102 yields 2.
      return new Integer((int)(lVersion.longValue() & 0x000000ff));
    }

    // Gibt es eventuell rohe Daten?
    if(estSmlCoder != null && bytRawData != null && nRawIdxList != null) {
      // The version sits at slot 6 in a request and at slot 5 in a response, so the direction
      // decides which index is read.
      if(this.isRequest()) {
        // Client Request
        lVersion = estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_REQ_VERSION]]);
      }
      else {
        // Server response
        lVersion = estSmlCoder.getValAsUnsigned(bytRawData, nRawIdxList[nRawIdxBody[N_IDX_RES_VERSION]]);
      }
    }

    if(lVersion != null) {
      return new Integer((int)(lVersion.longValue() & 0x000000ff));
    }

    // Reached when the version was neither set nor found in raw data.
    return null;
  }

  public void setNVersion(Integer nNewVersion) throws Exception {
    if(nNewVersion == null) {
      lVersion = null;
    }
    else {
      // The value is widened to Long unchanged, but getNVersion masks it on the way out: 300 reads
      // back as 44 (300 minus 256).
      lVersion = new Long(nNewVersion.intValue());
    }

    // Re-Export nötig
    super.clrRawData();
  }

  // Override EAO_LogEntry

  public EAO_LogEntry getContent() {
    // Extends the base log tree with one child entry per Open field, in wire order. Each field is
    // read inside its own try, so one failing getter only turns its own entry into a fallback
    // text.
    EAO_LogEntry eaoLeRes = super.getContent();

    // Prüfen auf eine Request
    boolean bIsRequest;

    // Without the direction no field can be treated as mandatory or optional. A failure here
    // therefore appends a single type-4 entry and returns.
    try {
      bIsRequest = super.isRequest();
    }
    catch (Exception objErr) {
      String strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrCheckingRequest");
      int nResType = 4;

      EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);

      return eaoLeRes;
    }

    // Codepage
    String strHlp;
    int nResType;

    try {
      byte[] bytHlp = this.getBytCodepage();

      if(bytHlp != null) {
        // Rendered as 0x plus the hex form, followed by the bytes decoded with the platform
        // default charset inside <'...'>. For example, the ASCII bytes of UTF end in <'UTF'>.
        strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytHlp)).append(" <'").append(new String(bytHlp)).append("'>").toString();
        strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.Codepage"))).append(strHlp).toString();
      }
      else {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoCodepage");
      }

      nResType = 2;
    }
    catch (Exception objErr) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoCodepage");
      nResType = 2;
    }

    // The codepage entry is always type 2; a missing codepage and an unreadable one share the
    // NoCodepage text.
    EAO_LogEntry eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);

    // Dem Rückgabe-Baum anhängen
    eaoLeRes.addTreeChild(eaoLeHlp);

    // Client-ID
    if(bIsRequest) {
      // Request, client-ID is mandatory
      try {
        // Requests pass false to toStringSrvOrClnId here, while the response branch passes true. A
        // failure gives type 4 for requests but only type 2 for responses.
        strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.ClientId"))).append(EST_SmlTools.toStringSrvOrClnId(this.getBytClientId(), false)).toString();
        nResType = 2;
      }
      catch (Exception objErr) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrClientId");
        nResType = 4;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);
    }
    else{
      // Response, client-ID is optional!
      try {
        strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.OptClientId"))).append(EST_SmlTools.toStringSrvOrClnId(this.getBytClientId(), true)).toString();
        nResType = 2;
      }
      catch (Exception objErr) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoClientId");
        nResType = 2;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    // Req-FileID
    try {
      // There is no null check here. A missing file id reaches new String(null), which throws
      // NullPointerException, so the catch logs it with type 4.
      byte[] bytHlp = this.getBytReqFileId();

      strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytHlp)).append(" <'").append(new String(bytHlp)).append("'>").toString();
      strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.ReqFileId"))).append(strHlp).toString();
      nResType = 2;
    }
    catch (Exception objErr) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrReqFileId");
      nResType = 4;
    }

    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);

    // Dem Rückgabe-Baum anhängen
    eaoLeRes.addTreeChild(eaoLeHlp);

    // Server-ID
    if(bIsRequest) {
      // Request, server-ID is optional!
      try {
        // In a request a missing server id is not an error, so both null and a failure give the
        // NoServerId text with type 2.
        byte[] bytHlp = this.getBytServerId();

        if(bytHlp != null) {
          strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.OptServerId"))).append(EST_SmlTools.toStringSrvOrClnId(bytHlp, false)).toString();
        }
        else {
          strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoServerId");
        }

        nResType = 2;
      }
      catch (Exception objErr) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoServerId");
        nResType = 2;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);
    }
    else {
      // Response, server-ID is mandatory
      try {
        // In a response both a null server id and a failure give the ErrServerId text with type 4.
        byte[] bytHlp = this.getBytServerId();

        if(bytHlp != null) {
          strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.ServerId"))).append(EST_SmlTools.toStringSrvOrClnId(bytHlp, false)).toString();
          nResType = 2;
        }
        else {
          strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrServerId");
          nResType = 4;
        }
      }
      catch (Exception objErr) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrServerId");
        nResType = 4;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    // Request only vals
    if(bIsRequest) {
      // Username
      try {
        byte[] bytHlp = this.getBytUsername();

        if(bytHlp != null) {
          strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytHlp)).append(" <'").append(new String(bytHlp)).append("'>").toString();
          strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.Username"))).append(strHlp).toString();
        }
        else {
          strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoUsername");
        }

        nResType = 2;
      }
      catch (Exception objErr) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoUsername");
        nResType = 2;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);

      // Password (nur maskiert ausgeben)
      try {
        // Only the presence of the password is shown. Its bytes are replaced by a fixed mask and
        // never reach the log text.
        byte[] bytHlp = this.getBytPassword();

        if(bytHlp != null) {
          strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.Password"))).append("********").toString();
        }
        else {
          strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoPassword");
        }

        nResType = 2;
      }
      catch (Exception objErr) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoPassword");
        nResType = 2;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    // Response only vals
    if(!bIsRequest) {
      // Reference time
      EAO_LogEntry eaoLeDet;

      try {
        // A null reference time makes this call throw NullPointerException, so absence is reported
        // through the catch. When present, the time's own log tree is nested under the label
        // entry.
        eaoLeDet = this.getObjRefTime().getContent();

        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.RefTime");
        nResType = 2;
      }
      catch (Exception objErr) {
        eaoLeDet = null;
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoRefTime");
        nResType = 2;
      }

      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);

      if(eaoLeDet != null) eaoLeHlp.addTreeChild(eaoLeDet);

      // Dem Rückgabe-Baum anhängen
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    // SML Version
    try {
      // getNVersion is called twice; the second call returns from the cached lVersion.
      if(this.getNVersion() != null) {
        strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlOpen.STR.Version"))).append(this.getNVersion().intValue()).toString();
        nResType = 2;
      }
      else {
        strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoVersion");
        nResType = 2;
      }
    }
    catch (Exception objErr) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlOpen.STR.NoVersion");
      nResType = 2;
    }

    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);

    // Dem Rückgabe-Baum anhängen
    eaoLeRes.addTreeChild(eaoLeHlp);

    return eaoLeRes;
  }

  // Override EST_DefaultSmlMsg

  protected void runImportReqOrRes(InputStream inpImportData) throws Exception {
    // Wir sind nicht in der Lage einen Import durchzuführen,
    // also werfen wir einen Fehler...
    throw new Exception(EST_ResTexte.getStringMw("EST_SmlOpen.STR.ErrNotImplemented"));
  }

  /**
   * Encodes a request. Seven body children are added in slot order 0 to 6, wrapped in the header
   * tree from the base class and written by the coder, which also returns the encoded bytes.
   */
  protected void runExportReq(OutputStream oupExport) throws Exception {
    // Hilfsobjekte
    EST_Tree estTree;
    EST_DefaultTree estDtVal;
    byte[] bytHlp;
    EST_SmlMsg estMsg;

    // Vorbereiten der Nutz-Daten
    estTree = new EST_DefaultTree();

    // The getters are used instead of the fields, so values that exist only in the raw data are
    // decoded before being re-encoded.
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytCodepage());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytClientId());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytReqFileId());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytServerId());
    estTree.addTreeChild(estDtVal);

    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytUsername());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytPassword());
    estTree.addTreeChild(estDtVal);
    
    // The version passes through getNVersion, so only its masked low byte is encoded.
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, this.getNVersion());
    estTree.addTreeChild(estDtVal);

    // Generieren der nötigen KopfDaten
    EST_Tree estTreeHlf = super.getSmlMessageAsTree(estTree);
    bytHlp = estSmlCoder.exportTree(estTreeHlf, oupExport);

    // Falls wir noch keine Rohdaten haben, haben wir diese jetzt
    if(bytRawData == null) {
      // When no raw bytes exist, whether never set or cleared by a setter, the written bytes are
      // decoded again to obtain index lists and stored with setRaw, so the getters can decode from
      // them. Raw data that is already present is left untouched.
      estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }
  }

  /**
   * Encodes a response with six body children. Username and password are not part of this layout,
   * so the reference time takes slot 4 and the version slot 5.
   */
  protected void runExportRes(OutputStream oupExport) throws Exception {
    // Hilfsobjekte
    EST_Tree estTree;
    EST_DefaultTree estDtVal;
    byte[] bytHlp;
    EST_SmlMsg estMsg;

    // Vorbereiten der Nutz-Daten
    estTree = new EST_DefaultTree();

    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytCodepage());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytClientId());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytReqFileId());
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytServerId());
    estTree.addTreeChild(estDtVal);

    // An absent reference time still adds an empty tree, which keeps the version at slot 5.
    if(this.getObjRefTime() != null) {
      estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF, this.getObjRefTime().getExportTree());
    }
    else {
      estDtVal = new EST_DefaultTree();
    }
    estTree.addTreeChild(estDtVal);
    
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_UNSIGNED, this.getNVersion());
    estTree.addTreeChild(estDtVal);

    // Generieren der nötigen KopfDaten
    EST_Tree estTreeHlf = super.getSmlMessageAsTree(estTree);
    bytHlp = estSmlCoder.exportTree(estTreeHlf, oupExport);

    // Falls wir noch keine Rohdaten haben, haben wir diese jetzt
    if(bytRawData == null) {
      // Same raw-data refresh as in runExportReq: the written bytes are re-read only when
      // bytRawData is null.
      estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }
  }
}
