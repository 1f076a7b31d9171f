/*
 * Builds the profile table from a profile store on its own background thread, which starts itself
 * in the constructor. run asks EPROF_Table for a new table context and copies its header, data and
 * data type into the caller's object, so the caller sees the new content through its own
 * reference. After success or failure, the optional dummy button is clicked to signal completion.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.eprof.EPROF_Table;
import de.pririria.pack.emet.eprof.EPROF_TableKtxt;

import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 *  Berechnet im Hintergrund die Profiltabelle aus dem Profilspeicher
 */
   class ALG_Thread_CalcProfileTable extends Thread {
      JTable TABL_Result;
      EPROF_Store eprofStore;
      JButton PUB_ThreadDummy;
      /**
       * Object owned by the caller; it receives the result and is read by the caller after the
       * click.
       */
      EPROF_TableKtxt eprofTableKtxt ;
      ResourceBundle res;
      
      ALG_Thread_CalcProfileTable(EPROF_TableKtxt eprofTableKtxt_ap
                                    ,EPROF_Store eprofStore_ap
                                    ,JButton PUB_ThreadDummy_ap
                                    ,ResourceBundle res_ap) {
         eprofTableKtxt = eprofTableKtxt_ap;
         eprofStore = eprofStore_ap;
         PUB_ThreadDummy = PUB_ThreadDummy_ap;
         res = res_ap;
         start();
      }
      
      public void run() {
         try {
            // The true argument and the resource bundle are passed straight to
            // EPROF_Table.getTable.
            EPROF_TableKtxt ktxt_Temp = EPROF_Table.getTable(eprofStore, true, res);
            eprofTableKtxt.objHeader = ktxt_Temp.objHeader;
            eprofTableKtxt.objData = ktxt_Temp.objData;
            // The copy happens only after getTable returns, so a failure inside getTable leaves
            // the caller's fields as they were until the catch clears them; nDataTyp is not
            // cleared there.
            eprofTableKtxt.nDataTyp = ktxt_Temp.nDataTyp;
         } catch (Exception e) {
            // The caller's object is emptied so that no old table content is shown as the result,
            // then this thread's reference is cleared.
            e.printStackTrace();
            if (eprofTableKtxt != null) {
               eprofTableKtxt.objHeader = null;
               eprofTableKtxt.objData = null;
            }
            eprofTableKtxt = null;
         }
         
         // Without a button, no completion signal is sent.
         if (PUB_ThreadDummy != null) {
            PUB_ThreadDummy.doClick();
         }
      }
   }
