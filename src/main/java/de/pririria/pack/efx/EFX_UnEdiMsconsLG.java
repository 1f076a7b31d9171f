package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_UnitHelper;

import java.util.Vector;

/**
 * Encapsulation of a LG object. Adapted to VDEW UNEDIFACT MSCONS file format
 * specifications. Each new profile can be seen as one object. LIN is
 * mandatory.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsLG implements EFX_UnEdiMsconsImport, EFX_UnEdi {

    /** The state of the value can be used for this value with the VDEW format. */
    public static final String STR_VDEW_STATUS_MW_OK            = "00000000";

    /**
     * The state of the value can not be used for this value with the VDEW
     * format.
     */
    public static final String STR_VDEW_STATUS_MW_GESTOERT      = "00000002";

    /**
     * The state of the value has to be reviewed. It might be invalid because of
     * winter-summer-switch.
     */
    public static final String STR_VDEW_STATUS_MW_SAISON        = "00000028";

    /**
     * The value is a substitute value.
     */
    public static final String STR_VDEW_STATUS_MW_ERSATZWERT    = "80000000";

    /**
     * Value indicator for UNDEFINED_ENERGY_UNIT. Use with
     * EFX_UnEdiMsconsLG.getUnit().
     */
    public static final int    N_NO_UNIT                        = -1;

    /** Resolution time period. */
    private long               lRp                              = 0;

    /** OBIS code as nibbles. */
    private String             strObis                          = "FFFFFFFFFFFF";

    /** Zählpunkt */
    private String             strZpunkt                        = null;

    /** Global unit for LG object. */
    private String             strUnit                          = null;

    /** Start time of the profile. */
    private long               lStartTime                       = Long.MIN_VALUE;

    /** MSCONS status qualifiers of the values. */
    private Vector             vStatus                          = null;

    /** Energy values. */
    private Vector             vValues                          = null;

    /** Units of the values. */
    private Vector             vUnits                           = null;

    /** Index the parsing started at. */
    private int                nBegIdx                          = 0;

    /** Index the parsing ended at. */
    private int                nEndIdx                          = 0;

    /** Parsed segments. */
    private Vector             vSeg                             = null;

    /**
     * Set from a CCI "WS" segment or copied from the previous profile; it shifts timestamps and
     * marks a status from the 2 h offset on.
     */
    private boolean            bHasWs                           = false;

    /**
     * Set from a CCI "SW" segment or copied from the previous profile; it acts from the 3 h offset
     * on.
     */
    private boolean            bHasSw                           = false;

    /** Reference to parent UNH segment if available. */
    private EFX_UnEdiMsconsUnhSegment efxUnh                          = null;

    /**
     * Shared by all instances and filled lazily; Class.forName runs only while a field is still
     * null.
     */
    static Class               classLinSegment                  = null;
    static Class               classLocSegment                  = null;
    static Class               classDtmSegment                  = null;
    static Class               classCciSegment                  = null;
    static Class               classPiaSegment                  = null;
    static Class               classQtySegment                  = null;

    /**
     * Decodes the MSCONS LG object from the given segments. Errors will be
     * reported by an Exception. Check EFX_UnEdiMsconsLG.hasData() afterwards.
     * 
     * @param vSeg
     *            Ready-to-parse UNEDIFACT MSCONS contents.
     * @param nStartIdx
     *            Index of the segment to start parsing after.
     * @param efxUnh
     *            MSCONS UNH encapsulation to be associated with LG.
     * @param efxLastProf
     *            The previous profile; its location and time data are reused
     *            when a LIN segment follows directly.
     * @exception Exception
     *                Throws any exception in case of unsuccessful parsing.
     */
    public EFX_UnEdiMsconsLG(Vector vSeg, int nStartIdx,
                    EFX_UnEdiMsconsUnhSegment efxUnh, EFX_UnEdiMsconsLG efxLastProf)
                    throws Exception {

        // nIdx is the anchor; every getNextSegIdx search starts one segment after it.
        int nIdx = nStartIdx;

        if (vSeg == null) {
            throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_noInput"));
        }
        if (nStartIdx < 0) {
            throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_inputIdxNegative"));
        }
        this.vSeg = vSeg;
        nBegIdx = nStartIdx;
        nEndIdx = nStartIdx;

        Class linClass = EFX_UnEdiMsconsLG.classLinSegment;

        if (null == linClass) {
            // lazy initialisation
            try {
                linClass = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsLinSegment");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            EFX_UnEdiMsconsLG.classLinSegment = linClass;
        }

        // This is only a look-ahead; a LIN found here decides whether the header segments are
        // shared with the previous profile.
        int n = EFX_UnEdiHelper.getNextSegIdx(linClass, nIdx + 1, vSeg);

        // check whether to read from LOC for searching for zählpunkt
        if ((-1 != n) && (1 == (n - nIdx)) && (efxLastProf != null)) {

            // A LIN directly after the start segment means this profile has no LOC, DTM or CCI of
            // its own, so location, start time, resolution and switch flags are taken from the
            // previous profile.
            strZpunkt = efxLastProf.getStrZpunkt();
            lStartTime = efxLastProf.getLStartTime();
            lRp = efxLastProf.getLRp();
            bHasWs = efxLastProf.hasWs();
            bHasSw = efxLastProf.hasSw();

        } else {
            // LOC
            // check whether LOC is available
            Class locClass = EFX_UnEdiMsconsLG.classLocSegment;

            if (null == locClass) {
                // lazy initialisation
                try {
                    locClass = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsLocSegment");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                EFX_UnEdiMsconsLG.classLocSegment = locClass;
            }

            // LOC need not be adjacent: the first LOC anywhere after the start segment is taken.
            nIdx = EFX_UnEdiHelper.getNextSegIdx(locClass, nIdx + 1, vSeg);

            if (-1 == nIdx) {
                throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_noLocSegment"));
            }

            EFX_UnEdiMsconsLocSegment efxLoc = (EFX_UnEdiMsconsLocSegment) vSeg.elementAt(nIdx);

            // May be null when the LOC's organisation part is not "87"; parsing still continues.
            strZpunkt = efxLoc.getZaehlpunkt();

            // DTM
            n = nIdx;

            Class dtmClass = EFX_UnEdiMsconsLG.classDtmSegment;

            if (null == dtmClass) {
                // lazy initialisation
                try {
                    dtmClass = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsDtmSegment");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                EFX_UnEdiMsconsLG.classDtmSegment = dtmClass;
            }

            nIdx = EFX_UnEdiHelper.getNextSegIdx(dtmClass, nIdx + 1, vSeg);

            // Returning here leaves vValues null, so hasData() is false and getNextIdx() reports
            // -1.
            if (-1 == nIdx) {
                // now it is ok, to have no datetime segment behind LOC segment.
                // in this case we can cancel this function.
                return;

            } else {

                // The start DTM must directly follow LOC; any segment in between is an error.
                if (nIdx != (n + 1)) {

                    throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_LOC_SequenceError"));

                }

                // should be readable now
                EFX_UnEdiMsconsDtmSegment efxDtm = (EFX_UnEdiMsconsDtmSegment) vSeg.elementAt(nIdx);

                // A DTM here with a qualifier other than "163" yields Long.MIN_VALUE and is
                // rejected.
                lStartTime = efxDtm.getBegTimeLocal();
                if (Long.MIN_VALUE == lStartTime) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_noStartTime")); }

                // DTM_with_RP
                n = nIdx;

                // The second DTM must directly follow the start DTM and carry the "672" period.
                if ((nIdx = EFX_UnEdiHelper.getNextSegIdx(dtmClass, nIdx + 1, vSeg)) == -1) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_with_RP_mising")); }

                if (nIdx != (n + 1)) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_SequenceError")); }
                efxDtm = (EFX_UnEdiMsconsDtmSegment) vSeg.elementAt(nIdx);
                lRp = efxDtm.getTimePeriod();
                if (Long.MIN_VALUE == lRp) {
                    throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_noRp"));
                }

                // CCI
                n = nIdx;

                Class cciClass = EFX_UnEdiMsconsLG.classCciSegment;

                if (null == cciClass) {
                    // lazy initialisation
                    try {
                        cciClass = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsCciSegment");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    EFX_UnEdiMsconsLG.classCciSegment = cciClass;
                }

                // If not available don't give any exception or return.
                nIdx = EFX_UnEdiHelper.getNextSegIdx(cciClass, nIdx + 1, vSeg);

                // CCI is optional and counts only when it directly follows the period DTM; a CCI
                // further on is ignored here.
                if (nIdx != (n + 1)) {
                    nIdx = -1;
                }

                if (-1 != nIdx) {
                    EFX_UnEdiMsconsCciSegment efxCci = (EFX_UnEdiMsconsCciSegment) vSeg.elementAt(nIdx);
                    bHasWs = efxCci.hasWS();
                    bHasSw = efxCci.hasSW();

                } else {
                    // Without a CCI the anchor falls back to the period DTM, so the LIN adjacency
                    // check below measures from there.
                    nIdx = n;
                }

            }

        }

        // LIN
        n = nIdx;

        Class linClassAgain = EFX_UnEdiMsconsLG.classLinSegment;

        if (null == linClassAgain) {
            // lazy initialisation
            try {
                linClassAgain = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsLinSegment");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            EFX_UnEdiMsconsLG.classLinSegment = linClassAgain;
        }

        // LIN may sit one or two places after the anchor, e.g. anchor 10 accepts LIN at 11 or 12;
        // anything further away is a sequence error.
        nIdx = EFX_UnEdiHelper.getNextSegIdx(linClassAgain, nIdx + 1, vSeg);

        if (-1 == nIdx) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_LIN_missing")); }

        if ((nIdx != (n + 1)) && nIdx != (n + 2)) {
            throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_LIN_SequenceError"));
        }

        // PIA ***********************
        n = nIdx;

        Class piaClass = EFX_UnEdiMsconsLG.classPiaSegment;

        if (null == piaClass) {
            // lazy initialisation
            try {
                piaClass = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsPiaSegment");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            EFX_UnEdiMsconsLG.classPiaSegment = piaClass;
        }

        nIdx = EFX_UnEdiHelper.getNextSegIdx(piaClass, nIdx + 1, vSeg);

        if (-1 == nIdx) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_PIA_missing")); }

        // PIA must directly follow LIN.
        if (nIdx != (n + 1)) { throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_PIA_SequenceError")); }

        EFX_UnEdiMsconsPiaSegment efxPia = (EFX_UnEdiMsconsPiaSegment) vSeg.elementAt(nIdx);
        // The UNH must be attached before getStrObis, which returns the all-F marker without one
        // or for an unsupported version.
        efxPia.setEfxUnh(efxUnh);
        strObis = efxPia.getStrObis();

        if ("FFFFFFFFFFFF".equals(strObis)) {
            throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_PIA_noObis"));
        }

        // Derived once per profile; each QTY unit is later compared against this value.
        strUnit = getUnitFromObis(strObis);
        // New vectors per profile; from here on hasData() depends only on whether at least one QTY
        // was added.
        vStatus = new Vector();
        vValues = new Vector();
        vUnits = new Vector();

        // Now read all following QTY LINES ************
        do {

            n = nIdx;

            Class qtyClass = EFX_UnEdiMsconsLG.classQtySegment;

            if (null == qtyClass) {
                // lazy initialisation
                try {
                    qtyClass = Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsQtySegment");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                EFX_UnEdiMsconsLG.classQtySegment = qtyClass;
            }

            // Only an unbroken run of QTY segments directly after PIA belongs to this profile.
            nIdx = EFX_UnEdiHelper.getNextSegIdx(qtyClass, nIdx + 1, vSeg);

            // No further QTY in the vector: nEndIdx becomes -1, so getNextIdx() reports -1 even
            // when values were read.
            if (-1 == nIdx) {
                nEndIdx = nIdx;
                break;
            }

            // A QTY further away belongs to a later group; nEndIdx stays at the last adjacent
            // segment so the next parse can start after it.
            if (nIdx != (n + 1)) {
                // start a new group PIA
                nEndIdx = n;
                return;
            }

            EFX_UnEdiMsconsQtySegment efxQty = (EFX_UnEdiMsconsQtySegment) vSeg.elementAt(nIdx);

            String strStatus = efxQty.getStatus();
            // Unparsable quantities arrive as NaN and are stored as they are.
            double dValue = efxQty.getEnergy();
            String strHlp = efxQty.getUnit();

            vStatus.add(strStatus);
            vValues.add(new Double(dValue));
            // A null unit, from a missing or unknown code, is skipped by getUnit() rather than
            // treated as a mismatch.
            vUnits.add(strHlp);

            if (nIdx >= vSeg.size()) {
                break;
            }

        } while (true);

    }

    /**
     * Indicates whether the LG object does represent any data.<br>
     * <br>
     * Evaluation order: vValues.size() > 0
     * 
     * @return true if LG holds a valid record.
     */
    public boolean hasData() {
        // Null vectors mean parsing returned before the QTY loop; empty means PIA was read but no
        // QTY followed.
        if (vValues != null && vValues.size() > 0) { return true; }
        return false;
    }

    /**
     * Indicates whether the CCI segment marked a winter-summer switch (WS).
     * 
     * @return if a CCI WS segment was found
     **/
    public boolean hasWs() {
        return bHasWs;
    }

    /**
     * Indicates whether the CCI segment marked a summer-winter switch (SW).
     * 
     * @return if a CCI SW segment was found
     **/
    public boolean hasSw() {
        return bHasSw;
    }

    /**
     * Returns the index where parsing ended. If this LG holds no data, -1 will
     * be returned.
     * 
     * @return Index
     */
    public int getNextIdx() {
        // Without data, -1 is returned whatever nEndIdx holds.
        if (hasData()) { return nEndIdx; }
        return -1;
    }

    /**
     * Methods to retrieve the encapsulated information from this profile..
     * 
     * @return OBIS
     */
    public String getStrObis() {
        return strObis;
    }

    /**
     * Returns Zählpunkt.
     * 
     * @return Zählpunkt
     */
    public String getStrZpunkt() {
        return strZpunkt;
    }

    /**
     * Returns the unit derived from strObis.
     * 
     * @return unit
     */
    public String getStrUnit() {
        return strUnit;
    }

    /**
     * Returns the energy unit. If the unit cannot be determinated via strObis
     * or the UNIT fields, -1 is returned.
     * 
     * @return The unit as defined by EAO_UnitHelper or "-1" if not
     *         determinable for sure.
     * @see de.pririria.pack.eao.EAO_UnitHelper#getUnit(String strIn)
     */
    public int getUnit() {

        // could not be determined at all.
        if (strUnit == null && vUnits == null) { return -1; }

        // check of any unit is not equal.
        for (int n = 0; n < vUnits.size(); n++) {

            // Any non-null QTY unit that differs from the OBIS-derived unit makes the whole
            // profile's unit undeterminable.
            if (vUnits.elementAt(n) != null) {
                if (!strUnit.equals((String) vUnits.elementAt(n))) {
                    return -1;
                }
            }

        }

        // found global Unit for all of the values.
        return EAO_UnitHelper.getUnit(strUnit);
    }

    /**
     * Returns the energy scaler. If the unit is not determinable,
     * Integer.MIN_VALUE is returned.
     * 
     * @return The scaler as given by EAO_UnitHelper.getScaler(String) or
     *         Integer.MIN_VALUE.
     */
    public int getScaler() {

        // A scaler is given only when every value agreed on one unit.
        if (-1 == getUnit()) { return Integer.MIN_VALUE; }

        return EAO_UnitHelper.getScaler(strUnit);
    }

    /**
     * Returns Time period resolution.
     * 
     * @return Resolution
     */
    public long getLRp() {
        return lRp;
    }

    /**
     * Returns the LG starttime.
     * 
     * @return Start time
     */
    public long getLStartTime() {
        return lStartTime;
    }

    /**
     * Returns Vector of Values.
     * 
     * @return the values
     */
    public Vector getVValues() {
        return vValues;
    }

    /**
     * Returns Vector of status values.
     * 
     * @return the status
     */
    public Vector getVStatus() {
        return vStatus;
    }

    /**
     * Returns Vector of unit values.
     * 
     * @return the units
     */
    public Vector getVUnits() {
        return vUnits;
    }

    /**
     * Converts the internal values to an array using double-cast to primitive.
     * 
     * @return the values, null if none were read
     */
    public double[ ] getValuesAsArray() {

        if (vValues == null) { return null; }

        double[ ] dResult = new double[vValues.size()];

        for (int n = 0; n < dResult.length; n++) {
            dResult[n] = ((Double) vValues.elementAt(n)).doubleValue();
        }

        return dResult;
    }

    /**
     * Converts the internal status to an array using MW status.
     * 
     * @return the MW status values, null if none were read
     */
    public String[ ] getStatusAsArray() {

        if (vStatus == null) { return null; }
        String[] strResult = new String[vStatus.size()];

        boolean bWsSwMentioned = false;

        for (int n = 0; n < strResult.length; n++) {

            int nMsconsStatus = 0;

            String strStatus = null;

            try {
                // A null or non-numeric status parses to 0 and so falls into the default case.
                nMsconsStatus = Integer.parseInt((String) vStatus.elementAt(n));
            } catch (Exception exe) {
                nMsconsStatus = 0;
            }

            // The listed codes map to OK or substitute value; every other code, including 0, maps
            // to disturbed.
            switch (nMsconsStatus) {
                case 46:
                case 49:
                case 68:
                case 69:
                case 86:
                case 88:
                    strStatus = EFX_UnEdiMsconsLG.STR_VDEW_STATUS_MW_OK;
                    break;
                case 67:
                case 99:
                case 427:
                    strStatus = EFX_UnEdiMsconsLG.STR_VDEW_STATUS_MW_ERSATZWERT;
                    break;
                default:
                    strStatus = EFX_UnEdiMsconsLG.STR_VDEW_STATUS_MW_GESTOERT;
                    break;

            }

            // mark only the first value at or after the switch hour
            if (!bWsSwMentioned) {

                // Offset of value n from the start time: with lRp = 900000 ms, n = 7 gives 8 *
                // 900000 = 7200000 ms, the 2 h mark.
                long lHlp = (1 + n) * lRp;
                // Only the first value at or past the switch is overridden with the season status;
                // all later values keep their mapped status.
                if (bHasWs && lHlp >= (2 * 60 * 60 * 1000)) {

                    strStatus = EFX_UnEdiMsconsLG.STR_VDEW_STATUS_MW_SAISON;
                    bWsSwMentioned = true;
                }
                if (bHasSw && lHlp >= (3 * 60 * 60 * 1000)) {

                    strStatus = EFX_UnEdiMsconsLG.STR_VDEW_STATUS_MW_SAISON;
                    bWsSwMentioned = true;
                }
            }

            strResult[n] = strStatus;

        }

        return strResult;
    }

    /**
     * Converts the internal values to an array of timestamps.
     * 
     * @return the timestamps, null if no values were read
     */
    public long[ ] getTimestampsAsArray() {

        if (vValues == null) { return null; }

        long[] lResult = new long[vValues.size()];

        for (int n = 0; n < lResult.length; n++) {
            // shift by one hour after the winter-summer or summer-winter switch
            long lHlp = (1 + n) * lRp;

            // Each timestamp is the end of its interval, start + (n + 1) * lRp. With lRp = 1 h and
            // WS, n = 1 gives 2 h + 1 h = 3 h after start.
            if (bHasWs && lHlp >= (2 * 60 * 60 * 1000)) {
                lHlp += (1 * 60 * 60 * 1000);
            }
            // If both flags are set, the SW test sees the offset already shifted by WS.
            if (bHasSw && lHlp >= (3 * 60 * 60 * 1000)) {
                lHlp -= (1 * 60 * 60 * 1000);
            }
            lResult[n] = this.lStartTime + lHlp;
        }

        return lResult;
    }

    /**
     * Derives the kilo-prefixed unit from the OBIS code.
     * 
     * @param strIn
     *            The Obis code as string of nibbles.
     * @return The unit behind the OBIS code.
     */
    private String getUnitFromObis(String strIn) {

        if (strIn == null) { return null; }

        // A "k" prefix is put on the OBIS unit so it lines up with the kilo units produced by the
        // QTY code table.
        return new StringBuffer("k").append(EAO_ObisHelper.getUnitForCodeNf(strIn)).toString();
    }

}
