package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/*************************************************************************************************
 * <h2>KLass</h2> EEC-Emobility: WAN-Geräte ID (Identifikation) Meta-Box<p>
 * Mit dieser Meta-Box werden Eigenschaften erfasst, welche ein Gerät (=SML Server) in einem WAN im Bereich 
 * der Definitionen von Unique-IDs (Eigentümer, Aufkleber mit ID usw.) und für die Geräteerkennung im WAN
 * benötigt. Also beispielsweise die "Geräteklasse" (Energiezähler, PV-Umfremer usw.), die "Flags" (Hutschienenmontagegerät und dgl.)
 * und dann natürlich die SML Server-ID (Eigentum, Aufkleber usw.)<p>
 * @see			EEC_MetaBox
 **/

public class EEC_DevIdWanBox extends EEC_MetaBox {
  // Konstanten
  public final static String STR_EMOB_DEVICE_ID  = EEC_ResTexte.getStringMw ("EEC_Obis.STR.Wan_EmobilityDeviceId"); // vorläufig
  public final static String STR_EMOB_VENDOR_ID  = "EXAMPLECO"; // kostanter Name als UniqueName für Firmen/Device-Gruppen
  public final static String STR_EMOB_WANSRV_ID  = EEC_ResTexte.getStringMw ("EEC_Obis.STR.Wan_EmobilityWanSrvId"); // vorläufig
  public final static String STR_EMOB_PUBKEY     = EEC_ResTexte.getStringMw ("EEC_Obis.STR.Wan_EmobilityPubKey");   // vorläufig
  public final static String STR_EMOB_FW_NAME    = " EEC - EXAMPLECO-Emobility-Classes";
  public final static String STR_EMOB_FW_VERSION = " 16-Dez.-2009 ";
  /**
   * The hardware name is the host's os.name system property, read once when the class is loaded.
   */
  public final static String STR_EMOB_HW_NAME    = java.lang.System.getProperty("os.name");   // vorläufig, bis gerätespezifische Aussage
 
  // Attribute
  public byte[] bytDevClassId  = null;   // Klassen-ID des Geräts, abhängig vom Hersteller
  /**
   * This value is sent and read under the CHILD_FLAG entry.
   */
  public byte[] bytVendorId    = null;   // vendor id, frei verwendbar für alterantive "Verwandtschaftsbeziehungen"
  public byte[] bytWanSrvId    = null;   // die variable Server-ID des Geräts
  /**
   * Firmware, hardware and public key go out in responses but are never filled from an imported
   * response.
   */
  public EST_SmlTree etFwVersions = null;
  public EST_SmlTree etHwVersions = null;
  public byte[] bytPubKey = null;        // Schlüssel für das Device-Zertifikat
  
	/**
   * Empty Constructor.<p>
   **/
  public EEC_DevIdWanBox (){
    super();
  }

  /**
   * Constructor.<p>
   * @param estMetaBox zu befüllende Meta-Box
   **/
  public EEC_DevIdWanBox (EST_MetaBox estMetaBox){
    super(estMetaBox);
  }

  /**
   * Constructor.<p>
   * Spezial-Konstruktor, der aus dem eigenen BusinessModell heraus das Objekt erstellt.<br>
   * @param  ecoSmlPar	Parent <code>ECO_PropSML</code>
   **/
  public EEC_DevIdWanBox (ECO_PropSML ecoSmlPar){
  	super(ecoSmlPar);
	}

