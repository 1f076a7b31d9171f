package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ExchangeByBinFile;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;
import de.pririria.pack.emu.EMU_LocFileChooserFilterAll;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Panel zum Betrachten von Dateiinhalten. Laden und Speichern erfolgen über eine
 * Instanz von ESO_Dlg_ExImPort, die den gesetzten IfaChooser (beim Speichern
 * zusätzlich den IfaChooserNew) verwendet; die gezeigten Dateien lassen sich
 * über Filter einschränken.
 *
 * Nach PCE "ESO_Pnl_ExImPort.Done" wird der geladene Inhalt angezeigt.
 * Mit PCE "ESO_All_Panels.ContentChanged" kann der Inhalt von außen gesetzt
 * werden; dieses Ereignis wird dann nicht erneut gesendet. Eigene Änderungen des
 * Inhalts werden mit "ESO_All_Panels.ContentChanged" gemeldet.
 *
 * Alle übrigen Events werden als "ESO_All_Panels.ForwardedEvent" weitergereicht.
 */

public class ESO_Pnl_FileEditor
        extends ESO_JPanel
        implements PropertyChangeListener {
    private ESO_JPanel ePnlButtons = null;
    private JButton butLoad = null;
    private JButton butSave = null;
    private JButton butNew = null;
    private ESO_JLabel eLabNameInUse = null;
    /**
     * Created at field initialization, so it exists before initialize() builds the button panel.
     */
    private ESO_JLabel eLabNameRem = new ESO_JLabel(ESO_ResTexte
            .getStringMw("ESO_Pnl_FileEditor.STR.RemNameInUse"));
    private ESO_Dlg_ExImPort esoDlgExim = null;
    private String strDefaultPath = null;
    private String strDefaultExt = null;
    private String strDefaultName = null;
    private EMU_IfaChooser emuChooser = null;
    private EMU_IfaChooserNew emuChooserNew = null;
    /**
     * Holds EMU_IfaChooserFilter entries without duplicates; addFilter keeps that rule.
     */
    private Vector vFilter = new Vector();

    private JScrollPane jScrContent = null;
    private Component cmpLastViewed = null;
    private JTextPane jTxtEditor = null;

    /**
     * Null until something is loaded, created or received; Save stays disabled while null.
     */
    private byte[] bytContent = null;
    private boolean bContentChanged = false;
    /**
     * Cleared for exactly one updateView pass so that content received from outside is not
     * reported back.
     */
    private boolean bSendPCE = true;

    private ESO_Dlg_Help esoHelpDlg = null;
    private String strHelpSite = null;
    private boolean bEditorEnabled = false;

    /**
     * Erzeugt die ESO_Pnl_FileEditor Instanz.
     */
    public ESO_Pnl_FileEditor() {
        super();
        initialize();
    }

    /**
     * Setzt den ausführlichen Hilfe-Dialog, der für diesen Pnl verwendet werden
     * soll. Der Parameter muss <![CDATA[!= null]]> sein, es muss ein Hilfeschlüssel
     * übergeben werden.
     *
     * @param esoDlg Hilfe-Dialog, der diese Instanz für F1 stehenhält.
     * @param strKey Hilfeschlüssel, der alle Hilfeseiten repräsentiert, die
     *               von esoDlg betrachtet werden sollen.
     */
    public void setEsoHelpDlg(ESO_Dlg_Help esoDlg, String strKey) {
        // Null arguments are ignored and keep the previous dialog and key.
        if (esoDlg == null || strKey == null)
            return;
        esoHelpDlg = esoDlg;
        strHelpSite = strKey;
        // The action reads the fields when F1 is pressed, so a later call takes effect without a
        // new binding.
        super.setKeyBinding("F1", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (esoHelpDlg != null && strHelpSite != null) {
                    esoHelpDlg.showHelp(strHelpSite);
                }
            }
        });
    }

    /**
     * Liefert den ausführlichen Hilfe-Dialog, der für diesen Pnl gesetzt wurde.
     */
    public ESO_Dlg_Help getEsoHelpDlg() {
        return esoHelpDlg;
    }

    /**
     * Liefert den Hilfeschlüssel. Wurde dieser mittels setEsoHelpDlg(...) gesetzt.
     */
    public String getStrHelpSite() {
        return strHelpSite;
    }

    /**
     * Erfrage, welche Standard-Ext. beim Speichern verwendet wird.
     */
    public String getStrDefaultExt() {
        return strDefaultExt;
    }

    /**
     * Setze, welche Standard-Ext. beim Speichern verwendet wird.
     *
     * @param strDefaultExtension
     */
    public void setStrDefaultExt(String strDefaultExtension) {
        strDefaultExt = strDefaultExtension;
    }

    /**
     * Erfrage, mit welchem Dateinamen die Daten nach dem Erzeugen gespeichert werden
     * sollen.
     */
    public String getStrDefaultName() {
        return strDefaultName;
    }

    /**
     * Setzt, mit welchem Dateinamen die Daten nach dem Erzeugen gespeichert werden
     * sollen.
     *
     * @param strDefaultName
     */
    public void setStrDefaultName(String strDefaultName) {
        this.strDefaultName = strDefaultName;
    }

    /**
     * Erfrage, wo standardmäßig die Daten gesucht werden; entspricht dabei dem Pfad
     * der zuletzt benutzten Datei.
     */
    public String getStrDefaultPath() {
        return strDefaultPath;
    }

    /**
     * Setzt, wo standardmäßig die Daten gesucht werden; entspricht dabei dem Pfad
     * der zuletzt benutzten Datei. Einen neuen strPath (mit Browse...)
     * zu wählen, bleibt dem Benutzer vorbehalten.
     *
     * @param strDefaultPath
     */
    public void setStrDefaultPath(String strDefaultPath) {
        this.strDefaultPath = strDefaultPath;
    }

    /**
     * Liefert true, wenn der Benutzer den Inhalt im Editor ändern kann.
     */
    public boolean isBEditorEnabled() {
        return bEditorEnabled;
    }

    /**
     * Liefert den IfaChooser, der für Load- und Save-Funktionen verwendet werden
     * soll. Default ist null.
     */
    public EMU_IfaChooser getEmuChooser() {
        return emuChooser;
    }

    /**
     * Setzt den neuen IfaChooser, der später, beim nächsten Dlg eingebunden wird.
     * Default ist null.
     *
     * @param iFA_Chooser
     */
    public void setEmuChooser(EMU_IfaChooser iFA_Chooser) {
        emuChooser = iFA_Chooser;
    }

    /**
     * Liefert den IfaChooserNew, der für die Save-Funktion verwendet werden soll.
     * Default ist null.
     */
    public EMU_IfaChooserNew getEmuChooserNew() {
        return emuChooserNew;
    }

    /**
     * Setzt den neuen IfaChooserNew, der später, beim nächsten Dlg eingebunden wird.
     * Default ist null.
     *
     * @param iFA_ChooserNew
     */
    public void setEmuChooserNew(EMU_IfaChooserNew iFA_ChooserNew) {
        emuChooserNew = iFA_ChooserNew;
    }

    /**
     * Fügt einen neuen Filter hinzu.
     * Doppelte Filter (= .equals()) werden nicht berücksichtigt.
     *
     * @param filterToAdd
     */
    public void addFilter(EMU_IfaChooserFilter filterToAdd) {
        if (filterToAdd == null)
            return;
        // Removing first means a duplicate is replaced and moved to the end instead of being
        // stored twice.
        removeFilter(filterToAdd);
        vFilter.add(filterToAdd);
    }

    /**
     * Entfernt einen Filter.
     *
     * @param filterToRemove wenn null, werden alle Filter entfernt
     */
    public void removeFilter(EMU_IfaChooserFilter filterToRemove) {
        // A null argument clears every filter, so addFilter must reject null before calling this.
        if (filterToRemove == null) {
            vFilter.removeAllElements();
            return;
        }
        // Only the first equal filter is removed; addFilter ensures there is never more than one.
        for (int n = 0; n < vFilter.size(); n++) {
            EMU_IfaChooserFilter emuFilter = (EMU_IfaChooserFilter) vFilter.elementAt(n);
            if (emuFilter.equals(filterToRemove)) {
                vFilter.remove(n);
                return;
            }
        }
    }

    /**
     * Liefert alle Filter, die dem Chooser zum Filtern entsprechend der
     * ExtensionFilter übergeben werden.
     *
     * @return Vector
     */
    public Vector getVFilter() {
        // Returns the live Vector; changes made through it bypass the duplicate check in
        // addFilter.
        return vFilter;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // The esoDlgExim check accepts only events from the dialog this panel opened and still
        // tracks.
        if ("ESO_Pnl_ExImPort.Done".equals(e.getPropertyName())
                && esoDlgExim != null) {
            strDefaultPath = esoDlgExim.getStrChooserStart();
            try {
                Vector vHlp = (Vector) esoDlgExim.getObjLoad();
                if (vHlp != null) {
                    // The loaded object is a Vector whose first element is the byte array, the
                    // same layout Save passes in.
                    bytContent = (byte[]) vHlp.elementAt(0);
                    eLabNameInUse.setText(esoDlgExim.getStrChoosedName());
                    bContentChanged = true;
                }
            } catch (Exception ee) {
                ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.MsgLoad") + ee.toString() + ", " + ee.getMessage(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.MsgLoadTitle"));
            }
            // Clearing the dialog reference before updateView re-enables Load and Save.
            esoDlgExim = null;
            updateView();
        }
        if ("ESO_Pnl_ExImPort.Closed".equals(e.getPropertyName())
                && esoDlgExim != null) {
            esoDlgExim = null;
            updateView();
        }

        if ("ESO_All_Panels.ContentChanged".equals(e.getPropertyName())) {
            try {
                // The new content arrives as the event's old value and must be a byte array;
                // anything else is only logged.
                bytContent = (byte[]) e.getOldValue();
                bContentChanged = true;
                // Suppresses the ContentChanged echo for this single update.
                bSendPCE = false;
                esoDlgExim = null;
                updateView();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        // Every other event is wrapped as the old value and re-sent. Forwarded events are not
        // re-wrapped, which prevents endless nesting.
        if (!"ESO_All_Panels.ForwardedEvent".equals(e.getPropertyName())) {
            firePropertyChange("ESO_All_Panels.ForwardedEvent", e, null);
        }
    }

    /**
     * Übernimmt die globale Hintergrundfarbe.
     */
    public void updateEsoUi() {
        setBackground(ESO_Ui_Controller.getColBgGlobal());
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try {
            this.setLayout(new BorderLayout());
            // The buttons must exist before updateView runs, because it dereferences them without
            // null checks.
            this.add(getEPnlButtons(), BorderLayout.NORTH);
            this.add(getJScrContent(), BorderLayout.CENTER);
            updateView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This method initializes ePnlButtons
     *
     * @return de.pririria.pack.eso.ESO_JPanel
     */
    private ESO_JPanel getEPnlButtons() {
        if (ePnlButtons == null) {
            ePnlButtons = new ESO_JPanel(new BorderLayout());
            ESO_JPanel ePnlHlp = new ESO_JPanel(new FlowLayout());
            ePnlHlp.add(getButNew());
            ePnlHlp.add(getButLoad());
            ePnlHlp.add(getButSave());
            ePnlButtons.add(ePnlHlp, BorderLayout.NORTH);
            ePnlHlp = new ESO_JPanel(new FlowLayout());
            ePnlHlp.add(eLabNameRem);
            // Creates eLabNameInUse here; propertyChange and the button actions rely on it being
            // non-null after initialize().
            ePnlHlp.add(getLabNameInUse());
            ePnlButtons.add(ePnlHlp, BorderLayout.SOUTH);
        }
        return ePnlButtons;
    }

    /**
     * This method initializes eLabNameInUse
     *
     * @return de.pririria.pack.eso.ESO_JLabel
     */
    private ESO_JLabel getLabNameInUse() {
        if (eLabNameInUse == null) {
            eLabNameInUse = new ESO_JLabel();
        }
        return eLabNameInUse;
    }

    /**
     * This method initializes butLoad
     *
     * @return javax.swing.JButton
     */
    private JButton getButLoad() {
        if (butLoad == null) {
            butLoad = new JButton(ESO_Ui_Controller.getStrButLoad());
            butLoad.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doActionCalledByButLoad();
                }
            });
        }
        return butLoad;
    }

    /**
     * This method initializes butSave
     *
     * @return javax.swing.JButton
     */
    private JButton getButSave() {
        if (butSave == null) {
            butSave = new JButton(ESO_Ui_Controller.getStrButSave());
            butSave.setEnabled(false);
            butSave.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doActionCalledByButSave();
                }
            });
        }
        return butSave;
    }

    /**
     * This method initializes butNew
     *
     * @return javax.swing.JButton
     */
    private JButton getButNew() {
        if (butNew == null) {
            butNew = new JButton(ESO_Ui_Controller.getStrButNew());
            butNew.setEnabled(false);
            butNew.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doActionCalledByButNew();
                }
            });
        }
        return butNew;
    }

    /**
     * This method initializes jScrContent
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrContent() {
        if (jScrContent == null) {
            jScrContent = new JScrollPane();
            jScrContent.setViewportView(getCmpContent());
        }
        return jScrContent;
    }

    private Component getCmpContent() {
        if (cmpLastViewed == null) {
            // The text editor is the first view shown.
            cmpLastViewed = getJTxtEditor(); // für den Anfang...
        }
        return cmpLastViewed;
    }

    /**
     * This method initializes jTxtEditor
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTxtEditor() {
        if (jTxtEditor == null) {
            jTxtEditor = new ESO_JTextPane();
            // The editable state is taken from bEditorEnabled only when the editor is created.
            jTxtEditor.setEditable(bEditorEnabled);
        }
        return jTxtEditor;
    }

    /**
     * Aktion beim Drücken des butLoad.
     */
    private void doActionCalledByButLoad() {
        try {
            esoDlgExim = ESO_Dlg_ExImPort.createDialog(
                    ESO_Ui_Controller.getCParent(),
                    ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.LoadMsgTitle"),
                    null,
                    new EAO_ExchangeByBinFile(),
                    null,
                    emuChooser,
                    strDefaultPath,
                    null);
            // The accept-all filter is added first, followed by the configured filters in
            // insertion order.
            esoDlgExim.addFilter(new EMU_LocFileChooserFilterAll());
            for (int n = 0; n < vFilter.size(); n++) {
                esoDlgExim.addFilter((EMU_IfaChooserFilter) vFilter.elementAt(n));
            }

            // The listener is registered before the dialog is shown so that Done and Closed reach
            // this panel.
            esoDlgExim.getPnlExImPort().addPropertyChangeListener(this);
            esoDlgExim.showAndLocate();
        } catch (Exception e) {
            ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(),
                                       ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgLoad") + e.getMessage(),
                                       ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgTitle"));
        }
        // While esoDlgExim is set, updateView disables all buttons so a second dialog cannot be
        // opened.
        updateView();
    }

    /**
     * Aktion beim Drücken des butSave.
     */
    private void doActionCalledByButSave() {
        try {
            Vector vHlp = new Vector();
            // Wraps the content in a one-element Vector, matching the layout read back on load.
            vHlp.add(bytContent);
            esoDlgExim = ESO_Dlg_ExImPort.createDialog(
                    ESO_Ui_Controller.getCParent(),
                    ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.SaveMsgTitle"),
                    null,
                    new EAO_ExchangeByBinFile(),
                    vHlp,
                    emuChooser,
                    strDefaultPath,
                    emuChooserNew);
            String strHlp = eLabNameInUse.getText();
            // Falls back to the default name when no file name is shown yet, for example after New
            // with no default.
            if (strHlp.length() <= 0) {
                strHlp = strDefaultName;
            }

            // Combines the default path with the name; for example, path "data" and name "a.bin"
            // give a path to a.bin inside data.
            strHlp = EAO_String.getStrAsPath(null, strDefaultPath, strHlp);
            esoDlgExim.getPnlExImPort().setStrDefaultExtension(strDefaultExt);
            esoDlgExim.getPnlExImPort().setStrDefaultName(strHlp);
            esoDlgExim.addFilter(new EMU_LocFileChooserFilterAll());
            for (int n = 0; n < vFilter.size(); n++) {
                esoDlgExim.addFilter((EMU_IfaChooserFilter) vFilter.elementAt(n));
            }

            esoDlgExim.getPnlExImPort().addPropertyChangeListener(this);
            esoDlgExim.showAndLocate();
        } catch (Exception e) {
            // Exceptions without a message show toString() and are also logged, so the class name
            // is not lost.
            if (e.getMessage() != null) {
                ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgSave") + e.getMessage(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgTitle"));
            } else {
                e.printStackTrace();
                ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgSave") + e.toString(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgTitle"));
            }
        }
        updateView();
    }

    /**
     * Aktion beim Drücken des butNew.
     */
    private void doActionCalledByButNew() {
        try { // Inhalt auf leeres Array setzen
            // An empty array, not null, so Save becomes available for the new, empty content.
            bytContent = new byte[0];
            bContentChanged = true;
            if (strDefaultName != null) {
                eLabNameInUse.setText(strDefaultName);
            } else {
                eLabNameInUse.setText("");
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgNew") + e.getMessage(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgTitle"));
            } else {
                e.printStackTrace();
                ESO_Dlg_ErrorMsg.showError(ESO_Ui_Controller.getCParent(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgNew") + e.toString(),
                                           ESO_ResTexte.getStringMw("ESO_Pnl_FileEditor.STR.ErrorMsgTitle"));
            }
        }
        updateView();
    }

    /**
     * Setzt Button enabled on/off entsprechend einiger Variablen; bei geändertem
     * Inhalt wird dieser angezeigt und ggf. per PCE gemeldet.
     */
    private void updateView() {
        // Load and Save are derived from the current state on each call. New is enabled unless
        // a dialog is open, and an open dialog disables everything.
        butLoad.setEnabled(true);
        butSave.setEnabled(false);
        butNew.setEnabled(true);
        if (bytContent != null) {
            butSave.setEnabled(true);
        }
        if (esoDlgExim != null) {
            butLoad.setEnabled(false);
            butSave.setEnabled(false);
            butNew.setEnabled(false);
        }
        if (bContentChanged) {
            // The flag is reset before firing so that a listener calling back into this panel does
            // not repeat the update.
            bContentChanged = false;
            if (jTxtEditor != null) {
                // Converts bytes with the platform default charset; binary content may not display
                // faithfully.
                jTxtEditor.setText(new String(bytContent));
            }
            if (bSendPCE) {
                // The byte array itself is sent as the old value with a null new value; receivers
                // read getOldValue().
                firePropertyChange("ESO_All_Panels.ContentChanged", bytContent, null);
            }
            // Reset after every change so that only one outgoing event is ever suppressed.
            bSendPCE = true;
        }
    }
}
