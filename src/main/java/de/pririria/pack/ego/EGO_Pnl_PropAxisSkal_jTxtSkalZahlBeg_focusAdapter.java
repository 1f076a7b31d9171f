/*
 * Passes focus-gained events of the axis start field to the panel, which opens the calendar dialog
 * in timestamp mode.
 */
package de.pririria.pack.ego;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class EGO_Pnl_PropAxisSkal_jTxtSkalZahlBeg_focusAdapter extends FocusAdapter {
	EGO_Pnl_PropAxisSkal adaptee;

	EGO_Pnl_PropAxisSkal_jTxtSkalZahlBeg_focusAdapter(
			EGO_Pnl_PropAxisSkal adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.jTxtSkalZahlBeg_focusGained(e);
	}

}
