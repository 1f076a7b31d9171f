/*
 * Formats millisecond timestamps as display strings and file-name fragments, parses EDIS date and
 * time strings into EAO_Timestamp objects, and turns such objects back into EDIS strings. Every
 * method is static and no mutable state is shared. Separator texts, time-base annexes and error
 * messages come from EAO_ResTexte. Parsing runs through the field readers getNYear, getNMonth,
 * getNDay, getNHour and getNMinSec, which feed getLTimestampUtc. The reverse direction picks a
 * fixed-offset calendar from the timestamp's reference value and lays out the fields by getNType,
 * while -1 marks an invalid timestamp in the formatting methods.
 */
package de.pririria.pack.eao;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Every member shown is static and the class holds no instance state; each call builds its own
 * GregorianCalendar.
 */
public class EAO_TimeHelper implements EAO_Time {
	// Beginn Konstanten
	// used to check an EDIS-timestamp for validity regarding its string length:
	private final static int N_EDIS_ZSTS13_SIZE = 13;
	private final static int N_EDIS_ZST12_SIZE = 12;
	private final static int N_EDIS_ZSTS11_SIZE = 11;
	private final static int N_EDIS_ZST10_SIZE = 10;
	private final static int N_EDIS_ZS7_SIZE = 7;
	private final static int N_EDIS_Z6_SIZE = 6;
	private final static int N_EDIS_ZS5_SIZE = 5;
	private final static int N_EDIS_Z4_SIZE = 4;
	private final static int N_EDIS_DS7_SIZE = 7;
	private final static int N_EDIS_D6_SIZE = 6;
	// used to determine a timestamps season with reference to EDIS-attributes
	private final static String STR_EDIS_SEASON_UTC = "2";
	/**
	 * These are the season codes returned by getStrSeasonUsingEDIS. The parsers compare the
	 * leading season character against the same digits '0', '1' and '2' literally, so a value
	 * changed here no longer matches what parsing accepts.
	 */
	private final static String STR_EDIS_SEASON_MESZ = "1";
	private final static String STR_EDIS_SEASON_MEZ = "0";
	// Ende Konstanten
	// Beginn statische Methoden
	// pubStrTimestamp: <timestamp>, useTimezone (true: based on timezone; false:
	// based on UTC), showMillisSeparated
	public static String getStrTimestamp(long lTimestamp, boolean bUseTimezone,
			boolean bShowMillis) {
		// significant timestamps start at 0
		// insignificant ones are assigned to -1
		if (-1 == lTimestamp)
			return EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");
		// Calendar and annex are chosen as a pair: the default-zone calendar goes with the
		// local-timezone annex, the GMT+0 calendar with the UTC annex. The suffix therefore names
		// the base the fields were computed in.
		GregorianCalendar gCal;
		String strAnnex;
		// time base: timezone or UTC
		if (bUseTimezone) {
			gCal = new GregorianCalendar();
			strAnnex = EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnLocalTimezone");
		} else {
			gCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));
			strAnnex = EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnUTC");
		}
		// Every field read after this reflects the calendar's zone. For lTimestamp 0 the UTC
		// branch yields day 1, month 1, year 1970, 00:00:00, while the local branch shifts the
		// hour by the default zone's offset.
		gCal.setTimeInMillis(lTimestamp);
		// Both branches emit day, month, year, hour, minute and second with resource separators.
		// Day and month go out as plain numbers, while hour, minute and second pass through
		// EAO_String.toDezString with width 2. The millisecond branch adds the after-second
		// separator and milliseconds at width 3 before the annex.
		if (bShowMillis)
			return new String(new StringBuffer(String.valueOf(gCal
					.get(Calendar.DAY_OF_MONTH))).append(
					EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
					.append(Integer.toString(gCal.get(Calendar.MONTH) + 1))
					.append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
					.append(gCal.get(Calendar.YEAR)).append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
					.append(
							EAO_String.toDezString(gCal
									.get(Calendar.HOUR_OF_DAY), 2)).append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
					.append(
							EAO_String.toDezString(gCal.get(Calendar.MINUTE),
									2))
					.append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
					.append(
							EAO_String.toDezString(gCal.get(Calendar.SECOND),
									2))
					.append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterSecond"))
					.append(
							EAO_String.toDezString(gCal
									.get(Calendar.MILLISECOND), 3)).append(
							strAnnex).toString());
		// Without milliseconds the seconds are followed directly by the annex, with no
		// after-second separator.
		return new String(new StringBuffer(String.valueOf(gCal
				.get(Calendar.DAY_OF_MONTH))).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.append(Integer.toString(gCal.get(Calendar.MONTH) + 1))
				.append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.append(gCal.get(Calendar.YEAR)).append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.append(
						EAO_String.toDezString(gCal.get(Calendar.HOUR_OF_DAY),
								2)).append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.append(EAO_String.toDezString(gCal.get(Calendar.MINUTE), 2))
				.append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.append(EAO_String.toDezString(gCal.get(Calendar.SECOND), 2))
				.append(strAnnex).toString());
	}

	/**
	 * UTC-only variant of the formatter above: the same layout, but always built on a GMT+0
	 * calendar and with no time-base annex appended.
	 */
	public static String getStrTimestamp(long lTimestamp, boolean bShowMillis) {
		// significant timestamps start at 0
		// insignificant ones are assigned to -1
		if (-1 == lTimestamp)
			return EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");
		GregorianCalendar gCal = new GregorianCalendar(TimeZone
				.getTimeZone("GMT+0"));
		gCal.setTimeInMillis(lTimestamp);
		if (bShowMillis)
			return new String(new StringBuffer(String.valueOf(gCal
					.get(Calendar.DAY_OF_MONTH))).append(
					EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
					.append(Integer.toString(gCal.get(Calendar.MONTH) + 1))
					.append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
					.append(gCal.get(Calendar.YEAR)).append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
					.append(
							EAO_String.toDezString(gCal
									.get(Calendar.HOUR_OF_DAY), 2)).append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
					.append(
							EAO_String.toDezString(gCal.get(Calendar.MINUTE),
									2))
					.append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
					.append(
							EAO_String.toDezString(gCal.get(Calendar.SECOND),
									2))
					.append(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.SeparatorAfterSecond"))
					.append(
							EAO_String.toDezString(gCal
									.get(Calendar.MILLISECOND), 3)).toString());
		return new String(new StringBuffer(String.valueOf(gCal
				.get(Calendar.DAY_OF_MONTH))).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.append(Integer.toString(gCal.get(Calendar.MONTH) + 1))
				.append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.append(gCal.get(Calendar.YEAR)).append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.append(
						EAO_String.toDezString(gCal.get(Calendar.HOUR_OF_DAY),
								2)).append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.append(EAO_String.toDezString(gCal.get(Calendar.MINUTE), 2))
				.append(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.append(EAO_String.toDezString(gCal.get(Calendar.SECOND), 2))
				.toString());
	}

	/**
	 * Treats the argument as whole seconds. The 1000L makes the multiplication long, so 86400
	 * becomes 86,400,000 ms without int overflow and prints as day 2, month 1, year 1970, 00:00:00
	 * UTC. A value of -1 becomes -1000 and is therefore formatted, not reported as invalid.
	 */
	public static String getStrTimestamp(int nTimestamp) {
		return EAO_TimeHelper.getStrTimestamp((1000L * nTimestamp), false);
	}

	/**
	 * Formats in UTC with each field maskable on its own. A disabled field is replaced by dashes
	 * of its usual width ("--", "----" for the year, "---" for milliseconds) while all separators
	 * stay in place. Unlike the overloads above, day and month are passed with width 2 and the
	 * year with width 4.
	 */
	public static String getStrTimestamp(long lTimestamp, boolean bYearEnabled,
			boolean bMonthEnabled, boolean bDayEnabled, boolean bHourEnabled,
			boolean bMinuteEnabled, boolean bSecondEnabled,
			boolean bMillisEnabled, boolean bShowMillis) {
		// Only -1 counts as invalid; any other negative value is formatted as an instant before
		// 1970.
		if (-1 == lTimestamp)
			return EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");
		GregorianCalendar gCal = new GregorianCalendar(TimeZone
				.getTimeZone("GMT"));
		gCal.setTimeInMillis(lTimestamp);
		String strResult;
		// Example: with only hour and minute enabled and a time of 14:30 UTC, the result is "--",
		// sep, "--", sep, "----", sep, "14", sep, "30", sep, "--". Each sep is the resource
		// separator for that position.
		if (bDayEnabled)
			strResult = EAO_String.toDezString(gCal
					.get(Calendar.DAY_OF_MONTH), 2);
		else
			strResult = new String("--");
		// The separator is appended whether or not the field before it was enabled, which keeps
		// every position at the same place in the string.
		strResult = new StringBuffer(String.valueOf(strResult)).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterDay"))
				.toString();
		if (bMonthEnabled)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String.toDezString((gCal.get(Calendar.MONTH) + 1), 2))
					.toString();
		else
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					"--").toString();
		strResult = new StringBuffer(String.valueOf(strResult)).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMonth"))
				.toString();
		if (bYearEnabled)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String.toDezString(gCal.get(Calendar.YEAR), 4))
					.toString();
		else
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					"----").toString();
		strResult = new StringBuffer(String.valueOf(strResult)).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterYear"))
				.toString();
		if (bHourEnabled)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String.toDezString(gCal.get(Calendar.HOUR_OF_DAY), 2))
					.toString();
		else
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					"--").toString();
		strResult = new StringBuffer(String.valueOf(strResult)).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterHour"))
				.toString();
		if (bMinuteEnabled)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String.toDezString(gCal.get(Calendar.MINUTE), 2))
					.toString();
		else
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					"--").toString();
		strResult = new StringBuffer(String.valueOf(strResult)).append(
				EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.SeparatorAfterMinute"))
				.toString();
		if (bSecondEnabled)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String.toDezString(gCal.get(Calendar.SECOND), 2))
					.toString();
		else
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					"--").toString();
		// bShowMillis decides whether the millisecond slot appears at all; bMillisEnabled only
		// chooses between digits and "---". With bShowMillis false the result ends right after the
		// seconds.
		if (bShowMillis) {
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.SeparatorAfterSecond"))
					.toString();
			if (bMillisEnabled)
				strResult = new StringBuffer(String.valueOf(strResult)).append(
						EAO_String.toDezString(gCal.get(Calendar.MILLISECOND), 3))
						.toString();
			else
				strResult = new StringBuffer(String.valueOf(strResult)).append(
						"---").toString();
		}
		return strResult;
	}

	// convert a timestamp to a string:
	// use EDIS-string if the input is compatible with EDIS
	public static String getStrTimestamp(EAO_Timestamp eaoTimestamp,
			boolean bShowMillis) {
		// can not use the parameter
		if (eaoTimestamp == null || -1 == eaoTimestamp.getLTimestamp())
			return getStrTimestamp(-1L, false, false);
		// insignificant input
		if (-2113862144 == eaoTimestamp.getNRefAsObis()) {
			// By this point, null input or a timestamp of -1 has already returned the invalid
			// text. A timestamp with this reference is shown raw: the decimal millisecond count, "
			// <=> ", then the value from EAO_String.toHexString with width 8, and no reference
			// text.
			String strResult = new StringBuffer(String.valueOf(Long
					.toString(eaoTimestamp.getLTimestamp()))).append(" <=> ")
					.append(
							EAO_String
									.toHexString(eaoTimestamp.getLTimestamp(),
											8)).toString();
			return strResult;
		}
		// The first attempt joins the EDIS form, " <=> ", a full UTC date and time without
		// milliseconds from the masking overload, and the reference string.
		// getStrTimestampUsingEDIS throws for any reference or type it does not handle, which
		// sends control to the catch block.
		try {
			String strResult = new StringBuffer(
					String.valueOf(getStrTimestampUsingEDIS(eaoTimestamp)))
					.append(" <=> ").append(
							getStrTimestamp(eaoTimestamp.getLTimestamp(),
									true, true, true, true, true, true, false,
									false)).append(eaoTimestamp.getStrReference())
					.toString();
			return strResult;
		}
		// the input is not EDIS-compatible
		catch (Exception e) {
			// The fallback uses the timestamp's own field-enable flags together with the caller's
			// bShowMillis. bShowMillis has no effect on the EDIS path above.
			String strResult = new StringBuffer(String.valueOf(getStrTimestamp(
					eaoTimestamp.getLTimestamp(), eaoTimestamp
							.isBYearEnabled(), eaoTimestamp
							.isBMonthEnabled(), eaoTimestamp.isBDayEnabled(),
					eaoTimestamp.isBHourEnabled(), eaoTimestamp
							.isBMinuteEnabled(), eaoTimestamp
							.isBSecondEnabled(), eaoTimestamp
							.isBMillisEnabled(), bShowMillis))).append(
					eaoTimestamp.getStrReference()).toString();
			return strResult;
		}
	}

	// pubStrTimestampAsName: $<timestamp>, addDate, addTime, addMillis,
	// usTimezone, addAnnex$
	// ("$" meaning "_" instead of "." at the usage)
	public static String getStrTimestampAsName(long lTimestamp,
			boolean bUseTimezone, boolean bShowDate, boolean bShowTime,
			boolean bShowSecond, boolean bShowMillis, boolean bShowTimebase) {
		// significant timestamps start at 0
		if (-1 == lTimestamp)
			return EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampInvalid");
		// Builds a name fragment in parts: date digits without separators, then "_" with hour and
		// minute, then seconds and milliseconds appended directly, then "_" and the annex. The
		// parts are independent, so bShowDate false with bShowTime true gives a result starting
		// with "_". bShowSecond without bShowTime puts the seconds straight after the date.
		GregorianCalendar gCal;
		String strAnnex;
		// time base: timezone or UTC
		if (bUseTimezone) {
			gCal = new GregorianCalendar();
			strAnnex = EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnLocalTimezone");
		} else {
			gCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));
			strAnnex = EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.TimestampBasedOnUTC");
		}
		gCal.setTimeInMillis(lTimestamp);
		String strResult;
		// The date part is year, month, day in that order, each passed to EAO_String.toDezString
		// with width 2, unlike the day-first display formatters.
		if (bShowDate)
			strResult = new StringBuffer(String.valueOf(EAO_String
					.toDezString(gCal.get(Calendar.YEAR), 2))).append(
					EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1, 2))
					.append(
							EAO_String.toDezString(gCal
									.get(Calendar.DAY_OF_MONTH), 2)).toString();
		else
			strResult = new String("");
		if (bShowTime)
			strResult = new StringBuffer(String.valueOf(strResult)).append("_")
					.append(
							EAO_String.toDezString(gCal
									.get(Calendar.HOUR_OF_DAY), 2)).append(
							EAO_String
									.toDezString(gCal.get(Calendar.MINUTE), 2))
					.toString();
		if (bShowSecond)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String.toDezString(gCal.get(Calendar.SECOND), 2))
					.toString();
		if (bShowMillis)
			strResult = new StringBuffer(String.valueOf(strResult)).append(
					EAO_String
							.toDezString(gCal.get(Calendar.MILLISECOND), 3))
					.toString();
		// The annex is the same resource text the display formatter uses for the chosen time base.
		if (bShowTimebase)
			strResult = new StringBuffer(String.valueOf(strResult)).append("_")
					.append(strAnnex).toString();
		return strResult;
	}

	/**
	 * Uses the current time in the default zone, with no seconds, milliseconds or annex.
	 */
	public static String getStrTimestampAsName(boolean bShowDate,
			boolean bShowTime) {
		return getStrTimestampAsName(System.currentTimeMillis(), true,
				bShowDate, bShowTime, false, false, false);
	}

	/**
	 * Gives date and time of the current moment in the default zone: the date digits, "_", then
	 * hour and minute.
	 */
	public static String getStrTimestampAsName() {
		return getStrTimestampAsName(System.currentTimeMillis(), true, true,
				true, false, false, false);
	}

	// convert a String like "07","15","84","08"or"99"...
	public static int getNYear(String strToConvert) throws Exception {
		// Accepts exactly two or four characters. Two-digit years pivot at 70: "07" gives 2007,
		// "69" gives 2069, "84" gives 1984 and "99" gives 1999. Four-digit input is returned as
		// parsed.
		boolean b2digits = false;
		if (strToConvert == null)
			throw new NullPointerException();
		if (2 != strToConvert.length() && 4 != strToConvert.length())
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrStrNotAYear")))
					.append(strToConvert).toString());
		if (2 == strToConvert.length())
			b2digits = true;
		int nYear;
		try {
			// Any parse failure, such as "2k07", is rethrown as a plain Exception carrying the
			// resource message and the input.
			nYear = Integer.parseInt(strToConvert);
		} catch (Exception e) {
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrStrNotAYear")))
					.append(strToConvert).toString());
		}
		// A two-digit string that parses as negative, such as "-1", matches neither pivot branch.
		// It then fails the range check below and is rejected with the out-of-range message.
		if (b2digits && 0 <= nYear && 70 > nYear)
			nYear += 2000;
		else if (b2digits && 70 <= nYear)
			nYear += 1900;
		// The 0 to 9999 check only bites for four-character input; "-123" parses to -123 and is
		// rejected here.
		if (0 <= nYear && 9999 >= nYear)
			return nYear;
		throw new Exception(new StringBuffer(String
				.valueOf(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrStrYearOutOfRange"))).append(
				strToConvert).toString());
	}

	// convert a String (1,2,3,...12)
	public static int getNMonth(String strToConvert) throws Exception {
		// Parses any integer text and accepts 1 to 12, so "3" and "03" both give 3. Unlike
		// getNYear, the length is not checked.
		if (strToConvert == null)
			throw new NullPointerException();
		int nMonth;
		try {
			nMonth = Integer.parseInt(strToConvert);
		} catch (Exception e) {
			throw new Exception(new StringBuffer(String
					.valueOf(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.ErrStrNotAMonth")))
					.append(strToConvert).toString());
		}
		if (1 <= nMonth && 12 >= nMonth)
			return nMonth;
		throw new Exception(new StringBuffer(String
				.valueOf(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrStrMonthOutOfRange"))).append(
				strToConvert).toString());
	}

	// convert a String (1,2,3,...31)
	public static int getNDay(String strToConvert, int nRefYear, int nRefMonth)
			throws Exception {
		// Checks the day against the real month length when both a reference year and a reference
		// month are given. A -1 in either reference falls back to the plain 1 to 31 range.
		if (strToConvert == null)
			throw new NullPointerException();
		int nDay;
		try {
			nDay = Integer.parseInt(strToConvert);
		} catch (Exception e) {
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrStrNotADay")))
					.append(strToConvert).toString());
		}
		if (-1 == nRefYear || -1 == nRefMonth) {
			if (1 > nDay || 31 < nDay)
				throw new Exception(new StringBuffer(String
						.valueOf(
								EAO_ResTexte
										.getStringMw("EAO_TimeHelper.STR.ErrStrDayOutOfRange")))
						.append(strToConvert).toString());
		} else {
			// Month lengths: even months up to July (4 and 6) and odd months after July (9 and 11)
			// get 30 days. The remaining months 1 to 12 keep 31, and February is overwritten
			// below.
			int nMaxDay = 31;
			if (7 >= nRefMonth && 0 == (nRefMonth % 2))
				nMaxDay = 30;
			if (7 < nRefMonth && 1 == (nRefMonth % 2))
				nMaxDay = 30;
			if (2 == nRefMonth) {
				nMaxDay = 28;
				// Applies the Gregorian leap rule to the year exactly as passed, so it needs the
				// expanded year. 2000 and 2004 give 29, while 1900 and 2100 give 28; an unexpanded
				// 0 would count as a leap year because it is divisible by 400.
				if (0 == (nRefYear % 4)
						&& (0 != (nRefYear % 100) || 0 == (nRefYear % 400)))
					nMaxDay = 29;
			}
			if (1 > nDay || nMaxDay < nDay)
				throw new Exception(new StringBuffer(String
						.valueOf(
								EAO_ResTexte
										.getStringMw("EAO_TimeHelper.STR.ErrStrDayOutOfRange")))
						.append(strToConvert).toString());
		}
		return nDay;
	}

	// convert a String (00,01,...23)
	public static int getNHour(String strToConvert) throws Exception {
		// Accepts hours 0 to 23 only, so "24" is rejected and midnight has to be written as "00".
		if (strToConvert == null)
			throw new NullPointerException();
		int nHour;
		try {
			nHour = Integer.parseInt(strToConvert);
		} catch (Exception e) {
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrStrNotAnHour")))
					.append(strToConvert).toString());
		}
		if (0 <= nHour && 23 >= nHour)
			return nHour;
		throw new Exception(new StringBuffer(String
				.valueOf(
						EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrStrHourOutOfRange"))).append(
				strToConvert).toString());

	}

	// convert a String (00,01,...59)
	public static int getNMinSec(String strToConvert) throws Exception {
		// Shared by minutes and seconds. The range stops at 59, so a second value of "60" is
		// rejected.
		if (strToConvert == null)
			throw new NullPointerException();
		int nMinSec;
		try {
			nMinSec = Integer.parseInt(strToConvert);
		} catch (Exception e) {
			throw new Exception(new StringBuffer(String
					.valueOf(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.ErrStrNotAMinSec")))
					.append(strToConvert).toString());
		}
		if (0 <= nMinSec && 59 >= nMinSec)
			return nMinSec;
		throw new Exception(new StringBuffer(String
				.valueOf(EAO_ResTexte
						.getStringMw("EAO_TimeHelper.STR.ErrStrMinSecOutOfRange")))
				.append(strToConvert).toString());

	}

	// return a timestamp based on UTC, given the input numbers of day, hour,
	// etc.
	public static long getLTimestampUtc(int nYear, int nMonth, int nDay,
			int nHour, int nMinute, int nSecond, int nMillis) throws Exception {
		// Negative fields are clamped to 0 before use, so -5 minutes counts as 0.
		if (0 > nYear)
			nYear = 0;
		if (0 > nMonth)
			nMonth = 0;
		if (0 > nDay)
			nDay = 0;
		if (0 > nHour)
			nHour = 0;
		if (0 > nMinute)
			nMinute = 0;
		if (0 > nSecond)
			nSecond = 0;
		if (0 > nMillis)
			nMillis = 0;
		try {
			// With year, month and day all 0 the result is a duration since midnight, not an
			// instant. For example, 1 h 2 min 3 s 4 ms gives 3,600,000 + 120,000 + 3,000 + 4 =
			// 3,723,004. Only all three being zero selects this branch; a nonzero year with month
			// or day 0 goes to the calendar branch.
			long lTimestamp;
			// without a date only the time of day is counted
			if (0 == nYear && 0 == nMonth && 0 == nDay)
				lTimestamp = (1000L * 60L * 60L * nHour)
						+ (1000L * 60L * nMinute) + (1000L * nSecond) + nMillis;
			else {
				// Calendar months are zero-based, hence nMonth - 1. Milliseconds are added
				// afterwards because this constructor takes no millisecond field.
				GregorianCalendar gCal = new GregorianCalendar(nYear,
						nMonth - 1, nDay, nHour, nMinute, nSecond);
				// The zone is switched to GMT before getTimeInMillis computes the instant from the
				// fields, so the given fields are taken as UTC.
				gCal.setTimeZone(TimeZone.getTimeZone("GMT"));
				lTimestamp = gCal.getTimeInMillis();
				lTimestamp += nMillis;
			}
			return lTimestamp;
		} catch (Exception e) {
			// Any calendar failure is reported with the clamped field values in day.month.year
			// hour:minute:second-millis order.
			throw new Exception(new StringBuffer(String
					.valueOf(
							EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.ErrLTimestampInvalid")))
					.append(nDay).append(".").append(nMonth).append(".").append(
							nYear).append(" ").append(nHour).append(":")
					.append(nMinute).append(":").append(nSecond)
					.append("-").append(nMillis).toString());
		}
	}

	// return the system time shifted by the local time offset
	public static long getLUtcBySysTime() {
		// return value
		long lResult;
		// offset value
		int nOffset;
		// The result and the offset both use the single lSysTime reading, so the offset belongs to
		// the same instant even across a daylight-saving change.
		nOffset = 0;
		// same instant for the result and the offset
		long lSysTime = System.currentTimeMillis();
		lResult = lSysTime;
		// try to read out the local time offset in ms
		try {
			// Initialise calendar with current time (current calendar unit)
			GregorianCalendar gCal = new GregorianCalendar();
			// get TimeZone
			TimeZone tz = gCal.getTimeZone();
			// get Offset
			nOffset = tz.getOffset(lSysTime);
		} catch (Exception e) {
			// If reading the zone fails, the offset stays 0 and the plain system time is returned.
			nOffset = 0;
		}
		// add the local time offset to the system time
		lResult += (long) nOffset;
		// TimeZone.getOffset(long) includes any daylight-saving shift. For a zone at UTC+2 at that
		// instant, the result is the system time plus 7,200,000 ms.
		return lResult;
	}

	// determine the season (MEZ/MESZ, see above) by using an EAO-OBIS-reference
	public static String getStrSeasonUsingEDIS(EAO_Timestamp eaoTimestamp)
			throws Exception {
		// Maps the reference value to a season code: -2113862912 gives "1", -2113863168 gives "0",
		// and three other values give "2". Any other reference throws. getStrTimestampUsingEDIS
		// puts this code in front of the seasonal EDIS types.
		if (eaoTimestamp == null)
			throw new NullPointerException();
		// check season and create output string
		if (-2113862912 == eaoTimestamp.getNRefAsObis())
			return EAO_TimeHelper.STR_EDIS_SEASON_MESZ;
		if (-2113863168 == eaoTimestamp.getNRefAsObis())
			return EAO_TimeHelper.STR_EDIS_SEASON_MEZ;
		if (-2113863424 == eaoTimestamp.getNRefAsObis()
				|| -2113862656 == eaoTimestamp.getNRefAsObis()
				|| -2113862400 == eaoTimestamp.getNRefAsObis())
			return EAO_TimeHelper.STR_EDIS_SEASON_UTC;
		throw new Exception(EAO_ResTexte
				.getStringMw("EAO_TimeHelper.STR.ErrEdisSeasonFailure"));
	}

	// convert an EDIS-timestamp to an EAO-timestamp
	public static EAO_Timestamp getEaoTimestampUsingEDIS(String strEdisTimestamp)
			throws Exception {
		// Accepts 10 to 13 characters. Ten is YYMMDDhhmm, twelve adds ss, and eleven and thirteen
		// are the same preceded by one season character. Example: "1070315143005" has season '1',
		// year 2007, month 3, day 15 and 14:30:05, giving reference -2113862912.
		if (strEdisTimestamp == null)
			throw new NullPointerException();
		EAO_Timestamp eaoTimestamp;
		// Only the length picks the format, so a string of the right length with non-digit content
		// passes this check and fails later in the field readers.
		int nEdisTyp = strEdisTimestamp.length();
		// reject strings of an unsupported length
		if (10 > nEdisTyp || 13 < nEdisTyp)
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
					.append(strEdisTimestamp).toString());
		try {
			// position of the time elements behind an optional season character
			int nOffsetYear = 0;
			// get the time elements for each type
			switch (nEdisTyp) {
			// Cases 13 and 11 fall through on purpose into 12 and 10, after every field window has
			// been moved one character to the right.
			case 13:
			case 11:
				// skip the season character
				nOffsetYear++;
			case 12:
			case 10:
				// read out the time elements
				int nYear = getNYear(strEdisTimestamp.substring(0 + nOffsetYear,
						2 + nOffsetYear));
				int nMonth = getNMonth(strEdisTimestamp.substring(2 + nOffsetYear, 4
						+ nOffsetYear));
				// getNDay receives the already expanded year, so "0002291200" is checked as 29
				// February 2000 and accepted.
				int nDay = getNDay(strEdisTimestamp.substring(4 + nOffsetYear, 6
						+ nOffsetYear), nYear, nMonth);
				int nHour = getNHour(strEdisTimestamp.substring(6 + nOffsetYear, 8
						+ nOffsetYear));
				int nMinute = getNMinSec(strEdisTimestamp.substring(8 + nOffsetYear,
						10 + nOffsetYear));
				int nSecond;
				// Only the 12- and 13-character forms carry seconds; the shorter forms get second
				// 0.
				if (12 == nEdisTyp || 13 == nEdisTyp)
					nSecond = getNMinSec(strEdisTimestamp.substring(
							10 + nOffsetYear, 12 + nOffsetYear));
				else
					nSecond = 0;
				// store the timestamp with its OBIS-identifier
				long lTimeOffset;
				// Without a season character the reference is the one used for '0'. With one, '0',
				// '1' and '2' select the three references and any other character throws.
				int nTimeRef;
				lTimeOffset = 0L;
				// the season character selects the reference
				if (0 == nOffsetYear || '0' == strEdisTimestamp.charAt(0))
					nTimeRef = -2113863168;
				else if ('1' == strEdisTimestamp.charAt(0))
					nTimeRef = -2113862912;
				else if ('2' == strEdisTimestamp.charAt(0))
					nTimeRef = -2113863424;
				else
					throw new Exception(new StringBuffer(String
							.valueOf(EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
							.append(strEdisTimestamp).toString());
				// The fields are always converted as UTC through getLTimestampUtc, whatever the
				// season character. The season only decides nTimeRef, and the stored offset is 0.
				long lTimestamp = getLTimestampUtc(nYear, nMonth, nDay, nHour,
						nMinute, nSecond, 0);
				// create the output object
				eaoTimestamp = new EAO_Timestamp(lTimestamp, lTimeOffset,
						nTimeRef);
				break;
			default:
				// the input is illegitimate
				throw new Exception(new StringBuffer(String
						.valueOf(EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
						.append(strEdisTimestamp).toString());
			}
		} catch (Exception e) {
			// Every failure inside, including the specific messages from the field readers, is
			// replaced by the single format-failure message with the whole input string.
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
					.append(strEdisTimestamp).toString());
		}
		return eaoTimestamp;
	}

	// convert an EDIS-timestamp to an EAO-timestamp (second parameter: true if
	// the string contains a date, false if a time)
	public static EAO_Timestamp getEaoTimestampUsingEDIS(
			String strEdisTimestamp, boolean bIsDate) throws Exception {
		// bIsDate chooses the layout. A date is YYMMDD, optionally with a leading season character
		// (6 or 7 characters). A time is hhmm or hhmmss, each optionally with a season character
		// (4 to 7 characters).
		if (strEdisTimestamp == null)
			throw new NullPointerException();
		EAO_Timestamp eaoTimestamp;
		int nEdisTyp = strEdisTimestamp.length();
		// reject strings of an unsupported length
		if (bIsDate) {
			// A 5-character date is rejected here, so among date inputs only length 7 reaches the
			// season-skipping case.
			if (6 > nEdisTyp || 7 < nEdisTyp)
				throw new Exception(new StringBuffer(String
						.valueOf(EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
						.append(strEdisTimestamp).toString());
		} else {
			if (4 > nEdisTyp || 7 < nEdisTyp)
				throw new Exception(new StringBuffer(String
						.valueOf(EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
						.append(strEdisTimestamp).toString());
		}
		try {
			// position of the time elements behind an optional season character
			int nOffsetYear = 0;
			// get the time elements for each type
			switch (nEdisTyp) {
			// As in the other overload, cases 7 and 5 fall through to 6 and 4 after shifting the
			// field windows by one.
			case 7:
			case 5:
				// skip the season character
				nOffsetYear++;
			case 6:
			case 4:
				// read out the time (or date) elements
				int nYear, nMonth, nDay, nHour, nMinute, nSecond;
				// A date becomes midnight UTC of that day. A time leaves year, month and day at 0,
				// which makes getLTimestampUtc return milliseconds since midnight; for example,
				// "0130" gives 5,400,000.
				if (bIsDate) {
					nYear = getNYear(strEdisTimestamp.substring(0 + nOffsetYear,
							2 + nOffsetYear));
					nMonth = getNMonth(strEdisTimestamp.substring(2 + nOffsetYear,
							4 + nOffsetYear));
					nDay = getNDay(strEdisTimestamp.substring(4 + nOffsetYear,
							6 + nOffsetYear), nYear, nMonth);
					nHour = nMinute = nSecond = 0;
				} else {
					nYear = nMonth = nDay = 0;
					nHour = getNHour(strEdisTimestamp.substring(0 + nOffsetYear,
							2 + nOffsetYear));
					nMinute = getNMinSec(strEdisTimestamp.substring(2 + nOffsetYear,
							4 + nOffsetYear));
					// For times, lengths 6 and 7 carry seconds. A 6-character time is read as
					// hhmmss while a 6-character date is YYMMDD, which is why bIsDate must be
					// given.
					if (6 == nEdisTyp || 7 == nEdisTyp)
						nSecond = getNMinSec(strEdisTimestamp.substring(
								4 + nOffsetYear, 6 + nOffsetYear));
					else
						nSecond = 0;
				}
				// store the timestamp with its OBIS-identifier
				long lTimeOffset;
				int nTimeRef;
				lTimeOffset = 0L;
				// the season character selects the reference
				if (0 == nOffsetYear || '0' == strEdisTimestamp.charAt(0))
					nTimeRef = -2113863168;
				else if ('1' == strEdisTimestamp.charAt(0))
					nTimeRef = -2113862912;
				else if ('2' == strEdisTimestamp.charAt(0))
					nTimeRef = -2113863424;
				else
					throw new Exception(new StringBuffer(String
							.valueOf(EAO_ResTexte
									.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
							.append(strEdisTimestamp).toString());
				long lTimestamp = getLTimestampUtc(nYear, nMonth, nDay, nHour,
						nMinute, nSecond, 0);
				// create the output object
				eaoTimestamp = new EAO_Timestamp(lTimestamp, lTimeOffset,
						nTimeRef);
				break;
			default:
				// the input is illegitimate
				throw new Exception(new StringBuffer(String
						.valueOf(EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
						.append(strEdisTimestamp).toString());
			}
		} catch (Exception e) {
			// All failures collapse into the format-failure message, the same way as in the other
			// overload.
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
					.append(strEdisTimestamp).toString());
		}
		return eaoTimestamp;
	}

	// convert an EAO-timestamp to an EDIS-timestamp (returns a string)
	public static String getStrTimestampUsingEDIS(EAO_Timestamp eaoTimestamp)
			throws Exception {
		// Picks a fixed-offset calendar from the reference: the "1" reference uses GMT+2, the "0"
		// reference GMT+1 and the three "2" references GMT+0, in line with getStrSeasonUsingEDIS.
		// Any other reference throws the season failure before formatting starts.
		if (eaoTimestamp == null)
			throw new NullPointerException();
		String strTimestamp;
		int nEdisTyp = eaoTimestamp.getNType();
		GregorianCalendar gCal = null;
		// use the corresponding seasonal time base on the input reference
		if (-2113862912 == eaoTimestamp.getNRefAsObis())
			gCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+2"));
		if (-2113863168 == eaoTimestamp.getNRefAsObis())
			gCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+1"));
		if (-2113863424 == eaoTimestamp.getNRefAsObis()
				|| -2113862656 == eaoTimestamp.getNRefAsObis()
				|| -2113862400 == eaoTimestamp.getNRefAsObis())
			gCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+0"));
		if (null == gCal)
			throw new Exception(EAO_ResTexte
					.getStringMw("EAO_TimeHelper.STR.ErrEdisSeasonFailure"));
		// The calendar shows the instant shifted by the chosen fixed offset, so 12:00 UTC prints
		// as hour 14 under the GMT+2 reference.
		gCal.setTimeInMillis(eaoTimestamp.getLTimestamp());
		try {
			// getNType selects the layout. 30 is hour and minute and 32 is hour, minute and
			// second; 31 and 33 are the same behind the season code. 38 is the date and 39 the
			// date behind the season code. 35 is season, date, hour and minute; 37 is season, date
			// and full time; 34 and 36 are date and full time without a season.
			switch (nEdisTyp) {
			case 30:
				strTimestamp = new StringBuffer(String.valueOf(EAO_String
						.toDezString(gCal.get(Calendar.HOUR_OF_DAY), 2)))
						.append(
								EAO_String.toDezString(gCal
										.get(Calendar.MINUTE), 2)).toString();
				return strTimestamp;
			case 35:
				strTimestamp = new StringBuffer(String
						.valueOf(getStrSeasonUsingEDIS(eaoTimestamp))).append(
						EAO_String.toDezString(gCal.get(Calendar.YEAR), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1,
										2))
						.append(
								EAO_String.toDezString(
										gCal.get(Calendar.DAY_OF_MONTH), 2))
						.append(
								EAO_String.toDezString(gCal
										.get(Calendar.HOUR_OF_DAY), 2)).append(
								EAO_String.toDezString(gCal.get(Calendar.MINUTE),
										2)).toString();
				return strTimestamp;
			case 31:
				strTimestamp = new StringBuffer(String
						.valueOf(getStrSeasonUsingEDIS(eaoTimestamp))).append(
						EAO_String.toDezString(gCal.get(Calendar.HOUR_OF_DAY), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.MINUTE), 2))
						.toString();
				return strTimestamp;
			case 33:
				strTimestamp = new StringBuffer(String
						.valueOf(getStrSeasonUsingEDIS(eaoTimestamp))).append(
						EAO_String.toDezString(gCal.get(Calendar.HOUR_OF_DAY), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.MINUTE), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.SECOND), 2))
						.toString();
				return strTimestamp;
			case 38:
				strTimestamp = new StringBuffer(String.valueOf(EAO_String
						.toDezString(gCal.get(Calendar.YEAR), 2))).append(
						EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1, 2))
						.append(
								EAO_String.toDezString(
										gCal.get(Calendar.DAY_OF_MONTH), 2))
						.toString();
				// Case 38 leaves the switch by break and returns through the statement after it;
				// every other case returns directly.
				break;
			case 32:
				strTimestamp = new StringBuffer(String.valueOf(EAO_String
						.toDezString(gCal.get(Calendar.HOUR_OF_DAY), 2)))
						.append(
								EAO_String.toDezString(gCal
										.get(Calendar.MINUTE), 2))
						.append(
								EAO_String.toDezString(gCal
										.get(Calendar.SECOND), 2)).toString();
				return strTimestamp;
			case 37:
				strTimestamp = new StringBuffer(String
						.valueOf(getStrSeasonUsingEDIS(eaoTimestamp))).append(
						EAO_String.toDezString(gCal.get(Calendar.YEAR), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1,
										2))
						.append(
								EAO_String.toDezString(
										gCal.get(Calendar.DAY_OF_MONTH), 2))
						.append(
								EAO_String.toDezString(gCal
										.get(Calendar.HOUR_OF_DAY), 2)).append(
								EAO_String.toDezString(gCal.get(Calendar.MINUTE),
										2)).append(
								EAO_String.toDezString(gCal.get(Calendar.SECOND),
										2)).toString();
				return strTimestamp;
			case 39:
				strTimestamp = new StringBuffer(String
						.valueOf(getStrSeasonUsingEDIS(eaoTimestamp))).append(
						EAO_String.toDezString(gCal.get(Calendar.YEAR), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1,
										2))
						.append(
								EAO_String.toDezString(
										gCal.get(Calendar.DAY_OF_MONTH), 2))
						.toString();
				return strTimestamp;
			case 36:
				strTimestamp = new StringBuffer(String.valueOf(EAO_String
						.toDezString(gCal.get(Calendar.YEAR), 2))).append(
						EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1, 2))
						.append(
								EAO_String.toDezString(
										gCal.get(Calendar.DAY_OF_MONTH), 2))
						.append(
								EAO_String.toDezString(gCal
										.get(Calendar.HOUR_OF_DAY), 2)).append(
								EAO_String.toDezString(gCal.get(Calendar.MINUTE),
										2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.SECOND),
										2)).toString();
				return strTimestamp;
			case 34:
				strTimestamp = new StringBuffer(String.valueOf(EAO_String
						.toDezString(gCal.get(Calendar.YEAR), 2))).append(
						EAO_String.toDezString(gCal.get(Calendar.MONTH) + 1, 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.DAY_OF_MONTH),
										2)).append(
								EAO_String.toDezString(gCal.get(Calendar.HOUR_OF_DAY),
										2)).append(
								EAO_String.toDezString(gCal.get(Calendar.MINUTE), 2))
						.append(
								EAO_String.toDezString(gCal.get(Calendar.SECOND), 2))
						.toString();
				return strTimestamp;
			// An unknown type throws. The catch below rethrows with the same message and the type
			// number, and it also replaces errors coming from getStrSeasonUsingEDIS.
			default:
				throw new Exception(new StringBuffer(String
						.valueOf(EAO_ResTexte
								.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
						.append(nEdisTyp).toString());
			}
			return strTimestamp;
		} catch (Exception e) {
			throw new Exception(new StringBuffer(String
					.valueOf(EAO_ResTexte
							.getStringMw("EAO_TimeHelper.STR.ErrEdisFormatFailure")))
					.append(nEdisTyp).toString());
		}
	}
	// Ende statische Methoden
}
