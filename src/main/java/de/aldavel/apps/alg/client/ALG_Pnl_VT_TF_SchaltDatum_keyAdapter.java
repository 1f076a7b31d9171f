package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter für Text-Feld "Schaltdatum"
 */
class ALG_Pnl_VT_TF_SchaltDatum_keyAdapter extends KeyAdapter 
{
	/**
	 * Set once by the constructor. A null panel only fails on the first key release.
	 */
	ALG_Pnl_VT adaptee;

	ALG_Pnl_VT_TF_SchaltDatum_keyAdapter(ALG_Pnl_VT adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode leitet das Tasten-Ereignis "Released"
	 * des Text-Feldes "Schaltdatum" an das Panel weiter.
	 *
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) 
	{
		adaptee.TF_SchaltDatum_keyReleased(e);
	}
}
