/*
 * Holds only public static final constants that the rest of the pack reads through static access;
 * there are no methods. The constants fall into a few groups: resource-key strings for event
 * texts, log names and error or hint texts; -1 values for unset int, long and double fields; ASCII
 * control and separator characters; and four ordered 64-entry key arrays. Each key array maps an
 * event bit position n to the key ending in Bn, so a caller can turn a set position into a key and
 * then into a text. The arrays and INT_MAXEVENTBITS are built once, in declaration order, when the
 * class is initialized. Most other values are compile-time constants, which get copied into the
 * classes that use them.
 */
package de.pririria.pack.emet.eprof;

/**
 * Die Klasse EPROF_Finals.
 *
 */
public class EPROF_Finals {
	/**
	 * Datum des letzten Builds.
	 */
	public static final String LASTBUILT = " 21-Juli-2010 ";

	/**
	 * Name des Packs.
	 */
	public static final String PACK_NAME = " EPROF ";

	/**
	 * Copyright-Info.
	 */
	public static final String COPYRIGHT = " (C) Sample Company, Sampletown, 2002 ff ";

	/**
	 * Ort der Fehlertext Resourcen des Packs.
	 */
	public static final String RES_TEXTE = "de/pririria/pack/emet/eprof/EPROF_Texte";

	/**
	 * Wert welcher als ungueltig und/oder nicht gesetzt gilt.
	 */
	public static final int INT_EMPTY = -1;

	/**
	 * Wert welcher als ungueltig und/oder nicht gesetzt gilt.
	 */
	public static final long LONG_EMPTY = -1;

	/**
	 * Wert welcher als ungueltig und/oder nicht gesetzt gilt.
	 */
	public static final double DOUBLE_EMPTY = -1;

	/**
	 * ASCCI Steuerzeichen.
	 */
	public static final byte BYTE_CR = 13;

	/**
	 * ASCCI Steuerzeichen.
	 */
	public static final byte BYTE_LF = 10;

	/**
	 * ASCII Steuerzeichen STX.
	 */
	public static final char BYTE_STX = 002;

	/**
	 * ASCII Steuerzeichen ETX.
	 */
	public static final char BYTE_ETX = 003;

	/**
	 * Built with new String, so unlike the literal constants it is not a compile-time constant and
	 * is not inlined into other classes. It is also a separate object from the interned literal
	 * "\r\n", so only equals matches it, not ==. Its two chars are 13 then 10, the same values as
	 * BYTE_CR and BYTE_LF.
	 */
	public static final String STR_CRLF = new String("\r\n");

	/**
	 * Diese Konstante stellt einen einzelnen Dezimalpunkt dar.
	 */
	public static final char CHAR_DP = '.';

	/**
	 * String form of CHAR_DP for string APIs. String.split, replaceAll and matches read their
	 * argument as a regular expression, where an unescaped dot matches any character, so there it
	 * needs quoting, for example with Pattern.quote(STR_DP). indexOf and replace take it
	 * literally.
	 */
	public static final String STR_DP = ".";

	/**
	 * Declared as a char, so a test against the first character of a line is a plain ==
	 * comparison, and the match is case-sensitive: 'P' and 'p' differ.
	 */
	public static final char CHAR_FIRST_LETTER_OF_HEADER = 'P';

	/**
	 * Two characters, CHAR_BRACKET_OPEN followed by CHAR_BRACKET_CLOSE, so its length is 2,
	 * charAt(0) is '(' and charAt(1) is ')'.
	 */
	public static final String STRING_BRACKETS_OPEN_CLOSE = "()";

	/**
	 * Zeichen: <code>Klammer auf</code>.
	 */
	public static final char CHAR_BRACKET_OPEN = '(';

	/**
	 * Zeichen: <code>Klammer zu</code>.
	 */
	public static final char CHAR_BRACKET_CLOSE = ')';

	/**
	 * Anzahl der zu bewertenden Positionen eines Logdatei-Zeitstempels.
	 */
	public static final int INT_ZST13 = 13;

	/**
	 * Anzahl der zu bewertenden Positionen eines Logdatei-Zeitstempels.
	 */
	public static final int INT_ZST12 = 12;

	/**
	 * Anzahl der zu bewertenden Positionen eines Logdatei-Zeitstempels.
	 */
	public static final int INT_ZST11 = 11;

	/**
	 * Anzahl der zu bewertenden Positionen eines Logdatei-Zeitstempels.
	 */
	public static final int INT_ZST10 = 10;

	/**
	 * Fixed at 50. Like the other int and literal String constants here, it is a compile-time
	 * constant, so its value is copied into every class that uses it. After a change, those
	 * classes must be recompiled or they keep the old 50.
	 */
	public static final int INT_MAX_TOKENS_BUFF = 50;

	///////////////////////////////////////////////////////////////////////////
	// Ereignis-Ressourcentexte
	///////////////////////////////////////////////////////////////////////////
	public static final String STR_EVENT_UNGEST_BETR = "STR_PROF_EVENT_UNGEST_BETR";
	/**
	 * Key paired with STR_EVENT_UNGEST_BETR just above. The constant names drop the PROF part that
	 * the values carry, so STR_EVENT_GEST_BETR holds "STR_PROF_EVENT_GEST_BETR". Lookups go by the
	 * value, so the value must match the resource entry exactly.
	 */
	public static final String STR_EVENT_GEST_BETR = "STR_PROF_EVENT_GEST_BETR";

	/**
	 * Its magnitude is below 2147483648, so the literal fits the int range, needs no L suffix and
	 * is widened to long on assignment. Like the two values below, it is negative and differs from
	 * LONG_EMPTY (-1), so an == test against either value never confuses the two.
	 */
	public static final long L_EAOLOGENTRYHLP_IS_ERRORCODE = -1122334455;
	/**
	 * Its magnitude 2233445566 exceeds the int maximum 2147483647, so the L suffix is required;
	 * without it the literal would not compile.
	 */
	public static final long L_EAOLOGENTRYHLP_IS_SIGNAT1 = -2233445566L;
	/**
	 * Also beyond the int range, so it needs the L suffix. The three L_EAOLOGENTRYHLP_IS values
	 * are pairwise different, so an == test on a long matches at most one of them.
	 */
	public static final long L_EAOLOGENTRYHLP_IS_SIGNAT2 = -3344556677L;

	/**
	 * B0 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B0 = "STR_PROF_EVENT_B0";

	/**
	 * B1 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B1 = "STR_PROF_EVENT_B1";

	/**
	 * B2 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B2 = "STR_PROF_EVENT_B2";

	/**
	 * B3 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B3 = "STR_PROF_EVENT_B3";

	/**
	 * B4 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B4 = "STR_PROF_EVENT_B4";

	/**
	 * B5 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B5 = "STR_PROF_EVENT_B5";

	/**
	 * B6 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B6 = "STR_PROF_EVENT_B6";

	/**
	 * B7 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B7 = "STR_PROF_EVENT_B7";

	/**
	 * B8 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B8 = "STR_PROF_EVENT_B8";

	/**
	 * B9 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B9 = "STR_PROF_EVENT_B9";

	/**
	 * B10 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B10 = "STR_PROF_EVENT_B10";

	/**
	 * B11 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B11 = "STR_PROF_EVENT_B11";

	/**
	 * B12 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B12 = "STR_PROF_EVENT_B12";

	/**
	 * B13 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B13 = "STR_PROF_EVENT_B13";

	/**
	 * B14 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B14 = "STR_PROF_EVENT_B14";

	/**
	 * B15 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B15 = "STR_PROF_EVENT_B15";

	/**
	 * B16 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B16 = "STR_PROF_EVENT_B16";

	/**
	 * B17 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B17 = "STR_PROF_EVENT_B17";

	/**
	 * B18 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B18 = "STR_PROF_EVENT_B18";

	/**
	 * B19 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B19 = "STR_PROF_EVENT_B19";

	/**
	 * B20 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B20 = "STR_PROF_EVENT_B20";

	/**
	 * B21 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B21 = "STR_PROF_EVENT_B21";

	/**
	 * B22 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B22 = "STR_PROF_EVENT_B22";

	/**
	 * B23 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B23 = "STR_PROF_EVENT_B23";

	/**
	 * B24 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B24 = "STR_PROF_EVENT_B24";

	/**
	 * B25 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B25 = "STR_PROF_EVENT_B25";

	/**
	 * B26 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B26 = "STR_PROF_EVENT_B26";

	/**
	 * B27 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B27 = "STR_PROF_EVENT_B27";

	/**
	 * B28 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B28 = "STR_PROF_EVENT_B28";

	/**
	 * B29 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B29 = "STR_PROF_EVENT_B29";

	/**
	 * B30 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B30 = "STR_PROF_EVENT_B30";

	/**
	 * B31 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B31 = "STR_PROF_EVENT_B31";

	/**
	 * B32 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B32 = "STR_PROF_EVENT_B32";

	/**
	 * B33 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B33 = "STR_PROF_EVENT_B33";

	/**
	 * B34 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B34 = "STR_PROF_EVENT_B34";

	/**
	 * B35 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B35 = "STR_PROF_EVENT_B35";

	/**
	 * B36 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B36 = "STR_PROF_EVENT_B36";

	/**
	 * B37 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B37 = "STR_PROF_EVENT_B37";

	/**
	 * B38 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B38 = "STR_PROF_EVENT_B38";

	/**
	 * B39 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B39 = "STR_PROF_EVENT_B39";

	/**
	 * B40 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B40 = "STR_PROF_EVENT_B40";

	/**
	 * B41 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B41 = "STR_PROF_EVENT_B41";

	/**
	 * B42 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B42 = "STR_PROF_EVENT_B42";

	/**
	 * B43 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B43 = "STR_PROF_EVENT_B43";

	/**
	 * B44 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B44 = "STR_PROF_EVENT_B44";

	/**
	 * B45 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B45 = "STR_PROF_EVENT_B45";

	/**
	 * B46 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B46 = "STR_PROF_EVENT_B46";

	/**
	 * B47 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B47 = "STR_PROF_EVENT_B47";

	/**
	 * B48 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B48 = "STR_PROF_EVENT_B48";

	/**
	 * B49 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B49 = "STR_PROF_EVENT_B49";

	/**
	 * B50 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B50 = "STR_PROF_EVENT_B50";

	/**
	 * B51 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B51 = "STR_PROF_EVENT_B51";

	/**
	 * B52 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B52 = "STR_PROF_EVENT_B52";

	/**
	 * B53 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B53 = "STR_PROF_EVENT_B53";

	/**
	 * B54 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B54 = "STR_PROF_EVENT_B54";

	/**
	 * B55 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B55 = "STR_PROF_EVENT_B55";

	/**
	 * B56 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B56 = "STR_PROF_EVENT_B56";

	/**
	 * B57 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B57 = "STR_PROF_EVENT_B57";

	/**
	 * B58 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B58 = "STR_PROF_EVENT_B58";

	/**
	 * B59 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B59 = "STR_PROF_EVENT_B59";

	/**
	 * B60 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B60 = "STR_PROF_EVENT_B60";

	/**
	 * B61 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B61 = "STR_PROF_EVENT_B61";

	/**
	 * B62 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B62 = "STR_PROF_EVENT_B62";

	/**
	 * B63 - Schluessel aus der Textressource.
	 */
	public static final String STR_EVENT_B63 = "STR_PROF_EVENT_B63";

