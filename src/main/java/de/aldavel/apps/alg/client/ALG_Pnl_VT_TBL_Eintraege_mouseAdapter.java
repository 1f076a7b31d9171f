package de.aldavel.apps.alg.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseAdapter für die Tabelle 'Einträge'
 */
class ALG_Pnl_VT_TBL_Eintraege_mouseAdapter extends MouseAdapter 
{
	/**
	 * Set once by the constructor. A null panel only fails with a NullPointerException on the
	 * first event.
	 */
	ALG_Pnl_VT adaptee;

	ALG_Pnl_VT_TBL_Eintraege_mouseAdapter(ALG_Pnl_VT adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode leitet das Ereignis "Maus Taste gedrückt"
	 * an das Panel weiter.
	 * 
	 * @param e MouseEvent
	 */
	public void mousePressed(MouseEvent e) 
	{
		adaptee.TBL_Eintraege_mousePressed(e);

	}
}
