/*
 * Swing panel for editing the week programs (WP) kept in the first element of a shared store
 * array: a left table lists the programs with editable names, a middle table shows the seven
 * weekday entries of the selected program, and a right table lists the day programs (TP) that can
 * be assigned to the chosen weekday. Mouse handlers record the current selection in int fields and
 * then rebuild the dependent tables through the update methods. Each rebuild discards the old
 * table, fills a new ESO_JTable from string arrays built from the store, and attaches fresh
 * listeners. setPUBLBLState switches the enabled state of every control by a numbered dialog
 * situation, and property change events tell the surrounding dialog when editing starts, ends or
 * fails. A snapshot of the week programs, taken when the panel is shown and after apply or reject,
 * is what reject writes back.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Exception;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eacal.EACAL_WP;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Every ALG_Dlg_TableModel built here receives this panel; valChanged is the public method through
 * which edited WP names are written into the store.
 */
public class ALG_Pnl_WP extends ESO_JPanel implements ALG_Dlg_TablModel_Intrfce {
	/**
	 * Texts for this panel, taken from the context's bundle; res_eacal supplies weekday names and
	 * the validation messages of EACAL_Check.
	 */
	ResourceBundle res;
	ResourceBundle res_eacal;

	private boolean DEBUG = true;
	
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
	private ESO_JPanel pnlWp = null;
	private ESO_JPanel pnlEintr = null;
	private ESO_JPanel pnlBearb = null;
	private ESO_JPanel pnlWoTag = null;
	private ESO_JPanel pnlTblChoWoTag = null;
	private ESO_JPanel pnlWpBut = null;
	private ESO_JPanel pnlHelp = null;
	private ESO_JPanel pnlReject = null;
	private ESO_JPanel pnlApply = null;
	private JButton butHelp = null;
	private JButton butReject = null;
	private JButton butApply = null;
	private ESO_JPanel pnlTblEintr = null;
	private ESO_JPanel pnlBearbNewDel = null;
	private JButton butBearbNew = null;
	private JButton butWpNew = null;
	private JButton butWpDel = null;
	private ESO_JPanel pnlTblWp = null;
	private JTextField TF_Tag = null;
	private JLabel lblSchaltZt = null;
	private JScrollPane scrlPanWp = null;
	private JScrollPane scrlPanEintr = null;
	private JScrollPane scrlPanZuord = null;
	private ESO_JTable TBL_WP = null;
	private ESO_JTable TBL_Eintraege = null;
	private ESO_JTable TBL_Zuordnung = null;
	/**
	 * Only element 0 is ever read or changed; the array reference is kept as passed in, so store
	 * changes made here reach whoever holds the same array.
	 */
	EACAL_Store[] eacalStore;
	/**
	 * Backing data for the three tables; each update method replaces these arrays and hands them
	 * to a new model.
	 */
	String [][] strArr2DataTableWP;
	String []strHeaderTableWP;
	String [][] strArr2DataTableEintraege;
	String []strHeaderTableEintraege;
	String [][] strArr2DataTableZuordnung;
	String []strHeaderTableZuordnung;
	int acal1_StorageWPArrIndexSelected;
	/**
	 * One tooltip per weekday row (index 0..6), or all null while no WP with entries is shown.
	 */
	String []strArrTBL_EintraegeToolTip;
	/**
	 * One tooltip per TP, in ptrTP order, so a row of the assignment table maps directly to its
	 * entry; null when the store has no TPs.
	 */
	String []strArrTBL_ZuordnungToolTip;
	/**
	 * Mouse handlers test these flags instead of the table, because the update methods replace the
	 * table object and the new one does not inherit earlier setEnabled calls.
	 */
	boolean bTBL_WPKlickEnable;
	boolean bTBL_EintraegeKlickEnable;
	int acal1_StorageWPSelected;
	/**
	 * Selected weekday row, 0 for the first weekday up to 6, or -1; used both as index into the
	 * weekday name keys and as the day slot passed to setWPElementContens.
	 */
	int nEintrSelRowNr;
	/**
	 * Set to 1 by a click in the WP table so that the next valChanged copies names back;
	 * valChanged and setDefault reset it to 0.
	 */
	int nTableChoosed;
	/**
	 * Row of the WP table, equal to the index into ptrWP; -1 when nothing is selected.
	 */
	int TBLIndexWPSelected;
	/**
	 * Mirrors nEintrSelRowNr; updateWPZuordnungTable only tests it against -1 to decide between a
	 * full and an empty list.
	 */
	int TBLIndexWPEintraegeSelected;
	/**
	 * Program number of the TP last assigned by a click, -1 when none.
	 */
	int nZuordnungChoosenTP;
	boolean bEingabeZuordnungChanged;
	ALG_MainKtxt algKtxt;
	
	/**
	 * Created once and reused for every rebuilt WP table, so focus loss and hiding the panel can
	 * always end editing on the current table.
	 */
	TableCellEditor cellEditor = null;
	/**
	 * Text field used as the editor component of cellEditor; its focus listener ends editing.
	 */
	JTextField jTextTableWP; 
	
	/**
	 * Loop counter shared by all three update methods.
	 */
	private int nIdxCol;
	/**
	 * Snapshot of the store's WP array that reject writes back; refreshed when the panel is shown,
	 * on apply and after a reject.
	 */
	private EACAL_WP [] eacalWpArr_Clone = null;

