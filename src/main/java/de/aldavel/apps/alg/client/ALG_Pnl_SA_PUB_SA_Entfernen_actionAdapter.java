/*
 * Forwards action events from the button it is attached to on to PUB_SA_Entfernen_actionPerformed
 * of the given ALG_Pnl_SA.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ALG_Pnl_SA_PUB_SA_Entfernen_actionAdapter implements ActionListener {
    ALG_Pnl_SA adaptee;
    ALG_Pnl_SA_PUB_SA_Entfernen_actionAdapter(ALG_Pnl_SA adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.PUB_SA_Entfernen_actionPerformed(e);
    }
}
