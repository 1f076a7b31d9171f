/*
 * Routes every property change event to the panel's this_propertyChange, which filters spinner
 * value changes by property name.
 */
package de.pririria.pack.eso;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ESO_Pnl_CalInput_this_propertyChangeAdapter implements PropertyChangeListener {
    ESO_Pnl_CalInput adaptee;
    ESO_Pnl_CalInput_this_propertyChangeAdapter(ESO_Pnl_CalInput adaptee) {
        this.adaptee = adaptee;
    }
    public void propertyChange(PropertyChangeEvent e) {
        adaptee.this_propertyChange(e);
    }
}
