import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.aldavel.apps.alg.appserv.A4A_ServerTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * ASS_MainStop stops a running AS4ALG server with a QUIT packet; without a server it says so,
 * wrong arguments give the usage text.
 */
public class AssMainStopTest {

    static String runMain(String... args) {
        PrintStream psOld = System.out;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bos, true));
        try {
            ASS_MainStop.main(args);
        } finally {
            System.setOut(psOld);
        }
        return bos.toString();
    }

    @Test(timeout = 20000)
    public void stopsRunningServer() throws Exception {
        ExecutorService exec = Executors.newCachedThreadPool();
        int nPort = A4A_ServerTest.freePort();
        Future<Boolean> run = A4A_ServerTest.startServer(exec, nPort);
        A4A_ServerTest.waitForServer(nPort);
        runMain(A4A_ServerTest.HOST, String.valueOf(nPort));
        // look4Client returns true only when the interpreter was closed by the QUIT packet
        assertTrue(run.get(10, TimeUnit.SECONDS));
        exec.shutdownNow();
    }

    @Test
    public void noServerAndWrongArguments() throws Exception {
        String strOut = runMain(A4A_ServerTest.HOST, String.valueOf(A4A_ServerTest.freePort()), "500");
        assertTrue(strOut, strOut.contains(ResourceBundle.getBundle("ASS_Texte").getString("STR_NO_SERVER")));

        strOut = runMain("localhost");
        assertTrue(strOut, strOut.contains("ASS_MainStop [strHost nPort] [nTimeout]"));
        assertFalse(strOut, strOut.contains("wird beendet"));
    }
}
