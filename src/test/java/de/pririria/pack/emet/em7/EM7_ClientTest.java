package de.pririria.pack.emet.em7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import de.aldavel.apps.koala.comserv.KCS_TestSupport;
import de.pririria.pack.esm.ESM_State;
import de.pririria.pack.esm.ESM_StateKtxt;
import de.pririria.pack.esm.ESM_StateMachine;
import de.pririria.pack.eco.ECO_Sio;
import de.pririria.pack.eco.ECO_SioComApi;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * EM7_Client's main reads a mode-D meter on a serial port; here the port is one end of a
 * socat pty pair and the IEC 62056-21 meter stand-in pushes its telegram on the other.
 */
public class EM7_ClientTest {

    @Test(timeout = 60000)
    public void modeDReadoutOnSerialPort() throws Exception {
        assumeTrue("socat is needed for the pseudo-terminal pair", KCS_TestSupport.hasSocat());
        try (KCS_TestSupport.MeterPty pty = new KCS_TestSupport.MeterPty(true)) {
            // the same settings as EM7_Client.main
            ECO_Sio ecoSio = new ECO_SioComApi();
            ecoSio.setBaudrate(Integer.valueOf(6));
            ecoSio.setAnzDatBits(Integer.valueOf(8));
            ecoSio.setParity(Integer.valueOf(0));
            ecoSio.setOsName(pty.strPort);
            ecoSio.sioOpen();
            try {
                EM7_Client em7Cl = new EM7_Client();
                em7Cl.setEcoSio(ecoSio);
                em7Cl.setNoDebug(true);
                em7Cl.getStdDataByModeD();
                EM7_StdData std = new EM7_StdData(em7Cl.getSrvRespLoad());
                assertEquals("12345678", EM7_StdData.getStrValue(std.getStdDataLineByAddress("1-0:0.0.0*255")));
                assertEquals("EXA", std.getStrFlagCode());
                assertEquals("KOALA-METER", std.getStrMeterTyp());
                assertEquals("001234.5", std.getThisAsEtcTlz(null).getStrValueByObis("1-0:1.8.0*255"));
            } finally {
                ecoSio.sioClose();
            }
        }
    }

    /** EM7_Client.main as a user starts it: own JVM in the folder of the pty pair, port COM1 */
    private static String runMain(File dir) throws Exception {
        Process p = KCS_TestSupport.startMain(EM7_Client.class, dir, "COM1", "em7.out");
        try {
            assertTrue("EM7_Client.main ends", p.waitFor(40, TimeUnit.SECONDS));
        } finally {
            p.destroyForcibly();
        }
        return new String(Files.readAllBytes(new File(dir, "em7.out").toPath()), "ISO-8859-1");
    }

    @Test(timeout = 120000)
    public void mainPrintsTheMeterValueAndEndsAfterAFailedRead() throws Exception {
        assumeTrue("socat is needed for the pseudo-terminal pair", KCS_TestSupport.hasSocat());
        try (KCS_TestSupport.MeterPty pty = new KCS_TestSupport.MeterPty(true)) {
            String strOut = runMain(pty.dir);
            assertTrue(strOut, strOut.matches("(?s).*\\n12345678\\r?\\n.*"));
        }
        // a mode-C meter pushes nothing: the read fails, the port is closed all the same
        try (KCS_TestSupport.MeterPty pty = new KCS_TestSupport.MeterPty(false)) {
            String strOut = runMain(pty.dir);
            assertTrue(strOut, strOut.contains("EM7_Exception"));
        }
    }

    @Test
    public void stdDataNeedsBeginAndEnd() throws Exception {
        EM7_StdData std = new EM7_StdData("\u00021.8.0(000001.0*kWh)\r\n2.8.0(000002.0*kWh)\r\n!\r\n\u0003X".getBytes("ISO-8859-1"));
        assertNotNull(std.getStdDataLineByAddress("1.8.0"));
        assertNotNull(std.getStdDataLineByAddress("2.8.0"));
        assertEquals(null, std.getStrFlagCode());
        try {
            new EM7_StdData("\u00021.8.0(000001.0*kWh)\r\n\u0003X".getBytes("ISO-8859-1"));
            fail("no end '!' CR LF");
        } catch (EM7_Exception e) {
            assertEquals("EM7_StdData.STR.0002_EndNotFound", e.getMessage());
        }
        try {
            new EM7_StdData("\u0002no data here!\r\n\u0003X".getBytes("ISO-8859-1"));
            fail("no '('");
        } catch (EM7_Exception e) {
            assertEquals("EM7_StdData.STR.0001_BeginNotFound", e.getMessage());
        }
    }

    /** One step of a machine run, as EM7_Client's states are: here it only takes some time */
    private static Vector slowSteps(int nCount) {
        Vector vec = new Vector();
        for (int i = 0; i < nCount; i++) {
            vec.addElement(new ESM_State() {
                public String doOneStep(ESM_StateKtxt core) throws Exception {
                    Thread.sleep(20);
                    return "ok";
                }
            });
        }
        return vec;
    }

    @Test(timeout = 60000)
    public void stateMachineAbortedRightAfterItsStart() throws Exception {
        for (int i = 0; i < 10; i++) {
            ESM_StateMachine stm = new ESM_StateMachine(slowSteps(100));
            stm.startMachine(0);
            assertTrue("abort " + i + " confirmed", stm.abortMachine(1500));
        }
    }
}
