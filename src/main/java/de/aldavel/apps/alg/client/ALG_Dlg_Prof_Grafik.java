/*
 * Swing dialog that draws a loaded meter profile as a diagram over a chosen range of days. Six
 * combo boxes choose the time base, the first day, the last day, the kind of value, the measured
 * quantity and a display filter. Showing the dialog starts a delayed build through a hidden
 * button. That build fills the time-base combo and calls initialize, which clones the shared
 * profile into profStore2Work, derives the day boundaries and display entries, and refills the
 * other combos. Every combo handler stores its index field and ends in calcDrawingAndShow, which
 * calls one of four calcAndShow methods; these cut the sample range into gap-free parts per graph
 * and hand them to showGraphic. Listeners are detached while a combo is refilled and reattached
 * afterwards, so refilling never triggers a redraw.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.ego.EGO_Diag;
import de.pririria.pack.ego.EGO_DotTyp;
import de.pririria.pack.ego.EGO_Finals;
import de.pririria.pack.ego.EGO_Graph;
import de.pririria.pack.ego.EGO_Panel;
import de.pririria.pack.ego.EGO_Values;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.ecosem.ECOSEM_Finals;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.eprof.EPROF_DayStore;
import de.pririria.pack.emet.eprof.EPROF_MathData;
import de.pririria.pack.emet.eprof.EPROF_Status;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_BuildStore;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.emu.EMU_Tools;
import de.pririria.pack.epr.EPR_PageInfo;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JDialog;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * All dialog state lives in fields shared by the handlers: the working profile store, the day
 * store, the chosen indices and the diagram object. Drawing reads all of these without passing
 * them along. The working order is therefore fixed: initialize first, then the from-day handler,
 * then one of the drawing methods.
 */
public class ALG_Dlg_Prof_Grafik extends ESO_JDialog {

  /**
   * @link aggregation
   * @supplierCardinality 1
   * @label ALG_Dlg_Prof_Grafik->ALG_MainKtxt
   */
  ALG_MainKtxt algKtxt;  
  /**
   * Diagram component created once in jbInit. Its panel pnl_EgoPanel is placed into PNL_Grafik
   * whenever a graph is drawn. Its back/next buttons send property change events that page through
   * single days.
   */
  EGO_Diag egoDiag;


  /**
   * Index into eprofDayStore's day arrays for the first day shown. It equals COMBO_von's selected
   * index because COMBO_von always lists every day of the profile.
   */
  int nChooseDayFrom_Index;  
  /**
   * Absolute day index of the last day shown. COMBO_bis lists only the days from the chosen start
   * onward, so this is COMBO_bis's index plus nChooseDayToIndex_Offset. With start 3 and COMBO_bis
   * index 2, the value is 5.
   */
  int nChooseDayTo_Index;
  // da nur der Tag angezeigt wird, dieser aber nicht eindeutig genug ist,
  // ist ein Offset notwendig
  int nChooseDayToIndex_Offset;

  /**
   * Chosen kind of value. It is compared with the MESSART_ constants, which match the order in
   * which initialize fills COMBO_Messart.
   */
  int nChoosenMessart_Index;
  /**
   * Index of the chosen measured quantity into profStore2Work.strArrEDIS. The calcAndShow methods
   * multiply it by 3 to find that quantity's row group in the calc store.
   */
  int nChooseMessgr_Index;
  /**
   * Set from COMBO_Darstellung in initialize. Drawing reads COMBO_Darstellung's selected item
   * directly instead of this index.
   */
  int nChooseDarstellung_Index;

  /**
   * One listener instance is registered on the dialog, the table dialog and both EGO panels. All
   * their property events therefore end in this_propertyChange.
   */
  PropertyChangeListener pclProfGrafik = new ALG_Dlg_Prof_Grafik_this_propertyChangeAdapter(this);
  
  /**
   * Decides whether the table button is placed in the button bar. Only jbInit reads it, so each
   * constructor sets it before calling jbInit.
   */
  boolean bShowPubTable = true;

  /**
   * Day boundaries built by EPROF_MathData.getInfoDayProfs on every initialize. lArrDayZst holds
   * one timestamp per day; nArrIdxStart and nArrIdxEnd hold the first and last sample index of
   * that day. All day indices in this dialog point into these three arrays.
   */
  EPROF_DayStore eprofDayStore;

  /**
   * Parsed form of an EDIS code, reused as scratch by initialize and calcDrawingAndShow. get_C
   * picks the quantity name and get_D the value origin tested by EPROF_Tools.isMessArt.
   */
  ECOSEM_LogName ecosemLogName;

  // hält die Zeitbasis, in der die Tag = true bzw. die Zeitbasis Si = false
  // festgestellt wird
  private boolean bShowZstNotSi = false;

  // hält alle Objekte vom Typ ALG_Cont_Grf_Darst, die in den Combo zu 
  // 'Darstellung Auswahl' angeboten werden können
  private Vector vecObjCmboDarst = null;

  /**
   * Dialog texts. jbInit, initialize and the delayed build each reassign this from algKtxt.res_na.
   */
  ResourceBundle res;
  /**
   * Profile texts, passed to every ALG_Cont_Grf_Darst display entry.
   */
  ResourceBundle resProf;
  /**
   * Texts keyed by ECOSEM_Finals.STR_ARR_MESSGROESSE. They give the readable quantity names used
   * in the combo items and graph titles.
   */
  ResourceBundle resCosem;
  /**
   * 1000 * 60 * 60 * 24 = 86,400,000 ms. Used to place the x-axis end whole days after its
   * midnight start.
   */
  private static final long L_ONEDAY_IN_MILLIS              = 1000L  * 60L * 60L * 24L;
  private static final long L_ONEDAY_IN_SECONDS             = 60L * 60L * 24L;


  private int nCtRatio;
  private int nVtRatio;

  /**
   * ECA_Sprintf patterns for the day labels in the combos and the date and time in status lines.
   */
  private static final String STR_FORMAT_DATE = "%D.%M.%Y";
  private static final String STR_FORMAT_TIME   = "%h:%m:%s";

  /**
   * Page setup for printing. makePrint builds its page info from these fields and copies back what
   * the print run returns, so the next print starts with the last chosen orientation and margins.
   */
  private int nEprPrnOrientation = 0;
  private int nEprPrnLeftMargin = 10;
  private int nEprPrnRightMargin = 10;
  private int nEprPrnTopMargin = 10;
  private int nEprPrnBottomMargin = 10;

  /**
   * Logo locations, looked up in algKtxt.res_ini on each print. The icons stay null when the key
   * or the resource cannot be loaded, and printing then runs without that logo.
   */
  private URL urlLeftPrintIcon;
  private URL urlRightPrintIcon;
  private ImageIcon icoLeftPrint  = null;
  private ImageIcon icoRightPrint = null;

  /**
   * Bold (style 1) Arial 16 for the print title; the print date below uses plain (style 0)
   * Monospaced 8.
   */
  private static final Font  fontPrintTitle  = new Font("Arial",1,16);
  private static final Color colorPrintTitle = Color.black;

  private static final Font  fontPrintDate  = new Font("Monospaced",0,8);
  private static final Color colorPrintDate = Color.black;

  /**
   * Keys looked up in algKtxt.res_ini, except RESKEY_PRINT_TITLE_OFFS and the two error keys,
   * which makePrint looks up in res.
   */
  private static final String RESKEY_LOGO_PRINT_LEFT       = "STR_PRN_GRAFIK_LOGO_L";
  private static final String RESKEY_LOGO_PRINT_RIGHT      = "STR_PRN_GRAFIK_LOGO_R";
  private static final String RESKEY_STR_PRINT_TITLE       = "STR_PRN_GRAFIK_TITLE_STR";
  private static final String RESKEY_STR_PRINT_COPYRIGHT   = "STR_PRN_GRAFIK_COPYRIGHT_STR";
  private static final String RESKEY_PRINT_TITLE_OFFS      = "STR_PRN_GRAFIK_TITLE_OFS";

  private static final String RESKEY_ERRGRF_PRINT      = "STR_PRN_GRAFIK_ERR_PRINT";
  private static final String RESKEY_ERRGRF_PNAME      = "STR_PRN_GRAFIK_ERR_PNAME";

  private static final String RESKEY_OK                     = "STR_TAURUS_CLN_OK";


  /**
   * Graph colours, picked by graph index modulo 12. Graph 12 wraps back to cyan and graph 13 to
   * red.
   */
  Color[]  colTestArr = new Color[] {
    Color.cyan, Color.red, Color.green, Color.yellow, Color.blue,
    Color.magenta, Color.orange, Color.pink, Color.white,
    Color.lightGray, Color.gray, Color.black
  };

/**
* Borders der Comboboxen und des Statusbereichs
*/
  TitledBorder titledBorder1;
  /**
   * titledBorder7 and titledBorder8 frame COMBO_von and COMBO_bis. initialize and the time-base
   * handler retitle them with the short name of the current time base.
   */
  TitledBorder titledBorder7;
  TitledBorder titledBorder8;
  TitledBorder titledBorder9;
  TitledBorder titledBorder11;
  TitledBorder titledBorder12;
  TitledBorder titledBorder14;

  /**
   * A default GridLayout has one row. Because the row count is nonzero, GridLayout ignores the
   * column value set in jbInit and puts all six combo panels in a single row.
   */
  GridLayout gridLayout1 = new GridLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();
  BorderLayout borderLayout8 = new BorderLayout();
  BorderLayout borderLayout9 = new BorderLayout();
  BorderLayout borderLayout10 = new BorderLayout();
  BorderLayout borderLayout11 = new BorderLayout();
  BorderLayout borderLayout12 = new BorderLayout();
  BorderLayout borderLayout14 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();

  JButton PUB_Exit = new JButton();
  JButton PUB_Help = new JButton();
  JButton PUB_Print = new JButton();
  JButton PUB_Table = new JButton();
  
  
  /**
   * Never placed in a panel. Its action listener runs the delayed build in
   * PUB_DummyThread_actionPerformed, and this_componentShown hands the button to ALG_Thread_Wait.
   */
  JButton PUB_DummyThread = new JButton();

  ESO_JPanel PNL_Grafik_Allg = new ESO_JPanel();
  ESO_JPanel PNL_Buttons = new ESO_JPanel();
  ESO_JPanel PNL_Combos = new ESO_JPanel();

  ESO_JPanel PNL_Grafik_Status = new ESO_JPanel();
  ESO_JPanel PNL_Status = new ESO_JPanel();

  /**
   * Slot that holds exactly one of PNL_Warte, PNL_Info or pnl_EgoPanel. Every switch clears it
   * with removeAll before adding the new content.
   */
  ESO_JPanel PNL_Grafik = new ESO_JPanel();  
  ESO_JPanel PNL_Info = new ESO_JPanel();
  /**
   * Panel of egoDiag, taken in jbInit. It is put into PNL_Grafik before each drawing and after an
   * EGO_PanNat_Done event.
   */
  JPanel pnl_EgoPanel;
  ESO_JPanel PNL_Warte = new ESO_JPanel();

  ESO_JPanel PNL_Combo_TimeBase = new ESO_JPanel();
  ESO_JPanel PNL_Combo_von = new ESO_JPanel();
  ESO_JPanel PNL_Combo_bis = new ESO_JPanel();
  ESO_JPanel PNL_Combo_Messart = new ESO_JPanel();
  ESO_JPanel PNL_Combo_Messgroesse = new ESO_JPanel();
  ESO_JPanel PNL_Combo_Darstellung = new ESO_JPanel();
  JScrollPane SCROLL_Status = new JScrollPane();
  /**
   * Receives the joined status entries built while drawing; setStatusText makes it read-only.
   */
  JTextArea TXTAREA_Status = new JTextArea();
  /**
   * Large red text shown through PNL_Info when a combination cannot be drawn. It holds the reason,
   * or stays empty after a build error.
   */
  JTextArea TXTAREA_Grafik = new JTextArea();
  JTextArea TXTAREA_Wait = new JTextArea();

  JComboBox COMBO_TimeBase = new JComboBox();
  JComboBox COMBO_von = new JComboBox();
  JComboBox COMBO_bis = new JComboBox();
  JComboBox COMBO_Messart = new JComboBox();
  JComboBox COMBO_Messgroesse = new JComboBox();
  JComboBox COMBO_Darstellung = new JComboBox();

  


  /**
   * Kept as fields so that the same listener instances can be removed and re-added around every
   * refill or programmatic selection.
   */
  ActionListener alComboTimeBase = null;
  ActionListener alComboVon = null;
  ActionListener alComboBis = null;
  ActionListener alComboDarstellung = null;
  ActionListener alComboMessgroesse = null;
  ActionListener alComboMessart= null;


  /**
   * Positions of the four items that initialize adds to COMBO_Messart. If that item order changes,
   * these values must change with it.
   */
  private final int MESSART_ENERGIE_ABSOLUT = 0;
  private final int MESSART_ENERGIE_RELATIV = 1;
  private final int MESSART_ENERGIE_PERIOD  = 2;
  private final int MESSART_LEISTUNG        = 3;


  Cursor cursorOld;

  EPROF_Store profStore2Work = null;         // wird mit SI ODER Zeit gefüllt, das ist
                                             // von 'bShowZstNotSi' abhängig
  EPROF_Store profStoreTlzSi = null;         // wird für den Fall eines TLZ-Profiles mit einer
                                             // konvertierten Zeitbasis SI gefüllt
  EPROF_Store profStoreTlzZst = null;        // wird für den Fall eines TLZ-Profiles mit einer
                                             // konvertierten Zeitbasis ZST gefüllt

  ETARIF_Store etarifStoreDiag = null;       // wird für das angezeigte Profile gefüllt
  EACAL_Store eacalStoreDiag = null;         // ergibt sich aus algKtxt.clKtxt.objCalendar

  /**
   * Latest table dialog opened by the table button. Window closing and the close button dispose
   * it. The table button stays disabled until that dialog reports its close event.
   */
  ALG_Dlg_Lastgang_Tabelle dlgProfTable;


