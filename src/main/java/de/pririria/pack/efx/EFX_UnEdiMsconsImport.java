package de.pririria.pack.efx;

/**
 * Interface especially for import from MSCONS UNEDIFACT messages into other
 * systems or applications.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public interface EFX_UnEdiMsconsImport {

    /**
     * Indicates whether the LG object does represent any data.
     * 
     * @return true if LG holds a valid record.
     */
    public boolean hasData();

    /**
     * Returns the index where parsing ended. If this LG holds no data, -1 will
     * be returned.
     * 
     * @return Index
     */
    public int getNextIdx();

}
