package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus adapter for the text field jTextTableWP. Gaining focus is ignored.
 */
class ALG_Pnl_WP_jTextTableWP_focusAdapter extends FocusAdapter 
{
  /**
   * Set once by the constructor. A null panel only fails when focus is first lost.
   */
  ALG_Pnl_WP adaptee;

  ALG_Pnl_WP_jTextTableWP_focusAdapter(ALG_Pnl_WP adaptee_ap) 
  {
    adaptee = adaptee_ap;
  }
  /**
   * Diese Methode leitet das Ereignis "Fokus verloren"
   * des Text-Feldes jTextTableWP an das Panel weiter.
   * @param   e 
   */
  public void focusLost(FocusEvent e) 
  {
    adaptee.jTextTableWP_focusLost(e);
  }
}
