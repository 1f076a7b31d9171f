/*
 * Drives a box with eight pulse counters over SML, and also answers SML messages aimed at that
 * box. The public fields hold the box state: eight counter readings, a supply voltage, a
 * comparator voltage and a relay state. The outgoing calls setBoxConfig, setBoxCounter and
 * getBoxCounter store or fetch that state. They build a one-message request file through the
 * IntoSmlMsgReq and getSmlReqFile helpers and pass it to sendAndRecv of the base class. Incoming
 * messages are classified by isConfigMsgReq or isCounterMsgReq, then read into the fields or
 * answered with a tree that getSmlTreeConfig or getSmlTreeCounter builds from them. Command names,
 * node names and the server id all come from resource texts looked up by key, and most failures
 * are rethrown as a plain Exception whose message is a resource error text.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlProcParameterGet;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.util.Vector;

/** Via dieser Klasse wird eine Box zur Impulsverarbeitung per SML gesteuert.
 *  Die Box besitzt acht Impulszähler, deren Stände gesetzt und abgefragt werden können.
 *  Außerdem werden die Versorgungsspannung, die Komparatorspannung und der Relais-Zustand
 *  als Konfiguration per SML übergeben.
 */
public class KOB_BoxImpCtrl extends KOB_BoxBase{
  /** Default-Wert (Volt) für die Versorgungsspannung der Interface-Hardware. */
  public static final double D_DEFAULT_U_PWR = 5.d;

  /** Default-Wert (Volt) für die Komparatorspannung der Interface-Hardware. */
  public static final double D_DEFAULT_U_CMP = 2.5d;

  /** Default-Settings des Relais-Ports. */
  public static final long L_DEFAULT_RELAIS_STATE = 0;

  /** Zählerstand des ersten Impuls-Ports. */
  public long lImpCounter_1 = 0L;

  /** Zählerstand des zweiten Impuls-Ports. */
  public long lImpCounter_2 = 0L;

  /** Zählerstand des dritten Impuls-Ports. */
  public long lImpCounter_3 = 0L;

  /** Zählerstand des vierten Impuls-Ports. */
  public long lImpCounter_4 = 0L;

  /** Zählerstand des fünften Impuls-Ports. */
  public long lImpCounter_5 = 0L;

  /** Zählerstand des sechsten Impuls-Ports. */
  public long lImpCounter_6 = 0L;

  /** Zählerstand des siebten Impuls-Ports. */
  public long lImpCounter_7 = 0L;

  /** Zählerstand des achten Impuls-Ports. */
  public long lImpCounter_8 = 0L;

  /** Spannungswert (Volt) der Versorgungsspannung zur Interface-Hardware */
  public double dPwrVoltage = 0.d;

  /** Spannungswert (Volt) der Komparatorspannung zur Interface-Hardware */
  public double dCmpVoltage = 0.d;

  /** Schalter-Settings des Relais-Ports. */
  public long lRelaisState = 0;

  /** Standard-Konstruktor.
   */
  public KOB_BoxImpCtrl(){
    // Only delegates to the base class, so all eight counters, both voltages and the relay state
    // start at zero, not at the D_DEFAULT values.
    super();
  }

  /** Übernimmt die neue Konfiguration und überträgt sie mit einer SML-Prozedur an die Box.
   */
  public void setBoxConfig(double dNewPwrVoltage, double dNewCmpVoltage, long lNewRelaisState) throws Exception{
    // The fields are overwritten before anything is sent because getSmlTreeConfig reads them to
    // build the request. If the transfer or the reply check fails, they still hold the new values.
    dPwrVoltage   = dNewPwrVoltage;
    dCmpVoltage   = dNewCmpVoltage;
    lRelaisState  = lNewRelaisState;

    EST_SmlFile     estSmlReqFile, estSmlResFile;
    EST_SmlAttention estSmlAttResp;
    String strErrMsg;

    // The request carries a parameter setter for the configuration command whose tree holds the
    // three values just stored.
    estSmlReqFile = getSmlReqFileBoxSetConfig();
    // A null result from sendAndRecv is treated as a failed transfer and reported with the
    // set-config error text alone.
    estSmlResFile = super.sendAndRecv(estSmlReqFile);
    if(estSmlResFile == null)
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetConfig"));
    // Only the first message of the response list is checked, and it must be an attention. An
    // empty list raises NoSuchElementException and another message type raises ClassCastException;
    // neither is wrapped here.
    estSmlAttResp = (EST_SmlAttention)estSmlResFile.getResList(false).firstElement();
    // A non-null result is taken as error text and appended to the set-config error, so any
    // attention other than the OK code makes the call fail.
    strErrMsg     = EST_SmlTools.chkSmlAttention(estSmlAttResp, EST_SmlTools.BYT_OBIS_ATT_OK);
    if(strErrMsg != null)
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetConfig") + strErrMsg);
    } // Ende der Methode

