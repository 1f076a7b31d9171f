/*
 * Assembles a command frame from the command fields in the client context and sends it after the
 * optional pre-command wait. The layout is SOH, command char, command number, STX, optional
 * address, '(' and optional data. An optional '*' and unit follow, then an optional ')' '(' and
 * password, then ')' ETX BCC. Each optional part is included only when its context field is
 * non-null. The frame size is computed first and must match the copy steps exactly.
 */
package de.pririria.pack.emet.em7;

import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;

public class EM7_ClnStateSendCmd implements ESM_State, EM7_Finals {

    private EM7_ClientKtxt clnKtxt = null;
    
    /**
     * Frame start template; positions 1 and 2 are overwritten on every call with the command
     * character and number.
     */
    private byte[] bytCmdSeqBeg = {
        (byte) 0x01,                     // SOH
        (byte) 0x00,                     // LSG
        (byte) 0x00,                     // NUM
        (byte) 0x02                      // STX
    };
    
    /**
     * Frame end template; its final 0x00 is the BCC slot, so the BCC is calculated while that byte
     * is still zero.
     */
    private byte[] bytCmdSeqEnd = {
        ')',
        (byte) 0x03,                     // ETX
        (byte) 0x00                      // BCC
    };
    
    //  Defines ......................................................................................................... 
    private static final int N_POS_CMD_CHR         = 1;
    private static final int N_POS_CMD_NUM         = 2;
    private static final int N_REV_POS_BCC         = 1; 
    
    //  Konstanten ...................................................................................................... 
    private static final String ERR_SIO_GLOBAL     = "EM7_ClnStateSendCmd.STR.0000_SioError";
    private static final String ERR_DONE_OK        = "EM7_ClnStateSendCmd.STR.0001_Okay";

    
    //  Konstruktoren ................................................................................................... 
    /**
     *  Constructor.
     *  @param  cK_asR  The client context.
     */
    public EM7_ClnStateSendCmd (EM7_ClientKtxt cK_asR) {
        
        clnKtxt = cK_asR;
        
    }   // EM7_ClnStateSendCmd ()

    
    //  public Methoden f√ºr Interface ESM_State ......................................................................... 
    public String doOneStep  (
        ESM_StateKtxt   stmKtxt
    ) throws  Exception
    {
        int  n;
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendCmd ()' --> startet!");

        if (0 < clnKtxt.lWaitBeforeCmd)
            Thread.sleep (clnKtxt.lWaitBeforeCmd);

        // compute the frame length
        
        n = bytCmdSeqBeg.length + bytCmdSeqEnd.length + 1;
        // Length: 4 start bytes + 3 end bytes + 1 for '(', plus each optional part. The unit adds
        // one more for '*' and the password two more for ')('. E.g. 3 address and 2 data bytes
        // give 4+3+1+3+2 = 13.
        if (null != clnKtxt.bytClnCmdAdr)
            n += clnKtxt.bytClnCmdAdr.length;
        if (null != clnKtxt.bytClnCmdData)
            n += clnKtxt.bytClnCmdData.length;
        if (null != clnKtxt.bytClnCmdUnit)
            n += clnKtxt.bytClnCmdUnit.length + 1;
        if (null != clnKtxt.bytPassP5)
            n += clnKtxt.bytPassP5.length + 2;
  
        // The copy below must fill exactly this length. Any added part needs a matching change to
        // both the size sum and the copy, or the index overruns or a zero byte is left over.
        byte[] bytCmdSeq = new byte [n];
        int nN = 0;
        
        bytCmdSeqBeg[N_POS_CMD_CHR] = clnKtxt.bytClnCmdChr;
        bytCmdSeqBeg[N_POS_CMD_NUM] = clnKtxt.bytClnCmdNum;

        for (n=0; n<bytCmdSeqBeg.length; n++)
            bytCmdSeq[nN++] = bytCmdSeqBeg[n];
        if (null != clnKtxt.bytClnCmdAdr)
            for (n=0; n<clnKtxt.bytClnCmdAdr.length; n++)
                bytCmdSeq[nN++] = clnKtxt.bytClnCmdAdr[n];
        // '(' is always written, even when neither address nor data is set.
        bytCmdSeq[nN++] = '(';
        if (null != clnKtxt.bytClnCmdData)
            for (n=0; n<clnKtxt.bytClnCmdData.length; n++)
                bytCmdSeq[nN++] = clnKtxt.bytClnCmdData[n];
        if (null != clnKtxt.bytClnCmdUnit) {
            bytCmdSeq[nN++] = '*';
            for (n=0; n<clnKtxt.bytClnCmdUnit.length; n++)
                bytCmdSeq[nN++] = clnKtxt.bytClnCmdUnit[n];
        }
        // A password closes the data bracket and opens a second one; the ')' from bytCmdSeqEnd
        // then closes the password bracket.
        if (null != clnKtxt.bytPassP5) {
            bytCmdSeq[nN++] = ')';
            bytCmdSeq[nN++] = '(';
            for (n=0; n<clnKtxt.bytPassP5.length; n++)
                bytCmdSeq[nN++] = clnKtxt.bytPassP5[n];
        }
        for (n=0; n<bytCmdSeqEnd.length; n++)
            bytCmdSeq[nN++] = bytCmdSeqEnd[n];

        // The last byte is the zero BCC slot copied from bytCmdSeqEnd, and it is replaced here by
        // the checksum.
        bytCmdSeq[bytCmdSeq.length - N_REV_POS_BCC] = 
            EMU_Tools.calcBCC (1, bytCmdSeq, true);
        
        try {
          
            clnKtxt.sioSend (bytCmdSeq);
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
        
        clnKtxt.addLogLine ("'EM7_ClnStateSendCmd ()' <-- done!");
        return ERR_DONE_OK;
        
    }   // doOneStep ()

}   // class EM7_ClnStateSendCmd
