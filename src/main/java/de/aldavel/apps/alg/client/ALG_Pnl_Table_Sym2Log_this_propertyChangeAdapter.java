/*
 * Property change listener that forwards every event to ALG_Pnl_Table_Sym2Log.this_propertyChange,
 * whose body is empty.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_Table_Sym2Log_this_propertyChangeAdapter implements PropertyChangeListener
{
	ALG_Pnl_Table_Sym2Log adaptee;

	ALG_Pnl_Table_Sym2Log_this_propertyChangeAdapter(ALG_Pnl_Table_Sym2Log adaptee)	{
		this.adaptee = adaptee;
		}

	public void propertyChange(PropertyChangeEvent e) {
		adaptee.this_propertyChange(e);
		}
}
