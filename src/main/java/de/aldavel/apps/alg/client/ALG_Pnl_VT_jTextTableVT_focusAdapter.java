package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus adapter for the text field jTextTableVT. Gaining focus is ignored.
 */
class ALG_Pnl_VT_jTextTableVT_focusAdapter extends FocusAdapter 
{
  /**
   * Set once by the constructor. A null panel only fails when focus is first lost.
   */
  ALG_Pnl_VT adaptee;

  ALG_Pnl_VT_jTextTableVT_focusAdapter(ALG_Pnl_VT adaptee_ap) 
  {
    adaptee = adaptee_ap;
  }
  /**
   * Diese Methode leitet das Ereignis "Fokus verloren"
   * des Text-Feldes jTextTableVT an das Panel weiter.
   * @param   e 
   */
  public void focusLost(FocusEvent e) 
  {
    adaptee.jTextTableVT_focusLost(e);
  }
}
