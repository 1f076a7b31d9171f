/*
 * Sends the fixed five-byte B0 frame, SOH 'B' '0' ETX plus BCC, after the optional pre-command
 * wait. After a successful send it clears bMeterNeedsB0, which EM7_ClnStateRecvP0 sets, unless
 * bAckFollowsB0 is set. Send failures are printed and rethrown as EM7_Exception with the
 * ERR_SIO_GLOBAL prefix.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateSendB0 implements ESM_State, EM7_Finals {

    private EM7_ClientKtxt clnKtxt = null;

    //  Definitionen .................................................................................................... 
    private byte[] bytB0Seq = {
        (byte) 0x01,                     // SOH
        'B',
        '0',
        (byte) 0x03,                     // ETX
        0x00
    };

    //  Defines ......................................................................................................... 
    private static final int N_POS_BCC = 4;
    
    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateSendB0.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateSendB0.STR.0001_Okay";

    
    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateSendB0 (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateSendB0 ()

    
    //  public Methoden fï¿½r Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  Exception
    {
        clnKtxt.addLogLine ("'EM7_ClnStateSendB0 ()' --> startet!");

        // A wait of zero or less skips the pause.
        if (0 < clnKtxt.lWaitBeforeCmd)
            Thread.sleep (clnKtxt.lWaitBeforeCmd);

        // The frame array is a field reused across calls, so the slot is reset to 0x00 before
        // calculating. This matches the zero-slot convention the receive states use when checking.
        bytB0Seq[N_POS_BCC] = 0x00;
        bytB0Seq[N_POS_BCC] = EMU_Tools.calcBCC (1, bytB0Seq, true);
        
        try {
          
            clnKtxt.sioSend (bytB0Seq);
            // With bAckFollowsB0 set, bMeterNeedsB0 stays true after the send.
            if (!clnKtxt.bAckFollowsB0)               // normal function
                clnKtxt.bMeterNeedsB0 = false;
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
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendB0 ()' <-- done!");
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateSendB0
