package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionAdapter der Button-Funktion 'Verwerfen'
 */
class ALG_Pnl_WP_butReject_actionAdapter implements ActionListener 
{
	/**
	 * Set once by the constructor. A null panel only fails with a NullPointerException when the
	 * button is used.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_butReject_actionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Aktions-Ereignis, was durch das
	 * Ausführen des 'Verwerfen'-Buttons zustande kommt.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) 
	{
		adaptee.butReject_actionPerformed(e);
	}
}
