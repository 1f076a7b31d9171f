/*
 * Handles the login request that opens a session: account and password strings after the header.
 * setObjByByteArr reads both, once per object, and getObjAsByteArr writes them. processCmdRecv
 * parses the body, checks the account against the context's account pool unless the context is
 * already linked or connected, and returns a login response. On success that response carries the
 * watchdog minimum as reaction time and the context becomes linked under the account name; any
 * other outcome gets reaction time 20 and puts the context into its error state.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_LoginReq extends EIT_C_CmdBaseReq
{
    protected String strAccount = null;
    protected String strPassword = null;

    public EIT_C_LoginReq()
    {
        super("Public-Login-Request", 49153, 16385);
    }

    /**
     * Lets subclasses reuse this parsing and login logic under another name and other command
     * codes.
     */
    protected EIT_C_LoginReq(String cmdName, int nCmd, int nCmdRes)
    {
        super(cmdName, nCmd, nCmdRes);
    }

    public EIT_C_CmdBaseRes processCmdRecv(EIT_T_KoKo_Proc ktxtProc) throws Exception
    {
        short resState = 1;
        if (ktxtProc == null)
        {
            return null;
        }
        if (1 == resState)
        {
            this.setObjByByteArr(bytRawData);
        }
        // A context that is already linked or connected gets 4 without any account check.
        if (ktxtProc.isLinkedOrConnected())
        {
            resState = 4;
        }
        else
        {
            // On a failed check, 2 means the account does not exist and 3 means it exists but the
            // password did not match; a passing check gives 1.
            if (!ktxtProc.getPoolOfAccounts().checkAccount(strAccount, strPassword))
            {
                if (!ktxtProc.getPoolOfAccounts().existAccount(strAccount))
                {
                    resState = 2;
                }
                else
                {
                    resState = 3;
                }
            }
            else
            {
                resState = 1;
            }
        }
        EIT_C_LoginRes response = new EIT_C_LoginRes();
        response.setSeqNumber(ktxtProc.getNextSeqNumber());
        response.setNResponse(resState);
        // The new address is always sent as an empty string.
        response.setNewAddress("");
        if (1 == resState)
        {
            // These steps run only when resState is 1, so only a successful login sets the
            // watchdog timeout, links the context and records the account.
            ktxtProc.setWatchdogTimeout();
            response.setNReactionTime(ktxtProc.getWatchdogMin());
            ktxtProc.setLinked();
            ktxtProc.setStrDeviceKz(strAccount);
        }
        else
        {
            // A failed login always reports a reaction time of 20 and sets the context's error
            // state.
            response.setNReactionTime(20);
            ktxtProc.setError();
        }
        return response;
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
        strAccount = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
        // skip the account string and its terminating zero byte
        pos += 1 + (this.strAccount != null ? this.strAccount.length() : 0);
        // For account "abc" the password starts at 8 + 1 + 3 = 12; a null account moves pos only
        // one byte, to 9.
        strPassword = EIT_T_Convert.cvrtFromSTRARR(bytRawdata, pos);
        debug("setObjByByteArr");
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream dataOut = null, resOut = null;
        byte[] bytRes = null;
        try
        {
            dataOut = new ByteArrayOutputStream();
            dataOut.write(EIT_T_Convert.cvrtToSTRARR(strAccount));
            dataOut.write(EIT_T_Convert.cvrtToSTRARR(strPassword));
            // Body holds both strings; the 8 matches the offset at which parsing starts the body.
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

    public void debug(String strComment)
    {
        EAO_System.toDebug(3, headToString(strComment) +
                " account:" + strAccount +
                " password:" + (strPassword != null ? "***" : null));
    }

    public void setStrAccount(String newAccount)
    {
        this.strAccount = newAccount;
        // Clearing bExported marks the object as changed since it was last exported;
        // setStrPassword does the same.
        this.bExported = false;
    }

    public void setStrPassword(String strPassword)
    {
        this.strPassword = strPassword;
        this.bExported = false;
    }

    public Object clone() throws CloneNotSupportedException
    {
        EIT_C_LoginReq eitClone = new EIT_C_LoginReq();
        eitClone.bExported = bExported;
        eitClone.bImported = bImported;
        // The clone shares the raw byte array with this object.
        eitClone.bytRawData = bytRawData;

        eitClone.lLen = lLen;
        eitClone.nCmd = nCmd;
        eitClone.nResCmd = nResCmd;
        eitClone.nSeqNumber = nSeqNumber;
        eitClone.strCmd = strCmd;

        eitClone.strAccount = strAccount;
        eitClone.strPassword = strPassword;

        return eitClone;
    }

}
