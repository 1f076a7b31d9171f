/*
 * Builds and runs the Swing panel that reads a load profile from a chosen source, shows progress
 * and status, and offers follow-up dialogs once the data is loaded. setSourceName and
 * this_ancestorAdded pick the source's resource link and switch the panel between a TLZ layout
 * (reference-time and public-key inputs) and a plain layout. The start handler copies the time
 * range and TLZ settings into reslink_LP and hands the shared arrays bArrAbort and
 * strArrErrorLoadProf, the progress bar and the hidden button PUB_ThreadDummy to an
 * ALG_Thread_ProfileLoader. The stop handler and the PUB_ThreadDummy handler then restore the
 * controls, show the outcome and publish it as "Auslesen->..." property-change events.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_Chooser;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.aldavel.apps.alg.base.ABA_ResPar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * The panel reaches the loaded profile only through algKtxt.clKtxt (objLoadProf, strLoadProf), so
 * whatever the loader or another panel puts there is what the handlers below show, keep or
 * discard.
 */
public class ALG_Pnl_Auslesen extends ESO_JPanel {
 
  /** number of hex characters expected for the TLZ public key */
  public static final int N_SIZE_PUBKEY = 96;
  
  /**
   * Static, so it is shared by every instance: the local-time confirmation in this_ancestorAdded
   * runs at most once per JVM for a TLZ source.
   */
  private static boolean bDlgOffsZtcLocShown = false;

  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  GridLayout gridLayout3 = new GridLayout();
  GridLayout gridLayout4 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  TitledBorder titledBorder6;
  TitledBorder titledBorder7;
  TitledBorder titledBorder8;
  TitledBorder titledBorder9;
  TitledBorder titledBorder10;
  TitledBorder titledBorder11;
  ESO_JPanel jPanel1 = new ESO_JPanel();
  ESO_JPanel PNL_Steuerung = new ESO_JPanel();
  ESO_JPanel pnl_Daten = new ESO_JPanel();
  ESO_JPanel pnl_Quelle = new ESO_JPanel();
  ESO_JPanel pnl_Signatur = new ESO_JPanel();
  ESO_JPanel PNL_Fortschritt = new ESO_JPanel();
  ESO_JPanel jPanel1_progressBar = new ESO_JPanel();
  ESO_JPanel PNL_Status = new ESO_JPanel();
  ESO_JPanel PNL_LpZeit = new ESO_JPanel();
  ESO_JPanel PNL_ButErsWerte = new ESO_JPanel();
  ESO_JPanel pnlSteuerungFortschr = new ESO_JPanel(); // Pnl fuer Steuerung ...
  ESO_JPanel pnlTlzDataCont = new ESO_JPanel();
  ESO_JPanel pnlTlzData = new ESO_JPanel();
  ESO_JPanel pnlDummy = new ESO_JPanel();
  /**
   * Both TLZ input panels are created in jbInit and are used without null checks in the start,
   * stop and ancestor handlers, so those handlers depend on jbInit having finished.
   */
  ALG_Pnl_TlzSiZstRefInput pnlTlzRefSiZst = null;
  ALG_Pnl_TlZPubKeyInput pnlTlZPubKeyInput = null;
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea TXTAREA_Status = new JTextArea();
  JButton PUB_Ausl_Start = new JButton();
  JButton PUB_Ausl_Stop = new JButton();
  JButton PUB_ErsWerte = new JButton();
  JButton PUB_CheckMax = new JButton();
  JButton PUB_SpecTupel = new JButton();
  JButton PUB_ShowStatus = new JButton();
  JTextField TF_Quelle = new JTextField();
  JTextField TF_Signatur = new JTextField();
  final static boolean DEBUG = true;
  private ResourceBundle res;
  /**
   * Never added to the layout; it serves only as the event channel that the loader thread fires,
   * so its handler runs on the Swing event thread.
   */
  protected JButton PUB_ThreadDummy = new JButton();

  ALG_MainKtxt algKtxt;

  /**
   * A one-element array rather than a String so that the loader thread and setSourceName both see
   * the same slot; setSourceName writes element 0, and this_ancestorAdded replaces the whole array
   * when a chooser is present.
   */
  private String[] strArrSrcName = new String[1];
  
  private EPROF_Store eprofStore;
  
  /** start button was pushed -> loader thread is running */
  private boolean PUBAuslesungStart_Was_Pushed = false;
  /** button was pushed -> abort - Loadprofile are deleted */
  private boolean PUBAuslesungStop_Was_Pushed  = false;
  /** bArrAbort[0] =  TRUE -> abort task after Button*/
  private boolean [] bArrAbort = new boolean[2];
  
  /**
   * One-element array passed to the loader thread; element 0 is non-null only when the loader
   * reported an error text, which the completion handler then shows and this_ancestorAdded clears.
   */
  private String[] strArrErrorLoadProf;
  /**
   * One listener instance is registered on this panel and on pnlTlzRefSiZst; this_propertyChange
   * filters by event source, so events fired by this panel itself are ignored there.
   */
  private PropertyChangeListener pcl;
  private ALG_Pnl_LpZstInput algPnl_LpZstInput;
  EMU_Pnl_ProgBar emu_Pnl_ProgBar;

  /**
   * Set only by the chooser constructor; when non-null, every time the panel is shown the source
   * name is taken from the chooser instead of from the array given to the other constructor.
   */
  ESO_Pnl_Chooser esoPnlChooser = null;
  /**
   * Created on first need and reused afterwards; later loads only swap its waste vector through
   * setVecWaste.
   */
  ALG_Dlg_AuslWaste algDlgAuslWaste = null;
  
  /**
   * Set by setSourceName from the protocol number of the source's parameters; it selects the TLZ
   * layout and controls every TLZ-specific branch in the handlers.
   */
  boolean bIsTlz = false;
  
  /**
   * The resource link of the current source, found by alias in setSourceName; it is null until
   * then, and it holds the time range, the TLZ time base and the public key that the start handler
   * writes for the loader.
   */
  ABA_ResLink reslink_LP = null;
  
  /**
   * Keeps the caller's array itself, not a copy, so the caller sees the source name that
   * setSourceName later writes into element 0.
   */
  public ALG_Pnl_Auslesen ( ALG_MainKtxt   alg_Ktxt_ap, 
  							              String [] strSourceName_ap) {
    try {
      algKtxt = alg_Ktxt_ap;
      // Any exception from jbInit is only printed, so a failure leaves a partly built panel
      // instead of aborting construction.
      strArrSrcName = strSourceName_ap;
      jbInit();
    }
    catch(Exception e)  {
      e.printStackTrace();
    }
  }
  
  //===========================//
  // CONSTRUCTOR WITH CHOOSER  //
  //===========================//
  
  public ALG_Pnl_Auslesen ( ALG_MainKtxt   alg_Ktxt_ap, 
                            ESO_Pnl_Chooser esoPnlChooser_ap) {
    // No source-name array is passed here; the array comes from the chooser in this_ancestorAdded
    // before setSourceName is called.
    try {
      algKtxt = alg_Ktxt_ap;
      esoPnlChooser = esoPnlChooser_ap;
      jbInit();
    }
    catch(Exception e)  {
      e.printStackTrace();
    }
  }