	/**
	 * Index n holds STR_EVENT_Bn for n from 0 to 63, so position and key number line up: index 5
	 * yields "STR_PROF_EVENT_B5". Its 64 entries, as many as a Java long has bits, set
	 * INT_MAXEVENTBITS. final fixes only the reference: element slots stay assignable, and every
	 * reader shares this one array object, so a write into it changes the keys for all callers.
	 * Reordering the entries would move every key to another position.
	 */
	public static final String STR_ARR_EREIGNISSE[] = { STR_EVENT_B0, STR_EVENT_B1, STR_EVENT_B2, STR_EVENT_B3, STR_EVENT_B4, STR_EVENT_B5,
	        STR_EVENT_B6, STR_EVENT_B7, STR_EVENT_B8, STR_EVENT_B9, STR_EVENT_B10, STR_EVENT_B11, STR_EVENT_B12, STR_EVENT_B13, STR_EVENT_B14,
	        STR_EVENT_B15, STR_EVENT_B16, STR_EVENT_B17, STR_EVENT_B18, STR_EVENT_B19, STR_EVENT_B20, STR_EVENT_B21, STR_EVENT_B22, STR_EVENT_B23,
	        STR_EVENT_B24, STR_EVENT_B25, STR_EVENT_B26, STR_EVENT_B27, STR_EVENT_B28, STR_EVENT_B29, STR_EVENT_B30, STR_EVENT_B31, STR_EVENT_B32,
	        STR_EVENT_B33, STR_EVENT_B34, STR_EVENT_B35, STR_EVENT_B36, STR_EVENT_B37, STR_EVENT_B38, STR_EVENT_B39, STR_EVENT_B40, STR_EVENT_B41,
	        STR_EVENT_B42, STR_EVENT_B43, STR_EVENT_B44, STR_EVENT_B45, STR_EVENT_B46, STR_EVENT_B47, STR_EVENT_B48, STR_EVENT_B49, STR_EVENT_B50,
	        STR_EVENT_B51, STR_EVENT_B52, STR_EVENT_B53, STR_EVENT_B54, STR_EVENT_B55, STR_EVENT_B56, STR_EVENT_B57, STR_EVENT_B58, STR_EVENT_B59,
	        STR_EVENT_B60, STR_EVENT_B61, STR_EVENT_B62, STR_EVENT_B63 };

	// ***********************************************************************
	// EREIGNIS-ENTSCHLUESSELUNG.
	// ***********************************************************************
	public static final String STR_EVENT_SHORT_B0 = "STR_PROF_EVENT_SHORT_B0";
	/**
	 * The short keys follow the same pattern as the long ones: STR_EVENT_SHORT_Bn holds
	 * "STR_PROF_EVENT_SHORT_Bn", and STR_ARR_EREIGNISSE_SHORT places it at index n.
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
	/**
	 * From B10 on, the suffix has two digits without a leading zero. Keys are compared as exact
	 * strings, so "B9" and "B09" would be different keys.
	 */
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
	/**
	 * Position 32 is the first beyond the 32 bits of an int. Where positions become masks, an int
	 * shift 1 << 32 wraps to 1, so positions 32 to 63 need long arithmetic: 1L << 32 = 4294967296.
	 */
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
	 * Last of the 64 short keys. The array declared next ends with a trailing comma after it,
	 * which Java allows and which adds no element, so STR_ARR_EREIGNISSE_SHORT also has 64
	 * entries, the same length as STR_ARR_EREIGNISSE.
	 */
	public static final String STR_EVENT_SHORT_B63 = "STR_PROF_EVENT_SHORT_B63";

	/**
	 * Schluessel der Kurztexte zu den Ereignisbits.
	 */
	public static final String STR_ARR_EREIGNISSE_SHORT[] = { STR_EVENT_SHORT_B0, STR_EVENT_SHORT_B1, STR_EVENT_SHORT_B2, STR_EVENT_SHORT_B3,
	        STR_EVENT_SHORT_B4, STR_EVENT_SHORT_B5, STR_EVENT_SHORT_B6, STR_EVENT_SHORT_B7, STR_EVENT_SHORT_B8, STR_EVENT_SHORT_B9,
	        STR_EVENT_SHORT_B10, STR_EVENT_SHORT_B11, STR_EVENT_SHORT_B12, STR_EVENT_SHORT_B13, STR_EVENT_SHORT_B14, STR_EVENT_SHORT_B15,
	        STR_EVENT_SHORT_B16, STR_EVENT_SHORT_B17, STR_EVENT_SHORT_B18, STR_EVENT_SHORT_B19, STR_EVENT_SHORT_B20, STR_EVENT_SHORT_B21,
	        STR_EVENT_SHORT_B22, STR_EVENT_SHORT_B23, STR_EVENT_SHORT_B24, STR_EVENT_SHORT_B25, STR_EVENT_SHORT_B26, STR_EVENT_SHORT_B27,
	        STR_EVENT_SHORT_B28, STR_EVENT_SHORT_B29, STR_EVENT_SHORT_B30, STR_EVENT_SHORT_B31, STR_EVENT_SHORT_B32, STR_EVENT_SHORT_B33,
	        STR_EVENT_SHORT_B34, STR_EVENT_SHORT_B35, STR_EVENT_SHORT_B36, STR_EVENT_SHORT_B37, STR_EVENT_SHORT_B38, STR_EVENT_SHORT_B39,
	        STR_EVENT_SHORT_B40, STR_EVENT_SHORT_B41, STR_EVENT_SHORT_B42, STR_EVENT_SHORT_B43, STR_EVENT_SHORT_B44, STR_EVENT_SHORT_B45,
	        STR_EVENT_SHORT_B46, STR_EVENT_SHORT_B47, STR_EVENT_SHORT_B48, STR_EVENT_SHORT_B49, STR_EVENT_SHORT_B50, STR_EVENT_SHORT_B51,
	        STR_EVENT_SHORT_B52, STR_EVENT_SHORT_B53, STR_EVENT_SHORT_B54, STR_EVENT_SHORT_B55, STR_EVENT_SHORT_B56, STR_EVENT_SHORT_B57,
	        STR_EVENT_SHORT_B58, STR_EVENT_SHORT_B59, STR_EVENT_SHORT_B60, STR_EVENT_SHORT_B61, STR_EVENT_SHORT_B62, STR_EVENT_SHORT_B63, };

	/**
	 * Index 0 into the event key arrays, so STR_ARR_EREIGNISSE[INT_EVENT_FF] is
	 * "STR_PROF_EVENT_B0". The INT_EVENT constants name positions 0 to 15 and 62; as a long mask,
	 * position 0 is 1L << 0 = 1.
	 */
	public static final int INT_EVENT_FF = 0;

	/**
	 * Position 1, mask 1L << 1 = 2. The same index selects STR_EVENT_B1, STR_EVENT_SHORT_B1 and
	 * the matching TLZ keys.
	 */
	public static final int INT_EVENT_GANGRESUHR = 1;

