package de.pririria.pack.efx;

/**
 * Spezialisiertes Segment für mehr Komfort beim Parsen von EDIFACT.
 * Dieses Segment ist dazu gedacht, die vorhandene Artikelbezugsweise
 * mitgeliefert zu bekommen.
 */

public class EFX_UnEdiCciSegment extends EFX_UnEdiBaseSegment
{
    /**
     * Gibt die Referenz (Artikelnummer) zurück.
     */
    public String getReference ()
        // ----------------------------
    {
        try
        {
            // This is the first value of the first group; a missing value gives null.
            return super.getDataAtIndex(0, 0);
        }
        catch (Exception ex)
        {
        }
        return null;
    }


    /**
     * Ergänzend... Definiert die Art des Schlüssels. 
     */
    public String getProductAttribute ()
        // ----------------------------
    {
        try
        {
            // This is the first value of the third group; missing groups or values give null.
            return super.getDataAtIndex(2, 0);
        }
        catch (Exception ex)
        {
        }
        return null;
    }
}
