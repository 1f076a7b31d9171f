package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener-Adapter für den Menü-Punkt 'Einträge bearbeiten'
 */
class ALG_Pnl_WP_PUB_Eintr_Bearbeiten_actionAdapter implements ActionListener 
{
	/**
	 * Set once by the constructor. A null panel only fails with a NullPointerException when the
	 * menu item is chosen.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_PUB_Eintr_Bearbeiten_actionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Aktions-Ereignis, was vom
	 * Menü-Punkt 'Einträge bearbeiten' hervorgerufen wurde.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		adaptee.PUB_Eintr_Bearbeiten_actionPerformed(e);
	}
}
