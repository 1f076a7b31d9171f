/*
 * Extracts a payload from an EAO_ByteArray while leaving out byte ranges. The inherited begin/end
 * indices narrow the payload to one inclusive range. Each block added by addNewBlockInside splits
 * the last range found so far. getBytPayload(true) then copies the remaining ranges end to end
 * into a new array. Wrapping an arbitrary EAO_ByteArray through the static getBytPayload applies
 * only its begin/end indices. The class also collects error messages that callers can read back
 * joined or as an array.
 */
package de.pririria.pack.eao;

import java.util.Vector;

/**
 * <p>Diese Erweiterung von EAO_ByteArray beinhaltet eine Anzahl von Indizes
 * um Bl&ouml;cke innehalb des byte[], die bsp. f&uuml;r den Versand nicht
 * ben&ouml;tigt werden, &uuml;berspringen zu k&ouml;nnen.
 * </p>
 * 
 */
public class EAO_ByteArrayIndexed extends EAO_ByteArray
{

  /**
   * Positions of begin and end inside each two-element int[] range or block; getBytPayload treats
   * both ends as inclusive when it copies.
   */
  public final static int N_BEG_IDX = 0;
  public final static int N_END_IDX = 1;

  private final static String STR_CR = "\n";

  /**
   * Error messages in insertion order; null until the first non-empty message is added, and null
   * again after addStrErrMsg(null).
   */
  private Vector vErrMsgs = null;

  /**
   * Bl&ouml;cke (Anfangs- und Endindex), die &uuml;bersprungen werden sollen.
   */
  private Vector vIndices = null;

  /**
   * <p>Cached Class object of EAO_ByteArrayIndexed.</p>
   *
   */
  static Class clsEaoBaIndexed;

  public EAO_ByteArrayIndexed( byte[] bytNewPayload )
  {
    super( bytNewPayload );

  } // EAO_ByteArrayIndexed(byte[])

  public EAO_ByteArrayIndexed( byte[] bytNewPayload, boolean bSetTimeToInvalid )
  {
    super( bytNewPayload, bSetTimeToInvalid );

  } // EAO_ByteArrayIndexed(byte[], boolean)

  public EAO_ByteArrayIndexed( byte[] bytNewPayload, long lTime )
  {
    super( bytNewPayload, lTime );

  } // EAO_ByteArrayIndexed(byte[], long)

  /**
   * Copies the payload reference, timestamp, begin/end timestamps and begin/end indices of eaoBa;
   * error messages and blocks are not taken over, so the copy starts with none. A null timestamp
   * in eaoBa is replaced by the system time in the super constructor.
   */
  public EAO_ByteArrayIndexed( EAO_ByteArray eaoBa )
  {

    super( eaoBa.getBytPayload(), eaoBa.getEaoTimestamp() );
    super.setEaoTsBeg( eaoBa.getEaoTsBeg() );
    super.setEaoTsEnd( eaoBa.getEaoTsEnd() );
    super.setNBegIndex( eaoBa.getNBegIndex() );
    super.setNEndIndex( eaoBa.getNEndIndex() );

  } // EAO_ByteArrayIndexed(EAO_ByteArray)

  public String getStrErrMsg()
  {

    String[] strErrMsgs = null;
    String strResult = null;

    strErrMsgs = getStrErrMsgs();

    if ( strErrMsgs == null )
      return null;

    // Joins the messages with a line feed between them and none at the end, e.g. "a" and "b" give
    // "a\nb".
    for ( int n = 0; n < strErrMsgs.length; n ++ )
    {
      if ( n == 0 )
      {
        strResult = strErrMsgs[ n ];
      } // if
      else
      {
        strResult = strResult + STR_CR + strErrMsgs[ n ];
      } // else
    } // for()

    return strResult;

  } // getStrErrMsg()

  public String[] getStrErrMsgs()
  {

    if ( vErrMsgs == null || vErrMsgs.size() <= 0 )
      return null;

    return (String[]) vErrMsgs.toArray( new String[ 0 ] );

  } // getStrErrMsgs()

  public void addStrErrMsg( String strNewErrMsg )
  {

    // A null argument clears all messages; an empty string is ignored.
    if ( strNewErrMsg == null )
    {
      vErrMsgs = null;
    } // if
    else
    {
      if ( strNewErrMsg.length() > 0 )
      {
        if ( vErrMsgs == null )
        {
          vErrMsgs = new Vector();
        } // if

        vErrMsgs.add( strNewErrMsg );
      } // if
    }

  } // addStrErrMsg(String)

  /**
   * Blocks must be added in ascending order without overlap, because getBytPayload splits only the
   * last range with each block.
   */
  public void addNewBlockInside( int nNewBegIndex, int nNewEndIndex )
  {

    if ( this.vIndices == null )
      this.vIndices = new Vector();

    int[] nIndices = new int[ 2 ];
    nIndices[ N_BEG_IDX ] = nNewBegIndex;
    nIndices[ N_END_IDX ] = nNewEndIndex;

    this.vIndices.add( nIndices );

  } // addNewBlockInside(int, int)

