package de.pririria.pack.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

/**
 * IEC-1107 frame checks that a profile or logbook read through KCS_Main rests on: STX at the
 * start, ETX before the BCC, BCC over all bytes after STX up to ETX.
 */
public class ETC_Frm1107FrameTest {

    private static byte[] read(String strName) throws Exception {
        return Files.readAllBytes(new File("stubs", strName).toPath());
    }

    private static String check(ETC_FrmRoot etc, byte[] byt) throws Exception {
        etc.validate(byt);
        ETC_Result res = etc.getEtcResult();
        assertEquals(res.getStrResult(), 4, res.getNResult());
        return res.getStrResult();
    }

    @Test
    public void logBookFrameNeedsStxAndEtx() throws Exception {
        byte[] byt = read("KCS_Test.LB");
        byt[0] = 'A';
        assertTrue(check(new ETC_Frm1107LogBook(), byt).endsWith("02 / 41"));
        byt = read("KCS_Test.LB");
        byt[byt.length - 2] = 0x04;
        assertTrue(check(new ETC_Frm1107LogBook(), byt).endsWith("03 / 04"));
        assertTrue(check(new ETC_Frm1107LogBook(), new byte[24]).endsWith("24"));
    }

    @Test
    public void loadProfileFrameChecksBcc() throws Exception {
        byte[] byt = read("KCS_Test.LP");
        byte bytBcc = byt[byt.length - 1];
        byt[byt.length - 1] ^= 0x01;
        String str = check(new ETC_Frm1107LoadProfile(), byt);
        assertTrue(str, str.endsWith(String.format("%02X / %02X", bytBcc, byt[byt.length - 1])));
        byt = read("KCS_Test.LP");
        byt[0] = 0x01;
        assertTrue(check(new ETC_Frm1107LoadProfile(), byt).endsWith("02 / 01"));
    }

    @Test
    public void valueWithoutUnitFailsAfterValueWithUnit() throws Exception {
        ETC_Frm1107Value etc = new ETC_Frm1107Value();
        etc.setStrUnit("kWh");
        etc.validate("12.5*kWh".getBytes());
        assertEquals(2, etc.getEtcResult().getNResult());
        check(etc, "13.5".getBytes());
    }

    @Test
    public void logBookListsFewOkEntriesOnceEach() throws Exception {
        ETC_Frm1107LogBook etc = new ETC_Frm1107LogBook();
        // a log line format: OBIS P.98, the data sets after it without OBIS
        ETC_Frm1107DataLine frm = new ETC_Frm1107DataLine();
        frm.setStrObis("P.98");
        frm.setStrObisMask(de.pririria.pack.eao.EAO_ObisHelper.getStrMaskNibbles("P.98"));
        for (int n = 1; n < 7; n++) {
            ETC_Frm1107DataSet ds = new ETC_Frm1107DataSet();
            ds.setNObisOption(1);
            frm.addVDataSetsFormat(ds);
        }
        etc.addVStdDataFormat(frm);
        etc.validate(read("KCS_Test.LB"));
        ETC_Result res = etc.getEtcResult();
        assertEquals(res.getStrResult(), 2, res.getNResult());
        Vector v = ((ETC_Result) res.getTreeChildren().elementAt(0)).getTreeChildren();
        assertEquals(v.toString(), 3, v.size());
        for (int n = 0; n < 3; n++) {
            assertTrue(v.toString(), v.elementAt(n).toString().contains("000" + (n + 1) + " ["));
        }
    }

    @Test
    public void resultTextComesFromThePackageBundle() {
        assertEquals(ResourceBundle.getBundle("de/pririria/pack/etc/ETC_Default").getString("ETC_Result.STR.ResultUnset"),
                new ETC_Result().getStrResult());
    }

    @Test
    public void copiedResultKeepsItsText() {
        ETC_Result res = new ETC_Result("abc", 3);
        ETC_Result copy = new ETC_Result(res);
        assertEquals("abc", copy.getStrResult());
        assertTrue(copy.equals(res));
    }
}
