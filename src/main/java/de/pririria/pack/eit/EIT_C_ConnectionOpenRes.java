/*
 * Carries the reply to a Connection-Open request as a single response byte after the header.
 * setObjByByteArr reads that byte from offset 8, once per object, and getObjAsByteArr writes it
 * back. processCmdRecv and processIptPrepare both parse first and then update the process context:
 * the first always marks it connected and triggers the next request, while the second does so only
 * for response 1 on a linked context.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_ConnectionOpenRes extends EIT_C_CmdBaseRes
{

    public EIT_C_ConnectionOpenRes()
    {
        super("Connection-Open-Response", 4099);
    }

    public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception
    {
        // The response value is not checked here; the context is marked connected and the request
        // is triggered whatever the peer answered.
        this.setObjByByteArr(bytRawData);
        if (!ktxtProc.isConnected())
        {
            ktxtProc.setConnected();
        }

        ktxtProc.triggerRequest(this.nCmd);
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream dataOut = null, resOut = null;
        byte[] bytRes = null;
        try
        {
            dataOut = new ByteArrayOutputStream();
            dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse));

            // One response byte plus the 8 bytes that precede the body when parsed, so lLen is 9
            // when the conversion writes a single byte.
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
            // A failed write is only printed and null is returned.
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

        // bImported makes later calls return early, so the response read here stays fixed for this
        // object.
        this.nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);

        this.debug("setObjByByteArr");
    }

    public void debug(String strComment)
    {
        EAO_System.toDebug(3, headToString(strComment) + " reponse:0x" +
                Integer.toHexString(this.nResponse));
    }

    public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest) throws Exception
    {
        this.setObjByByteArr(this.bytRawData);
        // Only response 1 continues; any other value leaves the context unchanged.
        if (this.nResponse != 1)
        {
            return;
        }
        if (!ktxtProc.isLinked())
        {
            return;
        }
        // The request is triggered before the context is marked connected.
        ktxtProc.triggerRequest(this.nCmd);
        ktxtProc.setConnected();
    }

    public Object clone() throws CloneNotSupportedException
    {
        EIT_C_ConnectionOpenRes eitClone = new EIT_C_ConnectionOpenRes();

        eitClone.bExported = bExported;
        eitClone.bImported = bImported;
        // The raw byte array is shared with the clone rather than copied.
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
