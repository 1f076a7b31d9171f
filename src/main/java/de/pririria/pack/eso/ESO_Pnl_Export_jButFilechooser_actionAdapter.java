/*
 * Forwards each action event from the file chooser button to the panel's
 * jButFilechooser_actionPerformed, which opens the chooser and takes over the chosen path.
 */
package de.pririria.pack.eso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ESO_Pnl_Export_jButFilechooser_actionAdapter implements ActionListener {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_jButFilechooser_actionAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButFilechooser_actionPerformed(e);
    }
}
