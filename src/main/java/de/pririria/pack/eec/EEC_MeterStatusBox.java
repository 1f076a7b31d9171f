/*
 * Builds and checks the request and response of a meter-status exchange. Each is an SML file of
 * exactly three messages, and the middle one is a get-process-parameter message addressed by a
 * single meter-status root path. On the request side, importReqFile parses raw bytes through the
 * parent box, and setReqFile then validates the file and takes the session id from the message
 * property; getReqFile rebuilds a request from the box's fields when no raw request is held. On
 * the response side, setResFile validates the file and copies eleven named tree children into the
 * public fields, while the static getResFile does the reverse and builds that tree from the
 * fields. The fields are the shared state between parsing and building, and initialize gives them
 * defaults so a response can be built before any file has been read.
 */
package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Implementation of the boxes MeterStatusReq and MeterStatusRes with one message each.<br>
 * <br><br>
 * <b>MeterStatusReq</b><br>
 * The get process parameter request is given in msg 1.
 * Its tree path consists of the meter status root address only, the session id is given as property.<br>
 * The file has to consist of exactly 3 msgs: open, get process parameter and close.<br>
 * <br><br>
 * <b>MeterStatusRes</b><br>
 * Returns a get process parameter response in msg 1, with the meter status root as tree
 * and the following children:<br>
 * - Session id<br>
 * - Station id<br>
 * - Station state<br>
 * - utc time of value creation<br>
 * - Active Energy<br>
 * - Active Power<br>
 * - Maximum Power<br>
 * - Meter id<br>
 * - Meter pk<br>
 * - Meter status<br>
 * - Meter time<br>
 * An attention given instead of the response is treated as error.
 */
public class EEC_MeterStatusBox extends EEC_MetaBox {

  //+++++++
  // DATA
  //+++++++

  public byte[]      bytStationId;
  /**
   * Time of value creation. initialize sets it to the current UTC system time, setResFile
   * overwrites it from the UTC-time child, and getResFile writes it back as a process-parameter
   * value.
   */
  public EST_SmlTime estUtcTime;
  /**
   * Period entries for active energy, active power and maximum power. initialize gives each a zero
   * value with scaler 3, and setResFile replaces them with the objects found in the response tree.
   */
  public EST_SmlPeriodEntry estPeActEnergy;
  public EST_SmlPeriodEntry estPeActPower;
  public EST_SmlPeriodEntry estPeMaxPower;
  /**
   * Meter id and key bytes start from the class constants and are replaced by setResFile from the
   * meter id and meter pk children.
   */
  public byte[]      bytMeterId;
  public byte[]      bytMeterPk;
  /**
   * Boxed meter status, zero until a response is read; getResFile writes it as an SML unsigned
   * value.
   */
  public Long        lMeterStatus;
  /**
   * Meter time follows the same path as the UTC time: system time by default, replaced from its
   * own child by setResFile.
   */
  public EST_SmlTime estMeterTime;

  //++++++++++++
  // CONSTRUCT
  //++++++++++++

  public EEC_MeterStatusBox() {
    super();
    // The nulls assigned below to the period entries and times are replaced by initialize at the
    // end, so none of them is null after construction. All three constructors run this same
    // sequence and differ only in what the parent box is built from.
    bytStationId = EEC_MeterStatusBox.BYT_STATION_ID;
    estUtcTime = null;
    estPeActEnergy = null;
    estPeActPower = null;
    estPeMaxPower = null;
    bytMeterId = EEC_MeterStatusBox.BYT_METER_ID;
    bytMeterPk = EEC_MeterStatusBox.BYT_METER_PK;
    lMeterStatus = new Long(0L);
    estMeterTime = null;
    initialize();
  }

  /**
   * Same defaults as the no-argument constructor, with the parent box built from an existing meta
   * box.
   */
  public EEC_MeterStatusBox(EST_MetaBox estMetaBox) {
    super(estMetaBox);
    bytStationId = EEC_MeterStatusBox.BYT_STATION_ID;
    estUtcTime = null;
    estPeActEnergy = null;
    estPeActPower = null;
    estPeMaxPower = null;
    bytMeterId = EEC_MeterStatusBox.BYT_METER_ID;
    bytMeterPk = EEC_MeterStatusBox.BYT_METER_PK;
    lMeterStatus = new Long(0L);
    estMeterTime = null;
    initialize();
  }

