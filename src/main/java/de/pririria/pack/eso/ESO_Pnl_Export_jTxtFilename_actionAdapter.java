/*
 * Forwards each Enter action from the file name field to the panel's jTxtFilename_actionPerformed,
 * which recomputes whether export is enabled.
 */
package de.pririria.pack.eso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ESO_Pnl_Export_jTxtFilename_actionAdapter implements ActionListener {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_jTxtFilename_actionAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jTxtFilename_actionPerformed(e);
    }
}
