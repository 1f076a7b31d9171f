package de.pririria.pack.efx;

/**
 * Spezialisiertes Segment für mehr Komfort beim Parsen von EDIFACT.
 * Dieses Segment ist dazu gedacht, die im Summensatz bzw. Messwerte
 * vorhandene Artikelbezugsweise mitgeliefert zu bekommen.
 *
 * @see        EFX_UnEdiBaseSegment
 */

public class EFX_UnEdiLinSegment extends EFX_UnEdiBaseSegment
{
    /**
     * Gibt den Positionsschlüssel zurück.
     * Dient zur Zuordnung im Kontext zu nachfolgenden Segmenten.
     */
    public String getPosNumber ()
        // ----------------------------
    {
        try
        {
            // This is the first value of the first group; a missing value or any failure gives
            // null.
            return super.getDataAtIndex(0, 0);
        }
        catch (Exception ex)
        {
        }


        return null;
    }
}
