package de.pririria.pack.emet.eprof;

import de.pririria.pack.emu.EMU_Tools;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Enthält die statischen Methode zum Erzeugen eines fertig aufbereiteten Tabelle (EPROF_TableKtxt) aus einem
 * EPROF_Store mit schon entschlüsselten Daten aus einem Zählerinhalt
 */
public class EPROF_Table_TlzSpecTupl {

	// Konstanten für die RessourceKeys
	public final static String RESKEY_PROF_TABLE_FORMAT_DATE = "STR_PROF_TABLE_FORMAT_DATE";

	public final static String RESKEY_PROF_TABLE_FORMAT_TIME = "STR_PROF_TABLE_FORMAT_TIME";

	public final static String RESKEY_PROF_DATUM = "STR_PROF_DATUM";

	public final static String RESKEY_PROF_UHRZEIT = "STR_PROF_UHRZEIT";

	public final static String RESKEY_PROF_ZST = "STR_PROF_ZST";

	public final static String RESKEY_PROF_STATUS = "STR_PROF_STATUS";

	public final static String RESKEY_PROF_SEKIDX = "STR_PROF_SEKIDX";

	public final static String RESKEY_PROF_SIGNATUR1 = "STR_PROF_SIGNATUR1";

	public final static String RESKEY_PROF_CHECKSIGNATUR1 = "STR_PROF_CHECKSIGNATUR1";

	public final static String RESKEY_PROF_SIGNATUR2 = "STR_PROF_SIGNATUR2";

	public final static String RESKEY_PROF_CHECKSIGNATUR2 = "STR_PROF_CHECKSIGNATUR2";

	public final static String RESKEY_PROF_ERRORCODE = "STR_PROF_ERRORCODE";

	public final static String RESKEY_PROF_BEZEICHNER = "STR_PROF_BEZEICHNER";

	// Präfix der Ressource-Schlüssel für die Bezeichner der Sondertupel
	public final static String RESKEY_PRE = "EPROF_Table_TlzSpecTupl.STR.";

