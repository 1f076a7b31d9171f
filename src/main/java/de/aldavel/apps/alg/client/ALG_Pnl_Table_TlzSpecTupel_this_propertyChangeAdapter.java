/*
 * Passes property changes of the panel and its table editor to the panel, which opens an
 * error-code dialog for clicked error-code rows.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ALG_Pnl_Table_TlzSpecTupel_this_propertyChangeAdapter
	implements PropertyChangeListener
{
	ALG_Pnl_Table_TlzSpecTupel adaptee;

		  ALG_Pnl_Table_TlzSpecTupel_this_propertyChangeAdapter(ALG_Pnl_Table_TlzSpecTupel adaptee)
		  {
		    this.adaptee = adaptee;
		  }
		  public void propertyChange(PropertyChangeEvent e)
		  {
		    adaptee.this_propertyChange(e);
		  }
}
