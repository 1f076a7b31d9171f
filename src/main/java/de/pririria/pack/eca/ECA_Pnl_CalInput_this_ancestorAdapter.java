/*
 * Forwards only the ancestor-added event to the panel so it reloads its values; removed and moved
 * events are ignored.
 */
package de.pririria.pack.eca;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ECA_Pnl_CalInput_this_ancestorAdapter implements AncestorListener
{
	ECA_Pnl_CalInput adaptee;
	ECA_Pnl_CalInput_this_ancestorAdapter(ECA_Pnl_CalInput adaptee)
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
