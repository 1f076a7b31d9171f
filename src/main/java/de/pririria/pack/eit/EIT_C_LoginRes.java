/*
 * Carries the reply to a login request: a response byte, a two-byte reaction time and a
 * new-address string after the header. getObjAsByteArr writes these three fields with the header
 * from getHeadAsByteArr(false), and setObjByByteArr reads them back at offsets 8, 9 and 11, once
 * per object. processCmdRecv triggers the next request for response 1. processIptPrepare links the
 * process context only when the response is 1 and the context has no peer.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_LoginRes extends EIT_C_CmdBaseRes
{
    /**
     * Written as two bytes, so only values that fit two bytes survive the conversion; processing
     * the request fills it from the watchdog minimum or 20.
     */
    protected int nReactionTime = 0;
    protected String strNewAddress = null;

    /**
     * Lets subclasses send their own name and command code through the same layout.
     */
    protected EIT_C_LoginRes(String cmdName, int nCmd)
    {
        super(cmdName, nCmd);
    }

    public EIT_C_LoginRes()
    {
        super("Public-Login-Response", 16385);
    }

    public void setNewAddress(String newAddress)
    {
        this.strNewAddress = newAddress;
    }

    public int getNReactionTime()
    {
        return this.nReactionTime;
    }

    public void setNReactionTime(int newReactionTime)
    {
        this.nReactionTime = newReactionTime;
    }

    /**
     * Only stores the value; the response byte is written when getObjAsByteArr runs.
     */
    public void setNResponse(short newResponse)
    {
        this.nResponse = newResponse;
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream dataOut = null, resOut = null;
        byte[] bytRes = null;
        try
        {
            dataOut = new ByteArrayOutputStream();
            dataOut.write(EIT_T_Convert.cvrtToUINT08(nResponse));
            dataOut.write(EIT_T_Convert.cvrtToUINT16(nReactionTime));
            dataOut.write(EIT_T_Convert.cvrtToSTRARR(strNewAddress));
            // lLen is body size plus 8; for a one-byte response and two-byte reaction time it is
            // 11 plus the address field length.
            lLen = dataOut.size() + 8;
            resOut = new ByteArrayOutputStream();
            // Unlike the other commands, this one builds its header with the false flag.
            resOut.write(this.getHeadAsByteArr(false));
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
        if (bImported)
        {
            return;
        }
        bImported = true;
        debugHex("setObjByByteArr", bytRawdata);
        super.setHeadByByteArr(bytRawdata);
        int pos = 8;
        nResponse = EIT_T_Convert.cvrtFromUINT08(bytRawdata, pos);
        // The offsets advance by the field widths: the response uses one byte at 8, the reaction
        // time two bytes at 9 and 10, and the address starts at 11.
        pos++;
        nReactionTime = EIT_T_Convert.cvrtFromUINT16(bytRawdata, pos);
        pos += 2;
        strNewAddress = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
        debug("setObjByByteArr");
    }

    public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception
    {
        short resState = 1;
        if (1 == resState)
        {
            this.setObjByByteArr(bytRawData);
        }
        // resState is fixed at 1, so the body is always parsed; only response 1 triggers the next
        // request.
        if (1 == nResponse)
        {
            ktxtProc.triggerRequest(this.nCmd);
        }
    }

    public void debug(String strComment)
    {
        EAO_System.toDebug(3, headToString(strComment) +
                " response:0x" +
                Integer.toHexString(this.nResponse) +
                " reactionTme:" + this.nReactionTime +
                " newAdr:" + this.strNewAddress);
    }

    public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest) throws Exception
    {
        this.setObjByByteArr(this.bytRawData);
        if (this.nResponse != 1)
        {
            return;
        }
        // A successful login links the context only when it has no peer; otherwise nothing
        // changes.
        if (!ktxtProc.isWithoutPeer())
        {
            return;
        }
        ktxtProc.setLinked();
    }

    public Object clone() throws CloneNotSupportedException
    {
        EIT_C_LoginRes eitClone = new EIT_C_LoginRes();
        eitClone.bExported = bExported;
        eitClone.bImported = bImported;
        // The clone shares the raw byte array with this object.
        eitClone.bytRawData = bytRawData;

        eitClone.lLen = lLen;
        eitClone.nCmd = nCmd;
        eitClone.nResCmd = nResCmd;
        eitClone.nSeqNumber = nSeqNumber;
        eitClone.strCmd = strCmd;

        eitClone.nResponse = nResponse;

        eitClone.nReactionTime = nReactionTime;
        eitClone.strNewAddress = strNewAddress;

        return eitClone;
    }

}
