package de.pririria.pack.emet.eprof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.est.*;
import de.pririria.pack.ett.ETT_ResTexte;
import de.pririria.pack.ett.ETT_TaurusBox;

/**
 * TLZ profile as the application server loads it from an SML file (A4A_ServerCmd_Tools: SML
 * import, ETT_TaurusBox, protocol 4) and as the client's TLZ tables show it: a period with the
 * meter's OK code is rated OK, a special tuple is named by its OBIS.
 */
public class EPROF_TlzProfileTest {

  static byte[] hex(String s) throws Exception { return EAO_String.toBytArray(s, true); }

  /** Meter answer: open, time base, two 15-minute periods of the eight TLZ channels, one tuple, close. */
  static byte[] smlAnswer() throws Exception {
    EST_SmlCoder c = new EST_SmlCoder_05566_101();
    byte[] srv = hex("0A01484C5900000012AB");
    Vector<EST_SmlMsg> v = new Vector<EST_SmlMsg>();
    EST_SmlOpen op = new EST_SmlOpen();
    op.setBytClientId("CLI".getBytes()); op.setBytReqFileId("R_1".getBytes()); op.setBytServerId(srv);
    v.add(op);
    EST_SmlAttention att = new EST_SmlAttention();
    att.setBytServerId(srv); att.setBytAttentionNo(hex(EST_SmlAttention.STR_ATT_OK));
    EST_SmlTree tb = new EST_SmlTree(hex("8181C78712FF"), null);
    tb.addTreeChild(new EST_SmlTree(hex("8181C78720FF"), new EST_SmlProcParValue(new EST_SmlTime(100000, true))));
    tb.addTreeChild(new EST_SmlTree(hex("8181C78721FF"), new EST_SmlProcParValue(new EST_SmlTime(new EAO_Timestamp(1262304000000L)))));
    att.setTreeDetails(tb);
    v.add(att);
    EST_SmlProfilePack pp = new EST_SmlProfilePack();
    pp.setBytServerId(srv); pp.setActTime(new EST_SmlTime(101800, true)); pp.setNRegPeriod(900);
    pp.addVTreePathEntry(EST_SmlTools.BYT_OBIS_GET_LP);
    byte[][] names = {EST_SmlTools.BYT_TLZ_OBIS_VAL_PA, EST_SmlTools.BYT_TLZ_OBIS_VAL_R1, EST_SmlTools.BYT_TLZ_OBIS_VAL_R4,
        EST_SmlTools.BYT_TLZ_OBIS_SIG_PAR1R4, EST_SmlTools.BYT_TLZ_OBIS_VAL_MA, EST_SmlTools.BYT_TLZ_OBIS_VAL_R2,
        EST_SmlTools.BYT_TLZ_OBIS_VAL_R3, EST_SmlTools.BYT_TLZ_OBIS_SIG_MAR2R3};
    for (int i = 0; i < 8; i++)
      pp.addVHeaderEntry(new EST_SmlProfilePackHeader(names[i], i % 4 == 3 ? 255L : 30L, i % 4 == 3 ? 0L : -1L));
    EST_SmlTupelEntry te = new EST_SmlTupelEntry();
    for (int p = 1; p <= 2; p++) {
      Vector<EST_SmlProfilePackValue> vals = new Vector<EST_SmlProfilePackValue>();
      for (int i = 0; i < 8; i++) {
        String n = EAO_String.toHexString(names[i]);
        vals.add(new EST_SmlProfilePackValue(i % 4 == 3 ? new EAO_PropEntry(n, new byte[48])
            : new EAO_PropEntry(n, 1000000L * (i + 1) + 2500L * p), null));
      }
      pp.addVPeriodEntry(new EST_SmlProfilePackPeriod(new EST_SmlTime(100000 + 900 * p, true), 0x40000L, vals, null));
    }
    v.add(pp);
    te.setBytServerId(srv); te.setEstSecIndex(new EST_SmlTime(101800, true)); te.setLStatus(0x40000L);
    te.setLValue_pA(1005000L); te.setLValue_R1(2005000L); te.setLValue_R4(3005000L);
    te.setLValue_mA(5005000L); te.setLValue_R2(6005000L); te.setLValue_R3(7005000L);
    te.setNUnit_pA(30); te.setNUnit_R1(30); te.setNUnit_R4(30); te.setNUnit_mA(30); te.setNUnit_R2(30); te.setNUnit_R3(30);
    te.setNScaler_pA(-1); te.setNScaler_R1(-1); te.setNScaler_R4(-1); te.setNScaler_mA(-1); te.setNScaler_R2(-1); te.setNScaler_R3(-1);
    te.setBytSig_pA_R1_R4(new byte[48]); te.setBytSig_mA_R2_R3(new byte[48]);
    EST_SmlProcParameterGet pg = new EST_SmlProcParameterGet();
    pg.setBytServerId(srv); pg.addVTreePathEntry(hex("8181C78602FF"));
    EST_SmlTree at = new EST_SmlTree(hex("8181C78602FF"), null);
    at.addTreeChild(new EST_SmlTree(hex("8181C78603FF"), new EST_SmlProcParValue(te)));
    pg.setSmlTree(at);
    v.add(pg);
    v.add(new EST_SmlClose());
    EST_DefaultSmlFile f = new EST_DefaultSmlFile();
    f.setCoder(c);
    for (EST_SmlMsg m : v) {
      m.setCoder(c); m.setBytTransactionId(EST_SmlTools.getNextTransId()); m.setBRequest(false);
      f.addMessage(m);
    }
    return f.getRawData(true);
  }

