package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_ProtoSuite;

import java.util.Arrays;
import java.util.Vector;

/** Holds an SML request/response file pair together with the SML open and command parameters */
public class EST_MetaBox implements java.io.Serializable {
  /**
   * Changing this value makes previously serialized boxes unreadable.
   */
  public static final long serialVersionUID = 904464230456728505L;
  /** minimum number of messages of a complete SML file (open and close) */
  public static final int N_MIN_MSG_COUNT = 2;

  /** the string required to submit in SML of OPEN.Request in 'reqFileId' */
  public String strReqFileId = null;

    /** the String to be used on normal OPEN.Requests in the SML attribute "server-ID" */
    public String strOpenSrvId = null;
    /** the String to be used on normal OPEN.Requests in the SML attribute "client-ID" */
    public String strOpenClnId = null;

    /** the username to pass on every OPEN.request in SML */
    public String strOpenUser = null;
    /** the password to pass on every OPEN.request in SML */
    public String strOpenPass = null;

    /** the String to be used on command requests in the SML attribute "server-ID" */
    public String strCmdSrvId = null;
    /** the username to pass on command requests in SML */
    public String strCmdUser = null;
    /** the password to pass on command requests in SML */
    public String strCmdPass = null;

    public String strCmd2OpIdUser = null;
    public String strCmd2OpIdPass = null;

    public int nDialect = 0;
    public boolean bSendOnly = false;
    public boolean bRecvOnly = false;
    /** the number of responses to receive */
    public int nMaxToRecv = 1;

    /** the received messages */
    public java.util.Vector vRecvdMessages = null;
    /** the messages to send */
    public java.util.Vector vSendMessages = null;

    /** see class ECO_ProtoSuite - protocol information for this request file */
    public ECO_ProtoSuite ecoPsuite = null;
    /** error text of the last response file check, null if the check passed */
    public transient String strErrResFile = null;

    /** the I/O log entries */
    public java.util.Vector vIoLogger = null;

    /** the initial size of the byte array output streams */
    private static final int N_BOS_INITIAL_SIZE = 1048576;

  /** true if this box is used on the server side */
  protected boolean bRunAsServer = false;

    /** the raw bytes of the response file */
    protected byte[] bytRawResponse = null;
    /** the raw bytes of the request file */
    protected byte[] bytRawRequest = null;

  /** @serial */
  private ECO_PropSML ecoPropSml = null;
  /** the EST_SmlFile object transient because the data is streamed as rawMsg */
  private transient EST_SmlFile estReqFile = null;
  /** the EST_SmlFile object transient because the data is streamed as rawMsg */
  private transient EST_SmlFile estResFile = null;
  /**
   * Cached content trees; clrFiles resets both.
   */
  private transient EAO_LogEntry eaoLeReqContent = null;
  private transient EAO_LogEntry eaoLeResContent = null;

  /** Empty constructor */
  public EST_MetaBox() {}
  
  public EST_MetaBox(EST_MetaBox estMetaBox)
  {
    // A null source leaves all defaults.
    if (estMetaBox == null)
      return;

    strCmd2OpIdPass = estMetaBox.strCmd2OpIdPass;
    strCmd2OpIdUser = estMetaBox.strCmd2OpIdUser;
    strCmdPass = estMetaBox.strCmdPass;
    strCmdSrvId = estMetaBox.strCmdSrvId;
    strCmdUser = estMetaBox.strCmdUser;
    strOpenClnId = estMetaBox.strOpenClnId;
    strOpenPass = estMetaBox.strOpenPass;
    strOpenSrvId = estMetaBox.strOpenSrvId;
    strOpenUser = estMetaBox.strOpenUser;
    strReqFileId = estMetaBox.strReqFileId;
    // The fields are copied directly rather than through setEcoPropSml, so the source's string
    // fields win even if they differ from its ecoPropSml.
    ecoPropSml = estMetaBox.ecoPropSml;
    nDialect = estMetaBox.nDialect;
    bSendOnly = estMetaBox.bSendOnly;
    bRecvOnly = estMetaBox.bRecvOnly;
    nMaxToRecv = estMetaBox.nMaxToRecv;
    bRunAsServer = estMetaBox.bRunAsServer;
    // The I/O log vector is shared by reference, so entries added through either box appear in
    // both. Files, raw bytes, message vectors and ecoPsuite are not copied.
    vIoLogger = estMetaBox.vIoLogger;
    return;
  }

  public EST_MetaBox(ECO_PropSML ecoSmlPar) { super(); setEcoPropSml(ecoSmlPar); }
  /** Construct a meta box instance with the given server mode */
  public EST_MetaBox(boolean runAsServer) { this.bRunAsServer = runAsServer; }

