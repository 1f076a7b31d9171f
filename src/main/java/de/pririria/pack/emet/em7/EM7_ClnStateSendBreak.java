/*
 * Sends a line break on the serial interface for lBreakDuration, then pauses for lBreakTrailer
 * before returning. Any failure, including one during the pause, is rethrown as an EM7_Exception
 * prefixed with ERR_SIO_GLOBAL.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateSendBreak implements ESM_State, EM7_Finals {

    private EM7_ClientKtxt clnKtxt = null;

    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateSendBreak.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateSendBreak.STR.0001_Okay";

    
    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateSendBreak (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateSendBreak ()

    
    //  public Methoden f√ºr Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  Exception
    {
        clnKtxt.addLogLine ("'EM7_ClnStateSendBreak ()' --> startet!");
        
        try {
              
            // The duration is held as a long in the context and narrowed to int for sioSendBreak.
            clnKtxt.sioSendBreak ((int) clnKtxt.lBreakDuration);
            // The trailer sleep is inside the try, so an interrupt during it is reported the same
            // way as a send error.
            Thread.sleep (clnKtxt.lBreakTrailer);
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
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendBreak ()' <-- done, including pause after break!");
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateSendBreak
