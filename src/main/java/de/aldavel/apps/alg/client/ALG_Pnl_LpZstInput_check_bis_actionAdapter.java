/*
 * Forwards each action event from the end checkbox to check_bis_actionPerformed on the panel it
 * was built with.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_LpZstInput_check_bis_actionAdapter implements ActionListener
{
	ALG_Pnl_LpZstInput adaptee;

	ALG_Pnl_LpZstInput_check_bis_actionAdapter(ALG_Pnl_LpZstInput adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.check_bis_actionPerformed(e);
	}
}