  /** Übernimmt die neuen Zählerstände und überträgt sie mit einer SML-Prozedur an die Box.
   */
  public void setBoxCounter(long lNewCounter_1, long lNewCounter_2, long lNewCounter_3, long lNewCounter_4,
                            long lNewCounter_5, long lNewCounter_6, long lNewCounter_7, long lNewCounter_8)
                              throws Exception{
    // As in setBoxConfig, the counters are stored first because getSmlTreeCounter reads them for
    // the request, and they stay changed when the transfer fails.
    lImpCounter_1   = lNewCounter_1;
    lImpCounter_2   = lNewCounter_2;
    lImpCounter_3   = lNewCounter_3;
    lImpCounter_4   = lNewCounter_4;
    lImpCounter_5   = lNewCounter_5;
    lImpCounter_6   = lNewCounter_6;
    lImpCounter_7   = lNewCounter_7;
    lImpCounter_8   = lNewCounter_8;

    EST_SmlFile     estSmlReqFile, estSmlResFile;
    EST_SmlAttention estSmlAttResp;
    String strErrMsg;

    estSmlReqFile = getSmlReqFileBoxSetCounter();
    // A null response file is reported with the set-counter error text alone.
    estSmlResFile = super.sendAndRecv(estSmlReqFile);
    if(estSmlResFile == null)
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetCounter"));
    // Same reply handling as setBoxConfig: the first response message must be an OK attention,
    // otherwise the set-counter error text is thrown, followed by the text from chkSmlAttention.
    estSmlAttResp = (EST_SmlAttention)estSmlResFile.getResList(false).firstElement();
    strErrMsg     = EST_SmlTools.chkSmlAttention(estSmlAttResp, EST_SmlTools.BYT_OBIS_ATT_OK);
    if(strErrMsg != null)
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetCounter") + strErrMsg);
    } // Ende der Methode

  /** Fragt die Zählerstände per SML-Prozedur von der Box ab und übernimmt sie.
   */
  public void getBoxCounter() throws Exception{
    EST_SmlFile     estSmlReqFile, estSmlResFile;
    Vector       vMessages;

    // The request is a parameter getter for the counter command, addressed to the box server id
    // and carrying no tree of its own.
    estSmlReqFile = getSmlReqFileBoxGetCounter();
    estSmlResFile = super.sendAndRecv(estSmlReqFile);
    // Everything after sending sits in one try. A null response file, an empty list, or a first
    // message that is not a parameter message all end in the same get-counter error, and the cause
    // is only printed as a stack trace.
    try{
      vMessages     = estSmlResFile.getResList(false);
      // getCounterFromSmlMsg copies the eight named values into the counter fields. Its return
      // value is ignored here; for a message not flagged as a request it is null anyway.
      getCounterFromSmlMsg((EST_SmlMsg)vMessages.firstElement());
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrGetCounter"));
      }
    } // Ende der Methode

  ////////////////////////////////////////////////////////////////////

  /** Baut einen Request-Prozedur-Auftrag, der die Konfiguration dieses Boxen-Gerätetypen umsetzt. */
  public EST_SmlFile getSmlReqFileBoxSetConfig() throws Exception{
    // The setter message is built first because the file needs its server id, which is read back
    // from the message rather than looked up again.
    EST_SmlMsg     estSmlMsgProcParSet = setConfigIntoSmlMsgReq();
    EST_SmlFile    estSmlResFile;

    // Wraps the single message in a request file with the message's server id. Exceptions from
    // this call are not wrapped in the set-config error text.
    estSmlResFile = EST_SmlTools.getSmlReqFileWithOneMsg(estSmlMsgProcParSet, null,
                               estSmlMsgProcParSet.getBytServerId(), null, null);
    return  estSmlResFile;
    } // Ende der Methode

