/*
 * Converts between millisecond timestamps, readable text and compact EDIS strings. The
 * getStrTimestamp overloads turn epoch milliseconds into day-month-year hour-minute-second text,
 * using separator texts looked up through EAO_ResTexte. Parsing runs the other way: getNYear,
 * getNMonth, getNDay, getNHour and getNMinSec validate substrings, getLTimestampUtc combines them
 * into UTC milliseconds, and the EDIS parsers wrap the result in an EAO_Timestamp together with a
 * reference code taken from the leading season digit. getStrTimestampUsingEDIS and
 * getStrSeasonUsingEDIS reverse that mapping, based on the timestamp's type and reference code.
 * Every member is static and every field is a constant, so nothing is shared between calls and no
 * call order is required.
 */
package de.pririria.pack.eao;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Stateless helper: it has no instance fields, and every method is static, so callers use the
 * class name directly.
 */
public class EAO_TimeHelper
implements EAO_Time
{

	/**
	 * Formats epoch milliseconds as day, month, year, hour, minute and second, optionally with
	 * milliseconds, in the local time zone or in UTC, and appends a text that names the time base
	 * used.
	 */
	public static String getStrTimestamp(final long lTimestamp, final boolean bUseTimezone, final boolean bShowMillis)
	{

		// bUseTimezone == false  => Use UTC
		// bShowMillis  == true   => Show millis on output
		// bShowMillis  == false  => Suppress millis on output

		if(-1 == lTimestamp) {

			// A value of -1 is treated as "no timestamp" and gives the localized invalid text
			// instead of a formatted date; any other value, including other negative values, is
			// formatted normally.
			return EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");

		}

		GregorianCalendar calTime = null;
		String strAnnex;

		// The default GregorianCalendar uses the JVM's default time zone, so the same millisecond
		// value can print differently on machines set to different zones.
		if( bUseTimezone ) {

			calTime   = new GregorianCalendar();
			strAnnex  = EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnLocalTimezone");

		}
		else {

			// The "GMT+0" zone ID has a zero offset and no daylight saving, so the printed fields
			// are plain UTC.
			calTime   = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));   // <=> UTC
			strAnnex  = EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnUTC");

		}

		// The zone is already fixed when the instant is set, so every later get() returns fields
		// in that zone.
		calTime.setTimeInMillis(lTimestamp);

		// The two branches differ only in the second-separator text plus the three-digit
		// millisecond field; Calendar.MONTH is zero-based, which is why each branch adds 1 to it.
		if( bShowMillis ) {

			return new String(new StringBuffer()
				.append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.append(calTime.get(Calendar.YEAR))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterSecond"))
				.append(EAO_String.toDezString(calTime.get(Calendar.MILLISECOND),3))
				.append(strAnnex)
				.toString());

		}
		else {

			return new String(new StringBuffer()
				.append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.append(calTime.get(Calendar.YEAR))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				.append(strAnnex)
				.toString());

		}
	}

	/**
	 * Same layout as the overload above, but always in UTC and without the time-base annex text.
	 */
	public static String getStrTimestamp(final long lTimestamp, final boolean bShowMillis)
	{

		// bShowMillis == true   => Show millis on output
		// bShowMillis == false  => Suppress millis on output

		if(-1 == lTimestamp) {

			return EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");

		}

		GregorianCalendar calTime = null;

		// Each call creates a fresh calendar, because GregorianCalendar is mutable and is not
		// shared between threads here.
		calTime = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));   // <=> UTC

		calTime.setTimeInMillis(lTimestamp);

		if( bShowMillis ) {

			return new String(new StringBuffer()
				.append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.append(calTime.get(Calendar.YEAR))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterSecond"))
				.append(EAO_String.toDezString(calTime.get(Calendar.MILLISECOND),3))
				.toString());

		}
		else {

			return new String(new StringBuffer()
				.append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.append(calTime.get(Calendar.YEAR))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				.toString());

		}
	}

	/**
	 * Takes whole seconds since the epoch, not milliseconds, and formats them in UTC without
	 * milliseconds.
	 */
	public static String getStrTimestamp(final int nTimestamp)
	{

		// The cast to long happens before the multiplication, so large second counts cannot
		// overflow int; for example 86400 becomes 86,400,000 ms, which prints as 02 January 1970,
		// 00:00:00 UTC.
		return getStrTimestamp( ((long) 1000 * nTimestamp), false);

	}

	/**
	 * Builds a fixed-layout UTC string in which each disabled field is replaced by dashes of the
	 * same width: two for day, month, hour, minute and second, four for year, three for
	 * milliseconds. Masked and unmasked results therefore line up.
	 */
	public static String getStrTimestamp(final long lTimestamp,
	                                     final boolean bYearEnabled, final boolean bMonthEnabled, final boolean bDayEnabled,
	                                     final boolean bHourEnabled, final boolean bMinuteEnabled, final boolean bSecondEnabled, final boolean bMillisEnabled,
	                                     final boolean bShowMillis)
	{

		if(-1 == lTimestamp) {

			return EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");

		}

		String strResult;
		GregorianCalendar calTime = null;

		// Unlike the overloads above, there is no local-zone option here; the caller is expected
		// to pass milliseconds that already include any offset.
		calTime = new GregorianCalendar(TimeZone.getTimeZone("GMT"));   // => UTC
		calTime.setTimeInMillis(lTimestamp);

		// The first field starts the result directly; every later step appends to strResult, so
		// the field order day, month, year, hour, minute, second is fixed by the order of these
		// blocks.
		if( bDayEnabled ) {

			strResult = EAO_String.toDezString(calTime.get(Calendar.DATE),2);

		} else {

			strResult = "--";

		}

		strResult = new StringBuffer()
								.append(strResult)
								.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
								.toString();

		if( bMonthEnabled ) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
									.toString();

		} else {

			strResult = new StringBuffer()
									.append(strResult)
									.append("--")
									.toString();

		}

		strResult = new StringBuffer()
								.append(strResult)
								.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
								.toString();

		// The year is padded to four digits, matching the four dashes used when it is disabled.
		if( bYearEnabled ) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(calTime.get(Calendar.YEAR),4))
									.toString();

		} else {

			strResult = new StringBuffer()
									.append(strResult)
									.append("----")
									.toString();

		}

		strResult = new StringBuffer()
								.append(strResult)
								.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
								.toString();

		if( bHourEnabled ) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
									.toString();

		} else {

			strResult = new StringBuffer()
									.append(strResult)
									.append("--")
									.toString();

		}

		strResult = new StringBuffer()
								.append(strResult)
								.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
								.toString();

		if( bMinuteEnabled ) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
									.toString();

		} else {

			strResult = new StringBuffer()
									.append(strResult)
									.append("--")
									.toString();

		}

		strResult = new StringBuffer()
								.append(strResult)
								.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
								.toString();

		if( bSecondEnabled ) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
									.toString();

		} else {

			strResult = new StringBuffer()
									.append(strResult)
									.append("--")
									.toString();

		}

		// bShowMillis decides whether a millisecond slot exists at all; bMillisEnabled only
		// decides whether that slot holds digits or "---". If bShowMillis is false, the result
		// ends right after the seconds.
		if( bShowMillis) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.SeparatorAfterSecond"))
									.toString();

			if( bMillisEnabled ) {

				strResult = new StringBuffer()
										.append(strResult)
										.append(EAO_String.toDezString(calTime.get(Calendar.MILLISECOND),3))
										.toString();

			} else {

				strResult = new StringBuffer()
										.append(strResult)
										.append("---")
										.toString();

			}

		}

		return strResult;

	}

	/**
	 * Formats an EAO_Timestamp for display. Null, or a -1 inner value, gives the invalid text.
	 * Reference code -2113862144 prints the raw number instead. Otherwise the EDIS form is tried
	 * first, and the field-masked form is used when that fails.
	 */
	public static String getStrTimestamp(final EAO_Timestamp eaoTimestamp, final boolean bShowMillis)
	{

		// bShowMillis == true   => Show millis on output
		// bShowMillis == false  => Suppress millis on output

		String strResult;

		if( (null == eaoTimestamp) || (-1 == eaoTimestamp.getLTimestamp()) ) {

			// The int -1 widens to long, so this resolves to the three-argument overload and
			// returns its invalid text.
			return getStrTimestamp(-1, false, false);

		}

		// For this reference code the value is not read as a date. It is written as decimal, then
		// the "<=>" delimiter, then 8-digit hex. getEaoTimestamp can parse the decimal part in
		// front of that delimiter back.
		if( -2113862144 == eaoTimestamp.getNRefAsObis() ) {

			// Print the raw value as decimal and hex

			strResult = new StringBuffer()
				.append(Long.toString(eaoTimestamp.getLTimestamp()))
				.append(EAO_TimeHelper.STR_SI_DELIMITER)
				.append(EAO_String.toHexString(eaoTimestamp.getLTimestamp(), 8))
				.toString();

			return strResult;

		}

		try {

			// EDIS path: EDIS string, " <=> ", the full UTC date and time without milliseconds,
			// then the reference text. This path ignores bShowMillis and the field-enable flags.
			strResult = new StringBuffer()
				.append(getStrTimestampUsingEDIS(eaoTimestamp))
				.append(" <=> ")
				.append(getStrTimestamp(eaoTimestamp.getLTimeWithOffset(), true, true, true, true, true, true, false, false))
				.append(eaoTimestamp.getStrReference())
				.toString();

			return strResult;
		} catch(Exception e) {

			// Reached when getStrTimestampUsingEDIS throws, for example for an unknown type or a
			// reference code with no season digit. The timestamp's own enable flags then decide
			// which fields show digits and which show dashes.
			strResult = new StringBuffer()
				.append(getStrTimestamp(eaoTimestamp.getLTimeWithOffset(), eaoTimestamp.isBYearEnabled(), eaoTimestamp.isBMonthEnabled(), eaoTimestamp.isBDayEnabled(),
										eaoTimestamp.isBHourEnabled(), eaoTimestamp.isBMinuteEnabled(), eaoTimestamp.isBSecondEnabled(), eaoTimestamp.isBMillisEnabled(),
										bShowMillis))
				.append(eaoTimestamp.getStrReference())
				.toString();

			return strResult;

		}

	}


	/**
	 * Builds a compact, separator-light string from the chosen parts, such as the date digits,
	 * "_", hour and minute, then seconds and milliseconds directly appended, then "_" and the
	 * time-base text.
	 */
	public static String getStrTimestampAsName(final long lTimestamp, final boolean bUseTimezone,  // false => UTC
	                                  final boolean bShowDate, final boolean bShowTime, final boolean bShowSecond, final boolean bShowMillis, final boolean bShowTimebase)
	{

		if(-1 == lTimestamp) {

			return EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");

		}

		String strResult = "";
		GregorianCalendar calTime = null;
		String strAnnex;

		if( bUseTimezone ) {

			calTime   = new GregorianCalendar();
			strAnnex  = EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnLocalTimezone");

		}
		else {

			calTime   = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));   // <=> UTC
			strAnnex  = EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnUTC");

		}

		calTime.setTimeInMillis(lTimestamp);

		// Each part is added on its own flag, without checking the others: with bShowDate false
		// and bShowTime true the result starts with "_", and bShowSecond with bShowTime false puts
		// the seconds right after the date.
		if(bShowDate) {

			strResult = new StringBuffer()
									.append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
									.append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
									.append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
									.toString();

		}

		if(bShowTime) {

			strResult = new StringBuffer()
									.append(strResult)
									.append("_")
									.append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
									.append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
									.toString();

		}

		if(bShowSecond) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
									.toString();

		}

		if(bShowMillis) {

			strResult = new StringBuffer()
									.append(strResult)
									.append(EAO_String.toDezString(calTime.get(Calendar.MILLISECOND),3))
									.toString();

		}

		// The time-base annex is the same localized local-zone or UTC text used by the display
		// formatter.
		if(bShowTimebase) {

			strResult = new StringBuffer()
									.append(strResult)
									.append("_")
									.append(strAnnex)
									.toString();

		}

		return strResult;

	}

	/**
	 * Uses the current system time in the local zone and leaves out seconds, milliseconds and the
	 * time-base suffix.
	 */
	public static String getStrTimestampAsName(final boolean bShowDate, final boolean bShowTime)
	{

		return getStrTimestampAsName(System.currentTimeMillis(), true, bShowDate, bShowTime, false, false, false);

	}

	/**
	 * Same as the overload above with both date and time shown.
	 */
	public static String getStrTimestampAsName()
	{

		return getStrTimestampAsName(System.currentTimeMillis(), true, true, true, false, false, false);

	}

	/**
	 * Parses a year from exactly 2 or 4 characters. Two-digit years are mapped into 1970 to 2069,
	 * and the result must lie in 0 to 9999.
	 */
	public static int getNYear(final String strToConvert) throws Exception
	{

		if(strToConvert == null) throw new NullPointerException(); // --- > EXCEPTION

		int nYear;
		boolean b2digits = false;

		// The length check runs before parsing, so "123" or "20245" are rejected even though they
		// are numeric.
		if((2 != strToConvert.length()) && (4 != strToConvert.length())) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrNotAYear"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		if(2 == strToConvert.length()) b2digits = true;

		try {

			nYear = Integer.parseInt(strToConvert);

		} catch (Exception e) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrNotAYear"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		// Pivot at 70: "69" gives 2069, "70" gives 1970 and "05" gives 2005. A two-character
		// negative such as "-5" fits neither condition, stays -5 and is then rejected by the range
		// check below.
		if((true == b2digits)&&(0 <= nYear)&&(70 > nYear)) nYear += 2000;

		else if((true == b2digits)&&(70 <= nYear)) nYear += 1900;

		// Four-character input is not adjusted, so "-123" parses and fails here, while "0000" is
		// accepted as year 0.
		if((nYear < 0)||(9999 < nYear)) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrYearOutOfRange"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		return nYear;

	}

	/**
	 * Parses a month number 1 to 12. Any length is accepted as long as Integer.parseInt succeeds,
	 * so "007" gives 7.
	 */
	public static int getNMonth(final String strToConvert) throws Exception
	{

		if(strToConvert == null) throw new NullPointerException(); // --- > EXCEPTION

		int nMonth;

		try {

			nMonth = Integer.parseInt(strToConvert);

		} catch (Exception e) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrNotAMonth"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		if((nMonth < 1)||(12 < nMonth)) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrMonthOutOfRange"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		return nMonth;

	}

	/**
	 * Parses a day and checks it against the month length when year and month are known. Passing
	 * -1 for either skips the month check and allows 1 to 31.
	 */
	public static int getNDay(final String strToConvert, final int nRefYear, final int nRefMonth) throws Exception
	{

		if(null == strToConvert) throw new NullPointerException(); // --- > EXCEPTION

		int nDay;
		int nMaxDay;

		try {

			nDay = Integer.parseInt(strToConvert);

		} catch (Exception e) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrNotADay"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		if((-1 == nRefYear)||(-1 == nRefMonth)) {

			// Check Day only (We don't know about the year and month!)

			if((nDay < 1)||(31 < nDay)) {

				throw new Exception(new StringBuffer()
				                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrDayOutOfRange"))
				                    .append(strToConvert)
				                    .toString()); // -- > EXCEPTION

			}

		}
		else {

			// Check Day depending on year and month

			nMaxDay = 31;

			// Month-length rule without a table: months up to 7 have 30 days when even (4 and 6; 2
			// is overridden below), months after 7 have 30 when odd (9 and 11), and all others
			// have 31.
			if((7 >= nRefMonth)&&(0 == (nRefMonth%2))) nMaxDay = 30;
			// nRefMonth is not range-checked here, so the caller must supply 1 to 12 for the
			// result to make sense; the EDIS parsers do this by calling getNMonth first.
			if((7 < nRefMonth)&&(1 == (nRefMonth%2)))  nMaxDay = 30;

			if(2 == nRefMonth) {

				// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2024
				// and 2000 allow 29 February, while 1900 allows only 28.
				nMaxDay = 28;
				if(0 == (nRefYear%4)) {

					if((0 != (nRefYear%100))||(0 == (nRefYear%400))) nMaxDay = 29;

				}

			}

			// nDay is checked only after nMaxDay is final, so a 30 February is rejected in every
			// year, and a 29 February only outside leap years.
			if((nDay < 1)||(nMaxDay < nDay)) {

				throw new Exception(new StringBuffer()
				                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrDayOutOfRange"))
				                    .append(strToConvert)
				                    .toString()); // -- > EXCEPTION

			}

		}

		return nDay;

	}

	/**
	 * Parses an hour of day 0 to 23; 24 is rejected.
	 */
	public static int getNHour(final String strToConvert) throws Exception
	{

		if(strToConvert == null) throw new NullPointerException(); // --- > EXCEPTION

		int nHour;

		try {

			nHour = Integer.parseInt(strToConvert);

		} catch (Exception e) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrNotAnHour"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		if((nHour < 0)||(23 < nHour)) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrHourOutOfRange"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		return nHour;

	}

	/**
	 * Shared by minutes and seconds, both limited to 0 to 59, so a leap second 60 is rejected.
	 */
	public static int getNMinSec(final String strToConvert) throws Exception
	{

		if(strToConvert == null) throw new NullPointerException(); // --- > EXCEPTION

		int nMinSec;

		try {

			nMinSec = Integer.parseInt(strToConvert);

		} catch (Exception e) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrNotAMinSec"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		if((nMinSec < 0)||(59 < nMinSec)) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrStrMinSecOutOfRange"))
			                    .append(strToConvert)
			                    .toString()); // -- > EXCEPTION

		}

		return nMinSec;

	}

	/**
	 * Turns calendar fields into epoch milliseconds, read in the GMT zone. If year, month and day
	 * are all zero, it returns only the time-of-day length in milliseconds.
	 */
	public static long getLTimestampUtc(int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, int nMillis) throws Exception
	{

		long lTimestamp;
		GregorianCalendar calTime;

		// Negative arguments are clamped to zero rather than rejected, so a -1 year together with
		// a -1 month and day also ends up in the time-of-day branch.
		if(nYear<0)        nYear=0;
		if(nMonth<0)       nMonth=0;
		if(nDay<0)         nDay=0;
		if(nHour<0)        nHour=0;
		if(nMinute<0)      nMinute=0;
		if(nSecond<0)      nSecond=0;
		if(nMillis<0)      nMillis=0;

		try {

			// Example: hour 1, minute 30, second 15, millis 250 gives 3,600,000 + 1,800,000 +
			// 15,000 + 250 = 5,415,250 ms. Each factor is cast to long before it is multiplied.
			if((0==nYear)&&(0==nMonth)&&(0==nDay)) {

				// Time of day only

				lTimestamp = ((long) nHour*3600000)+((long) nMinute*60000)+((long) nSecond*1000)+((long) nMillis);
			}
			else {

				// GregorianCalendar months are zero-based, hence nMonth-1. The constructor is
				// lenient, so out-of-range fields roll over into the next unit instead of throwing
				// here.
				calTime = new  GregorianCalendar(nYear, nMonth-1, nDay, nHour, nMinute, nSecond);
				calTime.setTimeZone(TimeZone.getTimeZone("GMT"));              // => UTC

				lTimestamp = calTime.getTimeInMillis();
				// This constructor has no millisecond argument, so milliseconds are added after
				// the conversion.
				lTimestamp += ((long) nMillis);

			}

		} catch(Exception e) {

			// The message repeats the values after clamping, in day.month.year
			// hour:minute:second-millis order.
			throw new  Exception(new StringBuffer()
			                     .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrLTimestampInvalid"))
			                     .append(nDay)
			                     .append(".")
			                     .append(nMonth)
			                     .append(".")
			                     .append(nYear)
			                     .append(" ")
			                     .append(nHour)
			                     .append(":")
			                     .append(nMinute)
			                     .append(":")
			                     .append(nSecond)
			                     .append("-")
			                     .append(nMillis)
			                     .toString()); // -- > EXCEPTION

		}

		return lTimestamp;

	}

	/**
	 * Returns the current time shifted by the local zone's offset at this instant, daylight saving
	 * included. The result shows local wall-clock fields when formatted as UTC, but it is not a
	 * true epoch instant.
	 */
	public static long getLLocBySysTime()
	{

		long lResult = System.currentTimeMillis();

		try {

			GregorianCalendar localTime = new GregorianCalendar();

			// Example: in a zone one hour ahead of UTC, getOffset returns 3,600,000, so the result
			// is one hour larger than System.currentTimeMillis().
			lResult            += (long)(localTime.getTimeZone().getOffset(lResult));

		} catch(Exception e) {

			// On failure only the stack trace is printed, and the plain UTC value is returned
			// unshifted.
			e.printStackTrace();

		}

		return lResult;

	}

	public static EAO_Timestamp getEaoLocBySysTime()
	// => UTC + Local TZ Offset
	{

		// Passes the current UTC milliseconds with the flag set to true; any local-offset handling
		// is left to that EAO_Timestamp constructor.
		return new  EAO_Timestamp(getLUtcBySysTime(), true);

	}

	public static EAO_Timestamp getEaoLocBySysTime(int nFormat)
	// => UTC + Local TZ Offset
	{

		final EAO_Timestamp eaoTsResult = getEaoLocBySysTime();
		// setNType picks which EDIS layout getStrTimestampUsingEDIS will later use for this
		// timestamp.
		eaoTsResult.setNType(nFormat);
		return eaoTsResult;

	}

	/**
	 * Current epoch milliseconds, with no zone adjustment.
	 */
	public static long getLUtcBySysTime()
	{

		return System.currentTimeMillis();

	}

	public static EAO_Timestamp getEaoUtcBySysTime()
	{

		final EAO_Timestamp eaoTsResult = new  EAO_Timestamp(getLUtcBySysTime());
		// getStrSeasonUsingEDIS maps this reference code to season digit "2", the same code the
		// parsers assign for a leading '2'.
		eaoTsResult.setNRefAsObis(-2113863424);                          // UTC reference
		return eaoTsResult;

	}

	public static EAO_Timestamp getEaoUtcBySysTime(int nFormat)
	{

		final EAO_Timestamp eaoTsResult = getEaoUtcBySysTime();
		eaoTsResult.setNType(nFormat);
		return eaoTsResult;

	}

	/**
	 * Maps a timestamp's reference code to its one-character season digit. Three different codes
	 * share "2", and any code not listed throws.
	 */
	public static String getStrSeasonUsingEDIS(final EAO_Timestamp eaoTimestamp) throws Exception
	{

		if(null == eaoTimestamp) throw new NullPointerException(); //--- > EXCEPTIOM

		// These codes match the ones the EDIS parsers set for a leading '1' and '0', so parsing
		// and formatting use the same digit for the same code.
		if(-2113862912 == eaoTimestamp.getNRefAsObis()) return STR_EDIS_SEASON_MESZ;       // Summer

		if(-2113863168 == eaoTimestamp.getNRefAsObis()) return STR_EDIS_SEASON_MEZ;        // Winter

		if((-2113863424 == eaoTimestamp.getNRefAsObis())||
				(-2113862656 == eaoTimestamp.getNRefAsObis())||
				(-2113862400 == eaoTimestamp.getNRefAsObis())) return STR_EDIS_SEASON_UTC;       // This means UTC applies
		// (no offset to be added)!

		else throw new Exception(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisSeasonFailure")); // --- > EXCEPTION

	}

	/**
	 * Length alone decides the layout. 10 and 12 characters are YYMMDDhhmm with optional ss. 11
	 * and 13 are the same fields after one leading season digit.
	 */
	public static EAO_Timestamp getEaoTimestampUsingEDIS(final String strEdisTimestamp) throws Exception
	{
		// Parses date and time of 10 to 13 characters;
		// the 11 and 13 character forms start with a season digit

		if(null == strEdisTimestamp) throw new NullPointerException(); //--- > EXCEPTIOM

		// Only 10 to 13 characters are accepted; other lengths skip the try block and reach the
		// final throw.
		int nEdisTyp = strEdisTimestamp.length();

		if((N_EDIS_ZST10_SIZE <= nEdisTyp)&&(N_EDIS_ZSTS13_SIZE >= nEdisTyp)) {

			try {

				EAO_Timestamp eaoTimestamp;
				int nYear;
				int nMonth;
				int nDay;
				int nHour;
				int nMinute;
				int nSecond;
				int nTimeRef;
				long lTimeOffset;
				long lTimestamp;

				// Each shorter form falls through into the longer one, and the length check inside
				// decides whether seconds are read or set to 0.
				switch(nEdisTyp) {

					// Depending on the EDIS length

				case N_EDIS_ZST12_SIZE:
					// N_EDIS_ZST10_SIZE including seconds

				case N_EDIS_ZST10_SIZE:

					nYear      = getNYear(strEdisTimestamp.substring(0, 2));
					nMonth     = getNMonth(strEdisTimestamp.substring(2, 4));
					// The already expanded four-digit year and the validated month are passed in,
					// so getNDay checks the true month length, including leap-year February.
					nDay       = getNDay(strEdisTimestamp.substring(4, 6), nYear, nMonth);
					nHour      = getNHour(strEdisTimestamp.substring(6, 8));
					nMinute    = getNMinSec(strEdisTimestamp.substring(8, 10));
					if(N_EDIS_ZST12_SIZE == nEdisTyp) nSecond   = getNMinSec(strEdisTimestamp.substring(10, 12));
					else nSecond = 0;

					lTimeOffset = (long)0;
					// Forms without a season digit always get this reference code and a zero
					// offset.
					nTimeRef    = -2113862656;
					// Milliseconds are always 0 because no EDIS form carries them.
					lTimestamp  = getLTimestampUtc(nYear, nMonth, nDay, nHour, nMinute, nSecond, 0);
					eaoTimestamp = new EAO_Timestamp(lTimestamp, lTimeOffset, nTimeRef);

					break;

				case N_EDIS_ZSTS11_SIZE:
					// Cropped form of N_EDIS_ZSTS13_SIZE

				case N_EDIS_ZSTS13_SIZE:

					nYear      = getNYear(strEdisTimestamp.substring(1, 3));
					nMonth     = getNMonth(strEdisTimestamp.substring(3, 5));
					nDay       = getNDay(strEdisTimestamp.substring(5, 7), nYear, nMonth);
					nHour      = getNHour(strEdisTimestamp.substring(7, 9));
					nMinute    = getNMinSec(strEdisTimestamp.substring(9, 11));
					if(N_EDIS_ZSTS13_SIZE == nEdisTyp) nSecond   = getNMinSec(strEdisTimestamp.substring(11, 13));
					else nSecond = 0;

					// The season digit only chooses the reference code; the offset stays 0 in
					// every case, so the stored milliseconds are the fields read as UTC. Example:
					// "0700101000000" gives season 0, 1 January 1970, 00:00:00, timestamp 0 with
					// the winter code.
					if('0' == strEdisTimestamp.charAt(0)) {

						lTimeOffset = (long)0;
						nTimeRef    = -2113863168;           // <=> Winter

					} else if('1' == strEdisTimestamp.charAt(0)) {

						lTimeOffset = (long)0;
						nTimeRef    = -2113862912;            // <=> Summer

					} else if('2' == strEdisTimestamp.charAt(0)) {

						lTimeOffset = (long)0;
						nTimeRef    = -2113863424;            // This means UTC applies
						// (no offset shall to be added)!

					} else {

						throw new Exception(new StringBuffer()
						                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
						                    .append(strEdisTimestamp)
						                    .toString()); // -- > EXCEPTION

					}

					lTimestamp   = getLTimestampUtc(nYear, nMonth, nDay, nHour, nMinute, nSecond, 0);
					eaoTimestamp = new EAO_Timestamp(lTimestamp, lTimeOffset, nTimeRef);

					break;

				default:

					throw new Exception(new StringBuffer()
					                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
					                    .append(strEdisTimestamp)
					                    .toString()); // -- > EXCEPTION

				}
				return(eaoTimestamp);

			} catch (Exception e) {

				// Every failure inside, including the specific messages from getNYear and the
				// other field parsers, is replaced by one format-failure message followed by the
				// input.
				throw new Exception(new StringBuffer()
				                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
				                    .append(strEdisTimestamp)
				                    .toString()); // -- > EXCEPTION

			}

		}

		throw new Exception(new StringBuffer()
		                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
		                    .append(strEdisTimestamp)
		                    .toString()); // -- > EXCEPTION

	}

	/**
	 * Parses either a date or a time of day, depending on bIsDate. Dates are YYMMDD, optionally
	 * after a season digit. Times are hhmm or hhmmss, optionally after a season digit.
	 */
	public static EAO_Timestamp getEaoTimestampUsingEDIS(final String strEdisTimestamp, final boolean bIsDate) throws Exception
	{
		// Parses either a date (6 or 7 characters) or a time (4 to 7 characters);
		// the 5 and 7 character forms start with a season digit

		if(null == strEdisTimestamp) throw new NullPointerException(); //--- > EXCEPTIOM

		int nEdisTyp = strEdisTimestamp.length();

		if(bIsDate) {

			// Dates must be 6 or 7 characters and times 4 to 7. So a 5-character date is rejected
			// here, and every length that reaches the switch has a matching case.
			if((N_EDIS_D6_SIZE > nEdisTyp)||(N_EDIS_DS7_SIZE < nEdisTyp))
				throw new Exception(new StringBuffer()
				                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
				                    .append(strEdisTimestamp)
				                    .toString()); // -- > EXCEPTION	// > If not a valid EDIS length for a date: Exit!
		} else if((N_EDIS_Z4_SIZE > nEdisTyp)||(N_EDIS_ZS7_SIZE < nEdisTyp))
			throw new Exception(new StringBuffer()

			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
			                    .append(strEdisTimestamp)
			                    .toString());
		// > If not a valid EDIS length for a time: Exit!

		try {

			EAO_Timestamp eaoTimestamp;
			int nYear;
			int nMonth;
			int nDay;
			int nHour;
			int nMinute;
			int nSecond;
			int nTimeRef;
			long lTimeOffset;
			long lTimestamp;

			// The date sizes share their values with N_EDIS_Z6_SIZE and N_EDIS_ZS7_SIZE, so dates
			// are handled inside those cases, which branch on bIsDate.
			switch(nEdisTyp) {

				// Depending on the EDIS length

			case N_EDIS_Z4_SIZE:

			case N_EDIS_Z6_SIZE:
			{
				// A date, or a time without season digit

				if(bIsDate) {

					// A parsed date has zero hour, minute and second, so its timestamp is midnight
					// UTC of that day.
					nYear      = getNYear(strEdisTimestamp.substring(0, 2));
					nMonth     = getNMonth(strEdisTimestamp.substring(2, 4));
					nDay       = getNDay(strEdisTimestamp.substring(4, 6), nYear, nMonth);

					nHour      = 0;
					nMinute    = 0;
					nSecond    = 0;
				} else {

					// With year, month and day all zero, getLTimestampUtc returns only the time of
					// day. For example "1230" gives 12 × 3,600,000 + 30 × 60,000 = 45,000,000 ms.
					nYear      = 0;
					nMonth     = 0;
					nDay       = 0;

					nHour      = getNHour(strEdisTimestamp.substring(0, 2));
					nMinute    = getNMinSec(strEdisTimestamp.substring(2, 4));
					if(N_EDIS_Z6_SIZE == nEdisTyp) {

						nSecond   = getNMinSec(strEdisTimestamp.substring(4, 6));
					} else {

						nSecond = 0;
					}
				}

				lTimeOffset = (long)0;
				nTimeRef    = -2113862656;
				lTimestamp  = getLTimestampUtc(nYear, nMonth, nDay, nHour, nMinute, nSecond, 0);
				eaoTimestamp = new EAO_Timestamp(lTimestamp, lTimeOffset, nTimeRef);

				break;
			}

			case N_EDIS_ZS5_SIZE:

			case N_EDIS_ZS7_SIZE:
				// Season digit followed by a date or a time

			{
				if(bIsDate) {

					// Same fields as above, shifted one character right to skip the season digit
					// at index 0.
					nYear      = getNYear(strEdisTimestamp.substring(1, 3));
					nMonth     = getNMonth(strEdisTimestamp.substring(3, 5));
					nDay       = getNDay(strEdisTimestamp.substring(5, 7), nYear, nMonth);

					nHour      = 0;
					nMinute    = 0;
					nSecond    = 0;
				}
				else {

					nYear      = 0;
					nMonth     = 0;
					nDay       = 0;


					nHour      = getNHour(strEdisTimestamp.substring(1, 3));
					nMinute    = getNMinSec(strEdisTimestamp.substring(3, 5));
					if(N_EDIS_ZS7_SIZE == nEdisTyp) {

						nSecond   = getNMinSec(strEdisTimestamp.substring(5, 7));
					}
					else {
						nSecond = 0;
					}

				}

				// The season digit is checked only after the fields are parsed, so an input with a
				// bad digit and a bad field reports the same format failure either way.
				if('0' == strEdisTimestamp.charAt(0)) {

					lTimeOffset = (long)0;
					nTimeRef    = -2113863168;           // <=> Winter

				} else if('1' == strEdisTimestamp.charAt(0)) {

					lTimeOffset = (long)0;
					nTimeRef    = -2113862912;            // <=> Summer

				} else if('2' == strEdisTimestamp.charAt(0)) {

					lTimeOffset = (long)0;
					nTimeRef    = -2113863424;            // This means UTC applies
					// (no offset shall to be added)!

				} else {

					throw new Exception(new StringBuffer()
					                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
					                    .append(strEdisTimestamp)
					                    .toString()); // -- > EXCEPTION

				}

				lTimestamp   = getLTimestampUtc(nYear, nMonth, nDay, nHour, nMinute, nSecond, 0);
				eaoTimestamp = new EAO_Timestamp(lTimestamp, lTimeOffset, nTimeRef);

				break;

			}

			default:

				throw new Exception(new StringBuffer()
				                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
				                    .append(strEdisTimestamp)
				                    .toString()); // -- > EXCEPTION

			}

			return(eaoTimestamp);

		} catch (Exception e) {

			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
			                    .append(strEdisTimestamp)
			                    .toString()); // -- > EXCEPTION

		}

	}

	/**
	 * Builds an EAO_Timestamp from a plain number or from text whose number comes before the "<=>"
	 * delimiter. Long.decode accepts decimal, 0x or # hex and leading-zero octal. Only the low 32
	 * bits are kept.
	 */
	public static EAO_Timestamp getEaoTimestamp(final String strTimestamp) throws Exception
	{

		if (null == strTimestamp) throw new NullPointerException(); //-- > EXCEPTION

		EAO_Timestamp eaoTimestamp = null ;

		long lTimestamp ;
		int  nSecIndex  ;

		try
		{

			lTimestamp = Long.decode(strTimestamp).longValue();

			// Masking keeps the low 32 bits. For example "4294967301" (0x100000005) gives 5, and
			// 0xFFFFFFFF becomes -1 after the int cast.
			nSecIndex = (int) (lTimestamp & 0xffffffffL);

			eaoTimestamp = new EAO_Timestamp(nSecIndex);

		} catch (Exception e) { /* Not a plain number */ }

		// The second attempt runs even when the first one succeeded, and when it also parses, its
		// result replaces the first one.
		try
		{

			int nIdx;

			nIdx = strTimestamp.indexOf(EAO_TimeHelper.STR_SI_DELIMITER);
			// A delimiter at index 0, with nothing in front of it, is treated like a missing
			// delimiter.
			if (nIdx <= 0) throw new Exception();

			lTimestamp  = Long.decode(strTimestamp.substring(0, nIdx).trim()).longValue();
			nSecIndex = (int) (lTimestamp & 0xffffffffL);

			eaoTimestamp = new EAO_Timestamp(nSecIndex);

		} catch (Exception e) { /* No number in front of the delimiter */ }

		// The method throws only when neither attempt produced a timestamp.
		if (null == eaoTimestamp)
			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrParsingTimestamp"))
			                    .append(strTimestamp)
			                    .toString()); // -- > EXCEPTION

		return eaoTimestamp;
	}

	/**
	 * Writes the timestamp in the EDIS layout chosen by its type code. Fields come from the UTC
	 * calendar of getLTimeWithOffset, and the season digit comes first where the layout has one.
	 */
	public static String getStrTimestampUsingEDIS(final EAO_Timestamp eaoTimestamp) throws Exception
	{
		// Formats the timestamp as EDIS string depending on its type

		if(null == eaoTimestamp) throw new NullPointerException(); //--- > EXCEPTIOM

		String strTimestamp;

		int    nEdisTyp = eaoTimestamp.getNType();
		GregorianCalendar calTime = null;

		calTime = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));   // <=> UTC
		calTime.set(Calendar.DST_OFFSET, 0);

		// The stored offset is added before the fields are read, so the printed digits are the
		// offset-adjusted wall-clock fields, not the raw UTC value.
		calTime.setTimeInMillis(eaoTimestamp.getLTimeWithOffset());

		try {

			switch(nEdisTyp) {

				// Format of strTimestamp depending on nEdisType

			case EAO_Finals.N_VALTYP_EDIS_Z4:
				// Hour and minute

				strTimestamp = new StringBuffer()
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .toString();

				break;

			// Season layouts call getStrSeasonUsingEDIS, which throws for a reference code without
			// a digit; the catch below turns that into a format failure.
			case EAO_Finals.N_VALTYP_EDIS_ZS5:
				// Season, hour and minute

				strTimestamp = new StringBuffer()
				               .append(getStrSeasonUsingEDIS(eaoTimestamp))
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_Z6:
				// Hour, minute and second

				strTimestamp = new StringBuffer()
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_ZS7:
				// Season, hour, minute and second

				strTimestamp = new StringBuffer()
				               .append(getStrSeasonUsingEDIS(eaoTimestamp))
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				               .toString();

				break;

			// Field order matches the parser: two-digit year, month, day, hour, minute, and
			// seconds where the layout has them.
			case EAO_Finals.N_VALTYP_EDIS_ZST10:
				// Date, hour and minute

				strTimestamp = new StringBuffer()
				               .append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
				               .append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_ZSTS11:
				// Season, date, hour and minute

				strTimestamp = new StringBuffer()
				               .append(getStrSeasonUsingEDIS(eaoTimestamp))
				               .append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
				               .append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_ZST12:
				// Date and time including seconds

				strTimestamp = new StringBuffer()
				               .append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
				               .append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_ZSTS13:
				// Season, date and time including seconds

				strTimestamp = new StringBuffer()
				               .append(getStrSeasonUsingEDIS(eaoTimestamp))
				               .append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
				               .append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.HOUR_OF_DAY),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.MINUTE),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.SECOND),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_D6:
				// Year, month and day only

				strTimestamp = new StringBuffer()
				               .append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
				               .append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				               .toString();

				break;

			case EAO_Finals.N_VALTYP_EDIS_DS7:
				// Season, year, month and day

				strTimestamp = new StringBuffer()
				               .append(getStrSeasonUsingEDIS(eaoTimestamp))
				               .append(EAO_String.toDezString(calTime.get(Calendar.YEAR),2))
				               .append(EAO_String.toDezString(1 + calTime.get(Calendar.MONTH),2))
				               .append(EAO_String.toDezString(calTime.get(Calendar.DATE),2))
				               .toString();

				break;
			// Any type code other than the listed EDIS types is rejected, with the numeric type in
			// the message.
			default:

				throw new Exception(new StringBuffer()
				                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
				                    .append(nEdisTyp)
				                    .toString()); // -- > EXCEPTION

			}

			return(strTimestamp);

		} catch (Exception e) {

			// Every failure is reported the same way, with the type code rather than the timestamp
			// value.
			throw new Exception(new StringBuffer()
			                    .append(EAO_ResTexte.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure"))
			                    .append(nEdisTyp)
			                    .toString()); // -- > EXCEPTION

		}

	}

	/**
	 * Returns the summer reference code when the default zone is in daylight saving right now,
	 * otherwise the winter code.
	 */
	public static int getNRefAsObis()
	{
		// Summer or winter reference depending on the local time zone

		GregorianCalendar cal = new GregorianCalendar();

		// Only the current instant is checked, so the result can change across a daylight-saving
		// switch between two calls.
		if(cal.getTimeZone().inDaylightTime(cal.getTime()))
			return(-2113862912);
		return(-2113863168);

	}

	/**
	 * Input lengths for the EDIS layouts; the parsers select a layout by the length of the input
	 * string alone.
	 */
	private static final int N_EDIS_ZSTS13_SIZE = 13;
	private static final int N_EDIS_ZST12_SIZE = 12;
	private static final int N_EDIS_ZSTS11_SIZE = 11;
	private static final int N_EDIS_ZST10_SIZE = 10;
	private static final int N_EDIS_ZS7_SIZE = 7;
	private static final int N_EDIS_Z6_SIZE = 6;
	private static final int N_EDIS_ZS5_SIZE = 5;
	private static final int N_EDIS_Z4_SIZE = 4;
	/**
	 * The date sizes equal N_EDIS_ZS7_SIZE and N_EDIS_Z6_SIZE, which is why date parsing reuses
	 * the time cases instead of having case labels of its own.
	 */
	private static final int N_EDIS_DS7_SIZE = 7;
	private static final int N_EDIS_D6_SIZE = 6;

	/**
	 * Season digits written by getStrSeasonUsingEDIS; they are the same characters the EDIS
	 * parsers accept at index 0.
	 */
	private static final String STR_EDIS_SEASON_UTC  = "2";
	private static final String STR_EDIS_SEASON_MESZ = "1";
	private static final String STR_EDIS_SEASON_MEZ  = "0";

	/**
	 * Separates the decimal and hex forms of a raw timestamp, and marks where getEaoTimestamp
	 * stops reading the number.
	 */
	private static final String STR_SI_DELIMITER = "<=>";
}