	/**
	 * Position 2, mask 4.
	 */
	public static final int INT_EVENT_MESS_GEST = 2;

	/**
	 * Position 3, mask 8; positions 0 to 3 together give the mask 15.
	 */
	public static final int INT_EVENT_SAISONWECHSEL = 3;

	/**
	 * Position 4, mask 16.
	 */
	public static final int INT_EVENT_RUECKKUM = 4;

	/**
	 * Position 5, mask 32; STR_ARR_EREIGNISSE_SHORT[5] gives "STR_PROF_EVENT_SHORT_B5".
	 */
	public static final int INT_EVENT_UHRSTELL = 5;

	/**
	 * Position 6, mask 64.
	 */
	public static final int INT_EVENT_SPNGEIN = 6;

	/**
	 * Position 7, mask 128; positions 0 to 7 all fit in the lowest byte, whose full mask is 255.
	 */
	public static final int INT_EVENT_SPNGAUS = 7;

	/**
	 * Position 8, mask 256, the first position outside the lowest byte.
	 */
	public static final int INT_EVENT_VARSETZ = 8;

	/**
	 * Position 9, mask 512.
	 */
	public static final int INT_EVENT_UNZBETR = 9;

	/**
	 * Position 10, mask 1024; its key has a two-digit suffix, "STR_PROF_EVENT_B10".
	 */
	public static final int INT_EVENT_ENDEUNZBETR = 10;

	/**
	 * Position 11, mask 2048.
	 */
	public static final int INT_EVENT_UNZEXTANST = 11;

	/**
	 * Position 12, mask 4096.
	 */
	public static final int INT_EVENT_ENDEUNZEXTANST = 12;

	/**
	 * Position 13, mask 8192.
	 */
	public static final int INT_EVENT_LOESCHLOG = 13;

	/**
	 * Position 14, mask 16384.
	 */
	public static final int INT_EVENT_LOESCHLP = 14;

	/**
	 * Position 15, mask 32768; positions 0 to 15 together fit in the mask 65535.
	 */
	public static final int INT_EVENT_STATUSLETZAUFZ = 15;

	/**
	 * Position 62 lies far above the other named indexes. As a long mask it is 1L << 62 =
	 * 4611686018427387904. An int shift uses only the low five bits of its count, so 1 << 62 would
	 * give 1 << 30 = 1073741824 instead. This position therefore needs a long.
	 */
	public static final int INT_EVENT_REPLACED_VALUE = 62;

	/*
	 * Schluessel der Ereignistexte fuer TLZ aus der Textressource.
	 */
	public static final String STR_EVENT_TLZ_B0 = "STR_PROF_EVENT_TLZ_B0";
	/**
	 * TLZ long keys follow the same numbering, with "STR_PROF_EVENT_TLZ_Bn" at index n of
	 * STR_ARR_TLZ_EREIGNISSE. This is a separate 64-entry set from the plain keys, so the same
	 * position maps to a different key depending on which array a caller picks.
	 */
	public static final String STR_EVENT_TLZ_B1 = "STR_PROF_EVENT_TLZ_B1";
	public static final String STR_EVENT_TLZ_B2 = "STR_PROF_EVENT_TLZ_B2";
	public static final String STR_EVENT_TLZ_B3 = "STR_PROF_EVENT_TLZ_B3";
	public static final String STR_EVENT_TLZ_B4 = "STR_PROF_EVENT_TLZ_B4";
	public static final String STR_EVENT_TLZ_B5 = "STR_PROF_EVENT_TLZ_B5";
	public static final String STR_EVENT_TLZ_B6 = "STR_PROF_EVENT_TLZ_B6";
	public static final String STR_EVENT_TLZ_B7 = "STR_PROF_EVENT_TLZ_B7";
	public static final String STR_EVENT_TLZ_B8 = "STR_PROF_EVENT_TLZ_B8";
	public static final String STR_EVENT_TLZ_B9 = "STR_PROF_EVENT_TLZ_B9";
	public static final String STR_EVENT_TLZ_B10 = "STR_PROF_EVENT_TLZ_B10";
	public static final String STR_EVENT_TLZ_B11 = "STR_PROF_EVENT_TLZ_B11";
	public static final String STR_EVENT_TLZ_B12 = "STR_PROF_EVENT_TLZ_B12";
	public static final String STR_EVENT_TLZ_B13 = "STR_PROF_EVENT_TLZ_B13";
	public static final String STR_EVENT_TLZ_B14 = "STR_PROF_EVENT_TLZ_B14";
	public static final String STR_EVENT_TLZ_B15 = "STR_PROF_EVENT_TLZ_B15";
	public static final String STR_EVENT_TLZ_B16 = "STR_PROF_EVENT_TLZ_B16";
	public static final String STR_EVENT_TLZ_B17 = "STR_PROF_EVENT_TLZ_B17";
	public static final String STR_EVENT_TLZ_B18 = "STR_PROF_EVENT_TLZ_B18";
	public static final String STR_EVENT_TLZ_B19 = "STR_PROF_EVENT_TLZ_B19";
	public static final String STR_EVENT_TLZ_B20 = "STR_PROF_EVENT_TLZ_B20";
	public static final String STR_EVENT_TLZ_B21 = "STR_PROF_EVENT_TLZ_B21";
	public static final String STR_EVENT_TLZ_B22 = "STR_PROF_EVENT_TLZ_B22";
	public static final String STR_EVENT_TLZ_B23 = "STR_PROF_EVENT_TLZ_B23";
	public static final String STR_EVENT_TLZ_B24 = "STR_PROF_EVENT_TLZ_B24";
	public static final String STR_EVENT_TLZ_B25 = "STR_PROF_EVENT_TLZ_B25";
	public static final String STR_EVENT_TLZ_B26 = "STR_PROF_EVENT_TLZ_B26";
	public static final String STR_EVENT_TLZ_B27 = "STR_PROF_EVENT_TLZ_B27";
	public static final String STR_EVENT_TLZ_B28 = "STR_PROF_EVENT_TLZ_B28";
	public static final String STR_EVENT_TLZ_B29 = "STR_PROF_EVENT_TLZ_B29";
	public static final String STR_EVENT_TLZ_B30 = "STR_PROF_EVENT_TLZ_B30";
	public static final String STR_EVENT_TLZ_B31 = "STR_PROF_EVENT_TLZ_B31";
	/**
	 * Same position-to-key rule as STR_EVENT_B32: index 32 of STR_ARR_TLZ_EREIGNISSE holds
	 * "STR_PROF_EVENT_TLZ_B32".
	 */
	public static final String STR_EVENT_TLZ_B32 = "STR_PROF_EVENT_TLZ_B32";
	public static final String STR_EVENT_TLZ_B33 = "STR_PROF_EVENT_TLZ_B33";
	public static final String STR_EVENT_TLZ_B34 = "STR_PROF_EVENT_TLZ_B34";
	public static final String STR_EVENT_TLZ_B35 = "STR_PROF_EVENT_TLZ_B35";
	public static final String STR_EVENT_TLZ_B36 = "STR_PROF_EVENT_TLZ_B36";
	public static final String STR_EVENT_TLZ_B37 = "STR_PROF_EVENT_TLZ_B37";
	public static final String STR_EVENT_TLZ_B38 = "STR_PROF_EVENT_TLZ_B38";
	public static final String STR_EVENT_TLZ_B39 = "STR_PROF_EVENT_TLZ_B39";
	public static final String STR_EVENT_TLZ_B40 = "STR_PROF_EVENT_TLZ_B40";
	public static final String STR_EVENT_TLZ_B41 = "STR_PROF_EVENT_TLZ_B41";
	public static final String STR_EVENT_TLZ_B42 = "STR_PROF_EVENT_TLZ_B42";
	public static final String STR_EVENT_TLZ_B43 = "STR_PROF_EVENT_TLZ_B43";
	public static final String STR_EVENT_TLZ_B44 = "STR_PROF_EVENT_TLZ_B44";
	public static final String STR_EVENT_TLZ_B45 = "STR_PROF_EVENT_TLZ_B45";
	public static final String STR_EVENT_TLZ_B46 = "STR_PROF_EVENT_TLZ_B46";
	public static final String STR_EVENT_TLZ_B47 = "STR_PROF_EVENT_TLZ_B47";
	public static final String STR_EVENT_TLZ_B48 = "STR_PROF_EVENT_TLZ_B48";
	public static final String STR_EVENT_TLZ_B49 = "STR_PROF_EVENT_TLZ_B49";
	public static final String STR_EVENT_TLZ_B50 = "STR_PROF_EVENT_TLZ_B50";
	public static final String STR_EVENT_TLZ_B51 = "STR_PROF_EVENT_TLZ_B51";
	public static final String STR_EVENT_TLZ_B52 = "STR_PROF_EVENT_TLZ_B52";
	public static final String STR_EVENT_TLZ_B53 = "STR_PROF_EVENT_TLZ_B53";
	public static final String STR_EVENT_TLZ_B54 = "STR_PROF_EVENT_TLZ_B54";
	public static final String STR_EVENT_TLZ_B55 = "STR_PROF_EVENT_TLZ_B55";
	public static final String STR_EVENT_TLZ_B56 = "STR_PROF_EVENT_TLZ_B56";
	public static final String STR_EVENT_TLZ_B57 = "STR_PROF_EVENT_TLZ_B57";
	public static final String STR_EVENT_TLZ_B58 = "STR_PROF_EVENT_TLZ_B58";
	public static final String STR_EVENT_TLZ_B59 = "STR_PROF_EVENT_TLZ_B59";
	public static final String STR_EVENT_TLZ_B60 = "STR_PROF_EVENT_TLZ_B60";
	public static final String STR_EVENT_TLZ_B61 = "STR_PROF_EVENT_TLZ_B61";
	public static final String STR_EVENT_TLZ_B62 = "STR_PROF_EVENT_TLZ_B62";
	/**
	 * Last TLZ key. STR_ARR_TLZ_EREIGNISSE below lists B0 to B63 in order and ends with a trailing
	 * comma, giving 64 entries. INT_MAXEVENTBITS is taken from STR_ARR_EREIGNISSE, so it equals
	 * this length only while both arrays keep 64 entries.
	 */
	public static final String STR_EVENT_TLZ_B63 = "STR_PROF_EVENT_TLZ_B63";

