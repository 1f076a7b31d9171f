/*
 * Passes only ancestor-added events on to the panel's this_ancestorAdded, which reloads it from
 * its link; removed and moved events are dropped.
 */
package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_LpZstInput_this_ancestorAdapter implements AncestorListener
{
	ALG_Pnl_LpZstInput adaptee;

	ALG_Pnl_LpZstInput_this_ancestorAdapter(ALG_Pnl_LpZstInput adaptee)
	{
		this.adaptee = adaptee;
	}

	public void ancestorAdded(AncestorEvent e)
	{
		adaptee.this_ancestorAdded(e);
	}

	public void ancestorRemoved(AncestorEvent e)
	{
	}

	public void ancestorMoved(AncestorEvent e)
	{
	}
}
