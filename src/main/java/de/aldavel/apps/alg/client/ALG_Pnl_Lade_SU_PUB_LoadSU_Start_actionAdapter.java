package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Diese Klasse reagiert auf den Button zum Starten des Ladens.
 *
 */
class ALG_Pnl_Lade_SU_PUB_LoadSU_Start_actionAdapter implements ActionListener
{

	ALG_Pnl_Lade_SU adaptee;

// Konstruktoren
// -----------------------------------------------------------------------------------
	/**
	 *  Konstruktor.
	*/
	ALG_Pnl_Lade_SU_PUB_LoadSU_Start_actionAdapter(ALG_Pnl_Lade_SU adaptee_ap)
	{
		// Set once and never null-checked; every click goes straight to this panel.
		adaptee = adaptee_ap;
	}

// Ablaufsteuerung
// -----------------------------------------------------------------------------------
	/**
	 * Diese Methode loest das Laden der Service-Unterbrechungen aus.
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Starts the load. The panel disables the button until the loader reports back.
		adaptee.PUB_LoadSU_Start_actionPerformed( e );
	}


} // end of de.aldavel.apps.alg.client.ALG_Pnl_Lade_SU_PUB_LoadSU_Start_actionAdapter
