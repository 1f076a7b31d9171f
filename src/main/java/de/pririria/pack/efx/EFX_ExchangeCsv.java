package de.pririria.pack.efx;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

/**
 * Parser/Konvertierer fï¿½r das allgemeine Austauschformat CSV
 * vgl. EFX_ExchangeAdapter.java
 */
public class EFX_ExchangeCsv extends EFX_ExchangeAdapter
{
    // Datenelemente
    protected String   strCharset   =  EFX_Finals.STR_CSV_ANSI_NAME;
    /**
     * The same character splits fields in parseOneLine and joins them in convToByt, where it is
     * cast to a single byte.
     */
    protected char     cTrenner     =  EFX_Finals.CHR_CSV_ANSI_SEPARATOR;
    /**
     * Drives reading as well as writing: parseOneLine looks for exactly this string as the line
     * end, and convToByt appends it after every row.
     */
    protected String   strLineFeed  =  System.getProperty ( "line.separator" );
    protected char     cNewLine     =  EFX_Finals.CHR_CSV_ANSI_0A;
    protected char     cSofLine     =  EFX_Finals.CHR_CSV_ANSI_0D;
    protected char     cEofText     =  EFX_Finals.CHR_CSV_ANSI_1A;
    protected String   strFrmTimeStamp = EFX_Finals.STR_FRM_TIMESTAMP;
    protected String   strFrmTime   =  EFX_Finals.STR_FRM_TIME;
    protected String   strFrmDate   =  EFX_Finals.STR_FRM_DATE;
    protected char     cTrennDate   =  EFX_Finals.CHR_CSV_ANSI_SEP_DATE;
    protected char     cTrennTime   =  EFX_Finals.CHR_CSV_ANSI_SEP_TIME;
    protected char     cTrennGroup  =  EFX_Finals.CHR_CSV_ANSI_SEP_GROUP;
    /**
     * Every parseOneLine call sets this to a new Vector, so callers read it right after the call
     * and may keep the reference.
     */
    protected Vector   vLine        =  new Vector ();
    protected Vector   vHeadline    =  new Vector ();
    /**
     * When true, the first line still supplies the column names but is read again as the first
     * data row.
     */
    protected boolean  bNoHeadline  =  false;
    //
    protected final int N_BUFSIZE   =   128;

/**
 * Mode dieses Parsers zurï¿½ckgeben.
 * @return  Bezeichnung des Modus
 */
    public String getMode()
    {
        return EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV );
    }

/**
 * Mode dieses Parsers zurï¿½ckgeben.
 * @return  static EFX_Finals.N_NLASTMODE_CSV
 */
    public int getVecMode()
    {
        return EFX_Finals.N_NLASTMODE_CSV;
    }

/**
 * Kodierung für diesen Mode setzen.
 * @param strCharset_asR  neue Kodierung
 */
    public void setCharset ( String strCharset_asR )
    throws Exception
    {
        strCharset   =  strCharset_asR;
    }

/**
 * Kodierung für diesen Mode zurückgeben.
 * @return  Kodierung, voreingestellt "PC-ANSI"
 */
    public String getCharset()
    {
        return strCharset;
    }


/**
 * Format fï¿½r die Datumskonvertiereng
 * Siehe Beschreibung in ECA_Sprintf.
 *
 * @param strNew  neues Datumsformat
 */
    public void setFrmDate ( String strNew )
    {
        strFrmDate = new String ( strNew );
    }

/**
 * Format fï¿½r die Datumskonvertiereng zurï¿½ckgeben
 * Siehe Beschreibung in ECA_Sprintf.
 *
 * @return   Datumsformat
 */
    public String getFrmDate()
    {
        return strFrmDate;
    }


/**
 * Format fï¿½r die Zeitkonvertiereng
 * Siehe Beschreibung in ECA_Sprintf.
 *
 * @param strNew  neues Zeitformat
 */
    public void setFrmTime ( String strNew )
    {
        strFrmTime = new String ( strNew );
    }

/**
 * Format fï¿½r die Zeitkonvertiereng zurï¿½ckgeben
 * Siehe Beschreibung in ECA_Sprintf.
 *
 * @return   Zeitformat
 */
    public String getFrmTime()
    {
        return strFrmTime;
    }


