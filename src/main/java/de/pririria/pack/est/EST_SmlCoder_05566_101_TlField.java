package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_String;

/**
 * Tl-Feld, variabler Bereich innerhalb eines Tl-Bytearray
 */
public class EST_SmlCoder_05566_101_TlField {
  // ////////////////////////////////////////////////////////
  // KONSTANTEN
  // ////////////////////////////////////////////////////////
  /** Unbekannter Typ */
  public static final int N_TYPE_UNKNOWN            = -1;
  /** Liste-Typ */
  public static final int N_TYPE_LIST               = 0x70;
  /** Boolean - Typ */
  public static final int N_TYPE_BOOL               = 0x40;
  /** Octetstring-Typ */
  public static final int N_TYPE_OSTR               = 0x00;
  /** Integer-Typ */
  public static final int N_TYPE_INT                = 0x50;
  /** Unsigned-Typ */
  public static final int N_TYPE_UINT               = 0x60;

  /** Erkennungsmaske für zweibytiger Typ */
  public static final int N_BITCODE_2BYTETYP        = 0xC0;

  /** BitMaske zweibyter Typ */
  public static final int N_BITMASK_2BYTETYP        = 0xF0;

  /** Bitmaske für Werttyp group / Datatype */
  public static final int N_BITMASK_TYPE_IN_1       = 0x70;

  /** Bitmaske für Werttyp group2 / Datatype2 */
  public static final int N_BITMASK_TYPE_IN_2       = 0x70;

  // ////////////////////////////////////////////////////////
  // properties
  // ////////////////////////////////////////////////////////
  /** Typ */
  public int                         nType          = N_TYPE_UNKNOWN;
  /** Länge */
  public int                         nSize          = 0;
  /** gelesene Bytes */
  public int                         nRead          = 0;

  /** gelesene Binärdaten */
  public byte[]                      bytRead        = null;
  /** <b>true</b> Ende der Botschaft erreicht */
  public boolean                     bEndOfMsg      = false;
  /** Anfangsindex */
  public int                         nBegIdx        = 0;

  // ////////////////////////////////////////////////////////
  // PRIVATE KONSTANTEN
  // ////////////////////////////////////////////////////////
  /** <b>SML_TLFLEN_NORMAL</b> Anzahl Längenbits im ersten Byte */
  private static final int   N_TLFLEN_NORMAL        = 4;
  /** <b>SML_TLFLEN_EXTENDED</b> Anzahl Längenbits in Folgebytes */
  private static final int   N_TLFLEN_EXTENDED      = 4;
  /** <b>SML_TLFMASK_NORMAL</b> Maske um entsprechende Bits in einem Tl-field zu identifizieren */
  private static final int   N_TLFMASK_NORMAL        = 0x0F;
  /** <b>SML_TLFMASK_EXTENDED</b> Maske um entsprechende Bits in einem Tl-field zu identifizieren */
  private static final int   N_TLFMASK_EXTENDED      = 0x0F;
  /** <b>SML_TLFMASK_MOREFOLLOWING</b> Maske um entsprechende Bits in einem Tl-field zu identifizieren */
  private static final int   N_TLFMASK_MOREFOLLOWING = 0x80;
  /** <b>SML_TL_ENDOFMSG</b> Definiert das EndOfMsg */
  private static final int   N_TLF_END_OF_MSG       = 0;
  /** <b>TL_MAX_SIZE</b> definiert maximale Länge eines TL-Feldes */
  private static final int   N_TLF_MAX_SIZE         = 32;