	/**
	 * String-Array zur Entschluesselung des Bitmuster des Ereignis-Fhlers.
	 */
	public static final String STR_ARR_TLZ_EREIGNISSE[] = { STR_EVENT_TLZ_B0, STR_EVENT_TLZ_B1, STR_EVENT_TLZ_B2, STR_EVENT_TLZ_B3, STR_EVENT_TLZ_B4,
	        STR_EVENT_TLZ_B5, STR_EVENT_TLZ_B6, STR_EVENT_TLZ_B7, STR_EVENT_TLZ_B8, STR_EVENT_TLZ_B9, STR_EVENT_TLZ_B10, STR_EVENT_TLZ_B11,
	        STR_EVENT_TLZ_B12, STR_EVENT_TLZ_B13, STR_EVENT_TLZ_B14, STR_EVENT_TLZ_B15, STR_EVENT_TLZ_B16, STR_EVENT_TLZ_B17, STR_EVENT_TLZ_B18,
	        STR_EVENT_TLZ_B19, STR_EVENT_TLZ_B20, STR_EVENT_TLZ_B21, STR_EVENT_TLZ_B22, STR_EVENT_TLZ_B23, STR_EVENT_TLZ_B24, STR_EVENT_TLZ_B25,
	        STR_EVENT_TLZ_B26, STR_EVENT_TLZ_B27, STR_EVENT_TLZ_B28, STR_EVENT_TLZ_B29, STR_EVENT_TLZ_B30, STR_EVENT_TLZ_B31, STR_EVENT_TLZ_B32,
	        STR_EVENT_TLZ_B33, STR_EVENT_TLZ_B34, STR_EVENT_TLZ_B35, STR_EVENT_TLZ_B36, STR_EVENT_TLZ_B37, STR_EVENT_TLZ_B38, STR_EVENT_TLZ_B39,
	        STR_EVENT_TLZ_B40, STR_EVENT_TLZ_B41, STR_EVENT_TLZ_B42, STR_EVENT_TLZ_B43, STR_EVENT_TLZ_B44, STR_EVENT_TLZ_B45, STR_EVENT_TLZ_B46,
	        STR_EVENT_TLZ_B47, STR_EVENT_TLZ_B48, STR_EVENT_TLZ_B49, STR_EVENT_TLZ_B50, STR_EVENT_TLZ_B51, STR_EVENT_TLZ_B52, STR_EVENT_TLZ_B53,
	        STR_EVENT_TLZ_B54, STR_EVENT_TLZ_B55, STR_EVENT_TLZ_B56, STR_EVENT_TLZ_B57, STR_EVENT_TLZ_B58, STR_EVENT_TLZ_B59, STR_EVENT_TLZ_B60,
	        STR_EVENT_TLZ_B61, STR_EVENT_TLZ_B62, STR_EVENT_TLZ_B63, };

	/*
	 * *****************************************************************************
	 * TLZ-Ereignis entschluesseln
	 * *****************************************************************************
	 */
	public static final String STR_EVENT_SHORT_TLZ_B0 = "STR_PROF_EVENT_SHORT_TLZ_B0";
	/**
	 * Short TLZ keys put SHORT before TLZ in both name and value, so STR_EVENT_SHORT_TLZ_B1 holds
	 * "STR_PROF_EVENT_SHORT_TLZ_B1", not "STR_PROF_EVENT_TLZ_SHORT_B1".
	 */
	public static final String STR_EVENT_SHORT_TLZ_B1 = "STR_PROF_EVENT_SHORT_TLZ_B1";
	public static final String STR_EVENT_SHORT_TLZ_B2 = "STR_PROF_EVENT_SHORT_TLZ_B2";
	public static final String STR_EVENT_SHORT_TLZ_B3 = "STR_PROF_EVENT_SHORT_TLZ_B3";
	public static final String STR_EVENT_SHORT_TLZ_B4 = "STR_PROF_EVENT_SHORT_TLZ_B4";
	public static final String STR_EVENT_SHORT_TLZ_B5 = "STR_PROF_EVENT_SHORT_TLZ_B5";
	public static final String STR_EVENT_SHORT_TLZ_B6 = "STR_PROF_EVENT_SHORT_TLZ_B6";
	public static final String STR_EVENT_SHORT_TLZ_B7 = "STR_PROF_EVENT_SHORT_TLZ_B7";
	public static final String STR_EVENT_SHORT_TLZ_B8 = "STR_PROF_EVENT_SHORT_TLZ_B8";
	public static final String STR_EVENT_SHORT_TLZ_B9 = "STR_PROF_EVENT_SHORT_TLZ_B9";
	public static final String STR_EVENT_SHORT_TLZ_B10 = "STR_PROF_EVENT_SHORT_TLZ_B10";
	public static final String STR_EVENT_SHORT_TLZ_B11 = "STR_PROF_EVENT_SHORT_TLZ_B11";
	public static final String STR_EVENT_SHORT_TLZ_B12 = "STR_PROF_EVENT_SHORT_TLZ_B12";
	public static final String STR_EVENT_SHORT_TLZ_B13 = "STR_PROF_EVENT_SHORT_TLZ_B13";
	public static final String STR_EVENT_SHORT_TLZ_B14 = "STR_PROF_EVENT_SHORT_TLZ_B14";
	public static final String STR_EVENT_SHORT_TLZ_B15 = "STR_PROF_EVENT_SHORT_TLZ_B15";
	public static final String STR_EVENT_SHORT_TLZ_B16 = "STR_PROF_EVENT_SHORT_TLZ_B16";
	public static final String STR_EVENT_SHORT_TLZ_B17 = "STR_PROF_EVENT_SHORT_TLZ_B17";
	public static final String STR_EVENT_SHORT_TLZ_B18 = "STR_PROF_EVENT_SHORT_TLZ_B18";
	public static final String STR_EVENT_SHORT_TLZ_B19 = "STR_PROF_EVENT_SHORT_TLZ_B19";
	public static final String STR_EVENT_SHORT_TLZ_B20 = "STR_PROF_EVENT_SHORT_TLZ_B20";
	public static final String STR_EVENT_SHORT_TLZ_B21 = "STR_PROF_EVENT_SHORT_TLZ_B21";
	public static final String STR_EVENT_SHORT_TLZ_B22 = "STR_PROF_EVENT_SHORT_TLZ_B22";
	public static final String STR_EVENT_SHORT_TLZ_B23 = "STR_PROF_EVENT_SHORT_TLZ_B23";
	public static final String STR_EVENT_SHORT_TLZ_B24 = "STR_PROF_EVENT_SHORT_TLZ_B24";
	public static final String STR_EVENT_SHORT_TLZ_B25 = "STR_PROF_EVENT_SHORT_TLZ_B25";
	public static final String STR_EVENT_SHORT_TLZ_B26 = "STR_PROF_EVENT_SHORT_TLZ_B26";
	public static final String STR_EVENT_SHORT_TLZ_B27 = "STR_PROF_EVENT_SHORT_TLZ_B27";
	public static final String STR_EVENT_SHORT_TLZ_B28 = "STR_PROF_EVENT_SHORT_TLZ_B28";
	public static final String STR_EVENT_SHORT_TLZ_B29 = "STR_PROF_EVENT_SHORT_TLZ_B29";
	public static final String STR_EVENT_SHORT_TLZ_B30 = "STR_PROF_EVENT_SHORT_TLZ_B30";
	public static final String STR_EVENT_SHORT_TLZ_B31 = "STR_PROF_EVENT_SHORT_TLZ_B31";
	/**
	 * Index 32 of STR_ARR_EREIGNISSE_TLZ_SHORT holds this key, matching the plain, short and TLZ
	 * arrays at the same position.
	 */
	public static final String STR_EVENT_SHORT_TLZ_B32 = "STR_PROF_EVENT_SHORT_TLZ_B32";
	public static final String STR_EVENT_SHORT_TLZ_B33 = "STR_PROF_EVENT_SHORT_TLZ_B33";
	public static final String STR_EVENT_SHORT_TLZ_B34 = "STR_PROF_EVENT_SHORT_TLZ_B34";
	public static final String STR_EVENT_SHORT_TLZ_B35 = "STR_PROF_EVENT_SHORT_TLZ_B35";
	public static final String STR_EVENT_SHORT_TLZ_B36 = "STR_PROF_EVENT_SHORT_TLZ_B36";
	public static final String STR_EVENT_SHORT_TLZ_B37 = "STR_PROF_EVENT_SHORT_TLZ_B37";
	public static final String STR_EVENT_SHORT_TLZ_B38 = "STR_PROF_EVENT_SHORT_TLZ_B38";
	public static final String STR_EVENT_SHORT_TLZ_B39 = "STR_PROF_EVENT_SHORT_TLZ_B39";
	public static final String STR_EVENT_SHORT_TLZ_B40 = "STR_PROF_EVENT_SHORT_TLZ_B40";
	public static final String STR_EVENT_SHORT_TLZ_B41 = "STR_PROF_EVENT_SHORT_TLZ_B41";
	public static final String STR_EVENT_SHORT_TLZ_B42 = "STR_PROF_EVENT_SHORT_TLZ_B42";
	public static final String STR_EVENT_SHORT_TLZ_B43 = "STR_PROF_EVENT_SHORT_TLZ_B43";
	public static final String STR_EVENT_SHORT_TLZ_B44 = "STR_PROF_EVENT_SHORT_TLZ_B44";
	public static final String STR_EVENT_SHORT_TLZ_B45 = "STR_PROF_EVENT_SHORT_TLZ_B45";
	public static final String STR_EVENT_SHORT_TLZ_B46 = "STR_PROF_EVENT_SHORT_TLZ_B46";
	public static final String STR_EVENT_SHORT_TLZ_B47 = "STR_PROF_EVENT_SHORT_TLZ_B47";
	public static final String STR_EVENT_SHORT_TLZ_B48 = "STR_PROF_EVENT_SHORT_TLZ_B48";
	public static final String STR_EVENT_SHORT_TLZ_B49 = "STR_PROF_EVENT_SHORT_TLZ_B49";
	public static final String STR_EVENT_SHORT_TLZ_B50 = "STR_PROF_EVENT_SHORT_TLZ_B50";
	public static final String STR_EVENT_SHORT_TLZ_B51 = "STR_PROF_EVENT_SHORT_TLZ_B51";
	public static final String STR_EVENT_SHORT_TLZ_B52 = "STR_PROF_EVENT_SHORT_TLZ_B52";
	public static final String STR_EVENT_SHORT_TLZ_B53 = "STR_PROF_EVENT_SHORT_TLZ_B53";
	public static final String STR_EVENT_SHORT_TLZ_B54 = "STR_PROF_EVENT_SHORT_TLZ_B54";
	public static final String STR_EVENT_SHORT_TLZ_B55 = "STR_PROF_EVENT_SHORT_TLZ_B55";
	public static final String STR_EVENT_SHORT_TLZ_B56 = "STR_PROF_EVENT_SHORT_TLZ_B56";
	public static final String STR_EVENT_SHORT_TLZ_B57 = "STR_PROF_EVENT_SHORT_TLZ_B57";
	public static final String STR_EVENT_SHORT_TLZ_B58 = "STR_PROF_EVENT_SHORT_TLZ_B58";
	public static final String STR_EVENT_SHORT_TLZ_B59 = "STR_PROF_EVENT_SHORT_TLZ_B59";
	public static final String STR_EVENT_SHORT_TLZ_B60 = "STR_PROF_EVENT_SHORT_TLZ_B60";
	public static final String STR_EVENT_SHORT_TLZ_B61 = "STR_PROF_EVENT_SHORT_TLZ_B61";
	public static final String STR_EVENT_SHORT_TLZ_B62 = "STR_PROF_EVENT_SHORT_TLZ_B62";
	/**
	 * Last entry. The array below orders the words of its name differently from
	 * STR_ARR_TLZ_EREIGNISSE (EREIGNISSE_TLZ_SHORT against TLZ_EREIGNISSE) but holds its keys at
	 * the same positions, 0 to 63.
	 */
	public static final String STR_EVENT_SHORT_TLZ_B63 = "STR_PROF_EVENT_SHORT_TLZ_B63";

