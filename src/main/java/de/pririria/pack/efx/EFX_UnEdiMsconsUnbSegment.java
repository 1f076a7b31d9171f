package de.pririria.pack.efx;

/**
 * Wraps a UNB segment. These are some methods which get some implemented
 * knowledge about MSCONS. Furthermore, some constants are heritted from the
 * EFX_UnEdiMscons interface.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsUnbSegment extends EFX_UnEdiUnbSegment implements EFX_UnEdiMscons {

    /**
     * The fields are controlled and hardcoded.
     * 
     * @return true just in case all following conditions are true.<br>
     * <br>
     *         0401: STR_EFX_MSCONS_SYNTAX<br>
     *         0402: STR_EFX_MSCONS_SYNTAX_VER<br>
     *         <br>
     */
    public boolean isMsconsCompatible() {

        try {
            // Both syntax name and version must match exactly; a null from either getter raises an
            // exception that is caught below and reported as false.
            if (!super.getSyntaxName().equals(EFX_UnEdiMscons.STR_EFX_MSCONS_SYNTAX)) {
                return false;
            } else if ((super.getSyntaxVersion()).equals(EFX_UnEdiMscons.STR_EFX_MSCONS_SYNTAX_VER)) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * @return true just in case of UNB0502 is equal to
     *         EFX_UnEdiMscons.STR_EFX_MSCONS_CONTENT_LG.
     */
    public boolean hasDayProfile() {
        // The constant comes first in equals, so a missing application reference gives false
        // instead of an exception.
        return EFX_UnEdiMscons.STR_EFX_MSCONS_CONTENT_LG.equals(super.getApplicationReference());
    }

    /**
     * @return true just in case of UNB0502 is equal to
     *         EFX_UnEdiMscons.STR_EFX_MSCONS_CONTENT_TL.
     */
    public boolean hasProfile() {
        return EFX_UnEdiMscons.STR_EFX_MSCONS_CONTENT_TL.equals(super.getApplicationReference());
    }

}
