/*
 * Sends every property change it receives, whether from the table panel or from the dialog itself,
 * to this_propertyChange, which enables or disables both dialog buttons by property name.
 */
package de.aldavel.apps.alg.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class
    ALG_Dlg_AbrDaten_Tabelle_this_propertyChangeAdapter
    implements

    PropertyChangeListener {
    // -------------------
    // --- ATTRIBUTES ---
    // -------------------
    ALG_Dlg_AbrDaten_Tabelle adaptee;

    ALG_Dlg_AbrDaten_Tabelle_this_propertyChangeAdapter(ALG_Dlg_AbrDaten_Tabelle adaptee) {
        this.adaptee = adaptee;
    }

    // ---------------------
    // --- UI-Controller ---
    //----------------------
    public void propertyChange(PropertyChangeEvent e) {
        adaptee.this_propertyChange(e);
    }
}