  /**
   * Same defaults again, with the parent box built from SML properties.
   */
  public EEC_MeterStatusBox(ECO_PropSML ecoSmlPar) {
    super(ecoSmlPar);
    bytStationId = EEC_MeterStatusBox.BYT_STATION_ID;
    estUtcTime = null;
    estPeActEnergy = null;
    estPeActPower = null;
    estPeMaxPower = null;
    bytMeterId = EEC_MeterStatusBox.BYT_METER_ID;
    bytMeterPk = EEC_MeterStatusBox.BYT_METER_PK;
    lMeterStatus = new Long(0L);
    estMeterTime = null;
    initialize();
  }

  //++++++++++++
  // IMPORT
  //++++++++++++

  @Override
  public void importReqFile(byte[] bytReqFile) throws Exception {
    // The parent parses the raw bytes; the parsed file is then checked and its fields extracted,
    // and the outcome is kept in strErrReqFile instead of being thrown.
    super.importReqFile(bytReqFile);
    setReqFile(super.getReqFile());
  }

  @Override
  public void importResFile(byte[] bytResFile) throws Exception {
    // Same two steps for the response; the check result ends up in strErrResFile.
    super.importResFile(bytResFile);
    setResFile(super.getResFile());
  }

  //++++++++++++
  // HANDLING
  //++++++++++++

  @Override
  public EST_SmlFile getReqFile() throws Exception {
    // A raw request imported earlier takes precedence. Otherwise a request is built from the
    // current fields and stored in the parent before being returned, so it reflects session id and
    // credentials as they are at this call.
    if (this.bytRawRequest != null) {
      return super.getReqFile();
    }
    super.setReqOrResFile(getReqFile(this));
    return super.getReqFile();
  }

