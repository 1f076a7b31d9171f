/*
 * Forwards each action event from the source it is registered on to the adaptee panel's
 * PUB_ShowStatus_actionPerformed, passing the event unchanged.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_Auslesen_PUB_ShowStatus_actionAdapter implements ActionListener {
    ALG_Pnl_Auslesen adaptee;
    ALG_Pnl_Auslesen_PUB_ShowStatus_actionAdapter(ALG_Pnl_Auslesen adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.PUB_ShowStatus_actionPerformed(e);
    }
}
