package de.pririria.pack.eao;

/**
 * <p>Description: Hilfsmethoden für OBIS-Codes in Nibble- und Displaydarstellung</p>
 */

public class EAO_ObisHelper implements EAO_Finals, EAO_Obis, EAO_Unit {

  // Trennzeichen zwischen den einzelnen Displace-Teilen eines OBIS-Codes
  public static char chrSepMedium = '-';
  public static char chrSepKanal = ':';
  public static char chrSepMessgroesse = '.';
  public static char chrSepMessart = '.';
  public static char chrSepTarif = '*';
  // Alternatives Trennzeichen für den Tarif
  public static char chrSepTarifAlt = '&';

  /**
   * Nibble form is six value groups A to F with two hex digits each. The N_IDX_VALGROUP constants
   * are the character offsets of each group within those 12 characters.
   */
  public static final int N_ANZ_OBIS_NF = 12;
  public static final int N_IDX_VALGROUP_A = 0;
  public static final int N_IDX_VALGROUP_B = 2;
  public static final int N_IDX_VALGROUP_C = 4;
  public static final int N_IDX_VALGROUP_D = 6;
  public static final int N_IDX_VALGROUP_E = 8;
  public static final int N_IDX_VALGROUP_F = 10;

  // Table of OBIS Display Codes. Out of EDIS specification
  public static String [][] strDisplayCodes = new String [][] {
      { "C", "96" }, { "F", "97" }, { "L", "98" }, { "P", "99" }
  };
  /**
   * Each row pairs a display letter with its decimal value. Both lookups below ignore case, so "c"
   * and "C" both give "96".
   */
  public static final int N_IDX_DISPLAY_CODE_NUM = 1;
  public static final int N_IDX_DISPLAY_CODE_CHAR = 0;

  // Wildcard Displays - Out of EDIS specification
  public static final String STR_WILDCARD_EDIS_M = "M";
  public static final String STR_WILDCARD_EDIS_KK = "KK";
  public static final String STR_WILDCARD_EDIS_GG = "GG";
  public static final String STR_WILDCARD_EDIS_AA = "AA";
  public static final String STR_WILDCARD_EDIS_T = "T";
  public static final String STR_WILDCARD_EDIS_VV = "VV";

  public EAO_ObisHelper() {
  }

