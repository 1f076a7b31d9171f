package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Diese Klasse fordert beim Aktivieren des Panels die Datei zum Einlesen der Service-Unterbrechungen an.
 *
 */
class ALG_Pnl_Lade_SU_this_ancestorAdapter implements AncestorListener
{

	ALG_Pnl_Lade_SU adaptee;

// Konstruktoren
// -----------------------------------------------------------------------------------
	/**
	 *  Konstruktor.
	*/
	ALG_Pnl_Lade_SU_this_ancestorAdapter(ALG_Pnl_Lade_SU adaptee_ap)
	{
		// Set once and never null-checked; the panel must outlive this listener.
		adaptee = adaptee_ap;

	} // end of ALG_Pnl_Lade_SU_this_ancestorAdapter(ALG_Pnl_Lade_SU)

// Ablaufsteuerung
// -----------------------------------------------------------------------------------
	/**
	 * Diese Methode fordert beim Aktivieren des Panels die Datei zum Einlesen der Service-Unterbrechungen an.
	 * @param e AncestorEvent
	*/
	public void ancestorAdded(AncestorEvent e)
	{
 		// Called each time the panel or an ancestor becomes visible, so the file name is fetched
 		// again from the chooser on every display.
 		adaptee.this_ancestorAdded( e );

	} // end of ancestorAdded(AncestorEvent)
	/**
	 * Diese Methode wird beim Entfernen des Panels aufgerufen; keine Aktion.
	 * @param e AncestorEvent
	*/
	public void ancestorRemoved(AncestorEvent e)
	{

	} // end of ancestorRemoved(AncestorEvent)
	/**
	 * Diese Methode wird beim Umpositionieren aufgerufen.
	 * @param e AncestorEvent
	*/
	public void ancestorMoved(AncestorEvent e)
	{

	} // end of ancestorMoved(AncestorEvent)


} // end of de.aldavel.apps.alg.client.ALG_Pnl_Lade_SU_this_ancestorAdapter
