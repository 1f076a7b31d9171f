/*
 * Holds the fixed values used across the profile-handling code: package identity strings,
 * empty-value markers, control and delimiter characters, 64 event identifiers with short forms,
 * event count indices, meter point bounds and error identifier strings. Every field is public
 * static final, and INT_MAXEVENTBITS is the only number taken from another field. The long and
 * short event arrays run in parallel, so index i in each belongs to bit i of a 64-bit status long.
 * Most fields are compile-time constants, which other classes copy into their own compiled code,
 * so a changed value only reaches a reader after that reader is recompiled. The two arrays are
 * shared objects whose elements can still be written by any caller, and such a write is seen
 * everywhere.
 */
package de.pririria.pack.emet.eprof;

/**
 * Declares no constructor, so Java supplies a public no-argument one; all members are static and
 * are read through the class name, so an instance adds nothing.
 */
public class EPROF_Finals {

    public static final String LASTBUILT = " 09-March-2007 ";

    /**
     * The trimmed value is the upper-case form of this package's last segment, eprof, so it is
     * worth checking here if the package is renamed.
     */
    public static final String PACK_NAME = " EPROF ";

    /**
     * A literal string, so it is inlined into each class that reads it and keeps the text that
     * class was compiled with.
     */
    public static final String COPYRIGHT = " (C) Example Metering Ltd., Sampletown, 2002 ff ";

    /**
     * The path repeats this class's package with slashes in place of dots and has no file
     * extension, so moving the package means editing this string by hand.
     */
    public static final String RES_TEXTE = "de/pririria/pack/emet/eprof/EPROF_Texte";

    // generelle finals
    public static final int INT_EMPTY = -1;

    /**
     * INT_EMPTY, LONG_EMPTY and DOUBLE_EMPTY all use -1 as the empty marker, so a variable holding
     * one cannot also carry a real -1; the marker is only unambiguous for quantities that cannot
     * be negative.
     */
    public static final long LONG_EMPTY = -1L;

    /**
     * Comparing a double with -1.0D by == matches only an exact -1.0, so test this marker only on
     * values that were assigned this constant directly, not on results of arithmetic.
     */
    public static final double DOUBLE_EMPTY = -1.0D;

    /**
     * 13 and 10 are the ASCII carriage return and line feed; typed as byte, they compare directly
     * with elements of a raw byte array without a cast.
     */
    public static final byte BYTE_CR = 13;

    public static final byte BYTE_LF = 10;

    /**
     * ASCII start-of-text (2) and, below, end-of-text (3). Despite the BYTE_ prefix both are typed
     * char, so comparing one with a byte promotes both sides to int, which gives the same result
     * for these small values.
     */
    public static final char BYTE_STX = 2;

    public static final char BYTE_ETX = 3;

    /**
     * The same two characters as BYTE_CR followed by BYTE_LF, as a string. Because it is built
     * with new String it is a separate object from the literal and not a compile-time constant:
     * compare it with equals, not ==, and readers get it at run time instead of inlining it.
     */
    public static final String STR_CRLF = new String("\r\n");

    /**
     * The decimal point as a single char for character-by-character scanning.
     */
    public static final char CHAR_DP = '.';

    /**
     * The same character as CHAR_DP in string form. String.split and replaceAll read their
     * argument as a regular expression, where a bare dot matches any character, so passing this
     * there splits on every character; quote it or use a plain indexOf instead.
     */
    public static final String STR_DP = ".";

    /**
     * A char comparison against this is case-sensitive, so a line starting with lower-case p does
     * not match.
     */
    public static final char CHAR_FIRST_LETTER_OF_HEADER = 'P';

    /**
     * Both brackets as one two-character string, equal to CHAR_BRACKET_OPEN followed by
     * CHAR_BRACKET_CLOSE below; the three must change together or a string search and a char
     * search disagree.
     */
    public static final String STRING_BRACKETS_OPEN_CLOSE = "()";

    public static final char CHAR_BRACKET_OPEN = '(';

    public static final char CHAR_BRACKET_CLOSE = ')';

    /**
     * The four INT_ZST values equal the numbers in their names, and each has a parse error
     * identifier with the same number, ERR_PTO_COLTH_PARSE_ZST13 to ZST10, further down.
     */
    public static final int INT_ZST13 = 13;

    public static final int INT_ZST12 = 12;

    public static final int INT_ZST11 = 11;

    public static final int INT_ZST10 = 10;

    /**
     * As an array length, 50 allows indices 0 to 49, so a 51st entry would fall outside it.
     */
    public static final int INT_MAX_TOKENS_BUFF = 50;

    // Ereignisse global --> Reihenfolge einhalten
    // die STR_EVENT_B0 - STR_EVENT_B63 bilden die Ereignisbits in Abhängigkeit
    // ihrer Position in einem 64bit Long
    public static final String STR_EVENT_UNGEST_BETR = "STR_PROF_EVENT_UNGEST_BETR";

