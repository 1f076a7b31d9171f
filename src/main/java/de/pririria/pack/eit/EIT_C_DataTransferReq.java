/*
 * Carries an application payload in a Data-Transfer request and delivers it on receipt.
 * setBytPayload caps outgoing payloads below 1024 bytes, getObjAsByteArr writes the payload as a
 * variable-length byte field after the header, and setObjByByteArr reads it back from offset 8,
 * only once per object. processCmdRecv parses bytRawData, passes the payload on only when the
 * process context is connected, and answers with a Data-Transfer response holding 1 or 0.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_DataTransferReq extends EIT_C_CmdBaseReq
{
    /**
     * Written to the debug line and copied by clone, but neither serialised nor parsed here.
     */
    protected short nStatus = 0;
    protected byte[] bytPayload = null;
    /**
     * Kept equal to the payload length by both setBytPayload and setObjByByteArr, and passed with
     * the payload when serialising.
     */
    protected int nSizePayload = 0;

    public EIT_C_DataTransferReq()
    {
        super("Data-Transfer-Request", 36869,
                4101);
    }

    public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception
    {
        short resState = 1;

        if (ktxtProc == null)
        {
            // With no context there is no response to send, so null is returned before anything is
            // parsed.
            return null;
        }

        // Parsing happens before the connection check, so the payload is read even when it is then
        // refused.
        this.setObjByByteArr(bytRawData);
        if (!ktxtProc.isConnected())
        {
            resState = 0;
            ktxtProc.setStrLastError(this.getClass(), "process is not connected");
        }
        if (1 == resState)
        {
            EAO_System.toDebug(5, "===> send Payload to application - bytes:" +
                    this.bytPayload.length);
            // With reflection enabled the payload goes back out through sendPayloadAsConnected;
            // otherwise it is written to the application.
            if (ktxtProc.isBReflection())
            {
                ktxtProc.sendPayloadAsConnected(bytPayload);
            }
            else
            {
                ktxtProc.writeConnPayloadToAPPL(this.bytPayload);
            }
        }
        EIT_C_DataTransferRes response = new EIT_C_DataTransferRes();
        response.setSeqNumber(ktxtProc.getNextSeqNumber());
        response.setNResponse(resState);
        return response;
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream dataOut = null, resOut = null;
        byte[] bytRes = null;
        try
        {
            dataOut = new ByteArrayOutputStream();
            dataOut.write(EIT_T_Convert.cvrtToVarBYTEARR(this.bytPayload, this.nSizePayload));

            // Body size plus the 8 bytes before the body on parse; set before the header is built.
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
            // Write failures are printed only and the method then returns null.
            e.printStackTrace();
        }
        return bytRes;
    }

    public void debug(String strComment)
    {
        EAO_System.toDebug(3, headToString(strComment) + " status:0x" +
                Integer.toHexString(this.nStatus) + " sizeData:" +
                this.nSizePayload);
    }

    public void setObjByByteArr(byte[] bytRawdata) throws Exception
    {
        if (bImported)
        {
            return;
        }
        bImported = true;
        debugHex("setObjByByteArr", bytRawdata);
        super.setHeadByByteArr(bytRawdata);
        int pos = 8;
        this.bytPayload = EIT_T_Convert.cvrtFromVarBYTEARR(bytRawdata, pos);
        // nSizePayload follows the parsed array's length, so it always matches the payload read.
        this.nSizePayload = this.bytPayload.length;
        this.debug("setObjByByteArr");
    }

    public byte[] getBytPayload()
    {
        return bytPayload;
    }

    public void setBytPayload(byte[] bNewPayload) throws Exception
    {
        // A 1023-byte payload is accepted and 1024 throws; a null argument fails with a
        // NullPointerException on length.
        if (bNewPayload.length >= 1024)
        {
            throw new Exception("size must be less than 1024");
        }
        this.bytPayload = bNewPayload;
        this.nSizePayload = this.bytPayload.length;
        // Clearing bExported means the object no longer counts as exported after the change.
        this.bExported = false;
    }

    public short getNStatus()
    {
        return nStatus;
    }

    public void setNStatus(short newStatus)
    {
        this.nStatus = newStatus;
        this.bExported = false;
    }

    public Object clone() throws CloneNotSupportedException
    {
        EIT_C_DataTransferReq eitClone = new EIT_C_DataTransferReq();

        eitClone.bExported = bExported;
        eitClone.bImported = bImported;
        eitClone.bytRawData = bytRawData;

        eitClone.lLen = lLen;
        eitClone.nCmd = nCmd;
        eitClone.nResCmd = nResCmd;
        eitClone.nSeqNumber = nSeqNumber;
        eitClone.strCmd = strCmd;

        // The clone shares the payload array and the raw data array with this object.
        eitClone.bytPayload = bytPayload;
        eitClone.nSizePayload = nSizePayload;
        eitClone.nStatus = nStatus;

        return eitClone;
    }

}
