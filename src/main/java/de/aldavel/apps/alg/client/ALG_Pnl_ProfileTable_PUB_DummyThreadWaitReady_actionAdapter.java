/*
 * Forwards action events from the hidden wait-ready button to
 * PUB_DummyThreadWaitReady_actionPerformed, which creates kTxt and starts the table calculation
 * thread.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//warten
class ALG_Pnl_ProfileTable_PUB_DummyThreadWaitReady_actionAdapter implements ActionListener {
    ALG_Pnl_ProfileTable adaptee;
    ALG_Pnl_ProfileTable_PUB_DummyThreadWaitReady_actionAdapter(ALG_Pnl_ProfileTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.PUB_DummyThreadWaitReady_actionPerformed(e);
    }
}
