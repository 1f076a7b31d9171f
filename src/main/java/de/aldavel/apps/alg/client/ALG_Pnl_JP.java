/*
 * Builds a Swing panel with three side-by-side areas: a table of the JPs in the first store, a
 * table of the selected JP's entries (start date and WP number), and an editing area with a
 * "DD-MM" date field above a table of the available WPs. Mouse, key and button handlers write
 * clicks into shared index, "chosen" and flag fields, and setPUBandTBLState switches which buttons
 * and tables respond according to a numbered state. Each table refresh replaces the JTable object
 * in its scroll pane and attaches new listeners to it. When the panel joins a container it
 * snapshots the JP array so Reject can restore it. Apply writes the pending date and WP into the
 * store, takes a new snapshot and checks the store; leaving the container checks again and sorts
 * the JP entries.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_BuildStore;
import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Exception;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_JP;
import de.pririria.pack.emet.eacal.EACAL_Store;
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
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Bietet die grafische Oberfläche zur Bearbeitung eines Jahresprogrammes.
 */
public class ALG_Pnl_JP extends ESO_JPanel implements ALG_Dlg_TablModel_Intrfce {
    /**
     * Panel texts, taken from the context's res_na; reassigned in this_ancestorAdded, so the panel
     * picks up the context's current bundle each time it is shown.
     */
    ResourceBundle res;
    /**
     * Second bundle, used for weekday names in the tooltips and handed to EACAL_Check.checkStore,
     * whose messages therefore come from it.
     */
    ResourceBundle res_eacal;

    private ESO_JPanel pnlCenter = null;
    private ESO_JPanel pnlSouth = null;
    private ESO_JPanel pnlJp = null;
    private ESO_JPanel pnlEintr = null;
    private ESO_JPanel pnlBearb = null;
    private ESO_JPanel pnlSchaltdate = null;
    private ESO_JPanel pnlTblAuswahl = null;
    private GridLayout gridLayout1;
    private ESO_JPanel pnlJpBut = null;
    private ESO_JPanel pnlHelp = null;
    private ESO_JPanel pnlReject = null;
    private ESO_JPanel pnlApply = null;
    private JButton butHelp = null;
    private JButton butReject = null;
    private JButton butApply = null;
    private GridLayout gridLayout2;
    private ESO_JPanel pnlTblEintr = null;
    private ESO_JPanel pnlBearbNewDel = null;
    private JButton butBearbNew = null;
    private JButton butBearbDel = null;
    private JButton butJpNew = null;
    private GridLayout gridLayout3;
    private ESO_JPanel pnlTblJp = null;
    private JTextField txtfldSchaltDate = null;
    private JLabel lblSchaltDate = null;
    private GridLayout gridLayout5;
    private JScrollPane scrlPanJp = null;
    private JScrollPane scrlPanEintr = null;
    private JScrollPane scrlPanAuswahl = null;
    /**
     * These three table fields are reassigned by the update methods on every refresh, so a
     * reference to an older table held elsewhere no longer points at the displayed one.
     */
    private ESO_JTable TBL_JP = null;
    private ESO_JTable TBL_Eintraege = null;
    private ESO_JTable TBL_Auswahl = null;
    private TitledBorder titledBorder1;
    private TitledBorder titledBorder2;
    private TitledBorder titledBorder3;
    private TitledBorder titledBorder4;
    private TitledBorder titledBorder5;
	
	/** Eingeschobren zum Dlg_Tools Methoden verfuegnig stellen */
	ALG_Dlg_Tools algDlgTools;

	/**
	 * Only element 0 is read or written anywhere in this class; the array reference comes from the
	 * caller, so every change made here lands in the caller's store.
	 */
	EACAL_Store[] eacalStore;

	/**
	 * Row data for the three tables, rebuilt by the update methods; each row has two cells
	 * matching the two header strings built in jbInit.
	 */
	String[][] strArr2DataTableJP;
	String[] strHeaderTableJP;
	String[][] strArr2DataTableEintraege;
	String[] strHeaderTableEintraege;
	String[][] strArr2DataTableAuswahl;
	String[] strHeaderTableAuswahl;
	
	/**
	 * Tooltip text per table row, indexed by row number; null when the JP has no entries or no WPs
	 * exist, which TBL_Eintraege_mouseMoved checks before reading it.
	 */
	String[] strArrTBL_EintraegeToolTip;
	String[] strArrTBL_AuswahlToolTip;

	/**
	 * -1 means nothing is selected; the JP index is set by a click on TBL_JP, the entry index by a
	 * click on TBL_Eintraege or by creating a new entry.
	 */
	int nIndexSelectedJP_gl;
	int nIndexSelectedEintrag_gl;
	int nIndexSelectedWP_gl;
	
	/**
	 * Values waiting to be written into the selected entry: the WP number comes from a click on
	 * TBL_Auswahl, day and month are parsed from the date field by Apply; -1 until chosen.
	 */
	int nChoosenDay_gl;
	int nChoosenMonth_gl;
	int nChoosenWPNr_gl;
	
	/**
	 * The mouse handlers test these flags instead of the tables' enabled state, so
	 * setPUBandTBLState always sets each flag together with the matching setEnabled call.
	 */
	boolean bTBL_JP_KlickEnable;   // wenn die JPTabelle anklickbar gemacht werden darf so ist der Wert true
	boolean bTBL_Eintraege_KlickEnable;   // enableKlicking-On/Off
	boolean bTBL_Auswahl_KlickEnable;   // enableKlicking-On/Off

	/**
	 * Set to 1 by a click on TBL_JP while it is clickable; valChanged acts only when it is 1 and
	 * sets it back to 0 afterwards.
	 */
	int nTableChoosed;
	
	/**
	 * Set by the date key handler once the text passes its checks and by a click on a WP row;
	 * Apply consumes and clears them.
	 */
	boolean bEingabeSchaltDatumChanged;
	boolean bAuswahlWPChanged;
	
	/** Wird benötigt, um die Resourcen zu holen */
	ALG_MainKtxt algKtxt;

	/**
	 * Konstruktor.
	 *
   * @param acal1_Storage_ap Verweis auf die Daten
   * @param algKtxt_ap Verweis auf den Context um z.B. die Resourcen holen zu können
	 */

