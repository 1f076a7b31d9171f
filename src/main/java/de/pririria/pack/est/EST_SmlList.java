package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_String;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * SML message get list.
 * The following methods require an SML coder:
 * <li><code>{@link #runExportReq}</code>
 * <li><code>{@link #runExportRes}</code>
 * <li>all getter methods revisit stored data
 * (the setter methods clear previously imported data)
 */
public class EST_SmlList extends EST_DefaultSmlMsg {

// Constants

 public static final long L_SML_MSGID_GETLIST = 0x700L;

 /**
  * Body positions of a request: client Id, server Id, username, password, list name. runExportReq
  * adds its children in this same order, so changing a value here also means changing the export
  * order.
  */
 private static final int N_IDX_MSG_LIST_BASE = 0x00;

 private static final int N_IDX_CLIENT_ID = 0x00;
 private static final int N_IDX_SERVER_ID = 0x01;
 private static final int N_IDX_USERNAME = 0x02;
 private static final int N_IDX_PASSWORD = 0x03;
 private static final int N_IDX_LISTNAME_REQ = 0x04;

 /**
  * Body positions of a response. Only client Id (0) and server Id (1) share positions with the
  * request. runExportRes must emit a child for every position, even when the value is absent.
  */
 private static final int N_IDX_LISTNAME_RES = 0x02;
 private static final int N_IDX_SE_TIME = 0x03;
 private static final int N_IDX_LIST = 0x04;
 private static final int N_IDX_LISTSIG = 0x05;
 private static final int N_IDX_GW_TIME = 0x06;

// Variables

 private transient byte[] bytClientId = null;
 private transient byte[] bytServerId = null;
 private transient byte[] bytUsername = null;
 private transient byte[] bytPassword = null;
 private transient byte[] bytListName = null;
 private transient EST_SmlTime estStActSensor = null;
 private transient Vector vList = null;
 private transient byte[] bytListSig = null;
 private transient EST_SmlTime estStActGateway = null;

// Constructors

 /**
  * Creates a new and empty SML message get list.
  * The initial state equals a request and has the given message Id.
  */
 public EST_SmlList() {
  // A failure here is only printed, so the object keeps the base class default Id.
  try { super.setLMessageId(L_SML_MSGID_GETLIST); } catch (Exception e) { e.printStackTrace(); }
 }

 /**
  * Creates a new copy of the given request message (with response state) or
  * a default SML message as valid transaction data.
  * @param smlMsg SML message (request preferred) to copy
  * @exception Exception if given message is of wrong type or null
  */
 public EST_SmlList(EST_SmlMsg smlMsg) throws Exception {
  // Starts as a request with the get-list message Id. The request branch below keeps that Id
  // rather than copying it.
  this();

  EST_SmlList smlGetListReq=null;
  EST_DefaultSmlMsg smlDefault=null;

  // try to cast to valid message type (request)
  try {
   // A wrong type, or a response, leaves smlGetListReq null. A null smlMsg also lands here, and
   // then fails at getClass() below with NullPointerException.
   smlGetListReq=(EST_SmlList)smlMsg;
   if(!smlGetListReq.isRequest()) smlGetListReq=null;
  }
  catch (Exception e) {}

  // get default message type class
  Class c=EST_DefaultSmlMsg.class;

  // try to cast to default message type
  if(c==smlMsg.getClass()) smlDefault=(EST_DefaultSmlMsg)smlMsg;

  if(smlGetListReq!=null) {
   // if request received, request will be copied with response state

   super.setBytTransactionId(smlGetListReq.getBytTransactionId());
   super.setNGroupNo(smlGetListReq.getNGroupNo());
   super.setNAboOnErr(smlGetListReq.getNAboOnErr());
   super.setCoder(smlGetListReq.getCoder());
   super.setNMessageCrc(smlGetListReq.getNMessageCrc());

   // Each value is read from the request and stored as a field. The setters clear this object's
   // raw data, so the response is later built from these fields only.
   setBytClientId(smlGetListReq.getBytClientId());
   setBytServerId(smlGetListReq.getBytServerId());
   setBytUsername(smlGetListReq.getBytUsername());
   setBytPassword(smlGetListReq.getBytPassword());
   setBytListName(smlGetListReq.getBytListName());

   setBytListSig(smlGetListReq.bytListSig);
   setList(smlGetListReq.vList);
   setActSensorTime(smlGetListReq.estStActSensor);
   setActGatewayTime(smlGetListReq.estStActGateway);

   // Switched to response state only after all values are copied. From now on, getters without a
   // cached field use the response positions.
   super.setBRequest(false);
  }
  else if(smlDefault!=null) {
   // if default message received, message will be copied

   super.setBytTransactionId(smlDefault.getBytTransactionId());
   super.setNGroupNo(smlDefault.getNGroupNo());
   super.setNAboOnErr(smlDefault.getNAboOnErr());
   super.setCoder(smlDefault.getCoder());
   super.setLMessageId(smlDefault.getLMessageId());
   super.setNMessageCrc(smlDefault.getNMessageCrc());
   // Here the raw message is taken over as is, with no field decoded. Later getters decode from it
   // lazily.
   super.setRaw(smlDefault.getRawData(),smlDefault.getRawIdxList(),smlDefault.getRawIdxBody(),true);
  }
  else throw new Exception(EST_ResTexte.getStringMw("EST_SmlList.STR.ErrNoSuitableMsg"));
 }

// Methods

 /**
  * Gets the client Id.
  * @return client Id or null if no data exists
  * @exception Exception if error occured
  */
 public byte[] getBytClientId() throws Exception {
  if(bytClientId!=null) return bytClientId;
  // Lazy decode: the body position is mapped through nRawIdxBody and then nRawIdxList before the
  // coder reads the value. The result is cached, so later reads skip the coder until a setter
  // runs.
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) bytClientId=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_CLIENT_ID]]);
  return bytClientId;
 }

 /**
  * Sets the client Id.
  * @param bytNewClientId new client Id
  * @exception Exception if error occured
  */
 public void setBytClientId(byte[] bytNewClientId) throws Exception {
  bytClientId=bytNewClientId;
  // Every setter discards the whole raw message. Fields never read before this point cannot be
  // decoded any more and return null afterwards.
  super.clrRawData();
 }

 /**
  * Gets the server Id.
  * @return server Id or null if no data exists
  * @exception Exception if error occured
  */
 public byte[] getBytServerId() throws Exception {
  if(bytServerId!=null) return bytServerId;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) bytServerId=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_SERVER_ID]]);
  return bytServerId;
 }

 /**
  * Sets the server Id.
  * @param bytNewServerId new server Id
  * @exception Exception if error occured
  */
 public void setBytServerId(byte[] bytNewServerId) throws Exception {
  bytServerId=bytNewServerId;
  super.clrRawData();
 }

 /**
  * Gets the username.
  * @return username or null if no data exists
  * @exception Exception if error occured
  */
 public byte[] getBytUsername() throws Exception {
  if(bytUsername!=null) return bytUsername;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) bytUsername=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_USERNAME]]);
  return bytUsername;
 }

 /**
  * Sets the username.
  * @param bytNewUsername new username
  * @exception Exception if error occured
  */
 public void setBytUsername(byte[] bytNewUsername) throws Exception {
  bytUsername=bytNewUsername;
  super.clrRawData();
 }

 /**
  * Gets the password.
  * @return password or null if no data exists
  * @exception Exception if error occured
  */
 public byte[] getBytPassword() throws Exception {
  if(bytPassword!=null) return bytPassword;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) bytPassword=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_PASSWORD]]);
  return bytPassword;
 }

 /**
  * Sets the password.
  * @param bytNewPassword new password
  * @exception Exception if error occured
  */
 public void setBytPassword(byte[] bytNewPassword) throws Exception {
  bytPassword=bytNewPassword;
  super.clrRawData();
 }

 /**
  * Gets the list name.
  * list name index differs in request and response, in request it is at index {@link #N_IDX_LISTNAME_REQ},
  * in response it is at index {@link #N_IDX_LISTNAME_RES}.
  * @return list name or null if no data exists
  * @exception Exception if error occured
  */
 public byte[] getBytListName() throws Exception {
  if(bytListName!=null) return bytListName;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) {
   // The list name sits at a different body position depending on request state. That state must
   // be correct before the first read, because the value is cached.
   if(super.isRequest()) bytListName=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_LISTNAME_REQ]]);
   else  bytListName=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_LISTNAME_RES]]);
  }
  return bytListName;
 }

 /**
  * Sets the list name.
  * @param bytNewListName new list name
  * @exception Exception if error occured
  */
 public void setBytListName(byte[] bytNewListName) throws Exception {
  bytListName=bytNewListName;
  super.clrRawData();
 }

 /**
  * Gets the list signature.
  * @return list signature or null if no data exists
  * @exception Exception if error occured
  */
 public byte[] getBytListSig() throws Exception {
  if(bytListSig!=null) return bytListSig;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) bytListSig=estSmlCoder.getValAsOctStr(bytRawData,nRawIdxList[nRawIdxBody[N_IDX_LISTSIG]]);
  return bytListSig;
 }

 /**
  * Sets the list signature.
  * @param bytNewListSig new list signature
  * @exception Exception if error occured
  */
 public void setBytListSig(byte[] bytNewListSig) throws Exception {
  bytListSig=bytNewListSig;
  super.clrRawData();
 }

 /**
  * Gets the time of sensor.
  * @return time of sensor or null if no data exists
  * @exception Exception if error occured
  */
 public EST_SmlTime getActSensorTime() throws Exception {
  if(estStActSensor!=null) return estStActSensor;
  // Structured values get the full index list plus the body position, not one resolved index like
  // the byte getters.
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) estStActSensor=estSmlCoder.getValAsSmlTime(bytRawData,nRawIdxList,nRawIdxBody[N_IDX_SE_TIME]);
  return estStActSensor;
 }

 /**
  * Sets the time of sensor.
  * @param newTime new time of sensor
  * @exception Exception if error occured
  */
 public void setActSensorTime(EST_SmlTime newTime) throws Exception {
  estStActSensor=newTime;
  super.clrRawData();
 }

 /**
  * Gets the time of gateway.
  * @return time of gateway or null if no data exists
  * @exception Exception if error occured
  */
 public EST_SmlTime getActGatewayTime() throws Exception {
  if(estStActGateway!=null) return estStActGateway;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) estStActGateway=estSmlCoder.getValAsSmlTime(bytRawData,nRawIdxList,nRawIdxBody[N_IDX_GW_TIME]);
  return estStActGateway;
 }

 /**
  * Sets the time of gateway.
  * @param newTime new time of gateway
  * @exception Exception if error occured
  */
 public void setActGatewayTime(EST_SmlTime newTime) throws Exception {
  estStActGateway=newTime;
  super.clrRawData();
 }

 /**
  * Gets the list.
  * @return list of SML list entries or null if no data exists
  * @exception Exception if error occured
  */
 public Vector getList() throws Exception {
  if(vList!=null) return vList;
  if(estSmlCoder!=null && bytRawData!=null && nRawIdxList!=null) vList=estSmlCoder.getValAsSmlList(bytRawData,nRawIdxList,nRawIdxBody[N_IDX_LIST]);
  return vList;
 }

 /**
  * Sets the list.
  * @param vNewList list of SML list entries to set
  * @exception Exception if error occured
  */
 public void setList(Vector vNewList) throws Exception {
  vList=vNewList;
  super.clrRawData();
 }

 /**
  * Gets protocol data and stored data unit as new <code>EAO_LogEntry</code> object and reused data tree.
  * @return protocol data (cannot be null, but may be incomplete) and stored data unit as <code>EAO_LogEntry</code>
  */
 public EAO_LogEntry getContent() {
  EAO_LogEntry eaoLeRes=super.getContent();
  EAO_LogEntry eaoLeHlp;String strHlp;int nResType;
  EAO_LogEntry eaoLeDet;
  boolean bIsRequest;

  // check if request (log if not possible)
  try { bIsRequest=super.isRequest(); }
  catch (Exception e) {
   strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrCheckingRequest");
   nResType=4;
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);
   return eaoLeRes;
  }

  // ClientId
  if(bIsRequest) {
   try {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ClientId")+EST_SmlTools.toStringSrvOrClnId(getBytClientId(),false);
    nResType=2;
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrClientId");
    nResType=4;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);
  }
  else {
   try {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.OptClientId")+EST_SmlTools.toStringSrvOrClnId(getBytClientId(),true);
    nResType=2;
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoClientId");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);
  }


  // ServerId
  if(bIsRequest) {
   // The server Id is optional in a request but mandatory in a response. There a null value is
   // logged as an error.
   try {
    byte[] bytHlp=getBytServerId();
    if(bytHlp!=null) strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.OptServerId")+EST_SmlTools.toStringSrvOrClnId(bytHlp,false);
    else strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoServerId");
    nResType=2;
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoServerId");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);
  }
  else {
   try {
    byte[] bytHlp=getBytServerId();
    if(bytHlp!=null) {
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ServerId")+EST_SmlTools.toStringSrvOrClnId(bytHlp,false);
     nResType=2;
    } else {
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrServerId");
     nResType=4;
    }
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrServerId");
    nResType=4;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);
  }


  // Username, Password (request only)
  if(bIsRequest) {
   try {
    byte[] bytHlp=getBytUsername();
    if(bytHlp!=null) {
     // Shown twice, as hex and as text decoded with the platform default charset.
     strHlp="0x"+EAO_String.toHexString(bytHlp)+" <'"+(new String(bytHlp))+"'>";
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.Username")+strHlp;
    }
    else strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoUsername");
    nResType=2;
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoUsername");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);

   try {
    byte[] bytHlp=getBytPassword();
    if(bytHlp!=null) {
     strHlp="0x"+EAO_String.toHexString(bytHlp)+" <'"+(new String(bytHlp))+"'>";
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.Password")+strHlp;
    }
    else strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoPassword");
    nResType=2;
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoPassword");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);
  }


  // time of sensor (response only)
  if(!bIsRequest) {
   EST_SmlTime estSmlTime;
   // A decode failure is treated like an absent time, so the log shows "no sensor time" instead of
   // an error entry.
   try { estSmlTime=getActSensorTime(); } catch (Exception e) { e.printStackTrace();estSmlTime=null; }
   if(estSmlTime!=null) {
    try {
     eaoLeDet=estSmlTime.getContent();
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.OptActSensorTime");
     nResType=2;
    }
    catch (Exception e) {
     eaoLeDet=null;
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrActSensorTime");
     nResType=4;
    }
   } else {
    eaoLeDet=null;
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoActSensorTime");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   if(eaoLeDet!=null) eaoLeHlp.addTreeChild(eaoLeDet);
   eaoLeRes.addTreeChild(eaoLeHlp);

   // list
   Vector vListEntries;
   try { vListEntries=getList(); } catch (Exception e) { e.printStackTrace(); vListEntries=null; }
   if(vListEntries!=null) {
    try {
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.OptListEntries");
     nResType=2;
     eaoLeDet=new EAO_LogEntryHelper(strHlp);
     eaoLeDet.setLogEntryType(nResType);
     for(int n=0;n<vListEntries.size();n++) {
      // Every element must be an EST_SmlListEntry. Any other type throws ClassCastException, and
      // the whole list is reported as one error entry.
      EST_SmlListEntry estLentry=(EST_SmlListEntry)vListEntries.elementAt(n);
      EAO_LogEntry eaoLeEntry=estLentry.getContent();
      eaoLeDet.addTreeChild(eaoLeEntry);
     }
     eaoLeDet.setLogEntryType(EAO_LogEntryHelper.getBadResult(eaoLeDet));
    }
    catch (Exception e) {
     strHlp=e.getMessage();
     // Some exceptions carry no message, so the exception's own text is used instead.
     if(strHlp==null || strHlp.length()<=0) strHlp=e.toString();
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrListEntries")+strHlp;
     nResType=4;
     eaoLeDet=null;
    }
   } else {
    eaoLeDet=null;
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoListEntries");
    nResType=2;
   }
   // On success the list node itself, holding one child per entry, is added. Otherwise a single
   // text entry is added.
   if(eaoLeDet!=null) eaoLeHlp=eaoLeDet;
   else {
    eaoLeHlp=new EAO_LogEntryHelper(strHlp);
    eaoLeHlp.setLogEntryType(nResType);
   }
   eaoLeRes.addTreeChild(eaoLeHlp);

   // list signature
   try {
    byte[] bytHlp=getBytListSig();
    // A missing signature is routed into the catch block, so null and decode errors produce the
    // same "no signature" entry.
    if(bytHlp==null) throw new NullPointerException();
    strHlp="0x"+EAO_String.toHexString(bytHlp);
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.Signature")+strHlp;
    nResType=2;
   }
   catch (Exception e) {
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoSignature");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   eaoLeRes.addTreeChild(eaoLeHlp);

   // time of gateway
   try { estSmlTime=getActGatewayTime(); } catch (Exception e) { e.printStackTrace();estSmlTime=null; }
   if(estSmlTime!=null) {
    try {
     eaoLeDet=estSmlTime.getContent();
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.OptActGatewayTime");
     nResType=2;
    }
    catch (Exception e) {
     eaoLeDet=null;
     strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.ErrActGatewayTime");
     nResType=4;
    }
   } else {
    eaoLeDet=null;
    strHlp=EST_ResTexte.getStringMw("EST_SmlList.STR.NoActGatewayTime");
    nResType=2;
   }
   eaoLeHlp=new EAO_LogEntryHelper(strHlp);
   eaoLeHlp.setLogEntryType(nResType);
   if(eaoLeDet!=null) eaoLeHlp.addTreeChild(eaoLeDet);
   eaoLeRes.addTreeChild(eaoLeHlp);

  }

  return eaoLeRes;
 }


 /**
  * Import of this message is not implemented, this method always throws an exception.
  * @param is <code>InputStream</code> with SML message to import
  * @exception Exception always
  */
 protected void runImportReqOrRes(InputStream is) throws Exception {
  // Both request and response import always fail. This message can only be built from fields or
  // copied raw data.
  throw new Exception(EST_ResTexte.getStringMw("EST_SmlList.STR.ErrNotImplemented"));
 }

 /**
  * Creates and exports SML request message and reused data tree to an <code>OutputStream</code>.
  * Raw data will be saved during this operatione, so
  * no data and states of lower class levels can be changed any more except their contents were reimported.
  * @param os <code>OutputStream</code> to export (encode) an SML request message and reused data tree
  * @exception Exception if error occured
  */
 protected void runExportReq(OutputStream os) throws Exception {

  // get parameter tree from stored data
  EST_Tree estTree=new EST_DefaultTree();
  EST_DefaultTree estDtVal;
  // Null values are still added as nodes, so each body position stays where the getters expect it.
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytClientId());
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytServerId());
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytUsername());
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytPassword());
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytListName());
  estTree.addTreeChild(estDtVal);
  // create SML message and export it
  byte[] bytHlp=estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree),os);
  // if not given create own raw data (binary representation of parameter tree), else keep given raw data
  if(bytRawData==null) {
   EST_SmlMsg estMsg=estSmlCoder.importSmlMsg(bytHlp,0);
   super.setRaw(bytHlp,estMsg.getRawIdxList(),estMsg.getRawIdxBody(),true);
  }
 }

 /**
  * Creates and exports SML response message and reused data tree to an <code>OutputStream</code>.
  * Raw data will be saved during this operation, so
  * no data and states of lower class levels can be changed any more except their contents were reimported.
  * @param os <code>OutputStream</code> to export (encode) an SML response message and reused data tree
  * @exception Exception if error occured
  */
 protected void runExportRes(OutputStream os) throws Exception {

  // get parameter tree from stored data
  EST_Tree estTree=new EST_DefaultTree();
  EST_DefaultTree estDtVal;
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytClientId());
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytServerId());
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytListName());
  estTree.addTreeChild(estDtVal);
  // Absent optional values become empty nodes to hold positions 3, 4 and 6 in the response body.
  if(getActSensorTime()!=null) estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF,getActSensorTime().getExportTree());
  else estDtVal=new EST_DefaultTree();
  estTree.addTreeChild(estDtVal);
  if(getList()!=null) {
   // The list node is always created when getList() is non-null. An empty Vector therefore yields
   // a list node with no children, not an empty placeholder.
   estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF,null);
   Vector vHlp=getList();
   for(int n=0;n<vHlp.size();n++) estDtVal.addTreeChild(((EST_SmlListEntry)(vHlp.elementAt(n))).getExportTree());
  }
  else estDtVal=new EST_DefaultTree();
  estTree.addTreeChild(estDtVal);
  estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_OCTET_STRING,getBytListSig());
  estTree.addTreeChild(estDtVal);
  if(getActGatewayTime()!=null) estDtVal=new EST_DefaultTree(EST_Finals.N_VALTYP_SML_LIST_OF,getActGatewayTime().getExportTree());
  else estDtVal=new EST_DefaultTree();
  estTree.addTreeChild(estDtVal);
  // create SML message and export it
  byte[] bytHlp=estSmlCoder.exportTree(super.getSmlMessageAsTree(estTree),os);
  // if not given create own raw data (binary representation of parameter tree), else keep given raw data
  if(bytRawData==null) {
   EST_SmlMsg estMsg=estSmlCoder.importSmlMsg(bytHlp,0);
   super.setRaw(bytHlp,estMsg.getRawIdxList(),estMsg.getRawIdxBody(),true);
  }
 }

}
