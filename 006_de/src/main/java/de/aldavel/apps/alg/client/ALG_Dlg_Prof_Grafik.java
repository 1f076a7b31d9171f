/*
 * Shows a loaded load-profile store as a diagram in a dialog. Five combo boxes choose the day
 * range, the measuring mode (absolute, relative or per-period energy, or power), the measured
 * channel and a display option that filters rows by status bit, tariff, time range or crossing.
 * Showing the dialog hands a hidden button to ALG_Thread_Wait. That button's action clones the
 * profile, fills the combos, builds the display options and then calls the start-day handler to
 * draw. Every combo handler updates the selection fields and calls calcDrawingAndShow, which
 * dispatches to one of four calcAndShow_* methods. Those split the profile into graph parts and
 * pass them to showGraphic and setAxisParams.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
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
import de.pririria.pack.emet.eprof.EPROF_Tools;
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
 * This class displays a graphic representation of a profile tape.
 * <P>
 * Flags and status messages of the profile tape will be displayed in the status
 * field
 */
 
public class ALG_Dlg_Prof_Grafik 
  extends ESO_JDialog 
{      
  
  // Farben-Array fuer die Darstellung der Kurven im Vektordiagramm
  Color colTestArr[]={Color.cyan, Color.red, Color.green, Color.yellow, Color.blue, Color.magenta, Color.orange, Color.pink, Color.white, Color.lightGray, Color.gray, Color.black};  
  
  
  /**
   * Borders for the combo panels and the status scroll pane. They are created in jbInit because
   * their captions come from the bundle in algKtxt, which only exists once a constructor has
   * stored algKtxt.
   */
  TitledBorder titledBorder1;
  TitledBorder titledBorder7;
  TitledBorder titledBorder8;
  TitledBorder titledBorder9;
  TitledBorder titledBorder11;
  TitledBorder titledBorder12;

  /**
   * Grid for the row of five combo panels; jbInit sets its column count to 5.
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
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * PUB_Table joins the button bar only when bShowPubTable is true. PUB_DummyThread is never added
   * to any panel; it only serves as the action source whose handler,
   * PUB_DummyThread_actionPerformed, runs the data build.
   */
  JButton PUB_Exit = new JButton();
  JButton PUB_Help = new JButton();
  JButton PUB_Print = new JButton();
  JButton PUB_Table = new JButton();
  JButton PUB_DummyThread = new JButton();

  ESO_JPanel PNL_Grafik_Allg = new ESO_JPanel();
  ESO_JPanel PNL_Buttons = new ESO_JPanel();
  ESO_JPanel PNL_Combos = new ESO_JPanel();
  ESO_JPanel PNL_Grafik_Status = new ESO_JPanel();
  ESO_JPanel PNL_Status = new ESO_JPanel();
  ESO_JPanel PNL_Grafik = new ESO_JPanel();
  ESO_JPanel PNL_Info = new ESO_JPanel();
  /**
   * Drawing panel taken from egoDiag in jbInit. It takes turns with the waiting panel PNL_Warte
   * and the message panel PNL_Info as the single child of PNL_Grafik.
   */
  JPanel pnl_EgoPanel;
  ESO_JPanel PNL_Warte = new ESO_JPanel();  
  
  ESO_JPanel PNL_Combo_von = new ESO_JPanel();
  ESO_JPanel PNL_Combo_bis = new ESO_JPanel();
  ESO_JPanel PNL_Combo_Messart = new ESO_JPanel();
  
  ESO_JPanel PNL_Combo_Messgroesse = new ESO_JPanel();
  ESO_JPanel PNL_Combo_Darstellung = new ESO_JPanel();
  /**
   * TXTAREA_Status collects the header status blocks of the drawn range, TXTAREA_Grafik holds the
   * reason when nothing can be drawn, and TXTAREA_Wait holds the text shown while data are
   * prepared.
   */
  JScrollPane SCROLL_Status = new JScrollPane();
  JTextArea TXTAREA_Status = new JTextArea();
  JTextArea TXTAREA_Grafik = new JTextArea();
  JTextArea TXTAREA_Wait = new JTextArea();
  
  /**
   * COMBO_bis lists only the days from the chosen start day on, so its index is relative; adding
   * nChooseDayToIndex_Offset turns it back into an absolute day index.
   */
  JComboBox COMBO_von = new JComboBox();
  JComboBox COMBO_bis = new JComboBox();
  JComboBox COMBO_Messart = new JComboBox();
  JComboBox COMBO_Messgroesse = new JComboBox();
  JComboBox COMBO_Darstellung = new JComboBox();
  
  /**
   * The combo listeners are kept in fields so that code which refills or re-selects a combo can
   * detach them first and attach them again afterwards. Otherwise every removeAllItems, addItem or
   * setSelectedIndex would start a redraw on half-built combos.
   */
  ActionListener alComboVon = null;
  ActionListener alComboBis = null;
  ActionListener alComboDarstellung = null;
  ActionListener alComboMessgroesse = null;
  ActionListener alComboMessart = null;
  
  /**
   * Indices into COMBO_Messart. They only work because PUB_DummyThread_actionPerformed adds the
   * four entries in exactly this order: absolute, relative, per period, power.
   */
  private final int MESSART_ENERGIE_ABSOLUT = 0;
  private final int MESSART_ENERGIE_RELATIV = 1;
  private final int MESSART_ENERGIE_PERIOD = 2;
  private final int MESSART_LEISTUNG = 3;
  
	
  /**
   * res is the dialog bundle from algKtxt and is re-read at each data build. resProf and resCosem
   * are fixed bundles; resCosem supplies channel names looked up through
   * ECOSEM_Finals.STR_ARR_MESSGROESSE with the logical name's C value.
   */
  ResourceBundle res, resProf, resCosem;
	

  /**
   * Cursor saved when a data build starts. showTxtNotPossible and the EGO_PanNat_Done event
   * restore it; the calcAndShow_* methods only ever set the wait cursor.
   */
  Cursor cursorOld;
  
  /**
   * Profile returned by getClone() of the loaded store. All drawing reads from this object and
   * from the calc store attached to it.
   */
  EPROF_Store profStore_Clone;
  /**
   * Tariff and calendar stores for the display options. etarifStoreDiag stays null when no
   * calendar is loaded, and then no tariff, time-range or crossing options are built.
   */
  ETARIF_Store etarifStoreDiag = null;
  EACAL_Store eacalStoreDiag = null;
  ALG_MainKtxt algKtxt;
  
  EGO_Diag egoDiag;
  /**
   * From and To are absolute indices into eprofDayStore.lArrDayZst. The offset is the absolute day
   * shown at COMBO_bis position 0; COMBO_von_actionPerformed sets it equal to the start index.
   */
  int nChooseDayFrom_Index, nChooseDayTo_Index, nChooseDayToIndex_Offset;
  /**
   * The channel index also selects strArrEDIS entries, and multiplied by three it selects the
   * channel's rows in the calc store.
   */
  int nChoosenMessart_Index, nChooseMessgr_Index;
  /**
   * Only set after the initial selection; drawing reads the display option from COMBO_Darstellung
   * directly.
   */
  int nChooseDarstellung_Index; 
  
	  
  /**
   * One listener serves the dialog itself, both diagram panels and the table dialog;
   * this_propertyChange tells the sources apart by property name.
   */
  PropertyChangeListener pclProfGrafik = new ALG_Dlg_Prof_Grafik_this_propertyChangeAdapter( this );  
  
  // Tabellen Dialog mit Rohwerten
  ALG_Dlg_Lastgang_Tabelle dlgProfTable;
  /**
   * Set by the constructors and read only in jbInit, so changing it later does not alter the
   * button bar.
   */
  boolean bShowPubTable = true;
  
  /**
   * Per-day data of the clone. lArrDayZst holds a timestamp for each day, and nArrIdxStart and
   * nArrIdxEnd hold the first and last profile row of each day, which turns a day selection into a
   * row range.
   */
  EPROF_DayStore eprofDayStore;
  ECOSEM_LogName ecosemLogName;
  
  /**
   * Display options (ALG_Cont_Grf_Darst) in combo order. calcDrawingAndShow pushes the current
   * mode code and channel into every element before it checks the selected one.
   */
  private Vector vecObjCmboDarst = null;
  
  // Spezielle Datenwerte
  private static final long L_ONEDAY_IN_MILLIS = 
    (24 * 60 * 60 * 1000);

  /**
   * Current and voltage transformer ratios used to compute the calc store: the calendar's ratios,
   * or 1 and 1 without a calendar. They stay unchanged when the clone already carries a calc
   * store, and the titles show them only when one exceeds 1.
   */
  private int nCtRatio;
  private int nVtRatio;

  /**
   * ECA_Sprintf patterns for the day combo entries and the status block headers.
   */
  private static final String STR_FORMAT_DATE = "%D.%M.%Y";  
  private static final String STR_FORMAT_TIME = "%h:%m:%s";  

  /**
   * Page layout kept between print jobs. makePrint writes back the settings the print job ended
   * with, so the next print starts from them.
   */
  private int nEprPrnOrientation = 0;  
  private int nEprPrnLeftMargin = 10;
  private int nEprPrnRightMargin = 10;
  private int nEprPrnTopMargin = 10;
  private int nEprPrnBottomMargin = 10;  
  
  /**
   * Logo locations and images, resolved from res_ini on each print. They are null when the key,
   * the resource or the image cannot be loaded, and then no logo is set.
   */
  private URL urlLeftPrintIcon;
  private URL urlRightPrintIcon;
  
  private ImageIcon icoLeftPrint = null;
  private ImageIcon icoRightPrint = null;

  /**
   * Font and colour of the printed title and of the print date line.
   */
  private static final Font fontPrintTitle = new Font("Arial", Font.BOLD, 16);
  private static final Color colorPrintTitle = Color.black;
  
  private static final Font fontPrintDate = new Font("Monospaced", 
    Font.PLAIN, 8);
  private static final Color colorPrintDate = Color.black;

  private static final String RESKEY_LOGO_PRINT_LEFT = "STR_PRN_GRAFIK_LOGO_L";  
  private static final String RESKEY_LOGO_PRINT_RIGHT = "STR_PRN_GRAFIK_LOGO_R";        
  private static final String RESKEY_STR_PRINT_TITLE = "STR_PRN_GRAFIK_TITLE_STR";          
  private static final String RESKEY_STR_PRINT_COPYRIGHT = "STR_PRN_GRAFIK_COPYRIGHT_STR";  
  private static final String RESKEY_PRINT_TITLE_OFFS = "STR_PRN_GRAFIK_TITLE_OFS";
  
  /**
   * Keys in res for the print error text and for the title of its dialog.
   */
  private static final String RESKEY_ERRGRF_PRINT = "STR_PRN_GRAFIK_ERR_PRINT";
  private static final String RESKEY_ERRGRF_PNAME = "STR_PRN_GRAFIK_ERR_PNAME";
  
  private static final String RESKEY_OK = 
    "STR_TAURUS_CLN_OK";   
      
  
  
  /**
   * Child of the main frame, with the table button shown. Any exception from jbInit or pack is
   * only printed, which can leave a partly built dialog.
   */
  public ALG_Dlg_Prof_Grafik( 
    ALG_MainKtxt algKtxt_ap ) 
  {
    super(algKtxt_ap.frParent);
    try
    {
      // Parameter    
      algKtxt = algKtxt_ap;
      bShowPubTable = true;
      
      // Dialog initialisieren
      jbInit();          
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  } 
  
  /**
   * Same as the one-argument constructor, except that the caller decides whether the table button
   * appears.
   */
  public ALG_Dlg_Prof_Grafik( 
    ALG_MainKtxt algKtxt_ap,
    boolean bShowPubTable_ap ) 
  {
    super(algKtxt_ap.frParent);
    try
    {
      // Parameter    
      algKtxt = algKtxt_ap;
      bShowPubTable = bShowPubTable_ap;
      
      // Dialog initialisieren
      jbInit();          
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }   
  
  /**
   * Owned by another dialog instead of the main frame. algKtxt is still required, because jbInit
   * takes the bundles and the frame for EGO_Diag from it.
   */
  public ALG_Dlg_Prof_Grafik( 
    ALG_MainKtxt algKtxt_ap,
    boolean bShowPubTable_ap,
    JDialog dialogParent_ap) 
  {
    super(dialogParent_ap);
    try
    {
      // Parameter    
      algKtxt = algKtxt_ap;
      bShowPubTable = bShowPubTable_ap;
      
      // Dialog initialisieren
      jbInit();          
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }   
  
  
  /**
   * Builds the widget tree once: bundles, borders, button and combo listeners, the combo row under
   * the graphic and status area, the button bar, and finally the EGO_Diag drawing panel. The
   * graphic area starts with the wait text; data are only loaded when the dialog is shown. algKtxt
   * must already be set, because every caption comes from algKtxt.res_na.
   */
  void jbInit() throws Exception {
    // Sprach- und Programmierressourcen
    res = algKtxt.res_na; 
    resProf = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte"); 
    resCosem = ResourceBundle.getBundle("de/pririria/pack/emet/ecosem/ECOSEM_Texte");     
    
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_MESSGR") +":");
    titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_VON") +":");
    titledBorder8 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_BIS") +":");
    titledBorder9 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),res.getString("STR_DLGPROFGRAF_MESSART") +":");
    titledBorder11 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_DLGPROFGRAF_STATUS") +":");
    titledBorder12 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_DLGPROFGRAF_DARSTELLUNG") +":");
    
    getContentPane().setLayout(borderLayout2);
    PNL_Grafik_Allg.setBorder(BorderFactory.createEtchedBorder());
    PNL_Grafik_Allg.setLayout(borderLayout3);
    PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
    PNL_Buttons.setLayout(flowLayout1);
    // Button captions come from ESO_Ui_Controller rather than from res.
    PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
    PUB_Exit.addActionListener(new ALG_Dlg_Prof_Grafik_PUB_Exit_actionAdapter(this));
    PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
    PUB_Help.addActionListener(new ALG_Dlg_Prof_Grafik_PUB_Help_actionAdapter(this));
    // Routes componentShown to this_componentShown, so the data are reloaded every time the dialog
    // becomes visible.
    this.addComponentListener(new ALG_Dlg_Prof_Grafik_this_componentAdapter(this));
    PUB_Print.setText(ESO_Ui_Controller.getStrButPrint());
    PUB_Print.addActionListener(new ALG_Dlg_Prof_Grafik_PUB_Print_actionAdapter(this));
    PNL_Combos.setBorder(BorderFactory.createEtchedBorder());
    PNL_Combos.setLayout(gridLayout1);
    PNL_Grafik_Status.setLayout(borderLayout1);
    // Keeps the status area at 80 pixels high so that the diagram gets the remaining space.
    PNL_Status.setMaximumSize(new Dimension(80, 80));
    PNL_Status.setMinimumSize(new Dimension(1, 1));
    PNL_Status.setPreferredSize(new Dimension(80, 80));    
    PNL_Status.setLayout(borderLayout4);
    PNL_Grafik.setBorder(BorderFactory.createEtchedBorder());
    PNL_Grafik.setLayout(borderLayout5);
    SCROLL_Status.setBorder(titledBorder11);
    SCROLL_Status.setMaximumSize(new Dimension(10000, 10000));
    
    // The listener instances are created before they are attached, so that the same objects can
    // later be removed and re-added.
    alComboVon = new ALG_Dlg_Prof_Grafik_COMBO_von_actionAdapter( this );
    alComboBis = new ALG_Dlg_Prof_Grafik_COMBO_bis_actionAdapter( this );
    alComboMessgroesse = new ALG_Dlg_Prof_Grafik_COMBO_Messgroesse_actionAdapter( this );
    alComboMessart = new ALG_Dlg_Prof_Grafik_COMBO_Messart_actionAdapter( this );
    alComboDarstellung = new ALG_Dlg_Prof_Grafik_COMBO_Darstellung_actionAdapter( this );
    
    TXTAREA_Status.setBorder(null);
    TXTAREA_Status.setToolTipText(
      res.getString("STR_DLGPROFGRAF_TTT_STATUS"));
    PUB_Table.setText(res.getString("STR_DLGPROFGRAF_TABELLE"));
    PUB_Table.addActionListener(new ALG_Dlg_Prof_Grafik_PUB_Table_actionAdapter(this));
    gridLayout1.setColumns(5);
    COMBO_Messart.setBorder(null);
    COMBO_Messart.setToolTipText(
      res.getString("STR_DLGPROFGRAF_TTT_AUSWAHL_MESSART"));
    COMBO_Messart.addActionListener(alComboMessart);
    PNL_Combo_Messart.setBorder(titledBorder9);
    PNL_Combo_Messart.setLayout(borderLayout9);
    COMBO_Darstellung.setBorder(null);
    COMBO_Darstellung.setToolTipText(
      res.getString("STR_DLGPROFGRAF_TTT_AUSWAHL_DARST"));
    COMBO_Darstellung.addActionListener(alComboDarstellung);
    PNL_Combo_Darstellung.setBorder(titledBorder12);
    PNL_Combo_Darstellung.setLayout(borderLayout12);
    COMBO_bis.setBorder(null);
    COMBO_bis.setToolTipText(
      res.getString("STR_DLGPROFGRAF_TTT_ENDDAT_DARSTELL_LP"));
    COMBO_bis.addActionListener(alComboBis);
    PNL_Combo_bis.setBorder(titledBorder8);
    PNL_Combo_bis.setLayout(borderLayout8);
    COMBO_Messgroesse.setBorder(null);
    COMBO_Messgroesse.setToolTipText(
      res.getString("STR_DLGPROFGRAF_TTT_AUSWAHL_MESSGR"));
    COMBO_Messgroesse.addActionListener(alComboMessgroesse);
    COMBO_von.setBorder(null);
    COMBO_von.setToolTipText(
      res.getString("STR_DLGPROFGRAF_TTT_EINTRAEGE_IM_LP"));
    COMBO_von.addActionListener(alComboVon);
    PNL_Combo_von.setBorder(titledBorder7);
    PNL_Combo_von.setLayout(borderLayout7);
    PNL_Combo_Messgroesse.setBorder(titledBorder1);
    PNL_Combo_Messgroesse.setLayout(borderLayout10);
    
    // The dummy button only receives this listener and is never placed in a visible panel.
    PUB_DummyThread.addActionListener(new ALG_Dlg_Prof_Grafik_PUB_DummyThread_actionAdapter(this));
    PNL_Warte.setLayout(borderLayout11);
    
    getContentPane().add(PNL_Grafik_Allg, BorderLayout.CENTER);
    PNL_Grafik_Allg.add(PNL_Combos, BorderLayout.SOUTH);
    PNL_Combos.add(PNL_Combo_von, null);
    PNL_Combo_von.add(COMBO_von, BorderLayout.NORTH);
    
    PNL_Combos.add(PNL_Combo_bis, null);
    PNL_Combo_bis.add(COMBO_bis, BorderLayout.NORTH);
    PNL_Combos.add(PNL_Combo_Messart, null);
    PNL_Combo_Messart.add(COMBO_Messart, BorderLayout.NORTH);
    PNL_Combos.add(PNL_Combo_Messgroesse, null);
    PNL_Combo_Messgroesse.add(COMBO_Messgroesse, BorderLayout.NORTH);
    PNL_Combos.add(PNL_Combo_Darstellung, null);
    PNL_Combo_Darstellung.add(COMBO_Darstellung, BorderLayout.NORTH);
    PNL_Grafik_Allg.add(PNL_Grafik_Status, BorderLayout.CENTER);
    PNL_Grafik_Status.add(PNL_Status, BorderLayout.SOUTH);
    PNL_Status.add(SCROLL_Status, BorderLayout.CENTER);
    SCROLL_Status.getViewport().add(TXTAREA_Status, null);
    PNL_Grafik_Status.add(PNL_Grafik, BorderLayout.CENTER);
    getContentPane().add(PNL_Buttons, BorderLayout.SOUTH);
    
    // Button bar order: optional table, then print, help and close.
    if (bShowPubTable) {
      PNL_Buttons.add(PUB_Table, null);  
    }        
    
    PNL_Buttons.add(PUB_Print, null);
    PNL_Buttons.add(PUB_Help, null);
    PNL_Buttons.add(PUB_Exit, null);
    
    // Diagram component. Its document and native panels report events to pclProfGrafik, which is
    // registered further down.
    egoDiag = new EGO_Diag(
      algKtxt.frParent, null, 0, 0, algKtxt.res_mw);    
    pnl_EgoPanel = egoDiag.getPanel();	
    
    // Auf Grafik wartenden Bereich definieren
    TXTAREA_Wait.setEditable(false);  
    TXTAREA_Wait.setText("\n\n\n  " + 
      res.getString("STR_DLGPROFGRAF_DATEN_WERDEN_BEARBEITET"));
    PNL_Warte.add(TXTAREA_Wait, BorderLayout.CENTER);
    
    // The wait text stays visible until a drawing or a message replaces it.
    PNL_Grafik.removeAll();
    PNL_Grafik.add(PNL_Warte);
    
    // Info-Bereich fuer Grafik starten
    PNL_Info.setLayout(borderLayout6);  
    // Message panel used when nothing can be drawn; showTxtNotPossible fills TXTAREA_Grafik and
    // swaps this panel in.
    PNL_Info.add(TXTAREA_Grafik, BorderLayout.CENTER);
    TXTAREA_Grafik.setFont(new java.awt.Font("Dialog", 1, 20));    
    TXTAREA_Grafik.setForeground(Color.red);
    TXTAREA_Grafik.setBackground(Color.lightGray);
    TXTAREA_Grafik.setEditable(false);

    // Auswahlcombos initialisieren
    nChooseDayFrom_Index = 0;
    nChooseDayTo_Index = 0;    
    nChoosenMessart_Index = 0;
    nChooseMessgr_Index = 0;
    nChooseDarstellung_Index = 0;
    
    // The same listener is registered on the dialog and on both diagram panels, and the events are
    // told apart by property name.
    addPropertyChangeListener( pclProfGrafik );    
    egoDiag.addPnlDocPropertyChangeListener( pclProfGrafik );
    egoDiag.addPnlNatPropertyChangeListener( pclProfGrafik );
       
    
 	  // Manuelle Funktionstasten-Enable-Einstellungen vornehmen
 	  PNL_Grafik_Allg.setKeyBinding("F1", new AbstractAction(  ) 
 	  {
  		// F1 opens help only when no build or drawing is running (no wait cursor) and the help
  		// button is enabled, which is the same condition a click on the button needs.
  		public void actionPerformed(ActionEvent e) 
  		{
  		  if ((getCursor().getType() != Cursor.WAIT_CURSOR) && (PUB_Help.isEnabled()))
  		  {
  			  PUB_Help_actionPerformed(null);
  		  }
  		}
 	  });
 
  }

  // Benutzerschnittstelle der Dialoge nachziehen
  public void updateEsoUi(int nIdChanged, Object objNew)
  {
 	  // Only change id 1 is handled, and its new value must be a Color, which becomes the
 	  // background. Every other id is ignored.
 	  if (1 == nIdChanged)
 	  {
 	    setBackground((Color)objNew);
 	  }
 	
    return;
  }
  

  /**
   * Each time the dialog is shown, the graphic is reset to the wait text and the status log is
   * cleared. The hidden PUB_DummyThread button and the value 100 are then handed to
   * ALG_Thread_Wait. The data build itself is in PUB_DummyThread_actionPerformed, the action
   * handler of that button.
   */
  void this_componentShown(ComponentEvent e) {
    PNL_Grafik.removeAll();
    PNL_Grafik.add(PNL_Warte);
    TXTAREA_Status.setText("");
    
    new ALG_Thread_Wait(100, PUB_DummyThread);
  }

  /**
   * Loads the current profile. It clones the profile, makes sure a calc store exists and derives
   * the per-day index. It then refills all five combos, builds the display options and selects the
   * first day for both start and end, power, the first channel and the first option, and draws
   * through COMBO_von_actionPerformed. When no profile is loaded it returns at once and leaves the
   * previous combo contents in place. Any exception shows an error, disables everything except the
   * close button and empties the graphic.
   */
  void PUB_DummyThread_actionPerformed(ActionEvent e) {
  
    // Hilfsmittel 
  	ALG_Cont_Grf_Darst algContGrfDarst = null;	
    Object objTarif = null;
    Object[] objArrTarif = null;
    boolean[] bArrStatus = null;
    
    // res is read again here, so texts built from now on use the current language, while captions
    // set in jbInit keep the language they were built with.
    try
    {
      // Lokalisierung setzen (konnte evtl. geaendert worden sein)
      res = algKtxt.res_na;
      	
      // Cursor und Buttons setzen
      cursorOld = getCursor();
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      
      // Re-enables the controls that an earlier failed build may have disabled in the catch block
      // below.
      COMBO_von.setEnabled(true);
      COMBO_bis.setEnabled(true);
      COMBO_Messart.setEnabled(true);
      COMBO_Messgroesse.setEnabled(true);
      COMBO_Darstellung.setEnabled(true);      
      PUB_Table.setEnabled(true);      
      PUB_Print.setEnabled(true);
      PUB_Help.setEnabled(true);
      PUB_Exit.setEnabled(true);
      
      // Listener temporaer abschalten
      COMBO_von.removeActionListener(alComboVon);
      COMBO_bis.removeActionListener(alComboBis);
      COMBO_Messart.removeActionListener(alComboMessart);
      COMBO_Messgroesse.removeActionListener(alComboMessgroesse);
      COMBO_Darstellung.removeActionListener(alComboDarstellung);
    
      // Hole Speicherinfo vom Schnittstellencontroller
  
      // EPROF-Objekt  
      if (null == algKtxt.clKtxt.objLoadProf) {
        // No profile is loaded: the listeners and the cursor are restored, and the combos keep
        // what they held before.
        COMBO_von.addActionListener(alComboVon);
        COMBO_bis.addActionListener(alComboBis);
        COMBO_Messart.addActionListener(alComboMessart);
        COMBO_Messgroesse.addActionListener(alComboMessgroesse);
        COMBO_Darstellung.addActionListener(alComboDarstellung);
        setCursor(cursorOld);
        return;
      }
  
      // Profilobjekt klonen, Zaehlverhaeltnis nur temporaer beachten
      profStore_Clone = 
        ((EPROF_Store)algKtxt.clKtxt.objLoadProf).getClone();
      // The calc store holds the derived series per channel, together with their maxima, units and
      // row-0 skip flags, which the calcAndShow_* methods read. It is computed here only when the
      // clone has none, using the calendar's ratios, or 1 and 1 when no calendar is loaded.
      if (null == profStore_Clone.eprofCalcStore) {
        if (null == algKtxt.clKtxt.objCalendar) {
          nCtRatio = 1;
          nVtRatio = 1;
        }
        else {
          nCtRatio = ((EACAL_Store) algKtxt.clKtxt.objCalendar).nRatioCT;
          nVtRatio = ((EACAL_Store) algKtxt.clKtxt.objCalendar).nRatioVT;
        }
        profStore_Clone.eprofCalcStore = 
        EPROF_MathData.getCalcStore(profStore_Clone, nCtRatio, nVtRatio);
      }
  
      // Zusatzinfos zum geladenen Profilobjekt
      eprofDayStore = 
        EPROF_MathData.getInfoDayProfs(profStore_Clone, 1, 1);
  
  
      // Combos zuruecksetzen.
      COMBO_von.removeAllItems();
      COMBO_bis.removeAllItems();
      COMBO_Messart.removeAllItems();
      COMBO_Messgroesse.removeAllItems();
      COMBO_Darstellung.removeAllItems();
  
      // Combos aufbauen Zeitraum
      String strDate;
      int i;
      // Both day combos get one entry per day: the date, the localized day word and the 1-based
      // day number i + 1. COMBO_von_actionPerformed later rebuilds COMBO_bis to start at the
      // chosen day.
      for (i = 0; i < eprofDayStore.lArrDayZst.length; i++) {
        strDate = ECA_Sprintf.toString(
          eprofDayStore.lArrDayZst[i], STR_FORMAT_DATE);
        COMBO_von.addItem(strDate + " (" + res.getString("STR_DLGPROFGRAF_TAG") + " " + (i + 1) + ")");
        COMBO_bis.addItem(strDate + " (" + res.getString("STR_DLGPROFGRAF_TAG") + " " + (i + 1) + ")");
  
      }
  
      // At this point both combos list every day, so the COMBO_bis index and the absolute day
      // index are the same.
      nChooseDayToIndex_Offset = 0;
  
      // Messart
      COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_ENERGIE_ABSOLUT"));
      COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_ENERGIE_RELATIV"));
      COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_ENERGIE_PERIOD"));
      COMBO_Messart.addItem(res.getString("STR_DLGPROFGRAF_LEISTUNG"));
    
  
      // Messgroessen zusammensuchen      
      for (i = 0; i < profStore_Clone.nCountMes; i++) {
        String strOBIS = profStore_Clone.strArrEDIS[i];
        ecosemLogName = new ECOSEM_LogName(strOBIS);
        COMBO_Messgroesse.addItem(
          resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[ecosemLogName.get_C()]));
      }
  
      // Tarife und Tarifkreuzungen zusammensuchen
      
        // Hole Zeitschaltinfo vom Schnittstellencontroller
      eacalStoreDiag = (EACAL_Store)algKtxt.clKtxt.objCalendar;
      
        // Tarifstore dazusuchen  
        // Tarifpseudostore anlegen und abfuellen
      etarifStoreDiag = null;
      // A tariff store spanning the whole profile period is built only when a calendar is present.
      // Otherwise etarifStoreDiag stays null, and only the base and status options below are
      // offered.
      if (null != eacalStoreDiag) {
        etarifStoreDiag = 
          ETARIF_BuildStore.convertProfToTarifStorage(
          eacalStoreDiag, 
          profStore_Clone, 
          profStore_Clone.lZstStart, 
          profStore_Clone.lZstEnd,
          false);  
      }    
    
      // Zusammenstellung der Darstellungsmoeglichkeiten fuer Combo
      vecObjCmboDarst = new Vector();
  
      // Grunddarstellungen
      algContGrfDarst = 
        new ALG_Cont_Grf_Darst( 
          0, 
          -1, null, null, null, 
          profStore_Clone, 
          eacalStoreDiag, 
          etarifStoreDiag, 
          res, 
          resProf);      
      // The group-0 base option comes first, so index 0, which the start display selects, is
      // always that option. The group-1 base option follows.
      vecObjCmboDarst.addElement(algContGrfDarst);
  
      algContGrfDarst = 
        new ALG_Cont_Grf_Darst( 
          1, 
          -1, null, null, null, 
          profStore_Clone, 
          eacalStoreDiag, 
          etarifStoreDiag, 
          res, 
          resProf);      
      vecObjCmboDarst.addElement(algContGrfDarst);  
  
      // Statusmessgroessen einzeln
      for (int nIdxStatBit = 0; nIdxStatBit < profStore_Clone.bArrUsedStatusBits.length; nIdxStatBit++) {
        bArrStatus = new boolean[profStore_Clone.bArrUsedStatusBits.length];
        for (int n = 0; n < profStore_Clone.bArrUsedStatusBits.length; n++) {
          bArrStatus[n] = false;
        }
        if (profStore_Clone.bArrUsedStatusBits[nIdxStatBit]) {
          bArrStatus[nIdxStatBit] = true;
          algContGrfDarst = 
            new ALG_Cont_Grf_Darst( 
            1, 
            1, null, bArrStatus, null, 
            profStore_Clone, 
            eacalStoreDiag, 
            etarifStoreDiag, 
            res, 
            resProf); 
          vecObjCmboDarst.addElement(algContGrfDarst);
        }
      }
      
      // Energie und Leistungstarife
      if (null != etarifStoreDiag) {
  
        // Gesamtenergie
        if (null != etarifStoreDiag.tarifKtxt.vecUsedTarifs_E) {
          // Group 2: one option holding the numbers of all energy tariffs in use as an int array,
          // followed by one option for each single tariff.
          int nIdxVec; 
          int nArrTarif[] = new int[etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.size()];
          for (nIdxVec = 0; nIdxVec < etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.size(); nIdxVec++) {
            nArrTarif[nIdxVec] = ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.elementAt(nIdxVec)).intValue();
          }
          algContGrfDarst = 
              new ALG_Cont_Grf_Darst( 
              2, 
              -1, 
              nArrTarif, 
              null, null, 
              profStore_Clone, 
              eacalStoreDiag, 
              etarifStoreDiag, 
              res, 
              resProf);
          vecObjCmboDarst.addElement(algContGrfDarst);
          for (nIdxVec = 0; nIdxVec < etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.size(); nIdxVec++) {
            algContGrfDarst = 
              new ALG_Cont_Grf_Darst( 
              2, 
              ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_E.elementAt(nIdxVec)).intValue(), 
              null, null, null, 
              profStore_Clone, 
              eacalStoreDiag, 
              etarifStoreDiag, 
              res, 
              resProf);
            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }
  
        // Leistungstarife
        if (null != etarifStoreDiag.tarifKtxt.vecUsedTarifs_P) {
          // Group 3 follows the same pattern as group 2, for the power tariffs: one combined
          // option, then one option per tariff.
          int nIdxVec; 
          int nArrTarif[] = new int[etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.size()];
          for (nIdxVec = 0; nIdxVec < etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.size(); nIdxVec++) {
            nArrTarif[nIdxVec] = ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.elementAt(nIdxVec)).intValue();
          }
          algContGrfDarst = 
              new ALG_Cont_Grf_Darst( 
              3, 
              -1, 
              nArrTarif, 
              null, null, 
              profStore_Clone, 
              eacalStoreDiag, 
              etarifStoreDiag, 
              res, 
              resProf);
          vecObjCmboDarst.addElement(algContGrfDarst);
          for (nIdxVec = 0; nIdxVec < etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.size(); nIdxVec++) {
            algContGrfDarst = 
              new ALG_Cont_Grf_Darst( 
              3, 
              ((Integer)etarifStoreDiag.tarifKtxt.vecUsedTarifs_P.elementAt(nIdxVec)).intValue(), 
              null, null, null, 
              profStore_Clone, 
              eacalStoreDiag, 
              etarifStoreDiag, 
              res, 
              resProf);
            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }
  
        // Zeitbereiche
        if (null != eacalStoreDiag.ptrMT) {
          // Group 4: one option holding all time-range program numbers and objects, followed by
          // one option per program.
          int nIdx; 
          int nArrTarif[] = new int[eacalStoreDiag.ptrMT.length];
          objArrTarif = new Object[eacalStoreDiag.ptrMT.length];
          for (nIdx = 0; nIdx < eacalStoreDiag.ptrMT.length; nIdx++) {
            nArrTarif[nIdx] = eacalStoreDiag.ptrMT[nIdx].nMTP_PrgNr;  
            objArrTarif[nIdx] = eacalStoreDiag.ptrMT[nIdx];  
          }
          algContGrfDarst = 
            new ALG_Cont_Grf_Darst( 
            4, 
            -1, nArrTarif, null, objArrTarif, 
            profStore_Clone, 
            eacalStoreDiag, 
            etarifStoreDiag, 
            res, 
            resProf);
          vecObjCmboDarst.addElement(algContGrfDarst);
          for (nIdx = 0; nIdx < eacalStoreDiag.ptrMT.length; nIdx++) {
            algContGrfDarst = 
              new ALG_Cont_Grf_Darst( 
              4, 
              eacalStoreDiag.ptrMT[nIdx].nMTP_PrgNr, 
              null,
              eacalStoreDiag.ptrMT[nIdx], 
              null, 
              profStore_Clone, 
              eacalStoreDiag, 
              etarifStoreDiag, 
              res, 
              resProf);
            vecObjCmboDarst.addElement(algContGrfDarst);        
          }
        }
    
    
        // Kreuzungen - erstmal nur Kreuzung 0
        if (null != eacalStoreDiag.ptrMT) {
          // Group 5 is built from crossing 0 only, using its elements and their target tariffs:
          // first one combined option, then one option per element. It depends on the same ptrMT
          // check as the time ranges.
          int nIdx; 
          int nArrTarif[] = 
            new int[eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length];
          objArrTarif = new Object[eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length];
          for (nIdx = 0; nIdx < eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length; nIdx++) {
            nArrTarif[nIdx] = eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx].nTarif_Target;
            objArrTarif[nIdx] = eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx];
          }
          algContGrfDarst = 
            new ALG_Cont_Grf_Darst( 
            5, 
            -1, nArrTarif, null, objArrTarif, 
            profStore_Clone, 
            eacalStoreDiag, 
            etarifStoreDiag, 
            res, 
            resProf);    
          vecObjCmboDarst.addElement(algContGrfDarst);
          for (nIdx = 0; nIdx < eacalStoreDiag.ptrCross[0].eacalCrossElementArr.length; nIdx++) {
            algContGrfDarst = 
              new ALG_Cont_Grf_Darst( 
              5, 
              eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx].nTarif_Target, 
              null,
              eacalStoreDiag.ptrCross[0].eacalCrossElementArr[nIdx], 
              null, 
              profStore_Clone, 
              eacalStoreDiag, 
              etarifStoreDiag, 
              res, 
              resProf);
            vecObjCmboDarst.addElement(algContGrfDarst);
          }
        }	
      }// Ende: Tarife und Kreuzungen dazu
  
      // Auswahlcombo fuellen
      for (int nIdxVec = 0; nIdxVec < vecObjCmboDarst.size(); nIdxVec++) {
        // The option objects themselves are added to the combo. ALG_RendCombDarst draws them, and
        // calcDrawingAndShow casts the selected item back to ALG_Cont_Grf_Darst.
        COMBO_Darstellung.addItem(vecObjCmboDarst.elementAt(nIdxVec));  
      }
      
      // Renderer fuer Auswahlcombo setzen
      COMBO_Darstellung.setRenderer(new ALG_RendCombDarst(vecObjCmboDarst));      
  
  
  
      // Start-Darstellung
  
      // Combos zuruecksetzen 
      //("COMBO_von" wird neu besetzt, "COMBO_bis" auch)
      COMBO_von.setSelectedIndex(0);
      // The listeners are still detached, so these selections do not draw anything. Index 3 of
      // COMBO_Messart is MESSART_LEISTUNG. The first real drawing happens through the explicit
      // COMBO_von_actionPerformed call further down.
      COMBO_bis.setSelectedIndex(0);
    
      // "COMBO_Messart" auf Leistung setzen
      COMBO_Messart.setSelectedIndex(3);  
    
      // "COMBO_Messgroesse" auf ersten Eintrag setzen
      COMBO_Messgroesse.setSelectedIndex(0);  
    
      // "COMBO_Darstellung" auf ersten Eintrag setzen
      COMBO_Darstellung.setSelectedIndex(0);  
    
      // Combo-Indices und -Strings setzen
      nChooseDayFrom_Index = COMBO_von.getSelectedIndex();
      nChooseDayTo_Index = COMBO_bis.getSelectedIndex();        
      nChoosenMessart_Index = COMBO_Messart.getSelectedIndex();
      nChooseMessgr_Index = COMBO_Messgroesse.getSelectedIndex();
      nChooseDarstellung_Index = COMBO_Darstellung.getSelectedIndex();
    
      // Listener wieder an
      COMBO_von.addActionListener(alComboVon);
      COMBO_bis.addActionListener(alComboBis);
      COMBO_Messart.addActionListener(alComboMessart);
      COMBO_Messgroesse.addActionListener(alComboMessgroesse);
      COMBO_Darstellung.addActionListener(alComboDarstellung);
    
    	    
  
      // Grafikbuttons initialisieren
      egoDiag.setButBackEnabled(false);
      // The initial view is a single day at index 0, so back is disabled and next is enabled.
      // checkAndSetGraphikButtons, called from the start-day handler, disables next when the
      // profile holds only one day.
      egoDiag.setButNextEnabled(true);
      egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_PREV_DAY"));
      egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_NEXT_DAY"));
    
      // Statusanzeige und Grafik ausloesen (manuelle Ereignisse)
      COMBO_von_actionPerformed(null);
  
      // Titel setzen
      setTitles();    
    }
    catch (Exception ex)
    {
      // After a failed build, every control except close is disabled and an empty message panel is
      // shown. The next time the dialog is shown, the start of this method enables them again.
      ESO_Dlg_ErrorMsg.showMessage(this,
        res.getString("STR_DLGPROFGRAF_FEHLER_START_DIALOG") +":" +"\n" +ex.toString(),
        res.getString("STR_DLGPROFGRAF_FEHLER") + "! " +
        res.getString("STR_DLGPROFGRAF_VORGANG_AUFBAU_GRAFIK"), null, 0);  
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
   * Opens the context help by its key only when the context provides a help dialog; otherwise
   * nothing happens.
   */
  void PUB_Help_actionPerformed(ActionEvent e) 
  {
  	// Hilfe starten  	
  	if( algKtxt.emuDlgHelp != null )
  	  algKtxt.emuDlgHelp.showHelp(
  		"STR_HLP_ALG_Dlg_Prof_Grafik"); 

  }

  /**
   * The base class handles the event first. Closing the window through its frame then also
   * disposes an open table dialog.
   */
  protected void processWindowEvent(WindowEvent e) 
  {
    super.processWindowEvent(e);
    
    if (e.getID() == WindowEvent.WINDOW_CLOSING) 
    {
      if (null != dlgProfTable)
      {
        dlgProfTable.dispose();
      }
    }
  }  

  /**
   * Disposes a table dialog opened from here, calls ALG_Dlg_Tools.shakeDialog and then disposes
   * this dialog.
   */
  void PUB_Exit_actionPerformed(ActionEvent e) 
  {
    setModal(true); 
      
    if (null != dlgProfTable)
    {
	    dlgProfTable.dispose();
    }
    
    ALG_Dlg_Tools.shakeDialog(this);
    this.dispose();    
  }

  void PUB_Print_actionPerformed(ActionEvent e) 
  {     
    // Logos vorbereiten
    try
    {
      // The logos are resolved again for every print. A missing key, resource or image leaves the
      // logo null, and no error is raised. The print button is disabled while makePrint runs and
      // enabled again afterwards; makePrint catches and reports its own errors.
      urlLeftPrintIcon = getClass().getResource(
          algKtxt.res_ini.getString(RESKEY_LOGO_PRINT_LEFT));
      icoLeftPrint = new ImageIcon(urlLeftPrintIcon);
    }
    catch (Exception e2)
    {
      // Fehlendes Logo ist kein Fehler
      icoLeftPrint = null;    
    }
    
    try
    {
      urlRightPrintIcon = getClass().getResource(
          algKtxt.res_ini.getString(RESKEY_LOGO_PRINT_RIGHT));
      icoRightPrint = new ImageIcon(urlRightPrintIcon);
    }
    catch (Exception e3)
    {
      // Fehlendes Logo ist kein Fehler
      icoRightPrint = null;    
    }
      
    // Drucker innerhalb des Dialogs disabled
    PUB_Print.setEnabled(false);

    // Drucken
    makePrint(
      true, 
      true, 
      false,
      null,
      null);
  
    // Drucker innerhalb des Dialogs wieder enablen
    PUB_Print.setEnabled(true);
  	
  }

  
  /**
   * Prints the current diagram. bShowLogo switches the title area, bShowLeg the legend and
   * bUseColor colour output, while colBground and colFground override the printout colours. An
   * error dialog appears when egoDiag is null or when an exception occurs during setup or
   * printing.
   */
  protected void makePrint(
    boolean bShowLogo, 
    boolean bShowLeg, 
    boolean bUseColor, 
    Color colBground,
    Color colFground) 
  {
    
    boolean bError = true;
    String strMsg = null;
    ALG_Print_Grafik algPrint = null;  
    EPR_PageInfo eprPageInfo = null;

    // Fehlerpruefung i.O.?
    if (null != egoDiag)
    {
      bError = false;
    }

    // Druckvorgang starten
    if (!bError) {

      try
      {
        // The page info starts from the stored fields, so the orientation and margins of the
        // previous print are reused.
        eprPageInfo = 
          new EPR_PageInfo( 
            nEprPrnOrientation, 
            nEprPrnLeftMargin, 
            nEprPrnRightMargin, 
            nEprPrnTopMargin, 
            nEprPrnBottomMargin);

        // Druckklasse vorbereiten             
        algPrint = new ALG_Print_Grafik(
          res, 
          eprPageInfo,
          true);

        if (null != icoLeftPrint)
        {
          algPrint.setLeftLogo(icoLeftPrint.getImage());
        }      
        if (null != icoRightPrint)
        {
          algPrint.setRightLogo(icoRightPrint.getImage());
        }              
      
        try
        {
          algPrint.addTextPrintdate(
            algKtxt.res_ini.getString(RESKEY_STR_PRINT_COPYRIGHT));
        }
        catch (Exception e1)
        {
          algPrint.addTextPrintdate(new String());
        }

        int nOffs;
        // The title offset is read from res; a missing key or text that is not a number falls back
        // to 5.
        try
        {
          nOffs = Integer.valueOf(res.getString(RESKEY_PRINT_TITLE_OFFS)).intValue();
        }
        catch (Exception NFExc)
        {
          nOffs = 5;
        }
        
        // A missing title key only leaves the printout without a title.
        try
        {
          algPrint.setPrintTitle(
            algKtxt.res_ini.getString(RESKEY_STR_PRINT_TITLE),
            fontPrintTitle,
            colorPrintTitle,
            nOffs);          
        }
        catch (Exception e1)
        {
          // kein Titel
        }        

        algPrint.setPrintDateProps(
          fontPrintDate, 
          colorPrintDate);
                  
        algPrint.setEprObjDiag(egoDiag);

        // Diagramm-Einstellungen machen
      
          // Druckparameter
        egoDiag.setPrnUsesColor(bUseColor);

          // Farbeinstellungen
        if (null != colBground) {
          // With an explicit background, the foreground is drawn as XOR against it, and a text
          // colour is set only in colour mode with a given foreground. Without one, the diagram's
          // own colDiag background is used without XOR.
          egoDiag.setPrnBgroundCol(colBground);
          egoDiag.setPrnFgroundXor(true);
          if ((bUseColor) && (null != colFground)) {
            egoDiag.setPrnFgroundTxt(colFground);
            egoDiag.setPrnSetTxtCol(true);
          }
        }
        else {
          egoDiag.setPrnBgroundCol(egoDiag.getPanel().getRoot().getProperties().colDiag);
          egoDiag.setPrnFgroundXor(false);
        }

          // Legende
        egoDiag.setPrnShowsLeg(bShowLeg);
      
          // PrintJobKlasse
        algPrint.setTitleareaEnabled(bShowLogo);         
        algPrint.startPrinting();
      
          // Alle veraenderten Werte zurueckuebernehmen
        eprPageInfo = algPrint.getPageInfo();
        // Stores the page settings the print job ended with, for use by the next print.
        nEprPrnOrientation = eprPageInfo.nOrientation;
      
        nEprPrnLeftMargin = eprPageInfo.nMarginLeft;
        nEprPrnRightMargin = eprPageInfo.nMarginRight;
        nEprPrnTopMargin = eprPageInfo.nMarginTop;
        nEprPrnBottomMargin = eprPageInfo.nMarginBottom;
      }
      catch (Exception e)
      {
        // Druckfehler
        bError = true;
        strMsg = e.toString();
      }
    }

    // Shows either the caught exception text, or no detail at all when egoDiag was missing.
    if (bError)
    {
      ESO_Dlg_ErrorMsg.showMessage(this,
        res.getString(
          RESKEY_ERRGRF_PRINT) + "" + "\n" + strMsg,
          res.getString(
            RESKEY_ERRGRF_PNAME), 0, 0);  
    }
   
  }
  
  /**
   * Opens a non-modal raw-value table as a child of this dialog, sized and placed from integer
   * entries in res; a missing or non-numeric entry throws before the table is shown. The table
   * button stays disabled until the table reports STR_PCE_ALG_DLG_LASTG_TAB_CLOSE, so this dialog
   * opens only one table at a time.
   */
  void PUB_Table_actionPerformed(ActionEvent e) 
  {
    // Dialog erzeugen und Parameter setzen
    dlgProfTable = new ALG_Dlg_Lastgang_Tabelle(
      algKtxt, false, this);	

    // Groesse und Position aus Ressourcen
    int nX = Integer.valueOf(
      res.getString("INT_DlgProfTable_SizeX")).intValue();
    int nY = Integer.valueOf(
      res.getString("INT_DlgProfTable_SizeY")).intValue();
    int nPosX = Integer.valueOf(
      res.getString("INT_DlgProfTable_PosX")).intValue();
    int nPosY = Integer.valueOf(
      res.getString("INT_DlgProfTable_PosY")).intValue();

    dlgProfTable.setModal(false);
    dlgProfTable.setSize(nX, nY);
    dlgProfTable.setLocation(nPosX, nPosY);

    // Event-Handling
    dlgProfTable.addPropertyChangeListener(pclProfGrafik);
        
    // Button sperren
    PUB_Table.setEnabled(false);    
        
    // Anzeigen
    dlgProfTable.show();
  }
   
  void COMBO_von_actionPerformed(ActionEvent e) {    
    
    // Index einlesen
    if (-1 == COMBO_von.getSelectedIndex()) {
      // An empty combo reports -1; there is nothing to select then.
      return;
    }
    nChooseDayFrom_Index = COMBO_von.getSelectedIndex();
    
    // COMBO_bis neu aufbauen    
    String strDate;

    // Listener temporaer ausser Funktion 
    COMBO_bis.removeActionListener(alComboBis);

    // Combo-Box "bis Tag" neu aufbauen - es muessen immer gleich
    // viele oder weniger Eintraege im Vergleich zu vorher auftauchen 
    COMBO_bis.removeAllItems();

    // COMBO_bis is rebuilt to hold only the days from the start day on, so an end day before the
    // start cannot be chosen. The item labels keep absolute day numbers.
    for (int i = nChooseDayFrom_Index; i < eprofDayStore.lArrDayZst.length; i++) {
      strDate = ECA_Sprintf.toString(
        eprofDayStore.lArrDayZst[i], STR_FORMAT_DATE);
      COMBO_bis.addItem(
        strDate + " (" + res.getString("STR_DLGPROFGRAF_TAG") + " " + (i + 1) + ")");
    }

    // Combo-Start-Offset
    nChooseDayToIndex_Offset = nChooseDayFrom_Index;

    // Comparison if End < Start    
    if (nChooseDayTo_Index - nChooseDayFrom_Index < 1) {
      // An end day that lies after the new start is kept and reselected at its new relative
      // position. Otherwise the end collapses to the start, which is COMBO_bis index 0, the item
      // the refilled combo selects first. Example with seven days and end 5: a new start of 2
      // gives offset 2 and COMBO_bis index 3, while a new start of 6 sets the end to 6.
      nChooseDayTo_Index = nChooseDayFrom_Index;
    }
    else {
      COMBO_bis.setSelectedIndex(nChooseDayTo_Index - nChooseDayToIndex_Offset);
    }

    // Listener reaktivieren
    COMBO_bis.addActionListener(alComboBis);

    // The back and next buttons and the drawing rely on the indices just updated, so they come
    // last.
    checkAndSetGraphikButtons();
    COMBO_bis.revalidate();

    calcDrawingAndShow();

  }

  void COMBO_bis_actionPerformed(ActionEvent e) {

    // Index einlesen
    if (-1 == COMBO_bis.getSelectedIndex()) {
      return;
    }
    // Turns the relative index into an absolute day: with offset 2, index 3 means day 5.
    nChooseDayTo_Index = 
      COMBO_bis.getSelectedIndex() + nChooseDayToIndex_Offset;

    checkAndSetGraphikButtons();        
    calcDrawingAndShow();
  }

  /**
   * Stores the mode index, whose values are the MESSART_* constants, and redraws.
   */
  void COMBO_Messart_actionPerformed(ActionEvent e) {

    // Index einlesen
    if (-1 == COMBO_Messart.getSelectedIndex()) {
      return;
    }
    nChoosenMessart_Index = COMBO_Messart.getSelectedIndex();

    calcDrawingAndShow();
  }

  /**
   * Stores the channel index and redraws.
   */
  void COMBO_Messgroesse_actionPerformed(ActionEvent e) {
  
    // Index einlesen
    if (-1 == COMBO_Messgroesse.getSelectedIndex()) {
      return;
    }
    nChooseMessgr_Index = COMBO_Messgroesse.getSelectedIndex();

    calcDrawingAndShow();
  }

  /**
   * Only triggers a redraw; calcDrawingAndShow reads the selected option object itself.
   */
  void COMBO_Darstellung_actionPerformed(ActionEvent e) {

    // Index einlesen
    if (-1 == COMBO_Darstellung.getSelectedIndex()) {
      return;
    }

    calcDrawingAndShow();
  }

  /**
   * Central redraw. It resolves the selected channel's logical name and swaps the diagram panel
   * into the graphic area. It tells every display option the current mode code and channel, checks
   * that the selected option and mode can be shown, and calls the matching calcAndShow_* method.
   * Masks are requested with one row per profile timestamp. Exceptions from the calculation are
   * printed and shown in an error dialog.
   */
  private void calcDrawingAndShow(){
    
    // Hilfmittel
    int nMessartOri = -1;
    int nDarstEorP = -1;
    int nDarstMgr = -1;
    boolean[][] bool2ArrFlags = null;
    String[] strArrTarifs = null;
  
    // Eigentliche Funktionalitaet
    try {

      // Messgroesse aus Combo suchen
      ECOSEM_LogName ecosemLogName = 
        new ECOSEM_LogName(profStore_Clone.strArrEDIS[nChooseMessgr_Index]);
      // The D value of the logical name; the absolute-energy check below tests it.
      nMessartOri = ecosemLogName.get_D();
      // Grafikquadrat vorbereiten
      PNL_Grafik.removeAll();
      PNL_Grafik.add(pnl_EgoPanel, BorderLayout.CENTER);
      PNL_Grafik.revalidate();
    
      // egoDiag fuer neue Darstellung vorbereiten
      if ( (nChoosenMessart_Index == MESSART_ENERGIE_ABSOLUT) || 
           (nChoosenMessart_Index == MESSART_ENERGIE_RELATIV) ||
           (nChoosenMessart_Index == MESSART_ENERGIE_PERIOD) )
      {
        // Mode code passed to the options and to the mask requests: the three energy modes share
        // one code and power has another. -1 only arises for an index outside the four constants.
        nDarstEorP = 8;
      }
      else {
        if (nChoosenMessart_Index == MESSART_LEISTUNG) {
          nDarstEorP = 5;
        }
        else {
          nDarstEorP = -1;
        }
      }
      
      nDarstMgr = ecosemLogName.get_C();
      
      // All options are updated, not just the selected one, so an option chosen later already
      // carries the current mode and channel.
      if (null != vecObjCmboDarst) {
        for (int nIdxVec = 0; nIdxVec < vecObjCmboDarst.size(); nIdxVec++) {
          ((ALG_Cont_Grf_Darst)vecObjCmboDarst.elementAt(nIdxVec)).setMgrMart(nDarstEorP, nDarstMgr);
        }
      }
    
      // Pruefen, ob Darstellung moeglich    
      if (
        !((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).isShowable()
       ) 
      {
        // The selected option supplies its own explanation, and that text replaces the diagram.
        String strFail = ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getWhyNotShowable();
        showTxtNotPossible(strFail);
        return;      
      }     
      
      // Pruefen, ob Darstellung moeglich wegen wahrgenommener Messgr.!=Kumulierte Enrgie
      if (nChoosenMessart_Index == MESSART_ENERGIE_ABSOLUT){
        // For absolute energy, two measurement kinds of the channel are rejected, each with its
        // own explanation. isMessArt tests the D value against each kind, using the profile's
        // system code.
        if (EPROF_Tools.isMessArt(nMessartOri, 1000, profStore_Clone.nKzSystem)){
          String strFail =
            "\n" +
            "    " + res.getString("STR_DLGPROFGRAF_DARST_VON_ABS_EWERTEN") + "\n" +
            "    " + res.getString("STR_DLGPROFGRAF_AUS_LP_PWERTEN") + "\n" +
            "    " + res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH") + "";
          showTxtNotPossible(strFail);

          return;      
        }
         
        if (EPROF_Tools.isMessArt(nMessartOri, 1002, profStore_Clone.nKzSystem)){
          String strFail =
            "\n" +
            "    " + res.getString("STR_DLGPROFGRAF_DARST_VON_ABS_EWERTEN") + "\n" +
            "    " + res.getString("STR_DLGPROFGRAF_AUS_LP_ERELWERTEN") + "\n" +
            "    " + res.getString("STR_DLGPROFGRAF_NICHT_MOEGLICH") + "";
          showTxtNotPossible(strFail);

          return;      
        }
      
      } // Ende: Pruefung auf Wahrnehmung von Messgroessen
    
      // Berechnungen initiieren und auf Darstellungstyp umschalten
      if (nChoosenMessart_Index == MESSART_ENERGIE_ABSOLUT) {
        // Mask rows correspond to profile timestamps, and the second index selects the graph, in
        // the same order as getBoolArrNames.
        bool2ArrFlags = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(
            8, 
            ecosemLogName.get_C(),
            ((long[])profStore_Clone.vecProfile.elementAt(
            0)).length); 
        strArrTarifs = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames(); 
        calcAndShow_Energy( 
          ecosemLogName.get_C(),
          bool2ArrFlags,
          strArrTarifs);
      }
    
      if (nChoosenMessart_Index == MESSART_ENERGIE_RELATIV) {
        bool2ArrFlags = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(
            8,
            ecosemLogName.get_C(), 
            ((long[])profStore_Clone.vecProfile.elementAt(
            0)).length); 
        strArrTarifs = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames(); 
        // Relative energy also needs the option's group, because the group decides whether masked
        // rows count toward the running sum.
        int nGrp = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getGroup();              
        calcAndShow_EnergyRel( 
          ecosemLogName.get_C(),
          bool2ArrFlags,
          strArrTarifs,
          nGrp);
      } 
    
      if (nChoosenMessart_Index == MESSART_LEISTUNG) {
        bool2ArrFlags = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(
            5, 
            ecosemLogName.get_C(),
            ((long[])profStore_Clone.vecProfile.elementAt(
            0)).length); 
        strArrTarifs = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames();     
        calcAndShow_Power( 
          ecosemLogName.get_C(),
          bool2ArrFlags,
          strArrTarifs);
      }

      if (nChoosenMessart_Index == MESSART_ENERGIE_PERIOD) {
        bool2ArrFlags = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArr(
            8, 
            ecosemLogName.get_C(),
            ((long[])profStore_Clone.vecProfile.elementAt(
            0)).length); 
        strArrTarifs = 
          ((ALG_Cont_Grf_Darst)COMBO_Darstellung.getSelectedItem()).getBoolArrNames();     
        calcAndShow_EnergyPer( 
          ecosemLogName.get_C(),
          bool2ArrFlags,
          strArrTarifs);
      }
    
    }
    catch (Exception e) {
      e.printStackTrace();
      ESO_Dlg_ErrorMsg.showMessage(this,
        res.getString("STR_DLGPROFGRAF_FEHLER_ERFASSUNG_MESSGR") +":" +"\n" +e.toString(),
        res.getString("STR_DLGPROFGRAF_FEHLER") + "! " +
        res.getString("STR_DLGPROFGRAF_VORGANG_AUFBAU_GRAFIK"), 0, 0);  
    }

  }
  
  /**
   * Replaces the graphic with PNL_Info showing the given text, clears the status log and disables
   * printing. It also restores the cursor saved by the last data build, undoing a wait cursor set
   * by the calcAndShow_* methods.
   */
  private void showTxtNotPossible(String strFail_ap){
    // Grafikquadrat leeren und Warnung rein
    PNL_Grafik.removeAll();
    TXTAREA_Grafik.setText(strFail_ap);
    PNL_Grafik.add(PNL_Info);        

    // Statusinfobereich nullen
    TXTAREA_Status.setText("");

    // Funktionen abschalten
    PUB_Print.setEnabled(false);

    // GUI und Component
    PNL_Grafik.repaint();
    setCursor(cursorOld);  
  
  }
      
  /**
   * Sets the dialog title and the diagram title from the loaded source name, adding the
   * transformer ratios when either exceeds 1. For example, VT 1 and CT 200 append "[<ratio text>:
   * U = 1, I = 200]". Without a source name, a generic localized title is used for both.
   */
  public void setTitles()
  {
    // Hilfsmittel
    String strTitle;
    
    // Dialogtitel
    if (null != algKtxt.clKtxt.strLoadProf) {
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG_DER_QUELLE") +" " +
        "'" + algKtxt.clKtxt.strLoadProf + "'";
      if ((nCtRatio > 1) || (nVtRatio > 1)) {
        strTitle += " [" + res.getString("STR_DLGPROFGRAF_TRANSF_RATIO") + ": " +
          "U = " + Integer.toString(nVtRatio) + "" +
          ", " + "I = " + Integer.toString(nCtRatio) + "" + "]";
      }
    }
    else {
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG");
    }
    this.setTitle(strTitle);

    // Diagrammtitel
    if (null != algKtxt.clKtxt.strLoadProf) {
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_QUELLE") + " " +
        "'" + algKtxt.clKtxt.strLoadProf + "'";
      if ((nCtRatio > 1) || (nVtRatio > 1)) {
        strTitle += " [" + res.getString("STR_DLGPROFGRAF_TRANSF_RATIO") + ": " +
          "U = " + Integer.toString(nVtRatio) + "" +
          ", " + "I = " + Integer.toString(nCtRatio) + "" + "]";
      }
    }
    else {
      strTitle = res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG");
    }
    if (null != egoDiag) {
      egoDiag.getPanel().getRoot().getProperties().strTitle = strTitle;
    }
  }  
  
  /**
   * Draws absolute energy from calc-store row channel*3+1, so channel 2 uses row 7. For each mask
   * column it builds one ALG_Graph whose values are split into parts at header rows and at masked
   * rows. Graph 0 is the mother graph and is the only one that collects status texts. The Y axis
   * runs from 0 to the row's stored maximum.
   */
  private void calcAndShow_Energy(
    int nMessgr_ap,
    boolean[][] bArrMpToUse_ap,
    String[] strArrName_ap) 
    throws Exception
  {
    // Hilfsmittel Grafiken
    String strGraphName = null, strUnit;
    String[] strArrLpStatus = null;
    double dblMinValue, dblMaxValue;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;
    String strComment = null; 
    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;
    long lZstStartToSave = 0, lStep;
    Color colGraph = null;
    String strCommentName = null;
    long l = -1;
    String strGraphNameMain = null;
    boolean bStartNewPart = false;
    long lArrLpZst[] = null;
    boolean bArrHeader[] = null;
    int nIdxLpStart, nIdxLpEnd, nCountDays, nIdxCalcStore;

    // Hilfsmittel Primaerdaten
    long lZST_From;
    long lZstStart, lZstEnd;
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX;
    boolean bShowByDay;
    
    boolean bCheckHeaderIdx0 = false;    
    
    try {

      // Grafiksystem ermitteln
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // Grafikbezeichnungen setzen
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_ENERGIE_ABSOLUT");
      strGraphNameMain += " (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")";
      strCommentName = new String(strGraphNameMain);

      // Pruefen, ob gueltiger Zeitbereich angewaehlt
      nCountDays = 
        calcCountDays(nChooseDayFrom_Index, nChooseDayTo_Index, eprofDayStore);
      // A result of 0 means calcCountDays rejected the range and has already reset COMBO_bis, so
      // nothing is drawn here.
      if (0 == nCountDays) {
        return;
      }
      if (1 == nCountDays) {
        bShowByDay = true;
      }
      else {
        bShowByDay = false;
      }

      // Cursor neu setzen
      setCursor(new Cursor(Cursor.WAIT_CURSOR));  

      // Berechnungen Zeitart
        // Zeit von Starttag mit 0:00
      lZST_From = 
        ECA_Tools.get0oClock(eprofDayStore.lArrDayZst[nChooseDayFrom_Index]);
      // The X axis is laid out from midnight of the start day.
      objAxisParamsX = calcAxisParamsX(nCountDays, lZST_From);

      // Primaerdaten fuer gewaehlte Messgroesse
        // Gesamten, abgetasteten Wertebereich durchsuchen
      nIdxLpStart = eprofDayStore.nArrIdxStart[nChooseDayFrom_Index];
      // The row range runs from the first row of the start day to the last row of the end day,
      // both inclusive.
      nIdxLpEnd = eprofDayStore.nArrIdxEnd[nChooseDayTo_Index];

      // Lastgangdatenteil und Verlaufsinfo holen
      lArrLpZst = (long[])profStore_Clone.vecProfile.elementAt(0);
      // vecProfile holds timestamps at element 0, status strings at element 1 and header flags at
      // element 2, all indexed by profile row.
      bArrHeader = (boolean[])profStore_Clone.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore_Clone.vecProfile.elementAt(1);

      // "Periodenbehandlung" (Kepa)
      nIdxCalcStore = 
        nChooseMessgr_Index * 3 + 1;
      // When the range begins at row 0 and the calc store marks row 0 as unusable for this series,
      // drawing starts at row 1. bCheckHeaderIdx0 makes sure a header on row 0 is still reported
      // once.
      bCheckHeaderIdx0 = false;
      if (
        (nIdxLpStart == 0) && 
        (profStore_Clone.eprofCalcStore.bDontUseIdx0[nIdxCalcStore])) {
        nIdxLpStart += 1;
        bCheckHeaderIdx0 = true;
      }

      // Berechnungen fuer jeden einzelnen Graphen
      lStep = profStore_Clone.nMinutesPeriodLength * 60 * 1000;
      // The step between values is in milliseconds, so 15-minute periods give 900000. One graph is
      // made per mask column; colours cycle through colTestArr, so graph 12 reuses the first
      // colour.
      for (int nIdxGraph = 0; nIdxGraph < strArrName_ap.length; nIdxGraph++) {

        // Grafikbezeichnungen Modul
        strGraphName = strGraphNameMain + " (" + strArrName_ap[nIdxGraph] + ")";

        // Graphenbeschreibung
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        // Only graph 0 is created as the mother graph; showGraphic registers it with setValues and
        // the others with addValues.
        if (0 == nIdxGraph) {
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        }
        else {
          algGraph = new ALG_Graph(strGraphName, colGraph, false);  
        }

        // ab jetzt Filtern der Daten nach "bArrMpToUse_ap"
        vecVal_Tmp = null;
        lZstStartToSave = -1;
        bStartNewPart = false;
        // A new part starts at the range start, at each header row and after any masked row.
        // Example with mask T,T,F,T,T over rows 0..4: rows 0-1 form one part starting at the
        // timestamp of row 0, row 2 only sets bStartNewPart, row 3 hands that part over and opens
        // a new one holding rows 3-4, which is handed over after the loop.
        for (int i = nIdxLpStart; i <= nIdxLpEnd; i++)
        {
          // Vor allem bei Wochenauswertungen immer mal wieder pruefen
          //  ob neuer Vektor benoetigt
          if ((bArrHeader[i]) || (i == nIdxLpStart) || (bStartNewPart))
          {            
            // Alle Daten bis zum Wechsel dem klassischen Graph zuweisen
            if (null != vecVal_Tmp) {
              algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
              lZstStartToSave = -1;
              bStartNewPart = false;  
            }
          
            // neuen Vektor anlegen
            vecVal_Tmp = new Vector();
          
            // Header-Bemerkung vielleicht einfuegen
            if (bCheckHeaderIdx0) {
              // The row-0 header is added before the first regular header, so the block numbering
              // follows time order.
              if ((bArrHeader[0]) && (0 == nIdxGraph)) {
                vecStatusTxt = 
                  buildAndAddStatusTxt(lArrLpZst[0], strArrLpStatus[0], vecStatusTxt);
              }
              bCheckHeaderIdx0 = false;  
            }
 
            // Daten pruefen und Status-Bemerkung eruieren
            if ((bArrHeader[i]) && (0 == nIdxGraph)) {
              // Only graph 0 adds status texts, so each header appears once however many graphs
              // are drawn.
              vecStatusTxt = 
                buildAndAddStatusTxt(lArrLpZst[i], strArrLpStatus[i], vecStatusTxt);
            }
          }
        
          // Nur die Messgroessen sedimentieren, die auch gewollt 
          // oder ausgewaehlt sind
          if (bArrMpToUse_ap[i][nIdxGraph]) {
            vecVal_Tmp.addElement(
              new Double(profStore_Clone.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i]));
            if (-1 == lZstStartToSave) {
              lZstStartToSave = lArrLpZst[i];
            }
          }
          else {
            bStartNewPart = true;
          }
        }
        
        // Werte dem Graphen zuweisen, falls bis Dateneende nicht direkt
        //  nach Wechsel der Darstellungsweise gesteuert vorher noch nicht 
        //  erledigt
        if ((null != vecVal_Tmp) && (0 != vecVal_Tmp.size())) {
          // The last open part is handed over only if it holds values.
          algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
        }


        // Vektor fuer alle Graphen anlegen
        if (null == vecAllGraphs) {
          vecAllGraphs = new Vector();
        }

        // Graph hinzufuegen
        vecAllGraphs.addElement(algGraph);
      }

      // Endparameter
      dblMinValue = 0;
      // The Y maximum is the stored maximum of the whole series, not of the drawn range;
      // adjustMaxY rounds it up later.
      dblMaxValue = profStore_Clone.eprofCalcStore.dblArrMaxVal[nIdxCalcStore];
    
      lZstStart = lArrLpZst[nIdxLpStart];
      lZstEnd = lArrLpZst[nIdxLpEnd];
      // The legend comment shows a single date for one day and a range otherwise. A range that
      // ends exactly at midnight is shown with its end 1 ms earlier, so an end at 00:00 on the 8th
      // is labelled as the 7th.
      if (bShowByDay) {
        strComment = strCommentName + " " + 
          "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
          ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + "]";
      }
      else {    
        if ((ECA_Tools.getHour(lZstEnd) == 0) &&
            (ECA_Tools.getMinute(lZstEnd) == 0) &&
            (ECA_Tools.getSecond(lZstEnd) == 0))           
        {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd-1, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd-1, "%D.%M.%y") + "]";
        }
        else {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd, "%D.%M.%y") + "]";        
        }
      }
      // The unit is the one the calc store gives for this row.
      strUnit = profStore_Clone.eprofCalcStore.strArrUnit[nIdxCalcStore];  
    
      // Anzeigen
      showGraphic(
        vecAllGraphs, 
        objAxisParamsX,
        strUnit,
        dblMinValue,
        dblMaxValue,
        strGraphName,
        strComment,
        egoPanNat      
      );

      // Infostring fuer Fehlerzusatzinformationen schieben
      setStatusText(vecStatusTxt);

      // "Drucken"-Funktion aktivieren
      PUB_Print.setEnabled(true);
    }
    catch (Exception e) {
      // Exceptions reach calcDrawingAndShow, which reports them.
      throw e;
    }
    
  }
  
  /**
   * Same flow as calcAndShow_Energy, but it draws calc-store row channel*3+0 under the power
   * caption, so channel 2 uses row 6.
   */
  private void calcAndShow_Power(  
    int nMessgr_ap,
    boolean[][] bArrMpToUse_ap,
    String[] strArrName_ap) 
    throws Exception
  {
    // Hilfsmittel Grafiken
    String strGraphName = null, strUnit;
    String[] strArrLpStatus = null;
    double dblMinValue, dblMaxValue;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;    
    String strComment = null; 
    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;
    long lZstStartToSave = 0, lStep;
    Color colGraph = null;
    String strCommentName = null;
    long l = -1;
    String strGraphNameMain = null;
    boolean bStartNewPart = false;
    long lArrLpZst[] = null;
    boolean bArrHeader[] = null;
    int nIdxLpStart, nIdxLpEnd, nCountDays, nIdxCalcStore;

    // Hilfsmittel Primaerdaten
    long lZST_From;
    long lZstStart, lZstEnd;
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX;
    boolean bShowByDay;
    
    boolean bCheckHeaderIdx0 = false;    
    
    try {

      // Grafiksystem ermitteln
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // Grafikbezeichnungen setzen
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_LEISTUNG");
      strGraphNameMain += " (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")";
      strCommentName = new String(strGraphNameMain);

      // Pruefen, ob gueltiger Zeitbereich angewaehlt
      nCountDays = 
        calcCountDays(nChooseDayFrom_Index, nChooseDayTo_Index, eprofDayStore);
      if (0 == nCountDays) {
        return;
      }
      if (1 == nCountDays) {
        bShowByDay = true;
      }
      else {
        bShowByDay = false;
      }

      // Cursor neu setzen
      setCursor(new Cursor(Cursor.WAIT_CURSOR));  

      // Berechnungen Zeitart
        // Zeit von Starttag mit 0:00
      lZST_From = 
        ECA_Tools.get0oClock(eprofDayStore.lArrDayZst[nChooseDayFrom_Index]);
      objAxisParamsX = calcAxisParamsX(nCountDays, lZST_From);

      // Primaerdaten fuer gewaehlte Messgroesse
        // Gesamten, abgetasteten Wertebereich durchsuchen
      nIdxLpStart = eprofDayStore.nArrIdxStart[nChooseDayFrom_Index];
      nIdxLpEnd = eprofDayStore.nArrIdxEnd[nChooseDayTo_Index];

      // Lastgangdatenteil und Verlaufsinfo holen
      lArrLpZst = (long[])profStore_Clone.vecProfile.elementAt(0);
      bArrHeader = (boolean[])profStore_Clone.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore_Clone.vecProfile.elementAt(1);

      // "Periodenbehandlung" (Kepa)
      nIdxCalcStore = 
        nChooseMessgr_Index * 3 + 0;  
      // The same row-0 skip as in the energy method applies, checked against the power row's flag.
      bCheckHeaderIdx0 = false;
      if (
        (nIdxLpStart == 0) && 
        (profStore_Clone.eprofCalcStore.bDontUseIdx0[nIdxCalcStore])) {
        
        nIdxLpStart += 1;
        bCheckHeaderIdx0 = true;
      }

      // Berechnungen fuer jeden einzelnen Graphen
      lStep = profStore_Clone.nMinutesPeriodLength * 60 * 1000;
      for (int nIdxGraph = 0; nIdxGraph < strArrName_ap.length; nIdxGraph++) {

        // Grafikbezeichnungen Modul
        strGraphName = strGraphNameMain + " (" + strArrName_ap[nIdxGraph] + ")";

        // Graphenbeschreibung
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        if (0 == nIdxGraph) {
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        }
        else {
          algGraph = new ALG_Graph(strGraphName, colGraph, false);  
        }

        // ab jetzt Filtern der Daten nach "bArrMpToUse_ap"
        vecVal_Tmp = null;
        lZstStartToSave = -1;
        bStartNewPart = false;
        for (int i = nIdxLpStart; i <= nIdxLpEnd; i++)
        {
          // Vor allem bei Wochenauswertungen immer mal wieder pruefen
          //  ob neuer Vektor benoetigt
          if ((bArrHeader[i]) || (i == nIdxLpStart) || (bStartNewPart))
          {            
            // Alle Daten bis zum Wechsel dem klassischen Graph zuweisen
            if (null != vecVal_Tmp) {
              algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
              lZstStartToSave = -1;
              bStartNewPart = false;  
            }
          
            // neuen Vektor anlegen
            vecVal_Tmp = new Vector();
          
            // Header-Bemerkung vielleicht einfuegen
            if (bCheckHeaderIdx0) {
              if ((bArrHeader[0]) && (0 == nIdxGraph)) {
                vecStatusTxt = 
                  buildAndAddStatusTxt(lArrLpZst[0], strArrLpStatus[0], vecStatusTxt);
              }
              bCheckHeaderIdx0 = false;  
            }
 
            // Daten pruefen und Status-Bemerkung eruieren
            if ((bArrHeader[i]) && (0 == nIdxGraph)) {
              vecStatusTxt = 
                buildAndAddStatusTxt(lArrLpZst[i], strArrLpStatus[i], vecStatusTxt);
            }
          }
        
          // Nur die Messgroessen sedimentieren, die auch gewollt 
          // oder ausgewaehlt sind
          if (bArrMpToUse_ap[i][nIdxGraph]) {
            vecVal_Tmp.addElement(
              new Double(profStore_Clone.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i]));
            if (-1 == lZstStartToSave) {
              lZstStartToSave = lArrLpZst[i];
            }
          }
          else {
            bStartNewPart = true;
          }
        }
        
        // Werte dem Graphen zuweisen, falls bis Dateneende nicht direkt
        //  nach Wechsel der Darstellungsweise gesteuert vorher noch nicht 
        //  erledigt
        if ((null != vecVal_Tmp) && (0 != vecVal_Tmp.size())) {
          algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
        }


        // Vektor fuer alle Graphen anlegen
        if (null == vecAllGraphs) {
          vecAllGraphs = new Vector();
        }

        // Graph hinzufuegen
        vecAllGraphs.addElement(algGraph);
      }

      // Endparameter
      dblMinValue = 0;
      dblMaxValue = profStore_Clone.eprofCalcStore.dblArrMaxVal[nIdxCalcStore];    
      lZstStart = lArrLpZst[nIdxLpStart];
      lZstEnd = lArrLpZst[nIdxLpEnd];
      
      if (bShowByDay) {
        strComment = strCommentName + " " + 
          "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
          ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + "]";      
      }
      else {
        if ((ECA_Tools.getHour(lZstEnd) == 0) &&
            (ECA_Tools.getMinute(lZstEnd) == 0) &&
            (ECA_Tools.getSecond(lZstEnd) == 0))           
        {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd-1, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd-1, "%D.%M.%y") + "]";
        }
        else {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd, "%D.%M.%y") + "]";      
        }
      }
      strUnit = profStore_Clone.eprofCalcStore.strArrUnit[nIdxCalcStore];  
    
      // Anzeigen
      showGraphic(
        vecAllGraphs, 
        objAxisParamsX,
        strUnit,
        dblMinValue,
        dblMaxValue,
        strGraphName,
        strComment,
        egoPanNat      
      );

      // Infostring fuer Fehlerzusatzinformationen schieben
      setStatusText(vecStatusTxt);

      // "Drucken"-Funktion aktivieren
      PUB_Print.setEnabled(true);
    }
    catch (Exception e) {
      throw e;
    }   
  }
  
  /**
   * Draws a running total of calc-store row channel*3+2 (channel 1 uses row 5), summed in float
   * and restarted at 0 for each graph. The Y maximum is the largest value reached in any graph
   * rather than a stored maximum.
   */
  private void calcAndShow_EnergyRel( 
    int nMessgr_ap,
    boolean[][] bArrMpToUse_ap,
    String[] strArrName_ap,
    int nGrp_ap) 
    throws Exception
  {
    // Hilfsmittel Grafiken
    String strGraphName = null, strUnit;
    String[] strArrLpStatus = null;
    double dblVal = 0.0, dblMinValue = 0.0, dblMaxValue = 0.0;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;    
    String strComment = null; 
    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;
    long lZstStartToSave = 0, lStep;
    Color colGraph = null;
    String strCommentName = null;
    long l = -1;
    String strGraphNameMain = null;
    boolean bStartNewPart = false;
    long lArrLpZst[] = null;
    boolean bArrHeader[] = null;
    int nIdxLpStart, nIdxLpEnd, nCountDays, nIdxCalcStore;

    // Hilfsmittel Primaerdaten
    long lZST_From;
    long lZstStart, lZstEnd;
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX;
    boolean bShowByDay;
    
    boolean bCheckHeaderIdx0 = false;
    
    try {

      // Grafiksystem ermitteln
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // Grafikbezeichnungen setzen
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_ENERGIE_RELATIV");
      strGraphNameMain += " (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")";
      strCommentName = new String(strGraphNameMain);

      // Pruefen, ob gueltiger Zeitbereich angewaehlt
      nCountDays = 
        calcCountDays(nChooseDayFrom_Index, nChooseDayTo_Index, eprofDayStore);
      if (0 == nCountDays) {
        return;
      }
      if (1 == nCountDays) {
        bShowByDay = true;
      }
      else {
        bShowByDay = false;
      }

      // Cursor neu setzen
      setCursor(new Cursor(Cursor.WAIT_CURSOR));  

      // Berechnungen Zeitart
        // Zeit von Starttag mit 0:00
      lZST_From = 
        ECA_Tools.get0oClock(eprofDayStore.lArrDayZst[nChooseDayFrom_Index]);
      objAxisParamsX = calcAxisParamsX(nCountDays, lZST_From);

      // Primaerdaten fuer gewaehlte Messgroesse
        // Gesamten, abgetasteten Wertebereich durchsuchen
      nIdxLpStart = eprofDayStore.nArrIdxStart[nChooseDayFrom_Index];
      nIdxLpEnd = eprofDayStore.nArrIdxEnd[nChooseDayTo_Index];

      // Lastgangdatenteil und Verlaufsinfo holen
      lArrLpZst = (long[])profStore_Clone.vecProfile.elementAt(0);
      bArrHeader = (boolean[])profStore_Clone.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore_Clone.vecProfile.elementAt(1);
  
      // "Periodenbehandlung" (Kepa)
      nIdxCalcStore = 
        nChooseMessgr_Index * 3 + 2;
      bCheckHeaderIdx0 = false;
      if (
        (nIdxLpStart == 0) && 
        (profStore_Clone.eprofCalcStore.bDontUseIdx0[nIdxCalcStore])) {
        
        nIdxLpStart += 1;
        bCheckHeaderIdx0 = true;
      }

      // Berechnungen fuer jeden einzelnen Graphen
      lStep = profStore_Clone.nMinutesPeriodLength * 60 * 1000;
      for (int nIdxGraph = 0; nIdxGraph < strArrName_ap.length; nIdxGraph++) {

        // Grafikbezeichnungen Modul
        strGraphName = strGraphNameMain + " (" + strArrName_ap[nIdxGraph] + ")";

        // Graphenbeschreibung
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        if (0 == nIdxGraph) {
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        }
        else {
          algGraph = new ALG_Graph(strGraphName, colGraph, false);  
        }

        // ab jetzt Filtern der Daten nach "bArrMpToUse_ap"
        vecVal_Tmp = null;
        lZstStartToSave = -1;
        bStartNewPart = false;
        // The running sum restarts for every graph, so each graph shows its own total.
        float fPreVal = 0.0f;
        for (int i = nIdxLpStart; i <= nIdxLpEnd; i++)
        {
          // Vor allem bei Wochenauswertungen immer mal wieder pruefen
          //  ob neuer Vektor benoetigt
          if ((bArrHeader[i]) || (i == nIdxLpStart) || (bStartNewPart))
          {            
            // Alle Daten bis zum Wechsel dem klassischen Graph zuweisen
            if (null != vecVal_Tmp) {
              algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
              lZstStartToSave = -1;
              bStartNewPart = false;  
            }
          
            // neuen Vektor anlegen
            vecVal_Tmp = new Vector();
          
              // Header-Bemerkung vielleicht einfuegen
            if (bCheckHeaderIdx0) {
              if ((bArrHeader[0]) && (0 == nIdxGraph)) {
                vecStatusTxt = 
                  buildAndAddStatusTxt(
                    lArrLpZst[0], strArrLpStatus[0], vecStatusTxt);
              }
              bCheckHeaderIdx0 = false;  
            }
          
              
            // Daten pruefen und Status-Bemerkung eruieren
            if ((bArrHeader[i]) && (0 == nIdxGraph)) {
              vecStatusTxt = 
                buildAndAddStatusTxt(
                  lArrLpZst[i], strArrLpStatus[i], vecStatusTxt);
            }
          }

          // Nur die Messgroessen sedimentieren, die auch gewollt oder ausgewaehlt sind
          if (bArrMpToUse_ap[i][nIdxGraph]) {
            // Aufsummieren in float-Genauigkeit
            float fVal;
            // Each float sum is passed through Float.toString before it is parsed as a double, so
            // the graph shows the float's short decimal form. For example, 0.1f widened directly
            // gives 0.10000000149011612, while the string route gives 0.1.
            fVal = fPreVal + 
              (float)profStore_Clone.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i];
            fPreVal = fVal;
            dblVal = Double.parseDouble(Float.toString(fVal));
            
            vecVal_Tmp.addElement(new Double(dblVal));
            if (-1 == lZstStartToSave) {
              lZstStartToSave = lArrLpZst[i];
            }
          }
          else {
            // Bei Gruppe 1 auch nicht dargestellte Werte mitsummieren
            if (1 == nGrp_ap) {
              // Group 1 keeps adding rows it does not show, so its next visible part continues
              // from the full total; other groups add only the rows they show. For values 1, 2, 3
              // with the middle row masked, group 1 shows 1 and 6, and other groups show 1 and 4.
              float fVal = 
                fPreVal + (float)profStore_Clone.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i];
              fPreVal = fVal;
            }     
            bStartNewPart = true;
          }

          // Checked for every row, so a masked row repeats the last shown sum. dblVal is not reset
          // between graphs.
          if (dblVal > dblMaxValue) {
            dblMaxValue = dblVal;  
          }
        }
        
        // Werte dem Graphen zuweisen, falls bis Dateneende nicht direkt
        //  nach Wechsel der Darstellungsweise gesteuert vorher noch nicht 
        //  erledigt
        if ((null != vecVal_Tmp) && (0 != vecVal_Tmp.size())) {
          algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
        }


        // Vektor fuer alle Graphen anlegen
        if (null == vecAllGraphs) {
          vecAllGraphs = new Vector();
        }

        // Graph hinzufuegen
        vecAllGraphs.addElement(algGraph);
      }
      
      // Endparameter
      dblMinValue = 0;
    
      lZstStart = lArrLpZst[nIdxLpStart];
      lZstEnd = lArrLpZst[nIdxLpEnd];
      
      if (bShowByDay) {
        strComment = strCommentName + " " + 
          "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
          ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + "]";      
      }
      else {
        if ((ECA_Tools.getHour(lZstEnd) == 0) &&
            (ECA_Tools.getMinute(lZstEnd) == 0) &&
            (ECA_Tools.getSecond(lZstEnd) == 0))           
        {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd-1, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd-1, "%D.%M.%y") + "]";
        }
        else {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd, "%D.%M.%y") + "]";      
        }
      }
      strUnit = profStore_Clone.eprofCalcStore.strArrUnit[nIdxCalcStore];  

      
    
      // Anzeigen
      showGraphic(
        vecAllGraphs, 
        objAxisParamsX,
        strUnit,
        dblMinValue,
        dblMaxValue,
        strGraphName,
        strComment,
        egoPanNat      
      );      

      // Infostring fuer Fehlerzusatzinformationen schieben
      setStatusText(vecStatusTxt);

      // "Drucken"-Funktion aktivieren
      PUB_Print.setEnabled(true);
    }
    catch (Exception e) {
      throw e;
    }
    
  }
  
  /**
   * Draws the per-period values of calc-store row channel*3+2, the same row the relative mode
   * sums, without summing them. The Y maximum is the row's stored maximum.
   */
  private void calcAndShow_EnergyPer( 
    int nMessgr_ap,
    boolean[][] bArrMpToUse_ap,
    String[] strArrName_ap) 
    throws Exception
  {
    // Hilfsmittel Grafiken
    String strGraphName = null, strUnit;
    String[] strArrLpStatus = null;
    double dblMinValue, dblMaxValue;
    Vector vecVal_Tmp = null;
    Vector vecStatusTxt = null;    
    String strComment = null; 
    Vector vecAllGraphs = null;
    ALG_Graph algGraph = null;
    long lZstStartToSave = 0, lStep;
    Color colGraph = null;
    String strCommentName = null;
    long l = -1;
    String strGraphNameMain = null;
    boolean bStartNewPart = false;
    long lArrLpZst[] = null;
    boolean bArrHeader[] = null;
    int nIdxLpStart, nIdxLpEnd, nCountDays, nIdxCalcStore;

    // Hilfsmittel Primaerdaten
    long lZST_From;
    long lZstStart, lZstEnd;
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX;
    boolean bShowByDay;
    
    boolean bCheckHeaderIdx0 = false;
    
    try {

      // Grafiksystem ermitteln
      EGO_Panel egoPanNat = egoDiag.getPanel();

      // Grafikbezeichnungen setzen
      strGraphNameMain = res.getString("STR_DLGPROFGRAF_ENERGIE_PERIOD");
      strGraphNameMain += " (" + resCosem.getString(ECOSEM_Finals.STR_ARR_MESSGROESSE[nMessgr_ap]) + ")";
      strCommentName = new String(strGraphNameMain);

      // Pruefen, ob gueltiger Zeitbereich angewaehlt
      nCountDays = 
        calcCountDays(nChooseDayFrom_Index, nChooseDayTo_Index, eprofDayStore);
      if (0 == nCountDays) {
        return;
      }
      if (1 == nCountDays) {
        bShowByDay = true;
      }
      else {
        bShowByDay = false;
      }

      // Cursor neu setzen
      setCursor(new Cursor(Cursor.WAIT_CURSOR));  

      // Berechnungen Zeitart
        // Zeit von Starttag mit 0:00
      lZST_From = 
        ECA_Tools.get0oClock(eprofDayStore.lArrDayZst[nChooseDayFrom_Index]);
      objAxisParamsX = calcAxisParamsX(nCountDays, lZST_From);

      // Primaerdaten fuer gewaehlte Messgroesse
        // Gesamten, abgetasteten Wertebereich durchsuchen
      nIdxLpStart = eprofDayStore.nArrIdxStart[nChooseDayFrom_Index];
      nIdxLpEnd = eprofDayStore.nArrIdxEnd[nChooseDayTo_Index];

      // Lastgangdatenteil und Verlaufsinfo holen
      lArrLpZst = (long[])profStore_Clone.vecProfile.elementAt(0);
      bArrHeader = (boolean[])profStore_Clone.vecProfile.elementAt(2);
      strArrLpStatus = (String[])profStore_Clone.vecProfile.elementAt(1);

      // "Periodenbehandlung" (Kepa)
      nIdxCalcStore = 
        nChooseMessgr_Index * 3 + 2;
      bCheckHeaderIdx0 = false;
      if (
        (nIdxLpStart == 0) && 
        (profStore_Clone.eprofCalcStore.bDontUseIdx0[nIdxCalcStore])) {
        
        nIdxLpStart += 1;
        bCheckHeaderIdx0 = true;
      }

      // Berechnungen fuer jeden einzelnen Graphen
      lStep = profStore_Clone.nMinutesPeriodLength * 60 * 1000;
      for (int nIdxGraph = 0; nIdxGraph < strArrName_ap.length; nIdxGraph++) {

        // Grafikbezeichnungen Modul
        strGraphName = strGraphNameMain + " (" + strArrName_ap[nIdxGraph] + ")";

        // Graphenbeschreibung
        colGraph = colTestArr[nIdxGraph % colTestArr.length];
        if (0 == nIdxGraph) {
          algGraph = new ALG_Graph(strGraphName, colGraph, true);
        }
        else {
          algGraph = new ALG_Graph(strGraphName, colGraph, false);  
        }

        // ab jetzt Filtern der Daten nach "bArrMpToUse_ap"
        vecVal_Tmp = null;
        lZstStartToSave = -1;
        bStartNewPart = false;
        for (int i = nIdxLpStart; i <= nIdxLpEnd; i++)
        {
          // Vor allem bei Wochenauswertungen immer mal wieder pruefen
          //  ob neuer Vektor benoetigt
          if ((bArrHeader[i]) || (i == nIdxLpStart) || (bStartNewPart))
          {            
            // Alle Daten bis zum Wechsel dem klassischen Graph zuweisen
            if (null != vecVal_Tmp) {
              algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
              lZstStartToSave = -1;
              bStartNewPart = false;  
            }
          
            // neuen Vektor anlegen
            vecVal_Tmp = new Vector();
          
            // Header-Bemerkung vielleicht einfuegen
            if (bCheckHeaderIdx0) {
              if ((bArrHeader[0]) && (0 == nIdxGraph)) {
                vecStatusTxt = 
                  buildAndAddStatusTxt(
                    lArrLpZst[0], strArrLpStatus[0], vecStatusTxt);
              }
              bCheckHeaderIdx0 = false;  
            }
          
              
            // Daten pruefen und Status-Bemerkung eruieren
            if ((bArrHeader[i]) && (0 == nIdxGraph)) {
              vecStatusTxt = 
                buildAndAddStatusTxt(
                  lArrLpZst[i], strArrLpStatus[i], vecStatusTxt);
            }
          }
        
          // Nur die Messgroessen sedimentieren, die auch gewollt 
          // oder ausgewaehlt sind
          if (bArrMpToUse_ap[i][nIdxGraph]) {
            vecVal_Tmp.addElement(
              new Double(profStore_Clone.eprofCalcStore.dbl2ArrMathProf[nIdxCalcStore][i]));
            if (-1 == lZstStartToSave) {
              lZstStartToSave = lArrLpZst[i];
            }
          }
          else {
            bStartNewPart = true;
          }
        }
        
        // Werte dem Graphen zuweisen, falls bis Dateneende nicht direkt
        //  nach Wechsel der Darstellungsweise gesteuert vorher noch nicht 
        //  erledigt
        if ((null != vecVal_Tmp) && (0 != vecVal_Tmp.size())) {
          algGraph.addValue(vecVal_Tmp, lZstStartToSave, lStep);
        }


        // Vektor fuer alle Graphen anlegen
        if (null == vecAllGraphs) {
          vecAllGraphs = new Vector();
        }

        // Graph hinzufuegen
        vecAllGraphs.addElement(algGraph);
      }

      // Endparameter
      dblMinValue = 0;
      dblMaxValue = 
        profStore_Clone.eprofCalcStore.dblArrMaxVal[nIdxCalcStore];    
      lZstStart = lArrLpZst[nIdxLpStart];
      lZstEnd = lArrLpZst[nIdxLpEnd];
      
      if (bShowByDay) {
        strComment = strCommentName + " " + 
          "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
          ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + "]";      
      }
      else {
        if ((ECA_Tools.getHour(lZstEnd) == 0) &&
            (ECA_Tools.getMinute(lZstEnd) == 0) &&
            (ECA_Tools.getSecond(lZstEnd) == 0))           
        {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd-1, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd-1, "%D.%M.%y") + "]";
        }
        else {
          strComment = strCommentName + " " + 
            "[" + ECA_Sprintf.toString(lZstStart, "%E") + ", " +        
            ECA_Sprintf.toString(lZstStart, "%D.%M.%y") + 
            " ... " + 
            ECA_Sprintf.toString(lZstEnd, "%E") + ", " +        
            ECA_Sprintf.toString(lZstEnd, "%D.%M.%y") + "]";      
        }
      }
      strUnit = profStore_Clone.eprofCalcStore.strArrUnit[nIdxCalcStore];  
    
      // Anzeigen
      showGraphic(
        vecAllGraphs, 
        objAxisParamsX,
        strUnit,
        dblMinValue,
        dblMaxValue,
        strGraphName,
        strComment,
        egoPanNat      
      );

      // Infostring fuer Fehlerzusatzinformationen schieben
      setStatusText(vecStatusTxt);

      // "Drucken"-Funktion aktivieren
      PUB_Print.setEnabled(true);
    }
    catch (Exception e) {
      throw e;
    }
    
  }
  
  /**
   * Chooses the X axis. One day runs from midnight to midnight with an hour format, 12 coarse and
   * 8 fine divisions. From 2 to 10 days it uses dates with one coarse division per day and 12 fine
   * ones. Beyond 10 days it uses dates with 1 fine division and coarse divisions described below.
   */
  private ALG_Dlg_Prof_Grafik_AxisParams calcAxisParamsX(
    int nCountDays_ap,
    long lZST_From_ap)
  {
    // Hilfsmittel
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX = 
      new ALG_Dlg_Prof_Grafik_AxisParams(); 
    int nDaysForAxisX;
    int i;
    
    // Berechnungen Zeitart
    if (nCountDays_ap > 1) {
        // Zeitformat Datum
      objAxisParamsX.strZeitFormat = "%D.%M.%y"; 
      objAxisParamsX.strAxisName = res.getString("STR_DLGPROFGRAF_DATUM");
    
        // Mehr als 10 Tage
      if (nCountDays_ap > 10) {
        // Ungerade Tagesanzahl auf gerade aufrunden
        if ((nCountDays_ap%2==1)) {
          // An odd day count is rounded up to an even one, and the axis then covers that many
          // days.
          nDaysForAxisX = (nCountDays_ap+1);
        }
        else {
          nDaysForAxisX =  nCountDays_ap;
        }
        // Groesster Teiler bis 10 als Grobskalierung
        for (i = 10; nDaysForAxisX % i != 0; i--) {}
        // The coarse count is the largest divisor of the even day count not above 10. For example,
        // 13 days become 14 with 7 divisions, 12 days give 6, and 20 give 10. An even count always
        // stops the search at 2 at the latest.
        objAxisParamsX.nSkalGrob = i;
        objAxisParamsX.nSkalFein = 1;
        objAxisParamsX.lStartZST = lZST_From_ap;
        objAxisParamsX.lEndZST = lZST_From_ap + nDaysForAxisX * L_ONEDAY_IN_MILLIS;
      }
      else {
        objAxisParamsX.nSkalGrob = nCountDays_ap;
        objAxisParamsX.nSkalFein = 12;
        objAxisParamsX.lStartZST = lZST_From_ap;
        objAxisParamsX.lEndZST = lZST_From_ap + nCountDays_ap * L_ONEDAY_IN_MILLIS;
      }
    }
    else {
        // Zeitformat Uhrzeit
      objAxisParamsX.strZeitFormat = "%h:%m"; 
      objAxisParamsX.strAxisName = res.getString("STR_DLGPROFGRAF_UHRZEIT");

      // For one day, 12 coarse divisions over 24 hours mark every two hours.
      objAxisParamsX.nSkalGrob = 12;
      objAxisParamsX.nSkalFein = 8;
      objAxisParamsX.lStartZST = ECA_Tools.get0oClock(lZST_From_ap);
      objAxisParamsX.lEndZST = objAxisParamsX.lStartZST + L_ONEDAY_IN_MILLIS;
    }
    
    return objAxisParamsX;
  }
  
  /**
   * Moves the graphs into the diagram root. It clears the old values, registers the mother graph
   * with setValues and every other graph with addValues, then sets axis parameters. Each further
   * part that hasData reports is added with the short addValues form and gets its own axis
   * parameters. The mother graph's name is passed as the Y alias of every graph, which works
   * because the calcAndShow_* methods make graph 0 the mother. Errors are shown in a dialog.
   */
  private void showGraphic(
    Vector vecAlgGraph_ap,
    ALG_Dlg_Prof_Grafik_AxisParams objAxisParamsX_ap,
    String strNameY_ap,
    double dblAxisMinY_ap,
    double dblAxisMaxY_ap,
    String strGraphName_ap,
    String strComment_ap,
    EGO_Panel egoPanNat_ap)
  {  
    // Hilfsmittel
    String strMotherGraph = null;
    ALG_Graph algGraph = null;
    double[] dblArr_WorkAround = null;
    long[] lArr_WorkAround = null;
  
    // With no graphs, the previous diagram stays as it is.
    if ((null == vecAlgGraph_ap) || (0 == vecAlgGraph_ap.size())) {
      return;
    }
    
    try {

      // Inhalt loeschen
      egoPanNat_ap.getRoot().clrValues();

      // Daten in Vector sortieren und Grafen anlegen
      for (int nIdxGraph = 0; nIdxGraph < vecAlgGraph_ap.size(); nIdxGraph++){
        // The name returned by toString() is the key under which the values are stored, so
        // setAxisParams finds them through it.
        algGraph = (ALG_Graph)vecAlgGraph_ap.elementAt(nIdxGraph);
      
        // Muttergraph neu setzen, weitere Graphen hinzufuegen
        if (algGraph.isMotherGraph()) {

          // Anlage des Diagrammes
          egoPanNat_ap.getRoot().setValues(   
            algGraph.toString(),
            1,
            algGraph.getPartData(), 
            false,
            strNameY_ap,
            "%02.2f",
            algGraph.getPartStartStartPlus1(),
            true, 
            objAxisParamsX_ap.strAxisName, 
            objAxisParamsX_ap.strZeitFormat);
        
          // Name des Graphen merken
          strMotherGraph = algGraph.toString();
        }  
        else {
          // Non-mother graphs are added to the mother's diagram. After the loop, setDrawing draws
          // everything at the current size of the drawing panel.
          egoPanNat_ap.getRoot().addValues(   
            algGraph.toString(),
            1,
            algGraph.getPartData(), 
            false,
            strNameY_ap,
            "%02.2f",
            algGraph.getPartStartStartPlus1(),
            true, 
            objAxisParamsX_ap.strAxisName, 
            objAxisParamsX_ap.strZeitFormat);
        }

        // Achsenparameter-Graphen initialisieren      
        setAxisParams(algGraph.toString(), egoPanNat_ap, 
          objAxisParamsX_ap.lStartZST,
          objAxisParamsX_ap.lEndZST,
          objAxisParamsX_ap.nSkalGrob,
          objAxisParamsX_ap.nSkalFein,
          dblAxisMinY_ap, 
          dblAxisMaxY_ap, 
          algGraph.getColorGraph(),
          EGO_Finals.WERTTYP_LISTAR, 
          EGO_Finals.MARKTYP_F_RECT,
          objAxisParamsX_ap.strAxisName, 
          strMotherGraph, 
          strComment_ap);

        // Detailgraphen anlegen  
        while (algGraph.hasData()) {

          // Anlegen
          egoPanNat_ap.getRoot().addValues(
            algGraph.toString(), 
            algGraph.getPartData(),            
            algGraph.getPartStartStartPlus1(), 
            algGraph.getColorGraph());

          // Achsenparameter-Feingraphen initialisieren
          setAxisParams(algGraph.toString(), egoPanNat_ap, 
            objAxisParamsX_ap.lStartZST,
            objAxisParamsX_ap.lEndZST,
            objAxisParamsX_ap.nSkalGrob,
            objAxisParamsX_ap.nSkalFein,
            dblAxisMinY_ap, 
            dblAxisMaxY_ap, 
            algGraph.getColorGraph(),
            EGO_Finals.WERTTYP_LISTAR, 
            EGO_Finals.MARKTYP_F_RECT,
            objAxisParamsX_ap.strAxisName, 
            strMotherGraph, 
            strComment_ap);
        }
      }

      // Gesamtdiagramm zeichnen
      egoPanNat_ap.getRoot().setDrawing(
        pnl_EgoPanel.getWidth(), pnl_EgoPanel.getHeight());
    }
    catch (Exception ex)
    {
      // Drawing errors are printed and shown, and are not passed to the caller.
      ex.printStackTrace();
      ESO_Dlg_ErrorMsg.showMessage(this, ex.getMessage(),
        res.getString("STR_DLGPROFGRAF_FEHLER") + "! " +
        res.getString("STR_DLGPROFGRAF_TITLE_GRAF_DARSTELLUNG"), -1, 0);  
    } 
    
    return;
  }

  /**
   * Configures channel 0 of the named value set: colour, graph and marker type, captions and a
   * fixed grid. The X limits are given in seconds. The Y axis gets 10 coarse and 2 fine divisions,
   * from the given minimum up to the maximum rounded by adjustMaxY.
   */
  private void setAxisParams(
    String strGraphName_ap,
    EGO_Panel egoPanNat_ap,
    long lMinX_ap,
    long lMaxX_ap,
    int nGrobSkalAnzX_ap,
    int nFeinSkalAnzX_ap,
    double dblMinY_ap,
    double dblMaxY_ap,
    Color colorGraph_ap,
    EGO_Graph egoGraph_ap,
    EGO_DotTyp egoDotTyp_ap,
    String strAliasName_X_ap, 
    String strAliasName_Y_ap,
    String strComment_ap) 
  {    
    try {
    
      // Values-Speichercontainer anfordern
      EGO_Values egoValues = egoPanNat_ap.getRoot().getValues(strGraphName_ap);
      egoValues.setColor(0, colorGraph_ap);
      egoValues.setGraphTyp(0, egoGraph_ap);
      egoValues.setMarkTyp(0, egoDotTyp_ap);
    
      // Achsen-Parameter eintragen
      egoValues.setStrPname(res.getString("STR_DLGPROFGRAF_ZEITRAUM")); 
      egoValues.setStrVname(strAliasName_Y_ap);
      egoValues.setStrPrem(strComment_ap); 
      egoValues.setGridAutoPlaces(false);
      egoValues.setFitPlaces(false);
      egoValues.setGridGrobPlaces(nGrobSkalAnzX_ap); 
      egoValues.setGridFeinPlaces(nFeinSkalAnzX_ap);
      long lZstTemp = lMinX_ap;
      // Milliseconds are divided by 1000, so a one-day span of 86400000 ms becomes 86400.
      egoValues.setMinPlace(lZstTemp / 1000);
      lZstTemp = lMaxX_ap;
      egoValues.setMaxPlace(lZstTemp / 1000);
      egoValues.setGridAutoValues(false);
      egoValues.setFitValues(false);
      // The Y grid is fixed rather than automatic, so the rounded maximum from adjustMaxY gives
      // even steps; 400 yields coarse lines every 40.
      egoValues.setGridGrobValues(10); 
      egoValues.setGridFeinValues(2);
      egoValues.setMinValue(dblMinY_ap);
      double dblMaxYAdjust;
      // Maximaler Y-Wert
      dblMaxYAdjust = adjustMaxY(dblMaxY_ap);
      egoValues.setMaxValue(dblMaxYAdjust);
    	  
    }
    catch (Exception e) {
      e.printStackTrace();
      ESO_Dlg_ErrorMsg.showMessage(this, 
        res.getString("STR_DLGPROFGRAF_ERR_SETAXISPARAMS") +"" + "\n" + e,
        res.getString("STR_DLGPROFGRAF_FEHLER"), 0, 0);  
    }  

    // Ende
    return;    
  }
  
  
  private int calcCountDays(
    int nIdxDayProf_Start_ap, 
    int nIdxDayProf_End_ap, 
    EPROF_DayStore eprofDayStore_ap)  
  {
    // Hilfsmittel
    long lStartZST, lEndZST;
    long lCompZST;
    int nCountDays_Res;
    int i;
    boolean bError;
    
    // Anzahl Tage berechnen
    if ((nIdxDayProf_End_ap + nChooseDayToIndex_Offset) == nIdxDayProf_Start_ap) {
      // When the end index plus nChooseDayToIndex_Offset equals the start, the result is 1 without
      // looking at the timestamps.
      return 1;  
    }
    else {
      lStartZST = eprofDayStore_ap.lArrDayZst[nIdxDayProf_Start_ap];
      lEndZST = eprofDayStore_ap.lArrDayZst[nIdxDayProf_End_ap];
      // An end day before the start day is rejected: COMBO_bis is reset to the start day, its
      // handler runs again and 0 tells the caller to stop.
      if (lStartZST > lEndZST) {
        ESO_Dlg_ErrorMsg.showMessage(this, 
          res.getString("STR_DLGPROFGRAF_ZIEL_HINTER_START") +"." + "\n" +
          res.getString("STR_DLGPROFGRAF_ZIEL_BERECH_NICHT_MOEGL") +"!",
          res.getString("STR_DLGPROFGRAF_HINWEIS"), 
          0, 1);        
        COMBO_bis.setSelectedIndex(nIdxDayProf_Start_ap - nChooseDayToIndex_Offset);
        COMBO_bis_actionPerformed(null);
        return 0;
      }
      else {
        // The count is getComplDays between the two day timestamps plus one, so the end day is
        // included.
        nCountDays_Res = ECA_Tools.getComplDays(lStartZST, lEndZST);
        nCountDays_Res ++;

        // Pruefung auf Ordnung von Starttagen
        bError = false;
        lCompZST = ECA_Tools.get0oClock(lStartZST);
        // Requires each selected day's midnight to be no earlier than the previous one. Midnights
        // on the 1st, 2nd and 1st fail at the third day, and the range is reset just like an end
        // before the start.
        for (i = nIdxDayProf_Start_ap; i <= nIdxDayProf_End_ap; i++) {
          if (
            ECA_Tools.get0oClock(
              eprofDayStore_ap.lArrDayZst[i]) < lCompZST) 
          {
            bError = true;
            break;
          }
          lCompZST = ECA_Tools.get0oClock(eprofDayStore_ap.lArrDayZst[i]);  
        }    
        if (bError) {
          ESO_Dlg_ErrorMsg.showMessage(this, 
            res.getString("STR_DLGPROFGRAF_GGF_DATUM_VERSTELL") +"." + "\n" +
            res.getString("STR_DLGPROFGRAF_ZIEL_BERECH_NICHT_MOEGL") +"!",
            res.getString("STR_DLGPROFGRAF_HINWEIS"),
            0, 1);        
          COMBO_bis.setSelectedIndex(nIdxDayProf_Start_ap - nChooseDayToIndex_Offset);
          COMBO_bis_actionPerformed(null);
          return 0;
        }
      }
      return nCountDays_Res;
    }
    
  }
  
  /**
   * Appends one status block to the vector, creating the vector when it is null. Each block is a
   * header line with a running number, date and time, followed by one "- " line for each status
   * string that EPROF_Status decodes from the raw status. The number is the vector size plus one,
   * so the blocks of one drawing are numbered 1, 2, 3 and so on.
   */
  private Vector buildAndAddStatusTxt(
    long lZst_ap,
    String strStatus_ap,
    Vector vecToAdd_ap)
    throws Exception
  {
    // Hilfsmittel
    String strRes = null;
    String[] strArrStatus = null;

    try {
      if (null == vecToAdd_ap) {
        vecToAdd_ap = new Vector();   
      }
      // Numbering is counted per vector, and each drawing starts with a null vector.
      int nInfoNr = vecToAdd_ap.size() + 1;
      strRes = "*** " + res.getString("STR_DLGPROFGRAF_STATUSINFO") +" " +
        res.getString("STR_DLGPROFGRAF_NR_DOT") +" " +
        nInfoNr + "  " +
        res.getString("STR_DLGPROFGRAF_AM") + "  " + 
        ECA_Sprintf.toString(lZst_ap, STR_FORMAT_DATE) + "  " +
        res.getString("STR_DLGPROFGRAF_UM") + "  " + 
        ECA_Sprintf.toString(lZst_ap, STR_FORMAT_TIME) + " " + 
        res.getString("STR_DLGPROFGRAF_UHR") + " ***" + "\r\n";
      strArrStatus = 
        EPROF_Status.getStatusStrings(
          strStatus_ap,
          ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte"));
      if ((null != strArrStatus) && (0 != strArrStatus.length)) {
        for (int i = 0; i < strArrStatus.length; i++) {
          strRes += "- " + strArrStatus[i] + "" + "\r\n";
        }
      }
      vecToAdd_ap.addElement(strRes);  
      return vecToAdd_ap;    
    }
    catch (Exception e) {
      throw e;
    }
    
  }
  
  /**
   * Joins the status blocks into the status area; null or empty input clears it.
   */
  private void setStatusText(Vector vecStatStr_ap)
  {
    // Hilfsmittel
    String strToShow = "";
    
    // Inhalt loeschen
    TXTAREA_Status.removeAll();

    // Text hervorfummeln
    if ((null != vecStatStr_ap) && (0 != vecStatStr_ap.size())) {
      for (int i = 0; i < vecStatStr_ap.size(); i++) {
        // Each block already ends with a line break, and the extra one leaves a blank line between
        // blocks.
        strToShow += (String)vecStatStr_ap.elementAt(i) + "" + "\r\n";  
      }
    }

    // Anzeigen
    TXTAREA_Status.setText(strToShow);  
    // Scrolls to the top so that the first block is visible.
    TXTAREA_Status.setCaretPosition(0);
    TXTAREA_Status.setEditable(false); 
  }
    
  /**
   * Rounds a maximum up to the next leading digit. It formats the value with one decimal, counts
   * the integer digits, increments the first digit and pads with zeros. For example, 347.2 becomes
   * 400.0, 95.5 becomes 100.0 (9+1 gives "10" plus one zero), 9.0 becomes 10.0, and 0.56,
   * formatted as 0.6, becomes 1.0. A maximum of 0 therefore gives an axis up to 1.
   */
  private double adjustMaxY(double dblIn) {
    String strMaxY;
    double dblResult;
    int j;
    int nTemp;
    String strTemp;
    Double [] dblObj1  = new Double[1]; 
    
    
    dblObj1[0]=new Double(dblIn);
    strMaxY = EMU_Tools.sprintf("%.1f", dblObj1);
    
    // j ends as the count of characters before the decimal point, which is the number of integer
    // digits for a positive value.
    for (j=0; strMaxY.charAt(j) != '.'; j++) {}  // j liefert die Position des Dezimalpunktes
    
    // Subtracting '0' from the character gives the value of the leading digit.
    nTemp = strMaxY.charAt(0) - '0';  // Manuelle Umwandlung Byte in Integer

    // With j integer digits, the result is the incremented digit followed by j-1 zeros.
    nTemp++; 
    strTemp = String.valueOf(nTemp);
    for (int k = 0; k < j-1; k++) {
      strTemp += "0";
    }
    strTemp += ".0";  // prakt. int -> float absolvieren
    strMaxY = strTemp;
    dblResult = Double.parseDouble(strMaxY);

    return dblResult;
  }

  /**
   * Cuts a value to its leading digit followed by zeros, using Double.toString: 347.2 becomes
   * 300.0 and 5.7 becomes 5.0.
   */
  private double adjustMinY(double dblIn) {
    String strMinY;
    double dblResult;
    int j;
    String strTemp;
    
    strMinY = Double.toString(dblIn);
    for (j=0; strMinY.charAt(j) != '.'; j++) {}  // j liefert die Position des Dezimalpunktes
        
    strTemp = String.valueOf(strMinY.charAt(0));
    for (int k = 0; k < j-1; k++) {
      strTemp += "0";
    }
    strTemp += ".0";  // prakt. int -> float absolvieren
    
    strMinY = strTemp;
    dblResult = Double.parseDouble(strMinY);

    return dblResult;
	    
  }  

  /**
   * Moves a single-day view forward by one day, unless the last day is already shown. COMBO_bis is
   * advanced with its listener detached, and then COMBO_von is set to the new absolute day, whose
   * handler rebuilds COMBO_bis and draws. Example: start = end = 3 with offset 3; COMBO_bis goes
   * from index 0 to 1, COMBO_von is set to 4, and because the stored end 3 is not after 4, the end
   * collapses to day 4.
   */
  private void showNextDay() {
	    
    if (COMBO_bis.getSelectedIndex() < COMBO_bis.getItemCount() - 1) {

      // Erhoehe "COMBO_bis"-Index
      COMBO_bis.removeActionListener(alComboBis);
      // The listener is detached so that this step alone does not draw.
      COMBO_bis.setSelectedIndex(COMBO_bis.getSelectedIndex() + 1);
      COMBO_bis.addActionListener(alComboBis);
      
      // Setze "COMBO_von"-Index            
      COMBO_von.setSelectedIndex(COMBO_bis.getSelectedIndex() + nChooseDayToIndex_Offset);
    }       
  }
  
  /**
   * Moves one day back while the start is not the first day. Setting COMBO_von runs its handler,
   * which rebuilds COMBO_bis from the new start. Setting COMBO_bis to index 0 then brings the end
   * to that start as well. Example: start = end = 4 becomes start 3, the kept end 4 is shown at
   * index 1, and the second step sets the end to 3.
   */
  private void showPrevDay() {
  
    if (COMBO_von.getSelectedIndex() > 0) {
            
      // Verringere "COMBO_von"-Index
      COMBO_von.setSelectedIndex(COMBO_von.getSelectedIndex() - 1);
            
      // Setze "COMBO_bis"-Index            
      COMBO_bis.setSelectedIndex(COMBO_von.getSelectedIndex() - nChooseDayToIndex_Offset);
    }
  }        
  
  /**
   * Back and next are offered only for a single-day view. Next is disabled at the last COMBO_bis
   * entry and back at the first COMBO_von entry. For a multi-day range, both are disabled and
   * their captions are emptied.
   */
  private void checkAndSetGraphikButtons() {
    
    // Buttons sperren/aktivieren        
    if (nChooseDayFrom_Index != nChooseDayTo_Index) {
      egoDiag.setButBackText("");
      egoDiag.setButNextText("");
      egoDiag.setButNextEnabled(false);
      egoDiag.setButBackEnabled(false);
    }
    else {
      egoDiag.setButBackText(res.getString("STR_DLGPROFGRAF_PREV_DAY"));
      egoDiag.setButNextText(res.getString("STR_DLGPROFGRAF_NEXT_DAY"));
      // The last COMBO_bis entry is always the profile's last day, because the combo lists every
      // day from the start onward.
      if (COMBO_bis.getSelectedIndex() == COMBO_bis.getItemCount() - 1) {
        egoDiag.setButNextEnabled(false);
      }
      else {
        egoDiag.setButNextEnabled(true);  
      }
      if (COMBO_von.getSelectedIndex() == 0) {
        egoDiag.setButBackEnabled(false);
      }
      else {
        egoDiag.setButBackEnabled(true);
      }
    }
  }  
  
  /**
   * Returns a new array holding the same values, so changes to the result do not touch the input.
   */
  private double[] getCopy(double[] dblIn) {
    
    // Hilfsmittel
    double[] dblArrResult = new double[dblIn.length];
    
    // Werte in Result kopieren
    for (int i = 0; i < dblIn.length; i++) {
      dblArrResult[i] = dblIn[i];
    }
    return dblArrResult;
  }


  // Wertaenderung auf der Benutzerschnittstelle
  void this_propertyChange(PropertyChangeEvent e) {
   
    // Back and next come from the diagram's document panel and page through single days.
    if (e.getPropertyName().equals( "EGO_Pnl_Doc_Back" )) {
      showPrevDay();       
    }           
    
    if (e.getPropertyName().equals( "EGO_Pnl_Doc_Next" )) {
      showNextDay();  
    }           
    
    // The diagram has finished drawing: the cursor saved by the data build is restored, and the
    // drawing panel replaces the wait or message panel.
    if (e.getPropertyName().equals( "EGO_PanNat_Done" )) {
      // Cursor setzen
      setCursor(cursorOld); 
      
      PNL_Grafik.removeAll();
      PNL_Grafik.add(pnl_EgoPanel);    
    }    

    // The table dialog has closed, so a new table may be opened.
    if (e.getPropertyName().equals( "STR_PCE_ALG_DLG_LASTG_TAB_CLOSE" )) {
      // Button wieder freigeben
      PUB_Table.setEnabled(true);    
    }
  }

}
