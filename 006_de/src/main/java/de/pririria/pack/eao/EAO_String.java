package de.pririria.pack.eao;

import java.io.File;
import java.net.URI;
import java.util.Vector;

/**
 * Diese Klasse stellt Hilfmethoden für String bereit.
 */

public class EAO_String
{
  // ===== Aufwand für Statistikausgaben begrenzen ===================================================================
  public static final int  N_MAXSIZEHEXDUMP                     = 32;
  /**
   * Used by toHexDump only when it is called with nLineLength 0. The field is public and mutable,
   * so a change applies to every later dump of that kind in the process.
   */
  public static int        nMaxSizeHexDump                      = N_MAXSIZEHEXDUMP;

  /**
   * Bytes in Hexadezimaldarstellung wieder in einen String übersetzen.
   *
   * @param bytIn  Eingabe als Bytes.
   * @return String mit dem "klar getexteten" Inhalt.
   */
  public static String getStrFromHex(byte[] bytIn)   throws Exception
  {
    // The bytes become characters through the platform default charset before parsing, so they
    // should contain only hex digits.
    return (bytIn==null ? null : getStrFromHex(new String(bytIn)));
  }

  /**
   * String in Hexadezimaldarstellung wieder übersetzen.
   *
   * @param strIn  Eingabe-String.
   * @return String mit dem "klar getextete" String.
   */
  public static String getStrFromHex(String strIn)   throws Exception
  {
    String  strResult = null;
    byte[]  bytHlp    = null;
    int     n = 0;

    if (strIn==null)
      return strResult;
    // Each byte needs exactly two hex digits, so an odd length is rejected before any parsing. A
    // pair that is not hex makes parseInt throw NumberFormatException.
    if (strIn.length() % 2 !=0)
      throw new Exception(EAO_ResTexte.getStringMw("EAO_String.STR.ErrStrFromHex_Size"));
    
    bytHlp = new byte[strIn.length()/2];
    for (n=0; n<bytHlp.length; n++)
      bytHlp[n] = (byte)Integer.parseInt(strIn.substring((2*n),(2*n)+2),16);

    // The decoded bytes become characters through the platform default charset.
    strResult = new String(bytHlp);
    return strResult;
  }

  /**
   * Alle Escape-Zeichen aus dem String entfernen.
   * 
   * @param strIn   Zu bereinigender String.
   * @param chrEsc  Welches Zeichen ist Escape?
   * @return String ohne Escape-Zeichen.
   */
  public static String getStrWithoutEsc(String strIn, char chrEsc)
  {
    // Every occurrence of chrEsc is dropped, a doubled one too: with backslash, the characters a,
    // \, \, b give ab. A null input gives null and an empty input gives an empty string.
    String strResult = new String();
    int n      = 0;
    int nBeg   = 0;
    
    if (strIn==null)
      return null;
    
    while (n<strIn.length()) {
      n = strIn.indexOf(chrEsc,nBeg);
      // With no further escape, the rest is appended and the loop stops. If the escape is the last
      // character, nBeg equals the length and the appended rest is empty.
      if (n<0) {
        strResult += strIn.substring(nBeg);
        break;
      }
      strResult += strIn.substring(nBeg,n);
      nBeg       = n + 1;
    }
    return strResult;
  }

  /**
   * Alle Escape-Zeichen aus dem String entfernen.
   * 
   * @param bytIn   Zu bereinigender String als Bytes.
   * @param chrEsc  Welches Zeichen ist Escape?
   * @return String ohne Escape-Zeichen.
   */
  public static String getStrWithoutEsc(byte[] bytIn, char chrEsc)
  {
    return (bytIn==null ? null : getStrWithoutEsc(new String(bytIn),chrEsc));
  }

