/*
 * Saves a calendar store under its existing name on its own thread, which starts itself in the
 * constructor. setACALStore connects to the server, sends the name and the store, and reads the
 * reply. It then sends a bye packet and closes the socket, collecting the first error in a local
 * slot that it returns. On success it only sets the current calendar name and the selected index.
 * run copies any returned error into the caller's array and then clicks the dummy button to signal
 * completion.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.net.Socket;
import java.util.ResourceBundle;

import javax.swing.JButton;

public class ALG_Thread_AcalSaver extends Thread {
   ResourceBundle res;
   ALG_MainKtxt algKtxt           = null;
   EACAL_Store eacalStore        = null;
   String strAcal1Name = null;
   /**
    * Optional caller array; only slot 0 is used, for the error text, and null is allowed.
    */
   String [] strArrError          = null;
   JButton PUB_ThreadDummy;

   ALG_Thread_AcalSaver ( ALG_MainKtxt algKtxt_ap
                           , EACAL_Store eacalStore_ap
                           , String strAcal1Name_ap
                           , String [] strArrError_ap
                           , JButton PUB_ThreadDummy_ap) {
      algKtxt       = algKtxt_ap;
      strAcal1Name = strAcal1Name_ap;
      eacalStore    = eacalStore_ap;
      strArrError   = strArrError_ap;
      PUB_ThreadDummy = PUB_ThreadDummy_ap;
      res = algKtxt.res_na;
      // Started after all fields are set, so run never sees them unassigned.
      this.start();
   }
   
   public void run() {
   	String strError = null;
   	
      // Slot 0 is cleared before work starts so that an error left from an earlier run is not
      // mistaken for a new one; with a null array, errors are only printed to the console.
      if (strArrError != null) {strArrError[0] = null;}
   
      strError = setACALStore(algKtxt, eacalStore, strAcal1Name);
      if (strError != null) {
         if (strArrError != null) {strArrError[0] = new String(strError);}
      }
    
      // The click comes after slot 0 has its final value, so listeners can read it at once.
      PUB_ThreadDummy.doClick();
   }

   protected String setACALStore( ALG_MainKtxt alg_MainKtxt
                                  , EACAL_Store eacalStore_ap
                                  , String strAcalName_ap
                                ) {
      // A one-slot array lets getMessage_res and the catch blocks share a single error slot, which
      // becomes the return value.
      String [] strResult          = new String [1];
      Socket sckServer             = null;
                     
      strResult[0] = null;
               
      if (sckServer == null) {
         sckServer = EPOS_SockClient.newSockClient ( alg_MainKtxt.clKtxt.strAppsHost
                                                             , alg_MainKtxt.clKtxt.nAppsPort
                                                             , alg_MainKtxt.clKtxt.nAppsTime);
      }
      if (sckServer != null) {
         try {
            // Request code 10 carries the calendar name and the whole store as payload.
            byte [] bytFrame = EPOS_AppLayer04.setMessage_req( alg_MainKtxt.clKtxt.bDebugEpos
                                                              , (byte) -1
                                                              , alg_MainKtxt.strKtxtId
                                                              , alg_MainKtxt.strServId
                                                              , strAcalName_ap
                                                              , (byte) 10
                                                              , eacalStore_ap);
                                             
            EPOS_LinkLayer.send ( sckServer.getOutputStream()
                                 , bytFrame
                                 , alg_MainKtxt.clKtxt.nAppsTime
                                 , alg_MainKtxt.clKtxt.bDebugEpos);
                                 
            bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
                                              , alg_MainKtxt.clKtxt.nAppsTime
                                              , alg_MainKtxt.clKtxt.bDebugEpos);
                                 
            // If the first receive yields nothing, one more wait runs at ten times the normal
            // timeout.
            if (bytFrame == null) {
               bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
                                                 , 10 * alg_MainKtxt.clKtxt.nAppsTime
                                                 , alg_MainKtxt.clKtxt.bDebugEpos);
            }
               
            // Reply code -118 is expected and the returned object is ignored; because strResult is
            // passed in, any text placed in slot 0 counts as an error in the check below.
            EPOS_AppLayer04.getMessage_res( strResult
                                           , alg_MainKtxt.clKtxt.bDebugEpos
                                           , alg_MainKtxt.strKtxtId            
                                           , alg_MainKtxt.strServId
                                           , (byte) -118
                                           , true
                                           , bytFrame);
                                            
         } catch (Exception ee) {
            System.out.println("ALG_Thread_AcalSaver-->setACALStore: Fehler: " + ee);
            // The first error wins, and later ones are only printed.
            if (strResult[0] == null) {
               strResult[0] = new String("ALG_Thread_AcalSaver-->setACALStore: " + ee);
            }
         }
                  
         // The bye packet and close are attempted even when the exchange failed; a failure here
         // fills slot 0 only if it is still empty.
         try {
            EPOS_LinkLayer.send ( sckServer.getOutputStream()
                                  , EPOS_Finals.ALG_LL_PACKET_BYE
                                  , alg_MainKtxt.clKtxt.nAppsTime
                                  , alg_MainKtxt.clKtxt.bDebugEpos);
            sckServer.close();
         } catch (Exception eee) {
            System.out.println("ALG_Thread_AcalSaver-->setACALStore: Fehler: " + eee);
            if (strResult[0] == null) {
               strResult[0] = new String("ALG_Thread_AcalSaver-->setACALStore: " + eee);
            }
         }
         sckServer = null;
      } else { // sckServer == null
         System.out.println("ALG_Thread_AcalSaver-->setACALStore: Keine Verbindung zum Server");
         if (strResult[0] == null) {
            strResult[0] = new String(res.getString("STR_THRAS_KEINE_SERVERVERBINDUNG") + "!");
         }
      }
      // On success, no resource entry is added; only the current calendar name and the selected
      // index change.
      if (strResult[0] == null) {
         alg_MainKtxt.clKtxt.strCalendar = strAcalName_ap;
         
         // kann man sicherlich dreist verkuerzen ...
         int nFound = -1;
         // Linear search by alias; setting n to the size ends the loop after the first match.
         // nSuChoosed ends as that index, or -1 if nothing matches, and stays unchanged if the
         // list is empty.
         for (int n = 0; n < algKtxt.clKtxt.vSuProgs.size(); n++) {
            if (strAcalName_ap.equals(((ABA_ResLink)(algKtxt.clKtxt.vSuProgs.get(n))).strResAlias)) {
               nFound = n; 
               n = algKtxt.clKtxt.vSuProgs.size(); //dreist? syntaktisch doof?
            }
            algKtxt.nSuChoosed = nFound;
         }
      }
   
      // Null means success; otherwise the text is the first error met.
      return strResult[0];
   }
} // Class
