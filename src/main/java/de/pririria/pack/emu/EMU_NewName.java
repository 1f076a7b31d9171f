package de.pririria.pack.emu;

import java.util.Vector;

/**
 * Utilities to build unique names.<br>
 */
public class EMU_NewName {

  //
  // Variables
  //

  /**
   * Prefix for new unique string.<br>
   */
  public static String strNewNamePrefix = EMU_ResTexte.getStringMw( "EMU_NewName.STR.NewNamePrefix" );

  /**
   * Suffix for new unique string.<br>
   */
  public static String strNewNameSuffix = EMU_ResTexte.getStringMw( "EMU_NewName.STR.NewNameSuffix" );

  /**
   * Unique number for new unique string.<br>
   */
  public static int nNewNameUniqueNo = EMU_ResTexte.getIntMw( "EMU_NewName.INT.NewNameUniqueStartNo" );


  //
  // Methods
  //

  /**
   * Builds a new name of prefix, number and suffix whose number is higher
   * than that of every generated name in the given list.<br>
   *
   * @param vListOfNames   existing names; may be null.
   * @return new unique name.
   */
  public static String getStrNewNameUnique( Vector vListOfNames ) {

    if( vListOfNames != null ) {

      for( int n=0; n<vListOfNames.size(); n++ ) {

        try {

          Object objHlp = vListOfNames.elementAt(n);
          int nIdxPrefixEnd = objHlp.toString().indexOf( strNewNamePrefix );
          int nLen = objHlp.toString().length();
          int nIdxSuffixStart;

          // Only names starting with the prefix are considered.
          if( nIdxPrefixEnd == 0 )
          {
            nIdxPrefixEnd  = strNewNamePrefix.length();
            nIdxSuffixStart = objHlp.toString().lastIndexOf( strNewNameSuffix );

            // The suffix must end the name with at least one character between it and the prefix.
            // With prefix P and suffix S, "P7S" raises the counter to 8.
            if( ( nIdxPrefixEnd  < nIdxSuffixStart               )
             && ( nLen == nIdxSuffixStart + strNewNameSuffix.length() ) ) {

              int nNum = Integer.parseInt( objHlp.toString().substring(nIdxPrefixEnd, nIdxSuffixStart) );

              if( nNum >= nNewNameUniqueNo )
              // nNewNameUniqueNo erhöhen
                nNewNameUniqueNo = nNum + 1;
            }
          }
        }
        catch( Exception e ) {
        }
      }
    }
    // The counter is static, shared by all calls and never lowered. Returning a name does not
    // advance it, so the name must be in the next list to be skipped.
    return( strNewNamePrefix + nNewNameUniqueNo + strNewNameSuffix );
  }
}
