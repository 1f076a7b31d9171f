/*
 * Dialog that pages through a Vector of EPROF_CleanWaste entries one at a time. For each entry it
 * shows the line number, the original text and the text after cleaning in three read-only fields.
 * The constructor builds the whole component tree once through lazily cached getters, so the
 * buttons and fields exist before any handler runs. Each time the dialog is shown it jumps back to
 * the first entry. Prev and Next then move the shared index nIdxVecWaste and enable or disable
 * themselves so that the index stays inside the vector, and Close disposes the dialog.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eprof.EPROF_CleanWaste;
import de.pririria.pack.eso.ESO_JDialog;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ALG_Dlg_AuslWaste extends ESO_JDialog {

    private ESO_JPanel jContentPane = null;
    private ESO_JPanel pnlCenter = null;
    private ESO_JPanel pnlSouth = null;
    private JButton butClose = null;
    private ESO_JPanel pnlButNextPrev = null;
    private JButton butPrev = null;
    private JButton butNext = null;
    private ESO_JPanel pnlShow = null;
    private ESO_JPanel pnlShow1 = null;
    private ESO_JPanel pnlShow2 = null;
    private ESO_JPanel pnlShow3 = null;
    private JTextField txtShow1 = null;
    private JTextField txtShow2 = null;
    private JTextField txtShow3 = null;
    private ALG_MainKtxt algKtxt = null;
    /**
     * May be null or empty; handleComponentShown then clears all three fields and disables both
     * paging buttons.
     */
    private java.util.Vector vecWaste = null;
    /**
     * Index of the entry on screen; the paging handlers keep it between 0 and size-1, and every
     * show resets it to 0.
     */
    private int nIdxVecWaste = 0;
    /**
     * Entry currently copied into the three fields; each navigation step overwrites it.
     */
    private EPROF_CleanWaste eprofCleanWaste = null;
    /**
     * Localised strings; must be set before initialize runs, because every getter that labels a
     * button or a border reads it.
     */
    private ResourceBundle res = null;
    /**
     * Creates the dialog showing the cleaned waste entries
     * @param algKtxt_ap main context
     * @param vecWaste_ap list of EPROF_CleanWaste entries
     */
    public ALG_Dlg_AuslWaste(de.aldavel.apps.alg.client.ALG_MainKtxt algKtxt_ap, java.util.Vector vecWaste_ap) {
        super(algKtxt_ap.frParent);
        this.vecWaste = vecWaste_ap;
        // Taken from the context before initialize so the getters below find a bundle for the
        // title, button and border texts.
        this.res = algKtxt_ap.res_na;
        this.setTitle(this.res.getString("STR_DLG_AUSLWASTE_TITLE"));
        initialize();
    }

    /**
     * Only replaces the reference and leaves the fields as they are; the new list appears on the
     * next componentShown, which rereads vecWaste and starts again at index 0.
     */
    public void setVecWaste(java.util.Vector newVal) {
        vecWaste = newVal;
    }
    /**
     * Id 1 carries a new background colour, so objNew must then be a Color; all other ids are
     * ignored.
     */
    public void updateEsoUi(int nIdChanged, Object objNew) {
        if (1 == nIdChanged) {
            this.setBackground((Color)objNew);
        }
    }

    private void initialize() {
    // Building the content pane runs every lazy getter, so butPrev, butNext and txtShow1 to
    // txtShow3 exist before the listener below can fire.
    this.setContentPane(getJContentPane());
    // add a componente Listener to enable/disable the Prev-/Next-Button
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
        public void componentShown(java.awt.event.ComponentEvent e) {
            // Runs on every show, so a dialog that is hidden and shown again restarts at the first
            // entry.
            handleComponentShown();
            }
            });

    }
    final void handleComponentShown() {
        // With nothing to page through, both buttons go off and stale text from an earlier list is
        // cleared.
        if ((vecWaste == null) || (vecWaste.size() == 0)) {
            butPrev.setEnabled(false);
            butNext.setEnabled(false);
            txtShow1.setText("");
            txtShow2.setText("");
            txtShow3.setText("");
        } else {
            // Index 0 has nothing before it, so Prev starts disabled; Next is enabled only if a
            // second entry exists, so a list of one entry leaves both buttons off.
            butPrev.setEnabled(false);
            if(vecWaste.size() > 1) {
                butNext.setEnabled(true);
            } else {
                butNext.setEnabled(false);
            }
            eprofCleanWaste = (EPROF_CleanWaste)vecWaste.elementAt(0);
            // The line number is an int and is converted to text for the field.
            txtShow1.setText(Integer.toString(eprofCleanWaste.getNLineNumber()));
            txtShow2.setText(eprofCleanWaste.getStrOri());
            txtShow3.setText(eprofCleanWaste.getStrAfterClean());
            // Reset after showing element 0 so the next Prev or Next steps from the start rather
            // than from an index left by an earlier showing.
            nIdxVecWaste = 0;
        }
    }
    private void handleButPrev() {
        // Decrement first, then clamp: with 3 entries at index 2, one click gives 1 and Prev stays
        // enabled; a second click gives 0, which is below 1, so Prev is disabled and the index is
        // pinned at 0.
        nIdxVecWaste--;
        // Stepping back always leaves an entry ahead, so Next can be offered again.
        butNext.setEnabled(true);
        if (nIdxVecWaste < 1) {
            nIdxVecWaste = 0;
            butPrev.setEnabled(false);
        } else {
            butPrev.setEnabled(true);
        }
        eprofCleanWaste = (EPROF_CleanWaste)vecWaste.elementAt(nIdxVecWaste);
        txtShow1.setText(Integer.toString(eprofCleanWaste.getNLineNumber()));
        txtShow2.setText(eprofCleanWaste.getStrOri());
        txtShow3.setText(eprofCleanWaste.getStrAfterClean());
    }

    private void handleButNext() {
        // Increment first, then clamp: with 3 entries at index 0, one click gives 1, and 1 >= 2 is
        // false, so Next stays on; a second click gives 2, which reaches size-1, so Next is
        // disabled and the index is pinned at the last element.
        nIdxVecWaste++;
        // Stepping forward always leaves an entry behind, so Prev can be offered again.
        butPrev.setEnabled(true);
        if (nIdxVecWaste >= vecWaste.size() - 1) {
            nIdxVecWaste = vecWaste.size() - 1;
            butNext.setEnabled(false);
        } else {
            butNext.setEnabled(true);
        }
        eprofCleanWaste = (EPROF_CleanWaste)vecWaste.elementAt(nIdxVecWaste);
        txtShow1.setText(Integer.toString(eprofCleanWaste.getNLineNumber()));
        txtShow2.setText(eprofCleanWaste.getStrOri());
        txtShow3.setText(eprofCleanWaste.getStrAfterClean());
    }

    private void handleButClose() {
        // Releases the window only; the vector passed in is not changed.
        dispose();
    }
    /**
     * This method initializes jContentPane
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJContentPane() {
        // Built once, and later calls return the same panel; the centre area holds the entry
        // display and the paging buttons, the south area holds Close.
        if(jContentPane == null) {
            jContentPane = new ESO_JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
            jContentPane.add(getJPanel2(), BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel() {
        if(pnlCenter == null) {
            try {
                pnlCenter = new ESO_JPanel();
                pnlCenter.setLayout(new BorderLayout());
                pnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                // The Prev/Next row sits below the three display rows.
                pnlCenter.add(getJPanel3(), BorderLayout.SOUTH);
                pnlCenter.add(getJPanel4(), BorderLayout.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlCenter;
    }

    /**
     * This method initializes jPanel2
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel2() {
        if(pnlSouth == null) {
            try {
                FlowLayout flowLayout1 = new FlowLayout();
                pnlSouth = new ESO_JPanel();
                pnlSouth.setLayout(flowLayout1);
                // The alignment is set on the layout instance after it is installed; this still
                // takes effect because the panel holds that same object, and it pushes Close to
                // the right edge.
                flowLayout1.setAlignment(java.awt.FlowLayout.RIGHT);
                pnlSouth.add(getJButton(), null);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlSouth;
    }

    /**
     * This method initializes jButton
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if(butClose == null) {
            try {
                butClose = new JButton();
                // Needs res to be set already, as do all other bundle lookups in the getters.
                butClose.setText(this.res.getString("STR_DLG_AUSLWASTE_OKANDCLOSE"));

                butClose.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        handleButClose();
                    }
                });
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return butClose;
    }

    /**
     * This method initializes jPanel3
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel3() {
        if(pnlButNextPrev == null) {
            try {
                pnlButNextPrev = new ESO_JPanel();
                // Prev is added before Next, which fixes their order in the button row.
                pnlButNextPrev.add(getJButton2(), null);
                pnlButNextPrev.add(getJButton3(), null);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlButNextPrev;
    }

    /**
     * This method initializes jButton2
     * @return javax.swing.JButton
     */
    private JButton getJButton2() {
        if(butPrev == null) {
            try {
                butPrev = new JButton();
                butPrev.setText(this.res.getString("STR_DLG_AUSLWASTE_PREV"));
                butPrev.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        handleButPrev();
                    }
                });
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return butPrev;
    }

    /**
     * This method initializes jButton3
     * @return javax.swing.JButton
     */
    private JButton getJButton3() {
        if(butNext == null) {
            try {
                butNext = new JButton();
                butNext.setText(this.res.getString("STR_DLG_AUSLWASTE_NEXT"));
                butNext.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        handleButNext();
                    }
                });
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return butNext;
    }

    /**
     * This method initializes jPanel4
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel4() {
        if(pnlShow == null) {
            try {
                GridLayout gridLayout2 = new GridLayout();
                pnlShow = new ESO_JPanel();
                pnlShow.setLayout(gridLayout2);
                // A GridLayout made without arguments has 0 columns, so setting 3 rows stacks the
                // three titled panels vertically, one per row.
                gridLayout2.setRows(3);
                pnlShow.add(getJPanel5(), null);
                pnlShow.add(getJPanel6(), null);
                pnlShow.add(getJPanel7(), null);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlShow;
    }

    /**
     * This method initializes jPanel5
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel5() {
        if(pnlShow1 == null) {
            try {
                // The border title is the bundle text plus a colon; the null border, font and
                // colour arguments leave these to the look-and-feel defaults.
                TitledBorder titledBorder1 = BorderFactory.createTitledBorder(null, this.res.getString("STR_DLG_AUSLWASTE_ZEILENNUMMER")+":", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
                pnlShow1 = new ESO_JPanel();
                pnlShow1.setLayout(new BorderLayout());
                pnlShow1.setBorder(titledBorder1);
                pnlShow1.add(getJTextField(), BorderLayout.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlShow1;
    }

    /**
     * This method initializes jPanel6
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel6() {
        if(pnlShow2 == null) {
            try {
                // The second row frames txtShow2, which receives getStrOri of the current entry.
                TitledBorder titledBorder2 = BorderFactory.createTitledBorder(null, this.res.getString("STR_DLG_AUSLWASTE_ZEILEVORHER")+":", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
                pnlShow2 = new ESO_JPanel();
                pnlShow2.setLayout(new BorderLayout());
                pnlShow2.setBorder(titledBorder2);
                pnlShow2.add(getJTextField2(), BorderLayout.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlShow2;
    }

    /**
     * This method initializes jPanel7
     * @return javax.swing.JPanel
     */
    private ESO_JPanel getJPanel7() {
        if(pnlShow3 == null) {
            try {
                // The third row frames txtShow3, which receives getStrAfterClean of the current
                // entry.
                TitledBorder titledBorder3 = BorderFactory.createTitledBorder(null, this.res.getString("STR_DLG_AUSLWASTE_ZEILENACHHER")+":", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
                pnlShow3 = new ESO_JPanel();
                pnlShow3.setLayout(new BorderLayout());
                pnlShow3.setBorder(titledBorder3);
                pnlShow3.add(getJTextField3(), BorderLayout.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return pnlShow3;
    }

    /**
     * This method initializes jTextField
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField() {
        if(txtShow1 == null) {
            try {
                txtShow1 = new JTextField();
                // Not editable, because the fields only display entries and only the paging
                // handlers and handleComponentShown write their text.
                txtShow1.setEditable(false);
                txtShow1.setHorizontalAlignment(JTextField.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return txtShow1;
    }

    /**
     * This method initializes jTextField2
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField2() {
        if(txtShow2 == null) {
            try {
                txtShow2 = new JTextField();
                txtShow2.setEditable(false);
                txtShow2.setHorizontalAlignment(JTextField.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return txtShow2;
    }

    /**
     * This method initializes jTextField3
     * @return javax.swing.JTextField
     */
    private JTextField getJTextField3() {
        if(txtShow3 == null) {
            try {
                txtShow3 = new JTextField();
                txtShow3.setEditable(false);
                txtShow3.setHorizontalAlignment(JTextField.CENTER);
            }
            catch (Throwable e) {
                // Do nothing
            }
        }
        return txtShow3;
    }

}
