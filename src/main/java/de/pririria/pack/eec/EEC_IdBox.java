/*
 * Converts identification data between public fields and SML files in both directions. Going in,
 * setReqFile and setResFile check a three-message file whose middle message carries the payload: a
 * set-process-parameter message for requests, an attention message for responses. They copy the
 * tree values into the fields and return error text instead of throwing; the text is also kept in
 * strErrReqFile or strErrResFile. Going out, the static getReqFile and getResFile build a tree
 * from the fields in a fixed child order and wrap it into a file through EST_SmlTools. Both
 * parsing directions overwrite the shared lProtocolVersion and bytSessionId fields.
 */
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
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/** Class:			EEC_IdBox <br>
 *  <br>
 *  Description:	Implements request and response for Identification functionality. <br>
 *  <br>
 */
public class EEC_IdBox extends EEC_MetaBox {

  /** IdBox:     protocol_version (from obis root)   */
  public Long       lProtocolVersion = new Long(1);

  /** IdBox:     vehicle_id                          */
  public byte[]     bytVehicleId     = null;
  /** IdBox:     vehicle_pk                          */
  public byte[]     bytVehiclePk     = null;

  /** IdBox:     station_id                          */
  public byte[]     bytStationId     = BYT_STATION_ID;
  /** IdBox:     station_pk                          */
  public byte[]     bytStationPk     = null;

  /** IdBox:     utc_time (in body of response only) */
  public EST_SmlTime estUtcTime  = null;
  /** IdBox:     utc_offset (in body of response only)*/
  public Integer    nUtcOffset     = null;

  /** Class constructor. <br>
   */
  public EEC_IdBox() { super(); }

  /**
   * Hands the meta box to the superclass constructor; what is taken over from it is decided there.
   */
  public EEC_IdBox(EST_MetaBox estMetaBox) {
    super(estMetaBox);
  }

  /**
   * Hands the SML property set to the superclass constructor, which decides how it is used.
   */
  public EEC_IdBox(ECO_PropSML ecoSmlPar) {
    super(ecoSmlPar);
  }

  /** Imports the complete smlRequest content.  <br>
   * @param   bytReqFile :  file content
   */
  @Override
  public void importReqFile(byte[] bytReqFile) throws Exception {
    // The superclass parses the bytes first; feeding its parsed file back through setReqFile fills
    // the identification fields and strErrReqFile from the imported content.
    super.importReqFile(bytReqFile);
    setReqFile(super.getReqFile());
  }

  /** Imports the complete smlResponse content.  <br>
   * @param   bytResFile :  file content
   */
  @Override
  public void importResFile(byte[] bytResFile) throws Exception {
    // Same two-step import as for requests: the superclass parses, then setResFile fills the
    // response fields and strErrResFile.
    super.importResFile(bytResFile);
    setResFile(super.getResFile());
  }

  /** Returns the request file generated from the data in module.
   */
  @Override
  public EST_SmlFile getReqFile() throws Exception {
    // When raw request bytes are present, the file stored from them is returned; only otherwise is
    // a file built from the current fields by the static getReqFile and stored in the superclass
    // first.
    if (bytRawRequest != null) {              // normal way over set(Raw)ReqBytes :
      return super.getReqFile();
    }

    super.setReqOrResFile(EEC_IdBox.getReqFile(this));
    return super.getReqFile();
  }

