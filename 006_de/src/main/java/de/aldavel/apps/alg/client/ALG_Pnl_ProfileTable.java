/*
 * Shows the profile held in algKtxt.clKtxt.objLoadProf as a read-only table, with buttons that
 * open a graphic dialog, export, and print. The work runs in stages. this_ancestorAdded shows a
 * wait text and hands PUB_DummyThreadWaitReady to ALG_Thread_Wait. That button's action creates
 * kTxt and hands eprofStore and PUB_DummyThreadReady to ALG_Thread_CalcProfileTable. That button's
 * action then builds the table from kTxt, enables the buttons and fires a Ready property change
 * that pairs with the earlier Busy one. When the panel is removed, the graphic dialogs recorded in
 * vecDlgGrafik are disposed.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.eprof.EPROF_TableKtxt;
import de.pririria.pack.epr.EPR_ObjCmd;
import de.pririria.pack.epr.EPR_ObjLine;
import de.pririria.pack.epr.EPR_ObjStr;
import de.pririria.pack.epr.EPR_ObjTable;
import de.pririria.pack.epr.EPR_PageInfo;
import de.pririria.pack.epr.EPR_Print;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_ProfileTable extends ESO_JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    ESO_JPanel jPanel1 = new ESO_JPanel();
    ESO_JPanel jPanel3 = new ESO_JPanel();
    ESO_JPanel PNL_Table = new ESO_JPanel();
    JButton PUB_Print = new JButton();
    JButton PUB_Grafik = new JButton();
    JButton PUB_Export = new JButton();

    JButton PUB_DummyThreadReady = new JButton();
    JButton PUB_DummyThreadWaitReady = new JButton();

    JScrollPane SCROLL_Table = new JScrollPane();
    JTable jTable1 = new JTable();

    JTable jTable2;
    JTextField TF_Info = new JTextField();
    JLabel LBL_Info = new JLabel();
    JTextArea TXTAREA_Wait;

    /**
     * Replaced from clKtxt.objLoadProf on each ancestorAdded that finds a profile, then read by
     * the calculation thread and by printing to choose the page orientation.
     */
    EPROF_Store eprofStore;
    ALG_MainKtxt algKtxt;
    ResourceBundle res;
    /**
     * A new instance is made for each calculation and filled by ALG_Thread_CalcProfileTable; it
     * stays null until the first calculation and is the only source for both the table and the
     * printout.
     */
    EPROF_TableKtxt kTxt;

    /**
     * Holds only the most recently opened dialog; earlier ones are reachable only through
     * vecDlgGrafik.
     */
    ALG_Dlg_Prof_Grafik dlgProfGrafik = null;

    /**
     * Captured at the end of jbInit, before any wait cursor is set, so the restore after a
     * calculation returns to the panel's initial cursor.
     */
    Cursor cursorOld;

    private boolean bShowPubGrafik = true;
    /**
     * May be a vector shared with the caller, so every panel given it records and later disposes
     * the same dialogs; when it is null, dialogs are neither recorded nor disposed.
     */
    private Vector vecDlgGrafik = null;
    /**
     * When non-null, it is passed to each graphic dialog as its owner.
     */
    private JDialog dialogParent = null;

    // Konstruktor
    public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap) {
        super();
        // jbInit failures are only printed, so construction still completes and may leave a partly
        // built panel.
        try {
            this.algKtxt = algKtxt_ap;
            this.bShowPubGrafik = true;
            this.dialogParent = null;
            this.vecDlgGrafik = new Vector();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Konstruktor
    public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap, boolean bShowPubGrafik_ap, Vector vecDlgGrafik_ap) {
        super();
        try {
            this.algKtxt = algKtxt_ap;
            this.bShowPubGrafik = bShowPubGrafik_ap;
            this.vecDlgGrafik = vecDlgGrafik_ap;
            this.dialogParent = null;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Konstruktor
    public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap, boolean bShowPubGrafik_ap, Vector vecDlgGrafik_ap, JDialog dialogParent_ap) {
        super();

        try {
            this.algKtxt = algKtxt_ap;
            this.bShowPubGrafik = bShowPubGrafik_ap;
            this.vecDlgGrafik = vecDlgGrafik_ap;
            this.dialogParent = dialogParent_ap;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Konstruktor
    public ALG_Pnl_ProfileTable(ALG_MainKtxt algKtxt_ap, JDialog dialogParent_ap) {
        super();
        try {
            // vecDlgGrafik is left null here, so graphic dialogs opened from this panel are not
            // collected and this_ancestorRemoved leaves them open.
            this.algKtxt = algKtxt_ap;
            this.bShowPubGrafik = true;
            this.dialogParent = dialogParent_ap;
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        // Every getString below reads this bundle, so algKtxt must already be assigned before
        // jbInit runs, as each constructor does.
        this.res = algKtxt.res_na;

        this.setLayout(borderLayout1);

        PUB_Print.setText(ESO_Ui_Controller.getStrButPrint());
        PUB_Print.addActionListener(new ALG_Pnl_ProfileTable_PUB_Print_actionAdapter(this));
        // All three action buttons start disabled; only PUB_DummyThreadReady_actionPerformed
        // enables them, after kTxt holds data.
        PUB_Print.setEnabled(false);

        PUB_Grafik.setText(res.getString("STR_PPRT_GRAFIK"));
        PUB_Grafik.addActionListener(new ALG_Pnl_ProfileTable_PUB_Grafik_actionAdapter(this));
        PUB_Grafik.setEnabled(false);
        // When bShowPubGrafik is false, the button is hidden and is also never added to jPanel1
        // below.
        PUB_Grafik.setVisible(bShowPubGrafik);

        PUB_Export.setText(res.getString("STR_PPRT_EXPORT"));
        PUB_Export.addActionListener(new ALG_Pnl_ProfileTable_PUB_Export_actionAdapter(this));
        PUB_Export.setEnabled(false);

        jTable1.setFont(new java.awt.Font("Dialog", 0, 14));
        jTable1.setMinimumSize(new Dimension(10, 10));
        jTable1.setPreferredSize(new Dimension(500, 500));
        jTable1.setGridColor(Color.orange);

        PNL_Table.setLayout(borderLayout2);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(flowLayout1);
        PNL_Table.setBorder(BorderFactory.createEtchedBorder());

        TF_Info.setBorder(BorderFactory.createEtchedBorder());
        TF_Info.setEditable(false);
        jPanel3.setLayout(borderLayout3);
        LBL_Info.setText(res.getString("STR_PPRT_LASTGANGQUELLE") + ": ");
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        this.addAncestorListener(new ALG_Pnl_ProfileTable_this_ancestorAdapter(this));

        // Neither dummy button is ever added to a container; they exist only so a worker thread
        // can be given a button whose listener runs the next stage.
        PUB_DummyThreadReady.addActionListener(new ALG_Pnl_ProfileTable_PUB_DummyThreadReady_actionAdapter(this));
        PUB_DummyThreadWaitReady.addActionListener(new ALG_Pnl_ProfileTable_PUB_DummyThreadWaitReady_actionAdapter(this));

        this.add(PNL_Table, BorderLayout.CENTER);
        PNL_Table.add(SCROLL_Table, BorderLayout.CENTER);
        this.add(jPanel1, BorderLayout.SOUTH);

        if (bShowPubGrafik) {
            jPanel1.add(PUB_Grafik, null);
        }
        jPanel1.add(PUB_Export, null);
        jPanel1.add(PUB_Print, null);

        this.add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(TF_Info, BorderLayout.CENTER);
        jPanel3.add(LBL_Info, BorderLayout.WEST);

        this.cursorOld = this.getCursor();


        // Definiere Tastaturkürzel (KeyBindings)
        super.setKeyBinding("F1", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // F1 does nothing while no help dialog is attached to algKtxt.
                if (algKtxt.emuDlgHelp != null) {
                    algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_ProfileTable");
                }
            }
        });


    }

    /**
     * Runs each time the panel joins a shown hierarchy, so revisiting it repeats the whole
     * calculation from the current profile.
     */
    void this_ancestorAdded(AncestorEvent e) {

        // Ausgabe des Lastganges
        if (this.algKtxt.clKtxt.strLoadProf != null && this.algKtxt.clKtxt.objLoadProf != null) {
            // Throws ClassCastException if objLoadProf holds any other type.
            this.eprofStore = (EPROF_Store)algKtxt.clKtxt.objLoadProf;

            TF_Info.setText(this.algKtxt.clKtxt.strLoadProf);

            // Disabled again because a table from an earlier visit is about to be replaced and
            // must not be printed or exported meanwhile.
            this.PUB_Grafik.setEnabled(false);
            this.PUB_Print.setEnabled(false);
            this.PUB_Export.setEnabled(false);

            // Setze Cursor auf Warten
            this.setCursor(new java.awt.Cursor(Cursor.WAIT_CURSOR));

            // The wait text takes the table's place in the viewport until
            // PUB_DummyThreadReady_actionPerformed swaps the new table in.
            SCROLL_Table.getViewport().removeAll();
            TXTAREA_Wait = new JTextArea("\n  " + this.res.getString("STR_PPRT_DATEN_WERDEN_BEARBEITET") + ".  " + this.res.getString("STR_PPRT_BITTE_WARTEN"));
            TXTAREA_Wait.setEditable(false);
            SCROLL_Table.getViewport().add(TXTAREA_Wait);

            // Listeners are told the panel is busy; the matching Ready event comes only from
            // PUB_DummyThreadReady_actionPerformed and is skipped if that method returns early.
            this.firePropertyChange("An_ALG_Dlg_WizzMain->Busy", null, null);
            // The button handed over here routes, through its adapter, to
            // PUB_DummyThreadWaitReady_actionPerformed, the next stage.
            new ALG_Thread_Wait(1, PUB_DummyThreadWaitReady);

        }
        else {
            TF_Info.setText(res.getString("STR_PPRT_KEIN_LASTGANG_GELADEN"));

            this.PUB_Print.setEnabled(false);
            this.PUB_Grafik.setEnabled(false);
            this.PUB_Export.setEnabled(false);

        }
    }

    /**
     * Final stage: it turns the finished kTxt into a table and reverses everything
     * this_ancestorAdded set up.
     */
    void PUB_DummyThreadReady_actionPerformed(ActionEvent e) {
        // On this early return the wait text, the disabled buttons and the wait cursor all stay as
        // they are, and no Ready event is fired.
        if (kTxt == null || kTxt.objData == null) {
            return;
        }

        // add to table
        jTable1 = new JTable(kTxt.getSwapedDataColsAndRows(), kTxt.objHeader);


        jTable1.setBackground(UIManager.getColor("control"));
        jTable1.setBorder(BorderFactory.createLoweredBevelBorder());
        jTable1.setGridColor(Color.orange);
        // Disabling the table blocks selection and editing, leaving a read-only view.
        jTable1.setEnabled(false);
        SCROLL_Table.getViewport().removeAll();
        SCROLL_Table.getViewport().add(jTable1, null);

        PUB_Print.setEnabled(true);
        PUB_Grafik.setEnabled(true);
        PUB_Export.setEnabled(true);

        this.firePropertyChange("An_ALG_Dlg_WizzMain->Ready", null, null);

        this.setCursor(cursorOld);
    }

    /**
     * Printing is reachable only after the table is ready, so kTxt is filled when this runs.
     */
    void PUB_Print_actionPerformed(ActionEvent e) {


        EPR_PageInfo eprPageInfo = null;
        EPR_Print eprPrint;

        Vector vecPrintObj = new Vector();
        int nEprPrnOrientation;

        // mehr als 4 Messwerte: Querformat
        try {
            if (eprofStore.nCountMes > 4) {
                nEprPrnOrientation = 0;
            }
            else {
                nEprPrnOrientation = 1;
            }
        }
        catch (Exception ee) {
            nEprPrnOrientation = 1;
        }

        // Eprint SeitenInfo setzen
        eprPageInfo = new EPR_PageInfo(nEprPrnOrientation, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

        // Lastgangquelle
        EPR_ObjStr eprObjStr = new EPR_ObjStr(res.getString("STR_PPRT_LASTGANGQUELLE") + ": " + algKtxt.clKtxt.strLoadProf, 0, 20, false, new Font("Arial", Font.BOLD, 10), Color.black, Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjStr);

        // Linie
        EPR_ObjLine eprObjLine = new EPR_ObjLine(0, -5, Integer.MAX_VALUE, -5, false, 0, 3, Color.black, Integer.MIN_VALUE);
        vecPrintObj.addElement(eprObjLine);

        // Befehl einfuegen
        EPR_ObjCmd eprObjCmd = new EPR_ObjCmd(1);
        vecPrintObj.addElement(eprObjCmd);

        // Tabelle mit lastgang
        EPR_ObjTable eprObjTable = new EPR_ObjTable(
            kTxt.getObjHeader_AsStrings(), // Array von Strings fuer den Tabellenkopf
            new Font("Arial", Font.BOLD, 10), // Font fuer die Schrift des Tabellenkopfes
            Color.black, // Farbe fuer die Schrift des Tabellenkopfes
            kTxt.getSwapedDataColsAndRows_AsStrings(), // zweidimensionales Array von Objekten, die als String fuer die Tabelle verwendet werden
            new Font("Arial", Font.PLAIN, 10), // Font fuer die aktuelle Schrift der Tabelle
            Color.black, // Vordergrundfarbe der Tabelle (= Schriftfarbe)
            Color.black, // Rahmenfarbe der Tabelle
            0, // Spaltenbreite in Punkten, ganze Tabelle wird daran angepasst. Wenn diese
            // Diese Paramater auf null gesetzt wird, so wird automatisch eine Spaltenbreite
            // ermittelt. Einige Spalten koennen jedoch nach unten heraus gehen, wenn
            // die Tabelle zu breit ist
            -5, // Y-Position vertikal, 0 bedeutet, die Tabelle faengt direkt an der aktuellen Cursorposition an
            true, // true fuer sicheres Umbrechen bei Auftreten des Tabellenkopfes auf
            // anderer Seite
            Integer.MIN_VALUE // X-Position horizontal
            );
        vecPrintObj.addElement(eprObjTable);

        // neues EPRint- Objekt initialisieren
        eprPrint = new EPR_Print(vecPrintObj, eprPageInfo, true);

        try {
            // Any exception from printing is shown in an error dialog along with the exception
            // text, and the method returns without further action.
            eprPrint.startPrinting(true);
        }
        catch (Exception print_e) {
            ESO_Dlg_ErrorMsg.showError(this, print_e.toString(), this.res.getString("STR_PPRT_FEHLER") + "! " + this.res.getString("STR_PPRT_VORGANG_DRUCKEN"));
            return;
        }
    }

    /**
     * Each click opens a further non-modal dialog; earlier ones stay open until the panel is
     * removed.
     */
    void PUB_Grafik_actionPerformed(ActionEvent e) {

        if (this.dialogParent == null) {
            dlgProfGrafik = new ALG_Dlg_Prof_Grafik(algKtxt, false);
        }
        else {
            dlgProfGrafik = new ALG_Dlg_Prof_Grafik(algKtxt, false, this.dialogParent);
        }

        // Size and position come from bundle strings; a missing key throws
        // MissingResourceException and a non-numeric value throws NumberFormatException before the
        // dialog is shown.
        int nX = Integer.valueOf(res.getString("INT_DlgProfGrafik_SizeX")).intValue();
        int nY = Integer.valueOf(res.getString("INT_DlgProfGrafik_SizeY")).intValue();
        int nPosX = Integer.valueOf(res.getString("INT_DlgProfGrafik_PosX")).intValue();
        int nPosY = Integer.valueOf(res.getString("INT_DlgProfGrafik_PosY")).intValue();

        dlgProfGrafik.setModal(false);
        dlgProfGrafik.setSize(nX, nY);
        dlgProfGrafik.setLocation(nPosX, nPosY);

        // Fuege Dialog dem Vektor mit Dialogen hinzu
        if (this.vecDlgGrafik != null) {
            this.vecDlgGrafik.addElement(dlgProfGrafik);

        }
        dlgProfGrafik.show();
    }


    /**
     * A fresh exporter is built on each click from the shared algKtxt.
     */
    void PUB_Export_actionPerformed(ActionEvent e) {
        ALG_Export algExport = new ALG_Export(algKtxt);
        algExport.runExport(true);
    }

    /**
     * Disposes every non-null dialog in the vector, including dialogs added by other panels that
     * share it, and then empties it so they are not disposed twice.
     */
    void this_ancestorRemoved(AncestorEvent e) {

        if (this.vecDlgGrafik != null) {
            ALG_Dlg_Prof_Grafik algDlgProfGrafik;
            for (int i = 0; i < this.vecDlgGrafik.size(); i++) {
                algDlgProfGrafik = (ALG_Dlg_Prof_Grafik)this.vecDlgGrafik.elementAt(i);
                if (algDlgProfGrafik != null) {
                    algDlgProfGrafik.dispose();
                }
            }
            this.vecDlgGrafik.removeAllElements();
        }
    }

    /**
     * Second stage: a fresh kTxt is created before the calculation thread starts, so a later
     * early-return check sees only this run's result.
     */
    void PUB_DummyThreadWaitReady_actionPerformed(ActionEvent e) {
        kTxt = new EPROF_TableKtxt();
        new ALG_Thread_CalcProfileTable(kTxt, this.eprofStore, PUB_DummyThreadReady, algKtxt.res_na);
    }


}