	/**
	 * String-Array zur Entschluesselung des Bitmuster des Ereignis-Fhlers.
	 */
	public static final String STR_ARR_EREIGNISSE_TLZ_SHORT[] = { STR_EVENT_SHORT_TLZ_B0, STR_EVENT_SHORT_TLZ_B1, STR_EVENT_SHORT_TLZ_B2,
	        STR_EVENT_SHORT_TLZ_B3, STR_EVENT_SHORT_TLZ_B4, STR_EVENT_SHORT_TLZ_B5, STR_EVENT_SHORT_TLZ_B6, STR_EVENT_SHORT_TLZ_B7,
	        STR_EVENT_SHORT_TLZ_B8, STR_EVENT_SHORT_TLZ_B9, STR_EVENT_SHORT_TLZ_B10, STR_EVENT_SHORT_TLZ_B11, STR_EVENT_SHORT_TLZ_B12,
	        STR_EVENT_SHORT_TLZ_B13, STR_EVENT_SHORT_TLZ_B14, STR_EVENT_SHORT_TLZ_B15, STR_EVENT_SHORT_TLZ_B16, STR_EVENT_SHORT_TLZ_B17,
	        STR_EVENT_SHORT_TLZ_B18, STR_EVENT_SHORT_TLZ_B19, STR_EVENT_SHORT_TLZ_B20, STR_EVENT_SHORT_TLZ_B21, STR_EVENT_SHORT_TLZ_B22,
	        STR_EVENT_SHORT_TLZ_B23, STR_EVENT_SHORT_TLZ_B24, STR_EVENT_SHORT_TLZ_B25, STR_EVENT_SHORT_TLZ_B26, STR_EVENT_SHORT_TLZ_B27,
	        STR_EVENT_SHORT_TLZ_B28, STR_EVENT_SHORT_TLZ_B29, STR_EVENT_SHORT_TLZ_B30, STR_EVENT_SHORT_TLZ_B31, STR_EVENT_SHORT_TLZ_B32,
	        STR_EVENT_SHORT_TLZ_B33, STR_EVENT_SHORT_TLZ_B34, STR_EVENT_SHORT_TLZ_B35, STR_EVENT_SHORT_TLZ_B36, STR_EVENT_SHORT_TLZ_B37,
	        STR_EVENT_SHORT_TLZ_B38, STR_EVENT_SHORT_TLZ_B39, STR_EVENT_SHORT_TLZ_B40, STR_EVENT_SHORT_TLZ_B41, STR_EVENT_SHORT_TLZ_B42,
	        STR_EVENT_SHORT_TLZ_B43, STR_EVENT_SHORT_TLZ_B44, STR_EVENT_SHORT_TLZ_B45, STR_EVENT_SHORT_TLZ_B46, STR_EVENT_SHORT_TLZ_B47,
	        STR_EVENT_SHORT_TLZ_B48, STR_EVENT_SHORT_TLZ_B49, STR_EVENT_SHORT_TLZ_B50, STR_EVENT_SHORT_TLZ_B51, STR_EVENT_SHORT_TLZ_B52,
	        STR_EVENT_SHORT_TLZ_B53, STR_EVENT_SHORT_TLZ_B54, STR_EVENT_SHORT_TLZ_B55, STR_EVENT_SHORT_TLZ_B56, STR_EVENT_SHORT_TLZ_B57,
	        STR_EVENT_SHORT_TLZ_B58, STR_EVENT_SHORT_TLZ_B59, STR_EVENT_SHORT_TLZ_B60, STR_EVENT_SHORT_TLZ_B61, STR_EVENT_SHORT_TLZ_B62,
	        STR_EVENT_SHORT_TLZ_B63, };

	/**
	 * Anzahl der Ereignisbits.
	 */
	public static final int INT_MAXEVENTBITS = STR_ARR_EREIGNISSE.length;

	/**
	 * A resource key like the others. The digits in the name and value are just part of the key
	 * string; no code shown here reads them as numbers.
	 */
	public static final String STR_INT_CHANGE_2000_1900 = "STR_PROF_INT_CHANGE_2000_1900";

	/**
	 * Fixed int 3. Java indexes count from zero, so used as an index it selects the fourth
	 * element.
	 */
	public static final int N_POS_STATE_CSV_EFXEXCH = 3;

	/**
	 * Log-name key whose value repeats the name with PROF inserted after STR_. The underscored
	 * digit groups must match the resource entry character for character.
	 */
	public static final String STR_LOG_NAME_0_0_1_0_0_255_SELMAPILOT = "STR_PROF_LOG_NAME_0_0_1_0_0_255_SELMAPILOT";

	/**
	 * Second log-name key of the same form. It differs from the one above only in its digit
	 * groups.
	 */
	public static final String STR_LOG_NAME_0_0_96_240_12_255_SELMAPILOT = "STR_PROF_LOG_NAME_0_0_96_240_12_255_SELMAPILOT";