  /**
   * Shows the table button. An exception during layout is printed and not passed on, which can
   * leave the dialog partly built.
   */
  public ALG_Dlg_Prof_Grafik( ALG_MainKtxt algKtxt_ap ) {
    super(algKtxt_ap.frParent);
    try {
      algKtxt = algKtxt_ap;
      bShowPubTable = true;
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same as the constructor above, but the caller decides whether the table button is shown.
   */
  public ALG_Dlg_Prof_Grafik( ALG_MainKtxt algKtxt_ap, boolean bShowPubTable_ap ) {
    super(algKtxt_ap.frParent);
    try {
      algKtxt = algKtxt_ap;
      bShowPubTable = bShowPubTable_ap;
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Owned by another dialog instead of algKtxt.frParent. algKtxt is still needed for texts, help
   * and profile data.
   */
  public ALG_Dlg_Prof_Grafik( ALG_MainKtxt algKtxt_ap, boolean bShowPubTable_ap,
                              JDialog dialogParent_ap ) {
    super(dialogParent_ap);
    try {
      algKtxt = algKtxt_ap;
      bShowPubTable = bShowPubTable_ap;
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the static layout, creates the EGO diagram and registers all listeners. It ends with
   * the wait text in PNL_Grafik, because the chart is only filled after the dialog is shown. The
   * index fields are reset to 0 here.
   */
  void jbInit() throws Exception {
    res = algKtxt.res_na;
    // Bundles loaded by path. A missing bundle throws here, and the constructor then only prints
    // the exception.
    resProf = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
    resCosem = ResourceBundle.getBundle("de/pririria/pack/emet/ecosem/ECOSEM_Texte");

    // Etched borders whose titles come from res with a trailing colon. The darker edge colour
    // marks the status, display and time-base frames.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_MESSGR") + ":");
    titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_VON") + ":");
    titledBorder8 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_BIS") + ":");
    titledBorder9 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_MESSART") + ":");
    titledBorder11 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_DLGPROFGRAF_STATUS") + ":");
    titledBorder12 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_DLGPROFGRAF_DARSTELLUNG") + ":");
    titledBorder14 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_DLGPROFGRAF_TIMEBASE") + ":");

    getContentPane().setLayout(borderLayout2);

    PNL_Grafik_Allg.setBorder(BorderFactory.createEtchedBorder());
    PNL_Grafik_Allg.setLayout(borderLayout3);

    PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
    PNL_Buttons.setLayout(flowLayout1);
    // Close, help and print labels come from the shared ESO_Ui_Controller; the table label comes
    // from res.
    PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
    PUB_Exit.addActionListener(new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_PUB_Exit_actionAdapter(this));
    PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
    PUB_Help.addActionListener(new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_PUB_Help_actionAdapter(this));
    // Its componentShown callback restarts loading every time the dialog becomes visible.
    this.addComponentListener(new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_this_componentAdapter(this));
    PUB_Print.setText(ESO_Ui_Controller.getStrButPrint());
    PUB_Print.addActionListener(new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_PUB_Print_actionAdapter(this));

    PNL_Combos.setBorder(BorderFactory.createEtchedBorder());
    PNL_Combos.setLayout(gridLayout1);

    PNL_Grafik_Status.setLayout(borderLayout1);

    // The status area is kept at 80 px below the chart; the chart takes the rest of the height.
    PNL_Status.setMaximumSize(new Dimension(80, 80));
    PNL_Status.setMinimumSize(new Dimension(1, 1));
    PNL_Status.setPreferredSize(new Dimension(80, 80));
    PNL_Status.setLayout(borderLayout4);

    PNL_Grafik.setBorder(BorderFactory.createEtchedBorder());
    PNL_Grafik.setLayout(borderLayout5);

    SCROLL_Status.setBorder(titledBorder11);
    SCROLL_Status.setMaximumSize(new Dimension(10000, 10000));

    // Created once here. initialize and the handlers detach and reattach these same objects;
    // creating new ones would leave the old listeners attached.
    alComboTimeBase = new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_COMBO_TimeBase_actionAdapter(this);
    alComboVon = new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_COMBO_von_actionAdapter(this);
    alComboBis = new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_COMBO_bis_actionAdapter(this);
    alComboMessgroesse = new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_COMBO_Messgroesse_actionAdapter(this);
    alComboMessart = new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_COMBO_Messart_actionAdapter(this);
    alComboDarstellung = new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_COMBO_Darstellung_actionAdapter(this);


    TXTAREA_Status.setBorder(null);
    TXTAREA_Status.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_STATUS"));
    PUB_Table.setText(res.getString("STR_DLGPROFGRAF_TABELLE"));
    PUB_Table.addActionListener(new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_PUB_Table_actionAdapter(this));
    // Has no effect on the layout, because the grid keeps its one row; see gridLayout1.
    gridLayout1.setColumns(5);

    COMBO_Messart.setBorder(null);
    COMBO_Messart.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_AUSWAHL_MESSART"));

    COMBO_Messart.addActionListener(alComboMessart);

    PNL_Combo_Messart.setBorder(titledBorder9);
    PNL_Combo_Messart.setLayout(borderLayout9);
    
    COMBO_Darstellung.setBorder(null);
    COMBO_Darstellung.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_AUSWAHL_DARST"));

    COMBO_Darstellung.addActionListener(alComboDarstellung);
    PNL_Combo_Darstellung.setBorder(titledBorder12);
    PNL_Combo_Darstellung.setLayout(borderLayout12);
    COMBO_bis.setBorder(null);
    COMBO_bis.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_ENDDAT_DARSTELL_LP"));

    COMBO_bis.addActionListener(alComboBis);
    PNL_Combo_bis.setBorder(titledBorder8);
    PNL_Combo_bis.setLayout(borderLayout8);

    COMBO_Messgroesse.setBorder(null);
    COMBO_Messgroesse.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_AUSWAHL_MESSGR"));

    COMBO_Messgroesse.addActionListener(alComboMessgroesse);
    COMBO_TimeBase.setBorder(null);
    COMBO_TimeBase.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_TIMEBASE"));

    COMBO_TimeBase.addActionListener(alComboTimeBase);
    COMBO_von.setBorder(null);
    COMBO_von.setToolTipText(res.getString("STR_DLGPROFGRAF_TTT_EINTRAEGE_IM_LP"));

    COMBO_von.addActionListener(alComboVon);
    PNL_Combo_von.setBorder(titledBorder7);
    PNL_Combo_von.setLayout(borderLayout7);
    PNL_Combo_TimeBase.setBorder(titledBorder14);
    PNL_Combo_TimeBase.setLayout(borderLayout14);

    PNL_Combo_Messgroesse.setBorder(titledBorder1);
    PNL_Combo_Messgroesse.setLayout(borderLayout10);
    PUB_DummyThread.addActionListener(new de.aldavel.apps.alg.client.ALG_Dlg_Prof_Grafik_PUB_DummyThread_actionAdapter(this));
    PNL_Warte.setLayout(borderLayout11);


    // Combo row at the bottom of PNL_Grafik_Allg, chart above the status area in its centre,
    // buttons at the bottom of the dialog.
    getContentPane().add(PNL_Grafik_Allg,  "Center");
    PNL_Grafik_Allg.add(PNL_Combos,  "South");
    
    PNL_Combos.add(PNL_Combo_TimeBase, null);
    
    PNL_Combo_TimeBase.add(COMBO_TimeBase, "North");
    
    PNL_Combos.add(PNL_Combo_von, null);
    PNL_Combo_von.add(COMBO_von, "North");
    PNL_Combos.add(PNL_Combo_bis, null);
    PNL_Combo_bis.add(COMBO_bis, "North");
    PNL_Combos.add(PNL_Combo_Messart, null);
    PNL_Combo_Messart.add(COMBO_Messart, "North");
    PNL_Combos.add(PNL_Combo_Messgroesse, null);
    PNL_Combo_Messgroesse.add(COMBO_Messgroesse, "North");
    PNL_Combos.add(PNL_Combo_Darstellung, null);
    PNL_Combo_Darstellung.add(COMBO_Darstellung, "North");

    PNL_Grafik_Allg.add(PNL_Grafik_Status,  "Center");
    PNL_Grafik_Status.add(PNL_Status,  "South");
    PNL_Status.add(SCROLL_Status, "Center");
    SCROLL_Status.getViewport().add(TXTAREA_Status, null);
    PNL_Grafik_Status.add(PNL_Grafik, "Center");

    getContentPane().add(PNL_Buttons,  "South");
    // Only the table button depends on bShowPubTable; print, help and close are always added.
    if (bShowPubTable)
      PNL_Buttons.add(PUB_Table, null);
    PNL_Buttons.add(PUB_Print, null);
    PNL_Buttons.add(PUB_Help, null);
    PNL_Buttons.add(PUB_Exit, null);

    // EGO diagram created with the main frame, the res_mw texts and null/0/0 arguments. Only its
    // panel is used in the dialog layout.
    egoDiag = new EGO_Diag(algKtxt.frParent,null,0,0,algKtxt.res_mw);
    pnl_EgoPanel = egoDiag.getPanel();


    TXTAREA_Wait.setEditable(false);
    // Leading line breaks and spaces push the wait text away from the panel's top-left corner.
    TXTAREA_Wait.setText("\n\n\n  " + res.getString("STR_DLGPROFGRAF_DATEN_WERDEN_BEARBEITET"));
    PNL_Warte.add( TXTAREA_Wait, BorderLayout.CENTER );

    // PNL_Grafik starts with the wait panel, until a drawing or an info text replaces it.
    PNL_Grafik.removeAll();
    PNL_Grafik.add( PNL_Warte );


    PNL_Info.setLayout(borderLayout6);
    PNL_Info.add( TXTAREA_Grafik, BorderLayout.CENTER );
    // Bold (style 1) 20 point red text on light grey, used for explanations of why nothing can be
    // drawn.
    TXTAREA_Grafik.setFont(new Font("Dialog", 1, 20));
    TXTAREA_Grafik.setForeground(Color.red);
    TXTAREA_Grafik.setBackground(Color.lightGray);
    TXTAREA_Grafik.setEditable(false);


    // Start with day 0 as both first and last day, and with the first item of each combo.
    nChooseDayFrom_Index = 0;
    nChooseDayTo_Index = 0;
    nChoosenMessart_Index = 0;
    nChooseMessgr_Index = 0;
    nChooseDarstellung_Index = 0;

    // Behandlung aller PropertyChangeEvents starten
    this.addPropertyChangeListener(pclProfGrafik);
    // Back/next paging and the panel-ready event from the diagram reach this_propertyChange
    // through these two registrations.
    egoDiag.addPnlDocPropertyChangeListener(pclProfGrafik);
    egoDiag.addPnlNatPropertyChangeListener(pclProfGrafik);
    
    // F1 öffnet die Hilfe
    PNL_Grafik_Allg.setKeyBinding("F1", new AbstractAction() {
      // F1 triggers the same handler as the help button.
      public void actionPerformed(ActionEvent e) {
        PUB_Help_actionPerformed(e);
      }
    });
  }  

  /**
   * Handles only change id 1, taking objNew as the new background colour. Other ids are ignored.
   */
  public void updateEsoUi(int nIdChanged, Object objNew) {   
    if (1 == nIdChanged) {
      this.setBackground((Color)objNew);
    }
  }
  
  /**
   * Runs on every showing. It puts back the wait panel and clears the status text. When the loaded
   * profile is empty, it disables every combo plus print and table, shows the reason in the wait
   * panel and a popup, and returns. Otherwise it passes 1000 and the hidden PUB_DummyThread button
   * to ALG_Thread_Wait; the actual build runs in that button's listener.
   */
  void this_componentShown(ComponentEvent e) {
    /* init default */

    PNL_Grafik.removeAll();
    PNL_Grafik.add(PNL_Warte);

    TXTAREA_Status.setText("");
    
    if (algKtxt.clKtxt.objLoadProf.bIsEmpty) {
      // keine Rohprofile...
      PUB_Print.setEnabled(false);
      PUB_Table.setEnabled(false);
      
        COMBO_TimeBase.setEnabled(false);
        COMBO_von.setEnabled(false);
        COMBO_bis.setEnabled(false);
        COMBO_Messart.setEnabled(false);
        COMBO_Messgroesse.setEnabled(false);
        COMBO_Darstellung.setEnabled(false);
       

        // The same message goes into the wait panel so that the dialog still explains itself after
        // the popup is closed.
        TXTAREA_Wait.setText("\n\n\n  " + res.getString("ALG_Dlg_Prof_Grafik.STR.NoRPsAvail"));
        ESO_Dlg_ErrorMsg.showMessage(algKtxt.frParent,
                                   res.getString("ALG_Dlg_Prof_Grafik.STR.NoRPsAvail"),
                                   res.getString("ALG_Dlg_Prof_Grafik.STR.Note"),
                                   0,
                                   1
                                   );
      return;
    }
    // Aufbau verzögert über einen Thread starten


    new ALG_Thread_Wait(1000,PUB_DummyThread);
  }


  /**
   * Delayed build. It fills COMBO_TimeBase according to the profile kind, calls initialize for the
   * default time base, and then calls the time-base handler. That handler initializes again for
   * the selected base and builds the from/to lists and the first graph. Any exception disables
   * every control and shows an empty info panel.
   */
  void PUB_DummyThread_actionPerformed(ActionEvent e) {
    EPROF_Store eprofStoreTmp = null;
    
    try {
      res = algKtxt.res_na;

      // Without a loaded profile there is nothing to build, and the wait text stays.
      if (algKtxt.clKtxt.objLoadProf == null)
        return;
      eprofStoreTmp = algKtxt.clKtxt.objLoadProf;
      // Detached so that addItem and setSelectedIndex below do not run the time-base handler
      // before initialize has prepared the day store.
      COMBO_TimeBase.removeActionListener(alComboTimeBase);
      COMBO_TimeBase.removeAllItems();
      // A TLZ profile with a reference time base gets ZST at index 0 and SI at index 1. Without a
      // reference time base it gets only SI. A load profile gets only ZST.
      if (eprofStoreTmp.bIsTlz) {
        if (eprofStoreTmp.bTlzHasRefTimeBase) {
          // genutzt werden bei einem Tlz-Profil die Zeitbasis ZST ODER Si
          COMBO_TimeBase.addItem(res.getString("STR_DLGPROFGRAF_ZST"));
          COMBO_TimeBase.addItem(res.getString("STR_DLGPROFGRAF_SI"));
        }
        else
          // genutzt werden bei einem Tlz-Profil nur die Zeitbasis Si (kein Tag)
          COMBO_TimeBase.addItem(res.getString("STR_DLGPROFGRAF_SI"));
      }
      else {
        // Lastgang-Profil: nur Zeitbasis ZST
        bShowZstNotSi = true;
        // Load profiles can only be shown on the ZST time base, so the flag is forced here before
        // initialize(true).
        COMBO_TimeBase.addItem(res.getString("STR_DLGPROFGRAF_ZST"));
      }
      // For TLZ with two entries, index 1 (SI) is preselected; otherwise the only entry, index 0,
      // is chosen.
      if (eprofStoreTmp.bIsTlz) {
        if (eprofStoreTmp.bTlzHasRefTimeBase) {
          // Si als Default
          COMBO_TimeBase.setSelectedIndex(1);
        }
        else
          COMBO_TimeBase.setSelectedIndex(0);
        COMBO_TimeBase.addActionListener(alComboTimeBase);
        initialize(false);
      }
      else {
        COMBO_TimeBase.setSelectedIndex(0);
        COMBO_TimeBase.addActionListener(alComboTimeBase);
        initialize(true);
      }
      // Anzeige aufbauen
      COMBO_TimeBase_actionPerformed(null,false);
      return;
    }
    catch(Exception ex) {
      ex.printStackTrace();
      // The build failed, so all controls are disabled, including help, and PNL_Grafik shows an
      // empty info panel instead of the wait text.
      ESO_Dlg_ErrorMsg.showMessage(this,
                        res.getString("STR_DLGPROFGRAF_FEHLER_START_DIALOG")
                        + ":" + "\n"
                        + ex.toString(),
                        res.getString("STR_DLGPROFGRAF_FEHLER") + "! "
                        + res.getString("STR_DLGPROFGRAF_VORGANG_AUFBAU_GRAFIK"),
                        null,
                        0
                        );
      COMBO_TimeBase.setEnabled(false);
      COMBO_von.setEnabled(false);
      COMBO_bis.setEnabled(false);
      COMBO_Messart.setEnabled(false);
      COMBO_Messgroesse.setEnabled(false);
      COMBO_Darstellung.setEnabled(false);
      
      PUB_Table.setEnabled(false);
      PUB_Print.setEnabled(false);
      PUB_Help.setEnabled(false);
      showTxtNotPossible("");
    }
  }


  /**
   * Shows the help topic only when the main context provides a help dialog; otherwise the button
   * does nothing.
   */
  void PUB_Help_actionPerformed(ActionEvent e) {
    if (algKtxt.emuDlgHelp != null)
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Prof_Grafik");
  }

  /**
   * super runs first so that the normal window handling stays intact. On WINDOW_CLOSING the
   * non-modal table dialog is disposed together with this one.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      if (dlgProfTable != null) {
        dlgProfTable.dispose();
      }
    }
  }
  
  /**
   * Disposes the non-modal table dialog first, then passes this dialog to
   * ALG_Dlg_Tools.shakeDialog before disposing it. setModal(true) is applied before these steps.
   */
  void PUB_Exit_actionPerformed(ActionEvent e) {
    this.setModal(true);
    // bei aktivem MW nicht-modal erzeugte Dialoge close()n
    if (dlgProfTable != null) 
      dlgProfTable.dispose();

    
    
    // Dialog von sich aus nicht mehr aktiv; close()n
    ALG_Dlg_Tools.shakeDialog(this);
    this.dispose();
  }


  /**
   * Reloads both logos on every print, so changes to the resource keys take effect without
   * reopening the dialog. Then it prints with logo and legend, in monochrome, with the default
   * colours.
   */
  void PUB_Print_actionPerformed(ActionEvent e) {
    try {
      urlLeftPrintIcon = this.getClass().getResource(algKtxt.res_ini.getString(RESKEY_LOGO_PRINT_LEFT));
      icoLeftPrint = new ImageIcon( urlLeftPrintIcon );
    }
    catch (Exception e2) {
      icoLeftPrint = null;
    }
    // The right logo is loaded separately, so a missing left logo does not drop the right one.
    try {
      urlRightPrintIcon = this.getClass().getResource(algKtxt.res_ini.getString(RESKEY_LOGO_PRINT_RIGHT));
      icoRightPrint = new ImageIcon( urlRightPrintIcon );
    }
    catch (Exception e3) {
      icoRightPrint = null;
    }
    // Disabled while makePrint runs and always re-enabled afterwards, because makePrint catches
    // its own exceptions and reports them itself.
    PUB_Print.setEnabled(false);
    makePrint(true, true, false, null, null);
    PUB_Print.setEnabled(true);

  }


    /**
     * Configures an ALG_Print_Grafik job for egoDiag and starts it. Then it stores the page
     * settings the job ends with. A non-null colBground switches the diagram to a background
     * colour with xor foreground; a text colour applies only with bUseColor and a non-null
     * colFground. Without colBground, the diagram's own background colour is used and xor is off.
     * Any exception leads to one error dialog.
     */
    protected void makePrint(boolean bShowLogo, boolean bShowLeg, boolean bUseColor,
                             Color colBground, Color colFground) {

    // bError starts true and is cleared only when a diagram exists, so without egoDiag the error
    // dialog appears straight away.
    boolean bError = true;
    String strMsg = null;

    ALG_Print_Grafik algPrint = null;
    EPR_PageInfo eprPageInfo = null;

    if (egoDiag != null)
      bError = false;

    if (!bError) {
      try {
        // Page info starts from the fields that earlier print runs wrote back, or from orientation
        // 0 with 10 on every margin.
        eprPageInfo = new EPR_PageInfo(nEprPrnOrientation, nEprPrnLeftMargin, nEprPrnRightMargin,
                                       nEprPrnTopMargin, nEprPrnBottomMargin);
        algPrint = new ALG_Print_Grafik(res,eprPageInfo,true);
        if (icoLeftPrint != null)
          algPrint.setLeftLogo(icoLeftPrint.getImage());
        if (icoRightPrint != null)
          algPrint.setRightLogo(icoRightPrint.getImage());
        try {
          algPrint.addTextPrintdate(
            algKtxt.res_ini.getString(RESKEY_STR_PRINT_COPYRIGHT));
        }
        catch (Exception e) {
          algPrint.addTextPrintdate(new String());
        }  
        int nOffs;
        // Title offset read from res as an integer. A value of "8" gives 8; a missing key or a
        // non-numeric text falls back to 5.
        try {
          nOffs = (Integer.valueOf(res.getString(RESKEY_PRINT_TITLE_OFFS))).intValue();
        }
        catch (Exception e) {
          nOffs = 5;
        }
        // A missing title key skips the title without an error.
        try {
          algPrint.setPrintTitle(algKtxt.res_ini.getString(RESKEY_STR_PRINT_TITLE),
                                 fontPrintTitle, colorPrintTitle, nOffs);
        }
        catch (Exception e) {
        }
        algPrint.setPrintDateProps(fontPrintDate,colorPrintDate);

        algPrint.setEprObjDiag(egoDiag);
        egoDiag.setPrnUsesColor(bUseColor);
        // The xor foreground is set whenever a background is given. The text colour only follows
        // colFground when printing in colour.
        if (colBground != null) {
          egoDiag.setPrnBgroundCol(colBground);

          // Vorgabe für Vordergrundfarbe xor zum Hintergrund
          egoDiag.setPrnFgroundXor(true);

          if ( (bUseColor) && (colFground != null) ) {
            egoDiag.setPrnFgroundTxt(colFground);
            egoDiag.setPrnSetTxtCol(true);
          }
        }
        else {
          // Default-Hintergrundfarbe aus dem Objekt kopieren
          egoDiag.setPrnBgroundCol(egoDiag.getPanel().getRoot().getProperties().colDiag);

          // keine xor-Vordergrundfarbe
          egoDiag.setPrnFgroundXor(false);
        }
        egoDiag.setPrnShowsLeg(bShowLeg);
        
        algPrint.setTitleareaEnabled(bShowLogo);
        algPrint.startPrinting();

        // The page info may have changed during printing. It is copied into the fields so the next
        // print starts from it.
        eprPageInfo = algPrint.getPageInfo();

        nEprPrnOrientation = eprPageInfo.nOrientation;
        nEprPrnLeftMargin = eprPageInfo.nMarginLeft;
        nEprPrnRightMargin = eprPageInfo.nMarginRight;
        nEprPrnTopMargin = eprPageInfo.nMarginTop;
        nEprPrnBottomMargin = eprPageInfo.nMarginBottom;
      }
      catch (Exception e) {
        bError = true;
        strMsg = e.toString();
      }
    }
    if (bError) {
      ESO_Dlg_ErrorMsg.showMessage(this,
                                 res.getString(RESKEY_ERRGRF_PRINT)
                                 + "\n" + strMsg,
                                 res.getString(RESKEY_ERRGRF_PNAME),
                                 0,
                                 0
                                 );
    }
  }


  /**
   * Opens a non-modal table dialog sized and placed from integer texts in res; a non-numeric or
   * missing value throws. The table button is disabled until the table dialog sends
   * STR_PCE_ALG_DLG_LASTG_TAB_CLOSE, so only one table from this button is open at a time.
   */
  void PUB_Table_actionPerformed(ActionEvent e) {
    dlgProfTable = new ALG_Dlg_Lastgang_Tabelle(algKtxt, false, this);
    int nX = (Integer.valueOf(res.getString("INT_DlgProfTable_SizeX"))).intValue();
    int nY = (Integer.valueOf(res.getString("INT_DlgProfTable_SizeY"))).intValue();
    
    int nPosX = (Integer.valueOf(res.getString("INT_DlgProfTable_PosX"))).intValue();
    int nPosY = (Integer.valueOf(res.getString("INT_DlgProfTable_PosY"))).intValue();
    
    dlgProfTable.setModal(false);
    dlgProfTable.setSize(nX, nY);
    dlgProfTable.setLocation(nPosX, nPosY);
    
    dlgProfTable.addPropertyChangeListener(pclProfGrafik);
    
    PUB_Table.setEnabled(false);
    dlgProfTable.show();
  }




  /**
   * Sets bShowZstNotSi by comparing the selected text with the ZST and SI resource texts. It then
   * reinitializes and rebuilds COMBO_von with labels for that time base. The final direct call to
   * the from handler builds COMBO_bis and draws. bInit_ap is not read.
   */
  void COMBO_TimeBase_actionPerformed(ActionEvent e, boolean bInit_ap) {
    long[] lArrLpSi = null;
    
    if (COMBO_TimeBase.getSelectedItem().toString().equals(res.getString("STR_DLGPROFGRAF_ZST"))) {
      bShowZstNotSi = true;
    }
    if (COMBO_TimeBase.getSelectedItem().toString().equals(res.getString("STR_DLGPROFGRAF_SI"))) {
      bShowZstNotSi = false;
    }
      // initialize reports its own errors and disables the combos. Only exceptions it throws
      // again, such as one from its error dialog, arrive here.
      try {
      initialize(bShowZstNotSi);
      }
      catch(Exception ee) {
        ee.printStackTrace();
        return;
      }
      // initialize disables the combos when it fails
      if ((algKtxt.clKtxt.objLoadProf == null) || !COMBO_von.isEnabled())
        return;
    
    // Paging labels read +/-24h for SI and previous/next day for ZST, matching how one COMBO_von
    // item is defined on each base.
    if (!bShowZstNotSi) {
      egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_MINUS_24H"));
      egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_PLUS_24H"));
    }
    else {
      egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_PREV_DAY"));
      egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_NEXT_DAY"));
    }
    String strHlp;

      // Short name of the time base, appended to the From/To frame titles, for example "From (SI):
      // ".
      if (!bShowZstNotSi)
        strHlp = res.getString("STR_DLGPROFGRAF_SHORT_SI");
      else
        strHlp = res.getString("STR_DLGPROFGRAF_SHORT_ZST");

      // 'Von'/'Bis' anpassen...
      titledBorder7.setTitle(res.getString("STR_DLGPROFGRAF_VON") + " (" + strHlp + "): ");
      titledBorder8.setTitle(res.getString("STR_DLGPROFGRAF_BIS") + " (" + strHlp + "): ");
      
      // Detached so that refilling and reselecting COMBO_von does not fire the from handler
      // midway; the handler is called once at the end instead.
      COMBO_von.removeActionListener(alComboVon);
      COMBO_von.removeAllItems();
      
      // wird NUR benötigt, falls 'bShowZstNotSi' == false
      if (!bShowZstNotSi)
        lArrLpSi = (long[])profStore2Work.vecTLZSpecial.elementAt(0);
      else
        lArrLpSi = null;
        
      // One item per day. ZST items read "<date> (Day n)". SI items read the SI counter at the
      // day's first sample, padded to 10 digits, as in "0000012345 (3. 24h)".
      for (int i=0; i<eprofDayStore.lArrDayZst.length; i++) {
        if (bShowZstNotSi) {
          String strDate=de.pririria.pack.eca.ECA_Sprintf.toString(eprofDayStore.lArrDayZst[i],STR_FORMAT_DATE);
          COMBO_von.addItem(strDate + " (" + 
                            res.getString("STR_DLGPROFGRAF_TAG") + " " +
                            (i+1) + ")");

        }
        else {
          String strDate = formatLong2String(lArrLpSi[eprofDayStore.nArrIdxStart[i]], 10, '0');
          COMBO_von.addItem(strDate + " (" +
                            (i+1) + ". 24h)");
        }
      } 
      // initialize has just reset nChooseDayFrom_Index, so this selects the first day.
      COMBO_von.setSelectedIndex(this.nChooseDayFrom_Index);
      COMBO_von.addActionListener(alComboVon);
      // Called directly because the listener was detached while the selection was made.
      COMBO_von_actionPerformed(null);
  }



  /**
   * Refills COMBO_bis with the days from the chosen first day onward and restores the chosen last
   * day where possible. It then updates the paging buttons and draws.
   */
  void COMBO_von_actionPerformed(ActionEvent e) {
    long[] lArrLpSi = null;
    
    // An empty combo reports index -1; with no day chosen there is nothing to list.
    if (-1 == COMBO_von.getSelectedIndex())
      return;

    nChooseDayFrom_Index = COMBO_von.getSelectedIndex();

    // Detached so that refilling COMBO_bis does not overwrite nChooseDayTo_Index through the bis
    // handler.
    COMBO_bis.removeActionListener(alComboBis);
    COMBO_bis.removeAllItems();


    // wird NUR benötigt, falls 'bShowZstNotSi' == false
    if (!bShowZstNotSi)
      lArrLpSi = (long[])profStore2Work.vecTLZSpecial.elementAt(0);
    else
      lArrLpSi = null;


    // Starting at the first day means COMBO_bis index 0 is day nChooseDayFrom_Index, so a last day
    // before the first day cannot be chosen.
    for (int i=nChooseDayFrom_Index; i<eprofDayStore.lArrDayZst.length; i++) {
      if (bShowZstNotSi) {
        String strDate = de.pririria.pack.eca.ECA_Sprintf.toString(eprofDayStore.lArrDayZst[i],STR_FORMAT_DATE);
        COMBO_bis.addItem(strDate + " (" + 
                          res.getString("STR_DLGPROFGRAF_TAG") + " " +
                          (i+1) + ")");
      }
      else {
        // SI items show the counter at the day's last sample, while COMBO_von shows the first
        // sample.
        String strDate = formatLong2String(lArrLpSi[eprofDayStore.nArrIdxEnd[i]], 10, '0');
        COMBO_bis.addItem(strDate + " (" +
                          (i+1) + ". 24h)");
      }
    }
    // The offset turns COMBO_bis indices back into absolute day indices.
    nChooseDayToIndex_Offset = nChooseDayFrom_Index;
    // Example with offset 3: a last day of 5 gives 5 - 3 = 2 and selects COMBO_bis index 2. A last
    // day of 2 or 3 is moved to 3, and COMBO_bis keeps its first item, which is day 3.
    if ( (nChooseDayTo_Index-nChooseDayFrom_Index) < 1) {
      // nChooseDayTo_Index muss mit nChooseDayFrom_Index übereinstimmen
      nChooseDayTo_Index = nChooseDayFrom_Index;
    }
    else
      COMBO_bis.setSelectedIndex(nChooseDayTo_Index-nChooseDayToIndex_Offset);
    COMBO_bis.addActionListener(alComboBis);

    checkAndSetGraphikButtons();
    COMBO_bis.revalidate();
    
    // Runs after the listener is back and the indices are consistent, so the graph matches both
    // combos.
    calcDrawingAndShow();
  }

  // Index inkl nChooseDayToIndex_Offset...
  void COMBO_bis_actionPerformed(ActionEvent e) {
    // Ignores the event fired while COMBO_bis is empty.
    if (-1==COMBO_bis.getSelectedIndex())
      return;
    // Example: offset 4 and selected index 1 give absolute day 5.
    nChooseDayTo_Index = COMBO_bis.getSelectedIndex() + nChooseDayToIndex_Offset;

    checkAndSetGraphikButtons();

    calcDrawingAndShow();
  }



  /**
   * Stores the kind of value and redraws; the range and quantity are kept.
   */
  void COMBO_Messart_actionPerformed(ActionEvent e) {
    if (-1 == COMBO_Messart.getSelectedIndex())
      return;
    nChoosenMessart_Index = COMBO_Messart.getSelectedIndex();
    
    calcDrawingAndShow();
  }



  /**
   * Stores the measured quantity and redraws; its EDIS code is parsed again in calcDrawingAndShow.
   */
  void COMBO_Messgroesse_actionPerformed(ActionEvent e) {
  if (-1==COMBO_Messgroesse.getSelectedIndex())
      return;
    nChooseMessgr_Index = COMBO_Messgroesse.getSelectedIndex();
    
    calcDrawingAndShow();
  }


  /**
   * Only redraws; calcDrawingAndShow reads the selected display entry itself.
   */
  void COMBO_Darstellung_actionPerformed(ActionEvent e) {
    if (-1==COMBO_Darstellung.getSelectedIndex())
      return;
    
    calcDrawingAndShow();

  }


  /**
   * Central redraw. It parses the chosen quantity's EDIS code, passes the kind of value and
   * quantity to every display entry, and checks that the selected entry and profile allow the
   * combination. It then calls the matching calcAndShow method with that entry's per-sample flags
   * and graph names. Any refusal replaces the chart with a text; an exception shows an error
   * dialog.
   */
  private void calcDrawingAndShow() {

    int nMessartOri = -1; // 'abgefischt' aus Messgroesse-ID, um Berechnungsoption festzulegen
    
    int nDarstEorP = -1; // 'abgefischt' aus der Messart, um Berechnungsoption festzulegen
    
    int nDarstMgr  = -1; // 'abgefischt' aus der Messgroesse
    
    boolean[][] bool2ArrFlags = null;
    String[]    strArrTarifs  = null;

    try {

      // get_D is the value origin tested by EPROF_Tools.isMessArt below; get_C is the quantity
      // passed to the calcAndShow methods.
      ecosemLogName = new ECOSEM_LogName(profStore2Work.strArrEDIS[nChooseMessgr_Index]);
      nMessartOri = ecosemLogName.get_D();


      // The chart panel is put in place before the checks; a refusal below replaces it with
      // PNL_Info.
      PNL_Grafik.removeAll();
      PNL_Grafik.add(pnl_EgoPanel,BorderLayout.CENTER);
      PNL_Grafik.revalidate();

      // The three energy kinds pass code 8 to the display entries and power passes code 5. The
      // same codes go to getBoolArr below.
      switch( nChoosenMessart_Index ) {
        case MESSART_ENERGIE_ABSOLUT :
        case MESSART_ENERGIE_RELATIV :
        case MESSART_ENERGIE_PERIOD  : nDarstEorP = 8; break;
        case MESSART_LEISTUNG        : nDarstEorP = 5; break;
        default                      : nDarstEorP = -1;
      }
      nDarstMgr = ecosemLogName.get_C();

      // Every entry gets the new kind and quantity, not only the selected one, so the combo
      // renderer works from current values.
      if (vecObjCmboDarst != null) {
        for (int nIdxVec=0; nIdxVec<vecObjCmboDarst.size(); nIdxVec++) {
          ((ALG_Cont_Grf_Darst)vecObjCmboDarst.elementAt(nIdxVec)).setMgrMart(nDarstEorP, nDarstMgr);
        }
      }

      // The entry itself decides whether it can be shown and supplies the reason text when it
      // cannot.
      if ( !((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).isShowable() ) {
        String strFail = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getWhyNotShowable();

        showTxtNotPossible(strFail);
        return;
      }
      
      /**
      * MESSART_ENERGIE_ABSOLUT
      */
      if (nChoosenMessart_Index == 0) {

        // Absolute energy is refused when the value origin matches code 1000 or code 1002 for this
        // profile's system code; the texts from res name the reason.
        if (de.pririria.pack.emet.eprof.EPROF_Tools.isMessArt(nMessartOri, 1000, profStore2Work.nKzSystem)) {
          // Darstellung für diese Messart nicht möglich
          String strFail  =
                    new StringBuffer("\n    ")
                    .append(res.getString("STR_DLGPROFGRAF_DARST_VON_ABS_EWERTEN"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_AUS_LP_PWERTEN"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH"))
                    .toString();         
          showTxtNotPossible(strFail);
          return;
        }

        if (de.pririria.pack.emet.eprof.EPROF_Tools.isMessArt(nMessartOri, 1002, profStore2Work.nKzSystem)) {
          // Darstellung für diese Messart nicht möglich
          String strFail  =
                    new StringBuffer("\n    ")
                    .append(res.getString("STR_DLGPROFGRAF_DARST_VON_ABS_EWERTEN"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_AUS_LP_ERELWERTEN"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH"))
                    .toString();         
          showTxtNotPossible(strFail);
          return;
        }




        // getBoolArr returns flags indexed [sample][graph] for as many samples as vecProfile
        // holds. getBoolArrNames gives one name per graph, and that array length sets the number
        // of graphs drawn.
        bool2ArrFlags = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(8, ecosemLogName.get_C(), ((long[])profStore2Work.vecProfile.elementAt(0)).length);
        strArrTarifs = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames();
        calcAndShow_Energy(ecosemLogName.get_C(), bool2ArrFlags, strArrTarifs);

      }

      /**
      * MESSART_ENERGIE_RELATIV
      */
      if (nChoosenMessart_Index == 1) {
        // Relative energy is refused when the origin matches code 1001 and the profile has fewer
        // than 2 samples.
        if (de.pririria.pack.emet.eprof.EPROF_Tools.isMessArt(nMessartOri, 1001, profStore2Work.nKzSystem)
                  &&
            ((long[])profStore2Work.vecProfile.elementAt(0)).length < 2
           ) {
          // bei weniger als 2 Messpunkten keine Berechnung der Differenzen zum Vormesspunkt möglich
          String strFail  =
                    new StringBuffer("\n    ")
                    .append(res.getString("STR_DLGPROFGRAF_DARST_VON_REL_EWERTEN"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_NUR_2_RP"))
                    .toString();         
          showTxtNotPossible(strFail);
          return;
        }

        bool2ArrFlags = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).
                            getBoolArr(8, ecosemLogName.get_C(), ((long[])profStore2Work.vecProfile.elementAt(0)).length);

        strArrTarifs = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames();
        // The group is passed so that calcAndShow_EnergyRel also sums hidden samples for status
        // entries.
        int nGrp =  ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getGroup();
        calcAndShow_EnergyRel(ecosemLogName.get_C(), bool2ArrFlags, strArrTarifs, nGrp);
      }


      /**
      * MESSART_LEISTUNG
      */
      if (nChoosenMessart_Index == 3) {
        // Power has the same two-sample rule as relative energy, but its flags are fetched with
        // code 5.
        if (de.pririria.pack.emet.eprof.EPROF_Tools.isMessArt(nMessartOri, 1001, profStore2Work.nKzSystem)
                  &&
            ((long[])profStore2Work.vecProfile.elementAt(0)).length < 2
           ) {
          // bei weniger als 2 Messpunkten keine Berechnung der Leistungswerte möglich
          String strFail  =
                    new StringBuffer("\n    ")
                    .append(res.getString("STR_DLGPROFGRAF_DARST_VON_LEISTUNG"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH"))
                    .append("\n")
                    .append("    ")
                    .append(res.getString("STR_DLGPROFGRAF_NUR_2_RP"))
                    .toString();         
          showTxtNotPossible(strFail);
          return;
        }
        bool2ArrFlags = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(5, ecosemLogName.get_C(), ((long[])profStore2Work.vecProfile.elementAt(0)).length);
        strArrTarifs = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames();
        calcAndShow_Power(ecosemLogName.get_C(), bool2ArrFlags, strArrTarifs);

      }

      /**
      * MESSART_ENERGIE_PERIOD
      */
      if (nChoosenMessart_Index != 2)
        return;

      // Each earlier branch ends up here; every kind except index 2 leaves, and period energy has
      // the same two-sample rule.
      if (de.pririria.pack.emet.eprof.EPROF_Tools.isMessArt(nMessartOri, 1001, profStore2Work.nKzSystem) &&
          ((long[])profStore2Work.vecProfile.elementAt(0)).length < 2) {
        // bei weniger als 2 Messpunkten ist keine Berechnung der Energie je Periode möglich
        String strFail  =
                  new StringBuffer("\n    ")
                  .append(res.getString("STR_DLGPROFGRAF_DARST_VON_ENERGIE_PERIODE"))
                  .append("\n")
                  .append("    ")
                  .append(res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH"))
                  .append("\n")
                  .append("    ")
                  .append(res.getString("STR_DLGPROFGRAF_NUR_2_RP"))
                  .toString();         
        showTxtNotPossible(strFail);
        return;
      }

      bool2ArrFlags = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(8, ecosemLogName.get_C(), ((long[])profStore2Work.vecProfile.elementAt(0)).length);
      strArrTarifs = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames();
      calcAndShow_EnergyPer(ecosemLogName.get_C(), bool2ArrFlags, strArrTarifs);

    }
    catch (Exception ex) {
     ex.printStackTrace();
     // Errors from the calcAndShow methods end here. The previous drawing or text stays in place.
     ESO_Dlg_ErrorMsg.showMessage(this,
                        res.getString("STR_DLGPROFGRAF_FEHLER_ERFASSUNG_MESSGR")
                        + ":" + "\n"
                        + ex.toString(),
                        res.getString("STR_DLGPROFGRAF_FEHLER") + "! "
                        + res.getString("STR_DLGPROFGRAF_VORGANG_AUFBAU_GRAFIK"),
                        0,
                        0
                        );
    }
  }


  /**
   * Replaces the chart with the info text, clears the status text and disables printing until a
   * drawing succeeds again.
   */
  private void showTxtNotPossible(String strFail_ap) {
    PNL_Grafik.removeAll();
    TXTAREA_Grafik.setText(strFail_ap);
    PNL_Grafik.add(PNL_Info);
    this.TXTAREA_Status.setText("");
    PUB_Print.setEnabled(false);
    PNL_Grafik.repaint();

  }



  /**
   * Builds two titles from the loaded profile name: one for the dialog and one stored in the
   * diagram root's properties, which prints with the diagram. When either ratio exceeds 1, both
   * get a suffix such as " [ratio: U = 100, I = 40]". Without a profile name, both use the plain
   * graph title.
   */
  public void setTitles() {
    String strTitle;

    if (algKtxt.clKtxt.strLoadProf != null) {
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG_DER_QUELLE")
                         + " '" + algKtxt.clKtxt.strLoadProf + "'";
      if ( (nCtRatio > 1) || (nVtRatio > 1) ) {
        strTitle += (" [" 
              + res.getString("STR_DLGPROFGRAF_TRANSF_RATIO") + ": "
              + "U = " + Integer.toString(nVtRatio) + ", "
              + "I = " + Integer.toString(nCtRatio) + "]"
             );
      }
    }
    else
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG");
    setTitle(strTitle);
    if (algKtxt.clKtxt.strLoadProf != null) {
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_QUELLE")
                         + " '" + algKtxt.clKtxt.strLoadProf + "'";
      if ( (nCtRatio > 1) || (nVtRatio > 1) ) {
        strTitle += (" [" 
              + res.getString("STR_DLGPROFGRAF_TRANSF_RATIO") + ": "
              + "U = " + Integer.toString(nVtRatio) + ", "
              + "I = " + Integer.toString(nCtRatio) + "]"
             );
      }
    }
    else
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG");
    // The diagram title is only stored when the diagram exists.
    if (egoDiag != null)
      egoDiag.getPanel().getRoot().getProperties().strTitle = strTitle;
  }  


 /**
  * Ruft alle Funktionen auf, die zum Starten des DIalogs und zum Anzeigen von
  * neuen Profil-Informationen notwendig sind.
  *
  * Ergebnis: Gefüllte Vektoren mit den neuen (zu bearbeitenden) Profil-Infos.
  *
  * @param bShowZstNotSi_ap steuert, ob die (Profil-)Daten als ZST oder als Si
  *                         dargestellt werden sollen
  */
  private void initialize(boolean bShowZstNotSi_ap) throws Exception{
    ALG_Cont_Grf_Darst algContGrfDarst = null;
    Object[] objArrTarif               = null;
    boolean[] bArrStatus               = null;
    String strHlp                      = null;

    try {
      res = algKtxt.res_na;
      // um besser im Dlg. arbeiten zu können, einfach Member-Variable...
      bShowZstNotSi = bShowZstNotSi_ap;

      cursorOld = this.getCursor();

      // Re-enables everything a previous failed build disabled.
      COMBO_TimeBase.setEnabled(true);
      COMBO_von.setEnabled(true);
      COMBO_bis.setEnabled(true);
      COMBO_Messart.setEnabled(true);
      COMBO_Messgroesse.setEnabled(true);
      COMBO_Darstellung.setEnabled(true);
      PUB_Table.setEnabled(true);
      PUB_Print.setEnabled(true);
      PUB_Help.setEnabled(true);
      PUB_Exit.setEnabled(true);

      // All combo listeners except the time base are detached for the whole rebuild and reattached
      // near the end.
      COMBO_von.removeActionListener(alComboVon);
      COMBO_bis.removeActionListener(alComboBis);
      COMBO_Messart.removeActionListener(alComboMessart);
      COMBO_Messgroesse.removeActionListener(alComboMessgroesse);
      COMBO_Darstellung.removeActionListener(alComboDarstellung);

      if (algKtxt.clKtxt.objLoadProf == null)
        return;

      // !!! endet mit '.getClone()'' !!!
      profStore2Work = algKtxt.clKtxt.objLoadProf.getClone();

      // A TLZ profile gets an SI variant and, with a reference time base, a ZST variant. Each
      // variant is built from its own getClone() result.
      if (profStore2Work.bIsTlz) {
        profStoreTlzSi  = de.pririria.pack.emet.eprof.EPROF_BuildStore_Tlz.convStoreByDummyZst(
                                                                   profStore2Work.getClone());
        if (profStore2Work.bTlzHasRefTimeBase) {
          profStoreTlzZst = de.pririria.pack.emet.eprof.EPROF_BuildStore_Tlz.delRpWithNoZST(
                                                                   profStore2Work.getClone());
        }
      }
      // die zur gewählten Zeitbasis passende Variante wird aktuelles
      // Profil (für alle Berechnungen und Darstellungen)
      if (bShowZstNotSi_ap) {
        // For ZST a TLZ profile switches to its ZST variant, while a load profile keeps the clone
        // itself. For SI the SI variant is used.
        if (profStore2Work.bIsTlz)
          profStore2Work = profStoreTlzZst;
      }
      else
        profStore2Work = profStoreTlzSi;


      // alle Berechnungen bezogen auf die Zeitbasis 'profStore2Work' ergänzen
      if (profStore2Work.eprofCalcStore == null) {
        // Without a calendar store, both ratios default to 1.
        if (algKtxt.clKtxt.objCalendar == null) {
          nCtRatio = 1;
          nVtRatio = 1;
        }
        else {
          nCtRatio = algKtxt.clKtxt.objCalendar.nRatioCT;
          nVtRatio = algKtxt.clKtxt.objCalendar.nRatioVT;
        }
        // The calc store is cached on the chosen store and built only when missing.
        profStore2Work.eprofCalcStore = EPROF_MathData.getCalcStore(profStore2Work, nCtRatio, nVtRatio);
      }
      
      // After this call, day indices from the combos refer to this store's day boundaries.
      eprofDayStore = EPROF_MathData.getInfoDayProfs( profStore2Work,1,1 );
      
      this.COMBO_von.removeAllItems();
      this.COMBO_bis.removeAllItems();
      this.COMBO_Messart.removeAllItems();
      this.COMBO_Messgroesse.removeAllItems();
      this.COMBO_Darstellung.removeAllItems();
      
      
      // 'von' und 'bis' Zeiträume definieren...
      for (int i=0; i<eprofDayStore.lArrDayZst.length; i++) {
        // The day date is shown for both time bases here; COMBO_von is relabelled with SI counters
        // by the time-base handler.
        String strDate = de.pririria.pack.eca.ECA_Sprintf.toString(eprofDayStore.lArrDayZst[i],STR_FORMAT_DATE);
        if (bShowZstNotSi_ap) {
          COMBO_von.addItem(strDate + " (" +
                          res.getString("STR_DLGPROFGRAF_TAG") + " " +
                          (i+1) + ")");
          COMBO_bis.addItem(strDate + " (" +
                          res.getString("STR_DLGPROFGRAF_TAG") + " " +
                          (i+1) + ")");
        }
        else {
          COMBO_von.addItem(strDate + " (" +
                            (i+1) + ". 24h)");
          COMBO_bis.addItem(strDate + " (" +
                            (i+1) + ". 24h)");
        }
      }
      
      // The refilled COMBO_bis lists every day again, so its indices are absolute until the from
      // handler sets a new offset.
      nChooseDayToIndex_Offset = 0;

      // Messarten definieren
      this.COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_ENERGIE_ABSOLUT"));
      this.COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_ENERGIE_RELATIV"));
      this.COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_ENERGIE_PERIOD"));
      this.COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_LEISTUNG"));

      // Messgroessen definieren
      for (int i=0; i<profStore2Work.nCountMes; i++) {
        // One combo item per measured value, in the order of strArrEDIS, so the combo index
        // matches nChooseMessgr_Index.
        String strOBIS = profStore2Work.strArrEDIS[i];
        // 'strOBIS' in 'ECOSEM_LogName' umwandeln, um über 'get_X' auf die einzelnen
        // Messgroessen-Ebenen zugreifen zu können
        ecosemLogName = new ECOSEM_LogName(strOBIS);
        // The readable name comes from the C part of the code through resCosem.
        COMBO_Messgroesse.addItem(resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[ecosemLogName.get_C()]));
      }

      // ab dieser Stelle nur noch Darst. Combo Box behandeln
      eacalStoreDiag = algKtxt.clKtxt.objCalendar;
      // Tariff data is built only for ZST with a calendar store; with SI, or without a calendar,
      // the tariff entries below are left out.
      etarifStoreDiag = null;
      if (eacalStoreDiag != null) {
        if (bShowZstNotSi_ap) {

          etarifStoreDiag = ETARIF_BuildStore.convertProfToTarifStorage( eacalStoreDiag,
                                                                         profStore2Work,
                                                                         profStore2Work.lZstStart,
                                                                         profStore2Work.lZstEnd,
                                                                         false);
        }
      }
        
      // Vektor erzeugen, um komfortabel alles, was benötigt wird für eine
      // vernünftige Anzeige, zu sichern
      vecObjCmboDarst = new Vector();

      /**
      * IMMER...
      */
      algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_LP,
                                               -1,
                                               null,
                                               null,
                                               null,
                                               profStore2Work,
                                               eacalStoreDiag,
                                               etarifStoreDiag,
                                               profStore2Work.bIsTlz,
                                               res,
                                               resProf
                                               );
      // The first two entries always exist: the plain profile group at index 0, the default
      // selection, and the status group at index 1.
      vecObjCmboDarst.addElement(algContGrfDarst);
      
      algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_STATUS,
                                               -1,
                                               null,
                                               null,
                                               null,
                                               profStore2Work,
                                               eacalStoreDiag,
                                               etarifStoreDiag,
                                               profStore2Work.bIsTlz,
                                               res,
                                               resProf
                                               );
      vecObjCmboDarst.addElement(algContGrfDarst);


      /**
      * je verwendetem Status-Bit eine Auswahl
      */

      for (int nIdxStatBit=0; nIdxStatBit<profStore2Work.bArrUsedStatusBits.length; nIdxStatBit++) {
        // One-hot array per used status bit. With 4 bits and bit 2 in use, the entry gets {false,
        // false, true, false}.
        bArrStatus = new boolean[profStore2Work.bArrUsedStatusBits.length];
        for (int n=0; n<profStore2Work.bArrUsedStatusBits.length; n++)
          bArrStatus[n] = false;
        if (profStore2Work.bArrUsedStatusBits[nIdxStatBit]) {
          // 'das' Bit 'gesetz'
          bArrStatus[nIdxStatBit] = true;
          algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_STATUS,
                                                   1,
                                                   null,
                                                   bArrStatus,
                                                   null,
                                                   profStore2Work,
                                                   eacalStoreDiag,
                                                   etarifStoreDiag,
                                                   profStore2Work.bIsTlz,
                                                   res,
                                                   resProf
                                                   );
          vecObjCmboDarst.addElement(algContGrfDarst);
        }
      }


      /**
      * NUR mit Tarifinformation
      */

      if (etarifStoreDiag != null) {
        // Groups for each used tariff list: first an entry with all tariffs, then one entry per
        // tariff number.
        if (etarifStoreDiag.tarifKtxt.vecUsedTarifs_E != null) {
          // Einsätze(!) der Rampe aufbauen...
          int[] nArrTarif = new int[etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.size()];
          int nIdxVec;
          for (nIdxVec=0; nIdxVec<etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.size(); nIdxVec++)
            nArrTarif[nIdxVec] = ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.elementAt(nIdxVec)).intValue();

          // ... und damit 'alle Tarife' auswählbar machen
          algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_ZT_E,
                                                   -1,
                                                   nArrTarif,
                                                   null,
                                                   null,
                                                   profStore2Work,
                                                   eacalStoreDiag,
                                                   etarifStoreDiag,
                                                   profStore2Work.bIsTlz,
                                                   res,
                                                   resProf
                                                   );
          vecObjCmboDarst.addElement(algContGrfDarst);

          // und Einzelauswahlmöglichkeiten definieren
          for (nIdxVec=0; nIdxVec<etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.size(); nIdxVec++) {
            algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_ZT_E,
                                                     ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.elementAt(nIdxVec)).intValue(),
                                                     null,
                                                     null,
                                                     null,
                                                     profStore2Work,
                                                     eacalStoreDiag,
                                                     etarifStoreDiag,
                                                     profStore2Work.bIsTlz,
                                                     res,
                                                     resProf
                                                     );
            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }
        // The same pattern for the P list, using group N_GRP_ZT_M.
        if (etarifStoreDiag.tarifKtxt.vecUsedTarifs_P != null) {
          // Preise/Zuschläge(!) der Rampe aufbauen...
          int[] nArrTarif = new int[etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.size()];
          int nIdxVec;
          for (nIdxVec=0; nIdxVec<etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.size(); nIdxVec++)
            nArrTarif[nIdxVec] = ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.elementAt(nIdxVec)).intValue();

          // ... und damit 'alle Tarife' auswählbar machen
          algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_ZT_M,
                                                   -1,
                                                   nArrTarif,
                                                   null,
                                                   null,
                                                   profStore2Work,
                                                   eacalStoreDiag,
                                                   etarifStoreDiag,
                                                   profStore2Work.bIsTlz,
                                                   res,
                                                   resProf
                                                   );
          vecObjCmboDarst.addElement(algContGrfDarst);

          // und Einzelauswahlmöglichkeiten definieren
          for (nIdxVec=0; nIdxVec<etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.size(); nIdxVec++) {
            algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_ZT_M,
                                                     ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.elementAt(nIdxVec)).intValue(),
                                                     null,
                                                     null,
                                                     null,
                                                     profStore2Work,
                                                     eacalStoreDiag,
                                                     etarifStoreDiag,
                                                     profStore2Work.bIsTlz,
                                                     res,
                                                     resProf
                                                     );
            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }
        


        /**
        * NUR MAKRO/MULTITARIFE/KALENDER
        */
        if (eacalStoreDiag.ptrMT != null) {
          // Calendar programmes: an entry for all programme numbers, then one per programme,
          // carrying its calendar object.
          int[] nArrTarif = new int[eacalStoreDiag.ptrMT.length];
          objArrTarif = new Object[eacalStoreDiag.ptrMT.length];

          // ... und damit 'alle Tarife' auswählbar machen
          int nIdx;
          for (nIdx=0; nIdx<eacalStoreDiag.ptrMT.length; nIdx++) {
            nArrTarif[nIdx] = eacalStoreDiag.ptrMT[nIdx].nMTP_PrgNr;
            objArrTarif[nIdx] = eacalStoreDiag.ptrMT[nIdx];
          }
          algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_MT,
                                                    -1,
                                                    nArrTarif,
                                                    null,
                                                    objArrTarif,
                                                    profStore2Work,
                                                    eacalStoreDiag,
                                                    etarifStoreDiag,
                                                    profStore2Work.bIsTlz,
                                                    res,
                                                    resProf
                                                    );

          vecObjCmboDarst.addElement(algContGrfDarst);

          // und Einzelauswahlmöglichkeiten definieren
          for (nIdx=0; nIdx<eacalStoreDiag.ptrMT.length; nIdx++) {
            algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_MT,
                                                     eacalStoreDiag.ptrMT[nIdx].nMTP_PrgNr,
                                                     null,
                                                     eacalStoreDiag.ptrMT[nIdx],
                                                     null,
                                                     profStore2Work,
                                                     eacalStoreDiag,
                                                     etarifStoreDiag,
                                                     profStore2Work.bIsTlz,
                                                     res,
                                                     resProf
                                                     );
            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }

        /**
        * Nur NORMALER TARIF/CROSSTAB/TABELLE/KALENDER
        */
        if (eacalStoreDiag.ptrCross != null) {
          // Only the first cross table is used; its elements' target tariffs become the entries.
          int[] nArrTarif = new int[eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length];
          objArrTarif = new Object[eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length];

          // ... und damit 'alle Tarife' auswählbar machen
          int nIdx;
          for (nIdx=0; nIdx<eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length; nIdx++) {
            nArrTarif[nIdx] = eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx].nTarif_Target;
            objArrTarif[nIdx] = eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx];
          }
          algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_RT,
                                                    -1,
                                                    nArrTarif,
                                                    null,
                                                    objArrTarif,
                                                    profStore2Work,
                                                    eacalStoreDiag,
                                                    etarifStoreDiag,
                                                    profStore2Work.bIsTlz,
                                                    res,
                                                    resProf
                                                    );
          vecObjCmboDarst.addElement(algContGrfDarst);

          // und Einzelauswahlmöglichkeiten definieren
          for (nIdx=0; nIdx<eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length; nIdx++) {
            algContGrfDarst = new ALG_Cont_Grf_Darst(ALG_Cont_Grf_Darst.N_GRP_RT,
                                                     eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx].nTarif_Target,
                                                     null,
                                                     eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx],
                                                     null,
                                                     profStore2Work,
                                                     eacalStoreDiag,
                                                     etarifStoreDiag,
                                                     profStore2Work.bIsTlz,
                                                     res,
                                                     resProf
                                                     );

            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }
      }

      // alle definierten Anzeigemöglichkeiten auch in der Combobox darstellen...
      for (int nIdxVec=0; nIdxVec<vecObjCmboDarst.size(); nIdxVec++) {
        // The combo holds the entry objects themselves, and ALG_RendCombDarst draws their labels.
        COMBO_Darstellung.addItem(vecObjCmboDarst.elementAt(nIdxVec));
      }
      COMBO_Darstellung.setRenderer(new ALG_RendCombDarst(vecObjCmboDarst));



      // Vorauswahl der Combo-Boxen: ein Tag
      this.COMBO_von.setSelectedIndex(0);
      // Default view: first day only, power (index 3 = MESSART_LEISTUNG), first quantity, plain
      // profile entry.
      this.COMBO_bis.setSelectedIndex(0);
      this.COMBO_Messart.setSelectedIndex(3);
      this.COMBO_Messgroesse.setSelectedIndex(0);
      this.COMBO_Darstellung.setSelectedIndex(0);


      // Membervariablen 'nChooseXYZ_Index' setzen
      this.nChooseDayFrom_Index = this.COMBO_von.getSelectedIndex();
      // Copied while the listeners are still detached, so the fields match the combos without a
      // redraw.
      this.nChooseDayTo_Index = this.COMBO_bis.getSelectedIndex();
      this.nChoosenMessart_Index = this.COMBO_Messart.getSelectedIndex();
      this.nChooseMessgr_Index = this.COMBO_Messgroesse.getSelectedIndex();
      this.nChooseDarstellung_Index = this.COMBO_Darstellung.getSelectedIndex();
      

      this.COMBO_von.addActionListener(alComboVon);
      this.COMBO_bis.addActionListener(alComboBis);
      this.COMBO_Messart.addActionListener(alComboMessart);
      this.COMBO_Messgroesse.addActionListener(alComboMessgroesse);
      this.COMBO_Darstellung.addActionListener(alComboDarstellung);

      
      
      // alle Daten wieder für die Anzeige bereit... und damit Buttons für 24h-Betrachtungen bereitstellen
      egoDiag.setButBackEnabled(false);
      // A fresh build starts on day 0, so back is off and next is on; checkAndSetGraphikButtons
      // corrects this once the from handler runs.
      egoDiag.setButNextEnabled(true);


      if (!bShowZstNotSi_ap) {
        egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_MINUS_24H"));
        egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_PLUS_24H"));
      }
      else {
        egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_PREV_DAY"));
        egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_NEXT_DAY"));
      }
      // 'Von'/'Bis' anpassen...
      if (!bShowZstNotSi_ap)
        strHlp = res.getString("STR_DLGPROFGRAF_SHORT_SI");
      else
        strHlp = res.getString("STR_DLGPROFGRAF_SHORT_ZST");
      titledBorder7.setTitle(res.getString("STR_DLGPROFGRAF_VON") + " (" + strHlp + "): ");
      titledBorder8.setTitle(res.getString("STR_DLGPROFGRAF_BIS") + " (" + strHlp + "): ");

      // Called after the calc store is ready, so the ratios in the title are current.
      setTitles();        
    }
    catch(Exception ex) {
      ex.printStackTrace();
      // Help is disabled too; only the close button stays usable after a failed build.
      ESO_Dlg_ErrorMsg.showMessage(this,
                        res.getString("STR_DLGPROFGRAF_FEHLER_START_DIALOG")
                        + ":" + "\n"
                        + ex.toString(),
                        res.getString("STR_DLGPROFGRAF_FEHLER") + "! "
                        + res.getString("STR_DLGPROFGRAF_VORGANG_AUFBAU_GRAFIK"),
                        null,
                        0
                        );

      COMBO_TimeBase.setEnabled(false);
      COMBO_von.setEnabled(false);
      COMBO_bis.setEnabled(false);
      COMBO_Messart.setEnabled(false);
      COMBO_Messgroesse.setEnabled(false);
      COMBO_Darstellung.setEnabled(false);
      PUB_Table.setEnabled(false);
      PUB_Print.setEnabled(false);
      PUB_Help.setEnabled(false);
      showTxtNotPossible("");
    }
  }


  /**
   * Draws absolute energy, calc store row quantity * 3 + 1, for the chosen day range. For each
   * graph name, it walks the samples in order, collects flagged values into parts, and starts a
   * new part at a header sample or after a skipped sample. Each part goes to the graph with its
   * start time and the period step. Status texts are collected from header samples of the first
   * graph only. The y-axis runs from 0 to the row's stored maximum.
   */
  private void calcAndShow_Energy(int                     nMessgr_ap,
                                  boolean[][]             bArrMpToUse_ap,
                                  String[]                strArrName_ap
                                  ) throws Exception {

    String strGraphName = null;
    String[] strArrLpStatus = null;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;

    String strComment = null;
    String strUnit = null;

    double dblMinValue;
    double dblMaxValue;

    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;

    long lZstStartToSave = 0L;

    Color colGraph = null;

    String strCommentName = null;

    long l_ZST_NOTSET = -1;

    String strGraphNameMain = null;

    boolean bStartNewPart = false;

    try {
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // die Reoutinen benötigen einen fixen Namen für die Leiste des Diagramms
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_ENERGIE_ABSOLUT");
      // Messgröße an den Namen anhängen
      strGraphNameMain += (" (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")");

      strCommentName = new String(strGraphNameMain);

      // 0 means calcCountDays found an invalid range, showed a note and reset the last day itself;
      // nothing is drawn in this call.
      int nCountDays = calcCountDays(nChooseDayFrom_Index, this.nChooseDayTo_Index, eprofDayStore);
      if (nCountDays == 0) {
        return;
      }
      boolean bShowByDay;
      // One day gives a time-of-day axis and a single-date comment; more days give a date axis and
      // a range comment.
      if (nCountDays == 1)
        bShowByDay = true;
      else
        bShowByDay = false;



      // vecProfile holds sample timestamps at 0, status strings at 1 and header flags at 2, all
      // indexed by sample.
      long[] lArrLpZst = (long[])profStore2Work.vecProfile.elementAt(0);
      boolean[] bArrHeader = (boolean[])profStore2Work.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore2Work.vecProfile.elementAt(1);

      long[] lArrLpSi;
      // The SI counters per sample are only read on the SI time base; elsewhere the array stays
      // null and must not be used.
      if (!bShowZstNotSi)
        lArrLpSi = (long[])profStore2Work.vecTLZSpecial.elementAt(0);
      else
        lArrLpSi = null;

      // hier werden Strings, Zahlen usw. für die X-Achse definiert, die sich ergeben aus den gewünschten
      // (von - bis) Daten
      ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX = calcAxisParamsX(nCountDays, eprofDayStore.lArrDayZst[this.nChooseDayFrom_Index],
                                                                      lArrLpZst, lArrLpSi, this.bShowZstNotSi);

      // Sample range from the first sample of the first day to the last sample of the last day,
      // both inclusive.
      int nIdxLpStart = eprofDayStore.nArrIdxStart[this.nChooseDayFrom_Index];
      int nIdxLpEnd = eprofDayStore.nArrIdxEnd[this.nChooseDayTo_Index];

      // Example: quantity index 2 gives row 2 * 3 + 1 = 7.
      int nIdxCalcStore = nChooseMessgr_Index * 3 + 1;  // '+1' bedeutet Energie bezogen auf die Mengenebene des verwendeten Lgg.

      // Index 0 des Profils überspringen, falls er nicht verwendet werden darf
      boolean bCheckHeaderIdx0 = false;
      // When the row marks sample 0 as unusable, drawing starts at sample 1. Sample 0's status
      // text is still added once through bCheckHeaderIdx0.
      if (nIdxLpStart == 0) {
        if (profStore2Work.eprofCalcStore.bDontUseIdx0[nIdxCalcStore]) {
          nIdxLpStart++;
          bCheckHeaderIdx0 = true;
        }
      }


      // Step between samples in the unit of the time base. A 15-minute period gives 900 s for SI
      // and 900,000 ms for ZST.
      long lStep;
      if (!bShowZstNotSi)
        lStep = profStore2Work.nMinutesPeriodLength * 60;  // in Sekunden
      else
        lStep = profStore2Work.nMinutesPeriodLength * 60 * 1000; // in Millisekunden


      // One graph per name from the display entry; flag column nIdxGraph decides which samples it
      // shows.
      for (int nIdxGraph=0; nIdxGraph<strArrName_ap.length; nIdxGraph++) {
        // Graph erzeugen
        strGraphName = new StringBuffer(strGraphNameMain)
                           .append(" (")
                           .append(strArrName_ap[nIdxGraph])
                           .append(")")
                           .toString();
        // Colours cycle through colTestArr, so graph 13 gets red again.
        colGraph = colTestArr[nIdxGraph%colTestArr.length];
        // Only the first graph is the mother graph; showGraphic sets the diagram's values from it
        // and adds the others.
        if (nIdxGraph == 0)
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        else
          algGraph = new ALG_Graph(strGraphName, colGraph, false);

        vecVal_Tmp = null;

        // NOTSET (-1) marks that the next flagged sample defines the current part's start time.
        lZstStartToSave = l_ZST_NOTSET;
        bStartNewPart = false;
        // A part is closed at a header sample, at the range start, or at the first sample after a
        // skipped one.
        for (int i=nIdxLpStart; i<=nIdxLpEnd; i++) {

          // neuer Teilbereich bei Header, Start oder nach einer Lücke
          if (bArrHeader[i] || (i == nIdxLpStart) || bStartNewPart) {
            // Flushes the finished part. An empty part is flushed here too, with a start of -1,
            // when a gap or header follows a skipped sample.
            if (vecVal_Tmp != null) {

              algGraph.addValue(vecVal_Tmp,
                                lZstStartToSave,
                                lStep
                                );
              lZstStartToSave = l_ZST_NOTSET;

              bStartNewPart = false;

            }
            vecVal_Tmp = new Vector();

            // Index 0 wurde übersprungen: dessen Statusinfo trotzdem aufnehmen
            if (bCheckHeaderIdx0) {
              // Sample 0's status is taken only when it is a header and only for the first graph,
              // so each text appears once.
              if ( (bArrHeader[0]) && (nIdxGraph == 0) )
                vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                           lArrLpSi,
                                           0,
                                           strArrLpStatus[0],
                                           bShowZstNotSi,
                                           vecStatusTxt
                                           );
              bCheckHeaderIdx0 = false;
            }

            // der Index ist im Headerindex und wird bei der ersten
            // Grafik angehängt.
            if ( (bArrHeader[i]) && (nIdxGraph == 0) )
              vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                             lArrLpSi,
                                             i,
                                             strArrLpStatus[i],
                                             bShowZstNotSi,
                                             vecStatusTxt
                                             );
          }

          // A flagged sample adds its row value, and the first one sets the part's start. An
          // unflagged sample only marks that the next sample starts a new part.
          if (bArrMpToUse_ap[i][nIdxGraph]) {
            vecVal_Tmp.addElement(new Double(profStore2Work.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i]));
            if (lZstStartToSave == l_ZST_NOTSET)
              if (bShowZstNotSi)
                lZstStartToSave = lArrLpZst[i];
              else
                lZstStartToSave = lArrLpSi[i];
          }
          else
            bStartNewPart = true;
        }
        // The last part is only added when it holds values.
        if (vecVal_Tmp != null) {
          // letzten Teilbereich anhängen
          if (vecVal_Tmp.size() != 0) {
            algGraph.addValue(vecVal_Tmp,
                              lZstStartToSave,
                              lStep
                              );
          }
        }
        
        if (vecAllGraphs == null)
          vecAllGraphs = new Vector();

        vecAllGraphs.addElement(algGraph);
      }


      // The maximum comes from the calc store row as a whole, so the scale stays the same whatever
      // day range is shown.
      dblMinValue = 0.0; // immer 0.0
      dblMaxValue = profStore2Work.eprofCalcStore.dblArrMaxVal[nIdxCalcStore];

      // strGraphName here is the last graph's name, which showGraphic receives but does not read.
      strComment = this.getComment_Axis_X(strCommentName,
                                            nIdxLpStart, nIdxLpEnd,
                                            lArrLpZst,
                                            lArrLpSi,
                                            bShowByDay, this.bShowZstNotSi
                                            );

      strUnit = profStore2Work.eprofCalcStore.strArrUnit[nIdxCalcStore];
      // An empty graph list makes showGraphic return without drawing.
      showGraphic(vecAllGraphs,
                  objAxisParamsX,
                  strUnit,
                  dblMinValue,  // dblAxisMinY_ap : dbl
                  dblMaxValue,  // dblAxisMaxY_ap : dbl
                  strGraphName,
                  strComment,
                  this.bShowZstNotSi,
                  egoPanNat
                  );

      // Status entries are shown in sample order, numbered from 1.
      setStatusText(vecStatusTxt);
      PUB_Print.setEnabled(true);

    }
    catch(Exception e) {
      throw e;
    }
  }



  /**
   * Draws power, calc store row quantity * 3 + 0, with the same part cutting, status collection
   * and axis setup as calcAndShow_Energy.
   */
  private void calcAndShow_Power(int               nMessgr_ap,
                                 boolean[][]       bArrMpToUse_ap,
                                 String[]          strArrName_ap
                                ) throws Exception {

    String strGraphName = null;
    String[] strArrLpStatus = null;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;

    String strComment = null;
    String strUnit = null;

    double dblMinValue;
    double dblMaxValue;

    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;

    long lZstStartToSave = 0L;

    Color colGraph = null;

    String strCommentName = null;

    long l_ZST_NOTSET = -1;

    String strGraphNameMain = null;

    boolean bStartNewPart = false;
    
    try {
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // die Reoutinen benötigen einen fixen Namen für die Leiste des Diagramms
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_LEISTUNG");
      // Messgröße an den Namen anhängen
      strGraphNameMain += (" (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")");

      strCommentName = new String(strGraphNameMain);

      // 0 means calcCountDays has already reset the last day and redrawn.
      int nCountDays = calcCountDays(nChooseDayFrom_Index, this.nChooseDayTo_Index, eprofDayStore);
      if (nCountDays == 0) {
        return;
      }
      boolean bShowByDay;
      if (nCountDays == 1)
        bShowByDay = true;
      else
        bShowByDay = false;


      long[] lArrLpZst = (long[])profStore2Work.vecProfile.elementAt(0);
      boolean[] bArrHeader = (boolean[])profStore2Work.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore2Work.vecProfile.elementAt(1);

      long[] lArrLpSi;
      if (!bShowZstNotSi)
        lArrLpSi = (long[])profStore2Work.vecTLZSpecial.elementAt(0);
      else
        lArrLpSi = null;


      // Axis parameters depend only on the number of days, the first day and the time base, not on
      // the kind of value.
      ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX = calcAxisParamsX(nCountDays, eprofDayStore.lArrDayZst[this.nChooseDayFrom_Index],
                                                                      lArrLpZst, lArrLpSi, this.bShowZstNotSi);

      int nIdxLpStart = eprofDayStore.nArrIdxStart[this.nChooseDayFrom_Index];
      int nIdxLpEnd = eprofDayStore.nArrIdxEnd[this.nChooseDayTo_Index];

      // Example: quantity index 2 gives row 6.
      int nIdxCalcStore = nChooseMessgr_Index * 3 + 0;  // '+0' bedeutet Leistung bezogen auf die Mengenebene des verwendeten Lgg.

      // Index 0 des Profils überspringen, falls er nicht verwendet werden darf
      boolean bCheckHeaderIdx0 = false;
      // Sample 0 is dropped when the row marks it unusable; its status text is still collected
      // once.
      if (nIdxLpStart == 0) {
        if (profStore2Work.eprofCalcStore.bDontUseIdx0[nIdxCalcStore]) {
          nIdxLpStart++;
          bCheckHeaderIdx0 = true;
        }
      }


      // Example: a 15-minute period gives 900 s on SI or 900,000 ms on ZST.
      long lStep;
      if (!bShowZstNotSi)
        lStep = profStore2Work.nMinutesPeriodLength * 60;  // in Sekunden
      else
        lStep = profStore2Work.nMinutesPeriodLength * 60 * 1000; // in Millisekunden


      for (int nIdxGraph=0; nIdxGraph<strArrName_ap.length; nIdxGraph++) {
        // Graph erzeugen
        strGraphName = new StringBuffer(strGraphNameMain)
                           .append(" (")
                           .append(strArrName_ap[nIdxGraph])
                           .append(")")
                           .toString();
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        if (nIdxGraph == 0)
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        else
          algGraph = new ALG_Graph(strGraphName, colGraph, false);

        vecVal_Tmp = null;

        lZstStartToSave = l_ZST_NOTSET;
        bStartNewPart = false;
        
        // Same part rules as for energy: a header, the range start or a previous gap begins a new
        // part.
        for (int i=nIdxLpStart; i<=nIdxLpEnd; i++) {

          // neuer Teilbereich bei Header, Start oder nach einer Lücke
          if (bArrHeader[i] || (i == nIdxLpStart) || bStartNewPart) {
            if (vecVal_Tmp != null) {
              algGraph.addValue(vecVal_Tmp,
                                lZstStartToSave,
                                lStep
                                );
              lZstStartToSave = l_ZST_NOTSET;
              bStartNewPart = false;
            }
            vecVal_Tmp = new Vector();


            // Index 0 wurde übersprungen: dessen Statusinfo trotzdem aufnehmen
            if (bCheckHeaderIdx0) {
              if ( (bArrHeader[0]) && (nIdxGraph == 0) )
                vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                           lArrLpSi,
                                           0,
                                           strArrLpStatus[0],
                                           bShowZstNotSi,
                                           vecStatusTxt
                                           );
              bCheckHeaderIdx0 = false;
            }



            // Statusinfo beim Index des Headers, nur bei der ersten Grafik
            if ( (bArrHeader[i]) && (nIdxGraph == 0) ) {
              vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                             lArrLpSi,
                                             i,
                                             strArrLpStatus[i],
                                             bShowZstNotSi,
                                             vecStatusTxt
                                             );
            }
          }

          // Flagged samples add their power value; others end the current part.
          if (bArrMpToUse_ap[i][nIdxGraph]) {

            vecVal_Tmp.addElement(new Double(profStore2Work.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i]));
            if (lZstStartToSave == l_ZST_NOTSET)
              if (bShowZstNotSi)
                lZstStartToSave = lArrLpZst[i];
              else
                lZstStartToSave = lArrLpSi[i];
          }
          else
            bStartNewPart = true;
        }
        if (vecVal_Tmp != null) {
          // letzten Teilbereich anhängen
          if (vecVal_Tmp.size() != 0)
            algGraph.addValue(vecVal_Tmp,
                              lZstStartToSave,
                              lStep
                              );
        }
        
        if (vecAllGraphs == null) {
          vecAllGraphs = new Vector();
        }
        
        vecAllGraphs.addElement(algGraph);

      }

      // ab hier alle Graphen angehängt; jetzt anzeigen...
      dblMinValue = 0.0; // immer 0.0
      // The y-axis runs from 0 to the maximum of the power row in the calc store.
      dblMaxValue = profStore2Work.eprofCalcStore.dblArrMaxVal[nIdxCalcStore];

      strComment = this.getComment_Axis_X(strCommentName,
                                            nIdxLpStart, nIdxLpEnd,
                                            lArrLpZst,
                                            lArrLpSi,
                                            bShowByDay, bShowZstNotSi
                                            );

      strUnit = profStore2Work.eprofCalcStore.strArrUnit[nIdxCalcStore];
                                            
      this.showGraphic(vecAllGraphs,
                  objAxisParamsX,
                  strUnit,
                  dblMinValue,  // dblAxisMinY_ap : dbl
                  dblMaxValue,  // dblAxisMaxY_ap : dbl
                  strGraphName,
                  strComment,
                  this.bShowZstNotSi,
                  egoPanNat
                  );

      setStatusText(vecStatusTxt);
      this.PUB_Print.setEnabled(true);
    }
    catch(Exception e) {
      throw e;
    }
  }



  /**
   * Draws relative energy as a running sum over the shown samples, from calc store row quantity *
   * 3 + 2. Parts are cut as in the other methods. For status entries (nGrp_ap == N_GRP_STATUS),
   * hidden samples are still added to the sum, so later visible values keep their level. The
   * y-axis maximum is the largest sum reached, not a stored maximum.
   */
  private void calcAndShow_EnergyRel(int                     nMessgr_ap,
                                     boolean[][]             bArrMpToUse_ap,
                                     String[]                strArrName_ap,
                                     int                     nGrp_ap
                                     ) throws Exception {

    String strGraphName = null;
    String[] strArrLpStatus = null;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;

    double dblMaxValue = 0.0;
    double dblMinValue = 0.0;

    String strComment = null;
    String strUnit = null;

    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;

    long lZstStartToSave = 0L;

    Color colGraph = null;

    String strCommentName = null;

    long l_ZST_NOTSET = -1;

    String strGraphNameMain = null;

    double dblVal = 0.0;

    boolean bStartNewPart = false;
    
    try {
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // die Reoutinen benötigen einen fixen Namen für die Leiste des Diagramms
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_ENERGIE_RELATIV");
      // Messgröße an den Namen anhängen
      strGraphNameMain += (" (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")");

      strCommentName = new String(strGraphNameMain);

      // 0 means the range was rejected and reset by calcCountDays.
      int nCountDays = calcCountDays(nChooseDayFrom_Index, this.nChooseDayTo_Index, eprofDayStore);
      if (nCountDays == 0) {
        return;
      }
      boolean bShowByDay;
      if (nCountDays == 1)
        bShowByDay = true;
      else
        bShowByDay = false;

      long[] lArrLpZst = (long[])profStore2Work.vecProfile.elementAt(0);
      boolean[] bArrHeader = (boolean[])profStore2Work.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore2Work.vecProfile.elementAt(1);

      long[] lArrLpSi;
      if (!bShowZstNotSi)
        lArrLpSi = (long[])profStore2Work.vecTLZSpecial.elementAt(0);
      else
        lArrLpSi = null;


      ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX = calcAxisParamsX(nCountDays, eprofDayStore.lArrDayZst[this.nChooseDayFrom_Index],
                                                                      lArrLpZst, lArrLpSi, this.bShowZstNotSi);

      int nIdxLpStart = eprofDayStore.nArrIdxStart[this.nChooseDayFrom_Index];
      int nIdxLpEnd = eprofDayStore.nArrIdxEnd[this.nChooseDayTo_Index];

      // Example: quantity index 2 gives row 8.
      int nIdxCalcStore = nChooseMessgr_Index * 3 + 2;  // '+2' bedeutet Energie Relativ bezogen auf die Mengenebene des verwendeten Lgg.

      // Index 0 des Profils überspringen, falls er nicht verwendet werden darf
      boolean bCheckHeaderIdx0 = false;
      // When sample 0 is dropped, the running sum starts at sample 1.
      if (nIdxLpStart == 0) {
        if (profStore2Work.eprofCalcStore.bDontUseIdx0[nIdxCalcStore]) {
          nIdxLpStart++;
          bCheckHeaderIdx0 = true;
        }
      }


      long lStep;
      if (!bShowZstNotSi)
        lStep = profStore2Work.nMinutesPeriodLength * 60;  // in Sekunden
      else
        lStep = profStore2Work.nMinutesPeriodLength * 60 * 1000; // in Millisekunden

      for (int nIdxGraph=0; nIdxGraph<strArrName_ap.length; nIdxGraph++) {
        // Graph erzeugen
        strGraphName = new StringBuffer(strGraphNameMain)
                           .append(" (")
                           .append(strArrName_ap[nIdxGraph])
                           .append(")")
                           .toString();
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        if (nIdxGraph == 0)
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        else
          algGraph = new ALG_Graph(strGraphName, colGraph, false);

        vecVal_Tmp = null;

        lZstStartToSave = l_ZST_NOTSET;
        bStartNewPart = false;
        // The running sum restarts at 0 for every graph, so each graph counts from the start of
        // the shown range.
        float fPreVal = 0.0F;
        for (int i=nIdxLpStart; i<=nIdxLpEnd; i++) {

          // neuer Teilbereich bei Header, Start oder nach einer Lücke
          if (bArrHeader[i] || (i == nIdxLpStart) || bStartNewPart) {
            if (vecVal_Tmp != null) {

              algGraph.addValue(vecVal_Tmp,
                                lZstStartToSave,
                                lStep
                                );
              lZstStartToSave = l_ZST_NOTSET;

              bStartNewPart = false;

            }
            vecVal_Tmp = new Vector();


            // Index 0 wurde übersprungen: dessen Statusinfo trotzdem aufnehmen
            if (bCheckHeaderIdx0) {
              if ( (bArrHeader[0]) && (nIdxGraph == 0) )
                vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                           lArrLpSi,
                                           0,
                                           strArrLpStatus[0],
                                           bShowZstNotSi,
                                           vecStatusTxt
                                           );
              bCheckHeaderIdx0 = false;
            }
            
            

            // der Index ist im Headerindex und wird bei der ersten
            // Grafik angehängt.
            if ( (bArrHeader[i]) && (nIdxGraph == 0) ) {
              vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                             lArrLpSi,
                                             i,
                                             strArrLpStatus[i],
                                             bShowZstNotSi,
                                             vecStatusTxt
                                             );
            }
          }

          if (bArrMpToUse_ap[i][nIdxGraph]) {

            // Example: row values 1.5, 2.0 and 0.5 give the plotted values 1.5, 3.5 and 4.0.
            float fVal = fPreVal + (float)profStore2Work.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i];
            fPreVal = fVal;
            // Passing through Float.toString gives the double the shortest text of the float sum,
            // so 3.5f becomes exactly 3.5.
            dblVal = Double.parseDouble(Float.toString(fVal));
            
            vecVal_Tmp.addElement(new Double(dblVal));
            if (lZstStartToSave == l_ZST_NOTSET)
              if (bShowZstNotSi)
                lZstStartToSave = lArrLpZst[i];
              else
                lZstStartToSave = lArrLpSi[i];
          }
          else {
            // For other groups a hidden sample does not count, so the sum continues from the last
            // shown value.
            if (nGrp_ap == ALG_Cont_Grf_Darst.N_GRP_STATUS) {
              // auch nicht angezeigte Werte aufsummieren
              float fVal = fPreVal + (float)profStore2Work.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i];
              fPreVal = fVal;
            }
            
            bStartNewPart = true;
          }
          // dblVal keeps its last plotted value over skipped samples. dblMaxValue is never reset
          // between graphs, so it ends as the largest sum of any graph.
          if (dblVal > dblMaxValue)
            dblMaxValue = dblVal;
        }
        if (vecVal_Tmp != null) {
          // letzten Teilbereich anhängen
          if (vecVal_Tmp.size() != 0)
            algGraph.addValue(vecVal_Tmp,
                              lZstStartToSave,
                              lStep
                              );
        }
        
        if (vecAllGraphs == null) {
          vecAllGraphs = new Vector();
        }
        vecAllGraphs.addElement(algGraph);

      }

      // ab hier alle Graphen angehängt; jetzt anzeigen...
      dblMinValue = 0.0;
      strComment = getComment_Axis_X(strCommentName,
                                     nIdxLpStart, nIdxLpEnd,
                                     lArrLpZst,
                                     lArrLpSi,
                                     bShowByDay, this.bShowZstNotSi
                                     );

      strUnit = profStore2Work.eprofCalcStore.strArrUnit[nIdxCalcStore];
      showGraphic(vecAllGraphs,
                  objAxisParamsX,
                  strUnit,
                  dblMinValue,  // dblAxisMinY_ap : dbl
                  dblMaxValue,  // dblAxisMaxY_ap : dbl
                  strGraphName,
                  strComment,
                  this.bShowZstNotSi,
                  egoPanNat
                  );

      setStatusText(vecStatusTxt);
      PUB_Print.setEnabled(true);
    }
    catch(Exception e) {
      throw e;
    }
  }




  /**
   * Draws energy per period from calc store row quantity * 3 + 2 as single values, without
   * summing, with the same part cutting and axis setup as calcAndShow_Energy.
   */
  private void calcAndShow_EnergyPer(int               nMessgr_ap,
                                     boolean[][]       bArrMpToUse_ap,
                                     String[]          strArrName_ap
                                    ) throws Exception {

    String strGraphName = null;
    String[] strArrLpStatus = null;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;

    String strComment = null;
    String strUnit = null;

    double dblMinValue;
    double dblMaxValue;

    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;

    long lZstStartToSave = 0L;

    Color colGraph = null;

    String strCommentName = null;

    long l_ZST_NOTSET = -1;

    String strGraphNameMain = null;

    boolean bStartNewPart = false;
    
    try {
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // die Reoutinen benötigen einen fixen Namen für die Leiste des Diagramms
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_ENERGIE_PERIOD");
      // Messgröße an den Namen anhängen
      strGraphNameMain += (" (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")");

      strCommentName = new String(strGraphNameMain);

      // 0 means the chosen range was rejected and reset.
      int nCountDays = calcCountDays(nChooseDayFrom_Index, this.nChooseDayTo_Index, eprofDayStore);
      if (nCountDays == 0) {
        return;
      }
      boolean bShowByDay;
      if (nCountDays == 1)
        bShowByDay = true;
      else
        bShowByDay = false;

      long[] lArrLpZst = (long[])profStore2Work.vecProfile.elementAt(0);
      boolean[] bArrHeader = (boolean[])profStore2Work.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore2Work.vecProfile.elementAt(1);

      long[] lArrLpSi;
      if (!bShowZstNotSi)
        lArrLpSi = (long[])profStore2Work.vecTLZSpecial.elementAt(0);
      else
        lArrLpSi = null;

      ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX = calcAxisParamsX(nCountDays, eprofDayStore.lArrDayZst[this.nChooseDayFrom_Index],
                                                                      lArrLpZst, lArrLpSi, this.bShowZstNotSi);

      int nIdxLpStart = eprofDayStore.nArrIdxStart[this.nChooseDayFrom_Index];
      int nIdxLpEnd = eprofDayStore.nArrIdxEnd[this.nChooseDayTo_Index];

      // Example: quantity index 2 gives row 8.
      int nIdxCalcStore = nChooseMessgr_Index * 3 + 2;  // '+2' bedeutet Energie Periode bezogen auf die Mengenebene des verwendeten Lgg.


      // Index 0 des Profils überspringen, falls er nicht verwendet werden darf
      boolean bCheckHeaderIdx0 = false;
      // Sample 0 is dropped when the row marks it unusable.
      if (nIdxLpStart == 0) {
        if (profStore2Work.eprofCalcStore.bDontUseIdx0[nIdxCalcStore]) {
          nIdxLpStart++;
          bCheckHeaderIdx0 = true;
        }
      }


      long lStep;
      if (!bShowZstNotSi)
        lStep = profStore2Work.nMinutesPeriodLength * 60;  // in Sekunden
      else
        lStep = profStore2Work.nMinutesPeriodLength * 60 * 1000; // in Millisekunden

      for (int nIdxGraph=0; nIdxGraph<strArrName_ap.length; nIdxGraph++) {
        // Graph erzeugen
        strGraphName = new StringBuffer(strGraphNameMain)
                           .append(" (")
                           .append(strArrName_ap[nIdxGraph])
                           .append(")")
                           .toString();
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        if (nIdxGraph == 0)
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        else
          algGraph = new ALG_Graph(strGraphName, colGraph, false);

        vecVal_Tmp = null;

        lZstStartToSave = l_ZST_NOTSET;
        bStartNewPart = false;

        for (int i=nIdxLpStart; i<=nIdxLpEnd; i++) {

          // neuer Teilbereich bei Header, Start oder nach einer Lücke
          if (bArrHeader[i] || (i == nIdxLpStart) || bStartNewPart) {
            if (vecVal_Tmp != null) {
              algGraph.addValue(vecVal_Tmp,
                                lZstStartToSave,
                                lStep
                                );
              lZstStartToSave = l_ZST_NOTSET;
              bStartNewPart = false;
            }
            vecVal_Tmp = new Vector();


            // Index 0 wurde übersprungen: dessen Statusinfo trotzdem aufnehmen
            if (bCheckHeaderIdx0) {
              if ( (bArrHeader[0]) && (nIdxGraph == 0) )
                vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                           lArrLpSi,
                                           0,
                                           strArrLpStatus[0],
                                           bShowZstNotSi,
                                           vecStatusTxt
                                           );
              bCheckHeaderIdx0 = false;
            }

            


            // der Index steht im Headerindex und wird bei der ersten
            // Grafik angehängt.
            if ( (bArrHeader[i]) && (nIdxGraph == 0) ) {
              vecStatusTxt = buildAndAddStatusTxt(lArrLpZst,
                                             lArrLpSi,
                                             i,
                                             strArrLpStatus[i],
                                             bShowZstNotSi,
                                             vecStatusTxt
                                             );
            }
          }

          // Each flagged sample is plotted with its own value; others split the graph.
          if (bArrMpToUse_ap[i][nIdxGraph]) {
            vecVal_Tmp.addElement(new Double(profStore2Work.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i]));
            if (lZstStartToSave == l_ZST_NOTSET)
              if (bShowZstNotSi)
                lZstStartToSave = lArrLpZst[i];
              else
                lZstStartToSave = lArrLpSi[i];
          }
          else
            bStartNewPart = true;
        }
        if (vecVal_Tmp != null) {
          // letzten Teilbereich anhängen
          if (vecVal_Tmp.size() != 0)
            algGraph.addValue(vecVal_Tmp,
                              lZstStartToSave,
                              lStep
                              );
        }

        if (vecAllGraphs == null) {
          vecAllGraphs = new Vector();
        }
        
        vecAllGraphs.addElement(algGraph);

      }


      // The y-axis runs from 0 to the row's stored maximum.
      dblMinValue = 0.0; // immer 0.0
      dblMaxValue = profStore2Work.eprofCalcStore.dblArrMaxVal[nIdxCalcStore];

      
      strComment = getComment_Axis_X(strCommentName,
                                     nIdxLpStart, nIdxLpEnd,
                                     lArrLpZst,
                                     lArrLpSi,
                                     bShowByDay, this.bShowZstNotSi
                                     );

      strUnit = profStore2Work.eprofCalcStore.strArrUnit[nIdxCalcStore];
      
      showGraphic(vecAllGraphs,
                  objAxisParamsX,
                  strUnit,
                  dblMinValue,  // dblAxisMinY_ap : dbl
                  dblMaxValue,  // dblAxisMaxY_ap : dbl
                  strGraphName,
                  strComment,  
                  this.bShowZstNotSi,
                  egoPanNat
                  );

      setStatusText(vecStatusTxt);
      PUB_Print.setEnabled(true);
    }
    catch(Exception e) {
      throw e;
    }
  }



  /**
   * Builds the diagram comment from the name and the shown range. For ZST it gives the weekday
   * (%E) and short date of the first sample, plus the last sample for several days. For SI it
   * prints both SI counters padded to 10 digits. The SI array is only read when it is not null.
   */
  private String getComment_Axis_X(String     strCommentName_ap,
                                   int        nIdxLpStart_ap,
                                   int        nIdxLpEnd_ap,
                                   long[]     lArrLpZst_ap,
                                   long[]     lArrLpSi_ap,
                                   boolean    bShowByDay_ap,
                                   boolean    bShowZstNotSi_ap
                                   ) {
    String strRes = null;
    long lSiStart = 0L;
    long lSiEnd = 0L;
    long lZstStart = lArrLpZst_ap[nIdxLpStart_ap];
    long lZstEnd = lArrLpZst_ap[nIdxLpEnd_ap];    

    if (lArrLpSi_ap != null) {
      lSiStart = lArrLpSi_ap[nIdxLpStart_ap];
      lSiEnd = lArrLpSi_ap[nIdxLpEnd_ap];
    }

    if (bShowZstNotSi_ap) {
      // One day shows only the start, because start and end fall on the same date.
      if (bShowByDay_ap)
        strRes = new StringBuffer(strCommentName_ap)
                                .append(" [")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstStart, "%E"))
                                .append(", ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstStart, "%D.%M.%y"))
                                .append("]")
                                .toString();
      else {
        // An end at exactly 00:00:00 belongs to the previous day, so the end is printed from
        // lZstEnd - 1 ms.
        if ( (de.pririria.pack.eca.ECA_Tools.getHour(lZstEnd) == 0) &&
             (de.pririria.pack.eca.ECA_Tools.getMinute(lZstEnd) == 0) &&
             (de.pririria.pack.eca.ECA_Tools.getSecond(lZstEnd) == 0) ) {
          // darzustellender Zeitraum von mehreren Tagen
          strRes = new StringBuffer(strCommentName_ap)
                                .append(" [")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstStart, "%E"))
                                .append(", ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstStart, "%D.%M.%y"))
                                .append(" ... ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstEnd-1, "%E"))  // 1ms abgezogen, damit REST dieses Tages zugeordnet wird
                                .append(", ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstEnd-1, "%D.%M.%y")) // 1ms abgezogen, damit REST dieses Tages zugeordnet wird
                                .append("]")
                                .toString();
        }
        else {
          // darzustellender Zeitraum von mehreren Tagen
          strRes = new StringBuffer(strCommentName_ap)
                                .append(" [")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstStart, "%E"))
                                .append(", ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstStart, "%D.%M.%y"))
                                .append(" ... ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstEnd, "%E"))
                                .append(", ")
                                .append(de.pririria.pack.eca.ECA_Sprintf.toString(lZstEnd, "%D.%M.%y"))
                                .append("]")
                                .toString();
        }
      }
    }
    else {
      // SI output reads "<name> [ From SI:0000001234   To SI:0000005678 ]", with labels from res.
      strRes = new StringBuffer(strCommentName_ap)
                            .append(" [ ")
                            .append(res.getString("STR_DLGPROFGRAF_VON"))
                            .append(" ")
                            .append(res.getString("STR_DLGPROFGRAF_SI"))
                            .append(":")
                            .append(formatLong2String(lSiStart, 10, '0'))
                            .append("   ")
                            .append(res.getString("STR_DLGPROFGRAF_BIS"))
                            .append(" ")
                            .append(res.getString("STR_DLGPROFGRAF_SI"))
                            .append(":")
                            .append(formatLong2String(lSiEnd, 10, '0'))
                            .append(" ]")
                            .toString();
    }
    return strRes;
  }



  /**
   * Computes x-axis scale, limits, format and title. Several days use a date axis with one coarse
   * mark per day, or fewer for long ranges; a single day uses a time axis. For SI, the ZST limits
   * are converted to SI seconds at the end, using the offset between the first sample's two time
   * values.
   */
  private ALG_Dlg_Prof_Grafik_AxisParams calcAxisParamsX(int nCountDays_ap,
                                                         long lZST_From_ap,
                                                         long[] lArrZST_ap,
                                                         long[] lArrSI_ap,
                                                         boolean bIsZstNotSi_ap
                                                         ) {
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX = new ALG_Dlg_Prof_Grafik_AxisParams();

    // X-Achse darstellung
    long lZST_From = de.pririria.pack.eca.ECA_Tools.get0oClock(lZST_From_ap);

    // Several days: the format depends on the time base, with dates for ZST and a 10-digit counter
    // for SI.
    if (nCountDays_ap > 1) {
      if (bIsZstNotSi_ap) {
        objAxisParamsX.strZeitFormat = "%D.%M.%y";
        objAxisParamsX.strAxisName = res.getString("STR_DLGPROFGRAF_DATUM");
      }
      else {
        objAxisParamsX.strZeitFormat = "%010d";
        objAxisParamsX.strAxisName = res.getString("STR_DLGPROFGRAF_SI");
      }
      // Example: 13 days rounds up to 14; the loop checks 10, 9 and 8, stops at 7 because 14 % 7
      // == 0, and gives 7 coarse marks over 14 days.
      if (nCountDays_ap > 10) {
        int nDaysForAxisX;
        // auf eine gerade Anzahl Tage aufrunden
        if (nCountDays_ap % 2 == 1)
          nDaysForAxisX = nCountDays_ap + 1;
        else
          nDaysForAxisX = nCountDays_ap;

        // größter Teiler <= 10 als Anzahl der Skalenstriche
        int i;
        // Always ends, at the latest at 2, because nDaysForAxisX is even here.
        for (i=10; (nDaysForAxisX % i) != 0; i--)
          ;
        objAxisParamsX.nSkalGrob = i; // Anzahl der Skalenstriche
        objAxisParamsX.nSkalFein = 1;
        objAxisParamsX.lStartZST = lZST_From;
        objAxisParamsX.lEndZST = lZST_From + nDaysForAxisX * L_ONEDAY_IN_MILLIS;
      }
      else {
        // Up to 10 days: one coarse mark per day, each divided into 12 fine marks.
        objAxisParamsX.nSkalGrob = nCountDays_ap; // Anzahl der Skalenstriche
        objAxisParamsX.nSkalFein = 12;
        objAxisParamsX.lStartZST = lZST_From;
        objAxisParamsX.lEndZST = lZST_From + nCountDays_ap * L_ONEDAY_IN_MILLIS;
      }
    }
    else {
      // Grafik eines einzelnen Tages...
      if (bIsZstNotSi_ap) {
        objAxisParamsX.strZeitFormat = "%h:%m";
        objAxisParamsX.strAxisName = res.getString("STR_DLGPROFGRAF_UHRZEIT");
      }
      else {
        objAxisParamsX.strZeitFormat = "%010d";
        objAxisParamsX.strAxisName = res.getString("STR_DLGPROFGRAF_SI");
      }
      // One day: 12 coarse and 8 fine marks from midnight to the next midnight.
      objAxisParamsX.nSkalGrob = 12;  // Anzahl der Skalenstriche
      objAxisParamsX.nSkalFein = 8;
      objAxisParamsX.lStartZST = de.pririria.pack.eca.ECA_Tools.get0oClock(lZST_From);
      objAxisParamsX.lEndZST = objAxisParamsX.lStartZST + L_ONEDAY_IN_MILLIS;
    }

    // falls SI: Achsengrenzen von ZST (ms) auf SI umrechnen
    if (!bIsZstNotSi_ap) {
      // aktuelle differenz holen...
      long lOffs = lArrZST_ap[0]/1000 - lArrSI_ap[0];
      // SI + Offset... auf beiden Seiten...
      objAxisParamsX.lStartZST = objAxisParamsX.lStartZST/1000 - lOffs;
      // Example: the first sample has ZST 1,000,800,000 ms and SI 800, so the offset is 1,000,800
      // - 800 = 1,000,000. A start of 1,000,000,000 ms becomes 0 and the end 86,400 on the SI
      // scale.
      objAxisParamsX.lEndZST = objAxisParamsX.lEndZST/1000 - lOffs;
    }
    return objAxisParamsX;
  }



  /**
   * Loads the graphs into the diagram panel. It clears the old values, sets the mother graph's
   * values, adds the other graphs, and feeds each graph's remaining parts through addValues. The
   * axis settings are applied after every part. Finally it asks the root to draw at the current
   * size of pnl_EgoPanel. An empty or null list leaves the old drawing untouched.
   */
  private void showGraphic(Vector         vecAlgGraph_ap,
                           ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX_ap,
                           String         strNameY_ap,
                           double         dblAxisMinY_ap,
                           double         dblAxisMaxY_ap,
                           String         strGraphName_ap,
                           String         strComment_ap,
                           boolean        bShowZstNotSi_ap,
                           EGO_Panel      egoPanNat_ap
                           ) {
    String strMotherGraph = null;
    ALG_Graph algGraph = null;
    long[] lArr_WorkAround = null;
    boolean bIsTime = true;
    String strFormat = null;


    if ( (vecAlgGraph_ap == null) || (vecAlgGraph_ap.size() == 0) )
      return;
    try {
      // Both branches take the same axis format; only the time flag differs between ZST and SI.
      if (bShowZstNotSi_ap) {
        bIsTime = true;
        strFormat = objAxisParamsX_ap.strZeitFormat;
      }
      else {
        bIsTime = false;
        strFormat = objAxisParamsX_ap.strZeitFormat;
      }

      // alte Daten löschen
      egoPanNat_ap.getRoot().clrValues();

      for (int nIdxGraph=0; nIdxGraph<vecAlgGraph_ap.size(); nIdxGraph++) {
        algGraph = (ALG_Graph)vecAlgGraph_ap.elementAt(nIdxGraph);
        // The mother graph replaces the root's values; its name becomes the y alias for itself and
        // every later graph.
        if (algGraph.isMotherGraph()) {
          egoPanNat_ap.getRoot().setValues(algGraph.toString(),
                                       1,
                                       algGraph.getPartData(),
                                       false,         // bHasBitmap
                                       strNameY_ap,   // strVName
                                       "%02.2f",      // strFormat
                                       algGraph.getPartStartStartPlus1(),  // long
                                       bIsTime,             // bIsTime
                                       objAxisParamsX_ap.strAxisName,    // strPName
                                       strFormat           // strFormat
                                       );
          strMotherGraph = algGraph.toString();
        }
        else {
          egoPanNat_ap.getRoot().addValues(algGraph.toString(),
                                       1,
                                       algGraph.getPartData(),
                                       false,         // bHasBitmap
                                       strNameY_ap,   // strVName
                                       "%02.2f",      // strFormat
                                       algGraph.getPartStartStartPlus1(),  // long
                                       bIsTime,             // bIsTime
                                       objAxisParamsX_ap.strAxisName,    // strPName
                                       strFormat           // strFormat
                                       );
        }
        // Applied per graph name, so every graph gets its own colour but the same axis limits.
        setAxisParams(algGraph.toString(),
                      egoPanNat_ap,
                      objAxisParamsX_ap.lStartZST,  // lMinX_ap
                      objAxisParamsX_ap.lEndZST,    // lMaxX_ap
                      objAxisParamsX_ap.nSkalGrob,  // nGrobSkalAnzX_ap
                      objAxisParamsX_ap.nSkalFein,  // nFeinSkalAnzX_ap
                      dblAxisMinY_ap,
                      dblAxisMaxY_ap,
                      algGraph.getColorGraph(),  // colorGraph_ap
                      EGO_Finals.WERTTYP_LISTAR,  // egoGraph_ap
                      EGO_Finals.MARKTYP_F_RECT,   // egoDotTyp_ap
                      objAxisParamsX_ap.strAxisName,
                      strMotherGraph,       // strAliasName_Y_ap
                      strComment_ap,
                      bShowZstNotSi
                      );


        // Adds each further part of the same graph. The loop continues while hasData reports more
        // parts, so getPartData has to move on to the next part.
        while (algGraph.hasData()) {
          egoPanNat_ap.getRoot().addValues(algGraph.toString(),
                                       algGraph.getPartData(),
                                       algGraph.getPartStartStartPlus1(),
                                       algGraph.getColorGraph()
                                       );
          setAxisParams(algGraph.toString(),
                        egoPanNat_ap,
                        objAxisParamsX_ap.lStartZST,  // lMinX_ap
                        objAxisParamsX_ap.lEndZST,    // lMaxX_ap
                        objAxisParamsX_ap.nSkalGrob,  // nGrobSkalAnzX_ap
                        objAxisParamsX_ap.nSkalFein,  // nFeinSkalAnzX_ap
                        dblAxisMinY_ap,
                        dblAxisMaxY_ap,
                        algGraph.getColorGraph(),  // colorGraph_ap
                        EGO_Finals.WERTTYP_LISTAR,  // egoGraph_ap
                        EGO_Finals.MARKTYP_F_RECT,   // egoDotTyp_ap
                        objAxisParamsX_ap.strAxisName,
                        strMotherGraph,      // strAliasName_Y_ap
                        strComment_ap,
                        bShowZstNotSi
                        );
        }
        
      }
      // Drawing uses the panel's current size. A panel that has not been laid out yet reports a
      // width and height of 0.
      egoPanNat_ap.getRoot().setDrawing(pnl_EgoPanel.getWidth(), pnl_EgoPanel.getHeight());

    }
    catch(Exception e_3) {
      e_3.printStackTrace();
      // Errors are shown with the exception's message and not passed on, so the status text is
      // still set afterwards.
      ESO_Dlg_ErrorMsg.showMessage(this,
                        e_3.getMessage(),
                        res.getString("STR_DLGPROFGRAF_FEHLER") + "! " + res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG"),
                        -1,
                        0
                        );
    }
  }



  /*
   * Führt das Setzen der Parameter der Ausgabe durch
   *
   * @param strGraphName_ap      : Name der Werte im Diagramm
   * ...
   *
   */
  private void setAxisParams(String strGraphName_ap, EGO_Panel egoPanNat_ap,
                             long lMinX_ap, long lMaxX_ap,
                             int nGrobSkalAnzX_ap, int nFeinSkalAnzX_ap,
                             double dblMinY_ap, double dblMaxY_ap, Color colorGraph_ap,
                             EGO_Graph egoGraph_ap, EGO_DotTyp egoDotTyp_ap,
                             String strAliasName_X_ap, String strAliasName_Y_ap,
                             String strComment_ap,
                             boolean bShowZstNotSi_ap
                             ) {
    // Applies colour, graph and marker types, axis texts, fixed grid counts and axis limits to the
    // values of one graph name. Errors are shown in a dialog and not passed on.
    try {
      EGO_Values egoValues = egoPanNat_ap.getRoot().getValues(strGraphName_ap);


      egoValues.setColor(0, colorGraph_ap);
      egoValues.setGraphTyp(0, egoGraph_ap);
      egoValues.setMarkTyp(0, egoDotTyp_ap);

      // Bezeichnung X-Achse
        egoValues.setStrPname(res.getString("STR_DLGPROFGRAF_ZEITRAUM"));

      // Bezeichnung der Achse
      egoValues.setStrVname(strAliasName_Y_ap);
      
      egoValues.setStrPrem(strComment_ap);

      // Automatic grid placement and fitting are switched off, so the x-axis limits and marks set
      // here take effect.
      egoValues.setGridAutoPlaces(false); // nur Einteilpunkte an X-Achse
      egoValues.setFitPlaces(false);

      egoValues.setGridGrobPlaces(nGrobSkalAnzX_ap);
      egoValues.setGridFeinPlaces(nFeinSkalAnzX_ap);
      // ZST limits arrive in milliseconds and are set in seconds. SI limits arrive already in SI
      // seconds from calcAxisParamsX.
      if (bShowZstNotSi_ap) {
        egoValues.setMinPlace(lMinX_ap/1000);
        egoValues.setMaxPlace(lMaxX_ap/1000);
      }
      else {
        egoValues.setMinPlace(lMinX_ap);
        egoValues.setMaxPlace(lMaxX_ap);
      }

      // The y-axis always has 10 coarse and 2 fine divisions, with its maximum rounded up by
      // adjustMaxY.
      egoValues.setGridAutoValues(false);  // nur Einteilpunkte an Y-Achse
      egoValues.setFitValues(false);
      egoValues.setGridGrobValues(10);
      egoValues.setGridFeinValues(2);
      egoValues.setMinValue(dblMinY_ap);
      double dblMaxYAdjust = adjustMaxY(dblMaxY_ap);
      egoValues.setMaxValue(dblMaxYAdjust);
    }catch(Exception e) {
      ESO_Dlg_ErrorMsg.showMessage(this,
                               res.getString("STR_DLGPROFGRAF_ERR_SETAXISPARAMS")
                               + "\n" + e,
                               res.getString("STR_DLGPROFGRAF_FEHLER"),
                               0,
                               0
                               );
    }
  }  

  /**
   * Counts the days between the two day indices, inclusive, and checks that the day timestamps do
   * not go backwards. When the check fails, it shows a note, moves COMBO_bis back to the first
   * day, redraws through the bis handler and returns 0; callers then stop their own drawing.
   */
  private int calcCountDays(int nIdxDayProf_Start_ap,
                            int nIdxDayProf_End_ap,
                            EPROF_DayStore eprofDayStore_ap
                             ) {
    // With offset 0 and equal indices, for example 4 and 4, this returns 1 at once.
    if ( (nIdxDayProf_End_ap + nChooseDayToIndex_Offset) == nIdxDayProf_Start_ap)
      // Start/Ziel UND Tag stimmt überein...
      return 1;

    long lStartZST = eprofDayStore_ap.lArrDayZst[nIdxDayProf_Start_ap];
    long lEndZST = eprofDayStore_ap.lArrDayZst[nIdxDayProf_End_ap];

    // A last day earlier than the first day is rejected.
    if (lStartZST > lEndZST) {
      ESO_Dlg_ErrorMsg.showMessage(this,
                                 res.getString("STR_DLGPROFGRAF_ZIEL_HINTER_START") + ".\n" +
                                 res.getString("STR_DLGPROFGRAF_ZIEL_BERECH_NICHT_MOEGL") + "!",
                                 res.getString("STR_DLGPROFGRAF_HINWEIS"),
                                 0,
                                 1
                                 );
      // Selecting the first day in COMBO_bis fires the bis handler through its listener, and the
      // direct call below triggers it once more.
      this.COMBO_bis.setSelectedIndex(nIdxDayProf_Start_ap-nChooseDayToIndex_Offset);
      COMBO_bis_actionPerformed(null);
      return 0;
    }
    // The count from ECA_Tools.getComplDays plus one, so that both end days are included.
    int nCountDays_Res = de.pririria.pack.eca.ECA_Tools.getComplDays(lStartZST, lEndZST);
    nCountDays_Res++;

    // 0-er Stunde normieren und prüfen, ob die Tage aufsteigend sind


    boolean bError = false;
    // Compares each day's midnight with the previous one; a smaller midnight means the days are
    // out of order within the range.
    long lCompZST = de.pririria.pack.eca.ECA_Tools.get0oClock(lStartZST);
    for (int i=nIdxDayProf_Start_ap; i<=nIdxDayProf_End_ap; i++) {
      if (de.pririria.pack.eca.ECA_Tools.get0oClock(eprofDayStore_ap.lArrDayZst[i]) < lCompZST) {
        // verlassen, da schon ein Fehler gefunden
        bError = true;
        break;
      }
      lCompZST = de.pririria.pack.eca.ECA_Tools.get0oClock(eprofDayStore_ap.lArrDayZst[i]);
    }
    if (bError) {
      ESO_Dlg_ErrorMsg.showMessage(this,
                                 res.getString("STR_DLGPROFGRAF_GGF_DATUM_VERSTELL") + ".\n" +
                                 res.getString("STR_DLGPROFGRAF_ZIEL_BERECH_NICHT_MOEGL") + "!",
                                 res.getString("STR_DLGPROFGRAF_HINWEIS"),
                                 0,
                                 1
                                 );
      this.COMBO_bis.setSelectedIndex(nIdxDayProf_Start_ap-nChooseDayToIndex_Offset);
      COMBO_bis_actionPerformed(null);
      return 0;
    }
    return nCountDays_Res;
  }
  
