/*
 * Button listener that forwards the export button's click to
 * ALG_Pnl_Table_Sym2Log.PUB_Export_actionPerformed on the panel it was built with.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_Table_Sym2Log_PUB_Export_actionAdapter implements ActionListener
{
	ALG_Pnl_Table_Sym2Log adaptee;

	ALG_Pnl_Table_Sym2Log_PUB_Export_actionAdapter(ALG_Pnl_Table_Sym2Log adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)	{
		adaptee.PUB_Export_actionPerformed(e);
	}
}
