package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * enthält Kodier- und Dekodierlogik für
 * SmlPublicClose.req und SmlPublicClose.res
 */
public class EST_SmlClose extends EST_DefaultSmlMsg {
  /** Botschafts-ID von SML PUBLICCLOSE.req/res */
  public static final long L_SML_MSGID_CLOSE              = 512;

  /** Base Index für bytRawData (Basis für alle anderen Indize) */
  private static final int N_IDX_MSG_CLOSE_BASE       = 0;
  /** Index der Signature */
  private static final int N_IDX_SIGNATURE            = 0 + N_IDX_MSG_CLOSE_BASE;
  /** Signatur des SmlClose */
  private transient byte[] bytSignature               = null;

  /**
   * zwischengespeicherte Klasse der Standard SML Botschaft
   */
  static Class             defaultSmlMsgClass         = null;

  // ////////////////////////////////////////////////////////
  // KONSTRUKTOREN
  // ////////////////////////////////////////////////////////
  /**
   * Standardkonstruktor
   * 
   */
  public EST_SmlClose() {
    // The message ID is set here so every instance, including those built by the copy constructor,
    // starts as a close message; a failure is only printed.
    try {
      super.setLMessageId(L_SML_MSGID_CLOSE);
    } catch (Exception e) {
      // should never happen
      e.printStackTrace();
    }
  }

