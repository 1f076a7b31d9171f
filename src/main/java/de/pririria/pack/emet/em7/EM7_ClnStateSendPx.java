/*
 * Builds and sends a password frame of the form SOH 'P' '1' or '2' STX '(' password ')' ETX BCC.
 * bUseP2 takes precedence: when it is set, a P2 frame is sent whatever bUseP1 says. Otherwise a P1
 * frame is sent only if bUseP1 is set, and with neither flag the step returns success without
 * sending. A null bytPassPx yields a frame with empty brackets. The BCC is calculated over the
 * assembled frame while its last byte is still zero.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateSendPx implements ESM_State, EM7_Finals {

    private EM7_ClientKtxt clnKtxt = null;

    //  Constructions ................................................................................................... 
    private byte[] bytP1SeqBeg = {
        (byte) 0x01,                     // SOH
        'P',
        '1',
        (byte) 0x02,                     // STX
        '('
    };
    
    private byte[] bytP2SeqBeg = {
        (byte) 0x01,                     // SOH
        'P',
        '2',
        (byte) 0x02,                     // STX
        '('
    };
        
    /**
     * Shared end template whose last 0x00 is the BCC slot; it is only copied, never written, so it
     * stays zero across calls.
     */
    private byte[] bytPxSeqEnd = {
        ')',
        (byte) 0x03,                     // ETX
        (byte) 0x00,
    };
    
    //  Defines ......................................................................................................... 
    private static final int N_REV_POS_BCC = 1;
    
    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateSendPx.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateSendPx.STR.0001_Okay";

    
    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateSendPx (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateSendPx ()

    
    //  public Methoden f√ºr Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  Exception
    {
        byte[] bytPwSeq;
        int    n;
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendPx ()' --> startet!");

        // The wait happens before the flag check, so it is also spent when nothing is sent.
        if (0 < clnKtxt.lWaitBeforeCmd)
            Thread.sleep (clnKtxt.lWaitBeforeCmd);

        if (!clnKtxt.bUseP2) {
            if (!clnKtxt.bUseP1) {
                clnKtxt.addLogLine ("'EM7_ClnStateSendPx ()' <-- nothing to do!");
                return ERR_DONE_OK;
            } else {
                // Frame is start, password and end; e.g. an 8-byte password gives 5 + 8 + 3 = 16
                // bytes.
                if (null != clnKtxt.bytPassPx) {
                    n = bytP1SeqBeg.length
                        + clnKtxt.bytPassPx.length 
                        + bytPxSeqEnd.length;
                    bytPwSeq = new byte [n];
                    int nN = 0;
                    for (n=0; n<bytP1SeqBeg.length; n++)
                        bytPwSeq[nN++] = bytP1SeqBeg[n];
                    for (n=0; n<clnKtxt.bytPassPx.length; n++)
                        bytPwSeq[nN++] = clnKtxt.bytPassPx[n];
                    for (n=0; n<bytPxSeqEnd.length; n++)
                        bytPwSeq[nN++] = bytPxSeqEnd[n];
                }
                else {
                    // Without a password the frame is 5 + 3 = 8 bytes: the start ending in '(' is
                    // followed directly by ')' ETX BCC.
                    n = bytP1SeqBeg.length + bytPxSeqEnd.length;
                    bytPwSeq = new byte [n];
                    int nN = 0;
                    for (n=0; n<bytP1SeqBeg.length; n++)
                        bytPwSeq[nN++] = bytP1SeqBeg[n];
                    for (n=0; n<bytPxSeqEnd.length; n++)
                        bytPwSeq[nN++] = bytPxSeqEnd[n];
                }
            }
        } else {
            // Same layout and sizes as the P1 branch, built from the P2 start template.
            if (null != clnKtxt.bytPassPx) {
                n = bytP2SeqBeg.length
                    + clnKtxt.bytPassPx.length 
                    + bytPxSeqEnd.length;
                bytPwSeq = new byte [n];
                int nN = 0;
                for (n=0; n<bytP2SeqBeg.length; n++)
                    bytPwSeq[nN++] = bytP2SeqBeg[n];
                for (n=0; n<clnKtxt.bytPassPx.length; n++)
                    bytPwSeq[nN++] = clnKtxt.bytPassPx[n];
                for (n=0; n<bytPxSeqEnd.length; n++)
                    bytPwSeq[nN++] = bytPxSeqEnd[n];
            }
            else {
                n = bytP2SeqBeg.length + bytPxSeqEnd.length;
                bytPwSeq = new byte [n];
                int nN = 0;
                for (n=0; n<bytP2SeqBeg.length; n++)
                    bytPwSeq[nN++] = bytP2SeqBeg[n];
                for (n=0; n<bytPxSeqEnd.length; n++)
                    bytPwSeq[nN++] = bytPxSeqEnd[n];
            }
        }

        // Every path that reaches here has assigned bytPwSeq; the only path without a frame has
        // already returned.
        bytPwSeq[bytPwSeq.length - N_REV_POS_BCC] = EMU_Tools.calcBCC (1, bytPwSeq, true);
        
        try {
            clnKtxt.sioSend (bytPwSeq);
        }
        catch (Exception e) {   
            e.printStackTrace ();
            if (e.getMessage () != null && e.getMessage ().length () > 0)
                throw new EM7_Exception (
                    ERR_SIO_GLOBAL + " -> " + e.getMessage ());
            else
                throw new EM7_Exception (
                  ERR_SIO_GLOBAL + " -> " + e.toString ());
        }
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendPx ()' <-- done!");
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateSendPx
