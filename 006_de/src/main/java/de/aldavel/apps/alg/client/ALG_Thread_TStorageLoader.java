package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_SockClient;

import java.net.Socket;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Klasse <I>ALG_Thread_TStorageLoader</I><BR>
 * <B>Multithread</B>-Lader der Tarifspeichers.<BR>
 * <BR>
 * Diese Klasse implementiert einen Multithread um auf dem Server das aktuelle Tarifspeicherobjekt
 * einzulesen.
 */
class ALG_Thread_TStorageLoader extends Thread{
   ResourceBundle    res;
   ALG_MainKtxt      algKtxt;
   ETARIF_Store      etarifStore;
   String[]          strArrError;
   JButton           PUB_ThreadDummy;
   boolean[]         bArrAbort;
   EMU_Pnl_ProgBar   progressBar;
   boolean           bDebug = false;

    /**.
    * Konstruktor der Klasse <I>ALG_Thread_TStorageLoader</I>.<P>
    *
    * @param algKtxt_ap: (ALG_MainKtxt) Hauptklasse des Clients.
    * @param strArrError_ap: (String[]) Fehlervariable.
    * @param PUB_ThreadDummy_ap: (JButton) Button (Trigger) - Handle. Wird benötigt um aus dem Thread
    *          heraus das fertige Ende signalisieren zu können.
    * @param bDebug_ap: (boolean) Debugschalter.
    */
   ALG_Thread_TStorageLoader(ALG_MainKtxt algKtxt_ap, String[] strArrError_ap,
                            JButton PUB_ThreadDummy_ap, boolean bDebug_ap) {
      super();

      algKtxt = algKtxt_ap;
      strArrError = strArrError_ap;
      PUB_ThreadDummy = PUB_ThreadDummy_ap;
      bDebug = bDebug_ap;
      this.progressBar = null;
      this.res = algKtxt.res_na;
      // run() begins on a new thread as soon as the object is built, so every field must be
      // assigned before this line.
      this.start();
   }
   /**
    * Konstruktor der Klasse <I>ALG_Thread_TStorageLoader</I>.<P>
    * Variante mit Progressbar.<P>
    *
    * @param algKtxt_ap: (ALG_MainKtxt) Hauptklasse des Clients.
    * @param strArrError_ap: (String[]) Fehlervariable.
    * @param PUB_ThreadDummy_ap: (JButton) Button (Trigger) - Handle. Wird benötigt um aus dem Thread
    *          heraus das fertige Ende signalisieren zu können.
    * @param progressBar_ap: (EMU_Pnl_ProgBar) Progressbar.
    * @param bDebug_ap: (boolean) Debugschalter.
    */
   ALG_Thread_TStorageLoader(ALG_MainKtxt algKtxt_ap, String[] strArrError_ap,
                            JButton PUB_ThreadDummy_ap, EMU_Pnl_ProgBar progressBar_ap,
                            boolean bDebug_ap) {
      super();

      algKtxt = algKtxt_ap;
      strArrError = strArrError_ap;
      PUB_ThreadDummy = PUB_ThreadDummy_ap;
      progressBar = progressBar_ap;
      bDebug = bDebug_ap;
      this.res = algKtxt.res_na;
      this.start();
   }
   /**
    * Die Methode <I>run</I> liest die aktuellen Tarifspeicherdaten vom Server.
    * Anschliessend wird die Parent-Klasse
    * über den fertigen Lesevorgang benachrichtigt.<P>
    */
   public void run() {

      // A null error array is replaced by a local one, so the caller then gets no error text back.
      // A passed array has slot 0 cleared, so an error from an earlier run does not survive.
      if(strArrError == null) {
         strArrError = new String[1];
      }
      // Clearing slot 0 matters because getTarifStorage writes an error only while slot 0 is still
      // null, so the first error of this run is the one kept.
      strArrError[0] = null;

      if(progressBar != null) {
         progressBar.setBarStatus(10);
      } // if(progressBar != null)

      // The main context is asked to link first. The thread then checks bClKtxtLinking every 100
      // ms until it turns false. Interruptions are ignored, so only the flag ends the wait.
      algKtxt.linkClKtxt(bDebug);
      while(algKtxt.bClKtxtLinking) {
         try {
            this.sleep(100);
         } catch(InterruptedException ee) {
         }
      }
      // The progress bar is passed as null here, so it stays at 10 during the server wait and does
      // not cycle. The result, null on any failure, replaces the store in clKtxt in every case.
      etarifStore = (ETARIF_Store)getTarifStorage(algKtxt, (EMU_Pnl_ProgBar)null, strArrError);
      algKtxt.clKtxt.objTarifStorage = etarifStore;

      if(progressBar != null) {
         progressBar.setBarStatus(100);
      } // if(progressBar != null)

      // This must stay last, after the store and the error text are set. The click runs the
      // button's listeners on this worker thread.
      PUB_ThreadDummy.doClick();
   } // public void run()

