/*
 * Forwards only componentShown to the dialog's this_componentShown, which re-reads the resource
 * bundle and sets the title each time the dialog becomes visible; other component events are
 * ignored.
 */
package de.aldavel.apps.alg.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class
    ALG_Dlg_AbrDaten_Tabelle_this_componentAdapter
    extends
    ComponentAdapter

    {
    // -------------------
    // --- ATTRIBUTES ---
    // -------------------
    ALG_Dlg_AbrDaten_Tabelle adaptee;

    ALG_Dlg_AbrDaten_Tabelle_this_componentAdapter(ALG_Dlg_AbrDaten_Tabelle adaptee) {
        this.adaptee = adaptee;
    }

    // -------------------------
    // --- UI - Controller ---
    //--------------------------
    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }
}
