package de.aldavel.apps.alg.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Diese Klasse leitet den Fokusverlust der Tabelle an das Panel weiter.
 *
 */
class ALG_Pnl_JP_jTextTableJP_focusAdapter extends FocusAdapter
{

	/**
	 * Set once by the constructor and never checked for null; the panel must exist before the
	 * table can lose focus.
	 */
	ALG_Pnl_JP adaptee;

// Konstruktoren
// -----------------------------------------------------------------------------------
	/**
	 *  Konstruktor.
	*/
	ALG_Pnl_JP_jTextTableJP_focusAdapter(ALG_Pnl_JP adaptee_ap)
	{
		adaptee = adaptee_ap;
	}

// Ablaufsteuerung
// -----------------------------------------------------------------------------------
	/**
	 * Diese Methode leitet den Fokusverlust der Tabelle an das Panel weiter.
	*/
	public void focusLost(FocusEvent e)
	{
		// Only focus loss is forwarded. Focus gain uses FocusAdapter's empty default and reaches
		// the panel nowhere.
		adaptee.jTextTableJP_focusLost(e);

	} // end of focusLost(FocusEvent)


} // end of de.aldavel.apps.alg.client.ALG_Pnl_JP_jTextTableJP_focusAdapter
