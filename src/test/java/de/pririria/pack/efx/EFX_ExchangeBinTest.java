package de.pririria.pack.efx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Binary exchange as ESO_Pnl_Export saves: the payload goes to the file 1:1, the old file is kept as backup. */
public class EFX_ExchangeBinTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void saveKeepsBackupAndLoadGivesThePayloadBack() throws Exception {
        File f = new File(tmp.getRoot(), "export.bin");
        byte[] first = {1, 2, 3, (byte) 0xff};
        byte[] second = {9, 8};
        Vector v = new Vector();
        v.add(first);
        new EFX_ExchangeBin().save(f.getPath(), v, null);
        v.set(0, second);
        new EFX_ExchangeBin().save(f.getPath(), v, null);

        assertArrayEquals(second, (byte[]) new EFX_ExchangeBin().load(f.getPath()).get(0));
        File[] files = tmp.getRoot().listFiles();
        assertEquals(2, files.length);
        File bak = files[0].equals(f) ? files[1] : files[0];
        assertArrayEquals(first, (byte[]) new EFX_ExchangeBin().load(bak.getPath()).get(0));
    }

    @Test
    public void backupNameEqualToTheFileKeepsTheFile() throws Exception {
        File f = new File(tmp.getRoot(), "export.bin");
        byte[] first = {1, 2, 3};
        Vector v = new Vector();
        v.add(first);
        new EFX_ExchangeBin().save(f.getPath(), v, null);
        // the name already has an extension, so the backup name is the file's own name
        assertEquals("ren", de.pririria.pack.emu.EMU_BinFile.makeBak(f.getPath(),
            de.pririria.pack.emu.EMU_BinFile.EXT_ADD_IF_EMPTY, "bak", "del", "ren", "ex"));
        assertArrayEquals(first, (byte[]) new EFX_ExchangeBin().load(f.getPath()).get(0));
    }

    @Test
    public void wrongPayloadIsRefusedAndNothingWritten() throws Exception {
        File f = new File(tmp.getRoot(), "export.bin");
        Vector v = new Vector();
        v.add("kein byte[]");
        try {
            new EFX_ExchangeBin().save(f.getPath(), v, null);
            fail();
        } catch (EFX_Exception expected) {
            assertTrue(!f.exists());
        }
    }
}
