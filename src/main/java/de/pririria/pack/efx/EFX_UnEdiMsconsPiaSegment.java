package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_ObisHelper;

/**
 * Wraps a PIA segment. These are some methods which get some implemented
 * knowledge about the MSCONS versions. Furthermore, they get constants from
 * the EFX_UnEdiMscons interface.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsPiaSegment extends EFX_UnEdiPiaSegment implements
                EFX_UnEdiMscons {

    /** Reference to parent UNH segment if available. */
    private EFX_UnEdiMsconsUnhSegment efxUnh = null;

    /**
     * @return the OBIS if it is part of PIA and has the given qualifier which
     *         depends on the MSCONS VDEW version.
     */
    public String getStrObis() {
        // "FFFFFFFFFFFF" is the no-OBIS marker that EFX_UnEdiMsconsLG rejects; every failed check
        // returns it instead of null.
        if (efxUnh == null) { return "FFFFFFFFFFFF"; }
        if (!STR_EFX_MSCONS_CONTENT_PIA_ID.equals(super.getQualifier())) { return "FFFFFFFFFFFF"; }

        // First check version.
        if (efxUnh.isMsconsVer_2_0() || efxUnh.isMsconsVer_2_1()) {
            // The product ID coding depends on the UNH version: "SRW" for 2.0 and 2.1, "SWR" or
            // "MP" for 1.6, only "MP" for 1.5; any other version yields no OBIS.
            if (!STR_EFX_MSCONS_CONTENT_PIA_2VX_CODE_OBIS.equals(super.getProductIdCoding())) { return "FFFFFFFFFFFF"; }
        } else if (efxUnh.isMsconsVer_1_6()) {
            if (!STR_EFX_MSCONS_CONTENT_PIA_1V6_CODE_OBIS.equals(super.getProductIdCoding())) {
                if (!STR_EFX_MSCONS_CONTENT_PIA_1V5_CODE_MP.equals(super.getProductIdCoding())) {
                    return "FFFFFFFFFFFF";
                }
            }
        } else if (efxUnh.isMsconsVer_1_5()) {
            if (!STR_EFX_MSCONS_CONTENT_PIA_1V5_CODE_MP.equals(super.getProductIdCoding())) { return "FFFFFFFFFFFF"; }
        } else {
            return "FFFFFFFFFFFF";
        }

        try {
            // Conversion failures map to the same marker.
            return EAO_ObisHelper.getStrObisNibbles(super.getProductId());
        } catch (Exception exe) {
            return "FFFFFFFFFFFF";
        }
    }

    /**
     * @return the EFX_UnEdiMsconsUnhSegment referenced by this object.
     */
    public EFX_UnEdiMsconsUnhSegment getEfxUnh() {
        return efxUnh;
    }

    /**
     * Sets the EFX_UnEdiMsconsUnhSegment referenced by this object.
     * 
     * @param efxUnh
     */
    public void setEfxUnh(EFX_UnEdiMsconsUnhSegment efxUnh) {
        this.efxUnh = efxUnh;
    }

}