    /**
     * This and STR_EVENT_UNGEST_BETR sit among the event identifiers but are not in
     * STR_ARR_EREIGNISSE, so they take no bit position and are not counted in INT_MAXEVENTBITS.
     */
    public static final String STR_EVENT_GEST_BETR = "STR_PROF_EVENT_GEST_BETR";

    /**
     * The number after B equals the index in STR_ARR_EREIGNISSE and the bit in the status long: a
     * status of 0x21 has bits 0 and 5 set (1 + 32), which selects STR_EVENT_B0 and STR_EVENT_B5.
     */
    public static final String STR_EVENT_B0 = "STR_PROF_EVENT_B0";

    public static final String STR_EVENT_B1 = "STR_PROF_EVENT_B1";

    public static final String STR_EVENT_B2 = "STR_PROF_EVENT_B2";

    public static final String STR_EVENT_B3 = "STR_PROF_EVENT_B3";

    public static final String STR_EVENT_B4 = "STR_PROF_EVENT_B4";

    public static final String STR_EVENT_B5 = "STR_PROF_EVENT_B5";

    public static final String STR_EVENT_B6 = "STR_PROF_EVENT_B6";

    public static final String STR_EVENT_B7 = "STR_PROF_EVENT_B7";

    public static final String STR_EVENT_B8 = "STR_PROF_EVENT_B8";

    public static final String STR_EVENT_B9 = "STR_PROF_EVENT_B9";

    public static final String STR_EVENT_B10 = "STR_PROF_EVENT_B10";

    public static final String STR_EVENT_B11 = "STR_PROF_EVENT_B11";

    public static final String STR_EVENT_B12 = "STR_PROF_EVENT_B12";

    public static final String STR_EVENT_B13 = "STR_PROF_EVENT_B13";

    public static final String STR_EVENT_B14 = "STR_PROF_EVENT_B14";

    public static final String STR_EVENT_B15 = "STR_PROF_EVENT_B15";

    public static final String STR_EVENT_B16 = "STR_PROF_EVENT_B16";

    public static final String STR_EVENT_B17 = "STR_PROF_EVENT_B17";

    public static final String STR_EVENT_B18 = "STR_PROF_EVENT_B18";

    public static final String STR_EVENT_B19 = "STR_PROF_EVENT_B19";

    public static final String STR_EVENT_B20 = "STR_PROF_EVENT_B20";

    public static final String STR_EVENT_B21 = "STR_PROF_EVENT_B21";

    public static final String STR_EVENT_B22 = "STR_PROF_EVENT_B22";

    public static final String STR_EVENT_B23 = "STR_PROF_EVENT_B23";

    public static final String STR_EVENT_B24 = "STR_PROF_EVENT_B24";

    public static final String STR_EVENT_B25 = "STR_PROF_EVENT_B25";

    public static final String STR_EVENT_B26 = "STR_PROF_EVENT_B26";

    public static final String STR_EVENT_B27 = "STR_PROF_EVENT_B27";

    public static final String STR_EVENT_B28 = "STR_PROF_EVENT_B28";

    public static final String STR_EVENT_B29 = "STR_PROF_EVENT_B29";

    public static final String STR_EVENT_B30 = "STR_PROF_EVENT_B30";

    public static final String STR_EVENT_B31 = "STR_PROF_EVENT_B31";

    /**
     * Bits 32 to 63 lie in the upper half of the long, so testing them needs a long mask such as
     * 1L << 32; the int shift 1 << 32 wraps to 1 and tests bit 0 instead.
     */
    public static final String STR_EVENT_B32 = "STR_PROF_EVENT_B32";

    public static final String STR_EVENT_B33 = "STR_PROF_EVENT_B33";

    public static final String STR_EVENT_B34 = "STR_PROF_EVENT_B34";

    public static final String STR_EVENT_B35 = "STR_PROF_EVENT_B35";

    public static final String STR_EVENT_B36 = "STR_PROF_EVENT_B36";

    public static final String STR_EVENT_B37 = "STR_PROF_EVENT_B37";

    public static final String STR_EVENT_B38 = "STR_PROF_EVENT_B38";

    public static final String STR_EVENT_B39 = "STR_PROF_EVENT_B39";

    public static final String STR_EVENT_B40 = "STR_PROF_EVENT_B40";

    public static final String STR_EVENT_B41 = "STR_PROF_EVENT_B41";

    public static final String STR_EVENT_B42 = "STR_PROF_EVENT_B42";

    public static final String STR_EVENT_B43 = "STR_PROF_EVENT_B43";

    public static final String STR_EVENT_B44 = "STR_PROF_EVENT_B44";

    public static final String STR_EVENT_B45 = "STR_PROF_EVENT_B45";

    public static final String STR_EVENT_B46 = "STR_PROF_EVENT_B46";

    public static final String STR_EVENT_B47 = "STR_PROF_EVENT_B47";

    public static final String STR_EVENT_B48 = "STR_PROF_EVENT_B48";

    public static final String STR_EVENT_B49 = "STR_PROF_EVENT_B49";