/**
* Baut den Infotext für den Statusbereich auf und fügt diesen an den Vektor 'vecToAdd_ap' bzw.
* erzeugt diesen
*/
  private Vector buildAndAddStatusTxt(long[] lArrZst_ap, long[] lArrSi_ap, int nIdx_ap,
                                      String strStatus_ap, boolean bShowZstNotSi_ap,
                                      Vector vecToAdd_ap) throws Exception {
    // Appends one numbered status block for sample nIdx_ap to the vector, creating the vector when
    // null, and returns the vector. The header line shows date and time on ZST, or the padded SI
    // counter on SI. The lines below are the texts EPROF_Status returns for the status string.
    String strRes = null;
    int nInfoNr;
    String[] strArrStatus = null;
    

    try {
      if (vecToAdd_ap == null) {
        vecToAdd_ap = new Vector();
      }
      // Numbers are the vector's size plus one, so the first block is 1, then 2, and so on.
      nInfoNr = vecToAdd_ap.size()+1;

      if (bShowZstNotSi_ap)
        strRes = new StringBuffer("*** ")
                       .append(res.getString("STR_DLGPROFGRAF_STATUSINFO"))
                       .append(" ")
                       .append(res.getString("STR_DLGPROFGRAF_NR_DOT"))
                       .append(" ")
                       .append(nInfoNr)
                       .append("  ")
                       .append(res.getString("STR_DLGPROFGRAF_AM"))
                       .append("  ")
                       .append(de.pririria.pack.eca.ECA_Sprintf.toString(lArrZst_ap[nIdx_ap], STR_FORMAT_DATE))
                       .append("  ")
                       .append(res.getString("STR_DLGPROFGRAF_UM"))
                       .append("  ")
                       .append(de.pririria.pack.eca.ECA_Sprintf.toString(lArrZst_ap[nIdx_ap], STR_FORMAT_TIME))
                       .append(" ")
                       .append(res.getString("STR_DLGPROFGRAF_UHR"))
                       .append(" ***")
                       .append("\r\n")
                       .toString();                                          
      else
        strRes = new StringBuffer("*** ")
                       .append(res.getString("STR_DLGPROFGRAF_STATUSINFO"))
                       .append(" ")
                       .append(res.getString("STR_DLGPROFGRAF_NR_DOT"))
                       .append(" ")
                       .append(nInfoNr)
                       .append("  ")
                       .append(res.getString("STR_DLGPROFGRAF_AM"))
                       .append("  ")
                       .append(res.getString("STR_DLGPROFGRAF_SI"))
                       .append(": ")
                       .append(formatLong2String(lArrSi_ap[nIdx_ap], 10, '0'))
                       .append(" ***")
                       .append("\r\n")
                       .toString();


      // Status strings depend on whether the profile is TLZ. Each one becomes a line starting with
      // "- ".
      strArrStatus = EPROF_Status.getStatusStrings(strStatus_ap,
                                                   profStore2Work.bIsTlz,
                                                   ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte")
                                                   );
      if ( (strArrStatus != null) && (strArrStatus.length != 0) ) {
        for (int i=0; i<strArrStatus.length; i++)
          strRes = new StringBuffer(strRes)
                         .append("- ")
                         .append(strArrStatus[i])
                         .append("\r\n")
                         .toString();
      }
      vecToAdd_ap.addElement(strRes);
      return vecToAdd_ap;
    }
    catch (Exception e) {
      throw e;
    }
  }


