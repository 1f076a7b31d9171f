/*
 * Routes every property change from the two timestamp fields to the panel's this_propertyChange,
 * which filters by property name and source.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_LpZstInput_this_propertyChangeAdapter implements PropertyChangeListener
{
	ALG_Pnl_LpZstInput adaptee;

	ALG_Pnl_LpZstInput_this_propertyChangeAdapter(ALG_Pnl_LpZstInput adaptee)
	{
		this.adaptee = adaptee;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		adaptee.this_propertyChange(e);
	}
}
