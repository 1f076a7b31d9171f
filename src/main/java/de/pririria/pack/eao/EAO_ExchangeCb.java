package de.pririria.pack.eao;

import java.util.Vector;

/**
 * Callback, das die zu ladenden bzw. zu speichernden Inhalte aufbereitet.
 */
public interface EAO_ExchangeCb
{
    /** Erzeugt zu einem Eingabe-Vector den passenden, aufbereiteten Inhalt.
     *
     * @param vInput Eingabe-Container
     * @param strId Identifikator des Containers
     * @param objToInform Objekt, das &uuml;ber den Fortschritt informiert werden kann
     * @return aufbereiteter Zielcontainer
     */
    public Vector getVLoadPrepared( Vector vInput, String strId, EAO_Abort objToInform ) throws Exception;

} // interface EAO_ExchangeCb
