/*
 * Forwards each action event from the start checkbox to check_von_actionPerformed on the panel it
 * was built with.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_LpZstInput_check_von_actionAdapter implements ActionListener
{
	ALG_Pnl_LpZstInput adaptee;

	ALG_Pnl_LpZstInput_check_von_actionAdapter(ALG_Pnl_LpZstInput adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.check_von_actionPerformed(e);
	}
}
