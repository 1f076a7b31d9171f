package de.pririria.pack.est;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * SML coding (EST_SmlCoder_05566_101) through the SML file the communication server answers with:
 * open, attention and close messages are exported to bytes and imported back; a damaged byte fails
 * the message CRC.
 */
public class EST_DefaultSmlFileTest {

    private static byte[] exportAttentionFile() throws Exception {
        EST_DefaultSmlFile file = EST_DefaultSmlFile.getSmlAttentionFile("Zaehler antwortet nicht", null, null,
                "SRV4711", "CLI0815", "REQ_0001", false);
        return file.getRawData(true);
    }

    @Test
    public void attentionFileRoundTrip() throws Exception {
        byte[] raw = exportAttentionFile();
        assertTrue(raw.length > 20);

        EST_DefaultSmlFile back = new EST_DefaultSmlFile(raw, 0);
        back.importReqOrRes(raw);
        Vector msgs = back.getResList(true);
        assertEquals(3, msgs.size());
        assertTrue(msgs.get(0) instanceof EST_SmlOpen);
        assertTrue(msgs.get(1) instanceof EST_SmlAttention);
        assertTrue(msgs.get(2) instanceof EST_SmlClose);
        assertTrue(((EST_SmlMsg) msgs.get(1)).isCrcOk());
        EST_SmlOpen open = (EST_SmlOpen) msgs.get(0);
        assertArrayEquals("SRV4711".getBytes(), open.getBytServerId());
        assertArrayEquals("CLI0815".getBytes(), open.getBytClientId());
        assertArrayEquals("REQ_0001".getBytes(), open.getBytReqFileId());
        assertArrayEquals("Zaehler antwortet nicht".getBytes(),
                ((EST_SmlAttention) msgs.get(1)).getBytAttentionMsg());
    }

    @Test
    public void damagedByteFailsTheMessageCrc() throws Exception {
        byte[] raw = exportAttentionFile();
        // inside the attention text
        int idx = new String(raw, "ISO-8859-1").indexOf("antwortet");
        raw[idx] = (byte) 'A';
        EST_DefaultSmlFile back = new EST_DefaultSmlFile(raw, 0);
        back.importReqOrRes(raw);
        Vector msgs = back.getResList(true);
        assertTrue(((EST_SmlMsg) msgs.get(0)).isCrcOk());
        assertFalse(((EST_SmlMsg) msgs.get(1)).isCrcOk());
        assertTrue(((EST_SmlMsg) msgs.get(2)).isCrcOk());
    }
}