  /**
   * Kopierkonstruktor
   * 
   * @param smlMsg
   * @throws Exception
   * 
   */
  public EST_SmlClose(EST_SmlMsg smlMsg) throws Exception {
    // The default constructor runs first, so the message ID stays 512 unless the default-message
    // branch below overwrites it.
    this();
    EST_SmlClose smlCloseReq = null;
    EST_DefaultSmlMsg smlDefault = null;

    // For a message of another class the cast fails and the exception is swallowed, leaving
    // smlCloseReq null, as it is for a close response.
    try {
      smlCloseReq = (EST_SmlClose) smlMsg;
      if (!smlCloseReq.isRequest())
        smlCloseReq = null;
    } catch (Exception e) {
    }

    // The class object is looked up once and then kept in the static field for later calls.
    Class defaultClass = defaultSmlMsgClass;

    if (defaultClass == null) {
      try {
        defaultClass = Class.forName("de.pririria.pack.est.EST_DefaultSmlMsg");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

      defaultSmlMsgClass = defaultClass;
    }

    // classObjekte miteinander Vergleichen, mit == geht nur wenn es wirklich
    // dasselbe ist, also gleicher classLoader
    // beim laden
    if (defaultClass == smlMsg.getClass()) {
      smlDefault = (EST_DefaultSmlMsg) smlMsg;
    }

    // A close request becomes its response: header fields and signature are copied and the request
    // flag is cleared. Setting the signature clears the raw data, so the response is encoded anew
    // on export.
    if (smlCloseReq != null) {
      super.setBytTransactionId(smlCloseReq.getBytTransactionId());
      super.setNGroupNo(smlCloseReq.getNGroupNo());
      super.setNAboOnErr(smlCloseReq.getNAboOnErr());
      super.setCoder(smlCloseReq.getCoder());
      super.setNMessageCrc(smlCloseReq.getNMessageCrc());
      this.setBytSignature(smlCloseReq.getBytSignature());
      super.setBRequest(false);
    } else if (smlDefault != null) {
      super.setBytTransactionId(smlDefault.getBytTransactionId());
      super.setNGroupNo(smlDefault.getNGroupNo());
      super.setNAboOnErr(smlDefault.getNAboOnErr());
      super.setCoder(smlDefault.getCoder());
      super.setLMessageId(smlDefault.getLMessageId());
      super.setNMessageCrc(smlDefault.getNMessageCrc());
      super.setRaw(smlDefault.getRawData(), smlDefault.getRawIdxList(),
          smlDefault.getRawIdxBody(), true);
    } else {
      throw new Exception(
          EST_ResTexte.getStringMw("EST_SmlClose.STR.ErrNoSuitableMsg"));
    }

  }

  // ////////////////////////////////////////////////////////
  // GETTER SETTER
  // ////////////////////////////////////////////////////////
  /**
   * liefert die Signatur des SmlClose
   * 
   * @return bytSignature
   */
  public byte[] getBytSignature() throws Exception {
    // A set or already decoded signature takes precedence over the raw data.
    if (this.bytSignature != null) {
      return this.bytSignature;
    } else if (super.estSmlCoder != null && super.bytRawData != null
        && super.nRawIdxList != null) {
      // The body index maps the signature slot to its entry in the raw index list, and the decoded
      // value is cached. Without coder or raw data the result stays null.
      this.bytSignature = super.estSmlCoder.getValAsOctStr(super.bytRawData,
          super.nRawIdxList[super.nRawIdxBody[N_IDX_SIGNATURE]]);
    }

    return this.bytSignature;
  }

  /**
   * setzt die Signatur des SmlClose
   * 
   * @param bytNewSignature
   *          neue Signatur
   */
  public void setBytSignature(byte[] bytNewSignature) throws Exception {
    // Clearing the raw data makes the next export encode the new signature instead of resending
    // the old bytes.
    this.bytSignature = bytNewSignature;
    // Rawdaten invalidieren, muss neu kodiert werden
    super.clrRawData();
  }

  // ////////////////////////////////////////////////////////
  // OVERRIDES
  // ////////////////////////////////////////////////////////
  /**
   * holt sich Nachrichten-Inhalt <br>
   * übernimmt dabei alle allgemeinen Daten und bindet die spezifischen an <br>
   * 
   * <b>BILDLISTE </b> für multilingual support:
   * <ul>
   * <li>Signatur</li>
   * </ul>
   * 
   * @return LogEintrag mit Content
   * 
   * @see EST_DefaultSmlMsg#getContent()
   */
  public EAO_LogEntry getContent() {
    String strHlp;
    EAO_LogEntry eaoLeHlp;
    int nResType;
    EAO_LogEntry eaoLeRes = super.getContent();

    try {
      byte[] bytHlp = this.getBytSignature();
      // A missing signature is sent into the catch block, so it yields the same "no signature"
      // entry as a decode failure.
      if (bytHlp == null) {
        throw new NullPointerException();
      }
      strHlp = new StringBuffer("0x").append(EAO_String.toHexString(bytHlp))
          .toString();
      strHlp = new StringBuffer(String.valueOf(EST_ResTexte.getStringMw("EST_SmlClose.STR.Signature"))).append(strHlp).toString();
      nResType = 2;
    } catch (Exception e) {
      strHlp = EST_ResTexte.getStringMw("EST_SmlClose.STR.NoSignature");
      nResType = 2;
    }

    eaoLeHlp = new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
    eaoLeRes.addTreeChild(eaoLeHlp);
    return eaoLeRes;
  }

  /**
   * Import ist nicht implementiert, wirft immer eine Exception
   * 
   * @param is
   * @throws Exception
   */
  protected void runImportReqOrRes(InputStream is) throws Exception {
    throw new Exception(
        EST_ResTexte.getStringMw("EST_SmlClose.STR.ErrNotImplemented"));
  }

  /**
   * exportiert SML, Daten müssen gesetzt sein
   * 
   * @param os
   * @throws Exception
   */
  protected void runExportReq(OutputStream os) throws Exception {
    EST_Tree estTree;
    EST_DefaultTree estDtVal;
    byte[] bytHlp;
    EST_SmlMsg estMsg;

    // Messagebody aufbauen
    estTree = new EST_DefaultTree();
    // Signatur
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytSignature());
    estTree.addTreeChild(estDtVal);
    bytHlp = super.estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree),
        os);
    // Raw data is rebuilt only when it was cleared. The bytes just written are parsed again from
    // offset 0 to get the index lists the getters read from.
    if (super.bytRawData == null) {
      estMsg = super.estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }
  }

  /**
   * exportiert SML, Daten müssen gesetzt sein
   * 
   * @param os
   * @throws Exception
   */
  protected void runExportRes(OutputStream os) throws Exception {
    // Encodes exactly like runExportReq, because request and response bodies carry only the
    // signature.
    EST_Tree estTree;
    EST_DefaultTree estDtVal;
    byte[] bytHlp;
    EST_SmlMsg estMsg;

    // Messagebody aufbauen
    estTree = new EST_DefaultTree();
    // Signatur
    estDtVal = new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING, this.getBytSignature());
    estTree.addTreeChild(estDtVal);
    bytHlp = super.estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree),
        os);
    if (super.bytRawData == null) {
      estMsg = super.estSmlCoder.importSmlMsg(bytHlp, 0);
      super.setRaw(bytHlp, estMsg.getRawIdxList(), estMsg.getRawIdxBody(), true);
    }
  }
}
