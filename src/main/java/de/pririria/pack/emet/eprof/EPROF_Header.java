/*
 * Parses one header line of a load-profile record into public fields: timestamp, season digit,
 * status texts, register period, and the EDIS code and unit of each measurement. The constructor
 * loads the text bundle and sets defaults. convertLineToHeaderObj then checks bracket pairing,
 * tokenizes from the first '(' up to a carriage return, and fills the fields in token order. Any
 * violation raises EPROF_Exception with a coded message key. The EDIS and unit arrays are replaced
 * only after every measurement passes, while the scalar fields are set as each token is read.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;

import java.util.ResourceBundle;

public class EPROF_Header
{
    /**
     * Milliseconds or other value returned by ECA_Tools.getDate from the parsed timestamp parts.
     */
    public long lDateTime; // Datum und Uhrzeit
    /**
     * Taken from the first digit of an 11- or 13-character timestamp and reset to 0 for 10- or
     * 12-character ones.
     */
    public int nSeason; // SZ, 0 if not given
    public String strStatus; // Status
    /**
     * Sized to EPROF_Finals.INT_MAXEVENTBITS and cleared in the constructor;
     * convertLineToHeaderObj does not write it.
     */
    public boolean[] bArrStatus; // Status bits
    /**
     * Filled from token 1 by EPROF_Status.getStatusStrings.
     */
    public String[] strStatusText;
    public int nPeriodLength; // Register period
    /**
     * After a successful parse this equals the length of strEDIS and strUnit.
     */
    public int nCountMes; // Number of measurements
    /**
     * Stays null until the first successful parse.
     */
    public String[] strEDIS; // EDIS
    public String[] strUnit; // Einheit
    /**
     * Text bundle loaded once per instance and handed to the status decoder.
     */
    private ResourceBundle res;

    public EPROF_Header()
    {
        // ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be found,
        // so construction fails in that case.
        this.res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
        this.nSeason = 0;
        this.strStatus = null;
        this.bArrStatus = new boolean[EPROF_Finals.INT_MAXEVENTBITS];
        for (int i = 0; i < EPROF_Finals.INT_MAXEVENTBITS; ++i)
        {
            this.bArrStatus[i] = false;
        }
        this.strStatusText = null;

        this.strEDIS = null;
        this.strUnit = null;
        this.nPeriodLength = 0;
        this.nCountMes = 0;
    }

    /**
     * Berechnungen aus der Headerzeile
     */
    public void convertLineToHeaderObj(byte[] bLine)
            throws EPROF_Exception
    {
        int nBeginIndex = 0;
        int nEndIndex = 0;
        boolean bFoundBracketOpen = false; // gefunden
        boolean bFoundBracketClose = false; // gefunden
        int nCount2Brackets = 0; // counts the pairs of brackets
        // The scan only checks that brackets alternate: a second '(' before a ')' or a second ')'
        // before a '(' fails. nCount2Brackets counts closing brackets, so "(a)(b)" gives 2 while
        // "(a(b)" fails at the second '('. A leading ')' is accepted because bFoundBracketClose
        // starts false.
        for (int i = 0; i < bLine.length; ++i)
        {
            if ((char) bLine[i] == '(')
            {
                if (bFoundBracketOpen)
                {
                    throw new EPROF_Exception("0016" + "_" + "PROF_PTO_COLTH_LINE_HEADER");
                }
                bFoundBracketOpen = true;
                bFoundBracketClose = false;
            }
            if ((char) bLine[i] == ')')
            {
                if (bFoundBracketClose)
                {
                    throw new EPROF_Exception("0016" + "_" + "PROF_PTO_COLTH_LINE_HEADER");
                }
                bFoundBracketClose = true;
                bFoundBracketOpen = false;
                ++nCount2Brackets;
            }
        }
        // from the first bracket up to the CR, if any
        String strTempString = new String(bLine);

        // Text before the first '(' is dropped from tokenizing.
        nBeginIndex = strTempString.indexOf('(');
        if (nBeginIndex < 0)
        {
            throw new EPROF_Exception("0016" + "_" + "PROF_PTO_COLTH_LINE_HEADER");
        }

        // The cut happens at the first carriage return; a CR at index 0 fails the > 0 test, so the
        // whole string is kept.
        if (strTempString.indexOf((char) 13) > 0)
        {
            nEndIndex = strTempString.indexOf((char) 13);
        } else
        {
            nEndIndex = strTempString.length();
        }

        String strLine = new String(strTempString.substring(nBeginIndex, nEndIndex));
        String[] strTokens = EPROF_Tools.tokenizeLine(strLine);
        // The token count must equal the counted bracket pairs, and at least four tokens (time,
        // status, period, count) are required.
        if (strTokens.length != nCount2Brackets)
        {
            throw new EPROF_Exception("0018_PROF_PTO_COLTH_BRAK_CONT_HEADER");
        }
        if (strTokens.length < 4)
        {
            throw new EPROF_Exception("0018_PROF_PTO_COLTH_BRAK_CONT_HEADER");
        }
        int nLengthZST = strTokens[0].length();
        // Test ob Uhrzeit = 999999999999 oder 9999999999999
        // oder 99999999999 oder 999999999999 oder 9999999999
        // no clock present
        boolean bNoClock = true;
        // An empty first token never enters the loop and leaves bNoClock true, so it is reported
        // as a missing clock just like an all-'9' value such as "9999999999".
        for (int i = 0; i < nLengthZST; ++i)
        {
            if (strTokens[0].charAt(i) != '9')
            {
                bNoClock = false;
                break;
            }
        }

        if (bNoClock == true)
        {
            throw new EPROF_Exception("0094_EPROFHEADER_CLTHO_NO_CLOCK");
        }
        int nSeconds = 0;
        int nMinutes = 0;
        int nHours = 0;
        int nDay = 0;
        int nMonth = 0;
        int nYear = 0;
        // Length selects the layout: 11 and 13 carry a leading season digit, and 12 and 13 add
        // seconds. For example, "1203150815" (10 chars) gives year 12 passed to
        // convertToYear1900Or2000, month 3, day 15, 08:15, seconds 0. Each layout maps a parse
        // failure to its own error key.
        switch (nLengthZST)
        {
            // YYMMddhhmm
            case 10:
                try
                {
                    this.nSeason = 0;
                    nYear = Integer.parseInt(strTokens[0].substring(0, 2));
                    // checkeJahrhundert
                    nYear = ECA_Tools.convertToYear1900Or2000(nYear);
                    nMonth = Integer.parseInt(strTokens[0].substring(2, 4));
                    nDay = Integer.parseInt(strTokens[0].substring(4, 6));
                    nHours = Integer.parseInt(strTokens[0].substring(6, 8));
                    nMinutes = Integer.parseInt(strTokens[0].substring(8, 10));
                    nSeconds = 0;
                } catch (NumberFormatException nfe)
                {
                    throw new EPROF_Exception("0006_PROF_PTO_COLTH_PARSE_ZST10");
                }
                break;
            // SYYMMddhhmm
            case 11:
                try
                {
                    this.nSeason = Integer.parseInt(strTokens[0].substring(0, 1));
                    nYear = Integer.parseInt(strTokens[0].substring(1, 3));
                    // checkeJahrhundert
                    nYear = ECA_Tools.convertToYear1900Or2000(nYear);
                    nMonth = Integer.parseInt(strTokens[0].substring(3, 5));
                    nDay = Integer.parseInt(strTokens[0].substring(5, 7));
                    nHours = Integer.parseInt(strTokens[0].substring(7, 9));
                    nMinutes = Integer.parseInt(strTokens[0].substring(9, 11));
                    nSeconds = 0;
                } catch (NumberFormatException nfe)
                {
                    throw new EPROF_Exception("0005_PROF_PTO_COLTH_PARSE_ZST11");
                }
                break;
            // YYMMddhhmmss
            case 12:
                try
                {
                    this.nSeason = 0;
                    nYear = Integer.parseInt(strTokens[0].substring(0, 2));
                    // checkeJahrhundert
                    nYear = ECA_Tools.convertToYear1900Or2000(nYear);
                    nMonth = Integer.parseInt(strTokens[0].substring(2, 4));
                    nDay = Integer.parseInt(strTokens[0].substring(4, 6));
                    nHours = Integer.parseInt(strTokens[0].substring(6, 8));
                    nMinutes = Integer.parseInt(strTokens[0].substring(8, 10));
                    nSeconds = Integer.parseInt(strTokens[0].substring(10, 12));
                } catch (NumberFormatException nfe)
                {
                    throw new EPROF_Exception("0004_PROF_PTO_COLTH_PARSE_ZST12");
                }
                break;
            // SYYMMddhhmmss
            case 13:
                try
                {
                    this.nSeason = Integer.parseInt(strTokens[0].substring(0, 1));
                    nYear = Integer.parseInt(strTokens[0].substring(1, 3));
                    // checkeJahrhundert
                    nYear = ECA_Tools.convertToYear1900Or2000(nYear);
                    nMonth = Integer.parseInt(strTokens[0].substring(3, 5));
                    nDay = Integer.parseInt(strTokens[0].substring(5, 7));
                    nHours = Integer.parseInt(strTokens[0].substring(7, 9));
                    nMinutes = Integer.parseInt(strTokens[0].substring(9, 11));
                    nSeconds = Integer.parseInt(strTokens[0].substring(11, 13));
                } catch (NumberFormatException nfe)
                {
                    throw new EPROF_Exception("0003_PROF_PTO_COLTH_PARSE_ZST13");
                }
                break;
            default:
                throw new EPROF_Exception("0016" + "_" + "PROF_PTO_COLTH_LINE_HEADER");
        }

        // Month, day and time values are passed to getDate as parsed, with no range check here.
        this.lDateTime = ECA_Tools.getDate(nDay, nMonth, nYear, nHours, nMinutes, nSeconds);

        // Status
        this.strStatus = strTokens[1];
        try
        {
            // Any exception from status decoding, not only parse errors, is reported as the 0023
            // key.
            this.strStatusText = EPROF_Status.getStatusStrings(this.strStatus, false, res); // Lastprofil-Kopf, keine TLZ
        } catch (Exception e)
        {
            throw new EPROF_Exception("0023_PTO_COLTH_STATUS");
        }
        // *****************
        // Regisperiode [min]
        // *****************

        try
        {
            this.nPeriodLength = Integer.parseInt(strTokens[2]);
        } catch (NumberFormatException nfe)
        {
            throw new EPROF_Exception("0008_PROF_PTO_COLTH_PARSE_REGPER");
        }

        // Register periods from 1 to 60 inclusive are accepted, so 0 or 61 is rejected.
        if (this.nPeriodLength < 1 || this.nPeriodLength > 60)
        {
            throw new EPROF_Exception("0095_EPROFHEADER_COLTH_REGPER_OUTOFRANGE");
        }
        // *****************
        // Anzahl Messwerte
        // *****************
        try
        {
            // The count must lie between 0 and (tokens - 4) / 2 with integer division. With 9
            // tokens the maximum is 2 and the last token is ignored; a count of 0 yields empty
            // arrays.
            this.nCountMes = Integer.parseInt(strTokens[3]);
        } catch (NumberFormatException nfe)
        {
            throw new EPROF_Exception("0009_PROF_PTO_COLTH_PARSE_NUMBMES");
        }
        // each measurement needs an EDIS and a unit token
        if (this.nCountMes < 0 || this.nCountMes > (strTokens.length - 4) / 2)
        {
            throw new EPROF_Exception("0009_PROF_PTO_COLTH_PARSE_NUMBMES");
        }
        // create new array
        String[] strEDIS = new String[this.nCountMes];
        String[] strUnit = new String[this.nCountMes];
        // EDIS und Einheiten
        for (int i = 0; i < this.nCountMes; ++i)
        {
            // Measurement i reads tokens 4 + 2i and 5 + 2i, so i = 0 uses tokens 4 and 5, and i =
            // 1 uses tokens 6 and 7; the bound check keeps 5 + 2i inside the array.
            strEDIS[i] = strTokens[(4 + 2 * i)];
            strUnit[i] = strTokens[(5 + 2 * i)];
            
            // a unit must be present and not empty
            if(strUnit[i] == null){
                throw new EPROF_Exception("0030_PTO_COLTH_PARSE_NO_UNIT");
            }
            if(strUnit[i].length() == 0){
                throw new EPROF_Exception("0030_PTO_COLTH_PARSE_NO_UNIT");
            }
        }
        // combine header info
        this.strEDIS = strEDIS;
        this.strUnit = strUnit;
    }
}