  /**
   * Erzeugt ein File für vorher gültigen Request (evtl. vom WAN abgeholt).<p>
   * Was keine Parameter sind, kommt aus dem Requestfile. Bei fehlerhaftem Request enthält die Response eine Attention.<p> 
   * @param estSmlReqFile Es übergebener <code>SmlFile</code> muss das Objekt enthalten, auf das Bezug genommen wird. 
   * @param bytDevClassId_ Geräte Klassen Id, wenn null, kommt dieser aus dem schon bekannten Wert
   * @param bytVendorId_ Geräte vendor Id, wenn null, kommt dieser aus dem schon bekannten Wert
   * @param bytWanSrvId_ Geräte Server Id, wenn null, kommt dieser aus dem schon bekannten Wert
   * @param etFwVersions_ Geräte FW-Versionen, wenn null, kommt dieser aus dem schon bekannten Wert
   * @param etHwVersions_ Geräte HW-Versionen, wenn null, kommt dieser aus dem schon bekannten Wert
   * @param bytPubKey_ Schlüssel für das Zertifikat, wenn null, kommt dieser aus dem schon bekannten Wert
   * @return zugehöriges File für die response an Server
   * @throws lasse direkt Fehler des SmlParsers rauslaufen
   **/
  public EST_SmlFile createResFile (EST_SmlFile estSmlReqFile, byte[] bytDevClassId_, byte[] bytVendorId_, byte[] bytWanSrvId_, EST_SmlTree etFwVersions_, EST_SmlTree etHwVersions_, byte[] bytPubKey_) throws Exception {
    // Non-null arguments overwrite this box's fields for good, so later calls reuse them; a null
    // argument keeps the value already held.
    final int N_PATH_SIZE = 1;
    
    // Falls Objekte als Parameter gesetzt sind, diese Werte verwenden
    if (bytDevClassId_ != null) this.bytDevClassId = bytDevClassId_;
    if (bytVendorId_ != null) this.bytVendorId = bytVendorId_;
    if (bytWanSrvId_ != null) this.bytWanSrvId = bytWanSrvId_;
    if (etFwVersions_ != null) this.etFwVersions = etFwVersions_;
    if (etHwVersions_ != null) this.etHwVersions = etHwVersions_;
    if (bytPubKey_ != null) this.bytPubKey = bytPubKey_;
    
    // zur Sicherheit erst'mal den open-close drumherum
    EST_SmlFile estSmlResFile = super.createResFile (estSmlReqFile);
    
    // Exactly three messages are expected in both files: open, the get in slot 1, and close.
    // Anything else returns the response file from super with no answer in the middle.
    Vector vReqMsgs = estSmlReqFile.getReqList (true);
    Vector vResMsgs = estSmlResFile.getResList (true);
    
    // erst einmal prüfen, das die eigentliche Aktion enthalten ist, dies ist ein Server-Get auf die Message zwischen Open und Close des Req & Res Files
    // Illegale Requests dürfen nicht vorkommen, da dies vor dem ersten Schreiben via <code>setReqFile (source)</code> bereits geprüft wurde !
    if (vReqMsgs == null || 3 != vReqMsgs.size() || vResMsgs == null || 3 != vResMsgs.size()) return estSmlResFile; // sollte garnicht vorkommen
    
    // vollständiges Res-File gebastelt bekommen, die Response an idx = 1 setzen 
    EST_SmlProcParameterGet estPparGet = null;
    EST_SmlMsg estSmlMsg = (EST_SmlMsg)vReqMsgs.elementAt (1);
    // The class is compared exactly, so a subclass of EST_SmlProcParameterGet is not accepted and
    // the response goes back without a middle answer.
    if (EST_SmlProcParameterGet.class == estSmlMsg.getClass()) estPparGet = (EST_SmlProcParameterGet)estSmlMsg;
    if (estPparGet == null) return estSmlResFile;
    
    String[] strAddrPath = estPparGet.getStrTreePath ();
    // The path must have exactly one non-null element; otherwise slot 1 of the response becomes an
    // unknown-attribute attention instead of data.
    if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length || strAddrPath[0] == null){   // auch dies sollte gar nicht vorkommen
      EST_SmlAttention estSmlAtt = new EST_SmlAttention (estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.ErrGetWithWrongObis"));
      vResMsgs.set (1, estSmlAtt);
      estSmlResFile.replaceMsgs (vResMsgs);
      return estSmlResFile;
    }
    
    String strObis = strAddrPath[0]; // evtl. OBIS-Code-Teil, aber nur ein Element
    // A wrong root OBIS gets the same attention text as a malformed path.
    if (!EAO_ObisHelper.isEqualNoWc (STR_OBIS_WAN_DEVID_ROOT, strObis)){
      EST_SmlAttention estSmlAtt = new EST_SmlAttention (estSmlMsg, EST_SmlAttention.STR_ATT_UNKNOWN_ATTR, EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.ErrGetWithWrongObis"));
      vResMsgs.set (1, estSmlAtt);
      estSmlResFile.replaceMsgs (vResMsgs);
      return estSmlResFile;
    }
    
    // Verwendung von Helfermethode, um alle Bytes zu setzen 
    estPparGet = getResMsg (strAddrPath, this.bytDevClassId, this.bytVendorId, this.bytWanSrvId, this.etFwVersions, this.etHwVersions, this.bytPubKey, EAO_String.toBytArray (this.strCmdTransId, true), EAO_String.toBytArray (this.strCmdSrvId, true));

    // aktuelle Res-Message setzen
    vResMsgs.set (1, estPparGet);
    // Slot 1 now holds a response built from the request's own address path, with transaction and
    // server ID from the command fields. getResMsg throws a NullPointerException if either
    // converted ID is null.
    estSmlResFile.replaceMsgs (vResMsgs);
    
    return estSmlResFile;
  }

	/**
   * Parst ein Device-ID Request-File (evtl. abgeholt vom WAN).<p>
   * Sobald am Request etwas nicht paßt wird dies in einen Fehlertext gesetzt.<p>
   * @param  bytReqFile vollständige Request-File
   * @throws Fehler direkt aus SML Parser
   **/
  @Override
  public void importReqFile (byte[] bytReqFile) throws Exception {
    super.importReqFile (bytReqFile);
    // super.getReqFile is called directly, so the override below, which may generate a fresh
    // request, is bypassed. setReqFile then runs the signature check and sets strErrReqFile.
    setReqFile (super.getReqFile ());
	}

  /**
   * Parst ein Response-File (evtl. abgeholt vom WAN) und extrahiert den Hauptpunkt der Meta-Box.<p>
   * Sobald es Fehler bei der Verarbeitung des Files geben sollte, wird dies in einen Fehlertext gesetzt.<p>
   * @param  bytResFile vollständige Response-File
   * @throws Fehler direkt aus SML Parser
   **/
  @Override
  public void importResFile (byte[] bytResFile) throws Exception {
    super.importResFile (bytResFile);
    // setResFile checks the parsed response and fills the ID fields from it.
    setResFile (super.getResFile ());
  }

  /**
   * Liefert den <code>SmlFile</code> Request für diese Meta-Box, kann dann abgespeichert werden und entspricht dann dem originalen Request.<p>
   * @return SmlFile Objekt oder <code>null</code>
   * @throws Fehler direkt aus SML Parser
   **/
  @Override
  public EST_SmlFile getReqFile () throws Exception {
    // A parsed request always wins; a request is built from the fields only when there are no raw
    // request bytes.
    if (bytRawRequest != null) return super.getReqFile ();  // zurückgeben des Requests, der geparsed wurde
    // The generated request is stored through setReqOrResFile and does not pass through
    // setReqFile's checks.
    super.setReqOrResFile (getReqFile (this));  // sonst wird ein Request generiert und im Eigenobjekt gespeichert
 
    return super.getReqFile ();
  }

  /**
   * Weist den übergebenen SML File als Request an dieses Objekt zu und skanniert ihn nach
   * der charakteristischen Signatur.<p>
   * Erwartet werden drei Messages, die mittlere ein Get Proc Parameter auf die WAN-Device-ID Wurzel.<p>
   * @param  estRequestFile zu prüfendes File
   * @return Fehlertext, oder <code>null</code> bei keinem Fehler
   * @throws lasse direkt Fehler des SmlParsers rauslaufen
   **/
  public String setReqFile (EST_SmlFile estRequestFile) throws Exception {
    final int N_PATH_SIZE = 1;
    EST_SmlMsg estSmlMsg = null;
    EST_SmlProcParameterGet estSmlGet = null;
    
    // Errors from the super call are kept as text in strErrReqFile instead of being thrown.
    try {
      super.setReqOrResFile (estRequestFile);
      this.strErrReqFile = null;
    }catch (Exception e){
      this.strErrReqFile = e.getMessage ();
    }
    
    // A null request clears any error the super call recorded and counts as success.
    if (estRequestFile == null){ // Nullrequest
      this.strErrReqFile = null;
      return null;
    }
    
    if (this.strErrReqFile != null) return this.strErrReqFile;  // Fehler beim super-Aufruf
    
    Vector vMessages = estRequestFile.getMsgList ();
    // The size error carries the expected and found counts, so for five messages the suffix reads
    // "3 / 5". There is no early return; the checks below are skipped because the error is already
    // set.
    if (3 != vMessages.size ()){
      this.strErrReqFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size ();
    }
    
    // erst einmal prüfen, das die eigentliche Aktion enthalten ist, dies ist ein Server-Get auf die Message zwischen Open und Close
    if (this.strErrReqFile == null){
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt (1);
      // Here too the class must match exactly.
      if (EST_SmlProcParameterGet.class != estSmlMsg.getClass ())
        this.strErrReqFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkReqFile_ErrNotProcParGet");
      else {
        estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;
        String[] strAddrPath = estSmlGet.getStrTreePath ();
        if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length || strAddrPath[0] == null){
          this.strErrReqFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkReqFile_ErrAddrPath");
          // Path and root errors return at once, while the size error falls through to the final
          // return.
          return this.strErrReqFile;
        }
        
        String strObis = strAddrPath[0];
        if (!EAO_ObisHelper.isEqualNoWc (STR_OBIS_WAN_DEVID_ROOT, strObis)){
          this.strErrReqFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkReqFile_ErrRootObis") + EAO_ObisHelper.getStrObisDisplay (strObis, false, false);
          return this.strErrReqFile;
        }
      }
    }
    
    return this.strErrReqFile;
  }

