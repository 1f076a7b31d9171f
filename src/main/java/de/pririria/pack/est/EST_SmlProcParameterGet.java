/*
 * Models an SML get-parameter message that is either a request or a response built from one. The
 * no-argument constructor sets message id 1280 and nIdxTreePath 3. The converting constructor
 * turns a request of this class into a response by copying its fields, or it rebuilds the message
 * from an EST_DefaultSmlMsg's raw data. getContent renders the message as a log tree whose entries
 * depend on the request flag. runExportReq and runExportRes build a value tree in a fixed order
 * and encode it to the stream; if no raw data is held yet, they re-import the encoded bytes to
 * record raw data and indexes.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.OutputStream;

public class EST_SmlProcParameterGet extends EST_SmlProcParameter {
  /**
   * Holds the Class of EST_DefaultSmlMsg, looked up by name on first use and shared by all
   * instances; the constructor compares it by identity with the incoming message's class.
   */
  static Class defaultSmlMsgClass;

  public EST_SmlProcParameterGet() {
    // A failure in the setup below is printed and swallowed, so the object is still constructed.
    try {

      // Init
      super.setLMessageId(1280); // para-req: [1280L | 0x0500L]
      nIdxTreePath = 3;

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public EST_SmlProcParameterGet(EST_SmlMsg smlMsg) throws Exception {
    // this() sets message id 1280; only the default-message branch below replaces it with the
    // source's id.
    this();

    EST_SmlProcParameterGet smlPgetReq = null;
    EST_DefaultSmlMsg smlDefault = null;

    nIdxTreePath = 3;
    // Try valid class
    try {
      // Any other message type throws ClassCastException, which is caught and leaves smlPgetReq
      // null; a non-request is discarded too. If isRequest itself throws, the cast reference is
      // kept and treated as a request.
      smlPgetReq = (EST_SmlProcParameterGet) smlMsg;
      if (!smlPgetReq.isRequest())
        smlPgetReq = null;
    } catch (Exception e) {
      // not a matching request; keep what was assigned so far
    }
    // try default
    if (defaultSmlMsgClass == null) {
      try {
        // A missing class is rethrown as an Error, not as a checked exception.
        defaultSmlMsgClass = Class.forName("de.pririria.pack.est.EST_DefaultSmlMsg");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    // Exact class match, so a subclass of EST_DefaultSmlMsg is not accepted; a null smlMsg throws
    // NullPointerException here.
    if (defaultSmlMsgClass == smlMsg.getClass())
      smlDefault = (EST_DefaultSmlMsg) smlMsg;

    // Copy given data
    if (smlPgetReq != null) {
      // EST_SmlMsg
      super.setBytTransactionId(smlPgetReq.getBytTransactionId());
      // Header fields come from the request unchanged, including the transaction id; the message
      // id is not copied and stays 1280.
      super.setNGroupNo(smlPgetReq.getNGroupNo());
      super.setNAboOnErr(smlPgetReq.getNAboOnErr());
      super.setCoder(smlPgetReq.getCoder());
      super.setNMessageCrc(smlPgetReq.getNMessageCrc());

      // EST_SmlProcParameterGet
      setBytPassword(smlPgetReq.getBytPassword());
      setBytUsername(smlPgetReq.getBytUsername());
      setBytServerId(smlPgetReq.getBytServerId());
      setVTreePath(smlPgetReq.getVTreePath());

      // Mark as response
      super.setBRequest(false);

    } else if (smlDefault != null) {
      // EST_SmlMsg
      super.setBytTransactionId(smlDefault.getBytTransactionId());
      super.setNGroupNo(smlDefault.getNGroupNo());
      super.setNAboOnErr(smlDefault.getNAboOnErr());
      super.setCoder(smlDefault.getCoder());
      super.setLMessageId(smlDefault.getLMessageId());
      super.setNMessageCrc(smlDefault.getNMessageCrc());

      // The source's raw bytes and index lists go to setRaw instead of individual field values;
      // the request flag is left untouched in this branch.
      super.setRaw(smlDefault.getRawData(), smlDefault.getRawIdxList(), smlDefault.getRawIdxBody(), true);

    } else
      throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ErrNoSuitableMsg"));

  }

  /**
   * Extends the base log entry with one child per field; children get entry type 4 in the failure
   * branches and type 2 otherwise.
   */
  public EAO_LogEntry getContent() {
    EAO_LogEntry eaoLeRes = super.getContent();
    String strHlp;
    byte[] bytHlp;
    EAO_LogEntry eaoLeHlp, eaoLeDet;
    int nResType;
    boolean bIsRequest;

    // Is request
    try {
      // If the request flag cannot be read, a single error child is appended and the method
      // returns before any field is rendered.
      bIsRequest = super.isRequest();
    } catch (Exception e) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ErrCheckingRequest");
      nResType = 4;
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);
      return eaoLeRes;
    }

    // server id
    if (bIsRequest) {
      // request
      nResType = 2;
      try {
        // In a request the server id is optional: any failure while formatting yields a "no server
        // id" line, still with type 2.
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.OptServerId") + EST_SmlTools.toStringSrvOrClnId(getBytServerId(), false);
      } catch (Exception e) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.NoServerId");
      }
      EAO_LogEntryHelper eaoLeReqHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeReqHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeReqHlp);

    } else {
      // response
      try {
        // In a response a formatting failure is reported with type 4 instead.
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ServerId") + EST_SmlTools.toStringSrvOrClnId(getBytServerId(), false);
        nResType = 2;
      } catch (Exception e) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ErrServerId");
        nResType = 4;
      }
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    if (bIsRequest) {
      // username
      try {
        bytHlp = getBytUsername();
        // Shows the bytes as hex, then as text decoded with the platform default charset; for
        // bytes 0x41 0x42 the text part is <'AB'>. Any exception while formatting falls back to
        // the "no username" line.
        strHlp = "0x" + EAO_String.toHexString(bytHlp) + " <'" + (new String(bytHlp)) + "'>";
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.Username") + strHlp;
        nResType = 2;
      } catch (Exception e) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.NoUsername");
        nResType = 2;
      }
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);

      // password
      try {
        bytHlp = getBytPassword();
        strHlp = "0x" + EAO_String.toHexString(bytHlp) + " <'" + (new String(bytHlp)) + "'>";
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.Password") + strHlp;
        nResType = 2;
      } catch (Exception e) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.NoPassword");
        nResType = 2;
      }
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    // tree path
    try {
      // Renders the tree path through EST_SmlTools.getContent under its label; on failure the
      // exception message is shown, or its toString() when the message is null or empty.
      eaoLeHlp = EST_SmlTools.getContent(getVTreePath(), EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.TreePath"), null, null, null);
      nResType = 2;
    } catch (Exception e) {
      strHlp = e.getMessage();
      if (strHlp == null || strHlp.length() <= 0)
        strHlp = e.toString();
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ErrTreePath") + strHlp;
      nResType = 4;
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
    }
    eaoLeRes.addTreeChild(eaoLeHlp);

    if (bIsRequest) {
      // attribute
      try {
        // The attribute line is shown only in requests.
        bytHlp = getBytProperty();
        strHlp = "0x" + EAO_String.toHexString(bytHlp) + " <'" + (new String(bytHlp)) + "'>";
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.Attribute") + strHlp;
        nResType = 2;
      } catch (Exception e) {
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.NoAttribute");
        nResType = 2;
      }
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    if (!bIsRequest) {
      // tree (response)
      try {
        // A null SML tree makes this call throw; the catch turns that into an ErrTree line of type
        // 4 with no nested children.
        eaoLeDet = getSmlTree().getContent();
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.Tree");
        nResType = 2;
      } catch (Exception e) {
        eaoLeDet = null;
        strHlp = e.getMessage();
        if (strHlp == null || strHlp.length() <= 0)
          strHlp = e.toString();
        strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ErrTree") + strHlp;
        nResType = 4;
      }
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
      if (eaoLeDet != null)
        eaoLeHlp.addTreeChild(eaoLeDet);
      eaoLeRes.addTreeChild(eaoLeHlp);
    }

    return eaoLeRes;
  }

  /**
   * Builds three children in this order: server id, tree path, tree. When there is no SML tree, an
   * empty octet-string entry takes the third slot, so the list length stays the same.
   */
  protected void runExportRes(OutputStream os) throws Exception {
    EST_Tree estTree = new EST_DefaultTree();

    // ServerId
    EST_DefaultTree estDtVal;
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytServerId());
    estTree.addTreeChild(estDtVal);

    // TreePath
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF, super.getTreeOfTreePath());
    estTree.addTreeChild(estDtVal);

    // Tree: Interchange objects
    if (super.getSmlTree() != null)
      estTree.addTreeChild(super.getSmlTree().getExportTree());
    else {
      estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, null);
      estTree.addTreeChild(estDtVal);
    }

    // exportTree writes to os and returns the encoded bytes. When no raw data is held yet, those
    // bytes are decoded again from offset 0 to get the index lists, and all of it is stored
    // through setRaw.
    byte[] bytHlp = estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);
    if (bytRawData == null) {
      EST_SmlMsg estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }
  }

  /**
   * Builds five children in this order: server id, username, password, tree path, property; unlike
   * the response, it has no tree.
   */
  protected void runExportReq(OutputStream os) throws Exception {
    EST_Tree estTree = new EST_DefaultTree();

    // ServerId
    EST_DefaultTree estDtVal;
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytServerId());
    estTree.addTreeChild(estDtVal);

    // Username
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytUsername());
    estTree.addTreeChild(estDtVal);

    // Password
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytPassword());
    estTree.addTreeChild(estDtVal);

    // TreePath
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF, super.getTreeOfTreePath());
    estTree.addTreeChild(estDtVal);

    // Property
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, super.getBytProperty());
    estTree.addTreeChild(estDtVal);

    byte[] bytHlp = estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);
    if (bytRawData == null) {
      EST_SmlMsg estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }

  }
}
