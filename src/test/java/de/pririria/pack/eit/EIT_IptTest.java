package de.pririria.pack.eit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_SimpleFrame;
import de.pririria.pack.eao.EAO_UsrPass;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Test;

/**
 * IP-T (KCS_ComServCmd_Ipt / KCS_Thr_IptServer rest on EIT_Thr_API): master and slave on
 * this machine log in, open a connection and transfer data; plain login answers; data escaping
 * and scrambling of the stream chain.
 */
public class EIT_IptTest {

    /** a frame is complete with n bytes */
    static class Frame implements EAO_SimpleFrame {
        final int n;
        Frame(int n) { this.n = n; }
        public boolean hasValidFrame(byte[] b) { return b.length >= n; }
        public boolean hasValidBeg(byte[] b) { return true; }
        public boolean hasValidEnd(byte[] b) { return b.length >= n; }
        public int indexOfValidBeg(byte[] b) { return 0; }
        public int indexOfValidBegLastByte(byte[] b, int nFrom) { return 0; }
        public int indexOfValidEnd(byte[] b, int nFrom) { return n - 1; }
        public int indexOfValidEndLastByte(byte[] b, int nFrom) { return n - 1; }
        public int getFixSizeOfBeg() { return 0; }
        public int getFixSizeOfEnd() { return 0; }
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static EAO_UsrPass account(String strUsr, String strPass) throws Exception {
        EAO_UsrPass acc = new EAO_UsrPass();
        acc.setBytUsr(strUsr.getBytes());
        acc.setBytPass(strPass.getBytes());
        return acc;
    }

    static EIT_Thr_API startMaster(int nPort) throws Exception {
        Vector vAcc = new Vector();
        vAcc.add(account("koala", "secret"));
        EIT_Thr_API master = new EIT_Thr_API(new Frame(5), vAcc, "127.0.0.1", nPort);
        master.startRunner(null, null, null, false);
        long lEnd = System.currentTimeMillis() + 5000;
        while (!master.isMasterRunning() && System.currentTimeMillis() < lEnd) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        return master;
    }

    @Test(timeout = 60000)
    public void masterAndSlaveLoginConnectAndTransfer() throws Exception {
        int nPort = freePort();
        EIT_Thr_API master = startMaster(nPort);
        ECO_PropIP ip = new ECO_PropIP();
        ip.strAlias = "127.0.0.1";
        ip.nIpSrvPort = nPort;
        ip.nConnectTimeout = 5000;
        ECO_PropIPT ipt = new ECO_PropIPT();
        ipt.eaoUsrPass = account("koala", "secret");
        ipt.bFixLine = true;
        ipt.bytScrambleKey = EIT_T_ScrambleKey.getBytRandomScrambleKey();
        final EIT_Thr_API slave = new EIT_Thr_API(new Frame(5), ipt, ip);
        slave.startRunner(null, null, null, false);
        Thread.sleep(300);
        final Vector[] vSlave = new Vector[1];
        final Exception[] eSlave = new Exception[1];
        Thread thr = new Thread(() -> {
            try {
                // scrambled login (random key), wait for the master's connect, then send and receive
                vSlave[0] = slave.sendAndRecvRaw(new boolean[1], new EAO_ByteArray("PING!".getBytes()), false, 1, null, 8000, 10000);
            } catch (Exception e) {
                eSlave[0] = e;
            }
        });
        thr.start();
        Vector vMaster = master.sendAndRecvRaw(new boolean[1], new EAO_ByteArray("HE\u001bLO".getBytes("ISO-8859-1")), false, 1, null, 8000, 10000);
        thr.join(20000);
        assertNull(eSlave[0]);
        assertArrayEquals("PING!".getBytes(), ((EAO_ByteArray) vMaster.get(0)).getBytPayload());
        // the ESC inside the payload goes escaped over the line and arrives as one byte
        assertArrayEquals("HE\u001bLO".getBytes("ISO-8859-1"), ((EAO_ByteArray) vSlave[0].get(0)).getBytPayload());
        slave.setAbort(false);
        master.setAbort(false);
        assertNull(master.getLastError());
        assertNull(slave.getLastError());
    }

    /** sends one plain login request on a new connection and gives the response code */
    public static int plainLogin(int nPort, String strUsr, String strPass) throws Exception {
        EIT_C_LoginReq req = new EIT_C_LoginReq();
        req.setStrAccount(strUsr);
        req.setStrPassword(strPass);
        try (Socket s = new Socket("127.0.0.1", nPort)) {
            s.setSoTimeout(5000);
            s.getOutputStream().write(req.getObjAsByteArr());
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] bytHead = new byte[8];
            in.readFully(bytHead);
            assertEquals(new EIT_C_LoginRes().nCmd, EIT_C_CmdBase.getCommand(bytHead));
            byte[] bytRes = new byte[(int) EIT_C_CmdBase.getDataSize(bytHead)];
            System.arraycopy(bytHead, 0, bytRes, 0, 8);
            in.readFully(bytRes, 8, bytRes.length - 8);
            return bytRes[8];
        }
    }

    @Test(timeout = 60000)
    public void plainLoginAnswers() throws Exception {
        int nPort = freePort();
        EIT_Thr_API master = startMaster(nPort);
        try {
            assertEquals(1, plainLogin(nPort, "koala", "secret"));
            assertEquals(3, plainLogin(nPort, "koala", "wrong"));
            assertEquals(2, plainLogin(nPort, "nobody", "secret"));
        } finally {
            master.setAbort(false);
        }
    }

