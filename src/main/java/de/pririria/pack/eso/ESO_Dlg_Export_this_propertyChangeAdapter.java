/*
 * Routes property change events from the export dialog and its panel to the dialog's handler,
 * which may close it on completion.
 */
package de.pririria.pack.eso;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ESO_Dlg_Export_this_propertyChangeAdapter implements PropertyChangeListener {
	ESO_Dlg_Export adaptee;

	ESO_Dlg_Export_this_propertyChangeAdapter(ESO_Dlg_Export adaptee) {
		this.adaptee = adaptee;
	}
	public void propertyChange(PropertyChangeEvent e) {
		adaptee.this_propertyChange(e);
	}
}
