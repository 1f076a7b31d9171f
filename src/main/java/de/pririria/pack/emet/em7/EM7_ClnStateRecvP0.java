/*
 * Receives a P0 reply from the meter, checks its length and BCC, copies the data starting at
 * position 4 up to ')' into clnKtxt.bytP0data and sets bMeterNeedsB0. If any check fails, it tries
 * once more. It finds the first '(' in the reply and puts a rebuilt SOH 'P' '0' STX start in front
 * of it. It then checks the BCC of the merged frame before extracting the data the same way. The
 * step throws EM7_Exception only when this second attempt also fails. The original error is only
 * logged.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateRecvP0 implements ESM_State, EM7_Finals {

    /**
     * Shared client context: this state reads the receive timeouts from it and writes bytP0data
     * and bMeterNeedsB0 back into it.
     */
    private EM7_ClientKtxt clnKtxt = null;

    //  Defines ......................................................................................................... 
    private static final int N_POS_PW_DATA = 4;
    /**
     * Replies shorter than 7 bytes are rejected before the BCC check, which also guarantees that
     * index n-1 exists.
     */
    private static final int N_MIN_RECVD = 7;
    
    //  Defines                                                                        (workaround para)
    private byte[] bytP0Beg = { (byte) 0x01, 'P', '0', (byte) 0x02 };      // SOH 'P' '0' STX
    /**
     * The workaround realigns the frame at the first received byte equal to this value.
     */
    private static final int N_SYNC_CHAR = 0x28;        // '('
    private static final int N_NOT_FOUND = -1;

    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateRecvP0.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateRecvP0.STR.0001_Okay";
    private static final String ERR_TO_SHORT       = "EM7_ClnStateRecvP0.STR.0002_RespToShort";
    private static final String ERR_BCC            = "EM7_ClnStateRecvP0.STR.0003_BccError";
    private static final String ERR_NO_SYNC        = "EM7_ClnStateRecvP0.STR.0004_NoLeftParenthesis";

    
    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateRecvP0 (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateRecvP0 ()

    
    //  public Methoden f√ºr Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  EM7_Exception
    {        
        // One-byte placeholder. If sioRecv itself throws, the workaround scans this single zero
        // byte, finds no '(' and fails with ERR_NO_SYNC.
        byte[] bytRecvP0 = new byte[1];
        
        clnKtxt.addLogLine ("'EM7_ClnStateRecvP0 ()' --> startet!");

        try {
  
            // Reads until ETX, using the first-byte and next-byte timeouts held in the context.
            bytRecvP0 = clnKtxt.sioRecv (
                clnKtxt.lToutFirst, 
                clnKtxt.lToutNext, 
                CONST_ETX,                                   // ETX
                (byte) 0x00, 
                false, 
                stmKtxt);
                
            // Check size
            int n = bytRecvP0.length;
            if (n < N_MIN_RECVD)
                throw new Exception (ERR_TO_SHORT);
              
            // Check BCC 
            byte bytBCC_Ori = bytRecvP0[n-1];
            // The BCC slot is zeroed before recalculation, matching the send states, which compute
            // the BCC while the last byte is still 0x00.
            bytRecvP0[n-1]  = (byte) 0x00;
            byte bytBCC_New = EMU_Tools.calcBCC (1, bytRecvP0, true);
            if (bytBCC_Ori != bytBCC_New) {
                // Restores the received BCC so that the workaround below works on the bytes
                // exactly as they arrived.
                bytRecvP0[n-1] = bytBCC_Ori;
                throw new Exception (ERR_BCC);
            }
            
            // Interpret received command string
            clnKtxt.bytP0data = EMU_Tools.getSubByteArray (
                bytRecvP0, N_POS_PW_DATA, (byte) ')');
            // Marks a B0 frame as due; EM7_ClnStateSendB0 clears this flag again after sending.
            clnKtxt.bMeterNeedsB0 = true;
        }
        
        // *********** Workaround: rebuild missing frame start ************
        
        catch (Exception e) {   
            
            // The first failure is only logged; any exception the caller sees comes from the
            // workaround below.
            clnKtxt.addLogLine ("'EM7_ClnStateRecvP0 ()' --> ERROR: " + e.toString());
            clnKtxt.addLogLine ("'EM7_ClnStateRecvP0 ()' --> Workaround startet!");
            clnKtxt.addLogLine ("'EM7_ClnStateRecvP0 ()' --> received: ", bytRecvP0);
            
            try {
                
                // Klammer suchen
                int nLiKlaRecv = N_NOT_FOUND;
                int n;
                // Finds the first '(' byte; everything before it is discarded as a damaged frame
                // start.
                for (n=0; n<bytRecvP0.length; n++) {
                    if (N_SYNC_CHAR == (int) bytRecvP0[n]) {
                        nLiKlaRecv = n;
                        break;
                    }
                }
                
                if (N_NOT_FOUND == nLiKlaRecv)
                    throw new Exception (ERR_NO_SYNC);
                
                // Workaround
                //  manueller Aufbau des fehlenden Anfangs
                //  inkl. richtigem BCC
                n = bytP0Beg.length + bytRecvP0.length - nLiKlaRecv;
                // Merged length is the rebuilt 4-byte start plus the tail from '(' on; e.g. 10
                // bytes received with '(' at index 3 give 4 + 10 - 3 = 11 bytes.
                byte[] bytMerged = new byte [n];
              
                for (n=0; n<bytP0Beg.length; n++)
                    bytMerged[n] = bytP0Beg[n];
                // n is 4 after the prefix loop, so copying continues right after the rebuilt start
                // while nLiKlaRecv walks through the received tail.
                while (n<bytMerged.length)
                    bytMerged[n++] = bytRecvP0[nLiKlaRecv++];
                
                // Check BCC 
                n               = bytMerged.length;
                byte bytBCC_Ori = bytMerged[n-1];
                bytMerged[n-1]  = (byte) 0x00;
                byte bytBCC_New = EMU_Tools.calcBCC (1, bytMerged, true);
                if (bytBCC_Ori != bytBCC_New)
                    throw new Exception (ERR_BCC);
                
                // Interpret received command string
                clnKtxt.bytP0data = EMU_Tools.getSubByteArray (
                    bytMerged, N_POS_PW_DATA, (byte) ')');
                clnKtxt.bMeterNeedsB0 = true;
              
            } catch (Exception ex) {
                // Wraps the workaround's failure message with the ERR_SIO_GLOBAL prefix; the first
                // error appears only in the log.
                throw new EM7_Exception (
                    ERR_SIO_GLOBAL + " -> " + ex.getMessage ());
              
            }
        }
        
        clnKtxt.addLogLine ("'EM7_ClnStateRecvP0 ()' <-- done!");
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateRecvP0