/**
 * Format fï¿½r die Timestampkonvertiereng
 * Siehe Beschreibung in ECA_Sprintf.
 *
 * @param strNew  neues Timestampformat
 */
    public void setFrmTimeStamp ( String strNew )
    {
        strFrmTimeStamp = new String ( strNew );
    }

/**
 * Format fï¿½r die Timestampkonvertiereng zurï¿½ckgeben
 * Siehe Beschreibung in ECA_Sprintf.
 *
 * @return   Timestampformat
 */
    public String getFrmTimeStamp()
    {
        return strFrmTimeStamp;
    }


    public void setLineFeed ( String strNew )
    {
        // Changes the line end for reading as well as for writing. The String copy throws
        // NullPointerException on null, as in the other format setters.
        strLineFeed = new String ( strNew );
    }

/**
 * Zeichenfolge für das Zeilenende zurückgeben
 * @return	Zeilenende
 */
    public String getLineFeed()
    {
        return strLineFeed;
    }

    public void setTrennDate ( char cNew )
    {
        cTrennDate = cNew;
    }

    public char getTrennDate()
    {
        return cTrennDate;
    }

    public void setTrennTime ( char cNew )
    {
        cTrennTime = cNew;
    }

    public char getTrennTime()
    {
        return cTrennTime;
    }

    public void setTrennGroup ( char cNew )
    {
        cTrennGroup = cNew;
    }

    public char getTrennGroup()
    {
        return cTrennGroup;
    }


/**
 * Einschalten, wenn die erste Zeile keine Kopfzeile ist;
 * sie wird dann auch als Datenzeile gelesen.
 * @param bNew
 */
   public void setNoHeadline ( boolean bNew )
    {
        bNoHeadline = bNew;
    }

/**
 * Feststellen, ob die erste Zeile auch als Datenzeile gelesen wird
 * @return	true, wenn keine Kopfzeile übersprungen wird
 */
    public boolean getNoHeadline()
    {
        return bNoHeadline;
    }

/**
 * Kopfzeile zurückgeben
 */
   public Vector getHeadline()
    {
        return vHeadline;
    }


/**
 * Bytefeld im CSV-Format in den Austausch-Vector umwandeln.
 * Die Spaltentypen werden aus der ersten Datenzeile ermittelt.
 *
 * @return  Vector aus Spaltennamen, Spaltentypen und Spaltenwerten
 */
    public Vector convToVec ( byte[] bytInput, EFX_Abort objToInform )
    throws Exception
    {
        return convToVec ( bytInput, objToInform, null );
    }


