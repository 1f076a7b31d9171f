/*
 * Builds and checks the SML set-proc-parameter files for a WAN switch command and maps their
 * content to and from the public fields of this box. The static getReqFile turns the fields into a
 * tree of child values under the switch root OBIS, and the instance getReqFile stores that tree as
 * the request unless raw request bytes exist. The import methods call the superclass import first
 * and then setReqFile or setResFile. Both of these require exactly three messages with the payload
 * at index 1, and they return an error string, null meaning success, which they also keep in the
 * inherited strErrReqFile or strErrResFile. createResFile answers a request by putting an
 * attention at index 1 of the base response.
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
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * The OBIS constants, the id and credential strings, bytRawRequest and the error fields used here
 * all come from EEC_MetaBox.
 */
public class EEC_SwitchWanBox extends EEC_MetaBox
{
  // ---------------------------------------------------------------------------
  // clas members (statics)
  // ---------------------------------------------------------------------------

  // Default values for request
  public static final boolean B_SWITCH_STATE = false;
  public static final boolean B_PLUG_LOCK_STATE = false;
  public static final boolean B_PILOT_SIG_STATE = false;
  public static final long L_START_DELAY = 0;


  // ---------------------------------------------------------------------------
  // member variables
  // ---------------------------------------------------------------------------
  /** switch target state */
  public Boolean bSwitchState = new Boolean(B_SWITCH_STATE);

  /** plug lock state */
  public Boolean bPlugLockState = new Boolean(B_PLUG_LOCK_STATE);

  /** Pilot signal state */
  public Boolean bPilotSigState = new Boolean(B_PILOT_SIG_STATE);

  /** Start Delay in seconds */
  public Long lStartDelay = null;

  /** Contract ID */
  public byte[] bytContractId = BYT_CONTRACT_ID;

  /** Maximum current (actual limit) */
  public EST_SmlPeriodEntry estPeCurrent = null;


  // ---------------------------------------------------------------------------
  // constructors
  // ---------------------------------------------------------------------------
  public EEC_SwitchWanBox()
  {
    // initialize gives every new box a zero maximum-current entry, so the request tree carries
    // that child unless a caller sets estPeCurrent to null.
    initialize();
  }

  public EEC_SwitchWanBox(EST_MetaBox estMetaBox)
  {
    super(estMetaBox);
    // Whatever the superclass constructor takes from its argument, estPeCurrent is still replaced
    // here by a fresh zero entry.
    initialize();
  }

  public EEC_SwitchWanBox(ECO_PropSML ecoSmlPar)
  {
    super(ecoSmlPar);
    initialize();
  }

