/*
 * Passes only the window-closing event to ALG_AppletMain.this_windowEvents; all other window
 * events fall back to WindowAdapter's empty methods and never reach the main panel.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;


class ALG_AppletMain_this_windowAdapter extends WindowAdapter {

    // -------------------
    // --- ATTRIBUTES ---
    // -------------------
    ALG_AppletMain adaptee;

    // ------------------------
    // --- CONSTRUCTORS ---
    // ------------------------
    ALG_AppletMain_this_windowAdapter(ALG_AppletMain adaptee) {
        this.adaptee = adaptee;
    }

    // -------------------------
    // --- UI - Controller ---
    //--------------------------
    public void windowClosing(WindowEvent e) {
        adaptee.this_windowEvents(e);
    }
}
