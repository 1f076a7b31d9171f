/*
 * Builds a Swing panel that edits the VT list held in the first store of the given array. It shows
 * three columns: a VT table, a table with the selected VT's single element, and a TP selection
 * table, plus a switch-date field and help, reject and apply buttons. Table clicks and key
 * releases in the date field set shared selection indices and change flags, and setPUBandTBLState
 * switches buttons, tables and click flags together as one numbered state. Apply writes the chosen
 * date and TP into the store, takes a fresh clone of the VT array and runs the store check, while
 * reject writes the last clone back. Showing the panel takes the first clone and resets through
 * setDefault; removing it stops cell editing and checks the store.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Exception;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eacal.EACAL_VT;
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
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
 * The three table models built here receive this panel as their last constructor argument, and
 * valChanged is the public method this class supplies for edited cell values.
 */
public class ALG_Pnl_VT extends ESO_JPanel implements ALG_Dlg_TablModel_Intrfce    {
	/**
	 * res is read from algKtxt.res_na in jbInit and again on every ancestorAdded, so text lookups
	 * follow the context's current bundle; res_eacal is loaded by path and only passed to
	 * EACAL_Check.checkStore.
	 */
	ResourceBundle 						res;
	ResourceBundle 						res_eacal;  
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
  private ESO_JPanel pnlVt = null;
  private ESO_JPanel pnlEintr = null;
  private ESO_JPanel pnlBearb = null;
  private ESO_JPanel pnlSchaltdatum = null;
  private ESO_JPanel pnlTblAuswahl = null;
  private ESO_JPanel pnlVtBut = null;
  private ESO_JPanel pnlHelp = null;
  private ESO_JPanel pnlReject = null;
  private ESO_JPanel pnlApply = null;
  private JButton butHelp = null;
  private JButton butReject = null;
  private JButton butApply = null;
  private ESO_JPanel pnlTblEintr = null;
  private ESO_JPanel pnlBearbNewDel = null;
  private JButton butVtNew = null;
  private JButton butVtDel = null;
  private ESO_JPanel pnlTblVt = null;
  private JTextField txtfldSchaltDate = null;
  private JLabel lblSchaltDate = null;
  private JScrollPane scrlPanVt = null;
  private JScrollPane scrlPanEintr = null;
  private JScrollPane scrlPanAuswahl = null;
  private ESO_JTable TBL_VT = null;
  private ESO_JTable TBL_Eintraege = null;
  private ESO_JTable TBL_Auswahl = null;
	  
  ALG_Dlg_Tools					algDlgTools;
  /**
   * Only element 0 of this array is read or written anywhere in the class.
   */
  EACAL_Store						eacalStore[];
	/**
	 * The data and header arrays are rebuilt by the update methods each time a table is replaced;
	 * row i of the VT and TP data corresponds to ptrVT[i] and ptrTP[i].
	 */
	String[][]					    strArr2DataTableVT;
	String[]						    strHeaderTableVT;  
	String[][]					    strArr2DataTableEintraege;
	String[]						    strHeaderTableEintraege;  
  String[][]					    strArr2DataTableAuswahl;
  String[]						    strHeaderTableAuswahl;
  /**
   * Tooltip arrays are indexed by table row; the entry array has one slot, and the TP array has
   * one slot per TP or is null when the store has no TP array.
   */
  String[]                strArrTBL_EintraegeToolTip;
  String[]                strArrTBL_AuswahlToolTip;  
  /**
   * -1 means nothing selected. nIndexSelectedVT_gl is both a row of TBL_VT and an index into
   * ptrVT, since updateVTTable builds rows in ptrVT order.
   */
  int								      nIndexSelectedVT_gl, nIndexSelectedEintrag_gl, nIndexSelectedTP_gl;
  /**
   * Day, month and TP number chosen by the user, kept between the clicks or keys that set them and
   * the apply that writes them; -1 when unset.
   */
  int                     nChoosenDay_gl, nChoosenMonth_gl, nChoosenTPNr_gl;
  /**
   * Mirrors of the tables' enabled state kept by setPUBandTBLState; the mouse handlers test these
   * flags first and ignore the click while they are false.
   */
  boolean							    bTBL_VT_KlickEnable, bTBL_Eintraege_KlickEnable, bTBL_Auswahl_KlickEnable;
  /**
   * Set to 1 by a click on TBL_VT and back to 0 by valChanged or setDefault; valChanged acts only
   * on 1.
   */
  int                     nTableChoosed; 
  /**
   * Set by a valid date key release and by a TP click; apply consumes and clears them.
   */
  boolean                 bEingabeSchaltDatumChanged, bAuswahlTPChanged;
  ALG_MainKtxt            algKtxt;

  /**
   * Created once in updateVTTable and reattached to each rebuilt VT table, so the focus listener
   * added to jTextTableVT in jbInit keeps working after rebuilds.
   */
  TableCellEditor cellEditor = null;
	
	JTextField jTextTableVT;

  /**
   * Loop counter shared by the three table update methods as a field, not a local.
   */
  private int nIdxCol;
  /**
   * Snapshot of the VT array taken on show, after reject and after apply; reject writes it back
   * into the store.
   */
  private EACAL_VT[] eacalVtArr_Clone = null;
	
