package de.pririria.pack.efx;

/**
 * Wraps a LOC segment. The access to data fields can be done by using some
 * methods of EFX_UnEdiBaseSegment.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiLocSegment extends EFX_UnEdiBaseSegment {

    /**
     * @return The LOC qualifier.
     */
    public String getQualifier() {
        // Any exception from the index lookup, such as a missing element, is swallowed so callers
        // get null instead of a failure.
        try {
            return super.getDataAtIndex(0, 0);
        } catch (Exception err) {
        }
        return null;
    }

    /**
     * @return the ID-system to interpret the location ID properly.
     */
    public String getLocIdSystem() {
        try {
            // Element 1 is the composite location identification; its components 0 to 3 are read
            // by the four getters in this class.
            return super.getDataAtIndex(1, 0);
        } catch (Exception err) {
        }
        return null;
    }

    /**
     * @return the LOC qualifier to interpret the location Id within the given
     *         ID-system.
     */
    public String getLocQualifier() {
        try {
            return super.getDataAtIndex(1, 1);
        } catch (Exception err) {
        }
        return null;
    }

    /**
     * @return the code, which of the organisations refers to the ID in means of
     *         the ID-system.
     */
    public String getLocIdOrg() {
        try {
            return super.getDataAtIndex(1, 2);
        } catch (Exception err) {
        }
        return null;
    }

    /**
     * @return the location ID.
     */
    public String getLocId() {
        try {
            return super.getDataAtIndex(1, 3);
        } catch (Exception err) {
        }
        return null;
    }

}
