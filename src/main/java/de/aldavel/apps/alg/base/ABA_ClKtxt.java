package de.aldavel.apps.alg.base;

import de.pririria.pack.eao.EAO_PluginSerializer;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.ego.EGO_Base;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.epos.EPOS_ShKtxt;

import java.util.Date;
import java.util.Vector;

//#######################################################################################################
//#######################################################################################################
/** Context-Datensatz fuer die ALG-Server-Anwendung */

public class ABA_ClKtxt extends EPOS_ShKtxt {

//-- Zusatz für ABA_ --------------------

//-- Stations-Daten = Client-Informationen
  public Vector vLdProfs = null;
  public Vector vSuProgs = null;
  /**
   * Transient fields are not written by Java serialization, so on a deserialized copy they hold
   * null, false or 0.
   */
  public transient EGO_Base egoBase;         /// EntityGestalt zur Trennung Elem./Typ **** local-transient
  public String strUserName;               /// Benutzername Client **** local persistent
  public String strUserHome;               /// Home-Directory
  public String strOsName;                 /// Name eines Betriebssystems vom "remote"-Rechner **** local persistent
  public String strOsArch;                 /// Architektur des Betriebssystems vom "remote"-Rechner **** local persistent
  public String strOsVer;                  /// Versionsnummer des Betriebssystems vom "remote"-Rechner **** local persistent
// Screen dimensions
  public int nLastScrWidth = -1;           /// last screen dimension
  public int nLastScrHeight = -1;          /// last screen dimension
  public int nLastScrResolution = -1;      /// last screen resolution
// Property-Schluessel und -Werte
  public Vector vArrPropKey = null;
  public Vector vArrPropVal = null;
//-- Projekt-Vorgang- und Parameter-Daten
  public transient boolean bDebugAlnk;         /// Aktiviere zusaetzlich das Debugging im AlnkLayer (EPOS_AlnkBase)
  public transient boolean bDebugEpos;         /// Aktiviere zusaetzlich das Debugging im EposLayer (EposBase)
  public transient EAO_Timestamp eaoTsBillStart = null; /// beginning of billing period
  public transient EAO_Timestamp eaoTsBillEnd   = null; /// end of billing period

// Abrechnungsgegenstände : zu bearbeitende Kalender / Lastprofile / Tarifdaten
  public transient byte[] bytCalendar; // calendar numbers: byte array
  public transient EACAL_Store objCalendar = null; // calendar structure
  public transient String strCalendar; // calendar pattern (hex string)
  public transient byte[] bytLoadProf; // loadprofile entries: byte array
  public transient EPROF_Store objLoadProf = null; // loadprofil structure
  public transient String strLoadProf; // loadprofil pattern (hex string)

