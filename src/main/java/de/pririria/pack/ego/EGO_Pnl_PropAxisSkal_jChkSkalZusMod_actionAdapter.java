/*
 * Passes action events of the additional modulo check box to the panel's handler, which reruns
 * updateScreen for all control states.
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_PropAxisSkal_jChkSkalZusMod_actionAdapter implements
		ActionListener {
	EGO_Pnl_PropAxisSkal adaptee;

	EGO_Pnl_PropAxisSkal_jChkSkalZusMod_actionAdapter(
			EGO_Pnl_PropAxisSkal adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jChkSkalZusMod_actionPerformed(e);
	}

}