  /** Sets the request file and checks its content against the specifications.  <br>
   * @param estRequestFile : the request file (bytes exported from it stored in bytRawRequest).
   * @return String : null if check of the file against the specifications is ok, error message otherwise.
   */
  public String setReqFile(EST_SmlFile estRequestFile) throws Exception {
    EST_SmlMsg estSmlMsg  = null;
    EST_SmlProcParameterSet estSmlSet  = null;
    // The address path must hold exactly one entry, the identification root OBIS.
    final int N_PATH_SIZE = 1;
    try {
      // A storage failure in the superclass becomes the error text instead of propagating, and a
      // successful store clears any earlier error.
      super.setReqOrResFile(estRequestFile);
      strErrReqFile = null;
    } catch (Exception e) {
      strErrReqFile = e.getMessage();
    }

    // A null file means no request: the error is cleared and null returned before any check, and
    // the fields keep their earlier values.
    if (estRequestFile == null) {
      strErrReqFile = null;
      return null;
    }

    if (strErrReqFile != null) {
      return strErrReqFile;
    }

    // --- now the specific part :

    Vector vMessages = estRequestFile.getMsgList();

    // Exactly three messages are expected, with the data in the middle one at index 1; a file with
    // four messages yields text ending in "3 / 4". This error does not return early but skips the
    // rest through the null check below.
    if (3 != vMessages.size()) {
      strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size() ;
    }

    // --- 2nd message :
    if (strErrReqFile == null) {
      estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
      // The class is compared exactly, so a subclass of EST_SmlProcParameterSet is rejected as
      // well.
      if (EST_SmlProcParameterSet.class != estSmlMsg.getClass()) {
        strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrNotProcParSet");
      } else {
        estSmlSet           = (EST_SmlProcParameterSet) estSmlMsg;
        String[] strAddrPath = estSmlSet.getStrTreePath();
        if ( (strAddrPath == null) || (N_PATH_SIZE != strAddrPath.length) ||
              (strAddrPath[0] == null) ){
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrAddrPath");
          return strErrReqFile;
        }
        String strObis = strAddrPath[0];
        // The path entry is compared without wildcards; the received OBIS is appended to the
        // message in display form.
        if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_IDENTIFICATION_ROOT, strObis)) {
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrRootObis") +
                           EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
          return strErrReqFile;
        }

        // --- vars in treeload :
        EST_SmlTree etLoad = estSmlSet.getSmlTree();
        if (etLoad == null) {
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrNoLoad");
          return strErrReqFile;
        }

        // Besides the tree itself, the root OBIS must be findable as a parameter before any child
        // value is read.
        EAO_PropEntry eaoPe = estSmlSet.getParByName(STR_OBIS_IDENTIFICATION_ROOT);
        if (eaoPe == null) {
           strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrNoRootElement");
           return strErrReqFile;
        }

        // --- protocol_version :
        eaoPe = estSmlSet.getParByName(STR_OBIS_ID_CHILD_VERSION);
        // protocol_version is mandatory: a missing entry and a failing conversion both end the
        // check, the latter with the exception folded into the message.
        if (eaoPe == null) {
           strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrNoProtocolVersion");
           return strErrReqFile;
        }
        try {
          lProtocolVersion = new Long(eaoPe.getLongValue());
        } catch (Exception e) {
          strErrReqFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrFetchingProtocolVersion"), e);
          return strErrReqFile;
        }
        // Only version 1 is accepted, and the rejected value is appended in hex; lProtocolVersion
        // already holds the rejected value at this point.
        if (1L != lProtocolVersion.longValue()) {
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrWrongProtocolVersion") +
                          EAO_String.toHexString(lProtocolVersion.longValue());
          return strErrReqFile;
        }

        // --- session_id :
        eaoPe = estSmlSet.getParByName(STR_OBIS_ID_CHILD_SESSION_ID);
        // session_id is mandatory and is stored in bytSessionId, which setResFile also writes.
        if (eaoPe == null) {
           strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrNoSessionId");
           return strErrReqFile;
        }
        try {
          bytSessionId = eaoPe.getByteArrayValue();
        } catch (Exception e) {
          strErrReqFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrFetchingSessionId"), e);
          return strErrReqFile;
        }
        
        // --- vehicle_id :
        eaoPe = estSmlSet.getParByName(STR_OBIS_ID_CHILD_VEHICLE_ID);
        // vehicle_id is optional; when absent the field is reset to null so a value from an
        // earlier file does not linger.
        if (eaoPe != null) {
          try {
            bytVehicleId = eaoPe.getByteArrayValue();
          } catch (Exception e) {
            strErrReqFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrFetchingVehicleId"), e);
            return strErrReqFile;
          }
        } else {
          bytVehicleId = null;
        }

        // --- vehicle_pk :
        eaoPe = estSmlSet.getParByName(STR_OBIS_ID_CHILD_VEHICLE_PK);
        // vehicle_pk follows the same optional rule with the same reset to null.
        if (eaoPe != null) {
          try {
            bytVehiclePk = eaoPe.getByteArrayValue();
          } catch (Exception e) {
            strErrReqFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrFetchingVehiclePk"), e);
            return strErrReqFile;
          }
        } else {
          bytVehiclePk = null;
        }

        // --- vehicle_status :
        eaoPe = estSmlSet.getParByName(STR_OBIS_ID_CHILD_VEHICLE_ST);
        // vehicle_status is mandatory and is read as a long into lVehicleStatus.
        if (eaoPe == null) {
           strErrReqFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrNoVehicleSt");
           return strErrReqFile;
        }
        try {
          lVehicleStatus = new Long(eaoPe.getLongValue());
        } catch (Exception e) {
          strErrReqFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkReqFile_ErrFetchingVehicleSt"), e);
          return strErrReqFile;
        }
      }
    }
    // Reached with null after all checks pass, or carrying the size or message-type error set
    // above.
    return strErrReqFile;
  }

  /** Sets the response file and checks its content against the specifications .  <br>
   * @param estResponseFile :  the response file (bytes exported from it stored in bytRawResponse)
   * @return String : null if check of the file against the specifications is ok, error message otherwise.
   */
  @Override
  public String setResFile(EST_SmlFile estResponseFile) throws Exception {
    EST_SmlMsg estSmlMsg  = null;
    EST_SmlAttention estSmlAtt  = null;
    String        strErr    = null;
    
    // Unlike setReqFile, exceptions from the superclass store propagate here; the superclass sets
    // strErrResFile.
    super.setResFile(estResponseFile);

    // For a null file, whatever error the superclass left in strErrResFile is returned without
    // further checks.
    if (estResponseFile == null) {
      return strErrResFile;
    }

    if (strErrResFile != null) {
      return strErrResFile;
    }

    // --- now the specific part :

    Vector vMessages = estResponseFile.getMsgList();

    // Same rule as for requests: three messages, payload in the middle one, with an error ending
    // in "3 / actual".
    if (3 != vMessages.size()) {
      strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size() ;
    }


    // --- 2nd message :
    if (strErrResFile == null) {
      estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
      // The response payload must be an attention message, again compared by exact class.
      if (EST_SmlAttention.class != estSmlMsg.getClass()) {
        strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrResNotAnAtt");
      } else {
        estSmlAtt = (EST_SmlAttention) estSmlMsg;
        // The attention number must match the OK code; otherwise the text from chkSmlAttention is
        // returned as the error.
        strErr    = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
        if (strErr != null) {
          strErrResFile = strErr;
          return strErrResFile;
        }

        // --- vars in treeload :
        EST_SmlTree etLoad = estSmlAtt.getTreeDetails();
        if (etLoad == null) {
          strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrNoLoad");
          return strErrResFile;
        }

        EAO_PropEntry eaoPe = estSmlAtt.getParByName(STR_OBIS_IDENTIFICATION_ROOT);
        if (eaoPe == null) {
           strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrNoRootElement");
           return strErrResFile;
        }

        // --- protocol_version :
        eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_VERSION);
        if (eaoPe == null) {
           strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrNoProtocolVersion");
           return strErrResFile;
        }
        try {
          lProtocolVersion = new Long(eaoPe.getLongValue());
        } catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingProtocolVersion"), e);
          return strErrResFile;
        }
        if (1L != lProtocolVersion.longValue()) {
          strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrWrongProtocolVersion") +
                           EAO_String.toHexString(lProtocolVersion.longValue());
          return strErrResFile;
        }

        // --- session_id :
        eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_SESSION_ID);
        if (eaoPe == null) {
           strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrNoSessionId");
           return strErrResFile;
        }
        try {
          bytSessionId = eaoPe.getByteArrayValue();
        } catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingSessionId"), e);
          return strErrResFile;
        }
        
        // --- station_id :
        eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_STATION_ID);
        // station_id is mandatory, and reading it replaces the BYT_STATION_ID default.
        if (eaoPe == null) {
           strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrNoStationId");
           return strErrResFile;
        }
        try {
          bytStationId = eaoPe.getByteArrayValue();
        } catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingStationId"), e);
          return strErrResFile;
        }

        // --- station_pk :
          eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_STATION_PK);
          // station_pk is optional and is reset to null when absent.
          if (eaoPe != null) {
            try {
              bytStationPk = eaoPe.getByteArrayValue();
            } catch (Exception e) {
              strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingStationPk"), e);
              return strErrResFile;
            }
          } else {
            bytStationPk = null;
          }

        // --- station_status :
        eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_STATION_ST);
        // station_status is mandatory and is read as a long into lStationStatus.
        if (eaoPe == null) {
           strErrResFile = EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrNoStationSt");
           return strErrResFile;
        }
        try {
          lStationStatus = new Long(eaoPe.getLongValue());
        } catch (Exception e) {
          strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingStationSt"), e);
          return strErrResFile;
        }

        // --- utc_time :
          eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_UTC_TIME);
          // utc_time is optional; a value object of another type fails the cast and is reported
          // through the catch.
          if (eaoPe != null) {
            try {
              estUtcTime = (EST_SmlTime) eaoPe.getObjValue();
            } catch (Exception e) {
              strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingUtcTime"), e);
              return strErrResFile;
            }
          } else {
            estUtcTime = null;
          }

        // --- utc_offset :
          eaoPe = estSmlAtt.getParByName(STR_OBIS_ID_CHILD_UTC_OFFSET);
          // utc_offset is optional; the long value is narrowed to int by the cast before boxing.
          if (eaoPe != null) {
            try {
              nUtcOffset = new Integer((int) eaoPe.getLongValue());
            } catch (Exception e) {
              strErrResFile = EAO_String.getStrErrorMsg( EEC_ResTexte.getStringMw("EEC_IdBox.STR.chkResFile_ErrFetchingUtcOffset"), e);
              return strErrResFile;
            }
          } else {
            nUtcOffset = null;
          }

      }
    }
    return strErrResFile;
  }

  /** Takes the content of an EEC_IdBox and generates from it an
   *  EST_SmlFile being the IdBox smlRequest and this file is returned.  <br>
   * @param  eecIdBox :  the EEC_IdBox holding the modules content
   * @return  EST_SmlFile: the corresponding SML-file ; if problems occur an exception is thrown.
   */
  public static EST_SmlFile getReqFile(EEC_IdBox eecIdBox) throws Exception {

    // A null box is rejected with a NullPointerException before any tree is built.
    if (eecIdBox == null) {             // should never happen...
      throw new NullPointerException();
    }
    // A single-element address path naming the identification root, matching what setReqFile
    // requires.
    String[] strAddrPath = new String[1];
    strAddrPath[0] = STR_OBIS_IDENTIFICATION_ROOT;
    // The root node carries no value. Children follow in a fixed order: version, session id,
    // vehicle id (only if set), vehicle pk, vehicle status.
    EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_IDENTIFICATION_ROOT, null);
    // The version is encoded as an SML unsigned value.
    EST_SmlTree etHlp  = new EST_SmlTree(STR_OBIS_ID_CHILD_VERSION, eecIdBox.lProtocolVersion,
                                         EST_Finals.N_VALTYP_SML_UNSIGNED);

    etLoad.addTreeChild(etHlp);
    etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_SESSION_ID, eecIdBox.bytSessionId);
    etLoad.addTreeChild(etHlp);

    // The vehicle id node is added only when the id is set, while the vehicle pk node below is
    // added even when bytVehiclePk is null.
    if(eecIdBox.bytVehicleId != null) {
      etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_VEHICLE_ID, eecIdBox.bytVehicleId);
      etLoad.addTreeChild(etHlp);
    }
    etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_VEHICLE_PK, eecIdBox.bytVehiclePk);
    etLoad.addTreeChild(etHlp);
    // The vehicle status is encoded as SML unsigned, like the version.
    etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_VEHICLE_ST, eecIdBox.lVehicleStatus,
                                           EST_Finals.N_VALTYP_SML_UNSIGNED);
    etLoad.addTreeChild(etHlp);

    // The file ids, open and command credentials, path and tree are handed to EST_SmlTools to
    // assemble the set-process-parameter request file.
    EST_SmlFile estSmlFile =
    EST_SmlTools.getReqFile_SetProcPar(
             eecIdBox.strReqFileId, eecIdBox.strOpenClnId, eecIdBox.strOpenSrvId, eecIdBox.strOpenUser,
             eecIdBox.strOpenPass,  eecIdBox.strCmdSrvId,  eecIdBox.strCmdUser,   eecIdBox.strCmdPass,
             strAddrPath, etLoad);
    return estSmlFile;
  }

  /** Takes the content of an EEC_IdBox and generates from it an
   *  EST_SmlFile being an IdBox smlResponse-File and this file is returned. <br>
   * @param   eecIdBox :  the EEC_IdBox holding the modules content
   * @return  EST_SmlFile: the corresponding SML-file ; if problems occur an exception is thrown.
   */
  public static EST_SmlFile getResFile(EEC_IdBox eecIdBox) throws Exception {

    // A null box is rejected with a NullPointerException before any tree is built.
    if (eecIdBox == null) {             // should never happen...
      throw new NullPointerException();
    }

    // The response tree mirrors what setResFile reads: version, session id, station id, optional
    // pk, station status, then optional UTC time and offset.
    EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_IDENTIFICATION_ROOT, null);
    EST_SmlTree etHlp  = new EST_SmlTree(STR_OBIS_ID_CHILD_VERSION, eecIdBox.lProtocolVersion,
                                         EST_Finals.N_VALTYP_SML_UNSIGNED);

    etLoad.addTreeChild(etHlp);

    etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_SESSION_ID, eecIdBox.bytSessionId);
    etLoad.addTreeChild(etHlp);
    
    // The station id node is always added; it holds BYT_STATION_ID unless a parsed response or the
    // caller replaced it.
    etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_STATION_ID, eecIdBox.bytStationId);
    etLoad.addTreeChild(etHlp);

    if(eecIdBox.bytStationPk != null) {
      etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_STATION_PK, eecIdBox.bytStationPk);
      etLoad.addTreeChild(etHlp);
    }

    etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_STATION_ST, eecIdBox.lStationStatus,
                                           EST_Finals.N_VALTYP_SML_UNSIGNED);
    etLoad.addTreeChild(etHlp);

    // The UTC time is wrapped in an EST_SmlProcParValue before it becomes a tree value, while the
    // offset below is passed as its Integer directly.
    if (eecIdBox.estUtcTime != null) {
      EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(eecIdBox.estUtcTime);
      etHlp  = new EST_SmlTree(STR_OBIS_ID_CHILD_UTC_TIME,   estSmlPpValue);
      etLoad.addTreeChild(etHlp);
    }
    if (eecIdBox.nUtcOffset != null) {
      etHlp                = new EST_SmlTree(STR_OBIS_ID_CHILD_UTC_OFFSET, eecIdBox.nUtcOffset);
      etLoad.addTreeChild(etHlp);
    }

    // Builds the attention message: response flag false, server id from strCmdSrvId, the OK
    // attention number, the tree as details and strCmdTransId as the transaction id.
    EST_SmlAttention estSmlAtt = new EST_SmlAttention();
    estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());
    estSmlAtt.setBRequest(false);
    estSmlAtt.setBytServerId(EAO_String.toBytArray(eecIdBox.strCmdSrvId, true));
    estSmlAtt.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);
    estSmlAtt.setTreeDetails(etLoad);
    estSmlAtt.setBytTransactionId(EAO_String.toBytArray(eecIdBox.strCmdTransId, true));

    // The open and close ids, credentials and file id are converted to bytes, and the attention
    // message is wrapped into a one-message response file.
    EST_SmlFile estSmlFile =
    EST_SmlTools.getSmlResFileWithOneMsg(estSmlAtt, EAO_String.toBytArray(eecIdBox.strOpenClnId, true),
               EAO_String.toBytArray(eecIdBox.strOpenSrvId, true),    EAO_String.toBytArray(eecIdBox.strOpenUser, true),
               EAO_String.toBytArray(eecIdBox.strOpenPass, true),     EAO_String.toBytArray(eecIdBox.strOpenTransId, true),
               EAO_String.toBytArray(eecIdBox.strCloseTransId, true), EAO_String.toBytArray(eecIdBox.strReqFileId, true));

    // --- test :
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Exporting into a throwaway stream makes an encoding failure surface as an exception before
    // the file is returned; the exported bytes are discarded.
    estSmlFile.exportRes(bos);
    return estSmlFile;
  }

  /** Provides content of smlSfMsg (request or response) as protocol entry (EAO_LogEntry).
   * @param   estSmlMsg      :  the message (in case it is a request)
   * @param   n              :  position in message array
   * @param   vMsgs          :  vector with the messages (needed to identify positions)
   * @param   bIsRequest     :  true=request  false=response
   * @param   eaoLeByMetaBox :  log entry made by EST_MetaBox
   * @return  Log entry as made by EST_MetaBox.
   */
  protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int n, Vector vMsgs,
                                    boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {
    // The entry built by the base class is returned unchanged on both paths; the guard only
    // singles out null arguments and the first and last message positions.
    if (estSmlMsg == null || eaoLeByMetaBox == null || vMsgs == null || n == 0 ||
        n >= vMsgs.size() - 1) {
      return eaoLeByMetaBox;
    }
    return eaoLeByMetaBox;
  }

}
