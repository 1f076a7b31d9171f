package de.pririria.pack.emet.em7;

import de.pririria.pack.eao.EAO_Timestamp;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Statische toolbox-Klassen.<br><br>
 *
 */
public class EM7_Tools
{
  
 	/**
   * Werte des Strings in Jahr/Mon/Tag:Std:Min zerteilen und mit
 	 * Summer-/WinterZeit-Add konvertieren.
   *
   * @param strToConvert
 	 *        Wert als String, 'YYMMDDHHMM' oder 'YYMMDDHHMMSS', optional mit vorangestellter Saison-Kennung
   * @param nTimeOffsetStandard
   *          Zeitoffset der Standardzeit in Sekunden
   * @param nTimeOffsetSummer
   *          Zeitoffset der Sommerzeit in Sekunden
   *
   * @return
   *         EAO-Timestamp
   */
  public static EAO_Timestamp getEaoTimestamp( String strToConvert,
    int nTimeOffsetStandard, int nTimeOffsetSummer)
    throws Exception
      {
      EAO_Timestamp eaoResult = null;
      String strSeason = null;
      String strTstamp = null;
      long lResult = -1;
      
      if (strToConvert == null)
        {
        throw new Exception( EM7_ResTexte.getStringMw( "EM7_Tools.STR.TstampNull"));
        }
      
      // Lengths 10 and 12 carry no season prefix, while 11 and 13 carry one. Any other length
      // leaves lResult at -1.
      if ((10 == strToConvert.length())
        || (12 == strToConvert.length()))
        {
        strTstamp = strToConvert;
        
        // Standardzeit
        lResult = getLTimestamp( strTstamp);
        }
      if ((11 == strToConvert.length())
        || (13 == strToConvert.length()))
        {
        // vorangestellte Saison-Kennung:
        // '0' Standardzeit, '1' Sommerzeit, '2' RTC
        strSeason = strToConvert.substring( 0, 1);
        strTstamp = strToConvert.substring( 1);
        
        lResult = getLTimestamp( strTstamp);
        }
      
      // An unknown season code behaves like no prefix and gives a timestamp without offset. The
      // offsets arrive in seconds and are passed on in milliseconds.
      if (strSeason != null)
        {
        if ("0".equals( strSeason))
          { // Standardzeit
          eaoResult = new EAO_Timestamp( lResult, 1000L * nTimeOffsetStandard, -2113863168);
          }
        if ("1".equals( strSeason))
          { // Sommerzeit
          eaoResult = new EAO_Timestamp( lResult, 1000L * nTimeOffsetSummer, -2113862912);
          }
        if ("2".equals( strSeason))
          {
          eaoResult = new EAO_Timestamp( lResult, 0L, -2113863424);
          }
        }
      
      if (eaoResult == null)
        {
        // keine Saison-Kennung, also ohne Offset
        eaoResult = new EAO_Timestamp( lResult);
        }
      
      return eaoResult;
      }
  
  
	/**
	 * Werte des Strings in Jahr/Mon/Tag:Std:Min zerteilen und mit
	 * Summer-/WinterZeit-Add konvertieren.
	 *
	 * @param strToConvert
	 *        Wert als String, 'YYMMDDHHMM' oder 'YYMMDDHHMMSS', optional mit vorangestellter Saison-Kennung
	 * @param nTimeOffsetStandard
	 *          Zeitoffset der Standardzeit in Sekunden
	 * @param nTimeOffsetSummer
	 *          Zeitoffset der Sommerzeit in Sekunden
	 *
	 * @return Zeitstempel in Millisekunden
	 */
	public static long getLTimestamp( String strToConvert, int nTimeOffsetStandard, int nTimeOffsetSummer)
		throws Exception
		{
		long lResult = -1;
		String strSeason = null;
		String strTstamp = null;
		
		if (strToConvert == null)
			throw new Exception( EM7_ResTexte.getStringMw( "EM7_Tools.STR.TstampNull"));
		
		if ((10 == strToConvert.length())
			|| (12 == strToConvert.length()))
			{
			strTstamp = strToConvert;
			
			// Standardzeit
			lResult = getLTimestamp( strTstamp);
			}
		if ((11 == strToConvert.length())
			|| (13 == strToConvert.length()))
			{
			// vorangestellte Saison-Kennung:
			// '0' Standardzeit, '1' Sommerzeit, '2' RTC
			strSeason = strToConvert.substring( 0, 1);
			strTstamp = strToConvert.substring( 1);

			lResult = getLTimestamp( strTstamp);
			}
		
		// muss angepasst werden um StandardZeit, RTC oder SommerZeit
		if (strSeason != null)
			{
			// Unlike getEaoTimestamp, the offset is subtracted here to yield GMT. For example,
			// "1240315120000" with a summer offset of 7200 gives 10:00 GMT. Code '2' or any
			// unknown code is left unchanged, and no prefix uses the standard offset.
			if ("0".equals( strSeason))
				{
				// Standardzeit
				lResult -= (1000L * nTimeOffsetStandard);
				}
			if ("1".equals( strSeason))
				{
				// Sommerzeit
				lResult -= (1000L * nTimeOffsetSummer);
				}
			// RTC -> keine weitere Aktion erforderlich
			}
		else
			{
			// keine Saison-Kennung, also nimm einfach Standard-Zeit
			lResult -= (1000L * nTimeOffsetStandard);
			}
		return lResult;
		}
	
	
	/**
	 * Werte des Strings in Jahr/Mon/Tag:Std:Min(:Sek) zerteilen und als GMT-Zeit konvertieren.
	 *
	 * @param strTstamp 
	 * @return Zeitstempel in Millisekunden
	 */
	public static long getLTimestamp( String strTstamp)
		throws Exception
		{
		String strHlp = null;
		
		long lResult = -1;
		int nJahr = 0;
		int nMonat = 0;
		int nTag = 0;
		int nStunde = 0;
		int nMinute = 0;
		int nSekunde = 0;

		if (strTstamp == null)
			{
			throw new Exception( EM7_ResTexte.getStringMw( "EM7_Tools.STR.TstampNull"));
			}
		
		// Input shorter than 10 returns -1 without an exception. Characters after position 12 are
		// ignored.
		if (10 <= strTstamp.length())
			{
			// Jahr
			strHlp = strTstamp.substring( 0, 2);
			// Years 90-99 map to the 1990s and 00-89 to 2000-2089, so "24" becomes 2024.
			nJahr = Integer.parseInt( strHlp);
			
			// ab 1990 geht es los!
			// 2090 als obere Grenze
			if (nJahr >= 90)
				nJahr += 1900;
			else 
				nJahr += 2000;
			
			if ((1990 > nJahr) || (2090 <= nJahr))
				{
				throw new Exception( 
					EM7_ResTexte.getStringMw( "EM7_Tools.STR.YearOutOfRange") + strTstamp);
				}
			
			// Monat
			strHlp = strTstamp.substring( 2, 4);
			nMonat = Integer.parseInt( strHlp);
			if ((nMonat <= 0) || (12 < nMonat))
				{
				throw new Exception( 
					EM7_ResTexte.getStringMw( "EM7_Tools.STR.MonthOutOfRange") + strTstamp);
				}
			
			// Tag
			strHlp = strTstamp.substring( 4, 6);
			nTag = Integer.parseInt( strHlp);
			// The day is only checked against 1-31. The lenient calendar rolls, for example, 31
			// February over into March.
			if ((nTag <= 0) || (31 < nTag))
				{
				throw new Exception( 
					EM7_ResTexte.getStringMw( "EM7_Tools.STR.DayOutOfRange") + strTstamp);
				}
			
			// Stunde
			strHlp = strTstamp.substring( 6, 8);
			nStunde = Integer.parseInt( strHlp);
			if ((nStunde < 0) || (24 <= nStunde))
				{
				throw new Exception( 
					EM7_ResTexte.getStringMw( "EM7_Tools.STR.HourOutOfRange") + strTstamp);
				}
			
			// Minute
			strHlp = strTstamp.substring( 8, 10);
			nMinute = Integer.parseInt( strHlp);
			if ((nMinute < 0) || (60 <= nMinute))
				{
				throw new Exception( 
					EM7_ResTexte.getStringMw( "EM7_Tools.STR.MinuteOutOfRange") + strTstamp);
				}

			if (12 <= strTstamp.length())
				{
				// Sekunde
				strHlp = strTstamp.substring( 10, 12);
				nSekunde = Integer.parseInt( strHlp);
				if ((nSekunde < 0) || (60 <= nSekunde))
					{
					throw new Exception( 
						EM7_ResTexte.getStringMw( "EM7_Tools.STR.SecondOutOfRange") + strTstamp);
					}
				}
				
			GregorianCalendar cal =
				new GregorianCalendar(
					nJahr,
					nMonat -1,   //hier muss ein Monat abgezogen werden!
					nTag, nStunde, nMinute, nSekunde);
			// The time is only computed by getTimeInMillis, so the fields are read as GMT. For
			// example, "2403151230" gives 2024-03-15 12:30:00 GMT.
			cal.setTimeZone( TimeZone.getTimeZone("GMT+0"));
			lResult = cal.getTimeInMillis();

			}
		return lResult;
		}
	
	}