    public static final String STR_EVENT_B50 = "STR_PROF_EVENT_B50";

    public static final String STR_EVENT_B51 = "STR_PROF_EVENT_B51";

    public static final String STR_EVENT_B52 = "STR_PROF_EVENT_B52";

    public static final String STR_EVENT_B53 = "STR_PROF_EVENT_B53";

    public static final String STR_EVENT_B54 = "STR_PROF_EVENT_B54";

    public static final String STR_EVENT_B55 = "STR_PROF_EVENT_B55";

    public static final String STR_EVENT_B56 = "STR_PROF_EVENT_B56";

    public static final String STR_EVENT_B57 = "STR_PROF_EVENT_B57";

    public static final String STR_EVENT_B58 = "STR_PROF_EVENT_B58";

    public static final String STR_EVENT_B59 = "STR_PROF_EVENT_B59";

    public static final String STR_EVENT_B60 = "STR_PROF_EVENT_B60";

    public static final String STR_EVENT_B61 = "STR_PROF_EVENT_B61";

    public static final String STR_EVENT_B62 = "STR_PROF_EVENT_B62";

    /**
     * Bit 63 is the sign bit of a Java long, so any status with it set is negative, and its mask
     * 1L << 63 equals Long.MIN_VALUE; a test such as status > 0 misses it. In the array below the
     * string carries no bit number, only its position does, so reordering entries silently shifts
     * every meaning.
     */
    public static final String STR_EVENT_B63 = "STR_PROF_EVENT_B63";

    // Bitte achten Sie auf die Reihenfolge!!
    public static final String[] STR_ARR_EREIGNISSE = { 
        STR_EVENT_B0, 
        STR_EVENT_B1, 
        STR_EVENT_B2, 
        STR_EVENT_B3,
        STR_EVENT_B4, 
        STR_EVENT_B5, 
        STR_EVENT_B6, 
        STR_EVENT_B7, 
        STR_EVENT_B8,
        STR_EVENT_B9, 
        STR_EVENT_B10, 
        STR_EVENT_B11, 
        STR_EVENT_B12, 
        STR_EVENT_B13,
        STR_EVENT_B14, 
        STR_EVENT_B15, 
        STR_EVENT_B16, 
        STR_EVENT_B17, 
        STR_EVENT_B18,
        STR_EVENT_B19, 
        STR_EVENT_B20, 
        STR_EVENT_B21, 
        STR_EVENT_B22, 
        STR_EVENT_B23,
        STR_EVENT_B24, 
        STR_EVENT_B25, 
        STR_EVENT_B26, 
        STR_EVENT_B27, 
        STR_EVENT_B28,
        STR_EVENT_B29, 
        STR_EVENT_B30, 
        STR_EVENT_B31, 
        STR_EVENT_B32, 
        STR_EVENT_B33,
        STR_EVENT_B34, 
        STR_EVENT_B35, 
        STR_EVENT_B36, 
        STR_EVENT_B37, 
        STR_EVENT_B38,
        STR_EVENT_B39, 
        STR_EVENT_B40, 
        STR_EVENT_B41, 
        STR_EVENT_B42, 
        STR_EVENT_B43,
        STR_EVENT_B44, 
        STR_EVENT_B45, 
        STR_EVENT_B46, 
        STR_EVENT_B47, 
        STR_EVENT_B48,
        STR_EVENT_B49, 
        STR_EVENT_B50, 
        STR_EVENT_B51, 
        STR_EVENT_B52, 
        STR_EVENT_B53,
        STR_EVENT_B54, 
        STR_EVENT_B55, 
        STR_EVENT_B56, 
        STR_EVENT_B57, 
        STR_EVENT_B58,
        STR_EVENT_B59, 
        STR_EVENT_B60, 
        STR_EVENT_B61, 
        STR_EVENT_B62, 
        STR_EVENT_B63 };

    // es folgen die Abkürzungen
    public static final String STR_EVENT_SHORT_B0 = "STR_PROF_EVENT_SHORT_B0";

    /**
     * Each short identifier differs from its long counterpart only by the SHORT_ part and keeps
     * the same bit number, so index i in both arrays stands for the same bit.
     */
    public static final String STR_EVENT_SHORT_B1 = "STR_PROF_EVENT_SHORT_B1";

    public static final String STR_EVENT_SHORT_B2 = "STR_PROF_EVENT_SHORT_B2";

    public static final String STR_EVENT_SHORT_B3 = "STR_PROF_EVENT_SHORT_B3";

    public static final String STR_EVENT_SHORT_B4 = "STR_PROF_EVENT_SHORT_B4";

    public static final String STR_EVENT_SHORT_B5 = "STR_PROF_EVENT_SHORT_B5";

    public static final String STR_EVENT_SHORT_B6 = "STR_PROF_EVENT_SHORT_B6";

    public static final String STR_EVENT_SHORT_B7 = "STR_PROF_EVENT_SHORT_B7";

