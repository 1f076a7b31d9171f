/*
 * Shows and edits the special switchings (SA) of the first EACAL_Store in a three-column Swing
 * panel. The columns are a table of SA numbers and editable names, a text area that renders the
 * selected SA's single element, and an edit panel of combos and text fields. Edits go into the
 * temporary element sa_Element_Temp_gl, and Apply copies it into the store after date checks and
 * EACAL_Check.checkStore. Reject restores the array snapshot eacalSaArr_Clone, which is taken when
 * the tab is shown and after each successful Apply. Numbered states in setPUBandTBLState and
 * setBearbeitenPUBandTBLState decide which widgets are enabled, and property-change events tell
 * the container when editing starts, finishes or fails.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Exception;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_SA;
import de.pririria.pack.emet.eacal.EACAL_SA_Element;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable;
import de.pririria.pack.eso.ESO_Mtr_TableCellRenderer;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Uebersetzung: Sondereschaltungen</p>
 * <p>Beschreibung: Zeigt den Reiter Sondereschaltungen an.</p>
 */

public
class ALG_Pnl_SA
	extends ESO_JPanel
	implements ALG_Dlg_TablModel_Intrfce {

	/* Objects for Language*/
	ResourceBundle res;

	/* Objects for EACAL-Language*/
	ResourceBundle res_eacal;

	/* Oberflaechen-Elemente */
	private ESO_JPanel pnlCenter = null;
	/**
	 * The eight titled borders frame the SA table, the entry area, the edit panel and that panel's
	 * five sub panels; all of them are built in jbInit.
	 */
	private TitledBorder titledBorder1;
	private ESO_JPanel pnlSa = null;
	private ESO_JPanel pnlTblSa = null;
	private JScrollPane scrlPanSa = null;
	/**
	 * updateSATable replaces this reference with a new table on every rebuild, so anything
	 * attached to it (model, mouse listener, editor, renderers) must be attached again there.
	 */
	private ESO_JTable TBL_SA = null;
	private ESO_JPanel pnlSaBut = null;
	private GridLayout gridLayout1;
	private JButton butSaNew = null;
	private JButton butSaDel = null;
	private TitledBorder titledBorder2;
	private ESO_JPanel pnlEintr = null;
	private ESO_JPanel pnlEintrTxt = null;
	private JTextArea txtAreaEintr = null;
	private JScrollPane scrlPanEintr = null;
	private ESO_JPanel pnlEintrBut = null;
	private GridLayout gridLayout2;
	private JButton butEintrNew = null;
	private TitledBorder titledBorder3;
	private ESO_JPanel pnlBearb = null;
	private GridLayout gridLayout3;
	private TitledBorder titledBorder4;
	private ESO_JPanel pnlPerioEinm = null;
	private FlowLayout flowLayout1 = null;
	/**
	 * The selected index becomes nIndexPeriodicalArray of the temporary element, and that value
	 * picks which of the other sub panels updateSAAuswahl shows.
	 */
	private JComboBox comboPerioEinm = new JComboBox<Object>();
	private TitledBorder titledBorder5;
	private ESO_JPanel pnlAm = null;
	private FlowLayout flowLayout7 = null;
	private ESO_JPanel pnlAmCombo = null;
	private FlowLayout flowLayout10 = null;
	private JComboBox comboAm = null;
	private ESO_JPanel pnlTxtAm = null;
	private FlowLayout flowLayout8 = null;
	private JTextField txtFldAmDdMmYyyy = null;
	private JLabel lblAmDdMmYyyy = null;
	private TitledBorder titledBorder6;
	private ESO_JPanel pnlTagWoTag = null;
	private FlowLayout flowLayout4 = null;
	private ESO_JPanel pnlTagWoTagCombo = null;
	private FlowLayout flowLayout9 = null;
	private JComboBox comboTagWoTag = null;
	private ESO_JPanel pnlTagWoTagDdMm = null;
	private FlowLayout flowLayout5 = null;
	private JTextField txtFldTagWoTagDdMm = null;
	private JLabel lblTagWoTagDdMm = null;
	private ESO_JPanel pnlTagWoTagDd = null;
	private FlowLayout flowLayout6 = null;
	private JTextField txtFldTagWoTagDd = null;
	private JLabel lblTagWoTagDd = null;
	private TitledBorder titledBorder7;
	private ESO_JPanel pnlUm = null;
	private FlowLayout flowLayout2 = null;
	private JTextField txtFldHhMm = null;
	private JLabel lblHhMm = null;
	private TitledBorder titledBorder8;
	private ESO_JPanel pnlAction = null;
	private FlowLayout flowLayout3 = null;
	private JComboBox comboAction = null;
	private ESO_JPanel pnlSouth = null;
	private ESO_JPanel pnlHelp = null;
	private JButton butHelp = null;
	private ESO_JPanel pnlReject = null;
	private JButton butReject = null;
	private ESO_JPanel pnlApply = null;
	private JButton butApply = null;

	/*
	* Mindestbreite der Combo-/TextFelder für periodische Reihe-,
	* Wochentag-bezogene oder Aktions-Vorgaben
	*/
	private final int N_MINWIDTH = 100;

	/**
	 * A run of spaces used as the placeholder item or text of every combo and text field, so the
	 * widgets have content before updateSAAuswahl fills them with real values.
	 */
	private final String STR_DUMMY = new String("               ");

	/** Objekt der Klasse ALG_Dlg_Tools */
	ALG_Dlg_Tools algDlgTools;

	/** Objekt der Klasse EACAL_Store */
	EACAL_Store[] 	eacalStore;

	/** Array mit der Sondereschaltungen-Tabellen-Spalteninformationen */
	String[][] strArr2DataTableSA;

	/** Header der Tabellen-Spalten: Schaltnr, Schaltbezeichnung */
	String[] strHeaderTableSA;

	/** Merkt sich den Index der selektierten SA im SA-Array */
	int nIndexSelectedSA_gl;

	int nStateBearbPUBandTBL_gl;

	/**
	 * Gates TBL_SA_mousePressed. setPUBandTBLState sets it true in states 2 to 5 and false in 0,
	 * 1, 6 and 7, and setDefault clears it.
	 */
	boolean bTBL_SA_KlickEnable;

	/**
	 * Gates TXTAREA_Eintrag_manuell. It is true only in states 3, 4 and 5 of setPUBandTBLState, so
	 * a click on the entry area opens the editor only while an SA is selected and the table is
	 * unlocked.
	 */
	boolean bTBL_SA_Eintraege_KlickEnable;

	/** Zum Bearbeiten der Einträge der SA wird jeweils ein Temp. Eintrag gespeichert */
	EACAL_SA_Element 	sa_Element_Temp_gl;

	/**
	 * Cleared while updateSAAuswahl refills and selects the combos, because removeAllItems,
	 * addItem and setSelectedIndex fire action events. Without this guard every combo listener
	 * would re-enter updateSAAuswahl and overwrite fields of the temporary element with half-built
	 * selections. The key handlers check it as well.
	 */
	boolean bBearbeitenActionPerformedEnable;

	/** Interface-Zugriff auf die Uebersetzung */
	ALG_MainKtxt  algKtxt;

	/**
	 * Editor of the name column, created once in updateSATable and reused. It is stopped when
	 * jTextTableSA loses focus or the tab is left.
	 */
	TableCellEditor cellEditor = null;

	/**
	 * One text field serves as the editor component of the name column for every rebuilt table.
	 * Its focus-lost handler stops the editor so that a typed name is committed.
	 */
	JTextField jTextTableSA;

	/** Kopie der SA fuer 'Verwerfen' */
	private EACAL_SA[]    eacalSaArr_Clone = null;

	/**
	* Konstruktor
	* Uebernimmt den Store und den Kontext von aussen.
	*/
	public
	ALG_Pnl_SA(EACAL_Store[] eacalStore_ap, ALG_MainKtxt algKtxt_ap) {

		// Exceptions from building the UI are printed and not rethrown, so the constructor always
		// returns even if the panel is only partly built.
		try {
			/* Uebernimm Referenz auf den Store */
			eacalStore = eacalStore_ap;

			// Must be assigned before jbInit, which reads res_na and emuDlgHelp from this context.
			algKtxt 	= algKtxt_ap;

			jbInit();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	* Initialisierung
	*/
	private
	void jbInit() throws Exception {
		// Two bundles are used: res for this panel's own texts, and res_eacal for the keys stored
		// in the EACAL_Finals arrays (period, first/last, weekday) and the fixed EACAL words.
		res 		= algKtxt.res_na;
		res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");

		/*
		* Tabelle 'Sondereschaltungen'
		*/
		jTextTableSA = new javax.swing.JTextField();
		// This first table is empty. updateSATable replaces it once setDefault runs from
		// ancestorAdded.
		TBL_SA = new ESO_JTable();
		TBL_SA.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		strHeaderTableSA    = new String[2];
		strHeaderTableSA[0] = res.getString("STR_PNSA_NR");
		strHeaderTableSA[1] = res.getString("STR_PNSA_NAME");

		/* Initialisierungen */
		nIndexSelectedSA_gl         = -1;
		// Clicks on the table and entry area start disabled until a setPUBandTBLState call enables
		// them.
		bTBL_SA_KlickEnable         = false;
		bTBL_SA_Eintraege_KlickEnable = false;
		algDlgTools				       = new ALG_Dlg_Tools();
		bBearbeitenActionPerformedEnable = true;

		/*
		* Rahmen fuer Subpanels
		*/
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNSA_SONDERSCHALTUNGEN"));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNSA_EINTRAG"));
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNSA_BEARBEITEN"));
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSA_PERIOD_EINMAL"));
		titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSA_AM"));
		titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSA_TAG_WTAG"));
		titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSA_UM"));
		titledBorder8 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNSA_AKTION"));

		scrlPanSa = new JScrollPane();
		// The table is put straight into the viewport. updateSATable later removes it from here
		// and adds the new one.
		scrlPanSa.getViewport().add(TBL_SA, null);

		pnlTblSa = new ESO_JPanel();
		pnlTblSa.setLayout(new BorderLayout());
		pnlTblSa.add(scrlPanSa, BorderLayout.CENTER);

		/* Buttons */
		butSaNew = new JButton();
		butSaNew.setToolTipText(res.getString("STR_PNSA_TTT_NEUE_SA_ERSTELLEN"));
		butSaNew.setText(ESO_Ui_Controller.getStrButNew());
		butSaNew.addActionListener(new ALG_Pnl_SA_PUB_SA_Neu_actionAdapter(this));
		butSaDel = new JButton();
		butSaDel.setToolTipText(res.getString("STR_PNSA_TTT_MARK_SA_ENTFERNEN"));
		butSaDel.setText(ESO_Ui_Controller.getStrButDel());
		butSaDel.addActionListener(new ALG_Pnl_SA_PUB_SA_Entfernen_actionAdapter(this));
		gridLayout1 = new GridLayout();
		// A 2x1 grid for the New/Delete buttons. The field is reassigned to the 1x3 centre layout
		// further down, while pnlSaBut keeps this instance.
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);

		pnlSaBut = new ESO_JPanel();
		pnlSaBut.setLayout(gridLayout1);
		pnlSaBut.add(butSaNew, null);
		pnlSaBut.add(butSaDel, null);

		pnlSa = new ESO_JPanel();
		pnlSa.setBorder(titledBorder1);
		pnlSa.setLayout(new BorderLayout());
		pnlSa.add(pnlTblSa, BorderLayout.CENTER);
		pnlSa.add(pnlSaBut, BorderLayout.SOUTH);

		/* TextArea */
		txtAreaEintr = new JTextArea();
		txtAreaEintr.setBorder(BorderFactory.createEtchedBorder());
		txtAreaEintr.setEditable(false);
		txtAreaEintr.addMouseListener(new ALG_Pnl_SA_TXTAREA_Eintrag_mouseAdapter(this));

		scrlPanEintr = new JScrollPane();
		scrlPanEintr.getViewport().add(txtAreaEintr, null);

		pnlEintrTxt = new ESO_JPanel();
		pnlEintrTxt.setLayout(new BorderLayout());
		pnlEintrTxt.add(scrlPanEintr, BorderLayout.CENTER);

		/* Buttons */
		butEintrNew = new JButton();
		butEintrNew.setToolTipText(res.getString("STR_PNSA_TTT_NEUEN_EINTRAG_ERSTELLEN"));
		butEintrNew.setText(ESO_Ui_Controller.getStrButNew());
		butEintrNew.addActionListener(new ALG_Pnl_SA_PUB_Eintr_Neu_actionAdapter(this));
		gridLayout2 = new GridLayout();
		gridLayout2.setRows(2);
		gridLayout2.setColumns(1);

		pnlEintrBut = new ESO_JPanel();
		pnlEintrBut.setLayout(gridLayout2);
		// The grid has two rows but holds a single button, so the button fills only the upper
		// half.
		pnlEintrBut.add(butEintrNew, null);

		pnlEintr = new ESO_JPanel();
		pnlEintr.setBorder(titledBorder2);
		pnlEintr.setLayout(new BorderLayout());
		pnlEintr.add(pnlEintrTxt, BorderLayout.CENTER);
		pnlEintr.add(pnlEintrBut, BorderLayout.SOUTH);

		/* Bearbeiten-Panel */
		comboPerioEinm = new JComboBox<Object>();
		comboPerioEinm.setToolTipText(res.getString("STR_PNSA_TTT_ANG_OB_TAEGLICH_WOECHENTLICH"));
		comboPerioEinm.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		// Placeholder item only; updateSAAuswahl calls removeAllItems before adding the real
		// entries.
		comboPerioEinm.addItem(STR_DUMMY);
		comboPerioEinm.addActionListener(new ALG_Pnl_SA_COMBO_Periodisch_actionAdapter(this));
		pnlPerioEinm = new ESO_JPanel();
		flowLayout1  = new FlowLayout();
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlPerioEinm.setBorder(titledBorder4);
		pnlPerioEinm.setLayout(flowLayout1);
		pnlPerioEinm.add(comboPerioEinm, null);

		comboAm = new JComboBox<Object>();
		comboAm.setToolTipText(res.getString("STR_PNSA_TTT_ANG_OB_ERSTEN_LETZTEN"));
		comboAm.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		comboAm.addItem(STR_DUMMY);
		comboAm.addActionListener(new ALG_Pnl_SA_COMBO_am_actionAdapter(this));
		pnlAmCombo = new ESO_JPanel();
		flowLayout10  = new FlowLayout();
		flowLayout10.setAlignment(FlowLayout.LEFT);
		pnlAmCombo.setLayout(flowLayout10);
		pnlAmCombo.add(comboAm, null);

		txtFldAmDdMmYyyy = new JTextField();
		txtFldAmDdMmYyyy.setToolTipText(res.getString("STR_PNSA_TTT_EXAKTE_ANG_DATUM"));
		txtFldAmDdMmYyyy.setHorizontalAlignment(SwingConstants.CENTER);
		txtFldAmDdMmYyyy.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		txtFldAmDdMmYyyy.setText(STR_DUMMY);
		txtFldAmDdMmYyyy.addKeyListener(new ALG_Pnl_SA_TF_am_ddmmyyyy_keyAdapter(this));
		lblAmDdMmYyyy = new JLabel();
		lblAmDdMmYyyy.setText(res.getString("STR_PNSA_TT_MM_JJJJ"));
		lblAmDdMmYyyy.setBounds(new Rectangle(90, 54, 96, 17));
		pnlTxtAm = new ESO_JPanel();
		flowLayout8 = new FlowLayout();
		flowLayout8.setAlignment(FlowLayout.LEFT);
		pnlTxtAm.setLayout(flowLayout8);
		pnlTxtAm.add(txtFldAmDdMmYyyy, null);
		pnlTxtAm.add(lblAmDdMmYyyy, null);

		pnlAm        = new ESO_JPanel();
		pnlAm.setBorder(titledBorder5);
		flowLayout7 = new FlowLayout();
		flowLayout7.setAlignment(FlowLayout.LEFT);
		pnlAm.setLayout(flowLayout7);
		pnlAm.add(pnlAmCombo, null);
		pnlAm.add(pnlTxtAm, null);
		// Both "am" sub panels start hidden, and updateSAAuswahl shows only the one that matches
		// the period index.
		pnlAmCombo.setVisible(false);
		pnlTxtAm.setVisible(false);

		comboTagWoTag = new JComboBox<Object>();
		comboTagWoTag.setToolTipText(res.getString("STR_PNSA_TTT_ANG_OB_WTAG_TAG_IM_MONAT"));
		comboTagWoTag.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		comboTagWoTag.addItem(STR_DUMMY);
		comboTagWoTag.addActionListener(new ALG_Pnl_SA_COMBO_Wochentag_actionAdapter(this));
		pnlTagWoTagCombo = new ESO_JPanel();
		flowLayout9 = new FlowLayout();
		flowLayout9.setAlignment(FlowLayout.LEFT);
		pnlTagWoTagCombo.setLayout(flowLayout9);
		pnlTagWoTagCombo.add(comboTagWoTag, null);

		txtFldTagWoTagDdMm = new JTextField();
		txtFldTagWoTagDdMm.setToolTipText(res.getString("STR_PNSA_TTT_EXAKTE_ANG_DATUM"));
		txtFldTagWoTagDdMm.setHorizontalAlignment(SwingConstants.CENTER);
		txtFldTagWoTagDdMm.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		txtFldTagWoTagDdMm.setText(STR_DUMMY);
		txtFldTagWoTagDdMm.addKeyListener(new ALG_Pnl_SA_TF_Tag_ddmm_keyAdapter(this));
		lblTagWoTagDdMm = new JLabel();
		lblTagWoTagDdMm.setText(res.getString("STR_PNSA_TT_MM"));
		pnlTagWoTagDdMm = new ESO_JPanel();
		flowLayout5 = new FlowLayout();
		flowLayout5.setAlignment(FlowLayout.LEFT);
		pnlTagWoTagDdMm.setLayout(flowLayout5);
		pnlTagWoTagDdMm.add(txtFldTagWoTagDdMm, null);
		pnlTagWoTagDdMm.add(lblTagWoTagDdMm, null);

		txtFldTagWoTagDd = new JTextField();
		txtFldTagWoTagDd.setToolTipText(res.getString("STR_PNSA_TTT_EXAKTE_ANG_TAG"));
		txtFldTagWoTagDd.setHorizontalAlignment(SwingConstants.CENTER);
		txtFldTagWoTagDd.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		txtFldTagWoTagDd.setText(STR_DUMMY);
		txtFldTagWoTagDd.addKeyListener(new ALG_Pnl_SA_TF_Tag_dd_keyAdapter(this));
		lblTagWoTagDd       = new JLabel();
		// The label states the maximum of 28 that TF_Tag_dd_keyReleased enforces.
		lblTagWoTagDd.setText(res.getString("STR_PNSA_TT") + "  (" + res.getString("STR_PNSA_MAX") + " 28)");
		pnlTagWoTagDd       = new ESO_JPanel();
		flowLayout6 = new FlowLayout();
		flowLayout6.setAlignment(FlowLayout.LEFT);
		pnlTagWoTagDd.setLayout(flowLayout6);
		pnlTagWoTagDd.add(txtFldTagWoTagDd, null);
		pnlTagWoTagDd.add(lblTagWoTagDd, null);

		pnlTagWoTag = new ESO_JPanel();
		pnlTagWoTag.setBorder(titledBorder6);
		flowLayout4 = new FlowLayout();
		flowLayout4.setAlignment(FlowLayout.LEFT);
		pnlTagWoTag.setLayout(flowLayout4);
		pnlTagWoTag.add(pnlTagWoTagCombo, null);
		pnlTagWoTag.add(pnlTagWoTagDdMm, null);
		pnlTagWoTag.add(pnlTagWoTagDd, null);
		// All three day/weekday sub panels start hidden. In updateSAAuswahl the weekday panel is
		// shown for period 2, or for periods 3 and 4 with a first/last index other than 0. The
		// DD-MM panel appears for period 4 with first/last index 0, and the DD panel for period 3
		// with index 0.
		pnlTagWoTagCombo.setVisible(false);
		pnlTagWoTagDdMm.setVisible(false);
		pnlTagWoTagDd.setVisible(false);

		txtFldHhMm = new JTextField();
		txtFldHhMm.setToolTipText(res.getString("STR_PNSA_TTT_EXAKTE_ANG_UHR"));
		txtFldHhMm.setHorizontalAlignment(SwingConstants.CENTER);
		txtFldHhMm.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		txtFldHhMm.setText(STR_DUMMY);
		txtFldHhMm.addKeyListener(new ALG_Pnl_SA_TF_um_keyAdapter(this));
		lblHhMm = new JLabel();
		lblHhMm.setText(res.getString("STR_PNSA_HH_MM"));
		pnlUm = new ESO_JPanel();
		pnlUm.setBorder(titledBorder7);
		flowLayout2 = new FlowLayout();
		flowLayout2.setAlignment(FlowLayout.LEFT);
		pnlUm.setLayout(flowLayout2);
		pnlUm.add(txtFldHhMm, null);
		pnlUm.add(lblHhMm, null);

		comboAction = new JComboBox<Object>();
		comboAction.setPreferredSize(new Dimension(N_MINWIDTH, 25));
		comboAction.addItem(STR_DUMMY);
		comboAction.addActionListener(new ALG_Pnl_SA_COMBO_Action_actionAdapter(this));
		pnlAction = new ESO_JPanel();
		pnlAction.setBorder(titledBorder8);
		flowLayout3 = new FlowLayout();
		flowLayout3.setAlignment(FlowLayout.LEFT);
		pnlAction.setLayout(flowLayout3);
		pnlAction.add(comboAction, null);

		gridLayout3 = new GridLayout();
		// Five rows, one for each sub panel added below: period, "am", day/weekday, time and
		// action.
		gridLayout3.setRows(5);
		gridLayout3.setColumns(1);

		pnlBearb = new ESO_JPanel();
		pnlBearb.setBorder(titledBorder3);
		pnlBearb.setLayout(gridLayout3);
		pnlBearb.add(pnlPerioEinm, null);

		pnlBearb.add(pnlAm, null);

		pnlBearb.add(pnlTagWoTag, null);
		pnlBearb.add(pnlUm, null);
		pnlBearb.add(pnlAction, null);

		/* Hauptpanel */
		gridLayout1 = new GridLayout();
		gridLayout1.setRows(1);
		// The centre is split into three equal columns: SA table, entry text and edit panel.
		gridLayout1.setColumns(3);

		pnlCenter = new ESO_JPanel();
		pnlCenter.setLayout(gridLayout1);
		pnlCenter.add(pnlSa, null);
		pnlCenter.add(pnlEintr, null);
		pnlCenter.add(pnlBearb, null);

		/* South Buttons */
		butHelp = new JButton();
		butHelp.addActionListener(new ALG_Pnl_SA_PUB_Help_actionAdapter(this));
		butHelp.setText(ESO_Ui_Controller.getStrButHelp());
		pnlHelp = new ESO_JPanel();
		pnlHelp.add(butHelp, null);
		butReject = new JButton();
		butReject.addActionListener(new ALG_Pnl_SA_PUB_Verwerfen_actionAdapter(this));
		butReject.setText(ESO_Ui_Controller.getStrButReject());
		pnlReject = new ESO_JPanel();
		pnlReject.add(butReject, null);
		butApply = new JButton();
		// Lets Enter on the focused Apply button trigger the same apply logic as a click;
		// setPUBandTBLState state 6 moves focus there.
		butApply.addKeyListener(new ALG_Pnl_SA_PUB_Uebernehmen_keyAdapter(this));
		butApply.addActionListener(new ALG_Pnl_SA_PUB_Uebernehmen_actionAdapter(this));
		butApply.setText(ESO_Ui_Controller.getStrButApply());
		pnlApply     = new ESO_JPanel();
		pnlApply.add(butApply, null);

		/* South Panel */
		gridLayout2 = new GridLayout();
		gridLayout2.setRows(1);
		gridLayout2.setColumns(3);
		pnlSouth = new ESO_JPanel();
		pnlSouth.setLayout(gridLayout2);
		pnlSouth.add(pnlHelp, null);
		pnlSouth.add(pnlReject, null);
		pnlSouth.add(pnlApply, null);

		/* Top-Level */
      this.setLayout(new BorderLayout());
		this.add(pnlCenter, BorderLayout.CENTER);
		this.add(pnlSouth, BorderLayout.SOUTH);

      /* ToolTip */
      setToolTipText(res.getString("STR_PNSA_TTT_SONDERSCHALTUNGEN_SA"));

		// ancestorAdded takes the Reject snapshot and resets the panel each time the tab is shown,
		// and ancestorRemoved commits any name edit and checks the store when the tab is left.
		addAncestorListener(new ALG_Pnl_SA_this_ancestorAdapter(this));

      jTextTableSA.addFocusListener(new ALG_Pnl_SA_jTextTableSA_focusAdapter(this));

      // Only the first table gets its listener here; updateSATable adds a new listener to each
      // table it builds.
      TBL_SA.addMouseListener(new ALG_Pnl_SA_TBL_SA_mouseAdapter(this));

      /*
		 * Set the bindig for the F1 key, thus the help will
		 * be shown.
		 */
		super.setKeyBinding("F1", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
            if (algKtxt.emuDlgHelp != null)
			      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_SA");
		 }
		});

	}

	/**
	* Schaltet die Combos und TextFelder des Bearbeiten-Panels ein/aus.
	* Bei einer fehlerhaften Eingabe bleibt nur das betroffene Feld aktiv.
	*
	* 8   := nur TF_am_ddmmyyyy aktiv
	* 9   := nur TF_Tag_ddmm_ aktiv
	* 10  := nur TF_Tag_dd aktiv
	* 11  := nur TF_um aktiv
	*
	* 99  := Normal-/Fehlerfrei, alle Felder aktiv
	*
	* 0	:= Alle Felder deaktiviert
	*/
	protected
	void setBearbeitenPUBandTBLState(int nStateNr) {

		// In each error state (8 to 11) only the field whose text failed validation stays enabled,
		// so the user must correct that text before changing anything else. State 0 disables all
		// eight widgets, 99 enables all of them, and any other number changes nothing.
		switch (nStateNr) {

			case 0:	/* Nothing */
				comboPerioEinm.setEnabled(false);
				comboAm.setEnabled(false);
				comboTagWoTag.setEnabled(false);
				comboAction.setEnabled(false);
				txtFldAmDdMmYyyy.setEnabled(false);
				txtFldTagWoTagDdMm.setEnabled(false);
				txtFldTagWoTagDd.setEnabled(false);
				txtFldHhMm.setEnabled(false);
				break;

			case 8:	/* txtFldAmDdMmYyyy */
				comboPerioEinm.setEnabled(false);
				comboAm.setEnabled(false);
				comboTagWoTag.setEnabled(false);
				comboAction.setEnabled(false);
				txtFldAmDdMmYyyy.setEnabled(true);
				txtFldTagWoTagDdMm.setEnabled(false);
				txtFldTagWoTagDd.setEnabled(false);
				txtFldHhMm.setEnabled(false);
				break;

			case 9:	/* txtFldTagWoTagDdMm */
				comboPerioEinm.setEnabled(false);
				comboAm.setEnabled(false);
				comboTagWoTag.setEnabled(false);
				comboAction.setEnabled(false);
				txtFldAmDdMmYyyy.setEnabled(false);
				txtFldTagWoTagDdMm.setEnabled(true);
				txtFldTagWoTagDd.setEnabled(false);
				txtFldHhMm.setEnabled(false);
				break;

			case 10:	/* txtFldTagWoTagDd */
				comboPerioEinm.setEnabled(false);
				comboAm.setEnabled(false);
				comboTagWoTag.setEnabled(false);
				comboAction.setEnabled(false);
				txtFldAmDdMmYyyy.setEnabled(false);
				txtFldTagWoTagDdMm.setEnabled(false);
				txtFldTagWoTagDd.setEnabled(true);
				txtFldHhMm.setEnabled(false);
				break;

			case 11:	/* txtFldHhMm */
				comboPerioEinm.setEnabled(false);
				comboAm.setEnabled(false);
				comboTagWoTag.setEnabled(false);
				comboAction.setEnabled(false);
				txtFldAmDdMmYyyy.setEnabled(false);
				txtFldTagWoTagDdMm.setEnabled(false);
				txtFldTagWoTagDd.setEnabled(false);
				txtFldHhMm.setEnabled(true);
				break;

			// Enables every field, including those inside hidden sub panels. Visibility is
			// controlled separately by updateSAAuswahl.
			case 99: /* All */
				comboPerioEinm.setEnabled(true);
				comboAm.setEnabled(true);
				comboTagWoTag.setEnabled(true);
				comboAction.setEnabled(true);
				txtFldAmDdMmYyyy.setEnabled(true);
				txtFldTagWoTagDdMm.setEnabled(true);
				txtFldTagWoTagDd.setEnabled(true);
				txtFldHhMm.setEnabled(true);
				break;

			default:
				break;

		}

	}

	/**
	* Schaltet Buttons, Tabelle und Eintrags-Bereich je nach Zustand ein/aus.
	*
	* 0 := Alles aus
	* 1 := Nur 'Neu'
	* 2 := 'Neu' und Tabelle
	* 3 := 'Neu', 'Entfernen', Tabelle und neuer Eintrag
	* 4 := 'Neu', 'Entfernen', Tabelle und Eintrags-Bereich
	* 5 := wie 4, zusaetzlich Bearbeiten-Panel
	* 6 := Nur Bearbeiten-Panel, Uebernehmen und Verwerfen
	* 7 := Alles aus ausser Verwerfen
	* 9 := Uebernehmen aus, Verwerfen an
	* 10, 11 := Uebernehmen und Verwerfen an
	*/
	protected
	void setPUBandTBLState(int nStateNr) {

		// States 3, 4 and 5 leave Apply and Reject as they were, and states 9 to 11 touch only
		// those two buttons. Callers therefore set a full state first and then adjust the buttons,
		// for example 2 followed by 9 in PUB_SA_Neu. Unknown numbers do nothing.
		switch (nStateNr) {

			case 0:  /* Alles aus */
				butSaNew.setEnabled(false);
				butSaDel.setEnabled(false);
				TBL_SA.setEnabled(false);
				bTBL_SA_KlickEnable = false;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(false);
				bTBL_SA_Eintraege_KlickEnable = false;
				// Every full state also sets the edit panel, to 0 (all off) or 99 (all on), so the
				// two state machines stay consistent.
				setBearbeitenPUBandTBLState(0);
				butApply.setEnabled(false);
				butReject.setEnabled(false);
				break;

			case 1:  /* Nur 'Neu' */
				butSaNew.setEnabled(true);
				butSaDel.setEnabled(false);
				TBL_SA.setEnabled(false);
				bTBL_SA_KlickEnable = false;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(false);
				bTBL_SA_Eintraege_KlickEnable = false;
				setBearbeitenPUBandTBLState(0);
				butApply.setEnabled(false);
				butReject.setEnabled(false);
				break;

			case 2:  /* 'Neu' und Tabelle */
				butSaNew.setEnabled(true);
				butSaDel.setEnabled(false);
				TBL_SA.setEnabled(true);
				bTBL_SA_KlickEnable = true;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(false);
				bTBL_SA_Eintraege_KlickEnable = false;
				setBearbeitenPUBandTBLState(0);
				butApply.setEnabled(false);
				butReject.setEnabled(false);
				break;

			case 3:  /* 'Neu', 'Entfernen', Tabelle und neuer Eintrag */
				butSaNew.setEnabled(true);
				butSaDel.setEnabled(true);
				TBL_SA.setEnabled(true);
				bTBL_SA_KlickEnable = true;
				butEintrNew.setEnabled(true);
				txtAreaEintr.setEnabled(false);
				bTBL_SA_Eintraege_KlickEnable = true;
				setBearbeitenPUBandTBLState(0);
				break;

			case 4:  /* 'Neu', 'Entfernen', Tabelle und Eintrags-Bereich */
				butSaNew.setEnabled(true);
				butSaDel.setEnabled(true);
				TBL_SA.setEnabled(true);
				bTBL_SA_KlickEnable = true;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(true);
				bTBL_SA_Eintraege_KlickEnable = true;
				setBearbeitenPUBandTBLState(0);
				break;

			case 5:  /* wie 4, zusaetzlich Bearbeiten-Panel */
				butSaNew.setEnabled(true);
				butSaDel.setEnabled(true);
				TBL_SA.setEnabled(true);
				bTBL_SA_KlickEnable = true;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(true);
				bTBL_SA_Eintraege_KlickEnable = true;
				setBearbeitenPUBandTBLState(99);
				break;

			case 6:  /* Bearbeiten-Panel, Uebernehmen und Verwerfen */
				butSaNew.setEnabled(false);
				butSaDel.setEnabled(false);
				TBL_SA.setEnabled(false);
				bTBL_SA_KlickEnable = false;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(false);
				bTBL_SA_Eintraege_KlickEnable = false;
				setBearbeitenPUBandTBLState(99);
				butApply.setEnabled(true);
				// Focus moves to Apply so that Enter, handled by the button's key adapter, applies
				// the edit.
				butApply.requestFocus();
				butReject.setEnabled(true);
				break;

			case 7:  /* Alles aus ausser Verwerfen */
				butSaNew.setEnabled(false);
				butSaDel.setEnabled(false);
				TBL_SA.setEnabled(false);
				bTBL_SA_KlickEnable = false;
				butEintrNew.setEnabled(false);
				txtAreaEintr.setEnabled(false);
				bTBL_SA_Eintraege_KlickEnable = false;
				// State 7 is used while a text field holds invalid input; the key handlers follow
				// it with an error state that re-enables just that field.
				setBearbeitenPUBandTBLState(0);
				butApply.setEnabled(false);
				butReject.setEnabled(true);
				break;

			case 9:  /* Uebernehmen aus, Verwerfen an */
				butApply.setEnabled(false);
				butReject.setEnabled(true);
				break;

			case 10:  /* Uebernehmen und Verwerfen an */
				butApply.setEnabled(true);
				butReject.setEnabled(true);
				break;

			// Same effect as 10. valChanged uses this number after a name change.
			case 11:  /* Uebernehmen und Verwerfen an */
				butApply.setEnabled(true);
				butReject.setEnabled(true);
				break;

			default:
				break;
		}
	 }

	/** Baut die SA-Tabelle aus dem Store neu auf */
	protected
	void updateSATable() {

		/* Dynamisches 2-dimensionales Array mit allen String-Objekten erzeugen.*/
		strArr2DataTableSA = new String[eacalStore[0].getSACount()][2];

		/*
		* Das Anzeige-Array die Sondereschaltungen-Namen zu weisen
		*/
		for(int i=0;i<eacalStore[0].getSACount();i++) {
			// Column 0 shows "SA" followed by the program number, so number 12 appears as "SA12".
			// TBL_SA_mousePressed depends on this two-character prefix when it parses the number
			// back.
			strArr2DataTableSA[i][0] = new StringBuffer("SA").append(Integer.toString(eacalStore[0].ptrSA[i].nSAPrgNr)).toString();
			strArr2DataTableSA[i][1] = eacalStore[0].ptrSA[i].strSAPrgName;
		}

		// A new table replaces the old one, so any row selection is lost and the old table's
		// listener and editor binding go with it.
		scrlPanSa.getViewport().remove(TBL_SA);
		TBL_SA = new ESO_JTable();
		TBL_SA.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		/*
		* Tabellen-Modell 'myModel' erzeugen, mit dem spaeter die Tabelle eingefuellt
		* wird.
		*/
		ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableSA,
																			 strHeaderTableSA,
																			 2,
																			 this); // nötig für valChanged() der Schaltungsbezeichnung

		// The model receives this panel so that an edited name cell can call valChanged, which
		// writes the name to the store and rebuilds the table.
		TBL_SA.setModel(myModel);

		// Sizes the first column from the scroll pane's current width.
		myModel.initFirstColumnSize(TBL_SA,
											 scrlPanSa.getWidth(),
											 20);

		// The fresh table has no mouse listener, so row clicks must be wired again on every
		// rebuild.
		TBL_SA.addMouseListener(new ALG_Pnl_SA_TBL_SA_mouseAdapter(this));

		// The editor is built once and reused for every rebuild, always wrapping the shared
		// jTextTableSA. Its focus listener therefore stops whichever editor is current.
		if (cellEditor == null) {
			// The editor is created once and reused, so the focus listener added to jTextTableSA
			// in jbInit keeps working across rebuilds.
			cellEditor = new DefaultCellEditor(jTextTableSA);
		}

		/* Namens-Spalte editierbar machen */
		TableColumnModel columnModel = TBL_SA.getColumnModel();
		// Only column 1, the name, gets the editor; the SA number column is not edited through it.
		TableColumn column = columnModel.getColumn(1);
        // A single click starts editing the name, the same click that TBL_SA_mousePressed uses to
        // select the row.
        column.setCellEditor(cellEditor);
		((DefaultCellEditor)cellEditor).setClickCountToStart( 1 );

		for (int nIdxCol=0;
			  nIdxCol < TBL_SA.getColumnCount();
           nIdxCol++) {

			column = TBL_SA.getColumnModel().getColumn(nIdxCol);

       	// Each column gets its own new renderer instance.
       	column.setCellRenderer(new ESO_Mtr_TableCellRenderer());

		}

		scrlPanSa.getViewport().add(TBL_SA, null);

   }

	/** Zeigt den Eintrag der selektierten SA im Eintrags-Bereich an */
	protected
	void updateSAEintraegeTable(int nSAIndex_ap) {

		// Stays empty when the index is -1 or the element's period index is -1, so the text area
		// is cleared in those cases.
		String strEintrag = new String("");

		if (-1 != nSAIndex_ap) {

			// ptrSAElement is dereferenced here without a null check. TBL_SA_mousePressed
			// therefore passes -1 for an SA that has no element yet.
			if (-1 == eacalStore[0].ptrSA[nSAIndex_ap]
					   .ptrSAElement
					   .nIndexPeriodicalArray) {
				/* Unbestimmt, optischer Hinweis durch ausgegrauten EintragsTextBereich */
				txtAreaEintr.setBackground(Color.gray);

			} else {

				// A white background marks an element with a known period; the gray background
				// marks an undefined or unselected entry.
				txtAreaEintr.setBackground(Color.white);

				EACAL_SA_Element sa_element
					= eacalStore[0]
						 		  .ptrSA[nSAIndex_ap]
									  .ptrSAElement;

				/* Periodisch/Einmalig */
				strEintrag = strEintrag.concat(res_eacal.getString(EACAL_Finals.STR_ARR_LANG_SA_PERIODICAL[sa_element.nIndexPeriodicalArray]));
				// The text is built one logical line at a time with CRLF separators, in this
				// order: period, then "am" with date or first/last, then weekday, then time, then
				// action.
				strEintrag = strEintrag.concat("\r\n");

				/* 'am', ausser bei Index 1 */
				if (1 != sa_element.nIndexPeriodicalArray) {
					strEintrag = strEintrag.concat(res_eacal.getString("STR_EACAL_AM"));
					strEintrag = strEintrag.concat(" ");
				}

				/* Z.B. 'erster' */
				if (-1 != sa_element.nIndexFirstLastArray) {

					// First/last index 0 is the day or date variant. A set month means the DD-MM
					// form, period 4. Otherwise a bare day of the month is used, period 3, so day
					// 15 renders as "15. " followed by the bundle's STR_EACAL_TAG text.
					if (0 == sa_element.nIndexFirstLastArray) {

						/* Datum 'dd-mm' */
						if (-1 != sa_element.nMonth) {
							String strTemp = algDlgTools.convertAlgDate2String(sa_element.nDay,
																									 sa_element.nMonth);
							strEintrag = strEintrag.concat(strTemp);
							strEintrag = strEintrag.concat("\r\n");

						} else {

							/* 'Tag' */
							strEintrag = strEintrag.concat(String.valueOf(sa_element.nDay));
							strEintrag = strEintrag.concat(".");
							strEintrag = strEintrag.concat(" ");
							strEintrag = strEintrag.concat(res_eacal.getString("STR_EACAL_TAG"));
							strEintrag = strEintrag.concat("\r\n");
						}
					} else {
						/* z.B. 'erster' */
						strEintrag = strEintrag.concat(res_eacal.getString(EACAL_Finals.STR_ARR_LANG_SA_FIRST_LAST[sa_element.nIndexFirstLastArray]));
						strEintrag = strEintrag.concat(" ");
					}

				} else {

					/* Datum 'dd-mm-yyyy' */
					if ((1 != sa_element.nIndexPeriodicalArray)
					&&  (2 != sa_element.nIndexPeriodicalArray)) {

						// Without first/last, a full day-month-year date is appended, except for
						// periods 1 and 2, which carry no date.
						String strTemp = algDlgTools.convertAlgDate2String(sa_element.nDay,
																								 sa_element.nMonth,
																							    sa_element.nYear);
						strEintrag = strEintrag.concat(strTemp);
						strEintrag = strEintrag.concat("\r\n");
					}
				}

				/* Z.B. 'Montag' */
				if (-1 != sa_element.nIndexWeekdayArray) {
					// The weekday text ends with a space and then CRLF, so it closes the line that
					// "am" and the first/last word began.
					strEintrag = strEintrag.concat(res_eacal.getString(EACAL_Finals.STR_ARR_LANG_SA_WEEKDAY[sa_element.nIndexWeekdayArray]));
					strEintrag = strEintrag.concat(" ");
					strEintrag = strEintrag.concat("\r\n");
				}

				/* Z.B. 'Uhrzeit' */
				strEintrag = strEintrag.concat(res_eacal.getString("STR_EACAL_UM"));
				strEintrag = strEintrag.concat(" ");

				// The time line reads STR_EACAL_UM, the formatted hour and minute, STR_EACAL_UHR
				// and a colon, with the action name on the next line.
				String strTemp = algDlgTools.convertAlgTime2String(sa_element.nHour,
																						 sa_element.nMinute);

				strEintrag = strEintrag.concat(strTemp);
				strEintrag = strEintrag.concat(" ");
				strEintrag = strEintrag.concat(res_eacal.getString("STR_EACAL_UHR"));
				strEintrag = strEintrag.concat(":");
				strEintrag = strEintrag.concat("\r\n");

				/* Aktion */
				strEintrag = strEintrag.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[sa_element.nAction]);
			}

		} else {
			/* Unbestimmt, optischer Hinweis durch ausgegrauten EintragsTextBereich */
			txtAreaEintr.setBackground(Color.gray);

		}

		txtAreaEintr.setText(strEintrag);

	}

	/** Fuellt das Bearbeiten-Panel mit den Werten des Elements und setzt fehlende Defaults */
	protected
	void updateSAAuswahl(EACAL_SA_Element sa_element) {

		int i;

		// Suppresses the combo action listeners until the combos below have been refilled and
		// selected; it is set back to true at the end of this method.
		bBearbeitenActionPerformedEnable = false;

		/* Combo Periodisch/Einmalig */
		comboPerioEinm.removeAllItems();

		for (i=0;i<EACAL_Finals.STR_ARR_LANG_SA_PERIODICAL.length;i++) {
			comboPerioEinm.addItem(res_eacal.getString(EACAL_Finals.STR_ARR_LANG_SA_PERIODICAL[i]));
		}

		// An index of -1 leaves the combo without a selection. The defaults further down then
		// select item 0 and write it into the element.
		comboPerioEinm.setSelectedIndex(sa_element.nIndexPeriodicalArray);

		/* Combo Erster/Letzter */
		comboAm.removeAllItems();

		for (i=0;i<EACAL_Finals.STR_ARR_LANG_SA_FIRST_LAST.length;i++) {
			comboAm.addItem(res_eacal.getString(EACAL_Finals.STR_ARR_LANG_SA_FIRST_LAST[i]));
		}

		comboAm.setSelectedIndex(sa_element.nIndexFirstLastArray);

		/* Combo Wochentage */
		comboTagWoTag.removeAllItems();

		for (i=0;i<EACAL_Finals.STR_ARR_LANG_SA_WEEKDAY.length;i++) {
			comboTagWoTag.addItem(res_eacal.getString(EACAL_Finals.STR_ARR_LANG_SA_WEEKDAY[i]));
		}

		if (2 == sa_element.nIndexPeriodicalArray) {
			// For period 2 the weekday list is cut after index 6, so the eighth entry cannot be
			// chosen in that mode.
			comboTagWoTag.removeItemAt(7);
		}

		comboTagWoTag.setSelectedIndex(sa_element.nIndexWeekdayArray);

		/* Combo Actionen */
		comboAction.removeAllItems();

		for (i=0;i<EACAL_Finals.STR_ARRAY_ALL_ACTION.length;i++) {
			comboAction.addItem(EACAL_Finals.STR_ARRAY_ALL_ACTION[i]);
		}

		comboAction.setSelectedIndex(sa_element.nAction);

		/*
		* Combo Periodisch/Einmalig: Default setzen
		*/
		if (-1 == sa_element.nIndexPeriodicalArray) {
			comboPerioEinm.setSelectedIndex(0);
			sa_element.nIndexPeriodicalArray = 0;
		}

		comboPerioEinm.setEnabled(true);

		/*
		* ErstenLetzten (nur bei 3 oder 4)
		*/
		if ((3 == sa_element.nIndexPeriodicalArray)
		|| (4 == sa_element.nIndexPeriodicalArray)) {

			if (-1 == sa_element.nIndexFirstLastArray) {
				comboAm.setSelectedIndex(0);
				sa_element.nIndexFirstLastArray = 0;
			}

			pnlAmCombo.setVisible(true);

		} else {

			pnlAmCombo.setVisible(false);
			sa_element.nIndexFirstLastArray = -1;

		}

		/* DDMMJJJJ (nur bei 0) */
		if (sa_element.nIndexPeriodicalArray == 0) {

			if (-1 == sa_element.nYear) {
				sa_element.nDay  = 1;
				sa_element.nMonth = 1;

				/* Aktuelles Jahr uebernehmen */
				Date date = new Date();
   			long lPC_Time = date.getTime();
				sa_element.nYear  = ECA_Tools.getYear(lPC_Time);
			}

			pnlTxtAm.setVisible(true);
			txtFldAmDdMmYyyy.setText(algDlgTools.convertAlgDate2String(sa_element.nDay,
																						  sa_element.nMonth,
																						  sa_element.nYear));

		} else {

			pnlTxtAm.setVisible(false);

	}

	/* Wochentag (nur bei 2, oder bei 3/4 mit 'erster'/'letzter') */
	if ((2 == sa_element.nIndexPeriodicalArray)
		|| ((3 == sa_element.nIndexPeriodicalArray) && (sa_element.nIndexFirstLastArray != 0))
		|| ((4 == sa_element.nIndexPeriodicalArray) && (sa_element.nIndexFirstLastArray != 0))) {

		if (-1 == sa_element.nIndexWeekdayArray) {
			comboTagWoTag.setSelectedIndex(0);
			sa_element.nIndexWeekdayArray = 0;
		}

		pnlTagWoTagCombo.setVisible(true);

	} else {

		pnlTagWoTagCombo.setVisible(false);
		sa_element.nIndexWeekdayArray = -1;

	}

	/* TagDDMM (nur bei 4 mit Index 0 in 'am') */
	if ((4 == sa_element.nIndexPeriodicalArray)
		&& (sa_element.nIndexFirstLastArray == 0)) {

		if (-1 == sa_element.nMonth) {
			sa_element.nDay  = 1;
			sa_element.nMonth = 1;
		}

		sa_element.nYear  = -1;	/* Dieser Parameter ist hierfür nicht gesetzt */

		pnlTagWoTagDdMm.setVisible(true);

			txtFldTagWoTagDdMm.setText(algDlgTools.convertAlgDate2String(sa_element.nDay,
																							 sa_element.nMonth));

	} else {

		pnlTagWoTagDdMm.setVisible(false);

	}

	/* TagDD (nur bei 3 mit Index 0 in 'am') */
	if ((3 == sa_element.nIndexPeriodicalArray)
		&& (sa_element.nIndexFirstLastArray == 0)) {

		if (-1 == sa_element.nDay) {
			sa_element.nDay  = 1;
		}

        sa_element.nYear  = -1;	/* Diese Parameter sind hierfür nicht gesetzt */
        sa_element.nMonth = -1;

		pnlTagWoTagDd.setVisible(true);

		txtFldTagWoTagDd.setText(Integer.toString(sa_element.nDay));

	} else {

		pnlTagWoTagDd.setVisible(false);

	}

	/* Um */
	if (-1 == sa_element.nHour) {
		sa_element.nHour   = 0;
		sa_element.nMinute = 0;
	}

	txtFldHhMm.setEnabled(true);
	txtFldHhMm.setText(algDlgTools.convertAlgTime2String(sa_element.nHour,
																		  sa_element.nMinute));

	/* Action */
	if (-1 == sa_element.nAction) {
		comboAction.setSelectedIndex(0);
		sa_element.nAction = 0;
	}

	comboAction.setEnabled(true);

	bBearbeitenActionPerformedEnable = true;

	// Repaint so that sub panels whose visibility changed are laid out and drawn.
	repaint();

   }

	void PUB_SA_Neu_actionPerformed(ActionEvent e) {

		// A new SA is added to the store right away. The Reject snapshot taken earlier does not
		// contain it, so Reject removes it again.
		eacalStore[0].createNewSA();

		/* 'Neu' und Tabelle aktiv */
		setPUBandTBLState(2);

		// Tells the container that editing has started.
		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		/* Uebernehmen aus, Verwerfen an */
		setPUBandTBLState(9);

		// Rebuild so the new SA appears as a row; the previous row selection is gone.
		updateSATable();

   }

	void PUB_SA_Laden_actionPerformed(ActionEvent e) {}

	void PUB_SA_Entfernen_actionPerformed(ActionEvent e) {

		// Disabled at once so a second click cannot delete again before the states below are set.
		butSaDel.setEnabled(false);

		/* 'Neu' und Tabelle aktiv */
		setPUBandTBLState(2);

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		try {
			// Deletes by program number, looked up from the row index stored by the last table
			// click. An EACAL_Exception is only printed, and the table is rebuilt anyway.
			eacalStore[0].deleteSA(eacalStore[0].getSANr(nIndexSelectedSA_gl));
		} catch (EACAL_Exception eacal_ex) {
			eacal_ex.printStackTrace();
		}

		updateSATable();

		// The entry area is cleared and grayed because no SA is selected after the rebuild.
		updateSAEintraegeTable(-1);

		// State 10 enables both Apply and Reject, so the deletion can be confirmed or undone from
		// the snapshot.
		setPUBandTBLState(10);

		titledBorder2.setTitle(res.getString("STR_PNSA_EINTRAEGE_IM_SA"));

	}

	void PUB_Eintr_Neu_actionPerformed(ActionEvent e) {

		/* Tabelle, Eintrag und Bearbeiten-Panel aktiv */
		setPUBandTBLState(5);

		/* Eintrags-Bereich nicht mehr ausgegraut */
		txtAreaEintr.setBackground(Color.white);

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		/* Uebernehmen aus, Verwerfen an */
		setPUBandTBLState(9);

		/* Daten des EACAL-Elements ins Bearbeiten-Panel holen */
		PUB_Eintr_Bearbeiten_manuell();

   }

	void PUB_Eintr_Bearbeiten_actionPerformed(ActionEvent e) {

		/* Daten des EACAL-Elements ins Bearbeiten-Panel holen */
		PUB_Eintr_Bearbeiten_manuell();

   }

	/** Kopiert den Eintrag der selektierten SA in das temporaere Element und zeigt ihn an */
	void PUB_Eintr_Bearbeiten_manuell() {

		// A fresh element is created on every call. Edits change this copy, and the stored element
		// is untouched until Apply replaces it.
		sa_Element_Temp_gl = new EACAL_SA_Element();

		// Without a selection the new element is left unfilled and the panel is not refreshed.
		if ((eacalStore != null) && (-1 != nIndexSelectedSA_gl)) {

			if (eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement != null) {

				/* Alle Combos etc. uebernehmen */
				sa_Element_Temp_gl.nIndexPeriodicalArray = eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nIndexPeriodicalArray;
				// Each field is copied one by one so that the combos and text fields never write
				// into the stored element directly.
				sa_Element_Temp_gl.nIndexFirstLastArray 	= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nIndexFirstLastArray;
				sa_Element_Temp_gl.nIndexWeekdayArray 		= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nIndexWeekdayArray;
				sa_Element_Temp_gl.nDay 							= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nDay;
				sa_Element_Temp_gl.nMonth 						= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nMonth;
				sa_Element_Temp_gl.nYear  						= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nYear;
				sa_Element_Temp_gl.nHour 						= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nHour;
				sa_Element_Temp_gl.nMinute 					= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nMinute;
				sa_Element_Temp_gl.nAction 					= eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement.nAction;

				/* Update PUBs */
				setBearbeitenPUBandTBLState(99);

				// updateSAAuswahl fills defaults for any -1 field of the copy and shows only the
				// sub panels its period needs.
				updateSAAuswahl(sa_Element_Temp_gl);

			} else {

				/* Noch kein Eintrag: Defaults anzeigen */
				setBearbeitenPUBandTBLState(99);

				// The new element's values go through updateSAAuswahl, which replaces every field
				// still at -1 with a default suited to period 0.
				updateSAAuswahl(sa_Element_Temp_gl);

			}

		}

		/* Tabelle, Eintrag und Bearbeiten-Panel aktiv */
		setPUBandTBLState(5);

   }

	void PUB_Verwerfen_actionPerformed(ActionEvent e) {

		/* Sicherheitsabfrage */
		if (ESO_Dlg_ErrorMsg.showMessage(this,
											 				  res.getString("STR_PNSA_ASK_REALY_REJECT"),
											 				  res.getString("STR_PNSA_SONDERSCHALTUNGEN"),
											 				  res.getString("STR_YES"),
											 				  res.getString("STR_CANCEL"),
				                              1,
											 				  2)) {

			/* Original-Wiederherstellen */
			eacalStore[0].setPtrSa(eacalSaArr_Clone);

			/* Clone aktualisieren */
			eacalSaArr_Clone = eacalStore[0].getClonePtrSa();

			// Rebuilds the table, clears the selection and the entry area, and sets the buttons
			// for an unedited store.
			setDefault();

			// Fired only when the rejection was confirmed.
			firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);

		}

   }

	void PUB_Uebernehmen_actionPerformed(ActionEvent e) {

		String strError = null;

		// Fired before any validation, so the container hears of the Apply even if the checks
		// below reject it.
		firePropertyChange("PCE_ALG_APPLYPRESSED", null, null);

				/* Pflichtparameter gefuellt? */
				if ((null != sa_Element_Temp_gl)
				&&  (-1 != sa_Element_Temp_gl.nIndexPeriodicalArray)
				&&  (-1 != sa_Element_Temp_gl.nHour)
				&&  (-1 != sa_Element_Temp_gl.nAction) ) {

					/* dd mm ohne Jahr */
					if ((sa_Element_Temp_gl.nDay   != -1)
    				&&  (sa_Element_Temp_gl.nMonth != -1)
    				&&  (sa_Element_Temp_gl.nYear  == -1)) {

						/* Hinweis bei 29.02. */
						if ((sa_Element_Temp_gl.nDay  == 29)
						&&  (sa_Element_Temp_gl.nMonth == 2)) {

							// 29 February only produces a warning and a beep, and the check then
							// goes on.
							Toolkit.getDefaultToolkit().beep();
							ESO_Dlg_ErrorMsg.showMessage(this,
								new StringBuffer(res.getString("STR_PNSA_HINWEIS_29_02")).append("!").toString(),
								res.getString("STR_PNSA_HINWEIS"),
							   0,
								1);
							}

						// A day that does not exist in the month, such as 31 in month 4, is
						// rejected. Focus returns to the DD-MM field, and nothing is written to
						// the store.
						if (!ALG_Dlg_Tools.checkDateOnLastDayInMonth(sa_Element_Temp_gl.nDay,
									 															 sa_Element_Temp_gl.nMonth)) {
    						Toolkit.getDefaultToolkit().beep();
    						ESO_Dlg_ErrorMsg.showMessage(this,new StringBuffer(res.getString("STR_PNSA_ERR_TAGIMMONAT")).append("!").toString(),
															  		 res.getString("STR_PNSA_FEHLER"),
																	 0,
    															 	 0);
    						txtFldTagWoTagDdMm.requestFocus();
    						return;
    					}

					}

					/* dd mm yyyy */
					if ((sa_Element_Temp_gl.nDay   != -1)
					&&  (sa_Element_Temp_gl.nMonth != -1)
					&&  (sa_Element_Temp_gl.nYear  != -1)
					&& !ALG_Dlg_Tools.checkDateOnLastDayInMonthWithYear(sa_Element_Temp_gl.nDay,
																							      sa_Element_Temp_gl.nMonth,
																								   sa_Element_Temp_gl.nYear)) {
						Toolkit.getDefaultToolkit().beep();
						ESO_Dlg_ErrorMsg.showMessage(this,new StringBuffer(res.getString("STR_PNSA_ERR_TAGIMMONAT")).append("!").toString(),
    										 					  res.getString("STR_PNSA_FEHLER"),
    										 					  0,
    															 	  0);
    						txtFldAmDdMmYyyy.requestFocus();
    						return;
					}

			if (eacalStore[0].ptrSA != null) {

				// From here on the stored SA and sa_Element_Temp_gl are the same object, until
				// PUB_Eintr_Bearbeiten_manuell creates a new copy.
				eacalStore[0].ptrSA[nIndexSelectedSA_gl].ptrSAElement = sa_Element_Temp_gl;

				/* Anzeige des Eintrags aktualisieren */
				updateSAEintraegeTable(nIndexSelectedSA_gl);

				setPUBandTBLState(5);

			} else {
				// Without an SA array, only New and the table are enabled.
				setPUBandTBLState(2);
			}

			/*
			* Store pruefen und anschliessend den
			* Clone fuer 'Verwerfen' aktualisieren
			*/

			// The whole store is checked with 6 before the clone is refreshed. On error the
			// panel is reset with setDefault and Bearbeiten_Fertig is not fired.
			strError = EACAL_Check.checkStore(
								eacalStore[0],
								6,
								res_eacal);

			if (strError != null) {
				ESO_Dlg_ErrorMsg.showError(this, strError,
					res.getString("STR_PNSA_FEHLER_IM_SA"));
				firePropertyChange("ALG_Pnl_SA->ERROR", null, null);

				// On error the panel is reset. The invalid element stays in the store and the
				// snapshot is not refreshed, so a later Reject returns to the last valid state.
				setDefault();

				return;

			}
			// After a successful check the snapshot is taken from the store, and Reject now
			// returns to this applied state.
			eacalSaArr_Clone = eacalStore[0].getClonePtrSa();

			requestFocus();
			firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);

		} else {
			// Shown when a required field is still -1; nothing is written to the store.
			ESO_Dlg_ErrorMsg.showError(this,
				new StringBuffer(res.getString("STR_PNSA_NICHT_ALLE_FELDER_BEARB"))
						.append(".\r\n")
						.append(res.getString("STR_PNSA_DATEN_NICHT_UEBERNOMMEN"))
						.append("!")
						.toString(),
				new StringBuffer(res.getString("STR_PNSA_FEHLER"))
						.append("!")
						.toString());

		}

	}

	void COMBO_Periodisch_actionPerformed(ActionEvent e) {

		// Ignores the events that updateSAAuswahl triggers while it refills the combos.
		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		// The new period index decides which fields updateSAAuswahl shows, defaults or clears to
		// -1.
		sa_Element_Temp_gl.nIndexPeriodicalArray = comboPerioEinm.getSelectedIndex();

		updateSAAuswahl(sa_Element_Temp_gl);

		// State 6 locks the table and the SA buttons, so the user must Apply or Reject before
		// selecting another SA.
		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */

   }

	void COMBO_am_actionPerformed(ActionEvent e) {

		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		// Changing between index 0 and other first/last indexes switches between the day fields
		// and the weekday combo.
		sa_Element_Temp_gl.nIndexFirstLastArray = comboAm.getSelectedIndex();

		updateSAAuswahl(sa_Element_Temp_gl);

		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */

   }

	void TF_am_ddmmyyyy_keyReleased(KeyEvent e) {

		int nCaretPosition = 0;

		// Each key release checks the whole text again, so partial input such as "05-0" keeps
		// everything else locked.
		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		/*
		* Puefe, ob der String ein SchaltDatum darstel-
		* len kann.
		*/
		String strCheckSchaltDatum = txtFldAmDdMmYyyy.getText();

		/* Datums-Laenge 'TT-MM-JJJJ' == 10 Stellen ?*/
		if (10 != strCheckSchaltDatum.length()) {
			// State 7 disables everything except Reject, and state 8 then re-enables only this
			// field, so the user has to fix the text or reject.
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(8); /* txtFldAmDdMmYyyy */
			txtFldAmDdMmYyyy.requestFocus();
			return;
		}

		/* Tag in Range 1..31? */
		String strTemp = strCheckSchaltDatum.substring(0,2);
		// The two-character fields are checked for range only. The day-in-month check, for example
		// 31 in month 4, waits for Apply.
		if (!algDlgTools.isStringInRange(strTemp,1,31)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(8); /* txtFldAmDdMmYyyy */
			txtFldAmDdMmYyyy.requestFocus();
			return;

		}

		/* Trennzeichen an Stelle 2 */
		if ('-' != strCheckSchaltDatum.charAt(2)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(8); /* txtFldAmDdMmYyyy */
			txtFldAmDdMmYyyy.requestFocus();
			return;
		}

		/* Monat in Range 1..12? */
		strTemp = strCheckSchaltDatum.substring(3,5);
		if (!algDlgTools.isStringInRange(strTemp,1,12)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(8); /* txtFldAmDdMmYyyy */
			txtFldAmDdMmYyyy.requestFocus();
			return;

		}

		/* Trennzeichen an Stelle 5 */
		if ('-' != strCheckSchaltDatum.charAt(5)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(8); /* txtFldAmDdMmYyyy */
			txtFldAmDdMmYyyy.requestFocus();
			return;
		}

		/* Jahr in Range 2000..2100 ? */
		strTemp = strCheckSchaltDatum.substring(6);
		// The year must lie between 2000 and 2100, inclusive.
		if (!algDlgTools.isStringInRange(strTemp,2000,2100)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(8); /* txtFldAmDdMmYyyy */
			txtFldAmDdMmYyyy.requestFocus();
			return;
		}

		/*
		* Dies ist nur moeglich, weil das Datum schon so
		* ueberprueft wurde!
		*/
		sa_Element_Temp_gl.nDay  = Integer.parseInt(strCheckSchaltDatum.substring(0,2));
		sa_Element_Temp_gl.nMonth = Integer.parseInt(strCheckSchaltDatum.substring(3,5));
		sa_Element_Temp_gl.nYear  = Integer.parseInt(strCheckSchaltDatum.substring(6));

		// Valid input unlocks Apply and every field again.
		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */
		setBearbeitenPUBandTBLState(99); /* All field enabled */

		// The caret is saved because updateSAAuswahl rewrites this field with setText, which can
		// move it; it is restored at the end.
		nCaretPosition = txtFldAmDdMmYyyy.getCaretPosition();

		/* Updating nur bei reinem Zahleneintrag, Del, BS usw zulassen, Cursor Left/Right/Home nicht ! */
		if ((e.getKeyCode() != KeyEvent.VK_LEFT)		&&
			 (e.getKeyCode() != KeyEvent.VK_RIGHT)	&&
			 (e.getKeyCode() != KeyEvent.VK_HOME)) {
			// Moving the caret with Left, Right or Home does not reformat the text. Typing, Delete
			// and Backspace do.
			updateSAAuswahl(sa_Element_Temp_gl);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			if (butApply.isEnabled()) {
				// Enter applies at once when Apply is enabled, which is always the case after the
				// valid path above.
				butApply.doClick();
			}
		}

		txtFldAmDdMmYyyy.requestFocus();
		txtFldAmDdMmYyyy.setCaretPosition(nCaretPosition);

	}

	void COMBO_Wochentag_actionPerformed(ActionEvent e) {

		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		// Selecting a weekday does not change which sub panels are visible. updateSAAuswahl runs
		// anyway to keep defaults and combo contents consistent.
		sa_Element_Temp_gl.nIndexWeekdayArray = comboTagWoTag.getSelectedIndex();

		updateSAAuswahl(sa_Element_Temp_gl);

		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */

   }

	void TF_Tag_ddmm_keyReleased(KeyEvent e) {

		int nCaretPosition = 0;

		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		/*
		* Puefe, ob der String ein SchaltDatum darstel-
		* len kann.
		*/
		String strCheckSchaltDatum = txtFldTagWoTagDdMm.getText();

		/* Datums-Laenge 'TT-MM' == 5 Stellen ?*/
		if (5 != strCheckSchaltDatum.length()) {

			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(9); /* txtFldTagWoTagDdMm */
			txtFldTagWoTagDdMm.requestFocus();
			return;

		}

		/* Tag in Range 1..31? */
		String strTemp = strCheckSchaltDatum.substring(0,2);
		if (!algDlgTools.isStringInRange(strTemp,1,31)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(9); /* txtFldTagWoTagDdMm */
			txtFldTagWoTagDdMm.requestFocus();
			return;

		}

		/* Trennzeichen an Stelle 2 */
		if ('-' != strCheckSchaltDatum.charAt(2)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(9); /* txtFldTagWoTagDdMm */
			txtFldTagWoTagDdMm.requestFocus();
			return;

		}

		/* Monat in Range 1..12 ? */
		strTemp = strCheckSchaltDatum.substring(3);
		// Everything after the separator is parsed as the month. Because the length is fixed at 5,
		// that is always two characters.
		if (!algDlgTools.isStringInRange(strTemp,1,12)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(9); /* txtFldTagWoTagDdMm */
			txtFldTagWoTagDdMm.requestFocus();
			return;

		}

		/* Dies ist nur moeglich, weil das Datum schon so
		* ueberprueft wurde! */
		sa_Element_Temp_gl.nDay  = Integer.parseInt(strCheckSchaltDatum.substring(0,2));
		// Only day and month change; updateSAAuswahl keeps the year at -1 for this period.
		sa_Element_Temp_gl.nMonth = Integer.parseInt(strCheckSchaltDatum.substring(3));

		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */
		setBearbeitenPUBandTBLState(99); /* All field enabled */

		nCaretPosition = txtFldTagWoTagDdMm.getCaretPosition();

		/* Updating nur bei reinem Zahleneintrag, Del, BS usw zulassen, Cursor Left/Right/Home nicht ! */
		if ((e.getKeyCode() != KeyEvent.VK_LEFT)		&&
			 (e.getKeyCode() != KeyEvent.VK_RIGHT)	&&
			 (e.getKeyCode() != KeyEvent.VK_HOME)) {
			updateSAAuswahl(sa_Element_Temp_gl);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			if (butApply.isEnabled()) {
				butApply.doClick();
			}
		}

		txtFldTagWoTagDdMm.requestFocus();
		txtFldTagWoTagDdMm.setCaretPosition(nCaretPosition);

	}

	void TF_Tag_dd_keyReleased(KeyEvent e) {

		int nCaretPosition = 0;

		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		/*
		* Puefe, ob der String einen Tag darstel-
		* len kann.
		*/
		String strCheckSchaltDatum = txtFldTagWoTagDd.getText();

		/* Min. 1 max 2 Stellen */
		if ((1 > strCheckSchaltDatum.length())
		||  (2 < strCheckSchaltDatum.length())) {

			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(10); /* txtFldTagWoTagDd */
			txtFldTagWoTagDd.requestFocus();
			return;

		}

		/* Tag in Range 1..28? */
		String strTemp;

		if (1 == strCheckSchaltDatum.length()) {
			strTemp = strCheckSchaltDatum.substring(0,1);
		} else {
			strTemp = strCheckSchaltDatum.substring(0,2);
		}

		// The upper limit is 28, a day that exists in every month, matching the label next to the
		// field.
		if (!algDlgTools.isStringInRange(strTemp,1,28)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(10); /* txtFldTagWoTagDd */
			txtFldTagWoTagDd.requestFocus();
			return;

		}

		/* Dies ist nur moeglich, weil der Tag schon so
		* ueberprueft wurde! */
		sa_Element_Temp_gl.nDay  = Integer.parseInt(strCheckSchaltDatum.substring(0));

		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */
		setBearbeitenPUBandTBLState(99); /* All field enabled */

		nCaretPosition = txtFldTagWoTagDd.getCaretPosition();

		/* Updating nur bei reinem Zahleneintrag, Del, BS usw zulassen, Cursor Left/Right/Home nicht ! */
		if ((e.getKeyCode() != KeyEvent.VK_LEFT)		&&
			 (e.getKeyCode() != KeyEvent.VK_RIGHT)	&&
			 (e.getKeyCode() != KeyEvent.VK_HOME)) {
			updateSAAuswahl(sa_Element_Temp_gl);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			if (butApply.isEnabled()) {
				butApply.doClick();
			}
		}

		txtFldTagWoTagDd.requestFocus();
		txtFldTagWoTagDd.setCaretPosition(nCaretPosition);

	}

	void TF_um_keyReleased(KeyEvent e) {

		int nCaretPosition = 0;

		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		/*
		* Puefe, ob der String eine Schaltzeit
		* darstellen kann.
		*/
		String strCheckSchaltzeit = txtFldHhMm.getText();

		/* Schaltzeit-Laenge 'HH:MM' == 5 Stellen ?*/
		if (5 != strCheckSchaltzeit.length()) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(11); /* txtFldHhMm */
			txtFldHhMm.requestFocus();
			return;
		}

		/* Stunde in Range 0..23? */
		String strTemp = strCheckSchaltzeit.substring(0,2);
		// Hours 0 to 23 and, below, minutes 0 to 59 are accepted.
		if (!algDlgTools.isStringInRange(strTemp,0,23)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(11); /* txtFldHhMm */
			txtFldHhMm.requestFocus();
			return;
		}

		/* Trennzeichen an Stelle 2 */
		if (':' != strCheckSchaltzeit.charAt(2)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(11); /* txtFldHhMm */
			txtFldHhMm.requestFocus();
			return;
		}

		/* Minute in Range 0..59 ?*/
		strTemp = strCheckSchaltzeit.substring(3);
		if (!algDlgTools.isStringInRange(strTemp,0,59)) {
			setPUBandTBLState(7); /* Apply/Reject und Table disabled */
			setBearbeitenPUBandTBLState(11); /* txtFldHhMm */
			txtFldHhMm.requestFocus();
			return;
		}

		/*
		* Dies ist nur moeglich, weil die Schaltzeit schon so
		* ueberprueft wurde!
		*/
		sa_Element_Temp_gl.nHour   = Integer.parseInt(strCheckSchaltzeit.substring(0,2));
		sa_Element_Temp_gl.nMinute = Integer.parseInt(strCheckSchaltzeit.substring(3));

		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */
		setBearbeitenPUBandTBLState(99); /* All field enabled */

		nCaretPosition = txtFldHhMm.getCaretPosition();

		/* Updating nur bei reinem Zahleneintrag, Del, BS usw zulassen, Cursor Left/Right/Home nicht ! */
		if ((e.getKeyCode() != KeyEvent.VK_LEFT)		&&
			 (e.getKeyCode() != KeyEvent.VK_RIGHT)	&&
			 (e.getKeyCode() != KeyEvent.VK_HOME)) {
			updateSAAuswahl(sa_Element_Temp_gl);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			if (butApply.isEnabled()) {
				butApply.doClick();
			}
		}

		txtFldHhMm.requestFocus();
		txtFldHhMm.setCaretPosition(nCaretPosition);

	}

	void COMBO_Action_actionPerformed(ActionEvent e) {

		if (!bBearbeitenActionPerformedEnable) {
			return;
		}

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);

		// The action index is taken directly from the combo, whose items are STR_ARRAY_ALL_ACTION
		// in array order.
		sa_Element_Temp_gl.nAction = comboAction.getSelectedIndex();

		updateSAAuswahl(sa_Element_Temp_gl);

		setPUBandTBLState(6); /* Apply/Reject/'border' enabled */

   }

	void this_ancestorAdded(AncestorEvent e) {

		/* Sprache holen */
		res      = algKtxt.res_na;
		// The bundles are read again each time the tab is shown, so texts follow any change in the
		// context's language bundle.
		res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");

		// Everything is disabled first; setDefault then enables the state that fits the store.
		setPUBandTBLState(0);

		// This snapshot is what Reject restores until the next successful Apply or Reject.
		eacalSaArr_Clone = eacalStore[0].getClonePtrSa();

		/* Allgemeine Knoepfe schalten */
		setDefault();

		/*
		* Erste Zeile anwaehlen und deren Eintrag anzeigen
		*/
		if ((eacalStore[0] != null)
		&&  (eacalStore[0].ptrSA != null)) {

			// A null event selects row 0. This only works because setDefault has just enabled
			// table clicks via state 2.
			TBL_SA_mousePressed(null);
			// Marks row 0 in the table so the visible selection matches nIndexSelectedSA_gl.
			TBL_SA.setRowSelectionInterval(0,0);

		}

   }

	/** Setze die PUBs und Tabellen auf default zurueck */
	private
	void setDefault() {

		// Both click gates are cleared here, and setPUBandTBLState below turns the table gate on
		// again when the store has SAs.
		bTBL_SA_KlickEnable         = false;
		bTBL_SA_Eintraege_KlickEnable = false;

		bBearbeitenActionPerformedEnable = true;

		// State 2 when SAs exist, otherwise state 1, which allows only New.
		if (eacalStore[0] != null) {
			if (eacalStore[0].ptrSA != null) {
				/* 'Neu' und Tabelle aktiv */
				setPUBandTBLState(2);
			} else {
				setPUBandTBLState(1);
			}
			// No SA is selected after a reset, so the entry area below is grayed and emptied.
			nIndexSelectedSA_gl = -1;

			updateSATable();

			updateSAEintraegeTable(nIndexSelectedSA_gl);

		}

		// The entry border title loses the SA number that TBL_SA_mousePressed appends.
		titledBorder2.setTitle(res.getString("STR_PNSA_EINTRAEGE_IM_SA"));

	}

	/** Selektiert die angeklickte SA (bei e == null die erste Zeile) */
	void TBL_SA_mousePressed(MouseEvent e) {

		if (bTBL_SA_KlickEnable) {

			int nSARowNr;

			if (e != null) {
				Point pt   = e.getPoint();
				// rowAtPoint gives -1 for a click below the last row, and the handler then returns
				// without changing the selection.
				nSARowNr   = TBL_SA.rowAtPoint(pt);
			} else {
				nSARowNr = 0;
			}

			if (-1 == nSARowNr) {
				return;
			}

			// The clicked row index is used as the index into the store's SA array; the table rows
			// are built in that same order.
			nIndexSelectedSA_gl = nSARowNr;

			if (eacalStore[0]
									.ptrSA[nIndexSelectedSA_gl]
									.ptrSAElement == null) {

				/* Neuer Eintrag moeglich */
				setPUBandTBLState(3);

			} else {
				/* Eintrag bearbeiten */
				setPUBandTBLState(5);
				// An SA with an element opens its editor right away, through the same path as a
				// click on the entry area.
				TXTAREA_Eintrag_manuell();
			}

			if (-1 != nSARowNr) {

				String strSANr = (String)TBL_SA.getValueAt(nSARowNr,0);
				// Drops the "SA" prefix of column 0, so "SA12" gives 12 for the border title.
				int nSANr = Integer.parseInt(strSANr.substring(2));

				if (eacalStore[0]
									.ptrSA[nSARowNr]
									.ptrSAElement == null) {
					// -1 makes updateSAEintraegeTable gray and clear the area instead of
					// dereferencing a null element.
					nSARowNr = -1;
				}

            updateSAEintraegeTable(nSARowNr);

				titledBorder2.setTitle(new StringBuffer(
													res.getString("STR_PNSA_EINTRAEGE_IM_SA"))
													.append(" ")
													.append(nSANr)
													.toString());

				repaint();

			}
		}
	}

	void TXTAREA_Eintrag_mousePressed(MouseEvent e) {

		TXTAREA_Eintrag_manuell();

   }

	/**
	* Bearbeitet nur dann eine SA wenn
	*
	* 1. Eine SA angewählt wurde
	* 2. Wenn dann ein SA-Eintrag angeklickt wird
	*
	*/
	void TXTAREA_Eintrag_manuell() {

		// Ignored unless an SA is selected and the table is unlocked, which covers states 3, 4 and
		// 5.
		if (bTBL_SA_Eintraege_KlickEnable) {

			/* Tabelle, Eintrag und Bearbeiten-Panel aktiv */
			setPUBandTBLState(5);

			PUB_Eintr_Bearbeiten_manuell();

		}

   }

	/**
	* Communications interface for the table model.
	*/
	public
	void valChanged() {

		String strOldName = null;
		String strNewName = null;

		try {

			// The old name is read from the store before the new one is written, so the two can be
			// compared.
			strOldName = eacalStore[0].getSAName(eacalStore[0].getSANr(nIndexSelectedSA_gl));
			// The new name is read from the row of the selected SA; the edited cell is assumed to
			// be in that row.
			strNewName = (String)TBL_SA.getValueAt(nIndexSelectedSA_gl,1);
			eacalStore[0].setSAName(eacalStore[0].getSANr(nIndexSelectedSA_gl),
                                 strNewName);

			/* Sind beide ungleich 'null' ?*/
			if ((strOldName != null) && (strNewName != null)) {

				// Only a real change marks the tab as edited and turns on Apply and Reject through
				// state 11.
				if (!strOldName.equals(strNewName)) {

					firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
					setPUBandTBLState(11);

				}

			} else {  /* Wenn einer von beiden null ist */

				// A change from null to a name, or from a name to null, counts as an edit; null on
				// both sides does not.
				if (((strOldName == null) && (strNewName != null))
        		||  ((strOldName != null) && (strNewName == null))) {

					firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
					setPUBandTBLState(11);

				}

			}

		} catch (EACAL_Exception eacal_ex) {
			eacal_ex.printStackTrace();
		}

      // The rebuild replaces the table, including after an EACAL_Exception.
      updateSATable();

   }

	/**
	* Beim Verlassen des Reiters: Zelleneditor beenden und Store pruefen.
	*/
	void this_ancestorRemoved(AncestorEvent e) {

		// Stopping the editor hands a pending name edit to the table before the store is checked.
		if (cellEditor != null) {
			cellEditor.stopCellEditing();
		}

		if (eacalStore[0] == null) {
			return;
		}

		// Without a store or an SA array there is nothing to check, and the final update call is
		// skipped.
		if (eacalStore[0].ptrSA == null) {
			return;
		}

		// The same check that Apply runs. Here an error only shows a message and fires ERROR, and
		// leaving the tab goes ahead.
		String strError = EACAL_Check.checkStore(
	 				eacalStore[0],
	 				6,
					res_eacal);

		if (strError != null) {
			ESO_Dlg_ErrorMsg.showMessage(this, strError,
			new StringBuffer(res.getString("STR_PNSA_FEHLER_IM_SA"))
					.append("!")
					.toString(),0,
					                  0);
			firePropertyChange("ALG_Pnl_SA->ERROR", null, null);
		}

      // Called after every check, whether or not it found an error, as long as an SA array exists.
      eacalStore[0].updateBollArrAllAction();

   }

	void PUB_Help_actionPerformed(ActionEvent e) {

      if( algKtxt.emuDlgHelp != null)
	       algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_SA");

	}

	void jTextTableSA_focusLost(FocusEvent e) {
		cellEditor.stopCellEditing();// Damit die geaenderte Bezeichnung vom Zelleneditor uebernommen wird
	}

    void PUB_Uebernehmen_keyReleased(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter on the focused Apply button runs the apply logic with no event; the method
            // does not read its event.
            PUB_Uebernehmen_actionPerformed(null);
        }
    }

}