   /**
    * Die Methode <I>getTarifStorage</I> lädt den aktuellen Tarifspeicher vom Server.<BR>
    * Mit Progressbar (Synchronbetrieb).<P>
    *
    * @param alg_MainKtxt: (ALG_MainKtxt) Umgebungsobjekt.
    * @param progressBar_ap: (EMU_Pnl_ProgBar) Progressbar für die Fortschrittsanzeige.
    * @param strArrError_ap: (String[]) Detaillierte Fehlerbeschreibung.
    *
    * @return (Object) Tarifspeicherobjekt oder null.
    */
   protected Object getTarifStorage(ALG_MainKtxt alg_MainKtxt, EMU_Pnl_ProgBar progressBar_ap, String[] strArrError_ap) {
      // Sends a request with code 11 and expects a reply with code -117. Once a socket is opened,
      // a BYE packet and close always follow, whether the exchange succeeded or not.
      byte[]      bytFrame;
      Socket      sckServer = null;
      Object      objTarifStorage = null;
      Object      objResult;
      int         nProgBarStatus;

      // With a null array, errors are only printed and never returned.
      if(strArrError_ap == null) {
         strArrError_ap = new String[1];
      }

      if(sckServer == null) {
         sckServer = EPOS_SockClient.newSockClient(alg_MainKtxt.clKtxt.strAppsHost, alg_MainKtxt.clKtxt.nAppsPort,
                                                  alg_MainKtxt.clKtxt.nAppsTime);
      }
      if(sckServer != null) {
         try {
            bytFrame = EPOS_AppLayer04.setMessage_req(alg_MainKtxt.clKtxt.bDebugEpos, (byte)-1,
               alg_MainKtxt.strKtxtId, alg_MainKtxt.strServId, null, (byte)11,
               alg_MainKtxt.clKtxt.objLoadProf);
            EPOS_LinkLayer.send(sckServer.getOutputStream(), bytFrame, alg_MainKtxt.clKtxt.nAppsTime, alg_MainKtxt.clKtxt.bDebugEpos);
            // Daten sind beim Server
            nProgBarStatus = 0;
            if(progressBar_ap != null) {
               nProgBarStatus = progressBar_ap.getBarStatus();
            } // if(progressBar_ap != null)
            // The sent frame is still in bytFrame, so it is reset to null to make the receive loop
            // run at least once.
            bytFrame = null;
            // Warte auf bzw. hole Antworttelegramm ab
            while(bytFrame == null && alg_MainKtxt.clKtxt.bAutoLink) {
               if(progressBar_ap != null) {
                  // While waiting the bar cycles through 1 to 98 and never reaches 99 or 100.
                  // Starting at 97, it shows 98, 1, 2 and so on.
                  nProgBarStatus += 1;
                  if(99 <= nProgBarStatus) {
                     nProgBarStatus = 1;
                  }  // if(99 <= nProgBarStatus)
                  progressBar_ap.setBarStatus(nProgBarStatus);
               } // if(progressBar_ap != null)
               // Receive repeats while no frame has arrived and bAutoLink is true. Clearing
               // bAutoLink elsewhere ends the wait, and nothing is then extracted.
               bytFrame = EPOS_LinkLayer.receive(sckServer.getInputStream(),
                  alg_MainKtxt.clKtxt.nAppsTime, alg_MainKtxt.clKtxt.bDebugEpos);
            } // while(bytFrame == null && alg_MainKtxt.clKtxt.bAutoLink)

            // Abbruch hat Vorrang
            if(!alg_MainKtxt.clKtxt.bActionAbort) {
               // A frame is decoded only if no abort is set and bAutoLink is still true.
               if(alg_MainKtxt.clKtxt.bAutoLink && bytFrame != null) {
                  // Objekte extrahieren
                  objResult = EPOS_AppLayer04.getMessage_res(
                     strArrError_ap, alg_MainKtxt.clKtxt.bDebugEpos, alg_MainKtxt.strKtxtId, alg_MainKtxt.strServId,
                     (byte)-117, true, bytFrame);
                  // A null result leaves the return value null. Any error text comes from
                  // getMessage_res through the same array.
                  if(objResult != null) {
                     objTarifStorage = objResult;
                  } // if(objResult != null)
               } // if(alg_MainKtxt.clKtxt.bAutoLink && bytFrame != null)
            } // if(!alg_MainKtxt.clKtxt.bActionAbort)
         } catch(Exception ee) {
            System.out.println(new StringBuffer("ALG_Thread_TStorageLoader-->getTarifStorage: Fehler : ").append(ee).toString());
            if(strArrError_ap[0] == null) {
               strArrError_ap[0] = new String(new StringBuffer("ALG_Thread_TStorageLoader-->getTarifStorage: ").append(ee).toString());
            } // if(strArrError_ap[0] == null)
         }

         // Errors from BYE or close fill slot 0 only if the exchange left it empty.
         try {
            // Verbindung ordnungsgemäss beenden
            EPOS_LinkLayer.send(sckServer.getOutputStream(), EPOS_Finals.ALG_LL_PACKET_BYE,
               alg_MainKtxt.clKtxt.nAppsTime, alg_MainKtxt.clKtxt.bDebugEpos);
            sckServer.close();
         } catch(Exception eee) {
            System.out.println(new StringBuffer("ALG_Thread_TStorageLoader-->getTarifStorage: Fehler : ").append(eee).toString());
            if(strArrError_ap[0] == null) {
               strArrError_ap[0] = new String(new StringBuffer("ALG_Thread_TStorageLoader-->getTarifStorage: ").append(eee).toString());
            } // if(strArrError_ap[0] == null)
         } finally {
            try {
               sckServer.close();
            } catch(Exception eeee) {
            }
         }

         sckServer = null;

      } else {
         System.out.println("ALG_Thread_TStorageLoader-->getTarifStorage: Keine Verbindung zum Server");
         if(strArrError_ap[0] == null) {
            // The text with no connection is the resource string followed by "!".
            strArrError_ap[0] = new String(new StringBuffer(res.getString("STR_THRTSL_KEINE_SERVERVERBINDUNG")).append("!").toString());
         } // if(strArrError_ap[0] == null)
      }

      return objTarifStorage;

   } // protected Object getTarifStorage(ALG_MainKtxt alg_MainKtxt, EMU_Pnl_ProgBar progressBar_ap, String[] strArrError_ap)

} // class ALG_Thread_TStorageLoader