	/**
	 * Constructor
	 * @param acal1_Storage_ap
	 * @param algKtxt_ap
	 */
	public ALG_Pnl_WP(EACAL_Store[] acal1_Storage_ap, ALG_MainKtxt algKtxt_ap) {
		// Construction itself never throws; anything jbInit throws is only printed.
		try {
			eacalStore = acal1_Storage_ap;
			algKtxt = algKtxt_ap;
			// algKtxt must be set before this call, since jbInit reads its bundle first.
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * jbInit
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		// Builds every component; the tables must exist before setPUBLBLState below, which enables
		// or disables them.
		res = algKtxt.res_na;
		res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
		
		/*-----------------------------
		 * Tabelle Wochenprogramme
		 *-----------------------------*/
		jTextTableWP = new JTextField(); 
		// Placeholder table; updateWPTable replaces it with a filled one.
		TBL_WP = new ESO_JTable();
		TBL_WP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Header arrays are built once and reused by every rebuilt model.
		strHeaderTableWP = new String [2];
		strHeaderTableWP[0] = res.getString("STR_PNWP_NR");
		strHeaderTableWP[1] = res.getString("STR_PNWP_NAME");

		/*-----------------------------
		 * Tabelle Eintraege im WP
		 *-----------------------------*/
		TBL_Eintraege = new ESO_JTable();
		TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		strHeaderTableEintraege = new String [2];
		strHeaderTableEintraege[0] = res.getString("STR_PNWP_TAG");
		strHeaderTableEintraege[1] = res.getString("STR_PNWP_TAGESPRG");

		/*-----------------------------
		 * Tabelle Zuordnung TPs zu Tagen
		 *-----------------------------*/
		strHeaderTableZuordnung = new String [2];
		strHeaderTableZuordnung[0] = res.getString("STR_PNWP_TP");
		strHeaderTableZuordnung[1] = res.getString("STR_PNWP_NAME");

	    // No table clicked, no TP chosen, no WP and no weekday selected.
	    nTableChoosed = 0;
	    nZuordnungChoosenTP = -1;
	    bEingabeZuordnungChanged = false;
		TBLIndexWPSelected = -1;
		TBLIndexWPEintraegeSelected = -1;

	    TBL_Zuordnung = new ESO_JTable();
		TBL_Zuordnung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// titledBorder2's title is later rewritten to name the selected WP number.
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNWP_WOCHENPROGRAMME"));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNWP_BEARBEITEN"));
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNWP_EINTRAEGE"));
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNWP_WOCHENTAG"));
		titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNWP_ZUORDNUNG_TP"));
		/*-----------------------------
		 * WP-Tabelle
		 *-----------------------------*/
  	  	scrlPanWp = new JScrollPane();
     	scrlPanWp.getViewport().add(TBL_WP, null);
  	  	pnlTblWp = new ESO_JPanel();
  	  	pnlTblWp.setLayout(new BorderLayout());
  	  	pnlTblWp.add(scrlPanWp, BorderLayout.CENTER);
  	  	
  	  	butWpNew = new JButton();
  	  	butWpNew.setToolTipText(res.getString("STR_PNWP_TTT_NEUES_WP_ERSTELLEN"));
  	  	butWpNew.setText(ESO_Ui_Controller.getStrButNew());
  	  	butWpNew.addActionListener(new ALG_Pnl_WP_butWpNew_actionAdapter(this));
  	  	
  	  	butWpDel = new JButton();
  	  	butWpDel.setToolTipText(res.getString("STR_PNWP_TTT_MARK_WP_ENTFERNEN"));
  	  	butWpDel.setText(ESO_Ui_Controller.getStrButDel());
  	  	butWpDel.addActionListener(new ALG_Pnl_WP_butWpDel_actionAdapter(this));
  	  	
  		// Two rows, one column: New above Delete.
  		gridLayout3 = new GridLayout();
  		gridLayout3.setRows(2);
  		gridLayout3.setColumns(1);

  	  	pnlWpBut = new ESO_JPanel();
  	  	pnlWpBut.setLayout(gridLayout3);
  	  	pnlWpBut.add(butWpNew, null);
  	  	pnlWpBut.add(butWpDel, null);
  	  	
  	  	pnlWp = new ESO_JPanel();
  	  	pnlWp.setBorder(titledBorder1);
  	  	pnlWp.setLayout(new BorderLayout());
  	  	pnlWp.add(pnlTblWp, BorderLayout.CENTER);
  	  	pnlWp.add(pnlWpBut, BorderLayout.SOUTH);
		/*-----------------------------
		 * Bearbeiten-Tabelle
		 *-----------------------------*/
  	  	scrlPanEintr = new JScrollPane();
  	  	scrlPanEintr.getViewport().add(TBL_Eintraege, null);
	  	pnlTblEintr = new ESO_JPanel();
	  	pnlTblEintr.setLayout(new BorderLayout());
	  	pnlTblEintr.add(scrlPanEintr, BorderLayout.CENTER);
  	  	
  	  	butBearbNew = new JButton();
  	  	butBearbNew.setToolTipText(res.getString("STR_PNWP_TTT_NEU"));
  	  	butBearbNew.setText(ESO_Ui_Controller.getStrButNew());
  	  	butBearbNew.addActionListener(new ALG_Pnl_WP_butBearbNew_actionAdapter(this));
  	  	
  		// Two rows for a single button, so New takes the upper half of the space.
  		gridLayout5 = new GridLayout();
  		gridLayout5.setRows(2);
  		gridLayout5.setColumns(1);

  	  	pnlBearbNewDel = new ESO_JPanel();
  	  	pnlBearbNewDel.setLayout(gridLayout5);
  	  	pnlBearbNewDel.add(butBearbNew, null);

		pnlEintr = new ESO_JPanel();
		pnlEintr.setBorder(titledBorder2);
		pnlEintr.setLayout(new BorderLayout());
		pnlEintr.add(pnlTblEintr, BorderLayout.CENTER);
		pnlEintr.add(pnlBearbNewDel, BorderLayout.SOUTH);
		/*-----------------------------
		 * Bearbeiten-Tabelle
		 *-----------------------------*/
		/* Tag : North-Panel */
		TF_Tag = new JTextField();
		TF_Tag.setEditable(false);
		// Starts with the first weekday's text; PUB_Eintr_Bearbeiten_manuell overwrites it with
		// the chosen weekday and it stays read-only.
		TF_Tag.setText(res.getString("STR_PNWP_MO"));
		TF_Tag.setHorizontalAlignment(SwingConstants.CENTER);
		TF_Tag.setPreferredSize(new Dimension(100, 27));
		
		pnlWoTag = new ESO_JPanel();
		pnlWoTag.setBorder(titledBorder4);
		pnlWoTag.add(TF_Tag, null);
		
		/* Zuordnung : Center-Panel */
  	  	scrlPanZuord = new JScrollPane();
  	  	scrlPanZuord.getViewport().add(TBL_Zuordnung, null);
		
  	  	pnlTblChoWoTag = new ESO_JPanel();
  	  	pnlTblChoWoTag.setBorder(titledBorder5);
  	  	pnlTblChoWoTag.setLayout(new BorderLayout());
  	  	pnlTblChoWoTag.add(scrlPanZuord, BorderLayout.CENTER);
  	  	
