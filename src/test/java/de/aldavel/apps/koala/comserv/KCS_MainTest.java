package de.aldavel.apps.koala.comserv;

import static de.aldavel.apps.koala.comserv.KCS_TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;
import de.pririria.pack.eco.ECO_ProtoSuiteAdapter;
import de.pririria.pack.eit.EIT_IptTest;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_ResTexte;
import de.pririria.pack.ett.ETT_BmInfoBox;
import de.pririria.pack.ett.ETT_DevIdBox;
import de.pririria.pack.ett.ETT_ResTexte;
import de.pririria.pack.ett.ETT_SmlTools;
import de.pririria.pack.ett.ETT_TaurusBox;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;
import de.pririria.pack.etc.ETC_TlzResStdData;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * KCS_Main started as a user starts it; IEC-1107 request / get / abort as the application
 * server sends them, in TEST mode (./KCS_Test.*) and over the serial meter stand-in (socat pty);
 * an SML read over TCP and KCS's SML server mode; the IP-T command.
 */
public class KCS_MainTest {

    private static final ResourceBundle RES = ResourceBundle.getBundle("de/aldavel/apps/koala/comserv/KCS_Default");

    private static String out(File dir) throws Exception {
        return new String(Files.readAllBytes(new File(dir, "kcs.out").toPath()), "UTF-8");
    }

    private static void checkStdData(EPOS_Response r) throws Exception {
        assertNull(r.getStrText(), r.getStrText());
        assertTrue(r.getBFlag());
        ETC_TlzResStdData tlz = (ETC_TlzResStdData) r.getObjLoad();
        assertEquals("001234.5", tlz.getStrValueByObis("1-0:1.8.0*255"));
        assertEquals("kWh", tlz.getStrUnitByObis("1-0:1.8.0*255"));
        assertEquals("12345678", tlz.getStrValueByObis("1-0:0.0.0*255"));
    }

    private static void checkProfile(EPOS_Response r) throws Exception {
        assertNull(r.getStrText(), r.getStrText());
        String strLp = new String((byte[]) r.getObjLoad(), "ISO-8859-1");
        assertTrue(strLp, strLp.contains("P.01(0101215000000)(08)(15)(2)(1.5)(kW)(2.5)(kvar)\r\n(0.120)(0.040)"));
        assertTrue(strLp, strLp.contains("P.01(0101215030000)(00)(15)(2)") && strLp.contains("(0.232)(0.068)"));
    }

