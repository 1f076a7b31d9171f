package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Sprintf;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Class with static methods to get a string table containing the profile values
 */

public class EPROF_Table {

	public static final String RESKEY_PROF_TABLE_FORMAT_DATE = "STR_PROF_TABLE_FORMAT_DATE";
	public static final String RESKEY_PROF_TABLE_FORMAT_TIME = "STR_PROF_TABLE_FORMAT_TIME";
	public static final String RESKEY_PROF_DATUM = "STR_PROF_DATUM";
	public static final String RESKEY_PROF_UHRZEIT = "STR_PROF_UHRZEIT";
	public static final String RESKEY_PROF_ZST = "STR_PROF_ZST";
	public static final String RESKEY_PROF_STATUS = "STR_PROF_STATUS";

	/**
	 * get a string table of the profile values
	 * @param eprofStore_ap an instance of EPROF_Store, created by calling EPROF_Store.getProfile
	 * @param bStringOrNot_ap true for table data formated as strings, false for table data of their original type
	 * @param res_ap a ResourceBundle to get localized column header names
	 * @return an instance of EPROF_TableKtxt containing the values
	 */
	public static EPROF_TableKtxt getTable(EPROF_Store eprofStore_ap, boolean bStringOrNot_ap, ResourceBundle res_ap)
		throws EPROF_Exception {

		//String-Arrays für Datum/Zeit
		String[] strArrDate = (String[])null;
		String[] strArrTime = (String[])null;
		//String-Array für Werte
		String[] strArrVal = (String[])null;
		//Temp.
		String strTemp = null;

		if(	eprofStore_ap != null &&
			eprofStore_ap.vecProfile != null)
		{
			// The profile vector holds timestamps as long[] at element 0, status texts as String[]
			// at element 1, and one double[] per measurement type as double[][] at element 4. The
			// row count is the length of the timestamp array.
			Vector vecProf = eprofStore_ap.vecProfile;
			EPROF_TableKtxt eprofTabKtxt = new EPROF_TableKtxt();

			//Tabellengröße:
			//Anzahl der Messwerte wird immer genau gleich sein (?!?)
			int nDataRows = ((long[])vecProf.elementAt(0)).length;
			// String mode has date, time, nCountMes value columns and status. For example,
			// nCountMes = 3 gives 6 columns. Numeric mode merges date and time into one column, so
			// it gives 5.
			int nDataCols;

			// if string mode
			if(bStringOrNot_ap) {

				// date/time is a string table, other data are string too
				nDataCols = 2 + eprofStore_ap.nCountMes + 1; //Datum und Uhrzeit in eigener Spalte

			// else numeric mode
			} else {

				nDataCols = 1 + eprofStore_ap.nCountMes + 1; // date/time as long
			}

			// Header, data and type arrays share the same column index. Column i of each describes
			// the same column.
			eprofTabKtxt.objHeader = new Object[nDataCols];
			eprofTabKtxt.objData = new Object[nDataCols][nDataRows];
			eprofTabKtxt.nDataTyp = new int[nDataCols];

			// Any failure below, such as a cast or an index past the arrays, is rethrown as
			// EPROF_Exception with this error code.
			try {
				/******
				 * Spaltenüberschriften
				 ******/
				// Attribute für Profilvekt. bisher Zeitstempel sonst feste Spalten
				long[] lArrTemp = (long[])vecProf.elementAt(0);

				/***
				 * String-Datentabelle
				 ***/
				if(bStringOrNot_ap) {

					// Beginn der String-Datentabelle
					// Text für Tabellenüberschriften

					// Zeitstempel aufspalten
					eprofTabKtxt.objHeader[0] =
						EPROF_Tools.getResText(RESKEY_PROF_DATUM,res_ap,"Datum");
					eprofTabKtxt.objHeader[1] =
						EPROF_Tools.getResText(RESKEY_PROF_UHRZEIT,res_ap,"Uhrzeit");

					// Datentyp 1: String
					eprofTabKtxt.nDataTyp[0] = 1;
					eprofTabKtxt.nDataTyp[1] = 1;

					strArrDate = new String[lArrTemp.length];
					strArrTime = new String[lArrTemp.length];

						//Hier für jeden Eintrag Datum und Uhrzeit extrahieren
						for (int i = 0; i < lArrTemp.length; i++){
							// Each timestamp is formatted twice, once with the date pattern and
							// once with the time pattern. Each pattern comes from the bundle, with
							// the pattern given here as the default.
							strArrDate[i] = ECA_Sprintf.toStringWithoutLocale(lArrTemp[i],
												EPROF_Tools.getResText(RESKEY_PROF_TABLE_FORMAT_DATE,res_ap,"%D.%M.%Y"));
							strArrTime[i] = ECA_Sprintf.toStringWithoutLocale(lArrTemp[i],
												EPROF_Tools.getResText(RESKEY_PROF_TABLE_FORMAT_TIME,res_ap,"%h:%m:%s"));
							eprofTabKtxt.objData[0] = strArrDate;
							eprofTabKtxt.objData[1] = strArrTime;
 						}

					double[][] d2ArrMess = (double[][])vecProf.elementAt(4);

					// allen Messarten ihre Überschrift und die umgerechneten Werte zuweisen
					for (int nMess = 0; nMess < eprofStore_ap.nCountMes; nMess++){

						for (int i = 0; i < d2ArrMess[nMess].length; i++)	{
							// The header reads as the EDIS text, a space and the unit in brackets,
							// for example "name [unit]".
							eprofTabKtxt.objHeader[nMess + 2] = eprofStore_ap.strArrEDIS[nMess]+" "+"["+eprofStore_ap.strArrUnit[nMess]+"]";
							eprofTabKtxt.nDataTyp[2 + nMess] = 1;

							// The digits before and after the decimal point for each measurement
							// type come from nArrDigAroundDp[nMess][0] and [1].
							eprofTabKtxt.objData[nMess + 2][i] =
								EPROF_Tools.convertDblVal2String(d2ArrMess[nMess][i],
									eprofStore_ap.nArrDigAroundDp[nMess][0],
									eprofStore_ap.nArrDigAroundDp[nMess][1]);
						}
					}

					// The status column always follows the last value column, at 2 + nCountMes in
					// string mode.
					int nColEvent = 2 + eprofStore_ap.nCountMes;
					eprofTabKtxt.objHeader[nColEvent] = EPROF_Tools.getResText(RESKEY_PROF_STATUS,res_ap,"Status");

					eprofTabKtxt.nDataTyp[nColEvent] = 1;

					// The store's own String[] is placed in the table, not a copy.
					eprofTabKtxt.objData[nColEvent] = (String[])vecProf.elementAt(1);
				/***
				 * Datentabelle
				 ***/
				} else {

					eprofTabKtxt.objHeader[0] =
						EPROF_Tools.getResText(RESKEY_PROF_ZST,res_ap,"Zeitstempel");

					// Datentyp 7: Long
					eprofTabKtxt.nDataTyp[0] = 7;

					for(int i=0; i<lArrTemp.length; i++) {
						eprofTabKtxt.objData[0][i] = new Long(lArrTemp[i]);
					}

					double[][] d2ArrMess = (double[][])vecProf.elementAt(4);

					// allen Messarten ihre Überschrift und die umgerechneten Werte zuweisen
					for (int nMess = 0; nMess < eprofStore_ap.nCountMes; nMess++){

						// spaltenüberschrift
						eprofTabKtxt.objHeader[nMess + 1] = eprofStore_ap.strArrEDIS[nMess]+" "+"["+eprofStore_ap.strArrUnit[nMess]+"]";

						// Datentyp 3: Double
						eprofTabKtxt.nDataTyp[1 + nMess] = 3;

						// für alle einträge
						for (int i = 0; i < d2ArrMess[nMess].length; i++) {
							eprofTabKtxt.objData[1 + nMess][i] = new Double(d2ArrMess[nMess][i]);
						}
					}

					// In numeric mode the status column sits one column earlier, at 1 + nCountMes.
					int nColEvent = 1 + eprofStore_ap.nCountMes;
					eprofTabKtxt.objHeader[nColEvent] = EPROF_Tools.getResText(RESKEY_PROF_STATUS,res_ap,"Status");

					eprofTabKtxt.nDataTyp[nColEvent] = 1;

					eprofTabKtxt.objData[nColEvent] = (String[])vecProf.elementAt(1);
				}

				return eprofTabKtxt;

			} catch (Exception e) {
				throw new EPROF_Exception("0041_EPRFTABLE_GTTBL_ERROR", e.toString());
			}
		}
		// A null store or a store without a profile yields null rather than an exception.
		return null;
	}
}
