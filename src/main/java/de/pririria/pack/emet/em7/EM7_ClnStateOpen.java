/*
 * Sends the opening request to the device, optionally after a delay. While the context's wait time
 * has not yet run out since the first call, each call moves the state machine one state back and
 * returns without sending. Once it has run out, the request '/?' + address + '!' CR LF is written
 * to the serial line.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateOpen
   implements ESM_State {

   /**
    * Holds the time of the first call in the current wait, or -1 when no wait is running.
    */
   private long lTsLastCalled = -1;
   private EM7_ClientKtxt clnKtxt = null;
   private String strOpenSeqBeg = "/?";
   private String strOpenSeqEnd = "!\r\n";
   private static final String ERR_SIO_GLOBAL = "EM7_ClnStateOpen.STR.0000_SioError";
   private static final String ERR_DONE_OK = "EM7_ClnStateOpen.STR.0001_Okay";

   public EM7_ClnStateOpen(EM7_ClientKtxt cK_asR) {
      this.clnKtxt = cK_asR;
   }


   public String doOneStep(ESM_StateKtxt stmKtxt)
            throws EM7_Exception {

      String strOpenSeq  = null;


      if (-1 == this.lTsLastCalled) {
         this.clnKtxt.addLogLine("'EM7_ClnStateOpen ()'"
                                 + " --> startet '1107-Opening'!");
         this.lTsLastCalled = System.currentTimeMillis();
      }

      // For example, with lWaitBeforeOpen at 2000 and 500 ms since the first call, 1500 > 0
      // remains, so the state is stepped back. A zero or negative wait skips the delay entirely.
      if ((0 < this.clnKtxt.lWaitBeforeOpen)
        &&(0 < this.clnKtxt.lWaitBeforeOpen
                 - (System.currentTimeMillis() - this.lTsLastCalled))) {

         stmKtxt.setState (stmKtxt.getState() - 1);
         return ERR_DONE_OK;
      }


      // reinit in case we have to repeat this state!
      this.lTsLastCalled = -1;


      // With address "12" the request is "/?12!\r\n"; without an address it is "/?!\r\n".
      if (this.clnKtxt.strGerAdr != null) {
         strOpenSeq = new String (this.strOpenSeqBeg + this.clnKtxt.strGerAdr
                                            + this.strOpenSeqEnd);
      } else {
         strOpenSeq = new String (this.strOpenSeqBeg + this.strOpenSeqEnd);
      }


      try {
         this.clnKtxt.sioSend (strOpenSeq.getBytes());
      } catch (Exception e) {
         e.printStackTrace();
         // The message is used when it is non-empty, otherwise the exception's toString, so the
         // error text never ends up blank.
         if (  (null != e.getMessage())
             &&(0 < e.getMessage().length())) {
            throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                    + e.getMessage());
         } else {
            throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                    + e.toString());
         }
      }

      this.clnKtxt.addLogLine("'EM7_ClnStateOpen ()'"
                              + " <-- done!");

      return ERR_DONE_OK;
   }

}
