package de.pririria.pack.emu;

import java.awt.Component;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 **
 ** This class contains some useful functions/methods
 **
 **/
public class EMU_Tools {

	/**
	 * Pixel padding added to every width the column-fit methods compute. It is public and mutable,
	 * so changing it alters all later results.
	 */
	public static int nColWidthOfs = 3;

	// METHODS
	/*---------------------------------------------------------------
	 Description: Nach dem Vorbild der C sprintf Funktion. Ersetzt das Formattype in
	 den Objectdaten
	 und konvertiert diese in einen String

	 Input:
	 strFormat_ap		--> Formattype z.B. %s %n

	 Return:
	 string+data

	 - --------------------------------------------------*/

	public static synchronized String sprintf(String strFormat_ap, Object[] objData_ap) {

		// RETURN OBJECT
		String strErgeb = new String();
		// Variable
		EMU_Tools_Format frmType = null; // Formattype

		// A null format gives an empty string, not null.
		if (null == strFormat_ap) {
			return strErgeb;
		}

		// Without data the format text is returned unchanged.
		if (null == objData_ap || 0 == objData_ap.length) {
			return new String(strFormat_ap);
		}


		/*---------------------------------------------------------------
		 Daten mit einlesen
		 - -----------------------------------------------------------------------------------*/
		for (int nEle = 0; nEle < objData_ap.length; nEle++) {
			// The value is first formatted as a Double and, if that fails, as an Integer. Any
			// other type or failure yields "?".
			try {
				frmType = new EMU_Tools_Format(strFormat_ap);
				strErgeb = frmType.format(((Double) objData_ap[0]).doubleValue());
				// Ausgabestring erzeugen
			} catch (Exception e) {
				try {
					strErgeb = frmType.format(((Integer) objData_ap[0]).intValue());
					// Integerwert
				} catch (Exception ee) {
					strErgeb = new String("?"); // Undefined
				}
			}

		}
		/*---------------------------------------------------------------
		 Daten mit einlesen
		 - -----------------------------------------------------------------------------------*/

		// RETURN VALUE
		return strErgeb; // Auswertungsbuffer
	}


	/*---------------------------------------------------------------
	 Name:			strReplace

	 Beschr.:		ersetzt in einem String einen alten Text durch einen neuen Text
	 unter Berücksichtigung von Delimitern

	 Input:
	 strBase_ap      String, in dem etwas ersetzt werden soll
	 strOld_ap				 Der zu ersetzende String
	 strNew_ap				 Der Ersatz-String
	 strDelimiter_ap  Delimitierungs-String
	 bUseCase_ap			 true --> Das Ersetzen ist Case-sensitiv
	 false --> UN-Case-sensitiv

	 Output: String

	 - -----------------------------------------------------------------------------------*/
	public static synchronized String strReplace(String strBase_ap, String strOld_ap, String strNew_ap, String strDelimiter_ap, boolean bUseCase_ap) {
		String strErgeb = new String();
		StringTokenizer strToken = null;


		// Kein String

		if (strBase_ap == null) {
			// A null base stays null. A null search text returns the base unchanged, and an empty
			// base gives an empty string.
			return null;
		}

		// Kein Token

		if (strOld_ap == null) {
			return strBase_ap;
		}

		// Tokenizer erzeugen

		strToken = new StringTokenizer(strBase_ap, strDelimiter_ap, true);
		// Delimiters come back as tokens of their own, so only whole tokens equal to strOld_ap are
		// replaced and every delimiter is copied through. Example: "a,b,a" with old "a", new "x"
		// and delimiter "," gives "x,b,x", while "ab" is left alone.
		while (strToken.hasMoreElements()) {
			String strToCheck = strToken.nextToken();
			if (bUseCase_ap) {
				// CASE-Sensitiv

				if (strToCheck.equals(strOld_ap)) {
					// Token stimmt
					strToCheck = strNew_ap;
				}
			} else {
				// Ist gleich
				if (strToCheck.equalsIgnoreCase(strOld_ap)) {
					// kein Case-Sens
					strToCheck = strNew_ap;
				}

			}

			strErgeb = strErgeb + strToCheck;

		}

		return strErgeb;

	}

