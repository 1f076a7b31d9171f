package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_Toolkit;

import java.io.ByteArrayOutputStream;

/**
 * This is the base of request frames. Receiving one yields the response to send back, and sending
 * one may register it to await its reply.
 */
public abstract class EIT_C_CmdBaseReq
    extends EIT_C_CmdBase
{
    /**
     * process when receiving the request
     *
     * @param ktxtProc EIT_T_KoKo_Proc
     * @return EIT_C_CmdBaseRes
     * @throws Exception
     */
    public abstract EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
            throws Exception;

    /**
     * Befehl an Client senden
     * @param ktxtProc Object
     */
    public void processCmdSend(EIT_T_KoKo_Proc ktxtProc)
    throws Exception
    {
        if (ktxtProc == null)
            throw new NullPointerException();

        // Setze die Sequenznummer
        setSeqNumber(ktxtProc.getNextSeqNumber());

        // 2.2. erzeuge Bytearray
        byte[] bytData = getObjAsByteArr();

        // 2.3. Schreibe an Client
        ktxtProc.getOutCmdToIPT().write(bytData);

        // Setze auf Processingliste, falls eine Antwort erwartet wird
        if (nResCmd > 0)
            ktxtProc.getPoolOfCmdReq().put(this);
    }

    /**
     * set object by byte array
     *
     * @param bytRawdata byte[]
     * @throws Exception
     */
    public void setObjByByteArr(byte[] bytRawdata)
            throws Exception
    {
        if (bytRawdata == null)
            throw new NullPointerException();

        // Parses only once. Repeated calls are ignored until setBytRawData clears the flag.
        if (bImported)
            return;

        bImported = true;

        super.setHeadByByteArr(bytRawdata);
    }

    /**
     * set object to byte array
     *
     * @return byte[]
     * @throws Exception
     */
    public byte[] getObjAsByteArr()
            throws Exception
    {
        byte[] bytRes = (byte[])null;
        ByteArrayOutputStream resOut = null;

        // Laenge wird beim Export berechnet
        // und muss daher im Export gesetzt sein!
        // liegt hier einfach mindestens vor
        lLen = 8;

        // Header
        // ---------------------------------------
        resOut = new ByteArrayOutputStream();
        // The no-argument header adds ESC, giving 9 bytes for a bare request.
        resOut.write(super.getHeadAsByteArr());

        bytRes = resOut.toByteArray();

        return bytRes;
    }

    /**
     *
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone()
            throws CloneNotSupportedException
    {
        try
        {
            return EAO_Toolkit.getCopy(this);
        }
        catch (Exception eUnknown)
        {
            // Any copy failure is reported as CloneNotSupportedException, with the cause's text as
            // its message.
            throw new CloneNotSupportedException(eUnknown.toString());
        }
    }

    protected EIT_C_CmdBaseReq(String strCmd, int nReqCmd, int nResCmd)
    {
        super(strCmd, nReqCmd, nResCmd);
    }
}
