package de.pririria.pack.eao;

/**
 * Callback, das typischerweise von einem EAO_Crypter aufgerufen wird, um
 * seinerseits ein von diesem Programmteil installiertes Callback zu bedienen
 *
 */
public interface EAO_CryptoCb
{
    /**
     * Liefert zu <I>bytInput</I> die f&uuml;r den Export chiffrierten Daten.
     *
     * @param objKtxt Kontext des Aufrufers
     *
     * @param bytInput zu chiffrierende Daten
     *
     * @return chiffrierte Daten
     */
    public byte[] cryptoExport( Object objKtxt, byte[] bytInput )
      throws Exception;
} // EAO_CryptoCb