	// für beliebiges Array
	public static synchronized String[] strReplace(String[] strBase_ap, String strOld_ap, String strNew_ap, String strDelimiter_ap, boolean bUseCase_ap) {
		// Feldstring für Ergebnis
		String[] strErgeb = (String[]) null;


		// kein Feld
		if (strBase_ap == null) {
			// A null array gives null, not an empty array.
			return null;
		}

		// ok -> Feld
		strErgeb = new String[strBase_ap.length];

		// Alle String durchgehen
		for (int n = 0; n < strBase_ap.length; n++) {
			// Each element is handled on its own, so a null element stays null in the new array of
			// the same length.
			strErgeb[n] = strReplace(strBase_ap[n], strOld_ap, strNew_ap, strDelimiter_ap, bUseCase_ap);
		}

		return strErgeb;
	}

	/*---------------------------------------------------------------
	 Name:			strReplaceInclDelimiter

	 Beschr.:		ersetzt in einem String einen alten Text durch einen neuen Text
	 unter Berücksichtigung von Delimitern
	 neben dem gefundenem wird der vorherige Delimiter ebenso entfernt

	 Limits:
	 --> Nimmt an, dass Delimiter vor gefundenem Token steht
	 --> Prüfe auf den Delimiter !

	 Input:
	 strBase_ap      String, in dem etwas ersetzt werden soll
	 strOld_ap				 Der zu ersetzende String
	 strNew_ap				 Der Ersatz-String
	 strDelimiter_ap  Delimitierungs-String
	 bUseCase_ap			 true --> Das Ersetzen ist Case-sensitiv
	 false --> UN-Case-sensitiv

	 Output: String

	 - -----------------------------------------------------------------------------------*/
	public static synchronized String strReplaceInclDelimiter(String strBase_ap, String strOld_ap, String strNew_ap, String strDelimiter_ap, boolean bUseCase_ap) {
		// String für Ergebnis
		String strErgeb = new String();
		StringTokenizer strToken = null;


		// Kein String

		if (strBase_ap == null) {
			// Null handling is the same as in strReplace.
			return null;
		}

		// Kein Token

		if (strOld_ap == null) {
			return strBase_ap;
		}

		// Tokenizer erzeugen

		strToken = new StringTokenizer(strBase_ap, strDelimiter_ap, true);
		// On a match, the last character already copied (the delimiter before the token) is
		// dropped and the next token (the delimiter after it) is skipped. Example: "a,b,c" with
		// old "b", new "x" and delimiter "," gives "axc". A match in the first token drops nothing
		// before it, and a match in the last token has nothing after it to skip.
		while (strToken.hasMoreElements()) {
			String strToCheck = strToken.nextToken();
			if (bUseCase_ap) {
				// CASE-Sensitiv

				if (strToCheck.equals(strOld_ap)) {

					// vorherigen Delimiter entfernen
					if (1 <= strErgeb.length()) {
						// STRING GROSS GENUG ?
						strErgeb = strErgeb.substring(0, strErgeb.length() - 1); // Delimiter-Buchstabe
					}

					// Und hole den naechsten String und übergehe diesen
					if (strToken.hasMoreElements()) {
						// Hol Delimiter
						strToken.nextToken();
					}

					// Token stimmt
					strToCheck = strNew_ap;
				}
			} else {
				// Ist gleich
				if (strToCheck.equalsIgnoreCase(strOld_ap)) {

					// vorherigen Delimiter entfernen
					if (1 <= strErgeb.length()) {
						// STRING GROSS GENUG ?
						strErgeb = strErgeb.substring(0, strErgeb.length() - 1); // Delimiter-Buchstabe
					}

					// Und hole den naechsten String und übergehe diesen
					if (strToken.hasMoreElements()) {
						// Hol Delimiter
						strToken.nextToken();
					}

					// kein Case-Sens
					strToCheck = strNew_ap;
				}

			}

			strErgeb = strErgeb + strToCheck;

		}

		return strErgeb;

	}