  /** Baut einen Request-Prozedur-Auftrag, der die Impulszählerstände
   *  dieses Boxen-Gerätetypen umsetzt. */
  public EST_SmlFile getSmlReqFileBoxSetCounter() throws Exception{
    // Same pattern as getSmlReqFileBoxSetConfig, but the message carries the counter tree built
    // from the eight counter fields.
    EST_SmlMsg     estSmlMsgProcParSet = setCounterIntoSmlMsgReq();
    EST_SmlFile    estSmlResFile;

    estSmlResFile = EST_SmlTools.getSmlReqFileWithOneMsg(estSmlMsgProcParSet, null,
                               estSmlMsgProcParSet.getBytServerId(), null, null);
    return  estSmlResFile;
    } // Ende der Methode

  /** Baut einen Request-Prozedur-Auftrag, der die Impulszählerstände
   *  dieses Boxen-Gerätetypen erfragt. */
  public EST_SmlFile getSmlReqFileBoxGetCounter() throws Exception{
    EST_SmlMsg                 estSmlMsgDone;
    EST_SmlProcParameterGet smlMsgPparGet;

    // Only building the getter message is guarded here. A failure there becomes the get-counter
    // error, while exceptions from wrapping it into a file below pass through unchanged.
    try{
      smlMsgPparGet = EST_SmlTools.getSmlMsgProcParGet(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetImpCounter"),
                                  KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.BoxServerId"), null, null);
      estSmlMsgDone = smlMsgPparGet;
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrGetCounter"));
      }
    return  EST_SmlTools.getSmlReqFileWithOneMsg(estSmlMsgDone, null,
               estSmlMsgDone.getBytServerId(), null, null);
    } // Ende der Methode

  ////////////////////////////////////////////////////////////////////

  /** Prüft, ob es sich bei der übergebenen SML-Nachricht um einen Getter
   *  oder Setter der Hardware-Konfiguration handelt.
   */
  public boolean isConfigMsgReq(EST_SmlMsg estSmlMsgTodo) throws Exception{
    boolean                    bResult;
    EST_SmlProcParameter    smlMsgPpar;
    byte[] bytObis;

    bResult = false;
    smlMsgPpar = null;
    bytObis    = (byte[])null;
    // Because of this cast, a message that is not an EST_SmlProcParameter throws and is rethrown
    // as the get-config error, instead of yielding false.
    try{
      smlMsgPpar = (EST_SmlProcParameter)estSmlMsgTodo;
      // Only the last entry of the tree path is compared, so the check looks at the command name
      // and ignores the entries leading to it.
      bytObis    = smlMsgPpar.getLastTreePathEntry();

      // Matches either the get or the set command name for the configuration; the second
      // comparison runs only when the first fails.
      bResult  = EST_SmlTools.isObjNameEqual(bytObis, KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetImpConfig"));
      if(!bResult)
        bResult = EST_SmlTools.isObjNameEqual(bytObis, KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_SetImpConfig"));
      return  bResult;
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrGetConfig"));
      }
    } // Ende der Methode

  /** Prüft, ob es sich bei der übergebenen SML-Nachricht um einen Getter
   *  oder Setter der Impuls-Zählerstände handelt.
   */
  public boolean isCounterMsgReq(EST_SmlMsg estSmlMsgTodo) throws Exception{
    boolean                    bResult;
    EST_SmlProcParameter    smlMsgPpar;
    byte[] bytObis;

    bResult = false;
    smlMsgPpar = null;
    bytObis    = (byte[])null;
    try{
      // Same rules as isConfigMsgReq. A non-parameter message throws, here with the get-counter
      // error text, and only the last tree path entry is compared against the get and set counter
      // command names.
      smlMsgPpar = (EST_SmlProcParameter)estSmlMsgTodo;
      bytObis    = smlMsgPpar.getLastTreePathEntry();

      bResult  = EST_SmlTools.isObjNameEqual(bytObis, KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetImpCounter"));
      if(!bResult)
        bResult = EST_SmlTools.isObjNameEqual(bytObis, KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_SetImpCounter"));
      return  bResult;
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrGetCounter"));
      }
    } // Ende der Methode

  ////////////////////////////////////////////////////////////////////

  /** Übernimmt die Konfiguration aus einer SML-Setter-Nachricht und
   *  antwortet mit einer OK-Attention. */
  public EST_SmlMsg getConfigFromSmlMsg(EST_SmlMsg estSmlMsgTodo) throws Exception{
    EST_SmlMsg              estSmlMsgDone   = null;
    EST_SmlProcParameterSet smlMsgPparSet   = null;
    EAO_PropEntry eaoPe            = null;
    double dHlpPwrVoltage, dHlpCmpVoltage;
    long   lHlpRelaisState;

    try{
      // The message must be a parameter setter; any other type fails the cast and ends in the
      // get-config error.
      smlMsgPparSet   = (EST_SmlProcParameterSet)estSmlMsgTodo;
      // Each value is looked up by its parameter name, so the order of children in the tree does
      // not matter. A missing name or an unreadable value throws inside the try.
      eaoPe           = smlMsgPparSet.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfigUpwr"));
      dHlpPwrVoltage  = EST_SmlProcParameter.getDPparValue(eaoPe);
      eaoPe           = smlMsgPparSet.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfigUcmp"));
      dHlpCmpVoltage  = EST_SmlProcParameter.getDPparValue(eaoPe);
      eaoPe           = smlMsgPparSet.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfigRelais"));
      lHlpRelaisState = EST_SmlProcParameter.getLPparValue(eaoPe);

      // The fields change only after all three values were read, so a failed read leaves the
      // previous configuration intact.
      dPwrVoltage     = dHlpPwrVoltage;
      dCmpVoltage     = dHlpCmpVoltage;
      lRelaisState    = lHlpRelaisState;

      // The OK attention is created with reference to the incoming message and returned as the
      // reply to it.
      estSmlMsgDone = new EST_SmlAttention(estSmlMsgTodo, EST_SmlAttention.STR_ATT_OK, null);
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrGetConfig"));
      }
    return  estSmlMsgDone;
    } // Ende der Methode

  /** Erzeugt eine SML-Nachricht in die ein Parameter-Setter für den Gerätetyp eingesetzt werden kann. */
  public EST_SmlMsg setConfigIntoSmlMsgReq() throws Exception{
    EST_SmlMsg                 estSmlMsgDone;
    EST_SmlProcParameterSet smlMsgPparSet;

    try{
      // Builds a parameter setter for the set-config command, addressed to the box server id and
      // carrying a fresh configuration tree made from the current field values.
      smlMsgPparSet = EST_SmlTools.getSmlMsgProcParSet(
                              KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_SetImpConfig"),
                              KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.BoxServerId"), null, null,
                              getSmlTreeConfig());
      estSmlMsgDone    = smlMsgPparSet;
      return  estSmlMsgDone;
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetConfig"));
      }
    } // Ende der Methode

  /** Erzeugt eine SML-Antwort-Nachricht zurück, die Parameter-Getter für den Gerätetyp enthält. */
  public EST_SmlMsg setConfigIntoSmlMsgResp(EST_SmlMsg estSmlMsgTodo) throws Exception{
    EST_SmlMsg            estSmlMsgDone   = null;
    EST_SmlProcParameterGet  smlMsgPparGet   = null;
    byte[] bytGetCmdName = (byte[])null;
    EST_SmlProcParameterGet  smlMsgPparGetR;

    try{
      // Only a parameter getter is accepted; other message types throw and are reported with the
      // set-config error text.
      smlMsgPparGet = (EST_SmlProcParameterGet)estSmlMsgTodo;
      bytGetCmdName = smlMsgPparGet.getLastTreePathEntry();
      // A getter for anything other than the configuration command leaves the result null and is
      // answered below with an unknown-command attention.
      if(EST_SmlTools.isObjNameEqual(bytGetCmdName, KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetImpConfig"))){
        // The response mirrors the request's coder, transaction id, server id and tree path. It is
        // flagged as a response and carries a tree built from the current configuration fields.
        smlMsgPparGetR = new EST_SmlProcParameterGet();
        smlMsgPparGetR.setCoder(smlMsgPparGet.getCoder());
        smlMsgPparGetR.setBytTransactionId(smlMsgPparGet.getBytTransactionId());
        smlMsgPparGetR.setBRequest(false);
        smlMsgPparGetR.setBytServerId(smlMsgPparGet.getBytServerId());
        smlMsgPparGetR.setVTreePath(smlMsgPparGet.getVTreePath());
        smlMsgPparGetR.setSmlTree(getSmlTreeConfig());
        estSmlMsgDone = smlMsgPparGetR;
        }
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetConfig"));
      }
    // Reached with null only when the getter named another command, since every exception above
    // has already left the method.
    if(estSmlMsgDone == null)
      estSmlMsgDone = new EST_SmlAttention(estSmlMsgTodo, EST_SmlAttention.STR_ATT_UNKNOWN_CMD, null);
    return  estSmlMsgDone;
    } // Ende der Methode

  /** Übernimmt die Zählerstände aus der SML-Nachricht; bei einem Request
   *  wird mit einer OK-Attention geantwortet, sonst mit null. */
  public EST_SmlMsg getCounterFromSmlMsg(EST_SmlMsg estSmlMsgTodo) throws Exception{
    EST_SmlMsg          estSmlMsgDone   = null;
    EST_SmlProcParameter smlMsgPpar       = null;
    EAO_PropEntry eaoPe            = null;
    long lImpCounterVal_1, lImpCounterVal_2, lImpCounterVal_3,
         lImpCounterVal_4, lImpCounterVal_5, lImpCounterVal_6,
         lImpCounterVal_7, lImpCounterVal_8;

    try{
      // Any parameter message is accepted, getter or setter, since both carry named values. This
      // lets the method handle both a reply from the box and an incoming set request.
      smlMsgPpar        = (EST_SmlProcParameter)estSmlMsgTodo;
      // The eight values are looked up by the same names getSmlTreeCounter uses. A missing name
      // throws and ends in the get-counter error.
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_1"));
      lImpCounterVal_1  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_2"));
      lImpCounterVal_2  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_3"));
      lImpCounterVal_3  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_4"));
      lImpCounterVal_4  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_5"));
      lImpCounterVal_5  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_6"));
      lImpCounterVal_6  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_7"));
      lImpCounterVal_7  = EST_SmlProcParameter.getLPparValue(eaoPe);
      eaoPe             = smlMsgPpar.getParByName(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_8"));
      lImpCounterVal_8  = EST_SmlProcParameter.getLPparValue(eaoPe);

      // All eight values are read before any counter field is written, so one missing value leaves
      // every counter unchanged.
      lImpCounter_1     = lImpCounterVal_1;
      lImpCounter_2     = lImpCounterVal_2;
      lImpCounter_3     = lImpCounterVal_3;
      lImpCounter_4     = lImpCounterVal_4;
      lImpCounter_5     = lImpCounterVal_5;
      lImpCounter_6     = lImpCounterVal_6;
      lImpCounter_7     = lImpCounterVal_7;
      lImpCounter_8     = lImpCounterVal_8;

      // Only a request gets an OK attention; a response, such as the reply handled by
      // getBoxCounter, yields null.
      if(estSmlMsgTodo.isRequest())
        estSmlMsgDone = new EST_SmlAttention(estSmlMsgTodo, EST_SmlAttention.STR_ATT_OK, null);
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrGetCounter"));
      }
    return  estSmlMsgDone;
    } // Ende der Methode

  /** Erzeugt eine SML-Nachricht in die ein Parameter-Setter für den Gerätetyp eingesetzt werden kann. */
  public EST_SmlMsg setCounterIntoSmlMsgReq() throws Exception{
    EST_SmlMsg                 estSmlMsgDone;
    EST_SmlProcParameterSet smlMsgPparSet;

    try{
      // Builds a parameter setter for the set-counter command, addressed to the box server id and
      // carrying a fresh counter tree made from the current field values.
      smlMsgPparSet = EST_SmlTools.getSmlMsgProcParSet(
                              KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_SetImpCounter"),
                              KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.BoxServerId"), null, null,
                              getSmlTreeCounter());
      estSmlMsgDone    = smlMsgPparSet;
      return  estSmlMsgDone;
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetCounter"));
      }
    } // Ende der Methode

  /** Erzeugt eine SML-Antwort-Nachricht zurück, die Parameter-Getter für den Gerätetyp enthält. */
  public EST_SmlMsg setCounterIntoSmlMsgResp(EST_SmlMsg estSmlMsgTodo) throws Exception{
    EST_SmlMsg            estSmlMsgDone = null;
    EST_SmlProcParameterGet  smlMsgPparGet = null;
    byte[] bytGetCmdName = (byte[])null;
    EST_SmlProcParameterGet  smlMsgPparGetR;

    try{
      smlMsgPparGet = (EST_SmlProcParameterGet)estSmlMsgTodo;
      bytGetCmdName = smlMsgPparGet.getLastTreePathEntry();
      // Same answer scheme as setConfigIntoSmlMsgResp, matched against the get-counter command and
      // filled with the counter tree. Any other getter yields an unknown-command attention.
      if(EST_SmlTools.isObjNameEqual(bytGetCmdName, KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_GetImpCounter"))){
        smlMsgPparGetR = new EST_SmlProcParameterGet();
        smlMsgPparGetR.setCoder(smlMsgPparGet.getCoder());
        smlMsgPparGetR.setBytTransactionId(smlMsgPparGet.getBytTransactionId());
        smlMsgPparGetR.setBRequest(false);
        smlMsgPparGetR.setBytServerId(smlMsgPparGet.getBytServerId());
        smlMsgPparGetR.setVTreePath(smlMsgPparGet.getVTreePath());
        smlMsgPparGetR.setSmlTree(getSmlTreeCounter());
        estSmlMsgDone = smlMsgPparGetR;
        }
      }
    catch(Exception e){
      e.printStackTrace();
      throw new Exception(KOB_ResTexte.getStringMw("KOB_BoxImpCtrl.STR.ErrSetCounter"));
      }
    // As in setConfigIntoSmlMsgResp, null here means the getter named a different command, not
    // that an error occurred.
    if(estSmlMsgDone == null)
      estSmlMsgDone = new EST_SmlAttention(estSmlMsgTodo, EST_SmlAttention.STR_ATT_UNKNOWN_CMD, null);
    return  estSmlMsgDone;
    } // Ende der Methode

  ////////////////////////////////////////////////////////////////////

  /** Übergibt den Konfigurations-Baum, mit dem ein Setter und Getter den Gerätetyp konfiguriert. */
  private EST_SmlTree getSmlTreeConfig() throws Exception{
    EST_SmlTree estMdRoot;
    EST_SmlTree estMdChild;

    // The root node is named by the configuration resource text and created with an empty value of
    // octet-string type; the values hang below it as children.
    estMdRoot    = new EST_SmlTree(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfig"), true),"",EST_Finals.N_VALTYP_SML_OCTET_STRING);

    // Both voltages are added as double values tagged with the same volt unit text, taken from the
    // fields at the time of the call.
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfigUpwr"),true),EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.U_in_Volt"),true),dPwrVoltage,35);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfigUcmp"),true),EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.U_in_Volt"),true),dCmpVoltage,35);
    estMdRoot.addTreeChild(estMdChild);
    // The relay state is added as a long value without a unit text. getConfigFromSmlMsg finds all
    // three children again by these same names.
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpConfigRelais"),true),lRelaisState, true);
    estMdRoot.addTreeChild(estMdChild);
    return  estMdRoot;
    } // Ende der Methode

  /** Übergibt den Zustands-Baum, mit dem ein Setter und Getter den Gerätetyp bezüglich
   *  akkumulierter Impulse abfragt oder neu justiert.
   */
  private EST_SmlTree getSmlTreeCounter() throws Exception{
    EST_SmlTree estMdRoot;
    EST_SmlTree estMdChild;

    // The root is named by the counter resource text with an empty octet-string value; one long
    // child per counter, 1 to 8, follows below it.
    estMdRoot = new EST_SmlTree(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounter"),true),"",EST_Finals.N_VALTYP_SML_OCTET_STRING);

    // Each child name is the resource text for that counter, matching the names
    // getCounterFromSmlMsg looks up, and its value is the current field.
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_1"),true),lImpCounter_1,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_2"),true),lImpCounter_2,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_3"),true),lImpCounter_3,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_4"),true),lImpCounter_4,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_5"),true),lImpCounter_5,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_6"),true),lImpCounter_6,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_7"),true),lImpCounter_7,false);
    estMdRoot.addTreeChild(estMdChild);
    estMdChild   = EST_SmlProcParameter.newPparValue(EAO_String.toBytArray(KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_ImpCounterVal_8"),true),lImpCounter_8,false);
    estMdRoot.addTreeChild(estMdChild);
    // A new tree is built on every call, so each request or response carries a snapshot of the
    // counters at the moment it is built.
    return  estMdRoot;
    } // Ende der Methode

  } // Ende der Klasse KOB_BoxImpCtrl
