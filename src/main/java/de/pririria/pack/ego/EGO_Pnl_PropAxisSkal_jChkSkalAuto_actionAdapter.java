/*
 * Passes each action event of the auto-scale check box to the panel's
 * jChkSkalAuto_actionPerformed, which reruns updateScreen.
 */
package de.pririria.pack.ego;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EGO_Pnl_PropAxisSkal_jChkSkalAuto_actionAdapter implements
		ActionListener {
	EGO_Pnl_PropAxisSkal adaptee;

	EGO_Pnl_PropAxisSkal_jChkSkalAuto_actionAdapter(
			EGO_Pnl_PropAxisSkal adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jChkSkalAuto_actionPerformed(e);
	}

}
