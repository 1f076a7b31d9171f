/*
 * Request that asks for the connection to be closed (command 0x9004, expected response 0x1004) and
 * has no body. On receipt, processCmdRecv checks that the processor is connected, then parses the
 * header and moves the processor to the linked state. In either case it returns a close response
 * with the next sequence number and a result of 1 or 0. getObjAsByteArr emits only the header,
 * with length 8.
 */
package de.pririria.pack.eit;

import java.io.ByteArrayOutputStream;

public class EIT_C_ConnectionCloseReq
    extends EIT_C_CmdBaseReq
{
    public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
    throws Exception
    {
        short resState = 1;

        // nur bei bestehender Verbindung
        if (!ktxtProc.isConnected())
        {
            // The failure is stored as the processor's last error, and the response still goes out
            // with result 0.
            resState = 0;
            ktxtProc.setStrLastError
                    (this.getClass(), "process is not connected")
            ;
        }

        if (1 == resState)
        {
            setObjByByteArr(this.bytRawData);
            ktxtProc.setLinked();
        }

        EIT_C_ConnectionCloseRes response = new EIT_C_ConnectionCloseRes();

        // The response takes a fresh sequence number from the processor rather than copying this
        // request's number.
        response.setSeqNumber(ktxtProc.getNextSeqNumber());
        response.setNResponse(resState);

        return response;
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream resOut = null;
        byte[] bytRes = (byte[])null;

        // Exceptions are printed and null is returned, so callers must handle a null array.
        try {
            // Laenge wird beim Export berechnet
            // und muss daher im Export gesetzt sein!
            lLen = 8;

            // 2. Header
            // ---------------------------------------
            resOut = new ByteArrayOutputStream();

            // 2.2. Header serialisieren
            resOut.write(getHeadAsByteArr());
            debug("getObjAsByteArr");
            bytRes = resOut.toByteArray();
            debugHex("getObjAsByteArr", bytRes);
        }
        catch (Exception eUnknown)
        {
            eUnknown.printStackTrace();
        }

        return bytRes;
    }

    /**
     *
     * @param bytRawdata byte[]
     */
    public void setObjByByteArr(byte[] bytRawdata)
    throws Exception
    {
        // There is no null check here; null raw data reaches setHeadByByteArr, which ignores it.
        if (bImported)
            return;

        bImported = true;

        debugHex("setObjByByteArr", bytRawdata);

        // Header lesen
        // --------------------------------------------------------------------
        super.setHeadByByteArr(bytRawdata);

        debug("setObjByByteArr");
    }

    /**
     *
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone()
    throws CloneNotSupportedException
    {
        // The copy is an instance of this class with the same field values, and it shares the raw
        // byte array.
        EIT_C_ConnectionCloseReq eitClone = new EIT_C_ConnectionCloseReq();

        eitClone.bExported   = this.bExported;
        eitClone.bImported   = this.bImported;
        eitClone.bytRawData  = this.bytRawData;
        eitClone.lLen        = this.lLen;
        eitClone.nCmd        = this.nCmd;
        eitClone.nResCmd     = this.nResCmd;
        eitClone.nSeqNumber  = this.nSeqNumber;
        eitClone.strCmd      = this.strCmd;

        return eitClone;
    }

    // ************************************************************************

    public EIT_C_ConnectionCloseReq()
    {
        super("Connection-Close-Request", 0x9004, 0x1004);
    }
}