  // ////////////////////////////////////////////////////////
  // KONSTRUKTOREN
  // ////////////////////////////////////////////////////////
  /**
   * Hauptkonstruktor
   * 
   * @param bytRaw
   *          Rohdaten
   * @param nBegIdx
   *          Beginnindex
   * @throws Exception
   *           Exception
   */
  public EST_SmlCoder_05566_101_TlField(byte[] bytRaw, int nBegIdx)
      throws Exception {
    // Reads bytes while bit 0x80 (more following) is set, at most 32. this.nBegIdx keeps the
    // start, while the parameter is advanced locally.
    boolean bReader = true;
    int nReader = 0;
    int nHlp;
    int nTlLenInfo = 0;

    if (bytRaw == null) {
      throw new NullPointerException();
    }

    this.nBegIdx = nBegIdx;

    byte[] bytTlField = new byte[N_TLF_MAX_SIZE];

    // Tl-Feld byteweise einlesen
    while (bReader) {
      // This is checked before every byte, so a field cut off at the end of bytRaw throws instead
      // of reading past the array.
      if (nBegIdx + 1 > bytRaw.length) {
        throw new Exception(
            EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.InputStreamEmpty"));
      }
      // lesen 1 Byte
      nHlp = bytRaw[nBegIdx++];
      // wert vorerst in array
      bytTlField[nReader++] = (byte) nHlp;
      // gelesene Bytes zählen
      nRead++;
      // erstes Byte == 0 -> Endebotschaft
      if ((nHlp == N_TLF_END_OF_MSG) && (1 == nRead)) {
        // A single leading 0x00 marks the end of the message; type, size and bytRead keep their
        // defaults.
        this.bEndOfMsg = true;
        return;
      }
      // MoreFollowing gesetzt -> weiterlesen
      if ((nHlp & N_TLFMASK_MOREFOLLOWING) != 0) {
        // checken auf voller Array
        if (N_TLF_MAX_SIZE <= nReader) {
          // The 32nd byte may not announce another one, because 32 is the buffer size.
          throw new Exception(
              EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ToManyTlFieldBytes"));
        }
        // weiter in bReader
      } else {
        bReader = false;
      }
    }

    // Längeninformation aus den gelesenen Bytes zusammensetzen
    int nLenMaskByte1 = N_TLFMASK_NORMAL;
    int nLenBitsByte2 = 0;
    int nLenMaskByte2 = 0;

    // NORMAL and EXTENDED are both 4 bits with mask 0x0F, so every TL byte contributes its low
    // nibble whichever branch is taken.
    if (2 <= nReader) {
      nLenBitsByte2 = N_TLFLEN_EXTENDED;
      nLenMaskByte2 = N_TLFMASK_EXTENDED;
      // 2 bytiges Typfeld
      if (N_BITCODE_2BYTETYP == (N_BITMASK_2BYTETYP & bytTlField[0])) {
        nLenBitsByte2 = N_TLFLEN_NORMAL;
        nLenMaskByte2 = N_TLFMASK_NORMAL;
      }
    }

    // Nibbles are joined most significant first. Example: 0x83 0x02 gives (3 << 4) | 2 = 50.
    nTlLenInfo = nLenMaskByte1 & bytTlField[0];

    if (2 <= nReader) {
      nTlLenInfo <<= nLenBitsByte2;
      nTlLenInfo |= (nLenMaskByte2 & bytTlField[1]);
    }

    // Each further byte adds four bits. Beyond eight bytes, the earliest bits are shifted out of
    // the int.
    for (int n = 2; n < nReader; n++) {
      nTlLenInfo <<= N_TLFLEN_EXTENDED;
      nTlLenInfo |= (N_TLFMASK_EXTENDED & bytTlField[n]);
    }

    // Ultimativer Mistwert
    if (this.nSize < 0) {
      throw new Exception(
          EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSizeNegative"));
    }

    // Typ nur einmal rausziehen
    if (this.nType == N_TYPE_UNKNOWN) {
      // Typ bestimmen
      if (1 == nReader) {
        // The type sits in bits 4 to 6 of the first byte, since bit 7 is the more-following flag.
        // Example: 0x83 yields 0x00, an octet string.
        nType = N_BITMASK_TYPE_IN_1 & bytTlField[0];
      } else {
        nType = N_BITMASK_TYPE_IN_2 & bytTlField[0];
      }
    }

    // Größe bestimmen, mit Listenerkennung
    if (nType != N_TYPE_LIST) {
      // For non-list types the length includes the TL bytes themselves. So 0x83 0x02 gives 50 - 2
      // = 48 data bytes, and a single 0x05 gives 4.
      this.nSize = nTlLenInfo - nReader;
    } else {
      // For a list the length is the number of entries, not bytes: 0x72 is a list of 2.
      this.nSize = nTlLenInfo;
    }

    // Daten übertragen
    bytRead = new byte[nRead];
    // Only the bytes actually read are kept.
    for (int n = 0; n < nRead; n++) {
      bytRead[n] = bytTlField[n];
    }

  }

  // ////////////////////////////////////////////////////////
  // STATIC FUNKTIONEN
  // ////////////////////////////////////////////////////////
  /**
   * erzeugt ein Tl-Feld aus Daten
   * 
   * @param bytTlType
   *          Tl - Informationen (höchstwertigstes Informationen liegen vorne
   *          [0])
   * @param nTlLength
   *          Tl - länge
   * @return Binär Rohdaten
   * @throws Exception
   *           Exception
   */
  public static byte[] createTlField(byte[] bytTlType, int nTlLength)
      throws Exception {
    int nHlp;
    int nLenBitsByte1 = N_TLFLEN_NORMAL;
    int nLenMaskByte1 = N_TLFMASK_NORMAL;
    int nLenBitsByte2 = 0;
    int nLenMaskByte2 = 0;
    int nLenBitsNeeded = 1;

    // The length must be non-negative, and the type needs at least one byte, most significant
    // first.
    if (nTlLength < 0)
      throw new Exception(
          EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrCreateTlField"));

    if (bytTlType == null)
      throw new Exception(
          EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrCreateTlField"));

    if (1 > bytTlType.length)
      throw new Exception(
          EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrCreateTlField"));

    // Länge des Tl-Feldes selbst einrechnen (ausser bei Listen)
    if (N_TYPE_LIST != bytTlType[0]) {
      // Non-list lengths include the TL field itself. Each limit is the largest data length whose
      // total still fits that many nibbles: 14 + 1 = 15, 253 + 2 = 255, 4092 + 3 = 4095. Example:
      // 20 data bytes become 22. A list is recognised only if the first type byte is exactly 0x70,
      // with its length bits clear.
      if ((nTlLength - 0) <= (14 - 0)) {
        nTlLength++;
      } else {
        if ((nTlLength - 0) <= (253 - 0)) {
          nTlLength += 2;
        } else {
          if ((nTlLength - 0) <= (4092 - 0)) {
            nTlLength += 3;
          } else {
            if ((nTlLength - 0) <= (65531 - 0)) {
              nTlLength += 4;
            } else {
              if ((nTlLength - 0) <= (1048570 - 0)) {
                nTlLength += 5;
              } else {
                if ((nTlLength - 0) <= 16777209) {
                  nTlLength += 6;
                } else {
                  nTlLength += 7;
                }
              }
            }
          }
        }
      }
    }

    // benötigte Bitanzahl der Länge ermitteln
    nHlp = 1;

    // Finds the smallest bit count n with 2^n - 1 >= length. Example: 22 passes 1, 3, 7, 15, 31
    // and needs 5 bits.
    while (nTlLength > nHlp) {
      nHlp <<= 1;
      // bit setzen
      nHlp |= 1;
      // Zähler erhöhen
      nLenBitsNeeded++;
    }

    int nAnz;

    // Bits verschieben
    nLenBitsByte1 = N_TLFLEN_NORMAL;
    // bit für bitverschiebungdirekt setzen
    nLenMaskByte1 = N_TLFMASK_NORMAL;
    nLenBitsByte2 = N_TLFLEN_NORMAL;
    nLenMaskByte2 = N_TLFMASK_NORMAL;

    // zweibytiger Typ ?
    if (2 <= bytTlType.length) {
      nLenBitsByte2 = N_TLFLEN_NORMAL;
      nLenMaskByte2 = N_TLFMASK_NORMAL;
    }

    // Groesse ermitteln
    if (1 == bytTlType.length) {
      // einbytiger Typ
      nHlp = nLenBitsNeeded - nLenBitsByte1;
      nAnz = 1;
    } else {
      // zweibytiger Typ
      nHlp = nLenBitsNeeded - nLenBitsByte1 - nLenBitsByte2;
      nAnz = 2;
    }

    // Bits beyond the four per type byte take one extra byte per started nibble. Example: 5 bits
    // with a one-byte type leave 1, so two bytes are used.
    if (nHlp > 0) {
      nAnz += (nHlp) / N_TLFLEN_EXTENDED;

      if ((nHlp) % N_TLFLEN_EXTENDED != 0) {
        nAnz++;
      }
    }

    byte[] bytTlField = new byte[nAnz];

    // Typbytes übernehmen
    for (int n = 0; n < bytTlType.length; n++) {
      bytTlField[n] = bytTlType[n];
    }

    // Länge von hinten nach vorne einfüllen
    nHlp = nTlLength;

    // The length is written from the last byte backwards, four bits per byte, OR-ed under the type
    // bits. Example: 22 = 0x16 with type 0x00 gives 0x01 0x06.
    for (int n = bytTlField.length - 1; n >= 0; n--) {
      // default
      int nBitAnz = N_TLFLEN_EXTENDED;
      int nBitMask = N_TLFMASK_EXTENDED;

      if (n == 1) {
        nBitAnz = nLenBitsByte2;
        nBitMask = nLenMaskByte2;
      }

      if (n == 0) {
        nBitAnz = nLenBitsByte1;
        nBitMask = nLenMaskByte1;
      }

      int nLenInfo = nHlp & nBitMask;

      nHlp >>= nBitAnz;

      bytTlField[n] |= nLenInfo;
    }

    // jetzt More-Following setzen
    for (int n = 0; n < bytTlField.length - 1; n++) {
      // All but the last byte get 0x80, so the example becomes 0x81 0x06. The constructor reads
      // this back as 22 - 2 = 20 data bytes.
      bytTlField[n] |= N_TLFMASK_MOREFOLLOWING;
    }

    return bytTlField;
  }

  // ////////////////////////////////////////////////////////
  // OVERRIDES
  // ////////////////////////////////////////////////////////
  /**
   * für Debug und Anzeige
   * 
   * @return Textrepresentation
   */
  public String toString() {
    String strResult;
    if (this.bytRead != null) {
      strResult = new StringBuffer("Type: ").append(
          EAO_String.toHexString(this.nType)).append(" Size: ").append(
          EAO_String.toHexString(this.nSize)).append(" Raw: ").append(
          EAO_String.toHexString(this.bytRead)).append(" Index: ").append(
          this.nBegIdx).toString();
    } else {
      strResult = new StringBuffer("Type: ").append(
          EAO_String.toHexString(this.nType)).append(" Size: ").append(
          EAO_String.toHexString(this.nSize)).append(" Raw: ").append("NULL")
          .append(" Index: ").append(this.nBegIdx).toString();
    }
    return strResult;
  }

}
