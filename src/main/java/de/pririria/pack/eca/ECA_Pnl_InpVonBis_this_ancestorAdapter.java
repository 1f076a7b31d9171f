/*
 * Passes only ancestor-added events to the panel, which then redraws both timestamp texts; removal
 * and move events are ignored.
 */
package de.pririria.pack.eca;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ECA_Pnl_InpVonBis_this_ancestorAdapter implements AncestorListener {
    ECA_Pnl_InpVonBis adaptee;

    ECA_Pnl_InpVonBis_this_ancestorAdapter(ECA_Pnl_InpVonBis adaptee) {
        this.adaptee = adaptee;
    }

    public void ancestorAdded(AncestorEvent e) {
        adaptee.this_ancestorAdded(e);
    }

    public void ancestorRemoved(AncestorEvent e) {
    }

    public void ancestorMoved(AncestorEvent e) {
    }
}