    public static final String STR_EVENT_SHORT_B8 = "STR_PROF_EVENT_SHORT_B8";

    public static final String STR_EVENT_SHORT_B9 = "STR_PROF_EVENT_SHORT_B9";

    public static final String STR_EVENT_SHORT_B10 = "STR_PROF_EVENT_SHORT_B10";

    public static final String STR_EVENT_SHORT_B11 = "STR_PROF_EVENT_SHORT_B11";

    public static final String STR_EVENT_SHORT_B12 = "STR_PROF_EVENT_SHORT_B12";

    public static final String STR_EVENT_SHORT_B13 = "STR_PROF_EVENT_SHORT_B13";

    public static final String STR_EVENT_SHORT_B14 = "STR_PROF_EVENT_SHORT_B14";

    public static final String STR_EVENT_SHORT_B15 = "STR_PROF_EVENT_SHORT_B15";

    public static final String STR_EVENT_SHORT_B16 = "STR_PROF_EVENT_SHORT_B16";

    public static final String STR_EVENT_SHORT_B17 = "STR_PROF_EVENT_SHORT_B17";

    public static final String STR_EVENT_SHORT_B18 = "STR_PROF_EVENT_SHORT_B18";

    public static final String STR_EVENT_SHORT_B19 = "STR_PROF_EVENT_SHORT_B19";

    public static final String STR_EVENT_SHORT_B20 = "STR_PROF_EVENT_SHORT_B20";

    public static final String STR_EVENT_SHORT_B21 = "STR_PROF_EVENT_SHORT_B21";

    public static final String STR_EVENT_SHORT_B22 = "STR_PROF_EVENT_SHORT_B22";

    public static final String STR_EVENT_SHORT_B23 = "STR_PROF_EVENT_SHORT_B23";

    public static final String STR_EVENT_SHORT_B24 = "STR_PROF_EVENT_SHORT_B24";

    public static final String STR_EVENT_SHORT_B25 = "STR_PROF_EVENT_SHORT_B25";

    public static final String STR_EVENT_SHORT_B26 = "STR_PROF_EVENT_SHORT_B26";

    public static final String STR_EVENT_SHORT_B27 = "STR_PROF_EVENT_SHORT_B27";

    public static final String STR_EVENT_SHORT_B28 = "STR_PROF_EVENT_SHORT_B28";

    public static final String STR_EVENT_SHORT_B29 = "STR_PROF_EVENT_SHORT_B29";

    public static final String STR_EVENT_SHORT_B30 = "STR_PROF_EVENT_SHORT_B30";

    public static final String STR_EVENT_SHORT_B31 = "STR_PROF_EVENT_SHORT_B31";

    public static final String STR_EVENT_SHORT_B32 = "STR_PROF_EVENT_SHORT_B32";

    public static final String STR_EVENT_SHORT_B33 = "STR_PROF_EVENT_SHORT_B33";

    public static final String STR_EVENT_SHORT_B34 = "STR_PROF_EVENT_SHORT_B34";

    public static final String STR_EVENT_SHORT_B35 = "STR_PROF_EVENT_SHORT_B35";

    public static final String STR_EVENT_SHORT_B36 = "STR_PROF_EVENT_SHORT_B36";

    public static final String STR_EVENT_SHORT_B37 = "STR_PROF_EVENT_SHORT_B37";

    public static final String STR_EVENT_SHORT_B38 = "STR_PROF_EVENT_SHORT_B38";

    public static final String STR_EVENT_SHORT_B39 = "STR_PROF_EVENT_SHORT_B39";

    public static final String STR_EVENT_SHORT_B40 = "STR_PROF_EVENT_SHORT_B40";

    public static final String STR_EVENT_SHORT_B41 = "STR_PROF_EVENT_SHORT_B41";

    public static final String STR_EVENT_SHORT_B42 = "STR_PROF_EVENT_SHORT_B42";

    public static final String STR_EVENT_SHORT_B43 = "STR_PROF_EVENT_SHORT_B43";

    public static final String STR_EVENT_SHORT_B44 = "STR_PROF_EVENT_SHORT_B44";

    public static final String STR_EVENT_SHORT_B45 = "STR_PROF_EVENT_SHORT_B45";

    public static final String STR_EVENT_SHORT_B46 = "STR_PROF_EVENT_SHORT_B46";

    public static final String STR_EVENT_SHORT_B47 = "STR_PROF_EVENT_SHORT_B47";

    public static final String STR_EVENT_SHORT_B48 = "STR_PROF_EVENT_SHORT_B48";

    public static final String STR_EVENT_SHORT_B49 = "STR_PROF_EVENT_SHORT_B49";

    public static final String STR_EVENT_SHORT_B50 = "STR_PROF_EVENT_SHORT_B50";

    public static final String STR_EVENT_SHORT_B51 = "STR_PROF_EVENT_SHORT_B51";

    public static final String STR_EVENT_SHORT_B52 = "STR_PROF_EVENT_SHORT_B52";

    public static final String STR_EVENT_SHORT_B53 = "STR_PROF_EVENT_SHORT_B53";