  /**
   * Kann der String als java.net.URI verwendet werden, dann gebe ihn zurück.
   * Sonst ersetze Backward-Slash durch Forward-Slash und stelle "file:/" voran.
   * 
   * @param strIn  Zu verwendende String
   * @return String als Uri verwendbar.
   */
  public static String getStrAsUri(String strIn)
  {
    if (strIn==null)
      return null;

    // Only the syntax is checked. A string that parses as a URI is returned unchanged, whether or
    // not it names a file.
    try {
      new URI(strIn);
    }
    catch (Exception eExit) {
      // Fehler, dann probiere mit "file:" Protokollzeichen.
      try {
        // Example: C:\data\x.txt fails because of the backslashes and becomes file:/C:/data/x.txt.
        // If this also fails, for instance because of a space, the input is returned as it was.
        String strHlp =new StringBuffer("file:/").append(strIn.replace('\\','/')).toString();
        new URI(strHlp);
        return strHlp;
      }
      catch (Exception eExit2) {
        // Auch Fehler, dann gib ganz einfach den String zurück.
        return strIn;
      }
    }
    return strIn;
  }

  /**
   * Ein Byte-Vector als LogHilfe wie folgt ausgeben:
   * 00 11 22 33
   * 44 55 66 77
   * ...
   * In Abhängigkeit von der definierten max. Dump-Länge (per default N_MAXSIZEHEXDUMP) werden die Detail-Ausgaben unterdrückt.
   *
   * @param bytesIn  Bytes für die Ausgabe.
   * @return String mit dem Hex-Dump.
   */
  public static String toHexDump(byte[] bytesIn, int nLineLength, String strPrefix)
  {
    // nLineLength > 0 breaks the line after that many bytes and sets no size limit. 0 means no
    // breaks and a limit of nMaxSizeHexDump. A negative -k means no breaks and a limit of k.
    String strResult = new String();
    int n     = 0;
    
    if (bytesIn == null)
      return "NULL";

    // Initialisieren nur das Prefix
    if (strPrefix!=null)
      strResult = strPrefix;

    // Begrenzen der Dump-Länge um Aufwand zu reduzieren.
    if (nLineLength==0)
      nLineLength = -nMaxSizeHexDump;
    
    // Dump als Text aufbauen.
    for (n=0; n<bytesIn.length; n++) {
      strResult += toHexString(bytesIn[n],2)+" ";
      
      if (nLineLength>0 && (n+1)%nLineLength==0) {
        if (strPrefix!=null)
          strResult += "\n"+strPrefix;
        else
          strResult += "\n";
      }
      
      // The check runs after the byte is appended. So with a limit of 32, bytes 0 to 31 (32
      // values) are printed, followed by " ..." only when more bytes remain.
      if (nLineLength<0 && n+1>=(-nLineLength) && n+1<bytesIn.length) {
        strResult += " ...";
        break;
      }
    }
  
    return strResult;
  }

  public static String toHexString(byte bytIn)
  {
    return toHexString(bytIn,2);
  }

  public static String toHexString(short sIn)
  {
    return toHexString(sIn,4);
  }

  public static String toHexString(int nIn)
  {
    return toHexString(nIn,8);
  }

  public static String toHexString(long lIn)
  {
    return toHexString(lIn,16);
  }

