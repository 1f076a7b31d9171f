package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Diese Klasse schliesst die Bearbeitung des aktuellen Threads ab.
 *
 */
class ALG_Pnl_Lade_SU_PUB_ThreadDummy_actionAdapter implements ActionListener
{

	ALG_Pnl_Lade_SU adaptee;

// Konstruktoren
// -----------------------------------------------------------------------------------
	/**
	 *  Konstruktor.
	*/
	ALG_Pnl_Lade_SU_PUB_ThreadDummy_actionAdapter(ALG_Pnl_Lade_SU adaptee_ap)
	{
		// Set once and never null-checked; the panel must exist before the loader fires the
		// button.
		adaptee = adaptee_ap;
	}

// Ablaufsteuerung
// -----------------------------------------------------------------------------------
	/**
	 * Diese Methode schliesst die Bearbeitung des aktuellen Threads ab.
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Runs when the loader fires the hidden button. Reads the error slot and calendar the
		// loader left behind.
		adaptee.PUB_ThreadDummy_actionPerformed( e );
	}


} // end of de.aldavel.apps.alg.client.ALG_Pnl_Lade_SU_PUB_ThreadDummy_actionAdapter
