package de.pririria.pack.eit;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * Extrahiert Messages und Objekte ins EIT-Format
 * 
 */
public class EIT_T_Convert
{
    /**
     * Kopiert ein UINT08-Array fester Groesse aus dem EIT-Nachrichten Array.<br>
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @param size
     *            Groesse des Arrays
     * @return byte[]
     * @throws Exception
     *             wird geworfen, wenn size > bArray.length.
     */
    public static byte[] cvrtFromFixArrUINT08(byte[] bArray, int pos, int size) throws Exception
    {
        byte[] bResult = new byte[size];

        if (size > bArray.length) throw new Exception();

        System.arraycopy(bArray, pos, bResult, 0, size);
        return bResult;
    }

    /**
     * Konvertiert String vom EIT-Nachrichten-Array in einen String.<br>
     * Jeder ASCII-Code ist ein Byte (Fuer Strings, die in der Schnittstelle als
     * null-terminiert Strings uerbrg.).
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @throws Exception
     *             wird geworfen, wenn ASCII-Code < 32 oder > 127.
     * @return String, bzw. null bei leerem String
     */
    public static String cvrtFromSTRARR(byte[] bArray, int pos) throws Exception
    {
        String result = new String();

        byte bTemp;
        int i = pos;
        while ((bArray[i]) != 0)
        {
            if ((32 > bArray[i]) || (bArray[i] > 127)) throw new Exception();

            bTemp = bArray[i];
            result = result + Character.toString((char)bTemp);
            i++;
        }

        if (result.length() == 0) result = null;

        return result;
    }

    /**
     * Konvertiert UINT08 byte (= nur 1 byte) vom EIT-Nachrichten Array in einen short.<br>
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @return short
     */
    public static short cvrtFromUINT08(byte[] bArray, int pos)
    {
        return (short)(bArray[pos] & 0xFF);
    }

    /**
     * Konvertiert UINT16 short vom EIT-Nachrichten Array in einen int.
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @return int
     */
    public static int cvrtFromUINT16(byte[] bArray, int pos)
    {
        int ts0 = bArray[pos] & 0xFF;
        int ts1 = bArray[pos + 1] & 0xFF;

        ts0 |= (ts1 << 8);

        return ts0;
    }

    /**
     * Konvertiert UINT32 long vom EIT-Nachrichten-Array in einen long.<br>
     * Gleichzeitige kommt es aufgrund der Nibbel-Sortierung zu einer
     * Reihenfolge-Veraenderung der Bytes. Entspricht Umwandlung von
     * Big-Nibbel-Order zu Little-Nibbel-Order.
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @return long
     */
    public static long cvrtFromUINT32(byte[] bArray, int pos) 
    {
        long ts0 = bArray[pos + 0] & 0xFF;
        long ts1 = bArray[pos + 1] & 0xFF;
        long ts2 = bArray[pos + 2] & 0xFF;
        long ts3 = bArray[pos + 3] & 0xFF;
        
        ts0 |= (ts1 << 8);
        ts0 |= (ts2 << 16);
        ts0 |= (ts3 << 24);

        return ts0;
    }

    /**
     * Konvertiert UINT64 long vom EIT-Nachrichten-Array in einen BigInteger.<br>
     * Gleichzeitige kommt es aufgrund der Nibbel-Sortierung zu einer
     * Reihenfolge-Veraenderung der Bytes. Entspricht Umwandlung von
     * Big-Nibbel-Order zu Little-Nibbel-Order.
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @return BigInteger
     */
    public static BigInteger cvrtFromUINT64(byte[] bArray, int pos)
    {
        byte[] bBigEndian = new byte[8];
        for (int i = pos, j = 7; j >= 0; i++, j--)
            bBigEndian[j] = bArray[i];

        return new BigInteger(1, bBigEndian);
    }

