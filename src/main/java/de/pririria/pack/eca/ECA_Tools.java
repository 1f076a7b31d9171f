/*
 * Converts between millisecond timestamps and calendar fields, and parses and formats date
 * strings; almost all fields are read and written in GMT. An instance caches one timestamp
 * together with its year, month, day, week, hour, minute and second, all filled by setTimestamp.
 * Its string getters pad those cached values, or return placeholders for the unset value 0 and for
 * Long.MAX_VALUE or Long.MIN_VALUE. The static field helpers build a fresh GregorianCalendar per
 * call and switch it to a zero-offset zone, so the default time zone does not change their result,
 * though week numbers follow the default locale's week rules. The Double variants take seconds,
 * work in milliseconds and return whole seconds. String parsing goes through one private field
 * parser, with fallbacks that reorder year-first input.
 */
package de.pririria.pack.eca;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ECA_Tools implements Serializable, ECA_Finals {
  /**
   * Fixed day length; GMT has no daylight-saving shifts, so every GMT day is exactly this long.
   */
  private static final long L_DAY_IN_MS = 86400000;


  /**
   * Milliseconds since 1970 GMT; the value 0 is what the getStr methods treat as unset.
   */
  private long lPrvZst;
  private int nPrvZoneOffset;
  private int nPrvDstOffset;
  /**
   * Fields cached by setTimestamp and read in GMT, or -1 after the no-arg constructor; the month
   * is 1-based and the week follows the default locale's rules.
   */
  private int nPrvJahr,
			nPrvMonat,
			nPrvTag,
			nPrvWoche;
  private int nPrvStunde,
			nPrvMinute,
			nPrvSekunde;



  /**
   * The int getters return -1 in this state, while the getStr methods return underscores because
   * the timestamp is 0.
   */
  public ECA_Tools() {
    super();
    this.lPrvZst = 0;
    this.nPrvZoneOffset = 0;
    this.nPrvDstOffset = 0;
    this.nPrvJahr      = -1;
    this.nPrvMonat     = -1;
    this.nPrvTag       = -1;
    this.nPrvWoche     = -1;
    this.nPrvStunde    = -1;
    this.nPrvMinute    = -1;
    this.nPrvSekunde   = -1;
  }


  /**
   * Fills the cache immediately, so the int getters are valid right after construction.
   */
  public ECA_Tools(long lZst) {
    super();
    setTimestamp( lZst );
  }




  /**
   * Each field is recomputed with its own GMT calendar, and only this method refreshes the cache.
   * Setting 0 makes the getStr methods show underscores, even though 0 is a real instant (1 Jan
   * 1970 00:00 GMT).
   */
  public void setTimestamp( long lZst ) {
  	this.lPrvZst     = lZst;
  	nPrvJahr = getYear( lZst );
  	nPrvMonat = getMonth( lZst );
  	nPrvTag = getDay( lZst );
  	nPrvWoche = getWeek( lZst );
  	nPrvStunde = getHour( lZst );
  	nPrvMinute = getMinute( lZst );
  	nPrvSekunde = getSecond( lZst );
  }

  public long getTimestamp(  ) { return lPrvZst; }

  // seconds (fraction dropped) -> milliseconds
  public static long getTimestamp( double dZst_asV ) {
    // The cast drops the fraction toward zero before scaling, so 1.9 gives 1000 and -1.5 gives
    // -1000.
    return 1000L * (long) dZst_asV;
  }


  public int getYear() { return nPrvJahr; }

  /**
   * Underscores mark an unset timestamp and dashes mark the two long extremes; otherwise the year
   * is returned unpadded.
   */
  public String getStrYear() {
  	if(0 == lPrvZst)              return new String("____");
  	if(Long.MAX_VALUE == lPrvZst) return new String("----");
  	if(Long.MIN_VALUE == lPrvZst) return new String("----");
  	return Integer.toString( nPrvJahr );
  }


  public int getMonth() { return nPrvMonat; }

  /**
   * Same placeholder rules as getStrYear, two characters wide.
   */
  public String getStrMonth() {
    String strTemp = null;
  	if(0 == lPrvZst)              return new String("__");
  	if(Long.MAX_VALUE == lPrvZst) return new String("--");
  	if(Long.MIN_VALUE == lPrvZst) return new String("--");
	  strTemp = Integer.toString( nPrvMonat );
	  // Pads a single digit, so month 3 becomes "03".
	  if(nPrvMonat < 10) strTemp = new StringBuffer("0").append( strTemp ).toString();
	  return strTemp;
  }


  public int getDay() { return nPrvTag; }

  public String getStrDay() {
    String strTemp = null;
  	if(0 == lPrvZst)              return new String("__");
  	if(Long.MAX_VALUE == lPrvZst) return new String("--");
  	if(Long.MIN_VALUE == lPrvZst) return new String("--");
	  strTemp = Integer.toString( nPrvTag );
	  if(nPrvTag < 10) strTemp = new StringBuffer("0").append( strTemp ).toString();
	  return strTemp;
  }


  public int getWeek() { return nPrvWoche; }

  public String getStrWeek() {
    String strTemp = null;
  	if(0 == lPrvZst)              return new String("__");
  	if(Long.MAX_VALUE == lPrvZst) return new String("--");
  	if(Long.MIN_VALUE == lPrvZst) return new String("--");
	  strTemp = Integer.toString( nPrvWoche );
	  if(nPrvWoche < 10) strTemp = new StringBuffer("0").append( strTemp ).toString();
	  return strTemp;
  }


  /**
   * Not cached: computed from the timestamp on each call, Monday 1 to Sunday 7. For the unset
   * value 0 this gives 4, because 1 Jan 1970 was a Thursday.
   */
  public int getWeekday() { return getWeekday( lPrvZst ); }

  public String getStrWeekday() {
  	if(0 == lPrvZst)              return new String("_");
  	if(Long.MAX_VALUE == lPrvZst) return new String("-");
  	if(Long.MIN_VALUE == lPrvZst) return new String("-");
  	else return Integer.toString( getWeekday( lPrvZst ) );
  }


  public int getHour() { return nPrvStunde; }

  public String getStrHour() {
    String strTemp = null;
  	if(0 == lPrvZst)              return new String("__");
  	if(Long.MAX_VALUE == lPrvZst) return new String("--");
  	if(Long.MIN_VALUE == lPrvZst) return new String("--");
	  strTemp = Integer.toString( nPrvStunde );
	  if(nPrvStunde < 10) strTemp = new StringBuffer("0").append( strTemp ).toString();
	  return strTemp;
  }


  public int getMinute() { return nPrvMinute; }

  public String getStrMinute() {
    String strTemp = null;
  	if(0 == lPrvZst)              return new String("__");
  	if(Long.MAX_VALUE == lPrvZst) return new String("--");
  	if(Long.MIN_VALUE == lPrvZst) return new String("--");
	  strTemp = Integer.toString( nPrvMinute );
	  if(nPrvMinute < 10) strTemp = new StringBuffer("0").append( strTemp ).toString();
	  return strTemp;
  }


  public int getSecond() { return nPrvSekunde; }

  public String getStrSecond() {
    String strTemp = null;
  	if(0 == lPrvZst)              return new String("__");
  	if(Long.MAX_VALUE == lPrvZst) return new String("--");
  	if(Long.MIN_VALUE == lPrvZst) return new String("--");
	  strTemp = Integer.toString( nPrvSekunde );
	  if(nPrvSekunde < 10) strTemp = new StringBuffer("0").append( strTemp ).toString();
	  return strTemp;
  }


  // builds "YYMMDDhhmm", prepending from minutes up to the year
  protected String convertLongToZST10( long lTimestamp_ap ) {
    String strTemp = "";
    int nTemp = 0;

    // Only -1 yields null; other negative timestamps are formatted.
    if(-1 == lTimestamp_ap) return null;

    nTemp = getMinute( lTimestamp_ap );
    strTemp = new StringBuffer( Integer.toString( nTemp ) ).append( strTemp ).toString();
    if(nTemp < 10) strTemp = new StringBuffer( "0" ).append( strTemp ).toString();

    nTemp = getHour( lTimestamp_ap );
    strTemp = new StringBuffer( Integer.toString( nTemp ) ).append( strTemp ).toString();
    if(nTemp < 10) strTemp = new StringBuffer( "0" ).append( strTemp ).toString();

    nTemp = getDay( lTimestamp_ap );
    strTemp = new StringBuffer( Integer.toString( nTemp ) ).append( strTemp ).toString();
    if(nTemp < 10) strTemp = new StringBuffer( "0" ).append( strTemp ).toString();

    nTemp = getMonth( lTimestamp_ap );
    strTemp = new StringBuffer( Integer.toString( nTemp ) ).append( strTemp ).toString();
    if(nTemp < 10) strTemp = new StringBuffer( "0" ).append( strTemp ).toString();

    nTemp = getYear( lTimestamp_ap );
    strTemp = new StringBuffer( Integer.toString( nTemp ) ).append( strTemp ).toString();

    // The full year is prepended last and its first two characters are cut, so 2024-03-05 07:09
    // becomes "2403050709". This keeps exactly two year digits only for four-digit years.
    strTemp = strTemp.substring( 2, strTemp.length() );

    return strTemp;
  }


  // builds "YYMMDDhhmmss"
  protected String convertLongToZST12( long lTimestamp_ap ) {
    String strTemp = "";
    int nTemp = 0;

    if(-1 == lTimestamp_ap) return null;

    nTemp = getSecond( lTimestamp_ap );
    strTemp = new StringBuffer( Integer.toString( nTemp ) ).append( strTemp ).toString();
    if(nTemp < 10) strTemp = new StringBuffer( "0" ).append( strTemp ).toString();

    // Prepends the ten-character part, so "2403050709" followed by "45" gives "240305070945".
    strTemp = new StringBuffer( convertLongToZST10( lTimestamp_ap ) ).append( strTemp ).toString();

    return strTemp;
  }


  public static long addOneDay( long lDate_ap ) {
    // Adding exactly 24 hours moves to the same time of day on the next GMT date.
    return lDate_ap + L_DAY_IN_MS;
  }


  /**
   * nWeekday_ap is 0-based, Monday 0 to Sunday 6, because it is compared with getWeekday minus
   * one; returns the day of month of the month's last such weekday.
   */
  public static int getLastWeekdayOfMonth( long lDate_ap, int nWeekday_ap ) {
    int nWeekday = -1;
    long lTempDate = -1;
    int nDatum = getLastDayOfMonth( lDate_ap );
    int nMonat = getMonth( lDate_ap );
    int nJahr = getYear( lDate_ap );
    Date tempDate1;

    // The fields are taken as GMT: the time is only computed at getTime, after the zone switch, so
    // this is midnight GMT of the month's last day.
    GregorianCalendar gregCal1 = new GregorianCalendar( nJahr, nMonat - 1, nDatum, 0, 0, 0 );
    TimeZone tempTimeZone1 = gregCal1.getTimeZone();
    gregCal1.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    tempDate1 = gregCal1.getTime();
    lTempDate = tempDate1.getTime();

    nWeekday = getWeekday( lTempDate )-1;

    // Steps back from the last day. Example: the 31st is a Wednesday (2); wanting Friday (4) gives
    // 31 - (7 - 2) = 26, and wanting Monday (0) gives 31 - (2 - 0) = 29.
    if(nWeekday_ap > nWeekday) {
      nDatum = nDatum - (7 - (nWeekday_ap - nWeekday));
    }
    else {
      nDatum = nDatum - (nWeekday - nWeekday_ap);
    }

    return nDatum;
  }


  /**
   * Uses the same 0-based weekday convention and returns the day of month of the first such
   * weekday.
   */
  public static int getFirstWeekdayOfMonth( long lDate_ap, int nWeekday_ap ) {
    int nWeekday = -1;
    long lTempDate = -1;
    int nDatum = 1;
    int nMonat = getMonth( lDate_ap );
    int nJahr = getYear( lDate_ap );
    Date tempDate1;

    GregorianCalendar gregCal1 = new GregorianCalendar( nJahr, nMonat - 1, nDatum, 0, 0, 0 );
    TimeZone tempTimeZone1 = gregCal1.getTimeZone();
    gregCal1.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    tempDate1 = gregCal1.getTime();
    lTempDate = tempDate1.getTime();

    nWeekday = getWeekday( lTempDate )-1;

    // Example: the 1st is a Thursday (3); wanting Monday (0) gives 1 + (7 - 3) = 5, and wanting
    // Saturday (5) gives 1 + 2 = 3.
    if(nWeekday_ap >= nWeekday) {
      nDatum = nDatum + (nWeekday_ap - nWeekday);
    }
    else {
      nDatum = nDatum + (7 - (nWeekday - nWeekday_ap));
    }

    return nDatum;
  }


  /**
   * Walks forward one day at a time until the GMT month changes and returns the last day seen, in
   * at most 31 steps. Example: starting from 10 Feb 2024, the loop stops at 1 Mar and returns 29.
   */
  public static int getLastDayOfMonth( long lDate_ap ) {
    int nDatum = -1;
    int nMonat = getMonth( lDate_ap );
    long lDatePlus1 = lDate_ap;

    while(nMonat == getMonth( lDatePlus1 )) {
      nDatum = getDay( lDatePlus1 );
      lDatePlus1 = addOneDay( lDatePlus1 );
    }
    return nDatum;
  }


  /**
   * Each field getter builds its own calendar, sets a zero-offset zone before setTime and reads
   * one field, so the default time zone does not affect the result.
   */
  public static int getDay( long lDate_ap ) {
	Calendar    stpCalendar;
	Date        stpDate;

	stpCalendar=new GregorianCalendar();
  	TimeZone stpTimeZone = stpCalendar.getTimeZone();
  	stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
	stpDate=new Date(lDate_ap);
	stpCalendar.setTime(stpDate);

	return stpCalendar.get(Calendar.DAY_OF_MONTH);
  }


  public static int getMonth( long lDate_ap ) {
	Calendar    stpCalendar;
	Date        stpDate;

	stpCalendar=new GregorianCalendar();
  	TimeZone stpTimeZone = stpCalendar.getTimeZone();
  	stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
	stpDate=new Date(lDate_ap);
	stpCalendar.setTime(stpDate);

	// Calendar months are 0-based; adding 1 makes January 1.
	return (1 + stpCalendar.get(Calendar.MONTH));
  }


  public static int getYear( long lDate_ap ) {
  	Calendar    stpCalendar;
  	Date        stpDate;

  	stpCalendar=new GregorianCalendar();
	TimeZone stpTimeZone = stpCalendar.getTimeZone();
	stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
  	stpDate=new Date(lDate_ap);
  	stpCalendar.setTime(stpDate);

  	return stpCalendar.get(Calendar.YEAR);
  }


  /**
   * Takes seconds, not milliseconds.
   */
  public static int getWeek( double dDate_asV ) {
  	return getWeek( getTimestamp( dDate_asV ) );
  }


  public static int getWeek( long lDate_ap ) {
  	Calendar      stpCalendar;
  	Date          stpDate;
  	int      nWeek;

  	stpCalendar=new GregorianCalendar();
	TimeZone stpTimeZone = stpCalendar.getTimeZone();
	stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
  	stpDate=new Date(lDate_ap);
  	stpCalendar.setTime(stpDate);
  	// WEEK_OF_YEAR follows the first-day-of-week and minimal-days settings of the default locale,
  	// because only the zone was replaced. Near New Year the week can belong to the neighbouring
  	// year, so 31 Dec may be week 1.
  	nWeek=stpCalendar.get(Calendar.WEEK_OF_YEAR);

  	return nWeek;
  }


  public static int getHour( long lDate_ap ) {
  	Calendar    stpCalendar;
  	Date        stpDate;

  	stpCalendar=new GregorianCalendar();
	TimeZone stpTimeZone = stpCalendar.getTimeZone();
	stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
  	stpDate=new Date(lDate_ap);
  	stpCalendar.setTime(stpDate);

  	return stpCalendar.get(Calendar.HOUR_OF_DAY);
  }


  public static int getMinute( long lDate_ap ) {
  	Calendar    stpCalendar;
  	Date        stpDate;

  	stpCalendar=new GregorianCalendar();
	TimeZone stpTimeZone = stpCalendar.getTimeZone();
	stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
  	stpDate=new Date(lDate_ap);
  	stpCalendar.setTime(stpDate);

  	return stpCalendar.get(Calendar.MINUTE);
  }


  public static int getSecond( long lDate_ap ) {
		Calendar    stpCalendar;
		Date        stpDate;

		stpCalendar=new GregorianCalendar();
		TimeZone stpTimeZone = stpCalendar.getTimeZone();
		stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
	  	stpDate=new Date(lDate_ap);
	  	stpCalendar.setTime(stpDate);

	  	return stpCalendar.get(Calendar.SECOND);
  }


  /**
   * Millisecond within the second, 0..999; getComplDays uses it to strip the milliseconds that the
   * rounding helpers keep.
   */
  public static int getMillis( long lDate_ap ) {
  	Calendar    stpCalendar;
  	Date        stpDate;

  	stpCalendar=new GregorianCalendar();
		TimeZone stpTimeZone = stpCalendar.getTimeZone();
		stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
  	stpDate=new Date(lDate_ap);
  	stpCalendar.setTime(stpDate);

  	return stpCalendar.get(Calendar.MILLISECOND);
  }


  /**
   * Zeroes hour, minute and second in GMT but leaves MILLISECOND alone, so 10:30:00.250 becomes
   * 00:00:00.250.
   */
  public static long get0oClock(  long lDate_ap  ) {
    Calendar    stpCalendar;
    Date        stpDate;

    stpCalendar=new GregorianCalendar();
    TimeZone stpTimeZone = stpCalendar.getTimeZone();
    stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    stpDate=new Date(lDate_ap);
    stpCalendar.setTime(stpDate);
    stpCalendar.set(Calendar.HOUR_OF_DAY,0x0000);
    stpCalendar.set(Calendar.MINUTE,0x0000);
    stpCalendar.set(Calendar.SECOND,0x0000);
    stpDate=stpCalendar.getTime();

    return stpDate.getTime();
  }


  public static double get0oClockDouble( double dDate_asV ) {
    // The division is done on longs, so any fraction of a second is dropped before the result
    // widens to double.
    return get0oClock( getTimestamp( dDate_asV ) ) / 1000;
  }


  /**
   * Zeroes minute and second; as in get0oClock, the milliseconds stay.
   */
  public static long getFullHour( long lDate_ap ) {
    Calendar      stpCalendar;
    Date          stpDate;

    stpCalendar = new GregorianCalendar();
    TimeZone stpTimeZone = stpCalendar.getTimeZone();
    stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    stpDate = new Date(lDate_ap);
    stpCalendar.setTime(stpDate);
    stpCalendar.set(Calendar.MINUTE, 0x0000);
    stpCalendar.set(Calendar.SECOND, 0x0000);
    stpDate=stpCalendar.getTime();

    return stpDate.getTime();
  }


  public static double getFullHourDouble( double dDate_asV ) {
    return getFullHour( getTimestamp( dDate_asV ) ) / 1000;
  }


  public static long getWeekBegin( long lDate_ap ) {
    Calendar      stpCalendar;
    Date          stpDate;

    stpCalendar = new GregorianCalendar();
    TimeZone stpTimeZone = stpCalendar.getTimeZone();
    stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    stpDate = new Date(lDate_ap);
    stpCalendar.setTime(stpDate);

    // Setting DAY_OF_WEEK picks Monday within the current week as the default locale defines it.
    // Where weeks start on Sunday, a Sunday moves forward to the following Monday; where they
    // start on Monday, it moves back six days.
    stpCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    stpCalendar.set(Calendar.HOUR_OF_DAY, 0x0000);
    stpCalendar.set(Calendar.MINUTE, 0x0000);
    stpCalendar.set(Calendar.SECOND, 0x0000);

    // Calling get forces the pending fields to be resolved; dates before 1970 return 0 instead of
    // a negative timestamp.
    if (1970 > stpCalendar.get(Calendar.YEAR)) return 0;

    stpDate = stpCalendar.getTime();

    return stpDate.getTime();
  }


  public static double getWeekBeginDouble( double dDate_asV ) {
    return getWeekBegin( getTimestamp( dDate_asV ) ) / 1000;
  }


  public static long getQuarter( long lDate_ap) {
  	// Floors to the quarter hour, so 10:44:30 becomes 10:30:00.
  	return getMinutes( lDate_ap, 15 );
	}


  public static double getQuarterDouble( double dDate_asV ) {
  	return getQuarter( getTimestamp( dDate_asV ) ) / 1000;
	}


  // rounds down to a multiple of nTakt_ap minutes
  public static long getMinutes( long lDate_ap, int nTakt_ap ) {
    Calendar      stpCalendar;
    Date          stpDate;
    int      nMillis;

    stpCalendar = new GregorianCalendar();
    TimeZone stpTimeZone = stpCalendar.getTimeZone();
    stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    stpDate = new Date( lDate_ap );
    stpCalendar.setTime( stpDate );
    // nMillis holds the bucket index: minute 44 with step 15 gives 2, so the minute becomes 30.
    // Buckets restart each hour, so a step that does not divide 60 leaves a short last bucket
    // (step 7 turns minute 59 into 56). A step of 0 throws ArithmeticException, and milliseconds
    // are kept.
    nMillis = stpCalendar.get( Calendar.MINUTE ) / nTakt_ap;
    stpCalendar.set(Calendar.SECOND, 0x0000);
    stpCalendar.set(Calendar.MINUTE, nMillis * nTakt_ap);
    stpDate = stpCalendar.getTime();

    return stpDate.getTime();
  }


  public static double getMinutesDouble( double dDate_asV, int nTakt_ap ) {
  	return getMinutes( getTimestamp( dDate_asV ), nTakt_ap ) / 1000;
  }


  // rounds down to a multiple of nTakt_ap seconds
  public static long getSeconds( long lDate_ap, int nTakt_ap ) {
    Calendar      stpCalendar;
    Date          stpDate;
    int      nMillis;

    stpCalendar = new GregorianCalendar();
    TimeZone stpTimeZone = stpCalendar.getTimeZone();
    stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    stpDate = new Date(lDate_ap);
    stpCalendar.setTime(stpDate);
    // Same bucketing within the minute, so second 47 with step 10 becomes 40; the minute and
    // milliseconds are left unchanged.
    nMillis = stpCalendar.get( Calendar.SECOND ) / nTakt_ap;
    stpCalendar.set(Calendar.SECOND, nMillis * nTakt_ap);
    stpDate = stpCalendar.getTime();

    return stpDate.getTime();
  }


  public static double getSecondsDouble( double dDate_asV, int nTakt_ap ) {
    return getSeconds( getTimestamp( dDate_asV ), nTakt_ap ) / 1000;
  }


  /**
   * The month is 1-based here and the fields are taken as GMT. The calendar is lenient, so 32
   * March rolls to 1 April and month 13 to January of the next year; milliseconds are 0.
   */
  public static long getDate( int nDatum, int nMonat, int nJahr, int nStunde, int nMinute, int nSekunde ) {
  	GregorianCalendar gregCal;
  	Date date;
  	long lDate = 0;

  	gregCal = new GregorianCalendar( nJahr, nMonat - 1, nDatum, nStunde, nMinute, nSekunde );
  	TimeZone tempTimeZone = gregCal.getTimeZone();
  	gregCal.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
  	date = gregCal.getTime();
  	lDate = date.getTime();

  	return lDate;
  }


  /**
   * Although an instance method, it uses no instance state and returns midnight GMT of the given
   * day.
   */
  public long getDate( int nDatum, int nMonat, int nJahr ) {
  	return getDate( nDatum, nMonat, nJahr, 0, 0, 0 );
  }


  public static long getDate( String strDate ) {
  	// Expects day.month.year, then a space and hour:minute with an optional :second; this mode
  	// requires the time part.
  	return getDate( strDate, 0, '.', ':', ' ' );
  }


  public static double parseDate( String strDate, char cTrennerDate ) throws NumberFormatException {
    try {
      // Parses the date only (mode 2). Any exception triggers the year-first fallback:
      // "2024.03.05" fails because 2024 is taken as the day and exceeds 31, then parseDateRef
      // reorders it to "05.03.2024".
      return getDate( strDate, 2 ,cTrennerDate, ':', ' ' ) / 1000;
    }
    catch (Exception e) {
      return parseDateRef( strDate, cTrennerDate );
    }
  }


  // input in year-month-day order, reordered to day-month-year before parsing
  public static double parseDateRef( String strDate, char cTrennerDate ) throws NumberFormatException {
    String strE = null;
    // Year and month are split at the first two separators, and the day runs to the first space
    // after them; text after that space is reattached. A string without the separator makes
    // substring throw StringIndexOutOfBoundsException.
    int nPos = strDate.indexOf( cTrennerDate );
    String strJ = strDate.substring( 0, nPos );
    int nB = strJ.length() + 1;
    nPos = strDate.indexOf( cTrennerDate, nB );
    String strM = strDate.substring( nB, nPos );
    nB = strM.length() + nB + 1;
    nPos = strDate.indexOf( ' ', nB );
    String strT;
    if(nPos > 0) {
      strT = strDate.substring( nB, nPos );
      nB = strT.length() + nB + 1;
      strE = strDate.substring( nB );
    }
    else strT = strDate.substring( nB );
    // With '-' as the separator, "2024-03-05" becomes "05-03-2024".
    String strHelp = new StringBuffer( strT ).append( cTrennerDate ).append( strM ).append( cTrennerDate ).append( strJ ).toString();
    if(strE != null) strHelp = new StringBuffer( strHelp ).append( ' ' ).append( strE ).toString();
    return getDate( strHelp, 2 ,cTrennerDate, ':', ' ' ) / 1000;
  }


  public static double parseTime( String strTime, char cTrennerTime ) throws NumberFormatException {
    // Mode 1 parses only hour:minute[:second]. Day, month and year stay 0 and go to the lenient
    // calendar as such, so only the hour, minute and second of the result carry the parsed time.
    return getDate( strTime, 1, '.', cTrennerTime, ' ' ) / 1000;
  }


  public static double parseTimestamp( String strDate, char cTrennerDate, char cTrennerTime, char cTrennerGroup ) throws NumberFormatException {
    try {
      // Parses full date and time; on failure, year-first input is tried.
      return getDate( strDate, 0 ,cTrennerDate, cTrennerTime, cTrennerGroup ) / 1000;
    }
    catch (Exception e) {
      return parseTimestampRef( strDate, cTrennerDate, cTrennerTime, cTrennerGroup );
    }
  }


  // input in year-month-day order, reordered to day-month-year before parsing
  public static double parseTimestampRef( String strDate, char cTrennerDate, char cTrennerTime, char cTrennerGroup ) throws NumberFormatException {
    String strE = null;
    int nPos = strDate.indexOf( cTrennerDate );
    String strJ = strDate.substring( 0, nPos );
    int nB = strJ.length() + 1;
    nPos = strDate.indexOf( cTrennerDate, nB );
    String strM = strDate.substring( nB, nPos );
    nB = strM.length() + nB + 1;
    // The day is cut at a space, and a space rejoins the rest, whatever cTrennerGroup is.
    nPos = strDate.indexOf( ' ', nB );
    String strT;
    if(nPos > 0) {
      strT = strDate.substring( nB, nPos );
      nB = strT.length() + nB + 1;
      strE = strDate.substring( nB );
    }
    else strT = strDate.substring( nB );
    String strHelp = new StringBuffer( strT ).append( cTrennerDate ).append( strM ).append( cTrennerDate ).append( strJ ).toString();
    if(strE != null) strHelp = new StringBuffer( strHelp ).append( ' ' ).append( strE ).toString();
    return getDate( strHelp, 0 ,cTrennerDate, cTrennerTime, cTrennerGroup ) / 1000;
  }


  public static String getStrWeekday( double dDate_asV ) {
    // Gives "1" for Monday through "7" for Sunday, from seconds.
    return Integer.toString( getWeekday( getTimestamp( dDate_asV ) ) );
  }


  public static int getWeekday( double dDate_asV ) {
    return getWeekday( getTimestamp( dDate_asV ) );
  }


  // Monday = 1 ... Sunday = 7
  public static int getWeekday( long lDate_ap ) {
    Calendar      stpCalendar;
    Date          stpDate;
    int      nWeekday;

    stpCalendar = new GregorianCalendar();
    TimeZone stpTimeZone = stpCalendar.getTimeZone();
    stpCalendar.setTimeZone(new SimpleTimeZone( 0, "GMT" ));
    stpDate = new Date(lDate_ap);
    stpCalendar.setTime(stpDate);
    nWeekday = stpCalendar.get( Calendar.DAY_OF_WEEK );
    // Calendar numbers the days Sunday 1 through Saturday 7; the switch shifts to a Monday-first
    // order, so Sunday becomes 7 and Monday becomes 1.
    switch (nWeekday) {
      case Calendar.SUNDAY: nWeekday = 7;               break;
      case Calendar.MONDAY: nWeekday = 1;               break;
      case Calendar.TUESDAY: nWeekday = 2;              break;
      case Calendar.WEDNESDAY: nWeekday = 3;            break;
      case Calendar.THURSDAY: nWeekday = 4;             break;
      case Calendar.FRIDAY: nWeekday = 5;               break;
      case Calendar.SATURDAY: nWeekday = 6;             break;
    }
    return nWeekday;
  }


  /**
   * Counts whole GMT calendar days between two dates; argument order does not matter, and the
   * result is not negative.
   */
  public static int getComplDays( long lDateTimeStart, long lDateTimeEnd ) {
    long lStartZST = lDateTimeStart;
    long lEndZST = lDateTimeEnd;
    
    if (lStartZST > lEndZST) {
      lStartZST = lDateTimeEnd;
      lEndZST = lDateTimeStart;
    }

    // Reduces both dates to exact midnight, because get0oClock keeps milliseconds. Example: 1 Mar
    // 23:59 to 2 Mar 00:01 gives 1, while 1 Mar 00:01 to 1 Mar 23:59 gives 0.
    lStartZST = get0oClock( lStartZST ) - getMillis( lStartZST );
    lEndZST = get0oClock( lEndZST ) - getMillis( lEndZST );

    long lDiff = lEndZST - lStartZST;
    // The int cast overflows only for spans beyond roughly 5.8 million years.
    int nDays = (int) (lDiff / L_DAY_IN_MS);

    return nDays;
  }


  /**
   * Returns midnight GMT of the Monday that starts week nWeek_ap, or 0 if the week lies outside
   * 1..53 or not in that year; two-digit years mean 20xx.
   */
  public static long getMondayOfWeekN( int nWeek_ap, int nYear_ap ) {
    long lOneWeek = 7 * L_DAY_IN_MS;

    if(nWeek_ap < 1 || nWeek_ap > 53) return 0;
    if(!isWeekInYear( nWeek_ap, nYear_ap )) return 0;
    if(nYear_ap < 100) nYear_ap += 2000;

    // Only the month and year of this date matter to getFirstWeekdayOfMonth, which with weekday 0
    // yields January's first Monday.
    long lZst = getDate( 20, 1, nYear_ap, 0, 0, 0 );

    int nMondayInMonth = getFirstWeekdayOfMonth( lZst, 0 );
    lZst = getDate( nMondayInMonth, 1, nYear_ap, 0, 0, 0 );

    int nWeek = getWeek( lZst );
    // That Monday's week number tells how many weeks to step back to reach week 1's Monday.
    // Example with ISO rules: in 2024, 1 Jan is a Monday in week 1, so week 10 starts at 1 Jan + 9
    // weeks = 4 Mar.
    long lZstKW1 = lZst - ((nWeek-1) * lOneWeek);

    long lZstRes = lZstKW1 + ((nWeek_ap-1) * lOneWeek);

    if( getHour( lZstRes ) == 1 ) lZstRes -= 60L*60L*1000L;
    if( getHour( lZstRes ) == 23 ) lZstRes += 60L*60L*1000;

    return lZstRes;
  }


  /**
   * Week number of 1 January, which can be 52 or 53 when that day still belongs to the previous
   * year's last week.
   */
  public static int getStartWeekOfYear( int nYear_ap ) {
    if(nYear_ap < 100) nYear_ap += 2000;

    long lZst = getDate( 1, 1, nYear_ap, 0, 0, 0 );
    return getWeek( lZst );
  }


  /**
   * Week number of 31 December; it can be 1 when that day already counts toward the next year.
   */
  public static int getEndWeekOfYear( int nYear_ap ) {
    if(nYear_ap < 100) nYear_ap += 2000;

    long lZst = getDate( 31, 12, nYear_ap, 0, 0, 0 );
    return getWeek( lZst );
  }


  public static boolean isWeekInYear( int nWeek_ap, int nYear_ap ) {
    if(nYear_ap < 100) nYear_ap += 2000;
    if(nWeek_ap < 1 || nWeek_ap > 53) return false;
    
    int nWeekEnd = getEndWeekOfYear( nYear_ap );
    // When 31 December is in a week above 50, every week up to it is valid; with ISO rules, 2020
    // ends in week 53, so weeks 1..53 are accepted.
    if(nWeekEnd > 50) {
      if( nWeek_ap <= nWeekEnd ) return true;
      return false;
    }

    // Dec 31 already belongs to week 1 of the next year
    if(nWeekEnd == 1) {
      // 24 December is a week earlier, so it lies in the year's own last week; with ISO rules,
      // 2024 gives 52.
      long lZst = getDate( 24, 12, nYear_ap, 0, 0, 0 );
      int nWeek = getWeek( lZst );

      if( nWeek_ap <= nWeek ) return true;
      return false;
   }

   // Any other end week, 2 to 50, gives false.
   return false;
  }


  public static int getMaxWeekInYear( int nYear_ap ) {
    if(nYear_ap < 100) nYear_ap += 2000;

    // Tries 53 down to 50 and returns the first valid week, or 0 when none passes.
    for(int i=53; i>=50; i--) {
      if(isWeekInYear( i, nYear_ap )) return i;
    }

    return 0;
  }


  public static int convertToYear1900Or2000( int nYear2Digits_ap ) {
    // Two-digit years 90..99 map to the 1900s and smaller ones to the 2000s, so 95 gives 1995 and
    // 5 gives 2005.
    if(nYear2Digits_ap >= 90) return 1900+nYear2Digits_ap;
    return 2000+nYear2Digits_ap;
  }


  // local wall-clock time of the system, stored as if it were GMT
  public static long getSystemZst() {
    long lResult = 0L;

    // The calendar uses the default zone, so its fields are local time; getDate then stores them
    // as GMT fields, and milliseconds become 0.
    Calendar cal = new GregorianCalendar( Locale.getDefault() );
    cal.setTime( new Date() );
    lResult = getDate( cal.get( Calendar.DAY_OF_MONTH ),
                       cal.get( Calendar.MONTH )+1,
                       cal.get( Calendar.YEAR ),
                       cal.get( Calendar.HOUR_OF_DAY ),
                       cal.get( Calendar.MINUTE ),
                       cal.get( Calendar.SECOND ) );

    return lResult;
  }


  /**
   * Formats in GMT as day.month.year hour:minute:second:millis, so 1709622585045 becomes
   * "05.03.2024 07:09:45:045".
   */
  public static String toString( long lZst ) {
  	String strMillis = new Integer( getMillis( lZst ) ).toString();
  	if( null == strMillis ) strMillis = "?";
  	else if( 0 == strMillis.length() ) strMillis = "?";
  	// Milliseconds are padded to three digits and the other fields to two; the year is padded only
  	// when it has a single digit.
  	if( 1 == strMillis.length() ) strMillis = new StringBuffer( "00" ).append( strMillis ).toString();
  	if( 2 == strMillis.length() ) strMillis = new StringBuffer( "0" ).append( strMillis ).toString();

  	String strSecond = new Integer( getSecond( lZst ) ).toString();
  	if( null == strSecond ) strSecond = "?";
  	else if( 0 == strSecond.length() ) strSecond = "?";
  	if( 1 == strSecond.length() ) strSecond = new StringBuffer( "0" ).append( strSecond ).toString();

  	String strMinute = new Integer( getMinute( lZst ) ).toString();
  	if( null == strMinute ) strMinute = "?";
  	else if( 0 == strMinute.length() ) strMinute = "?";
  	if( 1 == strMinute.length() ) strMinute = new StringBuffer( "0" ).append( strMinute ).toString();

  	String strHour = new Integer( getHour( lZst ) ).toString();
  	if( null == strHour ) strHour = "?";
  	else if( 0 == strHour.length() ) strHour = "?";
  	if( 1 == strHour.length() ) strHour = new StringBuffer( "0" ).append( strHour ).toString();

  	String strDay = new Integer( getDay( lZst ) ).toString();
  	if( null == strDay ) strDay = "?";
  	else if( 0 == strDay.length() ) strDay = "?";
  	if( 1 == strDay.length() ) strDay = new StringBuffer( "0" ).append( strDay ).toString();

  	String strMonth = new Integer( getMonth( lZst ) ).toString();
  	if( null == strMonth ) strMonth = "?";
  	else if( 0 == strMonth.length() ) strMonth = "?";
  	if( 1 == strMonth.length() ) strMonth = new StringBuffer( "0" ).append( strMonth ).toString();

  	String strYear = new Integer( getYear( lZst ) ).toString();
  	if( null == strYear ) strYear = "?";
  	else if( 0 == strYear.length() ) strYear = "?";
  	if( 1 == strYear.length() ) strYear = new StringBuffer( "0" ).append( strYear ).toString();

  	String strResult = new StringBuffer( strDay ).append( '.' ).append( strMonth ).append( '.' ).append( strYear ).append( ' ' ).
  	                                   append( strHour ).append( ':' ).append( strMinute ).append( ':' ).append( strSecond ).append( ':' ).append( strMillis ).toString();
  	return strResult;
  }


  public static String toString( double dZst ) {
  	// Infinities, NaN and the two Double extremes are printed as the number itself; any other
  	// value is taken as seconds, truncated and scaled to milliseconds.
  	if( Double.POSITIVE_INFINITY == dZst ||
  	    Double.NEGATIVE_INFINITY == dZst ||
  	    Double.MAX_VALUE == dZst ||
  	    Double.MIN_VALUE == dZst ||
  	    Double.isNaN( dZst ) ) return new Double( dZst ).toString();

  	return toString( ((long) dZst) * 1000 );
  }


  public String toString() {
  	// Formats the cached timestamp; 0 prints as 01.01.1970 00:00:00:000, without the placeholders
  	// that the getStr methods use.
  	return toString( lPrvZst );
  }



  // nMode: 0 = date and time, 1 = time only, 2 = date only
  private static long getDate( String strTime, int nMode, char cTrennerDate, char cTrennerTime, char cTrennerGroup ) throws NumberFormatException {
    int nYear = 0;
    int nMonth = 0;
    int nDay = 0;
    int nHour = 0;
    int nMinute = 0;
    int nSecond = 0;
    int nBeg = 0;
    String strHlp = null;
    int n = 0;
    
    // Null yields 0, the epoch; other malformed input throws NumberFormatException, from the
    // explicit checks or from new Integer on non-digit text, including blanks.
    if(strTime == null) return 0;
    
    if(nMode == 0 || 2 == nMode) {
      // The day runs to the first date separator. Example in mode 0: "05.03.2024 07:09:45" gives
      // day 5, month 3, year 2024 up to the space, hour 7, minute 9 and second 45.
      n = strTime.indexOf( cTrennerDate );
      if(-1 == n) throw new NumberFormatException( new StringBuffer( "ECA_Tools->Day: " ).append( strTime ).toString() );
      strHlp = strTime.substring( nBeg, n );
      nDay = new Integer( strHlp );
      nBeg = n + 1;
      n = strTime.indexOf( cTrennerDate, nBeg );
      // Without a second date separator, the month ends at the group separator or at the end of
      // the string, so "05.03 07:09" parses as 5 March of year 0.
      if(-1 == n) {
        n = strTime.indexOf( cTrennerGroup, nBeg );
        if(-1 == n) n = strTime.length();
      }
      if(-1 == n || nBeg > n) throw new NumberFormatException( new StringBuffer( "ECA_Tools->Month: " ).append( strTime ).toString() );
      strHlp = strTime.substring( nBeg, n );
      nMonth = new Integer( strHlp );
      // Searched again from the month start: -1 means there is no year part, and nBeg then skips
      // past the group separator if one exists.
      n = strTime.indexOf( cTrennerDate, nBeg );
      if(-1 != n) {
        nBeg = n + 1;
        n = strTime.indexOf( cTrennerGroup, nBeg );
        if(-1 == n) n = strTime.length();
      }
      // Only the ranges 1..31 for the day and 1..12 for the month are checked here; the lenient
      // calendar rolls a day past the month's end into the next month.
      if( 1 > nDay )    throw new NumberFormatException( new StringBuffer( "ECA_Tools->Day: " ).append( strTime ).toString() );
  	 if( 31 < nDay )   throw new NumberFormatException( new StringBuffer( "ECA_Tools->Day: " ).append( strTime ).toString() );
  	 if( 1 > nMonth )  throw new NumberFormatException( new StringBuffer( "ECA_Tools->Month: " ).append( strTime ).toString() );
  	 if( 12 < nMonth ) throw new NumberFormatException( new StringBuffer( "ECA_Tools->Month: " ).append( strTime ).toString() );
      if(-1 != n && nBeg <= n) {
        strHlp = strTime.substring( nBeg, n );
        nYear = new Integer( strHlp );
        nBeg = n + 1;
        // A year running to the end leaves no time part; setting n to -1 makes mode 0 fail below,
        // while mode 2 ends here.
        if(n == strTime.length()) n = -1;
      }
      else {
        n = strTime.indexOf( cTrennerGroup, nBeg );
        if(-1 != n) nBeg = n + 1;
      }
    }
    if(nMode == 0 || 1 == nMode) {
      // In mode 1, n is still 0 from its initialisation, so this check only affects mode 0.
      if(-1 == n) throw new NumberFormatException( new StringBuffer( "ECA_Tools->DayToTime: " ).append( strTime ).toString() );
      n = strTime.indexOf( cTrennerTime, nBeg );
      if(-1 == n) throw new NumberFormatException( new StringBuffer( "ECA_Tools->Hour: " ).append( strTime ).toString() );
      strHlp = strTime.substring( nBeg, n );
      nHour = new Integer( strHlp );
      nBeg = n + 1;
      n = strTime.indexOf( cTrennerTime, nBeg );
      // Without a second time separator, the minute runs to the end of the string and seconds stay
      // 0.
      if(-1 == n) n = strTime.length();
      if(-1 == n || nBeg > n) throw new NumberFormatException( new StringBuffer( "ECA_Tools->Minute: " ).append( strTime ).toString() );
      strHlp = strTime.substring( nBeg, n );
      nMinute = new Integer( strHlp );
      n = strTime.indexOf( cTrennerTime, nBeg );
      if(-1 != n) nBeg = n + 1;
      // Everything after the second time separator is read as seconds.
      if(-1 != n && nBeg <= strTime.length()) {
        strHlp = strTime.substring( nBeg );
        nSecond = new Integer( strHlp );
        nBeg = n + 1;
      }
    }
    // Hour, minute and second are not range-checked; the lenient calendar rolls over values such
    // as minute 75.
    return getDate( nDay, nMonth, nYear, nHour, nMinute, nSecond );
  }

}
