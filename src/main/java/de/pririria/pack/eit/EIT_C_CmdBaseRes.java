/*
 * Base class for response commands: an 8-byte header followed by one response-code byte, where 1
 * means OK, 0 means fail, and fail is the default. On receipt, processCmdRecv parses the raw bytes
 * once, and only while the processor reports a link or a connection. On send, getObjAsByteArr
 * computes the length, builds the header and appends the code, and processCmdSend writes the
 * result to the processor's output. A response never expects a further response.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_Toolkit;

import java.io.ByteArrayOutputStream;

public abstract class EIT_C_CmdBaseRes
    extends EIT_C_CmdBase
{
    public static final int N_RESCODE_OK                = 1;
    public static final int N_RESCODE_FAIL              = 0;
    public static final int N_CMD_UNKNOWN               = -1;

    /** Antwort-Value */
    protected int nResponse = N_RESCODE_FAIL;

    /**
     * process when receiving the response
     */
    public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
    throws Exception
    {
        if (ktxtProc == null)
            throw new NullPointerException();

        // When the processor is neither linked nor connected, the raw bytes stay unparsed and
        // nothing is reported.
        if (!ktxtProc.isLinkedOrConnected())
            return;

        setObjByByteArr(bytRawData);
    }

    /**
     * process when sending the response
     */
    public void processCmdSend(EIT_T_KoKo_Proc ktxtProc)
    throws Exception
    {
        if (ktxtProc == null)
            throw new NullPointerException();


        // 2.2. erzeuge Bytearray
        byte[] bytData = getObjAsByteArr();

        // 2.3. Schreibe an IPT
        ktxtProc.getOutCmdToIPT().write(bytData);
    }

    public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest)
    throws Exception
    {
        // Just default process
    }

    /**
     *
     * @param bytRawdata byte[]
     */
    public void setObjByByteArr(byte[] bytRawdata)
    throws Exception
    {
        if (bytRawdata == null)
            throw new NullPointerException();

        // bImported makes parsing run once per raw array; setBytRawData clears it again.
        if (bImported)
            return;

        bImported = true;

        super.setHeadByByteArr(bytRawdata);
    }

    /**
     *
     * @return byte[]
     */
    public byte[] getObjAsByteArr()
    throws Exception
    {
        byte[] bytRes = (byte[])null;
        ByteArrayOutputStream dataOut = null;
        ByteArrayOutputStream resOut = null;

        // Daten
        // ---------------------------------------
        dataOut = new ByteArrayOutputStream();
        dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse));

        // Laenge wird beim Export erst berechnet!
        // und muss daher im Export gesetzt sein!
        lLen = dataOut.size() + 8;

        // Header
        // ---------------------------------------
        resOut = new ByteArrayOutputStream();
        // lLen was set just above because the header copies it; with a single code byte the total
        // is 1 + 8 = 9.
        resOut.write(super.getHeadAsByteArr());

        // Zusammensetzen
        // ---------------------------------------
        resOut.write(dataOut.toByteArray());                            // Daten

        bytRes = resOut.toByteArray();

        return bytRes;
    }

    /**
     *
     * @return int
     */
    public int getNResponse() {
		return nResponse;
	}

    /**
     *
     * @param nNewResponse int
     */
	public void setNResponse(int nNewResponse) {
		this.nResponse = nNewResponse;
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
            // Any failure of the copy is rethrown as CloneNotSupportedException carrying its text.
            throw new CloneNotSupportedException(eUnknown.toString());
        }
    }

    protected EIT_C_CmdBaseRes(String strCmd, int nResCmd)
    {
        // Passing -1 as the expected response means processCmdSend never waits for an answer to a
        // response.
        super(strCmd, nResCmd, N_CMD_UNKNOWN);
    }
}