/**
 * Bytefeld im CSV-Format in den Austausch-Vector umwandeln.
 * Sollen die Typen der Spalten vorgegeben werden, kann das über
 * den Parameter nTypes2Use geschehen.
 * Für ein Element, das 0 ist, wird der Typ aus der ersten Datenzeile ermittelt.
 * Haben die Java-eigenen Parser keinen Erfolg, so ist die Zone wie ein String zu behandeln,
 * sonst wahlweise wie ein long, ser double oder wie ein Datum/Zeit eines timestamp.
 *
 *      ELEMENT:       TYP:
 *
 *  Spaltennamen   Vector von String
 *  Spaltentypen   Vector von String
 *  Spaltenwerte   Vector von long[], double[] bzw. String[]
 *
 * @return  Vector aus Spaltennamen, Spaltentypen und Spaltenwerten
 */
    public Vector convToVec ( byte[] bytInput, EFX_Abort objToInform, int[] nTypes2Use )
    throws Exception
    {
        Vector   vResult = null;
        Vector   vNames = null;
        Vector   vTypes = null;
        Vector   vLines = null;
        int      nNextLine = 0;
        // Decoded with the platform default charset.
        String   strInput = new String ( bytInput );
        int[]    nTypes = null;
        //
        Vector   vTab = null;
        Vector   vHlp = null;
        String[] strResult = null;
        double[] dResult = null;
        long[] lResult = null;
        //
        int nCol = 0;
        int nTabRow = 0;
        int nRow = 0;
        int n = 0;
        //
        // Namen finden, dabei Start fï¿½r weitere Suche notieren:
        n = parseOneLine ( nNextLine, strInput );
        // Without bNoHeadline the data starts after the headline; with it nNextLine stays 0, so
        // the headline is parsed again below.
        if ( !bNoHeadline ) nNextLine = n;
        vNames = vLine;
        //
        vTypes = new Vector ();
        // One slot per name; slots left at 0 are guessed from the first data line. Entries of
        // nTypes2Use beyond the name count are ignored.
        nTypes = new int [vNames.size()];
        if ( nTypes2Use != null )
        {
            // eigene Typsuchangaben merken:
            for ( n = 0; n < nTypes.length && n < nTypes2Use.length; n++ )
            {
                nTypes [n] = nTypes2Use [n];
            }
            for (; n < nTypes.length; )
            {
                nTypes [n++] = 0;
            }
        }
        //
        // erste Zeile nach den Namen = erste Datenzeile ermitteln
        parseOneLine ( nNextLine, strInput );
        //
        // Datentypen erraten (1=String, 2=long, 3=double, 5=Datum, 6=Zeit, 7=Timestamp):
        for ( n = 0; n < nTypes.length; n++ )
        {
            // vLine now holds the first data line, parsed only for guessing. nNextLine was not
            // moved, so the read loop below takes this line again as row 0. The guess runs once
            // per name; extra fields are ignored, and a missing field fails every parse below and
            // is guessed as String.
            int nTyp = 0;
            // nach einer Gleitkommazahl suchen:
            try
            {
                Double.parseDouble ( (String) vLine.elementAt ( n ) );
                // Example: "1.5" gives 3. Double.parseDouble only accepts a point as decimal mark,
                // so "1,5" is not numeric here.
                nTyp = 3;
            }
            catch ( Exception eTest ) {}
            // ...sonst nach einer Ganzzahl suchen:
            try
            {
                Long.parseLong ( (String) vLine.elementAt ( n ) );
                // Checked after the double test so it overrides: "42" passes both and ends as 2.
                // Long.parseLong does not trim, so " 42" stays 3, while Double.parseDouble accepts
                // it.
                nTyp = 2;
            }
            catch ( Exception exIgnore ) {}
            // ...sonst nach einem timestamp suchen:
            if ( nTyp == 0 ) try
            {
                ECA_Tools.parseTimestamp ( (String) vLine.elementAt ( n ), cTrennDate, cTrennTime, cTrennGroup );
                // The date and time parsers run only for non-numeric text, from timestamp down to
                // date; the first one that does not throw decides.
                nTyp = 7;
            }
            catch ( Exception exIgnore ) {}
            // ...sonst nach einem Zeitwert suchen:
            if ( nTyp == 0 ) try
            {
                ECA_Tools.parseTime ( (String) vLine.elementAt ( n ), cTrennTime );
                nTyp = 6;
            }
            catch ( Exception exIgnore ) {}
            // ...sonst nach einem Datumswert suchen:
            if ( nTyp == 0 ) try
            {
                ECA_Tools.parseDate ( (String) vLine.elementAt ( n ), cTrennDate );
                nTyp = 5;
            }
            catch ( Exception exIgnore ) {}
            // ...sonst ist es ein String
            if ( nTyp == 0 )
            {
                nTyp = 1;
            }
            // Typ eintragen:
            if ( nTypes[n] == 0 ) { nTypes[n] = nTyp; }
            // A type given in nTypes2Use wins over the guess. The type is stored as decimal text,
            // e.g. "7".
            vTypes.add ( new String ( new Integer ( nTypes[n] ).toString() ) );
        }
        //
        // Ab jetzt jede Zeile einlesen, Tabelle entsteht dort:
        vLines = new Vector();
        // Each call returns the start of the next line and leaves a new Vector in vLine; reaching
        // the string length ends the loop.
        for ( ; nNextLine < strInput.length(); )
        {
            nNextLine = parseOneLine ( nNextLine, strInput );
            vLines.add ( vLine );
        }
        //
        // Das Array erzeugen, passend fï¿½r die Daten:
        nCol = vNames.size();
        // Every line after the data start counts as a row, with bNoHeadline including the
        // headline.
        nTabRow = vLines.size();
        vTab = new Vector();
        for ( n = 0; n < nCol; n++ )
        {
            switch ( nTypes [ n ] )
            {
                case 2:
                case 5:
                case 6:
                // Date, time and timestamp columns are stored as long milliseconds.
                case 7:  vTab.addElement ( new long   [nTabRow] ); break;
                case 3 : vTab.addElement ( new double [nTabRow] ); break;
                // Type 1 and any unknown type are kept as text.
                case 1 : default : vTab.addElement ( new String [nTabRow] ); break;
            }
        }
        //
        // Daten ein-packen, spaltenweise durch das ganze Feld:
        for ( n = 0; n < nCol; n++ ) switch ( nTypes [ n ] )
        {
            case 2 :
                lResult = (long[]) vTab.elementAt ( n );
                for ( nRow = 0; nRow < nTabRow; nRow++ )
                {
                    vHlp = (Vector) vLines.elementAt ( nRow );
                    // Rows shorter than the names leave their remaining cells at the array
                    // default, 0 or null.
                    if ( vHlp != null && n < vHlp.size() )
                    {
                        // Cells are trimmed first. A later row that does not parse as a long
                        // throws NumberFormatException and ends the whole conversion.
                        lResult [ nRow ] = Long.parseLong ( ( (String) vHlp.elementAt ( n ) ).trim() );
                    }
                }
                break;
            //
            case 3 :
                dResult = (double[]) vTab.elementAt ( n );
                for ( nRow = 0; nRow < nTabRow; nRow++ )
                {
                    vHlp = (Vector) vLines.elementAt ( nRow );
                    if ( vHlp != null && n < vHlp.size() )
                    {
                        dResult [ nRow ] = Double.parseDouble ( ( (String) vHlp.elementAt ( n ) ).trim() );
                    }
                }
                break;
            //
            case 5 :
                lResult = (long[]) vTab.elementAt ( n );
                for ( nRow = 0; nRow < nTabRow; nRow++ )
                {
                    vHlp = (Vector) vLines.elementAt ( nRow );
                    if ( vHlp != null && n < vHlp.size() )
                    {
                        double dHlp = ECA_Tools.parseDate ( (String) vHlp.elementAt ( n ), cTrennDate );
                        // The cast binds before the multiplication, so fractions of a second are
                        // cut off first: 12.7 becomes 12000.
                        lResult [ nRow ] = 1000 * (long) dHlp;
                    }
                }
                break;
            //
            case 6:
                lResult = (long[]) vTab.elementAt ( n );
                for ( nRow = 0; nRow < nTabRow; nRow++ )
                {
                    vHlp = (Vector) vLines.elementAt ( nRow );
                    if ( vHlp != null && n < vHlp.size() )
                    {
                        double dHlp = ECA_Tools.parseTime ( (String) vHlp.elementAt ( n ), cTrennTime );
                        lResult [ nRow ] = 1000 * (long) dHlp;
                    }
                }
                break;
            //
            case 7:
                lResult = (long[]) vTab.elementAt ( n );
                for ( nRow = 0; nRow < nTabRow; nRow++ )
                {
                    vHlp = (Vector) vLines.elementAt ( nRow );
                    if ( vHlp != null && n < vHlp.size() )
                    {
                        double dHlp = ECA_Tools.parseTimestamp ( (String) vHlp.elementAt ( n ), cTrennDate, cTrennTime, cTrennGroup );
                        lResult [ nRow ] = 1000 * (long) dHlp;
                    }
                }
                break;
            //
            case 1 : default :
                strResult = (String[]) vTab.elementAt ( n );
                for ( nRow = 0; nRow < nTabRow; nRow++ )
                {
                    vHlp = (Vector) vLines.elementAt ( nRow );
                    if ( vHlp != null && n < vHlp.size() )
                    {
                        // Text cells are kept untrimmed.
                        strResult [ nRow ] = new String ( (String) vHlp.elementAt ( n ) );
                    }
                }
                break;
        }
        //
        // fertig:
        vResult = new Vector ();
        // The order name, type, data matches N_IDX_NLAST_NAME, N_IDX_NLAST_TYPE and
        // N_IDX_NLAST_DATA.
        vResult.add ( vNames );
        vResult.add ( vTypes );
        vResult.add ( vTab );
        return vResult;
    }


