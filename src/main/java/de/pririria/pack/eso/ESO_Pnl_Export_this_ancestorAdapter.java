/*
 * Passes only ancestor-added events, such as the component or a parent becoming visible, on to the
 * adaptee's this_ancestorAdded handler.
 */
package de.pririria.pack.eso;

import javax.swing.event.AncestorEvent;

class ESO_Pnl_Export_this_ancestorAdapter
        implements javax.swing.event.AncestorListener {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_this_ancestorAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }

    public void ancestorAdded(AncestorEvent e) {
        adaptee.this_ancestorAdded(e);
    }

    /**
     * Removal and move events are ignored; the interface still requires both methods.
     */
    public void ancestorRemoved(AncestorEvent e) {
    }

    public void ancestorMoved(AncestorEvent e) {
    }
}
