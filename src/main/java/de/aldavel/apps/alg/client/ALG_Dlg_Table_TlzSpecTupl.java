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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Modal dialog showing ALG_Pnl_Table_TlzSpecTupel. Both closing paths fire
 * STR_PCE_ALG_DLG_LASTG_TAB_CLOSE, so listeners learn the table was closed.
 */
public class ALG_Dlg_Table_TlzSpecTupl extends JDialog
{
    //  BorderLayouts zur Benutzung
    BorderLayout borderLayout1 = new BorderLayout();

    // Buttons
    /** PNL für die Buttons */
    ESO_JPanel PNL_Buttons = new ESO_JPanel();
    JButton PUB_Exit = new JButton(); // Schließen
    JButton PUB_Help = new JButton(); // Hilfe

    /** Resourcenbündel mit allen str */
    ResourceBundle res;

    /** PNL mit der Tabelle zur Anzeige. */
    ALG_Pnl_Table_TlzSpecTupel PNL_Tabelle;

    /** der Toolbox */
    ALG_MainKtxt algKtxt;

    /** Constructor mit Übergabe der Toolbox als Objekt
     * @param algKtxt_ap Instanz des Containerobjektes mit allen Dialogen
     */
    public ALG_Dlg_Table_TlzSpecTupl(ALG_MainKtxt algKtxt_ap)
    {
        super(algKtxt_ap.frParent);
        try {
            algKtxt = algKtxt_ap;
            // Exceptions are only printed, so the dialog may come back without table or buttons.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Übergabe des Client Kontext an das Maskenobjekt und initialisierung des Layout.
     *
     * @throws Exception Wenn Fehler aufgetreten.
     */
    private void jbInit()
            throws Exception
    {
        res = algKtxt.res_na;

        // Dialogtitelzeile und Components
        setTitle(res.getString("ALG_Dlg_Table_TlzSpecTupl.STR.DlgTitle"));
        // The dialog's own property listener forwards to an empty method, so the close event fired
        // later does nothing here.
        addPropertyChangeListener(new ALG_Dlg_Table_TlzSpecTupl_this_propertyChangeAdapter(this));
        addKeyListener(new ALG_Dlg_Table_TlzSpecTupl_this_keyAdapter(this));
        // grobes Layout
        getContentPane().setLayout(borderLayout1);
        PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
        PUB_Exit.addActionListener(new ALG_Dlg_Table_TlzSpecTupl_PUB_Exit_actionAdapter(this)); // Dialog schließen
        PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
        PUB_Help.addActionListener(new ALG_Dlg_Table_TlzSpecTupl_PUB_Help_actionAdapter(this)); // Hilfe
        addComponentListener(new ALG_Dlg_Table_TlzSpecTupl_this_componentAdapter(this));

        PNL_Tabelle = new ALG_Pnl_Table_TlzSpecTupel(algKtxt, this);
        getContentPane().add(PNL_Tabelle, BorderLayout.CENTER);

        PNL_Buttons.setBorder(BorderFactory.createEtchedBorder());
        getContentPane().add(PNL_Buttons, BorderLayout.SOUTH);
        PNL_Buttons.add(PUB_Help, null); // für unteren PNL Hilfe-Button
        PNL_Buttons.add(PUB_Exit, null); // und Schliessen-Button
        setModal(true);
    }

    /** Meldet beim Schließen des Fensters das Schließen der Tabelle.
     *
     * @param e entsprechendes WindowEvent
     */
    protected void processWindowEvent(WindowEvent e)
    {
        // super runs first, so the JDialog close operation still applies; by default that hides
        // the dialog rather than disposing it.
        super.processWindowEvent(e);
        // 201 is WindowEvent.WINDOW_CLOSING. Component.firePropertyChange still delivers the event
        // when old and new values are both null.
        if (e.getID() == 201)
            firePropertyChange("STR_PCE_ALG_DLG_LASTG_TAB_CLOSE", null, null);
    }

    /** Call (wenn auf Button "Schließen" gedrückt wird.)
     * @param e entsprechendes ActionEvent
     */
    void PUB_Exit_actionPerformed(ActionEvent e)
    {
        // Fired before dispose, so listeners are told while the dialog still exists, the same as
        // on the cross path.
        firePropertyChange("STR_PCE_ALG_DLG_LASTG_TAB_CLOSE", null, null);
        // Dialog wird "geschüttelt" --> nun sofort wieder raus
        ALG_Dlg_Tools.shakeDialog(ALG_Dlg_Table_TlzSpecTupl.this);
        dispose();
    }

    /** Should be called when Dialog is going to be shown.
     *
     * Currently without function.
     */
    void this_componentShown(ComponentEvent e)
    {
    }// Ende von this_componentShown

    /**
     * @param e entsprechendes ActionEvent
     */
    void PUB_Help_actionPerformed(ActionEvent e)
    {
        if (algKtxt.emuDlgHelp != null)
            algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Table_TlzSpecTupl");
    }


    /** Zeigt bei F1 die Hilfe an.
     *
     * @param e entsprechendes KeyEvent
     */
    void this_keyPressed(KeyEvent e)
    {
        // 112 is KeyEvent.VK_F1.
        if (112 == e.getKeyCode() && algKtxt.emuDlgHelp != null)
        {
            algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Table_TlzSpecTupl");
        }
    }//Ende von this_keyPressed


    void this_propertyChange(PropertyChangeEvent e)
    {
    }


}// Ende von ALG_Dlg_Table_TlzSpecTupl
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
