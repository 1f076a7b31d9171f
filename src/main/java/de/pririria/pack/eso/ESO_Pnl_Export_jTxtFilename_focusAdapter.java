/*
 * Forwards focus-loss events from the component it is registered on to the adaptee's
 * jTxtFilename_focusLost handler; focus gains do nothing.
 */
package de.pririria.pack.eso;

import java.awt.event.FocusEvent;

class ESO_Pnl_Export_jTxtFilename_focusAdapter
        extends java.awt.event.FocusAdapter {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_jTxtFilename_focusAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent e) {
        adaptee.jTxtFilename_focusLost(e);
    }
}