  /**
   * Weist den übergebenen SML File als Response an dieses Objekt zu und prüft ihn.<p>
   * Erwartet wird als mittlere Message eine Get Proc Parameter Response für die Wan-Device Id.<p>
   * Nachbedingung für Erfolg: Der Root <code>EST_SmlTree</code> für die Device-ID ist enthalten und die
   * Felder sind objektseitig abgefüllt.<p>
   * @param  estResponseFile Response als SmlFile
   * @return Fehlertext, oder <code>null</code> bei keinem Fehler
   * @throws lasse direkt Fehler des SmlParsers rauslaufen
   **/
  @Override
  public String setResFile (EST_SmlFile estResponseFile) throws Exception {
    final int N_PATH_SIZE = 1;
    EST_SmlMsg estSmlMsg = null;
    EST_SmlProcParameterGet estSmlGet = null;
    EST_SmlAttention estSmlAtt = null;
    String strErr = null;
    
    // The outcome of the super call is read from strErrResFile, not from a return value.
    super.setResFile (estResponseFile);
    // For a null response the error state left by super is returned as it is.
    if (estResponseFile == null) return this.strErrResFile;    // Nullresponse
    
    if (this.strErrResFile != null) return this.strErrResFile;  // Fehler beim super-Aufruf
    
    Vector vMessages = estResponseFile.getMsgList ();
    if (3 != vMessages.size ()){
      this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size ();
    }
    
    // erst einmal prüfen, ob statt der Response eine Attention geliefert wurde
    if (this.strErrResFile == null){
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt (1);
      // An attention in the middle slot is always an error: a failing attention passes its own
      // text through, and even an OK attention is rejected because a real response was expected
      // there.
      if (EST_SmlAttention.class == estSmlMsg.getClass ()){
        estSmlAtt = (EST_SmlAttention)estSmlMsg;
        strErr = EST_SmlTools.chkSmlAttention (estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
        if (strErr != null) this.strErrResFile = strErr;
        else this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrAttOkNotAllowed");
      }
    }
    
    // dann die eigentliche Aktion prüfen, dies ist ein Server-Get auf die Message zwischen Open und Close
    if (this.strErrResFile == null){
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt (1);
      // The class must match exactly; a subclass counts as the wrong message type.
      if (EST_SmlProcParameterGet.class != estSmlMsg.getClass ())
        this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrNotProcParGet");
      else {
        estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;
        String[] strAddrPath = estSmlGet.getStrTreePath ();
        if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length || strAddrPath[0] == null){
          this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrAddrPath");
          return this.strErrResFile;
        }
        
        // A response without a data tree fails before the root OBIS is checked.
        EST_SmlTree etLoad = estSmlGet.getSmlTree ();
        if (etLoad == null){
          this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrNoLoad");
          return this.strErrResFile;
        }
        String strObis = strAddrPath[0];
        if (!EAO_ObisHelper.isEqualNoWc (STR_OBIS_WAN_DEVID_ROOT, strObis)){
          this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrRootObis") + EAO_ObisHelper.getStrObisDisplay (strObis, false, false);
          return this.strErrResFile;
        }
        
        // The fields are overwritten one by one, so if a later entry is missing or unreadable the
        // earlier fields already hold the new response values. Firmware, hardware and public key
        // are not read back here and keep whatever they held before.
        EAO_PropEntry eaoPe = estSmlGet.getParByName (STR_OBIS_WAN_DEVID_CHILD_CLASS);
        if (eaoPe == null){
          this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrNoDevClassId");
          return this.strErrResFile;
        }
        try {
          this.bytDevClassId = eaoPe.getByteArrayValue ();
        }catch (Exception e){
          this.strErrResFile = EAO_String.getStrErrorMsg (EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrFetchingDevClassId"), e);
          return this.strErrResFile;
        }

        // The vendor ID is read from the CHILD_FLAG entry, the same entry getResMsg writes
        // bytVendorId_ under, so reader and writer must change together.
        eaoPe = estSmlGet.getParByName (STR_OBIS_WAN_DEVID_CHILD_FLAG);
        if (eaoPe == null){
          this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrNoVendorId");
          return this.strErrResFile;
        }
        try {
          this.bytVendorId = eaoPe.getByteArrayValue ();
        }catch (Exception e){
          this.strErrResFile = EAO_String.getStrErrorMsg (EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrFetchingVendorId"), e);
          return this.strErrResFile;
        }
        
        eaoPe = estSmlGet.getParByName (STR_OBIS_WAN_DEVID_CHILD_SRVID);
        if (eaoPe == null){
          this.strErrResFile = EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrNoWanSrvId");
          return this.strErrResFile;
        }
        try {
          this.bytWanSrvId = eaoPe.getByteArrayValue ();
        }catch (Exception e){
          this.strErrResFile = EAO_String.getStrErrorMsg (EEC_ResTexte.getStringMw ("EEC_DevIdWanBox.STR.chkResFile_ErrFetchingWanSrvId"), e);
          return this.strErrResFile;
        }
      }
    }
    
    return this.strErrResFile;
  }

  /**
   * Erzeugt einen <code>Request-SML-File</code> mit den Parametern aus der übergebenen Meta-Box, evtl. als Protokollspeicherung oder zur Versendung.<p>
   * @param  eecIdBox zugrundeliegendes Objekt, aus dem die Parameter entnommen werden
   * @return SML File Objekt oder <code>null</code> 
   * @throws Fehler aus SML Parser
   **/
  public static EST_SmlFile getReqFile (EEC_DevIdWanBox eecIdBox) throws Exception {
    if (eecIdBox == null) throw new NullPointerException ();
    
    String[] strAddrPath = new String[1];
    // The request addresses only the root, so the answer is the whole device ID tree.
    strAddrPath[0] =  STR_OBIS_WAN_DEVID_ROOT;  // Wurzel
    
    // Erzeugen des Standard SML File
    return EST_SmlTools.getReqFile_GetProcPar(eecIdBox.strReqFileId, eecIdBox.strOpenClnId, eecIdBox.strOpenSrvId, eecIdBox.strOpenUser, eecIdBox.strOpenPass, eecIdBox.strCmdSrvId, eecIdBox.strCmdUser, eecIdBox.strCmdPass, strAddrPath, (byte[]) null);
  }

  /**
   * Erzeugt einen <code>Response-SmlFile</code> für diese Meta-Box, evtl. zum Testen der Implementierung.<p>
   * Parameter sind dann wieder die abgefüllten Daten.<br> 
   * @param  eecIdBox zugrundeliegendes Objekt, aus dem die Parameter entnommen werden
   * @return SML File Objekt
   * @throws Fehler aus SML Parser
   **/
  public static EST_SmlFile getResFile (EEC_DevIdWanBox eecIdBox) throws Exception {
    if (eecIdBox == null) throw new NullPointerException ();
    String[] strAddrPath = new String[1];
    strAddrPath[0] =  STR_OBIS_WAN_DEVID_ROOT;
    
    EST_SmlProcParameterGet estSmlGet = getResMsg (strAddrPath, eecIdBox.bytDevClassId, eecIdBox.bytVendorId, eecIdBox.bytWanSrvId, eecIdBox.etFwVersions, eecIdBox.etHwVersions, eecIdBox.bytPubKey, EAO_String.toBytArray (eecIdBox.strCmdTransId, true), EAO_String.toBytArray (eecIdBox.strCmdSrvId, true));

    EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg (estSmlGet, EAO_String.toBytArray (eecIdBox.strOpenClnId, true), EAO_String.toBytArray (eecIdBox.strOpenSrvId, true), EAO_String.toBytArray (eecIdBox.strOpenUser, true), EAO_String.toBytArray (eecIdBox.strOpenPass, true), EAO_String.toBytArray (eecIdBox.strOpenTransId, true), EAO_String.toBytArray (eecIdBox.strCloseTransId, true), EAO_String.toBytArray (eecIdBox.strReqFileId, true));
    
    ByteArrayOutputStream bos = new ByteArrayOutputStream ();
    estSmlFile.exportRes (bos);
    
    return estSmlFile;
  }

  /**
   * Liefert den Text-Eintrag für eine Message; diese Box fügt keinen eigenen Text hinzu.<p>
   * @param  estSmlMsg für Meldungen im Falle eines Fehlers
   * @param  n Nummer der Message die verarbeitet wird
   * @param  vMsgs Liste aller Messges im File für Referenzen
   * @param  bIsRequest Klassifizierung, ob das File ein request oder eine Response ist
   * @param  eaoLeByMetaBox als vorgefertigte Message, ist die Box dem File schon zugeordnet worden
   * @return erzeugter Text-Eintrag
   **/
  protected EAO_LogEntry getContent (EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox){
    if (estSmlMsg == null || eaoLeByMetaBox == null || vMsgs == null || n == 0 || n >= vMsgs.size () - 1) return eaoLeByMetaBox;
    
    return eaoLeByMetaBox;
	}

  /** Generische Get Proc Parameter Response Message erzeugen.<p>
   * @param  strAddrPath Pfad im Root-Tree, root-Eintrag, kann = <code>null</code> sein
   * @param  bytDevClassId_  Geräteklassen-ID  (dynamisch) wenn null, wird daraus nicht gesetzt 
   * @param  bytVendorId_    Vendor-ID (kostanter Name als UniqueName für Firmen/Device-Gruppen), wenn null, wird daraus nicht gesetzt
   * @param  bytWanSrvId_    Variable Wan Server ID (dynamisch) wenn null, wird daraus nicht gesetzt
   * @param  etFwVersions_   Geräte FW-Versionen, wenn null, wird daraus nicht gesetzt
   * @param  etHwVersions_   Geräte HW-Versionen, wenn null, wird daraus nicht gesetzt
   * @param  bytPubKey_      Public Key des Servers, wenn null, wird daraus nicht gesetzt
   * @param  bytTransactionId  Transaktions-ID, darf nicht <code>null</code> sein
   * @param  bytServerId  Server Id, darf nicht <code>null</code> sein
   * @return vollständig gefüllte Message
   * @throws alle möglichen Fehler, nicht nur die des SML Proto Parsers
   **/
  public static EST_SmlProcParameterGet getResMsg (String[] strAddrPath, byte[] bytDevClassId_, byte[] bytVendorId_, byte[] bytWanSrvId_, EST_SmlTree etFwVersions_, EST_SmlTree etHwVersions_, byte[] bytPubKey_, byte[] bytTransactionId, byte[] bytServerId) throws Exception {
    // Transaction and server ID are mandatory. Every other value may be null, and then its child
    // is left out of the tree.
    if (bytTransactionId == null || bytServerId == null) throw new NullPointerException ();
    // A null path defaults to the root. The data tree below is always rooted at
    // STR_OBIS_WAN_DEVID_ROOT, whatever path is given.
    if (strAddrPath == null){
      strAddrPath = new String[1];
      strAddrPath[0] =  STR_OBIS_WAN_DEVID_ROOT;  // Wurzel
    }
    
    // nun die Load Message jeweils mit dem Objekt oder seinem Entry
    EST_SmlTree etLoad = new EST_SmlTree (STR_OBIS_WAN_DEVID_ROOT, null);

    if (bytDevClassId_ != null){
      EST_SmlTree etHlp = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_CLASS, bytDevClassId_);
      etLoad.addTreeChild (etHlp);
    }
    if (bytVendorId_ != null){
      EST_SmlTree etHlp = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FLAG, bytVendorId_);
      etLoad.addTreeChild (etHlp);
    }
    if (bytWanSrvId_ != null){
      EST_SmlTree etHlp = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_SRVID, bytWanSrvId_);
      etLoad.addTreeChild (etHlp);
    }
    if (etFwVersions_ != null){
      // Firmware and hardware trees are attached as they are, under their own root OBIS, for
      // example as built by getEtFwVersionList.
      etLoad.addTreeChild (etFwVersions_);
    }
    if (etHwVersions_ != null){
      etLoad.addTreeChild (etHwVersions_);
    }

