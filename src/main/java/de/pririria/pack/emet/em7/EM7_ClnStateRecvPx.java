/*
 * Receives the meter's reply to a sent command and records the outcome in the client context. A
 * single ACK byte sets bSrvResp, and any other single byte clears it; both keep bSrvClose false. A
 * five-byte reply must pass a BCC check, then clears bSrvResp and sets bSrvClose. On close, the
 * state machine's index is moved to the size of its state list. The raw reply is stored in
 * bytSrvResp only when the step succeeds.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateRecvPx implements ESM_State, EM7_Finals {

    private EM7_ClientKtxt clnKtxt = null;

    //  Defines ......................................................................................................... 
    private static final int N_MINTORECV = 1;
    private static final int N_MAXTORECV = 5;
    
    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateRecvPx.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateRecvPx.STR.0001_Okay";
    private static final String ERR_BCC            = "EM7_ClnStateRecvPx.STR.0002_BccError";

    
    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateRecvPx (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateRecvPx ()

    
    //  public Methoden f√ºr Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  EM7_Exception
    {        
        byte[] bytRecvPx = (byte[]) null;
        
        clnKtxt.addLogLine ("'EM7_ClnStateRecvPx ()' --> startet!");

        try {
  
            // Passes 1 and 5 as extra arguments along with the ETX terminator; these are the only
            // two lengths handled below.
            bytRecvPx = clnKtxt.sioRecv (
                clnKtxt.lToutFirst, 
                clnKtxt.lToutNext, 
                CONST_ETX,                                   // ETX
                (byte) 0x00, 
                false, 
                stmKtxt,
                N_MINTORECV,
                N_MAXTORECV);
              
            // Check size
            int n = bytRecvPx.length;
              
            // Valid responses are a single acknowledge byte or a 5 byte frame with BCC
            if (n == N_MAXTORECV) {
                  
                // Check BCC 
                byte bytBCC_Ori = bytRecvPx[n-1];
                // Zeroes the BCC slot before recalculation. On success it is not restored, so
                // bytSrvResp ends in 0x00 for a five-byte reply.
                bytRecvPx[n-1]  = (byte) 0x00;
                byte bytBCC_New = EMU_Tools.calcBCC (1, bytRecvPx, true);
                if (bytBCC_Ori != bytBCC_New)
                    throw new Exception (ERR_BCC);
                
                clnKtxt.bSrvResp = false;                         
                clnKtxt.bSrvClose = true;
            }
                
            // Replies of two to four bytes match neither branch, leaving bSrvResp and bSrvClose at
            // whatever values they held before.
            if (n == N_MINTORECV) {
                if (CONST_ACK == bytRecvPx[0])               // ACK
                    clnKtxt.bSrvResp = true;
                else
                    clnKtxt.bSrvResp = false;
                  
                clnKtxt.bSrvClose = false;
            }
                
        }
        
        catch (Exception e) {   
            // Uses the exception text when present, otherwise toString, so the wrapped message
            // still names the exception type.
            if (e.getMessage () != null && e.getMessage ().length () > 0)
                throw new EM7_Exception (
                    ERR_SIO_GLOBAL + " -> " + e.getMessage ());
            else
                throw new EM7_Exception (
                    ERR_SIO_GLOBAL + " -> " + e.toString ());
        }
        
        clnKtxt.addLogLine ("'EM7_ClnStateRecvPx ()' <-- done!");
        if (clnKtxt.bSrvClose)
            stmKtxt.setState (stmKtxt.getStateList ().size ());
        clnKtxt.bytSrvResp = bytRecvPx;
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateRecvPx
