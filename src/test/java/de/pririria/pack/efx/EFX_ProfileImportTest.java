package de.pririria.pack.efx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import de.pririria.pack.eao.EAO_PropEntry;

/**
 * Load profile files as the application server imports them (A4A_ServerCmd_Tools tries SELMA CSV,
 * then MSCONS, on the file's bytes): each gives the tree period / names (OBIS, unit, scaler) / data.
 */
public class EFX_ProfileImportTest {

    private static final String SELMA = "capture_period;900\n"
            + "capture_objects\n"
            + "logical_name;1-1:1.29.0\n"
            + "scaler_unit\n"
            + "scaler;3\n"
            + "unit;30\n"
            + "buffer\n"
            + "1;15.03.2024 00:15:00;00;1.5\n"
            + "2;15.03.2024 00:30:00;08;2.25\n";

    private static final String MSCONS = "UNA:+.? '"
            + "UNB+UNOC:3+9900000000001:500+9900000000002:500+240315:1200+REF1++LG'"
            + "UNH+1+MSCONS:D:04B:UN:2.1a'BGM+7+MSG1+9'DTM+137:202403151200?+01:303'UNS+D'"
            + "NAD+DP'LOC+172+DE:0:87:DE0001234567890000000000000000001'"
            + "DTM+163:202403150000?+01:303'DTM+672:15:806'"
            + "LIN+1'PIA+5+1-1?:1.29.0:SRW'QTY+220:1.5:KWH'QTY+220:2.25:KWH'QTY+67:3:KWH'"
            + "UNT+14+1'UNZ+1+REF1'";

    @BeforeClass
    public static void registerBundle() {
        new EFX_ResTexte();
    }

    private static EAO_PropEntry child(Vector tree, String id) throws Exception {
        return ((EAO_PropEntry) tree.get(0)).getPropEntry(id);
    }

    private static EAO_PropEntry firstName(Vector tree) throws Exception {
        return (EAO_PropEntry) child(tree, "0-128:129.0.4*0").getVectorValue().get(0);
    }

    @Test
    public void selmaCsv() throws Exception {
        Vector tree = new EFX_ExchangeCsvSelma().convToVec(SELMA.getBytes("ISO-8859-1"), (EFX_Abort) null);
        assertEquals("900", child(tree, "0-128:129.0.3*0").getStrValue());
        assertEquals("1-1:1.29.0", firstName(tree).getPropEntry("0-128:129.1.1*0").getStrValue());
        assertEquals("30", firstName(tree).getPropEntry("0-128:129.1.2*0").getStrValue());
        Vector tab = (Vector) child(tree, "0-128:129.0.2*0").getVectorValue().get(2);
        long[] stamps = (long[]) tab.get(0);
        assertEquals(15 * 60 * 1000L, stamps[1] - stamps[0]);
        assertArrayEquals(new String[] {"00", "08"}, (String[]) tab.get(1));
        assertArrayEquals(new double[] {1.5, 2.25}, (double[]) tab.get(2), 0.0);
    }

    @Test
    public void selmaCsvWithScalerRowsBeforeLogicalName() throws Exception {
        String strSelma = "capture_period;900\n"
                + "capture_objects\n"
                + "scaler_unit\n"
                + "scaler;3\n"
                + "unit;30\n"
                + "logical_name;1-1:1.29.0\n"
                + "buffer\n"
                + "1;15.03.2024 00:15:00;00;1.5\n"
                + "2;15.03.2024 00:30:00;08;2.25\n";
        Vector tree = new EFX_ExchangeCsvSelma().convToVec(strSelma.getBytes("ISO-8859-1"), (EFX_Abort) null);
        assertEquals("1-1:1.29.0", firstName(tree).getPropEntry("0-128:129.1.1*0").getStrValue());
        assertEquals("30", firstName(tree).getPropEntry("0-128:129.1.2*0").getStrValue());
        assertEquals("3", firstName(tree).getPropEntry("0-128:129.1.3*0").getStrValue());
    }

    @Test
    public void msconsLoadProfile() throws Exception {
        Vector tree = new EFX_ExchangeUnEdiMscons().convToVec(MSCONS.getBytes("ISO-8859-1"), (EFX_Abort) null);
        assertEquals("900", child(tree, "0-128:129.0.3*0").getStrValue());
        Vector names = child(tree, "0-128:129.0.4*0").getVectorValue();
        EAO_PropEntry last = (EAO_PropEntry) names.get(names.size() - 1);
        assertEquals("0101011d00ff", last.getPropEntry("0-128:129.1.1*0").getStrValue().toLowerCase());
        // kWh of 1.29: unit Wh (30), scaler 3
        assertEquals("30", last.getPropEntry("0-128:129.1.2*0").getStrValue());
        assertEquals("3", last.getPropEntry("0-128:129.1.3*0").getStrValue());
        Vector tab = (Vector) child(tree, "0-128:129.0.2*0").getVectorValue().get(2);
        long[] stamps = (long[]) tab.get(0);
        assertEquals(3, stamps.length);
        assertEquals(15 * 60 * 1000L, stamps[2] - stamps[1]);
        assertArrayEquals(new double[] {1.5, 2.25, 3.0}, (double[]) tab.get(2), 0.0);
    }

    @Test
    public void eachConverterRefusesTheOtherFormat() throws Exception {
        // the server then tries the next converter
        assertNull(new EFX_ExchangeCsvSelma().convToVec(MSCONS.getBytes("ISO-8859-1"), (EFX_Abort) null));
        try {
            new EFX_ExchangeUnEdiMscons().convToVec(SELMA.getBytes("ISO-8859-1"), (EFX_Abort) null);
            fail("SELMA taken for MSCONS");
        } catch (Exception expected) {
            // no EDIFACT segments
        }
    }

    @Test
    public void msconsOfAnotherReleaseIsRefused() throws Exception {
        try {
            new EFX_ExchangeUnEdiMscons().convToVec(MSCONS.replace("D:04B:UN", "D:96A:UN").getBytes("ISO-8859-1"), (EFX_Abort) null);
            fail("release 96A accepted");
        } catch (Exception e) {
            assertEquals(true, e.getMessage().startsWith(
                    EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNH_noMSCONSmessage")));
        }
    }
}