  //====================//
  // WIDGET-ROUTINEN   //
  //===================//
  private void jbInit() throws Exception {
  // res must be set before any border or label is built, because every title and tooltip below is
  // looked up in this bundle.
  res = algKtxt.res_na;   
  emu_Pnl_ProgBar   = new EMU_Pnl_ProgBar ( 0, 
															              null, 
		  													                    null,
		  													                    null, 
		  													                    null);
    
    // Each title is the resource text with a colon appended; a missing key makes getString throw,
    // which the constructors catch and print.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_DAT_ERFASS"))).append(":").toString());
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_STATUS"))).append(":").toString());
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_FORTSCHRITT"))).append(":").toString());
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_LASTGANGQUELLE"))).append(":").toString());
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_SIGNATUR"))).append(":").toString());
    titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_AUSLZEITRAUM"))).append(":").toString());
    titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_ERSWERTE"))).append(":").toString());
    titledBorder8 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_TLZ"))).append(":").toString());
    titledBorder9 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_STEUERUNG"))).append(":").toString());

    titledBorder10 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_REF_SI_ZST"))).append(":").toString());
    titledBorder11 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                                       new StringBuffer(String.valueOf(res.getString("STR_PNAUSL_PUBKEY"))).append(":").toString());

    // The loader reports completion by clicking this hidden button, which routes control to
    // PUB_ThreadDummy_actionPerformed.
    PUB_ThreadDummy.addActionListener(new ALG_Pnl_Auslesen_PUB_ThreadDummy_actionAdapter(this));

    // The ancestor listener makes this_ancestorAdded run each time the panel becomes part of a
    // visible hierarchy, which is where the source and the status are refreshed.
    addAncestorListener(new ALG_Pnl_Auslesen_this_ancestorAdapter (this));

    jPanel1.setLayout(gridLayout1);
    PNL_Steuerung.setBorder(titledBorder1);
    PNL_Steuerung.setLayout(flowLayout1);
    PUB_Ausl_Stop.setToolTipText(res.getString("STR_PNAUSL_TTT_VORGANG_DATENERFASSUNG_ABBRECHEN"));
    PUB_Ausl_Stop.setMnemonic(ALG_Dlg_Tools.getMnemChar(res,"STR_PNAUSL_MNEM_V"));
    PUB_Ausl_Stop.setText(res.getString("STR_PNAUSL_VORGANG_ABBRECHEN"));
    PUB_Ausl_Stop.addActionListener(new ALG_Pnl_Auslesen_PUB_Ausl_Stop_actionAdapter(this));
    PUB_Ausl_Stop.setEnabled(false);
    PNL_Fortschritt.setBorder(titledBorder3);
    jPanel1_progressBar.setLayout(borderLayout2);
    PNL_Status.setBorder(titledBorder2);
    PNL_Status.setLayout(borderLayout3);
    emu_Pnl_ProgBar.setBarStatus(0);
    TXTAREA_Status.setToolTipText(res.getString("STR_PNAUSL_TTT_STATUS_DATENERFASSUNG"));
    TXTAREA_Status.setEditable(false);
    this.setLayout(borderLayout1);
    // Six single-column rows: data, status, time range, TLZ container, substitute-value button and
    // control/progress, in the order the add calls below use.
    gridLayout1.setRows(6);
    gridLayout1.setColumns(1);
    PUB_Ausl_Start.setToolTipText(res.getString("STR_PNAUSL_TTT_DATENERFASSUNG_STARTEN"));
    PUB_Ausl_Start.setMnemonic(ALG_Dlg_Tools.getMnemChar(res,"STR_PNAUSL_MNEM_D"));
    PUB_Ausl_Start.addActionListener(new ALG_Pnl_Auslesen_PUB_Ausl_Start_actionAdapter(this));
    PUB_Ausl_Start.setText(res.getString("STR_PNAUSL_DATEN_ERFASSEN"));
    PUB_Ausl_Start.addKeyListener(new ALG_Pnl_Auslesen_PUB_Ausl_Start_keyAdapter(this));
    PUB_Ausl_Start.setEnabled(true);
    pnl_Daten.setLayout(gridLayout2);
    gridLayout2.setRows(2);
    pnl_Quelle.setLayout(borderLayout4);
    pnl_Signatur.setLayout(borderLayout5);
    TF_Quelle.setBorder(null);
    TF_Quelle.setEditable(false);
    TF_Signatur.setBorder(null);
    TF_Signatur.setEditable(false);
    pnl_Quelle.setBorder(titledBorder4);
    pnl_Signatur.setBorder(titledBorder5);
    PNL_LpZeit.setLayout(borderLayout6);
    PNL_LpZeit.setBorder(titledBorder6);
    pnlTlzData.setLayout(gridLayout4);
    gridLayout5.setColumns(1);
    pnlTlzDataCont.setLayout(gridLayout5);
    pnlTlzData.setBorder(titledBorder8);
    gridLayout4.setColumns(2);
    pnlTlzRefSiZst = new ALG_Pnl_TlzSiZstRefInput(algKtxt);
    pnlTlzRefSiZst.setBorder(titledBorder10);
    // Left half of the two-column TLZ panel holds the reference time input, and the right half
    // holds the public key input added next.
    pnlTlzData.add(pnlTlzRefSiZst, null);
    pnlTlZPubKeyInput = new ALG_Pnl_TlZPubKeyInput(algKtxt);
    pnlTlZPubKeyInput.setBorder(titledBorder11);
    pnlTlzData.add(pnlTlZPubKeyInput, null);
    pnlSteuerungFortschr.setLayout(gridLayout3);
    pnlSteuerungFortschr.setBorder(titledBorder9);
    gridLayout3.setColumns(2);
    pnlSteuerungFortschr.add(PNL_Steuerung, null);
    pnlSteuerungFortschr.add(PNL_Fortschritt, null);
    
    // The listener is created only after pnlTlzRefSiZst exists, because it is registered on that
    // panel at once.
    pcl = new ALG_Pnl_Auslesen_this_propertyChangeAdapter(this);
    this.addPropertyChangeListener(pcl);
    // Only the reference-time panel is observed; changes of the public key input are read directly
    // when the start button is pressed.
    pnlTlzRefSiZst.addPropertyChangeListener(pcl);
    
    add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(pnl_Daten, null);
    pnl_Daten.add(pnl_Quelle, null);
    pnl_Quelle.add(TF_Quelle, BorderLayout.SOUTH);
	  // The signature row is added only when the context enables signatures, but TF_Signatur is
	  // still filled and cleared by the handlers either way.
	  if (algKtxt.bShowSignature) {
		  pnl_Daten.add(pnl_Signatur, null);
		}
    pnl_Signatur.add(TF_Signatur, BorderLayout.SOUTH);
    PNL_Fortschritt.add(jPanel1_progressBar, null);
    jPanel1_progressBar.add(emu_Pnl_ProgBar, BorderLayout.NORTH);
    jPanel1.add(PNL_Status, null);
    PNL_Status.add(jScrollPane1, BorderLayout.CENTER);
    jPanel1.add(PNL_LpZeit        , null);
    pnlTlzDataCont.add(pnlTlzData, null);
    jPanel1.add(pnlTlzDataCont  , null);
    // Each follow-up button starts disabled and is enabled only by the completion handler once a
    // matching profile has been loaded.
    PUB_ErsWerte = new JButton();
    PUB_ErsWerte.setText(res.getString("STR_PNAUSL_BUT_ERSWERTE_EINGEBEN"));
    PUB_ErsWerte.addActionListener (new ALG_Pnl_Auslesen_PUB_ErsWerte_actionAdapter (this));
    PUB_ErsWerte.setEnabled(false);
    PUB_CheckMax = new JButton();
    PUB_CheckMax.setText("Check Leistungsmittelwerte");
    PUB_CheckMax.addActionListener(new ALG_Pnl_Auslesen_PUB_CheckMax_actionAdapter(this));
    PUB_CheckMax.setEnabled(false);
    PUB_SpecTupel = new JButton();
    PUB_SpecTupel.setText("tLZ-Sondertupel");
    PUB_SpecTupel.addActionListener(new ALG_Pnl_Auslesen_PUB_SpecTupel_actionAdapter(this));
    PUB_SpecTupel.setEnabled(false);
    PUB_ShowStatus = new JButton();
    PUB_ShowStatus.setText("Status");
    PUB_ShowStatus.addActionListener(new ALG_Pnl_Auslesen_PUB_ShowStatus_actionAdapter(this));
    PUB_ShowStatus.setEnabled(false);
    PNL_ButErsWerte.add(PUB_ErsWerte, null);
    PNL_ButErsWerte.setBorder(titledBorder7);
    PNL_ButErsWerte.setLayout(flowLayout2);
    jPanel1.add(PNL_ButErsWerte, null);
    jPanel1.add(pnlSteuerungFortschr, null);
    PNL_Steuerung.add(PUB_Ausl_Stop, null);
    PNL_Steuerung.add(PUB_Ausl_Start, null);
    jScrollPane1.getViewport().add(TXTAREA_Status, null);
    