    @Test
    public void escapedDataAndCommandsSeparate() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputStream out = new EIT_T_OutputStreamProcessEsc(bos);
        out.write(new byte[] { 0x41, 0x1B, 0x42 });
        out.write(0x1B);
        assertArrayEquals(new byte[] { 0x41, 0x1B, 0x1B, 0x42, 0x1B, 0x1B }, bos.toByteArray());

        // data, then a command (ESC + 8-byte header of a watchdog request)
        byte[] bytCmd = new EIT_C_WatchdogReq().getObjAsByteArr();
        bos.write(bytCmd);
        EIT_T_InputStreamSeparateCmd in = new EIT_T_InputStreamSeparateCmd(new ByteArrayInputStream(bos.toByteArray()));
        in.setToVirgin(false);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        in.setOuputStream(data);
        assertEquals(4, in.transferData(null, true));
        assertArrayEquals(new byte[] { 0x41, 0x1B, 0x42, 0x1B }, data.toByteArray());
        assertEquals(-2, in.transferData(null, true));
        EIT_C_CmdBase cmd = in.getCommand();
        assertNotNull(cmd);
        assertEquals(new EIT_C_WatchdogReq().nCmd, cmd.getCmd());
    }

    @Test
    public void scrambledStreamsRoundTripAndSwitch() throws Exception {
        EIT_T_ScrambleKey key = new EIT_T_ScrambleKey(EIT_T_ScrambleKey.getBytRandomScrambleKey());
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        EIT_T_OutputStreamSwitch out = new EIT_T_OutputStreamSwitch(line,
                new EIT_T_OutputStreamScrambling(line, new EIT_T_Scrambler(key)));
        byte[] bytPlain = new byte[70];
        for (int n = 0; n < bytPlain.length; n++) {
            bytPlain[n] = (byte) (n * 7);
        }
        out.write("raw".getBytes());
        out.setFlgRaw(false);
        out.write(bytPlain, 0, 40);
        for (int n = 40; n < bytPlain.length; n++) {
            out.write(bytPlain[n]);
        }
        byte[] bytLine = line.toByteArray();
        assertEquals("raw", new String(bytLine, 0, 3));
        // each byte is XORed with the key byte at its position; the key repeats after 32 bytes
        assertEquals((byte) (bytPlain[33] ^ key.getKey()[1]), bytLine[3 + 33]);

        InputStream raw = new ByteArrayInputStream(bytLine);
        EIT_T_InputStreamSwitch in = new EIT_T_InputStreamSwitch(raw,
                new EIT_T_InputStreamScrambling(raw, new EIT_T_Scrambler(key)));
        byte[] bytRaw = new byte[3];
        assertEquals(3, in.read(bytRaw));
        assertEquals("raw", new String(bytRaw));
        in.setFlgRaw(false);
        byte[] bytBack = new byte[70];
        assertEquals(35, in.read(bytBack, 0, 35));
        for (int n = 35; n < 70; n++) {
            bytBack[n] = (byte) in.read();
        }
        assertArrayEquals(bytPlain, bytBack);
        assertEquals(-1, in.read());
    }

    @Test(timeout = 20000)
    public void commandCutOffByClosedPeerEndsAsEof() throws Exception {
        EIT_C_LoginReq req = new EIT_C_LoginReq();
        req.setStrAccount("koala");
        req.setStrPassword("secret");
        byte[] bytLogin = req.getObjAsByteArr();
        try (ServerSocket srv = new ServerSocket(0)) {
            try (Socket cln = new Socket("127.0.0.1", srv.getLocalPort())) {
                Socket s = srv.accept();
                s.setSoTimeout(2000);
                // ESC, the 8-byte header and two body bytes, then the peer closes
                cln.getOutputStream().write(bytLogin, 0, 11);
                cln.close();
                Thread.sleep(200);
                EIT_T_InputStreamSeparateCmd in = new EIT_T_InputStreamSeparateCmd(new EIT_T_InputStream(s));
                in.setToVirgin(false);
                assertEquals(-2, in.transferData(null, false));
                assertNull(in.getCommand());
                // the closed connection is reported as EOF
                assertEquals(-1, in.transferData(null, false));
                s.close();
            }
        }
    }

    @Test
    public void secondRequestWaitsWhileFirstIsPending() throws Exception {
        EIT_T_KoKo_Proc proc = new EIT_T_KoKo_Proc(false);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        proc.setOutCmdToIPT(bos);
        proc.sendPayloadAsConnected("one".getBytes());
        proc.sendPayloadAsConnected("two".getBytes());
        assertEquals(-5, proc.runApplToIptCmdToSend());
        int nSent = bos.size();
        // the first request awaits its response: the second is kept, not lost
        assertEquals(-6, proc.runApplToIptCmdToSend());
        assertEquals(nSent, bos.size());
        assertTrue(proc.hasCmdsToSend());
    }

    @Test
    public void sameUserWithAnotherPasswordLogsIn() throws Exception {
        EIT_T_PoolOfAccounts pool = new EIT_T_PoolOfAccounts();
        pool.add("koala", "secret");
        pool.add("koala", "other");
        assertTrue(pool.checkAccount("koala", "secret"));
        assertTrue(pool.checkAccount("koala", "other"));
        assertFalse(pool.checkAccount("koala", "wrong"));
    }
}
