package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener-Adapter für den Menü-Punkt 'Hilfe'
 */
class ALG_Pnl_WP_PUB_Hilfe_actionAdapter implements ActionListener 
{
	/**
	 * Set once by the constructor. A null panel only fails when the Help item is chosen.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_PUB_Hilfe_actionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Aktions-Ereignis, was vom
	 * Menü-Punkt 'Hilfe' hervorgerufen wurde.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		adaptee.PUB_Hilfe_actionPerformed(e);
	}
}
