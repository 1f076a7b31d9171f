package de.pririria.pack.eao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The CRC16 of the SML transport and the OBIS code forms the readouts and profiles are keyed by. */
public class EAO_ToolkitCrcObisTest {

    private static final byte[] CHECK = "123456789".getBytes();

    @Test
    public void crc16X25OfSmlInOneAndInSeveralBlocks() {
        // CRC-16/X-25 check value of "123456789"
        assertEquals(0x906E, EAO_Toolkit.calcCRC16_B(CHECK));
        long l = EAO_Toolkit.calcCRC16_B_Init();
        l = EAO_Toolkit.calcCRC16_B_Next(l, "1234".getBytes());
        l = EAO_Toolkit.calcCRC16_B_Next(l, "56789".getBytes());
        assertEquals(9, (int) (l >>> 32));
        assertEquals(0x906E, EAO_Toolkit.calcCRC16_B_Exit(l));
        // bytes above 0x7F index the table like unsigned ones
        byte[] hi = {(byte) 0x1b, (byte) 0x1b, (byte) 0x1b, (byte) 0x1b, 0x01, 0x01, 0x01, 0x01, (byte) 0xff};
        assertTrue(EAO_Toolkit.calcCRC16_B(hi) >= 0 && EAO_Toolkit.calcCRC16_B(hi) <= 0xFFFF);
        assertFalse(EAO_Toolkit.calcCRC16_B(hi) == EAO_Toolkit.calcCRC16_B(new byte[] {0x1b, 0x1b, 0x1b, 0x1b, 1, 1, 1, 1, 0x7f}));
    }

    @Test
    public void obisCodeForms() {
        assertEquals("0100010800ff", EAO_ObisHelper.getStrObisNibbles("1-0:1.8.0*255").toLowerCase());
        // already in nibble form: unchanged
        assertEquals("0100010800ff", EAO_ObisHelper.getStrObisNibbles("0100010800ff"));
        assertArrayEquals(new byte[] {1, 0, 1, 8, 0, (byte) 0xff}, EAO_ObisHelper.toBytArray("0100010800ff"));
        assertTrue(EAO_ObisHelper.isEqual("1-0:1.8.0*255", "0100010800FF"));
        assertFalse(EAO_ObisHelper.isEqual("1-0:1.8.1*255", "0100010800ff"));
        assertEquals("01-00:0f.00.ff*ff|01-00:01.08.00*ff".substring(18),
                EAO_ObisHelper.getStrObisAtEnd("01-00:0f.00.ff*ff|01-00:01.08.00*ff"));
    }

    @Test
    public void replacedExtensionKeepsTheDot() {
        assertEquals("f.bak", EAO_String.getStrFilenameWithReplacedExt("f.txt", "bak"));
        assertEquals("f.bak", EAO_String.getStrFilenameWithReplacedExt("f.txt", ".bak"));
    }

    @Test
    public void negativeDoubleWithPrecision() {
        assertEquals("3.14", EAO_String.getStrForDouble(3.14159, 2));
        assertEquals("-3.14", EAO_String.getStrForDouble(-3.14159, 2));
        assertEquals("-0.50", EAO_String.getStrForDouble(-0.5, 2));
        assertEquals("0.00", EAO_String.getStrForDouble(-0.001, 2));
    }

    @Test
    public void unitPrefixFitsScaler() {
        EAO_PropEntry pe = new EAO_PropEntry("v", 2L);
        assertEquals("2.0 GW", EAO_UnitHelper.getStrValUnit(pe, EAO_Unit.N_EAO_UNIT_WATT, 9));
        assertEquals("2.0 PW", EAO_UnitHelper.getStrValUnit(pe, EAO_Unit.N_EAO_UNIT_WATT, 15));
        assertEquals("2.0 pW", EAO_UnitHelper.getStrValUnit(pe, EAO_Unit.N_EAO_UNIT_WATT, -12));
    }

    @Test
    public void xmlCompliantTextEscapesAmpersandAndQuotes() {
        assertEquals("a &amp; b &lt;c&gt; &quot;d&quot; &apos;e&apos;",
                EAO_String.getStrXmlCompliant("a & b <c> \"d\" 'e'"));
    }
}