    public static final String STR_EVENT_SHORT_B54 = "STR_PROF_EVENT_SHORT_B54";

    public static final String STR_EVENT_SHORT_B55 = "STR_PROF_EVENT_SHORT_B55";

    public static final String STR_EVENT_SHORT_B56 = "STR_PROF_EVENT_SHORT_B56";

    public static final String STR_EVENT_SHORT_B57 = "STR_PROF_EVENT_SHORT_B57";

    public static final String STR_EVENT_SHORT_B58 = "STR_PROF_EVENT_SHORT_B58";

    public static final String STR_EVENT_SHORT_B59 = "STR_PROF_EVENT_SHORT_B59";

    public static final String STR_EVENT_SHORT_B60 = "STR_PROF_EVENT_SHORT_B60";

    public static final String STR_EVENT_SHORT_B61 = "STR_PROF_EVENT_SHORT_B61";

    public static final String STR_EVENT_SHORT_B62 = "STR_PROF_EVENT_SHORT_B62";

    /**
     * INT_MAXEVENTBITS after this array becomes 64, read from STR_ARR_EREIGNISSE.length during
     * class initialization. It has to stay below that array, since Java rejects a static
     * initializer that reads, by simple name, a static field declared later. The short array has
     * no length field of its own, so a loop bounded by INT_MAXEVENTBITS that indexes it needs it
     * to hold 64 entries too.
     */
    public static final String STR_EVENT_SHORT_B63 = "STR_PROF_EVENT_SHORT_B63";

    // Bitte achten Sie auf die Reihenfolge!!
    public static final String[] STR_ARR_EREIGNISSE_SHORT = { 
        STR_EVENT_SHORT_B0, 
        STR_EVENT_SHORT_B1,
        STR_EVENT_SHORT_B2, 
        STR_EVENT_SHORT_B3, 
        STR_EVENT_SHORT_B4, 
        STR_EVENT_SHORT_B5,
        STR_EVENT_SHORT_B6, 
        STR_EVENT_SHORT_B7, 
        STR_EVENT_SHORT_B8, 
        STR_EVENT_SHORT_B9,
        STR_EVENT_SHORT_B10, 
        STR_EVENT_SHORT_B11, 
        STR_EVENT_SHORT_B12, 
        STR_EVENT_SHORT_B13,
        STR_EVENT_SHORT_B14, 
        STR_EVENT_SHORT_B15, 
        STR_EVENT_SHORT_B16, 
        STR_EVENT_SHORT_B17,
        STR_EVENT_SHORT_B18, 
        STR_EVENT_SHORT_B19, 
        STR_EVENT_SHORT_B20, 
        STR_EVENT_SHORT_B21,
        STR_EVENT_SHORT_B22, 
        STR_EVENT_SHORT_B23, 
        STR_EVENT_SHORT_B24, 
        STR_EVENT_SHORT_B25,
        STR_EVENT_SHORT_B26, 
        STR_EVENT_SHORT_B27, 
        STR_EVENT_SHORT_B28, 
        STR_EVENT_SHORT_B29,
        STR_EVENT_SHORT_B30, 
        STR_EVENT_SHORT_B31, 
        STR_EVENT_SHORT_B32, 
        STR_EVENT_SHORT_B33,
        STR_EVENT_SHORT_B34, 
        STR_EVENT_SHORT_B35, 
        STR_EVENT_SHORT_B36, 
        STR_EVENT_SHORT_B37,
        STR_EVENT_SHORT_B38, 
        STR_EVENT_SHORT_B39, 
        STR_EVENT_SHORT_B40, 
        STR_EVENT_SHORT_B41,
        STR_EVENT_SHORT_B42, 
        STR_EVENT_SHORT_B43, 
        STR_EVENT_SHORT_B44, 
        STR_EVENT_SHORT_B45,
        STR_EVENT_SHORT_B46, 
        STR_EVENT_SHORT_B47, 
        STR_EVENT_SHORT_B48, 
        STR_EVENT_SHORT_B49,
        STR_EVENT_SHORT_B50, 
        STR_EVENT_SHORT_B51, 
        STR_EVENT_SHORT_B52, 
        STR_EVENT_SHORT_B53,
        STR_EVENT_SHORT_B54, 
        STR_EVENT_SHORT_B55, 
        STR_EVENT_SHORT_B56, 
        STR_EVENT_SHORT_B57,
        STR_EVENT_SHORT_B58, 
        STR_EVENT_SHORT_B59, 
        STR_EVENT_SHORT_B60, 
        STR_EVENT_SHORT_B61,
        STR_EVENT_SHORT_B62, 
        STR_EVENT_SHORT_B63 };

    // die maximale Anzahl an Ereignissen
    public static final int INT_MAXEVENTBITS = STR_ARR_EREIGNISSE.length;

    // counts which are connected to events
    public static final int INT_EVENT_FF = 0;