    @Test(timeout = 60000)
    public void testModeReadsStandardDataAndProfile() throws Exception {
        File dir = newTestDir();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "TEST", "localhost", String.valueOf(nPort), "5", "5000", "1");
        try {
            waitForPort(nPort, 20000);
            assertTrue(out(dir), out(dir).contains(RES.getString("KCS_Main.STR.Okay_7C")));
            checkStdData(requestAndGet(nPort, newSuite(0, null)));
            checkProfile(requestAndGet(nPort, newSuite(3, null)));
        } finally {
            p.destroy();
        }
    }

    @Test(timeout = 60000)
    public void commandStateOfRequestGetAbort() throws Exception {
        File dir = newTestDir();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "TEST", "localhost", String.valueOf(nPort));
        try {
            waitForPort(nPort, 20000);
            ECO_ProtoSuiteAdapter ps = newSuite(3, null);
            String strNoReq = RES.getString("KCS_ComServCmd_GetIec1107.STR.ErrNoReqBeforeGet");
            // get or abort before any request
            assertEquals(strNoReq, cmd(nPort, N_CMD_GET, false, ps).getStrText());
            assertEquals(strNoReq, cmd(nPort, N_CMD_ABORT, false, ps).getStrText());
            // a second request without reset while the first job is not fetched yet is refused
            assertNull(cmd(nPort, N_CMD_REQ, false, ps).getStrText());
            assertEquals(RES.getString("KCS_ComServCmd_GetIec1107.STR.ErrThrRunning"),
                    cmd(nPort, N_CMD_REQ, false, ps).getStrText());
            // a get with another suite (other unique id) is no get of this request
            assertEquals(strNoReq, cmd(nPort, N_CMD_GET, false, newSuite(3, null)).getStrText());
            // the request with reset replaces it and its result comes back once
            checkProfile(requestAndGet(nPort, ps));
            assertEquals(strNoReq, cmd(nPort, N_CMD_GET, false, ps).getStrText());
            // an unsupported task ends the job with its error text
            EPOS_Response r = requestAndGet(nPort, newSuite(7, null));
            assertTrue(String.valueOf(r.getStrText()),
                    r.getStrText().contains(RES.getString("KCS_ComServCmd_GetIec1107.STR.ErrTaskNotSupported")));
        } finally {
            p.destroy();
        }
    }

    @Test(timeout = 60000)
    public void requestWithoutIec1107SettingsEndsWithProtocolError() throws Exception {
        File dir = newTestDir();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "TEST", "localhost", String.valueOf(nPort));
        try {
            waitForPort(nPort, 20000);
            // a suite without 1107 settings: the job ends and its pickup hands out the error text
            EPOS_Response r = requestAndGet(nPort, new ECO_ProtoSuiteAdapter());
            assertEquals(RES.getString("KCS_ComServCmd.STR.ErrProtocolNotSup"), r.getStrText());
            assertTrue(r.getBFlag());
        } finally {
            p.destroy();
        }
    }

    @Test(timeout = 60000)
    public void smlAbortWithoutSuiteEndsTheRunningJob() throws Exception {
        File dir = Files.createTempDirectory("kcs").toFile();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "localhost", String.valueOf(nPort));
        try {
            waitForPort(nPort, 20000);
            ECO_ProtoSuiteAdapter ps = newSmlSuite(freePort());
            ((EST_MetaBox) ps.getPropsSmlAsObj()).setRunAsServer(true);
            assertNull(cmd(nPort, N_CMD_SML_REQ, true, ps).getStrText());
            // an abort without a suite ends everything, so a new request is not refused as running
            assertTrue(cmd(nPort, N_CMD_SML_ABORT, false, null).getBFlag());
            assertNull(cmd(nPort, N_CMD_SML_REQ, false, ps).getStrText());
            assertTrue(cmd(nPort, N_CMD_SML_ABORT, false, ps).getBFlag());
        } finally {
            p.destroy();
        }
    }

    @Test(timeout = 90000)
    public void serialMeterStandIn() throws Exception {
        assumeTrue("socat is needed for the pseudo-terminal pair", hasSocat());
        try (MeterPty pty = new MeterPty(false)) {
            File dir = Files.createTempDirectory("kcs").toFile();
            int nPort = freePort();
            Process p = startKcsMain(dir, pty.strPort, "localhost", String.valueOf(nPort));
            try {
                waitForPort(nPort, 20000);
                assertTrue(out(dir), out(dir).contains(RES.getString("KCS_Main.STR.Okay_7B")));
                checkStdData(requestAndGet(nPort, newSuite(0, pty.strPort)));
                checkProfile(requestAndGet(nPort, newSuite(3, pty.strPort)));
            } finally {
                p.destroy();
            }
        }
    }

    @Test(timeout = 90000)
    public void smlReadOverTcp() throws Exception {
        byte[] bytTestSml = Files.readAllBytes(new File(DIR_STUBS, "KCS_Test.SML").toPath());
        // TEST mode: the answer comes from ./KCS_Test.SML
        File dir = newTestDir();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "TEST", "localhost", String.valueOf(nPort));
        try {
            waitForPort(nPort, 20000);
            EPOS_Response r = requestAndGet(nPort, newSmlSuite(freePort()), N_CMD_SML_REQ, N_CMD_SML_GET);
            assertNull(r.getStrText(), r.getStrText());
            assertArrayEquals(bytTestSml, ((EST_MetaBox) r.getObjLoad()).getRawRes());
        } finally {
            p.destroy();
        }
        // a device on this machine answers the SML request over TCP with the same file
        try (ServerSocket ss = new ServerSocket(0)) {
            final byte[][] bytReq = new byte[1][];
            Thread thrDevice = new Thread(() -> {
                try (Socket s = ss.accept()) {
                    byte[] byt = new byte[4096];
                    int n = s.getInputStream().read(byt);
                    bytReq[0] = java.util.Arrays.copyOf(byt, n);
                    s.getOutputStream().write(bytTestSml);
                    s.getOutputStream().flush();
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thrDevice.start();
            nPort = freePort();
            p = startKcsMain(dir, null, "localhost", String.valueOf(nPort));
            try {
                waitForPort(nPort, 20000);
                EPOS_Response r = requestAndGet(nPort, newSmlSuite(ss.getLocalPort()), N_CMD_SML_REQ, N_CMD_SML_GET);
                assertNull(r.getStrText(), r.getStrText());
                assertArrayEquals(bytTestSml, ((EST_MetaBox) r.getObjLoad()).getRawRes());
                // the request went out in the SML transport frame
                assertTrue(EST_SmlTools.hasValidSmlFrame(bytReq[0]));
            } finally {
                p.destroy();
            }
        }
    }

    private static Socket connect(int nPort, long lTout) throws Exception {
        long lEnd = System.currentTimeMillis() + lTout;
        while (true) {
            try {
                return new Socket(HOST, nPort);
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > lEnd) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test(timeout = 60000)
    public void smlServerModeAnswers() throws Exception {
        new ETT_ResTexte();
        new EST_ResTexte();
        byte[] bytAnswer = Files.readAllBytes(new File(DIR_STUBS, "KCS_Test.SML").toPath());
        File dir = Files.createTempDirectory("kcs").toFile();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "localhost", String.valueOf(nPort));
        try {
            waitForPort(nPort, 20000);
            int nSrvPort = freePort();
            ECO_ProtoSuiteAdapter ps = newSmlSuite(nSrvPort);
            ((EST_MetaBox) ps.getPropsSmlAsObj()).setRunAsServer(true);
            assertNull(cmd(nPort, N_CMD_SML_REQ, true, ps).getStrText());
            // a client asks KCS's SML server (one client) with a load profile request
            ETT_TaurusBox boxReq = new ETT_TaurusBox(new ECO_PropSML(), null, null);
            boxReq.getReqFile();
            byte[] bytReqTl = EST_SmlTools.createTLFromLoad(boxReq.getRawReq());
            try (Socket s = connect(nSrvPort, 10000)) {
                s.setSoTimeout(15000);
                s.getOutputStream().write(bytReqTl);
                EST_MetaBox boxGot = null;
                for (int n = 0; n < 50 && boxGot == null; n++) {
                    Thread.sleep(200);
                    EPOS_Response r = cmd(nPort, N_CMD_SML_GET, false, ps);
                    assertNull(r.getStrText(), r.getStrText());
                    if (r.getObjLoad() instanceof EST_MetaBox) {
                        boxGot = (EST_MetaBox) r.getObjLoad();
                    }
                }
                // the request as received: the load of the transport frame (padded to 4 bytes)
                assertArrayEquals(EST_SmlTools.extractLoadFromTL(bytReqTl), boxGot.getRawReq());
                // the application hands the answer with its next get; KCS sends it to the client
                ETT_TaurusBox boxAnswer = new ETT_TaurusBox();
                boxAnswer.putResFile(EST_SmlTools.extractLoadFromTL(bytAnswer));
                ps.setPropsSmlAsObj(boxAnswer);
                assertNull(cmd(nPort, N_CMD_SML_GET, false, ps).getStrText());
                byte[] bytGot = new byte[bytAnswer.length];
                new java.io.DataInputStream(s.getInputStream()).readFully(bytGot);
                assertArrayEquals(bytAnswer, bytGot);
            }
            assertTrue(cmd(nPort, N_CMD_SML_ABORT, false, ps).getBFlag());
        } finally {
            p.destroy();
        }
    }

    @Test(timeout = 60000)
    public void iptCommandServesAsMaster() throws Exception {
        File dir = Files.createTempDirectory("kcs").toFile();
        int nPort = freePort();
        Process p = startKcsMain(dir, null, "localhost", String.valueOf(nPort));
        try {
            waitForPort(nPort, 20000);
            int nIptPort = freePort();
            ECO_ProtoSuiteAdapter ps = new ECO_ProtoSuiteAdapter();
            ECO_PropIPT ipt = new ECO_PropIPT();
            ipt.vAccounts = new java.util.Vector();
            ipt.vAccounts.add(EIT_IptTest.account("koala", "secret"));
            ps.setPropsIptM(ipt);
            // no IP settings: refused
            assertEquals(RES.getString("KCS_ComServCmd_Ipt.STR.ErrIpParameterMissing"),
                    cmd(nPort, N_CMD_IPT_REQ, true, ps).getStrText());
            ECO_PropIP ip = new ECO_PropIP();
            ip.strAlias = HOST;
            ip.nIpSrvPort = nIptPort;
            ps.setPropsIp(ip);
            assertNull(cmd(nPort, N_CMD_IPT_REQ, true, ps).getStrText());
            waitForPort(nIptPort, 10000);
            // the IP-T master started by KCS answers a login
            assertEquals(1, EIT_IptTest.plainLogin(nIptPort, "koala", "secret"));
            assertFalse(cmd(nPort, N_CMD_IPT_GET, false, ps).getBFlag());
            assertTrue(cmd(nPort, N_CMD_IPT_ABORT, false, ps).getBFlag());
            assertEquals(RES.getString("KCS_ComServCmd_Ipt.STR.ErrNoReqBeforeGet"),
                    cmd(nPort, N_CMD_IPT_ABORT, false, ps).getStrText());
        } finally {
            p.destroy();
        }
    }

    @Test(timeout = 60000)
    public void wrongArgumentsAndStop() throws Exception {
        File dir = Files.createTempDirectory("kcs").toFile();
        Process p = startKcsMain(dir, null, "TEST", "localhost");
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(1, p.exitValue());
        String strOut = out(dir);
        for (int n = 1; n <= 8; n++) {
            assertTrue(strOut, strOut.contains(RES.getString("KCS_Main.STR.Srv_FAIL_" + n).trim()));
        }
        assertFalse(strOut, strOut.contains("KCS_Main.STR."));

        int nPort = freePort();
        p = startKcsMain(dir, null, "TEST", "localhost", String.valueOf(nPort));
        waitForPort(nPort, 20000);
        Class.forName("ASS_MainStop").getMethod("main", String[].class)
                .invoke(null, (Object) new String[] { HOST, String.valueOf(nPort) });
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    @Test
    public void bmInfoBoxGivesFirmwareNamesAndVersions() throws Exception {
        new ETT_ResTexte();
        new EST_ResTexte();
        // the answer to TLZ_GET_BM_PARAMETER: the device id with one firmware part, then five values
        EST_SmlTree etPart = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_PART, null);
        etPart.addTreeChild(new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_NAME, "Core".getBytes()));
        etPart.addTreeChild(new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_VER, "1.2".getBytes()));
        EST_SmlTree etParts = new EST_SmlTree(ETT_SmlTools.STR_OBIS_TLZ_DEVID_FW_PARTS, null);
        etParts.addTreeChild(etPart);
        byte[] bytId = {1, 2, 3};
        Vector vMsgs = new Vector();
        vMsgs.add(ETT_DevIdBox.getResMsg(null, bytId, bytId, bytId, bytId, etParts, bytId, bytId));
        for (int n = 0; n < 5; n++) {
            vMsgs.add(ETT_DevIdBox.getResMsg(null, null, null, null, null, null, bytId, bytId));
        }
        ETT_BmInfoBox box = new ETT_BmInfoBox();
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        EST_SmlTools.getSmlFileWithMsgs(vMsgs, null, bytId, null, null, null, false).exportRes(bos);
        box.putResFile(bos.toByteArray());
        assertArrayEquals(bytId, box.getBytDevId());
        assertEquals("[Core]", box.getVFwNames().toString());
        assertEquals("[1.2]", box.getVFwVersions().toString());
    }
}