	/**
	 * Lower end paired with MP_MAX. With both ends accepted, 1 to 60 spans 60 integer values, and
	 * 0 or negative values such as INT_EMPTY lie below it.
	 */
	public static final int MP_MIN = 1;

	/**
	 * Upper end, 60; a value of 61 lies above the pair MP_MIN to MP_MAX.
	 */
	public static final int MP_MAX = 60;

	/**
	 * First of six log-name keys whose leading digit group is 1, 2, 5, 6, 7 or 8, each followed by
	 * _8_1.
	 */
	public static final String STR_LOG_NAME_TLZ_1_8_1 = "STR_PROF_LOG_NAME_TLZ_1_8_1";

	/**
	 * Same form with leading group 2.
	 */
	public static final String STR_LOG_NAME_TLZ_2_8_1 = "STR_PROF_LOG_NAME_TLZ_2_8_1";

	/**
	 * Same form with leading group 5; its value is the name with PROF inserted after STR_.
	 */
	public static final String STR_LOG_NAME_TLZ_5_8_1 = "STR_PROF_LOG_NAME_TLZ_5_8_1";

	/**
	 * Same form with leading group 6.
	 */
	public static final String STR_LOG_NAME_TLZ_6_8_1 = "STR_PROF_LOG_NAME_TLZ_6_8_1";

	/**
	 * Same form with leading group 7.
	 */
	public static final String STR_LOG_NAME_TLZ_7_8_1 = "STR_PROF_LOG_NAME_TLZ_7_8_1";

	/**
	 * Same form with leading group 8, the last of the six.
	 */
	public static final String STR_LOG_NAME_TLZ_8_8_1 = "STR_PROF_LOG_NAME_TLZ_8_8_1";

	/**
	 * Log-name keys for SIGNAT 1 and 2. The SONDTUPL variants below are separate keys, so each of
	 * the four needs its own resource entry.
	 */
	public static final String STR_LOG_NAME_SIGNAT_1 = "STR_PROF_LOG_NAME_SIGNAT_1";

	/**
	 * Same form as STR_LOG_NAME_SIGNAT_1, with 2 as its number.
	 */
	public static final String STR_LOG_NAME_SIGNAT_2 = "STR_PROF_LOG_NAME_SIGNAT_2";

	/**
	 * The _SONDTUPL suffix is all that sets this key apart from STR_LOG_NAME_SIGNAT_1.
	 */
	public static final String STR_LOG_NAME_SIGNAT_1_SONDTUPL = "STR_PROF_LOG_NAME_SIGNAT_1_SONDTUPL";

	/**
	 * The _SONDTUPL suffix is all that sets this key apart from STR_LOG_NAME_SIGNAT_2.
	 */
	public static final String STR_LOG_NAME_SIGNAT_2_SONDTUPL = "STR_PROF_LOG_NAME_SIGNAT_2_SONDTUPL";

	/**
	 * Stringrepraesentation fr fehlende Zeitstempelangaben.
	 */
	public static final String STR_ZST_NOT_SET = "--.--.-- , --:--:--";

	/**
	 * Schluessel der Fehlertexte.
	 */
	public static final String ERR_UNKNOWN = "FFFF_PROF_Error_Unkown";

	/**
	 * Error keys start with a four-digit number and an underscore. That number is part of the key
	 * string, so renumbering a value changes which resource entry is found, while renaming the
	 * constant changes nothing at runtime.
	 */
	public static final String ERR_PTO_CPTS_NULL_BARRAY = "0001_PROF_PTO_CPTS_NULL_BARRAY";

	/**
	 * Key 0002. The value spells EMTY as the constant name does, and the resource entry must use
	 * that same spelling.
	 */
	public static final String ERR_PTO_CPTS_EMTY_BARRAY = "0002_PROF_PTO_CPTS_EMTY_BARRAY";

	/**
	 * One key per length constant, INT_ZST13 down to INT_ZST10: 0003 goes with 13 and 0006 with
	 * 10, in the same order as those constants.
	 */
	public static final String ERR_PTO_COLTH_PARSE_ZST13 = "0003_PROF_PTO_COLTH_PARSE_ZST13";

	/**
	 * Key 0004, which goes with INT_ZST12 = 12.
	 */
	public static final String ERR_PTO_COLTH_PARSE_ZST12 = "0004_PROF_PTO_COLTH_PARSE_ZST12";

	/**
	 * Key 0005, which goes with INT_ZST11 = 11.
	 */
	public static final String ERR_PTO_COLTH_PARSE_ZST11 = "0005_PROF_PTO_COLTH_PARSE_ZST11";

	/**
	 * Key 0006, which goes with INT_ZST10 = 10.
	 */
	public static final String ERR_PTO_COLTH_PARSE_ZST10 = "0006_PROF_PTO_COLTH_PARSE_ZST10";

	/**
	 * Prefix numbers rise but do not step by one (0006, 0008, 0009, 0015). A new key's number must
	 * therefore be checked against all existing values rather than taken as the previous one plus
	 * one.
	 */
	public static final String ERR_PTO_COLTH_PARSE_REGPER = "0008_PROF_PTO_COLTH_PARSE_REGPER";

	/**
	 * Key 0009, the last of the COLTH_PARSE keys in this group.
	 */
	public static final String ERR_PTO_COLTH_PARSE_NUMBMES = "0009_PROF_PTO_COLTH_PARSE_NUMBMES";

	/**
	 * Constant names here begin with ERR_PROF_, while nearby ones begin with ERR_PTO_. Only the
	 * value is looked up, here "0015_PROF_PTO_CPTS_LINE_FIRST_CHAR".
	 */
	public static final String ERR_PROF_PTO_CPTS_LINE_FIRST_CHAR = "0015_PROF_PTO_CPTS_LINE_FIRST_CHAR";

	/**
	 * Key 0016; its value keeps PROF_PTO_ exactly as the name does.
	 */
	public static final String ERR_PROF_PTO_COLTH_LINE_HEADER = "0016_PROF_PTO_COLTH_LINE_HEADER";

	/**
	 * Key 0018; BRAK_CONT is part of the key and is spelled the same in name and value.
	 */
	public static final String ERR_PROF_PTO_COLTH_BRAK_CONT_HEADER = "0018_PROF_PTO_COLTH_BRAK_CONT_HEADER";

	/**
	 * Key 0020; its value drops the ERR_ part of the name, as all the error values do.
	 */
	public static final String ERR_PROF_PTO_COLTD_VALUE_DATA = "0020_PROF_PTO_COLTD_VALUE_DATA";

	/**
	 * The value "0023_PTO_COLTH_STATUS" has no PROF part, unlike keys 0003 to 0009, so the
	 * resource entry must carry that exact form.
	 */
	public static final String ERR_PTO_COLTH_STATUS = "0023_PTO_COLTH_STATUS";

	/**
	 * Key 0025 for the CPTS signature calculation group.
	 */
	public static final String ERR_PROF_PTO_CPTS_CALC_SIGNATURE = "0025_PROF_PTO_CPTS_CALC_SIGNATURE";

	/**
	 * Key 0029, whose group part reads TOOLS_GEB.
	 */
	public static final String ERR_PROF_TOOLS_GEB_NO_PROFILE = "0029_PROF_TOOLS_GEB_NO_PROFILE";

	/**
	 * Key 0030; like 0023, its value starts PTO_ without PROF.
	 */
	public static final String ERR_PTO_COLTH_PARSE_NO_UNIT = "0030_PTO_COLTH_PARSE_NO_UNIT";

	/**
	 * Keys 0033 to 0037 and 0040 share the CLEANPROF group; 0033 and 0034 differ only in NULL
	 * against EMTY.
	 */
	public static final String ERR_PTO_CLEANPROF_NULL_BARRAY = "0033_PTO_CLEANPROF_NULL_BARRAY";

	/**
	 * Key 0034, the EMTY counterpart of 0033.
	 */
	public static final String ERR_PTO_CLEANPROF_EMTY_BARRAY = "0034_PTO_CLEANPROF_EMTY_BARRAY";

	/**
	 * Key 0035, whose detail part reads NO_CRLF.
	 */
	public static final String ERR_PTO_CLEANPROF_NO_CRLF = "0035_PTO_CLEANPROF_NO_CRLF";

	/**
	 * Key 0036 in the CLEANPROF group.
	 */
	public static final String ERR_PTO_CLEANPROF_PROFILE_NOT_OK = "0036_PTO_CLEANPROF_PROFILE_NOT_OK";

	/**
	 * Key 0037 in the CLEANPROF group.
	 */
	public static final String ERR_PTO_CLEANPROF_ERROR_FOUND = "0037_PTO_CLEANPROF_ERROR_FOUND";

	/**
	 * Keys 0038 and 0039 form the CUTPROF pair, one for STARTZST and one for ENDZST.
	 */
	public static final String ERR_PTO_CUTPROF_STARTZST_BEHIND_LP = "0038_PTO_CUTPROF_STARTZST_BEHIND_LP";

	/**
	 * Key 0039, the ENDZST half of the CUTPROF pair.
	 */
	public static final String ERR_PTO_CUTPROF_ENDZST_BEFORE_LP = "0039_PTO_CUTPROF_ENDZST_BEFORE_LP";