  /**
   * Extracts fields and tests, if the given request file meets all requirements of the given box type<br>
   * Any Errors are signalled by this method by a string listing unsatisfied requirements.<br>
   * All fields read are setted into object
   * @param estRequestFile The request file to test and to extract from
   * @return null, if no errors occur
   * @throws Exception Further unexpected errors
   */
  public String setReqFile(EST_SmlFile estRequestFile) throws Exception {
    EST_SmlMsg             estSmlMsg       = null;
    EST_SmlProcParameterGet estSmlGet       = null;
    String                 strAddrPath[];
    final int              N_PATH_SIZE = 1;
    // ----- Import from Basic Http Meta Box -----
    try {
      // A failure in the parent's import is not thrown but turned into the error text, which is
      // returned just below unless the file itself is null.
      super.setReqOrResFile(estRequestFile);
      strErrReqFile = null;
    }
    catch (Exception e) {
      strErrReqFile = e.getMessage();
    }
    // A null file counts as no error: any message from the parent step is discarded and null is
    // returned.
    if (estRequestFile == null) {
      strErrReqFile = null;
      return null;
    }
    // ----- Test for Http Requirements -----
    if (strErrReqFile != null) {
      return strErrReqFile;
    }
    // ----- Test file size -----
    Vector vMessages = estRequestFile.getMsgList();
    // Open, get-process-parameter and close are expected. A file of 2 messages, for example,
    // yields the size text followed by "3 / 2", and the message checks below are then skipped
    // because the error is already set.
    if (3 != vMessages.size()) {
      strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkReqFile_ErrSize") +
          3 + " / " + vMessages.size();
    }
    // ----- Test msg -----
    if (strErrReqFile == null) {
      // Index 1 is the middle message. The class comparison is exact, so a subclass of the get
      // message is rejected just like any other message type.
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
      if (EST_SmlProcParameterGet.class != estSmlMsg.getClass()) {
        strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkReqFile_ErrNotProcParGet");
      }
      else { // .. test process parameter get
        estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;
        strAddrPath = estSmlGet.getStrTreePath();
        // The path must hold exactly one non-null entry. A null or empty array, two entries or a
        // null first entry all fail here, and the method returns at once.
        if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) ||
            (strAddrPath[0] == null)) {
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkReqFile_ErrAddrPath");
          return strErrReqFile;
        }
        // .. root address alright ?
        String strObis = strAddrPath[0];
        // The single address is compared with the meter-status root through isEqualNoWc; on a
        // mismatch the offending address is appended to the error in display form.
        if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_METER_STAT_ROOT, strObis)) {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkReqFile_ErrRootObis") +
              EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
          return strErrReqFile;
        }
        // Get the Session Id
        bytSessionId = estSmlGet.getBytProperty();
        if (bytSessionId == null) {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkReqFile_ErrNoSessionId");
          return strErrReqFile;
        }
      }  // .. test process parameter get
    }
    return strErrReqFile;
  }

  /**
   * Extracts fields and tests, if the given response file meets all requirements of the given box type<br>
   * Any Errors are signalled by this method by a string listing unsatisfied requirements.<br>
   * All fields read are setted into object
   * @return null, if no errors occur
   */
  @Override
  public String setResFile(EST_SmlFile estResponseFile) throws Exception {
    EST_SmlMsg             estSmlMsg       = null;
    EST_SmlProcParameterGet estSmlGet       = null;
    EST_SmlAttention       estSmlAtt       = null;
    EAO_PropEntry          eaoPe = null;
    String                 strErr   = null;
    String                 strAddrPath[];
    final int              N_PATH_SIZE = 1;
    // ----- Import from Basic Http Meta Box -----
    super.setResFile(estResponseFile);
    // For a null file, whatever the parent recorded is returned, without the size or message
    // checks.
    if (estResponseFile == null) {
      return this.strErrResFile;
    }
    // ----- Test for Http Requirements -----
    if (strErrResFile != null) {
      return strErrResFile;
    }
    // ----- Test file size -----
    Vector vMessages = estResponseFile.getMsgList();
    // Same three-message rule as the request; with 4 messages the text ends in "3 / 4".
    if (3 != vMessages.size()) {
      strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkResFile_ErrSize") +
          3 + " / " + vMessages.size();
    }
    // ----- Test msg -----
    if (strErrResFile == null) {
      // .. test attention
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
      // An attention message in place of the response is always an error. If the check against the
      // OK attention code fails, its own text is used; if the attention is OK, a separate
      // not-allowed text is set instead.
      if (EST_SmlAttention.class == estSmlMsg.getClass()) {
        estSmlAtt = (EST_SmlAttention)estSmlMsg;
        strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
        if (strErr != null) {
          strErrResFile = strErr;
        }
        else {
          strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkResFile_ErrAttOkNotAllowed");
        }
      }
    }
    // Reached only with no error so far, which rules out an attention at index 1. The middle
    // message is fetched again and must be exactly the get class.
    if (strErrResFile == null) {
      // .. test process parameter get
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
      if (EST_SmlProcParameterGet.class != estSmlMsg.getClass()) {
        strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkResFile_ErrNotProcParGet");
      }
      else {
        estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;
        strAddrPath = estSmlGet.getStrTreePath();
        // As in the request, the path must be one non-null entry.
        if ((strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) ||
            (strAddrPath[0] == null)) {
          strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkResFile_ErrAddrPath");
          return strErrResFile;
        }
        // .. address of load alright ?
        EST_SmlTree etLoad = estSmlGet.getSmlTree();
        // The response must carry a tree. It is checked before the root address, so a file lacking
        // both reports the missing tree.
        if (etLoad == null) {
          strErrResFile = EEC_ResTexte.getStringMw("EEC_MeterStatusBox.STR.chkResFile_ErrNoLoad");
          return strErrResFile;
        }
        String strObis = strAddrPath[0];
        if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_METER_STAT_ROOT, strObis)) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrRootObis") +
              EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
          return strErrResFile;
        }
        // Get the Session Id
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_SESSION_ID);
        // Children are looked up by name, one at a time, in a fixed order. The first one that is
        // missing or fails to convert returns its own error at once. Fields assigned by earlier
        // steps keep their new values, so a failed check can leave the box partly updated; for
        // example, a missing meter id leaves session id, station data, times and period entries
        // already replaced.
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoSessionId");
          return strErrResFile;
        }
        // Conversion failures are caught and folded into the error text together with the
        // exception, instead of being thrown.
        try {
          bytSessionId = eaoPe.getByteArrayValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingSessionId"), e);
          return strErrResFile;
        }
        // Get station id
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_STATION_ID);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoStationId");
          return strErrResFile;
        }
        try {
          bytStationId = eaoPe.getByteArrayValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingStationId"), e);
          return strErrResFile;
        }
        // Get station status
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_STATION_ST);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoStationSt");
          return strErrResFile;
        }
        try {
          // The station status is boxed into a new Long; a value that cannot be read as a long
          // ends up in the fetch error.
          lStationStatus = new Long(eaoPe.getLongValue());
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingStationSt"), e);
          return strErrResFile;
        }
        // Get time
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_UTC_TIME);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoUtcTime");
          return strErrResFile;
        }
        try {
          // The cast sits inside the try, so a child holding another object type raises a
          // ClassCastException that is reported as the UTC-time fetch error.
          this.estUtcTime = (EST_SmlTime) eaoPe.getObjValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingUtcTime"), e);
          return strErrResFile;
        }
        // Get energy
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_ENERGY);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoActEnergy");
          return strErrResFile;
        }
        try {
          // The three period entries follow the same pattern: a wrong object type is reported as
          // the fetch error of that entry.
          this.estPeActEnergy = (EST_SmlPeriodEntry) eaoPe.getObjValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingActEnergy"), e);
          return strErrResFile;
        }
        // Get power
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_POWER);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoActPower");
          return strErrResFile;
        }
        try {
          this.estPeActPower = (EST_SmlPeriodEntry) eaoPe.getObjValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingActPower"), e);
          return strErrResFile;
        }
        // Get max-power
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_MAXPOWER);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoMaxPower");
          return strErrResFile;
        }
        try {
          this.estPeMaxPower = (EST_SmlPeriodEntry) eaoPe.getObjValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingMAxPower"), e);
          return strErrResFile;
        }
        // Get meter id
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_METER_ID);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoMeterId");
          return strErrResFile;
        }
        try {
          bytMeterId = eaoPe.getByteArrayValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingMeterId"), e);
          return strErrResFile;
        }
        // Get meter pk
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_METER_PK);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoMeterPk");
          return strErrResFile;
        }
        try {
          bytMeterPk = eaoPe.getByteArrayValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingMeterPk"), e);
          return strErrResFile;
        }
        // Get meter status
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_METER_STATUS);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoMeterStat");
          return strErrResFile;
        }
        try {
          // Meter status is read as a long and boxed like the station status.
          lMeterStatus = new Long(eaoPe.getLongValue());
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingMeterStat"), e);
          return strErrResFile;
        }
        // Get meter time
        eaoPe = estSmlGet.getParByName(STR_OBIS_MS_CHILD_METER_TIME);
        if (eaoPe == null) {
          strErrResFile = EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrNoMeterTime");
          return strErrResFile;
        }
        try {
          this.estMeterTime = (EST_SmlTime) eaoPe.getObjValue();
        }
        catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw(
              "EEC_MeterStatusBox.STR.chkResFile_ErrFetchingMeterTime"), e);
          return strErrResFile;
        }
      }
    }
    // Null only when every check and every child read succeeded.
    return strErrResFile;
  }

  public static EST_SmlFile getReqFile(EEC_MeterStatusBox eecMsBox) throws Exception {
    // A null box is rejected with a NullPointerException before any field is read.
    if (eecMsBox == null)
      throw new NullPointerException();
    String             strAddrPath[] = new String[1];
    // The request path is the single root address, matching the one-entry path that setReqFile
    // demands.
    strAddrPath[0] = STR_OBIS_METER_STAT_ROOT;
    // The session id goes in as the get message's property, which is where setReqFile reads it
    // back. The builder also receives the file id and the open and command credentials from the
    // box.
    EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_GetProcPar(eecMsBox.strReqFileId,
        eecMsBox.strOpenClnId, eecMsBox.strOpenSrvId, eecMsBox.strOpenUser,
        eecMsBox.strOpenPass, eecMsBox.strCmdSrvId, eecMsBox.strCmdUser, eecMsBox.strCmdPass,
        strAddrPath, eecMsBox.bytSessionId);
    return estSmlFile;
  }

  public static EST_SmlFile getResFile(EEC_MeterStatusBox eecMsBox) throws Exception {
    // A null box is rejected before any field is read.
    if (eecMsBox == null)
      throw new NullPointerException();
    String             strAddrPath[] = new String[1];
    strAddrPath[0]     = STR_OBIS_METER_STAT_ROOT;
    EST_SmlTree        etLoad = null;
    EST_SmlTree        etHlp  = null;
    EST_SmlProcParValue estSmlPpValue = null;

    // ----- Session id -----
    etLoad = new EST_SmlTree(STR_OBIS_METER_STAT_ROOT, null);
    // The root node carries no value. Each field becomes one child below it, added in the same
    // order in which setResFile reads them.
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_SESSION_ID, eecMsBox.bytSessionId);
    etLoad.addTreeChild(etHlp);
    // ----- Station id -----
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_STATION_ID, eecMsBox.bytStationId);
    etLoad.addTreeChild(etHlp);
    // ----- Station status -----
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_STATION_ST, eecMsBox.lStationStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
    // Station status, and later meter status, are written with the unsigned SML value type, while
    // byte-array fields are passed to the tree as they are.
    etLoad.addTreeChild(etHlp);
    // ----- Utc time -----
    estSmlPpValue = new EST_SmlProcParValue(eecMsBox.estUtcTime);
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_UTC_TIME, estSmlPpValue);
    etLoad.addTreeChild(etHlp);
    // ----- Active Energy -----
    estSmlPpValue = new EST_SmlProcParValue(eecMsBox.estPeActEnergy);
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_ENERGY, estSmlPpValue);
    etLoad.addTreeChild(etHlp);
    // ----- Active Power -----
    estSmlPpValue = new EST_SmlProcParValue(eecMsBox.estPeActPower);
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_POWER, estSmlPpValue);
    etLoad.addTreeChild(etHlp);
    // ----- Last Maximum Power -----
    estSmlPpValue = new EST_SmlProcParValue(eecMsBox.estPeMaxPower);
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_MAXPOWER, estSmlPpValue);
    etLoad.addTreeChild(etHlp);
    // ----- Meter id -----
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_METER_ID, eecMsBox.bytMeterId);
    etLoad.addTreeChild(etHlp);
    // ----- Meter pk -----
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_METER_PK, eecMsBox.bytMeterPk);
    etLoad.addTreeChild(etHlp);
    // ----- Meter status -----
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_METER_STATUS, eecMsBox.lMeterStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
    etLoad.addTreeChild(etHlp);
    // ----- Meter time -----
    estSmlPpValue = new EST_SmlProcParValue(eecMsBox.estMeterTime);
    etHlp  = new EST_SmlTree(STR_OBIS_MS_CHILD_METER_TIME, estSmlPpValue);
    etLoad.addTreeChild(etHlp);

    // ----- Process parameter get -----
    EST_SmlProcParameterGet estSmlGet = new EST_SmlProcParameterGet();
    // The get message uses the shared coder and is marked as a response rather than a request. It
    // takes its server id and transaction id from the command strings.
    estSmlGet.setCoder(EST_SmlTools.getEstSmlCoder());
    estSmlGet.setBRequest(false);
    estSmlGet.setBytServerId(EAO_String.toBytArray(eecMsBox.strCmdSrvId, true));
    // Tree and one-entry path are set in the form setResFile later checks: a non-null tree and
    // exactly the root address.
    estSmlGet.setSmlTree(etLoad);
    estSmlGet.setStrTreePath(strAddrPath);
    // The builder call that follows wraps this one message between open and close messages, using
    // the open and close transaction ids and the file id. The result is the three-message shape
    // that setResFile expects.
    estSmlGet.setBytTransactionId(EAO_String.toBytArray(eecMsBox.strCmdTransId, true));
    // ---- Res File -----
    EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(estSmlGet,
              EAO_String.toBytArray(eecMsBox.strOpenClnId, true), EAO_String.toBytArray(eecMsBox.strOpenSrvId, true),
              EAO_String.toBytArray(eecMsBox.strOpenUser, true), EAO_String.toBytArray(eecMsBox.strOpenPass, true),
              EAO_String.toBytArray(eecMsBox.strOpenTransId, true), EAO_String.toBytArray(eecMsBox.strCloseTransId, true),
              EAO_String.toBytArray(eecMsBox.strReqFileId, true));
    // ----- Test Output -----
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    estSmlFile.exportRes(bos);
    return estSmlFile;
  }

  //++++++++++++++++++
  // Implementation
  //++++++++++++++++++

  private void initialize() {
    // Scaler 3 is shared by all three period entries; each starts with a zero, non-final value.
    final int N_SCALER_KILO = 3;
    // Each entry gets its value under an address, then the scaler, a unit code and the same
    // address again as its object name.
    EAO_PropEntry eaoPe   = new EAO_PropEntry(STR_OBIS_ACTIVE_ENERGY, 0L);
    eaoPe.setBIsFinal(false);
    estPeActEnergy = new EST_SmlPeriodEntry();
    estPeActEnergy.setEaoPeValue(eaoPe);
    estPeActEnergy.setNScaler(new Integer(N_SCALER_KILO));
    estPeActEnergy.setNUnit(new Integer(30));
    estPeActEnergy.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_ENERGY));
    // ..
    eaoPe   = new EAO_PropEntry(STR_OBIS_ACTIVE_MAXPOWER, 0L);
    eaoPe.setBIsFinal(false);
    estPeActPower = new EST_SmlPeriodEntry();
    estPeActPower.setEaoPeValue(eaoPe);
    estPeActPower.setNScaler(new Integer(N_SCALER_KILO));
    estPeActPower.setNUnit(new Integer(27));
    estPeActPower.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_MAXPOWER));
    // ..
    eaoPe   = new EAO_PropEntry(STR_OBIS_ACTIVE_MAXPOWER, 0L);
    eaoPe.setBIsFinal(false);
    estPeMaxPower = new EST_SmlPeriodEntry();
    estPeMaxPower.setEaoPeValue(eaoPe);
    estPeMaxPower.setNScaler(new Integer(N_SCALER_KILO));
    estPeMaxPower.setNUnit(new Integer(27));
    estPeMaxPower.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_ACTIVE_MAXPOWER));
    // ..
    estUtcTime = new EST_SmlTime(EAO_TimeHelper.getEaoUtcBySysTime());
    // Both times default to the current system time as UTC. Each is read in its own call, so the
    // two can differ slightly.
    estMeterTime = new EST_SmlTime(EAO_TimeHelper.getEaoUtcBySysTime());
  }

  /**
   * Every branch returns the log entry passed in from the meta box unchanged. The checks only tell
   * null input, and the open and close messages at the first and last index, apart from the rest.
   */
  protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nMsgIndex,
          Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {
    if (estSmlMsg == null) {
      return eaoLeByMetaBox;
    }
    if (eaoLeByMetaBox == null) {
      return eaoLeByMetaBox;
    }
    // Index 0 is the open message and size minus 1 the close message; in a three-message file only
    // index 1 passes this test.
    if ((vMsgs == null) || (nMsgIndex == 0) || (nMsgIndex >= vMsgs.size() - 1)) {
      return eaoLeByMetaBox; // don't manipulate open, close or ignored msg
    }
    return eaoLeByMetaBox;
  }

} // EEC_MeterStatusBox
