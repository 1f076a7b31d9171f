/*
 * Shows the results of a tariff calculation for a loaded load profile as a Swing panel. The top
 * has read-only info rows for the calendar, the load profile's recording span and the billing
 * period. The centre holds a tab pane of result tables, and the bottom has buttons for chart,
 * table dialog, export and print. Each time the panel is displayed, this_ancestorAdded checks
 * algKtxt.clKtxt, fills the info rows, puts a wait text in the centre and starts
 * ALG_Thread_TStorageLoader with PUB_ThreadDummy and a one-element error array. The dummy button's
 * handler later reads that error slot and either reports the failure or builds the tabs through
 * createTables. createTables also fills the String arrays that PUB_Print_actionPerformed prints,
 * so printing needs a completed load.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eacal.EACAL_Store;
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
 * Each instance is bound to one algKtxt at construction and keeps no data beyond what the last
 * load produced. The expected sequence is: this_ancestorAdded, then
 * PUB_ThreadDummy_actionPerformed, then any of the four buttons. The buttons stay disabled until
 * that sequence has added at least one tab.
 */
public class ALG_Pnl_BillDataTable extends ESO_JPanel
{
    /**
     * Main text bundle, taken from algKtxt.res_na. It is re-read in every this_ancestorAdded, so a
     * bundle replaced in the context shows up the next time the panel is displayed. Labels, error
     * texts, tab titles and dialog sizes and positions all come from it.
     */
    ResourceBundle res;
    /**
     * Taken from algKtxt.res_ini. In this class only the print title STR_PRINT_TITEL_1 is read
     * from it.
     */
    ResourceBundle res_Customer;
    /**
     * Loaded once in jbInit from a fixed bundle path and handed to ECOSEM_Table whenever the
     * result tables are built.
     */
    ResourceBundle resCosem;
    /**
     * Starts as an empty ETARIF_Store from jbInit. It is replaced by the context's tariff storage
     * in PUB_ThreadDummy_actionPerformed just before createTables reads its vecCosemObj.
     */
    ETARIF_Store etarifStore;
    // Arraydeklarationen um Daten fuer den Export bereitzuhalten
    String[][] strArrDataEnergy;
    String[] strArrHeaderEnergy;
    String[][] strArrDataMaximum_1;
    String[] strArrHeaderMaximum_1;
    String[][] strArrDataMaximum_2;
    String[] strArrHeaderMaximum_2;
    String[][] strArrDataMaximum_3;
    String[] strArrHeaderMaximum_3;
    String[][] strArrDataEnergyVV;
    String[] strArrHeaderEnergyVV;
    String[][] strArrDataMaximumVV;
    String[] strArrHeaderMaximumVV;
    String[][] strArrDataStdData;
    String[] strArrHeaderStdData;

    /**
     * Shared context supplying the bundles, bShowSignature and the help dialog. Its clKtxt holds
     * the load profile, calendar, billing bounds and tariff storage. It must be set before jbInit
     * runs, because jbInit reads from it immediately.
     */
    ALG_MainKtxt algKtxt = null;

    /**
     * Never added to any panel; it only serves as a callback target. It is passed to
     * ALG_Thread_TStorageLoader, and its listener from jbInit is the only path in this class into
     * PUB_ThreadDummy_actionPerformed.
     */
    JButton PUB_ThreadDummy = new JButton();
    /**
     * One-element array shared with the loader, so an error text can be handed back by reference.
     * A non-null slot 0 is treated as a failed load by PUB_ThreadDummy_actionPerformed.
     */
    String[] strArrErrorLoadTStorage;

    /**
     * Set to false in jbInit and only passed on to the loader thread.
     */
    boolean bDebug;


    // ----- allgemeine Layout-DEKLA ---------------------------------------------------------
    GridLayout gridLayout1 = new GridLayout();
    /**
     * jbInit sets gridLayout1 to gridLayout4 to three rows and one column. gridLayout1 stacks the
     * three info groups; the other three stack the rows inside the calendar, load profile and
     * billing groups.
     */
    GridLayout gridLayout2 = new GridLayout();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Etched titled borders for the three info groups. They are created in jbInit only after res
     * is set, because their titles are read from it.
     */
    TitledBorder titledBorder4;
    TitledBorder titledBorder5;
    TitledBorder titledBorder6;

    // ----- Panels ---------------------------------------------------------------
    ESO_JPanel PNL_Daten_Info = new ESO_JPanel();
    /**
     * Each row panel holds a label of fixed width on the west side and a borderless, read-only
     * text field in the centre.
     */
    ESO_JPanel PNL_SU_Quelle = new ESO_JPanel();
    ESO_JPanel PNL_SU_Signature = new ESO_JPanel();
    ESO_JPanel PNL_SU_Gueltig = new ESO_JPanel();
    ESO_JPanel PNL_LP_Quelle = new ESO_JPanel();
    ESO_JPanel PNL_LP_Signature = new ESO_JPanel();
    ESO_JPanel PNL_LP_Aufzeichnung = new ESO_JPanel();
    ESO_JPanel PNL_Bill_Zeitraum = new ESO_JPanel();
    ESO_JPanel PNL_Daten_allg = new ESO_JPanel();
    ESO_JPanel PNL_Schaltprogramm = new ESO_JPanel();
    ESO_JPanel PNL_Lastgangquelle = new ESO_JPanel();
    ESO_JPanel PNL_Abrechnungszeitraum = new ESO_JPanel();
    ESO_JPanel PNL_Buttons = new ESO_JPanel();
    /**
     * Takes the first cell of the billing group's three-row grid, so the billing-period row sits
     * in the second cell like the rows of the other groups.
     */
    ESO_JPanel PNL_Bill_Dummy = new ESO_JPanel();

    // ----- Tables ---------------------------------------------------------------
    ESO_JPanel[] PNL_TarifData;
    /**
     * Per-tab component arrays, reallocated by createTables to exactly the number of tables found.
     * Index i in every array belongs to the same tab.
     */
    BorderLayout[] BLAYOUT_TarifData;

    JScrollPane[] SCROLL_TarifData;
    JTable[] TBL_TarifData;
    /**
     * Holds one tab per result table. It shares the centre of PNL_Daten_allg with TXTAREA_Wait,
     * and the two are swapped so that only one is attached at a time.
     */
    JTabbedPane TABPANE_TarifData = new JTabbedPane();

    // ----- Buttons ---------------------------------------------------------------
    JButton PUB_Print = new JButton();
    /**
     * Action buttons. All four are disabled at every this_ancestorAdded and are enabled together
     * only after createTables has added at least one tab.
     */
    JButton PUB_Grafik = new JButton();
    JButton PUB_Export = new JButton();
    JButton PUB_Table = new JButton();

    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout3 = new BorderLayout();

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
    /**
     * Shown in the centre while the loader runs; if the load fails it stays there holding the
     * error text.
     */
    JTextArea TXTAREA_Wait = new JTextArea();