	// für beliebiges Array
	/*---------------------------------------------------------------
	 Name:			strReplaceInclDelimiter

	 Beschr.:		ersetzt in einem String einen alten Text durch einen neuen Text
	 unter Berücksichtigung von Delimitern
	 neben dem gefundenem wird der vorherige Delimiter ebenso entfernt

	 Limits:
	 --> Nimmt an, dass Delimiter vor gefundenem Token steht
	 --> Prüfe auf den Delimiter !

	 Input:
	 strBase_ap      String, in dem etwas ersetzt werden soll
	 strOld_ap				 Der zu ersetzende String
	 strNew_ap				 Der Ersatz-String
	 strDelimiter_ap  Delimitierungs-String
	 bUseCase_ap			 true --> Das Ersetzen ist Case-sensitiv
	 false --> UN-Case-sensitiv

	 Output: String[]

	 - -----------------------------------------------------------------------------------*/
	public static synchronized String[] strReplaceInclDelimiter(String[] strBase_ap, String strOld_ap, String strNew_ap, String strDelimiter_ap, boolean bUseCase_ap) {
		// Feldstring für Ergebnis
		String[] strErgeb = (String[]) null;


		// kein Feld
		if (strBase_ap == null) {
			return null;
		}

		// ok -> Feld
		strErgeb = new String[strBase_ap.length];

		// Alle String durchgehen
		for (int n = 0; n < strBase_ap.length; n++) {
			// Same per-element rule as the array form of strReplace.
			strErgeb[n] = strReplaceInclDelimiter(strBase_ap[n], strOld_ap, strNew_ap, strDelimiter_ap, bUseCase_ap);
		}

		return strErgeb;
	}



	/*---------------------------------------------------------------
	 Description: Funktion gibt die Breite einer Tabellenspalte zurück, die benötigt wird,
	 um den Spaltenheader UND die Zellen der Spalte vollständig darstellen zu können.

	 Die Breite ist dabei das Maximum aus der LÄNGE DER HEADERANZEIGE und der
	 LÄNGE DES MAX. EINTRAGES in einer der Spaltenzellen.

	 Input:
	 jTab_ap	--> Tabelle, für die die Breite errechnet werden soll
	 nCol_ap	--> Index der Spalte, für die die Breite errechnet werden soll

	 Return: vgl. 'Description'

	 - --------------------------------------------------*/
	public static int getWithToFitTableColumn(JTable jTab_ap, int nCol_ap) {

			/*---------------------------------------------------------------
			 Berechnung
			 - -------------------------------------------------------------*/
		int nWidthHeader = 0; // Breite für den Spaltenheader
		int nWidthCells = 0; // Breite für die Zellen

		// Both widths already include nColWidthOfs, so the larger one is returned as it is.
		nWidthHeader = getWithToFitTableColHeader(jTab_ap, nCol_ap); // Spaltenheader
		nWidthCells = getWithToFitTableColCells(jTab_ap, nCol_ap); // Spaltenzellen

			/*---------------------------------------------------------------
			 Entscheidung
			 - -------------------------------------------------------------*/
		if (nWidthHeader > nWidthCells) {
			// Header
			return nWidthHeader;
		}
		// On a tie the cell width is returned, which is the same value.
		return nWidthCells; // Zellenbreite
	}

	/*---------------------------------------------------------------
	 Description: Ermittelt die Breite eines Spaltenheader in pixel.
	 Die Breite ist abhängig von der Länge des dargestellten Textes.

	 Nutzt die nColWidthOfs Konstante.

	 Input:
	 jTab_ap	--> Tabelle, für die die Breite errechnet werden soll
	 nCol_ap	--> Index der Spalte, für die die Breite errechnet werden soll

	 Return: vgl. 'Description'

	 - --------------------------------------------------*/
	public static int getWithToFitTableColHeader(JTable jTab_ap, int nCol_ap) {

		      	/*---------------------------------------------------------------
			 Tabelle ok
			 - -------------------------------------------------------------*/
		if (null != jTab_ap && 0 <= nCol_ap) {
			// SPALTENELEMENT
			TableColumn tCol = null; // Angefragte Spalte
			TableCellRenderer tcr = null; // Cell-Renderer des Header
			Component comp = null; // Renderer-Komponente des Header

			// The result is nColWidthOfs plus the renderer's preferred width, e.g. 3 + 57 = 60
			// pixels. Any exception here, such as a column index beyond the column model, gives 0.
			try {
			      		/*---------------------------------------------------------------
					 Hole Rendererobject
					 - -------------------------------------------------------------*/
				tCol = jTab_ap.getColumnModel().getColumn(nCol_ap); // Tabellenspalte
				tcr = tCol.getHeaderRenderer(); // Cellrenderer

				// A column without its own header renderer is measured with the default renderer
				// of a new JTableHeader, not with the table's own header.
				if (null == tcr) {
					/*---------------------------------------------------------------
					 Kein speziellen Header-Renderer --> Hole den allgemeinen
					 - -------------------------------------------------------------*/
					JTableHeader jTabHeadObj = new JTableHeader(); // Neuer TableHeader
					tcr = jTabHeadObj.getDefaultRenderer();
				}

			 		/*---------------------------------------------------------------
					 Hole den Renderer Component
					 - -------------------------------------------------------------*/
				comp = tcr.getTableCellRendererComponent(jTab_ap, tCol.getHeaderValue(), false, false, 0, 0);
			} catch (Exception e) {
				return 0;
			}

					/*---------------------------------------------------------------
					 Berechnung der Breite
					 - -------------------------------------------------------------*/
			// RENDERER COMPONENT OK
			if (null == comp) {
				// Kein Ergebnis
				return 0;
			}

			// WIDTH
			return EMU_Tools.nColWidthOfs + comp.getPreferredSize().width;
		}


		// ERROR
		return 0;
	}


