package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Diese Klasse leitet das Einblenden und Ausblenden des Panels an das Panel weiter.
 *
 */
class ALG_Pnl_JP_this_ancestorAdapter implements AncestorListener
{

	ALG_Pnl_JP adaptee;

// Konstruktoren
// -----------------------------------------------------------------------------------
	/**
	 *  Konstruktor.
	*/
	ALG_Pnl_JP_this_ancestorAdapter(ALG_Pnl_JP adaptee_ap)
	{
		adaptee = adaptee_ap;

	} // end of ALG_Pnl_JP_this_ancestorAdapter(ALG_Pnl_JP)

// Ablaufsteuerung
// -----------------------------------------------------------------------------------
	/**
	 * Diese Methode leitet das Einblenden des Panels weiter.
	*/
	public void ancestorAdded(AncestorEvent e)
	{
		// Swing calls this each time the panel or one of its ancestors becomes visible or joins a
		// shown hierarchy, so it can run many times.
		adaptee.this_ancestorAdded( e );

	} // end of ancestorAdded(AncestorEvent)
	/**
	 * Diese Methode leitet das Ausblenden des Panels weiter.
	*/
	public void ancestorRemoved(AncestorEvent e)
	{
		// Runs when the panel or an ancestor is hidden or detached.
		adaptee.this_ancestorRemoved( e );

	} // end of ancestorRemoved(AncestorEvent)
	/**
	 * Diese Methode wird beim Umpositionieren aufgerufen.
	*/
	public void ancestorMoved(AncestorEvent e)
	{

	} // end of ancestorMoved(AncestorEvent)


} // end of de.aldavel.apps.alg.client.ALG_Pnl_JP_this_ancestorAdapter