  /**
   * Wandelt einen OBIS-Code aus der spezifischen Displaydarstellung in die
   * generische Nibble-Darstellung. Die Darstellung entspricht der EDIS-Darstellung.
   * Bei der Nibble-Darstellung wird jedes Byte des OBIS-Codes in zwei Nibbles
   * aufgespalten.
   * @param strIn String Der spezifischen Displaydarstellung des OBIS-Codes
   * @return String Die Nibble-Darstellung des OBIS-Codes
   */
  public static String getStrObisNibbles (String strIn) {
    // Input containing '.' is parsed as display form, e.g. "1-0:1.8.0*01". Medium and channel are
    // optional as a pair, measured quantity and kind are required, and tariff and previous value
    // are optional. Any parse or number error yields null.
    int nIdx = 0;
    int nBeg = 0;
    String strMedium = null;
    String strKanal = null;
    String strMessgroesse = null;
    String strMessart = null;
    String strTarif = null;
    String strVorwert = null;

    if (strIn == null) {
      return null;
    }
    // Prüfe, ob bereits eine Nibble-Darstellung vorliegt
    if (strIn.indexOf('.') < 0) {
      // Input without '.' is not checked for length or hex digits, so any such string passes
      // through.
      return strIn;
      // Ist also keine Displace-Darstellung, liefere als Nibble-Darstellung "unverändert" zurück.
    }
    try {
      // Separiere die Displace-Elemente aus der Zeichenkette
      nIdx = strIn.indexOf(chrSepMedium,nBeg);
      if (nIdx >= 0) {
        // Medium ist spezifiziert
        strMedium = strIn.substring(nBeg, nIdx);
        nBeg = nIdx + 1;
        nIdx = strIn.indexOf(chrSepKanal,nBeg);
        // If there is no medium at all, medium and channel both become wildcards.
        if (nIdx < 0) {
          // Es muss immer ein Kanal spezifiziert sein
          return null;
        }
        strKanal = strIn.substring(nBeg, nIdx);
        nBeg = nIdx + 1;
      }
      nIdx = strIn.indexOf(chrSepMessgroesse,nBeg);
      if (nIdx < 0) {
        // Es muss immer eine Messgrösse spezifiziert sein
        return null;
      }
      strMessgroesse = strIn.substring(nBeg, nIdx);
      nBeg = nIdx + 1;
      nIdx = strIn.indexOf(chrSepMessart,nBeg);
      if (nIdx >= 0) {
        strMessart= strIn.substring(nBeg, nIdx);
        nBeg = nIdx + 1;
      }
      else {
        // Es muss immer eine Messart spezifiziert sein
        if (nBeg >= strIn.length()) {
          // A '.' that ends the string right after the measured quantity, as in "1.", leaves the
          // kind empty.
          return null;
        }
        strMessart= strIn.substring(nBeg);
        nBeg = strIn.length();
      }

      if (nBeg < strIn.length()) {
        // Es ist ein Tarif vorhanden
        nIdx = strIn.indexOf(chrSepTarif);
        if (nIdx < 0) {
          // Es ist der "alte" Trenner für den Tarif
          nIdx = strIn.indexOf(chrSepTarifAlt);
        }
        if (nIdx >= 0) {
          strTarif= strIn.substring(nBeg, nIdx);
          nBeg = nIdx + 1;
        }
        else {
          if (nBeg < strIn.length()) {
            strTarif= strIn.substring(nBeg);
            nBeg = strIn.length();
          }
        }
      }
      // Jetzt sollte der Vorwert folgen
      if (nBeg < strIn.length()) {
        strVorwert = strIn.substring(nBeg);
      }

      // Jedes Element muss jetzt ggfs. durch seine Hex-Darstellung ersetzt werden
      // Weiterhin müssen die Wildcardelemente vom Hex-Wert "FF" ersetzt werden
      String strHlp;
      // Every group follows the same rule. Its wildcard letter or its absence gives "FF". A
      // display letter is first mapped to its number, and the decimal value is written as hex
      // padded to two digits. "1-0:1.8.0*01" gives "010001080001", and "C.1.0" gives
      // "FFFF600100FF". Parsed hex is lower case, so 255 becomes "ff", while wildcards stay upper
      // case "FF".
      if (strMedium != null) {
        if (STR_WILDCARD_EDIS_M.equals(strMedium)) {
          strHlp = "FF";
        }
        else {
          strMedium = getStrNumForDisplayCode(strMedium);
          // Only decimal values 0 to 255 yield exactly two hex digits. A non-numeric group throws,
          // and the method returns null.
          strHlp = Integer.toHexString(Integer.parseInt(strMedium));
          if (1 == strHlp.length()) {
            strHlp = new StringBuffer("0").append(strHlp).toString();
          }
        }
      }
      else {
        strHlp = "FF";
      }
      strMedium = strHlp;
      if (strKanal != null) {
        if (STR_WILDCARD_EDIS_KK.equals(strKanal)) {
          strHlp = "FF";
        }
        else {
          strKanal = getStrNumForDisplayCode(strKanal);
          strHlp = Integer.toHexString(Integer.parseInt(strKanal));
          if (1 == strHlp.length()) {
            strHlp = new StringBuffer("0").append(strHlp).toString();
          }
        }
      }
      else {
        strHlp = "FF";
      }
      strKanal = strHlp;
      if (strMessgroesse != null) {
        if (STR_WILDCARD_EDIS_GG.equals(strMessgroesse)) {
          strHlp = "FF";
        }
        else {
          strMessgroesse = getStrNumForDisplayCode(strMessgroesse);
          strHlp = Integer.toHexString(Integer.parseInt(strMessgroesse));
          if (1 == strHlp.length()) {
            strHlp = new StringBuffer("0").append(strHlp).toString();
          }
        }
      }
      else {
        strHlp = "FF";
      }
      strMessgroesse = strHlp;
      if (strMessart != null) {
        if (STR_WILDCARD_EDIS_AA.equals(strMessart)) {
          strHlp = "FF";
        }
        else {
          strMessart = getStrNumForDisplayCode(strMessart);
          strHlp = Integer.toHexString(Integer.parseInt(strMessart));
          if (1 == strHlp.length()) {
            strHlp = new StringBuffer("0").append(strHlp).toString();
          }
        }
      }
      else {
        strHlp = "FF";
      }
      strMessart = strHlp;
      if (strTarif != null) {
        if (STR_WILDCARD_EDIS_T.equals(strTarif)) {
          strHlp = "FF";
        }
        else {
          strTarif = getStrNumForDisplayCode(strTarif);
          strHlp = Integer.toHexString(Integer.parseInt(strTarif));
          if (1 == strHlp.length()) {
            strHlp = new StringBuffer("0").append(strHlp).toString();
          }
        }
      }
      else {
        strHlp = "FF";
      }
      strTarif = strHlp;
      if (strVorwert != null) {
        if (STR_WILDCARD_EDIS_VV.equals(strVorwert)) {
          strHlp = "FF";
        }
        else {
          strVorwert = getStrNumForDisplayCode(strVorwert);
          strHlp = Integer.toHexString(Integer.parseInt(strVorwert));
          if (1 == strHlp.length()) {
            strHlp = new StringBuffer("0").append(strHlp).toString();
          }
        }
      }
      else {
        strHlp = "FF";
      }
      strVorwert = strHlp;

      // Jetzt alle Komponenten wieder zusammenbauen zur Nibbledarstellung
      return new StringBuffer(strMedium).append(strKanal).append(strMessgroesse)
          .append(strMessart).append(strTarif).append(strVorwert).toString();
    }
    catch (Exception ex) {
      return null;
    }
  }

