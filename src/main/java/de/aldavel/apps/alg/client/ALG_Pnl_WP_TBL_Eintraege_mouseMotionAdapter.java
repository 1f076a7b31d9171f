package de.aldavel.apps.alg.client;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * MouseMotionAdapter für die Tabelle 'Einträge'
 */
class ALG_Pnl_WP_TBL_Eintraege_mouseMotionAdapter extends MouseMotionAdapter 
{
	/**
	 * Set once by the constructor. A null panel only fails on the first mouse move.
	 */
	ALG_Pnl_WP adaptee;

    ALG_Pnl_WP_TBL_Eintraege_mouseMotionAdapter(ALG_Pnl_WP adaptee_ap) 
	{
		adaptee = adaptee_ap;
	}

	/**
	 * Diese Methode leitet das Ereignis "Maus bewegt"
	 * an das Panel weiter.
	 * 
	 * @param    e
	 */
	public void mouseMoved(MouseEvent e) 
	{
		adaptee.TBL_Eintraege_mouseMoved(e);
	}
}