/**
* Setzt den per 'vecStatStr_ap' übergebenen Vector vollständig in den Status-Textbereich
*/
  private void setStatusText(Vector vecStatStr_ap) {
    // Joins all entries, each followed by CRLF. A null or empty vector clears the area.
    String strToShow = "";

    TXTAREA_Status.removeAll();

    // The empty statement leaves strToShow as "" for a null or empty vector.
    if ( (vecStatStr_ap == null) || (vecStatStr_ap.size() == 0) );
    else {
      for (int i=0; i<vecStatStr_ap.size(); i++)
        strToShow = new StringBuffer(strToShow)
                          .append((String)vecStatStr_ap.elementAt(i))
                          .append("\r\n")
                          .toString();
    }
    TXTAREA_Status.setText(strToShow);
    // The caret is moved to the start so the first status entry is visible.
    TXTAREA_Status.setCaretPosition(0);
    TXTAREA_Status.setEditable(false);
  }

/**
* Passt den Maximal-Wert der Y-Achse entsprechend an.
*/
  private double adjustMaxY(double dblIn) {

    // Rounds a y maximum up to the next step of its leading digit. It formats the value with one
    // decimal, counts the digits before the point, adds 1 to the first digit and pads with zeros.
    // Example: 347.2 has three digits before the point, so '3' becomes 4, two zeros follow, and
    // the result is 400.0. 950.0 gives 10 plus two zeros, 1000.0, and 0.5 gives 1.0.
    double dblResult;
    String strMaxY;
    String strTemp;
    int j, k;
    int nTemp;

    Double dblObj1[] = new Double[1];
    dblObj1[0] = new Double(dblIn);

    strMaxY = EMU_Tools.sprintf("%.1f",dblObj1) ;

    for (j=0; strMaxY.charAt(j)!='.'; j++)
      ;

    // Subtracting 0x30, the code of '0', turns the character into its digit value.
    nTemp = (int) (strMaxY.charAt(0));
    nTemp = nTemp - 0x30;
    nTemp++;
    strTemp = String.valueOf(nTemp);

    for (k=0; k<(j-1); k++)
      strTemp = new StringBuffer(strTemp)
                         .append("0")
                         .toString();
    strMaxY = new StringBuffer(strTemp)
                   .append(".0")
                   .toString();
    dblResult = Double.parseDouble(strMaxY);
    return dblResult;
  }

