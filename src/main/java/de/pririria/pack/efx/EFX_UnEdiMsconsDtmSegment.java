package de.pririria.pack.efx;

/**
 * Wraps a DTM segment. These are some methods which get some implemented
 * knowledge about MSCONS.
 * 
 * <p>
 * Title: UNEDIFACT Parser
 * </p>
 */
public class EFX_UnEdiMsconsDtmSegment extends EFX_UnEdiDtmSegment implements
                EFX_UnEdiMscons {

    /**
     * @return "beginningtime" in milliseconds counted from 1970-01-01 UTC.
     */
    public long getBegTimeUtc() {
        // Each getter answers only for its own qualifier; Long.MIN_VALUE means "not this kind of
        // DTM" and EFX_UnEdiMsconsLG tests for exactly that value.
        if (STR_EFX_MSCONS_CONTENT_BEGTIME.equals(super.getQualifier())) {
            return super.getTimeValueAsUTC();
        }
        return Long.MIN_VALUE;
    }

    /**
     * @return "endtime" in milliseconds counted from 1970-01-01 UTC.
     */
    public long getEndTimeUtc() {
        if (STR_EFX_MSCONS_CONTENT_ENDTIME.equals(super.getQualifier())) {
            return super.getTimeValueAsUTC();
        }
        return Long.MIN_VALUE;
    }

    /**
     * @return "beginningtime" as local time value.
     */
    public long getBegTimeLocal() {
        if (STR_EFX_MSCONS_CONTENT_BEGTIME.equals(super.getQualifier())) {
            return super.getTimeValueAsLocal();
        }
        return Long.MIN_VALUE;
    }

    /**
     * @return "endtime" as local time value.
     */
    public long getEndTimeLocal() {
        if (STR_EFX_MSCONS_CONTENT_ENDTIME.equals(super.getQualifier())) {
            return super.getTimeValueAsLocal();
        }
        return Long.MIN_VALUE;
    }

    /**
     * @return "beginningtime" timezone.
     */
    public String getBegTimeZone() {
        if (STR_EFX_MSCONS_CONTENT_BEGTIME.equals(super.getQualifier())) {
            return super.getTimeValueZone();
        }
        // Null here likewise means the qualifier was not "163".
        return null;
    }

    /**
     * @return "endtime" timezone.
     */
    public String getEndTimeZone() {
        if (STR_EFX_MSCONS_CONTENT_ENDTIME.equals(super.getQualifier())) {
            return super.getTimeValueZone();
        }
        return null;
    }

    /**
     * @return the resolution time period.
     */
    public long getTimePeriod() {
        // The "672" period goes through the local-time conversion; EFX_UnEdiMsconsLG uses the
        // result as a millisecond step, comparing it against hour multiples.
        if (STR_EFX_MSCONS_CONTENT_TIMEPERIOD.equals(super.getQualifier())) {
            return super.getTimeValueAsLocal();
        }
        return Long.MIN_VALUE;
    }

}
