/*
 * Models an SML set-parameter message with message id 1536. Its constructors mirror the
 * get-parameter class, except that a copied request also passes on its SML tree. getContent
 * renders server id, username, password, tree path and tree without checking the request flag.
 * runExportReq encodes a five-entry value tree and records raw data on first export; runExportRes
 * always throws, so only requests can be encoded.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.OutputStream;

public class EST_SmlProcParameterSet extends EST_SmlProcParameter {
  /**
   * Cached Class of EST_DefaultSmlMsg, shared by all instances and compared by identity in the
   * converting constructor.
   */
  static Class defaultSmlMsgClass;

  public EST_SmlProcParameterSet() {
    // A failure while setting the message id is printed and swallowed, so construction continues.
    try {

      // Init
      super.setLMessageId(1536); // para-req: [1536L | 0x0600L]
      nIdxTreePath = 3;

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public EST_SmlProcParameterSet(EST_SmlMsg smlMsg) throws Exception {
    this();

    EST_SmlProcParameterSet smlPsetReq = null;
    EST_DefaultSmlMsg smlDefault = null;

    nIdxTreePath = 3;
    // Try valid class
    try {
      // Another message type is caught and leaves smlPsetReq null; a non-request is discarded. If
      // isRequest throws, the cast reference is kept.
      smlPsetReq = (EST_SmlProcParameterSet) smlMsg;
      if (!smlPsetReq.isRequest())
        smlPsetReq = null;
    } catch (Exception e) {
      // not a matching request; keep what was assigned so far
    }
    // try default
    if (defaultSmlMsgClass == null) {
      try {
        defaultSmlMsgClass = Class.forName("de.pririria.pack.est.EST_DefaultSmlMsg");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    // Exact class match; a null smlMsg throws NullPointerException here.
    if (defaultSmlMsgClass == smlMsg.getClass())
      smlDefault = (EST_DefaultSmlMsg) smlMsg;

    // Copy given data
    if (smlPsetReq != null) {
      // EST_SmlMsg
      super.setBytTransactionId(smlPsetReq.getBytTransactionId());
      super.setNGroupNo(smlPsetReq.getNGroupNo());
      super.setNAboOnErr(smlPsetReq.getNAboOnErr());
      super.setCoder(smlPsetReq.getCoder());
      super.setNMessageCrc(smlPsetReq.getNMessageCrc());

      // EST_SmlProcParameterSet
      setBytPassword(smlPsetReq.getBytPassword());
      setBytUsername(smlPsetReq.getBytUsername());
      setBytServerId(smlPsetReq.getBytServerId());
      setVTreePath(smlPsetReq.getVTreePath());
      // The request's SML tree is also carried into the response, next to the header and identity
      // fields.
      setSmlTree(smlPsetReq.getSmlTree());

      // Mark as response
      super.setBRequest(false);

    } else if (smlDefault != null) {
      // EST_SmlMsg
      super.setBytTransactionId(smlDefault.getBytTransactionId());
      super.setNGroupNo(smlDefault.getNGroupNo());
      super.setNAboOnErr(smlDefault.getNAboOnErr());
      super.setCoder(smlDefault.getCoder());
      // The default message's own id replaces 1536.
      super.setLMessageId(smlDefault.getLMessageId());
      super.setNMessageCrc(smlDefault.getNMessageCrc());

      super.setRaw(smlDefault.getRawData(), smlDefault.getRawIdxList(), smlDefault.getRawIdxBody(), true);

    } else
      throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParameterGet.STR.ErrNoSuitableMsg"));

  }

  /**
   * The server id, username and password lines use type 2 even when formatting fails. Only tree
   * path and tree failures get type 4.
   */
  public EAO_LogEntry getContent() {
    EAO_LogEntry eaoLeRes = super.getContent();
    String strHlp;
    byte[] bytHlp;
    EAO_LogEntry eaoLeHlp, eaoLeDet;
    int nResType;

    // server id
    try {
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.ServerId") + EST_SmlTools.toStringSrvOrClnId(getBytServerId(), false);
      nResType = 2;
    } catch (Exception e) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.NoServerId");
      nResType = 2;
    }
    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);

    // username
    try {
      bytHlp = getBytUsername();
      // Hex first, then text in the platform default charset; for bytes 0x41 0x42 the text part is
      // <'AB'>.
      strHlp = "0x" + EAO_String.toHexString(bytHlp) + " <'" + (new String(bytHlp)) + "'>";
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.Username") + strHlp;
      nResType = 2;
    } catch (Exception e) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.NoUsername");
      nResType = 2;
    }
    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);

    // password
    try {
      bytHlp = getBytPassword();
      strHlp = "0x" + EAO_String.toHexString(bytHlp) + " <'" + (new String(bytHlp)) + "'>";
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.Password") + strHlp;
      nResType = 2;
    } catch (Exception e) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.NoPassword");
      nResType = 2;
    }
    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);

    // tree path
    try {
      // On success the returned entry is attached as is; nResType is only used in the catch
      // branch.
      eaoLeHlp = EST_SmlTools.getContent(getVTreePath(), EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.TreePath"), null, null, null);
    } catch (Exception e) {
      eaoLeDet = null;
      strHlp = e.getMessage();
      if (strHlp == null || strHlp.length() <= 0)
        strHlp = e.toString();
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.ErrTreePath") + strHlp;
      nResType = 4;
      eaoLeHlp = new EAO_LogEntryHelper(strHlp);
      eaoLeHlp.setLogEntryType(nResType);
    }
    eaoLeRes.addTreeChild(eaoLeHlp);

    // tree
    try {
      // If getSmlTree returns null, the resulting exception is caught and reported as an ErrTree
      // line without children.
      eaoLeDet = getSmlTree().getContent();
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.Tree");
      nResType = 2;
    } catch (Exception e) {
      eaoLeDet = null;
      strHlp = e.getMessage();
      if (strHlp == null || strHlp.length() <= 0)
        strHlp = e.toString();
      strHlp = EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.ErrTree") + strHlp;
      nResType = 4;
    }
    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    if (eaoLeDet != null)
      eaoLeHlp.addTreeChild(eaoLeDet);
    eaoLeRes.addTreeChild(eaoLeHlp);

    return eaoLeRes;
  }

  protected void runExportRes(OutputStream os) throws Exception {
    // Responses of this message type cannot be encoded; every call throws.
    throw new Exception(EST_ResTexte.getStringMw("EST_SmlProcParameterSet.STR.Err_runExportRes_unsupported"));
  }

  /**
   * Five children in this order: server id, username, password, tree path, tree. A missing SML
   * tree is replaced by an empty octet-string entry so the list keeps five entries.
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

    // Tree: Interchange objects
    if (super.getSmlTree() != null)
      estTree.addTreeChild(super.getSmlTree().getExportTree());
    else {
      estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, null);
      estTree.addTreeChild(estDtVal);
    }

    // Encodes to os; on the first export the bytes are decoded again from offset 0 so setRaw gets
    // matching index lists.
    byte[] bytHlp = estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree), os);
    if (bytRawData == null) {
      EST_SmlMsg estMsg = estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }

  }

}