    /**
     * Konvertiert VarBYTEARR vom EIT-Nachrichten-Array in einen byte[]-Array.<br>
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @throws Exception
     *             wird geworfen, wenn size > bArray.length-pos.<br>
     * @return byte[]
     */
    public static byte[] cvrtFromVarBYTEARR(byte[] bArray, int pos) throws Exception
    {
        byte[] bResult = null;
        int size = (int)cvrtFromUINT32(bArray, pos);
        pos += 4;

        if (size > bArray.length - pos) throw new Exception();

        bResult = new byte[size];
        System.arraycopy(bArray, pos, bResult, 0, size);
        return bResult;
    }

    /**
     * Konvertiert VarSTRARR vom EIT-Nachrichten-Array in einen String[]-Array.<br>
     * 
     * @param bArray
     *            EIT-Nachrichten Array
     * @param pos
     *            Position im Array
     * @throws Exception
     *             wird geworfen, wenn size > bArray.length.<br>
     * @return String[]
     */
    public static String[] cvrtFromVarSTRARR(byte[] bArray, int pos) throws Exception
    {
        String[] strArrResult = null;

        int size = cvrtFromUINT16(bArray, pos);
        pos += 2;

        if (size > bArray.length) throw new Exception();

        strArrResult = new String[size];

        for (int i = 0; i < size; i++)
        {
            strArrResult[i] = cvrtFromSTRARR(bArray, pos);
            // leerer String wird als null geliefert, belegt aber das Null-Byte
            pos += (strArrResult[i] == null ? 0 : strArrResult[i].length()) + 1;
        }

        return strArrResult;
    }

    /**
     * Konvertiert byte[] zu einem EIT-Nachrichten UINT08-Array fester Groesse.<br>
     * 
     * @param bValue
     *            zu konvertierendes byte[]
     * @param size
     *            Groesse
     * @return byte[]
     */
    public static byte[] cvrtToFixArrUINT08(byte[] bValue, int size)
    {
        byte[] bResult = new byte[size];

        if (size > bValue.length) size = bValue.length;

        System.arraycopy(bValue, 0, bResult, 0, size);
        return bResult;
    }

    /**
     * Konvertiert String zum EIT-Nachrichten byte[].<br>
     * Jeder ASCII-Code ist ein byte (Fuer Strings, die in der Schnittstelle als
     * null-terminiert Strings uebrg. werden).
     * 
     * @param value
     *            zu konvertierender Main-String
     * @return byte[]
     */
    public static byte[] cvrtToSTRARR(String value)
    {
        byte[] bArray;
        if (value != null)
        {
            bArray = new byte[value.length() + 1];

            for (int i = 0; i < value.length(); i++)
            {
                char ch = value.charAt(i);
                bArray[i] = (byte)ch;
            }

            bArray[value.length()] = 0;
        }
        else
        {
            bArray = new byte[1];
            bArray[0] = 0;
        }

        return bArray;
    }

    /**
     * Konvertiert int zum EIT-Nachrichten byte (= nur 1 byte) fuer UINT08 (da nur 1 byte).<br>
     * 
     * @param nValue
     *            zu konvertierender int
     * @return byte[]
     */
    public static byte[] cvrtToUINT08(int nValue)
    {
        return EIT_T_Convert.cvrtToUINT08((short)nValue);
    }

    /**
     * Konvertiert short zum EIT-Nachrichten byte (= nur 1 byte) fuer UINT08 (da nur 1 byte).<br>
     * 
     * @param value
     *            zu konvertierender short
     * @return byte[]
     */
    public static byte[] cvrtToUINT08(short value)
    {
        byte[] bArray = new byte[1];

        bArray[0] = (byte)(value & 0xFF);

        return bArray;
    }

    /**
     * Konvertiert int zum EIT-Nachrichten-Array.<br>
     * 
     * @param value
     *            zu konvertierender int, fuer UINT16!
     * @return byte[]
     */
    public static byte[] cvrtToUINT16(int value)
    {
        byte[] bArray = new byte[2];

        bArray[0] = (byte)(value & 0xFF);
        bArray[1] = (byte)((value >> 8) & 0xFF);

        return bArray;
    }

