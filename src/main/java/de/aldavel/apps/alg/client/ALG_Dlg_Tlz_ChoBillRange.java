package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ALG_Dlg_Tlz_ChoBillRange extends ESO_Dlg_Box {

  //******************** ATTRIBUTES ********************//

  private ESO_Pnl_TableEditor esoPnlTabEdi = null;
  private Frame frParent = null;
  private String strTitel = null;
  private ALG_MainKtxt algKtxt = null;
  /**
   * Both arrays are kept by reference. Each showing hands them to a new table worker, so their
   * contents at that moment are displayed.
   */
  private long[] lArrStart = null;
  private long[] lArrEnd = null;

  /*!
   * \brief
   *    Lokaler Listener
   * \details
   *    Nimmt die Events dieses Dialogs und des Tabellen-Panels entgegen.
   */

  private PropertyChangeListener pcl = null;


  //******************** CONSTRUCTORS ********************//

  //! Constructor
  public ALG_Dlg_Tlz_ChoBillRange(ALG_MainKtxt algKtxt_asR, Frame frParent_asR, long[] lArrStart_ap, long[] lArrEnd_ap, String strTitel_asR) {
    // A fresh table editor panel becomes the content; buttons are OK, Cancel and Help.
    super (
      frParent_asR, new ESO_Pnl_TableEditor(),
      strTitel_asR, ESO_Ui_Controller.getStrButOk(), ESO_Ui_Controller.getStrButCancel(), ESO_Ui_Controller.getStrButHelp() );
    frParent = frParent_asR;
    strTitel = new String(strTitel_asR);
    esoPnlTabEdi = (ESO_Pnl_TableEditor) this.getPanToShow();
    algKtxt = algKtxt_asR;
    lArrStart = lArrStart_ap;
    lArrEnd = lArrEnd_ap;
    initialize();
  }


  //******************** METHODS ********************//

  //**************** get()-METHODEN ****************//

  //! get Frame of the parent window
  public Frame getFrParent() { return frParent; }

  //! get instans of algKtxt
  public ALG_MainKtxt getAlgKtxt() {
    return algKtxt;
  }

  //! get the title of this dialog
  public String getStrTitel() { return strTitel; }

  //**************** set()-METHODEN ****************//

  //! set a new title for this dialog
  public void setStrTitel(String strTitel) { this.strTitel = new String(strTitel); }

  //! get the Handle on our TabEditor
  public ESO_Pnl_TableEditor getEsoPnlTabEdi() {
    return esoPnlTabEdi;
  }

  //**************** OTHER METHODES ****************//

  //! REIMPLEMENTATION of the superclasses callback; id 1 carries a new background colour.
  public void updateEsoUi(int nIdChanged, Object objNew) {
    if ( 1 == nIdChanged ) {
      setBackground(((Color)objNew));
    }
  }

  //**************** CALLBACK-METHODEN ****************//

  //! Callback for the help button
  protected void jButHelp_actionPerformed(ActionEvent e) {
    if(algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_LastgangEditor");
  }

  //******************** PRIVATE METHODES ********************//

  private void initialize() {
    //dieser Listener nimmt events entgegen, die von den Untkomponenten geworfen werden:
  pcl = new ALG_Dlg_Tlz_ChoBillRange_this_propertyChangeAdapter(this);
  // The same listener is attached to the dialog and to the table panel. Events from both end in
  // this_propertyChange.
  this.addPropertyChangeListener(pcl);
  esoPnlTabEdi.addPropertyChangeListener(pcl);

  addComponentListener(new ComponentListener(){
      public void componentHidden(ComponentEvent e) { /* nichts zu tun */ }
      public void componentMoved(ComponentEvent e) { /* nichts zu tun */ }
      public void componentResized(ComponentEvent e) { /* nichts zu tun */ }
      //beim GUI-maigen Sichtbarwerden:
      public void componentShown(ComponentEvent e) {
        // Each showing builds a new table worker. When no load profile is present, the panel
        // content is set to null instead.
        if ( algKtxt != null && algKtxt.nLdRead >= 0 && algKtxt.clKtxt.objLoadProf != null) {
          try{
            // The worker constructor declares Exception; a failure is printed and the panel is not
            // made visible.
            esoPnlTabEdi.setContentIntoPanel(new ALG_Dlg_Tlz_ChoBillRange_TablWorker(algKtxt, lArrStart, lArrEnd));
            esoPnlTabEdi.setVisible(true);
          }
          catch(Exception ee) {
            ee.printStackTrace();
          }
        } else {
          esoPnlTabEdi.setContentIntoPanel(null);
        }
      }
    });
    // Runs at construction, so algKtxt must be non-null here even though componentShown tolerates
    // null.
    esoPnlTabEdi.setEsoHelpDlg(algKtxt.emuDlgHelp, "STR_HLP_ALG_Dlg_LastgangEditor");
  }


  protected void jButOk_actionPerformed(ActionEvent e) {
    // The cast assumes the content was set by componentShown; when no content was set, nothing is
    // applied.
    if ( esoPnlTabEdi!= null && esoPnlTabEdi.getContentFromPanel() != null) {
      ((ALG_Dlg_Tlz_ChoBillRange_TablWorker)esoPnlTabEdi.getContentFromPanel()).applyChanges();
    }
    // Closes the dialog only after the table changes have been applied.
    super.jButAbo_actionPerformed(e);
  }


  //******************** LISTENER CALLBACK ********************//

  void this_propertyChange(PropertyChangeEvent e) {
    PropertyChangeEvent pceHlp = null;
    // A forwarded event carries the original event as its old value. A null old value is ignored.
    if ( e.getPropertyName().equals("ESO_All_Panels.ForwardedEvent") && e.getOldValue() != null) {
      pceHlp = (PropertyChangeEvent)e.getOldValue();
      if ( pceHlp.getPropertyName().equals("ESO_JTable.Mouse.Clicked") ) {
      }
    }
  }

} // end class
