package de.pririria.pack.emu;

import java.util.Locale;

/**
 **
 ** Formatierer nach dem Vorbild der C printf Formate (fuer EMU_Tools.sprintf
 ** und die Skalen-Strings): genau ein Formattype wie %d, %5i, %x, %o, %c,
 ** %f, %.3f, %e, %g, davor und dahinter beliebiger Text (%% fuer ein %).
 **
 ** Das Dezimaltrennzeichen ist immer "." (die Ausgabe geht z.B. in
 ** new BigDecimal(...)).
 **
 ** format(double) verlangt ein Gleitkomma-Format (f, e, E, g, G), sonst
 ** IllegalArgumentException; format(int) nimmt ein Ganzzahl-Format
 ** (d, i, u, x, X, o, c) oder ein Gleitkomma-Format.
 **
 **/
public class EMU_Tools_Format {

	/** Text vor dem Formattype (mit %% fuer %) */
	private String strPrefix;
	/** Formattype im Java-Formatter-Stil, z.B. "%-8.3f" */
	private String strSpec;
	/** Text nach dem Formattype (mit %% fuer %) */
	private String strSuffix;
	/** Umwandlungszeichen, z.B. 'f' */
	private char chrConv;

	/*---------------------------------------------------------------
	 Input:
	 strFormat_ap	--> Formattype z.B. "%.3f" oder "Wert: %5d kW"

	 Ein Format ohne oder mit mehr als einem Formattype oder mit einem
	 unbekannten Umwandlungszeichen gibt eine IllegalArgumentException.
	 - --------------------------------------------------*/
	public EMU_Tools_Format(String strFormat_ap) {

		if (strFormat_ap == null) {
			throw new IllegalArgumentException("format null");
		}

		int nPos = findPercent(strFormat_ap, 0);
		if (nPos < 0) {
			throw new IllegalArgumentException("no format type in: " + strFormat_ap);
		}
		strPrefix = strFormat_ap.substring(0, nPos);

		// %[flags][width][.precision][length]conversion
		StringBuffer sbSpec = new StringBuffer("%");
		int n = nPos + 1;
		while (n < strFormat_ap.length() && "-+ 0#".indexOf(strFormat_ap.charAt(n)) >= 0) {
			sbSpec.append(strFormat_ap.charAt(n++));
		}
		while (n < strFormat_ap.length()
				&& (Character.isDigit(strFormat_ap.charAt(n)) || strFormat_ap.charAt(n) == '.')) {
			sbSpec.append(strFormat_ap.charAt(n++));
		}
		while (n < strFormat_ap.length() && "hlLqjzt".indexOf(strFormat_ap.charAt(n)) >= 0) {
			n++; // Laengenangaben spielen in Java keine Rolle
		}
		if (n >= strFormat_ap.length()) {
			throw new IllegalArgumentException("incomplete format type in: " + strFormat_ap);
		}
		chrConv = strFormat_ap.charAt(n);
		switch (chrConv) {
		case 'i':
		case 'u':
			sbSpec.append('d');
			break;
		case 'd':
		case 'x':
		case 'X':
		case 'o':
		case 'c':
		case 'f':
		case 'e':
		case 'E':
		case 'g':
		case 'G':
			sbSpec.append(chrConv);
			break;
		default:
			throw new IllegalArgumentException("unknown format type '" + chrConv + "' in: " + strFormat_ap);
		}
		strSpec = sbSpec.toString();
		strSuffix = strFormat_ap.substring(n + 1);
		if (findPercent(strSuffix, 0) >= 0) {
			throw new IllegalArgumentException("more than one format type in: " + strFormat_ap);
		}

		// Formattype einmal pruefen (z.B. Praezision bei %d)
		if (isFloat()) {
			format(0.0);
		} else {
			format(0);
		}
	}

	/**
	 * Formatiert einen Gleitkomma-Wert; nur fuer f, e, E, g, G.
	 */
	public String format(double dVal) {
		if (!isFloat()) {
			throw new IllegalArgumentException("format type '" + chrConv + "' is not for double values");
		}
		return build(String.format(Locale.ROOT, strSpec, Double.valueOf(dVal)));
	}

	/**
	 * Formatiert einen Ganzzahl-Wert; ein Gleitkomma-Format gibt den Wert als double aus.
	 */
	public String format(int nVal) {
		if (isFloat()) {
			return format((double) nVal);
		}
		if (chrConv == 'c') {
			return build(String.format(Locale.ROOT, strSpec, Character.valueOf((char) nVal)));
		}
		if (chrConv == 'u') {
			return build(String.format(Locale.ROOT, strSpec, Long.valueOf(nVal & 0xFFFFFFFFL)));
		}
		return build(String.format(Locale.ROOT, strSpec, Integer.valueOf(nVal)));
	}

	private boolean isFloat() {
		return "feEgG".indexOf(chrConv) >= 0;
	}

	private String build(String strVal) {
		return unescape(strPrefix) + strVal + unescape(strSuffix);
	}

	/** Position des ersten % das kein %% ist, sonst -1 */
	private static int findPercent(String str, int nFrom) {
		int n = str.indexOf('%', nFrom);
		while (n >= 0) {
			if (n + 1 < str.length() && str.charAt(n + 1) == '%') {
				n = str.indexOf('%', n + 2);
			} else {
				return n;
			}
		}
		return -1;
	}

	private static String unescape(String str) {
		return str.replace("%%", "%");
	}

}
