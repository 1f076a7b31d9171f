package de.pririria.pack.efx;

/**
 * Wraps a QTY segment. These are some methods which get some implemented
 * knowledge about MSCONS.
 */
public class EFX_UnEdiMsconsQtySegment extends EFX_UnEdiQtySegment {

    /**
     * @return QTY02 value.
     */
    public double getEnergy() {
        try {
            // Missing or unparsable quantities become NaN, so one bad QTY does not abort the
            // profile.
            return super.parseStr2Double(super.getQuantity());
        } catch (Exception exe) {

            return Double.NaN;
        }
    }

    /**
     * @return QTY01 qualifier.
     */
    public String getStatus() {
        try {
            return super.getQualifier();
        } catch (Exception exe) {
        }
        return null;
    }

    /**
     * @return QTY unit, translated by EFX_UnEdiMsconsHelper.getStrUnitByCode(String).
     */
    public String getUnit() {

        String strMsconsUnit = super.getUnit();
        // Unknown unit codes become null, the same as an absent unit.
        if (strMsconsUnit != null) { return EFX_UnEdiMsconsHelper.getStrUnitByCode(strMsconsUnit); }
        return null;
    }

}
