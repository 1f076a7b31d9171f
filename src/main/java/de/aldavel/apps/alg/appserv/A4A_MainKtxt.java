/*
 * Holds the shared settings and state that the main program and its helpers, such as each
 * A4A_Server thread, read and update through one instance instead of long parameter lists. The
 * constructor fills an 18-slot package-information table: slot 0 with the JRE, slots 2 to 17 with
 * the library packages, and slot 1 left empty. It also installs an XML serializer into a static
 * field of EPOS_ShKtxt. updateEPL later fills slot 1 with this server's own entry, whose package
 * name and load path come from getJavaName and getLoadPath.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.eao.EAO_Info;
import de.pririria.pack.eca.ECA_Info;
import de.pririria.pack.ecc.ECC_Info;
import de.pririria.pack.eco.ECO_Info;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.efx.EFX_Info;
import de.pririria.pack.efx.EFX_ResTexte;
import de.pririria.pack.ego.EGO_Info;
import de.pririria.pack.emet.eacal.EACAL_Info;
import de.pririria.pack.emet.ecosem.ECOSEM_Info;
import de.pririria.pack.emet.em7.EM7_Info;
import de.pririria.pack.emet.eprof.EPROF_Info;
import de.pririria.pack.emet.etarif.ETARIF_Info;
import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;
import de.pririria.pack.epos.EPOS_Info;
import de.pririria.pack.epos.EPOS_ShKtxt;
import de.pririria.pack.esm.ESM_Info;
import de.pririria.pack.exe.EXE_Info;
import de.pririria.pack.exe.EXE_XmlSerializer;
import de.aldavel.apps.alg.base.ABA_Info;

import java.net.URL;
import java.util.Vector;

/**
 * 
 * KONTEXTPARAMETER ...  Elemente, die Main benötigt
 * class A4A_MainKtxt
 *   
 *  1x  sozusagen als "Kontext" gehandelte Klasse.
 *  <br><br>      
 *  Hier abgelegt, damit ausgelagerte Objekte, die von Main abhängen 
 *  (z. B. A4A_Server, Interpreter) 
 *  nicht mühsam Main-Parameter weiterreichen müssen oder lange Parameterlisten erhalten.
 */
public class A4A_MainKtxt implements A4A_MainFinals
{
                                                                   
                                                                   
  public  transient String strHost;
  public  transient int    nPort;
  /**
   * Copied by each A4A_Server at construction and used as the timeout for each link-layer receive
   * and send.
   */
  public  transient int    nTime;                                     //  Timeout f. die Server
  /**
   * Each A4A_Server lowers this under a lock on this object when its connection ends; other
   * updates need the same lock, or counts can be lost.
   */
  public  transient int    nAnzClients;                               //  aktuelle Anzahl Clients
  public  transient int    nMaxClients;
  public  transient String strServIdent;
  public  transient Vector vClKtexte;
  public  transient boolean bQuit = false;                            //  endet der Main loop???
  /**
   * Servers print trace lines when this is above 1 and turn on EPOS link tracing from 6 on.
   */
  public  transient int    nDebug;

  //for MainExe:
  public  transient ECO_Prop1107 ecoProp1107;
  public  transient String strResFile;
  public  transient boolean bRunCom = false;                          //Hat der/ein Com bereits gelaufen?  
  public  transient boolean bComDone = false;                         //Hat der letzte Com bereits gelaufen?
  public  transient byte[] bytDatLastReadout = null;
  public  transient String strErrLastReadout = null;

  //DE: interessante Arbeits-Packs für die lfd. Arbeit
  public transient EMU_PackInfo[] eplAS = new EMU_PackInfo[18];



