/*
 * Holds one protocol command and converts its fixed 8-byte header (command code, sequence number,
 * total length) to and from byte arrays. A received command keeps its raw bytes in bytRawData, and
 * the getters fill the cached fields from those bytes while the fields still hold -1. An outgoing
 * command sets the fields and calls getHeadAsByteArr to build the header, by default after an ESC
 * byte. Subclasses append a body and must set lLen before building the header. The hex and decimal
 * dump helpers write output only at debug level 3 or higher.
 */
package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class EIT_C_CmdBase
    implements Serializable
{
    /** Receive */
    protected static final int enum_received = -1;

    /** Send */
    protected static final int enum_to_send = +1;

    /** Daten */
    protected byte[] bytRawData    = null;

    /** Command */
    protected String strCmd        = "";

    /** Command */
    protected int nCmd = -1;

    /** Command */
    protected int nResCmd = -1;

    /** Sequenzielle Nummer des Commands (CURRENT) */
    protected short nSeqNumber  = -1;

    /** Länge des Commands */
    protected long lLen         = -1;

    /** Import Flag */
    protected boolean bImported  = false;

    /** Export Flag */
    protected boolean bExported = false;

    /**
     * Liest den 8-Byte-Header (Command, Sequenznummer, Länge)
     */
    public void setHeadByByteArr(byte[] bytRawdata)
    throws Exception
    {
        int nPos = 0;
        // Null input or input shorter than 8 bytes is ignored silently, and every header field
        // keeps its previous value.
        if ((bytRawdata == null) || (8 > bytRawdata.length))
            return;

        // CMD
        nCmd            = EIT_T_Convert.cvrtFromUINT16 (bytRawdata, nPos);
        // The command is read from offset 0, the sequence number from offset 2 (the position still
        // advances by 2) and the length from offset 4.
        nPos += 2;
        // Seq.Number
        nSeqNumber      = EIT_T_Convert.cvrtFromUINT08 (bytRawdata, nPos);
        nPos += 2;
        // Laenge
        lLen            = EIT_T_Convert.cvrtFromUINT32 (bytRawdata, nPos);
    }

    /**
     * Erzeugt den Header, optional mit vorangestelltem ESC
     */
    public byte[] getHeadAsByteArr(boolean bAddEsc)
    throws Exception
    {
        int nPos = 0;
        byte[] bytRawdata;

        // While lLen is still -1 and raw bytes exist, the fields are first reloaded from those
        // bytes, so a received command can re-emit its own header.
        if ((0 > lLen) && (bytRawData != null))
            setHeadByByteArr(bytRawData);

        // With ESC the array has 9 bytes and every field moves one position right; for example,
        // the length then starts at index 5 instead of 4.
        if (bAddEsc)
        {
            bytRawdata = new byte[9];
            bytRawdata[nPos] = 0x1B;
            nPos++;
        }
        else
            bytRawdata = new byte[8];

        // TCL-CMD
        EIT_T_Convert.setByteArrAt(                                         // 2 bytes
                bytRawdata,
                nPos,
                EIT_T_Convert.cvrtToUINT16(nCmd)
        );
        nPos += 2;

        // Seq.Number
        EIT_T_Convert.setByteArrAt(
                bytRawdata,                                                 // 2 bytes
                nPos,
                EIT_T_Convert.cvrtToUINT08(nSeqNumber)
        );
        nPos += 2;

        // Laenge
        EIT_T_Convert.setByteArrAt(                                         // 4 bytes
                bytRawdata,
                nPos,
                EIT_T_Convert.cvrtToUINT32(lLen)
        );

        return bytRawdata;
    }

    /**
     * This form always puts ESC first, and the subclasses' getObjAsByteArr use it, so their output
     * begins with 0x1B.
     */
    public byte[] getHeadAsByteArr()
    throws Exception
    {
        return getHeadAsByteArr(true);
    }

    public EIT_C_CmdBase()
    {
        super();
    }

    /**
     * For requests, nResCmd is the expected response command; the response base passes -1 here.
     */
    protected EIT_C_CmdBase(String strCmd, int nReqCmd, int nResCmd)
    {
        this();
        this.strCmd = strCmd;
        nCmd = nReqCmd;
        this.nResCmd = nResCmd;
    }

    public static boolean isRequest(byte[] byteData)
    {
        if ((byteData == null) || (1 > byteData.length))
            return false;

        // byteData[0] is sign-extended to int, so bit 0x1000 is set exactly when the first byte is
        // 0x80 or higher; 0x90 becomes 0xFFFFFF90 and gives true, while 0x10 gives false.
        if ((byteData[0] & 0x1000) == 0x1000)
            return true;
        return false;
    }

    /**
     * Prüft, ob die Rohdaten einen Request darstellen
     * @return boolean
     */
    public boolean isRequest()
    {
        return isRequest(bytRawData);
    }

    /** Hole Commando aus Byte-Array */
    public static int getCommand(byte[] byteData)
    {
        if ((byteData == null) || (8 > byteData.length))
            return -1;

        return EIT_T_Convert.cvrtFromUINT16(byteData, 0);
    }

    /** Hole Commando aus Command-Object */
    public int getCmd()
    {
        // The value is cached after the first successful read; if raw data is missing, -1 stays
        // and the next call tries again.
        if (nCmd < 0)
            nCmd = getCommand(bytRawData);

        return nCmd;
    }

    /** Hole Sequenz-Nummer aus Byte-Array */
    public static short getSequenzNo(byte[] byteData)
    {
        if ((byteData == null) || (8 > byteData.length))
            return -1;

        return EIT_T_Convert.cvrtFromUINT08(byteData, 2);
    }

    /** Hole Sequenz-Nummer aus Command-Object */
    public int getSeqNumber()
    {
        // Unlike getCmd, this re-reads the raw bytes on every call and overwrites any value from
        // setSeqNumber; without raw data it stores and returns -1.
        nSeqNumber = getSequenzNo(bytRawData);
        return nSeqNumber;
    }

    /** Hole Datenlänge aus Byte-Array */
    public static long getDataSize(byte[] byteData)
    {
        if ((byteData == null) || (8 > byteData.length))
            return -1;

        return EIT_T_Convert.cvrtFromUINT32(byteData, 4);
    }

    /** Hole Datenlänge aus Command-Object */
    public long getDataSize()
    {
        if (0 > lLen)
            lLen = getDataSize(bytRawData);

        return lLen;
    }

    /** Hole Nutzdatenlänge aus Byte-Array */
    public static long getPayloadSize(byte[] byteData)
    {
        if ((byteData == null) || (8 > byteData.length))
            return -1;

        // The length field counts the 8 header bytes, so the payload is that length minus 8; a
        // length of 9 gives one payload byte.
        return getDataSize(byteData) - 8;
    }

    /** Hole Nutzdatenlänge aus Command-Object */
    public long getPayloadSize()
    {
        return getPayloadSize(bytRawData);
    }

    /**
     * Löscht die gecachten Rohdaten
     */
    public void clrFiles()
    {
        // After this, the getters that read raw data return -1 unless their field is already
        // cached.
        bytRawData = null;
    }

    /**
     *
     * @param strComment String
     * @param bytData byte[]
     */
    public void debugHex(String strComment, byte[] bytData)
    {
        String  strOut          = "NULL";
        String  strPrefix       = "HEX: ";

        // Below debug level 3 the method returns before any conversion work.
        if (EAO_System.nDebLevel < 3) return;

        if (strComment != null)
            strPrefix = strComment;

        try
        {
            if (bytData != null)
            {
                ByteArrayOutputStream resOut = new ByteArrayOutputStream();
                EIT_T_OutputStreamToHex hexOut = new EIT_T_OutputStreamToHex(resOut);

                hexOut.write(bytData);

                // The dump text is collected in memory and decoded with the platform default
                // charset.
                strOut = new String(resOut.toByteArray());
            }

            EAO_System.toDebug(
                    3,
                    strPrefix + ": " + strCmd +
                            " [" +
                            strOut +
                            "]"
            );
        }
        catch (Exception eUnknown)
        {
            // Conversion errors are printed and never passed to the caller.
            eUnknown.printStackTrace();
        }
    }

    /**
    *
    * @param strComment String
    * @param bytData byte[]
    */
   public void debugDez(String strComment, byte[] bytData)
   {
       String  strOut          = "NULL";
       String  strPrefix       = "DEZ: ";

       // Same gate and output path as debugHex, but the bytes are written as decimal text.
       if (EAO_System.nDebLevel < 3) return;

       if (strComment != null)
       	strPrefix = strComment;

       try
       {
           if (bytData != null)
           {
               ByteArrayOutputStream resOut = new ByteArrayOutputStream();
               EIT_T_OutputStreamToDez dezOut = new EIT_T_OutputStreamToDez(resOut);

               dezOut.write(bytData);

               strOut = new String(resOut.toByteArray());
           }

           EAO_System.toDebug(
                   3,
                   strPrefix + ": " + strCmd +
                           " [" +
                           strOut +
                           "]"
           );
       }
       catch (Exception eUnknown)
       {
           eUnknown.printStackTrace();
       }
   }

   /**
    *
    * @param seqNumber short
    */
   public void setSeqNumber(short seqNumber)
   {
       this.nSeqNumber = seqNumber;
   }

   /**
    *
    * @return byte[]
    */
   public byte[] getBytRawData()
   {
       return bytRawData;
   }

   /**
    *
    * @param bytRawData byte[]
    */
   public void setBytRawData(byte[] bytRawData)
   {
       this.bytRawData = bytRawData;
       // Clearing bImported lets a subclass's next setObjByByteArr parse the new bytes instead of
       // returning early.
       this.bImported = false;
   }

   /**
    *
    * @return int
    */
   public int getResCmd()
   {
       return nResCmd;
   }


   /**
    * Debug-Ausgabe des Headers
    */
   public void debug(String strComment) {
	   EAO_System.toDebug(3, headToString(strComment));
   }

   /**
    * Header als Debug-Text
    */
   public String headToString(String strComment) {
	   String strPrefix = "DEBUG";

	   if (strComment != null)
	     strPrefix = strComment;

	   // Command and sequence number are shown in hex and the length in decimal, for example
	   // "DEBUG: X cde:0x9004 seq:0x1 len:8".
	   return strPrefix + ": " + strCmd +
		  " cde:0x" + Integer.toHexString(nCmd) +
		  " seq:0x" + Integer.toHexString(nSeqNumber) +
		  " len:" + Long.toString(lLen);
   }

   /**
    *
    * @return Object
    * @throws CloneNotSupportedException
    */
   public Object clone()
   throws CloneNotSupportedException
   {
       // The result is always this base class, never the runtime subclass, and it shares the same
       // raw byte array.
       EIT_C_CmdBase eitClone = new EIT_C_CmdBase();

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
}
