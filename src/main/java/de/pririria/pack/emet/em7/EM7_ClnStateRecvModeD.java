/*
 * Receives a data readout that starts with '/' and ends with '!' CR LF, and takes the
 * manufacturer, baud-rate character and identifier from its first bytes. Bytes are read one at a
 * time and dropped until '/' arrives. After that, blocks ending at CR LF are read, with extra
 * short reads when the closing '!' CR LF is split across blocks. Each block goes to the optional
 * notifier, which may exclude it from the stored reply. The first 32 bytes are always copied into
 * a separate header buffer used for the field parsing.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateRecvModeD
   implements ESM_State, EM7_Finals {

   private EM7_ClientKtxt clnKtxt = null;
   private static final int N_MIN_RECVD     = 10;
   private static final int N_MAX_HEADER    = 32;
   private static final int N_POS_MF        = 1;
   private static final int N_ANZ_MF        = 3;
   private static final int N_POS_BAUD      = 4;
   private static final int N_POS_ID        = 5;
   private static final String ERR_SIO_GLOBAL = "EM7_ClnStateRecvModeD.STR.0000_SioError";
   private static final String ERR_DONE_OK = "EM7_ClnStateRecvModeD.STR.0001_Okay";
   private static final String ERR_TO_SHORT = "EM7_ClnStateRecvModeD.STR.0002_RespToShort";
   private static final String ERR_ABORT = "EM7_ClnStateRecvModeD.STR.0003_AbortReq";
   private static final String ERR_SIO_HEADER = "EM7_ClnStateRecvModeD.STR.0004_NoHeader";


   public EM7_ClnStateRecvModeD(EM7_ClientKtxt cK_asR) {
      this.clnKtxt = cK_asR;
   }


   public String doOneStep(ESM_StateKtxt stmKtxt)
            throws EM7_Exception {

      byte[] bytRecvCmd    = new byte[0];
      // This buffer holds the first N_MAX_HEADER bytes from '/' on, including discarded blocks;
      // unused positions stay zero.
      byte[] bytHeader     = new byte[N_MAX_HEADER];
      boolean bOnlyLf      = false;
      boolean bOnlyCrLf    = false;
      boolean bGotEnd      = false;
      int     nReceived    = 0;
      boolean bDiscard     = false;
      // This stays true until '/' has been read, and bytes before it are neither passed to the
      // notifier nor counted.
      boolean bNotStarted  = true;


      this.clnKtxt.addLogLine("'EM7_ClnStateRecvModeD ()'"
                              + " --> startet!");

      try {
         while (!bGotEnd) {
            byte[] bytRead = null;

            if (!bNotStarted) {
               // handle special cases!

               if (bOnlyLf) {
                  // Only the LF after '!' CR is left. It is read and stored, so the response ends
                  // with '!' CR LF.
                  bytRead = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                   this.clnKtxt.lToutNext,
                                                   (byte) 0x00, (byte) 0x00,
                                                   false, stmKtxt,
                                                   1, 1);
                  bGotEnd   = true;

               } else if (bOnlyCrLf) {
                  // A block ending in '!' still lacks CR LF, so exactly two more bytes are read
                  // and the reply ends with them.
                  bytRead = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                  this.clnKtxt.lToutNext,
                                                  (byte) 0x00, (byte) 0x00,
                                                  false, stmKtxt,
                                                  2, 2);
                  bGotEnd   = true;

               } else {

                  bytRead = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                   this.clnKtxt.lToutNext,
                                                   CONST_CR, CONST_LF,
                                                   false, stmKtxt,
                                                   1, this.clnKtxt.nRecvBlkSize);


                  // These three checks decide how the end is reached: "...!\r\n" ends at once,
                  // "...!\r" leaves one byte to read, and "...!" leaves two. Here 33 is '!'.
                  int n = bytRead.length;
                  if ( (  (2 < n)
                        &&(33 == bytRead[n - 3])
                        &&(CONST_CR == bytRead[n - 2])
                        &&(CONST_LF == bytRead[n - 1]))) {
                     bGotEnd   = true;
                  }

                  if (  (  (1 < n)
                          &&(33 == bytRead[n - 2])
                          &&(CONST_CR == bytRead[n - 1]))) {
                     bOnlyLf = true;
                  }

                  if (  (  (0 < n)
                          &&(33 == bytRead[n - 1]))) {
                     bOnlyCrLf = true;
                  }
               }

            } else {

               // The timestamp is reset before each single-byte read while waiting for '/'.
               this.clnKtxt.setLStdDataTimestamp(-1);
               bytRead = this.clnKtxt.sioRecv ( this.clnKtxt.lToutCmdResp,
                                                this.clnKtxt.lToutNext,
                                                (byte) 0x00, (byte) 0x00,
                                                false, stmKtxt,
                                                1, 1);

               // data starts with '/'
               if (  (0 < bytRead.length)
                   &&(47 == bytRead[0])) {
                  bNotStarted = false;
               }
            }

            if (bNotStarted) {
               continue;
            }

            if (null != this.clnKtxt.em7IfNotifier) {
               bDiscard = this.clnKtxt.em7IfNotifier.dataReceived(this.clnKtxt, bytRead);
            }

            // Bytes are copied only while fewer than 32 are stored. For example, with 30 stored
            // and a 5-byte block, only that block's first 2 bytes go in.
            if (N_MAX_HEADER > nReceived) {
               for (int n = 0; n < bytRead.length; n++) {
                  if (n + nReceived >= N_MAX_HEADER) {
                     break;
                  }
                  bytHeader[n + nReceived] = bytRead[n];
               }
            }
            // Discarded blocks are counted too, so the ten-byte minimum below covers every byte
            // from '/' on.
            nReceived += bytRead.length;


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

         if (N_MIN_RECVD > nReceived) {
            throw new EM7_Exception (ERR_TO_SHORT);
         }

      } catch (Exception e) {
         throw new EM7_Exception ( ERR_SIO_GLOBAL + " -> "
                                 + e.getMessage());
      }

      this.clnKtxt.addLogLine("'EM7_ClnStateRecvModeD ()'"
                            + " <-- done!");

      // the starting '/' is NOT removed!
      this.clnKtxt.bytSrvResp = bytRecvCmd;

      try {
         // Parsing uses the header buffer rather than the stored reply, so it still works when the
         // notifier discarded blocks. With no CR among the 32 bytes, the identifier takes all 27
         // bytes from index 5, zero padding included.
         this.clnKtxt.bytSrvMf = new byte[N_ANZ_MF];
         int n = 0;
         for (n = 0; n < this.clnKtxt.bytSrvMf.length; n++) {
            this.clnKtxt.bytSrvMf[n] = bytHeader[ N_POS_MF + n ];
         }

         this.clnKtxt.bytQtBaudrateChr = bytHeader[N_POS_BAUD];

         // The id runs from index 5 to the first CR within the 32 header bytes, or to their end
         // if there is none; e.g. "/ABC5ID1\r\n" gives id "ID1".
         this.clnKtxt.bytSrvId = new byte[bytHeader.length - N_POS_ID];
         for (n = N_POS_ID; n < bytHeader.length; n++) {
            if (CONST_CR == bytHeader[n]) {
               this.clnKtxt.bytSrvId = new byte[n - N_POS_ID];
               break;
            }
         }

         for (n = 0; n < this.clnKtxt.bytSrvId.length; n++) {
            this.clnKtxt.bytSrvId[n] = bytHeader[ N_POS_ID + n];
         }

      } catch (Exception e) {
         // Any error while reading the header fields is reported with the header key instead of
         // the SIO key.
         throw new EM7_Exception ( ERR_SIO_HEADER );
      }


      return ERR_DONE_OK;
   }

}