  public A4A_MainKtxt()
  {
    // Index of the next slot to fill. It ends at 17, the last slot of the 18, so one more package
    // would throw ArrayIndexOutOfBoundsException unless the array grows.
    int nPackInfo = 0;

    //DE: Packageliste hochziehen
    eplAS[nPackInfo] = EMU_System.getSysInfoJRE();
    nPackInfo++;
    nPackInfo++;  //DE: Platz 1 bleibt für den Server selbst (s. updateEPL)

    // Each entry below copies the seven values that a package's Info class returns through its
    // getters, in the order the EMU_PackInfo constructor takes them.
    eplAS[nPackInfo] = new EMU_PackInfo (ABA_Info.getPackName(),  ABA_Info.getCopyright(),  ABA_Info.getLastbuilt(),  ABA_Info.getJavaName(),  ABA_Info.getLoadPath(),  ABA_Info.isSealed(), ABA_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EAO_Info.getPackName(),  EAO_Info.getCopyright(),  EAO_Info.getLastbuilt(),  EAO_Info.getJavaName(),  EAO_Info.getLoadPath(),  EAO_Info.isSealed(), EAO_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EMU_Info.getPackName(),  EMU_Info.getCopyright(),  EMU_Info.getLastbuilt(),  EMU_Info.getJavaName(),  EMU_Info.getLoadPath(),  EMU_Info.isSealed(), EMU_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EXE_Info.getPackName(),  EXE_Info.getCopyright(),  EXE_Info.getLastbuilt(),  EXE_Info.getJavaName(),  EXE_Info.getLoadPath(),  EXE_Info.isSealed(), EXE_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EFX_Info.getPackName(),  EFX_Info.getCopyright(),  EFX_Info.getLastbuilt(),  EFX_Info.getJavaName(),  EFX_Info.getLoadPath(),  EFX_Info.isSealed(), EFX_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EGO_Info.getPackName(),  EGO_Info.getCopyright(),  EGO_Info.getLastbuilt(),  EGO_Info.getJavaName(),  EGO_Info.getLoadPath(),  EGO_Info.isSealed(), EGO_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EPOS_Info.getPackName(), EPOS_Info.getCopyright(), EPOS_Info.getLastbuilt(), EPOS_Info.getJavaName(), EPOS_Info.getLoadPath(), EPOS_Info.isSealed(), EPOS_Info.getLicense());
    nPackInfo++;

    eplAS[nPackInfo] = new EMU_PackInfo (ECA_Info.getPackName(),  ECA_Info.getCopyright(),  ECA_Info.getLastbuilt(),  ECA_Info.getJavaName(),  ECA_Info.getLoadPath(),  ECA_Info.isSealed(), ECA_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (ECC_Info.getPackName(),  ECC_Info.getCopyright(),  ECC_Info.getLastbuilt(),  ECC_Info.getJavaName(),  ECC_Info.getLoadPath(),  ECC_Info.isSealed(), ECC_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (ECO_Info.getPackName(),  ECO_Info.getCopyright(),  ECO_Info.getLastbuilt(),  ECO_Info.getJavaName(),  ECO_Info.getLoadPath(),  ECO_Info.isSealed(), ECO_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (ESM_Info.getPackName(),  ESM_Info.getCopyright(),  ESM_Info.getLastbuilt(),  ESM_Info.getJavaName(),  ESM_Info.getLoadPath(),  ESM_Info.isSealed(), ESM_Info.getLicense());
    nPackInfo++;

    eplAS[nPackInfo] = new EMU_PackInfo (EM7_Info.getPackName(),  EM7_Info.getCopyright(),  EM7_Info.getLastbuilt(),  EM7_Info.getJavaName(),  EM7_Info.getLoadPath(),  EM7_Info.isSealed(), EM7_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EPROF_Info.getPackName(),EPROF_Info.getCopyright(),EPROF_Info.getLastbuilt(),EPROF_Info.getJavaName(),EPROF_Info.getLoadPath(),EPROF_Info.isSealed(),EPROF_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (EACAL_Info.getPackName(),EACAL_Info.getCopyright(),EACAL_Info.getLastbuilt(),EACAL_Info.getJavaName(),EACAL_Info.getLoadPath(),EACAL_Info.isSealed(),EACAL_Info.getLicense());
    nPackInfo++;
    eplAS[nPackInfo] = new EMU_PackInfo (ETARIF_Info.getPackName(),ETARIF_Info.getCopyright(),ETARIF_Info.getLastbuilt(),ETARIF_Info.getJavaName(),ETARIF_Info.getLoadPath(),ETARIF_Info.isSealed(),ETARIF_Info.getLicense());
    nPackInfo++;
    // Slot 17 is the last one, so no increment follows.
    eplAS[nPackInfo] = new EMU_PackInfo (ECOSEM_Info.getPackName(),ECOSEM_Info.getCopyright(),ECOSEM_Info.getLastbuilt(),ECOSEM_Info.getJavaName(),ECOSEM_Info.getLoadPath(),ECOSEM_Info.isSealed(),ECOSEM_Info.getLicense());


    // This is a static field, so each new context replaces the serializer for every user of
    // EPOS_ShKtxt, not just for this instance.
    EPOS_ShKtxt.objSerializer = new EXE_XmlSerializer (); 
  }


  /**
   * Until this is called, slot 1 stays null, so code reading eplAS must allow for a null entry
   * there.
   */
  public void updateEPL()
  {
    int nPackInfo = 1;

    // Uses the six-argument EMU_PackInfo constructor, which takes no license value, unlike the
    // seven-argument calls in the constructor.
    eplAS[nPackInfo] = new EMU_PackInfo (" ALG- (TAURUS-) Server ", " (C) Beispiel GmbH, Musterstadt, 2001 ff ", " 12-M\u00e4rz-2007 ", this.getJavaName(), this.getLoadPath(), false);
    // The new instance is not kept, so only the side effects of its constructor matter here.
    new EFX_ResTexte ();
  }





  /**
   * Returns the location this class was loaded from, without the file name. For example,
   * ".../de/aldavel/apps/alg/appserv/A4A_MainKtxt.class" becomes
   * ".../de/aldavel/apps/alg/appserv/". Falls back to the class path if the resource is not found,
   * and to "?" on any exception.
   */
  public String getLoadPath()
  {
    try {
      // The resource name is relative, so it is resolved against the package of the runtime class.
      URL urlHlp = getClass().getResource("A4A_MainKtxt.class");
      // Cuts at the last occurrence of the file name; for example
      // "jar:file:/app/lib/alg.jar!/de/aldavel/apps/alg/appserv/A4A_MainKtxt.class" gives
      // "jar:file:/app/lib/alg.jar!/de/aldavel/apps/alg/appserv/".
      if (urlHlp != null)
        return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("A4A_MainKtxt.class"));
      else
        return System.getProperty("java.class.path");
    }
    catch (Exception e) { return "?"; }
  }


  /**
   * Returns the package name of the runtime class. If getPackage yields null, the resulting
   * exception is caught and the fully qualified class name is returned instead.
   */
  public String getJavaName()
  {
    try {
      return getClass().getPackage().getName();
    }
    catch (Exception e) { return getClass().getName(); }
  }


}  // class A4A_MainKtxt
