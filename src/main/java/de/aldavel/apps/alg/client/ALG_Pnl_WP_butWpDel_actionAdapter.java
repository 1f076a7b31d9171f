package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionAdapter für Funktion des Buttons 'Löschen'
 */
class ALG_Pnl_WP_butWpDel_actionAdapter implements ActionListener 
{
	/**
	 * Set once by the constructor. A null panel only fails with a NullPointerException when the
	 * button is used.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_butWpDel_actionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Aktions-Ereignis, was durch das
	 * Ausführen des 'Löschen'-Buttons hervorgerufen wird, und leitet es an
	 * das Panel weiter.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) 
	{
		adaptee.butWpDel_actionPerformed(e);
	}
}
