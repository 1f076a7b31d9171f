package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

//! Erzeugt ein ESO-Panel und zeigt es an.

public class ALG_Dlg_Tlz_ShowStatus extends ESO_Dlg_Box{

  //******************** ATTRIBUTES ********************//

  private ALG_Pnl_Tlz_ShowStatus pnlToShow = null;
  private Frame frParent = null;
  private String strTitel = null;
  private ALG_MainKtxt algKtxt = null;


  //******************** CONSTRUCTORS ********************//

  //! Constructor
  public ALG_Dlg_Tlz_ShowStatus(ALG_MainKtxt algKtxt_asR, Frame frParent_asR, String strTitel_asR) {
    // The button labels are read from algKtxt_asR.res_na inside the super call. A null context
    // therefore fails before any field is set.
    super (
      frParent_asR,
    new ALG_Pnl_Tlz_ShowStatus(algKtxt_asR),
    strTitel_asR, algKtxt_asR.res_na.getString("ALG_DLG_SHOWSTATUS.STR.BUT_OK"),
    algKtxt_asR.res_na.getString("ALG_DLG_SHOWSTATUS.STR.BUT_ABORT"),
    ESO_Ui_Controller.getStrButHelp() );
    frParent = frParent_asR;
    // Copies the title; a null title throws NullPointerException.
    strTitel = new String(strTitel_asR);
    pnlToShow = (ALG_Pnl_Tlz_ShowStatus) this.getPanToShow();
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
      // objNew must be a Color for id 1; other ids change nothing.
      setBackground(((Color)objNew));
    }
  }


  //**************** CALLBACK-METHODEN ****************//


  //! Callback for the help button
  protected void jButHelp_actionPerformed(ActionEvent e) {
    // Help appears only when a help dialog exists; algKtxt must be non-null.
    if(algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_ShowStatus");
  }

  //******************** PRIVATE METHODES ********************//

  private void initialize() {
    addComponentListener(new ComponentListener(){
      public void componentHidden(ComponentEvent e) { /* nichts zu tun */ }
      public void componentMoved(ComponentEvent e) { /* nichts zu tun */ }
      public void componentResized(ComponentEvent e) { /* nichts zu tun */ }
      //beim GUI-maigen Sichtbarwerden:
      public void componentShown(ComponentEvent e) {
        // Visibility is re-evaluated on every showing. The panel is hidden unless a load profile
        // is present and nLdRead is non-negative.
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


}