  public int[][] getBlocksInside()
  {

    if ( vIndices == null || vIndices.size() <= 0 )
      return null;

    // The returned rows are the stored int[] arrays themselves, so changing them changes the
    // blocks.
    return (int[][]) vIndices.toArray( new int[ 0 ][] );

  } // getBlocksInside()

  public static byte[] getBytPayload( boolean bUseIndices,
                                      EAO_ByteArray eaoBaToUse )
  {

    Class cls;

    if ( eaoBaToUse == null )
      throw new NullPointerException();

    // The Class object is looked up once and cached in a static field; two concurrent first calls
    // may both look it up, and both store the same value.
    cls = clsEaoBaIndexed;

    if ( null == cls )
    { // The first time, it is still null.

      try
      {
        cls = Class.forName( "de.pririria.pack.eao.EAO_ByteArrayIndexed" );
      } // try
      catch ( ClassNotFoundException cnfExc )
      {
        throw new NoClassDefFoundError( cnfExc.getMessage() );
      } // catch (ClassNotFoundException)

      clsEaoBaIndexed = cls;
    } // if (clsEaoBaIndexed == null)

    // Only an exact EAO_ByteArrayIndexed is used as is. Any other class, subclasses included, is
    // wrapped in a new instance with no blocks, so only its begin/end indices take effect.
    if ( cls == eaoBaToUse.getClass() )
    {
      return ( (EAO_ByteArrayIndexed) eaoBaToUse ).getBytPayload( bUseIndices );
    } // if (cls == eaoBaToUse.getClass())

    return new EAO_ByteArrayIndexed( eaoBaToUse ).getBytPayload( bUseIndices );

  } // getBytPayload(boolean, EAO_ByteArray)

  public byte[] getBytPayload( boolean bUseIndices )
  {

    byte[] bytPload = null;

    if ( !bUseIndices )
      return super.getBytPayload();

    bytPload = super.getBytPayload();

    // A null or empty payload yields an empty array rather than null.
    if ( bytPload != null && bytPload.length > 0 )
    {

      int nResIdx = 0;
      byte[] bytResult = null;
      int nSize = bytPload.length;
      Vector vPloads = new Vector();

      int[] nNewPload = new int[ 2 ];
      nNewPload[ N_BEG_IDX ] = 0;
      nNewPload[ N_END_IDX ] = nSize - 1;

      vPloads.add( nNewPload );

      // Index values of zero or below, such as the default -1, keep the full payload start or end.
      if ( super.getNBegIndex() > 0 )
        nNewPload[ N_BEG_IDX ] = super.getNBegIndex();

      if ( super.getNEndIndex() > 0 )
        nNewPload[ N_END_IDX ] = super.getNEndIndex();

      nSize = nNewPload[ N_END_IDX ] - nNewPload[ N_BEG_IDX ];

      if ( vIndices != null )
      { // there are blocks to skip...

        // Example: a 10-byte payload with no begin/end indices and block (3,6) turns range [0,9]
        // into [0,3] plus [6,9]. Bytes 4 and 5 are dropped, while the block's boundary bytes 3 and
        // 6 stay, giving 8 bytes.
        for ( int n = 0; n < vIndices.size(); n++ )
        {

          int[] nInnerBlock = (int[]) vIndices.elementAt( n );

          nNewPload = new int[ 2 ];
          int[] nOldPload = (int[]) vPloads.lastElement();
          vPloads.add( nNewPload );

          nNewPload[ N_BEG_IDX ] = nInnerBlock[ EAO_ByteArrayIndexed.N_END_IDX ];
          nNewPload[ N_END_IDX ] = nOldPload[ EAO_ByteArrayIndexed.N_END_IDX ];

          nOldPload[ EAO_ByteArrayIndexed.N_END_IDX ] = nInnerBlock[ EAO_ByteArrayIndexed.N_BEG_IDX ];

        } // for(int)

      } // if(vIndices)

      // Sums the inclusive range lengths so the result array is allocated once at the exact size
      // before the ranges are copied in order.
      nSize = 0;

      for ( int n = 0; n < vPloads.size(); n++ )
      {
        nNewPload = (int[]) vPloads.elementAt( n );
        nSize += nNewPload[ N_END_IDX ] - nNewPload[ N_BEG_IDX ] + 1;
      } // for(int)

      nResIdx = 0;
      bytResult = new byte[ nSize ];

      for ( int n = 0; n < vPloads.size(); n++ )
      {
        nNewPload = (int[]) vPloads.elementAt( n );
        nSize = nNewPload[ N_END_IDX ] - nNewPload[ N_BEG_IDX ] + 1;
        System.arraycopy( bytPload,
                          nNewPload[ N_BEG_IDX ],
                          bytResult,
                          nResIdx,
                          nSize );
        nResIdx += nSize;
      } // for(int)

      return bytResult;

    } // if(bytPload)

    return new byte[ 0 ];

  } // getBytPayload(boolean)

} // class EAO_ByteArrayIndexed
