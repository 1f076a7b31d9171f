package de.pririria.pack.efx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * EFX_ExchangeCsvWithHeader, set up as its main does, loads a SELMA CSV file (header lines up
 * to the "buffer" line, then data rows without headline); saving is not supported by the class.
 */
public class EFX_ExchangeCsvWithHeaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String SELMA = "Zaehler;1APX0012345678\n"
            + "Kennzahl;1-1:1.29.0\n"
            + "buffer;2\n"
            + "2024-03-15 00:15:00;1.5;0\n"
            + "2024-03-15 00:30:00;2.25;8\n";

    private EFX_ExchangeCsvWithHeader newAsInMain() {
        EFX_ExchangeCsvWithHeader efx = new EFX_ExchangeCsvWithHeader();
        efx.setKeyBegData("buffer");
        efx.setNoHeadline(true);
        efx.setFrmTimeStamp("%Y-%M-%D %h:%m:%s");
        efx.setTrennDate('-');
        efx.setTrennTime(':');
        efx.setTrennGroup(' ');
        efx.setLineFeed("\n");
        return efx;
    }

    @Test
    public void loadsHeaderAndTypedColumnsThenRefusesToSave() throws Exception {
        File in = tmp.newFile("TEST_IN_SELMA.csv");
        Files.write(in.toPath(), SELMA.getBytes("ISO-8859-1"));
        EFX_ExchangeCsvWithHeader efx = newAsInMain();

        Vector v = efx.load(in.getPath());

        Vector header = (Vector) v.get(0);
        assertEquals(3, header.size());
        assertEquals("1-1:1.29.0", ((Vector) header.get(1)).get(1));
        Vector data = (Vector) v.get(1);
        // types guessed from the first data row: timestamp, double, long
        assertEquals("[7, 3, 2]", data.get(1).toString());
        Vector tab = (Vector) data.get(2);
        long[] stamps = (long[]) tab.get(0);
        assertEquals(2, stamps.length);
        assertEquals(15 * 60 * 1000L, stamps[1] - stamps[0]);
        assertArrayEquals(new double[] {1.5, 2.25}, (double[]) tab.get(1), 0.0);
        assertArrayEquals(new long[] {0, 8}, (long[]) tab.get(2));

        File out = new File(tmp.getRoot(), "TEST_OUT.csv");
        try {
            efx.save(out.getPath());
            fail("save is not implemented for CSV with header");
        } catch (EFX_Exception e) {
            assertEquals(EFX_ResTexte.getStringMw("STR_EFXERR_NOTIMPL"), e.getMessage());
        }
        assertFalse(out.exists());
    }

    @Test
    public void withoutTheBufferLineAllLinesAreHeader() throws Exception {
        Vector v = newAsInMain().convToVec("Zaehler;1\nKennzahl;2\n".getBytes("ISO-8859-1"), (EFX_Abort) null);
        assertEquals(2, ((Vector) v.get(0)).size());
        assertEquals(null, v.get(1));
    }

    @Test
    public void singleColumnDataIsReadLineByLine() throws Exception {
        Vector v = newAsInMain().convToVec("Zaehler;1\nbuffer;1\n1.5\n2.25\n".getBytes("ISO-8859-1"), (EFX_Abort) null);
        assertEquals(2, ((Vector) v.get(0)).size());
        Vector data = (Vector) v.get(1);
        assertEquals("[3]", data.get(1).toString());
        assertArrayEquals(new double[] {1.5, 2.25}, (double[]) ((Vector) data.get(2)).get(0), 0.0);
    }

    @Test(expected = EFX_Exception.class)
    public void emptyInputIsRefused() throws Exception {
        newAsInMain().convToVec(new byte[0], (EFX_Abort) null);
    }
}
