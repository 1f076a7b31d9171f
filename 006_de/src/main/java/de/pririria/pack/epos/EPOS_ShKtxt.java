package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_PluginSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

//---------------------------------------------------------------------------
/**
<p>title:        Eposi//Collector: Shared Context
<p>description:
    Class EPOS_ShKtxt provides configuration settings. All sub context classes
    should be derived from this one.
</p>
*/

//---------------------------------------------------------------------------
public class EPOS_ShKtxt implements Serializable, EAO_PluginSerializer, EPOS_Finals {

    // Fields of class.
    public  static final int    N_LNF_AUTO = 0;
    public  static final int    N_SZ_AUTO  = 0;

    public  static final String STR_UNDEF_KTXT_ID   = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefKtxtId");
    public  static final String STR_UNDEF_SERV_ID   = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefServId");
    public  static final String STR_UNDEF_KTXT_NAME = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefKtxtName");
    public  static final String STR_SRV_HOST        = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.DefaultServerName");
    public  static final int    N_SRV_PORT          = EPOS_ResTexte.getIntMw("EPOS_ShKtxt.INT.DefaultServerPort");
    public  static final int    N_SRV_TIME          = EPOS_ResTexte.getIntMw("EPOS_ShKtxt.INT.DefaultServerTimeout");
    public  static final String STR_UNDEF_KTXT_EXTENSION = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.TextUndefKtxtFileExtension");

    public  static final int    N_AUTO_LINK_TIME = EPOS_ResTexte.getIntMw("EPOS_ShKtxt.INT.DefaultServerAutoLinkTime");

    public static final int     N_DEBUG_LEV_OFF = 0,
                                N_DEBUG_LEV_0   = 1,
                                N_DEBUG_LEV_1   = 2,
                                N_DEBUG_LEV_2   = 3;

    private static final String STR_ERR_FILE_OPEN = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.ErrFileOpen");
    private static final String STR_ERR_FILE_READ = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.ErrFileRead");
    private static final String STR_ERR_FILE_SAVE = EPOS_ResTexte.getStringMw("EPOS_ShKtxt.STR.ErrFileSave");

    // Properties
    public  String              strKtxtIdent    = STR_UNDEF_KTXT_ID;
    public  String              strKtxtName     = STR_UNDEF_KTXT_NAME;
    public  String              strServIdent    = STR_UNDEF_SERV_ID;
    public  String              strAppsHost     = STR_SRV_HOST;
    public  int                 nAppsPort       = N_SRV_PORT;
    public  int                 nAppsTime       = N_SRV_TIME;
    public  boolean             bActionAbort    = false;
    public  int                 nLnF            = N_LNF_AUTO;
    public  int                 nScreenSize     = N_SZ_AUTO;

    public  transient int       nDebug          = N_DEBUG_LEV_2;
    public  transient boolean   bDebugAL        = false;    // Application Layer.
    public  transient boolean   bDebugLL        = false;    // Link Layer.

    public  transient int       nAutoTime       = N_AUTO_LINK_TIME;
    public  transient volatile boolean bAutoLink = false;   // Flag indicates that the automatic link should
                                                            // perform verification of rights while object is loaded and idle.
    public  transient volatile boolean bAutoLinking = false; // Flag indicates that an autolinking is running.

    public  static transient EAO_PluginSerializer objSerializer = null;

    public transient EPOS_LL    eposLLtoUse     = new EPOS_LinkLayer();
    public transient EPOS_AL    eposALtoUse     = new EPOS_AppLayer04();

    public transient boolean    bShKtxtLoading  = false;
    public transient boolean    bShKtxtLoaded   = false;
    public transient String     strShKtxtLoadedErr = null;

    public transient boolean    bShKtxtLinking  = false;
    public transient String     strShKtxtLinkedErr = null;

    public transient boolean    bShKtxtSaving   = false;
    public transient boolean    bShKtxtSaved    = false;
    public transient String     strShKtxtSavedErr = null;

    public  transient EPOS_ThrRdWr  thrWriter       = null;
    public  transient EPOS_ThrRdWr  thrReader       = null;

    //-----------------------------------------------------------------------------------
    /**
    *  Constructor EPOS_ShKtxt.
    *
    */
    public EPOS_ShKtxt() {
    }

