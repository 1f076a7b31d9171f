package de.aldavel.apps.alg.client;

/**
 * Rueckmeldung bei Wertaenderungen im Tabellenmodell.
 */
public interface ALG_Dlg_TablModel_Intrfce {
/**
 * Wird aufgerufen, wenn der Wert im Tabellenmodell
 * geaendert wurde.
 */
public void valChanged();
}