/**
* Passt den Minimal-Wert der Y-Achse entsprechend an.
*/
  private double adjustMinY(double dblIn)
  {
    // Rounds a value down to its leading digit by keeping the first character and zeroing the rest
    // of the integer part. Example: 347.2 keeps '3', adds two zeros and returns 300.0.
    double dblResult;
    String strMinY;
    String strTemp;
    int j, k;

    strMinY = Double.toString(dblIn);

    for (j=0; strMinY.charAt(j)!='.'; j++)
      ;

    strTemp = String.valueOf(strMinY.charAt(0));

    for (k=0; k<(j-1); k++)
      strTemp = new StringBuffer(strTemp)
                         .append("0")
                         .toString();

    strMinY = new StringBuffer(strTemp)
                   .append(".0")
                   .toString();
    dblResult = Double.parseDouble(strMinY);
    return dblResult;
  }



  /**
   * Moves a single shown day one day forward. COMBO_bis is stepped without firing. Setting
   * COMBO_von then runs the from handler, which sets a new offset, moves the last day onto the new
   * first day and draws. Example: day 4 shown with offset 4; COMBO_bis goes to index 1, and
   * COMBO_von to 1 + 4 = 5.
   */
  private void showNextDay() {
    if (this.COMBO_bis.getSelectedIndex() < (COMBO_bis.getItemCount()-1)) {
      COMBO_bis.removeActionListener(alComboBis);
      this.COMBO_bis.setSelectedIndex(this.COMBO_bis.getSelectedIndex()+1);
      COMBO_bis.addActionListener(alComboBis);
      COMBO_von.setSelectedIndex(this.COMBO_bis.getSelectedIndex()+nChooseDayToIndex_Offset);
    }
  }

  /**
   * Moves a single shown day one day back. Selecting the earlier first day runs the from handler,
   * which briefly draws two days. The following COMBO_bis selection gives index 0 relative to the
   * new offset and fires the bis handler, so one day is drawn again.
   */
  private void showPrevDay() {
    if (this.COMBO_von.getSelectedIndex() > 0) {
      this.COMBO_von.setSelectedIndex(this.COMBO_von.getSelectedIndex()-1);
      this.COMBO_bis.setSelectedIndex(this.COMBO_von.getSelectedIndex()-nChooseDayToIndex_Offset);
    }
  }

  /**
   * Paging is only possible with one day shown. It enables next unless COMBO_bis is on its last
   * item and back unless COMBO_von is on its first, and sets the labels for the current time base.
   */
  private void checkAndSetGraphikButtons() {
    // mehrere Tage gewählt: kein Blättern möglich
    if (this.nChooseDayFrom_Index != this.nChooseDayTo_Index) {
      // With several days shown, both buttons lose their labels and are disabled.
      egoDiag.setButBackText("");
      egoDiag.setButNextText("");
      egoDiag.setButNextEnabled(false);
      egoDiag.setButBackEnabled(false);
      return;
    }

    // The labels name a 24-hour step for SI and a calendar day for ZST.
    if (!bShowZstNotSi) {
      egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_MINUS_24H"));
      egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_PLUS_24H"));
    }
    else {
      egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_PREV_DAY"));
      egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_NEXT_DAY"));
    }

    // letzten Tag umspringen
    if (this.COMBO_bis.getSelectedIndex() == this.COMBO_bis.getItemCount() - 1)
      egoDiag.setButNextEnabled(false);
    else
      egoDiag.setButNextEnabled(true);

    // ersten Tag umspringen
    if (this.COMBO_von.getSelectedIndex() == 0)
      egoDiag.setButBackEnabled(false);
    else
      egoDiag.setButBackEnabled(true);
  }



