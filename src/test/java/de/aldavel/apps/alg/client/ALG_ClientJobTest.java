package de.aldavel.apps.alg.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.aldavel.apps.alg.appserv.A4A_KoKo;
import de.aldavel.apps.alg.appserv.A4A_Main;
import de.aldavel.apps.alg.appserv.A4A_ResTexte;
import de.aldavel.apps.alg.appserv.A4A_Server;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emet.eacal.EACAL_Cross_Element;
import de.pririria.pack.emet.eacal.EACAL_BuildStore;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_BuildStore;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.epr.EPR_Ktxt;
import de.pririria.pack.epr.EPR_ObjImg;
import de.pririria.pack.epr.EPR_ObjTable;
import de.pririria.pack.epos.EPOS_Server;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_SmlCoder;
import de.pririria.pack.est.EST_SmlCoder_05566_101;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProfileList;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.ett.ETT_LogBmBox;

/**
 * The ALG client, behind the licence check: the client context and the server threads the
 * main window uses (Tariff > save as, Tariff > program n, billing table) against a running
 * application server on a free local port.
 */
public class ALG_ClientJobTest {

  private static final String HOST = "127.0.0.1";

  private ExecutorService exec;
  private Future<Boolean> serverRun;
  private int nPort;

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void startServer() throws Exception {
    exec = Executors.newCachedThreadPool();
    try (ServerSocket s = new ServerSocket(0)) {
      nPort = s.getLocalPort();
    }
    // as A4A_Main sets its server up after its arguments
    Class.forName(A4A_Main.class.getName());
    A4A_KoKo a4aKtxt = new A4A_KoKo();
    a4aKtxt.updateEPL();
    a4aKtxt.strAsHost = HOST;
    a4aKtxt.nAsPort = nPort;
    a4aKtxt.nAsTout = 2000;
    final EPOS_Server eposServ = new EPOS_Server(A4A_ResTexte.resDefA4a, new A4A_Server(a4aKtxt));
    eposServ.setTimeout(a4aKtxt.nAsTout);
    eposServ.setIdleMax(a4aKtxt.nAsMaxIdle);
    final int port = nPort;
    serverRun = exec.submit(new Callable<Boolean>() {
      public Boolean call() {
        return eposServ.look4Client(port);
      }
    });
    Thread.sleep(300);
  }

  @After
  public void stopServer() throws Exception {
    Class.forName("ASS_MainStop").getMethod("main", String[].class)
        .invoke(null, (Object) new String[] {HOST, String.valueOf(nPort)});
    serverRun.get(10, TimeUnit.SECONDS);
    exec.shutdownNow();
  }

  /** The thread presses this button when done, as the dialogs' dummy buttons are pressed. */
  private static JButton doneButton(final CountDownLatch latch) {
    JButton but = new JButton();
    but.addActionListener(e -> latch.countDown());
    return but;
  }

  private static void await(CountDownLatch latch) throws Exception {
    assertTrue("no answer", latch.await(20, TimeUnit.SECONDS));
  }

