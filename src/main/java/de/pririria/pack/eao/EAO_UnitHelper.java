/*
 * Converts between unit strings, optionally led by a one-letter decimal prefix, and indices into
 * EAO_Unit.STR_EAO_UNIT_LIST, and splits doubles into a long mantissa and a power-of-ten scaler.
 * getUnit strips the prefix through getStrUnitWithoutPrefix, which asks getScaler whether the
 * first letter is a known prefix. getStrUnit goes the other way, from an index and a scaler to a
 * prefixed name. getStrValUnit ties these together: it rounds a scaler toward zero to a multiple
 * of three, moves the remainder into the value and appends the matching prefixed unit.
 */
package de.pririria.pack.eao;


public class EAO_UnitHelper
               implements EAO_Unit
{

  /**
   * Scalers outside this range are printed unscaled, with the bare unit name.
   */
  public static final int N_MIN_SCALER=-17;

  public static final int N_MAX_SCALER=17;

  public static final long L_MIN_VALUE=-999999999999999999L;

  public static final long L_MAX_VALUE=999999999999999999L;


  /**
   * Strips any prefix, then returns the unit's index in STR_EAO_UNIT_LIST. Null or an unlisted
   * unit gives -1.
   */
  public static int getUnit( String strIn )
  {
    if( strIn == null ) return -1;

    // This is null only for a one-character input, which is then matched whole.
    String strHlp = getStrUnitWithoutPrefix( strIn );
    if( strHlp == null ) strHlp = strIn;

    for( int n=0; n < EAO_Unit.STR_EAO_UNIT_LIST.length; n++ )
    {
      if( strHlp.equals( EAO_Unit.STR_EAO_UNIT_LIST[n] )) return n;
    }

    return -1;
  }



  public static String getStrUnitWithoutPrefix( String strIn )
  {
    int n;

    if( strIn == null ) return null;
    if( 1 >= strIn.length() ) return null;

    // The prefix is stripped only when the text after the first character is a listed unit and
    // getScaler knows the first letter; otherwise the input comes back unchanged.
    for( n=0; n < EAO_Unit.STR_EAO_UNIT_LIST.length; n++ )
    {
      if( strIn.substring(1).equals( EAO_Unit.STR_EAO_UNIT_LIST[n] )) break;
    }
    if( n >= EAO_Unit.STR_EAO_UNIT_LIST.length ) return strIn;

    if( getScaler( strIn ) != 0 )
      return strIn.substring( 1 );
    else
      return strIn;

  }



  public static String getStrUnitWithoutPrefix( int nUnit )
  {
    if( !isUnit( nUnit )) return null;

    return EAO_Unit.STR_EAO_UNIT_LIST[nUnit];
  }



  /**
   * Prefix by scaler band: <= -15 "f", -14..-12 "p", -11..-9 "n", -8..-6 "u", -5..-3 "m", -2..2
   * none, 3..5 "k", 6..8 "M", 9..11 "G", 12..14 "T", and anything above 14 "P".
   */
  public static String getStrUnit( int nUnit, int nScaler )
  {
    String strResult;

    if( !isUnit( nUnit )) return null;
    strResult = EAO_Unit.STR_EAO_UNIT_LIST[nUnit];

    if( -15 >= nScaler ) return new String( "f"+strResult );
    if( -12 >= nScaler ) return new String( "p"+strResult );
    if( -9 >= nScaler ) return new String( "n"+strResult );
    if( -6 >= nScaler ) return new String( "u"+strResult );
    if( -3 >= nScaler ) return new String( "m"+strResult );
    if( 2 >= nScaler )  return strResult;
    if( 5 >= nScaler )  return new String( "k"+strResult );
    if( 8 >= nScaler )  return new String( "M"+strResult );
    if( 11 >= nScaler ) return new String( "G"+strResult );
    if( 14 >= nScaler ) return new String( "T"+strResult );

    return new String( "P"+strResult );
  }



  public static int getScaler( String strIn )
  {
    if( strIn == null ) return 0;
    if( 1 >= strIn.length() ) return 0;

    // indexOf(c) == 0 tests the first character, and the length check above keeps a one-letter
    // string from counting as a prefix.
    if( strIn.indexOf( 'k' ) == 0 ) return 3;
    if( strIn.indexOf( 'M' ) == 0 ) return 6;
    if( strIn.indexOf( 'G' ) == 0 ) return 9;
    if( strIn.indexOf( 'T' ) == 0 ) return 12;
    if( strIn.indexOf( 'm' ) == 0 ) return -3;
    if( strIn.indexOf( 'u' ) == 0 ) return -6;
    if( strIn.indexOf( 'n' ) == 0 ) return -9;

    return 0;
  }



  // Shifts the value left until it fills the long range, then strips trailing zero digits again
  public static int getNormScaler( double dValue )
  {
    int nScaler = 0;
    long lRest;
    double dHlp = dValue;
    long lHlp = (long)dHlp;

    // Multiplies by ten until the truncated long reaches eighteen digits or the scaler hits -17,
    // then divides off trailing zero digits, counting back up to at most 17. For example, 1.5
    // reaches 150000000000000000 at -17; sixteen zeros come off, leaving 15 and returning -1. Zero
    // runs both loops to their ends and returns 17.
    if( 0 <= lHlp )
    {
      while( (-17 < nScaler) && (999999999999999999L > lHlp) )
      {
        nScaler--;
        dHlp = dHlp * 10;
        lHlp = (long)dHlp;
      }
    }
    else
    {
      while( (-17 < nScaler) && (-999999999999999999L < lHlp) )
      {
        nScaler--;
        dHlp = dHlp * 10;
        lHlp = (long)dHlp;
      }
    }

    lRest = (lHlp % 10);

    while( (17 > nScaler) && (0L == lRest) )
    {
      nScaler++;
      lHlp = lHlp / 10;
      lRest = (lHlp % 10);
    }

    return nScaler;
  }



  public static long getNormValue( double dValue, int nScaler )
  {
    long lValue;

    // The cast truncates toward zero, so 1.5 with scaler -1 gives 15.
    dValue = dValue * Math.pow ( 10, -nScaler );
    lValue = (long)dValue;

    return lValue;
  }



  public static boolean isUnit( int nUnit )
  {
    if( (nUnit < 0) || (EAO_Unit.STR_EAO_UNIT_LIST.length <= nUnit) ) return false;

    if( EAO_Unit.STR_EAO_UNIT_LIST[nUnit] == null ) return false;

    return true;
  }



  public static String getStrValUnit( EAO_PropEntry eaoPeValue, int nUnit, int nScaler )
  {
    int nPreScaler = 0;
    double dValue = 0.0;


    try
    {
      // A null property or unparsable text leaves the value at 0.0.
      dValue = Double.parseDouble( eaoPeValue.getStrValue() );
    }
    catch( Exception e )
    {
    }

    if( ( N_MIN_SCALER <= nScaler ) && ( N_MAX_SCALER >= nScaler ))
    {
      // Rounds the scaler toward zero to a multiple of three and moves the rest into the value. A
      // scaler of 5 becomes 3, with the value multiplied by 100 and the prefix "k"; -4 becomes -3,
      // with the value divided by 10 and the prefix "m".
      if( nScaler > 0 )
      {
        while( 0 != (nScaler % 3 )){ nScaler--; nPreScaler++; }
      }
      else
      {
        while( 0 != (nScaler % 3 )){ nScaler++; nPreScaler--; }
      }

      dValue = dValue * Math.pow( 10, nPreScaler );
    }

    // The adjusted scaler stays in range, because it only moved toward zero.
    if( (N_MIN_SCALER <= nScaler ) && ( N_MAX_SCALER >= nScaler ) && (isUnit( nUnit )) )
      return new StringBuffer( Double.toString( dValue ) ).append( " " ).append( getStrUnit( nUnit, nScaler ) ).toString();

    if( (N_MIN_SCALER <= nScaler ) && ( N_MAX_SCALER >= nScaler ) )
      return Double.toString( dValue );


    if( isUnit( nUnit ) )
      return new StringBuffer( Double.toString( dValue ) ).append( " " ).append( getStrUnit( nUnit, 0 ) ).toString();
    else
      return Double.toString( dValue );
  }

}
