package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_BuildStore;
import de.pririria.pack.emet.eacal.EACAL_Check;
import de.pririria.pack.emet.eacal.EACAL_Exception;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eacal.EACAL_TP;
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
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel for editing the TPs of eacalStore[0]: a TP list, the entries of the selected TP, and an
 * editor for switch time and action. Changes go into the store at once; Reject restores the backup
 * taken at show time or at the last Apply.
 */
public class ALG_Pnl_TP extends ESO_JPanel
                                       implements ALG_Dlg_TablModel_Intrfce{
  ResourceBundle              res;
  private GridLayout          gridLayout1;
  private GridLayout          gridLayout2;
  private GridLayout          gridLayout3;
  private GridLayout          gridLayout5;
  private TitledBorder        titledBorder1;
  private TitledBorder        titledBorder2;
  private TitledBorder        titledBorder3;
  private TitledBorder        titledBorder4;
  private TitledBorder        titledBorder5;
  private ESO_JPanel          pnlCenter = null;
  private ESO_JPanel          pnlSouth = null;
  private ESO_JPanel          pnlTp = null;
  private ESO_JPanel          pnlEintr = null;
  private ESO_JPanel          pnlBearb = null;
  private ESO_JPanel          pnlSchaltzeit = null;
  private ESO_JPanel          pnlTblAction = null;
  private ESO_JPanel          pnlTpBut = null;
  private ESO_JPanel          pnlHelp = null;
  private ESO_JPanel          pnlReject = null;
  private ESO_JPanel          pnlApply = null;
  private ESO_JPanel          pnlTblEintr = null;
  private ESO_JPanel          pnlBearbNewDel = null;
  private JButton             butBearbNew = null;
  private JButton             butBearbDel = null;
  private JButton             butTpNew = null;
  private JButton             butTpDel = null;
  private JButton           butHelp = null;
  private JButton           butReject = null;
  private JButton           butApply = null;
  private ESO_JPanel          pnlTblTp = null;
  private JTextField          txtfldSchaltZt = null;
  private JLabel              lblSchaltZt = null;
  private JScrollPane         scrlPanTp = null;
  private JScrollPane         scrlPanEintr = null;
  private JScrollPane         scrlPanBearb = null;
  private ESO_JTable          TBL_TP = null;
  private ESO_JTable          TBL_Eintraege = null;
  private ESO_JTable          TBL_Action = null;
  EACAL_Store[]             eacalStore;
  ALG_Dlg_Tools             algDlgTools;
  String[][]                strArr2DataTableTP;
  String[]                  strHeaderTableTP;
  String[][]                strArr2DataTableEintraege;
  String[]                  strHeaderTableEintraege;
  String[][]                strArr2DataTableAction;
  String[]                  strHeaderTableAction;
  int nTableChoosed;
  int TBLIndexTPSelected;
  int TBLIndexTPElementSelected;
  String strTF_Schaltzeit;
  boolean bTBL_TPKlickEnable = true;
  boolean bTBL_EintraegeKlickEnable = true;
  boolean bTBL_ActionKlickEnable = true;
  boolean bEingabeSchaltzeitChanged, bEingabeActionChanged;
  int nTempTPElementHour, nTempTPElementMinute, nTP_Element_Action;

  ALG_MainKtxt algKtxt;
  //JTable
  TableCellEditor cellEditor = null;
  JTextField jTextTableTP;
  ResourceBundle res_eacal;
  private int nIdxCol;
  private EACAL_TP[] eacalTpArr_Clone = null;

  // Konstruktor:
  public ALG_Pnl_TP(EACAL_Store[] acal1_Storage_ap, ALG_MainKtxt algKtxt_ap) {
    try {
       eacalStore = acal1_Storage_ap;
       algKtxt = algKtxt_ap;
       jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    res = algKtxt.res_na;
    res_eacal = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
    // TextField für JTable
    jTextTableTP = new JTextField();
    // JTable fuer das Panel pnlTp erzeugen
    TBL_TP = new ESO_JTable();
    TBL_TP.addMouseListener(new ALG_Pnl_TP_TBL_TP_mouseAdapter(this));
    TBL_TP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    strHeaderTableTP = new String[2];
    strHeaderTableTP[0] = res.getString("STR_PNTP_NR");
    strHeaderTableTP[1] = res.getString("STR_PNTP_NAME");
    // JTable für das Panel pnlEintr erzeugen
    TBL_Eintraege = new ESO_JTable();
    TBL_Eintraege.addMouseListener(new ALG_Pnl_TP_TBL_Eintraege_mouseAdapter(this));
    TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    strHeaderTableEintraege = new String[2];
    strHeaderTableEintraege[0] = res.getString("STR_PNTP_ZEIT");
    strHeaderTableEintraege[1] = res.getString("STR_PNTP_AKTION");
    // JTable für das Panel pnlBearb erzeugen
    TBL_Action = new ESO_JTable();
    TBL_Action.addMouseListener(new ALG_Pnl_TP_TBL_Action_mouseAdapter(this));
    TBL_Action.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    strHeaderTableAction = new String[1];
    strHeaderTableAction[0] = res.getString("STR_PNTP_AKTION");
    // 0 = kein Event, 1 = TBL_TP wurde geklickt, 2 = TBL_Eintraege wurde geklickt
    nTableChoosed = 0;
    bEingabeSchaltzeitChanged = false;
    bEingabeActionChanged = false;
    algDlgTools = new ALG_Dlg_Tools();
    // -1 marks "nothing selected" or "not set" for these values.
    nTempTPElementHour = -1;
    nTempTPElementMinute = -1;
    nTP_Element_Action = -1;
    TBLIndexTPSelected = -1;
    TBLIndexTPElementSelected = -1;
    gridLayout1 = new GridLayout();
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNTP_TAGESPROGRAMME"));
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNTP_EINTAEGE"));
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNTP_BEARBEITEN"));
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNTP_SCHALTZEIT"));
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(151, 145, 140)),res.getString("STR_PNTP_AKTION"));
    gridLayout2 = new GridLayout();
    pnlTblTp = new ESO_JPanel();
    // JScrollPane für TBL_TP erzeugen
    scrlPanTp = new JScrollPane();
    scrlPanTp.getViewport().add(TBL_TP, null);
    pnlTblTp.setLayout(new BorderLayout());
    pnlTblTp.add(scrlPanTp, BorderLayout.CENTER);

    // JButton "Neu"
    butTpNew = new JButton();
    butTpNew.setToolTipText(res.getString("STR_PNTP_TTT_NEUES_TP"));
    butTpNew.setText(ESO_Ui_Controller.getStrButNew());
    butTpNew.addActionListener(new ALG_Pnl_TP_PUB_TP_Neu_actionAdapter(this));
    // JButton "Entfernen"
    butTpDel = new JButton();
    butTpDel.setToolTipText(res.getString("STR_PNTP_TTT_MARK_TP_ENTFERNEN"));
    butTpDel.setText(ESO_Ui_Controller.getStrButDel());
    butTpDel.addActionListener(new ALG_Pnl_TP_PUB_TP_Entfernen_actionAdapter(this));

    // Panel "pnlTpBut", das die BUTTONS anzeigt
    gridLayout3 = new GridLayout();
    gridLayout3.setRows(2);
    gridLayout3.setColumns(1);
    pnlTpBut = new ESO_JPanel();
    pnlTpBut.setLayout(gridLayout3);
    pnlTpBut.add(butTpNew, null);
    pnlTpBut.add(butTpDel, null);

    pnlTp = new ESO_JPanel();
    pnlTp.setBorder(titledBorder1);
    pnlTp.setLayout(new BorderLayout());
    pnlTp.add(pnlTblTp, BorderLayout.CENTER);
    pnlTp.add(pnlTpBut, BorderLayout.SOUTH);

    // ScrollPane pnlEintr
    scrlPanEintr = new JScrollPane();
    scrlPanEintr.getViewport().add(TBL_Eintraege, null);
    pnlTblEintr = new ESO_JPanel();
    pnlTblEintr.setLayout(new BorderLayout());
    pnlTblEintr.add(scrlPanEintr, BorderLayout.CENTER);

    // Buttons pnlEintr
    butBearbNew = new JButton();
    butBearbNew.setToolTipText(res.getString("STR_PNTP_TTT_NEUEN_EINTR_HINZU"));
    butBearbNew.setText(ESO_Ui_Controller.getStrButNew());
    butBearbNew.addActionListener(new ALG_Pnl_TP_PUB_Eintr_Neu_actionAdapter(this));
    butBearbDel = new JButton();
    butBearbDel.setToolTipText(res.getString("STR_PNTP_TTT_MARK_EINTR_ENTFERNEN"));
    butBearbDel.setText(ESO_Ui_Controller.getStrButDel());
    butBearbDel.addActionListener(new ALG_Pnl_TP_PUB_Eintr_Entfernen_actionAdapter(this));
    //  Panel für die Buttons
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

    // pnlBearb
    txtfldSchaltZt = new JTextField();
    // Default in the "HH:MM" form the validator expects.
    txtfldSchaltZt.setText("00:00");
    txtfldSchaltZt.setHorizontalAlignment(JTextField.CENTER);
    txtfldSchaltZt.setPreferredSize(new Dimension(100, 27));
    txtfldSchaltZt.addKeyListener(new ALG_Pnl_TP_txtfldSchaltZt_keyAdapter(this));

    lblSchaltZt = new JLabel();
    lblSchaltZt.setText(res.getString("STR_PNTP_HH_MM"));
    pnlSchaltzeit = new ESO_JPanel();
    pnlSchaltzeit.setBorder(titledBorder4);
    pnlSchaltzeit.add(txtfldSchaltZt, null);
    pnlSchaltzeit.add(lblSchaltZt, null);
    // BEARBEITEN
    // ScrollPane pnlBearb
    scrlPanBearb = new JScrollPane();
    scrlPanBearb.getViewport().add(TBL_Action, null);
    pnlTblAction = new ESO_JPanel();
    pnlTblAction.setBorder(titledBorder5);
    pnlTblAction.setLayout(new BorderLayout());
    pnlTblAction.add(scrlPanBearb, BorderLayout.CENTER);

    pnlBearb = new ESO_JPanel();
    pnlBearb.setBorder(titledBorder3);

    pnlBearb.setLayout(new BorderLayout());
    pnlBearb.add(pnlSchaltzeit, BorderLayout.NORTH);
    pnlBearb.add(pnlTblAction, BorderLayout.CENTER);

    // Panel-Layout
    gridLayout1.setRows(1);
    gridLayout1.setColumns(3);
    pnlCenter = new ESO_JPanel();
   // Gridlayout (1,3) :
    pnlCenter.setLayout(gridLayout1);
    pnlCenter.add(pnlTp, null);
    pnlCenter.add(pnlEintr, null);
    pnlCenter.add(pnlBearb, null);

    // Hilfe-Button zusammen mit Panel pnlHelp
   butHelp = new JButton();
   butHelp.addActionListener(new ALG_Pnl_TP_PUB_Help_actionAdapter(this));
   butHelp.setText(ESO_Ui_Controller.getStrButHelp());
   butHelp.setToolTipText(res.getString("STR_PNTP_TTT_HILFE_TP"));
   pnlHelp = new ESO_JPanel();
   pnlHelp.add(butHelp, null);

   // Verwerfen-Button zusammen mit Panel pnlReject
   butReject = new JButton();
   butReject.addActionListener(new ALG_Pnl_TP_PUB_Verwerfen_actionAdapter(this));
   butReject.setText(ESO_Ui_Controller.getStrButReject());
   butReject.setToolTipText(res.getString("STR_PNTP_TTT_VERWERFEN"));
   pnlReject = new ESO_JPanel();
   pnlReject.add(butReject, null);

   // Uebernehmen-Button zusammen mit Panel pnlApply
   butApply = new JButton();
   butApply.addKeyListener(new ALG_Pnl_TP_PUB_Uebernehmen_keyAdapter(this));
   butApply.addActionListener(new ALG_Pnl_TP_PUB_Uebernehmen_actionAdapter(this));
   butApply.setText(ESO_Ui_Controller.getStrButApply());
   butApply.setToolTipText(res.getString("STR_PNTP_TTT_UEBERNEHMEN"));
   pnlApply = new ESO_JPanel();
   pnlApply.add(butApply, null);
   // Gridlayout (1,3) :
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
    this.setToolTipText(res.getString("STR_PNTP_TTT_TAGESPRG_TP"));
    this.addAncestorListener(new ALG_Pnl_TP_this_ancestorAdapter(this));
    jTextTableTP.addFocusListener(new ALG_Pnl_TP_jTextTableTP_focusAdapter(this));
    // Enable/Disable aller Button
    setPUBLBLState(0);
    super.setKeyBinding("F1",
                             new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (algKtxt.emuDlgHelp != null) {
          algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_TP");
        }
      }
    });

 }
