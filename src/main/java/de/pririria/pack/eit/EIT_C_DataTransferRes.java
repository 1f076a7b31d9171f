/*
 * Carries the reply to a Data-Transfer request as one response byte after the header.
 * setObjByByteArr reads that byte from offset 8, once per object, and getObjAsByteArr writes it.
 * processCmdRecv triggers the next request only for response 1, and processIptPrepare also
 * requires the process context to be connected before it does so.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_DataTransferRes extends EIT_C_CmdBaseRes
{

    public EIT_C_DataTransferRes()
    {
        super("Data-Transfer-Response", 4101);
    }

    public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception
    {
        // resState is never changed before the check, so the raw data is always parsed.
        short resState = 1;

        if (1 == resState)
        {
            this.setObjByByteArr(bytRawData);
        }
        // Responses other than 1 end processing without touching the context.
        if (1 == nResponse)
        {
            ktxtProc.triggerRequest(this.nCmd);
        }
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream dataOut = null, resOut = null;
        byte[] bytRes = null;
        try
        {
            dataOut = new ByteArrayOutputStream();
            dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse));

            // One response byte plus the 8 bytes that precede the body on parse.
            lLen = dataOut.size() + 8;

            resOut = new ByteArrayOutputStream();
            resOut.write(this.getHeadAsByteArr());
            resOut.write(dataOut.toByteArray());
            debug("getObjAsByteArr");

            bytRes = resOut.toByteArray();
            debugHex("getObjAsByteArr", bytRes);
        }
        catch (Exception e)
        {
            // On failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return bytRes;
    }

    public void setObjByByteArr(byte[] bytRawdata) throws Exception
    {
        int pos = 8;
        if (bImported)
        {
            return;
        }
        bImported = true;

        debugHex("setObjByByteArr", bytRawdata);

        super.setHeadByByteArr(bytRawdata);

        // Later calls return at the bImported check, so this value is read only once per object.
        this.nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);

        this.debug("setObjByByteArr");
    }

    public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest) throws Exception
    {
        this.setObjByByteArr(this.bytRawData);
        if (this.nResponse != 1)
        {
            return;
        }
        // Unlike processCmdRecv, a successful response on an unconnected context triggers nothing.
        if (!ktxtProc.isConnected())
        {
            return;
        }
        ktxtProc.triggerRequest(this.nCmd);
    }

    public void debug(String strComment)
    {
        EAO_System.toDebug(3, headToString(strComment) + " reponse:0x" +
                Integer.toHexString(this.nResponse));
    }

    public Object clone() throws CloneNotSupportedException
    {
        EIT_C_DataTransferRes eitClone = new EIT_C_DataTransferRes();

        eitClone.bExported = bExported;
        eitClone.bImported = bImported;
        // The clone holds the same raw byte array reference.
        eitClone.bytRawData = bytRawData;

        eitClone.lLen = lLen;
        eitClone.nCmd = nCmd;
        eitClone.nResCmd = nResCmd;
        eitClone.nSeqNumber = nSeqNumber;
        eitClone.strCmd = strCmd;

        eitClone.nResponse = nResponse;

        return eitClone;
    }

}
