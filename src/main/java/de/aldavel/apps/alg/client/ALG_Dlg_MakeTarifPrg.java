/*
 * Builds a modal dialog whose outer tab pane holds four panels; the second wraps an inner tab pane
 * with six more panels. Every sub-panel receives the same one-element EACAL_Store array, so
 * whatever one panel puts in slot 0 the others see too. One shared property-change listener ties
 * the panels back to the dialog. Edit and busy events lock the close button and both tab panes,
 * finish and ready events unlock them, and name and signature events refresh the header fields.
 * Closing through the button or the window frame ends in askRealyClose, which asks for
 * confirmation only after an apply event.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ALG_Dlg_MakeTarifPrg extends JDialog {

  BorderLayout        borderLayout1 = new BorderLayout();
  BorderLayout        borderLayout2 = new BorderLayout();
  BorderLayout        borderLayout3 = new BorderLayout();
  BorderLayout        borderLayout4 = new BorderLayout();
  BorderLayout        borderlayout_PnlZt = new BorderLayout();
  GridLayout          gridLayout1 = new GridLayout();
  ESO_JPanel              jPanel1 = new ESO_JPanel();
  ESO_JPanel              jPanel2 = new ESO_JPanel();
  ESO_JPanel              jPanel3 = new ESO_JPanel();
  ESO_JPanel              jPanel4 = new ESO_JPanel();
  ESO_JPanel              jPanel5 = new ESO_JPanel();
  ESO_JPanel              PNL_Signatur = new ESO_JPanel();
  ESO_JPanel              PNL_SU_Name= new ESO_JPanel();
  ESO_JPanel              PNL_SU     = new ESO_JPanel();
  ESO_JPanel              PNL_Cross  = new ESO_JPanel();
  ESO_JPanel              PNL_ZT     = new ESO_JPanel();
  ESO_JPanel              PNL_MT     = new ESO_JPanel();
  ESO_JPanel              PNL_TP     = new ESO_JPanel();
  ESO_JPanel              PNL_WP     = new ESO_JPanel();
  ESO_JPanel              PNL_JP     = new ESO_JPanel();
  ESO_JPanel              PNL_VT     = new ESO_JPanel();
  ESO_JPanel              PNL_VTJ    = new ESO_JPanel();
  ESO_JPanel              PNL_SA     = new ESO_JPanel();

  JTabbedPane         TABPAN_Schaltprogramm = new JTabbedPane();
  JTabbedPane         TABPAN_Zeittarife = new JTabbedPane();

  JTextField          TF_SU_Name = new JTextField();
  JTextField          TF_Signatur  = new JTextField();
  JLabel              LBL_SU_Name = new JLabel();
  JLabel              LBL_Signatur = new JLabel();
  /**
   * One-slot holder handed to ALG_Pnl_SU; if slot 0 holds a button when the dialog is shown,
   * this_componentShown clicks it programmatically.
   */
  JButton[]           PUB_DummyDlgReady = new JButton[1];
  JButton             PUB_Exit = new JButton();


  ResourceBundle      res;
  /**
   * One-element array shared by reference with every sub-panel; jbInit puts null in slot 0, and
   * panels read and write that one common slot.
   */
  EACAL_Store[]           eacalStore;

  String[]            strArrSUSourceName;

  ALG_MainKtxt        algKtxt;
  boolean[]           bIsNewShown = new boolean[1];

  /**
   * Set by PCE_ALG_APPLYPRESSED; cleared by PCE_ALG_SU_NEW_OR_LOAD or a confirmed close. While it
   * is true, closing asks the user first.
   */
  boolean             bButApplyPressed = false;

  /**
   * Parents the dialog on the context's frParent, then builds the UI. An exception from jbInit is
   * only printed, so a failed build still returns a partly filled dialog.
   */
  public ALG_Dlg_MakeTarifPrg(ALG_MainKtxt algKtxt_ap) {
    super(algKtxt_ap.frParent);
    try {
      algKtxt  = algKtxt_ap;
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // The bundle must be set before any res.getString call below; this_componentShown reloads it
    // from the context on every show.
    res = algKtxt.res_na;
    super.setTitle(res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM_BEARBEITEN"));

    eacalStore = new EACAL_Store[1];
    eacalStore[0] = null;

    // Swing does not close the window itself, so a close request can pass through askRealyClose,
    // which may refuse it.
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    this.setModal(true);
    this.addKeyListener(new ALG_Dlg_MakeTarifPrg_this_keyAdapter(this));
    this.getContentPane().setLayout(borderLayout1);
    jPanel2.setLayout(borderLayout2);
    PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
    PUB_Exit.addActionListener(new ALG_Dlg_MakeTarifPrg_PUB_Exit_actionAdapter(this));
    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    jPanel4.setLayout(gridLayout1);
    jPanel4.setBorder(BorderFactory.createEtchedBorder());
    TABPAN_Schaltprogramm.setBorder(BorderFactory.createEtchedBorder());
    TABPAN_Zeittarife.setBorder(BorderFactory.createEtchedBorder());
    // Two rows and one column stack the name row and, when enabled, the signature row inside
    // jPanel4.
    gridLayout1.setRows(2);
    gridLayout1.setColumns(1);
    // A preferred width of 150 fixes the label column in the WEST slot, so the name and signature
    // fields start at the same x position.
    LBL_SU_Name.setMaximumSize(new Dimension(1000000, 17));
    LBL_SU_Name.setMinimumSize(new Dimension(150, 17));
    LBL_SU_Name.setPreferredSize(new Dimension(150, 17));
    LBL_SU_Name.setText(res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM") + ":  ");
    TF_SU_Name.setEditable(false);
    PNL_SU_Name.setLayout(borderLayout3);
    PNL_Signatur.setLayout(borderLayout4);
    TF_Signatur.setEditable(false);
    LBL_Signatur.setMaximumSize(new Dimension(1000000, 17));
    LBL_Signatur.setMinimumSize(new Dimension(150, 17));
    LBL_Signatur.setPreferredSize(new Dimension(150, 17));
    LBL_Signatur.setText(res.getString("STR_DMTP_SIGNATUR") + ":  ");

    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(TABPAN_Schaltprogramm, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.SOUTH);
    jPanel3.add(jPanel5, null);
    jPanel3.add(PUB_Exit, null);
    this.getContentPane().add(jPanel4, BorderLayout.NORTH);
    jPanel4.add(PNL_SU_Name, null);
    PNL_SU_Name.add(TF_SU_Name, BorderLayout.CENTER);
    PNL_SU_Name.add(LBL_SU_Name, BorderLayout.WEST);
    // The signature row joins the header only when the context asks for it; its label and field
    // are built and filled either way.
    if (algKtxt.bShowSignature) {
      jPanel4.add(PNL_Signatur, null);
    }
    PNL_Signatur.add(LBL_Signatur, BorderLayout.WEST);
    PNL_Signatur.add(TF_Signatur, BorderLayout.CENTER);
    // One listener instance goes on the dialog, the inner tab pane and each sub-panel, so every
    // event name lands in this_propertyChange.
    PropertyChangeListener myPCL = new ALG_Dlg_MakeTarifPrg_this_propertyChangeAdapter(this);
    this.addPropertyChangeListener(myPCL);
    TABPAN_Zeittarife.addPropertyChangeListener(myPCL);

    if(true)
    {
      // Each panel replaces the placeholder ESO_JPanel made at field initialization. The inner tab
      // order TP, WP, JP, VT, VTJ, SA gives inner indices 0 to 5, which this_keyPressed turns into
      // help indices 1 to 6.
      PNL_TP = new ALG_Pnl_TP(eacalStore, algKtxt);
      PNL_TP.addPropertyChangeListener(myPCL);
      TABPAN_Zeittarife.add(PNL_TP, res.getString("STR_DMTP_TAGESPRG."));
      PNL_WP = new ALG_Pnl_WP(eacalStore, algKtxt);
      PNL_WP.addPropertyChangeListener(myPCL);
      TABPAN_Zeittarife.add(PNL_WP, res.getString("STR_DMTP_WOCHENPRG."));
      PNL_JP = new ALG_Pnl_JP(eacalStore, algKtxt);
      PNL_JP.addPropertyChangeListener(myPCL);
      TABPAN_Zeittarife.add(PNL_JP, res.getString("STR_DMTP_JAHRESPRG."));
      PNL_VT = new ALG_Pnl_VT(eacalStore, algKtxt);
      PNL_VT.addPropertyChangeListener(myPCL);
      TABPAN_Zeittarife.add(PNL_VT, res.getString("STR_DMTP_VORRANGSTAGE"));
      PNL_VTJ= new ALG_Pnl_VTJ(eacalStore, algKtxt);
      PNL_VTJ.addPropertyChangeListener(myPCL);
      TABPAN_Zeittarife.add(PNL_VTJ, res.getString("STR_DMTP_VORRANGSTAGE_JAHRESGEB."));
      PNL_SA = new ALG_Pnl_SA(eacalStore, algKtxt);
      PNL_SA.addPropertyChangeListener(myPCL);
      TABPAN_Zeittarife.add(PNL_SA, res.getString("STR_DMTP_SONDERSCHALT."));
    }
    if(true)
    {
      // The MT, cross and SU panels stay out of the inner pane; they become direct tabs of the
      // outer pane below.
      PNL_MT = new ALG_Pnl_MT(eacalStore, algKtxt);
      PNL_MT.addPropertyChangeListener(myPCL);
    }
    if(true)
    {
      PNL_Cross= new ALG_Pnl_RT(eacalStore, algKtxt);
      PNL_Cross.addPropertyChangeListener(myPCL);
    }
    if(true)
    {
      // ALG_Pnl_SU receives the PUB_DummyDlgReady holder as its third argument, and
      // this_componentShown later reads that holder.
      PNL_SU = new ALG_Pnl_SU(eacalStore, algKtxt, PUB_DummyDlgReady);
      PNL_SU.addPropertyChangeListener(myPCL);
    }
    if(true)
    {
      // PNL_ZT wraps the inner tab pane so the whole pane can serve as one tab of the outer pane.
      PNL_ZT = new ESO_JPanel();
      PNL_ZT.setLayout(borderlayout_PnlZt);
      PNL_ZT.add(TABPAN_Zeittarife, BorderLayout.CENTER);
      PNL_ZT.addPropertyChangeListener(myPCL);
    }

    // The outer order SU, ZT, MT, Cross fixes indices 0 to 3, which PUB_Exit_actionPerformed and
    // this_keyPressed rely on.
    TABPAN_Schaltprogramm.add(PNL_SU, res.getString("STR_DMTP_TARIF_SCHALTPRG."));
    TABPAN_Schaltprogramm.add(PNL_ZT, res.getString("STR_DMTP_ZEITTARIFE"));
    TABPAN_Schaltprogramm.add(PNL_MT, res.getString("STR_DMTP_MENGENTARIFE"));
    TABPAN_Schaltprogramm.add(PNL_Cross, res.getString("STR_DMTP_CROSS"));

    bIsNewShown[0] = false;

    strArrSUSourceName = new String[1];

    this.addComponentListener(new ALG_Dlg_MakeTarifPrg_this_componentAdapter(this));
  }

  /**
   * From any other tab the close button first returns to tab 0; only a press while tab 0 is
   * selected tries to close the dialog.
   */
  void PUB_Exit_actionPerformed(ActionEvent e)
  {
    if (TABPAN_Schaltprogramm.getSelectedIndex() == 0)
      askRealyClose();
    else
      TABPAN_Schaltprogramm.setSelectedIndex(0);
  }

  /**
   * Each check is a separate if on the event name, and all the names shown differ, so at most one
   * block acts. Unknown names do nothing.
   */
  void this_propertyChange(PropertyChangeEvent e)
  {
    // Edit and new-entry events lock the close button and both tab panes until Bearbeiten_Fertig
    // or Ready unlocks them, so the user cannot leave a panel in the middle of an edit.
    if (e.getPropertyName().equals("ALG_Pnl_xx->Eintr_Bearbeiten")
    ||  e.getPropertyName().equals("ALG_Pnl_xx->Eintr_Neu")) {
      PUB_Exit.setEnabled(false);
      TABPAN_Schaltprogramm.setEnabled(false);
      TABPAN_Zeittarife.setEnabled(false);
    }
    if (e.getPropertyName().equals("ALG_Pnl_xx->Bearbeiten_Fertig")) {
      PUB_Exit.setEnabled(true);
      TABPAN_Schaltprogramm.setEnabled(true);
      TABPAN_Zeittarife.setEnabled(true);
    }
    if (e.getPropertyName().equals("ALG_Pnl_xx->Busy")) {
      PUB_Exit.setEnabled(false);
      TABPAN_Schaltprogramm.setEnabled(false);
      TABPAN_Zeittarife.setEnabled(false);
    }
    if (e.getPropertyName().equals("ALG_Pnl_xx->Ready")) {
      PUB_Exit.setEnabled(true);
      TABPAN_Schaltprogramm.setEnabled(true);
      TABPAN_Zeittarife.setEnabled(true);
    }
    // An SU panel error brings the outer pane back to its first tab.
    if (e.getPropertyName().equals("ALG_Pnl_SU->ERROR")) {
      TABPAN_Schaltprogramm.setSelectedIndex(0);
    }
    if (e.getPropertyName().equals("ALG_Pnl_TP->ERROR")) {
    }
    if (e.getPropertyName().equals("ALG_Pnl_WP->ERROR")) {
    }
    if (e.getPropertyName().equals("ALG_Pnl_JP->ERROR")) {
    }
    if (e.getPropertyName().equals("ALG_Pnl_VT->ERROR")) {
    }
    if (e.getPropertyName().equals("ALG_Pnl_VTJ->ERROR")) {
    }
    if (e.getPropertyName().equals("ALG_Pnl_SA->ERROR")) {
    }
    if (e.getPropertyName().equals("ALG_Pnl_MT->ERROR")) {
    }

    // The header name comes from the context's strCalendar, which must not be null here. If it
    // equals the default name resource, the title is the create title; otherwise the name is put
    // in quotes inside the edit title.
    if (e.getPropertyName().equals("ALG_Pnl_SU->Neuer_Name_Tarif_Schaltprogramm")) {
      TF_SU_Name.setText(algKtxt.clKtxt.strCalendar);
      if (algKtxt.clKtxt.strCalendar.equals(res.getString("STR_PNSU_SU_DEFAULT_NAME"))) {
        setTitle(res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM_ERSTELLEN"));
      } else {
        setTitle(res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM")+" '"+algKtxt.clKtxt.strCalendar+"' "+res.getString("STR_DMTP_BEARBEITEN"));
      }
    }
    if (e.getPropertyName().equals("PCE_ALG_PNL_SU_UPDATE_SIGNATURE")) {
      // A null objCalendar empties the signature field.
      if(algKtxt.clKtxt.objCalendar != null)
      {
        TF_Signatur.setText(algKtxt.clKtxt.objCalendar.strSignature);
      }
      else
      {
        TF_Signatur.setText("");
      }
    }
    // Apply marks the data as unsaved: the flag is set and the SU panel is told its values
    // changed.
    if (e.getPropertyName().equals("PCE_ALG_APPLYPRESSED")) {
      bButApplyPressed = true;
      ((ALG_Pnl_SU)PNL_SU).setValChanged(true);
    }
    // A new or loaded program clears both marks again.
    if (e.getPropertyName().equals("PCE_ALG_SU_NEW_OR_LOAD")) {
      bButApplyPressed = false;
      ((ALG_Pnl_SU)PNL_SU).setValChanged(false);
    }
  }

  /**
   * With an apply pending, a message dialog asks the user, and a false result cancels the close
   * and keeps the flag set. Otherwise, or after confirmation, the flag is cleared,
   * ALG_Dlg_Tools.shakeDialog runs on this dialog and the dialog is disposed.
   */
  private void askRealyClose()
  {
    if (bButApplyPressed)
    {
      if (!ESO_Dlg_ErrorMsg.showMessage( this,
        res.getString("STR_DMTP_BEARBEITUNG_WIRKLICH_BEENDEN")+"?"+"\n"
      + res.getString("STR_DMTP_NICHT_GESP_DAT_GEH_VERL")+"!",
        res.getString("STR_DMTP_TARIF_SCHALTPROGRAMM"),
        1, 2 ))
      {
        return;
      }
      bButApplyPressed = false;
    }
    ALG_Dlg_Tools.shakeDialog(this);
    this.dispose();
  }

  /**
   * Default processing runs first. Because the close operation is DO_NOTHING_ON_CLOSE, a closing
   * request disposes the dialog only through askRealyClose.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      askRealyClose();
    }
  }
  /**
   * On every show this reloads the bundle, resets the SU panel's changed flag and, if ALG_Pnl_SU
   * placed a button in PUB_DummyDlgReady, clicks it.
   */
  void this_componentShown(ComponentEvent e)
  {
    res = algKtxt.res_na;
    if (PNL_SU != null) ((ALG_Pnl_SU)PNL_SU).setValChanged(false);
    if (PUB_DummyDlgReady[0] != null) PUB_DummyDlgReady[0].doClick();
  }
  /**
   * F1 picks the help key of the selected tab of TABPAN_Schaltprogramm, or of TABPAN_Zeittarife
   * on the time tariff tab.
   */
  void this_keyPressed(KeyEvent e)
  {
    String strHelpFile = null;
    if(KeyEvent.VK_F1 == e.getKeyCode()){
      int nSelectedIndex = TABPAN_Schaltprogramm.getSelectedIndex();
      // Flattens the two tab levels into indices 0 to 8. Outer 0 stays 0; outer 1 adds the inner
      // index, so inner 2 gives 3; outer 2 or 3 adds 5, so outer 3 gives 8. Any other value leaves
      // strHelpFile null, and null is still passed on.
      if (nSelectedIndex == 1) nSelectedIndex += TABPAN_Zeittarife.getSelectedIndex();
      else if (nSelectedIndex > 1) nSelectedIndex += 5;
      switch (nSelectedIndex)
      {
        case 0:
          strHelpFile = "STR_HLP_ALG_Pnl_SU";     break;
        case 1:
          strHelpFile = "STR_HLP_ALG_Pnl_TP";     break;
        case 2:
          strHelpFile = "STR_HLP_ALG_Pnl_WP";     break;
        case 3:
          strHelpFile = "STR_HLP_ALG_Pnl_JP";     break;
        case 4:
          strHelpFile = "STR_HLP_ALG_Pnl_VT";     break;
        case 5:
          strHelpFile = "STR_HLP_ALG_Pnl_VTJ";    break;
        case 6:
          strHelpFile = "STR_HLP_ALG_Pnl_SA";     break;
        case 7:
          strHelpFile = "STR_HLP_ALG_Pnl_MT";     break;
        case 8:
          strHelpFile = "STR_HLP_ALG_Pnl_RT";     break;
      }
      // Help is requested only when the context supplies a help dialog.
      if (algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp(strHelpFile);
    }
  }
}
