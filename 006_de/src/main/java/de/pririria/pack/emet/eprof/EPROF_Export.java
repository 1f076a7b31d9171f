package de.pririria.pack.emet.eprof;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * EPROF_Export contains methods for exporting the internal profile data.<br>
 */
public class EPROF_Export {

	/**
	 * EPROF_Export.getExportVec() return a vector, which contains separated all
	 * elements of the profile (Name, DataTyp and Data).<br>
	 * The vector vecName contains all measuring points. The indexs of the other
	 * vectors (vecDataTyp, vecData) correspond to the same index of the measuring point.<br>
	 * @param eprofStore_ap the eprofStore information object, which contains all profiles
	 * @return vector containing a vector of the name, one of the data types and vector containing the data
	 * @param res_ap the language-dependent resource of the properties of the emet-appl.
	 * @throws EPROF_Exception in case of an error.<br>
	 */
	public static Vector getExportVec(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
	throws EPROF_Exception{

		EPROF_TableKtxt eprofTableKtxt = null;

		// Unlike EPROF_Check, a missing store is an error here.
		if (eprofStore_ap == null) {
			// no prof
			throw new EPROF_Exception("0044_EPROF_EXPORT_GEV_NO_PROFILE"); // NO_PROFILE
		}


		if (eprofStore_ap.vecProfile == null) {
			// no prof
			throw new EPROF_Exception("0044_EPROF_EXPORT_GEV_NO_PROFILE");
		}

		Vector vecResult = new Vector();
		Vector vecName = new Vector();
		Vector vecDataTyp = new Vector();
		Vector vecData = new Vector();
		vecResult.addElement(vecName);
		vecResult.addElement(vecDataTyp);
		vecResult.addElement(vecData);

		try {

			// get the table-object
			eprofTableKtxt = EPROF_Table.getTable(eprofStore_ap, false, res_ap);

			// This is thrown inside the try. If EPROF_Exception is an Exception, the catch below
			// rewraps it as 0043.
			if ((eprofTableKtxt == null) || (eprofTableKtxt.objData == null) ||
				(eprofTableKtxt.objHeader == null) || (eprofTableKtxt.nDataTyp == null)) {
				// no table
				throw new EPROF_Exception("0046_EPROF_EXPORT_GEV_NO_TABLE");
			}

			// fill the table

			int i = -1;

			// header
			for (i=0; i<eprofTableKtxt.objHeader.length; i++) {
				vecName.addElement(eprofTableKtxt.objHeader[i]);
			}

			// datatyp
			for (i=0; i<eprofTableKtxt.nDataTyp.length; i++) {
				// The type code is stored as a decimal string; 3 becomes "3".
				vecDataTyp.addElement(new String(new Integer(eprofTableKtxt.nDataTyp[i]).toString()));
			}

			// objData is indexed [column][row]. The row count comes from column 0, so every column
			// must be at least that long, and an empty objData ends in 0043.
			int nRows = eprofTableKtxt.objData[0].length;       // rows of each measuring point column
			int nCols = eprofTableKtxt.objData.length;          // Measuring Points (MP)

			// data
			for (i=0; i<nCols; i++) {

				// Each case adds exactly one array or throws, so vecData index i matches column i
				// and vecName index i.
				switch (eprofTableKtxt.nDataTyp[i]) {		// index i is the index of the actual measuring point

					case 1:			// String

					// erzeuge Array fuer das Ergebnisobj
						String[] strArrTemp = new String[nRows];
						// fuelle das Array nun - Achtung objData ist object
						for (int j=0; j<nRows; j++) {
							if (eprofTableKtxt.objData[i][j] == null) {
								// null, wird durch leeren String ersetzt
								strArrTemp[j] = new String("");
							}else{
								strArrTemp[j] = (String)eprofTableKtxt.objData[i][j];
							}
						}
						// strArrTemp ist als Anschluß einzufügen
						vecData.addElement(strArrTemp);
						break;

					case 3:			// double
						double[] dArrTemp = new double[nRows];
						// fuelle das Array nun - Achtung objData ist object
						for (int j=0; j<nRows; j++) {
							// Null numbers and times stay at the array default of 0.
							if (eprofTableKtxt.objData[i][j] == null) {
								// null, keine Zahl, 0-Wert
								// dArrTemp hat schon diesen, daher keine weiteren Aktion
							}else{
								// Konvertiere Object->Double
								dArrTemp[j] = ((Double)eprofTableKtxt.objData[i][j]).doubleValue();
							}
						}
						// dArrTemp ist als Anschluß einzufügen
						vecData.addElement(dArrTemp);
						break;

					case 7:			// long - Time
						long[] lArrTemp = new long[nRows];
						// fuelle das Array nun - Achtung objData ist object
						for (int j=0; j<nRows; j++) {
							if (eprofTableKtxt.objData[i][j] == null) {
								// null, keine Zahl, 0-Wert
								// lArrTemp hat schon diesen, daher keine weiteren Aktion
							}else{
								// Konvertiere Object->Long
								lArrTemp[j] = ((Long)eprofTableKtxt.objData[i][j]).longValue();
							}
						}
						// lArrTemp ist als Anschluß einzufügen
						vecData.addElement(lArrTemp);
						break;

					default :
						// Only the codes 1, 3 and 7 are supported; any other code ends the export.
						throw new EPROF_Exception("0045_EPROF_EXPORT_GEV_UNKNOWN_TYPE");
				}

			} // Ende-for data

		} catch (Exception e) {
			throw new EPROF_Exception("0043_EPROF_EXPORT_GEV_ERROR", e.toString());
		}

		return(vecResult);

	}

	/**
	 * EPROF_Export.getExportBin() returns the original raw-data of the prof-file.<br>
	 * @param eprofStore_ap the eprofStore information object, which contains all profiles
	 * @return the raw data of the profile
	 * @throws EPROF_Exception in case of an error.<br>
	 */
	public static byte[] getExportBin(EPROF_Store eprofStore_ap)
	throws EPROF_Exception{

		if (eprofStore_ap == null) {
			// no prof
			throw new EPROF_Exception("0029_PROF_TOOLS_GEB_NO_PROFILE");
		}

		// This returns the store's own array, not a copy, and is null if the store holds no raw
		// data.
		return(eprofStore_ap.byArrProfRawData);


	}

} // Ende, class EPROF_Export
