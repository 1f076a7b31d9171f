package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionAdapter für Button-Funktion 'Übernehmen'
 */
class ALG_Pnl_WP_butApply_actionAdapter implements ActionListener 
{
	/**
	 * Set once by the constructor. A null panel only fails when the button is first activated.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_butApply_actionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Aktions-Ereignis, welches
	 * durch das Ausführen auf den Button 'butApply' zustande kommt.
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) 
	{
		adaptee.butApply_actionPerformed(e);
	}
}