/**
* Formatiert einen long-Wert auf die Länge 'nLength' und füllt alle evtl. fehlenden Zeichen
* vorne mit 'chFillChar' auf.
*
*/
  private String formatLong2String(long lValue, int nLength, char chFillChar) {
    // Pads the decimal text of lValue on the left to nLength characters. Example: 12345 with 10
    // and '0' gives "0000012345"; longer values are returned unchanged.
    String strResult = new String(String.valueOf(lValue));

    for (int i=strResult.length(); i<nLength; i++)
      strResult = new StringBuffer()
                         .append(chFillChar)
                         .append(strResult)
                         .toString();
    return strResult;
  }
  
  /**
   * Handles events from the diagram panels and the table dialog by name. Back and next page a
   * single day, a finished panel is put back into PNL_Grafik, and the table's close event
   * re-enables the table button. Other property names are ignored.
   */
  void this_propertyChange(PropertyChangeEvent e) {
    if (e.getPropertyName().equals("EGO_Pnl_Doc_Back")) {
      showPrevDay();
    }
    if (e.getPropertyName().equals("EGO_Pnl_Doc_Next")) {
      showNextDay();
    }

    // The diagram reports that its panel is ready, and PNL_Grafik shows it again in place of
    // whatever it held.
    if (e.getPropertyName().equals("EGO_PanNat_Done")) {
      this.PNL_Grafik.removeAll();
      this.PNL_Grafik.add(pnl_EgoPanel);
    }
    if (e.getPropertyName().equals("STR_PCE_ALG_DLG_LASTG_TAB_CLOSE")) {
      this.PUB_Table.setEnabled(true);
    }
  }

}