  /**
   * algKtxt must be assigned before jbInit runs, since jbInit reads algKtxt.res_na. An exception
   * from jbInit is only printed, which leaves the panel partly built.
   */
  public ALG_Pnl_VT(EACAL_Store[] acal1_Storage_ap, ALG_MainKtxt algKtxt_ap)   {
    super();
		try {
      // Übernahme
			eacalStore = acal1_Storage_ap;
      algKtxt = algKtxt_ap;
// Initialisiere Komponenten      		
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Layout is a 1x3 grid of the VT, entries and edit columns in the centre and a 1x3 grid of help,
   * reject and apply in the south. The tables created here are placeholders that the update
   * methods later remove and replace.
   */
  private void jbInit() throws Exception  {
    res = algKtxt.res_na;
    res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");    

		jTextTableVT = new JTextField();
		
//  Spalte 1	- Tabelle Vorrangstage
		TBL_VT = new ESO_JTable();
    TBL_VT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		strHeaderTableVT = new String[2];
		strHeaderTableVT[0] = res.getString("STR_PNVT_NR");
		strHeaderTableVT[1] = res.getString("STR_PNVT_NAME");
		
//  Spalte 2	- Tabelle Eintraege
		TBL_Eintraege = new ESO_JTable(); 
    TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		strHeaderTableEintraege = new String[2];
		strHeaderTableEintraege[0] = res.getString("STR_PNVT_DATUM");
		strHeaderTableEintraege[1] = res.getString("STR_PNVT_TAGESPRG");

//  Spalte 3	- Tabelle Auswahl
		TBL_Auswahl = new ESO_JTable();
    TBL_Auswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		strHeaderTableAuswahl = new String[2];
		strHeaderTableAuswahl[0] = res.getString("STR_PNVT_TP");
		strHeaderTableAuswahl[1] = res.getString("STR_PNVT_NAME");

//	Klick auf Tabelle: Daten noch nicht geladen
    nIndexSelectedVT_gl       = -1;
    nIndexSelectedEintrag_gl  = -1;
    nIndexSelectedTP_gl       = -1;
	nChoosenDay_gl			  = -1;
	nChoosenMonth_gl		  = -1;
    nChoosenTPNr_gl			  = -1;
    bTBL_VT_KlickEnable 			= false;
    bTBL_Eintraege_KlickEnable 		= false;
    bTBL_Auswahl_KlickEnable 		= false;
    nTableChoosed             		= 0;
		algDlgTools											= new ALG_Dlg_Tools();
    bEingabeSchaltDatumChanged      = false;
    bAuswahlTPChanged               = false;
    // titledBorder2's title gets the clicked VT number appended in TBL_VT_mousePressed and is
    // reset to the plain text by delete and setDefault.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNVT_VORRANGSTAGE"));
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNVT_EINTRAEGE_IM_VT"));
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNVT_BEARBEITEN"));
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNVT_SCHALTDATUM"));
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("STR_PNVT_AUSWAHL_TP"));
    scrlPanVt = new JScrollPane();
    scrlPanVt.getViewport().add(TBL_VT, null);
    pnlTblVt = new ESO_JPanel();
    pnlTblVt.setLayout(new BorderLayout());
    pnlTblVt.add(scrlPanVt, BorderLayout.CENTER);
    butVtNew = new JButton();
    butVtNew.setToolTipText(res.getString("STR_PNVT_TTT_NEUEN_VT_ERSTELLEN"));
    butVtNew.setText(ESO_Ui_Controller.getStrButNew());
    butVtNew.addActionListener(new ALG_Pnl_VT_PUB_VT_Neu_actionAdapter(this));
    butVtDel = new JButton();
    butVtDel.setToolTipText(res.getString("STR_PNVT_TTT_MARK_VT_ENTFERNEN"));
    butVtDel.setText(ESO_Ui_Controller.getStrButDel());
    butVtDel.addActionListener(new ALG_Pnl_VT_PUB_VT_Entfernen_actionAdapter(this));
    gridLayout3 = new GridLayout();
    gridLayout3.setRows(2);
    gridLayout3.setColumns(1);
    pnlVtBut = new ESO_JPanel();
    pnlVtBut.setLayout(gridLayout3);
    pnlVtBut.add(butVtNew, null);
    pnlVtBut.add(butVtDel, null);
    pnlVt = new ESO_JPanel();
    pnlVt.setBorder(titledBorder1);
    pnlVt.setLayout(new BorderLayout());
    pnlVt.add(pnlTblVt, BorderLayout.CENTER);
    pnlVt.add(pnlVtBut, BorderLayout.SOUTH);
    scrlPanEintr = new JScrollPane();
    scrlPanEintr.getViewport().add(TBL_Eintraege, null);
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
    txtfldSchaltDate = new JTextField();
    // The field uses the DD-MM layout that the key handler and apply parse by position: two
    // digits, a dash at index 2, the month from index 3.
    txtfldSchaltDate.setText("01-01");
    txtfldSchaltDate.setSelectionEnd(2);
    txtfldSchaltDate.setHorizontalAlignment(SwingConstants.CENTER);
    txtfldSchaltDate.addKeyListener(new ALG_Pnl_VT_TF_SchaltDatum_keyAdapter(this));
    txtfldSchaltDate.setPreferredSize(new Dimension(100, 27));
    lblSchaltDate = new JLabel();
    lblSchaltDate.setText(res.getString("STR_PNVT_TT_MM"));
    pnlSchaltdatum = new ESO_JPanel();
    pnlSchaltdatum.setBorder(titledBorder4);
    pnlSchaltdatum.add(txtfldSchaltDate, null);
    pnlSchaltdatum.add(lblSchaltDate, null);
    scrlPanAuswahl = new JScrollPane();
    scrlPanAuswahl.getViewport().add(TBL_Auswahl, null);
    pnlTblAuswahl = new ESO_JPanel();
    pnlTblAuswahl.setBorder(titledBorder5);
    pnlTblAuswahl.setLayout(new BorderLayout());
    pnlTblAuswahl.add(scrlPanAuswahl, BorderLayout.CENTER);
    pnlBearb = new ESO_JPanel();
    pnlBearb.setBorder(titledBorder3);
    pnlBearb.setLayout(new BorderLayout());
    pnlBearb.add(pnlSchaltdatum, BorderLayout.NORTH);
    pnlBearb.add(pnlTblAuswahl, BorderLayout.CENTER);
    gridLayout1 = new GridLayout();
    gridLayout1.setRows(1);
    gridLayout1.setColumns(3);
    pnlCenter = new ESO_JPanel();
    pnlCenter.setLayout(gridLayout1);
    pnlCenter.add(pnlVt, null);
    pnlCenter.add(pnlEintr, null);
    pnlCenter.add(pnlBearb, null);
    butHelp = new JButton();
    butHelp.addActionListener(new ALG_Pnl_VT_PUB_Help_actionAdapter(this));
    butHelp.setText(ESO_Ui_Controller.getStrButHelp());
    butHelp.setToolTipText(res.getString("STR_PNVT_TTT_HILFE"));
    pnlHelp = new ESO_JPanel();
    pnlHelp.add(butHelp, null);
    butReject = new JButton();
    butReject.addActionListener(new ALG_Pnl_VT_PUB_Verwerfen_actionAdapter(this));
    butReject.setText(ESO_Ui_Controller.getStrButReject());
    butReject.setToolTipText(res.getString("STR_PNVT_TTT_VERWERFEN"));
    pnlReject = new ESO_JPanel();
    pnlReject.add(butReject, null);
    butApply = new JButton();
    // Apply can be triggered by the action listener or by releasing Enter while the button has
    // focus; both end in PUB_Uebernehmen_actionPerformed.
    butApply.addKeyListener(new ALG_Pnl_VT_PUB_Uebernehmen_keyAdapter(this));
    butApply.addActionListener(new ALG_Pnl_VT_PUB_Uebernehmen_actionAdapter(this));
    butApply.setText(ESO_Ui_Controller.getStrButApply());
    butApply.setToolTipText(res.getString("STR_PNVT_TTT_UEBERNEHMEN"));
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
    this.setToolTipText(res.getString("STR_PNVT_TTT_NICHT_JAHRESG_VT"));
    // The ancestor listener drives the reset and snapshot when the panel is shown and the store
    // check when it is removed.
    this.addAncestorListener(new ALG_Pnl_VT_this_ancestorAdapter(this));

    // Ending an in-place name edit on focus loss commits the typed name through the shared cell
    // editor.
    jTextTableVT.addFocusListener(new ALG_Pnl_VT_jTextTableVT_focusAdapter(this));
  
    // hotKeyF1
    super.setKeyBinding("F1", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
          if (algKtxt.emuDlgHelp!= null)
          	algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_VT");
      }
    });
  }

  /**
   * Sets a whole UI state by number. Cases 0 to 8 set the VT and entry buttons, the three tables
   * with their click flags and the date field; cases 3, 4 and 5 leave apply and reject as they
   * were. Cases 9 to 11 change only apply and reject, and a number outside 0..11 changes nothing.
   * Example: 6 after a TP click leaves only the TP table, the date field, apply and reject
   * enabled.
   */
  protected void setPUBandTBLState(int nStateNr)   {
    switch (nStateNr)   {
//	kein zugriff
      case 0  : 
			        butVtNew.setEnabled(false);
			        butVtDel.setEnabled(false);
			        TBL_VT.setEnabled(false);
              bTBL_VT_KlickEnable = false;
			        TBL_Eintraege.setEnabled(false);
              bTBL_Eintraege_KlickEnable = false;
			        TBL_Auswahl.setEnabled(false);
              bTBL_Auswahl_KlickEnable = false;
                txtfldSchaltDate.setEnabled(false);
              butApply.setEnabled(false);
              butReject.setEnabled(false);
              break; 
//	keine vt 
      case 1  : 
			        butVtNew.setEnabled(true);
			        butVtDel.setEnabled(false);
			        TBL_VT.setEnabled(true);
              bTBL_VT_KlickEnable = true;
			        TBL_Eintraege.setEnabled(false);
              bTBL_Eintraege_KlickEnable = false;
			        TBL_Auswahl.setEnabled(false);
              bTBL_Auswahl_KlickEnable = false;
              txtfldSchaltDate.setEnabled(false);
              butApply.setEnabled(false);
              butReject.setEnabled(false);
              break; 
//	vts vorhanden, keine ausgewählt 
      case 2  : 
			        butVtNew.setEnabled(true);
			        butVtDel.setEnabled(false);
			        TBL_VT.setEnabled(true);
              bTBL_VT_KlickEnable = true;
			        TBL_Eintraege.setEnabled(false);
              bTBL_Eintraege_KlickEnable = false;
			        TBL_Auswahl.setEnabled(false);
              bTBL_Auswahl_KlickEnable = false;
              txtfldSchaltDate.setEnabled(false);
              butApply.setEnabled(false);
              butReject.setEnabled(false);
              break; 
//	vt ausgewählt, ohne elemente 
      case 3  : 
			        butVtNew.setEnabled(true);
			        butVtDel.setEnabled(true);
			        TBL_VT.setEnabled(true);
              bTBL_VT_KlickEnable = true;
			        TBL_Eintraege.setEnabled(true);
              bTBL_Eintraege_KlickEnable = true;
			        TBL_Auswahl.setEnabled(false);
              bTBL_Auswahl_KlickEnable = false;
              txtfldSchaltDate.setEnabled(false);
              break; 
//	alles anwählbar
      case 4  : 
			        butVtNew.setEnabled(true);
			        butVtDel.setEnabled(true);
			        TBL_VT.setEnabled(true);
              bTBL_VT_KlickEnable = true;
			        TBL_Eintraege.setEnabled(true);
              bTBL_Eintraege_KlickEnable = true;
			        TBL_Auswahl.setEnabled(false);
              bTBL_Auswahl_KlickEnable = false;
              txtfldSchaltDate.setEnabled(false);
              break; 
//	neues vt/element bereit, zum bearbeiten
      case 5  : 
			        butVtNew.setEnabled(true);
			        butVtDel.setEnabled(true);
			        TBL_VT.setEnabled(true);
              bTBL_VT_KlickEnable = true;
			        TBL_Eintraege.setEnabled(true);
              bTBL_Eintraege_KlickEnable = true;
			        TBL_Auswahl.setEnabled(true);
              bTBL_Auswahl_KlickEnable = true;
              txtfldSchaltDate.setEnabled(true);
              break; 
//	eine TP in der auswahltabelle markiert
      case 6  : 
			        butVtNew.setEnabled(false);
			        butVtDel.setEnabled(false);
			        TBL_VT.setEnabled(false);
              bTBL_VT_KlickEnable = false;
			        TBL_Eintraege.setEnabled(false);
              bTBL_Eintraege_KlickEnable = false;
			        TBL_Auswahl.setEnabled(true);
              bTBL_Auswahl_KlickEnable = true;
              txtfldSchaltDate.setEnabled(true);
              butApply.setEnabled(true);
              butReject.setEnabled(true);
              break; 
//	ungültiges Schaltdatum
      case 7  : 
			        butVtNew.setEnabled(false);
			        butVtDel.setEnabled(false);
			        TBL_VT.setEnabled(false);
              bTBL_VT_KlickEnable = false;
			        TBL_Eintraege.setEnabled(false);
              bTBL_Eintraege_KlickEnable = false;
			        TBL_Auswahl.setEnabled(false);
              bTBL_Auswahl_KlickEnable = false;
              txtfldSchaltDate.setEnabled(true);
              butApply.setEnabled(false);
              butReject.setEnabled(true);
              break; 
//	bearbeiten eines elements
      case 8  : 
			        butVtNew.setEnabled(false);
			        butVtDel.setEnabled(false);
			        TBL_VT.setEnabled(false);
              bTBL_VT_KlickEnable = false;
			        TBL_Eintraege.setEnabled(false);
              bTBL_Eintraege_KlickEnable = false;
			        TBL_Auswahl.setEnabled(true);
              bTBL_Auswahl_KlickEnable = true;
              txtfldSchaltDate.setEnabled(true);
              butApply.setEnabled(false);
              butReject.setEnabled(true);
              break;
//		Verwerfen Button freigeben, Uebernehmen Button sperren
		  case 9	: butApply.setEnabled(false);
							  butReject.setEnabled(true);
                break;
      // States 10 and 11 both enable apply and reject; 10 follows a delete and 11 a changed VT
      // name.
      case 10	: butApply.setEnabled(true);
                butReject.setEnabled(true);
                break;
//		Verwerfen, Uebernehmen Button freigeben
		  case 11	: butApply.setEnabled(true);
							  butReject.setEnabled(true);
                break;
    }
  }

  /**
   * Rebuilds TBL_VT from the store. Each row is "VT" plus nVTPrgNr and the name, so a VT numbered
   * 3 and named "A" gives {"VT3", "A"}. TBL_VT_mousePressed strips the two-letter prefix to get
   * the number back, so the prefix length must stay two.
   */
  protected void updateVTTable()   {
    scrlPanVt.getViewport().remove(TBL_VT);
    // Row count comes from getVTCount while the loop reads ptrVT, so both must agree.
    strArr2DataTableVT = new String[eacalStore[0].getVTCount()][2];

    for (int i=0; i<eacalStore[0].getVTCount();i++)   {
      strArr2DataTableVT[i][0] = new StringBuffer("VT").append(Integer.toString(eacalStore[0].ptrVT[i].nVTPrgNr)).toString();
      strArr2DataTableVT[i][1] = eacalStore[0].ptrVT[i].strVTPrgName;
    }

    // A new table replaces the old one, so the listener, editor and renderers are attached again
    // below; the old table's selection is lost.
    TBL_VT = new ESO_JTable();
    TBL_VT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableVT, strHeaderTableVT, 2, this);

    TBL_VT.setModel(myModel);
    myModel.initFirstColumnSize(TBL_VT, scrlPanVt.getWidth(), 20);
    TBL_VT.addMouseListener(new ALG_Pnl_VT_TBL_VT_mouseAdapter(this));
        
		if (null == cellEditor)
			cellEditor = new DefaultCellEditor(jTextTableVT);
    // Only column 1, the name, gets the text editor; the number column has none set here.
    TableColumnModel columnModel = TBL_VT.getColumnModel();
    TableColumn column = columnModel.getColumn(1);
    column.setCellEditor(cellEditor);
		((DefaultCellEditor)cellEditor).setClickCountToStart(1);
		
		TableCellRenderer tableCellRenderer;
		// Each column gets its own new renderer instance.
		for (nIdxCol=0; nIdxCol<TBL_VT.getColumnCount(); nIdxCol++)	{	
				column = TBL_VT.getColumnModel().getColumn(nIdxCol);			
				tableCellRenderer = new ESO_Mtr_TableCellRenderer();
				column.setCellRenderer(tableCellRenderer);
		}
			
		scrlPanVt.getViewport().add(TBL_VT, null);
 }
  
  /**
   * Fills the entries table with at most one row. -1 gives an empty table; otherwise the VT's
   * element gives a row, empty if its nTPNr is -1, else the date text and "TP" plus nTPNr, e.g.
   * day 5, month 3, TP 2 gives convertAlgDate2String(5, 3) and "TP2". TBL_VT_mousePressed passes
   * -1 when the VT has no element, since this branch reads ptrVTElement fields.
   */
  protected void updateVTEintraegeTable (int nVTIndex_ap)  {
    if (-1 != nVTIndex_ap)  {
			strArr2DataTableEintraege = new String[1][2];
			if (-1 == (eacalStore[0].ptrVT[nVTIndex_ap].ptrVTElement).nTPNr)	{
				strArr2DataTableEintraege[0][0] = new String ("");
				strArr2DataTableEintraege[0][1] = new String ("");
			}
			else	{
				strArr2DataTableEintraege[0][0] = algDlgTools.convertAlgDate2String((eacalStore[0].ptrVT[nVTIndex_ap].ptrVTElement).nDay, (eacalStore[0].ptrVT[nVTIndex_ap].ptrVTElement).nMonth);
				strArr2DataTableEintraege[0][1] = new StringBuffer("TP").append(Integer.toString((eacalStore[0].ptrVT[nVTIndex_ap].ptrVTElement).nTPNr)).toString();
			}
	    }
	  else 
		  strArr2DataTableEintraege = new String[0][2];
    scrlPanEintr.getViewport().remove(TBL_Eintraege);
    TBL_Eintraege = new ESO_JTable();
    TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Third model argument is 0 here as for the TP table, where the VT table passes 2.
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableEintraege, strHeaderTableEintraege, 0, this);
    TBL_Eintraege.setModel(myModel);
    myModel.initFirstColumnSize(TBL_Eintraege, scrlPanEintr.getWidth(), 20);

		TableCellRenderer tableCellRenderer;
		for (nIdxCol=0; nIdxCol<TBL_Eintraege.getColumnCount(); nIdxCol++)	{	
				TableColumn column = TBL_Eintraege.getColumnModel().getColumn(nIdxCol);			
				tableCellRenderer = new ESO_Mtr_TableCellRenderer();
				column.setCellRenderer(tableCellRenderer);
		}

    scrlPanEintr.getViewport().add(TBL_Eintraege, null);
    // Listeners go on the new table object; the hover listener reads strArrTBL_EintraegeToolTip,
    // which is rebuilt by the call that follows.
    TBL_Eintraege.addMouseListener(new ALG_Pnl_VT_TBL_Eintraege_mouseAdapter(this));
		TBL_Eintraege.addMouseMotionListener(new ALG_Pnl_VT_TBL_Eintraege_mouseMotionAdapter(this));
    updateVTEintraegeTableToolTips(nVTIndex_ap);
  }
  
  /**
   * Builds the tooltip for the single entry row. -1 gives a null tooltip, a missing TP number
   * gives a "TP missing" text, and an unknown TP number gives an error text plus an error dialog.
   * Otherwise the text is "TP<nr> (<name>) :" followed by each element as two spaces, time, space,
   * action name and a comma, with the last comma cut off.
   */
  protected void updateVTEintraegeTableToolTips(int nVTIndex_ap)  {
    boolean                 bError;
	String 					strTPData;
    int                     nTPNr, nFoundTPArrIndex;
    ALG_Dlg_Tools           alg_dlg_tools;

    bError = false;
    strArrTBL_EintraegeToolTip = new String[1];
	nFoundTPArrIndex = -1;
    alg_dlg_tools = new ALG_Dlg_Tools();
    if (-1 != nVTIndex_ap)  {
      bError = false;
      strTPData = "";
			nTPNr = eacalStore[0].ptrVT[nVTIndex_ap].ptrVTElement.nTPNr;
			if (-1 != nTPNr)	{
				// suchen der TP
				try	{
					// getTPIndex turns the TP number stored in the element into an index into
					// ptrTP; it throws when no TP has that number.
					nFoundTPArrIndex = eacalStore[0].getTPIndex(nTPNr);
				}
				catch (EACAL_Exception acal_ex)   {
					bError = true;
					strTPData = strTPData.concat(new StringBuffer(res.getString("STR_PNVT_FEHLER")).append("! ").append(res.getString("STR_PNVT_TAGESPROGRAMM")).append(" ").append(res.getString("STR_PNVT_TP")).append(" ").append(nTPNr).append(res.getString("STR_PNVT_EXISTIERT_NICHT")).append("!").toString());
					strArrTBL_EintraegeToolTip[0] = strTPData;
					ESO_Dlg_ErrorMsg.showError(this, strTPData, new StringBuffer(res.getString("STR_PNVT_FEHLER_IM_VT")).append("!").toString());
				}
				if (!bError)  {
					strTPData = strTPData.concat("TP");
					strTPData = strTPData.concat(Integer.toString(eacalStore[0].ptrTP[nFoundTPArrIndex].nTPPrgNr));
					strTPData = strTPData.concat(" ");
					strTPData = strTPData.concat("(");
					strTPData = strTPData.concat(eacalStore[0].ptrTP[nFoundTPArrIndex].strTPPrgName);
					strTPData = strTPData.concat(")");
					strTPData = strTPData.concat(" ");
					strTPData = strTPData.concat(":");
					
					if (null != eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement)  {
						for (int k=0;k<eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement.length;k++) {
							strTPData = strTPData.concat("  "); 
							strTPData = strTPData.concat(alg_dlg_tools.convertAlgTime2String(eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nHour,eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nMinute));                 
							strTPData = strTPData.concat(" ");
							// nAction -1 prints the error word instead of indexing the action name
							// array with -1.
							if (-1 != eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nAction)	{
								strTPData = strTPData.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalStore[0].ptrTP[nFoundTPArrIndex].ptrTPElement[k].nAction]);
							}
							else	{
								strTPData = strTPData.concat(res.getString("STR_PNVT_FEHLER"));
							}
							strTPData = strTPData.concat(",");                   
							}
						}
					else  {
						// The comma appended here is there so the shared cut below removes a comma
						// and not the last letter of the message.
						strTPData = strTPData.concat(new String(new StringBuffer(res.getString("STR_PNVT_KEINE_ANG_VORHANDEN")).append(". ").append(res.getString("STR_PNVT_BITTE_BEARBEITEN")).append("!").toString()));
						strTPData = strTPData.concat(",");
					}
					// Removes the last character, which both branches make a comma. Example: one
					// element at 06:30 gives "TP4 (Day) :  <time> <action>,", then the final comma
					// goes.
					strTPData = strTPData.substring(0, strTPData.length() -1);
			    strArrTBL_EintraegeToolTip[0] = strTPData;
	      }
			}
			else	{
				strArrTBL_EintraegeToolTip[0] = new String(new StringBuffer(res.getString("STR_PNVT_ZUWEISUNG_TP_FEHLT")).append("!").toString());
			}
    }
    else  {
      strArrTBL_EintraegeToolTip[0] = null;
    }

  }
		
  /**
   * Fills the TP selection table; -1 gives an empty table, otherwise one row per TP as "TP" plus
   * nTPPrgNr and the name. TBL_Auswahl_mousePressed maps the clicked row back with getTPNr(row),
   * so the row order must match ptrTP order.
   */
  protected void updateVTAuswahlTable (int nEmpty_ap)   {
    if (-1 != nEmpty_ap)    {
			// With no TP the method returns before touching the table, leaving the previous table
			// and its tooltips in place.
			if (0 == eacalStore[0].getTPCount()) 
				return;

			strArr2DataTableAuswahl = new String[eacalStore[0].getTPCount()][2];
			for (int i=0; i<eacalStore[0].ptrTP.length;i++)   {
				strArr2DataTableAuswahl[i][0] = (new StringBuffer("TP").append(Integer.toString(eacalStore[0].ptrTP[i].nTPPrgNr))).toString();
				strArr2DataTableAuswahl[i][1] = eacalStore[0].ptrTP[i].strTPPrgName;
			}
	  }
    else  {
      strArr2DataTableAuswahl = new String [0][2];

    }
    scrlPanAuswahl.getViewport().remove(TBL_Auswahl);
    TBL_Auswahl = new ESO_JTable();
    TBL_Auswahl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableAuswahl, strHeaderTableAuswahl, 0, this);
    TBL_Auswahl.setModel(myModel);
    myModel.initFirstColumnSize(TBL_Auswahl, scrlPanAuswahl.getWidth(), 20);

		TableCellRenderer tableCellRenderer;
		for (nIdxCol=0; nIdxCol<TBL_Auswahl.getColumnCount(); nIdxCol++)	{	
				TableColumn column = TBL_Auswahl.getColumnModel().getColumn(nIdxCol);			
				tableCellRenderer = new ESO_Mtr_TableCellRenderer();
				column.setCellRenderer(tableCellRenderer);
		}

    TBL_Auswahl.addMouseListener(new ALG_Pnl_VT_TBL_Auswahl_mouseAdapter(this));
    TBL_Auswahl.addMouseMotionListener(new ALG_Pnl_VT_TBL_Auswahl_mouseMotionAdapter(this));
    scrlPanAuswahl.getViewport().add(TBL_Auswahl, null);
    // Tooltips are rebuilt for all TPs even when the table was emptied by -1.
    updateVTAuswahlTableToolTips();
  }

  /**
   * Builds one tooltip per TP in the same "TP<nr> (<name>) :" layout as the entry tooltip; a null
   * TP array makes the tooltip array null.
   */
  protected void updateVTAuswahlTableToolTips()  {
    String                  strTPData;
    ALG_Dlg_Tools           alg_dlg_tools;
    
    if (null == eacalStore[0].ptrTP)  {
      strArrTBL_AuswahlToolTip = null;
      return;
      }

    strArrTBL_AuswahlToolTip = new String[eacalStore[0].getTPCount()];

    alg_dlg_tools = new ALG_Dlg_Tools();

    for (int i=0;i<eacalStore[0].getTPCount();i++)  {
      strTPData = "";
      strTPData = strTPData.concat("TP");
      strTPData = strTPData.concat(Integer.toString(eacalStore[0].ptrTP[i].nTPPrgNr));
      strTPData = strTPData.concat(" ");
      strTPData = strTPData.concat("(");
      strTPData = strTPData.concat(eacalStore[0].ptrTP[i].strTPPrgName);
      strTPData = strTPData.concat(")");
      strTPData = strTPData.concat(" ");
      strTPData = strTPData.concat(":");
      
      if (null != eacalStore[0].ptrTP[i].ptrTPElement)  {
        for (int k=0;k<eacalStore[0].ptrTP[i].ptrTPElement.length;k++) {
					strTPData = strTPData.concat("  "); 
					strTPData = strTPData.concat(alg_dlg_tools.convertAlgTime2String(eacalStore[0].ptrTP[i].ptrTPElement[k].nHour,eacalStore[0].ptrTP[i].ptrTPElement[k].nMinute));                 
					strTPData = strTPData.concat(" ");
					if (-1 != eacalStore[0].ptrTP[i].ptrTPElement[k].nAction)	{
						strTPData = strTPData.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalStore[0].ptrTP[i].ptrTPElement[k].nAction]);
					}
					else	{
						strTPData = strTPData.concat(res.getString("STR_PNVT_FEHLER"));
					}
					strTPData = strTPData.concat(",");                   
        }
      }
      else  {
        strTPData = strTPData.concat(new String(new StringBuffer(res.getString("STR_PNVT_KEINE_ANG_VORHANDEN")).append(". ").append(res.getString("STR_PNVT_BITTE_BEARBEITEN")).append("!").toString()));
        strTPData = strTPData.concat(",");
      }
      // Cuts the trailing comma added by either branch above.
      strTPData = strTPData.substring(0, strTPData.length() -1);
      strArrTBL_AuswahlToolTip[i] = strTPData;
    }
  }

  /**
   * The store adds the VT, listeners are told editing has started, apply is disabled and reject
   * enabled, and the VT table is rebuilt to show the new row without selecting it.
   */
  void PUB_VT_Neu_actionPerformed(ActionEvent e)   {
 		eacalStore[0].createNewVT();
		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
		setPUBandTBLState(9);
    updateVTTable();
  }

  void PUB_VT_Laden_actionPerformed(ActionEvent e)   {

  }

  /**
   * Deletes the VT at nIndexSelectedVT_gl, converted to its number by getVTNr. On a store error a
   * dialog is shown, state 9 set and the tables are not rebuilt. On success the VT table is
   * rebuilt, the entries table emptied, state 10 set and the border title loses its VT number.
   */
  void PUB_VT_Entfernen_actionPerformed(ActionEvent e)   {
    butVtDel.setEnabled(false);
    setPUBandTBLState(2);
		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
		try	{
			eacalStore[0].deleteVT(eacalStore[0].getVTNr(nIndexSelectedVT_gl));
		}
		catch (EACAL_Exception eacal_ex)	{
			eacal_ex.printStackTrace();
			ESO_Dlg_ErrorMsg.showError(this, eacal_ex.getMessage(), res.getString("STR_PNVT_FEHLER"));
			setPUBandTBLState(9);
			return;
		}
    updateVTTable();
    updateVTEintraegeTable(-1);
		setPUBandTBLState(10);
    titledBorder2.setTitle(res.getString("STR_PNVT_EINTRAEGE_IM_VT"));
   }

  /**
   * Adds an element to the selected VT; a store error is only printed and the method goes on. When
   * entry clicks are open, the editing event fires, state 9 is set and row 0 becomes the selected
   * entry before editing starts.
   */
  void PUB_Eintr_Neu_actionPerformed(ActionEvent e)   {
		try	{
			eacalStore[0].createNewVTElement(eacalStore[0].getVTNr(nIndexSelectedVT_gl));
		}
		catch (EACAL_Exception eacal_ex)	{
			eacal_ex.printStackTrace();
		}
		updateVTEintraegeTable(nIndexSelectedVT_gl);
		if (bTBL_Eintraege_KlickEnable)	{
			setPUBandTBLState(5);
			firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
			setPUBandTBLState(9);
			nIndexSelectedEintrag_gl = 0;
		}
		PUB_Eintr_Bearbeiten_manuell();
  }

  void PUB_Eintr_Bearbeiten_actionPerformed(ActionEvent e)   {
		PUB_Eintr_Bearbeiten_manuell();
  }

	/**
	 * Opens editing of the selected VT's element. Without any TP a hint is shown and nothing
	 * changes. The date field gets the element's date, or "01-01" when its day is -1, and the TP
	 * table is filled unless nIndexSelectedEintrag_gl is -1, which empties it. It reads
	 * ptrVTElement of the selected VT, so that element must exist.
	 */
	void PUB_Eintr_Bearbeiten_manuell()	{
		if (0 == eacalStore[0].getTPCount())    {
			ESO_Dlg_ErrorMsg.showError(this, new StringBuffer(res.getString("STR_PNVT_KEINE_TP_VORHANDEN")).append("!").toString(), res.getString("STR_PNVT_HINWEIS"));
			return;
	 }
    setPUBandTBLState(5);
    // Laden des Schaltdatums
		if (-1 != eacalStore[0].ptrVT[nIndexSelectedVT_gl].ptrVTElement.nDay)	{
			txtfldSchaltDate.setText(algDlgTools.convertAlgDate2String(eacalStore[0].ptrVT[nIndexSelectedVT_gl].ptrVTElement.nDay, eacalStore[0].ptrVT[nIndexSelectedVT_gl].ptrVTElement.nMonth) );
		}
		else	{
			txtfldSchaltDate.setText( new String ("01-01"));
		}
		updateVTAuswahlTable(nIndexSelectedEintrag_gl);
	}

  void PUB_Verwerfen_actionPerformed(ActionEvent e)   {
    if (ESO_Dlg_ErrorMsg.showMessage(this, res.getString("STR_PNVT_ASK_REALY_REJECT"), res.getString("STR_PNVT_VORRANGSTAGE"),res.getString("STR_YES"),res.getString("STR_CANCEL"),1,JOptionPane.OK_CANCEL_OPTION))  {
			// Puts the snapshot taken at the last apply, or when the panel was shown, back into
			// the store. It then takes a new snapshot at once, as apply does, so a later reject
			// returns to this same state. The finish event fires only when the user confirms the
			// question.
			eacalStore[0].setPtrVt(eacalVtArr_Clone);
			eacalVtArr_Clone = eacalStore[0].getClonePtrVt(); // Clone ACAL Store
      // setDefault rebuilds the three tables from the restored store and clears the selections and
      // choices.
      setDefault();
			firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
			}
	}

  /**
   * Fires the apply event first, then writes pending changes for the selected VT. The date is
   * parsed by position, e.g. "05-03" gives day 5 and month 3. A failed month-end check shows an
   * error, refocuses the field and returns with the flag and snapshot untouched. A changed TP is
   * written together with the date parsed again from the field. Then state 4 is set, a new
   * snapshot taken and the store checked.
   */
  void PUB_Uebernehmen_actionPerformed(ActionEvent e)   {
			String			strError;

			strError = null;
		firePropertyChange("PCE_ALG_APPLYPRESSED", null, null);
	  if (bEingabeSchaltDatumChanged)	{
			int nTmpDay=0,nTmpMonth=0; 
			try	{
				nTmpDay = Integer.parseInt(txtfldSchaltDate.getText().substring(0,2));
				nTmpMonth = Integer.parseInt(txtfldSchaltDate.getText().substring(3));
								
				// 29-02 only raises a hint; the method goes on and stores the date.
				if ((29 == nTmpDay) && (2 == nTmpMonth))	{ 
		        Toolkit.getDefaultToolkit().beep();
		        ESO_Dlg_ErrorMsg.showError(this, new StringBuffer(res.getString("STR_PNVT_HINWEIS_29_02")).append("!").toString(), res.getString("STR_PNVT_HINWEIS"));
		  		} 
			 
			if (false == ALG_Dlg_Tools.checkDateOnLastDayInMonth(nTmpDay,nTmpMonth))	{ 
		        Toolkit.getDefaultToolkit().beep();
		        ESO_Dlg_ErrorMsg.showError(this, new StringBuffer(res.getString("STR_PNVT_ERR_TAGIMMONAT")).append("!").toString(), res.getString("STR_PNVT_FEHLER"));
		  		txtfldSchaltDate.requestFocus();
				return;
				} 
			nChoosenDay_gl = nTmpDay;
			nChoosenMonth_gl = nTmpMonth;
			eacalStore[0].setVTElementDate(eacalStore[0].getVTNr(nIndexSelectedVT_gl), nChoosenDay_gl, nChoosenMonth_gl);
			}
			catch (EACAL_Exception eacal_ex)	{
				eacal_ex.printStackTrace();
			}
		// Rebuilding the entries table shows the new date in its row and tooltip.
		updateVTEintraegeTable(nIndexSelectedVT_gl);
		bEingabeSchaltDatumChanged = false;
	  }
   if (bAuswahlTPChanged)	{
		try	{
			eacalStore[0].setVTElementTPNr(eacalStore[0].getVTNr(nIndexSelectedVT_gl), nChoosenTPNr_gl);
		}
		catch (EACAL_Exception eacal_ex)	{
			eacal_ex.printStackTrace();
		 }
		// The date is written again after the TP, so a TP change also stores whatever date the
		// field shows.
		try	{
			nChoosenDay_gl = Integer.parseInt(txtfldSchaltDate.getText().substring(0,2));
			nChoosenMonth_gl = Integer.parseInt(txtfldSchaltDate.getText().substring(3));
			eacalStore[0].setVTElementDate(eacalStore[0].getVTNr(nIndexSelectedVT_gl), nChoosenDay_gl, nChoosenMonth_gl);
		}
		catch (EACAL_Exception eacal_ex)	{
			eacal_ex.printStackTrace();
		 }
		updateVTEintraegeTable(nIndexSelectedVT_gl);
		bAuswahlTPChanged = false;
	 }
    setPUBandTBLState(4);
		// The snapshot is taken before the check, so after a failed check a later reject returns
		// to the applied data.
		eacalVtArr_Clone = eacalStore[0].getClonePtrVt(); // Clone ACAL Store
		
		// A non-null result is the check's error text; it is shown, the error event fires and the
		// panel is reset without the finish event.
		strError = EACAL_Check.checkStore(eacalStore[0], 4, res_eacal);
		if (null != (strError))
		{
			ESO_Dlg_ErrorMsg.showError(this, strError, res.getString("STR_PNVT_FEHLER_IM_VT"));
			firePropertyChange("ALG_Pnl_VT->ERROR", null, null);
			setDefault();
			return;
			}
			
    requestFocus();
		firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
		} 

  /**
   * Validates the date text on each key release and fires the editing event first. Failing steps:
   * length under 5, first two characters outside 1..31, no dash at index 2, or the rest outside
   * 1..12; each sets state 7 and refocuses the field. Example: "1-3" fails on length, "05-13" on
   * the month, "05-03" passes.
   */
  void TF_SchaltDatum_keyReleased(KeyEvent e)   {
			String strCheckSchaltDatum, strTemp;

		firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
	  strCheckSchaltDatum = txtfldSchaltDate.getText();

	  if (5 > strCheckSchaltDatum.length())	{
	    setPUBandTBLState(7);
			txtfldSchaltDate.requestFocus();
			return;
		 }
		 strTemp = strCheckSchaltDatum.substring(0,2);
		 if (false == algDlgTools.isStringInRange(strTemp, 1, 31))	{
	    setPUBandTBLState(7);
			txtfldSchaltDate.requestFocus();
			return;
		 }
		 if ('-' != strCheckSchaltDatum.charAt(2))	{
	    setPUBandTBLState(7);
			txtfldSchaltDate.requestFocus();
			return;
		 }
		 strTemp = strCheckSchaltDatum.substring(3);
		 if (false == algDlgTools.isStringInRange(strTemp, 1, 12))	{
	    setPUBandTBLState(7);
			txtfldSchaltDate.requestFocus();
			return;
		 }
	   // Only a text that passed all checks marks the date as changed for apply.
	   bEingabeSchaltDatumChanged = true;
	   // With a TP already assigned apply is enabled (state 6); without one, state 8 keeps apply
	   // off until a TP is clicked.
	   if (eacalStore[0].ptrVT[nIndexSelectedVT_gl].ptrVTElement.ptrTP != null)
	    setPUBandTBLState(6); 
	   else		 
	    setPUBandTBLState(8); 
		 
  }

  /**
   * Runs when the panel is shown. The snapshot is taken before setDefault, so reject returns to
   * the store as it was on entry. When VTs exist, row 0 is then selected through
   * TBL_VT_mousePressed with a null event; that click is honored because setDefault set state 2,
   * which enables VT clicks.
   */
  void this_ancestorAdded(AncestorEvent e)   {
	// Übernahme
	  res = algKtxt.res_na;
    setPUBandTBLState(0);
    eacalVtArr_Clone = eacalStore[0].getClonePtrVt(); // Clone ACAL Store
    setDefault();
    
    if (eacalStore[0] == null || eacalStore[0].ptrVT == null)   {
        return;
    }
    else    {
      this.TBL_VT_mousePressed(null);
      this.TBL_VT.setRowSelectionInterval(0,0);
    }
  }

  /**
   * Resets choices and the table click flags, sets state 2 when a VT list exists or 1 when not,
   * clears both selected indices and rebuilds the three tables; with both indices -1 the entries
   * and TP tables come out empty. With a null store only the fields and the border title are
   * reset.
   */
  private void setDefault()   {
    nChoosenDay_gl                    = -1;
    nChoosenMonth_gl                  = -1;
    nChoosenTPNr_gl                   = -1;
		bTBL_VT_KlickEnable 							= false;
		bTBL_Eintraege_KlickEnable 				= false;
    nTableChoosed                     = 0;

    // Wenn existent VTs
    if (eacalStore[0] != null)	{
	    if (null != eacalStore[0].ptrVT)   {
          setPUBandTBLState(2); 
	    }
	    else    {
  	        setPUBandTBLState(1); 
	    }
      nIndexSelectedVT_gl               = -1;
      nIndexSelectedEintrag_gl          = -1;
    
      updateVTTable();
      updateVTEintraegeTable(nIndexSelectedVT_gl);
      updateVTAuswahlTable(nIndexSelectedEintrag_gl);
    }
    titledBorder2.setTitle(res.getString("STR_PNVT_EINTRAEGE_IM_VT"));
  }

  /** Nachdem in der Tabelle ein Wert geändert wurde, mu&szlig; der ensprechende Wert in der Datenstruktur aktualisiert werden*/
  public void valChanged() {
  	String newVTName;
  	String oldVTName;
  	newVTName = null;
  	oldVTName = null;
    switch (nTableChoosed)   {
//	Tabelle Vorrangstage
      case 1  : 
        try {
        		oldVTName = eacalStore[0].getVTName(eacalStore[0].getVTNr(nIndexSelectedVT_gl));
          	newVTName = (String)(TBL_VT.getValueAt(nIndexSelectedVT_gl, 1));
          	eacalStore[0].setVTName(eacalStore[0].getVTNr(nIndexSelectedVT_gl),newVTName);
          	if (null != oldVTName && null != newVTName)	{
			    	if (!oldVTName.equals(newVTName)){
				     	firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
 				      	setPUBandTBLState(11);
			    	}
          	}
		      else if( !((null == oldVTName && null == newVTName) ))	{
  				    	firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
				      	setPUBandTBLState(11);
		      }
        }
        catch (EACAL_Exception eacal_ex) {
          eacal_ex.printStackTrace();
        }
        // The VT table is rebuilt even after a store error, which drops its selection.
        updateVTTable();
      break;
      default   : 
        break;        
    }
    // Resetting to 0 means a later value change with no new VT click is ignored.
    nTableChoosed = 0;
  }

	//////////////////////////////////////////////////////// 
	// Tabelle Vorrangsatge angeklickt // 
	//////////////////////////////////////////////////////// 
  void TBL_VT_mousePressed(MouseEvent e)   {
	int nVTRowNr;

		// erlaubt? 
	if (bTBL_VT_KlickEnable)	{
		// Set before the row check, so a later name edit is routed to valChanged even if this
		// click hits no row.
		nTableChoosed = 1;
    	if (null != e)   {
	        Point pt = e.getPoint();
			nVTRowNr = TBL_VT.rowAtPoint(pt);
		}
	    else	{
			// A null event comes from ancestorAdded and stands for row 0, which needs at least one
			// VT in ptrVT.
			nVTRowNr = 0;
		}
		if (-1 == nVTRowNr)
			return;
		nIndexSelectedVT_gl = nVTRowNr;
		// State 3 when the VT has no element, 4 when it has one; both open the entries table for
		// clicks.
		if (null == eacalStore[0].ptrVT[nIndexSelectedVT_gl].ptrVTElement) 
		      setPUBandTBLState(3);
		else setPUBandTBLState(4);
		if (-1 != nVTRowNr)	{
			String strVTNr = (String)(TBL_VT.getValueAt(nVTRowNr, 0));
			// Strips the "VT" prefix from the cell, e.g. "VT12" gives 12, for the entries border
			// title.
			int nVTNr = Integer.parseInt(strVTNr.substring(2));

		   // -1 makes updateVTEintraegeTable show an empty table instead of reading a missing
		   // element.
		   if (null == eacalStore[0].ptrVT[nVTRowNr].ptrVTElement) 
			    nVTRowNr = -1;
			updateVTEintraegeTable(nVTRowNr);
			titledBorder2.setTitle(new StringBuffer(res.getString("STR_PNVT_EINTRAEGE_IM_VT")).append(" ").append(nVTNr).toString());
			this.repaint();
		}
	}
  }