	/**
	 * Erzeugt eine Darstellung der Sondertupel als EPROF_TableKtxt - Objekt zur Darstellung
	 * 
	 * @param eprofStore_ap Das EPROF_Store Objekt mt den Zählerinhalt
	 * @param res_ap Das Ressource-Bundle anhand dessen der Header der Tapbelle bestimmt wird
	 * @return Das zusammengestellte EPROF_TableKtxt oder null falls kein Store oder keine
	 * 		Sondertupel vorhanden sind
	 * @throws EPROF_Exception falls bei der Generierung ein Fehler auftritt. Exception-texte im
	 * 		Property-File der Anwendung eintragen!
	 */
	public static EPROF_TableKtxt getTable(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
		throws EPROF_Exception {

		// Ein temporäres Objekt für den Rückgabewert dieser Methode
		EPROF_TableKtxt eprofTabKtxt = null;

		// Hilfsvariablen des Profilverzeichnis aus dem Profilstore
		Vector vecSondTupl = null; // Das Tupel mit OBIS-Code, Einheit und Daten

		Vector vecData = null; // Der Vector mit den eigentlichen Daten

		String[] strArrObis = null; // Der OBIS-Code wenn aus dem Vector

		String[] strArrUnit = null; // Das Einheiten-Array wenn aus dem Vector

		boolean bTlZSignat1Avail = false; // Signatur 1 vorhanden?

		boolean bTlZSignat2Avail = false; // Signatur 2 vorhanden?

		int nRows = 0; // Anzahl Datensätze in der Profiltabelle

		int nCols = 0; // Anzahl Spalten der Tabelle

		int nCountMess = 0; // Anzahl Messwerte insgesamt, die vorhanden sind

		String[] strArrHlpName = null; // Das Hilfsarray der entsprechenden Namen der Messwerte

		String[] strArrHlpUnit = null; // Das Hilfsarray der Einheiten der Messwerte

		Vector vecHlpMess = null; // Das Hilfsarray der entsprechenden Messwerte

		Object[] objArr_Tmp = null;

		String strDbl = null; // Hilfsstring für Doublewerte

		String[] strArrHlp = null; // Hilfsarray für String-Werte

		long[] lArrHlp = null;

		int nOffs = 0; // Ein Hilfs-Offset beim Erstellen von eprofTabKtxt

		if (eprofStore_ap != null) {
			if (eprofStore_ap.vecTLZSonderTupel != null) {
				// The tuple vector is read by position: 0 holds the name array, 1 the unit array
				// and 2 the Vector of column data. A null store or a null tuple vector returns
				// null rather than throwing.
				vecSondTupl = eprofStore_ap.vecTLZSonderTupel;
			} else {
				return null;
			}
		} else {
			return null;
		}

		// Aus dem übergebenen Vektor wird der OBIS-Code der Messgrößen (Matrix und OBIS-Code)
		// extrahiert
		strArrObis = (String[])vecSondTupl.elementAt(0);
		// Das Einheitenfeld wird extrahiert (Matrix mit den Einheiten)
		strArrUnit = (String[])vecSondTupl.elementAt(1);
		// Das Datenfeld des Tupels steht hinter dem obisCode und der Unit
		vecData =
			(Vector)vecSondTupl.elementAt(2);

		eprofTabKtxt = new EPROF_TableKtxt();

		// Anzahl der Spalten der Tabelle ermitteln!
		nCols = 0;
		// nCols counts the non-null names. The positions used below are computed without it, so it
		// must equal 3 + measured values + status + error code + 2 per signature present. For
		// example, 2 values and both signatures give 3+2+1+1+4 = 11 columns.
		for (int i = 0; i < strArrObis.length; i++) {
			if (strArrObis[i] != null) {
				nCols += 1;
			}
		}
		// Names at 10 and 12 flag signatures 1 and 2, so the name array needs at least 13 entries.
		// Errors here are outside the try and escape as runtime exceptions, not as
		// EPROF_Exception.
		if (strArrObis[10] != null) {
			bTlZSignat1Avail = true;
		} else {
			bTlZSignat1Avail = false;
		}
		if (strArrObis[12] != null) {
			bTlZSignat2Avail = true;
		} else {
			bTlZSignat2Avail = false;
		}

		// Anzahl Tabellenzeilen ermitteln
		nRows = ((String[])vecData.elementAt(0)).length;

		// Hilfsarrays (Messgrößen) erstellen, die Messwerte stehen an den Positionen 3 bis 8
		nCountMess = 0;
		// Data slots 3 to 8 hold optional measured-value arrays, where null means the quantity is
		// absent. nCountMess is therefore 0 to 6.
		if (vecData.elementAt(3) != null) {
			nCountMess += 1;
		}
		if (vecData.elementAt(4) != null) {
			nCountMess += 1;
		}
		if (vecData.elementAt(5) != null) {
			nCountMess += 1;
		}
		if (vecData.elementAt(6) != null) {
			nCountMess += 1;
		}
		if (vecData.elementAt(7) != null) {
			nCountMess += 1;
		}
		if (vecData.elementAt(8) != null) {
			nCountMess += 1;
		}

		// Ermittelte Arrays erstellen
		strArrHlpName = new String[nCountMess];
		strArrHlpUnit = new String[nCountMess];
		int nIdx = 0;
		// Present values are packed into consecutive positions in their original order, and name
		// and unit come from the same index i. With none present vecHlpMess stays null, which does
		// no harm because the value loop then never runs.
		for (int i = 3; i <= 8; i = i + 1) {
			if (vecData.elementAt(i) != null) {
				strArrHlpName[nIdx] = strArrObis[i];
				strArrHlpUnit[nIdx] = strArrUnit[i];
				if (vecHlpMess == null) {
					vecHlpMess = new Vector();
				}
				vecHlpMess.addElement(vecData.elementAt(i));
				nIdx += 1;
			}
		}

		// Array für Table erstellen
		// Object Array erzeugen falls möglich
		eprofTabKtxt.objHeader = new Object[nCols];
		// Object Array erzeugen falls möglich
		eprofTabKtxt.objData = new Object[nCols][nRows];
		// Int-Array erstellen in dem die Datentypen der einzelnen Spalten eingetragen werden
		eprofTabKtxt.nDataTyp = new int[nCols];

		try {
			//
			// Aufbau der Header-Labels, beginnend bei der obersten Zeile, dann alle anderen
			// Daten-Array-Elemente
			//

			// Header für OBIS CODE
			eprofTabKtxt.objHeader[0] =
				EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_BEZEICHNER, res_ap, "Bezeichner");
			eprofTabKtxt.nDataTyp[0] = 1;

			strArrHlp = new String[nRows];
			for (int i = 0; i < nRows; i = i + 1) {
				// This getString has no fallback, unlike the header lookups. A missing key for any
				// identifier throws and aborts the whole table.
				strArrHlp[i] =
					((String[])vecData.elementAt(0))[i]
						+ " (" // Klammer auf
						+ res_ap
							.getString(
								EPROF_Table_TlzSpecTupl.RESKEY_PRE
									+ ((String[])vecData.elementAt(0))[i])
						+ ")"; // Klammer zu
			}
			eprofTabKtxt.objData[0] = strArrHlp;

			// Laufende Nummer bzw. Sekundenindex
			eprofTabKtxt.objHeader[1] =
				EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_SEKIDX, res_ap, "Sekundenindex");
			eprofTabKtxt.nDataTyp[1] = 1;
			strArrHlp = new String[nRows];
			for (int i = 0; i < nRows; i = i + 1) {
				strArrHlp[i] = Long.toString(((long[])vecData.elementAt(1))[i]);
			}
			eprofTabKtxt.objData[1] = strArrHlp;

			// Zeitstempel
			eprofTabKtxt.objHeader[2] =
				EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_ZST, res_ap, "Zeitstempel");
			// The timestamp column is the only one filled with Long objects inside its
			// preallocated row array. The other columns replace their row array with a String
			// array and use type 1.
			eprofTabKtxt.nDataTyp[2] = 7;
			lArrHlp = new long[nRows];
			for (int i = 0; i < nRows; i = i + 1) {
				lArrHlp[i] = ((long[])vecData.elementAt(2))[i];
				eprofTabKtxt.objData[2][i] = new Long(lArrHlp[i]);
			}

