/*
 * Forwards key presses to the dialog's this_keyPressed, where F1 opens the table's help; key
 * releases and typed keys are ignored.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ALG_Dlg_AbrDaten_Tabelle_this_keyAdapter extends KeyAdapter {
    // -------------------
    // --- ATTRIBUTES ---
    // -------------------
    ALG_Dlg_AbrDaten_Tabelle adaptee;

    ALG_Dlg_AbrDaten_Tabelle_this_keyAdapter(ALG_Dlg_AbrDaten_Tabelle adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.this_keyPressed(e);
    }
}
