/*
 * Passes key presses on the export dialog back to it, and it hands them to its panel.
 */
package de.pririria.pack.eso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ESO_Dlg_Export_this_keyAdapter extends KeyAdapter {
	ESO_Dlg_Export adaptee;

	ESO_Dlg_Export_this_keyAdapter(ESO_Dlg_Export adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.this_keyPressed(e);
	}
}
