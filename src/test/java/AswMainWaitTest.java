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
 * ASW_MainWait finds a running AS4ALG server and says so; wrong arguments give the usage text.
 */
public class AswMainWaitTest {

    static String runMain(String... args) {
        PrintStream psOld = System.out;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bos, true));
        try {
            ASW_MainWait.main(args);
        } finally {
            System.setOut(psOld);
        }
        return bos.toString();
    }

    @Test(timeout = 20000)
    public void findsRunningServer() throws Exception {
        ExecutorService exec = Executors.newCachedThreadPool();
        int nPort = A4A_ServerTest.freePort();
        Future<Boolean> run = A4A_ServerTest.startServer(exec, nPort);
        try {
            String strOut = runMain(A4A_ServerTest.HOST, String.valueOf(nPort), "1000");
            assertTrue(strOut, strOut.contains(ResourceBundle.getBundle("ASW_Texte").getString("STR_SERVER_OK")));
        } finally {
            A4A_ServerTest.stopServer(nPort);
            assertTrue(run.get(10, TimeUnit.SECONDS));
            exec.shutdownNow();
        }
    }

    @Test
    public void wrongArgumentsGiveUsage() {
        for (String[] args : new String[][] { { "localhost" }, { "localhost", "port" }, { "localhost", "1", "ms" } }) {
            String strOut = runMain(args);
            assertTrue(strOut, strOut.contains("ASW_MainWait [strHost nPort] [nTimeout]"));
            assertFalse(strOut, strOut.contains("wird an folgendem Netzwerkort gesucht"));
        }
    }
}