	/*---------------------------------------------------------------
	 Description: Ermittelt die Breite der Spaltenzellen.
	 Es wird der Eintrag mit der max. Länge ermittelt.
	 Also nicht die Breite jeder Zelle einzeln, sondern die max.
	 Breite für die ganze Spalte.

	 Nutzt die nColWidthOfs Konstante.

	 Input:
	 jTab_ap	--> Tabelle, für die die Breite errechnet werden soll
	 nCol_ap	--> Index der Spalte, für die die Breite errechnet werden soll

	 Return: vgl. 'Description'

	 - --------------------------------------------------*/
	public static int getWithToFitTableColCells(JTable jTab_ap, int nCol_ap) {

		// BREITE DER SPALTE
		int nMaxWidth = 0; // Die max. benötigte Zellenbreite
		int nWidth = 0; // Aktuelle Breite

		      	/*---------------------------------------------------------------
			 Tabelle ok
			 - -------------------------------------------------------------*/
		if (null != jTab_ap && 0 <= nCol_ap) {
			// SPALTENELEMENT
			TableColumn tCol = null; // Angefragte Spalte


			// Every row is rendered and measured, so the cost grows with the row count. A table
			// with no rows returns nColWidthOfs alone.
			try {
				// SPALTENELEMENT
				tCol = jTab_ap.getColumnModel().getColumn(nCol_ap); // Tabellenspalte

				int nColModelIndex = tCol.getModelIndex(); // tcp's benötigen den Index des
				// TableModels

					/*---------------------------------------------------------------
					 Spaltenzellenelemente durchloopen
					 - -------------------------------------------------------------*/
				for (int n = 0; n < jTab_ap.getRowCount(); n++) {
					// SPALTENZELLEN RENDERER
					TableCellRenderer tcr = jTab_ap.getCellRenderer(n, nCol_ap); // Cellrenderer

			     	  	/*---------------------------------------------------------------
						 Hole Rendererobject
						 - -------------------------------------------------------------*/
					Component comp = tcr.getTableCellRendererComponent(jTab_ap, // JTable
							jTab_ap.getValueAt(n, nCol_ap), // Den Inhalt der Zelle
							false, // nicht ausgewählt
							false, // keine Auswahl des Focus
							n, // Reihenindex
							nCol_ap); // Spaltenindex der Ansicht


					// Vergleiche mit der max. bisherigen Breite
					nWidth = comp.getPreferredSize().width; // Breite der aktuellen Zelle



					// Breite größer als die akt. max. benötigte Breite?
					if (nWidth > nMaxWidth) {
						// Neuer Wert für die max. Breite
						nMaxWidth = nWidth;
					}
				}
			} catch (Exception e) {
				// Any exception while measuring returns 0 rather than the partial maximum.
				return 0;
			}

			// max. Breite zurückliefern
			return EMU_Tools.nColWidthOfs + nMaxWidth; // Max. Spaltenbreite

		}


		// ERROR
		return 0;

	}