  	  	pnlBearb = new ESO_JPanel();
  	  	pnlBearb.setBorder(titledBorder3);
  	  	pnlBearb.setLayout(new BorderLayout());
  	  	pnlBearb.add(pnlWoTag, BorderLayout.NORTH);
  	  	pnlBearb.add(pnlTblChoWoTag, BorderLayout.CENTER);
		
		/* Center-Panel */
		gridLayout1 = new GridLayout();
		gridLayout1.setRows(1);
		gridLayout1.setColumns(3);

		pnlCenter = new ESO_JPanel();
		pnlCenter.setLayout(gridLayout1);
		pnlCenter.add(pnlWp, null);
		pnlCenter.add(pnlEintr, null);
		pnlCenter.add(pnlBearb, null);

		/* Hilfe-Button */
		butHelp = new JButton();
		butHelp.addActionListener(new ALG_Pnl_WP_PUB_Hilfe_actionAdapter(this));
		butHelp.setText(ESO_Ui_Controller.getStrButHelp());
		butHelp.setToolTipText(res.getString("STR_PNWP_TTT_HILFE"));
		
		pnlHelp = new ESO_JPanel();
		pnlHelp.add(butHelp, null);
			
		/* Reject-Button */
		butReject = new JButton();
		butReject.addActionListener(new ALG_Pnl_WP_butReject_actionAdapter(this));
		butReject.setText(ESO_Ui_Controller.getStrButReject());
		butReject.setToolTipText(res.getString("STR_PNWP_TTT_VERWERFEN"));
		
		pnlReject = new ESO_JPanel();
		pnlReject.add(butReject, null);
					
		/* Apply-Button */
		butApply = new JButton();
		// Releasing Enter on the apply button runs the same apply logic as clicking it.
		butApply.addKeyListener(new ALG_Pnl_WP_butApply_keyAdapter(this));
		butApply.addActionListener(new ALG_Pnl_WP_butApply_actionAdapter(this));
		butApply.setText(ESO_Ui_Controller.getStrButApply());
		butApply.setToolTipText(res.getString("STR_PNWP_TTT_UEBERNEHMEN"));
		
		pnlApply = new ESO_JPanel();
		pnlApply.add(butApply, null);
		
		/* Aktionsbuttons */
		gridLayout2 = new GridLayout();
		gridLayout2.setRows(1);
		gridLayout2.setColumns(3);
	
		pnlSouth = new ESO_JPanel();
		pnlSouth.setLayout(gridLayout2);
		pnlSouth.add(pnlHelp, null);
		pnlSouth.add(pnlReject, null);
		pnlSouth.add(pnlApply, null);
	  
		/*-----------------------------
		 * Zusammenbringen
		 *-----------------------------*/
		this.setLayout(new BorderLayout());
		this.add(pnlCenter, BorderLayout.CENTER);
		this.add(pnlSouth, BorderLayout.SOUTH);
		this.setToolTipText(res.getString("STR_PNTP_TTT_TAGESPRG_TP"));

		// Showing and hiding the panel trigger this_ancestorAdded and this_ancestorRemoved, which
		// reload and validate the data.
		this.addAncestorListener(new ALG_Pnl_WP_this_ancestorAdapter(this));

		jTextTableWP.addFocusListener(new ALG_Pnl_WP_jTextTableWP_focusAdapter(this));
		this.setToolTipText(res.getString("STR_PNWP_TTT_WOCHENPROGRAMME_WP"));
		// Listener for the placeholder table; updateWPZuordnungTable attaches new ones to each
		// replacement.
		TBL_Zuordnung.addMouseListener(new ALG_Pnl_WP_TBL_Zuordnung_mouseAdapter(this));

		// Everything stays disabled until this_ancestorAdded sets the state that fits the store.
		setPUBLBLState(0);
		