  // ---------------------------------------------------------------------------
  // public methods
  // ---------------------------------------------------------------------------
  /***********************************************************************
   * createResFile()
   *
   * Wrapper for createResFile that puts an attention into the response.
   *
   * @param EST_SmlFile estSmlReqFile: Request file received from WAN
   *        String strResObis: Result-Attention to apply
   *        String strResText: Message text corresponding to result
   *
   * @return EST_SmlFile
   *
   * @exception Exception
   **********************************************************************/
  public EST_SmlFile createResFile(EST_SmlFile estSmlReqFile, String strResObis,
      String strResText) throws Exception
  {
    EST_SmlAttention estSmlAtt = null;

    final int N_PATH_SIZE = 1;

    // The base response comes from the superclass, and this method only swaps the message at index
    // 1 of it.
    final EST_SmlFile estSmlResFile = super.createResFile(estSmlReqFile);


    final Vector vReqMsgs = estSmlReqFile.getReqList(true);
    final Vector vResMsgs = estSmlResFile.getResList(true);
    // Both lists must hold exactly three messages. Otherwise the base response is returned
    // unchanged, with no attention added.
    if ( (null == vReqMsgs) || (3 != vReqMsgs.size()) ||
        (null == vResMsgs) || (3 != vResMsgs.size()) )
    {
      // Internal error
      return estSmlResFile;
    }

    EST_SmlProcParameterSet estPparSet = null;
    String[] strAddrPath;
    // Index 1 is the payload. The class test is an exact match, so a subclass of
    // EST_SmlProcParameterSet does not count as a parameter set here.
    EST_SmlMsg estSmlMsg = (EST_SmlMsg)vReqMsgs.elementAt(1);
    if (EST_SmlProcParameterSet.class == estSmlMsg.getClass())
    {
      estPparSet = (EST_SmlProcParameterSet)estSmlMsg;
    }
    // A request whose payload is not a parameter set also gets the base response unchanged.
    if (null == estPparSet)
    {
      return estSmlResFile;
    }

    strAddrPath = estPparSet.getStrTreePath();
    // The path must have exactly one non-null entry, and EAO_ObisHelper.isEqualNoWc must accept it
    // against the switch root. If not, an unknown-attribute attention is built, and it overrides
    // the strResObis and strResText given by the caller.
    if (  (null == strAddrPath) ||
        (N_PATH_SIZE != strAddrPath.length) ||
        (null == strAddrPath[0])
    )
    {
      // Wrong path, send a get response with attention
      estSmlAtt = new EST_SmlAttention(estSmlMsg,
          EST_SmlAttention.STR_ATT_UNKNOWN_ATTR,
          EEC_ResTexte.getStringMw("EEC_SwitchWanBox.STR.ErrGetWithWrongObis"));

    }
    else
    {
      String strObis = strAddrPath[0];
      if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_SWITCH_ROOT, strObis))
      {
        // Wrong path, send a get response with attention
        estSmlAtt = new EST_SmlAttention(estSmlMsg,
            EST_SmlAttention.STR_ATT_UNKNOWN_ATTR,
            EEC_ResTexte.getStringMw("EEC_SwitchWanBox.STR.ErrGetWithWrongObis"));
      }
    }

    // Must send attention
    if (null == estSmlAtt)
    {
      // Only a valid path reaches here. A null result OBIS falls back to OK, so createResFile(req,
      // null, null) yields an OK attention with null text.
      if (null == strResObis)
      {
        strResObis = EST_SmlAttention.STR_ATT_OK;
      }
      estSmlAtt = new EST_SmlAttention(estSmlMsg, strResObis, strResText);
    }


    // First replace corresponding response
    vResMsgs.set(1, estSmlAtt);
    // The list changed at index 1 is written back into the file, and only then is the file
    // returned.
    estSmlResFile.replaceMsgs(vResMsgs);


    return estSmlResFile;
  }


  /***********************************************************************
   * importReqFile()
   *
   * Imports the request file and checks it with this class' setReqFile.
   *
   * @param bytReqFile byte[]
   *
   * @return void
   *
   * @exception Exception
   **********************************************************************/
  @Override
  public void importReqFile(byte[] bytReqFile) throws Exception
  {

    // The superclass parses the bytes first, so super.getReqFile returns the parsed file.
    // setReqFile then checks that file and reads the switch state from it; its error string is not
    // returned here but stays in strErrReqFile.
    super.importReqFile(bytReqFile);
    setReqFile(super.getReqFile());
  }


  /***********************************************************************
   * importResFile()
   *
   * Imports the response file and checks it with this class' setResFile.
   *
   * @param bytResFile byte[]
   *
   * @return void
   *
   * @exception Exception
   **********************************************************************/
  @Override
  public void importResFile(byte[] bytResFile) throws Exception
  {
    // As for requests, the parsed response is handed to setResFile, and its result is available
    // afterwards in strErrResFile.
    super.importResFile(bytResFile);
    setResFile(super.getResFile());
  }


  /***********************************************************************
   * getReqFile()
   *
   * If raw request is set, use raw file directly. Otherwise, use own
   * information first to generate such file and then extend this to
   * contain everything from super classes, as well.
   *
   * @return EST_SmlFile
   *
   * @exception Exception
   **********************************************************************/
  @Override
  public EST_SmlFile getReqFile() throws Exception
  {
    // Imported raw bytes take priority. Without them the request is rebuilt from the current
    // fields on every call, so field changes made between calls show up in the next file.
    if (null != bytRawRequest)
    {
      // Raw file exists, return it
      return super.getReqFile();
    }

    // No file exists, create from own data and store technical info
    super.setReqOrResFile(getReqFile(this));

    return super.getReqFile();
  }


  /***********************************************************************
   * setReqFile()
   *
   * Checks the request file and overtakes the switch state from its
   * parameter set.
   *
   * @param estRequestFile EST_SmlFile
   *
   * @return String - null on success
   **********************************************************************/
  public String setReqFile(EST_SmlFile estRequestFile) throws Exception
  {
    EST_SmlMsg estSmlMsg = null;
    EST_SmlProcParameterSet estSmlSet = null;
    String[] strAddrPath;

    final int N_PATH_SIZE = 1;

    try
    {
      // A failure while storing the file does not end the method at once; its message is kept and
      // returned after the null check below.
      super.setReqOrResFile(estRequestFile);
      strErrReqFile = null;
    }
    catch (Exception e)
    {
      strErrReqFile = e.getMessage(); // return for later use.
    }
    // A null file clears any error from the store step and returns null, the same value as
    // success.
    if (null == estRequestFile)
    {
      // Invalid file
      strErrReqFile = null;
      return null;
    }

    if (null != strErrReqFile)
    {
      return strErrReqFile;
    }

    final Vector vMessages = estRequestFile.getMsgList();
    // The error text is the localized prefix followed by the expected and actual counts, for
    // example a prefix plus "3 / 2" for a two-message file.
    if (3 != vMessages.size())
    {
      strErrReqFile = EEC_ResTexte.getStringMw(
          "EEC_SwitchWanBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size();
    }
    if (null == strErrReqFile)
    {
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
      // An exact class match is required here, as in createResFile.
      if (EST_SmlProcParameterSet.class != estSmlMsg.getClass())
      {
        strErrReqFile = EEC_ResTexte.getStringMw(
            "EEC_SwitchWanBox.STR.chkReqFile_ErrNotProcParSet");
      }
      else
      {
        estSmlSet = (EST_SmlProcParameterSet)estSmlMsg;

        strAddrPath = estSmlSet.getStrTreePath();
        // The same path rule as in createResFile applies: one non-null entry equal to the switch
        // root OBIS.
        if (  (null == strAddrPath) ||
            (N_PATH_SIZE != strAddrPath.length) ||
            (null == strAddrPath[0])
        )
        {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_SwitchWanBox.STR.chkReqFile_ErrAddrPath");
          return strErrReqFile;
        }
        String strObis = strAddrPath[0];
        if (!EAO_ObisHelper.isEqualNoWc(STR_OBIS_WAN_SWITCH_ROOT, strObis))
        {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_SwitchWanBox.STR.chkReqFile_ErrRootObis")
              + EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
          return strErrReqFile;
        }

        // The parameter set must carry a tree before individual entries are looked up in it.
        EST_SmlTree etLoad = estSmlSet.getSmlTree();
        if (null == etLoad)
        {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_SwitchWanBox.STR.chkReqFile_ErrNoLoad");
          return strErrReqFile;
        }

        // Only check for root obis presence
        EAO_PropEntry eaoPe = null;
        // The root OBIS must itself be findable as a parameter. Its value is not read.
        eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_SWITCH_ROOT);
        if (null == eaoPe)
        {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_SwitchWanBox.STR.chkReqFile_ErrNoRootElement");
          return strErrReqFile;
        }

        // SwitchState
        eaoPe = estSmlSet.getParByName(STR_OBIS_WAN_SW_CHILD_STATE);
        // Only the switch state is read back. Plug lock, pilot signal, contract id, maximum
        // current and start delay in the request leave the fields unchanged.
        if (null == eaoPe)
        {
          strErrReqFile = EEC_ResTexte.getStringMw(
              "EEC_SwitchWanBox.STR.chkReqFile_ErrNoSwitchState");
          return strErrReqFile;
        }
        try
        {
          // bSwitchState changes only after every check above has passed. If getBooleanValue
          // throws, its exception is folded into a localized message and the field keeps its
          // previous value.
          bSwitchState = new Boolean(eaoPe.getBooleanValue());
        }
        catch (Exception e)
        {
          strErrReqFile = EAO_String.getStrErrorMsg(
              EEC_ResTexte.getStringMw("EEC_SwitchWanBox.STR.chkReqFile_ErrFetchingSwitchState"), e);
          return strErrReqFile;
        }

      } // if (EST_SmlProcParameterSet.class != estSmlMsg.getClass())
    } // if (null == strErrReqFile)

    // On this path strErrReqFile is either the size or class error or null, meaning the file was
    // accepted.
    return strErrReqFile;
  }

  /***********************************************************************
   * setResFile()
   *
   * Overwritten super class method
   *
   * @param estResponseFile EST_SmlFile
   *
   * @return String - null on success
   *
   * @exception Exception
   **********************************************************************/
  @Override
  public String setResFile(EST_SmlFile estResponseFile) throws Exception
  {
    EST_SmlMsg estSmlMsg = null;
    EST_SmlAttention estSmlAtt = null;
    String strErr = null;

    // Any error left in strErrResFile after the superclass call stops the checks here and is
    // returned as is.
    super.setResFile(estResponseFile);
    if (null == estResponseFile)
    {
      return strErrResFile;
    }
    if (null != strErrResFile)
    {
      return strErrResFile;
    }

    final Vector vMessages = estResponseFile.getMsgList();
    // A response must have the same three-message layout as a request.
    if (3 != vMessages.size())
    {
      strErrResFile = EEC_ResTexte.getStringMw(
          "EEC_SwitchWanBox.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size();
    }
    if (null == strErrResFile)
    {
      estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
      // The payload of a response must be exactly an EST_SmlAttention, not a subclass.
      if (EST_SmlAttention.class != estSmlMsg.getClass())
      {
        strErrResFile = EEC_ResTexte.getStringMw("EEC_SwitchWanBox.STR.chkResFile_ErrResNotAnAtt");
      }
      else
      {
        estSmlAtt = (EST_SmlAttention) estSmlMsg;
        // chkSmlAttention compares the attention with the OK number. Any other attention produces
        // the non-null text that becomes the response error.
        strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
        if (null != strErr)
        {
          strErrResFile = strErr;
          return strErrResFile;
        }
      }
    }

    return strErrResFile;
  }

  // =========================================================================
  // static methods
  // =========================================================================

  /***********************************************************************
   * getReqFile()
   *
   * Builds a set-proc-parameter request file from the values of the box.
   *
   * @return EST_SmlFile
   *
   * @exception Exception
   **********************************************************************/
  public static EST_SmlFile getReqFile(EEC_SwitchWanBox eecSwBox) throws Exception
  {
    // A null box is rejected before any tree is built.
    if (null == eecSwBox)
    {
      throw new NullPointerException();
    }

    EST_SmlTree etHlp = null;

    // The single-entry root path built here is the one setReqFile and createResFile check for, so
    // a file made by this method passes their path checks.
    String[] strAddrPath = new String[1];
    strAddrPath[0] = STR_OBIS_WAN_SWITCH_ROOT;

    // The root holds no value itself. Children are appended in a fixed order: switch state, plug
    // lock, contract id, maximum current, pilot signal, start delay.
    EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_WAN_SWITCH_ROOT, null);

    // Only add children whose values are set
    if (null != eecSwBox.bSwitchState)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_SW_CHILD_STATE, eecSwBox.bSwitchState);
      etLoad.addTreeChild(etHlp);
    }

    if (null != eecSwBox.bPlugLockState)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_SW_CHILD_PLUG_LOCK, eecSwBox.bPlugLockState);
      etLoad.addTreeChild(etHlp);
    }

    // The contract id starts as the superclass constant BYT_CONTRACT_ID and is sent by reference.
    if (null != eecSwBox.bytContractId)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_SW_CHILD_CONTRACT_ID, eecSwBox.bytContractId);
      etLoad.addTreeChild(etHlp);
    }

    if (null != eecSwBox.estPeCurrent)
    {
      // The maximum current goes in as a period entry wrapped in a proc-par value, unlike the
      // plain Boolean children.
      EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(eecSwBox.estPeCurrent);
      etHlp = new EST_SmlTree(STR_OBIS_WAN_SW_CHILD_MAX_CURRENT, estSmlPpValue);
      etLoad.addTreeChild(etHlp);
    }

    if (null != eecSwBox.bPilotSigState)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_SW_CHILD_PILOTSIGNAL, eecSwBox.bPilotSigState);
      etLoad.addTreeChild(etHlp);
    }

    if (null != eecSwBox.lStartDelay)
    {
      // The start delay is typed explicitly as SML unsigned. lStartDelay starts as null, so this
      // child is left out unless a caller sets it.
      etHlp = new EST_SmlTree(STR_OBIS_WAN_SW_CHILD_STARTDELAY,
          eecSwBox.lStartDelay, EST_Finals.N_VALTYP_SML_UNSIGNED);
      etLoad.addTreeChild(etHlp);
    }

    // The open credentials and the command credentials are passed separately, and the tree is
    // attached under strAddrPath.
    EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_SetProcPar(
        eecSwBox.strReqFileId,
        eecSwBox.strOpenClnId,
        eecSwBox.strOpenSrvId,
        eecSwBox.strOpenUser,
        eecSwBox.strOpenPass,
        eecSwBox.strCmdSrvId,
        eecSwBox.strCmdUser,
        eecSwBox.strCmdPass,
        strAddrPath,
        etLoad);

    return estSmlFile;
  }

  /***********************************************************************
   * getResFile()
   *
   * Creates a response file with a single OK attention for the ids of
   * the given box.
   *
   * @return EST_SmlFile
   *
   * @exception Exception
   **********************************************************************/
  public static EST_SmlFile getResFile(EEC_SwitchWanBox eecSwBox) throws Exception
  {
    if (null == eecSwBox)
    {
      throw new NullPointerException();
    }

    // The attention is assembled field by field as a response (request flag false), with the
    // server and transaction ids taken from the command strings and the attention number set to
    // OK.
    EST_SmlAttention estSmlAtt = new EST_SmlAttention();
    estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());
    estSmlAtt.setBRequest(false);
    estSmlAtt.setBytServerId(EAO_String.toBytArray(eecSwBox.strCmdSrvId,true));
    estSmlAtt.setBytTransactionId(EAO_String.toBytArray(eecSwBox.strCmdTransId,true));
    estSmlAtt.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);

    // The attention becomes the only message of a response file, with the open, close and file ids
    // converted the same way as above.
    EST_SmlFile estSmlFile = EST_SmlTools.getSmlResFileWithOneMsg(estSmlAtt,
        EAO_String.toBytArray(eecSwBox.strOpenClnId, true),
        EAO_String.toBytArray(eecSwBox.strOpenSrvId, true),
        EAO_String.toBytArray(eecSwBox.strOpenUser, true),
        EAO_String.toBytArray(eecSwBox.strOpenPass, true),
        EAO_String.toBytArray(eecSwBox.strOpenTransId, true),
        EAO_String.toBytArray(eecSwBox.strCloseTransId, true),
        EAO_String.toBytArray(eecSwBox.strReqFileId, true));

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    estSmlFile.exportRes(bos);
    return estSmlFile;
  }


  // ---------------------------------------------------------------------------
  // private methods
  // ---------------------------------------------------------------------------
  private void initialize()
  {
    // A scaler of 0 means the stored value needs no power-of-ten scaling. The entry starts at 0L
    // and is not marked final.
    final int N_SCALER_AMP = 0;
    EAO_PropEntry eaoPe = new EAO_PropEntry(STR_OBIS_MAX_CURRENT, 0L);
    eaoPe.setBIsFinal(false);
    estPeCurrent = new EST_SmlPeriodEntry();
    estPeCurrent.setEaoPeValue(eaoPe);
    estPeCurrent.setNScaler(new Integer(N_SCALER_AMP));
    estPeCurrent.setNUnit(new Integer(33));
    // The object name is the byte form of the maximum-current OBIS, set alongside the value.
    estPeCurrent.setBytObjName(EAO_ObisHelper.toBytArray(STR_OBIS_MAX_CURRENT));
  }

  protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest,
      Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox)
  {
    // The guard accepts only n between 1 and size minus 2; with a three-message list only n = 1
    // passes. In both paths the meta box log entry is returned unchanged.
    if (  (null == estSmlMsg) || (null == eaoLeByMetaBox) ||
        (null == vMsgs) || (0 == n ) || (n >= vMsgs.size() - 1))
    {
      return eaoLeByMetaBox;
    }


    return eaoLeByMetaBox;
  }

} // public class EEC_SwitchWanBox
