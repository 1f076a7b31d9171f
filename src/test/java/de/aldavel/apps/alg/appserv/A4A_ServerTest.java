package de.aldavel.apps.alg.appserv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.aldavel.apps.alg.base.ABA_BillPar;
import de.aldavel.apps.alg.client.ALG_MainKtxt;
import de.aldavel.apps.alg.client.ALG_RemFileChooser;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_NewRes;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.aldavel.apps.alg.base.ABA_ResPar;
import de.pririria.pack.eao.EAO_Obis;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_ProtoSuiteAdapter;
import de.pririria.pack.emet.eacal.EACAL_BuildStore;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_Finals;
import de.pririria.pack.epos.EPOS_IpretCmdAdapter;
import de.pririria.pack.epos.EPOS_IpretTodoAdapter;
import de.pririria.pack.epos.EPOS_Request;
import de.pririria.pack.epos.EPOS_ResAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.epos.EPOS_Server;
import de.pririria.pack.epos.EPOS_ShKtxtLinker;
import de.pririria.pack.epos.EPOS_ShKtxtLoader;
import de.pririria.pack.epos.EPOS_ShKtxtSaver;
import de.pririria.pack.epos.EPOS_SrvInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The AS4ALG application server, set up as A4A_Main does it (A4A_KoKo, A4A_Server,
 * EPOS_Server.look4Client) on a free local port, answering the client-side classes.
 */
public class A4A_ServerTest {

    public static final String HOST = "127.0.0.1";

    private ExecutorService exec;
    private Future<Boolean> serverRun;
    private int nPort;
    private File dirTmp;

    /** Starts a server as A4A_Main.main does after reading its arguments; the future ends when it quits. */
    public static Future<Boolean> startServer(ExecutorService exec, int nPort) throws Exception {
        return startServer(exec, nPort, A4A_Finals.N_DEF_CS_PORT);
    }

    /** As above, with the communication server (KCS) on csPort of this machine. */
    public static Future<Boolean> startServer(ExecutorService exec, int nPort, int nCsPort) throws Exception {
        Class.forName(A4A_Main.class.getName());   // A4A_Main's static part registers the texts
        final A4A_KoKo a4aKtxt = new A4A_KoKo();
        a4aKtxt.updateEPL();
        a4aKtxt.strAsHost = HOST;
        a4aKtxt.nAsPort = nPort;
        a4aKtxt.nAsTout = 2000;
        a4aKtxt.strCsHost = HOST;
        a4aKtxt.nCsPort = nCsPort;
        final EPOS_Server eposServ = new EPOS_Server(A4A_ResTexte.resDefA4a, new A4A_Server(a4aKtxt));
        eposServ.setTimeout(a4aKtxt.nAsTout);
        eposServ.setIdleMax(a4aKtxt.nAsMaxIdle);
        final int port = nPort;
        return exec.submit(new Callable<Boolean>() {
            public Boolean call() {
                return eposServ.look4Client(port);
            }
        });
    }

    /** Runs ASS_MainStop (default package) as a user would. */
    public static void stopServer(int nPort) throws Exception {
        Class.forName("ASS_MainStop").getMethod("main", String[].class)
            .invoke(null, (Object) new String[] { HOST, String.valueOf(nPort) });
    }

