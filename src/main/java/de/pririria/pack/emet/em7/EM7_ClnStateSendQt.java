/*
 * Sends a six-byte sequence of ACK, three control characters, CR and LF, then reports the open as
 * done to the optional notifier. The three control characters come from the context and are
 * written into the reused sequence before each send. When lWaitBetweenSendChrQt is above zero, the
 * bytes go out one at a time with a pause between them; otherwise they go out in a single send.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateSendQt implements ESM_State, EM7_Finals {

    private EM7_ClientKtxt clnKtxt = null;

    //  Konstanten ...................................................................................................... 
    private byte[] bytQtSeq = {
        (byte) 0x06,                     // ACK
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x0D,                     // CR
        (byte) 0x0A                      // LF
    };
    
    //  Defines ......................................................................................................... 
    private static final int N_POS_V  = 1;
    private static final int N_POS_Z  = 2;
    private static final int N_POS_Y  = 3;

    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateSendQt.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateSendQt.STR.0001_Okay";

    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateSendQt (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateSendQt ()

    
    //  public Methoden f√ºr Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  Exception
    {
        byte[] bytHlp = new byte[1];
        clnKtxt.addLogLine ("'EM7_ClnStateSendQt ()' --> startet!");

        if (0 < clnKtxt.lWaitBeforeQt)
            Thread.sleep (clnKtxt.lWaitBeforeQt);

        // Positions differ from field order: position 1 takes the protocol char, position 2 the
        // baud rate char and position 3 the mode char.
        bytQtSeq[N_POS_V] = clnKtxt.bytQtProtCtrlChr;
        bytQtSeq[N_POS_Y] = clnKtxt.bytQtModeCtrlChr;
        bytQtSeq[N_POS_Z] = clnKtxt.bytQtBaudrateChr;

        try {
            // Six bytes get five pauses, because no pause follows the last byte.
            if (clnKtxt.lWaitBetweenSendChrQt > 0) {
                boolean bUseWaitBeforeSendChr = clnKtxt.bUseWaitBeforeSendChr;
                // Cleared for the byte-wise send and restored in the finally block, even when a
                // send or sleep fails.
                clnKtxt.bUseWaitBeforeSendChr = false;
                try {
                    for (int n=0; n<bytQtSeq.length; n++) {
                        bytHlp[0] = bytQtSeq[n]; 
                        clnKtxt.sioSend (bytHlp);
                        if (n < bytQtSeq.length - 1)
                            Thread.sleep (clnKtxt.lWaitBetweenSendChrQt);
                    }
                } finally {
                    clnKtxt.bUseWaitBeforeSendChr = bUseWaitBeforeSendChr;
                }
            } else { 
                clnKtxt.sioSend (bytQtSeq);
            }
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
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendQt ()' <-- done!");
        
        // openDone is reached only after a successful send, since any failure has already thrown.
        if (null != clnKtxt.em7IfNotifier)
            clnKtxt.em7IfNotifier.openDone (clnKtxt);
    
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateSendQt
