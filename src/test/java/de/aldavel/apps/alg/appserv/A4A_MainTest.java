package de.aldavel.apps.alg.appserv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The application server as a user starts it: A4A_Main in its own process, stopped by ASS_MainStop; wrong arguments
 * print the numbered usage texts and end with the fail code.
 */
public class A4A_MainTest {

    @BeforeClass
    public static void loadTexts() throws Exception {
        Class.forName(A4A_Main.class.getName());   // registers A4A_Texte as A4A_Main does
    }

    private static Process start(File fLog, String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = A4A_Main.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(fLog).start();
    }

    /** Compares texts without umlauts: the child's console encoding depends on the locale. */
    private static String ascii(String str) {
        return str.replaceAll("[^\\x20-\\x7E]|\\?", "");
    }

    @Test(timeout = 30000)
    public void startsListensAndEndsOnQuit() throws Exception {
        File fLog = File.createTempFile("a4a", ".log");
        int nPort = A4A_ServerTest.freePort();
        Process p = start(fLog, "127.0.0.1", "21100", "2000", "127.0.0.1", String.valueOf(nPort), "2000", "3", "0");
        A4A_ServerTest.waitForServer(nPort);
        A4A_ServerTest.stopServer(nPort);
        assertTrue(p.waitFor(15, TimeUnit.SECONDS));
        assertEquals(A4A_Finals.EXIT_OKAY, p.exitValue());
        String strOut = new String(Files.readAllBytes(fLog.toPath()), "UTF-8");
        assertTrue(strOut, strOut.contains(A4A_Finals.VERSION));
        assertTrue(strOut, ascii(strOut).contains(ascii(A4A_ResTexte.getStringMw("A4A_Main.STR.Okay_END"))));
        assertTrue(strOut, strOut.contains(A4A_ResTexte.getStringMw("A4A_Main.STR.Okay_7") + nPort));
        fLog.delete();
    }

    @Test(timeout = 30000)
    public void wrongArgumentsPrintUsageAndFail() throws Exception {
        File fLog = File.createTempFile("a4a", ".log");
        Process p = start(fLog, "127.0.0.1", "port");
        assertTrue(p.waitFor(15, TimeUnit.SECONDS));
        assertEquals(A4A_Finals.EXIT_FAIL, p.exitValue());
        String strOut = ascii(new String(Files.readAllBytes(fLog.toPath()), "UTF-8"));
        // all numbered usage lines, up to the first missing number (at least the first)
        assertTrue(strOut, strOut.contains(ascii(A4A_ResTexte.getStringMw("A4A_Main.STR.Srv_FAIL_1").trim())));
        for (int n = 1; !A4A_ResTexte.getStringMw("A4A_Main.STR.Srv_FAIL_" + n).equals("A4A_Main.STR.Srv_FAIL_" + n); n++)
            assertTrue("line " + n, strOut.contains(ascii(A4A_ResTexte.getStringMw("A4A_Main.STR.Srv_FAIL_" + n).trim())));
        assertTrue(strOut, strOut.contains("A4A_Main [csHost csPort"));
        fLog.delete();
    }
}
