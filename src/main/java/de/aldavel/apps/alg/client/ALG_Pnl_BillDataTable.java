/*
 * Shows the billing data for the loaded load profile and tariff switching program, computes it
 * through a background loader, and prints it. Each time the panel is shown, this_ancestorAdded
 * checks that a load profile, a switching program and a valid billing period exist, fills the info
 * fields, puts a wait text in the centre and starts ALG_Thread_TStorageLoader. The loader gets the
 * one-element error array and the hidden PUB_ThreadDummy button. PUB_ThreadDummy_actionPerformed
 * then swaps the wait text for the tab pane and calls createTables, which builds one tab per
 * non-null ECOSEM table and keeps String copies of each table. PUB_Print_actionPerformed relies on
 * that order: it reads the timestamps formatted in this_ancestorAdded and the String arrays of the
 * selected tab, so it only works after a completed run.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.ecosem.ECOSEM_Table;
import de.pririria.pack.emet.ecosem.ECOSEM_TableKtxt;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.epr.EPR_ObjCmd;
import de.pririria.pack.epr.EPR_ObjLine;
import de.pririria.pack.epr.EPR_ObjStr;
import de.pririria.pack.epr.EPR_ObjTable;
import de.pririria.pack.epr.EPR_PageInfo;
import de.pririria.pack.epr.EPR_Print;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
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
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * Abrechnungstabellen für ein geladenes Lastprofil u. einen Auslesezeitraum berechnen
 */
public class ALG_Pnl_BillDataTable extends ESO_JPanel{

  
  // --- Interne Ressource-Bundles
  ResourceBundle res;
  /**
   * Taken from algKtxt.res_ini and used only for the print title; res supplies every other label
   * and message.
   */
  ResourceBundle res_Customer;      
  /**
   * Fixed bundle loaded once in jbInit and passed unchanged to every ECOSEM_Table call in
   * createTables.
   */
  ResourceBundle resCosem;

  // --- Tarifspeicher
  ETARIF_Store etarifStore;
  
  // --- Ladeprofil
  EPROF_Store eprofStore;
  
  // --- Array mit allen Daten der Energie - Tabelle (8.0)
  String[][] strArrDataEnergy; 
  /**
   * Filled by createTables from the energy table's header and read by the print handler when the
   * selected tab carries the energy title.
   */
  String[] strArrHeaderEnergy;
  
  // --- Arrays mit allen Daten der Maximumtabellen
  String[][] strArrDataMaximum_1; 
  /**
   * The three maximum header/data pairs belong to the tabs titled STR_PBDT_MAXIMUM, _2 and _3, in
   * that order, and are filled only when the matching ECOSEM table is non-null.
   */
  String[] strArrHeaderMaximum_1;
  String[][] strArrDataMaximum_2; 
  String[] strArrHeaderMaximum_2;
  String[][] strArrDataMaximum_3; 
  String[] strArrHeaderMaximum_3;

  // --- Arrays mit allen Daten der Energie - VorVorPeriode - Tabelle
  String[][] strArrDataEnergyVV; 
  String[] strArrHeaderEnergyVV;  

  // --- Arrays mit allen Daten der Maximumtabellen - VorVorPeriode - Tabelle
  String[][] strArrDataMaximumVV; 
  String[] strArrHeaderMaximumVV;  

  // --- Arrays mit allen Daten der Standard - Tabelle
  String[][] strArrDataStdData; 
  /**
   * The standard-data table is the only one the print handler prints whole instead of splitting it
   * into two-column tables.
   */
  String[] strArrHeaderStdData;  
  
  // --- Zugriffsobjekt zum Hauptprogramm
  ALG_MainKtxt algKtxt = null;  
  
  // --- Dient als eine Art Statusmeldung des Thread
  JButton PUB_ThreadDummy = new JButton();
  /**
   * One-element array handed to the loader thread; the completion handler treats a non-null
   * element 0 as an error message and skips building tables.
   */
  String[] strArrErrorLoadTStorage;
  
  // --- Flags und Variablen 
  boolean bDebug;
  
  // --- Layouts  
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  GridLayout gridLayout3 = new GridLayout();
  GridLayout gridLayout4 = new GridLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout1 = new BorderLayout();

  // --- Rahmenbeschriftungen
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  TitledBorder titledBorder6;  

  // --- Panels
  ESO_JPanel PNL_Daten_Info = new ESO_JPanel();
  ESO_JPanel PNL_SU_Quelle = new ESO_JPanel();
  ESO_JPanel PNL_SU_Signature = new ESO_JPanel();
  ESO_JPanel PNL_SU_Gueltig = new ESO_JPanel();
  ESO_JPanel PNL_LP_Quelle = new ESO_JPanel();
  ESO_JPanel PNL_LP_Signature = new ESO_JPanel();
  ESO_JPanel PNL_LP_Aufzeichnung = new ESO_JPanel();
  ESO_JPanel PNL_Bill_Zeitraum = new ESO_JPanel();
  ESO_JPanel PNL_Bill_PubKey = new ESO_JPanel();
  /**
   * Its CENTER slot holds either TXTAREA_Wait while the loader runs or TABPANE_TarifData
   * afterwards, never both, because each handler removes one before adding the other.
   */
  ESO_JPanel PNL_Daten_allg = new ESO_JPanel();
  ESO_JPanel PNL_Schaltprogramm = new ESO_JPanel();
  ESO_JPanel PNL_Lastgangquelle = new ESO_JPanel();
  ESO_JPanel PNL_Abrechnungszeitraum = new ESO_JPanel();
  /**
   * Holds the four visible buttons in FlowLayout order Grafik, Table, Export, Print, placed at the
   * panel's SOUTH edge.
   */
  ESO_JPanel PNL_Buttons = new ESO_JPanel();  
  
  // --- Platzhalter, falls kein Public-Key angezeigt wird
  ESO_JPanel PNL_Bill_Dummy = new ESO_JPanel();  
  
  // --- Feld aus Paneln für die Tarifdaten
  ESO_JPanel[] PNL_TarifData;
  
  // --- Arrays aus BorderLayouts für die Tarifdaten
  BorderLayout[] BLAYOUT_TarifData;
  
  // --- Array aus ScrollPane für die Tarifdaten
  JScrollPane[] SCROLL_TarifData;
  
  // --- Tabellen 
  JTable[] TBL_TarifData;
  
  // --- Registerkarten 
  JTabbedPane TABPANE_TarifData = new JTabbedPane();  
  
  // --- Buttons  
  JButton PUB_Print = new JButton();
  JButton PUB_Grafik = new JButton();
  JButton PUB_Export = new JButton();
  JButton PUB_Table = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Each info row pairs a 200 px wide label at WEST with a borderless, read-only text field at
   * CENTER, so the values line up in one column.
   */
  JTextField TF_SU_Quelle = new JTextField();
  JLabel LBL_SU_Quelle = new JLabel();
  BorderLayout borderLayout4 = new BorderLayout();
  JLabel LBL_SU_Signature = new JLabel();
  JTextField TF_SU_Signature = new JTextField();
  BorderLayout borderLayout5 = new BorderLayout();
  JLabel LBL_SU_Gueltig = new JLabel();
  JTextField TF_SU_Gueltig = new JTextField();
  BorderLayout borderLayout6 = new BorderLayout();
  JLabel LBL_LP_Quelle = new JLabel();
  JTextField TF_LP_Quelle = new JTextField();
  BorderLayout borderLayout7 = new BorderLayout();
  JLabel LBL_LP_Signature = new JLabel();
  JTextField TF_LP_Signature = new JTextField();
  BorderLayout borderLayout8 = new BorderLayout();
  JLabel LBL_LP_Aufzeichnung = new JLabel();
  JTextField TF_LP_Aufzeichnung = new JTextField();
  BorderLayout borderLayout9 = new BorderLayout();
  JLabel LBL_Bill_Zeitraum = new JLabel();
  JTextField TF_Bill_Zeitraum = new JTextField();
  BorderLayout borderLayout10 = new BorderLayout();
  JLabel LBL_Bill_PubKey = new JLabel();
  /**
   * Filled with the hex string of the TLZ public key, or cleared to "", on every activation of the
   * panel.
   */
  JTextField TF_Bill_PubKey = new JTextField();
    
  // --- Textbereiche
  JTextArea TXTAREA_Wait = new JTextArea();   
  
  // --- Dialog: Grafische Auswertung
  ALG_Dlg_Prof_Grafik dlgProfGrafik = null;

  // --- Dialog: Lastgangtabelle
  ALG_Dlg_Lastgang_Tabelle dlgProfTable;    

  // --------------------------------------------------------------------------
  // ------------------------------------------------------------------  Const
  // --------------------------------------------------------------------------
  
  // --- Zeitstempel - Format
  private final String STR_ZSTFORMAT = "%D.%M.%Y , %h:%m:%s";  
  
  // --- Formatierte Zeitpunkte für den Druck
  private String strZstLp_Start = null;
  /**
   * These six fields start null and are set only by this_ancestorAdded; the print handler inserts
   * them as text, so printing before a full activation prints the null values.
   */
  private String strZstLp_End = null;
  
  /**
   * Validity range of the switching program after the fallback to recording or billing times
   * described in this_ancestorAdded.
   */
  private String strZstSu_Start = null;
  private String strZstSu_End = null;  

  /**
   * Billing period bounds, set only when both billing timestamps are valid.
   */
  private String strZstBill_Start = null;
  private String strZstBill_End = null;
  
  
  // --------------------------------------------------------------------------
  // ------------------------------------------------------------------ C'TOR
  // --------------------------------------------------------------------------
  
  /**
   * Ctor
   * @param algKtxt_ap
   */
  public ALG_Pnl_BillDataTable( ALG_MainKtxt algKtxt_ap ){
    // Any exception from jbInit is only printed, so the panel can exist with part of its
    // components or bundles uninitialised.
    try{
      // --- Referenzierungen
      algKtxt = algKtxt_ap;
      // algKtxt must be assigned first because jbInit reads res_na, res_ini, bShowSignature and
      // emuDlgHelp from it.
      jbInit();
    }catch( Exception ex ){
      ex.printStackTrace();
    }    
  }
  
  
  // --------------------------------------------------------------------------
  // ------------------------------------------------------------------  init
  // --------------------------------------------------------------------------  
  