    /**
     * Konvertiert long zum EIT-Nachrichten-Array.<br>
     * Gleichzeitige kommt es aufgrund der Nibbel-Sortierung zu einer
     * Reihenfolge-Veraenderung der Bytes. Entspricht Umwandlung von
     * Little-Nibbel-Order zu Big-Nibbel-Order.
     * 
     * @param value
     *            zu konvertierender long, fuer UINT32 !
     * @return byte[]
     */
    public static byte[] cvrtToUINT32(long value)
    {
        byte[] bArray = new byte[4];

        bArray[0] = (byte)(value & 0xFF);
        bArray[1] = (byte)((value >> 8) & 0xFF);
        bArray[2] = (byte)((value >> 16) & 0xFF);
        bArray[3] = (byte)((value >> 24) & 0xFF);

        return bArray;
    }

    /**
     * Konvertiert BigInteger zum EIT-Nachrichten-Array.<br>
     * Gleichzeitige kommt es aufgrund der Nibbel-Sortierung zu einer
     * Reihenfolge-Veraenderung der Bytes. Entspricht Umwandlung von
     * Little-Nibbel-Order zu Big-Nibbel-Order.
     * 
     * @param value
     *            zu konvertierender BigInteger, fuer UINT64 !
     * @return byte[]
     * @throws Exception
     */
    public static byte[] cvrtToUINT64(BigInteger value) throws Exception
    {
        byte[] bLittleEndian = new byte[8];

        byte[] bTemp = value.toByteArray();

        int off = (bTemp.length == 9 && bTemp[0] == 0) ? 1 : 0;

        if (8 < bTemp.length - off) throw new Exception();

        for (int i = off, j = bTemp.length - 1 - off; j >= 0; i++, j--)
            bLittleEndian[j] = bTemp[i];

        return bLittleEndian;
    }

    /**
     * Konvertiert byte[] zum EIT-Nachrichten-Array.<br>
     * 
     * @param bValue
     *            zu konvertierendes byte[], fuer VarBYTEARR !
     * @param size
     *            Groesse
     * @return byte[]
     */
    public static byte[] cvrtToVarBYTEARR(byte[] bValue, int size)
    {
        byte[] bResult = new byte[size + 4];

        if (bValue != null)
        {
            if (size > bValue.length) size = bValue.length;

            bResult = new byte[size + 4];

            byte[] bSize = EIT_T_Convert.cvrtToUINT32(size);
            System.arraycopy(bSize, 0, bResult, 0, 4);

            System.arraycopy(bValue, 0, bResult, 4, size);
        }
        else
        {
            bResult = new byte[4];

            byte[] bSize = EIT_T_Convert.cvrtToUINT32(0);
            System.arraycopy(bSize, 0, bResult, 0, 4);
        }

        return bResult;
    }

    /**
     * Konvertiert String[]-Array zum EIT-Nachrichten-Array.<br>
     * 
     * @param strArrValue
     *            zu konvertierendes String[], fuer VarSTRARR !
     * @param size
     *            Groesse
     * @return byte[]
     * @throws Exception
     */
    public static byte[] cvrtToVarSTRARR(String[] strArrValue, int size) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        if (size > strArrValue.length) throw new Exception();

        // Groesse des Arrays
        out.write(EIT_T_Convert.cvrtToUINT16(size));

        // Array selbst
        for (int i = 0; i < size; i++)
            out.write(EIT_T_Convert.cvrtToSTRARR(strArrValue[i]));

        return out.toByteArray();
    }

    /**
     * Schreibt das Array bResult in das Array bArray.<br>
     * Zusaetzliche Bounds-Checks.<br>
     * 
     * @param bArray
     *            Ziel-Array, worein sich bResult einfuegen soll.
     * @param pos
     *            Position in bArray.
     * @param bResult
     *            Array, das sich in bArray einfuegen soll.
     * @throws Exception
     *             wird geworfen, wenn Postion ausserhalb des bArray's.<br>
     *             (bzgl. pos + bResult.length > bArray.length).<br>
     */
    public static void setByteArrAt(byte[] bArray, int pos, byte[] bResult) throws Exception
    {
        if (pos + bResult.length > bArray.length) throw new Exception();

        System.arraycopy(bResult, 0, bArray, pos, bResult.length);
    }

}