  /**
   * Das Byte-Array soll im Hex-Format ausgegeben werden, da es im Gegensatz zu HexDump alles erschlagen soll.
   * 
   * @param bytIn  Bytes für die Ausgabe.
   * @return String in Hexadezimal-Darstellung.
   */
  public static String toHexString(byte[] bytIn)
  {
    // Gives two uppercase digits per byte with no separators. A null array gives the text NULL,
    // which toBytArray(String) maps back to null.
    int nLen = 0;
    int n    = 0;
    long lHlp= 0L;
    StringBuffer strBuf;
    
    if (bytIn==null)
      return "NULL";

    nLen   = 2*bytIn.length;
    strBuf = new StringBuffer(nLen);
    
    // Je 8 Bytes als Long umwandeln, 1 Byte sind immer 2 Stellen!
    for (n=8; n<bytIn.length; n+=8) {
      // Bytes n-8 to n-1 are packed big-endian into one long, and the mask stops negative bytes
      // from sign-extending. Because the loop condition is strict, the last block is always left
      // to the byte loop, even when it is full. Example: 10 bytes give one 16-digit group for
      // bytes 0 to 7, then bytes 8 and 9 one at a time. Exactly 8 bytes all go byte by byte.
      lHlp = (0x0ffL& (long)bytIn[n-8]) <<56|
             (0x0ffL& (long)bytIn[n-7]) <<48|
             (0x0ffL& (long)bytIn[n-6]) <<40|
             (0x0ffL& (long)bytIn[n-5]) <<32|
             (0x0ffL& (long)bytIn[n-4]) <<24|
             (0x0ffL& (long)bytIn[n-3]) <<16|
             (0x0ffL& (long)bytIn[n-2]) << 8|
             (0x0ffL& (long)bytIn[n-1]);
      strBuf.append(toHexString(lHlp,16));
    }
    // Auf, bis Byte-Ende
    for (n-=8; n<bytIn.length; n++) {
      strBuf.append(toHexString(bytIn[n]));
    }
    
    return strBuf.toString();
  }

  /**
   * Einen Long-Wert als Hex zurückgeben.
   *
   * @param lIn      Long-Wert.
   * @param nDigits  Stellen im Rückgabewert.
   */
  public static String toHexString(long lIn, int nDigits)
  {
    String strResult = null;
    int n = 0;

    // Fifteen zeros plus at least one hex digit make at least 16 characters, so any nDigits up to
    // 16 is zero-padded. Only the last nDigits are kept, which also cuts off sign extension: byte
    // -1 with 2 digits gives FF. If nDigits exceeds the length, the whole string is returned.
    strResult = new StringBuffer("000000000000000").append(Long.toHexString(lIn).toUpperCase()).toString();
    n = strResult.length()-nDigits;
    if (n < 0)
      n = 0;
    return strResult.substring(n);
  }

  public static String toDezString(byte bytIn, int nDigits)
  {
    return toDezString((long)bytIn,nDigits);
  }
  
  public static String toDezString(short sIn, int nDigits)
  {
    return toDezString((long)sIn,nDigits);
  }

  public static String toDezString(int nIn, int nDigits)
  {
    return toDezString((long)nIn,nDigits);
  }

  public static String toDezString(long lIn, int nDigits)
  {
    String strResult = null;
    int n = 0;

    if (0L<=lIn) {
      // The zero prefix is repeated until it covers nDigits, then only the last nDigits are kept.
      // The sign is added outside that width: toDezString(-42, 5) gives -00042. Extra leading
      // digits are cut off: toDezString(12345, 3) gives 345.
      strResult = new StringBuffer("00000000000000000000000000000000").append(Long.toString(lIn)).toString();
      while (nDigits>strResult.length()) {
        strResult = new StringBuffer("00000000000000000000000000000000").append(strResult).toString();
      }
    }
    else {
      strResult = new StringBuffer("00000000000000000000000000000000").append(Long.toString(-lIn)).toString();
      while (nDigits>strResult.length()) {
        strResult = new StringBuffer("00000000000000000000000000000000").append(strResult).toString();
      }
    }
    n = strResult.length()-nDigits;
    if (n < 0)
      n = 0;
    if (0L>lIn)
      return new StringBuffer("-").append(strResult.substring(n)).toString();
    else
      return strResult.substring(n);
  }

