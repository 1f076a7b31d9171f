/*
 * Response to the connection-close request (command 0x1004), carrying one result byte after the
 * header. On arrival, processCmdRecv or processIptPrepare parses the header and result once.
 * processCmdRecv moves a still-connected processor to linked and always calls triggerRequest with
 * this command code. processIptPrepare does both only while the processor is connected. For
 * sending, getObjAsByteArr builds the header plus the result byte, giving length 9, and the debug
 * output also shows the response value.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;

public class EIT_C_ConnectionCloseRes
    extends EIT_C_CmdBaseRes
{
    /**
     * process when receiving the response
     */
    public void processCmdRecv(EIT_T_KoKo_Proc ktxtProc)
    throws Exception
    {
        setObjByByteArr(bytRawData);

        // The processor moves to linked only if it is still connected; triggerRequest below runs
        // in either case.
        if (ktxtProc.isConnected())
            ktxtProc.setLinked();

        ktxtProc.triggerRequest(nCmd);
    }

    public byte[] getObjAsByteArr()
    {
        ByteArrayOutputStream dataOut = null;
        ByteArrayOutputStream resOut = null;
        byte[] bytRes = (byte[])null;

        try {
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
            // The header is built after lLen is set because it carries that value.
            resOut.write(this.getHeadAsByteArr());

            // Zusammensetzen
            // ---------------------------------------
            resOut.write(dataOut.toByteArray());                            // Daten
            debug("getObjAsByteArr");

            bytRes = resOut.toByteArray();
            debugHex("getObjAsByteArr", bytRes);
        }
        catch (Exception eUnknown)
        {
            // Errors are printed and null is returned instead of being thrown.
            eUnknown.printStackTrace();
        }
        return bytRes;
    }

    /**
     *
     * @param bytRawdata byte[]
     * @throws Exception
     */
    public void setObjByByteArr(byte[] bytRawdata)
    throws Exception
    {
    	if (bImported)
    		return;

		bImported = true;

		debugHex("setObjByByteArr", bytRawdata);

		// Header lesen
		// --------------------------------------------------------------------
		super.setHeadByByteArr(bytRawdata);
		// The result byte is read at index 8, directly after the 8-byte header.
		nResponse = EIT_T_Convert.cvrtFromUINT08(
				bytRawdata, 4 * 2);

		debug("setObjByByteArr");
	}

    /**
     *
     * @param strComment String
     */
    public void debug(String strComment) {
	 EAO_System.toDebug(3,
			    headToString(strComment) +
			    " reponse:0x" + Integer.toHexString(nResponse)
			    );
    }

    /**
     * Befehl vorbereiten
     */
    public void processIptPrepare(EIT_T_KoKo_Proc ktxtProc, EIT_C_CmdBaseReq eitRequest)
    throws Exception
    {
		setObjByByteArr(bytRawData);

		// Unlike processCmdRecv, a processor that is not connected returns here without triggering
		// the request or changing state.
		if (!ktxtProc.isConnected())
			return;

		ktxtProc.triggerRequest(nCmd);

		EAO_System.toDebug(
				3,
				"===> Connection Close");

		ktxtProc.setLinked();
	}

    /**
    *
    * @return Object
    * @throws CloneNotSupportedException
    */
   public Object clone()
   throws CloneNotSupportedException
   {
       EIT_C_ConnectionCloseRes eitClone = new EIT_C_ConnectionCloseRes();

       eitClone.bExported   = this.bExported;
       eitClone.bImported   = this.bImported;
       eitClone.bytRawData  = this.bytRawData;
       eitClone.lLen        = this.lLen;
       eitClone.nCmd        = this.nCmd;
       eitClone.nResCmd     = this.nResCmd;
       eitClone.nSeqNumber  = this.nSeqNumber;
       eitClone.strCmd      = this.strCmd;
       // Besides the base fields, nResponse is copied, so the clone serializes the same result.
       eitClone.nResponse   = this.nResponse;

       return eitClone;
   }

   // ************************************************************************

    public EIT_C_ConnectionCloseRes() {
        super("Connection-Close-Response", 0x1004);
    }
}