    /** Waits until a server answers on the port, then says goodbye as ASW_MainWait does. */
    public static void waitForServer(int nPort) throws Exception {
        long lEnd = System.currentTimeMillis() + 20000;
        while (true) {
            try (java.net.Socket sck = new java.net.Socket(HOST, nPort)) {
                sck.getOutputStream().write(EPOS_Finals.ALG_LL_PACKET_BYE);
                return;
            } catch (java.io.IOException e) {
                assertTrue("no server on " + nPort, System.currentTimeMillis() < lEnd);
                Thread.sleep(50);
            }
        }
    }

    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Before
    public void setUp() throws Exception {
        exec = Executors.newCachedThreadPool();
        nPort = freePort();
        serverRun = startServer(exec, nPort);
        // inside the server's working folder, where the client names its files (LASTKTXT)
        dirTmp = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "a4a").toFile();
        waitForServer(nPort);
    }

    @After
    public void tearDown() throws Exception {
        stopServer(nPort);
        assertTrue(serverRun.get(10, TimeUnit.SECONDS));
        exec.shutdownNow();
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(dirTmp.toPath())) {
            paths.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    private ABA_ClKtxt newKtxt() {
        return newKtxt(nPort);
    }

    private static ABA_ClKtxt newKtxt(int nAsPort) {
        return new ABA_ClKtxt("TEST", "0", HOST, nAsPort, 3000, 0);
    }

    private static EPOS_Response run(ABA_ClKtxt ktxt, int nCmd, boolean bReset, Object objLoad, String strText)
            throws Exception {
        EPOS_IpretCmdAdapter cmd = new EPOS_IpretCmdAdapter(nCmd);
        cmd.setObjLoad(objLoad);
        cmd.setStrNameOrRemark(strText);
        cmd.setBResetOrDone(bReset);
        cmd.runCmd(ktxt, true);
        return cmd.getCmdResult();
    }

    private static void waitWhile(Callable<Boolean> cond) throws Exception {
        long lEnd = System.currentTimeMillis() + 10000;
        while (cond.call()) {
            assertTrue("timeout", System.currentTimeMillis() < lEnd);
            Thread.sleep(50);
        }
    }

    @Test
    public void serverAnswersPackageInfo() throws Exception {
        EPOS_Response res = run(newKtxt(), -2097151740, true, null, null);
        assertNull(res.getStrText());
        EPOS_SrvInfo info = (EPOS_SrvInfo) res.getObjLoad();
        assertEquals(A4A_Finals.VERSION, info.strSrvVersion);
        assertEquals(A4A_Finals.PACK_NAME, ((EMU_PackInfo) info.emuPackInfo[1]).getName());
    }

    @Test
    public void clientContextLoadLinkSaveThroughLoaderLinkerSaver() throws Exception {
        final ABA_ClKtxt ktxt = newKtxt();
        String strName = new File(dirTmp, "LASTKTXT").getPath();
        new EPOS_ShKtxtLoader(ktxt, strName, ABA_ClKtxt.class.getName(), null);
        waitWhile(() -> ktxt.bShKtxtLoading);
        assertTrue(ktxt.strShKtxtLoadedErr, ktxt.bShKtxtLoaded);   // no file yet: a new context
        ktxt.setAutoLink(false);

        ktxt.strUserName = "Tester";
        ktxt.bShKtxtLinking = true;
        new EPOS_ShKtxtLinker(ktxt, null);
        waitWhile(() -> ktxt.bShKtxtLinking);
        assertNull(ktxt.strShKtxtLinkedErr);

        new EPOS_ShKtxtSaver(ktxt, strName, null);
        waitWhile(() -> ktxt.bShKtxtSaving);
        assertTrue(ktxt.strShKtxtSavedErr, ktxt.bShKtxtSaved);
        assertTrue(new File(dirTmp, "LASTKTXT.ktx").isFile());

        final ABA_ClKtxt ktxt2 = newKtxt();
        new EPOS_ShKtxtLoader(ktxt2, strName, ABA_ClKtxt.class.getName(), null);
        waitWhile(() -> ktxt2.bShKtxtLoading);
        ktxt2.setAutoLink(false);
        assertTrue(ktxt2.strShKtxtLoadedErr, ktxt2.bShKtxtLoaded);
        assertEquals("Tester", ktxt2.strUserName);
    }

    @Test
    public void objectSaveLoadAndDirectoryListThroughRemoteFileChooser() throws Exception {
        ABA_ClKtxt ktxt = newKtxt();
        new File(dirTmp, "sub").mkdir();
        String strObj = new File(dirTmp, "obj.ser").getPath();

        EPOS_Response res = run(ktxt, -2097151734, true, new java.util.Vector<>(Arrays.asList("a", "b")), strObj);
        assertNull(res.getStrText());
        res = run(ktxt, -2097151736, true, null, strObj);
        assertEquals(Arrays.asList("a", "b"), res.getObjLoad());

        // the client's remote file chooser lists the server folder
        ALG_MainKtxt algKtxt = new ALG_MainKtxt();
        algKtxt.clKtxt = ktxt;
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object obj : new ALG_RemFileChooser(algKtxt).getSubTree(new EMU_ObjChooser(dirTmp.getPath())))
            names.add(obj.toString());
        java.util.Collections.sort(names);
        assertEquals(Arrays.asList("obj.ser", "sub" + File.separator), names);

        // a missing file is reported, not thrown
        res = run(ktxt, -2097151736, true, null, new File(dirTmp, "none.ser").getPath());
        assertNotNull(res.getStrText());
        assertNull(res.getObjLoad());
    }

    /** Object files outside the server's working folder are refused; loading reads program classes only. */
    @Test
    public void objectFilesOnlyInsideTheWorkingFolder() throws Exception {
        ABA_ClKtxt ktxt = newKtxt();
        File dirOut = Files.createTempDirectory("a4a").toFile();
        try {
            File fOut = new File(dirOut, "obj.ser");
            assertNotNull(run(ktxt, -2097151734, true, new java.util.Vector<>(Arrays.asList("a")), fOut.getPath()).getStrText());
            assertTrue(!fOut.exists());
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(fOut))) {
                out.writeObject(new java.util.Vector<>(Arrays.asList("a")));
            }
            EPOS_Response res = run(ktxt, -2097151736, true, null, fOut.getPath());
            assertNotNull(res.getStrText());
            assertNull(res.getObjLoad());

            // a serialized object of a class outside the program's packages is not read
            File fIn = new File(dirTmp, "file.ser");
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(fIn))) {
                out.writeObject(new File("obj.ser"));
            }
            res = run(ktxt, -2097151736, true, null, fIn.getPath());
            assertNotNull(res.getStrText());
            assertNull(res.getObjLoad());
        } finally {
            for (File f : dirOut.listFiles())
                f.delete();
            dirOut.delete();
        }
    }

    @Test
    public void messageForwardToSecondServer() throws Exception {
        int nPort2 = freePort();
        Future<Boolean> run2 = startServer(exec, nPort2);
        waitForServer(nPort2);
        try {
            EPOS_IpretCmdAdapter cmd = new EPOS_IpretCmdAdapter(-2097151740);
            cmd.runCmd(newKtxt(), HOST, nPort2, 3000, true);
            EPOS_Response res = cmd.getCmdResult();
            assertNull(res.getStrText());
            assertEquals(A4A_Finals.VERSION, ((EPOS_SrvInfo) res.getObjLoad()).strSrvVersion);
        } finally {
            stopServer(nPort2);
            assertTrue(run2.get(10, TimeUnit.SECONDS));
        }
        // forward to a port where nobody listens: the error comes back as text
        EPOS_IpretCmdAdapter cmd = new EPOS_IpretCmdAdapter(-2097151740);
        cmd.runCmd(newKtxt(), HOST, freePort(), 1000, true);
        assertNotNull(cmd.getCmdResult().getStrText());
    }

    @Test
    public void profileAbortWithoutLoadAnswersNotRunning() throws Exception {
        EPOS_Response res = run(newKtxt(), -2097151485, true, null, null);
        assertEquals(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrThrNotRunning"), res.getStrText());
    }

    /** Loads a new context on the server and links the client's resource lists into it. */
    private ABA_ClKtxt linkedKtxt(ABA_ResLink linkProf, ABA_ResLink linkCal) throws Exception {
        return linkedKtxt(nPort, linkProf, linkCal);
    }

    private ABA_ClKtxt linkedKtxt(int nAsPort, ABA_ResLink linkProf, ABA_ResLink linkCal) throws Exception {
        final ABA_ClKtxt ktxt = newKtxt(nAsPort);
        new EPOS_ShKtxtLoader(ktxt, new File(dirTmp, "LASTKTXT").getPath(), ABA_ClKtxt.class.getName(), null);
        waitWhile(() -> ktxt.bShKtxtLoading);
        ktxt.setAutoLink(false);
        ktxt.vLdProfs = new java.util.Vector<>(Arrays.asList(linkProf));
        ktxt.vSuProgs = new java.util.Vector<>(Arrays.asList(linkCal));
        ktxt.bShKtxtLinking = true;
        new EPOS_ShKtxtLinker(ktxt, null);
        waitWhile(() -> ktxt.bShKtxtLinking);
        assertNull(ktxt.strShKtxtLinkedErr);
        return ktxt;
    }

    /** A resource link to a meter read by IEC 1107, as the client names one. */
    private static ABA_ResLink meterLink() {
        ABA_ResLink link = new ABA_ResLink("ZAEHLER", false, "meter", 0);
        ECO_ProtoSuiteAdapter ecoPS = new ECO_ProtoSuiteAdapter();
        ecoPS.setProps1107(new ECO_Prop1107());
        ((ABA_ResPar) link.objResPara).ecoProtoSuite = ecoPS;
        return link;
    }

    /** Requests a profile or logbook as ALG_Thread_ProfileLoader does: first call, then polls. */
    private EPOS_Response loadProfile(ABA_ClKtxt ktxt, ABA_ResLink link) throws Exception {
        ABA_BillPar billPar = new ABA_BillPar();
        billPar.eaoTsReadStart = new EAO_Timestamp(Long.MIN_VALUE);
        billPar.eaoTsReadEnd = new EAO_Timestamp(Long.MAX_VALUE);
        link.abaBillPar = billPar;
        EPOS_Response res = run(ktxt, -2097151485, true, link, link.strResAlias);
        long lEnd = System.currentTimeMillis() + 20000;
        while (null == res.getObjLoad() && null == res.getStrText()) {
            assertTrue("timeout", System.currentTimeMillis() < lEnd);
            Thread.sleep(200);
            res = run(ktxt, -2097151485, false, link, link.strResAlias);
        }
        return res;
    }

    static final String SELMA = "capture_period;900\n"
            + "capture_objects\n"
            + "logical_name;0000010000FF;000060F00CFF;0101011D00FF\n"
            + "scaler_unit\n"
            + "scaler;0;0;0\n"
            + "unit;0;0;30\n"
            + "buffer\n"
            + "1;15.03.2024 00:15:00;00000000;15\n"
            + "2;15.03.2024 00:30:00;00000000;20\n"
            + "3;15.03.2024 00:45:00;00000000;25\n"
            + "4;15.03.2024 01:00:00;00000000;30\n";

    @Test
    public void profileFromSelmaCsvThenCalendarsAndBill() throws Exception {
        File f = new File(dirTmp, "LP.csv");
        Files.write(f.toPath(), SELMA.getBytes("ISO-8859-1"));
        ABA_ResLink link = new ABA_ResLink("LP1", true, f.getPath(), 0);
        ABA_ClKtxt ktxt = linkedKtxt(link, new ABA_ResLink("TP1", true, new File(dirTmp, "TP1.txt").getPath(), 0));
        EPOS_Response res = loadProfile(ktxt, link);
        assertNull(res.getStrText());
        EPROF_Store prof = (EPROF_Store) res.getObjLoad();
        assertEquals(15, prof.nMinutesPeriodLength);

        // calendar: new (written to its file), load by alias, save, then the bill over profile and calendar
        EACAL_Store cal = EACAL_BuildStore.convertAcalToStorage(CAL.getBytes("ISO-8859-1"),
                ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
        ABA_ResLink linkCal = (ABA_ResLink) ktxt.vSuProgs.get(0);
        res = run(ktxt, -2097151484, true, new ABA_NewRes(linkCal, false, cal), null);
        assertNull(res.getStrText());
        assertEquals(Boolean.TRUE, res.getObjLoad());
        res = run(ktxt, -2097151484, true, new ABA_NewRes(linkCal, false, cal), null);
        assertEquals(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrFileExists"), res.getStrText());

        res = run(ktxt, -2097151486, true, null, "TP1");
        assertNull(res.getStrText());
        EACAL_Store calLoaded = (EACAL_Store) res.getObjLoad();
        assertArrayEquals(cal.getEvuBytes(), calLoaded.getEvuBytes());
        assertNull(run(ktxt, -2097151483, true, calLoaded, "TP1").getStrText());
        assertEquals(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNameNotFound") + "TP9",
                run(ktxt, -2097151483, true, calLoaded, "TP9").getStrText());

        ABA_BillPar billPar = new ABA_BillPar();
        billPar.eacalStore = calLoaded;
        billPar.eprofStore = prof;
        billPar.eaoTsBillStart = new EAO_Timestamp(prof.lZstStart);
        billPar.eaoTsBillEnd = new EAO_Timestamp(prof.lZstEnd);
        res = run(ktxt, -2097151488, true, billPar, null);
        assertNull(res.getStrText());
        ETARIF_Store tarif = (ETARIF_Store) res.getObjLoad();
        assertEquals(4, tarif.tarifKtxt.nArrTarif_E.length);
    }

    /** T1 from 00:00, T2 from 00:30, every day of the year (as in the tariff tests). */
    static final String CAL = "HERDAT 000 TP1 (Tag) : (00:00 T1) (00:30 T2)\r\n"
            + "HERDAT 000 WP1 (Woche) : (TP1) (TP1) (TP1) (TP1) (TP1) (TP1) (TP1)\r\n"
            + "HERDAT 000 JP (Jahr) : (01-01 WP1)\r\n"
            + "HERDAT 000 TARIF-CROSSTABLE () : (T1; ; RT1; ) (T2; ; RT2; )\r\n";

    @Test
    public void logbookFromServerFileAndUnknownFormats() throws Exception {
        File f = new File(dirTmp, "LB.csv");
        Files.write(f.toPath(), SELMA.getBytes("ISO-8859-1"));
        File fBad = new File(dirTmp, "BAD.txt");
        Files.write(fBad.toPath(), "kein Lastgang\n".getBytes("ISO-8859-1"));
        ABA_ResLink linkLog = new ABA_ResLink("LB1", true, f.getPath(), 0);
        linkLog.nCmdModifier = ABA_ResLink.N_CMD_MODIFIER_PTB_LOG;
        ABA_ClKtxt ktxt = linkedKtxt(linkLog, new ABA_ResLink());
        EPOS_Response res = loadProfile(ktxt, linkLog);
        assertNull(res.getStrText());
        assertEquals(1, ((java.util.Vector<?>) res.getObjLoad()).size());   // one EAO property tree

        ABA_ResLink linkBad = new ABA_ResLink("LB1", true, fBad.getPath(), 0);
        ktxt = linkedKtxt(linkBad, new ABA_ResLink());
        res = loadProfile(ktxt, linkBad);
        assertNull(res.getObjLoad());
        assertTrue(res.getStrText(), res.getStrText().startsWith(
                A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrConvertingFile")));
        // an alias the context does not hold
        res = run(ktxt, -2097151485, true, new ABA_ResLink("XX", true, fBad.getPath(), 0), "XX");
        assertEquals(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrNameNotFound") + "XX", res.getStrText());
    }

    @Test
    public void profileFromMeterThroughKcsInTestMode() throws Exception {
        // KCS_Main TEST reads the meter's answers from ./KCS_Test.* of its working folder
        for (String strExt : new String[] { "VL", "LP", "LB", "R5", "W5", "E2" })
            Files.copy(new File("stubs/KCS_Test." + strExt).toPath(), new File(dirTmp, "KCS_Test." + strExt).toPath());
        int nCsPort = freePort();
        Process kcs = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "de.aldavel.apps.koala.comserv.KCS_Main", "TEST", HOST,
                String.valueOf(nCsPort), "3", "3000", "0").directory(dirTmp).redirectErrorStream(true)
                .redirectOutput(new File(dirTmp, "kcs.log")).start();
        int nPort2 = freePort();
        Future<Boolean> run2 = startServer(exec, nPort2, nCsPort);
        try {
            waitForServer(nCsPort);
            waitForServer(nPort2);
            ABA_ResLink link = meterLink();
            ABA_ClKtxt ktxt = linkedKtxt(nPort2, link, new ABA_ResLink());
            EPOS_Response res = loadProfile(ktxt, link);
            assertNull(res.getStrText());
            EPROF_Store prof = (EPROF_Store) res.getObjLoad();
            assertEquals(15, prof.nMinutesPeriodLength);
        } finally {
            stopServer(nPort2);
            assertTrue(run2.get(10, TimeUnit.SECONDS));
            stopServer(nCsPort);
            if (!kcs.waitFor(10, TimeUnit.SECONDS))
                kcs.destroyForcibly();
        }
    }

    /** A meter load asked for right after an abort starts only when the aborted load has ended. */
    @Test
    public void profileAskedForRightAfterAnAbortWaitsForTheAbortedLoad() throws Exception {
        // a communication server whose reads never end; it records all but the polls
        final java.util.List<Integer> vCmds = new java.util.Vector<>();
        EPOS_IpretTodoAdapter cs = new EPOS_IpretTodoAdapter(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107) {
            public EPOS_Response todo(EPOS_AL eposAL, EPOS_Request req, int nSrv, String strId, boolean bDebug)
                    throws Exception {
                EPOS_ResAdapter res = new EPOS_ResAdapter(req);
                if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107 != req.getNCmdId())
                    vCmds.add(req.getNCmdId());
                if (EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107 == req.getNCmdId())
                    res.setStrText("aborted");
                return res;
            }
        };
        cs.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_GETIEC1107);
        cs.addNCommand(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107);
        final EPOS_Server eposCs = new EPOS_Server(new java.util.Vector<>(Arrays.asList(cs)), null, null);
        final int nCsPort = freePort();
        Future<Boolean> runCs = exec.submit(() -> eposCs.look4Client(nCsPort));
        int nPort2 = freePort();
        Future<Boolean> run2 = startServer(exec, nPort2, nCsPort);
        try {
            waitForServer(nCsPort);
            waitForServer(nPort2);
            ABA_ResLink link = meterLink();
            ABA_ClKtxt ktxt = linkedKtxt(nPort2, link, new ABA_ResLink());
            link.abaBillPar = new ABA_BillPar();
            assertNull(run(ktxt, -2097151485, true, link, "ZAEHLER").getStrText());
            assertEquals(A4A_ResTexte.getStringMw("A4A_ServerCmd_Tools.STR.ErrAbortByUser"),
                    run(ktxt, -2097151485, true, null, null).getStrText());
            // the same load again at once, polled as the client does
            assertNull(run(ktxt, -2097151485, true, link, "ZAEHLER").getStrText());
            long lEnd = System.currentTimeMillis() + 10000;
            while (vCmds.size() < 3) {
                assertTrue("timeout " + vCmds, System.currentTimeMillis() < lEnd);
                Thread.sleep(200);
                run(ktxt, -2097151485, false, link, "ZAEHLER");
            }
            assertEquals(Arrays.asList(EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107, EAO_Obis.N_EAO_OBIS_AL_CMD_CS_ABOIEC1107,
                    EAO_Obis.N_EAO_OBIS_AL_CMD_CS_REQIEC1107), vCmds.subList(0, 3));
        } finally {
            stopServer(nPort2);
            assertTrue(run2.get(10, TimeUnit.SECONDS));
            stopServer(nCsPort);
            runCs.get(10, TimeUnit.SECONDS);
        }
    }

    /** An MSCONS day file: three quarter-hour values of 1-1:1.29.0 from 15.03.2024 00:00 (+01). */
    static final String MSCONS = "UNA:+.? '"
            + "UNB+UNOC:3+9900000000001:500+9900000000002:500+240315:1200+REF1++LG'"
            + "UNH+1+MSCONS:D:04B:UN:2.1a'BGM+7+MSG1+9'DTM+137:202403151200?+01:303'UNS+D'"
            + "NAD+DP'LOC+172+DE:0:87:DE0001234567890000000000000000001'"
            + "DTM+163:202403150000?+01:303'DTM+672:15:806'"
            + "LIN+1'PIA+5+1-1?:1.29.0:SRW'QTY+220:1.5:KWH'QTY+220:2.25:KWH'QTY+67:3:KWH'"
            + "UNT+14+1'UNZ+1+REF1'";

    @Test
    public void profileFromMsconsServerFile() throws Exception {
        File f = new File(dirTmp, "LP.edi");
        Files.write(f.toPath(), MSCONS.getBytes("ISO-8859-1"));
        ABA_ResLink link = new ABA_ResLink("LP2", true, f.getPath(), 0);
        EPOS_Response res = loadProfile(linkedKtxt(link, new ABA_ResLink()), link);
        assertNull(res.getStrText());
        EPROF_Store prof = (EPROF_Store) res.getObjLoad();
        assertEquals(15, prof.nMinutesPeriodLength);
    }

    /** A profile whose server file is missing answers the file's load error. */
    @Test
    public void profileFromMissingServerFileAnswersTheLoadError() throws Exception {
        File f = new File(dirTmp, "MISSING.csv");
        ABA_ResLink link = new ABA_ResLink("LP3", true, f.getPath(), 0);
        EPOS_Response res = loadProfile(linkedKtxt(link, new ABA_ResLink()), link);
        assertNull(res.getObjLoad());
        assertTrue(res.getStrText(), res.getStrText().indexOf(f.getPath()) >= 0);
    }
}