    //-----------------------------------------------------------------------------------
    /**
    *  Constructor EPOS_ShKtxt.
    *
    */
    public EPOS_ShKtxt(String strName, String strServId) {
        initialize(strName, strServId);
    }

    //-----------------------------------------------------------------------------------
    /**
    *  Initialize EPOS_ShKtxt settings.
    *
    */
    public void initialize(String strName, String strServId) {
        strKtxtIdent = createNewId();
        strKtxtName  = strName;
        strServIdent = strServId;
    }

    //-----------------------------------------------------------------------------------
    /**
    Copy content of shKtxtSrc to shKtxtDst.
    @param shKtxtSrc Source context.
    @param shKtxtDst Destination context.
    */
    public void copyContent(EPOS_ShKtxt shKtxtSrc, EPOS_ShKtxt shKtxtDst) {
        shKtxtDst.strKtxtIdent = shKtxtSrc.strKtxtIdent;
        shKtxtDst.strKtxtName  = shKtxtSrc.strKtxtName;
        shKtxtDst.strServIdent = shKtxtSrc.strServIdent;
        shKtxtDst.strAppsHost  = shKtxtSrc.strAppsHost;
        shKtxtDst.nAppsPort    = shKtxtSrc.nAppsPort;
        shKtxtDst.nAppsTime    = shKtxtSrc.nAppsTime;
        shKtxtDst.nLnF         = shKtxtSrc.nLnF;
        shKtxtDst.nScreenSize  = shKtxtSrc.nScreenSize;
    }

    //-----------------------------------------------------------------------------------
    /**
    Create a new identifier based on the current time milliseconds (hexadecimal).
    @return Identificator for new instance.
    */
    public static String createNewId() {
        Date date   = new Date();
        long lnTime  = date.getTime();
        String strResult = Long.toHexString(lnTime);
        return strResult;
    }

    //-----------------------------------------------------------------------------------
    /**
    Set new entry into the vector but remove all previous elements where the string
    represenataion of the object is ill (null or empty or starting with a blank)
    @param newRes to be appended to vector.
    @param vDest vector that will accept new entry.
    */
    public static void newResEntry(Object newRes, Vector vDest) {
        if (vDest == null) {
            return;
        }
        for (int n=(vDest.size()-1);n>=0;n--) {
            String strHlp = vDest.get(n).toString();
            if (strHlp != null) {
                // An empty text or one starting with a blank counts as no description.
                if (strHlp.equalsIgnoreCase("") || ' ' == strHlp.charAt(0)) {
                    strHlp = null;
                }
            }
            if (strHlp == null) {
                vDest.remove(n); // Remove the item that has no description.
            }
        }
        if (newRes == null) {
            return;
        }
        vDest.add(newRes); // Append the new item to the vector.
    }

    //-----------------------------------------------------------------------------------
    /**
    searchShKtxt returns the reference to the shared context (EPOS_ShKtxt)
    instance founded in global storage table or null if there is none
    with the given identificator.
    @param strKtxtId Identificator of shared context (EPOS_ShKtxt).
    @param vShKtxt table (vector) of shared contexts (EPOS_ShKtxt).
    @return reference to context (instance of EPOS_ShKtxt) or null.
    @exception Exception if an element of vShKtxt is not an instance of EPOS_ShKtxt.
    Carring Exception object should be caught with try/catch.
    */
    public static EPOS_ShKtxt searchShKtxt(String strKtxtId, Vector vShKtxt)
                                                        throws Exception {
        EPOS_ShKtxt shKtxt = null;
        if (vShKtxt == null || vShKtxt.size() == 0 || strKtxtId == null) {
            return null;
        }
        for (int n=0;n<vShKtxt.size();n++) {
            shKtxt = (EPOS_ShKtxt)vShKtxt.get(n);
            if (shKtxt.strKtxtIdent.equals(strKtxtId)) {
                return shKtxt;
            }
        }
        return null;
    }

