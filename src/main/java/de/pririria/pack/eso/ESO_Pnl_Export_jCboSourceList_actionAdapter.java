/*
 * Forwards each action event of the source combo box to the panel's
 * jCboSourceList_actionPerformed, which copies the matching proposed file name.
 */
package de.pririria.pack.eso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ESO_Pnl_Export_jCboSourceList_actionAdapter implements ActionListener {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_jCboSourceList_actionAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jCboSourceList_actionPerformed(e);
    }
}