    if (bytPubKey_ != null){
      EST_SmlTree etHlp = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_PUBKEY, bytPubKey_);
      etLoad.addTreeChild (etHlp);
    }

    // Aufbauen der procPar
    EST_SmlProcParameterGet estSmlGet = new EST_SmlProcParameterGet ();
    estSmlGet.setCoder (EST_SmlTools.getEstSmlCoder ());
    // false marks the message as a response.
    estSmlGet.setBRequest (false);
    estSmlGet.setBytTransactionId (bytTransactionId);
    estSmlGet.setBytServerId (bytServerId);
    estSmlGet.setSmlTree (etLoad);
    estSmlGet.setStrTreePath (strAddrPath);
   
    return estSmlGet;
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Device ID (Standard: EmobilityDeviceId im Resource-File).<p>
   * @return bytes
   **/
  public static byte[] getBytDefaultDeviceId (){
    // On failure the default getters print the trace and return an empty array, never null. The
    // device ID passes true as the second argument, while the other defaults pass false.
    try{
      return EAO_String.toBytArray (STR_EMOB_DEVICE_ID, true);
    }catch (Exception e){
      e.printStackTrace ();
    }
    return new byte[0];
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * WAN Server ID (Standard: EmobilityWanSrvId im Resource-File).<p>
   * @return bytes
   **/
  public static byte[] getBytDefaultWanSrvId (){
    try{
      return EAO_String.toBytArray (STR_EMOB_WANSRV_ID, false);
    }catch (Exception e){
      e.printStackTrace ();
    }
    return new byte[0];
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Public Key (Standard: EmobilityPubKey im Resource-File).<p>
   * @return bytes
   **/
  public static byte[] getBytDefaultPubKey (){
    try{
      return EAO_String.toBytArray (STR_EMOB_PUBKEY, false);
    }catch (Exception e){
      e.printStackTrace ();
    }
    return new byte[0];
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Vendor ID (Standard: STR_EMOB_VENDOR_ID).<p>
   * @return bytes
   **/
  public static byte[] getBytDefaultVendorId (){
    try{
      return EAO_String.toBytArray (STR_EMOB_VENDOR_ID, false);
    }catch (Exception e){
      e.printStackTrace ();
    }
    return new byte[0];
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Das Ergebnis hier ist keine Liste, sondern schon der etLoad-Root ....<br>
   * Für ein <code>EST_SmlTree</code>.<p>
   * @return die Standard Firmware-Version
   **/
  public static EST_SmlTree getEtDefaultFwVersion (){
    EST_SmlTree etRoot = null;
    try{
      // On any exception an empty EST_SmlTree is returned, never null. This single entry uses
      // STR_OBIS_WAN_DEVID_NODE_FW_ENTRY unchanged, unlike the numbered list entries.
      etRoot = new EST_SmlTree (STR_OBIS_WAN_DEVID_ROOT_FW_LIST, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      EST_SmlTree etNode, etLeaf;
      
      etNode = new EST_SmlTree (STR_OBIS_WAN_DEVID_NODE_FW_ENTRY, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_NAME, STR_EMOB_FW_NAME, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      etNode.addTreeChild (etLeaf);
      etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_VER, STR_EMOB_FW_VERSION, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      etNode.addTreeChild (etLeaf);
      etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_ACTIVE, Boolean.FALSE, EST_Finals.N_VALTYP_SML_BOOLEAN);
      etNode.addTreeChild (etLeaf);
      
      etRoot.addTreeChild (etNode);
    }catch (Exception e){
      e.printStackTrace ();
      etRoot = new EST_SmlTree ();
    }
  	
  	return etRoot;
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Das Ergebnis hier ist keine Liste, sondern schon der etLoad-Root ....<br>
   * Für ein <code>EST_SmlTree</code>.<p>
   * @param strFwNameList ArrayListe aller FW-Namen als Strings
   * @param strFwVersionList ArrayListe aller FW-Versionen als Strings
   * @param bFwActiveList besagt, ob die Firmware auf der Firmware-Position auch "aktiv" ist.
   * @param bNoDefaultEntry TRUE=es wird kein Default-Eintrag hinzugefügt, FALSE=ein Defaulteintrag wird hinzugefügt
   * @return  die Liste der FW-Versionen, oder deren Standards
   **/
  public static EST_SmlTree getEtFwVersionList (String[] strFwNameList, String[] strFwVersionList, boolean[] bFwActiveList, boolean bNoDefaultEntry){
    // Any null array or differing lengths fall back to the single default firmware entry instead
    // of failing. Equal-length empty arrays with bNoDefaultEntry set give a root with no children.
    if (strFwVersionList == null || strFwNameList == null || bFwActiveList == null || strFwNameList.length != bFwActiveList.length || strFwNameList.length != strFwVersionList.length) return getEtDefaultFwVersion ();
    EST_SmlTree etRoot = null;
    int nObisGroupF = 1;
    try{
      etRoot = new EST_SmlTree (STR_OBIS_WAN_DEVID_ROOT_FW_LIST, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      EST_SmlTree etNode, etLeaf;
      
      for (int n = 0; n < strFwVersionList.length; n ++){
        // Obis-Bastelei für jeden Eintrag: letzte Gruppe durch laufende Nummer ersetzen
        String strObis = STR_OBIS_WAN_DEVID_NODE_FW_ENTRY;
        // The last two characters of the entry OBIS are replaced by a running two-digit hex number
        // starting at 1, so entries end in 01, 02 and so on, and the tenth ends in 0A.
        strObis = strObis.substring (0, strObis.length () - 2);
        strObis += EAO_String.toHexString (nObisGroupF, 2);
        nObisGroupF ++;
        
        etNode = new EST_SmlTree (strObis, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
        
        etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_NAME, strFwNameList[n], EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etNode.addTreeChild (etLeaf);
        etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_VER, strFwVersionList[n], EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etNode.addTreeChild (etLeaf);
        etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_ACTIVE, new Boolean (bFwActiveList[n]), EST_Finals.N_VALTYP_SML_BOOLEAN);
        etNode.addTreeChild (etLeaf);
        
        etRoot.addTreeChild (etNode);
      }
      
      // The default entry continues the numbering, so after three given firmwares it gets the
      // suffix 04.
      if (!bNoDefaultEntry){
        String strObis = STR_OBIS_WAN_DEVID_NODE_FW_ENTRY;
        strObis = strObis.substring (0, strObis.length () - 2);
        strObis += EAO_String.toHexString (nObisGroupF, 2);
        nObisGroupF ++;
        
        etNode = new EST_SmlTree (strObis, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
        
        etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_NAME, STR_EMOB_FW_NAME, EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etNode.addTreeChild (etLeaf);
        etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_VER, STR_EMOB_FW_VERSION, EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etNode.addTreeChild (etLeaf);
        etLeaf = new EST_SmlTree (STR_OBIS_WAN_DEVID_CHILD_FW_ACTIVE, Boolean.FALSE, EST_Finals.N_VALTYP_SML_BOOLEAN);
        etNode.addTreeChild (etLeaf);
        
        etRoot.addTreeChild (etNode);
      }
      
    }catch (Exception e){
      e.printStackTrace ();
      etRoot = new EST_SmlTree ();
    }
  	
  	return etRoot;
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Das Ergebnis hier ist keine Liste, sondern schon der etLoad-Root.<br>
   * Für ein <code>EST_SmlTree</code>.<p>
   * @return die Standard Hardware-Konfiguration
   **/
  public static EST_SmlTree getEtDefaultHwVersion (){
    EST_SmlTree etRoot = null;
    try{
      etRoot = new EST_SmlTree (STR_OBIS_WAN_DEVID_ROOT_HW_LIST, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      EST_SmlTree etLeaf = new EST_SmlTree(STR_OBIS_WAN_DEVID_NODE_HW_NAME, STR_EMOB_HW_NAME, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      etRoot.addTreeChild (etLeaf);
    }catch (Exception e){
      e.printStackTrace ();
      // On any exception an empty EST_SmlTree is returned instead of null.
      etRoot = new EST_SmlTree ();
    }
  	
  	return etRoot;
  }

  /**
   * Erzeugt in verschiedenen Defaultwerten, die als Defaults verwendet werden können.<br>
   * Das Ergebnis hier ist keine Liste, sondern schon der etLoad-Root ....<br>
   * Für ein <code>EST_SmlTree</code>.<p>
   * @param strHwNameList ArrayListe aller HW-Namen als Strings
   * @param bNoDefaultEntry TRUE=es wird kein Default-Eintrag hinzugefügt, FALSE=ein Defaulteintrag wird hinzugefügt
   * @return  die Liste der HW-Namen, oder deren Standard
   **/
  public static EST_SmlTree getEtHwVersionList (String[] strHwNameList, boolean bNoDefaultEntry){
    // Only a null array falls back to the default. An empty array yields just the root, plus the
    // default entry unless bNoDefaultEntry is set.
    if (strHwNameList == null) return getEtDefaultHwVersion ();
    EST_SmlTree etRoot = null;
    int nObisGroupF = 1;

    try{
      etRoot = new EST_SmlTree (STR_OBIS_WAN_DEVID_ROOT_HW_LIST, null, EST_Finals.N_VALTYP_SML_OCTET_STRING);
      
      for (int n = 0; n < strHwNameList.length; n ++){
        // This uses the same numbering as the firmware list: the last two characters become the
        // hex position, starting at 01.
        String strObis = STR_OBIS_WAN_DEVID_NODE_HW_NAME;
        strObis = strObis.substring (0, strObis.length () - 2);
        strObis += EAO_String.toHexString (nObisGroupF, 2);
        nObisGroupF ++;
        
        EST_SmlTree etNode = new EST_SmlTree(strObis, strHwNameList[n], EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etRoot.addTreeChild (etNode);
      }
      
      // The default hardware entry takes the next free number after the given names.
      if (!bNoDefaultEntry){
        String strObis = STR_OBIS_WAN_DEVID_NODE_HW_NAME;
        strObis = strObis.substring (0, strObis.length () - 2);
        strObis += EAO_String.toHexString (nObisGroupF, 2);
        nObisGroupF ++;
        
        EST_SmlTree etNode = new EST_SmlTree(strObis, STR_EMOB_HW_NAME, EST_Finals.N_VALTYP_SML_OCTET_STRING);
        etRoot.addTreeChild (etNode);
      }
    }catch (Exception e){
      e.printStackTrace ();
      etRoot = new EST_SmlTree ();
    }
  	
  	return etRoot;
  }

}	// Ende Klasse EEC_DevIdWanBox
