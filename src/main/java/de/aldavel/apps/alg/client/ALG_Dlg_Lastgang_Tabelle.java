/*
 * Modal dialog that wraps an ALG_Pnl_ProfileTable with Help and Close buttons. Its three
 * constructors choose the owner, either the context's frame or a given JDialog, and the
 * bShowPubGrafik flag handed to the panel; all of them then run jbInit. jbInit attaches listeners
 * through separate adapter classes, which call back into the package-private handlers here.
 * Closing by the button or by the window's close control fires PCE_ALG_DLG_LASTG_TAB_CLOSE and
 * disposes every ALG_Dlg_Prof_Grafik held in vecDlgGrafik. Only the button path also shakes the
 * dialog and disposes it.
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
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Beschreibung:<br>
 * <p/>
 * Zeigt in einem Dialog die im Monitor befindliche Tabelle an
 * 
 */
public class ALG_Dlg_Lastgang_Tabelle extends JDialog {
    BorderLayout borderLayout1 = new BorderLayout();
    ESO_JPanel PNL_Buttons = new ESO_JPanel();
    JButton PUB_Exit = new JButton();
    JButton PUB_Help = new JButton();
    /**
     * Taken from algKtxt.res_na in jbInit; if the key STR_DLT_LASTGANG is missing, getString
     * throws MissingResourceException, which the constructor only prints, leaving the dialog
     * partly built.
     */
    ResourceBundle res;
    ALG_Pnl_ProfileTable PNL_Tabelle;
    ALG_MainKtxt algKtxt;
    boolean bShowPubGrafik = true;
    /**
     * Holds the ALG_Dlg_Prof_Grafik dialogs that both close paths dispose; it stays null until the
     * last step of jbInit.
     */
    Vector vecDlgGrafik = null;

    public ALG_Dlg_Lastgang_Tabelle(final ALG_MainKtxt algKtxt) {
        // algKtxt is read here, before the try block, so a null context throws
        // NullPointerException out of the constructor instead of being caught.
        super(algKtxt.frParent);
        try {
            this.algKtxt = algKtxt;
            bShowPubGrafik = true;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ALG_Dlg_Lastgang_Tabelle(ALG_MainKtxt algKtxt_ap,
                                    boolean bShowPubGrafik_ap) {
        super(algKtxt_ap.frParent);
        try {
            algKtxt = algKtxt_ap;
            bShowPubGrafik = bShowPubGrafik_ap;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ALG_Dlg_Lastgang_Tabelle(ALG_MainKtxt algKtxt_ap,
                                    boolean bShowPubGrafik_ap, JDialog dialogParent_ap) {
        // The owner is the given dialog, not the context's frame; algKtxt is first read inside
        // jbInit, so a null context fails there and is caught below.
        super(dialogParent_ap);
        try {
            algKtxt = algKtxt_ap;
            bShowPubGrafik = bShowPubGrafik_ap;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // res must be set before getString on the next line.
        res = algKtxt.res_na;
        setTitle(res.getString("STR_DLT_LASTGANG"));
        addPropertyChangeListener(new ALG_Dlg_Lastgang_Tabelle_this_propertyChangeAdapter(
                this));
        addKeyListener(new ALG_Dlg_Lastgang_Tabelle_this_keyAdapter(this));
        getContentPane().setLayout(borderLayout1);
        PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
        PUB_Exit
                .addActionListener(new ALG_Dlg_Lastgang_Tabelle_PUB_Exit_actionAdapter(
                        this));
        PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
        PUB_Help
                .addActionListener(new ALG_Dlg_Lastgang_Tabelle_PUB_Help_actionAdapter(
                        this));
        addComponentListener(new ALG_Dlg_Lastgang_Tabelle_this_componentAdapter(
                this));
        // The panel receives this dialog as its last argument.
        PNL_Tabelle = new ALG_Pnl_ProfileTable(algKtxt, bShowPubGrafik,
                vecDlgGrafik, this);
        getContentPane().add(PNL_Tabelle, BorderLayout.CENTER);
        PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
        getContentPane().add(PNL_Buttons, BorderLayout.SOUTH);
        PNL_Buttons.add(PUB_Help, null);
        PNL_Buttons.add(PUB_Exit, null);

        // * Dialog - MODALITY
        setModal(true);

        // This is created last, after setModal(true), so a failure earlier in jbInit leaves the
        // field null; that is why both close paths check for null.
        vecDlgGrafik = new Vector();
    }

    void this_propertyChange(PropertyChangeEvent e) {
    }

    /**
     * Order: notify listeners, dispose the graphics dialogs and clear the list, shake, then
     * dispose this dialog.
     */
    void PUB_Exit_actionPerformed(ActionEvent e) {
        // notify only
        firePropertyChange(ALG_Dlg_Finals.PCE_ALG_DLG_LASTG_TAB_CLOSE, null,
                null);

        // * close dialogs
        if (vecDlgGrafik != null) {
            // Null entries are skipped; an entry of any other type makes the cast throw
            // ClassCastException.
            for (int i = 0; i < vecDlgGrafik.size(); i++) {
                ALG_Dlg_Prof_Grafik algDlgProfGrafik = (ALG_Dlg_Prof_Grafik) vecDlgGrafik
                        .elementAt(i);
                if (algDlgProfGrafik != null)
                    algDlgProfGrafik.dispose();
            }
            // Emptying the list means a later close does not dispose the same dialogs again.
            vecDlgGrafik.removeAllElements();
        }
        // * shake Dialog
        ALG_Dlg_Tools.shakeDialog(this);

        dispose();
    }

    void this_componentShown(ComponentEvent e) {
    }

    /**
     * super runs first, so JDialog's default close operation, hiding unless it was changed, still
     * applies; this path neither shakes nor disposes the dialog itself.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Only WINDOW_CLOSING gets the extra handling; every other window event goes to super
        // alone.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {

            // notify only
            firePropertyChange(ALG_Dlg_Finals.PCE_ALG_DLG_LASTG_TAB_CLOSE,
                    null, null);

            // * close dialogs
            if (vecDlgGrafik != null) {
                for (int i = 0; i < vecDlgGrafik.size(); i++) {
                    ALG_Dlg_Prof_Grafik algDlgProfGrafik = (ALG_Dlg_Prof_Grafik) vecDlgGrafik
                            .elementAt(i);
                    if (algDlgProfGrafik != null)
                        algDlgProfGrafik.dispose();
                }
                vecDlgGrafik.removeAllElements();
            }
        }
    }

    /**
     * Uses the same help key as the F1 handler below.
     */
    void PUB_Help_actionPerformed(ActionEvent e) {
        if (algKtxt.emuDlgHelp != null) {
            algKtxt.emuDlgHelp
                    .showHelp("STR_HLP_ALG_Pnl_ProfileTable");
        }
    }

    /**
     * Only F1 is handled; the inner if, without braces, is the whole body of the outer one.
     */
    void this_keyPressed(KeyEvent e) {
        if (java.awt.event.KeyEvent.VK_F1 == e.getKeyCode())
            if (algKtxt.emuDlgHelp != null) {
                algKtxt.emuDlgHelp
                        .showHelp("STR_HLP_ALG_Pnl_ProfileTable");
            }
    }

}