//////////////////////////////////////////////////////// 
// Tabelle Eintraege angeklickt // 
//////////////////////////////////////////////////////// 
void TBL_Eintraege_mousePressed(MouseEvent e)   {
 // erlaubt? 
if (bTBL_Eintraege_KlickEnable)	{
    // The clicked row becomes the selected entry; a click below the single row gives -1, which
    // makes the editing step empty the TP table.
    setPUBandTBLState(5);  
    nIndexSelectedEintrag_gl = TBL_Eintraege.rowAtPoint(e.getPoint());
    PUB_Eintr_Bearbeiten_manuell();
	}
  }

	//////////////////////////////////////////////////////// 
	// Tabelle Auswahl angeklickt // 
	//////////////////////////////////////////////////////// 
  void TBL_Auswahl_mousePressed(MouseEvent e)   {

					// erlaubt? 
  if (!bTBL_Auswahl_KlickEnable) 
		return;
    
	// The editing event and state 6 lock the VT and entry tables and enable apply. The row is
	// mapped to a TP number by getTPNr; on a store error the number stays -1, yet the change flag
	// is still set for apply.
	firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
  setPUBandTBLState(6);
	nChoosenTPNr_gl = -1;
	Point pt = e.getPoint(); 
	int nTP_Index = TBL_Auswahl.rowAtPoint(pt); 
	try	{
		nChoosenTPNr_gl = eacalStore[0].getTPNr(nTP_Index);
	}
	catch (EACAL_Exception eacal_ex)	{
		eacal_ex.printStackTrace();
	 }
	bAuswahlTPChanged = true;
}
  
  /**
   * Shows the prebuilt tooltip of the row under the mouse, indexing the tooltip array by row.
   */
  void TBL_Eintraege_mouseMoved(MouseEvent e)   {
    Point pt = e.getPoint();
    int nRowNr = TBL_Eintraege.rowAtPoint(pt);
    TBL_Eintraege.setToolTipText(strArrTBL_EintraegeToolTip[nRowNr]);
  }

  /**
   * Same hover lookup for the TP table, using one tooltip per TP row.
   */
  void TBL_Auswahl_mouseMoved(MouseEvent e)   {
    Point pt = e.getPoint();
    int nRowNr = TBL_Auswahl.rowAtPoint(pt);
    TBL_Auswahl.setToolTipText(strArrTBL_AuswahlToolTip[nRowNr]);
  }

  /**
   * Runs when the panel is hidden or removed. A pending name edit is stopped first so it is
   * committed before the check. Without a store or VT list nothing is checked; otherwise a check
   * error is shown and the error event fires. The snapshot is not restored here.
   */
  void this_ancestorRemoved(AncestorEvent e)   {

    String strError;
    if (null != cellEditor) 
		cellEditor.stopCellEditing();
	if (null == eacalStore[0])
		return;
	if (null == eacalStore[0].ptrVT)
		return;
		
		strError = EACAL_Check.checkStore(eacalStore[0], 4, res_eacal);
		if (null != (strError))
		{
			ESO_Dlg_ErrorMsg.showError(this, strError, new StringBuffer(res.getString("STR_PNVT_FEHLER_IM_VT")).append("!").toString());
			firePropertyChange("ALG_Pnl_VT->ERROR", null, null);
		}
		}

  /**
   * Does nothing when the context has no help dialog.
   */
  void PUB_Help_actionPerformed(ActionEvent e)   {
      if (algKtxt.emuDlgHelp!= null)
      	algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_VT");
      
  }

  /**
   * Stops in-place editing when the editor field loses focus, which commits the typed name to the
   * table.
   */
  void jTextTableVT_focusLost(FocusEvent e) {
    cellEditor.stopCellEditing();
		
  }

  /**
   * Enter on the apply button runs apply with a null event; the apply method does not read its
   * event.
   */
  void PUB_Uebernehmen_keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      PUB_Uebernehmen_actionPerformed(null); 
    }
  }


}
