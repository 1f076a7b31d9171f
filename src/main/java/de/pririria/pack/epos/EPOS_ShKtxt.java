/*
 * Holds one connection context: its identity, name, server id, host, port, timeout, display
 * settings and opaque application bytes. It stores that context in files through Java object
 * serialization, or through the static objSerializer when one is set. getShKtxt is the main entry
 * point. It loads a file unless the name is "DEFAULT"; otherwise it creates a new instance by
 * reflection. It then overrides port, timeout, debug level, host and ids from its arguments. load
 * and save both pass the name through setFilename. Transient fields are not written; after default
 * deserialization they hold null, false or 0 rather than their initializers.
 */
package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_PluginSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * <code>EPOS_ShKtxt</code>: Commission Base Class.
 */
public class EPOS_ShKtxt
        implements Serializable,
                     EAO_PluginSerializer,
                  EPOS_Finals {
    
/**
 * N_LNF_AUTO and N_SZ_AUTO are the initial values of nLnF and nScreenSize.
 */
public static final int N_LNF_AUTO        = 0;
public static final int N_SZ_AUTO         = 0;

/**
 * public static final String STR_UNDEF_KTXT_ID.
 */
public static final String STR_UNDEF_KTXT_ID = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefKtxtId"); 

/**
 * public static final String STR_UNDEF_SERV_ID.
 */
public static final String STR_UNDEF_SERV_ID = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefServId"); 

/**
 * public static final String STR_UNDEF_KTXT_NAME.
 */
public static final String STR_UNDEF_KTXT_NAME = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefKtxtName"); 

/**
 * public static final String STR_SRV_HOST.
 */
public static final String STR_SRV_HOST = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.DefaultServerName");

/**
 * public static final int N_SRV_PORT.
 */
public static final int N_SRV_PORT = EPOS_ResTexte.getIntMw("EPOS_ShKtxt.INT.DefaultServerPort"); 

/**
 * public static final int N_SRV_TIME.
 */
public static final int N_SRV_TIME = EPOS_ResTexte.getIntMw("EPOS_ShKtxt.INT.DefaultServerTimeout");

/**
 * public static final String STR_UNDEF_KTXT_EXTENSION.
 */
public static final String STR_UNDEF_KTXT_EXTENSION = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefKtxtFileExtension"); 

/**
 * public static final int N_AUTO_LINK_TIME.
 */
public static final int N_AUTO_LINK_TIME = EPOS_ResTexte.getIntMw("EPOS_ShKtxt.INT.DefaultServerAutoLinkTime");

// Debug Level
public static final int N_DEBUG_LEV_OFF   = 0;
/**
 * nDebug starts at N_DEBUG_LEV_2, the highest of these levels; getShKtxt replaces it whenever its
 * nDebLevel argument is zero or more.
 */
public static final int N_DEBUG_LEV_0     = 1;
public static final int N_DEBUG_LEV_1     = 2;
public static final int N_DEBUG_LEV_2     = 3;


// Identifikation des Kontexts
public String strKtxtIdent       = STR_UNDEF_KTXT_ID;

// Name des Kontexts
public String strKtxtName        = STR_UNDEF_KTXT_NAME;

// Identifikation des Servers
public String strServIdent       = STR_UNDEF_SERV_ID;

/**
 * Host, port and timeout start from resource defaults; getShKtxt overrides them only with a
 * non-null host, a positive port or a positive timeout.
 */
public String strAppsHost        = STR_SRV_HOST;

public int    nAppsPort          = N_SRV_PORT;

public int    nAppsTime          = N_SRV_TIME;

/**
 * Not transient, so its value is saved and loaded with the context.
 */
public boolean bActionAbort      = false;

public int     nLnF              = N_LNF_AUTO;

public int      nScreenSize       = N_SZ_AUTO;

/**
 * copyContent copies this array by reference, so the source and destination then share the same
 * bytes.
 */
public byte[] bytGenAppData      = null;

  public transient int nDebug = N_DEBUG_LEV_2;
  public transient  boolean bDebugAL    = false;
  public transient  boolean bDebugLL    = false;

// AutoLink-Infrastruktur
public transient int nAutoTime      = N_AUTO_LINK_TIME;
 // Handler-Thread soll einmal laufen
public transient volatile boolean bAutoLink    = false;
// Handler-Thread laeuft
public transient volatile boolean bAutoLinking = false;

/**
 * Each new instance gets fresh link-layer and app-layer objects; being transient, they are null
 * after a default load.
 */
public transient EPOS_LL          eposLLtoUse = new EPOS_LinkLayer();
public transient EPOS_AL          eposALtoUse = new EPOS_AppLayer04();

/**
 * Status flags and error texts for loading, linking and saving are transient, so they are never
 * saved and reset after a default load.
 */
public transient boolean      bShKtxtLoading  = false; // true: wird derzeit geladen
public transient boolean      bShKtxtLoaded   = false; // true: bereits geladen
public transient String       strShKtxtLoadedErr = null; // null: kein Fehler, sonst fehlertext

public transient boolean      bShKtxtLinking  = false; // true: wird derzeit angebunden
public transient String       strShKtxtLinkedErr = null; // null: kein Fehler, sonst fehlertext

public transient boolean      bShKtxtSaving   = false; // true: wird derzeit gespeichert
public transient boolean      bShKtxtSaved    = false; // true: bereits gespeichert
public transient String       strShKtxtSavedErr = null; // null: kein Fehler, sonst fehlertext

public transient EPOS_ThrRdWr thrWriter = null;
public transient EPOS_ThrRdWr thrReader = null;

// klasse, die im jeweiligen Projekt angepasst wird, entweder hier im file oder von extern
public static transient EAO_PluginSerializer  objSerializer = null;

/**
 * Used as the message prefix for the exceptions thrown by both load and save.
 */
private static final String STR_ERR_FILE_OPEN = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.ErrFileOpen");
private static final String STR_ERR_FILE_READ = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.ErrFileRead");
private static final String STR_ERR_FILE_SAVE = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.ErrFileSave");

// Konstruktoren
  public EPOS_ShKtxt() {
  }

  /**
   * Every context built this way gets a fresh time-based id from initialize.
   */
  public EPOS_ShKtxt(String strName, String strServId) {
    initialize(strName, strServId);
  }

  /**
   * Each call creates a new id, replacing any id the object already had.
   */
  public void initialize(String strName, String strServId) {
    this.strKtxtIdent = createNewId();
    this.strKtxtName  = strName;
    this.strServIdent = strServId;
  }

  /**
   * Copies only the persisted fields from source to destination; transient state such as flags,
   * threads and layers stays as it was in shKtxtDst.
   */
  public void copyContent(EPOS_ShKtxt shKtxtSrc, EPOS_ShKtxt shKtxtDst) {

    shKtxtDst.strKtxtIdent    = shKtxtSrc.strKtxtIdent;
    shKtxtDst.strKtxtName     = shKtxtSrc.strKtxtName;
    shKtxtDst.strServIdent        = shKtxtSrc.strServIdent;
    shKtxtDst.strAppsHost     = shKtxtSrc.strAppsHost;
    shKtxtDst.nAppsPort       = shKtxtSrc.nAppsPort;
    shKtxtDst.nAppsTime       = shKtxtSrc.nAppsTime;
    shKtxtDst.nLnF            = shKtxtSrc.nLnF;
    shKtxtDst.nScreenSize     = shKtxtSrc.nScreenSize;
    shKtxtDst.bytGenAppData   = shKtxtSrc.bytGenAppData;

  }


/**
 * The id is the current time in hex; for example, 1000 ms gives "3e8". Two calls in the same
 * millisecond return the same id.
 */
public static String createNewId() {
  Date    date = new Date();
  // getTime() liefert Millisecunden seit dem 1.1.1970
  long lnTime = date.getTime();
  // Millisecunden hexadezimal als Identifikationsstring
  return Long.toHexString(lnTime);
} // createNewId()


/**
 * Removes stale entries first, then appends newRes if it is not null.
 */
public static void newResEntry(Object newRes, Vector vDest) {

  int n=0;

  if (null == vDest)
    return;

  // Walks backwards so each removal shifts only indices that have already been visited.
  for (n = (vDest.size() -1); n >= 0; n--) {
    String strHlp = vDest.get(n).toString();
    // An entry counts as stale when its text is null, empty or starts with a space; for example,
    // ["a", "", " b"] plus "c" becomes ["a", "c"].
    if (null != strHlp && (strHlp.equalsIgnoreCase("") || ' ' == strHlp.charAt(0)))
      strHlp = null;
    if (null == strHlp)
      vDest.remove(n);
  } // for

  if (null == newRes)
    return;
  vDest.add(newRes);


} // newResEntry(Object, Vector)


/**
 * Linear search comparing strKtxtIdent exactly and returning the first match; a null or empty list
 * or a null id gives null.
 */
public static EPOS_ShKtxt searchShKtxt(String strKtxtId, Vector vShKtxt) 
  throws Exception {
  EPOS_ShKtxt shKtxt = null;
  int n=0;

  if (null == vShKtxt || 0 == vShKtxt.size())
    return shKtxt;
  
  if (null == strKtxtId)
    return shKtxt;

  for (n=0; n<vShKtxt.size(); n++) {
    shKtxt = (EPOS_ShKtxt) vShKtxt.get(n);
    if (shKtxt.strKtxtIdent.equals(strKtxtId))
      return shKtxt;
  } // for

  return null;
} // searchShKtxt(String, Vector)

/**
 * Returns null only when strName is null or when both loading and reflective creation fail.
 */
public static EPOS_ShKtxt getShKtxt(String strName, String strClassName, String strServId, String strClientId, 
            String strHost, int nPort, int nTimeout, int nDebLevel)
throws Exception {

	Object objHlp = null;
	EPOS_ShKtxt shKtxt = null;
  String strError = null;
  
  if (null == strName)
    return null;
  
  // "DEFAULT" skips the file and always builds a new instance. A load failure is kept only in
  // strError and never rethrown, so it falls through to creating a new instance.
  if (!"DEFAULT".equals(strName))
    try {
      shKtxt = EPOS_ShKtxt.load(strName);
    } // try
    catch (Exception e) {
      strError = e.getMessage();
    } // catch

  if (null == shKtxt)
    try {
      if (null == strClassName)
        strClassName = EPOS_ShKtxt.class.getName();
      // Needs a public no-argument constructor of EPOS_ShKtxt or a subclass. A failing lookup,
      // construction or cast is printed and leaves shKtxt null.
      objHlp = Class.forName(strClassName).newInstance();
      shKtxt = (EPOS_ShKtxt) objHlp;
      if (null != strServId)
        shKtxt.initialize(STR_UNDEF_KTXT_NAME, strServId);
      else 
        shKtxt.initialize(STR_UNDEF_KTXT_NAME, STR_UNDEF_SERV_ID);
      
      // Bei neuer Instanz Server ID uebernehmen und
      //  eine neue Client ID erzeugen lassen:
      strServId   = shKtxt.strServIdent;
      // Clearing the client id here makes the block below generate a fresh id for the new
      // instance.
      strClientId = null;
    } // try
    catch (Exception e) {
      e.printStackTrace();
    } // catch
    catch (Error e) {
      e.printStackTrace();
    } // catch


  if (null != shKtxt) {
    // Zero or negative port and timeout values, and a negative debug level, keep the stored or
    // default values.
    if (nPort > 0)
      shKtxt.nAppsPort = nPort;
    if (nTimeout > 0)
      shKtxt.nAppsTime = nTimeout;
    if (nDebLevel >= 0)
      shKtxt.nDebug = nDebLevel;

    if (null != strHost)
      shKtxt.strAppsHost = strHost;
    if (null != strServId)
      shKtxt.strServIdent = strServId;
    // Even a loaded context gets a new id unless strClientId is passed. For example, load then
    // strClientId == null gives createNewId().
    if (null != strClientId)
      shKtxt.strKtxtIdent = strClientId;
    else
      shKtxt.strKtxtIdent = EPOS_ShKtxt.createNewId();
  } // if
  
  return shKtxt;
        
} // getShKtxt(String, String, String, String, String, int, int, int)


/**
 * public void setAutoLink: legt fest, ob der Handler-Thread
 * laufen soll oder nicht.
 * @param bRun
 */
  public void setAutoLink(boolean bRun) {
    // The handler object is only constructed here; no reference to it is kept after this method
    // returns.
    EPOS_ShKtxtAutoLink autoThread = null;

    // Laufenden Handler-Thread beenden und abwarten:
    if (this.bAutoLinking) {
      // Clearing bAutoLink asks the running handler to stop. The caller then polls every 100 ms,
      // with no time limit, until bAutoLinking turns false.
      this.bAutoLink = false;
      while (this.bAutoLinking)
        try {
          Thread.sleep(100);
        } // try
        catch (Exception e) {}
    } // if

    if (bRun) {
      // Both flags are set before the handler is built, so a following call sees it as running.
      this.bAutoLinking = true;
      this.bAutoLink = true;
      autoThread = new EPOS_ShKtxtAutoLink(this);
    } // if
  } // setAutoLink(boolean)


// Application Methoden

  public static EPOS_ShKtxt load(String strName)
    throws Exception {
    // Any failure, including a wrong class from the serializer, is rethrown as a plain Exception
    // naming the file. The original exception is not chained.
    FileInputStream objFileIn = null;
    EPOS_ShKtxt shKtxt = null;
    String strError = null;

    try {
      // setFilename adds the extension; load and save share it so that both use the same file
      // name.
      strName= setFilename(strName, null, STR_UNDEF_KTXT_EXTENSION);
      objFileIn = new FileInputStream(strName);
      if (null != objSerializer)
        shKtxt = (EPOS_ShKtxt) objSerializer.getObjFromStream(objFileIn);
      else
        shKtxt = (EPOS_ShKtxt) getObjFromStream_static(objFileIn);
      objFileIn.close();
    } // try
    catch (Exception e) {
      strError = STR_ERR_FILE_OPEN + strName + ", Details: " + e.getMessage();
      if (null != objFileIn)
        try {
          objFileIn.close();
        } // try
        catch (Exception e2) {}
    } // catch
    finally {
      if (null != strError)
        throw new Exception(strError);
    } // finally
    return (shKtxt);
  } // load(String)


  /**
   * Mirrors load: the extension is added, the plug-in or default serializer is used, and errors
   * become one Exception with the file name and the cause text.
   */
  public static void save(String strName, EPOS_ShKtxt shKtxt)
    throws Exception {
    FileOutputStream objFileOut = null;
    String strError = null;
    try {
      strName= setFilename(strName, null, STR_UNDEF_KTXT_EXTENSION);
      objFileOut = new FileOutputStream(strName);
      if (null != objSerializer)
        objSerializer.setObjToStream(shKtxt, objFileOut);
      else
        setObjToStream_static(shKtxt, objFileOut);
      objFileOut.close();
    } // try
    catch (Exception e) {
      strError = STR_ERR_FILE_OPEN + strName + ", Exception: " + e;
      if (null != objFileOut)
        try {
          objFileOut.close();
        } // try
        catch (Exception e2) {}
    } // catch
    finally {
      if (null != strError)
        throw new Exception(strError);
    } // finally
  } // save(String, EPOS_ShKtxt)


  /**
   * Reuses the stream if it already is an ObjectInputStream and leaves it open. Otherwise the
   * failed cast is ignored, a wrapper is created, and the wrapper is closed, which also closes the
   * given stream.
   */
  public static Object getObjFromStream_static(InputStream is)
    throws Exception {
    ObjectInputStream objIn = null;
    Object objResult = null;
    boolean bClose = false;

    if (null == is)
      throw new NullPointerException ();
    try {
      objIn = (ObjectInputStream) is;
    } // try
    catch (Exception e) {
    } // catch
    if (null == objIn) {
      objIn = new ObjectInputStream(is);
      bClose = true;
    } // if
    objResult = objIn.readObject();
    if (bClose)
      objIn.close();
    return (objResult);

  }

  /**
   * A new ObjectOutputStream writes its stream header at construction; it is then closed, which
   * also closes os. A passed-in ObjectOutputStream is written to and left open.
   */
  public static void setObjToStream_static(Object obj, OutputStream os)
    throws Exception {
    ObjectOutputStream objOut = null;
    boolean bClose = false;

    if (null == os)
      throw new NullPointerException ();

    try {
      objOut = (ObjectOutputStream) os;
    } // try
    catch (Exception e) {
    } // catch
    if (null == objOut) {
      objOut = new ObjectOutputStream(os);
      bClose = true;
    } // if
    objOut.writeObject(obj);
    if (bClose)
      objOut.close();
  } // void setObjToStream(Object, OutputStream)

/*
   * Standard-Serialisierung ueber ObjectInputStream.
   */
  @Override
  public Object getObjFromStream(InputStream is) 
        throws Exception {
    // Delegating to the static helpers lets an EPOS_ShKtxt instance itself serve as objSerializer.
    return EPOS_ShKtxt.getObjFromStream_static(is);                      
  } // Object getObjFromStream(InputStream)

  
  /*
   * Standard-Serialisierung ueber ObjectOutputStream.
   */
  @Override
  public void setObjToStream(Object obj, OutputStream os) 
          throws Exception {
    EPOS_ShKtxt.setObjToStream_static(obj, os);
    return;                          
  } // void setObjToStream(Object, OutputStream)


// Methode soll vom load und save benutzt werden:

private static String setFilename (String strName, String strPath, String strExt) {

  // Any non-null strPath yields null; load and save always pass null.
  int nSep = -1;
  int nExt = -1;

  if (null != strPath)
    return null;

  if (null != strExt && strExt.length() > 0) {
    nSep = strName.lastIndexOf(File.separatorChar);
    nExt = strName.lastIndexOf('.');


    // The extension is added only when no dot follows the last separator. With extension "ext":
    // "ctx" becomes "ctx.ext", "a.b/ctx" becomes "a.b/ctx.ext", and "ctx.old" stays unchanged.
    if ((nSep >= 0  && nExt <= nSep) || (nSep < 0) && (nExt < 0)) {
      // An extension that already starts with a dot is appended without a second dot.
      if ('.' == strExt.charAt(0))
        strName = strName + strExt;
      else
        strName = strName + "." + strExt;
    } // if

  } // if

  return strName;


} // setFilename(String, String, String)

} // EPOS_ShKtxt
