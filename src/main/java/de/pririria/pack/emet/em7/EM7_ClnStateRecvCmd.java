/*
 * Receives the device's reply to a command as a sequence of blocks and checks it. Blocks are read
 * until ETX and the BCC byte after it have arrived, or until the first block starts with ACK or
 * NAK. Each block is offered to the optional notifier, which may ask for it to be left out of the
 * stored reply. The BCC is accumulated over all blocks, skipping the leading byte, and compared
 * with the received one when the context enables BCC use. The stored reply keeps its leading byte
 * and its BCC.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateRecvCmd
   implements ESM_State, EM7_Finals {

   private EM7_ClientKtxt clnKtxt = null;
   private static final int N_MIN_RECVD = 5;
   private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvCmd.STR.0000_SioError";
   private static final String ERR_DONE_OK = "EM7_ClnStateRecvCmd.STR.0001_Okay";
   private static final String ERR_TO_SHORT = "EM7_ClnStateRecvCmd.STR.0002_RespToShort";
   private static final String ERR_BCC = "EM7_ClnStateRecvCmd.STR.0003_BccError";
   private static final String ERR_ABORT = "EM7_ClnStateRecvCmd.STR.0004_AbortReq";

   public EM7_ClnStateRecvCmd(EM7_ClientKtxt cK_asR) {
      this.clnKtxt = cK_asR;
   }


   public String doOneStep(ESM_StateKtxt stmKtxt)
            throws EM7_Exception {

      byte[] bytRecvCmd    = new byte[0];
      boolean bOnlyBCC     = false;
      boolean bGotEnd      = false;
      boolean bGotAckOrNak = false;
      int     nStartCalcBcc = 1; //don't calc first byte (starting <SOH>)
      byte    bytBccOri    = 0;
      byte    bytBccCalc   = 0;
      int     nReceived    = 0;
      boolean bDiscard     = false;
      boolean bRestoreBcc  = false;

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvCmd ()'"
                              + " --> startet!");

      try {
         while (!bGotEnd) {
            byte[] bytRead = null;

            // This is set when the previous block ended with ETX. The BCC then arrives on its own,
            // is read as exactly one byte, and is not added to the calculated BCC.
            if (bOnlyBCC) {
               bytRead = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                this.clnKtxt.lToutNext,
                                                (byte) 0x00, (byte) 0x00,
                                                false, stmKtxt,
                                                1, 1);
               bGotEnd   = true;
               bytBccOri = bytRead[0];
            } else {
               bytRead = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                this.clnKtxt.lToutNext,
                                                CONST_ETX, (byte) 0x00,
                                                false, stmKtxt,
                                                1, this.clnKtxt.nRecvBlkSize);

               int n = bytRead.length;
               if ((0 < n)&&(CONST_ETX == bytRead[n - 1])) {
                  bOnlyBCC = true;
               }

               // ETX in the second-to-last position means the block's last byte is the BCC. That
               // byte is zeroed before the calculation so it adds nothing to the XOR. It is put
               // back afterwards so the stored reply still contains it.
               if (  (1 < n)
                   &&((CONST_ETX == bytRead[n - 2]))) {
                  bGotEnd = true;
                  bytBccOri = bytRead[n - 1];
                  bytRead[n - 1] = 0; // remove BCC from read-Bytes before calc
                  bRestoreBcc = true; // and store pos + byt for re-Insert
                  // A zero here triggers one more single-byte read. If that read fails, zero is
                  // kept as the received BCC.
                  if (bytBccOri == 0) {
                     // Sometimes BCC is sent in separate packet! Try it!
                        try {
                            byte[] bytHlp = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                              this.clnKtxt.lToutNext,
                                                              (byte) 0x00, (byte) 0x00,
                                                              false, stmKtxt,
                                                              1, 1);
                            bytBccOri = bytHlp[0];
                        } catch (Exception e) {
                            // do nothing - just stay with 0 as BCC ...
                        }
                  }
               }

               // The result for each block is XORed into the running value. Only the first block
               // starts at index 1, which leaves out the leading SOH.
               bytBccCalc ^= EMU_Tools.calcBCC ( nStartCalcBcc,
                                                 bytRead, false);

               nStartCalcBcc = 0;

               if (bRestoreBcc) {
                  bytRead[n - 1] = bytBccOri;
               }
            }

            if (null != this.clnKtxt.em7IfNotifier) {
               bDiscard = this.clnKtxt.em7IfNotifier.dataReceived(this.clnKtxt, bytRead);
            }

            // Only the first block can end the loop this way, and an ACK or NAK reply skips the
            // length and BCC checks below.
            if (  (0 == nReceived)
                &&(1 <= bytRead.length)
                && (  (CONST_ACK == bytRead[0])
                    ||(CONST_NAK == bytRead[0]))) {
               bGotEnd = true;
               bGotAckOrNak = true;
            }

            // Discarded blocks are counted too, so the minimum-length check covers every byte
            // read.
            nReceived += bytRead.length;

            // bDiscard keeps the notifier's last answer; without a notifier it stays false and
            // every block is kept.
            if (!bDiscard) {

                // append the read bytes to the response
                int n = bytRecvCmd.length + bytRead.length;
                byte[] bytHlp = new byte[n];

                int nN = 0;
                for (n = 0; n < bytRecvCmd.length; n++) {
                   bytHlp[nN++] = bytRecvCmd[n];
                }
                for (n = 0; n < bytRead.length; n++) {
                   bytHlp[nN++] = bytRead[n];
                }

                bytRecvCmd = bytHlp;
            }
         }

         if (!bGotAckOrNak) {
            // Replies shorter than five bytes fail, with the received count in the message.
            if (N_MIN_RECVD > nReceived) {
               throw new EM7_Exception (ERR_TO_SHORT + " " + nReceived);
            }
            if (this.clnKtxt.bUseBcc) {
               if (bytBccCalc != bytBccOri) {
                  throw new EM7_Exception (ERR_BCC + " (" + EAO_String.toHexString(bytBccOri)
                                           + ", " + EAO_String.toHexString(bytBccCalc) + ")");
               }
            }
         }

      } catch (Exception e) {
         throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                 + e.getMessage());
      }

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvDone ()'"
                            + " <-- done!");

      // <SOH> is NOT removed!
      this.clnKtxt.bytSrvResp = bytRecvCmd;

      return ERR_DONE_OK;
   }

}
