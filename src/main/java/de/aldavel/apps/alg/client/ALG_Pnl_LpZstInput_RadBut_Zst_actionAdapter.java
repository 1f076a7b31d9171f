/*
 * Forwards each action event, such as a radio button click, to radBut_Zst_actionPerformed on the
 * ALG_Pnl_LpZstInput panel given at construction.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_LpZstInput_RadBut_Zst_actionAdapter
	implements ActionListener
{
	ALG_Pnl_LpZstInput adaptee;

	ALG_Pnl_LpZstInput_RadBut_Zst_actionAdapter(ALG_Pnl_LpZstInput adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.radBut_Zst_actionPerformed(e);
	}
}
