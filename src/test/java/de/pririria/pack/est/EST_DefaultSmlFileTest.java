package de.pririria.pack.est;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import de.pririria.pack.eao.EAO_PropEntry;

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

    @Test
    public void groupNoAndAbortOnErrorAreReadFromTheImportedMessage() throws Exception {
        EST_SmlCoder c = new EST_SmlCoder_05566_101();
        EST_SmlOpen open = new EST_SmlOpen();
        open.setBytClientId("CLI0815".getBytes()); open.setBytReqFileId("REQ_0002".getBytes());
        open.setBytServerId("SRV4711".getBytes());
        EST_SmlAttention att = new EST_SmlAttention();
        att.setBytServerId("SRV4711".getBytes());
        att.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);
        EST_DefaultSmlFile file = new EST_DefaultSmlFile();
        file.setCoder(c);
        EST_SmlMsg[] msgs = {open, att, new EST_SmlClose()};
        for (EST_SmlMsg m : msgs) {
            m.setCoder(c); m.setBytTransactionId(EST_SmlTools.getNextTransId()); m.setBRequest(false);
            m.setNGroupNo(3); m.setNAboOnErr(2);
            file.addMessage(m);
        }
        byte[] raw = file.getRawData(true);

        EST_DefaultSmlFile back = new EST_DefaultSmlFile(raw, 0);
        back.importReqOrRes(raw);
        EST_SmlMsg attBack = (EST_SmlMsg) back.getResList(true).get(1);
        assertEquals(3, attBack.getNGroupNo());
        assertEquals(2, attBack.getNAboOnErr());
    }

    /** a response profile pack: one channel, two 15-minute periods */
    private static EST_SmlProfilePack profilePack() throws Exception {
        EST_SmlProfilePack pp = new EST_SmlProfilePack();
        pp.setBRequest(false);
        pp.setBytServerId("SRV4711".getBytes()); pp.setActTime(new EST_SmlTime(101800, true)); pp.setNRegPeriod(900);
        pp.addVHeaderEntry(new EST_SmlProfilePackHeader(EST_SmlTools.BYT_OBIS_GET_LP, 30L, -1L));
        for (int p = 1; p <= 2; p++) {
            Vector<EST_SmlProfilePackValue> vals = new Vector<EST_SmlProfilePackValue>();
            vals.add(new EST_SmlProfilePackValue(new EAO_PropEntry("P", 1000L * p), null));
            pp.addVPeriodEntry(new EST_SmlProfilePackPeriod(new EST_SmlTime(100000 + 900 * p, true), 0L, vals, null));
        }
        return pp;
    }

    @Test
    public void profilePackGivesItsPeriodsOnEveryRead() throws Exception {
        Vector<EST_SmlMsg> vMsgs = new Vector<EST_SmlMsg>();
        vMsgs.add(profilePack());
        // as the profile box and the SML tools build the profile of an answer, read twice
        for (int n = 0; n < 2; n++) {
            Vector vProfs = EST_SmlProfile.createMinListOfProfiles(vMsgs);
            assertEquals(1, vProfs.size());
            assertEquals(2, ((EST_SmlProfile) vProfs.get(0)).getNPeriods());
        }
    }

    /** a response profile list: one period holding one value */
    private static EST_SmlProfileList profileList(int nPeriod) throws Exception {
        EST_SmlProfileList pl = new EST_SmlProfileList();
        pl.setBRequest(false);
        pl.setBytServerId("SRV4711".getBytes()); pl.setActTime(new EST_SmlTime(101800, true)); pl.setNRegPeriod(900);
        pl.setValTime(new EST_SmlTime(100000 + 900 * nPeriod, true));
        EST_SmlPeriodEntry pe = new EST_SmlPeriodEntry();
        pe.setBytObjName(EST_SmlTools.BYT_OBIS_GET_LP);
        pe.setEaoPeValue(new EAO_PropEntry("P", 1000L * nPeriod));
        Vector<EST_SmlPeriodEntry> v = new Vector<EST_SmlPeriodEntry>();
        v.add(pe);
        pl.setVPeriod(v);
        return pl;
    }

    @Test
    public void mergingNeighbouringProfilesLeavesTheInputAlone() throws Exception {
        Vector<EST_SmlMsg> vMsgs = new Vector<EST_SmlMsg>();
        vMsgs.add(profileList(1));
        vMsgs.add(profileList(2));
        Vector vProfs = EST_SmlProfile.createMinListOfProfiles(vMsgs);
        assertEquals(1, vProfs.size());
        assertEquals(2, ((EST_SmlProfile) vProfs.get(0)).getNPeriods());
        assertEquals(1, ((EST_SmlProfile) vMsgs.get(0)).getVPayLoad().size());
    }
}
