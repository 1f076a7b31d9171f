/*
 * Builds a Swing panel where the user picks a data source offered by an EFX_Export callback, a CSV
 * or (when allowed) binary format and a destination path, then runs the export on a background
 * ESO_Pnl_Export_Runner behind a modal progress dialog. updateScreen is the central refresh: it
 * re-reads source names, optional proposed file names and a default directory from the callback
 * and rebuilds both combo boxes. It runs after each setter call and whenever the ancestor adapter
 * reports the panel as added. Adapter classes route button, combo and text field events into the
 * package-private handler methods. Handlers share the remembered directory and file name, the
 * per-source proposals and the one-element result array into which the runner writes its error.
 */
package de.pririria.pack.eso;

import de.pririria.pack.efx.EFX_Exchange;
import de.pririria.pack.efx.EFX_ExchangeBin;
import de.pririria.pack.efx.EFX_ExchangeCsv;
import de.pririria.pack.efx.EFX_Export;
import de.pririria.pack.emu.EMU_Dlg_ProgBar;
import de.pririria.pack.emu.EMU_LocDirNew;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * Stellt eine GUI zum Export von Daten bereit.
 */
public class ESO_Pnl_Export extends ESO_JPanel implements ESO_Finals {
    /***************************************************************************
     * Klassenvariablen, Ressourcenschlüssel werden hier deklariert
     **************************************************************************/
    /**
     * Das Parent-Frame zum Zentrieren der Dialoge.
     */
    private transient Frame frParent;
    
    /**
     * Das registrierte Modul, das die Daten liefert oder null, wenn keines da ist.
     */
    private transient EFX_Export objUsrCallback;
    
    /**
     * Vom Modul mitgegebener User-Data.
     */
    private transient Object objUserData;
    
    /**
     * Ob das aktuelle Dokument ins binäre Format exportiert werden darf.
     */
    private transient boolean bBinIsAllowed = false;
    
    /**
     * Fehlertext des Export-Threads, null bei Erfolg.
     */
    private transient String[] strRunnerResult = new String[1];
    
    /**
     * Wird zum Anzeigen der Hilfeseite benötigt.
     */
    private transient ESO_Dlg_Help objHelp = null;

    /**
     * Wird zum Anzeigen der Hilfeseite benötigt.
     */
    private transient String strHelp = null;
    
    /**
     * Die vom Modul gelieferten Namen der Datenobjekte.
     */
    private transient String[] strSrcNamen = null;
    
    /**
     * Die vom Modul vorgeschlagenen Dateinamen der Datenobjekte. Indices und Array-Elemente 
     * müssen in Sync sein.
     */
    private transient String[] strDstFiles = null;
    
    /**
     * Die vom User choosed Verzeichnis
     */
    private transient String strDstDir = null;
    
    /**
     * Wenn dies noch true ist, wurde noch kein Verzeichnis gewählt.
     */
    private transient boolean bDirVirgin = true;

    /**
     * Der vom User choosed Dateiname
     */
    private transient String strFilename = null;
    
    /**
     * Der Titel für Fehlermeldungen
     */
    private static final String RESKEY_ERRTIT = "ESO_Pnl_Export.STR.TitleForErrorMsg";

    /**
     * Der Meldungstext bei Eingabefehlern
     */
    private static final String RESKEY_ERRMSG = "ESO_Pnl_Export.STR.InputError";
    
    /**
     * Wird benutzt, wenn Quelle, Ziel oder Modul fehlen.
     */
    private static final String RESKEY_ERRSRC = "ESO_Pnl_Export.STR.SourceNotAccepted";
    
    /**
     * Wird benutzt, wenn der Source keine Daten liefert.
     */
    private static final String RESKEY_ERRDAT = "ESO_Pnl_Export.STR.LoadNull";
    
    /**
     * Der Titel für Fragen
     */
    private static final String RESKEY_ASKTIT = "ESO_Pnl_Export.STR.TitleForQuestion";

    /**
     * Der Text für ausgewähltes File bereits existiert.
     */
    private static final String RESKEY_ASKOVR = "ESO_Pnl_Export.STR.DstOverwrite";

    /**
     * Der Titel für den Fortschrittsdialog.
     */
    private static final String RESKEY_EXP_TITL  = "ESO_Pnl_Export.STR.ProgBarTitle";