  /** the SML answer above, built into a profile store */
  private static EPROF_Store tlzStore() throws Exception {
    new EST_ResTexte();
    new ETT_ResTexte();
    byte[] raw = smlAnswer();
    EST_SmlFile res = new EST_DefaultSmlFile();
    res.setCoder(new EST_SmlCoder_05566_101());
    res.importReqOrRes(raw);
    ETT_TaurusBox box = new ETT_TaurusBox();
    box.setResFile(res);
    return EPROF_BuildStore.convertProfileToStorage(raw, null, null, 4, box.getVEaoPeTree(),
        "0-128:130.0.2*0", 1, 0, 0L, false);
  }

  @Test
  public void tlzFileBecomesRatedTablesWithNamedTuple() throws Exception {
    EPROF_Store store = tlzStore();
    assertTrue(store.bIsTlz);
    assertTrue(store.bTlzHasRefTimeBase);

    // profile table: the meter's OK code rates the period OK
    EPROF_TablWorker table = new EPROF_TablWorker(store, null);
    EAO_LogEntryHelper rating = (EAO_LogEntryHelper) table.getCellAt(1, table.getNumOfCols() - 1);
    assertEquals(2, rating.getLogEntryType());

    // table for the export: the last column shows the error codes
    EPROF_TableKtxt tab = EPROF_Table.getTable(store, false,
        java.util.ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte"));
    String[] strArrErr = (String[]) store.vecTLZSpecial.elementAt(5);
    for (int i = 0; i < strArrErr.length; i++)
      assertEquals(strArrErr[i], tab.objData[tab.objData.length - 1][i]);

    // special tuples: named by their OBIS, consistent with the profile
    EPROF_TablWorker_TlzSpecTupl tuples = new EPROF_TablWorker_TlzSpecTupl(store, null);
    assertEquals(1, tuples.getNumOfRows());
    assertEquals("8181C78603FF(Aktuelles Tupel)", ((JComponent) tuples.getCellAt(0, 0)).getToolTipText());
  }

  @Test
  public void insertedRowShiftsTheTlzColumnsToo() throws Exception {
    EPROF_Store store = tlzStore();
    EPROF_TablWorker table = new EPROF_TablWorker(store, null);
    int nLast = table.getNumOfRows() - 1;
    String strSi = ((JTextComponent) table.getCellAt(nLast, 0)).getText();
    table.insertEmptyRows(nLast, 1);
    // the former last row moves down by one, with its seconds index and rating
    assertEquals(strSi, ((JTextComponent) table.getCellAt(nLast + 1, 0)).getText());
    assertEquals(2, ((EAO_LogEntryHelper) table.getCellAt(nLast + 1, table.getNumOfCols() - 1)).getLogEntryType());
  }
}