		nEintrSelRowNr = -1;
      // F1 opens the same help topic as the help button, but only when the context has a help
      // dialog.
      super.setKeyBinding("F1", new AbstractAction() {
          public void actionPerformed(ActionEvent e) {
            if(algKtxt.emuDlgHelp != null) {
            	algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_WP");
            }
          }
        });
	}

	/**
	 * The row under the pointer equals the weekday index, so it picks the matching tooltip built
	 * by updateWPEintraegeTableToolTips.
	 */
	void TBL_Eintraege_mouseMoved(MouseEvent e) {
		Point pt = e.getPoint();
		int nRowNr = TBL_Eintraege.rowAtPoint(pt);
		TBL_Eintraege.setToolTipText(strArrTBL_EintraegeToolTip[nRowNr]);
	}

	/**
	 * Runs each time the panel becomes visible: re-reads the bundles, snapshots the WPs, resets
	 * the selection and, if any WP exists, selects the first one.
	 */
	void this_ancestorAdded(AncestorEvent e) {
		res = algKtxt.res_na;
		res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");

		setPUBLBLState(0);
		// Keep a copy of the week programs so that "reject" can restore them
		eacalWpArr_Clone = eacalStore[0].getClonePtrWp();
		
		// Puts the panel in state 2 when WPs exist, which sets bTBL_WPKlickEnable so the simulated
		// click below is not ignored.
		setDefault();
		if(eacalStore[0] != null) {
			if(eacalStore[0].ptrWP != null) {
				// A null event makes TBL_WP_mousePressed take row 0.
				TBL_WP_mousePressed(null);
				// Marks the first row visibly, matching the selection the call above made
				// internally.
				TBL_WP.setRowSelectionInterval(0,0);
			}
		}
	}

	/**
	 * Clears the selection state and rebuilds all tables; with both indexes at -1 the entry and
	 * assignment tables come out empty.
	 */
	private void setDefault() {
			nTableChoosed = 0;
			nZuordnungChoosenTP = -1;
			bEingabeZuordnungChanged = false;

			if(eacalStore[0] != null) {
				if(eacalStore[0].ptrWP != null) {
					// State 2 lets the WP list be clicked; state 1 when there are no WPs leaves
					// only the New button active.
					setPUBLBLState(2);
				}
				else {
					setPUBLBLState(1);
				}

				TBLIndexWPSelected = -1;
				TBLIndexWPEintraegeSelected = -1;
				updateWPTable();
				updateWPEintraegeTable(TBLIndexWPSelected);
				updateWPZuordnungTable(TBLIndexWPEintraegeSelected);
			}
			// Title without a number, since no WP is selected now.
			titledBorder2.setTitle(new StringBuffer(res.getString("STR_PNWP_EINTRAEGE_IM_WP")).append(" ").toString());
	}
		
	void PUB_Eintr_Bearbeiten_actionPerformed(ActionEvent e) {
		PUB_Eintr_Bearbeiten_manuell();
	}
	
	/**
	 * Opens the assignment step for the selected weekday: needs at least one TP, otherwise shows a
	 * notice and stops.
	 */
	void PUB_Eintr_Bearbeiten_manuell() {
			if(eacalStore[0].getTPCount() == 0) {
				ESO_Dlg_ErrorMsg.showError(this,new StringBuffer(res.getString("STR_PNWP_KEINE_TP_VORHANDEN")).append("!").toString(), res.getString("STR_PNWP_HINWEIS"));
				return;
			}
		
			// With no weekday row chosen (-1) nothing changes.
			if(-1 != nEintrSelRowNr) {
			    // The row number is the weekday index; row 2, for example, shows the text of the
			    // third weekday key.
			    TF_Tag.setText(res_eacal.getString(EACAL_Finals.STR_ARRAY_WEEKDAYS[nEintrSelRowNr]));
			    TF_Tag.setEditable(false);
			    // Any value other than -1 makes the table list all TPs.
			    updateWPZuordnungTable(TBLIndexWPEintraegeSelected);

			    // State 4 enables the assignment table and day field so a TP can be picked.
			    setPUBLBLState(4);
			    repaint();
			}
	}

	/**
	 * After the user confirms, writes the snapshot back into the store, takes a new snapshot and
	 * resets the panel.
	 */
	void butReject_actionPerformed(ActionEvent e) {
		if(ESO_Dlg_ErrorMsg.showMessage(this,res.getString("STR_PNWP_ASK_REALY_REJECT"), res.getString("STR_PNWP_WOCHENPROGRAMME"),res.getString("STR_YES"), res.getString("STR_CANCEL"), 1, 2)) {
			eacalStore[0].setPtrWp(eacalWpArr_Clone);
			// The snapshot is renewed right after restoring, so a later reject returns to this
			// restored state.
			eacalWpArr_Clone = eacalStore[0].getClonePtrWp();
			setDefault();
			// Fired only when the user confirmed the reject.
			firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
		}
	}

	/**
	 * Notifies the dialog first, snapshots the current WPs, then validates the store.
	 */
	void butApply_actionPerformed(ActionEvent e) {
		String strError = null;

		firePropertyChange("PCE_ALG_APPLYPRESSED", null, null);

		// The snapshot is taken before validation, so it reflects the applied state whether or not
		// the check passes.
		eacalWpArr_Clone = eacalStore[0].getClonePtrWp();
		strError = EACAL_Check.checkStore(eacalStore[0], 2, res_eacal);

		// On a validation error the message is shown, the error event fired and the panel reset;
		// the done event is not sent.
		if(strError != null) {
			ESO_Dlg_ErrorMsg.showError(this, strError, new StringBuffer(res.getString("STR_PNWP_FEHLER_IM_WP")).toString());
			firePropertyChange("ALG_Pnl_WP->ERROR", null, null);
			setDefault();
			return;
		}

		// Success: the dialog is told editing is finished and the panel returns to state 2, with
		// apply and reject off.
		requestFocus();
		firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
		setPUBLBLState(2);
	}

	/**
	 * Adds a WP to the store, announces editing and then rebuilds the list; the selection is left
	 * unchanged.
	 */
	void butWpNew_actionPerformed(ActionEvent e) {
		eacalStore[0].createNewWP();
		setPUBLBLState(2);
		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
		// State 9 only turns apply off and reject on, on top of state 2.
		setPUBLBLState(9);
		updateWPTable();
	}

	/**
	 * Deletes the selected WP: the row index is mapped to its program number with getWPNr, since
	 * deleteWP takes the number.
	 */
	void butWpDel_actionPerformed(ActionEvent e) {
	    // Disabled at once so the same row cannot be deleted twice while the tables are rebuilt.
	    butWpDel.setEnabled(false);
		setPUBLBLState(2);
		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
		try {
			eacalStore[0].deleteWP(eacalStore[0].getWPNr(TBLIndexWPSelected));
		}
		catch(EACAL_Exception eacal_ex) {
			// A failed delete is only printed; the tables are still rebuilt from whatever the
			// store holds.
			eacal_ex.printStackTrace();
		}
	    updateWPTable();
	    // No WP is selected after a delete, so the entry table is emptied and the title loses its
	    // number.
	    updateWPEintraegeTable(-1);
		titledBorder2.setTitle(new StringBuffer(res.getString("STR_PNWP_EINTRAEGE_IM_WP")).append(" ").toString());
		// State 10 enables both apply and reject.
		setPUBLBLState(10);
	}

	/**
	 * Selects a WP row and fills the entry table from it; ignored unless the WP list is currently
	 * enabled.
	 */
	void TBL_WP_mousePressed(MouseEvent e) {
		int nWPRowNr;
		if(bTBL_WPKlickEnable == true) {
			// Marks the WP table as the one last clicked, so a following valChanged takes over
			// edited names.
			nTableChoosed = 1;

			if(e != null) {
				Point pt = e.getPoint();
				nWPRowNr = TBL_WP.rowAtPoint(pt);
			}
			else {
				//Special for startup
				nWPRowNr = 0;
			}
			TBLIndexWPSelected = nWPRowNr;
			// State 3 for a WP without an entry element (New entry enabled), state 7 when it
			// already has one.
			if(eacalStore[0].ptrWP[TBLIndexWPSelected].ptrWPElement == null) {
				setPUBLBLState(3);
			}
			else {
				setPUBLBLState(7);
			}
			if(-1 != nWPRowNr) {
				String strWPNr = (String)TBL_WP.getValueAt(nWPRowNr, 0);
				// The first column holds "WP" plus the number, so cutting two characters yields
				// it: "WP12" gives 12.
				int nWPNr = Integer.parseInt(strWPNr.substring(2));
				if(eacalStore[0].ptrWP[nWPRowNr].ptrWPElement == null) {
					// -1 makes updateWPEintraegeTable build an empty table, since there is no
					// element to read weekdays from.
					nWPRowNr = -1;
				}
				updateWPEintraegeTable(nWPRowNr);
				titledBorder2.setTitle(new StringBuffer(res.getString("STR_PNWP_EINTRAEGE_IM_WP")).append(" ").append(nWPNr).toString());
				repaint();
			}
		}

	}

	/**
	 * Rebuilds the WP list: one row per WP with "WP" plus its program number and its name, in
	 * ptrWP order.
	 */
	private void updateWPTable() {
			strArr2DataTableWP = new String[eacalStore[0].getWPCount()][2];
			for(int i = 0; i < eacalStore[0].getWPCount(); i++) {
				strArr2DataTableWP[i][0] = new StringBuffer("WP").append(Integer.toString(eacalStore[0].ptrWP[i].nWPPrgNr)).toString();
				strArr2DataTableWP[i][1] = eacalStore[0].ptrWP[i].strWPPrgName;
			}
			  
			  // The old table is taken out of the viewport before its replacement is added, so
			  // only one table is shown.
			  scrlPanWp.getViewport().remove(TBL_WP);
			  TBL_WP = new ESO_JTable();
			  TBL_WP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			  ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableWP, strHeaderTableWP, 2, this);
			  TBL_WP.setModel(myModel);
			  myModel.initFirstColumnSize(TBL_WP, scrlPanWp.getWidth(), 20);
			  // Listeners go onto the new table, since the removed one is no longer shown.
			  TBL_WP.addMouseListener(new ALG_Pnl_WP_TBL_WP_mouseAdapter(this));
			  // The name column is edited with a single click
			  if(cellEditor == null)
				  cellEditor = new DefaultCellEditor(jTextTableWP);
			  TableColumnModel columnModel = TBL_WP.getColumnModel();
			  // Column 1 holds the name; only it gets the text field editor.
			  TableColumn column = columnModel.getColumn(1);
			  column.setCellEditor(cellEditor);
			  ((DefaultCellEditor)cellEditor).setClickCountToStart(1);

			  for(nIdxCol = 0; nIdxCol < TBL_WP.getColumnCount(); nIdxCol++) {
				  column = TBL_WP.getColumnModel().getColumn(nIdxCol);
				  column.setCellRenderer(new ESO_Mtr_TableCellRenderer());
			  }
			  
			  scrlPanWp.getViewport().add(TBL_WP, null);
	}

	/**
	 * Index -1 gives a zero-row table; any other index must point to a WP whose ptrWPElement is
	 * set, and gives seven weekday rows.
	 */
	private void updateWPEintraegeTable(int nWPIndex_ap) {
		if(-1 != nWPIndex_ap) {
			strArr2DataTableEintraege  = new String[7][2];
			for(int i = 0; i < 7; i++) {
				strArr2DataTableEintraege[i][0] = res_eacal.getString(EACAL_Finals.STR_ARRAY_WEEKDAYS[i]);
				
				// -1 in nTPNr marks a weekday with no TP; it is shown as a dash line, otherwise as
				// "TP" plus the number, e.g. 4 gives "TP4".
				if(-1 != eacalStore[0].ptrWP[nWPIndex_ap].ptrWPElement.nTPNr[i]) {
					strArr2DataTableEintraege[i][1] = new StringBuffer("TP").append(Integer.toString(eacalStore[0].ptrWP[nWPIndex_ap].ptrWPElement.nTPNr[i])).toString();
					
				}
				else {
					strArr2DataTableEintraege[i][1] = "-----";
				}
			}
		  // Tooltips are built for the same WP so their indexes match the rows.
		  updateWPEintraegeTableToolTips(nWPIndex_ap);
		}
		else {
			strArr2DataTableEintraege  = new String[0][2];
		}
	    scrlPanEintr.getViewport().remove(TBL_Eintraege);
	    TBL_Eintraege = new ESO_JTable();
	    TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableEintraege, strHeaderTableEintraege, 0, this);
	    TBL_Eintraege.setModel(myModel);

	    for(nIdxCol = 0; nIdxCol < TBL_Eintraege.getColumnCount(); nIdxCol++) {
	        TableColumn col = TBL_Eintraege.getColumnModel().getColumn(nIdxCol);
	        col.setCellRenderer(new ESO_Mtr_TableCellRenderer());
	    }

	    scrlPanEintr.getViewport().add(TBL_Eintraege, null);
	    
		// Listeners are attached to each new table, since the replaced one took its listeners with
		// it.
		TBL_Eintraege.addMouseListener(new ALG_Pnl_WP_TBL_Eintraege_mouseAdapter(this));
		TBL_Eintraege.addMouseMotionListener(new ALG_Pnl_WP_TBL_Eintraege_mouseMotionAdapter(this));
	}

	/**
	 * Builds one tooltip per weekday: the TP number, name and its switch times with actions, an
	 * error text when the TP is missing, or a hint when none is assigned.
	 */
	private void updateWPEintraegeTableToolTips(int nWPIndex_ap) {
		boolean bError = false;

		strArrTBL_EintraegeToolTip = new String[7];
		int nFoundTPArrIndex = -1;
		int nTPNr;
		ALG_Dlg_Tools alg_dlg_tools = new ALG_Dlg_Tools();
		// Number of the missing TP last reported; example: Mon and Wed use missing TP 5 and Tue a
		// valid TP, giving one dialog; Mon 5, Tue missing 6, Wed 5 gives three.
		int nOldTPNr = -1;
		int nNewTPNr = -1;
		
		if(-1 != nWPIndex_ap) {
			for(int i = 0; i < 7; i++) {
				String strTPData = "";
				bError = false;
				nTPNr = eacalStore[0].ptrWP[nWPIndex_ap].ptrWPElement.nTPNr[i];
				nNewTPNr = nTPNr;

				if(-1 != nTPNr) {
					try {
						// getTPIndex turns the TP number stored in the WP into an index into
						// ptrTP, or throws when no TP has that number.
						nFoundTPArrIndex = eacalStore[0].getTPIndex(nTPNr);
					}
					catch(EACAL_Exception acal_ex) {
						bError = true;
						strTPData = strTPData.concat(new StringBuffer(res.getString("STR_PNWP_FEHLER")).append("! ").append(res.getString("STR_PNWP_TAGESPROGRAMM")).append(" ").append(res.getString("STR_PNWP_TP")).append(" ").append(nTPNr).append(res.getString("STR_PNWP_EXISTIERT_NICHT")).append("!").toString());
						strArrTBL_EintraegeToolTip[i] = strTPData;
						// Show the error only once per missing day program in a row
						if(nNewTPNr != nOldTPNr) {
							ESO_Dlg_ErrorMsg.showError(this, strTPData, new StringBuffer(res.getString("STR_PNWP_FEHLER_IM_WP")).append("!").toString());
							nOldTPNr = nNewTPNr;
						}
					}
					if(!bError) {
						// Format example: TP 3 named Work with two elements yields "TP3 (Work) :
						// <time1> <action1>,  <time2> <action2>" after the last comma is cut.
						strTPData = strTPData.concat("TP");
						strTPData = strTPData.concat(Integer.toString(eacalStore[0].ptrTP[nFoundTPArrIndex].nTPPrgNr));
						strTPData = strTPData.concat(" ");
						strTPData = strTPData.concat("(");
						strTPData = strTPData.concat(eacalStore[0].ptrTP[nFoundTPArrIndex].strTPPrgName);
						strTPData = strTPData.concat(")");
						strTPData = strTPData.concat(" ");
						strTPData = strTPData.concat(":");
						// Each element and the no-element text add a trailing comma for the
						// substring below to remove.
						if(eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement != null) {
							for(int k = 0; k < eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement.length; k++) {
								strTPData = strTPData.concat("  ");
								strTPData = strTPData.concat(alg_dlg_tools.convertAlgTime2String(eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nHour, eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nMinute));
								strTPData = strTPData.concat(" ");
								// An action of -1 has no entry in the action names, so the error
								// text is shown instead of indexing the array.
								if(-1 != eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nAction) {
									strTPData = strTPData.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nAction]);
								}
								else {
									strTPData = strTPData.concat(res.getString("STR_PNWP_FEHLER"));
								}
								strTPData = strTPData.concat(",");
							}
						}
						else {
							strTPData = strTPData.concat(new String(new StringBuffer(res.getString("STR_PNWP_KEINE_ANG_VORHANDEN")).append(". ").append(res.getString("STR_PNWP_BITTE_BEARBEITEN")).append("!").toString()));
							strTPData = strTPData.concat(",");
						}
						
						// Drop the trailing comma
						strTPData = strTPData.substring(0, strTPData.length()-1);
						strArrTBL_EintraegeToolTip[i] = strTPData;
					}

				}/* if(nTPNr != -1) */
				else {
					// Weekday without an assigned TP.
					strArrTBL_EintraegeToolTip[i] = new String(new StringBuffer(res.getString("STR_PNWP_ZUWEISUNG_TP_FEHLT")).append("!").toString());
				}
			}/* for(int i = 0; i < 7; i++) */
		}
		else {
			// No WP shown: null tooltips, so no tooltip appears.
			for(int i = 0; i < 7; i++) {
				strArrTBL_EintraegeToolTip[i] = null;
			}
		}

	}

	/**
	 * The argument only chooses between an empty list (-1) and a list of all TPs; with no TPs at
	 * all it returns and leaves the current table as it is.
	 */
	private void updateWPZuordnungTable(int nEmpty_ap) {
		if(-1 != nEmpty_ap) {
		    if(eacalStore[0].getTPCount() == 0) {
		    	return;
		    }
		    strArr2DataTableZuordnung  = new String[eacalStore[0].getTPCount()][2];
		    for(int i = 0; i < eacalStore[0].ptrTP.length; i++) {
		      // Row i is built from ptrTP[i], which TBL_Zuordnung_mousePressed relies on to turn a
		      // clicked row back into a TP number.
		      strArr2DataTableZuordnung[i][0] = (new StringBuffer("TP")).append(Integer.toString(eacalStore[0].ptrTP[i].nTPPrgNr)).toString();
		      strArr2DataTableZuordnung[i][1] = eacalStore[0].ptrTP[i].strTPPrgName;
			}
		}
		else {
			strArr2DataTableZuordnung  = new String[0][2];
		}

	    scrlPanZuord.getViewport().remove(TBL_Zuordnung);
	    TBL_Zuordnung = new ESO_JTable();
	    TBL_Zuordnung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableZuordnung, strHeaderTableZuordnung, 0, this);
	    TBL_Zuordnung.setModel(myModel);
	    myModel.initFirstColumnSize(TBL_Zuordnung,scrlPanZuord.getWidth(),20);

	    TBL_Zuordnung.addMouseListener(new ALG_Pnl_WP_TBL_Zuordnung_mouseAdapter(this));
	    TBL_Zuordnung.addMouseMotionListener(new ALG_Pnl_WP_TBL_Zuordnung_mouseMotionAdapter(this));
	    for(nIdxCol = 0; nIdxCol < TBL_Zuordnung.getColumnCount(); nIdxCol++) {
	        TableColumn col = TBL_Zuordnung.getColumnModel().getColumn(nIdxCol);
	        col.setCellRenderer(new ESO_Mtr_TableCellRenderer());
	    }

	    scrlPanZuord.getViewport().add(TBL_Zuordnung, null);

	    // Tooltips always cover all TPs, even when the table was built empty.
	    updateWPZuordnungTableToolTips();
	}

	/**
	 * Same text format as the weekday tooltips, one per TP in ptrTP order.
	 */
	private void updateWPZuordnungTableToolTips() {
	     if(eacalStore[0].ptrTP == null) {
	    	 strArrTBL_ZuordnungToolTip = null;
	    	 return;
	     }
	     strArrTBL_ZuordnungToolTip = new String[eacalStore[0].getTPCount()];
		ALG_Dlg_Tools alg_dlg_tools = new ALG_Dlg_Tools();
	     for(int i = 0; i < eacalStore[0].getTPCount(); i++) {
			String strTPData = "";
			strTPData = strTPData.concat("TP");
			strTPData = strTPData.concat(Integer.toString(eacalStore[0].ptrTP[i].nTPPrgNr));
			strTPData = strTPData.concat(" ");
			strTPData = strTPData.concat("(");
			strTPData = strTPData.concat(eacalStore[0].ptrTP[i].strTPPrgName);
			strTPData = strTPData.concat(")");
			strTPData = strTPData.concat(" ");
			strTPData = strTPData.concat(":");
			if(eacalStore[0].ptrTP[i].ptrTPElement != null) {
				for(int k = 0; k < eacalStore[0].ptrTP[i].ptrTPElement.length; k++) {
					strTPData = strTPData.concat("  ");
					strTPData = strTPData.concat(alg_dlg_tools.convertAlgTime2String(eacalStore[0].ptrTP[i].ptrTPElement[k].nHour, eacalStore[0].ptrTP[i].ptrTPElement[k].nMinute));
					strTPData = strTPData.concat(" ");
					if(-1 != eacalStore[0].ptrTP[i].ptrTPElement[k].nAction) {
						strTPData = strTPData.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalStore[0].ptrTP[i].ptrTPElement[k].nAction]);
					}
					else {
						strTPData = strTPData.concat(res.getString("STR_PNWP_FEHLER"));
					}
					strTPData = strTPData.concat(",");
				}
			}
			else {
				strTPData = strTPData.concat(new String(new StringBuffer(res.getString("STR_PNWP_KEINE_ANG_VORHANDEN")).append(". ").append(res.getString("STR_PNWP_BITTE_BEARBEITEN")).append("!").toString()));
				strTPData = strTPData.concat(",");
			}
				
			// Drop the trailing comma
			strTPData = strTPData.substring(0, strTPData.length()-1);
			strArrTBL_ZuordnungToolTip[i] = strTPData;
		}

	}

	/**
	 * setPUBLBLState()
	 *
	 * @param nStateNr
	 */
	private void setPUBLBLState(int nStateNr) {
		
		//Setzt Enabled_Zustaende aller Components gemaess der DialogSituation
		switch(nStateNr) {
			// Initial state: every control off, including apply and reject.
			case 0:
				butWpNew.setEnabled(false);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(false);
				bTBL_WPKlickEnable = false;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				bTBL_EintraegeKlickEnable = false;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(false);
		        butApply.setEnabled(false);
		        butReject.setEnabled(false);
				break;

			// Store without WPs: only the New WP button is active.
			case 1:
		        butWpNew.setEnabled(true);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(false);
				bTBL_WPKlickEnable = false;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				bTBL_EintraegeKlickEnable = false;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(false);
		        butApply.setEnabled(false);
		        butReject.setEnabled(false);
				break;

			// WPs exist but none is chosen: the list is clickable, apply and reject are off.
			case 2:
		        butWpNew.setEnabled(true);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(true);
				bTBL_WPKlickEnable = true;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				bTBL_EintraegeKlickEnable = false;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(false);
		        butApply.setEnabled(false);
		        butReject.setEnabled(false);
				break;

			// States 3, 4, 6, 7 and 8 leave apply and reject as they were; states 9, 10 and 12 set
			// just those two.
			case 3:
		        butWpNew.setEnabled(true);
				butWpDel.setEnabled(true);
				TBL_WP.setEnabled(true);
				bTBL_WPKlickEnable = true;
				butBearbNew.setEnabled(true);
				TBL_Eintraege.setEnabled(true);
				bTBL_EintraegeKlickEnable = true;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(false);
				break;

			// A weekday is chosen: assignment table and day field on, New entry off.
			case 4:
		        butWpNew.setEnabled(true);
				butWpDel.setEnabled(true);
				TBL_WP.setEnabled(true);
				bTBL_WPKlickEnable = true;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(true);
				bTBL_EintraegeKlickEnable = true;
				TBL_Zuordnung.setEnabled(true);
				TF_Tag.setEnabled(true);
				break;

			// Only assignment, apply and reject active, with focus on apply.
			case 5:
				butWpNew.setEnabled(false);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(false);
				bTBL_WPKlickEnable = false;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				bTBL_EintraegeKlickEnable = false;
				TBL_Zuordnung.setEnabled(true);
				TF_Tag.setEnabled(true);
		        butApply.setEnabled(true);
		        butApply.requestFocus();
		        butReject.setEnabled(true);
				break;

			// Only the day field enabled.
			case 6:
				butWpNew.setEnabled(false);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(false);
				bTBL_WPKlickEnable = false;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(false);
				bTBL_EintraegeKlickEnable = false;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(true);
				break;

			// Selected WP already has entries: like state 3 but without New entry.
			case 7:
		        butWpNew.setEnabled(true);
				butWpDel.setEnabled(true);
				TBL_WP.setEnabled(true);
				bTBL_WPKlickEnable = true;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(true);
				bTBL_EintraegeKlickEnable = true;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(false);
				break;

			// Only the entry table active; set while a new entry element is being created.
			case 8:
				butWpNew.setEnabled(false);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(false);
				bTBL_WPKlickEnable = false;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(true);
				bTBL_EintraegeKlickEnable = true;
				TBL_Zuordnung.setEnabled(false);
				TF_Tag.setEnabled(false);
				break;
			case 9:
			    butApply.setEnabled(false);	
		        butReject.setEnabled(true);
				break;
			case 10:
			    butApply.setEnabled(true);	
		        butReject.setEnabled(true);
				break;
			// Assignment under way: WP list locked, entry and assignment tables on, apply off
			// until all weekdays are set.
			case 11:
				butWpNew.setEnabled(false);
				butWpDel.setEnabled(false);
				TBL_WP.setEnabled(false);
				bTBL_WPKlickEnable = false;
				butBearbNew.setEnabled(false);
				TBL_Eintraege.setEnabled(true);
				bTBL_EintraegeKlickEnable = true;
				TBL_Zuordnung.setEnabled(true);
				TF_Tag.setEnabled(true);
		        butApply.setEnabled(false);
		        butReject.setEnabled(true);
				break;
			case 12:
			    butApply.setEnabled(true);	
		        butReject.setEnabled(true);
				break;
			default:
			    break;

		}	/*switch(nStateNr)*/
	}

	/**
	 * valChanged()
	 *
	 * Takes over edited week program names from the table into the store.
	 */
	public void valChanged() {
		// Copies the edited names from the WP table into the store; acts only when the WP table
		// was clicked since the last call.
		String strOldName = null;
		String strNewName = null;
		switch(nTableChoosed) {
			case 1:
				int i;
				try {
					for(i = 0; i < eacalStore[0].getWPCount(); i++) {
						// The old name must be read before setWPName overwrites it, or the
						// comparison below could never find a change.
						strOldName = eacalStore[0].getWPName(eacalStore[0].getWPNr(i));
						strNewName = (String)TBL_WP.getValueAt(i, 1);
						eacalStore[0].setWPName(eacalStore[0].getWPNr(i), strNewName);
						// Any difference counts, including null on one side: old "Winter" and new
						// "Winter2", or old null and new "", both fire the editing event and
						// enable apply.
						if(strOldName != null && strNewName != null) {
							if(!strOldName.equals(strNewName)) {
								firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
								setPUBLBLState(12);
							}
						}
						else if(strOldName == null && strNewName != null || strOldName != null && strNewName == null) {
								firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
								setPUBLBLState(12);
						}
					}
				}
				catch(EACAL_Exception eacal_ex) {
					eacal_ex.printStackTrace();
				}
		    	// The list is rebuilt from the store so it shows the names as stored.
		    	updateWPTable();
				break;

			default:
				break;
		}	/*switch(nTableChoosed)*/
		// Reset so later edits are only taken over after another click in the WP list.
		nTableChoosed = 0;
	}

	/**
	 * Creates the entry element of the selected WP, then opens the first weekday for assignment.
	 */
	void butBearbNew_actionPerformed(ActionEvent e) {
		// State 8 locks the WP list during creation and sets bTBL_EintraegeKlickEnable, so the
		// block below runs.
		setPUBLBLState(8);
		try {
			eacalStore[0].createNewWPElement(eacalStore[0].getWPNr(TBLIndexWPSelected));
		}
		catch(EACAL_Exception eacal_ex) {
			eacal_ex.printStackTrace();
		}

		updateWPEintraegeTable(TBLIndexWPSelected);
		if(bTBL_EintraegeKlickEnable == true) {
	  		// Row 0 selects the first weekday.
	  		nEintrSelRowNr = 0;
	  		TBLIndexWPEintraegeSelected = nEintrSelRowNr;
			setPUBLBLState(4);
		    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
		    setPUBLBLState(9);

		}
	    // Shows the first weekday and the TP list, or the notice when there are no TPs.
	    PUB_Eintr_Bearbeiten_manuell();
	}

	/**
	 * Assigns the clicked TP to the selected weekday of the selected WP, then enables apply only
	 * if all seven weekdays have a TP.
	 */
	void TBL_Zuordnung_mousePressed(MouseEvent e) {
		int nRowNr;
		boolean bAll7DaysSet = false;

		if(!TBL_Zuordnung.isEnabled()) {
			return;
		}
		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
		bEingabeZuordnungChanged = true;
		setPUBLBLState(11);
		Point pt = e.getPoint();
		nRowNr = TBL_Zuordnung.rowAtPoint(pt);
		// The clicked row indexes ptrTP directly, as the table was built in that order; the store
		// is given the TP's program number, not the row.
		nZuordnungChoosenTP = eacalStore[0].ptrTP[nRowNr].nTPPrgNr;
		try {
			eacalStore[0].setWPElementContens(eacalStore[0].getWPNr(TBLIndexWPSelected), nEintrSelRowNr, nZuordnungChoosenTP);
		}
		catch(EACAL_Exception eacal_ex) {
			eacal_ex.printStackTrace();
		}

		updateWPEintraegeTable(TBLIndexWPSelected);
		// Apply is only allowed once every weekday has a day program
		bAll7DaysSet = true;
		// Example: after only the first weekday is set, six slots are still -1, so state 9 keeps
		// apply off.
		for(int i = 0; i < 7; i++) {
			if(-1 == eacalStore[0].ptrWP[TBLIndexWPSelected].ptrWPElement.nTPNr[i]) {
				bAll7DaysSet = false;
				break;
			}
		}
		if(bAll7DaysSet) {
			setPUBLBLState(10);
		}
		else {
			setPUBLBLState(9);
		}
	}

	/**
	 * Picks a weekday row and opens it for assignment; rowAtPoint gives -1 below the last row,
	 * which leaves the state unchanged.
	 */
	void TBL_Eintraege_mousePressed(MouseEvent e) {

		if(bTBL_EintraegeKlickEnable == true) {
			Point pt = e.getPoint();
			nEintrSelRowNr = TBL_Eintraege.rowAtPoint(pt);
			TBLIndexWPEintraegeSelected = nEintrSelRowNr;
			if(-1 != nEintrSelRowNr) {
				setPUBLBLState(4);
			}
			PUB_Eintr_Bearbeiten_manuell();
		}
	}

	/**
	 * The row under the pointer is also the ptrTP index, so it selects that TP's tooltip.
	 */
	void TBL_Zuordnung_mouseMoved(MouseEvent e) {
		Point pt = e.getPoint();
		int nRowNr = TBL_Zuordnung.rowAtPoint(pt);
		TBL_Zuordnung.setToolTipText(strArrTBL_ZuordnungToolTip[nRowNr]);
	}
	
	/**
	 * this_ancestorRemoved()
	 *
	 * @param event
	 */
	void this_ancestorRemoved(AncestorEvent event){
		// Ends a pending name edit before the panel goes away.
		if(cellEditor != null) {
			cellEditor.stopCellEditing();
		}
		String strError;
		// Without a store there is nothing to check.
		if(eacalStore[0] == null) {
			return;
		}
		// Same check as apply; on error the message and the error event follow, but the panel is
		// not reset.
		strError = EACAL_Check.checkStore(eacalStore[0], 2, res_eacal);
		if(strError != null) {
			ESO_Dlg_ErrorMsg.showError(this, strError, new StringBuffer(res.getString("STR_PNWP_FEHLER_IM_WP")).append("!").toString());				
			firePropertyChange("ALG_Pnl_WP->ERROR", null , null);
		}
		
		// With neither TPs nor WPs left, ptrJP in the store is cleared as well.
		if(eacalStore[0].ptrTP == null && eacalStore[0].ptrWP == null) {
			eacalStore[0].ptrJP = null;
		}
	}
	
	/**
	 * Shows the help topic of this panel, but only when the context has a help dialog.
	 */
	void PUB_Hilfe_actionPerformed(ActionEvent e) {
            if(algKtxt.emuDlgHelp != null) {
              algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_WP");
            }
	}

	/**
	 * The field is placed in a table only through cellEditor, so cellEditor exists when this runs;
	 * losing focus commits the typed name.
	 */
	void jTextTableWP_focusLost(FocusEvent e) {
		cellEditor.stopCellEditing();
	}

	/**
	 * butApply_keyReleased(KeyEvent e)
	 *
	 * @param e
	 */
	void butApply_keyReleased(KeyEvent e) {
		// Enter triggers apply; butApply_actionPerformed does not read its event, so null is
		// passed.
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			butApply_actionPerformed(null);
		}
	}
}
