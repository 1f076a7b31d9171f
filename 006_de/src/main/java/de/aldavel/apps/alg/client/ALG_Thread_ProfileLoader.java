/*
 * Loads a profile store from the server for a given source name on its own thread, which starts
 * itself in either constructor. run resets the abort flags, the error slot and the billing and
 * tariff fields of the client context. It asks the context to relink, polls until linking ends,
 * and then calls getDataStoreProfile. That method sends one request and keeps receiving until a
 * frame arrives or automatic linking is turned off; meanwhile it forwards an abort request and
 * animates the optional progress bar. The loaded store and its name, or nulls, go into the client
 * context. After any pending abort work is finished, the dummy button is clicked to signal
 * completion.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;

import java.net.Socket;
import java.util.ResourceBundle;

import javax.swing.JButton;

class ALG_Thread_ProfileLoader extends Thread {
   ResourceBundle res;
   ALG_MainKtxt algKtxt = null;
   String strSourceName         = null;
   /**
    * Shared with the caller; slot 0 holds the first error text or null.
    */
   String [] strArrError        = null;
   JButton PUB_ThreadDummy;
   /**
    * Slot 1 is set from outside to request an abort; while slot 0 is true, run waits before
    * signaling completion.
    */
   boolean [] bArrAbort;
   /**
    * Optional; null means no progress is shown.
    */
   EMU_Pnl_ProgBar progressBar;

   ALG_Thread_ProfileLoader(ALG_MainKtxt algKtxt_ap, String strSourceName_ap
                            , String [] strArrError_ap
                            , JButton PUB_ThreadDummy_ap
                            , boolean[] bArrAbort_ap) {
      algKtxt       = algKtxt_ap;
      strSourceName = strSourceName_ap;
      strArrError   = strArrError_ap;
      PUB_ThreadDummy = PUB_ThreadDummy_ap;
      bArrAbort = bArrAbort_ap;
      progressBar = null;
      res = algKtxt.res_na;
      this.start();
   }
   /**
    * Same as the first constructor, but progress is reported on the given bar.
    */
   ALG_Thread_ProfileLoader(ALG_MainKtxt algKtxt_ap, String strSourceName_ap
                            , String [] strArrError_ap
                            , JButton PUB_ThreadDummy_ap
                            , boolean[] bArrAbort_ap
                            , EMU_Pnl_ProgBar progressBar_ap) {
      algKtxt       = algKtxt_ap;
      strSourceName = strSourceName_ap;
      strArrError   = strArrError_ap;
      PUB_ThreadDummy = PUB_ThreadDummy_ap;
      bArrAbort = bArrAbort_ap;
      progressBar = progressBar_ap;
      res = algKtxt.res_na;
      this.start();
   }

   public void run() {
      // Both abort flags and the context's abort flag start cleared, so an abort left over from an
      // earlier load does not stop this one.
      if (bArrAbort == null) {bArrAbort = new boolean [2];}
      bArrAbort[0] = false;
      bArrAbort[1] = false; //  kommt vom Thread "Abbruch"
      algKtxt.clKtxt.bActionAbort = false;

      if (strArrError == null) {strArrError = new String [1];}
      strArrError[0] = null;

      // -1 marks the billing start and end as unknown until a new profile supplies them.
      algKtxt.clKtxt.lBillStart = -1;
      algKtxt.clKtxt.lBillEnd   = -1;
      algKtxt.clKtxt.objTarifStorage = null;

      if (progressBar != null) progressBar.setBarStatus(10);
      // ProfileStore anfordern

      algKtxt.linkClKtxt(false);

      // Polls every 100 ms until the context is linked; an interrupt is swallowed and polling
      // continues.
      while(algKtxt.bClKtxtLinking == true) { //stehenbleiben bis Ktxt erzeugt ist
         try {
            Thread.sleep(100);
         }catch (InterruptedException e) {}
      }

      algKtxt.clKtxt.objLoadProf = getDataStoreProfile(algKtxt, strSourceName
                                                        , bArrAbort, progressBar, strArrError);
      // On failure the read counter becomes -1 and the loaded-profile name is cleared, so no stale
      // name stays paired with a missing store.
      if (algKtxt.clKtxt.objLoadProf == null) {
         algKtxt.nLdRead = -1;
         algKtxt.clKtxt.strLoadProf = null;
      } else {
         algKtxt.clKtxt.strLoadProf = strSourceName;
      }

      if (progressBar != null) progressBar.setBarStatus(100);

      // Waits in one-second steps while slot 0 is set, so the completion click does not come
      // before the abort handling has finished.
      while(bArrAbort[0]) {//stehenbleiben bis ausgelesen etc ist (nach Abbruch)
         try {
            Thread.sleep(1000);
         }catch (InterruptedException e) {}
      }
      PUB_ThreadDummy.doClick();
   }

   protected EPROF_Store getDataStoreProfile( ALG_MainKtxt alg_MainKtxt
                                              , String strMySourceName
                                              , boolean[] bArrAbort
                                              , EMU_Pnl_ProgBar progressBar_ap
                                              , String [] strArrError_ap) {
   	Socket sckServer = null;
      EPROF_Store eprofStore = null;
      int nProgBarStatus = 0;

      // A local array is made if needed so the error writes below cannot fail.
      if (strArrError_ap == null) {strArrError_ap = new String [1]; }

      if (sckServer == null) {
         sckServer = EPOS_SockClient.newSockClient ( alg_MainKtxt.clKtxt.strAppsHost
                                                    , alg_MainKtxt.clKtxt.nAppsPort
                                                    , alg_MainKtxt.clKtxt.nAppsTime);
      }

      if (sckServer != null) {
         try {
            // Request code 5 sends only the source name, with no payload.
            byte [] bytFrame = EPOS_AppLayer04.setMessage_req( alg_MainKtxt.clKtxt.bDebugEpos
                                                               , (byte) -1
                                                               , alg_MainKtxt.strKtxtId
                                                               , alg_MainKtxt.strServId
                                                               , strMySourceName
                                                               , (byte) 5
                                                               , null);

            EPOS_LinkLayer.send ( sckServer.getOutputStream()
                                 , bytFrame
                                 , alg_MainKtxt.clKtxt.nAppsTime
                                 , alg_MainKtxt.clKtxt.bDebugEpos
                                 );
            // warten auf timeout oder empfang
            nProgBarStatus = 0;
            // Animation starts from the bar's current value, which run has set to 10.
            if (progressBar_ap != null) nProgBarStatus= progressBar_ap.getBarStatus();
            bytFrame = null;
            // Each pass waits up to the normal timeout, and the loop ends only when a frame
            // arrives or bAutoLink is turned off from elsewhere.
            while ((bytFrame == null) && (alg_MainKtxt.clKtxt.bAutoLink == true)) {
               // An abort request is only passed on to the client context; the loop itself keeps
               // waiting.
               if (bArrAbort[1] == true) { //AbbruchFlag von _Abbruch
                  alg_MainKtxt.clKtxt.bActionAbort = true; //Info an Clientkern
               }
               if (progressBar_ap != null) {
                  nProgBarStatus++;
                  // The value grows by one per pass and wraps from 99 to 1; for example, 97, 98,
                  // then 1, 2, so the bar never shows full while waiting.
                  if (nProgBarStatus>=99) {nProgBarStatus = 1;}
                  progressBar.setBarStatus(nProgBarStatus);
               }
               bytFrame = EPOS_LinkLayer.receive( sckServer.getInputStream()
                                                       , alg_MainKtxt.clKtxt.nAppsTime
                                                       , alg_MainKtxt.clKtxt.bDebugEpos
                                                       );
            }

            // If bAutoLink was cleared while waiting, no reply is parsed and the no-connection
            // text is recorded instead.
            if (alg_MainKtxt.clKtxt.bAutoLink == true) {
               if (bytFrame!=null) {
                  Object objResult = EPOS_AppLayer04.getMessage_res( strArrError_ap
                                                            , alg_MainKtxt.clKtxt.bDebugEpos
                                                            , alg_MainKtxt.strKtxtId
                                                            , alg_MainKtxt.strServId
                                                            , (byte) -123
                                                            , true
                                                            , bytFrame);

                  // Reply code -123 is expected; a null result leaves eprofStore null, which run
                  // treats as failure.
                  if (objResult != null) eprofStore = (EPROF_Store) objResult;
               }
            } else {
               if (strArrError_ap[0] == null) {
                  strArrError_ap[0] = new String(ResourceBundle.getBundle("de/aldavel/apps/alg/client/ALG_TexteNA").getString("STR_THRPL_KEINE_SERVERVERBINDUNG"));
               }
            }
         } catch (Exception ee) {
            System.out.println("ALG_Thread_ProfileLoader-->getDataStoreProfile: Fehler: " + ee);
            if (strArrError_ap[0] == null) {
               strArrError_ap[0] = new String("ALG_Thread_ProfileLoader-->getDataStoreProfile: " + ee);
            }
         }
         // The bye packet is sent even after a failed exchange, and the finally block closes the
         // socket whether or not that send fails.
         try {
            EPOS_LinkLayer.send ( sckServer.getOutputStream(), EPOS_Finals.ALG_LL_PACKET_BYE, alg_MainKtxt.clKtxt.nAppsTime
                                 , alg_MainKtxt.clKtxt.bDebugEpos);
         } catch (Exception eee) {
            System.out.println("ALG_Thread_ProfileLoader-->getDataStoreProfile: Fehler: " + eee);
            if (strArrError_ap[0] == null) {
               strArrError_ap[0] = new String("ALG_Thread_ProfileLoader-->getDataStoreProfile: " + eee);
            }
         } finally {
            try { sckServer.close(); } catch (Exception eeee) {}
         }
         sckServer = null;
      } else { // sckServer == null
         System.out.println("ALG_Thread_ProfileLoader-->getDataStoreProfile: Keine Verbindung zum Server");
         if (strArrError_ap[0] == null) {
            strArrError_ap[0] = new String(res.getString("STR_THRPL_KEINE_SERVERVERBINDUNG") + "!");
         }
      }

      return eprofStore;
   }
} // Class
