package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class ALG_Dlg_TlzShowErrCode extends ESO_Dlg_Box {

  //******************** ATTRIBUTES ********************//

  private ALG_Dlg_TlzShowErrCode thisDialog = this;
  private ALG_Pnl_TlzShowErrCode pnlToShow = null;
  private Frame frParent = null;
  private String strTitel = null;
  private ALG_MainKtxt algKtxt = null;


  //******************** CONSTRUCTORS ********************//

  //! Constructor
  public ALG_Dlg_TlzShowErrCode(ALG_MainKtxt algKtxt_asR, Frame frParent_asR, String strTitel_asR) {
    // The panel is built inside the super call, so it exists before any field here is set; it is
    // fetched back below through getPanToShow. The null button label leaves this dialog with OK
    // and Help only.
    super(frParent_asR, new ALG_Pnl_TlzShowErrCode(algKtxt_asR),
      strTitel_asR, ESO_Ui_Controller.getStrButOk(), null, ESO_Ui_Controller.getStrButHelp() );
    frParent = frParent_asR;
    // new String throws NullPointerException on a null title, so the title is required.
    strTitel = new String(strTitel_asR);
    pnlToShow = (ALG_Pnl_TlzShowErrCode) this.getPanToShow();
    algKtxt = algKtxt_asR;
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

  //**************** OTHER METHODES ****************//

  //! REIMPLEMENTATION of the superclasses callback; id 1 carries a new background colour.
  public void updateEsoUi(int nIdChanged, Object objNew) {
    if ( 1 == nIdChanged ) {
      // objNew must be a Color for id 1, or this throws ClassCastException.
      setBackground(((Color)objNew));
    }
  }

  //**************** CALLBACK-METHODEN ****************//


  //! Callback for the help button
  protected void jButHelp_actionPerformed(ActionEvent e) {
    // algKtxt must be non-null here; only the help dialog itself may be absent.
    if(algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_TlzShowErrCode");
  }


  //******************** PRIVATE METHODES ********************//

  private void initialize() {
    addComponentListener(new ComponentListener(){
      public void componentHidden(ComponentEvent e) { /* nichts zu tun */ }
      public void componentMoved(ComponentEvent e) { /* nichts zu tun */ }
      public void componentResized(ComponentEvent e) { /* nichts zu tun */ }
      //beim GUI-maigen Sichtbarwerden:
      public void componentShown(ComponentEvent e) {
        // Checked again each time the dialog is shown. The panel is visible only while a load
        // profile exists and nLdRead is non-negative.
        if ( algKtxt != null && algKtxt.nLdRead >= 0 && algKtxt.clKtxt.objLoadProf != null) {
          try{
            pnlToShow.setVisible(true);
          }
          catch(Exception ee) {
            ee.printStackTrace();
          }
        } else {
          pnlToShow.setVisible(false);
        }
      }
    });

  }


  // same as jButAbo
  protected void jButOk_actionPerformed(ActionEvent e) {
    // OK closes the dialog through the same path as jButAbo.
    super.jButAbo_actionPerformed(e);
  }

}
