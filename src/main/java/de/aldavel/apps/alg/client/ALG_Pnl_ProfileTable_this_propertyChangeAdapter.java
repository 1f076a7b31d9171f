/*
 * Forwards every property change event to this_propertyChange of the given ALG_Pnl_ProfileTable,
 * which registers it on itself and on its table editor.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_ProfileTable_this_propertyChangeAdapter
	implements PropertyChangeListener
{
	ALG_Pnl_ProfileTable adaptee;

	ALG_Pnl_ProfileTable_this_propertyChangeAdapter(ALG_Pnl_ProfileTable adaptee)
	{
		this.adaptee = adaptee;
	}
	public void propertyChange(PropertyChangeEvent e)
	{
		adaptee.this_propertyChange(e);
	}
}
