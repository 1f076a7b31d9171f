/*
 * Lets the user edit the VTJ records held in the first EACAL_Store through three areas placed side
 * by side: a VTJ list, the single element of the selected VTJ (date and TP number), and an edit
 * area with a date field above a TP list, plus Help, Reject and Apply buttons below. Small adapter
 * classes at the end route Swing events to handler methods. Each handler writes to eacalStore[0],
 * rebuilds the affected JTable from scratch and calls setPUBandTBLState to decide which controls
 * are enabled. A clone of the store's VTJ array, taken when the panel is shown and on each Apply,
 * is what Reject hands back to the store. Named property-change events tell the enclosing code
 * when editing starts, finishes or fails the store check.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Exception;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eacal.EACAL_VTJ;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable;
import de.pririria.pack.eso.ESO_Mtr_TableCellRenderer;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The panel passes itself to every ALG_Dlg_TableModel it builds. valChanged, its only public
 * method besides the constructor, is where an edited VTJ name cell gets written back to the store.
 */
public class ALG_Pnl_VTJ
    extends ESO_JPanel
    implements ALG_Dlg_TablModel_Intrfce {

  /**
   * Reassigned from algKtxt.res_na in jbInit and again on every ancestorAdded, so later getString
   * calls use the context's current bundle.
   */
  ResourceBundle res;
  /**
   * Loaded once and used only as the text source handed to EACAL_Check.checkStore.
   */
  ResourceBundle res_eacal;

  private GridLayout gridLayout1;
  private GridLayout gridLayout2;
  private GridLayout gridLayout3;
  private GridLayout gridLayout5;
  private TitledBorder titledBorder1;
  private TitledBorder titledBorder2;
  private TitledBorder titledBorder3;
  private TitledBorder titledBorder4;
  private TitledBorder titledBorder5;

  private ESO_JPanel pnlCenter = null;
  private ESO_JPanel pnlSouth = null;

  private ESO_JPanel pnlVtj = null;
  private ESO_JPanel pnlEintr = null;
  private ESO_JPanel pnlBearb = null;

  private ESO_JPanel pnlSchaltdatum = null;
  private ESO_JPanel pnlTblAuswahl = null;

  private ESO_JPanel pnlVtjBut = null;

  private ESO_JPanel pnlHelp = null;
  private ESO_JPanel pnlReject = null;
  private ESO_JPanel pnlApply = null;

  private JButton butHelp = null;
  private JButton butReject = null;
  private JButton butApply = null;
  
  private ESO_JPanel pnlTblEintr = null;
  private ESO_JPanel pnlBearbNewDel = null;

  private JButton butVtjNew = null;
  private JButton butVtjDel = null;

  private ESO_JPanel pnlTblVtj = null;

  private JTextField txtfldSchaltDate = null;
  private JLabel lblSchaltDate = null;

  private JScrollPane scrlPanVtj = null;
  private JScrollPane scrlPanEintr = null;
  private JScrollPane scrlPanAuswahl = null;

  private ESO_JTable TBL_VTJ = null;
  private ESO_JTable TBL_Eintraege = null;
  private ESO_JTable TBL_Auswahl = null;

  ALG_Dlg_Tools algDlgTools;

  /**
   * Only index 0 is ever read or written here. The panel changes that store in place, so other
   * holders of the same array see each edit immediately.
   */
  EACAL_Store[] eacalStore;

  /**
   * One row per VTJ: column 0 is "VTJ" plus nVTJPrgNr, column 1 the name. TBL_VTJ_mousePressed
   * recovers the number by cutting the first three characters, so the prefix must stay exactly
   * "VTJ".
   */
  String[][] strArr2DataTableVTJ;
  String[] strHeaderTableVTJ;

  String[][] strArr2DataTableEintraege;
  String[] strHeaderTableEintraege;

  String[][] strArr2DataTableAuswahl;
  String[] strHeaderTableAuswahl;

  /**
   * Indexed by row of TBL_Eintraege. When a VTJ index is given the table has a single row, so this
   * array always has length 1.
   */
  String[] strArrTBL_EintraegeToolTip;
  /**
   * Slot i holds the tooltip for TP i of ptrTP, which is also row i of TBL_Auswahl because both
   * are filled by walking ptrTP from 0.
   */
  String[] strArrTBL_AuswahlToolTip;

  /**
   * Row of TBL_VTJ, which equals the index into ptrVTJ because the table rows are built in ptrVTJ
   * order. It is passed to getVTJNr to obtain the VTJ number the store methods expect, and -1
   * means nothing is selected.
   */
  int nIndexSelectedVTJ_gl;
  /**
   * Only compared against -1: updateVTJAuswahlTable builds an empty TP table for -1 and the full
   * list otherwise.
   */
  int nIndexSelectedEintrag_gl;
  int nIndexSelectedTP_gl;

  /**
   * Receive the date parsed from txtfldSchaltDate during Apply, and are reset to -1 by setDefault.
   */
  int nChoosenDay_gl;
  int nChoosenMonth_gl;
  int nChoosenYear_gl;

  /**
   * TP number (not row index) looked up with getTPNr for the clicked TP row. It is written to the
   * store on Apply while bAuswahlTPChanged is set.
   */
  int nChoosenTPNr_gl;

  /**
   * These three flags shadow the setEnabled calls in setPUBandTBLState. The mouse handlers test
   * them, not the tables' enabled state, to decide whether a click counts.
   */
  boolean bTBL_VTJ_KlickEnable;
  boolean bTBL_Eintraege_KlickEnable;
  boolean bTBL_Auswahl_KlickEnable;

  /**
   * Set to 1 by a press on TBL_VTJ. valChanged acts only on 1 and always resets the value to 0.
   */
  int nTableChoosed;

  /**
   * Set only after the date text passes every format check in TF_SchaltDatum_keyReleased. Apply
   * then parses and stores the date and clears the flag.
   */
  boolean bEingabeSchaltDatumChanged;
  /**
   * Set by a click on a TP row, cleared once Apply has stored the TP number.
   */
  boolean bAuswahlTPChanged;

  ALG_MainKtxt algKtxt;
  /**
   * Created on the first updateVTJTable and reused for every rebuilt TBL_VTJ. Because of that, the
   * focus listener on jTextTableVTJ and ancestorRemoved always reach the editor of the table
   * currently shown.
   */
  TableCellEditor cellEditor=null;
  JTextField jTextTableVTJ;
  /**
   * Shared loop counter of the three table-building methods.
   */
  private int nIdxCol;
  /**
   * Snapshot from getClonePtrVtj. It is taken on ancestorAdded, after each Apply and after a
   * Reject, and is what Reject installs back into the store.
   */
  private EACAL_VTJ[] eacalVtjArr_Clone=null;

  /**
   * Any exception from jbInit is only printed, so the panel is still returned, with the fields
   * after the failing step left null.
   */
  public ALG_Pnl_VTJ(EACAL_Store[] acal1_Storage_ap, ALG_MainKtxt algKtxt_ap) {
    try {
      this.eacalStore = acal1_Storage_ap;
      this.algKtxt = algKtxt_ap;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * res must be taken from algKtxt before the first getString, since every header, border and
   * tooltip below reads from it.
   */
  private void jbInit() throws Exception {
    this.res = algKtxt.res_na;
    res_eacal = ResourceBundle.getBundle(
        "de/pririria/pack/emet/eacal/EACAL_Texte");
    
    jTextTableVTJ = new JTextField();
    this.TBL_VTJ = new ESO_JTable();
    this.TBL_VTJ.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    this.strHeaderTableVTJ = new String[2];
    this.strHeaderTableVTJ[0] = res.getString("STR_PNVTJ_NR");
    this.strHeaderTableVTJ[1] = res.getString("STR_PNVTJ_NAME");

    this.TBL_Eintraege = new ESO_JTable();
    this.TBL_Eintraege.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    this.strHeaderTableEintraege = new String[2];
    this.strHeaderTableEintraege[0] = res.getString("STR_PNVTJ_DATUM");
    this.strHeaderTableEintraege[1] = res.getString("STR_PNVTJ_TAGESPRG");

    this.TBL_Auswahl = new ESO_JTable();
    this.TBL_Auswahl.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    this.strHeaderTableAuswahl = new String[2];
    this.strHeaderTableAuswahl[0] = res.getString("STR_PNVTJ_TP");
    this.strHeaderTableAuswahl[1] = res.getString("STR_PNVTJ_NAME");

    // -1 stands for "nothing selected". The entry and TP table builders turn -1 into a table with
    // no rows.
    this.nIndexSelectedVTJ_gl = -1;
    this.nIndexSelectedEintrag_gl = -1;
    this.nIndexSelectedTP_gl = -1;

    this.nChoosenDay_gl = -1;
    this.nChoosenMonth_gl = -1;
    this.nChoosenYear_gl = -1;

    this.nChoosenTPNr_gl = -1;

    this.bTBL_VTJ_KlickEnable = false;
    this.bTBL_Eintraege_KlickEnable = false;
    this.bTBL_Auswahl_KlickEnable = false;

    this.nTableChoosed = 0;

    this.algDlgTools = new ALG_Dlg_Tools();
    
    this.bEingabeSchaltDatumChanged = false;
    this.bAuswahlTPChanged = false;

    // Of these borders, titledBorder2 is the one retitled later: TBL_VTJ_mousePressed appends the
    // selected VTJ number, and Delete and setDefault restore the plain text.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)),
                                     res.getString(
        "STR_PNVTJ_VORRANGSTAGE_JAHRGEB"));
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)),
                                     res.getString(
        "STR_PNVTJ_EINTRAEGE_IM_VTJ"));
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)),
                                     res.getString("STR_PNVTJ_BEARBEITEN"));
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)),
                                     res.getString("STR_PNVTJ_SCHALTDATUM"));
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)),
                                     res.getString("STR_PNVTJ_AUSWAHL_TP"));
    
    // The table placed in this viewport is removed and replaced with a fresh instance by every
    // updateVTJTable call; the same holds for the other two scroll panes.
    scrlPanVtj = new JScrollPane();
    this.scrlPanVtj.getViewport().add(TBL_VTJ, null);
    
    pnlTblVtj = new ESO_JPanel();
    pnlTblVtj.setLayout(new BorderLayout());
    pnlTblVtj.add(scrlPanVtj, BorderLayout.CENTER);

    butVtjNew = new JButton();
    this.butVtjNew.setToolTipText(res.getString("STR_PNVTJ_TTT_NEUEN_VTJ_ERSTELLEN"));
    butVtjNew.setText(ESO_Ui_Controller.getStrButNew());
    this.butVtjNew.addActionListener(new ALG_Pnl_VTJ_PUB_VTJ_Neu_actionAdapter(this));

    butVtjDel = new JButton();
    this.butVtjDel.setToolTipText(res.getString("STR_PNVTJ_TTT_MARK_VTJ_ENTFERNEN"));
    butVtjDel.setText(ESO_Ui_Controller.getStrButDel());
    this.butVtjDel.addActionListener(new ALG_Pnl_VTJ_PUB_VTJ_Entfernen_actionAdapter(this));

    // Two rows and one column stack New above Delete under the VTJ list.
    gridLayout3 = new GridLayout();
    gridLayout3.setRows(2);
    gridLayout3.setColumns(1);

    pnlVtjBut = new ESO_JPanel();
    pnlVtjBut.setLayout(gridLayout3);

    pnlVtjBut.add(butVtjNew, null);
    pnlVtjBut.add(butVtjDel, null);
    
    pnlVtj = new ESO_JPanel();
    pnlVtj.setBorder(titledBorder1);
    pnlVtj.setLayout(new BorderLayout());

    pnlVtj.add(pnlTblVtj, BorderLayout.CENTER);
    pnlVtj.add(pnlVtjBut, BorderLayout.SOUTH);
    
    scrlPanEintr = new JScrollPane();
    this.scrlPanEintr.getViewport().add(TBL_Eintraege, null);

    pnlTblEintr = new ESO_JPanel();
    pnlTblEintr.setLayout(new BorderLayout());
    pnlTblEintr.add(scrlPanEintr, BorderLayout.CENTER);

    gridLayout5 = new GridLayout();
    gridLayout5.setRows(2);
    gridLayout5.setColumns(1);

    pnlBearbNewDel = new ESO_JPanel();
    pnlBearbNewDel.setLayout(gridLayout5);

    pnlEintr = new ESO_JPanel();
    pnlEintr.setBorder(titledBorder2);
    pnlEintr.setLayout(new BorderLayout());
    pnlEintr.add(pnlTblEintr, BorderLayout.CENTER);
    pnlEintr.add(pnlBearbNewDel, BorderLayout.SOUTH);

    // The current time gives ECA_Tools the year for the default text "01-01-<year>". That text
    // matches the dd-mm-yyyy shape TF_SchaltDatum_keyReleased checks, and setSelectionEnd(2)
    // selects the day digits.
    Date date = new Date();
    long lPC_Time = date.getTime();
    ECA_Tools ecaTools = new ECA_Tools(lPC_Time);

    txtfldSchaltDate = new JTextField();
    txtfldSchaltDate.setText(new StringBuffer("01-01-").append(ecaTools.
        getStrYear()).
                             toString());
    txtfldSchaltDate.setSelectionEnd(2);
    txtfldSchaltDate.setHorizontalAlignment(SwingConstants.CENTER);
    txtfldSchaltDate.addKeyListener(new ALG_Pnl_VTJ_TF_SchaltDatum_keyAdapter(this));

    txtfldSchaltDate.setPreferredSize(new Dimension(100, 27));

    this.lblSchaltDate = new JLabel();
    lblSchaltDate.setText(res.getString("STR_PNVTJ_TT_MM_JJJJ"));

    pnlSchaltdatum = new ESO_JPanel();
    pnlSchaltdatum.setBorder(titledBorder4);
    pnlSchaltdatum.add(txtfldSchaltDate, null);
    pnlSchaltdatum.add(lblSchaltDate, null);

    scrlPanAuswahl = new JScrollPane();
    this.scrlPanAuswahl.getViewport().add(TBL_Auswahl, null);

    pnlTblAuswahl = new ESO_JPanel();
    pnlTblAuswahl.setBorder(titledBorder5);
    pnlTblAuswahl.setLayout(new BorderLayout());
    pnlTblAuswahl.add(scrlPanAuswahl, BorderLayout.CENTER);

    pnlBearb = new ESO_JPanel();
    pnlBearb.setBorder(titledBorder3);
    pnlBearb.setLayout(new BorderLayout());

    pnlBearb.add(pnlSchaltdatum, BorderLayout.NORTH);
    pnlBearb.add(this.pnlTblAuswahl, BorderLayout.CENTER);

    // One row of three cells puts the VTJ list, the entry table and the edit area side by side.
    gridLayout1 = new GridLayout();
    gridLayout1.setRows(1);
    gridLayout1.setColumns(3);
    pnlCenter = new ESO_JPanel();
    pnlCenter.setLayout(gridLayout1);

    pnlCenter.add(pnlVtj, null);
    pnlCenter.add(pnlEintr, null);
    pnlCenter.add(pnlBearb, null);

    butHelp = new JButton();
    butHelp.addActionListener(new ALG_Pnl_VTJ_PUB_Help_actionAdapter(this));
    butHelp.setText(ESO_Ui_Controller.getStrButHelp());
    butHelp.setToolTipText(res.getString("STR_PNVTJ_TTT_HILFE"));

    pnlHelp = new ESO_JPanel();
    pnlHelp.add(butHelp, null);

    butReject = new JButton();
    butReject.addActionListener(new ALG_Pnl_VTJ_PUB_Verwerfen_actionAdapter(this));
    butReject.setText(ESO_Ui_Controller.getStrButReject());
    butReject.setToolTipText(res.getString("STR_PNVTJ_TTT_VERWERFEN"));

    pnlReject = new ESO_JPanel();
    pnlReject.add(butReject, null);

    butApply = new JButton();
    // With the Apply button focused, releasing Enter runs the same apply path as a click.
    butApply.addKeyListener(new ALG_Pnl_VTJ_PUB_Uebernehmen_keyAdapter(this));
    butApply.addActionListener(new ALG_Pnl_VTJ_PUB_Uebernehmen_actionAdapter(this));
    butApply.setText(ESO_Ui_Controller.getStrButApply());
    butApply.setToolTipText(res.getString("STR_PNVTJ_TTT_UEBERNEHMEN"));

    pnlApply = new ESO_JPanel();
    pnlApply.add(butApply, null);

    gridLayout2 = new GridLayout();
    gridLayout2.setRows(1);
    gridLayout2.setColumns(3);
    pnlSouth = new ESO_JPanel();
    pnlSouth.setLayout(gridLayout2);
    pnlSouth.add(pnlHelp, null);
    pnlSouth.add(pnlReject, null);
    pnlSouth.add(pnlApply, null);

    setLayout(new BorderLayout());
    add(pnlCenter, BorderLayout.CENTER);
    add(pnlSouth, BorderLayout.SOUTH);

    this.setToolTipText(res.getString("STR_PNVTJ_TTT_JAHRESG_VTJ"));

    // On ancestorAdded the panel reloads from the store each time it becomes visible. On
    // ancestorRemoved it commits any open name edit and runs the store check.
    this.addAncestorListener(new ALG_Pnl_VTJ_this_ancestorAdapter(this));
    
    // Leaving the name text field stops cell editing, so the typed name reaches the model without
    // pressing Enter.
    this.jTextTableVTJ.addFocusListener(new ALG_Pnl_VTJ_jTextTableVTJ_focusAdapter(this));
    
    // F1 shows the same help page as the Help button, and only when algKtxt.emuDlgHelp is not
    // null.
    super.setKeyBinding("F1", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (algKtxt.emuDlgHelp != null){
          algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_VTJ");
        }
      }
    });
  }

  /**
   * Numbered UI states. States 0 to 8 set all the listed controls, except that 3 to 5 leave Apply
   * and Reject as they were. States 9 to 11 touch only Apply and Reject, so they are layered on
   * top of an earlier state: Delete, for example, sets 2 and then 10. States 1 and 2 set identical
   * values, as do 10 and 11, and any other number changes nothing.
   */
  protected void setPUBandTBLState(int nStateNr) {
    switch (nStateNr) {
      // Everything off. ancestorAdded uses this as its first step, before setDefault picks 1 or 2.
      case 0:
        this.butVtjNew.setEnabled(false);
        this.butVtjDel.setEnabled(false);
        this.TBL_VTJ.setEnabled(false);
        this.bTBL_VTJ_KlickEnable = false;
        this.TBL_Eintraege.setEnabled(false);
        this.bTBL_Eintraege_KlickEnable = false;
        this.TBL_Auswahl.setEnabled(false);
        this.bTBL_Auswahl_KlickEnable = false;
        this.txtfldSchaltDate.setEnabled(false);
        this.butApply.setEnabled(false);
        this.butReject.setEnabled(false);
        break;
      // Only New and the VTJ table respond. setDefault chooses this when ptrVTJ is null and state
      // 2 otherwise.
      case 1:
        this.butVtjNew.setEnabled(true);
        this.butVtjDel.setEnabled(false);
        this.TBL_VTJ.setEnabled(true);
        this.bTBL_VTJ_KlickEnable = true;
        this.TBL_Eintraege.setEnabled(false);
        this.bTBL_Eintraege_KlickEnable = false;
        this.TBL_Auswahl.setEnabled(false);
        this.bTBL_Auswahl_KlickEnable = false;
        this.txtfldSchaltDate.setEnabled(false);
        this.butApply.setEnabled(false);
        this.butReject.setEnabled(false);
        break;
      case 2:
        this.butVtjNew.setEnabled(true);
        this.butVtjDel.setEnabled(false);
        this.TBL_VTJ.setEnabled(true);
        this.bTBL_VTJ_KlickEnable = true;
        this.TBL_Eintraege.setEnabled(false);
        this.bTBL_Eintraege_KlickEnable = false;
        this.TBL_Auswahl.setEnabled(false);
        this.bTBL_Auswahl_KlickEnable = false;
        this.txtfldSchaltDate.setEnabled(false);
        this.butApply.setEnabled(false);
        this.butReject.setEnabled(false);
        break;
      // A VTJ row was picked whose element is null: Delete and the entry table turn on, the TP
      // list and the date field stay off.
      case 3:
        this.butVtjNew.setEnabled(true);
        this.butVtjDel.setEnabled(true);
        this.TBL_VTJ.setEnabled(true);
        this.bTBL_VTJ_KlickEnable = true;
        this.TBL_Eintraege.setEnabled(true);
        this.bTBL_Eintraege_KlickEnable = true;
        this.TBL_Auswahl.setEnabled(false);
        this.bTBL_Auswahl_KlickEnable = false;
        this.txtfldSchaltDate.setEnabled(false);
        break;
      // A VTJ row was picked that has an element, so the TP list becomes clickable as well.
      case 4:
        this.butVtjNew.setEnabled(true);
        this.butVtjDel.setEnabled(true);
        this.TBL_VTJ.setEnabled(true);
        this.bTBL_VTJ_KlickEnable = true;
        this.TBL_Eintraege.setEnabled(true);
        this.bTBL_Eintraege_KlickEnable = true;
        this.TBL_Auswahl.setEnabled(true);
        this.bTBL_Auswahl_KlickEnable = true;
        this.txtfldSchaltDate.setEnabled(false);
        break;
      // Entry editing has begun: the date field is enabled in addition to all three tables.
      case 5:
        this.butVtjNew.setEnabled(true);
        this.butVtjDel.setEnabled(true);
        this.TBL_VTJ.setEnabled(true);
        this.bTBL_VTJ_KlickEnable = true;
        this.TBL_Eintraege.setEnabled(true);
        this.bTBL_Eintraege_KlickEnable = true;
        this.TBL_Auswahl.setEnabled(true);
        this.bTBL_Auswahl_KlickEnable = true;
        this.txtfldSchaltDate.setEnabled(true);
        break;
      // A complete change is pending: the VTJ list and the entry table are locked, and Apply and
      // Reject are both on.
      case 6:
        this.butVtjNew.setEnabled(false);
        this.butVtjDel.setEnabled(false);
        this.TBL_VTJ.setEnabled(false);
        this.bTBL_VTJ_KlickEnable = false;
        this.TBL_Eintraege.setEnabled(false);
        this.bTBL_Eintraege_KlickEnable = false;
        this.TBL_Auswahl.setEnabled(true);
        this.bTBL_Auswahl_KlickEnable = true;
        this.txtfldSchaltDate.setEnabled(true);
        this.butApply.setEnabled(true);
        this.butReject.setEnabled(true);
        break;
      // The date text failed a check, so only the date field and Reject respond until the text is
      // valid again.
      case 7:
        this.butVtjNew.setEnabled(false);
        this.butVtjDel.setEnabled(false);
        this.TBL_VTJ.setEnabled(false);
        this.bTBL_VTJ_KlickEnable = false;
        this.TBL_Eintraege.setEnabled(false);
        this.bTBL_Eintraege_KlickEnable = false;
        this.TBL_Auswahl.setEnabled(false);
        this.bTBL_Auswahl_KlickEnable = false;
        this.txtfldSchaltDate.setEnabled(true);
        this.butApply.setEnabled(false);
        this.butReject.setEnabled(true);
        break;
      // The date is valid but the element has no TP yet, so the TP list stays open and Apply waits
      // for a TP click.
      case 8:
        this.butVtjNew.setEnabled(false);
        this.butVtjDel.setEnabled(false);
        this.TBL_VTJ.setEnabled(false);
        this.bTBL_VTJ_KlickEnable = false;
        this.TBL_Eintraege.setEnabled(false);
        this.bTBL_Eintraege_KlickEnable = false;
        this.TBL_Auswahl.setEnabled(true);
        this.bTBL_Auswahl_KlickEnable = true;
        this.txtfldSchaltDate.setEnabled(true);
        this.butApply.setEnabled(false);
        this.butReject.setEnabled(true);
        break;
      // Editing has started without anything to apply yet: only Reject is offered.
      case 9:
        this.butApply.setEnabled(false);
        this.butReject.setEnabled(true);
        break;
      case 10:
        this.butApply.setEnabled(true);
        this.butReject.setEnabled(true);
        break;
      case 11:
        this.butApply.setEnabled(true);
        this.butReject.setEnabled(true);
        break;
    }
  }

  /**
   * Fills one row per VTJ; for example, nVTJPrgNr 3 named "Week" gives {"VTJ3", "Week"}. When
   * getVTJCount returns 0 the loop never reads ptrVTJ. The JTable is replaced rather than
   * refreshed, so the mouse listener, name editor and renderers are attached anew on each call.
   */
  protected void updateVTJTable() {
    this.strArr2DataTableVTJ =
        new String[this.eacalStore[0].getVTJCount()][2];
    for (int i = 0; i < this.eacalStore[0].getVTJCount(); i++) {
      this.strArr2DataTableVTJ[i][0] = new StringBuffer("VTJ").append(Integer.
          toString(this.
                   eacalStore[0].ptrVTJ[i].nVTJPrgNr)).toString();

      this.strArr2DataTableVTJ[i][1] = this.eacalStore[0].ptrVTJ[i].
          strVTJPrgName;
    }

    this.scrlPanVtj.getViewport().remove(this.TBL_VTJ);
    this.TBL_VTJ = new ESO_JTable();
    this.TBL_VTJ.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    // The third constructor argument is 2 for this table and 0 for the entry and TP tables.
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(this.
        strArr2DataTableVTJ,
        this.strHeaderTableVTJ, 2, this);
    this.TBL_VTJ.setModel(myModel);
    // Width is taken from the scroll pane before the new table is added, with 20 passed here and
    // 40 for the entry table.
    myModel.initFirstColumnSize(this.TBL_VTJ,this.scrlPanVtj.getWidth(), 20);
    this.TBL_VTJ.addMouseListener(new ALG_Pnl_VTJ_TBL_VTJ_mouseAdapter(this));
    
    // Made once and kept, so every rebuilt table shares the editor that wraps jTextTableVTJ.
    if (this.cellEditor == null) {
      this.cellEditor = new DefaultCellEditor(jTextTableVTJ);
    }
    // Only column 1 (the name) gets the editor, which is then set to start on a single click; the
    // number column has none.
    TableColumnModel columnModel = this.TBL_VTJ.getColumnModel();
    TableColumn column = columnModel.getColumn(1);
    column.setCellEditor(this.cellEditor);
    
    
    ((DefaultCellEditor)cellEditor).setClickCountToStart(1);
    ESO_Mtr_TableCellRenderer renderer;
    // Each column gets its own renderer instance.
    for (nIdxCol=0;nIdxCol<this.TBL_VTJ.getColumnCount();nIdxCol++) {
      column = this.TBL_VTJ.getColumnModel().getColumn(nIdxCol);
      renderer = new ESO_Mtr_TableCellRenderer();
      column.setCellRenderer(renderer);
    }
    
    // Added back only after the model, editor and renderers are set, so the viewport never shows a
    // half-configured table.
    this.scrlPanVtj.getViewport().add(this.TBL_VTJ, null);
  }

  /**
   * With -1 the table has no rows. Otherwise it has exactly one row from the VTJ's single
   * ptrVTJElement: two blank cells when nTPNr is -1, else the date string and "TP" plus the number
   * (nTPNr 7 gives "TP7"). A non -1 index needs a non-null element; TBL_VTJ_mousePressed passes -1
   * when the element is null.
   */
  protected void updateVTJEintraegeTable(int nVTJIndex_ap) {
    if (-1 != nVTJIndex_ap) {
      this.strArr2DataTableEintraege = new String[1][2];
      if (-1 == this.eacalStore[0].ptrVTJ[nVTJIndex_ap].ptrVTJElement.nTPNr) {
        this.strArr2DataTableEintraege[0][0] = new String(""); //Datum --> String
        this.strArr2DataTableEintraege[0][1] = new String(""); //TP-String
      }
      else {
        this.strArr2DataTableEintraege[0][0] = algDlgTools.convertAlgDate2String(
            this.eacalStore[0].ptrVTJ[nVTJIndex_ap].ptrVTJElement.nDay,
            this.eacalStore[0].ptrVTJ[nVTJIndex_ap].ptrVTJElement.nMonth,
            this.eacalStore[0].ptrVTJ[nVTJIndex_ap].ptrVTJElement.nYear);

        this.strArr2DataTableEintraege[0][1] = new StringBuffer("TP").append(
            Integer.
            toString(this.eacalStore[0].ptrVTJ[nVTJIndex_ap].ptrVTJElement.nTPNr)).
            toString();
      }
    }
    else {                      //Wenn keine Eintr vorhanden, dann leere Tabelle erzeugen

      this.strArr2DataTableEintraege = new String[0][2];
    }

    this.scrlPanEintr.getViewport().remove(this.TBL_Eintraege);
    this.TBL_Eintraege = new ESO_JTable();
    this.TBL_Eintraege.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(this.
        strArr2DataTableEintraege,
        this.strHeaderTableEintraege, 0, this);
    this.TBL_Eintraege.setModel(myModel);
    myModel.initFirstColumnSize(this.TBL_Eintraege,this.scrlPanEintr.getWidth(), 40);
    TableColumn column;
    ESO_Mtr_TableCellRenderer renderer;
    for (nIdxCol=0;nIdxCol<this.TBL_Eintraege.getColumnCount();nIdxCol++) {
      column = this.TBL_Eintraege.getColumnModel().getColumn(nIdxCol);
      renderer = new ESO_Mtr_TableCellRenderer();
      column.setCellRenderer(renderer);
    }
    this.scrlPanEintr.getViewport().add(this.TBL_Eintraege, null);
    // The motion listener reads strArrTBL_EintraegeToolTip, which the call after it refreshes for
    // the same VTJ index.
    this.TBL_Eintraege.addMouseListener(new ALG_Pnl_VTJ_TBL_Eintraege_mouseAdapter(this));
    this.TBL_Eintraege.
        addMouseMotionListener(new ALG_Pnl_VTJ_TBL_Eintraege_mouseMotionAdapter(this));
    updateVTJEintraegeTableToolTips(nVTJIndex_ap);
  }

  /**
   * With -1 the single tooltip slot is null. With nTPNr -1 it holds the missing-assignment notice.
   * Otherwise the TP is found by number: on failure an error dialog is shown and the error text
   * becomes the tooltip; on success the text is "TP<nr> (<name>) :" followed by "  <time>
   * <action>," for each element, with the last comma cut off.
   */
  protected void updateVTJEintraegeTableToolTips(int nVTJIndex_ap) {

    boolean bError = false;
    this.strArrTBL_EintraegeToolTip = new String[1];
    String strTPData;
    int nFoundTPArrIndex = -1;
    ALG_Dlg_Tools alg_dlg_tools = new ALG_Dlg_Tools();
    if (-1 != nVTJIndex_ap) {
      bError = false;
      strTPData = "";
      int nTPNr = this.eacalStore[0].ptrVTJ[nVTJIndex_ap].ptrVTJElement.nTPNr;
      if (-1 != nTPNr) {
        try {
          // getTPIndex maps the TP number to its position in ptrTP; that position, not the number,
          // is what indexes ptrTP below.
          nFoundTPArrIndex = this.eacalStore[0].getTPIndex(nTPNr);
        }
        catch (EACAL_Exception acal_ex) {
          bError = true;
          strTPData = strTPData.concat(new StringBuffer(String.valueOf(res.
              getString("STR_PNVTJ_FEHLER"))).
                                       append("! ").append(res.getString(
              "STR_PNVTJ_TAGESPROGRAMM")).
                                       append(" ").
                                       append(res.getString("STR_PNVTJ_TP")).
                                       append(" ").append(nTPNr).append(res.
              getString("STR_PNVTJ_EXISTIERT_NICHT")).
                                       append("!").toString());
          this.strArrTBL_EintraegeToolTip[0] = strTPData;
          ESO_Dlg_ErrorMsg.showError(this,
                                      strTPData,
                                      new StringBuffer(String.valueOf(res.
              getString(
              "STR_PNVTJ_FEHLER_IM_VTJ"))).append("!").toString());
        }
        if (!bError) {
          strTPData = strTPData.concat("TP");
          strTPData = strTPData.concat(Integer.toString(this.eacalStore[0].
              ptrTP[nFoundTPArrIndex].nTPPrgNr));
          strTPData = strTPData.concat(" ");
          strTPData = strTPData.concat("(");
          strTPData = strTPData.concat(this.eacalStore[0].ptrTP[nFoundTPArrIndex].
                                       strTPPrgName);
          strTPData = strTPData.concat(")");
          strTPData = strTPData.concat(" ");
          strTPData = strTPData.concat(":");
          // A TP without elements gets a fixed notice instead of times. The comma added after it
          // keeps the final substring step the same for both branches.
          if (this.eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement != null) {
            for (int k = 0;
                 k <
                 this.eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement.length;
                 k++) {
              strTPData = strTPData.concat("  ");
              strTPData = strTPData.concat(alg_dlg_tools.
                                           convertAlgTime2String(this.
                  eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nHour,
                                                                 this.
                  eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].
                  nMinute));
              strTPData = strTPData.concat(" ");
              // An nAction of -1 prints the error word. Any other value indexes
              // STR_ARRAY_ALL_ACTION directly.
              if ( -1 != this.
                  eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].
                  nAction) {
                strTPData = strTPData.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[
                    this.eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].
                    nAction]);
              }
              else {
                strTPData = strTPData.concat(res.getString("STR_PNVTJ_FEHLER"));
              }
              strTPData = strTPData.concat(",");
            }
          }
          else {
            strTPData = strTPData.concat(new String(new StringBuffer(String.
                valueOf(res.getString("STR_PNVTJ_KEINE_ANG_VORHANDEN"))).
                append(". ").append(res.getString("STR_PNVTJ_BITTE_BEARBEITEN")).
                append("!").toString()));
            strTPData = strTPData.concat(",");

          }
          // Drops the comma that both branches leave at the end: "TP2 (Name) :  <time> <action>,"
          // becomes the same text without its last character.
          strTPData = strTPData.substring(0, strTPData.length() - 1);
          this.strArrTBL_EintraegeToolTip[0] = strTPData;
        }
      }
      else {
        this.strArrTBL_EintraegeToolTip[0] = new String(new StringBuffer(String.
            valueOf(res.getString("STR_PNVTJ_ZUWEISUNG_TP_FEHLT"))).
            append("!").toString());
      }
    }
    else {
      this.strArrTBL_EintraegeToolTip[0] = null;
    }
  }

  /**
   * With -1 the table has no rows; otherwise it has one row per TP, such as {"TP4", name}. When
   * the store has no TPs the method returns before rebuilding, so the previously shown TP table
   * and its tooltips stay in place.
   */
  protected void updateVTJAuswahlTable(int nEmpty_ap) {
    if (-1 != nEmpty_ap) {
      if (this.eacalStore[0].getTPCount() == 0) {
    	  return; }
      this.strArr2DataTableAuswahl = new String[this.eacalStore[0].getTPCount()][2];

      for (int i = 0; i < this.eacalStore[0].ptrTP.length; i++) {
        this.strArr2DataTableAuswahl[i][0] = new StringBuffer("TP").append(
            Integer.toString(this.eacalStore[0].ptrTP[i].nTPPrgNr)).toString();
        this.strArr2DataTableAuswahl[i][1] = this.eacalStore[0].ptrTP[i].
            strTPPrgName;
      }
    }
    else { //Leere Tabelle erzeugen

      this.strArr2DataTableAuswahl = new String[0][2];
    }

    // Same replace-and-reattach pattern as the VTJ table, without a cell editor; the tooltips are
    // rebuilt at the end.
    this.scrlPanAuswahl.getViewport().remove(this.TBL_Auswahl);
    this.TBL_Auswahl = new ESO_JTable();
    this.TBL_Auswahl.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(this.
        strArr2DataTableAuswahl, this.strHeaderTableAuswahl, 0, this);
    this.TBL_Auswahl.setModel(myModel);
    myModel.initFirstColumnSize(this.TBL_Auswahl,this.scrlPanAuswahl.getWidth(), 20);
    TableColumn column;
    ESO_Mtr_TableCellRenderer renderer;
    for (nIdxCol=0;nIdxCol<this.TBL_Auswahl.getColumnCount();nIdxCol++) {
      column = this.TBL_Auswahl.getColumnModel().getColumn(nIdxCol);
      renderer = new ESO_Mtr_TableCellRenderer();
      column.setCellRenderer(renderer);
    }
    this.TBL_Auswahl.addMouseListener(new ALG_Pnl_VTJ_TBL_Auswahl_mouseAdapter(this));
    this.TBL_Auswahl.
        addMouseMotionListener(new ALG_Pnl_VTJ_TBL_Auswahl_mouseMotionAdapter(this));
    this.scrlPanAuswahl.getViewport().add(this.TBL_Auswahl, null);
    updateVTJAuswahlTableToolTips();
  }

  /**
   * Builds one tooltip per TP in the same "TP<nr> (<name>) :  <time> <action>" format as the entry
   * tooltip, even when the TP table itself was built empty. A null ptrTP leaves the array null.
   */
  protected void updateVTJAuswahlTableToolTips() {
    if (this.eacalStore[0].ptrTP == null) {
      this.strArrTBL_AuswahlToolTip = null;
      return;
    }
    this.strArrTBL_AuswahlToolTip =
        new String[this.eacalStore[0].getTPCount()];
    ALG_Dlg_Tools alg_dlg_tools = new ALG_Dlg_Tools();

    for (int i = 0; i < this.eacalStore[0].getTPCount(); i++) {
      String strTPData;
      strTPData = "";
      strTPData = strTPData.concat("TP");
      strTPData = strTPData.concat(Integer.toString(this.eacalStore[0].ptrTP[i].
          nTPPrgNr));
      strTPData = strTPData.concat(" ");
      strTPData = strTPData.concat("(");
      strTPData = strTPData.concat(this.eacalStore[0].ptrTP[i].strTPPrgName);
      strTPData = strTPData.concat(")");
      strTPData = strTPData.concat(" ");
      strTPData = strTPData.concat(":");
      if (this.eacalStore[0].ptrTP[i].ptrTPElement != null) {
        for (int k = 0; k < this.eacalStore[0].ptrTP[i].ptrTPElement.length;
             k++) {
          strTPData = strTPData.concat("  ");
          strTPData = strTPData.concat(alg_dlg_tools.
                                       convertAlgTime2String(this.eacalStore[0].
              ptrTP[i].ptrTPElement[k].nHour,
                                                             this.eacalStore[0].
              ptrTP[i].ptrTPElement[k].nMinute));
          strTPData = strTPData.concat(" ");
          if ( -1 != this.eacalStore[0].ptrTP[i].ptrTPElement[k].nAction) {
            strTPData = strTPData.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[this.
                eacalStore[0].ptrTP[i].ptrTPElement[k].nAction]);
          }
          else {
            strTPData = strTPData.concat(res.getString("STR_PNVTJ_FEHLER"));
          }
          strTPData = strTPData.concat(",");

        }
      }
      else {
        strTPData = strTPData.concat(new String(new StringBuffer(String.valueOf(
            res.getString("STR_PNVTJ_KEINE_ANG_VORHANDEN"))).append(". ").
                                                append(res.getString(
            "STR_PNVTJ_BITTE_BEARBEITEN")).append("!").toString()));
        strTPData = strTPData.concat(",");
      }
      // Cuts the trailing comma left by either branch, exactly as for the entry tooltip.
      strTPData =
          strTPData.substring(0,
                              strTPData.length() - 1);
      this.strArrTBL_AuswahlToolTip[i] = strTPData;
    }
  }

  void PUB_VTJ_Laden_actionPerformed(ActionEvent e) {

  }

  /**
   * The new VTJ goes into the store at once. The event signals that editing has begun, and state 9
   * leaves Apply off and Reject on, so Reject is the way to drop it. nIndexSelectedVTJ_gl is left
   * unchanged.
   */
  void PUB_VTJ_Neu_actionPerformed(ActionEvent e) {
    this.eacalStore[0].createNewVTJ();
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    this.setPUBandTBLState(9);
    updateVTJTable();
  }

  /**
   * Expects nIndexSelectedVTJ_gl to be valid; Delete is enabled only in states 3 to 5, which
   * follow a VTJ click. The store is locked into state 2 first, the VTJ is deleted by the number
   * getVTJNr gives for the row, and the tables are rebuilt even if the delete threw. State 10 then
   * turns on Apply and Reject on top of state 2.
   */
  void PUB_VTJ_Entfernen_actionPerformed(ActionEvent e) {
	this.butVtjDel.setEnabled(false);
	this.setPUBandTBLState(2);
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    try {
      this.eacalStore[0].deleteVTJ(this.eacalStore[0].getVTJNr(this.
          nIndexSelectedVTJ_gl));
    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }
    updateVTJTable();
    updateVTJEintraegeTable(-1);
    this.setPUBandTBLState(10);  //PUBApply freischalten
    this.titledBorder2.setTitle(res.getString("STR_PNVTJ_EINTRAEGE_IM_VTJ"));
  }

  //EintrNeu
  void PUB_Eintr_Neu_actionPerformed(ActionEvent e) {
    try {
      this.eacalStore[0].createNewVTJElement(this.eacalStore[0].getVTJNr(this.
          nIndexSelectedVTJ_gl));

    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }
    this.updateVTJEintraegeTable(this.nIndexSelectedVTJ_gl);
    if (this.bTBL_Eintraege_KlickEnable) {
      this.setPUBandTBLState(5);
      firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
      this.setPUBandTBLState(9);
      this.nIndexSelectedEintrag_gl = 0;
    }
    PUB_Eintr_Bearbeiten_manuell(); //Neuen Eintrag direkt bearbeiten

  }

  void PUB_Eintr_Bearbeiten_actionPerformed(ActionEvent e) {
    PUB_Eintr_Bearbeiten_manuell();
  }

  //Eintrag Bearbeiten
  void PUB_Eintr_Bearbeiten_manuell() {
    if (this.eacalStore[0].getTPCount() == 0) {
      ESO_Dlg_ErrorMsg.showError(this,
                                 new StringBuffer(String.valueOf(res.getString(
          "STR_PNVTJ_KEINE_TP_VORHANDEN"))).
                                 append("!").toString(),
                                 res.getString("STR_PNVTJ_HINWEIS"));
      return;
    }
    this.setPUBandTBLState(5);
    if ( -1 != this.eacalStore[0].ptrVTJ[this.nIndexSelectedVTJ_gl].
        ptrVTJElement.nDay) {
      this.txtfldSchaltDate.setText(algDlgTools.convertAlgDate2String(this.
          eacalStore[0].ptrVTJ[this.nIndexSelectedVTJ_gl].ptrVTJElement.nDay,
          this.eacalStore[0].ptrVTJ[this.nIndexSelectedVTJ_gl].ptrVTJElement.
          nMonth, this.
          eacalStore[0].ptrVTJ[this.nIndexSelectedVTJ_gl].ptrVTJElement.nYear));
    }
    else {
      Date date = new Date();
      long lPC_Time = date.getTime();
      ECA_Tools ecaTools = new ECA_Tools(lPC_Time);
      txtfldSchaltDate.setText(new StringBuffer("01-01-").append(ecaTools.
          getStrYear()).
                               toString());
    }
    updateVTJAuswahlTable(this.nIndexSelectedEintrag_gl);
  }

  /**
   * Nothing happens unless the confirmation dialog returns true. Then the saved VTJ array replaces
   * the store's, the field is refilled from getClonePtrVtj, and setDefault rebuilds all three
   * tables before the finish event fires.
   */
  void PUB_Verwerfen_actionPerformed(ActionEvent e) {
    if (ESO_Dlg_ErrorMsg.showMessage(this,
                                     res.getString("STR_PNVTJ_ASK_REALY_REJECT"),
                                     res.getString(
        "STR_PNVTJ_VORRANGSTAGE_JAHRGEB"),
                                     res.getString("STR_YES"),
                                     res.getString("STR_CANCEL"),
                                     1,
                                     2)) {
      
      this.eacalStore[0].setPtrVtj(this.eacalVtjArr_Clone);
      this.eacalVtjArr_Clone=this.eacalStore[0].getClonePtrVtj();
      this.setDefault();

      // Fired only when the user confirmed.
      firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
    }
  }

  /**
   * APPLYPRESSED fires before any check. A pending date is parsed and stored, then a pending TP
   * number. The panel moves to state 4, a new snapshot for Reject is taken, and the store is
   * checked. A failed date check returns early with both flags still set and the TP step skipped.
   */
  void PUB_Uebernehmen_actionPerformed(ActionEvent e) {
    String strError=null;
    this.firePropertyChange("PCE_ALG_APPLYPRESSED", null, null);

    if (this.bEingabeSchaltDatumChanged) {
      try {
        // Fixed positions of dd-mm-yyyy: "15-03-2024" gives day 15, month 3 and year 2024, the
        // year being everything from index 6 on.
        int nTmpDay = Integer.parseInt(this.txtfldSchaltDate.getText().
                                       substring(0, 2));
        int nTmpMonth = Integer.parseInt(this.txtfldSchaltDate.getText().
                                         substring(3, 5));
        int nTmpYear = Integer.parseInt(this.txtfldSchaltDate.getText().
                                        substring(6));
        // This is the per-month test; the key handler only checks day 1 to 31. So "31-04-2024"
        // reaches this point and is rejected here, with a beep, an error dialog and focus back in
        // the field.
        if (!ALG_Dlg_Tools.checkDateOnLastDayInMonthWithYear(nTmpDay,
            nTmpMonth, nTmpYear)) {
          Toolkit.getDefaultToolkit().beep();
          ESO_Dlg_ErrorMsg.showError(this,
                                      new StringBuffer(String.valueOf(res.
              getString(
              "STR_PNVTJ_ERR_TAGIMMONAT"))).append("!").toString(),
                                      res.getString("STR_PNVTJ_FEHLER"));
          txtfldSchaltDate.requestFocus();
          return;
        }

        this.nChoosenDay_gl = nTmpDay;
        this.nChoosenMonth_gl = nTmpMonth;
        this.nChoosenYear_gl = nTmpYear;
        this.eacalStore[0].setVTJElementDate(this.eacalStore[0].
                                             getVTJNr(this.nIndexSelectedVTJ_gl),
                                             this.nChoosenDay_gl,
                                             this.nChoosenMonth_gl,
                                             this.nChoosenYear_gl);
      }
      catch (EACAL_Exception eacal_ex) {
        eacal_ex.printStackTrace();
      }
      updateVTJEintraegeTable(this.nIndexSelectedVTJ_gl);
      this.bEingabeSchaltDatumChanged = false;

    }

    // The TP number is written first; the date field is then parsed again and stored too, so
    // assigning a TP also saves whatever date the field shows, including the prefilled default.
    if (this.bAuswahlTPChanged) {
      try {
        this.eacalStore[0].setVTJElementTPNr(this.eacalStore[0].
                                             getVTJNr(this.
            nIndexSelectedVTJ_gl),
                                             this.nChoosenTPNr_gl);
      }
      catch (EACAL_Exception eacal_ex) {
        eacal_ex.printStackTrace();
      }
      try{
        this.nChoosenDay_gl = Integer.parseInt(this.txtfldSchaltDate.getText().substring(0,2));
        this.nChoosenMonth_gl = Integer.parseInt(this.txtfldSchaltDate.getText().substring(3,5));
        this.nChoosenYear_gl = Integer.parseInt(this.txtfldSchaltDate.getText().substring(6));
        this.eacalStore[0].setVTJElementDate(this.eacalStore[0].
          getVTJNr(this.nIndexSelectedVTJ_gl),this.nChoosenDay_gl,
          this.nChoosenMonth_gl, this.nChoosenYear_gl);
      }catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
      }

      updateVTJEintraegeTable(this.nIndexSelectedVTJ_gl);
      this.bAuswahlTPChanged = false;
    }

    // The snapshot is taken before checkStore runs, so a Reject after a failed check installs the
    // state as of this Apply.
    this.setPUBandTBLState(4);
    this.eacalVtjArr_Clone=this.eacalStore[0].getClonePtrVtj();
    /// Checken
    strError = EACAL_Check.checkStore(this.eacalStore[0], 5, this.res_eacal);
    // checkStore with argument 5 returns null when the store passes. Any text is shown as an
    // error, the ERROR event fires, and setDefault reloads the tables without the finish event.
    if (strError != null) {
      ESO_Dlg_ErrorMsg.showError(this, strError,
                                 res.getString(
          "STR_PNVTJ_FEHLER_IM_VTJ"));
          this.firePropertyChange("ALG_Pnl_VTJ->ERROR", null, null);
      this.setDefault();
      return;
    }
    this.requestFocus();
    firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
  }

  /**
   * Runs after every key release and first signals editing. The text must be at least 10
   * characters, day 1 to 31, '-' at index 2, month 1 to 12, '-' at index 5, and the year from
   * index 6 on within 2000 to 2100. Any failure moves to state 7 and returns focus to the field.
   * For example, "01-01-20245" fails on its five-digit year.
   */
  void TF_SchaltDatum_keyReleased(KeyEvent e) {
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

    String strCheckSchaltDatum = this.txtfldSchaltDate.getText();
    String strTemp;
    if (10 > strCheckSchaltDatum.length()) {
      this.setPUBandTBLState(7);
      this.txtfldSchaltDate.requestFocus();
      return;
    }

    strTemp = strCheckSchaltDatum.substring(0, 2); //Day
    if (!algDlgTools.isStringInRange(strTemp, 1, 31)) {
      this.setPUBandTBLState(7);
      this.txtfldSchaltDate.requestFocus();
      return;
    }
    if ('-' != strCheckSchaltDatum.charAt(2)) {
      this.setPUBandTBLState(7);
      this.txtfldSchaltDate.requestFocus();
      return;
    }
    strTemp = strCheckSchaltDatum.substring(3, 5); //Month
    if (!algDlgTools.isStringInRange(strTemp, 1, 12)) {
      this.setPUBandTBLState(7);
      this.txtfldSchaltDate.requestFocus();
      return;
    }
    if ('-' != strCheckSchaltDatum.charAt(5)) {
      this.setPUBandTBLState(7);
      this.txtfldSchaltDate.requestFocus();
      return;
    }
    strTemp = strCheckSchaltDatum.substring(6); //Year
    if (!algDlgTools.isStringInRange(strTemp, 2000, 2100)) {
      this.setPUBandTBLState(7);
      this.txtfldSchaltDate.requestFocus();
      return;
    }
    // Reached only after all six checks pass. A failed check returns before this point and does
    // not clear an earlier true value.
    this.bEingabeSchaltDatumChanged = true;

    //Je nachdem, ob bereits ein TP zugewiesen ist, entsprechenden Button freischalten
    if (this.eacalStore[0].ptrVTJ[this.nIndexSelectedVTJ_gl].ptrVTJElement.ptrTP !=
        null) {
      this.setPUBandTBLState(6);
    }
    else {
      this.setPUBandTBLState(8);
    }
  }

  /**
   * Each time the panel becomes visible it refreshes res, locks everything, takes the Reject
   * snapshot and reloads the tables. When VTJs exist it then selects row 0 by calling the press
   * handler with a null event. That works because setDefault has just set state 2, which enables
   * VTJ clicks.
   */
  void this_ancestorAdded(AncestorEvent e) {
    this.res = algKtxt.res_na;
    this.setPUBandTBLState(0);
    this.eacalVtjArr_Clone=this.eacalStore[0].getClonePtrVtj();
    this.setDefault();
    if (this.eacalStore[0]!=null){
      if (this.eacalStore[0].ptrVTJ!=null){
        TBL_VTJ_mousePressed(null);
        this.TBL_VTJ.setRowSelectionInterval(0, 0);
      }
    }    
  }

  /**
   * Clears the chosen date and TP and the click flags, picks state 2 or 1 depending on whether
   * ptrVTJ exists, and rebuilds the VTJ table. It also builds empty entry and TP tables, since
   * both indices are set to -1 just before. The two pending-change flags are left as they are.
   */
  private void setDefault() {

    this.nChoosenDay_gl = -1;
    this.nChoosenMonth_gl = -1;
    this.nChoosenYear_gl = -1;
    this.nChoosenTPNr_gl = -1;
    this.bTBL_VTJ_KlickEnable = false;
    this.bTBL_Eintraege_KlickEnable = false;
    this.nTableChoosed = 0;

    if (this.eacalStore[0] != null) {
      if (this.eacalStore[0].ptrVTJ != null) {
        setPUBandTBLState(2);
      }
      else {
        setPUBandTBLState(1);
      }
      this.nIndexSelectedVTJ_gl = -1;
      this.nIndexSelectedEintrag_gl = -1;
      this.updateVTJTable();
      updateVTJEintraegeTable(this.nIndexSelectedVTJ_gl);
      updateVTJAuswahlTable(this.nIndexSelectedEintrag_gl);
    }
    this.titledBorder2.setTitle(res.getString("STR_PNVTJ_EINTRAEGE_IM_VTJ"));
  }

  /**
   * Acts only when the last VTJ click set nTableChoosed to 1. It reads the name at the selected
   * row, column 1, and stores it unconditionally. Editing is signalled with state 11 only when old
   * and new differ, including the case where exactly one is null: "A" then "A" is stored silently.
   * The table is then rebuilt, and the reset to 0 means a further change needs another click.
   */
  public void valChanged() {
    String strOldName=null;
    String strNewName=null;

    switch (this.nTableChoosed) {

      case 1:
        try{
          strOldName=this.eacalStore[0].getVTJName(this.eacalStore[0].
            getVTJNr(this.nIndexSelectedVTJ_gl)); 
          strNewName = (String) this.TBL_VTJ.getValueAt(this.nIndexSelectedVTJ_gl, 1);
          this.eacalStore[0].setVTJName(this.eacalStore[0].
          getVTJNr(this.nIndexSelectedVTJ_gl), strNewName);
          if (strOldName!=null && strNewName!=null){
            if (!strOldName.equals(strNewName)){
              firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
              this.setPUBandTBLState(11);
            }
          }
          else{
            if ((strOldName==null && strNewName!=null) || (strOldName!=null && strNewName==null)){
              firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
              this.setPUBandTBLState(11);
            }
          }
        }catch (EACAL_Exception eacal_ex) {
          eacal_ex.printStackTrace();
        }
        this.updateVTJTable();
        break;
      default:
        break;
    }
    nTableChoosed = 0;
  }
  /**
   * A null event stands for row 0, as used by ancestorAdded. State 3 or 4 is chosen by whether the
   * row's element is null. The VTJ number is cut from column 0 ("VTJ12" gives 12) and appended to
   * the entry border title. A null element sends -1 to the entry builder, giving an empty table.
   */
  void TBL_VTJ_mousePressed(MouseEvent e) {
    if (this.bTBL_VTJ_KlickEnable) {
      int nVTJRowNr;
      this.nTableChoosed = 1;

      if (e!=null){
        Point pt = e.getPoint();
        nVTJRowNr = this.TBL_VTJ.rowAtPoint(pt);
      }else {
        nVTJRowNr=0;
      }
      this.nIndexSelectedVTJ_gl = nVTJRowNr;

      if (this.eacalStore[0].ptrVTJ[this.nIndexSelectedVTJ_gl].ptrVTJElement ==
          null) {
        setPUBandTBLState(3);
      }
      else {
        setPUBandTBLState(4);
      }

      if ( -1 != nVTJRowNr) {
        String strVTJNr = (String) this.TBL_VTJ.getValueAt(nVTJRowNr, 0);
        int nVTJNr = Integer.parseInt(strVTJNr.substring(3));

        if (this.eacalStore[0].ptrVTJ[nVTJRowNr].ptrVTJElement == null) {
          nVTJRowNr = -1;
        }
        this.updateVTJEintraegeTable(nVTJRowNr);
        this.titledBorder2.setTitle(new StringBuffer(String.valueOf(res.
            getString("STR_PNVTJ_EINTRAEGE_IM_VTJ"))).append(" ").append(nVTJNr).
                                    toString());
        // Repaint so the changed border title is drawn.
        this.repaint();
      }
    }
  }

  /**
   * Records the clicked entry row, which makes the TP list non-empty on the next build, and opens
   * editing for it.
   */
  void TBL_Eintraege_mousePressed(MouseEvent e) {
    if (this.bTBL_Eintraege_KlickEnable) {
      this.nIndexSelectedEintrag_gl = this.TBL_Eintraege.rowAtPoint(e.getPoint());

      this.setPUBandTBLState(5);
      this.PUB_Eintr_Bearbeiten_manuell();
    }
  }

  /**
   * The TP number is reset to -1 first, so a failed getTPNr leaves -1. The flag and state 6 follow
   * whether or not the lookup threw, so the next Apply writes whatever number is held.
   */
  void TBL_Auswahl_mousePressed(MouseEvent e) {
    if (!this.bTBL_Auswahl_KlickEnable)
      return;

    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    this.nChoosenTPNr_gl = -1;
    Point pt = e.getPoint();
    int nTP_Index = this.TBL_Auswahl.rowAtPoint(pt);

    try {
      this.nChoosenTPNr_gl = this.eacalStore[0].getTPNr(nTP_Index);
    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }

    this.bAuswahlTPChanged = true;

    this.setPUBandTBLState(6);

  }

  /**
   * The entry table has at most one row, matching the single slot of the tooltip array.
   */
  void TBL_Eintraege_mouseMoved(MouseEvent e) {

    Point pt = e.getPoint();
    int nRowNr = this.TBL_Eintraege.rowAtPoint(pt);

    this.TBL_Eintraege.setToolTipText(this.strArrTBL_EintraegeToolTip[nRowNr]);
  }

  /**
   * Row i of the TP table and slot i of the tooltip array both refer to ptrTP[i].
   */
  void TBL_Auswahl_mouseMoved(MouseEvent e) {
    Point pt = e.getPoint();
    int nRowNr = this.TBL_Auswahl.rowAtPoint(pt);

    this.TBL_Auswahl.setToolTipText(this.strArrTBL_AuswahlToolTip[nRowNr]);

  }

  /**
   * Editing is stopped first so a half-typed name is committed before the check. No check runs
   * when the store or its VTJ array is null. A failing check only shows the error and fires the
   * ERROR event; the data is left as it is.
   */
  void this_ancestorRemoved(AncestorEvent e) {
    if (this.cellEditor!=null){
      this.cellEditor.stopCellEditing();
    }
    if (this.eacalStore[0]==null){
      return;
    }
    if (this.eacalStore[0].ptrVTJ==null){
      return;
    }
    String strError;
    strError = EACAL_Check.checkStore(this.eacalStore[0], 5, this.res_eacal);
    if (strError != null) {
      ESO_Dlg_ErrorMsg.showError(this, strError, 
        new StringBuffer(String.valueOf(res.getString("STR_PNVTJ_FEHLER_IM_VTJ"))).append("!").toString());
        this.firePropertyChange("ALG_Pnl_VTJ->ERROR", null, null);
      }
  }

  /**
   * Same page as the F1 binding, shown only when a help dialog exists in the context.
   */
  void PUB_Help_actionPerformed(ActionEvent e) {
    if (this.algKtxt.emuDlgHelp!=null){
      this.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_VTJ");
    }
  }

  /**
   * cellEditor is non-null here, because jTextTableVTJ only gets focus while editing a cell of a
   * table built by updateVTJTable.
   */
  void jTextTableVTJ_focusLost(FocusEvent e) {
    cellEditor.stopCellEditing();
  }

  /**
   * Only Enter counts. The apply method never reads its event, so passing null is enough.
   */
  void PUB_Uebernehmen_keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER){
      PUB_Uebernehmen_actionPerformed(null);}
  }
  
}
/// INTERN
class ALG_Pnl_VTJ_TF_SchaltDatum_keyAdapter
    extends java.awt.event.KeyAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_TF_SchaltDatum_keyAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Key release is used so the text field already contains the typed character when it is
   * validated.
   */
  public void keyReleased(KeyEvent e) {
    adaptee.TF_SchaltDatum_keyReleased(e); 
  }
}
class ALG_Pnl_VTJ_this_ancestorAdapter
    implements javax.swing.event.AncestorListener {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_this_ancestorAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Moving the panel triggers nothing.
   */
  public void ancestorMoved(AncestorEvent e) {
  }

  /**
   * Showing the panel reloads it from the store.
   */
  public void ancestorAdded(AncestorEvent e) {
    adaptee.this_ancestorAdded(e);
  }

  /**
   * Hiding the panel commits an open edit and runs the store check.
   */
  public void ancestorRemoved(AncestorEvent e) {
    adaptee.this_ancestorRemoved(e);
  }
}
class ALG_Pnl_VTJ_TBL_VTJ_mouseAdapter
    extends java.awt.event.MouseAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_TBL_VTJ_mouseAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Registered anew on each rebuilt VTJ table by updateVTJTable.
   */
  public void mousePressed(MouseEvent e) {
    adaptee.TBL_VTJ_mousePressed(e);
  }
}
class ALG_Pnl_VTJ_PUB_VTJ_Neu_actionAdapter
    implements java.awt.event.ActionListener {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_PUB_VTJ_Neu_actionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_VTJ_Neu_actionPerformed(e);
  }
}
class ALG_Pnl_VTJ_PUB_VTJ_Entfernen_actionAdapter
    implements java.awt.event.ActionListener {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_PUB_VTJ_Entfernen_actionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_VTJ_Entfernen_actionPerformed(e);
  }
}
class ALG_Pnl_VTJ_TBL_Eintraege_mouseAdapter
    extends java.awt.event.MouseAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_TBL_Eintraege_mouseAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Attached to each rebuilt entry table; presses go to the handler, which checks the click flag
   * itself.
   */
  public void mousePressed(MouseEvent e) {
    adaptee.TBL_Eintraege_mousePressed(e);
  }
}
class ALG_Pnl_VTJ_TBL_Auswahl_mouseAdapter
    extends java.awt.event.MouseAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_TBL_Auswahl_mouseAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Attached to each rebuilt TP table; the handler ignores presses while the click flag is off.
   */
  public void mousePressed(MouseEvent e) {
    adaptee.TBL_Auswahl_mousePressed(e);
  }
}
class ALG_Pnl_VTJ_TBL_Eintraege_mouseMotionAdapter
    extends java.awt.event.MouseMotionAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_TBL_Eintraege_mouseMotionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Only plain moves update the tooltip; drags do not.
   */
  public void mouseMoved(MouseEvent e) {
    adaptee.TBL_Eintraege_mouseMoved(e);
  }
}
class ALG_Pnl_VTJ_TBL_Auswahl_mouseMotionAdapter
    extends java.awt.event.MouseMotionAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_TBL_Auswahl_mouseMotionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Hovering over a TP row shows that TP's times and actions.
   */
  public void mouseMoved(MouseEvent e) {
    adaptee.TBL_Auswahl_mouseMoved(e);
  }
}
class ALG_Pnl_VTJ_PUB_Help_actionAdapter
    implements java.awt.event.ActionListener {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_PUB_Help_actionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Help_actionPerformed(e);
  }
}
class ALG_Pnl_VTJ_PUB_Verwerfen_actionAdapter
    implements java.awt.event.ActionListener {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_PUB_Verwerfen_actionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Verwerfen_actionPerformed(e);
  }
}
class ALG_Pnl_VTJ_PUB_Uebernehmen_actionAdapter
    implements java.awt.event.ActionListener {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_PUB_Uebernehmen_actionAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PUB_Uebernehmen_actionPerformed(e);
  }
}
class ALG_Pnl_VTJ_jTextTableVTJ_focusAdapter extends java.awt.event.FocusAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_jTextTableVTJ_focusAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Losing focus ends the name edit in TBL_VTJ.
   */
  public void focusLost(FocusEvent e) {
    adaptee.jTextTableVTJ_focusLost(e);
  }
}
class ALG_Pnl_VTJ_PUB_Uebernehmen_keyAdapter extends java.awt.event.KeyAdapter {
  ALG_Pnl_VTJ adaptee;

  ALG_Pnl_VTJ_PUB_Uebernehmen_keyAdapter(ALG_Pnl_VTJ adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Passes every key release on; the panel method filters for Enter.
   */
  public void keyReleased(KeyEvent e) {
    adaptee.PUB_Uebernehmen_keyReleased(e);
  }
}