    /**
     * Die Überschrift.
     */
    private static final String RESKEY_EXP_HEAD  = "ESO_Pnl_Export.STR.ProgBarTask";

    /**
     * Beschriftung für den Zielnamen.
     */
    private static final String RESKEY_EXP_BASE  = "ESO_Pnl_Export.STR.ProgBarDestinationName";

    /**
     * Der Bitte-warten-Text.
     */
    private static final String RESKEY_EXP_TODO  = "ESO_Pnl_Properties.STR.ProgBarPleaseWait";

    /**
     * Abbrechen Schalter.
     */
    private static final String RESKEY_EXP_ABOR  = "ESO_Pnl_Properties.STR.ButAbort";

    /**
     * Der Titel für den Filechooser.
     */
    private static final String RESKEY_FCD_TIT = "ESO_Pnl_Export.STR.FileChooserTitle";
    
    /**
     * Der Default-Text für das Textfield-Feld
     */
    private static final String RESKEY_FNAME = "ESO_Pnl_Export.STR.Filename";
    
    /**
     * Beschriftung des Button zum Wählen des Filenamens
     */
    private static final String RESKEY_CHOOSE = "ESO_Pnl_Export.STR.ButChooseFilename";
    
    /**
     * Beschriftung des Start-Buttons
     */
    private static final String RESKEY_START = "ESO_Pnl_Export.STR.ButStartExport";

    /***************************************************************************
     * Komponenten die zur GUI gehören
     **************************************************************************/    
    JPanel jPanSourceList = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds the source names from the callback in callback order; its selected index is used to
     * look up the matching entry in strDstFiles.
     */
    JComboBox jCboSourceList = new JComboBox();
    TitledBorder titledBorder1;
    JPanel jPanConvertList = new JPanel();
    /**
     * Holds localized format labels; jButExport_actionPerformed picks the CSV exporter only when
     * the selected label equals the CSV text, and any other label gives the binary exporter.
     */
    JComboBox jCboConvertList = new JComboBox();
    BorderLayout borderLayout2 = new BorderLayout();
    TitledBorder titledBorder2;
    JPanel jPanDest = new JPanel();
    /**
     * Holds the full destination path passed to the exporter; whether it is empty decides whether
     * jButExport is enabled.
     */
    JTextField jTxtFilename = new JTextField();
    TitledBorder titledBorder3;
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanButtons = new JPanel();
    JButton jButExport = new JButton();
    JButton jButFilechooser = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButHelp = new JButton();

