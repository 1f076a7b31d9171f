/*
 * Reads the device's identification line up to CR LF and splits it into fields in the shared
 * client context. Bytes ahead of the leading '/' are dropped. Then the three manufacturer bytes at
 * indices 1 to 3, the baud-rate character at index 4, and the identifier from index 5 up to the
 * last two bytes are stored. A line shorter than seven bytes after trimming is rejected.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateRecvId
   implements ESM_State, EM7_Finals {

   private EM7_ClientKtxt clnKtxt = null;
   private static final byte BYT_START      = (byte) 0x2f;
   private static final int N_POS_START     = 0;
   private static final int N_POS_MF        = 1;
   private static final int N_ANZ_MF        = 3;
   private static final int N_POS_BAUD      = 4;
   private static final int N_POS_ID        = 5;
   private static final int N_REV_POS_ID_END = 2;
   private static final int N_MIN_SIZE      = 7; // '/' + MF(3) + BAUD + CR + LF

   private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvId.STR.0000_SioError";
   private static final String ERR_DONE_OK = "EM7_ClnStateRecvId.STR.0001_Okay";
   private static final String ERR_TO_SHORT = "EM7_ClnStateRecvId.STR.0002_RespToShort";


   public EM7_ClnStateRecvId(EM7_ClientKtxt cK_asR) {
      this.clnKtxt = cK_asR;
   }


   public String doOneStep(ESM_StateKtxt stmKtxt)
            throws EM7_Exception {

      byte[] bytRecvId = null;

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvId ()'"
                              + " --> startet!");

      try {
         bytRecvId = this.clnKtxt.sioRecv ( this.clnKtxt.lToutFirst,
                                            this.clnKtxt.lToutNext,
                                            CONST_CR, CONST_LF,
                                            true, stmKtxt);

         // skip any chars before the starting "/"
         while (  (N_MIN_SIZE <= bytRecvId.length)
                &&(BYT_START != bytRecvId[N_POS_START])) {

            // Each pass drops one leading byte. The loop stops once '/' is first or fewer than
            // seven bytes remain, and the shorter case is then rejected below.
            byte[] bytHlp = new byte[bytRecvId.length - 1];
            System.arraycopy(bytRecvId, 1, bytHlp, 0, bytHlp.length);
            bytRecvId = bytHlp;
         }

         if (N_MIN_SIZE > bytRecvId.length) {
            // Thrown as a plain Exception, this is wrapped by the catch below, so the message
            // carries the SIO key before the too-short key.
            throw new Exception (ERR_TO_SHORT);
         }
         this.clnKtxt.bytQtBaudrateChr = bytRecvId[N_POS_BAUD];

         this.clnKtxt.bytSrvMf = new byte[N_ANZ_MF];
         for (int n = 0; n < N_ANZ_MF; n++) {
            this.clnKtxt.bytSrvMf[n] = bytRecvId[ N_POS_MF + n ];
         }

         // The identifier excludes the last two bytes, taken as CR LF. For "/ABC5XYZ\r\n" (10
         // bytes), n is 10 - 2 - 5 = 3, which gives "XYZ"; a seven-byte line gives an empty
         // identifier.
         int n = bytRecvId.length - N_REV_POS_ID_END - N_POS_ID;

         this.clnKtxt.bytSrvId = new byte[n];
         for (n = 0; n < this.clnKtxt.bytSrvId.length; n++) {
            this.clnKtxt.bytSrvId[n] = bytRecvId[ N_POS_ID + n];
         }

      } catch (Exception e) {
         throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                 + e.getMessage());
      }

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvId ()'"
                            + " <-- done!");

      return ERR_DONE_OK;
   }

}
