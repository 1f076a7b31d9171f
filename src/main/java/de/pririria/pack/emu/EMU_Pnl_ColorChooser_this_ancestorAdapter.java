/*
 * Relays the panel's ancestor-added and ancestor-removed events to its this_ancestorAdded and
 * this_ancestorRemoved methods.
 */
package de.pririria.pack.emu;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class EMU_Pnl_ColorChooser_this_ancestorAdapter implements AncestorListener {
	EMU_Pnl_ColorChooser adaptee;

	EMU_Pnl_ColorChooser_this_ancestorAdapter(EMU_Pnl_ColorChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void ancestorAdded(AncestorEvent e) {
		adaptee.this_ancestorAdded(e);
	}
	/**
	 * Moves of an ancestor are deliberately ignored.
	 */
	public void ancestorMoved(AncestorEvent e) { }
	public void ancestorRemoved(AncestorEvent e) {
		adaptee.this_ancestorRemoved(e);
	}
}