  /**
   * Value groups A and B are fixed to 00 and 80, and the hex text of the int follows them.
   * getNObisFromNibbles drops those first four digits again.
   */
  public static String getStrObisNibbles (int nIn) {
    return new String(new StringBuffer("0080")
        .append(EAO_String.toHexString(nIn)).toString());
  }

  /**
   * Only an array of exactly six bytes, one per value group, is converted. Anything else, null
   * included, yields the all-255 code in display form, which getStrObisNibbles(String) turns into
   * twelve 'f' digits.
   */
  public static String getStrObisNibbles (byte [] bytIn) {
    // Jedes Byte muss durch 2 Ziffern "Hex-Nibbles" dargestellt werden
    if ((null != bytIn) && (6 == bytIn.length)) {
      return EAO_String.toHexString(bytIn);
    }
    return "255-255:255.255.255*255";
  }

  /**
   * Veränderung eines bestimmten Werts (Value Group) in einem OBIS-Code
   * @param strIn String
   * @param nValGroup int Index der Value Group in der Nibble-Darstellung
   * @param bytNewVal byte
   * @return String
   */
  public static String getStrObisNibbles (String strIn, int nValGroup, byte bytNewVal) {
    if (strIn == null)
      return null;
    // nValGroup is a character offset, so pass one of the N_IDX_VALGROUP constants. Offset 8, for
    // example, replaces the tariff digits of "010001080001" with the hex text of bytNewVal.
    String strHlp = getStrObisNibbles(strIn);
    // A converted code that is not 12 characters long, or an offset outside 0 to 10, comes back
    // converted but without replacement.
    if (strHlp == null || 12 != strHlp.length() || nValGroup < 0 || 10 < nValGroup)
      return strHlp;
    // Schneide zunächst den relevanten Bereich an entsprechender Stelle heraus
    String strBeg = strHlp.substring(0,nValGroup);
    String strEnd = strHlp.substring(nValGroup +2);
    strHlp = EAO_String.toHexString(bytNewVal);
    return strBeg+strHlp+strEnd;
  }

  /**
   * Wandelt ein 6-Byte-OBIS-Code in einen Integer-OBIS-Code
   * @param strIn String Eingabe-Parameter der 12-Nibble-Darstellung eines OBIS-Codes
   * @return int Die letzten vier Bytes des OBIS-Codes als Integer-Wert
   */
  public static int getNObisFromNibbles (String strIn) {
    if (strIn != null && 12 == strIn.length()) {
      // The last eight hex digits, groups C to F, are parsed as long so that values from 80000000
      // upward do not overflow the parse. The cast to int then makes those negative.
      // "0100010800FF" gives 0x010800FF = 17301759. Null or a wrong length throws
      // NullPointerException, and non-hex digits throw NumberFormatException.
      return (int)Long.parseLong(strIn.substring(4), 16);
    }
    else {
      throw new NullPointerException();
    }
  }