	/**
	 * Key 0040 returns to the CLEANPROF group after the CUTPROF pair; the value keeps the B0 part
	 * of the name.
	 */
	public static final String ERR_PTO_CLEANPROF_B0_FOUND = "0040_PTO_CLEANPROF_B0_FOUND";

	/**
	 * From 0041 on, the group part reads EPRFTABLE, EPRFBLDSTRE, EPROF_EXPORT and so on, but the
	 * key still has the form number, group, detail.
	 */
	public static final String ERR_EPRFTABLE_GTTBL_ERROR = "0041_EPRFTABLE_GTTBL_ERROR";

	/**
	 * Key 0042, group EPRFBLDSTRE.
	 */
	public static final String ERR_EPRFBLDSTRE_CPTS_ERROR = "0042_EPRFBLDSTRE_CPTS_ERROR";

	/**
	 * Keys 0043 to 0046 share the EPROF_EXPORT_GEV group and differ only in their detail part.
	 */
	public static final String ERR_EPROF_EXPORT_GEV_ERROR = "0043_EPROF_EXPORT_GEV_ERROR";

	/**
	 * Key 0044, detail NO_PROFILE.
	 */
	public static final String ERR_EPROF_EXPORT_GEV_NO_PROFILE = "0044_EPROF_EXPORT_GEV_NO_PROFILE";

	/**
	 * Key 0045, detail UNKNOWN_TYPE.
	 */
	public static final String ERR_EPROF_EXPORT_GEV_UNKNOWN_TYPE = "0045_EPROF_EXPORT_GEV_UNKNOWN_TYPE";

	/**
	 * Key 0046, detail NO_TABLE, the last of the EXPORT_GEV keys.
	 */
	public static final String ERR_EPROF_EXPORT_GEV_NO_TABLE = "0046_EPROF_EXPORT_GEV_NO_TABLE";

	/**
	 * Keys 0047 and 0048 share the MDATA_GVMD group; NOPROFILE is written without an underscore
	 * here, unlike 0044.
	 */
	public static final String ERR_EPROF_MDATA_GVMD_ERROR = "0047_EPROF_MDATA_GVMD_ERROR";

	/**
	 * Key 0048, with NOPROFILE written as one word.
	 */
	public static final String ERR_EPROF_MDATA_GVMD_NOPROFILE = "0048_EPROF_MDATA_GVMD_NOPROFILE";

	/**
	 * Keys 0049 to 0053 share the STATUS group, split into GSB and GSS parts.
	 */
	public static final String ERR_EPROF_STATUS_GSB_NOSTATSTRING = "0049_EPROF_STATUS_GSB_NOSTATSTRING";

	/**
	 * Key 0050, whose detail part reads STAT_NOHEX.
	 */
	public static final String ERR_EPROF_STATUS_GSB_STAT_NOHEX = "0050_EPROF_STATUS_GSB_STAT_NOHEX";

	/**
	 * The value ends in STRSIZE and is shorter than the constant name. The lookup uses the value,
	 * so the resource entry must be named 0051_EPROF_STATUS_GSB_STRSIZE.
	 */
	public static final String ERR_EPROF_STATUS_GSB_STRINGSIZE_TOLARGE = "0051_EPROF_STATUS_GSB_STRSIZE";

	/**
	 * Key 0052, the first of the GSS keys.
	 */
	public static final String ERR_EPROF_STATUS_GSS_NOSTATBITS = "0052_EPROF_STATUS_GSS_NOSTATBITS";

	/**
	 * Key 0053, whose detail part reads BITF_LARGE.
	 */
	public static final String ERR_EPROF_STATUS_GSS_BITF_LARGE = "0053_EPROF_STATUS_GSS_BITF_LARGE";

	/**
	 * Keys 0054 and 0055 differ only in IMA against CMA; the UNKN_KZSYSTEM keys 0077 and 0078 form
	 * a matching pair further down.
	 */
	public static final String ERR_EPROF_MDATA_IMA_ERROR = "0054_EPROF_MDATA_IMA_ERROR";

	/**
	 * Key 0055, the CMA counterpart of 0054.
	 */
	public static final String ERR_EPROF_MDATA_CMA_ERROR = "0055_EPROF_MDATA_CMA_ERROR";

	/**
	 * Keys 0056 and 0057 share the MDATA_GIDP group.
	 */
	public static final String ERR_EPROF_MDATA_GIDP_NOPROFILE = "0056_EPROF_MDATA_GIDP_NOPROFILE";

	/**
	 * Key 0057, the ERROR counterpart of 0056.
	 */
	public static final String ERR_EPROF_MDATA_GIDP_ERROR = "0057_EPROF_MDATA_GIDP_ERROR";

	/**
	 * Keys 0058 to 0060 share the STATUS_ISBT group.
	 */
	public static final String ERR_EPROF_STATUS_ISBT_ERROR = "0058_EPROF_STATUS_ISBT_ERROR";

	/**
	 * Key 0059, whose detail part reads PARAM_EMPTY.
	 */
	public static final String ERR_EPROF_STATUS_ISBT_PARAM_EMPTY = "0059_EPROF_STATUS_ISBT_PARAM_EMPTY";

	/**
	 * Key 0060, whose detail part reads BIT_NOT_EXIST.
	 */
	public static final String ERR_EPROF_STATUS_ISBT_BIT_NOT_EXIST = "0060_EPROF_STATUS_ISBT_BIT_NOT_EXIST";

	/**
	 * Keys 0061 and 0062 carry CLEANPROF after EPROF_, unlike the earlier CLEANPROF keys, which
	 * start with PTO_.
	 */
	public static final String ERR_EPROF_CLEANPROF_BCC_ERROR = "0061_EPROF_CLEANPROF_BCC_ERROR";

	/**
	 * Key 0062, whose detail part reads NO_ETX.
	 */
	public static final String ERR_EPROF_CLEANPROF_NO_ETX = "0062_EPROF_CLEANPROF_NO_ETX";

	/**
	 * Keys 0063 to 0076 and 0079 share the BUISTOEFXEXCH group; their values repeat the name minus
	 * ERR_.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS = "0063_EPROF_BUISTOEFXEXCH_CPTS";

	/**
	 * Key 0064, detail NO_KZ_ZST.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_ZST = "0064_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_ZST";

	/**
	 * Key 0065, detail NO_KZ_EVENT.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_EVENT = "0065_EPROF_BUISTOEFXEXCH_CPTS_NO_KZ_EVENT";

	/**
	 * Key 0066, detail WRONGTYPE_ZST.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_ZST = "0066_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_ZST";

	/**
	 * The longest value in the group; it is still a single exact key, with SELMA_GSR160 as part of
	 * the string.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE = "0067_EPROF_BUISTOEFXEXCH_SELMA_GSR160_CALC_SIGNATURE";

	/**
	 * Keys 0068 to 0071 all start with CPTS_NO_CSV_ and differ in their last word.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_LOGNAME = "0068_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_LOGNAME";

	/**
	 * Key 0069, last word SCALER.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_SCALER = "0069_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_SCALER";

	/**
	 * Key 0070, last word UNIT.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_UNIT = "0070_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_UNIT";

	/**
	 * Key 0071, last word CAPTPERIOD.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_CAPTPERIOD = "0071_EPROF_BUISTOEFXEXCH_CPTS_NO_CSV_CAPTPERIOD";

	/**
	 * Key 0072, detail CPTS_LOGNAME without NO_CSV_.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME = "0072_EPROF_BUISTOEFXEXCH_CPTS_LOGNAME";

	/**
	 * Key 0073; CSV comes before NO here, unlike in 0068 to 0071.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_CSV_NO_STATUSWORD = "0073_EPROF_BUISTOEFXEXCH_CPTS_CSV_NO_STATUSWORD";

	/**
	 * Key 0074, detail WRONGTYPE_STATE.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_STATE = "0074_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_STATE";

	/**
	 * Key 0075, detail WRONGTYPE_METVALS.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_METVALS = "0075_EPROF_BUISTOEFXEXCH_CPTS_WRONGTYPE_METVALS";

	/**
	 * Key 0076, whose detail part reads NO_ZST_IN_CSV.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_CPTS_NO_ZST_IN_CSV = "0076_EPROF_BUISTOEFXEXCH_CPTS_NO_ZST_IN_CSV";

	/**
	 * Key 0077, the IMA partner of 0078.
	 */
	public static final String ERR_EPROF_MDATA_IMA_UNKN_KZSYSTEM = "0077_EPROF_MDATA_IMA_UNKN_KZSYSTEM";

	/**
	 * Key 0078, the CMA partner of 0077.
	 */
	public static final String ERR_EPROF_MDATA_CMA_UNKN_KZSYSTEM = "0078_EPROF_MDATA_CMA_UNKN_KZSYSTEM";

	/**
	 * Key 0079, which returns to the BUISTOEFXEXCH group.
	 */
	public static final String ERR_EPROF_BUISTOEFXEXCH_IMA_ERROR = "0079_EPROF_BUISTOEFXEXCH_IMA_ERROR";

	/**
	 * Key 0080 in the STATUS_GSS group, after 0052 and 0053.
	 */
	public static final String ERR_EPROF_STATUS_GSS_ERROR = "0080_EPROF_STATUS_GSS_ERROR";

