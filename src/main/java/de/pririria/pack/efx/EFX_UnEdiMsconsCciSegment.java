package de.pririria.pack.efx;

/**
 * Wraps a CCI segment. These are some methods which get some implemented
 * knowledge about MSCONS. Furthermore, some constants are heritted from the
 * EFX_UnEdiMscons interface.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsCciSegment extends EFX_UnEdiCciSegment implements
                EFX_UnEdiMscons {

    /**
     * @return true only if reference ("10") returning "WS".
     */
    public boolean hasWS() {
        // The reference must be "10" before the attribute counts, so "WS" under any other
        // reference yields false.
        if (!STR_EFX_MSCONS_CONTENT_CCI_10.equals(super.getReference())) {
            return false;
        }
        return STR_EFX_MSCONS_CONTENT_CCI_WS.equals(super.getProductAttribute());
    }

    /**
     * @return true only if reference ("10") returning "SW".
     */
    public boolean hasSW() {
        if (!STR_EFX_MSCONS_CONTENT_CCI_10.equals(super.getReference())) {
            return false;
        }
        // One attribute can equal only one of "WS" and "SW", so hasWS and hasSW are never both
        // true for one segment.
        return STR_EFX_MSCONS_CONTENT_CCI_SW.equals(super.getProductAttribute());
    }

}
