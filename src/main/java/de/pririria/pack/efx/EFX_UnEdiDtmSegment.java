package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_String;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

/**
 * Spezialisiertes Segment für mehr Komfort beim Parsen von EDIFACT.
 *
 * @see			EFX_UnEdiBaseSegment createSpecialization
 * @see			EFX_UnEdi Konstanten
 */

public class EFX_UnEdiDtmSegment extends EFX_UnEdiBaseSegment
{
    /**
     * Gibt den DTM-Qualifikator zurück.
     *
     * @return der String
     */
     public String getQualifier ()
        // ----------------------------
    {
        try
        {
            // Qualifier, value and format are the first three values of the first group.
            return super.getDataAtIndex(0, 0);
        }
        catch (Exception ex)
        {
        }
        return null;
    }
    

    /**
     * Gibt den TimeValue-Wert zurück.
     *
     * @return einen String.
     */
    public String getTimeValue ()
        // ----------------------------
    {
        try
        {
            return super.getDataAtIndex(0, 1);
        }
        catch (Exception ex)
        {
        }
        return null;
    }


    /**
     * Gibt den Wert des Formats der Uhrzeitangabe zurück.
     *
     * @return einen String.
     */
    public String getTimeValueFormat ()
        // ----------------------------
    {
        try
        {
            return super.getDataAtIndex(0, 2);
        }
        catch (Exception ex)
        {
        }
        return null;
    }


    /**
     * Gibt den im Codefeld des Datums befindlichen Wert zur Zeitzone zurück.
     * Enthält das Format keine Zeitzone, so wird <code>null</code> zurückgegeben.
     * 
     * @return die im Format 303 enthaltene Zeitzone oder <code>null</code>.
     *
     */
    public String getTimeValueZone ()
        // ----------------------------
    {
        String strYear, strMonth, strDay, strHour, strMinute, strZone, strTime ,strFormat;
        int nFormat = 0;

        strYear = null;
        strMonth = null;
        strDay = null;
        strHour = null;
        strMinute = null;
        strZone = null;

        strTime = getTimeValue();
        if (strTime == null)
            { return null; }
            
        strFormat = getTimeValueFormat();
        if (strFormat == null)
        {
            // Without a format code, the format is guessed from the length: 12 characters give
            // 203, 15 give 303, 2 give 806. Any other length stays 0 and yields null.
            if (12 == strTime.length())
            { nFormat = N_UNEDI_TIMEFORMAT_JJJJMMTTHHmm; }
            if (15 == strTime.length())
            { nFormat = N_UNEDI_TIMEFORMAT_JJJJMMTTHHmmZZZ; }
            if (2 == strTime.length())
            { nFormat = N_UNEDI_TIMEFORMAT_mm; }
        }
        else
        {
            try
            {
                // A format code that is not a number gives null.
                nFormat = Integer.parseInt(strFormat);
            }
            catch (Exception ex)
            { return null; }
        }
        
        try
        {
            switch (nFormat)
            {
                case N_UNEDI_TIMEFORMAT_JJJJMMTTHHmm: 
                    return null;
                case N_UNEDI_TIMEFORMAT_JJJJMMTTHHmmZZZ: 
                    // Only format 303 carries a zone, in the three characters after the twelve
                    // date and time digits.
                    return strTime.substring(12, 15);
                case N_UNEDI_TIMEFORMAT_mm: 
                    return null;
                default:
                    return null;
            }
        }
        catch (Exception ex)
        { ex.printStackTrace(); }
        
        return null;
    }


    /**
     * Setzt den Datumswert dieses Segments unter Berücksichtigung der im Wert
     * enthaltenen Zeitzone um.
     * 
     * @return Millisekunden seit dem EPOCH.
     *
     */
    public long getTimeValueAsUTC ()
        // ----------------------------
    {
        String strTime = getTimeValue();
        // Long.MIN_VALUE marks a missing or unconvertible value. Callers must test for it, since 0
        // is a valid time.
        if (strTime == null)
        { return Long.MIN_VALUE; }
        String strFormat = getTimeValueFormat();
        
        return convertTimeValue(strTime, strFormat, true);
    }


