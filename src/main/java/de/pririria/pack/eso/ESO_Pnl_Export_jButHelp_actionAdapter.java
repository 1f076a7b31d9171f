/*
 * Forwards each click on the help button to the panel's jButHelp_actionPerformed, which shows the
 * help page when a help dialog is set.
 */
package de.pririria.pack.eso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ESO_Pnl_Export_jButHelp_actionAdapter implements ActionListener {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_jButHelp_actionAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButHelp_actionPerformed(e);
    }
}