  /**
   * Wandelt einen OBIS-Code aus der generischen Nibble-Darstellung
   * in die spezifische Displaydarstellung.
   * Die Darstellung entspricht der EDIS-Darstellung.
   * Bei der Nibble-Darstellung wird jedes Byte des OBIS-Codes in zwei Nibbles
   * aufgespalten. Für die Displaydarstellungen werden folgende Zeichen als Trennzeichen
   * verwendet:
   * - Medium: '-'
   * - Kanal: ':'
   * - Messgröße: '.'
   * - Messart: '.'
   * - Tarif: '*'
   * @param strIn String Der Nibble-Darstellung des OBIS-Codes
   * @param bSuppressFF boolean Gibt an, ob der Wert "FF" bei Medium, Kanal, Tarif und
   * Vorwert durch Leerstrings ersetzt werden soll (true) oder als Zahl ausgegeben
   * werden soll (false)
   * @param bUseEdisDisplayCode boolean
   * @return String Spezifische Displaydarstellung des OBIS-Codes
   */
  public static String getStrObisDisplay (String strIn, boolean bSuppressFF, boolean bUseEdisDisplayCode) {
    // Nibble form is split into six two-digit hex groups and printed in decimal. bSuppressFF
    // affects only medium, channel, tariff and previous value; measured quantity and kind are
    // always printed. "0100010800FF" gives "1-0:1.8.0" with suppression and "1-0:1.8.0*255"
    // without. Non-hex digits yield null.
    int nHlp = 0;
    int nBeg = 0;
    int nEnd = 0;
    String strMedium = null;
    String strKanal = null;
    String strMessgroesse = null;
    String strMessart = null;
    String strTarif = null;
    String strVorwert = null;

    if (strIn == null) {
      return null;
    }
    // Prüfe, ob bereits eine Displace-Darstellung vorliegt
    if (strIn.indexOf('.') >= 0)  {
      return strIn;
      // Ist also Displace-Darstellung, liefere als Displace-Darstellung
    }
    // Strings without '.' that are not exactly 12 characters are also returned unchanged, so the
    // result is not always display form.
    if (12 != strIn.length()) {
      return strIn;
    }
    try {
      // Separiere die Nibble-Elemente aus der Zeichenkette
      nBeg=0;
      nEnd=nBeg+2;
      strMedium = strIn.substring(nBeg, nEnd);
      nBeg = nEnd;
      nEnd=nBeg+2;
      strKanal = strIn.substring(nBeg, nEnd);
      nBeg = nEnd;
      nEnd=nBeg+2;
      strMessgroesse= strIn.substring(nBeg, nEnd);
      nBeg = nEnd;
      nEnd=nBeg+2;
      strMessart = strIn.substring(nBeg, nEnd);
      nBeg = nEnd;
      nEnd=nBeg+2;
      strTarif = strIn.substring(nBeg, nEnd);
      nBeg = nEnd;
      nEnd=nBeg+2;
      strVorwert = strIn.substring(nBeg, nEnd);
      nBeg = nEnd;

      // Jedes Element wird aus der Hex-Darstellung in die Dezimaldarstellung gewandelt
      //
      // Das Medium
      nHlp = Integer.parseInt(strMedium, 16);
      if (bSuppressFF && 0xFF == nHlp) {
        strMedium = "";
      }
      else {
        strMedium = new StringBuffer(Integer.toString(nHlp))
            .append(chrSepMedium).toString();
      }
      // Der Kanal
      nHlp = Integer.parseInt(strKanal, 16);
      if (bSuppressFF && 0xFF == nHlp) {
        strKanal = "";
      }
      else {
        strKanal = new StringBuffer(Integer.toString(nHlp))
            .append(chrSepKanal).toString();
      }
      // Messgroesse
      nHlp = Integer.parseInt(strMessgroesse, 16);
      strMessgroesse = Integer.toString(nHlp);
      // With bUseEdisDisplayCode, values 96 to 99 in groups C and D print as the letters C, F, L
      // and P, so hex "60" shows as "C".
      if (bUseEdisDisplayCode)
        strMessgroesse = new StringBuffer(getStrDisplayCodeForNum(strMessgroesse)).append(chrSepMessgroesse).toString();
      else
        strMessgroesse = new StringBuffer(strMessgroesse).append(chrSepMessgroesse).toString();
      // Die Messart
      nHlp = Integer.parseInt(strMessart, 16);
      strMessart = Integer.toString(nHlp);
      if (bUseEdisDisplayCode)
        strMessart = getStrDisplayCodeForNum(strMessart);
      // Tarif
      nHlp = Integer.parseInt(strTarif, 16);
      if (bSuppressFF && 0xFF == nHlp) {
        strTarif = "";
      }
      else {
        strTarif = Integer.toString(nHlp);
        // The '.' ahead of the tariff is attached to the kind only when the tariff is printed, so
        // a suppressed tariff leaves no trailing separator.
        strMessart = new StringBuffer(strMessart).append(chrSepMessart).toString();
      }
      // Vorwert
      nHlp = Integer.parseInt(strVorwert, 16);
      if (bSuppressFF && 0xFF == nHlp) {
        strVorwert = "";
      }
      else {
        strVorwert = Integer.toString(nHlp);
        // Der Vorwert wird immer mindestens zweistellig ausgegeben
        if (1 == strVorwert.length() ) {
          strVorwert = new StringBuffer("0").append(strVorwert).toString();
        }
        // Likewise '*' is attached to the tariff only when the previous value is printed. With
        // tariff FF suppressed and a previous value of 1, the tail reads "1.8*01".
        strTarif = new StringBuffer(strTarif).append(chrSepTarif).toString();
      }

      // Jetzt alle Komponenten wieder zusammenbauen für die Erzeugung der
      // EDIS-spezifischen Displaydarstellung des OBIS-Codes
      return new StringBuffer(strMedium).append(strKanal).append(strMessgroesse)
          .append(strMessart).append(strTarif).append(strVorwert).toString();
    }
    catch (Exception ex) {
      return null;
    }
  }

