/*
 * Forwards each action event of the Auto checkbox to the panel's handler, which toggles the
 * visibility of the inputs.
 */
package de.pririria.pack.eca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ECA_Pnl_InpVonBis_ckbox_Auto_actionAdapter implements ActionListener {
    ECA_Pnl_InpVonBis adaptee;

    ECA_Pnl_InpVonBis_ckbox_Auto_actionAdapter(ECA_Pnl_InpVonBis adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ckbox_Auto_actionPerformed(e);
    }
}