    // Both flags start false; they are set by the start and stop handlers and reset at the end of
    // the completion handler and in this_ancestorAdded.
    PUBAuslesungStart_Was_Pushed = false;
    PUBAuslesungStop_Was_Pushed  = false;
    
    // The array object stays the same for the panel's lifetime because its reference is passed to
    // every new loader thread.
    strArrErrorLoadProf = new String [1];
    strArrErrorLoadProf [0] = null;
   
    // Element 1 is the abort request read through the shared array; it is cleared here and again
    // at each start and completion.
    this.bArrAbort[1] = false;
    algPnl_LpZstInput = new ALG_Pnl_LpZstInput (algKtxt, false);
    PNL_LpZeit.add(algPnl_LpZstInput, null);
    // At construction bIsTlz is still false, so the condition short-circuits and the still-null
    // reslink_LP is not read; the same test recurs after each source change.
    if (bIsTlz && reslink_LP.bResIsFile) {
      algPnl_LpZstInput.setEnabled(false);
    }
    else {
      algPnl_LpZstInput.setEnabled(true);				      			
    }

    this.repaint();
    PUB_Ausl_Start.requestFocus();
    
    // F1 opens help only when the context provides a help dialog; otherwise the key does nothing.
    super.setKeyBinding("F1", new AbstractAction() {
      public void actionPerformed (ActionEvent e) {
        if (algKtxt.emuDlgHelp != null) {
          algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_Auslesen");
        }
      }      
    });
  }
    
  /**
   * Opens the editor kept by the context, if any; -1,-1 is passed straight to showAndLocate.
   */
  void PUB_ErsWerte_actionPerformed(
  		ActionEvent e) {
    // Dialog ALG_Dlg_LgEditor - zur Bearbeitung von Leistungsmittelwerten
    if (algKtxt.algDlgLgEditor != null)      
      algKtxt.algDlgLgEditor.showAndLocate(-1,-1);
  } 
  
  /**
   * A new dialog is built on every click, so it always reflects the profile that is loaded at that
   * moment.
   */
  void PUB_CheckMax_actionPerformed(ActionEvent e) {
    ALG_Dlg_Tlz_CheckMax dlgCheckMax = new ALG_Dlg_Tlz_CheckMax(algKtxt,algKtxt.frParent,"Check Leistungsmaxima");
    dlgCheckMax.showAndLocate(800,600);
  } // method
  
  /**
   * The modal show blocks until the table dialog is closed.
   */
  void PUB_SpecTupel_actionPerformed(ActionEvent e) {
    ALG_Dlg_Table_TlzSpecTupl dlgTblTupel = new ALG_Dlg_Table_TlzSpecTupl(algKtxt);
    dlgTblTupel.setSize(1000,300);
    dlgTblTupel.setLocationRelativeTo(algKtxt.applet.getContentPane());
    dlgTblTupel.setModal(true);
    dlgTblTupel.show();
  } // method
  
  /**
   * The dialog size comes from two integer resources; a non-numeric value makes Integer.valueOf
   * throw NumberFormatException out of this handler.
   */
  void PUB_ShowStatus_actionPerformed(ActionEvent e) {
    // TLZ-Status anzeigen
    ALG_Dlg_Tlz_ShowStatus dlgShowStatus = 
      new ALG_Dlg_Tlz_ShowStatus(algKtxt,
          algKtxt.frParent,
          res.getString("ALG_DLG_SHOWSTATUS.STR.TITLE"));
    dlgShowStatus.showAndLocate(
        Integer.valueOf(res.getString("INT_DLG_TLZ_SHOWSTATUS_SIZEX")).intValue(),
        Integer.valueOf(res.getString("INT_DLG_TLZ_SHOWSTATUS_SIZEY")).intValue()
        );
  } // method

  /**
   * Validates the input, writes the read settings into reslink_LP, resets the display and hands
   * the shared state to a new loader thread; every early return leaves the start button enabled so
   * the user can correct the input.
   */
  void PUB_Ausl_Start_actionPerformed (ActionEvent e) {
    // The follow-up buttons are switched off first so they stay off even when validation fails
    // below.
    this.PUB_ErsWerte.setEnabled(false);
    this.PUB_CheckMax.setEnabled(false);
    this.PUB_SpecTupel.setEnabled(false);
    this.PUB_ShowStatus.setEnabled(false);

    // Delegates to the time range panel; a failed check aborts without touching reslink_LP.
    if (!checkData())
      return;
    
    // The requested range is stored on the resource link, so setSourceName shows it again the next
    // time this source is selected.
    reslink_LP.eaoTsReadStart   = algPnl_LpZstInput.getTsVon();
    reslink_LP.eaoTsReadEnd     = algPnl_LpZstInput.getTsBis();
    // The UTC/local offset flag is reset on every start and set again only for a TLZ source that
    // has no manual reference time.
    reslink_LP.bUseOffsUtcLocForTlz = false; // in der Regel nicht verwenden
    if (bIsTlz) {
      reslink_LP.eaoTbForTlz = pnlTlzRefSiZst.getTimes();
      // A null time base from the reference panel means that no reference time was given.
      if (reslink_LP.eaoTbForTlz == null) {
        // Kein Referenzzeitpunkt gegeben -> UTC/Lokal-Versatz verwenden
        reslink_LP.bUseOffsUtcLocForTlz = true;
      }
    }
    else {
      reslink_LP.eaoTbForTlz = null;
    }
    
    // Converting the key text can throw; any exception is reported under the public-key heading
    // and the start is cancelled.
    try {
      if (bIsTlz) {
        // No key text means that no key is stored; an existing byte array on reslink_LP is
        // overwritten with null.
        if (pnlTlZPubKeyInput.getPublicKey() == null) {
          reslink_LP.bytPubKeyForTlz = null;
        }
        else { 
          // Only a text of exactly N_SIZE_PUBKEY characters is accepted; for example a
          // 94-character entry shows the warning with the current length 94 and returns without
          // starting.
          if (pnlTlZPubKeyInput.getPublicKey().length() != N_SIZE_PUBKEY) {
            // Meldung
            ESO_Dlg_ErrorMsg.showMessage(this,
                new StringBuffer(res.getString("STR_PNAUSL_WARN_PUBKEY_NO96")).append("\r\n")
                .append(res.getString("STR_PNAUSL_AKTUELL"))
                .append(" => ").append(pnlTlZPubKeyInput.getPublicKey().length())
                .append(" ").append(res.getString("STR_PNAUSL_ZEICHEN"))
                .append(".").toString(),
                new StringBuffer(res.getString("STR_PNAUSL_FEHLER")).append("! ")
                .append(res.getString("STR_PNAUSL_CHECK_PUBKEY")).toString(),
                    null,
                    0
              );
            return;
          }
          // Umwandeln in Bytes
          reslink_LP.bytPubKeyForTlz = de.pririria.pack.eao.EAO_String.toBytArray(pnlTlZPubKeyInput.getPublicKey());
        }
        // The check flag is taken from the panel even when the key itself is null.
        reslink_LP.bUsePubKeyTlz = pnlTlZPubKeyInput.getPubKeyCheckEnabled();
      } // if bIsTlz ...
      
    }
    catch (Exception ee) {
      // Fehlermeldung
      ESO_Dlg_ErrorMsg.showMessage(this,
          new StringBuffer(res.getString("STR_PNAUSL_CHECK_PUBKEY"))
                    .append(":")
                    .append("\n")
                    .append(ee.toString())
                    .toString(),
            new StringBuffer(res.getString("STR_PNAUSL_FEHLER")).append("! ")
                .append(res.getString("STR_PNAUSL_CHECK_PUBKEY")).toString(),
                    null,
                    0
                );
      
      // Returning here leaves all inputs enabled and no loader running.
      return;
    }
    
    // Anzeige loeschen
    emu_Pnl_ProgBar.setBarStatus(0);
    // The source field is set from the shared name slot; for TLZ sources the completion handler
    // later appends server id and read-out time to it.
    this.TF_Signatur.setText("");
    this.TF_Quelle.setText(strArrSrcName[0]);
    this.TXTAREA_Status.setText(new StringBuffer(
    		res.getString("STR_PNAUSL_AUSL_LAEUFT"))
            								.append("\r")
           								  .append("\n")
                            .toString());
    this.TXTAREA_Status.setBackground(Color.white);
    // From here on the stop handler asks for confirmation, and the completion handler treats the
    // run as started.
    this.PUBAuslesungStart_Was_Pushed = true; // ab hier laeuft der Lade-Thread
    
    // Start is disabled and stop enabled so that only one loader is launched until the completion
    // handler switches them back.
    PUB_Ausl_Start.setEnabled(false);
    PUB_Ausl_Stop.setEnabled(true);
    algPnl_LpZstInput.setEnabled(false);
    pnlTlzRefSiZst.setEnabled(false);
	  // Listeners of "Auslesen->Start" are notified only after all inputs have been locked.
	  pnlTlZPubKeyInput.setEnabled(false);
	  // Event produzieren
	  this.firePropertyChange("Auslesen->Start", null, null);
	  
    // Auslesen starten
    bArrAbort [0] = false;
    // Both abort flags must be false before the loader is created, because the loader receives the
    // same array and would otherwise see a stale abort request.
    bArrAbort [1] = false;
    // The panel keeps no reference to the loader; everything it returns comes back through
    // strArrErrorLoadProf, bArrAbort, the progress bar, the context and a click on
    // PUB_ThreadDummy.
    new ALG_Thread_ProfileLoader ( algKtxt,
                        strArrSrcName [0],
                        strArrErrorLoadProf,
                        PUB_ThreadDummy,
                        bArrAbort,
                        emu_Pnl_ProgBar
                      );
  }

  /**
   * Requests cancellation: asks for confirmation while a run is active and then raises the abort
   * flag that the loader shares through bArrAbort.
   */
  void PUB_Ausl_Stop_actionPerformed(ActionEvent e) {

	  // Element 0 is true only while this handler runs, including while the confirmation dialog is
	  // open.
	  this.bArrAbort [0] = true;
    // The question is asked only after a start; without a running load the handler goes straight
    // on to the cancel path.
    if ( this.PUBAuslesungStart_Was_Pushed &&
        !de.pririria.pack.eso.ESO_Dlg_ErrorMsg.showMessage  (this,
                new StringBuffer(res.getString("STR_PNAUSL_AUSLESUNG_WIRKLICH_BEENDEN")).append("?").toString(),
                res.getString("STR_PNAUSL_PROZESS_AUSLESEN"),
                1,
                2 )
    )
    {
      // When the user declines, element 0 is restored and nothing else changes, so the load
      // carries on.
      bArrAbort [0] = false;
      return;
    }
    // The completion handler reads this flag, reports failure and discards whatever profile the
    // context holds.
    this.PUBAuslesungStop_Was_Pushed = true;
    this.TF_Signatur.setText("");
    this.TXTAREA_Status.setText(new StringBuffer(
    		res.getString("STR_PNAUSL_AUSL_STOP_CANCEL"))
            .append("\r")
           .append("\n")
           .toString());
    this.PUB_Ausl_Stop.setEnabled(false);
    // Painting synchronously makes the cancel text visible at once, before control returns to the
    // event loop.
    this.paintImmediately(0, 0, getWidth(), getHeight());
    
    this.bArrAbort [0] = false;
    
    // Element 1 is set last, after the display has been updated; it is the abort request that
    // stays raised until the completion handler clears it.
    this.bArrAbort [1] = true;
     
  }

  /** void PUB_ThreadDummy_actionPerformed()
   * wird vom Lade-Thread ueber diesen Button ausgeloest, wenn er fertig ist
   */
  void PUB_ThreadDummy_actionPerformed(ActionEvent e) {
    // Runs after the loader signals completion; it shows any error, publishes the result as an
    // event, restores the inputs, colours the status, and enables the follow-up actions according
    // to what the loaded profile contains.
    this.PUB_Ausl_Stop.setEnabled(false); // Abbrechen deaktivieren, es ist vorbei !
    // The abort request is cleared so it does not carry over into the next start.
    this.bArrAbort [1] = false;
    
    // The loader error is shown first, before the generic 'no profile loaded' message that may
    // follow.
    if (strArrErrorLoadProf [0] != null) {
      ESO_Dlg_ErrorMsg.showError(this,
              strArrErrorLoadProf [0],
              new StringBuffer(res.getString("STR_PNAUSL_FEHLER")).append(": ").append(res.getString("STR_PNAUSL_VORGANG_LADEN")).toString()
              );
    }
    
    // A cancelled run counts as failure even when the loader did store a profile; that profile is
    // discarded a few lines below.
    if (this.algKtxt.clKtxt.objLoadProf == null || this.PUBAuslesungStop_Was_Pushed) {
      // Event produzieren
      this.firePropertyChange("Auslesen->Fehler", null, null);
      ESO_Dlg_ErrorMsg.showError(this,
              new StringBuffer(res.getString("STR_PNAUSL_KEIN_LASTPROFIL_GELADEN")).append("!").toString(),
              res.getString("STR_PNAUSL_FEHLER")
              );
    }
    else {
      // Event produzieren
      this.firePropertyChange("Auslesen->Ende", null, null);
    }
    // Inputs are re-enabled in the same way as in jbInit and setSourceName, including the rule
    // that a TLZ source read from a file keeps the time range locked.
    PUB_Ausl_Start.setEnabled(true);
    if (bIsTlz && reslink_LP.bResIsFile) {
      algPnl_LpZstInput.setEnabled(false);
    }
    else {
      algPnl_LpZstInput.setEnabled(true);				      			
    }
    pnlTlzRefSiZst.setEnabled(true);
    pnlTlZPubKeyInput.setEnabled(true);
    PUB_Ausl_Start.requestFocus();
    PUB_Ausl_Stop.setEnabled(false);
    
    // After a cancel, the context is reset to an empty state so that no other panel works with a
    // partial profile.
    if (this.PUBAuslesungStop_Was_Pushed) {
      this.algKtxt.nLdRead = ALG_MainFinals.EMPTY;
      this.algKtxt.clKtxt.objLoadProf = null;
      this.algKtxt.clKtxt.strLoadProf = null;
    }
    
    // Red status for no profile and green for success, with the profile signature copied into
    // TF_Signatur.
    if (this.algKtxt.clKtxt.objLoadProf == null) {
      TF_Signatur.setText("");
    	TXTAREA_Status.setText(new StringBuffer(
    			res.getString("STR_PNAUSL_AUSL_STOP_FAIL"))
    															.append("\r")
    														 	.append("\n")
                               .toString());
      TXTAREA_Status.setBackground(Color.red);
    }
    else {
    	TXTAREA_Status.setText(new StringBuffer(
    			res.getString("STR_PNAUSL_AUSL_STOP_OK"))
    															.append(".")
    															.append("\r")
                           							.append("\n")
                           							.toString());
      TF_Signatur.setText(this.algKtxt.clKtxt.objLoadProf.strProfSignature);
     
      TXTAREA_Status.setBackground(Color.green);
    }
    // Resetting both flags here makes the next stop click skip the confirmation until a new start.
    PUBAuslesungStart_Was_Pushed = false;
    PUBAuslesungStop_Was_Pushed  = false;
    
    // Substitute values can be edited only when a profile exists; the status dialog below can
    // still switch this off again.
    if (this.algKtxt.clKtxt.objLoadProf == null) {
      PUB_ErsWerte.setEnabled(false);  
    }
    else {
      PUB_ErsWerte.setEnabled(true);
    }

	  // In automatic mode the reference time found in the loaded TLZ data is copied back into the
	  // input panel so that the user sees what was used.
	  if (  bIsTlz &&
	        (this.algKtxt.clKtxt.objLoadProf != null) &&
	        (this.pnlTlzRefSiZst             != null) &&
	        (this.algKtxt.clKtxt.objLoadProf.eaoTbTlz != null) &&
	        (this.pnlTlzRefSiZst.isAutoSelected() )    )   
	  {
	    // setTimes on the reference panel may fire a property change that this_propertyChange
	    // forwards to the time range panel.
	    this.pnlTlzRefSiZst.setTimes(this.algKtxt.clKtxt.objLoadProf.eaoTbTlz);
	  }
	  
    // Likewise, in automatic mode the public key read from the device is shown as hex text in the
    // key input.
    if (  bIsTlz &&
        (this.algKtxt.clKtxt.objLoadProf          != null) &&
        (this.pnlTlZPubKeyInput                   != null) && 
        (this.algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey != null) &&
        (this.pnlTlZPubKeyInput.isAutoSelected() ) 
      )   
    {
      try {
        // A failing hex conversion is only printed; the load result itself is kept.
        this.pnlTlZPubKeyInput.setPublicKey(de.pririria.pack.eao.EAO_String.toHexString(
            this.algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey));
      }
      catch (Exception ee) {
        ee.printStackTrace();
      }
    }
	  
	  // For every loaded TLZ profile the status flags are shown in a dialog; if the user does not
	  // confirm them, the profile is dropped from the context again.
	  if (bIsTlz && this.algKtxt.clKtxt.objLoadProf != null) {
      // TLZ-Status-Flags anzeigen
      ALG_Dlg_Tlz_ShowStatus dlgShowStatus = 
        new ALG_Dlg_Tlz_ShowStatus(algKtxt,algKtxt.frParent,res.getString("ALG_DLG_SHOWSTATUS.STR.TITLE"));
      dlgShowStatus.showAndLocate(
          Integer.valueOf(res.getString("INT_DLG_TLZ_SHOWSTATUS_SIZEX")).intValue(),
          Integer.valueOf(res.getString("INT_DLG_TLZ_SHOWSTATUS_SIZEY")).intValue()
          );
      // Wenn nicht OK -> loeschen --------------------------------
      if (!dlgShowStatus.isOkay()) {
        // Clearing the profile here also makes the later checks for objLoadProf skip the remaining
        // TLZ buttons and the source-line extras.
        this.algKtxt.clKtxt.objLoadProf = null;
        this.algKtxt.clKtxt.strLoadProf = null;
        this.PUB_ErsWerte.setEnabled(false);
      }
	  }
      
    // The maximum check is possible only when the profile has a reference time base.
    if (bIsTlz && this.algKtxt.clKtxt.objLoadProf != null) {
      // TLZ-Leistungsmittelwerte gegen REF_SI pruefen
      if (this.algKtxt.clKtxt.objLoadProf.bTlzHasRefTimeBase) {
        PUB_CheckMax.setEnabled(true);
      }
      else {
        PUB_CheckMax.setEnabled(false);
      }
    } // if ...
    
    // Special tuples are offered only when the profile has a vector for them; an empty vector
    // still enables the button.
    if (bIsTlz && this.algKtxt.clKtxt.objLoadProf != null) {
      // tLZ-Sondertupel vorhanden ?
      if (this.algKtxt.clKtxt.objLoadProf.vecTLZSonderTupel != null) {
        PUB_SpecTupel.setEnabled(true);
      }
      else {
        PUB_SpecTupel.setEnabled(false);
      }
    } // if ...
    
	  // The source line is rebuilt from the plain name and then extended, so repeated loads do not
	  // stack up old extras.
	  if (  bIsTlz && 
	        (this.algKtxt.clKtxt.objLoadProf != null)
	  ) {
	    TF_Quelle.setText(strArrSrcName[0]);
	    
	    // ServerId=Hex in der Quellenzeile anzeigen
	    if (this.algKtxt.clKtxt.objLoadProf.byArrTlzServerId != null) {
	      // Example: name "LP1" with a server id gives "LP1", five spaces, the server-id label, ":
	      // " and the id in hex.
	      TF_Quelle.setText(new StringBuffer(TF_Quelle.getText())
	                          .append("     ").append(res.getString("STR_PNAUSL_SERVER_ID")).append(": ")
	                          .append(de.pririria.pack.eao.EAO_String.toHexString(
	                              this.algKtxt.clKtxt.objLoadProf.byArrTlzServerId))
	                          .toString());
	    }
	    // Zeitpunkt der Datenbeschaffung in der Quellenzeile anzeigen
	    if (this.algKtxt.clKtxt.objLoadProf.eaoTsReadOutTime != null) {
	      // The read-out time is appended after the server id and marked with the SI label.
	      TF_Quelle.setText(new StringBuffer(TF_Quelle.getText())
	                      .append("     ")
	                      .append(res.getString("STR_PNAUSL_DATENBESCHAFFUNG")).append(": ")
	                      .append(this.algKtxt.clKtxt.objLoadProf.eaoTsReadOutTime.getLTimestamp())
	                      .append(" (").append(res.getString("STR_PNAUSL_SI")).append(")")
	                      .toString());
	    }
	  } // if ...
    
    // The waste dialog opens only when the profile holds a waste vector and the hint dialog
    // returns true for the details choice.
    if ( (this.algKtxt.clKtxt.objLoadProf != null) &&
         (this.algKtxt.clKtxt.objLoadProf.vecCleanWaste != null) &&
         de.pririria.pack.eso.ESO_Dlg_ErrorMsg.showMessage
            (this
              , res.getString("STR_PNAUSL_WASTEFOUND")
              , res.getString("STR_PNAUSL_HINWEIS")
              , res.getString("STR_PNAUSL_DETAILS")
              , res.getString("STR_PNAUSL_OKANDCLOSE")
              , 1
              , 1)
    ) {
      int nSize_x;
      int nSize_y;
      
      // The first call creates the dialog with the vector; later calls only hand the new vector to
      // the existing one.
      if (algDlgAuslWaste == null) {
        algDlgAuslWaste = new ALG_Dlg_AuslWaste(algKtxt,
                          algKtxt.clKtxt.objLoadProf.vecCleanWaste);
      }
      else {
        algDlgAuslWaste.setVecWaste(algKtxt.clKtxt.objLoadProf.vecCleanWaste);
      }
      // Size comes from resources; a missing or non-numeric value falls back to 600 by 300.
      try {
        nSize_x = Integer.parseInt(res.getString("INT_DlgAuslWaste_SizeX"));
        nSize_y = Integer.parseInt(res.getString("INT_DlgAuslWaste_SizeY"));
      }
      catch (Exception ee) {
        nSize_x = 600;
        nSize_y = 300;
      }
      algDlgAuslWaste.setSize(new Dimension(nSize_x,nSize_y));
      algDlgAuslWaste.setLocationRelativeTo(this); // parent
      algDlgAuslWaste.setModal(true);
      algDlgAuslWaste.show();
    } // if ...
  }

  //=========================//
  // WIDGET-INITIALISIEREN   //
  //=========================//
  public void setSourceName( String strSourceName_ap) { 
    // Records the selected source, finds its resource link by alias, sets bIsTlz from the
    // protocol, switches the TLZ area, and presets the time range, reference time and public key
    // from values stored on the link.
    ABA_ResPar     abaResPar    = null;
    EAO_Timestamp  eaoTsHlp = null; 
    
    // Die Sourcenamen-Liste synchron mit eingegebener Liste machen ...
    this.strArrSrcName [0] = strSourceName_ap;
    
    // QuelleEintTxt:
    TF_Quelle.setText(strSourceName_ap);
    
    // Pruefen, ob das ein TLZ-Profil ist oder nicht ...
    for (int ii=0; ii<algKtxt.clKtxt.vLdProfs.size(); ii++) {
      // The loop ends at the first link whose alias equals the given name; reslink_LP keeps the
      // link last examined.
      reslink_LP = (ABA_ResLink)algKtxt.clKtxt.vLdProfs.elementAt(ii);
      if (reslink_LP.strResAlias.equals(strSourceName_ap)) {
        break;
      }
    } // for
    // Only protocols 4 and 5 mark a TLZ source; any other protocol number switches to the plain
    // layout.
    if (reslink_LP != null) { 
      // Je nach TLZ oder nicht wird der Bereich angepasst .....
      abaResPar = (ABA_ResPar)reslink_LP.objResPara;
      if ((abaResPar.nProtocol != 5) &&
          (abaResPar.nProtocol != 4)) {
        bIsTlz = false;
      }
      else {
        bIsTlz = true;
      }
    } // != null
    
    // The TLZ container shows either the real input panel or an empty placeholder, so the grid row
    // keeps its size in both layouts.
    if (bIsTlz) {
      pnlTlzDataCont.removeAll();
      pnlTlzDataCont.add(pnlTlzData, null);
      algPnl_LpZstInput.showPnlChoSiZst(true);
      
      PNL_ButErsWerte.removeAll();
      PNL_ButErsWerte.add(PUB_ErsWerte);
    }
    else {
      pnlTlzDataCont.removeAll();
      pnlTlzDataCont.add(pnlDummy, null);
      algPnl_LpZstInput.showPnlChoSiZst(false);
      PNL_ButErsWerte.removeAll();
      PNL_ButErsWerte.add(PUB_ErsWerte);
    } // if ... else

    //
    // Combobox mit den Zeiträumen startvoreinstellen
    //
    if (reslink_LP != null && reslink_LP.eaoTsReadStart != null) {
      // A range saved on the link by an earlier start takes precedence over the defaults.
      algPnl_LpZstInput.setTsVon(reslink_LP.eaoTsReadStart);
    }
    else {
      // Only TLZ sources get default bounds; the plain layout keeps whatever the range panel held
      // before.
      if (bIsTlz) {
        algPnl_LpZstInput.setTsVon(new EAO_Timestamp(0));
      }
    }
    
    if (reslink_LP != null && reslink_LP.eaoTsReadEnd != null) {
      algPnl_LpZstInput.setTsBis(reslink_LP.eaoTsReadEnd);
    }
    else {
      if (bIsTlz) {
        // The upper bound default for TLZ is built from -1, in contrast to 0 for the lower bound.
        algPnl_LpZstInput.setTsBis(new EAO_Timestamp(-1));
      }
    }
    // A stored time base selects it in the range panel; a null time base selects the SI mode
    // instead, matching the null case in the start handler.
    if (bIsTlz) {
      if (reslink_LP.eaoTbForTlz == null) {
        algPnl_LpZstInput.setSiNotZstSelected(true);
        algPnl_LpZstInput.setTimebaseSiZst(null);
      }
      else {
        algPnl_LpZstInput.setTimebaseSiZst(
            new EAO_TimeBase(reslink_LP.eaoTbForTlz.getEaoTsTime(),
                reslink_LP.eaoTbForTlz.getEaoTsRef()));
      }
      // The reference panel gets the stored time base as well, including null.
      if (pnlTlzRefSiZst != null) {
        pnlTlzRefSiZst.setTimes(reslink_LP.eaoTbForTlz);
      }
      // A stored key is shown again as hex text; no stored key leaves the input unchanged.
      if (pnlTlZPubKeyInput != null) {
        if (reslink_LP.bytPubKeyForTlz != null) {
          try {
            pnlTlZPubKeyInput.setPublicKey(
                de.pririria.pack.eao.EAO_String.toHexString(reslink_LP.bytPubKeyForTlz));
          }
          catch (Exception ee) {
            ee.printStackTrace();
          }
        } // if != null
      } // != null
    } // if bIsTLZ ...

    // A TLZ source that is a file gets no editable time range; all other sources do.
    if (bIsTlz && reslink_LP.bResIsFile) {
      algPnl_LpZstInput.setEnabled(false);
    }
    else {
      algPnl_LpZstInput.setEnabled(true);				      			
    }

    // Panel updaten
    updateUI();
    
  } // of setSourceName
  
  /**
   * Refreshes the panel each time it is shown: takes the source from the chooser when one is set,
   * resets the display, summarises any already loaded profile, and for TLZ asks once for
   * confirmation of the local time.
   */
  void this_ancestorAdded(AncestorEvent e) {
    String strStatusTemp = null;
    boolean bOk = false;
    
    // The bundle is fetched again so that a locale change in the context takes effect when the
    // panel is next shown.
    res = algKtxt.res_na; 
    this.PUBAuslesungStart_Was_Pushed = false;
    this.PUBAuslesungStop_Was_Pushed  = false;
    
    // Holt sich den gerade selektierten Profilnamen vom ESOChooser
    // und stellt diesen als 'Quelle' dar
    //
    if (this.esoPnlChooser != null) {
      // A new array replaces the field, so loaders started earlier keep their own name slot.
      this.strArrSrcName        = new String [1];
      this.strArrSrcName [0]    = esoPnlChooser.getChoosedFile();

      // A null or empty chooser result is reported as an error and locks start and inputs; the
      // method returns before setSourceName, so the previous source settings remain.
      if (this.strArrSrcName [0] == null) {
        
        // Event produzieren
        this.firePropertyChange("Auslesen->Fehler", null, null);
        ESO_Dlg_ErrorMsg.showError(this,
                res.getString("STR_PNAUSL_NO_LP_NAME"),
                res.getString("STR_PNAUSL_FEHLER")
        );
        PUB_Ausl_Start.setEnabled(false);
        algPnl_LpZstInput.setEnabled(false);
        pnlTlZPubKeyInput.setEnabled(false);
        pnlTlzRefSiZst.setEnabled(false);
        return; // ------------------------------------------------------------------
      }
      else if (this.strArrSrcName [0].length() == 0) {
        // Event produzieren
        this.firePropertyChange("Auslesen->Fehler", null, null);
        ESO_Dlg_ErrorMsg.showError(this,
            res.getString("STR_PNAUSL_NO_LP_NAME"),
            res.getString("STR_PNAUSL_FEHLER")
            );
        PUB_Ausl_Start.setEnabled(false);
        algPnl_LpZstInput.setEnabled(false);
        pnlTlZPubKeyInput.setEnabled(false);
        pnlTlzRefSiZst.setEnabled(false);
        return; // ------------------------------------------------------------------
      }
      else {
        // The TLZ and file test here uses bIsTlz and reslink_LP as they are before setSourceName
        // runs below.
        PUB_Ausl_Start.setEnabled(true);
			   if (bIsTlz && reslink_LP.bResIsFile) {
			     algPnl_LpZstInput.setEnabled(false);
			   }
			   else {
          algPnl_LpZstInput.setEnabled(true);				      			
          }
        pnlTlZPubKeyInput.setEnabled(true);
        pnlTlzRefSiZst.setEnabled(true);
      }
    } // if esoPnlChooser != null ...
    
    // setSourceName must run before the summary below because it sets bIsTlz and reslink_LP for
    // the current source.
    this.setSourceName(strArrSrcName[0]);
    this.TF_Signatur.setText("");
    this.TXTAREA_Status.setText("");
    this.TXTAREA_Status.setBackground(java.awt.Color.white);
    emu_Pnl_ProgBar.setBarStatus(0);
    
    // Clearing the error slot makes a message from an earlier run not show up after the next load.
    this.strArrErrorLoadProf[0] = null;
    
    // Both the profile name and the object must be present; then the status shows a yellow summary
    // of the profile that is already loaded.
    if (  algKtxt.clKtxt.strLoadProf != null
       && algKtxt.clKtxt.objLoadProf != null
        )
    {
      // The summary format depends on the profile's own TLZ flag, not on the selected source's
      // bIsTlz.
      if (!algKtxt.clKtxt.objLoadProf.bIsTlz) {
        strStatusTemp = new StringBuffer("***  ").append(res.getString("STR_PNAUSL_AUSL_BEREITS_GEL_LP"))
        .append(":  ***")
        .append("\n")
        .append(res.getString("STR_PNAUSL_AUSL_NAME")).append(":   ")
        .append(algKtxt.clKtxt.strLoadProf)
        .append("\n")
        .append(res.getString("STR_PNAUSL_AUSL_AUSLESUNGSTART")).append(":   ")
                                    .append(de.pririria.pack.eca.ECA_Tools.toString(algKtxt.clKtxt.objLoadProf.lZstStart))
                                    .append("\n")
        .append(res.getString("STR_PNAUSL_AUSL_AUSLESUNGENDE")).append(":   ")
        .append(de.pririria.pack.eca.ECA_Tools.toString(algKtxt.clKtxt.objLoadProf.lZstEnd))
                                    .append("\n")
                                    .toString();
      }
      else {
                            // Bereits geladen
        strStatusTemp = new StringBuffer("***  ").append(res.getString("STR_PNAUSL_AUSL_BEREITS_GEL_LP"))
                                    .append(":  ***")
                                    .append("\n")
                                    .append(res.getString("STR_PNAUSL_AUSL_NAME")).append(":   ")
                                    .append(algKtxt.clKtxt.strLoadProf)
                                    .toString();
                          // Bei tLZ: Server-ID in der Statuszeile anzeigen
        if (algKtxt.clKtxt.objLoadProf.byArrTlzServerId != null) {
          strStatusTemp = new StringBuffer(strStatusTemp)
          									 .append("     ")
          									 .append(res.getString("STR_PNAUSL_SERVER_ID")).append(": ")
                                    .append(de.pririria.pack.eao.EAO_String.toHexString(
                                           algKtxt.clKtxt.objLoadProf.byArrTlzServerId))
          									 .toString();
        }
                          // Bei tLZ: Zeitpunkt der Datenbeschaffung anzeigen
        if (algKtxt.clKtxt.objLoadProf.eaoTsReadOutTime != null) {
          strStatusTemp = new StringBuffer(strStatusTemp)
                                    .append("     ")
                                    .append(res.getString("STR_PNAUSL_DATENBESCHAFFUNG")).append(": ")
                                    .append(algKtxt.clKtxt.objLoadProf.eaoTsReadOutTime.getLTimestamp())
                                    .append(" (").append(res.getString("STR_PNAUSL_SI")).append(")")
                                    .toString();
        }
        // The TLZ summary continues on new lines with start and end, each built from an optional
        // timestamp and an SI value.
        strStatusTemp = new StringBuffer(strStatusTemp).append("\n").toString();  

        strStatusTemp = new StringBuffer(strStatusTemp).append(res.getString("STR_PNAUSL_AUSL_AUSLESUNGSTART")).append(":    ").toString();
                          // TLZ: Zeitpunkt nur mit Referenzzeitbasis ausgeben
        if (algKtxt.clKtxt.objLoadProf.bTlzHasRefTimeBase) {
          // A time of -1 is shown as a placeholder; example: with a reference base and lZstStart
          // -1 the line reads the start label, ":    --.--.-- , --:--:--  ,   " followed by
          // lSiStart and " ( SI label)".
          if (algKtxt.clKtxt.objLoadProf.lZstStart != -1) {
            strStatusTemp = new StringBuffer(strStatusTemp)
			                         .append(de.pririria.pack.eca.ECA_Tools.toString(algKtxt.clKtxt.objLoadProf.lZstStart)).append("  ")
			                         .toString();
          }
          else {
            // Without a reference time base no timestamp or placeholder is written, and the line
            // goes straight on to ",   " and the SI value.
            strStatusTemp = new StringBuffer(strStatusTemp).append("--.--.-- , --:--:--").append("  ").toString();
          }
        } // if ...
        // The SI start value is always appended for TLZ profiles, whether or not a timestamp came
        // before it.
        strStatusTemp = new StringBuffer(strStatusTemp)
                      .append(",   ")
                      .append(algKtxt.clKtxt.objLoadProf.lSiStart)
                      .append("  ( ").append(res.getString("STR_PNAUSL_SI")).append(")")
                      .append("\n")
                      .toString();
                          
        strStatusTemp = new StringBuffer(strStatusTemp).append(res.getString("STR_PNAUSL_AUSL_AUSLESUNGENDE")).append(":   ").toString();
                          // TLZ: Zeitpunkt nur mit Referenzzeitbasis ausgeben
        if (algKtxt.clKtxt.objLoadProf.bTlzHasRefTimeBase) {
          if (algKtxt.clKtxt.objLoadProf.lZstEnd != -1) {
            strStatusTemp = new StringBuffer(strStatusTemp)
			                         .append(de.pririria.pack.eca.ECA_Tools.toString(algKtxt.clKtxt.objLoadProf.lZstEnd)).append("  ").toString();
          }
          else {
            strStatusTemp = new StringBuffer(strStatusTemp).append("--.--.-- , --:--:--").append("  ").toString();
          }
        }
        strStatusTemp = new StringBuffer(strStatusTemp)
                      .append(",   ")
                      .append(algKtxt.clKtxt.objLoadProf.lSiEnd)
                      .append("  ( ").append(res.getString("STR_PNAUSL_SI")).append(")")
			                .append("\n")
                      .toString();

      } // if !bIsTlz ...

                        // The signature is added only when signatures are enabled, matching the
                        // optional signature row built in jbInit.
                        if (algKtxt.bShowSignature) {
                          strStatusTemp = new StringBuffer(strStatusTemp).append(res.getString("STR_PNAUSL_SIGNATUR")).append(":   ")
                                      .append(algKtxt.clKtxt.objLoadProf.strProfSignature)
                                      .toString();
                        }
                        this.TXTAREA_Status.setText(strStatusTemp);
                        // Moving the caret to 0 scrolls the multi-line summary back to its first
                        // line.
                        this.TXTAREA_Status.setCaretPosition(0); 
                        // Yellow marks a profile kept from an earlier load, in contrast to the
                        // green and red used after a fresh load.
                        this.TXTAREA_Status.setBackground(java.awt.Color.yellow);
                        this.PUB_ErsWerte.setEnabled(true);
                        
    } // if

  	// Listeners learn that no data is available, even when the source itself is valid.
  	if (this.algKtxt.clKtxt.objLoadProf == null) {
  	  // Event produzieren
  	  this.firePropertyChange("Auslesen->Fehler", null, null);
  	}
          
    PUB_Ausl_Start.requestFocus();
    repaint();

    // Lokalzeit einmalig bestaetigen lassen, bis der Benutzer sie als korrekt bestaetigt
    if (bIsTlz && !bDlgOffsZtcLocShown) {
      // The static flag is set before the loop, so no other instance shows the dialog again even
      // while this one is still open.
      bDlgOffsZtcLocShown = true;
      ALG_Dlg_CheckLocTime algDlgCheckLocTime = new ALG_Dlg_CheckLocTime(algKtxt,algKtxt.frParent,
          res.getString("ALG_Dlg_CheckLocTime.STR.TITLE"));
      bOk = false;
      // The loop repeats until the user confirms the displayed time; there is no way to leave it
      // without confirming.
      do {
        algDlgCheckLocTime.showAndLocate
          (Integer.valueOf(res.getString("ALG_Dlg_CheckLocTime.INT.SizeX")).intValue(),
           Integer.valueOf(res.getString("ALG_Dlg_CheckLocTime.INT.SizeY")).intValue());
        // The question shows the time text taken from the check dialog between the two resource
        // sentences.
        bOk = ESO_Dlg_ErrorMsg.showMessage(this,
            new StringBuffer(res.getString("ALG_Dlg_CheckLocTime.IsCorrect_1")).append(".")
                .append("\n\n")
                .append("    ").append(algDlgCheckLocTime.getStrTime())
                .append("\n\n")
                .append(res.getString("ALG_Dlg_CheckLocTime.IsCorrect_2")).append("!")
                .toString(),
                res.getString("ALG_Dlg_CheckLocTime.Confirm"),
                1,
                2 );
      } // do
      while (!bOk);
      // The confirmed offset is stored on the current resource link; the start handler decides
      // through bUseOffsUtcLocForTlz whether it is used.
      reslink_LP.lOffsUtcLocForTlz = algDlgCheckLocTime.getOffsUtcLoc();
    
    } // if ...
  } // void

  /**
   * Enter on the focused start button runs the same code as a click, passing null because the
   * start handler does not read its event.
   */
  void PUB_Ausl_Start_keyReleased(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) {
     PUB_Ausl_Start_actionPerformed(null);
    }
  }
  
  /**
   * Keeps the time range panel's SI/ZST time base in step with the reference-time panel.
   */
  void this_propertyChange(PropertyChangeEvent e) {
    // Events from other sources, this panel included, pass through unchanged.
    if(e.getSource() == pnlTlzRefSiZst) {
      
      // Wenn man manuell dran rummanipuliert hat, den von Hand eingegebenen
      // Referenzzeitpunkt zugrundelegen
      if (e.getPropertyName().equals("ALG_Pnl_TlzRefSiZstInput.Pce.ButManPressed")) {
        // The property names must match exactly what the reference panel fires; the names differ
        // in their panel part between the manual and the other two cases.
        algPnl_LpZstInput.setTimebaseSiZst(pnlTlzRefSiZst.getTimes());
      }

      // Automatik gewaehlt -> keinen manuellen Referenzzeitpunkt verwenden
      if (e.getPropertyName().equals("ALG_Pnl_TlzSiZstRefInput.Pce.ButAutoPressed")) {
        // Automatic mode clears the time base, so the range panel no longer uses a manual
        // reference.
        algPnl_LpZstInput.setTimebaseSiZst(null);
      }

      // Referenzzeitbasis geaendert -> uebernehmen
      if (e.getPropertyName().equals("ALG_Pnl_TlzSiZstRefInput.Pce.TimeBaseChanged")) {
        algPnl_LpZstInput.setTimebaseSiZst(pnlTlzRefSiZst.getTimes());
      }

    }
    
  } // method

  
  /**
   * True when there is no range panel; otherwise the range panel's own check decides.
   */
  public boolean checkData () {
  	if (algPnl_LpZstInput != null) {
    	if (!algPnl_LpZstInput.checkData()) {
    	  return false;
    	}
    }  	
    return true;
  } // of checkData

  /**
   * Collects, from the special TLZ data of a store, every position whose flag in either flag array
   * equals 1; it returns null for a null store, for missing special data or when no flag is set.
   */
  public Vector checkTlzSignatOnFail(
  		EPROF_Store eprofStore_ap) {
  	if (eprofStore_ap == null) {
  	  return null;
  	}
  	if (eprofStore_ap.vecTLZSpecial == null) {
  	  return null;
  	}

  	long[] lVecElement = (long[])null;
    Vector vecRes = null;     // Rueckgabe der Signaturfehlerpunkte
  	long[] lArrSecIdx = (long[])null;
  	
    // The special vector is read by position: element 0 holds long indices, elements 2 and 4 hold
    // int flag arrays; arrays 0 and 4 must be at least as long as the array at 2.
    lArrSecIdx = (long[])eprofStore_ap.vecTLZSpecial.elementAt(0);

    // Both flag arrays are walked with the index of the first one, so the second may be longer but
    // not shorter.
    int[] nArrSignatOK_1 = (int[])eprofStore_ap.vecTLZSpecial.elementAt(2);
    int[] nArrSignatOK_2 = (int[])eprofStore_ap.vecTLZSpecial.elementAt(4);
    // Each hit adds a long[3] of {position, flag kind 1 or 2, index from element 0}; kind 1 comes
    // before kind 2 at the same position.
    for (int ii=0; ii<nArrSignatOK_1.length; ii++) {
      if (nArrSignatOK_1[ii] == 1) {
        lVecElement = new long[3];
        lVecElement[0] = ii;             // Index
        lVecElement[1] = 1;              // Signaturart
        lVecElement[2] = lArrSecIdx[ii];
        // Example: flags1 {0,1}, flags2 {1,0} and indices {10,20} give [{0,2,10},{1,1,20}].
        if (vecRes == null) {
          // Vector erst bei Bedarf erzeugen ...
          vecRes = new Vector();
        }
        vecRes.addElement(lVecElement);
      }
      if (nArrSignatOK_2[ii] == 1) {
        lVecElement = new long[3];
        lVecElement[0] = ii;             // Index
        lVecElement[1] = 2;              // Signaturart
        lVecElement[2] = lArrSecIdx[ii];
        if (vecRes == null) {
          // Vector erst bei Bedarf erzeugen ...
          vecRes = new Vector();
        }
        vecRes.addElement(lVecElement);
      }
    } // for
    
    // Callers must handle null as "nothing found", since an empty Vector is never returned.
    return vecRes;
  } // of checkTlzSignatOnFail
  
} // of class
