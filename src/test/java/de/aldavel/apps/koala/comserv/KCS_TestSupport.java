package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_ProtoSuiteAdapter;
import de.pririria.pack.epos.EPOS_IpretCmdAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.epos.EPOS_ShKtxt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.Iec1107MeterStandIn;

/**
 * Test support (no tests here): starts KCS_Main as a user does (own process, own working folder),
 * sends the application server's IEC-1107 commands, and builds the serial meter stand-in on a
 * socat pseudo-terminal pair.
 */
public class KCS_TestSupport {

    public static final String HOST = "127.0.0.1";
    public static final int N_CMD_ABORT = -2097150971;
    public static final int N_CMD_REQ = -2097150972;
    public static final int N_CMD_GET = -2097150973;
    public static final int N_CMD_IPT_ABORT = -2097150956;
    public static final int N_CMD_IPT_REQ = -2097150957;
    public static final int N_CMD_IPT_GET = -2097150958;
    public static final int N_CMD_SML_ABORT = -2097150959;
    public static final int N_CMD_SML_REQ = -2097150960;
    public static final int N_CMD_SML_GET = -2097150961;
    public static final File DIR_STUBS = new File("stubs");

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** a temp working folder holding the KCS_Test.* meter answers, as KCS_Main's TEST mode needs */
    public static File newTestDir() throws IOException {
        File dir = Files.createTempDirectory("kcs").toFile();
        for (String strExt : new String[] { "VL", "LP", "LB", "R5", "W5", "E2", "SML" }) {
            Files.copy(new File(DIR_STUBS, "KCS_Test." + strExt).toPath(), new File(dir, "KCS_Test." + strExt).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        return dir;
    }

    /** starts KCS_Main in its own JVM in dir; output goes to dir/kcs.out */
    public static Process startKcsMain(File dir, String strSerialPorts, String... args) throws IOException {
        return startMain(KCS_Main.class, dir, strSerialPorts, "kcs.out", args);
    }

    /** starts a program's main in its own JVM in dir, as a user does; output goes to dir/strOut */
    public static Process startMain(Class<?> clsMain, File dir, String strSerialPorts, String strOut, String... args)
            throws IOException {
        java.util.List<String> lst = new java.util.ArrayList<String>();
        lst.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        if (strSerialPorts != null) {
            lst.add("-Dgnu.io.rxtx.SerialPorts=" + strSerialPorts);
        }
        lst.add("-cp");
        lst.add(System.getProperty("java.class.path"));
        lst.add(clsMain.getName());
        for (String s : args) {
            lst.add(s);
        }
        ProcessBuilder pb = new ProcessBuilder(lst).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, strOut));
        return pb.start();
    }

    public static void waitForPort(int nPort, long lTout) throws Exception {
        long lEnd = System.currentTimeMillis() + lTout;
        while (true) {
            try (Socket s = new Socket(HOST, nPort)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > lEnd) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    public static ECO_ProtoSuiteAdapter newSuite(int nProto, String strPort) {
        ECO_ProtoSuiteAdapter ps = new ECO_ProtoSuiteAdapter();
        ECO_Prop1107 p = new ECO_Prop1107();
        p.nProto = nProto;
        if (strPort != null) {
            p.strOsName = strPort;
            p.strAlias = strPort;
        }
        ps.setProps1107(p);
        return ps;
    }

    /** one command as A4A_ServerCmd_Tools.runComSrvCmd sends it */
    public static EPOS_Response cmd(int nPort, int nCmd, boolean bReset, Object objLoad) throws Exception {
        EPOS_ShKtxt k = new EPOS_ShKtxt();
        k.strAppsHost = HOST;
        k.nAppsPort = nPort;
        k.nAppsTime = 20000;
        EPOS_IpretCmdAdapter c = new EPOS_IpretCmdAdapter(nCmd);
        c.setObjLoad(objLoad);
        c.setStrNameOrRemark(null);
        c.setBResetOrDone(bReset);
        c.runCmd(k, true);
        return c.getCmdResult();
    }

    /** SML read (load profile box, as the application server builds it) from a TCP peer */
    public static ECO_ProtoSuiteAdapter newSmlSuite(int nPeerPort) throws Exception {
        ECO_ProtoSuiteAdapter ps = new ECO_ProtoSuiteAdapter();
        de.pririria.pack.eco.ECO_PropIP ip = new de.pririria.pack.eco.ECO_PropIP();
        ip.strOsName = HOST;
        ip.strAlias = HOST;
        ip.nIpSrvPort = nPeerPort;
        ps.setPropsIp(ip);
        ps.setPropsSmlAsObj(new de.pririria.pack.ett.ETT_TaurusBox(new de.pririria.pack.eco.ECO_PropSML(), null, null));
        return ps;
    }

    /** request, then get until done, as the application server's profile load does */
    public static EPOS_Response requestAndGet(int nPort, Object objSuite) throws Exception {
        return requestAndGet(nPort, objSuite, N_CMD_REQ, N_CMD_GET);
    }

    public static EPOS_Response requestAndGet(int nPort, Object objSuite, int nReq, int nGet) throws Exception {
        EPOS_Response r = cmd(nPort, nReq, true, objSuite);
        if (r.getStrText() != null) {
            return r;
        }
        for (int n = 0; n < 100; n++) {
            Thread.sleep(200);
            r = cmd(nPort, nGet, false, objSuite);
            if (r.getStrText() != null || r.getBFlag()) {
                break;
            }
        }
        return r;
    }

    public static boolean hasSocat() {
        return new File("/usr/bin/socat").canExecute() || new File("/bin/socat").canExecute();
    }

    /** socat pseudo-terminal pair: COM1 for the program, METER for the meter stand-in */
    public static class MeterPty implements AutoCloseable {
        public final File dir;
        public final String strPort;
        private final Process socat;
        private final Iec1107MeterStandIn meter;

        public MeterPty(boolean bModeD) throws Exception {
            dir = Files.createTempDirectory("pty").toFile();
            File fCom = new File(dir, "COM1");
            File fMeter = new File(dir, "METER");
            socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + fCom.getPath(),
                    "pty,raw,echo=0,link=" + fMeter.getPath()).redirectErrorStream(true).start();
            long lEnd = System.currentTimeMillis() + 5000;
            while (!(fCom.exists() && fMeter.exists()) && System.currentTimeMillis() < lEnd) {
                Thread.sleep(50);
            }
            strPort = fCom.getPath();
            System.setProperty("gnu.io.rxtx.SerialPorts", strPort);
            meter = new Iec1107MeterStandIn(new FileInputStream(fMeter), new FileOutputStream(fMeter), DIR_STUBS, bModeD);
            Thread thr = new Thread(meter, "meter-stand-in");
            thr.setDaemon(true);
            thr.start();
        }

        @Override
        public void close() {
            meter.stop();
            socat.destroy();
        }
    }
}
