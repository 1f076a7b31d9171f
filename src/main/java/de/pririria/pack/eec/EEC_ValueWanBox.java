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

/**
* Box for transferring the value containers of a session
*   via an sml parameter-get message.
*/
public class EEC_ValueWanBox extends EEC_MetaBox {

  // str-errors
  public final static String STR_ATT_NO_CONTAINER =
      EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Error_NoContainer");
  public final static String STR_ATT_SESSION_STARTING =
      EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Error_SessionStarting");

  /** vehicle public key, used for the transaction content */
  public byte[] bytVehiclePk = BYT_VEHICLE_PK;

  /** contract id, used for the transaction content */
  public byte[] bytContractId = BYT_CONTRACT_ID;

  /** session type, defaults to 1 */
  public Long lSessionType = new Long(1);

  /**
   * Value container of the session's 'first' entry.
   */
  public EEC_ValueContainer eecValFirst = null;

  /**
   * Value container of the session's 'last' entry.
   */
  public EEC_ValueContainer eecValLast = null;

  /** Default constructor */
  public EEC_ValueWanBox(){
    super();
  }

  /**
   * Constructor.
   * Will take values from the given meta-box.
   */
  public EEC_ValueWanBox(EST_MetaBox estMetaBox){
    super(estMetaBox);
  }

  /**
   * Constructor.
   * Will take values from the given sml properties.
   */
  public EEC_ValueWanBox(ECO_PropSML ecoSmlPar){
    super(ecoSmlPar);
  }

