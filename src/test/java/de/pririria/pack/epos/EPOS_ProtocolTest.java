package de.pririria.pack.epos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Rules the server, ASW_MainWait and ASS_MainStop rest on: link-layer frames, the BYE/QUIT packets
 * and the application layer 04.
 */
public class EPOS_ProtocolTest {

    @Test
    public void byeAndQuitPacketsAreSmallFramesOfTheAppLayerTags() throws Exception {
        EPOS_AppLayer04 al = new EPOS_AppLayer04(true);
        assertArrayEquals(EPOS_Finals.ALG_LL_PACKET_BYE, EPOS_LinkLayer.setAuto(EPOS_Finals.STD_PDU_AL_04_BYE, false));
        assertArrayEquals(EPOS_Finals.ALG_LL_PACKET_QUIT, EPOS_LinkLayer.setAuto(EPOS_Finals.STD_PDU_AL_04_QUIT, false));
        byte[] bytBye = EPOS_LinkLayer.getAuto(EPOS_Finals.ALG_LL_PACKET_BYE, false);
        byte[] bytQuit = EPOS_LinkLayer.getAuto(EPOS_Finals.ALG_LL_PACKET_QUIT, false);
        assertTrue(al.hasPDU_reqBye(bytBye, false));
        assertFalse(al.hasPDU_reqQuit(bytBye, false));
        assertTrue(al.hasPDU_reqQuit(bytQuit, false));
        assertFalse(al.hasPDU_reqBye(bytQuit, false));
    }

    @Test
    public void frameTypeFollowsPayloadSizeAndRoundTrips() throws Exception {
        int[][] sizeType = { { 1, 1 }, { 246, 1 }, { 247, 2 }, { 64994, 2 }, { 64995, 3 } };
        for (int[] st : sizeType) {
            byte[] bytLoad = new byte[st[0]];
            for (int i = 0; i < bytLoad.length; i++)
                bytLoad[i] = (byte) (i * 7 + 200);
            byte[] bytFrame = EPOS_LinkLayer.setAuto(bytLoad, false);
            assertEquals("type for " + st[0], st[1], bytFrame[0]);
            // receive reads exactly one frame from a stream, getAuto checks and strips it
            byte[] bytRecv = EPOS_LinkLayer.receive(new ByteArrayInputStream(bytFrame), 100, false);
            assertArrayEquals(bytLoad, EPOS_LinkLayer.getAuto(bytRecv, false));
        }
    }

    @Test
    public void brokenFramesAreRefused() throws Exception {
        byte[] bytFrame = EPOS_LinkLayer.setAuto(new byte[] { 4, 1, 2, 3 }, false);
        bytFrame[bytFrame.length - 1]++;
        assertRefused(bytFrame, "0005_EPOS_LLS_GET_SUM");
        assertRefused(new byte[] { 9, 5, 4, 0, 0 }, "0032_EPOS_LLA_GET_FRAME");
        assertRefused(new byte[] { 1, 9, 4, 0, 0 }, "0002_EPOS_LLS_GET_QBUF");
        // a frame cut short in the stream times out, nothing at all gives null
        byte[] bytCut = Arrays.copyOf(EPOS_Finals.ALG_LL_PACKET_BYE, 4);
        try {
            EPOS_LinkLayer.receive(new ByteArrayInputStream(bytCut), 50, false);
            fail("cut frame accepted");
        } catch (EPOS_Exception e) {
            assertEquals("0043_EPOS_RCV_TIME", e.getMessage());
        }
        assertNull(EPOS_LinkLayer.receive(new ByteArrayInputStream(new byte[0]), 50, false));
    }

    @Test
    public void frameAlreadyThereIsReadWithTimeoutZero() throws Exception {
        byte[] bytLoad = { 4, 1, 2, 3 };
        byte[] bytRecv = EPOS_LinkLayer.receive(new ByteArrayInputStream(EPOS_LinkLayer.setAuto(bytLoad, false)), 0, false);
        assertArrayEquals(bytLoad, EPOS_LinkLayer.getAuto(bytRecv, false));
    }

    @Test
    public void largeFrameWhoseHeaderArrivesInTwoPartsIsRead() throws Exception {
        final byte[] bytLoad = new byte[64995];
        for (int i = 0; i < bytLoad.length; i++)
            bytLoad[i] = (byte) i;
        final byte[] bytFrame = EPOS_LinkLayer.setAuto(bytLoad, false);
        final long lStart = System.currentTimeMillis();
        // the first 3 bytes are there at once, the rest of the frame 200 ms later
        ByteArrayInputStream is = new ByteArrayInputStream(bytFrame) {
            @Override
            public synchronized int available() {
                int n = super.available();
                return System.currentTimeMillis() - lStart < 200 ? Math.max(0, n - (bytFrame.length - 3)) : n;
            }
        };
        assertArrayEquals(bytLoad, EPOS_LinkLayer.getAuto(EPOS_LinkLayer.receive(is, 1000, false), false));
    }

    private static void assertRefused(byte[] bytFrame, String strId) {
        try {
            EPOS_LinkLayer.getAuto(bytFrame, false);
            fail(strId + " not raised");
        } catch (EPOS_Exception e) {
            assertEquals(strId, e.getMessage());
        }
    }