	/**
	 * Key 0081, group TOOLS.
	 */
	public static final String ERR_EPROF_TOOLS_IMA_ERROR = "0081_EPROF_TOOLS_IMA_ERROR";

	/**
	 * From 0082 on, several values add _ERROR after the name's last word; that suffix is part of
	 * the key.
	 */
	public static final String ERR_EPROFCHECK_CHECK_OBIS_AB = "0082_EPROFCHECK_CHECK_OBIS_AB_ERROR";

	/**
	 * Keys 0083 and 0084 differ only in OBIS_A against OBIS_B.
	 */
	public static final String ERR_EPROFCHECK_DIFFERENT_OBIS_A = "0083_EPROFCHECK_DIFFERENT_OBIS_A_ERROR";

	/**
	 * Key 0084, the OBIS_B counterpart of 0083.
	 */
	public static final String ERR_EPROFCHECK_DIFFERENT_OBIS_B = "0084_EPROFCHECK_DIFFERENT_OBIS_B_ERROR";

	/**
	 * The value ends in _ERROR_ERROR while the name ends in _ERROR; the lookup key is the value
	 * exactly as written.
	 */
	public static final String ERR_EPRBULDST_CPTS_ERROR = "0085_EPRBULDST_CPTS_ERROR_ERROR";

	/**
	 * Key 0086, which checks the CD counterpart of 0082's AB.
	 */
	public static final String ERR_EPROFCHECK_CHECK_OBIS_CD = "0086_EPROFCHECK_CHECK_OBIS_CD_ERROR";

	/**
	 * Key 0087, detail EQUAL_OBIS_CD.
	 */
	public static final String ERR_EPROFCHECK_EQUAL_OBIS_CD = "0087_EPROFCHECK_EQUAL_OBIS_CD_ERROR";

	/**
	 * Key 0088, detail CHECK_VALID_UNITS, with the _ERROR suffix.
	 */
	public static final String ERR_EPROFCHECK_CHECK_VALID_UNITS = "0088_EPROFCHECK_CHECK_VALID_UNITS_ERROR";

	/**
	 * Hinweis, dass eine unbekannte Einheit gefunden wurde.
	 */
	public static final String STR_EPROFCHECK_UNKNOWN_UNIT = "0089_EPROFCHECK_UNKNOWN_UNIT";

	/**
	 * Key 0090. The hint keys 0089 and 0091 to 0093 around it share its number series, but their
	 * constant names start with STR_ and their values carry no _ERROR suffix.
	 */
	public static final String ERR_EPROFCHECK_CHECK_CLOCKBACK = "0090_EPROFCHECK_CHECK_CLOCKBACK_ERROR";

	/**
	 * Hinweis, dass eine Uhrenzurueckstellung gefunden wurde.
	 */
	public static final String STR_EPROFCHECK_CLOCKBACK_1 = "0091_EPROFCHECK_CLOCKBACK_1";

	/**
	 * Hint key 0092, in the same series as the clock-back hints.
	 */
	public static final String STR_EPROFCHECK_GEW_STARTZST = "0092_EPROFCHECK_GEW_STARTZST";

	/**
	 * Hint key 0093, the last of that series before the dotted keys.
	 */
	public static final String STR_EPROFCHECK_CLOCKBACK_NEW_ZST = "0093_EPROFCHECK_CLOCKBACK_NEW_ZST";

	/**
	 * The keys from here to STR_EPROF_CHECK_RP_EQUAL_LESS_0 use the dotted prefix EPROF_CHECK.STR.
	 * instead of a number. The dots are ordinary characters in the key, so the whole string must
	 * match.
	 */
	public static final String STR_EPROF_CHECK_ERR_CHECK_ON_NEGVALUE = "EPROF_CHECK.STR.ERR_CHECK_ON_NEGVALUE";

	/**
	 * Dotted key that pairs with ERR_CHECK_ON_NEGVALUE above by its NEGVALUE part.
	 */
	public static final String STR_EPROF_CHECK_NEGVALUE_AT_MG = "EPROF_CHECK.STR.NEGVALUE_AT_MG";

	/**
	 * Dotted key whose last part reads ERR_CHECK_ON_FALLING_ENERGY.
	 */
	public static final String STR_EPROF_CHECK_ERR_CHECK_ON_FALLING_ENERGY = "EPROF_CHECK.STR.ERR_CHECK_ON_FALLING_ENERGY";

	/**
	 * Its value ends in FALLING_ENERGY_FOUND_AT_MG, longer than the constant name; the value is
	 * what gets looked up.
	 */
	public static final String STR_EPROF_CHECK_ON_FALLING_ENERGY_AT_MG = "EPROF_CHECK.STR.FALLING_ENERGY_FOUND_AT_MG";

	/**
	 * Dotted key whose last part reads ERR_CHECK_RP.
	 */
	public static final String STR_EPROF_CHECK_ERR_CHECK_RP = "EPROF_CHECK.STR.ERR_CHECK_RP";

	/**
	 * Dotted key that pairs with ERR_CHECK_RP above by its RP part.
	 */
	public static final String STR_EPROF_CHECK_RP_EQUAL_LESS_0 = "EPROF_CHECK.STR.RP_EQUAL_LESS_0";

	/**
	 * Back to numbered keys, 0094 to 0096, continuing after 0093.
	 */
	public static final String ERR_EPROFHEADER_CLTHO_NO_CLOCK = "0094_EPROFHEADER_CLTHO_NO_CLOCK";

	/**
	 * Key 0095, which keeps OUTOFRANGE as one word.
	 */
	public static final String ERR_EPROFHEADER_COLTH_REGPER_OUTOFRANGE = "0095_EPROFHEADER_COLTH_REGPER_OUTOFRANGE";

	/**
	 * Key 0096, the highest number in the numbered series.
	 */
	public static final String ERR_EPROF_MDATA_CBEA_EDIS_OBIS = "0096_EPROF_MDATA_CBEA_EDIS_OBIS";

	///////////////////////////////////////////////////////////////////////////
	// Fehlermeldungen fuer EPROF_BuildStore_Tlz
	///////////////////////////////////////////////////////////////////////////
	public static final String ERR_EPROF_BUISTOTLZ_CPTS = "EPROF_BuildStore_Tlz.ERR.CPTS";
	/**
	 * Keys in this group use the mixed-case prefix EPROF_BuildStore_Tlz.ERR. Java strings compare
	 * case-sensitively, so EPROF_BUILDSTORE_TLZ would be a different key.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_LOGNAME = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_LOGNAME";
	/**
	 * Same prefix, detail CPTS_NO_CSV_SCALER.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_SCALER = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_SCALER";
	/**
	 * Same prefix, detail CPTS_NO_CSV_UNIT.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_UNIT = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_UNIT";
	/**
	 * Same prefix, detail CPTS_LOGNAME without NO_CSV_.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_LOGNAME = "EPROF_BuildStore_Tlz.ERR.CPTS_LOGNAME";
	/**
	 * The value ends in CPTS_NO_CSV_SI, while the constant name has no CSV; the value is the key.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_SI = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_SI";
	/**
	 * Same prefix, detail CPTS_NODATATYPE_STRING.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NODATATYPE_STRING = "EPROF_BuildStore_Tlz.ERR.CPTS_NODATATYPE_STRING";
	/**
	 * Same prefix, detail CPTS_NO_CSV_ZST.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_ZST = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_ZST";
	/**
	 * Keys 971 and 972 differ only in CHECKSIGNAT1 against CHECKSIGNAT2.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_CHECKSIGNAT1 = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_CHECKSIGNAT1";
	/**
	 * The CHECKSIGNAT2 counterpart of the key above.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_CHECKSIGNAT2 = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_CHECKSIGNAT2";
	/**
	 * Same prefix, detail CPTS_NO_CSV_ERRCODE.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_ERRCODE = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_ERRCODE";
	/**
	 * Same prefix, detail CPTS_NO_CSV_STATE.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_NO_CSV_STATE = "EPROF_BuildStore_Tlz.ERR.CPTS_NO_CSV_STATE";
	/**
	 * Same prefix, detail CPTS_WRONGTYPE_STATE.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_WRONGTYPE_STATE = "EPROF_BuildStore_Tlz.ERR.CPTS_WRONGTYPE_STATE";
	/**
	 * CSV comes before NO here, as in the numbered key 0073.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_CSV_NO_STATUSWORD = "EPROF_BuildStore_Tlz.ERR.CPTS_CSV_NO_STATUSWORD";
	/**
	 * Same prefix, detail CPTS_WRONGTYPE_METVALS, the last key of this group.
	 */
	public static final String ERR_EPROF_BUISTOTLZ_CPTS_WRONGTYPE_METVALS = "EPROF_BuildStore_Tlz.ERR.CPTS_WRONGTYPE_METVALS";

	/**
	 * Last key, in the dotted EPROF_CHECK.STR. form like the keys further up, though declared
	 * after the EPROF_BuildStore_Tlz group; where a constant sits in the class has no effect on
	 * lookup.
	 */
	public static final String STR_EPROF_CHECK_HERE = "EPROF_CHECK.STR.HERE";

}
