/*
 * Forwards action events from the hidden ready button to PUB_DummyThreadReady_actionPerformed, the
 * stage that fills the profile table and enables the panel's buttons.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_ProfileTable_PUB_DummyThreadReady_actionAdapter implements ActionListener {
    ALG_Pnl_ProfileTable adaptee;
    ALG_Pnl_ProfileTable_PUB_DummyThreadReady_actionAdapter(ALG_Pnl_ProfileTable adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.PUB_DummyThreadReady_actionPerformed(e);
    }
}