    @Test
    public void appLayer04CarriesCommandAndRefusesMismatchedResponse() throws Exception {
        EPOS_AppLayer04 al = new EPOS_AppLayer04(true);
        EPOS_ReqAdapter req = new EPOS_ReqAdapter();
        req.setNCmdId(-2097151733);
        req.setStrClientId("c1");
        req.setStrServerId("s1");
        req.setStrText("/tmp");
        req.setBFlag(true);
        EPOS_Request got = al.xtractAL_reqList(al.createAL_reqPDU(new EPOS_Request[] { req }, false), false)[0];
        assertEquals(-2097151733, got.getNCmdId());
        assertEquals("/tmp", got.getStrText());
        assertEquals("c1", got.getStrClientId());

        EPOS_ResAdapter res = new EPOS_ResAdapter(got);
        byte[] bytRes = al.createAL_resPDU(new EPOS_Response[] { res }, false);
        assertEquals((byte) 0x81, bytRes[1]);   // response: MSB set on tag 0x01
        EPOS_Response[] resList = al.xtractAL_resList(bytRes, false);
        assertEquals(-2097151733, al.getResponse(resList, 0, req).getNCmdId());
        req.setNCmdId(-2097151740);
        try {
            al.getResponse(resList, 0, req);
            fail("response to another command accepted");
        } catch (EPOS_Exception e) {
            assertEquals(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrResCmdDoesntMatchReqCmd"), e.getMessage());
        }
        // ids with a text from EPOS_Texte
        assertTrue(new EPOS_Exception("0073_EPOS_A04_GMS_CMD", "x").getMessage().endsWith(":<---:x"));
    }

    /** each known command tag maps to its own command id and back, so a response keeps the request's tag */
    @Test
    public void appLayer04TagsAndCommandIdsMapBothWays() throws Exception {
        EPOS_AppLayer04 al = new EPOS_AppLayer04(true);
        for (int nTag = 1; nTag < 0x80; nTag++) {
            int nCmdId = al.getObisForALcmd(Byte.valueOf((byte) nTag));
            if (-1 != nCmdId)
                assertEquals("tag 0x" + Integer.toHexString(nTag), Byte.valueOf((byte) nTag), al.getALcmdForObis(nCmdId));
        }
        assertEquals(de.pririria.pack.eao.EAO_Obis.N_EAO_OBIS_AL_CMD_GETIDLIST, al.getObisForALcmd(Byte.valueOf((byte) 0x0D)));
    }

    /** received PDUs read the program's own objects (here the server's package info) but no other classes */
    @Test
    public void appLayer04ReadsOnlyTheProgramsOwnClasses() throws Exception {
        EPOS_AppLayer04 al = new EPOS_AppLayer04(true);
        EPOS_ReqAdapter req = new EPOS_ReqAdapter();
        req.setNCmdId(-2097151733);
        req.setStrClientId("c1");
        req.setStrServerId("s1");
        req.setObjLoad(new Object[] { de.pririria.pack.emu.EMU_System.getSysInfoJRE(), new java.math.BigDecimal("1.5") });
        Object[] objGot = (Object[]) al.xtractAL_reqList(al.createAL_reqPDU(new EPOS_Request[] { req }, false), false)[0].getObjLoad();
        assertEquals(new java.math.BigDecimal("1.5"), objGot[1]);
        req.setObjLoad(new java.io.File("/tmp"));
        try {
            al.xtractAL_reqList(al.createAL_reqPDU(new EPOS_Request[] { req }, false), false);
            fail("java.io.File read from a request");
        } catch (EPOS_Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("REJECTED"));
        }
        byte[] bytRes = EPOS_AppLayer04.setMessage_res(false, (byte) 0, "c1", "s1", "ok", (byte) 0x81, new java.io.File("/tmp"));
        try {
            EPOS_AppLayer04.getMessage_res(new String[1], false, "c1", "s1", (byte) 0x81, false, bytRes);
            fail("java.io.File read from a response");
        } catch (EPOS_Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("REJECTED"));
        }
    }

    /** KCS's SML server mode: aborting the TCP server while a client is connected ends it and its dedicated server */
    @Test(timeout = 20000)
    public void serverTcpAbortWithConnectedClient() throws Exception {
        int nPort;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            nPort = s.getLocalPort();
        }
        EPOS_ServerTcp srv = new EPOS_ServerTcp(nPort, 2);
        java.net.Socket sck = null;
        while (null == sck) {
            try {
                sck = new java.net.Socket("127.0.0.1", nPort);
            } catch (java.io.IOException e) {
                Thread.sleep(50);
            }
        }
        try (java.net.Socket client = sck) {
            while (srv.getNServerCount() < 1) {
                Thread.sleep(20);
            }
            srv.setAbort();
            while (srv.getNServerCount() > 0 || srv.isAlive()) {
                Thread.sleep(50);
            }
        }
    }

    /** a client that closes its link frees its dedicated server, also without an idle limit */
    @Test(timeout = 10000)
    public void serverTcpEndsDedicatedServerWhenClientCloses() throws Exception {
        int nPort;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            nPort = s.getLocalPort();
        }
        EPOS_ServerTcp srv = new EPOS_ServerTcp(nPort, 2);
        try {
            java.net.Socket sck = null;
            while (null == sck) {
                try {
                    sck = new java.net.Socket("127.0.0.1", nPort);
                } catch (java.io.IOException e) {
                    Thread.sleep(50);
                }
            }
            while (srv.getNServerCount() < 1) {
                Thread.sleep(20);
            }
            sck.close();
            while (srv.getNServerCount() > 0) {
                Thread.sleep(50);
            }
        } finally {
            srv.setAbort();
        }
    }
}