  public transient ETARIF_Store objTarifStorage = null;
  public transient int nRange;                       // Range selector for DMD-Structure

//#######################################################################################################
  public ABA_ClKtxt() {
    // Falls back to the inherited placeholder name and service id.
    this (STR_UNDEF_KTXT_NAME, STR_UNDEF_SERV_ID);
  } // constructor ABA_ClKtxt()

//#######################################################################################################
  public ABA_ClKtxt(String strName, String strServId) {
    super (strName, strServId);

    Date dtHlp = new Date();
    long lnTime = dtHlp.getTime();
    // The identifier is the creation time in milliseconds as hex, e.g. 1000 ms gives "3e8".
    strKtxtIdent = Long.toHexString (lnTime);

    strKtxtName  = strName;
    strServIdent = strServId;

    strAppsHost = new String ("");
    nAppsPort = 0;
    nAppsTime = 0;

    nLnF = ABA_Finals.LNF_AUTO;
    nRange = ABA_Finals.RANGE_FULL;
    nScreenSize = ABA_Finals.SZ_AUTO;

    // Each list starts with one default link rather than empty, so readers can take element 0 at
    // once.
    vLdProfs = new Vector();
    vLdProfs.add (new ABA_ResLink());
    vSuProgs = new Vector();
    vSuProgs.add (new ABA_ResLink());

    strLoadProf = null;
    bytLoadProf = null;
    objLoadProf = null;
    strUserName = null;
    objTarifStorage = null;
    eaoTsBillStart = new EAO_Timestamp();
    eaoTsBillEnd   = new EAO_Timestamp();
    egoBase = new EGO_Base();
    vArrPropKey = null;
    vArrPropVal = null;
    try {
      // The serializer is loaded by name at run time; if the class is missing, the stack trace is
      // printed and construction still completes.
      objSerializer = (EAO_PluginSerializer) Class.forName ("de.pririria.pack.exe.EXE_XmlSerializer").newInstance();
    } catch (Exception exc) {
      exc.printStackTrace();
      }
  } // constructor ABA_ClKtxt(String strName, String strServId)

//#######################################################################################################
  public ABA_ClKtxt(String strName, String strServId, String strHost, int nPort, int nTime, int nDebLevel) {
    this(strName, strServId);
    nDebug = nDebLevel;
    // Levels 1 and 2 leave bDebugAL as the superclass set it; 3 and up turn it on, 4 and up also
    // turn on bDebugLL.
    if (nDebug <= 0) {
      bDebugAL = false;
    }
    if (2 < nDebug) {
      bDebugAL = true;
    }
    if (3 < nDebug) {
      bDebugLL = true;
    }
    strAppsHost = strHost;
    nAppsPort = nPort;
    nAppsTime = nTime;
    strKtxtName  = strName;
    strServIdent = strServId;
  } // Konstruktor des Record-Bereichs

//#######################################################################################################
  public void copyContent (EPOS_ShKtxt shKtxtSrc_asR, EPOS_ShKtxt shKtxtDst_asR) {

    // The superclass copies its own fields first; only the fields added here are handled below.
    super.copyContent (shKtxtSrc_asR, shKtxtDst_asR); // eigentlich müssen wir nur die Variablen fremdspezifisch behandeln, den Rest mache super
    ABA_ClKtxt shKtxtSrc;
    ABA_ClKtxt shKtxtDst;

    try {
      shKtxtSrc = (ABA_ClKtxt) shKtxtSrc_asR;
      shKtxtDst = (ABA_ClKtxt) shKtxtDst_asR;
    } catch (Exception exc) {
      // If either side is not an ABA_ClKtxt, only the superclass part has been copied.
      return;
    }

    shKtxtDst.bActionAbort   = shKtxtSrc.bActionAbort;
    // Timestamps are assigned by reference, so both contexts then share the same objects.
    shKtxtDst.eaoTsBillStart = shKtxtSrc.eaoTsBillStart;
    shKtxtDst.eaoTsBillEnd   = shKtxtSrc.eaoTsBillEnd;
    shKtxtDst.strUserName = shKtxtSrc.strUserName;
    shKtxtDst.strUserHome = shKtxtSrc.strUserHome;
    shKtxtDst.strOsName = shKtxtSrc.strOsName;
    shKtxtDst.strOsVer  = shKtxtSrc.strOsVer;
    shKtxtDst.strOsArch = shKtxtSrc.strOsArch;
    // Any exception from here on is printed and ends the copy; fields already assigned above stay
    // copied.
    try {
    int n;
    // The destination list is cleared and refilled in place, so other holders of that Vector see
    // the new contents; the links themselves are shared, not copied.
    shKtxtDst.vLdProfs.removeAllElements();
    for (n=0; n < shKtxtSrc.vLdProfs.size(); n++) {
      shKtxtDst.vLdProfs.add (shKtxtSrc.vLdProfs.get (n));
    }
    shKtxtDst.vSuProgs.removeAllElements();
    for (n=0; n < shKtxtSrc.vSuProgs.size(); n++) {
      shKtxtDst.vSuProgs.add (shKtxtSrc.vSuProgs.get (n));
    }

    if (shKtxtSrc.egoBase != null) {
      if (shKtxtDst.egoBase == null) {
        shKtxtDst.egoBase = new EGO_Base();
      }
      shKtxtDst.egoBase.copyFrom(shKtxtSrc.egoBase);
    }

    if (shKtxtSrc.vArrPropKey != null) {
      // A fresh Vector is built so later adds to the source list do not reach the destination; a
      // null source list makes the destination null too.
      shKtxtDst.vArrPropKey = new Vector();
      for (n=0; n < shKtxtSrc.vArrPropKey.size(); n++) {
        shKtxtDst.vArrPropKey.add (shKtxtSrc.vArrPropKey.elementAt(n));
      }
    } else {
      shKtxtDst.vArrPropKey = null;
    }
    if (shKtxtSrc.vArrPropVal != null) {
      shKtxtDst.vArrPropVal = new Vector();
      for (n=0; n < shKtxtSrc.vArrPropVal.size(); n++) {
        shKtxtDst.vArrPropVal.add (shKtxtSrc.vArrPropVal.elementAt(n));
      }
    } else {
      shKtxtDst.vArrPropVal = null;
    }
    } catch (Exception exc) {
      exc.printStackTrace();
    }

  } // end of method copyContent

//#######################################################################################################
  public void setContent (ABA_ClKtxt clKtxtToCopy) {
    // Copies from the given context into this one; the argument is not changed.
    this.copyContent (clKtxtToCopy, this);
  } // Methode setContent

  /////###### Methoden für Kontext-Referenzen in den Vektoren
//#######################################################################################################
  public void newResEntry (ABA_ResLink newRes, Vector vDest) {
    // No null or duplicate check: the same link can be added more than once.
    vDest.add (newRes);
  } // end of method newResEntry

//#######################################################################################################
  public boolean delResEntry (ABA_ResLink oldRes, Vector vDest) {
    if ((oldRes == null) || (vDest == null)) {
      return false;
    }
    // The object is matched with equals first; if that fails, the first entry with the same alias
    // is removed.
    return (vDest.remove (oldRes) ? true : this.delResEntry (oldRes.strResAlias, vDest));
  } // end of method delResEntry(ABA_ResLink oldRes, Vector vDest)

//#######################################################################################################
  public boolean delResEntry (String strResName, Vector vDest) {
    if ((strResName == null) || (vDest == null)) {
      return false;
    }
    for (int n=0; n < vDest.size(); n++) {
      // Every element must be an ABA_ResLink, else a ClassCastException is thrown; only the first
      // entry with this alias is removed.
      if (strResName.equals ( ((ABA_ResLink) (vDest.elementAt (n))).strResAlias )) {
        vDest.remove (n);
        return true;
      }
    }
    return false;
  } // end of method delResEntry(String strResName, Vector vDest)

} // klasse ABA_ClKtxt
