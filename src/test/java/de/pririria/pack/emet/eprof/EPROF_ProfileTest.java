package de.pririria.pack.emet.eprof;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.junit.Test;

import de.pririria.pack.eao.EAO_Timestamp;

/**
 * Load profile rules: a meter's P.01 profile is built into the store the server hands to the
 * client, shown as the client's profile table and exported as the client's export does.
 */
public class EPROF_ProfileTest {

  /** Four 15-minute periods of two channels, as a meter's P.01 read-out gives them. */
  static final String STR_P01 =
      "P.01(1061201000000)(00)(15)(2)(1.5)(kW)(2.5)(kW)\r\n"
    + "(0.100)(0.050)\r\n"
    + "(0.200)(0.060)\r\n"
    + "(0.300)(0.070)\r\n"
    + "(0.400)(0.080)\r\n";

  static EPROF_Store buildStore() throws Exception {
    return EPROF_BuildStore.convertProfileToStorage(STR_P01.getBytes("ISO-8859-1"),
        new EAO_Timestamp(Long.MIN_VALUE), new EAO_Timestamp(Long.MAX_VALUE),
        0, null, null, 1, 1, 0L, false);
  }

  @Test
  public void profileBecomesTableAndExport() throws Exception {
    EPROF_Store store = buildStore();
    assertEquals(2, store.nCountMes);
    assertEquals(15, store.nMinutesPeriodLength);
    assertEquals(4L * 15 * 60 * 1000, store.lZstEnd - store.lZstStart);

    EPROF_TablWorker table = new EPROF_TablWorker(store, null);
    assertEquals(4, table.getNumOfRows());
    assertEquals(4, table.getNumOfCols());   // time, two channels, status
    assertEquals("1.5 [kW]", table.getStrHeadline(1));
    assertEquals("0.400", ((JTextComponent) table.getCellAt(3, 1)).getText());
    assertEquals("0.080", ((JTextComponent) table.getCellAt(3, 2)).getText());

    Vector vecExport = EPROF_Export.getLpExportVec(store,
        ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte"));
    assertEquals("2.5 [kW]", ((Vector) vecExport.elementAt(0)).elementAt(2));
    double[] dCol = (double[]) ((Vector) vecExport.elementAt(2)).elementAt(1);
    assertArrayEquals(new double[] {0.1, 0.2, 0.3, 0.4}, dCol, 1e-9);
  }

  @Test
  public void profileWithBccIsAccepted() throws Exception {
    // STX, the read-out, ETX and the BCC: XOR of all bytes behind the STX up to the ETX
    byte[] bytBody = (STR_P01 + "\u0003").getBytes("ISO-8859-1");
    byte bytBcc = 0;
    for (byte b : bytBody) bytBcc ^= b;
    byte[] bytProf = new byte[bytBody.length + 2];
    bytProf[0] = 0x02;
    System.arraycopy(bytBody, 0, bytProf, 1, bytBody.length);
    bytProf[bytProf.length - 1] = bytBcc;
    EPROF_Store store = EPROF_BuildStore.convertProfileToStorage(bytProf,
        new EAO_Timestamp(Long.MIN_VALUE), new EAO_Timestamp(Long.MAX_VALUE),
        0, null, null, 1, 1, 0L, false);
    assertEquals(4, ((long[]) store.vecProfile.elementAt(0)).length);
  }

  @Test
  public void deletingRowsPastTheEndKeepsTheRowsBefore() throws Exception {
    EPROF_TablWorker table = new EPROF_TablWorker(buildStore(), null);
    table.deleteRows(2, 5);
    assertEquals(2, table.getNumOfRows());
    assertEquals("0.200", ((JTextComponent) table.getCellAt(1, 1)).getText());
  }

  @Test
  public void cutStartingBetweenTwoBlocksKeepsOneHeader() throws Exception {
    String strH1 = "P.01(1061201000000)(00)(15)(2)(1.5)(kW)(2.5)(kW)";
    String strH2 = "P.01(1061201010000)(00)(15)(2)(1.5)(kW)(2.5)(kW)";
    Vector vecLines = new Vector();
    for (String strLine : new String[] {strH1, "(0.100)(0.050)", "(0.200)(0.060)",
        strH2, "(0.300)(0.070)", "(0.400)(0.080)"})
      vecLines.addElement(strLine.getBytes("ISO-8859-1"));
    EPROF_Header header = new EPROF_Header();
    header.convertLineToHeaderObj(strH1.getBytes("ISO-8859-1"));
    // 00:30 lies after the first block's last line (00:15) and before the second header (01:00)
    Vector vecCut = EPROF_Cut.cutProf_LH20(vecLines, header.lDateTime + 30L * 60 * 1000, Long.MAX_VALUE, 0);
    assertEquals(3, vecCut.size());
    assertEquals(strH2, new String((byte[]) vecCut.elementAt(0), "ISO-8859-1"));
    assertEquals("(0.300)(0.070)", new String((byte[]) vecCut.elementAt(1), "ISO-8859-1"));
  }

  @Test
  public void brokenProfileIsRefused() throws Exception {
    try {
      EPROF_BuildStore.convertProfileToStorage(new byte[0], null, null, 0, null, null, 1, 1, 0L, false);
      fail("empty profile accepted");
    } catch (EPROF_Exception e) {
      // expected
    }
    try {
      EPROF_Export.getLpExportVec(new EPROF_Store(), null);
      fail("export without profile accepted");
    } catch (EPROF_Exception e) {
      // expected
    }
  }
}