  /**
    * Wandelt das Displaycode-Zeichen in die entsprechende Zeichenfolgen-Zahl
    * um.
    * Die Wandlung erfolgt gemäß der Vorgabe für das eDIS-Protokoll
    * Wenn der Paramter kein gültiger Displaycode (oder schon
    * eine Zahl) ist, wird der ursprüngliche Parameter-String
    * zurückgegeben
    * @param strIn Das Displaycode-Zeichen, für das die Displaycode-Zahl zurückgegeben werden soll
    * @return String Die Displaycode-Zahl entsprechend der Vorgabe für EDIS
    * oder der Eingabeparameter selbst
    */
  public static String getStrNumForDisplayCode (String strIn) {
    if (strIn == null)
      return null;

    for (int n=0; n<strDisplayCodes.length; n++) {
      if (strIn.equalsIgnoreCase(strDisplayCodes[n][N_IDX_DISPLAY_CODE_CHAR]))
        return strDisplayCodes[n][N_IDX_DISPLAY_CODE_NUM];
    }

    return strIn;
  }

  /**
    * Wandelt die Displaycode-Zahl in die entsprechende Displaycode-Zeichen.
    * Die Wandlung erfolgt gemäß der Vorgabe für das eDIS-Protokoll
    * Wenn der Paramter kein gültiger Displaycode (oder schon
    * ein Displaycode-Zeichen) ist, wird der ursprüngliche Parameter-String
    * zurückgegeben
    * @param strIn Die Displaycode-Zahl, für welches das Displaycode-Zeichen zurückgegeben werden soll
    * @return String Das Displaycode-Zeichen entsprechend der Vorgabe für EDIS
    * oder der Eingabeparameter selbst
    */
  public static String getStrDisplayCodeForNum (String strIn) {
    if (strIn == null)
      return null;

    for (int n=0; n<strDisplayCodes.length; n++) {
      if (strIn.equalsIgnoreCase(strDisplayCodes[n][N_IDX_DISPLAY_CODE_NUM]))
        return strDisplayCodes[n][N_IDX_DISPLAY_CODE_CHAR];
    }

    return strIn;
  }

  public static String getUnitForCode(String strIn) {
    if (strIn == null)
      return null;

    // A display code that cannot be converted yields null here, not the unknown unit.
    return getUnitForCodeNf(getStrObisNibbles(strIn));
  }

  /**
   * Only the first eight characters are used, and the key is compared case-sensitively against the
   * table. "0100010800FF" is looked up as "01FF0108FFFF". Input shorter than eight characters
   * gives the unknown unit.
   */
  public static String getUnitForCodeNf(String strIn) {
    if (strIn == null)
      return null;

    String strHlp = strIn;
    try {
      // Kanal, Tarif und Vorwert werden für die Zuordnung als Wildcard gesetzt
      strHlp = new StringBuffer(strHlp.substring(0,2)).append("FF").append(strHlp.substring(4, 8)).append("FFFF").toString();
    }
    catch (Exception ex) {
      // Unbekannte Einheit zurückgeben
      return EAO_Unit.STR_EAO_UNIT_LIST[0];
    }

    for (int n=0; n<STR_EAO_OBIS_UNIT_LIST.length; n++) {
      if (strHlp.equals(STR_EAO_OBIS_UNIT_LIST[n][0]))
        return STR_EAO_OBIS_UNIT_LIST[n][1];
    }

    return EAO_Unit.STR_EAO_UNIT_LIST[0];
  }

