package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionAdapter für Funktion, die durch Button 'BearbNew' ausgeführt wird
 */
class ALG_Pnl_WP_butBearbNew_actionAdapter implements ActionListener 
{
	/**
	 * Set once by the constructor. A null panel only fails with a NullPointerException when the
	 * button is used.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_butBearbNew_actionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Aktions-Ereignis, was
	 * aus dem Ausführen des Buttons (jButton 'BearbNew') hervorgeht.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) 
	{
		adaptee.butBearbNew_actionPerformed(e);
	}
}
