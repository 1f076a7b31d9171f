package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Stop clicks to the dialog. It has to stay in the dialog's package, because the target
 * method is package-private.
 */
class ALG_Dlg_Table_Sym2Log_PUB_Ausl_Stop_actionAdapter implements ActionListener
{ // wird ausgerufen, wenn Button "Stop" betätigt wird
  
  /** Instanz der Mutter. */
  ALG_Dlg_Table_Sym2Log adaptee;
  
  /** Constructor.
   *
   * @param adaptee_ap Instanz der Mutter.
   */
  ALG_Dlg_Table_Sym2Log_PUB_Ausl_Stop_actionAdapter(ALG_Dlg_Table_Sym2Log adaptee_ap)
  {
    adaptee = adaptee_ap;
  } // Ende von ALG_Dlg_Table_Sym2Log_PUB_Ausl_Stop_actionAdapter -----------
  
  /** Call, wenn Button gedrückt.
   *
   * Für alle Handlings dient dieser Call.
   *
   * @param e entsprechendes EventObjekt.
   */
  public void actionPerformed(ActionEvent e)
  {
    adaptee.PUB_Ausl_Stop_actionPerformed(e);
  } // Ende von actionPerformed ------------------
  
} // Ende von ALG_Dlg_Table_Sym2Log_PUB_Ausl_Stop_actionAdapter
//+++ End Of File ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
