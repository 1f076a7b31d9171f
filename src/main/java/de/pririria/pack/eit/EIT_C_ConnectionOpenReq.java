/*
 * Turns a Connection-Open request into bytes and back, and answers it on the receiving side.
 * getObjAsByteArr joins the two address fields into one string behind the header, and
 * setObjByByteArr fills them from raw bytes, only once per object. processCmdRecv checks the
 * process context, parses bytRawData only when the context is linked, marks it connected and
 * returns a Connection-Open response with the outcome and the next sequence number.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

/**
 * Connection-Open request. Its body is one string field holding the destination address, followed by
 * the source address preceded by a 0x7f separator byte when one is set.
 */
public class EIT_C_ConnectionOpenReq extends EIT_C_CmdBaseReq
{
    /**
     * Both addresses are optional; a null or empty value leaves its part out of the serialised
     * string.
     */
    protected String strDestAdr = null;
    protected String strSourceAdr = null;

    public EIT_C_ConnectionOpenReq()
    {
        super("Connection-Open-Request", 36867,
                4099);
    }

    public byte[] getObjAsByteArr()
    {
        String strConnection = null;
        ByteArrayOutputStream dataOut = null, resOut = null;
        byte[] bytRes = null;
        try
        {
            // Starts empty, so with neither address set an empty string field is still written,
            // and with only a source the string begins with the separator.
            strConnection = new String();
            if (strDestAdr != null && strDestAdr.length() > 0)
            {
                strConnection = strDestAdr;
            }
            if (strSourceAdr != null && strSourceAdr.length() > 0)
            {
                // a source address is marked by a leading 0x7f separator byte
                strConnection = strConnection + (char) 0x7f + strSourceAdr;
            }
            dataOut = new ByteArrayOutputStream();
            dataOut.write(EIT_T_Convert.cvrtToSTRARR(strConnection));
            // Body size plus 8, the offset at which setObjByByteArr starts reading the body; it is
            // set before the header is built.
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
            // Any write failure is only printed, so the method then returns null.
            e.printStackTrace();
        }
        return bytRes;
    }

    public void setObjByByteArr(byte[] bytRawdata) throws Exception
    {
        // posSep stays -1 when a zero byte or the array end comes before any 0x7f, which means
        // only a destination is present.
        int posSep = -1;
        int i, pos = 8;
        if (bImported)
        {
            return;
        }
        bImported = true;
        debugHex("setObjByByteArr", bytRawdata);
        super.setHeadByByteArr(bytRawdata);
        // look for the 0x7f separator between destination and source address
        for (i = pos; i < bytRawdata.length; i++)
        {
            if (0x7f == bytRawdata[i])
            {
                posSep = i;
                break;
            }
            if (bytRawdata[i] == 0)
            {
                break;
            }
        }
        if (posSep == (-1))
        {
            strDestAdr = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
        }
        else
        {
            // Separator right at offset 8 means no destination: only the source is read and
            // strDestAdr keeps its previous value.
            if (posSep == pos)
            {
                strSourceAdr = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos + 1);
            }
            else
            {
                strSourceAdr = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, posSep + 1);
                // Body "AB", 0x7f, "C", 0 puts posSep at 10: the source is read from 11, then byte
                // 10 is zeroed so the destination read from 8 ends after "AB". This changes the
                // caller's array.
                bytRawdata[posSep] = 0;
                strDestAdr = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
            }
        }
        this.debug("setObjByByteArr");
    }

    public String getStrDestAdr()
    {
        return strDestAdr;
    }

    public void setStrDestAdr(String strDestAdr)
    {
        this.strDestAdr = strDestAdr;
    }

    public String getStrSourceAdr()
    {
        return strSourceAdr;
    }

    public void setStrSourceAdr(String strSourceAdr)
    {
        this.strSourceAdr = strSourceAdr;
    }

    public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception
    {
        int retVal = -1;
        short resState = 1;
        // When not linked the body is not parsed and the context is not marked connected, but a
        // response with 0 is still returned.
        if (!ktxtProc.isLinked())
        {
            resState = 0;
            ktxtProc.setStrLastError(this.getClass(), "process is not linked");
        }
        if (1 == resState)
        {
            this.setObjByByteArr(bytRawData);
            ktxtProc.setConnected();
        }
        EIT_C_ConnectionOpenRes response = new EIT_C_ConnectionOpenRes();
        response.setSeqNumber(ktxtProc.getNextSeqNumber());
        response.setNResponse(resState);
        return response;
    }

    public Object clone() throws CloneNotSupportedException
    {
        EIT_C_ConnectionOpenReq eitClone = new EIT_C_ConnectionOpenReq();

        eitClone.bExported = bExported;
        eitClone.bImported = bImported;
        // The clone holds the same raw byte array, not a copy, and copies bImported, so it will
        // not parse again.
        eitClone.bytRawData = bytRawData;

        eitClone.lLen = lLen;
        eitClone.nCmd = nCmd;
        eitClone.nResCmd = nResCmd;
        eitClone.nSeqNumber = nSeqNumber;
        eitClone.strCmd = strCmd;

        eitClone.strDestAdr = strDestAdr;
        eitClone.strSourceAdr = strSourceAdr;

        return eitClone;
    }

    public void debug(String strComment)
    {
        EAO_System.toDebug(3, headToString(strComment) + " dest:" + strDestAdr +
                " src:" + strSourceAdr);
    }

}
