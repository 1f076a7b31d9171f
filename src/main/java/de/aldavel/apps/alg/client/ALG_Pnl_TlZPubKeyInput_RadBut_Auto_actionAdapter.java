/*
 * Action listener for the automatic radio button that passes each click to the stored panel,
 * setting bPubKeyIsAuto to true and refreshing the controls.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_TlZPubKeyInput_RadBut_Auto_actionAdapter implements ActionListener
{
	  ALG_Pnl_TlZPubKeyInput adaptee;

	  ALG_Pnl_TlZPubKeyInput_RadBut_Auto_actionAdapter(ALG_Pnl_TlZPubKeyInput adaptee) 
	  {
	    this.adaptee = adaptee;
	  }

	  public void actionPerformed(ActionEvent e) 
	  {
	    adaptee.radBut_Auto_actionPerformed(e);
	  }
}