  @Test
  public void tariffProgramSavedLoadedAndBilledByTheServer() throws Exception {
    File dirData = tmp.newFolder();
    ALG_MainKtxt algKtxt = new ALG_MainKtxt();
    algKtxt.clKtxt.strAppsHost = HOST;
    algKtxt.clKtxt.nAppsPort = nPort;
    algKtxt.strPathData = dirData.getPath() + File.separator;
    // the main window loads the client context from the server first
    algKtxt.loadClKtxt(false);
    long lEnd = System.currentTimeMillis() + 20000;
    while (algKtxt.clKtxt.bShKtxtLoading && System.currentTimeMillis() < lEnd) {
      Thread.sleep(100);
    }

    String strCal = "HERDAT 000 TP1 (Tag) : (00:00 T1) (00:30 T2)\r\n"
        + "HERDAT 000 WP1 (Woche) : (TP1) (TP1) (TP1) (TP1) (TP1) (TP1) (TP1)\r\n"
        + "HERDAT 000 JP (Jahr) : (01-01 WP1)\r\n"
        + "HERDAT 000 TARIF-CROSSTABLE () : (T1; ; RT1; ) (T2; ; RT2; )\r\n";
    EACAL_Store cal = EACAL_BuildStore.convertAcalToStorage(strCal.getBytes("ISO-8859-1"),
        ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
    cal.setEvuBytes(strCal.getBytes("ISO-8859-1"));   // as ALG_Pnl_SU keeps the program text

    // Tariff > save as
    String[] strErr = new String[1];
    CountDownLatch saved = new CountDownLatch(1);
    String[] strSave = new String[2];   // as ALG_Pnl_SU passes it: error text, OK/FAIL
    new ALG_Thread_AcalSaveUnder(algKtxt, cal, "TARIF1", strSave, doneButton(saved), true);
    await(saved);
    assertNull(strSave[0]);
    assertTrue(new File(dirData, "TARIF1.SUP").isFile());

    // Tariff > program TARIF1
    algKtxt.clKtxt.objCalendar = null;
    CountDownLatch loaded = new CountDownLatch(1);
    new ALG_Thread_AcalLoader(algKtxt, "TARIF1", strErr, doneButton(loaded));
    await(loaded);
    assertNull(strErr[0]);
    EACAL_Store back = (EACAL_Store) algKtxt.clKtxt.objCalendar;
    assertEquals(30, back.ptrTP[0].ptrTPElement[1].nMinute);

    // billing table over the whole load profile, computed by the server
    String strP01 = "P.01(1061201000000)(00)(15)(1)(1.5)(kW)\r\n(0.1)\r\n(0.2)\r\n(0.3)\r\n(0.4)\r\n";
    EPROF_Store prof = EPROF_BuildStore.convertProfileToStorage(strP01.getBytes("ISO-8859-1"),
        new EAO_Timestamp(Long.MIN_VALUE), new EAO_Timestamp(Long.MAX_VALUE), 0, null, null, 1, 1, 0L, false);
    algKtxt.clKtxt.objLoadProf = prof;
    algKtxt.clKtxt.eaoTsBillStart = new EAO_Timestamp(prof.lZstStart);
    algKtxt.clKtxt.eaoTsBillEnd = new EAO_Timestamp(prof.lZstEnd);
    CountDownLatch billed = new CountDownLatch(1);
    new ALG_Thread_TStorageLoader(algKtxt, strErr, doneButton(billed), false);
    await(billed);
    assertNull(strErr[0]);
    ETARIF_Store tarif = (ETARIF_Store) algKtxt.clKtxt.objTarifStorage;
    assertArrayEquals(new int[] {2, 1, 1, 2}, tarif.tarifKtxt.nArrTarif_E);
  }

  /** Tariff > program n: the loader reports a finished load on the Swing event thread. */
  @Test
  public void calendarLoaderReportsOnTheEventThread() throws Exception {
    ALG_MainKtxt algKtxt = new ALG_MainKtxt();
    algKtxt.clKtxt.strAppsHost = HOST;
    algKtxt.clKtxt.nAppsPort = nPort;
    algKtxt.loadClKtxt(false);
    while (algKtxt.clKtxt.bShKtxtLoading) {
      Thread.sleep(100);
    }
    final boolean[] bOnEdt = new boolean[1];
    final CountDownLatch loaded = new CountDownLatch(1);
    JButton but = new JButton();
    but.addActionListener(e -> {
      bOnEdt[0] = SwingUtilities.isEventDispatchThread();
      loaded.countDown();
    });
    new ALG_Thread_AcalLoader(algKtxt, "TARIF4", new String[1], but);
    await(loaded);
    assertTrue(bOnEdt[0]);
  }

  /** Read-out, TLZ: switching the signature check off by code unticks it and hands on no key. */
  @Test
  public void pubKeyCheckSwitchedOffByCodeGivesNoKey() throws Exception {
    ALG_Pnl_TlZPubKeyInput pnl = new ALG_Pnl_TlZPubKeyInput(new ALG_MainKtxt());
    pnl.setPubKeyAutoNotMan(false);
    pnl.setPublicKey("0A0B0C");
    pnl.setPubKeyCheckEnabled(false);
    assertFalse(pnl.jCheckBox_Check.isSelected());
    assertNull(pnl.getPublicKey());
  }

  /** Read-out, TLZ: the check-off constant switches the signature check off. */
  @Test
  public void pubKeyCheckOffConstantSwitchesTheCheckOff() throws Exception {
    ALG_Pnl_TlZPubKeyInput pnl = new ALG_Pnl_TlZPubKeyInput(new ALG_MainKtxt());
    pnl.setPubKeyCheckEnabled(ALG_Pnl_TlZPubKeyInput.B_MODE_CHECK_OFF);
    assertFalse(pnl.getPubKeyCheckEnabled());
  }

  /** Read-out, TLZ: a key mode chosen while the key panel is locked leaves its buttons locked. */
  @Test
  public void pubKeyModeSetWhilePanelDisabledStaysLocked() throws Exception {
    ALG_Pnl_TlZPubKeyInput pnl = new ALG_Pnl_TlZPubKeyInput(new ALG_MainKtxt());
    pnl.setEnabled(false);
    pnl.setPubKeyAutoNotMan(false);
    assertFalse(pnl.jRadBut_Auto.isEnabled());
    assertFalse(pnl.jRadBut_Man.isEnabled());
    pnl.setEnabled(true);
    assertTrue(pnl.jRadBut_Man.isEnabled());
  }

  /** Adds the panel to a shown frame and removes it again, three times, as a dialog shown three times. */
  private static void showThreeTimes(final JPanel pnl) throws Exception {
    final JFrame fr = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      fr.setVisible(true);
      for (int n = 0; n < 3; n++) {
        fr.getContentPane().add(pnl);
        fr.getContentPane().remove(pnl);
      }
      fr.dispose();
    });
  }

  /** Time check dialog: shown three times, the panel keeps one listener and leaves no ticker running. */
  @Test
  public void checkLocTimePanelShownThreeTimesLeavesNoTicker() throws Exception {
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    ALG_Pnl_CheckLocTime pnl = new ALG_Pnl_CheckLocTime(new ALG_MainKtxt());
    showThreeTimes(pnl);
    assertEquals(1, pnl.getAncestorListeners().length);
    Thread.sleep(1500);   // a killed ticker ends after its 1 s sleep
    for (Thread thr : Thread.getAllStackTraces().keySet()) {
      assertFalse(thr instanceof ALG_Thread_Ticker && !before.contains(thr));
    }
  }

  /** Error code table: shown three times, the panel keeps one listener. */
  @Test
  public void errCodePanelShownThreeTimesKeepsOneListener() throws Exception {
    ALG_Pnl_TlzShowErrCode pnl = new ALG_Pnl_TlzShowErrCode(new ALG_MainKtxt());
    showThreeTimes(pnl);
    assertEquals(1, pnl.getAncestorListeners().length);
  }

  /** Read-out, TLZ: a time base set while the reference panel is locked is kept, and null sets automatic. */
  @Test
  public void timeBaseSetWhileRefPanelDisabledIsKept() throws Exception {
    ALG_Pnl_TlzSiZstRefInput pnl = new ALG_Pnl_TlzSiZstRefInput(new ALG_MainKtxt());
    long lZst = System.currentTimeMillis() / 1000 * 1000;
    pnl.setEnabled(false);
    pnl.setTimes(new EAO_TimeBase(new EAO_Timestamp(lZst), new EAO_Timestamp(60000L)));
    assertFalse(pnl.isAutoSelected());
    assertEquals(lZst, pnl.getTimes().getEaoTsTime().getLTimestamp());
    assertEquals(60000L, pnl.getTimes().getEaoTsRef().getLTimestamp());
    pnl.setTimes(null);
    assertTrue(pnl.isAutoSelected());
    assertNull(pnl.getTimes());
  }

  /** SML logbook answer (open, GetProfileList.Res of three channels, close), as a meter's log file on the server. */
  private static byte[] smlLogbook(String[] strObis) throws Exception {
    EST_SmlCoder coder = new EST_SmlCoder_05566_101();
    Vector msgs = EST_DefaultSmlFile.getSmlAttentionFile("-", null, coder, "SRV1", "CLI1", "REQ1", false).getMsgList();
    EST_SmlProfileList log = new EST_SmlProfileList();
    log.setCoder(coder);
    log.setBytTransactionId(EST_SmlTools.getNextTransId());
    log.setBRequest(false);
    log.setBytServerId("SRV1".getBytes());
    log.setActTime(new EST_SmlTime(1000, true));
    log.addVTreePathEntry(EAO_ObisHelper.toBytArray(ETT_LogBmBox.STR_OBIS_GET_LOG));
    log.setValTime(new EST_SmlTime(990, true));
    log.setLValStatus(0x800);
    Vector vPeriod = new Vector();
    EAO_PropEntry[] values = {new EAO_PropEntry("v", "V1.02".getBytes()), new EAO_PropEntry("n", 1L),
        new EAO_PropEntry("c", new byte[] {0x5A, (byte) 0xC3})};
    for (int n = 0; n < 3; n++) {
      EST_SmlPeriodEntry entry = new EST_SmlPeriodEntry();
      entry.setBytObjName(EAO_ObisHelper.toBytArray(strObis[n]));
      entry.setLUnit(255L);
      entry.setLScaler(0L);
      entry.setEaoPeValue(values[n]);
      vPeriod.add(entry);
    }
    log.setVPeriod(vPeriod);
    EST_DefaultSmlFile file = new EST_DefaultSmlFile(new Vector(Arrays.asList(msgs.get(0), log, msgs.get(2))));
    file.setCoder(coder);
    return file.getRawData(true);
  }

  /** Extras > Sym2 logbook: the log is read from a server file, passes the dialog's OBIS check and fills the table. */
  @Test
  public void sym2LogbookReadFromServerFile() throws Exception {
    ALG_MainKtxt algKtxt = new ALG_MainKtxt();
    algKtxt.clKtxt.strAppsHost = HOST;
    algKtxt.clKtxt.nAppsPort = nPort;
    algKtxt.loadClKtxt(false);
    while (algKtxt.clKtxt.bShKtxtLoading) {
      Thread.sleep(100);
    }
    // ALG_Dlg_Table_Sym2Log.checkLog: channels 2..4 carry these OBIS codes
    ResourceBundle res = algKtxt.res_na;
    String[] strObis = {res.getString("ALG_Dlg_Table_Sym2Log.STR.OBIS_BinaryVersion"),
        res.getString("ALG_Dlg_Table_Sym2Log.STR.OBIS_CntInvVerify"), res.getString("ALG_Dlg_Table_Sym2Log.STR.OBIS_BinaryBcc")};
    File fLog = tmp.newFile("LOG1.sml");
    Files.write(fLog.toPath(), smlLogbook(strObis));
    algKtxt.clKtxt.vLdProfs.add(new ABA_ResLink("LOG1", true, fLog.getPath(), 0));

    String[] strErr = new String[1];
    CountDownLatch read = new CountDownLatch(1);
    new ALG_Thread_ProfileLoader(algKtxt, "LOG1", strErr, doneButton(read), new boolean[2],
        ALG_Thread_ProfileLoader.N_KIND_OF_PROF__SYM2LOG);
    await(read);
    assertNull(strErr[0]);
    Vector vHead = (Vector) ((EAO_PropEntry) ((Vector) algKtxt.objLogBook).get(0)).getVectorValue().get(0);
    assertEquals(Arrays.asList("8181C7810104", "8181C7810105"), vHead.subList(0, 2));
    for (int n = 0; n < 3; n++) {
      assertTrue(strObis[n], ((String) vHead.get(2 + n)).indexOf(strObis[n]) >= 0);
    }
    ALG_TablWorker_Sym2Log table = new ALG_TablWorker_Sym2Log(algKtxt, (Vector) algKtxt.objLogBook, null);
    assertEquals(1, table.getNumOfRows());
    assertEquals("V1.02", ((JTextField) table.getCellAt(0, 2)).getText());
    assertEquals("5AC3", ((JTextField) table.getCellAt(0, 4)).getText());
  }

  /** Tariff > save as: ALG_Pnl_SU reads slot 1 ("OK"/"FAIL") and asks to overwrite an existing name. */
  @Test
  public void saveAsHandsTheServerAnswerToThePanel() throws Exception {
    File dirData = tmp.newFolder();
    ALG_MainKtxt algKtxt = new ALG_MainKtxt();
    algKtxt.clKtxt.strAppsHost = HOST;
    algKtxt.clKtxt.nAppsPort = nPort;
    algKtxt.strPathData = dirData.getPath() + File.separator;
    algKtxt.loadClKtxt(false);
    while (algKtxt.clKtxt.bShKtxtLoading) {
      Thread.sleep(100);
    }
    EACAL_Store cal = EACAL_BuildStore.convertAcalToStorage(
        "HERDAT 000 TP1 (Tag) : (00:00 T1)\r\nHERDAT 000 WP1 (Woche) : (TP1) (TP1) (TP1) (TP1) (TP1) (TP1) (TP1)\r\nHERDAT 000 JP (Jahr) : (01-01 WP1)\r\n".getBytes("ISO-8859-1"),
        ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
    String[] strSave = new String[2];
    for (int n = 0; n < 2; n++) {   // new name, then the same name without overwrite
      CountDownLatch saved = new CountDownLatch(1);
      new ALG_Thread_AcalSaveUnder(algKtxt, cal, "TARIF2", strSave, doneButton(saved), false);
      await(saved);
      assertEquals(n + ": " + strSave[0], "OK", strSave[1]);
      assertEquals(n == 0, strSave[0] == null);
    }
  }

  /** Tariff > program n, cross tab: clearing a cell with the editor's own empty text resets the rule. */
  @Test
  public void crossRuleCellsClearedWithAnEmptyText() throws Exception {
    EACAL_Cross_Element el = new EACAL_Cross_Element();
    rtTableModel model = new rtTableModel(new String[6], new EACAL_Cross_Element[] {el}, "AND", "IS", "-");
    model.setValueAt("T2", 0, 0);
    model.setValueAt("MT3", 0, 2);
    assertEquals(1, el.nIdxAllTarifs);
    assertEquals(3, el.nTarif_Amount);
    model.setValueAt(new String(""), 0, 0);   // an editor's text, not the literal
    model.setValueAt(new String(""), 0, 2);
    assertEquals(-1, el.nIdxAllTarifs);
    assertEquals(-1, el.nTarif_Time_E);
    assertEquals(-1, el.nTarif_Amount);
  }

  /** Tariff > program n: a pasted manufacturer code keeps only its letters and digits. */
  @Test
  public void pastedManufacturerCodeLosesEveryBadCharacter() throws Exception {
    ALG_MainKtxt algKtxt = new ALG_MainKtxt();
    algKtxt.clKtxt.strCalendar = "TARIF3";
    EACAL_Store cal = EACAL_BuildStore.convertAcalToStorage(
        "HERDAT 000 TP1 (Tag) : (00:00 T1)\r\nHERDAT 000 WP1 (Woche) : (TP1) (TP1) (TP1) (TP1) (TP1) (TP1) (TP1)\r\nHERDAT 000 JP (Jahr) : (01-01 WP1)\r\n".getBytes("ISO-8859-1"),
        ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
    ALG_Pnl_SU pnl = new ALG_Pnl_SU(new EACAL_Store[] {cal}, algKtxt, new JButton[1]);
    pnl.TF_Manuf.setText("A#B1");
    pnl.TF_Manuf_keyReleased(null);
    assertEquals("AB1", pnl.TF_Manuf.getText());
    assertEquals("AB1", cal.strManuf);
  }

  /** File > properties, application server: a new port leaves a switched-off auto link off. */
  @Test
  public void newServerPortKeepsAutoLinkOff() throws Exception {
    ALG_MainKtxt algKtxt = new ALG_MainKtxt();
    algKtxt.clKtxt.strAppsHost = HOST;
    algKtxt.clKtxt.nAppsPort = nPort + 1;
    assertFalse(algKtxt.clKtxt.bAutoLinking);
    Vector vProps = new Vector(Arrays.asList(new EAO_PropEntry("host", HOST), new EAO_PropEntry("port", (long) nPort)));
    try {
      assertTrue(new ALG_K2P_AppServ(algKtxt, null).setPropsIntoObj(vProps));
      assertEquals(nPort, algKtxt.clKtxt.nAppsPort);
      assertFalse(algKtxt.clKtxt.bAutoLinking);
    } finally {
      algKtxt.clKtxt.setAutoLink(false);
    }
  }

  /** Print: a short table that starts near the page bottom goes whole onto the next page. */
  @Test
  public void shortTableNearPageBottomPrintsOnNextPage() throws Exception {
    EPR_Ktxt eprKtxt = new EPR_Ktxt();
    eprKtxt.dImageableWidth = 500;
    eprKtxt.dImageableHeight = 700;
    Font font = new Font("Arial", Font.PLAIN, 10);
    String[][] data = {{"1", "10,5"}, {"2", "11,0"}, {"3", "9,5"}};
    EPR_ObjTable table = new EPR_ObjTable(new String[] {"Nr", "kW"}, font, Color.black, data, font,
        Color.black, Color.black, 0, 690, false, Integer.MIN_VALUE);
    table.layoutPages(1, eprKtxt);
    Graphics2D g2 = new BufferedImage(500, 700, BufferedImage.TYPE_INT_RGB).createGraphics();
    table.eprDraw(g2, 0);
    table.eprDraw(g2, 1);
    // header 13, then 3 + three rows of 16
    assertEquals(13 + 3 + 3 * 16, eprKtxt.nLastEndPos_Y);
  }

  /** Print: a logo whose image file does not load leaves the page without it instead of hanging. */
  @Test(timeout = 20000)
  public void logoThatDoesNotLoadIsLeftOut() throws Exception {
    Image img = Toolkit.getDefaultToolkit().createImage(tmp.newFile("logo.gif").getPath());
    EPR_ObjImg eprImg = new EPR_ObjImg(img, 0, 0, false, Integer.MIN_VALUE);
    EPR_Ktxt eprKtxt = new EPR_Ktxt();
    eprKtxt.dImageableWidth = 500;
    eprKtxt.dImageableHeight = 700;
    eprImg.layoutPages(1, eprKtxt);
    Graphics2D g2 = new BufferedImage(500, 700, BufferedImage.TYPE_INT_RGB).createGraphics();
    assertTrue(g2 == eprImg.eprDraw(g2, 0));
  }

  /** Print: an image object reports the image type, not the line type. */
  @Test
  public void imageObjectReportsImageType() {
    assertEquals(5, new EPR_ObjImg(null, 0, 0, false, Integer.MIN_VALUE).getPrintObjType());
  }
}