	public ALG_Pnl_JP(EACAL_Store[] acal1_Storage_ap, ALG_MainKtxt algKtxt_ap) {
    // Any exception from jbInit is printed and swallowed, so a failure leaves the panel only
    // partly built while the constructor still returns normally.
    try {
      eacalStore = acal1_Storage_ap;
      algKtxt = algKtxt_ap;

      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
	}

	/** Bereitet alles für das Anzeigen vor */
	private void jbInit() throws Exception {
    // get ResourceBundle
    res = algKtxt.res_na;
     // Loaded by its path on the classpath; a missing bundle throws here and ends up in the
     // constructor's catch.
     res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");

    // Editor component for the JP name column; its focus listener, added further down, ends
    // editing when it loses focus.
    jTextTableJP = new JTextField();
    TBL_JP = new ESO_JTable();
    TBL_JP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    strHeaderTableJP = new String[2];
    strHeaderTableJP[0] = res.getString("STR_PNJP_NR");
    strHeaderTableJP[1] = res.getString("STR_PNJP_NAME");

    TBL_Eintraege = new ESO_JTable();
    TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    strHeaderTableEintraege = new String[2];
    strHeaderTableEintraege[0] = res.getString("STR_PNJP_START");
    strHeaderTableEintraege[1] = res.getString("STR_PNJP_WOCHENPRG");

    TBL_Auswahl = new ESO_JTable();
    TBL_Auswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    strHeaderTableAuswahl = new String[2];
    strHeaderTableAuswahl[0] = res.getString("STR_PNJP_WP");
    strHeaderTableAuswahl[1] = res.getString("STR_PNJP_NAME");

    // -1 marks "nothing selected" for the indexes and "nothing chosen" for the pending values
    // until the user clicks.
    nIndexSelectedJP_gl = -1;
    nIndexSelectedEintrag_gl = -1;
    nIndexSelectedWP_gl = -1;

    nChoosenDay_gl = -1;
    nChoosenMonth_gl = -1;
    nChoosenWPNr_gl = -1;

    bTBL_JP_KlickEnable = false;
    bTBL_Eintraege_KlickEnable = false;
    bTBL_Auswahl_KlickEnable = false;

    nTableChoosed = 0;

    algDlgTools = new ALG_Dlg_Tools();

    bEingabeSchaltDatumChanged = false;
    bAuswahlWPChanged = false;

    // All five borders share the same etched colours; titledBorder2's title is later switched
    // between two bundle texts by TBL_JP_mousePressed and setDefault.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)), res.getString("STR_PNJP_JAHRESPROGRAMM"));
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)), res.getString("STR_PNJP_EINR_IM_JP"));
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)), res.getString("STR_PNJP_BEARBEITEN"));
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)), res.getString("STR_PNJP_SCHALTDATUM"));
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(151, 145, 140)), res.getString("STR_PNJP_AUSWAHL_WP"));

    scrlPanJp = new JScrollPane();
    scrlPanJp.getViewport().add(TBL_JP, null);

    pnlTblJp = new ESO_JPanel();
    pnlTblJp.setLayout(new BorderLayout());
    pnlTblJp.add(scrlPanJp, BorderLayout.CENTER);

    butJpNew = new JButton();
    butJpNew.setToolTipText(res.getString("STR_PNJP_TTT_NEUES_JP_ERSTELLEN"));
    butJpNew.setText(res.getString("STR_PNJP_NEU"));
    butJpNew.addActionListener(new ALG_Pnl_JP_PUB_JP_Neu_actionAdapter(this));

    // Two rows by one column while only the New button is added, so the lower cell stays empty and
    // the button takes half the height.
    gridLayout3 = new GridLayout();
    gridLayout3.setRows(2);
    gridLayout3.setColumns(1);
    pnlJpBut = new ESO_JPanel();
    pnlJpBut.setLayout(gridLayout3);
    pnlJpBut.add(butJpNew, null);

    pnlJp = new ESO_JPanel();
    pnlJp.setBorder(titledBorder1);
    pnlJp.setLayout(new BorderLayout());
    pnlJp.add(pnlTblJp, BorderLayout.CENTER);
    pnlJp.add(pnlJpBut, BorderLayout.SOUTH);

    scrlPanEintr = new JScrollPane();
    scrlPanEintr.getViewport().add(TBL_Eintraege, null);

    pnlTblEintr = new ESO_JPanel();
    pnlTblEintr.setLayout(new BorderLayout());
    pnlTblEintr.add(scrlPanEintr, BorderLayout.CENTER);

    butBearbNew = new JButton();
    butBearbNew.setText(ESO_Ui_Controller.getStrButNew());
    butBearbNew.addActionListener(new ALG_Pnl_JP_PUB_Eintr_Neu_actionAdapter(this));

    butBearbDel = new JButton();
    butBearbDel.setText(ESO_Ui_Controller.getStrButDel());
    butBearbDel.addActionListener(new ALG_Pnl_JP_PUB_Eintr_Entfernen_actionAdapter(this));

    gridLayout5 = new GridLayout();
    gridLayout5.setRows(2);
    gridLayout5.setColumns(1);
    pnlBearbNewDel = new ESO_JPanel();
    pnlBearbNewDel.setLayout(gridLayout5);
    pnlBearbNewDel.add(butBearbNew, null);
    pnlBearbNewDel.add(butBearbDel, null);

    pnlEintr = new ESO_JPanel();
    pnlEintr.setBorder(titledBorder2);
    pnlEintr.setLayout(new BorderLayout());
    pnlEintr.add(pnlTblEintr, BorderLayout.CENTER);
    pnlEintr.add(pnlBearbNewDel, BorderLayout.SOUTH);

    txtfldSchaltDate = new JTextField();
    // Same default text as an entry without a day gets; the key listener below checks every edit
    // against the "DD-MM" pattern.
    txtfldSchaltDate.setText("01-01");
    txtfldSchaltDate.setHorizontalAlignment(SwingConstants.CENTER);
    txtfldSchaltDate.addKeyListener(new ALG_Pnl_JP_TF_SchaltDatum_keyAdapter(this));
    txtfldSchaltDate.setPreferredSize(new Dimension(100, 27));

    lblSchaltDate = new JLabel();
    lblSchaltDate.setText(res.getString("STR_PNJP_TT_MM"));

    pnlSchaltdate = new ESO_JPanel();
    pnlSchaltdate.setBorder(titledBorder4);
    pnlSchaltdate.add(txtfldSchaltDate, null);
    pnlSchaltdate.add(lblSchaltDate, null);

    scrlPanAuswahl = new JScrollPane();
    scrlPanAuswahl.getViewport().add(TBL_Auswahl, null);

    pnlTblAuswahl = new ESO_JPanel();
    pnlTblAuswahl.setBorder(titledBorder5);
    pnlTblAuswahl.setLayout(new BorderLayout());
    pnlTblAuswahl.add(scrlPanAuswahl, BorderLayout.CENTER);

    pnlBearb = new ESO_JPanel();
    pnlBearb.setBorder(titledBorder3);
    pnlBearb.setLayout(new BorderLayout());
    pnlBearb.add(pnlSchaltdate, BorderLayout.NORTH);
    pnlBearb.add(pnlTblAuswahl, BorderLayout.CENTER);

    // One row, three equal columns, filled left to right: JP table, entries table, editing area.
    gridLayout1 = new GridLayout();
    gridLayout1.setRows(1);
    gridLayout1.setColumns(3);
    pnlCenter = new ESO_JPanel();
    pnlCenter.setLayout(gridLayout1);
    pnlCenter.add(pnlJp, null);
    pnlCenter.add(pnlEintr, null);
    pnlCenter.add(pnlBearb, null);

    butHelp = new JButton();
    butHelp.addActionListener(new ALG_Pnl_JP_PUB_Help_actionAdapter(this));
    butHelp.setText(ESO_Ui_Controller.getStrButHelp());
    pnlHelp = new ESO_JPanel();
    pnlHelp.add(butHelp, null);
    butReject = new JButton();
    butReject.addActionListener(new ALG_Pnl_JP_PUB_Verwerfen_actionAdapter(this));
    butReject.setText(ESO_Ui_Controller.getStrButReject());
    pnlReject = new ESO_JPanel();
    pnlReject.add(butReject, null);
    butApply = new JButton();
    // The key listener lets Enter released on the focused Apply button run the same handler as a
    // click.
    butApply.addKeyListener(new ALG_Pnl_JP_PUB_Uebernehmen_keyAdapter(this));
    butApply.addActionListener(new ALG_Pnl_JP_PUB_Uebernehmen_actionAdapter(this));
    butApply.setText(ESO_Ui_Controller.getStrButApply());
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

    this.setLayout(new BorderLayout());
    this.add(pnlCenter, BorderLayout.CENTER);
    this.add(pnlSouth, BorderLayout.SOUTH);
    this.setToolTipText(res.getString("STR_PNJP_JAHRESPROGRAMM_JP"));

    // The ancestor listener drives the load-on-show and check-on-hide cycle; the table listeners
    // here cover the first tables only, the update methods attach fresh ones to each replacement.
    this.addAncestorListener(new ALG_Pnl_JP_this_ancestorAdapter(this));
    jTextTableJP.addFocusListener(new ALG_Pnl_JP_jTextTableJP_focusAdapter(this));
    TBL_Eintraege.addMouseMotionListener(new ALG_Pnl_JP_TBL_Eintraege_mouseMotionAdapter(this));
    TBL_Eintraege.addMouseListener(new ALG_Pnl_JP_TBL_Eintraege_mouseAdapter(this));
    TBL_Auswahl.addMouseMotionListener(new ALG_Pnl_JP_TBL_Auswahl_mouseMotionAdapter(this));
    TBL_Auswahl.addMouseListener(new ALG_Pnl_JP_TBL_Auswahl_mouseAdapter(this));
    TBL_JP.addMouseListener(new ALG_Pnl_JP_TBL_JP_mouseAdapter(this));


    // Um Hilfe Datei aufzurufen
    super.setKeyBinding("F1", new AbstractAction() {
      /** Diese Methode wird aufgerufen, wenn die Taste F1 gedrückt wurde. */
      public void actionPerformed(ActionEvent e) {
        if (algKtxt.emuDlgHelp != null) {
          algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_JP");
        }
      }
    });
	}

	/**
	 * Ersetzt den anklickbaren Status der einzelnen Tabelle und dem der Publis.
	 * Dabei wird die aktuelle Auswahl berücksichtigt.
	 * @param nStateNr_ap Nummer die aktuell angewählte Auswahl
	 */
	protected void setPUBandTBLState(int nStateNr_ap){

		// Each case sets the enabled state of buttons, tables and the date field; cases 3 to 5
		// leave Apply and Reject as they were, and cases 9 to 11 touch only Apply and Reject, so
		// the result depends on the state set before. Example: state 7 (invalid date) leaves only
		// the date field and Reject usable, so the user can correct the text or reject but not
		// apply.
		switch (nStateNr_ap) {

			// State 0 locks everything; this_ancestorAdded sets it before the data are reloaded.
			case 0:
				// nichts ist aktivierbar
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(false);
				this.bTBL_JP_KlickEnable = false;
				butBearbNew.setEnabled(false);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				this.bTBL_Eintraege_KlickEnable = false;
				TBL_Auswahl.setEnabled(false);
				this.bTBL_Auswahl_KlickEnable = false;
				txtfldSchaltDate.setEnabled(false);
				butApply.setEnabled(false);
				butReject.setEnabled(false);
				break;

			// State 1 is used by setDefault when the store holds no JPs, so the only possible
			// action is creating one.
			case 1:
				// nur Button neu aktiv
        butJpNew.setEnabled(true);
				TBL_JP.setEnabled(false);
				this.bTBL_JP_KlickEnable = false;
				butBearbNew.setEnabled(false);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				this.bTBL_Eintraege_KlickEnable = false;
				TBL_Auswahl.setEnabled(false);
				this.bTBL_Auswahl_KlickEnable = false;
				txtfldSchaltDate.setEnabled(false);
				butApply.setEnabled(false);
				butReject.setEnabled(false);
				break;

			// State 2 lets the user pick a JP while entries and WPs stay locked.
			case 2:
				// nur Tabelle JP aktivierbar
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(true);
				this.bTBL_JP_KlickEnable = true;
				butBearbNew.setEnabled(false);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				this.bTBL_Eintraege_KlickEnable = false;
				TBL_Auswahl.setEnabled(false);
				this.bTBL_Auswahl_KlickEnable = false;
				txtfldSchaltDate.setEnabled(false);
				butApply.setEnabled(false);
				butReject.setEnabled(false);
				break;

			// States 3 to 5 widen access step by step: entries table and New entry (3), plus the
			// WP table (4), plus Delete and the date field (5); Apply and Reject keep whatever
			// state a pending change gave them.
			case 3:
			// Tabelle JP
			// TabelleEintraege
			// New
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(true);
				this.bTBL_JP_KlickEnable = true;
				butBearbNew.setEnabled(true);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(true);
				this.bTBL_Eintraege_KlickEnable = true;
				TBL_Auswahl.setEnabled(false);
				this.bTBL_Auswahl_KlickEnable = false;
				txtfldSchaltDate.setEnabled(false);
				break;

			case 4:
			// Tabelle JP
			// TabelleEintraege
			// TabelleAuswahl
			// New
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(true);
				this.bTBL_JP_KlickEnable = true;
				butBearbNew.setEnabled(true);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(true);
				this.bTBL_Eintraege_KlickEnable = true;
				TBL_Auswahl.setEnabled(true);
				this.bTBL_Auswahl_KlickEnable = true;
				txtfldSchaltDate.setEnabled(false);
				break;

			case 5:
			// Tabelle JP
			// TabelleEintraege
			// TabelleAuswahl
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(true);
				this.bTBL_JP_KlickEnable = true;
				butBearbNew.setEnabled(true);
				butBearbDel.setEnabled(true);
				TBL_Eintraege.setEnabled(true);
				this.bTBL_Eintraege_KlickEnable = true;
				TBL_Auswahl.setEnabled(true);
				this.bTBL_Auswahl_KlickEnable = true;
				txtfldSchaltDate.setEnabled(true);
				break;

			// State 6 locks the JP and entries tables so the selection cannot move while a change
			// to the selected entry is pending; Apply is enabled because date and WP are both set.
			case 6:
			// TabelleAuswahl
			// Schaltdatum, Übernehmen, Verwerfen
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(false);
				this.bTBL_JP_KlickEnable = false;
				butBearbNew.setEnabled(false);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				this.bTBL_Eintraege_KlickEnable = false;
				TBL_Auswahl.setEnabled(true);
				this.bTBL_Auswahl_KlickEnable = true;
				txtfldSchaltDate.setEnabled(true);
				butApply.setEnabled(true);
				butReject.setEnabled(true);
				break;

			case 7:
			// AbleitungEingabeSchaltDatumFalsch
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(false);
				this.bTBL_JP_KlickEnable = false;
				butBearbNew.setEnabled(false);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				this.bTBL_Eintraege_KlickEnable = false;
				TBL_Auswahl.setEnabled(false);
				this.bTBL_Auswahl_KlickEnable = false;
				txtfldSchaltDate.setEnabled(true);
				butApply.setEnabled(false);
				butReject.setEnabled(true);
				break;

			// State 8: the date passed its checks but the entry has no WP yet, so Apply stays off
			// until a WP row is clicked, which switches to state 6.
			case 8:
			// AbleitungEingabeSchaltDatumRichtig ,aber Aussewahl noch nicht richtig
        butJpNew.setEnabled(false);
				TBL_JP.setEnabled(false);
				this.bTBL_JP_KlickEnable = false;
				butBearbNew.setEnabled(false);
				butBearbDel.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				this.bTBL_Eintraege_KlickEnable = false;
				TBL_Auswahl.setEnabled(true);
				this.bTBL_Auswahl_KlickEnable = true;
				txtfldSchaltDate.setEnabled(true);
				butApply.setEnabled(false);
				butReject.setEnabled(true);
				break;

			// States 9 to 11 only mark a pending change: a new JP or entry keeps Apply off, a
			// deleted entry or a changed JP name can be applied at once.
			case 9:
			// neuer Eintrag
				butApply.setEnabled(false);
				butReject.setEnabled(true);
				break;

			case 10:
			// Eintrag entfernt
				butApply.setEnabled(true);
				butReject.setEnabled(true);
				break;

			case 11:
			// nameJP hat  sich veraendert
				butApply.setEnabled(true);
				butReject.setEnabled(true);
				break;

		} // end switch (nStateNr_ap)
	}

	/**
	 * Erzeute Daten für die einzelen Tabellen.
	 */
	protected void updateJPTable(){

		// Row count comes from getJPCount() while the names are read from ptrJP[i], so ptrJP must
		// hold at least that many elements; the first cell of every row is the fixed text "JP".
		this.strArr2DataTableJP = new String[eacalStore[0].getJPCount()][2];
		// JP-Tabelle fuellen
		// Daten fuer Tabelle erzeugen
		for (int i = 0; i < eacalStore[0].getJPCount(); i++){
			this.strArr2DataTableJP[i][0] = "JP";
			this.strArr2DataTableJP[i][1] = this.eacalStore[0].ptrJP[i].strJPPrgName;
		}

		// Tabelle JP
		this.scrlPanJp.getViewport().remove(this.TBL_JP);
		// The table is replaced rather than its model, so the mouse listener has to be attached
		// again to the new instance.
		TBL_JP = new ESO_JTable();
		TBL_JP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(this.strArr2DataTableJP, this.strHeaderTableJP, 2, this);
		TBL_JP.setModel(myModel);
		// Uses the scroll pane's current width; before the panel is laid out Swing reports 0 for
		// it.
		myModel.initFirstColumnSize(TBL_JP, scrlPanJp.getWidth(), 20);

		TBL_JP.addMouseListener(new ALG_Pnl_JP_TBL_JP_mouseAdapter(this));

		// Celleneditor für die Namensspalte, Bearbeitung startet nach einem Klick
		if (cellEditor == null)
			cellEditor = new DefaultCellEditor(jTextTableJP);
		// The name editor is created once and reused by every rebuilt table; a single click starts
		// editing the name column.
		TableColumnModel columnModel = TBL_JP.getColumnModel();
		TableColumn column = columnModel.getColumn(1);
		column.setCellEditor(cellEditor);
		((DefaultCellEditor)cellEditor).setClickCountToStart(1);

		// TableCellRenderer setzen
  	for (nIdxCol = 0; nIdxCol < TBL_JP.getColumnCount(); nIdxCol++){
  		// Every column gets its own renderer instance.
  		column = TBL_JP.getColumnModel().getColumn(nIdxCol);
  		TableCellRenderer renderer =  new ESO_Mtr_TableCellRenderer();
  		column.setCellRenderer(renderer);
  	}

		this.scrlPanJp.getViewport().add(TBL_JP,null);
	}  // updateJPTable()

	/**
	 * Erzeute Daten für die einzelen Tabellen.
   * @param nJPIndex_ap Index des anzuzeigenden JPs
	 */
	protected void updateJPEintraegeTable(int nJPIndex_ap){

	    // A JP index of -1, or a JP whose element array is null, yields a table with zero rows.
	    if (-1 != nJPIndex_ap) {

	      if (eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement != null) {

	        this.strArr2DataTableEintraege = new String[this.eacalStore[0].ptrJP[nJPIndex_ap]
	            .ptrJPElement.length][2];

	        for (int i = 0;
	                 i <
	                 this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement.length;
	                 i++) {

	          // An entry whose day is -1 has no date yet and is shown with empty cells.
	          if (-1 ==
	              this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement[i].
	              nDay) {
	            this.strArr2DataTableEintraege[i][0] = new String("");
	            this.strArr2DataTableEintraege[i][1] = new String("");

	            // If that undated entry is the JP's only one, the row shows "01-01" and day 1,
	            // month 1 is written into element 0 of the store, so merely showing a fresh single
	            // entry changes the data.
	            if (1 == this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement.
	                length) {
	              this.strArr2DataTableEintraege[i][0] = new String("01-01");

	              try {
	                this.eacalStore[0].setJPElementDate(0, 1, 1);
	              } catch (EACAL_Exception eacal_ex) {
	                eacal_ex.printStackTrace();
	              }

	          }
	          } else {
	            // Dated entries show the text from convertAlgDate2String and "WP" plus the number,
	            // e.g. nWPNr 3 gives "WP3".
	            this.strArr2DataTableEintraege[i][0] = this.algDlgTools.
	                convertAlgDate2String(this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement[
	                                      i].nDay,
	                                      this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement
	                                      [i].nMonth);
	            this.strArr2DataTableEintraege[i][1] = new StringBuffer("WP").
	                append(Integer.toString(this.eacalStore[0].ptrJP[
	                             nJPIndex_ap].ptrJPElement[i].nWPNr)).toString();
	        }

	      }

	        // Tooltips are rebuilt only when the JP has elements; the empty-table branches leave
	        // strArrTBL_EintraegeToolTip as it was.
	        this.updateJPEintraegeTableToolTips(nJPIndex_ap);

	      } else {

	      this.strArr2DataTableEintraege = new String[0][2];

	      }
	    } else {
	      this.strArr2DataTableEintraege = new String[0][2];

	    }

	          // Tabelle Eintraege
	          this.scrlPanEintr.getViewport().remove(this.TBL_Eintraege);
	          // The table object is replaced, so the mouse and motion listeners are attached again
	          // at the end of the method.
	          TBL_Eintraege = new ESO_JTable();
	          TBL_Eintraege.setSelectionMode(
	              ListSelectionModel.SINGLE_SELECTION);
	          ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(this.strArr2DataTableEintraege,
	              this.strHeaderTableEintraege,
	              0, this);
	          TBL_Eintraege.setModel(myModel);
	          myModel.initFirstColumnSize(TBL_Eintraege, scrlPanEintr.getWidth(), 20);

	          // TableCellRenderer setzen
	      for (nIdxCol = 0; nIdxCol < TBL_Eintraege.getColumnCount(); nIdxCol++) {
	        TableColumn column = TBL_Eintraege.getColumnModel().getColumn(
	            nIdxCol);
	        TableCellRenderer renderer = new ESO_Mtr_TableCellRenderer();
	        column.setCellRenderer(renderer);
	          }

	          this.scrlPanEintr.getViewport().add(this.TBL_Eintraege, null);

	          // Listener neu einrichten, da die Tabelle neu erzeugt wurde
	          this.TBL_Eintraege.addMouseListener(new ALG_Pnl_JP_TBL_Eintraege_mouseAdapter(this));
	          this.TBL_Eintraege.addMouseMotionListener(new
	        		  ALG_Pnl_JP_TBL_Eintraege_mouseMotionAdapter(this));

	 }  // updateJPEintraegeTable()


	 /**
	  * Tooltips hinzufuegen
	   * @param nJPIndex_ap Index des anzuzeigenden JPs
	  */
	 protected void updateJPEintraegeTableToolTips(int nJPIndex_ap){

	   // For each entry builds one tooltip: "WP3 (name) :  <day1>: TP1,  <day2>: TP4, ..." over
	   // seven weekdays, with the final comma cut off; a missing WP gives an error text instead,
	   // and WP -1 a "no data" text.
	   String strWPData;
	   int nNewWPNr;
	   int nOldWPNr;
	   boolean bError;
	   new ALG_Dlg_Tools();
	   int nWPIndex=-1;

	   if (this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement == null) {
	      this.strArrTBL_EintraegeToolTip = null;

	      return;
	    }

	   if (0 == this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement.length) {
	      this.strArrTBL_EintraegeToolTip = null;

	      return;
	    }

	    this.strArrTBL_EintraegeToolTip = new String[
	        this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement.length];
	    // nOldWPNr remembers the last WP number reported, so the error dialog appears once per run
	    // of consecutive entries with the same missing WP. Example: entries WP7, WP7, WP8, all
	    // missing, give two dialogs.
	    nNewWPNr = -1;
	    nOldWPNr = -1;

	   if (-1 != nJPIndex_ap) {

	     int nWPNr;

	     for (int i = 0;
	                 i < this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement.length;
	     i++) {

	      strWPData = "";
	      bError = false;
	       // nNewWPNr copies the current number so it can be compared with the last reported one.
	       nWPNr =this.eacalStore[0].ptrJP[nJPIndex_ap].ptrJPElement[i].nWPNr;
	      nNewWPNr = nWPNr;

	      if (-1 != nWPNr) {

	        // nur wenn ein gültiger WP-Wert in der Tabelle steht
	        try {
	          // Maps the WP number to its position in ptrWP; an unknown number throws, which marks
	          // this entry as an error.
	          nWPIndex = this.eacalStore[0].getWPIndex(nWPNr);
	        } catch (EACAL_Exception acal_ex) {
	          bError = true;
	          strWPData = strWPData.concat(new StringBuffer(String.valueOf(res.getString("STR_PNJP_FEHLER"))).append("! ").append(res.getString("STR_PNJP_WOCHENPROGRAMM")).append(" ").append(res.getString("STR_PNJP_WP")).append(" ").append(nWPNr).append(res.getString("STR_PNJP_EXISTIERT_NICHT")).append("!").toString());

	          // The error text becomes the row's tooltip in any case; only the dialog is
	          // suppressed for a repeated WP.
	          this.strArrTBL_EintraegeToolTip[i] = strWPData;
	            if (nNewWPNr !=nOldWPNr) {
	              ESO_Dlg_ErrorMsg.showError(this, strWPData, res.getString("STR_PNJP_FEHLER_IM_JP"));
	              nOldWPNr = nNewWPNr;
	            }

	        }

	      // Only a WP that was found gets the detailed text, since nWPIndex is valid only then.
	      if (! bError) {
 	            strWPData = strWPData.concat("WP");
	            strWPData = strWPData.concat(Integer.toString(nWPNr));
	            strWPData = strWPData.concat(" ");
	            strWPData = strWPData.concat("(");
	            strWPData = strWPData.concat(this.eacalStore[0].ptrWP[nWPIndex].strWPPrgName);
	            strWPData = strWPData.concat(")");
	            strWPData = strWPData.concat(" ");
	            strWPData = strWPData.concat(":");

	            // A WP without elements gets a hint text instead of the weekday list.
	            if (eacalStore[0].ptrWP[nWPIndex].ptrWPElement != null) {

	            // Seven days: the weekday key comes from EACAL_Finals.STR_ARRAY_WEEKDAYS[k] and
	            // the TP number from nTPNr[k] at the same position.
	            for (int k = 0; k < 7; k++) {
	                strWPData = strWPData.concat("  ");
	                strWPData = strWPData.concat(this.res_eacal.getString(EACAL_Finals.
	                    STR_ARRAY_WEEKDAYS[k]));
	                strWPData = strWPData.concat(":");
	                strWPData = strWPData.concat(" ");

 	            strWPData = strWPData.concat(new StringBuffer("TP").append(Integer.
	                    toString(this.eacalStore[0].ptrWP[nWPIndex].ptrWPElement.nTPNr[
	                      k])).toString());

	              strWPData = strWPData.concat(",");
	            }

	            } else {
	              strWPData = strWPData.concat(new String(new StringBuffer(String.valueOf(res.getString("STR_PNJP_KEINE_ANG_VORHANDEN"))).append(
	                  ". ").append(res.getString("STR_PNJP_BITTE_BEARBEITEN")).append("!").toString()));
	              strWPData = strWPData.concat(",");
          	       }

	          // letztes Komma weg schneiden, da nicht mehr notig.
	          strWPData = strWPData.substring(0, strWPData.length() - 1);

	          this.strArrTBL_EintraegeToolTip[i] = strWPData;

	      }

	      } else {
	        // An entry with WP -1 gets the plain "no data" text, without the weekday list.
	        this.strArrTBL_EintraegeToolTip[i] = new String(new StringBuffer(String.valueOf(res.getString("STR_PNJP_KEINE_ANG_VORHANDEN"))).append(
	            "!").toString());
	      }

	      } // Ende For

	   }

	 }

	  /**
	   * Erzeute Daten für die einzelen Tabellen.
	   * @param nEmpty_ap
	   */
	  protected void updateJPAuswahlTable(int nEmpty_ap){

	    // The parameter is only compared with -1: -1 gives an empty table, any other value loads
	    // all WPs; with zero WPs the method returns early and leaves the old table and tooltips in
	    // place.
	    if (-1 != nEmpty_ap) {
	      if (0 != this.eacalStore[0].getWPCount()) {
	        // The row array is sized by getWPCount() but filled up to ptrWP.length, so both counts
	        // must match.
	        this.strArr2DataTableAuswahl = new String[this.eacalStore[0].getWPCount()]
	            [2];

	        for (int i = 0; i < this.eacalStore[0].ptrWP.length; i++) {
	          // First cell "WP" plus the program number, second cell the WP name, one row per
	          // element of ptrWP.
	          this.strArr2DataTableAuswahl[i][0] = new StringBuffer("WP").append(Integer.toString(this.eacalStore[0].ptrWP[
	              i].nWPPrgNr)).toString();
	          this.strArr2DataTableAuswahl[i][1] = this.eacalStore[0].ptrWP[i].
	          strWPPrgName;
	        }

	      } else {
	        return;
	      }

	    } else {
	      this.strArr2DataTableAuswahl = new String[0][2];
	    }

	    // Tabelle Auswahl
	    this.scrlPanAuswahl.getViewport().remove(this.TBL_Auswahl);
	    TBL_Auswahl = new ESO_JTable();
	    TBL_Auswahl.setSelectionMode(ListSelectionModel.
	        SINGLE_SELECTION);
	    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(this.strArr2DataTableAuswahl,
	        this.strHeaderTableAuswahl, 0, this);
	    TBL_Auswahl.setModel(myModel);
	    myModel.initFirstColumnSize(TBL_Auswahl, scrlPanAuswahl.getWidth(), 20);

	    // TableCellRenderer setzen
	    for (this.nIdxCol = 0; this.nIdxCol <
	         this.TBL_Auswahl.getColumnCount(); this.nIdxCol++) {
	      TableColumn column = this.TBL_Auswahl.getColumnModel().getColumn(this.
	          nIdxCol);
	      TableCellRenderer renderer = new ESO_Mtr_TableCellRenderer();
	      column.setCellRenderer(renderer);
	    }

	    // Listener neu einrichten, auch für die Tooltips
	    this.TBL_Auswahl.addMouseListener(new
	                                 ALG_Pnl_JP_TBL_Auswahl_mouseAdapter(this));
	    this.TBL_Auswahl.addMouseMotionListener(new
	                                   ALG_Pnl_JP_TBL_Auswahl_mouseMotionAdapter(this));
	                                              // The new table goes into the viewport before the
	                                              // tooltips are rebuilt and it is repainted.
	                                              scrlPanAuswahl.getViewport().add(this.TBL_Auswahl, null);

	                                              // Tooltips hinzufuegen
	                                              updateJPAuswahlTableToolTips();
	                                              this.TBL_Auswahl.
	                                                  repaint();

	  }

	 /**
         *  Tooltips hinzufuegen
         */
        protected void updateJPAuswahlTableToolTips(){

          String   strWPData;

	      // No WP array means no tooltips; TBL_Auswahl_mouseMoved reads this array by row.
	      if (this.eacalStore[0].ptrWP == null) {

	        this.strArrTBL_AuswahlToolTip = null;

	        return;
	      }

	    this.strArrTBL_AuswahlToolTip = new String[this.eacalStore[0].ptrWP.length];

	          // Same text layout as the entry tooltips: "WP<nr> (name) :" followed by seven
	          // "<day>: TP<nr>," pieces or a hint, with the last comma removed.
	          for (int i = 0; i < this.eacalStore[0].ptrWP.length; i++) {
	            strWPData = "";
	            strWPData = strWPData.concat("WP");
	            strWPData = strWPData.concat(Integer.toString(this.eacalStore[0].
	                ptrWP[i].nWPPrgNr));
	            strWPData = strWPData.concat(" ");
	            strWPData = strWPData.concat("(");
	            strWPData = strWPData.concat(this.eacalStore[0].ptrWP[i].strWPPrgName);
	            strWPData = strWPData.concat(")");
	            strWPData = strWPData.concat(" ");
	            strWPData = strWPData.concat(":");

	            if (this.eacalStore[0].ptrWP[i].ptrWPElement != null) {

	              for (int k = 0; k < 7; k++) {
	                strWPData = strWPData.concat("  ");
	                strWPData = strWPData.concat(this.res_eacal.getString(EACAL_Finals.
	                    STR_ARRAY_WEEKDAYS[k]));
	                strWPData = strWPData.concat(":");
	                strWPData = strWPData.concat(" ");
	                strWPData = strWPData.concat(new StringBuffer("TP").append(Integer.
	                    toString(this.eacalStore[0].ptrWP[i].ptrWPElement.nTPNr[
	                      k])).toString());
	                strWPData = strWPData.concat(",");
	                }

	            } else {
	              strWPData = strWPData.concat(new String(new StringBuffer(String.valueOf(res.getString("STR_PNJP_KEINE_ANG_VORHANDEN"))).append(
	                  ". ").append(res.getString("STR_PNJP_BITTE_BEARBEITEN")).append("!").toString()));
	              strWPData = strWPData.concat(",");
	              }

	            // letztes Komma weg schneiden, da nicht mehr notig.
	            strWPData = strWPData.substring(0, strWPData.length() - 1);

	                this.strArrTBL_AuswahlToolTip[i] = strWPData;

	              } // Ende For
	        }




	/**
	 * Führt die Aktion aus, die notwendig ist, um dem Container des Panels
	 * beizutreten. Wird automatisch aufgerufen
	 * @param e Ereignis
	 */
	void this_ancestorAdded(AncestorEvent e) {
    // get ResourceBundle
    res = algKtxt.res_na;
    // Both bundles are fetched again here, so texts follow the context's current bundle each time
    // the panel is shown.
    res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");

		// alles sperren
		this.setPUBandTBLState(0);

		// Snapshot of the JP array taken on showing; Reject puts it back into the store.
		eacalJpArr_Clone = eacalStore[0].getClonePtrJp();
    this.setDefault();

		// The simulated press selects row 0 (a null event means row 0) and the row selection then
		// marks it, which needs at least one row in TBL_JP.
		if(eacalStore[0] != null){
			if(eacalStore[0].ptrJP != null){
				// Simulieren des Mouse-Pressed-Ereignis
				this.TBL_JP_mousePressed(null);
				// Erste Zeile selektieren
				this.TBL_JP.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * Setzet alle Werte wieder auf Standard-Werte.
	 */
	private void setDefault() {

		// initialize variables
    this.nChoosenDay_gl = -1;
    this.nChoosenMonth_gl = -1;
    this.nChoosenWPNr_gl = -1;

    this.bEingabeSchaltDatumChanged = false;
    this.bAuswahlWPChanged = false;

    // enableKlicking
    this.bTBL_JP_KlickEnable = false;
    this.bTBL_Eintraege_KlickEnable = false;

    this.nTableChoosed = 0;

		// With neither TPs nor WPs in the store the JP list is dropped entirely before the tables
		// are rebuilt.
		if (eacalStore[0].ptrTP == null && eacalStore[0].ptrWP == null) {
			eacalStore[0].ptrJP = null;
		}

		// State 2 when JPs exist (pick one), state 1 otherwise (only New is usable).
		if(eacalStore[0] != null){
	    // sperre tabellen
			if (eacalStore[0].ptrJP != null)
	      // sperre Erstellen neuer JP
	      this.setPUBandTBLState(2);
	      else
	        // sperre Tabelleneintraege
	        this.setPUBandTBLState(1);


	    this.nIndexSelectedJP_gl = -1;
	    this.nIndexSelectedEintrag_gl = -1;

	      // Both indexes are -1 here, so the entries and WP tables are rebuilt empty and only the
	      // JP table shows data.
	      this.updateJPTable();
	      this.updateJPEintraegeTable(this.nIndexSelectedJP_gl);
	      this.updateJPAuswahlTable(this.nIndexSelectedEintrag_gl);

		}

	  // Resets the entries border to its initial title, which TBL_JP_mousePressed replaces once a
	  // JP is picked.
	  this.titledBorder2.setTitle(this.res.getString("STR_PNJP_EINR_IM_JP"));

	}

	/**
	 * Erzeugt leeres JP-Element.
	 * @param e Ereignis
	 */
	void PUB_JP_Neu_actionPerformed(ActionEvent e) {

    // create JP
    this.eacalStore[0].createNewJP();

    this.setPUBandTBLState(2);
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    this.setPUBandTBLState(9);
    this.updateJPTable();

	}

	/**
	 * Erzeugt leeres Eintr-Element.
	 * @param e Ereignis
	 */
	void PUB_Eintr_Neu_actionPerformed(ActionEvent e) {

    // createNewJPElement takes no index; the panel then refreshes the entries of its selected JP.
    this.eacalStore[0].createNewJPElement();
    this.updateJPEintraegeTable(this.nIndexSelectedJP_gl);

	      // When entries are clickable the new entry is taken to be the last element and becomes
	      // the selected one.
	      if (this.bTBL_Eintraege_KlickEnable){
          this.nIndexSelectedEintrag_gl = this.eacalStore[0].ptrJP[this.nIndexSelectedJP_gl].ptrJPElement.length - 1;

	        this.setPUBandTBLState(5);  // New-Button Tab on JPEintraege-Table
          firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
	        this.setPUBandTBLState(9);
	      }

	      // Fills the date field and WP table for the selected entry; both selection indexes must
	      // be valid at this point.
	      this.PUB_Eintr_Bearbeiten_manuell();

	}

	/**
	 * Bearbeitet einen ausgewählten Eintrag.
	 * @param e Ereignis
	 */
	void PUB_Eintr_Bearbeiten_actionPerformed(ActionEvent e) {

	      this.PUB_Eintr_Bearbeiten_manuell();

	 }

	/**
	  * Diese Routine wird im Eintr-Bearbeiten-Button und beim Erzeugen eines neuen
	  * Eintrages angesprungen.
	  */
	void PUB_Eintr_Bearbeiten_manuell(){

	  // Without any WP an entry cannot be edited: a hint is shown and the state stays unchanged.
	  if (0 == this.eacalStore[0].getWPCount()) {
        ESO_Dlg_ErrorMsg.showError(this,
            new StringBuffer(String.valueOf(res.getString(
                "STR_PNJP_KEINE_WP_VORHANDEN"))).
            append("!").toString(),
            res.getString("STR_PNJP_HINWEIS"));
        return;

	    } else {
	    	// Freigabe, da WPs vorhanden sind
	    	 this.setPUBandTBLState(5);

	    }

	    // An entry with day -1 has no date yet and shows the default "01-01".
	    if (-1 != this.eacalStore[0].ptrJP[this.nIndexSelectedJP_gl].ptrJPElement[this.nIndexSelectedEintrag_gl].nDay) {
	      this.txtfldSchaltDate.setText(this.algDlgTools.
	                                  convertAlgDate2String(this.eacalStore[0].ptrJP[this.nIndexSelectedJP_gl].ptrJPElement[this.nIndexSelectedEintrag_gl].nDay,
	                                  this.eacalStore[0].ptrJP[this.nIndexSelectedJP_gl].ptrJPElement[this.nIndexSelectedEintrag_gl].nMonth));
	    } else {
	      this.txtfldSchaltDate.setText(new String("01-01"));
	    }

	    // The entry index is only tested against -1 by updateJPAuswahlTable, so any selected entry
	    // loads the full WP list.
	    this.updateJPAuswahlTable(this.nIndexSelectedEintrag_gl);

	 }

	/**
	 * Löscht einen ausgewählten Eintrag.
	 * wird automatisch aufgerufen
	 * @param e Ereignis
	 */
	void PUB_Eintr_Entfernen_actionPerformed(ActionEvent e) {

	    // Delete is disabled at once and state 10 enables Apply before the store removes the
	    // entry; a failure from deleteJPElement is only printed.
	    this.butBearbDel.setEnabled(false);
	    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
	    this.setPUBandTBLState(10);
        try {
          this.eacalStore[0].deleteJPElement(this.nIndexSelectedEintrag_gl);
        } catch (EACAL_Exception eacal_ex) {
          eacal_ex.printStackTrace();
        }
        // The entries table is rebuilt from the store; nIndexSelectedEintrag_gl keeps its old
        // value.
        this.updateJPEintraegeTable(this.nIndexSelectedJP_gl);

	  }

	/**
	 * Verwirft nach Rückfrage alle Änderungen und stellt den zuletzt
	 * übernommenen Stand wieder her.
	 * Wird automatisch aufgerufen
	 * @param e Auslösendes Ereignis
	 */
	void PUB_Verwerfen_actionPerformed(ActionEvent e) {

    // Only a confirmed question restores the snapshot, takes a new one with getClonePtrJp and
    // resets the panel.
    if (ESO_Dlg_ErrorMsg.showMessage(this,
      this.res.getString("STR_PNJP_ASK_REALY_REJECT"),
      this.res.getString("STR_PNJP_JAHRESPROGRAMM"),
      this.res.getString("STR_YES"),
      this.res.getString("STR_CANCEL"),
      1,
      2)) {
      eacalStore[0].setPtrJp(eacalJpArr_Clone);
      eacalJpArr_Clone = eacalStore[0].getClonePtrJp();

			this.setDefault();

      // Fired only when the user confirmed the reject.
      firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
    }

	  }

	/**
	 * Übernimmt alle Daten ohne zu Speichern als akutelle Daten.
	 * @param e Auslösendes Ereignis
	 */
	void PUB_Uebernehmen_actionPerformed(ActionEvent e) {

	    String strError;

	    strError = null;

	    // Announced before any data are written, so listeners see the press before the store
	    // changes.
	    this.firePropertyChange("PCE_ALG_APPLYPRESSED", null, null);


	    if (this.bEingabeSchaltDatumChanged) {

	      try {
	        // The text is read as "DD-MM": characters 0 to 1 are the day, everything after index 3
	        // the month, e.g. "24-12" gives day 24, month 12. Only EACAL_Exception is caught; the
	        // key handler sets the change flag only after the text passed its checks.
	        this.nChoosenDay_gl = Integer.parseInt(this.txtfldSchaltDate.
	            getText().substring(0, 2));
	        this.nChoosenMonth_gl = Integer.parseInt(this.txtfldSchaltDate.
	            getText().substring(3));
	        this.eacalStore[0].setJPElementDate(this.nIndexSelectedEintrag_gl,
	                                            this.nChoosenDay_gl,
	                                            this.nChoosenMonth_gl);
	      } catch (EACAL_Exception eacal_ex) {
	        eacal_ex.printStackTrace();
	      }

	      // The change flag is cleared after writing, so a second Apply writes the date only if it
	      // was edited again.
	      this.updateJPEintraegeTable(this.nIndexSelectedJP_gl);

	      this.bEingabeSchaltDatumChanged = false;

	    }

	    // A chosen WP is written first and then the date from the field again, so the entry gets
	    // both even if only the WP was clicked; e.g. a new entry with "01-01" in the field ends up
	    // with day 1, month 1.
	    if (this.bAuswahlWPChanged) {

	      try {
	        this.eacalStore[0].setJPElementWPNr(this.nIndexSelectedEintrag_gl,
	                                            this.nChoosenWPNr_gl);
	      } catch (EACAL_Exception eacal_ex) {
	        eacal_ex.printStackTrace();
	      }

	    try {
        this.nChoosenDay_gl = Integer.parseInt(this.txtfldSchaltDate.getText().substring(0,2));
	      this.nChoosenMonth_gl = Integer.parseInt(this.txtfldSchaltDate.getText().substring(3));
	      this.eacalStore[0].setJPElementDate(this.nIndexSelectedEintrag_gl, this.nChoosenDay_gl, this.nChoosenMonth_gl);
	      } catch (EACAL_Exception eacal_ex) {
	        eacal_ex.printStackTrace();
	      }

	      this.updateJPEintraegeTable(this.nIndexSelectedJP_gl);

	      this.bAuswahlWPChanged = false;

	    }

	    // State 4 opens the JP, entries and WP tables again; Apply and Reject keep their state.
	    this.setPUBandTBLState(4);

	    // The snapshot is taken before the check, so a later Reject returns to this applied state
	    // whether or not the check passes.
	    eacalJpArr_Clone = eacalStore[0].getClonePtrJp();

	    // alle Tabellen ueberpruefen
      strError = EACAL_Check.checkStore(eacalStore[0],
        3, res_eacal);

	    // A failed check shows the message, sends the error event and resets the panel; the
	    // finished event is then not sent.
	    if (null != strError) {
                 ESO_Dlg_ErrorMsg.showError(this, strError, res.getString("STR_PNJP_FEHLER_IM_JP"));
	      firePropertyChange("ALG_Pnl_JP->ERROR", null, null);
	      this.setDefault();
	      return;
	    }

	    requestFocus();
	    firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
	}

	/**
	 * JP Tabelle wurde gedrueckt
   * @param e Ereignis
	 */
	void TBL_JP_mousePressed(MouseEvent e) {

	    // A null event stands for a click on row 0, as used by this_ancestorAdded.
	    Point pt;
	    int nJPRowNr = -1;

	    if (this.bTBL_JP_KlickEnable) {

	      // Marks the JP table as the source of the next valChanged call, which handles name
	      // edits.
	      this.nTableChoosed = 1;

	      if (null != e) {
	        pt = e.getPoint();
	        nJPRowNr = this.TBL_JP.rowAtPoint(pt);
	      } else {
	        nJPRowNr = 0;
	      }

	        // ausgewaehlte Zeile merken
	        this.nIndexSelectedJP_gl = nJPRowNr;

	      // State 3 for a JP without entries (only New entry), state 4 when entries exist.
	      if (eacalStore[0].ptrJP[this.nIndexSelectedJP_gl].ptrJPElement == null) {
	        this.setPUBandTBLState(3);

	        } else {

	        this.setPUBandTBLState(4);

	        }

	      if (-1 != nJPRowNr) {

	        // A JP without elements is passed as -1, which gives an empty entries table.
	        if (this.eacalStore[0].ptrJP[nJPRowNr].ptrJPElement == null) {
	          nJPRowNr = -1;
	        }

	        this.updateJPEintraegeTable(nJPRowNr);
	        this.titledBorder2.setTitle(this.res.getString("STR_PNJP_EINTRAEGE_IM_JP"));
	        this.repaint();

	        }

	      }

	}

	/**
	 * Eintraege Tabelle wurde gedrueckt
   * @param e Ereignis
   */
	void TBL_Eintraege_mousePressed(MouseEvent e) {

	    Point pt;

	      // Clicks count only when the entries table is clickable; a click on a row enables Delete
	      // and the date field, and the entry's date and the WP list are loaded.
	      if (this.bTBL_Eintraege_KlickEnable){
	        pt = e.getPoint();
	        this.nIndexSelectedEintrag_gl = this.TBL_Eintraege.rowAtPoint(pt);

	    if (-1 != this.nIndexSelectedEintrag_gl) {
	            this.setPUBandTBLState(5);
	          }

	          this.PUB_Eintr_Bearbeiten_manuell();

	        }

	}

	/**
	 * Auswahl Tabelle wurde gedrueckt
   * @param e Ereignis
	 */
	void TBL_Auswahl_mousePressed(MouseEvent e) {

		Point pt;
		int nWP_Index;

		// Clicks are ignored unless the WP table is clickable.
		if (!this.bTBL_Auswahl_KlickEnable)
			return;

	    this.firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
	    // State 6 enables Apply at once and locks the JP and entries tables until Apply or Reject.
	    this.setPUBandTBLState(6);
	    this.nChoosenWPNr_gl = -1;

	    pt = e.getPoint();
	    nWP_Index = this.TBL_Auswahl.rowAtPoint(pt);

	    try {
	      // Maps the clicked row to its WP number; on failure the pending number stays -1 while
	      // the change flag is still set below.
	      this.nChoosenWPNr_gl = this.eacalStore[0].getWPNr(nWP_Index);
	    } catch (EACAL_Exception eacal_ex) {
	      eacal_ex.printStackTrace();
	    }

	    this.bAuswahlWPChanged = true;
	}

	/**
	 * Cursor bewegt sich über Zeile
   * @param e Ereignis
   */
	void TBL_Eintraege_mouseMoved(MouseEvent e) {

		// The tooltip shown is the one built for the row under the cursor.
		Point pt = e.getPoint();
	  int nRowNr = this.TBL_Eintraege.rowAtPoint(pt);
	  if (this.strArrTBL_EintraegeToolTip != null)
        this.TBL_Eintraege.setToolTipText(this.strArrTBL_EintraegeToolTip[nRowNr]);
	}

	/**
	 * Cursor bewegt sich über Zeile
   * @param e
   */
	void TBL_Auswahl_mouseMoved(MouseEvent e) {

	    // Same per-row tooltip lookup for the WP table.
	    Point pt = e.getPoint();
	    int nRowNr = this.TBL_Auswahl.rowAtPoint(pt);
	    this.TBL_Auswahl.setToolTipText(this.strArrTBL_AuswahlToolTip[nRowNr]);
	}


	/**
   * Wird von der Tabele selber angesprungen (ESO_JTABLE)
   */
	public void valChanged(){

			String strOldName = null;
			String strNewName = null;

	    // Acts only after a click on the JP table (value 1); the name taken from the table is
	    // stored with setJPName, and the change flag and state 11 follow only when old and new
	    // name differ, counting null against non-null as a difference.
	    switch (this.nTableChoosed){

	      case 1:

				strOldName = eacalStore[0].getJPName();
				strNewName = (String)(TBL_JP.getValueAt(0, 1));

	      this.eacalStore[0].setJPName(strNewName);

				// wenn Texte nicht gleich sind
			if (((strOldName != null) && (strNewName != null))) {
				if (!(strOldName.equals(strNewName))) {
					this.firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
					this.setPUBandTBLState(11);
				}
			} else {
				if (((strOldName == null) && (strNewName != null)) ||
					( (strOldName != null) && (strNewName == null))) {
					this.firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
					this.setPUBandTBLState(11);
				}
			}

	      // The JP table is rebuilt from the store after every name edit, so it shows the stored
	      // name.
	      this.updateJPTable();

	      break;

	    }

	    // Reset so later calls do nothing until the JP table is clicked again.
	    this.nTableChoosed = 0;

	  }

	/**
	 * Tastendruck während sich im Schaltdatumstextfeld befindet
	 * @param e Ereignis
	 */
	void TF_SchaltDatum_keyReleased(KeyEvent e) {

	    String strCheckSchaltDatum;
	    String strTemp;

	    // Every key release counts as an edit and sends the event, before the text is checked.
	    this.firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
	    strCheckSchaltDatum = this.txtfldSchaltDate.getText();

	    // test Laenge
	    if (5 > strCheckSchaltDatum.length()) {
	      this.setPUBandTBLState(7);
	      this.txtfldSchaltDate.requestFocus();
	      return;
	    }

	    // test erste Zahl
	    strTemp = strCheckSchaltDatum.substring(0, 2);
	    if (!this.algDlgTools.isStringInRange(strTemp, 1, 31)) {
	      this.setPUBandTBLState(7);
	      this.txtfldSchaltDate.requestFocus();
	      return;
	    }

	    // test Gedankenstrich
	    if ('-' != strCheckSchaltDatum.charAt(2)) {
	      this.setPUBandTBLState(7);
	      this.txtfldSchaltDate.requestFocus();
	      return;
	    }

	    // test zweite Zahl
	    strTemp = strCheckSchaltDatum.substring(3);

	    if (!this.algDlgTools.isStringInRange(strTemp, 1, 12)) {
	      this.setPUBandTBLState(7);
	      this.txtfldSchaltDate.requestFocus();
	      return;
	    }

	    // Set only after all checks passed, so Apply parses text that has this shape.
	    this.bEingabeSchaltDatumChanged = true;

	    // check Auswahl in Tab Eintrae
	    if (null !=
	        this.eacalStore[0].ptrJP[this.nIndexSelectedJP_gl].ptrJPElement[
	        this.nIndexSelectedEintrag_gl].ptrWP) {
	      this.setPUBandTBLState(6);
	    } else {
	      this.setPUBandTBLState(8);
	    }

	  }

	/**
	 * Führt die Aktion aus, die notwendig ist, um den Container des Panels zu
	 * verlassen. Wird automatisch aufgerufen.
	 * @param e Ereignis
	 */
	void this_ancestorRemoved(AncestorEvent e) {

		// laufende Bearbeitung in der JP-Tabelle beenden
		if (this.cellEditor != null)
			this.cellEditor.stopCellEditing();

		if (eacalStore[0] == null)
			return;

		if (eacalStore[0].ptrJP == null)
			return;

		// A failed check shows the message and sends the error event; only a store that passes
		// gets its JP entries sorted, and the sorted array replaces ptrJP.
		String strError = EACAL_Check.checkStore(eacalStore[0], 3,
												 this.res_eacal);

	      if (null != strError) {
	      ESO_Dlg_ErrorMsg.showError(this, strError,
	                                    new StringBuffer(String.valueOf(res.getString("STR_PNJP_FEHLER_IM_JP"))).append("!").toString());
	      firePropertyChange("ALG_Pnl_JP->ERROR", null, null);
	        } else {
	        // alles gut
	        // JP-Sortieren
	        this.eacalStore[0].ptrJP = EACAL_BuildStore.sortJPElements(this.eacalStore[0].ptrJP);
	      }

	    }

	/**
	 * Button Hilfe gedrückt
	 * @param e Ereignis
	 */
	void PUB_Help_actionPerformed(ActionEvent e) {
    // Help opens only when the context provides a help dialog.
    if (this.algKtxt.emuDlgHelp != null) {
      this.algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_JP");
    }
	}

	/**
	 * Editor component for the JP names, shared by every rebuilt TBL_JP through cellEditor.
	 */
	JTextField jTextTableJP;
	/**
	 * A field, not a local, serves as the column loop counter in all three update methods.
	 */
	private int nIdxCol;
	/**
	 * Created on the first updateJPTable call and reused afterwards; it is null until then.
	 */
	TableCellEditor cellEditor = null;

	/**
	 * Relies on cellEditor existing, which holds once updateJPTable has run, since the editor is
	 * only attached there.
	 */
	void jTextTableJP_focusLost(FocusEvent e) {

		this.cellEditor.stopCellEditing();

	}

	/**
	 * JP array saved when the panel is shown and after each Apply; Reject writes it back into the
	 * store.
	 */
	private EACAL_JP[] eacalJpArr_Clone = null;

	void PUB_Uebernehmen_keyReleased(KeyEvent e) {
		// Only Enter triggers Apply from the keyboard; the handler gets a null event.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			this.PUB_Uebernehmen_actionPerformed(null);
		}
	}

}