  private void jbInit() throws Exception{
    
    // --- Flags
    bDebug = false;    
    
    // --- Sprachinformationen lesen
    res = algKtxt.res_na;
    // Both bundles are read again on each activation, so this assignment only serves the
    // construction-time labels.
    res_Customer = algKtxt.res_ini;
    // ResourceBundle.getBundle throws MissingResourceException when the bundle is absent; the
    // constructor's catch then stops the rest of jbInit.
    resCosem = ResourceBundle.getBundle( "de/pririria/pack/emet/ecosem/ECOSEM_Texte" );
    
    // --- Rahmenbeschriftungen auf System-Texte setzen
    titledBorder4 = new TitledBorder( BorderFactory.createEtchedBorder(
                    Color.white,new Color( 134, 134, 134 ) ), res.getString("STR_PBDT_TARIF_SCHALTPROGRAMM") );
    titledBorder5 = new TitledBorder( BorderFactory.createEtchedBorder(
                    Color.white,new Color( 134, 134, 134 ) ), res.getString("STR_PBDT_LASTGANGQUELLE") );
    titledBorder6 = new TitledBorder( BorderFactory.createEtchedBorder(
                    Color.white,new Color( 134, 134, 134 ) ), res.getString("STR_PBDT_ABRECHNUNGSDATEN") );
    
    // --- Layouts
    this.setLayout(borderLayout1);
    // The panel itself uses BorderLayout: PNL_Daten_allg fills CENTER and the button bar sits at
    // SOUTH.
    PNL_Daten_allg.setLayout(borderLayout2);
    PNL_Daten_allg.setBorder(BorderFactory.createEtchedBorder());
    PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
    PNL_Buttons.setLayout(flowLayout1);
    PNL_Daten_Info.setLayout(gridLayout1);
    // The three titled groups stack vertically inside PNL_Daten_Info: switching program, load
    // profile source, billing data.
    PNL_Abrechnungszeitraum.setBorder(titledBorder6);
    PNL_Abrechnungszeitraum.setLayout(gridLayout4);
    PNL_Lastgangquelle.setBorder(titledBorder5);
    PNL_Lastgangquelle.setLayout(gridLayout2);
    PNL_Schaltprogramm.setLayout(gridLayout3);
    PNL_Schaltprogramm.setBorder(titledBorder4);
    
    // --- Buttons
    PUB_Print.setText( ESO_Ui_Controller.getStrButPrint() );
    PUB_Print.addActionListener(new ALG_Pnl_BillDataTable_PUB_Print_actionAdapter(this));
    PUB_Grafik.setText( res.getString("STR_PBDT_GRAFIK") );
    PUB_Grafik.addActionListener(new ALG_Pnl_BillDataTable_PUB_Grafik_actionAdapter(this));
    // Only Grafik starts disabled; the other three are enabled at construction and are disabled on
    // the first activation until tables exist.
    PUB_Grafik.setEnabled(false);
    PUB_Export.setText( res.getString("STR_PBDT_EXPORT") );
    PUB_Export.addActionListener(new ALG_Pnl_BillDataTable_PUB_Export_actionAdapter(this));
    PUB_Table.setText( res.getString("STR_PBDT_TABLE") );
    PUB_Table.addActionListener(new ALG_Pnl_BillDataTable_PUB_Table_actionAdapter(this));
    
    // --- Listener
    this.addAncestorListener(new ALG_Pnl_BillDataTable_this_ancestorAdapter(this));
    
    // --- Layout-Parameter
    gridLayout1.setRows(3);
    // Every group grid has three rows and one column, so a group that receives fewer than three
    // children keeps an empty row instead of stretching.
    gridLayout1.setColumns(1);
    gridLayout3.setRows(3);
    gridLayout3.setColumns(1);
    gridLayout2.setRows(3);
    gridLayout2.setColumns(1);
    gridLayout4.setRows(3);
    gridLayout4.setColumns(1);
    
    // --- Thread
    PUB_ThreadDummy.addActionListener(new ALG_Pnl_BillDataTable_PUB_ThreadDummy_actionAdapter(this));
    
    // --- Informationen zum Tarifschaltprogramm
    PNL_SU_Quelle.setLayout(borderLayout3);
    // The fixed 200 px preferred width keeps all label columns the same width across the groups.
    LBL_SU_Quelle.setPreferredSize(new Dimension(200, 17));
    LBL_SU_Quelle.setText( res.getString("STR_PBDT_QUELLE") + ": ");
    // A null border and setEditable(false) make the fields look like plain text while still
    // allowing the user to select and copy the value.
    TF_SU_Quelle.setBorder(null);
    TF_SU_Quelle.setEditable(false);
    PNL_SU_Signature.setLayout(borderLayout4);
    LBL_SU_Signature.setText( res.getString("STR_PBDT_SIGNATUR") + ": ");
    LBL_SU_Signature.setPreferredSize(new Dimension(200, 17));
    LBL_SU_Signature.setToolTipText("");
    TF_SU_Signature.setBorder(null);
    TF_SU_Signature.setEditable(false);
    PNL_SU_Gueltig.setLayout(borderLayout5);
    LBL_SU_Gueltig.setPreferredSize(new Dimension(200, 17));
    LBL_SU_Gueltig.setText( res.getString("STR_PBDT_GUELTIGKEITSBEREICH") + ": ");
    TF_SU_Gueltig.setBorder(null);
    TF_SU_Gueltig.setEditable(false);

    // --- Informationen zum Lastgang
    PNL_LP_Quelle.setLayout(borderLayout6);
    LBL_LP_Quelle.setPreferredSize(new Dimension(200, 17));
    LBL_LP_Quelle.setText( res.getString("STR_PBDT_QUELLE") + ":" );
    TF_LP_Quelle.setBorder(null);
    TF_LP_Quelle.setEditable(false);
    PNL_LP_Signature.setLayout(borderLayout7);
    LBL_LP_Signature.setPreferredSize(new Dimension(200, 17));
    LBL_LP_Signature.setText( res.getString("STR_PBDT_SIGNATUR") + ":" );
    TF_LP_Signature.setBorder(null);
    TF_LP_Signature.setEditable(false);
    PNL_LP_Aufzeichnung.setLayout(borderLayout8);
    LBL_LP_Aufzeichnung.setPreferredSize(new Dimension(200, 17));
    LBL_LP_Aufzeichnung.setText( res.getString("STR_PBDT_AUFZEICHNUNGSZEITRAUM") + ":" );
    TF_LP_Aufzeichnung.setBorder(null);
    TF_LP_Aufzeichnung.setEditable(false);
    PNL_Bill_Zeitraum.setLayout(borderLayout9);
    LBL_Bill_Zeitraum.setPreferredSize(new Dimension(200, 17));
    LBL_Bill_Zeitraum.setText( res.getString("STR_PBDT_ABRECHNUNGSZEITRAUM") + ":" );
    TF_Bill_Zeitraum.setBorder(null);
    TF_Bill_Zeitraum.setEditable(false);
    PNL_Bill_PubKey.setLayout(borderLayout10);
    LBL_Bill_PubKey.setPreferredSize(new Dimension(200, 17));
    LBL_Bill_PubKey.setText( res.getString("STR_PBDT_PUBLIC_KEY") + ":" );
    TF_Bill_PubKey.setBorder(null);
    TF_Bill_PubKey.setEditable(false);
    
    // --- Komponenten einfügen
    add(PNL_Daten_allg, BorderLayout.CENTER);
    PNL_Daten_allg.add(PNL_Daten_Info,  BorderLayout.NORTH);
    PNL_Daten_Info.add(PNL_Schaltprogramm, null);
    PNL_Schaltprogramm.add(PNL_SU_Quelle, null);
    PNL_SU_Quelle.add(TF_SU_Quelle, BorderLayout.CENTER);
    PNL_SU_Quelle.add(LBL_SU_Quelle, BorderLayout.WEST);

    // With signatures hidden, the switching-program grid holds only source and validity, leaving
    // its third row empty.
    if(algKtxt.bShowSignature)
      PNL_Schaltprogramm.add(PNL_SU_Signature, null);
    
    // The signature label and field are assembled even when the row is not shown, so the later
    // setText calls work either way.
    PNL_SU_Signature.add(LBL_SU_Signature, BorderLayout.WEST);
    PNL_SU_Signature.add(TF_SU_Signature, BorderLayout.CENTER);
    PNL_Schaltprogramm.add(PNL_SU_Gueltig, null);
    PNL_SU_Gueltig.add(LBL_SU_Gueltig, BorderLayout.WEST);
    PNL_SU_Gueltig.add(TF_SU_Gueltig, BorderLayout.CENTER);
    PNL_Daten_Info.add(PNL_Lastgangquelle, null);
    PNL_Lastgangquelle.add(PNL_LP_Quelle, null);
    PNL_LP_Quelle.add(LBL_LP_Quelle, BorderLayout.WEST);
    PNL_LP_Quelle.add(TF_LP_Quelle, BorderLayout.CENTER);

    if(algKtxt.bShowSignature)
      PNL_Lastgangquelle.add(PNL_LP_Signature, null);
    
    PNL_LP_Signature.add(LBL_LP_Signature, BorderLayout.WEST);
    PNL_LP_Signature.add(TF_LP_Signature, BorderLayout.CENTER);
    PNL_Lastgangquelle.add(PNL_LP_Aufzeichnung, null);
    PNL_LP_Aufzeichnung.add(LBL_LP_Aufzeichnung, BorderLayout.WEST);
    PNL_LP_Aufzeichnung.add(TF_LP_Aufzeichnung, BorderLayout.CENTER);
    // The billing group is added empty here; its rows are inserted in this_ancestorAdded depending
    // on whether the profile is TLZ.
    PNL_Daten_Info.add(PNL_Abrechnungszeitraum, null);
    PNL_Bill_PubKey.add(LBL_Bill_PubKey, BorderLayout.WEST);
    PNL_Bill_PubKey.add(TF_Bill_PubKey, BorderLayout.CENTER);
    // Starts empty; filled with the hex key only for TLZ profiles.
    TF_Bill_PubKey.setText("");
    PNL_Bill_Zeitraum.add(LBL_Bill_Zeitraum, BorderLayout.WEST);
    PNL_Bill_Zeitraum.add(TF_Bill_Zeitraum, BorderLayout.CENTER); 
    // The button bar is added to the panel itself, outside PNL_Daten_allg, so it stays visible
    // while the wait text or tables change.
    this.add(PNL_Buttons,  BorderLayout.SOUTH);
    PNL_Buttons.add(PUB_Grafik, null);
    PNL_Buttons.add(PUB_Table, null);
    PNL_Buttons.add(PUB_Export, null);
    PNL_Buttons.add(PUB_Print, null);
    
    // --- Tarifobjekt erzeugen
    etarifStore = new ETARIF_Store();
    
    // --- VV-String-Arrays zurücksetzen
    strArrDataEnergyVV = null;
    strArrHeaderEnergyVV = null;
    strArrDataMaximumVV = null;
    strArrHeaderMaximumVV = null;
    
    // --- Thread
    strArrErrorLoadTStorage = new String[1];
    // Null in element 0 means no error; only the loader thread is expected to write into this
    // slot.
    strArrErrorLoadTStorage[0] = null;    
    
    // --- Hilfe
    super.setKeyBinding( "F1", new AbstractAction(){
      // F1 opens the page for this panel only if the main context holds a help dialog; otherwise
      // the key does nothing.
      public void actionPerformed( ActionEvent e ){              
        if( algKtxt.emuDlgHelp != null )
          algKtxt.emuDlgHelp.showHelp( "STR_HLP_ALG_Pnl_BillDataTable" );
      }
    });
    
  }