    //-----------------------------------------------------------------------------------
    /**
    *  Get a new instance of shared context (EPOS_ShKtxt).
    *  Unless strName is "DEFAULT", getShKtxt at first tries to load EPOS_ShKtxt in
    *  serialized form from the disk file strName (the default extension is appended
    *  if the name has none).
    *  <p>
    *  If loading fails, an instance of the given class strClassName is created
    *  (EPOS_ShKtxt if strClassName is null) and initialized. In this case
    *  strClientId is ignored. If the instance can't be created, null is returned.
    *  <p>
    *  strHost, nPort, nTimeout and nDebLevel only
    *  overwrite <b>EPOS_ShKtxt.strAppsHost, nAppsPort,
    *  EPOS_ShKtxt.nAppsTime and EPOS_ShKtxt.nDebug</b>
    *  if strHost is not null, nPort and nTimeout are greater than 0
    *  and nDebLevel is not negative.
    *  EPOS_ShKtxt.strServIdent is overwritten if strServId is not null,
    *  EPOS_ShKtxt.strKtxtIdent is set to strClientId or to a new identificator.
    *
    *  @param strName file name to load EPOS_ShKtxt.
    *  @param strClassName name of class to use in dynamical instantiating
    *  of data context.
    *  @param strServId Identificator of server resource.
    *  @param strClientId Identificator of the client resource (loaded context).
    *  @param strHost Host access point of service provider.
    *  @param nPort TCP access point of service provider.
    *  @param nTimeout Timeout for service provider.
    *  @param nDebLevel Level of debugging in relation to demand.
    *  @return reference to context or null.
    */
    public static EPOS_ShKtxt getShKtxt(String  strName,
                                        String  strClassName,
                                        String  strServId,
                                        String  strClientId,
                                        String  strHost,
                                        int     nPort,
                                        int     nTimeout,
                                        int     nDebLevel) throws Exception {
        Class   classShKtxt= de.pririria.pack.epos.EPOS_ShKtxt.class;
        Object  objHlp = null;
        EPOS_ShKtxt shKtxt    = null;
        String  strError       = null;
        //--- Validate parameter.
        if (strName == null) {
            return null; // No Context name?
        }

        //--- Try to load the context.
        if (!"DEFAULT".equals(strName)) {
            try {
                shKtxt = EPOS_ShKtxt.load(strName);
            }
            catch (Exception e) {
                strError = e.getMessage();
            }
        }

        //--- No context loaded.
        if (shKtxt == null) {

            //--- Try to create a new instance of shared context object.
            try {
                if (strClassName == null) {
                    strClassName = classShKtxt.getName();
                }
                Class classContext = Class.forName(strClassName);
                objHlp = classContext.newInstance();
                shKtxt = (EPOS_ShKtxt)objHlp;
                // Initialize and assign some parameter for further usage.
                if (strServId != null) {
                    shKtxt.initialize(STR_UNDEF_KTXT_NAME, strServId);
                }
                else {
                    shKtxt.initialize(STR_UNDEF_KTXT_NAME, STR_UNDEF_SERV_ID);
                }
                // Since we operate with new object reset some vital parameter.
                strServId  = shKtxt.strServIdent;
                strClientId= null;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            catch (Error e) {
                e.printStackTrace();
            }
            //--- If no reference for shKtxt now - then return null.
        }

        if (shKtxt != null) {
            if (nPort > 0)     shKtxt.nAppsPort= nPort;
            if (nTimeout > 0)  shKtxt.nAppsTime= nTimeout;
            if (nDebLevel >= 0)shKtxt.nDebug   = nDebLevel;
            if (strHost != null) {
                shKtxt.strAppsHost= strHost;
            }
            if (strServId != null) {
                shKtxt.strServIdent = strServId;
            }
            if (strClientId != null) {
                shKtxt.strKtxtIdent = strClientId;
            }
            else {
                shKtxt.strKtxtIdent = createNewId();
            }
        }
        return shKtxt;
    }

    //-----------------------------------------------------------------------------------
    /**
    *  Set auto link executor for current context. The value of class field
    *  bAutoLinking indicates that the auto link should check for the right to use
    *  current context and get update of context if something changed. <br>
    *  @param bRun is the flag to set auto link.
    *  @see #bAutoLinking
    *  @see EPOS_ShKtxtAutoLink
    */
    public void setAutoLink(boolean bRun) {
        EPOS_ShKtxtAutoLink autoThread = null;
        //--- Ok the autolinker thread need to be killed?
        if (bAutoLinking) {
            bAutoLink = false;
            //--- Wait until autolinker awaken from sleep and proveds its death.
            while (bAutoLinking) {
                try {
                    Thread.sleep(100);
                }
                catch (Exception e) {}
            }
        }
        //--- Ok the autolinker should be started.
        if (bRun) {
            bAutoLinking = true;
            bAutoLink= true;
            autoThread = new EPOS_ShKtxtAutoLink(this);
        }
    }

    //-----------------------------------------------------------------------------------
    /**
    * Load Object EPOS_ShKtxt from disk file. Loading will be done using
    * different way - if field of class objSerializer is not a null
    * reference then its method getObjFromStream
    * will be used - else getObjFromStream_static will be called.
    * @param strName file name to load EPOS_ShKtxt.
    * @return reference to new instance of EPOS_ShKtxt.
    * @exception Exception error reasons can be found in Exception object.
    * Carring Exception object should be caught with try/catch anyway.
    */
    public static EPOS_ShKtxt load(String strName) throws Exception {
        FileInputStream objFileIn = null;
        EPOS_ShKtxt     shKtxt    = null;
        String  strError  = null;

        //------------------*** Try loading an instance of data context.
        try {
            //--- Open a file.
            strName = setFilename(strName, null, STR_UNDEF_KTXT_EXTENSION);
            objFileIn = new FileInputStream(strName);

            //--- If file is open - load object from it.
            if (objFileIn != null) {
                //--- If serializer is set use it and do not look for optimal way.
                if (objSerializer != null) {
                    shKtxt = (EPOS_ShKtxt)objSerializer.getObjFromStream(objFileIn);
                }
                else {
                    shKtxt = (EPOS_ShKtxt)EPOS_ShKtxt.getObjFromStream_static(objFileIn);
                }
                objFileIn.close();
            }
            else {
                strError = STR_ERR_FILE_READ + strName;
            }
        }
        catch (Exception e) {
            strError = STR_ERR_FILE_OPEN + strName + ", Details: " + e.getMessage();
        }
        finally {
            if (objFileIn != null) {
                try { objFileIn.close(); } catch (Exception e) {}
            }
        }

        if (strError != null) {
            throw new Exception(strError);
        }

        return shKtxt;
    }

    //-----------------------------------------------------------------------------------
    /**
    * Save Object EPOS_ShKtxt to disk file. Saving will be done using
    * different way - if field of class objSerializer is not a null
    * reference then its method setObjToStream
    * will be used - else setObjToStream_static will be called.
    * @param strName file name to save EPOS_ShKtxt.
    * @param shKtxt reference to instance of EPOS_ShKtxt.
    * @exception Exception error reasons can be found in Exception object.
    * Carring Exception object should be caught with try/catch anyway.
    */
    public static void save(String strName, EPOS_ShKtxt shKtxt) throws Exception {
        FileOutputStream objFileOut = null;
        String  strError  = null;

        //------------------*** Try saving an instance of data context.
        try {
            //--- Open a file.
            strName = setFilename(strName, null, STR_UNDEF_KTXT_EXTENSION);
            objFileOut = new FileOutputStream(strName);

            //--- If file is open - save object to it.
            if (objFileOut != null) {
                //--- If serializer is set use it and do not look for optimal way.
                if (objSerializer != null) {
                    objSerializer.setObjToStream(shKtxt, objFileOut);
                }
                else {
                    EPOS_ShKtxt.setObjToStream_static(shKtxt, objFileOut);
                }
                objFileOut.close();
            }
            else {
                strError = STR_ERR_FILE_SAVE + strName;
            }
        }
        catch (Exception e) {
            strError = STR_ERR_FILE_OPEN + strName + ", Exception: " + e;
        }
        finally {
            if (objFileOut != null) {
                try { objFileOut.close(); } catch (Exception e) {}
            }
        }

        if (strError != null) {
            throw new Exception(strError);
        }
    }

    //-----------------------------------------------------------------------------------
    /**
    * Creates new instance of Object from data presented by object as instance of InputStream.
    * @param is Reference to instance InputStream that content has been created with setObjToStream(obj,os).
    * @return Object that was created by the static method.
    */
    public static Object getObjFromStream_static(InputStream is) throws Exception {
        ObjectInputStream   objIn = null;
        Object  objResult = null;
        boolean bClose = false;

        //--- Recover the object from input stream.
        if (is == null) {
            throw new NullPointerException();
        }
        try {
            objIn = (ObjectInputStream)is;
        }
        catch (Exception e) {}

        if (objIn == null) {
            objIn = new ObjectInputStream(is);
            bClose = true;
        }
        objResult = objIn.readObject();
        if (bClose) {
            objIn.close();
        }
        return objResult;
    }

    //-----------------------------------------------------------------------------------
    /**
    * Save object to stream presented by instance os. Destination os shall be an instance of ObjectOutputStream.
    * If no such instance appears as parameter then internally
    * new instance of ObjectOutputStream will be constructed and closed afterwards.
    * @param obj Reference to instance of Object. If creates a referred object shall be a class that implements Serializable.
    * @param os Reference or better to say Handle to instance of stream (Output) where content will be written.
    */
    public static void setObjToStream_static(Object obj, OutputStream os) throws Exception {
        ObjectOutputStream  objOut = null;
        boolean bClose = false;

        //--- Save the object to benn out stream.
        if (os == null) {
            throw new NullPointerException();
        }
        try {
            objOut = (ObjectOutputStream)os;
        }
        catch (Exception e) {}

        if (objOut == null) {
            objOut = new ObjectOutputStream(os);
            bClose = true;
        }
        objOut.writeObject(obj);
        if (bClose) {
            objOut.close();
        }
    }

    //-----------------------------------------------------------------------------------
    /**
    * Creates new instance of Object from data presented by object as instance of InputStream.
    * This is implements interface EAO_PluginSerializer. To modify default serialization this
    * function should be overwritten in inherited class.
    * If destination InputStream is not an instance of objectInputStream then the last one will be created
    * temporarily.
    * @param is Reference to instance InputStream that content has been created with setObjToStream(obj,os)
    *            but where content will be received.If creates a referred object shall be a class that implements Serializable.
    * @return Object that could be restored from stream.
    */
    public Object getObjFromStream(InputStream is) throws Exception {
        return getObjFromStream_static(is);
    }

    //-----------------------------------------------------------------------------------
    /**
    * Save given object obj to stream os. This implements interface EAO_PluginSerializer. To modify default transformation
    * it is possible to overwrite this method in inherited class.
    * If destination OutputStream is not an instance of objectOutputStream then the last one will be created
    * temporarily.
    * @param obj Reference to instance of Object. If creates a referred object shall be a class that implements Serializable.
    * @param os Reference or better to say Handle to instance of stream (Output) where content will be written.
    */
    public void setObjToStream(Object obj, OutputStream os) throws Exception {
        setObjToStream_static(obj, os);
    }

    //-----------------------------------------------------------------------------------
    /**
    * Restore default values of transient fields after deserialization.
    */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        nDebug      = N_DEBUG_LEV_2;
        nAutoTime   = N_AUTO_LINK_TIME;
        eposLLtoUse = new EPOS_LinkLayer();
        eposALtoUse = new EPOS_AppLayer04();
    }

    //-----------------------------------------------------------------------------------
    /**
    * setFilename appends the extension to strName if the name has none.
    * @param strName Given file name.
    * @param strPath Path to file usually null.
    * @param strExt Extension of file (optional).
    * @return file name, or null if a path is given.
    */
    private static String setFilename(String strName, String strPath, String strExt) {
        int    nSep=-1, nExt=-1;

        // A separate path is not supported.
        if (strPath != null) {
            return null;
            }
        // Now setup extension if set and name without extension.
        if (strExt != null && strExt.length() > 0) {
            // Test if extension alredy exists.
            nSep = strName.lastIndexOf(File.separatorChar);
            nExt = strName.lastIndexOf('.');
            if ((nSep >= 0 && nExt <= nSep)
              ||(nSep < 0 && nExt < 0)) {
                if ('.' == strExt.charAt(0)) {
                    strName = strName + strExt;
                    }
                else {
                    strName = strName + "." + strExt;
                    }
                }
            }

        return strName;
    }

}