    /**
     * Counting from INT_EVENT_FF at 0, these indices run without gaps up to 15, sixteen values in
     * all.
     */
    public static final int INT_EVENT_GANGRESUHR = 1;

    public static final int INT_EVENT_MESS_GEST = 2;

    public static final int INT_EVENT_SAISONWECHSEL = 3;

    public static final int INT_EVENT_RUECKKUM = 4;

    public static final int INT_EVENT_UHRSTELL = 5;

    public static final int INT_EVENT_SPNGEIN = 6;

    public static final int INT_EVENT_SPNGAUS = 7;

    public static final int INT_EVENT_VARSETZ = 8;

    public static final int INT_EVENT_UNZBETR = 9;

    public static final int INT_EVENT_ENDEUNZBETR = 10;

    public static final int INT_EVENT_UNZEXTANST = 11;

    public static final int INT_EVENT_ENDEUNZEXTANST = 12;

    public static final int INT_EVENT_LOESCHLOG = 13;

    public static final int INT_EVENT_LOESCHLP = 14;

    /**
     * The consecutive run ends here at 15. INT_EVENT_REPLACED_VALUE below jumps to 32 and no field
     * here takes 16 to 31, so an array indexed by these values needs 33 slots to include it.
     */
    public static final int INT_EVENT_STATUSLETZAUFZ = 15;

    // this status is reserved for replaced value, e.g. Interpolationswert gesetzt.
    public static final int INT_EVENT_REPLACED_VALUE = 32;

    // string for changing header from 2000 to 1900
    public static final String STR_INT_CHANGE_2000_1900 = "STR_PROF_INT_CHANGE_2000_1900";

    // Anzahl der PositionIndizies in Profilheader
    public static final int N_POS_STATE_CSV_EFXEXCH = 3;

    // für das SELMA
    public static final String STR_LOG_NAME_0_0_1_0_0_255_SELMAPILOT = "STR_PROF_LOG_NAME_0_0_1_0_0_255_SELMAPILOT";

    /**
     * Like the event identifiers and STR_INT_CHANGE_2000_1900, each value is the constant's own
     * name with PROF_ inserted after STR_, and the two log name identifiers differ only in their
     * middle segments.
     */
    public static final String STR_LOG_NAME_0_0_96_240_12_255_SELMAPILOT = "STR_PROF_LOG_NAME_0_0_96_240_12_255_SELMAPILOT";

    // MP_MIN und MP_MAX grenzen die möglichen Zählpunkte ein.
    public static final int MP_MIN = 1;

    /**
     * With MP_MIN the bounds are 1 and 60: a check of the form MP_MIN <= n && n <= MP_MAX admits
     * 60 values, a strict upper bound admits 59, so the comparison used decides whether 60 itself
     * is accepted.
     */
    public static final int MP_MAX = 60;

    // ******************************************************
    // error encodes
    // ******************************************************

    public static final String ERR_UNKNOWN = "FFFF_PROF_Error_Unkown";

    /**
     * Each error identifier is a four-character prefix, an underscore and a tag. ERR_UNKNOWN uses
     * FFFF; the rest use four digits that rise in declaration order but skip some, for example
     * 0006 is followed by 0008 and 0009 by 0015.
     */
    public static final String ERR_PTO_CPTS_NULL_BARRAY = "0001_PROF_PTO_CPTS_NULL_BARRAY";

    public static final String ERR_PTO_CPTS_EMTY_BARRAY = "0002_PROF_PTO_CPTS_EMTY_BARRAY";

    public static final String ERR_PTO_COLTH_PARSE_ZST13 = "0003_PROF_PTO_COLTH_PARSE_ZST13";

    public static final String ERR_PTO_COLTH_PARSE_ZST12 = "0004_PROF_PTO_COLTH_PARSE_ZST12";

    public static final String ERR_PTO_COLTH_PARSE_ZST11 = "0005_PROF_PTO_COLTH_PARSE_ZST11";

    public static final String ERR_PTO_COLTH_PARSE_ZST10 = "0006_PROF_PTO_COLTH_PARSE_ZST10";

    public static final String ERR_PTO_COLTH_PARSE_REGPER = "0008_PROF_PTO_COLTH_PARSE_REGPER";

    public static final String ERR_PTO_COLTH_PARSE_NUMBMES = "0009_PROF_PTO_COLTH_PARSE_NUMBMES";

    public static final String ERR_PROF_PTO_CPTS_LINE_FIRST_CHAR = "0015_PROF_PTO_CPTS_LINE_FIRST_CHAR";

    public static final String ERR_PROF_PTO_COLTH_LINE_HEADER = "0016_PROF_PTO_COLTH_LINE_HEADER";

    public static final String ERR_PROF_PTO_COLTH_BRAK_CONT_HEADER = "0018_PROF_PTO_COLTH_BRAK_CONT_HEADER";

    public static final String ERR_PROF_PTO_COLTD_VALUE_DATA = "0020_PROF_PTO_COLTD_VALUE_DATA";

