package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

/**
 * This class provides help methods for cutting the profiles.<br>
 */
public class EPROF_Cut {

	/**
	 * EPROF_Cut.cutProf_LH20() : This method cuts a prof-object in the given
	 * time range. This method specializes for the profile raw data
	 * of LH20 devices.
	 *
	 * Hints:
	 * - Each line gets a zst, either from its header-line or from the
	 *   zst of the last header-line plus the period length.
	 * - Cutting at the start-edge removes all lines before the new start
	 *   and replaces the line before the first kept data line by a header
	 *   carrying the zst of that data line.
	 * - Cutting at the end-edge removes all lines behind the new end.
	 *
	 * @param vecLines_ap vector, which contains all lines of the prof-file as byte[]
	 * @param lZstFrom_ap start edge
	 * @param lZstTo_ap end edge
	 * @param obj_ap this parameter has no effect
	 * @return cutted vector of lines
	 * @throws EPROF_Exception
	 */
	public static Vector cutProf_LH20(Vector vecLines_ap, long lZstFrom_ap, long lZstTo_ap, Object obj_ap)
	throws EPROF_Exception{

		EPROF_Header eprofHeaderObj = null;	  // does contain the actual parsed header obj

		// Temporale Objekte waehrend der Verarbeitung

		long lZstLastHeader = 0;		// temporaery zst für die nächsten Zeilen
		// This holds milliseconds, set from the header's minutes. For example, 15 minutes gives 15
		// * 1000 * 60 = 900000.
		long lPeriodLengthLastHeader = 0; // Periodenlaenge (alle ProfiLines haben diesselbe Laenge) fuer die naechsten Zeilen
		// nur wichtig fuer loop

		long lZstData = 0;			    // zst of the actual data line

		long lZstTmp = 0;				// find the start, end or zst for actual index

		boolean bIsHeader = false;		// info via index, if actual data are header
										//  header (obj of class Boolean)

		int nIdxFound = -1;				// if lZstFrom or lZstTo found - this is index inside vector
		boolean bCutStart = false;		// if true, data are cutted at start-edge
		boolean bCutEnd = false;		// if true, data are cutted at end-edge
		boolean bIdxIsLine = false;		// true, if the zst at the found index equals the start-edge exactly

		String strOldHeader = null;		// last header-line before the found index
		String strNewHeader = null;		// header-line with the replaced zst

		// Check Input
		if ((lZstFrom_ap == Long.MIN_VALUE) && (lZstTo_ap == Long.MAX_VALUE)) {
			// no edges given, nothing to cut - no changes on Vector
			return (vecLines_ap);
		}


		// Jede Profildaten-Zeile (also jede Zeile im vecLines_ap) erhaelt einen zugehoerigen ZST-Zeitstempel
		// Entweder direkt aus der Header-Zeile oder
		// aus dem Berechnungsverfahren,
		// (letzte Header-Zeile mit ihrem "zst + Index" der ProfiLine)

		// Der Index des jeweiligen Vectors bestimmt Ort der Info

		// Anlegen des Vectors fuer die Zeitstempel

		Vector vecZSTs = new Vector();

		// Anlegen des Vectors fuer die Bool-Info Header
		Vector vecIsHeader = new Vector();

		// Analysephase
		for (int i=0; i<vecLines_ap.size(); i++) {

			// Every element must be a byte[]. isHeader reads byte 0, so an empty line throws.
			byte[] bArrTemp = (byte[])vecLines_ap.elementAt(i);
			if (isHeader(bArrTemp)) {

				// holen Zeitstempel ueber parsen Header

				try{
					eprofHeaderObj = new EPROF_Header();
					// Parse errors are passed on to the caller, so no timestamps are taken from an
					// unfilled header object.
					eprofHeaderObj.convertLineToHeaderObj(bArrTemp);
				} catch (Exception e) {
					if (e instanceof EPROF_Exception) {
						throw (EPROF_Exception)e;
					}
					throw new EPROF_Exception(e.toString());
				}

				lZstLastHeader = eprofHeaderObj.lDateTime;
				lPeriodLengthLastHeader = eprofHeaderObj.nPeriodLength * 1000 * 60;
				Long lObjZst = new Long(eprofHeaderObj.lDateTime);
				vecZSTs.addElement(lObjZst);
				Boolean bObjIsHeader = new Boolean(true);
				vecIsHeader.addElement(bObjIsHeader);

			} else {
				// berechne Zeitstempel ueber den letzten Zeitstempel der Header-Zeile

				if (isHeader((byte[])vecLines_ap.elementAt(i-1))) {
					// Der erste Wert hinter einer Header-Zeile muss nicht um die
					// Periodenlaenge veraendert werden
					lZstData = eprofHeaderObj.lDateTime;
				} else {
					// Each further data line is one period after the previous one. A header at
					// 10:00 with 15 minutes gives data lines at 10:00, 10:15 and 10:30. The lines
					// must start with a header, because for a data line at index 0 the check above
					// reads index -1 and throws.
					lZstData += lPeriodLengthLastHeader;
				}
				Long lObjZst = new Long(lZstData);

				// vecZSTs and vecIsHeader stay parallel to vecLines_ap, one entry per line.
				vecZSTs.addElement(lObjZst);
				Boolean bObjIsHeader = new Boolean(false);
				vecIsHeader.addElement(bObjIsHeader);
			}
		}

		// sind alle Zeitstempel bereitgestellt
		// was soll ueberhaupt geschnitten werden ?

		// Begin Start-Edge
		lZstTmp = ((Long)vecZSTs.elementAt(0)).longValue(); // first zst normally earliest zst
		// This amounts to From > first zst. Because of that, the search below never stops at index
		// 0, so nIdxFound - 1 is at least 0.
		if ((lZstFrom_ap >= lZstTmp) && (lZstFrom_ap != lZstTmp)) {
			// Abschneiden am vorderen Rand, nur -FROM != Long.MIN_VALUE-
			// Profil-Daten "vor" FROM sollen geloescht werden, FROM erscheint als Erstes
			// und ist nicht gleich dem FirstPointZst
			bCutStart = true;
		} else {
			// Abschneiden am vorderen Rand nicht noetig
			bCutStart = false;
		}

		lZstTmp = ((Long)vecZSTs.elementAt(vecZSTs.size()-1)).longValue(); // last zst normally latest zst
		// The vector must not be empty; elementAt fails on an empty vector.
		if (lZstFrom_ap > lZstTmp) {
			throw new EPROF_Exception("0038_PTO_CUTPROF_STARTZST_BEHIND_LP");
		}
		// Ende Start-Edge

		// Begin End-Edge
		lZstTmp = ((Long)vecZSTs.elementAt(vecZSTs.size()-1)).longValue(); // last zst normally latest zst
		// This amounts to To < last zst; To equal to the last zst cuts nothing.
		if ((lZstTo_ap <= lZstTmp) && (lZstTo_ap != lZstTmp)) {
			// Abschneiden am hinteren Rand nur, -TO != Long.MAX_VALUE-
			// Profil-Daten "hinter" TO sollen geloescht werden, TO erscheint
			// als Letztes und ist nicht gleich dem LastPointZst
			bCutEnd = true;
		} else {
			// Abschneiden am hinteren Rand nicht noetig
			bCutEnd = false;
		}

		lZstTmp = ((Long)vecZSTs.elementAt(0)).longValue(); // first zst normally earliest zst
		if (lZstTo_ap < lZstTmp) {
			throw new EPROF_Exception("0039_PTO_CUTPROF_ENDZST_BEFORE_LP");
		}
		// Ende End-Edge

		// Begin bearbeiten Start-Edge
		nIdxFound = -1;
		if (bCutStart) {

			// bei vec-Ende nicht gefunden, bleibt nIdxFound = -1
			for (int i=0; i<vecZSTs.size(); i++) {
				lZstTmp = ((Long)vecZSTs.elementAt(i)).longValue();
				bIsHeader = ((Boolean)vecIsHeader.elementAt(i)).booleanValue();

				if (lZstFrom_ap == lZstTmp) {
					// ein exakter Treffer
					nIdxFound = i;
					// Only an exact hit sets bIdxIsLine. Otherwise the first later line becomes
					// the new start.
					bIdxIsLine = true;

					break;
				} else if (lZstFrom_ap < lZstTmp) {
					// Treffer
					// Fundstelle ist neuer Startpunkt (First-Point)
					nIdxFound = i;
					bIdxIsLine = false;
					break;
				}
			}

			if (nIdxFound != -1) {

				// die Zeilen vor der Fundstelle werden geloescht

				int nIdxDelFromLpBegin;

				// A hit on a header, exact or not, keeps that header as the first line. A hit on a
				// data line overwrites the line just before it with a header carrying the hit's
				// zst. That line lies before the new start, so no kept data is lost.
				if (!((Boolean)vecIsHeader.elementAt(nIdxFound)).booleanValue()) {
					// Fundstelle ist eine Datenzeile:
					// vor ihr muss ein Header mit ihrem Zeitstempel stehen

					// letzte alte header-zeile suchen

					strOldHeader = null;

					// The search starts at nIdxFound, a data line, and stops at the header above it.
					for (int j=nIdxFound; j>=0; j--) {
						if (((Boolean)vecIsHeader.elementAt(j)).booleanValue()) {
							// in vecLines_ap liegen die Zeilen als byte[] vor
							strOldHeader = new String((byte[])vecLines_ap.elementAt(j));
							break;
						}
					}

					// ersetze den zst im alten Header durch den Zeitstempel der Fundstelle
					strNewHeader = replaceZstInHeader(strOldHeader, ((Long)vecZSTs.elementAt(nIdxFound)).longValue());

					// Die Zeile vor der Fundstelle wird durch den neuen Header ersetzt
					// Die Loeschung endet vor dieser Zeile

					vecLines_ap.setElementAt(strNewHeader.getBytes(), nIdxFound-1);

					// The rewritten header at nIdxFound - 1 is kept, so only the lines before it
					// are removed.
					nIdxDelFromLpBegin = nIdxFound-1;

				} else {

					// Fundstelle ist eine Header-Zeile,
					// sie bleibt unveraendert erhalten

					nIdxDelFromLpBegin = nIdxFound;
				}

				// Loeschung der Zeilen vor dem neuen Start

				for (int j=0; j<nIdxDelFromLpBegin; j++) {
					vecLines_ap.removeElementAt(0);
					vecZSTs.removeElementAt(0);
					// All three vectors shrink together, so the end-edge indexes below still match
					// vecLines_ap.
					vecIsHeader.removeElementAt(0);
				}
			}
		} // Ende, if (bCutStart)

		// Ende bearbeiten Start-Edge

		// Begin bearbeiten Ende-Edge
		nIdxFound = -1;
		if (bCutEnd) {
			// erneuter Vergleich bei TO != MAX-VALUE

			for (int i=vecZSTs.size()-1; i>=0; i--) {
				lZstTmp = ((Long)vecZSTs.elementAt(i)).longValue();
				bIsHeader = ((Boolean)vecIsHeader.elementAt(i)).booleanValue();

				if (lZstTo_ap == lZstTmp) {
					// ein exakter Treffer

					nIdxFound = i;

					break;
				} else if (lZstTo_ap > lZstTmp) {
					// Treffer
					// Fundstelle ist neuer Endpunkt (Last-Point)
					nIdxFound = i;

					break;
				}
			}

			if (nIdxFound == -1) {
				// Es werden keine Lines geloescht, weil Vector Ende nicht gefunden wird
				return(vecLines_ap);

			} else {

				// loesche die Zeilen ab dem naechsten Index nIdx(Last-Point + 1)
				// bis Maximum

				for (int i=vecLines_ap.size()-1; i>nIdxFound; i--) {
					// Removal runs from the end, so the indexes still to be removed stay valid.
					// The other two vectors are no longer read afterwards.
					vecLines_ap.removeElementAt(i);
				}
			}
			// The caller's vector is changed in place and returned; no copy is made.
			return(vecLines_ap);

		} else {
			return(vecLines_ap);
		}
		// Ende bearbeiten Ende-Edge

	}

