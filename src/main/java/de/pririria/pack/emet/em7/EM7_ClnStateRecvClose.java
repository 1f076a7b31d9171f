/*
 * Reads the device's one-byte answer to the close request and records the outcome in the shared
 * client context. Only a single ACK byte counts as success. Any other byte, or an empty read,
 * marks the response as failed, and read errors are rethrown as an EM7_Exception with the SIO
 * error key.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateRecvClose
   implements ESM_State, EM7_Finals {

   private EM7_ClientKtxt clnKtxt = null;
   private static final int N_MINTORECV = 1; // ACK or NAK
   private static final int N_MAXTORECV = 1; // ACK or NAK
   private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvClose.STR.0000_SioError";
   private static final String ERR_DONE_OK = "EM7_ClnStateRecvClose.STR.0001_Okay";

   public EM7_ClnStateRecvClose(EM7_ClientKtxt cK_asR) {
      this.clnKtxt = cK_asR;
   }


   public String doOneStep(ESM_StateKtxt stmKtxt)
            throws EM7_Exception {

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvClose ()'"
                              + " --> startet!");

      try {
         // Minimum and maximum are both one and no end markers are given, so exactly one byte is
         // awaited, using the first-byte timeout.
         byte[] bytRecv = this.clnKtxt.sioRecv ( this.clnKtxt.lToutFirst,
                                                 this.clnKtxt.lToutNext,
                                                 (byte) 0x00, (byte) 0x00,
                                                 false, stmKtxt,
                                                 N_MINTORECV, N_MAXTORECV);

         if (  (1 == bytRecv.length)
             &&(CONST_ACK == bytRecv[0])) {
            this.clnKtxt.bSrvResp = true;
            // This flag is cleared only on ACK; a NAK or any other byte leaves bMeterNeedsB0
            // unchanged.
            this.clnKtxt.bMeterNeedsB0 = false;
         } else {
            this.clnKtxt.bSrvResp = false;
         }

      } catch (Exception e) {
         throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                 + e.getMessage());
      }

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvClose ()'"
                            + " <-- done!");

      return ERR_DONE_OK;
   }

}