/**
 * Austausch-Vector in ein Bytefeld im CSV-Format umwandeln.
 * Doubles werden mit Komma als Dezimaltrennzeichen geschrieben.
 *
 *      ELEMENT:       TYP:
 *
 *  Spaltennamen   Vector von String
 *  Spaltentypen   Vector von String
 *  Spaltenwerte   Vector von long[], double[] bzw. String[]
 *
 * @param vInput_asR   umzuwandelnder Austausch-Vector
 * @param objToInform  erhält den Fortschritt und kann abbrechen, darf null sein
 */
   public byte[] convToByt ( Vector vInput_asR, EFX_Abort objToInform )
   throws Exception
    {
        byte[]     bytResult = null;
        Vector     vecResult = new Vector ();
        Vector     vecSize   = new Vector ();
        //
        Vector     vNames = null;
        Vector     vTypes = null;
        int[]      nTypes = null;
        Vector    vLines = null;
        //
        int    nCol = 0;
        int   nTabRow = 0;
        String[]  strValues = null;
        double[]  dValues = null;
        long[] lValues = null;
        //
        vLoad  = vInput_asR;
        //
        if ( vLoad == null )
        {
            // vLoad is set before this check, so even a null input replaces the field.
            throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_SRCNULL ) );
        }
        if ( 3 > vLoad.size() )
        {
            throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_SRCSIZE ) );
        }
        //
        // Zeile erzeugen mit Spaltennamen (ab StartPosition '0' des Umwandlungsbereichs!:
        byte[] bytBuf = new byte [N_BUFSIZE];
        // bytBuf is filled in chunks of N_BUFSIZE. Every size check keeps 4 bytes spare, so one
        // separator or a line end of at most 4 bytes can be written before the next check.
        byte[] bytHelp = null;
        int nSize = 0;
        //
        vNames = (Vector) vLoad.elementAt ( 0 );
        nCol = vNames.size();
        //
        if ( 1<= nCol ) {
            bytHelp = ( (String) vNames.elementAt (0)).getBytes();
            if ( bytBuf.length-4 < nSize + bytHelp.length ) {
                // A name longer than a chunk gets a buffer of its own length plus the 4 spare
                // bytes.
                bytBuf = new byte [ bytHelp.length + 4 ];
                nSize = 0;
            }
            arraycopy ( bytHelp, 0, bytBuf, nSize );
            nSize += bytHelp.length;
        }
        for ( int n = 1; n < nCol; n++ ) {
            // Written ahead of the size check, into the spare bytes.
            bytBuf [nSize++] = (byte) cTrenner;
            bytHelp = ( (String) vNames.elementAt (n)).getBytes();

            if ( bytBuf.length-4 < nSize + bytHelp.length ) {
                // The chunk and its used length are stored separately, since chunks are rarely
                // filled to the end.
                vecResult.add ( bytBuf );
                vecSize.add ( new Integer ( nSize ) );
                bytBuf = new byte [N_BUFSIZE];
                nSize = 0;
                // nSize is 0 here, so this tests whether the value alone exceeds a fresh chunk.
                if ( N_BUFSIZE-4 < nSize + bytHelp.length ) {
                    bytBuf = new byte [ bytHelp.length + 4 ];
                }
            }
            arraycopy ( bytHelp, 0, bytBuf, nSize );
            nSize += bytHelp.length;
        }
        bytHelp = strLineFeed.getBytes();
        arraycopy ( bytHelp, 0, bytBuf, nSize );
        nSize += bytHelp.length;
        //
        // Datentypen extrahieren:
        vLines = (Vector) vLoad.elementAt ( 2 );
        // Element 2 holds one array per column and element 1 the types as decimal text. vTypes
        // must have at least as many entries as there are names.
        vTypes = (Vector) vLoad.elementAt ( 1 );
        if ( vLines == null ) throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_NOLINES ) );
        if ( vLines.size() <= 0 ) throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_LINES_0 ) );
        if ( vTypes == null ) throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_NOTYPES ) );
        if ( vTypes.size() <= 0 ) throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_TYPES_0 ) );
        if ( vLines.size() != vTypes.size() ) throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_COL_COL ) );
        //
        nTypes = new int [nCol];
        for ( int n = 0; n < nCol; n++ ) {
            String strHlp = (String) vTypes.elementAt(n);
            // A type text that is not a decimal number throws NumberFormatException.
            nTypes [n] = (new Integer ( strHlp )).intValue();
        }
        //
        // Zeilenzahl aus der ersten Spalte ermitteln:
        switch ( nTypes [0] ) {
            // Every column is assumed to have at least as many rows as the first one. Unlike
            // convToVec, type 0 and unknown types are rejected.
            case 6:
            case 5 :
            case 7:
            case 2 : lValues = (long[]) vLines.elementAt (0); nTabRow = lValues.length; break;
            case 3 : dValues = (double[]) vLines.elementAt (0); nTabRow = dValues.length; break;
            case 1 : strValues = (String[]) vLines.elementAt (0); nTabRow = strValues.length; break;
            default : throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_NOTYPE ) + " " + nTypes [0] );
        }
        //
        for ( int nRow = 0; nRow < nTabRow; nRow++ ) {
            // Percent from 0 to 99, e.g. row 50 of 200 reports 25; nTabRow is above 0 whenever the
            // loop runs.
            if ( objToInform != null && objToInform.getAbort ( (nRow*100)/nTabRow ) ) {
                throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_ABORTED ) );
            }
            // Wir loopen über die Spalten:
            for ( int n = 0; n < nCol; n++ ) {
                // separator:
                if ( n > 0 ) {
                    bytBuf [nSize++] = (byte) cTrenner;
                }
                switch ( nTypes [n] ) {
                    case 2 :
                        lValues = (long[]) vLines.elementAt (n);
                        long lTime = lValues [nRow];
                        bytHelp = (Long.toString ( lTime )).getBytes();
                        break;
                    //
                    case 3 :
                        dValues = (double[]) vLines.elementAt (n);
                        // Decimal comma: 1234.5 is written as "1234,5" and 1.0E10 as "1,0E10",
                        // which does not clash with the default ';' separator.
                        bytHelp = ( (new Double ( dValues [nRow] )).toString().replace ( '.', ',' ) ).getBytes();
                        break;
                    //
                    case 5:
                        lValues = (long[]) vLines.elementAt (n);
                        lTime = lValues [nRow];
                        // Dates, times and timestamps are long milliseconds formatted with the
                        // ECA_Sprintf pattern of their column type.
                        bytHelp = (ECA_Sprintf.toString ( lTime, strFrmDate )).getBytes();
                        break;
                    //
                    case 6:
                        lValues = (long[]) vLines.elementAt (n);
                        lTime = lValues [nRow];
                        bytHelp = (ECA_Sprintf.toString ( lTime, strFrmTime )).getBytes();
                        break;
                    //
                    case 7:
                        lValues = (long[]) vLines.elementAt (n);
                        lTime = lValues [nRow];
                        bytHelp = (ECA_Sprintf.toString ( lTime, strFrmTimeStamp )).getBytes();
                        break;
                    //
                    case 1:
                        strValues = (String[]) vLines.elementAt (n);
                        // Text is written as it is, without quoting: a separator or line end
                        // inside a value becomes a field or line boundary when read again.
                        // getBytes uses the platform default charset.
                        bytHelp = ( strValues [nRow] == null ? "" : strValues [nRow] ).getBytes();
                        break;
                    //
                    default : throw new EFX_Exception ( EFX_ResTexte.getStringMw ( EFX_Finals.RESKEY_CSV_NOTYPE ) + " " + nTypes [n] );
                }
                // Same chunk rule as for the names.
                if ( bytBuf.length-4 < nSize + bytHelp.length ) {
                    vecResult.add ( bytBuf );
                    vecSize.add ( new Integer ( nSize ) );
                    bytBuf = new byte [N_BUFSIZE];
                    nSize = 0;
                    if ( N_BUFSIZE-4 < nSize + bytHelp.length ) {
                        bytBuf = new byte [ bytHelp.length + 4 ];
                    }
                }
                arraycopy ( bytHelp, 0, bytBuf, nSize );
                nSize += bytHelp.length;
            }
            // Zeilenende:
            bytHelp = strLineFeed.getBytes();
            // The spare bytes kept by the last check hold this line end.
            arraycopy ( bytHelp, 0, bytBuf, nSize );
            nSize += bytHelp.length;
        }
        // The last, partly filled chunk is added here; vecSize and vecResult stay index-aligned.
        vecSize.add ( new Integer ( nSize ) );
        vecResult.add ( bytBuf );
        //
        // und alles zusammenpacken:
        nSize = 0;
        for ( int n = 0; n < vecSize.size(); n++ ) {
            nSize += ( (Integer) vecSize.elementAt (n) ).intValue();
        }
        //
        bytResult = new byte [nSize];
        // The result is sized to the used bytes of all chunks, and only those are copied.
        int nDone = 0;
        for ( int n = 0; n < vecResult.size(); n++ ) {
            bytHelp = (byte[]) vecResult.elementAt (n);
            nSize   = ( (Integer) vecSize.elementAt (n) ).intValue();
            nDone  += arraycopy ( bytHelp, 0, nSize, bytResult, nDone );
        }
        //
        return bytResult;
    }


