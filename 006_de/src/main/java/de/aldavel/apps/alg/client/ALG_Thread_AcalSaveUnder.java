/*
 * Saves a calendar store under a new name on its own thread, which starts itself at the end of the
 * constructor. setACALStore opens a socket to the application server and sends one request that
 * carries a resource link, the overwrite flag and the store. It reads the reply, then sends a bye
 * packet and closes the socket. Only when no error was recorded does it register the new link in
 * the client context, make it the current calendar and pick its index. Results go into the
 * caller's array: slot 0 holds the first error text, slot 1 holds "OK" or "FAIL". A click on the
 * dummy button then tells listeners the work is done.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;
import de.aldavel.apps.alg.base.ABA_NewRes;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.net.Socket;
import java.util.ResourceBundle;

import javax.swing.JButton;

public class ALG_Thread_AcalSaveUnder extends Thread {
   ResourceBundle res;
   ALG_MainKtxt algKtxt = null;
   EACAL_Store eacalStore = null;
   String strAcal1Name = null;
   /**
    * Array shared with the caller, who reads it after the button click; it needs at least two
    * slots because slot 1 is written on every path.
    */
   String[] strArrError = null;
   /**
    * Clicked once at the end of run as the completion signal.
    */
   JButton PUB_ThreadDummy;
   boolean bOverwrite = false;

   ALG_Thread_AcalSaveUnder(ALG_MainKtxt algKtxt_ap, EACAL_Store eacalStore_ap,
                            String strAcal1Name_ap, String[] strArrError_ap,
                            JButton PUB_ThreadDummy_ap, boolean bOverwrite_ap) {
      algKtxt = algKtxt_ap;
      strAcal1Name = strAcal1Name_ap;
      eacalStore = eacalStore_ap;
      strArrError = strArrError_ap;
      PUB_ThreadDummy = PUB_ThreadDummy_ap;
      bOverwrite = bOverwrite_ap;
      res = algKtxt.res_na;
      // Started last, so every field is assigned before run reads it.
      this.start();
   }

   public void run() {
      // A caller array is reused with only slot 0 cleared; without one, a two-slot array is made
      // so the writes below cannot fail.
      if (strArrError != null) {
         strArrError[0] = null;
      } else {
         strArrError = new String[2];
      }

      setACALStore(algKtxt, eacalStore, strAcal1Name, bOverwrite, strArrError);

      // Clicked only after setACALStore returns, so listeners see final values in both slots.
      PUB_ThreadDummy.doClick();
   }

   protected void setACALStore(ALG_MainKtxt alg_MainKtxt, EACAL_Store eacalStore_ap,
                               String strAcalName_ap,
                               boolean bOverwrite_ap, String[] strArrError_ap) {
      Socket sckServer = null;
      boolean bStoreOK = false;
      ABA_NewRes newResource = null;

      if (sckServer == null) {
         // Host, port and timeout come from the client context; a null socket means no connection
         // and leads to the else branch.
         sckServer = EPOS_SockClient.newSockClient(alg_MainKtxt.clKtxt.strAppsHost
                 , alg_MainKtxt.clKtxt.nAppsPort
                 , alg_MainKtxt.clKtxt.nAppsTime);
      }
      if (sckServer != null) {
         try {
            // The file path is strPathData and the name joined directly plus ".SUP", with no
            // separator added; for example "data/" and "Work" give "data/Work.SUP".
            newResource = new ABA_NewRes(new ABA_ResLink(strAcalName_ap, true
            , alg_MainKtxt.strPathData + strAcalName_ap + ".SUP", 0)
                    , bOverwrite_ap, eacalStore_ap);

            // Request code 12; the name travels only inside the ABA_NewRes payload, so the name
            // argument is null.
            byte[] bytFrame = EPOS_AppLayer04.setMessage_req(alg_MainKtxt.clKtxt.bDebugEpos, (byte) -1
                    , alg_MainKtxt.strKtxtId, alg_MainKtxt.strServId, null, (byte) 12
                    , newResource);

            EPOS_LinkLayer.send(sckServer.getOutputStream(), bytFrame, alg_MainKtxt.clKtxt.nAppsTime
                    , alg_MainKtxt.clKtxt.bDebugEpos);

            bytFrame = EPOS_LinkLayer.receive(sckServer.getInputStream(), alg_MainKtxt.clKtxt.nAppsTime
                    , alg_MainKtxt.clKtxt.bDebugEpos);

            // If the first receive yields nothing, one more wait runs with ten times the timeout;
            // for example, 3000 becomes 30000.
            if (bytFrame == null) {
               bytFrame = EPOS_LinkLayer.receive(sckServer.getInputStream(), 10 * alg_MainKtxt.clKtxt.nAppsTime
                       , alg_MainKtxt.clKtxt.bDebugEpos);
            }

            // Reply code -116 is expected; if the returned object is null or not a Boolean, the
            // cast or unboxing throws and the catch below records it.
            bStoreOK = ((Boolean) EPOS_AppLayer04.getMessage_res(strArrError_ap, alg_MainKtxt.clKtxt.bDebugEpos
                    , alg_MainKtxt.strKtxtId, alg_MainKtxt.strServId
                    , (byte) -116, true, bytFrame)).booleanValue();
         } catch (Exception ee) {
            System.out.println("ALG_Thread_AcalSaveUnder-->setACALStore: Fehler: " + ee);
            // Only the first error is kept in slot 0; later ones are only printed.
            if (strArrError_ap[0] == null) {
               strArrError_ap[0] = new String("ALG_Thread_AcalSaveUnder-->setACALStore: " + ee);
            }
         }
         // The bye packet and close are attempted even after a failed exchange, and a failure here
         // is recorded only if slot 0 is still empty.
         try {
            EPOS_LinkLayer.send(sckServer.getOutputStream(), EPOS_Finals.ALG_LL_PACKET_BYE
                    , alg_MainKtxt.clKtxt.nAppsTime, alg_MainKtxt.clKtxt.bDebugEpos);
            sckServer.close();
         } catch (Exception eee) {
            System.out.println("ALG_Thread_AcalSaveUnder-->setACALStore: Fehler: " + eee);
            if (strArrError_ap[0] == null) {
               strArrError_ap[0] = new String("ALG_Thread_AcalSaveUnder-->setACALStore: " + eee);
            }
         }
         sckServer = null;
      } else { // sckServer == null
         System.out.println("ALG_Thread_AcalSaveUnder-->setACALStore: Keine Verbindung zum Server");
         if (strArrError_ap[0] == null) {
            strArrError_ap[0] = new String(res.getString("STR_THRASU_KEINE_SERVERVERBINDUNG") + "!");
         }
      }
      // The new link is registered in vSuProgs and made the current calendar only when no error of
      // any kind was recorded.
      if (strArrError_ap[0] == null) {
         alg_MainKtxt.clKtxt.newResEntry(new ABA_ResLink(strAcalName_ap, true
         , alg_MainKtxt.strPathData + strAcalName_ap + ".SUP", 0), alg_MainKtxt.clKtxt.vSuProgs);
         alg_MainKtxt.clKtxt.strCalendar = strAcalName_ap;

         // kann man sicherlich dreist verkuerzen ...
         int nFound = -1;
         // Finds the entry whose alias equals the name, and setting n to the size ends the loop.
         // With entries [A, B] and name B, n=0 sets nSuChoosed to -1, then n=1 sets it to 1 and
         // exits. If the list is empty, nSuChoosed stays untouched.
         for (int n = 0; n < algKtxt.clKtxt.vSuProgs.size(); n++) {
            if (strAcalName_ap.equals(((ABA_ResLink) (algKtxt.clKtxt.vSuProgs.get(n))).strResAlias)) {
               nFound = n;
               n = algKtxt.clKtxt.vSuProgs.size(); //dreist? syntaktisch doof?
            }
            algKtxt.nSuChoosed = nFound;
         }
      }

      // bStoreOK is still false on the no-connection and exception paths, so those also report
      // "FAIL".
      if (true == bStoreOK) {
         strArrError_ap[1] = new String("OK");
      } else {
         strArrError_ap[1] = new String("FAIL");
      }
      return;
   }
} // Class
