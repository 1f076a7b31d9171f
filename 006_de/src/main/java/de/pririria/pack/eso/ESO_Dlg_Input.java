/*
 * Modal box that asks the user for one line of text in an ESO_Pnl_Input. Each constructor passes
 * the panel, title and button texts to ESO_Dlg_Box and then enables focus and listens to the
 * panel. askForString fills in an initial value, shows the box and returns the entered text on OK,
 * or null otherwise. An OK action fired by the panel is routed to the same OK handler as the
 * button, and that handler ignores OK while the input is empty.
 */
package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_IfaUiInput;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.JDialog;

// **************************************************************************
/**  Dialog zur Eingabe eines Strings
  */

public class ESO_Dlg_Input extends ESO_Dlg_Box
                           implements EMU_IfaUiInput,
                                      PropertyChangeListener
{
  /**
   * Null button and help texts are handed to ESO_Dlg_Box as they are.
   */
  public ESO_Dlg_Input(Frame  frParent_asR               ,
                       String strTitle_asR               ,
                       String strMsg_asR                 ,
                       String strLab_asR                 ,
                       URL    urlIco_asR                 ,
                       String strOk_asR /* = null */     ,
                       String strAbort_asR /* = null */  ,
                       String strHelp_asR /* = null */)
  {
    super(frParent_asR             ,
          new ESO_Pnl_Input( strMsg_asR ,
                             strLab_asR ,
                             urlIco_asR),
          strTitle_asR      ,
          strOk_asR         ,
          strAbort_asR      ,
          strHelp_asR);

    // Runs after super so that getPanToShow already returns the ESO_Pnl_Input created in the super
    // call.
    initialize();
  }


  public ESO_Dlg_Input( JDialog dlgParent_asR           ,
                        String strTitle_asR             ,
                        String strMsg_asR               ,
                        String strLab_asR               ,
                        URL    urlIco_asR               ,
                        String strOk_asR /* = null */   ,
                        String strAbort_asR /* = null */,
                        String strHelp_asR /* = null */)
  {
    super(dlgParent_asR      ,
          new ESO_Pnl_Input( strMsg_asR ,
                             strLab_asR ,
                             urlIco_asR),
          strTitle_asR       ,
          strOk_asR          ,
          strAbort_asR       ,
          strHelp_asR);

    initialize();
  }


  /** Anzeigen und Warten auf Eingabe des Anwenders, welcher evtl. ueber
    * diesen String modifizieren werden kann
    * @see EMU_IfaUiInput#askForString
    */

  public String askForString(String strInit /* = "" */)
  {
    ( (ESO_Pnl_Input)this.getPanToShow() ).setInput(strInit);

    // The box is modal, so the input is read only after showAndLocate returns.
    this.setModal(true);
    this.showAndLocate();

    // Any way of leaving the box other than OK returns null; an empty string can't be confirmed.
    if (this.isOkay()) { return ( (ESO_Pnl_Input)this.getPanToShow() ).getInput(); }

    return null;
  }


  public void propertyChange(PropertyChangeEvent e)
  {
    // An OK action signalled by the panel goes through the overridden handler below, so it is
    // subject to the same empty-input check.
    if ("ESO_All_Panels.Action.OK".equals(e.getPropertyName())) { jButOk_actionPerformed(null); }
  }


  private void initialize()
  {
    ( (ESO_Pnl_Input)this.getPanToShow() ).setBFocusAllowed(true);
    ( (ESO_Pnl_Input)this.getPanToShow() ).addPropertyChangeListener(this);

    // pack runs after the panel is set up so the box fits it.
    this.pack();
  }


  protected void jButOk_actionPerformed(ActionEvent e)
  {
    // OK is ignored while the input is empty, and the box stays open; getInput must not return
    // null here.
    if (((ESO_Pnl_Input)this.getPanToShow()).getInput().length() > 0)
    {
      super.jButOk_actionPerformed(e);
    }
  }
}
