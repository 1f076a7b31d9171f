/*
 * Relays each key-release event to the adaptee's jTxtFilename_keyReleased handler; presses and
 * typed keys fall to the inherited no-op methods.
 */
package de.pririria.pack.eso;

import java.awt.event.KeyEvent;

class ESO_Pnl_Export_jTxtFilename_keyAdapter
        extends java.awt.event.KeyAdapter {
    ESO_Pnl_Export adaptee;

    ESO_Pnl_Export_jTxtFilename_keyAdapter(ESO_Pnl_Export adaptee) {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
        adaptee.jTxtFilename_keyReleased(e);
    }
}
