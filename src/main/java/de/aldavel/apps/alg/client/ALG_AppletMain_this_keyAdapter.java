/*
 * Forwards each key press on whatever it is registered with to ALG_AppletMain.this_keyPressed; key
 * releases and typed keys keep KeyAdapter's empty handling.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;


class ALG_AppletMain_this_keyAdapter extends KeyAdapter {

    // -------------------
    // --- ATTRIBUTES ---
    // -------------------
    ALG_AppletMain adaptee;

    // ------------------------
    // --- CONSTRUCTORS ---
    // ------------------------
    ALG_AppletMain_this_keyAdapter(ALG_AppletMain adaptee) {
        this.adaptee = adaptee;
    }

    // -------------------------
    // --- UI - Controller ---
    //--------------------------
    public void keyPressed(KeyEvent e) {
        adaptee.this_keyPressed(e);
    }
}
