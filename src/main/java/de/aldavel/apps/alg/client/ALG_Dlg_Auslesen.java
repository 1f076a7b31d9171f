package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JDialog;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * <p>Title: AuswertungenLesen-Komponente</p>
 * <p>Description:Dialog auf dem die allgemeiner Trasnportkomponenten für des
 * auslesen der Dateien aus den Logdatenspeichern eingeblendet werden</p>
 *
 */
public class ALG_Dlg_Auslesen extends ESO_JDialog {
  /**
   * The modal dialog hosting ALG_Pnl_Auslesen. While a read runs, the buttons and every way of
   * closing are locked.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  ALG_Pnl_Auslesen PNL_Auslesen;
  ESO_JPanel jPanel2 = new ESO_JPanel();
  JButton PUB_Exit = new JButton();
  JButton PUB_Help = new JButton();

  private ResourceBundle res;
  private java.awt.Cursor cursorOld;

  /**
   * Debug-Flag
   */
  static final boolean DEBUG = true;

  private ALG_MainKtxt algKtxt = null;
  /**
   * A one-element array, passed to the panel as the same object, so writes to element 0 are seen
   * through the panel's reference. It is empty until the first show.
   */
  private String[] strArrSourceName = new String[1];

  private PropertyChangeListener myPCL;

  /**
   * False from "Auslesen->Start" until "Auslesen->Ende" or "Auslesen->Fehler".
   */
  private boolean bCloseByCrossAllowed = true;

  /**
   * Main-Konstruktor nimmt den algKtxt-Kontext des Hauptprogramms
   * @param algKtxt_asParam ALG_MainKtxt
   */
  public ALG_Dlg_Auslesen(final ALG_MainKtxt algKtxt_asParam) {
    super(algKtxt_asParam.frParent);
    // Needed so that processWindowEvent() receives window events without a registered
    // WindowListener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    this.algKtxt = algKtxt_asParam;
    strArrSourceName[0] = "";

    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Komponente initialisieren (programmiert)
   * @throws Exception
   */
  private void jbInit() throws Exception {
    res = algKtxt.res_na;
    this.setTitle(res.getString("STR_DAUSL_AUSLESEN"));
    this.addKeyListener(new ALG_Dlg_Auslesen_this_keyAdapter(this));
    this.getContentPane().setLayout(borderLayout1);
    PNL_Auslesen = new ALG_Pnl_Auslesen(algKtxt, strArrSourceName);
    PNL_Auslesen.setBorder(BorderFactory.createEtchedBorder());
    this.addComponentListener(new ALG_Dlg_Auslesen_this_componentAdapter(this));
    this.setModal(true);
    this.getContentPane().add(PNL_Auslesen, BorderLayout.CENTER);
    myPCL = new ALG_Dlg_Auslesen_this_propertyChangeAdapter(this);
    // The same listener is registered on the dialog and on the panel, so events fired by the panel
    // reach this_propertyChange().
    this.addPropertyChangeListener(myPCL);
    PNL_Auslesen.addPropertyChangeListener(myPCL);
    PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
    PUB_Exit.addActionListener(new ALG_Dlg_Auslesen_PUB_Exit_actionAdapter(this));
    PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
    PUB_Help.addActionListener(new ALG_Dlg_Auslesen_PUB_Help_actionAdapter(this));
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    jPanel2.setLayout(flowLayout1);
    this.getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
    jPanel2.add(PUB_Help, null);
    jPanel2.add(PUB_Exit, null);

  }

  public void updateEsoUi(int nIdChanged, Object objNew) {
    if (1 == nIdChanged) {
      this.setBackground((Color) objNew);
    }
  }

  /**
   * Ereignismethode für PropertyChange.
   * Sperrt waehrend des Auslesens die Schaltflaechen und das Schliessen des
   * Dialogs und gibt sie bei Ende oder Fehler wieder frei.
   * @param e PropertyChangeEvent
   */
  void this_propertyChange(PropertyChangeEvent e) {
    // These names must match exactly the names the panel fires. An unknown name changes nothing.
    if (e.getPropertyName().equals("Auslesen->Start")) {
      PUB_Exit.setEnabled(false);
      PUB_Help.setEnabled(false);
      bCloseByCrossAllowed = false;
      // The cursor saved here is restored at the end or on an error.
      cursorOld = this.getCursor();
      this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    }
    if (e.getPropertyName().equals("Auslesen->Ende")) {
      PUB_Exit.setEnabled(true);
      PUB_Help.setEnabled(true);
      bCloseByCrossAllowed = true;
      this.setCursor(cursorOld);
    }
    if (e.getPropertyName().equals("Auslesen->Fehler")) {
      PUB_Exit.setEnabled(true);
      PUB_Help.setEnabled(true);
      bCloseByCrossAllowed = true;
      this.setCursor(cursorOld);
    }
  }

  /**
   * UI-Ereignismethode für Schliessen
   * @param e ActionEvent
   */
  void PUB_Exit_actionPerformed(ActionEvent e) {
    exitDlg();
  }

  /**
   * Ereignismethode ueber Gesamtkontext fuer Abbruch ueber CrossKlick im Frame.
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // No window event is passed on to super. The frame cross closes the dialog only through
    // exitDlg().
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      exitDlg();
    }
  }

  /**
   * Programmlogik fuer Schliessven auslagern, um die verschieden Moeglichkeiten
   * des Schliessen zusammenzufassen.
   */
  private void exitDlg() {
    // Closing needs two things: the panel's checkData() must accept, and no read may be running.
    // If either fails, the dialog stays open without a message.
    if (PNL_Auslesen != null && !PNL_Auslesen.checkData()) {
      return;
    }
    if (bCloseByCrossAllowed == false) {
      return;
    }
    ALG_Dlg_Tools.shakeDialog(this);
    dispose();
  }

  /**
   * UI-Ereignismethode fuer Hilfe.
   * @param e ActionEvent
   */
  void PUB_Help_actionPerformed(ActionEvent e) {
    if(algKtxt.emuDlgHelp != null) {
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_Auslesen");
    }
  }

  /**
   * Ereignismethode für OnShow.
   * Uebernimmt vor dem Anzeigen den Namen des aktuell gelesenen
   * Logdatenspeichers und gibt ihn an das Panel weiter.
   * @param e ComponentEvent
   */
  void this_componentShown(ComponentEvent e) {
    res = algKtxt.res_na;
    // nLdRead must be a valid index into vLdProfs, and that entry must be an ABA_ResLink, or
    // showing the dialog throws.
    strArrSourceName[0] = ((ABA_ResLink)algKtxt.clKtxt.vLdProfs.get(algKtxt.nLdRead)).strResAlias;
    PNL_Auslesen.setSourceName(strArrSourceName[0]);
  }

  /**
   * UI-Ereignismethode für die Bedienungshilfe(F1).
   * Wird benoetigt, um auf die kontextsensitiven Bedienungshilfen zugreifen zu koennen.
   * @param e KeyEvent
   */
  void this_keyPressed(KeyEvent e) {
    if (KeyEvent.VK_F1 == e.getKeyCode()) {
      if(algKtxt.emuDlgHelp != null) {
        algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_Auslesen");
      }
    }
  }
}
