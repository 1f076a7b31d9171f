/*
 * Forwards each action event from the source it is registered on to the adaptee panel's
 * radBut_Si_actionPerformed, passing the event unchanged.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_LpZstInput_RadBut_Si_actionAdapter implements ActionListener {
    ALG_Pnl_LpZstInput adaptee;
    ALG_Pnl_LpZstInput_RadBut_Si_actionAdapter(ALG_Pnl_LpZstInput adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.radBut_Si_actionPerformed(e);
    }
}
