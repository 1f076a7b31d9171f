/*
 * Modal dialog that shows ALG_Pnl_ChsBllBrds above a Help and Close button row. It blocks closing
 * while the panel reports that it is busy. One listener instance receives property changes from
 * both the dialog and the panel. A BUSY change disables Close and makes processWindowEvent drop
 * window events, and a READY change re-enables both. Help and F1 open the same help topic, but
 * only when the context provides a help component.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * <p>Title: AuswertungenLesen-Komponente</p>
 * <p>Description:Dialog auf dem die allgemeiner Trasnportkomponenten für das
 * Erstellen der Abrechnungszeiträume aus den Zeitreihen eingeblendet werden</p>
 *
 */
public class ALG_Dlg_ChsBllBrds extends JDialog {
  BorderLayout borderLayout1 = new BorderLayout();
  ESO_JPanel jPanel2 = new ESO_JPanel();
  JButton PUB_Exit = new JButton();
  JButton PUB_Help = new JButton();
  /**
   * Debug-Flag
   */
  static final boolean DEBUG = true;

  private ResourceBundle res;

  private ALG_MainKtxt algKtxt = null;
  private ALG_Pnl_ChsBllBrds jPanel1;
  private PropertyChangeListener pcl;
  /**
   * Starts true; only this_propertyChange changes it afterwards, and processWindowEvent reads it.
   */
  private boolean bIsAllowedToClose = true;

  public ALG_Dlg_ChsBllBrds(final ALG_MainKtxt algKtxt) {
    super(algKtxt.frParent);

    try {
      this.algKtxt = algKtxt;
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
    this.setTitle(res.getString("STR_DCBB_ABRECHNUNGSZEITRAUM"));
    pcl = new ALG_Dlg_ChsBllBrds_this_propertyChangeAdapter(this);
    this.addPropertyChangeListener(pcl);
    this.addKeyListener(new ALG_Dlg_ChsBllBrds_this_keyAdapter(this));

    this.getContentPane().setLayout(borderLayout1);
    jPanel1 = new ALG_Pnl_ChsBllBrds(algKtxt);
    // The same listener is registered on the dialog and on the panel, so events from either source
    // end up in this_propertyChange.
    jPanel1.addPropertyChangeListener(pcl);
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel2.setBorder(BorderFactory.createEtchedBorder());

    PUB_Help.addActionListener(new ALG_Dlg_ChsBllBrds_PUB_Help_actionAdapter(this));
    PUB_Help.setText(ESO_Ui_Controller.getStrButHelp());
    PUB_Exit.addActionListener(new ALG_Dlg_ChsBllBrds_PUB_Exit_actionAdapter(this));
    PUB_Exit.setText(ESO_Ui_Controller.getStrButClose());
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
    jPanel2.add(PUB_Help, null);
    jPanel2.add(PUB_Exit, null);
    bIsAllowedToClose = true;
    this.setModal(true);
  }

  /**
   * Fensterereignisse sperren, solange das Schliessen nicht erlaubt ist
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // While closing is locked, every window event returns here without reaching super, not only
    // closing, so the frame's close button has no effect.
    if(bIsAllowedToClose == false) {
      return;
    }
    super.processWindowEvent(e);
  }

  /**
   * UI-Ereignismethode für Schliessen
   * @param e ActionEvent
   */
  void PUB_Exit_actionPerformed(ActionEvent e) {
    // Does not check bIsAllowedToClose itself; while busy it is kept out of reach because PUB_Exit
    // is disabled.
    ALG_Dlg_Tools.shakeDialog(this);
    dispose();
  }

  /**
   * UI-Ereignismethode fuer Hilfe.
   * @param e ActionEvent
   */
  void PUB_Help_actionPerformed(ActionEvent e) {
    if(algKtxt.emuDlgHelp != null) {
      algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_ChsBllBrds");
    }
  }

  /**
   * UI-Ereignismethode für die Bedienungshilfe(F1).
   * Wird benoetigt, um auf die kontextsensitiven Bedienungshilfen zugreifen zu koennen.
   * @param e KeyEvent
   */
  void this_keyPressed(KeyEvent e) {
    // Only F1 is handled; every other key is ignored.
    if (KeyEvent.VK_F1 == e.getKeyCode()) {
      if(algKtxt.emuDlgHelp != null) {
        algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_ChsBllBrds");
      }
    }
  }

  /**
   * Ereigniserfassung des Kindereigener Ereginisse.
   * @param e PropertyChangeEvent
   */
  void this_propertyChange(PropertyChangeEvent e) {
    // Names are compared exactly, and any other property name falls through both tests and changes
    // nothing.
    if(e.getPropertyName().equals("STR_PCE_ALG_PNL_CHSBLLBRDS_BUSY") ) {
      PUB_Exit.setEnabled(false);
      bIsAllowedToClose = false;
    }

    if(e.getPropertyName().equals("STR_PCE_ALG_PNL_CHSBLLBRDS_READY") ) {
      PUB_Exit.setEnabled(true);
      bIsAllowedToClose = true;
    }
  }

}
