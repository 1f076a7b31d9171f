/*
 * Swing panel that loads a profile from a named source and shows progress, status and the result.
 * Start checks the input sub-panel, resets the display, fires "Auslesen->Start" and hands the
 * source name, an error slot, an abort flag array, the progress bar and a hidden button to
 * ALG_Thread_ProfileLoader. The loader and the panel share those arrays, and the hidden button's
 * action handler is where the panel treats loading as finished: it reads the loaded profile from
 * the context and fires "Auslesen->Ende" or "Auslesen->Fehler". Stop asks for confirmation, then
 * sets the abort flags. Each time the panel is added to a hierarchy, it refreshes the source name
 * and summarises any profile already loaded.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_Chooser;
import de.aldavel.apps.alg.base.ABA_ResLink;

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

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_Auslesen extends ESO_JPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    /**
     * Six rows and one column: jPanel1 gets exactly six children (data, progress, status, time
     * range, control, substitute-value button), stacked top to bottom.
     */
    GridLayout gridLayout1 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();

    TitledBorder titledBorder1, titledBorder2, titledBorder3;

    TitledBorder titledBorder4, titledBorder5, titledBorder6;
    TitledBorder titledBorder7;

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

    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea TXTAREA_Status = new JTextArea();

    JButton PUB_Ausl_Start = new JButton();
    JButton PUB_Ausl_Stop = new JButton();
    JButton PUB_ErsWerte = new JButton();

    JTextField TF_Quelle = new JTextField();
    JTextField TF_Signatur = new JTextField();

    static final boolean DEBUG = true;
    private ResourceBundle res;

    /**
     * Never shown; it is passed to the loader thread, and its action handler runs the end-of-load
     * handling on this panel.
     */
    protected JButton PUB_ThreadDummy = new JButton();

    ALG_MainKtxt algKtxt;
    /**
     * With the first constructor this is the caller's array itself, so writes to index 0 in
     * setSourceName are visible to the caller; with the chooser constructor it is replaced in
     * this_ancestorAdded.
     */
    private String[] strArrSrcName = new String[1];

    private EPROF_Store eprofStore;
    /**
     * Set by Start and cleared at the end of loading and on re-show; Stop only asks for
     * confirmation while it is set.
     */
    private boolean PUBAuslesungStart_Was_Pushed = false;
    /**
     * Set once Stop is confirmed; the end-of-load handler then treats the result as failed and
     * clears the loaded profile from the context.
     */
    private boolean PUBAuslesungStop_Was_Pushed = false;

    /**
     * Shared with the loader thread: index 0 is true only while the Stop confirmation is pending,
     * and index 1 becomes true once Stop is confirmed; Start clears both.
     */
    private boolean[] bArrAbort = new boolean[2];
    /**
     * One-element slot the loader thread can fill with an error text; it is shown when loading
     * ends and is reset to null before each start.
     */
    private String[] strArrErrorLoadProf;
    private PropertyChangeListener pcl;
    private ALG_Pnl_LpZstInput algPnl_LpZstInput;
    EMU_Pnl_ProgBar emu_Pnl_ProgBar;

    ESO_Pnl_Chooser esoPnlChooser = null;
    /**
     * Created on first use and then reused, with its waste list replaced for each new result.
     */
    ALG_Dlg_AuslWaste algDlgAuslWaste = null;

    /**
     * The exception from jbInit is only printed, so a failure leaves the panel partly built rather
     * than failing the caller.
     */
    public ALG_Pnl_Auslesen(ALG_MainKtxt alg_Ktxt_ap, String[] strSourceName_ap) {
        try {
            algKtxt = alg_Ktxt_ap;
            strArrSrcName = strSourceName_ap;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used when the source is picked in a chooser; the chosen name is read each time the panel is
     * shown, not here.
     */
    public ALG_Pnl_Auslesen(ALG_MainKtxt alg_Ktxt_ap, ESO_Pnl_Chooser esoPnlChooser_ap) {
        try {
            algKtxt = alg_Ktxt_ap;
            esoPnlChooser = esoPnlChooser_ap;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * res must be taken from the context first, because every label, tooltip and mnemonic below is
     * looked up in it.
     */
    private void jbInit() throws Exception {

        this.res = algKtxt.res_na;
        emu_Pnl_ProgBar = new EMU_Pnl_ProgBar(0, null, null, null, null);

        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                this.res.getString("STR_PNAUSL_STEUERUNG") + ":");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                this.res.getString("STR_PNAUSL_STATUS") + ":");
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                this.res.getString("STR_PNAUSL_FORTSCHRITT") + ":");
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)),
                this.res.getString("STR_PNAUSL_LASTGANGQUELLE") + ":");
        titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                this.res.getString("STR_PNAUSL_SIGNATUR") + ":");
        titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                this.res.getString("STR_PNAUSL_AUSLZEITRAUM") + ":");
        titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                this.res.getString("STR_PNAUSL_ERSWERTE") + ":");

        this.PUB_ThreadDummy.addActionListener(new ALG_Pnl_Auslesen_PUB_ThreadDummy_actionAdapter(this));
        this.addAncestorListener(new ALG_Pnl_Auslesen_this_ancestorAdapter(this));
        this.jPanel1.setLayout(gridLayout1);
        this.PNL_Steuerung.setBorder(titledBorder1);
        this.PNL_Steuerung.setLayout(flowLayout1);
        this.PUB_Ausl_Stop.setToolTipText(this.res.getString("STR_PNAUSL_TTT_VORGANG_DATENERFASSUNG_ABBRECHEN"));
        this.PUB_Ausl_Stop.setMnemonic(ALG_Dlg_Tools.getMnemChar(this.res, "STR_PNAUSL_MNEM_V"));
        this.PUB_Ausl_Stop.setText(this.res.getString("STR_PNAUSL_VORGANG_ABBRECHEN"));
        this.PUB_Ausl_Stop.addActionListener(new ALG_Pnl_Auslesen_PUB_Ausl_Stop_actionAdapter(this));
        this.PUB_Ausl_Stop.setEnabled(false);
        this.PNL_Fortschritt.setBorder(titledBorder3);
        this.jPanel1_progressBar.setLayout(borderLayout2);
        this.PNL_Status.setBorder(titledBorder2);
        this.PNL_Status.setLayout(borderLayout3);
        this.emu_Pnl_ProgBar.setBarStatus(0);
        this.TXTAREA_Status.setToolTipText(this.res.getString("STR_PNAUSL_TTT_STATUS_DATENERFASSUNG"));
        this.TXTAREA_Status.setEditable(false);
        this.setLayout(borderLayout1);
        this.gridLayout1.setRows(6);
        this.gridLayout1.setColumns(1);
        this.PUB_Ausl_Start.setToolTipText(this.res.getString("STR_PNAUSL_TTT_DATENERFASSUNG_STARTEN"));
        this.PUB_Ausl_Start.setMnemonic(ALG_Dlg_Tools.getMnemChar(this.res, "STR_PNAUSL_MNEM_D"));
        this.PUB_Ausl_Start.addActionListener(new ALG_Pnl_Auslesen_PUB_Ausl_Start_actionAdapter(this));
        this.PUB_Ausl_Start.setText(this.res.getString("STR_PNAUSL_DATEN_ERFASSEN"));
        this.PUB_Ausl_Start.addKeyListener(new ALG_Pnl_Auslesen_PUB_Ausl_Start_keyAdapter(this));
        this.PUB_Ausl_Start.setEnabled(true);
        this.pnl_Daten.setLayout(gridLayout2);
        this.gridLayout2.setRows(2);
        this.pnl_Quelle.setLayout(borderLayout4);
        this.pnl_Signatur.setLayout(borderLayout5);
        this.TF_Quelle.setBorder(null);
        this.TF_Quelle.setEditable(false);
        this.TF_Signatur.setBorder(null);
        this.TF_Signatur.setEditable(false);
        this.pnl_Quelle.setBorder(titledBorder4);
        this.pnl_Signatur.setBorder(titledBorder5);
        this.PNL_LpZeit.setLayout(borderLayout6);
        this.PNL_LpZeit.setBorder(titledBorder6);

        pcl = new ALG_Pnl_Auslesen_this_propertyChangeAdapter(this);
        this.addPropertyChangeListener(pcl);

        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(pnl_Daten, null);
        pnl_Daten.add(pnl_Quelle, null);
        pnl_Quelle.add(TF_Quelle, BorderLayout.SOUTH);

        // pnl_Daten has two grid rows; the signature row is only added when the context enables
        // signatures, though TF_Signatur is still filled either way.
        if (algKtxt.bShowSignature) {
            pnl_Daten.add(pnl_Signatur, null);
        }

        pnl_Signatur.add(TF_Signatur, BorderLayout.SOUTH);
        jPanel1.add(PNL_Fortschritt, null);

        PNL_Fortschritt.add(jPanel1_progressBar, null);
        jPanel1_progressBar.add(emu_Pnl_ProgBar, java.awt.BorderLayout.NORTH);

        jPanel1.add(PNL_Status, null);
        PNL_Status.add(jScrollPane1, BorderLayout.CENTER);
        jPanel1.add(PNL_LpZeit, null);
        jPanel1.add(PNL_Steuerung, null);
        PNL_Steuerung.add(PUB_Ausl_Stop, null);
        PNL_Steuerung.add(PUB_Ausl_Start, null);
        // Replaces the button created in the field initializer, so listeners must be attached
        // after this line.
        PUB_ErsWerte = new JButton();
        PUB_ErsWerte.setText(this.res.getString("STR_PNAUSL_BUT_ERSWERTE_EINGEBEN"));

        PUB_ErsWerte.addActionListener(new de.aldavel.apps.alg.client.ALG_Pnl_Auslesen_PUB_ErsWerte_actionAdapter(this));
        // Stays disabled until a profile is loaded, since the editor it opens works on that
        // profile.
        PUB_ErsWerte.setEnabled(false);

        PNL_ButErsWerte.add(PUB_ErsWerte, null);
        PNL_ButErsWerte.setBorder(titledBorder7);
        PNL_ButErsWerte.setLayout(flowLayout2);
        jPanel1.add(PNL_ButErsWerte, null);
        jScrollPane1.getViewport().add(TXTAREA_Status, null);

        this.PUBAuslesungStart_Was_Pushed = false;
        this.PUBAuslesungStop_Was_Pushed = false;
        strArrErrorLoadProf = new String[1];
        strArrErrorLoadProf[0] = null;
        bArrAbort[1] = false;

        algPnl_LpZstInput = new ALG_Pnl_LpZstInput(algKtxt, null);
        PNL_LpZeit.add(algPnl_LpZstInput, null);
        repaint();

        this.PUB_Ausl_Start.requestFocus();

        // F1 opens help for this panel only when the context has a help dialog.
        super.setKeyBinding("F1", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (algKtxt.emuDlgHelp != null) {
                    algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_Auslesen");
                }
            }
        });
    }

    void PUB_ErsWerte_actionPerformed(ActionEvent e) {

        if (algKtxt.algDlgLgEditor != null) {
            algKtxt.algDlgLgEditor.showAndLocate(-1, -1);
        }
    }

    /**
     * Clears the substitute-value button first, so it stays off even if the input check fails and
     * no load starts.
     */
    void PUB_Ausl_Start_actionPerformed(ActionEvent e) {
        this.PUB_ErsWerte.setEnabled(false);
        if (!checkData()) {
            return;
        }

        boolean bLpReadAll = true;
        this.emu_Pnl_ProgBar.setBarStatus(0);
        this.TF_Signatur.setText("");

        // Old status text is replaced rather than appended, and the white background undoes the
        // colour left by a previous result.
        this.TXTAREA_Status.setText(this.res.getString("STR_PNAUSL_AUSL_LAEUFT") + "\r" + "\n");
        this.TXTAREA_Status.setBackground(Color.white);
        this.PUBAuslesungStart_Was_Pushed = true;
        // Start is off and Stop on until the end-of-load handler reverses them; the input
        // sub-panel is locked so the range cannot change mid-load.
        this.PUB_Ausl_Start.setEnabled(false);
        this.PUB_Ausl_Stop.setEnabled(true);
        this.algPnl_LpZstInput.setEnabled(false);

        this.firePropertyChange("Auslesen->Start", null, null);
        // Both abort flags and the error slot are reset before the thread starts, so stale values
        // from an earlier Stop or failure cannot leak into this run.
        bArrAbort[0] = false;
        bArrAbort[1] = false;
        strArrErrorLoadProf[0] = null;

        ABA_ResLink reslink_LP_Test = null;
        for (int m = 0; m < algKtxt.clKtxt.vLdProfs.size(); m++) {
            reslink_LP_Test = (ABA_ResLink) algKtxt.clKtxt.vLdProfs.elementAt(m);
            if (reslink_LP_Test.strResAlias.equals(strArrSrcName[0]))
                break;
        }

        // The thread gets the shared arrays and the hidden button; this method returns at once and
        // the result arrives in PUB_ThreadDummy_actionPerformed.
        new ALG_Thread_ProfileLoader(algKtxt, strArrSrcName[0], strArrErrorLoadProf, this.PUB_ThreadDummy, bArrAbort,
                emu_Pnl_ProgBar);
    }

    void PUB_Ausl_Stop_actionPerformed(ActionEvent e) {

        // Index 0 is raised before the modal confirmation opens and lowered again if the user
        // declines, so the loader sees it only while the question is pending.
        bArrAbort[0] = true;
        // Confirmation is only asked while a load is running; without one, the stop state is
        // applied straight away.
        if (this.PUBAuslesungStart_Was_Pushed && !ESO_Dlg_ErrorMsg
                .showMessage(
                        this,
                        this.res.getString("STR_PNAUSL_AUSLESUNG_WIRKLICH_BEENDEN") + "?",
                        this.res.getString("STR_PNAUSL_PROZESS_AUSLESEN"),
                        1,
                        2)) {
            bArrAbort[0] = false;
            return;
        }
        this.PUBAuslesungStop_Was_Pushed = true;
        this.TF_Signatur.setText("");
        this.TXTAREA_Status.setText(this.res.getString("STR_PNAUSL_AUSL_STOP_CANCEL") + "\r" + "\n");
        this.PUB_Ausl_Stop.setEnabled(false);
        // Repaints synchronously so the cancel text and disabled Stop button show at once, before
        // the event thread moves on.
        this.paintImmediately(0, 0, this.getWidth(), this.getHeight());

        bArrAbort[0] = false;
        // Index 1 is the lasting stop request the loader sees; it stays set until the end-of-load
        // handler clears it.
        bArrAbort[1] = true;
    }

    /**
     * End-of-load handler, run through the hidden button's action listener. A loader error is
     * reported first; then a missing profile or a confirmed Stop both count as failure.
     */
    void PUB_ThreadDummy_actionPerformed(ActionEvent e) {
        this.PUB_Ausl_Stop.setEnabled(false);
        bArrAbort[1] = false;

        if (strArrErrorLoadProf[0] != null) {
            ESO_Dlg_ErrorMsg.showError(this,
                    strArrErrorLoadProf[0],
                    this.res.getString("STR_PNAUSL_FEHLER") + ": " + this.res.getString("STR_PNAUSL_VORGANG_LADEN"));
        }

        if (algKtxt.clKtxt.objLoadProf == null || PUBAuslesungStop_Was_Pushed) {
            this.firePropertyChange("Auslesen->Fehler", null, null);
            ESO_Dlg_ErrorMsg
                    .showError(this, this.res.getString("STR_PNAUSL_KEIN_LASTPROFIL_GELADEN") + "!", this.res
                            .getString("STR_PNAUSL_FEHLER"));
        } else {
            this.firePropertyChange("Auslesen->Ende", null, null);
        }
        this.PUB_Ausl_Start.setEnabled(true);
        this.algPnl_LpZstInput.setEnabled(true);
        this.PUB_Ausl_Start.requestFocus();
        this.PUB_Ausl_Stop.setEnabled(false);

        // After a confirmed Stop, whatever the loader stored is discarded and nLdRead is set to
        // -1, so the checks below report failure.
        if (PUBAuslesungStop_Was_Pushed) {
            algKtxt.nLdRead = -1;
            algKtxt.clKtxt.objLoadProf = null;
            algKtxt.clKtxt.strLoadProf = null;
        }

        // Red with a failure text when no profile is left; green with the profile signature
        // otherwise.
        if (algKtxt.clKtxt.objLoadProf == null) {
            this.TF_Signatur.setText("");
            this.TXTAREA_Status.setText(this.res.getString("STR_PNAUSL_AUSL_STOP_FAIL") + "\r" + "\n");
            this.TXTAREA_Status.setBackground(Color.red);
        } else {
            this.TXTAREA_Status.setText(this.res.getString("STR_PNAUSL_AUSL_STOP_OK") + ".\r\n");
            this.TF_Signatur.setText(((EPROF_Store) algKtxt.clKtxt.objLoadProf).strProfSignature);
            this.TXTAREA_Status.setBackground(Color.green);
        }

        // Both flags are cleared so the next Start or Stop begins from a clean state.
        PUBAuslesungStart_Was_Pushed = false;
        PUBAuslesungStop_Was_Pushed = false;
        if (algKtxt.clKtxt.objLoadProf == null) {
            this.PUB_ErsWerte.setEnabled(false);
        } else {
            this.PUB_ErsWerte.setEnabled(true);
        }

        // The waste dialog opens only when a profile was loaded, it has a non-null waste list, and
        // the user chooses details in the notice.
        if (algKtxt.clKtxt.objLoadProf != null
                && ((EPROF_Store) algKtxt.clKtxt.objLoadProf).vecCleanWaste != null
                && ESO_Dlg_ErrorMsg.showMessage(this,
                res.getString("STR_PNAUSL_WASTEFOUND"),
                res.getString("STR_PNAUSL_HINWEIS"),
                res.getString("STR_PNAUSL_DETAILS"),
                res.getString("STR_PNAUSL_OKANDCLOSE"),
                1,
                1)) {

            if (algDlgAuslWaste == null) {
                algDlgAuslWaste = new ALG_Dlg_AuslWaste(
                        algKtxt,
                        ((EPROF_Store) algKtxt.clKtxt.objLoadProf).vecCleanWaste);
            } else {
                algDlgAuslWaste.setVecWaste(((EPROF_Store) algKtxt.clKtxt.objLoadProf).vecCleanWaste);
            }

            // Size comes from the resource bundle; a missing key or non-numeric text drops to 600
            // by 300.
            int nSize_x, nSize_y;
            try {
                nSize_x = Integer.parseInt(res.getString("INT_DlgAuslWaste_SizeX"));
                nSize_y = Integer.parseInt(res.getString("INT_DlgAuslWaste_SizeY"));
            } catch (Exception ee) {
                nSize_x = 600;
                nSize_y = 300;
            }
            algDlgAuslWaste.setSize(new Dimension(nSize_x, nSize_y));
            algDlgAuslWaste.setLocationRelativeTo(this);
            // Modal, so this handler blocks here until the dialog is closed.
            algDlgAuslWaste.setModal(true);

            algDlgAuslWaste.show();
        }

    }

    /**
     * Stores the name in the shared slot and shows it. The loop stops at the first link whose
     * alias equals the name and passes that link to the time range sub-panel; an empty link list
     * passes null.
     */
    public void setSourceName(String strSourceName_ap) {

        ABA_ResLink reslink_LP = null;

        strArrSrcName[0] = strSourceName_ap;
        this.TF_Quelle.setText(strSourceName_ap);

        for (int i = 0; i < algKtxt.clKtxt.vLdProfs.size(); i++) {
            reslink_LP = (ABA_ResLink) algKtxt.clKtxt.vLdProfs.elementAt(i);
            if (reslink_LP.strResAlias.equals(strSourceName_ap))
                break;
        }
        this.algPnl_LpZstInput.setResLinkLp(reslink_LP);
    }

    /**
     * Runs each time the panel is added to a hierarchy and rebuilds the display from the current
     * context state; it does not start a load.
     */
    void this_ancestorAdded(AncestorEvent e) {
        res = algKtxt.res_na;
        String strStatusTemp;
        PUBAuslesungStart_Was_Pushed = false;
        PUBAuslesungStop_Was_Pushed = false;

        // With a chooser, the file chosen now is taken; a null or empty choice fires
        // "Auslesen->Fehler", shows an error and disables Start and the input sub-panel.
        if (esoPnlChooser != null) {
            strArrSrcName = new String[1];
            strArrSrcName[0] = esoPnlChooser.getChoosedFile();
            if (strArrSrcName[0] == null || strArrSrcName[0].length() == 0) {
                this.firePropertyChange("Auslesen->Fehler", null, null);
                ESO_Dlg_ErrorMsg.showError(this, res.getString("STR_PNAUSL_NO_LP_NAME"), res
                        .getString("STR_PNAUSL_FEHLER"));
                this.PUB_Ausl_Start.setEnabled(false);
                this.algPnl_LpZstInput.setEnabled(false);
                return;
            }
            this.PUB_Ausl_Start.setEnabled(true);
            this.algPnl_LpZstInput.setEnabled(true);
        }

        setSourceName(strArrSrcName[0]);
        this.TF_Signatur.setText("");
        this.TXTAREA_Status.setText("");
        this.TXTAREA_Status.setBackground(Color.white);
        this.emu_Pnl_ProgBar.setBarStatus(0);
        strArrErrorLoadProf[0] = null;

        // A profile loaded earlier is summarised on a yellow background with its name, start and
        // end times, and its signature if enabled. This also enables the substitute-value button.
        if (algKtxt.clKtxt.strLoadProf != null && algKtxt.clKtxt.objLoadProf != null) {
            strStatusTemp =
                    "***  " + res.getString("STR_PNAUSL_AUSL_BEREITS_GEL_LP") + ":  ***" + "\n"
                            + res.getString("STR_PNAUSL_AUSL_NAME") + ":   " + algKtxt.clKtxt.strLoadProf + "\n"
                            + res.getString("STR_PNAUSL_AUSL_AUSLESUNGSTART") + ":   "
                            + ECA_Tools.toString(((EPROF_Store) algKtxt.clKtxt.objLoadProf).lZstStart) + "\n"
                            + res.getString("STR_PNAUSL_AUSL_AUSLESUNGENDE") + ":   "
                            + ECA_Tools.toString(((EPROF_Store) algKtxt.clKtxt.objLoadProf).lZstEnd) + "\n";
            if (algKtxt.bShowSignature) {
                strStatusTemp += res.getString("STR_PNAUSL_SIGNATUR") + ":   "
                        + ((EPROF_Store) algKtxt.clKtxt.objLoadProf).strProfSignature;
            }
            this.TXTAREA_Status.setText(strStatusTemp);
            this.TXTAREA_Status.setCaretPosition(0);
            this.TXTAREA_Status.setBackground(Color.yellow);
            this.PUB_ErsWerte.setEnabled(true);
        }

        // Without a loaded profile, listeners receive "Auslesen->Fehler" even when no load was
        // tried.
        if (algKtxt.clKtxt.objLoadProf == null) {
            this.firePropertyChange("Auslesen->Fehler", null, null);
        }

        this.PUB_Ausl_Start.requestFocus();
        repaint();
    }

    /**
     * Enter on the Start button starts loading with a null event; the start handler does not read
     * its event.
     */
    void PUB_Ausl_Start_keyReleased(KeyEvent e) {
        int i = e.getKeyCode();
        if (i == KeyEvent.VK_ENTER) {
            PUB_Ausl_Start_actionPerformed(null);
        }
    }

    void this_propertyChange(PropertyChangeEvent e) {
    }

    /**
     * Valid when there is no input sub-panel; otherwise its own check decides.
     */
    public boolean checkData() {
        if (algPnl_LpZstInput != null) {
            if (!algPnl_LpZstInput.checkData())
                return false;
        }
        return true;
    }
}