  /**
   * Create response file for the given request file,
   *   typically will be called from server side.
   * Will store the given data into the current
   *   instance if not null and use the instance's data.
   * Will call the super class's function first.
   * Will use only the second message of the
   *   request and the second of the response,
   *   everything else will already be filled.
   * @param estSmlReqFile
   * @param lSessionType_ Will be used only if not null
   * @param bytVehiclePk_ Will be used only if not null
   * @param bytContractId_ Will be used only if not null
   * @param eecValFirst_ Will be used only if not null
   * @param eecValLast_  Will be used only if not null
   * @throws Exception If some handling for response-file or
   *   message failed.
   */
  public EST_SmlFile createResFile(EST_SmlFile estSmlReqFile
      ,Long lSessionType_
      ,byte[] bytVehiclePk_
      ,byte[] bytContractId_
      ,EEC_ValueContainer eecValFirst_
      ,EEC_ValueContainer eecValLast_
    )throws Exception{
    // The tree path must have exactly one non-null element.
    final int N_PATH_SIZE = 1;
    EST_SmlFile estSmlResFile;
    Vector vecReqMsgs, vecResMsgs;
    EST_SmlProcParameterGet estPparGet = null;
    String strObis = null;
    String strAddrPath[];
    EST_SmlAttention estSmlAtt;
    EST_SmlMsg estSmlMsg;

    // Non-null arguments overwrite the instance fields and stay in effect for later calls. Null
    // arguments keep the values already set.
    if(bytVehiclePk_ != null) bytVehiclePk = bytVehiclePk_;
    if(eecValFirst_ != null) eecValFirst = eecValFirst_;
    if(eecValLast_ != null) eecValLast = eecValLast_;
    if(lSessionType_ != null) lSessionType = lSessionType_;
    if(bytContractId_ != null) bytContractId = bytContractId_;

    estSmlResFile = super.createResFile(estSmlReqFile);
    vecReqMsgs = estSmlReqFile.getReqList(true);
    vecResMsgs = estSmlResFile.getResList(true);
    // Only exactly three messages on both sides are handled. Any other count returns the super
    // class's response unchanged, without an attention.
    if((vecReqMsgs == null)
      ||(vecReqMsgs.size() != 3)
      ||(vecResMsgs == null)
      ||(vecResMsgs.size() != 3))
      return estSmlResFile;

    // ============================
    // check get-msg and answer
    // ============================
    estSmlMsg = (EST_SmlMsg)vecReqMsgs.elementAt(1);
    // Exact class comparison, so subclasses of EST_SmlProcParameterGet are treated as a wrong
    // message type.
    if(EST_SmlProcParameterGet.class == estSmlMsg.getClass()){
      estPparGet = (EST_SmlProcParameterGet)estSmlMsg;
    }
    if(estPparGet == null) return estSmlResFile;
    strAddrPath = estPparGet.getStrTreePath();
    if((strAddrPath == null)
        ||(strAddrPath.length != N_PATH_SIZE)
        ||(strAddrPath[0] == null))
      // set attention
      estSmlAtt = new EST_SmlAttention(estSmlMsg
          ,EST_SmlAttention.STR_ATT_UNKNOWN_ATTR
          ,EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.ErrGetWithWrongObis"));
    else{
      strObis = strAddrPath[0];
      // The path element must match the value-container root OBIS, or an unknown-attribute
      // attention is returned.
      if(!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_VALCONT_ROOT, strObis)){
        estSmlAtt = new EST_SmlAttention(estSmlMsg
            ,EST_SmlAttention.STR_ATT_UNKNOWN_ATTR
            ,EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.ErrGetWithWrongObis"));
      }
      else{
        // The order of these tests fixes the answer. With no first container the reply is "no
        // container". With a first container but no last one the reply is "session starting". Only
        // with both present is a real response built.
        if(eecValFirst == null)
          estSmlAtt = new EST_SmlAttention(estSmlMsg
              ,STR_ATT_NO_CONTAINER
              ,EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.ErrNoSessionAvail"));
        else if(eecValLast == null)
          estSmlAtt = new EST_SmlAttention(estSmlMsg
              ,STR_ATT_SESSION_STARTING
              ,EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.ErrSessionStarting"));
        else{
          // getResMsg throws a NullPointerException if either converted id is null. That exception
          // leaves this method, and no attention is created.
          estPparGet = getResMsg(strAddrPath
              ,lSessionType
              ,bytVehiclePk
              ,bytContractId
              ,eecValFirst
              ,eecValLast
              ,EAO_String.toBytArray(strCmdTransId, true)
              ,EAO_String.toBytArray(strCmdSrvId, true)
              );
          // A null attention selects the parameter-get response when the message is replaced
          // below.
          estSmlAtt = null;
        }
      }
    }
    // Only the middle message is replaced. The messages at index 0 and 2 stay as the super class
    // built them.
    if(estSmlAtt != null) vecResMsgs.set(1, estSmlAtt);
    else vecResMsgs.set(1, estPparGet);
    estSmlResFile.replaceMsgs(vecResMsgs);
    return estSmlResFile;
  } // create response file

  /**
   * Import the given complete request-file.
   * Will let the super class import the file,
   *   afterwards will trigger checking of the
   *   sml-request-file.
   */
  public void importReqFile(byte[] bytReqFile)throws Exception{
    super.importReqFile(bytReqFile);
    // The error text returned by setReqFile is dropped here. Callers read it from strErrReqFile.
    setReqFile(super.getReqFile());
  } // importReqFile(byte[])

  /**
   * Import the given complete response-file.
   * Will let the super class import the file,
   *   afterwards will trigger checking of the
   *   sml-response-file.
   */
  public void importResFile(byte[] bytResFile)throws Exception{
    super.importResFile(bytResFile);
    // The error text returned by setResFile is dropped here. Callers read it from strErrResFile.
    setResFile(super.getResFile());
  } // importResFile(byte[])

  /**
   * Will try to generate a working request file.
   * Will step back to super class's function if
   *   a raw request is available.
   * Will otherwise create a new request-file from
   *   the values of this box.
   */
  public EST_SmlFile getReqFile()throws Exception{
    // A raw request takes precedence over building one from the box values.
    if(bytRawRequest != null)
      return super.getReqFile();
    else{
      // The generated file is stored through setReqOrResFile, so the checks in setReqFile are not
      // run on it.
      super.setReqOrResFile(getReqFile(this));
    }
    return super.getReqFile();
  } // getReqFile()

  /**
   * Will set the given sml-file as a new request file.
   * Will check that the sml-file has the
   *   parameter-get msg with correct parameter-path.
   * Will automatically use the super class's function
   *   first, will then continue with its own test-functions.
   * Will return null if the file is fine, the
   *   error message otherwise.
   * Any exception of the super class's function will be
   *   transformed into an error-log-string.
   */
  public String setReqFile(EST_SmlFile estRequestFile)throws Exception{
    final int N_PATH_SIZE = 1;
    Vector vecMessages;
    EST_SmlMsg estSmlMsg = null;
    EST_SmlProcParameterGet estSmlGet = null;
    String strAddrPath[];
    String strObis;

    try{
      // An exception from the super class is turned into the error text instead of being thrown.
      super.setReqOrResFile(estRequestFile);
      strErrReqFile = null;
    }catch(Exception exc){ strErrReqFile = exc.getMessage();}
    // A null file clears any earlier request error and counts as fine.
    if(estRequestFile == null){ // no value set
      strErrReqFile = null;
      return null;
    }
    else if(strErrReqFile != null) // super has found error!
      return strErrReqFile;

    // =======================
    // start with specific testing
    // =======================
    vecMessages = estRequestFile.getMsgList();
    // The message shows expected and actual counts. For example, with five messages it ends in "3
    // / 5". A size error skips all further checks.
    if(3 != vecMessages.size())
      strErrReqFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkReqFile_ErrSize")
          + 3 + " / " + vecMessages.size();

    // Index 1 is the parameter-get message; indices 0 and 2 are not checked here.
    if(strErrReqFile == null){
      estSmlMsg = (EST_SmlMsg)vecMessages.elementAt(1);
      if(EST_SmlProcParameterGet.class != estSmlMsg.getClass()){
        strErrReqFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkReqFile_ErrNotProcParGet");
      }
      else{
        estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;
        strAddrPath = estSmlGet.getStrTreePath();
        if((strAddrPath == null)
          ||(strAddrPath.length != N_PATH_SIZE)
          ||(strAddrPath[0] == null)){
          // Returns at once, so the root OBIS check is skipped.
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkReqFile_ErrAddrPath");
          return strErrReqFile;
        }
        strObis = strAddrPath[0];
        if(!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_VALCONT_ROOT, strObis)){
          // The received OBIS is appended in display form so the wrong value can be seen in the
          // error text.
          strErrReqFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkReqFile_ErrRootObis")
              + EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
          return strErrReqFile;
        }
      }
    }
    return strErrReqFile;
  } // setReqFile(EST_SmlFile)

  /**
   * Will set the given sml-file as a new response file.
   * Will check that the sml-file has the
   *   parameter-get msg with correct parameter-path,
   *   a load and the vehicle public key.
   * Will automatically use the super class's function
   *   first, will then continue with its own test-functions.
   * Will take the vehicle public key from the response.
   * Will return the response error message, null
   *   if none was found.
   */
  public String setResFile(EST_SmlFile estResponseFile)throws Exception{
    final int N_PATH_SIZE = 1;
    Vector vecMessages;
    EST_SmlMsg estSmlMsg = null;
    EST_SmlAttention estSmlAtt = null;
    EST_SmlProcParameterGet estSmlGet = null;
    String strObis = null;
    String strAddrPath[];
    String strErr = null;

    // The super class may set strErrResFile. A null file returns whatever error is currently
    // stored.
    super.setResFile(estResponseFile);
    if(estResponseFile == null){ // no value set
      return strErrResFile;
    }
    else if(strErrResFile != null) // super has found error!
      return strErrResFile;

    // =======================
    // start with specific testing
    // =======================
    vecMessages = estResponseFile.getMsgList();
    // A size mismatch only records the error; the attention check and the get-message block below
    // are skipped.
    if(3 != vecMessages.size())
      strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrSize")
          + 3 + " / " + vecMessages.size();

    // check attention
    // any attention message is treated as error,
    //   also an attention 'OK'
    if(strErrResFile == null){
      estSmlMsg = (EST_SmlMsg)vecMessages.elementAt(1);
      if(EST_SmlAttention.class == estSmlMsg.getClass()){
        estSmlAtt = (EST_SmlAttention)estSmlMsg;
        strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
        if(strErr != null)
          strErrResFile = strErr ;
        else
          strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrAttOkNotAllowed");
      }
    }

    // check get-msg and answer
    if(strErrResFile == null){
      estSmlMsg = (EST_SmlMsg)vecMessages.elementAt(1);
      if(EST_SmlProcParameterGet.class != estSmlMsg.getClass()){
        strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrNotProcParGet");
      }
      else{
        estSmlGet = (EST_SmlProcParameterGet)estSmlMsg;
        strAddrPath = estSmlGet.getStrTreePath();
        if((strAddrPath == null)
          ||(strAddrPath.length != N_PATH_SIZE)
          ||(strAddrPath[0] == null)){
          strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrAddrPath");
          return strErrResFile;
        }
        // A response without a load tree is rejected before the OBIS is checked.
        EST_SmlTree etLoad = estSmlGet.getSmlTree();
        if(etLoad == null){
          strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrNoLoad");
          return strErrResFile;
        }
        strObis = strAddrPath[0];
        if(!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_VALCONT_ROOT, strObis)){
          strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrRootObis")
              + EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
          return strErrResFile;
        }
        // fetch vehicle public key
        EAO_PropEntry eaoPe = estSmlGet.getParByName(STR_OBIS_WAN_VC_CHILD_VEHICLE_PK);
        // The vehicle key child is required; without it the response is rejected.
        if(eaoPe == null){
          strErrResFile = EEC_ResTexte.getStringMw("EEC_ValueWanBox.STR.chkResFile_ErrNoDevVehiclePk");
          return strErrResFile;
        }
        // The vehicle public key of this box is overwritten from the response only after the path,
        // the load and the root OBIS have all passed. A failing conversion leaves the previous key
        // in place.
        try{ bytVehiclePk = eaoPe.getByteArrayValue();}
        catch(Exception exc){
          strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_VehicleWanBox.STR.chkResFile_ErrFetchingVehiclePk"), exc);
          return strErrResFile;
        }
      }
    }
    return strErrResFile;
  } // setResFile(EST_SmlFile)

  /**
   * Will return a working request file which
   *   asks for content of the value-box.
   * @param eecVaBox value-box from which all
   *   data will be read
   */
  public static EST_SmlFile getReqFile(EEC_ValueWanBox eecVaBox)throws Exception{
    // Fails fast on a missing box, before any field is read.
    if(eecVaBox == null) throw new NullPointerException();
    String[] strAddrPath;
    EST_SmlFile estSmlFile;

    // ==================================
    // create parameter get msg
    // ==================================
    strAddrPath = new String[1];
    strAddrPath[0] = STR_OBIS_WAN_VALCONT_ROOT;
    estSmlFile = EST_SmlTools.getReqFile_GetProcPar(
        eecVaBox.strReqFileId
        ,eecVaBox.strOpenClnId
        ,eecVaBox.strOpenSrvId
        ,eecVaBox.strOpenUser
        ,eecVaBox.strOpenPass
        ,eecVaBox.strCmdSrvId
        ,eecVaBox.strCmdUser
        ,eecVaBox.strCmdPass
        ,strAddrPath
        ,(byte[])null);
    return estSmlFile;
  } // getReqFile(EEC_ValueWanBox)

  /**
   * Will return a working response file which
   *   answers to the value-request with the
   *   data of the given value-box.
   * @param eecVaBox value-box from which all
   *   data will be read
   */
  public static EST_SmlFile getResFile(EEC_ValueWanBox eecVaBox)throws Exception{
    if(eecVaBox == null) throw new NullPointerException();

    String[] strAddrPath;
    EST_SmlProcParameterGet estSmlGet;
    EST_SmlFile estSmlFile;
    ByteArrayOutputStream bos;
    // ==================================
    // create parameter get msg
    // ==================================
    strAddrPath = new String[1];
    // Responses built here always answer at the root path.
    strAddrPath[0] = STR_OBIS_WAN_VALCONT_ROOT;
    estSmlGet = getResMsg(strAddrPath
        ,eecVaBox.lSessionType
        ,eecVaBox.bytVehiclePk
        ,eecVaBox.bytContractId
        ,eecVaBox.eecValFirst
        ,eecVaBox.eecValLast
        ,EAO_String.toBytArray(eecVaBox.strCmdTransId, true)
        ,EAO_String.toBytArray(eecVaBox.strCmdSrvId, true)
        );

    // ==================================
    // create sml-file
    // ==================================
    estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(
        estSmlGet
        ,EAO_String.toBytArray(eecVaBox.strOpenClnId, true)
        ,EAO_String.toBytArray(eecVaBox.strOpenSrvId, true)
        ,EAO_String.toBytArray(eecVaBox.strOpenUser, true)
        ,EAO_String.toBytArray(eecVaBox.strOpenPass, true)
        ,EAO_String.toBytArray(eecVaBox.strOpenTransId, true)
        ,EAO_String.toBytArray(eecVaBox.strCloseTransId, true)
        ,EAO_String.toBytArray(eecVaBox.strReqFileId, true)
        );

    // =======================
    // export the file once,
    //   the exported bytes are not used
    // =======================
    bos = new ByteArrayOutputStream();
    // Any exception from the export propagates, so a file that cannot be encoded is never
    // returned.
    estSmlFile.exportRes(bos);

    return estSmlFile;
  } // getResFile(EEC_ValueWanBox)

  /**
   * Will return a parameter-get response message
   *   containing the given session data.
   * Will throw a NullPointerException if the
   *   transaction id or the server id is missing.
   * @param strAddrPath tree path, root path is used if null
   */
  public static EST_SmlProcParameterGet getResMsg(String strAddrPath[]
      ,Long lSessionType_
      ,byte[] bytVehiclePk_
      ,byte[] bytContractId_
      ,EEC_ValueContainer eecValFirst_
      ,EEC_ValueContainer eecValLast_
      ,byte[] bytTransactionId
      ,byte[] bytServerId
      )throws Exception{
    // Both ids are mandatory for the response message; missing ones fail before any tree is built.
    if((bytTransactionId == null)||(bytServerId == null))
      throw new NullPointerException();

    EST_SmlProcParameterGet estSmlGet;
    EST_SmlTree etLoad, etHlp;

    // A null path defaults to the root OBIS. The load tree itself always uses the root OBIS,
    // whatever path is given.
    if(strAddrPath == null){
      strAddrPath = new String[1];
      strAddrPath[0] = STR_OBIS_WAN_VALCONT_ROOT;
    }
    etLoad = new EST_SmlTree(STR_OBIS_WAN_VALCONT_ROOT, null);

    // Children are added only for non-null values, in the fixed order session type, vehicle key,
    // contract id, first, last. Missing values are left out rather than sent empty.
    if(lSessionType_ != null){
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_SESSION_TYPE, lSessionType_, EST_Finals.N_VALTYP_SML_UNSIGNED);
      etLoad.addTreeChild(etHlp);
    }
    if(bytVehiclePk_ != null){
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_VEHICLE_PK, bytVehiclePk_);
      etLoad.addTreeChild(etHlp);
    }
    if(bytContractId_ != null){
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_CONTRACT_ID, bytContractId_);
      etLoad.addTreeChild(etHlp);
    }
    if(eecValFirst_ != null){
      etHlp = eecValFirst_.getSmlTreeOfContent();
      etLoad.addTreeChild(etHlp);
    }
    if(eecValLast_ != null){
      etHlp = eecValLast_.getSmlTreeOfContent();
      etLoad.addTreeChild(etHlp);
    }

    // get-message
    estSmlGet = new EST_SmlProcParameterGet();
    // The coder is set from EST_SmlTools so the message can be encoded when the file is exported.
    estSmlGet.setCoder(EST_SmlTools.getEstSmlCoder());
    // Marks the message as a response, not a request.
    estSmlGet.setBRequest(false);
    estSmlGet.setBytTransactionId(bytTransactionId);
    estSmlGet.setBytServerId(bytServerId);
    estSmlGet.setSmlTree(etLoad);
    estSmlGet.setStrTreePath(strAddrPath);
    return estSmlGet;
  } // getResMsg(...)

  /**
   * Will return the given log entry unchanged.
   * @return The given log entry.
   */
  protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int nIndex, Vector vecSmlMsgs, boolean isRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox){
    if((estSmlMsg == null)
        ||(eaoLeByMetaBox == null)
        ||(vecSmlMsgs == null)
        ||(nIndex == 0)
        ||(nIndex >= vecSmlMsgs.size() - 1)
      )
      return eaoLeByMetaBox;

    // return this box
    return eaoLeByMetaBox;
  } // getContent(EST_SmlMsg, nIndex, Vector, EAO_LogEntry)
}