/**
 * Eine Zeile einlesen, jedes Feld wird als String in vLine abgelegt.
 * Zurï¿½ckgeliefert wird der Start fï¿½r das nï¿½chste Einleseb
 *
 * @param nIdxStart_asV  Startposition im Eingabetext
 * @param strInput_asR   Der Eingabetext
 *
 * @return  Startposition dessen, was noch nicht geparst wurde, die Stringlänge, wenn Zeile am String-Ende aufhört.
 */
    protected int parseOneLine ( int nIdxStart_asV, String strInput_asR )
    throws Exception
    {
        // Hilfsvariable fï¿½r die Elementlistenlï¿½nge:
        int nAnzEle = 0;
        boolean bDone = false;
        //
        Vector vHlp = new Vector();
        //
        int nBegSubStr = -1;
        int nEndSubStr = -1;
        //
        int nBegSuche = nIdxStart_asV;
        // Both searches restart at nBegSuche each round, so a line is read field by field until
        // the line end comes before the next separator.
        int nStrEnd = strInput_asR.length();
        //
        while ( !bDone ) {
            // Suche nach erstem Treenner und nach erstem End-of-Line ab nï¿½chstem Einlesepunkt:
            int nFound = strInput_asR.indexOf ( cTrenner, nBegSuche );
            // If no line end is left in the text, the rest up to the string end is read as one
            // line.
            int nEoL = strInput_asR.indexOf ( strLineFeed, nBegSuche );
            //
            // Zeilenende gefunden?
            if ( -1 != nEoL && nBegSuche < nStrEnd ) {
                // Es ist nicht das Stringende: Es kann eine neue Zone angefordert werden:
                nAnzEle ++;
                // Wo ist der Separator? Wo ist das Zeilenende!"
                if ( -1 != nFound && nFound < nEoL ) {
                    // Das erste TrennZeichen ist vor dem ZeilenEnde:
                    nBegSubStr = nBegSuche;
                    // The field ends at the separator; the search continues right after it.
                    nEndSubStr = nFound;
                    nBegSuche = nFound + 1;
                }
                else {
                    // Das ZeilenEnde ist vor dem ersten TrennZeichen::
                    nBegSubStr = nBegSuche;
                    nEndSubStr = nEoL;
                    //
                    // Merker fï¿½r die Zeilen-Ende Bedingung:
                    bDone = true;
                    // Only one character of the line end is skipped. With "\r\n", "a;b\r\nc;d"
                    // gives "a" and "b" and returns 4; the next call starts at the '\n', which the
                    // trimming below removes from "c".
                    nBegSuche = nEoL + 1;
                }
            }
            else {
                // Es wurde nur einer der EintrÃ¤ge gefunden:
                // Trennzeichen:
                if ( -1 != nFound ) {
                    // Suchen nach ende der Zone:
                    nBegSubStr = nBegSuche;
                    // A separator but no line end: the last line of a text without a closing line
                    // end.
                    nEndSubStr = nFound;
                    // Erste Subzone einer Zeile gefunden!
                    nAnzEle ++;
                    // Suche fortsetzen in der nï¿½chsten Zone:
                    nBegSuche = nFound + 1;
                }
                // alle andereb Enden:
                else {
                    // wirklicbhes Stringende:
                    if ( nBegSuche < nStrEnd ) {
                        // Die Eoln-Schleife mu abgearbeitet werden:
                        nAnzEle ++;
                        nBegSubStr = nBegSuche;
                        // Neither was found: the rest of the text is the last field; at the string
                        // end nothing is counted.
                        nEndSubStr = nStrEnd;
                    }
                    // else kein Stringende, nichts ist erlaubt
                    //
                    // In jedem Fall ist die Zeile gelesen bzw. Der Zall ist aufgetreten:
                    bDone = true;
                    // Returning the string length ends the caller's read loop.
                    nBegSuche = nStrEnd;
                    //
                }
            }
            // Wurde ein Cursor verschoben, wird das Gefundene zur Liste aller Zonen hinzugefï¿½gt
            if ( -1 != nBegSubStr ) {
                //
                // Zeilenanfï¿½nge und enden entfernen:
                try {
                    // Strips a leading and a trailing newline, then a carriage return on each
                    // side, then a trailing cEofText. For an empty field at the start or end of
                    // the text charAt throws, which only skips the rest of the trimming.
                    if ( cNewLine == strInput_asR.charAt ( nBegSubStr ) ) {
                        nBegSubStr ++;
                    }
                    if ( cNewLine == strInput_asR.charAt ( nEndSubStr -1 ) ) {
                        nEndSubStr --;
                    }
                    //
                    if ( cSofLine == strInput_asR.charAt ( nBegSubStr ) ) {
                        nBegSubStr ++;
                    }
                    if ( cSofLine == strInput_asR.charAt ( nEndSubStr -1 ) ) {
                        nEndSubStr --;
                    }
                    if ( cEofText == strInput_asR.charAt ( nEndSubStr -1 ) ) {
                        nEndSubStr --;
                    }
                }
                catch ( Exception exIgnore ) {}
                //
                if ( nEndSubStr > nBegSubStr ) {
                    // Only non-empty text is added here; empty fields are filled in below.
                    vHlp.add ( new String ( strInput_asR.substring ( nBegSubStr, nEndSubStr ) ) );
                }
                // Markierungen zurücksetzen:
                nBegSubStr = -1;
                nEndSubStr = -1;
            }
            //
            // Liste der Zonen komplettieren, falls Zeilenende aus dem leeren String bestï¿½nde:
            if ( nAnzEle > vHlp.size() ) {
                // Keeps empty fields: "a;;b" gives "a", "" and "b".
                vHlp.add ( new String ("") );
            }
        }
        //
        if ( nAnzEle > 0 ) {
            // A new Vector on each call, so a Vector held by the caller is never changed by later
            // calls.
            vLine = vHlp;
        }
        else {
            // Nothing was counted, e.g. when called at the string end.
            vLine = new Vector();
        }
        return nBegSuche;
    }


    // Kopiert bis zum Ende von bytSrc, ein Überlauf von bytDst wird ignoriert;
    // zurück kommt die Anzahl der kopierten Bytes.
    protected int arraycopy  ( byte[] bytSrc, int nSrcOfs, byte[] bytDst, int nDstOfs )
    {
        // Stops silently at the end of bytDst; the return counts only the bytes actually written.
        int nSrc = nSrcOfs;
        try {
            for ( nSrc = nSrcOfs; nSrc < bytSrc.length; nSrc++ ) {
                bytDst [nDstOfs++] = bytSrc [nSrc];
            }
        }
        catch ( Exception ex ) {}
        return nSrc-nSrcOfs;
    }


    // Kopiert nSrcLen Bytes, ein Überlauf wird ignoriert;
    // zurück kommt die Anzahl der kopierten Bytes.
    protected int arraycopy  ( byte[] bytSrc, int nSrcOfs, int nSrcLen, byte[] bytDst, int nDstOfs )
    {
        // Copies nSrcLen bytes, stopping silently at the end of either array; the return counts
        // the bytes written.
        int nSrc = nSrcOfs;
        try {
            for ( nSrc = nSrcOfs; nSrc < nSrcOfs + nSrcLen; nSrc++ ) {
                bytDst [nDstOfs++] = bytSrc [nSrc];
            }
        }
        catch ( Exception ex ) {}
        return nSrc-nSrcOfs;
    }
}   // end of class EFX_ExchangeCsv