	/**
	 * EPROF_Cut.cutProf_EfxExch() : This method cuts a prof-object
	 * in the given time range. This method specializes for generic
	 * EfxExch devices.
	 * @param vecToCut_ap vector, which contains
	 * - all measuring point times (long)
	 * - all events of the measuring points (String)
	 * - all values of all values (double)
	 * @param lZstFrom_ap start edge
	 * @param lZstTo_ap end edge
	 * @param obj_ap this parameter has no effect
	 * @return cutted vector
	 * @throws EPROF_Exception
	 */
	public static Vector cutProf_EfxExch(Vector vecToCut_ap, long lZstFrom_ap, long lZstTo_ap, Object obj_ap)
	throws EPROF_Exception{

		Vector vecRes = null;

		long[] lArrZst = (long[])null;
		String[] strArrEvent = (String[])null;
		double[][] dbl2ArrVal = (double[][])null;

		long[] lArrZst_res = (long[])null;
		String[] strArrEvent_res = (String[])null;
		double[][] dbl2ArrVal_res = (double[][])null;

		long lProfStartZst = -1; // normaly first
		long lProfEndZst = -1;   // normaly last
		int nIdxProfStart = -1;  // first found edge in the prof
		int nIdxProfEnd = -1;    // last found edge in the prof

		int nMpCntToUse = -1;     // the result measurement points to use (how many measurement points are in edge)

		// Check Input
		if ((lZstFrom_ap == Long.MIN_VALUE) && (lZstTo_ap == Long.MAX_VALUE)) {
			// no edges given, nothing to cut - no changes on Vector
			return (vecToCut_ap);
		}

		// read the vec
		lArrZst = (long[])vecToCut_ap.elementAt(0);
		// Expected layout: element 0 is long[] times, element 1 is String[] events, element 2 is
		// double[][] values indexed [channel][point].
		strArrEvent = (String[])vecToCut_ap.elementAt(1);
		dbl2ArrVal = (double[][])vecToCut_ap.elementAt(2);

		// An empty time array throws here.
		lProfStartZst = lArrZst[0];
		lProfEndZst = lArrZst[lArrZst.length-1];

		if (lZstFrom_ap > lProfEndZst) {
			// to high start edge
			throw new EPROF_Exception("0038_PTO_CUTPROF_STARTZST_BEHIND_LP");
		}

		// A To before the first point is reported with the end-edge key.
		if (lZstTo_ap < lProfStartZst) {
			// to low end edge
			throw new EPROF_Exception("0039_PTO_CUTPROF_ENDZST_BEFORE_LP");
		}

		// hier ermittelt sich das Nutzbare aus den nutzbaren MP

		// walk through the zsts and chose first matching MP
		// include the lZstFrom_ap
		for (int i=0; i<lArrZst.length; i++) {
			// This finds the first point at or after From, so From itself is included.
			if (lArrZst[i] >= lZstFrom_ap) {
				nIdxProfStart = i;
				break;
			}
		}

		// walk through the zsts and chose last matching MP
		// include the lZstTo_ap
		for (int i=0; i<lArrZst.length; i++) {
			// There is no break, so the last point at or before To wins.
			if (lArrZst[i] <= lZstTo_ap) {
				nIdxProfEnd = i;
			}
		}

		// over-take rows and cols from last end and first start
		nMpCntToUse = nIdxProfEnd - nIdxProfStart + 1;

		// init the return-arrays

		lArrZst_res = new long[nMpCntToUse];
		// The count is end - start + 1. Times 0, 15, 30, 45 with From 10 and To 40 give start 1,
		// end 2, count 2. If From and To fall between two neighbouring points, the count is 0 and
		// the arrays are empty. A negative count throws NegativeArraySizeException.
		strArrEvent_res = new String[nMpCntToUse];
		// The channel count is kept; each channel gets only the points in range.
		dbl2ArrVal_res = new double[dbl2ArrVal.length][nMpCntToUse];

		// assign the values inside range
		for (int i=nIdxProfStart, n=0;i<=nIdxProfEnd; i++, n++) {

			lArrZst_res[n] = lArrZst[i];
			strArrEvent_res[n] = strArrEvent[i];

			for (int j=0; j<dbl2ArrVal.length; j++) {
				dbl2ArrVal_res[j][n] = dbl2ArrVal[j][i];
			}
		}

		// fill result-vec
		vecRes = new Vector();
		// This is a new vector in the input layout; the input vector and arrays are left
		// unchanged.
		vecRes.addElement(lArrZst_res);
		vecRes.addElement(strArrEvent_res);
		vecRes.addElement(dbl2ArrVal_res);

		return(vecRes);

	}




