/*
 * Forwards action events from the combo box it is attached to on to
 * COMBO_Periodisch_actionPerformed of the given ALG_Pnl_SA.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_SA_COMBO_Periodisch_actionAdapter implements ActionListener {
    ALG_Pnl_SA adaptee;
    ALG_Pnl_SA_COMBO_Periodisch_actionAdapter(ALG_Pnl_SA adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.COMBO_Periodisch_actionPerformed(e);
    }
}
