package de.pririria.pack.ego;

import java.util.Vector;

/**
 * Daten-Export-Schnittstelle, die Funktion erhaelt strName und Vector mit
 * Daten und liefert die aufbereiteten Daten als String zurueck.
 */
public interface EGO_Export
{
    /**
     * The element types of the raw Vector are agreed with the caller.
     */
    public String runExport(String strName, Vector vecData);
}