    /**
     * Each click on its button builds a new dialog and overwrites this field.
     */
    ALG_Dlg_Prof_Grafik dlgProfGrafik = null;
    /**
     * Pattern used for every timestamp in the printout, passed to
     * ECA_Sprintf.toStringWithoutLocale. The on-screen fields instead format date and time
     * separately with ECA_Sprintf.toString.
     */
    private final String STR_ZSTFORMAT = "%D.%M.%Y , %h:%m:%s";
    ALG_Dlg_Lastgang_Tabelle dlgProfTable;


    /**
     * The context is stored before jbInit because jbInit reads bundles and flags from it. Any
     * exception while building is only printed, so a failed build leaves a partly assembled panel
     * instead of failing construction.
     */
    public ALG_Pnl_BillDataTable(ALG_MainKtxt algKtxt_ap)
    {
        try
        {
            this.algKtxt = algKtxt_ap;
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the static component tree and registers the listeners once per instance; no data is
     * shown yet. res must be fetched first, because the borders and labels below read their texts
     * from it.
     */
    private void jbInit() throws Exception
    {
        bDebug = false;
        res = algKtxt.res_na;
        res_Customer = algKtxt.res_ini;
        // A missing bundle throws MissingResourceException here, which the constructor catches and
        // prints.
        resCosem = ResourceBundle.getBundle("de/pririria/pack/emet/ecosem/ECOSEM_Texte");

        // ----- Borders -------------------------------------------------------------------------------
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134,134,134)),res.getString("STR_PBDT_TARIF_SCHALTPROGRAMM"));
        titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134,134,134)),res.getString("STR_PBDT_LASTGANGQUELLE"));
        titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134,134,134)),res.getString("STR_PBDT_ABRECHNUNGSDATEN"));
        this.setLayout(borderLayout1);
        PNL_Daten_allg.setLayout(borderLayout2);
        PNL_Daten_allg.setBorder(BorderFactory.createEtchedBorder());
        PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
        PNL_Buttons.setLayout(flowLayout1);
        PNL_Daten_Info.setLayout(gridLayout1);
        PNL_Abrechnungszeitraum.setBorder(titledBorder6);
        PNL_Abrechnungszeitraum.setLayout(gridLayout4);
        PNL_Lastgangquelle.setBorder(titledBorder5);
        PNL_Lastgangquelle.setLayout(gridLayout2);
        PNL_Schaltprogramm.setLayout(gridLayout3);
        PNL_Schaltprogramm.setBorder(titledBorder4);
        PUB_Print.setText(ESO_Ui_Controller.getStrButPrint());
        // Each button forwards to its matching *_actionPerformed method through an adapter class
        // that receives this panel.
        PUB_Print.addActionListener(new ALG_Pnl_BillDataTable_PUB_Print_actionAdapter(this));
        PUB_Grafik.setText(res.getString("STR_PBDT_GRAFIK"));
        PUB_Grafik.addActionListener(new ALG_Pnl_BillDataTable_PUB_Grafik_actionAdapter(this));
        // The chart button starts disabled; the other three are first disabled in
        // this_ancestorAdded, before they could be pressed.
        PUB_Grafik.setEnabled(false);
        PUB_Export.setText(res.getString("STR_PBDT_EXPORT"));
        PUB_Export.addActionListener(new ALG_Pnl_BillDataTable_PUB_Export_actionAdapter(this));
        PUB_Table.setText(res.getString("STR_PBDT_TABLE"));
        PUB_Table.addActionListener(new ALG_Pnl_BillDataTable_PUB_Table_actionAdapter(this));
        // Registers the adapter that leads to this_ancestorAdded. Swing sends ancestorAdded when
        // the panel or one of its ancestors is added to a displayed hierarchy or becomes visible,
        // so the load cycle restarts on each display.
        this.addAncestorListener(new ALG_Pnl_BillDataTable_this_ancestorAdapter(this));
        gridLayout1.setRows(3);
        gridLayout1.setColumns(1);
        gridLayout3.setRows(3);
        gridLayout3.setColumns(1);
        gridLayout2.setRows(3);
        gridLayout2.setColumns(1);
        gridLayout4.setRows(3);
        gridLayout4.setColumns(1);
        // Listener on the hidden dummy button; PUB_ThreadDummy_actionPerformed decides what
        // happens after a load.
        PUB_ThreadDummy.addActionListener(new ALG_Pnl_BillDataTable_PUB_ThreadDummy_actionAdapter(this));

        // .........................................................................
        PNL_SU_Quelle.setLayout(borderLayout3);
        // Every label gets the same preferred width of 200 pixels, so the value fields of all rows
        // start at the same horizontal position.
        LBL_SU_Quelle.setPreferredSize(new Dimension(200,17));
        LBL_SU_Quelle.setText(res.getString("STR_PBDT_QUELLE")+": ");
        // Borderless and non-editable: the value reads like plain text but can still be selected
        // and copied.
        TF_SU_Quelle.setBorder(null);
        TF_SU_Quelle.setEditable(false);
        PNL_SU_Signature.setLayout(borderLayout4);
        LBL_SU_Signature.setText(res.getString("STR_PBDT_SIGNATUR")+": ");
        LBL_SU_Signature.setPreferredSize(new Dimension(200,17));
        LBL_SU_Signature.setToolTipText("");
        TF_SU_Signature.setBorder(null);
        TF_SU_Signature.setEditable(false);
        PNL_SU_Gueltig.setLayout(borderLayout5);
        LBL_SU_Gueltig.setPreferredSize(new Dimension(200,17));
        LBL_SU_Gueltig.setText(res.getString("STR_PBDT_GUELTIGKEITSBEREICH")+": ");
        TF_SU_Gueltig.setBorder(null);
        TF_SU_Gueltig.setEditable(false);
        PNL_LP_Quelle.setLayout(borderLayout6);
        LBL_LP_Quelle.setPreferredSize(new Dimension(200,17));
        LBL_LP_Quelle.setText(res.getString("STR_PBDT_QUELLE")+":");
        TF_LP_Quelle.setBorder(null);
        TF_LP_Quelle.setEditable(false);
        PNL_LP_Signature.setLayout(borderLayout7);
        LBL_LP_Signature.setPreferredSize(new Dimension(200,17));
        LBL_LP_Signature.setText(res.getString("STR_PBDT_SIGNATUR")+":");
        TF_LP_Signature.setBorder(null);
        TF_LP_Signature.setEditable(false);
        PNL_LP_Aufzeichnung.setLayout(borderLayout8);
        LBL_LP_Aufzeichnung.setPreferredSize(new Dimension(200,17));
        LBL_LP_Aufzeichnung.setText(res.getString("STR_PBDT_AUFZEICHNUNGSZEITRAUM")+":");
        TF_LP_Aufzeichnung.setBorder(null);
        TF_LP_Aufzeichnung.setEditable(false);
        PNL_Bill_Zeitraum.setLayout(borderLayout9);
        LBL_Bill_Zeitraum.setPreferredSize(new Dimension(200,17));
        LBL_Bill_Zeitraum.setText(res.getString("STR_PBDT_ABRECHNUNGSZEITRAUM")+":");
        TF_Bill_Zeitraum.setBorder(null);
        TF_Bill_Zeitraum.setEditable(false);

        // .........................................................................
        add(PNL_Daten_allg, BorderLayout.CENTER);
            // The indentation mirrors the nesting. The info groups go in the north of
            // PNL_Daten_allg and the buttons in the south of this panel. The centre of
            // PNL_Daten_allg is left free for the wait text or the tab pane.
            PNL_Daten_allg.add(PNL_Daten_Info, BorderLayout.NORTH);
                PNL_Daten_Info.add(PNL_Schaltprogramm, null);
                    PNL_Schaltprogramm.add(PNL_SU_Quelle, null);
                        PNL_SU_Quelle.add(TF_SU_Quelle, BorderLayout.CENTER);
                        PNL_SU_Quelle.add(LBL_SU_Quelle, BorderLayout.WEST);
                // The signature row panel always receives its label and field, but is attached to
                // the group only when bShowSignature is set. Otherwise source and validity take
                // the first two cells of the three-row grid.
                if(algKtxt.bShowSignature)
                {
                    PNL_Schaltprogramm.add(PNL_SU_Signature, null);
                }
                    PNL_SU_Signature.add(LBL_SU_Signature, BorderLayout.WEST);
                    PNL_SU_Signature.add(TF_SU_Signature, BorderLayout.CENTER);
                    PNL_Schaltprogramm.add(PNL_SU_Gueltig, null);
                        PNL_SU_Gueltig.add(LBL_SU_Gueltig, BorderLayout.WEST);
                        PNL_SU_Gueltig.add(TF_SU_Gueltig, BorderLayout.CENTER);
                PNL_Daten_Info.add(PNL_Lastgangquelle, null);
                    PNL_Lastgangquelle.add(PNL_LP_Quelle, null);
                        PNL_LP_Quelle.add(LBL_LP_Quelle, BorderLayout.WEST);
                        PNL_LP_Quelle.add(TF_LP_Quelle, BorderLayout.CENTER);
                // Same rule for the load profile group: its signature row is attached only when
                // bShowSignature is set.
                if(algKtxt.bShowSignature)
                {
                    PNL_Lastgangquelle.add(PNL_LP_Signature, null);
                }
                    PNL_LP_Signature.add(LBL_LP_Signature, BorderLayout.WEST);
                    PNL_LP_Signature.add(TF_LP_Signature, BorderLayout.CENTER);
                    PNL_Lastgangquelle.add(PNL_LP_Aufzeichnung, null);
                        PNL_LP_Aufzeichnung.add(LBL_LP_Aufzeichnung, BorderLayout.WEST);
                        PNL_LP_Aufzeichnung.add(TF_LP_Aufzeichnung, BorderLayout.CENTER);
                PNL_Daten_Info.add(PNL_Abrechnungszeitraum, null);
                    PNL_Abrechnungszeitraum.add(PNL_Bill_Dummy, null);
                    PNL_Abrechnungszeitraum.add(PNL_Bill_Zeitraum, null);
                        PNL_Bill_Zeitraum.add(LBL_Bill_Zeitraum, BorderLayout.WEST);
                        PNL_Bill_Zeitraum.add(TF_Bill_Zeitraum, BorderLayout.CENTER);
            // FlowLayout places the buttons left to right in the order they are added: chart,
            // table, export, print.
            add(PNL_Buttons, BorderLayout.SOUTH);
                PNL_Buttons.add(PUB_Grafik, null);
                PNL_Buttons.add(PUB_Table, null);
                PNL_Buttons.add(PUB_Export, null);
                PNL_Buttons.add(PUB_Print,  null);
        // Placeholder, so that etarifStore is not null before the first successful load replaces
        // it.
        etarifStore = new ETARIF_Store();
        strArrDataEnergyVV = null;
        strArrHeaderEnergyVV = null;
        strArrDataMaximumVV = null;
        strArrHeaderMaximumVV = null;

        // Slot 0 starts empty; the loader receives the array and may write an error text into it.
        strArrErrorLoadTStorage = new String[1];
        strArrErrorLoadTStorage[0] = null;

        // F1 opens this panel's help topic, but only when the context has a help dialog; otherwise
        // the key does nothing.
        super.setKeyBinding("F1",
                new AbstractAction() {
                            public void actionPerformed(ActionEvent e)
                            {
                                if(algKtxt.emuDlgHelp != null)
                                {
                                    algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_BillDataTable");
                                }
                            }
                        });
    }


    // -----------( methoden ) -------------------------------------------------
    void this_ancestorAdded(AncestorEvent e)
    {
        // Restarts the load on each display. It resets the state, then checks the context in three
        // stages: load profile, calendar, billing period. Only after all three pass is the loader
        // started. A failed stage writes a notice into its group's label, shows an error dialog
        // and returns with all buttons disabled, so later stages never run on missing data.
        res = algKtxt.res_na;
        res_Customer = algKtxt.res_ini;
        // A previous load may have left the wait cursor set, so the normal cursor is restored
        // first.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        if(TXTAREA_Wait != null)
        {
            TXTAREA_Wait.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        strArrDataEnergyVV = null;
        strArrHeaderEnergyVV = null;
        strArrDataMaximumVV = null;
        strArrHeaderMaximumVV = null;
        // Tabs from the previous load are removed, so createTables starts from an empty pane and
        // tabs do not pile up across displays.
        TABPANE_TarifData.removeAll();
        PUB_Print.setEnabled(false);
        PUB_Grafik.setEnabled(false);
        PUB_Export.setEnabled(false);
        PUB_Table.setEnabled(false);

        // Both the name and the object must be present; either one being null counts as no load
        // profile.
        if(algKtxt.clKtxt.strLoadProf == null || algKtxt.clKtxt.objLoadProf == null)
        {
            LBL_LP_Aufzeichnung.setText(res.getString("STR_PBDT_AUFZEICHNUNGSZEITRAUM")+": "+res.getString("STR_PBDT_KEIN_LASTGANG_VORHANDEN")+"!");
            ESO_Dlg_ErrorMsg.showError(this,res.getString("STR_PBDT_KEIN_LASTGANG_VORHANDEN")+"!",res.getString("STR_PBDT_FEHLER"));
            PUB_Print.setEnabled(false);
            PUB_Grafik.setEnabled(false);
            PUB_Export.setEnabled(false);
            PUB_Table.setEnabled(false);
            return;
        }
        TF_LP_Quelle.setText(algKtxt.clKtxt.strLoadProf);
        // The cast assumes objLoadProf holds an EPROF_Store; any other type throws
        // ClassCastException.
        TF_LP_Signature.setText(((EPROF_Store)algKtxt.clKtxt.objLoadProf).strProfSignature);

        // Start and end are formatted as separate date and time strings, then joined as date,
        // time, the localized STR_PBDT_BIS word, date, time, with two spaces between parts.
        String strDate1 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstStart,"%D.%M.%Y");
        String strTime1 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstStart,"%h:%m:%s");
        String strDate2 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstEnd,"%D.%M.%Y");
        String strTime2 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstEnd,"%h:%m:%s");

        TF_LP_Aufzeichnung.setText(strDate1+"  "+strTime1+"  "+res.getString("STR_PBDT_BIS")+"  "+strDate2+"  "+strTime2);

        if(algKtxt.clKtxt.strCalendar == null || algKtxt.clKtxt.objCalendar == null)
        {
            LBL_SU_Gueltig.setText(res.getString("STR_PBDT_GUELTIGKEITSBEREICH")+": "+res.getString("STR_PBDT_KEIN_T_SCHALTPRG_GELADEN"));
            ESO_Dlg_ErrorMsg.showError(this,res.getString("STR_PBDT_KEIN_T_SCHALTPRG_GELADEN")+"!",res.getString("STR_PBDT_FEHLER"));
            PUB_Print.setEnabled(false);
            PUB_Grafik.setEnabled(false);
            PUB_Export.setEnabled(false);
            PUB_Table.setEnabled(false);
            return;
        }
        TF_SU_Quelle.setText(algKtxt.clKtxt.strCalendar);
        TF_SU_Signature.setText(((EACAL_Store)algKtxt.clKtxt.objCalendar).strSignature);

        String strDate11;
        String strTime11;
        // A value of -1 marks an open calendar bound, and the profile's recording start is shown
        // instead. Example: lSuStart is -1, so the validity field begins with lZstStart.
        // PUB_Print_actionPerformed applies the same fallback, so the printout matches the screen.
        if ((-1) != ((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStart)
        {
            strDate11 = ECA_Sprintf.toString(((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStart,"%D.%M.%Y");
            strTime11 = ECA_Sprintf.toString(((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStart,"%h:%m:%s");
        }
        else
        {
            strDate11 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstStart,"%D.%M.%Y");
            strTime11 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstStart,"%h:%m:%s");
        }
        String strDate21;
        String strTime21;
        // Same fallback for the end: an lSuStop of -1 is replaced by the profile's lZstEnd.
        if ((-1) != ((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStop)
        {
            strDate21 = ECA_Sprintf.toString(((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStop,"%D.%M.%Y");
            strTime21 = ECA_Sprintf.toString(((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStop,"%h:%m:%s");
        }
        else
        {
            strDate21 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstEnd,"%D.%M.%Y");
            strTime21 = ECA_Sprintf.toString(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstEnd,"%h:%m:%s");
        }

        TF_SU_Gueltig.setText(strDate11+"  "+strTime11+"  "+res.getString("STR_PBDT_BIS")+"  "+strDate21+"  "+strTime21);

        // Either billing bound at -1 means no billing period was given. Unlike the calendar bounds
        // there is no fallback here, and the loader is not started.
        if((-1) == algKtxt.clKtxt.lBillStart || (-1) == algKtxt.clKtxt.lBillEnd)
        {
            LBL_Bill_Zeitraum.setText(res.getString("STR_PBDT_ABRECHNUNGSZEITRAUM")+": "+res.getString("STR_PBDT_KEIN_ABR_ZEITRAUM_ANGEGEBEN"));
            ESO_Dlg_ErrorMsg.showError(this,res.getString("STR_PBDT_KEIN_ABR_ZEITRAUM_ANGEGEBEN")+"!",res.getString("STR_PBDT_FEHLER"));
            PUB_Print.setEnabled(false);
            PUB_Grafik.setEnabled(false);
            PUB_Export.setEnabled(false);
            PUB_Table.setEnabled(false);
            return;
        }
        strDate11 = ECA_Sprintf.toString(algKtxt.clKtxt.lBillStart,"%D.%M.%Y");
        strTime11 = ECA_Sprintf.toString(algKtxt.clKtxt.lBillStart,"%h:%m:%s");
        strDate21 = ECA_Sprintf.toString(algKtxt.clKtxt.lBillEnd,"%D.%M.%Y");
        strTime21 = ECA_Sprintf.toString(algKtxt.clKtxt.lBillEnd,"%h:%m:%s");

        TF_Bill_Zeitraum.setText(strDate11+"  "+strTime11+"  "+res.getString("STR_PBDT_BIS")+"  "+strDate21+"  "+strTime21);
        // From here on all checks have passed, and the centre switches from the result tabs to the
        // wait text.
        TXTAREA_Wait.setText("\r\n"+res.getString("STR_PBDT_DATEN_WERDEN_BEARBEITET")+". "+res.getString("STR_PBDT_BITTE_WARTEN")+" ...");
        // Detaches the tab pane from the centre before the wait text takes that slot; any
        // exception from the removal is ignored.
        try{PNL_Daten_allg.remove(TABPANE_TarifData);}catch(Exception e2){;}
        PNL_Daten_allg.add(TXTAREA_Wait,BorderLayout.CENTER);
        // Short pause before the cursor changes; an interruption or any other exception is
        // ignored.
        try{Thread.sleep(1L);}catch(Exception e2){;}
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        if(TXTAREA_Wait != null)
        {
            TXTAREA_Wait.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
        // Both values are null, so Component.firePropertyChange does not suppress this event as an
        // unchanged value; listeners recognise it by its name. The matching "Buttons enablen"
        // event is fired from PUB_ThreadDummy_actionPerformed.
        firePropertyChange("Buttons disablen",null,null);
        // Starts the background load. This method returns without waiting; the result is picked up
        // in PUB_ThreadDummy_actionPerformed, which reads the error array and uses the dummy
        // button passed here.
        new ALG_Thread_TStorageLoader(algKtxt,strArrErrorLoadTStorage,PUB_ThreadDummy,null,bDebug);
    }


    /**
     * Opens a new modal chart dialog on each click. Size and position are read from res as decimal
     * integer strings. A missing key throws MissingResourceException and a non-numeric value
     * throws NumberFormatException, both before the dialog appears. show() blocks until the modal
     * dialog is closed.
     */
    void PUB_Grafik_actionPerformed(ActionEvent e)
    {
        dlgProfGrafik = new ALG_Dlg_Prof_Grafik(algKtxt,false);
        int nX = Integer.valueOf(res.getString("INT_DlgProfGrafik_SizeX")).intValue();
        int nY = Integer.valueOf(res.getString("INT_DlgProfGrafik_SizeY")).intValue();
        int nPosX = Integer.valueOf(res.getString("INT_DlgProfGrafik_PosX")).intValue();
        int nPosY = Integer.valueOf(res.getString("INT_DlgProfGrafik_PosY")).intValue();
        dlgProfGrafik.setModal(true);
        dlgProfGrafik.setSize(nX,nY);
        dlgProfGrafik.setLocation(nPosX,nPosY);
        dlgProfGrafik.show();
    }


    /**
     * Always runs the export with bExportDirect false. ALG_Export receives only the context, not
     * the String arrays held by this panel.
     */
    void PUB_Export_actionPerformed(ActionEvent e)
    {
        boolean bExportDirect = false;

        ALG_Export algExport=new ALG_Export(algKtxt);
        algExport.runExport(bExportDirect);
    }


    /**
     * Same pattern as the chart button, using the INT_DlgProfTable_* keys for a new modal table
     * dialog on each click.
     */
    void PUB_Table_actionPerformed(ActionEvent e)
    {
        dlgProfTable = new ALG_Dlg_Lastgang_Tabelle(algKtxt,false);
        int nX = Integer.valueOf(res.getString("INT_DlgProfTable_SizeX")).intValue();
        int nY = Integer.valueOf(res.getString("INT_DlgProfTable_SizeY")).intValue();
        int nPosX = Integer.valueOf(res.getString("INT_DlgProfTable_PosX")).intValue();
        int nPosY = Integer.valueOf(res.getString("INT_DlgProfTable_PosY")).intValue();
        dlgProfTable.setModal(true);
        dlgProfTable.setSize(nX,nY);
        dlgProfTable.setLocation(nPosX,nPosY);
        dlgProfTable.show();
    }


    /**
     * Builds the printout as an ordered Vector of EPR print objects and hands it to EPR_Print. The
     * header sections repeat the on-screen info, then the table of the selected tab is appended.
     * It needs a finished load: objCalendar and objLoadProf are cast directly and a selected tab
     * title is read.
     */
    void PUB_Print_actionPerformed(ActionEvent e)
    {
        String[] strArrHeader_ToPrint = (String[])null;
        String[][] str2ArrData_ToPrint = (String[][])null;
        boolean bSplitTable = false;
        int N_DP_POS_X = 30;
        EPR_PageInfo eprPageInfo = null;
        long lZstTemp = 0L;
        String strZstTemp = null;
        // das Druckobjekt-Vector vorbereiten -------------------------------------------------------
        Vector vecPrintObj = new Vector();
        // Validity bounds with the same -1 fallback to the profile's recording span that
        // this_ancestorAdded uses.
        long lSuStart = ((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStart;
        long lSuEnd = ((EACAL_Store)algKtxt.clKtxt.objCalendar).lSuStop;
        if(-1 == lSuStart)
        {
            lSuStart = ((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstStart;
        }
        if(-1 == lSuEnd)
        {
            lSuEnd = ((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstEnd;
        }

        // PAGE-INFO-Obj ----------------------------------------------------------------------------
        int nEprPrnOrientation = 1;
        eprPageInfo = new EPR_PageInfo(nEprPrnOrientation,Integer.MIN_VALUE,Integer.MIN_VALUE,Integer.MIN_VALUE,Integer.MIN_VALUE);

        // Kopfzeile --------------------------------------------------------------------------------
        EPR_ObjStr eprObjStr = new EPR_ObjStr(res_Customer.getString("STR_PRINT_TITEL_1"),0,5,true,new Font("Arial", Font.BOLD, 16), Color.black,Integer.MIN_VALUE);
        // Objects are printed in the order they are added, so the Vector order is the page layout.
        // Each section below is a bold title, a line and label rows, separated by EPR_ObjCmd(1)
        // entries.
        vecPrintObj.addElement(eprObjStr);
        EPR_ObjLine eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,3,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,1,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        EPR_ObjCmd eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);

        // Druckdatum ------------------------------------------------------------------------------
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_DRUCKDATUM"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        // Each label row is three strings: the label, a ": " placed using N_DP_POS_X, and the
        // value. All rows pass the same N_DP_POS_X, so changing it moves the colon and value of
        // every row together.
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        // The print date is the current system time from ECA_Tools.getSystemZst, formatted with
        // STR_ZSTFORMAT.
        lZstTemp = ECA_Tools.getSystemZst();
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(lZstTemp,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);

        // Tarif-Schaltprogramm --------------------------------------------------------------------------
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_TARIFSCHALTPROGRAMM"),0,-5,true,new Font("Arial", Font.BOLD, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,3,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Quelle
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_QUELLE"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(algKtxt.clKtxt.strCalendar,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Signature
        if(algKtxt.bShowSignature)
        {
            // Signature rows are printed only when bShowSignature is set, matching the screen,
            // where the signature row panels are attached only in that case.
            eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_SIGNATUR"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
            vecPrintObj.addElement(eprObjStr);
            eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
            vecPrintObj.addElement(eprObjStr);
            eprObjStr = new EPR_ObjStr(((EACAL_Store)algKtxt.clKtxt.objCalendar).strSignature,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
            vecPrintObj.addElement(eprObjStr);
            eprObjCmd = new EPR_ObjCmd(1);
            vecPrintObj.addElement(eprObjCmd);
        }
        // Gueltig von Datum
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_GUELTIG_VON"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        // lSuStart and lSuEnd already hold the fallback values computed at the top of this method.
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(lSuStart,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Gueltig bis Datum
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_GUELTIG_BIS"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(lSuEnd,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);

        // LASTGANG --------------------------------------------------------------------------------------
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_LASTGANG"),0,-5,true,new Font("Arial", Font.BOLD, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,3,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Quelle
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_QUELLE"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(algKtxt.clKtxt.strLoadProf,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Signature
        if(algKtxt.bShowSignature)
        {
            eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_SIGNATUR"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
            vecPrintObj.addElement(eprObjStr);
            eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
            vecPrintObj.addElement(eprObjStr);
            eprObjStr = new EPR_ObjStr(((EPROF_Store)algKtxt.clKtxt.objLoadProf).strProfSignature,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
            vecPrintObj.addElement(eprObjStr);
            eprObjCmd = new EPR_ObjCmd(1);
            vecPrintObj.addElement(eprObjCmd);
        }
        // Aufzeichnung-von
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_AUFZEICHNUNG_VON"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        // The recording span comes straight from the load profile, with no fallback.
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstStart,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Aufzeichnung-bis
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_AUFZEICHNUNG_BIS"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(((EPROF_Store)algKtxt.clKtxt.objLoadProf).lZstEnd,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);

        // ABRECHNUNGSZEITRAUM --------------------------------------------------------------------------
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_ABRECHNUNGSZEITRAUM"),0,-5,true,new Font("Arial", Font.BOLD, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,3,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Von
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_VON"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        // The billing bounds are printed as stored. this_ancestorAdded checked them for -1 before
        // any load could enable the print button.
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(algKtxt.clKtxt.lBillStart,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // Bis
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_BIS"),0,-5,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjStr = new EPR_ObjStr(": ",N_DP_POS_X,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        strZstTemp = ECA_Sprintf.toStringWithoutLocale(algKtxt.clKtxt.lBillEnd,STR_ZSTFORMAT);
        eprObjStr = new EPR_ObjStr(strZstTemp,-4,-3,true,new Font("Arial", Font.PLAIN, 10),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);

        // ABRECHNUNGSDATEN ------------------------------------------------------------------------------
        eprObjStr = new EPR_ObjStr(res.getString("STR_PBD_ABRECHNUNGSDATEN"),0,-5,true,new Font("Arial", Font.BOLD, 12),Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);
        eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,3,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        eprObjLine = new EPR_ObjLine(0,-5,Integer.MAX_VALUE,-5,false,0,2,Color.black,Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);
        eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);
        // getTitleAt would throw IndexOutOfBoundsException for index -1. The print button is
        // disabled whenever the pane is emptied and is enabled only once tabs exist.
        String strPrintName = TABPANE_TarifData.getTitleAt(TABPANE_TarifData.getSelectedIndex());

        // hier wird bestimmt, welche Tabelle gedruckt werden soll -------------------------------------
        bSplitTable = false;
        // Energie ...
        if(strPrintName.equals(res.getString("STR_PBDT_ENERGIE")))
        {
            // The table is chosen by comparing the selected title with the same res keys
            // createTables used as tab titles, so a changed text affects both sides alike. Energy
            // and the three maximum tables are printed split; standard data is printed whole.
            strArrHeader_ToPrint = strArrHeaderEnergy;
            str2ArrData_ToPrint = strArrDataEnergy;
            bSplitTable = true;
        }
        // Maximum ...
        if(strPrintName.equals(res.getString("STR_PBDT_MAXIMUM")))
        {
            strArrHeader_ToPrint = strArrHeaderMaximum_1;
            str2ArrData_ToPrint = strArrDataMaximum_1;
            bSplitTable = true;
        }
        // Maximum 2 ...
        if(strPrintName.equals(res.getString("STR_PBDT_MAXIMUM_2")))
        {
            strArrHeader_ToPrint = strArrHeaderMaximum_2;
            str2ArrData_ToPrint = strArrDataMaximum_2;
            bSplitTable = true;
        }
        // Maximum 3 ...
        if(strPrintName.equals(res.getString("STR_PBDT_MAXIMUM_3")))
        {
            strArrHeader_ToPrint = strArrHeaderMaximum_3;
            str2ArrData_ToPrint = strArrDataMaximum_3;
            bSplitTable = true;
        }
        // Std-Data ...
        if(strPrintName.equals(res.getString("STR_PBDT_STD_DATA")))
        {
            strArrHeader_ToPrint = strArrHeaderStdData;
            str2ArrData_ToPrint = strArrDataStdData;
            bSplitTable = false;
        }

        // Split printing makes one two-column table per value column, each pairing column 0 with
        // that column. Example: the header {H0,H1,H2,H3} gives nCntSpltTbl = 3 and the tables
        // {H0,H1}, {H0,H2} and {H0,H3}, each holding all rows.
        if(bSplitTable)
        {
            Vector vecSplitTables_Data = new Vector();
            Vector vecSplitTables_Header = new Vector();
            // Every data row needs at least as many columns as the header. A header with only
            // column 0 gives zero split tables, so only the section title is printed for the data.
            int nCntSpltTbl = strArrHeader_ToPrint.length - 1;
            int nRows = str2ArrData_ToPrint.length;

            // die Splittabellen werden hier vorbereitet ......................................
            // ...................................................................................
            for(int n=0; n<nCntSpltTbl; n++)
            {
                // New arrays are built for each split table, but their cells refer to the same
                // String objects as the source.
                String[] strArrSplitTableHeader = new String[2];
                String[][] str2ArrSplitTableData = new String[nRows][2];
                strArrSplitTableHeader[0] = strArrHeader_ToPrint[0];
                strArrSplitTableHeader[1] = strArrHeader_ToPrint[n+1];
                for(int m=0; m<nRows; m++)
                {
                    str2ArrSplitTableData[m][0] = str2ArrData_ToPrint[m][0];
                    str2ArrSplitTableData[m][1] = str2ArrData_ToPrint[m][n+1];
                }
                vecSplitTables_Header.addElement(strArrSplitTableHeader);
                vecSplitTables_Data.addElement(str2ArrSplitTableData);
            }

            // die Splittabellen werden hier zu Druckobjekten verarbeitet .....................
            // ...................................................................................
            for(int n=0; n<nCntSpltTbl; n++)
            {
                // Every split table gets the same position arguments, and an EPR_ObjCmd(1) is
                // added after each one.
                int nPosSpltTbl_X = 0;
                int nPosSpltTbl_Y = -5;
                EPR_ObjTable eprObjTable = new EPR_ObjTable((String[])vecSplitTables_Header.elementAt(n),
                new Font("Arial", Font.BOLD, 10),Color.black,
                (String[][])vecSplitTables_Data.elementAt(n),
                new Font("Arial", Font.PLAIN, 10),Color.black,
                Color.black,nPosSpltTbl_X,nPosSpltTbl_Y,true,Integer.MIN_VALUE);
                vecPrintObj.addElement(eprObjTable);
                eprObjCmd = new EPR_ObjCmd(1);
                vecPrintObj.addElement(eprObjCmd);
            }
        }
        else
        {
            // Tabelle-Obj erstellen/hinzufuegen --------------------------------------------------
            EPR_ObjTable eprObjTable = new EPR_ObjTable(strArrHeader_ToPrint,
            new Font("Arial", Font.BOLD, 10),Color.black,
            str2ArrData_ToPrint,
            new Font("Arial", Font.PLAIN, 10),Color.black,
            Color.black,0,-5,true,Integer.MIN_VALUE);
            // Non-split case: the whole table, with all columns, as one print object.
            vecPrintObj.addElement(eprObjTable);
        }

        // Druckvorgang starten --------------------------------------------------------------------------
        EPR_Print eprPrint = new EPR_Print(vecPrintObj,eprPageInfo,true);
        // Printing errors are shown in a dialog with the exception text instead of being passed
        // on.
        try
        {
            eprPrint.startPrinting(true);
        }
        catch(Exception print_e)
        {
            ESO_Dlg_ErrorMsg.showError(this,print_e.toString(),res.getString("STR_PBDT_FEHLER")+"! "+res.getString("STR_PBDT_VORGANG_DRUCKEN"));
        }
    }


    /**
     * Fetches up to five result tables from ECOSEM_Table and sizes the per-tab arrays to the
     * number found. It then fills tabs in a fixed order: energy, maximum, maximum 2, maximum 3,
     * standard data, and a null table is skipped. Each built table also gets a String copy of its
     * data and header for printing. Any exception is printed and rethrown to
     * PUB_ThreadDummy_actionPerformed, which reports it.
     */
    private void createTables(ETARIF_Store etarifStore_ap,ResourceBundle resCosem_ap) throws Exception
    {
        // The five fetches below differ only in their numeric arguments, which are passed to
        // ECOSEM_Table as they stand.
        ECOSEM_TableKtxt ecosemTabKtxt_StdData = null;
        ECOSEM_TableKtxt ecosemTabKtxt_E = null;
        ECOSEM_TableKtxt ecosemTabKtxt_M1 = null;
        ECOSEM_TableKtxt ecosemTabKtxt_M2 = null;
        ECOSEM_TableKtxt ecosemTabKtxt_M3 = null;
        // nCountTable counts the non-null tables and fixes the array sizes; nPosTabPane is the
        // next free slot. Example: if only maximum 2 is missing, nCountTable = 4, and energy,
        // maximum, maximum 3 and standard data land in slots 0 to 3.
        int nCountTable = 0;
        int nPosTabPane = 0;

        // die verschiedenen Tabellen holen ...
        try
        {
            // STD-DATA --------------------------------------------------------------------
            ecosemTabKtxt_StdData =
                ECOSEM_Table.getTable_StdData(etarifStore_ap.vecCosemObj,
                                              8,
                                              6,    // - klasse 6
                                              resCosem_ap);

            // ENERGIE ---------------------------------------------------------------------
            ecosemTabKtxt_E =
                ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj,
                                           8,     // - Energie A+
                                           8,     // - klasse 8
                                           resCosem_ap);

            // MAXIMUM 1 ----------------------------------------------------------------------
            ecosemTabKtxt_M1 =
                ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj,
                                           6,     // - Leistung Betrag P+
                                           6,     // - klasse 6
                                           resCosem_ap);

            // MAXIMUM 2 ------------------------------------------------------------------------
            ecosemTabKtxt_M2 =
                ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj,
                                           16,     // - Leistung Betrag P-
                                           6,      // - klasse 6
                                           resCosem_ap);

            // MAXIMUM 3 ------------------------------------------------------------------------
            ecosemTabKtxt_M3 =
                ECOSEM_Table.getTable_EorP(etarifStore_ap.vecCosemObj,
                                           26,     // - Leistungsmittelung R+
                                           6,      // - klasse 6
                                           resCosem_ap);

            // die Anzahl der ggf. vorhandenen Tabellen ermitteln...
            if(ecosemTabKtxt_StdData != null)
            {
                // Only non-null tables are counted, so a missing table leaves no empty tab.
                nCountTable ++;
            }
            if(ecosemTabKtxt_E != null)
            {
                nCountTable ++;
            }
            if(ecosemTabKtxt_M1 != null)
            {
                nCountTable ++;
            }
            if(ecosemTabKtxt_M2 != null)
            {
                nCountTable ++;
            }
            if(ecosemTabKtxt_M3 != null)
            {
                nCountTable ++;
            }

            // das Panels-Array instanzieren
            PNL_TarifData = new ESO_JPanel[nCountTable];
            SCROLL_TarifData = new JScrollPane[nCountTable];
            TBL_TarifData = new JTable[nCountTable];
            BLAYOUT_TarifData = new BorderLayout[nCountTable];

            // jedes Panels, Layouts usw. instanzieren
            for(int i=0; i<nCountTable; i++)
            {
                // Placeholders for every slot; the JTable in each slot is replaced below by one
                // built from the result data.
                PNL_TarifData[i] = new ESO_JPanel();
                BLAYOUT_TarifData[i] = new BorderLayout();
                SCROLL_TarifData[i] = new JScrollPane();
                TBL_TarifData[i] = new JTable();
            }

            // Tabellen verarbeiten ...
            if(ecosemTabKtxt_E != null)
            {
                // getSwapedDataColsAndRows is called twice for each table: once for the JTable and
                // once for the String copy below.
                TBL_TarifData[nPosTabPane] = new JTable(ecosemTabKtxt_E.getSwapedDataColsAndRows(),ecosemTabKtxt_E.objHeader);

                // Daten fuer den Export kopieren..
                Object[][] obj2Arr_Tmp = ecosemTabKtxt_E.getSwapedDataColsAndRows();
                // The copy takes its width from row 0, so it needs at least one row. An empty
                // result throws ArrayIndexOutOfBoundsException, which ends table building for this
                // tab and all later ones. Every cell is cast to String, so a non-String cell
                // throws ClassCastException.
                strArrDataEnergy = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
                int x;
                for(x=0; x<obj2Arr_Tmp.length; x++)
                {
                    for(int y=0; y<obj2Arr_Tmp[0].length; y++)
                    {
                        strArrDataEnergy[x][y] = (String)obj2Arr_Tmp[x][y];
                    }
                }
                Object[] objArr_Tmp = ecosemTabKtxt_E.objHeader;
                strArrHeaderEnergy = new String[objArr_Tmp.length];
                for(x=0; x<objArr_Tmp.length; x++)
                {
                    strArrHeaderEnergy[x] = (String)objArr_Tmp[x];
                }
                // alles weitere...
                TBL_TarifData[nPosTabPane].setEnabled(false);
                // The table is disabled so its cells cannot be edited or selected. It is then
                // wrapped in a scroll pane inside the slot's panel and added as a tab titled from
                // res.
                SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane],null);
                PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
                PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane],BorderLayout.CENTER);
                TABPANE_TarifData.add(PNL_TarifData[nPosTabPane],res.getString("STR_PBDT_ENERGIE"));
                nPosTabPane ++;
            }

            // Same steps as the energy block, filling the Maximum_1 arrays and using the
            // STR_PBDT_MAXIMUM tab title.
            if(ecosemTabKtxt_M1 != null)
            {
                TBL_TarifData[nPosTabPane] = new JTable(ecosemTabKtxt_M1.getSwapedDataColsAndRows(),ecosemTabKtxt_M1.objHeader);

                // Daten fuer den Export kopieren..
                Object[][] obj2Arr_Tmp = ecosemTabKtxt_M1.getSwapedDataColsAndRows();
                strArrDataMaximum_1 = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
                int x;
                for(x=0; x<obj2Arr_Tmp.length; x++)
                {
                    for(int y=0; y<obj2Arr_Tmp[0].length; y++)
                    {
                        strArrDataMaximum_1[x][y] = (String)obj2Arr_Tmp[x][y];
                    }
                }
                Object[] objArr_Tmp = ecosemTabKtxt_M1.objHeader;
                strArrHeaderMaximum_1 = new String[objArr_Tmp.length];
                for(x=0; x<objArr_Tmp.length; x++)
                {
                    strArrHeaderMaximum_1[x] = (String)objArr_Tmp[x];
                }
                // alles weitere...
                TBL_TarifData[nPosTabPane].setEnabled(false);
                SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane],null);
                PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
                PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane],BorderLayout.CENTER);
                TABPANE_TarifData.add(PNL_TarifData[nPosTabPane],res.getString("STR_PBDT_MAXIMUM"));
                nPosTabPane ++;
            }

            // Same steps again for the Maximum_2 arrays and the STR_PBDT_MAXIMUM_2 title.
            if(ecosemTabKtxt_M2 != null)
            {
                TBL_TarifData[nPosTabPane] = new JTable(ecosemTabKtxt_M2.getSwapedDataColsAndRows(),ecosemTabKtxt_M2.objHeader);
                // Daten fuer den Export kopieren..
                Object[][] obj2Arr_Tmp = ecosemTabKtxt_M2.getSwapedDataColsAndRows();
                strArrDataMaximum_2 = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
                int x;
                for(x=0; x<obj2Arr_Tmp.length; x++)
                {
                    for(int y=0; y<obj2Arr_Tmp[0].length; y++)
                    {
                        strArrDataMaximum_2[x][y] = (String)obj2Arr_Tmp[x][y];
                    }
                }
                Object[] objArr_Tmp = ecosemTabKtxt_M2.objHeader;
                strArrHeaderMaximum_2 = new String[objArr_Tmp.length];
                for(x=0; x<objArr_Tmp.length; x++)
                {
                    strArrHeaderMaximum_2[x] = (String)objArr_Tmp[x];
                }
                // alles weitere...
                TBL_TarifData[nPosTabPane].setEnabled(false);
                SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane],null);
                PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
                PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane],BorderLayout.CENTER);
                TABPANE_TarifData.add(PNL_TarifData[nPosTabPane],res.getString("STR_PBDT_MAXIMUM_2"));
                nPosTabPane ++;
            }

            // Same steps again for the Maximum_3 arrays and the STR_PBDT_MAXIMUM_3 title.
            if(ecosemTabKtxt_M3 != null)
            {
                TBL_TarifData[nPosTabPane] = new JTable(ecosemTabKtxt_M3.getSwapedDataColsAndRows(),ecosemTabKtxt_M3.objHeader);

                // Daten fuer den Export kopieren..
                Object[][] obj2Arr_Tmp = ecosemTabKtxt_M3.getSwapedDataColsAndRows();
                strArrDataMaximum_3 = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
                int x;
                for(x=0; x<obj2Arr_Tmp.length; x++)
                {
                    for(int y=0; y<obj2Arr_Tmp[0].length; y++)
                    {
                        strArrDataMaximum_3[x][y] = (String)obj2Arr_Tmp[x][y];
                    }
                }
                Object[] objArr_Tmp = ecosemTabKtxt_M3.objHeader;
                strArrHeaderMaximum_3 = new String[objArr_Tmp.length];
                for(x=0; x<objArr_Tmp.length; x++)
                {
                    strArrHeaderMaximum_3[x] = (String)objArr_Tmp[x];
                }
                // alles weitere...
                TBL_TarifData[nPosTabPane].setEnabled(false);
                SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane],null);
                PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
                PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane],BorderLayout.CENTER);
                TABPANE_TarifData.add(PNL_TarifData[nPosTabPane],res.getString("STR_PBDT_MAXIMUM_3"));
                nPosTabPane ++;
            }

            // Standard data is fetched first but added last. No increment follows because no slot
            // is used after it.
            if(ecosemTabKtxt_StdData != null)
            {
                TBL_TarifData[nPosTabPane] = new JTable(ecosemTabKtxt_StdData.getSwapedDataColsAndRows(),ecosemTabKtxt_StdData.objHeader);
                // Daten fuer den Export kopieren..
                Object[][] obj2Arr_Tmp = ecosemTabKtxt_StdData.getSwapedDataColsAndRows();
                strArrDataStdData = new String[obj2Arr_Tmp.length][obj2Arr_Tmp[0].length];
                int x;
                for(x=0; x<obj2Arr_Tmp.length; x++)
                {
                    for(int y=0; y<obj2Arr_Tmp[0].length; y++)
                    {
                        strArrDataStdData[x][y] = (String)obj2Arr_Tmp[x][y];
                    }
                }
                Object[] objArr_Tmp = ecosemTabKtxt_StdData.objHeader;
                strArrHeaderStdData = new String[objArr_Tmp.length];
                for(x=0; x<objArr_Tmp.length; x++)
                {
                    strArrHeaderStdData[x] = (String)objArr_Tmp[x];
                }
                // alles weitere...
                TBL_TarifData[nPosTabPane].setEnabled(false);
                SCROLL_TarifData[nPosTabPane].getViewport().add(TBL_TarifData[nPosTabPane],null);
                PNL_TarifData[nPosTabPane].setLayout(BLAYOUT_TarifData[nPosTabPane]);
                PNL_TarifData[nPosTabPane].add(SCROLL_TarifData[nPosTabPane],BorderLayout.CENTER);
                TABPANE_TarifData.add(PNL_TarifData[nPosTabPane],res.getString("STR_PBDT_STD_DATA"));
            }
        }
        catch(Exception e)
        {
            // Printed and rethrown so the caller can show the message. Tabs added before the
            // failure stay in the pane.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Second half of the load cycle started in this_ancestorAdded. It restores the normal cursor,
     * then branches on the error slot. On failure the wait text shows the error and the method
     * returns. On success the tab pane replaces the wait text and the tables are built from the
     * context's tariff storage.
     */
    void PUB_ThreadDummy_actionPerformed(ActionEvent e)
    {
        // den Warte-Mauszeiger ggf. ausschalten und den Standart-Wert verwenden...
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // TXTAREA_Wait is created with the field, so this check is only a guard.
        if(TXTAREA_Wait != null)
        {
            TXTAREA_Wait.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        // A non-null slot holds the loader's error text. It is shown in a dialog and in the wait
        // text, and the action buttons stay disabled.
        if(strArrErrorLoadTStorage[0] != null)
        {
            ESO_Dlg_ErrorMsg.showError(this,strArrErrorLoadTStorage[0],res.getString("STR_PBDT_FEHLER")+"! "+res.getString("STR_PBDT_VORGANG_BERECHNEN"));
            if(TXTAREA_Wait != null)
            {
                TXTAREA_Wait.setText("\r\n   "+res.getString("STR_PBDT_FEHLER")+"!   "+res.getString("STR_PBDT_VORGANG_BERECHNEN"));
            }
            // Sends the enable event that pairs with "Buttons disablen", even though this load
            // failed.
            firePropertyChange("Buttons enablen",null,null);
            return;
        }

        // vom Warte-Text zu den eigentlichen Tabellen umschalten |||||||||||||||||||||||||||||||||||||||||
        PNL_Daten_allg.remove(TXTAREA_Wait);
        // Reverses the swap made in this_ancestorAdded. The wait text is removed first so the
        // centre holds only the tab pane.
        PNL_Daten_allg.add(TABPANE_TarifData,BorderLayout.CENTER);
        TABPANE_TarifData.setBorder(BorderFactory.createEtchedBorder());

        // Replaces the placeholder from jbInit; the cast assumes objTarifStorage holds an
        // ETARIF_Store.
        etarifStore = (ETARIF_Store)algKtxt.clKtxt.objTarifStorage;

        try
        {
            // On failure the method shows the dialog and returns before the button checks below.
            createTables(etarifStore,resCosem);
        }
        catch(Exception e2)
        {
            e2.printStackTrace();
            ESO_Dlg_ErrorMsg.showError(this,res.getString("STR_PBDT_FEHLER_CALCTABLES")+":\n"+e2.toString(),res.getString("STR_PBDT_FEHLER")+"! "+res.getString("STR_PBDT_VORGANG_BERECHNEN"));
            return;
        }

        // The buttons are enabled only if at least one tab was added. With no tables found they
        // stay disabled, but the enable event below is still fired.
        if(TABPANE_TarifData.getComponentCount() != 0)
        {
            PUB_Print.setEnabled(true);
            PUB_Grafik.setEnabled(true);
            PUB_Export.setEnabled(true);
            PUB_Table.setEnabled(true);
        }

        firePropertyChange("Buttons enablen",null,null);
    }
}
