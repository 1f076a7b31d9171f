/*
 * Opens the modem link as one step of the client state machine. It dials with the modem parameters
 * and telephone number held in the shared client context, and on success marks in the context that
 * a hang-up is needed later. Any failure during the connect is rethrown as an EM7_Exception with
 * the SIO error key and the cause's message.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateModOpen
   implements ESM_State {

   private EM7_ClientKtxt clnKtxt = null;
   private static final String ERR_SIO_GLOBAL = "EM7_ClnStateModOpen.STR.0000_SioError";
   private static final String ERR_DONE_OK = "EM7_ClnStateModOpen.STR.0001_Okay";

   public EM7_ClnStateModOpen(EM7_ClientKtxt cK_asR) {
      this.clnKtxt = cK_asR;
   }


   public String doOneStep(ESM_StateKtxt stmKtxt)
            throws EM7_Exception {

      this.clnKtxt.addLogLine("'EM7_ClnStateModOpen ()'"
                              + " --> startet!");


      try {
         this.clnKtxt.runConnect (this.clnKtxt.getModPar(),
                                  this.clnKtxt.getModTel(),
                                  null,
                                  false);

         // This is set only after runConnect returns normally, so a failed dial leaves the flag as
         // it was.
         this.clnKtxt.bModNeedsHangUp = true;

      } catch (Exception e) {
         throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                 + e.getMessage());
      }

      this.clnKtxt.addLogLine("'EM7_ClnStateModOpen ()'"
                            + " <-- done!");

      return ERR_DONE_OK;
   }

}