  // --------------------------------------------------------------------------
  // ---------------------------------------------------------  Listener-Ressources
  // --------------------------------------------------------------------------

  /**
   * Beim Aktivieren werden die Daten angezeigt und der Lade-Thread gestartet
   * @param e
   */
  void this_ancestorAdded(AncestorEvent e)
  {

    // --- Sprachinformationen lesen
    res = algKtxt.res_na;
    // Re-reading the bundles on each activation lets labels built below follow a language change
    // made elsewhere in the program.
    res_Customer = algKtxt.res_ini;
    
    // --- Array mit Zeiten
    long[] lArrZst = (long[])null;
    
    // --- Array mit SI-Werten
    long[] lArrSi = (long[])null;    
    
    // --- Mauszeiger auf Standard
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));    
    // Resets a wait cursor that a previous, interrupted run may have left on the panel or the wait
    // text.
    if( null != this.TXTAREA_Wait  )
      this.TXTAREA_Wait.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    
    // --- String-Array
    strArrDataEnergyVV = null;
    // Cleared on every activation, just as in jbInit.
    strArrHeaderEnergyVV = null;
    strArrDataMaximumVV = null;
    strArrHeaderMaximumVV = null; 
    
    // --- Tabellen aus TP entfernen
    TABPANE_TarifData.removeAll();
    
    // --- Buttons sperren
    this.PUB_Print.setEnabled(false);
    // All actions stay disabled until the completion handler has built at least one tab.
    this.PUB_Grafik.setEnabled(false);
    this.PUB_Export.setEnabled(false);
    this.PUB_Table.setEnabled(false);    
    
      // --- Ladeprofil geladen ?
      if((null == algKtxt.clKtxt.strLoadProf) || (null == algKtxt.clKtxt.objLoadProf) ){
        
        // No profile name or object: the reason is appended to the recording label, shown in a
        // dialog, and the method returns before eprofStore is set or a thread starts.
        LBL_LP_Aufzeichnung.setText( 
          res.getString("STR_PBDT_AUFZEICHNUNGSZEITRAUM") + 
          ": " + 
          res.getString("STR_PBDT_KEIN_LASTGANG_VORHANDEN") + 
          "!" );
    
          ESO_Dlg_ErrorMsg.showError(this, 
                                 res.getString("STR_PBDT_KEIN_LASTGANG_VORHANDEN") + "!",
                  res.getString("STR_PBDT_FEHLER"));
          
          PUB_Print.setEnabled(false);
          PUB_Grafik.setEnabled(false);
          PUB_Export.setEnabled(false);
          PUB_Table.setEnabled(false); 
          
          // eprofStore keeps its previous value here, so createTables must not run without a later
          // successful activation.
          return;
          
        }

    // --- Lastgang
    eprofStore = algKtxt.clKtxt.objLoadProf;
    // Stored in a field because createTables reads it later, on the completion event, to get the
    // TLZ time and SI arrays.
    LBL_LP_Aufzeichnung.setText( res.getString("STR_PBDT_AUFZEICHNUNGSZEITRAUM") + ":" );
      
      // --- Evtl. Zeit/SI-Liste aus ProfilStore ziehen (TLZ)
    if( eprofStore.bIsTlz ){
        
        // --- TLZ-Werte aus ProfStore
        lArrZst = (long[])eprofStore.vecProfile.elementAt(0); 
        // For TLZ profiles element 0 of vecProfile holds the timestamps and element 0 of
        // vecTLZSpecial the SI values, index-aligned; getSiAsString pairs them by index.
        lArrSi  = (long[])eprofStore.vecTLZSpecial.elementAt(0);
        
    }
    
    // --- Hole Dateinamen des Ladeprofils
    TF_LP_Quelle.setText(algKtxt.clKtxt.strLoadProf);
    
    // --- Evtl. Server-Id und Datenbeschaffung anzeigen
    if(eprofStore.bIsTlz) {
      
      // Server id appended in hex after five spaces, only when the profile carries one.
      if( eprofStore.byArrTlzServerId != null )
        TF_LP_Quelle.setText(TF_LP_Quelle.getText() + "     " + res.getString("STR_PBDT_SERVER_ID") + ": "
                             + EAO_String.toHexString(eprofStore.byArrTlzServerId));
      
      // The readout time is shown as the raw long from getLTimestamp followed by the SI label, not
      // through STR_ZSTFORMAT.
      if( null != eprofStore.eaoTsReadOutTime )
        TF_LP_Quelle.setText(TF_LP_Quelle.getText() + "     " + res.getString("STR_PBDT_DATENBESCHAFFUNG") + ": "
                             + eprofStore.eaoTsReadOutTime.getLTimestamp() + " (" +
                             res.getString("STR_PBDT_SI") + ")");
      
    }
    
    // --- Signatur
    TF_LP_Signature.setText(eprofStore.strProfSignature);
    
    // --- Start-Zeitpunkt
    String strDaTiStart = null;
    // -1 stands for an unknown start; the dashed placeholder keeps the column width of a formatted
    // timestamp.
    if( -1 != eprofStore.lZstStart )
      strDaTiStart = ECA_Sprintf.toString( eprofStore.lZstStart, STR_ZSTFORMAT );
    else
      strDaTiStart = "--.--.-- , --:--:--";
    // Kept for the print handler so the printout shows exactly the text shown on screen.
    strZstLp_Start = strDaTiStart;
    
    // --- Ende-Zeitpunkt
    String strDaTiEnd = null;
    if( -1 != eprofStore.lZstEnd )
      strDaTiEnd = ECA_Sprintf.toString( eprofStore.lZstEnd, STR_ZSTFORMAT );
    else
      strDaTiEnd = "--.--.-- , --:--:--";
    strZstLp_End = strDaTiEnd;
    
    // Text is start, SI suffix, the localized "bis", end, SI suffix; for non-TLZ profiles
    // getSiAsString returns "" and only the double spaces remain.
    TF_LP_Aufzeichnung.setText( strDaTiStart + "  " + 
                getSiAsString(eprofStore.lZstStart, lArrZst, lArrSi) + "  " +
                res.getString("STR_PBDT_BIS") + "  " +
                                strDaTiEnd + "  " +
                getSiAsString(eprofStore.lZstEnd, lArrZst, lArrSi) );
    
    // --- Abrechungszeitraum --------------------------------------------------
    
    PNL_Abrechnungszeitraum.removeAll();
    
    // Cleared first so a non-TLZ profile never shows the key of a previously loaded TLZ profile.
    this.TF_Bill_PubKey.setText("");    
    // --- Falls TLZ ... 
    if( algKtxt.clKtxt.objLoadProf.bIsTlz ){
      
      // --- ggf. PK anzeigen
      if(algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey != null )
        this.TF_Bill_PubKey.setText( EAO_String.toHexString(algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey) );
      
      // --- ... den Public-Key einfügen
      PNL_Abrechnungszeitraum.add( PNL_Bill_PubKey, null);
      
    }
    // --- sonst einen leeren Dummy
    else PNL_Abrechnungszeitraum.add( PNL_Bill_Dummy, null);
    
    // --- Abrechnungszeitraum einfügen
    PNL_Abrechnungszeitraum.add( PNL_Bill_Zeitraum, null);
    // Repaint after the child change so the rebuilt group shows at once.
    PNL_Abrechnungszeitraum.repaint();
      
      // --- Tarifschaltprogramm vorhanden 
       if( null != algKtxt.clKtxt.strCalendar && 
           null != algKtxt.clKtxt.objCalendar ){
         
           
        // --- T-Schaltprogramm
        TF_SU_Quelle.setText( algKtxt.clKtxt.strCalendar );
        // Resets the label in case an earlier run appended the "not loaded" notice to it.
        LBL_SU_Gueltig.setText( res.getString("STR_PBDT_GUELTIGKEITSBEREICH") + ": ");

        // --- Signatur
        TF_SU_Signature.setText( algKtxt.clKtxt.objCalendar.strSignature );
        
        // --- Gültigkeitszeitraum der Tarifschaltung. Ist dieser auf -1 gesetzt,
        // --- wird auf den Aufzeichnungs- bzw. Abrechnungszeitraum zurückgegriffen.
        
        // --- Gültig von
        String strDaTiStart1 = null;
        // Fallback chain for the start: the program's own lSuStart, else the recording start, else
        // the billing start; -1 marks an unset value at each level.
        if( -1 != algKtxt.clKtxt.objCalendar.lSuStart )
          strDaTiStart1 = ECA_Sprintf.toString( algKtxt.clKtxt.objCalendar.lSuStart, STR_ZSTFORMAT );
        else if(-1 != eprofStore.lZstStart )
          strDaTiStart1 = ECA_Sprintf.toString( eprofStore.lZstStart, STR_ZSTFORMAT );
        else
          strDaTiStart1 = ECA_Sprintf.toString( algKtxt.clKtxt.eaoTsBillStart.getLTimestamp(), STR_ZSTFORMAT );
        // The print handler uses this string, not its own recomputed lSuStart.
        strZstSu_Start = strDaTiStart1;
        
        // --- Gültig bis
        String strDaTiEnd1 = null;
        // Same fallback chain for the end: lSuStop, then recording end, then billing end.
        if( -1 != algKtxt.clKtxt.objCalendar.lSuStop )
          strDaTiEnd1 = ECA_Sprintf.toString( algKtxt.clKtxt.objCalendar.lSuStop, STR_ZSTFORMAT );
        else if(-1 != eprofStore.lZstEnd )
          strDaTiEnd1 = ECA_Sprintf.toString( eprofStore.lZstEnd, STR_ZSTFORMAT );
        else
          strDaTiEnd1 = ECA_Sprintf.toString( algKtxt.clKtxt.eaoTsBillEnd.getLTimestamp(), STR_ZSTFORMAT );
        strZstSu_End = strDaTiEnd1;
        
        // No SI suffix here, unlike the recording and billing rows.
        TF_SU_Gueltig.setText( strDaTiStart1 + "  " +
                               res.getString("STR_PBDT_BIS") + "  " +
                               strDaTiEnd1 );
       }
       else{
         
        // Without a switching program the notice goes on the validity label, an error dialog
        // appears, the buttons stay disabled and no thread starts.
        LBL_SU_Gueltig.setText(res.getString("STR_PBDT_GUELTIGKEITSBEREICH") + ": " + 
                       res.getString("STR_PBDT_KEIN_T_SCHALTPRG_GELADEN"));
        
        ESO_Dlg_ErrorMsg.showError(this, 
                                 res.getString("STR_PBDT_KEIN_T_SCHALTPRG_GELADEN") + "!",
                                 res.getString("STR_PBDT_FEHLER"));
        
        PUB_Print.setEnabled(false);
        PUB_Grafik.setEnabled(false);
        PUB_Export.setEnabled(false);
        PUB_Table.setEnabled(false);         
        
        return;
        
      }
    
    // --- ggf. Abrechungszeitraum anzeigen TF_Bill_Zeitraum
    if( EAO_Timestamp.isValid( algKtxt.clKtxt.eaoTsBillStart ) &&
        EAO_Timestamp.isValid( algKtxt.clKtxt.eaoTsBillEnd ) ){
      
      strDaTiStart = ECA_Sprintf.toString( algKtxt.clKtxt.eaoTsBillStart.getLTimestamp(), STR_ZSTFORMAT );
      strDaTiEnd   = ECA_Sprintf.toString( algKtxt.clKtxt.eaoTsBillEnd.getLTimestamp(), STR_ZSTFORMAT );
      
      LBL_Bill_Zeitraum.setText( res.getString("STR_PBDT_ABRECHNUNGSZEITRAUM") + ":" );
      // Stored only on this branch, so the billing strings keep the values of the last valid run
      // when this check fails.
      strZstBill_Start = strDaTiStart;
      strZstBill_End   = strDaTiEnd;
      
      // Same layout as the recording row; the SI suffixes appear only when a billing timestamp
      // exactly matches an entry of the TLZ time array.
      TF_Bill_Zeitraum.setText( strDaTiStart + "  " +
                            getSiAsString(algKtxt.clKtxt.eaoTsBillStart.getLTimestamp(), lArrZst, lArrSi)  + "  " +
                                res.getString("STR_PBDT_BIS") + "  " + 
                            strDaTiEnd + "  " +
                            getSiAsString(algKtxt.clKtxt.eaoTsBillEnd.getLTimestamp(), lArrZst, lArrSi) );
    }
    else{
      
      // The notice is appended to the label text, matching the other missing-input cases.
      LBL_Bill_Zeitraum.setText( res.getString("STR_PBDT_ABRECHNUNGSZEITRAUM") + ": " +
                       res.getString("STR_PBDT_KEIN_ABR_ZEITRAUM_ANGEGEBEN") );
    
        // Without two valid billing timestamps, no calculation starts. The notice is shown on the
        // billing period label, and the buttons stay disabled.
        ESO_Dlg_ErrorMsg.showError(this, 
                               res.getString("STR_PBDT_KEIN_ABR_ZEITRAUM_ANGEGEBEN") + "!",
                res.getString("STR_PBDT_FEHLER"));
        
        PUB_Print.setEnabled(false);
        PUB_Grafik.setEnabled(false);
        PUB_Export.setEnabled(false);
        PUB_Table.setEnabled(false);         
        
        // Returning here leaves the wait text off and the previous tab pane already removed by
        // removeAll.
        return;
    }
    
    // --- Wartehinweis setzen
    TXTAREA_Wait.setText( "\r\n" + 
                          res.getString("STR_PBDT_DATEN_WERDEN_BEARBEITET")  + 
                          ". " + res.getString("STR_PBDT_BITTE_WARTEN") + " ..." ); 
    
    // --- Tabellen aus PNL_Daten_allg entfernen
    try{
      
      // Takes the previous run's tab pane out of CENTER so the wait text can replace it; the catch
      // ignores any failure of this removal.
      PNL_Daten_allg.remove(this.TABPANE_TarifData);
      
    }
    catch( Exception exe ){}
    
    // --- Wartehinweis einfügen
    PNL_Daten_allg.add(TXTAREA_Wait,  BorderLayout.CENTER);
    
    
    // --- Alle Komponenten müssen gezeichnet werden ...
    try{
      
      // Any InterruptedException from the short sleep is ignored.
      Thread.sleep(1);
      
    }catch( Exception exe ){}    
    
    // --- Mauszeiger auf Stundenglas
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // The completion handler resets both cursors to default, on success and on error.
    if( null != this.TXTAREA_Wait  )
      this.TXTAREA_Wait.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    
    // --- Statuszeile
    this.firePropertyChange( "Buttons disablen", null, null );    
    
    // --- Thread starten
    new ALG_Thread_TStorageLoader( algKtxt, strArrErrorLoadTStorage, PUB_ThreadDummy, null,
                                                                   bDebug ); 

  }

  
  // --- Grafik
  void PUB_Grafik_actionPerformed(ActionEvent e){
    
    // --- Dialogbox erzeugen
    dlgProfGrafik = new ALG_Dlg_Prof_Grafik( algKtxt, false );
    
    // --- Auflösungsdaten
    int nX      = new Integer ( res.getString ( "INT_DlgProfGrafik_SizeX" ) ).intValue();
    // The dialog geometry comes from resource strings parsed as ints; a non-numeric value throws
    // NumberFormatException out of the handler.
    int nY      = new Integer ( res.getString ( "INT_DlgProfGrafik_SizeY" ) ).intValue();
    int nPosX   = new Integer ( res.getString ( "INT_DlgProfGrafik_PosX" ) ).intValue();
    int nPosY   = new Integer ( res.getString ( "INT_DlgProfGrafik_PosY" ) ).intValue();
    
    // --- Optionen setzen
    dlgProfGrafik.setModal(true);
    // Modal, so show() blocks this handler until the dialog is closed.
    dlgProfGrafik.setSize(nX,nY);
    dlgProfGrafik.setLocation(nPosX,nPosY);
    
    // --- Anzeige
    dlgProfGrafik.show();
    
  }
  
  // --- Exportieren ...
  void PUB_Export_actionPerformed(ActionEvent e){

    // N_EXPORT_BILL selects the billing export of ALG_Export; the panel passes only the main
    // context, no table data.
    new ALG_Export( algKtxt ).runExport(ALG_Export.N_EXPORT_BILL);
    
  }
  
  // --- Tabelle ...
  void PUB_Table_actionPerformed(ActionEvent e){
    
    // --- Dialogbox erzeugen
    dlgProfTable = new ALG_Dlg_Lastgang_Tabelle( algKtxt, false );
    
    // --- Auflösungsdaten
    int nX      = new Integer ( res.getString ( "INT_DlgProfTable_SizeX" ) ).intValue();
    // Same resource-driven sizing as the graphics dialog, under the table dialog's own keys.
    int nY      = new Integer ( res.getString ( "INT_DlgProfTable_SizeY" ) ).intValue();
    int nPosX   = new Integer ( res.getString ( "INT_DlgProfTable_PosX" ) ).intValue();
    int nPosY   = new Integer ( res.getString ( "INT_DlgProfTable_PosY" ) ).intValue();
    
    // --- Optionen setzen
    dlgProfTable.setModal(true);
    // Modal like the graphics dialog.
    dlgProfTable.setSize(nX,nY);
    dlgProfTable.setLocation(nPosX,nPosY);
    
    // --- Anzeige
    dlgProfTable.show();
    
  }
  
  /**
   * druckt alle Daten
   * @param e
   */
  void PUB_Print_actionPerformed(ActionEvent e){
    
    // --- Kopf und Daten der zu druckenden Tabelle
    String[] strArrHeader_ToPrint = (String[])null;
    // Both are chosen further down by the title of the selected tab; a title matching no known
    // resource leaves them null.
    String[][] str2ArrData_ToPrint = (String[][])null;
    // --- Flag, ob eine Tabelle geteilt werden muss
    boolean bSplitTable = false;
        
    // --- Druck-X-Position
    final int N_DP_POS_X = 30;
    
    // --- Layoutobjekt
    EPR_PageInfo eprPageInfo = null;

    // --- Hilfsgrößen
    long lZstTemp = 0;
    // strHlp collects the TLZ extra info row; strPubKey_1 and _2 hold the two halves of the
    // printed key.
    String strZstTemp = null;
    String strHlp = null;
    String strPubKey = null;
    String strPubKey_1 = null;
    String strPubKey_2 = null;
    
    // --- Array mit Zeiten
    long[] lArrZst = (long[])null;
      
    // --- Array mit SI-Werten
    long[] lArrSi = (long[])null;     
    
    // Same TLZ arrays as on screen, needed for the SI suffixes of the printed timestamps.
    if( algKtxt.clKtxt.objLoadProf.bIsTlz ){
      
      lArrZst = (long[])algKtxt.clKtxt.objLoadProf.vecProfile.elementAt(0);
      lArrSi  = (long[])algKtxt.clKtxt.objLoadProf.vecTLZSpecial.elementAt(0);
      
    }
    
    // --- Druckobjekte
    Vector vecPrintObj = new Vector();
    
    // --- Gültigkeitsbeginn des Schaltprogramms
    long lSuStart = algKtxt.clKtxt.objCalendar.lSuStart;
    
    // --- Gültigkeitsende des Schaltprogramms
    long lSuEnd = algKtxt.clKtxt.objCalendar.lSuStop;
    
    // --- sonst Start der Aufzeichnung
    if(-1 == lSuStart)
      lSuStart = algKtxt.clKtxt.objLoadProf.lZstStart;
    
    // --- sonst Ende der Aufzeichnung
    if(-1 == lSuEnd)
      lSuEnd = algKtxt.clKtxt.objLoadProf.lZstEnd;
    
    // Orientation value 1 is passed to EPR_PageInfo together with four Integer.MIN_VALUE
    // arguments.
    int nEprPrnOrientation = 1;
    
    // Every print object below is appended to vecPrintObj in page order; EPR_Print receives the
    // whole vector at the end.
    eprPageInfo = new EPR_PageInfo( nEprPrnOrientation,
                Integer.MIN_VALUE,
                Integer.MIN_VALUE,
                Integer.MIN_VALUE,
                Integer.MIN_VALUE );
    
    // --- Titel ---
    EPR_ObjStr eprObjStr = new EPR_ObjStr(res_Customer.getString("STR_PRINT_TITEL_1"),
                    0,5,true,new Font("Arial",Font.BOLD, 16),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Schwarze Linie
    EPR_ObjLine eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE,-5, false, 0, 3, Color.black, Integer.MIN_VALUE );
    // A heavy rule of width 3 under the title, followed by a thin rule of width 1.
    vecPrintObj.addElement( eprObjLine );
    
    // --- Dünne Linie
    eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE, -5, false, 0, 1, Color.black, Integer.MIN_VALUE );
    vecPrintObj.addElement( eprObjLine );
    
    // --- Cursor Zeilen vorschub
    EPR_ObjCmd eprObjCmd = new EPR_ObjCmd( 1 );
    // Each printed row uses the same pattern: label at x 0, ": " at N_DP_POS_X, the value, then
    // one EPR_ObjCmd(1) to end the row.
    vecPrintObj.addElement( eprObjCmd );

    // --- "Gedruckt:"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_DRUCKDATUM" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Aktueller Zeitstempel
    lZstTemp = ECA_Tools.getSystemZst();
    
    // --- Aktuelles Zeit   
    strZstTemp = ECA_Sprintf.toStringWithoutLocale( lZstTemp,  STR_ZSTFORMAT );
    
    // The print date uses toStringWithoutLocale, unlike the on-screen timestamps formatted with
    // ECA_Sprintf.toString.
    eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern    
    vecPrintObj.addElement(eprObjStr);
    
   
    // Two consecutive EPR_ObjCmd(1) objects separate this block from the switching-program
    // section.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    // --- Überschrift
    eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_TARIFSCHALTPROGRAMM" ), 0,-5, true,new Font("Arial",Font.BOLD, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- HR
    eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE, -5, false, 0, 3, Color.black, Integer.MIN_VALUE );
    // Each section heading is followed by a width-3 rule and one row command.
    vecPrintObj.addElement( eprObjLine );
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );

    // --- "Quelle"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_QUELLE" ), 0,-5, true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Dateiname
    eprObjStr = new EPR_ObjStr(algKtxt.clKtxt.strCalendar,-4,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE );
              
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
 
    // Ends the source row of the switching program.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );    
    
    // Signature rows are printed only when bShowSignature is set, matching the on-screen layout.
    if(algKtxt.bShowSignature){
      
    // --- "Signatur"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_SIGNATUR" ),0,-5,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Signatur
    eprObjStr = new EPR_ObjStr(algKtxt.clKtxt.objCalendar.strSignature,-4,-3, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // The signature of the calendar object is printed as it stands, even when null or empty.
    vecPrintObj.addElement(eprObjStr);
    
    // Ends the signature row.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    }
    
    // --- "von"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_GUELTIG_VON" ),0,-5, true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Datum von Start
    eprObjStr = new EPR_ObjStr( strZstSu_Start, -4,-3, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    
    
    // Ends the "valid from" row, whose value is strZstSu_Start as resolved in this_ancestorAdded.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    // --- "bis"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_GUELTIG_BIS" ),0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Datum bis
    eprObjStr = new EPR_ObjStr( strZstSu_End, -4,-3, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // Two commands again close the switching-program section.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );    
    
    // --- Lastgang -----------------------------------------------------------
    
    // --- Überschrift
    eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_LASTGANG" ), 0,-5, true,new Font("Arial",Font.BOLD, 10), Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- HR
    eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE, -5, false, 0, 3, Color.black, Integer.MIN_VALUE );
    // Heading rule of the load profile section.
    vecPrintObj.addElement( eprObjLine );

    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );       
    
    // --- "Quelle"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_QUELLE" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN,10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Dateiname
    eprObjStr = new EPR_ObjStr(algKtxt.clKtxt.strLoadProf,-4,-3, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );

    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // Ends the profile source row.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );      
    
    // The extra info row exists only for TLZ profiles; with neither server id nor readout time, it
    // prints the label with an empty value.
    if(algKtxt.clKtxt.objLoadProf.bIsTlz){
      
      // Parts are appended only when their source is non-null; the server id part ends with five
      // spaces as a separator.
      strHlp = "";
      
      eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_ZUSATZINFO" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE);

      vecPrintObj.addElement(eprObjStr);

      eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN,10),Color.black, Integer.MIN_VALUE);

      vecPrintObj.addElement(eprObjStr);      
      
      // --- ServerId
      if( algKtxt.clKtxt.objLoadProf.byArrTlzServerId != null )
        strHlp += res.getString("STR_PBDT_SERVER_ID") + ": " +
                  EAO_String.toHexString( algKtxt.clKtxt.objLoadProf.byArrTlzServerId ) + "     ";
      
      // --- Auslesezeitpunkt
      if( algKtxt.clKtxt.objLoadProf.eaoTsReadOutTime != null )
        strHlp += res.getString("STR_PBDT_DATENBESCHAFFUNG") + ": " +
                  algKtxt.clKtxt.objLoadProf.eaoTsReadOutTime.getLTimestamp() + " (" +
                  res.getString("STR_PBDT_SI") + ")";
      
      // --- Zusatzinformation einfügen
      eprObjStr = new EPR_ObjStr( strHlp,-4,-3, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
      
      // --- Element speichern
      vecPrintObj.addElement(eprObjStr);      
      
      // --- Zusatzinf-Zeile
      eprObjCmd = new EPR_ObjCmd( 1 );
      // Ends the extra info row.
      vecPrintObj.addElement( eprObjCmd );   
      
    }
    
    // Signature of the load profile, printed only when bShowSignature is set.
    if(algKtxt.bShowSignature){
    
    // --- "Signatur"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_SIGNATUR" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE);

    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN,10),Color.black, Integer.MIN_VALUE);
        
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    // --- Signatur
    eprObjStr = new EPR_ObjStr(algKtxt.clKtxt.objLoadProf.strProfSignature, -4,-3, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Schreiben
    vecPrintObj.addElement(eprObjStr);    
    
    // Ends the profile signature row.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    }
    
    // --- Aufzeichnung von
    eprObjStr = new EPR_ObjStr( res.getString( "STR_PBD_AUFZEICHNUNG_VON" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Schreiben
    vecPrintObj.addElement(eprObjStr);

    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);

    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    

    // --- Datum
    strZstTemp = strZstLp_Start;
    // The printed recording start is the on-screen string plus an SI suffix, for example "   (SI:
    // 0000012345)" when the start timestamp is found in the TLZ array with SI 12345.
    strZstTemp += "   " + getSiAsString(algKtxt.clKtxt.objLoadProf.lZstStart, lArrZst, lArrSi);
    eprObjStr = new EPR_ObjStr( strZstTemp, -4,-3, true, new Font("Arial",Font.PLAIN,10), Color.black, Integer.MIN_VALUE );
    
    // --- Schreiben
    vecPrintObj.addElement(eprObjStr);
    
    // Ends the recording start row.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    // --- bis
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_AUFZEICHNUNG_BIS"), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Schreiben
    vecPrintObj.addElement(eprObjStr);

    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN,10),Color.black, Integer.MIN_VALUE);

    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    

    // --- Datum
    strZstTemp = strZstLp_End;
    // Same construction for the recording end.
    strZstTemp += "   " + getSiAsString(algKtxt.clKtxt.objLoadProf.lZstEnd, lArrZst, lArrSi);
    eprObjStr = new EPR_ObjStr( strZstTemp,-4,-3, true, new Font("Arial",Font.PLAIN,10), Color.black, Integer.MIN_VALUE );

    // --- Schreiben
    vecPrintObj.addElement(eprObjStr);

    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );   
    // Second command of the pair that closes the load profile section.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );     

    // --- Abrechnungsdaten ---------------------------------------------------
    
    // --- Überschrift
    eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_ABRECHNUNGSZEITRAUM" ), 0,-5, true,new Font("Arial",Font.BOLD, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    
    
    // --- HR
    eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE,-5, false, 0, 3, Color.black, Integer.MIN_VALUE );
    // Heading rule of the billing period section.
    vecPrintObj.addElement( eprObjLine );    
        
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    // --- "von"
    eprObjStr = new EPR_ObjStr( res.getString("STR_PBD_VON" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN,10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    
    
    // --- Datum
    strZstTemp = strZstBill_Start;
    // The SI lookup uses the raw billing timestamp, so the suffix appears only when it matches a
    // TLZ timestamp exactly.
    strZstTemp += "   " + getSiAsString(algKtxt.clKtxt.eaoTsBillStart.getLTimestamp(), lArrZst, lArrSi);
    eprObjStr = new EPR_ObjStr( strZstTemp, -4,-3,true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern    
    vecPrintObj.addElement(eprObjStr);
    
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );    
    
    // --- "bis"
    eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_BIS" ), 0,-5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr); 
    
    // --- ":"
    eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial",Font.PLAIN, 10),Color.black, Integer.MIN_VALUE);
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    
    
    // --- Datum
    strZstTemp = strZstBill_End;
    // Same for the billing end.
    strZstTemp += "   " + getSiAsString(algKtxt.clKtxt.eaoTsBillEnd.getLTimestamp(), lArrZst, lArrSi);
    eprObjStr = new EPR_ObjStr( strZstTemp, -4,-3, true, new Font("Arial",Font.PLAIN,10), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);
    
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );       
    // The pair of commands separates the billing period from the public key or billing data
    // section.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );   
    
    // --- Public Key bei TLZ
    if( algKtxt.clKtxt.objLoadProf.bIsTlz ){
      
      // "Public Key"
      eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_PUBLIC_KEY" ), 0,-5, true,new Font("Arial",Font.BOLD, 10), Color.black, Integer.MIN_VALUE );
      
      // --- Element speichern
      vecPrintObj.addElement(eprObjStr);
      
      // --- HR
      eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE, -5, false, 0, 3, Color.black, Integer.MIN_VALUE );
      // Heading rule of the public key block, printed only for TLZ profiles.
      vecPrintObj.addElement( eprObjLine );    
      
      eprObjCmd = new EPR_ObjCmd( 1 );
      vecPrintObj.addElement( eprObjCmd );       
      
      // --- ggf. PubKey abgeben
      if( null != algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey ){
        
        // --- Unformatiert
        strPubKey = EAO_String.toHexString( algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey );
                
        // --- Schlüssel auf zwei Zeilen aufteilen
        strPubKey_1 = strPubKey.substring(0, strPubKey.length()/2 );
        // The hex key is split at length/2: 128 characters give 64 + 64, while 129 give 64 on the
        // first line and 65 on the second; " ..." and "... " mark the break.
        strPubKey_1  = strPubKey_1 + " ...";
        strPubKey_2 = strPubKey.substring( strPubKey.length()/2 );
        strPubKey_2 = "... " + strPubKey_2;
        
      }
      // --- Unbekannt
      else{
        
        // Without a key, one line with the resource text is printed and the null second half
        // suppresses the second line.
        strPubKey_1 = res.getString("STR_PBD_NO_PUB_KEY");
        strPubKey_2 = null;
        
      }
      

      // --- Erste Zeile des Schlüssels
      eprObjStr = new EPR_ObjStr( strPubKey_1, 0, -5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );

      // --- Element speichern
      vecPrintObj.addElement(eprObjStr); 
      
      // --- Gibt es eine 2. Zeile ?
      if( strPubKey_2 != null ){
      
        // --- Zeilenumbruch
        eprObjCmd = new EPR_ObjCmd( 1 );
        // The row command goes before the second half, so both halves sit on separate lines.
        vecPrintObj.addElement( eprObjCmd );

        // --- Zweite Zeile des Schlüssels
        eprObjStr = new EPR_ObjStr( strPubKey_2, 0, -5, true, new Font("Arial",Font.PLAIN, 10), Color.black, Integer.MIN_VALUE );

        // --- Element speichern
        vecPrintObj.addElement(eprObjStr); 
        
      }
      
      // --- Leerzeilen zwischen den Tabellen
      eprObjCmd = new EPR_ObjCmd( 1 );
      // Two commands separate the key block from the billing data heading.
      vecPrintObj.addElement( eprObjCmd );      
      eprObjCmd = new EPR_ObjCmd( 1 );
      vecPrintObj.addElement( eprObjCmd );       
      
    }

    // --- Überschrift
    eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_ABRECHNUNGSDATEN" ), 0,-5, true,new Font("Arial",Font.BOLD, 12), Color.black, Integer.MIN_VALUE );
    
    // --- Element speichern
    vecPrintObj.addElement(eprObjStr);    
    
    // --- HR
    eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE, -5, false, 0, 3, Color.black, Integer.MIN_VALUE );
    // A width-3 and a width-2 rule give the billing data heading a double underline.
    vecPrintObj.addElement( eprObjLine );       
    
    // --- HR
    eprObjLine = new EPR_ObjLine( 0, -5, Integer.MAX_VALUE, -5, false, 0, 2, Color.black, Integer.MIN_VALUE );
    vecPrintObj.addElement( eprObjLine );       
    
    // One row command before the table or sub-tables.
    eprObjCmd = new EPR_ObjCmd( 1 );
    vecPrintObj.addElement( eprObjCmd );
    
    // --- Tabelle ermitteln ---------------------------------------------------

    // --- Tabelle ermitteln
    String strPrintName = this.TABPANE_TarifData.getTitleAt( this.TABPANE_TarifData.getSelectedIndex() );
    // --- Flag, ob es eine tabelle ist, die geteilt werden soll
    bSplitTable = false;
    // The selected tab's title is compared with the same resource strings createTables used as tab
    // titles; the print button is enabled only after at least one tab exists.
    if( strPrintName.equals( res.getString("STR_PBDT_ENERGIE") ) )
    {
      strArrHeader_ToPrint = this.strArrHeaderEnergy;
      str2ArrData_ToPrint = this.strArrDataEnergy;
      // Energy and the three maximum tables are printed as one two-column table per tariff column;
      // standard data is printed whole.
      bSplitTable = true;
    }
    if( strPrintName.equals( res.getString("STR_PBDT_MAXIMUM") ) )
    {
      strArrHeader_ToPrint = this.strArrHeaderMaximum_1;
      str2ArrData_ToPrint = this.strArrDataMaximum_1;
      bSplitTable = true;
    }
    if( strPrintName.equals( res.getString("STR_PBDT_MAXIMUM_2") ) )
    {
      strArrHeader_ToPrint = this.strArrHeaderMaximum_2;
      str2ArrData_ToPrint = this.strArrDataMaximum_2;
      bSplitTable = true;
    }
    if( strPrintName.equals( res.getString("STR_PBDT_MAXIMUM_3") ) )
    {
      strArrHeader_ToPrint = this.strArrHeaderMaximum_3;
      str2ArrData_ToPrint = this.strArrDataMaximum_3;
      bSplitTable = true;
    }
    if( strPrintName.equals( res.getString("STR_PBDT_STD_DATA") ) )
    {
      strArrHeader_ToPrint = this.strArrHeaderStdData;
      str2ArrData_ToPrint = this.strArrDataStdData;
      bSplitTable = false;
    }
  
    // --- Wenn die Tabelle geteilt werden soll.
    // --- In diesem Fall werden die Ergebnisdaten entsprechend in Teiltabelle gesplittet
    if (bSplitTable)
    {
  
      // Two parallel vectors: element n of each holds the header and data of sub-table n.
      Vector vecSplitTables_Data = new Vector();
      Vector vecSplitTables_Header = new Vector();
  
      // --- Anzahl der zu erzeugenden Tabellen
      int nCntSpltTbl = strArrHeader_ToPrint.length - 1;
      // The count is the header length minus 1, since column 0 is the label column kept in every
      // sub-table; a header of label plus three tariffs yields three sub-tables.
      int nRows = str2ArrData_ToPrint.length;
      // --- Tabellenkopf und Tabellendaten der Tabelle extrahieren
      int n = 0;
      // Builds each sub-table from column 0 and column n+1 of the full table.
      for(; n<nCntSpltTbl; n++)
      {
        // Fresh arrays per sub-table; only the String references are shared with the source
        // arrays.
        String[] strArrSplitTableHeader = new String[2];
        String[][] str2ArrSplitTableData = new String[nRows][2];
        strArrSplitTableHeader[0] = strArrHeader_ToPrint[0];
        // --- Immer Tarifbezeichnung und 1 Tarif
        strArrSplitTableHeader[1] = strArrHeader_ToPrint[n+1];
        // --- Tabellendaten der aktuellen Tabelle
        for (int m=0;m<nRows;m++)
        {
          // Column 0 is repeated in every sub-table so each printed part stays readable alone.
          str2ArrSplitTableData[m][0] = str2ArrData_ToPrint[m][0];
          str2ArrSplitTableData[m][1] = str2ArrData_ToPrint[m][n+1];
        }
        // --- Tabellendaten merken
        vecSplitTables_Header.addElement(strArrSplitTableHeader);
        vecSplitTables_Data.addElement(str2ArrSplitTableData);
      }
  
      // --- Jetzt Teiltabellen drucken
      for(n=0; n<nCntSpltTbl; n++)
      {
        // Each sub-table is printed at x 0 with the same y offset -5 as the full-table case.
        int nPosSpltTbl_X = 0;
        int nPosSpltTbl_Y = -5;
        EPR_ObjTable eprObjTable = new EPR_ObjTable(
        (String[])vecSplitTables_Header.elementAt(n),
                              new Font("Arial",Font.BOLD, 10),Color.black,
                              (String[][])vecSplitTables_Data.elementAt(n),
                              new Font("Arial",Font.PLAIN,10),Color.black,Color.black,
                              nPosSpltTbl_X, nPosSpltTbl_Y, true, Integer.MIN_VALUE );
  
        // --- Element speichern
        vecPrintObj.addElement(eprObjTable);
        // A row command after each sub-table separates it from the next.
        eprObjCmd = new EPR_ObjCmd( 1 );
        vecPrintObj.addElement( eprObjCmd );
      }
  
    }
    else
    {
  
      // --- Tabelle komplett ausgeben
      EPR_ObjTable eprObjTable = new EPR_ObjTable(strArrHeader_ToPrint,
                              new Font("Arial",Font.BOLD, 10),Color.black,
                              str2ArrData_ToPrint,
                              new Font("Arial",Font.PLAIN,10),Color.black,Color.black, 0, -5, true, Integer.MIN_VALUE );
      // The non-split path appends no trailing row command.
      vecPrintObj.addElement(eprObjTable);
  
    }
      
    // --- Druck-Objekt erzeugen
    EPR_Print eprPrint = new EPR_Print( vecPrintObj, eprPageInfo, true );

    // --- Druckvorgang einleiten
    try
    {  
      // Any exception from printing is shown in an error dialog; the panel state is left as it is.
      eprPrint.startPrinting(true);                                                          
    }
    catch( Exception print_e )
    {
      ESO_Dlg_ErrorMsg.showError(this, print_e.toString(), 
                                  res.getString("STR_PBDT_FEHLER") + "! " +
                                  res.getString("STR_PBDT_VORGANG_DRUCKEN") );
    }    
    
  }
  
  /** 
   * Kommt am Listener das Signal an, dass der Thread fertig ist,
   * werden die Tabellen erzeugt.
   * @param e
   */
  void PUB_ThreadDummy_actionPerformed(ActionEvent e){
    
    // --- Mauszeiger auf Standard
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // Resets the wait cursor set in this_ancestorAdded, before the error check, so it clears on
    // both paths.
    if( null != this.TXTAREA_Wait  )
      this.TXTAREA_Wait.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    
    // --- Fehler im Thread aufgetreten
    if( null != strArrErrorLoadTStorage[0] ){
      
      // An error reported by the loader is shown in a dialog and also written to the wait text,
      // which stays in place instead of the tables.
      ESO_Dlg_ErrorMsg.showError(this, strArrErrorLoadTStorage[0], 
                                  res.getString("STR_PBDT_FEHLER") + "! " +
                                  res.getString("STR_PBDT_VORGANG_BERECHNEN") );
      
      if( null != this.TXTAREA_Wait )
        this.TXTAREA_Wait.setText( "\r\n   " + res.getString("STR_PBDT_FEHLER") + "!   " +
                                                res.getString("STR_PBDT_VORGANG_BERECHNEN") );
      
      // --- Statuszeile
      this.firePropertyChange( "Buttons enablen", null, null );
      // The buttons remain disabled; the "Buttons enablen" event is still fired for the status
      // line.
      return;
      
    }
    
    // --- Textarea inkl. "Warten ..." entsorgen
    PNL_Daten_allg.remove(TXTAREA_Wait);

    // --- Tabellen einfügen
    PNL_Daten_allg.add(TABPANE_TarifData, BorderLayout.CENTER);    
    // The tab pane goes into CENTER before createTables fills it.
    TABPANE_TarifData.setBorder(BorderFactory.createEtchedBorder());
    
    // --- Store erfragen
    etarifStore = algKtxt.clKtxt.objTarifStorage;
    
    // --- Tabellen erzeugen
    try{
      
      // createTables also reads eprofStore, which this_ancestorAdded set before starting the
      // loader.
      createTables(etarifStore, resCosem);
      
    }catch( Exception cte ){
            
        // --- Stacktrace anzeigen
        cte.printStackTrace();
        
        // --- Statuszeile
        this.firePropertyChange( "Buttons enablen", null, null );
        
        // --- Fehlerdialog
        ESO_Dlg_ErrorMsg.showError(this,
              res.getString("STR_PBDT_FEHLER_CALCTABLES") + ":" + "\n" + cte.toString(),
              res.getString("STR_PBDT_FEHLER") + "! " +
                            res.getString("STR_PBDT_VORGANG_BERECHNEN") );
        
        // On failure the tab pane may hold some tabs, but the buttons stay disabled.
        return;
    }
    
    // The buttons are enabled only when at least one tab was built; with none, only the
    // status-line event is fired.
    if ( TABPANE_TarifData.getComponentCount() != 0 ){

      // --- Buttons freigeben
      this.PUB_Print.setEnabled(true);
      this.PUB_Grafik.setEnabled(true);
      this.PUB_Export.setEnabled(true);
      this.PUB_Table.setEnabled(true);
      
    }
    
    // --- Statuszeile
    this.firePropertyChange( "Buttons enablen", null, null );    
    
  }
  
  
  // --------------------------------------------------------------------------
  // --------------------------------------------------------  Methoden
  // --------------------------------------------------------------------------

  /**
   * Erzeugung der Tabellen
   * @param etarifStore_ap
   * @param resCosem_ap Ressourcen für die Cosem-Texte (siehe ECOSEM_Table)
   */
     
  private void createTables(ETARIF_Store etarifStore_ap, ResourceBundle resCosem_ap) throws Exception{
  
    // nPosTabPane is the next free slot in the component arrays; nCountTable is the number of
    // non-null ECOSEM tables.
    int i;
    int x,y;
    int nPosTabPane = 0;
    int nCountTable = 0;
    
    ECOSEM_TableKtxt ecosemTabKtxt_StdData = null;    
    ECOSEM_TableKtxt ecosemTabKtxt_E = null;
    ECOSEM_TableKtxt ecosemTabKtxt_M1 = null;
    ECOSEM_TableKtxt ecosemTabKtxt_M2 = null;
    ECOSEM_TableKtxt ecosemTabKtxt_M3 = null;
    
    // --- Array mit Zeiten
    long[] lArrZst = (long[])null;
    
    // --- Array mit SI-Werten
    long[] lArrSi = (long[])null;     
    
    // Any exception is printed and rethrown, so PUB_ThreadDummy_actionPerformed can show its
    // calculation error dialog.
    try{
                  
      // --- Evtl. Zeit/SI-Listen aus ProfilStore ziehen (TLZ)
      if(eprofStore.bIsTlz){
        
        // --- TLZ-Werte aus ProfStore
        lArrZst = (long[])eprofStore.vecProfile.elementAt(0); 
        lArrSi  = (long[])eprofStore.vecTLZSpecial.elementAt(0);
        
      }
      else{
        
        // For non-TLZ profiles the ECOSEM calls get null arrays, just as getSiAsString then adds
        // no SI suffix.
        lArrZst = null;
        lArrSi  = null;
        
      }      
      
      // --- Standarddaten  
      ecosemTabKtxt_StdData = ECOSEM_Table.getTable_StdData( etarifStore_ap.vecCosemObj, 
                                            8, 
                                            6, 
                                            lArrZst, lArrSi, resCosem_ap );      

      // --- Tabellen erzeugen
      ecosemTabKtxt_E  = ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj, 
                                          8,
                                            8,
                                            lArrZst, lArrSi, resCosem_ap );
      // The four getTable_EorP calls differ only in their two integer arguments, passed as they
      // stand: 8/8 for energy, then 6/6, 16/6 and 26/6 for the three maximum tables; a null result
      // means no tab.
      ecosemTabKtxt_M1 = ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj, 
                                          6, 
                                            6,
                                            lArrZst, lArrSi, resCosem_ap );
      ecosemTabKtxt_M2 = ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj, 
                                          16, 
                                            6,
                                            lArrZst, lArrSi, resCosem_ap );
      ecosemTabKtxt_M3 = ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj, 
                                          26, 
                                            6,
                                            lArrZst, lArrSi, resCosem_ap );
                   
      
      // --- Feldinitialisierung
      if(ecosemTabKtxt_StdData != null) nCountTable++;
      // Counting the non-null results sizes the component arrays to exactly the number of tabs
      // built below.
      if(ecosemTabKtxt_E != null) nCountTable++;
      if(ecosemTabKtxt_M1 != null) nCountTable++;
      if(ecosemTabKtxt_M2 != null) nCountTable++;
      if(ecosemTabKtxt_M3 != null) nCountTable++;
      
      // --- Komponenten-Array's erzeugen
      PNL_TarifData = new ESO_JPanel[nCountTable];
      // New arrays on every run; the earlier components were already dropped by
      // TABPANE_TarifData.removeAll.
      SCROLL_TarifData = new JScrollPane[nCountTable];
      TBL_TarifData    = new JTable[nCountTable];
      BLAYOUT_TarifData   = new BorderLayout[nCountTable];
      
      // Placeholders for every slot; each branch below replaces the JTable at its slot with one
      // built from real data.
      for( i=0; i<nCountTable; i++ ){
        
        PNL_TarifData[i] = new ESO_JPanel();
        BLAYOUT_TarifData[i] = new BorderLayout(); 
        SCROLL_TarifData[i] = new JScrollPane();
        TBL_TarifData[i]    = new JTable();
        
      }
      
      // --- Energie-Tabelle anpassen
      if( ecosemTabKtxt_E != null ){
      
        // --- Daten- und Headerformat anpassen ---
        TBL_TarifData[nPosTabPane]    = new JTable( ecosemTabKtxt_E.getSwapedDataColsAndRows(), ecosemTabKtxt_E.objHeader );
         
        // A second call fetches the swapped data for the String copy; with zero rows,
        // obj2Arr_Tmp[0] throws and the method rethrows, and a non-String cell throws
        // ClassCastException the same way.
        Object[][] obj2Arr_Tmp =  ecosemTabKtxt_E.getSwapedDataColsAndRows();
        strArrDataEnergy = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
        
        // Copies every cell so the print handler can work with String[][] instead of the JTable's
        // Object data.
        for(x=0; x<obj2Arr_Tmp.length;x++){
          for(y=0;y<obj2Arr_Tmp[0].length;y++){
            strArrDataEnergy[x][y] = (String)obj2Arr_Tmp[x][y];
          }
        }
        
        // Header copied the same way, cell by cell, with a cast to String.
        Object[] objArr_Tmp = ecosemTabKtxt_E.objHeader;
        strArrHeaderEnergy = new String[objArr_Tmp.length];
        
        for(x=0; x<objArr_Tmp.length;x++){
          strArrHeaderEnergy[x] = (String)objArr_Tmp[x];
        }
       
        // --- Nicht editierbar
        TBL_TarifData[nPosTabPane].setEnabled(false);
        // The table goes into the scroll pane's viewport, and the scroll pane fills the tab
        // panel's CENTER.
        SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane], null);
        PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
        PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane], BorderLayout.CENTER);
        // This tab title is what the print handler compares against to pick strArrDataEnergy.
        this.TABPANE_TarifData.add( PNL_TarifData[nPosTabPane], res.getString("STR_PBDT_ENERGIE") );
        
        // The slot index only advances for tables that were built, so the filled slots stay
        // contiguous.
        nPosTabPane++;
      
      }
      
      // --- Maximum-Tabelle anpassen
      if( ecosemTabKtxt_M1 != null ){ 
        
        // Maximum 1 follows the energy pattern and stores into the _1 arrays under the
        // STR_PBDT_MAXIMUM title.
        TBL_TarifData[nPosTabPane]    = new JTable( ecosemTabKtxt_M1.getSwapedDataColsAndRows(), ecosemTabKtxt_M1.objHeader );                 
        
        Object[][] obj2Arr_Tmp =  ecosemTabKtxt_M1.getSwapedDataColsAndRows();
        strArrDataMaximum_1 = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
        
        for(x=0; x<obj2Arr_Tmp.length;x++){
          for(y=0;y<obj2Arr_Tmp[0].length;y++){
            strArrDataMaximum_1[x][y] = (String)obj2Arr_Tmp[x][y];
          }
        }
        
        Object[] objArr_Tmp = ecosemTabKtxt_M1.objHeader;
        strArrHeaderMaximum_1 = new String[objArr_Tmp.length];
        
        for(x=0; x<objArr_Tmp.length;x++){
          strArrHeaderMaximum_1[x] = (String)objArr_Tmp[x];
        }                
        
        // --- Nicht editierbar
        TBL_TarifData[nPosTabPane].setEnabled(false);
        SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane], null);
        PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
        PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane], BorderLayout.CENTER);
        // Its tab title selects the _1 arrays in the print handler.
        this.TABPANE_TarifData.add( PNL_TarifData[nPosTabPane], res.getString("STR_PBDT_MAXIMUM") );
        
        nPosTabPane++;

      }
      
      // --- Maximum-Tabelle anpassen
      if( ecosemTabKtxt_M2 != null ){ 
        
        // Maximum 2, same steps, stored into the _2 arrays.
        TBL_TarifData[nPosTabPane]    = new JTable( ecosemTabKtxt_M2.getSwapedDataColsAndRows(), ecosemTabKtxt_M2.objHeader );                 
        
        Object[][] obj2Arr_Tmp =  ecosemTabKtxt_M2.getSwapedDataColsAndRows();
        strArrDataMaximum_2 = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
        
        for(x=0; x<obj2Arr_Tmp.length;x++){
          for(y=0;y<obj2Arr_Tmp[0].length;y++){
            strArrDataMaximum_2[x][y] = (String)obj2Arr_Tmp[x][y];
          }
        }
        
        Object[] objArr_Tmp = ecosemTabKtxt_M2.objHeader;
        strArrHeaderMaximum_2 = new String[objArr_Tmp.length];
        
        for(x=0; x<objArr_Tmp.length;x++){
          strArrHeaderMaximum_2[x] = (String)objArr_Tmp[x];
        }           
        
        // --- Nicht editierbar
        TBL_TarifData[nPosTabPane].setEnabled(false);
        SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane], null);
        PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
        PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane], BorderLayout.CENTER);
        // Titled STR_PBDT_MAXIMUM_2, which the print handler maps to the _2 arrays.
        this.TABPANE_TarifData.add( PNL_TarifData[nPosTabPane], res.getString("STR_PBDT_MAXIMUM_2") );
        
        nPosTabPane++;
        
      }      
      
      // --- Maximum-Tabelle anpassen
      if( ecosemTabKtxt_M3 != null ){
      
        // Maximum 3, same steps, stored into the _3 arrays.
        TBL_TarifData[nPosTabPane]    = new JTable( ecosemTabKtxt_M3.getSwapedDataColsAndRows(), ecosemTabKtxt_M3.objHeader );
        
        Object[][] obj2Arr_Tmp =  ecosemTabKtxt_M3.getSwapedDataColsAndRows();
        strArrDataMaximum_3 = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
        
        for(x=0; x<obj2Arr_Tmp.length;x++){
          for(y=0;y<obj2Arr_Tmp[0].length;y++){
            strArrDataMaximum_3[x][y] = (String)obj2Arr_Tmp[x][y];
          }
        }
        
        Object[] objArr_Tmp = ecosemTabKtxt_M3.objHeader;
        strArrHeaderMaximum_3 = new String[objArr_Tmp.length];
        
        for(x=0; x<objArr_Tmp.length;x++){
          strArrHeaderMaximum_3[x] = (String)objArr_Tmp[x];
        }
        
        // --- Nicht editierbar
        TBL_TarifData[nPosTabPane].setEnabled(false);
        SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane], null);
        PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
        PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane], BorderLayout.CENTER);
        // Titled STR_PBDT_MAXIMUM_3 for the print lookup.
        this.TABPANE_TarifData.add( PNL_TarifData[nPosTabPane], res.getString("STR_PBDT_MAXIMUM_3") );
       
        nPosTabPane++;
      
      }
      
      // --- Standarddaten anpassen
      if( ecosemTabKtxt_StdData != null ){
        
        // Standard data is counted first but added as the last tab, after energy and the maximum
        // tables.
        TBL_TarifData[nPosTabPane]    = new JTable( ecosemTabKtxt_StdData.getSwapedDataColsAndRows(), ecosemTabKtxt_StdData.objHeader );             
        
        Object[][] obj2Arr_Tmp =  ecosemTabKtxt_StdData.getSwapedDataColsAndRows();
        strArrDataStdData = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
        
        for(x=0; x<obj2Arr_Tmp.length;x++){
          for(y=0;y<obj2Arr_Tmp[0].length;y++){
            strArrDataStdData[x][y] = (String)obj2Arr_Tmp[x][y];
          }
        }
        
        Object[] objArr_Tmp = ecosemTabKtxt_StdData.objHeader;
        strArrHeaderStdData = new String[objArr_Tmp.length];
        
        for(x=0; x<objArr_Tmp.length;x++){
          strArrHeaderStdData[x] = (String)objArr_Tmp[x];
        }                

        // Disabled like the other tables, so the cells cannot be edited or selected.
        TBL_TarifData[nPosTabPane].setEnabled(false);
        SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane], null);
        PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
        PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane], BorderLayout.CENTER);
        // Last tab, so nPosTabPane is not advanced.
        this.TABPANE_TarifData.add( PNL_TarifData[nPosTabPane], res.getString("STR_PBDT_STD_DATA") );
        
      }
      
    }
    catch(Exception e){
      
      // The trace is printed here and the exception goes on to the caller for the dialog.
      e.printStackTrace();      
      throw e;

    }    

  }
  

  /**
   * Liefert den SI-Wert zu einem Zeitstempel als Text
   * @param lZstRef_ap -> Referenzzeitpunkt
   * @param lArrZst_ap -> Array mit Zeitstempeln
   * @param lArrSi_ap  -> Array mit den zugehörigen SI-Werten
   * @return " (SI: ...)" oder Leerstring, falls kein Wert gefunden wurde
   */
  private String getSiAsString(long lZstRef_ap, long[] lArrZst_ap, long[] lArrSi_ap){
    
    // --- Ergebnis
    String strRes = null;
    
    int i = 0;
    int nIdxZst = -1;
    long lSi = -1;
    
    // --- Keine Zeiten mitgegeben
    if((null == lArrZst_ap) || (null == lArrSi_ap)){
      
      // With no time or SI array the method returns "", so callers append only their separator
      // spaces.
      return new String("");
      
    }
    
    // --- Start mit Leerstring
    strRes = new String ("");
    
    // --- Find zst
    nIdxZst = -1;
    // Linear search for the first timestamp exactly equal to the reference; there is no
    // nearest-match.
    for(i=0;i<lArrZst_ap.length;i++){
      
      if(lArrZst_ap[i] == lZstRef_ap){
        
        nIdxZst = i;
        break;
        
      }
      
    }
    
    // --- SI-Wert ermitteln
    if( nIdxZst != -1 ){
      
      // The SI value at the matching index is zero-padded to ten digits, for example 12345 becomes
      // " (SI: 0000012345)".
      lSi = lArrSi_ap[nIdxZst];
      strRes = new String(" (SI: " + formatLong2String(lSi, 10, '0') + ")");
      
    }
    
    // "" when no timestamp matched, otherwise the SI suffix with a leading space.
    return strRes;
    
  }

  
  /**
   * Formatiert einen Long in einen String mit Filling.
   * @param lValue -> Long-Wert, der konvertiert werden soll.
   * @param nLength -> Gewünschte Länge des Strings.
   * @param chFillChar -> Zeichen, das zum Auffüllen verwendet werden soll.
   * @return
   */  
  private String formatLong2String(long lValue, int nLength, char chFillChar){
    
    // --- Wert zu String wandeln
    String strResult = new String(String.valueOf(lValue));
    
    // --- Links auf nLength Zeichen auffüllen
    for(int i=strResult.length(); i<nLength; i++){
      
      // Fill characters are prepended until the length reaches nLength: 42 with length 5 and '0'
      // gives "00042", values already that long stay as they are, and for -5 with length 4 the
      // fill goes before the sign, giving "00-5".
      strResult = chFillChar + strResult;
      
    }
    
    // A negative or zero nLength leaves the plain String.valueOf result.
    return strResult;
    
  }

}