  /**
   * Umwandlung Hexadaten im String in Byte-Daten.
   * Es muss immer 2 Zeichen pro Byte geben, da sonst das Auftrennen falsch ist!
   *
   * @param strIn  String mit HexDaten.
   * @return Byte-Array mit geparsten Daten.
   */
  public static byte[] toBytArray(String strIn)   throws Exception
  {
    byte[] bytResult = null;
    int    n = 0;
    String strHlp= null;

    if (strIn==null)
      return null;
    // NULL is the text toHexString(byte[]) produces for a null array, so it maps back to null.
    if ("NULL".equals(strIn)) // Oder doch 0-length-Array?
      return null;

    n = strIn.length();
    // Two characters make one byte, and with an odd length the last character is ignored. A pair
    // that is not hex makes decode throw NumberFormatException.
    bytResult = new byte[n/2];
    for (n=0; n<bytResult.length; n++) {
      strHlp      = strIn.substring((2*n),(2*n)+2);
      strHlp      = new StringBuffer("0x"+strHlp).toString();
      // The mask keeps the low 8 bits, so pairs up to FF fit even though Java bytes are signed.
      bytResult[n]= (byte)(0x0ff & Integer.decode(strHlp).intValue());
    }
    
    return bytResult;
  }
  
  /**
   * String Vector hintereinander in ein Byte-Array wandeln.
   * 
   * @param vStrList  String Vector.
   * @return  String Vector als Byte-Array.
   */
  public static byte[] toBytArray(Vector vStrList)  throws Exception
  {
    // Every element must be a String, or the cast throws ClassCastException. Each string is
    // encoded with the platform default charset, and the results are joined without separators. A
    // first pass sums the lengths so the result is allocated once at its exact size.
    byte[] bytResult = null;
    Vector vHlp      = new Vector();
    int    nNextIdx  = 0;
    int    n         = 0;

    if (vStrList==null)
      return null;
    if (vStrList.size()==0)
      return new byte[0];
    for (n=0; n<vStrList.size(); n++) {  // Byte-Vector bilden und Länge merken.
      byte[] bytHlp = ((String)vStrList.elementAt(n)).getBytes();
      nNextIdx += bytHlp.length;
      vHlp.add(bytHlp);
    }
    bytResult = new byte[nNextIdx];
    
    nNextIdx = 0;
    for (n=0; n<vHlp.size(); n++) {
      byte[] bytHlp = (byte[])vHlp.elementAt(n);
      System.arraycopy(bytHlp,0,bytResult,nNextIdx,bytHlp.length);
      nNextIdx += bytHlp.length;
    }

    return bytResult;
  }

  /**
   * Setze den Pfadnamen aus den Komponenten zusammen, wobei nur ein Seperator in der Mitte erlaubt ist.
   * 
   * @param strSeparator  Pfad-Trennzeichen, immer als String (kann mehr als 1 Zeichen haben!?), NULL = aus File holen
   * @param strPrefix     Anfang des Pfads
   * @param strPostfix    Ende des Pfads
   * @return  kompletter Pfad
   */
  public static String getStrAsPath(String strSeparator, String strPrefix, String strPostfix)
  {
    // If both parts are null the result is empty. If only one is null, the other is returned
    // unchanged with no separator added.
    if (strPrefix==null && strPostfix==null)
      return "";
    
    if (strPrefix==null)
      return new String(strPostfix);
    if (strPostfix==null)
      return new String(strPrefix);
    
    if (strSeparator==null)
      strSeparator = File.separator;
    if (strSeparator.length()<=0)    // Leerer Separator: einfach aneinanderhängen.
      return new StringBuffer(strPrefix).append(strPostfix).toString();
    
    // Only one separator is removed from each side. With /, dir/ and /file give dir/file, but
    // dir// and file give dir//file.
    if (strPrefix.endsWith(strSeparator)) {
        int n = strPrefix.length() - strSeparator.length();
        strPrefix = strPrefix.substring(0,n);
    }
    if (strPostfix.startsWith(strSeparator)) {
        int n = strSeparator.length();
        strPostfix = strPostfix.substring(n);
    }
    
    return new StringBuffer(strPrefix).append(strSeparator).append(strPostfix).toString();
  }
}
