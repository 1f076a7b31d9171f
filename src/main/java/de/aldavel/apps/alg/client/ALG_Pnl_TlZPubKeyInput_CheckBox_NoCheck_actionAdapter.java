/*
 * Action listener for the check box that forwards each click to the panel's
 * checkBox_NoCheck_actionPerformed, which reads the box and refreshes the controls.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_TlZPubKeyInput_CheckBox_NoCheck_actionAdapter implements ActionListener
{
	  ALG_Pnl_TlZPubKeyInput adaptee;

	  ALG_Pnl_TlZPubKeyInput_CheckBox_NoCheck_actionAdapter(ALG_Pnl_TlZPubKeyInput adaptee) 
	  {
	    this.adaptee = adaptee;
	  }

	  
	  public void actionPerformed(ActionEvent e) 
	  {
	    adaptee.checkBox_NoCheck_actionPerformed(e);
	  }
	  
}