    /**
     * Setzt den Datumswert dieses Segments ohne Zeitzonenverschiebung um,
     * d.h. die Angabe wird als GMT aufgefasst.
     *
     * @return Millisekunden seit dem EPOCH.
     *
     */
    public long getTimeValueAsLocal ()
        // ----------------------------
    {
        String strTime = getTimeValue();
        if (strTime == null)
        { return Long.MIN_VALUE; }
        String strFormat = getTimeValueFormat();
        
        return convertTimeValue(strTime, strFormat, false);
    }


    /**
     * Führt die Konvertierung der Zeitangabe durch und setzt diese entsprechend.
     * Der LeseTimeValue liegt als String vom Format strTime vor.
     *
     * @return Millisekunden seit dem EPOCH.
     *
     */
    private long convertTimeValue (String strTime, String strFormat, boolean bAsUtc)
        // ----------------------------
    {
        String strYear, strMonth, strDay, strHour, strMinute, strZone;
        int nFormat = 0;

        strYear = null;
        strMonth = null;
        strDay = null;
        strHour = null;
        strMinute = null;
        strZone = null;

        if (strTime == null)
        { return Long.MIN_VALUE; }
        if (strFormat == null)
        {
            if (12 == strTime.length())
            { nFormat = N_UNEDI_TIMEFORMAT_JJJJMMTTHHmm; }
            if (15 == strTime.length())
            { nFormat = N_UNEDI_TIMEFORMAT_JJJJMMTTHHmmZZZ; }
            if (2 == strTime.length())
            { nFormat = N_UNEDI_TIMEFORMAT_mm; }
        }
        else
        {
            try
            {
                nFormat = Integer.parseInt(strFormat);
            }
            catch (Exception ex)
            { return Long.MIN_VALUE; }
        }
        
        try
        {
            switch (nFormat)
            {
            case N_UNEDI_TIMEFORMAT_JJJJMMTTHHmm:
                strYear = strTime.substring (0, 4);
                strMonth = strTime.substring (4, 6);
                strDay = strTime.substring (6, 8);
                strHour = strTime.substring (8, 10);
                strMinute = strTime.substring (10, 12);
                // Format 203 has no zone and is read with offset 0.
                strZone = "0";
                break;
            case N_UNEDI_TIMEFORMAT_JJJJMMTTHHmmZZZ:
                strYear = strTime.substring (0, 4);
                strMonth = strTime.substring (4, 6);
                strDay = strTime.substring (6, 8);
                strHour = strTime.substring (8, 10);
                strMinute = strTime.substring (10, 12);
                // Before parseInt, the zone part goes through getStrWithoutEsc with the default
                // data separator as escape argument, not this segment's characters.
                strZone = EAO_String.getStrWithoutEsc(strTime.substring (12, 15), CHR_UNA_SEP_DATA);
                break;
            case N_UNEDI_TIMEFORMAT_mm:
                strMinute = strTime;
                // Format 806 is a duration, not a point in time: "15" gives 15 * 60000 = 900000
                // ms.
                return  60000 * Integer.parseInt(strMinute);
            default:
                break;
            }
            // Calendar months are zero-based, hence minus 1. Unknown formats leave the fields null
            // and parseInt throws, as do values too short for substring; both end in
            // Long.MIN_VALUE.
            Calendar calGregor = new GregorianCalendar (Integer.parseInt(strYear), Integer.parseInt(strMonth)-1, 
                                                        Integer.parseInt(strDay), Integer.parseInt(strHour), Integer.parseInt(strMinute));
            // The zone is in hours east of GMT: zone 2 gives an offset of 7200000 ms, so 12:00 in
            // the value is 10:00 GMT. The zone is set before the first getTimeInMillis, so the
            // fields are read in that zone.
            if (bAsUtc)
            { calGregor.setTimeZone(new SimpleTimeZone (Integer.parseInt(strZone) * 3600 * 1000, "GMT")); } // Zeitzone aus dem Wert setzen
            else
            { calGregor.setTimeZone(new SimpleTimeZone (0, "GMT")); } // GMT setzen
            
            return calGregor.getTimeInMillis();
        }
        catch (Exception ex)
        { ex.printStackTrace(); }
        
        return Long.MIN_VALUE;
    }
}