	/*---------------------------------------------------------------
	 Description:

	 Holt einen String aus der RessourceBundlefile. Fängt eventuelle
	 Exceptions ab. Ist kein String vorhanden, wird der Default-String
	 zurückgeliefert, ohne Default der Key

	 Input:
	 strKey_ap				--> Key für Zugriff auf Ressourcefile
	 res_ap					--> ResourceBundle mit Texten
	 strDefault_ap		default, falls kein Text gefunden wird

	 Return:
	 String --> Text

	 - --------------------------------------------------*/
	public static String getResText(String strKey_ap, ResourceBundle res_ap, String strDefault_ap) {

		// Ergebnis String
		String strResult; // Zurückzuliefernde String

		// Any exception, such as a missing key, a null bundle or a null key, falls back to the
		// default, or to the key when the default is null. The result is null only when both are
		// null.
		try {
			strResult = res_ap.getString(strKey_ap); // Holen über den Key
		} catch (Exception e) {
			if (strDefault_ap != null) {
				// Default Verwenden
				strResult = strDefault_ap; // Default als Ersatz
			} else {
				// Key als Ersatz
				strResult = strKey_ap; // Key als Ersatz
			}
		}

		return strResult;

	}
	/*---------------------------------------------------------------
	 Description:

	 Holt einen String aus der RessourceBundlefile. Fängt eventuelle
	 Exceptions ab. Ist kein String vorhanden, wird der Key
	 zurückgeliefert

	 Input:
	 strKey_ap				--> Key für Zugriff auf Ressourcefile
	 res_ap					--> ResourceBundle mit Texten

	 Return:
	 String --> Text

	 - --------------------------------------------------*/
	public static String getResText(String strKey_ap, ResourceBundle res_ap) {
		// Wandle in Call ohne Default-String um
		return getResText(strKey_ap, res_ap, null);

	}



	/**
	 * XOR of every byte from nOfs_ap to the end of the array. An offset at or past the end gives
	 * 0, and a negative offset throws. Example: 0x81, 0x03 from offset 0 give 0x82, and with
	 * bMask_ap they give 0x02.
	 */
	public static byte calcBCC(int nOfs_ap, byte[] bytIn_ap, boolean bMask_ap) {
		byte bytResult = 0;


		// Null or empty input gives 0, with or without masking.
		if (null == bytIn_ap || 0 == bytIn_ap.length) {
			return bytResult;
		}

		// XOR über alle Bytes ab dem Offset
		for (int n = nOfs_ap; n < bytIn_ap.length; n++) {
			bytResult ^= bytIn_ap[n];
		}


		// Clearing the top bit keeps the result within 0..127.
		if (bMask_ap) {
			bytResult = (byte) (bytResult & 0x7F);
		}

		return bytResult;
	}

	/**
	 * Returns the bytes from nStartIndex_ap up to but excluding the first delimiter at or after
	 * it. Example: {5,6,9,7}, start 1, delimiter 9 gives {6}. A delimiter at the start index gives
	 * an empty array, not null.
	 */
	public static byte[] getSubByteArray(byte[] bytInput_ap, int nStartIndex_ap, byte bytDelimiter_ap) {

	byte[] bytResult = (byte[]) null;

	// ERROR
	if (null == bytInput_ap) {
		return null;
	}

	// A null input or a start index outside the array gives null.
	if (0 > nStartIndex_ap || nStartIndex_ap >= bytInput_ap.length) {
		return null;
	}


	// Ermittle Subbuffer
	int n = nStartIndex_ap;
	while (n < bytInput_ap.length && bytDelimiter_ap != bytInput_ap[n++]);

	// Hat while kein Delimiter gefunden ?
	if (bytDelimiter_ap != bytInput_ap[--n]) {
		// The pre-decrement leaves n on the delimiter after a hit, or on the last byte after a
		// miss. So this branch is reached only when no byte from the start index on matches.
		return null;
	}


	// Array erstellen
	bytResult = new byte[n - nStartIndex_ap]; // Resultierendes Array

	// Übernahme der Array Teilblocks
	n = 0;
	// n indexed the delimiter, so the length n - nStartIndex_ap leaves it out. nStartIndex_ap
	// serves as the read cursor from here on.
	while (n < bytResult.length) {
		bytResult[n] = bytInput_ap[nStartIndex_ap++];
		n++;
	}

	return bytResult;
}



	// METHODS
}