    /**
     * A value does not always repeat its constant's name: PROF_ is absent here, and
     * ERR_EPROF_STATUS_GSB_STRINGSIZE_TOLARGE below carries STRSIZE, so look up an identifier
     * found in a log by its value, not by the field name.
     */
    public static final String ERR_PTO_COLTH_STATUS = "0023_PTO_COLTH_STATUS";

    public static final String ERR_PROF_PTO_CPTS_CALC_SIGNATURE = "0025_PROF_PTO_CPTS_CALC_SIGNATURE";

    public static final String ERR_PROF_TOOLS_GEB_NO_PROFILE = "0029_PROF_TOOLS_GEB_NO_PROFILE";

    public static final String ERR_PTO_COLTH_PARSE_NO_UNIT = "0030_PTO_COLTH_PARSE_NO_UNIT";

    public static final String ERR_PTO_CLEANPROF_NULL_BARRAY = "0033_PTO_CLEANPROF_NULL_BARRAY";

    public static final String ERR_PTO_CLEANPROF_EMTY_BARRAY = "0034_PTO_CLEANPROF_EMTY_BARRAY";

    public static final String ERR_PTO_CLEANPROF_NO_CRLF = "0035_PTO_CLEANPROF_NO_CRLF";

    public static final String ERR_PTO_CLEANPROF_PROFILE_NOT_OK = "0036_PTO_CLEANPROF_PROFILE_NOT_OK";

    public static final String ERR_PTO_CLEANPROF_ERROR_FOUND = "0037_PTO_CLEANPROF_ERROR_FOUND";

    public static final String ERR_PTO_CUTPROF_STARTZST_BEHIND_LP = "0038_PTO_CUTPROF_STARTZST_BEHIND_LP";

    public static final String ERR_PTO_CUTPROF_ENDZST_BEFORE_LP = "0039_PTO_CUTPROF_ENDZST_BEFORE_LP";

    public static final String ERR_PTO_CLEANPROF_B0_FOUND = "0040_PTO_CLEANPROF_B0_FOUND";

    public static final String ERR_EPRFTABLE_GTTBL_ERROR = "0041_EPRFTABLE_GTTBL_ERROR";

    public static final String ERR_EPRFBLDSTRE_CPTS_ERROR = "0042_EPRFBLDSTRE_CPTS_ERROR";

    public static final String ERR_EPROF_EXPORT_GEV_ERROR = "0043_EPROF_EXPORT_GEV_ERROR";

    /**
     * The GEV group from 0043 to 0046 takes consecutive numbers, so entries added to it cannot
     * slot in between without renumbering.
     */
    public static final String ERR_EPROF_EXPORT_GEV_NO_PROFILE = "0044_EPROF_EXPORT_GEV_NO_PROFILE";

    public static final String ERR_EPROF_EXPORT_GEV_UNKNOWN_TYPE = "0045_EPROF_EXPORT_GEV_UNKNOWN_TYPE";

    public static final String ERR_EPROF_EXPORT_GEV_NO_TABLE = "0046_EPROF_EXPORT_GEV_NO_TABLE";

    public static final String ERR_EPROF_MDATA_GVMD_ERROR = "0047_EPROF_MDATA_GVMD_ERROR";

    public static final String ERR_EPROF_MDATA_GVMD_NOPROFILE = "0048_EPROF_MDATA_GVMD_NOPROFILE";

    public static final String ERR_EPROF_STATUS_GSB_NOSTATSTRING = "0049_EPROF_STATUS_GSB_NOSTATSTRING";

    public static final String ERR_EPROF_STATUS_GSB_STAT_NOHEX = "0050_EPROF_STATUS_GSB_STAT_NOHEX";

    public static final String ERR_EPROF_STATUS_GSB_STRINGSIZE_TOLARGE = "0051_EPROF_STATUS_GSB_STRSIZE";

    public static final String ERR_EPROF_STATUS_GSS_NOSTATBITS = "0052_EPROF_STATUS_GSS_NOSTATBITS";

    public static final String ERR_EPROF_STATUS_GSS_BITF_LARGE = "0053_EPROF_STATUS_GSS_BITF_LARGE";

    public static final String ERR_EPROF_MDATA_IMA_ERROR = "0054_EPROF_MDATA_IMA_ERROR";

    public static final String ERR_EPROF_MDATA_CMA_ERROR = "0055_EPROF_MDATA_CMA_ERROR";

    public static final String ERR_EPROF_MDATA_GIDP_NOPROFILE = "0056_EPROF_MDATA_GIDP_NOPROFILE";

    public static final String ERR_EPROF_MDATA_GIDP_ERROR = "0057_EPROF_MDATA_GIDP_ERROR";

    public static final String ERR_EPROF_STATUS_ISBT_ERROR = "0058_EPROF_STATUS_ISBT_ERROR";

    /**
     * Related identifiers under one tag, like ISBT here, are spread by number only as far as
     * declaration order goes, so the prefix number alone says nothing about grouping.
     */
    public static final String ERR_EPROF_STATUS_ISBT_PARAM_EMPTY = "0059_EPROF_STATUS_ISBT_PARAM_EMPTY";

