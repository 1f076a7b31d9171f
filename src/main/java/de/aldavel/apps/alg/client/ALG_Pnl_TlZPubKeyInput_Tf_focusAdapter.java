/*
 * Focus listener for the key field that hands focus gain and loss to the panel, which clears the
 * prompt on entry and stores the space-free key on exit.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ALG_Pnl_TlZPubKeyInput_Tf_focusAdapter extends FocusAdapter 
{
  ALG_Pnl_TlZPubKeyInput adaptee;

  ALG_Pnl_TlZPubKeyInput_Tf_focusAdapter(ALG_Pnl_TlZPubKeyInput adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) 
  {
    adaptee.TF_PubKey_focusLost(e);
  }
  
  
  public void focusGained(FocusEvent e) 
  {
    adaptee.TF_PubKey_focusGained(e);
  }
}
