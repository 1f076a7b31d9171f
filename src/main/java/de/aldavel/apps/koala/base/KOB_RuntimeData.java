/*
 * Holds the runtime state that the program passes between its parts: a result flag, an error text,
 * a byte payload, server replies and a formatter, and the host names, ports, timeouts and
 * network-interface hints of the servers and of four numbered TestBox slots. It also holds a list
 * of named runtime variables. Most methods are plain getters and setters over these fields, while
 * copyFrom overwrites this object from another instance after the superclass has copied its own
 * part. The variable list is kept unique by id through addRtVar; setRtVar replaces an entry, and
 * removeRtVar deletes one or, given null, clears the list. The list and the new-data flag are
 * transient, so after deserialization readObject supplies an empty list and the flag is false.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.etc.ETC_FrmRoot;
import de.pririria.pack.etc.ETC_TlzResponse;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Vector;

//------------------------------------------------------------------------------

public class KOB_RuntimeData extends KOB_ServerCmdAdapter implements Serializable {

  //----------------------------------------------------------------------------

  private String strId = new String(KOB_RuntimeData.class.getName()+(new GregorianCalendar()).toString());
  //!< Kennung der Laufzeitdaten
  private boolean bResult;       //!< Allgemeines Ergebnis-Flag
  /**
   * toString adds the error part to its text only when this is not null.
   */
  private String strErrMsg;      //!< Allgemeine Fehlermeldung
  /**
   * setBytBuf stores the caller's array itself, while copyFrom gives the target its own copy made
   * element by element.
   */
  private byte[] bytBuf;         //!< Allgemeiner Nutzdaten-Puffer
  /**
   * Untyped reply. copyFrom shares this reference with the target instead of copying the object,
   * so both instances then see the same object.
   */
  private Object objSrvRes;      //!< Ergebnis vom Server als Object
  /**
   * Like objSrvRes, this field and etcFormat are shared by reference after copyFrom, so a change
   * made through one instance shows in the other.
   */
  private ETC_TlzResponse etcSrvRes;  //!< Strukturiertes Server-Ergebnis
  private ETC_FrmRoot  etcFormat;     //!< Aufbereitungs-Logik
  
  /**
   * Transient, so it is not written on serialization and readObject replaces it with an empty
   * Vector. It is a raw Vector whose elements getRtVar and removeRtVar cast to EAO_PropEntry, so
   * every element must be of that type or those casts throw ClassCastException.
   */
  private transient Vector vRtVariables = new Vector();
  //!< Container für variable, lokale Runtime-Variablen in Form von EAO_PropEntry

  private int nServerTimeout = 5000;
  
  /**
   * All five timeouts start at 5000 and are set and copied independently; nothing in this class
   * ties them to nServerTimeout or to each other.
   */
  private int nBoxServTout = 5000;
  
  private int nTBIServTout = 5000;
  
  private int nComServTout = 5000;
  
  private int nPoEServTout = 5000;

  /**
   * Every host field starts as localhost and every port takes its value from a KOB_Finals
   * constant. copyFrom can set a host to null when the source holds null.
   */
  private String strHostDS = "localhost"; //!< Host-Name Schema-Server
  private int nPortDS      = KOB_Finals.N_SRV_PORT_DS;       //!< TCP-Socket Schema-Server
  
  private String strHostCS = "localhost";  //!< Host-Name Communication-Server
  private int nPortCS      = KOB_Finals.N_SRV_PORT_CS;        //!< TCP-Socket Communication-Server
  /**
   * Null until set. getBytMacCS turns it into bytes through EAO_String.toBytArray and returns null
   * while this field is null or empty.
   */
  private String strMacCS = null;          //!< MAC-Adresse Communication-Server
  /**
   * This alias pattern and the name template below are only stored, copied and returned by this
   * class; no other method here reads them.
   */
  private String strEthAliasCS = "tlz_poe_port";  //!< Ethernet-Alias Suchmuster Communication-Server
  private String strEthNameCS = "3";              //!< Ethernet-Name Vorlage Communication-Server
  
  private String strHostSS = "localhost"; //!< Host-Name Session-Server
  private int nPortSS      = KOB_Finals.N_SRV_PORT_SS;       //!< TCP-Socket Session-Server
  
  private String strHostTS = "localhost"; //!< Host-Name Task-Server
  private int nPortTS      = KOB_Finals.N_SRV_PORT_TS;       //!< TCP-Socket Task-Server
  
  private String strHostBS = "localhost"; //!< Host-Name Boot-Server
  private int nPortBS      = KOB_Finals.N_SRV_PORT_BS;       //!< TCP-Socket Boot-Server

  private String strHostTBSS = "localhost"; //!< Host-Name TestBox Setup-Server

  private int nPortTBSS      = KOB_Finals.N_SRV_PORT_TBSS;       //!< TCP-Socket TestBox Setup-Server
  
  private String strHostTBIS = "localhost"; //!< Host-Name TestBox Interface-Server
  private int nPortTBIS      = KOB_Finals.N_SRV_PORT_TBIS;       //!< TCP-Socket TestBox Interface-Server
  
  /**
   * First of four TestBox slots. Each slot holds an acquisition client (host, port, MAC, alias,
   * name), an event client and a preview server. All four slots start with the same host and the
   * same three KOB_Finals ports, so until they are configured every slot points to the same
   * address for each role.
   */
  private String strHostTBCS_1 = "localhost";   //!< Host-Name TestBox Acquisition Client
  private int nPortTBCS_1      = KOB_Finals.N_SRV_PORT_TBCS;         //!< TCP-Socket TestBox Acquisition Client
  private String strMacTBCS_1 = null;           //!< MAC-Adresse Acquisition Client
  private String strEthAliasTBCS_1 = "tlz_poe_port";  //!< Ethernet-Alias Suchmuster Acquisition Client
  private String strEthNameTBCS_1 = "2";              //!< Ethernet-Name Vorlage Acquisition Client
  
  private String strHostTBES_1 = "localhost";   //!< Host-Name TestBox Event Client
  private int nPortTBES_1      = KOB_Finals.N_SRV_PORT_TBES;         //!< TCP-Socket TestBox Event Client
  
  private String strHostTBPS_1     = "localhost";   //!< Host-Name TestBox Preview Server
  private int nPortTBPS_1          = KOB_Finals.N_SRV_PORT_TBPS;         //!< TCP-Socket TestBox Preview Server

  /**
   * Slot 2 has the same layout and the same defaults as slot 1, and only its suffix differs;
   * setting a field of one slot never changes another.
   */
  private String strHostTBCS_2 = "localhost";   //!< Host-Name TestBox Acquisition Client
  private int nPortTBCS_2      = KOB_Finals.N_SRV_PORT_TBCS;         //!< TCP-Socket TestBox Acquisition Client
  private String strMacTBCS_2 = null;           //!< MAC-Adresse Acquisition Client
  private String strEthAliasTBCS_2 = "tlz_poe_port";  //!< Ethernet-Alias Suchmuster Acquisition Client
  private String strEthNameTBCS_2 = "2";              //!< Ethernet-Name Vorlage Acquisition Client
  
  private String strHostTBES_2 = "localhost";   //!< Host-Name TestBox Event Client
  private int nPortTBES_2      = KOB_Finals.N_SRV_PORT_TBES;         //!< TCP-Socket TestBox Event Client
  
  private String strHostTBPS_2 = "localhost";   //!< Host-Name TestBox Preview Server
  private int nPortTBPS_2      = KOB_Finals.N_SRV_PORT_TBPS;         //!< TCP-Socket TestBox Preview Server

  private String strHostTBCS_3 = "localhost";   //!< Host-Name TestBox Acquisition Client
  private int nPortTBCS_3      = KOB_Finals.N_SRV_PORT_TBCS;         //!< TCP-Socket TestBox Acquisition Client
  private String strMacTBCS_3 = null;           //!< MAC-Adresse Acquisition Client
  private String strEthAliasTBCS_3 = "tlz_poe_port";  //!< Ethernet-Alias Suchmuster Acquisition Client
  private String strEthNameTBCS_3 = "2";              //!< Ethernet-Name Vorlage Acquisition Client
  
  private String strHostTBES_3 = "localhost";   //!< Host-Name TestBox Event Client
  private int nPortTBES_3      = KOB_Finals.N_SRV_PORT_TBES;         //!< TCP-Socket TestBox Event Client
  
  private String strHostTBPS_3 = "localhost";   //!< Host-Name TestBox Preview Server
  private int nPortTBPS_3      = KOB_Finals.N_SRV_PORT_TBPS;         //!< TCP-Socket TestBox Preview Server

  private String strHostTBCS_4 = "localhost";   //!< Host-Name TestBox Acquisition Client
  private int nPortTBCS_4      = KOB_Finals.N_SRV_PORT_TBCS;         //!< TCP-Socket TestBox Acquisition Client
  private String strMacTBCS_4 = null;           //!< MAC-Adresse Acquisition Client
  private String strEthAliasTBCS_4 = "tlz_poe_port";  //!< Ethernet-Alias Suchmuster Acquisition Client
  private String strEthNameTBCS_4 = "2";              //!< Ethernet-Name Vorlage Acquisition Client
  
  private String strHostTBES_4 = "localhost";   //!< Host-Name TestBox Event Client
  private int nPortTBES_4      = KOB_Finals.N_SRV_PORT_TBES;         //!< TCP-Socket TestBox Event Client
  
  private String strHostTBPS_4 = "localhost";   //!< Host-Name TestBox Preview Server
  private int nPortTBPS_4      = KOB_Finals.N_SRV_PORT_TBPS;         //!< TCP-Socket TestBox Preview Server

  /**
   * Null by default; it is stored and copied with no check that the path exists.
   */
  private String strPathTestScr = null;        //!< Pfad für Test-Skripte

  private String strFnameSeasons = null;       //!< Dateiname Datenbasis für Saisondefinition

  /**
   * Transient, so a deserialized instance has it false. copyFrom still copies it between live
   * instances.
   */
  private transient boolean bNewData = false;
  //!< Flag für neu empfangene Daten

  //----------------------------------------------------------------------------

  public KOB_RuntimeData( String strNewId){
    // Sets the same values as the field initializers. A null argument keeps the generated id,
    // which is the class name followed by the text form of a GregorianCalendar created with this
    // object.
    bResult = false;
    strErrMsg = null;
    bytBuf = null;
    if( strNewId != null) strId = strNewId;
  }  //public KOB_RuntimeData

  //----------------------------------------------------------------------------

  public void copyFrom( KOB_RuntimeData src){
    
    // A null source leaves this object unchanged and skips the superclass copy as well.
    if( src == null) return;
    // Copies the part held by KOB_ServerCmdAdapter before this class's own fields.
    super.copyFrom(src);
    int n;
    
    // allgemeine Attribute:
    bResult = src.getBResult();
    // The transient flag is copied as well, so a copy made in memory keeps the new-data state that
    // serialization would drop.
    bNewData = src.getBNewData();
    // These three are shared references: the reply objects and the formatter are the same objects
    // in both instances afterwards.
    etcSrvRes = src.getEtcSrvRes();
    etcFormat = src.getEtcFormat();
    objSrvRes = src.getObjSrvRes();

    // Strings are copied into new String instances. A null in the source sets null here, so the
    // copy also clears any value this object held.
    if( src.getStrErrMsg() != null) strErrMsg = new String(src.getStrErrMsg());
    else strErrMsg = null;
      
    // Unlike the other strings, a null id in the source leaves this object's own id in place, so
    // copyFrom never sets strId to null.
    if( src.getStrId() != null) strId = new String(src.getStrId());
    
    // Timeouts and ports are primitives and are copied by value.
    nServerTimeout = src.getNServerTimeout();
    nBoxServTout = src.getNBoxServTout();
    nTBIServTout = src.getNTBIServTout();
    nComServTout = src.getNComServTout();
    nPoEServTout = src.getNPoEServTout();
    
    nPortBS = src.getNPortBS();
    nPortCS = src.getNPortCS();
    nPortDS = src.getNPortDS();
    nPortSS = src.getNPortSS();
    nPortTS = src.getNPortTS();
    nPortTBSS = src.getNPortTBSS();
    nPortTBIS = src.getNPortTBIS();
    nPortTBCS_1 = src.getNPortTBCS_1();
    nPortTBES_1 = src.getNPortTBES_1();
    nPortTBPS_1 = src.getNPortTBPS_1();
    nPortTBCS_2 = src.getNPortTBCS_2();
    nPortTBES_2 = src.getNPortTBES_2();
    nPortTBPS_2 = src.getNPortTBPS_2();
    nPortTBCS_3 = src.getNPortTBCS_3();
    nPortTBES_3 = src.getNPortTBES_3();
    nPortTBPS_3 = src.getNPortTBPS_3();
    nPortTBCS_4 = src.getNPortTBCS_4();
    nPortTBES_4 = src.getNPortTBES_4();
    nPortTBPS_4 = src.getNPortTBPS_4();
    
    // Each string below follows the same pattern: a new String when the source holds text,
    // otherwise null. A null in the source therefore also overwrites a default such as localhost.
    if( src.getStrHostBS() != null) strHostBS = new String(src.getStrHostBS());
    else strHostBS = null;
    
    if( src.getStrHostCS() != null) strHostCS = new String(src.getStrHostCS());
    else strHostCS = null;

    // The MAC, alias and name of the communication server are copied like the host, so a null in
    // the source also clears the alias and name defaults here.
    if( src.getStrMacCS() != null) strMacCS = new String(src.getStrMacCS());
    else strMacCS = null;

    if( src.getStrEthAliasCS() != null) strEthAliasCS = new String(src.getStrEthAliasCS());
    else strEthAliasCS = null;
    
    if( src.getStrEthNameCS() != null) strEthNameCS = new String(src.getStrEthNameCS());
    else strEthNameCS = null;
    
    if( src.getStrHostDS() != null) strHostDS = new String(src.getStrHostDS());
    else strHostDS = null;
    
    if( src.getStrHostSS() != null) strHostSS = new String(src.getStrHostSS());
    else strHostSS = null;
    
    if( src.getStrHostTS() != null) strHostTS = new String(src.getStrHostTS());
    else strHostTS = null;

    if( src.getStrHostTBSS() != null) strHostTBSS = new String(src.getStrHostTBSS());
    else strHostTBSS = null;

    if( src.getStrHostTBIS() != null) strHostTBIS = new String(src.getStrHostTBIS());
    else strHostTBIS = null;

    if( src.getStrHostTBCS_1() != null) strHostTBCS_1 = new String(src.getStrHostTBCS_1());
    else strHostTBCS_1 = null;

    if( src.getStrMacTBCS_1() != null) strMacTBCS_1 = new String(src.getStrMacTBCS_1());
    else strMacTBCS_1 = null;

    if( src.getStrEthAliasTBCS_1() != null) strEthAliasTBCS_1 = new String(src.getStrEthAliasTBCS_1());
    else strEthAliasTBCS_1 = null;
    
    if( src.getStrEthNameTBCS_1() != null) strEthNameTBCS_1 = new String(src.getStrEthNameTBCS_1());
    else strEthNameTBCS_1 = null;
    
    if( src.getStrHostTBES_1() != null) strHostTBES_1 = new String(src.getStrHostTBES_1());
    else strHostTBES_1 = null;
    
    if( src.getStrHostTBPS_1() != null) strHostTBPS_1 = new String(src.getStrHostTBPS_1());
    else strHostTBPS_1 = null;

    if( src.getStrHostTBCS_2() != null) strHostTBCS_2 = new String(src.getStrHostTBCS_2());
    else strHostTBCS_2 = null;

    if( src.getStrMacTBCS_2() != null) strMacTBCS_2 = new String(src.getStrMacTBCS_2());
    else strMacTBCS_2 = null;

    if( src.getStrEthAliasTBCS_2() != null) strEthAliasTBCS_2 = new String(src.getStrEthAliasTBCS_2());
    else strEthAliasTBCS_2 = null;
    
    if( src.getStrEthNameTBCS_2() != null) strEthNameTBCS_2 = new String(src.getStrEthNameTBCS_2());
    else strEthNameTBCS_2 = null;

    if( src.getStrHostTBES_2() != null) strHostTBES_2 = new String(src.getStrHostTBES_2());
    else strHostTBES_2 = null;

    if( src.getStrHostTBPS_2() != null) strHostTBPS_2 = new String(src.getStrHostTBPS_2());
    else strHostTBPS_2 = null;
    
    if( src.getStrHostTBCS_3() != null) strHostTBCS_3 = new String(src.getStrHostTBCS_3());
    else strHostTBCS_3 = null;

    if( src.getStrMacTBCS_3() != null) strMacTBCS_3 = new String(src.getStrMacTBCS_3());
    else strMacTBCS_3 = null;

    if( src.getStrEthAliasTBCS_3() != null) strEthAliasTBCS_3 = new String(src.getStrEthAliasTBCS_3());
    else strEthAliasTBCS_3 = null;
    
    if( src.getStrEthNameTBCS_3() != null) strEthNameTBCS_3 = new String(src.getStrEthNameTBCS_3());
    else strEthNameTBCS_3 = null;

    if( src.getStrHostTBES_3() != null) strHostTBES_3 = new String(src.getStrHostTBES_3());
    else strHostTBES_3 = null;

    if( src.getStrHostTBPS_3() != null) strHostTBPS_3 = new String(src.getStrHostTBPS_3());
    else strHostTBPS_3 = null;
    
    if( src.getStrHostTBCS_4() != null) strHostTBCS_4 = new String(src.getStrHostTBCS_4());
    else strHostTBCS_4 = null;

    if( src.getStrMacTBCS_4() != null) strMacTBCS_4 = new String(src.getStrMacTBCS_4());
    else strMacTBCS_4 = null;

    if( src.getStrEthAliasTBCS_4() != null) strEthAliasTBCS_4 = new String(src.getStrEthAliasTBCS_4());
    else strEthAliasTBCS_4 = null;
    
    if( src.getStrEthNameTBCS_4() != null) strEthNameTBCS_4 = new String(src.getStrEthNameTBCS_4());
    else strEthNameTBCS_4 = null;
    
    if( src.getStrHostTBES_4() != null) strHostTBES_4 = new String(src.getStrHostTBES_4());
    else strHostTBES_4 = null;

    if( src.getStrHostTBPS_4() != null) strHostTBPS_4 = new String(src.getStrHostTBPS_4());
    else strHostTBPS_4 = null;

    // Both fields default to null, so on a freshly built target only a non-null source value
    // changes them.
    if( src.getStrPathTestScr() != null) strPathTestScr = new String(src.getStrPathTestScr());
    else strPathTestScr = null;

    if( src.getStrFnameSeasons() != null) strFnameSeasons = new String(src.getStrFnameSeasons());
    else strFnameSeasons = null;
    
    // Nutzdaten und lokale Runtime-Variablen:
    byte[] bytHlp = src.getBytBuf();
    if( bytHlp != null){
      bytBuf = new byte[bytHlp.length];
      for( n=0; n<bytBuf.length; n++) bytBuf[n] = bytHlp[n];
    }
    else bytBuf = null;

    // A fresh Vector is always created, so the list itself is never shared with the source, but
    // its EAO_PropEntry elements are the same objects, and changing an entry through one instance
    // changes it in both. Any variables this object held before are dropped.
    Vector vHlp = src.getVRtVariables();
    vRtVariables = new Vector();
    // If the source has no list, this object ends up with an empty one rather than null.
    if( vHlp != null)
      for( n=0; n < vHlp.size(); n++) vRtVariables.add(vHlp.elementAt(n));
    
  }  //public void copyFrom

  //----------------------------------------------------------------------------
  // get/set-Methoden:

  public String getStrId(){
    return strId;
  }  //public String getStrId

  //----------------------------------------------------------------------------

  public boolean getBResult(){
    return bResult;
  }  //public boolean getBResult

  //----------------------------------------------------------------------------

  public void setBResult( boolean result){
    bResult = result;
  }  //public void setBResult

  //----------------------------------------------------------------------------

  public boolean getBNewData(){
    return bNewData;
  }  //public boolean getBNewData

  //----------------------------------------------------------------------------

  public void setBNewData( boolean bNewData){
    this.bNewData = bNewData;
  }  //public void setBNewData

  //----------------------------------------------------------------------------

  public String getStrErrMsg(){
    return strErrMsg;
  }  //public String getStrErrMsg

  //----------------------------------------------------------------------------

  public void setStrErrMsg( String strMsg){
    this.strErrMsg = strMsg;
  }  //public void setStrErrMsg

  //----------------------------------------------------------------------------

  public byte[] getBytBuf(){
    // Returns the stored array itself, not a copy, so writes made by the caller change this
    // object's buffer.
    return bytBuf;
  }  //public byte[] getBytBuf

  //----------------------------------------------------------------------------

  public void setBytBuf( byte[] bytBuf){
    // Stores the reference given, so the caller's later writes to that array show here.
    this.bytBuf = bytBuf;
  }  //public void setBytBuf

  //----------------------------------------------------------------------------

  public ETC_TlzResponse getEtcSrvRes(){
    return etcSrvRes;
  }  //public ETC_TlzResponse getEtcSrvRes

  //----------------------------------------------------------------------------

  public void setEtcSrvRes( ETC_TlzResponse etcRes){
    // The reference is stored as is; copyFrom later passes the same object on to copies.
    this.etcSrvRes = etcRes;
  }  //public void setEtcSrvRes

  //----------------------------------------------------------------------------

  public Object getObjSrvRes(){
    return objSrvRes;
  }  //public Object getObjSrvRes

  //----------------------------------------------------------------------------

  public void setObjSrvRes( Object objRes){
    this.objSrvRes = objRes;
  }  //public void setObjSrvRes

  //----------------------------------------------------------------------------

  public ETC_FrmRoot getEtcFormat(){
    return etcFormat;
  }  //public ETC_FrmRoot getEtcFormat

  //----------------------------------------------------------------------------

  public void setEtcFormat( ETC_FrmRoot etcNewFormat){
    this.etcFormat = etcNewFormat;
  }  //public void setEtcFormat

  //----------------------------------------------------------------------------

  public Vector getVRtVariables(){
    // Returns the live list, not a copy. Adding or removing through it bypasses the id check of
    // addRtVar and changes this object directly.
    return vRtVariables;
  }  //public Vector getVRtVariables

  //----------------------------------------------------------------------------

  public EAO_PropEntry getRtVar( String strVarName){

    int n;
    EAO_PropEntry eaoPe;

    // A null name matches nothing and returns null instead of throwing.
    if( strVarName == null) return null;
    // Linear search in insertion order, where the first entry whose id equals the name wins.
    // Entries with a null id are never found, because equals with null returns false. Example:
    // with entries a and b, getRtVar("b") checks a first and then returns b.
    for( n=0; n < vRtVariables.size(); n++){
      eaoPe = (EAO_PropEntry)vRtVariables.elementAt(n);
      if( strVarName.equals(eaoPe.getStrId())) return eaoPe;
    }
    return null;

  }  //public EAO_PropEntry getRtVar

  //----------------------------------------------------------------------------

  public void setRtVar( EAO_PropEntry eaoPeToAdd) throws Exception{

    // This check must come first: removeRtVar treats null as "clear everything", so without it
    // setRtVar(null) would empty the list before addRtVar threw.
    if( eaoPeToAdd == null){
      throw new NullPointerException();
    }
    // Remove and then add gives replace semantics: an entry with the same id is dropped and the
    // new one is appended at the end, so the order changes. Example: with [x, y, z], calling
    // setRtVar with an entry whose id is x leaves [y, z, x']. If no entry has the id, the remove
    // does nothing and this acts as a plain add. An entry with a null id is neither removed nor
    // seen as a duplicate, so each call appends it again.
    removeRtVar(eaoPeToAdd);
    addRtVar(eaoPeToAdd);

  }  //public void setRtVar

  //----------------------------------------------------------------------------

  public void addRtVar( EAO_PropEntry eaoPeToAdd) throws Exception{

    if( eaoPeToAdd == null){
      throw new NullPointerException();
    }
    // Ids must be unique: a second entry with an id already in the list is rejected with an
    // Exception whose text is the localized message followed by the id, and the list is left
    // unchanged.
    if( getRtVar(eaoPeToAdd.getStrId()) != null){
      throw new Exception(KOB_ResTexte.getStringMw("KOB_RuntimeData.STR.ErrRtVarNameNotUnique")+eaoPeToAdd.getStrId());
    }
    // Appended at the end, so the list keeps insertion order.
    vRtVariables.add(eaoPeToAdd);

  }  //public void addRtVar

  //----------------------------------------------------------------------------

  public void removeRtVar( EAO_PropEntry eaoPeToRemove) throws Exception{

    int n;
    EAO_PropEntry eaoPe;

    // Null is not an error here but a request to remove every variable. setRtVar and addRtVar both
    // reject null before it could reach this point.
    if( eaoPeToRemove == null){
      vRtVariables.removeAllElements();
      return;
    }

    // Matching is by id only, not by object identity, so an entry with the same id is removed even
    // when it is a different object.
    String strVarName = eaoPeToRemove.getStrId();
    for( n=0; n < vRtVariables.size(); n++){
      eaoPe = (EAO_PropEntry)vRtVariables.elementAt(n);
      // An argument whose id is null removes nothing. The method returns after the first match,
      // which is enough because addRtVar keeps ids unique. If entries added through
      // getVRtVariables share an id, only the first of them is removed.
      if( strVarName != null && strVarName.equals(eaoPe.getStrId())){
        vRtVariables.removeElementAt(n);
        return;
      }
    }

  }  //public void removeRtVar

  //----------------------------------------------------------------------------

  public int getNPortBS(){
    return nPortBS;
  }

  //----------------------------------------------------------------------------

  public void setNPortBS( int portBS){
    // Port setters apply no range check: any int is stored, including 0 or a negative value.
    this.nPortBS = portBS;
  }

  //----------------------------------------------------------------------------

  public int getNPortCS(){
    return nPortCS;
  }

  //----------------------------------------------------------------------------

  public void setNPortCS( int portCS){
    this.nPortCS = portCS;
  }

  //----------------------------------------------------------------------------

  public int getNPortDS(){
    return nPortDS;
  }  //public int getNPortDS

  //----------------------------------------------------------------------------

  public void setNPortDS( int portDS){
    this.nPortDS = portDS;
  }  //public void setNPortDS

  //----------------------------------------------------------------------------

  public int getNPortSS(){
    return nPortSS;
  }

  //----------------------------------------------------------------------------

  public void setNPortSS( int portSS){
    this.nPortSS = portSS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTS(){
    return nPortTS;
  }

  //----------------------------------------------------------------------------

  public void setNPortTS( int portTS){
    this.nPortTS = portTS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBSS(){
    return nPortTBSS;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBSS( int portTBSS){
    this.nPortTBSS = portTBSS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBIS(){
    return nPortTBIS;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBIS( int portTBIS){
    this.nPortTBIS = portTBIS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBCS_1(){
    return nPortTBCS_1;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBCS_1( int portTBCS){
    // Sets only slot 1's acquisition port; the other slots keep their own values even though all
    // of them start with the same default.
    this.nPortTBCS_1 = portTBCS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBES_1(){
    return nPortTBES_1;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBES_1( int portTBES){
    this.nPortTBES_1 = portTBES;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBPS_1(){
    return nPortTBPS_1;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBPS_1( int portTBPS){
    this.nPortTBPS_1 = portTBPS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBCS_2(){
    return nPortTBCS_2;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBCS_2( int portTBCS){
    this.nPortTBCS_2 = portTBCS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBES_2(){
    return nPortTBES_2;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBES_2( int portTBES){
    this.nPortTBES_2 = portTBES;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBPS_2(){
    return nPortTBPS_2;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBPS_2( int portTBPS){
    this.nPortTBPS_2 = portTBPS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBCS_3(){
    return nPortTBCS_3;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBCS_3( int portTBCS){
    this.nPortTBCS_3 = portTBCS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBES_3(){
    return nPortTBES_3;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBES_3( int portTBES){
    this.nPortTBES_3 = portTBES;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBPS_3(){
    return nPortTBPS_3;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBPS_3( int portTBPS){
    this.nPortTBPS_3 = portTBPS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBCS_4(){
    return nPortTBCS_4;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBCS_4( int portTBCS){
    this.nPortTBCS_4 = portTBCS;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBES_4(){
    return nPortTBES_4;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBES_4( int portTBES){
    this.nPortTBES_4 = portTBES;
  }

  //----------------------------------------------------------------------------

  public int getNPortTBPS_4(){
    return nPortTBPS_4;
  }

  //----------------------------------------------------------------------------

  public void setNPortTBPS_4( int portTBPS){
    this.nPortTBPS_4 = portTBPS;
  }

  //----------------------------------------------------------------------------

  public int getNServerTimeout(){
    return nServerTimeout;
  }  //public int getNServerTimeout

  //----------------------------------------------------------------------------

  public void setNServerTimeout( int serverTimeout){
    // Stores any int, including 0 or a negative value; no limit is applied here or in the other
    // timeout setters.
    this.nServerTimeout = serverTimeout;
  }  //public void setNServerTimeout
  
  //----------------------------------------------------------------------------

  public int getNBoxServTout(){
    return nBoxServTout;
  }  //public int getNBoxServTout

  //----------------------------------------------------------------------------

  public void setNBoxServTout( int serverTimeout){
    this.nBoxServTout = serverTimeout;
  }  //public void setNBoxServTout
  
  //----------------------------------------------------------------------------

  public int getNTBIServTout(){
    return nTBIServTout;
  }  //public int getNTBIServTout

  //----------------------------------------------------------------------------

  public void setNTBIServTout( int serverTimeout){
    this.nTBIServTout = serverTimeout;
  }  //public void setNTBIServTout
  
  //----------------------------------------------------------------------------

  public int getNComServTout(){
    return nComServTout;
  }  //public int getNComServTout

  //----------------------------------------------------------------------------

  public void setNComServTout( int serverTimeout){
    this.nComServTout = serverTimeout;
  }  //public void setNComServTout
  
  //----------------------------------------------------------------------------

  public int getNPoEServTout(){
    return nPoEServTout;
  }  //public int getNPoEServTout

  //----------------------------------------------------------------------------

  public void setNPoEServTout( int serverTimeout){
    this.nPoEServTout = serverTimeout;
  }  //public void setNPoEServTout
  
  //----------------------------------------------------------------------------

  public String getStrHostBS(){
    return strHostBS;
  }  //public String getStrHostBS

  //----------------------------------------------------------------------------

  public void setStrHostBS( String strHostBS){
    // Accepts null, and copyFrom also passes null on, so code that reads a host from this class
    // must allow for null.
    this.strHostBS = strHostBS;
  }  //public void setStrHostBS

  //----------------------------------------------------------------------------

  public String getStrHostCS(){
    return this.strHostCS;
  }  //public String getStrHostCS

  //----------------------------------------------------------------------------

  public void setStrHostCS( String strHostCS){
    this.strHostCS = strHostCS;
  }  //public void setStrHostCS

  //----------------------------------------------------------------------------

  public String getStrMacCS(){
    return this.strMacCS;
  }  //public String getStrMacCS

  //----------------------------------------------------------------------------

  public void setStrMacCS( String strMacCS){
    this.strMacCS = strMacCS;
  }  //public void setStrMacCS

  //----------------------------------------------------------------------------

  public byte[] getBytMacCS(){
    // Three possible results: null when no MAC is set or the text is empty; the bytes from
    // EAO_String.toBytArray on success; and a zero-length array when the conversion throws.
    // Callers can tell "not set" from "not convertible" by null versus length 0.
    if( strMacCS != null && strMacCS.length() > 0){
      try{
        return EAO_String.toBytArray(strMacCS, true);
      }
      catch( Exception e){
      }
      // Reached only after the conversion threw; the exception itself is discarded.
      return new byte[0];
    }
    return null;
  }  //public byte[] getBytMacCS

  //----------------------------------------------------------------------------

  public String getStrEthAliasCS(){
    return this.strEthAliasCS;
  }  //public String getStrEthAliasCS

  //----------------------------------------------------------------------------

  public void setStrEthAliasCS( String strEthAliasCS){
    this.strEthAliasCS = strEthAliasCS;
  }  //public void setStrEthAliasCS

  //----------------------------------------------------------------------------

  public String getStrEthNameCS(){
    return this.strEthNameCS;
  }  //public String getStrEthNameCS

  //----------------------------------------------------------------------------

  public void setStrEthNameCS( String strEthNameCS){
    this.strEthNameCS = strEthNameCS;
  }  //public void setStrEthNameCS

  //----------------------------------------------------------------------------

  public String getStrHostDS(){
    return strHostDS;
  }  //public String getStrHostDS

  //----------------------------------------------------------------------------

  public void setStrHostDS( String strHostDS){
    this.strHostDS = strHostDS;
  }  //public void setStrHostDS

  //----------------------------------------------------------------------------

  public String getStrHostSS(){
    return this.strHostSS;
  }  //public String getStrHostSS

  //----------------------------------------------------------------------------

  public void setStrHostSS( String strHostSS){
    this.strHostSS = strHostSS;
  }  //public void setStrHostSS

  //----------------------------------------------------------------------------

  public String getStrHostTS(){
    return strHostTS;
  }  //public String getStrHostTS

  //----------------------------------------------------------------------------

  public void setStrHostTS( String strHostTS){
    this.strHostTS = strHostTS;
  }  //public void setStrHostTS

  //----------------------------------------------------------------------------

  public String getStrHostTBSS(){
    return strHostTBSS;
  }  //public String getStrHostTBSS

  //----------------------------------------------------------------------------

  public void setStrHostTBSS( String strHostTBSS){
    this.strHostTBSS = strHostTBSS;
  }  //public void setStrHostTBSS

  //----------------------------------------------------------------------------

  public String getStrHostTBIS(){
    return strHostTBIS;
  }  //public String getStrHostTBIS

  //----------------------------------------------------------------------------

  public void setStrHostTBIS( String strHostTBIS){
    this.strHostTBIS = strHostTBIS;
  }  //public void setStrHostTBIS

  //----------------------------------------------------------------------------

  public String getStrHostTBCS_1(){
    return strHostTBCS_1;
  }  //public String getStrHostTBCS_1

  //----------------------------------------------------------------------------

  public void setStrHostTBCS_1( String strHostTBCS){
    // Changes only slot 1's acquisition host. The event and preview hosts of slot 1 are separate
    // fields and must be set on their own.
    this.strHostTBCS_1 = strHostTBCS;
  }  //public void setStrHostTBCS_1

  //----------------------------------------------------------------------------

  public String getStrMacTBCS_1(){
    return strMacTBCS_1;
  }  //public String getStrMacTBCS_1

  //----------------------------------------------------------------------------

  public void setStrMacTBCS_1( String strMacTBCS){
    this.strMacTBCS_1 = strMacTBCS;
  }  //public void setStrMacTBCS_1

  //----------------------------------------------------------------------------

  public byte[] getBytMacTBCS_1(){
    // Same three-way result as getBytMacCS, here for slot 1's acquisition client.
    if( strMacTBCS_1 != null && strMacTBCS_1.length() > 0){
      try{
        return EAO_String.toBytArray(strMacTBCS_1, true);
      }
      catch( Exception e){
      }
      return new byte[0];
    }
    return null;
  }  //public byte[] getBytMacTBCS_1

  //----------------------------------------------------------------------------

  public String getStrEthAliasTBCS_1(){
    return this.strEthAliasTBCS_1;
  }  //public String getStrEthAliasTBCS_1

  //----------------------------------------------------------------------------

  public void setStrEthAliasTBCS_1( String strEthAliasTBCS){
    this.strEthAliasTBCS_1 = strEthAliasTBCS;
  }  //public void setStrEthAliasTBCS_1

  //----------------------------------------------------------------------------

  public String getStrEthNameTBCS_1(){
    return this.strEthNameTBCS_1;
  }  //public String getStrEthNameTBCS_1

  //----------------------------------------------------------------------------

  public void setStrEthNameTBCS_1( String strEthNameTBCS){
    this.strEthNameTBCS_1 = strEthNameTBCS;
  }  //public void setStrEthNameTBCS_1

  //----------------------------------------------------------------------------

  public String getStrHostTBES_1(){
    return strHostTBES_1;
  }  //public String getStrHostTBES_1

  //----------------------------------------------------------------------------

  public void setStrHostTBES_1( String strHostTBES){
    this.strHostTBES_1 = strHostTBES;
  }  //public void setStrHostTBES_1

  //----------------------------------------------------------------------------

  public String getStrHostTBPS_1(){
    return strHostTBPS_1;
  }  //public String getStrHostTBPS_1

  //----------------------------------------------------------------------------

  public void setStrHostTBPS_1( String strHostTBPS){
    this.strHostTBPS_1 = strHostTBPS;
  }  //public void setStrHostTBPS_1

  //----------------------------------------------------------------------------

  public String getStrHostTBCS_2(){
    return strHostTBCS_2;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBCS_2( String strHostTBCS){
    this.strHostTBCS_2 = strHostTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrMacTBCS_2(){
    return strMacTBCS_2;
  }

  //----------------------------------------------------------------------------

  public void setStrMacTBCS_2( String strMacTBCS){
    this.strMacTBCS_2 = strMacTBCS;
  }

  //----------------------------------------------------------------------------

  public byte[] getBytMacTBCS_2(){
    // Same as getBytMacTBCS_1, for slot 2.
    if( strMacTBCS_2 != null && strMacTBCS_2.length() > 0){
      try{
        return EAO_String.toBytArray(strMacTBCS_2, true);
      }
      catch( Exception e){
      }
      return new byte[0];
    }
    return null;
  }

  //----------------------------------------------------------------------------

  public String getStrEthAliasTBCS_2(){
    return this.strEthAliasTBCS_2;
  }

  //----------------------------------------------------------------------------

  public void setStrEthAliasTBCS_2( String strEthAliasTBCS){
    this.strEthAliasTBCS_2 = strEthAliasTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrEthNameTBCS_2(){
    return this.strEthNameTBCS_2;
  }

  //----------------------------------------------------------------------------

  public void setStrEthNameTBCS_2( String strEthNameTBCS){
    this.strEthNameTBCS_2 = strEthNameTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBES_2(){
    return strHostTBES_2;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBES_2( String strHostTBES){
    this.strHostTBES_2 = strHostTBES;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBPS_2(){
    return strHostTBPS_2;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBPS_2( String strHostTBPS){
    this.strHostTBPS_2 = strHostTBPS;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBCS_3(){
    return strHostTBCS_3;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBCS_3( String strHostTBCS){
    this.strHostTBCS_3 = strHostTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrMacTBCS_3(){
    return strMacTBCS_3;
  }

  //----------------------------------------------------------------------------

  public void setStrMacTBCS_3( String strMacTBCS){
    this.strMacTBCS_3 = strMacTBCS;
  }

  //----------------------------------------------------------------------------

  public byte[] getBytMacTBCS_3(){
    // Same as getBytMacTBCS_1, for slot 3.
    if( strMacTBCS_3 != null && strMacTBCS_3.length() > 0){
      try{
        return EAO_String.toBytArray(strMacTBCS_3, true);
      }
      catch( Exception e){
      }
      return new byte[0];
    }
    return null;
  }

  //----------------------------------------------------------------------------

  public String getStrEthAliasTBCS_3(){
    return this.strEthAliasTBCS_3;
  }

  //----------------------------------------------------------------------------

  public void setStrEthAliasTBCS_3( String strEthAliasTBCS){
    this.strEthAliasTBCS_3 = strEthAliasTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrEthNameTBCS_3(){
    return this.strEthNameTBCS_3;
  }

  //----------------------------------------------------------------------------

  public void setStrEthNameTBCS_3( String strEthNameTBCS){
    this.strEthNameTBCS_3 = strEthNameTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBES_3(){
    return strHostTBES_3;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBES_3( String strHostTBES){
    this.strHostTBES_3 = strHostTBES;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBPS_3(){
    return strHostTBPS_3;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBPS_3( String strHostTBPS){
    this.strHostTBPS_3 = strHostTBPS;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBCS_4(){
    return strHostTBCS_4;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBCS_4( String strHostTBCS){
    this.strHostTBCS_4 = strHostTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrMacTBCS_4(){
    return strMacTBCS_4;
  }

  //----------------------------------------------------------------------------

  public void setStrMacTBCS_4( String strMacTBCS){
    this.strMacTBCS_4 = strMacTBCS;
  }

  //----------------------------------------------------------------------------

  public byte[] getBytMacTBCS_4(){
    // Same as getBytMacTBCS_1, for slot 4.
    if( strMacTBCS_4 != null && strMacTBCS_4.length() > 0){
      try{
        return EAO_String.toBytArray(strMacTBCS_4, true);
      }
      catch( Exception e){
      }
      return new byte[0];
    }
    return null;
  }

  //----------------------------------------------------------------------------

  public String getStrEthAliasTBCS_4(){
    return this.strEthAliasTBCS_4;
  }

  //----------------------------------------------------------------------------

  public void setStrEthAliasTBCS_4( String strEthAliasTBCS){
    this.strEthAliasTBCS_4 = strEthAliasTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrEthNameTBCS_4(){
    return this.strEthNameTBCS_4;
  }

  //----------------------------------------------------------------------------

  public void setStrEthNameTBCS_4( String strEthNameTBCS){
    this.strEthNameTBCS_4 = strEthNameTBCS;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBES_4(){
    return strHostTBES_4;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBES_4( String strHostTBES){
    this.strHostTBES_4 = strHostTBES;
  }

  //----------------------------------------------------------------------------

  public String getStrHostTBPS_4(){
    return strHostTBPS_4;
  }

  //----------------------------------------------------------------------------

  public void setStrHostTBPS_4( String strHostTBPS){
    this.strHostTBPS_4 = strHostTBPS;
  }

  //----------------------------------------------------------------------------

  public String getStrPathTestScr(){
    return strPathTestScr;
  }  //public String getStrPathTestScr

  //----------------------------------------------------------------------------

  public void setStrPathTestScr( String strNewPath){
    // Stored as given; null clears the path.
    strPathTestScr = strNewPath;
  }

  //----------------------------------------------------------------------------

  public String getStrFnameSeasons(){
    return strFnameSeasons;
  }  //public String getStrFnameSeasons

  //----------------------------------------------------------------------------

  public void setStrFnameSeasons( String strNewName){
    // Stored as given, with no check that the file exists.
    strFnameSeasons = strNewName;
  }

  //----------------------------------------------------------------------------

  public String toString(){

    // Builds one of two texts. With an error message it is the localized title, the id in quotes,
    // the localized result intro, the flag in quotes, the localized error intro and the error
    // text. Without one, the error part is left out. Example: bResult true and strErrMsg null give
    // title + 'id' + result intro + 'true'.
    if( strErrMsg != null) return new String(KOB_ResTexte.getStringMw("KOB_RuntimeData.STR.MsgTitle")+
                                             "'"+strId+"'"+
                                             KOB_ResTexte.getStringMw("KOB_RuntimeData.STR.ResultMsgIntro")+
                                             "'"+bResult+"'"+
                                             KOB_ResTexte.getStringMw("KOB_RuntimeData.STR.ErrorMsgIntro")+
                                             strErrMsg);
    else return new String(KOB_ResTexte.getStringMw("KOB_RuntimeData.STR.MsgTitle")+
                           "'"+strId+"'"+
                           KOB_ResTexte.getStringMw("KOB_RuntimeData.STR.ResultMsgIntro")+
                           "'"+bResult+"'");
  }  //public String toString

  //----------------------------------------------------------------------------

  protected KOB_RuntimeData(){
  }  //protected KOB_RuntimeData

  //----------------------------------------------------------------------------

  private void readObject( ObjectInputStream is) throws IOException, ClassNotFoundException{

    // Reads every non-transient field of this class from the stream.
    is.defaultReadObject();
    // Transient fields are not restored, so without this line the list would be null after
    // deserialization and getRtVar, addRtVar and removeRtVar would throw NullPointerException. The
    // new list is empty, so runtime variables are never carried through serialization.
    vRtVariables = new Vector();

  }  //private void readObject

  //----------------------------------------------------------------------------

}  //public class KOB_RuntimeData extends KOB_ServerCmdAdapter implements Serializable