  /**
   * Diese Methode überprüft die beiden übergebenen OBIS-Codes auf
   * inhaltliche Gleichheit, berücksichtig dabei aber Platzhalter
   * "FF" in den nibblen.
   * @param strIn1 String 1. Parameter
   * @param strIn2 String 2. Parameter
   * @return boolean OBIS-Codes sind inhaltlich gleich
   */
  public static boolean isEqualNf (String strIn1, String strIn2) {
    if (strIn1 == null || strIn2 == null || (12 != strIn1.length()) || (12 != strIn2.length())) {
      return false;
    }
    // Per group, "FF" on either side matches anything, and digits compare ignoring case, so
    // "0100010800FF" equals "01000108FF05". The relation is not transitive, since FF matches both
    // 01 and 02.
    for (int n=0; n<12; n+=2) {
      String strHlp1 = strIn1.substring(n, n+2);
      String strHlp2 = strIn2.substring(n, n+2);
      if (
          !(
          (strHlp1.equalsIgnoreCase("FF")) ||
          (strHlp2.equalsIgnoreCase("FF"))
          )
          ) {
        if (!strHlp1.equalsIgnoreCase(strHlp2)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Diese Methode überprüft die beiden übergebenen OBIS-Codes und eventuelle
   * Masken auf inhaltliche Gleichheit.
   * Die mögliche Wildcards in den OBIS-Codes werden berücksichtig.
   * Liegt einer der Eingabeparameter in Nibble-Darstellung vor, werden nur
   * die Nibble-Darstellungen verglichen. Ansonsten müssen zusätzlich die
   * Masken der beiden Displaydarstellungen übereinstimmen.
   * @param strIn1 String 1. Parameter
   * @param strIn2 String 2. Parameter
   * @return boolean OBIS-Codes unter Berücksichtigung der Objekteigenschaften
   * sind inhaltlich gleich
   */
  public static boolean isEqual (String strIn1, String strIn2) {
    // If either side is already in nibble form, the omitted groups of the other side count as FF
    // wildcards. Otherwise both display forms must have the same groups present. "1.8.0" and
    // "1-0:1.8.0" give masks "XXXX000000XX" and "0000000000XX", which compare unequal because
    // masks hold no FF.
    if (isNibbleForm(strIn1) || isNibbleForm(strIn2)) {
      return isEqualNf(getStrObisNibbles(strIn1), getStrObisNibbles(strIn2));
    }
    else {
      if (isEqualNf(getStrMaskNibbles(strIn1), getStrMaskNibbles(strIn2))) {
        return isEqualNf(getStrObisNibbles(strIn1), getStrObisNibbles(strIn2));
      }
      else {
        return false;
      }
    }
  }

  /**
   * Diese Methode überprüft die beiden übergebenen OBIS-Codes auf
   * inhaltliche Gleichheit.
   * Auf beiden Seiten wird nur vorgenommen:
   * - Überprüfung, ob Elemente als Maske vorliegen
   * - Wildcards im Vergleichswert "berücksichtigt"
   * @param strIn1 String 1. Parameter
   * @param strIn2 String 2. Parameter
   * @param strMask String zu verwendende Maske für diesen Vergleich
   * @return boolean OBIS-Codes unter Berücksichtigung der Objekteigenschaften
   * sind inhaltlich gleich
   */
  public static boolean isEqual (String strIn1, String strIn2, String strMask) {
    if (strIn1 == null || strIn2 == null || strMask == null)
      return false;

    // A different reference means strIn1 contained '.' and was parsed as display form. Input
    // without '.' comes back from getStrMaskNibbles as the same object and skips the mask check.
    // The mask comparison ignores case.
    String strHlp1 = getStrMaskNibbles(strIn1);
    if (strHlp1 != strIn1) {
       // Displaydarstellung: die Maske muss übereinstimmen
       if (!strHlp1.equalsIgnoreCase(strMask))
         return false;
       else
         strHlp1= getStrObisNibbles(strIn1);
    }
    String strHlp2 = getStrMaskNibbles(strIn2);
    if (strHlp2 != strIn2) {
       // Displaydarstellung: die Maske muss übereinstimmen
       if (!strHlp2.equalsIgnoreCase(strMask))
         return false;
       else
         strHlp2= getStrObisNibbles(strIn2);
    }
    return isEqualNf(strHlp1, strHlp2);
  }

  /**
   * Diese Methode überprüft, ob der die übergebene Zeichenkette mit
   * dem im Value Group C des übergebenen OBIS-Codes übereinstimmt
   * @param strToTest String zu testender OBIS-Code
   * @param strContent String Inhalt, mit dem der OBIS-Code-Inhalt verglichen werden soll
   * @return boolean Der OBIS-Code hat den übergebenen Inhalt im Value Group C
   */
  public static boolean isEqualValGrpC (String strToTest, String strContent) {
    if (strToTest == null || strContent == null)
      return false;

    // strContent must be the two hex digits of the group, compared ignoring case, e.g. "01" for
    // measured quantity 1. If a display code fails to convert, the value here is null and the
    // substring throws NullPointerException.
    if (!isNibbleForm(strToTest)) {
      strToTest = getStrObisNibbles(strToTest);
    }
    return (strToTest.substring(N_IDX_VALGROUP_C, N_IDX_VALGROUP_C+2)
        .equalsIgnoreCase(strContent));
  }

  /**
   * Diese Methode überprüft, ob der die übergebene Zeichenkette mit
   * dem im Value Group D des übergebenen OBIS-Codes übereinstimmt
   * @param strToTest String zu testender OBIS-Code
   * @param strContent String Inhalt, mit dem der OBIS-Code-Inhalt verglichen werden soll
   * @return boolean Der OBIS-Code hat den übergebenen Inhalt im Value Group D
   */
  public static boolean isEqualValGrpD (String strToTest, String strContent) {
    if (strToTest == null || strContent == null)
      return false;

    if (!isNibbleForm(strToTest)) {
      strToTest = getStrObisNibbles(strToTest);
    }
    return (strToTest.substring(N_IDX_VALGROUP_D, N_IDX_VALGROUP_D+2)
        .equalsIgnoreCase(strContent));
  }

  
  /**
   * Diese Methode überprüft, ob der Inhalt im Value Group C des
   * übergebenen OBIS-Codes im übergebenen Bereich liegt.
   * der Beginn und das Ende des Bereichs muss in Hex-codierter Form
   * dem Parameter übergeben werden.
   * @param strToTest String zu testender OBIS-Code
   * @param strBeg String Tiefster Inhalt, mit dem der OBIS-Code-Inhalt verglichen werden soll
   * @param strEnd String Höchster Inhalt, mit dem der OBIS-Code-Inhalt verglichen werden soll
   * @return boolean Der Inhalt im Value Group C liegt im Bereich
   */
  public static boolean isEqualValGrpCRange (String strToTest, String strBeg, String strEnd) {
    if (strToTest == null || strBeg == null || strEnd == null)
      return false;

    if (!isNibbleForm(strToTest)) {
      strToTest = getStrObisNibbles(strToTest);
    }
    // Bounds are hex and inclusive, so "60" to "63" accepts 96 to 99. A lower bound above the
    // upper bound always gives false, and non-hex text throws NumberFormatException.
    int nIstwert = Integer.parseInt(strToTest.substring(N_IDX_VALGROUP_C, N_IDX_VALGROUP_C+2), 16);
    int nBeg = Integer.parseInt(strBeg, 16);
    int nEnd = Integer.parseInt(strEnd, 16);
    if (nBeg <= nIstwert && nEnd >= nIstwert)
      return true;
    
    return false;
  }

  
  /**
   * Diese Methode überprüft, ob der Inhalt im Value Group D des
   * übergebenen OBIS-Codes im übergebenen Bereich liegt.
   * der Beginn und das Ende des Bereichs muss in Hex-codierter Form
   * dem Parameter übergeben werden.
   * @param strToTest String zu testender OBIS-Code
   * @param strBeg String Tiefster Inhalt, mit dem der OBIS-Code-Inhalt verglichen werden soll
   * @param strEnd String Höchster Inhalt, mit dem der OBIS-Code-Inhalt verglichen werden soll
   * @return boolean Der Inhalt im Value Group D liegt im Bereich
   */
  public static boolean isEqualValGrpDRange (String strToTest, String strBeg, String strEnd) {
    if (strToTest == null || strBeg == null || strEnd == null)
      return false;

    if (!isNibbleForm(strToTest)) {
      strToTest = getStrObisNibbles(strToTest);
    }
    // Same rule as for group C, applied to the kind digits at offset 6.
    int nIstwert = Integer.parseInt(strToTest.substring(N_IDX_VALGROUP_D, N_IDX_VALGROUP_D+2), 16);
    int nBeg = Integer.parseInt(strBeg, 16);
    int nEnd = Integer.parseInt(strEnd, 16);
    if (nBeg <= nIstwert && nEnd >= nIstwert)
      return true;
    
    return false;
  }

  
  /**
   * Prüft ob der übergebene String in der Nibbleform vorliegt
   * @param strIn String der Eingabeparameter
   * @return boolean Nibbleform liegt vor
   */
  public static boolean isNibbleForm (String strIn) {
    if (strIn == null) {
      return false;
    }
    if (N_ANZ_OBIS_NF == strIn.length()) {
      // A mask such as "0000000000XX" is rejected, since X is not a hex digit.
      return strIn.matches("[0-9a-fA-F]*");
    }
    return false;
  }

  /**
   * Erzeugt aus der Displaydarstellung eines OBIS-Codes eine Maske in
   * Nibble-Darstellung. Vorhandene Komponenten werden durch "00",
   * fehlende Komponenten durch "XX" dargestellt.
   * @param strIn String Der spezifischen Displaydarstellung des OBIS-Codes
   * @return String Die Masken-Darstellung des OBIS-Codes
   */
  public static String getStrMaskNibbles (String strIn) {
    // "1.8.0" gives "XXXX000000XX". Unlike getStrObisNibbles, a missing ':' after the medium is
    // not rejected; it is simply marked absent.
    int nIdx = 0;
    int nBeg = 0;
    String strMedium = "XX";
    String strKanal = "XX";
    String strMessgroesse = "XX";
    String strMessart = "XX";
    String strTarif = "XX";
    String strVorwert = "XX";

    if (strIn == null) {
      return null;
    }
    // Prüfe, ob bereits eine Nibble-Darstellung vorliegt
    if (strIn.indexOf('.') < 0) {
      // The same object is returned, which isEqual(String, String, String) relies on to tell
      // nibble form from display form.
      return strIn;
      // Ist also keine Displace-Darstellung, liefere als Nibble-Darstellung "unverändert" zurück.
    }
    try {
      // Separiere die Displace-Elemente aus der Zeichenkette
      nIdx = strIn.indexOf(chrSepMedium,nBeg);
      if (nIdx >= 0) {
        // Medium ist spezifiziert
        strMedium = "00";
        nBeg = nIdx + 1;
        nIdx = strIn.indexOf(chrSepKanal,nBeg);
        if (nIdx >= 0) {
          // Kanal ist spezifiziert
          strKanal = "00";
          nBeg = nIdx + 1;
        }
      }
      nIdx = strIn.indexOf(chrSepMessgroesse,nBeg);
      if (nIdx >= 0) {
        // Messgrösse ist spezifiziert
        strMessgroesse = "00";
        nBeg = nIdx + 1;
      }
      nIdx = strIn.indexOf(chrSepMessart,nBeg);
      if (nIdx >= 0) {
        strMessart= "00";
        nBeg = nIdx + 1;
      }
      else {
        // Messart ist spezifiziert, wenn noch Zeichen folgen
        if (nBeg < strIn.length()) {
          strMessart= "00";
          nBeg = strIn.length();
        }
      }

      if (nBeg < strIn.length()) {
        // Es ist ein Tarif vorhanden
        nIdx = strIn.indexOf(chrSepTarif);
        if (nIdx < 0) {
          // Es ist der "alte" Trenner für den Tarif
          nIdx = strIn.indexOf(chrSepTarifAlt);
        }
        if (nIdx >= 0) {
          strTarif= "00";
          nBeg = nIdx + 1;
        }
        else {
          if (nBeg < strIn.length()) {
            strTarif= "00";
            nBeg = strIn.length();
          }
        }
      }
      // Jetzt sollte der Vorwert folgen
      if (nBeg < strIn.length()) {
        strVorwert = "00";
      }

      return strMedium+strKanal+strMessgroesse+strMessart+strTarif+strVorwert;
    }
    catch (Exception ex) {
      return null;
    }
  }
}
