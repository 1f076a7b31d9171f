package de.pririria.pack.eao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.time.Instant;

import org.junit.Test;

/** EDIS time stamps of the 1107 readouts (YYMMDDhhmm[ss], with or without season digit). */
public class EAO_TimeHelperEdisTest {

    private static long utc(String iso) {
        return Instant.parse(iso).toEpochMilli();
    }

    private static void assertRefused(String edis) {
        try {
            EAO_TimeHelper.getEaoTimestampUsingEDIS(edis);
            fail("accepted " + edis);
        } catch (Exception e) {
            // the message ends with the refused input
            assertEquals(true, e.getMessage().endsWith(edis));
        }
    }

    @Test
    public void dateTimeFormsWithAndWithoutSeason() throws Exception {
        EAO_Timestamp ts = EAO_TimeHelper.getEaoTimestampUsingEDIS("2403151230");
        assertEquals(utc("2024-03-15T12:30:00Z"), ts.getLTimestamp());
        ts = EAO_TimeHelper.getEaoTimestampUsingEDIS("1240315123045");
        assertEquals(utc("2024-03-15T12:30:45Z"), ts.getLTimestamp());
        assertEquals("1", EAO_TimeHelper.getStrSeasonUsingEDIS(ts));
        ts = EAO_TimeHelper.getEaoTimestampUsingEDIS("09912312359");
        assertEquals(utc("1999-12-31T23:59:00Z"), ts.getLTimestamp());
        assertEquals("0", EAO_TimeHelper.getStrSeasonUsingEDIS(ts));
    }

    @Test
    public void dateOnlyAndTimeOnlyForms() throws Exception {
        assertEquals(utc("2000-02-29T00:00:00Z"), EAO_TimeHelper.getEaoTimestampUsingEDIS("000229", true).getLTimestamp());
        // a time alone counts from midnight
        assertEquals(45015000L, EAO_TimeHelper.getEaoTimestampUsingEDIS("123015", false).getLTimestamp());
        assertEquals(45000000L, EAO_TimeHelper.getEaoTimestampUsingEDIS("11230", false).getLTimestamp());
    }

    @Test
    public void invalidFieldsLengthsAndSeasonsAreRefused() {
        assertRefused("2302291200");   // no 29th of February in 2023
        assertRefused("1902291200");   // nor in 2019
        assertRefused("2404311200");   // April has 30 days
        assertRefused("2413011200");   // month 13
        assertRefused("2401012400");   // hour 24
        assertRefused("2401011260");   // minute 60
        assertRefused("3240101120000"); // season digit 3
        assertRefused("240101120");    // 9 characters
        assertRefused("24O1011200");   // letter O
    }
}
