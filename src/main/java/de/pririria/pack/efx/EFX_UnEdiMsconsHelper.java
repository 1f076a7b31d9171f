package de.pririria.pack.efx;

/**
 * Helper class providing some utility features for MSCONS.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsHelper implements EFX_UnEdiMscons {

    /**
     * Translates a given EDIFACT MSCONS unit to their textual unit name. Use
     * this e.g. for translation of EFX_UnEdiMsconsQtySegment.getUnit().
     * 
     * @param strIn
     *            The EDIFACT code for the unit.
     * @return The textual unit name, null if not recognized.
     */
    public static String getStrUnitByCode(String strIn) {

        if (strIn == null) {
            return null;
        }

        // Linear scan of the code and unit table; the first exact, case-sensitive match wins, so
        // "KWH" yields "kWh" while "kwh" yields null.
        for (int n = 0; n < EFX_UnEdiMscons.STR_EFX_MSCONS_UNIT_LIST.length; n++) {
            if (strIn.equals(EFX_UnEdiMscons.STR_EFX_MSCONS_UNIT_LIST[n][EFX_UnEdiMscons.N_EFX_MSCONS_UNIT_LIST_COL_CODE])) {
                return EFX_UnEdiMscons.STR_EFX_MSCONS_UNIT_LIST[n][EFX_UnEdiMscons.N_EFX_MSCONS_UNIT_LIST_COL_UNIT];
            }
        }
        return null;
    }

}