  /** Construct a meta box instance with the given SML properties and server mode */
  public EST_MetaBox(ECO_PropSML ecoSmlPar, boolean runAsServer) { setEcoPropSml(ecoSmlPar); this.bRunAsServer = runAsServer; }

  /** creates a response file for the given request file:
   *  <br> OPEN (or an attention if the first message is no OPEN), an attention for each inner message
   *  and CLOSE (or an attention if the last message is no CLOSE)
   * @return the created response file */
  public EST_SmlFile createResFile(EST_SmlFile estSmlReqFile) throws Exception
  {
    EST_SmlMsg estSmlMsg = null;
    EST_SmlMsg estOpenRes = null;
    EST_SmlMsg estCloseRes = null;

    if (estSmlReqFile == null)
      throw new NullPointerException();
    else
    {
      Vector vReqMsgs = estSmlReqFile.getReqList(true);
      if ((vReqMsgs == null) || (vReqMsgs.size() <= 0))
        throw new Exception(EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrMinMsgSize"));

      estSmlMsg = (EST_SmlMsg)vReqMsgs.firstElement();
      if (EST_SmlOpen.class != estSmlMsg.getClass())
        estOpenRes = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_OBIS_ATT_ERR_NO_OPEN, EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrMsgWithoutOpen"));
      else
        estOpenRes = new EST_SmlOpen((EST_SmlOpen)estSmlMsg);

      // A single-message file is never checked for CLOSE; its one message is the first and the
      // last, so it is answered with the "no close" attention.
      if (N_MIN_MSG_COUNT <= vReqMsgs.size())
      {
        estSmlMsg = (EST_SmlMsg)vReqMsgs.lastElement();
        if (EST_SmlClose.class != estSmlMsg.getClass())
          estCloseRes = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_OBIS_ATT_ERR_NO_CLOSE, EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrMsgWithoutClose"));
        else
          estCloseRes = new EST_SmlClose((EST_SmlClose)estSmlMsg);
      }
      else
        estCloseRes = new EST_SmlAttention(estSmlMsg, EST_SmlAttention.STR_OBIS_ATT_ERR_NO_CLOSE, EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrMsgWithoutClose"));

      Vector vResMsgs = new Vector();
      vResMsgs.add(estOpenRes);
      // When the first request message is not an OPEN, the response holds only that one attention.
      // Example: requests OPEN, A, B, CLOSE give OPEN, attention, attention, CLOSE; requests A, B
      // give a single attention.
      if (EST_SmlOpen.class == estOpenRes.getClass())
      {
        // Only the messages between the first and the last get an attention. With 2 requests the
        // loop does not run; with 4 it adds 2.
        for (int n=1; n < (vReqMsgs.size()-1); n++)
        {
          // Every inner attention is built from the request message at the same index.
          EST_SmlAttention estSmlAtt = new EST_SmlAttention((EST_SmlMsg)vReqMsgs.elementAt(n), EST_SmlAttention.STR_ATT_FAIL, EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrMsgUnknown"));
          vResMsgs.add(estSmlAtt);
        }
        vResMsgs.add(estCloseRes);
      }

      EST_SmlFile estSmlResFile = new EST_DefaultSmlFile();
      estSmlResFile.setCoder(EST_SmlTools.getEstSmlCoder());
      for (int n=0; n < vResMsgs.size(); n++)
      {
        estSmlMsg = (EST_SmlMsg)vResMsgs.elementAt(n);
        estSmlResFile.addMessage(estSmlMsg);
      }

      setResFile(estSmlResFile);
      // setResFile took the raw bytes from the new file. They are dropped here so that hasRawRes
      // is false and writeObject exports the built file instead.
      bytRawResponse = null;
      return estSmlResFile;
    }
  }

  public boolean hasReqFile() {
    // An empty array counts as no raw data. A parsed file alone is enough.
    if ((bytRawRequest != null) && (bytRawRequest.length > 0))
      return true;
    if (estReqFile != null)
      return true;
    return false;
  }

  public boolean hasResFile()
  {
    if ((bytRawResponse != null) && (bytRawResponse.length > 0))
      return true;
    if (estResFile != null)
      return true;
    return false;
  }

  public boolean hasRawReq()
  {
    if ((bytRawRequest != null) && (bytRawRequest.length > 0))
      return true;
    return false;
  }

  public boolean hasRawRes()
  {
    if ((bytRawResponse != null) && (bytRawResponse.length > 0))
      return true;
    return false;
  }

  public boolean isServer()
  {
    return bRunAsServer;
  }

  /** sets the 'run as server' property */
  public void setRunAsServer(boolean bNewState) { this.bRunAsServer = bNewState; }

  public ECO_PropSML getEcoPropSml()
  {
    // Built once from the public fields and then cached, so later changes to those fields are not
    // reflected.
    if (ecoPropSml != null)
      return ecoPropSml;
    ecoPropSml = new ECO_PropSML();
    ecoPropSml.strOpenReqFileId = strReqFileId;
    ecoPropSml.strOpenClnId = strOpenClnId;
    ecoPropSml.strOpenSrvId = strOpenSrvId;
    ecoPropSml.strOpenUser = strOpenUser;
    ecoPropSml.strOpenPass = strOpenPass;
    ecoPropSml.strCmdSrvId = strCmdSrvId;
    ecoPropSml.strCmdUser = strCmdUser;
    ecoPropSml.strCmdPass = strCmdPass;
    ecoPropSml.strCmd2OpIdUser = strCmd2OpIdUser;
    ecoPropSml.strCmd2OpIdPass = strCmd2OpIdPass;
    return ecoPropSml;
  }

  /**
   * A null argument clears the object but keeps the fields, so the next getEcoPropSml rebuilds it
   * from them.
   */
  public void setEcoPropSml(ECO_PropSML ecoPropSml) {
    this.ecoPropSml = ecoPropSml;
    if (this.ecoPropSml != null)
    {
      strReqFileId = this.ecoPropSml.strOpenReqFileId;
      strOpenClnId = this.ecoPropSml.strOpenClnId;
      strOpenSrvId = this.ecoPropSml.strOpenSrvId;
      strOpenUser = this.ecoPropSml.strOpenUser;
      strOpenPass = this.ecoPropSml.strOpenPass;
      strCmdSrvId = this.ecoPropSml.strCmdSrvId;
      strCmdUser = this.ecoPropSml.strCmdUser;
      strCmdPass = this.ecoPropSml.strCmdPass;
      strCmd2OpIdUser = this.ecoPropSml.strCmd2OpIdUser;
      strCmd2OpIdPass = this.ecoPropSml.strCmd2OpIdPass;
    }
  }

  public byte[] getBytResultCode()
  {
    return EAO_ObisHelper.toBytArray(getStrResultCode());
  }

  public String getStrResultCode()
  {
    // Calling this parses and caches both files as a side effect. Any exception counts as failure.
    try
    {
      if ((getReqFile() == null) ||
          (getResFile() == null))
        return EST_SmlAttention.STR_ATT_FAIL;
    }
    catch (Exception e)
    {
      return EST_SmlAttention.STR_ATT_FAIL;
    }
    return EST_SmlAttention.STR_ATT_OK;
  }

  /**
   * Parameters, message vectors and the I/O log are kept.
   */
  public void clrFiles()
  {
    estReqFile = null;
    estResFile = null;
    strErrResFile = null;
    bytRawResponse = null;
    bytRawRequest = null;
    eaoLeReqContent = null;
    eaoLeResContent = null;
    return;
  }

  /** stores the file as request or response file, depending on its first message */
  public void setReqOrResFile(EST_SmlFile estNewFile)
    throws Exception
  {
    if (estNewFile == null)
      return;
    // The box is cleared even when the new file is neither stored as request nor as response. An
    // empty file without an error log leaves the box empty.
    clrFiles();

    java.util.Vector vMessages = estNewFile.getMsgList();
    if (vMessages.size() <= 0)
    {
      EAO_LogEntry el = estNewFile.getLastErrorLog();
      if (el != null)
      {
        // An empty file with a parser error log is stored as request, and that log becomes the
        // cached request content tree.
        bytRawRequest = estNewFile.getRawData();
        estReqFile = estNewFile;
        /* No need to process file since it contains no message, we just use the logEntry we got. */
        eaoLeReqContent = el;
      }
    }
    else if (((EST_SmlMsg)vMessages.elementAt(0)).isRequest())
    {
      estReqFile = estNewFile;
      bytRawRequest = estNewFile.getRawData();
      if (bytRawRequest == null)
      {
        // The initial size matches N_BOS_INITIAL_SIZE (1048576 bytes). The export runs only when
        // the file carries no raw bytes.
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(1048576);
        estReqFile.exportReq(bos);
        bytRawRequest = bos.toByteArray();
      }
    }
    else
    {
      // setResFile runs the response check first and sets estResFile, which the export below
      // relies on.
      setResFile(estNewFile);
      bytRawResponse = estNewFile.getRawData();
      if (bytRawResponse == null)
      {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(1048576);
        estResFile.exportRes(bos);
        bytRawResponse = bos.toByteArray();
      }
    }
    return;
  }

  /** clears all files and stores the given file as request file */
  protected void setRequestFile(EST_SmlFile estNewFile)
    throws Exception
  {
    if (estNewFile == null)
      return;
    clrFiles();
    estReqFile = estNewFile;
    // Unlike setReqOrResFile, this does not export the file when it has no raw bytes; writeObject
    // fills them in later.
    bytRawRequest = estNewFile.getRawData();
    return;
  }

  /** the internal request - parsed from the raw bytes or built as ping request */
  public EST_SmlFile getReqFile()
    throws Exception
  {
    if (estReqFile != null)
      return estReqFile;

    if (bytRawRequest != null)
    {
      // As in getResFile, the field is set before the import, so a failed import still leaves a
      // cached instance.
      estReqFile = new EST_DefaultSmlFile();
      estReqFile.setCoder(EST_SmlTools.getEstSmlCoder());
      estReqFile.importReqOrRes(bytRawRequest);
      return estReqFile;
    }

    // With no raw bytes and no parsed file, a ping request is built, but only when a client ID is
    // set. Otherwise the box has no request and this returns null.
    if (strOpenClnId == null)
      return null;

    // The generated ping is cached together with its raw bytes, so later calls and serialization
    // reuse the same request.
    estReqFile = EST_SmlTools.getReqFile_Ping(this);
    bytRawRequest = estReqFile.getRawData(true);
    return estReqFile;
  }

  /** the internal response - parsed from the raw bytes */
  public EST_SmlFile getResFile()
    throws Exception
  {
    if (estResFile != null)
      return estResFile;
    // The field is assigned before importing. If importReqOrRes throws, the next call returns this
    // instance without parsing again. Without raw bytes this returns null; there is no fallback as
    // in getReqFile.
    if (bytRawResponse == null)
      return null;
    estResFile = new EST_DefaultSmlFile();
    estResFile.setCoder(EST_SmlTools.getEstSmlCoder());
    estResFile.importReqOrRes(bytRawResponse);
    return estResFile;
  }

  /** stores the response file and checks it
    * @return null if the file is OK, otherwise the error text */
  public String setResFile(EST_SmlFile estResponseFile)
    throws Exception
  {
    EST_SmlMsg estSmlMsg = null;
    String strErr = null;

    if (estResponseFile == null)
    {
      estResFile = null;
      strErrResFile = null;
      bytRawResponse = null;
    }
    else
    {
      try
      {
        strErrResFile = null;
        estResFile = estResponseFile;
        bytRawResponse = estResponseFile.getRawData();

        // The vector of smlMsgs found in estResponseFile
        Vector vMessages = estResponseFile.getMsgList();
        // Checks run in order and only while no error is set, so the first failure is reported.
        // Example: a single message gives the size text followed by "1 / 2".
        if (N_MIN_MSG_COUNT > vMessages.size())
          strErrResFile = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_MetaBox.STR.chkResFile_ErrSize"))).append(vMessages.size()).append(" / ").append(N_MIN_MSG_COUNT).toString();

        if (strErrResFile == null)
        {
          if (EST_SmlClose.class != ((EST_SmlMsg)vMessages.lastElement()).getClass())
            strErrResFile = EST_ResTexte.getStringMw("EST_MetaBox.STR.chkResFile_ErrLastMsgNotClose");
        }

        if (strErrResFile == null)
        {
          estSmlMsg = (EST_SmlMsg)vMessages.firstElement();
          // A first message that is an attention is always an error. A failed attention reports
          // the text from chkSmlAttention; an OK attention reports that OK is not allowed.
          if ((EST_SmlOpen.class != estSmlMsg.getClass()) &&
              (EST_SmlAttention.class != estSmlMsg.getClass()))
            strErrResFile = EST_ResTexte.getStringMw("EST_MetaBox.STR.chkResFile_ErrFirstMsgNotOpenOrAtt");
          else if (EST_SmlOpen.class != estSmlMsg.getClass())
          {
            EST_SmlAttention estAtt = (EST_SmlAttention)estSmlMsg;
            strErr = EST_SmlTools.chkSmlAttention(estAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
            if (strErr != null)
              strErrResFile = strErr;
            else
              strErrResFile = EST_ResTexte.getStringMw("EST_MetaBox.STR.chkResFile_ErrAttOkNotAllowed");
          }
        }
      }
      catch (Exception e)
      {
        // Any exception from the check becomes error text instead of propagating, and a null
        // message falls back to toString.
        strErr = e.getMessage();
        if (strErr == null)
          strErr = e.toString();
        strErrResFile = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrWhileCheckingResFile"))).append(strErr).toString();
      }
    }

    // Return the result
    return strErrResFile;
  }

  /** sets the raw response bytes and drops the parsed response file */
  public void putResFile(byte[] bytNewRawResponse)
  {
    // The cached response content tree is dropped as well.
    bytRawResponse = bytNewRawResponse;
    eaoLeResContent = null;
    strErrResFile = null;
    estResFile = null;
    return;
  }

  /** sets the raw request bytes and drops the parsed request file */
  public void putReqFile(byte[] bytNewRawRequest)
  {
    bytRawRequest = bytNewRawRequest;
    // The response error text is cleared too, since getResContent reports it only in relation to a
    // request.
    strErrResFile = null;
    estReqFile = null;
    return;
  }

  /** returns the raw response bytes */
  public byte[] getRawRes()
  {
    return bytRawResponse;
  }

  /** returns the raw request bytes */
  public byte[] getRawReq()
  {
    return bytRawRequest;
  }

  /** copies the raw data, the I/O log and the message lists from another box */
  public void putRawData(EST_MetaBox estMBoxNewRawSrc)
  {
    if (estMBoxNewRawSrc == null)
      return;
    // Arrays and vectors are shared, not copied. The parsed files are dropped so they are parsed
    // again from the new bytes.
    strErrResFile = null;
    estResFile = null;
    estReqFile = null;
    bytRawRequest = estMBoxNewRawSrc.bytRawRequest;
    bytRawResponse = estMBoxNewRawSrc.bytRawResponse;
    vIoLogger = estMBoxNewRawSrc.vIoLogger;
    vRecvdMessages = estMBoxNewRawSrc.vRecvdMessages;
    vSendMessages = estMBoxNewRawSrc.vSendMessages;
    return;
  }

  /** appends the I/O log entries of another box */
  public void addIoLogEntries(EST_MetaBox estMBoxSrc)
  {
    if ((estMBoxSrc == null) ||
        (estMBoxSrc.vIoLogger == null))
      return;
    Vector vSrc = estMBoxSrc.vIoLogger;
    if (vSrc.size() <= 0)
      return;
    // Entries are appended by reference. A null or empty source changes nothing.
    if (vIoLogger == null)
      vIoLogger = new Vector();;
    for (int n=0; n < vSrc.size(); n++)
      vIoLogger.add(vSrc.elementAt(n));
    return;
  }

  /** @return the request content as log entry tree */
  public EAO_LogEntry getReqContent()
  {
    EAO_LogEntry       eaoLe  = null;
    String             strErr = null;

    if (eaoLeReqContent != null)
      return eaoLeReqContent;

    // Only raw bytes are parsed here. getReqFile is not called when bytRawRequest is null, so no
    // ping request is built for the content tree.
    if (estReqFile == null && bytRawRequest != null) {
      try {
        estReqFile = getReqFile();
      }
      catch (Exception exc) {
        strErr = exc.getMessage();
        if ((strErr == null) || (0 >= strErr.length()))
          strErr = exc.toString();
      }
    }

    // The parse error entry is not cached. A missing request yields a "no request file" warning,
    // and that warning is cached.
    if (strErr != null)
    {
      eaoLe = new EAO_LogEntryHelper(new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrParsingSmlRequest"))).append(strErr).toString());
      eaoLe.setLogEntryType(4);
      return eaoLe;
    }

    return (eaoLeReqContent = getContent(estReqFile, true));
  }

  /** @return the response content as log entry tree */
  public EAO_LogEntry getResContent()
  {
    String strErr = null;

    if (eaoLeResContent != null)
      return eaoLeResContent;
    // A failed response check is reported only when a request exists, as raw bytes or as a parsed
    // file. Without a request, the stored error is ignored and the response bytes are parsed and
    // shown instead.
    if (strErrResFile != null)
    {
      if ((bytRawRequest == null) && (estReqFile == null))
        strErr = null;
      else
        strErr = strErrResFile;
    }

    if ((estResFile == null) &&
        (strErr == null) &&
        (bytRawResponse != null))
    {
      // Clearing the error first makes strErr null again on a successful parse. The error entry
      // built below is not cached, so each call repeats the attempt.
      strErrResFile = null;
      try
      {
        estResFile = getResFile();
      }
      catch (Exception e)
      {
        strErr = e.getMessage();
        if ((strErr == null) || (0 >= strErr.length()))
          strErr = e.toString();
        strErrResFile = strErr;
      }
      strErr = strErrResFile;
    }

    EAO_LogEntry eaoLe = null;

    if (strErr != null)
    {
      // strErrResFile equals strErr on both paths that reach this point.
      eaoLe = new EAO_LogEntryHelper(new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrParsingSmlResponse"))).append(strErrResFile).toString());
      eaoLe.setLogEntryType(4);
      return  eaoLe;
    }
    return (eaoLeResContent = getContent(estResFile, false));
  }

  /** @return true if the file is a single attention, or all messages match bIsRequest
    * with distinct transaction ids and an OPEN first message is followed by a CLOSE last message */
  public static boolean isValidFile(EST_SmlFile estSmlFile, boolean bIsRequest)
  {
    byte[][]      bytTransId = null;
    EST_SmlMsg    estSmlMsg  = null;
    Vector        vMsgs      = null;

    if (estSmlFile == null)
      return false;
    vMsgs = estSmlFile.getMsgList();
    if ( (vMsgs == null) || (vMsgs.size() <= 0) )
        return false;

    // if no OPEN no CLOSE just attention
    estSmlMsg = (EST_SmlMsg)vMsgs.firstElement();
    // A file starting with an attention is valid only as its sole message. In that case bIsRequest
    // is not checked.
    if (EST_SmlAttention.class == estSmlMsg.getClass())
    {
      if (1 == vMsgs.size())
        return true;
      else
        return false;
    }

    // a file starting with OPEN must end with CLOSE
    if (EST_SmlOpen.class == estSmlMsg.getClass())
    {
      estSmlMsg = (EST_SmlMsg)vMsgs.lastElement();
      if (EST_SmlClose.class != estSmlMsg.getClass())
        return false;
    }

    // all messages shall match bIsRequest and have different transaction ids
    try {
      // Transaction IDs are compared pairwise, which is quadratic in the message count.
      // Arrays.equals treats two null IDs as equal, so two messages without an ID make the file
      // invalid. Thread.yield lets other threads run during long scans.
      bytTransId = new byte[vMsgs.size()][];
      for (int n=0; n < vMsgs.size(); n++) {
        Thread.yield();
        estSmlMsg = (EST_SmlMsg)vMsgs.elementAt(n);
        bytTransId[n] = estSmlMsg.getBytTransactionId();
        if (bIsRequest != estSmlMsg.isRequest())
          return false;

        for (int nN=0; nN < n; nN++) {
          Thread.yield();
          if (Arrays.equals(bytTransId[n], bytTransId[nN]))
            return false;
        }
      }
    }
    catch (Exception e) {
      return false;
    }

    return true;
  }

  /** @return true if both files are valid and the response file answers the request file;
   * with bStrict every message pair is checked as well */
  public static boolean isValidPair(EST_SmlFile estReqFile, EST_SmlFile estResFile, boolean bStrict)
  {
    EST_SmlOpen  estReqOpen = null;
    EST_SmlMsg   estSmlReq = null;
    EST_SmlOpen  estResOpen = null;
    EST_SmlMsg   estSmlRes = null;
    Vector       vReqMsgs = null;
    Vector       vResMsgs = null;

    if ( (estReqFile == null) ||
         (estResFile == null) )
      return false;
    if (false == (isValidFile(estReqFile, true)))
      return false;

    if (false == (isValidFile(estResFile, false)))
      return false;

    vReqMsgs = estReqFile.getReqList(true);
    vResMsgs = estResFile.getResList(true);
    try
    {
      estSmlReq = (EST_SmlMsg)vReqMsgs.firstElement();
      estSmlRes = (EST_SmlMsg)vResMsgs.firstElement();

      // verify transaction-id's are the same
      if (!Arrays.equals(estSmlReq.getBytTransactionId(), estSmlRes.getBytTransactionId()))
        return false;

      if (1 == vResMsgs.size())
        return isValidPair(estSmlReq, estSmlRes, bStrict);

      // OPEN request and OPEN response must carry the same request file id
      estReqOpen = (EST_SmlOpen)estSmlReq;
      estResOpen = (EST_SmlOpen)estSmlRes;
      if (!Arrays.equals(estReqOpen.getBytReqFileId(), estResOpen.getBytReqFileId()))
        return false;

      // Strict mode requires equal message counts and checks each pair by index from 1. Index 0
      // was already compared by transaction ID and request file ID.
      if (bStrict)
      {
        if (vReqMsgs.size() != vResMsgs.size())
          return false;

        for (int n=1; n < vReqMsgs.size(); n++)
        {
          estSmlReq = (EST_SmlMsg)vReqMsgs.elementAt(n);
          estSmlRes = (EST_SmlMsg)vResMsgs.elementAt(n);
          if (!isValidPair(estSmlReq, estSmlRes, bStrict))
            return false;
        }
      }
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /** verify request and response - if response has an attention it is checked */
  public static boolean isValidPair(EST_SmlMsg estMsg1, EST_SmlMsg estMsg2, boolean bStrict)
  {
    EST_SmlMsg   estResMsg = null;
    EST_SmlMsg   estReqMsg = null;

    if ( (estMsg1 == null) ||
         (estMsg2 == null) )
      return false;
    try
    {
      // verify transaction-id's are the same
      if (!Arrays.equals(estMsg1.getBytTransactionId(), estMsg2.getBytTransactionId()))
        return false;

      // The argument order does not matter. Exactly one message must be a request and the other a
      // response; two requests or two responses fail.
      if (estMsg1.isRequest())
        estReqMsg = estMsg1;
      else
        estResMsg = estMsg1;
      if (estMsg2.isRequest())
        estReqMsg = estMsg2;
      else
        estResMsg = estMsg2;

      if ( (estReqMsg == null) ||
           (estResMsg == null) )
        return false;
      if (EST_SmlAttention.class == estReqMsg.getClass())
        return false;
      if (!bStrict)
        return true;
      // strict: the response must be an attention or of the request's type
      if (EST_SmlAttention.class == estResMsg.getClass())
        return true;

      // An OPEN or CLOSE response uses the same class as its request (see createResFile), so equal
      // classes mean the response answers the request.
      if (estReqMsg.getClass() == estResMsg.getClass())
        return true;
      return false;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /** collects the boxes holding a valid request/response pair, completing boxes from the other boxes where possible */
  public static java.util.Vector getMessagePairs(java.util.Vector vMsgsIn)
  {
    java.util.Vector vResult = null;

    // if nothing to be analysed
    if (vMsgsIn == null || vMsgsIn.size() <= 0) return vResult;

    // the two SML file instances
    EST_SmlFile estReqFile = null, estResFile = null;
    // the mbox object
    EST_MetaBox estMboxIn;    
    // a candidate file of another mbox
    EST_SmlFile estSmlFile;
    
    for (int nIn=0; nIn<vMsgsIn.size(); nIn++) {
      try {
        estMboxIn = (EST_MetaBox)(vMsgsIn.elementAt(nIn));
        estReqFile = estMboxIn.getReqFile();
        // getResFile returns null when the box has no raw response. Parsing
        // failures skip the whole box through the catch below.
        estResFile = estMboxIn.getResFile();

        if ((EST_MetaBox.isValidPair(estReqFile, estResFile, false)))
        {
          if (vResult == null) vResult = new Vector();
          vResult.add(estMboxIn);
        }
        else {
          if (estReqFile != null && estResFile == null) {
            // The search covers every box, including this one. The box is completed from the first
            // matching candidate and added once.
            for (int n=0; n < vMsgsIn.size(); n++) {
              estSmlFile = ((EST_MetaBox)vMsgsIn.elementAt(n)).getResFile();
              if ((EST_MetaBox.isValidPair(estReqFile, estSmlFile, false))) {
                if (vResult == null) vResult = new Vector();
                estMboxIn.putResFile(estSmlFile.getRawData(true));
                vResult.add(estMboxIn);
                break;
              }
            }
          }
          if (estReqFile == null && estResFile != null) {
            for (int n=0; n < vMsgsIn.size(); n++) {
              estSmlFile = ((EST_MetaBox)vMsgsIn.elementAt(n)).getReqFile();
              if (EST_MetaBox.isValidPair(estSmlFile, estResFile, false)) {
                if (vResult == null) vResult = new Vector();
                estMboxIn.putReqFile(estSmlFile.getRawData(true));
                vResult.add(estMboxIn);
                break;
              }
            }
          }
        }
      }
      catch (Exception e) {
        // boxes that cannot be parsed are skipped
      }
    }

    return vResult;
  }

  /** builds the content tree of a file and marks messages out of place */
  private EAO_LogEntry getContent(EST_SmlFile estSmlFile, boolean bIsRequest)
  {
    EAO_LogEntry eaoLe = null;
    Vector       vMsgs = null;
    EAO_LogEntry eaoLeHlp = null;
    EST_SmlMsg   estMsg = null;

    if (estSmlFile == null)
    {
      if (bIsRequest) {
        eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.WarnNoSmlReqFile"));
        eaoLe.setLogEntryType(3);
      } else {
        eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.WarnNoSmlResFile"));
        eaoLe.setLogEntryType(3);
      }
      return eaoLe;
    }
    vMsgs = estSmlFile.getMsgList();
    if ( (vMsgs == null) ||
         (vMsgs.size() <= 0) )
    {
      eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.WarnEmptySmlFile"));
      eaoLe.setLogEntryType(3);
      if ((eaoLeHlp = estSmlFile.getLastErrorLog()) != null) {
        eaoLe.addTreeChild(eaoLeHlp);
      }
      return eaoLe;
    }

    // find out whether the file holds only requests or only responses
    boolean bIsReqFile = true;
    boolean bIsResFile = true;
    int n = 0;
    try {
      for (; n < vMsgs.size(); n++) {
        estMsg = (EST_SmlMsg)vMsgs.elementAt(n);
        if (estMsg.isRequest()) {
          bIsResFile = false;
        } else {
          bIsReqFile = false;
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.InternalError_NotOfTypMsg"));
      eaoLe.setLogEntryType(4);
      return eaoLe;
    }

    // identify overall files status
    if (bIsReqFile)
    {
      eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.RootOfSmlReqFile"));
      eaoLe.setLogEntryType(2);
    }
    else if (bIsResFile)
    {
      eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.RootOfSmlResFile"));
      eaoLe.setLogEntryType(2);
    }
    else
    {
      eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.RootOfSmlFile"));
      eaoLe.setLogEntryType(2);
    }

    // report file content or sub-children as "tree"-element
    for (n = 0; n < vMsgs.size(); n++) {
      estMsg = (EST_SmlMsg)vMsgs.elementAt(n);
      eaoLeHlp = getContent(estMsg);

      // only Open as first and Close as last msg are fine
      if (n == 0)
      {
        try {
          if ( (EST_SmlOpen.class != estMsg.getClass())  && 
               (estMsg.isRequest() || (1 != vMsgs.size()) || (EST_SmlAttention.class != estMsg.getClass()))
             )
            eaoLeHlp.setLogEntryType(4);
          else if (EST_SmlOpen.class != estMsg.getClass())
            eaoLeHlp.setLogEntryType(3); // a single attention response is only a warning
        }
        catch (Exception e) {
          e.printStackTrace();
          eaoLeHlp.setLogEntryType(4);
        }
      } 
      else if (n == vMsgs.size() - 1) {
        if ( EST_SmlClose.class != estMsg.getClass() ) {
          eaoLeHlp.setLogEntryType(4);
        }
      }
      if (bIsRequest)
        eaoLeHlp = getContent(estMsg, n, vMsgs, true, null, eaoLeHlp);
      else {
        Vector vReqMsgs = null;
        try {
          // The request list is fetched for each response message. getReqFile may build a ping
          // request if the box has only a client ID.
          EST_SmlFile estHlpFile = getReqFile();
          if (estHlpFile != null) {
            vReqMsgs = estHlpFile.getMsgList();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        eaoLeHlp = getContent(estMsg, n, vMsgs, false, vReqMsgs, eaoLeHlp);
      }
      // add message print to root-element
      eaoLe.addTreeChild(eaoLeHlp);
    }

    // search for parsers logged errors
    if ((eaoLeHlp = estSmlFile.getLastErrorLog()) != null)
      eaoLe.addTreeChild(eaoLeHlp);

    // show worst result as parent
    eaoLe.setLogEntryType( EAO_LogEntryHelper.getBadResult(eaoLe) );

    return eaoLe;
  }

  /** returns the content of a single message */
  private EAO_LogEntry getContent(EST_SmlMsg estSmlMsg)
  {
    EAO_LogEntry eaoLe = null;

    // warning entry if no msg
    if (estSmlMsg == null)
    {
      eaoLe = new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_MetaBox.STR.WarnNoSmlMsg"));
      eaoLe.setLogEntryType(3);
      return eaoLe;
    }

    return estSmlMsg.getContent();
  }

  /** checks a response message against the request message at the same index
   * and adds an error child to eaoLeByMetaBox if they do not form a valid pair;
   * subclasses may override this to add protocol specific checks */
  protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIdx, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)
  {
    EAO_LogEntry eaoLeHlp = null;
    String       strErrMsg = null;
    // check the message pair
    if (estSmlMsg == null || eaoLeByMetaBox == null || vMsgs == null) return eaoLeByMetaBox;

    // Out-of-range indexes, request messages and responses without a request at the same index are
    // returned unchanged.
    if ( (nIdx <0) || (nIdx >= vMsgs.size()) )
      return eaoLeByMetaBox;

    if (bIsRequest)
      return eaoLeByMetaBox;

    if ( (vReqMsgs == null) ||
         (nIdx >= vReqMsgs.size()) )
      return eaoLeByMetaBox;

    // Profile lists are not paired with a request message. Other responses are paired by index
    // with the request at the same position.
    if (EST_SmlProfileList.class == estSmlMsg.getClass())
      return eaoLeByMetaBox;

    EST_SmlMsg estMsgSent = (EST_SmlMsg)vReqMsgs.elementAt(nIdx);
    if ( !isValidPair(estSmlMsg, estMsgSent, true) )
    {
      strErrMsg = EST_ResTexte.getStringMw("EST_MetaBox.STR.ErrMessagePairIntro");
      eaoLeHlp = new EAO_LogEntryHelper(strErrMsg);
      eaoLeHlp.setLogEntryType(4);
      eaoLeByMetaBox.addTreeChild(eaoLeHlp);
    }
    return eaoLeByMetaBox;
  }

  private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
    if (out == null)
      throw new NullPointerException();

    // store the raw data of parsed files, they are transient
    if ( (estReqFile != null) && (bytRawRequest == null) )
    {
      try
      {
        if (!(estReqFile.isExportReqActive()))
          bytRawRequest = estReqFile.getRawData(true);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    if ( (estResFile != null) && (bytRawResponse == null) )
    {
      try
      {
        if (!(estResFile.isExportResActive()))
          bytRawResponse = estResFile.getRawData(true);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // The raw bytes filled in above stay set after writing. Default deserialization leaves the
    // transient fields null, and getReqFile/getResFile parse the raw bytes again.
    out.defaultWriteObject();
    return;
  }
  
  
}