			// Messwerte
			for (int k = 0; k < nCountMess; k = k + 1) {
				eprofTabKtxt.objHeader[k + 3] =
					strArrHlpName[k] + " [" + strArrHlpUnit[k] + "]";
				eprofTabKtxt.nDataTyp[k + 3] = 1;
				for (int i = 0; i < nRows; i = i + 1) {
					objArr_Tmp = new Object[1];
					// Values are formatted with "%f" and not scaled; the unit only appears in the
					// header.
					objArr_Tmp[0] = new Double(((double[])vecHlpMess.elementAt(k))[i]);
					strDbl = EMU_Tools.sprintf("%f", objArr_Tmp);
					eprofTabKtxt.objData[k + 3][i] = strDbl;
				}
			}

			// Stati
			eprofTabKtxt.objHeader[3 + nCountMess - 1
				+ 1] =
				EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_STATUS, res_ap, "Status");
			// The status column follows the values at index 3 + nCountMess, e.g. index 5 for 2
			// values.
			eprofTabKtxt.nDataTyp[3 + nCountMess - 1
				+ 1] = 1;
			strArrHlp = new String[nRows];
			for (int i = 0; i < nRows; i = i + 1) {
				strArrHlp[i] = ((String[])vecData.elementAt(9))[i];
				// Only the last 8 characters are kept, by dropping leading ones: "ABCDEFGHIJ"
				// becomes "CDEFGHIJ". Shorter strings stay as they are, and a null entry throws.
				while (strArrHlp[i].length() > 8) {
					strArrHlp[i] = strArrHlp[i].substring(1);
				}
			}

			eprofTabKtxt.objData[3 + nCountMess - 1
				+ 1] = strArrHlp;

			// Fehlercodes
			eprofTabKtxt.objHeader[nCols - 1] =
				EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_ERRORCODE, res_ap, "Fehlercode");
			// Error codes from data slot 14 always take the last column, after any signature
			// columns.
			eprofTabKtxt.nDataTyp[nCols - 1] = 1;
			strArrHlp = new String[nRows];
			for (int i = 0; i < nRows; i = i + 1) {
				strArrHlp[i] = ((String[])vecData.elementAt(14))[i];
			}
			eprofTabKtxt.objData[nCols - 1] = strArrHlp;

			// Signatur 1 und deren Check falls vorhanden
			if (bTlZSignat1Avail) {
				eprofTabKtxt.objHeader[3 + nCountMess - 1
					+ 2] =
					EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_SIGNATUR1, res_ap, "Signatur 1");
				eprofTabKtxt.nDataTyp[3 + nCountMess - 1
					+ 2] = 1;
				strArrHlp = new String[nRows];
				for (int i = 0; i < nRows; i = i + 1) {
					strArrHlp[i] = ((String[])vecData.elementAt(10))[i];
				}
				eprofTabKtxt.objData[3 + nCountMess - 1
					+ 2] = strArrHlp;
			}
			if (bTlZSignat1Avail) {
				eprofTabKtxt.objHeader[3 + nCountMess - 1
					+ 3] =
					EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_CHECKSIGNATUR1, res_ap, "Check Signatur 1");
				eprofTabKtxt.nDataTyp[3 + nCountMess - 1
					+ 3] = 1;
				strArrHlp = new String[nRows];
				for (int i = 0; i < nRows; i = i + 1) {
					strArrHlp[i] = Integer.toString(((int[])vecData.elementAt(11))[i]);
				}
				eprofTabKtxt.objData[3 + nCountMess - 1
					+ 3] = strArrHlp;
			}

			// Signatur 2 und deren Check falls vorhanden
			if (bTlZSignat2Avail) {
				// When signature 1 is present its two columns come first, so signature 2 moves two
				// places right. For example, with 2 values signature 2 lands at index 8 instead of
				// 6.
				nOffs = 0;
				if (bTlZSignat1Avail) {
					nOffs = 2;
				}
				eprofTabKtxt.objHeader[3 + nCountMess - 1
					+ 2 + nOffs] =
					EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_SIGNATUR2, res_ap, "Signatur 2");
				eprofTabKtxt.nDataTyp[3 + nCountMess - 1
					+ 2 + nOffs] =
					1;
				strArrHlp = new String[nRows];
				for (int i = 0; i < nRows; i = i + 1) {
					strArrHlp[i] = ((String[])vecData.elementAt(12))[i];
				}
				eprofTabKtxt.objData[3 + nCountMess - 1
					+ 2 + nOffs] = strArrHlp;
			}
			if (bTlZSignat2Avail) {
				nOffs = 0;
				if (bTlZSignat1Avail) {
					nOffs = 2;
				}
				eprofTabKtxt.objHeader[3 + nCountMess - 1
					+ 3 + nOffs] =
					EPROF_Tools.getResText(EPROF_Table_TlzSpecTupl.RESKEY_PROF_CHECKSIGNATUR2, res_ap, "Check Signatur 2");
				eprofTabKtxt.nDataTyp[3 + nCountMess - 1
					+ 3 + nOffs] =
					1;
				strArrHlp = new String[nRows];
				for (int i = 0; i < nRows; i = i + 1) {
					strArrHlp[i] = Integer.toString(((int[])vecData.elementAt(13))[i]);
				}
				eprofTabKtxt.objData[3 + nCountMess - 1
					+ 3 + nOffs] = strArrHlp;
			}

		} catch (Exception e) {
			// Every failure in the block, including cast, index, null and missing-resource errors,
			// becomes EPROF_Exception with this key and the original message.
			e.printStackTrace();
			throw new EPROF_Exception("0041_EPRFTABLE_GTTBL_ERROR", e.toString());
		}

		return eprofTabKtxt;
	}

}
