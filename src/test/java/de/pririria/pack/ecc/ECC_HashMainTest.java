package de.pririria.pack.ecc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** 'ECC_Hash FILE' prints the RIPEMD-160 digest of the file and its checksum. */
public class ECC_HashMainTest {

    @Test
    public void printsRipeMd160DigestOfFile() throws Exception {
        File f = File.createTempFile("ecchash", ".bin");
        f.deleteOnExit();
        Files.write(f.toPath(), "abc".getBytes("US-ASCII"));
        // main ends with System.exit: run it as its own program
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), ECC_Hash.class.getName(), f.getPath())
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), "US-ASCII");
        assertEquals(out, 0, p.waitFor());
        // RIPEMD-160("abc") = 8eb208f7e05d987a9b044a8e98c6b087f15a0bfc; its signed byte sum is -532
        assertTrue(out, out.contains("8E B2 08 F7 E0 5D 98 7A 9B 04 4A 8E 98 C6 B0 87 F1 5A 0B FC"));
        assertTrue(out, out.contains("mit Pruefsumme:-532"));
    }

    @Test
    public void digestOfBytesFrom0x80IsRipeMd160() throws Exception {
        // 70 bytes 0x80 .. 0xC5: one full 64-byte block and a tail of 6, all with the high bit set
        byte[] data = new byte[70];
        for (int n = 0; n < data.length; n++) {
            data[n] = (byte) (0x80 + n);
        }
        byte[] expected = java.util.HexFormat.of().parseHex("4f5f438a6a569fcecb3e78bf59a7d1a77ec59eb7");
        assertArrayEquals(expected, new ECC_Hash(data).getHashcode(ECC_Hash.N_HTYP_MD160));
    }
}