    public static final String ERR_EPROF_STATUS_ISBT_BIT_NOT_EXIST = "0060_EPROF_STATUS_ISBT_BIT_NOT_EXIST";

    public static final String ERR_EPROF_CLEANPROF_BCC_ERROR = "0061_EPROF_CLEANPROF_BCC_ERROR";

    public static final String ERR_EPROF_CLEANPROF_NO_ETX = "0062_EPROF_CLEANPROF_NO_ETX";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS = "0063_EPROF_BUISTOEFXEXCH_CPTS";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_ZST = "0064_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_ZST";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_EVENT = "0065_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_EVENT";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_ZST = "0066_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_ZST";

    public static final String ERR_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE = "0067_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_LOGNAME = "0068_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_LOGNAME";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_SCALER = "0069_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_SCALER";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_UNIT = "0070_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_UNIT";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_CAPTPERIOD = "0071_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_CAPTPERIOD";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME = "0072_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_CSV_NO_STATUSWORD = "0073_EPROF_BUISTOEFXEXCH_CPTS_CSV_NO_STATUSWORD";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_STATE = "0074_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_STATE";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_METVALS = "0075_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_METVALS";

    public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_ZST_IN_CSV = "0076_EPROF_BUISTOEFXEXCH_CPTS_NO_ZST_IN_CSV";

    public static final String ERR_EPROF_MDATA_IMA_UNKN_KZSYSTEM = "0077_EPROF_MDATA_IMA_UNKN_KZSYSTEM";

    public static final String ERR_EPROF_MDATA_CMA_UNKN_KZSYSTEM = "0078_EPROF_MDATA_CMA_UNKN_KZSYSTEM";

    public static final String ERR_EPROF_BUISTOEFXEXCH_IMA_ERROR = "0079_EPROF_BUISTOEFXEXCH_IMA_ERROR";

    public static final String ERR_EPROF_STATUS_GSS_ERROR = "0080_EPROF_STATUS_GSS_ERROR";

    public static final String ERR_EPROF_TOOLS_IMA_ERROR = "0081_EPROF_TOOLS_IMA_ERROR";

    public static final String ERR_EPROFCHECK_CHECK_OBIS_AB = "0082_EPROFCHECK_CHECK_OBIS_AB_ERROR";

    public static final String ERR_EPROFCHECK_DIFFERENT_OBIS_A = "0083_EPROFCHECK_DIFFERENT_OBIS_A_ERROR";

    public static final String ERR_EPROFCHECK_DIFFERENT_OBIS_B = "0084_EPROFCHECK_DIFFERENT_OBIS_B_ERROR";

    /**
     * The value ends in _ERROR_ERROR, and a string comparison has to use it exactly as written.
     */
    public static final String ERR_EPRBULDST_CPTS_ERROR = "0085_EPRBULDST_CPTS_ERROR_ERROR";

    public static final String ERR_EPROFCHECK_CHECK_OBIS_CD = "0086_EPROFCHECK_CHECK_OBIS_CD_ERROR";

    public static final String ERR_EPROFCHECK_EQUAL_OBIS_CD = "0087_EPROFCHECK_EQUAL_OBIS_CD_ERROR";

    public static final String ERR_EPROFCHECK_CHECK_VALID_UNITS = "0088_EPROFCHECK_CHECK_VALID_UNITS_ERROR";

    /**
     * STR_-prefixed entries (0089 and 0091 to 0093) share the numbering with the ERR_ entries, so
     * a new identifier of either prefix needs a number neither prefix already uses.
     */
    public static final String STR_EPROFCHECK_UNKNOWN_UNIT = "0089_EPROFCHECK_UNKNOWN_UNIT";

    public static final String ERR_EPROFCHECK_CHECK_CLOCKBACK = "0090_EPROFCHECK_CHECK_CLOCKBACK_ERROR";

    public static final String STR_EPROFCHECK_CLOCKBACK_1 = "0091_EPROFCHECK_CLOCKBACK_1";

    public static final String STR_EPROFCHECK_GEW_STARTZST = "0092_EPROFCHECK_GEW_STARTZST";

    public static final String STR_EPROFCHECK_CLOCKBACK_NEW_ZST = "0093_EPROFCHECK_CLOCKBACK_NEW_ZST";

    public static final String ERR_EPROFHEADER_CLTHO_NO_CLOCK = "0094_EPROFHEADER_CLTHO_NO_CLOCK";

    public static final String ERR_EPROFHEADER_COLTH_REGPER_OUTOFRANGE = "0095_EPROFHEADER_COLTH_REGPER_OUTOFRANGE";

    /**
     * 0096 is the highest number among these fields; FFFF in ERR_UNKNOWN lies outside that
     * sequence.
     */
    public static final String ERR_EPROF_MDATA_CBEA_EDIS_OBIS = "0096_EPROF_MDATA_CBEA_EDIS_OBIS";
}
