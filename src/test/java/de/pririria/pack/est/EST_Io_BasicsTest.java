package de.pririria.pack.est;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eao.EAO_ByteArrayIO;

import org.junit.Test;

/**
 * SML exchange over a byte stream (EST_Io_Basics, as the communication server's SML read by IP
 * uses it): a read the job aborts ends, and a complete SML frame is received.
 */
public class EST_Io_BasicsTest {

    /** a line that answers with the given bytes and swallows what is sent */
    static class Line implements EAO_ByteArrayIO {
        byte[] bytIn;
        Line(byte[] bytIn) { this.bytIn = bytIn; }
        public int getNAvail() { return bytIn.length; }
        public EAO_ByteArray readBytes() {
            EAO_ByteArray ba = new EAO_ByteArray(bytIn);
            bytIn = new byte[0];
            return ba;
        }
        public void writeBytes(EAO_ByteArray ba) { }
    }

    @Test(timeout = 20000)
    public void abortedReadEnds() throws Exception {
        EAO_Abort abort = new EAO_Abort() {
            public boolean getAbort(Object o, long l, String s) { return true; }
            public boolean setAbort(boolean b) { return true; }
        };
        EST_Io_Basics io = new EST_Io_Basics(new Line(new byte[0]), abort);
        try {
            io.sendAndRecv("REQ".getBytes(), null, true, 1);
            fail("an aborted read has no answer");
        } catch (Exception e) {
            // no answer
        }
    }

    @Test(timeout = 20000)
    public void completeSmlFrameIsReceived() throws Exception {
        byte[] frame = EST_SmlTools.createTLFromLoad("SML answer".getBytes());
        EST_Io_Basics io = new EST_Io_Basics(new Line(frame));
        EAO_ByteArray ba = io.recvUntilEnd(null, 2000);
        assertNotNull(ba);
        assertArrayEquals(frame, ba.getBytPayload());
    }
}
