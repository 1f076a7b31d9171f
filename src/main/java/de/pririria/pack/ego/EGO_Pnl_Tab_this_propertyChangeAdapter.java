/*
 * Property change listener that forwards every event unchanged to EGO_Pnl_Tab.this_propertyChange.
 */
package de.pririria.pack.ego;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EGO_Pnl_Tab_this_propertyChangeAdapter implements PropertyChangeListener{

	EGO_Pnl_Tab adaptee;

	EGO_Pnl_Tab_this_propertyChangeAdapter(EGO_Pnl_Tab adaptee_asP) {
		this.adaptee = adaptee_asP;
	}
	public void     propertyChange(PropertyChangeEvent evt){
	    adaptee.this_propertyChange(evt);
	}
}
