package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter für Button-Funktion 'Übernehmen'
 */
class ALG_Pnl_WP_butApply_keyAdapter extends KeyAdapter 
{
	/**
	 * Set once by the constructor. A null panel only fails on the first key release.
	 */
	ALG_Pnl_WP adaptee;

	ALG_Pnl_WP_butApply_keyAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode ist der Dispatcher für das Tasten-Ereignis "Released"
	 * des Buttons 'butApply'.
	 *
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) 
	{
		adaptee.butApply_keyReleased(e);
	}
}
