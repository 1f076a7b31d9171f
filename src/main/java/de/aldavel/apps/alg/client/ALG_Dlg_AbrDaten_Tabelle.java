/*
 * Shows an ALG_Pnl_BillDataTable in a modal dialog owned by the main window's frame, with Help and
 * Close buttons below it. Small adapter classes route button clicks, key presses, the dialog being
 * shown and property changes to the package-private handlers here. The panel and the dialog share
 * one property listener, through which the names "Buttons disablen" and "Buttons enablen" switch
 * both buttons off or on. The title is read from algKtxt.res_na each time the dialog is shown, and
 * help opens only when algKtxt.emuDlgHelp exists.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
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


/**
 * Modal dialog showing the billing data table (ALG_Dlg_AbrDaten_Tabelle).
 *
 * <pre>
 * The dialog wraps an ALG_Pnl_BillDataTable and offers
 * a help and a close button.
 * </pre>
 *
 * <b>Syntax:</b>
 *
 * <pre>
 * - fully java implemented -
 * </pre>
 *
 */
public
    class
    ALG_Dlg_AbrDaten_Tabelle
    extends
    JDialog
    {

    // -------------------
    // --- ATTRIBUTES ---
    // -------------------


    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Bottom strip holding Help on the left and Close on the right, in the order they are added.
     */
    ESO_JPanel jPanel2 = new ESO_JPanel();
    JButton PUB_Exit = new JButton();
    JButton PUB_Help = new JButton();
    /**
     * Taken from algKtxt.res_na in jbInit and read again on every showing, so the title follows
     * whichever bundle is current at that moment.
     */
    private ResourceBundle res;
    // ----------------------------
    // --- INSTANCE VARIABLES ---
    // ----------------------------
    PropertyChangeListener myPCL = new ALG_Dlg_AbrDaten_Tabelle_this_propertyChangeAdapter(this);
    /**
     * Built in jbInit from algKtxt; it fills the centre of the dialog and is one of the two
     * sources of button-state properties.
     */
    private ALG_Pnl_BillDataTable jPanel1;

    // ---------------------------------------
    // --- REFERENCE to GLOBAL VARIABLES ---
    // ---------------------------------------
    private ALG_MainKtxt algKtxt;


    // ------------------------
    // --- CONSTRUCTORS ---
    // ------------------------


    /**
     * [Konstruktor]
     * <pre>
     * Builds the dialog as a child of the main window's frame.
     * </pre>
     *
     */
    public ALG_Dlg_AbrDaten_Tabelle(ALG_MainKtxt algKtxt) {
        // The owner frame is read before the try, so a null algKtxt throws NullPointerException
        // here instead of being caught below.
        super(algKtxt.frParent);
        // Any exception while building is only printed, which can leave a partly built dialog.
        try {
            this.algKtxt = algKtxt;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void jbInit() throws Exception {
        // res must be set before anything else here that might use it; the title itself is set
        // later, when the dialog is shown.
        res = algKtxt.res_na;

        this.getContentPane().setLayout(borderLayout1);
        jPanel1 = new ALG_Pnl_BillDataTable(algKtxt);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // The same listener is also added to the dialog itself further down, so a matching
        // property fired by either the panel or the dialog switches the buttons.
        jPanel1.addPropertyChangeListener(myPCL);

        PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
        PUB_Exit.addActionListener(new ALG_Dlg_AbrDaten_Tabelle_PUB_Exit_actionAdapter(this));
        PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
        PUB_Help.addActionListener(new ALG_Dlg_AbrDaten_Tabelle_PUB_Help_actionAdapter(this));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        this.addComponentListener(new ALG_Dlg_AbrDaten_Tabelle_this_componentAdapter(this));
        this.addKeyListener(new ALG_Dlg_AbrDaten_Tabelle_this_keyAdapter(this));
        // Being modal, the dialog blocks input to its owner while visible, until dispose is
        // called.
        this.setModal(true);
        this.addPropertyChangeListener(myPCL);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(PUB_Help, null);
        jPanel2.add(PUB_Exit, null);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);

    }

    ;

    // -----------------------------
    // --- METHOD DEFINITIONS ---
    // -----------------------------

    // --------------------
    // --- UI - Driver ---
    //---------------------

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        e.getID();
    }


    //-----------------
    // Button Befehle
    //-----------------

    // EndeButton
    //------------
    void PUB_Exit_actionPerformed(ActionEvent e) {

        // The dialog is passed to ALG_Dlg_Tools.shakeDialog before being disposed.
        ALG_Dlg_Tools.shakeDialog(this);

        // Releases the dialog's window resources and ends its modal display.
        dispose();
    }

    void this_componentShown(ComponentEvent e) {
        res = algKtxt.res_na;

        // A missing STR_DAD_ABRECHNUNGSDATEN key makes getString throw MissingResourceException.
        setTitle(res.getString("STR_DAD_ABRECHNUNGSDATEN"));


    }


    void this_propertyChange(PropertyChangeEvent e) {
        // The panel signals through these property names whether
        // the dialog's buttons have to be disabled or enabled.

        if (e.getPropertyName().equals("Buttons disablen")) {
            // Names are matched exactly and case-sensitively; any other property name reaching
            // this listener leaves both buttons unchanged.
            this.PUB_Exit.setEnabled(false);
            this.PUB_Help.setEnabled(false);
        }
        if (e.getPropertyName().equals("Buttons enablen")) {
            this.PUB_Exit.setEnabled(true);
            this.PUB_Help.setEnabled(true);
        }
    }

    void PUB_Help_actionPerformed(ActionEvent e) {
        // Help opens only when a help dialog exists; it uses the same help key as the F1 key.
        if (this.algKtxt.emuDlgHelp != null)
            algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_BillDataTable");
    }

    void this_keyPressed(KeyEvent e) {
        // Only F1 opens help; every other key is ignored, and nothing happens when emuDlgHelp is
        // null.
        if (e.getKeyCode() == KeyEvent.VK_F1)
            if (this.algKtxt.emuDlgHelp != null)
                algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_BillDataTable");
    }
}
