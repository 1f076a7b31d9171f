package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Dlg_Box;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

//! Erzeugt ein ESO-Panel und zeigt es an.

public class ALG_Dlg_Tlz_CheckMax extends ESO_Dlg_Box{

  //******************** ATTRIBUTES ********************//

  private ALG_Pnl_Tlz_CheckMax pnlToShow = null;
  private Frame frParent = null;
  private String strTitel = null;
  private ALG_MainKtxt algKtxt = null;


  //******************** CONSTRUCTORS ********************//

  //! Constructor
  public ALG_Dlg_Tlz_CheckMax(ALG_MainKtxt algKtxt_asR, Frame frParent_asR, String strTitel_asR) {
    // The panel is created during the super call and read back through getPanToShow. The OK and
    // Help buttons are passed, with null in the button slot between them.
    super (
      frParent_asR,
    new ALG_Pnl_Tlz_CheckMax(algKtxt_asR), 
    strTitel_asR, ESO_Ui_Controller.getStrButOk(), null, ESO_Ui_Controller.getStrButHelp() );
    frParent = frParent_asR;
    // Copies the title; a null title throws NullPointerException here.
    strTitel = new String(strTitel_asR);
    pnlToShow = (ALG_Pnl_Tlz_CheckMax) this.getPanToShow();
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
      // The cast requires a Color for id 1; other ids are ignored.
      setBackground(((Color)objNew));
    }
  }


  //**************** CALLBACK-METHODEN ****************//


  //! Callback for the help button
  protected void jButHelp_actionPerformed(ActionEvent e) {
    // Help is shown only if the context has a help dialog; algKtxt itself must not be null.
    if(algKtxt.emuDlgHelp != null) algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_CheckMax");
  }

  //******************** PRIVATE METHODES ********************//

  private void initialize() {
    addComponentListener(new ComponentListener(){
      public void componentHidden(ComponentEvent e) { /* nichts zu tun */ }
      public void componentMoved(ComponentEvent e) { /* nichts zu tun */ }
      public void componentResized(ComponentEvent e) { /* nichts zu tun */ }
      //beim GUI-maigen Sichtbarwerden:
      public void componentShown(ComponentEvent e) {
        // Panel visibility is decided anew on every showing, from the load state at that moment.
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
    // OK ends the dialog exactly as jButAbo does.
    super.jButAbo_actionPerformed(e);
  }

}
