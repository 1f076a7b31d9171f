/*
 * Ancestor listener that forwards added and removed events to the panel's this_ancestorAdded and
 * this_ancestorRemoved methods; move events are ignored, and the removed handler is empty.
 */
package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_Table_Sym2Log_this_ancestorAdapter implements AncestorListener
{
	ALG_Pnl_Table_Sym2Log adaptee;

	ALG_Pnl_Table_Sym2Log_this_ancestorAdapter(ALG_Pnl_Table_Sym2Log adaptee)  {
		this.adaptee = adaptee;
	}

	public void ancestorAdded(AncestorEvent event) {
		adaptee.this_ancestorAdded(event);
	}

	public void ancestorRemoved(AncestorEvent event) {
		adaptee.this_ancestorRemoved(event);
	}

	public void ancestorMoved(AncestorEvent event) {}
}
