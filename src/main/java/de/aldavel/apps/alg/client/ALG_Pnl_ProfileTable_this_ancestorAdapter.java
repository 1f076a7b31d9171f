/*
 * Forwards ancestorAdded and ancestorRemoved to the panel, starting the table build or disposing
 * tracked graphic dialogs; ancestorMoved events are ignored. It is registered in jbInit.
 */
package de.aldavel.apps.alg.client;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ALG_Pnl_ProfileTable_this_ancestorAdapter implements AncestorListener {
    ALG_Pnl_ProfileTable adaptee;

    ALG_Pnl_ProfileTable_this_ancestorAdapter(ALG_Pnl_ProfileTable adaptee) {
        this.adaptee = adaptee;
    }

    public void ancestorAdded(AncestorEvent e) {
        adaptee.this_ancestorAdded(e);
    }

    public void ancestorRemoved(AncestorEvent e) {
        adaptee.this_ancestorRemoved(e);
    }

    public void ancestorMoved(AncestorEvent e) {
    }
}