    /***************************************************************************
     * Konstruktoren
     **************************************************************************/
    public ESO_Pnl_Export(EFX_Export objUsrCallback_asR, Frame frParent_asR) {
        super();
        objUsrCallback = objUsrCallback_asR;
        frParent       = frParent_asR;
        // A failure while building the components is only printed, so the panel can be left partly
        // built without the caller being told.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***************************************************************************
     * Öffentliche Methoden
     **************************************************************************/
    /**
     * Teilt dem Panel mit, ob ein Export ins BIN-Format erlaubt ist.
     * @param bEnable true zur Erlaubnis
     */
    public void setFilterBinEnabled(boolean bEnable) {
        bBinIsAllowed = bEnable;
        // updateScreen rebuilds the format list (CSV, plus BIN when true), so any earlier format
        // selection is replaced.
        updateScreen();
    }
    
    /**
     * Registers the help dialog and the page key later passed to showHelp; updateScreen then shows
     * the help button only when the dialog is not null.
     */
    public void setHelpObj (ESO_Dlg_Help objHelp_asR, String strHelp_asR) {
        objHelp = objHelp_asR;
        strHelp = strHelp_asR;
        updateScreen();
    }
    
    /**
     * Sets the destination text, with null shown as an empty field, and forgets both the proposals
     * and the chosen file name. The following updateScreen refetches proposals from the callback,
     * and if it delivers any, its step 4 replaces the text just set.
     */
    public void setFilename ( String strDefault) {
        if (strDefault == null) {
            strDefault = new String();
        }
        jTxtFilename.setText ( strDefault);
        jTxtFilename.setCaretPosition(0);
        strDstFiles = null;
        strFilename = null;
        updateScreen();
    }
    
    /***************************************************************************
     * Eigene Listener
     **************************************************************************/
    void jButFilechooser_actionPerformed(ActionEvent e) {
        // Opens the chooser and, on OK, takes its path into the text field. The start path is the
        // last directory and file picked here when both are known, otherwise whatever the text
        // field holds.
        String strResult = null;
        String strStart = null;
        
        if ( strDstDir != null && strFilename != null) {
            // The separator is appended to the stored field itself, so the concatenation gives
            // e.g. "/data" + "out.csv" = "/data/out.csv" where the separator is a slash.
            if ( !strDstDir.endsWith ( File.separator)) {
                strDstDir = strDstDir + File.separator;
            }
            strStart = strDstDir + strFilename;
        } else {
            strStart = jTxtFilename.getText();
        }

        // This dialog is not shown here; it is only passed through EMU_LocDirNew to the chooser's
        // setNewDirChooser.
        ESO_Dlg_Input esoInput = new ESO_Dlg_Input ( frParent, 
            ESO_ResTexte.getStringMw ( "ESO_Pnl_Export.STR.AskNewDirTitle"), 
            ESO_ResTexte.getStringMw ( "ESO_Pnl_Export.STR.AskNewDirMsgText"), 
            ESO_ResTexte.getStringMw ( "ESO_Pnl_Export.STR.AskNewDirLabChoosed"), 
            null, 
            ESO_Ui_Controller.getStrButApply(), 
            ESO_Ui_Controller.getStrButReject(), 
            null);
    
        ESO_Dlg_Chooser emuChooser = new ESO_Dlg_Chooser (
            frParent, null, strStart, 
            ESO_ResTexte.getStringMw ( RESKEY_FCD_TIT));
        
        emuChooser.setLocationRelativeTo(this);
        emuChooser.setNewDirChooser ( new EMU_LocDirNew ( esoInput));
        // Returns only after the chooser closes; isOkay then tells whether the user confirmed.
        emuChooser.showAndLocate();
        
        if (emuChooser.isOkay()) {
            strResult = emuChooser.getChoosedPath();
            jTxtFilename.setText ( strResult);
            jTxtFilename.setCaretPosition(0);
            // Remembering directory and file lets the next chooser start at this place; clearing
            // bDirVirgin stops updateScreen from replacing strDstDir with the callback's default
            // directory.
            strDstDir  = emuChooser.getChoosedDir(); // Save it ...
            strFilename = emuChooser.getChoosedFile();
            bDirVirgin = false;
        }
    }
    
    /**
     * Component initialization.
     *
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        // The three border titles are fixed German texts, unlike the button labels, which come
        // from ESO_ResTexte.
        titledBorder1 = new TitledBorder ( 
                BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                "Zu exportierende Datenquelle");
        titledBorder2 = new TitledBorder ( 
                BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                "Zum Export zu verwendendes Format");
        titledBorder3 = new TitledBorder ( 
                BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                "Dateiname / Zielname f\u00fcr Export ...");
    
        this.setLayout(borderLayout3);
        jPanSourceList.setLayout(borderLayout1);
        jPanSourceList.setBorder(titledBorder1);
        jPanConvertList.setLayout(borderLayout2);
        jPanConvertList.setBorder(titledBorder2);
        jPanDest.setLayout(borderLayout4);
        jPanDest.setBorder(titledBorder3);
        
        // The ancestor adapter calls this_ancestorAdded, so the lists are rebuilt each time an
        // ancestor-added event is reported for the panel.
        this.addAncestorListener(new de.pririria.pack.eso.ESO_Pnl_Export_this_ancestorAdapter(this));

        jButExport.setText(ESO_ResTexte.getStringMw ( RESKEY_START));
        jButExport.addActionListener(new de.pririria.pack.eso.ESO_Pnl_Export_jButExport_actionAdapter(this));

        jButFilechooser.setText(ESO_ResTexte.getStringMw ( RESKEY_CHOOSE));
        jButFilechooser.addActionListener(new de.pririria.pack.eso.ESO_Pnl_Export_jButFilechooser_actionAdapter(this));

        jPanButtons.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        
        // If the help label cannot be loaded the button is hidden, but updateScreen shows it again
        // whenever a help dialog is set.
        try { 
            jButHelp.setText (ESO_Ui_Controller.getStrButHelp());
        } catch (Exception e_ex) {
            jButHelp.setVisible ( false);
        }
        jButHelp.addActionListener(new ESO_Pnl_Export_jButHelp_actionAdapter(this));
        // The combo listener copies the proposal for the chosen source into the text field; the
        // three text field listeners keep jButExport's enabled state in line with the text.
        jCboSourceList.addActionListener(new ESO_Pnl_Export_jCboSourceList_actionAdapter(this));
        jTxtFilename.addActionListener(new ESO_Pnl_Export_jTxtFilename_actionAdapter(this));
        jTxtFilename.addFocusListener(new ESO_Pnl_Export_jTxtFilename_focusAdapter(this));
        jTxtFilename.addKeyListener(new ESO_Pnl_Export_jTxtFilename_keyAdapter(this));
        this.add(jPanSourceList, BorderLayout.NORTH);
        jPanSourceList.add(jCboSourceList, BorderLayout.CENTER);
        this.add(jPanConvertList, BorderLayout.CENTER);
        jPanConvertList.add(jCboConvertList, BorderLayout.NORTH);
        this.add(jPanDest, BorderLayout.SOUTH);
        jPanDest.add(jTxtFilename, BorderLayout.CENTER);
        jPanDest.add(jPanButtons, BorderLayout.SOUTH);

        jPanButtons.add(jButFilechooser, null);
        jPanButtons.add(jButExport, null);
        jPanButtons.add(jButHelp, null);
        // Any non-empty placeholder is treated by the enable checks like a real destination until
        // the user changes it.
        jTxtFilename.setText ( ESO_ResTexte.getStringMw ( RESKEY_FNAME));
        jTxtFilename.setCaretPosition ( 0);
    }

    /***************************************************************************
     * Private Methoden, Hilfsfunktionen
     **************************************************************************/
    private void updateScreen() {
        // Refreshes the panel in four steps from callback data and panel state, then sets the
        // enabled state of jButExport and the visibility of jButHelp. It may run many times; only
        // strDstDir is kept from being overwritten, through bDirVirgin.
        String[][] strHlpArray = (String[][]) null;
        String[] strConvNamen = (String[]) null;
        
        // 1) Source-Namen ermitteln .... 
        if (objUsrCallback != null) {
            // getSrcNames may return either a plain String[] of names or a String[][] whose row 0
            // holds names and row 1 the proposed file names at the same indices. The String[] cast
            // is tried first; a String[][] makes it throw ClassCastException, and the catch calls
            // getSrcNames a second time and splits the rows.
            try {
                strSrcNamen = (String[]) objUsrCallback.getSrcNames(objUserData);
                strDstFiles = null;
            }
            catch (Exception e_ex) {
                try {
                    strHlpArray = (String[][]) objUsrCallback.getSrcNames(objUserData);
                    strSrcNamen = strHlpArray[0];
                    strDstFiles = strHlpArray[1];
                }
                catch (Exception e_ex1) {
                 // Any other failure, or a result of neither shape, leaves no sources and no
                 // proposals.
                 strSrcNamen = null;
                 strDstFiles = null;
                }
            }
        }
        // With no callback the names from the previous call stay; null is turned into an empty
        // array, so the combo is emptied and a later export reports a missing source.
        if (strSrcNamen == null) {
            strSrcNamen = new String[0];
            strDstFiles = null;
        }
        jCboSourceList.removeAllItems();
        for (int n=0; n<strSrcNamen.length; n++) {
            jCboSourceList.addItem(strSrcNamen[n]);
        }
        
                
        // 2) Export-Formate ....
        if (bBinIsAllowed) {
            // CSV is always entry 0; the BIN entry exists only while bBinIsAllowed is true.
            strConvNamen = new String[2];
            strConvNamen[0] = ESO_ResTexte.getStringMw ( "STR_EFX_MODE_CSV");            
            strConvNamen[1] = ESO_ResTexte.getStringMw ( "STR_EFX_MODE_BIN");            
        } else {
            strConvNamen = new String[1];
            strConvNamen[0] = ESO_ResTexte.getStringMw ( "STR_EFX_MODE_CSV");            
        }
        jCboConvertList.removeAllItems();
        for (int n=0; n<strConvNamen.length; n++) {
            jCboConvertList.addItem(strConvNamen[n]);            
        }
        
        // 3) Verzeichnis für das Ziel
        if (objUsrCallback != null) {
            try {
                // The callback's default directory is taken only until the user has picked one in
                // the chooser; a throwing callback then leaves no directory.
                if (bDirVirgin) {
                    strDstDir = (String) objUsrCallback.getDstDir(objUserData);
                }
            }
            catch (Exception e_ex) {
                if (bDirVirgin) {
                    strDstDir = null;
                }
            }
        }

        // 4) Soweit alles fertig ist, jetzt noch die zentrale Datei-Auswahl ..
        if (strDstFiles != null && strDstFiles.length > 0) {
            if (strDstDir != null) {
                if ( !strDstDir.endsWith ( File.separator)) {
                    strDstDir = strDstDir + File.separator;
                }
                jTxtFilename.setText ( strDstDir + strDstFiles[0]);
                jTxtFilename.setCaretPosition ( 0);
            } else {
                jTxtFilename.setText ( strDstFiles[0]);
                jTxtFilename.setCaretPosition ( 0);
            }
        }
        
        // Only an empty destination disables export; the text is not checked further here.
        if ( jTxtFilename.getText() == null || jTxtFilename.getText().length() <= 0) {
            jButExport.setEnabled ( false);
        } else {
            jButExport.setEnabled ( true);
        }
        
        if (objHelp == null) {
            jButHelp.setVisible ( false);
        } else {
            jButHelp.setVisible ( true);
        }
    }

    /***************************************************************************
     * Eigene Listener
     **************************************************************************/
    void jButExport_actionPerformed(ActionEvent e) {
        // Validates the selection, fetches the data from the callback, confirms overwriting and
        // then runs the export through ESO_Pnl_Export_Runner behind a modal progress dialog. Both
        // action buttons are disabled meanwhile, and every exit path enables them again.
        String strSrc = null, strDst = null;
        EFX_Exchange objExporter = null;
        EMU_Dlg_ProgBar proBar = null;
        ESO_Pnl_Export_Runner objRunner = null;
        Vector vToExport = null;
        
        jButExport.setEnabled ( false);
        jButFilechooser.setEnabled ( false);
        
        strSrc = (String) jCboSourceList.getSelectedItem();
        strDst = jTxtFilename.getText();
        // The exporter is chosen by comparing the selected label with the localized CSV text, so
        // the same resource key must produce the labels in updateScreen.
        if ( ESO_ResTexte.getStringMw ( "STR_EFX_MODE_CSV").equals( jCboConvertList.getSelectedItem())) {
            objExporter = new EFX_ExchangeCsv();
        } else {
            objExporter = new EFX_ExchangeBin();
        }

        // strSrc is null when the source list is empty or nothing is selected.
        if (strSrc == null || strDst == null || objUsrCallback == null) {
            ESO_Dlg_ErrorMsg.showMessage( frParent, ESO_ResTexte.getStringMw ( RESKEY_ERRMSG)+
                " " + ESO_ResTexte.getStringMw ( RESKEY_ERRSRC), ESO_ResTexte.getStringMw ( RESKEY_ERRTIT), null, 0);
            jButExport.setEnabled ( true);
            jButFilechooser.setEnabled ( true);
            return;
        }
        
        // The callback receives the exporter's getVecMode value along with the selected source
        // name; a null result stops the export with an error message.
        vToExport = objUsrCallback.getSrcData ( objUserData, strSrc, objExporter.getVecMode());
        
        if ( vToExport == null) {
            ESO_Dlg_ErrorMsg.showMessage(frParent, ESO_ResTexte.getStringMw ( RESKEY_ERRMSG)+
                " "+ ESO_ResTexte.getStringMw ( RESKEY_ERRDAT), ESO_ResTexte.getStringMw ( RESKEY_ERRTIT), null, 0);
            jButExport.setEnabled ( true);
            jButFilechooser.setEnabled ( true);
            return; 
        }

        // The callback decides whether the destination exists; when it does, a declined question
        // aborts without writing.
        if ( objUsrCallback.isDstExisting(objUserData, strSrc, strDst, null)) {
            if ( !ESO_Dlg_ErrorMsg.showQuestion( frParent, 
                     ESO_ResTexte.getStringMw ( RESKEY_ASKOVR),  ESO_ResTexte.getStringMw ( RESKEY_ASKTIT))) {
                jButExport.setEnabled ( true);
                jButFilechooser.setEnabled ( true);
                return;
            }
        }
        
        // Alles bereit, los geht ...
        proBar = new EMU_Dlg_ProgBar(    
            frParent, 0, 
            ESO_ResTexte.getStringMw ( RESKEY_EXP_TITL) + " " + jCboConvertList.getSelectedItem(),
            ESO_ResTexte.getStringMw ( RESKEY_EXP_HEAD) + " " + jCboSourceList.getSelectedItem(),  
            ESO_ResTexte.getStringMw ( RESKEY_EXP_TODO),     
            ESO_ResTexte.getStringMw ( RESKEY_EXP_BASE) + " " + jTxtFilename.getText(),  
            ESO_ResTexte.getStringMw ( RESKEY_EXP_ABOR));
        // The runner clears strRunnerResult[0] and starts its thread in its constructor, so the
        // export is already running when the modal dialog is shown.
        objRunner = new ESO_Pnl_Export_Runner ( proBar, strRunnerResult, strDst, vToExport, objExporter);
        proBar.setLocationRelativeTo(frParent);
        proBar.setModal(true);
        // Being modal, show blocks until the progress dialog is closed.
        proBar.show();
        // The dialog can close before the thread ends, so this polls every 100 ms until it has
        // finished and strRunnerResult holds its final value.
        while (objRunner.objRunner.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (Exception e_ex) {
                // ignore it
            }
        }
        
        // A non-null entry is the toString of the exception thrown by the exporter's save.
        if (strRunnerResult[0] != null) { // Fehler, aktive Warnung
            ESO_Dlg_ErrorMsg.showMessage(frParent, ESO_ResTexte.getStringMw ( RESKEY_ERRMSG)+
                " " + strRunnerResult[0], ESO_ResTexte.getStringMw ( RESKEY_ERRTIT), null, 0);
        } else { // Alles Okay  
            // Listeners registered for this property name learn that the export succeeded; with
            // both values null the change is not dropped as unchanged.
            firePropertyChange( "ESO_Pnl_Export.Done", null, null); 
        }
        jButExport.setEnabled ( true);
        jButFilechooser.setEnabled ( true);
    }

    void jButHelp_actionPerformed(ActionEvent e) {
        // Shows the page given to setHelpObj; does nothing when no help dialog is set.
        if (objHelp != null) {
            objHelp.showHelp ( strHelp);
        }
    }

    void this_keyPressed(KeyEvent e) {
        // F1 opens the same help page as the help button.
        if ( KeyEvent.VK_F1 == e.getKeyCode() && objHelp != null) {
            objHelp.showHelp ( strHelp);
        }
    }

    void this_ancestorAdded(AncestorEvent e) {
        // Refreshes from the callback on each reported ancestor addition, so data changed since
        // the last display is shown.
        this.updateScreen();
    }

    /**
     * Copies the proposal at the selected index into the text field; an index of -1 or beyond the
     * proposals leaves the text unchanged. Unlike updateScreen, no directory is prefixed here.
     */
    void jCboSourceList_actionPerformed(ActionEvent e) {
        int n = -1;
        if ( strDstFiles != null) {
            n = jCboSourceList.getSelectedIndex();
            if (n >= 0 && n < strDstFiles.length) {
                jTxtFilename.setText ( strDstFiles[n]);
                jTxtFilename.setCaretPosition(0);
            }
        }
    }

    /**
     * Enter, focus loss and key release each repeat updateScreen's rule: export is enabled only
     * for a non-empty destination.
     */
    void jTxtFilename_actionPerformed(ActionEvent e) {
        if ( jTxtFilename.getText() == null || jTxtFilename.getText().length() <= 0) {
            jButExport.setEnabled ( false);
         } else {
            jButExport.setEnabled ( true);
         }
    }

    void jTxtFilename_focusLost(FocusEvent e) {
        if ( jTxtFilename.getText() == null || jTxtFilename.getText().length() <= 0) {
            jButExport.setEnabled ( false);
         } else {
            jButExport.setEnabled ( true);
         }
    }

    void jTxtFilename_keyReleased(KeyEvent e) {
        if ( jTxtFilename.getText() == null || jTxtFilename.getText().length() <= 0) {
            jButExport.setEnabled ( false);
         } else {
            jButExport.setEnabled ( true);
         }
    }
}