void this_ancestorAdded(AncestorEvent e) {
  // Takes whatever bundle algKtxt holds each time the panel is shown.
  res = algKtxt.res_na;
  // Enable/Disable aller Button
  setPUBLBLState(0);
  // Backup for Reject, taken each time the panel is shown.
  eacalTpArr_Clone = (eacalStore[0] != null) ? eacalStore[0].getClonePtrTp() : null; // Sicherung fuer Verwerfen
  // Setze alle Boolean- und int - Variablen auf Anfangswerte zurueck:
  this.setDefault();
  // dem User schon mal was anzeigen:
  if (eacalStore[0] != null && eacalStore[0].ptrTP != null) {
    // A null event selects row 0, see TBL_TP_mousePressed.
    TBL_TP_mousePressed(null);
    // Highlights the row that the call above chose. TBL_TP is the fresh table built by
    // updateTPTable.
    TBL_TP.setRowSelectionInterval(0, 0);
  }
}
private void setDefault() {
  try {
    bEingabeSchaltzeitChanged = false;
    bEingabeActionChanged = false;
    nTempTPElementHour = -1;
    nTempTPElementMinute = -1;
    nTP_Element_Action = -1;
    nTableChoosed = 0;
    // With no store only the flags are reset; the tables keep their content.
    if (eacalStore[0] != null) {
      if (eacalStore[0].ptrTP != null) {
        setPUBLBLState(2);// 2=Setup TPs
      }
      else {
        setPUBLBLState(1);// 1=Reset/no TP
      }
      TBLIndexTPSelected = -1;
      TBLIndexTPElementSelected = -1;
      updateTPTable();
      updateTPEintraegeTable(TBLIndexTPSelected);
      // Update Panel pnlBearb
      updateTPBearbeitenPanel(TBLIndexTPElementSelected); // User kann nun nix mehr aendern!
    }
    // TitledBorder aktualisieren:
    titledBorder2.setTitle(res.getString("STR_PNTP_EINTR_IM_TP") + " ");
  }
  catch (Exception e) {
    e.printStackTrace();
  }
}
  void PUB_Eintr_Bearbeiten_actionPerformed(ActionEvent e) {
    PUB_Eintr_Bearbeiten_manuell();
   }
  void PUB_Eintr_Bearbeiten_manuell(){
   setPUBLBLState(4); // User darf nun alles aendern!
   updateTPBearbeitenPanel(1); // fuer manuelle Eingabe
 }
  /**
   * -1 empties the action table and resets the time text to "00:00". Any other value lists all
   * actions and shows strTF_Schaltzeit as the caller set it.
   */
  protected void updateTPBearbeitenPanel(int nEmty_ap) {
    if (-1 != nEmty_ap) {
      // Fixed at 22 rows. STR_ARRAY_ALL_ACTION must not be longer; a shorter array leaves null
      // rows.
      strArr2DataTableAction = new String[22][1];
      for (int i=0; i<EACAL_Finals.STR_ARRAY_ALL_ACTION.length; i++) {
        strArr2DataTableAction[i][0] = EACAL_Finals.STR_ARRAY_ALL_ACTION[i];
      }
    }
    else {
      strArr2DataTableAction = new String[0][1];
      strTF_Schaltzeit = "00:00";
    }
    // Erstelle TableModel:
    scrlPanBearb.getViewport().remove(TBL_Action);
    TBL_Action = new ESO_JTable();
    TBL_Action.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableAction, strHeaderTableAction, 0);
    TBL_Action.setModel(myModel);
    // setze Färbung für die Tabells
    for (nIdxCol = 0; nIdxCol<TBL_Action.getColumnCount(); nIdxCol++) {
      TableColumn column = TBL_Action.getColumnModel().getColumn(nIdxCol);
      column.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    }
    // JScrollPanel mit neuer Tabelle noch mal initialisieren!
    scrlPanBearb.getViewport().add(TBL_Action, null);
    TBL_Action.addMouseListener(new ALG_Pnl_TP_TBL_Action_mouseAdapter(this));
    // Setze den Text im TF "Schaltzeit" auf den Anfangswert
    txtfldSchaltZt.setText(strTF_Schaltzeit);
  }

  void PUB_Verwerfen_actionPerformed(ActionEvent e) {
    if(ESO_Dlg_ErrorMsg.showMessage(this, res.getString("STR_PNTP_ASK_REALY_REJECT"),
                                   res.getString("STR_PNTP_TAGESPROGRAMME"),
                                   res.getString("STR_YES"), res.getString("STR_CANCEL"),
                                   1, 2)){
      // Restores the backup from show time or from the last Apply. The backup is then taken again
      // from the restored store, so a later Reject starts from this same state.
      eacalStore[0].setPtrTp(eacalTpArr_Clone);
      eacalTpArr_Clone = eacalStore[0].getClonePtrTp();
      // jetzt muessen noch in der JView alle auf 0 oder NULL gesetzt werden!
      txtfldSchaltZt.setText("00:00");
      // setze Default Werte:
      this.setDefault();
      // Fired only when the user confirmed.
      firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null, null);
    }
  }

  void PUB_Uebernehmen_actionPerformed(ActionEvent e) {
    String strError = null;
    // Event, dass der Butt gedrueckt wurde:
    firePropertyChange("PCE_ALG_APPLYPRESSED", null, null);
    // Taking focus away lets an open name edit end through jTextTableTP_focusLost.
    this.requestFocus();
    // Pruefe, in welcher Situation man sich befindet.
    if (bEingabeSchaltzeitChanged) {
      // Uebernehme die Schaltzeit:
      try {
        // The text field holds "HH:MM" as checked in txtfldSchaltZt_keyReleased; "07:30" gives
        // hour 7 and minute 30.
        nTempTPElementHour = Integer.parseInt(txtfldSchaltZt.getText().substring(0,2));
        nTempTPElementMinute = Integer.parseInt(txtfldSchaltZt.getText().substring(3));
        eacalStore[0].setTPElementTime(eacalStore[0].getTPNr(TBLIndexTPSelected), TBLIndexTPElementSelected, nTempTPElementHour, nTempTPElementMinute);
      }
      catch (EACAL_Exception eacal_ex) {
        eacal_ex.printStackTrace();
      }
      // Update nur dann, wenn Inhalte geändert wurden!!!
      updateTPEintraegeTable(TBLIndexTPSelected);
      bEingabeSchaltzeitChanged = false;
    }
    if (bEingabeActionChanged) {
      // Setze die Aktion:
      try {
        eacalStore[0].setTPElementAction(eacalStore[0].getTPNr(TBLIndexTPSelected), TBLIndexTPElementSelected, nTP_Element_Action);
      }
      catch (EACAL_Exception eacal_ex) {
        eacal_ex.printStackTrace();
      }
      // The time is written again with the action, so a new entry also gets the time shown in the
      // field, "00:00" unless edited.
      try {
        nTempTPElementHour = Integer.parseInt(txtfldSchaltZt.getText().substring(0,2));
        nTempTPElementMinute = Integer.parseInt(txtfldSchaltZt.getText().substring(3));
        eacalStore[0].setTPElementTime(eacalStore[0].getTPNr(TBLIndexTPSelected), TBLIndexTPElementSelected, nTempTPElementHour, nTempTPElementMinute);
      }
      catch (EACAL_Exception eacal_ex) {
        eacal_ex.printStackTrace();
      }
      updateTPEintraegeTable(TBLIndexTPSelected);
    bEingabeActionChanged = false;
    }
    // Pruef-Dialog, ob Eingaben plausibel sind:
    strError = EACAL_Check.checkStore(eacalStore[0], 1, res_eacal);
    if (strError != null) {
      ESO_Dlg_ErrorMsg.showError(this, strError,
                  res.getString("STR_PNTP_FEHLER_IM_TP"));
      firePropertyChange("ALG_Pnl_TP->ERROR", null, null);
      // set default values to changed values; update all!
      this.setDefault();
      return;
    }
    eacalTpArr_Clone = eacalStore[0].getClonePtrTp(); // Sicherung fuer Verwerfen
    // Enable Buttons in der View oben:
    firePropertyChange("ALG_Pnl_xx->Bearbeiten_Fertig", null,null);
    setPUBLBLState(3);// 3=Update TPs
  }
  void PUB_TP_Neu_actionPerformed(ActionEvent e) {
    eacalStore[0].createNewTP();
    setPUBLBLState(2);
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    // Must come after state 2, because state 2 disables Reject and state 8 turns it back on.
    this.setPUBLBLState(8);// ES GIBT EINE AENDERUNG IN DER VIEW => "VERWERFEN"-Button ENABLE
    updateTPTable();
  }
  void PUB_TP_Laden_actionPerformed(ActionEvent e) {

  }

  /**
   * State 2 disables Reject and state 9 at the end enables Apply and Reject.
   */
  void PUB_TP_Entfernen_actionPerformed(ActionEvent e) {
    butTpDel.setEnabled(false);
    // User darf nun Butt "Neues Tagesprogramm" clicken
    setPUBLBLState(2);// User darf TagesPrg. anlegen
    // Enable Buttons in der View oben:
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    try {
      eacalStore[0].deleteTP(eacalStore[0].getTPNr(TBLIndexTPSelected));
    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }
    updateTPTable();
    // The deleted program's entries are no longer shown.
    this.updateTPEintraegeTable(-1);
    titledBorder2.setTitle(res.getString("STR_PNTP_EINTR_IM_TP") + " ");
        // Enable Butts:
    setPUBLBLState(9);// ES GIBT EINE AENDERUNG IN DER VIEW => ENABLE "UEBERNEHMEN"-/"VERWERFEN"-BUTTON

  }

  void PUB_Eintr_Neu_actionPerformed(ActionEvent e) {
    // Erhoehe Prg-Eintraege in tp.ptrTPElement um 1 und init. das neue Feld
    try {
      eacalStore[0].createNewTPElement(eacalStore[0].getTPNr(TBLIndexTPSelected));
    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }
    updateTPEintraegeTable(TBLIndexTPSelected);
    // Wenn die Tabelle der Eintraege aktiv ist, selektiere gleich den neuen Eintrag:
    if (bTBL_EintraegeKlickEnable) {
      nTableChoosed = 2;
      setPUBLBLState(4);// User darf nun alles aendern!
      firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
      this.setPUBLBLState(8);// ES GIBT EINE AENDERUNG IN DER VIEW => "VERWERFEN"-Button ENABLE
      // The new entry is taken to be the last one, length-1, of the selected program.
      this.TBLIndexTPElementSelected = eacalStore[0].ptrTP[TBLIndexTPSelected].ptrTPElement.length-1;
      strTF_Schaltzeit = "00:00";
    }
    // Runs even when the entries table is disabled, so the edit panel is always filled after
    // adding.
    PUB_Eintr_Bearbeiten_manuell();
  }

  void PUB_Eintr_Entfernen_actionPerformed(ActionEvent e) {
    int nTPNr = 0;

    butBearbDel.setEnabled(false);
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    this.setPUBLBLState(9);// ES GIBT EINE AENDERUNG IN DER VIEW => ENABLE "UEBERNEHMEN"-/"VERWERFEN"-BUTTON

    try {
      nTPNr = eacalStore[0].getTPNr(TBLIndexTPSelected);
    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }
    try {
      eacalStore[0].deleteTPElement(nTPNr, TBLIndexTPElementSelected);
    }
    catch (EACAL_Exception eacal_ex) {
      eacal_ex.printStackTrace();
    }
    updateTPEintraegeTable(TBLIndexTPSelected);
  }
  /**
   * First-column text is "TP" plus the program number, e.g. "TP3"; TBL_TP_mousePressed reads it
   * back with substring(2), so the two-character prefix must stay as it is.
   */
  void updateTPTable() {
    // -> Update Tabelle pnlTp
    if (eacalStore[0].getTPCount()>0) {
      // Rows are sized by getTPCount but filled from ptrTP.length; both must agree.
      strArr2DataTableTP = new String[eacalStore[0].getTPCount()][2];
      for (int i = 0; i < eacalStore[0].ptrTP.length; i++) {
        strArr2DataTableTP[i][0] = "TP"+Integer.toString(eacalStore[0].ptrTP[i].nTPPrgNr);
        strArr2DataTableTP[i][1] = eacalStore[0].ptrTP[i].strTPPrgName;
      }
    }
    else {
      strArr2DataTableTP = new String[0][2];
      this.setPUBLBLState(1);// User darf keine TagesPrg.ELEMENTE entfernen
    }
      // Erstelle TableModel:
    TBL_TP = new ESO_JTable();
    TBL_TP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableTP, strHeaderTableTP, 2, this);
    TBL_TP.setModel(myModel);
    // Uses the scroll pane's current width, which is 0 before the panel is laid out.
    myModel.initFirstColumnSize(TBL_TP, scrlPanTp.getWidth(), 30);
    // Mouse Listener fuer die neue TBL_TP
    TBL_TP.addMouseListener(new ALG_Pnl_TP_TBL_TP_mouseAdapter(this));

      // Editor setzen
    if (cellEditor == null)
      cellEditor = new DefaultCellEditor(jTextTableTP);
    TableColumnModel columnModel = TBL_TP.getColumnModel();
    TableColumn column = columnModel.getColumn(1);
    column.setCellEditor(cellEditor);
    ((DefaultCellEditor)cellEditor).setClickCountToStart(1);
      // setze Färbung für die Tabells
    for (nIdxCol=0; nIdxCol<TBL_TP.getColumnCount(); nIdxCol++) {
      column = TBL_TP.getColumnModel().getColumn(nIdxCol);
      column.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    }
    // JScrollPanel mit neuer Tabelle noch mal initialisieren!
    scrlPanTp.getViewport().remove(TBL_TP);
    scrlPanTp.getViewport().add(TBL_TP, null);
  }
  void updateTPEintraegeTable(int nTPIndex_ap) {
    // -1 or a program without entries gives an empty table.
    if ((-1 != nTPIndex_ap) && (eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement != null)) {
      // -> Update Tabelle pnlEintr
      strArr2DataTableEintraege = new String[eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement.length][2];
      for (int i = 0; i < eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement.length; i++) {
        // -1 in hour or minute means no time set and shows a blank cell. nAction indexes
        // STR_ARRAY_ALL_ACTION, and -1 shows blank.
        if ((-1 != eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement[i].nMinute) && (-1 != eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement[i].nHour)) {
          strArr2DataTableEintraege[i][0] = algDlgTools.convertAlgTime2String(eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement[i].nHour, eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement[i].nMinute);
        }
        else {
          strArr2DataTableEintraege[i][0] = "";
        }
        if (-1 != eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement[i].nAction) {
          strArr2DataTableEintraege[i][1] = EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement[i].nAction];
        }
        else {
          strArr2DataTableEintraege[i][1] = "";
        }
      }
      // Ein einziger Eintrag beginnt immer um 00:00
      if (1 == eacalStore[0].ptrTP[nTPIndex_ap].ptrTPElement.length) {
        strArr2DataTableEintraege[0][0] = new String("00:00");
        try {
          eacalStore[0].setTPElementTime(eacalStore[0].getTPNr(TBLIndexTPSelected), 0, 0, 0);
        }
        catch (EACAL_Exception eacal_ex) {
          eacal_ex.printStackTrace();
        }
      }
    }
    else {
      // Datenfeld ist leer:
      strArr2DataTableEintraege = new String[0][2];
    }
    scrlPanEintr.getViewport().remove(TBL_Eintraege);
    TBL_Eintraege = new ESO_JTable();
    TBL_Eintraege.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(strArr2DataTableEintraege, strHeaderTableEintraege, 0, this);
    TBL_Eintraege.setModel(myModel);
    for (nIdxCol=0; nIdxCol<TBL_Eintraege.getColumnCount(); nIdxCol++) {
      TableColumn column = TBL_Eintraege.getColumnModel().getColumn(nIdxCol);
      column.setCellRenderer(new ESO_Mtr_TableCellRenderer());
    }
    scrlPanEintr.getViewport().add(TBL_Eintraege, null);
    TBL_Eintraege.addMouseListener(new ALG_Pnl_TP_TBL_Eintraege_mouseAdapter(this));
  }
  /**
   * Enables or disables components in the panel
   *
   * @param nStateNr
   *     State: 0 = alles disabled
   * @param nStateNr
   *     State: 1 = Reset/no TP - nur Butt "Neues TagesProgramm" enable
   * @param nStateNr
   *     State: 2 = SetupTP - TPTBL enabled; EintrTBL disabled
   * @param nStateNr
   *     State: 3 = Ein TP ist markiert - EintrTBL enabled (EintrBut enabled); PrgTBL enabled (TPBut enabled);
   * @param nStateNr
   *     State: 4 = Eine Prg.Elementzeile ist markiert - alle enabled
   * @param nStateNr
   *     State: 5 = Für Prg.Element sind Eingaben gemacht WORDEN - Button ENABLE; TBLs DISABLE
   * @param nStateNr
   *     State: 6 = Eingaben sind gemacht worden, die FALSCH sind - Button DISABLE; TBLs DISABLE
   * @param nStateNr
   *     State: 7 = Eingaben sind gemacht worden, die aber NICHT NotwWndig sind
   * @param nStateNr
   *     State: 8 = Es GibT neue Einträge in den TableS - "Übernehmen"-Button DISABLED, "Verwerfen"-Button ENABLED
   * @param nStateNr
   *     State: 9 = Es Gibt eine Änderung in der View - "Übernehmen"-Button ENABLED
   * @param nStateNr
   *     State: 10= Es Gibt eine NOTWENDIGE Änderung in der View - "Übernehmen"-Button ENABLED
   */
  protected void setPUBLBLState(int nStateNr) {
    // States 3 and 4 leave Apply and Reject as they were. States 8, 9 and 10 touch only Apply and
    // Reject. So callers set a full state first and then one of 8 to 10, e.g. 2 then 8 in
    // PUB_TP_Neu_actionPerformed.
    switch (nStateNr) {
      case 0:// alle Buttons disable
        butTpNew.setEnabled(false);
        butTpDel.setEnabled(false);
        TBL_TP.setEnabled(false);
        bTBL_TPKlickEnable = false;
        butBearbNew.setEnabled(false);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(false);
        bTBL_EintraegeKlickEnable = false;
        TBL_Action.setEnabled(false);
        bTBL_ActionKlickEnable = false;
        txtfldSchaltZt.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      case 1:// Reset/no TP - nur Butt "Neues TagesProgramm" enable
        butTpNew.setEnabled(true);
        butTpDel.setEnabled(false);
        TBL_TP.setEnabled(false);
        bTBL_TPKlickEnable = false;
        butBearbNew.setEnabled(false);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(false);
        bTBL_EintraegeKlickEnable = false;
        TBL_Action.setEnabled(false);
        bTBL_ActionKlickEnable = false;
        txtfldSchaltZt.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      case 2:// SetupTP - TPTBL enabled; EintrTBL disabled
        butTpNew.setEnabled(true);
        butTpDel.setEnabled(false);
        TBL_TP.setEnabled(true);
        bTBL_TPKlickEnable = true;
        butBearbNew.setEnabled(false);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(false);
        bTBL_EintraegeKlickEnable = false;
        TBL_Action.setEnabled(false);
        bTBL_ActionKlickEnable = false;
        txtfldSchaltZt.setEnabled(false);
        butApply.setEnabled(false);
        butReject.setEnabled(false);
        break;
      case 3:// Ein TP ist markiert - EintrTBL enabled (EintrBut enabled); PrgTBL enabled (TPBut enabled);
        butTpNew.setEnabled(true);
        butTpDel.setEnabled(true);
        TBL_TP.setEnabled(true);
        bTBL_TPKlickEnable = true;
        butBearbNew.setEnabled(true);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(true);
        bTBL_EintraegeKlickEnable = true;
        TBL_Action.setEnabled(false);
        bTBL_ActionKlickEnable = false;
        txtfldSchaltZt.setEnabled(false);
        break;
      case 4:// Eine Prg.Elementzeile ist markiert - alle enabled
        butTpNew.setEnabled(true);
        butTpDel.setEnabled(true);
        TBL_TP.setEnabled(true);
        bTBL_TPKlickEnable = true;
        butBearbNew.setEnabled(true);
        butBearbDel.setEnabled(true);
        TBL_Eintraege.setEnabled(true);
        bTBL_EintraegeKlickEnable = true;
        TBL_Action.setEnabled(true);
        bTBL_ActionKlickEnable = true;
        txtfldSchaltZt.setEnabled(true);
        break;
      case 5:// Für Prg.Element sind Eingaben gemacht WORDEN
        //       Button ENABLE; TPTTBL,EintrTBL DISABLE
        butTpNew.setEnabled(false);
        butTpDel.setEnabled(false);
        TBL_TP.setEnabled(false);
        bTBL_TPKlickEnable = false;
        butBearbNew.setEnabled(false);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(false);
        bTBL_EintraegeKlickEnable = false;
        TBL_Action.setEnabled(true);
        bTBL_ActionKlickEnable = true;
        txtfldSchaltZt.setEnabled(true);
        butApply.setEnabled(true);
        // Focus on Apply lets Enter apply via PUB_Uebernehmen_keyReleased.
        butApply.requestFocus();
        butReject.setEnabled(true);
        break;
      case 6: //Eingaben sind gemacht worden, die FALSCH sind - Button DISABLE; TBLs DISABLE
        butTpNew.setEnabled(false);
        butTpDel.setEnabled(false);
        TBL_TP.setEnabled(false);
        bTBL_TPKlickEnable = false;
        butBearbNew.setEnabled(false);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(false);
        bTBL_EintraegeKlickEnable = false;
        TBL_Action.setEnabled(false);
        bTBL_ActionKlickEnable = false;
        txtfldSchaltZt.setEnabled(true);
        butApply.setEnabled(false);
        butReject.setEnabled(true);
        break;
      case 7: //Eingaben sind gemacht worden, die egal aber nicht noetig sind - Uebernehmen DISABLE; TBLs DISABLE
        butTpNew.setEnabled(false);
        butTpDel.setEnabled(false);
        TBL_TP.setEnabled(false);
        bTBL_TPKlickEnable = false;
        butBearbNew.setEnabled(false);
        butBearbDel.setEnabled(false);
        TBL_Eintraege.setEnabled(false);
        bTBL_EintraegeKlickEnable = false;
        TBL_Action.setEnabled(true);
        bTBL_ActionKlickEnable = true;
        txtfldSchaltZt.setEnabled(true);
        butApply.setEnabled(false);
        butReject.setEnabled(true);
        break;
      case 8: //Es GibT neue Einträge in den TableS - Uebernehmen DISABLE; Verwerfen ENABLE
        butApply.setEnabled(false);
        butReject.setEnabled(true);
        break;
       case 9: //Es Gibt eine Änderung in der View - "Übernehmen"-Button ENABLED
        butApply.setEnabled(true);
        butReject.setEnabled(true);
        break;
      case 10:// Es Gibt eine NOTWENDIGE Änderung in der View - "Übernehmen"-Button ENABLED
        // meist wenn eine Name geaendert wurde
        butApply.setEnabled(true);
        butReject.setEnabled(true);
        break;
      default:
        break;
      }
    }

  void TBL_TP_mousePressed(MouseEvent e) {
    // Wenn auf das Panel pnlTp geklickt wurde, wähle diesen Eintrag:
    if (bTBL_TPKlickEnable) {
      // Lets valChanged read back name edits. valChanged resets it to 0 afterwards.
      nTableChoosed = 1;
      int nTPRowNr;
      if (null != e) {
        Point pt = e.getPoint();
        nTPRowNr = -1;
        nTPRowNr = TBL_TP.rowAtPoint(pt);
      }
      else {// Nur für SetDefault
        // Used by this_ancestorAdded, which has no mouse event.
        nTPRowNr = 0;
      }
      if (-1 == nTPRowNr) {
        return;
      }
      // User darf TP- und Eintr-Butt clicken
      setPUBLBLState(3);

      //Mache die getroffene Reihe ausgewaehlt
      TBLIndexTPSelected = nTPRowNr;
      // rowAtPoint gives -1 for a click below the last row; then nothing else changes.
      if (-1 != nTPRowNr) {
        String strTPNr = (String) TBL_TP.getValueAt(nTPRowNr, 0);
        // "TP3" gives 3 for the border title.
        int nTPNr = Integer.parseInt(strTPNr.substring(2));
        // A program without entries shows an empty entry table. TBLIndexTPSelected still keeps the
        // clicked row.
        if (eacalStore[0].ptrTP[nTPRowNr].ptrTPElement == null) {
          nTPRowNr = -1;
        }
        updateTPEintraegeTable(nTPRowNr);
        // TitledBorder aktualisieren:
        titledBorder2.setTitle(res.getString("STR_PNTP_EINTR_IM_TP") + " " + nTPNr);
        // Paint Komponent
        repaint();
      }
    }
  }
  // ChangeEvent von der JTbl!
  public void valChanged() {
    String strOldName = null, strNewName = null;
      // Lese aus den Zellen nach einem Change die Daten aus:
      switch (nTableChoosed) {
        case 1:
          try {
            // Every name is written back. Any difference between old and new, including null
            // against non-null, enables Apply via state 10. Two nulls count as no change.
            for (int i = 0; i < eacalStore[0].getTPCount(); i++) {
              strOldName = eacalStore[0].getTPName(eacalStore[0].getTPNr(i));
              strNewName = (String)TBL_TP.getValueAt(i, 1);
              eacalStore[0].setTPName(eacalStore[0].getTPNr(i), strNewName);
              if((strOldName != null) && (strNewName != null)){
                if(!strOldName.equals(strNewName)){
                  // ES GIBT EINE AENDERUNG IN DER VIEW =>
                  //                        "UEBERNEHMEN"-Button ENABLE!
                  firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
                  setPUBLBLState(10);// ES GIBT EINE AENDERUNG IN DER VIEW => ENABLE "UEBERNEHMEN"-/"VERWERFEN"-BUTTON
                }
              }
              else if ((strOldName == null && strNewName != null) 
            		  || (strOldName != null && strNewName == null)) {
	            // ES GIBT EINE AENDERUNG IN DER VIEW =>
	            //                        "UEBERNEHMEN"-Button ENABLE!
	            firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
	            setPUBLBLState(10);// ES GIBT EINE AENDERUNG IN DER VIEW => ENABLE "UEBERNEHMEN"-/"VERWERFEN"-BUTTON
              }
            }
          }
          catch (EACAL_Exception eacal_ex) {
            eacal_ex.printStackTrace();
          }

          // Update TBL_TP
          updateTPTable();
          break;
        default:
          break;
      }
      nTableChoosed = 0;

  }

  void TBL_Eintraege_mousePressed(MouseEvent e) {
    // Wenn auf das Panel pnlEintr geclickt wurde, wähle diesen Eintrag:
    if (bTBL_EintraegeKlickEnable) {
      nTableChoosed = 2;
      // Needs a real mouse event, unlike TBL_TP_mousePressed.
      Point pt = e.getPoint();
      int nRowNr = TBL_Eintraege.rowAtPoint(pt);
      if (-1 == nRowNr) {
        return;
      }
      // User darf nun alles aendern!
      setPUBLBLState(4);
      // Mache die getroffene Reihe ausgewaehlt
      TBLIndexTPElementSelected = nRowNr;
      // For -1 the time text keeps its previous value.
      if (-1 != nRowNr) {
        if ((-1 != eacalStore[0].ptrTP[this.TBLIndexTPSelected].ptrTPElement[nRowNr].nHour) &&
            (-1 != eacalStore[0].ptrTP[this.TBLIndexTPSelected].ptrTPElement[nRowNr].nMinute)) {
          strTF_Schaltzeit = algDlgTools.convertAlgTime2String(eacalStore[0].ptrTP[this.TBLIndexTPSelected].ptrTPElement[nRowNr].nHour,
                                                               eacalStore[0].ptrTP[this.TBLIndexTPSelected].ptrTPElement[nRowNr].nMinute);
        }
        else {
          strTF_Schaltzeit = "00:00";
        }
      }
      // Paint Komponent
      this.repaint();
      // Shows the filled action table and the time chosen above.
      PUB_Eintr_Bearbeiten_manuell();
    }
  }

  /**
   * Accepts only "HH:MM" with hour 00 to 23, ':' at index 2 and minute 0 to 59. For example "7:30"
   * is too short and goes to state 6. Every rejection disables Apply and keeps focus in the field.
   */
  void txtfldSchaltZt_keyReleased(KeyEvent e) {
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    String strTemp = null;
    String strCheckSchaltzeit = this.txtfldSchaltZt.getText();
    // 1. Checke die Eingabe woraufhin geaendert wurde:
    // Wenn die Eingabe zu kurz ist:
    if(5 > strCheckSchaltzeit.length()){
      // Disable Butt Uebernehmen
      setPUBLBLState(6);
      txtfldSchaltZt.requestFocus();
      return;
    }
    // Ist Stunde im Bereich?
    strTemp = strCheckSchaltzeit.substring(0,2);
    if(!algDlgTools.isStringInRange(strTemp, 0, 23)){
      // Disable Butt Uebernehmen
      setPUBLBLState(6);
      txtfldSchaltZt.requestFocus();
      return;
    }
    if(':' != strCheckSchaltzeit.charAt(2)){
      // Disable Butt Uebernehmen
      setPUBLBLState(6);
      txtfldSchaltZt.requestFocus();
      return;
    }
    // Ist Minute im Bereich?
    strTemp = strCheckSchaltzeit.substring(3);
    if(! algDlgTools.isStringInRange(strTemp, 0, 59)){
      // Disable Butt Uebernehmen
      setPUBLBLState(6);
      txtfldSchaltZt.requestFocus();
      return;
    }
    // Set before the action check, so the time is taken on Apply even when Apply waits for an
    // action (state 7).
    bEingabeSchaltzeitChanged = true;
    // Wenn fuer den Eintrag eine Aktion gesetzt ist ...
    if (-1 != eacalStore[0].ptrTP[this.TBLIndexTPSelected].ptrTPElement[this.TBLIndexTPElementSelected].nAction) {
      // Enable Uebernehmen
      setPUBLBLState(5);
    }
    else{
      // Disable Uebernehmen
      setPUBLBLState(7);
    }
  }

  void TBL_Action_mousePressed(MouseEvent e) {
    if (! bTBL_ActionKlickEnable) {
      return;
    }
    // ES GIBT EINE AENDERUNG IN DER VIEW => ENABLE "UEBERNEHMEN"-BUTTON
    firePropertyChange("ALG_Pnl_xx->Eintr_Bearbeiten", null, null);
    bEingabeActionChanged = true;
    // Enable "Übernehmen"
    setPUBLBLState(5);
    Point pt = e.getPoint();
    int nRowNr = TBL_Action.rowAtPoint(pt);
    // The clicked row number is taken directly as the action number, because the action table
    // lists STR_ARRAY_ALL_ACTION in order. A click below the last row gives -1.
    nTP_Element_Action = nRowNr;
  }
  // -> Bei Verlassen des Panels nochmals checken, ob Änderungen gemacht wurden und übernehmen!
  void this_ancestorRemoved(AncestorEvent e) {
    // stop Cell Editing while panel disappears
    if (cellEditor != null) {
      cellEditor.stopCellEditing();
    }

    String strError = null;
    if (eacalStore[0] == null) {
    	return;
    }
    // On failure the elements are not sorted and the store is left as it is.
    strError = EACAL_Check.checkStore(eacalStore[0], 1, res_eacal);
    if (strError != null) {
      ESO_Dlg_ErrorMsg.showError(this, strError,
                  res.getString("STR_PNTP_FEHLER_IM_TP"));
      firePropertyChange("ALG_Pnl_TP->ERROR", null, null);
      return;
    }
    // Sortiere die Prg.Elemente im Store
    eacalStore[0].ptrTP = EACAL_BuildStore.sortTPElements(eacalStore[0].ptrTP);
    eacalStore[0].updateBollArrAllAction();
    
    // set eacalStore.ptrJP to null if ptrTP and ptrWP are null
    if (eacalStore[0].ptrTP == null && eacalStore[0].ptrWP == null) 
      { eacalStore[0].ptrJP = null; }
  }

  void PUB_Help_actionPerformed(ActionEvent e) {
    if (algKtxt.emuDlgHelp != null) {
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_TP");
    }
  }

  void jTextTableTP_focusLost(FocusEvent e) {
    // cellEditor is set by updateTPTable, which installs jTextTableTP as editor before it can get
    // focus.
    cellEditor.stopCellEditing();
  }

  void PUB_Uebernehmen_keyReleased(KeyEvent e) {
    if (e.getKeyCode()== KeyEvent.VK_ENTER) {
      // Enter on the Apply button does the same as clicking it; the handler does not use the
      // event.
      PUB_Uebernehmen_actionPerformed(null);
    }
  }

}
