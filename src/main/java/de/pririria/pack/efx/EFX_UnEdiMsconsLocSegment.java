package de.pririria.pack.efx;

/**
 * Wraps a LOC segment. These are some methods which get some implemented
 * knowledge about MSCONS.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsLocSegment extends EFX_UnEdiLocSegment implements
                EFX_UnEdiMscons {

    /**
     * @return only giving the zählpunkt if really there is one.
     */
    public String getZaehlpunkt() {
        // Only a location ID issued under organisation code "87" is treated as a metering point.
        if (STR_EFX_MSCONS_LOCATION_ORG.equals(super.getLocIdOrg())) { return super.getLocId(); }
        return null;
    }

}
