/*
 * Forwards action events of the end-value button to the panel, which opens the dialog for the end
 * timestamp.
 */
package de.pririria.pack.eca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ECA_Pnl_InpVonBis_pub_Bis_actionAdapter implements ActionListener {
    ECA_Pnl_InpVonBis adaptee;

    ECA_Pnl_InpVonBis_pub_Bis_actionAdapter(ECA_Pnl_InpVonBis adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.pub_Bis_actionPerformed(e);
    }
}