	// --- private methods ---

	/**
	 * Diese Methode ersetzt die vorhandene Zeitangabe/ZST eines Headers
	 * (zwischen den Klammern) durch die Zeitangabe lNewZst_ap.
	 * Die Ziffernfolge entspricht dem Pattern : [Praefix] JJMMTTHHMM [SS]
	 *
	 * @param  strHeader_ap
	 * @param  lNewZst_ap
	 * @return Headerzeile mit neuem ZST
	 */
	private static String replaceZstInHeader(String strHeader_ap, long lNewZst_ap){
		/*
		Diese Methode behandelt Headerzeilen ausschliesslich mit 2-stelligem Jahr
		*/
		String strHeaderRes = null;
		String strZst = null;
		String strZstNew = null;

		if (strHeader_ap == null){
			return (null);
		}

		// Die zu wechselnden Zeichen stehen zwischen den Klammern
		int nIdxBrakOpen = strHeader_ap.indexOf("(");
		// The first "(" and the first ")" are used; the header must contain both, with "(" before
		// ")".
		int nIdxBrakClose = strHeader_ap.indexOf(")");
		strZst = strHeader_ap.substring(nIdxBrakOpen + 1, nIdxBrakClose);

		// Komponenten des Zeitstempels entstehen

		ECA_Tools ecaTools = new ECA_Tools(lNewZst_ap);
		String strNewYear = ecaTools.getStrYear(); ;
		// kuerzen auf zweistelliges Jahr
		strNewYear   = strNewYear.substring(2);
		String strNewMonth  = ecaTools.getStrMonth();
		String strNewDay    = ecaTools.getStrDay();
		String strNewHour   = ecaTools.getStrHour();
		String strNewMinute = ecaTools.getStrMinute();
		String strNewSecond = ecaTools.getStrSecond();

		// Komponenten addieren in Abhaengigkeit der Anzahl der Zeichen des Zif. Folge
		switch(strZst.length()){
			// The field keeps its width only if each ECA_Tools part is two characters long.
			case 10:
				strZstNew = strNewYear +
							strNewMonth +
							strNewDay +
							strNewHour +
							strNewMinute;
				break;
			// Lengths 11 and 13 keep the single leading prefix character; lengths 12 and 13 add
			// seconds.
			case 11:
				strZstNew = strZst.substring(0, 1) +
							strNewYear +
							strNewMonth +
							strNewDay +
							strNewHour +
							strNewMinute;
				break;
			case 12:
				strZstNew = strNewYear +
							strNewMonth +
							strNewDay +
							strNewHour +
							strNewMinute +
							strNewSecond;
				break;
			case 13:
				strZstNew = strZst.substring(0, 1) +
							strNewYear +
							strNewMonth +
							strNewDay +
							strNewHour +
							strNewMinute +
							strNewSecond;
				break;
			default:
				// Any other length leaves strZstNew null, and the concatenation below then inserts
				// the text "null".
				break;
		}

		// Hinten und Vorne an Parenthesis orientieren und addieren
		strHeaderRes = strHeader_ap.substring(0, nIdxBrakOpen + 1);

		strHeaderRes += strZstNew;

		// The rest is taken from ")" onwards, so the closing bracket is kept.
		strHeaderRes += strHeader_ap.substring(nIdxBrakClose);

		return (strHeaderRes);

	}

	/**
	 * Prueft ob es sich um eine Header-Zeile handelt.
	 * @param  bLine
	 * @return true, falls bLine eine Headerzeile
	 */
	private static boolean isHeader(byte[] bLine){

		// Header lines start with 'P'. An empty array throws here.
		if (bLine[0] == (byte)'P'){
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Prueft ob es sich um eine Datenzeile handelt.
	 * @param  bLine
	 * @return true, falls bLine eine Datenzeile
	 */
	private static boolean isDataLine(byte[] bLine){

		// Data lines start with '('.
		if (bLine[0] == (byte)'('){
			return (true);
		} else {
			return (false);
		}
	}

}
